/*
 * Computes INF-D-P version 3 amounts by reusing the version 2 calculation with limit90 set to
 * true, which caps the due amount at 90% of wages paid. The results go to the same fields and keys
 * as in version 2.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Hashtable;

/**
 * Obliczenia formularza INF-D-P w wersji 3: jak w wersji 2 (PomocnikAlgorytmow2), a kwota
 * dofinansowania nalezna nie przekracza 90% wynagrodzenia wyplaconego.
 */
public class PomocnikAlgorytmow3 {

	/**
	 * Obliczenie pol formularza na biezacych stronach.
	 */
	public static void oblicz() {
		Hashtable pola = PomocnikAlgorytmow.dajPolaFormularza();
		// true turns on the cap: with wages paid of 1000.00 the limit is 900.00, so 950.00 after
		// reductions gives a due amount of 900.00, while KWOTA_PO_POMNIEJSZENIACH stays 950.00.
		Hashtable wynik = PomocnikAlgorytmow2.obliczZPol(pola, true);
		for (int i = 0; i < PomocnikAlgorytmow2.XP_WYNIKI.length; i++)
			PomocnikAlgorytmow.ustawWartosc(pola, PomocnikAlgorytmow2.XP_WYNIKI[i][0],
					(String) wynik.get(PomocnikAlgorytmow2.XP_WYNIKI[i][1]));
	}

	public static Hashtable oblicz(double wynOsiagane, double wynWyplacone, double wynMinimalne,
			double pomniejszenia, double chronZnaczny, double chronUmiarkowany, double chronLekki,
			double chronSZnaczny, double chronSUmiarkowany, double chronSLekki, double normZnaczny,
			double normUmiarkowany, double normLekki, double normSZnaczny, double normSUmiarkowany,
			double normSLekki) {
		// The array is read by position, so argument order must match XP_WEJSCIE.
		return PomocnikAlgorytmow2.oblicz(new double[] { wynOsiagane, wynWyplacone, wynMinimalne, pomniejszenia,
				chronZnaczny, chronUmiarkowany, chronLekki, chronSZnaczny, chronSUmiarkowany, chronSLekki,
				normZnaczny, normUmiarkowany, normLekki, normSZnaczny, normSUmiarkowany, normSLekki }, true);
	}
}
