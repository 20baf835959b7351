/*
 * Shows WNU requests as a single-selection Swing table inside this scroll pane. Callers pass an
 * array of Wiersz records to ustawWiersze. The anonymous table model reads that same array on
 * every call, so it is the state shared by the model, the selection helpers and sortuj. Rows are
 * selected and read by their index into the array, and sortuj reorders the array in place by
 * reporting period. The constructor flag listaKorekt limits the table to its first three columns.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDTable;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;

import sun.misc.Compare;
import sun.misc.Sort;

/**
 * TabelaWynikowListaWnu.java
 *
 * Kontrolka ekranowa prezentująca dane na temat wniosków WNU.
 * Klasa opakowująca model i tabelkę i je wyświetlająca.
 */
public class TabelaWynikowListaWnu extends PDScrollPane {
    /**
     * One table row. The field stan holds a decimal index into WniosekWNU.Stany, and okres must
     * have two parts joined by "-" so that sortuj can build its key.
     */
    public static class Wiersz {
        public String okres       = null;
        public String dataNadania = null;
        public String stan        = null;
        public String plik        = null;
        public boolean korekty    = false;

        public int typDokumentu	  =	0;

        public String idDokumentu = null;
        public int    wersja;

        public Wiersz(String ko, String dn, String st, String pl, boolean k, String ido, int w, int t) {
            okres   	  = ko;
            dataNadania   = dn;
            stan          = st;
            korekty       = k;
            plik          = pl;

            idDokumentu   = ido;
            wersja        = w;

            typDokumentu  = t;
        }
    }

    private Wiersz[] wiersz = null;

    /**
     * Keeps the caller's array itself, not a copy, then refreshes the table UI so the new row
     * count and values are shown; passing null gives an empty table because getRowCount returns 0.
     */
    public void ustawWiersze(Wiersz[] w) { wiersz = w; tabela.updateUI();  }
    public Wiersz[] dajWiersze() { return wiersz; }

    private final TableModel model;
    private final PDTable tabela;

    public TabelaWynikowListaWnu(final boolean listaKorekt) {
        model = new AbstractTableModel() {

           public String getColumnName(int nrKolumny) {
                switch (nrKolumny) {
                  case 0: return "Okres spr.";
                  case 1: return "Data wys\u0142ania";
                  case 2: return "Stan wniosku";
                  case 3: return "Czy s\u0105 korekty?";
                  case 4: return "Typ dokumentu";
                  default: return "";
                }
           }

           // When listaKorekt is true, only columns 0 to 2 (period, send date and state) are
           // shown; the corrections flag and document type columns appear only in the five-column
           // layout.
           public int getColumnCount() { return listaKorekt ? 3 : 5; }
           public int getRowCount() { return wiersz == null ? 0 : wiersz.length; }

           public Object getValueAt(int row, int col) {
                if (wiersz == null || row >= wiersz.length || col > 4)
                     return "";

                Wiersz w = wiersz[row];

                switch (col) {
                  case 0: return w.okres;
                  case 1: return w.dataNadania;
                  // Parses stan as an int and uses it as an array index, so a non-numeric stan
                  // throws NumberFormatException and an out-of-range value throws
                  // ArrayIndexOutOfBoundsException when the cell is rendered.
                  case 2: return WniosekWNU.Stany[Integer.parseInt(w.stan)];
                  case 3: return (w.korekty ? "TAK" : "NIE");
                  // A row is labelled as a correction only when typDokumentu equals
                  // WniosekWNU.dajTypKorekty(); every other value is shown as ordinary.
                  case 4: return (w.typDokumentu == WniosekWNU.dajTypKorekty() ? "korekta" : "zwyk\u0142y");
                  default: return "";
                }
           }
      };

      tabela = new PDTable(model);
      tabela.addKeyListener(new KeyListener() {
              public void keyPressed(KeyEvent keyEvent) {
                // Pressing Tab clears the row selection; the table is made non-focusable while the
                // selection is cleared and focusable again right after.
                if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
                  PDTable zrodlo = (PDTable)keyEvent.getSource();
                  zrodlo.setFocusable(false);
                  zrodlo.clearSelection();
                  zrodlo.setFocusable(true);
                }
              }
              public void keyReleased(KeyEvent keyEvent) {
              }
              public void keyTyped(KeyEvent keyEvent) {/*do nothing*/}
            }
          );
      tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);//tylko jednego można wybrać
      getViewport().add(tabela);
    }

    /**
     * Checks the index against the model's row count, so every index throws while no rows are set;
     * a valid index becomes the only selected row.
     */
    public void zaznaczWierszNr(int nr) {
        if (nr < 0 || nr >= model.getRowCount())
        throw new ArrayIndexOutOfBoundsException();

        tabela.setRowSelectionInterval(nr, nr);
    }

    /**
     * Returns null when there are no rows, no selection, or a selected index past the end of the
     * array, instead of failing on the lookup.
     */
    public Wiersz dajWybranyWiersz() {
        int wybrany = tabela.getSelectedRow();

        if (wiersz == null || wiersz.length == 0 || wybrany == -1 || wybrany >= wiersz.length)
            return null;

        return wiersz[wybrany];
    }

    /**
     * Sorts the array given to ustawWiersze in place, so the array returned by dajWiersze changes
     * order too; only the array is reordered, and the table shows the new order when it next reads
     * the model.
     */
    public void sortuj() {
        Sort.quicksort(wiersz, new Compare() {
            // Builds the key as the second token followed by the first. For example, "12-34" gives
            // "3412" and "05-35" gives "3505", so the first row sorts before the second. Tokens
            // after the second are ignored, and an okres with no second part throws
            // NoSuchElementException.
            private String dajOkres(Wiersz w) {
                StringTokenizer st = new StringTokenizer(w.okres, "-");
                String pierwszy = st.nextToken();
                return new StringBuilder(st.nextToken()).append(pierwszy).toString();
            }

            public int doCompare(Object w1, Object w2) {
                return dajOkres((Wiersz)w1).compareTo(dajOkres((Wiersz)w2));
			}
        });
    }
}
