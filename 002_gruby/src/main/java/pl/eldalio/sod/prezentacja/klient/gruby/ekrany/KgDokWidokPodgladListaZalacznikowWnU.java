/*
 * Lists the attachments of a WN-U document and opens, prints or prints to file the row selected in
 * the superclass table. Szczegóły pushes the current screen onto DaneGlobalne.stos, maps the row's
 * typ to one of four viewers, initialises and shows it. It then registers a page that can rebuild
 * this list. That page captures the parent document id and the PESEL field when it is created. On
 * restore it builds a new list with them and reruns the search. Drukuj do pliku first asks for a
 * folder and stops if none is given.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLWprowadzFolder;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladListaZalacznikowWnU extends AbsKgDokWidokPodgladListaZalacznikowWnU {
    private PdButton btSzczegoly = new PdButton("Szczegóły");
    private PdButton btDrukuj = new PdButton("Drukuj");
    private PdButton btDrukujPlik = new PdButton("Drukuj do pliku");

    public KgDokWidokPodgladListaZalacznikowWnU() {
        super();
        // Buttons sit in one column 40 px apart (y = 170, 210, 250), each 30 px high.
        btSzczegoly.setBounds(370 + DL, 170, 120, 30);
        add(btSzczegoly);
        btDrukuj.setBounds(370 + DL, 210, 120, 30);
        add(btDrukuj);
        btDrukujPlik.setBounds(370 + DL, 250, 120, 30);
        add(btDrukujPlik);
        btSzczegoly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) return;
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                AbsZalacznik az = null;
                try {
                    // The checks are separate ifs, but typ can equal only one literal, so at most
                    // one viewer is created. Any other typ leaves az null.
                    if ("INF-U-P".equals(wiersz.typ)) az = new KgDokWidokZalacznikUP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    if ("WNU-II".equals(wiersz.typ)) az = new KgDokWidokZalacznikUZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    if ("INF-U-G".equals(wiersz.typ)) az = new KgDokWidokZalacznikUG(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    if ("INF-U-A".equals(wiersz.typ)) az = new KgDokWidokZalacznikUA(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                } catch (ENiewaznyIndeks eNiewaznyIndeks) {
                    // On ENiewaznyIndeks the handler cancels through eh, forces a reindex and
                    // returns before any page is registered.
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
                if (az == null) return;
                DaneGlobalne.eh.inicjalizacjaKlasy();
                az.podglad();
                // The page is registered only after podglad succeeds, so a null az or an exception
                // never adds it.
                dodajStrone();
            }
        });
        btDrukuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) return;
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu,true);
            }
        });

        btDrukujPlik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) return;
                String katalog = CLWprowadzFolder.dajFolder();
                if (katalog == null) return;
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu,false);
            }
        });

        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
    }

    private void dodajStrone() {
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
            // Evaluated once when the page is created, giving null when there are no input
            // parameters or they are not a String.
            final String idDokNad = pozyskajParametry();
            String pesel;

            {
                // The instance initializer copies the PESEL text at registration time, so a
                // restore uses the value shown when the viewer was opened.
                pesel = peselPracownika.getText();
            }

            public String idStrony() {
                return dajInfo();
            }

            public void odtworzEkran() {
                // Restore order: construct, set parameters, cc.dodaj, eh.inicjalizacjaKlasy, then
                // set the PESEL and search from 0. The PESEL is set after initialisation.
                final KgDokWidokPodgladListaZalacznikowWnU lista = new KgDokWidokPodgladListaZalacznikowWnU();
                lista.ustawParametryWejsciowe(new IParametry() {
                    public Object dajParametry() {
                        return idDokNad;
                    }
                });
                DaneGlobalne.cc.dodaj(lista);
                DaneGlobalne.eh.inicjalizacjaKlasy();
                lista.peselPracownika.setText(pesel);
                lista.znajdzWnioski(0);
            }

            public boolean walidacja() {
                return true;
            }
        });
    }

    ;

    private String pozyskajParametry() {
        IParametry par = dajParametryWejsciowe();
        if (par == null) return null;
        Object o_par = par.dajParametry();
        // The null test is covered by instanceof, which is false for null, so a missing or
        // non-String parameter yields null.
        if ((o_par != null) && (o_par instanceof String))
            return (String) o_par;
        else
            return null;
    }

    /**
     * Fixed title, also used as the page id in idStrony.
     */
    public String dajInfo() {
        return "PODGLĄD ZAŁĄCZNIKÓW WN-U";
    }

}
;
