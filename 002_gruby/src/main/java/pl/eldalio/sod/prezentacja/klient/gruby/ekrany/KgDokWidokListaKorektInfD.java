/*
 * Shows a Swing screen with the INF-D documents whose parent document id equals the id given to
 * the constructor, which are the corrections of that main document. A header panel shows the main
 * document's period, send date and state, passed in as text. `znajdzWnioski` walks the index
 * through a `PomocnikIndeksowania.znajdzPlik` callback, turns matching entries into `Wiersz` rows,
 * hands them to `TabelaWynikow` and sorts them by period. Six buttons act on the single selected
 * row. Before switching screens, the handlers save navigation state, either by pushing the current
 * screen onto `DaneGlobalne.stos` or by registering a page through `dodajStrone`.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KasowanieZalacznikowINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDTable;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

import sun.misc.Compare;
import sun.misc.Sort;

public class KgDokWidokListaKorektInfD extends JPanel implements IEkran {

	// definicja wyników
	protected static class TabelaWynikow extends PDScrollPane {

		/** format [wiersz] */
		Wiersz[] wiersz = null;

		/** reprezentacja wiersza tabeli */
		public static class Wiersz {
			/**
			 * Expected to hold two parts separated by '-', because `sortuj` splits it on that
			 * character.
			 */
			public String okres = null;
			public String data = null;
			/**
			 * Holds "0" when the index had no send date and "1" otherwise, as set in
			 * `znajdzWnioski`; the buttons and the state column read it as that string code.
			 */
			public String stan = null;
			public String plik = null;
			public String idDokumentu = null;
			
			public Wiersz(String okres, String data, String stan, String plik, String idDokumentu) {
				this.okres = okres;
				this.data = data;
				this.stan = stan;
				this.plik = plik;
				this.idDokumentu = idDokumentu;
			}
		}
		
		/** uaktualnia wiersze tabeli */
		public void ustawWiersze(Wiersz[] w) {
			// Clearing the selection keeps an index chosen in the old array from pointing into the
			// new one, which may be shorter.
			wiersz = w;
			tabela.clearSelection();
			tabela.updateUI();
		}

		/** zwraca wiersze tabeli */
		public Wiersz[] dajWiersze() {
			return wiersz;
		}

		/** model danych dla JTable */
		private TableModel model = new AbstractTableModel() {
			public String getColumnName(int nrKolumny) {
				switch (nrKolumny) {
					case 0 : return "Okres sprawozdawczy";
					case 1 : return "Data wysłania";
					case 2 : return "Stan dokumentu";
				}
				return "";
			}
			/** @see javax.swing.table.TableModel#getColumnCount() */
			public int getColumnCount() {
				return 3;
			}
			/** @see javax.swing.table.TableModel#getRowCount() */
			public int getRowCount() {
				// A null array counts as an empty table, so the model is safe to use before the
				// first `ustawWiersze`.
				return wiersz == null ? 0 : wiersz.length;
			}
			/** @see javax.swing.table.TableModel#getValueAt(int, int) */
			public Object getValueAt(int row, int col) {
				// Column 3 passes this guard but matches no case below, so it also yields an empty
				// string.
				if (wiersz == null || row >= wiersz.length || col > 3)
					return "";

				Wiersz w = wiersz[row];
				switch (col) {
					case 0 : return w.okres;
					case 1 : return w.data;
					// The string code is parsed and used as an index into `WniosekINFD.Stany`, so
					// "0" shows `Stany[0]` and "1" shows `Stany[1]`.
					case 2 : return WniosekINFD.Stany[Integer.parseInt(w.stan)];
				}
				return "";
			}
		};

		/** komponent do wyświetlania tabeli */
		private PDTable tabela = new PDTable(model);

		public TabelaWynikow() {
			// Single selection guarantees `dajWybranyWiersz` refers to one row only.
			tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			getViewport().add(tabela);
		}
		
		protected Wiersz dajWybranyWiersz() {
			// `getSelectedRow` returns -1 when nothing is selected, and that case is turned into
			// null for the button handlers.
			int wybrany = tabela.getSelectedRow();
			if (wiersz == null || wiersz.length == 0 || wybrany == -1)
				return null;
			
			return wiersz[wybrany];
		}
		
		/** sortuje tylko po okresie sprawozdawczym rosnąco */
		public void sortuj() {
			// Sorts the same array the model reads, in place. The key swaps the first two '-'
			// tokens, so "12-2004" becomes "200412" and "01-2005" becomes "200501", and the string
			// comparison then puts 12-2004 first.
			Sort.quicksort(wiersz, new Compare() {
				private String dajOkres(Wiersz w) {
					StringTokenizer st = new java.util.StringTokenizer(w.okres, "-");
					String pierwsza = st.nextToken();
					return st.nextToken() + pierwsza;
				}
				public int doCompare(Object o1, Object o2) {
					return dajOkres((Wiersz) o1).compareTo(dajOkres((Wiersz) o2));
				}
			});
			
		}
		
	}

	private JLabel lbOkresSprawozdawczy = new JLabel("Okres sprawozdawczy");
	private JLabel lbDataWyslania = new JLabel("Data wysłania");
	private JLabel lbStanWniosku = new JLabel("Stan wniosku");
	private JLabel lbSzczegoly = new JLabel("<html><center><b>Szczegóły dokumentu korygowanego</b></center></html>");
	protected JPanel jpWarunkiWyboru = new JPanel();
	protected JLabel lbOkresSprawInfo = new JLabel();
	protected JLabel lbDataNadaniaInfo = new JLabel();
	protected JLabel lbStanWnioskuInfo = new JLabel();
	protected TabelaWynikow tabela = new TabelaWynikow();
	private String plik = null;
	private String idDokumentuGlownego = null;
	private PdButton jbEdycja = new PdButton("Edycja");
	private PdButton jbUtworzKorekta = new PdButton("Utwórz korektę");
	private PdButton jbSzczegoly = new PdButton("Szczegóły");
	private PdButton jbUsun = new PdButton("Usuń");
	private PdButton jbDrukuj = new PdButton("Drukuj");
	private PdButton jbRaport = new PdButton("Raport INF-D-P");
	
	/**
	 * `DL` widens both the header panel and the table to 350+190=540 px. `X_SHIFT` (95) moves the
	 * header labels right by half of that extra width.
	 */
	protected int DL = 190;
	protected int X_SHIFT = DL / 2;
	/** konstruktor */
	public KgDokWidokListaKorektInfD(String plik, String okres, String stanDok, String dataNadania, String idDokumentuGlownego) {
		// Enables the global back button for as long as this screen is shown.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);		
		this.plik = plik;
		lbOkresSprawInfo.setText(okres);
		lbStanWnioskuInfo.setText(stanDok);
		lbDataNadaniaInfo.setText(dataNadania);
		this.idDokumentuGlownego = idDokumentuGlownego;
		
		// With a null layout every child is placed only by its `setBounds` call.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);

		// --- UTWÓRZ GUI

		// 1. komponenty ogólne
		lbSzczegoly.setBounds(30, 0, 220, 20);
		// The label is opaque with the client background and is added before the bordered panel
		// that starts at y=10, so it paints over that panel's top edge as a caption.
		lbSzczegoly.setOpaque(true);
		lbSzczegoly.setBackground(DaneGlobalne.kolorKlienta);
		add(lbSzczegoly);

		// 2. Stanowisko wyboru warunków wyboru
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
		
		// 4. panel przycisków bocznych
		jbEdycja.setBounds(370 + DL, 180, 120, 30);
		// The buttons start at x=370+190=560, just right of the table that ends at 10+540=550, and
		// are spaced 40 px apart vertically.
		add(jbEdycja);
		jbUtworzKorekta.setBounds(370 + DL, 220, 120, 30);
		add(jbUtworzKorekta);
		jbSzczegoly.setBounds(370 + DL, 260, 120, 30);
		add(jbSzczegoly);
		jbUsun.setBounds(370 + DL, 300, 120, 30);
		add(jbUsun);
		jbDrukuj.setBounds(370 + DL, 340, 120, 30);
		add(jbDrukuj);
		jbRaport.setBounds(370 + DL, 380, 120, 30);
		add(jbRaport);
		
		// 3. TABELKA Z WYNIKIEM
		tabela.setBounds(10, 120, 350 + DL, 400);
		add(tabela);

		// Fills the table before any handler exists, so the first click already sees the current
		// index contents.
		znajdzWnioski();

		// --- OBSŁUGA ZDARZEŃ
		jbEdycja.addActionListener(new ActionListener() {
			/** @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;
				// Editing is allowed only for rows with state "0", meaning no send date is
				// recorded.
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji dokumentu:\nMożna edytować tylko dokumenty w stanie 'do edycji'",
						0, DaneGlobalne.formularzGlowny);
					return;
				}
				
				// usunięcie starego wniosku z kontekstu 
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				// The current screen is pushed first, and only then is the side panel, the `ss`
				// object and the old application cleared, so the back button can return here.
				DaneGlobalne.cc.usunPanelBoczny();
				DaneGlobalne.cc.ss.wyczysc();
				DaneGlobalne.eh.usunStaryWniosek();
				try {
					new KgDokWidokInfD(wiersz.plik);
				} catch (ENiewaznyIndeks e1) {
					return;
				}
				// Runs only when the edit screen was built without an index error.
				DaneGlobalne.eh.inicjalizacjaKlasy();

				// wyłączenie przycisku zapisu
				DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
			}
		});

		jbSzczegoly.addActionListener(new ActionListener() {
			/** @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// usunięcie starego wniosku z kontekstu 
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());				
				// Registers a page that can rebuild this list with the same header values, then
				// drops the current application before opening the preview.
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
				
				KgDokWidokPodgladInfD lista;
				try {
					lista = new KgDokWidokPodgladInfD(wiersz.plik);
				} catch (ENiewaznyIndeks e1) {
					// When the index entry is invalid, the action is cancelled and a rebuild of
					// the index is forced.
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				DaneGlobalne.eh.inicjalizacjaKlasy();
								
				lista.podglad();
			}
		});

		jbUtworzKorekta.addActionListener(new ActionListener() {
			/** @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// A correction can be created only from rows that are not in state "0".
				if ("0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas korekty dokumentu:\n" +
								"Nie można utworzyć korekty do dokumentów w stanie 'do edycji'", 0,
								DaneGlobalne.formularzGlowny);
					return;
				}
				
				// A final copy of the id lets the anonymous `IParametry` below return it.
				final String idDok = wiersz.idDokumentu;
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
								
				KgDokWidokWyborZalacznikowInfDDoKorekty lista =
					new KgDokWidokWyborZalacznikowInfDDoKorekty(wiersz.plik, wiersz.idDokumentu);
				lista.ustawParametryWejsciowe(new IParametry() {
					public Object dajParametry() { return idDok; }					
				});
				
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		});

		jbUsun.addActionListener(new ActionListener() {
			/** @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;

				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji dokumentu:\n" +
							"Można usunąć tylko dokument w stanie 'do edycji'", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				
				if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie",
					DaneGlobalne.formularzGlowny))
					return;
	
				// Looks up attachments of the document; the deletion dialog receives them and must
				// report OK before anything is removed.
				Hashtable wyn = AbsKgDokWidokListaInfD.czySaZalaczniki(wiersz.idDokumentu);				
				KasowanieZalacznikowINFDP panel = new KasowanieZalacznikowINFDP(DaneGlobalne.ramkaAppleta, wyn);
				if (!panel.jestOK())
					return; 				
				
				// The index entry is removed only after the file itself was deleted, so a failed
				// delete leaves both the file and the index unchanged.
				if (!new File(wiersz.plik).delete()) {
					DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku", 0,
						DaneGlobalne.formularzGlowny);
					return;
				}
				PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
				// After the entry is dropped the whole index is rebuilt, and `znajdzWnioski` then
				// re-reads it so the deleted row disappears.
				PomocnikIndeksowania.dajInstancje().przeindeksowanie();
				DaneGlobalne.dajKomDlg().pokaz("Dokument usunięto pomyślnie\n" +
					"Indeks zbudowany pomyślnie",
					1, DaneGlobalne.formularzGlowny);
				
				znajdzWnioski();
			}
		});

		jbDrukuj.addActionListener(new ActionListener() {
			/** @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// Passes the selected document id and the flag `true` to the print helper.
				PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, true);
			}
		});

		jbRaport.addActionListener(new ActionListener() {
			/** @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				final TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// dokument wskazujący na dokument nadrzędny jest korektą
				final boolean korekta[] = new boolean[1];
				// A one-element array is used because the anonymous class cannot assign a local
				// variable. The element is set to true when an INF-D index entry with the selected
				// id has a parent id.
				PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
					private WniosekINFDP infdp = new WniosekINFDP();
					private WniosekINFDZ infdz = new WniosekINFDZ();
					private WniosekINFD infd = new WniosekINFD();

					public boolean znajdzPlik(DaneIndeksowe di) {
						if (infd.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
							if (wiersz.idDokumentu.equals(di.dajIdDokumentu())) {
								if (di.dajIdDokumentuNad() != null) {
									// korekta
									korekta[0] = true;
								}
							}
							return true;
						}
						return true;
					}
				});

				// The report type follows the flag computed above: without a parent id the
				// document is reported as an ordinary information.
				String rodzaj = "informacja zwykła";
				if (korekta[0]) {
					rodzaj = "informacja korygująca";					
				}
				
				// Codes other than "0" and "1" leave the state text empty.
				String stan = "";
				if ("0".equals(wiersz.stan))
					stan = "w edycji";
				else  if ("1".equals(wiersz.stan))
					stan = "wysłany";
					
				new GenerowanieRaportuINFD(DaneGlobalne.ramkaAppleta, wiersz.idDokumentu,
					wiersz.okres, rodzaj, stan);
			}
		});

	}

	/**
	 * Rebuilds the rows from scratch on each call, used at construction time, after a delete and
	 * when the page is restored.
	 */
	protected void znajdzWnioski() {
		// --- UZUPEŁNIJ DANE ---
		// wybierz odpowiednie pliki
		final Vector v = new Vector();

		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			private WniosekINFD infd = new WniosekINFD();

			public boolean znajdzPlik(DaneIndeksowe di) {
				// Index entries that are not of the INF-D type are skipped.
				if (infd.dajPrefixJezeliToTenTyp(di.dajTyp()) == null)
					return true;

				// `equals` is called on `idDokumentuGlownego`, so it must be non-null. Entries
				// without a parent id simply do not match.
				if (idDokumentuGlownego.equals(di.dajIdDokumentuNad())) {
					v.add(new TabelaWynikow.Wiersz(di.dajOkresSpr(), 
						di.dajDateWyslania(), di.dajDateWyslania() == null ? "0" : "1", 
							di.dajPlik(), di.dajIdDokumentu()));
				}
				return true;
			}
		});

		// Copies the `Vector` into the typed array that the model and the sort work on.
		TabelaWynikow.Wiersz[] tbwa = new TabelaWynikow.Wiersz[v.size()];
		for (int i = 0; i < v.size(); i++)
			tbwa[i] = (TabelaWynikow.Wiersz) v.elementAt(i);

		tabela.ustawWiersze(tbwa);
		
		// posortuj po okresie sprawozdawczym rosnaco!
		tabela.sortuj();	

	}
	
	private void dodajStrone() {
		// Captures the header values at registration time, so the restored screen shows the same
		// period, state and date as this one.
		final String plik = this.plik;
		final String okres = lbOkresSprawInfo.getText();
		final String stanDok = lbStanWnioskuInfo.getText();
		final String dataNadania = lbDataNadaniaInfo.getText();
		
		// dodaj stronę
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
			public String idStrony() {
				// The page id is this screen's `dajInfo` text.
				return KgDokWidokListaKorektInfD.this.dajInfo();
			}
			
			public void odtworzEkran() {
				// Restoring builds a new list from the same constructor arguments, adds it to the
				// main container and queries the index again after class initialisation.
				KgDokWidokListaKorektInfD lista =
					new KgDokWidokListaKorektInfD(plik, okres, stanDok, dataNadania,
						idDokumentuGlownego);
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.znajdzWnioski();
			}
			
			public boolean walidacja() {
				return true;
			}
		});				
	}

	/** @see pl.eldalio.sod.prezentacja.klient.gruby.ekrany.IEkran#dajInfo() */
	public String dajInfo() {
		return "LISTA KOREKT INF-D";
	}

	/** @see pl.eldalio.sod.prezentacja.klient.gruby.ekrany.IEkran#akcjaAnuluj() */
	public void akcjaAnuluj() {
		// Cancelling delegates entirely to the global event handler.
		DaneGlobalne.eh.anuluj();
		return;
	}
}
