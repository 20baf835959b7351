package pl.com.galmelix.crypto;

import org.w3c.dom.Node;

import pl.com.galmelix.xml.XmlElement;
import pl.com.galmelix.xml.XmlFormatException;
import pl.com.galmelix.xml.XmlTextDecoder;

public class KeyId extends XmlElement {
	public static String tagName;
    static {
        tagName = decode(toChars(""));
    }

	public KeyId() {
	}

	/**
	Serializes object
	@return an XML representation of object
	*/
	public byte[] serializeValue(String padding) {
		return toXml(tagName, padding);
	}
    
	/**
	Parses an XML element resulting in an object
    @param node a document node
    @return parsed object
    @throws XmlFormatException if a document structure is invalid
	*/
	public static KeyId parse(Node node) 
	throws XmlFormatException {
		if (node.getLocalName().equals(tagName)) {
			KeyId res = new KeyId();
            res.readAttributes(node);
			res.setValue(
                XmlTextDecoder.decode(
                    node.getChildNodes().item(0).getNodeValue()
                )
            );
			return res;
		}
		else {
			throw new XmlFormatException(STRINGS[1] + tagName + STRINGS[0]);
		}
	}
    
    // Unmasks the first character of a one-character constant
    private static char[] toChars(String s) {
        char[] ch = s.toCharArray();
        if (ch.length < 2) {
            if (ch.length != 0) {
                ch[0] = (char)(ch[0] ^ 0x2e);
            }
        }
        return ch;
    }
    // Reverses the XOR masking of a string constant
    private static String decode(char[] ch) {
        for (int i = 0; i < ch.length; i ++) {
            switch (i % 5) {
            case 0:
                ch[i] = (char)(ch[i] ^ 0x38);
                break;
            case 1:
                ch[i] = (char)(ch[i] ^ 0x75);
                break;
            case 2:
                ch[i] = (char)(ch[i] ^ 0x71);
                break;
            case 3:
                ch[i] = (char)(ch[i] ^ 0x1a);
                break;
            default:
                ch[i] = (char)(ch[i] ^ 0x2e);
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
