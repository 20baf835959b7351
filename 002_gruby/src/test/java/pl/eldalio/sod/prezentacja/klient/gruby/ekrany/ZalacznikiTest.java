/*
 * Exercises adding attachment forms to a saved parent application through the attachment-list
 * screens, driving the same shared globals the program uses: DaneGlobalne's current screen, screen
 * stack, event handler `eh` and container `cc`. Each test saves a parent through its model with
 * zapiszNadrzedny, opens a list screen bound to that id, clicks an add button, fills fields by
 * XPath, validates the page, presses "Zapisz" and reads the list rows back. Setup runs once per
 * class and builds a temporary working directory that every test shares. The per-test reset
 * restores the dialog answer and beneficiary parameters that some tests change.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu.komunikaty;
import static pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu.odpowiedz;
import static pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu.wartoscPola;

import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.Ustawienia;
import pl.eldalio.sod.prezentacja.klient.gruby.AppletGrubegoKlienta;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryKonf;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryPrac;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLLiczba;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenedzerWersji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP6;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;

/**
 * Załączniki dodawane do zapisanego wniosku nadrzędnego przez listę załączników:
 * formularz, "Zapisz", plik w robocze, rekord indeksu i wiersz listy z numerem;
 * reguły modeli (PESEL, okres sprawozdawczy, puste pole wymagane).
 */
public class ZalacznikiTest {

	private static final String T = "/wniosek/pytanie/parametry/dokument/tresc/";
	private static final String M = T + "metrykaPracownika/";
	/**
	 * The tests show PESEL_2 passes validation while the same digits ending in 6 are rejected;
	 * PESEL_1 is also the configured person's PESEL written to danePracodawcy.xml.
	 */
	private static final String PESEL_1 = "44051401458";
	private static final String PESEL_2 = "85010112345";

	/**
	 * kg is the working directory shared by all tests, so saved files and index records accumulate
	 * across them; licznik keeps each parent id unique within the run.
	 */
	private static File kg;
	private static int licznik = 0;

