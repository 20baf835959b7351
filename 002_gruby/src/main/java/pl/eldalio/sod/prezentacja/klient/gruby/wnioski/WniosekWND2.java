/*
 * Version 2 of the WN-D request: the same type codes 8 and 9 as the other WN-D classes, told apart
 * by WERSJA_TYPU 2 and prefix "wnd2", with no validation or event wiring of its own.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

/**
 * Klasa obsługi wniosku WN-D (wersja typu 2).
 */
public class WniosekWND2 extends CLWniosekGlownyAbstrakcyjny {

	public final static int WERSJA_TYPU = 2;

	public static final String prefix = "wnd2";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekWND2.class);
	}

	/**
	 * Indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	private static int[] znaneTypy = new int[] { 8, 9 };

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
	 * Returns the array itself, so a caller writing to it changes what dajTypWniosku and
	 * dajTypKorekty report.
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
