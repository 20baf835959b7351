package pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Kwoty formularzy (PdBd) oraz wzory pozycji INF-D-P w wersji 4 (SpecInfdp4) i INF-U-P (SpecInfup).
 */
public class PdBdTest {

    @Test
    public void kwotyPolFormularza() {
        assertEquals(1234.56, new PdBd("1 234,56").jakoDouble(), 0);
        assertEquals("0,00", new PdBd("").jakoString());
        assertEquals("0,00", new PdBd((String) null).jakoString());
        assertEquals("0,00", new PdBd("-").jakoString());
        // zaokraglenie do groszy polowkowo w gore, przecinek dziesietny
        assertEquals("2,35", new PdBd("2,345").jakoString());
        assertEquals("-1,01", new PdBd("-1,005").jakoString());
        assertEquals("12,00", new PdBd(12.0).jakoString());
        // jak w raporcie WN-D: kwota bez ZFRON = wyplata - ZFRON
        PdBd bezZfron = new PdBd(new PdBd("1500,00").subtract(new PdBd("300,00")));
        assertEquals("1200,00", bezZfron.jakoString());
        PdBd suma = new PdBd(0.0);
        suma = new PdBd(suma.add(new PdBd("0,10")));
        suma = new PdBd(suma.add(new PdBd("0,20")));
        assertEquals("0,30", suma.jakoString());
        assertEquals("33,33", new PdBd(new PdBd("100").divide(new PdBd("3"), 10, PdBd.ROUND_HALF_UP)).jakoString());
    }

    private SpecInfdp4 infdp4(String czasChron, String czasNorm, String wynOsiagane, String pomniejszenia) {
        SpecInfdp4 s = new SpecInfdp4();
        s.noweObliczenia();
        s.ustawPoz(24, czasChron);
        s.ustawPoz(30, czasNorm);
        s.ustawPoz(42, wynOsiagane);
        s.ustawPoz(43, "2041,60");   // 1,6 * 1276,00
        s.ustawPoz(45, pomniejszenia);
        s.ustawPoz(47, "1276,00");
        return s;
    }

    private void oblicz(SpecInfdp4 s) {
        s.poz46Obl();
        s.poz48Obl();
        s.poz49Obl();
        s.poz50Obl();
    }

    @Test
    public void infdp4KwotaDoWyplaty() {
        // wynagrodzenie 2500, pomniejszenia 300: kwota ustalona miesci sie w 2200
        SpecInfdp4 s = infdp4("0", "1,000", "2500,00", "300,00");
        s.ustawPoz37("N");
        oblicz(s);
        assertEquals("2041,60", s.dajPoz46().jakoString());
        assertEquals("2041,60", s.dajPoz48().jakoString());
        assertEquals("0,00", s.dajPoz49().jakoString());
        assertEquals("2041,60", s.dajPoz50().jakoString());
        assertFalse(s.czyKomunikatPoz50());

        // wynagrodzenie ponizej wynagrodzenia minimalnego: dofinansowanie do wysokosci wynagrodzenia
        s = infdp4("0", "1,000", "1000,00", "0");
        s.ustawPoz37("N");
        oblicz(s);
        assertEquals("1000,00", s.dajPoz48().jakoString());
        assertEquals("1000,00", s.dajPoz50().jakoString());

        // czas pracy w grupie "chron": obcieta czesc kwoty ustalonej z ZFRON
        s = infdp4("0,500", "0,500", "1000,00", "0");
        s.ustawPoz37("N");
        oblicz(s);
        assertEquals("520,80", s.dajPoz49().jakoString());
        assertEquals("1520,80", s.dajPoz50().jakoString());

        // rozliczenie kosztow: kwota wieksza od 48 + 49 jest ograniczana z komunikatem
        s = infdp4("0", "1,000", "2500,00", "0");
        s.ustawPoz37("T");
        s.ustawPoz(38, "5000,00");
        s.ustawPoz(39, "1000,00");
        oblicz(s);
        assertEquals("2041,60", s.dajPoz50().jakoString());
        assertTrue(s.czyKomunikatPoz50());

        // pomniejszenia wieksze od wynagrodzenia: blad obliczen, do wyplaty 0
        s = infdp4("0", "1,000", "500,00", "800,00");
        s.ustawPoz37("N");
        oblicz(s);
        assertEquals("0,00", s.dajPoz50().jakoString());

        // brak czasu pracy
        s = infdp4("0", "0", "2500,00", "0");
        assertEquals("0,00", s.poz49Obl().jakoString());
    }

    @Test
    public void infupKwotaRazemIDoWyplaty() {
        SpecInfup s = new SpecInfup();
        s.ustawCzas(new PdBd("0,5"), new PdBd("0,5"));
        s.ustawPoz(44, "30");
        s.ustawPoz(51, "200,00");
        s.ustawPoz(52, "150,00");
        s.ustawPoz(53, "20,00");
        s.ustawPoz(54, "195,20");
        s.ustawPoz(55, "49,00");
        // (614,20 * 0,5 + 370,00 * 0,5)
        assertEquals("492,10", s.poz56Obl().jakoString());
        s.ustawPoz45("N");
        assertEquals("492,10", s.poz57Obl().jakoString());
        s.ustawPoz45("K");
        s.ustawPoz(46, "500,00");
        s.ustawPoz(47, "3000,00");
        s.ustawPoz(48, "100,00");
        assertEquals("400,00", s.poz57Obl().jakoString());
        // brak zatrudnienia w okresie
        s.ustawPoz(44, "0");
        assertEquals("0,00", s.poz56Obl().jakoString());
    }
}
