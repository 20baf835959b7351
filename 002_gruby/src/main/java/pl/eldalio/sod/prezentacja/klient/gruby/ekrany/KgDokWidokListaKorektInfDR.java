/*
 * Swing screen that lists the corrections filed under one main document and acts on the row the
 * user selects. The constructor lays out a fixed-position header with the main document's period,
 * send date and state, the results table and a column of buttons, then fills the table by scanning
 * the document index through znajdzWnioski. Each button listener reads the selected
 * TabelaWynikow.Wiersz and, depending on its state flag ("0" = not sent, "1" = sent), opens an
 * edit form, builds a correction, shows a preview, deletes the file, prints or opens the online
 * status page. Before opening another screen, the edit, correction and detail listeners push the
 * current screen onto DaneGlobalne.stos.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDTable;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

import sun.misc.Compare;
import sun.misc.Sort;

/**
 * Lista korekt INF-D-R/INF-U-R do wskazanego dokumentu głównego.
 */
public class KgDokWidokListaKorektInfDR extends JPanel implements IEkran {
    /**
     * Scroll pane wrapping a single-selection PDTable whose model reads straight from the wiersz
     * array, so replacing or reordering that array changes what is shown.
     */
    protected static class TabelaWynikow extends PDScrollPane {
        Wiersz[] wiersz = null;

        /**
         * One table row; stan is "0" when the index has no send date and "1" otherwise, and okres
         * holds only the year derived in znajdzWnioski.
         */
        public static class Wiersz {
            public String okres = null;
            public String dataNadania = null;
            public String stan = null;
            public String plik = null;
            public String idDokumentu = null;
            public String czyInfdr = null;
            public int wersja = 0;

            public Wiersz(String okres, String dataNadania, String stan, String plik, String idDokumentu, int wersja,
                    String czyInfdr) {
                this.okres = okres;
                this.dataNadania = dataNadania;
                this.stan = stan;
                this.plik = plik;
                this.idDokumentu = idDokumentu;
                this.wersja = wersja;
                this.czyInfdr = czyInfdr;
            }
        }

        /**
         * Swaps in a new row array and calls updateUI so the table re-reads row count and cells
         * from the model.
         */
        public void ustawWiersze(Wiersz[] w) {
            wiersz = w;
            tabela.updateUI();
        }

        public Wiersz[] dajWiersze() {
            return wiersz;
        }


        /**
         * Three read-only columns: year, send date and a state label looked up in
         * WniosekINFDR.Stany using the numeric stan string.
         */
        private TableModel model = new AbstractTableModel() {
            public String getColumnName(int nrKolumny) {
                switch (nrKolumny) {
                    case 0:
                        return "Okres spr.";
                    case 1:
                        return "Data wysłania";
                    case 2:
                        return "Stan wniosku";
                }

                // Any column index past the three named ones gets an empty header.
                return "";
            }

            public int getColumnCount() {
                return 3;
            }

            public int getRowCount() {
                // A null array is treated as an empty table rather than failing.
                return wiersz == null ? 0 : wiersz.length;
            }

            public Object getValueAt(int row, int col) {
                // Out-of-range rows or columns yield an empty cell instead of an exception, which
                // covers a repaint arriving while the array is being replaced.
                if (wiersz == null || row >= wiersz.length || col > 2) {
                    return "";
                }

                Wiersz w = wiersz[row];

                switch (col) {
                    case 0:
                        return w.okres;
                    case 1:
                        return w.dataNadania;
                    case 2:
                        // stan is parsed as an index, so with the "0"/"1" values set by
                        // znajdzWnioski this reads the first or second entry of Stany.
                        return WniosekINFDR.Stany[Integer.parseInt(w.stan)];
                    default:
                        return "";
                }
            }
        };

        /**
         * Declared after model on purpose: field initializers run in textual order, so model is
         * already built when the table is constructed with it.
         */
        private PDTable tabela = new PDTable(model);

        public TabelaWynikow() {
            tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            getViewport().add(tabela);
        }

