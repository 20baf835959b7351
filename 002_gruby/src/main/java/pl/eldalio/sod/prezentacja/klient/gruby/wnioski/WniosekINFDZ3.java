package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

/**
 * WN-D część II (karta pracodawcy do wniosku WN-D z 2008 r.) - typ INF-D-Z w wersji 3.
 * Ma własny prefiks pliku, różny od "infdz", więc import rozpoznaje go po nazwie pliku
 * dopiero po sprawdzeniu INF-D-Z.
 */
public class WniosekINFDZ3 extends WniosekINFDZ {

	public static String prefix = "wndcz2";
	public static String prefixNazwyPliku = "wndcz2";

	public static final int WERSJA_TYPU = 3;

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	/**
	 * Overridden because the inherited method reads WniosekINFDZ.prefixNazwyPliku and would return
	 * "infdz" instead of "wndcz2".
	 */
	protected String dajPrefixNazwyPliku() {
		return prefixNazwyPliku;
	}

	public String podajNazweSzablonu() {
		return "wndcz2";
	}

	public String dajPrefix() {
		return prefix;
	}
}
