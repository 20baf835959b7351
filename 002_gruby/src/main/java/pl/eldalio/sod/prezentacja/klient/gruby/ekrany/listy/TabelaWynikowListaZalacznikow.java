/*
 * Shows attachment rows in a read-only, six-column Swing table inside a scroll pane. Callers pass
 * an array of Wiersz through ustawWiersze, and the anonymous table model reads that same array
 * directly, so changes made by sortuj and by the lazy getters show up in later model reads. The
 * Rodzaj and name columns are filled on demand: the first time a cell is read, Wiersz loads its
 * XML file through PomocnikDOM and stores the extracted value in its field. Selection is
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

public class TabelaWynikowListaZalacznikow extends PDScrollPane {
    
    /**
     * Rows currently shown, read directly by the model; null shows as an empty table because
     * getRowCount then returns 0.
     */
    private Wiersz[] wiersze = null;
    
    
    /**
     * One table row with public fields set by the constructor; rodzaj and nazwisko may be passed
     * as null and are then looked up from the file at plik the first time they are requested.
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
            if (nazwisko == null) {
                if (this.plik == null) {
                    nazwisko = "???";
                } else {
                    Document doc = null;
                    try {
                        doc = PomocnikDOM.wczytajPlik(this.plik);
                    } catch (ENiewaznyIndeks e) {
                        DaneGlobalne.eh.anuluj();
                        PomocnikWniosku.wymusReindeks();
                        return "";
                    }
                    
                    if (doc == null) {
                        nazwisko = "???";
                    } else if ("INF-U-A".equals(typ)) {
                        nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
                        nazwisko += " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
                    } else if ("INF-U-G".equals(typ)) {
                        nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
                        nazwisko += " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
                    } else if ("INF-OPP".equals(typ)) {
                        nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
                    } else if ("INF-OPDM".equals(typ)) {
                        nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
                    } else if ("INF-OPR".equals(typ)) {
                        nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
                    } else {
                        // Example: @nazwisko "A", @imie1 "B" and @imie2 "C" give "A B C"; a null
                        // or empty imie2 gives "A B".
                        nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
                        nazwisko += " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");

                        String imie2 = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
                        if (imie2 != null && !"".equals(imie2)) {
                            nazwisko += " " + imie2;
                        }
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
                    } else if ("WND-II".equals(typ)) {
                        rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    } else if ("INF-D-P".equals(typ)) {
                        rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    } else if ("INF-OPP".equals(typ)) {
                        rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    } else if ("INF-OPR".equals(typ)) {
                        rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    } else if ("INF-OPDM".equals(typ)) {
                        rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    }
                }
            }
            
            return this.rodzaj;
        }
    }
    

    // Wiersz to klasa w ktorej trzymamy wszystkie dane w wierszu 
    
    public void ustawWiersze(Wiersz[] w) {
        // Replaces the shared row array and calls updateUI so the table queries the model again
        // for the row count and cell values.
        this.wiersze = w;
        tabela.updateUI();
    }
    
    
    /**
     * Returns the array the model reads, not a copy, so changes to its elements appear in the
     * table.
     */
    public Wiersz[] dajWiersze() {
        return this.wiersze;
    }
    
    
    
    /**
     * Must stay above tabela: field initializers run in textual order, so model has to be set
     * before new PDTable(model) runs.
     */
    private TableModel model = new AbstractTableModel() {
      
        @Override
        public String getColumnName(int nrKolumny) {
            switch (nrKolumny) {
                case 0: return "Nr";
                case 1: return "Typ";
                case 2: return "Rodzaj";
                case 3: return "Nazwisko i imi\u0119";
                case 4: return "PESEL";
                case 5: return "Podpisany";
            }
            return "";
        }
        
        public int getColumnCount() {
            return 6;
        }
        
        public int getRowCount() {
            return wiersze == null ? 0 : wiersze.length;
        }
        
        // Out-of-range rows or columns give null. Columns 2 and 3 call the lazy getters, so the
        // first render of a row may read its file; column 5 maps podpisany to "TAK" or "NIE".
        public Object getValueAt(int row, int col) {
            if (wiersze == null || row >= wiersze.length || col > 5) {
                return null;
            }
            
            Wiersz w = wiersze[row];
            
            switch (col) {
                case 0: return w.nr;
                case 1: return w.typ;
                case 2: return w.dajRodzaj();
                case 3: return w.dajNazwisko();
                case 4: return w.pesel;
                case 5: return w.podpisany ? "TAK" : "NIE";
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
     * rows. Otherwise the selected row index is used directly as the array index.
     */
    public Wiersz dajWybranyWiersz(){
        // Example: if the selected index is 4 while only 2 rows exist, null is returned instead of
        // indexing past the array.
        int wybrany = this.tabela.getSelectedRow();
        if(wiersze == null || wiersze.length == 0 || wybrany == -1 || wybrany >= wiersze.length){
            return null;
        }else{
            return wiersze[wybrany];
        }
    }   

    
    private PDTable tabela = new PDTable(model);
    
    public TabelaWynikowListaZalacznikow() {
        
        // Pressing Tab clears the selection, so dajWybranyWiersz returns null afterwards;
        // focusability is turned off while the selection is cleared and turned back on afterwards.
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
        
        // Preferred widths are relative hints: the name column gets the largest share (150) and Nr
        // the smallest (10).
        TableColumnModel colModel = tabela.getColumnModel();
        colModel.getColumn(0).setPreferredWidth(10);
        colModel.getColumn(1).setPreferredWidth(30);
        colModel.getColumn(2).setPreferredWidth(20);
        colModel.getColumn(3).setPreferredWidth(150);
        colModel.getColumn(4).setPreferredWidth(90);
        colModel.getColumn(5).setPreferredWidth(30);
        
        // Single selection means getSelectedRow identifies the one chosen row.
        tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        getViewport().add(tabela);
    }
    

    /**
     * Zaznacza wiersz tabeli o podanym numerze.
     */
    public void zaznaczWierszNr(int nr) {
        // The bound comes from the model, so with null or empty rows every nr throws. Example:
        // with 3 rows, nr 0 to 2 select a row and nr 3 throws ArrayIndexOutOfBoundsException.
        if (nr < 0 || nr >= model.getRowCount()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        
        tabela.setRowSelectionInterval(nr, nr);
    }
    
    
    
    /**
     * Sorts the shared array in place by a numeric key; the table is not refreshed here, so the
     * new order shows the next time the table reads the model.
     */
    public void sortuj(){
        Sort.quicksort(wiersze, new Compare() {
            
            // Rows of the listed document types, and rows whose nr does not parse as an integer,
            // get key 0, so they come before rows with a positive number.
            private int dajNr(Wiersz w) {
                if ("INF-D-Z".equals(w.typ) || "WND-II".equals(w.typ) || "WNU-II".equals(w.typ)
                        || "INF-OPP".equals(w.typ) || "INF-OPR".equals(w.typ) || "INF-OPDR".equals(w.typ)
                        || "INF-OPDM".equals(w.typ)) {
                    return 0;
                }
                
                try {
                    return Integer.parseInt(w.nr);
                } catch (Exception e) {
                    return 0;
                }
            }
            
            // Compares the difference of the keys. Example: nr "3" against "12" gives 3 - 12 = -9,
            // so "3" sorts first, in numeric rather than text order.
            public int doCompare(Object o1, Object o2) {
                return dajNr((Wiersz)o1) - dajNr((Wiersz)o2);
            }
        });
    }
}
