/*
 * Handles the farmer's INF-U-A attachment form, known type 47, with one attachment per parent
 * application. It defines XPaths into the document tree, maps farmer fields to employer parameter
 * names for prefilling, stamps the header on save, and validates both the edited form and an
 * imported file. Edit-time validation reads the controls and compares them with the global
 * employer parameters and the parent application. It collects messages in bledy and marks failing
 * controls through ustawBledy. przypiszZdarzenia wires the de minimis checkboxes and amount fields
 * to one shared ObslugaSekcjiPomocyINFUA, and dajDaneIndeksowe builds the index record from the
 * saved DOM.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JCheckBox;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaSekcjiPomocyINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Załącznik INF-U-A (informacja rolnika do wniosku WN-U o refundację składek za domowników).
 * Jeden załącznik na wniosek nadrzędny. Wersja typu zależy od okresu sprawozdawczego.
 */
public class WniosekINFUA extends CLWniosekZalacznikAbstrakcyjny {

	/**
	 * The form prefix and the file-name prefix are both "infua", so there is no per-version
	 * prefix.
	 */
	public static String prefix = "infua";
	public static String prefixNazwyPliku = "infua";

	/**
	 * The single known type; dajTypWniosku returns index 0 and CzyToTenTyp scans the array.
	 */
	private static int[] znaneTypy = new int[] {47};

	/** Liczba wierszy informacji o domownikach. */
	public static final int LICZBA_DOMOWNIKOW = 8;

	/**
	 * Root of every content XPath below; changing it moves all of them.
	 */
	protected static final String T = "/wniosek/pytanie/parametry/dokument/tresc";

	// Sciezki do pol przetwarzanych (istotnych)
	public static final String xPathNrPfron = T + "/daneInformacji/@nrPfron";
	public static final String xPathOkresSprawozdawczy = T + "/daneInformacji/@okresSprawozdawczy";
	public static final String xPathKwartal = T + "/daneInformacji/@kwartal";
	public static final String xPathRodzajInformacji = T + "/daneInformacji/@rodzajInformacji";
	public static final String xPathDataWypelnienia = T + "/daneInformacji/@dataWypelnienia";
	public static final String xPathPesel = T + "/metrykaPracownika/daneEwidencyjne/@pesel";
	public static final String xPathNip = T + "/metrykaPracownika/daneEwidencyjne/@nip";
	public static final String xPathRegon = T + "/metrykaPracownika/daneEwidencyjne/@regon";
	public static final String xPathNazwaSkrocona = T + "/metrykaPracownika/daneEwidencyjne/@skroconaNazwa";
	public static final String xPathImie1 = T + "/metrykaPracownika/daneEwidencyjne/@imie1";
	public static final String xPathNazwisko = T + "/metrykaPracownika/daneEwidencyjne/@nazwisko";
	public static final String xPathKodPocztowy = T + "/metrykaPracownika/adresPracownika/adres/@kodPocztowy";
	public static final String xPathMiejscowosc = T + "/metrykaPracownika/adresPracownika/adres/@miejscowosc";
	public static final String xPathUlica = T + "/metrykaPracownika/adresPracownika/adres/@ulica";
	public static final String xPathNrDomu = T + "/metrykaPracownika/adresPracownika/adres/@nrDomu";
	public static final String xPathNrLokalu = T + "/metrykaPracownika/adresPracownika/adres/@nrLokalu";
	public static final String xPathRazem = T + "/informacjeUA/@razem";
	public static final String xPathDoWyplaty = T + "/infoOKwotach/@doWyplaty";

	public static final String xPathPomocNieUzyskal = T + "/pomocDeMinimis/@nieUzyskal";
	public static final String xPathPomocUzyskalX = T + "/pomocDeMinimis/@uzyskalX";
	public static final String xPathPomocUzyskalXKwota = T + "/pomocDeMinimis/@uzyskalXKwota";
	public static final String xPathPomocUzyskal = T + "/pomocDeMinimis/@uzyskal";
	public static final String xPathPomocUzyskalKwota = T + "/pomocDeMinimis/@uzyskalKwota";
	public static final String xPathPomocUzyskalR = T + "/pomocDeMinimis/@uzyskalR";
	public static final String xPathPomocUzyskalRKwota = T + "/pomocDeMinimis/@uzyskalRKwota";

	/**
	 * Ścieżka numeru PESEL domownika o podanym numerze (1 - LICZBA_DOMOWNIKOW).
	 */
	public static String xPathPeselDomownika(int nr) {
		// nr is 1-based to match the XPath position predicate, so nr 3 gives
		// .../informacjaUA[3]/@pesel. The range is not checked here.
		return T + "/informacjeUA/informacjaUA[" + nr + "]/@pesel";
	}

