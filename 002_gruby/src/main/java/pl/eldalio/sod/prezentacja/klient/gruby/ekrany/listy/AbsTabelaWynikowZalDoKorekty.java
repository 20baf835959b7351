/*
 * Shows a single-selection table of attachments with seven fixed columns, backed by the array
 * wiersze. The anonymous AbstractTableModel reads that array on every call, so ustawWiersze swaps
 * the data and refreshes the view. Only the Kopiuj column is editable: it is a checkbox writing
 * Wiersz.kopiuj, which zaznaczWszystkie and odznaczWszystkie also set in bulk. Subclasses decide
 * what the name column shows, through dajNazwisko, and how to sort.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDTable;

public abstract class AbsTabelaWynikowZalDoKorekty  extends PDScrollPane {
	
	/**
	 * Shared by the model, dajWybranyWiersz and the bulk-marking methods; null is treated as an
	 * empty table.
	 */
	protected Wiersz[] wiersze = null;
	
	/**
	 * An inner, non-static class, so each row can call the enclosing table's dajNazwisko.
	 */
	public class Wiersz {

		//-----------------------------------------------------//
		//numery kolumn
		static public final int LICZBA_KOLUMN = 7;
		/**
		 * These indices are used by the model and the column widths, and must stay within
		 * 0..LICZBA_KOLUMN-1.
		 */
		static public final int KOLUMNA_1_NR = 0;
		static public final int KOLUMNA_2_TYP = 1;
		static public final int KOLUMNA_3_RODZAJ = 2;
		static public final int KOLUMNA_4_NAZWISKO = 3;
		static public final int KOLUMNA_5_PESEL = 4;
		static public final int KOLUMNA_6_PODPISANY = 5;
		static public final int KOLUMNA_7_KOPIUJ = 6;
		//-----------------------------------------------------//

		/** Numer (kolejny) załącznika. */
		public String nr = null;
		/** Typ załącznika */
		public String typ = null;
		/** Rodzaj załącznika */
		public String rodzaj = null;
		/** Nazwisko */
		public String nazwisko = null;
		/** PESEL */
		public String pesel = null;
		/** czy jest podpisany */
		public boolean podpisany = false;

		/** czy kopiowac */
		public boolean kopiuj = false;
		
		/** plik (nie wyświetlana) */
		public String plik = null;
		
		/** wersja wniosku */
		public String wersjaWniosku = null;

		public Wiersz(String aNr, String aTyp, String aRodzaj, String aNazwisko, String aPesel, String aPlik, boolean aPodpisany, boolean aKopiuj, String aWersjaWniosku) {
			this.nr = aNr;
			this.typ = aTyp;
			this.rodzaj = aRodzaj;
			this.nazwisko = aNazwisko;
			this.pesel = aPesel;
			this.podpisany = aPodpisany;
			this.kopiuj = aKopiuj;
			this.plik = aPlik;
			this.wersjaWniosku = aWersjaWniosku;
		}
		
		/**
		 * Zwraca wartość wyświetlaną w kolumnie nazwiska.
		 */
		protected final Object dajNazwisko() {
			return AbsTabelaWynikowZalDoKorekty.this.dajNazwisko(nazwisko, plik, typ);
		}
		
		
	} // Wiersz

	/**
	 * Zwraca wartość wyświetlaną w kolumnie nazwiska.
	 */
	public abstract Object dajNazwisko(String aNazwisko, String aPlik, String aTyp );

	/**
	 * Sortuje tabelę.
	 */
	public abstract void sortuj();
	
	
	
	/**
	 * Ustawia wiersze do wyświetlenia.
	 * @param aWiersze - wiersze do wyświetlenia
	 */
	public final void ustawWiersze(Wiersz[] aWiersze) {
		wiersze = aWiersze;
		// updateUI rebuilds the table view so the new row count and contents are read from the
		// model.
		tabela.updateUI();
	}
	
	/**
	 * Zwraca wiersze aktualnie ustawione
	 * @return - wiersze ustawione
	 */
	public final Wiersz[] dajWiersze() {
		// Returns the live array, not a copy, so changes to kopiuj made here are visible in the
		// table.
		return wiersze;
	};
	
	/**
	 * Model tabeli
	 */
	private TableModel model = new AbstractTableModel() {
		  
		  
		  	//-----------------------------------------------------//
			//  metody modelu tabeli
			//-----------------------------------------------------//

		  /** metoda zwraca nazwy kolumn tabeli
		  */ 
		 public String getColumnName(int nrKolumny) {
			 switch (nrKolumny) { 
			 case Wiersz.KOLUMNA_1_NR :				
				return "Nr";
			 case Wiersz.KOLUMNA_2_TYP :			
				return "Typ";
			 case Wiersz.KOLUMNA_3_RODZAJ :				
				 return "Rodzaj";
			 case Wiersz.KOLUMNA_4_NAZWISKO :				
				 return "Nazwisko i imię";
			 case Wiersz.KOLUMNA_5_PESEL :				
				 return "PESEL";
			 case Wiersz.KOLUMNA_6_PODPISANY :						
				return "Podpisany";
			 case Wiersz.KOLUMNA_7_KOPIUJ :						
				return "Kopiuj";				 
			 default:
				return "";			 
			 } 
		 }
		 
		 /** metoda zwraca ilość kolumn tabeli
		 */ 
		public int getColumnCount() {
			return Wiersz.LICZBA_KOLUMN;
		}
		
		
		/** metoda zwraca liczbe wierszy tabeli
		 */ 
		public int getRowCount() {
			return (wiersze == null) ? 0 : wiersze.length;
		}
		
		
		/** metoda zwraca wartość komórki
		 */ 
		public Object getValueAt(int row, int col) {
			// Rows past the end, columns past the last, and a null array give an empty cell.
			if ((wiersze == null) || ((row >= wiersze.length) || (col >= Wiersz.LICZBA_KOLUMN))) 
				return null;	
			Wiersz w = wiersze[row];
			switch (col) { 
				 case Wiersz.KOLUMNA_1_NR :			return w.nr;
				 case Wiersz.KOLUMNA_2_TYP :		return w.typ;
				 case Wiersz.KOLUMNA_3_RODZAJ :		return w.rodzaj;
				 case Wiersz.KOLUMNA_4_NAZWISKO :	return w.dajNazwisko();
				 case Wiersz.KOLUMNA_5_PESEL :		return w.pesel;
				 case Wiersz.KOLUMNA_6_PODPISANY :	return (w.podpisany) ? "TAK" : "NIE";	
				 // The value is a Boolean object, matching getColumnClass, so JTable draws and
				 // edits this column as a checkbox.
				 case Wiersz.KOLUMNA_7_KOPIUJ : 	return new Boolean(w.kopiuj);	 
			 default:
				return null;			 
			 }
		}
		
		
		/** metoda zwraca klasę typu danych w komórce
		 */
		public Class getColumnClass(int c) {
			switch (c) { 
			 case Wiersz.KOLUMNA_1_NR :			return String.class;
			 case Wiersz.KOLUMNA_2_TYP :		return String.class;
			 case Wiersz.KOLUMNA_3_RODZAJ :		return String.class;
			 case Wiersz.KOLUMNA_4_NAZWISKO :	return String.class;
			 case Wiersz.KOLUMNA_5_PESEL :		return String.class;
			 case Wiersz.KOLUMNA_6_PODPISANY :	return String.class;
			 // A Boolean.class column uses Swing's default checkbox renderer and editor; the
			 // others render as text.
			 case Wiersz.KOLUMNA_7_KOPIUJ : 	return Boolean.class;	 
			 default:
				return null;			 
			 }
		}
		
		/** metoda decyduje czy komórka jest edytowana
		 */
		public boolean isCellEditable(int row, int col) {
			switch (col) { 
			 case Wiersz.KOLUMNA_1_NR :			return false;
			 case Wiersz.KOLUMNA_2_TYP :		return false;
			 case Wiersz.KOLUMNA_3_RODZAJ :		return false;
			 case Wiersz.KOLUMNA_4_NAZWISKO :	return false;
			 case Wiersz.KOLUMNA_5_PESEL :		return false;
			 case Wiersz.KOLUMNA_6_PODPISANY :	return false;
			 // The Kopiuj checkbox is the only user edit the table allows.
			 case Wiersz.KOLUMNA_7_KOPIUJ : 	return true;	 
			 default:
				return false;			 
			 }			
		}
		
		/** Metoda wstawia wartość do komórki
		 * 
		 */
		public void setValueAt(Object value, int row, int col) {
			if ((wiersze == null) || ((row >= wiersze.length) || (col >= Wiersz.LICZBA_KOLUMN))) 
				return;
			Wiersz w = wiersze[row];
			switch (col) { 
			 case Wiersz.KOLUMNA_1_NR :			
				 break;
			 case Wiersz.KOLUMNA_2_TYP :		
				 break;
			 case Wiersz.KOLUMNA_3_RODZAJ :		
				 break;
			 case Wiersz.KOLUMNA_4_NAZWISKO :	
				 break;
			 case Wiersz.KOLUMNA_5_PESEL :	
				 break;
			 case Wiersz.KOLUMNA_6_PODPISANY :	
				 break;
			 case Wiersz.KOLUMNA_7_KOPIUJ : 	
				 // The value comes from the checkbox editor as a Boolean; all other columns ignore
				 // writes.
				 w.kopiuj = ((Boolean)value).booleanValue();
				 break;
			 default:
				return;			 
			 }				
		}
		
		
		
		
	};
	  

 	/**
 	 * Zwraca wybrany (lub null) wiersz
 	 * @return - wybrany wiersz
 	 */
	public final Wiersz dajWybranyWiersz() {
		// The selected index is used directly as the array index; with nothing selected, -1 yields
		// null.
		int wybrany = tabela.getSelectedRow();
		if (wiersze == null || wiersze.length == 0 || wybrany == -1 || wybrany >= wiersze.length)
			return null;
		return wiersze[wybrany];
	}

	/** Tabela z wynikami; zaznaczany jest jeden wiersz. */
	private PDTable tabela;

	public AbsTabelaWynikowZalDoKorekty() {
		super();
		tabela = new PDTable(model);
		tabela.addKeyListener(new KeyListener() {
			public void keyPressed(
					KeyEvent keyEvent) {
				// Tab clears the selection, with focusability switched off and back on around the
				// clear.
				if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
					PDTable zm = (PDTable) keyEvent.getSource();
					zm.setFocusable(false);
					zm.clearSelection();
					zm.setFocusable(true);
				}
			}

			public void keyReleased(
					KeyEvent keyEvent) {
			}

			public void keyTyped(KeyEvent keyEvent) {
			}
		});
		TableColumnModel colModel = tabela.getColumnModel();
		// Preferred widths are relative shares; the name column gets the most space, 130.
		colModel.getColumn(Wiersz.KOLUMNA_1_NR).setPreferredWidth(10);
		colModel.getColumn(Wiersz.KOLUMNA_2_TYP).setPreferredWidth(30);
		colModel.getColumn(Wiersz.KOLUMNA_3_RODZAJ).setPreferredWidth(20);
		colModel.getColumn(Wiersz.KOLUMNA_4_NAZWISKO).setPreferredWidth(130);
		colModel.getColumn(Wiersz.KOLUMNA_5_PESEL).setPreferredWidth(60);
		colModel.getColumn(Wiersz.KOLUMNA_6_PODPISANY).setPreferredWidth(30);
		colModel.getColumn(Wiersz.KOLUMNA_7_KOPIUJ).setPreferredWidth(30);
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getViewport().add(tabela);
	}

	/**
	 * Sets kopiuj on every row, then repaint() redraws the checkboxes with the new values.
	 */
	public final void zaznaczWszystkie() {
		if (wiersze == null)
			return;
		for (int i = 0; i < wiersze.length; i++) {
			wiersze[i].kopiuj = true;
		}
		repaint();
	}
	
	public final void odznaczWszystkie() {
		if (wiersze == null)
			return;
		for (int i = 0; i < wiersze.length; i++) {
			wiersze[i].kopiuj = false;
		}
		repaint();
	}

}
