/*
 * Shows a finished WN-D request, built on the version-3 form loaded from a file, as a read-only
 * preview. A side panel with three buttons (attachments, print, print to file) is installed
 * through the shared controller DaneGlobalne.cc. Every constructor ends in poKonstruktorze. It
 * installs the panel, turns off Save and Back, and turns on the date field, filled from the
 * request's extra data. podglad then locks the form fields. The attachments button swaps this
 * screen for an attachment list and registers a page whose odtworzEkran rebuilds the preview from
 * the same file.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladWnD3 extends KgDokFormularzWnD3 {
	
	public class PanelKgDokFormularzWnD extends CLPanelBoczny {									
		/** Przycisk "Zaloczniki" */
		private final PdButton btnZalaczniki = new PdButton("Załączniki");
		/** Przycisk "Drukuj" */
		private final PdButton btnDrukuj = new PdButton("Drukuj");
		/** Przycisk "Drukuj do pliku" */
		private final PdButton btnDrukujDoPliku = new PdButton("<html><center>Drukuj do pliku</center></html>");
		
		public final PdButton dajBtnZalaczniki() {
			return btnZalaczniki;
		}
				
		/**
		 * Tworzy instancję klasy.
		 */
		public PanelKgDokFormularzWnD() {
			super();

			new PomocnikEkranu().dodajPrzyciski(this, 50, 210, 5, 90, 45, new PdButton[] {btnZalaczniki, btnDrukuj, btnDrukujDoPliku});

			
			btnZalaczniki.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// The side panel is taken down first because the attachment list replaces this
					// screen.
					DaneGlobalne.cc.usunPanelBoczny();

					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					// The temporary document id must be read here, before usunStaryWniosek drops
					// the current request. It is held in a final local so the anonymous IParametry
					// can return it later.
					final String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
					DaneGlobalne.eh.usunStaryWniosek();
					KgDokWidokPodgladListaZalacznikowInfD lista = new KgDokWidokPodgladListaZalacznikowInfD(WniosekWND.dajTypWniosku());
					// The list gets the temporary id, not dajIdDokumentu, as its input parameter.
					lista.ustawParametryWejsciowe(new IParametry() {
						public Object dajParametry() {
							return idDokumentu;
						}
					});

					DaneGlobalne.cc.dodaj(lista);
					DaneGlobalne.eh.inicjalizacjaKlasy();
					// Registers a page that can rebuild this preview later. It captures plik from
					// the enclosing screen.
					dodajStrone();	
					// The search runs last, after the list is added to the controller and the
					// class is initialised.
					lista.znajdzWnioski(0);
				}
			});
			
			btnDrukuj.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// Both print handlers take the id from dajIdDokumentu. Their only difference
					// is the flag: true here, false for printing to a file.
					String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();					
					PomocnikWydrukow.przygotowanieWydruku(idDokumentu, true);
				}});

			btnDrukujDoPliku.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);
				}});
		}
	};
	
	/**
	 * Keeps the source file so odtworzEkran can rebuild the screen. It stays null when the
	 * protected no-arg constructor is used.
	 */
	protected String plik = null;
	/**
	 * Panel boczny dla okna formularza wniosku o wydanie dokumentu. 
	 */
	private PanelKgDokFormularzWnD panelBoczny = null;

	/**
	 * Zwraca panel boczny dla okna formularza wniosku o wydanie dokumentu
	 * @return panel boczny dla okna formularza wniosku o wydanie dokumentu
	 */
	public final PanelKgDokFormularzWnD dajPanelBoczny() {
		return this.panelBoczny;
	}
	
	
	
	/**
	 * No constructor calls podglad, so a caller must run it after construction to lock the fields
	 * on every controller page.
	 */
	public void podglad() {
		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
		
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
	}
	
	/**
	 * Skips the file-loading superclass constructor but still installs the panel. Any page this
	 * instance registers would rebuild with a null plik.
	 */
	protected KgDokWidokPodgladWnD3() {
		poKonstruktorze();
	}
	
	/**
	 * Tworzy nową instancję klasy
	 */
	public KgDokWidokPodgladWnD3(String plik) throws ENiewaznyIndeks {
		super(plik);
		this.plik = plik;
		poKonstruktorze();
	}
	
	private void poKonstruktorze() {
		// Built after the superclass constructor so the inner panel is bound to this instance.
		// Each new instance replaces the controller's side panel.
		panelBoczny = this.new PanelKgDokFormularzWnD();
			
		DaneGlobalne.cc.ustawPanelBoczny(panelBoczny);
		
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
			
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);
		// The date text comes from the extra data under the first DaneDodatkowe.elementy key. The
		// cast fails if a non-String value is stored there.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
	}
	

	@Override
	public String dajInfo() {
		// Also serves as the page id returned by idStrony.
		return "PODGLĄD WN-D";
	}
	
	private void dodajStrone() {
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {

			public String idStrony() {
				return KgDokWidokPodgladWnD3.this.dajInfo();
			}

			public void odtworzEkran() {
				KgDokWidokPodgladWnD3 podglad = null;
				try {
					// Restoring builds a fresh preview from the saved file, then locks it. If
					// ENiewaznyIndeks is thrown, it is caught and nothing else happens.
					podglad = new KgDokWidokPodgladWnD3(plik);
					podglad.podglad();
				} catch (ENiewaznyIndeks e) {
				}
				
			}

			// The registered page always passes validation.
			public boolean walidacja() {
				return true;
			}

		});
	}
	
	

}
