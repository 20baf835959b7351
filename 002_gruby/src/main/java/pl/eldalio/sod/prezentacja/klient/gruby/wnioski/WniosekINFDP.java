/*
 * Handles the INF-D-P attachment form in version 1. It identifies the form by its prefix, template
 * and type code 5. On save it stamps the header and the next attachment number. It validates both
 * form controls and imported files, builds index data from the document and attaches calculation
 * listeners to text fields. Versions 2 to 6 reuse the whole flow and change its behaviour by
 * overriding dajWersjeTypu, dajPolaObliczen, dajAktualizacjeObliczen and przypiszZdarzenie. The
 * table htWynagrodzeniaMinimalne is per instance and is filled only by przypiszZdarzenia, so
 * nothing finds an entry in it before that method has run.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.event.DocumentListener;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.AktualizacjaObliczen;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Załącznik INF-D-P (informacja o zatrudnionym pracowniku), wersja 1.
 * Kolejne wersje (WniosekINFDP2 - WniosekINFDP6) dziedziczą po tej klasie i zmieniają
 * prefiks, szablon, numer wersji oraz przypisanie zdarzeń obliczeń.
 */
public class WniosekINFDP extends CLWniosekZalacznikAbstrakcyjny {

	/**
	 * Inserted into the validation and import error messages, so changing it changes the text the
	 * user sees.
	 */
	public static final String identyfikator = "INF-D-P";

	/** Prefiks wniosku (komunikacja, szablon) oraz prefiks nazwy pliku - wspólny dla wszystkich wersji. */
	public static String prefix = "infdp";
	public static String prefixNazwyPliku = "infdp";

	/**
	 * Returned by dajWersjeTypu, which zachowajWniosek passes to ustawNaglowek, so this value ends
	 * up in the saved header.
	 */
	public static final int WERSJA_TYPU = 1;
	/**
	 * Holds a single code, 5. dajTypWniosku reads index 0, and CzyToTenTyp, dajKolejnyNumer and
	 * dajZnaneTypyWniosku all use this same array.
	 */
	private static int[] znaneTypy = new int[] {5};

	// Sciezki do pol przetwarzanych (istotnych)
	public static final String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
	/**
	 * PESEL, NIP, surname and sex are read only by dajDaneIndeksowe and the import checks. PESEL
	 * is also the key of the duplicate search in czyPowtorzonyPesel.
	 */
	public static final String xPathPesel = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel";
	public static final String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip";
	public static final String xPathNazwisko = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko";
	public static final String xPathPlec = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec";
	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	/**
	 * dajDaneIndeksowe parses this attribute with Integer.parseInt, so indexing fails while it is
	 * empty or not numeric.
	 */
	public static final String xPathNumerKolejny = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny";
	public static final String xPathOkresZatrOdDnia = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia";
	/**
	 * The same path is also in polaObliczen, so a change here does not reach that list
	 * automatically.
	 */
	public static final String xPathWynMinimalne = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne";

	/** Pola, których zmiana przelicza kwoty dofinansowania (wersja 1). */
	private static final String[] polaObliczen = {
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne"
	};

	/** Pola, których zmiana przelicza kwoty dofinansowania (wersje 2 i 3). */
	protected static final String[] polaObliczenWersji2i3 = {
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia"
	};

	/** Opis, jakie pola należy pobrać z danych pracodawcy. */
	public static class HtParametryHTML extends Hashtable {
		{
			// The instance initializer maps the form path of the PFRON number to the employer
			// parameter name. It is the only entry, so no other field is taken from the employer
			// data.
			put(xPathNrPfron, "nrWRejestrzePfron");
		}
	};

	/**
	 * One shared instance, returned by dajParametryHTML for every object of this class.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	/**
	 * Minimalne wynagrodzenie według roku (rok -&gt; kwota) ze słownika "minimalneWynagrodzenie";
	 * wypełniane przy przypisaniu zdarzeń formularza, czytane przy zmianie roku okresu sprawozdawczego.
	 */
	public Hashtable htWynagrodzeniaMinimalne = new Hashtable();

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected String dajPrefixNazwyPliku() {
		return prefixNazwyPliku;
	}

