/*
 * Holds the client-side logic for the INF-OPP form: it defines the XPaths into the request XML,
 * the form's type id and file naming, and what happens after sending and saving. On save it
 * normalises the DOM. It copies the reporting period, keeps one of two signer-contact variants,
 * drops public-aid entries that have no grant date, and computes the type version. Form data comes
 * in two ways: as live screen controls keyed by XPath for on-screen validation, or as plain
 * strings read from an imported document for import validation. Both validators count public-aid
 * entries by walking consecutive pomocPubliczna positions until the @numer key is missing, then
 * check dates and amounts for each entry.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanel;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Wniosek INF-OPP
 */
public class WniosekINFOPP extends CLWniosekAbstrakcyjny {

	/**
	 * Passed to the attachment-list view built in poWyslaniu, together with the value 1.
	 */
	public static final int LICZBA_CZLONOW = 3;
	public static final int LICZBA_CZLONOW_IMPORT = 3;
	public static final String identyfikator = "INF-OPP";
	/**
	 * Each call returns a new KlasaWniosku wrapping this class.
	 */
	public static KlasaWniosku dajKlase() {
		return new KlasaWniosku(WniosekINFOPP.class);
	}
	/**
	 * Prefix typu wniosku używany podczas komunikacji z serwerem.
	 */
	public static String prefix= "infopp";
	/**
	 * Prefix nazwy pliku wykorzystywany do nazwy wnioski podczast eksportu
	 */
	public static String prefixNazwyPliku  = "infopp"; 
	/**
	 * Numer wersji schematu formularza. 
	 */
	public static final int WERSJA_TYPU = 1;

	/** Sekcja I **/
			
	/**
	 * SI
	 */	
	public static final String xPathPelnaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy";
	/**
	 * Ulica 
	 * ADRES//PRZEDSIĘBIORCY/SIEDZIBA//Ulica 
	 */

	public static final String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";
	/**
	 * Nr domu 
	 * ADRES/SIEDZIBA/PRZEDSIĘBIORCY//Numer domu 
	 */

	public static final String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";
	/**
	 * Nr lokalu 
	 */

	public static final String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";
	/**
	 * Miejscowość 
	 * ADRES/SIEDZIBA/PRZEDSIĘBIORCY/Miejscowość 
	 */

	public static final String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";
	/**
	 * Kod pocztowy 
	 * ADRES/SIEDZIBA/PRZEDSIĘBIORCY/Kod pocztowy 
	 */

	public static final String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";
	/**
	 * Kod adresu przedsiębiorcy. 
	 */
	public static final String xPathKodAdresuPrzedsiebiorcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";

	/**
	 * Nip 
	 * PODSTAWOWE_DANE_IDENTYFIKACYJNE//Numer identyfikacj i NIP 
	 */

	public static final String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";
	/**
	 * Forma prawna 
	 * FORMA_PRAWNA/R ODZAJ_FORMY_PRAWNEJ  
	 */

	public static final String xPathFormaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna";
	
	/**
	 * Wielkość Pracodawcy
	 * INFORMACJE_WYBRANE//ZAT RUDNIENIA 
	 */

	public static final String xPathWielkoscPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";	
	/**
	 * PKD 
	 * PODSTAWOWE_DANE_IDENTYFIKACYJNE//Numer PKD 
	 */

	public static final String xPathPkd = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";

	/**Sekcja II **/
		
	/**
	 * Okres sprawozdawczy 
	 * INFORMACJE_WYBRANE//ST AN NA DZIEŃ 
	 */

	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	/**
	 * Rodzaj Informacji
	 * INFORMACJE_WYBRANE//RODZAJ INFORMACJI 
	 */

	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	
	/**
	 * Data wypełnienia
	 * INFORMACJE_WYBRANE//DATA  WEŁNIENIA FORMULARZA 
	 */

	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";

	/** Sekcja III **/

	/**
	 * Dzień udzielania. 
	 */
	public static final String xPathDzienUdzielenia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@dzienUdzielenia";
	/**
	 * Podmiot udzielający. 
	 */
	public static final String xPathPodmiotUdzielajacy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podmiotUdzielajacy";
	/**
	 * Podstawa prawna 
	 */
	public static final String xPathPodstawaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podstawaPrawna";
	/**
	 * Numer. 
	 */
	public static final String xPathNumer = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@numer";
	/**
	 * Forma. 
	 */
	public static final String xPathForma = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@forma";
	/**
	 * Wartość brutto zł. 
	 */
	public static final String xPathWartoscBruttoZl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscBruttoZl";
	/**
	 * Wartość brutto euro. 
	 */
	public static final String xPathWartoscBruttoEuro= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscBruttoEuro";		
	/**
	 * Wartość netto zł. 
	 */
	public static final String xPathWartoscNettoZl= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscNettoZl";		
	/**
	 * Wartość netto euro 
	 */
	public static final String xPathWartoscNettoEuro= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscNettoEuro";
	/**
	 * Przeznaczenie 
	 */
	public static final String xPathPrzeznaczenie= "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@przeznaczenie";
	/**
	 * Okres od 
	 */
	public static final String xPathOkresOd= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd";
	/**
	 * Okres do
	 */
	public static final String xPathOkresDo= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo";
	/**
	 * Opis przedsięwzięcia 
	 */
	public static final String xPathOpisPrzedsiewziecia= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia";
	/**
	 * Koszty całkowite
	 */
	public static final String xPathKosztyCalkowite= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite";
	/**
	 * Wartość kostów inwestycji 
	 */
	public static final String xPathWartoscKosztowInwestycje= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowInwestycje";
	/**
	 * Data rozpoczęcia 
	 */
	public static final String xPathDataRozpoczecia= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia";
	/**
	 * Data zakończenia 
	 */
	public static final String xPathDataZakonczenia= "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia";

