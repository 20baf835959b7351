/*
 * Zaslepka (stand-in): sun.misc.BASE64Decoder, ktorej nie ma juz w JDK 17; pomija konce
 * wierszy i inne znaki spoza alfabetu Base64. Wkompilowana do modulu jdk.unsupported przez --patch-module.
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String tekst) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(tekst);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
