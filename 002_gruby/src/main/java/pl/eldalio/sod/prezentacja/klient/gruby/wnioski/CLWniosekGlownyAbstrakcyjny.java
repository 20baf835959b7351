/*
 * Holds the XPath constants for the header and employer card shared by the main request types,
 * together with the default handling built on them. The header parameters of a new document are
 * built once per request object from the subclass's known types and type version, plus whatever
 * dodajParametry adds. After a save, poZachowaniu rewrites header attributes and can switch the
 * type to the correction type. Import runs through pobierzDaneDoWalidacjiImport, which reads four
 * identifying attributes, and walidowanieWnioskuImport, which checks two of them against the
 * employer's parameters in DaneGlobalne. Subclasses that need more form paths hide both the nested
 * map class and the static field, and override dajParametryHTML.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Wspólna część wniosków głównych INF-D, WN-D (wersje typu 1-4), WN-U, INFD-R i INFU-R: ścieżki
 * nagłówka i karty pracodawcy oraz obsługa nagłówka, importu i danych indeksowych. Typy, wersja typu i prefiks
 * zostają w klasach wniosków (statyczne); tu dostępne są przez dajZnaneTypyWniosku(),
 * dajWersjeTypu() i dajPrefix(). Wersje nie dziedziczą po sobie, bo kod wysyłania, importu
 * i podpisu rozróżnia je przez instanceof.
 */
public abstract class CLWniosekGlownyAbstrakcyjny extends CLWniosekAbstrakcyjny {

	public static final int LICZBA_CZLONOW = 3;

	public static final int LICZBA_CZLONOW_IMPORT = 2;

	/**
	 * Odwzorowanie ścieżek XPath formularza na nazwy parametrów pracodawcy (danePracodawcy.xml),
	 * którymi wypełniane są pola przy tworzeniu wniosku.
	 */
	public static class HtParametryHTML extends Hashtable {
		{
			// Instance initializer: it runs on every construction, so each HtParametryHTML,
			// subclasses included, starts with these entries. The keys are compile-time String
			// constants declared further down, which is why they can be used before their
			// declarations.
			put(xPathNrPfron, "nrWRejestrzePfron");
			put(xPathPelnaNazwaPracodawcy, "pelnaNazwaPracodawcy");
			put(xPathSkroconaNazwaPracodawcy, "skroconaNazwaPracodawcy");
			put(xPathImie, "imie");
			put(xPathNazwisko, "nazwisko");
			put(xPathRegon, "regon");
			put(xPathNip, "nip");
			put(xPathPesel, "pesel");
			put(xPathPkd, "pkd");
			put(xPathFormaPrawna, "formaPrawnaPrzedsiebiorcy");
			put(xPathWielkoscPracodawcy, "wielkoscPracodawcy");
			put(xPathKodAdresuPrzedsiebiorcy, "kodAdresu");
			put(xPathNrRachunku, "nrRachunku");
			put(xPathWojewodztwo, "wojewodztwo");
			put(xPathKodPocztowy, "kodPocztowy");
			put(xPathPoczta, "poczta");
			put(xPathMiejscowosc, "miejscowosc");
			put(xPathGmina, "gmina");
			put(xPathUlica, "ulica");
			put(xPathNrDomu, "nrDomu");
			put(xPathNrLokalu, "nrLokalu");
			put(xPathTelefon, "telefon");
			put(xPathFaks, "faks");
			put(xPathEmail, "email");
			put(xPathAdresJak, "adresJak");
			put(xPathKorespKodPocztowy, "kodPocztowyKoresp");
			put(xPathKorespPoczta, "pocztaKoresp");
			put(xPathKorespMiejscowosc, "miejscowoscKoresp");
			put(xPathKorespGmina, "gminaKoresp");
			put(xPathKorespUlica, "ulicaKoresp");
			put(xPathKorespNrDomu, "nrDomuKoresp");
			put(xPathKorespNrLokalu, "nrLokaluKoresp");
			put(xPathKorespTelefon, "telefonKoresp");
			put(xPathKorespFaks, "faksKoresp");
			put(xPathKorespEmail, "emailKoresp");
		}
	}

	/**
	 * Header attribute that holds the type id; poZachowaniu can overwrite it with the correction
	 * type, and dajDaneIndeksowe parses it as an int.
	 */
	public static final String xPathIdTypu = "/wniosek/pytanie/parametry/dokument/@idTypu";

	public static final String xPathWersjaTypu = "/wniosek/pytanie/parametry/dokument/@wersjaTypu";

	public static final String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";

	/**
	 * poZachowaniu copies this value to the header's okresSprawozdawczy attribute.
	 * dajOkresSprawozdawczy returns this path, not the value it points to.
	 */
	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";


