/*
 * Defines the INF-U-G application form (document type 45) by mapping its fields to XPath
 * attributes in the form's XML document, and supplies its parameters, file name, template name and
 * type checks. Data is validated on two paths. For on-screen editing, pobierzDaneZeStrony collects
 * controls keyed by XPath and walidowanieWniosku checks them. For an imported file,
 * pobierzDaneDoWalidacjiImport reads values from wniosekDOM and walidowanieWnioskuImport checks
 * them, recomputing the refund total into that same DOM. Saving copies the reporting period to the
 * dokument element, sets the type version and moves the screen to the attachment list view.
 * przypiszZdarzenia wires one shared calculation object and one shared de minimis section object
 * to the first page's controls.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowInfUG;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowWnU;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.AktualizacjaObliczenINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaSekcjiPomocyINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

/**
 * Ten plik zawiera definicje jednego z rodzajow wniosku
 * 
 */
public class WniosekINFUG extends CLWniosekAbstrakcyjny {

    /**
     * Metoda zwracające klasę wniosku opakowaną w klasę KlasaWniosku
     * @return obiekt klasy KlasaWniosku opakowującej klasę wniosku 
     */
	public static KlasaWniosku dajKlase()
	{
	    // Returns a new wrapper on every call; it holds this class's Class object rather than an
	    // instance.
	    return new KlasaWniosku(WniosekINFUG.class);
	}
    
    /**
     * Liczba liter oraz kropek, które oddzielają człony. Występuje np w atrybutach 
     * prefix i prefixNazwyPliku gdy są one postaci np. inf.
     */
    public static final int LICZBA_CZLONOW=3;

    /**
     * Liczba liter oraz kropek, które oddzielają człony, gdy wniosek importowany.
     */
    public static final int LICZBA_CZLONOW_IMPORT=3;    

    /**
     * Identyfikator wniosku. Może być taki jak prefix, ale nie musi.
     */
    public static final String identyfikator = "INF-U-G";

    /**
     * Prefix wniosku oraz prefix nazwy pliku XML wniosku.
     */ 
    
    public static String prefix = "infug";
    /**
     * Both prefixes are mutable statics, so reassigning one affects every instance.
     * prefixNazwyPliku only feeds podajNazwePliku, while prefix is what dajPrefix and
     * dajPrefixJezeliToTenTyp return.
     */
    public static String prefixNazwyPliku = "infug";

    /** 
     * Opis, które typy dokumentów obsługuje ten plik
     */
    public static final int WERSJA_TYPU = 1;
    /**
     * Element 0 is the primary type. dajTypWniosku returns it and dajParametry writes it as
     * idTypu, so reordering this array changes both. dajZnaneTypy hands out this array itself
     * rather than a copy.
     */
    private static int[] znaneTypy = new int[] {45};

    
    // Sciezki do pol przetwarzanych (istotnych)

    /**pozycja 1 Nr w Rejestrze PFRON*/
    public static final String xPathNrPfron =
        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
    /**pozycja 2 Pesel*/
    public static final String xPathPesel =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel";
    /**pozycja 2.1 NIP*/
    public static final String xPathNip =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip";
    /**pozycja 2.2 Regon*/
    public static final String xPathRegon =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@regon";
    /**pozycja 3.1.1 Nazwa skrocona*/
    public static final String xPathNazwaSkrocona =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwaSkrocona";
    /**pozycja 3.1.2 Imie pierwsze*/
    public static final String xPathImie1 =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1";
    /**pozycja 3.1.3 Nazwisko*/
    public static final String xPathNazwisko =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko";
    /**pozycja 3.2.1 Adres miejsca zamieszkania kod pocztowy*/
    public static final String xPathKodPocztowy =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy";
    /**pozycja 3.2.2 Adres miejsca zamieszkania miejscowosc*/
    public static final String xPathMiejscowosc =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc";
    /**pozycja 3.2.3 Adres miejsca zamieszkania ulica*/
    public static final String xPathUlica =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica";
    /**pozycja 3.2.4 Adres miejsca zamieszkania nr domu*/
    public static final String xPathNrDomu =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu";
    /**pozycja 3.2.5 Adres miejsca zamieszkania nr lokalu*/
    public static final String xPathNrLokalu =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu";    

    public static final String xPathOkresSprawozdawczy =
        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";

