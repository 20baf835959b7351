/*
 * Builds a Swing screen that lists INFDR documents found in the local index, filtered by a
 * reporting-year range, a send-date range and a document state. The Odśwież button runs
 * znajdzWnioski, which checks the filter with walidujFiltr. It then walks the index through
 * PomocnikIndeksowania with a callback that turns matching entries into TabelaWynikow.Wiersz rows,
 * flags the rows that have corrections and hands the array to the table, which sorts it by period.
 * The table model reads the shared row array lazily and loads each row's document file to show its
 * type. Nowe warunki restores the default filter, computed from the current year.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLRokINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLStanWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDaty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDatyFiltr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDTable;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;

import sun.misc.Compare;
import sun.misc.Sort;

/**
 * Abstract screen: the filter controls and the result table are protected fields, also reachable
 * through the getters below, all placed with absolute coordinates.
 */
public abstract class AbsKgDokWidokListaInfDR extends JPanel
		implements IEkran {

	/**
	 * Scrollable result table whose model reads straight from the wiersz array, so replacing or
	 * sorting that array changes what is shown at the next repaint.
	 */
	protected static class TabelaWynikow extends PDScrollPane {

		/**
		 * One listed document. stan holds "0" for unsent or "1" for sent and is used as an index
		 * into WniosekINFDR.Stany; korekty is filled in only after the whole index has been
		 * walked.
		 */
		public static class Wiersz {
			public String okres = null;
			public String dataNadania = null;
			public String stan = null;
			public String plik = null;
			public boolean korekty = false;
			public String idDokumentu = null;
			public int typDokumentu = 0;
			public int wersja = 0;

			/**
			 * Parameter order differs from field order: wersja comes before typDokumentu.
			 */
			public Wiersz(String okres, String dataNadania, String stan,
					String plik, boolean korekty, String idDokumentu,
					int wersja, int typDokumentu) {
				this.okres = okres;
				this.dataNadania = dataNadania;
				this.stan = stan;
				this.korekty = korekty;
				this.plik = plik;
				this.idDokumentu = idDokumentu;
				this.typDokumentu = typDokumentu;
				this.wersja = wersja;
			}
		}

		Wiersz[] wiersz = null;

		/**
		 * Takes the array as given and calls updateUI so the table re-reads the row count and
		 * cells; no model change event is fired.
		 */
		public void ustawWiersze(Wiersz[] w) {
			wiersz = w;
			tabela.updateUI();
		}

		public Wiersz[] dajWiersze() {
			return wiersz;
		}

		private TableModel model = new AbstractTableModel() {

			public String getColumnName(int nrKolumny) {
				switch (nrKolumny) {
				case 0:
					return "Okres sprawozdawczy";
				case 1:
					return "Data wysłania";
				case 2:
					return "Stan dokumentu";
				case 3:
					return "Czy są korekty?";
				case 4:
					return "Typ dokumentu";
				default:
					return "";
				}
			}

			// Five columns: okres, dataNadania, stan, korekty and the type read from the file;
			// idDokumentu, wersja and typDokumentu are not shown.
			public int getColumnCount() {
				return 5;
			}

			public int getRowCount() {
				return wiersz == null ? 0 : wiersz.length;
			}

			// Rows or columns out of range give an empty string. The row's file is read and parsed
			// on each call, whatever the column; if reading throws ENiewaznyIndeks the stack trace
			// is printed and the cell is blank.
			public Object getValueAt(int row, int col) {
				if (wiersz == null || row >= wiersz.length || col > 4)
					return "";
				Wiersz w = wiersz[row];
				Document dom;
				try {
					dom = PomocnikDOM.wczytajPlik(w.plik);
				} catch (ENiewaznyIndeks ee) {
					ee.printStackTrace();
					return "";
				}
				// A missing or non-numeric idTypu makes parseInt throw; only column 4 uses the
				// value, comparing it with the correction type.
				int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(dom,
						"/wniosek/pytanie/parametry/dokument/@idTypu"));
				switch (col) {
				case 0:
					return w.okres;
				case 1:
					return w.dataNadania;
				case 2:
					// stan is "0" or "1" as set by znajdzWnioski, which picks the matching label.
					return WniosekINFDR.Stany[Integer.parseInt(w.stan)];
				case 3:
					return w.korekty ? "TAK" : "NIE";
				case 4:
					return (idTypu == WniosekINFDR.dajTypKorekty()) ? "korekta"
							: "zwykły";
				default:
					return "";
				}

			}
		};

		private PDTable tabela = new PDTable(model);

		public TabelaWynikow() {
			tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			this.getViewport().add(tabela);
		}

		/**
		 * Returns null also for a selection past the current rows, which a refresh leaves behind;
		 * with a single selection mode there is at most one row.
		 */
		protected Wiersz dajWybranyWiersz() {
			int wybrany = tabela.getSelectedRow();
			if (wiersz == null || wiersz.length == 0 || wybrany == -1 || wybrany >= wiersz.length)
				return null;
			return wiersz[wybrany];
		}

		/**
		 * Sorts the shared array in place by okres with a plain String comparison; for four-digit
		 * years that matches numeric order. Called only after rows are set and only when there is
		 * at least one row.
		 */
		public void sortuj() {
			Sort.quicksort(wiersz, new Compare() {
				private String dajOkres(Wiersz w) {
					return w.okres;
				}

				public int doCompare(Object pierwszy, Object drugi) {
					return dajOkres((Wiersz) pierwszy).compareTo(
							dajOkres((Wiersz) drugi));
				}
			});
		}
	}

	protected IParametry parametryWejsciowe = null;

	private JLabel lbOkresSprawozdawczy = new JLabel("Okres sprawozdawczy");
	private JLabel lbWarunkiWyboru = new JLabel(
			"<html><center><b>Warunki wyboru</b></center></html>");
	private JLabel lbDataWyslania = new JLabel("Data wysłania");
	private JLabel lbStanWniosku = new JLabel("Stan dokumentu");

	private JLabel lbOkresStart = new JLabel("od:");
	private JLabel lbOkresStop = new JLabel("do:");
	private JLabel lbDataStart = new JLabel("od:");
	private JLabel lbDataStop = new JLabel("do:");
	protected JPanel jpWarunkiWyboru = new JPanel();

	protected CLRokINFDR rokStart = new CLRokINFDR();
	protected CLRokINFDR rokStop = new CLRokINFDR();
	protected CLWyborDatyFiltr dataStart = new CLWyborDatyFiltr();
	protected CLWyborDatyFiltr dataStop = new CLWyborDatyFiltr();
	protected CLStanWniosku stanWniosku = new CLStanWniosku();
	private PdButton btOdswiez = new PdButton("Odśwież");
	private PdButton btNoweWar = new PdButton("Nowe warunki");
	protected int DL = 190; // przyrost szerokosci layoutu
	/**
	 * Half of the extra width, used to centre the filter controls in the widened panel: with DL
	 * 190 the panel is 540 wide and each control moves right by 95.
	 */
	protected int X_SHIFT = DL / 2;

	protected TabelaWynikow tabela = new TabelaWynikow();

	public AbsKgDokWidokListaInfDR() {
		// Null layout: every component below is placed with setBounds.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);

		// Added before jpWarunkiWyboru, which overlaps it, so Swing paints the caption over the
		// panel's top border; being opaque in the panel colour hides the border line behind the
		// text.
		lbWarunkiWyboru.setBounds(30, 0, 100, 20);
		lbWarunkiWyboru.setOpaque(true);
		lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(lbWarunkiWyboru);

		jpWarunkiWyboru.setBounds(10, 10, 350 + DL, 150);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);

		lbOkresSprawozdawczy.setBounds(10 + X_SHIFT, 10, 150, 20);
		jpWarunkiWyboru.add(lbOkresSprawozdawczy);

		lbDataWyslania.setBounds(200 + X_SHIFT, 10, 150, 20);
		jpWarunkiWyboru.add(lbDataWyslania);

		lbOkresStart.setBounds(10 + X_SHIFT, 40, 20, 20);
		jpWarunkiWyboru.add(lbOkresStart);

		lbOkresStop.setBounds(10 + X_SHIFT, 70, 20, 20);
		jpWarunkiWyboru.add(lbOkresStop);

		lbDataStart.setBounds(200 + X_SHIFT, 40, 20, 20);
		jpWarunkiWyboru.add(lbDataStart);

		lbDataStop.setBounds(200 + X_SHIFT, 70, 20, 20);
		jpWarunkiWyboru.add(lbDataStop);

		Calendar kalendarz = GregorianCalendar.getInstance();
		// Defaults: the reporting period is the previous year and the send window covers the whole
		// current year.
		int rok = kalendarz.get(Calendar.YEAR) - 1;
		int rokWyslania = rok + 1;
		rokStart.setBounds(40 + X_SHIFT, 40, 70, 20);
		// lista lat zaczyna sie od 2004
		int si = rok - 2004;
		// Clamps so that a clock before 2004 selects the first entry instead of a negative index.
		if (si < 0)
			si = 0;
		rokStart.setSelectedIndex(si);
		jpWarunkiWyboru.add(rokStart);

		rokStop.setBounds(40 + X_SHIFT, 70, 70, 20);
		rokStop.setSelectedIndex(si);
		jpWarunkiWyboru.add(rokStop);

		dataStart.setBounds(230 + X_SHIFT, 40, 100, 20);
		dataStart.ustawWartosc(rokWyslania + "-01-01");

		jpWarunkiWyboru.add(dataStart);

		dataStop.setBounds(230 + X_SHIFT, 70, 100, 20);
		dataStop.ustawWartosc(rokWyslania + "-12-31");
		jpWarunkiWyboru.add(dataStop);

		lbStanWniosku.setBounds(10 + X_SHIFT, 110, 100, 20);
		jpWarunkiWyboru.add(lbStanWniosku);

		stanWniosku.setBounds(120 + X_SHIFT, 110, 195, 20);
		jpWarunkiWyboru.add(stanWniosku);

		btOdswiez.setBounds(370 + DL, 30, 120, 30);
		add(btOdswiez);

		btNoweWar.setBounds(370 + DL, 70, 120, 30);
		add(btNoweWar);

		btOdswiez.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				znajdzWnioski();
			}
		});

		btNoweWar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Restores the same defaults the constructor sets, recomputed from the clock; the
				// state filter is left as it is.
				GregorianCalendar kalendarz = new GregorianCalendar();
				kalendarz.setTime(new Date()); 
				int rok = kalendarz.get(Calendar.YEAR) - 1;
				int rokWyslania = rok + 1;
				int si = rok - 2004;
				if (si < 0)
					si = 0;

				rokStart.setSelectedIndex(si);
				rokStop.setSelectedIndex(si);
				dataStart.ustawWartosc(rokWyslania + "-01-01");
				dataStop.ustawWartosc(rokWyslania + "-12-31");

			}
		});

		tabela.setBounds(10, 170, 350 + DL, 350);
		add(tabela);

		dataStart.setFocusable(true);
		dataStop.setFocusable(true);
	}

	/**
	 * Checks in order: start date format, stop date format, start not after stop when both are
	 * given, start year not after stop year when both parse. The first failure shows an error
	 * dialog, moves focus to the offending control and returns false.
	 */
	private boolean walidujFiltr() {

		if (!dataStart.waliduj()) {
			DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania",
					JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
			dataStart.dajPoleDaty().requestFocusInWindow();
			return false;
		}

		if (!dataStop.waliduj()) {
			DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania",
					JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
			dataStop.dajPoleDaty().requestFocusInWindow();
			return false;
		}

		if (dataStart.dajDate() != null && dataStop.dajDate() != null)
			if (dataStart.dajDate().after(dataStop.dajDate())) {
				DaneGlobalne
						.dajKomDlg()
						.pokaz(
								"Data wysłania od jest późniejsza od daty wysłania do",
								JOptionPane.ERROR_MESSAGE,
								DaneGlobalne.formularzGlowny);
				dataStart.dajPoleDaty().requestFocusInWindow();
				return false;
			}

		int rokOd = -1;
		int rokDo = -1;

		try {
			rokOd = Integer.parseInt(rokStart.dajWartosc());
			rokDo = Integer.parseInt(rokStop.dajWartosc());
		} catch (Exception e) {
			// ignoruj - brak okresu, porownanie lat jest pomijane
		}
		
		if(rokOd != -1 && rokDo != -1)
		if (rokOd > rokDo) {
			DaneGlobalne
					.dajKomDlg()
					.pokaz(
							"Data okresu sprawozdawczego od jest póżniejsza od daty okresu sprawozdawczego do",
							JOptionPane.ERROR_MESSAGE,
							DaneGlobalne.formularzGlowny);
			rokStart.requestFocusInWindow();
			return false;
		}

		return true;
	}

	/**
	 * Rows go into v and the ids recorded from corrections go into vKorekty while the index is
	 * walked. The korekty flags are set only afterwards, when every correction has been seen,
	 * whatever order the entries came in.
	 */
	protected void znajdzWnioski() {

		if (!walidujFiltr())
			return;

		final Vector v = new Vector();
		final Vector vKorekty = new Vector();

		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			private WniosekINFDR infdr = new WniosekINFDR();

			private Date d1, d2;
			private int r1, r2;

			{

				// Filter values are read once when the callback is created, so every entry is
				// compared with the same snapshot; a non-numeric year makes parseInt throw here.
				d1 = dataStart.dajDate();
				d2 = dataStop.dajDate();
				r1 = Integer.parseInt(rokStart.dajWartosc());
				r2 = Integer.parseInt(rokStop.dajWartosc());
			}

			// Every branch returns true; an entry is left out only by not adding a row. Entries
			// whose type is not INFDR are skipped first.
			public boolean znajdzPlik(DaneIndeksowe di) {

				if (infdr.dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
					return true;

				// An entry with a non-null dajIdDokumentuNad is not listed itself; its value is
				// recorded so that the row whose idDokumentu equals it gets korekty set.
				if (di.dajIdDokumentuNad() != null) {
					vKorekty.add(di.dajIdDokumentuNad());
					return true;
				}

				// State is derived only from the send date: no date gives "0", a date gives "1",
				// and it must equal the value chosen in stanWniosku.
				String idStanu = (di.dajDateWyslania() == null) ? "0" : "1";
				if (!stanWniosku.dajWartosc().equals(idStanu))
					return true;

				String data = di.dajDateWyslania();
				// The send date is compared with each bound that is set; a null bound switches
				// only that side of the date filter off.
				if (data != null && (d1 != null || d2 != null)) {
					int el1[] = analizujDate(data, "-");
					// Months are zero-based in GregorianCalendar, so a month token of 03 becomes
					// 2.
					GregorianCalendar gc1 = new GregorianCalendar(el1[0] - 0,
							el1[1] - 1, el1[2] - 0);
					if (d1 != null && gc1.getTime().before(d1))
						return true;
					if (d2 != null && gc1.getTime().after(d2))
						return true;
				}

				String okresSpr = null;
				// The period is expected as two dash-separated parts with the year second; any
				// other shape leaves okresSpr null, and parseInt then throws
				// NumberFormatException.
				StringTokenizer st = new StringTokenizer(di.dajOkresSpr(), "-");
				if (st.countTokens() == 2) {

					st.nextToken(); // MM pomijam
					okresSpr = st.nextToken();
				}

				// Year bounds are inclusive: with r1 equal to r2, only that one year passes.
				if (Integer.parseInt(okresSpr) < r1)
					return true;
				if (Integer.parseInt(okresSpr) > r2)
					return true;

				v.add(new TabelaWynikow.Wiersz(okresSpr, di.dajDateWyslania(),
						idStanu, di.dajPlik(), false, di.dajIdDokumentu(), di
								.dajWersjeWniosku(), di.dajTyp()));
				return true;
			}
		});

		// Copies the Vector into an array and sets korekty by an equals lookup of each row's
		// idDokumentu in vKorekty.
		TabelaWynikow.Wiersz tbwa[] = new TabelaWynikow.Wiersz[v.size()];
		for (int i = 0; i < v.size(); i++) {
			tbwa[i] = (TabelaWynikow.Wiersz) v.elementAt(i);
			tbwa[i].korekty = vKorekty.contains(tbwa[i].idDokumentu);
		}

		// An empty array still replaces the old rows, clearing the table before the message is
		// shown; sorting runs only when there are rows.
		tabela.ustawWiersze(tbwa);
		if (tbwa.length == 0)
			DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia",
					JOptionPane.INFORMATION_MESSAGE,
					DaneGlobalne.formularzGlowny);
		else
			tabela.sortuj();
	}

	public void ustawParametryWejsciowe(IParametry parametryWejsciowe) {
		this.parametryWejsciowe = parametryWejsciowe;
	}

	/**
	 * Splits a year-month-day string into three ints; fewer than three tokens makes nextToken
	 * throw NoSuchElementException, and a non-numeric part throws NumberFormatException.
	 */
	private int[] analizujDate(String data, String token) {
		int[] elementy = new int[3];
		StringTokenizer st = new StringTokenizer(data, token);
		elementy[0] = Integer.parseInt(st.nextToken());
		elementy[1] = Integer.parseInt(st.nextToken());
		elementy[2] = Integer.parseInt(st.nextToken());

		return elementy;
	}

	/**
	 * The date getters return the filter controls typed as CLWyborDaty.
	 */
	public CLWyborDaty dajDataStart() {
		return dataStart;
	}

	public CLWyborDaty dajDataStop() {
		return dataStop;
	}

	public CLRokINFDR dajRokStart() {
		return rokStart;
	}

	public CLRokINFDR dajRokStop() {
		return rokStop;
	}

	public CLStanWniosku dajStanWniosku() {
		return stanWniosku;
	}

	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
}
