/*
 * Version 5 of the INF-D-P attachment: defines XPaths of the employment and disability fields and
 * routes each form control, by XPath, to an ObslugaEkranuINFDP5 calculation handler.
 * dajAktualizacjeObliczen creates the handler and keeps it in a field. przypiszZdarzenie then
 * passes matching controls to that handler, so the handler must be created first or every control
 * is skipped. Positions 21 to 32 are matched by array index and sent to per-position setters. The
 * three public-aid yes/no controls also get the handler as listener on their elements.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLINFDPTakNie;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuINFDP5;

/**
 * Załącznik INF-D-P, wersja 5 (załącznik wniosku WN-D, wersja 3).
 * Limit kosztów płacy, kwota ustalona i kwota do wypłaty liczone przez ObslugaEkranuINFDP5.
 */
public class WniosekINFDP5 extends WniosekINFDP {

	/**
	 * The form prefix carries the version, while the file-name prefix below stays "infdp" like the
	 * other INF-D-P versions.
	 */
	public static String prefix = "infdp5";
	public static String prefixNazwyPliku = "infdp";

	public static final int WERSJA_TYPU = 5;

	/**
	 * Root shared by the XPaths declared below.
	 */
	protected static final String M = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika";
	public static final String xPathStanowiPomocPubliczna = M + "/zatrudnienie/@stanowiPomocPubliczna";
	public static final String xPathWzrostNettoZatrudnienia = M + "/zatrudnienie/@wzrostNettoZatrudnienia";
	public static final String xPathWWynikuRozwUmowy = M + "/zatrudnienie/@wWynikuRozwUmowy";
	public static final String xPathKwUstalona = M + "/zatrudnienie/@kwUstalona";
	public static final String xPathKosztyPlacy = M + "/zatrudnienie/@kosztyPlacy";
	public static final String xPathPomniejszenia = M + "/zatrudnienie/@pomniejszenia";
	public static final String xPathLimitKosztowPlacy = M + "/zatrudnienie/@limitKosztowPlacy";
	public static final String xPathKwDofWyplata = M + "/zatrudnienie/@kwDofWyplata";

	/** Pozycje 21 - 32: wymiary czasu pracy według stopni niepełnosprawności. */
	protected static final String[] pozycje21do32 = {
		M + "/infNiepelnospr/@chronZnaczny", M + "/infNiepelnospr/@chronUmiarkowany", M + "/infNiepelnospr/@chronLekki",
		M + "/infNiepelnospr/@chronSZnaczny", M + "/infNiepelnospr/@chronSUmiarkowany", M + "/infNiepelnospr/@chronSLekki",
		M + "/infNiepelnospr/@normZnaczny", M + "/infNiepelnospr/@normUmiarkowany", M + "/infNiepelnospr/@normLekki",
		M + "/infNiepelnospr/@normSZnaczny", M + "/infNiepelnospr/@normSUmiarkowany", M + "/infNiepelnospr/@normSLekki"
	};

	/** Pola, których zmiana przelicza kwoty (wersja 5). */
	private static final String[] polaObliczen = {
		pozycje21do32[0], pozycje21do32[1], pozycje21do32[2], pozycje21do32[3], pozycje21do32[4], pozycje21do32[5],
		pozycje21do32[6], pozycje21do32[7], pozycje21do32[8], pozycje21do32[9], pozycje21do32[10], pozycje21do32[11],
		xPathWynMinimalne, xPathKosztyPlacy, xPathPomniejszenia
	};

	/** Obsługa obliczeń bieżącego formularza. */
	private ObslugaEkranuINFDP5 obsluga = null;

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String podajNazweSzablonu() {
		return "infdp5";
	}

	public String dajPrefix() {
		return prefix;
	}

	protected String[] dajPolaObliczen() {
		return polaObliczen;
	}

	protected DocumentListener dajAktualizacjeObliczen() {
		// Kept so that later przypiszZdarzenie calls feed this same instance; a new call replaces
		// it.
		obsluga = new ObslugaEkranuINFDP5();
		return obsluga;
	}

	/**
	 * Pozycje formularza trafiają do obsługi obliczeń; pola wyboru pomocy publicznej
	 * przeliczają kwoty po kliknięciu.
	 */
	protected void przypiszZdarzenie(IWartoscPola iwp) {
		// With no handler yet, the control is left unwired.
		if (obsluga == null)
			return;
		String x = iwp.dajXpath();
		// Index i stands for form position i + 21, so index 0 is position 21 and index 11 is
		// position 32.
		for (int i = 0; i < pozycje21do32.length; i++) {
			if (pozycje21do32[i].equals(x)) {
				ustawPozycje(i + 21, iwp);
				return;
			}
		}
		// Each remaining XPath matches at most one branch; controls matching none are ignored.
		if (xPathWynMinimalne.equals(x))
			obsluga.ustawPoz38(iwp);
		else if (xPathKwUstalona.equals(x))
			obsluga.ustawKwUstalona(iwp);
		else if (xPathKosztyPlacy.equals(x))
			obsluga.ustawKosztyPlacy(iwp);
		else if (xPathPomniejszenia.equals(x))
			obsluga.ustawPomniejszenia(iwp);
		else if (xPathLimitKosztowPlacy.equals(x))
			obsluga.ustawLimitKosztowPlacy(iwp);
		else if (xPathKwDofWyplata.equals(x))
			obsluga.ustawKwDofWyplata(iwp);
		else if (xPathOkresSprawozdawczy.equals(x))
			obsluga.ustawOkresSpr(iwp);
		else if (xPathStanowiPomocPubliczna.equals(x) || xPathWzrostNettoZatrudnienia.equals(x)
				|| xPathWWynikuRozwUmowy.equals(x)) {
			// The shared branch first hands the control to its own setter, then attaches
			// listeners.
			if (xPathStanowiPomocPubliczna.equals(x))
				obsluga.ustawStanowiPomocPubliczna(iwp);
			else if (xPathWzrostNettoZatrudnienia.equals(x))
				obsluga.ustawWzrostNettoZatrudnienia(iwp);
			else
				obsluga.ustawWWynikuRozwUmowy(iwp);
			// Only CLINFDPTakNie controls get the handler on their elements, so clicking them
			// triggers a recalculation; other controls are only registered.
			if (iwp instanceof CLINFDPTakNie)
				((CLINFDPTakNie) iwp).przypiszSluchaczaDoElementow(obsluga);
		}
	}

	private void ustawPozycje(int poz, IWartoscPola iwp) {
		// Callers pass only 21 to 32; any other value falls through without effect.
		switch (poz) {
			case 21: obsluga.ustawPoz21(iwp); break;
			case 22: obsluga.ustawPoz22(iwp); break;
			case 23: obsluga.ustawPoz23(iwp); break;
			case 24: obsluga.ustawPoz24(iwp); break;
			case 25: obsluga.ustawPoz25(iwp); break;
			case 26: obsluga.ustawPoz26(iwp); break;
			case 27: obsluga.ustawPoz27(iwp); break;
			case 28: obsluga.ustawPoz28(iwp); break;
			case 29: obsluga.ustawPoz29(iwp); break;
			case 30: obsluga.ustawPoz30(iwp); break;
			case 31: obsluga.ustawPoz31(iwp); break;
			case 32: obsluga.ustawPoz32(iwp); break;
		}
	}
}
