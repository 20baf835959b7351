/*
 * Holds one certificate reference as a chain of value objects, so the Base64 digest is read
 * through getId().getDigest().getValue().
 */
package pl.com.galmelix.xml;

/**
 * Odwołanie do certyfikatu: identyfikator ze skrótem (Base64) certyfikatu.
 */
public class CertificateRef {

    private final Id id;

    /**
     * The string is stored as given, with no Base64 or null check, and wrapped first in Digest,
     * then in Id.
     */
    public CertificateRef(final String digestValue) {
        this.id = new Id(new Digest(digestValue));
    }

    public Id getId() {
        return id;
    }

    /** Identyfikator certyfikatu. */
    public static class Id {
        private final Digest digest;

        Id(final Digest digest) {
            this.digest = digest;
        }

        public Digest getDigest() {
            return digest;
        }
    }

    /** Skrót (tekst Base64). */
    public static class Digest {
        private final String value;

        public Digest(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
