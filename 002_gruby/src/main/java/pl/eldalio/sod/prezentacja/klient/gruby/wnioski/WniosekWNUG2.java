/*
 * Defines the client-side handling of the WNUG form in type version 2. It holds the XPath address
 * of each form field in the XML request document, maps some of them to employer parameter names,
 * and validates both on-screen and imported data. Screen validation works on controls:
 * pobierzDaneZeStrony collects the page's validating field controls keyed by XPath, and
 * walidowanieWniosku reads their values, adds messages to a caller's list and passes the failing
 * controls to ustawBledy. Import validation instead reads plain strings from the inherited
 * wniosekDOM and compares them with DaneGlobalne.parametryPrac. After a save, poZachowaniu copies
 * header attributes and may switch the document type to the second entry of znaneTypy, which also
 * drives type matching and the type written by dajParametry.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ObslugaEkranuWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Form handler exposed through dajKlase; the static members describe the form layout and are
 * shared by all instances, while parametry is built per instance on first use.
 */
public class WniosekWNUG2  extends CLWniosekAbstrakcyjny {

    public static final int LICZBA_CZLONOW = 3;
    public static final int LICZBA_CZLONOW_IMPORT = 2;

    /**
     * Returns a descriptor wrapping this class object, so callers can refer to the form kind
     * without having an instance.
     */
    public static KlasaWniosku dajKlase() {
        return new KlasaWniosku(WniosekWNUG2.class);
    }

    /**
     * Maps field XPaths to the parameter names used for the HTML view; the same names are the keys
     * read from DaneGlobalne.parametryPrac in walidowanieWnioskuImport, e.g. xPathNip maps to nip.
     * Because Hashtable keys are unique, putting the same XPath twice leaves a single entry.
     */
    public static class HtParametryHTML extends Hashtable {

        public HtParametryHTML() {
            super();
            // The xPath fields are compile-time constant strings, so their values are inlined here
            // even though most are declared further down; the map never sees a not-yet-initialised
            // null.
            put(WniosekWNUG2.xPathNrPfron,"nrWRejestrzePfron");
            put(xPathSkroconaNazwaPracodawcy,"skroconaNazwaPracodawcy");
            put(xPathPelnaNazwaPracodawcy,"pelnaNazwaPracodawcy");
            put(xPathWielkoscPracodawcy,"wielkoscPracodawcy");
            put(xPathKodAdresuPrzedsiebiorcy,"kodAdresu");
            put(xPathPkd,"pkd");
            put(xPathImie,"imie");
            put(xPathNazwisko,"nazwisko");
            put(xPathRegon,"regon");
            put(xPathPesel,"pesel");
            put(xPathNip,"nip");
            put(xPathNrRachunku,"nrRachunku");
            put(xPathKodPocztowy,"kodPocztowy");
            put(xPathMiejscowosc,"miejscowosc");
            put(xPathPoczta,"poczta");
            put(xPathUlica,"ulica");
            put(xPathPoczta,"poczta");
            put(xPathNrDomu,"nrDomu");
            put(xPathNrLokalu,"nrLokalu");
            put(xPathTelefon,"telefon");
            put(xPathFaks,"faks");
            put(xPathEmail,"email");
            put(xPathAdresJak,"adresJak");
            put(xPathKorespKodPocztowy,"kodPocztowyKoresp");
            put(xPathKorespPoczta,"pocztaKoresp");
            put(xPathKorespMiejscowosc,"miejscowoscKoresp");
            put(xPathKorespPoczta,"pocztaKoresp");
            put(xPathKorespUlica,"ulicaKoresp");
            put(xPathKorespNrDomu,"nrDomuKoresp");
            put(xPathKorespNrLokalu,"nrLokaluKoresp");
            put(xPathKorespTelefon,"telefonKoresp");
            put(xPathKorespFaks,"faksKoresp");
            put(xPathKorespEmail,"emailKoresp");
        }
    }

    /**
     * One shared map, built once when the class is initialised and returned by dajParametryHTML.
     */
    public static final  HtParametryHTML htParametry = new HtParametryHTML();

    /**
     * Used as the file-name prefix in podajNazwePliku and returned by dajPrefix and both
     * type-matching methods.
     */
    public static final String prefix = "wnug2";

