/*
 * Shows a seven-column Swing table of attachment rows in a scroll pane. Only the last column, a
 * copy checkbox, can be edited, and the model reads from and writes to the Wiersz array held by
 * the pane. Callers supply rows with ustawWiersze and read the choices back through dajWiersze and
 * each row's kopiuj flag. zaznaczWszystkie and odznaczWszystkie set or clear that flag on every
 * row. The name column is filled lazily from each row's XML file when it is first drawn, and
 * sortuj reorders the array in place by sequence number.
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

public class TabelaWynikowWybZalKop extends PDScrollPane {
	private Wiersz[] wiersz=null;
	
	/**
	 * One row. kopiuj is the only field the table changes. imieNazwisko may be null and is then
	 * computed once from plik and stored.
	 */
	public static class Wiersz {
		public String nrKolejny=null;
		public String typ=null;
		public String rodzaj=null;
		public String imieNazwisko=null;
		public String pesel=null;
		public boolean podpisany=false;
		public boolean kopiuj=false;
		public String plik = null;
		public String wersjaWniosku=null;
		
		public Wiersz(String nrKolejny, String typ, String rodzaj, String nazwa, 
				String pesel, boolean podpisany, boolean kopiuj, String plik, String wersjaWniosku) {
			this.nrKolejny = nrKolejny;
			this.typ = typ;
			this.rodzaj = rodzaj;
			this.imieNazwisko = nazwa;
			this.pesel = pesel;
			this.podpisany = podpisany;
			this.kopiuj = kopiuj;
			this.plik=plik;
			this.wersjaWniosku=wersjaWniosku;
		}
		
		/**
		 * Builds the name the same lazy way. Only INF-OPP gives the employer name, INF-U-A and
		 * INF-U-G give surname plus first name, and every other type also adds a non-empty second
		 * name. A null plik or a null document stores "???". ENiewaznyIndeks cancels the handler,
		 * forces a reindex and returns an empty string that is not stored.
		 */
		protected Object dajNazwisko() {
			if (this.imieNazwisko==null) {
				if (plik==null)
					this.imieNazwisko="???";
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
						this.imieNazwisko="???";
					else
					if ("INF-U-A".equals(typ)) {
						this.imieNazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
						this.imieNazwisko=this.imieNazwisko+" "+
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
					} else
					if ("INF-U-G".equals(typ)) {
						this.imieNazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
						this.imieNazwisko=this.imieNazwisko+" "+
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
					} else
					if ("INF-OPP".equals(typ)) {
						this.imieNazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy");
					} else {
						this.imieNazwisko = 
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
						this.imieNazwisko=this.imieNazwisko+" "+
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
						String imie2=
							PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
						if (imie2!=null&&!("".equals(imie2)))
							this.imieNazwisko=this.imieNazwisko+" "+imie2;
					}
				}
			}
			return this.imieNazwisko;
		}
	}
	
	/**
	 * Keeps the caller's array, not a copy, and redraws the table so the new rows show.
	 */
	public void ustawWiersze(Wiersz[] w) {
		wiersz=w;
		tabela.updateUI();
	}
	
	public Wiersz[] dajWiersze() {
		return wiersz;
	}
	private TableModel model = new AbstractTableModel() {
		public String getColumnName(int nrKolumny) {
			switch(nrKolumny) {
			case 0: return "Nr";
			case 1: return "Typ";
			case 2: return "Rodzaj";
			case 3: return "Nazwisko i imię";
			case 4: return "PESEL";
			case 5: return "Podpisany";
			case 6: return "Kopiuj";
			default: return "";
			}
		}
		public int getColumnCount() {
			return 7;
		}
		public int getRowCount() {
			return wiersz==null?0:wiersz.length;
		}
		// Returns null for a null array, a row past the end or a column above 6.
		public Object getValueAt(int row, int col) {
			if (wiersz==null||row>=wiersz.length||col>6) return null;
			Wiersz w = wiersz[row];
			switch(col) {
			case 0: return w.nrKolejny;
			case 1: return w.typ;
			// The kind is shown as stored. Unlike the name, it is never read from the file.
			case 2: return w.rodzaj;
			case 3: return w.dajNazwisko();
			case 4: return w.pesel;
			case 5: return (w.podpisany?"TAK":"NIE");
			// Returning a Boolean here, matching getColumnClass, makes the table draw this cell as
			// a checkbox.
			case 6: return new Boolean(w.kopiuj);
			default: return null;
			}
		}
		// Column 6 reports Boolean so JTable uses its checkbox renderer and editor. All the other
		// columns are plain strings.
		public Class getColumnClass(int c) {
			switch(c) {
			case 0: return String.class;
			case 1: return String.class;
			case 2: return String.class;
			case 3: return String.class;
			case 4: return String.class;
			case 5: return String.class;
			case 6: return Boolean.class;
			default: return null;
			}
		}
		public boolean isCellEditable(int row, int col) {
			switch(col) {
			case 0: return false;
			case 1: return false;
			case 2: return false;
			case 3: return false;
			case 4: return false;
			case 5: return false;
			case 6: return true;
			default: return false;
			}
		}
		
		// Writes back only column 6, into the row's kopiuj. The value is cast to Boolean, which is
		// what the checkbox editor supplies.
		public void setValueAt(Object value, int row, int col) {
			if (wiersz==null||row>=wiersz.length||col>6) return;
			Wiersz w = wiersz[row];
			switch(col) {
			case 6:
				w.kopiuj=((Boolean)value).booleanValue();
				break;
			default: break;
			}
		}
	};

	private PDTable tabela = new PDTable(model);

	/**
	 * The preferred widths favour the name column (130) over the narrow number column (10).
	 */
	public TabelaWynikowWybZalKop() {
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
		colModel.getColumn(0).setPreferredWidth(10);
		colModel.getColumn(1).setPreferredWidth(30);
		colModel.getColumn(2).setPreferredWidth(20);
		colModel.getColumn(3).setPreferredWidth(130);
		colModel.getColumn(4).setPreferredWidth(60);
		colModel.getColumn(5).setPreferredWidth(30);
		colModel.getColumn(6).setPreferredWidth(30);
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getViewport().add(tabela);
	}

	/**
	 * Maps the single selected index to its row object. It gives null when nothing is selected or
	 * there are no rows.
	 */
	public Wiersz dajWybranyWiersz() {
		int wybrany=tabela.getSelectedRow();
		// A selection past the current rows, which a refresh leaves behind, also gives null.
		if (wiersz==null||wiersz.length==0||wybrany==-1||wybrany>=wiersz.length) return null;
		else return wiersz[wybrany];
	}
	
	/**
	 * Sorts the array in place in ascending order of numeric nrKolejny. INF-D-Z, WNU-II, WND-II
	 * and any row with a non-numeric number all get key 0, so they come before rows with positive
	 * numbers.
	 */
	public void sortuj() {
		sun.misc.Sort.quicksort(wiersz,new Compare() {
			private int dajNr(Wiersz w) {
				if ("INF-D-Z".equals(w.typ) ||
					"WNU-II".equals(w.typ) ||
					"WND-II".equals(w.typ) )
					return 0;
				else
					try {
						return Integer.parseInt(w.nrKolejny);
					} catch(Exception e) {
						return 0;
					}				
			}
			public int doCompare(Object arg0, Object arg1) {
				return dajNr((Wiersz)arg0)-dajNr((Wiersz)arg1);
			}
		});
	}
	
	/**
	 * Marks every row for copying. The model fires no change event, so repaint is what makes the
	 * checkboxes show the new state. A null array does nothing.
	 */
	public void zaznaczWszystkie() {
		if (wiersz==null) return;
		for(int i=0;i<wiersz.length;i++) {
			wiersz[i].kopiuj=true;
		}
		repaint();
	}
	/**
	 * Clears kopiuj on every row and repaints. A null array does nothing.
	 */
	public void odznaczWszystkie() {
		if (wiersz==null) return;
		for(int i=0;i<wiersz.length;i++) {
			wiersz[i].kopiuj=false;
		}
		repaint();
	}
}
