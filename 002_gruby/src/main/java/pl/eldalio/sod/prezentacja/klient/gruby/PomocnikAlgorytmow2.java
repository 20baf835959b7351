package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Obliczenia formularza INF-D-P w wersji 2: kwota ustalona (stawki grup z PomocnikAlgorytmow5
 * razy wynagrodzenie minimalne), kwota po pomniejszeniach (mniejsza z kwot: kwota ustalona oraz
 * wynagrodzenie osiagane pomniejszone o pomniejszenia), kwota dofinansowania nalezna (rowna
 * kwocie po pomniejszeniach) i kwota z ZFRON (czesc kwoty ustalonej obcieta pomniejszeniami,
 * przypadajaca na czas pracy w grupach "chron").
 * Wyniki pod kluczami KWOTA_USTALONA, KWOTA_PO_POMNIEJSZENIACH, KWOTA_DOFINANSOWANIA, KWOTA_DO_ZFRON.
 */
public class PomocnikAlgorytmow2 {

	static final String XP = PomocnikAlgorytmow.XP;

	/** Pola wejsciowe w kolejnosci argumentow oblicz(...) */
	static final String[] XP_WEJSCIE = {
		XP + "zatrudnienie/@wynOsiagane", XP + "zatrudnienie/@wynWyplacone", XP + "zatrudnienie/@wynMinimalne",
		XP + "zatrudnienie/@pomniejszenia",
		XP + "infNiepelnospr/@chronZnaczny", XP + "infNiepelnospr/@chronUmiarkowany", XP + "infNiepelnospr/@chronLekki",
		XP + "infNiepelnospr/@chronSZnaczny", XP + "infNiepelnospr/@chronSUmiarkowany", XP + "infNiepelnospr/@chronSLekki",
		XP + "infNiepelnospr/@normZnaczny", XP + "infNiepelnospr/@normUmiarkowany", XP + "infNiepelnospr/@normLekki",
		XP + "infNiepelnospr/@normSZnaczny", XP + "infNiepelnospr/@normSUmiarkowany", XP + "infNiepelnospr/@normSLekki" };

	/** Pola wynikowe i klucze wynikow */
	static final String[][] XP_WYNIKI = {
		{ XP + "zatrudnienie/@kwUstalona", "KWOTA_USTALONA" },
		{ XP + "zatrudnienie/@kwPoPomniejszeniach", "KWOTA_PO_POMNIEJSZENIACH" },
		{ XP + "zatrudnienie/@kwDofNalezna", "KWOTA_DOFINANSOWANIA" },
		{ XP + "zatrudnienie/@kwDofZFRON", "KWOTA_DO_ZFRON" } };

	/**
	 * Obliczenie pol formularza na biezacych stronach.
	 */
	public static void oblicz() {
		Hashtable pola = PomocnikAlgorytmow.dajPolaFormularza();
		// false: version 2 has no 90% cap.
		Hashtable wynik = obliczZPol(pola, false);
		for (int i = 0; i < XP_WYNIKI.length; i++)
			PomocnikAlgorytmow.ustawWartosc(pola, XP_WYNIKI[i][0], (String) wynik.get(XP_WYNIKI[i][1]));
	}

	static Hashtable obliczZPol(Hashtable pola, boolean limit90) {
		double[] w = new double[XP_WEJSCIE.length];
		for (int i = 0; i < w.length; i++)
			w[i] = new PdBd(PomocnikAlgorytmow.dajWartosc(pola, XP_WEJSCIE[i])).doubleValue();
		return oblicz(w, limit90);
	}

	public static Hashtable oblicz(double wynOsiagane, double wynWyplacone, double wynMinimalne,
			double pomniejszenia, double chronZnaczny, double chronUmiarkowany, double chronLekki,
			double chronSZnaczny, double chronSUmiarkowany, double chronSLekki, double normZnaczny,
			double normUmiarkowany, double normLekki, double normSZnaczny, double normSUmiarkowany,
			double normSLekki) {
		return oblicz(new double[] { wynOsiagane, wynWyplacone, wynMinimalne, pomniejszenia,
				chronZnaczny, chronUmiarkowany, chronLekki, chronSZnaczny, chronSUmiarkowany, chronSLekki,
				normZnaczny, normUmiarkowany, normLekki, normSZnaczny, normSUmiarkowany, normSLekki }, false);
	}

	/**
	 * @param w wartosci w kolejnosci XP_WEJSCIE
	 * @param limit90 true - kwota nalezna nie wieksza niz 90% wynagrodzenia wyplaconego (wersja 3)
	 */
	static Hashtable oblicz(double[] w, boolean limit90) {
		String[] czasy = new String[12];
		for (int i = 0; i < 12; i++)
			czasy[i] = Double.toString(w[4 + i]);
		PdBd ustalona = PomocnikAlgorytmow5.kwotaUstalona(czasy, Double.toString(w[2]));
		PdBd poPomniejszeniach = PomocnikAlgorytmow.kwotaPoPomniejszeniach(ustalona, new PdBd(w[0]), new PdBd(w[3]));
		PdBd nalezna = poPomniejszeniach;
		if (limit90) {
			// 90% of paid wages rounded to grosze, e.g. 2345.67 * 0.90 = 2111.103 gives 2111.10.
			PdBd limit = new PdBd(new PdBd(w[1]).multiply(new PdBd("0.90")).setScale(2, PdBd.ROUND_HALF_UP));
			if (limit.compareTo(nalezna) < 0)
				nalezna = limit;
		}
		// ZFRON uses the amount before the 90% cap, so the cap never changes KWOTA_DO_ZFRON.
		PdBd zfron = PomocnikAlgorytmow.kwotaZFRON(ustalona, poPomniejszeniach, czasy);

		Hashtable wynik = new Hashtable();
		wynik.put("KWOTA_USTALONA", ustalona.jakoString());
		wynik.put("KWOTA_PO_POMNIEJSZENIACH", poPomniejszeniach.jakoString());
		wynik.put("KWOTA_DOFINANSOWANIA", nalezna.jakoString());
		wynik.put("KWOTA_DO_ZFRON", zfron.jakoString());
		return wynik;
	}
}
