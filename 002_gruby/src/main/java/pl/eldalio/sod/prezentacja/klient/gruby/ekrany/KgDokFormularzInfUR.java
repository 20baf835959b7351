/*
 * Provides an editable form screen on top of the KgDokWidokInfUR view, with a side panel whose
 * buttons shelve the request, send it under one of two signature kinds, or cancel. Each
 * constructor fills the shared page controls in DaneGlobalne.cc.strony, either with defaults built
 * from today's date, from a loaded DOM, or from a file through the superclass. It then calls
 * poKonstruktorze to install the hidden side panel and disable saving from the toolbar. The button
 * handlers work on DaneGlobalne.biezacyWniosek: they validate and store it through
 * DaneGlobalne.eh, adjust its DOM, then remove the side panel and switch screens.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;

public class KgDokFormularzInfUR extends KgDokWidokInfUR {
	
	public class PanelKgDokFormularzInfUR
		extends CLPanelBoczny {
		
		private PdButton
			btnWyslij = new PdButton("<html><center>Wyślij z podpisem PFRON</center></html>"),
			btnWyslijCK = new PdButton("<html><center>Wyślij z podpisem kwalifikowanym</center></html>"),
			btnOdloz = new PdButton("<html><center>Odłóż do edycji</center></html>"),
			btnPowrot = new PdButton("Powrót");
			
		/**
		 * Buttons are stacked 60 pixels apart from y=180. btnWyslijCK is 4 pixels wider and has
		 * zero margins, which gives its longer label more room.
		 */
		public PanelKgDokFormularzInfUR() {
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
			
		//===============================================//	
		//ODLOZ
			btnOdloz.addActionListener(
				new ActionListener() {
					// Shelves the request. It stops when eh.zapiszWniosek() returns false;
					// otherwise it stores the request, ensures the DOM has an id, blanks the
					// signature attribute and writes the request with zapiszWniosek(false). Only
					// EBrakMozliwosciZapisu is caught, and its message appears only when
					// czyDialog() is true.
					public void actionPerformed(ActionEvent e) {
						try
						{
							if (!DaneGlobalne.eh.zapiszWniosek()) return;
							DaneGlobalne.biezacyWniosek.zachowajWniosek();
							DaneGlobalne.biezacyWniosek.poZachowaniu();
							Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
							PomocnikDOM.ustawIdJezeliPotrzeba(doc);
							PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis","");
							DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
							DaneGlobalne.cc.usunPanelBoczny();
							DaneGlobalne.eh.usunStaryWniosek();
							DaneGlobalne.eh.anuluj();
						} catch (EBrakMozliwosciZapisu exc) {
							if (exc.czyDialog())
								DaneGlobalne.dajKomDlg().pokazZTytulem(exc.getMessage(),"Brak możliwości zapisu",0,DaneGlobalne.ramkaAppleta);
						}
					}
				}
			);
			
		//===============================================//
		// PFRON	
			btnWyslij.addActionListener(
				new ActionListener() {
					// Sends the request with the signature kind held in
					// DaneGlobalne.rodzajPodpisuPFRON, after the same validate-and-store steps
					// used for shelving.
					public void actionPerformed(ActionEvent e) {
						if (!DaneGlobalne.eh.zapiszWniosek()) return;
						DaneGlobalne.biezacyWniosek.zachowajWniosek();
						DaneGlobalne.biezacyWniosek.poZachowaniu();
						Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
						
						// idTypu is read once, before sending. For a correction (K), the DOM type
						// is Z only while WyslijWniosek runs and is set back to K afterwards. Any
						// other value, null included, is left untouched.
						String idTypu = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu");
						
						// specjalny wyjatek dla korekt (K -> Z)
						if ("K".equals(idTypu))
							PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu","Z");
						
						PomocnikDOM.ustawIdJezeliPotrzeba(doc);
						PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,false,true,
							   DaneGlobalne.rodzajPodpisuPFRON);
						
						// specjalny wyjatek dla korekt (Z -> K)
						if ("K".equals(idTypu))
							PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu","K");
						
						// After sending, the form gives way to the KgDokWidokListaInfDR list, and
						// the event handler is initialised again.
						DaneGlobalne.cc.usunPanelBoczny();
						DaneGlobalne.eh.usunStaryWniosek();
						DaneGlobalne.cc.dodaj(new KgDokWidokListaInfDR());
						DaneGlobalne.eh.inicjalizacjaKlasy();
					}
				}
			);
			
		//===============================================//
		// PODPIS KWALIFIKOWANY	
			btnWyslijCK.addActionListener(
				new ActionListener() {
					// Same as the PFRON path, but it passes the fixed kind "KX" and does no K/Z
					// swap.
					public void actionPerformed(ActionEvent e) {
						if (!DaneGlobalne.eh.zapiszWniosek()) return;
						DaneGlobalne.biezacyWniosek.zachowajWniosek();
						DaneGlobalne.biezacyWniosek.poZachowaniu();
						Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
						PomocnikDOM.ustawIdJezeliPotrzeba(doc);
						PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,false,true,"KX");
						DaneGlobalne.cc.usunPanelBoczny();
						DaneGlobalne.eh.usunStaryWniosek();
						DaneGlobalne.cc.dodaj(new KgDokWidokListaInfDR());
						DaneGlobalne.eh.inicjalizacjaKlasy();
					}
				}
			);
			
		//===============================================//	
		//POWROT
			btnPowrot.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Cancel is delegated to whichever screen is current; if there is none,
						// the click does nothing.
						if (DaneGlobalne.dajBiezacyEkran()!=null)
							DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
					}
				}
			);			
		}
	}
	
	/**
	 * Each form instance owns one panel. poKonstruktorze hides it before installing it.
	 */
	public PanelKgDokFormularzInfUR panelINFUR = new PanelKgDokFormularzInfUR(); 
	
	/**
	 * A new empty form prefills the period of both sections as MM-yyyy from the current month, so
	 * month 7 gives "07-" plus the year. When czyKorekta is "K", both sections' rodzajInformacji
	 * are also set to K.
	 */
	public KgDokFormularzInfUR(int wersja, String czyKorekta) {
		Hashtable hash = new Hashtable();
		Calendar gc = GregorianCalendar.getInstance();
		int dzien = gc.get(Calendar.DAY_OF_MONTH);
		int mies2 = gc.get(Calendar.MONTH)+1;
		int rok = gc.get(Calendar.YEAR);
		int mies1 = mies2 - 1;
		if (mies1==0) mies1 = 12;
		String sm1 = String.valueOf(mies1);
		if (sm1.length()<2) sm1 = "0" + sm1;
		// Months below 10 get a leading zero, so the month part is always two digits.
		String sm2 = String.valueOf(mies2);
		if (sm2.length()<2) sm2 = "0" + sm2;
		String sm3= String.valueOf(dzien);
		if (sm3.length()<2) sm3 = "0" + sm3;
		
		//WYPELNIENIE OKRESU SPRAWOZDAWCZEGO DOMYSLNYMI DANYMI
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
		sm2+"-"+rok);
		
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy",
		sm2+"-"+rok);
		
		//KOREKTA
		if ("K".equals(czyKorekta)) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
			"K");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji",
			"K");
		}
		
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);//PRZERZUCENIE WARTOSCI
		poKonstruktorze();
	}
	
	/**
	 * Loads the field values of an existing request DOM into the shared pages.
	 */
	public KgDokFormularzInfUR(Document dom, int wersja) {
		PomocnikWniosku.wczytajDane(dom,DaneGlobalne.cc.strony);
		poKonstruktorze();
	}
	
	public KgDokFormularzInfUR(String plik, boolean bezGuid, int wersja) throws ENiewaznyIndeks {
		super(plik, bezGuid, wersja);
		poKonstruktorze();
	}
	
	/**
	 * Same as the three-argument file constructor, with bezGuid set to true.
	 */
	public KgDokFormularzInfUR(String plik, int wersja) throws ENiewaznyIndeks {
		super(plik,true, wersja);
		poKonstruktorze();
	}
	
	/**
	 * Common final step of all four constructors. It registers the panel, initialises the event
	 * handler again, and disables the toolbar save button and the txData field.
	 */
	private void poKonstruktorze() {
		panelINFUR.setVisible(false);
		DaneGlobalne.cc.ustawPanelBoczny(panelINFUR);
		DaneGlobalne.eh.inicjalizacjaKlasy();
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
			DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
			DaneGlobalne.cc.panelPrzyciski.txData,false);
	}
	
	public String dajInfo() {
	    return "FORMULARZ INF-U-Kz I INF-U-R";
	}
	
	//ustawia wartosc na INFRD
	public void ustawWartosciINFRD() {
		// The one-element array lets both anonymous visitors share a value, since they can capture
		// only final locals. The first pass keeps the value of the last control bound to the
		// daneInformacjiK period. The second pass writes that value into every control bound to
		// the daneInformacji period, and writes null if no source control was found.
		final String tmpWartosc[] = new String[1];

		//z INFU do zmiennej
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iww = (IWartoscPola) iw;
				if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy"
						.equals(iww.dajXpath()))
					tmpWartosc[0] = iww.dajWartosc();
			}
		},DaneGlobalne.cc.strony);
		
		//ze zmiennej do INFRD
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iww = (IWartoscPola) iw;
				if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"
						.equals(iww.dajXpath()))
					iww.ustawWartosc(tmpWartosc[0]);
			}
		},DaneGlobalne.cc.strony);
		
	}

}
