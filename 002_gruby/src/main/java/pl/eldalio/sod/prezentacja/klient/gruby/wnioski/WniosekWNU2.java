package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

/**
 * Klasa obsługi wniosku WN-U (wersja typu 2).
 */
public class WniosekWNU2 extends CLWniosekWNUAbstrakcyjny {

	public final static int WERSJA_TYPU = 2;

	/**
	 * The form prefix is "wnu2", but files keep the "wnu" prefix of version 1, so both versions
	 * share the file-name prefix.
	 */
	public static final String prefix = "wnu2";

	/** Przedrostek nazwy pliku wniosku (wspólny dla wersji tego samego typu). */
	public static final String prefixNazwyPliku = "wnu";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekWNU2.class);
	}

	/**
	 * Indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	private static int[] znaneTypy = new int[] { 31, 32 };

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
