package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * WN-U część II (karta pracodawcy do wniosku WN-U) - załącznik INF-U-Z.
 * Jeden załącznik tego typu na wniosek nadrzędny; bez numeracji. Wersja typu zależy
 * od okresu sprawozdawczego (struktura wersji 1 i 2 jest taka sama).
 */
public class WniosekINFUZ extends CLWniosekKartaPracodawcyAbstrakcyjny {

	/** Prefiks wniosku oraz prefiks nazwy pliku. */
	public static String prefix = "infuz";
	/**
	 * Equal to prefix and to the template name returned by podajNazweSzablonu; all three are
	 * "infuz".
	 */
	public static String prefixNazwyPliku = "infuz";

	private static int[] znaneTypy = new int[] {29};

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected String dajPrefixNazwyPliku() {
		return prefixNazwyPliku;
	}

	public String podajNazweSzablonu() {
		return "infuz";
	}

	public String dajPrefix() {
		return prefix;
	}

	public void zachowajWniosek() {
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();
		// The header version is recomputed from the kind of information and the period on every
		// save, after the shared save steps.
		String okres = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
		ustawNaglowek(doc, dajWersjeWedlugOkresu(PomocnikDOM.dajWartosc(doc, xPathRodzajInformacji), okres), okres);
	}

	protected void walidujRegon(IWartoscPola regon, ArrayList bledy) {
		// An empty REGON is accepted, and only a non-empty value goes through REGON validation.
		// The field must implement IWalidacja, otherwise the cast throws ClassCastException.
		if (!"".equals(regon.dajWartosc()) && !PomocnikWalidacji.walidujREGON(regon.dajWartosc())) {
			bledy.add(((IWalidacja) regon).ustawBlad());
		}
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
		// While znaneTypy holds one entry, only 29 matches.
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ)
				return true;
		}
		return false;
	}
}
