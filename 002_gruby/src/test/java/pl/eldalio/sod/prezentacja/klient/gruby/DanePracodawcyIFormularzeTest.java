/*
 * Integration tests that drive the running program through Swing and check what forms read from
 * the employer data and the dictionaries. The one-time setup starts the program, logs in, fills
 * the configuration screen and saves it, so every test shares that saved employer and the global
 * window DaneGlobalne.cc. All reads and writes of controls go through invokeAndWait on the event
 * dispatch thread, using the helpers ustaw (set by XPath), wartosc (read), bledy (validate every
 * page) and zapisz (save and check the file). Most tests open their own screen or form first,
 * because nothing is reset between tests.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikP;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikUA;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikUG;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikZ;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;

/**
 * Dane pracodawcy wpisane na ekranie konfiguracji i to, co z nich i ze słowników czytają formularze:
 * kontrolki ekranu, skrócona nazwa rolnika, wypełnienie nowego WN-D i INF-U-Z, REGON w INF-U-G i INF-U-A, minimalne
 * wynagrodzenie INF-D-P z 2005 r., lista słowników zapisywana w formularzach, data wypełnienia WN-U-G i WN-U-A.
 */
public class DanePracodawcyIFormularzeTest
{
	private static final String T = "/wniosek/pytanie/parametry/dokument/tresc/";
	private static final String K = T + "kartaPracodawcy/";

	/**
	 * Runs once for the whole class, so the employer saved here is what every later form is filled
	 * from; later tests that edit the configuration screen never press Save.
	 */
	@BeforeClass
	public static void przygotuj() throws Exception
	{
		// Start and login come before any menu click, since the screens below act on the program's
		// global main window.
		SrodowiskoProgramu.uruchom();
		SrodowiskoProgramu.zaloguj();
		// Ustawienia > Ekran konfiguracji: pracodawca z 9-cyfrowym REGON-em, Zapisz na ostatniej stronie
		SwingUtilities.invokeAndWait(() -> DaneGlobalne.cc.menuGlowne.menuUstawienia.menuEkranKonfiguracji.doClick());
		// Flat array of alternating key and value, consumed in pairs by ustaw; keys here are bare
		// field names of the configuration screen. Later tests read back 1234A, 2, 3, 1465011 and
		// Bank Testowy from the forms, so changing a value here means changing those assertions.
		String[] dane = { "nrWRejestrzePfron", "12A3456B7", "nip", "1234563218", "regon", "123456785", "pesel", "80010100017",
			"skroconaNazwaPracodawcy", "Firma", "pkd", "1234A", "kodAdresu", "1465011", "formaPrawnaPrzedsiebiorcy", "2",
			"wielkoscPracodawcy", "3", "wojewodztwo", "14", "miejscowosc", "Warszawa", "kodPocztowy", "00-001",
			"poczta", "Warszawa", "nrDomu", "1", "nazwaBanku", "Bank Testowy" };
		ustaw(dane);
		// Save becomes enabled only on the last page, so Next is pressed until it is; the check
		// runs off the dispatch thread between clicks, and after five presses the loop gives up
		// even if Save is still disabled.
		for (int i = 0; i < 5 && !DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz().isEnabled(); i++)
			SwingUtilities.invokeAndWait(() -> DaneGlobalne.cc.panelPrzyciski.dajPrzyciskNastepny().doClick());
		SwingUtilities.invokeAndWait(() -> DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz().doClick());
	}

