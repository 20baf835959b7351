/*
 * Defines one application type for the thick client, identified by the prefix "wnua2" and the type
 * numbers in znaneTypy. Its XPath constants tie attributes of the application XML to form fields,
 * HTML parameter names and checks. Data goes two ways. Screen data is collected from the page by
 * pobierzDaneZeStrony and checked by walidowanieWniosku. Imported documents are read as strings by
 * pobierzDaneDoWalidacjiImport and checked by walidowanieWnioskuImport. przypiszZdarzenia binds
 * the first page's controls to one ObslugaEkranuWNUA2 handler. poZachowaniu adjusts document-level
 * attributes after a save. Shared state is the inherited wniosekDOM, the lazily built parametry
 * cache and the static znaneTypy array, whose first entry is the application type and whose second
 * is the correction type.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JCheckBox;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLCheckBox;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwartal;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLRodzajRefundacjiWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborKorespondencyjnyPelnomocnik;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuWNUA2;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Concrete application class. Each hook overridden here works only through XPath strings into the
 * inherited DOM, or through controls keyed by those same strings, so a renamed attribute must be
 * changed in every constant, map and literal that repeats it.
 */
public class WniosekWNUA2 extends CLWniosekAbstrakcyjny {
	
	/**
	 * Factory used to register this application type; it wraps only the Class object, and the
	 * instance is created elsewhere.
	 */
	public static KlasaWniosku dajKlase(){
		return new KlasaWniosku(WniosekWNUA2.class);
	}
	
	public static final int LICZBA_CZLONOW = 3; 
	
	public static final int LICZBA_CZLONOW_IMPORT = 2; 
	
	/**
	 * Version written into new documents by dajParametry and required by the two-argument
	 * dajPrefixJezeliToTenTyp; documents of another version are not claimed by this class.
	 */
	public final static int WERSJA_TYPU = 2;
	
