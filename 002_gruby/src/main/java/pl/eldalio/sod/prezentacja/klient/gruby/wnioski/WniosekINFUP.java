/*
 * Handles the employee INF-U-P attachment form, known type 30. A parent application may carry many
 * of these attachments, each numbered in turn and keyed by the employee's PESEL. On save it stamps
 * the header with a version chosen by period and gives an empty attachment number the next free
 * value. Edit-time validation checks employer data, the PESEL checksum (a bad one may be kept
 * after confirmation), a PESEL repeated among sibling attachments in the document index, the
 * parent's period, the fill date and the payout limit. przypiszZdarzenia feeds calculation inputs,
 * result fields and the settlement-method control into one AktualizacjaObliczenINFUP, which
 * recalculates on input edits and settlement changes.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLSposobRozliczaniaKosztow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.AktualizacjaObliczenINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Załącznik INF-U-P (informacja o pracowniku do wniosku WN-U o refundację składek).
 * Załączniki numerowane kolejno w ramach wniosku nadrzędnego. Wersja typu zależy od
 * okresu sprawozdawczego (struktura wersji 1 i 2 jest taka sama).
 */
public class WniosekINFUP extends CLWniosekZalacznikAbstrakcyjny {

	/**
	 * Label used in user messages about repeated and bad PESEL numbers.
	 */
	public static final String identyfikator = "INF-U-P";

	/**
	 * The form prefix and the file-name prefix are both "infup".
	 */
	public static String prefix = "infup";
	public static String prefixNazwyPliku = "infup";

	/**
	 * The single known type; CzyToTenTyp and the sibling search compare against it.
	 */
	private static int[] znaneTypy = new int[] {30};

	/**
	 * D roots the information header fields and M the employee record fields; every XPath below
	 * builds on one of them.
	 */
	protected static final String D = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji";
	protected static final String M = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika";

	// Sciezki do pol przetwarzanych (istotnych)
	public static final String xPathNrPfron = D + "/@nrPfron";
	public static final String xPathOkresSprawozdawczy = D + "/@okresSprawozdawczy";
	public static final String xPathRodzajInformacji = D + "/@rodzajInformacji";
	public static final String xPathNumerKolejny = D + "/@nrKolejny";
	public static final String xPathDataWypelnienia = D + "/@dataWypelnienia";
	public static final String xPathSposobRozlPomocy = D + "/@sposobRozlPomocy";
	public static final String xPathPesel = M + "/daneEwidencyjne/@pesel";
	public static final String xPathNip = M + "/daneEwidencyjne/@nip";
	public static final String xPathNazwisko = M + "/daneEwidencyjne/@nazwisko";
	public static final String xPathPlec = M + "/daneEwidencyjne/@plec";

	public static final String xPathChronSZnaczny = M + "/infNiepelnospr/@chronSZnaczny";
	public static final String xPathChronSUmiarkowany = M + "/infNiepelnospr/@chronSUmiarkowany";
	public static final String xPathChronSLekki = M + "/infNiepelnospr/@chronSLekki";
	public static final String xPathChronSNieokreslony = M + "/infNiepelnospr/@chronSNieokreslony";
	public static final String xPathNormSZnaczny = M + "/infNiepelnospr/@normSZnaczny";
	public static final String xPathNormSUmiarkowany = M + "/infNiepelnospr/@normSUmiarkowany";
	public static final String xPathUst4SZnaczny = M + "/infNiepelnospr/@ust4SZnaczny";
	public static final String xPathUst4SUmiarkowany = M + "/infNiepelnospr/@ust4SUmiarkowany";
	public static final String xPathUst4SLekki = M + "/infNiepelnospr/@ust4SLekki";
	public static final String xPathChronZnaczny = M + "/infNiepelnospr/@chronZnaczny";
	public static final String xPathChronUmiarkowany = M + "/infNiepelnospr/@chronUmiarkowany";
	public static final String xPathChronLekki = M + "/infNiepelnospr/@chronLekki";
	public static final String xPathChronNieokreslony = M + "/infNiepelnospr/@chronNieokreslony";
	public static final String xPathNormZnaczny = M + "/infNiepelnospr/@normZnaczny";
	public static final String xPathNormUmiarkowany = M + "/infNiepelnospr/@normUmiarkowany";
	public static final String xPathUst4Znaczny = M + "/infNiepelnospr/@ust4Znaczny";
	public static final String xPathUst4Umiarkowany = M + "/infNiepelnospr/@ust4Umiarkowany";
	public static final String xPathUst4Lekki = M + "/infNiepelnospr/@ust4Lekki";
	public static final String xPathOkresZatrudnienia = M + "/zatrudnienieRef/@okresZatr";
	public static final String xPathPodwKoszty = M + "/zatrudnienieRef/@podwKoszty";
	public static final String xPathKosztyPlacy = M + "/zatrudnienieRef/@kosztyPlacy";
	public static final String xPathDofinansowanie = M + "/zatrudnienieRef/@dofinansowanie";
	public static final String xPathUzyskanaRef = M + "/zatrudnienieRef/@uzyskanaRef";
	public static final String xPathPracEmerytalne = M + "/zatrudnienieRef/@pracEmerytalne";
	public static final String xPathPracRentowe = M + "/zatrudnienieRef/@pracRentowe";
	public static final String xPathPracWypadkowe = M + "/zatrudnienieRef/@pracWypadkowe";
	public static final String xPathWynEmerytalne = M + "/zatrudnienieRef/@wynEmerytalne";
	public static final String xPathWynChorobowe = M + "/zatrudnienieRef/@wynChorobowe";
	public static final String xPathRazem = M + "/zatrudnienieRef/@razem";
	public static final String xPathKwDoWyplaty = M + "/zatrudnienieRef/@kwDoWyplaty";

