package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Załącznik INF-D-Z (karta pracodawcy do informacji INF-D), wersja 1.
 * Wersja 2 (WniosekINFDZ2) oraz WN-D część II (WniosekINFDZ3) dziedziczą po tej klasie.
 * Jeden załącznik tego typu na wniosek nadrzędny; bez numeracji.
 */
public class WniosekINFDZ extends CLWniosekKartaPracodawcyAbstrakcyjny {

	/** Prefiks wniosku oraz prefiks nazwy pliku (wspólny dla wersji 1 i 2). */
	public static String prefix = "infdz";
	public static String prefixNazwyPliku = "infdz";

	public static final int WERSJA_TYPU = 1;
	private static int[] znaneTypy = new int[] {4};

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	/**
	 * Numer wersji typu zapisywany w dokumencie przez ten formularz.
	 */
	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	/**
	 * Prefiks nazwy pliku (wersje 1 i 2 zapisywane są jako infdz).
	 */
	protected String dajPrefixNazwyPliku() {
		return prefixNazwyPliku;
	}

	public String podajNazweSzablonu() {
		return "infdz";
	}

	public String dajPrefix() {
		return prefix;
	}

	protected boolean czyListaZalacznikowInfD() {
		// Inherited unchanged by WniosekINFDZ2 and WniosekINFDZ3.
		return true;
	}

	public void zachowajWniosek() {
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();
		// dajWersjeTypu is overridden, so subclasses write their own number here: 2 for
		// WniosekINFDZ2 and 3 for WniosekINFDZ3.
		ustawNaglowek(doc, dajWersjeTypu(), PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy));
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
		// Only type 4 matches. The subclasses do not redefine znaneTypy, so the same array serves
		// versions 1 to 3.
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ)
				return true;
		}
		return false;
	}
}
