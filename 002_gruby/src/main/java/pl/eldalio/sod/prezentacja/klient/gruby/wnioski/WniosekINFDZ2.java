/*
 * Version 2 of the INF-D-Z attachment: only the type version, the template name and the form
 * prefix "infdz2" change, and the file-name prefix stays "infdz".
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

/**
 * Załącznik INF-D-Z, wersja 2 (dodatkowo forma prawna przedsiębiorcy).
 */
public class WniosekINFDZ2 extends WniosekINFDZ {

	public static String prefix = "infdz2";
	public static String prefixNazwyPliku = "infdz";

	public static final int WERSJA_TYPU = 2;

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String podajNazweSzablonu() {
		return "infdz2";
	}

	public String dajPrefix() {
		return prefix;
	}
}
