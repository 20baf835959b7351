/*
 * Builds the WN-U-A form screen by filling the shared client state in DaneGlobalne: it registers
 * itself as the current screen, replaces the old request with a new request object, loads its
 * definition, walks the page controls and sets default field values by XPath. The open-existing
 * constructors first run one of the setup constructors, then load data from a DOM or a file over
 * those defaults. The request objects created here override poZachowaniu. That hook runs the
 * save-time steps: period validation, id and type setup, saving, re-indexing and removing the
 * indexed file. In the versioned variant, it ends by opening the view screen.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLAdresTakiSam;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczyWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * ekran formularza WN-U-A
 */
public class KgDokFormularzWnUA implements IEkran {
        
    /**
     * Filled during the control walk in the (type, version) constructor with the value of the
     * reporting-period control; stays empty until then.
     */
    private String okres = "";

    /**
     *  nowy wniosek typu WN-U-A
     */
    public KgDokFormularzWnUA(){
        // Delegates with the base request type, so a new form gets the WniosekWNUA2 setup,
        // including its save-time year check.
        this(WniosekWNUA.dajTypWniosku());
    }

	/**
	 * nowy wniosek w podanej wersji
	 * 
	 * @param typDokumentu typ dokumentu
	 * @param wersja wersja wniosku
	 */
    public KgDokFormularzWnUA(int typDokumentu, int wersja){
		// Order matters: the screen is registered and the old request discarded before the
		// version-chosen replacement is stored globally, because the following calls take no
		// request argument.
		DaneGlobalne.ustawBiezacyEkran(this);

		DaneGlobalne.eh.usunStaryWniosek();

		DaneGlobalne.biezacyWniosek = dajOdpowiedniWniosek(typDokumentu, wersja);

		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);

		DaneGlobalne.cc.usunPanelBoczny();

		PomocnikWniosku.wypelnijParametry();

		// A fresh DaneWniosku must exist before the controls are walked and values set.
		DaneGlobalne.daneWniosku = new DaneWniosku();

		// Visits each control on DaneGlobalne.cc.strony: the same-address checkbox is revalidated
		// and the reporting-period control's value is copied into okres.
		PomocnikWniosku.przechodzenieKontrolek (
            new IPrzechodzenie() {
                public void wywolaj (IWolacz iw){
                    if(iw instanceof CLAdresTakiSam){
						((CLAdresTakiSam)iw).walidujCheckBoxa();
                    }
					if(iw instanceof CLOkresSprawozdawczy) {
						okres = ((CLOkresSprawozdawczy)iw).dajWartosc(); 
					}
                }
            },
            DaneGlobalne.cc.strony);

		// Collects XPath-to-value defaults that ustawWartosci applies to the pages in one call
		// below.
		Hashtable hash = new Hashtable();

		//aktualny okres sprawozdawczy
		Calendar gc = Calendar.getInstance();
        // The current date, formatted as a reporting period, becomes the default period.
        String okresSpr = PdFormat.dajStringOkresuSprawozdawczego(gc.getTime());

		// ustawiam domyślny okres sprawozdawczy
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",okresSpr);
		
