/*
 * Runs PomocnikPrzenumerowania.przenumeruj on hand-built TabelaWynikowListaZalacznikow rows and
 * checks the outcome in the saved XML files, in the index reached through KatalogTestowy.wIndeksie
 * and in the rows themselves. One test passes a row whose file is never created, so the
 * renumbering fails. The other sorts two rows by surname. Each test gets its own KatalogTestowy,
 * whose sprzatnij runs after it and whose komunikaty list holds the messages shown.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pl.eldalio.sod.prezentacja.klient.gruby.KatalogTestowy;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Przenumerowanie przerwane w polowie (plik drugiego zalacznika zniknal) przywraca pierwotna
 * numeracje juz przenumerowanych plikow, w plikach i w indeksie.
 */
public class PrzywrocenieNumeracjiTest {

    private KatalogTestowy kt;

    @Before
    public void przygotuj() throws Exception {
        kt = new KatalogTestowy();
    }

    @After
    public void sprzatnij() {
        kt.sprzatnij();
    }

    @Test
    public void nieudanePrzenumerowaniePrzywracaStareNumery() throws Exception {
        String a = KatalogTestowy.zapisz(new WniosekINFUP(), KatalogTestowy.dokument("A1", 30, 1, "NAD1", "01-2009", "2", "44051401359"));
        String plikA = KatalogTestowy.wIndeksie(a).dajPlik();
        // The first row points at the saved file and carries "2". The second names a file under
        // kg/robocze that no step of this test writes, and that is what makes the run fail.
        TabelaWynikowListaZalacznikow.Wiersz[] wiersze = {
            new TabelaWynikowListaZalacznikow.Wiersz("2", "INF-U-P", "Z", "Nowak", "44051401359", plikA, false, a, "1"),
            new TabelaWynikowListaZalacznikow.Wiersz("1", "INF-U-P", "Z", "Nowak", "02070803628",
                    kt.kg.getAbsolutePath() + "/robocze/infup_brak_.xml", false, "brak", "1") };

        new PomocnikPrzenumerowania().przenumeruj(PrzenumerowanieZalacznikow.SORT_BRAK, wiersze);

        // The file attribute, the index entry and the row object must each still read "2" after
        // the failure.
        assertEquals("2", PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(plikA),
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"));
        assertEquals(2, KatalogTestowy.wIndeksie(a).dajNrZalacznika());
        assertEquals("2", wiersze[0].nr);
        // The failure text must be the first message, while the restore message only has to appear
        // somewhere in the list.
        assertTrue(kt.komunikaty.get(0).startsWith("Nie mo\u017cna wykona\u0107 przenumerowania."));
        assertTrue(kt.komunikaty.contains("Pierwotna numeracja zosta\u0142a przywr\u00f3cona pomy\u015blnie."));
    }

    @Test
    public void przenumerowaniePoNazwiskuZPolskimiLiterami() throws Exception {
        // "Zaj\u0105c" przed "\u0141o\u015b" jest w porz\u0105dku kod\u00f3w znak\u00f3w, ale nie alfabetycznym
        String z = KatalogTestowy.zapisz(new WniosekINFUP(), KatalogTestowy.dokument("Z1", 30, 1, "NAD2", "01-2009", "1", "44051401359"));
        String l = KatalogTestowy.zapisz(new WniosekINFUP(), KatalogTestowy.dokument("L1", 30, 1, "NAD2", "01-2009", "2", "02070803628"));
        String plikL = KatalogTestowy.wIndeksie(l).dajPlik();
        TabelaWynikowListaZalacznikow.Wiersz[] wiersze = {
            new TabelaWynikowListaZalacznikow.Wiersz("1", "INF-U-P", "Z", "Zaj\u0105c", "44051401359", KatalogTestowy.wIndeksie(z).dajPlik(), false, z, "1"),
            new TabelaWynikowListaZalacznikow.Wiersz("2", "INF-U-P", "Z", "\u0141o\u015b", "02070803628", plikL, false, l, "1") };

        // Rows go in as Zając, then Łoś; with SORT_NAZWISKO Łoś must come first, so its file must
        // end up with nrKolejny "1".
        new PomocnikPrzenumerowania().przenumeruj(PrzenumerowanieZalacznikow.SORT_NAZWISKO, wiersze);

        assertEquals("1", PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(plikL),
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"));
    }
}
