package pl.com.galmelix.xml;

import java.io.UnsupportedEncodingException;

import org.w3c.dom.Node;

/**
 * Element ustawień XML z wartością tekstową i atrybutami.
 */
public class XmlElement extends XmlSettings {

    /**
     * Starts empty because text() escapes the value, so it must not be null when serialized.
     */
    private String value = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Odczytuje atrybuty węzła elementu. */
    protected void initFromNode(Node node) {
        readAttributes(node);
    }

    /** Element z wartością jako bajty w podanym kodowaniu. */
    protected byte[] serialize(String elementName, String charsetName) {
        // No padding here, unlike toXml; the caller chooses the charset.
        XmlWriter writer = new XmlWriter("");
        writer.openTag(elementName, attributes);
        writer.text(value);
        writer.closeTag(elementName);
        try {
            return writer.toString().getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name becomes an unchecked exception.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Element z wartością jako wiersz XML (UTF-8) z podanym wcięciem. */
    protected byte[] toXml(String tagName, String padding) {
        // closeTag adds a line break, so the output ends with exactly one newline.
        XmlWriter writer = new XmlWriter(padding);
        writer.openTag(tagName, attributes);
        writer.text(value);
        writer.closeTag(tagName);
        return writer.toByteArray();
    }
}
