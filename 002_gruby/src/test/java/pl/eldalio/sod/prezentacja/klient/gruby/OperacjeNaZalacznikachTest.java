/*
 * Tests of long operations on saved attachments. @Before builds a fresh KatalogTestowy and @After
 * deletes it, so each test starts from a copy of sodir with an empty index. A test saves documents
 * through request classes, builds one operation with a null first argument, and checks the robocze
 * files, their XML and the index as soon as the constructor returns.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.AbsKgDokWidokListaInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.AbsTabelaWynikowZalDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenedzerWersji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;

/**
 * Dlugie operacje na zalacznikach zapisanych dokumentow (usuwanie, zmiana okresu, kopiowanie do
 * korekty): pliki w katalogu roboczym i indeks po operacji. Kazda operacja wraca z konstruktora
 * dopiero po skonczonej pracy, wiec wyniki sa sprawdzane zaraz po nim.
 */
public class OperacjeNaZalacznikachTest {

    /**
     * XPath of the dokument element; attributes and content paths are appended to it.
     */
    private static final String DOK = "/wniosek/pytanie/parametry/dokument";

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
    public void usuwanieZalacznikowDokumentu() throws Exception {
        // Identyfikatory dobrane tak, ze po usunieciu pierwszego rekordu indeks nie jest juz posortowany.
        String p1 = KatalogTestowy.zapisz(new WniosekINFDP(), KatalogTestowy.dokument("A1", 5, 1, "NAD1", "01-2006", "1", "44051401359"));
        // p1 and z1 share parent NAD1, while p2 belongs to NAD2 and must survive the removal.
        String z1 = KatalogTestowy.zapisz(new WniosekINFDZ(), KatalogTestowy.dokument("A2", 4, 1, "NAD1", "01-2006", "1", ""));
        String p2 = KatalogTestowy.zapisz(new WniosekINFDP(), KatalogTestowy.dokument("B1", 5, 1, "NAD2", "01-2006", "1", "44051401359"));
        String plikP1 = KatalogTestowy.wIndeksie(p1).dajPlik();
        String plikP2 = KatalogTestowy.wIndeksie(p2).dajPlik();
        assertTrue(new File(plikP1).exists());

        new UsuwanieZalacznikow(null, "NAD1");

        assertFalse(new File(plikP1).exists());
        // An INF-D-Z is stored as infdz_ + id + _.xml in robocze.
        assertFalse(new File(kt.kg, "robocze/infdz_" + z1 + "_.xml").exists());
        assertTrue(new File(plikP2).exists());
        assertNull(KatalogTestowy.wIndeksie(p1));
        assertNull(KatalogTestowy.wIndeksie(z1));
        assertNotNull(KatalogTestowy.wIndeksie(p2));
        // Only p2's record is left.
        assertEquals(1, KatalogTestowy.indeks().size());
    }

    @Test
    public void kasowanieZalacznikowPrzedUsunieciemInfD() throws Exception {
        // Jak przy "Usuń" na liście INF-D: załączniki dokumentu szukane w indeksie i kasowane.
        String[] ids = { "A1", "A2", "A3", "B1", "B2" };
        String[] nad = { "NAD1", "NAD1", "NAD1", "NAD2", "NAD2" };
        // Records 1 to 3 belong to NAD1 and 4 to 5 to NAD2; nrKolejny runs 1 to 5.
        for (int i = 0; i < ids.length; i++)
            KatalogTestowy.zapisz(new WniosekINFDP(), KatalogTestowy.dokument(ids[i], 5, 1, nad[i], "01-2006", "" + (i + 1), "44051401359"));

        KasowanieZalacznikowINFDP kasowanie = new KasowanieZalacznikowINFDP(null, AbsKgDokWidokListaInfD.czySaZalaczniki("NAD1"));

        assertTrue(kasowanie.jestOK());
        for (int i = 0; i < 3; i++)
            assertNull(ids[i], KatalogTestowy.wIndeksie(ids[i]));
        // Removing three of five records leaves two, and the two lookups below need the remaining
        // index still in order.
        assertEquals(2, KatalogTestowy.indeks().size());
        // pozostałe rekordy odnajduje wyszukiwanie binarne
        assertNotNull(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe("B1"));
        assertNotNull(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe("B2"));
    }

