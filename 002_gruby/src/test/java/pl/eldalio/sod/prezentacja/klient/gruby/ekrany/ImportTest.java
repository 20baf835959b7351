/*
 * Drives file import end to end through the program's own handlers. Each test starts from a fresh
 * copy of sodir with employer parameters written into it, drops XML files into its import folder,
 * fires the "Import z pliku" menu action and then OK. It then checks the robocze and import
 * folders, the PomocnikIndeksowania index, the captured komunikaty and the captured report texts.
 * Class setup installs a generated keystore and a report factory that records texts instead of
 * showing them. It also starts a daemon thread that clicks OK on every document-selection window.
 * Before each test the root directory, komunikaty and raporty are reset; wybory is not.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu.komunikaty;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.Ustawienia;
import pl.eldalio.sod.prezentacja.klient.gruby.AppletGrubegoKlienta;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ImportowaniePliku;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryKonf;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryPrac;
import pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacjiFactory;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.RaportImportuFactory;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLListaPlikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenedzerWersji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.WyborDokumentuNad;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.zastepczy.WydanieCertyfikatu;

/**
 * Import z pliku tak, jak go uruchamia użytkownik: menu "Import z pliku" otwiera EkranImport,
 * przycisk OK uruchamia ImportowaniePliku. Pliki w katalogu import to dokument INF-D i dwa
 * załączniki INF-D-P zapisane formularzami programu (src/test/resources/import).
 */
public class ImportTest {

	private static final String D = "/wniosek/pytanie/parametry/dokument/";

	/**
	 * Current root directory. Each test replaces it, and the supplier given to apletWRamce reads
	 * this field on every call, so the program sees the replacement.
	 */
	private static File kg;
	/**
	 * Keystore path that Ustawienia held before this class replaced it; sprzataj restores it.
	 */
	private static String skladnicaPoprzednia;
	private static Thread straznik;
	/**
	 * Every text passed to ustawTekst of a report made by the factory installed in przygotuj. It
	 * is cleared before each test, so its size counts this test's report texts.
	 */
	private static final List<String> raporty = new ArrayList<String>();
	/** Tytuły okien wyboru dokumentu korygowanego, zatwierdzonych przez strażnika. */
	private static final List<String> wybory = new ArrayList<String>();

