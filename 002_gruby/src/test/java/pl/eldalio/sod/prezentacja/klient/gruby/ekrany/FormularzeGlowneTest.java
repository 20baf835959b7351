/*
 * Integration tests drive the thick-client screens in-process and check what a save leaves on disk
 * and in the document index. przygotuj copies the program directory into a temporary folder,
 * writes employer data and a generated keystore there, and starts a daemon watchdog that closes
 * blocking modal dialogs. It then hosts the applet in a Frame and fills the static state in
 * DaneGlobalne that every screen reads. Each test opens a form screen, sets fields by XPath
 * through ustaw, saves through the event handler and inspects the robocze folder and the index.
 * The kg folder, the index and the okna list are shared by all tests; czysc resets only okna and
 * poprzedniOkres before each one. Tests that replace the message dialog with a stub restore the
 * original in a finally block.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pl.eldalio.sod.prezentacja.klient.gruby.SrodowiskoProgramu.wartoscPola;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractButton;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.Ustawienia;
import pl.eldalio.sod.prezentacja.klient.gruby.AppletGrubegoKlienta;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.KatalogTestowy;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryKonf;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryPrac;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IKomunikat;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenedzerWersji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;

/**
 * Formularze główne (INF-D, WN-D 2008, WN-U, INFD-R, INFU-R, WN-U-G, WN-U-A) i dane pracodawcy: nowy dokument
 * z układu, Zapisz do katalogu robocze z rekordem indeksu, ponowne otwarcie wypełnionego;
 * reguły modeli.
 */
public class FormularzeGlowneTest {

	private static final String T = "/wniosek/pytanie/parametry/dokument/tresc/";

	private static final String NR_PFRON = T + "daneInformacji/@nrPfron";

	private static final String OKRES = T + "daneInformacji/@okresSprawozdawczy";

	private static final String UWAGI = T + "daneInformacji/@uwagi";

	/**
	 * Temporary working copy of the program directory. Set once in przygotuj, it serves as the
	 * applet code base and holds the robocze folder and danePracodawcy.xml; sprzataj deletes it.
	 */
	private static File kg;

	/** Komunikaty okien dialogowych zamkniętych przez strażnika. */
	private static final List<String> okna = new ArrayList<String>();

	/**
	 * Watchdog that polls the open windows every 100 ms; started in przygotuj and interrupted in
	 * sprzataj.
	 */
	private static Thread straznik;