	/**
	 * Numer wersji typu zapisywany w dokumencie przez ten formularz.
	 */
	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	/**
	 * Returns a literal that is not tied to the prefix field, so reassigning prefix does not
	 * change the template name.
	 */
	public String podajNazweSzablonu() {
		return "infdp";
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
	 * Always true, the same for every version that does not override it.
	 */
	protected boolean czyListaZalacznikowInfD() {
		return true;
	}

	/**
	 * Po zebraniu danych z formularza ustawia typ, wersję, okres sprawozdawczy nagłówka
	 * oraz - dla nowego załącznika - kolejny numer załącznika wniosku nadrzędnego.
	 */
	public void zachowajWniosek() {
		// The header and number are written after the superclass step, into the document that
		// dajWniosekDOM returns at that point.
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();
		// The header period is copied from the body field. walidowanieWnioskuImport later requires
		// the two to be equal.
		ustawNaglowek(doc, dajWersjeTypu(), PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy));
		ustawNumerKolejnyJezeliPusty(doc, xPathNumerKolejny);
	}

	/**
	 * Kolejny wolny numer załącznika INF-D-P wniosku nadrzędnego (największy numer + 1).
	 */
	public static int dajKolejnyNumer(final String idDokumentuNad) {
		// Passing znaneTypy limits the count to attachments with type code 5.
		return dajKolejnyNumer(idDokumentuNad, znaneTypy);
	}

	/**
	 * Czy inny załącznik tego samego typu wniosku nadrzędnego ma ten sam numer PESEL.
	 */
	protected boolean czyPowtorzonyPesel(final String pesel, final String idDokumentuNad, final String idDokumentu) {
		// A one-element array lets the anonymous callback report its result, because captured
		// locals must be final.
		final boolean[] jest = new boolean[1];
		// An empty PESEL or a missing parent id returns false without scanning the index.
		if (pesel == null || "".equals(pesel) || idDokumentuNad == null)
			return false;
		// The callback returns true to skip an entry and false once a matching PESEL is found.
		// Only jest[0] is kept as the result.
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			public boolean znajdzPlik(DaneIndeksowe di) {
				// A null prefix means the indexed entry is not a type this form handles, so it is
				// skipped.
				if (dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
					return true;
				if (!idDokumentuNad.equals(di.dajIdDokumentuNad()))
					return true;
				// Excludes the attachment itself, so saving it again does not match its own PESEL.
				// When idDokumentu is null, equals is false and nothing is excluded.
				if (di.dajIdDokumentu() != null && di.dajIdDokumentu().equals(idDokumentu))
					return true;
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
	 * Reguły formularza: zgodność numeru PFRON z danymi pracodawcy, okres sprawozdawczy zgodny
	 * z wnioskiem nadrzędnym, data zatrudnienia nie późniejsza niż koniec okresu, PESEL
	 * niepowtórzony w załącznikach tego samego wniosku.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (daneW == null || bledy == null)
			return;
		// Controls are keyed by their xpath, which is why the path constants are used as lookup
		// keys.
		Hashtable kontrolki = daneW.dajKontrolki();
		ArrayList walidacja = new ArrayList();
		IWartoscPola nrPfron = (IWartoscPola) kontrolki.get(xPathNrPfron);
		IWartoscPola pesel = (IWartoscPola) kontrolki.get(xPathPesel);
		IWartoscPola okresSpr = (IWartoscPola) kontrolki.get(xPathOkresSprawozdawczy);
		IWartoscPola idNad = (IWartoscPola) kontrolki.get(xPathIdDokumentuNad);
		IWartoscPola idDok = (IWartoscPola) kontrolki.get(xPathIdDokumentu);
		// Stops early when sprawdzNull rejects a missing control. idDok is not in this list: a
		// null idDok only turns off the self-exclusion in the PESEL search.
		if (!sprawdzNull(bledy, new Object[] {nrPfron, pesel, okresSpr, idNad}))
			return;

		// An invalid period skips the parent-period check and the employment-date check, because
		// both depend on it.
		if (!PomocnikWalidacji.walidujOkresSpr(okresSpr.dajWartosc())) {
			bledy.add("Niepoprawny okres sprawozdawczy załącznika " + identyfikator + ".");
			walidacja.add(okresSpr);
		} else {
			// When no period of the parent is found, okresNad is null and the equality check is
			// skipped.
			String okresNad = dajOkresNadrzednego(idNad.dajWartosc());
			if (okresNad != null && !okresNad.equals(okresSpr.dajWartosc())) {
				bledy.add("Okres sprawozdawczy załącznika musi być taki sam jak okres sprawozdawczy wniosku (" + okresNad + ").");
				walidacja.add(okresSpr);
			}
			IWartoscPola dataZatr = (IWartoscPola) kontrolki.get(xPathOkresZatrOdDnia);
			// An empty date is not checked. An unparseable date also passes, because
			// sprawdzDateZatrudnienia returns true on failure.
			if (dataZatr != null && !"".equals(dataZatr.dajWartosc())
					&& !sprawdzDateZatrudnienia(dataZatr.dajWartosc(), okresSpr.dajWartosc())) {
				bledy.add("Data zatrudnienia pracownika nie może być późniejsza niż koniec okresu sprawozdawczego.");
				walidacja.add(dataZatr);
			}
		}

		// The strings are compared exactly, with no trimming, so an extra space in either value
		// counts as a mismatch.
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron.dajWartosc())) {
			bledy.add("Nr PFRON w załączniku nie zgadza się z danymi pracodawcy");
			walidacja.add(nrPfron);
		}

		if (czyPowtorzonyPesel(pesel.dajWartosc(), idNad.dajWartosc(), idDok == null ? null : idDok.dajWartosc())) {
			bledy.add("Powtórzenie numeru PESEL (" + pesel.dajWartosc() + ") w załącznikach " + identyfikator + " wniosku.");
			walidacja.add(pesel);
		}
		// Every control flagged above is handed to ustawBledy together, once.
		ustawBledy(walidacja);
	}

