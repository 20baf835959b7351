/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.util.b biblioteki JSS, ktorej nie da sie
 * pozyskac: strumien zapisu kodujacy bajty w Base64 do PrintStream, wierszami o podanej liczbie
 * znakow (w JSS: util.Base64OutputStream); koduje java.util.Base64. Bajty zapisane od ostatniego
 * flush() sa kodowane i wypisywane przy flush().
 */
package org.mozilla.jss.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Base64;

/**
 * The inherited close() writes nothing, so unflushed bytes are lost; JSS encodes them on close.
 */
public class b extends OutputStream {

    private final PrintStream out;
    private final int znakowWWierszu;
    private final ByteArrayOutputStream bufor = new ByteArrayOutputStream();

    /** Wiersze po 64 znaki. */
    public b(PrintStream out) {
        this(out, 64);
    }

    /** Wiersze po podanej liczbie znakow (zaokraglonej w dol do wielokrotnosci 4). */
    public b(PrintStream out, int znakowWWierszu) {
        this.out = out;
        this.znakowWWierszu = znakowWWierszu;
    }

    public void write(int bajt) {
        bufor.write(bajt);
    }

    public void write(byte[] dane, int poczatek, int dlugosc) {
        bufor.write(dane, poczatek, dlugosc);
    }

    public void flush() {
        String tekst = Base64.getMimeEncoder(Math.max(4, znakowWWierszu), new byte[] { '\n' })
                .encodeToString(bufor.toByteArray());
        bufor.reset();
        out.print(tekst);
        out.flush();
    }
}
