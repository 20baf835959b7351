/*
 * Shows attachment rows in a read-only, three-column Swing table (Typ, Rodzaj, Podpisany) inside a
 * scroll pane. Rows arrive through ustawWiersze as an array of this file's own Wiersz class, and
 * the anonymous model reads that array directly, so a later model read reflects the order set by
 * sortuj. Rodzaj is resolved from the row's XML file on first read and then stored. Selection is
 * single-row; dajWybranyWiersz reads it, zaznaczWierszNr sets it, and pressing Tab clears it.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDTable;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

import sun.misc.Compare;
import sun.misc.Sort;

public class TabelaWynikowListaZalacznikowWnuA extends PDScrollPane {
    
    /**
     * Read directly by the model; null shows as an empty table.
     */
    private Wiersz[] wiersze = null;
    
    
    /**
     * Row holder with public fields; rodzaj and nazwisko passed as null are looked up from plik
     * the first time they are requested.
     */
    public static class Wiersz {
        
        public String nr = null;
        public String typ = null;
        public String rodzaj = null;
        public String nazwisko = null;
        public String pesel = null;
        public boolean podpisany = false;
        
        public String plik = null;
        public String idDokumentu = null;
        
        public String wersjaWniosku = null;
        
        public Wiersz(String nr, String typ, String rodzaj, String nazwisko, String pesel, String plik, boolean podpisany, String idDokumentu, String wersjaWniosku) {
            this.nr = nr;
            this.typ = typ;
            this.rodzaj = rodzaj;
            this.nazwisko = nazwisko;
            this.pesel = pesel;
            this.podpisany = podpisany;
            this.plik = plik;
            this.idDokumentu = idDokumentu;
            this.wersjaWniosku = wersjaWniosku;
        }
        
        public Object dajNazwisko() {
            // odleniwiacz nazwiska
            if (this.nazwisko == null) {
                if (this.plik == null) {
                    this.nazwisko = "???";
                } else {
                    Document doc = null;
                    try {
                        doc = PomocnikDOM.wczytajPlik(plik);
                    } catch (ENiewaznyIndeks e) {
                        DaneGlobalne.eh.anuluj();
                        PomocnikWniosku.wymusReindeks();
                        return "";
                    }
                    
                    if (doc == null) {
                        nazwisko = "???";
                    } else if ("INF-OPDR".equals(typ)) {
                        nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
                    }
                }
            }
            
            return this.nazwisko;
        }
        
        public Object dajRodzaj() {
            if (this.rodzaj == null) {
                if (this.plik == null) {
                    this.rodzaj = "?";
                } else {
                    Document doc = null; 
                    try {
                        doc = PomocnikDOM.wczytajPlik(plik);
                    } catch (ENiewaznyIndeks e) {
                        DaneGlobalne.eh.anuluj();
                        PomocnikWniosku.wymusReindeks();
                        return "";
                    }

                    if (doc == null) {
                        this.rodzaj = "?";
                    } else if ("INF-OPDR".equals(typ)) {
                        rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    }
                }
            }
            
            return this.rodzaj;
        }
    }
       
    /**
     * Swaps in the row array and calls updateUI so the table reads the row count and cells again.
     */
    public void ustawWiersze(Wiersz[] w) {
        this.wiersze = w;
        tabela.updateUI();
    }
    
    
    /**
     * Returns the array the model reads, not a copy.
     */
    public Wiersz[] dajWiersze() {
        return this.wiersze;
    }
    
    
    
    /**
     * Must stay above tabela, because field initializers run in order and PDTable is built from
     * model.
     */
    private TableModel model = new AbstractTableModel() {
      
        @Override
        public String getColumnName(int nrKolumny) {
            switch (nrKolumny) {
                case 0: return "Typ";
                case 1: return "Rodzaj";
                case 2: return "Podpisany";
            }            
            return "";
        }
        
        public int getColumnCount() {
            return 3;
        }
        
        public int getRowCount() {
            return wiersze == null ? 0 : wiersze.length;
        }
        
        // Columns 0 to 2 map to typ, the lazily loaded rodzaj, and "TAK" or "NIE" for podpisany;
        // any other column returns null. Reading column 1 of a row may load its file the first
        // time.
        public Object getValueAt(int row, int col) {
            if (wiersze == null || row >= wiersze.length || col > 5) {
                return null;
            }
            
            Wiersz w = wiersze[row];
            
            switch (col) {
                case 0: return w.typ;
                case 1: return w.dajRodzaj();
                case 2: return w.podpisany ? "TAK" : "NIE";
            }
            
            return null;
        }
        
        @Override
        public Class getColumnClass(int c) {
            return String.class;
        }
        
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    };
    
    /**
     * Returns null when there are no rows, nothing is selected or the selection is past the current
     * rows.
     */
    public Wiersz dajWybranyWiersz(){
        // Example: a selected index of 4 with only 2 rows returns null rather than indexing past
        // the array.
        int wybrany = this.tabela.getSelectedRow();
        if(wiersze == null || wiersze.length == 0 || wybrany == -1 || wybrany >= wiersze.length){
            return null;
        }else{
            return wiersze[wybrany];
        }
    }   

    
    private PDTable tabela = new PDTable(model);
    
    public TabelaWynikowListaZalacznikowWnuA() {
        
        // Tab clears the selection, after which dajWybranyWiersz returns null; focusability is
        // switched off while the selection is cleared.
        tabela.addKeyListener(new KeyListener(){
            public void keyPressed(KeyEvent keyEvent) {                
                if(keyEvent.getKeyCode() == KeyEvent.VK_TAB){
                    PDTable tabelaZrodlo = (PDTable)(keyEvent.getSource());
                    tabelaZrodlo.setFocusable(false);
                    tabelaZrodlo.clearSelection();
                    tabelaZrodlo.setFocusable(true);
                }
            }                  
            public void keyReleased(KeyEvent keyEvent) {
            }                
            public void keyTyped(KeyEvent keyEvent) {                                
            }
            
        });                
        
        TableColumnModel colModel = tabela.getColumnModel();
        // All three columns get the same preferred width, so they start evenly sized.
        colModel.getColumn(0).setPreferredWidth(100);
        colModel.getColumn(1).setPreferredWidth(100);
        colModel.getColumn(2).setPreferredWidth(100);
        
        tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        getViewport().add(tabela);
    }
    

    /**
     * Zaznacza wiersz tabeli o podanym numerze.
     */
    public void zaznaczWierszNr(int nr) {
        // The model's row count is the bound, so with null or empty rows every nr throws; with 3
        // rows, only 0 to 2 are accepted.
        if (nr < 0 || nr >= model.getRowCount()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        
        tabela.setRowSelectionInterval(nr, nr);
    }
    
    
    
    /**
     * Reorders the shared array in place without refreshing the table.
     */
    public void sortuj(){
        Sort.quicksort(wiersze, new Compare() {
            // The listed types, and rows whose nr is not an integer, get key 0; every other row
            // uses its integer nr.
            private int dajNr(Wiersz w) {
                if ("INF-D-Z".equals(w.typ) || "WND-II".equals(w.typ) || "WNU-II".equals(w.typ)
                        || "INF-OPP".equals(w.typ) || "INF-OPDM".equals(w.typ) || "INF-OPDR".equals(w.typ)) {
                    return 0;
                }
                
                try {
                    return Integer.parseInt(w.nr);
                } catch (Exception e) {
                    return 0;
                }
            }
            
            // Subtracting the keys gives ascending order: keys 0 and 7 give -7, so rows with key 0
            // come first.
            public int doCompare(Object o1, Object o2) {
                return dajNr((Wiersz)o1) - dajNr((Wiersz)o2);
            }
        });
    }
}
