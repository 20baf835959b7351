package pl.com.veltazo;

import org.mozilla.jss.g;
import org.mozilla.jss.j;

/**
 * Szablon wpisów formatu dokumentu ({@link DocumentFormat}): dowolne wartości ASN.1.
 */
public class Config {

    private Config() {
    }

    public static j getTemplate() {
        // Built from the same source as EntryTypes.getTemplate, so both accept the same values.
        return g.d();
    }
}
