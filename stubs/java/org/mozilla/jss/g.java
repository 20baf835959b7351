/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.g biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: ANY (w JSS: asn1.ANY) - dowolna wartosc przechowywana w postaci zakodowanej. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class g implements l {

    private final byte[] kodowanie;
    private final Der.Tlv tlv;

    /** Wartosc z jej kodowania DER. */
    public g(byte[] kodowanie) throws c {
        try {
            this.tlv = Der.czytaj(new ByteArrayInputStream(kodowanie));
        } catch (IOException e) {
            throw new c(e.getMessage());
        }
        this.kodowanie = kodowanie;
    }

    /** Dekoduje wartosc podanym szablonem. */
    public l a(j szablon) throws c {
        try {
            return szablon.a(tlv.znacznik(), new ByteArrayInputStream(kodowanie));
        } catch (IOException e) {
            throw new c(e.getMessage());
        }
    }

    /** Szablon ANY. */
    public static j d() {
        return new j() {
            public boolean a(fc znacznik) {
                return true;
            }

            public l a(InputStream in) throws c, IOException {
                return new g(Der.czytaj(in).calosc);
            }

            public l a(fc znacznik, InputStream in) throws c, IOException {
                return a(in);
            }
        };
    }

    public fc a() {
        return tlv.znacznik();
    }

    public void a(OutputStream out) throws IOException {
        out.write(kodowanie);
    }

    public void a(fc znacznik, OutputStream out) throws IOException {
        out.write(Der.koduj(Der.klasa(znacznik), tlv.zlozony, Der.numer(znacznik), tlv.tresc));
    }
}