	 /** Sekcja IV **/
	
	/**
	 * Nr PFRON
	 * INFORMACJE_WYBRANE//NU MER IDENTYFIKACYJNY PFRON
	 */

	public static final String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";

	/**
	 * Imię i nazwisko osoby podpisującej.
	 */
	public static final String xPathImieNazwiskoOsobyPodpisujacej= "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";
	/**
	 * Telefon osoby podpisującej. 
	 */
	public static final String xPathTelefonOsobyPodpisujacejB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB";
	/**
	 * Stanowisko osoby podpisującej. 
	 */
	public static final String xPathStanowiskoOsobyPodpisujacejB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB";

	
	/** Sekcja C **/
	/**
	 * Pełna nazwa pracodawcy 
	 */
	
	public static final String xPathPelnaNazwaPracodawcyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy";
	/**
	 * Ulica 
	 * ADRES/SIEDZIBA//Ulica 
	 */

	public static final String xPathUlicaCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica";
	/**
	 * Nr domu
	 * ADRES/SIEDZIBA/PRZEDSIĘBIORCY//Numer domu 
	 */

	public static final String xPathNrDomuCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu";
	/**
	 * Nr lokalu 
	 */

	public static final String xPathNrLokaluCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu";
	
	/**
	 * Miejscowość 
	 * ADRES/SIEDZIBA/PRZEDSIĘBIORCY/Miejscowość 
	 */

	public static final String xPathMiejscowoscCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc";
	/**
	 * Kod pocztowy 
	 * ADRES/SIEDZIBA/PRZEDSIĘBIORCY/Kod pocztowy 
	 */

	public static final String xPathKodPocztowyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy";
	
	/**
	 * Telefon osoby podpisującej. 
	 */
	public static final String xPathTelefonOsobyPodpisujacejC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC";
	/**
	 * Stanowisko osoby podpisującej. 
	 */
	public static final String xPathStanowiskoOsobyPodpisujacejC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC";

	/**
	 * Telefon osoby podpisującej. 
	 */
	public static final String xPathTelefonOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej";
	/**
	 * Stanowisko osoby podpisującej. 
	 */
	public static final String xPathStanowiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej";
	
	/**
	* Załącza część B.
	*/
	public static final String xPathZalaczaCzescB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB";

	/**
	 * Załącza część C.
	 */
	public static final String xPathZalaczaCzescC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC";
	  


	
	/**
	 * Parametry dotyczące typu wniosku. 
	 */
	public static class HtParametryHTML extends Hashtable {

	}

	/**
	 * Single known type id for this form. Element 0 is the idTypu written by dajParametry and is
	 * returned by dajTypWniosku and dajTypKorekty. The type-membership checks loop over this whole
	 * array.
	 */
	private static int[] znaneTypy = {93};
	
	/**
	 * Obiekt definiujący parametry zwarte w danym wniosku
	 * np. numer ewidencji wniosku i informacja o samym wniosku.
	 */
	private HtParametry parametry = null;

	public boolean obslugaCheckbox = true;
	
    /**
	 * Metoda używana przy tworzeniu instancji klasy. Zawiera listę parametrów,
	 * której mogą być gotowe bądź wypełnione domyślnymi wartościami. </P> Np.
	 * parametery.put("xpath": "wartosc")
	 */
	public HtParametry dajParametry() {
		// Built lazily on first call and then kept in the instance field, so every later call
		// returns the same map.
		if (parametry == null)
			parametry = new HtParametry() {
				// The override fills the idTypu parameter with the decimal string of the first
				// known type, so requests carry this form's type id.
				protected void inicjalizacja() {
					put(
							"/wniosek/pytanie/parametry/dokument/@idTypu",
							String.valueOf(znaneTypy[0])); //zapisz identyfikator
				}
			};
		return parametry;
	}


