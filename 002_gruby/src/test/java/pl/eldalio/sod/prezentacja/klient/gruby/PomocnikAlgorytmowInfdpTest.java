/*
 * Checks the INF-D-P subsidy calculations against worked amounts. A version 2 XML document is
 * parsed, converted to version 3 and back through PomocnikWniosku, and then read with PomocnikDOM.
 * The version 2 and 3 calculators take positional numbers and return a Hashtable of amount
 * strings. The version 4 calculator takes a Hashtable keyed by the IWniosekINFDP4 path constants
 * and returns its results under the same kind of keys. Amounts are strings with a comma as the
 * decimal separator and two places, and PomocnikAlgorytmow4.czyKomunikatPoz50() is read right
 * after the calculation it concerns.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWniosekINFDP4;

/**
 * Dofinansowanie INF-D-P w wersjach 1-4: kwota ustalona ze stawek grup, kwota po pomniejszeniach,
 * kwota nalezna, kwota z ZFRON; przeliczenie przy zmianie wersji formularza (PomocnikWniosku).
 */
public class PomocnikAlgorytmowInfdpTest {

    /**
     * Common XPath prefix of the employee record; the paths of the amount attributes are appended
     * to it.
     */
    private static final String XP = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/";

    @Test
    public void zmianaWersji2Na3PrzeliczaKwoty() throws Exception {
        // pelny etat, stopien znaczny (norm); wynagrodzenie minimalne 1126,00: 160% = 1801,60;
        // wersja 3 ogranicza kwote nalezna do 90% wynagrodzenia wyplaconego (2000,00)
        String xml = "<wniosek><pytanie><parametry><dokument wersjaTypu=\"2\"><tresc><metrykaPracownika>"
                + "<zatrudnienie wynOsiagane=\"2500,00\" wynWyplacone=\"2000,00\" wynMinimalne=\"1126,00\" pomniejszenia=\"200,00\""
                + " kwUstalona=\"0,00\" kwPoPomniejszeniach=\"0,00\" kwDofNalezna=\"0,00\" kwDofZFRON=\"0,00\"/>"
                + "<infNiepelnospr chronZnaczny=\"0,000\" normZnaczny=\"1,000\"/>"
                + "</metrykaPracownika></tresc></dokument></parametry></pytanie></wniosek>";
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // The conversion rewrites the amounts in place: 1126,00 × 160% = 1801,60 for both the
        // determined amount and the amount after reductions, while the due amount is capped at 90%
        // of the 2000,00 paid, that is 1800,00.
        PomocnikWniosku.wersjaInfdp2na3(doc);
        assertEquals("3", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
        assertEquals("1801,60", PomocnikDOM.dajWartosc(doc, XP + "zatrudnienie/@kwUstalona"));
        assertEquals("1801,60", PomocnikDOM.dajWartosc(doc, XP + "zatrudnienie/@kwPoPomniejszeniach"));
        assertEquals("1800,00", PomocnikDOM.dajWartosc(doc, XP + "zatrudnienie/@kwDofNalezna"));
        assertEquals("0,00", PomocnikDOM.dajWartosc(doc, XP + "zatrudnienie/@kwDofZFRON"));
        // Converting back to version 2 drops the 90% cap, so the due amount returns to the
        // uncapped 1801,60.
        PomocnikWniosku.wersjaInfdp3na2(doc);
        assertEquals("1801,60", PomocnikDOM.dajWartosc(doc, XP + "zatrudnienie/@kwDofNalezna"));
    }

    @Test
    public void wynagrodzeniePonizejMinimalnego() {
        // wynagrodzenie 1000,00 ponizej kwoty ustalonej: dofinansowanie do wysokosci wynagrodzenia,
        // reszta kwoty ustalonej dla czasu pracy w grupie "chron" - z ZFRON
        Hashtable w = PomocnikAlgorytmow2.oblicz(1000, 1000, 1126, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The determined amount is 1126 × 160% = 1801,60, but only 1000,00 of it is paid as the
        // subsidy, and the remainder 1801,60 − 1000,00 = 801,60 comes out as the ZFRON part.
        assertEquals("1801,60", w.get("KWOTA_USTALONA"));
        assertEquals("1000,00", w.get("KWOTA_DOFINANSOWANIA"));
        assertEquals("801,60", w.get("KWOTA_DO_ZFRON"));
        // brak czasu pracy
        w = PomocnikAlgorytmow3.oblicz(1000, 1000, 1126, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // With every working-time argument zero, the version 3 calculator gives zero for both the
        // subsidy and the ZFRON part rather than failing.
        assertEquals("0,00", w.get("KWOTA_DOFINANSOWANIA"));
        assertEquals("0,00", w.get("KWOTA_DO_ZFRON"));
    }

    /**
     * Builds the version 4 input with fixed doubled costs 5000,00, pay costs 1000,00 and minimum
     * wage 1276,00, and with paid pay always equal to earned pay; only the working times, pay,
     * reductions and settlement method vary between cases.
     */
    private static Hashtable infdp4(String chron, String norm, String wynOsiagane, String pomniejszenia, String sposob) {
        Hashtable dane = new Hashtable();
        dane.put(IWniosekINFDP4.xPathChronZnaczny, chron);
        dane.put(IWniosekINFDP4.xPathNormZnaczny, norm);
        dane.put(IWniosekINFDP4.xPathSposobRozlPomocy, sposob);
        dane.put(IWniosekINFDP4.xPathPodwKoszty, "5000,00");
        dane.put(IWniosekINFDP4.xPathKosztyPlacy, "1000,00");
        dane.put(IWniosekINFDP4.xPathWynOsiagane, wynOsiagane);
        dane.put(IWniosekINFDP4.xPathWynWyplacone, wynOsiagane);
        dane.put(IWniosekINFDP4.xPathPomniejszenia, pomniejszenia);
        dane.put(IWniosekINFDP4.xPathWynMinimalne, "1276,00");
        return PomocnikAlgorytmow4.oblicz(dane);
    }

    @Test
    public void infdp4PozycjeDoWyplaty() {
        // Full time in the norm group: 1276 × 160% = 2041,60, and pay 2500,00 minus reductions
        // 300,00 leaves 2200,00, which is above that. So the determined, due and payable amounts
        // are all 2041,60 and nothing is taken from ZFRON.
        Hashtable w = infdp4("0", "1,000", "2500,00", "300,00", "N");
        assertEquals("2041,60", w.get(IWniosekINFDP4.xPathKwUstalona));
        assertEquals("2041,60", w.get(IWniosekINFDP4.xPathKwDofNalezna));
        assertEquals("0,00", w.get(IWniosekINFDP4.xPathKwDofZfron));
        assertEquals("2041,60", w.get(IWniosekINFDP4.xPathKwDofWyplata));
        // After a calculation with settlement method "N" the message flag reads false.
        assertEquals(false, PomocnikAlgorytmow4.czyKomunikatPoz50());
        // wynagrodzenie ponizej wynagrodzenia minimalnego: dofinansowanie do wysokosci wynagrodzenia
        assertEquals("1000,00", infdp4("0", "1,000", "1000,00", "0", "N").get(IWniosekINFDP4.xPathKwDofWyplata));
        // czas pracy w grupie "chron": obcieta czesc kwoty ustalonej z ZFRON
        w = infdp4("0,500", "0,500", "1000,00", "0", "N");
        // Half time in each group with pay 1000,00: the payable 1520,80 is the 1000,00 limited by
        // the pay plus the 520,80 taken from ZFRON.
        assertEquals("520,80", w.get(IWniosekINFDP4.xPathKwDofZfron));
        assertEquals("1520,80", w.get(IWniosekINFDP4.xPathKwDofWyplata));
        // rozliczenie kosztow: kwota wieksza od 48 + 49 jest ograniczana z komunikatem
        assertEquals("2041,60", infdp4("0", "1,000", "2500,00", "0", "T").get(IWniosekINFDP4.xPathKwDofWyplata));
        // The call with method "T" is followed by a true flag even though its payable amount is
        // the same 2041,60 as in the first case.
        assertEquals(true, PomocnikAlgorytmow4.czyKomunikatPoz50());
        // pomniejszenia wieksze od wynagrodzenia: blad obliczen, do wyplaty 0
        assertEquals("0,00", infdp4("0", "1,000", "500,00", "800,00", "N").get(IWniosekINFDP4.xPathKwDofWyplata));
        // brak czasu pracy
        assertEquals("0,00", infdp4("0", "0", "2500,00", "0", "N").get(IWniosekINFDP4.xPathKwDofZfron));
    }
}
