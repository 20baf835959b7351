/*
 * Builds the nested signer description from three strings. The constructor wraps the serial number
 * in an IssuerSerial inside a Signer, together with the key id, and wraps the key digest in a
 * CertificateRef.Digest inside a Signature. The nested classes have package-private constructors,
 * so code outside this package builds the tree only through the SignerInfo constructor.
 */
package pl.com.galmelix.xml;

/**
 * Informacja o podpisującym: numer seryjny certyfikatu, identyfikator klucza i skrót klucza (Base64).
 */
public class SignerInfo {

    private final Signer signer;
    private final Signature signature;

    /**
     * For example, new SignerInfo("01", "k1", "d1") gives
     * getSigner().getIssuerSerial().getSerialNumber() equal to "01" and getSigner().getKeyId()
     * equal to "k1", and the digest holder is created from "d1".
     */
    public SignerInfo(final String serialNumber, final String keyId, final String keyDigest) {
        this.signer = new Signer(serialNumber, keyId);
        this.signature = new Signature(new CertificateRef.Digest(keyDigest));
    }

    public Signer getSigner() {
        return signer;
    }

    public Signature getSignature() {
        return signature;
    }

    /** Podpisujący. */
    public static class Signer {
        private final IssuerSerial issuerSerial;
        private final String keyId;

        Signer(final String serialNumber, final String keyId) {
            this.issuerSerial = new IssuerSerial(serialNumber);
            this.keyId = keyId;
        }

        public IssuerSerial getIssuerSerial() {
            return issuerSerial;
        }

        public String getKeyId() {
            return keyId;
        }
    }

    /** Wystawca i numer seryjny certyfikatu. */
    public static class IssuerSerial {
        private final String serialNumber;

        IssuerSerial(final String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getSerialNumber() {
            return serialNumber;
        }
    }

    /** Podpis: skrót klucza. */
    public static class Signature {
        private final CertificateRef.Digest digest;

        Signature(final CertificateRef.Digest digest) {
            this.digest = digest;
        }

        public CertificateRef.Digest getDigest() {
            return digest;
        }
    }
}
