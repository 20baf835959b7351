package pl.com.galmelix.xml;

/**
 * Część szczegółów wpisu: nazwana wartość tekstowa (Base64) z danymi klucza.
 */
public class EntryPart {

    private final XmlEntry.Text value;

    /**
     * Package-private, so instances are created only inside this package.
     */
    EntryPart(final XmlEntry.Text value) {
        this.value = value;
    }

    public XmlEntry.Text getValue() {
        return value;
    }
}
