package pl.eldalio.sod.prezentacja.wspolne.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Klasa ze statycznymi metodami formatujacymi daty, okresy sprawozdawcze, kwartaly i kwoty.
 * Okres sprawozdawczy ma postac MM-RRRR (np. "03-2009"), kwartal okresu - numer 1..4,
 * kwartal z rokiem - k-RRRR (np. "1-2009"), data - RRRR-MM-DD, kwota - "1234,56".
 */
public class PdFormat {

	/** Format okresu sprawozdawczego */
	public static final String FORMAT_OKRESU = "MM-yyyy";
	/** Format daty */
	public static final String FORMAT_DATY = "yyyy-MM-dd";

	/**
	 * Parsuje tekst w calosci wg wzorca, bez "poprawiania" blednych wartosci (np. miesiaca 13).
	 */
	private static Date parsuj(String tekst, String wzorzec) throws ParseException {
		// null becomes a ParseException at offset 0, so callers need only catch ParseException.
		if (tekst == null)
			throw new ParseException("Brak wartości", 0);
		SimpleDateFormat sdf = new SimpleDateFormat(wzorzec);
		// Non-lenient, so "13-2009" or 2009-02-29 fail instead of rolling over into the next year
		// or month.
		sdf.setLenient(false);
		ParsePosition pp = new ParsePosition(0);
		Date data = sdf.parse(tekst, pp);
		// parse stops at the first unusable character without failing. The index check rejects
		// trailing text like "03-2009x". An empty string gives data == null.
		if (data == null || pp.getIndex() != tekst.length())
			throw new ParseException("Niepoprawna wartość: " + tekst, pp.getErrorIndex() < 0 ? pp.getIndex() : pp.getErrorIndex());
		return data;
	}

	/**
	 * Zwraca kalendarz ustawiony na pierwszy dzien miesiaca okresu sprawozdawczego MM-RRRR.
	 * @throws ParseException gdy okres nie ma postaci MM-RRRR
	 */
	public static Calendar dajDateOkresuSprawozdawczego(String okres) throws ParseException {
		Calendar kalendarz = GregorianCalendar.getInstance();
		// The pattern has no day, so the result is the 1st of the month at 0:00.
		kalendarz.setTime(parsuj(okres, FORMAT_OKRESU));
		return kalendarz;
	}

	/**
	 * Zwraca okres sprawozdawczy MM-RRRR, w ktorym lezy data.
	 */
	public static String dajStringOkresuSprawozdawczego(Date data) {
		return new SimpleDateFormat(FORMAT_OKRESU).format(data);
	}

