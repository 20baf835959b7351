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

	/** Pola, których zmiana przelicza kwoty dofinansowania (wersja 2). */
	private static final String[] polaObliczen = {
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",
		"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia"
	};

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
		return polaObliczen;
	}

	protected DocumentListener dajAktualizacjeObliczen() {
		return new AktualizacjaObliczen2();
	}
}
