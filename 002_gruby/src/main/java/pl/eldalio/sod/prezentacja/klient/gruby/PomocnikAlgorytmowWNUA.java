package pl.eldalio.sod.prezentacja.klient.gruby;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Kwota refundacji wniosku WN-U-A (poz. 14): skladka emerytalna (poz. 9) i wypadkowa (poz. 10)
 * pomniejszone o kwote uzyskanej pomocy publicznej (poz. 13); wynik ujemny - 0.
 */
public class PomocnikAlgorytmowWNUA {

	public String obliczKwoteRefundacji(String kwotaEmerytalne, String kwotaWypadkowe,
			String pomocPubliczna) {
		// For example, 300 + 50 - 400 = -50, which the check below turns into 0.
		PdBd kwota = new PdBd(new PdBd(kwotaEmerytalne).add(new PdBd(kwotaWypadkowe))
				.subtract(new PdBd(pomocPubliczna)));
		if (kwota.signum() < 0)
			kwota = new PdBd(0.0);
		return kwota.jakoString();
	}
}
