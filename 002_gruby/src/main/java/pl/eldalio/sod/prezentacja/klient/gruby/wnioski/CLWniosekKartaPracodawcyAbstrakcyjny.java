package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Wspólna część załączników z kartą pracodawcy INF-D-Z (i wersji dziedziczących) oraz INF-U-Z:
 * ścieżki i parametry karty, zapis, walidacja, import i dane indeksowe. Typy i prefiksy zostają
 * w klasach załączników (statyczne); tu dostępne są przez dajZnaneTypyWniosku() i
 * dajPrefixNazwyPliku(). INF-U-Z nie dziedziczy po INF-D-Z, bo kod wysyłania i kopiowania
 * załączników rozróżnia je przez instanceof.
 */
public abstract class CLWniosekKartaPracodawcyAbstrakcyjny extends CLWniosekAbstrakcyjny {

	protected static final String K = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy";

	// Sciezki do pol przetwarzanych (istotnych)
	public static final String xPathNrPfron = K + "/daneEwidencyjne/@nrPfron";
	public static final String xPathRegon = K + "/daneEwidencyjne/@regon";
	public static final String xPathNip = K + "/daneEwidencyjne/@nip";
	public static final String xPathPelnaNazwaPracodawcy = K + "/daneEwidencyjne/@pelnaNazwaPracodawcy";
	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";

	protected static final String xPathIdTypu = "/wniosek/pytanie/parametry/dokument/@idTypu";
	protected static final String xPathWersjaTypu = "/wniosek/pytanie/parametry/dokument/@wersjaTypu";
	protected static final String xPathIdDokumentu = "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp";
	protected static final String xPathIdDokumentuNad = "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp";
	protected static final String xPathOkresNaglowka = "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy";
	protected static final String xPathDataWplywu = "/wniosek/pytanie/parametry/dokument/@dataWplywu";

	/**
	 * Pola karty pracodawcy wypełniane z danych pracodawcy; po wysłaniu załącznika
	 * dane pracodawcy są z nich aktualizowane.
	 */
	public static class HtParametryHTML extends Hashtable {
		{
			put(xPathNrPfron, "nrWRejestrzePfron");
			put(xPathRegon, "regon");
			put(xPathNip, "nip");
			put(K + "/daneEwidencyjne/@pkd", "pkd");
			put(xPathPelnaNazwaPracodawcy, "pelnaNazwaPracodawcy");
			put(K + "/daneEwidencyjne/@skroconaNazwaPracodawcy", "skroconaNazwaPracodawcy");
			put(K + "/adresPracodawcy/adres/@wojewodztwo", "wojewodztwo");
			put(K + "/adresPracodawcy/adres/@kodPocztowy", "kodPocztowy");
			put(K + "/adresPracodawcy/adres/@miejscowosc", "miejscowosc");
			put(K + "/adresPracodawcy/adres/@poczta", "poczta");
			put(K + "/adresPracodawcy/adres/@ulica", "ulica");
			put(K + "/adresPracodawcy/adres/@nrDomu", "nrDomu");
			put(K + "/adresPracodawcy/adres/@nrLokalu", "nrLokalu");
			put(K + "/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", "kodAdresu");
			put(K + "/adresPracodawcy/kontakt/@telefon", "telefon");
			put(K + "/adresPracodawcy/kontakt/@faks", "faks");
			put(K + "/adresPracodawcy/kontakt/@email", "email");
			put(K + "/adresKorespondencyjny/adres/@kodPocztowy", "kodPocztowyKoresp");
			put(K + "/adresKorespondencyjny/adres/@miejscowosc", "miejscowoscKoresp");
			put(K + "/adresKorespondencyjny/adres/@ulica", "ulicaKoresp");
			put(K + "/adresKorespondencyjny/adres/@nrDomu", "nrDomuKoresp");
			put(K + "/adresKorespondencyjny/adres/@nrLokalu", "nrLokaluKoresp");
			put(K + "/adresKorespondencyjny/kontakt/@telefon", "telefonKoresp");
			put(K + "/adresKorespondencyjny/kontakt/@faks", "faksKoresp");
			put(K + "/adresKorespondencyjny/kontakt/@email", "emailKoresp");
			put(K + "/dodInfPracodawcy/@formaPrawna", "formaPrawna");
			put(K + "/dodInfPracodawcy/@formaWlasnosci", "formaWlasnosci");
			put(K + "/dodInfPracodawcy/@wielkoscPracodawcy", "wielkoscPracodawcy");
			put(K + "/rachunekBankowy/@nrRachunku", "nrRachunku");
		}
	};

	public static final HtParametryHTML htParametry = new HtParametryHTML();

	/**
	 * Typy obsługiwane przez załącznik (indeks 0 to typ zapisywany w dokumencie).
	 */
	protected abstract int[] dajZnaneTypyWniosku();

	/**
	 * Prefiks nazwy pliku załącznika.
	 */
	protected abstract String dajPrefixNazwyPliku();

	private HtParametry parametry = null;

	public HtParametry dajParametry() {
		if (parametry == null) {
			parametry = new HtParametry() {
				protected void inicjalizacja() {
					put(xPathIdTypu, String.valueOf(dajZnaneTypyWniosku()[0]));
				}
			};
		}
		return parametry;
	}

	public String podajNazwePliku(Document wniosek) {
		String idDok = PomocnikDOM.dajWartosc(wniosek, xPathIdDokumentu);
		if (idDok != null)
			return dajPrefixNazwyPliku() + "_" + idDok + "_.xml";
		return null;
	}

	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	public String dajOkresSprawozdawczy() {
		return xPathOkresSprawozdawczy;
	}

