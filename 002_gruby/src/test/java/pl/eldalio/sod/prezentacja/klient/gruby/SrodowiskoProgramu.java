package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.Ustawienia;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.EkranLogowania;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.zastepczy.SerwerSOD;
import pl.eldalio.sod.zastepczy.WydanieCertyfikatu;

/**
 * Program uruchomiony raz na maszynę wirtualną testów: kopia katalogu 002_gruby/sodir w katalogu
 * tymczasowym (właściwość katalogGlowny), składnica kluczy wydana dla testu, serwer zastępczy na
 * wolnym porcie (adresy w parametry.xml) i okno MainClass z apletem.
 */
public class SrodowiskoProgramu
{
	/**
	 * The same password protects the keystore issued for the test and is typed at login.
	 */
	public static final String HASLO = "tajne123";
	public static final String LOGIN = "123456789";

	public static File katalogGlowny;
	public static SerwerSOD serwer;
	public static MainClass okno;
	/** Tekst pytania o nowszą wersję, zadanego przy starcie (serwer podaje wersję 8.200). */
	public static String komunikatWersji;

	public static synchronized void uruchom() throws Exception
	{
		// Nothing to do while the started applet is still the program's main form. apletWRamce
		// replaces formularzGlowny, and the applet is then started again.
		if (okno != null && DaneGlobalne.formularzGlowny == okno.apl)
			return;
		// Inne testy w tej maszynie wirtualnej mogły zostawić stan globalny programu (ekran
		// logowania, indeks) dla własnego apletu: aplet startuje wtedy od nowa.
		DaneGlobalne.ekranLogowania = null;
		PomocnikIndeksowania.destroy();
		if (okno == null)
			przygotujKatalogiISerwer();
		else
			new File(katalogGlowny, "index.dat").delete();
		// Must be set before the applet starts, so it uses the keystore issued by
		// przygotujKatalogiISerwer.
		Ustawienia.plikKeystore = skladnica.getAbsolutePath();

		// Aplet dopisuje certyfikat serwera do ${java.home}/lib/security/cacerts: na czas startu
		// java.home wskazuje kopię tego pliku, żeby test nie zmieniał systemowego.
		String javaHome = System.getProperty("java.home");
		File kopiaJavaHome = Files.createTempDirectory("javaHome").toFile();
		new File(kopiaJavaHome, "lib/security").mkdirs();
		Files.copy(new File(javaHome, "lib/security/cacerts").toPath(), new File(kopiaJavaHome, "lib/security/cacerts").toPath());
		System.setProperty("java.home", kopiaJavaHome.getAbsolutePath());
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run()
				{
					if (okno == null) {
						okno = new MainClass("Applet grubego klienta");
						okno.setVisible(true);
					} else {
						okno.apl.init();
						okno.apl.start();
					}
				}
			});
		} finally {
			// Restored and the copy removed even when startup throws.
			System.setProperty("java.home", javaHome);
			usun(kopiaJavaHome);
		}
		// Answers "Nie" to the newer-version question, so no update is started. The text is kept
		// for StartProgramuTest.t4.
		komunikatWersji = nacisnijWDialogu("Nie");
	}

	private static File skladnica;

	private static void przygotujKatalogiISerwer() throws Exception
	{
		// Relative path: it works when run from the repository root or from the module directory.
		File zrodlo = new File("002_gruby/sodir");
		if (!zrodlo.isDirectory())
			zrodlo = new File("sodir");
		// Only a temporary directory made here is deleted at shutdown. A katalogGlowny given from
		// outside is kept.
		final boolean tymczasowy = System.getProperty("katalogGlowny") == null;
		if (tymczasowy)
			System.setProperty("katalogGlowny", Files.createTempDirectory("katalogGlowny").toFile().getAbsolutePath() + "/");
		katalogGlowny = new File(MainClass.CODE_BASE);
		// Copying is skipped when the source is already the main directory, so files are not
		// copied onto themselves.
		if (!zrodlo.getCanonicalFile().equals(katalogGlowny.getCanonicalFile()))
			kopiuj(zrodlo.toPath(), katalogGlowny.toPath());

		final File daneSerwera = Files.createTempDirectory("serwerSOD").toFile();
		// Port 0 lets the server pick a free port; dajPort reads it back.
		serwer = new SerwerSOD(0, daneSerwera);
		serwer.start();
		// Serwer ma nowszą wersję słownika typyWyksztalcenia i programu: oba zadania startu mają co robić.
		Files.write(new File(daneSerwera, "slowniki/typyWyksztalcenia.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<slownik nazwa=\"typyWyksztalcenia\"><wersja nrWersji=\"2\"><pozycja id=\"1\" wartosc=\"podstawowe\"/>"
			+ "<pozycja id=\"7\" wartosc=\"doktorat\"/></wersja></slownik>").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(daneSerwera, "www/wersja.txt").toPath(), "8.200".getBytes(StandardCharsets.UTF_8));
		Path parametry = new File(katalogGlowny, "parametry.xml").toPath();
		String s = new String(Files.readAllBytes(parametry), StandardCharsets.UTF_8);
		// The default address in parametry.xml is replaced so the applet talks to this server.
		Files.write(parametry, s.replace("localhost:18080", "localhost:" + serwer.dajPort()).getBytes(StandardCharsets.UTF_8));

		final File katalogTestu = katalogGlowny;
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			serwer.stop();
			if (tymczasowy)
				usun(katalogTestu);
			usun(daneSerwera);
		}));

		// The keystore is kept in the server's data directory and is deleted with it at shutdown.
		skladnica = new File(daneSerwera, "certyfikat");
		WydanieCertyfikatu.wydaj(skladnica, HASLO, WydanieCertyfikatu.DN_DOMYSLNY);
	}

	/** Pliki formularza INF-D z dwoma załącznikami INF-D-P (zasoby testu w katalogu wysylanie). */
	public static final String[] DOKUMENTY = { "infd_TEST-INFD-1_.xml", "infdp_TEST-INFDP-1_.xml", "infdp_TEST-INFDP-2_.xml" };

	/** Kopiuje formularz z załącznikami do katalogu robocze, jeżeli nie ma go ani tam, ani w wysłanych. */
	public static void dokumentyDoRoboczego() throws IOException
	{
		// Also skipped when the form is already among the sent ones, so a send done in an earlier
		// test is not undone.
		if (new File(katalogGlowny, "robocze/" + DOKUMENTY[0]).exists() || new File(katalogGlowny, "wyslane/06-2005/" + DOKUMENTY[0]).exists())
			return;
		File robocze = new File(katalogGlowny, "robocze");
		robocze.mkdirs();
		for (String d : DOKUMENTY)
			Files.copy(SrodowiskoProgramu.class.getResourceAsStream("wysylanie/" + d), new File(robocze, d).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** Rekordy indeksu o identyfikatorach zaczynających się od TEST-. */
	public static java.util.List<DaneIndeksowe> rekordyTestowe()
	{
		final java.util.List<DaneIndeksowe> wynik = new java.util.ArrayList<DaneIndeksowe>();
		PomocnikIndeksowania.dajInstancje().znajdzPlik(di -> {
			// Records with no document id are skipped.
			if (di != null && di.dajIdDokumentu() != null && di.dajIdDokumentu().startsWith("TEST-"))
				wynik.add(di);
			return true;
		});
		return wynik;
	}

	/** Loguje użytkownika testowego, jeżeli nikt nie jest zalogowany. */
	public static void zaloguj() throws Exception
	{
		if (DaneGlobalne.haslo != null)
			return;
		wykonaj(() -> {
			EkranLogowania ek = (EkranLogowania) DaneGlobalne.ekranLogowania;
			ek.login.setText(LOGIN);
			ek.haslo.setText(HASLO);
			ek.btZaloguj.doClick();
		});
		czekaj(() -> DaneGlobalne.cc.menuGlowne.isVisible());
	}

	private static void usun(File f)
	{
		// listFiles is null for a plain file. Children are deleted first, because File.delete
		// fails on a non-empty directory.
		File[] pliki = f.listFiles();
		if (pliki != null)
			for (File p : pliki)
				usun(p);
		f.delete();
	}

	private static void kopiuj(Path z, Path dokad) throws IOException
	{
		// Files.walk gives a directory before its contents, so target directories exist before
		// files are copied into them.
		Files.walk(z).forEach(p -> {
			try {
				// Resolved by string, so source and target may lie on different file systems.
				Path cel = dokad.resolve(z.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(cel);
				else
					Files.copy(p, cel, StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				// Wrapped because the forEach lambda cannot throw IOException.
				throw new RuntimeException(e);
			}
		});
	}

	/** Czeka (do 20 s) aż warunek będzie spełniony. */
	public static boolean czekaj(Callable<Boolean> warunek) throws Exception
	{
		// 200 tries, 100 ms apart, give up to 20 s. The condition runs on the event thread; an
		// exception counts as false. A timeout returns false and does not throw, so callers must
		// assert.
		for (int i = 0; i < 200; i++) {
			final Boolean[] wynik = new Boolean[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					wynik[0] = warunek.call();
				} catch (Exception e) {
					wynik[0] = Boolean.FALSE;
				}
			});
			if (Boolean.TRUE.equals(wynik[0]))
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/**
	 * Weak keys, so closed windows do not stay in the set.
	 */
	private static final java.util.Set<Window> widziane = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<Window, Boolean>());

	/**
	 * Okno widoczne już przy poprzednim sprawdzeniu (wywoływać w wątku zdarzeń). JOptionPane zeruje swoją wartość
	 * w componentShown, więc odpowiedź udzielona, zanim to zdarzenie przejdzie, przepadłaby.
	 */
	public static boolean gotowe(Window w)
	{
		if (!w.isShowing()) {
			widziane.remove(w);
			return false;
		}
		// add returns false only for a window already seen, so a window is ready from its second
		// check on.
		return !widziane.add(w);
	}

	/**
	 * Aplet w ramce bez startu programu (init), z katalogiem głównym podanym przez kg, i komunikaty
	 * zapisywane do listy komunikaty; pola globalne programu od nowa.
	 */
	public static AppletGrubegoKlienta apletWRamce(final java.util.function.Supplier<File> kg)
	{
		// Program globals are cleared and set up again before the new applet is built.
		DaneGlobalne.czyszczenieStaticow();
		DaneGlobalne.inicjowanieStaticow();
		AppletGrubegoKlienta aplet = new AppletGrubegoKlienta() {
			private static final long serialVersionUID = 1L;

			public java.net.URL getCodeBase()
			{
				try {
					// The supplier is read on every call, so the main directory may change after
					// the applet is built.
					return kg.get().toURI().toURL();
				} catch (Exception e) {
					return null;
				}
			}

			public int getWidth()
			{
				return 800;
			}

			public int getHeight()
			{
				return 600;
			}
		};
		aplet.getContentPane().setLayout(null);
		javax.swing.JFrame ramka = new javax.swing.JFrame();
		ramka.getContentPane().add(aplet);
		ramka.setSize(808, 634);
		DaneGlobalne.formularzGlowny = aplet;
		DaneGlobalne.ramkaAppleta = ramka;
		// Program messages go to the komunikaty list instead of modal windows.
		DaneGlobalne.ustawKomDlg(new Komunikaty());
		return aplet;
	}

	/** Wartość pola bieżącego formularza o podanej ścieżce. */
	public static String wartoscPola(final String xpath)
	{
		final String[] w = new String[1];
		PomocnikWniosku.przechodzenieKontrolek(iw -> {
			if (iw instanceof IWartoscPola && xpath.equals(((IWartoscPola) iw).dajXpath()))
				w[0] = ((IWartoscPola) iw).dajWartosc();
		}, DaneGlobalne.cc.strony);
		// The last matching field wins; null when no field has this path.
		return w[0];
	}

	/** Akcja w wątku zdarzeń bez czekania (może otworzyć okno modalne). */
	public static void wykonaj(Runnable akcja)
	{
		// invokeLater and not invokeAndWait: a modal window opened by the action would block the
		// test thread.
		SwingUtilities.invokeLater(akcja);
	}

	/** Tekst widocznego okna dialogowego z podanym przyciskiem lub null. */
	public static String tekstDialogu(String przycisk)
	{
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && znajdzPrzycisk(w, przycisk) != null) {
				StringBuilder sb = new StringBuilder();
				zbierzTeksty(w, sb);
				return sb.toString();
			}
		}
		return null;
	}

	/**
	 * Naciska OK w odpowiedzi serwera na wysłanie i czeka, aż wątek wysyłania zapisze pliki i indeks
	 * i zamknie swoje okno; zwraca tekst odpowiedzi.
	 */
	public static String odpowiedzNaWyslanie() throws Exception
	{
		String komunikat = nacisnijWDialogu("OK");
		czekaj(() -> java.util.Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof WysylanieWniosku && w.isShowing()));
		return komunikat;
	}

	/** Czeka na okno dialogowe z przyciskiem, naciska go i zwraca teksty okna. */
	public static String nacisnijWDialogu(final String przycisk) throws Exception
	{
		final String[] tekst = new String[1];
		czekaj(() -> {
			for (Window w : Window.getWindows()) {
				// Only a dialog already seen on an earlier pass is pressed, so the answer is not
				// lost.
				if (w instanceof JDialog && gotowe(w)) {
					AbstractButton b = znajdzPrzycisk(w, przycisk);
					if (b != null) {
						StringBuilder sb = new StringBuilder();
						zbierzTeksty(w, sb);
						tekst[0] = sb.toString();
						b.doClick();
						return true;
					}
				}
			}
			return false;
		});
		// null when no such dialog appeared within 20 s.
		return tekst[0];
	}

	public static AbstractButton znajdzPrzycisk(Container c, String tekst)
	{
		for (Component k : c.getComponents()) {
			// Hidden buttons are skipped.
			if (k instanceof AbstractButton && tekst.equals(((AbstractButton) k).getText()) && k.isShowing())
				return (AbstractButton) k;
			if (k instanceof Container) {
				AbstractButton b = znajdzPrzycisk((Container) k, tekst);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	public static void zbierzTeksty(Container c, StringBuilder sb)
	{
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel && k.isShowing() && ((JLabel) k).getText() != null)
				sb.append(((JLabel) k).getText()).append('\n');
			if (k instanceof Container)
				zbierzTeksty((Container) k, sb);
		}
	}

	/** Komunikaty programu zapisane zamiast okien modalnych (tytuł pytania, treść pozostałych). */
	public static final java.util.List<String> komunikaty = new java.util.ArrayList<String>();
	/** Odpowiedź na pytania programu. */
	public static boolean odpowiedz = true;

	/** Okna komunikatów programu (DaneGlobalne.ustawKomDlg) zapisujące do listy komunikaty. */
	public static class Komunikaty implements pl.eldalio.sod.prezentacja.klient.gruby.kontener.IKomunikat {
		/**
		 * Questions record their title; the answer is taken from odpowiedz.
		 */
		public boolean potwierdzDomyslnieNie(String tytul, String komunikat, Component ramka) {
			komunikaty.add(tytul);
			return odpowiedz;
		}

		public boolean potwierdz(String tytul, String komunikat, Component ramka) {
			komunikaty.add(tytul);
			return odpowiedz;
		}

		public boolean potwierdzZSuwakiem(String tytul, String komunikat, String txtTaknie, String txtNie,
				Component ramka) {
			komunikaty.add(tytul);
			return odpowiedz;
		}

		/**
		 * Plain messages record their text, not the title.
		 */
		public void pokaz(String komunikat, int komunikatTyp, Component window) {
			komunikaty.add(komunikat);
		}

		public void pokazZTytulem(String tytul, String komunikat, int typKomunikatu, Component komponent) {
			komunikaty.add(komunikat);
		}

		public String wprowadz(String tytul, String komunikat, Component komponent) {
			return null;
		}

		public String wprowadz(String tytul, String komunikat, Component komponent, String tekstDomyslny) {
			return null;
		}
	}
}