	/** Opis, jakie pola należy pobrać z danych pracodawcy. */
	public static class HtParametryHTML extends Hashtable {
		{
			put(xPathNrPfron, "nrWRejestrzePfron");
		}
	};

	/**
	 * One shared table in which only the PFRON number is prefilled from employer data, under the
	 * parameter "nrWRejestrzePfron".
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected String dajPrefixNazwyPliku() {
		return prefixNazwyPliku;
	}

	public String podajNazweSzablonu() {
		return "infup";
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

	/**
	 * Ustawia typ, okres nagłówka, wersję typu według okresu oraz - dla nowego załącznika -
	 * kolejny numer załącznika INF-U-P wniosku nadrzędnego.
	 */
	public void zachowajWniosek() {
		// Runs the superclass save first, then works on the resulting DOM: first the header with
		// the period-based version, then the attachment number.
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();
		String okres = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
		// The type version follows the information kind and the period, both read back from the
		// DOM just saved.
		ustawNaglowek(doc, dajWersjeWedlugOkresu(PomocnikDOM.dajWartosc(doc, xPathRodzajInformacji), okres), okres);
		ustawNumerKolejnyJezeliPusty(doc, xPathNumerKolejny);
	}

	/**
	 * Kolejny wolny numer załącznika INF-U-P wniosku nadrzędnego (największy numer + 1).
	 */
	public static int dajKolejnyNumer(final String idDokumentuNad) {
		// Delegates to the inherited overload with this form's type list, so only INF-U-P
		// attachments of the parent count. Example: numbers 1, 2 and 5 in use give 6.
		return dajKolejnyNumer(idDokumentuNad, znaneTypy);
	}