	/** Opis, jakie pola należy pobrać z danych pracodawcy (rolnika). */
	public static class HtParametryHTML extends Hashtable {
		{
			// Instance initializer: each key is a form XPath and each value is the employer
			// parameter name read for it.
			put(xPathNrPfron, "nrWRejestrzePfron");
			put(xPathPesel, "pesel");
			put(xPathNip, "nip");
			put(xPathRegon, "regon");
			put(xPathNazwaSkrocona, "skroconaNazwaPracodawcy");
			put(xPathImie1, "imie");
			put(xPathNazwisko, "nazwisko");
			put(xPathKodPocztowy, "kodPocztowy");
			put(xPathMiejscowosc, "miejscowosc");
			put(xPathUlica, "ulica");
			put(xPathNrDomu, "nrDomu");
			put(xPathNrLokalu, "nrLokalu");
		}
	};

	/**
	 * One static instance is returned by dajParametryHTML to every form, so changes to it are seen
	 * by all of them.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	/** Czy obsługiwać pola wyboru pomocy de minimis (tylko w formularzu edycji). */
	public boolean obslugaCheckbox = true;

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected String dajPrefixNazwyPliku() {
		return prefixNazwyPliku;
	}

	public String podajNazweSzablonu() {
		return "infua";
	}

	public String dajPrefix() {
		return prefix;
	}

	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	public String dajOkresSprawozdawczy() {
		return xPathOkresSprawozdawczy;
	}

	public void zachowajWniosek() {
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();
		String okres = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
		// After the superclass save, dajWersjeWedlugOkresu chooses the version from the
		// information kind and the period, and that version is written with the period into the
		// header.
		ustawNaglowek(doc, dajWersjeWedlugOkresu(PomocnikDOM.dajWartosc(doc, xPathRodzajInformacji), okres), okres);
	}

