package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Klasa obsługi wniosku INF-D (wersja typu 1).
 */
public class WniosekINFD extends CLWniosekGlownyAbstrakcyjny {

	public final static int WERSJA_TYPU = 1;

	public static final String prefix = "infd";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekINFD.class);
	}

	/**
	 * Indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	private static int[] znaneTypy = new int[] { 3, 7 };

	public static final String[] Stany = { "do edycji", "przetwarzany", "do korekty", "zweryfikowany", "odrzucony",
			"odrzucony" };

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	/**
	 * Wersja typu dokumentu INF-D wynika z okresu sprawozdawczego wpisanego w formularzu (wzory z
	 * 2005 r.), więc ustalana jest przed zbudowaniem dokumentu z kontrolek.
	 */
	public void uzupelnijDane() {
		// One-element array so the anonymous traversal can pass the period back. It stays null
		// when no control has the period xpath.
		final String[] okres = new String[1];
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (iw instanceof IWartoscPola && xPathOkresSprawozdawczy.equals(((IWartoscPola) iw).dajXpath())) {
					okres[0] = ((IWartoscPola) iw).dajWartosc();
				}
			}
		}, DaneGlobalne.cc.strony);
		int wersja = PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "Z", okres[0]);
		// A version of 0 or less leaves the version parameter as it was. The parameter must be set
		// before super.uzupelnijDane builds the document.
		if (wersja > 0) {
			dajParametry().put(xPathWersjaTypu, String.valueOf(wersja));
		}
		super.uzupelnijDane();
	}

	public String dajPrefix() {
		return prefix;
	}

	/**
	 * Jak we wspólnej części, a potem nagłówek zapisany w pliku (import odczytuje z niego okres
	 * sprawozdawczy).
	 */
	public void poZachowaniu() {
		// Without a DOM there is nothing to save, so the shared after-save step is skipped too.
		if (null == dajWniosekDOM()) {
			return;
		}
		super.poZachowaniu();
		zapiszWniosek(false, false);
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