	/**
	 * Czy inny załącznik INF-U-P tego samego wniosku ma ten sam numer PESEL.
	 */
	private boolean czyPowtorzonyPesel(final String pesel, final String idDokumentuNad, final String idDokumentu) {
		// A one-element array lets the anonymous callback set the result, which it cannot assign
		// as a local.
		final boolean[] jest = new boolean[1];
		// A null or empty PESEL, or no parent id, reports no repeat without searching.
		if (pesel == null || "".equals(pesel) || idDokumentuNad == null)
			return false;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			public boolean znajdzPlik(DaneIndeksowe di) {
				// Records of other types or other parents are passed over by returning true.
				if (!CzyToTenTyp(di.dajTyp()) || !idDokumentuNad.equals(di.dajIdDokumentuNad()))
					return true;
				// The attachment being validated is passed over by id so it never matches itself;
				// with a null id, every sibling is compared.
				if (di.dajIdDokumentu() != null && di.dajIdDokumentu().equals(idDokumentu))
					return true;
				// On the first sibling with the same PESEL the flag is set and false is returned,
				// the only false return in the callback.
				if (pesel.equals(di.dajPesel())) {
					jest[0] = true;
					return false;
				}
				return true;
			}
		});
		return jest[0];
	}

	/**
	 * Reguły: numer PFRON zgodny z danymi pracodawcy, suma kontrolna PESEL (można zachować
	 * po potwierdzeniu), PESEL niepowtórzony w załącznikach wniosku, okres sprawozdawczy
	 * taki jak wniosku nadrzędnego, data wypełnienia po okresie, kwota do wypłaty nie większa
	 * od kwoty refundacji.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		// Missing input returns without adding any message.
		if (daneW == null || bledy == null)
			return;
		Hashtable kontrolki = daneW.dajKontrolki();
		ArrayList walidacja = new ArrayList();
		IWartoscPola nrPfron = (IWartoscPola) kontrolki.get(xPathNrPfron);
		IWartoscPola pesel = (IWartoscPola) kontrolki.get(xPathPesel);
		IWartoscPola okresSpr = (IWartoscPola) kontrolki.get(xPathOkresSprawozdawczy);
		IWartoscPola dataWyp = (IWartoscPola) kontrolki.get(xPathDataWypelnienia);
		IWartoscPola idNad = (IWartoscPola) kontrolki.get(xPathIdDokumentuNad);
		IWartoscPola idDok = (IWartoscPola) kontrolki.get(xPathIdDokumentu);
		IWartoscPola razem = (IWartoscPola) kontrolki.get(xPathRazem);
		IWartoscPola doWyplaty = (IWartoscPola) kontrolki.get(xPathKwDoWyplaty);
		// idDok is not in this list because it may be absent; it is turned into null below.
		if (!sprawdzNull(bledy, new Object[] {nrPfron, pesel, okresSpr, dataWyp, idNad, razem, doWyplaty}))
			return;

		// Unlike INF-U-A, the PFRON mismatch also marks the control.
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron.dajWartosc())) {
			bledy.add("Nr PFRON w załączniku nie zgadza się z danymi pracodawcy");
			walidacja.add(nrPfron);
		}

		// A bad checksum asks the user. Confirming adds nothing, while declining adds the message
		// returned by the control's ustawBlad.
		if (!PomocnikWalidacji.walidujSumeKontrolnaPESEL(pesel.dajWartosc())) {
			if (!DaneGlobalne.dajKomDlg().potwierdz("Błędny numer PESEL.\n\nCzy mimo wszystko zachować nr PESEL?",
					"Pytanie", DaneGlobalne.formularzGlowny))
				bledy.add(((IWalidacja) pesel).ustawBlad());
		}
		// Runs even when the checksum failed and was kept, so a kept bad PESEL can still be
		// reported as repeated.
		if (czyPowtorzonyPesel(pesel.dajWartosc(), idNad.dajWartosc(), idDok == null ? null : idDok.dajWartosc())) {
			bledy.add("Powtórzenie numeru PESEL (" + pesel.dajWartosc() + ") w załącznikach " + identyfikator + " wniosku.");
			walidacja.add(pesel);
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

		// Compared as doubles through PdBd: kwDoWyplaty 300.00 against razem 250.00 adds the
		// message and marks the payout field.
		if (new PdBd(doWyplaty.dajWartosc()).jakoDouble() > new PdBd(razem.dajWartosc()).jakoDouble()) {
			bledy.add("Kwota refundacji do wypłaty nie może być większa od kwoty refundacji.");
			walidacja.add(doWyplaty);
		}
		// Only controls gathered in walidacja are marked; a declined PESEL checksum was reported
		// through ustawBlad instead.
		ustawBledy(walidacja);
	}

	/**
	 * Podpina przeliczanie kwoty refundacji i kwoty do wypłaty pod pola formularza.
	 */
	public void przypiszZdarzenia() {
		// A new calculation object is made on each call and given its algorithm helper before any
		// field is registered.
		final AktualizacjaObliczenINFUP aop = new AktualizacjaObliczenINFUP();
		aop.ustawPomocnikAlgorytmowInfUP(new PomocnikAlgorytmowINFUP());
		// A holder the anonymous callback can write. The settlement control is found during
		// traversal and is listened to only afterwards, once aop knows every field.
		final CLSposobRozliczaniaKosztow[] sposob = new CLSposobRozliczaniaKosztow[1];
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iwp = (IWartoscPola) iw;
				String x = iwp.dajXpath();
				// Controls without an XPath are skipped.
				if (x == null)
					return;
				// The settlement control is registered and remembered but gets no document
				// listener; it returns before the field chain.
				if (xPathSposobRozlPomocy.equals(x)) {
					aop.ustawSposobRozlPomocy(iwp);
					if (iw instanceof CLSposobRozliczaniaKosztow)
						sposob[0] = (CLSposobRozliczaniaKosztow) iw;
					return;
				}
				// wynik stays true only for calculation inputs, and only those get aop as document
				// listener, so editing razem or kwDoWyplaty never triggers a recalculation.
				boolean wynik = true;
				if (xPathChronSZnaczny.equals(x)) aop.ustawChronSZnaczny(iwp);
				else if (xPathChronSUmiarkowany.equals(x)) aop.ustawChronSUmiarkowany(iwp);
				else if (xPathChronSLekki.equals(x)) aop.ustawChronSLekki(iwp);
				else if (xPathChronSNieokreslony.equals(x)) aop.ustawChronSNieokreslony(iwp);
				else if (xPathNormSZnaczny.equals(x)) aop.ustawNormSZnaczny(iwp);
				else if (xPathNormSUmiarkowany.equals(x)) aop.ustawNormSUmiarkowany(iwp);
				else if (xPathUst4SZnaczny.equals(x)) aop.ustawUst4SZnaczny(iwp);
				else if (xPathUst4SUmiarkowany.equals(x)) aop.ustawUst4SUmiarkowany(iwp);
				else if (xPathUst4SLekki.equals(x)) aop.ustawUst4SLekki(iwp);
				else if (xPathChronZnaczny.equals(x)) aop.ustawChronZnaczny(iwp);
				else if (xPathChronUmiarkowany.equals(x)) aop.ustawChronUmiarkowany(iwp);
				else if (xPathChronLekki.equals(x)) aop.ustawChronLekki(iwp);
				else if (xPathChronNieokreslony.equals(x)) aop.ustawChronNieokreslony(iwp);
				else if (xPathNormZnaczny.equals(x)) aop.ustawNormZnaczny(iwp);
				else if (xPathNormUmiarkowany.equals(x)) aop.ustawNormUmiarkowany(iwp);
				else if (xPathUst4Znaczny.equals(x)) aop.ustawUst4Znaczny(iwp);
				else if (xPathUst4Umiarkowany.equals(x)) aop.ustawUst4Umiarkowany(iwp);
				else if (xPathUst4Lekki.equals(x)) aop.ustawUst4Lekki(iwp);
				else if (xPathOkresZatrudnienia.equals(x)) aop.ustawOkresZatrudnienia(iwp);
				else if (xPathPodwKoszty.equals(x)) aop.ustawPodwKoszty(iwp);
				else if (xPathKosztyPlacy.equals(x)) aop.ustawKosztyPlacy(iwp);
				else if (xPathDofinansowanie.equals(x)) aop.ustawDofinansowanie(iwp);
				else if (xPathUzyskanaRef.equals(x)) aop.ustawUzyskanaRef(iwp);
				else if (xPathPracEmerytalne.equals(x)) aop.ustawPracEmerytalne(iwp);
				else if (xPathPracRentowe.equals(x)) aop.ustawPracRentowe(iwp);
				else if (xPathPracWypadkowe.equals(x)) aop.ustawPracWypadkowe(iwp);
				else if (xPathWynEmerytalne.equals(x)) aop.ustawWynEmerytalne(iwp);
				else if (xPathWynChorobowe.equals(x)) aop.ustawWynChorobowe(iwp);
				else {
					// Result fields and unknown fields land here; razem and kwDoWyplaty are handed
					// to aop as outputs.
					wynik = false;
					if (xPathRazem.equals(x)) aop.ustawRazem(iwp);
					else if (xPathKwDoWyplaty.equals(x)) aop.ustawKwDoWyplaty(iwp);
				}
				// pola wejściowe obliczeń przeliczają kwoty po każdej zmianie
				if (wynik && iw instanceof PdTextField)
					((PdTextField) iw).getDocument().addDocumentListener(aop);
			}
		}, DaneGlobalne.cc.strony);
		// Without a CLSposobRozliczaniaKosztow control, settlement changes are not listened to; if
		// several exist, only the last one found is.
		if (sposob[0] != null)
			sposob[0].addSelfActionListener(aop);
	}

	/**
	 * Builds the index record from the saved DOM, including sex and the attachment number; the
	 * last value is null.
	 */
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, xPathIdDokumentu);
			// The type is read from the parameters table, not from the DOM.
			int typ = Integer.parseInt((String) dajParametry().get(xPathIdTypu));
			String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
			String pesel = PomocnikDOM.dajWartosc(doc, xPathPesel);
			String nazwisko = PomocnikDOM.dajWartosc(doc, xPathNazwisko);
			String nip = PomocnikDOM.dajWartosc(doc, xPathNip);
			String plec = PomocnikDOM.dajWartosc(doc, xPathPlec);
			// An empty or non-numeric attachment number makes parseInt throw, and the catch wraps
			// it.
			int nrZalacznika = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathNumerKolejny));
			String dataWyslania = PomocnikDOM.dajWartosc(doc, xPathDataWplywu);
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, xPathIdDokumentuNad);
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathWersjaTypu));
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, nrZalacznika, dataWyslania,
					idDokumentuNad, wersja, nazwisko, nip, plec, null);
		} catch (Exception e) {
			// Any failure is rethrown as a checked Exception with the original as its cause.
			throw new Exception(e);
		}
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		Hashtable dane = new Hashtable();
		// Import checks use values only: each listed XPath is read from wniosekDOM with "" for a
		// missing node, and the control table is empty.
		String[] daneDoWalidacji = {xPathWersjaTypu, xPathIdTypu, xPathOkresNaglowka,
				xPathRodzajInformacji, xPathNrPfron, xPathPesel, xPathNip, xPathNazwisko,
				xPathOkresSprawozdawczy, xPathNumerKolejny, xPathDataWypelnienia,
				xPathRazem, xPathKwDoWyplaty};
		for (int i = 0; i < daneDoWalidacji.length; i++)
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM, daneDoWalidacji[i], ""));
		return new DaneWniosku(dane, new Hashtable(), false);
	}

	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		ArrayList bledy = new ArrayList();
		if (daneW == null)
			return bledy;
		Hashtable dane = daneW.dajDane();
		// Import is allowed only for the employer and the disabled business-owner beneficiary
		// kinds; otherwise this one message is returned.
		if (!PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca()
				&& !PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza()) {
			bledy.add("Formularz INF-U-P może być importowany jedynie przez beneficjenta typu 'Niepełnosprawny prowadzący działalność gospodarczą' lub 'Pracodawca'\n");
			return bledy;
		}
		// The version and the PFRON number go through the shared helper with this form's XPaths.
		sprawdzWersjeINrPfronImportu(dane, bledy, xPathRodzajInformacji, xPathOkresSprawozdawczy, xPathNrPfron, "");
		// There is no confirmation at import, so a bad checksum is always an error, and repeated
		// PESEL numbers are not checked here.
		if (!PomocnikWalidacji.walidujSumeKontrolnaPESEL((String) dane.get(xPathPesel)))
			bledy.add("Błędny numer PESEL (" + dane.get(xPathPesel) + ") w załączniku " + identyfikator + "\n");
		if (!sprawdzOkres((String) dane.get(xPathDataWypelnienia), (String) dane.get(xPathOkresSprawozdawczy)))
			bledy.add("Błędna data wypełnienia informacji lub okres sprawozdawczy INF-U-P\n");
		// Same payout limit as at edit time; import messages end with a newline.
		if (new PdBd((String) dane.get(xPathKwDoWyplaty)).jakoDouble() > new PdBd((String) dane.get(xPathRazem)).jakoDouble())
			bledy.add("Kwota refundacji do wypłaty nie może być większa od kwoty refundacji.\n");
		return bledy;
	}

	/**
	 * Dla wniosku nadrzędnego WN-U - reguły jak przy imporcie samodzielnym.
	 */
	public ArrayList walidowanieWnioskuImportZalezneOdNadrzednego(DaneWniosku dane, int idTypuNadrzednego) {
		// The parent type is ignored, so every parent gets the standalone import rules.
		return walidowanieWnioskuImport(dane);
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
		// With the single known type this is one comparison against 30.
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ)
				return true;
		}
		return false;
	}
}
