package pl.eldalio.sod.prezentacja.wspolne.utils;

/**
 * Pomocnicze operacje na napisach (wartosci cech z plikow ustawien).
 */
public class PdString {

	/**
	 * Zamienia napis na wartosc logiczna: "T", "TAK", "TRUE" i "1" (bez wzgledu na wielkosc liter)
	 * daja true, pozostale wartosci i null - false.
	 */
	public static boolean str2Log(String wartosc) {
		if (wartosc == null)
			return false;
		String s = wartosc.trim();
		// Text is trimmed first, so " tak " is true. "1" must match exactly, the words in any
		// case.
		return "T".equalsIgnoreCase(s) || "TAK".equalsIgnoreCase(s) || "TRUE".equalsIgnoreCase(s) || "1".equals(s);
	}

	/**
	 * Zwraca napis bez bialych znakow na poczatku i koncu, null zamienia na pusty napis.
	 */
	public static String strNormal(String wartosc) {
		if (wartosc == null)
			return "";
		return wartosc.trim();
	}
}