	/**
	 * Raw Hashtable from document XPath to HTML parameter name. Several of the names
	 * ("nrWRejestrzePfron", "nip", "pesel", "imie", "nazwisko", "nazwaPelnomocnika") are the same
	 * keys later passed to DaneGlobalne.parametryPrac.dajParametr, so the two sets of names must
	 * stay aligned.
	 */
	public static class HtParametryHTML extends Hashtable {
		public HtParametryHTML() {
			put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
					"nrWRejestrzePfron");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy",
					"kodAdresu");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie",
					"imie");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko",
			"nazwisko");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel",
			"pesel");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
			"nip");

			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku",
			"nrRachunku");
			
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
					"kodPocztowy");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
					"miejscowosc");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
					"ulica");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta",
			"poczta");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
			"nrDomu");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
			"nrLokalu");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
					"telefon");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
			"faks");

			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
			"email");
			
			
			
			//korespondencyjny
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak",
			"adresJak");
			
			//pelnomocnik
			put("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika",
					"nazwaPelnomocnika");

			
			// Correspondence-address entries reuse the base names with a "Koresp" suffix, so the
			// two addresses stay distinct keys even though the attribute names under adres and
			// kontakt are identical.
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
					"kodPocztowyKoresp");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
					"pocztaKoresp");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
					"miejscowoscKoresp");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
					"ulicaKoresp");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
			"nrDomuKoresp");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
			"nrLokaluKoresp");
			
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
					"telefonKoresp");
			
			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
			"faksKoresp");

			put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
			"emailKoresp");
			
			
			
		}
	}

	/**
	 * One shared static instance, filled once when the class loads and returned as-is by
	 * dajParametryHTML, so any caller that modifies it changes it for all applications of this
	 * type.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	/**
	 * Used as the file-name prefix, the template name and the value returned when a type number is
	 * recognised.
	 */
	public final static String prefix = "wnua2";

	/**
	 * Attribute paths inside the application body; the validators and the event wiring compare
	 * control XPaths against these exact strings.
	 */
	public final static String xPathCzyZgloszeniowy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy";

	public final static String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";

	public final static String xPathRodzajRefundacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajRefundacji";

	public final static String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";

	public final static String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";

	public final static String xPathPesel = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel";
	
	public final static String xPathKodAdresu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";

	public final static String xPathNazwisko = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko";

	public final static String xPathImie = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie";

	public final static String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";

	public final static String xPathKwartal = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal";

	public final static String xPathEmerytalne = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne";

	public final static String xPathWypadkowe = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@wypadkowe";

	/**
	 * Four indexed household-member PESEL slots; walidowanieWniosku concatenates their values to
	 * test whether any was entered.
	 */
	public final static String xPathPeselDomownikow1 = "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pesel";

	public final static String xPathPeselDomownikow2 = "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pesel";

	public final static String xPathPeselDomownikow3 = "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pesel";

	public final static String xPathPeselDomownikow4 = "/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pesel";

	/**
	 * Three "T"/other flags about de minimis aid received; both validators count how many of them
	 * equal "T".
	 */
	public final static String xPathNieUzyskal = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal";

	public final static String xPathUzyskalZalacza = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON";

	public final static String xPathUzyskalZalWczesniej = "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie";

	public final static String xPathKwota = "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota";

	public final static String xPathKwRefundacji = "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji";

	public final static String xPathNrRachunku = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku";

	public final static String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";

	public final static String xPathPoczta = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta";

	public final static String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";

	public final static String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";

	public final static String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";

	public final static String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";

	public final static String xPathTelefon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon";

	public final static String xPathFaks = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks";

	public final static String xPathEmail = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email";

	/**
	 * Flag telling whether the correspondence address equals the main one; the import validator
	 * checks the correspondence fields only when it is "N".
	 */
	public final static String xPathAdresJak = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak";

	public final static String xPathPelnomocnik = "/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika";

	public final static String xPathKorespKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy";
	
	public final static String xPathKorespPoczta = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta";

	public final static String xPathKorespMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc";

	public final static String xPathKorespUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica";

	public final static String xPathKorespNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu";

	public final static String xPathKorespNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu";
	
	public final static String xPathKorespTelefon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon";

	public final static String xPathKorespFaks = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks";

	public final static String xPathKorespEmail = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email";


	
	public final static String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";

	public final static String xPathImieNazwiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";

	public final static String xPathCzyElektronicznie = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie";
	 
	public final static String xPathCzyPapierowo = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo";
	
	public final static String xPathOtrzymalInnaZalaczaZaswiadczenie = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy";
	
	/**
	 * Read by dajDaneIndeksowe and parsed as an int, so after saving it must hold a number.
	 */
	public final static String xPathIdTypu = "/wniosek/pytanie/parametry/dokument/@idTypu";
	
	
	/**
	 * Lazily created cache for dajParametry; it stays null until the first call and is then reused
	 * by this instance.
	 */
	private HtParametry parametry = null;

	/**
	 * Builds the default document parameters only once per instance, so later calls return the
	 * same object.
	 */
	@Override
	public HtParametry dajParametry() {
		if (parametry == null){

			parametry = new HtParametry() {
				@Override
				protected void inicjalizacja() {
						// Sets the new document's type to the primary entry of znaneTypy;
						// poZachowaniu may later overwrite it with the correction type.
						put("/wniosek/pytanie/parametry/dokument/@idTypu", 
								String.valueOf(znaneTypy[0]));
						put("/wniosek/pytanie/parametry/dokument/@wersjaTypu", 
								String.valueOf(WERSJA_TYPU));
				}
			};				
		}
		
		return parametry;
	
	}
	
	
	
	
	/**
	 * Builds the file name from the temporary document id, e.g. id "123" gives "wnua2_123_.xml";
	 * when the id lookup yields null there is no name and null is returned.
	 */
	public String podajNazwePliku(Document wniosek)  {

		String idDokumentu = PomocnikDOM.dajWartosc(wniosek,
				"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (idDokumentu != null) {
			return prefix + "_" + idDokumentu + "_.xml";
		} else {
			return null;
		}
	}
	
	public String podajNazweSzablonu() {
		return prefix;
	}


	/**
	 * Order matters: index 0 is the ordinary application type (dajTypWniosku, dajParametry) and
	 * index 1 the correction type (dajTypKorekty, poZachowaniu).
	 */
	private static int[] znaneTypy = {79, 80};
	
	public String dajPrefix() {
		return prefix;
	}


	
	public static final String[] Stany = new String[] { 
		"do edycji", 
		"przetwarzany",
		"do korekty",
		"zweryfikowany",
		"odrzucony",
		"odrzucony" 
	};
	
	/**
	 * Post-save step on the current DOM; with no document loaded it does nothing.
	 */
	public void poZachowaniu(){
		Document doc = dajWniosekDOM();
		if(doc == null) return;
		
		// Copies the reporting period from the form body up to the document header so header-level
		// processing sees the same value.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
				PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
		
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany", 
				"E");
		
		// Empty string means no parent document; a null result also makes the condition below
		// true, because "".equals(null) is false.
		String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		String idTypu = PomocnikDOM.dajWartosc(doc, xPathRodzajInformacji); //RodzajInformacji
		
		// dokument podrzedny lub korekta otrzymuje typ korekty
		if(!"".equals(id) || "K".equals(idTypu)){
			// A subordinate document (parent id present) or one whose rodzajInformacji is "K" is
			// retyped as a correction, e.g. rodzajInformacji "K" with no parent still gets
			// znaneTypy[1].
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu", 
										  String.valueOf(znaneTypy[1]));
		}
		
		// The created view object is not kept, so any effect of this line comes from its
		// constructor working on the saved DOM.
		new KgDokWidokWnUA(this.dajWniosekDOM()); 
	}
	
	/**
	 * Returns the shared static map, not a copy.
	 */
	public Hashtable dajParametryHTML(){
		return htParametry;
	}

	/**
	 * Returns the XPath of the reporting period, not its value.
	 */
	@Override
	public String dajOkresSprawozdawczy() {
		return "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	}

	
	
	/**
	 * Reads 22 attributes from the inherited wniosekDOM as plain strings, each defaulting to ""
	 * when absent, so the import validator can compare against "" without null checks on these
	 * fields.
	 */
	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport(){
		Hashtable dane = new Hashtable();
		String[] pola = new String[]{
				WniosekWNUA2.xPathNrPfron,
				WniosekWNUA2.xPathKwRefundacji,
				WniosekWNUA2.xPathPesel,
				WniosekWNUA2.xPathNip,
				WniosekWNUA2.xPathImie,
				WniosekWNUA2.xPathNazwisko,
				WniosekWNUA2.xPathNieUzyskal,
				WniosekWNUA2.xPathUzyskalZalacza,
				WniosekWNUA2.xPathUzyskalZalWczesniej,
				WniosekWNUA2.xPathAdresJak,
				WniosekWNUA2.xPathKodPocztowy,
				WniosekWNUA2.xPathPoczta,
				WniosekWNUA2.xPathMiejscowosc,
				WniosekWNUA2.xPathUlica,
				WniosekWNUA2.xPathNrDomu,
				WniosekWNUA2.xPathNrLokalu,		
				WniosekWNUA2.xPathKorespKodPocztowy,
				WniosekWNUA2.xPathKorespPoczta,
				WniosekWNUA2.xPathKorespMiejscowosc,
				WniosekWNUA2.xPathKorespUlica,
				WniosekWNUA2.xPathKorespNrDomu,
				WniosekWNUA2.xPathKorespNrLokalu,
				};
			
		
		// The map key is the XPath itself, which is why walidowanieWnioskuImport looks values up
		// by the same constants.
		for(int i = 0; i < pola.length; i++){
			dane.put(pola[i], PomocnikDOM.dajString(wniosekDOM, pola[i], ""));
		}
		// The second argument 1 is passed through to DaneWniosku unchanged.
		return new DaneWniosku(dane, 1);	
	}

	
	/**
	 * Import check that works on strings rather than controls and returns a new list of messages;
	 * the caller decides what to do with them.
	 */
	@Override
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW){
		ArrayList bledy = new ArrayList();
		
		Hashtable dane = daneW.dajDane();
		
		// Added unconditionally first, so the returned list is never empty and an import of this
		// type never validates cleanly; the checks below only add further detail.
		bledy.add("Brak mo\u017cliwo\u015bci importu wniosk\u00f3w typu WNUA.\nNale\u017cy usun\u0105\u0107 wniosek z katalogu import i wprowadzi\u0107 go r\u0119cznie.");
		
		String nrPfron = (String)dane.get(WniosekWNUA2.xPathNrPfron);
		// Employer identifiers must match the configured employer parameters exactly, including
		// case and spacing.
		if(!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron)){
			bledy.add("Numer PFRON w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy\n");
		}
		
		String NIP = (String)dane.get(WniosekWNUA2.xPathNip);
		if(!DaneGlobalne.parametryPrac.dajParametr("nip").equals(NIP)){
			bledy.add("NIP w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
		}

		String pesel = (String)dane.get(WniosekWNUA2.xPathPesel);
		if(!DaneGlobalne.parametryPrac.dajParametr("pesel").equals(pesel)){
			bledy.add("PESEL w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
		}
		
		
		// A missing configured first name or surname is treated as "", so an employer without one
		// passes only when the file's field is also empty.
		String imie = (String)dane.get(WniosekWNUA2.xPathImie);
		String imieParam = DaneGlobalne.parametryPrac.dajParametr("imie");
		if(!(imieParam == null ? "" : imieParam).equals(imie)){
			bledy.add("Imie pracodawcy w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
		}

		
		String nazwisko = (String)dane.get(WniosekWNUA2.xPathNazwisko);
		String nazwiskoParam = DaneGlobalne.parametryPrac.dajParametr("nazwisko");
		if(!(nazwiskoParam == null ? "" : nazwiskoParam).equals(nazwisko)){
			bledy.add("Nazwisko pracodawcy w importowanym pliku nie zgadza si\u0119 z danymi pracodawcy.\n");
		}
		
		String nieUzyskal = (String)dane.get(WniosekWNUA2.xPathNieUzyskal);
		String uzyskalZalacza = (String)dane.get(WniosekWNUA2.xPathUzyskalZalacza);
		String uzyskalZalWczesniej = (String)dane.get(WniosekWNUA2.xPathUzyskalZalWczesniej);
		
		// Exactly one of the three aid flags must be "T"; zero or two or more selected each
		// produce one message.
		int liczbaWybranychOpcji = 0;
		
		if("T".equals(nieUzyskal)){
			liczbaWybranychOpcji++;
		}
		if("T".equals(uzyskalZalacza)){
			liczbaWybranychOpcji++;
		}

		if("T".equals(uzyskalZalWczesniej)){
			liczbaWybranychOpcji++;
		}		
		
		if (liczbaWybranychOpcji != 1){
			bledy.add("Nale\u017cy zaznaczy\u0107 dok\u0142adnie jedno pole w sekcji informacji o uzyskanej pomocy publicznej.\n");
		}		
		// The beneficiary kind from configuration decides the name rules: an employer must leave
		// both names empty, while a farmer or a disabled person running a business must fill both.
		// For any other kind the names are not checked here.
		if(PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca()){
			if(!"".equals(imie) || !"".equals(nazwisko)){
				bledy.add("Dla beneficjenta typu pracodawca pola imi\u0119 i nazwisko musz\u0105 mie\u0107 warto\u015b\u0107 pust\u0105");
			}
		} else if ( PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()){
			if("".equals(imie) || "".equals(nazwisko)){
				bledy.add("Dla beneficjenta typu rolnik pola imi\u0119 i nazwisko s\u0105 wymagane");
			}
		} else if ( PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza()){
			if("".equals(imie) || "".equals(nazwisko)){
				bledy.add("Dla beneficjenta typu niepe\u0142nosprawny prowadz\u0105cy dzia\u0142alno\u015b\u0107 gospodarcz\u0105\n    pola imi\u0119 i nazwisko s\u0105 wymagane");
			}
		}
		
		String adresJak = (String)dane.get(WniosekWNUA2.xPathAdresJak);
		
		String kodPocztowy = (String)dane.get(WniosekWNUA2.xPathKodPocztowy);
		String poczta = (String)dane.get(WniosekWNUA2.xPathPoczta);
		String miejscowosc = (String)dane.get(WniosekWNUA2.xPathMiejscowosc);
		String ulica = (String)dane.get(WniosekWNUA2.xPathUlica);
		String nrDomu = (String)dane.get(WniosekWNUA2.xPathNrDomu);
		String nrLokalu = (String)dane.get(WniosekWNUA2.xPathNrLokalu);
		
		//korespondencyjny
		String kodPocztowyKoresp = (String)dane.get(WniosekWNUA2.xPathKorespKodPocztowy);
		String miejscowoscKoresp = (String)dane.get(WniosekWNUA2.xPathKorespMiejscowosc);
		String pocztaKoresp = (String)dane.get(WniosekWNUA2.xPathKorespPoczta);
		String ulicaKoresp = (String)dane.get(WniosekWNUA2.xPathKorespUlica);
		String nrDomuKoresp = (String)dane.get(WniosekWNUA2.xPathKorespNrDomu);
		String nrLokaluKoresp = (String)dane.get(WniosekWNUA2.xPathKorespNrLokalu);
		
		// If any of the six main address fields has a value, postal code, post office, town and
		// house number become required; street and flat number stay optional.
		if(!"".equals(kodPocztowy) ||
				!"".equals(poczta) ||
				!"".equals(miejscowosc) ||
				!"".equals(ulica) ||
				!"".equals(nrDomu) ||
				!"".equals(nrLokalu)){
			if("".equals(kodPocztowy)){
				bledy.add("Nale\u017cy wype\u0142ni\u0107 pole z kodem pocztowym w adresie zamieszkania\n");				
			}
			
			if("".equals(poczta)){
				bledy.add("Nale\u017cy wype\u0142ni\u0107 pole z poczt\u0105 w adresie zamieszkania\n");				
			}
			
			if("".equals(miejscowosc)){
				bledy.add("Nale\u017cy wype\u0142ni\u0107 pole z miejscowo\u015bci\u0105 w adresie zamieszkania\n");				
			}
			
			if("".equals(nrDomu)){
				bledy.add("Nale\u017cy wype\u0142ni\u0107 pole z numerem domu w adresie zamieszkania\n");				
			}
			
			
		} 
		
		// The correspondence address is checked only when adresJak is "N" and at least one of its
		// fields is filled, with the same four required fields as the main address.
		if("N".equals(adresJak) && (!"".equals(kodPocztowyKoresp) ||
				!"".equals(pocztaKoresp) ||
				!"".equals(miejscowoscKoresp) ||
				!"".equals(ulicaKoresp) ||
				!"".equals(nrDomuKoresp) ||
				!"".equals(nrLokaluKoresp))){
			
			if("".equals(kodPocztowyKoresp)){
				bledy.add("Nale\u017cy wype\u0142ni\u0107 pole z kodem pocztowym w adresie korespondencyjnym\n");				
			}
			
			if("".equals(pocztaKoresp)){
				bledy.add("Nale\u017cy wype\u0142ni\u0107 pole z poczt\u0105 w adresie korespondencyjnym\n");				
			}
			
			if("".equals(miejscowoscKoresp)){
				bledy.add("Nale\u017cy wype\u0142ni\u0107 pole z miejscowo\u015bci\u0105 w adresie korespondencyjnym\n");				
			}
			
			if("".equals(nrDomuKoresp)){
				bledy.add("Nale\u017cy wype\u0142ni\u0107 pole z numerem domu korespondencyjnym\n");				
			}
			
			
			
		}
		return bledy;
	}

	/**
	 * Collects the value controls of one page into the data map of dw, or into new maps when dw or
	 * its maps are null. The control map is passed through untouched.
	 */
	@Override
	public DaneWniosku pobierzDaneZeStrony(final CLObszarPrzewijalny strona, DaneWniosku dw) {

		Hashtable htDane = null;
		Hashtable htKontrolki = null;
		if (dw != null) {
			htDane = dw.dajDane();
			htKontrolki = dw.dajKontrolki();
		}
		if (htDane == null) {
			htDane = new Hashtable();
		}
		if (htKontrolki == null) {
			htKontrolki = new Hashtable();
		}

		
		// Visitor that keeps only controls that both expose a value and take part in validation,
		// keyed by their XPath; a later control with the same XPath replaces the earlier one.
		class Przechodzenie implements IPrzechodzenie{
			Hashtable dane;
			Przechodzenie(Hashtable dane){
				this.dane = dane;
			}
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola)) {
					return;
				}

				
				IWartoscPola iww = (IWartoscPola) iw;

				// Controls that carry a value but do not implement IWalidacja are skipped, so
				// walidowanieWniosku cannot find them.
				if (!(iw instanceof IWalidacja)) {
					return;
				}
				dane.put(iww.dajXpath(), iw);
			}
		}
		
		// Walks every control on the given page and calls wywolaj for each one.
		PomocnikWniosku.przechodzenieKontrolek(new Przechodzenie(htDane), strona);

		return new DaneWniosku(htDane, htKontrolki);
	}

	/**
	 * Screen validation. It appends messages to bledy and gathers the offending controls. It
	 * expects a control in dane for every XPath it reads, as filled by pobierzDaneZeStrony; a
	 * missing one ends the call with an exception.
	 */
	@Override
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {

		if (daneW == null || bledy == null){
			return;
		}

		
		Hashtable dane = daneW.dajDane();

		
		// Controls to be marked as wrong; everything collected here is handed over in one
		// ustawBledy call at the end.
		ArrayList walidacja = new ArrayList(10);
		
		IWartoscPola iwElektronicznie = ((IWartoscPola) dane.get(xPathCzyElektronicznie));
		IWartoscPola iwPapierowo = ((IWartoscPola) dane.get(xPathCzyPapierowo));
		
		IWartoscPola iwNieUzyskal  = ((IWartoscPola) dane
				.get(xPathNieUzyskal));

		IWartoscPola iwUzyskalZalacza  = ((IWartoscPola) dane
				.get(xPathUzyskalZalacza));

		IWartoscPola iwUzyskalZalWczesniej =  ((IWartoscPola) dane
				.get(xPathUzyskalZalWczesniej));
		
		IWartoscPola iwRodzajInformacji = ((IWartoscPola) dane
				.get(xPathRodzajInformacji));
		
		IWartoscPola iwRodzajRefundacji = ((IWartoscPola) dane
				.get(xPathRodzajRefundacji));
		
		// This XPath is written as a literal here and again in przypiszZdarzenia; both copies must
		// match the control's XPath.
		IWartoscPola iwCzyPelnomocnik = ((IWartoscPola) dane
				.get("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik"));
		
		boolean zaznaczonoPierwsza = false;

		boolean zaznaczonoDruga = false;
		
		boolean zaznaczonoTrzecia = false;
		
		
		int liczbaWybranychOpcjiPomocy = 0;
				
		// An empty application kind or refund kind each yields its own message, and the
		// refund-kind checks further down are then skipped.
		if((iwRodzajInformacji.dajWartosc() == null) ||
          ("").equals(iwRodzajInformacji.dajWartosc())){		
			walidacja.add(iwRodzajInformacji);
			bledy.add("Brak wype\u0142nienia pozycji wniosek zg\u0142oszeniowy lub koryguj\u0105cy.");
		}
		
		if((iwRodzajRefundacji.dajWartosc() == null) ||
		  ("").equals(iwRodzajRefundacji.dajWartosc())){
					walidacja.add(iwRodzajRefundacji);
					bledy.add("Jedna z pozycji 1.2,1.3,1.4 musi by\u0107 wype\u0142niona.");
		}		

		// Allowed aid selections are none, any single one, or the second and third together. For
		// example flags T,T,- give count 2 with the first set, which is an error, while -,T,T give
		// count 2 without the first, which passes.
		if ("T".equals(iwNieUzyskal.dajWartosc())){
				
			zaznaczonoPierwsza = true;
			liczbaWybranychOpcjiPomocy++;
		}

		if ("T".equals(iwUzyskalZalacza.dajWartosc())){
				
			zaznaczonoDruga = true;
			liczbaWybranychOpcjiPomocy++;
		} 
		

		if ("T".equals(iwUzyskalZalWczesniej.dajWartosc())){
			
		zaznaczonoTrzecia = true;
		liczbaWybranychOpcjiPomocy++;
		}

		if ((liczbaWybranychOpcjiPomocy == 2) && zaznaczonoPierwsza){

			walidacja.add(iwNieUzyskal);
			walidacja.add(iwUzyskalZalacza);
			walidacja.add(iwUzyskalZalWczesniej);
			bledy.add("W poz. 12 mo\u017cna wybra\u0107 tylko 1,2,3 lub 2 i 3.");
		}

		if (liczbaWybranychOpcjiPomocy == 3){
			
			walidacja.add(iwNieUzyskal);
			walidacja.add(iwUzyskalZalacza);
			walidacja.add(iwUzyskalZalWczesniej);
			bledy.add("W poz. 12 mo\u017cna wybra\u0107 tylko 1,2,3 lub 2 i 3.");
			}

		
		// Electronic and paper submission may each be ticked, but not both; ticking neither is
		// accepted.
		int liczbaWybranychOpcjiStopniaNiep = 0;
		
		if("T".equals(iwElektronicznie.dajWartosc())){
			liczbaWybranychOpcjiStopniaNiep++;
		}
		
		if("T".equals(iwPapierowo.dajWartosc())){
			liczbaWybranychOpcjiStopniaNiep++;
		}
		
		if (liczbaWybranychOpcjiStopniaNiep > 1){
			
			walidacja.add(iwElektronicznie);
			walidacja.add(iwPapierowo);
			bledy
			.add("W formie sk\u0142adania wniosku mo\u017cna maksymalnie zaznaczy\u0107 tylko jedno pole");
		}
		
				
		IWartoscPola iwPesel = ((IWartoscPola) dane.get(WniosekWNUA2.xPathPesel));
		IWartoscPola iwPesel1 = ((IWartoscPola) dane.get(WniosekWNUA2.xPathPeselDomownikow1));
		IWartoscPola iwPesel2 = ((IWartoscPola) dane.get(WniosekWNUA2.xPathPeselDomownikow2));
		IWartoscPola iwPesel3 = ((IWartoscPola) dane.get(WniosekWNUA2.xPathPeselDomownikow3));
		IWartoscPola iwPesel4 = ((IWartoscPola) dane.get(WniosekWNUA2.xPathPeselDomownikow4));
		
		IWartoscPola iwOkresSprawozdawczy = ((IWartoscPola)dane.get(xPathOkresSprawozdawczy));
		IWartoscPola iwKwartal = ((IWartoscPola)dane.get(xPathKwartal));
		IWartoscPola iwDataWypelnienia= ((IWartoscPola) dane.get(xPathDataWypelnienia));
		// The reporting period is split on "-" and its second part taken as the year, e.g.
		// "1-2010" gives rok 2010. A value without "-" or with a non-numeric part makes this step
		// throw.
		String okresSpr =iwOkresSprawozdawczy.dajWartosc();
		String[] okres = okresSpr.split("-");
	
		int kwartal = Integer.parseInt(iwKwartal.dajWartosc());
		int rok = Integer.parseInt(okres[1]);
		
		// Only the year is compared, so any quarter of 2009 or later passes this check.
		if(rok < 2009){
			bledy.add("Okres rozliczeniowy dla wniosku WNUA nie mo\u017ce by\u0107 wcze\u015bniejszy od pierwszego kwarta\u0142u 2009 roku");		
			walidacja.add(iwOkresSprawozdawczy);
			walidacja.add(iwKwartal);
		}


		// The four slots are joined into one string so that a single emptiness test tells whether
		// any PESEL was entered.
		String pesele = "";
		
		pesele = iwPesel1.dajWartosc() + iwPesel2.dajWartosc() + 
				 iwPesel3.dajWartosc() + iwPesel4.dajWartosc();
				       
		if(!(iwRodzajRefundacji.dajWartosc() == null) &&
		  !("").equals(iwRodzajRefundacji.dajWartosc())){
			
			// Refund kind 2 forbids household PESELs, kinds 3 and 4 require at least one, and any
			// other number is reported as if no kind had been chosen.
			switch (Integer.parseInt(iwRodzajRefundacji.dajWartosc())) {
	
				case 2 :
	
					if (!("").equals(pesele)){					
						
						walidacja.add(iwPesel1);
						walidacja.add(iwPesel2);
						walidacja.add(iwPesel3);
						walidacja.add(iwPesel4);
						
						bledy
								.add("W przypadku zaznaczenia w punkcie Rodzaj dokumentu pozycji 2 \npole 11 nie mo\u017ce zawiera\u0107 \u017cadnego numeru PESEL.");
					}
					break;
	
				case 3 :
	
					if (("").equals(pesele)){
						
						walidacja.add(iwPesel1);
						walidacja.add(iwPesel2);
						walidacja.add(iwPesel3);
						walidacja.add(iwPesel4);
						
						bledy
								.add("W przypadku zaznaczenia w punkcie Rodzaj dokumentu pozycji 3 \npole 11 musi zawiera\u0107 przynajmniej jeden numer PESEL.");
					}
					break;
					
					
				case 4 :
			
					if (("").equals(pesele)){
						
						walidacja.add(iwPesel1);
						walidacja.add(iwPesel2);
						walidacja.add(iwPesel3);
						walidacja.add(iwPesel4);
						
						bledy
								.add("W przypadku zaznaczenia w punkcie Rodzaj dokumentu pozycji 4 \npole 11 musi zawiera\u0107 przynajmniej jeden numer PESEL.");
					}
					break;
	
				default: 
					
					walidacja.add(iwRodzajRefundacji);
					bledy.add("Jedna z pozycji 1.2,1.3,1.4 musi by\u0107 wype\u0142niona.");
					break;
			}
	
			// When the employer PESEL is filled, it must not appear in the joined household
			// PESELs; this is tested as a substring of the concatenation rather than slot by slot.
			if (!(iwPesel.dajWartosc()==null || ("").equals(iwPesel.dajWartosc()))){
				
					if((pesele).contains(iwPesel.dajWartosc())){
							walidacja.add(iwPesel1);
							walidacja.add(iwPesel2);
							walidacja.add(iwPesel3);
							walidacja.add(iwPesel4);
							bledy
									.add("Pole 11 nie mo\u017ce zawiera\u0107 numeru PESEL wykazanego w pozycji 4.");
					}
					
			}
		}		
		
		IWartoscPola iwPelnomocnik =  ((IWartoscPola) dane
					.get(xPathPelnomocnik));
			
		// The configured proxy name, with a missing value treated as "", is the reference for the
		// proxy field.
		String pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika");
		if(pelnomocnik == null){
			pelnomocnik = "";
		}					
		
		// When the proxy option is "T" and the entered name differs from the configured one,
		// ignoring case, a long instruction is shown and the field is marked; with any other
		// option the name is not checked.
		if("T".equals(iwCzyPelnomocnik.dajWartosc()) &&
				!(iwPelnomocnik.dajWartosc().equalsIgnoreCase(pelnomocnik))){
			
				bledy.add("W przypadku zmiany danych dotycz\u0105cych Pe\u0142nomocnika, nale\u017cy niezw\u0142ocznie przes\u0142a\u0107 \n" +
						"do Biura Funduszu, w formie papierowej, aktualne pe\u0142nomocnictwo oraz/lub odwo\u0142a\u0107\n " +
						"dotychczasowe. Dane dotycz\u0105ce Pe\u0142nomocnika zostan\u0105 zmienione w Kartotece przez \n" +
						"operatora na podstawie pisemnego pe\u0142nomocnictwa.\n" +
						"Dane pe\u0142nomocnika powinny by\u0107 zgodne z danymi w pliku konfiguracyjnym.");
			
				walidacja.add(iwPelnomocnik);
				
		}

		IWartoscPola iwKodPocztowy = ((IWartoscPola) dane.get(WniosekWNUA2.xPathKodPocztowy)); 		
		IWartoscPola iwPoczta = ((IWartoscPola) dane.get(WniosekWNUA2.xPathPoczta));
		IWartoscPola iwMiejscowosc = ((IWartoscPola) dane.get(WniosekWNUA2.xPathMiejscowosc));
		IWartoscPola iwUlica = ((IWartoscPola) dane.get(WniosekWNUA2.xPathUlica));
		IWartoscPola iwNrDomu = ((IWartoscPola) dane.get(WniosekWNUA2.xPathNrDomu));
		IWartoscPola iwNrLokalu = ( (IWartoscPola) dane.get(WniosekWNUA2.xPathNrLokalu));
		
		IWartoscPola iwKodPocztowyKoresp = ((IWartoscPola) dane.get(WniosekWNUA2.xPathKorespKodPocztowy)); 		
		IWartoscPola iwPocztaKoresp = ((IWartoscPola) dane.get(WniosekWNUA2.xPathKorespPoczta));
		IWartoscPola iwMiejscowoscKoresp = ((IWartoscPola) dane.get(WniosekWNUA2.xPathKorespMiejscowosc));
		IWartoscPola iwUlicaKoresp = ((IWartoscPola) dane.get(WniosekWNUA2.xPathKorespUlica));
		IWartoscPola iwNrDomuKoresp = ((IWartoscPola) dane.get(WniosekWNUA2.xPathKorespNrDomu));
		IWartoscPola iwNrLokaluKoresp = ( (IWartoscPola) dane.get(WniosekWNUA2.xPathKorespNrLokalu));
		
		
		// The postal code is checked only for length, so a 6-character value such as 12-345 passes
		// and 12345 fails; an empty code is left to the group check below.
		if(!("").equals(iwKodPocztowy.dajWartosc()) && (iwKodPocztowy.dajWartosc().length() != 6)){
			walidacja.add(iwKodPocztowy);
			bledy.add("Niepoprawny format kodu pocztowego w poz. 16");
		}
		
		if(!("").equals(iwKodPocztowyKoresp.dajWartosc()) && (iwKodPocztowyKoresp.dajWartosc().length() != 6)){
			walidacja.add(iwKodPocztowyKoresp);
			bledy.add("Niepoprawny format kodu pocztowego w poz. 30");
		}
				
		// Same group rule as on import: once any main address field is filled, positions 16, 17,
		// 18 and 20 are required, while street and flat number are optional.
		if(!("").equals(iwKodPocztowy.dajWartosc()) ||
				!("").equals(iwPoczta.dajWartosc()) ||
				!("").equals(iwMiejscowosc.dajWartosc()) ||
				!("").equals(iwUlica.dajWartosc()) ||
				!("").equals(iwNrDomu.dajWartosc()) ||
				!("").equals(iwNrLokalu.dajWartosc())){
			
			if(("").equals(iwKodPocztowy.dajWartosc())){
				walidacja.add(iwKodPocztowy);
				bledy.add("Brak warto\u015bci w poz. 16");								
			}
			
			if(("").equals(iwPoczta.dajWartosc())){
				walidacja.add(iwPoczta);
				bledy.add("Brak warto\u015bci w poz. 17");								
			}
			
			if(("").equals(iwMiejscowosc.dajWartosc())){
				walidacja.add(iwMiejscowosc);
				bledy.add("Brak warto\u015bci w poz. 18");								
			}
			
			if(("").equals(iwNrDomu.dajWartosc())){
				walidacja.add(iwNrDomu);
				bledy.add("Brak warto\u015bci w poz. 20");								
			}
		}
		
		// Unlike the import check, this one does not look at adresJak; any filled correspondence
		// field makes positions 30, 31, 29 and 27 required.
		if(!("").equals(iwKodPocztowyKoresp.dajWartosc()) ||
				!("").equals(iwPocztaKoresp.dajWartosc()) ||
				!("").equals(iwMiejscowoscKoresp.dajWartosc()) ||
				!("").equals(iwUlicaKoresp.dajWartosc()) ||
				!("").equals(iwNrDomuKoresp.dajWartosc()) ||
				!("").equals(iwNrLokaluKoresp.dajWartosc())){
			
			if(("").equals(iwKodPocztowyKoresp.dajWartosc())){
				walidacja.add(iwKodPocztowyKoresp);
				bledy.add("Brak warto\u015bci w poz. 30");								
			}
			
			if(("").equals(iwPocztaKoresp.dajWartosc())){
				walidacja.add(iwPocztaKoresp);
				bledy.add("Brak warto\u015bci w poz. 31");								
			}
			
			if(("").equals(iwMiejscowoscKoresp.dajWartosc())){
				walidacja.add(iwMiejscowoscKoresp);
				bledy.add("Brak warto\u015bci w poz. 29");								
			}
			
			if(("").equals(iwNrDomuKoresp.dajWartosc())){
				walidacja.add(iwNrDomuKoresp);
				bledy.add("Brak warto\u015bci w poz. 27");								
			}
		}
		
		// Passes all collected controls to the inherited ustawBledy at once; a control can appear
		// more than once when several checks flag it.
		ustawBledy(walidacja);
			
		
		
	}
	
	/**
	 * Runs a data source's load and check steps in that order, because checking reads the data
	 * just loaded; a null source is ignored.
	 */
	@Override
	public void walidacja(IPozyskiwaczDanych i) {

	    	
	        if(i==null) return;
	        
	        i.pobierzDane();
	        i.walidacja();
			
	    }
	    
		/**
		 * Connects the controls on the first page (DaneGlobalne.cc.strony[0]) to one shared
		 * handler and tells the handler which control holds each field it needs.
		 */
		@Override
		public void przypiszZdarzenia() {

			// A single handler instance receives all events and keeps the field references, so its
			// setters must be called for every field it later reads.
			final ObslugaEkranuWNUA2 oewnua = new ObslugaEkranuWNUA2();

			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					PdTextField pole = null;
					CLWyborKorespondencyjnyPelnomocnik poleWyborKP = null;
					CLRodzajRefundacjiWNUA poleRodzajRefundacji = null;
					
					if (!(iw instanceof IWartoscPola)) {
						return;
					}
					IWartoscPola iwp = (IWartoscPola) iw;
					
					if(iw instanceof CLWyborKorespondencyjnyPelnomocnik){
						poleWyborKP = ((CLWyborKorespondencyjnyPelnomocnik)iw);
					}
					
					if(iw instanceof CLRodzajRefundacjiWNUA){
						poleRodzajRefundacji = ((CLRodzajRefundacjiWNUA)iw);
					}
					
					if(iw instanceof PdTextField ) {
						
						pole = ((PdTextField)iw);
					} else {
						pole = null;
					}
				
					
					// Each branch matches one XPath. Text fields get a document listener on their
					// text, combo-style controls get an action listener, and the matching setter
					// stores the control in the handler. The cast used depends on the control's
					// class, so a control of another class at one of these XPaths would fail here.
					if (WniosekWNUA2.xPathRodzajRefundacji.equals(iwp.dajXpath())) {
						
						poleRodzajRefundacji.przypiszSluchaczaDoElementow(oewnua);
						oewnua.ustawRodzajRefundacji(iwp);
						
					} if (WniosekWNUA2.xPathEmerytalne.equals(iwp.dajXpath())) {
						
						pole.getDocument().addDocumentListener(oewnua);
						oewnua.ustawPoz9(iwp);
						
					} else if (WniosekWNUA2.xPathWypadkowe.equals(iwp.dajXpath())) {
						
						pole.getDocument().addDocumentListener(oewnua);
						oewnua.ustawPoz10(iwp);
						
					} else if (WniosekWNUA2.xPathPeselDomownikow1.equals(iwp
							.dajXpath())) {
						
						pole.getDocument().addDocumentListener(oewnua);
						oewnua.ustawPesel1(iwp);
						
					} else if (WniosekWNUA2.xPathPeselDomownikow2.equals(iwp
							.dajXpath())) {
						
						pole.getDocument().addDocumentListener(oewnua);
						oewnua.ustawPesel2(iwp);
						
					} else if (WniosekWNUA2.xPathPeselDomownikow3.equals(iwp
							.dajXpath())) {
						
						pole.getDocument().addDocumentListener(oewnua);
						oewnua.ustawPesel3(iwp);
						
					} else if (WniosekWNUA2.xPathPeselDomownikow4.equals(iwp
							.dajXpath())) {
						
						pole.getDocument().addDocumentListener(oewnua);
						oewnua.ustawPesel4(iwp);
						
					} else if (WniosekWNUA2.xPathKwota.equals(iwp.dajXpath())) {
						
						pole.getDocument().addDocumentListener(oewnua);
						oewnua.ustawPoz13(iwp);
						
					} else if (WniosekWNUA2.xPathKwRefundacji.equals(iwp
							.dajXpath())) {
						
						// The refund amount control gets no listener; it is only registered with
						// the handler.
						oewnua.ustawPoz14(iwp);
					
					} else if (WniosekWNUA2.xPathOkresSprawozdawczy.equals(iwp.dajXpath())) {
						
						((CLOkresSprawozdawczy) iwp).dajMiesiac().addActionListener(oewnua);
						// Only the month part of the period control is listened to; the control
						// itself is still registered as a whole.
						oewnua.ustawOkresSprawozdawczy(iwp);
						
					} else if (WniosekWNUA2.xPathKwartal.equals(iwp.dajXpath())) {
						
						((CLKwartal) iwp).addActionListener(oewnua);
						
						oewnua.ustawKwartal(iwp);
						
					} else if (WniosekWNUA2.xPathCzyElektronicznie.equals(iwp.dajXpath())) {
						
						((CLCheckBox) iwp).addActionListener(oewnua);
						oewnua.ustawElektronicznie(iwp);
						
					} else if (WniosekWNUA2.xPathCzyPapierowo.equals(iwp.dajXpath())) {
						
						((CLCheckBox) iwp).addActionListener(oewnua);
						oewnua.ustawPapierowo(iwp);
						
					} else if(WniosekWNUA2.xPathAdresJak.equals(iwp.dajXpath())){

						((JCheckBox)iwp).addActionListener(oewnua);
						oewnua.ustawAdresTakiSam(iwp);
					}  else if("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@czyPelnomocnik".equals(iwp.dajXpath())){
						poleWyborKP.przypiszSluchaczaDoElementow(oewnua);
						oewnua.ustawCzyPelnomocnik(iwp);
					}
				}
			}, DaneGlobalne.cc.strony[0]);
		
		}

	    /**
	     * Builds the index record from the saved DOM. The type and version attributes must hold
	     * integers, and the attachment number is always 0.
	     */
	    @Override
	    protected DaneIndeksowe dajDaneIndeksowe() throws Exception {

			try {
		    	Document doc = this.dajWniosekDOM();
		    	
		    	String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		    	// Parsing fails when idTypu is absent or not numeric; any such failure is rethrown
		    	// wrapped in a plain Exception.
		    	int typ = Integer.parseInt(PomocnikDOM.dajWartosc(doc, xPathIdTypu));
		    	String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
		    	String pesel = PomocnikDOM.dajWartosc(doc, xPathPesel);
		    	int nrZalacznika = 0;
		    	String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
		    	String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		    	
		    	int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
		    		    	
		    	return new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, nrZalacznika,
		    			dataWyslania, idDokumentuNad, wersja, null, null, null, null);
			} catch (Exception e) {
				throw new Exception(e);
			}
		}
	    
	    /**
	     * Claims a document only when its type is one of znaneTypy and its version equals
	     * WERSJA_TYPU; for example typ znaneTypy[1] with wersja 1 returns null.
	     */
	    public String dajPrefixJezeliToTenTyp(int typ, int wersja) {
			for (int i = 0; i < znaneTypy.length; i++) {
				if (znaneTypy[i] == typ && (wersja == WERSJA_TYPU)){
	    			return dajPrefix();
				}
	    	}
	       	return null;
		}
	    /**
	     * Returns the static array itself, so a caller that changes an entry changes the types
	     * this class recognises.
	     */
	    public static int[] dajZnaneTypy(){
	    	return znaneTypy;
	    }
	    
	    /**
	     * The ordinary application type, the same value written into new documents by
	     * dajParametry.
	     */
	    public static int dajTypWniosku(){
	    	return znaneTypy[0];
	    }
	    
	    /**
	     * The correction type set by poZachowaniu for subordinate or "K" documents.
	     */
	    public static int dajTypKorekty(){
	    	return znaneTypy[1];
	    }

	    /**
	     * Version-independent check: any document whose type is in znaneTypy gets the prefix.
	     */
	    @Override
	    public String dajPrefixJezeliToTenTyp(int typ) {
			for (int i = 0; i < znaneTypy.length; i++) {
				if (znaneTypy[i] == typ){
	    			return dajPrefix();
				}
	    	}
	       	return null;
		}

		
		/**
		 * Delegates to the no-argument version, which reads the inherited wniosekDOM rather than
		 * the document passed in.
		 */
		@Override
		public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
			return this.pobierzDaneDoWalidacjiImport();
		}
}
