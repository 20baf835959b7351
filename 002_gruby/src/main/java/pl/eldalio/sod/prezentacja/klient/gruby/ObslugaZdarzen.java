/*
 * Handles the button and menu actions of the desktop client window and drives its multi-page form
 * wizard. actionPerformed compares the event source with the buttons of
 * DaneGlobalne.cc.panelPrzyciski and the items of DaneGlobalne.cc.menuGlowne. Every branch is a
 * separate if, so each one is tested for every event. This object holds the page index nrStrony
 * and the reachable page count ileStron, while the pages, the current application object and its
 * field data sit in static fields of DaneGlobalne. inicjalizacjaKlasy must run after each page
 * change to re-derive button enabling, and usunStaryWniosek tears the form down and resets both
 * counters. anuluj and ustawPoprzedniEkran bring back a screen taken from DaneGlobalne.stos, and
 * Save runs zapiszWniosek before the application object persists itself.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.EkranImport;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.EkranKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.EkranUstawien;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.IEkran;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzInfDR;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzInfUR;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokFormularzZalacznikOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaInfDR;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaKorektInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaKorektInfDR;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaKorektWnD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaKorektWnU;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaKorektWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaKorektWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaWnD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaWnU;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowWnU;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokPodgladListaZalacznikowInfD;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokPodgladListaZalacznikowWnU;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokPodgladListaZalacznikowWnUA;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokPodgladListaZalacznikowWnUG;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokWyborZalacznikowInfDDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokZalacznikOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokZalacznikOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokZalacznikOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczyWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.RaportBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class ObslugaZdarzen implements ActionListener {

	/**
	 * Zero-based index into DaneGlobalne.cc.strony of the page currently shown. Next and Previous
	 * move it, and usunStaryWniosek resets it to 0.
	 */
	private int nrStrony=0;
	/**
	 * Number of pages the wizard treats as reachable. The attachment branches of Next and Previous
	 * decrement and increment it to drop or restore the last page, so it can be smaller than
	 * strony.length. Both Next/Save enabling and the "last page" flag passed to zmianaStrony are
	 * derived from it.
	 */
	public int ileStron=0;
	/**
	 * Period typed by the user for a new WNUG form. It is checked by
	 * PomocnikWniosku.czyPoprawnaData and then parsed with the MM-yyyy pattern.
	 */
	private String okresDocelowy=null;
    /**
     * Set only in the WNUG version-3 path, to the first day of the chosen period's month.
     */
    private Date okresDate = null;
    /**
     * Set only in the WNUG version-3 path, from a fixed literal period that decides whether day
     * counts are pre-filled.
     */
    private Date dataGraniczna = null;
	private String czyAdresJak;
	private String pelnomocnik;
	
	//=============================================================
	
	//inicjalizacja lokalna
	public void inicjalizacjaKlasy() {		
		// Recomputes button enabling from the two counters. Cancel is always on, Previous only
		// past page 0, Next only before the last reachable page, and Save only on that last page.
		// Example: with ileStron=3 and nrStrony=1, Previous and Next are on and Save is off; at
		// nrStrony=2, Next turns off and Save turns on.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskAnuluj(),true);		
		
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPoprzedni(),nrStrony>0);		
		
		// Focus is moved to Cancel on every call, so after each page change the keyboard focus is
		// no longer in the page's fields.
		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskAnuluj().grabFocus();		
		
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskNastepny(),nrStrony<ileStron-1);		
		// With no current application object, the Save button keeps whatever enabling it already
		// had.
		if (DaneGlobalne.biezacyWniosek!=null)
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),nrStrony==ileStron-1);
	}
	
	//=============================================================

	//callback
	/**
	 * Cofniecie do poprzedniego ekranu
	 *
	 */
	public void powrot()
	{
		// Nothing changes unless cc.czyZamknacStrone() allows closing. The form is torn down first
		// and the previous page restored after it, so the restored page is not removed together
		// with the old pages.
		if (DaneGlobalne.cc.czyZamknacStrone()) {
			usunStaryWniosek();
			DaneGlobalne.cc.odtworzPoprzedniaStrone();
			}
	}
	
	/**
	 * Przerwanie tworzenia dokumentu, odtworzenie oryginalnego ektranu
	 *
	 */	
	public void anuluj()
	{
		IEkran ekran=null;
	  	try {		                   
		  // Every exception here is swallowed, so Cancel never throws;
		  // it just falls back to clearing the form.
		  ekran=DaneGlobalne.stos.pop();			  
		 } catch (Exception ex) { }
		
		// An empty stack, whether pop returned null or threw, leaves no screen to return to, so
		// only the current form is cleared.
		if (ekran==null) {
		  DaneGlobalne.biezacyWniosek = null;		  
		  usunStaryWniosek();
		  return;
		}
		try {			        
			// Every side-panel button labelled "Odśwież" is clicked so the screen being restored
			// reloads its data. A NullPointerException, for example when cc.panelBoczny is null,
			// is ignored and restoring continues.
			Component[] kontrolki=DaneGlobalne.cc.panelBoczny.getComponents();
			for (int i = 0; i <kontrolki.length; i++){
				if (kontrolki[i] instanceof PdButton){
					PdButton przycisk=(PdButton)kontrolki[i];
					if ("Odśwież".equals(przycisk.getText())) przycisk.doClick();					
				}
			}
		} catch(NullPointerException npe) {
			;
		}		

		// Order matters: the info text is cleared, then usunStaryWniosek removes the pages and the
		// side panel, and only then is the popped screen added back. Adding it first would let the
		// teardown disable the buttons of the restored screen.
		DaneGlobalne.cc.panelInformacyjny.ustawNapis("");
		usunStaryWniosek();
		ustawPoprzedniEkran(ekran);
	}
	
	/**
	 * Przywraca wskazany ekran jako bieżący.
	 * 
	 * @param ekran
	 *            ekran do przywrócenia
	 */
	public void ustawPoprzedniEkran(IEkran ekran){
		
		// Each known list or preview type is re-added through cc.dodaj with the matching cast, and
		// the buttons are then recomputed. An IEkran of any type not listed here is not shown at
		// all.
		if (ekran instanceof KgDokWidokListaWnUG){
			DaneGlobalne.cc.dodaj((KgDokWidokListaWnUG)ekran);
			inicjalizacjaKlasy();
		}
		
		if (ekran instanceof KgDokWidokListaWnU){
			DaneGlobalne.cc.dodaj((KgDokWidokListaWnU)ekran);
			inicjalizacjaKlasy();
		}
		
		if (ekran instanceof KgDokWidokListaWnD){
			DaneGlobalne.cc.dodaj((KgDokWidokListaWnD)ekran);
			inicjalizacjaKlasy();
		}
		
		if (ekran instanceof KgDokWidokListaInfD){
			DaneGlobalne.cc.dodaj((KgDokWidokListaInfD)ekran);
			inicjalizacjaKlasy();
		}
		
		if (ekran instanceof KgDokWidokListaInfDR){
			DaneGlobalne.cc.dodaj((KgDokWidokListaInfDR)ekran);
			inicjalizacjaKlasy();
		}
		
		if (ekran instanceof KgDokWidokListaWnUA){
			DaneGlobalne.cc.dodaj((KgDokWidokListaWnUA)ekran);
			inicjalizacjaKlasy();
		}
		
		// For the INFD attachment list the Back button is re-enabled, because usunStaryWniosek
		// disabled it. The refresh button is then clicked on the screen read back through
		// dajBiezacyEkran(), which relies on cc.dodaj having just made this screen the current
		// one.
		if (ekran instanceof KgDokWidokListaZalacznikowInfD){
			DaneGlobalne.cc.dodaj((KgDokWidokListaZalacznikowInfD)ekran);
			inicjalizacjaKlasy();
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),
					true);
			KgDokWidokListaZalacznikowInfD ekr = (KgDokWidokListaZalacznikowInfD) (DaneGlobalne.dajBiezacyEkran());
			ekr.dajBtOdswiez().doClick();
		}

		// Attachment lists and previews re-enable Back in the same way, while the plain lists
		// below only get the default enabling from inicjalizacjaKlasy.
		if (ekran instanceof KgDokWidokListaZalacznikowWnU){
			DaneGlobalne.cc.dodaj((KgDokWidokListaZalacznikowWnU)ekran);
			inicjalizacjaKlasy();
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),
					true);
		}		
		
		if (ekran instanceof KgDokWidokPodgladListaZalacznikowInfD){
			DaneGlobalne.cc.dodaj((KgDokWidokPodgladListaZalacznikowInfD)ekran);
			inicjalizacjaKlasy();
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),
					true);
		}	
		
		if (ekran instanceof KgDokWidokPodgladListaZalacznikowWnU){
			DaneGlobalne.cc.dodaj((KgDokWidokPodgladListaZalacznikowWnU)ekran);
			inicjalizacjaKlasy();
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),
					true);
		}	
		
		// Correction lists are restored with the default enabling only, so Back stays disabled on
		// them.
		if (ekran instanceof KgDokWidokListaKorektInfD){
			DaneGlobalne.cc.dodaj((KgDokWidokListaKorektInfD)ekran);
			inicjalizacjaKlasy();
		}		
		

		if (ekran instanceof KgDokWidokListaKorektInfDR){
			DaneGlobalne.cc.dodaj((KgDokWidokListaKorektInfDR)ekran);
			inicjalizacjaKlasy();
		}				
		
		if (ekran instanceof KgDokWidokListaKorektWnD){
			DaneGlobalne.cc.dodaj((KgDokWidokListaKorektWnD)ekran);
			inicjalizacjaKlasy();
		}	
		
		if (ekran instanceof KgDokWidokListaKorektWnU){
			DaneGlobalne.cc.dodaj((KgDokWidokListaKorektWnU)ekran);
			inicjalizacjaKlasy();
		}	
		
		if (ekran instanceof KgDokWidokListaKorektWnUA){
			DaneGlobalne.cc.dodaj((KgDokWidokListaKorektWnUA)ekran);
			inicjalizacjaKlasy();
		}			
		
		if (ekran instanceof KgDokWidokListaKorektWnUG){
			DaneGlobalne.cc.dodaj((KgDokWidokListaKorektWnUG)ekran);
			inicjalizacjaKlasy();
		}			
		
		// The screen for choosing INFD attachments for correction is handled like a plain list.
		if (ekran instanceof KgDokWidokWyborZalacznikowInfDDoKorekty){
			DaneGlobalne.cc.dodaj((KgDokWidokWyborZalacznikowInfDDoKorekty)ekran);
			inicjalizacjaKlasy();
		}		
		
		if (ekran instanceof KgDokWidokPodgladListaZalacznikowWnUG){
			DaneGlobalne.cc.dodaj((KgDokWidokPodgladListaZalacznikowWnUG)ekran);
			inicjalizacjaKlasy();
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),
					true);
		}		
		
		if (ekran instanceof KgDokWidokListaZalacznikowWnUG){
			DaneGlobalne.cc.dodaj((KgDokWidokListaZalacznikowWnUG)ekran);
			inicjalizacjaKlasy();
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),
					true);
		}			
		
		if (ekran instanceof KgDokWidokPodgladListaZalacznikowWnUA){
			DaneGlobalne.cc.dodaj((KgDokWidokPodgladListaZalacznikowWnUA)ekran);
			inicjalizacjaKlasy();
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),
					true);
		}		
		
		if (ekran instanceof KgDokWidokListaZalacznikowWnUA){
			DaneGlobalne.cc.dodaj((KgDokWidokListaZalacznikowWnUA)ekran);
			inicjalizacjaKlasy();
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),
					true);
		}			
		
		
	}	
	
	/**
	 * Usuwa poprzedni tworzony wniosek
	 */
	public void usunStaryWniosek(){
		DaneGlobalne.cc.panelInformacyjny.ustawNapis("");
		
		// The pages are removed from the main form one at a time, then the array reference is
		// dropped. Any later access to cc.strony[nrStrony] therefore has to wait until a new form
		// builds its pages.
		if (DaneGlobalne.cc.strony != null){
			for (int i =0; i < DaneGlobalne.cc.strony.length; ++i)
				DaneGlobalne.formularzGlowny.remove(DaneGlobalne.cc.strony[i]);
			DaneGlobalne.cc.strony = null;
		}
		
		// With both counters at 0, inicjalizacjaKlasy disables Previous (0>0 is false) and Next
		// (0<-1 is false) until a new form sets ileStron.
		ileStron=0;
		nrStrony=0;
		// Every wizard button and the txData field are disabled. A caller that shows a new screen
		// re-enables what it needs through inicjalizacjaKlasy or by setting the enabling directly.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskNastepny(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPoprzedni(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskAnuluj(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskOK(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData,false);
		
		DaneGlobalne.cc.usunPanelBoczny();
		
		// The current application object and its field data are cleared last. Save and navigation
		// both dereference them, so they must not run again before a new form assigns them.
		DaneGlobalne.biezacyWniosek = null;
		DaneGlobalne.daneWniosku = null;
				
		DaneGlobalne.formularzGlowny.repaint();
		
	}
	/**
	 * Zdarzenia aktywacji podle przycisków, pozycji menu
	 * i przycisków komunikatów użytkownika
	 */
	public void actionPerformed(ActionEvent e)
	{	
		
		// NASTEPNY
		if (e.getSource().equals(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskNastepny()))
		{
			// Screens that are KgDokWidokZalacznikOPP but not KgDokFormularzZalacznikOPP skip page
			// validation. Their page values are only copied into daneWniosku through
			// pobierzDaneZeStrony before the page changes.
			if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP 
					&& !(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP))
			{
				DaneWniosku dw = null;//tu jest pobierane do tabelki na aplecie			
				DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(
						DaneGlobalne.cc.strony[nrStrony],DaneGlobalne.daneWniosku);
				if(nrStrony < ileStron -1)
				{
					DaneGlobalne.cc.strony[nrStrony].setVisible(false);
					nrStrony++;
					DaneGlobalne.cc.strony[nrStrony].setVisible(true);
					if(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP 
							|| DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP)
					{					
			    		// The @wersjaTypu value picks the flag pair. For versions "2" and "3" it
			    		// is zalaczaCzescE with zalaczaOswiadczenie; any other value uses
			    		// zalaczaCzescB with zalaczaCzescC.
			    		Hashtable<String, IWartoscPola> dane =
		    				DaneGlobalne.daneWniosku.dajDane();
			    		IWartoscPola zalaczaCzescB;
			    		IWartoscPola zalaczaCzescC;
			    		IWartoscPola wersja =
		    				dane.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu");

			    		if("2".equals(wersja.dajWartosc()) || "3".equals(wersja.dajWartosc())){
			    			zalaczaCzescB =
			    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
			    			zalaczaCzescC =
				    			dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie");			    			
			    		}else{
				    		zalaczaCzescB =
				    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
				    		zalaczaCzescC =
					    			dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC");
			    		}
						// Skip rule: if the section flag is "N" and the statement flag is "T", one
						// more page is skipped. Otherwise ileStron drops by one, so the page just
						// reached becomes the last. Versions 2 and 3 apply the rule only from
						// index 2, other versions from index 1. Example, version 2 with
						// ileStron=4, moving from 1 to 2: N/T jumps to page 3, which is then the
						// last page; any other pair makes ileStron 3, so page 2 is last and Save
						// is enabled.
						if("2".equals(wersja.dajWartosc()) || "3".equals(wersja.dajWartosc()))
						{
							if(nrStrony > 1)
							{
								if("N".equals(zalaczaCzescB.dajWartosc()) && "T".equals(zalaczaCzescC.dajWartosc()))
								{
									DaneGlobalne.cc.strony[nrStrony].setVisible(false);
									nrStrony++;
									DaneGlobalne.cc.strony[nrStrony].setVisible(true);
								}
								else
								{
									ileStron--;
								}							
							}
						}
						else
						{
							if(nrStrony > 0)
							{
								if("N".equals(zalaczaCzescB.dajWartosc()) && "T".equals(zalaczaCzescC.dajWartosc()))
								{
									DaneGlobalne.cc.strony[nrStrony].setVisible(false);
									nrStrony++;
									DaneGlobalne.cc.strony[nrStrony].setVisible(true);
								}
								else
								{
									ileStron--;
								}							
							}
						}
					}
					DaneGlobalne.cc.strony[nrStrony].repaint();				
				}
				// Runs whether or not the page moved, so button enabling follows any change to
				// ileStron.
				inicjalizacjaKlasy();
			}
			else
			{				
				// Every other screen validates the page it is leaving. Any error opens
				// RaportBledow and the page stays where it is.
				ArrayList bledy = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[nrStrony],DaneGlobalne.daneWniosku);			
				if (bledy.size()!= 0){
		        	RaportBledow raport = new RaportBledow(DaneGlobalne.ramkaAppleta,"Błędy w formularzu",bledy.toArray());		    	
		    		raport.setVisible(true);
		    	}
				else
				{
					if(nrStrony < ileStron -1)
					{
						
						DaneGlobalne.cc.strony[nrStrony].setVisible(false);
						nrStrony++;
						DaneGlobalne.cc.strony[nrStrony].setVisible(true);
						// On arrival at the next-to-last page, INFDR and INFUR forms compute their
						// summary values with ustawWartosciINFRD. Example: with ileStron=5 this
						// happens on reaching index 3, one step before the summary panel is shown.
						if (nrStrony == ileStron - 2){
							if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzInfDR)
								((KgDokFormularzInfDR)(DaneGlobalne.dajBiezacyEkran())).ustawWartosciINFRD();
							if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzInfUR)
								((KgDokFormularzInfUR)(DaneGlobalne.dajBiezacyEkran())).ustawWartosciINFRD();
							
						}
						
						// The same skip rule as above, with two differences. The E/statement pair
						// is also chosen when @zalaczaCzescE exists in the map whatever the
						// version, and the rule starts at index 2 for every version.
						if(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP 
								|| DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP)
						{													
				    		Hashtable<String, IWartoscPola> dane = 
				    				DaneGlobalne.daneWniosku.dajDane();			    		
				    		IWartoscPola wersja = 
				    				dane.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu");
				    		@SuppressWarnings("unused")
							String wersjaXml = wersja.dajWartosc();
				    		IWartoscPola zalaczaCzescB;
				    		IWartoscPola zalaczaCzescC;
				    		IWartoscPola testData= 
				    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
				    		if("2".equals(wersja.dajWartosc()) || "3".equals(wersja.dajWartosc()) || testData != null){
				    			zalaczaCzescB =
				    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
				    			zalaczaCzescC =
					    			dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie");			    			
				    		}else{
					    		zalaczaCzescB =
					    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
					    		zalaczaCzescC =
						    			dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC");
				    		}
							if(nrStrony > 1)
							{
								if("N".equals(zalaczaCzescB.dajWartosc()) && "T".equals(zalaczaCzescC.dajWartosc()))
								{
									DaneGlobalne.cc.strony[nrStrony].setVisible(false);
									nrStrony++;
									DaneGlobalne.cc.strony[nrStrony].setVisible(true);
								}
								else
								{
									ileStron--;
								}							
							}
						}
						// OPDM attachments lose one reachable page on every forward move, and
						// Previous adds it back. Example: with ileStron=3, Next from 0 gives
						// nrStrony=1 and ileStron=2, so page 1 is last and Save turns on; Previous
						// then gives 0 and 3.
						if(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPDM
								|| DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPDM)
						{
							ileStron--;
						}
						// OPR attachments use zalaczaCzescD with zalaczaOswiadczenie whatever the
						// version, and apply the skip rule from index 1.
						if(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPR 
								|| DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPR)
						{
							Hashtable<String, IWartoscPola> dane = 
			    				DaneGlobalne.daneWniosku.dajDane();
							IWartoscPola wersja = 
									dane.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu");
							wersja.dajWartosc();
							IWartoscPola zalaczaCzescB = 
			    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD");
							IWartoscPola zalaczaCzescC = 
			    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie");
							if(nrStrony > 0)
							{
								if("N".equals(zalaczaCzescB.dajWartosc()) && "T".equals(zalaczaCzescC.dajWartosc()))
								{
									DaneGlobalne.cc.strony[nrStrony].setVisible(false);
									nrStrony++;
									DaneGlobalne.cc.strony[nrStrony].setVisible(true);
								}
								else
								{
									ileStron--;
								}
							}
						}
						// Once the last reachable page is shown, the INFDR or INFUR summary panel
						// is made visible. The Previous branch hides the INFDR panel again.
						if (nrStrony == ileStron -1){
							if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzInfDR)
								((KgDokFormularzInfDR)(DaneGlobalne.dajBiezacyEkran())).panelINFDR.setVisible(true);
							if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzInfUR)
								((KgDokFormularzInfUR)(DaneGlobalne.dajBiezacyEkran())).panelINFUR.setVisible(true);							
						}
						DaneGlobalne.cc.strony[nrStrony].repaint();						
						
					}
					inicjalizacjaKlasy();
				}
			}
			
			// The application object is told whether the page now shown is the last one. This call
			// is outside the validation check, so it also runs when validation failed and the page
			// did not move.
			DaneGlobalne.biezacyWniosek.zmianaStrony(nrStrony == ileStron - 1);
		}
		// POPRZEDNI
		if (e.getSource().equals(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPoprzedni()))
		{		
			// Going back from these attachment views is not validated either; the page values are
			// collected first, as on Next.
			if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP 
					&& !(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP))
			{
				DaneWniosku dw = null;//tu jest pobierane do tabelki na aplecie			
				DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(
						DaneGlobalne.cc.strony[nrStrony],DaneGlobalne.daneWniosku);
				// Mirror of the forward skip rule. With the flags at "N" and "T", one more page is
				// stepped back; otherwise ileStron grows by one to restore the page the forward
				// move dropped. Example, version 1, ileStron=3, moving back from 2 to 1: if the
				// flags are not N/T, ileStron returns to 4.
				if(nrStrony >0)
				{
					DaneGlobalne.cc.strony[nrStrony].setVisible(false);
					nrStrony--;
					DaneGlobalne.cc.strony[nrStrony].setVisible(true);
					if(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP 
							|| DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP)
					{
			    		Hashtable<String, IWartoscPola> dane = 
			    				DaneGlobalne.daneWniosku.dajDane();
			    		IWartoscPola wersja = 
			    				dane.get("/wniosek/pytanie/parametry/dokument/@wersjaTypu");
			    		IWartoscPola zalaczaCzescB;
			    		IWartoscPola zalaczaCzescC;
			    		if("2".equals(wersja.dajWartosc()) || "3".equals(wersja.dajWartosc())){
			    			zalaczaCzescB =
			    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
			    			zalaczaCzescC =
				    			dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie");			    			
			    		}else{
				    		zalaczaCzescB =
				    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
				    		zalaczaCzescC =
					    			dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC");
			    		}
						if("2".equals(wersja.dajWartosc()) || "3".equals(wersja.dajWartosc()))
						{
							if(nrStrony > 0)
							{
								if("N".equals(zalaczaCzescB.dajWartosc()) && "T".equals(zalaczaCzescC.dajWartosc()))
								{
									DaneGlobalne.cc.strony[nrStrony].setVisible(false);
									nrStrony--;
									DaneGlobalne.cc.strony[nrStrony].setVisible(true);
								}
								else
								{
									ileStron++;
								}							
							}
						}
						else
						{
							// For versions other than 2 and 3, arriving at index 0 also restores
							// one page to the count.
							if(nrStrony > 0)
							{
								if("N".equals(zalaczaCzescB.dajWartosc()) && "T".equals(zalaczaCzescC.dajWartosc()))
								{
									DaneGlobalne.cc.strony[nrStrony].setVisible(false);
									nrStrony--;
									DaneGlobalne.cc.strony[nrStrony].setVisible(true);
								}
								else
								{
									ileStron++;
								}
							}
							else
							{
								ileStron++;
							}
						}
					}
					DaneGlobalne.cc.strony[nrStrony].repaint();
				}
				else if (nrStrony > 0 && nrStrony != ileStron - 1){
					DaneGlobalne.cc.strony[nrStrony].setVisible(false);
					nrStrony--;
					DaneGlobalne.cc.strony[nrStrony].repaint();
					
				}
				
				// Enabling and the last-page flag are refreshed whether or not the page moved.
				inicjalizacjaKlasy();
				DaneGlobalne.biezacyWniosek.zmianaStrony(nrStrony == ileStron - 1);
			}
			else
			{				
				// On editable screens Previous also validates the page being left, so errors block
				// moving back as well as forward.
				ArrayList bledy = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[nrStrony],DaneGlobalne.daneWniosku);
				
				if (bledy.size()!= 0){
					RaportBledow raport = new RaportBledow(DaneGlobalne.ramkaAppleta,"Błędy w formularzu",bledy.toArray());			    	
			    	raport.setVisible(true);
				}
				else
				{
					if(nrStrony > 0)
					{
						DaneGlobalne.cc.strony[nrStrony].setVisible(false);
						nrStrony--;
						DaneGlobalne.cc.strony[nrStrony].setVisible(true);
						// Leaving the last page hides the INFDR summary panel that Next showed
						// there.
						if (nrStrony != ileStron - 1 && DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzInfDR)
							((KgDokFormularzInfDR)(DaneGlobalne.dajBiezacyEkran())).panelINFDR.setVisible(false);
						
						// Here the flags are always the E/statement pair, without a version check.
						// Otherwise this matches the forward rule for OPP attachments.
						if(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPP 
									|| DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPP)
							{
					    		Hashtable<String, IWartoscPola> dane = 
					    				DaneGlobalne.daneWniosku.dajDane();
					    		IWartoscPola zalaczaCzescB;
					    		IWartoscPola zalaczaCzescC;
					    		zalaczaCzescB =
					    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
					    		zalaczaCzescC =
						    			dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie");			    			
								if(nrStrony > 0)
								{
									if("N".equals(zalaczaCzescB.dajWartosc()) && "T".equals(zalaczaCzescC.dajWartosc()))
									{
										DaneGlobalne.cc.strony[nrStrony].setVisible(false);
										nrStrony--;
										DaneGlobalne.cc.strony[nrStrony].setVisible(true);
									}
									else
									{
										ileStron++;
									}							
								}
							}
							// Restores the page that each forward move on an OPDM attachment
							// removed from the count.
							if(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPDM
									|| DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPDM)
							{
								ileStron++;
							}					
							// OPR backward rule: N/T steps one page further back. Otherwise
							// ileStron is restored, and arriving at index 0 restores it as well.
							if(DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzZalacznikOPR
									|| DaneGlobalne.dajBiezacyEkran() instanceof KgDokWidokZalacznikOPR)
							{
								Hashtable<String, IWartoscPola> dane = 
				    				DaneGlobalne.daneWniosku.dajDane();
									IWartoscPola zalaczaCzescB = 
					    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD");
									IWartoscPola zalaczaCzescC = 
					    				dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie");
									if(nrStrony > 0)
									{
										if("N".equals(zalaczaCzescB.dajWartosc()) && "T".equals(zalaczaCzescC.dajWartosc()))
										{
											DaneGlobalne.cc.strony[nrStrony].setVisible(false);
											nrStrony--;
											DaneGlobalne.cc.strony[nrStrony].setVisible(true);
										}
										else
										{
											ileStron++;
										}
									}
									else
									{
										ileStron++;
									}
							}					
						DaneGlobalne.cc.strony[nrStrony].repaint();
					}
					else if (nrStrony > 0 && nrStrony != ileStron - 1){
						DaneGlobalne.cc.strony[nrStrony].setVisible(false);
						nrStrony--;
						if (DaneGlobalne.dajBiezacyEkran() instanceof KgDokFormularzInfDR)
							((KgDokFormularzInfDR)(DaneGlobalne.dajBiezacyEkran())).panelINFDR.setVisible(false);
						DaneGlobalne.cc.strony[nrStrony].repaint();
					}
					
					inicjalizacjaKlasy();
					DaneGlobalne.biezacyWniosek.zmianaStrony(nrStrony == ileStron - 1);
				}
			}
		}
		
		// ZAPISZ
		if (e.getSource().equals(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz()))
		{
			// Two save paths. The configuration screen, marked by the prefix "ekrankonfiguracji",
			// writes employer parameters to a file; every other application goes through
			// zapiszWniosek and zachowajWniosek.
			if (DaneGlobalne.biezacyWniosek!=null)
			{				
				if(DaneGlobalne.biezacyWniosek.dajPrefix().equals("ekrankonfiguracji")){
					// The configuration page is validated first; errors show the report and
					// nothing is written.
					ArrayList bledy = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[nrStrony],DaneGlobalne.daneWniosku);
					if (bledy.size()!= 0){
						RaportBledow raport = new RaportBledow(DaneGlobalne.ramkaAppleta,"Błędy w formularzu",bledy.toArray());
						raport.setVisible(true);
					}
					else
					{
						// Without a loaded parameter document there is nothing to serialise, so an
						// error is shown and the handler returns.
						if (DaneGlobalne.parametryPrac.dajDokument() == null){
							DaneGlobalne.dajKomDlg().pokaz("Zapis niemożliwy.\nBrak pliku parametry.xml na dysku.",
									JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
							return;
						}
						// Walks every control on all pages. Each IWartoscPola stores its value in
						// parametryPrac under its own XPath, then is set back from the store, so
						// the field shows exactly what the store kept.
						PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
							public void wywolaj(IWolacz iw) {
								if (!(iw instanceof IWartoscPola))
									return;
								IWartoscPola iww = ((IWartoscPola)iw);
								DaneGlobalne.parametryPrac.ustawParametr(iww.dajXpath(), iww.dajWartosc());
								iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr(iww.dajXpath()));
							}
						}, DaneGlobalne.cc.strony);
						// The parameter DOM is serialised with the Xerces XMLSerializer into a
						// string in UTF-8. Those bytes replace danePracodawcy.xml in the main
						// directory, since FileOutputStream truncates an existing file. The form
						// is torn down only after the write succeeds; an IOException is logged and
						// the form stays open.
						Document doc = DaneGlobalne.parametryPrac.dajDokument();
						OutputFormat format = new OutputFormat(doc,"UTF-8",false);
						XMLSerializer xs = new XMLSerializer(format);
						StringWriter sw = new StringWriter();
						xs.setOutputCharStream(sw);
						try {
							xs.serialize(doc);
							sw.close();
							String tresc = sw.toString();
							// The stream is not closed if write throws.
							OutputStream os = new FileOutputStream(DaneGlobalne.dajKatalogGlowny()+"/danePracodawcy.xml");
							os.write(tresc.getBytes("UTF-8"));
							os.close();
							usunStaryWniosek();
						} catch (IOException ex) {
							DaneGlobalne.dajLogBld().dodajBlad("zapiszUstawienia()", LogBledow.TYP_BLAD, ex);
							}
					}										
				}
				else{
					// zapiszWniosek returns false when validation fails or the user declines the
					// warning list, and then nothing is saved. poZachowaniu runs only after
					// zachowajWniosek completes without EBrakMozliwosciZapisu.
					if(zapiszWniosek()){
						try {							
							DaneGlobalne.biezacyWniosek.zachowajWniosek();
							DaneGlobalne.biezacyWniosek.poZachowaniu();
						} catch (EBrakMozliwosciZapisu ex) {
							// A save failure shows a dialog only when the exception asks for one
							// through czyDialog(); otherwise it passes silently.
							if (ex.czyDialog())
								DaneGlobalne.dajKomDlg().pokazZTytulem(ex.getMessage(), "Brak możliwości zapisu",
										JOptionPane.ERROR_MESSAGE, DaneGlobalne.ramkaAppleta);
						}					
					}
				}
			}
			else if (DaneGlobalne.ekranUstawien!=null)
			{
				// On the settings screen, every PdTextField is compared with the same stored
				// "serwer" parameter. A changed value asks for confirmation: Yes stores it, writes
				// the parameters and closes the screen, and No leaves the screen open. An
				// unchanged value just closes it.
				Component[] cs=DaneGlobalne.ekranUstawien.getComponents();
				for (int i = 0; i < cs.length; ++i){
					if (cs[i] instanceof PdTextField){
						PdTextField jtf=(PdTextField)cs[i];
						String aktualne=jtf.getText();
						String zapisane=DaneGlobalne.parametryKonf.dajParametr("serwer");
						if (!aktualne.equals(zapisane)){									      						
							String napis="Dokonałeś zmian parametrów mających wpływ na działanie programu." +
									"Czy na pewno zapisać zmiany?";
							String tytul="Zmiana w parametrach programu";								   
							Object[] opcje = {"Tak", "Nie"};								   
							int odpowiedz=JOptionPane.showOptionDialog(DaneGlobalne.formularzGlowny,napis,tytul,
									  JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
									  null,opcje,opcje[0]);								   
							if (odpowiedz==JOptionPane.YES_OPTION){
									DaneGlobalne.parametryKonf.ustawParametr("serwer",aktualne);
									DaneGlobalne.parametryKonf.zapiszParametry();
									anuluj();
									DaneGlobalne.ekranUstawien = null;
							}										    							
						}else{
							anuluj();
							DaneGlobalne.ekranUstawien = null;
						}							            					           
					}
				}
			}
			else
			{
				// With neither an application nor a settings screen loaded, Save acts as Cancel.
				anuluj();
			}
		}


		// ANULUJ
		if (e.getSource().equals(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskAnuluj()))
		{
			// Cancel is delegated to the current screen's akcjaAnuluj, so each screen decides how
			// it cancels; anuluj runs directly only when there is no current screen.
			if (DaneGlobalne.dajBiezacyEkran() != null)
				DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
			else
				anuluj();
		}
		// POWRÓT
		if (e.getSource().equals(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot()) ) powrot();

		// OK
		if (e.getSource().equals(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskOK())) powrot();

		


		// ================= WNIOSKI ==================================================

		// ================= MENU NOWY INFD ====================================
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuINFD.menuWybierzNowyInfD))
		{
			// A new INFD needs complete employer data from the configuration screen; without it
			// only an error is shown.
			if(!PomocnikKonfiguracji.sprawdzDanePracodawcy())
			{
            	DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji",
            			JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
            } 
			else
			{
				// The new form instance is not stored here.
				new KgDokFormularzInfD();
			}
		}

		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuINFD.menuWybierzListaInfD))
		{
			// Opening a list always tears down any form in progress first, then shows a fresh list
			// and recomputes the buttons.
			usunStaryWniosek();			
			DaneGlobalne.cc.dodaj(new KgDokWidokListaInfD());
			inicjalizacjaKlasy();
		}

		// ================= WND =========================================
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuWND.menuWybierzListaWnD))
		{
			usunStaryWniosek();
			DaneGlobalne.cc.dodaj(new KgDokWidokListaWnD());
			inicjalizacjaKlasy();
		}

		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuWND.menuWybierzNowyWnD))
		{
			// WND is refused when the configured beneficiary type is rolnik; creation is otherwise
			// delegated to the list screen.
			if(PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik())
			{
            	DaneGlobalne.dajKomDlg().pokaz("Wniosek WND jest przeznaczony dla pracodawców " +
            			"lub niepełnosprawnych prowadzących działalność gospodarczą.",
            			JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
            } 
			else
			{
				KgDokWidokListaWnD.nowyWniosekWnd1lub2();
			}			
		}
		
		// ================= WNU =========================================
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuWNU.menuWybierzListaWnU))
		{
			usunStaryWniosek();
			DaneGlobalne.cc.dodaj(new KgDokWidokListaWnU());
			inicjalizacjaKlasy();
		}
		
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuWNU.menuWybierzNowyWnU))
		{
			KgDokWidokListaWnU.nowyWniosekWnu1lub2();						
		}	
		
		// ================= WNUG =========================================		
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuWNUG.menuWybierzListaWnUG))
		{
			usunStaryWniosek();
			DaneGlobalne.cc.dodaj(new KgDokWidokListaWnUG());			
			inicjalizacjaKlasy();
		}
		
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuWNUG.menuWybierzNowyWnUG))
		{
			// WNUG is offered only when the beneficiary type is business activity.
			if(!PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza())
			{
            	DaneGlobalne.dajKomDlg().pokaz("Wniosek WNUG jest przeznaczony dla osoby niepełnosprawnej " +
            			"prowadzącej działalność gospodarczą.",
            			JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
            } 
			else
			{
				// The dialog suggests the current month in MM-yyyy form. Cancel (null) or a period
				// rejected by czyPoprawnaData returns without building anything.
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
				Calendar gc = GregorianCalendar.getInstance(); //domyślnie bieżąca data
				String okresPocz = dateFormat.format(gc.getTime());	
				okresDocelowy 
			      = DaneGlobalne.dajKomDlg().wprowadz("Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
							      "Wybór okresu sprawozdawczego",
							      DaneGlobalne.formularzGlowny,
							      okresPocz);
            	
			        if (okresDocelowy==null)
			            return;
			    
				if(!PomocnikWniosku.czyPoprawnaData(okresDocelowy))
					return;
			         
			    // The current screen is pushed before parsing so that anuluj can restore it later.
			    // The push is not undone if parsing then fails.
			    DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());			         
			    try {				    	
				      Date date = dateFormat.parse(okresDocelowy);				      
				      gc.setTime(date);

				      //Wyliczanie numeru wersji NA PODSTAWIE DATY
				      int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNUG.dajTypWniosku(),"Z",okresDocelowy); //wersja formularza
				      Hashtable hash = new Hashtable();
				      
				      if (numerWersji == 1)
				    	  hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
				      	
				      if (numerWersji == 1)
				    	  hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
				      else
				      {
				    	  // For version 3, if the period's month is not after the fixed boundary
				    	  // month, both day-count fields are pre-filled with the number of days in
				    	  // that month. Both dates parse to the first of their month, so the
				    	  // boundary month itself is pre-filled. Example: a February period in a
				    	  // non-leap year gives 28 in both fields.
				    	  if (numerWersji==3) 
				    	  {					      
				    		  Calendar gcOkres = GregorianCalendar.getInstance(); //domyślnie bieżąca data
				    		  dataGraniczna  = dateFormat.parse("05-2011");
				    		  okresDate = dateFormat.parse(okresDocelowy);
						  					                        
				    		  if(okresDate != null)	gcOkres.setTime(okresDate);
				    		  else	gcOkres.set(gcOkres.get(GregorianCalendar.YEAR), gcOkres.get(GregorianCalendar.MONTH)-1, 1);
						  
				    		  int iloscDni = gcOkres.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
						  
						
				    		  if(okresDate.after(dataGraniczna)){}
				    		  else{
				    			  hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem", Integer.toString(iloscDni));
				    			  hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem", Integer.toString(iloscDni));
				    		  }
				    	  }
						  
                          // Every version other than 1 also gets the reporting period; version 1
                          // already received it above.
                          hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
					  }
				      						      						
					  this.czyAdresJak = DaneGlobalne.parametryPrac.dajParametr("adresJak");
					  this.pelnomocnik = DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika"); 
					  						
					  //1. Generowanie strony i kontrolek na niej od razu podpiętych do podanego wniosku
					  KgDokFormularzWnUG formularz = new KgDokFormularzWnUG(numerWersji);
					  //2. Modyfikacja wartości wczytanego dokumentu
					  PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);				      
				      				      
				      // After the values are set, field availability is adjusted for the chosen
				      // period. Events are attached last, through przypiszZdarzenia on the
				      // application object the new form made current.
				      KgDokWidokListaWnUG.inicjalizujDostepnoscPolaWNUG3(okresDocelowy);
					  							      
				      DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
				     
		         } catch(ParseException ee){
		        	 	// A period that does not parse is reported and no form is built.
		        	 	DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
	
		         }				
			}
		}
		
		// ================= WNUA =========================================		
				if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuWNUA.menuWybierzListaWnUA))
				{
					usunStaryWniosek();					
					DaneGlobalne.cc.dodaj(new KgDokWidokListaWnUA());			
					inicjalizacjaKlasy();
				}
				
				if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuWNUA.menuWybierzNowyWnUA))
				{
					// WNUA is offered only when the beneficiary type is rolnik.
					if(!PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik())
					{
		            	DaneGlobalne.dajKomDlg().pokaz("Wniosek WNUA jest przeznaczony dla osoby będącej rolnikiem.",
		            			JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
		            } 
					else
					{
						// The quarter becomes a month-year period parsed with "M-yyyy". The
						// suggested default is the quarter returned by
						// PdFormat.dajObowiazujacyKwartal.
						SimpleDateFormat dateFormat = new SimpleDateFormat("M-yyyy");
						Calendar gc = GregorianCalendar.getInstance(); //domyślnie bieżąca data
						String okresPocz = PdFormat.dajObowiazujacyKwartal();
						
						String okresKwartal = null;
						
		            	okresKwartal = DaneGlobalne.dajKomDlg().wprowadz("Podaj kwartał docelowego okresu sprawozdawczego (format k-RRRR)",
    									      "Wybór okresu sprawozdawczego",
    									      DaneGlobalne.formularzGlowny,
    									      okresPocz);
						// Cancel, or the literal text "null", ends the action. So does a quarter
						// rejected by czyPoprawnyKwartal.
						if (okresKwartal == null || "null".equals(okresKwartal)){ 	
							return;
						}
							
						else if(!PomocnikWniosku.czyPoprawnyKwartal(okresKwartal))
							return;
						else{
							//modyfikacja kwartału na miesiąc - pierwszy miesiąc kwartału
							StringBuffer okresDocelowy = new StringBuffer(okresKwartal);
							
							// Only the first character is read as the quarter digit k and replaced
							// by its first month 3k−2, padded to two digits. Example: "3-yyyy"
							// becomes "07-yyyy", while quarter 4 gives "10" with no padding.
							String kwartal = okresDocelowy.substring(0, 1);
							String miesiac = Integer.toString(Integer.parseInt(kwartal)*3 - 2);
							if(miesiac.length() < 2){
								miesiac = "0"+miesiac;
							}
							okresDocelowy = okresDocelowy.replace(0,1,miesiac);
					         
						    try {				    	
							      Date date = dateFormat.parse(okresDocelowy.toString());
							      gc.setTime(date);
									
							      int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNUA.dajTypWniosku(),"Z",okresDocelowy.toString()); //wersja formularza
							      Hashtable hash = new Hashtable();				      
							      
							      // The form gets both the monthly period and the quarter digit as
							      // starting values.
							      hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy.toString());
							      
							      hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal", kwartal);
		      						
									KgDokFormularzWnUA formularz = new KgDokFormularzWnUA();
								PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);				      				      
							      
								// As for WNUG, availability is set for the period before events
								// are attached.
								KgDokWidokListaWnUA.inicjalizujDostepnoscPolaWNUA2(okresDocelowy.toString());

							      DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
			
							     
				         } catch(ParseException ee){
				        	 	// An unparseable period is reported and no form is built.
				        	 	DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego",JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
				         }
						}												
					}
				}   
		
		// ================= MENU INFDR / INFUR ====================================
				if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuINFDR.menuWybierzListaInfDR))
				{
					usunStaryWniosek();			
					DaneGlobalne.cc.dodaj(new KgDokWidokListaInfDR());
					inicjalizacjaKlasy();
				}
				
				if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuINFDR.menuWybierzNowyInfDR))								
				{
					// The suggested year is the previous calendar year. The answer, including null
					// when the dialog is cancelled, is passed unchanged to nowyInfdr, with true
					// here and false in the INFUR branch below.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
					Calendar gc = GregorianCalendar.getInstance(); //domyślnie bieżący rok
					
					gc.add(Calendar.YEAR, -1);
					String rokPocz = dateFormat.format(gc.getTime());	//domyślnie poprzedni rok		
					String rokDocelowy = DaneGlobalne.dajKomDlg().wprowadz("Podaj rok, którego informacja dotyczy (format RRRR)",
						      "Wybór roku informacji",
						      DaneGlobalne.formularzGlowny,
						      rokPocz);	
					KgDokWidokListaInfDR.nowyInfdr(true, WniosekINFDR3.dajTypWniosku(), rokDocelowy);
				}			
				
				if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuINFDR.menuWybierzNowyInfUR)){
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
					Calendar gc = GregorianCalendar.getInstance(); //domyślnie bieżący rok
					gc.add(Calendar.YEAR, -1);
					String rokPocz = dateFormat.format(gc.getTime());	//domyślnie poprzedni rok		
					String rokDocelowy = DaneGlobalne.dajKomDlg().wprowadz("Podaj rok, którego informacja dotyczy (format RRRR)",
						      "Wybór roku informacji",
						      DaneGlobalne.formularzGlowny,
						      rokPocz);	
					KgDokWidokListaInfDR.nowyInfdr(false, WniosekINFUR.dajTypWniosku(), rokDocelowy);
				}

		
		// ================= UST =========================================
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuUstawienia.menuPrzeindeksowanie)
				&& DaneGlobalne.dajKomDlg().potwierdz("Czy wykonać przebudowanie pliku indeksu?", 
							"Pytanie",DaneGlobalne.formularzGlowny))
		{
			// The current screen is cancelled before rebuilding. The success message is shown
			// whenever przeindeksowanie returns normally.
			anuluj();
			PomocnikIndeksowania.dajInstancje().przeindeksowanie();
			DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie",
						JOptionPane.INFORMATION_MESSAGE, DaneGlobalne.formularzGlowny);			
		}	
		
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuUstawienia.menuZaawansowane))
		{			
			// The settings and configuration screens are only constructed here; the instances are
			// not kept, and button enabling is recomputed afterwards.
			EkranUstawien e1 = new EkranUstawien();
			inicjalizacjaKlasy();
		}
		
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuUstawienia.menuEkranKonfiguracji))
		{			
			EkranKonfiguracji e1 = new EkranKonfiguracji();
			inicjalizacjaKlasy();
		}	
		
		// TEST POŁĄCZENIA
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuUstawienia.menuPolaczenia))
		{
			new TestPolaczenia(DaneGlobalne.ramkaAppleta);

		}
		
		// IMPORT Z PLIKU
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuImport.menuImportZPliku))
		{
			// Import, like a new INFD, needs complete employer data first.
			if(!PomocnikKonfiguracji.sprawdzDanePracodawcy())
			{
            	DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji",
            			JOptionPane.ERROR_MESSAGE,DaneGlobalne.formularzGlowny);
            } 
			else
			{
				new EkranImport();
				inicjalizacjaKlasy();
			}
		}
		
		

		// ================= PLIK =========================================
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuPlik.menuKoniec))
		{			
				// The window is closed through the JavaScript wrapper, and any exception is logged
				// instead of propagated.
				try {
					DaneGlobalne.dajJsWrapper().closeWindowFromApplet(); 
				} catch (Exception exc) {
					DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas zamykania okna", 
							LogBledow.TYP_BLAD, exc);					
				}
		}
		
		if (e.getSource().equals(DaneGlobalne.cc.menuGlowne.menuPomoc.menuOProgramie))
		{
			// Shows the configured "wersja" parameter next to a fixed internal version string. The
			// single "OK" option means the answer is not used.
			String wersja = DaneGlobalne.parametryKonf.dajParametr("wersja");
			String napis="Wersja: "+wersja+"\nWersja wewnętrzna: "+"8.108.201211008.01";
			String tytul = "O programie";

			Object[] opcje = {"OK"};

			JOptionPane.showOptionDialog(DaneGlobalne.formularzGlowny,napis,tytul,JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE,null,opcje,null);		
		}		
			
	}//koniec actionPperformed			

	public static void zamknijRaportBledow(){

	}
	/**
	 * Wczytuje nowy obiekt na podstawie definicji wniosku
	 * @param okresSpr okres sprawozdawczy
	 */
	public void wczytajDefinicjeWniosku(String okresSpr)
	{
		// Does nothing without a current application object. Otherwise it loads the template named
		// by podajNazweSzablonu at PomocnikZasobow.OSTATNIA for the given period, and then
		// recomputes the buttons.
		if (DaneGlobalne.biezacyWniosek== null) return;

		try {			
			DaneGlobalne.cc.wczytajWniosek(DaneGlobalne.biezacyWniosek.podajNazweSzablonu(), PomocnikZasobow.OSTATNIA, okresSpr);
			inicjalizacjaKlasy();
		}	
		catch (EFormatWniosku ex) { 
			// A format error is only logged; the buttons are not recomputed in that case.
			DaneGlobalne.dajLogBld().dodajBlad("wczytajDefinicjeWniosku",LogBledow.TYP_BLAD,ex);
		}	
	} 

	public boolean zapiszWniosek(){
		// Only the page now shown is validated. Save is enabled only on the last reachable page,
		// so that is the page checked. Errors return false without asking the user.
		ArrayList bledy = PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[nrStrony],DaneGlobalne.daneWniosku);
		if (bledy.size()!= 0){
			RaportBledow raport = new RaportBledow(DaneGlobalne.ramkaAppleta,"Błędy w formularzu",bledy.toArray());
	    	raport.setVisible(true);
	    	return false;
		}
		else{
			//komunikat w przypadku niezgodnosci danych numeru pesel z cyfra plci i sumą kontrolną
			if(PomocnikWalidacji.czyDodatkowaWalidacja(DaneGlobalne.biezacyWniosek.dajPrefixJezeliToTenTyp(5))){
				String nextLine = "\n";
				String komunikat = "W ZAŁĄCZNIKU WYKRYTO NASTĘPUJĄCE NIEZGODNOŚCI :"+nextLine+nextLine;			
				boolean czyOk = true;
				
				// The values are cast straight to String: for this attachment the map holds the
				// page's values as text (CLWniosekZalacznikAbstrakcyjny.pobierzDaneZeStrony).
				Hashtable dane = 
	    				DaneGlobalne.daneWniosku.dajDane();

				String polePESEL = 
						(String) dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel");
				String poleNIP = 
						(String) dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip");
				String plec = 
						(String) dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec");
				String dofinansowaniePubliczne = 
						(String) dane.get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@stanowiPomocPubliczna");
				// The infdp5 and infdp6 prefixes each check the summed working time against the
				// hire date and reject the marked public-aid position, with different position
				// numbers in the message.
				if("infdp5".equals(DaneGlobalne.biezacyWniosek.dajPrefix())){
					if(!PomocnikWalidacji.walidujWymiarCzasuPracy(dane)){
						komunikat += "  - Suma przeciętnych miesięcznych wymiarów czasu pracy z poz. 21 do 32 jest większa niż wynika z daty zatrudnienia pracownika."+nextLine;
						czyOk = false;
					}
					if(PomocnikWalidacji.czyZaznaczonoDofPubliczne(dofinansowaniePubliczne)){
						komunikat += "  - Zaznaczono pozycję 34.2 wskazującą, że dofinansowanie nie stanowi pomocy publicznej. Pozycję tą zaznacza wyłącznie wnioskodawca\n"+
									 "    nie wykonujący działalności gospodarczej, w rozumieniu przepisów o postępowaniu w sprawach dotyczących pomocy publicznej."+nextLine;
						czyOk = false;
					}
				}
				if("infdp6".equals(DaneGlobalne.biezacyWniosek.dajPrefix())){
					if(!PomocnikWalidacji.walidujWymiarCzasuPracyInfdp6(dane)){
						komunikat += "  - Suma przeciętnych miesięcznych wymiarów czasu pracy z poz. . 21 do 26 i od 33 do 38  jest większa niż wynika z daty zatrudnienia pracownika."+nextLine;
						czyOk = false;
					}
					if(PomocnikWalidacji.czyZaznaczonoDofPubliczne(dofinansowaniePubliczne)){
						komunikat += "  - Zaznaczono pozycję 46.2 wskazującą, że dofinansowanie nie stanowi pomocy publicznej. Pozycję tę zaznacza wyłącznie wnioskodawca\n" +
								"    nie wykonujący działalności gospodarczej, w rozumieniu przepisów o postępowaniu w sprawach dotyczących pomocy publicznej. "+nextLine;
						czyOk = false;
					}
				}
					
				// The NIP checksum is checked only for the INFDP type and only when a NIP was
				// entered.
				if(!"".equals(DaneGlobalne.biezacyWniosek.dajPrefixJezeliToTenTyp( WniosekINFDP.dajTypWniosku()))){
					if(!"".equals(poleNIP) && poleNIP != null){
						if (PomocnikWalidacji.walidujSumeKontrolnaNIP(poleNIP)){
						}else{
							komunikat += "  - błędny numer NIP"+nextLine;
							czyOk = false;
						}
					}
				}								
				// The PESEL checksum is always checked in this branch. The sex digit is compared
				// only when the sex field is filled.
				if (PomocnikWalidacji.walidujSumeKontrolnaPESEL(polePESEL)){
				}else{
					komunikat += "  - błędny numer PESEL"+nextLine;
					czyOk = false;
				}
				if(plec != null && !"".equals(plec)){
					if (PomocnikWalidacji.walidujPESELPlec(polePESEL, plec)){
					}else{
						komunikat += "  - płeć w numerze PESEL (cyfra 10) nie jest zgodna z płcią na formularzu"+nextLine;
						czyOk = false;
					}
				}
				
				// With any finding, the user decides: Yes saves anyway and No cancels the save.
				// With none, the method falls through to return true.
				if(!czyOk){
					komunikat += (nextLine+"Czy mimo wszystko zapisać załącznik?");
					if (DaneGlobalne.dajKomDlg().potwierdz(komunikat,"Pytanie",DaneGlobalne.formularzGlowny)){
						return true;
					}				
					else{
						return false;
					}
				}
			}else if(PomocnikWalidacji.czyDodatkowaWalidacja(DaneGlobalne.biezacyWniosek.dajPrefixJezeliToTenTyp(WniosekWNUA.dajTypWniosku()))
					|| PomocnikWalidacji.czyDodatkowaWalidacja(DaneGlobalne.biezacyWniosek.dajPrefixJezeliToTenTyp(WniosekWNUA.dajTypKorekty()))){
				String nextLine = "\n";
				String komunikat = "WE WNIOSKU WYKRYTO NASTĘPUJĄCE NIEZGODNOŚCI :"+nextLine+nextLine;			
				boolean czyOk = true;
				
				Hashtable<String, IWartoscPola> dane = 
	    				DaneGlobalne.daneWniosku.dajDane();

				String polePESEL1 = 
						((CLPolePESEL) dane.get("/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pesel")).dajWartosc();
				String polePESEL2 = 
						((CLPolePESEL) dane.get("/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pesel")).dajWartosc();
				String polePESEL3 = 
						((CLPolePESEL) dane.get("/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pesel")).dajWartosc();
				String polePESEL4 = 
						((CLPolePESEL) dane.get("/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pesel")).dajWartosc();
				String okresSprawozdawczy = 
						((CLOkresSprawozdawczyWNUA) dane.get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")).dajWartosc();
				// An empty PESEL passes both checks. A non-empty one must pass the checksum first,
				// and only then is the birth date checked against the period. Example: a bad
				// checksum in 11.1 adds only the "błędny numer PESEL" line, not the birth-date
				// line.
				if("".equals(polePESEL1) || PomocnikWalidacji.walidujSumeKontrolnaPESEL(polePESEL1)){
					if("".equals(polePESEL1) || PomocnikWalidacji.walidujPESELDlaWNUA(polePESEL1, okresSprawozdawczy)){
					}else{
						komunikat +="  - data urodzenia osoby z poz. 11.1 powinna być wcześniejsza bądź równa "+nextLine+
									"    dacie końca okresu sprawozdawczego pomniejszonego o 16 lat"+nextLine;
						czyOk = false;
					}				
				}else{
					komunikat += "  - błędny numer PESEL w polu 11.1"+nextLine;
					czyOk = false;
				}
					
				
				if("".equals(polePESEL2) || PomocnikWalidacji.walidujSumeKontrolnaPESEL(polePESEL2)){
					if("".equals(polePESEL2) || PomocnikWalidacji.walidujPESELDlaWNUA(polePESEL2, okresSprawozdawczy)){
					}else{
						komunikat += "  - data urodzenia osoby z poz. 11.2 powinna być wcześniejsza bądź równa "+nextLine+
									"    dacie końca okresu sprawozdawczego pomniejszonego o 16 lat"+nextLine;
						czyOk = false;
					}				
				}else{
					komunikat += "  - błędny numer PESEL w polu 11.2"+nextLine;
					czyOk = false;
				}	
				
				
				if("".equals(polePESEL3) || PomocnikWalidacji.walidujSumeKontrolnaPESEL(polePESEL3)){
					if("".equals(polePESEL3) || PomocnikWalidacji.walidujPESELDlaWNUA(polePESEL3, okresSprawozdawczy)){
					}else{
						komunikat += "  - data urodzenia osoby z poz. 11.3 powinna być wcześniejsza bądź równa "+nextLine+
									"    dacie końca okresu sprawozdawczego pomniejszonego o 16 lat"+nextLine;
						czyOk = false;
					}				
				}else{
					komunikat += "  - błędny numer PESEL w polu 11.3"+nextLine;
					czyOk = false;
				}
				
				if("".equals(polePESEL4) || PomocnikWalidacji.walidujSumeKontrolnaPESEL(polePESEL4)){
					if("".equals(polePESEL4) || PomocnikWalidacji.walidujPESELDlaWNUA(polePESEL4, okresSprawozdawczy)){
					}else{
						komunikat += "  - data urodzenia osoby z poz. 11.4 powinna być wcześniejsza bądź równa "+nextLine+
									"    dacie końca okresu sprawozdawczego pomniejszonego o 16 lat"+nextLine;
						czyOk = false;
					}				
				}else{
					komunikat += "  - błędny numer PESEL w polu 11.4"+nextLine;
					czyOk = false;
				}
							
				// As in the attachment branch, any finding asks whether to save anyway.
				if(!czyOk){
					komunikat += (nextLine+"Czy mimo wszystko zapisać wniosek?");
					if (DaneGlobalne.dajKomDlg().potwierdz(komunikat,"Pytanie",DaneGlobalne.formularzGlowny)){
						return true;
					}				
					else{
						return false;
					}
				}
			}
		}
		// Reached when the page is valid and either no extra checks apply or all of them passed.
		return true;	
	}
}
