/*
 * Runs the screen for the WN-D form. Each constructor registers the screen in the shared
 * DaneGlobalne state, installs a fresh application object, loads the form definition onto the
 * pages and prefills default values. The other constructors chain into the int constructor first,
 * which rebuilds the pages, and only then load data from a DOM or a file. The application object's
 * after-save hook reads the reporting period from the DOM. For periods before 2009, after the user
 * confirms, it rewrites the DOM with type version 2, removes attachments, reindexes and opens
 * KgDokFormularzWnD2 with the converted document. Later periods go through the inherited save
 * logic.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.UsuwanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLAdresTakiSam;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Screen object whose work happens almost entirely in its constructors, through side effects on
 * DaneGlobalne; the instance itself only answers dajInfo and akcjaAnuluj.
 */
public class KgDokFormularzWnD3 implements IEkran {
	/**
	 * Opens an empty form of the default type returned by WniosekWND3.dajTypWniosku().
	 */
	public KgDokFormularzWnD3() {
		this(WniosekWND3.dajTypWniosku());
	}

	/**
	 * Main constructor that every other constructor reaches; typDokumentu decides whether the new
	 * form is marked as a correction, and it is later written into the idTypu parameter on save.
	 */
	public KgDokFormularzWnD3(int typDokumentu) {
		DaneGlobalne.ustawBiezacyEkran(this);
	    DaneGlobalne.eh.usunStaryWniosek();
	    // Anonymous subclass whose poZachowaniu runs after a save and chooses between conversion
	    // and the regular path; both paths end by clearing the signature and calling
	    // zapiszWniosek(false).
	    DaneGlobalne.biezacyWniosek = new WniosekWND3() {
	        @Override
	        public void poZachowaniu() {
	        	 // konwersja formularza
	            Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
	            // Gives the DOM an id when it has none; the returned id keys the attachment
	            // lookup, the index entry and the attachment removal below.
	            String idDoc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	            
	            // A missing period aborts with EBrakMozliwosciZapisu, and an unparsable one does
	            // the same in the catch below.
	            String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"); 
	            if(okresSpr == null)
	                	throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
	            Calendar calendar = null;
	            try {
	    			calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
	    		} catch (ParseException e1) {
	    			throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
	    		}
	            // A period in 2008 takes this conversion branch; one in 2009 or later goes to the
	            // else branch.
	            if(calendar.get(Calendar.YEAR) < 2009) {
	            	 // sprawdzenie zalaczników
	            	Vector v = null;
	            	try {
						// Any lookup failure becomes EBrakMozliwosciZapisu, so conversion never
						// starts without the attachment list.
						v = PomocnikIndeksowania.dajInstancje().dajZbiorIdDlaIdDokumnetuGlownego(idDoc);
						} catch (Exception e) {
							throw new EBrakMozliwosciZapisu("Brak możliwości określenia listy załączników");
						}
					String napisZalaczniki = "";
					// The warning about losing attachments is appended only when at least one id
					// came back.
					if(v != null && v.size() > 0)
						napisZalaczniki = "\nZałączniki zostaną utracone.";
				    if(!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno zmienić okres sprawozdawczy?\nOd roku 2009 obowiązuje nowy wzór formularza."+napisZalaczniki, "Pytanie", DaneGlobalne.formularzGlowny)) {
				    	// Declining throws with the second argument false, before any of the
				    	// conversion edits below are made.
				    	throw new EBrakMozliwosciZapisu("Anulowano operację konwersji.", false);
				    }
		            PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany","E");
		            // The period attribute is removed here and recreated by utworzObiekt with the
		            // adjusted value.
		            PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		            // Moves the period to the odd month of its pair: April (MONTH 3, plus 1 gives
		            // 4, even) steps back to March and that value is written; March (2 plus 1
		            // gives 3, odd) keeps the original string okresSpr.
		            if( ((calendar.get(Calendar.MONTH ) + 1) % 2) == 0) {
		            	calendar.add(Calendar.MONTH , -1);
		            	PomocnikWniosku.utworzObiekt(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", PdFormat.dajStringOkresuSprawozdawczego(calendar.getTime()));
		            }
		            else {
		            	calendar.add(Calendar.MONTH , 1);
		            	PomocnikWniosku.utworzObiekt(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresSpr);
		            }
		            // Marks the document as type version 2 and copies the period onto the dokument
		            // element.
		            PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu" , String.valueOf(2));
		            PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
		            String id = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		            String idTypu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
		            // Any main-document id other than the empty string, or rodzajInformacji K,
		            // makes the converted document a correction, using the WND correction type.
		            if(!"".equals(id) || "K".equals(idTypu))
		            	PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(WniosekWND.dajTypKorekty()));
	            	// Removes the attachments of idDoc, then deletes the index's file for this
	            	// document; a failure while deleting is ignored and the index is rebuilt
	            	// afterwards.
	            	new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta, idDoc);
	            	try {
	            		new File(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDoc).dajPlik()).delete();
					} catch (Exception e) {
					}
					PomocnikIndeksowania.dajInstancje().przeindeksowanie();
	            	// Opens the older screen with this application's converted DOM.
	            	new KgDokFormularzWnD2(dajWniosekDOM());
				}
	            else {
		            // One-element array lets the anonymous visitor hand back the period shown in
		            // the first page's control, which may differ from okresSpr read from the DOM.
		            final String[] okresBiezacy = new String[1];
	            	PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {                
		                public void wywolaj(IWolacz iw) {
		                    if(!(iw instanceof IWartoscPola))
		                        return;
		                    IWartoscPola iwp = (IWartoscPola) iw;
		                    if("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
		                        okresBiezacy[0] = iwp.dajWartosc();
		                }
		            }, DaneGlobalne.cc.strony[0]);
	            	// The temp document's period is updated only when the control had a value and
	            	// the DOM period differs from DaneGlobalne.poprzedniOkres.
	            	if(okresBiezacy[0] != null && !okresSpr.equals(DaneGlobalne.poprzedniOkres)) {
	            		String idDokumentu = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
	            		PomocnikWniosku.aktualizujOkresSpr(idDokumentu, okresBiezacy[0], false, false);
	            	}
	            	// idTypu is set from the constructor's typDokumentu before the inherited
	            	// after-save logic runs.
	            	DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
	            	super.poZachowaniu();
	            }
	            // wyzeruj podpis
	            PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
	            // zapisz
	            DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
	        }
	    };
	    
	    // wczytanie definicji wniosku
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);

		// panel boczny niepotrzebny
        DaneGlobalne.cc.usunPanelBoczny();

        PomocnikWniosku.wypelnijParametry();
		
		DaneGlobalne.daneWniosku = new DaneWniosku();
		
		// kontrolka tak-samo
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			// Has every same-address checkbox on all pages revalidate itself once the definition
			// is loaded.
			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLAdresTakiSam) {
					((CLAdresTakiSam) iw).walidujCheckBoxa();
				}
			}
		}, DaneGlobalne.cc.strony);

        
		// Prefill values keyed by XPath; the fill date is always today, formatted by PdFormat.
		Hashtable hash = new Hashtable();

		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", PdFormat.formatujDate(new Date()));
		// For the correction type the form is marked K, and idTypu is set both as a field value
		// and in the application's parameters.
		if(typDokumentu == WniosekWND3.dajTypKorekty()) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
			hash.put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
			DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
		}

		// Writes the prefill values into the matching controls on every page.
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);


		DaneGlobalne.eh.inicjalizacjaKlasy();

        // udostepnienie przycisku zapisz
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), true);
        // zablokowanie pola daty
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, false);

        // przypisz zdarzenia
        DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
	    
	}
	
	/**
	 * Reopens a form from a DOM. idTypu must parse as an integer, otherwise Integer.parseInt
	 * throws before any screen setup; the data is loaded only after the int constructor has
	 * rebuilt the pages.
	 */
	public KgDokFormularzWnD3(Document dom) {
			this(Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idTypu" ) ));
			PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	/**
	 * Opens a saved file with the default type; any ENiewaznyIndeks from reading it is rethrown
	 * unchanged.
	 */
	public KgDokFormularzWnD3(String plik, boolean bezGuid) throws ENiewaznyIndeks {
		this();
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();

		try {
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);

		} catch (ENiewaznyIndeks e) {
			throw e;
		}
		Hashtable hash = new Hashtable();
		// The file is parsed again as a DOM so that wielkoscPracodawcy is copied into its control
		// explicitly after the general load.
		Document doc2 = PomocnikDOM.wczytajPlik(plik);

		String kod = PomocnikDOM.dajWartosc(doc2, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", kod);
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);

		// The date field shows the first element of the additional data, cast to String.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
		// With bezGuid the idDokumentuTemp control is emptied, so the loaded form no longer
		// carries the stored temporary document id.
		if (bezGuid) {
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola)) {
						return;
					}
					IWartoscPola iww = (IWartoscPola) iw;
					if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath())) {
						iww.ustawWartosc("");
					}
				}
			}, DaneGlobalne.cc.strony);
		}
	}
	
	/**
	 * Same as the two-argument form with bezGuid false, keeping the stored id.
	 */
	public KgDokFormularzWnD3(String plik) throws ENiewaznyIndeks {
		this(plik, false);
	}

	/**
	 * Title text for this screen.
	 */
	public String dajInfo() {
		return "FORMULARZ WN-D";
	}


	/**
	 * Cancelling is delegated to the shared handler DaneGlobalne.eh.
	 */
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}

}
