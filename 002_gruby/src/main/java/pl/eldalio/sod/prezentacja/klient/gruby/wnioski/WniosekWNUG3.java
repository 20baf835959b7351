/*
 * Defines one request form type for the desktop client, with prefix wnug3, type ids 63 and 64 and
 * type version 3: it supplies the XPaths of the form's fields, the default header parameters, the
 * file and template names, and the checks on the data. On screen, przypiszZdarzenia first reads
 * the reporting period from the first page and then wires that page's field controls to a single
 * ObslugaEkranuWNUG3 handler. pobierzDaneZeStrony collects the field controls by XPath, and
 * walidowanieWniosku checks them, appends messages to the caller's list and marks the failing
 * controls through ustawBledy. Import goes through pobierzDaneDoWalidacjiImport and
 * walidowanieWnioskuImport, which read the loaded DOM and always return at least one error. After
 * a save, poZachowaniu copies header values inside the DOM and may switch the type id to 64.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.JCheckBox;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLCheckBox;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborKorespondencyjnyPelnomocnik;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuWNUG3;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

public class WniosekWNUG3 extends CLWniosekAbstrakcyjny
{
	public static final int LICZBA_CZLONOW = 3;
	public static final int LICZBA_CZLONOW_IMPORT = 2;
	/**
	 * Written as the wersjaTypu header by dajParametry and required by the two-argument
	 * dajPrefixJezeliToTenTyp, so a stored document of another version is not matched to this
	 * class there.
	 */
	public static final int WERSJA_TYPU = 3;


	/**
	 * Static factory used to register this form type; it wraps only the class object, so no
	 * instance is created here.
	 */
	public static KlasaWniosku dajKlase()
	{
		return new KlasaWniosku(WniosekWNUG3.class);
	}

	/**
	 * Maps XPaths in the request DOM to parameter names; several of the names (nip, regon, pesel,
	 * imie, nazwisko, nrWRejestrzePfron, nazwaPelnomocnika) are the same keys that the import
	 * check reads from DaneGlobalne.parametryPrac. The table is filled once, in the constructor.
	 */
	public static class HtParametryHTML extends Hashtable
	{
		public HtParametryHTML()
		{
			// Dane informacji
			put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", "nrWRejestrzePfron");

			// tresc/kartaPracodawcy/daneEwidencyjne
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy", "pelnaNazwaPracodawcy");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", "formaPrawnaPrzedsiebiorcy");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@szczegolowaFormaPrawna", "szczegolowaFormaPrawna");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci", "formaWlasnosci");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", "wielkoscPracodawcy");

			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", "kodAdresu");

			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", "pkd");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie", "imie");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko", "nazwisko");
			// /wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", "regon");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel", "pesel");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", "nip");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nipPlatnikaSkladek", "nipPlatnikaSkladek");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku", "nrRachunku");
			// tresc/kartaPracodawcy/adresPracodawcy/adres
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", "kodPocztowy");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", "miejscowosc");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta", "poczta");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", "ulica");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta", "poczta");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", "nrDomu");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", "nrLokalu");
			// tresc/kartaPracodawcy/adresPracodawcy/kontakt
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", "telefon");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", "faks");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", "email");

			// tresc/kartaPracodawcy/adresKorespondencyjny/adres
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak", "adresJak");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy", "kodPocztowyKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta", "pocztaKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc", "miejscowoscKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta", "pocztaKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica", "ulicaKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu", "nrDomuKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu", "nrLokaluKoresp");
			// tresc/kartaPracodawcy/adresKorespondencyjny/kontakt
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon", "telefonKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks", "faksKoresp");
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email", "emailKoresp");
			// tresc/osoba
			put("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika", "nazwaPelnomocnika");
		}
	}
	/**
	 * One shared table for every instance, handed out by dajParametryHTML; callers receive the
	 * table itself.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();
	/**
	 * The only value of the forma prawna (1) field that walidowanieWniosku accepts; it is compared
	 * as a string, so "02" or " 2" fail.
	 */
	private static final String dopuszczalnaFormaPrawna1 = "2";
	// okres wzorcowy; dla okresow pozniejszych sprawdzana jest suma dni orzeczen
	private static final int wzorzecRok = 2011;
	/**
	 * 05 is an octal literal equal to 5, and it is passed as a zero-based Calendar month, so the
	 * boundary calendar built from these two fields is 1 June 2011. Compared with a period
	 * calendar that is also shifted one month, a period counts as after the boundary from 06-2011
	 * on.
	 */
	private static final int wzorzecMiesiac = 05;
	
	/**
	 * Used in file names and returned by both dajPrefixJezeliToTenTyp methods when a type id
	 * matches.
	 */
	public static final String prefix = "wnug3";
	/**
	 * Reporting period as shown on the first page ("MM-yyyy"), stored by the first pass of
	 * przypiszZdarzenia so that the second pass can pass it to sprawdzOkres; it stays "" until
	 * that pass runs.
	 */
	String okres = "";

	/**
	 * All XPaths below are absolute paths into the request DOM; the screen code also uses them as
	 * keys of the DaneWniosku tables, matched against the dajXpath() of each control.
	 */
	public static final String xPathCzyZgloszeniowy =            "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy"; 
	public static final String xPathRodzajInformacji =           "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	public static final String xPathWnOPrzedluzenie =            "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie";
	public static final String xPathNrPfron =                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";                    // nrWRejestrzePfron
	public static final String xPathNip =                        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";                    // nip
	public static final String xPathNipPlatnika =                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nipPlatnikaSkladek";
	public static final String xPathRegon =                      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon";              // regon
	public static final String xPathPesel =                      "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel";              // pesel
	public static final String xPathPelnaNazwaPlatnika =         "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"; // pelnaNazwaPracodawcy
	public static final String xPathNazwisko =                   "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko";          // nazwisko
	public static final String xPathImie =                       "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie";               // imie
	public static final String xPathFormaPrawna =                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna";       // formaPrawnaPrzedsiebiorcy
	public static final String xPathSzczegolowaFormaPrawna =     "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@szczegolowaFormaPrawna";
	public static final String xPathFormaWlasnosci =             "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci";         // formaWlasnosci
	public static final String xPathWielkoscPracodawcy =         "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";     // wielkoscPracodawcy
	public static final String xPathKodAdresuPrzedsiebiorcy =    "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";
	public static final String xPathPkd =                        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";// pkd
	public static final String xPathOkresSprawozdawczy =         "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	public static final String xPathEmerytalne =                 "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne";
	public static final String xPathRentowe =                    "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe";
	public static final String xPathLiczbaDniOgolem =            "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem";
	public static final String xPathLiczbaDniOrzeczenieOgolem =            "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem";
	public static final String xPathLiczbaDniOrzeczenieStopienZnaczny =           "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienZnaczny";
	public static final String xPathLiczbaDniOrzeczenieStopienUmiarkowany =       "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienUmiarkowany";
	public static final String xPathLiczbaDniOrzeczenieStopienLekki =             "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienLekki";
	/**
	 * The three de minimis options: nieOtrzymal is option 1, otrzymalTylkoPFRON option 2,
	 * otrzymalInnaZalaczaZaswiadczenie option 3; a checked option holds "T".
	 */
	public static final String xPathNieUzyskal =                  	 "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal";
	public static final String xPathUzyskalZalacza =              	 "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON";
	public static final String xPathUzyskalZalWczesniej =         	 "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie";
	public static final String xPathKwota =                    	     "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota";
	public static final String xPathKwotaRefundacji =        	     "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji";
	public static final String xPathNrRachunku =                 	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"; // nrRachunku
	public static final String xPathKodPocztowy =                	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"; // kodPocztowy
	public static final String xPathPoczta =                     	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"; // poczta
	public static final String xPathMiejscowosc =                	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"; // miejscowosc
	public static final String xPathUlica =                      	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"; // ulica
	public static final String xPathNrDomu =                     	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"; // nrDomu
	public static final String xPathNrLokalu =                   	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"; // nrLokalu
	public static final String xPathTelefon =                    	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon";
	public static final String xPathFaks =                        	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks";
	public static final String xPathEmail =                      	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email";

	public static final String xPathAdresJak =                   	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak"; // adresJak
	public static final String xPathCzyPelnomocnik =                 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik";
	public static final String xPathPelnomocnik =                	 "/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika"; // nazwaPelnomocnika
	public static final String xPathKorespKodPocztowy =          	 "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy";
	public static final String xPathKorespPoczta =               	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta";
	public static final String xPathKorespMiejscowosc =          	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc";
	public static final String xPathKorespUlica =                	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica";
	public static final String xPathKorespNrDomu =               	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu";
	public static final String xPathKorespNrLokalu =             	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu";
	public static final String xPathKorespTelefon =              	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon";
	public static final String xPathKorespFaks =                  	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks";
	public static final String xPathKorespEmail =                	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email";
	public static final String xPathDataWypelnienia =            	"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
	public static final String xPathImieNazwiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";
	public static final String xPathZalaczaInfoOInnejPomocy =    	 "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy";
	public static final String xPathCzyElektronicznie =				 "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie";
	public static final String xPathCzyPapierowo =					 "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo";
	/**
	 * Rewritten by poZachowaniu to the second known type id when the document turns out to be a
	 * secondary one.
	 */
	public static final String xPathIdTypu = "/wniosek/pytanie/parametry/dokument/@idTypu"; // idTypu wniosku

	/**
	 * Created lazily by dajParametry and kept per instance, so the same object is returned on
	 * every later call.
	 */
	private HtParametry parametry = null;

	/**
	 * Slot 0 is the type id written into new documents and returned by dajTypWniosku; slot 1 is
	 * the id set by poZachowaniu and returned by dajTypKorekty.
	 */
	private static int[] znaneTypy = {63, 64};

	/**
	 * Lazy initialisation with no locking; the anonymous subclass supplies the header defaults
	 * through inicjalizacja.
	 */
	public HtParametry dajParametry()
	{
		if (parametry == null)
			parametry = new HtParametry() {
				protected void inicjalizacja()
				{
					// New documents start as type 63 (slot 0) and version "3"; poZachowaniu may
					// change the type later.
					put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(znaneTypy[0]));
					put("/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(WERSJA_TYPU));
				}
			};
		return parametry;
	}

	/**
	 * Builds the file name from the temporary document id, e.g. idDokumentuTemp "123" gives
	 * "wnug3_123_.xml"; when the attribute yields null, null is returned and no name is built.
	 */
	public String podajNazwePliku(Document wniosek)
	{
		String idDokumentu = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (idDokumentu != null)
		{
			return prefix + "_" + idDokumentu + "_.xml";
		}
		return null;
	}


	/**
	 * Same text as prefix, but returned as its own literal, so changing prefix does not change the
	 * template name.
	 */
	public String podajNazweSzablonu() {
		return "wnug3";
	}

	public String dajPrefix() {
		return prefix;
	}


	/**
	 * Labels indexed by state number; indices 4 and 5 carry the same text.
	 */
	public static final String[] Stany =
	{"do edycji", "przetwarzany", "do korekty", "zweryfikowany", "odrzucony", "odrzucony"};

	/**
	 * Runs after a save and edits the request DOM in place: it copies the period up to the
	 * document header, fixes the exchange mode and picks the type id. A missing DOM ends the
	 * method with no change.
	 */
	public void poZachowaniu()
	{
		Document doc = dajWniosekDOM();
		if (doc == null)
			return;

		// Mirrors the period from tresc/daneInformacji onto the dokument element, so the header
		// value always matches the value last saved in the form body.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
				PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
		// The exchange mode is overwritten with "E" on every save, whatever it held before.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany", "E");
		String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		String idTypu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
		// Switches the type to 64 when the document has a parent id or when rodzajInformacji is
		// "K". The id test passes for any value other than exactly "", so only an explicit empty
		// parent id keeps type 63 unless the kind is "K".
		if (!"".equals(id) || "K".equals(idTypu))
			PomocnikDOM.ustawWartosc( doc, xPathIdTypu, String.valueOf(znaneTypy[1]));

		// The object is built from the just-updated DOM and no reference is kept, so whatever it
		// does happens inside its constructor.
		new KgDokWidokWnUG( dajWniosekDOM() );
	}

	/**
	 * Returns the shared XPath-to-parameter table built by HtParametryHTML.
	 */
	public Hashtable dajParametryHTML()
	{
		return htParametry;
	}

	/**
	 * Returns the XPath of the period attribute, not the period value; callers have to read the
	 * DOM themselves.
	 */
	public String dajOkresSprawozdawczy() {
		return WniosekWNUG3.xPathOkresSprawozdawczy;
	}

	/**
	 * Reads the import-relevant attributes from the inherited wniosekDOM into a table keyed by
	 * XPath, with plain strings as values, unlike the screen path, which stores controls.
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport()
	{
		Hashtable dane = new Hashtable();
		
		// Only these ten XPaths are read, so walidowanieWnioskuImport can check nothing beyond
		// them.
		final String[] pola = {
				
			xPathNrPfron,
            xPathKwotaRefundacji,
            xPathPesel, 
            xPathNip, 
            xPathRegon, 
            xPathImie,
            xPathNazwisko,
			xPathNieUzyskal,
	        xPathUzyskalZalacza,
	        xPathUzyskalZalWczesniej
			
		
		};
		
		for(int i=0; i<pola.length; i++) {
		    // A missing attribute is stored as "", so later checks compare against "" and not
		    // null.
		    dane.put(pola[i], PomocnikDOM.dajString(wniosekDOM, pola[i], ""));
		}
		return new DaneWniosku(dane, 1);

	}

	// rolnik ma podane imie i nazwisko w zeszyclych danych
	// prac - nie ma
	// dzial. gosp. ma podane imie i nazwisko w zeszyciych danych
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
	    
	    // Messages are collected in the order the checks run; nothing here marks controls, since
	    // import data has none.
	    ArrayList bledy = new ArrayList();
	    
	    Hashtable dane = daneW.dajDane();

	    // Added unconditionally, so every imported file produces at least one error and the
	    // returned list is never empty.
	    bledy.add("Brak mo\u017cliwo\u015bci importu wniosk\u00f3w typu WNUG.\nNale\u017cy usun\u0105\u0107 wniosek z katalogu import i wprowadzi\u0107 go r\u0119cznie.");
	    
	    String nrPfron = (String)dane.get(xPathNrPfron);
        // Each identifier from the file must equal the employer parameter exactly; the stored
        // parameter is the receiver of equals, so an empty value in the file counts as a mismatch
        // unless the parameter is also "".
        if( !(DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron))) {
            bledy.add("Numer PFRON w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy\n");
        }
        
	    
	    String NIP = (String)dane.get(xPathNip);
	    if( !(DaneGlobalne.parametryPrac.dajParametr("nip").equals(NIP))) {
	        bledy.add("NIP w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
	    }
	    
	    String regon = (String)dane.get(xPathRegon);
	    if( !(DaneGlobalne.parametryPrac.dajParametr("regon").equals(regon))) {
	        bledy.add("REGON w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
	    }
	    
	    String pesel = (String)dane.get(xPathPesel);
	    if( !(DaneGlobalne.parametryPrac.dajParametr("pesel").equals(pesel))) {
	        bledy.add("PESEL w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
	    }
	    
	    String imie = (String)dane.get(xPathImie);
	    String imieParam = DaneGlobalne.parametryPrac.dajParametr("imie");
	    // A missing name parameter is treated as "", so a file with an empty name matches an
	    // employer that has none configured.
	    if( !((imieParam == null ? "" : imieParam).equals(imie))) {
	        bledy.add("Imie pracodawcy w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
	    }
	   
	    String nazwisko = (String)dane.get(xPathNazwisko);
	    String nazwiskoParam = DaneGlobalne.parametryPrac.dajParametr("nazwisko");
	    if( !((nazwiskoParam == null ? "" : nazwiskoParam).equals(nazwisko))) {
	        bledy.add("Nazwisko pracodawcy w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
	    }
	    
	    
	  	final String nieUzyskal = 	(String)dane.get(xPathNieUzyskal); // nieOtrzymal
	  	final String uzyskalZalacza = 	(String)dane.get(xPathUzyskalZalacza); // otrzymalTylkoPFRON
	  	final String uzyskalZalWczesniej = (String)dane.get(xPathUzyskalZalWczesniej);  
	  	
	  	// Weights option 1 as 1 and options 2 and 3 as 3 each. Sums: 1 (only option 1), 3 (only 2
	  	// or only 3), 6 (2 and 3), 0 (none) are accepted; 4 (1 with 2 or 3) and 7 (all three) are
	  	// rejected, so option 1 may not be combined with any other.
	  	int liczbaWybranychOpcji = 0;
	  	if ("T".equals(nieUzyskal))
	  		liczbaWybranychOpcji ++;
	  	if ("T".equals(uzyskalZalacza))
	  		liczbaWybranychOpcji += 3;
	  	if ("T".equals(uzyskalZalWczesniej))
	  		liczbaWybranychOpcji += 3;
	  	if (liczbaWybranychOpcji == 4 || liczbaWybranychOpcji == 7)  {            	
	  		bledy.add("B\u0142\u0119dnie zaznaczona poz. 18 \"Otrzymana pomoc de minimis\". Mo\u017ce by\u0107 zaznaczone pole 1 albo 2 albo 3 albo 2 i 3."); 
	  	 }
	    
        // Plik musi spelniac warunki walidacji pracodawca lub rolnik lub dzialalnosc gosp 
        if( PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca() ) { 
            // For the employer kind of beneficiary both name fields must be empty; one filled
            // field is enough to fail.
            if( !"".equals(imie) || !"".equals(nazwisko) ) {
                bledy.add("Dla beneficjenta typu pracodawca pola imi\u0119 i nazwisko musz\u0105 mie\u0107 warto\u015b\u0107 pust\u0105");
            }
        } else if( PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik() ) { 
            // For a farmer both name fields are required; either one empty fails.
            if( "".equals(imie) || "".equals(nazwisko) ) {
                bledy.add("Dla beneficjenta typu rolnik pola imi\u0119 i nazwisko s\u0105 wymagane");
            }
        } else if( PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza() ) { 
            // Same rule as for a farmer; if none of the three kinds applies, the names are not
            // checked at all.
            if( "".equals(imie) || "".equals(nazwisko) ) {
                bledy.add("Dla beneficjenta typu niepe\u0142nosprawny prowadz\u0105cy dzia\u0142alno\u015b\u0107 gospodarcz\u0105\n    pola imi\u0119 i nazwisko s\u0105 wymagane");
            }
        }
	    
	    
	    // Returned to the caller even when only the fixed import message is in it.
	    return bledy;
	}

	/**
	 * Collects the validating field controls of one page. When dw is given, its own tables are
	 * reused and filled in place, so several pages can be gathered into one DaneWniosku; with dw
	 * null, fresh tables are made.
	 */
	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw)
	{
		final Hashtable htDane;
		final Hashtable htKontrolki;
		if (dw == null)
		{
			htDane = null;
			htKontrolki = null;
		}
		else
		{
			htDane = dw.dajDane();
			htKontrolki = dw.dajKontrolki();
		}

		// htDane may be null even when dw is not, so the fallback is taken per table.
		final Hashtable dane = (htDane == null) ? new Hashtable() : htDane;
		final Hashtable htk = (htKontrolki == null) ? new Hashtable() : htKontrolki;

		// Visits every control on the page through the callback; only the controls the callback
		// keeps end up in the table.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				// A control must both expose a value and take part in validation; anything else is
				// skipped.
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iww = (IWartoscPola)iw;
				if (!(iw instanceof IWalidacja))
					return;
				if (iww.dajXpath().endsWith("TODO"))
					return;
				// Stores the control itself, keyed by its XPath, so validation reads live screen
				// values and can mark the control; a second control with the same XPath replaces
				// the first.
				dane.put(iww.dajXpath(), iw);
			}
		}, strona);
		// Returns a new wrapper even when dw was given, though it wraps the same tables.
		return new DaneWniosku(dane, htk);
	}

	/**
	 * Runs every on-screen check: messages go to bledy and failing controls to the local walidacja
	 * list, which is passed to ustawBledy at the end. Both arguments null return silently, with no
	 * messages and no marking.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy)
	{

		if (daneW == null || bledy == null)
		{
			return;
		}

		Hashtable dane = daneW.dajDane();
		// Controls to highlight; the same control may be added several times when several checks
		// fail on it.
		ArrayList walidacja = new ArrayList(10);

		// Lookups by XPath; every control read below has to be present in the table, since the
		// values are used with no null check.
		IWartoscPola iwNieUzyskal = (IWartoscPola) dane.get(xPathNieUzyskal); // nieOtrzymal
		IWartoscPola iwUzyskalZalacza = (IWartoscPola) dane.get(xPathUzyskalZalacza); // otrzymalTylkoPFRON
		IWartoscPola iwxPathUzyskalZalWczesniej = (IWartoscPola) dane.get(xPathUzyskalZalWczesniej);
		IWartoscPola iwOkresSprawozdawczy = (IWartoscPola) dane.get(xPathOkresSprawozdawczy);
		IWartoscPola iwLiczbaDniOgolem = (IWartoscPola) dane.get(xPathLiczbaDniOgolem);
		IWartoscPola iwLiczbaDniOrzeczenieOgolem = (IWartoscPola) dane.get(xPathLiczbaDniOrzeczenieOgolem);
		IWartoscPola iwLiczbaDniOrzeczenieStopienZnaczny = (IWartoscPola) dane.get(xPathLiczbaDniOrzeczenieStopienZnaczny);
		IWartoscPola iwLiczbaDniOrzeczenieStopienUmiarkowany = (IWartoscPola) dane.get(xPathLiczbaDniOrzeczenieStopienUmiarkowany);
		IWartoscPola iwLiczbaDniOrzeczenieStopienLekki = (IWartoscPola) dane.get(xPathLiczbaDniOrzeczenieStopienLekki);
		
		
				
		IWartoscPola iwFormaPrawna1 = (IWartoscPola) dane.get(xPathFormaPrawna);
		IWartoscPola iwFormaPrawna2 = (IWartoscPola) dane.get(xPathSzczegolowaFormaPrawna);
		

		IWartoscPola iwPelnomocnik = (IWartoscPola) dane.get(xPathPelnomocnik);
		IWartoscPola iwCzyPelnomocnik = (IWartoscPola) dane.get(xPathCzyPelnomocnik);
		
		// Trzeba dac jakas wartosc, zeby nie wywalalo wyjatku
		String pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika");
		// Keeps the comparison below from calling equalsIgnoreCase with a null argument.
		if (pelnomocnik == null)
		{
			pelnomocnik = "";
		}
		// Only when the proxy option is "T" must the entered proxy name match the configured one,
		// ignoring case; e.g. "Jan Nowak" matches "JAN NOWAK".
		if ("T".equals(iwCzyPelnomocnik.dajWartosc()) && !iwPelnomocnik.dajWartosc().equalsIgnoreCase(pelnomocnik))
		{
			bledy.add("W przypadku zmiany danych dotycz\u0105cych Pe\u0142nomocnika, nale\u017cy niezw\u0142ocznie przes\u0142a\u0107 \ndo Biura Funduszu, w formie papierowej, aktualne pe\u0142nomocnictwo oraz/lub odwo\u0142a\u0107\n dotychczasowe. Dane dotycz\u0105ce Pe\u0142nomocnika zostan\u0105 zmienione w Kartotece przez \noperatora na podstawie pisemnego pe\u0142nomocnictwa.\nDane pe\u0142nomocnika powinny by\u0107 zgodne z danymi w pliku konfiguracyjnym.");
			// Only the name field is marked, not the yes/no choice.
			walidacja.add(iwPelnomocnik);
		}
		
		
		////////////////////////////////////////////////////////////////////////////
		// Forma prawna - pole 10.(1) - musi byc rowne 2
        
        if (!dopuszczalnaFormaPrawna1.equals(iwFormaPrawna1.dajWartosc()))
        {
            // Any value other than "2", including an empty field, is marked and reported.
            walidacja.add(iwFormaPrawna1);
            bledy.add("B\u0142\u0119dnie wype\u0142nione pole 10. Forma prawna(1). \n\tWprowadzona warto\u015b\u0107 powinna by\u0107 r\u00F3wna 2.");
        }
        
        

        

        ////////////////////////////////////////////////////////////////////////////
        // Poz. 21. Otrzymana pomoc de minimis
        // Pole 1 nie moze byc zaznaczone razem z polem 2 lub 3
	  	int liczbaWybranychOpcjiPomocy = 0;
	  	// Same weighting as in the import check: option 1 counts 1, options 2 and 3 count 3 each,
	  	// so 4 or 7 mean option 1 was combined with another.
	  	if ("T".equals(iwNieUzyskal.dajWartosc()))
	  		liczbaWybranychOpcjiPomocy ++;
	  	if ("T".equals(iwUzyskalZalacza.dajWartosc()))
	  		liczbaWybranychOpcjiPomocy += 3;
	  	if ("T".equals(iwxPathUzyskalZalWczesniej.dajWartosc()))
	  		liczbaWybranychOpcjiPomocy += 3;
	  	// On failure all three boxes are marked, whichever of them caused it.
	  	if (liczbaWybranychOpcjiPomocy == 4 || liczbaWybranychOpcjiPomocy == 7) 
	  	{
			walidacja.add(iwNieUzyskal);
			walidacja.add(iwUzyskalZalacza);
			walidacja.add(iwxPathUzyskalZalWczesniej);
	  		bledy.add("B\u0142\u0119dnie zaznaczona poz. 21 \"Otrzymana pomoc de minimis\". Mo\u017ce by\u0107 zaznaczone pole 1 albo 2 albo 3 albo 2 i 3."); 
	  	}
	  	// Liczenie dni w okresie
	  	String okresSprawozdawczy = iwOkresSprawozdawczy.dajWartosc();
	  	// Expects "MM-yyyy" with the month first, e.g. "03-2012" gives miesiac 3 and rok 2012.
	  	String[] okres = okresSprawozdawczy.split("-");
	  	int miesiac = Integer.parseInt(okres[0]);
	  	int rok = Integer.parseInt(okres[1]);
	  	// Boundary calendar for 1 June 2011, since wzorzecMiesiac is used as a zero-based month.
	  	GregorianCalendar gregorianWzorzec = new GregorianCalendar(wzorzecRok, wzorzecMiesiac, 1);
	  	// The one-based month is passed as a zero-based one, so this calendar is the month after
	  	// the period: "05-2011" gives 1 June 2011, equal to the boundary and so not after it;
	  	// "06-2011" gives 1 July 2011, which is after it.
	  	GregorianCalendar gregorianOkres = new GregorianCalendar(rok, miesiac, 1);
	  	// The real reporting month; its getActualMaximum(DAY_OF_MONTH) is the month length used
	  	// below, e.g. "02-2012" gives 29.
	  	GregorianCalendar gregorian = new GregorianCalendar(rok, miesiac-1, 1);
	  	
	  	//sprawdzenie czy wniosek mieści się w widełkach dat
	  	Calendar gc = GregorianCalendar.getInstance();
	  	// Accepts years from 2009 to the current year and, within the current year, months up to
	  	// the current one (Calendar.MONTH is zero-based, hence the +1). This check only adds a
	  	// message and marks no field.
	  	if(rok < 2009 || rok > gc.get(Calendar.YEAR) || (rok == gc.get(Calendar.YEAR) && (miesiac > gc.get(Calendar.MONTH)+1)))
	  		bledy.add("Okres rozliczeniowy dla wniosku WNUG w wersji 3 nie mo\u017ce by\u0107 wcze\u015bniejszy \nod 01-2009 i p\u00f3\u017cniejszy ni\u017c bie\u017c\u0105cy miesi\u0105c.");

	  	
	  	// Raw strings of poz. 19 and 20.1 to 20.4; the defaults below change only these local
	  	// copies, never the fields on screen.
	  	String liczbaDni = iwLiczbaDniOgolem.dajWartosc();
	  	String liczbaDniOrzeczenie = iwLiczbaDniOrzeczenieOgolem.dajWartosc();
	  	String liczbaDniOrzeczenieZnaczny = iwLiczbaDniOrzeczenieStopienZnaczny.dajWartosc();
	  	String liczbaDniOrzeczenieUmiarkowany = iwLiczbaDniOrzeczenieStopienUmiarkowany.dajWartosc();
	  	String liczbaDniOrzeczenieLekki = iwLiczbaDniOrzeczenieStopienLekki.dajWartosc();
	  	
	  	// przygotowanie
	  	if ("".equals(liczbaDni))
	  	{
	  		// An empty poz. 19 counts as the whole month, e.g. 31 for "03-2012".
	  		liczbaDni = Integer.toString(gregorian.getActualMaximum(Calendar.DAY_OF_MONTH));
	  	}
	  	
	  	// For periods after 05-2011 an empty 20.1 counts as 0. Up to 05-2011 it counts as the
	  	// whole month, so it passes the 20.1 versus 19 check only when poz. 19 also covers the
	  	// whole month or is empty.
	  	if(gregorianOkres.after(gregorianWzorzec)) {
	  		if("".equals(liczbaDniOrzeczenie))
	  		{
	  			liczbaDniOrzeczenie = "0";
	  		}
	  	}
	  	else {
			if("".equals(liczbaDniOrzeczenie))
			{
				liczbaDniOrzeczenie = Integer.toString(gregorian.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
	  	}

		
		// Empty 20.2, 20.3 and 20.4 count as 0, so they always pass the pairwise checks and add
		// nothing to the sum.
		if("".equals(liczbaDniOrzeczenieZnaczny))
		{
			liczbaDniOrzeczenieZnaczny = "0";
		}
	  	if("".equals(liczbaDniOrzeczenieUmiarkowany))
	  	{
	  		liczbaDniOrzeczenieUmiarkowany = "0";
	  	}
	  	if("".equals(liczbaDniOrzeczenieLekki))
	  	{
	  		liczbaDniOrzeczenieLekki = "0";
	  	}
	  	
		// The pattern accepts one or two digits (or nothing), e.g. "7" and "31" pass while "100",
		// "-1" or "5 " fail; a two-digit value can still be larger than the month, which is tested
		// next.
		if (liczbaDni.matches("([0-9]{1,2})?")) {
		  	if(liczbaDni.length() > 0)
		  	{
			  	int dni = Integer.parseInt(liczbaDni);
			  	// E.g. 30 days in a 29-day February 2012 is reported.
			  	if (dni > gregorian.getActualMaximum(Calendar.DAY_OF_MONTH)) 
			  	{
			  		walidacja.add(iwLiczbaDniOgolem);
			  		bledy.add("B\u0142\u0119dnie wype\u0142nione pole 19. Liczba dni prowadzenia dzia\u0142alno\u015bci nie mo\u017ce by\u0107 \nwi\u0119ksza od liczby dni okresu sprawozdawczego");
			  	}
		  	}
		}
		else {
	  		walidacja.add(iwLiczbaDniOgolem);
	  		bledy.add("Niepoprawna warto\u015b\u0107 w polu  z liczb\u0105 dni kalendarzowych prowadzenia dzia\u0142alno\u015bci (poz. 19)");
	  	}
		
		// Same two tests for 20.1 against the month length.
		if (liczbaDniOrzeczenie.matches("([0-9]{1,2})?")) {
		  	if(liczbaDniOrzeczenie.length() > 0)
		  	{
			  	int dni = Integer.parseInt(liczbaDniOrzeczenie);
			  	if (dni > gregorian.getActualMaximum(Calendar.DAY_OF_MONTH)) 
			  	{
			  		walidacja.add(iwLiczbaDniOrzeczenieOgolem);
			  		bledy.add("B\u0142\u0119dnie wype\u0142nione pole 20.1. Liczba dni prowadzenia dzia\u0142alno\u015bci nie mo\u017ce by\u0107 \nwi\u0119ksza od liczby dni okresu sprawozdawczego");
			  	}
		  	}
		}
		else {
	  		walidacja.add(iwLiczbaDniOrzeczenieOgolem);
	  		bledy.add("Niepoprawna warto\u015b\u0107 w polu  z liczb\u0105 dni kalendarzowych prowadzenia dzia\u0142alno\u015bci (poz. 20.1)");
	  	}
	  	
		// Each of 20.1 to 20.4 may not exceed poz. 19. A malformed poz. 19 fails the pattern in
		// this check and in the three below, so it produces four extra messages and is marked each
		// time.
		if (liczbaDni.matches("([0-9]{1,2})?") && liczbaDniOrzeczenie.matches("([0-9]{1,2})?")) { 
			if(liczbaDni.length() > 0 && liczbaDniOrzeczenie.length() > 0)
		  	{
			  	int dni = Integer.parseInt(liczbaDni);
			  	int dniOrzeczenie = Integer.parseInt(liczbaDniOrzeczenie);
			  	if (dniOrzeczenie > dni) 
			  	{
			  		walidacja.add(iwLiczbaDniOgolem);
			  		walidacja.add(iwLiczbaDniOrzeczenieOgolem);
			  		bledy.add("Liczba dni w poz. 20.1 nie mo\u017ce by\u0107 wi\u0119ksza ni\u017c liczba dni w poz. 19");
			  	}
		  	}
		}
		else {
	  		walidacja.add(iwLiczbaDniOgolem);
	  		walidacja.add(iwLiczbaDniOrzeczenieOgolem);
	  		bledy.add("Niepoprawna warto\u015b\u0107 w polu  z liczb\u0105 dni w pozycjach 19 i 20.1 (liczba dni w poz. 20.1 nie mo\u017ce by\u0107 wi\u0119ksza ni\u017c liczba dni w poz. 19)");
	  	}
	  	
		if (liczbaDni.matches("([0-9]{1,2})?") && liczbaDniOrzeczenieZnaczny.matches("([0-9]{1,2})?")) { 
			if(liczbaDni.length() > 0 && liczbaDniOrzeczenieZnaczny.length() > 0)
		  	{
			  	int dni = Integer.parseInt(liczbaDni);
			  	int dniOrzeczenie = Integer.parseInt(liczbaDniOrzeczenieZnaczny);
			  	if (dniOrzeczenie > dni) 
			  	{
			  		walidacja.add(iwLiczbaDniOgolem);
			  		walidacja.add(iwLiczbaDniOrzeczenieStopienZnaczny);
			  		bledy.add("Liczba dni w poz. 20.2 nie mo\u017ce by\u0107 wi\u0119ksza ni\u017c liczba dni w poz. 19");
			  	}
		  	}
		}
		else {
	  		walidacja.add(iwLiczbaDniOgolem);
	  		walidacja.add(iwLiczbaDniOrzeczenieStopienZnaczny);
	  		bledy.add("Niepoprawna warto\u015b\u0107 w polu  z liczb\u0105 dni w pozycjach 19 i 20.2 (liczba dni w poz. 20.2 nie mo\u017ce by\u0107 wi\u0119ksza ni\u017c liczba dni w poz. 19)");
	  	}	
		
		if (liczbaDni.matches("([0-9]{1,2})?") && liczbaDniOrzeczenieUmiarkowany.matches("([0-9]{1,2})?")) { 
			if(liczbaDni.length() > 0 && liczbaDniOrzeczenieUmiarkowany.length() > 0)
		  	{
			  	int dni = Integer.parseInt(liczbaDni);
			  	int dniOrzeczenie = Integer.parseInt(liczbaDniOrzeczenieUmiarkowany);
			  	if (dniOrzeczenie > dni) 
			  	{
			  		walidacja.add(iwLiczbaDniOgolem);
			  		walidacja.add(iwLiczbaDniOrzeczenieStopienUmiarkowany);
			  		bledy.add("Liczba dni w poz. 20.3 nie mo\u017ce by\u0107 wi\u0119ksza ni\u017c liczba dni w poz. 19");
			  	}
		  	}
		}
		else {
	  		walidacja.add(iwLiczbaDniOgolem);
	  		walidacja.add(iwLiczbaDniOrzeczenieStopienUmiarkowany);
	  		bledy.add("Niepoprawna warto\u015b\u0107 w polu  z liczb\u0105 dni w pozycjach 19 i 20.3 (liczba dni w poz. 20.3 nie mo\u017ce by\u0107 wi\u0119ksza ni\u017c liczba dni w poz. 19)");
	  	}
		
		if (liczbaDni.matches("([0-9]{1,2})?") && liczbaDniOrzeczenieLekki.matches("([0-9]{1,2})?")) { 
			if(liczbaDni.length() > 0 && liczbaDniOrzeczenieLekki.length() > 0)
		  	{
			  	int dni = Integer.parseInt(liczbaDni);
			  	int dniOrzeczenie = Integer.parseInt(liczbaDniOrzeczenieLekki);
			  	if (dniOrzeczenie > dni) 
			  	{
			  		walidacja.add(iwLiczbaDniOgolem);
			  		walidacja.add(iwLiczbaDniOrzeczenieStopienLekki);
			  		bledy.add("Liczba dni w poz. 20.4 nie mo\u017ce by\u0107 wi\u0119ksza ni\u017c liczba dni w poz. 19");
			  	}
		  	}
		}
		else {
	  		walidacja.add(iwLiczbaDniOgolem);
	  		walidacja.add(iwLiczbaDniOrzeczenieStopienLekki);
	  		bledy.add("Niepoprawna warto\u015b\u0107 w polu  z liczb\u0105 dni w pozycjach 19 i 20.4 (liczba dni w poz. 20.4 nie mo\u017ce by\u0107 wi\u0119ksza ni\u017c liczba dni w poz. 19)");
	  	}
		
		// Only for periods after 05-2011 must 20.2 + 20.3 + 20.4 equal 20.1; earlier periods skip
		// this sum.
		if(gregorianOkres.after(gregorianWzorzec)) {
			if(liczbaDniOrzeczenie.matches("([0-9]{1,2})?") && liczbaDniOrzeczenieZnaczny.matches("([0-9]{1,2})?") 
							&& liczbaDniOrzeczenieUmiarkowany.matches("([0-9]{1,2})?") && liczbaDniOrzeczenieLekki.matches("([0-9]{1,2})?")) {
				if(liczbaDniOrzeczenie.length() > 0 && liczbaDniOrzeczenieZnaczny.length() > 0 && liczbaDniOrzeczenieUmiarkowany.length() > 0 && liczbaDniOrzeczenieLekki.length() > 0) {
					
				  	int dniOrzeczenie = Integer.parseInt(liczbaDniOrzeczenie);
				  	int dniOrzeczenieZnaczny = Integer.parseInt(liczbaDniOrzeczenieZnaczny);
				  	int dniOrzeczenieUmiarkowany = Integer.parseInt(liczbaDniOrzeczenieUmiarkowany);
				  	int dniOrzeczenieLekki = Integer.parseInt(liczbaDniOrzeczenieLekki);
				  	
				  	// E.g. 20.1 = 20 with 5, 10 and 4 sums to 19 and fails; 5, 10 and 5 pass. With
				  	// all three empty the sum is 0, so 20.1 must also be 0 or empty.
				  	if (dniOrzeczenie != dniOrzeczenieZnaczny + dniOrzeczenieUmiarkowany + dniOrzeczenieLekki) {
				  		walidacja.add(iwLiczbaDniOrzeczenieOgolem);
				  		walidacja.add(iwLiczbaDniOrzeczenieStopienZnaczny);
				  		walidacja.add(iwLiczbaDniOrzeczenieStopienUmiarkowany);
				  		walidacja.add(iwLiczbaDniOrzeczenieStopienLekki);
				  		bledy.add("Suma liczby dni w poz. 20.2, 20.3 i 20.4 musi by\u0107 r\u00F3wna liczbie dni z pozycji 20.1");
				  	}
				}
				
			}
			else {
		  		walidacja.add(iwLiczbaDniOrzeczenieOgolem);
		  		walidacja.add(iwLiczbaDniOrzeczenieStopienZnaczny);
		  		walidacja.add(iwLiczbaDniOrzeczenieStopienUmiarkowany);
		  		walidacja.add(iwLiczbaDniOrzeczenieStopienLekki);
		  		bledy.add("Niepoprawna warto\u015b\u0107 w polu z liczb\u0105 dni w pozycjach 20.1, 20.2, 20.3 i 20.4");
		  	}
		}
		
		IWartoscPola iwAdresUlica = (IWartoscPola) dane.get(xPathUlica); // ulica
		IWartoscPola iwAdresNrDomu = (IWartoscPola) dane.get(xPathNrDomu); // nrDomu
		IWartoscPola iwAdresNrLokalu = (IWartoscPola) dane.get(xPathNrLokalu); // nrLokalu
		IWartoscPola iwAdresMiejscowosc = (IWartoscPola) dane.get(xPathMiejscowosc); // miejscowosc
		IWartoscPola iwAdresKodPocztowy = (IWartoscPola) dane.get(xPathKodPocztowy); // kodPocztowy
		IWartoscPola iwAdresPoczta = (IWartoscPola) dane.get(xPathPoczta); // poczta
		// Jezeli wypelniono ktorekolwiek pole adresu, wymagane sa nr domu, miejscowosc, kod pocztowy i poczta
		
		int listaPol = 0;
		// Concatenating the six values gives a non-empty string as soon as any one of them is
		// filled, so a street alone is enough to require the rest.
		String wypelnionePolaAdresowe = iwAdresUlica.dajWartosc() + iwAdresNrDomu.dajWartosc() + iwAdresNrLokalu.dajWartosc() + iwAdresMiejscowosc.dajWartosc() + iwAdresKodPocztowy.dajWartosc() + iwAdresPoczta.dajWartosc();
		// Street and flat number stay optional; house number, town, postcode and post office
		// become required.
		if (wypelnionePolaAdresowe.length() > 0)
		{
			if ("".equals(iwAdresNrDomu.dajWartosc()))
			{
				walidacja.add(iwAdresNrDomu);
				listaPol++;
			}
			if ("".equals(iwAdresMiejscowosc.dajWartosc()))
			{
				walidacja.add(iwAdresMiejscowosc);
				listaPol++;
			}
			if ("".equals(iwAdresKodPocztowy.dajWartosc()))
			{
				walidacja.add(iwAdresKodPocztowy);
				listaPol++;
			}
			if ("".equals(iwAdresPoczta.dajWartosc()))
			{
				walidacja.add(iwAdresPoczta);
				listaPol++;
			}
			// One message covers all missing fields, while each missing field is marked on its
			// own.
			if (listaPol > 0)
			{
				bledy.add("Niepe\u0142ne dane w polach adresu. Nale\u017cy uzupe\u0142ni\u0107 brakuj\u0105ce pola.");
			}
		}

		IWartoscPola iwAdresKorespondencyjnyUlica = (IWartoscPola) dane.get(xPathKorespUlica); // ulica
		IWartoscPola iwAdresKorespondencyjnyNrDomu = (IWartoscPola) dane.get(xPathKorespNrDomu); // nrDomu
		IWartoscPola iwAdresKorespondencyjnyNrLokalu = (IWartoscPola) dane.get(xPathKorespNrLokalu); // nrLokalu
		IWartoscPola iwAdresKorespondencyjnyMiejscowosc = (IWartoscPola) dane.get(xPathKorespMiejscowosc); // miejscowosc
		IWartoscPola iwAdresKorespondencyjnyKodPocztowy = (IWartoscPola) dane.get(xPathKorespKodPocztowy); // kodPocztowy
		IWartoscPola iwAdresKorespondencyjnyPoczta = (IWartoscPola) dane.get(xPathKorespPoczta); // poczta
		IWartoscPola iwAdresTakiSam = (IWartoscPola) dane.get(xPathAdresJak); // adresJak
		// Adres korespondencyjny jest wprowadzony recznie jezeli nie zaznaczono pola adresJak
		if (!"T".equals(iwAdresTakiSam.dajWartosc()))
		{
			// Same rule for the correspondence address, checked only when adresJak is not "T",
			// that is, when the address is not taken from the main one.
			String wypelnionePolAdresowe2 = iwAdresKorespondencyjnyUlica.dajWartosc() + iwAdresKorespondencyjnyNrDomu.dajWartosc() + iwAdresKorespondencyjnyNrLokalu.dajWartosc() + iwAdresKorespondencyjnyMiejscowosc.dajWartosc() + iwAdresKorespondencyjnyKodPocztowy.dajWartosc() + iwAdresKorespondencyjnyPoczta.dajWartosc();
			// Jezeli wypelniono ktorekolwiek pole adresu, wymagane sa nr domu, miejscowosc, kod pocztowy i poczta
			if (wypelnionePolAdresowe2.length() > 0)
			{
				int listaPol2 = 0;
				if ("".equals(iwAdresKorespondencyjnyNrDomu.dajWartosc()))
				{
					walidacja.add(iwAdresKorespondencyjnyNrDomu);
					listaPol2++;
				}
				if ("".equals(iwAdresKorespondencyjnyMiejscowosc.dajWartosc()))
				{
					walidacja.add(iwAdresKorespondencyjnyMiejscowosc);
					listaPol2++;
				}
				if ("".equals(iwAdresKorespondencyjnyKodPocztowy.dajWartosc()))
				{
					walidacja.add(iwAdresKorespondencyjnyKodPocztowy);
					listaPol2++;
				}
				if ("".equals(iwAdresKorespondencyjnyPoczta.dajWartosc()))
				{
					walidacja.add(iwAdresKorespondencyjnyPoczta);
					listaPol2++;
				}
				if (listaPol2 > 0)
				{
					bledy.add("Niepe\u0142ne dane w polach adresu korespondencyjnego. Nale\u017cy uzupe\u0142ni\u0107 brakuj\u0105ce pola.");
				}
			}
		}
		
		// Hands the collected controls to the inherited marking method; it is also called with an
		// empty list, when nothing failed.
		ustawBledy(walidacja);
	}

	/**
	 * The data has to be fetched before it is validated, so the two calls run in this order; null
	 * does nothing.
	 */
	public void walidacja(IPozyskiwaczDanych i)
	{
		if (i == null)
			return;
		i.pobierzDane();
		i.walidacja();
	}

	/**
	 * Wires the first page of the form to one ObslugaEkranuWNUG3 handler in two passes over the
	 * same controls. The first pass must finish before the second, because the second decides a
	 * listener from the period it stores.
	 */
	public void przypiszZdarzenia()
	{
		// One handler serves every field, so it receives each field through its ustaw... method to
		// be able to read the others.
		final ObslugaEkranuWNUG3 oewnug3 = new ObslugaEkranuWNUG3();
		// First pass: only stores the period value into okres.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				PdTextField pole = null;
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iwp = (IWartoscPola)iw;
				if (iw instanceof PdTextField)
					pole = (PdTextField)iw;
				else
					pole = null;

				if (xPathOkresSprawozdawczy.equals(iwp.dajXpath()))
				{
					okres = iwp.dajWartosc();
				}
			}
		}, DaneGlobalne.cc.strony[0]);

		// Second pass: attaches the handler to each known field and registers the field with it.
		// Fields matched by XPath here must be of the control type the branch uses (PdTextField
		// for text fields), as pole or poleOkres are otherwise null.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				PdTextField pole = null;
				CLOkresSprawozdawczy poleOkres = null;
				CLWyborKorespondencyjnyPelnomocnik poleWyborKP = null;
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iwp = (IWartoscPola)iw;
				if (iw instanceof PdTextField)
					pole = (PdTextField)iw;
				else
					pole = null;
				
				if (iw instanceof CLOkresSprawozdawczy) {
					poleOkres = (CLOkresSprawozdawczy)iw;
					poleOkres.dajRok();
				}
				else {
					poleOkres = null;
				}
				if (iw instanceof CLWyborKorespondencyjnyPelnomocnik)
					poleWyborKP = (CLWyborKorespondencyjnyPelnomocnik)iw;

				if (xPathLiczbaDniOgolem.equals(iwp.dajXpath()))
				{
					// Removing before adding keeps this field from getting the handler twice if
					// this method runs again; the other fields have no such removal.
					pole.getDocument().removeDocumentListener(oewnug3);
					pole.getDocument().addDocumentListener(oewnug3);
					oewnug3.ustawLiczbaDni(iwp);
				}
				else if (xPathLiczbaDniOrzeczenieOgolem.equals(iwp.dajXpath()))
				{
					// 20.1 gets an edit listener only when the stored period is not after 05-2011;
					// for later periods, and for an unreadable one, whose fallback month is later,
					// it is only registered with the handler.
					if(!sprawdzOkres(okres))
						pole.getDocument().addDocumentListener(oewnug3);
					oewnug3.ustawLiczbaDniOrzeczenieOgolem(iwp);
				}
				else if (xPathLiczbaDniOrzeczenieStopienZnaczny.equals(iwp.dajXpath()))
				{
					pole.getDocument().addDocumentListener(oewnug3);
					oewnug3.ustawLiczbaDniOrzeczenieStopienZnaczny(iwp);
				}
				else if (xPathLiczbaDniOrzeczenieStopienUmiarkowany.equals(iwp.dajXpath()))
				{
					pole.getDocument().addDocumentListener(oewnug3);
					oewnug3.ustawLiczbaDniOrzeczenieStopienUmiarkowany(iwp);
				}
				else if (xPathLiczbaDniOrzeczenieStopienLekki.equals(iwp.dajXpath()))
				{
					pole.getDocument().addDocumentListener(oewnug3);
					oewnug3.ustawLiczbaDniOrzeczenieStopienLekki(iwp);
				}
				else if (xPathOkresSprawozdawczy.equals(iwp.dajXpath()))
				{
					// The period control is a pair of year and month selectors, and both report
					// changes to the handler.
					poleOkres.dajRok().addActionListener(oewnug3);
					poleOkres.dajMiesiac().addActionListener(oewnug3);
					oewnug3.ustawOkresSprawozdawczy(iwp);
				}
				else if (xPathEmerytalne.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnug3);
					oewnug3.ustawKwotaEmerytalne(iwp);
				}
				else if (xPathRentowe.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnug3);
					oewnug3.ustawKwotaRentowe(iwp);
				}
				else if (xPathKwota.equals(iwp.dajXpath())) {
					pole.getDocument().addDocumentListener(oewnug3);
					oewnug3.ustawPomocPubliczna(iwp);
				}
				else if (xPathKwotaRefundacji.equals(iwp.dajXpath())) {
					// The refund amount is only registered, with no listener, so editing it does
					// not notify the handler.
					oewnug3.ustawKwotaRefundacji(iwp);
				}
				else if (xPathCzyElektronicznie.equals(iwp.dajXpath())){
					((CLCheckBox)iwp).addActionListener(oewnug3);
					// The delivery option boxes and adresJak are cast straight to CLCheckBox or
					// JCheckBox, so those controls must be of these types; each reports clicks as
					// an action event.
					oewnug3.ustawElektronicznie(iwp);
				} else if (xPathCzyPapierowo.equals(iwp.dajXpath())){
					((CLCheckBox)iwp).addActionListener(oewnug3);
					oewnug3.ustawPapierowo(iwp);
				} else if (xPathAdresJak.equals(iwp.dajXpath())){
					((JCheckBox)iwp).addActionListener(oewnug3);
					oewnug3.ustawAdresTakiSam(iwp);
				} else if (xPathCzyPelnomocnik.equals(iwp.dajXpath())){
					// The proxy choice control attaches the handler to its own inner elements
					// through przypiszSluchaczaDoElementow.
					poleWyborKP.przypiszSluchaczaDoElementow(oewnug3);
					oewnug3.ustawCzyPelnomocnik(iwp);
				}
			}
		}, DaneGlobalne.cc.strony[0]);
	}
	
	/**
	 * Builds the index record from the current DOM: type, period, ids, PESEL, send date and
	 * version, with attachment number 0.
	 */
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception
	{
		try
		{
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			// A missing or non-numeric idTypu makes parseInt throw; the same holds for wersjaTypu
			// below.
			int typ = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
			String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
			String pesel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel");
			int nrZalacznika = 0;
			String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, nrZalacznika, dataWyslania, idDokumentuNad, wersja, null, null, null, null);
		}
		catch (Exception e)
		{
			// Every failure leaves as a plain Exception with the original as its cause.
			throw new Exception(e);
		}
	}

	/**
	 * Claims a stored document only when both type and version match, e.g. (64, 3) gives "wnug3"
	 * and (64, 2) gives null.
	 */
	public String dajPrefixJezeliToTenTyp(int typ, int wersja)
	{
		for(int i = 0; i < znaneTypy.length; i++)
		{
			if ((znaneTypy[i] == typ) && (wersja == WERSJA_TYPU))
				return dajPrefix();
		}
		return null;
	}

	/**
	 * Returns the class's own array, the same one that every type lookup here reads.
	 */
	public static int[] dajZnaneTypy()
	{
		return znaneTypy;
	}

	/**
	 * Slot 0, the id written into new documents.
	 */
	public static int dajTypWniosku()
	{
		return znaneTypy[0];
	}

	/**
	 * Slot 1, the id that poZachowaniu may switch a saved document to.
	 */
	public static int dajTypKorekty()
	{
		return znaneTypy[1];
	}

	/**
	 * Type-only match: any version of type 63 or 64 gives the prefix.
	 */
	public String dajPrefixJezeliToTenTyp(int typ)
	{
		for(int i = 0; i < znaneTypy.length; i++)
		{
			if (znaneTypy[i] == typ)
				return dajPrefix();
		}
		return null;
	}

	/**
	 * The doc argument is ignored; the data always comes from the inherited wniosekDOM.
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc)
	{
		return pobierzDaneDoWalidacjiImport();
	}
	
	/**
	 * Returns true when the "MM-yyyy" period is later than 05-2011. For example, "06-2011" gives
	 * true and "05-2011" gives false. When the period cannot be parsed, the calendar gc holds the
	 * month before the current one, and that month is compared instead.
	 */
	private boolean sprawdzOkres(String okres)
	{
		// Boundary in the same "MM-yyyy" form that the period control provides.
		String granicaWNUG = "05-2011";
		Calendar gc = GregorianCalendar.getInstance();
		Date okresSpr = null;
		Date dataGraniczna = null;

		// Parses to the first day of the month at midnight, so "05-2011" gives 1 May 2011.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		try 
		{
			dataGraniczna = dateFormat.parse(granicaWNUG);
			okresSpr = dateFormat.parse(okres);
		}
		catch(ParseException pe)
		{
			
		}
		// When the period does not parse, the fallback sets the calendar to the first of the
		// previous month; Calendar carries month -1 over, so in January it becomes December of the
		// year before.
		if(okresSpr != null)
		{
			gc.setTime(okresSpr);
		}
		else
			gc.set(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH)-1, 1);
		
		// A strict comparison, so the boundary month itself gives false.
		if(gc.getTime().after(dataGraniczna))
			return true;
		return false;
 	}

}
