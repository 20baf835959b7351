/*
 * Scans the working, sent or import directories for files whose underscore-separated names fit a
 * request class, and hands each match to the subclass. Each public search first stores the request
 * class, which subclasses read through dajKlaseWniosku. It then reads the static fields prefix and
 * LICZBA_CZLONOW (or LICZBA_CZLONOW_IMPORT) from that class by reflection and runs the private
 * scan on the chosen directories. Any exception during a search is logged, not thrown.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.File;
import java.io.FilenameFilter;
import java.util.StringTokenizer;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.KlasaWniosku;

public abstract class PomocnikPliku {
	public static final int KATALOG_ROBOCZE = 0;
	public static final int KATALOG_WYSLANE = 1;
	public static final int KATALOG_IMPORT = 2;
	public static final int ROBOCZE_WYSLANE = 3;
	private KlasaWniosku klasa;

	private void znajdzPliki(File katalog, final String prefix, final int liczbaCzlonow) {
		// Matches are reported only through dodajWpis, called inside the filter; the returned name
		// array is not kept. The first token is lowercased before comparison. For example, with
		// prefix "abc" and a token count of 3, "ABC_17_x.xml" yields id "17", while "abc_17.xml"
		// is rejected for having only two tokens.
		katalog.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				StringTokenizer st = new StringTokenizer(name, "_");
				if (st.countTokens() != liczbaCzlonow)
					return false;
				if (!prefix.equals(st.nextToken().toLowerCase()))
					return false;
				String idWniosku = st.nextToken();
				// The subclass is asked only about names that already have the right token count
				// and prefix.
				if (!akceptujPlik(name))
					return false;
				dodajWpis(name, idWniosku);
				return true;
			}
		});
	}

	public abstract boolean akceptujPlik(String nazwaPliku);

	public abstract void dodajWpis(String nazwaPliku, String idWniosku);

	protected KlasaWniosku dajKlaseWniosku() {
		return klasa;
	}

	/**
	 * KATALOG_ROBOCZE scans the working directory, KATALOG_WYSLANE scans each entry inside the
	 * sent directory, and ROBOCZE_WYSLANE does both. KATALOG_IMPORT matches neither branch, so
	 * this method scans nothing for it.
	 */
	public void znajdzPliki(KlasaWniosku wniosek, int katalog) {
		klasa = wniosek;
		try {
			// ekstrakcja parametrow klasy
			String prefix = (String) wniosek.dajKlase()
					.getField("prefix").get(null);
			int liczbaCzlonow = ((Integer) wniosek.dajKlase()
					.getField("LICZBA_CZLONOW").get(null)).intValue();
			// sprawdzenie czy chodzi o katalog roboczy
			if (katalog == KATALOG_ROBOCZE
					|| katalog == ROBOCZE_WYSLANE) {
				this.znajdzPliki(PomocnikWniosku.dajKatalogRoboczy(), prefix, 
						liczbaCzlonow);
			}
			// sprawdzenie czy chodzi o katalog z wyslanymi
			if (katalog == KATALOG_WYSLANE
					|| katalog == ROBOCZE_WYSLANE) {
				File[] wyslane = PomocnikWniosku
						.dajKatalogWyslane().listFiles();
				for (int i = 0; i < wyslane.length; i++) {
					this.znajdzPliki(wyslane[i], prefix, liczbaCzlonow);
				}
			}
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("znajdzPliki()",
					LogBledow.TYP_BLAD, e);
		}
	}
	
	/**
	 * Przeszukuje tylko podkatalog katalogu wyslanych o nazwie okresu.
	 */
	public void znajdzPlikiWyslane(KlasaWniosku wniosek, String okres) {
		klasa = wniosek;
		try {
			// ekstrakcja parametrow klasy
			String prefix = (String) wniosek.dajKlase()
					.getField("prefix").get(null);
			int liczbaCzlonow = ((Integer) wniosek.dajKlase()
					.getField("LICZBA_CZLONOW").get(null)).intValue();

			File[] wyslane = PomocnikWniosku
					.dajKatalogWyslane().listFiles();
			for (int i = 0; i < wyslane.length; i++) {
				// Only the subdirectory whose absolute path equals the sent directory path, plus a
				// separator, plus okres is scanned; if none matches, nothing is reported.
				if (wyslane[i].getAbsolutePath().equals(
								PomocnikWniosku.dajKatalogWyslane().getAbsolutePath() + File.separator + okres))
					this.znajdzPliki(wyslane[i], prefix, liczbaCzlonow);
			}
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("znajdzPliki()",
					LogBledow.TYP_BLAD, e);
		}
	}

	public void znajdzPlikiImport(KlasaWniosku wniosek) {
		klasa = wniosek;
		try {
			// ekstrakcja parametrow klasy
			String prefix = (String) wniosek.dajKlase()
					.getField("prefix").get(null);
			// Import files share the same prefix but use their own token count.
			int liczbaCzlonow = ((Integer) wniosek.dajKlase()
					.getField("LICZBA_CZLONOW_IMPORT").get(null)).intValue();
			// szukanie plikow w katalogu IMPORT
			this.znajdzPliki(PomocnikWniosku.dajKatalogImport(),
					prefix, liczbaCzlonow);
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("znajdzPliki()",
					LogBledow.TYP_BLAD, e);
		}
	}
}
