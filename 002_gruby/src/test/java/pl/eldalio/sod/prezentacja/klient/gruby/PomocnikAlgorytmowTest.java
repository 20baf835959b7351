package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertEquals;

import javax.swing.JPanel;

import org.junit.Test;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwota;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLLiczbaDni;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;

/**
 * Kwoty dofinansowania i refundacji liczone podczas wypelniania formularzy: przyklady z wartosciami
 * pol i oczekiwana kwota oraz przypadki graniczne (brak dni uprawniajacych, wynagrodzenie ponizej
 * wynagrodzenia minimalnego, pomoc publiczna wieksza od kwoty).
 */
public class PomocnikAlgorytmowTest {

    /**
     * Zero in the three-decimal format of the job-fraction fields; it is passed for every position
     * that does not apply.
     */
    private static final String Z = "0,000";

    @Test
    public void infdp5KwotaUstalonaLimitIDoWyplaty() {
        // stanowi pomoc publiczna: 75% kosztow placy, w pozostalych przypadkach 90%
        assertEquals("1500,00", PomocnikAlgorytmow5.obliczLimitKosztowPlacy("2000,00", "0.75"));
        // 2000,00 * 0.90 = 1800,00. The rate is written with a dot, while amounts use a comma.
        assertEquals("1800,00", PomocnikAlgorytmow5.obliczLimitKosztowPlacy("2000,00", "0.90"));
        // poz. 21 (chron, znaczny) pelny etat, wynagrodzenie minimalne 1386,00: 160%
        assertEquals("2217,60", PomocnikAlgorytmow5.poz39AsStr(Z, Z, Z, Z, Z, Z, "1,000", "1386,00", Z, Z, Z, Z, Z, "05-2011"));
        // poz. 24 (chron S, znaczny) pol etatu i poz. 29 (norm, lekki) pol etatu: (2,00 + 0,60) / 2
        assertEquals("1801,80", PomocnikAlgorytmow5.poz39AsStr(Z, Z, Z, "0,500", Z, Z, Z, "1386,00", Z, Z, "0,500", Z, Z, "05-2011"));
        // do wyplaty: najmniejsza z kwot ustalonej, kosztow po pomniejszeniach i limitu
        assertEquals("1500,00", PomocnikAlgorytmow5.obliczKwoteRefundacji("2217,60", "2000,00", "100,00", "1500,00"));
        // wynagrodzenie (koszty placy) ponizej minimalnego: limit 90% kosztow
        assertEquals("1080,00", PomocnikAlgorytmow5.obliczKwoteRefundacji("2217,60", "1200,00", "0,00", "1080,00"));
        // Here the deduction of 1500,00 is larger than the smallest of the amounts (1080,00), so
        // the result stops at 0,00 instead of going negative.
        assertEquals("0,00", PomocnikAlgorytmow5.obliczKwoteRefundacji("2217,60", "1200,00", "1500,00", "1080,00"));
    }

    @Test
    public void infdp6KwotaUstalona() {
        // The 24 job-fraction fields, in position order; all are zero except the one under test.
        String[] c = new String[24];
        java.util.Arrays.fill(c, Z);
        c[0] = "1,000";   // chron znaczny
        // 1386,00 * 1,6 = 2217,60.
        assertEquals("2217,60", poz51(c));
        c[0] = Z;
        c[6] = "1,000";   // chron znaczny, pracownik z prawem do emerytury: polowa stawki
        // Half of 2217,60 gives 1108,80.
        assertEquals("1108,80", poz51(c));
    }

