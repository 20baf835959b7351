/*
 * Calculates form items 96 to 100 of an annual settlement from items 82 to 95, with all values
 * kept in static fields shared between calls. oblicz() reads the page through pobierzWartosci,
 * which also captures the target field controls, and then writes each result into its control. The
 * overload with parameters takes the inputs directly and returns formatted results in a Hashtable
 * without touching any control. Items 98, 99 and 100 read the stored infdr96, so item 96 has to be
 * computed before them in both paths. Separate static helpers parse, add and round comma-decimal
 * amounts.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.ArrayList;
import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class PomocnikObliczenInfdr {

	// pola jako wartość
	private static double infdr82 = 0.0;
	private static double infdr83 = 0.0;
	private static double infdr84 = 0.0;
	private static double infdr92 = 0.0;
	private static double infdr93 = 0.0;
	private static double infdr94 = 0.0;
	private static double infdr95 = 0.0;
	private static double infdr96 = 0.0;
	/**
	 * Control for item 96, set only when pobierzWartosci meets its XPath; infdr96() calls it, so
	 * it must be non-null by then, and the same holds for the other pole fields.
	 */
	private static IWartoscPola poleInfdr96 = null;
	private static double infdr97 = 0.0;
	private static IWartoscPola poleInfdr97 = null;
	private static double infdr98 = 0.0;
	private static IWartoscPola poleInfdr98 = null;
	private static double infdr99 = 0.0;
	private static IWartoscPola poleInfdr99 = null;
	private static double infdr100 = 0.0;
	private static IWartoscPola poleInfdr100 = null;

	// wylicza wszystko
	public static void oblicz() {
		// Reading comes first to set the inputs and the pole controls; item 96 precedes 98 to 100
		// because they use the infdr96 value it stores.
		pobierzWartosci();
		infdr96();
		infdr97();
		infdr98();
		infdr99();
		infdr100();
	}

	// oblicza wartość i zwraca wartość bez ustawiania (używana np przy
	// zmianach)
	public static Hashtable oblicz(double infdr82, double infdr83,
			double infdr84, double infdr92, double infdr93, double infdr94,
			double infdr95) {
		// These assignments overwrite the shared static inputs, which later calls see until
		// pobierzWartosci runs again.
		PomocnikObliczenInfdr.infdr82 = infdr82;
		PomocnikObliczenInfdr.infdr83 = infdr83;
		PomocnikObliczenInfdr.infdr84 = infdr84;
		PomocnikObliczenInfdr.infdr92 = infdr92;
		PomocnikObliczenInfdr.infdr93 = infdr93;
		PomocnikObliczenInfdr.infdr94 = infdr94;
		PomocnikObliczenInfdr.infdr95 = infdr95;

		Hashtable wynik = new Hashtable();

		// Item 96 is put first so infdr96 is current for 98, 99 and 100; with the example inputs
		// below "INFDR_96" maps to "400,0".
		wynik.put("INFDR_96", dajString(obliczWartoscPola96()));
		wynik.put("INFDR_97", dajString(obliczWartoscPola97()));
		wynik.put("INFDR_98", dajString(obliczWartoscPola98()));
		wynik.put("INFDR_99", dajString(obliczWartoscPola99()));
		wynik.put("INFDR_100", dajString(obliczWartoscPola100()));

		return wynik;
	}

	// ///// 96

	// zwraca wartość obliczoną
	private static double obliczWartoscPola96() {
		// Example: 82 = 1000, 93 = 600, 94 = 800, 95 = 700 give 1000 - 600 = 400; a minimum above
		// item 82 is clamped to 0.
		double wynik = infdr82 - znajdzMinimum(new double[] { infdr93, infdr94,
				infdr95 });
		if (wynik < 0.0)
			wynik = 0.0;
		// The stored rounded value is what items 98, 99 and 100 read.
		infdr96 = zaokraglij(wynik);
		return zaokraglij(wynik);
	}

	// przypisuje do pola wartość obliczoną
	public static void infdr96() {
		poleInfdr96.ustawWartosc(dajWartoscPoprawna(obliczWartoscPola96()));
	}

	// ///// 97

	// zwraca wartość obliczoną
	private static double obliczWartoscPola97() {
		// With the same inputs this is 800 - min(1000, 600, 700) = 200.
		double wynik = infdr94 - znajdzMinimum(new double[] { infdr82, infdr93,
				infdr95 });
		if (wynik < 0.0)
			wynik = 0.0;
		infdr97 = zaokraglij(wynik);
		return zaokraglij(wynik);
	}

	// przypisuje do pola wartość obliczoną
	public static void infdr97() {
		poleInfdr97.ustawWartosc(dajWartoscPoprawna(obliczWartoscPola97()));
	}

	// ///// 98

	// zwraca wartość obliczoną
	private static double obliczWartoscPola98() {
		double wynik = 0.0;

		// A zero item 82 yields 0 instead of dividing; otherwise, with 96 = 400 and 83 = 300, the
		// result is 400 * 300 / 1000 = 120.
		if (infdr82 != 0.0)
			wynik = infdr96 * (infdr83 / infdr82);
		else
			wynik = 0.0;
		infdr98 = zaokraglij(wynik);
		return zaokraglij(wynik);
	}

	// przypisuje do pola wartość obliczoną
	public static void infdr98() {
		poleInfdr98.ustawWartosc(dajWartoscPoprawna(obliczWartoscPola98()));
	}

	// ///// 99

	// zwraca wartość obliczoną
	private static double obliczWartoscPola99() {
		double wynik = 0.0;

		// Same split for item 84: with 84 = 200 this is 400 * 200 / 1000 = 80.
		if (infdr82 != 0.0)
			wynik = infdr96 * (infdr84 / infdr82);
		else
			wynik = 0.0;
		infdr99 = zaokraglij(wynik);
		return zaokraglij(wynik);
	}

	// przypisuje do pola wartość obliczoną
	public static void infdr99() {
		poleInfdr99.ustawWartosc(dajWartoscPoprawna(obliczWartoscPola99()));
	}

	// ///// 100

	// zwraca wartość obliczoną
	private static double obliczWartoscPola100() {
		double wynik = 0.0;

		// Item 92 plus the part of 96 not covered by 83 and 84: with 92 = 50 this is 50 + 400 *
		// (1000 - 300 - 200) / 1000 = 250.
		if (infdr82 != 0.0)
			wynik = infdr92 + (infdr96 * (infdr82 - infdr83 - infdr84))
					/ infdr82;
		else
			wynik = 0.0;
		infdr100 = zaokraglij(wynik);
		return zaokraglij(wynik);
	}

	// przypisuje do pola wartość obliczoną
	public static void infdr100() {
		poleInfdr100.ustawWartosc(dajWartoscPoprawna(obliczWartoscPola100()));
	}

	// ///////// funkcje pomocnicze

	// zwraca wartość jako tekst gotowy do wstawienia do pola (przecinek
	// dziesiętny, uzupełnione miejsca po przecinku)
	private static String dajWartoscPoprawna(double d) {
		int ileProb = 5;
		boolean re = false;
		String s = null;

		for (int i = 0; i < ileProb; i++) {
			try {

				// Uses a comma decimal: 120.0 becomes "120,0" and then gets a trailing zero,
				// "120,00", while 12.34 already has two decimals and is returned as "12,34".
				s = String.valueOf(d).replace('.', ',');

				re = false;

				if ("".equals(s) || ",00".equals(s)) {
					return "0,00";
				}

				// A comma in the next-to-last position means a single decimal digit.
				if (s.indexOf(',') == s.length() - 2)
					return new StringBuilder(String.valueOf(s)).append("0")
							.toString();

				if (s.indexOf(',') == -1)
					return new StringBuilder(String.valueOf(s)).append(",00")
							.toString();
			} catch (RuntimeException e) {
				re = true;
			}

			if (!re)
				return s;
		}
		return s;
	}

	// pobiera wartości zmiennych z dokumentu
	private static void pobierzWartosci() {
		// Reads from page index 2 of the form; a source field (82–95) left empty or unparsable
		// counts as 0.
		final CLObszarPrzewijalny strona = DaneGlobalne.cc.strony[2];
		// Targets 96 to 100 are not reset, so a target field left empty keeps the value from an
		// earlier call.
		infdr82 = infdr83 = infdr84 = infdr92 = infdr93 = infdr94 = infdr95 = 0.0;

		PomocnikWniosku.przechodzenieKontrolek(
		// class Przechodzenie
				new IPrzechodzenie() {
					// void wywolaj()
					public void wywolaj(final IWolacz iw) {

						// Przepisanie wartości pól do zmiennych
						// przetwarzanie tylko pol wartosc pola
						if (!(iw instanceof IWartoscPola)) {
							return;
						}

						final IWartoscPola iww = ((IWartoscPola) iw);
						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25"
								.equals(iww.dajXpath())
								&& !"".equals(iww.dajWartosc()))
							try {

								// Items 82, 83, 84 and 92 are rounded on read.
								infdr82 = zaokraglij(Double.parseDouble(iww
										.dajWartosc().replace(',', '.')));
							} catch (NumberFormatException nfe) {
							}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25pfron"
								.equals(iww.dajXpath())
								&& !"".equals(iww.dajWartosc()))
							try {
								infdr83 = zaokraglij(Double.parseDouble(iww
										.dajWartosc().replace(',', '.')));
							} catch (NumberFormatException nfe) {
							}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25budzet"
								.equals(iww.dajXpath())
								&& !"".equals(iww.dajWartosc()))
							try {
								infdr84 = zaokraglij(Double.parseDouble(iww
										.dajWartosc().replace(',', '.')));
							} catch (NumberFormatException nfe) {
							}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz80NienalezniePobrana"
								.equals(iww.dajXpath())
								&& !"".equals(iww.dajWartosc()))
							try {
								infdr92 = zaokraglij(Double.parseDouble(iww
										.dajWartosc().replace(',', '.')));
							} catch (NumberFormatException nfe) {
							}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@maksymalnaWielkoscPomocy"
								.equals(iww.dajXpath())
								&& !"".equals(iww.dajWartosc()))
							try {
								// Items 93 to 95 are stored unrounded; only their minimum gets
								// rounded, inside znajdzMinimum.
								infdr93 = Double.parseDouble(iww.dajWartosc()
										.replace(',', '.'));
							} catch (NumberFormatException nfe) {
							}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@sumaPodwyzszonychKosztow"
								.equals(iww.dajXpath())
								&& !"".equals(iww.dajWartosc()))
							try {
								infdr94 = Double.parseDouble(iww.dajWartosc()
										.replace(',', '.'));
							} catch (NumberFormatException nfe) {
							}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaOgolKosztowPlac"
								.equals(iww.dajXpath())
								&& !"".equals(iww.dajWartosc()))
							try {
								infdr95 = Double.parseDouble(iww.dajWartosc()
										.replace(',', '.'));
							} catch (NumberFormatException nfe) {
							}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@nadwyzkaPomocy"
								.equals(iww.dajXpath())) {
							// The control is captured whether or not the field holds a value, so a
							// result can be written into an empty field.
							if (!"".equals(iww.dajWartosc())) {
								try {
									infdr96 = Double.parseDouble(iww
											.dajWartosc().replace(',', '.'));
								} catch (NumberFormatException nfe) {
								}
							}
							poleInfdr96 = iww;
						}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaKosztowDoZrek"
								.equals(iww.dajXpath())) {
							if (!"".equals(iww.dajWartosc())) {
								try {
									infdr97 = Double.parseDouble(iww
											.dajWartosc().replace(',', '.'));
								} catch (NumberFormatException nfe) {
								}
							}
							poleInfdr97 = iww;
						}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz83DoZwrotu"
								.equals(iww.dajXpath())) {
							if (!"".equals(iww.dajWartosc())) {
								try {
									infdr98 = Double.parseDouble(iww
											.dajWartosc().replace(',', '.'));
								} catch (NumberFormatException nfe) {
								}
							}
							poleInfdr98 = iww;
						}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz84DoZwrotu"
								.equals(iww.dajXpath())) {
							if (!"".equals(iww.dajWartosc())) {
								try {
									infdr99 = Double.parseDouble(iww
											.dajWartosc().replace(',', '.'));
								} catch (NumberFormatException nfe) {
								}
							}
							poleInfdr99 = iww;
						}

						// ///////////////////////////////

						if ("/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaDofDoZwrotu"
								.equals(iww.dajXpath())) {
							if (!"".equals(iww.dajWartosc())) {
								try {
									infdr100 = Double.parseDouble(iww
											.dajWartosc().replace(',', '.'));
								} catch (NumberFormatException nfe) {
								}
							}
							poleInfdr100 = iww;
						}

						// ///////////////////////////////

					}
					// void wywolaj() end
				},

				// class Przechodzenie end
				// end obsluga wywolania funkcji
				strona);

	}

	// jak nazwa ....
	public static double obliczSume(final ArrayList wartosci) {
		double suma = 0;
		// Each entry is read as a comma-decimal String and passed through
		// PomocnikAlgorytmow.zaokraglij, and so is the total; an empty list gives 0, and a
		// non-numeric entry throws NumberFormatException.
		for (int i = 0; i < wartosci.size(); i++) {
			String s_wartosc = (String) wartosci.get(i);
			double wartosc = Double.parseDouble(s_wartosc
					.replace(',', '.'));
			wartosc = PomocnikAlgorytmow.zaokraglij(wartosc);
			suma += wartosc;
		}
		return PomocnikAlgorytmow.zaokraglij(suma);
	}

	// metoda sumująca (zwraca wynik zaokrąglony do groszy; wejście w złotówkach
	// jako Stringi)
	public static double dodaj(final String wartosc1, final String wartosc2) {
		double wynik = 0.0;
		double wart1 = Double.parseDouble(wartosc1
				.replace(',', '.'));
		double wart2 = Double.parseDouble(wartosc2
				.replace(',', '.'));
		wynik = wart1 + wart2;
		return PomocnikAlgorytmow.zaokraglij(wynik);
	}

	// metoda sumująca (zwraca wynik zaokrąglony do groszy; wejście w złotówkach
	// jako double)
	public static double dodaj(double wartosc1, double wartosc2) {
		// Both operands go through PomocnikAlgorytmow.zaokraglij before the sum and again after
		// it, unlike the String overload, which passes only the sum.
		wartosc1 = PomocnikAlgorytmow.zaokraglij(wartosc1);
		wartosc2 = PomocnikAlgorytmow.zaokraglij(wartosc2);
		return PomocnikAlgorytmow.zaokraglij((wartosc1 + wartosc2));
	}

	public static double znajdzMinimum(final double[] wartosci) {
		// The array must hold at least one value; an empty one throws
		// ArrayIndexOutOfBoundsException at index 0.
		double min = wartosci[0];
		for (int i = 1; i < wartosci.length; i++) {
			if ((wartosci[i]) < min)
				min = wartosci[i];
		}
		return zaokraglij(min);
	}

	// zwraca liczbę zaokrągloną do dwóch cyfr po przecinku
	private static double zaokraglij(final double wartosc) {
		// Math.round rounds halves upward: 1.236 gives 123.6, then 124, then 1.24; -0.125 gives
		// -12.5, then -12, then -0.12.
		long l = Math.round(wartosc * 100.0);
		return (double) l / 100.0;
	}

	// przetwarza wartość na poprawny String
	private static String dajString(final double d) {
		String s = null;
		int ileProb = 5;

		boolean re = false;
		for (int i = 0; i < ileProb; i++) {
			try {
				// Unlike dajWartoscPoprawna, no zero padding is added, so 120.0 becomes "120,0".
				s = String.valueOf(d).replace('.', ',');
				re = false;
			} catch (RuntimeException e) {
				re = true;
			}

			if (!re)
				break;
		}

		// korekty;
		if (s.charAt(0) == ',')
			s = "0" + s;
		// String.valueOf of NaN starts with 'N', and that case is shown as "0,00".
		if (s.charAt(0) == 'N')
			s = "0,00";
		return s;

	}
}