	/**
	 * Data zatrudnienia (rrrr-mm-dd) nie może wypadać po ostatnim dniu okresu sprawozdawczego (mm-rrrr).
	 * Dla niepoprawnych danych zwraca true (format sprawdzają kontrolki).
	 */
	protected static boolean sprawdzDateZatrudnienia(String data, String okres) {
		// Example: data "2005-04-01" and okres "03-2005" give 2005*12+4 = 24064 and 2005*12+3 =
		// 24063, so the result is false. A date of "2005-03-31" gives 24063 <= 24063, which is
		// true. The day is never compared.
		try {
			StringTokenizer st = new StringTokenizer(data, "-");
			int rok = Integer.parseInt(st.nextToken());
			int mies = Integer.parseInt(st.nextToken());
			st = new StringTokenizer(okres, "-");
			int miesSpr = Integer.parseInt(st.nextToken());
			int rokSpr = Integer.parseInt(st.nextToken());
			return rok * 12 + mies <= rokSpr * 12 + miesSpr;
		} catch (Exception e) {
			// A missing token, which makes nextToken throw, or a non-numeric token both end here
			// and count as valid.
			return true;
		}
	}

	/**
	 * Ścieżki pól, których zmiana uruchamia obliczenia kwot.
	 */
	protected String[] dajPolaObliczen() {
		// Overridden by later versions to watch a different set of paths, for example
		// polaObliczenWersji2i3.
		return polaObliczen;
	}

	/**
	 * Obiekt przeliczający kwoty po zmianie pól obliczeń.
	 */
	protected DocumentListener dajAktualizacjeObliczen() {
		// Creates a new listener on each call. przypiszZdarzenia calls it once and shares that one
		// instance across all matching fields.
		return new AktualizacjaObliczen();
	}

