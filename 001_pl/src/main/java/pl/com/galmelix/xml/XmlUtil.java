/*
 * Reads parts of an XML signature wrapped in XmlEntry by walking the DOM. getDetails takes the
 * first XAdES SigningTime and collects the ds:Signature elements whose nearest enclosing signature
 * is this one, wrapping each as a non-root entry. getRootName and getOwnerName both decode the
 * entry's first X509Certificate from Base64 and return its subject name. getContent returns the
 * data object's text. The package-level helpers child, parentSignature and dataObject do the
 * element lookups and are also used by XmlEntry.
 */
package pl.com.galmelix.xml;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Odczyt części podpisu XML ({@link XmlEntry}): szczegóły (czas podpisu, kontrasygnaty), podmiot
 * certyfikatu, podpisana treść.
 */
public class XmlUtil {

    /** Przestrzeń nazw XAdES. */
    public static final String XADES_NS = "http://uri.etsi.org/01903/v1.3.2#";

    /**
     * No instances; every member is static.
     */
    private XmlUtil() {
    }

    /**
     * Szczegóły podpisu: czas podpisu (xades:SigningTime) i podpisy zagnieżdżone w nim
     * (kontrasygnaty).
     */
    public static EntryDetails getDetails(final XmlEntry entry) throws NoSuchFieldException {
        // Searches every descendant in document order and uses only the first match; finding none
        // fails the whole call.
        NodeList times = entry.getElement().getElementsByTagNameNS(XADES_NS, "SigningTime");
        if (times.getLength() == 0) {
            throw new NoSuchFieldException("SigningTime");
        }
        List children = new ArrayList();
        // This also finds signatures nested two or more levels down. The parentSignature check
        // keeps only direct counter-signatures: for A containing B containing C, the details of A
        // list B but not C.
        NodeList signatures = entry.getElement().getElementsByTagNameNS(XmlEntry.DS_NS, "Signature");
        for (int i = 0; i < signatures.getLength(); i++) {
            Element s = (Element) signatures.item(i);
            // Identity comparison: both nodes come from the same DOM document, so == tells whether
            // the nearest enclosing ds:Signature is this very element.
            if (parentSignature(s) == entry.getElement()) {
                // false marks the child as a counter-signature, which isRoot then reports.
                children.add(new ChildEntry(new XmlEntry(s, false)));
            }
        }
        return new EntryDetails(((Element) times.item(0)).getTextContent().trim(),
                (ChildEntry[]) children.toArray(new ChildEntry[children.size()]));
    }

    /** Czy podpis nie jest kontrasygnatą innego. */
    public static boolean isRoot(final XmlEntry entry) {
        // Reports the flag set when the entry was created; the DOM is not checked again.
        return entry.isRoot();
    }

    /** Nazwa podmiotu certyfikatu głównego podpisu. */
    public static String getRootName(final XmlEntry entry) throws NoSuchFieldException {
        // Same result as getOwnerName, since both read the entry's own certificate.
        return subject(entry);
    }

    /** Nazwa podmiotu certyfikatu podpisującego. */
    public static String getOwnerName(final XmlEntry entry) throws NoSuchFieldException {
        return subject(entry);
    }

    /** Podpisana treść (tekst Base64 obiektu danych). */
    public static String getContent(final XmlEntry entry) throws NoSuchFieldException {
        return entry.getDescriptor().getContent();
    }

    /** Bajty zapisane w tekście Base64. */
    public static byte[] decode(final String text) {
        // The MIME decoder ignores line breaks and other characters outside the Base64 alphabet,
        // so wrapped certificate text decodes as it is.
        return Base64.getMimeDecoder().decode(text);
    }

    private static String subject(final XmlEntry entry) throws NoSuchFieldException {
        try {
            // getData returns the certificate holder itself, so this chain reaches the trimmed
            // X509Certificate text; the decoded DER bytes are then parsed by the platform X.509
            // factory.
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(decode(entry.getCertificate().getData().getContent().getText())));
            // getName gives the RFC 2253 form, e.g. "CN=Test,C=PL".
            return cert.getSubjectX500Principal().getName();
        } catch (java.security.cert.CertificateException e) {
            // Certificate parsing errors are rethrown as NoSuchFieldException with only the
            // message, the same type a missing certificate element already raises.
            throw new NoSuchFieldException(e.getMessage());
        }
    }

    /** Najbliższy nadrzędny element ds:Signature albo null. */
    static Element parentSignature(final Element element) {
        // Starts at the parent, so an element never counts as its own enclosing signature; a
        // top-level signature gets null.
        for (Node n = element.getParentNode(); n != null; n = n.getParentNode()) {
            if (n instanceof Element && XmlEntry.DS_NS.equals(n.getNamespaceURI()) && "Signature".equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Pierwszy element potomny o podanej nazwie albo null. */
    static Element child(final Element parent, final String ns, final String name) {
        // Checks direct children only, unlike getElementsByTagNameNS. Namespace and local name
        // must both match, so an element without a namespace or in another namespace is skipped.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ns.equals(n.getNamespaceURI()) && name.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Obiekt danych podpisu: pierwszy ds:Object z atrybutem Id, bez właściwości XAdES. */
    static Element dataObject(final Element signature) {
        // Skips ds:Object elements that lack a non-empty Id or that contain XAdES
        // QualifyingProperties at any depth, so the object holding the signed properties is never
        // taken as the data.
        for (Node n = signature.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && XmlEntry.DS_NS.equals(n.getNamespaceURI()) && "Object".equals(n.getLocalName())
                    && ((Element) n).getAttribute("Id").length() > 0
                    && ((Element) n).getElementsByTagNameNS(XADES_NS, "QualifyingProperties").getLength() == 0) {
                return (Element) n;
            }
        }
        return null;
    }
}