	/**
	 * Reguły: dane rolnika zgodne z danymi pracodawcy, poprawne numery PESEL domowników
	 * (co najmniej jeden), wybrany rodzaj pomocy de minimis, kwota do wypłaty nie większa
	 * od kwoty refundacji, okres jak we wniosku nadrzędnym, data wypełnienia po okresie.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		// Missing input returns without adding any message.
		if (daneW == null || bledy == null)
			return;
		// Controls are looked up by XPath; any missing one stays null until sprawdzNull below.
		Hashtable kontrolki = daneW.dajKontrolki();
		ArrayList walidacja = new ArrayList();
		IWartoscPola nrPfron = (IWartoscPola) kontrolki.get(xPathNrPfron);
		IWartoscPola pesel = (IWartoscPola) kontrolki.get(xPathPesel);
		IWartoscPola nip = (IWartoscPola) kontrolki.get(xPathNip);
		IWartoscPola regon = (IWartoscPola) kontrolki.get(xPathRegon);
		IWartoscPola okresSpr = (IWartoscPola) kontrolki.get(xPathOkresSprawozdawczy);
		IWartoscPola dataWyp = (IWartoscPola) kontrolki.get(xPathDataWypelnienia);
		IWartoscPola idNad = (IWartoscPola) kontrolki.get(xPathIdDokumentuNad);
		IWartoscPola razem = (IWartoscPola) kontrolki.get(xPathRazem);
		IWartoscPola doWyplaty = (IWartoscPola) kontrolki.get(xPathDoWyplaty);
		IWartoscPola pomocNieUzyskal = (IWartoscPola) kontrolki.get(xPathPomocNieUzyskal);
		IWartoscPola pomocUzyskalX = (IWartoscPola) kontrolki.get(xPathPomocUzyskalX);
		IWartoscPola pomocUzyskal = (IWartoscPola) kontrolki.get(xPathPomocUzyskal);
		IWartoscPola pomocUzyskalR = (IWartoscPola) kontrolki.get(xPathPomocUzyskalR);
		// When sprawdzNull returns false the other rules are skipped, so the code below can use
		// all thirteen controls without null checks.
		if (!sprawdzNull(bledy, new Object[] {nrPfron, pesel, nip, regon, okresSpr, dataWyp, idNad,
				razem, doWyplaty, pomocNieUzyskal, pomocUzyskalX, pomocUzyskal, pomocUzyskalR}))
			return;

		// String equality is exact, so a NIP typed with spaces fails against a stored value
		// without them. These four mismatches add messages but no control is marked.
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron.dajWartosc()))
			bledy.add("Nr PFRON w załączniku nie zgadza się z danymi pracodawcy");
		if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(nip.dajWartosc()))
			bledy.add("NIP w załączniku nie zgadza się z danymi pracodawcy");
		if (!DaneGlobalne.parametryPrac.dajParametr("pesel").equals(pesel.dajWartosc()))
			bledy.add("PESEL w załączniku nie zgadza się z danymi pracodawcy");
		if (!DaneGlobalne.parametryPrac.dajParametr("regon").equals(regon.dajWartosc()))
			bledy.add("REGON w załączniku nie zgadza się z danymi pracodawcy");

		// numery PESEL domowników: pusty wiersz jest pomijany, wypełniony musi być poprawny
		boolean jestDomownik = false;
		// Rows with no control or an empty value are skipped, and a filled row must pass the PESEL
		// checksum. Example: with rows 1 and 4 filled and row 4 bad, there is one message naming
		// row 4 and no "at least one" message.
		for (int nr = 1; nr <= LICZBA_DOMOWNIKOW; nr++) {
			IWartoscPola peselDom = (IWartoscPola) kontrolki.get(xPathPeselDomownika(nr));
			if (peselDom == null || "".equals(peselDom.dajWartosc()))
				continue;
			jestDomownik = true;
			if (!PomocnikWalidacji.walidujSumeKontrolnaPESEL(peselDom.dajWartosc())) {
				bledy.add("Błędny numer PESEL domownika w wierszu " + nr + ".");
				walidacja.add(peselDom);
			}
		}
		if (!jestDomownik)
			bledy.add("Należy wypełnić co najmniej jeden numer PESEL domownika.");

		// The message appears only when none of the four checkboxes holds "T"; all four are then
		// marked.
		if (!"T".equals(pomocNieUzyskal.dajWartosc()) && !"T".equals(pomocUzyskalX.dajWartosc())
				&& !"T".equals(pomocUzyskal.dajWartosc()) && !"T".equals(pomocUzyskalR.dajWartosc())) {
			bledy.add("Należy wybrać rodzaj uzyskanej pomocy de minimis.");
			walidacja.add(pomocNieUzyskal);
			walidacja.add(pomocUzyskalX);
			walidacja.add(pomocUzyskal);
			walidacja.add(pomocUzyskalR);
		}

		// Both amounts go through PdBd and are compared as doubles: doWyplaty 120.50 against razem
		// 100.00 adds the message, while equal amounts pass.
		if (new PdBd(doWyplaty.dajWartosc()).jakoDouble() > new PdBd(razem.dajWartosc()).jakoDouble()) {
			bledy.add("Kwota do wypłaty nie może być większa od kwoty refundacji razem.");
			walidacja.add(doWyplaty);
		}

		// A null parent period skips this rule.
		String okresNad = dajOkresNadrzednego(idNad.dajWartosc());
		if (okresNad != null && !okresNad.equals(okresSpr.dajWartosc())) {
			bledy.add("Okres sprawozdawczy załącznika musi być taki sam jak okres sprawozdawczy wniosku (" + okresNad + ").");
			walidacja.add(okresSpr);
		}
		// sprawdzOkres takes the fill-in date first, then the period; on failure only the date
		// control is marked.
		if (!sprawdzOkres(dataWyp.dajWartosc(), okresSpr.dajWartosc())) {
			bledy.add("Błędna data wypełnienia informacji lub okres sprawozdawczy");
			walidacja.add(dataWyp);
		}
		// Marks only the controls collected in walidacja.
		ustawBledy(walidacja);
	}

	/**
	 * Pola wyboru pomocy de minimis wykluczają się wzajemnie i odblokowują swoje kwoty.
	 */
	public void przypiszZdarzenia() {
		// One handler is shared by every de minimis control found across DaneGlobalne.cc.strony,
		// so it sees the whole section.
		final ObslugaSekcjiPomocyINFUA osp = new ObslugaSekcjiPomocyINFUA();
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iwp = (IWartoscPola) iw;
				String x = iwp.dajXpath();
				// Amount fields are registered whatever obslugaCheckbox says, and they get no
				// listener here.
				if (xPathPomocUzyskalXKwota.equals(x))
					osp.ustawPomocUzyskalXKwota(iwp);
				else if (xPathPomocUzyskalKwota.equals(x))
					osp.ustawPomocUzyskalKwota(iwp);
				else if (xPathPomocUzyskalRKwota.equals(x))
					osp.ustawPomocUzyskalRKwota(iwp);
				// With obslugaCheckbox false, or for controls that are not JCheckBox, processing
				// stops after the amount fields.
				if (!obslugaCheckbox || !(iw instanceof JCheckBox))
					return;
				JCheckBox pole = (JCheckBox) iw;
				if (xPathPomocNieUzyskal.equals(x)) {
					// Each of the four checkboxes notifies osp on every state change and is also
					// registered with it by role.
					pole.addChangeListener(osp);
					osp.ustawPomocNieUzyskal(iwp);
				} else if (xPathPomocUzyskalX.equals(x)) {
					pole.addChangeListener(osp);
					osp.ustawPomocUzyskalX(iwp);
				} else if (xPathPomocUzyskal.equals(x)) {
					pole.addChangeListener(osp);
					osp.ustawPomocUzyskal(iwp);
				} else if (xPathPomocUzyskalR.equals(x)) {
					pole.addChangeListener(osp);
					osp.ustawPomocUzyskalR(iwp);
				}
			}
		}, DaneGlobalne.cc.strony);
	}

	/**
	 * Builds the index record from the saved DOM, with the type taken from the parameters table.
	 */
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, xPathIdDokumentu);
			int typ = Integer.parseInt((String) dajParametry().get(xPathIdTypu));
			String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
			String pesel = PomocnikDOM.dajWartosc(doc, xPathPesel);
			String nazwisko = PomocnikDOM.dajWartosc(doc, xPathNazwisko);
			String nip = PomocnikDOM.dajWartosc(doc, xPathNip);
			String dataWyslania = PomocnikDOM.dajWartosc(doc, xPathDataWplywu);
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, xPathIdDokumentuNad);
			// parseInt throws on an empty or non-numeric version, as it does on a non-numeric type
			// above; both cases end in the catch.
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathWersjaTypu));
			// jeden załącznik na wniosek - numer zawsze 1
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, 1, dataWyslania,
					idDokumentuNad, wersja, nazwisko, nip, null, null);
		} catch (Exception e) {
			// Any failure is rethrown as a checked Exception with the original as its cause.
			throw new Exception(e);
		}
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		// Values are read straight from wniosekDOM, with "" for a missing node, and the control
		// table is left empty, so import checks work on values only.
		Hashtable dane = new Hashtable();
		String[] daneDoWalidacji = {xPathWersjaTypu, xPathIdTypu, xPathRodzajInformacji,
				xPathNrPfron, xPathPesel, xPathNip, xPathRegon, xPathOkresSprawozdawczy,
				xPathDataWypelnienia, xPathRazem, xPathDoWyplaty};
		for (int i = 0; i < daneDoWalidacji.length; i++)
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM, daneDoWalidacji[i], ""));
		// All eight household PESEL rows are read, filled or not.
		for (int nr = 1; nr <= LICZBA_DOMOWNIKOW; nr++)
			dane.put(xPathPeselDomownika(nr), PomocnikDOM.dajString(wniosekDOM, xPathPeselDomownika(nr), ""));
		return new DaneWniosku(dane, new Hashtable(), false);
	}

	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		ArrayList bledy = new ArrayList();
		if (daneW == null)
			return bledy;
		Hashtable dane = daneW.dajDane();
		// Only a farmer beneficiary may import; otherwise this one message is returned and nothing
		// else is checked.
		if (!PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {
			bledy.add("Formularz INF-U-A może być importowany jedynie przez beneficjenta typu 'Rolnik'\n");
			return bledy;
		}
		// The version and the PFRON number go through the shared helper with this form's XPaths.
		sprawdzWersjeINrPfronImportu(dane, bledy, xPathRodzajInformacji, xPathOkresSprawozdawczy, xPathNrPfron, "");
		// Import compares PESEL and NIP only; REGON is not checked here, unlike in edit-time
		// validation.
		if (!DaneGlobalne.parametryPrac.dajParametr("pesel").equals(dane.get(xPathPesel)))
			bledy.add("PESEL w importowanym pliku nie zgadza się z danymi pracodawcy\n");
		if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(dane.get(xPathNip)))
			bledy.add("NIP w importowanym pliku nie zgadza się z danymi pracodawcy\n");
		for (int nr = 1; nr <= LICZBA_DOMOWNIKOW; nr++) {
			String p = (String) dane.get(xPathPeselDomownika(nr));
			// Empty rows pass, and unlike edit-time validation no filled row is required.
			if (!"".equals(p) && !PomocnikWalidacji.walidujSumeKontrolnaPESEL(p))
				bledy.add("Błędny numer PESEL domownika w wierszu " + nr + "\n");
		}
		if (!sprawdzOkres((String) dane.get(xPathDataWypelnienia), (String) dane.get(xPathOkresSprawozdawczy)))
			bledy.add("Błędna data wypełnienia informacji lub okres sprawozdawczy INF-U-A\n");
		// Same payout rule as at edit time; import messages end with a newline.
		if (new PdBd((String) dane.get(xPathDoWyplaty)).jakoDouble() > new PdBd((String) dane.get(xPathRazem)).jakoDouble())
			bledy.add("Kwota do wypłaty nie może być większa od kwoty refundacji razem.\n");
		return bledy;
	}

	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	/**
	 * Index 0 of the one-element type array.
	 */
	public static int dajTypWniosku() {
		return znaneTypy[0];
	}

	/**
	 * Metoda sprawdzająca, czy formularz obsługuje podany typ wniosku
	 */
	public static boolean CzyToTenTyp(int typ) {
		// With the single known type this is one comparison against 47.
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ)
				return true;
		}
		return false;
	}
}
