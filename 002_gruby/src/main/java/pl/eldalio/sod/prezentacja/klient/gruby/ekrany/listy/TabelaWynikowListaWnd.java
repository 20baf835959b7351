/*
 * Lists submitted WND applications in a single-selection table backed by the array wiersz. The
 * model is built in the constructor because it captures listaKorekt, which hides the last two
 * columns. Each finished selection change is passed, as the chosen row or null, to an optional
 * IZMianaWybranegoWierszaListaWND. sortuj reorders the array by a key derived from okres1.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDTable;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;

import sun.misc.Compare;
import sun.misc.Sort;

public class TabelaWynikowListaWnd extends PDScrollPane {

	/**
	 * Read by the model on every call; null is treated as zero rows.
	 */
	private Wiersz[] wiersz = null;

	public static class Wiersz {
		/** okres sprawozdawczy (1) */
		public String okres1 = null;
		/** okres sprawozdawczy (2) */
		public String okres2 = null;
		/** data nadania wniosku */
		public String dataNadania = null;
		/** status wniosku */
		public String stan = null;
		/** plik wniosku */
		public String plik = null;
		/** czy sa korekty */
		public boolean korekty = false;
		/** typ dokumentu */
		public int typDokumentu = 0;		
		/** Identyfikator dokumentu. */
		public String idDokumentu = null;
		/** wersja wniosku */
		public int wersja;
		//---------------------------------------------------//
		public Wiersz(String okres1, String okres2, String dataNadania, String stan, String plik, boolean korekty, String idDokumentu, int wersja, int typDokumentu) {
			this.okres1 = okres1;
			this.okres2 = okres2;
			this.dataNadania = dataNadania;
			this.stan = stan;
			this.korekty = korekty;
			this.plik = plik;
			this.idDokumentu = idDokumentu;
			this.wersja = wersja;
			this.typDokumentu = typDokumentu;
		}
	}

	/**
	 * Ustawia wiersze do wyświetlenia
	 * 
	 * @param w
	 */
	public void ustawWiersze(Wiersz[] w) {
		wiersz = w;
		tabela.updateUI();
	}

	/**
	 * Zwraca wiersze aktualnie ustawione
	 * 
	 * @return - wiersze ustawione
	 */
	public Wiersz[] dajWiersze() {
		return wiersz;
	}

	/**
	 * Model tabeli
	 */
	private TableModel model;

	/**
	 * Tabela z wierszami
	 */
	private PDTable tabela;

	public TabelaWynikowListaWnd(boolean listaKorekt) {
		// Builds the table with no selection listener.
		this(null, listaKorekt);
	}

	public TabelaWynikowListaWnd(
			final IZMianaWybranegoWierszaListaWND zmiana, final boolean listaKorekt) {
		super();
		model = new AbstractTableModel() {

			/** metoda zwraca nazwy kolumn tabeli
			 */
			public String getColumnName(int nrKolumny) {
				switch (nrKolumny) {
				case 0:
					return "Okres spr. (1)";
				case 1:
					return "Okres spr. (2)";
				case 2:
					return "Data wysłania";
				case 3:
					return "Stan wniosku";
				case 4:
					return "Czy są korekty?";
				case 5:
					return "Typ dokumentu";
				default:
					return "";
				}
			}

			/** metoda zwraca ilość kolumn tabeli
			 */
			public int getColumnCount() {
				// lista korekt nie pokazuje kolumn korekt i typu dokumentu
				return listaKorekt ? 4 : 6;
			}

			/** metoda zwraca liczbe wierszy tabeli
			 */
			public int getRowCount() {
				return (wiersz == null) ? 0 : wiersz.length;
			}

			/** metoda zwraca wartość komórki
			 */
			public Object getValueAt(int row, int col) {
				// Columns beyond 5 and a null array give an empty string rather than null.
				if ((wiersz == null) || ((row >= wiersz.length) || (col > 5))) {
					return "";
				}
				Wiersz w = wiersz[row];
				switch (col) {
				case 0:
					return w.okres1;
				case 1:
					return w.okres2;
				case 2:
					return w.dataNadania;
				case 3:
					// stan must hold a decimal index into WniosekWND.Stany; the cell shows the
					// text at that index.
					return WniosekWND.Stany[Integer.parseInt(w.stan)];
				case 4:
					return w.korekty ? "TAK" : "NIE";
				case 5:
					// A row counts as a correction when typDokumentu equals
					// WniosekWND2.dajTypKorekty().
					return (w.typDokumentu == WniosekWND2.dajTypKorekty()) ? "korekta" : "zwykły";
				default:
					return "";
				}
			}

		};

		tabela = new PDTable(model);
		tabela.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent keyEvent) {
				// Tab clears the selection, which also notifies the listener with a null row.
				if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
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

		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabela.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						// Intermediate events while the selection is still adjusting are skipped,
						// so the listener gets one call per completed change.
						if (!e.getValueIsAdjusting() && zmiana != null) {
							zmiana.wybranyWiersz(dajWybranyWiersz());
						}
					}
				});
		getViewport().add(tabela);
	}

	/**
	 * Zaznacza podany wiersz
	 * 
	 * @param nr
	 *            nr wiersza do zaznaczenia
	 */
	public void zaznaczWierszNr(int nr) {
		// The range is checked against the model's row count, so an index outside 0..rows-1 throws
		// ArrayIndexOutOfBoundsException before any selection changes.
		if(nr < 0 || nr >= model.getRowCount()) throw new ArrayIndexOutOfBoundsException();
		tabela.setRowSelectionInterval(nr, nr);
	}

	/**
	 * Zwraca wybrany (lub null) wiersz
	 * 
	 * @return - wybrany wiersz
	 */
	public Wiersz dajWybranyWiersz() {
		// Returns null when there are no rows or no selection (-1).
		int wybrany = tabela.getSelectedRow();
		if (wiersz == null || wiersz.length == 0 || wybrany == -1 || wybrany >= wiersz.length)
			return null;
		return wiersz[wybrany];
	}

	/**
	 * Sortuje tabelę po okresie (1); części okresu rozdzielone "-" są porównywane w odwrotnej kolejności.
	 */
	public void sortuj() {
		// Sorts the wiersz array with the comparator below; ustawWiersze or a repaint is needed
		// for the view to show the new order.
		Sort.quicksort(wiersz, new Compare() {
			// okres1 must hold at least two '-'-separated parts; the second is placed before the
			// first, so "ab-cd" gives the key "cdab", and any further parts are ignored.
			private String dajOkres(Wiersz w) {
				StringTokenizer st = new StringTokenizer(w.okres1, "-");
				String pierwszy = st.nextToken();
				return st.nextToken() + pierwszy;
			}

			public int doCompare(Object pierwszy, Object drugi) {
				return dajOkres((Wiersz) pierwszy).compareTo(
						dajOkres((Wiersz) drugi));
			}
		});
	}
}
