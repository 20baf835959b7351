package pl.com.galmelix.crypto.library;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.mozilla.jss.c;
import org.mozilla.jss.od;

import pl.com.veltazo.CertStore;

/**
 * Pozycja kryptograficzna odczytana przez CertificateReader: certyfikat (z listy certyfikatów albo
 * z podpisu XML) z nazwami, ważnością, rodzajem, pozycjami podrzędnymi i źródłem (adres albo dane).
 */
public class CryptoItem {

    private final URI source;
    private byte[] data;
    private final String key;
    private final Date validTo;
    private final String alias;
    private boolean root;
    private String rootName;
    private String ownerName;
    private String keyName;
    private String attributeName;
    private String elementName;
    private String descriptor;
    private EnumKind kind;
    private Map parameters;
    private int status;
    private od certificate;
    private od keyCertificate;
    /**
     * This stays true until a certificate is set against a store.
     */
    private boolean readable = true;
    private CryptoItem parent;
    private final List children = new ArrayList();

    /**
     * @param source adres danych
     * @param key nazwa podmiotu certyfikatu
     * @param validTo koniec ważności
     * @param alias nazwa pozycji w źródle
     */
    public CryptoItem(URI source, String key, Date validTo, String alias) {
        this.source = source;
        this.key = key;
        this.validTo = validTo;
        this.alias = alias;
    }

    /**
     * @param data dane źródła
     * @param key nazwa podmiotu certyfikatu
     * @param validTo koniec ważności
     * @param alias nazwa pozycji w źródle
     */
    public CryptoItem(byte[] data, String key, Date validTo, String alias) {
        // A data-backed item has a null source. setData can also attach data to a URI-backed item.
        this((URI) null, key, validTo, alias);
        this.data = data;
    }

    /** Nazwa do wyświetlenia: właściciel, nazwa główna albo nazwa pozycji. */
    public String getDisplayName() {
        // Precedence is owner, then root name, then alias. The result is null only when all three
        // are null.
        if (ownerName != null) {
            return ownerName;
        }
        if (rootName != null) {
            return rootName;
        }
        return alias;
    }

    public URI getSource() {
        return source;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public Date getValidTo() {
        return validTo;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public String getRootName() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public EnumKind getKind() {
        return kind;
    }

    public void setKind(EnumKind kind) {
        this.kind = kind;
    }

    public Map getParameters() {
        return parameters;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public od getCertificate() {
        return certificate;
    }

    /**
     * Ustawia certyfikat pozycji; z magazynem certyfikatów treść pozycji da się odczytać tylko
     * wtedy, gdy magazyn ma wpis tego certyfikatu.
     */
    public void setCertificate(od certificate, CertStore store) throws c {
        this.certificate = certificate;
        // Each setter overwrites readable, so the later of setCertificate and setKeyCertificate
        // decides. A null store always gives true.
        this.readable = store == null || hasEntry(store, certificate);
    }

    /**
     * Ustawia certyfikat klucza pozycji; z magazynem certyfikatów treść pozycji da się odczytać
     * tylko wtedy, gdy magazyn ma wpis tego certyfikatu.
     */
    public void setKeyCertificate(od keyCertificate, CertStore store) throws c {
        this.keyCertificate = keyCertificate;
        this.readable = store == null || hasEntry(store, keyCertificate);
    }

    private static boolean hasEntry(CertStore store, od cert) throws c {
        try {
            // The returned entry is ignored. Only NoSuchFieldException means "absent", and an
            // exception of type c propagates.
            store.findEntryByCert(cert);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /** Czy treść pozycji da się odczytać. */
    public boolean isReadable() {
        return readable;
    }

    public CryptoItem getParent() {
        return parent;
    }

    public void setParent(CryptoItem parent) {
        this.parent = parent;
    }

    /**
     * addChild does not set the child's parent and accepts duplicates. setParent is a separate
     * call.
     */
    public void addChild(CryptoItem child) {
        children.add(child);
    }

    public CryptoItem[] getChildren() {
        // Returns a new array each time, so later addChild calls do not change an array already
        // returned.
        return (CryptoItem[]) children.toArray(new CryptoItem[children.size()]);
    }
}
