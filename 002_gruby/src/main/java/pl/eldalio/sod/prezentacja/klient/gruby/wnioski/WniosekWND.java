/*
 * Handles version 1 of the WN-D request, with type codes 8 for a request and 9 for a correction.
 * It also checks that the two reporting periods form consecutive months and that the first month
 * is odd. The periods are read from the form's field map, not from the DOM.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Klasa obsługi wniosku WN-D (wersja typu 1).
 */
public class WniosekWND extends CLWniosekGlownyAbstrakcyjny {

	public final static int WERSJA_TYPU = 1;

	public static final String prefix = "wnd";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekWND.class);
	}

	/**
	 * Second reporting period; walidowanieWniosku reads it from the field map alongside the field
	 * under xPathOkresSprawozdawczy.
	 */
	public static final String xPathOkresSprawozdawczy2 = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2";

	/**
	 * Indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	private static int[] znaneTypy = new int[] { 8, 9 };

	public static final String[] Stany = { "do edycji", "przetwarzany", "do korekty", "zweryfikowany", "odrzucony",
			"odrzucony" };

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	public String dajPrefix() {
		return prefix;
	}

	/**
	 * Wniosek obejmuje dwa kolejne miesiące: drugi okres musi być miesiącem następującym po
	 * pierwszym (np. 03-2006 i 04-2006), a pierwszy miesiąc jest nieparzysty.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (null == daneW || null == bledy) {
			return;
		}
		Hashtable dane = daneW.dajDane();
		IWartoscPola okres1 = (IWartoscPola) dane.get(xPathOkresSprawozdawczy);
		IWartoscPola okres2 = (IWartoscPola) dane.get(xPathOkresSprawozdawczy2);
		// If either period field is absent from the map, the check adds no error.
		if (okres1 == null || okres2 == null) {
			return;
		}
		try {
			// Each value is split on "-" into month then year, as in 03-2006.
			String[] o1 = okres1.dajWartosc().split("-");
			String[] o2 = okres2.dajWartosc().split("-");
			int m1 = Integer.parseInt(o1[0]);
			int r1 = Integer.parseInt(o1[1]);
			int m2 = Integer.parseInt(o2[0]);
			int r2 = Integer.parseInt(o2[1]);
			// Each period becomes a month count (year*12+month), so a change of year works too.
			// For example, 03-2006 plus one gives 2006*12+3+1 = 24076 and 04-2006 gives 24076, so
			// the pair passes; a first month of 04 fails on evenness.
			if (m1 % 2 == 0 || r2 * 12 + m2 != r1 * 12 + m1 + 1) {
				ArrayList walidacja = new ArrayList();
				walidacja.add(okres1);
				walidacja.add(okres2);
				// Both period fields go to the inherited ustawBledy together, before the message
				// is added to bledy.
				ustawBledy(walidacja);
				bledy.add("Okres sprawozdawczy wniosku WN-D obejmuje dwa kolejne miesiące, z których pierwszy jest nieparzysty.");
			}
		} catch (RuntimeException e) {
			// A value without "-" or with a non-numeric part ends here with one format message,
			// and no field is passed to ustawBledy.
			bledy.add("Niepoprawny format okresu sprawozdawczego.");
		}
	}

	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	public static int dajTypWniosku() {
		return znaneTypy[0];
	}

	public static int dajTypKorekty() {
		return znaneTypy[1];
	}
}
