/*
 * Computes INF-D-P version 4 positions by copying the current pages' field values into an
 * XPath-to-text map. It loads them as numbered positions into one shared SpecInfdp4, computes
 * position 43 here and lets the spec derive 46, 48, 49 and 50. oblicz() then writes back only the
 * values that changed. The spec keeps state across calls, so czyKomunikatPoz50 describes only the
 * latest computation.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWniosekINFDP4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.SpecInfdp4;

/**
 * Obliczenia formularza INF-D-P w wersji 4 (pozycje 43, 46, 48, 49, 50) wedlug wzorow
 * SpecInfdp4. Kwota ustalona (poz. 43) = wymiary czasu pracy (poz. 24-35) razy stawki grup
 * (PomocnikAlgorytmow5) razy wynagrodzenie minimalne (poz. 47).
 */
public class PomocnikAlgorytmow4 {

	/** Pozycje 24-35: wymiary czasu pracy */
	static final String[] XP_CZASY = {
		IWniosekINFDP4.xPathChronZnaczny, IWniosekINFDP4.xPathChronUmiarkowany, IWniosekINFDP4.xPathChronLekki,
		IWniosekINFDP4.xPathChronSZnaczny, IWniosekINFDP4.xPathChronSUmiarkowany, IWniosekINFDP4.xPathChronSLekki,
		IWniosekINFDP4.xPathNormZnaczny, IWniosekINFDP4.xPathNormUmiarkowany, IWniosekINFDP4.xPathNormLekki,
		IWniosekINFDP4.xPathNormSZnaczny, IWniosekINFDP4.xPathNormSUmiarkowany, IWniosekINFDP4.xPathNormSLekki };

	/**
	 * Every call uses this one instance, so it still holds the previous run's positions until
	 * noweObliczenia resets them.
	 */
	private static SpecInfdp4 spec = new SpecInfdp4();

	/**
	 * Obliczenie pol formularza na biezacych stronach.
	 */
	public static void oblicz() {
		Hashtable pola = PomocnikAlgorytmow.dajPolaFormularza();
		Hashtable dane = new Hashtable();
		// Converts the fields to plain text so that oblicz(Hashtable) works on strings alone.
		for (java.util.Iterator i = pola.keySet().iterator(); i.hasNext();) {
			String xpath = (String) i.next();
			dane.put(xpath, PomocnikAlgorytmow.dajWartosc(pola, xpath));
		}
		Hashtable wynik = oblicz(dane);
		for (java.util.Iterator i = wynik.keySet().iterator(); i.hasNext();) {
			String xpath = (String) i.next();
			PomocnikAlgorytmow.ustawWartosc(pola, xpath, (String) wynik.get(xpath));
		}
	}

	/**
	 * Oblicza pozycje 43, 46, 48, 49 i 50 z wartosci pol (XPath - tekst pola).
	 * @return XPath pola wynikowego - kwota
	 */
	static Hashtable oblicz(Hashtable dane) {
		String[] czasy = new String[XP_CZASY.length];
		// The reset must come before the positions are set, or values from the previous run would
		// remain.
		spec.noweObliczenia();
		for (int i = 0; i < XP_CZASY.length; i++) {
			czasy[i] = wartosc(dane, XP_CZASY[i]);
			// Index i maps to position 24+i, e.g. chronZnaczny (i=0) is 24 and normSLekki (i=11)
			// is 35.
			spec.ustawPoz(24 + i, czasy[i]);
		}
		spec.ustawPoz37(wartosc(dane, IWniosekINFDP4.xPathSposobRozlPomocy));
		spec.ustawPoz(38, wartosc(dane, IWniosekINFDP4.xPathPodwKoszty));
		spec.ustawPoz(39, wartosc(dane, IWniosekINFDP4.xPathKosztyPlacy));
		spec.ustawPoz(40, wartosc(dane, IWniosekINFDP4.xPathSkladki));
		spec.ustawPoz(41, wartosc(dane, IWniosekINFDP4.xPathUzyskaneDof));
		spec.ustawPoz(42, wartosc(dane, IWniosekINFDP4.xPathWynOsiagane));
		spec.ustawPoz(44, wartosc(dane, IWniosekINFDP4.xPathWynWyplacone));
		spec.ustawPoz(45, wartosc(dane, IWniosekINFDP4.xPathPomniejszenia));
		spec.ustawPoz(47, wartosc(dane, IWniosekINFDP4.xPathWynMinimalne));
		// ustawPoz stores the fixed amount, work time times group rates times minimum wage, and
		// returns it as position 43.
		PdBd poz43 = spec.ustawPoz(43, PomocnikAlgorytmow5.kwotaUstalona(czasy, wartosc(dane, IWniosekINFDP4.xPathWynMinimalne)));

		// Called in this order, with 50 last, after 48 and 49, to which the czyKomunikatPoz50 rule
		// ties it.
		PdBd poz46 = spec.poz46Obl();
		PdBd poz48 = spec.poz48Obl();
		spec.poz49Obl();
		PdBd poz50 = spec.poz50Obl();

		Hashtable wynik = new Hashtable();
		wynik.put(IWniosekINFDP4.xPathKwUstalona, poz43.jakoString());
		wynik.put(IWniosekINFDP4.xPathKwPoPomniejszeniach, poz46.jakoString());
		wynik.put(IWniosekINFDP4.xPathKwDofNalezna, poz48.jakoString());
		// Position 49 is read back from the spec, because poz49Obl's result is not kept.
		wynik.put(IWniosekINFDP4.xPathKwDofZfron, spec.dajPoz49().jakoString());
		wynik.put(IWniosekINFDP4.xPathKwDofWyplata, poz50.jakoString());
		return wynik;
	}

	/**
	 * A missing field counts as "", as in PomocnikAlgorytmow.dajWartosc.
	 */
	private static String wartosc(Hashtable dane, String xpath) {
		String s = (String) dane.get(xpath);
		return s == null ? "" : s;
	}

	/**
	 * Czy ostatnie obliczenie ograniczylo kwote do wyplaty (poz. 50) do sumy pozycji 48 i 49.
	 */
	public static boolean czyKomunikatPoz50() {
		// Reflects only the most recent oblicz call, because the spec is shared.
		return spec.czyKomunikatPoz50();
	}
}
