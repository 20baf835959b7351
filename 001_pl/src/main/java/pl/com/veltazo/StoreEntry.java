/*
 * Holds a certificate-store entry as a name plus key bytes and converts it to and from a one-line
 * XML element. An entry can come from an explicit alias, from a certificate object or its DER
 * bytes, or from a DOM node. toXml writes a name and a key attribute, and fromNode reads those
 * same two attributes back.
 */
package pl.com.veltazo;

import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.util.Base64;

import org.mozilla.jss.c;
import org.mozilla.jss.k;
import org.mozilla.jss.od;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import pl.com.galmelix.crypto.provider.ProviderException;

/**
 * Wpis magazynu certyfikatów ({@link CertStore}): nazwa (wystawcy certyfikatu albo alias) i dane
 * klucza.
 */
public class StoreEntry {

    private static final String ELEMENT = "Entry";
    private static final String NAME = "name";
    private static final String KEY = "key";

    private final String name;
    /**
     * Kept by reference, because the constructor stores the caller's array and getKeyData returns
     * it, so later changes to that array show up in this entry.
     */
    private final byte[] keyData;
    private boolean matchesStoreKey;

    public StoreEntry(final String name, final byte[] keyData) {
        this.name = name;
        this.keyData = keyData;
    }

    /** Wpis o podanej nazwie. */
    public static StoreEntry create(final byte[] keyData, final String alias) throws Exception {
        // The argument order is the reverse of the constructor's: key bytes first, then alias.
        return new StoreEntry(alias, keyData);
    }

    /** Wpis wystawcy certyfikatu podanego w postaci DER. */
    public static StoreEntry createWithKey(final byte[] keyData, final byte[] encodedCertificate) throws Exception {
        // Decodes the bytes through k.a with od.e() and casts the result to od; any other result
        // type throws ClassCastException.
        return fromCertificate((od) k.a(od.e(), encodedCertificate), keyData);
    }

    /** Wpis wystawcy certyfikatu (nazwa kanoniczna wystawcy). */
    public static StoreEntry fromCertificate(final od cert, final byte[] keyData)
            throws CertificateException, CRLException, c, ProviderException {
        // Only the derived name and the key bytes are stored; the certificate object itself is not
        // kept in the entry.
        return new StoreEntry(cert.d().d().b(), keyData);
    }

    /** Wpis z elementu zapisanego przez {@link #toXml()}. */
    public static StoreEntry fromNode(final Node node) throws Exception {
        Element element = (Element) node;
        // A node that is not an Element throws ClassCastException, and a key attribute that is not
        // valid Base64 makes the decoder throw IllegalArgumentException.
        return new StoreEntry(element.getAttribute(NAME), Base64.getDecoder().decode(element.getAttribute(KEY)));
    }

    public String getName() {
        return name;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public void setMatchesStoreKey(final boolean matchesStoreKey) {
        this.matchesStoreKey = matchesStoreKey;
    }

    /** Wpis jako element XML. */
    public String toXml() {
        // Only the name goes through escaping, because Base64 output uses just letters, digits,
        // '+', '/' and '=', none of which breaks a quoted attribute. For example, key bytes 1, 2,
        // 3 are written as key="AQID".
        return "<" + ELEMENT + " " + NAME + "=\"" + MarkupWriter.escape(name) + "\" " + KEY + "=\""
                + Base64.getEncoder().encodeToString(keyData) + "\"/>";
    }
}
