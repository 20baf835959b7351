/*
 * Read-only preview of a WN-D form loaded from plik by the superclass. Once loading succeeds, the
 * screen registers itself as current, locks the fields of the current request's pages and installs
 * a side panel with two print buttons. Save is disabled and Back enabled. Both buttons send the
 * current request's document id to PomocnikWydrukow, with true for Drukuj and false for Drukuj do
 * pliku.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladWnD extends KgDokFormularzWnD {
    public class PanelKgDokWidokPodgladWnD extends CLPanelBoczny {
        private PdButton btnDrukuj = new PdButton("Drukuj"), btnDrukujPlik = new PdButton("Drukuj do pliku");

        public PanelKgDokWidokPodgladWnD() {
            // Fixed positions inside the side panel put Drukuj directly above Drukuj do pliku.
            btnDrukuj.setBounds(5,140,90,30);
            btnDrukujPlik.setBounds(5,180,90,30);
            add(btnDrukuj);
            add(btnDrukujPlik);
            btnDrukuj.setFocusable(true);
            btnDrukuj.addActionListener(new ActionListener(){
               public void actionPerformed(ActionEvent e){
                   // The document id is read at click time from DaneGlobalne.biezacyWniosek, not
                   // from this screen.
                   PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), true);
               }
            });
            btnDrukujPlik.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);
                    }
            });
        }
    }
    public KgDokWidokPodgladWnD(String plik) throws ENiewaznyIndeks{
        super(plik);
		// Runs only if the superclass loaded plik without throwing ENiewaznyIndeks, so a failed
		// load never changes the global screen state.
		poKonstruktorze();
    }
    private void poKonstruktorze() {
        DaneGlobalne.ustawBiezacyEkran(this);
        // Locks the fields of every page held by cc, which makes the form read-only.
        DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
        DaneGlobalne.cc.ustawPanelBoczny(new KgDokWidokPodgladWnD.PanelKgDokWidokPodgladWnD());
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
    }
	public String dajInfo() {
		return "PODGLĄD WN-D";
	}
}
