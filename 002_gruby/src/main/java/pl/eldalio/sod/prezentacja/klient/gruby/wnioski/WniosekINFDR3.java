package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

/**
 * Klasa obsługi wniosku INFD-R (wersja typu 3).
 */
public class WniosekINFDR3 extends CLWniosekINFDRAbstrakcyjny {

	public final static int WERSJA_TYPU = 3;

	public static final String prefix = "infdr3";

	/** Przedrostek nazwy pliku wniosku (wspólny dla wersji tego samego typu). */
	public static final String prefixNazwyPliku = "infdr";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekINFDR3.class);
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
		// Files share the "infdr" prefix with version 1, while dajPrefix returns "infdr3", so only
		// the form prefix tells the two versions apart.
		return prefixNazwyPliku;
	}

	public String dajPrefix() {
		return prefix;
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