	/**
	 * Builds an export name from the temporary document id. For example, idDokumentuTemp "123"
	 * gives "infopp_123_.xml". Returns null when the attribute is absent.
	 */
	public String podajNazwePliku(Document wniosek) {
		String idDok = PomocnikDOM.dajWartosc(wniosek,
				"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (idDok != null)
			return prefixNazwyPliku +"_"+ idDok + "_.xml";
		else
			return null;
	}


	/**
	 * Template name sent with the form; it is the same literal as prefix, but fixed rather than
	 * read from the mutable static field.
	 */
	public String podajNazweSzablonu() {
		return "infopp";
	}
	
	/**
	 * Runs after a send: it clears the editor, then shows the attachment list for the main
	 * document in the side area, then reinitialises the editor.
	 */
	public void poWyslaniu(Document wniosek){
		// The parsed values are discarded. Integer.parseInt throws NumberFormatException when
		// wersjaTypu or idTypu is missing or not a number, and that ends the method before the
		// editor is touched.
		Integer.parseInt(PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
		Integer.parseInt(PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idTypu"));
		//usun wniosek z edytora
		DaneGlobalne.eh.usunStaryWniosek();
		// The side panel is removed before the attachment list is added below, so only the new
		// view remains.
		DaneGlobalne.cc.usunPanelBoczny();
		
		KgDokWidokListaZalacznikowInfD l = new KgDokWidokListaZalacznikowInfD(
				LICZBA_CZLONOW, 1);
		// Read into a final local so the anonymous IParametry below can capture it and hand the
		// main document id to the view.
		final String idDokumentu = PomocnikDOM.dajWartosc(wniosek,
				"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		l.ustawParametryWejsciowe(new IParametry() {
			public Object dajParametry() {
				return idDokumentu;
			}
		});
		
		// The view gets its input parameters before it is added, so it has the document id when it
		// is shown.
		DaneGlobalne.cc.dodaj(l);
		DaneGlobalne.eh.inicjalizacjaKlasy();
	}

	/**
	 * Save flow: first the same editor reset as after a send, then an id is ensured and the period
	 * copied on the document fetched at the start, then the form is saved and the editor action
	 * cancelled.
	 */
	public void poZachowaniu() {
		Document d = dajWniosekDOM();
		// poWyslaniu resets the editor, but d still refers to the document obtained above, so the
		// following writes go to that document.
		poWyslaniu(d);
		// Ensures the document has an id before zapiszWniosek stores it.
		PomocnikDOM.ustawIdJezeliPotrzeba(d);
		String okres = PomocnikDOM.dajWartosc(d,
				xPathOkresSprawozdawczy);
		PomocnikDOM.ustawWartosc(d,
				"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okres);
		// The period is copied from the form body into the dokument header attribute just before
		// this save.
		zapiszWniosek(false);
		DaneGlobalne.eh.anuluj();
	}

	/**
	 * @return Prefix typu wniosku używany podczas komunikacji z
	 *         serwerem.
	 */
	public String dajPrefix() {
		return prefix;
	}

	/**
	 * One static map shared by every instance of this form; dajParametryHTML hands out this same
	 * object.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();

	/**
	 * @return Parametry dotyczące typu wniosku.
	 */
	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	/**
	 * Returns the XPath of the reporting period, not the period value itself.
	 */
	public String dajOkresSprawozdawczy() {
		return xPathOkresSprawozdawczy;
	}
	
	/**
	 * Normalises the form DOM after the base save. It copies the period into the header and
	 * chooses the signer phone and position from variant B or C. It removes the C-only cost fields
	 * when part B is not attached, deletes the variant attributes, forces rodzajInformacji to "Z",
	 * prunes undated aid entries and finally sets wersjaTypu.
	 */
	public void zachowajWniosek(){
		// The base save runs first; every edit below works on the DOM it leaves behind.
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();
		// The values are read before any node is removed, because the variant attributes are
		// deleted further down.
		String okres = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
		String czescBStr = PomocnikDOM.dajWartosc(doc, xPathZalaczaCzescB);
		PomocnikDOM.dajWartosc(doc, xPathZalaczaCzescC);
		String telAltB = PomocnikDOM.dajWartosc(doc, xPathTelefonOsobyPodpisujacejB);
		String telAltC = PomocnikDOM.dajWartosc(doc, xPathTelefonOsobyPodpisujacejC);
		String statAltB = PomocnikDOM.dajWartosc(doc, xPathStanowiskoOsobyPodpisujacejB);
		String statAltC = PomocnikDOM.dajWartosc(doc, xPathStanowiskoOsobyPodpisujacejC);
		// Mirrors the body's reporting period into the header attribute that dajDaneIndeksowe and
		// the server read.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", okres);
		// Only the exact value "T" selects variant B. Null, empty or any other value falls to
		// variant C, and in that case the two cost attributes of part B are also removed.
		if("T".equals(czescBStr)){
			PomocnikWniosku.utworzLubUstaw(doc, xPathTelefonOsobyPodpisujacej,telAltB);
			PomocnikWniosku.utworzLubUstaw(doc, xPathStanowiskoOsobyPodpisujacej,statAltB);
		}else{
			PomocnikWniosku.utworzLubUstaw(doc, xPathTelefonOsobyPodpisujacej,telAltC);
			PomocnikWniosku.utworzLubUstaw(doc, xPathStanowiskoOsobyPodpisujacej,statAltC);
			PomocnikDOM.usunWezel(doc, xPathKosztyCalkowite);
			PomocnikDOM.usunWezel(doc, xPathWartoscKosztowInwestycje);
		}
		// All four variant attributes are deleted in both branches, so after a save only the
		// unified phone and position attributes remain.
		PomocnikDOM.usunWezel(doc, xPathTelefonOsobyPodpisujacejB);
		PomocnikDOM.usunWezel(doc, xPathTelefonOsobyPodpisujacejC);
		PomocnikDOM.usunWezel(doc, xPathStanowiskoOsobyPodpisujacejB);
		PomocnikDOM.usunWezel(doc, xPathStanowiskoOsobyPodpisujacejC);
		//ustawiam rodzaj informacji na "Z"
		PomocnikWniosku.utworzLubUstaw(doc,xPathRodzajInformacji,"Z");
		
		
		// Stays 0 if the XPath evaluation fails, and then the pruning loop below does not run.
		int ile = 0;
	
		try {
		      NodeList n = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
		        ile = n.getLength();
		} catch (TransformerException e) {
		
		}
		
		// usuwanie pozycji pomocy publicznej bez dnia udzielenia
		String wartosc = null;
		Node d;
		// Parent of the aid entries; removeChild is called on it, so an entry is detached from
		// this list element.
		Node wezel = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/");
		// XPath positions are 1-based. After each removal i is set to 0, so the next pass starts
		// again at position 1, because the later entries have moved up. Example: 3 entries with
		// entry 2 undated, so entry 2 is removed and the scan restarts. The old entry 3, now at
		// position 2, is checked again.
		for(int i=1; i<=ile;i++){
		
			wartosc = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + i + "]/@dzienUdzielenia");
			// Only a missing @dzienUdzielenia counts as undated here; an attribute present with an
			// empty value is kept.
			if(wartosc==null){
				d = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + i + "]");
				if(d!=null){
					wezel.removeChild(d);
					// ile is not lowered after a removal, so later passes can address positions
					// past the shortened list. The d != null check prevents removeChild when no
					// node comes back.
					i=0;
				}
			}		
		}
		
		
		
		// The pruned DOM is stored back before the version is computed. The version is then
		// written into the same doc object.
		ustawDOM(doc);
		//obliczenie wersji wniosku
		if(String.valueOf(dajTypWniosku()).equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu")))
		{
			// When the document's idTypu equals this form's type, the version is looked up with
			// kind "Z"; otherwise with kind "K". In both cases the reporting period read at the
			// start is used.
			PomocnikDOM.ustawWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/@wersjaTypu",String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "Z", okres)));	
		}
		else
		{
			PomocnikDOM.ustawWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/@wersjaTypu",String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "K", okres)));	
		}
	}

	/**
	 * Builds string data for import validation from the instance's current wniosekDOM. It reads
	 * only the ten fixed header, address and period paths and no aid entries. Because of that,
	 * walidowanieWnioskuImport counts zero entries for this data.
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		
		// Keys are XPaths and values are plain strings; the second map passed to DaneWniosku is
		// left empty.
		Hashtable dane = new Hashtable();
		
		String[] daneDoWalidacji = { 
		"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
		xPathRodzajInformacji,		
		"/wniosek/pytanie/parametry/dokument/@idTypu",
		
		//Adres
		xPathKodPocztowy,
		xPathMiejscowosc,
		xPathUlica,
		xPathNrDomu,
		xPathNrLokalu,
		
		xPathOkresSprawozdawczy,
		xPathDataWypelnienia,

		
		};

		// A missing attribute is stored as "" rather than null, so every listed path is always a
		// key in the map.
		for (int i = 0; i < daneDoWalidacji.length; i++) {
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM,
					daneDoWalidacji[i], ""));
		}

		return new DaneWniosku(dane, new Hashtable(), false);
		
		
	}

	/**
	 * Variant of the above that reads from the given document and also includes six attributes per
	 * public-aid entry, so the import validator can check each entry.
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		Hashtable dane = new Hashtable();
		// zebranie xpathow z dokumentu
		String wartoscTabel;
		int liczbaTabel = 0;
		
		// liczenie pozycji pomocy publicznej
		wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		// Counts consecutive entries by @numer and stops at the first position without it. With
		// entries 1, 2 and 4 numbered, only 2 are counted.
		while (wartoscTabel != null) {
			liczbaTabel++;
			wartoscTabel = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]/@numer");
		}	
		
		// The first 10 slots hold the fixed paths, then 6 per entry. For example, 2 entries give
		// 22 slots, and entry 2 uses indices 16 to 21.
		String[] daneDoWalidacji = new String[10 + 6 * liczbaTabel];

		daneDoWalidacji[0] = "/wniosek/pytanie/parametry/dokument/@wersjaTypu";
		daneDoWalidacji[1] = xPathRodzajInformacji;		
		daneDoWalidacji[2] = "/wniosek/pytanie/parametry/dokument/@idTypu";
		daneDoWalidacji[3] = xPathKodPocztowy;
		daneDoWalidacji[4] = xPathMiejscowosc;
		daneDoWalidacji[5] = xPathUlica;
		daneDoWalidacji[6] = xPathNrDomu;
		daneDoWalidacji[7] = xPathNrLokalu;
		daneDoWalidacji[8] = xPathOkresSprawozdawczy;
		daneDoWalidacji[9] = xPathDataWypelnienia;
		
		// The order inside each group of six does not matter to the validator, which looks values
		// up by path and not by index.
		for (int i = 0; i < liczbaTabel; i++) {
			daneDoWalidacji[10 + 6 * i] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["	+ (i + 1) + "]/@wartoscBruttoZl";
			daneDoWalidacji[11 + 6 * i] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["	+ (i + 1) + "]/@wartoscNettoEuro";
			daneDoWalidacji[12 + 6 * i] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["	+ (i + 1) + "]/@wartoscBruttoEuro";
			daneDoWalidacji[13 + 6 * i] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["	+ (i + 1) + "]/@wartoscNettoZl";
			daneDoWalidacji[14 + 6 * i] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["	+ (i + 1) + "]/@numer";
			daneDoWalidacji[15 + 6 * i] = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["	+ (i + 1) + "]/@dzienUdzielenia";
		}
 
		// Values are read from the doc parameter, which also decides
		// how many entries are counted. Missing attributes map to "".
		for (int i = 0; i < daneDoWalidacji.length; i++) {
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(doc,
					daneDoWalidacji[i], ""));
		}

		return new DaneWniosku(dane, new Hashtable(), false);
	}




	/**
	 * Validates imported string data and returns the list of messages. It returns null when no
	 * data is given and an empty list when everything passes. For each counted entry it checks the
	 * grant date and the four amounts.
	 */
	public ArrayList walidowanieWnioskuImport(
			pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku daneW) {

		if (daneW == null)
			return null;
		ArrayList bledy = new ArrayList();
		Hashtable dane = daneW.dajDane();

		String wartoscTabel;
		String wartoscBruttoZl;
		String wartoscBruttoEuro;
		String wartoscNettoZl;
		String wartoscNettoEuro;
		
		// Only the @numer value is used further here: it starts the count. The four amount reads
		// for position 1 are overwritten inside the loop.
		wartoscTabel = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		wartoscBruttoZl = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoZl");
		wartoscBruttoEuro = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoEuro");
		wartoscNettoZl = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscNettoZl");
		wartoscNettoEuro = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscNettoEuro");

		Date dataUdzielenia;
		Date dataAktualna = PdFormat.dajDateBezCzasu();
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(dataAktualna);
		// Lower bound of the accepted grant-date range, 1 January 2009; the upper bound is the
		// date returned by PdFormat.dajDateBezCzasu.
		Date poczatekRoku =  new GregorianCalendar(2009,0,1).getTime();
		int liczbaTabel = 0;
		
		// liczenie pozycji pomocy publicznej
		while (wartoscTabel != null) {
			// Entries are counted only by @numer keys present in the map. Data from the doc-based
			// builder holds exactly the counted entries, and the no-argument builder holds none.
			liczbaTabel++;
			wartoscTabel = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
				+ (liczbaTabel + 1) + "]/@numer");
		}

		// Each pass handles one entry, using 1-based positions in the keys.
		for (int i = 0; i < liczbaTabel; i++) {
			wartoscTabel = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@dzienUdzielenia");

			try{
				// A date that does not parse adds an error and is printed, and the amount checks
				// still run. A null dzienUdzielenia makes parse throw
				// a NullPointerException, which this catch does not handle.
				try {
					// With data from the doc-based builder a missing date arrives as "". An empty
					// string fails to parse, so it produces the range error message.
					dataUdzielenia = new SimpleDateFormat("yyyy-MM-dd").parse(wartoscTabel);
				} catch (ParseException e) {
					bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia 2009 roku oraz aktualnym dniem");
					// Rethrown so the outer catch skips the range comparison, which would
					// otherwise use an unset date.
					throw e;
				}
				
				// Both ends are exclusive of error: a date equal to 1 January 2009 or to the
				// current day passes.
				if(dataUdzielenia.after(dataAktualna)||dataUdzielenia.before(poczatekRoku))
						bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia 2009 roku oraz aktualnym dniem");
				
			
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			wartoscBruttoZl = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@wartoscBruttoZl");
			wartoscBruttoEuro = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@wartoscBruttoEuro");
			wartoscNettoZl = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@wartoscNettoZl");
			wartoscNettoEuro = (String)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@wartoscNettoEuro");


			// Each empty amount adds its own message; the messages end with a newline, unlike the
			// on-screen validator's.
			if("".equals(wartoscBruttoZl))
				bledy.add("Należy uzupełnić kwotę brutto zł\n");
			if("".equals(wartoscBruttoEuro))
				bledy.add("Należy uzupełnić kwotę brutto euro\n");
			if("".equals(wartoscNettoZl))
				bledy.add("Należy uzupełnić kwotę netto zł\n");
			if("".equals(wartoscNettoEuro))
				bledy.add("Należy uzupełnić kwotę netto euro\n");


			// porownania tylko dla uzupelnionych kwot
			if(!"".equals(wartoscBruttoZl)&&!"".equals(wartoscBruttoEuro)&&Double.parseDouble(wartoscBruttoZl.replace(',','.')) < Double.parseDouble(wartoscBruttoEuro.replace(',','.')))
				bledy.add("Pozycja 'Brutto [zł]' nie może być mniejsza od pozycji 'Brutto [euro]' \n");
			
			// A decimal comma is turned into a dot before parsing, so "1234,56" compares as
			// 1234.56. A value that still is not a number makes parseDouble throw
			// NumberFormatException, which is not caught here.
			if(!"".equals(wartoscNettoZl)&&!"".equals(wartoscNettoEuro)&&Double.parseDouble(wartoscNettoZl.replace(',','.')) < Double.parseDouble(wartoscNettoEuro.replace(',','.')))
				bledy.add("Pozycja 'Netto [zł]' nie może być mniejsza od pozycji 'Netto [euro]'\n");
			
			if(!"".equals(wartoscNettoZl)&&!"".equals(wartoscBruttoZl)&&Double.parseDouble(wartoscNettoZl.replace(',','.')) > Double.parseDouble(wartoscBruttoZl.replace(',','.')))
				bledy.add("Pozycja 'Brutto [zł]' nie może być mniejsza od pozycji 'Netto [zł]' \n");
			
			if(!"".equals(wartoscNettoEuro)&&!"".equals(wartoscBruttoEuro)&&Double.parseDouble(wartoscNettoEuro.replace(',','.')) > Double.parseDouble(wartoscBruttoEuro.replace(',','.')))
				bledy.add("Pozycja 'Brutto [euro]' nie może być mniejsza od pozycji 'Netto [euro]\n");
			
		}
		
		// The messages are only returned; no controls are marked, because import data holds
		// strings, not controls.
		return bledy;
	

	}



	/**
	 * Pobiera dane z kontrolek strony.
	 * 
	 * @param strona
	 *            strona z kontrolkami
	 * @param dw
	 *            dane wniosku do uzupełnienia
	 * @return DaneWniosku
	 */
	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona,
			DaneWniosku dw) {
		// The caller's maps are reused when present, so controls collected earlier stay in them;
		// any missing map is replaced with a new one.
		Hashtable htDane = null;
		Hashtable htDaneAdres = null;
		Hashtable htKontrolki = null;
		if (dw != null) {
			htDane = dw.dajDane();
			htDaneAdres = dw.dajDaneAdres();
			htKontrolki = dw.dajKontrolki();
		}
		if (htDane == null)
			htDane = new Hashtable();
		if (htDaneAdres == null)
			htDaneAdres = new Hashtable();
		if (htKontrolki == null)
			htKontrolki = new Hashtable();
		// Copied into final locals so the anonymous callback below can write into them.
		final Hashtable dane = htDane;
		final Hashtable daneAdres = htDaneAdres;
		final Hashtable kontrolki = htKontrolki;
		// The DATA_WYP entry is dropped from the control map before every collection pass.
		kontrolki.remove("DATA_WYP");
		// The helper walks the controls of the page and calls wywolaj for each one; results are
		// written into dane keyed by XPath.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				// For a panel, components and XPaths are paired by index, so both arrays must line
				// up. Example: component 2 is stored under XPath 2.
				if (iw instanceof CLPanel) {
					Component[] komponenty = ((CLPanel) iw).dajKomponenty();
					String[] xPathy = ((CLPanel) iw).dajXPathy();
					// At the first component that is not an IWartoscPola, the callback returns, so
					// that panel's later components are not collected.
					for (int i = 0; i < komponenty.length; i++) {
						if (komponenty[i] instanceof IWartoscPola) {
							// The control object itself is stored, not its text;
							// walidowanieWniosku later reads the value through dajWartosc and
							// marks the same object.
							dane.put(xPathy[i], (IWolacz) komponenty[i]);

						} else
							return;
					}

				} else if (iw instanceof IWartoscPola) {
					// A single field control registers under its own XPath; a later control with
					// the same XPath replaces the earlier one.
					IWartoscPola iww = (IWartoscPola) iw;
					dane.put(iww.dajXpath(), iw);
				} else
					return;
			}
		}, strona);
		// The returned object holds the updated data and address maps and the control map with
		// DATA_WYP removed.
		return new DaneWniosku(dane, kontrolki, daneAdres);
	}

	/**
	 * Validates the on-screen controls. Messages are appended to bledy, and the failing controls
	 * are gathered and passed to ustawBledy once at the end so they can be marked.
	 */
	public void walidowanieWniosku(final DaneWniosku daneW, ArrayList bledy) {
		
		// Without data or a list to append to, nothing is checked and ustawBledy is not called.
		if(daneW == null || bledy == null)
			return;	
		
		Hashtable dane = daneW.dajDane();		
		// Each failing control is added here, possibly more than once when several checks fail on
		// it.
		ArrayList walidacja = new ArrayList();

		IWartoscPola wartoscTabel;
		IWartoscPola wartoscBruttoZl;
		IWartoscPola wartoscBruttoEuro;
		IWartoscPola wartoscNettoZl;
		IWartoscPola wartoscNettoEuro;
		IWartoscPola wartoscKosztowCalkowitych;
		IWartoscPola wartoscKosztowKwal;
		IWartoscPola okresSpr;
		
		// Declared outside the loop but always assigned by parse before use in the same pass.
		Date  dataUdzielenia = null;
		Date dataAktualna = PdFormat.dajDateBezCzasu();
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(dataAktualna);
		Date poczatekRoku =  new GregorianCalendar(2009,0,1).getTime();

		int liczbaTabel = 0;
		
		wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
		wartoscBruttoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoZl");
		wartoscBruttoEuro = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoEuro");
		wartoscNettoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscNettoZl");
		wartoscNettoEuro = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscNettoEuro");
		wartoscKosztowCalkowitych = (IWartoscPola) dane.get(xPathKosztyCalkowite);
		wartoscKosztowKwal  = (IWartoscPola) dane.get(xPathWartoscKosztowInwestycje);
		okresSpr = (IWartoscPola) dane.get(xPathOkresSprawozdawczy);
	
		// The cost checks run only when those controls are on the screen; an absent control skips
		// the check instead of failing.
		if(wartoscKosztowCalkowitych!=null&&"".equals(wartoscKosztowCalkowitych.dajWartosc())){
			bledy.add("Należy uzupełnić kwotę kosztów całkowitych realizacji przedsięwzięcia");
			walidacja.add((IWalidacja) wartoscKosztowCalkowitych);
		}
		// Same rule for the eligible investment costs field: it is required only when present.
		if(wartoscKosztowKwal!=null&&"".equals(wartoscKosztowKwal.dajWartosc())){
			bledy.add("Należy uzupełnić kwotę kosztów kwalifikujących się do objęcia pomocą publiczną oraz ich rodzaje");
			walidacja.add((IWalidacja) wartoscKosztowKwal);
		}
		
		// liczenie pozycji pomocy publicznej
		while (wartoscTabel != null) {
			// Entries are counted by consecutive @numer controls, exactly as in the import path,
			// but over control objects.
			liczbaTabel++;
			wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
				+ (liczbaTabel + 1) + "]/@numer");
		}
		// Each counted entry is expected to have all four amount controls, since dajWartosc is
		// called on them without a null check.
		for (int i = 0; i < liczbaTabel; i++) {
			wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@dzienUdzielenia");			
			try{
				// An entry without a date control skips all date checks; an entry whose date
				// control is empty gets an error.
				if(wartoscTabel != null ){
					String data = wartoscTabel.dajWartosc();
					if(!"".equals(data)){
						try {
							// The same fixed yyyy-MM-dd pattern as the import check, so on screen
							// and on import a date must be typed the same way.
							dataUdzielenia = new SimpleDateFormat("yyyy-MM-dd").parse(wartoscTabel.dajWartosc());
						} catch (ParseException e) {
							bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia bieżącego roku oraz aktualnym dniem");
							walidacja.add((IWalidacja) wartoscTabel);
							// Rethrown so the range and year checks below are skipped for an
							// unparsable date; the outer catch only prints it.
							throw e;
						}
						// Same window as on import: from 1 January 2009 up to the date returned by
						// PdFormat.dajDateBezCzasu, both ends allowed.
						if(dataUdzielenia.after(dataAktualna)||dataUdzielenia.before(poczatekRoku)){ 
							bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia 2009r. oraz aktualnym dniem");
							walidacja.add((IWalidacja) wartoscTabel);
						}
						GregorianCalendar gc = new GregorianCalendar();
						gc.setTime(dataUdzielenia);
						GregorianCalendar okres = new GregorianCalendar();
						// The reporting period is read as month-year, e.g. "03-2010". A dated
						// entry therefore needs the period control in dane and a value that parses
						// with this pattern; a failed parse lands in the outer catch.
						okres.setTime(new SimpleDateFormat("MM-yyyy").parse(okresSpr.dajWartosc()));
						// Only the years are compared. Date 2010-05-12 with period "03-2010"
						// passes, while 2009-12-31 with period "01-2010" is an error.
						if(gc.get(Calendar.YEAR)!= okres.get(Calendar.YEAR)){
							bledy.add("Błędnie określona data udzielenia pomocy publicznej. Rok powinien być identyczny z rokiem okresu sprawozdawczego");
							walidacja.add((IWalidacja) wartoscTabel);							
						}
					}else{
						bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia bieżącego roku oraz aktualnym dniem");
						walidacja.add((IWalidacja) wartoscTabel);
					}
				}
					
			} catch (ParseException e) {
				// Parse failures end only this entry's date checks; the amount checks below still
				// run.
				e.printStackTrace();
			}
				
			// Amounts are read again for the current position, replacing the position-1 values
			// read before the loop.
			wartoscBruttoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@wartoscBruttoZl");
			wartoscBruttoEuro = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@wartoscBruttoEuro");
			wartoscNettoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@wartoscNettoZl");
			wartoscNettoEuro = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ (i + 1) + "]/@wartoscNettoEuro");
	
		
			// All four values are read before any check, so a missing amount control stops the
			// method with an exception before this entry's messages are added.
			String kwotaBruttoZl = wartoscBruttoZl.dajWartosc();
			String kwotaBruttoEuro = wartoscBruttoEuro.dajWartosc();
			String kwotaNettoZl =  wartoscNettoZl.dajWartosc();
			String kwotaNettoEuro = wartoscNettoEuro.dajWartosc();
					
			// Each empty amount adds its own message and marks its control.
			if("".equals(kwotaBruttoZl)){
				bledy.add("Należy uzupełnić kwotę");
				walidacja.add((IWalidacja) wartoscBruttoZl);
			}
			if("".equals(kwotaBruttoEuro)){
				bledy.add("Należy uzupełnić kwotę");
				walidacja.add((IWalidacja) wartoscBruttoEuro);
			}
			if("".equals(kwotaNettoZl)){
				bledy.add("Należy uzupełnić kwotę");
				walidacja.add((IWalidacja) wartoscNettoZl);
			}
			if("".equals(kwotaNettoEuro)){
				bledy.add("Należy uzupełnić kwotę");
				walidacja.add((IWalidacja) wartoscNettoEuro);
			}
			// Comparisons run only when both values are filled. Example: brutto zł 100 and brutto
			// euro 25 pass, but netto zł 120 with brutto zł 100 fails the netto-over-brutto check
			// below and marks both fields.
			if(!"".equals(kwotaBruttoZl)&&!"".equals(kwotaBruttoEuro)&&(Double.parseDouble(kwotaBruttoZl.replace(',','.')) < Double.parseDouble(kwotaBruttoEuro.replace(',','.')))){
				bledy.add("Pozycja 'Brutto [zł]' nie może być mniejsza od pozycji 'Brutto [euro]' ");
				walidacja.add((IWalidacja) wartoscBruttoZl);
				walidacja.add((IWalidacja) wartoscBruttoEuro);
			}
			if(!"".equals(kwotaNettoZl)&&!"".equals(kwotaNettoEuro)&&(Double.parseDouble(kwotaNettoZl.replace(',','.')) < Double.parseDouble(kwotaNettoEuro.replace(',','.')))){
				bledy.add("Pozycja 'Netto [zł]' nie może być mniejsza od pozycji 'Netto [euro]'");
				walidacja.add((IWalidacja) wartoscNettoZl);
				walidacja.add((IWalidacja) wartoscNettoEuro);
			}
			// Netto above brutto is reported with the message wording "brutto cannot be smaller
			// than netto"; both involved controls are marked.
			if(!"".equals(kwotaNettoZl)&&!"".equals(kwotaBruttoZl)&&(Double.parseDouble(kwotaNettoZl.replace(',','.')) > Double.parseDouble(kwotaBruttoZl.replace(',','.')))){
				bledy.add("Pozycja 'Brutto [zł]' nie może być mniejsza od pozycji 'Netto [zł]' ");
				walidacja.add((IWalidacja) wartoscBruttoZl);
				walidacja.add((IWalidacja) wartoscNettoZl);
			}
			if(!"".equals(kwotaNettoEuro)&&!"".equals(kwotaBruttoEuro)&&(Double.parseDouble(kwotaNettoEuro.replace(',','.')) > Double.parseDouble(kwotaBruttoEuro.replace(',','.')))){
				bledy.add("Pozycja 'Brutto [euro]' nie może być mniejsza od pozycji 'Netto [euro]");
				walidacja.add((IWalidacja) wartoscBruttoEuro);
				walidacja.add((IWalidacja) wartoscNettoEuro);
			
			}
		}

		// Called once with every collected control, including when the list is empty.
		ustawBledy(walidacja);
	}
	

	/**
	 * Metoda zarządza obsługą zdarzeń. Powinna związać zdarzenia z odpowiednią
	 * metodą. Np.: val.setActionCombo(new ActionListener() {..... }
	 */
	public void przypiszZdarzenia() {
	}

	/**
	 * @param i
	 *            - pozyskiwacz danych.
	 */
	public void walidacja(IPozyskiwaczDanych i) {
		// A null data source is ignored. Otherwise data must be fetched before it is validated, so
		// the order of the two calls matters.
		if (i == null)
			return;
		i.pobierzDane();
		i.walidacja();
	}
	
		/**
		 * Builds the index record for this document from the current DOM. The header fields are
		 * the temporary document id, the reporting period, the employer name, the NIP, the date of
		 * receipt, the parent document id and the type version. Any failure, including a missing
		 * or non-numeric wersjaTypu, is rethrown wrapped in a plain Exception.
		 */
		protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM(); 

			String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			// The type comes from this form's parameter map, not from the document, so it is
			// always the string written in dajParametry.
			int typ = Integer.parseInt((String) dajParametry().get("/wniosek/pytanie/parametry/dokument/@idTypu"));

			String okresSpr = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);

			String pelnaNazwaPracodawcy = PomocnikDOM.dajWartosc(doc, xPathPelnaNazwaPracodawcy);
			String nip = PomocnikDOM.dajWartosc(doc, xPathNip);
			
			int nrZalacznika = 1;
			String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			// wersjaTypu must already be a number here, as set by zachowajWniosek; otherwise
			// parseInt throws and the wrapper below is thrown.
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));

			// The attachment number is fixed at 1 and the last two arguments are null.
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, "23453", nrZalacznika, dataWyslania, idDokumentuNad, wersja, pelnaNazwaPracodawcy, nip, null, null);

		}
		catch (Exception e) {
			// The original exception is kept as the cause.
			throw new Exception(e);
		}
	}


	/**
	 * Returns this form's prefix when typ is among the known types and null otherwise; with the
	 * single entry, only 93 matches.
	 */
	public String dajPrefixJezeliToTenTyp(int typ) {
		for (int i = 0; i < znaneTypy.length; i++)
			if (znaneTypy[i] == typ)
				return dajPrefix();
		return null;

	}

	/**
	 * Returns the array itself, so a write to it changes what every type check in this class sees.
	 */
	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}
	
	/**
	 * Both this and dajTypKorekty return element 0, so the form and its correction share one type
	 * id.
	 */
	public static int dajTypWniosku() {
		return znaneTypy[0];
	}
	
	public static int dajTypKorekty() {
		return znaneTypy[0];
	}

	/**
	 * Same membership test as dajPrefixJezeliToTenTyp, but answered as a boolean.
	 */
	public static boolean CzyToTenTyp(int typ){
		for(int i=0;i<znaneTypy.length;i++)
			if(znaneTypy[i]==typ)
				return true;
		return false;		
	}	
	
    /**
     * Nothing is computed on import for this form; the body is empty.
     */
    public void obliczeniaImportu(){
    }
}
