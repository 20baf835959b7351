package pl.com.galmelix.xml;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

/**
 * Zapis elementów XML z wcięciem (podanym w konstruktorze): znaczniki, atrybuty, tekst,
 * zapisane wcześniej fragmenty.
 */
public class XmlWriter {

    private final String padding;
    private final StringBuffer buffer = new StringBuffer();

    public XmlWriter(String padding) {
        this.padding = padding;
    }

    /** Znacznik otwierający; z nowym wierszem po nim albo bez. */
    public void openTag(String name, boolean newLine) {
        // Padding goes only before opening tags, and closeTag adds none.
        buffer.append(padding).append('<').append(name).append('>');
        if (newLine) {
            buffer.append('\n');
        }
    }

    /** Znacznik otwierający z atrybutami (nazwa - wartość). */
    public void openTag(String name, Map attributes) {
        // Attribute values are escaped, but names are written as given.
        buffer.append(padding).append('<').append(name);
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            buffer.append(' ').append(e.getKey()).append("=\"").append(escape(String.valueOf(e.getValue()))).append('"');
        }
        // No line break after a tag with attributes, so the text stays on the same line.
        buffer.append('>');
    }

    /** Znacznik zamykający i nowy wiersz. */
    public void closeTag(String name) {
        buffer.append("</").append(name).append(">\n");
    }

    /** Tekst (ze znakami specjalnymi XML zamienionymi na encje). */
    public void text(String text) {
        buffer.append(escape(text));
    }

    /** Wiersz tekstu (z wcięciem albo bez). */
    public void writeLine(String line, boolean padded) {
        if (padded) {
            buffer.append(padding);
        }
        buffer.append(line).append('\n');
    }

    /** Zapisany wcześniej fragment XML (UTF-8). */
    public void write(byte[] xml) {
        // The bytes must be UTF-8, the encoding toByteArray produces.
        buffer.append(new String(xml, StandardCharsets.UTF_8));
    }

    /** Element otwierający (jak openTag). */
    public void startElement(String name, boolean newLine) {
        openTag(name, newLine);
    }

    /** Fragment XML. */
    public void append(String xml) {
        // Written as given, with no escaping and no padding.
        buffer.append(xml).append('\n');
    }

    /** Element zamykający (jak closeTag). */
    public void endElement(String name) {
        closeTag(name);
    }

    /** Zapis w UTF-8. */
    public byte[] toByteArray() {
        return buffer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Zapis w UTF-8. */
    public byte[] toBytes() {
        return toByteArray();
    }

    public String toString() {
        return buffer.toString();
    }

    /**
     * Apostrophes are left as they are; attribute values are always written in double quotes.
     */
    private static String escape(String s) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&':
                out.append("&amp;");
                break;
            case '<':
                out.append("&lt;");
                break;
            case '>':
                out.append("&gt;");
                break;
            case '"':
                out.append("&quot;");
                break;
            default:
                out.append(c);
            }
        }
        return out.toString();
    }
}
