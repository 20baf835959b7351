/*
 * Shared base for attachments that carry an employer card. It maps card XPaths to employer
 * parameter names, and checks both the filled-in form and an imported file against the stored
 * employer data. It also builds the index record saved with the document. Form validation reads
 * controls from DaneWniosku.dajKontrolki(). Import validation reads plain strings that
 * pobierzDaneDoWalidacjiImport() copies from wniosekDOM, so that method must run on the loaded
 * document first. Subclasses supply the known types and the file prefix, and can add a REGON check
 * by overriding walidujRegon.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Wspólna część załączników z kartą pracodawcy INF-D-Z (i wersji dziedziczących) oraz INF-U-Z:
 * ścieżki i parametry karty, walidacja, import i dane indeksowe (zapis i nagłówek dokumentu
 * w CLWniosekZalacznikAbstrakcyjny). INF-U-Z nie dziedziczy po INF-D-Z, bo kod wysyłania
 * i kopiowania załączników rozróżnia je przez instanceof.
 */
public abstract class CLWniosekKartaPracodawcyAbstrakcyjny extends CLWniosekZalacznikAbstrakcyjny {

	/**
	 * Common prefix of every card path; the paths below that start with K all point inside the
	 * kartaPracodawcy element.
	 */
	protected static final String K = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy";

	// Sciezki do pol przetwarzanych (istotnych)
	public static final String xPathNrPfron = K + "/daneEwidencyjne/@nrPfron";
	public static final String xPathRegon = K + "/daneEwidencyjne/@regon";
	public static final String xPathNip = K + "/daneEwidencyjne/@nip";
	public static final String xPathPelnaNazwaPracodawcy = K + "/daneEwidencyjne/@pelnaNazwaPracodawcy";
	/**
	 * These daneInformacji paths lie outside the card, so they are written in full instead of
	 * being built from K.
	 */
	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";

	/**
	 * Pola karty pracodawcy wypełniane z danych pracodawcy; po wysłaniu załącznika
	 * dane pracodawcy są z nich aktualizowane.
	 */
	public static class HtParametryHTML extends Hashtable {
		{
			// The instance initializer fills the table on construction: each key is a card XPath
			// and each value is the name of an employer parameter, the same kind of name passed to
			// DaneGlobalne.parametryPrac.dajParametr.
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
			put(K + "/dodInfPracodawcy/@typPracodawcy", "typPracodawcy");
			put(K + "/dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy", "formaPrawnaPrzedsiebiorcy");
			put(K + "/statusZakladu/@podstUzyskStatusu", "podstawaUzyskaniaLubUtratyStatusu");
			put(K + "/statusZakladu/@rodzajDecyzji", "rodzajDecyzji");
			put(K + "/statusZakladu/@dataWydaniaDecyzji", "dataWydaniaDecyzji");
			put(K + "/statusZakladu/@znakDecyzji", "znakDecyzji");
			put(K + "/statusZakladu/@dataUzyskStatusu", "dataUzyskaniaLubUtratyStatusu");
			put(K + "/organRejestrowy/@pelnaNazwa", "pelnaNazwaOrganuRejestrowego");
			put(K + "/organRejestrowy/@nazwaRejestru", "nazwaRejestru");
			put(K + "/organRejestrowy/@dataRejestracji", "dataRejestracji");
			put(K + "/organRejestrowy/@numerWRejestrze", "nrWRejestrze");
			put(K + "/rachunekBankowy/@nrRachunku", "nrRachunku");
			put(K + "/rachunekBankowy/@nazwaBanku", "nazwaBanku");
		}
	};

	/**
	 * One static table shared by all instances; dajParametryHTML hands out this same object, so a
	 * change made through it is seen everywhere.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	public String dajOkresSprawozdawczy() {
		// Returns the XPath of the reporting-period attribute, not its value.
		return xPathOkresSprawozdawczy;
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
		// Collects the controls to mark as invalid; ustawBledy receives it at the end, even when
		// it is empty.
		ArrayList walidacja = new ArrayList();
		IWartoscPola nrPfron = (IWartoscPola) kontrolki.get(xPathNrPfron);
		IWartoscPola nip = (IWartoscPola) kontrolki.get(xPathNip);
		IWartoscPola regon = (IWartoscPola) kontrolki.get(xPathRegon);
		IWartoscPola okresSpr = (IWartoscPola) kontrolki.get(xPathOkresSprawozdawczy);
		IWartoscPola dataWyp = (IWartoscPola) kontrolki.get(xPathDataWypelnienia);
		// The fill-in date control is not in this list, so it may be missing; the null check
		// before sprawdzOkres covers that case.
		if (!sprawdzNull(bledy, new Object[] {nrPfron, nip, regon, okresSpr}))
			return;
		// An exact string comparison with the stored PFRON number; on a mismatch the message goes
		// to bledy and the field is marked.
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron.dajWartosc())) {
			bledy.add("Nr PFRON w załączniku nie zgadza się z danymi pracodawcy");
			walidacja.add(nrPfron);
		}
		// An empty NIP skips the checksum. A bad NIP gets its message from the control's own
		// ustawBlad and is not added to walidacja.
		if (!"".equals(nip.dajWartosc()) && !PomocnikWalidacji.walidujSumeKontrolnaNIP(nip.dajWartosc())) {
			bledy.add(((IWalidacja) nip).ustawBlad());
		}
		// Hook that does nothing here; subclasses override it to check REGON.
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

	public void przypiszZdarzenia() {
	}

	protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, xPathIdDokumentu);
			// The type comes from the parameter table, which stores the first known type, not from
			// the document itself.
			int typ = Integer.parseInt((String) dajParametry().get(xPathIdTypu));
			String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
			String nazwa = PomocnikDOM.dajWartosc(doc, xPathPelnaNazwaPracodawcy);
			String nip = PomocnikDOM.dajWartosc(doc, xPathNip);
			String dataWyslania = PomocnikDOM.dajWartosc(doc, xPathDataWplywu);
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, xPathIdDokumentuNad);
			// parseInt throws if the version attribute is missing or not numeric; the catch below
			// rethrows the error wrapped in a plain Exception.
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

	/**
	 * Returns the error messages, each ending in a newline; it returns an empty list when daneW is
	 * null.
	 */
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		ArrayList bledy = new ArrayList();
		if (daneW == null)
			return bledy;
		Hashtable dane = daneW.dajDane();
		// Passes an empty description, so the version messages carry no extra text.
		sprawdzWersjeINrPfronImportu(dane, bledy, xPathRodzajInformacji, xPathOkresSprawozdawczy, xPathNrPfron, "");
		// REGON and NIP must equal the stored employer values exactly; for example, a file without
		// a REGON gives "", which fails unless the stored value is also "".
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
		// Example: if the known types are {7, 8}, typ 8 returns dajPrefixNazwyPliku() and typ 9
		// returns null. Unlike the inherited version, this one returns the file-name prefix
		// instead of dajPrefix().
		int[] znaneTypy = dajZnaneTypyWniosku();
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ)
				return dajPrefixNazwyPliku();
		}
		return null;
	}
}
