package pl.com.galmelix.xml;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Podpis XML (element ds:Signature) odczytany przez {@link XMLDecoder}: identyfikator, certyfikat
 * podpisującego (ds:X509Certificate) i podpisany obiekt danych (ds:Object).
 */
public class XmlEntry {

    /** Przestrzeń nazw podpisu XML. */
    public static final String DS_NS = "http://www.w3.org/2000/09/xmldsig#";

    private final Element element;
    private final boolean root;
    /**
     * The decoder does not set it, so it stays null until setFileName is called.
     */
    private String fileName;

    XmlEntry(final Element element, final boolean root) {
        this.element = element;
        this.root = root;
    }

    /** Element ds:Signature. */
    public Element getElement() {
        return element;
    }

    /** Czy podpis nie jest zagnieżdżony w innym podpisie (kontrasygnata). */
    boolean isRoot() {
        return root;
    }

    /** Identyfikator podpisu (atrybut Id). */
    public String getId() {
        return element.getAttribute("Id");
    }

    /** Nazwa pliku, z którego odczytano podpis. */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    /** Certyfikat podpisującego (pierwszy ds:X509Certificate z ds:KeyInfo). */
    public Certificate getCertificate() throws NoSuchFieldException {
        // Each step looks only at direct children, so a certificate inside a nested signature is
        // never picked.
        Element keyInfo = XmlUtil.child(element, DS_NS, "KeyInfo");
        Element data = keyInfo == null ? null : XmlUtil.child(keyInfo, DS_NS, "X509Data");
        Element cert = data == null ? null : XmlUtil.child(data, DS_NS, "X509Certificate");
        if (cert == null) {
            throw new NoSuchFieldException("X509Certificate");
        }
        // The Base64 text is passed on as it is, not decoded here.
        return new Certificate(new Text(cert));
    }

    /** Podpisany obiekt danych (pierwszy ds:Object z atrybutem Id). */
    public Descriptor getDescriptor() throws NoSuchFieldException {
        // Skips the ds:Object that holds the XAdES properties, so the signed data object is
        // returned.
        Element object = XmlUtil.dataObject(element);
        if (object == null) {
            throw new NoSuchFieldException("Object");
        }
        return new Descriptor(object);
    }

    /** Atrybuty podpisanego obiektu danych (Id, MimeType, Encoding). */
    public Map getParameters() throws NoSuchFieldException {
        Map parameters = new LinkedHashMap();
        // All attributes of the element, in DOM order, including any namespace declarations on it.
        NamedNodeMap attributes = getDescriptor().element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            parameters.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        return parameters;
    }

    /** Stan podpisu: liczba odwołań (ds:Reference) w ds:SignedInfo. */
    public int getStatus() {
        Element signedInfo = XmlUtil.child(element, DS_NS, "SignedInfo");
        // Counts references at any depth under SignedInfo. Returns 0 when SignedInfo is missing.
        return signedInfo == null ? 0 : signedInfo.getElementsByTagNameNS(DS_NS, "Reference").getLength();
    }

    /** Tekst elementu. */
    public static class Text {
        private final Element element;

        Text(final Element element) {
            this.element = element;
        }

        public String getName() {
            // Falls back to the local name when Id is missing or has no characters.
            return element.getAttribute("Id").length() > 0 ? element.getAttribute("Id") : element.getLocalName();
        }

        public String getText() {
            return element.getTextContent().trim();
        }
    }

    /** Certyfikat: dane - treść - tekst Base64. */
    public static class Certificate {
        private final Text content;

        Certificate(final Text content) {
            this.content = content;
        }

        /**
         * Returns itself so that callers can chain getData().getContent().getText().
         */
        public Certificate getData() {
            return this;
        }

        public Text getContent() {
            return content;
        }
    }

    /** Podpisany obiekt danych: nazwa (Id) i treść (Base64). */
    public static class Descriptor {
        private final Element element;

        Descriptor(final Element element) {
            this.element = element;
        }

        public String getName() {
            return new Text(element).getName();
        }

        /** Treść obiektu (tekst Base64). */
        public String getContent() {
            return element.getTextContent().trim();
        }

        /** Treść obiektu w podanym kodowaniu (pusta nazwa: kodowanie domyślne). */
        public byte[] getBytes(final String encoding) throws UnsupportedEncodingException {
            // Both branches encode the Base64 text, not the decoded bytes. With no encoding name,
            // the platform charset is used.
            return encoding.length() == 0 ? getContent().getBytes() : getContent().getBytes(encoding);
        }
    }
}
