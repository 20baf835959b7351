/*
 * Builds the preview screen for an INF-OPDR attachment on the shared DaneGlobalne state. Each
 * constructor makes this the current screen, installs a fresh WniosekINFOPDR as the global current
 * application, loads its definition and events, and finds the CLInfopdrPanel among the page
 * controls. The file-based constructors then read a saved XML document through
 * PomocnikWniosku.wczytajDane, and a callback copies each public-aid entry of that document into a
 * map keyed by XPath, clicking the panel once per entry first. The constructor taking typ also
 * pulls an aid amount from the parent document. zaladujNazwyPlikow walks a directory tree for the
 * newest infopdr path by the MM-yyyy text after "wyslane".
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IDaneGotowe;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLInfopdrPanel;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG3;

/**
 * Ekran Zalacznik OPDR (formularz i podglad)
 */
public class KgDokWidokZalacznikOPDR extends AbsZalacznik{


	/**
	 * Path of the infopdr file with the latest month found so far by zaladujNazwyPlikow; it is
	 * overwritten only when a strictly later month turns up.
	 */
	private String sciezka = "";
	/**
	 * Guards the block in the daneGotowe callbacks that clicks the panel and copies the aid
	 * entries; that block runs only while this is false.
	 */
	private boolean czyDodaloTabele = false;

    /**
     * Konstruktor InfoPDR (podglad)
     */
	protected KgDokWidokZalacznikOPDR(int wersja,boolean czyNowy, String idDokumentuNad){
		// Shared setup reached by the other constructors through this(...): registers the screen,
		// replaces the old application with a new WniosekINFOPDR and prepares its pages.
		System.out.println("wejcie do zabronionej konstruktora VIEW");
		DaneGlobalne.ustawBiezacyEkran(this);

		// The previous application is removed before the new one is created and published in
		// DaneGlobalne.biezacyWniosek.
		DaneGlobalne.eh.usunStaryWniosek();

		// Final alias of this so the anonymous subclass below can test which screen type built it.
		final KgDokWidokZalacznikOPDR ja = this;

		WniosekINFOPDR wn = new WniosekINFOPDR(){
				// On the last page the Zapisz button is disabled for the preview; a
				// KgDokFormularzZalacznikOPDR screen returns early and leaves the buttons as they
				// are.
				public void zmianaStrony(boolean ostatnia){
					if (ja instanceof KgDokFormularzZalacznikOPDR) return;
					if (ostatnia) 
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
				}
		};
		DaneGlobalne.biezacyWniosek = wn;

		// Checkbox handling is switched on only when the screen being built is a
		// KgDokFormularzZalacznikOPDR.
		wn.obslugaCheckbox = (this instanceof KgDokFormularzZalacznikOPDR);

        //ustawianie dla wniosku referencji na samego siebie
        DaneGlobalne.biezacyWniosek = wn;

		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);

		// przypiszZdarzenia is reached through the global, so biezacyWniosek must already hold wn
		// at this point.
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();

        DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
                // A new DaneWniosku replaces the global one, so data held by a previous screen is
                // not carried over.
                DaneGlobalne.daneWniosku = new DaneWniosku();    
                
		// One-element array because the anonymous IPrzechodzenie can only capture final locals;
		// the walk stores the CLInfopdrPanel in slot 0, the last one visited if there are several,
		// and leaves it null if there is none.
		final CLInfopdrPanel[] bt = new CLInfopdrPanel[1];

        PomocnikWniosku.przechodzenieKontrolekWal( new IPrzechodzenie(){
                                                    public void wywolaj(IWolacz iw) {
                                                        if( iw instanceof CLInfopdrPanel )
                                                            bt[0] = ((CLInfopdrPanel)iw);
                                                    }},
                DaneGlobalne.cc.strony);
		
		Date okres = null;
		
