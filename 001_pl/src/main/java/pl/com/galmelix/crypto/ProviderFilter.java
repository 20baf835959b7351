package pl.com.galmelix.crypto;

/**
 * Filtr certyfikatów z ustawień (elementy PrimaryFilter, SecondaryFilter).
 */
public class ProviderFilter {

    private final ProviderCriteria criteria;

    public ProviderFilter(ProviderCriteria criteria) {
        // Never null when built by CryptoConfig.parseFilter.
        this.criteria = criteria;
    }

    public ProviderCriteria getCriteria() {
        return criteria;
    }
}
