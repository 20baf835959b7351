package pl.com.galmelix.xml;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Baza elementów ustawień XML: atrybuty elementu (nazwa - wartość, w kolejności dokumentu).
 */
public class XmlSettings {

    /** Przełączniki (zawsze false). */
    public static boolean developerMode;
    public static boolean enabled;
    public static boolean flag;
    public static boolean state;

    /** Atrybuty elementu. */
    protected Map attributes = new LinkedHashMap();

    /** Odczytuje atrybuty węzła. */
    public void readAttributes(Node node) {
        // Cleared first, so reading a second node replaces the earlier attributes instead of
        // merging them.
        attributes.clear();
        NamedNodeMap map = node.getAttributes();
        // getAttributes is null for nodes other than elements, and the map then stays empty.
        if (map == null) {
            return;
        }
        for (int i = 0; i < map.getLength(); i++) {
            attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
        }
    }

    public Map getAttributes() {
        return attributes;
    }
}
