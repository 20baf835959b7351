/*
 * Extends the main-request handling for annual settlement requests in three ways: the employer
 * parameter map gains the correction-card paths, new headers get the czyINFDR flag set to "T", and
 * positions 96-100 are derived from positions 82-84 and 92-95. Two paths use the same calculation,
 * PomocnikObliczenInfdr.oblicz. obliczeniaImportu reads the seven input amounts from an imported
 * DOM and writes the formatted results back. przypiszZdarzenia attaches one shared listener to the
 * matching text fields of the settlement page for live editing. The polaObliczen array ties both
 * paths together, and its order is the order of oblicz's arguments.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikObliczenInfdr;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaZdarzenInfdr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Wspólna część wniosków rocznych INFD-R (wersje typu 1 i 3) i INFU-R: karta pracodawcy
 * korekty, znacznik czyINFDR i rozliczenie roczne (poz. 82-100).
 */
public abstract class CLWniosekINFDRAbstrakcyjny extends CLWniosekGlownyAbstrakcyjny {

	/**
	 * Jak we wspólnej części, a do tego pola karty pracodawcy korekty (kartaPracodawcyK).
	 * Przesłania klasę i pole htParametry wspólnej części.
	 */
	public static class HtParametryHTML extends CLWniosekGlownyAbstrakcyjny.HtParametryHTML {
		{
			// Runs after the parent class's initializer, so the map holds every base entry plus
			// these correction-card paths, each mapped to the same employer parameter as its
			// main-card counterpart.
			put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrPfron", "nrWRejestrzePfron");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@regon", "regon");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@nip", "nip");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy", "skroconaNazwaPracodawcy");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy", "kodPocztowy");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc", "miejscowosc");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@ulica", "ulica");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu", "nrDomu");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu", "nrLokalu");
		}
	}

	/**
	 * Hides the parent's static field; dajParametryHTML is overridden below so that callers going
	 * through the base type still get this larger map.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	/**
	 * dodajParametry sets this to T in the header of each new document.
	 */
	public static final String xPathCzyINFDR = "/wniosek/pytanie/parametry/dokument/@czyINFDR";

	/** Poz. 82-84: kwoty uzyskane przez przedsiębiorcę (ogółem, ze środków PFRON, z budżetu). */
	public static final String xPathKwotaArt25 = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25";

	public static final String xPathKwotaArt25pfron = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25pfron";

	public static final String xPathKwotaArt25budzet = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskanePrzedsiebiorcy/@kwotaArt25budzet";

	/** Poz. 92-95: dane rozliczenia dofinansowania. */
	public static final String xPathKwotaNienalezniePobrana = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz80NienalezniePobrana";

	public static final String xPathMaksymalnaWielkoscPomocy = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@maksymalnaWielkoscPomocy";

	public static final String xPathSumaPodwyzszonychKosztow = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@sumaPodwyzszonychKosztow";

	public static final String xPathKwotaOgolKosztowPlac = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaOgolKosztowPlac";

	/** Poz. 96-100: wartości wyliczane (PomocnikObliczenInfdr). */
	public static final String xPathNadwyzkaPomocy = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@nadwyzkaPomocy";

	public static final String xPathKwotaKosztowDoZrek = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaKosztowDoZrek";

	public static final String xPathKwotaZPoz83DoZwrotu = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz83DoZwrotu";

	public static final String xPathKwotaZPoz84DoZwrotu = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaZPoz84DoZwrotu";

	public static final String xPathKwotaDofDoZwrotu = "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofinansowania/@kwotaDofDoZwrotu";

	/** Pola, których zmiana przelicza poz. 96-100. */
	private static final String[] polaObliczen = { xPathKwotaArt25, xPathKwotaArt25pfron, xPathKwotaArt25budzet,
			xPathKwotaNienalezniePobrana, xPathMaksymalnaWielkoscPomocy, xPathSumaPodwyzszonychKosztow,
			xPathKwotaOgolKosztowPlac };

	/** Strona formularza (INF-D-R) z rozliczeniem rocznym, czytana przez PomocnikObliczenInfdr. */
	private static final int STRONA_ROZLICZENIA = 2;

	/**
	 * Liczy poz. 96-100 importowanego dokumentu z poz. 82-84 i 92-95, tak jak formularz podczas
	 * edycji.
	 */
	public void obliczeniaImportu() {
		// Without a DOM nothing is computed or written.
		Document doc = dajWniosekDOM();
		if (doc == null) {
			return;
		}
		// w[i] follows the order of polaObliczen, and w[0] to w[6] are passed by position, so
		// reordering that array changes which amount feeds which argument of oblicz.
		double[] w = new double[polaObliczen.length];
		for (int i = 0; i < polaObliczen.length; i++) {
			w[i] = dajKwote(doc, polaObliczen[i]);
		}
		// Results come back under the keys INFDR_96 to INFDR_100 and are written through
		// utworzLubUstaw, whether or not the attributes already existed.
		Hashtable wynik = PomocnikObliczenInfdr.oblicz(w[0], w[1], w[2], w[3], w[4], w[5], w[6]);
		PomocnikWniosku.utworzLubUstaw(doc, xPathNadwyzkaPomocy, kwota(wynik.get("INFDR_96")));
		PomocnikWniosku.utworzLubUstaw(doc, xPathKwotaKosztowDoZrek, kwota(wynik.get("INFDR_97")));
		PomocnikWniosku.utworzLubUstaw(doc, xPathKwotaZPoz83DoZwrotu, kwota(wynik.get("INFDR_98")));
		PomocnikWniosku.utworzLubUstaw(doc, xPathKwotaZPoz84DoZwrotu, kwota(wynik.get("INFDR_99")));
		PomocnikWniosku.utworzLubUstaw(doc, xPathKwotaDofDoZwrotu, kwota(wynik.get("INFDR_100")));
	}

	/**
	 * Wynik obliczeń ("300,0") w zapisie kwoty z dwoma miejscami po przecinku ("300,00"), jak w
	 * polach formularza.
	 */
	private static String kwota(Object wynik) {
		// The result uses a decimal comma; it is switched to a dot so that Double.valueOf can
		// parse it before formatting.
		return PdFormat.formatujKwote(Double.valueOf(((String) wynik).replace(',', '.')));
	}

	/**
	 * Kwota z dokumentu ("1 234,56" lub "1234.56"); pole puste lub niepoprawne daje 0.
	 */
	private static double dajKwote(Document doc, String xPath) {
		// Example: "1 234,56" loses its space, becomes "1234.56" and returns 1234.56; "abc" fails
		// to parse and returns 0, so a bad amount counts as zero in the calculation instead of
		// stopping the import.
		String s = PomocnikDOM.dajWartosc(doc, xPath);
		if (s == null || "".equals(s.trim())) {
			return 0.0;
		}
		try {
			return Double.parseDouble(s.replaceAll("\\s", "").replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	/**
	 * Zmiana pól poz. 82-84 i 92-95 przelicza poz. 96-100 na stronie rozliczenia.
	 */
	public void przypiszZdarzenia() {
		// The settlement page is index 2 of the pages array; with no pages, or fewer than three,
		// no listeners are attached.
		if (DaneGlobalne.cc.strony == null || DaneGlobalne.cc.strony.length <= STRONA_ROZLICZENIA) {
			return;
		}
		// A single listener object serves all seven fields, so a change in any of them triggers
		// the same recalculation.
		final ObslugaZdarzenInfdr obsluga = new ObslugaZdarzenInfdr();
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				// Only text fields that also carry an XPath are considered; other controls on the
				// page are skipped.
				if (!(iw instanceof IWartoscPola) || !(iw instanceof PdTextField)) {
					return;
				}
				String xPath = ((IWartoscPola) iw).dajXpath();
				for (int i = 0; i < polaObliczen.length; i++) {
					if (polaObliczen[i].equals(xPath)) {
						((PdTextField) iw).getDocument().addDocumentListener(obsluga);
					}
				}
			}
		}, DaneGlobalne.cc.strony[STRONA_ROZLICZENIA]);
	}

	/**
	 * Overridden so that this class's hiding static map is returned instead of the parent's.
	 */
	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	protected void dodajParametry(HtParametry parametry) {
		// Added after the type id and version, which the parent's dajParametry puts in first.
		parametry.put(xPathCzyINFDR, "T");
	}
}