    /**
     * During import this value is passed to dajNumerWersji as its second argument, where the save
     * path passes the letter "Z" or "K".
     */
    public static final String xPathRodzajInformacji =
        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
    /* POCZĄTEK POLE OBLICZENIE */
    /**pozycja 13 Liczba dni prowadzenia działalności gospodarczej*/
    public static final String xPathOkres =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@okres";
    /**pozycja 14 Ogółem*/
    public static final String xPathOgolem =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ogolem";
    /**pozycja 15 W tym niepełnosprawnego o nomie znacznej*/
    public static final String xPathNormZnaczny =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny";
    /**pozycja 16 W tym niepełnosprawnego o nomie umiarkowanej*/
    public static final String xPathNormUmiarkowany =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany";
    /**pozycja 17 W tym niepełnosprawnego o nomie lekkiej*/
    public static final String xPathNormLekki =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki";
    /**pozycja 10 Podstawa ubezpieczenia*/
    public static final String xPathPodstawa =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@podstawa";
    /**pozycja 11 Koszty składek na ubezpieczenie emerytalne*/
    public static final String xPathKosztyEmerytalne =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracEmerytalne";
    /**pozycja 12 Koszty składek na ubezpieczenie rentowe*/
    public static final String xPathKosztyRentowe =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracRentowe";
    /**pozycja 21 Kwota refundacji całkowita*/
    public static final String xPathKwotaRazem =
        "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@razem";
    /* KONIEC POLE OBLICZENIE */
    
    /** pozycja 22.1 Nie uzyskał*/
    public static final String xPathPomocNieUzyskal =
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieUzyskal";
    /* POCZĄTEK POLA POMOCDEMINIMIS */
    /**pozycja 22.2 Uzyskał / Tak*/
    public static final String xPathPomocUzyskal =
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskal";
    /**pozycja 22.2  DANE tabelaryczne  - kwota PLN*/
    public static final String xPathPomocUzyskalKwota =
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwota";
    /**pozycja 22.2  DANE tabelaryczne - kwota EUR*/
    public static final String xPathPomocUzyskalKwotaEUR =
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwotaEUR";

    /**pozycja 22.3 Uzyskał / Tak*/
    public static final String xPathPomocUzyskalR =
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalR";
    /**pozycja 22.3 DANE tabelaryczne - rolnictwo - kwota PLN*/
    public static final String xPathPomocUzyskalRKwota =
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwota";
    /**pozycja 22.3 DANE tabelaryczne - rolnictwo - kwota EUR*/
    public static final String xPathPomocUzyskalRKwotaEUR =
        "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwotaEUR";
    /* KONIEC POLA POMOCDEMINIMIS */
    /**pozycja 23 Kwota Refundacji do wyplaty*/
    public static final String xPathDoWyplaty =
        "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@doWyplaty";
    /**pozycja 20 data wypelnienia*/
    public static final String xPathDataWypelnienia =
        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
    /**pozycja 24 Imie i nazwisko osoby podpisujacej*/
    public static final String xPathImieNazwiskoOsobyPodpisujacej =
        "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";


    /** Opis, jakie pola należy pobrać do zbioru źródłowego parametrów dla kontrolek*/
    public static class HtParametryHTML extends Hashtable
    {
        {
            // Keys are XPaths and values are parameter names. nrWRejestrzePfron, nip, pesel and
            // regon are the same names that the validations look up in DaneGlobalne.parametryPrac.
            // Repeating an XPath key would silently overwrite the earlier entry.
            put(xPathNrPfron, "nrWRejestrzePfron");
            put(xPathPesel,"pesel");
            put(xPathNip,"nip");
            put(xPathRegon,"regon");
            put(xPathNazwaSkrocona,"skroconaNazwaPracodawcy");
            put (xPathImie1,"imie");
            put(xPathNazwisko,"nazwisko");
            put(xPathKodPocztowy,"kodPocztowy");
            put (xPathMiejscowosc,"miejscowosc");
            put (xPathUlica,"ulica");
            put(xPathNrDomu,"nrDomu");
            put(xPathNrLokalu,"nrLokalu");
        }
    };
    /**
     * Created lazily by dajParametry and then cached for the lifetime of this instance.
     */
    private HtParametry parametry = null;
    /**
     * When false, przypiszZdarzenia attaches no change listeners to the three de minimis
     * checkboxes and does not register them with the section handler.
     */
    public boolean obslugaCheckbox = true;

    /**
     * Builds the parameter map on the first call only, so every later call returns the same
     * object.
     */
    public HtParametry dajParametry()
    {
        if (parametry == null)
        {
            // The anonymous override of inicjalizacja supplies one entry: dokument/@idTypu mapped
            // to the primary type as a string, for example "45".
            parametry = new HtParametry(){
            protected void inicjalizacja()
            {
                put("/wniosek/pytanie/parametry/dokument/@idTypu", WniosekINFUG.znaneTypy[0]+"");
            }
            };
        }
        return parametry;
    }

