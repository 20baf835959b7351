/*
 * Builds a screen for an INFO-PDM public-aid attachment; a form subclass reuses it with checkbox
 * handling and saving left on. The protected constructor installs a fresh WniosekINFOPDM as the
 * global current application, loads its definition and finds the aid table panel. The public
 * constructors then fill the pages, either from a DOM or from a stored file. When filling from a
 * file, a callback collects XPath-to-value pairs into a table, clicks the panel once per aid entry
 * to create rows, and the table is applied after the file is loaded. The parent document, found
 * through the index, supplies the aid amount that decides whether part D is attached or locked.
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
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLInfopdmPanel;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDM;

public class KgDokWidokZalacznikOPDM extends AbsZalacznik {

	// okres sprawozdawczy do rozpoznawania lokalnego INFO-PDM
	private Date okres = null;
	/**
	 * Holds the newest matching path found by zaladujNazwyPlikow; recursive calls on
	 * subdirectories update this shared field, and their return values are dropped.
	 */
	private String sciezka="";
	/**
	 * Guards the loading of the aid table in the file-based constructor; nothing in this class
	 * sets it to true, so the table is always loaded there.
	 */
	private boolean czyDodaloTabele = false;

	/**
	 * Konstruktor wspolny dla wszystkich
	 * 
	 * @param idDokumentuNad
	 *            - id dokumentu nadrzednego, z ktorego brana jest kwota pomocy publicznej
	 */
	protected KgDokWidokZalacznikOPDM(int wersja, boolean czyNowy, String idDokumentuNad) {
		// The screen is registered and the old application dropped before a new one is built,
		// because the steps below read and write DaneGlobalne.biezacyWniosek.
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		final KgDokWidokZalacznikOPDM ja = this;
		WniosekINFOPDM wn = new WniosekINFOPDM() {
			// On the last page of a plain preview (any instance that is not the form subclass) the
			// save button is disabled.
			public void zmianaStrony(boolean ostatnia) {
				if (!(ja instanceof KgDokFormularzZalacznikOPDM) && ostatnia)
					DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),false);
			}
		};
		DaneGlobalne.biezacyWniosek=wn;
		// Only the form subclass handles checkboxes.
		wn.obslugaCheckbox = ja instanceof KgDokFormularzZalacznikOPDM;
		
		DaneGlobalne.biezacyWniosek = wn;
		// These steps act on the application just stored in DaneGlobalne.biezacyWniosek, so it has
		// to be set first.
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();

		// wyszukanie panelu pomocy publicznej
		final CLInfopdmPanel[] bt=new CLInfopdmPanel[1];
		// The one-element array lets the anonymous visitor store what it finds; if several panels
		// exist the last one visited wins, and if none exists bt[0] stays null.
		PomocnikWniosku.przechodzenieKontrolekWal(new IPrzechodzenie() {
		      public void wywolaj(IWolacz iw) {
		    	  if (iw instanceof CLInfopdmPanel) {
		    		  bt[0]=(CLInfopdmPanel) iw;
		          }	    	 
		      }
		 },DaneGlobalne.cc.strony);
		Date okres = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		try {
			okres = dateFormat.parse("01-2001");
		} catch (ParseException e) {

			e.printStackTrace();
		}
		Document doc = null;
		String kwotaPomocy = "";
		try {
			// The parent file is found through the index by idDokumentuNad; an invalid index only
			// prints its message, and any other failure is ignored, leaving kwotaPomocy empty.
			// Both public constructors pass null here.
			String nazwaPliku = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDokumentuNad).dajPlik();
			doc = PomocnikDOM.wczytajPlik(nazwaPliku);
			kwotaPomocy=PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
		} catch (ENiewaznyIndeks e) {
			System.out.println(e.dajKomunikatBledu());
		} catch (Exception e1) {

		}
	    // The amount is compared as text in Polish decimal format, so only an empty result or
	    // exactly "0,00" skips the prefill; "0" or "0,0" would still prefill.
	    if(!"".equals(kwotaPomocy) && !"0,00".equals(kwotaPomocy)){
	    	Hashtable hash =new Hashtable();
	    	// One click creates the first aid row, as in the table loading below, so
	    	// pomocPubliczna[1] exists before its gross and net values are both set to the parent
	    	// amount.
	    	bt[0].doClick();
	    	hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscBruttoZl",kwotaPomocy);
	    	hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[1]/@wartoscNettoZl",kwotaPomocy);
	    	PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);
	    }
    }
	
	// szuka rekurencyjnie najnowszego pliku infopdm wg okresu zapisanego w nazwie
	private String zaladujNazwyPlikow( File pathName ) {
		 // listFiles returns null for a path that is not a directory or cannot be read, which
		 // gives an empty result.
		 File [] files = pathName.listFiles();
		if(files==null)
			return"";
 
		// Sorting fixes the visiting order; since before is strict, among equal periods the first
		// file seen is kept.
		Arrays.sort(files);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		Date date = null;
		try {
			// The field okres is reset to 01-2001 as the baseline, so only later periods are
			// chosen; each recursive call resets it again.
			okres = dateFormat.parse("01-2001");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		for (int i=0,n=files.length; i < n; i++) {
		    if (files[i].toString().trim().indexOf("infopdm") != -1) {
		    	int ile =files[i].toString().indexOf("wyslane");
		    	// Skips the seven letters of "wyslane" plus one separator and reads seven
		    	// characters as MM-yyyy; for a path like .../wyslane/03-2010_infopdm.xml this
		    	// gives 03-2010.
		    	ile=ile+ 8;
		    	String data=files[i].toString().substring(ile,ile+7);
		    	try {
					// If parsing fails, date keeps its previous value.
					date = dateFormat.parse(data);
				} catch (ParseException e) {
					e.printStackTrace();
				}
		    	if(okres.before(date)){
		    		okres=date;
		    		sciezka=files[i].toString();
		    	}
		    	
		    }
		     if (files[i].isDirectory()) {
		         // The result is read from sciezka rather than from the recursive return value.
		         zaladujNazwyPlikow(files[i]);
		        }
		}
	return sciezka;
	}

	public KgDokWidokZalacznikOPDM(String plik, int wersja, final String podglad) throws ENiewaznyIndeks {

		// Passes a null parent id, so in this path the parent amount comes from the id stored in
		// the data file.
		this(wersja, false, null);

		final CLInfopdmPanel[] bt=new CLInfopdmPanel[1];
		// Same panel search as in the shared constructor, repeated because bt there is a local of
		// that constructor.
		PomocnikWniosku.przechodzenieKontrolekWal(new IPrzechodzenie() {
		      public void wywolaj(IWolacz iw) {
		    	  if (iw instanceof CLInfopdmPanel) {
		    		  bt[0]=(CLInfopdmPanel) iw;
		          }	    	 
		      }
		 },DaneGlobalne.cc.strony);
		   // These one-element arrays and the Hashtable are written inside the callback and read
		   // after it, since captured locals must be final.
		   final String[] czescB= new String[1];
		   final String[] czescC= new String[1];
		   final String[] wnugKwota19= new String[1];
		   final String[] wnugOkrSpr= new String[1];
		   final Hashtable hash= new Hashtable();
		   
		PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony, new IDaneGotowe() {

			public void daneGotowe(Document doc) {
				
		// The parent document id is taken from the loaded file.
		String idDokNad = PomocnikDOM.dajWartosc(doc,
					"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@dataWplywu");
		PomocnikDOM.dajWartosc(doc,
		"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
		
		// With podglad "E" the employer size comes from the global parameters instead of the file.
		if ("E".equals(podglad)) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", DaneGlobalne.parametryPrac
							.dajParametr("wielkoscPracodawcy"));
			}
		else {
			String kod =  PomocnikDOM.dajWartosc(doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy",kod);
		}
		
		Document docNad = null;
		try {
					// If the parent cannot be loaded, wnugKwota19 and wnugOkrSpr stay null and the
					// error is only printed.
					docNad = PomocnikDOM.wczytajPlik(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(
							idDokNad).dajPlik());
			wnugKwota19[0] = PomocnikDOM.dajWartosc(docNad,
					"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
					wnugOkrSpr[0] = PomocnikDOM.dajWartosc(docNad,
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				} 		
		catch (ENiewaznyIndeks e) {
		
		e.printStackTrace();} 
		catch (Exception e) {e.printStackTrace();}

		if ("E".equals(podglad)) {

			// In "E" mode both arrays are still null here, so the B and C flags always become "T".
			if(czescB[0]==null)
				czescB[0] = "T";
			if(czescC[0]==null)
				czescC[0] = "T";

			// An equals call on the literal already excludes null, so part D is "N" only for
			// exactly "0,00"; a null or empty amount gives "T" here, while the end of the
			// constructor still locks section D for those.
			if ("0,00".equals(wnugKwota19[0]) && wnugKwota19[0] != null
					&& !"".equals(wnugKwota19[0]))
				hash.put(
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD",
						"N");
			else
			hash.put(
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD",
						"T");
		} else {
			// Outside "E" mode the B and C flags are read from the file; the loop writes them
			// under the zalaczaCzescE and zalaczaOswiadczenie keys.
			czescB[0] = PomocnikDOM
					.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
			czescC[0] = PomocnikDOM
					.dajWartosc(
							doc,
							"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC");
		}

		PomocnikDOM.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej");
		PomocnikDOM.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej");
				
		
				if(!czyDodaloTabele){
			// ladowanie tabeli pomocy
			NodeList n;
			int ile = 0;
			docNad = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
			Document wniosek = doc;
			try {
				n = XPathAPI
						.selectNodeList(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
				// The panel is clicked once per pomocPubliczna element so the table has that many
				// rows before values are set; with zero elements no rows are added and the loop
				// puts no keys, flags included.
				ile = n.getLength();
				for (int i = 0; i < ile; i++)
				      bt[0].doClick();			
				
			} catch (TransformerException e) {
				
				e.printStackTrace();
			}
			// XPath positions start at 1, so three entries give keys pomocPubliczna[1] to
			// pomocPubliczna[3].
			for (int i = 1; i <= ile; i++) {
				

				
				String dzienUdzielenia = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@dzienUdzielenia");
				String podstawaPrawna = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@podstawaPrawna");
				String numer = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@numer");
				String forma = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@forma");
				String przeznaczenie = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@przeznaczenie");
				String wartoscBruttoZl = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@wartoscBruttoZl");
				String podmiotUdzielajacy = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@podmiotUdzielajacy");
				String podstawaPrawnaB = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@podstawaPrawnaB");
				String podstawaPrawnaC = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@podstawaPrawnaC");
				String podstawaPrawnaD = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@podstawaPrawnaD");
				String podstawaPrawnaE = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@podstawaPrawnaE");
				// The net amount is read from @wartoscNettoZl and written back under the same
				// attribute.
				String wartoscNominalnaZl = PomocnikDOM
						.dajWartosc(
								wniosek,
								"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
										+ i + "]/@wartoscNettoZl");

				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@dzienUdzielenia", dzienUdzielenia);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@podmiotUdzielajacy", podmiotUdzielajacy);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@podstawaPrawna", podstawaPrawna);
				// These document-level flags do not depend on i. Each pass overwrites the same
				// keys with the same values, so the last pass decides. Part D keeps a value set earlier.
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB",
						"T");
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC",
						"T");
				if (!hash.containsKey("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD"))
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD",
						"T");
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE",czescB[0]);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie",czescC[0]);
				// zlaWersja is always set to "N" for a loaded attachment.
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja", "N");
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@podstawaPrawnaB", podstawaPrawnaB);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@podstawaPrawnaC", podstawaPrawnaC);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@podstawaPrawnaD", podstawaPrawnaD);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@podstawaPrawnaE", podstawaPrawnaE);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@numer", numer);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@forma", forma);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@wartoscBruttoZl", wartoscBruttoZl);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@wartoscNettoZl", wartoscNominalnaZl);
				hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
						+ i + "]/@przeznaczenie", przeznaczenie);

			}
			}
			}});
		// The empty DaneDodatkowe is replaced by the result of reading the file; an invalid index
		// is passed on to the caller.
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		
		try {
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		} catch (ENiewaznyIndeks e) {
			throw e;
		}
		// The collected table is applied after the file is read a second time, so its values are
		// set after the loaded ones.
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
		if ("E".equals(podglad)) {
			// In "E" mode section D is locked when the parent amount is zero, missing or could not
			// be read.
			if (("0,00".equals(wnugKwota19[0]) || wnugKwota19[0] == null || "".equals(wnugKwota19[0])))
				PomocnikWniosku.zablokujSekcjeD(DaneGlobalne.cc.strony);
		}

	}

	public KgDokWidokZalacznikOPDM(Document dom, int wersja) {
		// Marked as new with no parent id; the pages are filled straight from the given DOM, with
		// no extra value table.
		this(wersja, true, null);
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	public String dajInfo() {
		return "PODGL\u0104D INF-OPDM";
	}

}