		// For the correction type, rodzajInformacji is set to K and idTypu is written both to the
		// form values and to the request parameters.
		if(typDokumentu==WniosekWNUA.dajTypKorekty()) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
			hash.put("/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(typDokumentu));
			DaneGlobalne.biezacyWniosek.dajParametry().put(
						"/wniosek/pytanie/parametry/dokument/@idTypu",
						String.valueOf(typDokumentu));
		}
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);

		DaneGlobalne.eh.inicjalizacjaKlasy();
		
		// The date field is disabled here; the file-opening constructors fill it from the loaded
		// additional data.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, false);		
		
		// Events are assigned last, after all defaults are in place.
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
	}

	
     /**
      *  nowy wniosek
      * @param typDokumentu typ dokumentu
      */
    public KgDokFormularzWnUA(int typDokumentu) {
      DaneGlobalne.ustawBiezacyEkran(this);

		DaneGlobalne.eh.usunStaryWniosek();

        // Every request built by this constructor is a WniosekWNUA2 subclass whose save hook runs
        // extra steps around super.poZachowaniu().
        DaneGlobalne.biezacyWniosek = new WniosekWNUA2() {
            @Override
            public void poZachowaniu(){
                 //sprawdzenie czy rok okresu sprawozdawczego jest >= 2008
                 Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                 // A missing period aborts saving with EBrakMozliwosciZapisu before
                 // super.poZachowaniu() runs.
                 String okresSpr = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

                 if(okresSpr==null)
                     throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");

                 Calendar calendar=null;

                 try{
                    // A parse failure is turned into EBrakMozliwosciZapisu, so callers of the hook
                    // see a single exception type.
                    calendar =  PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
                 }catch(ParseException e){
                     throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
                 }

                 // Example: a period whose year parses to 2007 fails and throws; 2008 or later
                 // passes.
                 boolean ok = calendar.get(Calendar.YEAR)>=2008;

                 if(!ok)
                    throw new EBrakMozliwosciZapisu("Refundacja składek jest możliwa dla okresów od stycznia 2009r.");
                    
                super.poZachowaniu();
                PomocnikDOM.ustawIdJezeliPotrzeba(doc);
                
                // typDokumentu is the constructor argument captured by this anonymous class, so
                // the saved parameters keep the type the form was opened with.
                DaneGlobalne.biezacyWniosek.dajParametry().put(
                        "/wniosek/pytanie/parametry/dokument/@idTypu",
                        String.valueOf(typDokumentu));
                
                // The signature attribute is cleared before zapiszWniosek(false) writes the
                // request.
                PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
                
                DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
                
                String plik = "";
                // Reuses or assigns the document id, which is then the key for the index lookup.
                String id_doc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
                PomocnikIndeksowania.dajInstancje().przeindeksowanie();
                try{
                    plik = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id_doc).dajPlik();
                    // The path is lowercased and "wnua2" replaced by "wnua", e.g.
                    // ".../Wnua2_x.xml" becomes ".../wnua_x.xml", and that file is deleted; the
                    // index is rebuilt again afterwards.
                    if (plik.toLowerCase().contains("wnua2")){
                        plik=plik.toLowerCase().replace("wnua2", "wnua");
                    }
                    new File(plik).delete();
                    PomocnikIndeksowania.dajInstancje().przeindeksowanie();
                }catch(Exception e){
                    
                }
                
            }
        };
      DaneGlobalne.eh.wczytajDefinicjeWniosku(null);

      DaneGlobalne.cc.usunPanelBoczny();

      PomocnikWniosku.wypelnijParametry();

      DaneGlobalne.daneWniosku = new DaneWniosku();

      // Here the reporting-period control is found by its XPath rather than by type.
      PomocnikWniosku.przechodzenieKontrolek (
            new IPrzechodzenie() {
                public void wywolaj (IWolacz iw)
                {
                    IWartoscPola iww = (IWartoscPola)iw;
                    if(iw instanceof CLAdresTakiSam){
                        ((CLAdresTakiSam)iw).walidujCheckBoxa();
                    } else if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iww.dajXpath())){
                        // obsluga miesiecznego okresu sprawozdawczego
                        if(PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()){
                            ((CLOkresSprawozdawczyWNUA)iww).setVisibleMies(false);
                        }
                    }
                }
            },
            DaneGlobalne.cc.strony);
		
		Hashtable hash = new Hashtable();
		//aktualny okres sprawozdawczy
		Calendar gc = Calendar.getInstance();
        String okresSpr = PdFormat.dajStringOkresuSprawozdawczego(gc.getTime());

		// ustawiam domyślny okres sprawozdawczy
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",okresSpr);
		// The form starts as not a registration document.
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy","N");
		// Same correction handling as the versioned constructor, but compared against
		// WniosekWNUA2's correction type.
		if(typDokumentu==WniosekWNUA2.dajTypKorekty()) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
			hash.put("/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(typDokumentu));
			DaneGlobalne.biezacyWniosek.dajParametry().put(
						"/wniosek/pytanie/parametry/dokument/@idTypu",
						String.valueOf(typDokumentu));
		}
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);

		DaneGlobalne.eh.inicjalizacjaKlasy();
		
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, false);		
		
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
    }
 
    /**
     * otwarcie wniosku z dokumentu DOM
     * @param dom dokument wniosku
     */
    public KgDokFormularzWnUA(Document dom){
		// The document must carry a numeric idTypu, otherwise Integer.parseInt throws; its data is
		// loaded after the defaults, so loaded values override them.
		this(Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idTypu")));

		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);  	
    }
    
	/**
	 * otwarcie wniosku z pliku lub skopiowanego z podanego indeksu
	 * @param plik plik lub indeks
     * @param bezGuid - czy wyczyścić tymczasowy identyfikator dokumentu
     */
    public KgDokFormularzWnUA(String plik, final boolean bezGuid) throws ENiewaznyIndeks {
		// The version read from the file decides, through dajOdpowiedniWniosek, which request
		// class is used; it must parse as an integer.
		this(WniosekWNUA.dajTypWniosku(), Integer.parseInt(PomocnikWniosku.dajWersjeWniosku(plik)));
		
		// An empty DaneDodatkowe is in place before loading; it is replaced by the data returned
		// from wczytajDane.
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		
		try {
			DaneGlobalne.biezacyWniosek.daneDodatkowe = 
				PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		}
		catch(ENiewaznyIndeks e) {
			throw e;
		}
		
		// The first additional-data element is shown in the date field that setup left disabled.
		DaneGlobalne.cc.panelPrzyciski.txData.setText(
			(String)DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0])
			);
		
		// When copying, the temporary document id control is blanked so the copy does not carry
		// over the source's temporary id.
		if ( bezGuid )
			PomocnikWniosku.przechodzenieKontrolek (
	            new IPrzechodzenie() {
	                public void wywolaj (IWolacz iw)
	                {
	                	if ( !(iw instanceof IWartoscPola) )
	                		return;

	                	IWartoscPola iww = (IWartoscPola)iw;
	                	
	                	if ( "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath()) ) {
	                		iww.ustawWartosc( "" );
	                	}
	                }
	            },
	            DaneGlobalne.cc.strony);
	}
	
	
	/**
	 * otwarcie wniosku z pliku lub skopiowanego z podanego indeksu
	 * @param plik plik lub indeks
     * @param bezGuid - czy wyczyścić tymczasowy identyfikator dokumentu
     * @param wersja wersja wniosku
     */
    public KgDokFormularzWnUA(String plik, final boolean bezGuid, int wersja) throws ENiewaznyIndeks {
		// Uses WniosekWNUG's type code, while the caller's version selects the request class.
		this(WniosekWNUG.dajTypWniosku(), wersja);
		
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		
		try {
			DaneGlobalne.biezacyWniosek.daneDodatkowe = 
				PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		}
		catch(ENiewaznyIndeks e) {
			throw e;
		}
		
		DaneGlobalne.cc.panelPrzyciski.txData.setText(
			(String)DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0])
			);
		
		if ( bezGuid )
			PomocnikWniosku.przechodzenieKontrolek (
	            new IPrzechodzenie() {
	                public void wywolaj (IWolacz iw)
	                {
	                	if ( !(iw instanceof IWartoscPola) )
	                		return;

	                	IWartoscPola iww = (IWartoscPola)iw;
	                	
	                	if ( "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath()) ) {
	                		iww.ustawWartosc( "" );
	                	}
	                }
	            },
	            DaneGlobalne.cc.strony);
	}
	
	
	/**
	 * otwarcie wniosku z pliku lub skopiowanego z podanego indeksu
	 * @param plik plik lub indeks
     */
    public KgDokFormularzWnUA(String plik) throws ENiewaznyIndeks {
		// Opens without clearing the temporary id.
		this(plik, false);
	}

    /**
     * Version 1 yields a plain WniosekWNUA; any other version yields a WniosekWNUA2 with the save
     * hook below.
     */
    public CLWniosekAbstrakcyjny dajOdpowiedniWniosek(int typDokumentu, int wersja)
    {
        if (wersja == 1)
        {
            return new WniosekWNUA();
        }
        else
        {
            return new WniosekWNUA2() {
            @Override
                public void poZachowaniu(){
                    // Index 1 (80) is written as idTypu in the case checked further down.
                    int[] znaneTypy = new int[]{79, 80};

                    Document doc = this.dajWniosekDOM();
                    // The id is taken before the null check and is the key for finding the indexed
                    // file.
                    String id_doc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);

                    if(doc == null) return;
                    
                    // usuniecie pliku zindeksowanego dokumentu
                    if(doc != null){
                        String plik = "";
                        // Same re-index, path rewrite and delete sequence as the single-type
                        // constructor's hook, with failures ignored.
                        PomocnikIndeksowania.dajInstancje().przeindeksowanie();
                        try{
                            plik = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id_doc).dajPlik();
                            if (plik.toLowerCase().contains("wnua2")){
                                plik=plik.toLowerCase().replace("wnua2", "wnua");
                            }
                            new File(plik).delete();
                            PomocnikIndeksowania.dajInstancje().przeindeksowanie();
                        }catch(Exception e){
                        }
                    }
                    // Copies the reporting period from the content section up to the
                    // dokument-level attribute.
                    PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
                            PomocnikDOM.dajWartosc(
                            doc,
                            "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));


                    PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany", "E");

                    String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
                    String idTypu = PomocnikDOM
                                        .dajWartosc( doc,
                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");

                    // Example: an empty main-document temp id with rodzajInformacji "K" sets
                    // idTypu to 80, as does any non-empty id; a null id also counts as non-empty
                    // here.
                    if (!"".equals(id) || "K".equals(idTypu)) {
                        PomocnikDOM.ustawWartosc( doc,
                                "/wniosek/pytanie/parametry/dokument/@idTypu",
                                String.valueOf(znaneTypy[1]));
                    }
                    // After saving, the view screen is opened for the saved document.
                    new KgDokWidokWnUA(this.dajWniosekDOM());
                }
            };
        }
    }
    
    /**
     * 
     * @return informacja o module
     */
    public String dajInfo(){
        return "FORMULARZ WN-U-A";    
    }
       
    /**
     * akcja przycisku anuluj
     */
    public void akcjaAnuluj(){
        // Cancelling is handled by the shared event handler.
        DaneGlobalne.eh.anuluj();
    }
}
