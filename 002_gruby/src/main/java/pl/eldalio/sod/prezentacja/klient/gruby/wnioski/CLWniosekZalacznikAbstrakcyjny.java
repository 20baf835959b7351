package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowWnU;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Wspólna część załączników INF-D-P (i wersji dziedziczących), INF-U-P, INF-U-A oraz załączników
 * z kartą pracodawcy (CLWniosekKartaPracodawcyAbstrakcyjny): ścieżki nagłówka dokumentu,
 * parametry, nazwa pliku, zapis (nagłówek, numer kolejny), pobranie danych ze strony, powrót do
 * listy załączników i sprawdzenie wersji przy imporcie. Typy i prefiksy zostają w klasach załączników (statyczne); tu dostępne są
 * przez dajZnaneTypyWniosku() i dajPrefixNazwyPliku(). Załączniki nie dziedziczą po sobie
 * nawzajem, bo kod wysyłania i kopiowania załączników rozróżnia je przez instanceof.
 */
public abstract class CLWniosekZalacznikAbstrakcyjny extends CLWniosekAbstrakcyjny {

	protected static final String xPathIdTypu = "/wniosek/pytanie/parametry/dokument/@idTypu";
	protected static final String xPathWersjaTypu = "/wniosek/pytanie/parametry/dokument/@wersjaTypu";
	protected static final String xPathIdDokumentu = "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp";
	protected static final String xPathIdDokumentuNad = "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp";
	protected static final String xPathOkresNaglowka = "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy";
	protected static final String xPathDataWplywu = "/wniosek/pytanie/parametry/dokument/@dataWplywu";

	/**
	 * Typy obsługiwane przez załącznik (indeks 0 to typ zapisywany w dokumencie).
	 */
	protected abstract int[] dajZnaneTypyWniosku();

	/**
	 * Prefiks nazwy pliku załącznika.
	 */
	protected abstract String dajPrefixNazwyPliku();

	/**
	 * Created lazily, once per instance.
	 */
	private HtParametry parametry = null;

	public HtParametry dajParametry() {
		if (parametry == null) {
			parametry = new HtParametry() {
				protected void inicjalizacja() {
					// Element 0 of dajZnaneTypyWniosku() must exist; an empty array throws
					// ArrayIndexOutOfBoundsException here, in ustawNaglowek and in
					// ustawNumerKolejnyJezeliPusty.
					put(xPathIdTypu, String.valueOf(dajZnaneTypyWniosku()[0]));
				}
			};
		}
		return parametry;
	}

	public String podajNazwePliku(Document wniosek) {
		String idDok = PomocnikDOM.dajWartosc(wniosek, xPathIdDokumentu);
		// For example, prefix "P" and id "123" give "P_123_.xml". Without an id the result is
		// null.
		if (idDok != null)
			return dajPrefixNazwyPliku() + "_" + idDok + "_.xml";
		return null;
	}