	/**
	 * Runs once before all tests. The keystore, watcher and report factory are set up before any
	 * program code that could open a dialog, and the root directory exists before the version file
	 * and cc are initialised.
	 */
	@BeforeClass
	public static void przygotuj() throws Exception {
		// Generates a keystore in a temporary file with the default DN and points Ustawienia at it
		// for the duration of the class.
		File skladnica = Files.createTempFile("certyfikat", "").toFile();
		WydanieCertyfikatu.wydaj(skladnica, "haslo123", WydanieCertyfikatu.DN_DOMYSLNY);
		skladnicaPoprzednia = Ustawienia.plikKeystore;
		Ustawienia.plikKeystore = skladnica.getAbsolutePath();

		// strażnik zatwierdza okno wyboru dokumentu korygowanego (pierwsza pozycja listy)
		straznik = new Thread() {
			// Polls all windows every 100 ms. A visible WyborDokumentuNad is recorded by hashCode
			// once, and a click on its "OK" button is scheduled, so the program's choice of the
			// first listed document does not block the test.
			public void run() {
				while (!isInterrupted()) {
					for (Window w : Window.getWindows()) {
						if (w instanceof WyborDokumentuNad && w.isVisible()) {
							final AbstractButton ok = przycisk((Container) w, "OK");
							// The hashCode entry makes later polls, while the same window is still
							// visible, skip it, so each window gets one scheduled click.
							// invokeLater runs the click on the event dispatch thread rather than
							// on the watcher.
							synchronized (wybory) {
								if (!wybory.contains(String.valueOf(w.hashCode()))) {
									wybory.add(String.valueOf(w.hashCode()));
									SwingUtilities.invokeLater(new Runnable() {
										public void run() {
											ok.doClick();
										}
									});
								}
							}
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// A daemon thread does not keep the JVM alive if the class teardown never runs.
		straznik.setDaemon(true);
		straznik.start();

		SrodowiskoProgramu.apletWRamce(() -> kg);
		// Reports record their text and pokaz does nothing, so no dialog opens and tests can
		// assert on what would have been shown; sprzataj puts RaportImportuFactory back.
		DaneGlobalne.ustawRfact(new IRaportOperacjiFactory() {
			public IRaportOperacji newInstance(JDialog rodzic, String tytul) {
				return new IRaportOperacji() {
					public void ustawTekst(String tekst) {
						raporty.add(tekst);
					}

					public void pokaz() {
					}
				};
			}
		});
		nowyKatalogGlowny();
		MenedzerWersji.wczytajPlikWersji();
		// Dictionaries become an empty "slowniki" element of a new DOM document.
		DaneGlobalne.slowniki = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
				.createElement("slowniki");
		DaneGlobalne.cc.inicjalizacjaKlasy();
	}

	/**
	 * Stops the watcher, destroys the index helper and restores the report factory and keystore
	 * path changed in przygotuj.
	 */
	@AfterClass
	public static void sprzataj() {
		straznik.interrupt();
		PomocnikIndeksowania.destroy();
		DaneGlobalne.ustawRfact(new RaportImportuFactory());
		Ustawienia.plikKeystore = skladnicaPoprzednia;
	}

	/** Każdy test na pustym katalogu głównym (kopia sodir z danymi pracodawcy). */
	@Before
	public void nowyKatalog() throws Exception {
		// komunikaty is the static message list of SrodowiskoProgramu. Clearing it and raporty
		// means contains and size checks see only this test's output.
		komunikaty.clear();
		raporty.clear();
		nowyKatalogGlowny();
	}

	private static void nowyKatalogGlowny() throws Exception {
		// Called before kg is replaced, so no index state built over the previous directory is
		// used with the new one.
		PomocnikIndeksowania.destroy();
		kg = Files.createTempDirectory("kg_import").toFile();
		// Resolves sodir from either the module directory or the repository root, depending on
		// where the tests are run from.
		File sodir = new File("sodir").isDirectory() ? new File("sodir") : new File("002_gruby/sodir");
		Path zrodlo = sodir.toPath();
		// Files.walk visits a directory before its contents, so each target folder is created
		// before files are copied into it. For example sodir/robocze/a.xml maps to
		// kg/robocze/a.xml via relativize and resolve.
		try (Stream<Path> pliki = Files.walk(zrodlo)) {
			for (Path p : (Iterable<Path>) pliki::iterator) {
				Path cel = kg.toPath().resolve(zrodlo.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(cel);
				else Files.copy(p, cel, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Written as <parametry> with one <parametr name=... value=.../> per pair. Values are
		// appended unescaped, so none may contain quotes, angle brackets or ampersands. UTF-8
		// keeps the Polish letters in names such as "Łódź".
		String[][] dane = {{"nrWRejestrzePfron", "12A3456B7"}, {"nip", "1234563218"}, {"regon", "123456785"},
				{"pkd", "1234Z"}, {"pelnaNazwaPracodawcy", "Zakład Testowy"}, {"skroconaNazwaPracodawcy", "Zakład"},
				{"wojewodztwo", "10"}, {"miejscowosc", "Łódź"}, {"kodPocztowy", "90-001"}, {"poczta", "Łódź"},
				{"ulica", "Piotrkowska"}, {"nrDomu", "1"}, {"kodAdresu", "1"}, {"formaPrawna", "1"},
				{"rodzajBeneficjenta", "P"}, {"pesel", "44051401458"}, {"imie", "Jan"}, {"nazwisko", "Kowalski"}};
		StringBuilder sb = new StringBuilder("<parametry>");
		for (String[] d : dane)
			sb.append("<parametr name=\"").append(d[0]).append("\" value=\"").append(d[1]).append("\"/>");
		Files.write(new File(kg, "danePracodawcy.xml").toPath(), sb.append("</parametry>").toString().getBytes(StandardCharsets.UTF_8));
		// Fresh parameter objects replace the previous test's ones only after danePracodawcy.xml
		// for the new root is written.
		DaneGlobalne.parametryPrac = new ParametryPrac();
		DaneGlobalne.parametryKonf = new ParametryKonf();
	}

	private static String zasob(String nazwa) throws Exception {
		// Reads /import/<nazwa> from the classpath as UTF-8. For a missing resource
		// getResourceAsStream returns null, and the test fails with a NullPointerException.
		try (InputStream is = ImportTest.class.getResourceAsStream("/import/" + nazwa)) {
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Writes the content as UTF-8 into kg/import, creating the folder if needed and overwriting a
	 * file of the same name.
	 */
	private static void doImportu(String nazwa, String tresc) throws Exception {
		File imp = new File(kg, "import");
		imp.mkdirs();
		Files.write(new File(imp, nazwa).toPath(), tresc.getBytes(StandardCharsets.UTF_8));
	}

	/** Menu "Import z pliku", potem OK na ekranie importu (zaznaczony pierwszy plik listy). */
	private static void importuj() {
		// Both actions run on the calling thread, not the event thread. komunikaty serves as the
		// failure message, so if the import screen does not open, the message the program showed
		// is reported.
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.menuGlowne.menuImport.menuImportZPliku,
				ActionEvent.ACTION_PERFORMED, "Import z pliku"));
		assertTrue(komunikaty.toString(), DaneGlobalne.dajBiezacyEkran() instanceof EkranImport);
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskOK(),
				ActionEvent.ACTION_PERFORMED, "OK"));
	}

	/**
	 * File names in a folder of kg. A missing folder gives an empty list, because File.list
	 * returns null. .gitkeep is dropped so placeholder folders copied from sodir compare equal to
	 * an empty list.
	 */
	private static List<String> pliki(String katalog) {
		String[] p = new File(kg, katalog).list();
		List<String> l = new ArrayList<String>(p == null ? Arrays.asList() : Arrays.asList(p));
		l.remove(".gitkeep");
		return l;
	}

	/**
	 * Parses the first file in robocze whose name starts with prefix plus "_", or returns null.
	 * The underscore keeps "infd" from matching "infdp_1_..."; with several matches, which is
	 * returned depends on File.list order.
	 */
	private static Document robocze(String prefix) throws Exception {
		for (String p : pliki("robocze"))
			if (p.startsWith(prefix + "_"))
				return PomocnikDOM.wczytajPlik(new File(new File(kg, "robocze"), p).getAbsolutePath());
		return null;
	}

	@Test
	public void infdZDwomaZalacznikamiDoPustegoKatalogu() throws Exception {
		doImportu("infd_05-2007.xml", zasob("infd_05-2007.xml"));
		doImportu("infdp_1_05-2007.xml", zasob("infdp_1_05-2007.xml"));
		doImportu("infdp_2_05-2007.xml", zasob("infdp_2_05-2007.xml"));

		importuj();

		assertEquals(raporty.toString(), 0, raporty.size());
		assertTrue(komunikaty.toString(), komunikaty.contains("Import plików;\nZaimportowano 3 plików."));
		assertEquals(new ArrayList<String>(), pliki("import"));
		List<String> robocze = pliki("robocze");
		assertEquals(robocze.toString(), 3, robocze.size());

		// nowy identyfikator dokumentu głównego, załączniki powiązane z nim w plikach i w indeksie
		Document infd = robocze("infd");
		String id = PomocnikDOM.dajWartosc(infd, D + "@idDokumentuTemp");
		// A non-empty id absent from the source file shows that import assigned a new identifier
		// instead of keeping the file's.
		assertTrue(id.length() > 0 && !zasob("infd_05-2007.xml").contains(id));
		DaneIndeksowe di = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id);
		assertNotNull(di);
		assertEquals(3, di.dajTyp());
		assertEquals("05-2007", di.dajOkresSpr());
		int zalaczniki = 0;
		// Each attachment must point at the new main id twice: in its file via
		// idDokumentuGlownegoTemp and in the index via dajIdDokumentuNad, with index type 5
		// against the main document's 3.
		for (String p : robocze) {
			if (!p.startsWith("infdp_"))
				continue;
			Document zal = PomocnikDOM.wczytajPlik(new File(new File(kg, "robocze"), p).getAbsolutePath());
			assertEquals(id, PomocnikDOM.dajWartosc(zal, D + "@idDokumentuGlownegoTemp"));
			DaneIndeksowe dz = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(PomocnikDOM.dajWartosc(zal, D + "@idDokumentuTemp"));
			assertEquals(5, dz.dajTyp());
			assertEquals(id, dz.dajIdDokumentuNad());
			zalaczniki++;
		}
		assertEquals(2, zalaczniki);
	}

	@Test
	public void infdBezIdentyfikatoraPowiazanyZZalacznikami() throws Exception {
		// plik INF-D bez atrybutu idDokumentuTemp: nowy identyfikator trafia do dokumentu i do załączników
		doImportu("infd_05-2007.xml", zasob("infd_05-2007.xml").replaceAll(" idDokumentuTemp=\"[^\"]*\"", ""));
		doImportu("infdp_1_05-2007.xml", zasob("infdp_1_05-2007.xml"));

		importuj();

		assertTrue(komunikaty.toString(), komunikaty.contains("Import plików;\nZaimportowano 2 plików."));
		String id = PomocnikDOM.dajWartosc(robocze("infd"), D + "@idDokumentuTemp");
		assertNotNull(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id));
		assertEquals(id, PomocnikDOM.dajWartosc(robocze("infdp"), D + "@idDokumentuGlownegoTemp"));
	}

	@Test
	public void plikiJakWyslaneZNonProfitZaimportowane() throws Exception {
		// atrybuty, które WysylanieWniosku dopisuje do każdego wysłanego pliku (folder wyslane)
		for (String p : new String[] {"infd_05-2007.xml", "infdp_1_05-2007.xml", "infdp_2_05-2007.xml"})
			doImportu(p, zasob(p).replace("<dokument ", "<dokument dataNadania=\"2007-06-10\" nazwaPracodawcy=\"Zakład\" nonProfit=\"T\" ")
					.replace("dataWplywu=\"\"", "dataWplywu=\"2007-06-10\""));

		importuj();

		assertEquals(raporty.toString(), 0, raporty.size());
		assertTrue(komunikaty.toString(), komunikaty.contains("Import plików;\nZaimportowano 3 plików."));
		Document infd = robocze("infd");
		assertEquals("T", PomocnikDOM.dajWartosc(infd, D + "@nonProfit"));
		DaneIndeksowe di = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(PomocnikDOM.dajWartosc(infd, D + "@idDokumentuTemp"));
		assertEquals("05-2007", di.dajOkresSpr());
		// dokument i załączniki zapisane jako niewysłane: indeks wskazuje ich pliki w katalogu robocze
		for (String p : pliki("robocze")) {
			Document d = PomocnikDOM.wczytajPlik(new File(new File(kg, "robocze"), p).getAbsolutePath());
			String plik = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(PomocnikDOM.dajWartosc(d, D + "@idDokumentuTemp")).dajPlik();
			assertTrue(plik, new File(plik).exists());
		}
	}

	@Test(timeout = 30000)
	public void plikZKomentarzemPrzedKorzeniemZaimportowany() throws Exception {
		doImportu("infd_05-2007.xml", zasob("infd_05-2007.xml").replace("<wniosek ", "<!-- eksport z programu kadrowego -->\n<wniosek "));

		importuj();

		assertEquals(raporty.toString(), 0, raporty.size());
		assertTrue(komunikaty.toString(), komunikaty.contains("Import plików;\nZaimportowano 1 plików."));
		DaneIndeksowe di = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(PomocnikDOM.dajWartosc(robocze("infd"), D + "@idDokumentuTemp"));
		assertEquals("05-2007", di.dajOkresSpr());
	}

	@Test
	public void plikNiezgodnyZeSchematemZgloszonyINieZapisany() throws Exception {
		doImportu("infd_05-2007.xml", zasob("infd_05-2007.xml").replace("<slowniki/>", "<nieznany/><slowniki/>"));

		importuj();

		assertEquals(1, raporty.size());
		assertTrue(raporty.get(0), raporty.get(0).contains("infd_05-2007.xml"));
		assertTrue(raporty.get(0), raporty.get(0).contains("nieznany"));
		assertEquals(new ArrayList<String>(), pliki("robocze"));
		assertEquals(Arrays.asList("infd_05-2007.xml"), pliki("import"));
		assertEquals(0, new File(kg, "index.dat").length());
	}

	@Test
	public void korektaPowiazanaZDokumentemKorygowanym() throws Exception {
		// dokument korygowany: wysłany INF-D tego okresu
		String idNad = "AAAAAAAA-1111-2222-3333-444444444444";
		File wyslane = new File(kg, "wyslane/05-2007");
		wyslane.mkdirs();
		String infd = zasob("infd_05-2007.xml");
		// Without the leading space in the pattern, every idDokumentuTemp attribute in the file is
		// set to idNad.
		String wyslany = infd.replaceAll("idDokumentuTemp=\"[^\"]*\"", "idDokumentuTemp=\"" + idNad + "\"");
		Files.write(new File(wyslane, "infd_" + idNad + "_.xml").toPath(), wyslany.getBytes(StandardCharsets.UTF_8));

		doImportu("infd_05-2007.xml", infd.replace("idTypu=\"3\"", "idTypu=\"7\"")
				.replace("rodzajInformacji=\"Z\"", "rodzajInformacji=\"K\""));

		importuj();

		assertEquals(raporty.toString(), 0, raporty.size());
		assertEquals(1, wybory.size());
		Document korekta = robocze("infd");
		assertNotNull(pliki("robocze").toString(), korekta);
		assertEquals("7", PomocnikDOM.dajWartosc(korekta, D + "@idTypu"));
		assertEquals(idNad, PomocnikDOM.dajWartosc(korekta, D + "@idDokumentuGlownegoTemp"));
		DaneIndeksowe di = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(PomocnikDOM.dajWartosc(korekta, D + "@idDokumentuTemp"));
		assertEquals(7, di.dajTyp());
		assertEquals(idNad, di.dajIdDokumentuNad());
		assertEquals(new ArrayList<String>(), pliki("import"));
	}

	@Test(timeout = 30000)
	public void plikNiebedacyPoprawnymXmlOdrzuconyZKomunikatem() throws Exception {
		// Dropping the closing root tag makes the file malformed XML. It is rejected with a
		// message rather than a report, and nothing is saved.
		doImportu("infd_05-2007.xml", zasob("infd_05-2007.xml").replace("</wniosek>", ""));

		importuj();

		assertTrue(komunikaty.toString(), komunikaty.contains("Niepoprawny format pliku infd_05-2007.xml"));
		assertEquals(new ArrayList<String>(), pliki("robocze"));
	}

	@Test(timeout = 30000)
	public void zalacznikNiebedacyPoprawnymXmlWRaporcie() throws Exception {
		// załącznik zapisany w windows-1250, choć deklaruje UTF-8: parser zgłasza tylko błąd krytyczny
		doImportu("infd_05-2007.xml", zasob("infd_05-2007.xml"));
		Files.write(new File(new File(kg, "import"), "infdp_1_05-2007.xml").toPath(),
				zasob("infdp_1_05-2007.xml").getBytes("windows-1250"));

		importuj();

		assertEquals(1, raporty.size());
		assertTrue(raporty.get(0), raporty.get(0).contains("infdp_1_05-2007.xml"));
		assertEquals(new ArrayList<String>(), pliki("robocze"));
		assertEquals(2, pliki("import").size());
	}

	@Test(timeout = 30000)
	public void plikNiebedacyFormularzemWRaporcie() throws Exception {
		// dobrze uformowany XML, który nie jest formularzem, pod nazwą każdej gałęzi czytającej @idTypu
		for (String p : new String[] {"infd_12-2006.xml", "wnu_03-2008.xml", "wnu_12-2008.xml", "wnd_12-2006.xml",
				"infdr_12-2006.xml", "infdr3_12-2009.xml", "infur_12-2006.xml"}) {
			raporty.clear();
			doImportu(p, "<a/>");

			importuj();

			assertEquals(p, 1, raporty.size());
			assertTrue(raporty.get(0), raporty.get(0).contains(p));
			new File(new File(kg, "import"), p).delete();
		}
		doImportu("infd_05-2007.xml", zasob("infd_05-2007.xml"));

		importuj();

		assertTrue(komunikaty.toString(), komunikaty.contains("Import plików;\nZaimportowano 1 plików."));
		assertNotNull(pliki("robocze").toString(), robocze("infd"));
	}

	@Test
	public void nazwaBezPodkreslnikaPominietaIOknoZamkniete() throws Exception {
		// nazwa z jednym członem pominięta jak inne nierozpoznane nazwy; okno importu (tworzone
		// w wątku zdarzeń, jak z ekranu importu) zamyka się
		doImportu("infd.xml", zasob("infd_05-2007.xml"));
		final ImportowaniePliku[] ip = new ImportowaniePliku[1];
		SwingUtilities.invokeLater(() -> ip[0] = new ImportowaniePliku(DaneGlobalne.ramkaAppleta,
				new String[] {"infd.xml"}, new Vector(), new Hashtable(), new CLListaPlikow()));
		try {
			// Waits up to 300 x 100 ms, i.e. 30 s, for the constructor to return. The finally
			// block disposes every ImportowaniePliku window so a failure leaves none open.
			for (int i = 0; i < 300 && ip[0] == null; i++)
				Thread.sleep(100);
			assertNotNull("okno importu nie zamknięte", ip[0]);
		} finally {
			for (Window w : Window.getWindows())
				if (w instanceof ImportowaniePliku)
					w.dispose();
		}
		// jestOK is true, yet the unrecognised file stays in import and robocze stays empty.
		assertTrue(ip[0].jestOK());
		assertEquals(Arrays.asList("infd.xml"), pliki("import"));
		assertEquals(new ArrayList<String>(), pliki("robocze"));
	}

	/**
	 * Depth-first search in getComponents order for the first AbstractButton whose text equals
	 * tekst exactly; null if there is none.
	 */
	private static AbstractButton przycisk(Container c, String tekst) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && tekst.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			if (k instanceof Container) {
				AbstractButton b = przycisk((Container) k, tekst);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
