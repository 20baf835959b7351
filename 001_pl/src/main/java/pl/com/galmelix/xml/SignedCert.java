package pl.com.galmelix.xml;

/**
 * Certyfikat podpisany: kodowanie DER w tekście Base64.
 */
public class SignedCert {

    /**
     * Base64 text of the DER encoding, stored without decoding or checking.
     */
    private final String value;

    public SignedCert(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
