/*
 * Shows a finished WN-U request, built on a form loaded from a file at a given type version, as a
 * read-only preview. The side panel offers attachments, printing and printing to a file. The
 * constructor calls poKonstruktorze. It installs the panel in DaneGlobalne.cc, turns off Save and
 * Back, and fills the date field from the request's extra data. podglad locks the fields. The
 * attachments button reads the type version from the request DOM, switches to the WN-U attachment
 * list, and registers a page that rebuilds the preview from plik with that version.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladWnU extends KgDokFormularzWnU {
	
	public class PanelKgDokFormularzWnU extends CLPanelBoczny {									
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
		public PanelKgDokFormularzWnU() {
			super();

			new PomocnikEkranu().dodajPrzyciski(this, 50, 210, 5, 90, 45, new PdButton[] {btnZalaczniki, btnDrukuj, btnDrukujDoPliku});

			// Lets the three buttons take keyboard focus.
			btnZalaczniki.setFocusable(true);
			btnDrukuj.setFocusable(true);
			btnDrukujDoPliku.setFocusable(true);
			
			btnZalaczniki.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					DaneGlobalne.cc.usunPanelBoczny();

					// Unlike the temporary id used for WN-D, this list gets the regular document
					// id. It and wersjaTypu are both read before usunStaryWniosek drops the
					// request.
					final String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();
					String wersjaTypu = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(),
							"/wniosek/pytanie/parametry/dokument/@wersjaTypu");
					DaneGlobalne.eh.usunStaryWniosek();
					KgDokWidokPodgladListaZalacznikowWnU lista = new KgDokWidokPodgladListaZalacznikowWnU();
					lista.ustawParametryWejsciowe(new IParametry() {
						public Object dajParametry() {
							return idDokumentu;
						}
					});

					DaneGlobalne.cc.dodaj(lista);
					DaneGlobalne.eh.inicjalizacjaKlasy();
					// Integer.parseInt throws NumberFormatException if the value read is null or
					// not a decimal integer. For example, "2" becomes 2, which the page captures
					// for rebuilding.
					dodajStrone(Integer.parseInt(wersjaTypu));	
					// The search starts after the list is added and the class is initialised.
					lista.znajdzWnioski(0);
				}
			});
			
			btnDrukuj.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// Prints by dajIdDokumentu with true. The file variant passes false with the
					// same id.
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
	 * Source file kept so odtworzEkran can rebuild the screen.
	 */
	protected String plik = null;
	/**
	 * Panel boczny dla okna formularza wniosku o wydanie dokumentu. 
	 */
	private PanelKgDokFormularzWnU panelBoczny = null;

	/**
	 * Zwraca panel boczny dla okna formularza wniosku o wydanie dokumentu
	 * @return panel boczny dla okna formularza wniosku o wydanie dokumentu
	 */
	public final PanelKgDokFormularzWnU dajPanelBoczny() {
		return this.panelBoczny;
	}
	
	
	
	/**
	 * Constructors don't call this. It locks the fields on all controller pages and disables Save
	 * and Back again.
	 */
	public void podglad() {
		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
	}
	
	public KgDokWidokPodgladWnU(String plik, int numerWersji) throws ENiewaznyIndeks {
		// Passes the type version to the form, which loads the file and may throw ENiewaznyIndeks
		// before the panel exists.
		super(plik, numerWersji);
		this.plik = plik;
		poKonstruktorze();
	}
	
	private void poKonstruktorze() {
		// Created after the superclass constructor so the panel belongs to this instance. It
		// replaces the controller's side panel.
		panelBoczny = this.new PanelKgDokFormularzWnU();
			
		DaneGlobalne.cc.ustawPanelBoczny(panelBoczny);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);
		// Fills the date field from the extra data stored under the first DaneDodatkowe.elementy
		// key, cast to String.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
	}
	

	@Override
	public String dajInfo() {
		return "PODGLĄD WN-U";
	}
	
	private void dodajStrone(final int wersjaTypu) {
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {

			public String idStrony() {
				return KgDokWidokPodgladWnU.this.dajInfo();
			}

			public void odtworzEkran() {
				KgDokWidokPodgladWnU podglad = null;
				try {
					// Rebuilds with the same file and captured version, then locks the fields.
					// ENiewaznyIndeks is caught and ignored.
					podglad = new KgDokWidokPodgladWnU(plik, wersjaTypu);
					podglad.podglad();
				} catch (ENiewaznyIndeks e) {
				}
				
			}

			// Validation of this page always succeeds.
			public boolean walidacja() {
				return true;
			}

		});
	}
}
