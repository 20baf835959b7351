package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryKonf;
import pl.eldalio.sod.prezentacja.klient.gruby.ParametryPrac;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenedzerWersji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;

/**
 * Formularze główne (INF-D, WN-D 2008, WN-U, INFD-R, INFU-R) i dane pracodawcy: nowy dokument
 * z układu, Zapisz do katalogu robocze z rekordem indeksu, ponowne otwarcie wypełnionego;
 * reguły modeli.
 */
public class FormularzeGlowneTest {

	private static final String T = "/wniosek/pytanie/parametry/dokument/tresc/";

	private static final String NR_PFRON = T + "daneInformacji/@nrPfron";

	private static final String OKRES = T + "daneInformacji/@okresSprawozdawczy";

	private static final String UWAGI = T + "daneInformacji/@uwagi";

	private static File kg;

	/** Komunikaty okien dialogowych zamkniętych przez strażnika. */
	private static final List<String> okna = new ArrayList<String>();

	private static Thread straznik;

	@BeforeClass
	public static void przygotuj() throws Exception {
		Path katalog = Files.createTempDirectory("kg_h6");
		Path zrodlo = Paths.get("002_gruby/sodir");
		try (Stream<Path> s = Files.walk(zrodlo)) {
			for (Object o : s.toArray()) {
				Path p = (Path) o;
				Path cel = katalog.resolve(zrodlo.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(cel);
				} else {
					Files.copy(p, cel, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		kg = katalog.toFile();
		new File(kg, "robocze").mkdirs();
		new File(kg, "index.dat").delete();
		Files.write(new File(kg, "danePracodawcy.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><parametry>"
				+ "<parametr name=\"rodzajBeneficjenta\" value=\"P\"/><parametr name=\"nrWRejestrzePfron\" value=\"12345678\"/>"
				+ "<parametr name=\"nip\" value=\"1234563218\"/><parametr name=\"regon\" value=\"123456785\"/>"
				+ "<parametr name=\"skroconaNazwaPracodawcy\" value=\"Firma\"/><parametr name=\"pkd\" value=\"1234A\"/>"
				+ "<parametr name=\"wojewodztwo\" value=\"14\"/><parametr name=\"miejscowosc\" value=\"Warszawa\"/>"
				+ "<parametr name=\"kodPocztowy\" value=\"00-001\"/><parametr name=\"poczta\" value=\"Warszawa\"/>"
				+ "<parametr name=\"nrDomu\" value=\"1\"/><parametr name=\"kodAdresu\" value=\"1465011\"/>"
				+ "<parametr name=\"formaPrawna\" value=\"1\"/></parametry>").getBytes("UTF-8"));
		Ustawienia.plikKeystore = utworzSkladnice(katalog).getAbsolutePath();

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
		straznik.setDaemon(true);
		straznik.start();

		final Frame ramka = new Frame();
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
		DaneGlobalne.czyszczenieStaticow();
		DaneGlobalne.inicjowanieStaticow();
		DaneGlobalne.formularzGlowny = apl;
		DaneGlobalne.ramkaAppleta = ramka;
		apl.getContentPane().setLayout(null);
		MenedzerWersji.wczytajPlikWersji();
		DaneGlobalne.parametryPrac = new ParametryPrac();
		DaneGlobalne.parametryKonf = new ParametryKonf();
		Document d = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		DaneGlobalne.slowniki = d.createElement("slowniki");
		DaneGlobalne.cc.inicjalizacjaKlasy();
	}

	@AfterClass
	public static void sprzataj() throws Exception {
		straznik.interrupt();
		try (Stream<Path> s = Files.walk(kg.toPath())) {
			s.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	/** Okna postępu (długie operacje) zamykają się same. */
	private static boolean czyPostep(Class k) {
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
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "PFRONCERT",
				"-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Jan Testowy", "-validity", "3650", "-storetype", "JKS",
				"-keystore", tmp.getAbsolutePath(), "-storepass", "haslo1", "-keypass", "haslo1").inheritIO().start();
		assertEquals(0, p.waitFor());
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
		okna.clear();
		DaneGlobalne.poprzedniOkres = null;
	}

	// ---------------------------------------------------------------- pomocnicze

	private static void ustaw(String xpath, String wartosc) {
		Hashtable h = new Hashtable();
		h.put(xpath, wartosc);
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
	}

	private static String daj(final String xpath) {
		final String[] w = new String[1];
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (iw instanceof IWartoscPola && xpath.equals(((IWartoscPola) iw).dajXpath())) {
					w[0] = ((IWartoscPola) iw).dajWartosc();
				}
			}
		}, DaneGlobalne.cc.strony);
		return w[0];
	}

	/** Błędy walidacji bieżącej (pierwszej) strony, jak przed zapisem. */
	private static ArrayList bledyStrony() {
		return PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], new DaneWniosku());
	}

