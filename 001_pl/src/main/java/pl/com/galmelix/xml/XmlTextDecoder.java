package pl.com.galmelix.xml;

/**
 * Odczyt tekstu elementu XML.
 */
public class XmlTextDecoder {

    /**
     * No instances are made; only the static method is used.
     */
    private XmlTextDecoder() {
    }

    /** Tekst bez otaczających białych znaków (pusty dla null). */
    public static String decode(String text) {
        return text == null ? "" : text.trim();
    }
}
