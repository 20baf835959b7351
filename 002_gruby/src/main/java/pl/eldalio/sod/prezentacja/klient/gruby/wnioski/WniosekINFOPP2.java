/*
 * Handles one reporting form whose data lives in an XML DOM. Public XPath constants name the
 * form's attributes, and the same strings are the keys of the tables that map form controls to
 * fields. Page data is gathered by walking a page's controls; list-panel entries go either
 * straight into the data table or into the per-instance htListaPomocy table. walidowanieWniosku
 * checks the public-aid list, the section D answers and the creation date, collecting messages and
 * controls to mark. zachowajWniosek normalizes the DOM before storage, and poWyslaniu swaps the
 * side panel for an attachments list; the static znaneTypy array supplies the single type id used
 * throughout.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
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
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanel2;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class WniosekINFOPP2 extends CLWniosekAbstrakcyjny{
	public static final int LICZBA_CZLONOW = 3;
	public static final int LICZBA_CZLONOW_IMPORT = 3;
	
	public static final String identyfikator = "INF-OPP"; 
	
	/**
	 * Static factory that builds a new KlasaWniosku from this class object on every call, so
	 * callers can refer to the form type without creating an instance.
	 */
	public static KlasaWniosku dajKlase() { 
		  return new KlasaWniosku(WniosekINFOPP2.class); 
	}
	
	/**
	 * Both fields are static and not final, so reassigning either one changes the result for every
	 * instance. prefix is returned by dajPrefix and dajPrefixJezeliToTenTyp, and prefixNazwyPliku
	 * is the first part of the name built in podajNazwePliku.
	 */
	public static String prefix = "infopp2" , prefixNazwyPliku = "infopp";
	
	public static final int WERSJA_TYPU = 2;
	
	/**
	 * Per-instance table cleared at the start of each pobierzDaneZeStrony call and then filled
	 * with the controls of CLPanel and CLPanel2 list panels, keyed by XPath. Its entries reach the
	 * returned data only when the page also holds the eligible-costs field.
	 */
	final Hashtable htListaPomocy = new Hashtable();

	/**
	 * Absolute paths into the form document, each ending in an attribute step. They are used for
	 * DOM reads and writes, and also as lookup keys into the control tables, so a constant must
	 * match character for character the path a control reports through dajXpath.
	 */
	public static final String xPathPelnaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy";
    public static final String xPathUlica = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";
    public static final String xPathNrDomu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";
    public static final String xPathNrLokalu = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";
    public static final String xPathMiejscowosc = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";
    public static final String xPathKodPocztowy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";
    public static final String xPathKodAdresuPrzedsiebiorcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";
	public static final String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";
	public static final String xPathFormaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna";
	public static final String xPathWielkoscPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";
	public static final String xPathPkd = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";
	public static final String xPathDataUtworzenia = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia";
	/**
	 * Section B answers are read from the czescBv2 element. Most single-letter constants here are
	 * not referenced elsewhere in this class, while xPathD1 to xPathD8 feed the section D count in
	 * walidowanieWniosku.
	 */
	public static final String xPathB1 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1";
	public static final String xPathB2 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2";
	public static final String xPathB3 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3";
	public static final String xPathB4 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4";
	public static final String xPathB5_a = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a";
	public static final String xPathB5_b = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b";
	public static final String xPathB5_c = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c";
	public static final String xPathB5_d = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d";
	public static final String xPathB5_e = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e";
	public static final String xPathB5_f = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f";
	public static final String xPathB5_g = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g";
	public static final String xPathB5_h = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h";
	public static final String xPathB5_i = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i";
	public static final String xPathB5_iOpis = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis";
	public static final String xPathB6 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6";
	public static final String xPathB6Opis = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis";
	public static final String xPathB7 = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7";
	public static final String xPathB7_a = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a";
	public static final String xPathB7_b = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b";
	public static final String xPathB7_c = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c";
	public static final String xPathC1 = "/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1";
	public static final String xPathD1 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1";
	public static final String xPathD2 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2";
	public static final String xPathD3 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3";
	public static final String xPathD4 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4";
	public static final String xPathD5 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5";
	public static final String xPathD6 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6";
	public static final String xPathD7 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7";
	public static final String xPathD8 = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8";
	public static final String xPathD8_a = "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a";
	

	/**
	 * xPathWartoscKosztowInwestycje doubles as the marker that tells pobierzDaneZeStrony it is
	 * reading the aid page.
	 */
	public static final String xPathOpisPrzedsiewziecia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia";
	public static final String xPathKosztyCalkowite = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite";
	public static final String xPathWartoscKosztowInwestycje = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace";
	public static final String xPathMaxDopIntPomocy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy";
	public static final String xPathIntensywnoscPomocy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej";
    public static final String xPathLokalizacja = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja";
	public static final String xPathCele = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele";
	public static final String xPathEtapy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy";
	public static final String xPathOkresOd = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd";
	public static final String xPathOkresDo = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo";
	public static final String xPathInneInformacje = "/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje";
	/**
	 * The value at this path is copied up to the dokument element by poZachowaniu and
	 * zachowajWniosek, and is parsed as MM-yyyy during validation.
	 */
	public static final String xPathOkresSprawozdawczy = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	public static final String xPathRodzajInformacji = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	public static final String xPathDataWypelnienia = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
	public static final String xPathDzienUdzielenia = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@dzienUdzielenia";
    public static final String xPathPodmiotUdzielajacy = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podmiotUdzielajacy";
    public static final String xPathPodstawaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podstawaPrawna";
    public static final String xPathNumer = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@numer";
    public static final String xPathForma = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@forma";
    public static final String xPathWartoscBruttoZl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscBruttoZl";
    public static final String xPathWartoscNominalna = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscNettoZl";
    public static final String xPathPrzeznaczenie = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@przeznaczenie";
    public static final String xPathNrPfron = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
	public static final String xPathImieNazwiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";
    public static final String xPathTelefonOsobyPodpisujacejB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB";
	public static final String xPathStanowiskoOsobyPodpisujacejB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB";
	public static final String xPathPelnaNazwaPracodawcyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/@pelnaNazwaPracodawcy";
    public static final String xPathUlicaCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@ulica";
    public static final String xPathNrDomuCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrDomu";
    public static final String xPathNrLokaluCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@nrLokalu";
    public static final String xPathMiejscowoscCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@miejscowosc";
    public static final String xPathKodPocztowyCzC = "/wniosek/pytanie/parametry/dokument/tresc/czescC/adresPracodawcy/adres/@kodPocztowy";
	public static final String xPathTelefonOsobyPodpisujacejC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC";
	public static final String xPathStanowiskoOsobyPodpisujacejC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC";
	/**
	 * The unsuffixed phone and position attributes are filled by zachowajWniosek from either the B
	 * or the C variant, depending on zalaczaCzescE.
	 */
	public static final String xPathTelefonOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej";
	public static final String xPathStanowiskoOsobyPodpisujacej = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej";
	public static final String xPathZalaczaCzescB = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB";
	public static final String xPathZalaczaCzescC = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC";
	public static final String xPathZalaczaCzescD = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD";
	public static final String xPathZalaczaCzescE = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE";
	public static final String xPathZalaczaOswiadczenie = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie";	
	public static final String xPathZlaWersja = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja";
	public static final String xPathSkroconaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy";
	public static final String xPathRegon = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon";

    
	
	/**
	 * Plain Hashtable subtype that gives the shared static htParametry its own type; it adds no
	 * members.
	 */
	public static class HtParametryHTML extends Hashtable{}

    /**
     * Single-element array holding the form's type id. dajTypWniosku and dajTypKorekty both read
     * index 0, so they always return the same value.
     */
    private static int[] znaneTypy = { 93 };
    /**
     * Built lazily by dajParametry and then reused for the life of the instance.
     */
    private HtParametry parametry = null;
    
    public boolean obslugaCheckbox = true;
    
    /**
     * Creates the parameter table on the first call only. The anonymous subclass's inicjalizacja
     * override stores the idTypu path mapped to the string form of znaneTypy[0], which
     * dajDaneIndeksowe later parses back into an int.
     */
    public HtParametry dajParametry(){
        if(parametry == null)
        {
            parametry = new HtParametry() {
                protected void inicjalizacja()
                {
                    put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(znaneTypy[0]) );
                }
            };
        }
        return parametry;
    }
    
    /**
     * Builds the file name from the temporary document id. For an id of 17 the result is
     * infopp_17_.xml; when dajWartosc yields null the method returns null.
     */
    public String podajNazwePliku(Document wniosek) 
    {
	    String idDok = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp"); 
        if(idDok != null)
            return prefixNazwyPliku + "_" + idDok + "_.xml" ;
        return null;
    }

    /**
     * Template name as its own literal: it equals the current prefix value but does not follow
     * changes to prefix.
     */
    public String podajNazweSzablonu()
    {
        return "infopp2";
    }
    
    /**
     * Order matters here: the old form is dropped and the side panel removed before the
     * attachments list view is added, and eh is reinitialized last, after the new view is in
     * place.
     */
    public void poWyslaniu(Document wniosek)
    {
        DaneGlobalne.eh.usunStaryWniosek();

        DaneGlobalne.cc.usunPanelBoczny();
        
        // The constructor arguments are passed as they stand; this class gives them no other
        // meaning.
        final KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(3,1);
       
        // The parent document id is read once here. Because the anonymous IParametry captures this
        // local, it must stay effectively final, and later changes to the DOM do not reach the
        // list view.
        String idDokumentu = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp"); 
        
        lista.ustawParametryWejsciowe(new IParametry(){
        	public Object dajParametry(){
        		return idDokumentu;
        	}
        }); 
        
        DaneGlobalne.cc.dodaj(lista);
        DaneGlobalne.eh.inicjalizacjaKlasy();
    }
    
    /**
     * poWyslaniu runs first, so the parent id it hands to the list view is read before
     * ustawIdJezeliPotrzeba runs. The reporting period is copied to the dokument level, and the
     * form is then saved with false as the argument and closed with anuluj.
     */
    public void poZachowaniu()
    {
    	Document doc = dajWniosekDOM();
    	poWyslaniu(doc);
        PomocnikDOM.ustawIdJezeliPotrzeba(doc);       
        
        String okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
                okresSprawozdawczy);
        
        zapiszWniosek(false);
        DaneGlobalne.eh.anuluj();
    }

    /**
     * Returns the static prefix, so every instance reports the same value.
     */
    public String dajPrefix() { return prefix; }

    /**
     * One static table shared by all instances: dajParametryHTML returns this same object, so
     * entries put through one instance are seen through every other.
     */
    public static final HtParametryHTML htParametry = new HtParametryHTML();
    public Hashtable dajParametryHTML() {
        return htParametry;
    }

    /**
     * Returns the XPath of the reporting period, not its value.
     */
    public String dajOkresSprawozdawczy()
    {
        return xPathOkresSprawozdawczy;
    }
    
    /**
     * Runs the inherited save first, then rewrites the DOM. Every value is read up front because
     * the B and C helper attributes it depends on are deleted further down.
     */
    public void zachowajWniosek() {
            super.zachowajWniosek();
            Document doc =  dajWniosekDOM();

            String okresSprawozdawczy = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
            String czescE = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
            String telefonB = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB");
            String telefonC = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC");
            String stanowiskoB = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB");
            String stanowiskoC = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC");
            String calkowiteKoszty = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite");
            String wartoscKosztow = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace");
            String maxDopInt = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy");
            String intensywnoscPomocy = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej");
            String inneInformacje = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje");
            
            // Only an empty string is replaced. When the attribute is missing, dajWartosc's result
            // fails the "".equals test and nothing is created. Amount defaults use a comma as the
            // decimal separator.
            if("".equals(calkowiteKoszty))
            	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite","0,00");
            if("".equals(wartoscKosztow))
            	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace","0,00");
            if("".equals(maxDopInt))
            	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy","0,00");
            if("".equals(intensywnoscPomocy))
            	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej","0,00");
            if("".equals(inneInformacje))
                PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje","Nie dotyczy");
            
            // Mirrors the reporting period onto the dokument element, as poZachowaniu also does.
            PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", okresSprawozdawczy);
            // Only the exact value T selects the B-variant phone and position. Any other value,
            // including null, selects the C variant and also deletes the total and eligible cost
            // attributes, discarding any 0,00 defaults written just above.
            if("T".equals(czescE))
            {
            	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej",telefonB);
            	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej",stanowiskoB);
            }
            else
            {
            	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej",telefonC);
            	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej",stanowiskoC);
            	PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite");
            	PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace");            	
            }
            // The four suffixed helper attributes are removed in both branches, so only the
            // unsuffixed phone and position remain in the stored document.
            PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB");
            PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC");
        	PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB");
        	PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC");
        	
        	// rodzajInformacji is forced to Z whatever it held before; the version lookup below is
        	// done separately by comparing idTypu.
        	PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
        	// If the XPath evaluation throws, ile stays 0 and the cleanup loop below does not run,
        	// so no aid entries are removed.
        	int ile = 0;
			try {
				NodeList n = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
				ile = n.getLength();
			} catch (TransformerException e) {
			}
			
			// Usuwa pozycje pomocy bez daty udzielenia; po usunieciu przeszukiwanie zaczyna sie od poczatku
			String wartosc=null;
			// Parent list node; every entry removed in the loop is detached from this node.
			Node wezel = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/");  
			// After a removal, i is set to 0 and the loop increment makes it 1, so the scan
			// restarts at the first entry. ile is never lowered, so later indexes may point past
			// the remaining entries, and then the d != null test decides whether anything is
			// removed. Example: with three entries where entry 2 has no date, entry 2 is removed,
			// the scan restarts, the former entry 3 is now checked at index 2, and index 3 finds
			// no node.
			for (int i=1;i<=ile ;i++)
			{
				wartosc = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@dzienUdzielenia");
				// Only a missing attribute (null) causes removal. An entry whose date is an empty
				// string is kept, and validation reports it instead.
				if (wartosc == null ) 
				{
					Node d = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]");
					if (d!=null){
						wezel.removeChild(d);
						i=0;
					}
				}
			}
        	
        	// The document is handed to ustawDOM before wersjaTypu is set; the version writes
        	// below act on the same doc object.
        	ustawDOM(doc);
            // Picks the version kind: Z when the stored idTypu equals dajTypWniosku, otherwise K.
            // Because dajTypKorekty returns the same id, the K branch is taken only when idTypu is
            // missing or differs from znaneTypy[0].
            if(String.valueOf(dajTypWniosku()).equals(PomocnikDOM.dajWartosc(doc,
            "/wniosek/pytanie/parametry/dokument/@idTypu"))) 
               PomocnikDOM.ustawWartosc(doc,
                    "/wniosek/pytanie/parametry/dokument/@wersjaTypu",
                    String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(),"Z",okresSprawozdawczy)));
            else
               PomocnikDOM.ustawWartosc(doc,
                       "/wniosek/pytanie/parametry/dokument/@wersjaTypu",
                       String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(),"K",okresSprawozdawczy)));
    }

    /**
     * Reads each listed path from the inherited wniosekDOM as a plain string, with an empty string
     * as the fallback passed to dajString. The result carries an empty control table and a false
     * flag.
     */
    public DaneWniosku pobierzDaneDoWalidacjiImport()
    {
    	Hashtable dane = new Hashtable();
		
		final String[] daneDoWalidacji={ 
				"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
				xPathRodzajInformacji,
				"/wniosek/pytanie/parametry/dokument/@idTypu",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"
		};	
		
		for(int i = 0; i < daneDoWalidacji.length; ++i)
    	{
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM, daneDoWalidacji[i], ""));
    	}
    	
    	return new DaneWniosku(dane, new Hashtable(), false);
    }

    
	/**
	 * This overload ignores its argument and returns data with both tables empty.
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		Hashtable dane = new Hashtable();
		return(new DaneWniosku(dane, new Hashtable(), false));
	}
	
	
	/**
	 * Returns null for null input; otherwise it returns a new empty list, so this form adds no
	 * import checks of its own.
	 */
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		if(daneW == null)			
			return null;
		
    	ArrayList bledy = new ArrayList();
		return bledy;
	}
    
    /**
     * Reuses dw's tables when they exist and creates only the missing ones, so the caller's tables
     * are changed in place. Unlike pobierzDaneZeStrony, this variant puts panel components
     * straight into dane rather than into htListaPomocy.
     */
    public DaneWniosku pobierzDaneZeStronyLP(CLObszarPrzewijalny strona, DaneWniosku dw) 
    {
        Hashtable htDane = null;
        Hashtable htDaneAdres = null;
        Hashtable htKontrolki = null;
        if (dw != null) 
        {
            htDane = dw.dajDane();
            htDaneAdres = dw.dajDaneAdres();
            htKontrolki = dw.dajKontrolki();
        }
        if (htDane == null) 
        {
            htDane = new Hashtable();
        }
        
        if (htDaneAdres == null) 
        {
            htDaneAdres = new Hashtable();
        }
        
        if (htKontrolki == null) 
        {
            htKontrolki = new Hashtable();
        }

        // Final copies let the anonymous visitor below capture the tables.
        final Hashtable dane = htDane;
        final Hashtable daneAdres = htDaneAdres;
        final Hashtable kontrolki = htKontrolki;
        
        // The DATA_WYP entry is removed from the control table before the page is walked.
        kontrolki.remove("DATA_WYP");

        PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
            public void wywolaj(IWolacz iw) {
               
                // Component i is stored under xPathy[i], so a panel must supply at least as many
                // paths as components. The return on the first component that is not an
                // IWartoscPola ends only this visit, which skips the rest of that panel; the
                // traversal then moves on to the next control.
                if (iw instanceof CLPanel2) {
                    Component[] komponenty = ((CLPanel2) iw).dajKomponenty();
                    String[] xPathy = ((CLPanel2) iw).dajXPathy();
                    for (int i = 0; i < komponenty.length; i++) {
                        if (!(komponenty[i] instanceof IWartoscPola)) {
                            return;
                        }
                        dane.put(xPathy[i], (IWolacz) komponenty[i]);
                    }
                }else if (iw instanceof CLPanel) {
                    Component[] komponenty = ((CLPanel) iw).dajKomponenty();
                    String[] xPathy = ((CLPanel) iw).dajXPathy();
                    for (int i = 0; i < komponenty.length; i++) {
                        if (!(komponenty[i] instanceof IWartoscPola)) {
                            return;
                        }
                        dane.put(xPathy[i], (IWolacz) komponenty[i]);
                    }
                }else{
	                // A lone control is kept only if it implements IWartoscPola, under the path it
	                // reports through dajXpath.
	                if (!(iw instanceof IWartoscPola)) {
	                    return;
	                }
	                
	                IWartoscPola iww = (IWartoscPola) iw;
	                dane.put(iww.dajXpath(), iw);
                }
            }
        }, strona);
        // Returns a new DaneWniosku built from the same, now updated, table objects.
        return new DaneWniosku(dane, kontrolki, daneAdres);
    }
    
		/**
		 * Walks the page controls like pobierzDaneZeStrony LP, but sends panel components to
		 * htListaPomocy and records whether the page holds the eligible-costs field. Missing
		 * tables in dw are created, and existing ones are updated in place.
		 */
		public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {
			Hashtable htDane = null;
			Hashtable htDaneAdres = null;
			Hashtable htKontrolki = null;		
			
			// One-element arrays act as mutable flags, because a local captured by the anonymous
			// class must be effectively final. czyJestListaPomocy is set whenever a panel
			// contributes an entry.
			final boolean[] czyStronaPomocy = new boolean[1];	
			final boolean[] czyJestListaPomocy = new boolean[1];	
	
			if (dw != null) {
				htDane = dw.dajDane();
				htDaneAdres = dw.dajDaneAdres();
				htKontrolki = dw.dajKontrolki();
			}
			
			if (htDane == null) {
				htDane = new Hashtable();
			}
			if (htDaneAdres == null) {
				htDaneAdres = new Hashtable();
			}
			if (htKontrolki == null) {
				htKontrolki = new Hashtable();
			}

	    final Hashtable dane = htDane;
	    final Hashtable daneAdres = htDaneAdres;
	    final Hashtable kontrolki = htKontrolki;
	    
	    // Clearing this table first keeps panel entries from an earlier page out of this page's
	    // result.
	    htListaPomocy.clear();
	    kontrolki.remove("DATA_WYP");
	
	    PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
	        public void wywolaj(IWolacz iw) {
	           
	            if (iw instanceof CLPanel2) {
	                Component[] komponenty = ((CLPanel2) iw).dajKomponenty();
	                String[] xPathy = ((CLPanel2) iw).dajXPathy();
	                for (int i = 0; i < komponenty.length; i++) {
	                    if (!(komponenty[i] instanceof IWartoscPola)) {
	                        return;
	                    }
	                    // Panel entries are held back in htListaPomocy instead of going into dane;
	                    // they are merged below only on the aid page.
	                    htListaPomocy.put(xPathy[i], (IWolacz) komponenty[i]);
	                    czyJestListaPomocy[0] = true;
	                }
	                
	                
	            }else if (iw instanceof CLPanel) {
	                Component[] komponenty = ((CLPanel) iw).dajKomponenty();
	                String[] xPathy = ((CLPanel) iw).dajXPathy();
	                for (int i = 0; i < komponenty.length; i++) {
	                    if (!(komponenty[i] instanceof IWartoscPola)) {
	                        return;
	                    }
	                    htListaPomocy.put(xPathy[i], (IWolacz) komponenty[i]);
	                    czyJestListaPomocy[0] = true;
	                }
	            }else{
	                if (!(iw instanceof IWartoscPola)) {
	                    return;
	                }
	                
	                IWartoscPola iww = (IWartoscPola) iw;
	                dane.put(iww.dajXpath(), iw);
	                // Seeing the eligible-costs field marks this page as the aid page and turns on
	                // the list replacement below.
	                if(xPathWartoscKosztowInwestycje.equals(iww.dajXpath()))
	                {
	                	czyStronaPomocy[0]=true;
	                }
	            }
	        }
	    }, strona);
	    
	    // Na stronie pomocy dotychczasowe pozycje listy zastepowane sa aktualnie wyswietlonymi
	    if(czyStronaPomocy[0])
	    {
	    	// Removes every key that contains the list prefix, for example a key ending in
	    	// pomocPubliczna[2]/@numer, and then adds the panel entries gathered on this page.
	    	// When no panel contributed anything, the old list entries are removed and nothing
	    	// replaces them.
	    	Enumeration enDane = dane.keys();
	    	String listaTempl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[";
	    	
	    	while(enDane.hasMoreElements())
	    	{
	    		String daneKey = (String) enDane.nextElement();
	    		// Uses contains rather than startsWith, so a key holding the prefix anywhere in it
	    		// is removed as well.
	    		if(daneKey.contains(listaTempl))
	    		{
	    			dane.remove(daneKey);
	    		}
	    	}
	    	
	    	if(!htListaPomocy.isEmpty())
	    	{
	    		dane.putAll(htListaPomocy);
	    	}
	    }

	    return new DaneWniosku(dane, kontrolki, daneAdres);
    }

    private void While(boolean hasMoreElements) {}
    
    /**
     * Appends a message to bledy for each failed check and collects the matching controls in
     * walidacja, which is handed to ustawBledy at the end. When either argument is null it returns
     * at once and ustawBledy is not called.
     */
    public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) 
    {
        if ((daneW == null) || (bledy == null)) { 
            return;
        }
        
        Hashtable dane = daneW.dajDane();
        ArrayList walidacja = new ArrayList();
     
        Date dataUdzielenia = null;
        // dataAktualna is today without a time part. The set call on dataPoczatkowa uses a
        // zero-based month, so 11 means December, and it keeps the current time of day. A grant
        // date parsed at midnight on that same day is therefore before it, and the first accepted
        // day is the next one. poczatekRoku is 1 January of the current year.
        Date dataAktualna = PdFormat.dajDateBezCzasu();
        GregorianCalendar kalendarz = new GregorianCalendar();
        GregorianCalendar dataPoczatkowa = new GregorianCalendar();
        dataPoczatkowa.set(2008, 11, 31);
        kalendarz.setTime(dataAktualna);
        Date poczatekRoku = new GregorianCalendar(kalendarz.get(Calendar.YEAR), Calendar.JANUARY, 1).getTime();
        
        int liczbaTabel = 0;       
        // The first entry's date control seeds the entry count below; the other three lookups are
        // overwritten inside the entry loop before use.
        IWartoscPola wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@dzienUdzielenia");
		IWartoscPola wartoscBruttoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoZl");
		IWartoscPola wartoscNettoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscNettoZl");
        IWartoscPola przeznaczenie = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");
        IWartoscPola numer = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@numer");
        IWartoscPola okresSpr = (IWartoscPola) dane.get(xPathOkresSprawozdawczy);
        IWartoscPola dataUtworzenia = (IWartoscPola) dane.get(xPathDataUtworzenia);
        
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");     
        String dataKonca = null;
        Date dateUtworzenia = null;
        Date dateKonca = null;
        
        // The end date comes from the global DaneGlobalne.daneWniosku table, not from daneW. Every
        // value in that table is cast to IWartoscPola, and if several match the path, the last one
        // enumerated wins.
        Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		Enumeration en = tablica.elements();
		while (en.hasMoreElements())
		{		
			IWartoscPola iw = (IWartoscPola) en.nextElement();
			if("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia".equals(iw.dajXpath()))
				dataKonca = iw.dajWartosc();
		}
		
		// A parse failure is swallowed and leaves the remaining date null. If the creation date
		// fails to parse, the end date is never parsed; either null then triggers the
		// creation-date error when the version is 2.
		try {
			dateUtworzenia = dateFormat.parse(dataUtworzenia.dajWartosc());
			dateKonca = dateFormat.parse(dataKonca);
		} catch (ParseException e) {}
		
		IWartoscPola wersja = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu");
				
		// The check runs only when the wersjaTypu control holds exactly 2. It fails when either
		// date is missing or unparsable, or when the creation date is after the end date.
		if((dateUtworzenia == null || dateKonca == null || dateUtworzenia.after(dateKonca)) && "2".equals(wersja.dajWartosc()))
		{		
			bledy.add("Data utworzenia przedsiębiorstwa w części A poz. 8 informacji INF-oPP jest niewypełniona / niepełna (rrrr-mm-dd) bądź jest późniejsza od daty końca okresu sprawozdawczego");
			walidacja.add((IWalidacja) dataUtworzenia);
		}
		
		IWartoscPola d1 = (IWartoscPola) dane.get(xPathD1);
		IWartoscPola d2 = (IWartoscPola) dane.get(xPathD2);
		IWartoscPola d3 = (IWartoscPola) dane.get(xPathD3);
		IWartoscPola d4 = (IWartoscPola) dane.get(xPathD4);
		IWartoscPola d5 = (IWartoscPola) dane.get(xPathD5);
		IWartoscPola d6 = (IWartoscPola) dane.get(xPathD6);
		IWartoscPola d7 = (IWartoscPola) dane.get(xPathD7);
		IWartoscPola d8 = (IWartoscPola) dane.get(xPathD8);
		
		String[] xPaths = new String[]{xPathD1, xPathD2, xPathD3, xPathD4, xPathD5, xPathD6, xPathD7, xPathD8};
		int wiecejNizJeden = 0;
		
		// Counts only the exact value T and skips missing controls. For example, T in D2 and D5
		// gives 2, which triggers the error and marks all eight controls.
		for(int i = 0; i < xPaths.length; ++i)
		{
			IWartoscPola wartosc = (IWartoscPola) dane.get(xPaths[i]);
			if(wartosc != null && "T".equals(wartosc.dajWartosc()))
				wiecejNizJeden +=1;
		}
		
		if(wiecejNizJeden > 1)
		{
			bledy.add("Liczba pozycji zaznaczonych na \"Tak\" w sekcji D powinna wynosić nie więcej niż 1.");
			walidacja.add((IWalidacja) d1);
			walidacja.add((IWalidacja) d2);
			walidacja.add((IWalidacja) d3);
			walidacja.add((IWalidacja) d4);
			walidacja.add((IWalidacja) d5);
			walidacja.add((IWalidacja) d6);
			walidacja.add((IWalidacja) d7);
			walidacja.add((IWalidacja) d8);
		}
		
		// Liczba pozycji listy pomocy publicznej
		while(wartoscTabel != null)
		{
			liczbaTabel += 1;
			wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel + 1) + "]" + "/@numer");
		}
		
		for(int i = 0; i < liczbaTabel; ++i)
		{		
			wartoscTabel = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]" + "/@dzienUdzielenia");
        
        	// A date that fails to parse is recorded and then rethrown, so the range checks are
        	// skipped. The outer catch absorbs it, and the amount checks below still run for the
        	// same entry. A reporting period that is not in MM-yyyy form also ends up in the outer
        	// catch, without a message.
        	try {		
        		if(wartoscTabel != null)
        		{
        			String data = wartoscTabel.dajWartosc();
        			if(!"".equals(data))
        			{
        				try {
        					dataUdzielenia = new SimpleDateFormat( "yyyy-MM-dd" ).parse(wartoscTabel.dajWartosc());
        				} catch (ParseException e) {
        					bledy.add("Błędnie określona data udzielenia pomocy publicznej. Należy wypełnić pole daty udzielenia pomocy");
        					walidacja.add((IWalidacja) wartoscTabel);
        					throw e;
        				}
        				
        				GregorianCalendar gc = new GregorianCalendar();
        				GregorianCalendar ostatniDzienRoku = new GregorianCalendar();
        				gc.setTime(dataUdzielenia);
        				GregorianCalendar okres = new GregorianCalendar();
        				// Only the year of the reporting period is used: a period such as 05 of
        				// some year yields that year for the comparison below.
        				okres.setTime(new SimpleDateFormat( "MM-yyyy" ).parse(okresSpr.dajWartosc()));
        				ostatniDzienRoku.set(okres.get(GregorianCalendar.YEAR), GregorianCalendar.DECEMBER, 31);
        				GregorianCalendar gcDataAktualna = new GregorianCalendar();
        				gcDataAktualna.setTime(dataAktualna);      				
        			
        				// At most one range error per entry, taken in this order: outside the
        				// fixed lower bound or after today, then a year different from the
        				// reporting period's year, then, for a grant in the current year, a date
        				// outside 1 January to today.
        				if((dataUdzielenia.before(dataPoczatkowa.getTime())) || (dataUdzielenia.after(dataAktualna)))
        				{
        					bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia 2009r. oraz aktualnym dniem");
        					walidacja.add((IWalidacja) wartoscTabel);
        				}
        				else if(gc.get(GregorianCalendar.YEAR) != okres.get(GregorianCalendar.YEAR))
        				{
        					bledy.add("Błędnie określona data udzielenia pomocy publicznej. Data udzielenia pomocy powinna zawierać się w roku określnym w okresie sprawozdawczym.");
        					walidacja.add((IWalidacja) wartoscTabel);        					
        				}
        				else if(gcDataAktualna.get(GregorianCalendar.YEAR) == gc.get(GregorianCalendar.YEAR) && (dataUdzielenia.after(dataAktualna) || dataUdzielenia.before(poczatekRoku)))
        				{
        					bledy.add("Błędnie określona data udzielenia pomocy publicznej. Powinna się zawierac pomiędzy 1 stycznia " + kalendarz.get(Calendar.YEAR) + "r. oraz aktualnym dniem");
        					walidacja.add((IWalidacja) wartoscTabel);
        				} 				
        				
        			}
        			else
        			{
        				// An empty date string gets a message and marks the control; an entry with
        				// no date control at all skips the date checks.
        				bledy.add("Błędnie określona data udzielenia pomocy publicznej. Należy wypełnić pole daty udzielenia pomocy");
    					walidacja.add((IWalidacja) wartoscTabel);
        			}       			
        		}
			} catch (ParseException e) {
				e.printStackTrace();
			}
        
				// Each counted entry is expected to have purpose, number, gross and nominal
				// controls in dane, since their values are read without null checks.
				przeznaczenie = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]" + "/@przeznaczenie");
				numer = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]" + "/@numer");
				wartoscBruttoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]" + "/@wartoscBruttoZl");
				wartoscNettoZl = (IWartoscPola) dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i + 1) + "]" + "/@wartoscNettoZl");
				    
				String kwotaBruttoZl = wartoscBruttoZl.dajWartosc();
				String kwotaNettoZl = wartoscNettoZl.dajWartosc();
				
				// The programme number may be empty only when the purpose value is exactly e1;
				// otherwise a blank or whitespace-only number is an error.
				if(!"e1".equals(przeznaczenie.dajWartosc()))
				{				
					if(("".equals(numer.dajWartosc().trim())))
					{
						bledy.add("Należy uzupełnić pole numer programu pomocowego");
						walidacja.add((IWalidacja) numer);
					}
				}
				// Gross and nominal amounts each need a non-empty value, and each blank one adds
				// its own message.
				if(("".equals(kwotaBruttoZl)))
				{
					bledy.add("Należy uzupełnić kwotę");
					walidacja.add((IWalidacja) wartoscBruttoZl);
				}
				
				if(("".equals(kwotaNettoZl)))
				{
					bledy.add("Należy uzupełnić kwotę");
					walidacja.add((IWalidacja) wartoscNettoZl);
				}
				
				// For the programme number X306/2009, with either case of the leading letter, the
				// two amounts are compared as strings. As a result, 100,00 and 100,0 count as
				// different even though they are equal as numbers.
				if (!kwotaBruttoZl.equals(kwotaNettoZl) && ("X306/2009".equals(numer.dajWartosc().trim()) || "x306/2009".equals(numer.dajWartosc().trim())))
				{
					bledy.add("Pozycja 'Nominalna' nie może być różna od pozycji 'Brutto'");
					walidacja.add((IWalidacja) wartoscNettoZl);
					walidacja.add((IWalidacja) wartoscBruttoZl);
				}
		
		}		
		// Always called, even with an empty list, so controls marked by an earlier run are
		// replaced by this run's set.
		this.ustawBledy(walidacja);
    }

    
    /**
     * Data must be fetched before validating, so pobierzDane is called before walidacja; a null
     * argument does nothing.
     */
    public void walidacja(IPozyskiwaczDanych pozyskiwacz) 
    {
		if (pozyskiwacz == null) return;
		pozyskiwacz.pobierzDane();
		pozyskiwacz.walidacja();
    }
    
    
    /**
     * Gathers indexing values from the DOM. The type comes from dajParametry, and the attachment
     * number is fixed at 1. A missing or non-numeric wersjaTypu makes parseInt throw, and any
     * failure is rethrown wrapped in a new Exception.
     */
    protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
        try {
            Document doc = dajWniosekDOM();
            String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp"); 
            int typ = Integer.parseInt((String) dajParametry().get("/wniosek/pytanie/parametry/dokument/@idTypu"));
            String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
            String pelnaNazwaPracodawcy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
            String nip = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip");
            int nrZalacznika = 1;
            String dataWyslania = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
            String idDokumentuNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
            int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
            return new DaneIndeksowe(typ,okresSpr,idDokumentu,"23453",nrZalacznika,dataWyslania,idDokumentuNad,wersja,pelnaNazwaPracodawcy,nip,null,null);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
    
    /**
     * Returns the shared prefix when typ is one of the known ids, and null otherwise.
     */
    public String dajPrefixJezeliToTenTyp(int typ) {
        for(int i=0;i<znaneTypy.length;i++) {
            if(znaneTypy[i] == typ) {
                return dajPrefix();
            }
        }
        return null;
    }
    
    /**
     * Returns the array itself, so writes to it change what dajTypWniosku, dajTypKorekty and the
     * type checks report.
     */
    public static int[] dajZnaneTypy() {
        return znaneTypy;
    }

    public static int dajTypWniosku() {
        return znaneTypy[0];
    }
    
    public static int dajTypKorekty() {
        return znaneTypy[0];
    }

    /**
     * Boolean form of the same membership test used by dajPrefixJezeliToTenTyp.
     */
    public static boolean CzyToTenTyp(int typ) {
        for(int i=0;i<znaneTypy.length;i++) {
            if(znaneTypy[i] == typ) {
                return true;
            }
        }
        return false;
    }


	/**
	 * No import-time calculations are done for this form.
	 */
	public void obliczeniaImportu() {
		
	}
	
	/**
	 * No event handlers are attached by this form.
	 */
	public void przypiszZdarzenia()
	{
	}
    
}
