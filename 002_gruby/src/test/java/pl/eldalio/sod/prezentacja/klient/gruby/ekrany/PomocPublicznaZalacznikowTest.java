/*
 * Tests attachments whose part B lists public-aid rows, all in one running program that gets its
 * employer data once in setup. Most tests build forms on the event thread. A screen constructor
 * makes the form current, and ustaw fills fields by XPath. zachowaj stores the form without
 * validation windows and returns its id, and an attachment-list screen that gets that id through
 * IParametry adds the attachment. Values read on the event thread come back in one-element arrays
 * and are asserted afterwards; naEdt also waits until the action has finished. Depending on the
 * test, the result is sent to the stub server, printed to a PDF read with pdftotext, checked by
 * page validation or written as an RTF report, and then its text is checked.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.KatalogTestowy;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLInfoppPanel2;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwota;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanel2;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanelPomocInfopr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLTakNieNieDotyczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWielkoscPodmiotuInfopp;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLWprowadzFolder;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuINFU;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;
import pl.eldalio.sod.zastepczy.SerwerSOD;

/**
 * Załączniki z wierszami pomocy publicznej (część B): WN-U-G z INF-oPdM wysłany do serwera zastępczego
 * (schemat infopdm_ws.xsd) i wydrukowany do pliku z wierszem pomocy i okresem wniosku nadrzędnego; INF-oPdR
 * z kwotą WN-U-G rozpisaną na wiersze groszowe;
 * INF-oPP: wielkość pracodawcy z danych pracodawcy, nowy za 2009 we wzorze 3 z datą utworzenia z danych pracodawcy
 * (pusta zgłaszana), edycja wersji 1 z wierszem X306/2009 zapisuje wzór 3 z polami 3b i 3c bez utraty pól i daje
 * podgląd; nowe INF-OPP i INF-OPR z wysłanego INF-oPR bez pozycji z innego roku; raport INF-U-P.
 */
public class PomocPublicznaZalacznikowTest
{
	/**
	 * T is the prefix of the form content; P is the prefix for attributes of the first row in the
	 * part B public-aid list.
	 */
	private static final String T = "/wniosek/pytanie/parametry/dokument/tresc/";
	private static final String P = T + "czescB/listaPomocyPublicznej/pomocPubliczna[1]/@";

	@BeforeClass
	public static void przygotuj() throws Exception
	{
		SrodowiskoProgramu.uruchom();
		SrodowiskoProgramu.zaloguj();
		// Employer parameters that new forms copy; the INF-oPP tests expect wielkoscPracodawcy 1
		// to show as mikroprzedsiębiorstwo and dataRejestracji to appear as the creation date
		// 2000-01-03.
		String[][] dane = { { "nrWRejestrzePfron", "12A3456B7" }, { "regon", "123456785" }, { "nip", "1234563218" },
			{ "pkd", "1234Z" }, { "skroconaNazwaPracodawcy", "Zakład" }, { "wojewodztwo", "10" }, { "miejscowosc", "Łódź" },
			{ "kodPocztowy", "90-001" }, { "poczta", "Łódź" }, { "nrDomu", "1" }, { "kodAdresu", "1" }, { "formaPrawna", "1" },
			{ "rodzajBeneficjenta", "P" }, { "wielkoscPracodawcy", "1" }, { "dataRejestracji", "2000-01-03" } };
		for (String[] d : dane)
			DaneGlobalne.parametryPrac.ustawParametr(d[0], d[1]);
	}

	private static void ustaw(String[][] wartosci)
	{
		// A raw Hashtable, because ustawWartosci takes one; a repeated XPath keeps only its last
		// value.
		Hashtable h = new Hashtable();
		for (String[] w : wartosci)
			h.put(w[0], w[1]);
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
	}