    /**
     * Builds the XML file name from the temporary document id. For example, an id of "123" gives
     * "infug_123_.xml". When the attribute lookup yields null, the method returns null.
     */
    public String podajNazwePliku(Document wniosek)
    {
		String idDok = PomocnikDOM.dajWartosc(wniosek, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
        if (idDok!=null)
        {
        	return prefixNazwyPliku+"_"+idDok+"_.xml";
        }
        return null;
    }
    public String podajNazweSzablonu()
    {
        // A literal that happens to equal prefix but is not tied to it, so changing prefix leaves
        // the template name unchanged.
        return "infug";
    }
    /**
     * Closes the current form and opens the attachment list for the parent document. The list's
     * version number is derived from the dokument-level reporting period with the "Z" variant.
     */
    public void poWyslaniu(Document wniosek)
    {
        String okresSprawozdawczy = PomocnikDOM.dajWartosc(  wniosek, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
        int wersja = PomocnikWniosku.dajNumerWersji(WniosekWNU2.dajTypWniosku(),"Z", okresSprawozdawczy);
        
        // zamknij obecny wniosek
        DaneGlobalne.eh.usunStaryWniosek();
        DaneGlobalne.cc.usunPanelBoczny(); 

        //Przejdź do widoku listy załączników.
        final KgDokWidokListaZalacznikowWnU lista = new KgDokWidokListaZalacznikowWnU(wersja);
        // The parent document id is captured by the anonymous IParametry, which hands it to the
        // list view as its input parameter.
        String idDokumentu = PomocnikDOM.dajWartosc(wniosek,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
        lista.ustawParametryWejsciowe(new IParametry(){
            public Object dajParametry() {
                return idDokumentu;
            }});
        
		//Ustaw jako malego potomka ekranu cykl życia
		DaneGlobalne.cc.dodaj(lista);
		// Runs after the list has been added to the life-cycle container, so initialization sees
		// the new view.
		DaneGlobalne.eh.inicjalizacjaKlasy();
    }
    
    /**
     * Navigates to the attachment list using the current DOM. It then ensures the document has an
     * id, copies the reporting period to the dokument element and saves through
     * zapiszWniosek(false). Finally it pops the current screen off DaneGlobalne.stos.
     */
    public void poZachowaniu()
    {
        Document doc =this.dajWniosekDOM();
        poWyslaniu(doc);
   		PomocnikDOM.ustawIdJezeliPotrzeba(doc);
        String okresSprawozdawczy = PomocnikDOM.dajWartosc(  doc, WniosekINFUG.xPathOkresSprawozdawczy) ;
    	PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okresSprawozdawczy);
        this.zapiszWniosek(false);
        //zdejmij bieżący ekran ze stosu (cofnięcie w "nieskończoność")
        DaneGlobalne.stos.pop();
    }
    
    public String dajPrefix()
    {
        return prefix;
    }    
    
    /**
     * One static instance shared by all forms of this type. dajParametryHTML returns it directly,
     * so any changes a caller makes are visible everywhere.
     */
    public static final HtParametryHTML htParametry = new HtParametryHTML();

    public Hashtable dajParametryHTML()
    {
        return htParametry;
    }
    
    /**
     * Returns the XPath of the reporting period, not the period value itself.
     */
    public String dajOkresSprawozdawczy()
    {
        return WniosekINFUG.xPathOkresSprawozdawczy;
    }
    
    public void zachowajWniosek()
	{
    	super.zachowajWniosek();
		Document doc = this.dajWniosekDOM();
    	String okresSprawozdawczy;
    	okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, WniosekINFUG.xPathOkresSprawozdawczy);
    	PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okresSprawozdawczy);
		if((dajTypWniosku() + "").equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu")))
		{
    		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu",String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(),"Z", okresSprawozdawczy)));
		} else
		{
    		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu",String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(),"K", okresSprawozdawczy)));
		}
	}

    /**
     * Reads from the wniosekDOM field, not from a parameter. Each listed XPath is mapped to its
     * string value, with "" when absent, so later lookups never see a missing key for these paths.
     */
    public DaneWniosku pobierzDaneDoWalidacjiImport() 
	{
		Hashtable dane = new Hashtable();
		String[] daneDoWalidacji = { "/wniosek/pytanie/parametry/dokument/@wersjaTypu",
				xPathRodzajInformacji, 
				"/wniosek/pytanie/parametry/dokument/@idTypu",
				xPathNrPfron,
				xPathImie1, 
				xPathNazwisko,
				xPathRegon,
				xPathNip,
				xPathPesel,
				xPathNazwaSkrocona,
				xPathKodPocztowy,
				xPathMiejscowosc,
				xPathUlica,
				xPathNrDomu,
				xPathNrLokalu,
                xPathOkres,
                xPathNormZnaczny,
                xPathNormUmiarkowany,
                xPathNormLekki,
				xPathOkresSprawozdawczy,
                xPathDataWypelnienia,
				xPathKwotaRazem,
				xPathDoWyplaty
        };
        
		for(int i=0; i < daneDoWalidacji.length; i++)
		{
			dane.put(daneDoWalidacji[i], PomocnikDOM.dajString(wniosekDOM, daneDoWalidacji[i],""));
		}
        // Import data carries an empty controls map and a false flag, because there are no
        // on-screen controls to mark.
        return new DaneWniosku(dane, new Hashtable(), false);
	}

	/**
	 * The doc argument is ignored; data always comes from wniosekDOM.
	 */
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc)
	{
		return pobierzDaneDoWalidacjiImport();
	}

	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW)
	{
		// A null input yields null rather than an empty list. Callers must distinguish this case
		// from "no errors".
		if (daneW == null)
			return null;
		ArrayList bledy = new ArrayList();
		Hashtable dane = daneW.dajDane();

        //jeżeli rodzaj beneficjenta nie jest "Niepełnosprawny prowadzący działalność gospodarczą"
        //przerwij proces importu
        if(!PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza())
        {
            bledy.add("Formularz INF-U-G może być importowany jedynie przez beneficjenta typu 'Niepełnosprawny prowadzący działalność gospodarczą'");
            return bledy;
        }
        
		// The expected version is derived from idTypu, rodzajInformacji and the period. These
		// parseInt calls sit outside the try block below, so an empty or non-numeric idTypu or
		// wersjaTypu throws NumberFormatException out of this method.
		int wersja = PomocnikWniosku.dajNumerWersji(Integer.parseInt((String)dane.get("/wniosek/pytanie/parametry/dokument/@idTypu")), 
					(String)dane.get(WniosekINFUG.xPathRodzajInformacji), 
					(String)dane.get(WniosekINFUG.xPathOkresSprawozdawczy));
		if ( Integer.parseInt((String)dane.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu")) != wersja)
			bledy.add("Nieprawidłowa wersja dokumentu lub okres sprawozdawczy\n");
		
		// Each identifier mismatch adds its own message and validation continues, so all
		// mismatches are reported together.
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals((String)dane.get(WniosekINFUG.xPathNrPfron)))
			bledy.add("Numer PFRON w importowanym pliku nie zgadza się z danymi pracodawcy\n");	

		if (!DaneGlobalne.parametryPrac.dajParametr("regon").equals(dane.get(WniosekINFUG.xPathRegon)))
			bledy.add("REGON w importowanym pliku nie zgadza się z danymi pracodawcy\n");	

		if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(dane.get(WniosekINFUG.xPathNip)))
			bledy.add("NIP w importowanym pliku nie zgadza się z danymi pracodawcy\n");	

		if (!DaneGlobalne.parametryPrac.dajParametr("pesel").equals((String)dane.get(WniosekINFUG.xPathPesel)))
			bledy.add("PESEL w importowanym pliku nie zgadza się z danymi pracodawcy\n");	

		// 15, 16, 17 dodawanie
		String okresDzialalnosci = (String)dane.get(WniosekINFUG.xPathOkres);
		String normZnaczny = (String)dane.get(WniosekINFUG.xPathNormZnaczny);
		String normUmiark = (String)dane.get(WniosekINFUG.xPathNormUmiarkowany);
		String normLekki = (String)dane.get(WniosekINFUG.xPathNormLekki);
		
		// Positions 15 to 17 together may not exceed the day count in position 13. For example, a
		// period of 30 with 10 + 15 + 10 = 35 is rejected. Any empty or non-numeric value among
		// the four gives the single parse message instead.
		try
		{
			int okres = Integer.parseInt(okresDzialalnosci);
			int nZ = Integer.parseInt(normZnaczny);
			int nU = Integer.parseInt(normUmiark);
			int nL = Integer.parseInt(normLekki);
						
			if ((nZ + nU + nL) > okres)
				bledy.add("Suma pozycji od 15 do 17 przekracza długość okresu prowadzenia działalności gospodarczej.\n");
		}
		catch (NumberFormatException e)
		{
			bledy.add("Niepoprawna wartość w pozycjach od 13 do 17 z formularza INF-U-G.\n");
		}
        
        //Sprawdza poprawnosc okresu sprawozdawczego
	    String dataWypelnienia = (String)dane.get(xPathDataWypelnienia);
        // sprawdzOkres decides whether the fill date and reporting period agree; both come from
        // the map built on import.
        String okres = (String)dane.get(xPathOkresSprawozdawczy);
        if(!sprawdzOkres(dataWypelnienia, okres))
        {
            bledy.add("Błędna data wypełnienia wniosku lub okres sprawozdawczy INF-U-G");
        }
            

        //Sprawdzenie czy kwota refundacji do wypłaty nie przekracza kwoty refundacji całkowitej
	    if(bledy.size()==0)
	    {
		    // Overwrites the imported total with the recomputed one, and fills the payout from it
		    // when the payout is empty. The comparison below therefore always uses the fresh
		    // total.
		    obliczeniaImportu();
		    PdBd kwotaRazem = new PdBd(PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathKwotaRazem));
		    PdBd doWyplaty = new PdBd(PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathDoWyplaty));
            // For example, a total of 1000.00 with a payout of 1200.00 adds the error, while equal
            // amounts pass.
            if(doWyplaty.jakoDouble() > kwotaRazem.jakoDouble())
            {
                bledy.add("Kwota wykazana w pozycji 23 nie może być większa od kwoty w pozycji 21.");
            }
        }
        
		return bledy;
	}    
	
	
	
	/**
	 * Reuses the maps carried by dw when present and creates empty ones otherwise. The data and
	 * address maps pass through unchanged; only the controls map is refilled.
	 */
	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) 
	{
		Hashtable htDane = null;
		Hashtable htDaneAdres = null;
		Hashtable htKontrolki = null;
		
		if(dw != null)
		{
			htDane = dw.dajDane();
			htDaneAdres = dw.dajDaneAdres();
			htKontrolki = dw.dajKontrolki();
		}
		
		if(htDane == null)
		{
			htDane = new Hashtable();
		}

		if(htDaneAdres == null)
		{
			htDaneAdres = new Hashtable();
		}
		
		if(htKontrolki == null)
		{
			htKontrolki = new Hashtable();
		}
		
		final Hashtable dane = htDane;
		final Hashtable daneAdres = htDaneAdres;
		final Hashtable kontrolki = htKontrolki;
        // The "DATA_WYP" key is removed before the walk, so a stale entry under that key cannot
        // survive into validation.
        kontrolki.remove("DATA_WYP");
		// Walks every control on the page and registers each IWartoscPola under its XPath. If two
		// controls share an XPath, the later one replaces the earlier.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
			public void wywolaj(IWolacz iw) {
			if(!(iw instanceof IWartoscPola)) return;
			IWartoscPola iww = (IWartoscPola)iw;
			
			kontrolki.put(iww.dajXpath(), iw);
		}
		}, strona);    	

		return new DaneWniosku(dane, kontrolki,daneAdres);
	}    
	
	/**
	 * Returns silently when either argument is null. Controls that need marking are gathered in
	 * walidacja and marked together by ustawBledy at the end, or at the early exit after
	 * sprawdzNull.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy){
		if (daneW == null || bledy == null)
			return;
		Hashtable kontrolki = daneW.dajKontrolki();
		ArrayList walidacja = new ArrayList();
		IWartoscPola dataWyp = (IWartoscPola) kontrolki.get(WniosekINFUG.xPathDataWypelnienia);
        IWartoscPola nrPfron = (IWartoscPola) kontrolki.get(WniosekINFUG.xPathNrPfron);
		IWartoscPola nip = (IWartoscPola) kontrolki.get(WniosekINFUG.xPathNip);
		IWartoscPola pesel = (IWartoscPola) kontrolki.get(WniosekINFUG.xPathPesel);
	    IWartoscPola regon = (IWartoscPola) kontrolki.get(WniosekINFUG.xPathRegon);

		
		
        IWartoscPola okresSpr = (IWartoscPola) kontrolki.get(WniosekINFUG.xPathOkresSprawozdawczy);
		
		//sprawdzenie poprawnosci liczby dni
		IWartoscPola okresDzialalnosci = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathOkres);
		// Runs only when position 13 is non-empty. Calendar months are zero-based, hence mies - 1.
		// For example, month 2 of a leap year gives 29 days, so a value of 30 is flagged.
		if (!"".equals(okresDzialalnosci.dajWartosc()))
		{
			try
			{
			StringTokenizer st = new StringTokenizer(okresSpr.dajWartosc(), "-");
			int mies = Integer.parseInt(st.nextToken());
			int rok = Integer.parseInt(st.nextToken());
			int ileDni = (new GregorianCalendar(rok, mies - 1, 1)).getActualMaximum(Calendar.DAY_OF_MONTH );
			// Position 13 takes digits only; a malformed reporting period is caught below and
			// reported as a validation message.
			if (ileDni < Integer.parseInt(okresDzialalnosci.dajWartosc()))
			{
				bledy.add("Okres prowadzenia działalności gospodarczej w okresie\n   sprawozdawczym jest większy od liczby dni z miesiąca tego okresu");
				walidacja.add(okresDzialalnosci);
			}
			}
			catch (NumberFormatException | NoSuchElementException e)
			{
				bledy.add("Błędna data wypełnienia informacji lub okres sprawozdawczy");
				walidacja.add(okresSpr);
			}
		}

		// 15, 16, 17 dodawanie
		IWartoscPola normZnaczny = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathNormZnaczny);
		IWartoscPola normUmiark = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathNormUmiarkowany);
		IWartoscPola normLekki = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathNormLekki);
		
		IWartoscPola pomocNieUzyskal = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathPomocNieUzyskal);
		IWartoscPola pomocUzyskal = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathPomocUzyskal);
		IWartoscPola pomocUzyskalR = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathPomocUzyskalR);
		
		//jeśli zaznaczono tak tzn. pobrano jedno z tych pól więc pobieramy też pozostałe
		if("T".equals(pomocUzyskal.dajWartosc()))
		{
			IWartoscPola pomocUzyskalKwota = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathPomocUzyskalKwota);
			IWartoscPola pomocUzyskalKwotaEUR = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathPomocUzyskalKwotaEUR);
			if("0,00".equals(pomocUzyskalKwota.dajWartosc()))
			{
				bledy.add("Dla wypełnionej możliwości 22.2 nie wypełniono kwoty w PLN");
				walidacja.add(pomocUzyskalKwota);				
			}
			if("0,00".equals(pomocUzyskalKwotaEUR.dajWartosc()))
			{
				bledy.add("Dla wypełnionej możliwości 22.2 nie wypełniono kwoty w EUR");
				walidacja.add(pomocUzyskalKwotaEUR);				
			}
				
		}
		else if("T".equals(pomocUzyskalR.dajWartosc()))
		{
			IWartoscPola pomocUzyskalKwota = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathPomocUzyskalRKwota);
			IWartoscPola pomocUzyskalKwotaEUR = (IWartoscPola)kontrolki.get(WniosekINFUG.xPathPomocUzyskalRKwotaEUR);
			if("0,00".equals(pomocUzyskalKwota.dajWartosc()))
			{
				bledy.add("Dla wypełnionej możliwości 22.3 nie wypełniono kwoty w PLN");
				walidacja.add(pomocUzyskalKwota);				
			}
			if("0,00".equals(pomocUzyskalKwotaEUR.dajWartosc()))
			{
				bledy.add("Dla wypełnionej możliwości 22.3 nie wypełniono kwoty w EUR");
				walidacja.add(pomocUzyskalKwotaEUR);				
			}
		}
		
		
		// If sprawdzNull rejects any of the listed controls, the controls gathered so far are
		// marked and validation stops. None of the identifier, sum or amount checks below then
		// run.
		if (!sprawdzNull(bledy, new Object[]{ nrPfron, nip, pesel, regon,
				okresDzialalnosci,
				normZnaczny,
				normUmiark,
				normLekki,
				dataWyp, okresSpr,pomocNieUzyskal,pomocUzyskal,pomocUzyskalR})){
			ustawBledy(walidacja);
			return;
		}
		// Compares against the employer parameter of the same name registered in HtParametryHTML;
		// a mismatch adds a message only.
		if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron.dajWartosc()))
			bledy.add("Nr PFRON w załączniku nie zgadza się z danymi pracodawcy");

		if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(nip.dajWartosc())) 
			bledy.add("NIP w załączniku nie zgadza się z danymi pracodawcy");
		else if(nip.dajWartosc()!=null){
			if (!PomocnikWalidacji.walidujSumeKontrolnaNIP(nip.dajWartosc())){
				if(!DaneGlobalne.dajKomDlg()
						.potwierdz("Błędny numer NIP.\n\nCzy mimo wszystko zachować nr NIP?",
								"Pytanie",DaneGlobalne.formularzGlowny))
					bledy.add(((IWalidacja)nip).ustawBlad());
			}
		}
		if (!DaneGlobalne.parametryPrac.dajParametr("pesel").equals(pesel.dajWartosc()))
			bledy.add("PESEL w załączniku nie zgadza się z danymi pracodawcy");
		else if(pesel.dajWartosc() != null){
			if(!PomocnikWalidacji.walidujSumeKontrolnaPESEL(pesel.dajWartosc())){
				if(!DaneGlobalne.dajKomDlg()
						.potwierdz("Błędny numer PESEL.\n\nCzy mimo wszystko zachować nr PESEL?",
								"Pytanie",DaneGlobalne.formularzGlowny))
					bledy.add(((IWalidacja)pesel).ustawBlad());
			}
		}
		if (!DaneGlobalne.parametryPrac.dajParametr("regon").equals(regon.dajWartosc()))
			bledy.add("REGON w załączniku nie zgadza się z danymi pracodawcy");

		// At least one of the three de minimis options must read "T". All three checkboxes are
		// marked directly here rather than through walidacja.
		if(!"T".equals(pomocNieUzyskal.dajWartosc()) 
				&& !"T".equals(pomocUzyskal.dajWartosc())
				&& !"T".equals(pomocUzyskalR.dajWartosc()))
		{
			bledy.add("Należy wybrać rodzaj uzyskanej pomocy de minimis.");
			((IWalidacja)pomocNieUzyskal).ustawBlad();
			((IWalidacja)pomocUzyskal).ustawBlad();
			((IWalidacja)pomocUzyskalR).ustawBlad();
		}
		
		// The same sum rule as on import: positions 15 to 17 added together must not exceed
		// position 13. A non-numeric entry gives the parse message instead.
		try
		{
			int okres = Integer.parseInt(okresDzialalnosci.dajWartosc());
			int nZ = Integer.parseInt(normZnaczny.dajWartosc());
			int nU = Integer.parseInt(normUmiark.dajWartosc());
			int nL = Integer.parseInt(normLekki.dajWartosc());
						
			if ((nZ + nU + nL) > okres)
				bledy.add("Suma pozycji od 15 do 17 przekracza długość okresu prowadzenia działalności gospodarczej.");
		}
		catch (NumberFormatException e)
		{
			bledy.add("Niepoprawna wartość w pozycjach od 13 do 17 z formularza INF-U-G.");
		}

		// 23 sprawdź czy doWyplaty <= kwotaRazem
		IWartoscPola iwDoWyplaty = (IWartoscPola) kontrolki.get(WniosekINFUG.xPathDoWyplaty);
		IWartoscPola iwKwotaRazem = (IWartoscPola) kontrolki.get(WniosekINFUG.xPathKwotaRazem);
		PdBd doWyplaty = new PdBd(iwDoWyplaty.dajWartosc());
		PdBd kwotaRazem = new PdBd(iwKwotaRazem.dajWartosc());
        if(doWyplaty.jakoDouble() > kwotaRazem.jakoDouble())
        {
            bledy.add("Kwota wykazana w pozycji 23 nie może być większa od kwoty w pozycji 21.");
            walidacja.add(iwDoWyplaty);
        }
            
		
		// The date check runs last; on failure the fill-date control is marked together with the
		// others.
		if(!sprawdzOkres(dataWyp.dajWartosc(), okresSpr.dajWartosc())){
			bledy.add("Błędna data wypełnienia informacji lub okres sprawozdawczy");
			walidacja.add(dataWyp);			
			}
		// Marks every control collected above; when all checks pass the list is empty.
		ustawBledy(walidacja);
	}

	/**
	 * Fetches data before validating, so validation works on freshly collected values. A null
	 * provider is ignored.
	 */
	public void walidacja(IPozyskiwaczDanych i)
	{
		if(i == null)
			return;						// Cos nie tak z interfejsem
		i.pobierzDane();
		i.walidacja();
	}
	    
    /**
     * One calculation object and one section object are shared by all controls of the first page.
     * Input fields (pension and disability costs, position 13 and positions 15 to 17) get a
     * document listener, so every edit triggers recalculation. Result fields (overall, total and
     * payout) are only registered as targets, without a listener.
     */
    public void przypiszZdarzenia()
    {
        final AktualizacjaObliczenINFUG aop = new AktualizacjaObliczenINFUG();
        // The algorithm helper is assigned before any listener is attached, so the first edit
        // already has a calculator to use.
        aop.ustawPomocnikAlgorytmowInfUG( new PomocnikAlgorytmowInfUG() );
        final ObslugaSekcjiPomocyINFUG osp = new ObslugaSekcjiPomocyINFUG();
        
        PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
			public void wywolaj(IWolacz iw) {
			if(!(iw instanceof IWartoscPola)) return;
			IWartoscPola iwp = (IWartoscPola)iw;
            
            // String.valueOf on these String constants returns them unchanged, so each test is a
            // plain XPath equality.
            if(iw instanceof PdTextField)
            {
                PdTextField pole = (PdTextField)iw;
                if(String.valueOf(WniosekINFUG.xPathKosztyEmerytalne).equals(iwp.dajXpath()))
                {
                    pole.getDocument().addDocumentListener(aop);
                    aop.ustawKosztyEmerytalne(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathKosztyRentowe).equals(iwp.dajXpath()))
                {
                    pole.getDocument().addDocumentListener( aop );
                    aop.ustawKosztyRentowe(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathOkres).equals(iwp.dajXpath()))
                {
                    pole.getDocument().addDocumentListener( aop );
                    aop.ustawOkres(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathNormZnaczny).equals(iwp.dajXpath()))
                {
                    pole.getDocument().addDocumentListener( aop );
                    aop.ustawNormZnaczny(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathNormUmiarkowany).equals(iwp.dajXpath()))
                {
                    pole.getDocument().addDocumentListener( aop );
                    aop.ustawNormUmiarkowany(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathNormLekki).equals(iwp.dajXpath()))
                {
                    pole.getDocument().addDocumentListener( aop );
                    aop.ustawNormLekki(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathOgolem).equals(iwp.dajXpath()))
                {
                    aop.ustawOgolem(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathKwotaRazem).equals(iwp.dajXpath()))
                {
                    aop.ustawKwotaRazem(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathDoWyplaty).equals(iwp.dajXpath()))
                {
                    aop.ustawDoWyplaty(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathPomocUzyskalKwota).equals(iwp.dajXpath()))
                {
                    osp.ustawPomocUzyskalKwota(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathPomocUzyskalRKwota).equals(iwp.dajXpath()))
                {
                    osp.ustawPomocUzyskalRKwota(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathPomocUzyskalKwotaEUR).equals(iwp.dajXpath()))
                {
                    osp.ustawPomocUzyskalKwotaEUR(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathPomocUzyskalRKwotaEUR).equals(iwp.dajXpath()))
                {
                    osp.ustawPomocUzyskalRKwotaEUR(iwp);
                }
            }
            // This test is independent of the text-field branch above; it attaches change
            // listeners to the three de minimis checkboxes only when obslugaCheckbox is true.
            if(obslugaCheckbox && (iw instanceof JCheckBox))
            {
                JCheckBox pole = (JCheckBox)iw;
                if(String.valueOf(WniosekINFUG.xPathPomocNieUzyskal).equals(iwp.dajXpath()))
                {
                    pole.addChangeListener( osp );
                    osp.ustawPomocNieUzyskal(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathPomocUzyskal).equals(iwp.dajXpath()))
                {
                    pole.addChangeListener( osp );
                    osp.ustawPomocUzyskal(iwp);
                }
                else if(String.valueOf(WniosekINFUG.xPathPomocUzyskalR).equals(iwp.dajXpath()))
                {
                    pole.addChangeListener( osp );
                    osp.ustawPomocUzyskalR(iwp);
                }
            }
		}
		}, DaneGlobalne.cc.strony[0]);    	    	
    }

	/**
	 * Collects the index record for the current document. The type comes from dajParametry (45)
	 * rather than from the XML, the attachment number is fixed at 1, and the last two fields are
	 * null.
	 */
	protected DaneIndeksowe dajDaneIndeksowe() throws Exception
	{
		try
		{
			Document doc = dajWniosekDOM();
			
			String idDokumentu = PomocnikDOM.dajWartosc(  doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			int typ = Integer.parseInt((String) dajParametry().get("/wniosek/pytanie/parametry/dokument/@idTypu"));
			String okresSpr = PomocnikDOM.dajWartosc(  doc, WniosekINFUG.xPathOkresSprawozdawczy);
			String pesel = PomocnikDOM.dajWartosc(  doc, WniosekINFUG.xPathPesel);
			String nazwisko = PomocnikDOM.dajWartosc(  doc, WniosekINFUG.xPathNazwisko);
			String nip = PomocnikDOM.dajWartosc(  doc, WniosekINFUG.xPathNip);
			int nrZalacznika = 1;
			String dataWyslania = PomocnikDOM.dajWartosc(  doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(  doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			// A missing or non-numeric wersjaTypu throws here. Every failure in this block is
			// rethrown wrapped in a plain Exception.
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(  doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
		return new DaneIndeksowe(
				typ, 
				okresSpr, idDokumentu,
				pesel, nrZalacznika, dataWyslania, 
				idDokumentuNad, wersja, nazwisko,
				nip, null, null);
		}catch(Exception e)
		{
            // The original exception is kept as the cause of the wrapper.
            throw new Exception(e);
		}
	}
    /**
     * Sprawdza czy podany typ jest implementowany w klasie. Jeżeli tak to zwraca prefiks wniosku, jeżeli nie, 
     * zwraca null.
     * @param typ typ wniosku
     * @return null lub poprawny prefiks
     */
    public String dajPrefixJezeliToTenTyp(int typ)
    {
        // Matches the given type against the known types and returns the instance prefix, "infug"
        // unless it has been reassigned.
        for(int i=0; i<znaneTypy.length; i++)
        {
            if(znaneTypy[i] == typ) return dajPrefix();
        }
        return null;
    }
    
    public static int[] dajZnaneTypy()
    {
        // Returns the live array, not a copy.
        return znaneTypy;
    }    

    public static int dajTypWniosku()
    {
        // Always the first known type, which is also the value written as idTypu and used for
        // version lookups.
        return znaneTypy[0];
    }    
    
    /**
     * Metoda sprawdzająca, czy formularz obsługuje podany typ wniosku
     * @param typ typ wniosku
     * @return true, jeżeli typ jest obsługiwany przez formularz
     */
    public static boolean CzyToTenTyp(int typ)
    {
        // A static counterpart of dajPrefixJezeliToTenTyp that answers true or false instead of
        // returning a prefix.
        for(int i=0; i<znaneTypy.length; i++)
        {
            if(znaneTypy[i] == typ) return true;
        }
        return false;
    }
    
	/**
	 * Recomputes the refund total from positions 15 to 17, position 13 and the two contribution
	 * costs read from wniosekDOM. The total is always written back, replacing any imported value.
	 * The payout is filled with the same amount only when it reads as the empty string, so an
	 * explicit imported payout is kept.
	 */
	public void obliczeniaImportu() 
	{
		PomocnikAlgorytmowInfUG pag = new PomocnikAlgorytmowInfUG();
        // Poz. 21   
        String normZnaczny = PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathNormZnaczny);
        String normUmiarkowany = PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathNormUmiarkowany);
        String normLekki = PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathNormLekki);
        String okres = PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathOkres);
        String kosztyEmerytalne = PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathKosztyEmerytalne);
        String kosztyRentowe = PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathKosztyRentowe);
        
        String kwotaRefundacji = pag.obliczKwoteRefundacji(normZnaczny,normUmiarkowany,
        		normLekki,okres,kosztyEmerytalne,kosztyRentowe);

        PomocnikDOM.ustawWartosc(  wniosekDOM, WniosekINFUG.xPathKwotaRazem, kwotaRefundacji);
        
        // This runs after the total has been written, so an empty payout inherits the newly
        // computed figure, not the old one.
        String doWyplaty = PomocnikDOM.dajWartosc(  wniosekDOM, WniosekINFUG.xPathDoWyplaty);
        if("".equals(doWyplaty))
            PomocnikDOM.ustawWartosc(  wniosekDOM, WniosekINFUG.xPathDoWyplaty, kwotaRefundacji);
        
	}
	
}
