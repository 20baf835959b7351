package pl.com.galmelix.xml;

/**
 * Błąd budowy dokumentu XML ustawień.
 */
public class XmlFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Carries a message only, with no cause attached.
     */
    public XmlFormatException(String message) {
        super(message);
    }
}
