/*
 * Czesc wspolna zastepnikow zaciemnionych klas ASN.1 biblioteki JSS (org.mozilla.jss.*), ktorych nie
 * da sie pozyskac: odczyt i zapis elementow DER (znacznik, dlugosc, tresc). Znacznik uniwersalny to
 * Uniwersalny, zwykly fc(n) to znacznik kontekstowy [n] (fc.hashCode() zwraca numer); znaczniki
 * klasy aplikacji i prywatnej sa czytane jak kontekstowe.
 */
package org.mozilla.jss;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

final class Der {

    private Der() {
    }

    /** Jeden element DER. */
    static final class Tlv {
        int klasa;
        boolean zlozony;
        long numer;
        byte[] tresc;
        byte[] calosc;

        fc znacznik() {
            // Application and private class bits collapse into a context tag here, unlike JSS,
            // whose Tag keeps all four tag classes.
            return klasa == 0x00 ? new Uniwersalny(numer) : new fc(numer);
        }

        InputStream strumien() {
            return new ByteArrayInputStream(calosc);
        }
    }

    /** Numer znacznika. */
    static long numer(fc znacznik) {
        return znacznik.hashCode();
    }

    /** Czyta jeden element ze strumienia (kodowanie o okreslonej dlugosci). */
    static Tlv czytaj(InputStream in) throws c, IOException {
        ByteArrayOutputStream calosc = new ByteArrayOutputStream();
        Naglowek t = czytajNaglowek(in, calosc);
        int dlugosc = (int) t.numerDlugosci;
        t.tlv.tresc = new byte[dlugosc];
        int n = 0;
        while (n < dlugosc) {
            int r = in.read(t.tlv.tresc, n, dlugosc - n);
            if (r < 0) {
                throw new c("Niepelny element DER");
            }
            n += r;
        }
        calosc.write(t.tlv.tresc);
        t.tlv.calosc = calosc.toByteArray();
        return t.tlv;
    }

    /** Naglowek elementu i jego dlugosc tresci. */
    static final class Naglowek {
        Tlv tlv = new Tlv();
        long numerDlugosci;
        byte[] naglowek;
    }

    /** Czyta sam naglowek elementu (tresc zostaje w strumieniu); bajty naglowka w polu naglowek. */
    static Naglowek naglowek(InputStream in) throws c, IOException {
        ByteArrayOutputStream zapis = new ByteArrayOutputStream();
        Naglowek h = czytajNaglowek(in, zapis);
        h.naglowek = zapis.toByteArray();
        return h;
    }

    private static Naglowek czytajNaglowek(InputStream in, ByteArrayOutputStream zapis) throws c, IOException {
        Naglowek h = new Naglowek();
        int b = bajt(in, zapis);
        h.tlv.klasa = b & 0xC0;
        h.tlv.zlozony = (b & 0x20) != 0;
        long numer = b & 0x1F;
        if (numer == 0x1F) {
            numer = 0;
            do {
                b = bajt(in, zapis);
                numer = (numer << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        h.tlv.numer = numer;
        b = bajt(in, zapis);
        long dlugosc;
        if ((b & 0x80) == 0) {
            dlugosc = b;
        } else {
            int ile = b & 0x7F;
            // The indefinite-length form (0x80) is rejected here, unlike JSS, which also decodes
            // indefinite-length BER.
            if (ile == 0 || ile > 4) {
                throw new c("Nieobslugiwana dlugosc elementu DER");
            }
            dlugosc = 0;
            for (int i = 0; i < ile; i++) {
                dlugosc = (dlugosc << 8) | bajt(in, zapis);
            }
        }
        h.numerDlugosci = dlugosc;
        return h;
    }

    private static int bajt(InputStream in, ByteArrayOutputStream zapis) throws c, IOException {
        int b = in.read();
        if (b < 0) {
            throw new c("Koniec danych DER");
        }
        zapis.write(b);
        return b;
    }

    /** Elementy zapisane kolejno w tresci. */
    static List elementy(byte[] tresc) throws c, IOException {
        List lista = new ArrayList();
        ByteArrayInputStream in = new ByteArrayInputStream(tresc);
        while (in.available() > 0) {
            lista.add(czytaj(in));
        }
        return lista;
    }

    /** Koduje element. */
    static byte[] koduj(int klasa, boolean zlozony, long numer, byte[] tresc) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pierwszy = klasa | (zlozony ? 0x20 : 0);
        if (numer < 0x1F) {
            out.write(pierwszy | (int) numer);
        } else {
            out.write(pierwszy | 0x1F);
            byte[] t = new byte[10];
            int n = 0;
            long v = numer;
            do {
                t[n++] = (byte) (v & 0x7F);
                v >>= 7;
            } while (v > 0);
            for (int i = n - 1; i >= 0; i--) {
                out.write(t[i] | (i > 0 ? 0x80 : 0));
            }
        }
        int dl = tresc.length;
        if (dl < 0x80) {
            out.write(dl);
        } else {
            int ile = dl > 0xFFFFFF ? 4 : dl > 0xFFFF ? 3 : dl > 0xFF ? 2 : 1;
            out.write(0x80 | ile);
            for (int i = ile - 1; i >= 0; i--) {
                out.write((dl >> (8 * i)) & 0xFF);
            }
        }
        out.write(tresc, 0, tresc.length);
        return out.toByteArray();
    }

    /**
     * Zapisuje wartosc: z wlasnym znacznikiem (klasa uniwersalna) albo z podanym innym
     * (klasa kontekstowa).
     */
    static void pisz(OutputStream out, fc wlasny, fc podany, boolean zlozony, byte[] tresc) throws IOException {
        fc z = podany == null ? wlasny : podany;
        out.write(koduj(klasa(z), zlozony, numer(z), tresc));
    }

    /** Klasa znacznika: uniwersalna albo kontekstowa. */
    static int klasa(fc znacznik) {
        return znacznik instanceof Uniwersalny ? 0x00 : 0x80;
    }

    /** Kodowanie wartosci. */
    static byte[] koduj(l wartosc) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            wartosc.a(out);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return out.toByteArray();
    }

    /** Tresc (bez naglowka) kodowania wartosci. */
    static byte[] tresc(l wartosc) {
        try {
            return czytaj(new ByteArrayInputStream(koduj(wartosc))).tresc;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
