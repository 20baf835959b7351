package pl.com.veltazo;

import org.mozilla.jss.g;
import org.mozilla.jss.j;

/**
 * Szablon drugiego wariantu wpisu pakietu ({@link PacketReader}): dowolna wartość ASN.1.
 */
public class EntryTypes {

    private EntryTypes() {
    }

    public static j getTemplate() {
        // Built from the same source as Config.getTemplate, so both accept the same values.
        return g.d();
    }
}
