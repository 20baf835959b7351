/*
 * Starts the program once through SrodowiskoProgramu, which provides a copied root directory, a
 * local SOD server and the MainClass window, and drives its Swing interface the way a user would.
 * The tests cover a rejected login, a successful login, saving employer data and rebuilding the
 * index, then check the dictionary update and the newer-version question made at startup. They run
 * in name order because they share one program: t1 needs nobody to be logged in yet, and t2 leaves
 * a session and documents behind. UI actions are queued on the event thread with wykonaj or
 * invokeAndWait, and outcomes are awaited by polling with czekaj.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.EkranLogowania;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Start programu z MainClass na tymczasowym katalogu głównym: odrzucone logowanie złym hasłem,
 * logowanie, zapis danych pracodawcy do danePracodawcy.xml i przebudowanie indeksu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartProgramuTest
{
	@BeforeClass
	public static void uruchom() throws Exception
	{
		// Returns at once if the window's applet is still the program's main form; otherwise it
		// starts the program, answers No to the newer-version dialog and keeps that dialog's text
		// for t4.
		SrodowiskoProgramu.uruchom();
	}

	private static void zaloguj(final String haslo) throws Exception
	{
		// The action is queued without waiting because the click may open a modal window that
		// would block the test thread, so callers must wait for the outcome themselves.
		SrodowiskoProgramu.wykonaj(() -> {
			EkranLogowania ek = (EkranLogowania) DaneGlobalne.ekranLogowania;
			ek.login.setText(SrodowiskoProgramu.LOGIN);
			ek.haslo.setText(haslo);
			ek.btZaloguj.doClick();
		});
	}

	/**
	 * Searches the component tree depth first for a showing JLabel with exactly this text; hidden
	 * labels do not count.
	 */
	private static boolean widocznyNapis(java.awt.Container c, String tekst)
	{
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JLabel && k.isShowing() && tekst.equals(((JLabel) k).getText()))
				return true;
			if (k instanceof java.awt.Container && widocznyNapis((java.awt.Container) k, tekst))
				return true;
		}
		return false;
	}

	@Test
	public void t1_zleHasloOdrzucone() throws Exception
	{
		// Ekran logowania jest tylko do pierwszego logowania w tej maszynie wirtualnej.
		Assume.assumeTrue(DaneGlobalne.haslo == null);
		// A wrong password must leave the error label on the login screen, keep the main menu
		// hidden and leave DaneGlobalne.haslo null.
		zaloguj("zlehaslo");
		assertTrue(SrodowiskoProgramu.czekaj(() -> widocznyNapis(DaneGlobalne.ekranLogowania, "Nieprawidłowy login lub hasło")));
		assertFalse(DaneGlobalne.cc.menuGlowne.isVisible());
		assertEquals(null, DaneGlobalne.haslo);
	}

	@Test
	public void t2_logowanieDanePracodawcyIIndeks() throws Exception
	{
		// Logs in only when no password is stored yet, then waits until the main menu is visible.
		SrodowiskoProgramu.zaloguj();
		assertTrue(DaneGlobalne.cc.menuGlowne.isVisible());
		assertEquals(SrodowiskoProgramu.LOGIN, DaneGlobalne.nazwaLogowania);

		// Ustawienia > Ekran konfiguracji: wypełnienie pól i Zapisz
		SwingUtilities.invokeAndWait(() -> DaneGlobalne.cc.menuGlowne.menuUstawienia.menuEkranKonfiguracji.doClick());
		final Map<String, String> dane = new HashMap<String, String>();
		dane.put("nrWRejestrzePfron", "12A3456B7");
		dane.put("nip", "5260250274");
		dane.put("regon", "012345678");
		dane.put("skroconaNazwaPracodawcy", "Zakład Testowy");
		dane.put("pelnaNazwaPracodawcy", "Zakład Testowy sp. z o.o.");
		dane.put("pkd", "1234Z");
		dane.put("kodAdresu", "1465011");
		dane.put("formaPrawna", "2");
		dane.put("wojewodztwo", "14");
		dane.put("miejscowosc", "Warszawa");
		dane.put("kodPocztowy", "00-001");
		dane.put("poczta", "Warszawa");
		dane.put("ulica", "Prosta");
		dane.put("nrDomu", "1");
		// Fills the fields on the event thread by walking every control on the current pages; only
		// controls whose xpath is a key in dane are changed.
		SwingUtilities.invokeAndWait(() -> PomocnikWniosku.przechodzenieKontrolek(iw -> {
			if (iw instanceof IWartoscPola && dane.containsKey(((IWartoscPola) iw).dajXpath()))
				((IWartoscPola) iw).ustawWartosc(dane.get(((IWartoscPola) iw).dajXpath()));
		}, DaneGlobalne.cc.strony));
		// Zapisz jest dostępny na ostatniej stronie ekranu
		for (int i = 0; i < 5 && !DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz().isEnabled(); i++)
		{
			// Presses Next at most five times until Zapisz is enabled. czekaj with a constant true
			// runs one event-thread round, so the queued click is processed before the next check.
			SrodowiskoProgramu.wykonaj(() -> DaneGlobalne.cc.panelPrzyciski.dajPrzyciskNastepny().doClick());
			SrodowiskoProgramu.czekaj(() -> true);
		}
		SrodowiskoProgramu.wykonaj(() -> DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz().doClick());
		File plik = new File(SrodowiskoProgramu.katalogGlowny, "danePracodawcy.xml");
		// Saving is asynchronous, so the file is polled for up to 20 s until it contains the nip
		// attribute.
		assertTrue(SrodowiskoProgramu.czekaj(() -> new String(Files.readAllBytes(plik.toPath()), StandardCharsets.UTF_8)
			.contains("name=\"nip\" value=\"5260250274\"")));
		String zapisane = new String(Files.readAllBytes(plik.toPath()), StandardCharsets.UTF_8);
		assertTrue(zapisane.contains("name=\"skroconaNazwaPracodawcy\" value=\"Zakład Testowy\""));
		assertFalse(zapisane.contains("name=\"serwer\""));

		// Ustawienia > Przebudowanie indeksu (w katalogu robocze formularz INF-D z dwoma załącznikami)
		SrodowiskoProgramu.dokumentyDoRoboczego();
		SrodowiskoProgramu.wykonaj(() -> DaneGlobalne.cc.menuGlowne.menuUstawienia.menuPrzeindeksowanie.doClick());
		// The rebuild first asks for confirmation with Tak and then reports its result in a dialog
		// closed with OK; the labels of that dialog are returned for the check.
		assertNotNull(SrodowiskoProgramu.nacisnijWDialogu("Tak"));
		String komunikat = SrodowiskoProgramu.nacisnijWDialogu("OK");
		assertTrue(komunikat, komunikat.contains("Indeks zbudowany pomyślnie"));
		// Expects three records: the INF-D form and its two INF-D-P attachments copied into
		// robocze, all with ids starting with TEST-.
		assertEquals(3, SrodowiskoProgramu.rekordyTestowe().size());
	}

	@Test
	public void t3_slownikiZaktualizowanePrzyStarcie() throws Exception
	{
		File slownik = new File(SrodowiskoProgramu.katalogGlowny, "slowniki/typyWyksztalcenia.xml");
		// Version 2 of the dictionary comes from the server during startup, so the file is polled.
		// The version 1 check shows the new version is added beside the old one, and "doktorat"
		// exists only in the server's version.
		assertTrue(SrodowiskoProgramu.czekaj(() -> new String(Files.readAllBytes(slownik.toPath()), StandardCharsets.UTF_8)
			.contains("nrWersji=\"2\"")));
		String tresc = new String(Files.readAllBytes(slownik.toPath()), StandardCharsets.UTF_8);
		assertTrue(tresc.contains("nrWersji=\"1\""));
		assertTrue(tresc.contains("doktorat"));
	}

	@Test
	public void t4_nowszaWersjaNaSerwerze() throws Exception
	{
		// The text was captured when SrodowiskoProgramu.uruchom answered No at startup; the server
		// offers version 8.200.
		assertNotNull(SrodowiskoProgramu.komunikatWersji);
		assertTrue(SrodowiskoProgramu.komunikatWersji.contains("nowsza wersja aplikacji"));
	}
}
