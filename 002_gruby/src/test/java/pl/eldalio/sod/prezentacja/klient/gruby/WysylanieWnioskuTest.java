/*
 * Tests sending forms from the running client to the stub SOD server. The methods run in name
 * order because t1 needs the INF-D still in robocze, and t2 then sends it and moves it away. Setup
 * starts the program, logs in and copies the test documents to robocze, and it rebuilds the index
 * only when the index does not already hold the three test records. t1 points the serwer parameter
 * at a temporary server that refuses, and t2 sends to the normal stub. t3 and t4 build new forms
 * on the event thread, save them and send them. Each test reads the answer dialog through
 * odpowiedzNaWyslanie, then checks files in the server's document folder and in the local
 * wyslane/<period> folder.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzInfUR;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzWnD4;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.zastepczy.SerwerSOD;

/**
 * Wysyłanie zapisanego formularza INF-D z dwoma załącznikami INF-D-P do serwera zastępczego
 * (podpis z klucza logowania): odpowiedź z błędem pokazana i formularz w katalogu robocze,
 * potem wysłanie przyjęte, dokumenty zapisane na serwerze i przeniesione do wyslane/06-2005;
 * INFU-R wysłany z własnego formularza (plik infdr_, schemat serwera infur_ws.xsd w każdej wersji);
 * WN-D (wersja 4) pracodawcy z sektora rybołówstwa z załącznikiem INF-oPR (kod PKD ze słownika PKDSektoryWnug).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WysylanieWnioskuTest
{
	/**
	 * The local working name ends in "_" before .xml, while the server stores the same document as
	 * infd_TEST-INFD-1.xml.
	 */
	private static final String INFD = "infd_TEST-INFD-1_.xml";

	@BeforeClass
	public static void przygotuj() throws Exception
	{
		SrodowiskoProgramu.uruchom();
		SrodowiskoProgramu.zaloguj();
		SrodowiskoProgramu.dokumentyDoRoboczego();
		assertTrue(new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + INFD).exists());
		// An earlier test class in the same program may already have indexed the documents; the
		// rebuild runs on the event thread only when the count is off, then the count is polled
		// until it reaches three.
		if (SrodowiskoProgramu.rekordyTestowe().size() != 3) {
			javax.swing.SwingUtilities.invokeAndWait(() -> PomocnikIndeksowania.dajInstancje().przeindeksowanie());
			assertTrue(SrodowiskoProgramu.czekaj(() -> SrodowiskoProgramu.rekordyTestowe().size() == 3));
		}
	}

	/** Wysyła formularz z katalogu robocze tak, jak przycisk "Wyślij z podpisem" widoku INF-D. */
	private static String wyslij() throws Exception
	{
		// The form is read again from robocze on every call, so t1 and t2 send the same file.
		SrodowiskoProgramu.wykonaj(() -> {
			WniosekINFD wniosek = new WniosekINFD();
			try {
				wniosek.ustawDOM(PomocnikDOM.wczytajPlik(new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + INFD).getAbsolutePath()));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			PomocnikWniosku.WyslijWniosek(wniosek, DaneGlobalne.cc.strony, true, true, DaneGlobalne.rodzajPodpisuPFRON);
		});
		return SrodowiskoProgramu.odpowiedzNaWyslanie();
	}

	@Test
	public void t1_odpowiedzZBledemFormularzZostajeWRoboczym() throws Exception
	{
		// The anonymous subclass overrides only wyslijWniosek to return an error answer; port 0
		// gets a free port, and the files go to a new temporary directory.
		SerwerSOD odmawiajacy = new SerwerSOD(0, Files.createTempDirectory("serwerSOD").toFile()) {
			protected String wyslijWniosek(String pytanie)
			{
				return blad("Usługa przyjmowania dokumentów jest chwilowo niedostępna");
			}
		};
		odmawiajacy.start();
		// The old address is saved so that finally restores it and stops the refusing server even
		// when an assert fails, which leaves t2 talking to the normal stub.
		String serwer = DaneGlobalne.parametryKonf.dajParametr("serwer");
		DaneGlobalne.parametryKonf.ustawParametr("serwer", "http://localhost:" + odmawiajacy.dajPort() + "/wnioskiSOD/WnioskiSOAP");
		try {
			String komunikat = wyslij();
			assertNotNull(komunikat);
			assertTrue(komunikat, komunikat.contains("chwilowo niedostępna"));
		} finally {
			DaneGlobalne.parametryKonf.ustawParametr("serwer", serwer);
			odmawiajacy.stop();
		}
		// A refused send leaves the form in robocze, not in wyslane, and no index record gets a
		// send date.
		assertTrue(new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + INFD).exists());
		assertFalse(new File(SrodowiskoProgramu.katalogGlowny, "wyslane/06-2005/" + INFD).exists());
		for (DaneIndeksowe di : SrodowiskoProgramu.rekordyTestowe())
			assertEquals(null, di.dajDateWyslania());
	}

	@Test
	public void t2_wyslanieZDwomaZalacznikami() throws Exception
	{
		String komunikat = wyslij();
		assertNotNull(komunikat);
		assertTrue(komunikat, komunikat.contains("Numer potwierdzenia"));

		File naSerwerze = new File(SrodowiskoProgramu.serwer.dajKatalog(), "dokumenty/"
			+ SerwerSOD.dajIdPracodawcy(SrodowiskoProgramu.LOGIN) + "/TEST-INFD-1");
		assertTrue(new File(naSerwerze, "infd_TEST-INFD-1.xml").exists());
		assertTrue(new File(naSerwerze, "infdp_TEST-INFDP-1.xml").exists());
		assertTrue(new File(naSerwerze, "infdp_TEST-INFDP-2.xml").exists());
		// The stub server writes potwierdzenie.txt next to the documents once it accepts them.
		assertTrue(new File(naSerwerze, "potwierdzenie.txt").exists());

		for (String d : SrodowiskoProgramu.DOKUMENTY) {
			assertFalse(d, new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + d).exists());
			assertTrue(d, new File(SrodowiskoProgramu.katalogGlowny, "wyslane/06-2005/" + d).exists());
		}
		assertEquals(3, SrodowiskoProgramu.rekordyTestowe().size());
		for (DaneIndeksowe di : SrodowiskoProgramu.rekordyTestowe())
			assertNotNull(di.dajIdDokumentu(), di.dajDateWyslania());
		String zapisany = new String(Files.readAllBytes(new File(SrodowiskoProgramu.katalogGlowny, "wyslane/06-2005/" + INFD).toPath()), "UTF-8");
		assertTrue(zapisany.contains("idStanu=\"1\""));
	}

	@Test
	public void t3_infurWyslanyZFormularza() throws Exception
	{
		// One-element arrays carry values from the event-thread lambda back to the test thread.
		final String[] id = new String[1];
		// jak przycisk "Wyślij" formularza INFU-R (bez okna błędów walidacji pustego formularza)
		SrodowiskoProgramu.wykonaj(() -> {
			// The lines that follow work on DaneGlobalne.biezacyWniosek, which the new screen's
			// form becomes.
			new KgDokFormularzInfUR(3, "Z");
			Hashtable h = new Hashtable();
			h.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", "12-2010");
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
			DaneGlobalne.biezacyWniosek.zachowajWniosek();
			DaneGlobalne.biezacyWniosek.poZachowaniu();
			Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
			// An id is assigned only if the document has none; idDokumentuTemp names the server
			// folder and the file names checked below.
			PomocnikDOM.ustawIdJezeliPotrzeba(doc);
			id[0] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony, false, true, DaneGlobalne.rodzajPodpisuPFRON);
		});
		String komunikat = SrodowiskoProgramu.odpowiedzNaWyslanie();
		assertNotNull(komunikat);
		assertTrue(komunikat, komunikat.contains("Numer potwierdzenia"));

		File naSerwerze = new File(SrodowiskoProgramu.serwer.dajKatalog(), "dokumenty/"
			+ SerwerSOD.dajIdPracodawcy(SrodowiskoProgramu.LOGIN) + "/" + id[0]);
		// The server keeps INFU-R under the infur_ prefix, while the local file keeps infdr_ and
		// moves to wyslane/12-2010, after the period set above.
		assertTrue(new File(naSerwerze, "infur_" + id[0] + ".xml").exists());
		assertTrue(new File(naSerwerze, "potwierdzenie.txt").exists());
		assertTrue(new File(SrodowiskoProgramu.katalogGlowny, "wyslane/12-2010/infdr_" + id[0] + "_.xml").exists());
		assertFalse(new File(SrodowiskoProgramu.katalogGlowny, "robocze/infdr_" + id[0] + "_.xml").exists());
		assertNotNull(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id[0]).dajDateWyslania());
	}

	@Test
	public void t4_wnd4ZZalacznikiemInfOPR() throws Exception
	{
		final String[] id = new String[1];
		final String T = "/wniosek/pytanie/parametry/dokument/tresc/";
		SrodowiskoProgramu.wykonaj(() -> {
			String[][] dane = { { "nrWRejestrzePfron", "12A3456B7" }, { "regon", "123456785" }, { "nip", "1234563218" },
				{ "pkd", "0311Z" }, { "skroconaNazwaPracodawcy", "Połów" }, { "wojewodztwo", "22" }, { "miejscowosc", "Hel" },
				{ "kodPocztowy", "84-150" }, { "poczta", "Hel" }, { "nrDomu", "1" }, { "kodAdresu", "1" }, { "formaPrawna", "1" },
				{ "rodzajBeneficjenta", "P" } };
			// PKD 0311Z here matches the pkd written into the form's kartaPracodawcy below.
			for (String[] d : dane)
				DaneGlobalne.parametryPrac.ustawParametr(d[0], d[1]);
			// nowy WN-D 04-2011 z oświadczeniem o otrzymanej pomocy, PKD rybołówstwa, zapisany w robocze
			new KgDokFormularzWnD4();
			Hashtable h = new Hashtable();
			h.put(T + "daneInformacji/@okresSprawozdawczy", "04-2011");
			h.put(T + "oswiadczenie/@zalaczaInfoOOtrzymanejPomocy", "T");
			h.put(T + "oswiadczenie/@zalaczaInfoONieotrzymanejPomocy", "N");
			h.put(T + "kartaPracodawcy/daneEwidencyjne/@pkd", "0311Z");
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
			DaneGlobalne.poprzedniOkres = "04-2011";
			final CLWniosekAbstrakcyjny wnd4 = DaneGlobalne.biezacyWniosek;
			wnd4.zachowajWniosek();
			wnd4.poZachowaniu();
			PomocnikDOM.ustawIdJezeliPotrzeba(wnd4.dajWniosekDOM());
			id[0] = PomocnikDOM.dajWartosc(wnd4.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			// WN-D is saved to robocze before the attachment list opens, because the list gets the
			// WN-D id through IParametry.
			wnd4.zapiszWniosek(false, false);

			// "Dodaj INF-OPR" na liście załączników, zapis załącznika
			KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(4, 8);
			lista.ustawParametryWejsciowe(new IParametry() {
				public Object dajParametry()
				{
					return id[0];
				}
			});
			DaneGlobalne.cc.dodaj(lista);
			DaneGlobalne.eh.inicjalizacjaKlasy();
			SrodowiskoProgramu.znajdzPrzycisk(lista, "Dodaj INF-OPR").doClick();
			// Clicking "Dodaj INF-OPR" makes the attachment form current; it is saved so the later
			// send of WN-D includes it.
			CLWniosekAbstrakcyjny infopr = DaneGlobalne.biezacyWniosek;
			infopr.zachowajWniosek();
			infopr.poZachowaniu();

			// "Wyślij z podpisem" widoku WN-D
			PomocnikWniosku.WyslijWniosek(wnd4, DaneGlobalne.cc.strony, true, true, DaneGlobalne.rodzajPodpisuPFRON);
		});
		String komunikat = SrodowiskoProgramu.odpowiedzNaWyslanie();
		assertNotNull(komunikat);
		assertTrue(komunikat, komunikat.contains("Numer potwierdzenia"));

		String[] naSerwerze = new File(SrodowiskoProgramu.serwer.dajKatalog(), "dokumenty/"
			+ SerwerSOD.dajIdPracodawcy(SrodowiskoProgramu.LOGIN) + "/" + id[0]).list();
		// Sorted by character code, infopr_ comes before potwierdzenie.txt and wnd4_, so the
		// positions are fixed; a length of three means exactly one attachment was sent.
		java.util.Arrays.sort(naSerwerze);
		assertEquals(3, naSerwerze.length);
		assertTrue(naSerwerze[0], naSerwerze[0].startsWith("infopr_"));
		assertEquals("potwierdzenie.txt", naSerwerze[1]);
		assertEquals("wnd4_" + id[0] + ".xml", naSerwerze[2]);
		assertTrue(new File(SrodowiskoProgramu.katalogGlowny, "wyslane/04-2011/wnd4_" + id[0] + "_.xml").exists());
		// The local copy of the attachment uses the server name with ".xml" changed to "_.xml".
		assertTrue(new File(SrodowiskoProgramu.katalogGlowny, "wyslane/04-2011/" + naSerwerze[0].replace(".xml", "_.xml")).exists());
	}
}