	@BeforeClass
	public static void przygotuj() throws Exception {
		// A fresh temporary directory keeps saved applications out of the source tree.
		kg = Files.createTempDirectory("sodir").toFile();
		// Finds the sodir template whether the tests run from the module directory or from the
		// repository root.
		File sodir = new File("sodir").isDirectory() ? new File("sodir") : new File("002_gruby/sodir");
		Path zrodlo = sodir.toPath();
		try (Stream<Path> pliki = Files.walk(zrodlo)) {
			// The cast turns the stream's iterator into an Iterable for the for-each loop;
			// Files.walk yields a directory before its contents, so each directory is created
			// before files are copied into it.
			for (Path p : (Iterable<Path>) pliki::iterator) {
				// Rebuilds each path relative to the template root under kg, mirroring the tree.
				Path cel = kg.toPath().resolve(zrodlo.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(cel);
				else Files.copy(p, cel, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Name and value pairs written as parametr elements; forms later pick up values such as
		// nip 1234563218, "Zakład Testowy" and PESEL_1, which the tests assert.
		String[][] dane = {{"nrWRejestrzePfron", "12A3456B7"}, {"nip", "1234563218"}, {"regon", "12345678500000"},
				{"pkd", "1234Z"}, {"pelnaNazwaPracodawcy", "Zakład Testowy"}, {"skroconaNazwaPracodawcy", "Zakład"},
				{"wojewodztwo", "10"}, {"miejscowosc", "Łódź"}, {"kodPocztowy", "90-001"}, {"poczta", "Łódź"},
				{"ulica", "Piotrkowska"}, {"nrDomu", "1"}, {"kodAdresu", "1465011"}, {"formaPrawna", "1"},
				{"rodzajBeneficjenta", "P"}, {"pesel", PESEL_1}, {"imie", "Jan"}, {"nazwisko", "Kowalski"}, {"dataRejestracji", "2000-01-03"}};
		// Values are appended without XML escaping, so none of them may contain quotes, ampersands
		// or angle brackets.
		StringBuilder sb = new StringBuilder("<parametry>");
		for (String[] d : dane)
			sb.append("<parametr name=\"").append(d[0]).append("\" value=\"").append(d[1]).append("\"/>");
		// Encoded as UTF-8 so the Polish letters in names and places survive.
		Files.write(new File(kg, "danePracodawcy.xml").toPath(), sb.append("</parametry>").toString().getBytes(StandardCharsets.UTF_8));

		// pusta składnica kluczy: podpisujący "BLAD", bez okien wyboru pliku i błędu odczytu
		File skladnica = new File(kg, "certyfikat");
		KeyStore jks = KeyStore.getInstance("JKS");
		jks.load(null, null);
		try (FileOutputStream out = new FileOutputStream(skladnica)) {
			jks.store(out, new char[0]);
		}
		// The keystore path is set before the program environment below is started.
		Ustawienia.plikKeystore = skladnica.getAbsolutePath();

		// The environment is given a supplier of the working directory; then the version file is
		// loaded, fresh parameter objects and an empty slowniki element are installed, and cc is
		// initialised.
		SrodowiskoProgramu.apletWRamce(() -> kg);
		MenedzerWersji.wczytajPlikWersji();
		DaneGlobalne.parametryPrac = new ParametryPrac();
		DaneGlobalne.parametryKonf = new ParametryKonf();
		DaneGlobalne.slowniki = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
				.createElement("slowniki");
		DaneGlobalne.cc.inicjalizacjaKlasy();
	}

	@Before
	public void wyczysc() {
		// komunikaty collects messages the program would show and odpowiedz answers its yes/no
		// questions; both are static, so each test starts from no messages and "yes".
		komunikaty.clear();
		odpowiedz = true;
		// Tests switch the beneficiary to R or D and blank the REGON, so the shared parameters are
		// reset before every test.
		DaneGlobalne.parametryPrac.ustawParametr("rodzajBeneficjenta", "P");
		DaneGlobalne.parametryPrac.ustawParametr("regon", "12345678500000");
	}

	/** Zapisany wniosek nadrzędny: plik w robocze i rekord indeksu zapisane przez jego model. */
	private static String zapiszNadrzedny(CLWniosekAbstrakcyjny wniosek, int typ, int wersja, String okres) throws Exception {
		// Ids run "T-NAD-1", "T-NAD-2" and so on, one per parent saved in the run.
		String id = "T-NAD-" + (++licznik);
		// Minimal parent document: type, version, id and period on dokument, the same period on
		// daneInformacji, plus employer data and a declaration; e.g. INF-D is saved as type 3,
		// version 1, period "05-2007".
		String xml = "<wniosek stanWyslania=\"\"><pytanie><parametry><dokument idTypu=\"" + typ + "\" wersjaTypu=\"" + wersja
				+ "\" idDokumentuTemp=\"" + id + "\" okresSprawozdawczy=\"" + okres + "\" dataWplywu=\"\" idDokumentuGlownegoTemp=\"\">"
				+ "<tresc><daneInformacji okresSprawozdawczy=\"" + okres + "\" rodzajInformacji=\"Z\" nrPfron=\"12A3456B7\"/>"
				+ "<kartaPracodawcy><daneEwidencyjne nip=\"1234563218\" regon=\"123456785\" pkd=\"1234Z\"/></kartaPracodawcy>"
				+ "<oswiadczenie zalaczaInfoOOtrzymanejPomocy=\"T\" zalaczaInfoONieotrzymanejPomocy=\"N\"/>"
				+ "</tresc></dokument></parametry></pytanie></wniosek>";
		wniosek.ustawDOM(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
		wniosek.zapiszWniosek(false, false);
		return id;
	}

	/**
	 * Binds the list to the parent id through IParametry, then cc.dodaj makes it the current
	 * screen, which the tests read back with dajBiezacyEkran.
	 */
	private static void otworzListe(AbsKgDokWidokPodgladListaZalacznikowInfD lista, final String id) {
		lista.ustawParametryWejsciowe(new IParametry() {
			public Object dajParametry() {
				return id;
			}
		});
		DaneGlobalne.cc.dodaj(lista);
	}

	private static void wpisz(String[][] wartosci) {
		// Maps XPath to value; ustawWartosci sets only the given keys across all pages, so later
		// calls change single fields and leave the rest as filled.
		Hashtable h = new Hashtable();
		for (String[] w : wartosci)
			h.put(w[0], w[1]);
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
	}

	/** Błędy strony formularza tak jak przy "Zapisz" (kontrolki i reguły modelu). */
	private static ArrayList walidujStrone() {
		// Only the first page is validated, against DaneGlobalne.daneWniosku.
		return PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], DaneGlobalne.daneWniosku);
	}

	private static void zapisz() {
		// bez błędów strony "Zapisz" nie pokazuje raportu błędów
		ArrayList bledy = walidujStrone();
		// The assertion message lists the errors, so a failing save shows why.
		assertTrue(bledy.toString(), bledy.isEmpty());
		// Sends the same event a click on the save button would, with that button as source and
		// "Zapisz" as command, through the program's handler.
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),
				ActionEvent.ACTION_PERFORMED, "Zapisz"));
	}

