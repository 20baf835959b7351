package pl.com.galmelix.xml;

/**
 * Certyfikaty zewnętrzne dokumentu podpisanego: lista odwołań do certyfikatów.
 */
public class ExternalCertsBlob {

    private final CertificateList certificates;

    /**
     * Holds the given list; it is not copied.
     */
    public ExternalCertsBlob(final CertificateList certificates) {
        this.certificates = certificates;
    }

    public CertificateList getCertificates() {
        return certificates;
    }
}
