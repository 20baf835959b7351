/*
 * Creates corrections through the program's own screens after starting the program and logging in
 * once through SrodowiskoProgramu. Each test first produces a source document, usually sent
 * through wyslij, which requires a reply containing "Numer potwierdzenia". It then drives a
 * correction list or form on the event thread via SrodowiskoProgramu.wykonaj, and polls with
 * czekaj until potomek finds an unsent index record under the source. sprawdzRobocza then requires
 * that record to be in robocze, without a send date and with an empty stanWyslania. Program state
 * in DaneGlobalne and the index persists across tests.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.KatalogTestowy;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;

/**
 * Korekta wysłanego dokumentu (program od MainClass, serwer zastępczy): nowa korekta jest robocza
 * ("do edycji", bez daty wysłania i stanu wysyłania), jej skopiowane załączniki są korektami (K),
 * a ona sama daje się wysłać.
 */
public class KorektyTest
{
	private static final String DOK = "/wniosek/pytanie/parametry/dokument";

	/**
	 * Runs once. Only the listed employer parameters are set here;
	 * korektaRoboczegoInfDRNaLiscieZapamietujeEkranRaz adds the rest that it needs.
	 */
	@BeforeClass
	public static void przygotuj() throws Exception
	{
		SrodowiskoProgramu.uruchom();
		SrodowiskoProgramu.zaloguj();
		// dane pracodawcy (Ustawienia > Ekran konfiguracji), które korekta przepisuje do dokumentu
		String[][] dane = { { "nrWRejestrzePfron", "12A3456B7" }, { "regon", "123456785" }, { "nip", "1234563218" },
			{ "skroconaNazwaPracodawcy", "Firma" }, { "kodPocztowy", "00-001" }, { "poczta", "Warszawa" }, { "ulica", "Prosta" },
			{ "nrDomu", "1" }, { "rodzajBeneficjenta", "P" } };
		for (String[] d : dane)
			DaneGlobalne.parametryPrac.ustawParametr(d[0], d[1]);
	}

	/** Wysyła dokument z pliku jak "Wyślij z podpisem PFRON" i zwraca komunikat po wysłaniu. */
	private static String wyslij(final CLWniosekAbstrakcyjny wniosek, final String plik, final boolean zZalacznikami) throws Exception
	{
		// A non-null plik replaces the document's DOM with the file's content; null sends wniosek
		// as already filled in, as with biezacyWniosek. The checked exception from reading is
		// wrapped because the lambda cannot throw it.
		SrodowiskoProgramu.wykonaj(() -> {
			try {
				if (plik != null)
					wniosek.ustawDOM(PomocnikDOM.wczytajPlik(plik));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			PomocnikWniosku.WyslijWniosek(wniosek, DaneGlobalne.cc.strony, zZalacznikami, true, DaneGlobalne.rodzajPodpisuPFRON);
		});
		// The reply is read after wykonaj returns and must contain "Numer potwierdzenia";
		// otherwise the test fails with the reply, or null, as its message.
		String komunikat = SrodowiskoProgramu.odpowiedzNaWyslanie();
		assertTrue(komunikat, komunikat != null && komunikat.contains("Numer potwierdzenia"));
		return komunikat;
	}

	/** Rekord indeksu niewysłanego dokumentu o podanym nadrzędnym i typie. */
	private static DaneIndeksowe potomek(final String idNad, final int typ)
	{
		// The callback returns true for every record and stores each match in w[0], so if several
		// records match, the last one visited is returned. A single-element array is used because
		// the lambda cannot assign a local; null means no match.
		final DaneIndeksowe[] w = new DaneIndeksowe[1];
		PomocnikIndeksowania.dajInstancje().znajdzPlik(di -> {
			if (idNad.equals(di.dajIdDokumentuNad()) && di.dajTyp() == typ && di.dajDateWyslania() == null)
				w[0] = di;
			return true;
		});
		return w[0];
	}

	/** Korekta w katalogu robocze, bez daty wysłania i bez stanu wysyłania. */
	private static Document sprawdzRobocza(DaneIndeksowe kor) throws Exception
	{
		assertNotNull(kor);
		assertNull(kor.dajDateWyslania());
		// The record's file must sit directly in a folder named robocze.
		assertEquals("robocze", new File(kor.dajPlik()).getParentFile().getName());
		Document doc = PomocnikDOM.wczytajPlik(kor.dajPlik());
		assertEquals("", PomocnikDOM.dajWartosc(doc, "/wniosek/@stanWyslania"));
		return doc;
	}

	@Test
	public void korektaInfDZZalacznikamiJestRoboczaIDajeSieWyslac() throws Exception
	{
		// Documents are moved to robocze and reindexed on the event thread via invokeAndWait. The
		// test then waits until exactly three test records are indexed before sending DOKUMENTY[0]
		// with its attachments.
		SrodowiskoProgramu.dokumentyDoRoboczego();
		javax.swing.SwingUtilities.invokeAndWait(() -> PomocnikIndeksowania.dajInstancje().przeindeksowanie());
		assertTrue(SrodowiskoProgramu.czekaj(() -> SrodowiskoProgramu.rekordyTestowe().size() == 3));
		File robocze = new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + SrodowiskoProgramu.DOKUMENTY[0]);
		wyslij(new WniosekINFD(), robocze.getPath(), true);

		// "Utwórz korektę" na liście INF-D, potem na liście korekt dla wysłanej korekty
		DaneIndeksowe kor = korektaInfD(new File(SrodowiskoProgramu.katalogGlowny, "wyslane/06-2005/" + SrodowiskoProgramu.DOKUMENTY[0]).getPath(), "TEST-INFD-1");
		wyslij(new WniosekINFD(), kor.dajPlik(), true);
		assertNotNull(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(kor.dajIdDokumentu()).dajDateWyslania());
		// korektaInfD always searches children of "TEST-INFD-1" whatever id it is given. This
		// second call finds the new correction only because the first one now has a send date and
		// potomek skips dated records.
		korektaInfD(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(kor.dajIdDokumentu()).dajPlik(), kor.dajIdDokumentu());
	}

