package pl.eldalio.sod.prezentacja.klient.gruby;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Kwota refundacji wniosku WN-U-G: skladki emerytalne i rentowe w czesci przypadajacej na dni
 * z orzeczeniem o niepelnosprawnosci: (rentowe + emerytalne) * dni z orzeczeniem / dni ogolem.
 * Zero dni ogolem daje 0, wynik ujemny - 0.
 */
public class PomocnikAlgorytmowWNUG {

	/** Skala dzielenia */
	static final int DIVIDE_SCALE = 10;

	public String obliczKwoteRefundacji(String kwotaRentowe, String kwotaEmerytalne,
			String liczbaDni, String liczbaDniOrzeczenie) {
		// Version 1 has no public aid, so null is passed in its place.
		return oblicz(kwotaRentowe, kwotaEmerytalne, liczbaDni, liczbaDniOrzeczenie, null).jakoString();
	}

	/**
	 * (rentowe + emerytalne) * dni z orzeczeniem / dni ogolem - pomoc publiczna, nie mniej niz 0.
	 */
	static PdBd oblicz(String kwotaRentowe, String kwotaEmerytalne, String liczbaDni,
			String liczbaDniOrzeczenie, String pomocPubliczna) {
		PdBd dni = new PdBd(liczbaDni);
		// Zero total days returns 0 before the division, so that case never divides by zero.
		if (dni.signum() == 0)
			return new PdBd(0.0);
		// Aid is subtracted after the rounded day share. For example, (200 + 800) * 15 / 30 = 500,
		// and 500 - 100 aid = 400.
		PdBd kwota = new PdBd(new PdBd(kwotaRentowe).add(new PdBd(kwotaEmerytalne))
				.multiply(new PdBd(liczbaDniOrzeczenie))
				.divide(dni, DIVIDE_SCALE, PdBd.ROUND_HALF_UP)
				.subtract(new PdBd(pomocPubliczna)));
		// A negative result, for example when aid exceeds the share, becomes 0.
		if (kwota.signum() < 0)
			return new PdBd(0.0);
		return kwota;
	}
}
