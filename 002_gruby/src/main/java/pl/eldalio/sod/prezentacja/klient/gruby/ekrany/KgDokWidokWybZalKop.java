/*
 * Lists the INF-D-P and INF-D-Z attachments that the shared index records under one parent
 * document, and copies them into a new document for another reporting period. Users can filter the
 * list by PESEL, tick rows and preview a single row. Refresh runs znajdzWnioski, which walks the
 * index through a callback and fills the table. Kopiuj runs przygotujPliki: it reads the source
 * XML, resets its signature and identity attributes, overwrites the employer data from the global
 * parameters, asks for a target period, recomputes the type version and hands the table rows to
 * the attachment copier before a form opens on the prepared DOM. Cancelling that form deletes the
 * copied attachments again, using the temporary document id, and rebuilds the index. Szczegóły
 * first registers a restorable page state, so going back recreates this panel with the same file,
 * parent id and PESEL filter.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KopiowanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.UsuwanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowWybZalKop;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;

/**
 * Every child is placed with absolute bounds. Both plik and idDokumentu are fixed at construction,
 * so one panel instance always lists the attachments of a single parent document.
 */
public class KgDokWidokWybZalKop extends JPanel implements IEkran {
    /**
     * This label is added before jpWarunkiWyboru, so it gets the lower component index and is
     * painted over the etched border it overlaps, where it works as the panel's caption.
     */
    private JLabel lbWarunkiWyboru = new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
    protected JPanel jpWarunkiWyboru = new JPanel();
    
    /**
     * Optional filter. An empty value lists every attachment, while a non-empty value limits only
     * the INF-D-P rows to that PESEL. dodajStrone also captures it, so the filter survives
     * navigation.
     */
    protected CLPolePESEL polePesel = new CLPolePESEL();

    private JLabel
        lbPesel = new JLabel("PESEL pracownika");
    
    private PdButton 
        btOdswiez = new PdButton("Od\u015bwie\u017c"), 
        btNoweWar = new PdButton("Nowe warunki"),
        btKopiuj = new PdButton("Kopiuj"),
        btSzczegoly = new PdButton("Szczeg\u00f3\u0142y"),
        btZaznacz = new PdButton("<html>Zaznacz<br>wszystkie</html>"),
        btOdznacz = new PdButton("<html>Odznacz<br>wszystkie</html>");

    /**
     * DL widens the condition panel and the table and pushes the button column to the right;
     * X_SHIFT moves the PESEL controls. With DL at 190, X_SHIFT is 95, the table is 540 pixels
     * wide and the buttons start at x 560.
     */
    protected int DL = 190, X_SHIFT = DL/2;
    
    protected TabelaWynikowWybZalKop tabela = new TabelaWynikowWybZalKop();
    
    /**
     * An index entry's dajIdDokumentuNad must equal this id for its attachment to be listed. When
     * it is null, znajdzWnioski returns at once and leaves the table as it was.
     */
    private String 
        idDokumentu = null;
    
