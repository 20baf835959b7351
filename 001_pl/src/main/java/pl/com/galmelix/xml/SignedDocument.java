/*
 * Models a signed document as a chain of immutable holders. SignedDocument wraps Content, Content
 * wraps SecurityInfo, and SecurityInfo groups the external certificate blob, the signed
 * certificate list, the signer info set and the key info. Callers reach each part by calling
 * getContent().getSecurityInfo() and then one of its four getters.
 */
package pl.com.galmelix.xml;

/**
 * Dokument podpisany z informacją o zabezpieczeniach: certyfikaty zewnętrzne, certyfikaty
 * podpisane, informacje o podpisujących i klucze (czyta je {@code CertStore.fromXml}).
 */
public class SignedDocument {

    private final Content content;

    /**
     * Stored as given; a null content makes a later getContent().getSecurityInfo() chain throw a
     * NullPointerException.
     */
    public SignedDocument(final Content content) {
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    /** Treść dokumentu. */
    public static class Content {
        private final SecurityInfo securityInfo;

        public Content(final SecurityInfo securityInfo) {
            this.securityInfo = securityInfo;
        }

        public SecurityInfo getSecurityInfo() {
            return securityInfo;
        }
    }

    /** Informacja o zabezpieczeniach. */
    public static class SecurityInfo {
        private final ExternalCertsBlob externalCerts;
        private final SignedCertList signedCerts;
        private final SignerInfoSet signerInfos;
        private final KeyInfo keyInfo;

        /**
         * Each of the four parts is stored as passed, with no null check, so a getter returns null
         * for any part the caller left out.
         */
        public SecurityInfo(final ExternalCertsBlob externalCerts, final SignedCertList signedCerts,
                final SignerInfoSet signerInfos, final KeyInfo keyInfo) {
            this.externalCerts = externalCerts;
            this.signedCerts = signedCerts;
            this.signerInfos = signerInfos;
            this.keyInfo = keyInfo;
        }

        public ExternalCertsBlob getExternalCerts() {
            return externalCerts;
        }

        public SignedCertList getSignedCerts() {
            return signedCerts;
        }

        public SignerInfoSet getSignerInfos() {
            return signerInfos;
        }

        public KeyInfo getKeyInfo() {
            return keyInfo;
        }
    }
}
