/*
 * Version 3 of the INF-D-P attachment: overrides give type version 3, template and prefix
 * "infdp3", the field list it shares with version 2 and a version-3 calculation listener.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.AktualizacjaObliczen3;

/**
 * Załącznik INF-D-P, wersja 3.
 */
public class WniosekINFDP3 extends WniosekINFDP {

	public static String prefix = "infdp3";
	public static String prefixNazwyPliku = "infdp";

	public static final int WERSJA_TYPU = 3;

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String podajNazweSzablonu() {
		return "infdp3";
	}

	public String dajPrefix() {
		return prefix;
	}

	protected String[] dajPolaObliczen() {
		return polaObliczenWersji2i3;
	}

	protected DocumentListener dajAktualizacjeObliczen() {
		// Each call builds a new listener instance.
		return new AktualizacjaObliczen3();
	}
}
