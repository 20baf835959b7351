/*
 * Tests a send with a qualified signature and runs the real steps in a child JVM. The outer run
 * (system property absent) builds a SoftHSM2 token with two RSA key pairs using softhsm2-util and
 * keytool. It then starts JUnitCore on this same class, with the property set and SOFTHSM2_CONF in
 * the environment, and passes only if the child reports one passing test. The inner run starts the
 * program, indexes the working documents and sends the INF-D with signature type "KX". It answers
 * the certificate and PIN windows by polling, then checks the signed files on the stub server and
 * the moved local files. The temporary token directory is removed in finally once the child has
 * ended.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import pl.com.galmelix.crypto.CryptoConfig;
import pl.com.galmelix.crypto.provider.Token;
import pl.com.galmelix.transport.DataReader;
import pl.com.veltazo.MainWindow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.zastepczy.SerwerSOD;

/**
 * Wysłanie zapisanego formularza INF-D z dwoma załącznikami INF-D-P z podpisem kwalifikowanym
 * (PomocnikWniosku.WyslijWniosek z rodzajem "KX"): podpis kluczem z tokenu SoftHSM2 zrobionego dla
 * testu, certyfikat wybrany z dwóch w oknie MainWindow; dokumenty z podpisami XAdES-BES zapisane na
 * serwerze zastępczym, formularz w wyslane/06-2005.
 * Moduł SoftHSM2 czyta katalog tokenów ze zmiennej środowiska SOFTHSM2_CONF, więc program działa
 * w osobnej JVM z tą zmienną.
 */
public class WysylaniePodpisKwalifikowanyTest
{
	/**
	 * Set as the user PIN when the token is initialised, used as the keystore password for
	 * keytool, and typed into the PIN dialog, so all three must agree.
	 */
	private static final String PIN = "1234";

	/** Ustawiona tylko w osobnej JVM. */
	private static final String WLASCIWOSC = "wysylaniePodpisKwalifikowanyTest";

