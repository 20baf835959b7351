/*
 * Lists the attachments of an INF-D or WN-D document and opens, prints or prints to file the row
 * selected in the table. The table and search come from the superclass. Szczegóły pushes the
 * current screen onto DaneGlobalne.stos. It then picks a viewer class from the row's typ string,
 * runs eh.inicjalizacjaKlasy and calls the viewer's podglad. For INF-D-P rows it first parses the
 * attachment file to read the reporting period the viewer needs. The print buttons pass the row's
 * idDokumentu with true or false, and dajInfo chooses the title from idTypu.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladListaZalacznikowInfD extends AbsKgDokWidokPodgladListaZalacznikowInfD {
    private final PdButton btSzczegoly = new PdButton("Szczegóły");
    private final PdButton btDrukuj = new PdButton("Drukuj");
    private final PdButton btDrukujPlik = new PdButton("Drukuj do pliku");
    private static final String strInfoInfd = "PODGLĄD ZAŁĄCZNIKÓW INF-D";
    private static final String strInfoWnd = "PODGLĄD ZAŁĄCZNIKÓW WN-D";
    /**
     * Compared in dajInfo against the INF-D and WN-D request and correction types. The INF-D
     * preview passes WniosekINFD.dajTypWniosku() here.
     */
    private int idTypu = 0;

    public KgDokWidokPodgladListaZalacznikowInfD(int idTypu) {
        super();
        this.idTypu = idTypu;
        new PomocnikEkranu().dodajPrzyciski(this, 110, 250, 370 + DL, 120, 35, new PdButton[]{btSzczegoly, btDrukuj, btDrukujPlik});
        btSzczegoly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                // With no selected row, each handler returns before touching DaneGlobalne.stos or
                // starting a print.
                if (wiersz == null) return;
                // The push happens before the viewer is built, so the stack already holds this
                // list even when a later step returns early.
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                AbsZalacznik az = null;
                try {

                    // typ must equal one of these literals exactly. INF-D-Z and WND-II share
                    // KgDokWidokZalacznikZ, and OPP/OPR viewers get the fixed argument "S".
                    // wersjaWniosku must parse as a decimal int; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    if ("INF-D-P".equals(wiersz.typ)) {
                        // try-with-resources closes the stream once parsing and the XPath read
                        // below are done, whether or not they throw.
                        try (FileInputStream fis = new FileInputStream(wiersz.plik)) {
                            DOMParser dp = new DOMParser();
                            // bez rozwijania zewnetrznych encji i DTD
                            dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                            dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                            dp.parse(new InputSource(fis));
                            Document doc = dp.getDocument();
                            // The period is read from the attachment's own XML, not from the
                            // current request, and passed as the viewer's third argument.
                            az = new KgDokWidokZalacznikP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
                        }
                    } else if ("INF-D-Z".equals(wiersz.typ))
                        az = new KgDokWidokZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    else if ("WND-II".equals(wiersz.typ))
                        az = new KgDokWidokZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    else if ("INF-OPP".equals(wiersz.typ))
                        az = new KgDokWidokZalacznikOPP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S");
                    else if ("INF-OPR".equals(wiersz.typ))
                        az = new KgDokWidokZalacznikOPR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S");
                } catch (ENiewaznyIndeks eNiewaznyIndeks) {
                    // An ENiewaznyIndeks from a viewer constructor cancels through eh and forces a
                    // reindex instead of opening anything.
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                } catch (SAXException | IOException e1) {
                }
                // az stays null for any typ not listed above, and then no viewer is initialised or
                // shown.
                if (az == null) return;
                DaneGlobalne.eh.inicjalizacjaKlasy();
                // Order matters: eh.inicjalizacjaKlasy runs after the viewer is constructed and
                // before podglad displays it.
                az.podglad();
            }
        });
        btDrukuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) return;
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
            }
        });

        btDrukujPlik.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) return;
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, false);
            }
        });

        // This list re-enables Powrót, which the INF-D preview's podglad had disabled.
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
    }

    private void dodajStrone() {
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
            final String idDokNad = pozyskajParametry();
            String pesel;

            {
                pesel = peselPracownika.getText();
            }

            public String idStrony() {
                return dajInfo();
            }

            public void odtworzEkran() {
                final KgDokWidokListaZalacznikowInfD lista = new KgDokWidokListaZalacznikowInfD(3, PomocnikWniosku.dajNumerTypu(pozyskajParametry()));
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
        if ((o_par != null) && (o_par instanceof String))
            return (String) o_par;
        else
            return null;
    }

    /**
     * For example, idTypu = WniosekINFD.dajTypWniosku() gives strInfoInfd, a WN-D correction type
     * gives strInfoWnd, and any other value gives the generic title.
     */
    public String dajInfo() {
        if ((idTypu == WniosekINFD.dajTypWniosku()) || (idTypu == WniosekINFD.dajTypKorekty()))
            return strInfoInfd;
        else if ((idTypu == WniosekWND.dajTypWniosku()) || (idTypu == WniosekWND.dajTypKorekty()))
            return strInfoWnd;
        else
            return "PODGLĄD ZAŁĄCZNIKÓW";
    }

}
;
