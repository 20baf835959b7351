/*
 * Tests printing of saved forms end to end. A one-time setup copies the sodir tree to a temporary
 * root, points the applet's code base at it and saves four forms from test resources; every test
 * then shares this root and the static DaneGlobalne state. Two tests call
 * PomocnikWydrukow.przygotowanieWydrukow while a helper thread answers the folder dialog, then
 * read the PDF's text and page count through the external pdftotext and pdfinfo programs, which
 * must be on the PATH. The other two build RTF reports and read them as windows-1250.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.eldalio.sod.prezentacja.klient.gruby.AppletGrubegoKlienta;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryPrac;
import pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLWprowadzFolder;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuWND;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;

/**
 * Wydruki zapisanego INF-D z jednym załącznikiem INF-D-P: "Drukuj do pliku" (PDF przez XSL-FO i FOP)
 * oraz "Raport INF-D-P" (RTF z wierszami załączników).
 */
public class WydrukiTest {

	/**
	 * The same id appears in the infdp.xml resource, which raportWndZachowujeGrosze rewrites so
	 * that its attachment links to another form.
	 */
	private static final String ID_INFD = "T-INFD-1";
	private static File kg;

	@BeforeClass
	public static void przygotuj() throws Exception {
		// katalog główny: kopia 002_gruby/sodir w katalogu tymczasowym
		kg = Files.createTempDirectory("sodir").toFile();
		// Works whether the tests run from the module directory or from the directory above it.
		File sodir = new File("sodir").isDirectory() ? new File("sodir") : new File("002_gruby/sodir");
		Path zrodlo = sodir.toPath();
		try (Stream<Path> pliki = Files.walk(zrodlo)) {
			// The cast lets for-each walk the stream, which try-with-resources closes. Files.walk
			// yields each directory before its contents, so createDirectories always runs before
			// files are copied into it.
			for (Path p : (Iterable<Path>) pliki::iterator) {
				// Re-roots each entry under kg. The walk's root relativizes to an empty path,
				// which resolves to kg itself.
				Path cel = kg.toPath().resolve(zrodlo.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(cel);
				else Files.copy(p, cel, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Supplies the employer name that raportInfdZawieraWierszeZalacznikow expects to find in
		// the RTF.
		Files.write(new File(kg, "danePracodawcy.xml").toPath(),
				"<parametry><parametr name=\"pelnaNazwaPracodawcy\" value=\"Zakład Testowy\"/></parametry>"
						.getBytes(StandardCharsets.UTF_8));

		// The tests look for all output files under kg, which this code base points to; if the URL
		// cannot be built, getCodeBase returns null.
		DaneGlobalne.formularzGlowny = new AppletGrubegoKlienta() {
			private static final long serialVersionUID = 1L;

			public URL getCodeBase() {
				try {
					return kg.toURI().toURL();
				} catch (Exception e) {
					return null;
				}
			}
		};
		DaneGlobalne.ramkaAppleta = new Frame();
		SrodowiskoProgramu.odpowiedz = false;
		DaneGlobalne.ustawKomDlg(new SrodowiskoProgramu.Komunikaty());
		DaneGlobalne.parametryPrac = new ParametryPrac();

		// zapis formularza i załącznika tak jak po "Zapisz" (plik w robocze + indeks)
		zapisz(new WniosekINFD(), "infd.xml");
		zapisz(new WniosekINFDP(), "infdp.xml");
		// WN-D w wersji 2 z częścią II (INF-D-Z)
		zapisz(new WniosekWND2(), "wnd2.xml");
		zapisz(new WniosekINFDZ3(), "wndcz2.xml");
	}

	private static void zapisz(CLWniosekAbstrakcyjny wniosek, String zasob) throws Exception {
		File plik = File.createTempFile("wniosek", ".xml");
		// A resource missing from the classpath gives a null stream, and Files.copy then throws
		// NullPointerException.
		try (InputStream is = WydrukiTest.class.getResourceAsStream("/wydruki/" + zasob)) {
			Files.copy(is, plik.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		wniosek.ustawDOM(PomocnikDOM.wczytajPlik(plik.getAbsolutePath()));
		wniosek.zapiszWniosek(false, false);
	}

	@Test
	public void drukDoPlikuDajePdfFormularzaIZalacznika() throws Exception {
		// The thread must already be polling before the call below, which is expected to open the
		// CLWprowadzFolder window.
		Thread odpowiedz = wpiszFolderWydrukow("TEST");
		// przycisk "Drukuj do pliku"
		PomocnikWydrukow.przygotowanieWydrukow(ID_INFD, false, false);
		// join returns after 10 s even if the thread is still alive. No failure is raised here;
		// the missing-file assertion reports it instead.
		odpowiedz.join(10000);

		// The folder part of the path is the "TEST" typed into the dialog.
		File pdf = new File(kg, "wydruki/TEST/INFD_01-2010.pdf");
		assertTrue("brak " + pdf, pdf.isFile());
		String tekst = tekstPdf(pdf);
		// dwa dokumenty: INF-D i jego załącznik INF-D-P, z wartościami pól
		assertTrue(tekst, tekst.contains("INF-D \u2013"));
		assertTrue(tekst, tekst.contains("INF-D-P \u2013"));
		assertTrue(tekst, tekst.contains("Zakład Łódź"));
		assertTrue(tekst, tekst.contains("1234563218"));
		assertTrue(tekst, tekst.contains("44051401458"));
		assertTrue(tekst, tekst.contains("Wiśniewska"));
		assertEquals("2", liczbaStron(pdf));
	}

	@Test
	public void drukWndZawieraCzescIiInfdz() throws Exception {
		Thread odpowiedz = wpiszFolderWydrukow("WND");
		// WN-D zbiera załączniki do wydruku z własnej listy (nie z indeksu jak INF-D)
		PomocnikWydrukow.przygotowanieWydrukow("T-WND2-1", false, false);
		odpowiedz.join(10000);

		File pdf = new File(kg, "wydruki/WND/WND_03-2008.pdf");
		assertTrue("brak " + pdf, pdf.isFile());
		String tekst = tekstPdf(pdf);
		assertTrue(tekst, tekst.contains("Zakład Gdańsk"));
		assertTrue(tekst, tekst.contains("WN-D cz. II"));
		assertTrue(tekst, tekst.contains("Spółdzielnia Pracy Żuraw"));
		assertEquals("2", liczbaStron(pdf));
	}

	@Test
	public void raportInfdZawieraWierszeZalacznikow() throws Exception {
		// Only the constructor is called and no answering thread is started; the report is then
		// looked for under wydruki/raporty.
		new GenerowanieRaportuINFD(DaneGlobalne.ramkaAppleta, ID_INFD, "01-2010", "zwykła", "kompletny");

		File rtf = new File(kg, "wydruki/raporty/Raport_INF-D-P_01-2010_Z.rtf");
		assertTrue("brak " + rtf, rtf.isFile());
		// raport w stronie kodowej szablonu (\ansicpg1250)
		String tresc = new String(Files.readAllBytes(rtf.toPath()), "windows-1250");
		assertTrue(tresc.startsWith("{\\rtf1"));
		assertTrue(tresc, tresc.contains("Zakład Testowy"));
		assertTrue(tresc, tresc.contains("01-2010"));
		// wiersz załącznika: nr, PESEL, imię, wynagrodzenia, dofinansowanie, ZFRON, razem; suma
		assertTrue(tresc, tresc.contains("1\\cell 44051401458\\cell "));
		assertTrue(tresc, tresc.contains(" Anna\\cell"));
		// The last value, 1100.0, equals 1000,00 + 100,00 and is written with a dot and one
		// decimal, unlike the other amounts.
		assertTrue(tresc, tresc.contains("2000,00\\cell 1900,00\\cell 1000,00\\cell 100,00\\cell 1100.0\\cell"));
		assertTrue(tresc, tresc.contains("Suma"));
		assertTrue("pozostał znacznik", tresc.indexOf('$') < 0);
	}

	@Test
	public void raportWndZachowujeGrosze() throws Exception {
		// załącznik INF-D-P wniosku WN-D z wynagrodzeniem z groszami
		File plik = File.createTempFile("wniosek", ".xml");
		try (InputStream is = WydrukiTest.class.getResourceAsStream("/wydruki/infdp.xml")) {
			// String.replace changes every occurrence. The attachment gets its own id, links to
			// the form T-WND-R and carries 2222,22 instead of 2000,00.
			Files.write(plik.toPath(), new String(is.readAllBytes(), StandardCharsets.UTF_8).replace("T-INFDP-1", "T-INFDP-W")
					.replace("T-INFD-1", "T-WND-R").replace("2000,00", "2222,22").getBytes(StandardCharsets.UTF_8));
		}
		WniosekINFDP zalacznik = new WniosekINFDP();
		zalacznik.ustawDOM(PomocnikDOM.wczytajPlik(plik.getAbsolutePath()));
		zalacznik.zapiszWniosek(false, false);
		new GenerowanieRaportuWND(DaneGlobalne.ramkaAppleta, "T-WND-R", "03-2008", "informacja zwykła", "w edycji", 2);

		File rtf = new File(kg, "wydruki/raporty/Raport_INF-D-P_03-2008_Z.rtf");
		String tresc = new String(Files.readAllBytes(rtf.toPath()), "windows-1250");
		// There is no isFile check here, so a missing report fails in readAllBytes. The sum must
		// keep the grosze as 2222,22.
		assertTrue(tresc, tresc.contains("Suma\\cell 2222,22\\cell "));
	}

	/** Odpowiada na okno CLWprowadzFolder: wpisuje nazwę katalogu i naciska OK. */
	private static Thread wpiszFolderWydrukow(final String folder) {
		Thread t = new Thread() {
			public void run() {
				// Polls every 50 ms for up to 10 s. It answers only the first showing
				// CLWprowadzFolder, then returns; on timeout or interrupt it returns silently.
				long koniec = System.currentTimeMillis() + 10000;
				while (System.currentTimeMillis() < koniec) {
					for (final Window w : Window.getWindows()) {
						if (w instanceof CLWprowadzFolder && w.isShowing()) {
							try {
								SwingUtilities.invokeAndWait(new Runnable() {
									public void run() {
										((JTextField) znajdz(w, JTextField.class, null)).setText(folder);
										((AbstractButton) znajdz(w, AbstractButton.class, "OK")).doClick();
									}
								});
							} catch (Exception e) {
								// This ends only the helper thread and does not fail the test by
								// itself.
								throw new RuntimeException(e);
							}
							return;
						}
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		t.start();
		return t;
	}

	private static Component znajdz(Container c, Class<?> klasa, String tekst) {
		for (Component k : c.getComponents()) {
			// Searches depth first in getComponents order and returns the first match. A non-null
			// tekst is allowed only when klasa is AbstractButton or a subtype, or the cast throws
			// ClassCastException.
			if (klasa.isInstance(k) && (tekst == null || tekst.equals(((AbstractButton) k).getText())))
				return k;
			if (k instanceof Container) {
				Component z = znajdz((Container) k, klasa, tekst);
				if (z != null) return z;
			}
		}
		return null;
	}

	private static String tekstPdf(File pdf) throws Exception {
		return uruchom("pdftotext", pdf.getAbsolutePath(), "-");
	}

	private static String liczbaStron(File pdf) throws Exception {
		for (String linia : uruchom("pdfinfo", pdf.getAbsolutePath()).split("\n"))
			if (linia.startsWith("Pages:")) return linia.substring(6).trim();
		return null;
	}

	private static String uruchom(String... polecenie) throws Exception {
		Process p = new ProcessBuilder(polecenie).start();
		// Reads all of standard output before waiting, then requires exit code 0. The "-" given by
		// tekstPdf sends the text to standard output.
		String wynik = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor());
		return wynik;
	}
}
