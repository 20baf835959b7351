/*
 * Handles the INF-OPDR form. It holds the XML paths of the form's fields, collects page controls
 * into a DaneWniosku, checks the public-aid table against the aid amount in the parent Wn-U-A or
 * Wn-U-G document, and builds index data for storage. On saving, zachowajWniosek copies the
 * reporting period to the dokument element, marks the information kind, drops aid rows that lack a
 * grant day and sets the type version. pobierzDaneZeStrony must run before walidowanieWniosku,
 * because validation reads controls keyed by XPath from the DaneWniosku that it builds. The single
 * code in znaneTypy serves for the default parameters, the prefix lookup and every type check.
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
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPanelPomocInfopdr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class WniosekINFOPDR extends CLWniosekAbstrakcyjny {

	public static final int LICZBA_CZLONOW = 3;
	public static final int LICZBA_CZLONOW_IMPORT = 3;
	public static final String identyfikator = "INF-OPDR";
	public static KlasaWniosku dajKlase(){
		return new KlasaWniosku(WniosekINFOPDR.class);
	}
	/**
	 * The prefix is a mutable static, so a change made through any instance applies to all of them
	 * and to dajPrefix.
	 */
	public static String prefix = "infopdr";

	public static String prefixNazwyPliku = "infopdr";
	public static final int WERSJA_TYPU = 1;
	
	/**
	 * Maps each XPath from the aid-list panel to its control. It is cleared at the start of every
	 * pobierzDaneZeStrony call, so it only holds rows from the last page scan.
	 */
	final Hashtable htListaPomocy = new Hashtable();
	
// Dane ewidencyjne
	public static final String xPathPelnaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy";

	public static final String xPathUlica="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica";
	
	public static final String xPathNrDomu="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu";
	
	public static final String xPathNrLokalu="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu";
	
	public static final String xPathMiejscowosc="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc";
	
	public static final String xPathKodPocztowy="/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy";

	
