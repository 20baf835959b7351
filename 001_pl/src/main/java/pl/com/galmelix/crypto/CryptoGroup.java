package pl.com.galmelix.crypto;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.com.galmelix.xml.UriElement;
import pl.com.galmelix.xml.XmlFormatException;
import pl.com.galmelix.xml.XmlSettings;
import pl.com.galmelix.xml.XmlWriter;

/**
 * This class represents a mapping of a name to list of keystore file locations.
 *
 */
public class CryptoGroup extends XmlSettings {
    static {
        tagName = decode(toChars(""));
    }
    public static String tagName;

	private KeyId keyId = null;
	private UriElement[] values = null;

    /**
    Gets alias of store
    @return alias
    */
    public KeyId getKeyId() {
        return keyId;
    }

    /**
    Sets alias of store
    @param alias <code>KeyId</code> object
    */
    public void setKeyId(KeyId alias) {
        this.keyId = alias;
    }

    /**
    Gets data of store
    @return data of store
    */
    public UriElement[] getValues() {
        return values;
    }

    /**
    Sets data of store
    @param data data of store
    */
    public void setValues(UriElement[] data) {
        this.values = data;
    }

	/**
	Serializes object
    @param padding left padding in serialized form
    @return an XML representation of object
	*/
	public byte[] serialize(String padding) {
		XmlWriter stream = new XmlWriter(padding);
        stream.writeLine(STRINGS[0], true);
        stream.openTag(tagName, attributes);
		stream.write(keyId.serializeValue(String.valueOf(padding)));
        for (int i = 0; i < values.length; i++) {
            stream.write(values[i].serializeValue(String.valueOf(padding)));
        }
		stream.closeTag(tagName);
        byte[] r = stream.toByteArray();
		return r;
	}
    
	/**
	Parses an XML element resulting in an object
    @param node a document node
    @return parsed object
    @throws XmlFormatException if document format is invalid
	*/
	public static CryptoGroup parse(Node node) throws XmlFormatException {
		CryptoGroup cs = new CryptoGroup();
        cs.readAttributes(node);
		// Set DOM elements
        ArrayList uris = new ArrayList();
        NodeList nlist = node.getChildNodes();
        for(int i = 0; i < nlist.getLength(); i++) {
            if (nlist.item(i).getLocalName() == null) {
                continue;
            }
            if (nlist.item(i).getLocalName().equals(KeyId.tagName)) {
                cs.setKeyId(KeyId.parse(nlist.item(i)));
            }
            else if (nlist.item(i).getLocalName().equals(STRINGS[1])) {
                uris.add(UriElement.parse(nlist.item(i)));
            }
        }
        cs.setValues(
            (UriElement[])uris.toArray(new UriElement[uris.size()])
        );
        return cs;
	}
    
    // Unmasks the first character of a one-character constant
    private static char[] toChars(String s) {
        char[] ch = s.toCharArray();
        if (ch.length < 2) {
            if (ch.length != 0) {
                ch[0] = (char)(ch[0] ^ 0x3c);
            }
        }
        return ch;
    }
    // Reverses the XOR masking of a string constant
    private static String decode(char[] ch) {
        for (int i = 0; i < ch.length; i ++) {
            switch (i % 5) {
            case 0:
                ch[i] = (char)(ch[i] ^ 0x72);
                break;
            case 1:
                ch[i] = (char)(ch[i] ^ 0x70);
                break;
            case 2:
                ch[i] = (char)(ch[i] ^ 0x2f);
                break;
            case 3:
                ch[i] = (char)(ch[i] ^ 0x5a);
                break;
            default:
                ch[i] = (char)(ch[i] ^ 0x3c);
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