		// A text that does not match the MM-yyyy pattern raises ParseException, which is only
		// printed, leaving okres null.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		
		try{
			okres = dateFormat.parse("01-2001");
		}catch (ParseException e){
			e.printStackTrace();
		}		
	
	}
	
    /**
     * Konstruktor InfoPDR (podglad)
     * rozni sie parametrem typ
     */
	protected KgDokWidokZalacznikOPDR(int wersja,boolean czyNowy, String idDokumentuNad,int typ){
		// Same setup as the three-argument constructor, followed by pre-filling an aid amount
		// taken from the parent document of type typ.
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();

		final KgDokWidokZalacznikOPDR ja = this;

		WniosekINFOPDR wn = new WniosekINFOPDR(){
				public void zmianaStrony(boolean ostatnia){
					if (ja instanceof KgDokFormularzZalacznikOPDR) return;
					if (ostatnia) 
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
				}
		};
		DaneGlobalne.biezacyWniosek = wn;

		wn.obslugaCheckbox = (this instanceof KgDokFormularzZalacznikOPDR);
        //ustawianie dla wniosku referencji na samego siebie
        DaneGlobalne.biezacyWniosek = wn;

		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);

		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();

        DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
                DaneGlobalne.daneWniosku = new DaneWniosku();    
                
		final CLInfopdrPanel[] bt = new CLInfopdrPanel[1];

        PomocnikWniosku.przechodzenieKontrolekWal( new IPrzechodzenie(){
                                                    public void wywolaj(IWolacz iw) {
                                                        if( iw instanceof CLInfopdrPanel )
                                                            bt[0] = ((CLInfopdrPanel)iw);
                                                    }},
                DaneGlobalne.cc.strony);
		
		Date okres = null;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		
		try{
			okres = dateFormat.parse("01-2001");
		}catch (ParseException e){
			e.printStackTrace();
		}		
		
		// tu dowzucamy tabelke - pobieramy kasiure od wnuga i zaladuj do gotowega wniosku...
		Document doc = null;
		// Both stay empty unless the parent document is found and typ matches one of the branches
		// below.
		String kwotaPomocy = "";
		String nazwaPliku = "";

		try{
			// Resolves the parent document's file through the index data for idDokumentuNad and
			// parses it as DOM.
			nazwaPliku =PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokumentuNad).dajPlik();
			doc = PomocnikDOM.wczytajPlik(nazwaPliku);
			// WNUG3 and WNUA read the same @kwota attribute; for any other typ kwotaPomocy stays
			// empty and nothing is added below.
			if (typ == WniosekWNUG3.dajTypWniosku())  
				kwotaPomocy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
			else 
			if (typ == WniosekWNUA.dajTypWniosku())
				kwotaPomocy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");		
		}catch (ENiewaznyIndeks e){
			// An invalid index only prints its message; any other exception is ignored, and in
			// both cases kwotaPomocy keeps the value it had before the failing step.
			System.out.println(e.dajKomunikatBledu());

        }catch(Exception e1){
		}

		// Skips both an empty amount and a zero written with a decimal comma, so "0,00" adds
		// nothing while "1500,00" clicks the panel once and writes 1500,00 into
		// pomocPubliczna[1]/@wartoscBruttoZl.
		if (! ("".equals(kwotaPomocy) || "0,00".equals(kwotaPomocy))){
			Hashtable hash = new Hashtable();			
			// The panel is clicked before ustawWartosci applies the map, whose key targets the
			// first pomocPubliczna entry.
			bt[0].doClick();
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoZl",kwotaPomocy);								
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
		}
	
	}	
	
	/**
	 * Recursively scans pathName for paths containing "infopdr", reads seven characters after
	 * "wyslane" as MM-yyyy, and returns the latest month found, starting from okres, leaving
	 * sciezka at the matching path. A null listing returns okres unchanged.
	 */
	private Date zaladujNazwyPlikow(File pathName, Date okres){
		File[] files = pathName.listFiles();
		
		if (files == null){
			return okres;
		}
		
    	// Sorting by File's natural path order fixes the scan order, so when two paths share the
    	// latest month the first in that order keeps sciezka, because only a strictly later date
    	// replaces it.
    	Arrays.sort(files); 
    	
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
    	Date date = null;
    	
		int n = files.length;
    	
    	for( int i=0 ; i<n ; i++ )
    	{
    		// The match is on the whole path string, so a parent folder name containing "infopdr"
    		// also counts.
    		if (files[i].toString().trim().indexOf("infopdr") != -1){
    			int ile = files[i].toString().indexOf("wyslane");
    			// Skips the seven letters of "wyslane" plus one separator: for
    			// .../wyslane/MM-yyyy/... the seven-character substring starting here is exactly
    			// the MM-yyyy segment.
    			ile += 8;
    			String data = files[i].toString().substring(ile, ile+7);
    			try{
					date = dateFormat.parse(data);
				}catch (ParseException e){
					e.printStackTrace();
				}
    			if (okres.before(date)){
    				okres = date;
    				sciezka = files[i].toString();
    			}
    		}
        	// Directories recurse with the running latest date, so the result covers the whole
        	// subtree.
        	if(files[i].isDirectory())
        	{
        		okres = zaladujNazwyPlikow(files[i], okres); 
			}
    	}
		return okres;
	}
	
	/**
	 * Konstruktor InfoPDR (formularz), nieuzywany
	 */		
	public KgDokWidokZalacznikOPDR(String plik,int wersja, String podglad)
            throws ENiewaznyIndeks {

		// Reuses the preview setup with czyNowy false and no parent id.
		this(wersja, false,null);
		
		// The panel found inside this(...) lives in that constructor's local array, so it is
		// looked up again here.
		final CLInfopdrPanel[] bt = new CLInfopdrPanel[1];

        PomocnikWniosku.przechodzenieKontrolekWal( new IPrzechodzenie(){
                                                        public void wywolaj(IWolacz iw) {
                                                            if( iw instanceof CLInfopdrPanel )
                                                                bt[0] = ((CLInfopdrPanel)iw);
                                                        }},
                                                    DaneGlobalne.cc.strony);
		
		System.out.println("wejście do nie używanwego konstruktora, zmienić na wywłonie z typem dok nadrzędnego");
		
		final Hashtable hash = new Hashtable();

        // The callback receives the parsed document and fills hash, which is applied to the pages
        // further down only when podglad is "E".
        PomocnikWniosku.wczytajDane( plik, DaneGlobalne.cc.strony, new IDaneGotowe(){
                                      public void daneGotowe(Document doc){

		String idDokNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
        String czyWyslane = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
		String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		


		Document docNad = null;
		try{
			// A non-empty @dataWplywu selects the wyslane folder of the reporting period,
			// otherwise the robocze folder; the file name is wnua_<id>_.xml in both.
			if (czyWyslane != null && !"".equals(czyWyslane))
				docNad = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny()+ "/wyslane/" +  okresSpr + "/" + "wnua" + "_" + idDokNad + "_.xml");
			else				docNad = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny()+ "/robocze/" +  "wnua" + "_" + idDokNad + "_.xml");
		}catch (ENiewaznyIndeks e){
			e.printStackTrace();
		}                      
            
		// Makes sure the short employer name attribute exists before it is read; when the read
		// gives an empty string the value is taken from the employer parameters instead.
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", "");
		if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy")))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
				 DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

		if (! czyDodaloTabele){
			
			int ile = 0;
			docNad = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
			
			try{
				// Counts the aid entries in the loaded document and clicks the panel once per
				// entry, so three pomocPubliczna nodes give three clicks.
				NodeList n = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");				
			    ile = n.getLength();
				for (int i=0;i<ile;i++)
					bt[0].doClick();
			}catch (TransformerException e){
				e.printStackTrace();
			}		
			
			// XPath positions start at 1, so i runs 1..ile and the five attributes of each entry
			// are copied under keys with the same index; three entries fill keys pomocPubliczna[1]
			// to pomocPubliczna[3].
			for (int i=1;i<=ile;i++){
				// dzienUdzielenia
				String dzienUdzielenia = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@dzienUdzielenia");
				// podstawaPrawna
				String podstawaPrawna = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@podstawaPrawna");
				// forma pomocy
				String forma = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@forma");
				// przeznaczenie
				String przeznaczenie = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@przeznaczenie");
				// WartoscBurttoZl
				String wartoscBruttoZl = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@wartoscBruttoZl");
				
				// Put on every pass but under one fixed key, so the map holds a single zlaWersja
				// entry.
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja","N");    
				
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@dzienUdzielenia",dzienUdzielenia);								
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@podstawaPrawna",podstawaPrawna);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@forma",forma);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@wartoscBruttoZl",wartoscBruttoZl);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@przeznaczenie",przeznaczenie);
			}
			return;
		}
            }});

		// wczytajDane fills the pages from plik and its result replaces the placeholder
		// DaneDodatkowe; an invalid index is passed on to the caller.
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		try{
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane( plik, DaneGlobalne.cc.strony);
		}catch (ENiewaznyIndeks e){
			throw e;
		}
		
		// Only the "E" mode marks zlaWersja as N and pushes the collected values into the page
		// controls.
		if ("E".equals(podglad)){
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja","N");
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);	
		}
	}
        
        
    /**
     * Konstruktor InfoPDR z typem dokumentu nadrzednego
     */
	public KgDokWidokZalacznikOPDR(String plik,int wersja, String podglad,int typ)
            throws ENiewaznyIndeks{

		// Delegates to the typ-aware setup, which also tries the parent amount lookup.
		this(wersja, false,null,typ);
		
		final CLInfopdrPanel[] bt = new CLInfopdrPanel[1];

        PomocnikWniosku.przechodzenieKontrolekWal( new IPrzechodzenie(){
                                                            public void wywolaj(IWolacz iw) {
                                                                if( iw instanceof CLInfopdrPanel )
                                                                    bt[0] = ((CLInfopdrPanel)iw);
                                                            }},
                                                        DaneGlobalne.cc.strony);
		
		final Hashtable hash = new Hashtable();

        PomocnikWniosku.wczytajDane( plik, DaneGlobalne.cc.strony, new IDaneGotowe(){
                                      public void daneGotowe(Document doc){

		String idDokNad = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
        String czyWyslane = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@dataWplywu");
		String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		


		Document docNad = null;
		
		/* Wybieranie prefixu pliku (from) */
		String prefix = "";
		// Prefix of the parent file name: wnug2 or wnua by type, empty for any other typ.
		if (typ == WniosekWNUG2.dajTypWniosku())
			prefix = "wnug2";
		else
		if (typ == WniosekWNUA.dajTypWniosku())
			prefix = "wnua";
		
		try{
			// Only a sent document is loaded here, from the wyslane folder of the reporting
			// period; otherwise docNad stays null.
			if (czyWyslane != null && !"".equals(czyWyslane))
				docNad = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny()+ "/wyslane/" +  okresSpr + "/" + prefix + "_" + idDokNad + "_.xml");
		}catch (ENiewaznyIndeks e){
			e.printStackTrace();
		}                      
                      
                       
              
		PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", "");
		if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy")))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
				 DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

		// Same table copy as in the constructor without typ: one click per pomocPubliczna node,
		// then the five attributes per 1-based index.
		if (! czyDodaloTabele){
			
			int ile = 0;
			docNad = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
			
			try{
				NodeList n = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
				ile = n.getLength();

				for (int i = 0; i < ile; i++)
					bt[0].doClick();
			}catch (TransformerException e){
				e.printStackTrace();
			}		

			for (int i=1;i<=ile;i++){
				// dzienUdzielenia
				String dzienUdzielenia = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@dzienUdzielenia");
				// podstawaPrawna
				String podstawaPrawna = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@podstawaPrawna");
				// forma pomocy
				String forma = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@forma");
				// przeznaczenie
				String przeznaczenie = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@przeznaczenie");
				// WartoscBurttoZl
				String wartoscBruttoZl = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@wartoscBruttoZl");
				
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja","N");
				
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@dzienUdzielenia",dzienUdzielenia);								
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@podstawaPrawna",podstawaPrawna);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@forma",forma);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@wartoscBruttoZl",wartoscBruttoZl);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+i+"]/@przeznaczenie",przeznaczenie);
			}
			return;
		}
            }});

		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		try{
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane( plik, DaneGlobalne.cc.strony );
		}catch (ENiewaznyIndeks e){
			throw e;
		}
		
		// As in the constructor without typ, hash reaches the pages only in "E" mode.
		if ("E".equals(podglad)){
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja","N");    
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);	
		}	
	}
		
	/**
	 * Konstruktor InfoPDR z gotowego dokumentu DOM
	 */
	public KgDokWidokZalacznikOPDR(final Document dom, final int wersja){
		// Builds the view as new (czyNowy true) and fills the pages straight from the given DOM,
		// with no file, parent lookup or table copy.
		this(wersja, true, null);

        PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony );
		
	}

	/**
	 * Returns the fixed label identifying this screen as the INF-OPDR preview.
	 */
	public String dajInfo(){
		return "PODGLĄD INF-OPDR";
	}
	
}
