/*
 * Holds the textual parts of an envelope as immutable Item wrappers around strings. Version,
 * header, signature, trailer, nonce, digest and key are single items; signatures and certificates
 * are arrays. The constructor stores every argument as given and each getter returns the stored
 * reference, so the arrays passed in stay shared with the caller.
 */
package pl.com.galmelix.xml;

/**
 * Koperta w postaci tekstowej, z której {@code Envelope2.parse} buduje kopertę ASN.1: wersja,
 * nagłówek, podpis, podpisy, certyfikaty, zakończenie, jednorazowa wartość, skrót i czas
 * (Base64 tekstu yyyyMMddHHmmssZ).
 */
public class XmlEnvelope {

    private final Item version;
    private final Item header;
    private final Item signature;
    private final Item[] signatures;
    private final Item[] certificates;
    private final Item trailer;
    private final Item nonce;
    private final Item digest;
    private final Item key;

    public XmlEnvelope(final Item version, final Item header, final Item signature, final Item[] signatures,
            final Item[] certificates, final Item trailer, final Item nonce, final Item digest, final Item key) {
        this.version = version;
        this.header = header;
        this.signature = signature;
        this.signatures = signatures;
        this.certificates = certificates;
        this.trailer = trailer;
        this.nonce = nonce;
        this.digest = digest;
        this.key = key;
    }

    public Item getVersion() {
        return version;
    }

    public Item getHeader() {
        return header;
    }

    public Item getSignature() {
        return signature;
    }

    /**
     * Returns the array passed in, so any change to its elements is seen by every holder of that
     * array.
     */
    public Item[] getSignatures() {
        return signatures;
    }

    public Item[] getCertificates() {
        return certificates;
    }

    public Item getTrailer() {
        return trailer;
    }

    public Item getNonce() {
        return nonce;
    }

    public Item getDigest() {
        return digest;
    }

    public Item getKey() {
        return key;
    }

    /** Wartość tekstowa. */
    public static class Item {
        /**
         * Kept exactly as passed to the constructor, null included.
         */
        private final String value;

        public Item(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