	/** Zapisuje bieżący wniosek tak jak "Zapisz" (bez okien walidacji) i zwraca jego id. */
	private static String zachowaj()
	{
		// Works on whatever form is current, so callers must create or open that form first, on
		// the event thread.
		CLWniosekAbstrakcyjny w = DaneGlobalne.biezacyWniosek;
		w.zachowajWniosek();
		w.poZachowaniu();
		// An id is set only when the document has none; the returned idDokumentuTemp is what the
		// list screens and the server folders use.
		PomocnikDOM.ustawIdJezeliPotrzeba(w.dajWniosekDOM());
		return PomocnikDOM.dajWartosc(w.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
	}

	@Test
	public void wnugZInfOPdMWierszPomocyWyslanyIWydrukowany() throws Exception
	{
		final String[] id = new String[1];
		final String[] okresNaEkranie = new String[1];
		final boolean[] pole3bWidoczne = new boolean[1];
		final CLWniosekAbstrakcyjny[] wnug = new CLWniosekAbstrakcyjny[1];
		SrodowiskoProgramu.wykonaj(() -> {
			// The version number is looked up for period 03-2010, the same period the next line
			// sets.
			new KgDokFormularzWnUG(PomocnikWniosku.dajNumerWersji(63, "Z", "03-2010"));
			ustaw(new String[][] { { T + "daneInformacji/@okresSprawozdawczy", "03-2010" } });
			DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
			ustaw(new String[][] { { T + "pomocDeMinimis/@nieOtrzymal", "T" }, { T + "pomocPubliczna/@kwota", "50,00" },
				{ T + "kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", "1" } });
			wnug[0] = DaneGlobalne.biezacyWniosek;
			id[0] = zachowaj();
			// Saved to robocze so that the list screen, given this id through IParametry, attaches
			// INF-oPdM to this WN-U-G.
			wnug[0].zapiszWniosek(false, false);

			// "Dodaj INF-oPdM" na liście załączników, wiersz pomocy w części B
			KgDokWidokListaZalacznikowWnUG lista = new KgDokWidokListaZalacznikowWnUG(3, 63);
			lista.ustawParametryWejsciowe(new IParametry() {
				public Object dajParametry()
				{
					return id[0];
				}
			});
			DaneGlobalne.cc.dodaj(lista);
			DaneGlobalne.eh.inicjalizacjaKlasy();
			SrodowiskoProgramu.znajdzPrzycisk(lista, "Dodaj INF-oPdM").doClick();
			String p = T + "czescB/listaPomocyPublicznej/pomocPubliczna[1]/@";
			// Visits every control on the pages, records the period the attachment shows, and
			// checks whether the right edge of field 3b, in the first page's coordinates, lies at
			// or left of the vertical scroll bar.
			PomocnikWniosku.przechodzenieKontrolek(iw -> {
				if (iw instanceof CLOkresSprawozdawczy)
					okresNaEkranie[0] = ((CLOkresSprawozdawczy) iw).dajWartosc();
				// pole 3b wiersza pomocy mieści się na stronie (przed suwakiem)
				if (iw instanceof IWartoscPola && (p + "podstawaPrawnaB").equals(((IWartoscPola) iw).dajXpath()))
					pole3bWidoczne[0] = SwingUtilities.convertPoint((Component) iw, ((Component) iw).getWidth(), 0,
						DaneGlobalne.cc.strony[0]).x <= DaneGlobalne.cc.strony[0].suwakPionowy.getX();
			}, DaneGlobalne.cc.strony);
			// Fills the first aid row; the print is later expected to join 3a and 3b as "art. 26a
			// ust. 1".
			ustaw(new String[][] { { T + "daneInformacji/@dataWypelnienia", "2010-04-06" }, { p + "dzienUdzielenia", "2010-03-10" },
				{ p + "podmiotUdzielajacy", "Starosta Helski" }, { p + "podstawaPrawna", "art. 26a" }, { p + "podstawaPrawnaB", "ust. 1" },
				{ p + "forma", "A1" }, { p + "przeznaczenie", "a1" } });
			// Saves the attachment, now the current form, before the parent WN-U-G is sent.
			zachowaj();

			// "Wyślij z podpisem" widoku WN-U-G
			PomocnikWniosku.WyslijWniosek(wnug[0], DaneGlobalne.cc.strony, true, true, DaneGlobalne.rodzajPodpisuPFRON);
		});
		String komunikat = SrodowiskoProgramu.odpowiedzNaWyslanie();
		assertEquals("03-2010", okresNaEkranie[0]);
		assertTrue(pole3bWidoczne[0]);
		assertNotNull(komunikat);
		assertTrue(komunikat, komunikat.contains("Numer potwierdzenia"));
		String[] naSerwerze = new File(SrodowiskoProgramu.serwer.dajKatalog(), "dokumenty/"
			+ SerwerSOD.dajIdPracodawcy(SrodowiskoProgramu.LOGIN) + "/" + id[0]).list();
		java.util.Arrays.sort(naSerwerze);
		// After sorting, the first name must be the INF-oPdM file; the array text is the failure
		// message.
		assertTrue(java.util.Arrays.toString(naSerwerze), naSerwerze[0].startsWith("infopdm_"));

		// "Drukuj do pliku" na liście WN-U-G
		SrodowiskoProgramu.wykonaj(() -> PomocnikWydrukow.przygotowanieWydrukow(id[0], false, false));
		assertTrue(SrodowiskoProgramu.czekaj(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof CLWprowadzFolder && SrodowiskoProgramu.gotowe(w)) {
					((JTextField) znajdz(w, JTextField.class)).setText("POMOC");
					SrodowiskoProgramu.znajdzPrzycisk(w, "OK").doClick();
					return true;
				}
			return false;
		}));
		File katalog = new File(SrodowiskoProgramu.katalogGlowny, "wydruki/POMOC");
		final String[] t = new String[1];
		// Polls until the folder holds a file that pdftotext can read; while it exits nonzero,
		// tekstPdf gives null and polling goes on, and the assignment keeps the text from the
		// attempt that worked.
		assertTrue(SrodowiskoProgramu.czekaj(() -> katalog.list() != null && katalog.list().length > 0
			&& (t[0] = tekstPdf(new File(katalog, katalog.list()[0]))) != null));
		String tekst = t[0];
		assertTrue(tekst, tekst.contains("Starosta Helski"));
		assertTrue(tekst, tekst.contains("art. 26a ust. 1"));
		// The print must carry the parent's period and form version.
		assertTrue(tekst, tekst.contains("Okres sprawozdawczy: 03-2010, wersja formularza: 1"));
	}

	@Test
	public void infOpdrWierszeSumujaSieDoKwotyWnUG() throws Exception
	{
		// kwota pomocy WN-U-G 0,30 rozpisana w INF-oPdR na wiersze 0,10 i 0,20: bez błędu sumy przy "Zapisz"
		final String[] bledy = new String[1];
		naEdt(() -> {
			new KgDokFormularzWnUG(PomocnikWniosku.dajNumerWersji(63, "Z", "03-2010"));
			ustaw(new String[][] { { T + "daneInformacji/@okresSprawozdawczy", "03-2010" } });
			DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
			// Example: rows 0,10 + 0,20 must match this amount of 0,30.
			ustaw(new String[][] { { T + "pomocDeMinimis/@nieOtrzymal", "T" }, { T + "pomocPubliczna/@kwota", "0,30" } });
			CLWniosekAbstrakcyjny wnug = DaneGlobalne.biezacyWniosek;
			final String id = zachowaj();
			wnug.zapiszWniosek(false, false);
			KgDokWidokListaZalacznikowWnUG lista = new KgDokWidokListaZalacznikowWnUG(3, 63);
			lista.ustawParametryWejsciowe(new IParametry() {
				public Object dajParametry()
				{
					return id;
				}
			});
			DaneGlobalne.cc.dodaj(lista);
			DaneGlobalne.eh.inicjalizacjaKlasy();
			SrodowiskoProgramu.znajdzPrzycisk(lista, "Dodaj INF-oPdR").doClick();
			// The first-page "Dodaj" adds a second aid row, so pomocPubliczna[2] exists before it
			// is filled.
			SrodowiskoProgramu.znajdzPrzycisk(DaneGlobalne.cc.strony[0], "Dodaj").doClick();
			String p = T + "czescB/listaPomocyPublicznej/pomocPubliczna[";
			ustaw(new String[][] { { p + "1]/@wartoscBruttoZl", "0,10" }, { p + "2]/@wartoscBruttoZl", "0,20" } });
			// Validates the first page directly, as "Zapisz" would, and keeps the error text for
			// the assert outside.
			bledy[0] = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], DaneGlobalne.daneWniosku).toString();
		});
		assertTrue(bledy[0], !bledy[0].contains("Suma pomocy"));
	}

	@Test
	public void wnug1ZKwotamiWyslanyBezZalacznikow() throws Exception
	{
		// WN-U-G we wzorze 1 (12-2008) nie ma pozycji pomocy publicznej ani załączników INF-oPdM: wypełnione kwoty
		// formularza, "Wyślij z podpisem PFRON" widoku wysyła go bez żądania załącznika
		SrodowiskoProgramu.wykonaj(() -> {
			new KgDokFormularzWnUG(PomocnikWniosku.dajNumerWersji(63, "Z", "12-2008"));
			ustaw(new String[][] { { T + "daneInformacji/@okresSprawozdawczy", "12-2008" } });
			DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
			ustaw(new String[][] { { T + "pomocDeMinimis/@nieOtrzymal", "T" } });
			// Puts 50,00 in every editable amount field; amount fields that are not editable are
			// left alone.
			PomocnikWniosku.przechodzenieKontrolek(iw -> {
				if (iw instanceof CLKwota && ((CLKwota) iw).isEditable())
					((CLKwota) iw).ustawWartosc("50,00");
			}, DaneGlobalne.cc.strony);
			zachowaj();
			// Opens the view screen over the saved DOM and clicks the send button by its exact
			// HTML label in the main window.
			new KgDokWidokWnUG(DaneGlobalne.biezacyWniosek.dajWniosekDOM());
			DaneGlobalne.eh.inicjalizacjaKlasy();
			SrodowiskoProgramu.znajdzPrzycisk(SrodowiskoProgramu.okno, "<html><center>Wyślij z podpisem PFRON</center></html>").doClick();
		});
		String komunikat;
		// Answer dialogs mentioning "dokument pdf" are passed over until another message arrives
		// or the result is null.
		do // okno wydruku z innego testu
			komunikat = SrodowiskoProgramu.odpowiedzNaWyslanie();
		while (komunikat != null && komunikat.contains("dokument pdf"));
		assertTrue(komunikat, komunikat.contains("Numer potwierdzenia"));
	}

	/** Akcja w wątku zdarzeń; czeka na jej koniec. */
	private static void naEdt(Runnable akcja) throws Exception
	{
		// The flag turns true only after the action returns, so if the action throws, czekaj runs
		// out and the assert fails.
		final boolean[] koniec = new boolean[1];
		SrodowiskoProgramu.wykonaj(() -> {
			akcja.run();
			koniec[0] = true;
		});
		assertTrue(SrodowiskoProgramu.czekaj(() -> koniec[0]));
	}

	/** Zapisany WN-D (wersja 4) z oświadczeniem o otrzymanej pomocy; lista załączników: "Dodaj INF-OPP". Daje id WN-D. */
	private static String dodajInfOpp(String okres)
	{
		// Not wrapped in wykonaj, so callers must already be on the event thread (naEdt or
		// wykonaj).
		new KgDokFormularzWnD4();
		ustaw(new String[][] { { T + "daneInformacji/@okresSprawozdawczy", okres }, { T + "oswiadczenie/@zalaczaInfoOOtrzymanejPomocy", "T" },
			{ T + "oswiadczenie/@zalaczaInfoONieotrzymanejPomocy", "N" } });
		DaneGlobalne.poprzedniOkres = okres;
		CLWniosekAbstrakcyjny wnd4 = DaneGlobalne.biezacyWniosek;
		final String id = zachowaj();
		wnd4.zapiszWniosek(false, false);
		KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(4, 8);
		lista.ustawParametryWejsciowe(new IParametry() {
			public Object dajParametry()
			{
				return id;
			}
		});
		DaneGlobalne.cc.dodaj(lista);
		DaneGlobalne.eh.inicjalizacjaKlasy();
		// Clicking the INF-OPP button opens that form as the current one, unless the program
		// refuses it, as in the PKD test.
		lista.dajBtDodajInfOPP().doClick();
		return id;
	}

	@Test
	public void infoppWielkoscMikroZDanychPracodawcy() throws Exception
	{
		final String[] wybrana = new String[1];
		naEdt(() -> {
			dodajInfOpp("03-2011");
			PomocnikWniosku.przechodzenieKontrolek(iw -> {
				// Records the label of the selected radio button in the size control.
				if (iw instanceof CLWielkoscPodmiotuInfopp)
					wybrana[0] = PomocnikRadio.dajWybranyId((CLWielkoscPodmiotuInfopp) iw).getText();
			}, DaneGlobalne.cc.strony);
		});
		assertEquals("mikroprzedsiębiorstwo", wybrana[0]);
	}

	@Test
	public void infoppOdrzuconyDlaPkdRolnictwa() throws Exception
	{
		// PKD z sektora rolnictwa (słownik PKDSektoryWnug): zamiast INF-oPP należy dołączyć INF-oPR
		DaneGlobalne.parametryPrac.ustawParametr("pkd", "0111Z");
		try {
			SrodowiskoProgramu.wykonaj(() -> dodajInfOpp("04-2011"));
			// The refusal dialog must name INF-oPR; the list screen then stays current, and its
			// INF-OPR button must open the INF-oPR form.
			String tekst = SrodowiskoProgramu.nacisnijWDialogu("OK");
			assertTrue(tekst, tekst != null && tekst.contains("INF-oPR"));
			assertTrue(SrodowiskoProgramu.czekaj(() -> DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokListaZalacznikowInfD));
			// INF-oPR daje się dodać
			SrodowiskoProgramu.wykonaj(() -> SrodowiskoProgramu.znajdzPrzycisk((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran(), "Dodaj INF-OPR").doClick());
			assertTrue(SrodowiskoProgramu.czekaj(() -> DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPR));
		} finally {
			DaneGlobalne.parametryPrac.ustawParametr("pkd", "1234Z");
		}
	}

	@Test
	public void infoppNowyMaDateUtworzeniaZDanychPracodawcyIWzor3() throws Exception
	{
		final String[] stan = new String[4];
		naEdt(() -> {
			dodajInfOpp("06-2009");
			// Read before the date is cleared: a new 06-2009 attachment should copy 2000-01-03
			// from dataRejestracji and use pattern 3.
			stan[0] = SrodowiskoProgramu.wartoscPola(T + "kartaPracodawcy/daneEwidencyjne/@dataUtworzenia");
			stan[1] = SrodowiskoProgramu.wartoscPola("/wniosek/pytanie/parametry/dokument/@wersjaTypu");
			stan[2] = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], DaneGlobalne.daneWniosku).toString();
			// data utworzenia usunięta: reguła wzoru 3 zgłasza błąd przy "Zapisz"
			ustaw(new String[][] { { T + "kartaPracodawcy/daneEwidencyjne/@dataUtworzenia", "" } });
			stan[3] = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], DaneGlobalne.daneWniosku).toString();
		});
		assertEquals("2000-01-03", stan[0]);
		assertEquals("3", stan[1]);
		assertTrue(stan[2], !stan[2].contains("Data utworzenia"));
		assertTrue(stan[3], stan[3].contains("Data utworzenia"));
	}

	@Test
	public void infoppWersji1PoEdycjiZachowujeKosztyIDate() throws Exception
	{
		final String[] plik = new String[1];
		final String[] wersjaNowego = new String[1];
		final boolean[] podglad = new boolean[1];
		final String[] pole3b = new String[1];
		naEdt(() -> {
			dodajInfOpp("05-2009");
			ustaw(new String[][] { { T + "czescB/@wartoscKosztowInwestycje", "20000,00" }, { T + "czescB/@dataRozpoczecia", "2009-03-02" } });
			CLWniosekAbstrakcyjny infopp = DaneGlobalne.biezacyWniosek;
			zachowaj();
			// The version is read before being forced to 1 below, so wersjaNowego shows what a new
			// form gets.
			wersjaNowego[0] = PomocnikDOM.dajWartosc(infopp.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
			// plik zapisany wcześniej we wzorze 1 (jak za 2009 dawała dawna lista wersji)
			PomocnikDOM.ustawWartosc(infopp.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "1");
			// wiersz pomocy X306/2009 bez pól 3b i 3c (wzór 1 ich nie ma)
			for (String[] a : new String[][] { { "dzienUdzielenia", "2009-05-04" }, { "podmiotUdzielajacy", "PFRON" }, { "numer", "X306/2009" },
				{ "podstawaPrawna", "art. 26a" }, { "forma", "A1" }, { "wartoscBruttoZl", "100,00" }, { "przeznaczenie", "a12" } })
				PomocnikWniosku.utworzLubUstaw(infopp.dajWniosekDOM(), P + a[0], a[1]);
			// The altered document is written where the list finds it, as a saved version-1 file
			// that has a row without 3b and 3c.
			KatalogTestowy.zapisz(new WniosekINFOPP(), infopp.dajWniosekDOM());
			// "Edycja" zapisanego załącznika na liście i ponowny zapis
			AbsKgDokWidokPodgladListaZalacznikowInfD lista = (AbsKgDokWidokPodgladListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran();
			// The search is run and the first row selected; its file path is kept so the saved
			// result can be read after editing.
			lista.znajdzWnioski(0);
			lista.tabela.zaznaczWierszNr(0);
			plik[0] = lista.tabela.dajWybranyWiersz().plik;
			SrodowiskoProgramu.znajdzPrzycisk(lista, "Edycja").doClick();
			// Read right after "Edycja": the converted form is expected to fill 3b with "Art. 26
			// a-c" even though the stored row had none.
			pole3b[0] = SrodowiskoProgramu.wartoscPola(P + "podstawaPrawnaB");
			zachowaj();
			// "Szczegóły" zapisanego we wzorze 3
			lista = (AbsKgDokWidokPodgladListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran();
			lista.znajdzWnioski(0);
			lista.tabela.zaznaczWierszNr(0);
			SrodowiskoProgramu.znajdzPrzycisk(lista, "Szczegóły").doClick();
			// Passes only when "Szczegóły" opened the OPP view screen and not the OPP form screen.
			podglad[0] = DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP
				&& !(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP);
		});
		assertEquals("3", wersjaNowego[0]);
		assertTrue(podglad[0]);
		String zapisany = new String(Files.readAllBytes(new File(plik[0]).toPath()), StandardCharsets.UTF_8);
		assertTrue(zapisany, zapisany.contains("wersjaTypu=\"3\""));
		assertTrue(zapisany, zapisany.contains("wartoscKosztowInwestycje=\"20000,00\""));
		assertTrue(zapisany, zapisany.contains("dataRozpoczecia=\"2009-03-02\""));
		assertEquals("Art. 26 a-c", pole3b[0]);
		assertTrue(zapisany, zapisany.contains("podstawaPrawnaB=\"Art. 26 a-c\""));
		// The saved file must keep the earlier cost and date fields and gain both 3b and 3c.
		assertTrue(zapisany, zapisany.contains("podstawaPrawnaC=\"ROZPORZĄDZENIE MINISTRA PRACY"));
	}

	/** Dzień udzielenia i kwota brutto wierszy 1-3 listy pomocy bieżącego formularza. */
	private static String wierszePomocy()
	{
		StringBuilder w = new StringBuilder();
		// Reads rows 1 to 3; a missing row gives "null" for both fields, so "null null" at the end
		// means row 3 is empty.
		for (int i = 1; i <= 3; i++)
			w.append(SrodowiskoProgramu.wartoscPola(T + "czescB/listaPomocyPublicznej/pomocPubliczna[" + i + "]/@dzienUdzielenia")).append(' ')
				.append(SrodowiskoProgramu.wartoscPola(T + "czescB/listaPomocyPublicznej/pomocPubliczna[" + i + "]/@wartoscBruttoZl")).append(' ');
		return w.toString().trim();
	}

	@Test
	public void nowyInfOppIInfOprZWyslanegoInfOprBezPozycjiInnegoRoku() throws Exception
	{
		// ostatni wysłany INF-oPR ma pozycję z roku innego niż okres WN-D: nowe INF-OPP i INF-OPR kopiują tylko
		// pozycje z roku okresu, od pierwszego wiersza; w INF-OPR błąd daty spoza roku znika po "Usuń" wiersza
		File wyslany = new File(SrodowiskoProgramu.katalogGlowny, "wyslane/12-2099/infopr_T-INFOPR_.xml");
		wyslany.getParentFile().mkdirs();
		String w = "<pomocPubliczna dzienUdzielenia=\"%s\" podstawaPrawna=\"art. 1\" forma=\"A1\" wartoscBruttoZl=\"%s\" przeznaczenie=\"a1\"/>";
		Files.write(wyslany.toPath(), ("<wniosek><pytanie><parametry><dokument idTypu=\"100\" wersjaTypu=\"1\"><tresc><czescB><listaPomocyPublicznej>"
			+ String.format(w, "2024-05-06", "100,00") + String.format(w, "2025-02-03", "200,00") + String.format(w, "2025-03-04", "300,00")
			+ "</listaPomocyPublicznej></czescB></tresc></dokument></parametry></pytanie></wniosek>").getBytes(StandardCharsets.UTF_8));
		final String[] stan = new String[4];
		try {
			naEdt(() -> {
				String id = dodajInfOpp("11-2025");
				stan[0] = wierszePomocy();
				// Opens the INF-oPR form directly for the WN-D id, with the version looked up for
				// 11-2025.
				new KgDokFormularzZalacznikOPR(id, false, PomocnikWniosku.dajNumerWersji(WniosekINFOPR.dajTypWniosku(), "Z", "11-2025"));
				stan[1] = wierszePomocy();
				// Moving row 2 into 2024 must raise the date error; "Usuń" is then clicked in the
				// aid panel whose ileWierszy is 2, and the error must be gone.
				ustaw(new String[][] { { T + "czescB/listaPomocyPublicznej/pomocPubliczna[2]/@dzienUdzielenia", "2024-05-06" } });
				stan[2] = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], DaneGlobalne.daneWniosku).toString();
				PomocnikWniosku.przechodzenieKontrolek(iw -> {
					if (iw instanceof CLPanelPomocInfopr && ((CLPanelPomocInfopr) iw).ileWierszy == 2)
						SrodowiskoProgramu.znajdzPrzycisk((CLPanelPomocInfopr) iw, "Usuń").doClick();
				}, DaneGlobalne.cc.strony);
				stan[3] = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], DaneGlobalne.daneWniosku).toString();
			});
		} finally {
			// Deleted in finally so no other test finds this sent file.
			wyslany.delete();
		}
		assertEquals("2025-02-03 200,00 2025-03-04 300,00 null null", stan[0]);
		assertEquals("2025-02-03 200,00 2025-03-04 300,00 null null", stan[1]);
		assertTrue(stan[2], stan[2].contains("Błędnie określona data udzielenia pomocy"));
		assertTrue(stan[3], !stan[3].contains("data udzielenia"));
	}

	/** Stan pytań 7a-7c (czescBv2): włączone pola wyboru i wartość 7a. */
	private static String pytania7()
	{
		final StringBuilder stan = new StringBuilder();
		PomocnikWniosku.przechodzenieKontrolek(iw -> {
			// The first pass adds T or N for each of 7a, 7b and 7c in control order, by whether
			// its first child is enabled; the second pass appends the value of 7a.
			if (iw instanceof CLTakNieNieDotyczy && ((CLTakNieNieDotyczy) iw).dajXpath().matches(".*/czescBv2/@b7[abc]"))
				stan.append(((CLTakNieNieDotyczy) iw).getComponent(0).isEnabled() ? "T" : "N");
		}, DaneGlobalne.cc.strony);
		PomocnikWniosku.przechodzenieKontrolek(iw -> {
			if (iw instanceof CLTakNieNieDotyczy && ((CLTakNieNieDotyczy) iw).dajXpath().endsWith("/czescBv2/@b7a"))
				stan.append(" 7a=").append(((CLTakNieNieDotyczy) iw).dajWartosc());
		}, DaneGlobalne.cc.strony);
		return stan.toString();
	}

	@Test
	public void infoppNieWPytaniu7WylaczaPytania7aDo7c() throws Exception
	{
		final String[] stan = new String[3];
		naEdt(() -> {
			dodajInfOpp("03-2011");
			ustaw(new String[][] { { T + "czescBv2/@b7", "T" } });
			ustaw(new String[][] { { T + "czescBv2/@b7a", "T" } });
			stan[0] = pytania7();
			ustaw(new String[][] { { T + "czescBv2/@b7", "N" } });
			stan[1] = pytania7();
			ustaw(new String[][] { { T + "czescBv2/@b7", "T" } });
			stan[2] = pytania7();
		});
		// "N" on question 7 disables 7a to 7c and clears 7a; "T" enables them again, but 7a stays
		// empty.
		assertEquals("TTT 7a=T", stan[0]);
		assertEquals("NNN 7a=", stan[1]);
		assertEquals("TTT 7a=", stan[2]);
	}

	@Test
	public void infoppUsuniecieZwinietegoWierszaNieSkracaPrzewijania() throws Exception
	{
		final int[] zakres = new int[2];
		naEdt(() -> {
			dodajInfOpp("03-2011");
			// The first CLInfoppPanel2 on the page is used as the add button, and the scroll area
			// is its closest CLObszarPrzewijalny ancestor.
			CLInfoppPanel2 dodaj = (CLInfoppPanel2) znajdz(DaneGlobalne.cc.strony[0], CLInfoppPanel2.class);
			CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) SwingUtilities.getAncestorOfClass(CLObszarPrzewijalny.class, dodaj);
			dodaj.doClick();
			// The scroll maximum after one row is the reference value.
			zakres[0] = obszar.suwakPionowy.getMaximum();
			// Taken before the second row is added, so the first CLPanel2 under the button's
			// parent is the first row.
			CLPanel2 wiersz = (CLPanel2) znajdz(dodaj.getParent(), CLPanel2.class);
			dodaj.doClick();
			// pierwszy wiersz zwinięty ikonką, potem "Usuń"
			wiersz.mouseClicked(new MouseEvent(wiersz.getComponent(0), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			((JButton) wiersz.getComponent(1)).doClick();
			zakres[1] = obszar.suwakPionowy.getMaximum();
		});
		// został jeden rozwinięty wiersz: przewijanie sięga przycisku "Dodaj" jak po dodaniu pierwszego
		assertEquals(zakres[0], zakres[1]);
	}

	@Test
	public void raportInfUPNaglowkiKolumn() throws Exception
	{
		final String[] id = new String[1];
		naEdt(() -> {
			new KgDokFormularzWnU(2);
			ustaw(new String[][] { { T + "daneInformacji/@okresSprawozdawczy", "04-2010" } });
			DaneGlobalne.poprzedniOkres = "04-2010";
			CLWniosekAbstrakcyjny wnu = DaneGlobalne.biezacyWniosek;
			id[0] = zachowaj();
			wnu.zapiszWniosek(false, false);
		});
		// Builds an INF-U-P attachment tied to the saved WN-U id and period, sets its three
		// amounts under zatrudnienieRef, and saves it where the report reads from.
		Document zal = KatalogTestowy.dokument("T-INFUP-21", 30, 1, id[0], "04-2010", "1", "44051401359");
		String[][] kwoty = { { "podstawaWymiaru", "2500,00" }, { "razem", "300,00" }, { "kwDoWyplaty", "280,00" } };
		for (String[] k : kwoty)
			PomocnikWniosku.utworzLubUstaw(zal, T + "metrykaPracownika/zatrudnienieRef/@" + k[0], k[1]);
		KatalogTestowy.zapisz(new WniosekINFUP(), zal);

		// "Raport INF-U-P" na liście WN-U
		SrodowiskoProgramu.wykonaj(() -> new GenerowanieRaportuINFU(DaneGlobalne.ramkaAppleta, id[0], "04-2010", "zwykła", "kompletny"));
		// The report's OK dialog must say the report was created.
		assertTrue(SrodowiskoProgramu.nacisnijWDialogu("OK").contains("utworzony raport"));
		File rtf = new File(SrodowiskoProgramu.katalogGlowny, "wydruki/raporty/Raport_INF-U-P_04-2010_Z.rtf");
		assertTrue(SrodowiskoProgramu.czekaj(() -> new String(Files.readAllBytes(rtf.toPath()), StandardCharsets.ISO_8859_1).trim().endsWith("}")));
		String tresc = new String(Files.readAllBytes(rtf.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(tresc, tresc.contains("\\cell Podstawa wymiaru sk\\u322?adek\\cell Kwota refundacji razem\\cell Kwota do wyp\\u322?aty\\cell"));
		assertTrue(tresc, tresc.contains("2500,00\\cell 300,00\\cell 280,00\\cell"));
	}

	private static java.awt.Component znajdz(java.awt.Container c, Class<?> klasa)
	{
		for (java.awt.Component k : c.getComponents()) {
			// Depth-first in child order, giving the first match; the container passed in is not
			// tested itself.
			java.awt.Component z = klasa.isInstance(k) ? k : k instanceof java.awt.Container ? znajdz((java.awt.Container) k, klasa) : null;
			if (z != null)
				return z;
		}
		return null;
	}

	private static String tekstPdf(File pdf) throws Exception
	{
		// pdftotext -layout writes to stdout ("-"); all output is read before waitFor so a full
		// pipe cannot stall the process, and a nonzero exit gives null.
		Process p = new ProcessBuilder("pdftotext", "-layout", pdf.getAbsolutePath(), "-").start();
		String wynik = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return p.waitFor() == 0 ? wynik : null;
	}
}