        /**
         * Returns null when nothing is selected, the table is empty or the selected index no
         * longer fits the current array; every button listener stops on null.
         */
        protected Wiersz dajWybranyWiersz() {
            int wybrany = tabela.getSelectedRow();

            if (wiersz == null || wiersz.length == 0 || wybrany == -1 || wybrany >= wiersz.length) {
                return null;
            }

            return wiersz[wybrany];
        }

        /**
         * Reorders the wiersz array in place by comparing okres strings with String.compareTo, so
         * the order is lexicographic on the year text.
         */
        public void sortuj() {
            Sort.quicksort(wiersz, new Compare() {
                private String dajOkres(Object o) {
                    Wiersz w = (Wiersz) o;
                    return w.okres;
                }

                public int doCompare(Object pierwszy, Object drugi) {
                    return dajOkres(pierwszy).compareTo(dajOkres(drugi));
                }
            }
            );
        }
    }

    private PdButton jbEdycja = new PdButton("Edycja");
    private PdButton jbUtworzKorekta = new PdButton("Utwórz korektę");
    private PdButton jbSzczegoly = new PdButton("Szczegóły");
    private PdButton jbUsun = new PdButton("Usuń");
    private PdButton jbDrukuj = new PdButton("Drukuj");
    private PdButton jbDrukujPlik = new PdButton("Drukuj do pliku");
    private final PdButton jbStatusDokumentu = new PdButton("Status OnLine");

    private JLabel lbOkresSprawozdawczy = new JLabel("Okres sprawozdawczy");
    private JLabel lbDataWyslania = new JLabel("Data wysłania");
    private JLabel lbStanWniosku = new JLabel("Stan wniosku");
    private JLabel lbSzczegoly = new JLabel("<html><center><b>Szczegóły dokumentu korygowanego</b></center></html>");

    /**
     * Extra width added to the base layout; with DL = 190 the header panel and table are 540 wide
     * and the buttons sit at x = 560, just right of the table's right edge at 550.
     */
    protected int DL = 190;
    /**
     * Header labels are pushed right by half the extra width, 95 pixels, so the label and value
     * columns stay centred in the widened panel.
     */
    protected int X_SHIFT = DL / 2;

    /**
     * File of the main document, kept only so dodajStrone can rebuild this screen with the same
     * arguments.
     */
    private String plik = null;
    protected TabelaWynikow tabela = new TabelaWynikow();

    /**
     * Parent id that znajdzWnioski compares against each index entry; it is also passed on when
     * the screen is rebuilt.
     */
    private String idDokumentuGlownego = null;

    protected JPanel jpWarunkiWyboru = new JPanel();
    protected JLabel lbOkresSprawInfo = new JLabel();
    protected JLabel lbDataNadaniaInfo = new JLabel();
    protected JLabel lbStanWnioskuInfo = new JLabel();

