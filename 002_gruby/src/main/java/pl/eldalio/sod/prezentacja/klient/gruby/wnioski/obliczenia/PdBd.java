package pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia;

import java.math.BigDecimal;

/**
 * Kwota (liczba dziesietna) pola formularza. Tekst pola moze miec przecinek dziesietny
 * ("1234,56"); pusty tekst i tekst, ktory nie jest liczba, to 0.
 * jakoString() daje kwote z dwoma miejscami po przecinku (zaokraglenie polowkowe w gore)
 * i przecinkiem dziesietnym, jak w polach formularza.
 */
public class PdBd extends BigDecimal {

	public PdBd(String wartosc) {
		super(normalizuj(wartosc));
	}

	public PdBd(double wartosc) {
		// Double.toString keeps 0.1 as "0.1" rather than its binary expansion. NaN and infinities
		// throw NumberFormatException.
		super(Double.toString(wartosc));
	}

	public PdBd(BigDecimal wartosc) {
		// Copies digits and scale unchanged. This is how BigDecimal results become PdBd.
		super(wartosc.unscaledValue(), wartosc.scale());
	}

	/**
	 * Tekst pola na postac przyjmowana przez BigDecimal: bez spacji, z kropka dziesietna.
	 */
	private static String normalizuj(String wartosc) {
		if (wartosc == null)
			return "0";
		// Spaces and non-breaking spaces are dropped, so "1 234,56" becomes "1234.56". "1.234,56"
		// becomes "1.234.56" and is read as 0.
		String s = wartosc.replaceAll("[\\s\u00a0]", "").replace(',', '.');
		if (s.length() == 0)
			return "0";
		try {
			new BigDecimal(s);
		} catch (NumberFormatException e) {
			return "0";
		}
		return s;
	}

	/**
	 * Kwota z dwoma miejscami po przecinku, np. 1234.565 - "1234,57".
	 */
	public String jakoString() {
		return setScale(2, ROUND_HALF_UP).toPlainString().replace('.', ',');
	}

	public double jakoDouble() {
		return doubleValue();
	}
}
