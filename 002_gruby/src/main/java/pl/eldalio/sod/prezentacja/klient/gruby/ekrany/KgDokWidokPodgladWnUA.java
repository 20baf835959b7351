/*
 * Read-only preview screen for a WN-U-A request. The file-name constructor lets the parent form
 * load the request, then poKonstruktorze installs a side panel with attachment and print buttons.
 * It also disables save and back and shows the first extra-data value in the date field. The
 * attachments button swaps this screen for an attachment list of the document's temporary id, and
 * registers a history page that rebuilds this preview from plik. On that restore path, podglad()
 * runs right after construction to lock the loaded fields.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladWnUA extends KgDokFormularzWnUA {
	
	/**
	 * Side panel whose three buttons act on the request held in DaneGlobalne.biezacyWniosek at the
	 * moment they are clicked, not on state stored in the panel.
	 */
	public class PanelKgDokFormularzWnUA extends CLPanelBoczny {
		
		private final PdButton btnZalaczniki 		= new PdButton("Załączniki");
		private final PdButton btnDrukuj 			= new PdButton("Drukuj");
		private final PdButton btnDrukujDoPliku 	= new PdButton("<html><center>Drukuj do pliku</center></html>");
		
		public PanelKgDokFormularzWnUA () {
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
					// The temporary id is read from the request DOM before usunStaryWniosek
					// discards the current request. It is kept in a final local so the IParametry
					// below can hand it to the list screen later.
					final String idDokumentu = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
					DaneGlobalne.eh.usunStaryWniosek();
					KgDokWidokPodgladListaZalacznikowWnUA lista = new KgDokWidokPodgladListaZalacznikowWnUA(WniosekWNUA.dajTypWniosku());
					lista.ustawParametryWejsciowe(new IParametry() {
						public Object dajParametry() {
								return idDokumentu;
						}
					});
					DaneGlobalne.cc.dodaj(lista);//ustawia ekran w oknie ekranow
					DaneGlobalne.eh.inicjalizacjaKlasy();

					// The history page is registered only after the list is installed and the
					// handler initialised, so going back from the list rebuilds this preview; the
					// search is started last, with argument 0.
					dodajStrone();
					lista.znajdzWnioski(0);
					    
				}
			});
		    btnDrukuj.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent ev) {
					String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();
					// Both print buttons send the same document id; this one passes true and
					// Drukuj do pliku passes false, which selects the other print target in
					// przygotowanieWydruku.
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
	 * Holds the file name from the public constructor so dodajStrone can rebuild the preview; the
	 * protected no-argument constructor leaves it null.
	 */
	protected String plik = null;

	
	/*
	 * Panel boczny
	 */
	private PanelKgDokFormularzWnUA panelBoczny = null;
	
	public final PanelKgDokFormularzWnUA dajPanelBoczny() {
		return panelBoczny;
	}
	
	/**
	 * Locks every field on the current pages and disables save and back; the side panel built by
	 * poKonstruktorze stays active.
	 */
	public void podglad(){
		
		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc (
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);

	}

	
	
	/**
	 * Sets up the side panel and button state without loading a file, so plik stays null.
	 */
	protected KgDokWidokPodgladWnUA() {
		poKonstruktorze();
	}
	
	
	
	/**
	 * Konstruktor klasy
	 * @param plik nazwa pliku przechowującego wniosek
	 * @throws ENiewaznyIndeks gdy wniosek ma błędny indeks
	 */
	public KgDokWidokPodgladWnUA(String plik) throws ENiewaznyIndeks {
		super(plik);
		this.plik = plik;
		poKonstruktorze();
	}
	
	
	/**
	 * Common tail of both constructors: a fresh side panel becomes the container's current one and
	 * the button bar is reset. The date text is cast from the current request's daneDodatkowe, so
	 * a non-String value under elementy[0] throws ClassCastException here.
	 */
	private void poKonstruktorze(){
		
		panelBoczny = new PanelKgDokFormularzWnUA();
		DaneGlobalne.cc.ustawPanelBoczny(panelBoczny);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc (
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);

       	DaneGlobalne.cc.panelPrzyciski.txData.setText(
       			(String)DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
	}
	
	
	
	@ Override
	public String dajInfo(){
		return "PODGLĄD WN-U-A";
	}
	
	

    /**
     * Restoring this page builds a new preview from plik and locks it; if that rebuild throws
     * ENiewaznyIndeks the restore simply stops and the screen is left as it is. walidacja never
     * blocks leaving the page.
     */
    private void dodajStrone(){

        DaneGlobalne.cc.dodajStrone( new IStanEkranu () {

                public String idStrony (){
                   return dajInfo();
                }

                public void odtworzEkran (){
                    KgDokWidokPodgladWnUA podglad = null;
                    try{
                        podglad = new KgDokWidokPodgladWnUA(plik);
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
