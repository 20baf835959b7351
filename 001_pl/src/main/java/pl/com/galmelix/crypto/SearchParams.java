/*
 * Immutable criteria for certificate lookup: issuer, subject and a URI. Any of them may be null,
 * because CryptoConfig passes null for each element missing from a filter.
 */
package pl.com.galmelix.crypto;

/**
 * Cechy szukanego certyfikatu: wystawca, podmiot i numer seryjny (URI tokenu).
 */
public class SearchParams {

    private final String issuerName;

    private final String subjectName;

    private final String uri;

    public SearchParams(String issuerName, String subjectName, String uri) {
        this.issuerName = issuerName;
        this.subjectName = subjectName;
        this.uri = uri;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getUri() {
        return uri;
    }
}