	private static TabelaWynikowListaZalacznikow.Wiersz[] wierszeListyInfD() {
		// After a save the current screen is the list again, so the cast holds; znajdzWnioski(0)
		// reloads its rows from the index.
		AbsKgDokWidokPodgladListaZalacznikowInfD lista = (AbsKgDokWidokPodgladListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran();
		lista.znajdzWnioski(0);
		return lista.tabela.dajWiersze();
	}

	private static TabelaWynikowListaZalacznikow.Wiersz[] wierszeListyWnU() {
		AbsKgDokWidokPodgladListaZalacznikowWnU lista = (AbsKgDokWidokPodgladListaZalacznikowWnU) DaneGlobalne.dajBiezacyEkran();
		// The WnU list reloads through its refresh button rather than a search call.
		lista.dajBtOdswiez().doClick();
		return lista.tabela.dajWiersze();
	}

	/**
	 * Minimal employee data: PESEL, surname, first name "Anna" and sex "K".
	 */
	private static String[][] pracownik(String pesel, String nazwisko) {
		return new String[][] {{M + "daneEwidencyjne/@pesel", pesel}, {M + "daneEwidencyjne/@nazwisko", nazwisko},
				{M + "daneEwidencyjne/@imie1", "Anna"}, {M + "daneEwidencyjne/@plec", "K"}};
	}

	@Test
	public void infdpDodanyDoInfDZapisanyINumerowany() throws Exception {
		String idInfd = zapiszNadrzedny(new WniosekINFD(), 3, 1, "05-2007");
		// The list constructor takes version then type, matching the parent's type 3 version 1;
		// the WND test passes 4, 8 the same way.
		otworzListe(new KgDokWidokListaZalacznikowInfD(1, 3), idInfd);

		// pierwszy pracownik: "Dodaj INF-D-P" otwiera formularz wersji 3 (okres 05-2007)
		((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran()).dajBtDodajInfDP().doClick();
		assertTrue(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikP);
		assertTrue(DaneGlobalne.biezacyWniosek instanceof WniosekINFDP3);
		assertEquals("05-2007", wartoscPola(T + "daneInformacji/@okresSprawozdawczy"));
		wpisz(pracownik(PESEL_1, "Nowak"));
		zapisz();

		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyInfD();
		// Passing komunikaty as the message shows any program messages when the row count is
		// wrong.
		assertEquals(komunikaty.toString(), 1, w.length);
		assertEquals("INF-D-P", w[0].typ);
		assertEquals("1", w[0].nr);
		assertEquals(PESEL_1, w[0].pesel);
		assertEquals("3", w[0].wersjaWniosku);
		assertTrue(new File(w[0].plik).isFile());
		// INF-D-P files are named with the infdp_ prefix in the working directory.
		assertTrue(new File(w[0].plik).getName().startsWith("infdp_"));

		// drugi pracownik dostaje kolejny numer
		((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran()).dajBtDodajInfDP().doClick();
		wpisz(pracownik(PESEL_2, "Wiśniewska"));
		zapisz();
		w = wierszeListyInfD();
		assertEquals(2, w.length);
		// Row order is not fixed, so the second employee's number is taken from the row carrying
		// PESEL_2.
		assertEquals("2", PESEL_2.equals(w[0].pesel) ? w[0].nr : w[1].nr);

		// edycja zapisanego załącznika: formularz wypełniony z pliku
		KgDokFormularzZalacznikP edycja = new KgDokFormularzZalacznikP(w[0].plik, 3, "05-2007");
		String pesel = wartoscPola(M + "daneEwidencyjne/@pesel");
		assertEquals(w[0].pesel, pesel);
		assertEquals("FORMULARZ INF-D-P", edycja.dajInfo());
	}

	@Test
	public void infdpRegulyPeselOkresIPoleWymagane() throws Exception {
		String idInfd = zapiszNadrzedny(new WniosekINFD(), 3, 1, "06-2007");
		otworzListe(new KgDokWidokListaZalacznikowInfD(1, 3), idInfd);
		((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran()).dajBtDodajInfDP().doClick();
		wpisz(pracownik(PESEL_1, "Nowak"));
		// A fully filled first attachment yields an empty error list.
		assertEquals(new ArrayList(), walidujStrone());
		zapisz();

		((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran()).dajBtDodajInfDP().doClick();
		// ten sam PESEL w drugim załączniku tego samego wniosku
		wpisz(pracownik(PESEL_1, "Nowak"));
		// The PESEL repeats one already saved under the same parent.
		assertTrue(walidujStrone().toString().contains("Powtórzenie numeru PESEL"));
		// okres inny niż okres wniosku nadrzędnego
		wpisz(pracownik(PESEL_2, "Nowak"));
		// Period 07-2007 differs from the parent's 06-2007, and the error text names the parent's
		// period.
		wpisz(new String[][] {{T + "daneInformacji/@okresSprawozdawczy", "07-2007"}});
		assertTrue(walidujStrone().toString().contains("06-2007"));
		// data zatrudnienia po końcu okresu
		wpisz(new String[][] {{T + "daneInformacji/@okresSprawozdawczy", "06-2007"},
				{M + "zatrudnienie/@okresZatrOdDnia", "2007-07-02"}});
		assertTrue(walidujStrone().toString().contains("Data zatrudnienia"));
		// puste pole wymagane (nazwisko)
		wpisz(new String[][] {{M + "zatrudnienie/@okresZatrOdDnia", "2007-01-02"}, {M + "daneEwidencyjne/@nazwisko", ""}});
		ArrayList bledy = walidujStrone();
		assertEquals(bledy.toString(), 1, bledy.size());
	}

	@Test
	public void infupDodanyDoWnUIRegulaPesel() throws Exception {
		// WNU parent is type 31, version 2; the list opens on its id and "Dodaj INF-U-P" opens the
		// UP form.
		listaWnU(zapiszNadrzedny(new WniosekWNU(), 31, 2, "03-2010")).dajBtDodajInfUP().doClick();
		assertTrue(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikUP);
		wpisz(pracownik(PESEL_2, "Zielińska"));
		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2010-04-10"}});

		// błędny PESEL: pytanie "czy zachować" z odpowiedzią "Nie" - odmowa zapisu
		wpisz(new String[][] {{M + "daneEwidencyjne/@pesel", "85010112346"}});
		// Answering "no" to the keep-it question leaves the bad PESEL as an error; validation runs
		// twice, once for the message and once for the check.
		odpowiedz = false;
		assertTrue(walidujStrone().toString(), walidujStrone().size() > 0);
		// data wypełnienia przed końcem okresu
		odpowiedz = true;
		// 2010-03-10 falls inside the March 2010 period, before its end, so the fill-in date is
		// refused.
		wpisz(new String[][] {{M + "daneEwidencyjne/@pesel", PESEL_2}, {T + "daneInformacji/@dataWypelnienia", "2010-03-10"}});
		assertTrue(walidujStrone().toString().contains("data wypełnienia"));

		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2010-04-10"}});
		zapisz();
		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyWnU();
		assertEquals(komunikaty.toString(), 1, w.length);
		assertEquals("INF-U-P", w[0].typ);
		assertEquals("1", w[0].nr);
		assertEquals(PESEL_2, w[0].pesel);
		// The attachment row shows version 1 although the parent is version 2.
		assertEquals("1", w[0].wersjaWniosku);
		// The saved file's idTypu equals the INF-U-P model's type number.
		assertEquals(String.valueOf(WniosekINFUP.dajTypWniosku()), PomocnikDOM.dajWartosc(
				PomocnikDOM.wczytajPlik(w[0].plik), "/wniosek/pytanie/parametry/dokument/@idTypu"));
	}

	@Test
	public void infupWymiarZPrzecinkiemNaKoncuZapisanyZZerami() throws Exception {
		listaWnU(zapiszNadrzedny(new WniosekWNU(), 31, 2, "05-2010")).dajBtDodajInfUP().doClick();
		wpisz(pracownik(PESEL_1, "Zielińska"));
		// "1," typed into chronSZnaczny is saved as "1,000", as checked at the end.
		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2010-06-10"}, {M + "infNiepelnospr/@chronSZnaczny", "1,"}});
		// minus i przecinek wpisane w puste pole wymiaru
		final CLLiczba[] pole = new CLLiczba[1];
		// Walks every control on all pages to find the number field bound to chronSLekki.
		PomocnikWniosku.przechodzenieKontrolek(iw -> {
			if (iw instanceof CLLiczba && (M + "infNiepelnospr/@chronSLekki").equals(((CLLiczba) iw).dajXpath()))
				pole[0] = (CLLiczba) iw;
		}, DaneGlobalne.cc.strony);
		// Inserting "-" then "." leaves "-,", so the dot is entered as a comma; the field is
		// cleared afterwards so it does not block the save.
		pole[0].getDocument().insertString(0, "-", null);
		pole[0].getDocument().insertString(1, ".", null);
		assertEquals("-,", pole[0].getText());
		pole[0].setText("");
		zapisz();
		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyWnU();
		assertEquals(komunikaty.toString(), 1, w.length);
		assertEquals("1,000", PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(w[0].plik), M + "infNiepelnospr/@chronSZnaczny"));
	}

	@Test
	public void wnuCzescIIDodanaDoWnU() throws Exception {
		// "Dodaj WNU-II" opens the UZ form with employer data filled from configuration.
		listaWnU(zapiszNadrzedny(new WniosekWNU(), 31, 2, "04-2010")).dajBtDodajWnuII().doClick();
		assertTrue(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikUZ);
		// dane pracodawcy wstawione z konfiguracji
		assertEquals("1234563218", wartoscPola(T + "kartaPracodawcy/daneEwidencyjne/@nip"));
		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2010-05-04"}});
		zapisz();
		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyWnU();
		assertEquals(komunikaty.toString(), 1, w.length);
		assertEquals("WNU-II", w[0].typ);
		// WNU-II files use the infuz_ prefix.
		assertTrue(new File(w[0].plik).getName().startsWith("infuz_"));
	}

	/**
	 * Like otworzListe but for the WnU list built with 2, and returns the list so a test can click
	 * its add buttons.
	 */
	private static KgDokWidokListaZalacznikowWnU listaWnU(final String idWnu) {
		KgDokWidokListaZalacznikowWnU lista = new KgDokWidokListaZalacznikowWnU(2);
		lista.ustawParametryWejsciowe(new IParametry() {
			public Object dajParametry() {
				return idWnu;
			}
		});
		DaneGlobalne.cc.dodaj(lista);
		return lista;
	}

	@Test
	public void infdzDodanyDoInfD() throws Exception {
		String idInfd = zapiszNadrzedny(new WniosekINFD(), 3, 1, "05-2006");
		// pod listą załączników lista INF-D (na stosie jak po "Edycja" i "Załączniki")
		KgDokWidokListaInfD listaInfD = new KgDokWidokListaInfD();
		DaneGlobalne.stos.push(listaInfD);
		otworzListe(new KgDokWidokListaZalacznikowInfD(1, 3), idInfd);
		((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran()).dajBtDodajWndII().doClick();
		assertTrue(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikZ);
		assertEquals("Zakład Testowy", wartoscPola(T + "kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"));
		// data wypełnienia przed końcem okresu sprawozdawczego
		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2006-05-20"}});
		// 2006-05-20 lies inside May 2006, before the period ends.
		assertTrue(walidujStrone().toString().contains("data wypełnienia"));
		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2006-06-05"}});
		zapisz();
		// lista, do której wraca "Zapisz", pokazuje nowy załącznik bez "Odśwież"
		TabelaWynikowListaZalacznikow.Wiersz[] poZapisie = ((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran()).tabela.dajWiersze();
		assertEquals(1, poZapisie == null ? 0 : poZapisie.length);
		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyInfD();
		assertEquals(komunikaty.toString(), 1, w.length);
		assertEquals("INF-D-Z", w[0].typ);
		// INF-D-Z attachments are saved as version 2 under an INF-D version 1 parent.
		assertEquals("2", w[0].wersjaWniosku);
		assertTrue(new File(w[0].plik).getName().startsWith("infdz_"));
		// "Anuluj" na liście po zapisie wraca do listy INF-D, jak po zapisie INF-D-P
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskAnuluj(),
				ActionEvent.ACTION_PERFORMED, "Anuluj"));
		// "Anuluj" returns to the very list instance that was pushed, not a new one.
		assertSame(listaInfD, DaneGlobalne.dajBiezacyEkran());
	}

	@Test
	public void infuaDodanyDoWnURolnika() throws Exception {
		// R selects a farmer beneficiary; wyczysc restores P and the REGON for the next test.
		DaneGlobalne.parametryPrac.ustawParametr("rodzajBeneficjenta", "R");
		// REGON rolnika nie jest wymagany (CLRodzajBeneficjenta.wejscieRolnik)
		DaneGlobalne.parametryPrac.ustawParametr("regon", "");
		KgDokWidokListaZalacznikowWnU lista = listaWnU(zapiszNadrzedny(new WniosekWNU(), 31, 2, "05-2010"));
		lista.dajBtDodajInfUA().doClick();
		assertTrue(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikUA);
		// dane rolnika z konfiguracji
		assertEquals(PESEL_1, wartoscPola(M + "daneEwidencyjne/@pesel"));
		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2010-06-01"},
				{T + "pomocDeMinimis/@nieUzyskal", "T"}, {T + "informacjeUA/informacjaUA[1]/@pesel", "85010112346"}});
		assertTrue(walidujStrone().toString().contains("domownika w wierszu 1"));
		wpisz(new String[][] {{T + "informacjeUA/informacjaUA[1]/@pesel", PESEL_2}});
		zapisz();
		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyWnU();
		assertEquals(komunikaty.toString(), 1, w.length);
		assertEquals("INF-U-A", w[0].typ);
		assertEquals(PESEL_1, w[0].pesel);
	}

	@Test
	public void infugDodanyDoWnUDzialalnosci() throws Exception {
		// D selects the business beneficiary, whose list offers "Dodaj INF-U-G".
		DaneGlobalne.parametryPrac.ustawParametr("rodzajBeneficjenta", "D");
		listaWnU(zapiszNadrzedny(new WniosekWNU(), 31, 2, "02-2010")).dajBtDodajInfUG().doClick();
		assertTrue(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikUG);
		// A 28-day period with all 28 normative days at the significant degree and zero at the
		// others passes validation.
		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2010-03-01"}, {T + "pomocDeMinimis/@nieUzyskal", "T"},
				{M + "infNiepelnospr/@okres", "28"}, {M + "infNiepelnospr/@normZnaczny", "28"},
				{M + "infNiepelnospr/@normUmiarkowany", "0"}, {M + "infNiepelnospr/@normLekki", "0"}});
		zapisz();
		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyWnU();
		assertEquals(komunikaty.toString(), 1, w.length);
		assertEquals("INF-U-G", w[0].typ);
	}

