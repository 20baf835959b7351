/*
 * Zaslepka (stand-in): sun.misc.BASE64Encoder, ktorej nie ma juz w JDK 17. Format dawnego
 * kodera: wiersze po 76 znakow zakonczone "\n", bez konca wiersza po ostatnim.
 * Wkompilowana do modulu jdk.unsupported przez --patch-module.
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] dane) {
        return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(dane);
    }
}