	/**
	 * Wczytuje tablicę minimalnych wynagrodzeń i podpina obliczenia pod pola tekstowe.
	 */
	public void przypiszZdarzenia() {
		// Clearing first means years that are no longer in the dictionary do not survive a
		// repeated call.
		htWynagrodzeniaMinimalne.clear();
		String[] wartosci = PomocnikSlownikow.zaladujSlownik("minimalneWynagrodzenie");
		for (int i = 0; i < wartosci.length; i++) {
			StringTokenizer st = new StringTokenizer(wartosci[i], "|");
			// Only entries of the form "rok|kwota" with exactly two tokens are kept. An entry such
			// as "2005" or "a|b|c" is silently skipped.
			if (st.countTokens() == 2)
				htWynagrodzeniaMinimalne.put(st.nextToken(), st.nextToken());
		}
		final DocumentListener aop = dajAktualizacjeObliczen();
		final String[] pola = dajPolaObliczen();
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iwp = (IWartoscPola) iw;
				// Only PdTextField controls get the listener. The break keeps it from being added
				// twice when a path occurs more than once in the list.
				if (iw instanceof PdTextField) {
					for (int i = 0; i < pola.length; i++) {
						if (pola[i].equals(iwp.dajXpath())) {
							((PdTextField) iw).getDocument().addDocumentListener(aop);
							break;
						}
					}
				}
				// Runs for every IWartoscPola control, not just the text fields or the listed
				// paths.
				przypiszZdarzenie(iwp);
			}
		}, DaneGlobalne.cc.strony);
	}

	/**
	 * Dodatkowe podpięcie pojedynczej kontrolki (wersje od 4 wzwyż).
	 */
	protected void przypiszZdarzenie(IWartoscPola iwp) {
	}

	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		// Any failure is rethrown wrapped in a new Exception, for example a missing number, a
		// non-numeric type or a non-numeric version.
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, xPathIdDokumentu);
			// The type comes from the form parameters, not from the document, unlike every other
			// value read here.
			int typ = Integer.parseInt((String) dajParametry().get(xPathIdTypu));
			String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
			String pesel = PomocnikDOM.dajWartosc(doc, xPathPesel);
			String nazwisko = PomocnikDOM.dajWartosc(doc, xPathNazwisko);
			String nip = PomocnikDOM.dajWartosc(doc, xPathNip);
			String plec = PomocnikDOM.dajWartosc(doc, xPathPlec);
			int nrZalacznika = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathNumerKolejny));
			String dataWyslania = PomocnikDOM.dajWartosc(doc, xPathDataWplywu);
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, xPathIdDokumentuNad);
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathWersjaTypu));
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, nrZalacznika, dataWyslania,
					idDokumentuNad, wersja, nazwisko, nip, plec, null);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Dane załącznika do walidacji importu; numer kolejny także pod kluczem "NR_ZAL".
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		Hashtable dane = new Hashtable();
		String[] daneDoWalidacji = {xPathWersjaTypu, xPathIdTypu, xPathOkresNaglowka,
				xPathRodzajInformacji, xPathNrPfron, xPathPesel, xPathNip, xPathNazwisko,
				xPathPlec, xPathOkresSprawozdawczy, xPathNumerKolejny, xPathOkresZatrOdDnia};
		for (int i = 0; i < daneDoWalidacji.length; i++)
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM, daneDoWalidacji[i], ""));
		// The attachment number is stored a second time under its own key, next to its xpath key.
		dane.put("NR_ZAL", PomocnikDOM.dajString(wniosekDOM, xPathNumerKolejny, ""));
		return new DaneWniosku(dane, new Hashtable(), false);
	}

	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		ArrayList bledy = new ArrayList();
		if (daneW == null)
			return bledy;
		Hashtable dane = daneW.dajDane();
		// The employer's PFRON number and the version are checked by the shared helper, with the
		// identifier added to its messages.
		sprawdzWersjeINrPfronImportu(dane, bledy, xPathRodzajInformacji, xPathOkresSprawozdawczy, xPathNrPfron, " " + identyfikator);
		if (!PomocnikWalidacji.walidujSumeKontrolnaPESEL((String) dane.get(xPathPesel)))
			bledy.add("Błędny numer PESEL (" + dane.get(xPathPesel) + ") w załączniku " + identyfikator + "\n");
		// Both values default to "", so when both attributes are missing they are equal and no
		// error is added.
		if (!dane.get(xPathOkresSprawozdawczy).equals(dane.get(xPathOkresNaglowka)))
			bledy.add("Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu\n");
		try {
			// The number must be at least 1. An empty value throws NumberFormatException and
			// produces the same message.
			if (Integer.parseInt((String) dane.get(xPathNumerKolejny)) < 1)
				bledy.add("Niepoprawny numer kolejny załącznika " + identyfikator + "\n");
		} catch (NumberFormatException e) {
			bledy.add("Niepoprawny numer kolejny załącznika " + identyfikator + "\n");
		}
		String dataZatr = (String) dane.get(xPathOkresZatrOdDnia);
		// These messages end with a newline, unlike the form messages, so they can be joined into
		// one text.
		if (!"".equals(dataZatr) && !sprawdzDateZatrudnienia(dataZatr, (String) dane.get(xPathOkresSprawozdawczy)))
			bledy.add("Data zatrudnienia pracownika późniejsza niż koniec okresu sprawozdawczego\n");
		return bledy;
	}

	/**
	 * Dla wniosku nadrzędnego INF-D lub WN-D (2008) - reguły jak przy imporcie samodzielnym.
	 */
	public ArrayList walidowanieWnioskuImportZalezneOdNadrzednego(DaneWniosku dane, int idTypuNadrzednego) {
		// idTypuNadrzednego is ignored, and the result is exactly that of the standalone import
		// check.
		return walidowanieWnioskuImport(dane);
	}

	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	public static int dajTypWniosku() {
		return znaneTypy[0];
	}

	/**
	 * Metoda sprawdzająca, czy formularz obsługuje podany typ wniosku
	 */
	public static boolean CzyToTenTyp(int typ) {
		// A linear scan over znaneTypy, so currently only typ 5 returns true.
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ)
				return true;
		}
		return false;
	}
}