	/** Wszystkie załączniki, "Kopiuj do korekty", "Zapisz": korekta robocza z dwoma załącznikami rodzaju K. */
	private static DaneIndeksowe korektaInfD(final String plik, final String id) throws Exception
	{
		// Builds the attachment list for the document, then Odśwież, Zaznacz, Kopiuj and finally
		// the Zapisz button, all in one event-thread task.
		SrodowiskoProgramu.wykonaj(() -> {
			KgDokWidokWyborZalacznikowInfDDoKorekty lista = new KgDokWidokWyborZalacznikowInfDDoKorekty(plik, id);
			lista.ustawParametryWejsciowe(() -> id);
			DaneGlobalne.cc.dodaj(lista);
			DaneGlobalne.eh.inicjalizacjaKlasy();
			lista.dajBtOdswiez().doClick();
			lista.dajBtZaznacz().doClick();
			lista.dajBtKopiuj().doClick();
			DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), ActionEvent.ACTION_PERFORMED, "Zapisz"));
		});
		assertTrue(SrodowiskoProgramu.czekaj(() -> potomek("TEST-INFD-1", WniosekINFD.dajTypKorekty()) != null));
		DaneIndeksowe kor = potomek("TEST-INFD-1", WniosekINFD.dajTypKorekty());
		sprawdzRobocza(kor);
		int zalaczniki = 0;
		// Counts index records whose parent is the new correction; each must be of kind K, and
		// there must be exactly two.
		for (DaneIndeksowe di : KatalogTestowy.indeks())
			if (kor.dajIdDokumentu().equals(di.dajIdDokumentuNad())) {
				zalaczniki++;
				assertEquals("K", PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), DOK + "/tresc/daneInformacji/@rodzajInformacji"));
			}
		assertEquals(2, zalaczniki);
		return kor;
	}

	/**
	 * Depth-first search for the first JTable. When a child container holds one, the search is run
	 * on it again to return that table; null if none.
	 */
	private static JTable tabela(Container c)
	{
		for (Component k : c.getComponents()) {
			if (k instanceof JTable)
				return (JTable) k;
			if (k instanceof Container && tabela((Container) k) != null)
				return tabela((Container) k);
		}
		return null;
	}

	@Test
	public void korektaInfDRZListyJestRobocza() throws Exception
	{
		// wysłany INFD-R za 2010 (jak "Wyślij z podpisem PFRON" formularza)
		final String[] id = new String[1];
		// A new INF-D-R form for 12-2010 is saved and given an id if it had none. The id is read
		// back so that the correction can later be found by parent.
		SrodowiskoProgramu.wykonaj(() -> {
			new KgDokFormularzInfDR(3, "Z");
			Hashtable h = new Hashtable();
			h.put(DOK + "/tresc/daneInformacji/@okresSprawozdawczy", "12-2010");
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
			DaneGlobalne.biezacyWniosek.zachowajWniosek();
			DaneGlobalne.biezacyWniosek.poZachowaniu();
			PomocnikDOM.ustawIdJezeliPotrzeba(DaneGlobalne.biezacyWniosek.dajWniosekDOM());
			id[0] = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), DOK + "/@idDokumentuTemp");
		});
		assertTrue(SrodowiskoProgramu.czekaj(() -> id[0] != null));
		// Sent without attachments, using the form's current document rather than a file.
		wyslij(DaneGlobalne.biezacyWniosek, null, false);

		// lista INFD-R: wysłane za 2010, "Utwórz korektę", podwiązana (TAK), "Odłóż do edycji"
		final KgDokWidokListaInfDR lista = new KgDokWidokListaInfDR();
		// Filters the list to 2010 with state "1" and selects row 0, which must be the document
		// just sent. "Utwórz korektę" then asks whether to link the correction, and the test
		// answers "Tak".
		SrodowiskoProgramu.wykonaj(() -> {
			DaneGlobalne.cc.dodaj(lista);
			DaneGlobalne.eh.inicjalizacjaKlasy();
			lista.dajRokStart().ustawWartosc("2010");
			lista.dajRokStop().ustawWartosc("2010");
			lista.dajStanWniosku().ustawWartosc("1");
			lista.znajdzWnioski();
			tabela(lista).setRowSelectionInterval(0, 0);
			SrodowiskoProgramu.znajdzPrzycisk(lista, "Utwórz korektę").doClick();
		});
		SrodowiskoProgramu.nacisnijWDialogu("Tak");
		assertTrue(SrodowiskoProgramu.czekaj(() -> DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzInfDR));
		// jak "Odłóż do edycji" (na ostatniej stronie formularza)
		SrodowiskoProgramu.wykonaj(() -> {
			DaneGlobalne.biezacyWniosek.zachowajWniosek();
			DaneGlobalne.biezacyWniosek.poZachowaniu();
			PomocnikDOM.ustawIdJezeliPotrzeba(DaneGlobalne.biezacyWniosek.dajWniosekDOM());
			DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
		});
		assertTrue(SrodowiskoProgramu.czekaj(() -> potomek(id[0], 18) != null));
		sprawdzRobocza(potomek(id[0], 18));
	}

	@Test
	public void korektaRoboczegoInfDRNaLiscieZapamietujeEkranRaz() throws Exception
	{
		// pełne dane pracodawcy: korekta niepodwiązana otwiera nowy formularz
		String[][] dane = { { "pkd", "1234A" }, { "wojewodztwo", "14" }, { "miejscowosc", "Warszawa" }, { "kodAdresu", "1465011" },
			{ "formaPrawna", "1" } };
		for (String[] d : dane)
			DaneGlobalne.parametryPrac.ustawParametr(d[0], d[1]);
		// roboczy INFD-R za 2011 (jak "Odłóż do edycji")
		final String[] id = new String[1];
		// A working INF-D-R for 12-2011 is saved as in "Odłóż do edycji". The test waits until the
		// index knows its id, so the list search can find it.
		SrodowiskoProgramu.wykonaj(() -> {
			new KgDokFormularzInfDR(3, "Z");
			Hashtable h = new Hashtable();
			h.put(DOK + "/tresc/daneInformacji/@okresSprawozdawczy", "12-2011");
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
			DaneGlobalne.biezacyWniosek.zachowajWniosek();
			DaneGlobalne.biezacyWniosek.poZachowaniu();
			PomocnikDOM.ustawIdJezeliPotrzeba(DaneGlobalne.biezacyWniosek.dajWniosekDOM());
			DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
			id[0] = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), DOK + "/@idDokumentuTemp");
		});
		assertTrue(SrodowiskoProgramu.czekaj(() -> id[0] != null && PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id[0]) != null));

		// lista INFD-R: robocze za 2011, "Utwórz korektę" (korekta niepodwiązana), w formularzu "Anuluj"
		final KgDokWidokListaInfDR lista = new KgDokWidokListaInfDR();
		SrodowiskoProgramu.wykonaj(() -> {
			// Clearing stos first means the final isEmpty check reflects only what was pushed from
			// this list onward.
			DaneGlobalne.stos.clear();
			DaneGlobalne.cc.dodaj(lista);
			DaneGlobalne.eh.inicjalizacjaKlasy();
			lista.dajRokStart().ustawWartosc("2011");
			lista.dajRokStop().ustawWartosc("2011");
			lista.dajStanWniosku().ustawWartosc("0");
			lista.znajdzWnioski();
			tabela(lista).setRowSelectionInterval(0, 0);
			SrodowiskoProgramu.znajdzPrzycisk(lista, "Utwórz korektę").doClick();
		});
		// The dialog must say the correction is unlinked ("niepodwiązana"). After anuluj in the
		// form, the list must be current again and stos empty, showing the list was stored once
		// and consumed by that one return.
		String tekst = SrodowiskoProgramu.nacisnijWDialogu("OK");
		assertTrue(tekst, tekst != null && tekst.contains("niepodwiązana"));
		assertTrue(SrodowiskoProgramu.czekaj(() -> DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzInfDR));
		SrodowiskoProgramu.wykonaj(() -> DaneGlobalne.eh.anuluj());
		assertTrue(SrodowiskoProgramu.czekaj(() -> DaneGlobalne.dajBiezacyEkran() == lista));
		// lista zapamiętana raz: po powrocie do niej nic nie zostaje do kolejnego powrotu
		assertTrue(SrodowiskoProgramu.czekaj(() -> DaneGlobalne.stos.isEmpty()));
	}

	@Test
	public void korektaWyslanegoWnUJestRobocza() throws Exception
	{
		// wysłany WN-U za 11-2008: plik wysłanego ma stan "przesylanie", przy którym nie wysyła się dokumentu
		final String[] id = new String[1];
		SrodowiskoProgramu.wykonaj(() -> {
			new KgDokFormularzWnU(2);
			Hashtable h = new Hashtable();
			h.put(DOK + "/tresc/daneInformacji/@okresSprawozdawczy", "11-2008");
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
			// Period 11-2008 is set both in the form and as poprzedniOkres before saving and
			// sending with attachments.
			DaneGlobalne.poprzedniOkres = "11-2008";
			DaneGlobalne.biezacyWniosek.zachowajWniosek();
			DaneGlobalne.biezacyWniosek.poZachowaniu();
			id[0] = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), DOK + "/@idDokumentuTemp");
		});
		assertTrue(SrodowiskoProgramu.czekaj(() -> id[0] != null));
		wyslij(DaneGlobalne.biezacyWniosek, null, true);
		// An INF-U-P attachment under the sent WN-U is written directly through KatalogTestowy, so
		// the correction list has an attachment to copy.
		KatalogTestowy.zapisz(new WniosekINFUP(), KatalogTestowy.dokument("ZAL-WNU-KOR", 30, 1, id[0], "11-2008", "1", "44051401359"));

		// "Utwórz korektę" (podwiązana) na liście WN-U: "Kopiuj do korekty", "Zapisz"
		final String plik = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id[0]).dajPlik();
		SrodowiskoProgramu.wykonaj(() -> {
			KgDokWidokWyborZalacznikowWnUDoKorekty lista = new KgDokWidokWyborZalacznikowWnUDoKorekty(plik, id[0]);
			lista.ustawParametryWejsciowe(() -> id[0]);
			DaneGlobalne.cc.dodaj(lista);
			DaneGlobalne.eh.inicjalizacjaKlasy();
			lista.dajBtOdswiez().doClick();
			lista.dajBtZaznacz().doClick();
			lista.dajBtKopiuj().doClick();
			DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), ActionEvent.ACTION_PERFORMED, "Zapisz"));
		});
		// The correction is found as the unsent record of type 32 under the sent WN-U and must be
		// a working copy.
		assertTrue(SrodowiskoProgramu.czekaj(() -> potomek(id[0], 32) != null));
		sprawdzRobocza(potomek(id[0], 32));
	}
}
