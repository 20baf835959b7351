/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.rb biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: OBJECT IDENTIFIER (w JSS: asn1.OBJECT_IDENTIFIER), zapis kropkowy. Kodowanie DER przez Der.
 */
package org.mozilla.jss;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.StringTokenizer;

public class rb implements l {

    static final fc ZNACZNIK = new Uniwersalny(6L);

    private final String kropkowy;

    /** Identyfikator z zapisu kropkowego (np. "1.2.840.113549.1.7.2"). */
    public rb(String kropkowy) {
        StringTokenizer st = new StringTokenizer(kropkowy, ".");
        if (st.countTokens() < 2) {
            throw new NumberFormatException("Bledny identyfikator obiektu: " + kropkowy);
        }
        while (st.hasMoreTokens()) {
            new BigInteger(st.nextToken());
        }
        this.kropkowy = kropkowy;
    }

    /** Szablon OBJECT IDENTIFIER. */
    public static j e() {
        return new Szablon(ZNACZNIK) {
            l zbuduj(Der.Tlv t) throws c {
                StringBuffer sb = new StringBuffer();
                BigInteger v = BigInteger.ZERO;
                boolean pierwszy = true;
                for (int i = 0; i < t.tresc.length; i++) {
                    v = v.shiftLeft(7).or(BigInteger.valueOf(t.tresc[i] & 0x7F));
                    if ((t.tresc[i] & 0x80) == 0) {
                        if (pierwszy) {
                            int a = v.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : v.intValue() / 40;
                            sb.append(a).append('.').append(v.subtract(BigInteger.valueOf(40L * a)));
                            pierwszy = false;
                        } else {
                            sb.append('.').append(v);
                        }
                        v = BigInteger.ZERO;
                    }
                }
                if (pierwszy) {
                    throw new c("Pusty identyfikator obiektu");
                }
                return new rb(sb.toString());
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
        StringTokenizer st = new StringTokenizer(kropkowy, ".");
        BigInteger pierwsza = new BigInteger(st.nextToken());
        BigInteger druga = new BigInteger(st.nextToken());
        ByteArrayOutputStream tresc = new ByteArrayOutputStream();
        pisz(tresc, pierwsza.multiply(BigInteger.valueOf(40)).add(druga));
        while (st.hasMoreTokens()) {
            pisz(tresc, new BigInteger(st.nextToken()));
        }
        Der.pisz(out, ZNACZNIK, znacznik, false, tresc.toByteArray());
    }

    private static void pisz(ByteArrayOutputStream out, BigInteger v) {
        int bity = Math.max(1, v.bitLength());
        int ile = (bity + 6) / 7;
        for (int i = ile - 1; i >= 0; i--) {
            int b = v.shiftRight(7 * i).intValue() & 0x7F;
            out.write(i > 0 ? b | 0x80 : b);
        }
    }

    /**
     * Compares the dotted text as given, so "1.2.3" and "1.02.3" are unequal though both encode to
     * the same bytes; JSS's OBJECT_IDENTIFIER compares the numeric arcs instead.
     */
    public boolean equals(Object o) {
        return (o instanceof rb) && ((rb) o).kropkowy.equals(kropkowy);
    }

    public int hashCode() {
        return kropkowy.hashCode();
    }

    public String toString() {
        return kropkowy;
    }
}
