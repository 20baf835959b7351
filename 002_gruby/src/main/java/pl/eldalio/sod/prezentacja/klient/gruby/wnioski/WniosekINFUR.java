package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Klasa obsługi wniosku INFU-R (wersja typu 1).
 */
public class WniosekINFUR extends CLWniosekINFDRAbstrakcyjny {

	public final static int WERSJA_TYPU = 1;

	/**
	 * Differs from the file-name prefix below: INF-U-R files are named with "infdr", the prefix
	 * shared with INF-D-R.
	 */
	public static final String prefix = "infur";

	/** Przedrostek nazwy pliku wniosku (wspólny dla wersji tego samego typu). */
	public static final String prefixNazwyPliku = "infdr";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekINFUR.class);
	}

	/**
	 * Indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	private static int[] znaneTypy = new int[] { 6, 18 };

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected int dajWersjeTypu() {
		return WERSJA_TYPU;
	}

	protected String dajPrefixNazwyPliku() {
		return prefixNazwyPliku;
	}

	public String dajPrefix() {
		return prefix;
	}

	protected void dodajParametry(HtParametry parametry) {
		// Every INF-U-R document gets "N" in the xPathCzyINFDR field.
		parametry.put(xPathCzyINFDR, "N");
	}

	/**
	 * Jak we wspólnej części, a do tego wersja typu: INF-U-R obsługuje każdą wersję, wersja
	 * wynika z okresu sprawozdawczego.
	 */
	public void poZachowaniu() {
		Document doc = dajWniosekDOM();
		// Without a document, the shared steps in super.poZachowaniu() are skipped too.
		if (null == doc) {
			return;
		}
		super.poZachowaniu();
		int wersja = PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "Z", PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy));
		// A version of 0 or less leaves the stored version field unchanged.
		if (wersja > 0) {
			PomocnikDOM.ustawWartosc(doc, xPathWersjaTypu, String.valueOf(wersja));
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