    //tresc
    public static final String xPathCzyZgloszeniowy="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy";
    public static final String xPathRodzajInformacji="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
    public static final String xPathWnOPrzedluzenie="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie";
    public static final String xPathNrPfron="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
    public static final String xPathNip="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";
    public static final String xPathRegon="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon";
    public static final String xPathPesel="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel";
    public static final String xPathSkroconaNazwaPracodawcy="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy";
    public static final String xPathNazwisko="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko";
    public static final String xPathImie="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie";
    public static final String xPathPelnaNazwaPracodawcy="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy";
    public static final String xPathWielkoscPracodawcy="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";
    public static final String xPathKodAdresuPrzedsiebiorcy="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy";
    public static final String xPathPkd="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";
    
    
    public static final String xPathOkresSprawozdawczy ="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
    public static final String xPathEmerytalne ="/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne";
    public static final String xPathRentowe ="/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe";
    public static final String xPathLiczbaDniOgolem ="/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem";
    public static final String xPathLiczbaDniOrzeczenie ="/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie";
    /**
     * The three pomocDeMinimis flags hold T when chosen; both validations weight them 1, 3 and 3
     * to detect forbidden combinations.
     */
    public static final String xPathNieUzyskal ="/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal";
    public static final String xPathUzyskalZalacza ="/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON";
    public static final String xPathUzyskalZalWczesniej ="/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie";
    public static final String xPathKwota ="/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota";
    public static final String xPathKwotaRefundacji ="/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji";
    public static final String xPathNrRachunku ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku";
    
    
    
    public static final String xPathKodPocztowy ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";
    public static final String xPathPoczta ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta";
    public static final String xPathMiejscowosc ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";
    public static final String xPathUlica ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";
    public static final String xPathNrDomu ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";
    public static final String xPathNrLokalu ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";
    public static final String xPathTelefon ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon";
    public static final String xPathFaks ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks";
    public static final String xPathEmail ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email";

    public static final String xPathAdresJak ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak";
    public static final String xPathKorespKodPocztowy ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy";
    public static final String xPathKorespPoczta ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta";
    public static final String xPathKorespMiejscowosc ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc";
    public static final String xPathKorespUlica ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica";
    public static final String xPathKorespNrDomu ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu";
    public static final String xPathKorespNrLokalu ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu";
    public static final String xPathKorespTelefon ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon";
    public static final String xPathKorespFaks ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks";
    public static final String xPathKorespEmail ="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email";
    
    public static final String xPathDataWypelnienia="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
    public static final String xPathImieNazwiskoOsobyPodpisujacej="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";
    public static final String xPathZalaczaInfoOInnejPomocy="/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy";
    public static final String xPathCzyElektronicznie="/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie";
    public static final String xPathCzyPapierowo="/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo";

    public static final String xPathUwagi="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi";
    
    //wersja typu wniosku
    public static final int WERSJA_TYPU = 2;

    /**
     * Header attribute carrying the document type; dajParametry seeds it with znaneTypy[0] and
     * poZachowaniu may overwrite it with znaneTypy[1].
     */
    public static final String xPathIdTypu="/wniosek/pytanie/parametry/dokument/@idTypu";


    /**
     * Created lazily by dajParametry and kept for the life of this instance.
     */
    private HtParametry parametry = null;


    public HtParametry dajParametry() {

        // Built only on the first call; later calls return the same object, so the values set in
        // inicjalizacja are fixed from then on.
        if (parametry==null) {
            parametry = new HtParametry() {

                protected void inicjalizacja() {
                    // Seeds a new document with the first known type and version 2, a pair that
                    // dajPrefixJezeliToTenTyp(int,int) accepts.
                    put(xPathIdTypu,String.valueOf(WniosekWNUG2.znaneTypy[0]));
                    put("/wniosek/pytanie/parametry/dokument/@wersjaTypu",String.valueOf(WERSJA_TYPU));
                }

            };
        }
        return parametry;

    }



