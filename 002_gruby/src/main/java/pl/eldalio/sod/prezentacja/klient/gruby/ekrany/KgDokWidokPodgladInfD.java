/*
 * Shows a stored INF-D document as a read-only preview and offers three side-panel actions:
 * attachments, print, and print to file. The constructor builds the form from the file through the
 * superclass. It then makes this screen current in DaneGlobalne, locks the fields, installs the
 * side panel and disables Zapisz. podglad() is then called to also disable Powrót. The Załączniki
 * action reads the document id from the current request DOM and opens the attachment list with
 * that id. It also registers this preview as a page that can be rebuilt from the same file path.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladInfD extends KgDokFormularzInfD {
    public class PanelKgDokWidokPodgladInfD extends CLPanelBoczny {
        /**
         * Only this button is exposed through dajBtnZalaczniki; the two print buttons are
         * reachable only inside the panel.
         */
        private PdButton btnZalaczniki = new PdButton("Załączniki");
        private PdButton btnDrukuj = new PdButton("Drukuj");
        private PdButton btnDrukujPlik = new PdButton("<html><center>Drukuj do pliku</center></html>");

        public PdButton dajBtnZalaczniki() {
            return btnZalaczniki;
        }

        public PanelKgDokWidokPodgladInfD() {
            // The three buttons form one column 40 px apart (y = 100, 140, 180), each 30 px high,
            // so there is a 10 px gap between them.
            btnZalaczniki.setBounds(5, 100, 90, 30);
            btnDrukuj.setBounds(5, 140, 90, 30);
            btnDrukujPlik.setBounds(5, 180, 90, 30);
            add(btnZalaczniki);
            add(btnDrukuj);
            add(btnDrukujPlik);
            btnZalaczniki.setFocusable(true);
            btnDrukuj.setFocusable(true);
            btnZalaczniki.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    //Wyswietl liste zalacznikow
                    DaneGlobalne.cc.usunPanelBoczny();
                    //Zapamietaj dane, aby je odtworzyc po powrocie
                    Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                    final String idDokumentu = PomocnikDOM.dajWartosc(doc,
                            "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
                    //reinicjalizacja
                    DaneGlobalne.eh.usunStaryWniosek();
                    // The list is typed with the INF-D request type, so its dajInfo picks the
                    // INF-D attachment title.
                    KgDokWidokPodgladListaZalacznikowInfD lista = new KgDokWidokPodgladListaZalacznikowInfD(WniosekINFD.dajTypWniosku());
                    lista.ustawParametryWejsciowe(new IParametry() {
                        public Object dajParametry() {
                            return idDokumentu;
                        }
                    });
                    DaneGlobalne.cc.dodaj(lista);
                    // As in the other screens, eh.inicjalizacjaKlasy runs only after the new
                    // screen has been added through cc.dodaj.
                    DaneGlobalne.eh.inicjalizacjaKlasy();
                    // Registers this preview as a page. The page's odtworzEkran rebuilds it from
                    // plik, so the user can come back after viewing the attachment list.
                    KgDokWidokPodgladInfD.this.dodajStrone();
                    lista.znajdzWnioski(0);
                }
            });
            btnDrukuj.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Both print handlers send the current request's document id; only the flag
                    // differs: true here, false for Drukuj do pliku.
                    PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), true);

                }
            });
            btnDrukujPlik.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);
                }
            });
        }
    }

    ;
    /**
     * Kept after construction so the page registered in dodajStrone can create a fresh preview of
     * the same file.
     */
    protected String plik = null;
    private PanelKgDokWidokPodgladInfD panelBoczny = null;

    public PanelKgDokWidokPodgladInfD dajPanelBoczny() {
        return panelBoczny;
    }

    ;

    @Override
    public void podglad() {
        // Repeats the field lock and Zapisz block done in poKonstruktorze, and also disables
        // Powrót, which the constructor leaves as it was.
        DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), false);
    }

    ;

    public KgDokWidokPodgladInfD(String plik) throws ENiewaznyIndeks {
        super(plik);
        this.plik = plik;
        // Runs after super(plik), so the form and DaneGlobalne.biezacyWniosek built by the
        // superclass exist before their fields are locked.
        poKonstruktorze();
    }

    ;

    private void poKonstruktorze() {
        // Makes this screen current before its side panel replaces the one held by cc.
        DaneGlobalne.ustawBiezacyEkran(this);
        DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
        panelBoczny = new PanelKgDokWidokPodgladInfD();
        DaneGlobalne.cc.ustawPanelBoczny(panelBoczny);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
    }

    private void dodajStrone() {
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {

            @Override
            public String idStrony() {
                // The page id is the screen title, so every INF-D preview page gets the same id,
                // "PODGLĄD INF-D".
                return dajInfo();
            }

            @Override
            public void odtworzEkran() {
                //reinicjalizacja
                try {
                    // The new instance's constructor re-registers itself as the current screen and
                    // installs a fresh side panel. podglad then disables Zapisz and Powrót, as on
                    // the first display.
                    KgDokWidokPodgladInfD podglad = new KgDokWidokPodgladInfD(plik);
                    podglad.podglad();
                } catch (ENiewaznyIndeks e) {
                }
            }

            @Override
            public boolean walidacja() {
                // Nothing on a read-only preview needs checking, so this page always passes
                // validation.
                return true;
            }

        });
    }

    ;

    @Override
    public String dajInfo() {
        return "PODGLĄD INF-D";
    }

    ;
}
;
