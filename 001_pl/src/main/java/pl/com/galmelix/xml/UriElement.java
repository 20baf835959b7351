package pl.com.galmelix.xml;

import java.net.URI;
import java.net.URISyntaxException;

import org.w3c.dom.Node;

/**
 * Element ustawień XML z adresem URI jako wartością (nazwa elementu ustawiana przy odczycie).
 */
public class UriElement extends XmlElement {

    private String tagName;

    /** Adres z wartości elementu. */
    public URI parseUri() throws URISyntaxException {
        return new URI(getValue());
    }

    /** Element zapisany jak odczytany, z podanym wcięciem. */
    public byte[] serializeValue(String padding) {
        return toXml(tagName, padding);
    }

    /** Element z węzła: nazwa, atrybuty i adres. */
    public static UriElement parse(Node node) throws XmlFormatException {
        UriElement element = new UriElement();
        // Local name only, so a namespace prefix is not kept when the element is written back.
        element.tagName = node.getLocalName();
        element.readAttributes(node);
        Node text = node.getFirstChild();
        // Only the first child node is read, and it is trimmed. With no child, the value is empty.
        element.setValue(XmlTextDecoder.decode(text == null ? null : text.getNodeValue()));
        try {
            // Parsed only to reject a malformed URI while reading. The result is dropped, and
            // parseUri parses again on each call.
            element.parseUri();
        } catch (URISyntaxException e) {
            throw new XmlFormatException(e.getMessage());
        }
        return element;
    }
}
