/*
 * Handles version 1 of the WN-U request with type codes 31 for a request and 32 for a correction
 * and prefix "wnu"; it adds no behaviour beyond returning these values to
 * CLWniosekWNUAbstrakcyjny.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

/**
 * Klasa obsługi wniosku WN-U (wersja typu 1).
 */
public class WniosekWNU extends CLWniosekWNUAbstrakcyjny {

	public final static int WERSJA_TYPU = 1;

	public static final String prefix = "wnu";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekWNU.class);
	}

	/**
	 * Indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	private static int[] znaneTypy = new int[] { 31, 32 };

	/**
	 * The same six state labels as WniosekWND.Stany.
	 */
	public static final String[] Stany = { "do edycji", "przetwarzany", "do korekty", "zweryfikowany", "odrzucony",
			"odrzucony" };

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String dajPrefix() {
		return prefix;
	}

	/**
	 * Returns the shared array, not a copy, so a write by a caller changes the known types.
	 */
	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	public static int dajTypWniosku() {
		return znaneTypy[0];
	}

	public static int dajTypKorekty() {
		return znaneTypy[1];
	}
}
