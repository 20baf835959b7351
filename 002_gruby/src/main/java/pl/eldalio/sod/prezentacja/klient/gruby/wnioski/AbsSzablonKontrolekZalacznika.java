package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Wspólna część szablonów kontrolek załączników (INF-D-P, INF-U-P, INF-oPP) używanych podczas
 * importu: dane do walidacji zbierane z kontrolek szablonu.
 */
public abstract class AbsSzablonKontrolekZalacznika extends AbsSzablonKontrolek {

	/**
	 * Zwraca dane szablonu do walidacji importu: wartości (xpath -&gt; wartość)
	 * oraz kontrolki (xpath -&gt; kontrolka).
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		Hashtable dane = new Hashtable();
		Hashtable kontrolki = new Hashtable();
		for (int i = 0; i < size(); i++) {
			Object o = get(i);
			if (!(o instanceof IWartoscPola))
				continue;
			IWartoscPola war = (IWartoscPola) o;
			// The xpath is the key in both tables, and Hashtable rejects null keys, so controls
			// without one are left out.
			if (war.dajXpath() == null)
				continue;
			String wartosc = war.dajWartosc();
			// A null value is stored as "" because Hashtable rejects null values. A later control
			// with the same xpath replaces an earlier one.
			dane.put(war.dajXpath(), wartosc == null ? "" : wartosc);
			kontrolki.put(war.dajXpath(), o);
		}
		return new DaneWniosku(dane, kontrolki);
	}
}
