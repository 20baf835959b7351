package pl.com.galmelix.crypto;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.com.galmelix.xml.UriElement;
import pl.com.galmelix.xml.XmlFormatException;
import pl.com.galmelix.xml.XmlSettings;
import pl.com.galmelix.xml.XmlWriter;

public class CryptoEntry extends XmlSettings {
    static {
        tagName = decode(toChars(""));
    }
    public static String tagName;

	private KeyId keyId = null;
	private UriElement data = null;

    /**
    Gets alias of item
    @return alias
    */
    public KeyId getKeyId() {
        return keyId;
    }

    /**
    Sets alias of item
    @param alias <code>KeyId</code> object
    */
    public void setKeyId(KeyId alias) {
        this.keyId = alias;
    }

    /**
    Gets location of item
    @return location element
    */
    public UriElement getData() {
        return data;
    }

    /**
    Sets location of item
    @param file location element
    */
    public void setData(UriElement file) {
        this.data = file;
    }

    /**
    Serializes object
    @param padding left padding in serialized form
    @return an XML representation of object
    */
    public byte[] serialize(String padding) {
        XmlWriter stream = new XmlWriter(padding);
        stream.writeLine(STRINGS[1], true);
        stream.openTag(tagName, attributes);
        stream.write(keyId.serializeValue(String.valueOf(padding)));
        stream.write(data.serializeValue(String.valueOf(padding)));
        stream.closeTag(tagName);
        return stream.toByteArray();
    }

    /**
    Parses an XML element resulting in an object
    @param node a document node
    @return parsed object
    @throws XmlFormatException if document format is invalid
    */
    public static CryptoEntry parse(Node node) throws XmlFormatException {
        CryptoEntry cs = new CryptoEntry();
        cs.readAttributes(node);
        // Set DOM elements
        NodeList nlist = node.getChildNodes();
        for (int i = 0; i < nlist.getLength(); i++) {
            if (nlist.item(i).getLocalName() == null) {
                continue;
            }
            if (nlist.item(i).getLocalName().equals(KeyId.tagName)) {
                cs.setKeyId(KeyId.parse(nlist.item(i)));
            }
            else if (nlist.item(i).getLocalName().equals(STRINGS[0])) {
                cs.setData(UriElement.parse(nlist.item(i)));
            }
        }
        return cs;
    }
    
    // Unmasks the first character of a one-character constant
    private static char[] toChars(String s) {
        char[] ch = s.toCharArray();
        if (ch.length < 2) {
            if (ch.length != 0) {
                ch[0] = (char)(ch[0] ^ 0x71);
            }
        }
        return ch;
    }
    // Reverses the XOR masking of a string constant
    private static String decode(char[] ch) {
        for (int i = 0; i < ch.length; i ++) {
            switch (i % 5) {
            case 0:
                ch[i] = (char)(ch[i] ^ 0x14);
                break;
            case 1:
                ch[i] = (char)(ch[i] ^ 0x43);
                break;
            case 2:
                ch[i] = (char)(ch[i] ^ 0x10);
                break;
            case 3:
                ch[i] = (char)(ch[i] ^ 0x22);
                break;
            default:
                ch[i] = (char)(ch[i] ^ 0x71);
                break;
            }
        }
        return new String(ch).intern();
    }

    private static final String[] STRINGS = new String[] {
            decode(toChars("")),
            decode(toChars(""))
    };
}