    @Test
    public void zmianaOkresuZalacznikowInfD() throws Exception {
        String p1 = KatalogTestowy.zapisz(new WniosekINFDP(), KatalogTestowy.dokument("A1", 5, 1, "NAD1", "01-2006", "1", "44051401359"));
        String z1 = KatalogTestowy.zapisz(new WniosekINFDZ(), KatalogTestowy.dokument("A2", 4, 1, "NAD1", "01-2006", "1", ""));
        String p2 = KatalogTestowy.zapisz(new WniosekINFDP(), KatalogTestowy.dokument("B1", 5, 1, "NAD2", "01-2006", "1", "44051401359"));

        new ZmianaOkresuSpr(null, "NAD1", "02-2006", false, false);

        // The new period must reach the index record and both places in the XML that hold the
        // period.
        for (String id : new String[] { p1, z1 }) {
            DaneIndeksowe di = KatalogTestowy.wIndeksie(id);
            assertEquals("02-2006", di.dajOkresSpr());
            Document doc = PomocnikDOM.wczytajPlik(di.dajPlik());
            assertEquals("02-2006", PomocnikDOM.dajWartosc(doc, DOK + "/@okresSprawozdawczy"));
            assertEquals("02-2006", PomocnikDOM.dajWartosc(doc, DOK + "/tresc/daneInformacji/@okresSprawozdawczy"));
        }
        // The NAD2 document must keep its old period in the index and in the file.
        DaneIndeksowe inny = KatalogTestowy.wIndeksie(p2);
        assertEquals("01-2006", inny.dajOkresSpr());
        assertEquals("01-2006", PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(inny.dajPlik()), DOK + "/@okresSprawozdawczy"));
    }

    @Test
    public void zmianaOkresuInfDPUstawiaWynagrodzenieMinimalneNowegoOkresu() throws Exception {
        // INF-D-P 07-2006 (wersja 3, wynagrodzenie minimalne 849,00) przeniesiony na 04-2005 (wersja 2)
        Document zrodlo = KatalogTestowy.dokument("A1", 5, 3, "NAD1", "07-2006", "1", "44051401359");
        // Every amount starts at zero, so any non-zero amount afterwards comes from the
        // recalculation.
        Element zatrudnienie = zrodlo.createElement("zatrudnienie");
        zatrudnienie.setAttribute("wynOsiagane", "2500,00");
        zatrudnienie.setAttribute("wynWyplacone", "2000,00");
        zatrudnienie.setAttribute("wynMinimalne", "849,00");
        zatrudnienie.setAttribute("pomniejszenia", "0,00");
        for (String kwota : new String[] { "kwUstalona", "kwPoPomniejszeniach", "kwDofNalezna", "kwDofZFRON" })
            zatrudnienie.setAttribute(kwota, "0,00");
        Element infNiepelnospr = zrodlo.createElement("infNiepelnospr");
        infNiepelnospr.setAttribute("normZnaczny", "1,000");
        zrodlo.getElementsByTagName("metrykaPracownika").item(0).appendChild(zatrudnienie);
        zrodlo.getElementsByTagName("metrykaPracownika").item(0).appendChild(infNiepelnospr);
        String p1 = KatalogTestowy.zapisz(new WniosekINFDP(), zrodlo);
        // The versions file is loaded from the copied directory before the move, which changes the
        // form version.
        MenedzerWersji.wczytajPlikWersji();

        new ZmianaOkresuSpr(null, "NAD1", "04-2005", true, false);

        Document doc = PomocnikDOM.wczytajPlik(KatalogTestowy.wIndeksie(p1).dajPlik());
        String zatr = DOK + "/tresc/metrykaPracownika/zatrudnienie/@";
        assertEquals("2", PomocnikDOM.dajWartosc(doc, DOK + "/@wersjaTypu"));
        assertEquals("824,00", PomocnikDOM.dajWartosc(doc, zatr + "wynMinimalne"));
        // kwoty jak w nowym INF-D-P za 04-2005 z tymi samymi danymi
        Hashtable nowy = PomocnikAlgorytmow2.oblicz(2500, 2000, 824, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0);
        assertEquals(nowy.get("KWOTA_USTALONA"), PomocnikDOM.dajWartosc(doc, zatr + "kwUstalona"));
        assertEquals(nowy.get("KWOTA_DOFINANSOWANIA"), PomocnikDOM.dajWartosc(doc, zatr + "kwDofNalezna"));
        assertEquals(nowy.get("KWOTA_DO_ZFRON"), PomocnikDOM.dajWartosc(doc, zatr + "kwDofZFRON"));
    }

    /**
     * The timeout fails the test if going through the attachments hangs.
     */
    @Test(timeout = 30000)
    public void zalacznikiWnDPoKopiowaniuInfdpDoNowegoOkresu() throws Exception {
        // INF-D-P skopiowany do nowego okresu: konwersja (wersjaInfdp5na5) zostawia z wymiarow czasu pracy tylko normSZnaczny
        Document infdp = KatalogTestowy.dokument("A1", 5, 5, "NAD1", "01-2011", "1", "44051401359");
        Element infNiepelnospr = infdp.createElement("infNiepelnospr");
        infNiepelnospr.setAttribute("normSZnaczny", "1,000");
        infdp.getElementsByTagName("metrykaPracownika").item(0).appendChild(infNiepelnospr);
        KatalogTestowy.zapisz(new WniosekINFDP(), infdp);
        KatalogTestowy.zapisz(new WniosekINFOPP(), KatalogTestowy.dokument("B1", 93, 1, "NAD1", "01-2011", "1", ""));

        // jak przed wyslaniem WN-D: przeglad zalacznikow w indeksie (blad konczyl sie oknem bledu)
        PrzeszukiwaniePliku lista = PomocnikWniosku.dajIdZalacznikowInfopp("NAD1", null);

        // compareTo ignores scale, so 1.000 and 1.0 are equal; the sum comes from the single
        // normSZnaczny value.
        assertEquals(0, new java.math.BigDecimal("1.000").compareTo(lista.sumaStatowINFDPBd));
        // True because of the type 93 document under the same parent.
        assertTrue(lista.czyJestInfopp);
    }

    @Test
    public void kopiowanieZaznaczonychZalacznikowDoKorekty() throws Exception {
        Document zrodlo = KatalogTestowy.dokument("A1", 30, 1, "WYSLANY", "01-2009", "1", "44051401359");
        Element infNiepelnospr = zrodlo.createElement("infNiepelnospr");
        infNiepelnospr.setAttribute("chronSZnaczny", "03");
        zrodlo.getElementsByTagName("metrykaPracownika").item(0).appendChild(infNiepelnospr);
        String a = KatalogTestowy.zapisz(new WniosekINFUP(), zrodlo);
        String b = KatalogTestowy.zapisz(new WniosekINFUP(), KatalogTestowy.dokument("A2", 30, 1, "WYSLANY", "01-2009", "2", "02070803628"));
        // The table overrides only what the copy needs: the surname is returned unchanged and
        // sorting does nothing.
        AbsTabelaWynikowZalDoKorekty tabela = new AbsTabelaWynikowZalDoKorekty() {
            public Object dajNazwisko(String aNazwisko, String aPlik, String aTyp) {
                return aNazwisko;
            }
            public void sortuj() {
            }
        };
        // The rows differ in their second boolean; the copy found later carries the first row's
        // PESEL, and the count rises by exactly one.
        AbsTabelaWynikowZalDoKorekty.Wiersz[] wiersze = {
            tabela.new Wiersz("1", "INF-U-P", "Z", null, "44051401359", KatalogTestowy.wIndeksie(a).dajPlik(), true, true, "1"),
            tabela.new Wiersz("2", "INF-U-P", "Z", null, "02070803628", KatalogTestowy.wIndeksie(b).dajPlik(), true, false, "1") };

        // The result must go under parent KOREKTA.
        KopiowanieZalacznikowDoKorekty kopiowanie = new KopiowanieZalacznikowDoKorekty(null, wiersze, "KOREKTA", false, 1, 1, "01-2009");

        assertTrue(kopiowanie.jestOK());
        // Two originals plus one copy.
        assertEquals(3, KatalogTestowy.indeks().size());
        DaneIndeksowe kopia = null;
        // Picks the record whose parent is KOREKTA; with one copy there is exactly one.
        for (DaneIndeksowe di : KatalogTestowy.indeks())
            if ("KOREKTA".equals(di.dajIdDokumentuNad()))
                kopia = di;
        assertNotNull(kopia);
        // The copy gets a new id.
        assertFalse(a.equals(kopia.dajIdDokumentu()));
        assertEquals("44051401359", kopia.dajPesel());
        Document doc = PomocnikDOM.wczytajPlik(kopia.dajPlik());
        // The copy has no signature, unlike the original below.
        assertEquals("", PomocnikDOM.dajWartosc(doc, DOK + "/podpisy/podpis/@podpis"));
        assertEquals("KOREKTA", PomocnikDOM.dajWartosc(doc, DOK + "/@idDokumentuGlownegoTemp"));
        // kopia jest korekta i zachowuje dane korygowanego zalacznika (kopiowanie do nowego okresu je zeruje)
        assertEquals("K", PomocnikDOM.dajWartosc(doc, DOK + "/tresc/daneInformacji/@rodzajInformacji"));
        assertEquals("03", PomocnikDOM.dajWartosc(doc, DOK + "/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny"));
        // oryginal zostaje przy wyslanym dokumencie, z podpisem
        Document oryginal = PomocnikDOM.wczytajPlik(KatalogTestowy.wIndeksie(a).dajPlik());
        // The original keeps its parent and its signature.
        assertEquals("WYSLANY", PomocnikDOM.dajWartosc(oryginal, DOK + "/@idDokumentuGlownegoTemp"));
        assertEquals("PODPIS", PomocnikDOM.dajWartosc(oryginal, DOK + "/podpisy/podpis/@podpis"));
    }
}