	/**
	 * Builds a map from the pairs, then walks every control on all pages and sets those whose
	 * XPath is a key. An odd number of arguments throws on pary[i + 1], a repeated key keeps its
	 * last value, and a key that matches no control is silently ignored.
	 */
	private static void ustaw(String... pary) throws Exception
	{
		final Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < pary.length; i += 2)
			m.put(pary[i], pary[i + 1]);
		// The walk runs on the dispatch thread because it changes Swing controls.
		SwingUtilities.invokeAndWait(() -> PomocnikWniosku.przechodzenieKontrolek(iw -> {
			if (iw instanceof IWartoscPola && m.containsKey(((IWartoscPola) iw).dajXpath()))
				((IWartoscPola) iw).ustawWartosc(m.get(((IWartoscPola) iw).dajXpath()));
		}, DaneGlobalne.cc.strony));
	}

	private static String wartosc(final String xpath) throws Exception
	{
		// A one-element array carries the value out of the lambda, which cannot assign a local
		// variable.
		final String[] w = new String[1];
		SwingUtilities.invokeAndWait(() -> w[0] = SrodowiskoProgramu.wartoscPola(xpath));
		return w[0];
	}

	/** Błędy kontrolek wszystkich stron i reguł modelu, jak przy Zapisz. */
	private static ArrayList bledy() throws Exception
	{
		// Messages are collected page by page, each page validated with a fresh DaneWniosku; tests
		// either search this list or compare its toString.
		final ArrayList bledy = new ArrayList();
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < DaneGlobalne.cc.strony.length; i++)
				bledy.addAll(PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[i], new DaneWniosku()));
		});
		return bledy;
	}

	@Test
	public void ekranKonfiguracjiOdrzucaNip12AB() throws Exception
	{
		// The configuration screen is reopened because setup left it after saving.
		SwingUtilities.invokeAndWait(() -> DaneGlobalne.cc.menuGlowne.menuUstawienia.menuEkranKonfiguracji.doClick());
		ustaw("nip", "12AB");
		// An empty read-back shows that the control refused the value, while validation still
		// reports at least one error.
		assertEquals("", wartosc("nip"));
		assertFalse(bledy().isEmpty());
	}

	@Test
	public void rolnikWybranyPrzedImieniemINazwiskiem() throws Exception
	{
		// najpierw "Rolnik" (imię i nazwisko puste), potem imię i nazwisko: wyłączona skrócona nazwa uzupełniana przy Dalej
		SwingUtilities.invokeAndWait(() -> DaneGlobalne.cc.menuGlowne.menuUstawienia.menuEkranKonfiguracji.doClick());
		// The order is the point of the test: the beneficiary type is chosen while both names are
		// still empty, and the names are filled in afterwards.
		ustaw("rodzajBeneficjenta", "R");
		ustaw("imie", "Jan", "nazwisko", "Rolniczak");
		assertFalse(bledy().contains("Pole Skrócona nazwa pracodawcy jest wymagane dla wybranego rodzaju beneficjenta."));
		// First name and surname are joined with no separator, for example "Jan" and "Rolniczak"
		// give "JanRolniczak".
		assertEquals("JanRolniczak", wartosc("skroconaNazwaPracodawcy"));
		// zmienione nazwisko zmienia skróconą nazwę
		ustaw("nazwisko", "Rolnik");
		// The result is ignored; the call only runs validation, after which the short name must
		// follow the changed surname.
		bledy();
		assertEquals("JanRolnik", wartosc("skroconaNazwaPracodawcy"));
	}

	@Test
	public void nowyWndZDanymiPracodawcy() throws Exception
	{
		// The PKD check is polled through czekaj and its boolean asserted; the other fields are
		// read directly once it holds.
		SrodowiskoProgramu.wykonaj(() -> DaneGlobalne.cc.menuGlowne.menuWND.menuWybierzNowyWnD.doClick());
		SrodowiskoProgramu.nacisnijWDialogu("OK");
		assertTrue(SrodowiskoProgramu.czekaj(() -> "1234A".equals(SrodowiskoProgramu.wartoscPola(K + "daneEwidencyjne/@pkd"))));
		assertEquals("2", wartosc(K + "dodInfPracodawcy/@formaPrawna"));
		assertEquals("3", wartosc(K + "dodInfPracodawcy/@wielkoscPracodawcy"));
		assertEquals("1465011", wartosc(K + "adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"));
	}

	@Test
	public void infdp2005ZMinimalnymWynagrodzeniem() throws Exception
	{
		// edycja INF-D-P z okresu 06-2005 (wersja 1) przelicza minimalne wynagrodzenie z roku poprzedniego
		SrodowiskoProgramu.dokumentyDoRoboczego();
		// Working documents are copied and the index rebuilt first, so the form constructor below
		// can open a file that is in the index.
		SwingUtilities.invokeAndWait(() -> PomocnikIndeksowania.dajInstancje().przeindeksowanie());
		String plik = new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + SrodowiskoProgramu.DOKUMENTY[1]).getAbsolutePath();
		SwingUtilities.invokeAndWait(() -> {
			try {
				// ENiewaznyIndeks is checked and the Runnable cannot throw it, so it is rethrown
				// unchecked; invokeAndWait then reports it wrapped in InvocationTargetException
				// and the test fails.
				new KgDokFormularzZalacznikP(plik, 1, "06-2005");
			} catch (ENiewaznyIndeks e) {
				throw new RuntimeException(e);
			}
		});
		// The expected amount comes from the dictionary loaded at startup, not from anything set
		// in this test.
		assertEquals("824,00", wartosc(T + "metrykaPracownika/zatrudnienie/@wynMinimalne"));
	}

	@Test
	public void slownikiZapisywaneWFormularzach() throws Exception
	{
		// lista słowników zbudowana przy starcie apletu, dołączana do każdego zapisanego formularza
		NodeList l = DaneGlobalne.slowniki.getChildNodes();
		// Every child node must carry a non-empty nazwa, and the minimum-wage dictionary listed
		// under the name minimalneWynagrodzeniev2 must report version 1.
		for (int i = 0; i < l.getLength(); i++) {
			NamedNodeMap a = l.item(i).getAttributes();
			assertFalse(a.getNamedItem("nazwa").getNodeValue().isEmpty());
			if (a.getNamedItem("nazwa").getNodeValue().equals("minimalneWynagrodzeniev2"))
				assertEquals("1", a.getNamedItem("wersja").getNodeValue());
		}
		assertFalse(DaneGlobalne.kwotyMinimalne.isEmpty());
	}

	@Test
	public void wnugIWnuaZapisaneZDataWypelnienia() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// Events are attached before any value is set, so the field handlers run while ustaw
			// fills the form below.
			new KgDokFormularzWnUG(1);
			DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		});
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "12-2008", T + "pomocDeMinimis/@nieOtrzymal", "T",
			T + "pomocPubliczna/@kwota", "50,00", T + "daneInformacji/@dataWypelnienia", "2009-01-10");
		zapisz("wnug_", "2009-01-10");
		SwingUtilities.invokeAndWait(() -> {
			new KgDokFormularzWnUA();
			// The same period string is passed here and set as okresSprawozdawczy below.
			KgDokWidokListaWnUA.inicjalizujDostepnoscPolaWNUA2("04-2012");
			DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		});
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "04-2012", T + "daneInformacji/@kwartal", "2",
			T + "daneInformacji/@czyZgloszeniowy", "N", T + "informacjeUA/informacjaUA[1]/@pesel", "44051401359",
			T + "pomocDeMinimis/@nieOtrzymal", "T", T + "daneInformacji/@rodzajRefundacji", "3",
			T + "daneInformacji/@dataWypelnienia", "2012-07-05");
		// The prefixes wnug_ and wnua2_ tell the two saved files apart in the robocze directory.
		zapisz("wnua2_", "2012-07-05");
	}

	/** Zapisz bieżącego formularza; plik z podanym przedrostkiem w robocze zawiera datę wypełnienia. */
	private static void zapisz(String przedrostek, String data) throws Exception
	{
		// The form must be free of validation errors before Save, otherwise the file check below
		// would have nothing to find.
		assertEquals("[]", bledy().toString());
		// Save is sent straight to the global action handler with the Zapisz command, as a button
		// press would.
		SwingUtilities.invokeAndWait(() -> DaneGlobalne.eh.actionPerformed(new ActionEvent(
			DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), ActionEvent.ACTION_PERFORMED, "Zapisz")));
		File[] pliki = new File(SrodowiskoProgramu.katalogGlowny, "robocze").listFiles((k, n) -> n.startsWith(przedrostek));
		// Exactly one file may start with the prefix, so a second save with the same prefix in
		// this directory fails the count.
		assertEquals(1, pliki.length);
		// The file is searched as raw UTF-8 text, so the check depends on the attribute being
		// written with double quotes.
		assertTrue(new String(Files.readAllBytes(pliki[0].toPath()), StandardCharsets.UTF_8).contains("dataWypelnienia=\"" + data + "\""));
	}

	@Test
	public void infugIInfuaZgodneZRegonemPracodawcy() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> new KgDokFormularzZalacznikUG(1));
		// The REGON on the attachment comes from the employer saved in setup; a mismatch would add
		// this message.
		assertFalse(bledy().contains("REGON w załączniku nie zgadza się z danymi pracodawcy"));
		SwingUtilities.invokeAndWait(() -> new KgDokFormularzZalacznikUA(1));
		assertFalse(bledy().contains("REGON w załączniku nie zgadza się z danymi pracodawcy"));
	}

	@Test
	public void infuzZNazwaBanku() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> new KgDokFormularzZalacznikUZ(1));
		assertEquals("Bank Testowy", wartosc(K + "rachunekBankowy/@nazwaBanku"));
	}

	@Test
	public void infdzOdrzucaKodFormyPrawnejPrzedsiebiorcySpozaSlownika() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> new KgDokFormularzZalacznikZ("T-INFD", false, 2));
		// Before the edit, the legal-form code is the one saved in setup.
		assertEquals("2", wartosc(K + "dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy"));
		ustaw(K + "dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy", "X9", T + "daneInformacji/@okresSprawozdawczy", "12-2006",
			T + "daneInformacji/@dataWypelnienia", "2007-01-10", K + "daneEwidencyjne/@pelnaNazwaPracodawcy", "Firma");
		// The out-of-dictionary code must be the only error; the other three values are set so
		// that nothing else fails.
		assertEquals("[Niepoprawny kod podstawowej formy prawnej]", bledy().toString());
		// nacisnijWDialogu returns the dialog text, which must report exactly one error.
		SrodowiskoProgramu.wykonaj(() -> DaneGlobalne.eh.actionPerformed(new ActionEvent(
			DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), ActionEvent.ACTION_PERFORMED, "Zapisz")));
		assertTrue(SrodowiskoProgramu.nacisnijWDialogu("Zamknij").contains("Liczba błędów na formularzu: 1"));
		// The refused save must not leave any infdz file in robocze.
		assertEquals(0, new File(SrodowiskoProgramu.katalogGlowny, "robocze").listFiles((k, n) -> n.startsWith("infdz")).length);
	}
}