	/**
	 * Typ i numer wersji wniosku nadrzędnego według indeksu; {0, 0} gdy go nie ma.
	 */
	protected static int[] dajTypIWersjeNadrzednego(final String idDokumentuNad) {
		// Stays {0, 0} when the id is null or no index entry matches.
		final int[] wynik = new int[2];
		if (idDokumentuNad == null)
			return wynik;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			public boolean znajdzPlik(DaneIndeksowe di) {
				if (idDokumentuNad.equals(di.dajIdDokumentu())) {
					wynik[0] = di.dajTyp();
					wynik[1] = di.dajWersjeWniosku();
					// Returns false on the first match. dajKolejnyNumer instead returns true
					// throughout because it needs every entry.
					return false;
				}
				return true;
			}
		});
		return wynik;
	}

	/**
	 * Okres sprawozdawczy wniosku nadrzędnego według indeksu; null gdy go nie ma.
	 */
	protected static String dajOkresNadrzednego(final String idDokumentuNad) {
		final String[] okres = new String[1];
		// A null or empty id returns null without searching the index.
		if (idDokumentuNad == null || "".equals(idDokumentuNad))
			return null;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			public boolean znajdzPlik(DaneIndeksowe di) {
				if (idDokumentuNad.equals(di.dajIdDokumentu())) {
					okres[0] = di.dajOkresSpr();
					return false;
				}
				return true;
			}
		});
		return okres[0];
	}

	/**
	 * Czy po zapisie przechodzić do listy załączników wniosku INF-D / WN-D (a nie WN-U).
	 */
	protected boolean czyListaZalacznikowInfD() {
		return false;
	}

	/**
	 * Po zapisie przechodzi do listy załączników wniosku nadrzędnego; listę INF-D / WN-D odświeża
	 * od razu, jak powrót do niej przez "Anuluj" (ObslugaZdarzen.ustawPoprzedniEkran).
	 */
	public void poWyslaniu(Document wniosek) {
		final String idDokumentuNad = PomocnikDOM.dajWartosc(wniosek, xPathIdDokumentuNad);
		// The parent's type and version are looked up before the current form is removed.
		int[] typIWersja = dajTypIWersjeNadrzednego(idDokumentuNad);

		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.cc.usunPanelBoczny();

		IParametry parametryListy = new IParametry() {
			public Object dajParametry() {
				return idDokumentuNad;
			}
		};
		if (czyListaZalacznikowInfD()) {
			// The constructor takes the version first and the type second: typIWersja[1] is the
			// version and typIWersja[0] the type.
			KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(typIWersja[1], typIWersja[0]);
			lista.ustawParametryWejsciowe(parametryListy);
			DaneGlobalne.cc.dodaj(lista);
			lista.znajdzWnioski(-1);
		} else {
			KgDokWidokListaZalacznikowWnU lista = new KgDokWidokListaZalacznikowWnU(typIWersja[1]);
			lista.ustawParametryWejsciowe(parametryListy);
			DaneGlobalne.cc.dodaj(lista);
		}
		// Runs after the list has been added, for both list kinds.
		DaneGlobalne.eh.inicjalizacjaKlasy();
	}

	/**
	 * Ustawia w nagłówku dokumentu typ, wersję typu i okres sprawozdawczy.
	 */
	protected void ustawNaglowek(Document doc, int wersja, String okres) {
		PomocnikDOM.ustawWartosc(doc, xPathIdTypu, String.valueOf(dajZnaneTypyWniosku()[0]));
		PomocnikDOM.ustawWartosc(doc, xPathWersjaTypu, String.valueOf(wersja));
		PomocnikDOM.ustawWartosc(doc, xPathOkresNaglowka, okres);
	}

	/**
	 * Wersja typu według okresu sprawozdawczego i rodzaju informacji (korekta - "K").
	 */
	protected int dajWersjeWedlugOkresu(String rodzajInformacji, String okres) {
		// Any value other than "K", null included, is treated as "Z".
		String rodzaj = "K".equals(rodzajInformacji) ? "K" : "Z";
		return PomocnikWniosku.dajNumerWersji(dajZnaneTypyWniosku()[0], rodzaj, okres);
	}

	/**
	 * Dla nowego załącznika (pusty numer) ustawia kolejny numer załącznika wniosku nadrzędnego.
	 */
	protected void ustawNumerKolejnyJezeliPusty(Document doc, String xPathNumerKolejny) {
		String nr = PomocnikDOM.dajWartosc(doc, xPathNumerKolejny);
		// A blank or whitespace number counts as empty. An existing number is kept, so saving the
		// same attachment again does not renumber it.
		if (nr == null || "".equals(nr.trim())) {
			PomocnikDOM.ustawWartosc(doc, xPathNumerKolejny, String.valueOf(
					dajKolejnyNumer(PomocnikDOM.dajWartosc(doc, xPathIdDokumentuNad), dajZnaneTypyWniosku())));
		}
	}

	/**
	 * Kolejny wolny numer załącznika podanych typów wniosku nadrzędnego (największy numer + 1).
	 */
	protected static int dajKolejnyNumer(final String idDokumentuNad, final int[] typy) {
		final int[] max = new int[1];
		// With no parent id the index is not searched and numbering starts at 1.
		if (idDokumentuNad == null)
			return 1;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			public boolean znajdzPlik(DaneIndeksowe di) {
				// Only entries that share this parent and have one of the given types count. Gaps
				// are not filled: numbers 1, 2 and 5 give 6.
				if (czyZnanyTyp(typy, di.dajTyp()) && idDokumentuNad.equals(di.dajIdDokumentuNad())
						&& di.dajNrZalacznika() > max[0])
					max[0] = di.dajNrZalacznika();
				return true;
			}
		});
		// With no matching entries max stays 0, so the result is 1.
		return max[0] + 1;
	}

	private static boolean czyZnanyTyp(int[] typy, int typ) {
		for (int i = 0; i < typy.length; i++) {
			if (typy[i] == typ)
				return true;
		}
		return false;
	}

	/**
	 * Zapis: nadanie identyfikatora, zapis pliku i indeksu, a potem powrót do listy załączników
	 * (bieżący ekran zdejmowany ze stosu).
	 */
	public void poZachowaniu() {
		Document doc = dajWniosekDOM();
		// The id must be set before saving, because podajNazwePliku returns null for a document
		// without one.
		PomocnikDOM.ustawIdJezeliPotrzeba(doc);
		zapiszWniosek(false, false);
		poWyslaniu(doc);
		// Popped only after the list screen has been added; an empty stack is left untouched.
		if (!DaneGlobalne.stos.isEmpty())
			DaneGlobalne.stos.pop();
	}

	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {
		Hashtable htDane = null;
		Hashtable htKontrolki = null;
		if (dw != null) {
			htDane = dw.dajDane();
			htKontrolki = dw.dajKontrolki();
		}
		if (htDane == null)
			htDane = new Hashtable();
		if (htKontrolki == null)
			htKontrolki = new Hashtable();
		final Hashtable dane = htDane;
		final Hashtable kontrolki = htKontrolki;
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iww = (IWartoscPola) iw;
				// Hashtable rejects null keys and values, so controls without a path are skipped
				// and a null value is stored as "".
				if (iww.dajXpath() == null)
					return;
				// wartości (dla dodatkowej walidacji przy zapisie) oraz kontrolki
				dane.put(iww.dajXpath(), iww.dajWartosc() == null ? "" : iww.dajWartosc());
				kontrolki.put(iww.dajXpath(), iw);
			}
		}, strona);
		return new DaneWniosku(dane, kontrolki);
	}

	public void walidacja(IPozyskiwaczDanych i) {
		if (i == null)
			return;
		i.pobierzDane();
		i.walidacja();
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		// The DOM must be set first; the no-argument variant reads from it.
		ustawDOM(doc);
		return pobierzDaneDoWalidacjiImport();
	}

	/**
	 * Import: wersja typu zgodna z okresem sprawozdawczym i rodzajem informacji oraz numer PFRON
	 * zgodny z danymi pracodawcy; opis dopisywany jest do komunikatów o wersji.
	 */
	protected void sprawdzWersjeINrPfronImportu(Hashtable dane, ArrayList bledy, String xPathRodzajInformacji,
			String xPathOkresSprawozdawczy, String xPathNrPfron, String opis) {
		try {
			// A missing or non-numeric type or version makes Integer.parseInt throw
			// NumberFormatException, which is reported as a type/version error.
			int wersja = PomocnikWniosku.dajNumerWersji(Integer.parseInt((String) dane.get(xPathIdTypu)),
					(String) dane.get(xPathRodzajInformacji), (String) dane.get(xPathOkresSprawozdawczy));
			if (Integer.parseInt((String) dane.get(xPathWersjaTypu)) != wersja)
				bledy.add("Nieprawidłowa wersja dokumentu" + opis + " lub okres sprawozdawczy\n");
		} catch (NumberFormatException e) {
			bledy.add("Nieprawidłowy typ lub wersja dokumentu" + opis + "\n");
		}
		// Runs whatever the version check found, so both errors can appear for one file.
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(dane.get(xPathNrPfron)))
			bledy.add("Numer PFRON w importowanym pliku nie zgadza się z danymi pracodawcy\n");
	}

	/**
	 * Sprawdza czy podany typ jest implementowany w klasie. Jeżeli tak to zwraca prefiks wniosku,
	 * jeżeli nie, zwraca null.
	 */
	public String dajPrefixJezeliToTenTyp(int typ) {
		int[] znaneTypy = dajZnaneTypyWniosku();
		for (int i = 0; i < znaneTypy.length; i++) {
			// Every known type matches, not only the one at index 0.
			if (znaneTypy[i] == typ)
				return dajPrefix();
		}
		return null;
	}
}
