package pl.eldalio.sod.prezentacja.klient.gruby;

import java.math.BigDecimal;
import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Obliczenia formularza INF-D-P w wersji 1 (pola liczone podczas wypelniania) oraz zaokraglanie
 * kwot do groszy, z ktorego korzystaja pozostale obliczenia.
 * Kwota ustalona = suma wymiarow czasu pracy razy stawki grup (PomocnikAlgorytmow5) razy
 * wynagrodzenie minimalne; kwota nalezna = mniejsza z kwot: kwota ustalona oraz wynagrodzenie
 * osiagane pomniejszone o pomniejszenia (skladki ZUS i inne), nie mniej niz 0; kwota z ZFRON =
 * czesc kwoty ustalonej obcieta pomniejszeniami, przypadajaca na czas pracy w grupach "chron".
 */
public class PomocnikAlgorytmow {

	static final String XP = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/";

	/** Wymiary czasu pracy w wersji 1: chron, chron S, norm (znaczny, umiarkowany, lekki) */
	static final String[] XP_CZASY_1 = {
		XP + "infNiepelnospr/@chronZnaczny", XP + "infNiepelnospr/@chronUmiarkowany", XP + "infNiepelnospr/@chronLekki",
		XP + "infNiepelnospr/@chronSZnaczny", XP + "infNiepelnospr/@chronSUmiarkowany", XP + "infNiepelnospr/@chronSLekki",
		XP + "infNiepelnospr/@normZnaczny", XP + "infNiepelnospr/@normUmiarkowany", XP + "infNiepelnospr/@normLekki" };

	/**
	 * Obliczenie pol formularza na biezacych stronach (wywolywane po kazdej zmianie pola).
	 */
	public static void oblicz() {
		Hashtable pola = dajPolaFormularza();
		// Twelve slots because kwotaUstalona and kwotaZFRON use the 12-column layout of later
		// versions.
		String[] czasy = new String[XP_CZASY_1.length + 3];
		for (int i = 0; i < XP_CZASY_1.length; i++)
			czasy[i] = dajWartosc(pola, XP_CZASY_1[i]);
		// wersja 1 nie ma kolumn "norm S"
		czasy[9] = czasy[10] = czasy[11] = "";
		PdBd ustalona = PomocnikAlgorytmow5.kwotaUstalona(czasy, dajWartosc(pola, XP + "zatrudnienie/@wynMinimalne"));
		// Each deduction is rounded to grosze before adding, e.g. 10.005 + 20.004 gives 10.01 +
		// 20.00 = 30.01.
		PdBd pomniejszenia = new PdBd(zaokraglij(new PdBd(dajWartosc(pola, XP + "zatrudnienie/@pomZUS")).doubleValue())
				+ zaokraglij(new PdBd(dajWartosc(pola, XP + "zatrudnienie/@pomInne")).doubleValue()));
		PdBd nalezna = kwotaPoPomniejszeniach(ustalona, new PdBd(dajWartosc(pola, XP + "zatrudnienie/@wynOsiagane")), pomniejszenia);
		PdBd zfron = kwotaZFRON(ustalona, nalezna, czasy);

		ustawWartosc(pola, XP + "zatrudnienie/@kwUstalona", ustalona.jakoString());
		ustawWartosc(pola, XP + "zatrudnienie/@kwDofNalezna", nalezna.jakoString());
		ustawWartosc(pola, XP + "zatrudnienie/@kwDofZFRON", zfron.jakoString());
	}

	/**
	 * Mniejsza z kwot: kwota ustalona oraz wynagrodzenie pomniejszone o pomniejszenia; nie mniej niz 0.
	 */
	static PdBd kwotaPoPomniejszeniach(PdBd ustalona, PdBd wynagrodzenie, PdBd pomniejszenia) {
		PdBd kwota = new PdBd(wynagrodzenie.subtract(pomniejszenia));
		if (ustalona.compareTo(kwota) < 0)
			kwota = ustalona;
		// Floor at zero, e.g. ustalona 3000, wages 2500, deductions 2800 gives -300, returned as
		// 0.
		if (kwota.signum() < 0)
			kwota = new PdBd(0.0);
		return kwota;
	}

	/**
	 * (kwota ustalona - kwota po pomniejszeniach) * czas w grupach "chron" (pierwsze 6 pozycji
	 * czasow) / czas lacznie; 0, gdy czas lacznie jest zerowy.
	 */
	static PdBd kwotaZFRON(PdBd ustalona, PdBd poPomniejszeniach, String[] czasy) {
		PdBd chron = new PdBd(0.0);
		PdBd lacznie = new PdBd(0.0);
		for (int i = 0; i < czasy.length; i++) {
			// The first six positions are the "chron" and "chron S" columns in every layout passed
			// here.
			if (i < 6)
				chron = new PdBd(chron.add(new PdBd(czasy[i])));
			lacznie = new PdBd(lacznie.add(new PdBd(czasy[i])));
		}
		// Zero total working time would divide by zero, so the share is 0.
		if (lacznie.signum() == 0)
			return new PdBd(0.0);
		// Scale 10, not rounded to grosze, e.g. (3000 - 2000) * 6 / 8 = 750.0000000000.
		return new PdBd(ustalona.subtract(poPomniejszeniach).multiply(chron).divide(lacznie, 10, PdBd.ROUND_HALF_UP));
	}

	/**
	 * Pola formularza z biezacych stron wedlug XPath.
	 */
	static Hashtable dajPolaFormularza() {
		final Hashtable pola = new Hashtable();
		// Without pages the map is empty: every dajWartosc then gives "" and ustawWartosc writes
		// nothing.
		if (DaneGlobalne.cc.strony == null)
			return pola;
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				// Controls without an XPath are skipped; if two controls share one XPath, the one
				// visited last is kept.
				if (iw instanceof IWartoscPola && ((IWartoscPola) iw).dajXpath() != null)
					pola.put(((IWartoscPola) iw).dajXpath(), iw);
			}
		}, DaneGlobalne.cc.strony);
		return pola;
	}

	/**
	 * Wartosc pola o podanym XPath; pusty napis, gdy pola nie ma.
	 */
	static String dajWartosc(Hashtable pola, String xpath) {
		IWartoscPola pole = (IWartoscPola) pola.get(xpath);
		return pole == null ? "" : pole.dajWartosc();
	}

	/**
	 * Wpisuje wartosc do pola (tylko gdy pole jest i wartosc sie zmienila).
	 */
	static void ustawWartosc(Hashtable pola, String xpath, String wartosc) {
		IWartoscPola pole = (IWartoscPola) pola.get(xpath);
		// A missing field is ignored, and an equal value is not written again.
		if (pole != null && !wartosc.equals(pole.dajWartosc()))
			pole.ustawWartosc(wartosc);
	}

	/**
	 * Zaokraglenie do groszy (polowkowo w gore), np. 2.345 - 2.35.
	 */
	public static double zaokraglij(double wartosc) {
		// Double.toString avoids the binary value: the exact double for 2.345 lies just below it
		// and would round to 2.34.
		return new BigDecimal(Double.toString(wartosc)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Liczba jako tekst z przecinkiem dziesietnym, bez uzupelniania miejsc po przecinku,
	 * np. 1.5 - "1,5", 12.0 - "12,0".
	 */
	public static String dajString(double wartosc) {
		String s = String.valueOf(wartosc).replace('.', ',');
		if (s.charAt(0) == ',')
			s = "0" + s;
		// NaN becomes "0,00".
		if (s.charAt(0) == 'N')
			s = "0,00";
		return s;
	}
}
