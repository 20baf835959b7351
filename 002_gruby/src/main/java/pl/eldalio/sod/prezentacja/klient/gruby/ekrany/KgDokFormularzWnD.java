/*
 * Provides the editable WN-D form screen on top of KgDokWidokWnD, with a side panel to shelve,
 * send under a PFRON or qualified signature, or return to the WN-D list. All three action handlers
 * first store DaneGlobalne.biezacyWniosek and then parse its reporting period. Sending is allowed
 * only when the period year is 2007 or earlier. Shelving a request with a later year converts it
 * after confirmation: it sets type version 2, deletes the old file, reindexes, and opens the DOM
 * in KgDokFormularzWnD2. Failures travel as EBrakMozliwosciZapisu and are shown only when
 * czyDialog() is true.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class KgDokFormularzWnD extends KgDokWidokWnD  {
	
	public class PanelKgDokFormularzWnD
		extends CLPanelBoczny {
		
		private PdButton
			btnWyslij = new PdButton("<html><center>Wyślij z podpisem PFRON</center></html>"),
			btnWyslijCK = new PdButton("<html><center>Wyślij z podpisem kwalifikowanym</center></html>"),
			btnOdloz = new PdButton("<html><center>Odłóż do edycji</center></html>"),
			btnPowrot = new PdButton("Powrót");
			
		/**
		 * Same layout as the InfUR panel: buttons 60 pixels apart from y=180, with the
		 * qualified-signature button wider and without margins.
		 */
		public PanelKgDokFormularzWnD() {
			btnWyslij.setBounds(5,180,90,50); //kolejnosc dodawania!
			btnWyslijCK.setBounds(3,240,94,50); //kolejnosc dodawania!
			btnWyslijCK.setMargin(new Insets(0,0,0,0));
			btnOdloz.setBounds(5,300,90,50); //kolejnosc dodawania!
			btnPowrot.setBounds(5,360,90,50); //kolejnosc dodawania!
			add(btnWyslij);
			add(btnWyslijCK);
			add(btnOdloz);
			add(btnPowrot);
			btnWyslij.setFocusable(true);
			btnWyslijCK.setFocusable(true);
			btnOdloz.setFocusable(true);
			btnPowrot.setFocusable(true);
			
		//===============================================//	
		//ODLOZ
			btnOdloz.addActionListener(
				new ActionListener() {
					// Shelve path. A period up to 2007 is simply saved and the list shown again; a
					// later year takes the conversion branch.
					public void actionPerformed(ActionEvent e) {
						try {  
							
							if (!DaneGlobalne.eh.zapiszWniosek()) return;
							DaneGlobalne.biezacyWniosek.zachowajWniosek();
							DaneGlobalne.biezacyWniosek.poZachowaniu();
							Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
							// The id returned here is kept, so that the old file can later be
							// looked up in the index.
							String idDoc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
							PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis","");
							
							//SPRAWDZENIE OKRESU SPRAWOZDAWCZEGO
							String okresSpr = PomocnikDOM.dajWartosc(doc,
								"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
							// A missing period stops the save through the single-argument
							// exception; a period that fails to parse does the same.
							if (okresSpr == null)
								throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
							Calendar calendar = null;
							try {
								calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
							}
							catch (ParseException pe) {
								throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
							}
							// A period parsed to year 2008 takes this branch, while 2007 falls
							// through to the plain save below. Declining the confirmation throws
							// with false, so the operation ends without a second dialog.
							if (calendar.get(Calendar.YEAR)>2007) {
								if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno zmienić okres sprawozdawczy?\n" +
									"Spowoduje to konwersję wniosku WND do formatu SOD4.","Pytanie",DaneGlobalne.formularzGlowny))
									throw new EBrakMozliwosciZapisu("Anulowano operację konwersji.",false);
								
							//USUNIECIE STARYCH WEZLOW
								PomocnikDOM.usunWezel(doc, 
									"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac1");
								PomocnikDOM.usunWezel(doc, 
									"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac2");
								PomocnikDOM.usunWezel(doc, 
									"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem");
								// ogolem is removed and then recreated as "0,00". The two
								// liczbaINF attributes are created empty, and okresSprawozdawczy2
								// is dropped.
								PomocnikWniosku.utworzObiekt(doc,
									"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem","0,00");
								PomocnikDOM.usunWezel(doc, 
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2");
								PomocnikWniosku.utworzObiekt(doc,
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP", "");
								PomocnikWniosku.utworzObiekt(doc,
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ", "");

							//ZAPIS REKORDU I USUNIECIE LISTY
								DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
								// The converted request has already been written at this point,
								// before the old file is removed.
								DaneGlobalne.cc.usunPanelBoczny();
								DaneGlobalne.eh.usunStaryWniosek();
							
							//usun stary plik z dysku
								try {
									// The old file's path comes from the index entry for idDoc.
									// Any exception while resolving or deleting it ends the action
									// silently, before reindexing runs.
									new File(
										PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(
										idDoc).dajPlik()).delete();
								} catch (Exception e2) {
									throw new EBrakMozliwosciZapisu("Nie można usunąć starej wersji wniosku.",false);
								}

							//PRZEINDEKSOWANIE
								PomocnikIndeksowania.dajInstancje().przeindeksowanie();
								DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie",
									1,DaneGlobalne.formularzGlowny);
								// wersjaTypu is changed on the in-memory DOM after the save, and
								// that same DOM is passed to a new KgDokFormularzWnD2.
								PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(2));
								
							//WSTAWIENIE NOWEJ FORMATKI
								new KgDokFormularzWnD2(doc);
								DaneGlobalne.eh.inicjalizacjaKlasy();
							}
							else {
								// Year 2007 or earlier: an ordinary save, then back to the WN-D
								// list.
								DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
								DaneGlobalne.cc.usunPanelBoczny();
								DaneGlobalne.eh.usunStaryWniosek();
								DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
								DaneGlobalne.eh.inicjalizacjaKlasy();
							}
							
						} catch (EBrakMozliwosciZapisu ex) {
							if (ex.czyDialog())
								DaneGlobalne.dajKomDlg().pokaz(ex.getMessage(),
									0,DaneGlobalne.formularzGlowny);
						}
					}
				}
			);
			
		//===============================================//
		// PFRON	
			btnWyslij.addActionListener(
				new ActionListener() {
					// Send path. Unlike shelving, a period year after 2007 is refused here
					// outright, so only earlier periods are sent with the PFRON signature kind.
					public void actionPerformed(ActionEvent e) {
						try {
						
							if (!DaneGlobalne.eh.zapiszWniosek()) return;
							DaneGlobalne.biezacyWniosek.zachowajWniosek();
							DaneGlobalne.biezacyWniosek.poZachowaniu();
							Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
							
							//SPRAWDZENIE OKRESU SPRAWOZDAWCZEGO
							String okresSpr = PomocnikDOM.dajWartosc(doc,
								"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
							if (okresSpr == null)
								throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
							Calendar calendar = null;
							try {
								calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
							}
							catch (ParseException pe) {
								throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
							}
							if (calendar.get(Calendar.YEAR)>2007)
								throw new EBrakMozliwosciZapisu("Wniosek o dofinansowanie obowiązuje za okresy od stycznia 2008 roku");
							
						    // The id is assigned only after the period check, so a refused request
						    // is never given one here.
						    PomocnikDOM.ustawIdJezeliPotrzeba(doc);
							PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,false,true,
							   DaneGlobalne.rodzajPodpisuPFRON);
						    DaneGlobalne.cc.usunPanelBoczny();
							DaneGlobalne.eh.usunStaryWniosek();
							DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
							DaneGlobalne.eh.inicjalizacjaKlasy();
						
						} catch (EBrakMozliwosciZapisu ex) {
							if (ex.czyDialog())
								DaneGlobalne.dajKomDlg().pokaz(ex.getMessage(),
									0,DaneGlobalne.formularzGlowny);
						}
					}
				}
			);
			
		//===============================================//
		// PODPIS KWALIFIKOWANY	
			btnWyslijCK.addActionListener(
				new ActionListener() {
					// Same checks as the PFRON path, but it sends with the fixed kind "KX" and an
					// extra false argument to WyslijWniosek.
					public void actionPerformed(ActionEvent e) {
						try {
						
							if (!DaneGlobalne.eh.zapiszWniosek()) return;
							DaneGlobalne.biezacyWniosek.zachowajWniosek();
							DaneGlobalne.biezacyWniosek.poZachowaniu();
							Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
							
							//SPRAWDZENIE OKRESU SPRAWOZDAWCZEGO
							String okresSpr = PomocnikDOM.dajWartosc(doc,
								"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
							if (okresSpr == null)
								throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
							Calendar calendar = null;
							try {
								calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
							}
							catch (ParseException pe) {
								throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
							}
							if (calendar.get(Calendar.YEAR)>2007)
								throw new EBrakMozliwosciZapisu("Wniosek o dofinansowanie obowiązuje za okresy od stycznia 2008 roku");

						    PomocnikDOM.ustawIdJezeliPotrzeba(doc);
							PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,false,true,"KX",false);
						    DaneGlobalne.cc.usunPanelBoczny();
							DaneGlobalne.eh.usunStaryWniosek();
							DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
							DaneGlobalne.eh.inicjalizacjaKlasy();
						
						} catch (EBrakMozliwosciZapisu ex) {
							if (ex.czyDialog())
								DaneGlobalne.dajKomDlg().pokaz(ex.getMessage(),
									0,DaneGlobalne.formularzGlowny);
						}
					}
				}
			);
			
		//===============================================//	
		//POWROT
			btnPowrot.addActionListener(
				new ActionListener() {
					// Goes straight back to the WN-D list without storing or saving the request.
					public void actionPerformed(ActionEvent e) {
						DaneGlobalne.cc.usunPanelBoczny();
						DaneGlobalne.eh.usunStaryWniosek();
						DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
						DaneGlobalne.eh.inicjalizacjaKlasy();
					}
				}
			);			
		}
	}
	
	/**
	 * A new form clears dataWypelnienia in the shared pages before the side panel is installed.
	 */
	public KgDokFormularzWnD() {
		Hashtable hash = new Hashtable();
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia","");
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);//PRZERZUCENIE WARTOSCI
		poKonstruktorze();
	}
	
	/**
	 * Loads an in-memory request DOM into the shared pages; KgDokFormularzWnD2 is built the same
	 * way after conversion.
	 */
	public KgDokFormularzWnD(Document dom) {
		PomocnikWniosku.wczytajDane(dom,DaneGlobalne.cc.strony);
		poKonstruktorze();
	}
	
	public KgDokFormularzWnD(String plik, boolean bezGuid) throws ENiewaznyIndeks {
		super(plik, bezGuid);
		poKonstruktorze();
	}
	
	/**
	 * Same as the two-argument file constructor, with bezGuid set to true.
	 */
	public KgDokFormularzWnD(String plik) throws ENiewaznyIndeks {
		super(plik,true);
		poKonstruktorze();
	}
	
	/**
	 * Unlike the InfUR form, which keeps its panel in a field, this form creates a fresh side
	 * panel on each call. It then disables the toolbar save button and the txData field.
	 */
	private void poKonstruktorze() {
		DaneGlobalne.cc.ustawPanelBoczny(new PanelKgDokFormularzWnD());
		DaneGlobalne.eh.inicjalizacjaKlasy();
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
			DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
			DaneGlobalne.cc.panelPrzyciski.txData,false);
	}
	
	public String dajInfo() {
	    return "FORMULARZ WN-D";
	}
	
}
