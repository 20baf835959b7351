package pl.eldalio.sod.prezentacja.klient.gruby;

/**
 * Kwota refundacji wniosku WN-U-G w wersji 2: jak w wersji 1 (PomocnikAlgorytmowWNUG),
 * pomniejszona o kwote uzyskanej pomocy publicznej; wynik ujemny - 0.
 */
public class PomocnikAlgorytmowWNUG2 {

	public String obliczKwoteRefundacji(String kwotaRentowe, String kwotaEmerytalne,
			String liczbaDni, String liczbaDniOrzeczenie, String pomocPubliczna) {
		// This uses the same formula as version 1, with public aid subtracted after the day share.
		// A negative result gives 0.
		return PomocnikAlgorytmowWNUG.oblicz(kwotaRentowe, kwotaEmerytalne, liczbaDni,
				liczbaDniOrzeczenie, pomocPubliczna).jakoString();
	}
}