	@Test
	public void wyslanieZPodpisemKwalifikowanym() throws Exception
	{
		// The outer run only launches the child and checks its JUnit summary; the steps below run
		// only in the child JVM, where the property is set.
		if (System.getProperty(WLASCIWOSC) == null) {
			String wynik = wOsobnejJvm();
			assertTrue(wynik, wynik.contains("OK (1 test)"));
			return;
		}
		SrodowiskoProgramu.uruchom();
		SrodowiskoProgramu.zaloguj();
		SrodowiskoProgramu.dokumentyDoRoboczego();
		// Czeka na koniec przebudowy: indeks pisze wątek okna przebudowy, a czytanie go w tym czasie w wątku zdarzeń
		// przestawia wspólny wskaźnik pliku indeksu i gubi albo powiela rekordy (np. załącznika, wtedy niewysłanego).
		SwingUtilities.invokeAndWait(() -> PomocnikIndeksowania.dajInstancje().przeindeksowanie());
		// Three records are expected: the INF-D and its two INF-D-P attachments.
		assertTrue(SrodowiskoProgramu.czekaj(() -> SrodowiskoProgramu.rekordyTestowe().size() == 3));

		// The order follows the windows as they appear: send, pick the certificate, enter the PIN,
		// then confirm the result dialog; each helper polls, so a window may show up late.
		wyslij();
		assertTrue(wybierzCertyfikat("Anna Testowa"));
		assertTrue(odpowiedzNaPin(PIN));
		String komunikat = SrodowiskoProgramu.nacisnijWDialogu("OK");
		assertNotNull(komunikat);
		assertTrue(komunikat, komunikat.contains("Numer potwierdzenia"));

		File naSerwerze = new File(SrodowiskoProgramu.serwer.dajKatalog(), "dokumenty/"
			+ SerwerSOD.dajIdPracodawcy(SrodowiskoProgramu.LOGIN) + "/TEST-INFD-1");
		for (String d : new String[] { "infd_TEST-INFD-1.xml", "infdp_TEST-INFDP-1.xml", "infdp_TEST-INFDP-2.xml" }) {
			File plik = new File(naSerwerze, d);
			assertTrue(d, plik.exists());
			org.w3c.dom.Document doc = PomocnikDOM.wczytajPlik(plik.getAbsolutePath());
			assertEquals("KX", PomocnikDOM.dajWartosc(doc, "/pytanie/parametry/dokument/podpisy/podpis/@typPodpisu"));
			// The MIME decoder accepts Base64 that contains line breaks; the decoded signature
			// must hold ds:Signature and SignedProperties and name the chosen subject.
			String podpis = new String(Base64.getMimeDecoder().decode(PomocnikDOM.dajWartosc(doc, "/pytanie/parametry/dokument/podpisy/podpis/@podpis")), "UTF-8");
			assertTrue(d, podpis.contains("ds:Signature") && podpis.contains("SignedProperties") && podpis.contains("CN=Anna Testowa"));
		}
		// Every test document must have left robocze and landed in the period folder
		// wyslane/06-2005.
		for (String d : SrodowiskoProgramu.DOKUMENTY) {
			assertFalse(d, new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + d).exists());
			assertTrue(d, new File(SrodowiskoProgramu.katalogGlowny, "wyslane/06-2005/" + d).exists());
		}
		// katalog podpisu czyszczony po zakończeniu wysyłania
		assertTrue(SrodowiskoProgramu.czekaj(() -> PomocnikWniosku.dajKatalogPodpis().list().length == 0));
	}

	/** Wysyła formularz z katalogu robocze tak, jak przycisk "Wyślij z podpisem kwalifikowanym" widoku INF-D. */
	private static void wyslij()
	{
		SrodowiskoProgramu.wykonaj(() -> {
			WniosekINFD wniosek = new WniosekINFD();
			try {
				wniosek.ustawDOM(PomocnikDOM.wczytajPlik(new File(SrodowiskoProgramu.katalogGlowny, "robocze/" + SrodowiskoProgramu.DOKUMENTY[0]).getAbsolutePath()));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			PomocnikWniosku.WyslijWniosek(wniosek, DaneGlobalne.cc.strony, true, true, "KX");
		});
	}

	/** Czeka na okno wyboru z oboma certyfikatami tokenu, zaznacza certyfikat podmiotu i naciska "Podpisz". */
	private static boolean wybierzCertyfikat(final String podmiot) throws Exception
	{
		// Only a showing MainWindow whose list holds exactly two entries counts, so the wait lasts
		// until both certificates are loaded. Each entry is cast to Token, and any entry whose
		// subject contains the given text gets selected; then "Podpisz" is clicked. If no entry
		// matches, the list selection is left as it was.
		return SrodowiskoProgramu.czekaj(() -> {
			for (Window w : Window.getWindows()) {
				JList<?> lista = w instanceof MainWindow && w.isShowing() ? znajdz((MainWindow) w, JList.class) : null;
				if (lista != null && lista.getModel().getSize() == 2) {
					for (int i = 0; i < 2; i++)
						if (((Token) lista.getModel().getElementAt(i)).getSubject().contains(podmiot))
							lista.setSelectedIndex(i);
					SrodowiskoProgramu.znajdzPrzycisk(w, "Podpisz").doClick();
					return true;
				}
			}
			return false;
		});
	}

	/** Czeka na okienko PIN-u biblioteki podpisu i wpisuje PIN. */
	private static boolean odpowiedzNaPin(final String pin) throws Exception
	{
		return SrodowiskoProgramu.czekaj(() -> {
			for (Window w : Window.getWindows()) {
				// Only a dialog that SrodowiskoProgramu.gotowe accepts and that holds both a
				// password field and an option pane is taken; the PIN is typed in and the pane
				// value is set to OK_OPTION, as pressing OK would.
				if (w instanceof JDialog && SrodowiskoProgramu.gotowe(w)) {
					JPasswordField pole = znajdz((JDialog) w, JPasswordField.class);
					JOptionPane pane = znajdz((JDialog) w, JOptionPane.class);
					if (pole != null && pane != null) {
						pole.setText(pin);
						pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
						return true;
					}
				}
			}
			return false;
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> T znajdz(java.awt.Container c, Class<T> klasa)
	{
		for (java.awt.Component k : c.getComponents()) {
			if (klasa.isInstance(k))
				return (T) k;
			if (k instanceof java.awt.Container) {
				T t = znajdz((java.awt.Container) k, klasa);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Tworzy token z dwoma kluczami i certyfikatami, uruchamia ten test w osobnej JVM i zwraca jej wyjście. */
	private static String wOsobnejJvm() throws Exception
	{
		// One temporary directory holds the token store, the SoftHSM2 config, the SunPKCS11 config
		// and the process output file.
		File katalog = Files.createTempDirectory("softhsm").toFile();
		try {
			File tokeny = new File(katalog, "tokeny");
			tokeny.mkdir();
			File konfiguracja = new File(katalog, "softhsm2.conf");
			Files.write(konfiguracja.toPath(), ("directories.tokendir = " + tokeny + "\nobjectstore.backend = file\nlog.level = ERROR\n").getBytes("UTF-8"));
			// The PKCS#11 module path comes from the program's own crypto-provider settings, so
			// keytool and the program load the same library.
			String modul = (String) CryptoConfig.parse(new String(DataReader.readFromFile("002_gruby/sodir/lib/settings_cryptoproviders.xml"), "UTF-8"))
				.getProviderParams().get("Library");
			File sunPkcs11 = new File(katalog, "pkcs11.cfg");
			// slotListIndex=0 picks the first slot, where softhsm2-util --free puts the new token.
			Files.write(sunPkcs11.toPath(), ("name=SoftHSM\nlibrary=" + modul + "\nslotListIndex=0\n").getBytes("UTF-8"));
			uruchom(konfiguracja, "softhsm2-util", "--init-token", "--free", "--label", "Test", "--pin", PIN, "--so-pin", "12345678");
			// Two key pairs, each with an alias made from the first three characters of its
			// subject; the certificates are valid for 30 days, and one subject also carries a
			// SERIALNUMBER attribute.
			for (String podmiot : new String[] { "Jan Testowy, SERIALNUMBER=PNOPL-80010112345", "Anna Testowa" })
				uruchom(konfiguracja, System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", "NONE",
					"-storetype", "PKCS11", "-addprovider", "SunPKCS11", "-providerArg", sunPkcs11.getPath(), "-storepass", PIN,
					"-alias", podmiot.substring(0, 3), "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
					"-dname", "CN=" + podmiot + ", C=PL");
			List<String> polecenie = new ArrayList<String>();
			polecenie.add(System.getProperty("java.home") + "/bin/java");
			// The child reuses this JVM's input arguments and class path, so it differs from the
			// parent only by the -D property and its main class.
			polecenie.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
			polecenie.addAll(Arrays.asList("-D" + WLASCIWOSC + "=1", "-cp", System.getProperty("java.class.path"),
				"org.junit.runner.JUnitCore", WysylaniePodpisKwalifikowanyTest.class.getName()));
			return uruchom(konfiguracja, polecenie.toArray(new String[0]));
		} finally {
			usun(katalog);
		}
	}

	private static String uruchom(File konfiguracja, String... polecenie) throws Exception
	{
		ProcessBuilder pb = new ProcessBuilder(polecenie);
		// Every child process gets SOFTHSM2_CONF, so the module reads this temporary token store.
		pb.environment().put("SOFTHSM2_CONF", konfiguracja.getPath());
		pb.redirectErrorStream(true);
		// Stdout and stderr go to one file; each call overwrites it, so the text returned belongs
		// to this process alone.
		File wyjscie = new File(konfiguracja.getParentFile(), "wyjscie.txt");
		pb.redirectOutput(wyjscie);
		Process proces = pb.start();
		// After five minutes the process is killed and the call fails.
		if (!proces.waitFor(5, TimeUnit.MINUTES)) {
			proces.destroyForcibly();
			throw new Exception(polecenie[0] + ": przekroczony czas");
		}
		String tekst = new String(Files.readAllBytes(wyjscie.toPath()), "UTF-8");
		// A nonzero exit counts as an error only for the tools; for the java child the caller
		// judges its output instead, since failing tests end with a nonzero code.
		if (!polecenie[0].endsWith("java") && proces.exitValue() != 0)
			throw new Exception(polecenie[0] + ": " + tekst);
		return tekst;
	}

	private static void usun(File plik)
	{
		// Children are deleted first because File.delete removes only empty directories; listFiles
		// gives null for a plain file, which ends the recursion.
		File[] dzieci = plik.listFiles();
		for (int i = 0; dzieci != null && i < dzieci.length; i++)
			usun(dzieci[i]);
		plik.delete();
	}
}