	/**
	 * Zwraca numer kwartalu ("1".."4") okresu sprawozdawczego MM-RRRR, pusty napis dla blednego okresu.
	 */
	public static String dajKwartalZOkresuSprawozdawczego(String okres) {
		try {
			Calendar kalendarz = dajDateOkresuSprawozdawczego(okres);
			// MONTH counts from 0. March is 2, and 2 / 3 + 1 = 1. April is 3, giving 2.
			return String.valueOf(kalendarz.get(Calendar.MONTH) / 3 + 1);
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * Zwraca pierwszy miesiac kwartalu jako dwie cyfry: "1" - "01", "2" - "04", "3" - "07", "4" - "10".
	 * Dla blednego kwartalu zwraca pusty napis.
	 */
	public static String dajPierwszyMiesiacZKwartalu(String kwartal) {
		int k;
		try {
			// A null quarter throws NullPointerException here and also yields "".
			k = Integer.parseInt(kwartal.trim());
		} catch (Exception e) {
			return "";
		}
		if (k < 1 || k > 4)
			return "";
		// Quarter 3 gives 3 * 3 - 2 = 7, padded to "07".
		int miesiac = k * 3 - 2;
		return (miesiac < 10 ? "0" : "") + miesiac;
	}

	/**
	 * Zwraca okres sprawozdawczy MM-RRRR pierwszego miesiaca kwartalu: numer kwartalu bierze
	 * z pierwszego argumentu (k lub k-RRRR), rok z drugiego (k-RRRR lub MM-RRRR).
	 * Np. ("3-2008", "3-2008") daje "07-2008".
	 */
	public static String dajOkresZKwartalu(String kwartal, String rok) {
		// There is no check of its own here. An invalid quarter gives "" and so a result like
		// "-2008".
		String k = kwartal.indexOf('-') >= 0 ? kwartal.substring(0, kwartal.indexOf('-')) : kwartal;
		String r = rok.indexOf('-') >= 0 ? rok.substring(rok.indexOf('-') + 1) : rok;
		return dajPierwszyMiesiacZKwartalu(k) + "-" + r;
	}

	/**
	 * Zwraca biezacy kwartal w postaci k-RRRR (np. "2-2009").
	 */
	public static String dajObowiazujacyKwartal() {
		Calendar kalendarz = GregorianCalendar.getInstance();
		return (kalendarz.get(Calendar.MONTH) / 3 + 1) + "-" + kalendarz.get(Calendar.YEAR);
	}

	/**
	 * Zwraca rok okresu sprawozdawczego MM-RRRR (lub k-RRRR).
	 */
	public static int dajRokZOkresu(String okres) {
		// Takes everything after the first '-'. With no '-' the whole text is parsed. Non-digits
		// throw NumberFormatException.
		return Integer.parseInt(okres.substring(okres.indexOf('-') + 1));
	}

	/**
	 * Zwraca pierwszy dzien kwartalu, w ktorym lezy data (godzina 0:00).
	 */
	public static Calendar dajDatePoczatkuKwartalu(Date data) {
		Calendar kalendarz = GregorianCalendar.getInstance();
		kalendarz.setTime(data);
		// The month is rounded down to the quarter's first: May (4) gives 3, April.
		kalendarz.set(kalendarz.get(Calendar.YEAR), (kalendarz.get(Calendar.MONTH) / 3) * 3, 1, 0, 0, 0);
		kalendarz.set(Calendar.MILLISECOND, 0);
		return kalendarz;
	}

	/**
	 * Zwraca ostatni dzien kwartalu, w ktorym lezy data (godzina 0:00).
	 */
	public static Calendar dajDateKoncaKwartalu(Date data) {
		Calendar kalendarz = dajDatePoczatkuKwartalu(data);
		// April 1 plus 3 months is July 1, minus a day June 30, so month lengths never need to be
		// known.
		kalendarz.add(Calendar.MONTH, 3);
		kalendarz.add(Calendar.DAY_OF_MONTH, -1);
		return kalendarz;
	}

	/**
	 * Zwraca dzisiejsza date bez czasu (godzina 0:00).
	 */
	public static Date dajDateBezCzasu() {
		Calendar kalendarz = GregorianCalendar.getInstance();
		kalendarz.set(Calendar.HOUR_OF_DAY, 0);
		kalendarz.set(Calendar.MINUTE, 0);
		kalendarz.set(Calendar.SECOND, 0);
		kalendarz.set(Calendar.MILLISECOND, 0);
		return kalendarz.getTime();
	}

	/**
	 * Formatuje date jako RRRR-MM-DD.
	 */
	public static String formatujDate(Date data) {
		return new SimpleDateFormat(FORMAT_DATY).format(data);
	}

	/**
	 * Parsuje date RRRR-MM-DD.
	 * @throws ParseException gdy tekst nie jest poprawna data RRRR-MM-DD
	 */
	public static Date parseDate(String data) throws ParseException {
		return parsuj(data, FORMAT_DATY);
	}

	/**
	 * Zamienia tekst na liczbe; gdy tekst jest pusty lub nie jest liczba, zwraca wartoscDomyslna.
	 */
	public static Double sprawdzDouble(String tekst, Double wartoscDomyslna) {
		if (tekst == null)
			return wartoscDomyslna;
		try {
			// Only '.' works as the decimal point, so "4,42" returns the default.
			return Double.valueOf(tekst.trim());
		} catch (NumberFormatException e) {
			return wartoscDomyslna;
		}
	}

	/**
	 * Formatuje kwote z dwoma miejscami po przecinku (zaokraglenie polowkowe w gore),
	 * z przecinkiem dziesietnym, bez separatora tysiecy, np. 1234.565 - "1234,57".
	 */
	public static String formatujKwote(Double kwota) {
		if (kwota == null)
			return "0,00";
		DecimalFormatSymbols symbole = new DecimalFormatSymbols();
		// Explicit symbols keep the comma independent of the default locale.
		symbole.setDecimalSeparator(',');
		symbole.setMinusSign('-');
		DecimalFormat df = new DecimalFormat("0.00", symbole);
		// Rounding starts from the decimal text "1234.565", not the exact binary value, which may
		// lie just below the half.
		return df.format(new BigDecimal(Double.toString(kwota.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP));
	}
}
