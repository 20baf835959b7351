/*
 * Shows a read-only, three-column Swing table of attachment rows (type, kind, signed flag) inside
 * a scroll pane. Callers pass in an array with ustawWiersze, and the table model reads that same
 * array each time it draws, so the array is state shared between the pane, the model and the
 * caller. The kind column is filled lazily: dajRodzaj parses the row's XML file the first time it
 * is asked and keeps the value in the row. sortuj reorders the shared array in place, so the next
 * redraw shows the new order.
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

public class TabelaWynikowListaZalacznikowWnuG extends PDScrollPane {
	private Wiersz[] wiersze=null;
	
	/**
	 * One result row. nazwisko and rodzaj may be passed as null and are then worked out from the
	 * XML file named by plik. A computed value is stored back in the field, so the file is read
	 * only once per row.
	 */
	public static class Wiersz {
		public String nr=null;
		public String typ=null;
		public String rodzaj=null;
		public String nazwisko=null;
		public String pesel=null;
		public boolean podpisany=false;
		public String plik = null;
		public String idDokumentu=null;
		public String wersjaWniosku=null;
		
		public Wiersz(String nr, String typ, String rodzaj, String nazwisko, 
				String pesel, String plik, boolean podpisany, String idDokumentu, String wersjaWniosku) {
			this.nr = nr;
			this.typ = typ;
			this.rodzaj = rodzaj;
			this.nazwisko = nazwisko;
			this.pesel = pesel;
			this.podpisany = podpisany;
			this.plik=plik;
			this.idDokumentu=idDokumentu;
			this.wersjaWniosku=wersjaWniosku;
		}
		
		/**
		 * Returns the stored name, or builds it from the file. INF-OPP, INF-OPDM and INF-OPDR take
		 * the full employer name. INF-U-A and INF-U-G take the surname plus the first name. Any
		 * other type also adds a non-empty second name. A null plik or a null document stores
		 * "???".
		 */
		public Object dajNazwisko() {
			if (this.nazwisko==null) {
				if (plik==null)
					this.nazwisko="???";
				else {
					Document doc = null;
					try {
						doc = PomocnikDOM.wczytajPlik(plik);
					} catch (ENiewaznyIndeks e) {
						// On ENiewaznyIndeks the global handler is cancelled and a reindex is
						// forced. The empty string is returned without being stored, so the next
						// call reads the file again.
						DaneGlobalne.eh.anuluj();
						PomocnikWniosku.wymusReindeks();
						return "";
					}
					if (doc==null)
						this.nazwisko="???";
					else
					if ("INF-U-A".equals(typ)) {
						this.nazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
						// Surname and first name are joined by one space, for example "A" and "B"
						// give "A B".
						this.nazwisko=this.nazwisko+" "+
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
					} else
					if ("INF-U-G".equals(typ)) {
						this.nazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
						this.nazwisko=this.nazwisko+" "+
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
					} else
					if ("INF-OPP".equals(typ)) {
						this.nazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
					} else
					if ("INF-OPDM".equals(typ)) {
						this.nazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
					} else
					if ("INF-OPDR".equals(typ)) {
						this.nazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
					} else {
						this.nazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
						this.nazwisko=this.nazwisko+" "+
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
						String imie2=
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
						// The second name is added only when it is present and non-empty, so a
						// record with one first name gets no trailing space.
						if (imie2!=null&&!("".equals(imie2)))
							this.nazwisko=this.nazwisko+" "+imie2;
					}
				}
			}
			return this.nazwisko;
		}
		
		/**
		 * Works out the kind lazily in the same way as dajNazwisko. Only WND-II, INF-D-P, INF-OPP,
		 * INF-OPDM and INF-OPDR read rodzajInformacji. For any other type rodzaj stays null, so
		 * the file is parsed again on every call.
		 */
		public Object dajRodzaj() {
			if (rodzaj==null) {
				if (plik==null)
					rodzaj="?";
				else {
					Document doc = null;
					try {
						doc = PomocnikDOM.wczytajPlik(plik);
					} catch (ENiewaznyIndeks e) {
						DaneGlobalne.eh.anuluj();
						PomocnikWniosku.wymusReindeks();
						return "";
					}
					if (doc==null)
						rodzaj="?";
					else
					if ("WND-II".equals(typ)) {
						rodzaj = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					} else
					if ("INF-D-P".equals(typ)) {
						rodzaj = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					} else
					if ("INF-OPP".equals(typ)) {
						rodzaj = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					} else
					if ("INF-OPDM".equals(typ)) {
						rodzaj = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					} else
					if ("INF-OPDR".equals(typ)) {
						rodzaj = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					}
				}
			}
			return rodzaj;
		}
	}
	
	/**
	 * Keeps the caller's array itself, not a copy. updateUI makes the table redraw from the model
	 * with the new row count.
	 */
	public void ustawWiersze(Wiersz[] w) {
		wiersze=w;
		tabela.updateUI();
	}
	
	/**
	 * Returns the array the table displays, so changes to its rows show on the next redraw.
	 */
	public Wiersz[] dajWiersze() {
		return wiersze;
	}
	/**
	 * The model reads wiersze directly. A null array gives zero rows, and no cell can be edited.
	 */
	private TableModel model = new AbstractTableModel() {
		public String getColumnName(int nrKolumny) {
			switch(nrKolumny) {
			case 0: return "Typ";
			case 1: return "Rodzaj";
			case 2: return "Podpisany";
			default: return "";
			}
		}
		public int getColumnCount() {
			return 3;
		}
		public int getRowCount() {
			return wiersze==null?0:wiersze.length;
		}
		public Object getValueAt(int row, int col) {
			if (wiersze==null||row>=wiersze.length||col>5) return null;
			Wiersz w = wiersze[row];
			switch(col) {
			case 0: return w.typ;
			// Drawing this column is what triggers the lazy file read for each visible row.
			case 1: return w.dajRodzaj();
			case 2: return (w.podpisany?"TAK":"NIE");
			default: return null;
			}
		}
		public Class getColumnClass(int c) {
			return String.class;
		}
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	};
	
	/**
	 * Maps the table's single selected index to its row object. It gives null when nothing is
	 * selected or there are no rows.
	 */
	public Wiersz dajWybranyWiersz() {
		int wybrany=tabela.getSelectedRow();
		// A selection past the current rows, which a refresh leaves behind, also gives null.
		if (wiersze==null||wiersze.length==0||wybrany==-1||wybrany>=wiersze.length) return null;
		else return wiersze[wybrany];
	}
	
	private PDTable tabela = new PDTable(model);
	
	/**
	 * Sets up Tab handling, equal preferred widths of 100 and single-row selection, and only then
	 * puts the table into the viewport.
	 */
	public TabelaWynikowListaZalacznikowWnuG() {
		tabela.addKeyListener(new KeyListener() {
			// Tab opuszcza tabelę i czyści zaznaczenie
			public void keyPressed(KeyEvent keyEvent) {
				if (keyEvent.getKeyCode()==KeyEvent.VK_TAB) {
					PDTable zm = (PDTable) keyEvent.getSource();
					zm.setFocusable(false);
					zm.clearSelection();
					zm.setFocusable(true);
				}
			}
			public void keyReleased(KeyEvent keyEvent) {
			}
			public void keyTyped(KeyEvent keyEvent) {
			}
		});
		TableColumnModel colModel = tabela.getColumnModel();
		colModel.getColumn(0).setPreferredWidth(100);
		colModel.getColumn(1).setPreferredWidth(100);
		colModel.getColumn(2).setPreferredWidth(100);
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getViewport().add(tabela);
	}

	/**
	 * Selects row nr. Any index outside 0 to rowCount-1 throws ArrayIndexOutOfBoundsException, and
	 * with no rows every index does.
	 */
	public void zaznaczWierszNr(int nr) {
		if (nr>=0 && nr<model.getRowCount())
			tabela.setRowSelectionInterval(nr,nr);
		else
			throw new ArrayIndexOutOfBoundsException();
	}
	
	/**
	 * Sorts wiersze in place in ascending order of numeric nr. The six listed types, and any row
	 * whose nr does not parse as an integer, all get key 0. For example, rows with nr "3", WND-II
	 * with nr "1", and "abc" get keys 3, 0 and 0, so the last two come first.
	 */
	public void sortuj() {
		sun.misc.Sort.quicksort(wiersze,new Compare() {
			private int dajNr(Wiersz w) {
				if ("INF-D-Z".equals(w.typ) ||
					"WND-II".equals(w.typ) ||
					"WNU-II".equals(w.typ) ||
					"INF-OPP".equals(w.typ)||
					"INF-OPDM".equals(w.typ)||
					"INF-OPDR".equals(w.typ))
					return 0;
				else
					try {
						return Integer.parseInt(w.nr);
					} catch(Exception e) {
						return 0;
					}				
			}
			public int doCompare(Object arg0, Object arg1) {
				// The difference of the two keys gives the order, for example keys 2 and 5 give
				// -3, so the first row sorts earlier.
				return dajNr((Wiersz)arg0)-dajNr((Wiersz)arg1);
			}
		});
	}
}
