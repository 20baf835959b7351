/*
 * Preview of a WN-D2 form with a side panel offering Załączniki, Drukuj and Drukuj do pliku. Both
 * constructors load the form through the superclass. poKonstruktorze then installs the panel,
 * disables Save and Back, and fills the date field from the request's extra data. Załączniki reads
 * the temporary document id from the request DOM, drops the old request and opens an attachment
 * list for the WN-D request type. It also registers a page state whose restore rebuilds this
 * preview from plik and calls podglad to lock the fields.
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

public class KgDokWidokPodgladWnD2 extends KgDokFormularzWnD2 {
	public class PanelKgDokFormularzWnD extends CLPanelBoczny {
        /**
         * Gives callers the Załączniki button, which is created with the panel.
         */
        public final PdButton dajBtnZalaczniki() {return btnZalaczniki;}
		private final PdButton btnZalaczniki = new PdButton("Załączniki");
		private final PdButton btnDrukuj = new PdButton("Drukuj");
                /**
                 * The HTML label centres the text inside the button.
                 */
                private final PdButton btnDrukujDoPliku = new PdButton("<html><center>Drukuj do pliku</center></html>");

        public PanelKgDokFormularzWnD() {
			new PomocnikEkranu().dodajPrzyciski(this, 50, 210, 5, 90, 45, new PdButton[] {
					btnZalaczniki, btnDrukuj, btnDrukujDoPliku
				});
            btnZalaczniki.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The side panel is removed first, because the attachment list replaces this
                    // screen.
                    DaneGlobalne.cc.usunPanelBoczny();
                    org.w3c.dom.Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                    // The id comes from the idDokumentuTemp attribute at this XPath in the current
                    // request's DOM.
                    String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
					// Runs after the id has been read, because it drops the request the DOM came
					// from.
					DaneGlobalne.eh.usunStaryWniosek();
					KgDokWidokPodgladListaZalacznikowInfD lista =
                            new KgDokWidokPodgladListaZalacznikowInfD(WniosekWND.dajTypWniosku());
                    IParametry param = new IParametry() {
						public Object dajParametry() {return idDokumentu;}
					};
					lista.ustawParametryWejsciowe(param);
                	DaneGlobalne.cc.dodaj(lista);
                    DaneGlobalne.eh.inicjalizacjaKlasy();
                    // The page state is registered before the search, so it exists even if
                    // znajdzWnioski fails.
                    KgDokWidokPodgladWnD2.this.dodajStrone();
					lista.znajdzWnioski(0);
                }
            });

            btnDrukuj.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();
                    PomocnikWydrukow.przygotowanieWydruku(idDokumentu, true);
                }
            });
            btnDrukujDoPliku.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);
                }
            });
        }
	}

    /**
     * Set only by the String constructor; the protected constructor leaves it null, and
     * odtworzEkran then rebuilds from null.
     */
    protected String plik = null;
	private PanelKgDokFormularzWnD panelBoczny = null;

	public final PanelKgDokFormularzWnD dajPanelBoczny() {return panelBoczny;}

    /**
     * Locks the fields of all pages and disables both Save and Back. The page restore calls it on
     * the new preview.
     */
    public void podglad() {
        DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
    }

    protected KgDokWidokPodgladWnD2() {
        super();
         // Skips loading a file but still installs the panel and button states.
         poKonstruktorze();
    }

    public KgDokWidokPodgladWnD2(String plik) throws ENiewaznyIndeks {
        super(plik);
        this.plik = plik;
        poKonstruktorze();
    }
    private void poKonstruktorze() {
        // Kept in a field so dajPanelBoczny can return the installed panel.
        panelBoczny = new PanelKgDokFormularzWnD();
        DaneGlobalne.cc.ustawPanelBoczny(panelBoczny);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);
        // Takes the first DaneDodatkowe element from the request's extra data and casts it to
        // String. A value of any other type throws ClassCastException.
        DaneGlobalne.cc.panelPrzyciski.txData.setText((String)(DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0])));
    }

	public String dajInfo() {
		return "PODGLĄD WN-D";
	}

    private void dodajStrone() {
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
            public String idStrony() {
                return dajInfo();
            }

            public void odtworzEkran() {
                // Restoring creates a whole new preview from the saved plik instead of reusing
                // this instance.
                KgDokWidokPodgladWnD2 podglad = null;
                try {
                    // If loading throws ENiewaznyIndeks, restoring ends without calling podglad.
                    podglad = new KgDokWidokPodgladWnD2(plik);
                    podglad.podglad();
                } catch (ENiewaznyIndeks e) {
                }
            }

            public boolean walidacja() {
                // Restoring this page is never blocked by validation.
                return true;
            }
        });
    }

}
