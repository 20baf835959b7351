/*
 * Computes a refund amount and returns it as a locale-formatted string. The sum of kwotaEmerytalne
 * and kwotaRentowe is scaled by a ratio of days to the period's days, and pomocPubliczna is then
 * subtracted. obliczKwoteRefundacji chooses the ratio by comparing the reporting month with
 * granicaWNUG: up to and including that month it uses the total days, and after it the three
 * degree counts are weighted with the shared constants cns1, cns0_6 and cns0_3. obliczLiczbeDni
 * separately adds up the three degree counts.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

public class PomocnikAlgorytmowWNUG3 {

	private String granicaWNUG="05-2011";

	public String obliczKwoteRefundacji(
		String kwotaRentowe,
		String kwotaEmerytalne,
		String liczbaDni, 
		String liczbaDniOrzerzenieOgolem,
		String liczbaDniOrzerzenieStopienZnaczny,
		String liczbaDniOrzerzenieStopienUmiarkowany,
		String liczbaDniOrzerzenieStopienLekki,
		String okresSprawozdawczy,
		String pomocPubliczna
	){
		Calendar gc = GregorianCalendar.getInstance();
		Date okresSpr = null;
		Date dataGraniczna = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");

		try {
			// If either string fails to parse, the exception is swallowed and the date stays null;
			// an unparsable period is then replaced by the fallback month below.
			dataGraniczna = dateFormat.parse(granicaWNUG);
			okresSpr = dateFormat.parse(okresSprawozdawczy);
		} catch (ParseException e) {
			// nop
		}

		if (okresSpr != null) {
			gc.setTime(okresSpr);
		} else {
			// With no parsable period, the first day of the month before the current one is used;
			// the lenient Calendar turns January minus one into December of the previous year.
			gc.set(gc.get(Calendar.YEAR), gc
					.get(Calendar.MONTH) - 1, 1);
			okresSpr = gc.getTime();
		}
		int iloscDni = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (liczbaDni.length() == 0) {
			liczbaDni = Integer.toString(iloscDni);
		}

		// An empty total is derived here only: up to the boundary it copies the day count, after
		// it it is "0" because the weighted branch reads the degree counts instead.
		if (liczbaDniOrzerzenieOgolem.length() == 0) {
			if (!okresSpr.after(dataGraniczna)) {
				if (liczbaDni.length() > 0) {
					liczbaDniOrzerzenieOgolem = liczbaDni;
				} else {
					liczbaDniOrzerzenieOgolem = Integer.toString(iloscDni);
				}
			} else {
				liczbaDniOrzerzenieOgolem = "0";
			}
		}
		
		PdBd poz17 =  new PdBd(kwotaEmerytalne);
		PdBd poz18 =  new PdBd(kwotaRentowe);
		PdBd poz19 =  new PdBd(liczbaDni);
		PdBd poz201 = new PdBd(liczbaDniOrzerzenieOgolem);
		PdBd poz202 = new PdBd(liczbaDniOrzerzenieStopienZnaczny);
		PdBd poz203 = new PdBd(liczbaDniOrzerzenieStopienUmiarkowany);
		PdBd poz204 = new PdBd(liczbaDniOrzerzenieStopienLekki);
		PdBd poz22 =  new PdBd(pomocPubliczna);
		
		PdBd poz23 =  null;
		// A zero day count gives 0 directly, so neither formula below divides by zero.
		if (poz19.doubleValue()==0)
			poz23 = new PdBd(0.0);
		else
			if (!okresSpr.after(dataGraniczna)) {
				// Example: amounts 100 and 200, total days 15, days 30 and aid 50 give 300 * 15 /
				// 30 - 50 = 100.
				poz23 =  new PdBd((
						(poz17.add(poz18)).multiply(poz201)).divide(poz19,DIVIDE_SCALE,PdBd.ROUND_HALF_UP
						).subtract(poz22)
						);
			} else {
				// Weighted days are znaczny*1 + umiarkowany*0.6 + lekki*0.3; with 10, 10 and 0
				// days, amounts summing to 300, 30 days and aid 50 this gives 300 * 16 / 30 - 50 =
				// 110.
				poz23 = new PdBd(
						((
						poz17.add(poz18)
						).multiply(
						poz202.multiply(cns1).add(
						poz203.multiply(cns0_6)).add(
						poz204.multiply(cns0_3))
								)).divide(poz19,DIVIDE_SCALE,PdBd.ROUND_HALF_UP
										).subtract(poz22)
										);
			}

		// A negative result, when the aid exceeds the share, is reported as 0; formatting then
		// keeps at least two decimals with the default locale's separator and no grouping.
		if (poz23.doubleValue()<0)
			poz23=new PdBd(0.0);
		
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		nf.setMinimumFractionDigits(2);
		String kwota = nf.format(poz23.jakoDouble());
		return kwota;
	}
	
	/**
	 * Skala dzielenia liczby
	 */
	final int DIVIDE_SCALE = 10;

	static PdBd cns1 = new PdBd("1");
	static PdBd cns0_6 = new PdBd("0.6");
	static PdBd cns0_3 = new PdBd("0.3");
	static PdBd cns2 = new PdBd("2");

	/**
	 * Wylicza liczbę dni orzeczenia jako sumę dni dla stopni znacznego,
	 * umiarkowanego i lekkiego
	 * @return String
	 */
	public static String obliczLiczbeDni (
			String liczbaDniOrzerzenieStopienLekki,
			String liczbaDniOrzerzenieStopienUmiarkowany,
			String liczbaDniOrzerzenieStopienZnaczny
					 ) {
		int wynik = 0;
		int lLekki = 0;
		int lUmiarkowany = 0;
		int lZnaczny = 0;

		// Null or empty counts add 0, while a non-numeric one makes Integer.valueOf throw
		// NumberFormatException; for example "3", "" and null give "3".
		if (liczbaDniOrzerzenieStopienLekki != null && !"".equals(liczbaDniOrzerzenieStopienLekki))
			lLekki = Integer.valueOf(liczbaDniOrzerzenieStopienLekki);
		if (liczbaDniOrzerzenieStopienUmiarkowany != null && !"".equals(liczbaDniOrzerzenieStopienUmiarkowany))
			lUmiarkowany = Integer.valueOf(liczbaDniOrzerzenieStopienUmiarkowany);
		if (liczbaDniOrzerzenieStopienZnaczny != null && !"".equals(liczbaDniOrzerzenieStopienZnaczny))
			lZnaczny = Integer.valueOf(liczbaDniOrzerzenieStopienZnaczny);

		wynik = lZnaczny + lUmiarkowany + lLekki;

		return String.valueOf(wynik);

	}
}