    private String poz51(String[] c) {
        return PomocnikAlgorytmow6.poz51AsStr(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11],
                c[12], c[13], c[14], c[15], c[16], c[17], c[18], c[19], c[20], c[21], c[22], c[23], "1386,00", "01-2014");
    }

    @Test
    public void refundacjaSkladekWnugIInfug() {
        // (rentowe 200 + emerytalne 100) * 15 dni z orzeczeniem / 30 dni
        assertEquals("150,00", new PomocnikAlgorytmowWNUG().obliczKwoteRefundacji("200,00", "100,00", "30", "15"));
        // With no days under the certificate the amount is 0,00.
        assertEquals("0,00", new PomocnikAlgorytmowWNUG().obliczKwoteRefundacji("200,00", "100,00", "30", "0"));
        // A zero-day period gives 0,00 and no division by zero.
        assertEquals("0,00", new PomocnikAlgorytmowWNUG().obliczKwoteRefundacji("200,00", "100,00", "0", "0"));
        // 150,00 less 50,00 public aid gives 100,00.
        assertEquals("100,00", new PomocnikAlgorytmowWNUG2().obliczKwoteRefundacji("200,00", "100,00", "30", "15", "50,00"));
        // Aid above the amount stops the result at 0,00.
        assertEquals("0,00", new PomocnikAlgorytmowWNUG2().obliczKwoteRefundacji("200,00", "100,00", "30", "15", "400,00"));
        // WN-U-G 3 bez okresu sprawozdawczego: liczony jak za poprzedni miesiac (po 05-2011, dni wg stopni)
        assertEquals("190,00", new PomocnikAlgorytmowWNUG3().obliczKwoteRefundacji("200,00", "100,00", "30", "", "10", "10", "10", "", "0,00"));
        // INF-U-G: (200 + 100) * (10 * 1 + 10 * 0,6 + 10 * 0,3) / 30
        assertEquals("190,00", new PomocnikAlgorytmowInfUG().obliczKwoteRefundacji("10", "10", "10", "30", "200,00", "100,00"));
        // An all-zero input, the period included, gives 0,00 and does not throw.
        assertEquals("0,00", new PomocnikAlgorytmowInfUG().obliczKwoteRefundacji("0", "0", "0", "0", "200,00", "100,00"));
        // WN-U-A: emerytalne + wypadkowe - pomoc publiczna
        assertEquals("250,00", new PomocnikAlgorytmowWNUA().obliczKwoteRefundacji("300,00", "50,00", "100,00"));
        // 300 + 50 - 400 is negative, so the result stops at 0,00.
        assertEquals("0,00", new PomocnikAlgorytmowWNUA().obliczKwoteRefundacji("300,00", "50,00", "400,00"));
    }

    @Test
    public void infupRazemIDoWyplaty() {
        PomocnikAlgorytmowINFUP p = new PomocnikAlgorytmowINFUP();
        // pelny etat w grupie chron znaczny: wszystkie skladki 200 + 150 + 20 + 195,20 + 49
        assertEquals("614,20", infup(p, "1,000", Z, "30"));
        // No amount is passed here, so the 614,20 must come from the obliczKwoteRazem call above
        // on the same p. Keep this call after it.
        assertEquals("614,20", p.obliczKwoteDoWyplaty(IPomocnikAlgorytmowINFUP.SPOSOB_ROZLICZENIA_NIE_DOTYCZY, "", "", ""));
        assertEquals("400,00", p.obliczKwoteDoWyplaty(IPomocnikAlgorytmowINFUP.SPOSOB_ROZLICZENIA_KOSZTY, "500,00", "3000,00", "100,00"));
        // grupa ust4: tylko skladki finansowane przez pracodawce
        assertEquals("370,00", infup(p, Z, "1,000", "30"));
        // pol etatu w kazdej z grup: (614,20 * 0,5 + 370,00 * 0,5)
        assertEquals("492,10", infup(p, "0,500", "0,500", "30"));
        // brak zatrudnienia w okresie
        assertEquals("0,00", infup(p, "1,000", Z, "0"));
    }

    /**
     * Argument positions: the 10th is chron znaczny, the 16th is ust4 znaczny and the 19th is the
     * period. The five contributions follow.
     */
    private String infup(PomocnikAlgorytmowINFUP p, String chronZnaczny, String ust4Znaczny, String okres) {
        return p.obliczKwoteRazem(Z, Z, Z, Z, Z, Z, Z, Z, Z, chronZnaczny, Z, Z, Z, Z, Z, ust4Znaczny, Z, Z, okres,
                "200,00", "150,00", "20,00", "195,20", "49,00");
    }

    @Test
    public void infugPrzeliczaPolaPodczasWypelniania() {
        // strona formularza INF-U-G z polami obliczen; zdarzenia przypisuje model jak w programie
        CLObszarPrzewijalny strona = new CLObszarPrzewijalny();
        JPanel sekcja = new JPanel();
        strona.dodaj(sekcja);
        String[] dni = { WniosekINFUG.xPathOkres, WniosekINFUG.xPathOgolem, WniosekINFUG.xPathNormZnaczny,
                WniosekINFUG.xPathNormUmiarkowany, WniosekINFUG.xPathNormLekki };
        String[] kwoty = { WniosekINFUG.xPathKosztyEmerytalne, WniosekINFUG.xPathKosztyRentowe,
                WniosekINFUG.xPathKwotaRazem, WniosekINFUG.xPathDoWyplaty };
        // Fields are keyed by XPath so the test can reach them after the events are wired.
        java.util.Hashtable pola = new java.util.Hashtable();
        for (int i = 0; i < dni.length + kwoty.length; i++) {
            // The first dni.length fields are day counters and the rest are amounts. The order of
            // the two arrays decides each field's type.
            IWartoscPola pole = i < dni.length ? (IWartoscPola) new CLLiczbaDni() : (IWartoscPola) new CLKwota();
            pole.ustawXPATH(i < dni.length ? dni[i] : kwoty[i - dni.length]);
            sekcja.add((java.awt.Component) pole);
            pola.put(pole.dajXpath(), pole);
        }
        // przypiszZdarzenia finds the fields through DaneGlobalne.cc.strony. The test page is
        // swapped in only for that call and restored in finally, even when the call throws.
        CLObszarPrzewijalny[] poprzednie = DaneGlobalne.cc.strony;
        DaneGlobalne.cc.strony = new CLObszarPrzewijalny[] { strona };
        try {
            new WniosekINFUG().przypiszZdarzenia();
        } finally {
            DaneGlobalne.cc.strony = poprzednie;
        }

        ((IWartoscPola) pola.get(WniosekINFUG.xPathKosztyEmerytalne)).ustawWartosc("200,00");
        ((IWartoscPola) pola.get(WniosekINFUG.xPathKosztyRentowe)).ustawWartosc("100,00");
        ((IWartoscPola) pola.get(WniosekINFUG.xPathOkres)).ustawWartosc("30");
        ((IWartoscPola) pola.get(WniosekINFUG.xPathNormZnaczny)).ustawWartosc("10");
        ((IWartoscPola) pola.get(WniosekINFUG.xPathNormUmiarkowany)).ustawWartosc("10");
        ((IWartoscPola) pola.get(WniosekINFUG.xPathNormLekki)).ustawWartosc("10");
        // Ogolem is filled by the events: 10 + 10 + 10 = 30.
        assertEquals(30, Integer.parseInt(((IWartoscPola) pola.get(WniosekINFUG.xPathOgolem)).dajWartosc()));
        // (200 + 100) * (10 * 1 + 10 * 0,6 + 10 * 0,3) / 30 = 300 * 19 / 30 = 190,00.
        assertEquals("190,00", ((IWartoscPola) pola.get(WniosekINFUG.xPathKwotaRazem)).dajWartosc());
        assertEquals("190,00", ((IWartoscPola) pola.get(WniosekINFUG.xPathDoWyplaty)).dajWartosc());
        // brak dni prowadzenia dzialalnosci
        ((IWartoscPola) pola.get(WniosekINFUG.xPathOkres)).ustawWartosc("");
        // Clearing the period makes the events recompute the total as 0,00.
        assertEquals("0,00", ((IWartoscPola) pola.get(WniosekINFUG.xPathKwotaRazem)).dajWartosc());
    }
}
