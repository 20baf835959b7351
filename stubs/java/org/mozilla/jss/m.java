/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.m biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: BIT STRING (w JSS: asn1.BIT_STRING). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.IOException;
import java.io.OutputStream;
import java.util.BitSet;

public class m implements l {

    static final fc ZNACZNIK = new Uniwersalny(3L);

    private final byte[] bity;
    private final int dopelnienie;

    /** Ciag bitow o podanej dlugosci (bit 0 jest najstarszym bitem pierwszego bajtu). */
    public m(BitSet zbior, int dlugosc) {
        bity = new byte[(dlugosc + 7) / 8];
        for (int i = 0; i < dlugosc; i++) {
            if (zbior.get(i)) {
                bity[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        dopelnienie = bity.length * 8 - dlugosc;
    }

    m(byte[] bity, int dopelnienie) {
        this.bity = bity;
        this.dopelnienie = dopelnienie;
    }

    /** Szablon BIT STRING. */
    public static j f() {
        return new Szablon(ZNACZNIK) {
            l zbuduj(Der.Tlv t) throws c {
                if (t.tresc.length == 0) {
                    throw new c("Pusty ciag bitow");
                }
                byte[] b = new byte[t.tresc.length - 1];
                System.arraycopy(t.tresc, 1, b, 0, b.length);
                return new m(b, t.tresc[0]);
            }
        };
    }

    public fc a() {
        return ZNACZNIK;
    }

    public void a(OutputStream out) throws IOException {
        a(ZNACZNIK, out);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        byte[] tresc = new byte[bity.length + 1];
        tresc[0] = (byte) dopelnienie;
        System.arraycopy(bity, 0, tresc, 1, bity.length);
        Der.pisz(out, ZNACZNIK, znacznik, false, tresc);
    }
}
