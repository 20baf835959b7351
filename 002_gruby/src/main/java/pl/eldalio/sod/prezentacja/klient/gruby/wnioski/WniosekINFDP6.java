package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

/**
 * Załącznik INF-D-P, wersja 6 (załącznik wniosku WN-D, wersja 4): jak wersja 5, dodatkowo
 * wymiary czasu pracy pracowników mających ustalone prawo do emerytury.
 */
public class WniosekINFDP6 extends WniosekINFDP5 {

	public static String prefix = "infdp6";
	public static String prefixNazwyPliku = "infdp";

	/**
	 * Static fields are only hidden, never overridden. The saved version comes from dajWersjeTypu
	 * below, so the constant and that method must change together.
	 */
	public static final int WERSJA_TYPU = 6;

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String podajNazweSzablonu() {
		return "infdp6";
	}

	public String dajPrefix() {
		return prefix;
	}
}
