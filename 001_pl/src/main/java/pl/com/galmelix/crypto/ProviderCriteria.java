package pl.com.galmelix.crypto;

/**
 * Kryterium wyboru certyfikatów: tryb 1 - ważne (sprawdzony status), 2 - unieważnione, 3 - według cech
 * z {@link SearchParams}; inny - ważne w bieżącej chwili.
 */
public class ProviderCriteria {

    private final int mode;

    private final SearchParams searchParams;

    /**
     * The mode is not validated. 0, the value for a filter without Mode, falls into the "other"
     * case.
     */
    public ProviderCriteria(int mode, SearchParams searchParams) {
        this.mode = mode;
        this.searchParams = searchParams;
    }

    public int getMode() {
        return mode;
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }
}