    /**
     * Path of the source XML that the copy action parses. It is also kept in the saved page state
     * so that a restored panel reads the same file.
     */
    private String plik = null;

    
    /**
     * plik is final because the Kopiuj listener captures it. The listener reads that parameter,
     * not the field.
     */
    public KgDokWidokWybZalKop(final String plik, String idDokumentu) {
        this.plik = plik;
        this.idDokumentu = idDokumentu;
       
        setLayout(null);
        
        setBackground(DaneGlobalne.kolorKlienta);

        lbWarunkiWyboru.setBounds(30, 0, 100, 20);
        lbWarunkiWyboru.setOpaque(true);
        lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
        add(lbWarunkiWyboru);
        
        jpWarunkiWyboru.setBounds(10, 10, 350+DL, 50);
        jpWarunkiWyboru.setLayout(null);
        jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
        jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
        add(jpWarunkiWyboru);
        
        lbPesel.setBounds(10+X_SHIFT, 10, 150, 20);
        jpWarunkiWyboru.add(lbPesel);
        
        polePesel.setBounds(160+X_SHIFT, 10, 100, 20);
        jpWarunkiWyboru.add(polePesel);
        
        // The six buttons form one column 40 pixels apart, beginning at y 50, to the right of the
        // condition panel and the table.
        btOdswiez.setBounds(370+DL, 50, 120, 30);
        add(btOdswiez);
        
        btNoweWar.setBounds(370+DL, 90, 120, 30);
        add(btNoweWar);

        btKopiuj.setBounds(370+DL, 130, 120, 30);
        add(btKopiuj);

        btSzczegoly.setBounds(370+DL, 170, 120, 30);
        add(btSzczegoly);
        
        btZaznacz.setBounds(370+DL, 210, 120, 30);
        add(btZaznacz);

        btOdznacz.setBounds(370+DL, 250, 120, 30);
        add(btOdznacz);

        tabela.setBounds(10, 70, 350+DL, 400);
        add(tabela);
        
        btOdswiez.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            
                znajdzWnioski();
            
            }    
        });
        
        btNoweWar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            
                // Only the filter is cleared here. The table keeps its current rows until the next
                // refresh.
                polePesel.ustawWartosc("");
            
            }    
        });

        btKopiuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null result means preparation stopped: the file was unreadable, no id came
                // back, the period was cancelled or invalid, or the copier failed. In that case no
                // form opens.
                final Document doc = przygotujPliki(plik);
                
                if(doc != null) {
                    // stanWyslania is cleared before the form receives the DOM, so the form starts
                    // from a document with no send state.
                    ustawWartosciNowegoINFD(doc);
                
                    final Document fdoc = doc;
                    // The form subclass overrides cancel so that attachments already copied by
                    // przygotujPliki are deleted using the DOM's temporary id. It then steps back
                    // twice, where this panel's own akcjaAnuluj steps back once.
                    new KgDokFormularzInfD(doc) {
                        public void akcjaAnuluj() {
                            usunZalaczniki(fdoc);
                            DaneGlobalne.eh.powrot();
                            DaneGlobalne.eh.powrot();
                        }
                    };
                    
                    DaneGlobalne.eh.inicjalizacjaKlasy();
                }
            }    
        });

        btSzczegoly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // When no row is selected the button does nothing and no page state is recorded.
                TabelaWynikowWybZalKop.Wiersz wiersz = tabela.dajWybranyWiersz();
                
                if(wiersz == null) {
                    return;
                }
                
                // The page state is recorded before the old request is dropped and the preview is
                // built, while polePesel still holds the filter that must be restored.
                dodajStrone();
                DaneGlobalne.eh.usunStaryWniosek();
                AbsZalacznik lista;
                try {
                    // The row type picks the view: INF-D-P opens the P view and any other type
                    // opens the Z view. The row's version string is parsed with Integer.parseInt.
                    lista = 
                        "INF-D-P".equals(wiersz.typ) 
                            ? new KgDokWidokZalacznikP(
                                    wiersz.plik, 
                                    Integer.parseInt(wiersz.wersjaWniosku), 
                                    null)
                            : new KgDokWidokZalacznikZ(
                                    wiersz.plik, 
                                    Integer.parseInt(wiersz.wersjaWniosku)
                                );
                } catch(ENiewaznyIndeks ee) {
                    // Gdy indeks jest sfatygowany musi byc tu jakas dziura. Trzeba zrobic reindeksacje
                    DaneGlobalne.eh.anuluj();
                    // On a damaged index the navigation is cancelled and a reindex is forced. The
                    // method returns before inicjalizacjaKlasy and podglad, so no preview is
                    // shown.
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
                DaneGlobalne.eh.inicjalizacjaKlasy();
                lista.podglad();
            }    
        });

        btZaznacz.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tabela.zaznaczWszystkie();
            }    
        });

        btOdznacz.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tabela.odznaczWszystkie();
            }    
        });
    }
    
    /**
     * Parses with the Xerces DOM parser, with external general and parameter entities switched
     * off, so entity references to outside resources are not loaded. Any exception, including a
     * missing file, is logged under "wczytajPlik" and becomes a null result.
     */
    private Document wczytajPlik(String nazwa) {
        DOMParser parser = new DOMParser();
        try {
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.parse(new InputSource(new FileInputStream(nazwa)));
            return parser.getDocument();
        }
        catch(Exception e) {
            DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik", LogBledow.TYP_BLAD, e);
        }
        
        return null;
    }
    
    /**
     * Empties the signature and temporary-id attributes and writes the signer name taken from
     * PodpisWiadomosci. It returns whatever PomocnikDOM.ustawIdJezeliPotrzeba returns.
     * przygotujPliki treats null as failure and passes a non-null value to the copier as idNad.
     */
    private String ustawNowyID(Document doc) {
        if(doc == null) {
            return null;
        }
        
        PomocnikDOM.ustawWartosc(doc,
        	"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");

        PomocnikDOM.ustawWartosc(doc,
            "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");

        PomocnikDOM.ustawWartosc(doc,
            "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
            new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));
        
        // Ustawianie identyfikatora dokumentu
        return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
    }

    /**
     * The steps run in a fixed order: load the file, reset identity, fill the employer fields,
     * read the source version, ask for and validate the target period, write the period, compute
     * the target version and warn if it changed, write wersjaTypu, then copy the attachments.
     * Every early exit returns null, and the caller opens nothing.
     */
    private Document przygotujPliki(String nazwaPliku) {
        if(nazwaPliku == null) {
            return null;
        }
        
        Document doc = wczytajPlik(nazwaPliku);
        
        if(doc == null) {
            return null;
        }
        
        String idNad = ustawNowyID(doc);
        if(idNad == null) {
            return null;
        }
        
        // The employer fields are overwritten from DaneGlobalne.parametryPrac, so the copy carries
        // the current settings rather than the values stored in the source file.
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
                DaneGlobalne.parametryPrac.dajParametr("nip"));

        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
                DaneGlobalne.parametryPrac.dajParametr("regon"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
                DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
                DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
                DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
                DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
                DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
                DaneGlobalne.parametryPrac.dajParametr("ulica"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
                DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
    
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
                DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
                DaneGlobalne.parametryPrac.dajParametr("telefon"));

        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
                DaneGlobalne.parametryPrac.dajParametr("faks"));
        
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
                DaneGlobalne.parametryPrac.dajParametr("email"));

        
        // Read before the period attribute is replaced below, so it still holds the source period.
        String okresWniosku = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
        
        // rodzajInformacji equal to "Z" selects the first element of dajZnaneTypy; any other
        // value, including null, selects the second. The same choice is repeated after the period
        // changes.
        int znane = "Z".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")) ? WniosekINFD.dajZnaneTypy()[0] : WniosekINFD.dajZnaneTypy()[1];
        int wersjaWniosku = PomocnikWniosku.dajNumerWersji(
                    znane, 
                    PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"), 
                    okresWniosku
                );
        

        // The version stored in the XML overrides the one computed for the source period. For
        // example, if dajNumerWersji returns 2 and wersjaTypu holds 1, wersjaWniosku becomes 1. A
        // value that parseInt cannot read throws NumberFormatException, and this method does not
        // catch it.
        int wersjaWniosekuZXml = Integer.parseInt(
                PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu")
                );
        
        if(wersjaWniosku != wersjaWniosekuZXml) {
            wersjaWniosku = wersjaWniosekuZXml;
        }
        
        
        // Wybor okresu sprawodawczego, na ktory wypelniany musi byc wniosek INFD-P lub INFD-Z
        String okresDocelowy = null;
        // A null answer from the dialog ends preparation without a message. The validation
        // failures below each show a message first.
        okresDocelowy = DaneGlobalne.dajKomDlg().wprowadz(
                "Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
                "Wybór okresu sprawozdawczego",
                this
            );
        if(okresDocelowy == null) {
            return null;
        }
        if(!PomocnikWalidacji.walidujOkresSpr(okresDocelowy)) {
            DaneGlobalne.dajKomDlg().pokaz("Błędny format okresu sprawozdawczego", 0, this);
            return null;
        }
        if(!PomocnikWalidacji.walidujDateOkresSpr(okresDocelowy)) {
            DaneGlobalne.dajKomDlg().pokaz("Błędny okres sprawozdawczy", 0, this);
            return null;
        }
        
        // Ograniczenie do 2007
        if(Integer.parseInt(okresDocelowy.split("-")[1]) > 2007) {
            // Reached when the year after the hyphen is above the limit in the check. For MM-RRRR
            // input only the second element of the split is parsed. The user is pointed to the
            // other copy command and nothing is copied.
            DaneGlobalne.dajKomDlg().pokaz("Od 01.2008 obowiązuje wniosek WND z załącznikami (SOD4).\nProszę wybrać polecenie \"Kopiuj do WND\" na ekranie listy dokumentów INF-D.", 
                0, this);
            return null;
        }
        
        // The period is written before wersjaDocelowa is computed, because the version lookup
        // below re-reads rodzajInformacji from the same DOM and is keyed by the new period.
        PomocnikDOM.ustawWartosc(doc,
                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
                okresDocelowy);
        
        // Informacja o tym czy nastapila zmiana wersji dokumentu dla docelowego okresu
        boolean czyZmianaWersji = false;
        znane = "Z".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")) ? WniosekINFD.dajZnaneTypy()[0] : WniosekINFD.dajZnaneTypy()[1];
        int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(
                    znane, 
                    PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"), 
                    okresDocelowy
                );
        // The notices depend only on rows whose kopiuj flag is set, so unticked rows never trigger
        // them. czyZmianaWersji is what passes the version change on to KopiowanieZalacznikow.
        if(wersjaWniosku != wersjaDocelowa) {
            czyZmianaWersji = true;
            
            String trescKomunikatu;
            TabelaWynikowWybZalKop.Wiersz wiersze[] = tabela.dajWiersze();
            boolean czyJestInfdZ = false;
            boolean czyJestInfdP = false;
            
            for(int i=0; i<wiersze.length; i++) {
                if(wiersze[i].kopiuj) {
                    if("INF-D-P".equals(wiersze[i].typ)) {
                        czyJestInfdP = true;
                    } else if("INF-D-Z".equals(wiersze[i].typ)) {
                        czyJestInfdZ = true;
                    }
                }
            }
            
            // The Z notice is shown unless the two version numbers sum to 5. For example, 2 and 3
            // give 5 and skip the notice, while 1 and 2 give 3 and show it.
            if(czyJestInfdZ && (wersjaWniosku+wersjaDocelowa) != 5) {
                // Jawny komunikat o zmianie wersji
                trescKomunikatu = new String("<html>Od dnia 1 stycznia 2005r. obowiązującym jest wzór dokumentu określony<br> w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br> z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz 2835/<br>Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.<br></html>");
                DaneGlobalne.dajKomDlg().pokazZTytulem(trescKomunikatu, "Zmiana wersji dokumentu INF-D-Z", 1, DaneGlobalne.ramkaAppleta);                
            }
            
            if(czyJestInfdP) {
                // For P rows the text depends on the same sum: versions 1 and 2 give 3 and select
                // the first text, and any other sum selects the second. Either way a notice is
                // shown whenever a P row is ticked.
                if((wersjaWniosku+wersjaDocelowa) == 3) {
                    trescKomunikatu = new String("<html>Od dnia 1 stycznia 2005r. obowiązującym jest wzór dokumentu określony<br> w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br> z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz 2835/<br>Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.<br></html>");
                } else {
                    trescKomunikatu = new String("<html>Od dnia 1 czerwca 2005r. obowiązującym jest wzór dokumentu określony<br>w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br>z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz. 2835/, uwzględniający zmianę<br>objaśnienia nr 8 do załącznika nr 1 wprowadzoną Rozporządzeniem Ministra<br>Polityki Społecznej z dnia 24 maja 2005r. /Dz.U. Nr 94, poz. 793/<br></html>");

                }
                
                // Jawny komunikat o zmianie wersji
                DaneGlobalne.dajKomDlg().pokazZTytulem(trescKomunikatu, "Zmiana wersji dokumentu INF-D-P", 1, DaneGlobalne.ramkaAppleta);
            }
            
            
            
        }
        // Jawna zmiana wartosci wersjaTypu by odpowiadala aktualnie ustawionemu okresowi
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa));
        
        
        

        // Every table row is passed on with its kopiuj flag, ticked or not.
        TabelaWynikowWybZalKop.Wiersz wiersze[] = tabela.dajWiersze();
        
        KopiowanieZalacznikow kopiowanie = null;
        
        // A null rows array leaves kopiowanie null, and the check below then returns null.
        if(wiersze != null) {
            // Kopiowanie plikow
            kopiowanie = new KopiowanieZalacznikow(DaneGlobalne.ramkaAppleta, wiersze, idNad, czyZmianaWersji, wersjaDocelowa, okresDocelowy);
        }
        
        // The DOM is returned only when the copier reports success through jestOK. Otherwise the
        // caller receives null and opens no form.
        if(kopiowanie != null && kopiowanie.jestOK()) {
            return doc;
        }
        else {
            return null;
        }
    }

    
    
    /**
     * Rebuilds the table from the index for idDokumentu. The callback sees each entry, returns
     * true in every branch, and collects matching attachments in v.
     */
    private void znajdzWnioski() {
        
        if(idDokumentu == null) {
            return;
        }
        
        final Vector 
            v = new Vector();
        // A one-element array, so the anonymous callback can set a flag while the variable itself
        // stays final.
        final boolean jestKorekta[] = new boolean[1];

        PomocnikIndeksowania.dajInstancje().znajdzPlik(
            new IWyszukiwanie() {
                
                private WniosekINFDP infdp = new WniosekINFDP();
                
                private WniosekINFDZ infdz = new WniosekINFDZ();
                
                private WniosekINFD infd = new WniosekINFD();

                public boolean znajdzPlik(DaneIndeksowe di) {
                    // INF-D entries themselves are never listed. The only effect here is to set
                    // the flag when the entry's parent id is this document.
                    if(infd.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
                        if(idDokumentu.equals(di.dajIdDokumentuNad())) {
                            jestKorekta[0] = true;
                        }

                        return true;
                    }
                    
                    boolean 
                        ip = false;
                        
                    // The Z type is tried first, and P is tried only when Z does not match. ip
                    // records that the P branch was taken even if P also fails; in that case the
                    // next check exits.
                    String prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
                    
                    if(prefix == null) {
                        prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
                        ip = true;
                    }
                    
                    if(prefix == null) {
                        return true;
                    }
                    
                    if(!idDokumentu.equals(di.dajIdDokumentuNad())) {
                        return true;
                    }
                    
                    // The PESEL filter applies only to P attachments. Z attachments are listed
                    // whatever the field holds.
                    if(ip && !"".equals(polePesel.dajWartosc()) 
                           && !polePesel.dajWartosc().equals(di.dajPesel())) {
                        return true;
                    }
                    
                    // The sixth argument is true when the entry has a send date, and the seventh
                    // starts as false. P rows pass null in the fourth position, where Z rows pass
                    // an empty string.
                    v.add(new TabelaWynikowWybZalKop.Wiersz(
                        String.valueOf(di.dajNrZalacznika()), 
                        ip ? "INF-D-P" : "INF-D-Z", 
                        "",
                        ip ? null : "",
                        di.dajPesel(), 
                        di.dajDateWyslania() != null, 
                        false, 
                        di.dajPlik(),
                        di.dajWersje()
                    ));
                    
                    return true;
                }
            }
        );
        
        // Copies the Vector into an array and sets rodzaj to "Z" on every row, whatever its type.
        TabelaWynikowWybZalKop.Wiersz 
            [] tbwa = new TabelaWynikowWybZalKop.Wiersz[v.size()];
            
        for(int i=0; i<v.size(); i++) {
            tbwa[i] = (TabelaWynikowWybZalKop.Wiersz)v.elementAt(i);
            tbwa[i].rodzaj = "Z";
        }
        
        tabela.ustawWiersze(tbwa);
        
        // An empty result still sets the empty array on the table, then shows a message and skips
        // sorting.
        if(tbwa.length == 0) {
            DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia", 1, DaneGlobalne.formularzGlowny);
        }
        else {
             tabela.sortuj();
        }
    }

    /**
     * Wykorzystywanie w celu odtworzenia funkcjonalnosci formularza.
     */
    private void dodajStrone() {
        // The PESEL and file are captured when this method runs, not when the page is later
        // restored.
        final String 
            s_pesel = polePesel.dajWartosc(),
            s_plik = plik;
        
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
            public String idStrony() {
                return dajInfo();
            }

            // Restoring builds a fresh panel with the same file and parent id. The PESEL is
            // written after inicjalizacjaKlasy and before znajdzWnioski, because the search reads
            // the field.
            public void odtworzEkran() {
            	KgDokWidokWybZalKop lista = 
            		new KgDokWidokWybZalKop(s_plik, KgDokWidokWybZalKop.this.idDokumentu);
            		
                DaneGlobalne.cc.dodaj(lista);
                DaneGlobalne.eh.inicjalizacjaKlasy();
                
                lista.polePesel.ustawWartosc(s_pesel);
                lista.znajdzWnioski();
            }    

            // Always true, so leaving this page never blocks on validation.
            public boolean walidacja() {
                return true;
            }
        });
    }

    /**
     * The same text also serves as the page id returned by idStrony in the saved state.
     */
    public String dajInfo() {
        return "WYBÓR ZAŁĄCZNIKÓW INF-D DO SKOPIOWANIA";
    }

    /**
     * A single step back, unlike the two steps taken by the cancel of the form opened by Kopiuj.
     */
    public void akcjaAnuluj() {
        DaneGlobalne.eh.powrot();
    }
    
    /**
     * Jezeli dokument zostal anulowany, to pliki musza zostac usuniete.
     */
    protected synchronized void usunZalaczniki(Document doc) {
        // Deletion needs the temporary id that preparation left in the DOM. With no DOM or no id,
        // nothing is deleted and no reindex runs.
        if(doc == null) {
            return;
        }
    
        String idDokumentu = PomocnikDOM.dajWartosc(doc,
            "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
            
        if(idDokumentu == null) {
            return;
        }
       
        // After deletion the index is rebuilt and a message is shown. The method is synchronized
        // on this panel instance.
        new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta, idDokumentu);
        PomocnikIndeksowania.dajInstancje().przeindeksowanie(); 
    	DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie", 
    			1, DaneGlobalne.formularzGlowny);
    }
    
    /**
     * Aby zapisywany wniosek traktowany byl jako nowy  nalezy ustawic:
     *  1) Status wysylania wniosku na ""
     */
    void ustawWartosciNowegoINFD(Document doc) {
        // Only stanWyslania is reset here. The signature, temporary id and document id were
        // already handled in ustawNowyID.
        PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
    }
}