	public void poZachowaniu() {
		Document doc = dajWniosekDOM();
		PomocnikDOM.ustawIdJezeliPotrzeba(doc);
		zapiszWniosek(false, false);
		poWyslaniu(doc);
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
				if (iww.dajXpath() == null)
					return;
				dane.put(iww.dajXpath(), iww.dajWartosc() == null ? "" : iww.dajWartosc());
				kontrolki.put(iww.dajXpath(), iw);
			}
		}, strona);
		return new DaneWniosku(dane, kontrolki);
	}

	/**
	 * Reguły: numer PFRON zgodny z danymi pracodawcy, poprawny NIP (i REGON, gdzie
	 * sprawdza go walidujRegon), data wypełnienia
	 * nie wcześniejsza niż miesiąc po okresie sprawozdawczym.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (daneW == null || bledy == null)
			return;
		Hashtable kontrolki = daneW.dajKontrolki();
		ArrayList walidacja = new ArrayList();
		IWartoscPola nrPfron = (IWartoscPola) kontrolki.get(xPathNrPfron);
		IWartoscPola nip = (IWartoscPola) kontrolki.get(xPathNip);
		IWartoscPola regon = (IWartoscPola) kontrolki.get(xPathRegon);
		IWartoscPola okresSpr = (IWartoscPola) kontrolki.get(xPathOkresSprawozdawczy);
		IWartoscPola dataWyp = (IWartoscPola) kontrolki.get(xPathDataWypelnienia);
		if (!sprawdzNull(bledy, new Object[] {nrPfron, nip, regon, okresSpr}))
			return;
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron.dajWartosc())) {
			bledy.add("Nr PFRON w załączniku nie zgadza się z danymi pracodawcy");
			walidacja.add(nrPfron);
		}
		if (!"".equals(nip.dajWartosc()) && !PomocnikWalidacji.walidujSumeKontrolnaNIP(nip.dajWartosc())) {
			bledy.add(((IWalidacja) nip).ustawBlad());
		}
		walidujRegon(regon, bledy);
		if (dataWyp != null && !sprawdzOkres(dataWyp.dajWartosc(), okresSpr.dajWartosc())) {
			bledy.add("Błędna data wypełnienia informacji lub okres sprawozdawczy");
			walidacja.add(dataWyp);
		}
		ustawBledy(walidacja);
	}

	/**
	 * Sprawdzenie REGON-u w walidacji formularza; domyślnie brak.
	 */
	protected void walidujRegon(IWartoscPola regon, ArrayList bledy) {
	}

	public void walidacja(IPozyskiwaczDanych i) {
		if (i == null)
			return;
		i.pobierzDane();
		i.walidacja();
	}

	public void przypiszZdarzenia() {
	}

	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, xPathIdDokumentu);
			int typ = Integer.parseInt((String) dajParametry().get(xPathIdTypu));
			String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
			String nazwa = PomocnikDOM.dajWartosc(doc, xPathPelnaNazwaPracodawcy);
			String nip = PomocnikDOM.dajWartosc(doc, xPathNip);
			String dataWyslania = PomocnikDOM.dajWartosc(doc, xPathDataWplywu);
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, xPathIdDokumentuNad);
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathWersjaTypu));
			// jeden załącznik na wniosek - numer zawsze 1
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, null, 1, dataWyslania,
					idDokumentuNad, wersja, nazwa, nip, null, null);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		Hashtable dane = new Hashtable();
		String[] daneDoWalidacji = {xPathWersjaTypu, xPathIdTypu, xPathOkresNaglowka,
				xPathRodzajInformacji, xPathNrPfron, xPathRegon, xPathNip,
				xPathOkresSprawozdawczy, xPathDataWypelnienia};
		for (int i = 0; i < daneDoWalidacji.length; i++)
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM, daneDoWalidacji[i], ""));
		return new DaneWniosku(dane, new Hashtable(), false);
	}

	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		ustawDOM(doc);
		return pobierzDaneDoWalidacjiImport();
	}

	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		ArrayList bledy = new ArrayList();
		if (daneW == null)
			return bledy;
		Hashtable dane = daneW.dajDane();
		try {
			int wersja = PomocnikWniosku.dajNumerWersji(Integer.parseInt((String) dane.get(xPathIdTypu)),
					(String) dane.get(xPathRodzajInformacji), (String) dane.get(xPathOkresSprawozdawczy));
			if (Integer.parseInt((String) dane.get(xPathWersjaTypu)) != wersja)
				bledy.add("Nieprawidłowa wersja dokumentu lub okres sprawozdawczy\n");
		} catch (NumberFormatException e) {
			bledy.add("Nieprawidłowy typ lub wersja dokumentu\n");
		}
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(dane.get(xPathNrPfron)))
			bledy.add("Numer PFRON w importowanym pliku nie zgadza się z danymi pracodawcy\n");
		if (!DaneGlobalne.parametryPrac.dajParametr("regon").equals(dane.get(xPathRegon)))
			bledy.add("REGON w importowanym pliku nie zgadza się z danymi pracodawcy\n");
		if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(dane.get(xPathNip)))
			bledy.add("NIP w importowanym pliku nie zgadza się z danymi pracodawcy\n");
		if (!sprawdzOkres((String) dane.get(xPathDataWypelnienia), (String) dane.get(xPathOkresSprawozdawczy)))
			bledy.add("Błędna data wypełnienia informacji lub okres sprawozdawczy\n");
		return bledy;
	}

	/**
	 * Sprawdza czy podany typ jest implementowany w klasie. Jeżeli tak to zwraca prefiks pliku
	 * wniosku, jeżeli nie, zwraca null.
	 */
	public String dajPrefixJezeliToTenTyp(int typ) {
		int[] znaneTypy = dajZnaneTypyWniosku();
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ)
				return dajPrefixNazwyPliku();
		}
		return null;
	}
}
