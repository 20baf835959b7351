package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.Hashtable;
import java.util.Iterator;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Klasa obsługi wniosku INFD-R (wersja typu 1).
 */
public class WniosekINFDR extends CLWniosekINFDRAbstrakcyjny {

	public final static int WERSJA_TYPU = 1;

	public static final String prefix = "infdr";

	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekINFDR.class);
	}

	/**
	 * Blokuje (blokuj = true) lub odblokowuje pola sekcji D formularza; blokowane pola są
	 * czyszczone. Tablica kontrolki: ścieżka XPath -> pole; null nic nie zmienia.
	 */
	public static void blokowanieSekcjiD(Hashtable kontrolki, boolean blokuj) {
		if (kontrolki == null) {
			return;
		}
		Iterator it = kontrolki.values().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			// Values that do not implement IWartoscPola are skipped.
			if (!(o instanceof IWartoscPola)) {
				continue;
			}
			IWartoscPola pole = (IWartoscPola) o;
			if (blokuj) {
				// Fields are cleared only when blocking. Unblocking re-enables them but does not
				// restore earlier values.
				pole.ustawWartosc("");
			}
			pole.setEnabled(!blokuj);
		}
	}

	/**
	 * Indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	private static int[] znaneTypy = new int[] { 6, 18 };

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
	 * Jak we wspólnej części, a do tego wersja typu: wersje 1 i 2 dokumentu obsługuje ta klasa
	 * (od wersji 3 - WniosekINFDR3); wersja wynika z okresu sprawozdawczego.
	 */
	public void poZachowaniu() {
		Document doc = dajWniosekDOM();
		// With no document the common post-save step is skipped as well, because this return comes
		// before super.poZachowaniu().
		if (null == doc) {
			return;
		}
		super.poZachowaniu();
		int wersja = PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "Z", PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy));
		// Only versions 1 and 2 are written. A result of 0, or 3 and above, leaves the stored
		// version as it is.
		if (wersja > 0 && wersja < 3) {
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
