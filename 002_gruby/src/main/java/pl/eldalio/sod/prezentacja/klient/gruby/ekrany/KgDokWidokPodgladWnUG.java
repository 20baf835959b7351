/*
 * Read-only preview screen for a WN-U-G request, built like the WN-U-A preview: the parent form
 * loads the file, then a side panel with attachment and print buttons is installed, save and back
 * are disabled, and the date field shows the first extra-data value. poKonstruktorze also derives
 * three checkbox-style flags from the stored disability degree code and writes them into the page
 * controls. History pages come in two forms: one rebuilds this preview from plik; the other
 * restores a KgDokWidokWnUG from a serialized copy of a DOM. podglad() locks the fields once the
 * screen is built.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladWnUG extends KgDokFormularzWnUG {

	/**
	 * Side panel whose buttons act on DaneGlobalne.biezacyWniosek at click time.
	 */
	public class PanelKgDokFormularzWnUG extends CLPanelBoczny {

		private final PdButton btnZalaczniki 		= new PdButton("Załączniki");
		private final PdButton btnDrukuj 			= new PdButton("Drukuj");
		private final PdButton btnDrukujDoPliku 	= new PdButton("<html><center>Drukuj do pliku</center></html>");

		/**
		 * Lets code outside the panel reach the attachments button; the print buttons have no such
		 * accessor.
		 */
		public final PdButton dajBtnZalaczniki() {
			return btnZalaczniki;
		}
		
		public PanelKgDokFormularzWnUG() {
            
            
			new PomocnikEkranu().dodajPrzyciski(this, 50,210, 5, 90, 45, new PdButton[] {
					btnZalaczniki,
					btnDrukuj,
					btnDrukujDoPliku
			});
		    btnZalaczniki.setFocusable(true);
		    btnDrukuj.setFocusable(true);
		    btnDrukujDoPliku.setFocusable(true);
		    /* ActionListeners */
		    btnZalaczniki.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent ev) {
					DaneGlobalne.cc.usunPanelBoczny();
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					// Read before usunStaryWniosek discards the request, and held final so the
					// IParametry can return it once the list screen asks.
					final String idDokumentu = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
					DaneGlobalne.eh.usunStaryWniosek();
					KgDokWidokPodgladListaZalacznikowWnUG lista = new KgDokWidokPodgladListaZalacznikowWnUG(WniosekWNUG2.dajTypWniosku());
					lista.ustawParametryWejsciowe(new IParametry() {
						public Object dajParametry() {
								return idDokumentu;
						}
					});
					DaneGlobalne.cc.dodaj(lista);//ustawia ekran w oknie ekranow
					DaneGlobalne.eh.inicjalizacjaKlasy();

					// Registered after the list is installed, so going back from the list rebuilds
					// this preview; the search starts last, with argument 0.
					dodajStrone();
					lista.znajdzWnioski(0);
					    
				}
			});
		    btnDrukuj.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent ev) {
					String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();
					PomocnikWydrukow.przygotowanieWydruku(idDokumentu, true);
				}
			});
		    btnDrukujDoPliku.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent ev) {
					PomocnikWydrukow.przygotowanieWydruku(
							DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);
					
				}
			});
		}
	}

	/**
	 * File name reused by dodajStrone() to rebuild the preview.
	 */
	protected String plik = null;
	
	/*
	 * Panel boczny
	 */
	private PanelKgDokFormularzWnUG panelBoczny = null;
	
	public final PanelKgDokFormularzWnUG dajPanelBoczny() {
		return panelBoczny;
	}
	
	/**
	 * Locks all fields on the current pages and disables save and back again.
	 */
	public void podglad(){
		
		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc (
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);

	}

	
	
	/**
	 * Konstruktor klasy
	 * @param plik nazwa pliku przechowującego wniosek
	 * @throws ENiewaznyIndeks gdy wniosek ma błędny indeks
	 */
	public KgDokWidokPodgladWnUG(String plik) throws ENiewaznyIndeks {
		// super(plik) loads the request into the pages first, which poKonstruktorze depends on
		// when it writes the derived flags.
		super(plik);
		this.plik =plik;
		poKonstruktorze();
	}
	
	
	private void poKonstruktorze(){
		
		panelBoczny = new PanelKgDokFormularzWnUG();
		DaneGlobalne.cc.ustawPanelBoczny(panelBoczny);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc (
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);

       	DaneGlobalne.cc.panelPrzyciski.txData.setText(
       			(String)DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
        //ustawienie pola wyliczanego
       	Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
       	
       	// Defaults to "" when the attribute is absent, so the equals checks below never see null.
       	String staraWartoscStopniaNiepeln = PomocnikDOM.dajString(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopien", "");
       	// Example: stopien "Z" yields one entry, the @stopienZnaczny path mapped to "T"; "U" and
       	// "L" map to @stopienUmiarkowany and @stopienLekki. Any other code, or a missing one,
       	// leaves the map empty.
       	Hashtable hash = 
       			new Hashtable();
       	if (staraWartoscStopniaNiepeln.equals("U")) {
       		hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany", "T");
       	} else if (staraWartoscStopniaNiepeln.equals("L")) {
       		hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki", "T");
       	} else if (staraWartoscStopniaNiepeln.equals("Z")) {
       		hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny", "T");
       	}
       	// Pushes the derived flags into the matching controls on the current pages by XPath; an
       	// empty map leaves those controls unchanged.
       	PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);		
	}
	
	
	
	@ Override
	public String dajInfo(){
		return "PODGLĄD WN-U-G";
	}
	

	/**
	 * The DOM is serialized once, at registration, so later changes to doc do not reach the
	 * restored page. Restoring reparses the UTF-8 bytes and builds a KgDokWidokWnUG from that
	 * copy, not a preview.
	 */
	private void dodajStrone(Document doc){
		final String wniosekXml = PomocnikWniosku.stworzXML(doc.getDocumentElement());

		DaneGlobalne.cc.dodajStrone( new IStanEkranu () {
			public String idStrony (){
				return dajInfo();
			}

			public void odtworzEkran (){
				ByteArrayInputStream bais;
				try {
					bais = new ByteArrayInputStream(wniosekXml.getBytes( "UTF-8" ));
				} catch (UnsupportedEncodingException e) {
					DaneGlobalne.dajLogBld().dodajBlad("dodajStrone", LogBledow.TYP_BLAD, e);
					return;
				}
				Document doc = PomocnikDOM.dajDokument(bais);
				new KgDokWidokWnUG(doc);
			}

			public boolean walidacja() {
				return true;
			}
		});
	}
	
    /**
     * Restoring builds a new preview from plik and locks it; an ENiewaznyIndeks stops the restore
     * silently, and walidacja never blocks leaving.
     */
    private void dodajStrone(){
    	
        DaneGlobalne.cc.dodajStrone( new IStanEkranu () {

                public String idStrony (){
                   return dajInfo();
                }

                public void odtworzEkran (){
                    KgDokWidokPodgladWnUG podglad = null;
                    try{
                        podglad = new KgDokWidokPodgladWnUG(plik);
                    } catch (ENiewaznyIndeks ex) {
                        return;
                    }
                    podglad.podglad();
                 }

                 public boolean walidacja() {
                    return true;
                 }
        });
    }

	
}
