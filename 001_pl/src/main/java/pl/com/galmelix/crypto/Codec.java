package pl.com.galmelix.crypto;

import java.util.Arrays;

/**
 * Operacje pomocnicze na danych binarnych.
 */
public class Codec {

    /** Czy tablice mają tę samą zawartość. */
    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    /** Tryb programisty (zawsze 0). */
    public static int developerMode;

    /** Bajty zapisane w tekście Base64. */
    public static byte[] decode(String text) {
        // The MIME decoder skips line breaks and other characters outside the alphabet, so wrapped
        // Base64 decodes too.
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    /** Nazwa pliku: ostatni człon ścieżki. */
    public static String getFileName(String path) {
        // Both separators count. With neither present, i is -1 and the whole text is returned:
        // "a/b\c.xml" gives "c.xml".
        int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(i + 1);
    }

    /** Data z tekstu w postaci xsd:dateTime (np. 2024-05-01T12:00:00Z). */
    public static java.util.Date parseDate(String text) throws java.text.ParseException {
        try {
            // Surrounding whitespace is trimmed. Lexical errors become ParseException at offset 0.
            return javax.xml.datatype.DatatypeFactory.newInstance().newXMLGregorianCalendar(text.trim())
                    .toGregorianCalendar().getTime();
        } catch (IllegalArgumentException e) {
            throw new java.text.ParseException(text, 0);
        } catch (javax.xml.datatype.DatatypeConfigurationException e) {
            // A missing DatatypeFactory is a configuration problem, not bad input.
            throw new IllegalStateException(e);
        }
    }
}