//========================Czesc B================================
	public static final String xPathRodzajDzialalnosci="/wniosek/pytanie/parametry/dokument/tresc/czescB/@rodzajDzialalnosci";
	
	public static final String xPathOkresSprawozdawczy="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy";
	
	public static final String xPathRodzajInformacji="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji";
	
	public static final String xPathDataWypelnienia="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia";
	
	public static final String xPathDzienUdzielenia="/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@dzienUdzielenia";
	
	public static final String xPathPodstawaPrawna="/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@podstawaPrawna";
	
	public static final String xPathForma="/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@forma";

	public static final String xPathWartoscBruttoZl="/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@wartoscBruttoZl";
	
	public static final String xPathPrzeznaczenie="/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/@przeznaczenie";
	
	public static final String xPathNrPfron="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron";
	
	public static final String xPathImieNazwiskoOsobyPodpisujacej="/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej";
	
	public static final String xPathZlaWersja = "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja";
	
	public static final String xPathSkroconaNazwaPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy";
	public static final String xPathNip = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip";
	public static final String xPathPkd = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";
	
	/**
	 * Marker subclass with no members of its own; it only gives the HTML parameter table a
	 * distinct type.
	 */
	public static class HtParametryHTML extends Hashtable{}
	
	/**
	 * Has one entry, and both dajTypWniosku and dajTypKorekty return it, so the form and its
	 * correction share one type code.
	 */
	private static int znaneTypy[]={
		99
	};
	
	/**
	 * Built lazily on the first dajParametry call and then reused for the life of this instance.
	 */
	private HtParametry parametry=null; 
	
	public boolean obslugaCheckbox=true;
	/**
	 * Sum of the gross aid values in the table rows. walidowanieWniosku resets it to zero and
	 * leaves the total here after it runs.
	 */
	public double sumaWartosciPomocy;
	
	@Override
	public HtParametry dajParametry(){
		// The anonymous subclass fills in idTypu through inicjalizacja, so a new form defaults to
		// the first known type code.
		if(parametry==null){
			parametry = new HtParametry(){						
				@Override
				protected void inicjalizacja() {				
					put("/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(znaneTypy[0]));
				}
			};
		}
		return parametry;
	}	
		 
	/**
	 * Builds the name from the prefix and the temporary document id; an id of "12" gives
	 * "infopdr_12_.xml". Without an id it returns null and no name is produced.
	 */
	public String podajNazwePliku(Document wniosek){
		String idDok = PomocnikDOM.dajWartosc(wniosek,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if(idDok!=null)
			return prefixNazwyPliku+"_"+idDok+"_.xml";
		return null;
	}
	
	public String podajNazweSzablonu(){
		return "infopdr";
	}
	
	@Override
	public void poWyslaniu(Document wniosek){
		// The old form is discarded and the side panel is removed before the attachment list is
		// added, so the list takes the panel's place.
		DaneGlobalne.eh.usunStaryWniosek();
		
    	DaneGlobalne.cc.usunPanelBoczny();
		final KgDokWidokListaZalacznikowWnUA lista = new KgDokWidokListaZalacznikowWnUA(2, 1);
		// The list is bound to the parent document's temporary id, so it shows the attachments of
		// the document this form belongs to.
		final String idDokumentu = PomocnikDOM.dajWartosc(wniosek,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		lista.ustawParametryWejsciowe(new IParametry(){
			public Object dajParametry() {
				return idDokumentu;
			}
		});
		DaneGlobalne.cc.dodaj(lista);		
		DaneGlobalne.eh.inicjalizacjaKlasy();
	}
	
	/**
	 * Switches the view through poWyslaniu first. It then makes sure the document has an id and
	 * copies the period from daneInformacji to the dokument element before the save and cancel
	 * steps.
	 */
	public void poZachowaniu(){
		Document doc = dajWniosekDOM();
		poWyslaniu(doc);
		PomocnikDOM.ustawIdJezeliPotrzeba(doc);
		//wstawiam okres sprawozdawczy
		String okresSprawozdawczy = PomocnikDOM.dajWartosc(doc,xPathOkresSprawozdawczy);
		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okresSprawozdawczy);
		zapiszWniosek(false);
		DaneGlobalne.eh.anuluj();
	}
		
	public String dajPrefix() {
		return prefix;
	}		

	/**
	 * One static table shared by all instances, and dajParametryHTML returns it directly.
	 */
	public static final HtParametryHTML htParametry = new HtParametryHTML();
	public Hashtable dajParametryHTML() {
		return htParametry;
	}

	@Override
	public String dajOkresSprawozdawczy() {
		return xPathOkresSprawozdawczy;
	}

	@Override
	public void zachowajWniosek() {
		// The base save runs first, and the attributes below are then written into the DOM that
		// dajWniosekDOM returns after it.
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();
		String okresSprawozdawczy = PomocnikDOM.dajWartosc(doc,xPathOkresSprawozdawczy);
		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okresSprawozdawczy);
		// The information kind is always set to "Z" on save, whatever was entered.
		PomocnikWniosku.utworzLubUstaw(doc,xPathRodzajInformacji,"Z");
		
		PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@dzienUdzielenia");
		int ile = 0;
		try {
			// If the XPath call fails, ile stays 0 and the cleanup loop below does not run.
			NodeList n = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
			ile = n.getLength();
		} catch (TransformerException e) {
		}
		String wartosc = null;
		Node wezel = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/");
		// usuwa pozycje pomocy bez dnia udzielenia i zaczyna przegladanie od poczatku
		for(int i = 1; i<=ile; i++ ){
			wartosc = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + i + "]/@dzienUdzielenia");
			if(wartosc==null){
				Node d = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + i + "]");
				if(d!=null)
				{
					wezel.removeChild(d);
					i = 0;
				}
			}
		}
		// The cleaned document is stored back before the version is computed.
		ustawDOM(doc);
		// The version number comes from the type, the reporting period and a kind letter. "Z" is
		// used when the stored idTypu equals this form's type, and "K" otherwise.
		if (String.valueOf(dajTypWniosku()).equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu"))){
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "Z", okresSprawozdawczy)));
		}else {
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(), "K", okresSprawozdawczy)));
		}		
	}

	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport() {
		
		// Collects plain strings, not controls, and an absent attribute becomes "". The control
		// table stays empty, so no field can be marked during import validation.
		Hashtable dane = new Hashtable();
		
		String daneDoWalidacji[]={
			"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",	
			"/wniosek/pytanie/parametry/dokument/@idTypu",
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",	
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"
			};
			
		for(int i=0;i<daneDoWalidacji.length;i++)
			dane.put(daneDoWalidacji[i],PomocnikDOM.dajString(wniosekDOM,daneDoWalidacji[i],""));
		
		
		Hashtable kontrolki = new Hashtable();
	
		return new DaneWniosku(dane,kontrolki,false);
	}
	
	@Override
	public DaneWniosku pobierzDaneDoWalidacjiImport(Document doc) {
		// This overload ignores the given document and returns empty data.
		Hashtable dane = new Hashtable();
		return new DaneWniosku(dane,new Hashtable(),false);
	}

	@Override
	public ArrayList walidowanieWnioskuImport(DaneWniosku daneW) {
		// A null input gives null; any other input gives an empty error list.
		if(daneW==null)
			return null;
		
		ArrayList bledy = new ArrayList();

		return bledy;
		
	}

	@Override
	public DaneWniosku pobierzDaneZeStrony(CLObszarPrzewijalny strona, DaneWniosku dw) {
		
    	Hashtable htDane = null;
    	Hashtable htDaneAdres = null;
    	Hashtable htKontrolki = null;
    	
    	// One-element arrays let the anonymous visitor below set flags declared in this method.
    	final boolean[] czyStronaPomocy = new boolean[1];
    	final boolean[] czyJestListaPomocy = new boolean[1];
    	
		if (dw!=null){
			htDane=dw.dajDane();
			htDaneAdres=dw.dajDaneAdres();
			htKontrolki=dw.dajKontrolki();
		}
		
		// Missing tables in dw are replaced with new ones, so callers may pass null.
		if(htDane==null) htDane = new Hashtable();
		if(htDaneAdres==null) htDaneAdres = new Hashtable();
		if(htKontrolki==null) htKontrolki = new Hashtable();
		
        final Hashtable dane = htDane;
        final Hashtable daneAdres = htDaneAdres;
        final Hashtable kontrolki = htKontrolki;
        
        
        htListaPomocy.clear();
        
        // Any earlier "DATA_WYP" control entry is dropped before the page is scanned again.
        kontrolki.remove("DATA_WYP");		
 
		PomocnikWniosku.przechodzenieKontrolek(
			new IPrzechodzenie(){
				public void wywolaj(IWolacz iw) {
					// For the aid-list panel, each component is registered in htListaPomocy under
					// the matching XPath. The first component that is not an IWartoscPola ends
					// that panel's scan, so later components of the panel are skipped.
					if (iw instanceof CLPanelPomocInfopdr) {
						Component[] komponenty = ((CLPanelPomocInfopdr)iw).dajKomponenty();
						String[] xPathy = ((CLPanelPomocInfopdr)iw).dajXPathy();
														
						for (int i = 0; i < komponenty.length; i++) {
							if(!(komponenty[i] instanceof IWartoscPola))
								return;
							htListaPomocy.put(xPathy[i],(IWolacz)komponenty[i]);
							czyJestListaPomocy[0] = true;
						}
						
						return;
					}
					
					// Any other control that carries a field value is stored in dane under its own
					// XPath, and any later control with the same XPath replaces the earlier one.
					if (!(iw instanceof IWartoscPola))
						return;
					
					IWartoscPola iww = (IWartoscPola)iw;
					dane.put(iww.dajXpath(),iw);
				}
			},strona);
		czyStronaPomocy[0] = true;
    	
    	if(czyStronaPomocy[0]){
    		/* wpisy listy pomocy ze strony zastepowane sa wpisami z tabeli */
    		Enumeration enDane = dane.keys();
    		// Page entries under any pomocPubliczna row are removed so that only the rows
    		// collected from the aid-list panel remain for those paths.
    		String listaTempl = "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[";  
    		while(enDane.hasMoreElements()){    			
    			String daneKey = (String)enDane.nextElement();
    			if(daneKey.contains(listaTempl))
    	    		dane.remove(daneKey);
    		}
    		
    		if(!htListaPomocy.isEmpty()){
    			dane.putAll(htListaPomocy);
    		}
    	}
		return new DaneWniosku(dane,kontrolki,daneAdres);
	}
					
	private void petla(boolean warunek){		
	}
			
	@Override
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (daneW == null || bledy == null)
			return;
		Hashtable dane = daneW.dajDane();
		ArrayList walidacja = new ArrayList();
		// Both the period and the parent id controls must be present in dane, or the cast result
		// is null and the dajWartosc call throws a NullPointerException.
		String okresSpr = ((IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")).dajWartosc();
		
		String idDokNadrz = ((IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp")).dajWartosc();
		boolean WNUA = false;
		boolean WNUG = false;
		String kwotaPomocy = "";
		Document doc = null;
		sumaWartosciPomocy = 0.0;
		String nazwaPliku = "";
		// The parent document is found through the index by its id and loaded from file. A type
		// other than the Wn-U-G2 type or its correction counts as Wn-U-A. If the lookup fails,
		// neither flag is set and kwotaPomocy stays "".
		try{
			nazwaPliku = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokNadrz).dajPlik();
			doc = PomocnikDOM.wczytajPlik(nazwaPliku);
			int typWniosku = Integer.valueOf(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
			if(typWniosku!=WniosekWNUG2.dajTypWniosku() && typWniosku!=WniosekWNUG2.dajTypKorekty()){
				kwotaPomocy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
				WNUA = true;
			}else {
				kwotaPomocy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
				WNUG = true;
			}
		} catch (ENiewaznyIndeks e) {
			System.out.println(e.dajKomunikatBledu());
		}
		catch (Exception e) {
		}
		Date dataUdzielenia = null;
		Date koniecOkresu = null;
		Date poczatekOkresu = null;
		Date koniecKwartalu = null;
		Date poczatekKwartalu = null;
		Date dataAktualna = PdFormat.dajDateBezCzasu();
		GregorianCalendar kalendarz = new GregorianCalendar();
		GregorianCalendar dataPoczatkowa = new GregorianCalendar();
		dataPoczatkowa.set(2008, 0, 1);
		kalendarz.setTime(dataAktualna);
		
		// The period has the form "MM-yyyy". For "03-" plus a year, the start is the 1st of March
		// and the end is the 31st: one month is added and one day is taken away. The quarter
		// bounds come from PdFormat for the same date.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

		String dataRozpoczecia = "";
		String dataZakonczenia = "";
		Calendar gc = GregorianCalendar.getInstance();
		java.util.Date date = null;
		try {
			// A period that does not parse leaves every period and quarter bound null.
			date = dateFormat.parse(okresSpr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			gc.setTime(date);
			poczatekOkresu = gc.getTime();
			dataRozpoczecia = dateFormat2.format(gc.getTime());
			gc.add(Calendar.MONTH, 1);
			gc.add(Calendar.DAY_OF_MONTH, -1);
			koniecOkresu = gc.getTime();
			dataZakonczenia = dateFormat2.format(gc.getTime());
			poczatekKwartalu = PdFormat.dajDatePoczatkuKwartalu(date).getTime();
			koniecKwartalu = PdFormat.dajDateKoncaKwartalu(date).getTime();
		}
		
		Date poczatekRoku = new GregorianCalendar(2009, 0, 1).getTime();
				
	/** ------------- lista pomocy publicznej ------------- */
		IWartoscPola wartoscTabel = null;
		int liczbaTabel = 0;
		wartoscTabel = (IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@dzienUdzielenia");
		IWartoscPola wartoscBruttoZl = (IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoZl");
		IWartoscPola przeznaczenie = (IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@przeznaczenie");
		
		String dataKonca = null;
		Date dateKonca = null;
		Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		Enumeration en = tablica.elements();
		while(en.hasMoreElements()){
			IWartoscPola iw = (IWartoscPola)en.nextElement();
			if("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia".equals(iw.dajXpath()))
				dataKonca = (iw).dajWartosc();
		}
		
		// Counts consecutive rows: row 1 is found by its grant day, and each later row by its
		// @forma control. With rows 1 to 3 present, the loop stops at row 4 and liczbaTabel is 3.
		while(wartoscTabel != null){
			liczbaTabel++;
			wartoscTabel = (IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (liczbaTabel+1) + "]/@forma");
		}
		// Rows exist, but the parent shows no amount. Only the message is chosen by WNUG; any case
		// other than Wn-U-G, including a failed lookup, gets the Wn-U-A text.
		if(liczbaTabel > 0 && ("".equals(kwotaPomocy) || "0,00".equals(kwotaPomocy))){
			if(WNUG)
				bledy.add("W pozycji 22 Wn-U-G nie wykazano kwoty pomocy a do\u0142\u0105czono tabel\u0119. \nNale\u017cy usun\u0105\u0107 tabel\u0119 z informacj\u0105 o pomocy.");
			else
				bledy.add("W pozycji 13 Wn-U-A nie wykazano kwoty pomocy a do\u0142\u0105czono tabel\u0119. \nNale\u017cy usun\u0105\u0107 tabel\u0119 z informacj\u0105 o pomocy.");
		}else{
			for (int i = 0; i < liczbaTabel; i++) {
				wartoscTabel = (IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i+1) + "]/@dzienUdzielenia");
				try {
					if (wartoscTabel !=null){
						IWartoscPola dzienUdzielenia = wartoscTabel;
						// An empty grant day only marks the field through walidacja and adds no
						// message to bledy.
						if(!"".equals(dzienUdzielenia.dajWartosc())){
							// A date that does not parse is caught below, and that row's date
							// check is skipped while its amount is still processed.
							dataUdzielenia = new SimpleDateFormat("yyyy-MM-dd").parse(dzienUdzielenia.dajWartosc());
							if(WNUG){
								// For a Wn-U-G parent, the grant date must fall inside the
								// reporting month, not after today and not before 2009-01-01. For
								// a Wn-U-A parent, the quarter of the reporting period is used
								// instead. If okresSpr did not parse, the period bounds are null
								// and only the checks against today and 2009-01-01 apply.
								if ((koniecOkresu != null && dataUdzielenia.after(koniecOkresu)) || (poczatekOkresu != null && dataUdzielenia.before(poczatekOkresu)) || dataUdzielenia.after(dataAktualna) || dataUdzielenia.before(poczatekRoku)) {
									DaneGlobalne.dajKomDlg().pokaz("<html>Dla pomocy innej ni\u017c pomoc udzielona na podstawie art. 25a-c ustawy z dnia 27 sierpnia 1997 r., <br>o rehabilitacji zawodowej i spo\u0142ecznej oraz zatrudnianiu os\u00f3b niepe\u0142nosprawnych (Dz. U. z 2011 r. nr 127<br>poz. 721 z p\u00f3\u017an. zm.) podano dat\u0119 udzielenia pomocy, kt\u00f3ra wykracza poza miesi\u0105c z okresu sprawozdawczego <br>podanego na wniosku.</html>", 0, DaneGlobalne.formularzGlowny);
									bledy.add("B\u0142\u0119dna data w polu Dzie\u0144 udzielenia pomocy.");
									walidacja.add((IWalidacja)dzienUdzielenia);
								}
							}else if (WNUA)
								if ((koniecKwartalu != null && dataUdzielenia.after(koniecKwartalu)) || (poczatekKwartalu != null && dataUdzielenia.before(poczatekKwartalu)) || dataUdzielenia.after(dataAktualna) || dataUdzielenia.before(poczatekRoku)) {
									DaneGlobalne.dajKomDlg().pokaz("<html>Dla pomocy innej ni\u017c pomoc udzielona na podstawie art. 25a-c ustawy z dnia 27 sierpnia 1997 r., <br>o rehabilitacji zawodowej i spo\u0142ecznej oraz zatrudnianiu os\u00f3b niepe\u0142nosprawnych (Dz. U. z 2011 r. nr 127<br>poz. 721 z p\u00f3\u017an. zm.) podano dat\u0119 udzielenia pomocy, kt\u00f3ra wykracza poza kwarta\u0142 z okresu sprawozdawczego <br>podanego na wniosku.</html>", 0, DaneGlobalne.formularzGlowny);
									bledy.add("B\u0142\u0119dna data w polu Dzie\u0144 udzielenia pomocy.");
									walidacja.add((IWalidacja)dzienUdzielenia);
								}							
						}else{
							walidacja.add((IWalidacja)dzienUdzielenia);							
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				przeznaczenie = (IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i+1) + "]/@przeznaczenie");
				wartoscBruttoZl  = (IWartoscPola)dane.get("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + (i+1) + "]/@wartoscBruttoZl");
				// Every counted row must have a gross value control, since its value is read
				// without a null check.
				String kwotaBruttoZl = wartoscBruttoZl.dajWartosc();
				if("".equals(kwotaBruttoZl)){
					bledy.add("Nale\u017cy uzupe\u0142ni\u0107 kwot\u0119");
					walidacja.add((IWalidacja)wartoscBruttoZl);
				}else{
					try{
						// Amounts use a decimal comma, which is turned into a dot before parsing.
						// A value that still fails to parse adds nothing to the sum and raises no
						// error.
						sumaWartosciPomocy = sumaWartosciPomocy + Double.parseDouble(kwotaBruttoZl.replace(',','.'));
					}catch (NumberFormatException e) {
					}
				}
			}
			// The sum is compared after rounding to whole grosze. Example: rows "0,10" and "0,20"
			// give a sum of 0.30000000000000004, which matches 0.3 from "0,30".
			if(!"".equals(kwotaPomocy) && sumaWartosciPomocy != 0 && Math.round(sumaWartosciPomocy * 100) != Math.round(Double.parseDouble(kwotaPomocy.replace(',','.')) * 100)){
				if ( WNUA )
					bledy.add("Suma pomocy wykazanych w kolumnie Warto\u015b\u0107 pomocy dla wszystkich wierszy\npowinna by\u0107 r\u00f3wna warto\u015bci z pozycji 13 wniosku WNUA");
				if ( WNUG )
					bledy.add("Suma pomocy wykazanych w kolumnie Warto\u015b\u0107 pomocy dla wszystkich wierszy\npowinna by\u0107 r\u00f3wna warto\u015bci z pozycji 22 wniosku WNUG");
			}
			// The parent shows a nonzero amount but every row is empty or zero, so the table gives
			// no information about that amount.
			if(!"".equals(kwotaPomocy) && !"0,00".equals(kwotaPomocy) && sumaWartosciPomocy == 0){
				if ( WNUA )
					bledy.add("W pozycji 13 Wn-U-A wykazano kwot\u0119 pomocy a w tabeli nie wype\u0142niono\n informacji o tej kwocie");
				if ( WNUG )
					bledy.add("W pozycji 22 Wn-U-G wykazano kwot\u0119 pomocy a w tabeli nie wype\u0142niono\n informacji o tej kwocie");
			}
		}
		// Passes the collected controls on so that the invalid fields can be marked. This runs
		// even when no error was found.
		ustawBledy(walidacja);
	}
	
	@Override
	public void walidacja(IPozyskiwaczDanych i) {
		if (i == null)
			return;
		// Data is gathered before validation runs, because validation works on what pobierzDane
		// collected.
		i.pobierzDane();
		i.walidacja();
	}

	@Override
	public void przypiszZdarzenia() {		
	}

	@Override
	public void obliczeniaImportu() {
	}
	
    @Override
    protected DaneIndeksowe dajDaneIndeksowe() throws Exception{
    	try {
			Document doc = dajWniosekDOM();
			
			String idDokumentu = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			// The type is taken from the default parameters, not from the document, so it is
			// always the first known type code.
			int typ = Integer.parseInt((String)dajParametry().get("/wniosek/pytanie/parametry/dokument/@idTypu"));
			
			String okresSpr = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
	
			String pelnaNazwaPracodawcy = PomocnikDOM.dajWartosc(doc,xPathPelnaNazwaPracodawcy);
			
			String nip = PomocnikDOM.dajWartosc(doc,xPathNip);
			
			// The attachment number is fixed at 1 for this form.
			int nrZalacznika = 1;
		
			String dataWyslania = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@dataWplywu");
			
			String idDokumentuNad = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
	
			// A missing or non-numeric wersjaTypu makes parseInt throw. Like any failure in this
			// block, it is rethrown wrapped in a plain Exception.
			int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
						
			
			return new DaneIndeksowe( typ,
									okresSpr,
									idDokumentu,
									"23453",
									nrZalacznika,
									dataWyslania,
									idDokumentuNad,
									wersja,
									pelnaNazwaPracodawcy,
									nip,
									null,
									null);
		} catch (Exception e) {
			
			throw new Exception(e);
		}
    }
    
	@Override
	public String dajPrefixJezeliToTenTyp(int typ) {
		// Returns this form's prefix when typ matches a known code, and null otherwise, so a
		// caller can test each form class in turn.
		for(int i=0;i<znaneTypy.length;i++){
			if(znaneTypy[i]==typ)
				return dajPrefix();	
		}
		return null;		
	}
	/**
	 * Returns the array itself, so a caller that writes to it changes the codes for every
	 * instance.
	 */
	public static int [] dajZnaneTypy(){
		return znaneTypy;
	}
	public static int dajTypWniosku(){
		return znaneTypy[0];
	}
	public static int dajTypKorekty(){
		return znaneTypy[0];
	}
	/**
	 * Linear search over the known codes; with the one entry present, only that code gives true.
	 */
	public static boolean CzyToTenTyp(int typ){
		for(int i=0;i<znaneTypy.length;i++){
			if(znaneTypy[i]==typ)
				return true;
		}
		return false;
	}
}
