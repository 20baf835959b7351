package pl.eldalio.sod.prezentacja.klient.gruby;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Obliczenia formularza INF-D-P w wersji 5: limit kosztow placy, kwota ustalona (poz. 39)
 * i kwota dofinansowania do wyplaty.
 * Kwota ustalona to suma iloczynow wymiaru czasu pracy i stawki grupy, pomnozona przez
 * wynagrodzenie minimalne (poz. 38). Stawki (ulamek wynagrodzenia minimalnego): stopien znaczny
 * 1,60, umiarkowany 1,40, lekki 0,60; przy schorzeniu szczegolnym (kolumny "S") o 0,40 wiecej.
 * Kwoty sa zaokraglane do groszy (polowkowo w gore) i zwracane z przecinkiem dziesietnym.
 */
public class PomocnikAlgorytmow5 {

	/** Stawki dla stopni: znaczny, umiarkowany, lekki */
	static final PdBd[] STAWKI = { new PdBd("1.60"), new PdBd("1.40"), new PdBd("0.60") };

	/** Zwiekszenie stawki przy schorzeniu szczegolnym */
	static final PdBd ZWIEKSZENIE_S = new PdBd("0.40");

	/**
	 * Suma wymiarow czasu pracy pomnozonych przez stawki, w kolejnosci argumentow:
	 * znaczny, umiarkowany, lekki, S znaczny, S umiarkowany, S lekki (dowolna liczba takich szostek).
	 * Zwraca sume stawek (bez mnozenia przez wynagrodzenie minimalne).
	 */
	static PdBd sumaStawek(String[] czasy) {
		PdBd suma = new PdBd(0.0);
		for (int i = 0; i < czasy.length; i++) {
			// i % 3 picks the degree; odd groups of three (i 3-5, 9-11) are "S" columns, e.g. i=4
			// gives 1.40 + 0.40 = 1.80, while i=7 gives 1.40.
			PdBd stawka = STAWKI[i % 3];
			if ((i / 3) % 2 == 1)
				stawka = new PdBd(stawka.add(ZWIEKSZENIE_S));
			suma = new PdBd(suma.add(new PdBd(czasy[i]).multiply(stawka)));
		}
		return suma;
	}

	/**
	 * Kwota ustalona: suma stawek razy wynagrodzenie minimalne, zaokraglona do groszy.
	 */
	static PdBd kwotaUstalona(String[] czasy, String wynMinimalne) {
		// E.g. rate sum 1.20 * 3333.33 = 3999.996, rounded to 4000.00.
		return new PdBd(sumaStawek(czasy).multiply(new PdBd(wynMinimalne)).setScale(2, PdBd.ROUND_HALF_UP));
	}

	/**
	 * Limit kosztow placy (poz. 42): koszty placy razy procent ("0.75" - pomoc publiczna,
	 * "0.90" - pozostale), zaokraglony do groszy.
	 */
	public static String obliczLimitKosztowPlacy(String kosztyPlacy, String procent) {
		return new PdBd(new PdBd(kosztyPlacy).multiply(new PdBd(procent))).jakoString();
	}

	/**
	 * Kwota ustalona (poz. 39) z wymiarow czasu pracy (poz. 21-32) i wynagrodzenia minimalnego
	 * (poz. 38). Argumenty w kolejnosci wywolania: 27 norm znaczny, 26 chron S lekki,
	 * 25 chron S umiarkowany, 24 chron S znaczny, 23 chron lekki, 22 chron umiarkowany,
	 * 21 chron znaczny, 38 wynagrodzenie minimalne, 32 norm S lekki, 31 norm S umiarkowany,
	 * 29 norm lekki, 30 norm S znaczny, 28 norm umiarkowany, okres sprawozdawczy.
	 */
	public static String poz39AsStr(String poz27, String poz26, String poz25, String poz24,
			String poz23, String poz22, String poz21, String poz38, String poz32, String poz31,
			String poz29, String poz30, String poz28, String okresSprawozdawczy) {
		// The parameter order differs from the column order; the array is rebuilt in order 21-32
		// so the "S" columns fall at indexes 3-5 and 9-11.
		String[] czasy = { poz21, poz22, poz23, poz24, poz25, poz26,
				poz27, poz28, poz29, poz30, poz31, poz32 };
		return kwotaUstalona(czasy, poz38).jakoString();
	}

	/**
	 * Kwota dofinansowania do wyplaty: najmniejsza z kwot - kwota ustalona, koszty placy
	 * pomniejszone o pomniejszenia, limit kosztow placy; nie mniej niz 0.
	 */
	public static String obliczKwoteRefundacji(String kwUstalona, String kosztyPlacy,
			String pomniejszenia, String limitKosztowPlacy) {
		PdBd kwota = new PdBd(kwUstalona);
		PdBd koszty = new PdBd(new PdBd(kosztyPlacy).subtract(new PdBd(pomniejszenia)));
		PdBd limit = new PdBd(limitKosztowPlacy);
		// Lowest of three, floored at 0, e.g. ustalona 5000, costs 6000 - 1500 = 4500, limit 5400
		// gives 4500.
		if (koszty.compareTo(kwota) < 0)
			kwota = koszty;
		if (limit.compareTo(kwota) < 0)
			kwota = limit;
		if (kwota.signum() < 0)
			kwota = new PdBd(0.0);
		return kwota.jakoString();
	}
}