    public KgDokWidokListaKorektInfDR(String plik, String okres, String stanDok, String dataNadania, String idDokGl) {
        super();
        // Enables the shared Back button so the user can return from this list.
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
            DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
        this.plik = plik;
        lbOkresSprawInfo.setText(okres);
        lbStanWnioskuInfo.setText(stanDok);
        lbDataNadaniaInfo.setText(dataNadania);
        idDokumentuGlownego = idDokGl;

        // Absolute layout: every child below is placed by setBounds, and anything added without
        // bounds would not show.
        setLayout(null);
        setBackground(DaneGlobalne.kolorKlienta);

        // Title label is added before the bordered panel and is opaque with the client colour, so
        // it sits over the panel's top border like a caption.
        lbSzczegoly.setBounds(30, 0, 220, 20);
        lbSzczegoly.setOpaque(true);
        lbSzczegoly.setBackground(DaneGlobalne.kolorKlienta);
        add(lbSzczegoly);

        //Dodajemy panel wyboru danych!
        jpWarunkiWyboru.setBounds(10, 10, 350 + DL, 100);
        jpWarunkiWyboru.setLayout(null);
        jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
        jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
        add(jpWarunkiWyboru);

        lbOkresSprawozdawczy.setBounds(10 + X_SHIFT, 10, 200, 20);
        jpWarunkiWyboru.add(lbOkresSprawozdawczy);

        lbOkresSprawInfo.setBounds(250 + X_SHIFT, 10, 200, 20);
        jpWarunkiWyboru.add(lbOkresSprawInfo);

        lbDataWyslania.setBounds(10 + X_SHIFT, 40, 200, 20);
        jpWarunkiWyboru.add(lbDataWyslania);

        lbDataNadaniaInfo.setBounds(250 + X_SHIFT, 40, 200, 20);
        jpWarunkiWyboru.add(lbDataNadaniaInfo);

        lbStanWniosku.setBounds(10 + X_SHIFT, 70, 200, 20);
        jpWarunkiWyboru.add(lbStanWniosku);

        lbStanWnioskuInfo.setBounds(250 + X_SHIFT, 70, 200, 20);
        jpWarunkiWyboru.add(lbStanWnioskuInfo);

        jbEdycja.setBounds(370 + DL, 180, 120, 30);
        add(jbEdycja);
        jbUtworzKorekta.setBounds(370 + DL, 220, 120, 30);
        add(jbUtworzKorekta);
        jbSzczegoly.setBounds(370 + DL, 260, 120, 30);
        add(jbSzczegoly);
        jbUsun.setBounds(370 + DL, 300, 120, 30);
        add(jbUsun);
        jbDrukuj.setBounds(370 + DL, 340, 120, 30);
        add(jbDrukuj);
        jbDrukujPlik.setBounds(370 + DL, 380, 120, 30);
        add(jbDrukujPlik);

	// status dokumentu - przycisk
 	jbStatusDokumentu.setBounds(370+DL, 420, 120, 30);
 	// Placed one 40-pixel step below the print-to-file button, continuing the button column at x =
 	// 370 + DL.
 	add(jbStatusDokumentu);

        tabela.setBounds(10, 120, 350 + DL, 400);
        add(tabela);

        // The table is filled before any listener is attached, so the screen opens already showing
        // the current corrections.
        znajdzWnioski();

        jbEdycja.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // w 'tabela' zaznaczam wniosek

                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                // No selected row means nothing to edit; the click is ignored silently.
                if (wiersz == null) {
                    return;
                }

                // Only unsent documents (stan "0") may be edited; sent ones get an error dialog.
                if (!"0".equals(wiersz.stan)) {
                    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji wniosku:\n"
                        + "Można edytować tylko wnioski w stanie 'do edycji'", JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
                    return;
                }

                // Current screen goes on the navigation stack before the file is read, so the form
                // opened below can return here.
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                Document dom = null;
                try {
                    dom = PomocnikDOM.wczytajPlik(wiersz.plik);
                } catch (ENiewaznyIndeks ee) {
                    ee.printStackTrace();
                    return;
                }

                // The czyINFDR attribute picks the form: "N" opens the INF-U-R form, any other
                // value including a missing one opens the INF-D-R form.
                String czyInfdr = PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@czyINFDR");

                DaneGlobalne.cc.ss.wyczysc();
                try {
                    if ("N".equals(czyInfdr)) {
                        new KgDokFormularzInfUR(wiersz.plik, false, wiersz.wersja);
                    } else {
                        new KgDokFormularzInfDR(wiersz.plik, false, wiersz.wersja);
                    }
                } catch (ENiewaznyIndeks e1) {
                    // An invalid-index failure while building the form cancels the pending work
                    // and forces a re-index of stored documents.
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
            }
        });

        jbUtworzKorekta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // w 'tabela' zaznaczam wniosek

                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }

                // Mirror of the edit check: a correction can only be made from a document that has
                // been sent (stan not "0").
                if ("0".equals(wiersz.stan)) {
                    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas korekty wniosku:\n"
                        + "Nie można utworzyć korekty do wniosków w stanie 'do edycji'",
                        JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
                    return;
                }

                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                Document dom = null;
                try {
                    dom = PomocnikDOM.wczytajPlik(wiersz.plik);
                } catch (ENiewaznyIndeks ee) {
                    ee.printStackTrace();
                    return;
                }

                String czyInfdr = PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@czyINFDR");

                DaneGlobalne.cc.ss.wyczysc();

                try {
                    if ("N".equals(czyInfdr)) {
                        // utworzKorekte runs inside the try, so an invalid index raised while
                        // loading the source or main document lands in the catch below.
                        new KgDokFormularzInfUR(utworzKorekte(wiersz.plik), wiersz.wersja);
                    } else {
                        new KgDokFormularzInfDR(utworzKorekte(wiersz.plik), wiersz.wersja);
                    }
                } catch (ENiewaznyIndeks e1) {
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
            }
        });

        jbSzczegoly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // w tabela zaznaczam wniosek
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }

                // Registers how to rebuild this list before leaving it, so returning from the
                // preview recreates the screen with the same header and parent id.
                dodajStrone();

                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                // Unlike edit and correction, details have no state check; any selected row can be
                // previewed.
                DaneGlobalne.eh.usunStaryWniosek();
                Document dom = null;
                try {
                    dom = PomocnikDOM.wczytajPlik(wiersz.plik);
                } catch (ENiewaznyIndeks ee) {
                    ee.printStackTrace();
                    return;
                }

                String czyInfdr = PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@czyINFDR");
                // Exactly one of these two views is built, chosen by czyInfdr; the second test
                // below uses the same condition so podglad is called on the non-null one.
                KgDokWidokInfDR lista = null;
                KgDokWidokInfUR lista2 = null;
                try {
                    if ("N".equals(czyInfdr)) {
                        lista2 = new KgDokWidokInfUR(wiersz.plik, wiersz.wersja);
                    } else {
                        lista = new KgDokWidokInfDR(wiersz.plik, wiersz.wersja);
                    }
                } catch (ENiewaznyIndeks e1) {
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }

                // Runs after the view is constructed and before podglad, so the preview starts
                // from a freshly initialised state.
                DaneGlobalne.eh.inicjalizacjaKlasy();

                if ("N".equals(czyInfdr)) {
                    lista2.podglad();
                } else {
                    lista.podglad();
                }
            }
        });

        // status dokumentu - obsluga zdarzeń
        jbStatusDokumentu.addActionListener(new ActionListener() {
        	
        	
 		
             public void actionPerformed(ActionEvent e) {
                    // w tabela zaznaczam wnioesk
                    TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                    if (wiersz == null) {
                        return;
                    }

                    // Online status is only available for sent documents (stan not "0").
                    if ("0".equals(wiersz.stan)) {
                        DaneGlobalne.dajKomDlg().pokaz("Błąd podczas weryfikacji statusu wniosku:\n"
                            + "Status dokumentu można sprawdzić tylko dla wniosków w stanie 'wysłany'",
                            JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
                        return;
                    }
              try {
                
                   // Keeps only protocol, host and port of the configured adresURL; getPort
                   // returns -1 when the URL has no explicit port, and then no colon is appended.
                   URL url = new URL(DaneGlobalne.parametryKonf.dajParametr("adresURL"));
                   String host = url.getProtocol() + "://" + url.getHost()
                	+ (url.getPort() == -1 ? "" : (":" + url.getPort()));
                        
                   // The status page is queried by correction type id and the row's okres, which
                   // here is the year text.
                   DaneGlobalne.dajJsWrapper().openOnline(host, "idTypu="
                        	+ WniosekINFDR.dajTypKorekty() + "&okres=" + wiersz.okres);
              } catch (Exception e2) {
                	// Any failure, including a malformed configured URL, is written to the error
                	// log instead of propagating out of the listener.
                	DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas weryfikacji statusu wniosku", LogBledow.TYP_BLAD,
                		e2, false);
              }
             }
             
          });

        jbUsun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // w tabela zaznaczam wnioesk
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }

                // Deletion is limited to unsent documents, the same rule as editing.
                if (!"0".equals(wiersz.stan)) {
                    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji wniosku:\n"
                        + "Można usunąć tylko wniosek w stanie 'do edycji'", JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
                    return;
                }

                if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie",
                    DaneGlobalne.formularzGlowny)) {
                    return;
                }

                File f = new File(wiersz.plik);
                // If the file cannot be deleted the method stops here, leaving the index entry and
                // the table untouched.
                if (!f.delete()) {
                    DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku", JOptionPane.ERROR_MESSAGE,
                        DaneGlobalne.formularzGlowny);
                    return;
                }

                // Index entry is removed only after the file is gone, keeping the index from
                // pointing at a file that still exists unlisted.
                PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);

                DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument", JOptionPane.INFORMATION_MESSAGE,
                    DaneGlobalne.formularzGlowny);

                // Re-scans the index so the deleted row disappears and the selection is reset
                // along with the new array.
                znajdzWnioski();
            }
        });

        jbDrukuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }

                // Prints the selected document by its id through the shared print helper.
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
            }
        });

        jbDrukujPlik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }

                // Same document id, but through the helper's file-output path with both flags
                // false.
                PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, false, false);
            }
        });

    }

    /**
     * Walks every index entry through the IWyszukiwanie callback, keeps those of the INF-D-R
     * family whose parent id equals idDokumentuGlownego, turns them into rows, then shows and
     * sorts them.
     */
    protected void znajdzWnioski() {
        Vector v = new Vector();
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
            // One WniosekINFDR instance is reused for every entry, only to test whether the
            // entry's type belongs to this document family.
            private WniosekINFDR infdr = new WniosekINFDR();
            public boolean znajdzPlik(DaneIndeksowe di) {
                if (infdr.dajPrefixJezeliToTenTyp(di.dajTyp()) == null) {
                    // Returning true for skipped entries keeps the scan going, the same as for
                    // matching ones.
                    return true; // nie ten typ dokumentu
                }

                if (!idDokumentuGlownego.equals(di.dajIdDokumentuNad())) {
                    return true; // nie ta rodzina
                }

                // The state shown in the table is derived only from whether a send date exists:
                // none gives "0", any value gives "1".
                String idStanu = di.dajDateWyslania() == null ? "0" : "1";

                //Parsowanie okresu sprawozdawczego
                String okresSpr = di.dajOkresSpr();
                // okres is expected as month-year separated by "-"; both tokens are parsed as
                // integers, so a different format throws from parseInt or nextToken.
                StringTokenizer st = new StringTokenizer(okresSpr, "-");
                int mies = Integer.parseInt(st.nextToken());
                int rok = Integer.parseInt(st.nextToken());
                // Month 13 rolls into the next year, and only the year is kept: "13-7" gives
                // tokens 13 and 7 and yields "8", while "4-7" yields "7".
                if(mies == 13){
                    mies = 1;
                    rok = rok + 1;
                }
                String rokOkresu = new Integer(rok).toString();

                v.add(new TabelaWynikow.Wiersz(rokOkresu,
                    di.dajDateWyslania(), idStanu, di.dajPlik(), di.dajIdDokumentu(), di.dajWersjeWniosku(),
                    di.dajCzyInfdr()
                ));
                return true;
            }
        }
        );

        // The Vector is copied into a typed array because the table model and the sort both work
        // on Wiersz[].
        TabelaWynikow.Wiersz[] tbwa = new TabelaWynikow.Wiersz[v.size()];
        for (int i = 0; i < v.size(); i++) {
            tbwa[i] = (TabelaWynikow.Wiersz)v.elementAt(i);
        }
        // Rows are installed first and then sorted; sortuj reorders the same array the model
        // reads.
        tabela.ustawWiersze(tbwa);
        tabela.sortuj();
    }

    /**
     * Builds a new correction DOM from an existing document: loads it, blanks its temporary
     * document id, locates the main document by its stored temporary parent id and overwrites the
     * employer fields.
     */
    private Document utworzKorekte(String plik) throws ENiewaznyIndeks {
        Document dom = null;
        try {
            dom = PomocnikDOM.wczytajPlik(plik);
        } catch (ENiewaznyIndeks e) {
            // Rethrows the load failure unchanged so the caller's invalid-index handling runs.
            throw e;
        }
        // Emptying idDokumentuTemp makes the copy carry no document id of its own.
        PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
        
        String idDokumentuNad = PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");

        Document glowny = znajdzDokumentGlowny(idDokumentuNad);

        kopiujDaneDoKorektyInfDR(dom, glowny);

        return dom;
    }

    /**
     * Scans the whole index for the entry whose id equals idDokumentu; if several match, the last
     * one visited wins because the file name is overwritten on each match.
     */
    private Document znajdzDokumentGlowny(final String idDokumentu) {
        Document glowny = null;
        // Single-element array so the anonymous callback, which may only capture final locals, can
        // hand the file name back out.
        final String[] nazwaPlikuGlownego = new String[1];

        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
            public boolean znajdzPlik(DaneIndeksowe di) {
                if (idDokumentu.equals(di.dajIdDokumentu())) {
                    nazwaPlikuGlownego[0] = di.dajPlik();
                    System.out.println("ustawianie nazwy pliku glownego: " + nazwaPlikuGlownego[0]);
                }

                return true;
            }
        }
        );

        try {
            glowny = PomocnikDOM.wczytajPlik(nazwaPlikuGlownego[0]);
        } catch (ENiewaznyIndeks e) {
            // On an invalid index the user sees the error, a re-index is forced and null is
            // returned.
            DaneGlobalne.dajKomDlg().pokaz(e.dajKomunikatBledu(), JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
            PomocnikWniosku.wymusReindeks();
        }
        return glowny;
    }

    /**
     * Overwrites twelve address and registration attributes of the correction with the current
     * values from DaneGlobalne.parametryPrac, so the correction carries present employer data
     * rather than the copied document's.
     */
    private void kopiujDaneDoKorektyInfDR(Document korekta, Document glowny) {
        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
            DaneGlobalne.parametryPrac.dajParametr("nip"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
            DaneGlobalne.parametryPrac.dajParametr("regon"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
            DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
            DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
            DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));

        // The miejscowosc attribute is filled from the parameter named "poczta", not from a
        // parameter of the same name.
        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
            DaneGlobalne.parametryPrac.dajParametr("poczta"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
            DaneGlobalne.parametryPrac.dajParametr("ulica"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
            DaneGlobalne.parametryPrac.dajParametr("nrDomu"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
            DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
            DaneGlobalne.parametryPrac.dajParametr("telefon"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
            DaneGlobalne.parametryPrac.dajParametr("faks"));

        PomocnikDOM.ustawWartosc(korekta,
            "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
            DaneGlobalne.parametryPrac.dajParametr("email"));
    }

    /**
     * Snapshots the file name and the three header texts into final locals so the saved page state
     * can rebuild this screen later even after this instance is gone.
     */
    private void dodajStrone() {
        final String plik = this.plik;
        final String okres = lbOkresSprawInfo.getText();
        final String stanDok = lbStanWnioskuInfo.getText();
        final String dataNadania = lbDataNadaniaInfo.getText();

        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
            public String idStrony() {
                // Page id is this screen's title text from dajInfo.
                return KgDokWidokListaKorektInfDR.this.dajInfo();
            }

            public void odtworzEkran() {
                // The new instance's constructor already searches once; the explicit znajdzWnioski
                // call after inicjalizacjaKlasy fills the table again once the initialisation has
                // run.
                KgDokWidokListaKorektInfDR lista = new KgDokWidokListaKorektInfDR(plik, okres, stanDok,
                    dataNadania, idDokumentuGlownego);
                DaneGlobalne.cc.dodaj(lista);

                DaneGlobalne.eh.inicjalizacjaKlasy();
                lista.znajdzWnioski();
            }

            public boolean walidacja() {
                // The saved page always passes validation.
                return true;
            }
        }
        );
    }

    /**
     * Fixed title, also used as the id of the saved page in dodajStrone.
     */
    public String dajInfo() {
        return "LISTA KOREKT INF-D-R/INF-U-R";
    }

    public void akcjaAnuluj() {
        // Cancelling the screen delegates entirely to the shared event handler.
        DaneGlobalne.eh.anuluj();
    }
}