	/**
	 * The value "K" in this attribute makes poZachowaniu switch the document to the correction
	 * type.
	 */
	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";

	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";

	public static final String xPathImieNazwiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";

	public static final String xPathPelnaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy";

	public static final String xPathSkroconaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy";

	public static final String xPathImie = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie";

	public static final String xPathNazwisko = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko";

	public static final String xPathRegon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon";

	public static final String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";

	public static final String xPathPesel = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel";

	public static final String xPathPkd = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";

	public static final String xPathFormaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna";

	public static final String xPathWielkoscPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";

	public static final String xPathKodAdresuPrzedsiebiorcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";

	public static final String xPathNrRachunku = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku";

	public static final String xPathWojewodztwo = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@wojewodztwo";

	public static final String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";

	public static final String xPathPoczta = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta";

	public static final String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";

	public static final String xPathGmina = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@gmina";

	public static final String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";

	public static final String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";

	public static final String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";

	public static final String xPathTelefon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon";

	public static final String xPathFaks = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks";

	public static final String xPathEmail = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email";

	public static final String xPathAdresJak = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak";

	public static final String xPathKorespKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy";

	public static final String xPathKorespPoczta = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta";

	public static final String xPathKorespMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc";

	public static final String xPathKorespGmina = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina";

	public static final String xPathKorespUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica";

	public static final String xPathKorespNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu";

	public static final String xPathKorespNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu";

	public static final String xPathKorespTelefon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon";

	public static final String xPathKorespFaks = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks";

	public static final String xPathKorespEmail = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email";

	/**
	 * Built once, when the class is loaded. Every subclass that does not hide it gets this same
	 * instance from dajParametryHTML, so an entry added to it is seen by all of them.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	/**
	 * Typy wniosku: indeks 0 to typ wniosku, indeks 1 typ korekty.
	 */
	protected abstract int[] dajZnaneTypyWniosku();

	/**
	 * Written into new headers by dajParametry and compared against the requested version in the
	 * two-argument dajPrefixJezeliToTenTyp.
	 */
	protected abstract int dajWersjeTypu();

	/**
	 * Created lazily by dajParametry and then kept for the life of this request object.
	 */
	private HtParametry parametry = null;

	public HtParametry dajParametry() {
		if (null == parametry) {
			// inicjalizacja puts in the main type (index 0 of the known types, never the
			// correction type) and the type version. It then lets dodajParametry add subclass
			// entries to the same map.
			parametry = new HtParametry() {
				protected void inicjalizacja() {
					put(xPathIdTypu, String.valueOf(dajZnaneTypyWniosku()[0]));
					put(xPathWersjaTypu, String.valueOf(dajWersjeTypu()));
					dodajParametry(this);
				}
			};
		}
		return parametry;
	}

	/**
	 * Dodatkowe parametry nagłówka nowego wniosku (poza typem i wersją typu).
	 */
	protected void dodajParametry(HtParametry parametry) {
	}

	/**
	 * Przedrostek nazwy pliku wniosku.
	 */
	protected String dajPrefixNazwyPliku() {
		// Defaults to the template name prefix; a subclass overrides this to give files a
		// different prefix.
		return dajPrefix();
	}

	/**
	 * Pobiera nazwę pliku do zapisu, na podstawie identyfikatora dokumentu.
	 */
	public String podajNazwePliku(Document wniosek) {
		// The temporary document id is the only part of the name that varies: with prefix P and id
		// 123 the name is P_123_.xml. When the attribute is absent, null is returned and no name
		// is proposed.
		String idDokumentu = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (null != idDokumentu) {
			return dajPrefixNazwyPliku() + "_" + idDokumentu + "_.xml";
		}
		return null;
	}

	public String podajNazweSzablonu() {
		return dajPrefix();
	}

