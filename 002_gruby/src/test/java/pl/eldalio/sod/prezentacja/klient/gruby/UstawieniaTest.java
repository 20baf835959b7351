/*
 * Drives the running client's Settings menu on its event queue and checks the results on disk and
 * in the connection-test report. Setup starts the program and logs in once, stores the stub
 * server's base address, and swaps the report factory so that every report text goes into a shared
 * list and no window opens. testPolaczenia clears that list, clicks the menu item, then waits for
 * a caller's condition and for the test window to close. The tests share one program state, so
 * each one sets the server address it needs before it checks anything.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * Ustawienia > Zaawansowane (adres serwera SOAP w parametry.xml), Ustawienia > Test połączenia
 * i dziennik błędów (pfronException.log) w programie uruchomionym z MainClass.
 */
public class UstawieniaTest
{
	/**
	 * Holds the report texts from the swapped factory; it is static because the factory lambda and
	 * every test read and write the same list.
	 */
	private static final List<String> raporty = new ArrayList<String>();
	private static String adres;

	@BeforeClass
	public static void uruchom() throws Exception
	{
		SrodowiskoProgramu.uruchom();
		SrodowiskoProgramu.zaloguj();
		adres = "http://localhost:" + SrodowiskoProgramu.serwer.dajPort();
		// The factory ignores parent and title: its report appends each text to raporty, and pokaz
		// does nothing, so no dialog stops the test.
		DaneGlobalne.ustawRfact((rodzic, tytul) -> new IRaportOperacji() {
			public void ustawTekst(String tekst)
			{
				raporty.add(tekst);
			}

			public void pokaz()
			{
			}
		});
	}

	/** Ustawienia > Test połączenia; czeka na warunek i zamknięcie okna testu. */
	private static void testPolaczenia(Callable<Boolean> koniec) throws Exception
	{
		// Cleared first so that a condition such as "list not empty" reacts only to this run's
		// report.
		raporty.clear();
		SrodowiskoProgramu.wykonaj(() -> DaneGlobalne.cc.menuGlowne.menuUstawienia.menuPolaczenia.doClick());
		SrodowiskoProgramu.czekaj(koniec);
		// Waiting until no TestPolaczenia window is showing keeps the next menu click from
		// starting while the previous test window is still open.
		SrodowiskoProgramu.czekaj(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof TestPolaczenia && w.isShowing()));
	}

	private static String raport() throws Exception
	{
		testPolaczenia(() -> !raporty.isEmpty());
		// Gives null when the wait ended with no report; callers then fail at raport.contains.
		return raporty.isEmpty() ? null : raporty.get(0);
	}

	@Test
	public void zaawansowaneZapisujeAdresSerwera() throws Exception
	{
		// Ustawienia > Zaawansowane: nowy adres serwera SOAP, Zapisz i "Tak" w pytaniu o zmianę
		String nowy = adres + "/nowy/WnioskiSOAP";
		// invokeAndWait finishes the menu click and the field edits on the event thread before
		// Save is clicked; every PdTextField on the settings screen gets the new address.
		SwingUtilities.invokeAndWait(() -> {
			DaneGlobalne.cc.menuGlowne.menuUstawienia.menuZaawansowane.doClick();
			for (java.awt.Component k : DaneGlobalne.ekranUstawien.getComponents())
				if (k instanceof PdTextField)
					((PdTextField) k).setText(nowy);
		});
		SrodowiskoProgramu.wykonaj(() -> DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz().doClick());
		SrodowiskoProgramu.nacisnijWDialogu("Tak");
		File parametry = new File(SrodowiskoProgramu.katalogGlowny, "parametry.xml");
		// The file is polled because the save may land after the dialog answer; the match needs
		// the exact name/value pair written for the serwer parameter.
		assertTrue(SrodowiskoProgramu.czekaj(() -> new String(Files.readAllBytes(parametry.toPath()), StandardCharsets.UTF_8)
			.contains("name=\"serwer\" value=\"" + nowy + "\"")));
		// następne połączenie (Test połączenia) idzie pod nowy adres
		String raport = raport();
		assertTrue(raport, raport.contains("\tGET\tPobrano dane z serwera: " + nowy + ","));
	}

	@Test
	public void testPolaczeniaZSerweremIPortemBezSerwera() throws Exception
	{
		int wolny;
		// Port 0 lets the system pick a free port, and closing the socket at once leaves that port
		// with no listener, so the connection test gets "Connection refused".
		try (ServerSocket s = new ServerSocket(0)) {
			wolny = s.getLocalPort();
		}
		String martwy = "http://localhost:" + wolny + "/wnioskiSOD/WnioskiSOAP";
		DaneGlobalne.parametryKonf.ustawParametr("serwer", martwy);
		String raport = raport();
		// Even with a dead serwer address, the report lists reads from the stub server's own base
		// address (parametry.xml and the root), then the refused attempt.
		assertTrue(raport, raport.contains("\tGET\tPobrano dane z serwera: " + adres + "/_gruby/parametry.xml,"));
		assertTrue(raport, raport.contains("\tGET\tPobrano dane z serwera: " + adres + ","));
		assertTrue(raport, raport.contains("Próba połączenia z adresem: " + martwy + "\n\tGET\tBłąd: Connection refused"));
	}

	@Test
	public void blednyAdresWDziennikuBledow() throws Exception
	{
		// A value with no scheme makes URL parsing throw MalformedURLException, and the condition
		// below waits for that exact text in pfronException.log.
		DaneGlobalne.parametryKonf.ustawParametr("serwer", "bez-protokolu");
		File log = new File(SrodowiskoProgramu.katalogGlowny, "pfronException.log");
		Callable<Boolean> zapisany = () -> log.isFile() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
			.contains("java.net.MalformedURLException: no protocol: bez-protokolu");
		testPolaczenia(zapisany);
		// testPolaczenia does not check the result of its wait, so this second call is what fails
		// the test when the log line never appeared.
		assertTrue(zapisany.call());
	}
}
