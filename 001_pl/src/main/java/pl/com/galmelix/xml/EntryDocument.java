package pl.com.galmelix.xml;

import java.util.List;

/**
 * Podpisy XML odczytane z dokumentu przez {@link XMLDecoder}.
 */
public class EntryDocument {

    private final List entries;

    /**
     * Keeps the given list itself, in document order.
     */
    EntryDocument(final List entries) {
        this.entries = entries;
    }

    /** Podpisy ({@link XmlEntry}) w kolejności dokumentu. */
    public List getEntries() {
        return entries;
    }
}
