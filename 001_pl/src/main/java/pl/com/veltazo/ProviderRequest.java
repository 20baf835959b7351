package pl.com.veltazo;

import java.util.Map;

/**
 * Żądanie do dostawcy kluczy: parametry dostawcy z konfiguracji (nazwa -> wartość).
 */
public class ProviderRequest {

    private final Map params;

    public ProviderRequest(Map params) {
        this.params = params;
    }

    /**
     * Returns null for an absent name. A value that is not a String throws ClassCastException.
     */
    public String getParameter(String name) {
        return (String) params.get(name);
    }
}
