/*
 * Version 2 of the INF-D-P attachment: overrides give type version 2, template and prefix
 * "infdp2", the field list shared with version 3 and a version-2 calculation listener.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.AktualizacjaObliczen2;

/**
 * Załącznik INF-D-P, wersja 2.
 */
public class WniosekINFDP2 extends WniosekINFDP {

	public static String prefix = "infdp2";
	public static String prefixNazwyPliku = "infdp";

	public static final int WERSJA_TYPU = 2;

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String podajNazweSzablonu() {
		return "infdp2";
	}

	public String dajPrefix() {
		return prefix;
	}

	protected String[] dajPolaObliczen() {
		return polaObliczenWersji2i3;
	}

	/**
	 * Each call builds a new listener instance.
	 */
	protected DocumentListener dajAktualizacjeObliczen() {
		return new AktualizacjaObliczen2();
	}
}
