package pl.eldalio.sod.prezentacja.klient.gruby;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Kwota refundacji INF-U-G (poz. 21): skladki emerytalne (poz. 11) i rentowe (poz. 12) w czesci
 * przypadajacej na dni prowadzenia dzialalnosci z orzeczeniem, wazonej stopniem: znaczny 100%,
 * umiarkowany 60%, lekki 30%:
 * (11 + 12) * (15 * 1 + 16 * 0,6 + 17 * 0,3) / 13. Zero dni dzialalnosci (poz. 13) daje 0.
 */
public class PomocnikAlgorytmowInfUG {

	/** Skala dzielenia */
	static final int DIVIDE_SCALE = 10;

	static PdBd cns1 = new PdBd("1");
	static PdBd cns0_6 = new PdBd("0.6");
	static PdBd cns0_3 = new PdBd("0.3");

	public String obliczKwoteRefundacji(String normZnaczny, String normUmiarkowany,
			String normLekki, String okres, String kosztyEmerytalne, String kosztyRentowe) {
		PdBd dni = new PdBd(okres);
		// Zero days returns "0" early, so the division below never runs with a zero divisor.
		if (dni.signum() == 0)
			return new PdBd(0.0).jakoString();
		// The weights are 1 for znaczny, 0.6 for umiarkowany and 0.3 for lekki. For example, 10, 5
		// and 0 days give 10 + 3 + 0 = 13 weighted days.
		PdBd dniWazone = new PdBd(new PdBd(normZnaczny).multiply(cns1)
				.add(new PdBd(normUmiarkowany).multiply(cns0_6))
				.add(new PdBd(normLekki).multiply(cns0_3)));
		// Division comes last, at scale 10 with half-up rounding. For example, (800 + 200) * 13 /
		// 20 = 650.
		PdBd kwota = new PdBd(new PdBd(kosztyEmerytalne).add(new PdBd(kosztyRentowe))
				.multiply(dniWazone).divide(dni, DIVIDE_SCALE, PdBd.ROUND_HALF_UP));
		// A negative total, from negative input amounts, is returned as 0.
		if (kwota.signum() < 0)
			kwota = new PdBd(0.0);
		return kwota.jakoString();
	}

}
