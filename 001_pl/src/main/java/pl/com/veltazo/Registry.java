package pl.com.veltazo;

import org.mozilla.jss.g;
import org.mozilla.jss.j;

/**
 * Szablon wpisów rejestru wartości ({@link ContentValue}): wpisy są przechowywane jako dowolne
 * wartości ASN.1.
 */
public class Registry {

    private Registry() {
    }

    /**
     * Every call returns whatever g.d() returns, and this class keeps no state.
     */
    public static j getTemplate() {
        return g.d();
    }
}