	@Test
	public void infoppDodanyDoWnD() throws Exception {
		// WND parent is type 8, version 4, opened on the same list class as INF-D with 4, 8.
		String idWnd = zapiszNadrzedny(new WniosekWND4(), 8, 4, "03-2011");
		otworzListe(new KgDokWidokListaZalacznikowInfD(4, 8), idWnd);
		((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran()).dajBtDodajInfOPP().doClick();
		assertTrue(komunikaty.toString(), DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP);
		assertEquals("03-2011", wartoscPola(T + "daneInformacji/@okresSprawozdawczy"));
		// The OPP form takes its period from the parent and its NIP from configuration.
		assertEquals("1234563218", wartoscPola(T + "kartaPracodawcy/daneEwidencyjne/@nip"));
		wpisz(new String[][] {{T + "daneInformacji/@dataWypelnienia", "2011-04-01"}});
		zapisz();
		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyInfD();
		assertEquals(komunikaty.toString(), 1, w.length);
		assertEquals("INF-OPP", w[0].typ);
		// INF-OPP rows show version 3.
		assertEquals("3", w[0].wersjaWniosku);
	}

	@Test
	public void infdp6DodanyDoWnD4() throws Exception {
		String idWnd = zapiszNadrzedny(new WniosekWND4(), 8, 4, "04-2011");
		otworzListe(new KgDokWidokListaZalacznikowInfD(4, 8), idWnd);
		((KgDokWidokListaZalacznikowInfD) DaneGlobalne.dajBiezacyEkran()).dajBtDodajInfDP().doClick();
		// Under a version 4 WND parent, "Dodaj INF-D-P" opens the version 6 model, while under
		// INF-D it opens version 3.
		assertTrue(DaneGlobalne.biezacyWniosek instanceof WniosekINFDP6);
		wpisz(pracownik(PESEL_1, "Nowak"));
		// wymiary czasu pracy (cały etat, stopień znaczny) i data zatrudnienia
		String[] stopnie = {"Znaczny", "Umiarkowany", "Lekki", "SZnaczny", "SUmiarkowany", "SLekki"};
		// Fills all twelve working-time fields: "1,000" for norm plus Znaczny, meaning full time
		// at the significant degree, and "0,000" for the other eleven.
		for (String g : new String[] {"chron", "norm"})
			for (String st : stopnie)
				wpisz(new String[][] {{M + "infNiepelnospr/@" + g + st, "norm".equals(g) && "Znaczny".equals(st) ? "1,000" : "0,000"}});
		wpisz(new String[][] {{M + "zatrudnienie/@okresZatrOdDnia", "2010-01-04"}});
		zapisz();
		TabelaWynikowListaZalacznikow.Wiersz[] w = wierszeListyInfD();
		assertEquals(komunikaty.toString(), 1, w.length);
		// Version 6 is shown in the row, and as the first attachment of this parent it is numbered
		// 1.
		assertEquals("6", w[0].wersjaWniosku);
		assertEquals("1", w[0].nr);
	}
}
