package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.INazwaPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Dane pracodawcy edytowane na ekranie konfiguracji. Nie jest to wniosek wysyłany: ścieżką
 * (xpath) każdej kontrolki szablonu jest nazwa parametru z pliku danePracodawcy.xml, a zapis
 * wykonuje ObslugaZdarzen (prefix "ekrankonfiguracji").
 */
public class DanePracodawcy extends CLWniosekAbstrakcyjny {

	/**
	 * Also serves as the template name.
	 */
	public static final String prefix = "ekrankonfiguracji";

	/**
	 * Parametry wymagane dla danego rodzaju beneficjenta (jak w
	 * PomocnikKonfiguracji.sprawdzDanePracodawcy): P - pracodawca, D - prowadzący działalność
	 * gospodarczą, R - rolnik.
	 */
	private static final String[] wymaganeWspolne = { "nrWRejestrzePfron", "nip", "skroconaNazwaPracodawcy",
			"wojewodztwo", "miejscowosc", "kodPocztowy", "poczta", "nrDomu" };

	private static final String[] wymaganePracodawca = { "regon", "pkd", "kodAdresu" };

	private static final String[] wymaganeDzialalnosc = { "regon" };

	private static final String[] wymaganeRolnik = { "kodAdresu" };

	private HtParametry parametry = null;

	public HtParametry dajParametry() {
		if (null == parametry) {
			parametry = new HtParametry() {
				protected void inicjalizacja() {
				}
			};
		}
		return parametry;
	}

	public String dajPrefix() {
		return prefix;
	}

	public String podajNazweSzablonu() {
		return prefix;
	}

	/**
	 * Dane pracodawcy nie są zapisywane jako plik wniosku.
	 */
	public String podajNazwePliku(Document struktura) {
		return null;
	}

	/**
	 * Pola wypełniane są z parametrów pracodawcy przez EkranKonfiguracji, nie przez tę mapę.
	 */
	public Hashtable dajParametryHTML() {
		return null;
	}

	public void poZachowaniu() {
	}

	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		return null;
	}

	public String dajOkresSprawozdawczy() {
		return null;
	}

	public String dajPrefixJezeliToTenTyp(int typ) {
		return null;
	}

	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {
		Hashtable htDane = null;
		Hashtable htKontrolki = null;
		if (null != dw) {
			htDane = dw.dajDane();
			htKontrolki = dw.dajKontrolki();
		}
		if (null == htDane) {
			htDane = new Hashtable();
		}
		if (null == htKontrolki) {
			htKontrolki = new Hashtable();
		}
		final Hashtable dane = htDane;
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				// Only controls that are both IWartoscPola and IWalidacja are collected.
				if (!(iw instanceof IWartoscPola) || !(iw instanceof IWalidacja)) {
					return;
				}
				// Stores the control itself, not its value, under the parameter name;
				// walidowanieWniosku relies on this when it casts entries to IWartoscPola.
				dane.put(((IWartoscPola) iw).dajXpath(), iw);
			}
		}, strona);
		// Controls are not collected from the page; the map from dw, or an empty one, is passed
		// through unchanged.
		return new DaneWniosku(dane, htKontrolki);
	}

	/**
	 * Dla wybranego rodzaju beneficjenta sprawdza, czy wypełniono parametry, bez których nie
	 * można tworzyć ani importować wniosków. Sprawdzane są tylko pola obecne na stronie.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (null == daneW || null == bledy) {
			return;
		}
		Hashtable dane = daneW.dajDane();
		IWartoscPola rodzaj = (IWartoscPola) dane.get("rodzajBeneficjenta");
		// Without a beneficiary-type field, no checks run at all.
		if (rodzaj == null) {
			return;
		}
		String r = rodzaj.dajWartosc();
		String[] dodatkowe;
		if ("P".equals(r)) {
			dodatkowe = wymaganePracodawca;
		} else if ("D".equals(r)) {
			dodatkowe = wymaganeDzialalnosc;
		} else if ("R".equals(r)) {
			dodatkowe = wymaganeRolnik;
			// skrócona nazwa rolnika (pole wyłączone) to imię i nazwisko jak w CLRodzajBeneficjenta.wejscieRolnik,
			// również gdy przy wyborze rodzaju były one jeszcze puste albo zostały potem zmienione
			IWartoscPola skrocona = (IWartoscPola) dane.get("skroconaNazwaPracodawcy");
			IWartoscPola imie = (IWartoscPola) dane.get("imie");
			IWartoscPola nazwisko = (IWartoscPola) dane.get("nazwisko");
			if (skrocona != null && imie != null && nazwisko != null) {
				String im = imie.dajWartosc() == null ? "" : imie.dajWartosc();
				String na = nazwisko.dajWartosc() == null ? "" : nazwisko.dajWartosc();
				// The parts are joined without a separator ("Ab" and "Cd" give "AbCd"). This runs
				// before the required-field check, so that check sees the recomputed name and
				// flags it when both parts are empty.
				skrocona.ustawWartosc(im + na);
			}
		} else {
			// An empty or unknown type stops validation before any field is checked.
			bledy.add("Należy wybrać rodzaj beneficjenta.");
			return;
		}
		ArrayList walidacja = new ArrayList();
		sprawdzWypelnienie(dane, wymaganeWspolne, walidacja, bledy);
		sprawdzWypelnienie(dane, dodatkowe, walidacja, bledy);
		if ("P".equals(r) || "D".equals(r)) {
			IWartoscPola forma = (IWartoscPola) dane.get("formaPrawna");
			IWartoscPola formaP = (IWartoscPola) dane.get("formaPrawnaPrzedsiebiorcy");
			// Fails only when both fields are exactly ""; filling in either one is enough.
			if (forma != null && formaP != null && "".equals(forma.dajWartosc()) && "".equals(formaP.dajWartosc())) {
				walidacja.add(forma);
				walidacja.add(formaP);
				bledy.add("Należy podać formę prawną.");
			}
		}
		ustawBledy(walidacja);
	}

	private static void sprawdzWypelnienie(Hashtable dane, String[] nazwy, ArrayList walidacja, ArrayList bledy) {
		for (int i = 0; i < nazwy.length; i++) {
			IWartoscPola p = (IWartoscPola) dane.get(nazwy[i]);
			// A null or whitespace-only value counts as unfilled; fields absent from the page are
			// skipped.
			if (p != null && (p.dajWartosc() == null || "".equals(p.dajWartosc().trim()))) {
				walidacja.add(p);
				String nazwa = p instanceof INazwaPola ? ((INazwaPola) p).dajNazwaPola() : null;
				// Uses the field's own label when it has one, otherwise the parameter name.
				bledy.add("Pole " + (nazwa != null ? nazwa : nazwy[i]) + " jest wymagane dla wybranego rodzaju beneficjenta.");
			}
		}
	}

	public void walidacja(IPozyskiwaczDanych i) {
		if (null == i) {
			return;
		}
		i.pobierzDane();
		i.walidacja();
	}

	public void przypiszZdarzenia() {
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		return null;
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport(Document plik) {
		return null;
	}

	public ArrayList walidowanieWnioskuImport(DaneWniosku daneWniosku) {
		return null;
	}
}
