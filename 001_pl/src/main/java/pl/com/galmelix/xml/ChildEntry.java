package pl.com.galmelix.xml;

/**
 * Podpis zagnieżdżony w innym podpisie (kontrasygnata).
 */
public class ChildEntry {

    private final XmlEntry entry;

    /**
     * Package-private, so instances are created only inside this package.
     */
    ChildEntry(final XmlEntry entry) {
        this.entry = entry;
    }

    public XmlEntry getEntry() {
        return entry;
    }
}
