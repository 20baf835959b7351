/*
 * A Hashtable subclass whose elementy array maps index constants, such as DATA_WPLYWU at 0, to
 * XPath paths.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Hashtable;

public class DaneDodatkowe extends Hashtable {

    public static final int DATA_WPLYWU = 0;

    public static final String [] elementy = {
                    "/wniosek/pytanie/parametry/dokument/@dataWplywu" // DATA_WPLYWU
    };

}