	private static void zapisz() {
		assertEquals("" + bledyStrony(), 0, bledyStrony().size());
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),
				ActionEvent.ACTION_PERFORMED, "Zapisz"));
	}

	private static AbstractButton przycisk(Container c, String tekst) {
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
		new KgDokFormularzWnU(1);
		assertNotNull(DaneGlobalne.cc.strony);
		assertEquals("12345678", daj(NR_PFRON));
		ustaw(OKRES, "05-2008");
		ustaw(UWAGI, "uwagi WN-U");
		DaneGlobalne.poprzedniOkres = "05-2008";
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnu", 31, "05-2008");

		new KgDokWidokWnU(di.dajPlik(), 1);
		assertEquals("uwagi WN-U", daj(UWAGI));
		assertEquals("05-2008", daj(OKRES));
	}

	@Test
	public void wnd2NowyZapisIEdycja() throws Exception {
		new KgDokFormularzWnD2();
		ustaw(OKRES, "07-2008");
		ustaw(UWAGI, "uwagi WN-D");
		DaneGlobalne.poprzedniOkres = "07-2008";
		zapisz();
		DaneIndeksowe di = sprawdzZapis(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "wnd2", 8, "07-2008");
		assertEquals("2", di.dajWersje());

		new KgDokWidokWnD2(di.dajPlik());
		assertEquals("uwagi WN-D", daj(UWAGI));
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
		assertEquals("uwagi INF-D", daj(UWAGI));
	}

	@Test
	public void infdrOdlozenieIEdycja() throws Exception {
		KgDokFormularzInfDR ekran = new KgDokFormularzInfDR(2, "Z");
		assertEquals(3, DaneGlobalne.cc.strony.length);
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "12-2008");
		ustaw(WniosekINFDR.xPathKwotaArt25, "1000,00");
		przycisk(ekran.panelINFDR, "Odłóż").doClick();
		// po odłożeniu wniosek jest zamykany: dokument odnajdujemy w indeksie
		File[] pliki = new File(kg, "robocze").listFiles((dir, n) -> n.startsWith("infdr_"));
		assertEquals(1, pliki.length);
		Document doc = PomocnikDOM.wczytajPlik(pliki[0].getAbsolutePath());
		DaneIndeksowe di = sprawdzZapis(doc, "infdr", 6, "12-2008");
		assertEquals("2", di.dajWersje());
		assertEquals("T", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@czyINFDR"));

		new KgDokFormularzInfDR(di.dajPlik(), false, 2);
		assertEquals("1000,00", daj(WniosekINFDR.xPathKwotaArt25));
	}

	@Test
	public void infurOdlozenie() throws Exception {
		KgDokFormularzInfUR ekran = new KgDokFormularzInfUR(3, "Z");
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "12-2010");
		przycisk(ekran.panelINFUR, "Odłóż").doClick();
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
		new EkranKonfiguracji();
		assertEquals("Firma", daj("skroconaNazwaPracodawcy"));
		// pracodawca (P) bez REGON-u: zapis odrzucony
		ustaw("regon", "");
		assertFalse(bledyStrony().isEmpty());
		ustaw("regon", "123456785");
		ustaw("email", "biuro@firma.example");
		zapisz();
		String tresc = new String(Files.readAllBytes(new File(kg, "danePracodawcy.xml").toPath()), "UTF-8");
		assertTrue(tresc, tresc.contains("biuro@firma.example"));
	}

	// ---------------------------------------------------------------- reguły modeli

	@Test
	public void pustePoleWymaganeBlokujeZapis() throws Exception {
		new KgDokFormularzWnU(2);
		ustaw(NR_PFRON, "");
		assertFalse(bledyStrony().isEmpty());
		File[] przed = new File(kg, "robocze").listFiles();
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),
				ActionEvent.ACTION_PERFORMED, "Zapisz"));
		assertEquals(przed.length, new File(kg, "robocze").listFiles().length);
	}

	@Test
	public void infdrObliczeniaRozliczeniaRocznego() throws Exception {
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
		DaneWniosku dane = DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(DaneGlobalne.cc.strony[DaneGlobalne.cc.strony.length - 1], null);
		for (int i = 0; i < DaneGlobalne.cc.strony.length; i++) {
			dane = DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(DaneGlobalne.cc.strony[i], dane);
		}
		ustaw(T + "stanZatrudnienia/@wOkresieOgolem", "5");
		ustaw(T + "stanZatrudnienia/@wOkresieNiepelnosprawni", "3");
		ustaw(T + "oswiadczenie/@zalaczaInfoONieotrzymanejPomocy", "T");
		DaneGlobalne.biezacyWniosek.walidowanieWniosku(dane, bledy);
		assertEquals("" + bledy, 0, bledy.size());
		ustaw(T + "stanZatrudnienia/@wOkresieNiepelnosprawni", "6");
		DaneGlobalne.biezacyWniosek.walidowanieWniosku(dane, bledy);
		assertEquals(1, bledy.size());
	}
}