	@BeforeClass
	public static void przygotuj() throws Exception {
		// Work is done on a fresh temporary copy, so files saved by the tests land outside the
		// source tree.
		Path katalog = Files.createTempDirectory("kg_h6");
		Path zrodlo = Paths.get("002_gruby/sodir");
		try (Stream<Path> s = Files.walk(zrodlo)) {
			// Files.walk yields each directory before its contents, so the directory exists in the
			// copy before any of its files is copied into it.
			for (Object o : s.toArray()) {
				Path p = (Path) o;
				// Relativizing against the source root and resolving the result as a string
				// re-roots each path under katalog; the root itself relativizes to an empty path
				// and resolves to katalog.
				Path cel = katalog.resolve(zrodlo.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(cel);
				} else {
					Files.copy(p, cel, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		kg = katalog.toFile();
		// robocze receives saved documents; any index.dat copied over from the source tree is
		// removed so it is not carried into this run.
		new File(kg, "robocze").mkdirs();
		new File(kg, "index.dat").delete();
		// Employer data of beneficiary type P; its registration number is what the new WN-U and
		// WN-U-G forms are expected to show, and danePracodawcyZapisIReguly rewrites this file.
		Files.write(new File(kg, "danePracodawcy.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><parametry>"
				+ "<parametr name=\"rodzajBeneficjenta\" value=\"P\"/><parametr name=\"nrWRejestrzePfron\" value=\"12A3456B7\"/>"
				+ "<parametr name=\"nip\" value=\"1234563218\"/><parametr name=\"regon\" value=\"123456785\"/>"
				+ "<parametr name=\"skroconaNazwaPracodawcy\" value=\"Firma\"/><parametr name=\"pkd\" value=\"1234A\"/>"
				+ "<parametr name=\"wojewodztwo\" value=\"14\"/><parametr name=\"miejscowosc\" value=\"Warszawa\"/>"
				+ "<parametr name=\"kodPocztowy\" value=\"00-001\"/><parametr name=\"poczta\" value=\"Warszawa\"/>"
				+ "<parametr name=\"nrDomu\" value=\"1\"/><parametr name=\"kodAdresu\" value=\"1465011\"/>"
				+ "<parametr name=\"formaPrawna\" value=\"1\"/></parametry>").getBytes("UTF-8"));
		// Points the client at the keystore built below instead of the one named in Ustawienia.
		Ustawienia.plikKeystore = utworzSkladnice(katalog).getAbsolutePath();

		// Any visible modal dialog that is not a progress dialog is recorded by title in okna and
		// disposed, so a click that would open a blocking dialog returns and the test continues;
		// assertion messages print okna to show what was closed.
		straznik = new Thread() {
			public void run() {
				while (!isInterrupted()) {
					for (Window w : Window.getWindows()) {
						if (w instanceof Dialog && w.isVisible() && ((Dialog) w).isModal() && !czyPostep(w.getClass())) {
							okna.add(((Dialog) w).getTitle());
							w.dispose();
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
		// As a daemon the watchdog cannot keep the JVM alive if sprzataj never runs.
		straznik.setDaemon(true);
		straznik.start();

		final Frame ramka = new Frame();
		// The anonymous applet reports a fixed 800x600 size, answers null to every parameter and
		// uses kg as code base, so the program reads its configuration from the temporary copy.
		AppletGrubegoKlienta apl = new AppletGrubegoKlienta() {
			public int getHeight() {
				return 600;
			}

			public int getWidth() {
				return 800;
			}

			public String getParameter(String name) {
				return null;
			}

			public URL getCodeBase() {
				try {
					return kg.toURI().toURL();
				} catch (Exception e) {
					return null;
				}
			}
		};
		ramka.add(apl);
		// Statics are cleared before they are initialised, so state from any earlier use in the
		// same JVM is dropped before the fields below are assigned.
		DaneGlobalne.czyszczenieStaticow();
		DaneGlobalne.inicjowanieStaticow();
		DaneGlobalne.formularzGlowny = apl;
		DaneGlobalne.ramkaAppleta = ramka;
		// A null layout means the content pane places components by their own bounds.
		apl.getContentPane().setLayout(null);
		MenedzerWersji.wczytajPlikWersji();
		DaneGlobalne.parametryPrac = new ParametryPrac();
		DaneGlobalne.parametryKonf = new ParametryKonf();
		// The dictionaries root is an empty slowniki element in a fresh document.
		Document d = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		DaneGlobalne.slowniki = d.createElement("slowniki");
		// Called last, after the applet, frame, parameters and dictionaries are in place in
		// DaneGlobalne.
		DaneGlobalne.cc.inicjalizacjaKlasy();
	}

	@AfterClass
	public static void sprzataj() throws Exception {
		// The watchdog is stopped first; reverse path order then puts every file before its
		// directory, so each directory is empty when it is deleted.
		straznik.interrupt();
		try (Stream<Path> s = Files.walk(kg.toPath())) {
			s.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	/** Okna postępu (długie operacje) zamykają się same. */
	private static boolean czyPostep(Class k) {
		// Walks up the class chain, so subclasses of the two named progress dialogs are exempt
		// too; the match is by simple name only.
		for (; k != null; k = k.getSuperclass()) {
			if (k.getSimpleName().equals("AbsProgressDialog") || k.getSimpleName().equals("Przeindeksowywanie")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Składnica JKS z kluczem PFRONCERT (hasło składnicy puste, jak w Ustawienia).
	 */
	private static File utworzSkladnice(Path katalog) throws Exception {
		File plik = katalog.resolve("certyfikat").toFile();
		File tmp = katalog.resolve("certyfikat.tmp").toFile();
		// Runs the JDK's own keytool from java.home to create an RSA 2048 key under alias
		// PFRONCERT in a temporary store; inheritIO shows its output and the exit code must be 0.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "PFRONCERT",
				"-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Jan Testowy", "-validity", "3650", "-storetype", "JKS",
				"-keystore", tmp.getAbsolutePath(), "-storepass", "haslo1", "-keypass", "haslo1").inheritIO().start();
		assertEquals(0, p.waitFor());
		// The temporary store is loaded with the password it was created with and written again as
		// certyfikat with an empty store password.
		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(tmp)) {
			ks.load(in, "haslo1".toCharArray());
		}
		try (FileOutputStream out = new FileOutputStream(plik)) {
			ks.store(out, new char[0]);
		}
		return plik;
	}

	@Before
	public void czysc() {
		// okna is cleared so messages printed by a failing test come only from that test;
		// poprzedniOkres is reset because several tests set it.
		okna.clear();
		DaneGlobalne.poprzedniOkres = null;
	}

	// ---------------------------------------------------------------- pomocnicze

	private static void ustaw(String xpath, String wartosc) {
		// Wraps one path and value into the map PomocnikWniosku.ustawWartosci applies to all pages
		// of the current form; on the configuration screen the key is a plain parameter name such
		// as regon rather than an XPath.
		Hashtable h = new Hashtable();
		h.put(xpath, wartosc);
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
	}

	/** Błędy walidacji bieżącej (pierwszej) strony, jak przed zapisem. */
	private static ArrayList bledyStrony() {
		// Only the first page is validated, with a new empty DaneWniosku.
		return PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], new DaneWniosku());
	}

	/** Błędy reguł modelu bieżącego wniosku (jak przy Zapisz). */
	private static ArrayList bledyModelu() {
		// Each pobierzDaneZeStrony call receives the previous result, starting from null, so data
		// from every page accumulates before walidowanieWniosku appends its errors to the list.
		ArrayList bledy = new ArrayList();
		DaneWniosku dane = null;
		for (int i = 0; i < DaneGlobalne.cc.strony.length; i++) {
			dane = DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(DaneGlobalne.cc.strony[i], dane);
		}
		DaneGlobalne.biezacyWniosek.walidowanieWniosku(dane, bledy);
		return bledy;
	}

	private static void zapisz() {
		// Fails with the error list as message if the first page has errors; otherwise fires the
		// Zapisz action through DaneGlobalne.eh as if the save button had been pressed.
		assertEquals("" + bledyStrony(), 0, bledyStrony().size());
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),
				ActionEvent.ACTION_PERFORMED, "Zapisz"));
	}

	private static AbstractButton przycisk(Container c, String tekst) {
		// Depth-first search over nested containers; returns the first button whose text contains
		// tekst, or null when none does.
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && ((AbstractButton) k).getText().contains(tekst)) {
				return (AbstractButton) k;
			}
			if (k instanceof Container) {
				AbstractButton b = przycisk((Container) k, tekst);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Plik robocze/<prefix>_<id>_.xml i rekord indeksu zapisanego dokumentu. */
	private static DaneIndeksowe sprawdzZapis(Document doc, String prefixPliku, int typ, String okres) throws Exception {
		// Reads the temporary document id from the DOM and expects the file
		// robocze/prefix_id_.xml, e.g. prefix wnu and id 7 give robocze/wnu_7_.xml. The index
		// record for that id must have the given type and period and point at the same file;
		// canonical paths make relative and absolute forms compare equal.
		assertNotNull("nie zapisano: " + okna, doc);
		String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		assertNotNull(id);
		File plik = new File(new File(kg, "robocze"), prefixPliku + "_" + id + "_.xml");
		assertTrue(plik.getPath() + " " + okna, plik.exists());
		DaneIndeksowe di = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id);
		assertNotNull(di);
		assertEquals(typ, di.dajTyp());
		assertEquals(okres, di.dajOkresSpr());
		assertEquals(plik.getCanonicalPath(), new File(di.dajPlik()).getCanonicalPath());
		return di;
	}

	// ---------------------------------------------------------------- rodziny

	@Test
	public void wnuNowyZapisIEdycja() throws Exception {
		// A new WN-U form in version 2; the registration number written in przygotuj must appear
		// in it.
		new KgDokFormularzWnU(2);
		assertNotNull(DaneGlobalne.cc.strony);
		assertEquals("12A3456B7", wartoscPola(NR_PFRON));
		ustaw(OKRES, "11-2008");
		ustaw(UWAGI, "uwagi WN-U");
		DaneGlobalne.poprzedniOkres = "11-2008";
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnu", 31, "11-2008");

		// Reopening the saved file in the view screen must show the values entered before the
		// save.
		new KgDokWidokWnU(di.dajPlik(), 2);
		assertEquals("uwagi WN-U", wartoscPola(UWAGI));
		assertEquals("11-2008", wartoscPola(OKRES));
	}

	@Test
	public void wnd2NowyZapisIEdycja() throws Exception {
		new KgDokFormularzWnD2();
		ustaw(OKRES, "07-2008");
		ustaw(UWAGI, "uwagi WN-D");
		ustaw(T + "daneInformacji/@oswSytEkon", "N");
		DaneGlobalne.poprzedniOkres = "07-2008";
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnd2", 8, "07-2008");
		// A WN-D saved through this form is indexed as version 2.
		assertEquals("2", di.dajWersje());

		new KgDokWidokWnD2(di.dajPlik());
		assertEquals("uwagi WN-D", wartoscPola(UWAGI));
	}

	@Test
	public void wnd2NumeracjaZalacznikowZLukaOstrzegaPrzedWyslaniem() throws Exception {
		new KgDokFormularzWnD2();
		ustaw(OKRES, "09-2008");
		ustaw(T + "daneInformacji/@oswSytEkon", "N");
		// The document declares two attachments while the ones written below are numbered 1 and 3.
		ustaw(T + "daneInformacji/@liczbaINFDP", "2");
		DaneGlobalne.poprzedniOkres = "09-2008";
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnd2", 8, "09-2008");
		// dwa poprawne INF-D-P o numerach 1 i 3 (po usunięciu drugiego i dodaniu kolejnego)
		for (String nr : new String[] { "1", "3" }) {
			// Each attachment is linked to the saved WN-D by its document id and gets the same
			// period and tax number, so only the numbering gap can be reported.
			Document zal = KatalogTestowy.dokument("ZAL-WND2-" + nr, 5, 3, di.dajIdDokumentu(), "09-2008", nr, "44051401359");
			PomocnikDOM.ustawWartosc(zal, WniosekINFDP.xPathNip, "1234563218");
			KatalogTestowy.zapisz(new WniosekINFDP(), zal);
		}
		final List<String> pytania = new ArrayList<String>();
		IKomunikat dlg = DaneGlobalne.dajKomDlg();
		// The stub confirms every yes/no question, records the text of any slider question in
		// pytania and declines it, and records shown messages in okna; text prompts get null. The
		// original dialog is restored in finally so later tests use it.
		DaneGlobalne.ustawKomDlg(new IKomunikat() {
			public boolean potwierdzDomyslnieNie(String t, String k, Component r) { return true; }
			public boolean potwierdz(String t, String k, Component r) { return true; }
			public boolean potwierdzZSuwakiem(String t, String k, String tn, String n, Component r) { pytania.add(tn); return false; }
			public void pokaz(String k, int typ, Component w) { okna.add(k); }
			public void pokazZTytulem(String t, String k, int typ, Component c) { okna.add(k); }
			public String wprowadz(String t, String k, Component c) { return null; }
			public String wprowadz(String t, String k, Component c, String d) { return null; }
		});
		try {
			new KgDokWidokWnD2(di.dajPlik());
			przycisk(DaneGlobalne.formularzGlowny, "Wyślij z podpisem PFRON").doClick();
		} finally {
			DaneGlobalne.ustawKomDlg(dlg);
		}
		// Exactly one slider question must be asked, starting with the numbering warning, and
		// since it was declined the index must record no send date.
		assertEquals("" + okna, 1, pytania.size());
		assertTrue(pytania.get(0), pytania.get(0).startsWith("- załączniki posiadają niepoprawne numery kolejne."));
		assertEquals(null, PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(di.dajIdDokumentu()).dajDateWyslania());
	}

	@Test
	public void infdNowyZapisIEdycja() throws Exception {
		new KgDokFormularzInfD();
		ustaw(OKRES, "03-2007");
		ustaw(UWAGI, "uwagi INF-D");
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "infd", 3, "03-2007");
		// wersja wzoru wynika z okresu (od 06-2005 wersja 3)
		assertEquals("3", di.dajWersje());

		new KgDokWidokInfD(di.dajPlik());
		assertEquals("uwagi INF-D", wartoscPola(UWAGI));
	}

	@Test
	public void infdrOdlozenieIEdycja() throws Exception {
		// An INFD-R in version 2 opens with three pages.
		KgDokFormularzInfDR ekran = new KgDokFormularzInfDR(2, "Z");
		assertEquals(3, DaneGlobalne.cc.strony.length);
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "12-2008");
		ustaw(WniosekINFDR.xPathKwotaArt25, "1000,00");
		// Odłóż closes the document, so the saved file is found by its infdr_ prefix in robocze;
		// exactly one such file must exist at this point.
		przycisk(ekran.panelINFDR, "Odłóż").doClick();
		// po odłożeniu wniosek jest zamykany: dokument odnajdujemy w indeksie
		File[] pliki = new File(kg, "robocze").listFiles((dir, n) -> n.startsWith("infdr_"));
		assertEquals(1, pliki.length);
		Document doc = PomocnikDOM.wczytajPlik(pliki[0].getAbsolutePath());
		DaneIndeksowe di = sprawdzZapis(doc, "infdr", 6, "12-2008");
		assertEquals("2", di.dajWersje());
		// czyINFDR set to T marks this as an INFD-R; both INFD-R and INFU-R are saved with the
		// infdr prefix and type 6.
		assertEquals("T", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@czyINFDR"));

		// Reopened for editing from the saved file, the amount must read back as 1000,00.
		new KgDokFormularzInfDR(di.dajPlik(), false, 2);
		assertEquals("1000,00", wartoscPola(WniosekINFDR.xPathKwotaArt25));
	}

	@Test
	public void infurOdlozenie() throws Exception {
		KgDokFormularzInfUR ekran = new KgDokFormularzInfUR(3, "Z");
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "12-2010");
		przycisk(ekran.panelINFUR, "Odłóż").doClick();
		// INFU-R also saves under the infdr_ prefix and may share robocze with an INFD-R file from
		// another test, so the document with czyINFDR N is chosen; if several match, the last one
		// listed wins.
		File[] pliki = new File(kg, "robocze").listFiles((dir, n) -> n.startsWith("infdr_"));
		Document doc = null;
		for (File f : pliki) {
			Document d = PomocnikDOM.wczytajPlik(f.getAbsolutePath());
			if ("N".equals(PomocnikDOM.dajWartosc(d, "/wniosek/pytanie/parametry/dokument/@czyINFDR"))) {
				doc = d;
			}
		}
		DaneIndeksowe di = sprawdzZapis(doc, "infdr", 6, "12-2010");
		assertEquals("3", di.dajWersje());
	}

	@Test
	public void danePracodawcyZapisIReguly() throws Exception {
		// On the configuration screen fields are addressed by parameter name, and the name read
		// from danePracodawcy.xml must be shown.
		new EkranKonfiguracji();
		assertEquals("Firma", wartoscPola("skroconaNazwaPracodawcy"));
		// pracodawca (P) bez REGON-u: zapis odrzucony
		ustaw("regon", "");
		assertFalse(bledyStrony().isEmpty());
		ustaw("regon", "123456785");
		// After the required REGON is restored, the new e-mail value must end up in the rewritten
		// danePracodawcy.xml.
		ustaw("email", "biuro@firma.example");
		zapisz();
		String tresc = new String(Files.readAllBytes(new File(kg, "danePracodawcy.xml").toPath()), "UTF-8");
		assertTrue(tresc, tresc.contains("biuro@firma.example"));
	}

	// ---------------------------------------------------------------- kopiowanie, korekta, zmiana okresu

	/** Odpowiedzi w miejsce okien programu: potwierdza, na pytanie o okres podaje okres. */
	private static IKomunikat odpowiedzi(final String okres) {
		// Every confirmation is answered yes and every text prompt with okres, which is how the
		// copy and correction flows are given their target period; messages go to okna.
		return new IKomunikat() {
			public boolean potwierdzDomyslnieNie(String t, String k, Component r) { return true; }
			public boolean potwierdz(String t, String k, Component r) { return true; }
			public boolean potwierdzZSuwakiem(String t, String k, String tn, String n, Component r) { return true; }
			public void pokaz(String k, int typ, Component w) { okna.add(k); }
			public void pokazZTytulem(String t, String k, int typ, Component c) { okna.add(k); }
			public String wprowadz(String t, String k, Component c) { return okres; }
			public String wprowadz(String t, String k, Component c, String d) { return okres; }
		};
	}

	/** Zapisany WN-U z jednym załącznikiem INF-U-P o podanym id. */
	private static DaneIndeksowe wnuZZalacznikiem(String okres, String idZal) throws Exception {
		// Saves a WN-U version 2 for the given period and then writes one INF-U-P attachment with
		// id idZal, linked to it by document id and carrying the same period.
		new KgDokFormularzWnU(2);
		ustaw(OKRES, okres);
		DaneGlobalne.poprzedniOkres = okres;
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnu", 31, okres);
		KatalogTestowy.zapisz(new WniosekINFUP(), KatalogTestowy.dokument(idZal, 30, 1, di.dajIdDokumentu(), okres, "1", "44051401359"));
		return di;
	}

	/**
	 * Linear scan of the whole index for records whose parent id equals idNad, kept in index
	 * order.
	 */
	private static List<DaneIndeksowe> zalaczniki(String idNad) {
		List<DaneIndeksowe> w = new ArrayList<DaneIndeksowe>();
		for (DaneIndeksowe d : KatalogTestowy.indeks()) {
			if (idNad.equals(d.dajIdDokumentuNad())) {
				w.add(d);
			}
		}
		return w;
	}

	@Test
	public void wnuKopiowanieDoNowegoOkresuZZalacznikami() throws Exception {
		DaneIndeksowe di = wnuZZalacznikiem("11-2008", "ZAL-KOP");
		IKomunikat dlg = DaneGlobalne.dajKomDlg();
		// The period prompt answers 12-2008, so the copy is made into the month after the
		// original.
		DaneGlobalne.ustawKomDlg(odpowiedzi("12-2008"));
		try {
			// Refresh, select and copy must run in this order on the selection screen; after the
			// copy the new document is the current one and is saved.
			KgDokWidokWybZalWnUKop kop = new KgDokWidokWybZalWnUKop(di.dajPlik(), di.dajIdDokumentu());
			DaneGlobalne.cc.dodaj(kop);
			kop.dajBtOdswiez().doClick();
			kop.dajBtZaznacz().doClick();
			kop.dajBtKopiuj().doClick();
			zapisz();
		} finally {
			DaneGlobalne.ustawKomDlg(dlg);
		}
		DaneIndeksowe kopia = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnu", 31, "12-2008");
		// The copy must have a new id and one attachment moved to 12-2008 with the same PESEL,
		// while the original attachment keeps 11-2008.
		assertFalse(di.dajIdDokumentu().equals(kopia.dajIdDokumentu()));
		List<DaneIndeksowe> zal = zalaczniki(kopia.dajIdDokumentu());
		assertEquals(1, zal.size());
		assertEquals("12-2008", zal.get(0).dajOkresSpr());
		assertEquals("44051401359", zal.get(0).dajPesel());
		assertEquals("11-2008", KatalogTestowy.wIndeksie("ZAL-KOP").dajOkresSpr());
	}

	@Test
	public void wnuKorektaZZalacznikami() throws Exception {
		DaneIndeksowe di = wnuZZalacznikiem("11-2008", "ZAL-KOR");
		final String id = di.dajIdDokumentu();
		IKomunikat dlg = DaneGlobalne.dajKomDlg();
		DaneGlobalne.ustawKomDlg(odpowiedzi("11-2008"));
		try {
			KgDokWidokWyborZalacznikowWnUDoKorekty lista = new KgDokWidokWyborZalacznikowWnUDoKorekty(di.dajPlik(), id);
			// The selection screen receives the original document id as its input parameter.
			lista.ustawParametryWejsciowe(new IParametry() {
				public Object dajParametry() {
					return id;
				}
			});
			DaneGlobalne.cc.dodaj(lista);
			lista.dajBtOdswiez().doClick();
			lista.dajBtZaznacz().doClick();
			lista.dajBtKopiuj().doClick();
			zapisz();
		} finally {
			DaneGlobalne.ustawKomDlg(dlg);
		}
		Document kor = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
		// The correction carries rodzajInformacji K, points back to the original through
		// idDokumentuGlownegoTemp and is indexed as type 32 instead of 31; the original attachment
		// stays under the original document.
		assertEquals("K", PomocnikDOM.dajWartosc(kor, T + "daneInformacji/@rodzajInformacji"));
		assertEquals(id, PomocnikDOM.dajWartosc(kor, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp"));
		DaneIndeksowe dk = sprawdzZapis(kor, "wnu", 32, "11-2008");
		List<DaneIndeksowe> zal = zalaczniki(dk.dajIdDokumentu());
		assertEquals(1, zal.size());
		assertEquals("44051401359", zal.get(0).dajPesel());
		assertEquals(id, KatalogTestowy.wIndeksie("ZAL-KOR").dajIdDokumentuNad());
	}

	@Test
	public void infdZmianaOkresuPrzenosiZalaczniki() throws Exception {
		new KgDokFormularzInfD();
		ustaw(OKRES, "03-2007");
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "infd", 3, "03-2007");
		KatalogTestowy.zapisz(new WniosekINFDP(), KatalogTestowy.dokument("ZAL-OKR", 5, 1, di.dajIdDokumentu(), "03-2007", "1", "44051401359"));

		// The saved INF-D is reopened and moved from 03-2007 to 04-2007; saving must move the
		// attachment's indexed period and the period inside its file.
		new KgDokFormularzInfD(di.dajPlik());
		ustaw(OKRES, "04-2007");
		zapisz();
		assertEquals("04-2007", KatalogTestowy.wIndeksie(di.dajIdDokumentu()).dajOkresSpr());
		DaneIndeksowe zal = KatalogTestowy.wIndeksie("ZAL-OKR");
		assertEquals("04-2007", zal.dajOkresSpr());
		assertEquals("04-2007", PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(zal.dajPlik()), OKRES));
	}

	@Test
	public void listaInfDPoOdswiezeniuZMniejszaLiczbaWierszy() throws Exception {
		// Two INF-D documents are saved, for 02-2003 and 03-2003, so a 2003 list shows two rows.
		for (String okres : new String[] {"02-2003", "03-2003"}) {
			new KgDokFormularzInfD();
			ustaw(OKRES, okres);
			zapisz();
		}
		KgDokWidokListaInfD lista = new KgDokWidokListaInfD();
		DaneGlobalne.cc.dodaj(lista);
		lista.dajRokStart().ustawWartosc("2003");
		lista.dajRokStop().ustawWartosc("2003");
		lista.dajBtOdswiez().doClick();
		assertEquals(2, lista.dajTabeleWynikow().dajWiersze().length);
		// zaznaczony drugi wiersz, potem węższy okres: zostaje jeden wiersz
		lista.dajTabeleWynikow().zaznaczWierszNr(1);
		lista.dajMiesiacStop().ustawWartosc("02");
		lista.dajBtOdswiez().doClick();
		assertEquals(1, lista.dajTabeleWynikow().dajWiersze().length);
		przycisk(lista, "Szczegóły").doClick();
		assertSame(lista, DaneGlobalne.dajBiezacyEkran());
	}

	@Test
	public void listaWnDSzczegolyBezZaznaczeniaNieZapamietujeStrony() throws Exception {
		KgDokWidokListaWnD lista = new KgDokWidokListaWnD();
		DaneGlobalne.cc.dodaj(lista);
		// Handler, page store and screen stack are reset so the checks below see only what
		// Szczegóły leaves behind.
		DaneGlobalne.eh.inicjalizacjaKlasy();
		DaneGlobalne.cc.ss.wyczysc();
		DaneGlobalne.stos.clear();
		// Szczegóły bez zaznaczonego wiersza nie otwiera podglądu i nie zostawia strony listy,
		// do której wracałby później Powrót z innego ekranu
		przycisk(lista, "Szczegóły").doClick();
		assertSame(lista, DaneGlobalne.dajBiezacyEkran());
		assertEquals(null, DaneGlobalne.cc.ss.wezStrone());
		assertTrue(DaneGlobalne.stos.isEmpty());
	}

	@Test
	public void wnuZmianaOkresuPrzenosiZalaczniki() throws Exception {
		DaneIndeksowe di = wnuZZalacznikiem("11-2008", "ZAL-WNU-P");
		// okres przenosi się na załącznik INF-U-Z (WN-U cz. II)
		KatalogTestowy.zapisz(new WniosekINFUZ(), KatalogTestowy.dokument("ZAL-WNU-OKR", 29, 1, di.dajIdDokumentu(), "11-2008", "1", ""));
		new KgDokWidokWnU(di.dajPlik(), 2);
		// Edycja switches the view into edit mode before the period is changed.
		przycisk(DaneGlobalne.formularzGlowny, "Edycja").doClick();
		ustaw(OKRES, "12-2008");
		zapisz();
		assertEquals("12-2008", KatalogTestowy.wIndeksie(di.dajIdDokumentu()).dajOkresSpr());
		DaneIndeksowe zal = KatalogTestowy.wIndeksie("ZAL-WNU-OKR");
		assertEquals("12-2008", zal.dajOkresSpr());
		assertEquals("12-2008", PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(zal.dajPlik()), OKRES));
	}

	@Test
	public void wnugNowyObliczeniaZapisIEdycja() throws Exception {
		// jak "Nowy" na liście WN-U-G: wersja wzoru z okresu, okres, dostępność pól, zdarzenia
		int wersja = PomocnikWniosku.dajNumerWersji(63, "Z", "06-2011");
		assertEquals(3, wersja);
		new KgDokFormularzWnUG(wersja);
		ustaw(OKRES, "06-2011");
		KgDokWidokListaWnUG.inicjalizujDostepnoscPolaWNUG3("06-2011");
		// Events are attached before the amounts are set, so kwRefundacji is computed as they
		// change.
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		assertEquals("12A3456B7", wartoscPola(NR_PFRON));
		ustaw(T + "kartaPracodawcy/dodInfPracodawcy/@formaPrawna", "2");
		ustaw(T + "pomocDeMinimis/@nieOtrzymal", "T");
		ustaw(T + "infoOOkresie/@liczbaDniOgolem", "30");
		ustaw(T + "infoOOkresie/@liczbaDniOrzeczenieOgolem", "15");
		ustaw(T + "infoOOkresie/@liczbaDniOrzeczenieStopienZnaczny", "15");
		ustaw(T + "infoOKwotach/@emerytalne", "200,00");
		ustaw(T + "infoOKwotach/@rentowe", "100,00");
		ustaw(T + "pomocPubliczna/@kwota", "50,00");
		// (200 + 100) * 15 / 30 - 50
		assertEquals("100,00", wartoscPola(T + "infoOKwotach/@kwRefundacji"));
		zapisz();
		// Version 3 of WN-U-G is saved with the prefix wnug3 and indexed as type 63.
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnug3", 63, "06-2011");
		assertEquals("3", di.dajWersje());

		new KgDokWidokWnUG(di.dajPlik(), false, 3);
		assertEquals("200,00", wartoscPola(T + "infoOKwotach/@emerytalne"));
		assertEquals("06-2011", wartoscPola(OKRES));

		// lista załączników (przycisk "Załączniki" widoku): Dodaj INF-oPdR
		final String id = di.dajIdDokumentu();
		// The side panel and the current document are removed before the attachment list for
		// version 3 and type 63 is opened.
		DaneGlobalne.cc.usunPanelBoczny();
		DaneGlobalne.eh.usunStaryWniosek();
		KgDokWidokListaZalacznikowWnUG lista = new KgDokWidokListaZalacznikowWnUG(3, 63);
		lista.ustawParametryWejsciowe(new IParametry() {
			public Object dajParametry() {
				return id;
			}
		});
		DaneGlobalne.cc.dodaj(lista);
		DaneGlobalne.eh.inicjalizacjaKlasy();
		przycisk(lista, "Dodaj INF-oPdR").doClick();
		ustaw(T + "kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy", "Firma Jan Testowy");
		ustaw(T + "daneInformacji/@dataWypelnienia", "2011-07-05");
		// Prefix of the attributes of the first public aid row in part B.
		String pomoc = T + "czescB/listaPomocyPublicznej/pomocPubliczna[1]/@";
		// data udzielenia pomocy w miesiącu okresu wniosku (reguła INF-oPdR dla WN-U-G)
		ustaw(pomoc + "dzienUdzielenia", "2011-06-10");
		ustaw(pomoc + "podstawaPrawna", "art. 26a");
		ustaw(pomoc + "forma", "A1");
		ustaw(pomoc + "przeznaczenie", "a1");
		zapisz();
		List<DaneIndeksowe> zal = zalaczniki(id);
		assertEquals("" + okna, 1, zal.size());
		// The attachment added from the list is an INF-oPdR, indexed as type 99 with an infopdr_
		// file.
		assertEquals(99, zal.get(0).dajTyp());
		assertTrue(new File(zal.get(0).dajPlik()).getName().startsWith("infopdr_"));
	}

	@Test
	public void wnug1DodanieInfOPdM() throws Exception {
		// WN-U-G we wzorze 1 (okres 12-2008) z kwotą pomocy publicznej; lista załączników: Dodaj INF-oPdM
		int wersja = PomocnikWniosku.dajNumerWersji(63, "Z", "12-2008");
		// Period 12-2008 gives version 1, saved with the plain wnug prefix.
		assertEquals(1, wersja);
		new KgDokFormularzWnUG(wersja);
		ustaw(OKRES, "12-2008");
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		ustaw(T + "pomocDeMinimis/@nieOtrzymal", "T");
		ustaw(T + "kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", "1");
		ustaw(T + "pomocPubliczna/@kwota", "50,00");
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnug", 63, "12-2008");

		// data utworzenia w INF-oPdM musi się zgadzać z datą rejestracji z ekranu konfiguracji
		String dataRejestracji = DaneGlobalne.parametryPrac.dajParametr("dataRejestracji");
		// The registration date is set temporarily and restored in finally, even if an assertion
		// fails.
		DaneGlobalne.parametryPrac.ustawParametr("dataRejestracji", "2000-01-03");
		try {
			final String id = di.dajIdDokumentu();
			DaneGlobalne.cc.usunPanelBoczny();
			DaneGlobalne.eh.usunStaryWniosek();
			KgDokWidokListaZalacznikowWnUG lista = new KgDokWidokListaZalacznikowWnUG(1, 63);
			lista.ustawParametryWejsciowe(new IParametry() {
				public Object dajParametry() {
					return id;
				}
			});
			DaneGlobalne.cc.dodaj(lista);
			DaneGlobalne.eh.inicjalizacjaKlasy();
			przycisk(lista, "Dodaj INF-oPdM").doClick();
			// kwota pomocy publicznej wniosku w pierwszym wierszu części B
			String pomoc = T + "czescB/listaPomocyPublicznej/pomocPubliczna[1]/@";
			// The new attachment's first aid row takes the public aid amount of 50,00 from the
			// parent document.
			assertEquals("50,00", wartoscPola(pomoc + "wartoscBruttoZl"));
			ustaw(T + "daneInformacji/@dataWypelnienia", "2009-01-05");
			ustaw(pomoc + "dzienUdzielenia", "2008-12-10");
			ustaw(pomoc + "podmiotUdzielajacy", "PFRON");
			ustaw(pomoc + "podstawaPrawna", "art. 26a");
			ustaw(pomoc + "podstawaPrawnaB", "ust. 1");
			ustaw(pomoc + "forma", "A1");
			ustaw(pomoc + "przeznaczenie", "a1");
			zapisz();
			List<DaneIndeksowe> zal = zalaczniki(id);
			assertEquals("" + okna, 1, zal.size());
			// An INF-oPdM is indexed as type 98 with an infopdm_ file.
			assertEquals(98, zal.get(0).dajTyp());
			assertTrue(new File(zal.get(0).dajPlik()).getName().startsWith("infopdm_"));
		} finally {
			DaneGlobalne.parametryPrac.ustawParametr("dataRejestracji", dataRejestracji);
		}
	}

	@Test
	public void wnug3ZapisUsuwaKopieWnug2() throws Exception {
		// zapisany WN-U-G wzoru 3 i jego kopia pod nazwą wnug2 (jak z importu pliku wnug2)
		new KgDokFormularzWnUG(3);
		ustaw(OKRES, "06-2011");
		KgDokWidokListaWnUG.inicjalizujDostepnoscPolaWNUG3("06-2011");
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		ustaw(T + "kartaPracodawcy/dodInfPracodawcy/@formaPrawna", "2");
		ustaw(T + "pomocDeMinimis/@nieOtrzymal", "T");
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnug3", 63, "06-2011");
		// A copy of the saved file under the wnug2_ name with the same id; the second save must
		// delete it and keep the wnug3 file.
		File wnug2 = new File(kg, "robocze/wnug2_" + di.dajIdDokumentu() + "_.xml");
		Files.copy(new File(di.dajPlik()).toPath(), wnug2.toPath());
		// ponowny zapis usuwa kopię wnug2 i zostawia zapisany plik wnug3
		zapisz();
		assertFalse(wnug2.exists());
		sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnug3", 63, "06-2011");
	}

	@Test
	public void wnuaNowyObliczeniaZapisIEdycja() throws Exception {
		// jak "Nowy" na liście WN-U-A: kwartał II 2012 -> okres 04-2012, wzór w wersji 2
		new KgDokFormularzWnUA();
		KgDokWidokListaWnUA.inicjalizujDostepnoscPolaWNUA2("04-2012");
		ustaw(OKRES, "04-2012");
		ustaw(T + "daneInformacji/@kwartal", "2");
		ustaw(T + "daneInformacji/@czyZgloszeniowy", "N");
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		ustaw(T + "informacjeUA/informacjaUA[1]/@pesel", "44051401359");
		ustaw(T + "pomocDeMinimis/@nieOtrzymal", "T");
		ustaw(T + "infoOKwotach/@emerytalne", "300,00");
		ustaw(T + "infoOKwotach/@wypadkowe", "20,00");
		ustaw(T + "pomocPubliczna/@kwota", "50,00");
		// 300 + 20 - 50
		assertEquals("270,00", wartoscPola(T + "infoOKwotach/@kwRefundacji"));
		// rodzaj refundacji (poz. 1.2-1.4) jest wymagany przez model
		assertFalse(bledyModelu().isEmpty());
		ustaw(T + "daneInformacji/@rodzajRefundacji", "3");
		zapisz();
		// Version 2 of WN-U-A is saved with the prefix wnua2 and indexed as type 79.
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnua2", 79, "04-2012");
		assertEquals("2", di.dajWersje());

		new KgDokWidokWnUA(di.dajPlik(), false, 2);
		assertEquals("44051401359", wartoscPola(T + "informacjeUA/informacjaUA[1]/@pesel"));
		assertEquals("300,00", wartoscPola(T + "infoOKwotach/@emerytalne"));

		// Dodaj INF-oPdR z listy załączników; data pomocy w kwartale wniosku
		final String id = di.dajIdDokumentu();
		DaneGlobalne.cc.usunPanelBoczny();
		DaneGlobalne.eh.usunStaryWniosek();
		// The attachment list is opened for version 2 and type 79.
		KgDokWidokListaZalacznikowWnUA lista = new KgDokWidokListaZalacznikowWnUA(2, 79);
		lista.ustawParametryWejsciowe(new IParametry() {
			public Object dajParametry() {
				return id;
			}
		});
		DaneGlobalne.cc.dodaj(lista);
		DaneGlobalne.eh.inicjalizacjaKlasy();
		przycisk(lista, "Dodaj INF-oPdR").doClick();
		ustaw(T + "kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy", "Firma Jan Testowy");
		ustaw(T + "daneInformacji/@dataWypelnienia", "2012-07-05");
		String pomoc = T + "czescB/listaPomocyPublicznej/pomocPubliczna[1]/@";
		ustaw(pomoc + "dzienUdzielenia", "2012-05-10");
		ustaw(pomoc + "podstawaPrawna", "art. 26a");
		ustaw(pomoc + "forma", "A1");
		ustaw(pomoc + "przeznaczenie", "a1");
		zapisz();
		List<DaneIndeksowe> zal = zalaczniki(id);
		assertEquals("" + okna, 1, zal.size());
		assertEquals(99, zal.get(0).dajTyp());
	}

	// ---------------------------------------------------------------- reguły modeli

	@Test
	public void pustePoleWymaganeBlokujeZapis() throws Exception {
		new KgDokFormularzWnU(2);
		// With the registration number empty the first page has errors; Zapisz is fired directly,
		// bypassing zapisz and its no-error assertion, and the number of files in robocze must
		// stay the same.
		ustaw(NR_PFRON, "");
		assertFalse(bledyStrony().isEmpty());
		File[] przed = new File(kg, "robocze").listFiles();
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),
				ActionEvent.ACTION_PERFORMED, "Zapisz"));
		assertEquals(przed.length, new File(kg, "robocze").listFiles().length);
	}

	@Test
	public void infdrObliczeniaRozliczeniaRocznego() throws Exception {
		// The calculations run on a bare DOM with no screen; obliczeniaImportu fills the derived
		// fields.
		WniosekINFDR infdr = new WniosekINFDR();
		Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		PomocnikWniosku.utworzObiekt(doc, WniosekINFDR.xPathKwotaArt25, "1000,00");
		PomocnikWniosku.utworzObiekt(doc, WniosekINFDR.xPathKwotaArt25pfron, "400,00");
		PomocnikWniosku.utworzObiekt(doc, WniosekINFDR.xPathKwotaArt25budzet, "500,00");
		PomocnikWniosku.utworzObiekt(doc, WniosekINFDR.xPathKwotaNienalezniePobrana, "50,00");
		PomocnikWniosku.utworzObiekt(doc, WniosekINFDR.xPathMaksymalnaWielkoscPomocy, "800,00");
		PomocnikWniosku.utworzObiekt(doc, WniosekINFDR.xPathSumaPodwyzszonychKosztow, "900,00");
		PomocnikWniosku.utworzObiekt(doc, WniosekINFDR.xPathKwotaOgolKosztowPlac, "700,00");
		infdr.ustawDOM(doc);
		infdr.obliczeniaImportu();
		// nadwyżka = 1000 - min(800, 900, 700); podział 400:500:100 z 1000
		assertEquals("300,00", PomocnikDOM.dajWartosc(doc, WniosekINFDR.xPathNadwyzkaPomocy));
		assertEquals("120,00", PomocnikDOM.dajWartosc(doc, WniosekINFDR.xPathKwotaZPoz83DoZwrotu));
		assertEquals("150,00", PomocnikDOM.dajWartosc(doc, WniosekINFDR.xPathKwotaZPoz84DoZwrotu));
		assertEquals("80,00", PomocnikDOM.dajWartosc(doc, WniosekINFDR.xPathKwotaDofDoZwrotu));
	}

	@Test
	public void wnd4NiepelnosprawniNieWiecejNizOgolem() throws Exception {
		new KgDokFormularzWnD4();
		ArrayList bledy = new ArrayList();
		// The first call collects from the last page starting from null; the loop then passes that
		// result through every page in turn.
		DaneWniosku dane = DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(DaneGlobalne.cc.strony[DaneGlobalne.cc.strony.length - 1], null);
		for (int i = 0; i < DaneGlobalne.cc.strony.length; i++) {
			dane = DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(DaneGlobalne.cc.strony[i], dane);
		}
		ustaw(T + "stanZatrudnienia/@wOkresieOgolem", "5");
		ustaw(T + "stanZatrudnienia/@wOkresieNiepelnosprawni", "3");
		ustaw(T + "oswiadczenie/@zalaczaInfoONieotrzymanejPomocy", "T");
		DaneGlobalne.biezacyWniosek.walidowanieWniosku(dane, bledy);
		// bledy is not cleared between the two validations: 3 of 5 adds no error, and 6 disabled
		// out of 5 in total adds exactly one, giving a count of 1.
		assertEquals("" + bledy, 0, bledy.size());
		ustaw(T + "stanZatrudnienia/@wOkresieNiepelnosprawni", "6");
		DaneGlobalne.biezacyWniosek.walidowanieWniosku(dane, bledy);
		assertEquals(1, bledy.size());
	}

	@Test
	public void nowyWnuWObuWzorach() throws Exception {
		// "Nowy WN-U": pracodawca za 12-2007 i za 05-2008 dostaje wzór 1, od 11-2008 wzór 2
		IKomunikat dlg = DaneGlobalne.dajKomDlg();
		try {
			// Each period is given through the stubbed prompt: 12-2007 and 05-2008 must not
			// produce a WniosekWNU2, 11-2008 must.
			DaneGlobalne.ustawKomDlg(odpowiedzi("12-2007"));
			KgDokWidokListaWnU.nowyWniosekWnu1lub2();
			assertFalse(DaneGlobalne.biezacyWniosek instanceof WniosekWNU2);
			DaneGlobalne.ustawKomDlg(odpowiedzi("05-2008"));
			KgDokWidokListaWnU.nowyWniosekWnu1lub2();
			assertFalse(DaneGlobalne.biezacyWniosek instanceof WniosekWNU2);
			DaneGlobalne.ustawKomDlg(odpowiedzi("11-2008"));
			KgDokWidokListaWnU.nowyWniosekWnu1lub2();
			assertTrue(DaneGlobalne.biezacyWniosek instanceof WniosekWNU2);
		} finally {
			DaneGlobalne.ustawKomDlg(dlg);
		}
	}

	@Test
	public void infdZmianaOkresuPrzed062005ZmieniaWersjeInfDP() throws Exception {
		new KgDokFormularzInfD();
		ustaw(OKRES, "07-2006");
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "infd", 3, "07-2006");
		// INF-D-P w wersji, którą lista wersji daje dla 07-2006 (jak "Dodaj INF-D-P")
		int wersja = PomocnikWniosku.dajNumerWersji(5, "Z", "07-2006");
		KatalogTestowy.zapisz(new WniosekINFDP(), KatalogTestowy.dokument("ZAL-WER", 5, wersja, di.dajIdDokumentu(), "07-2006", "1", "44051401359"));

		new KgDokFormularzInfD(di.dajPlik());
		// After the period is moved back to 03-2005 and the document is saved, the attachment's
		// wersjaTypu must become 2.
		ustaw(OKRES, "03-2005");
		zapisz();
		Document zal = PomocnikDOM.wczytajPlik(KatalogTestowy.wIndeksie("ZAL-WER").dajPlik());
		assertEquals("2", PomocnikDOM.dajWartosc(zal, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
	}
}