	/**
	 * Uaktualnia nagłówek dokumentu po zachowaniu: okres sprawozdawczy, sposób wymiany i typ
	 * korekty.
	 */
	public void poZachowaniu() {
		// Without a DOM there is nothing to update, so the save leaves the header as it was.
		Document doc = dajWniosekDOM();
		if (null == doc) {
			return;
		}
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
				PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy));
		// Every save that has a DOM sets the exchange mode to E, whatever it held before.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany", "E");
		String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		String rodzaj = PomocnikDOM.dajWartosc(doc, xPathRodzajInformacji);
		// Either condition selects the correction type (index 1): a non-empty main document id, or
		// rodzajInformacji equal to K. For example, id "" with rodzaj "K" switches the type, while
		// id null with any other rodzaj leaves it unchanged.
		if ((id != null && !"".equals(id)) || "K".equals(rodzaj)) {
			PomocnikDOM.ustawWartosc(doc, xPathIdTypu, String.valueOf(dajZnaneTypyWniosku()[1]));
		}
	}

	/**
	 * Returns this class's static map; a subclass with its own map must override this method,
	 * because static fields are hidden, not overridden.
	 */
	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	/**
	 * Returns the XPath of the reporting period, which callers then resolve against a document.
	 */
	public String dajOkresSprawozdawczy() {
		return xPathOkresSprawozdawczy;
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		// Runs the Document version on the current request's DOM.
		return pobierzDaneDoWalidacjiImport(wniosekDOM);
	}

	/**
	 * Dane identyfikacyjne importowanego dokumentu; brakujący atrybut to "".
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		Hashtable dane = new Hashtable();
		// Only these four identifying attributes are collected; walidowanieWnioskuImport later
		// compares the PFRON number and NIP, but not REGON or the period.
		String[] pola = new String[] { xPathNrPfron, xPathNip, xPathRegon, xPathOkresSprawozdawczy };
		for (int i = 0; i < pola.length; i++) {
			dane.put(pola[i], PomocnikDOM.dajString(doc, pola[i], ""));
		}
		return new DaneWniosku(dane, DaneWniosku.DANE);
	}

	/**
	 * Dane identyfikacyjne z importowanego pliku muszą się zgadzać z danymi pracodawcy.
	 */
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		// Returns an empty list when both values match; each mismatch adds one message, PFRON
		// number first and NIP second. The employer's parameter is the receiver of equals, so an
		// imported value missing from the map counts as a mismatch.
		ArrayList bledy = new ArrayList();
		Hashtable dane = daneW.dajDane();
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(dane.get(xPathNrPfron))) {
			bledy.add("Numer PFRON w importowanym pliku nie zgadza się z danymi pracodawcy\n");
		}
		if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(dane.get(xPathNip))) {
			bledy.add("NIP w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
		}
		return bledy;
	}

	/**
	 * Fills the data map of dw in place, not a copy, or a new map when dw or its maps are null.
	 * Only controls that are both IWartoscPola and IWalidacja are taken, keyed by XPath, and the
	 * value stored is the control object itself. The control map is passed through unchanged.
	 */
	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {
		Hashtable htDane = null;
		Hashtable htKontrolki = null;
		if (null != dw) {
			htDane = dw.dajDane();
			htKontrolki = dw.dajKontrolki();
		}
		if (null == htDane) {
			htDane = new Hashtable();
		}
		if (null == htKontrolki) {
			htKontrolki = new Hashtable();
		}
		final Hashtable dane = htDane;
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola) || !(iw instanceof IWalidacja)) {
					return;
				}
				IWartoscPola iww = (IWartoscPola) iw;
				dane.put(iww.dajXpath(), iw);
			}
		}, strona);
		return new DaneWniosku(dane, htKontrolki);
	}

	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (null == daneW || null == bledy) {
			return;
		}
	}

	/**
	 * Does nothing for null; otherwise it makes the given object fetch its data first and then
	 * validate it.
	 */
	public void walidacja(IPozyskiwaczDanych i) {
		if (null == i) {
			return;
		}
		i.pobierzDane();
		i.walidacja();
	}

	/**
	 * The shared part attaches no field events; the annual request subclass overrides this to hang
	 * listeners on its calculation fields.
	 */
	public void przypiszZdarzenia() {
	}

	/**
	 * Reads the index data straight from the header and content attributes of the current DOM.
	 * Type and version are parsed as ints, and any failure, such as a non-numeric type, is
	 * rethrown wrapped in a plain Exception.
	 */
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			int typ = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathIdTypu));
			String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
			String pesel = PomocnikDOM.dajWartosc(doc, xPathPesel);
			String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathWersjaTypu));
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, 0, dataWyslania, idDokumentuNad,
					wersja, null, null, null, null);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Matches the main or the correction type regardless of version; for example, with known types
	 * {5, 6}, typ 6 returns the prefix and typ 7 returns null.
	 */
	public String dajPrefixJezeliToTenTyp(int typ) {
		int[] znaneTypy = dajZnaneTypyWniosku();
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ) {
				return dajPrefix();
			}
		}
		return null;
	}

	/**
	 * Rozpoznaje typ wniosku razem z wersją typu.
	 */
	public String dajPrefixJezeliToTenTyp(int typ, int wersja) {
		// Works like the one-argument form, but the version must also equal dajWersjeTypu(). With
		// known types {5, 6} and type version 3, the pair (6, 3) returns the prefix and (6, 2)
		// returns null, so request classes that share type ids but differ in version are told
		// apart.
		int[] znaneTypy = dajZnaneTypyWniosku();
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ && wersja == dajWersjeTypu()) {
				return dajPrefix();
			}
		}
		return null;
	}
}
