package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.zastepczy.SerwerSOD;

/**
 * Wysyłanie zapisanego formularza INF-D z dwoma załącznikami INF-D-P do serwera zastępczego
 * (podpis z klucza logowania): odpowiedź z błędem pokazana i formularz w katalogu robocze,
 * potem wysłanie przyjęte, dokumenty zapisane na serwerze i przeniesione do wyslane/06-2005.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WysylanieWnioskuTest
{
	private static final String INFD = "infd_TEST-INFD-1_.xml";

	@BeforeClass
	public static void przygotuj() throws Exception
	{
		SrodowiskoProgramu.uruchom();
		SrodowiskoProgramu.zaloguj();
		SrodowiskoProgramu.dokumentyDoRoboczego();
		assertTrue(new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + INFD).exists());
		if (SrodowiskoProgramu.rekordyTestowe().size() != 3) {
			SrodowiskoProgramu.wykonaj(() -> PomocnikIndeksowania.dajInstancje().przeindeksowanie());
			assertTrue(SrodowiskoProgramu.czekaj(() -> SrodowiskoProgramu.rekordyTestowe().size() == 3));
		}
	}

	/** Wysyła formularz z katalogu robocze tak, jak przycisk "Wyślij z podpisem" widoku INF-D. */
	private static String wyslij() throws Exception
	{
		SrodowiskoProgramu.wykonaj(() -> {
			WniosekINFD wniosek = new WniosekINFD();
			try {
				wniosek.ustawDOM(PomocnikDOM.wczytajPlik(new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + INFD).getAbsolutePath()));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			PomocnikWniosku.WyslijWniosek(wniosek, DaneGlobalne.cc.strony, true, true, DaneGlobalne.rodzajPodpisuPFRON);
		});
		return SrodowiskoProgramu.nacisnijWDialogu("OK");
	}

	@Test
	public void t1_odpowiedzZBledemFormularzZostajeWRoboczym() throws Exception
	{
		SerwerSOD odmawiajacy = new SerwerSOD(0, Files.createTempDirectory("serwerSOD").toFile()) {
			protected String wyslijWniosek(String pytanie)
			{
				return blad("Usługa przyjmowania dokumentów jest chwilowo niedostępna");
			}
		};
		odmawiajacy.start();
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
}