    public String podajNazwePliku(Document wniosek) {

        // The name is built from the temporary document id, e.g. id 15 gives wnug2_15_.xml; when
        // the lookup yields null the method returns null, so callers must handle a missing name.
        String idDokumentu = PomocnikDOM.dajWartosc(wniosek,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
        if (idDokumentu != null) {
            return prefix + "_" + idDokumentu + "_.xml";
        }
        return null;
    }

    /**
     * The template name equals the prefix but is a separate literal, so changing one does not
     * change the other.
     */
    public String podajNazweSzablonu() {
        return "wnug2";
    }

    public String dajPrefix() {
        return prefix;
    }

    /**
     * Labels indexed by state position; positions 4 and 5 carry the same label.
     */
    public static final String[] Stany = {"do edycji",
                                    "przetwarzany",
                                    "do korekty",
                                    "zweryfikowany",
                                    "odrzucony",
                                    "odrzucony"};


    /**
     * Adjusts header attributes of the saved DOM: the reporting period is copied up from the
     * content section, the exchange mode is set to E, and the type may be switched to the
     * correction type. Does nothing when no DOM is loaded.
     */
    public void poZachowaniu() {
        Document doc = dajWniosekDOM();
        if (doc==null) return;
        //ustawienie okresu rozliczeniowego

        PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
                PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
        PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@sposobWymiany","E");

        String id = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
        String idTypu = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
        // Either a non-empty main-document id or rodzajInformacji equal to K marks a correction;
        // idTypu then becomes znaneTypy[1], which still passes the type checks in
        // dajPrefixJezeliToTenTyp.
        if (!"".equals(id) || "K".equals(idTypu)) {//korekta
            PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(znaneTypy[1]));
        }
        // The view object is created only after the header changes above, from the same DOM.
        new KgDokWidokWnUG(dajWniosekDOM());
        
    }


    public Hashtable dajParametryHTML() {
        return htParametry;
    }

    /**
     * Returns the XPath of the reporting period, not its value.
     */
    public String dajOkresSprawozdawczy() {
        return xPathOkresSprawozdawczy;
    }

        /**
         * Reads the identification and de minimis fields from the inherited wniosekDOM as strings,
         * using an empty string for a missing value, so walidowanieWnioskuImport can compare with
         * equals without null checks on the imported side.
         */
        public DaneWniosku pobierzDaneDoWalidacjiImport() {
        Hashtable dane = new Hashtable();

        String pola[] = {xPathNrPfron,		/* 0 - nrPfron*/
                        xPathKwotaRefundacji,	/* 1 - kw Refundacji*/
                        xPathPesel,		/* 2 - pesel*/
                        xPathNip,		/* 3 - nip*/
                        xPathRegon,		/* 4 - regon*/
                        xPathImie,		/* 5 - imie*/
                        xPathNazwisko,		/* 6 - nazwisko*/
                        xPathSkroconaNazwaPracodawcy,/* 7 - skr. nazwa pracodawcy*/
                        xPathNieUzyskal,            /* 8 - pomoc de minimis */
                        xPathUzyskalZalacza,
                        xPathUzyskalZalWczesniej};



        for (int i=0; i<pola.length; i++) {
        	 dane.put(pola[i], PomocnikDOM.dajString(wniosekDOM,pola[i],""));
        }
        
        return new DaneWniosku(dane,1);

    }

