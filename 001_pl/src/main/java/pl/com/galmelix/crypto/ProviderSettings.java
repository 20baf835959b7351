package pl.com.galmelix.crypto;

/**
 * Wybór dostawcy kluczy z ustawień (element Provider).
 */
public class ProviderSettings {

    private final String providerId;

    public ProviderSettings(String providerId) {
        // This comes from the Id attribute, and is an empty string when that attribute is absent.
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }
}