    /**
     * Checks an imported form against the employer parameters in DaneGlobalne.parametryPrac and
     * returns the messages; an empty list means the import passed. The data must come from
     * pobierzDaneDoWalidacjiImport, whose values are strings rather than controls.
     */
    public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {

        java.util.ArrayList bledy = new java.util.ArrayList();
        Hashtable dane = daneW.dajDane();

        String nrPfron = (String)dane.get(xPathNrPfron);
        // equals is called on the parameter value, so nrWRejestrzePfron, nip, regon, pesel and
        // skroconaNazwaPracodawcy must be present in the parameters; only imie and nazwisko have a
        // null fallback.
        if (!DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron").equals(nrPfron)){
        	bledy.add("Numer PFRON w importowanym pliku nie zgadza się z danymi pracodawcy\n");
        }

        String NIP = (String)dane.get(xPathNip);
        if (!DaneGlobalne.parametryPrac.dajParametr("nip").equals(NIP)){
        	bledy.add("NIP w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
        }

        String regon = (String)dane.get(xPathRegon);
        if (!DaneGlobalne.parametryPrac.dajParametr("regon").equals(regon)){
        	bledy.add("REGON w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
        }

        String pesel =  (String)dane.get(xPathPesel);
        if (!DaneGlobalne.parametryPrac.dajParametr("pesel").equals(pesel)){
        	bledy.add("PESEL w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
        }

        String imie =  (String)dane.get(xPathImie);
        String imieParam = DaneGlobalne.parametryPrac.dajParametr("imie");
        // A missing name parameter counts as empty, matching the empty default used when the
        // imported attribute is absent.
        if (!(imieParam == null ? "" : imieParam).equals(imie)){
        	bledy.add("Imie pracodawcy w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
        }

        String nazwisko =  (String)dane.get(xPathNazwisko);
        String nazwiskoParam = DaneGlobalne.parametryPrac.dajParametr("nazwisko");
        if (!(nazwiskoParam == null ? "" : nazwiskoParam).equals(nazwisko)){
        	bledy.add("Nazwisko pracodawcy w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
        }

        String nazwaSkrocona =  (String)dane.get(xPathSkroconaNazwaPracodawcy);
        if (!DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy").equals(nazwaSkrocona)){
        	bledy.add("Nazwa skrocona pracodawcy w importowanym pliku nie zgadza się z danymi pracodawcy.\n");
        }
        
        String nieUzyskal =  (String)dane.get(xPathNieUzyskal);
        String uzyskalZalacza =  (String)dane.get(xPathUzyskalZalacza);
        String uzyskalZalWczesniej =  (String)dane.get(xPathUzyskalZalWczesniej);
        // Weights 1, 3 and 3 give each combination a distinct sum: nieOtrzymal alone is 1, either
        // of the other two alone is 3, both of them 6, nieOtrzymal with one other 4, all three 7.
        // Only 4 and 7 are rejected, so choosing none (0) passes here.
        int liczbaWybranychOpcji = 0;
        if("T".equals(nieUzyskal)){
        	liczbaWybranychOpcji++;
        }       
        if("T".equals(uzyskalZalacza)){
        	liczbaWybranychOpcji += 3;
        }
        if("T".equals(uzyskalZalWczesniej)){
        	liczbaWybranychOpcji += 3;
        }
        if(liczbaWybranychOpcji == 4 || liczbaWybranychOpcji == 7){
        	bledy.add("Błędnie zaznaczona poz. 18 \"Otrzymana pomoc de minimis\". " +
        				"Może być zaznaczone pole 1 albo 2 albo 3 albo 2 i 3.");
        }
        // Checked on the imported value itself, independently of the comparison above, so an empty
        // short name can add two messages.
        if("".equals(nazwaSkrocona)){
        	bledy.add("Pole skrócona nazwa pracodawcy jest wymagane");
        }
        // The beneficiary kind from configuration decides the name rules: an employer must leave
        // imie and nazwisko empty, a farmer or a business-running beneficiary must fill both; for
        // any other kind neither is checked.
        if(PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca()){
    		if(!"".equals(imie) || !"".equals(nazwisko)){
    			bledy.add("Dla beneficjenta typu pracodawca pola imię i nazwisko muszą mieć wartość pustą");
    		}
        }else if(PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()){
	    	if("".equals(imie) || "".equals(nazwisko)){
	    		bledy.add("Dla beneficjenta typu rolnik pola imię i nazwisko są wymagane");
	    	}
        }else if(PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza()){
        	if("".equals(imie) || "".equals(nazwisko)){
        		bledy.add("Dla beneficjenta typu niepełnosprawny prowadzący działalność gospodarczą\n" +
        				"    pola imię i nazwisko są wymagane");
        	}
        }
        return bledy;
    }


    /**
     * Collects the page's field controls keyed by XPath, reusing the tables of dw when given, so
     * new entries are added to them in place; the stored values are the control objects, which
     * walidowanieWniosku later reads with dajWartosc.
     */
    public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {


        Hashtable htDane = null; Hashtable htKontrolki = null;
        if (dw!=null) {
            htDane = dw.dajDane();
            htKontrolki = dw.dajKontrolki();
        }
        if (htDane==null) htDane = new Hashtable();
        if (htKontrolki==null) htKontrolki = new Hashtable();

        final Hashtable dane = htDane;

        PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
            public void wywolaj(IWolacz iw) {
                  //nas poza wartosciopolami nei interesuje
                  //np. jlabelpanel
                  if (!(iw instanceof IWartoscPola)) return;
                  IWartoscPola iww = (IWartoscPola)iw;
                  // Only controls that both hold a value and take part in validation are stored.
                  if (!(iw instanceof IWalidacja)) return;

                  if (iww.dajXpath().endsWith("TODO")) return;

                  dane.put(iww.dajXpath(),iw);
            }
        },strona);

        return new DaneWniosku(dane,htKontrolki);



    }

    /**
     * Validates on-screen data collected by pobierzDaneZeStrony, appending messages to bledy and
     * handing the failing controls to ustawBledy at the end. The controls for the three de minimis
     * flags, the reporting period and both day counts must be in the data, since they are used
     * without null checks.
     */
    public void walidowanieWniosku(DaneWniosku daneW,ArrayList bledy) {
    	if(daneW == null || bledy ==null){
    		return;
    	}

        Hashtable dane = daneW.dajDane();

        // Controls that failed a check; one control can be added more than once when several
        // checks fail.
        ArrayList walidacja = new ArrayList(10);

        IWartoscPola iwNieUzyskal=(IWartoscPola)dane.get(xPathNieUzyskal);
        IWartoscPola iwUzyskalZalacza=(IWartoscPola)dane.get(xPathUzyskalZalacza);
        IWartoscPola iwxPathUzyskalZalWczesniej=(IWartoscPola)dane.get(xPathUzyskalZalWczesniej);

        IWartoscPola iwOkresSprawozdawczy=(IWartoscPola)dane.get(xPathOkresSprawozdawczy);
        IWartoscPola iwLiczbaDniOgolem=(IWartoscPola)dane.get(xPathLiczbaDniOgolem);
        IWartoscPola iwLiczbaDniOrzeczenie=(IWartoscPola)dane.get(xPathLiczbaDniOrzeczenie);

        int liczbaWybranychOpcjiPomocy = 0;
        if("T".equals(iwNieUzyskal.dajWartosc())){
        	liczbaWybranychOpcjiPomocy++;
        }       
        if("T".equals(iwUzyskalZalacza.dajWartosc())){
        	liczbaWybranychOpcjiPomocy += 3;
        }
        if("T".equals(iwxPathUzyskalZalWczesniej.dajWartosc())){
        	liczbaWybranychOpcjiPomocy += 3;
        }
        // Same 1-3-3 weighting as the import check; here the three flag controls are also
        // collected for marking.
        if(liczbaWybranychOpcjiPomocy == 4 || liczbaWybranychOpcjiPomocy == 7){
    		walidacja.add(iwNieUzyskal);
    		walidacja.add(iwUzyskalZalacza);
    		walidacja.add(iwxPathUzyskalZalWczesniej);
        	bledy.add("Błędnie zaznaczona poz. 18 \"Otrzymana pomoc de minimis\". " +
					"Może być zaznaczone pole 1 albo 2 albo 3 albo 2 i 3.");
        }
        // The period is read as month-year split on a hyphen, e.g. 10-2008 gives miesiac 10 and
        // rok 2008, which is rejected because the earliest allowed period is 11-2008. A value
        // without a hyphen, or with non-digits, throws before any later check runs.
        String okresSprawozdawczy = iwOkresSprawozdawczy.dajWartosc();
        String[] okres = okresSprawozdawczy.split("-");
        int miesiac = Integer.parseInt(okres[0]);
        int rok = Integer.parseInt(okres[1]);
        if(rok < 2008 || (rok == 2008 && miesiac < 11)){
        	bledy.add("Okres rozliczeniowy dla wniosku WNUG nie może być wcześniejszy od 11-2008");
        }
        String liczbaDni = iwLiczbaDniOgolem.dajWartosc();
        // The pattern accepts an empty value or one or two digits; an empty value skips the range
        // check without an error.
        if(liczbaDni.matches("([0-9]{1,2})?")){
        	if(liczbaDni.length()>0){
	        	int dni = Integer.parseInt(liczbaDni);
	        	// GregorianCalendar months start at 0, hence miesiac-1; for 02-2009
	        	// getActualMaximum gives 28, so 29 days is rejected, while 02-2008 allows 29.
	        	GregorianCalendar gregorian = new GregorianCalendar(rok,miesiac-1,1);
	        	if(dni > gregorian.getActualMaximum(GregorianCalendar.DAY_OF_MONTH)){
	        		walidacja.add(iwLiczbaDniOgolem);
	        		bledy.add("Liczba dni w poz. 16 nie może być większa niż liczba dni miesiąca wybranego " +
	        				"okresu rozliczeniowego (poz. 13.)");
	        	}
        	}
        }else{
        	walidacja.add(iwLiczbaDniOgolem);
        	bledy.add("Niepoprawna wartość w polu " +
        			" z liczbą dni kalendarzowych prowadzenia działalności" +
        			" (poz. 16)");
        }
        String liczbaDniOrzeczenie = iwLiczbaDniOrzeczenie.dajWartosc();
        if(liczbaDniOrzeczenie.matches("([0-9]{1,2})?")){
        	if(liczbaDniOrzeczenie.length()>0){
	        	int dni = Integer.parseInt(liczbaDniOrzeczenie);
	        	GregorianCalendar gregorian = new GregorianCalendar(rok,miesiac-1,1);
	        	if(dni > gregorian.getActualMaximum(GregorianCalendar.DAY_OF_MONTH)){
	        		walidacja.add(iwLiczbaDniOrzeczenie);
	        		bledy.add("Liczba dni w poz. 17 nie może być większa niż liczba dni miesiąca wybranego " +
	        				"okresu rozliczeniowego (poz. 13.)");
	        	}
        	}
        }else{
        	walidacja.add(iwLiczbaDniOrzeczenie);
        	bledy.add("Niepoprawna wartość w polu " +
        			" z liczbą dni kalendarzowych prowadzenia działalności" +
        			" (poz. 17)");
        }
        // Compares the two counts only when both are well formed and non-empty, e.g. 20 days in
        // position 16 and 25 in position 17 fails. If either is malformed, this branch adds one
        // more message and collects both controls, on top of the message added above.
        if(liczbaDni.matches("([0-9]{1,2})?") && liczbaDniOrzeczenie.matches("([0-9]{1,2})?")){
        	if(liczbaDni.length()>0 && liczbaDniOrzeczenie.length()>0){
	        	int dni = Integer.parseInt(liczbaDni);
	        	int dniOrzeczenie = Integer.parseInt(liczbaDniOrzeczenie);
	        	GregorianCalendar gregorian = new GregorianCalendar(rok,miesiac-1,1);
	        	if(dniOrzeczenie > dni){
	        		walidacja.add(iwLiczbaDniOgolem);
	        		walidacja.add(iwLiczbaDniOrzeczenie);
	        		bledy.add("Liczba dni w poz. 17 nie może być większa niż liczba dni w poz. 16");
	        	}
        	}
        }else{
        	walidacja.add(iwLiczbaDniOgolem);
    		walidacja.add(iwLiczbaDniOrzeczenie);
        	bledy.add("Niepoprawna wartość w polu " +
        			" z liczbą dni w pozycjach 16 i 17" +
        			" (liczba dni w poz. 17 musi być mniejsza niż liczba dni w poz. 16)");
        }
        
        // Called even when no check failed, in which case the list is empty.
        ustawBledy(walidacja);
    }

    /**
     * Runs the collector's two steps in order, so data is gathered before it is validated; a null
     * collector is ignored.
     */
    public void walidacja(IPozyskiwaczDanych i) {

        if (i==null) return;
        i.pobierzDane();
        i.walidacja();

    }

    /**
     * Attaches one shared ObslugaEkranuWNUG2 handler to fields of the first page: for the two day
     * counts, the pension and disability amounts and the public aid amount it listens to text
     * changes and is given the control, while the refund amount is only handed to it.
     */
    public void przypiszZdarzenia() {
    	ObslugaEkranuWNUG2 oewnug2 = new ObslugaEkranuWNUG2();
        PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
            public void wywolaj(IWolacz iw) {
                //nas poza wartosciopolami nei interesuje
                //np. jlabelpanel
                PdTextField pole = null;
                if (!(iw instanceof IWartoscPola)) return;
                IWartoscPola iwp = (IWartoscPola)iw;
                if (iw instanceof PdTextField){
                	pole = (PdTextField)iw;
                }else{
                	pole = null;
                }
                if (xPathLiczbaDniOgolem.equals(iwp.dajXpath())) {
                	// pole is null unless the control is a PdTextField, so each listened field
                	// must be of that type or getDocument throws.
                	pole.getDocument().addDocumentListener(oewnug2);
                	oewnug2.ustawLiczbaDni(iwp);
                }else if (xPathLiczbaDniOrzeczenie.equals(iwp.dajXpath())) {
                	pole.getDocument().addDocumentListener(oewnug2);
                	oewnug2.ustawLiczbaDniOrz(iwp);
                }else if(xPathEmerytalne.equals(iwp.dajXpath())){
                	pole.getDocument().addDocumentListener(oewnug2);
                	oewnug2.ustawKwotaEmerytalne(iwp);
                }
                else if(xPathRentowe.equals(iwp.dajXpath())){
                	pole.getDocument().addDocumentListener(oewnug2);
                	oewnug2.ustawKwotaRentowe(iwp);
                }
                else if(xPathKwota.equals(iwp.dajXpath())){
                	pole.getDocument().addDocumentListener(oewnug2);
                	oewnug2.ustawPomocPubliczna(iwp);
                }
                else if(xPathKwotaRefundacji.equals(iwp.dajXpath())){
                	// The refund amount is registered with the handler without a listener on its
                	// edits.
                	oewnug2.ustawKwotaRefundacji(iwp);
                }

            }
        },DaneGlobalne.cc.strony[0]);
    }
    /**
     * Builds index data from header attributes of the DOM; idTypu and wersjaTypu must parse as
     * integers. Any failure, including a parse error, is rethrown wrapped in a plain Exception.
     * The attachment number is always 0 and the last four arguments are null.
     */
    protected DaneIndeksowe dajDaneIndeksowe() throws Exception {
		try {
			Document doc = dajWniosekDOM();
			String idDokumentu = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			int typ = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"));
			String okresSpr = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
			String pesel = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel");
			int nrZalacznika =0;
			String dataWyslania = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@dataWplywu");
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
			return new DaneIndeksowe(typ, okresSpr, idDokumentu, pesel, nrZalacznika, dataWyslania, idDokumentuNad, wersja, null, null, null, null);
		}catch (Exception e) {
			throw new Exception(e);
		}	
    }
    /**
     * The first entry is the ordinary type written by dajParametry and returned by dajTypWniosku;
     * the second is the correction type set in poZachowaniu and returned by dajTypKorekty.
     */
    private static int znaneTypy [] = {63,64};
    /**
     * Returns the prefix only when typ is one of the known types and wersja equals WERSJA_TYPU,
     * e.g. (64, 2) gives wnug2 and (64, 1) gives null.
     */
    public String dajPrefixJezeliToTenTyp(int typ,int wersja) {
    	for(int i = 0;i<znaneTypy.length;i++){
    		if(znaneTypy[i] == typ && WERSJA_TYPU == wersja){
   		         return dajPrefix();
    		}
	   	}
	   return null;
    }
    /**
     * Returns the array itself, so changes made by a caller would affect type matching in this
     * class.
     */
    public static int [] dajZnaneTypy(){
    	return znaneTypy;
    }
    public static int dajTypWniosku(){
    	return znaneTypy[0];
    }
    public static int dajTypKorekty(){
    	return znaneTypy [1];
    }
	/**
	 * Same match as the two-argument form but without the version check, so any version of a known
	 * type matches.
	 */
	@Override
	public String dajPrefixJezeliToTenTyp(int typ) {
		for(int i = 0;i<znaneTypy.length;i++){
    		if(znaneTypy[i] == typ){
   		         return dajPrefix();
    		}
	   	}
	   return null;
	}
	
	 /**
	  * Delegates to the no-argument version, which reads the inherited wniosekDOM.
	  */
	 @Override
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		 return pobierzDaneDoWalidacjiImport();
	}
}
