/*
 * A Swing panel that filters indexed application documents of the WniosekWNUG, WniosekWNUG2 and
 * WniosekWNUG3 kinds and lists the matches in a results table. The filters are the reporting
 * period (month and year, from and to), the send date range and the application state. The
 * constructor places every control by absolute position and wires two buttons: one runs the search
 * and one restores the default filter. The search validates the filter, then walks the index
 * through PomocnikIndeksowania with an anonymous IWyszukiwanie callback. That callback collects
 * result rows and the ids of corrected documents, and the rows are then flagged and loaded into
 * the table.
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
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnuG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLMiesiac;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLRok;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLStanWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDaty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDatyFiltr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG3;

/**
 * Being abstract, it is used only through subclasses, which reach the filter controls, the table
 * and the input parameters through the protected fields and the getters.
 */
abstract public class AbsKgDokWidokListaWnUG extends JPanel implements IEkran {

	/**
	 * Optional params.
	 */
	protected IParametry parametryWejsciowe = null;

	private JLabel lbOkresSprawozdawczy = new JLabel("Okres sprawozdawczy");
	private JLabel lbWarunkiWyboru      = new JLabel("<html><center><b>Warunki wyboru</b></center></html>");

	private JLabel lbDataWyslania = new JLabel("Data wysłania");
	private JLabel lbStanWniosku  = new JLabel("Stan wniosku");
	
	private JLabel lbOkresStart = new JLabel("od:");
	private JLabel lbOkresStop  = new JLabel("do:");

	private JLabel lbDataStart = new JLabel("od:");
	private JLabel lbDataStop  = new JLabel("do:");

			 
	protected JPanel         jpWarunkiWyboru = new JPanel();
	
	protected CLMiesiac miesiacStart = new CLMiesiac();
	protected CLMiesiac miesiacStop  = new CLMiesiac();
	
	protected CLRok rokStart = new CLRok();
	protected CLRok rokStop  = new CLRok();
	
	protected CLWyborDatyFiltr  dataStart = new CLWyborDatyFiltr();
	protected CLWyborDatyFiltr  dataStop  = new CLWyborDatyFiltr();
	
	protected CLStanWniosku stanWniosku = new CLStanWniosku();
	
	private PdButton btOdswiez    = new PdButton("Odśwież");
	
	/**
	 * @return Zwraca guzik odswiez
	 */
	public PdButton dajBtOdswiez() {
		return btOdswiez;
	}
	private PdButton btNoweWar    = new PdButton("Nowe warunki");

	/**
	 * DL widens both the conditions panel and the table and pushes the buttons right, while
	 * X_SHIFT moves the controls inside the panel. With DL = 190 the panel is 540 wide, the
	 * buttons sit at x = 560, and X_SHIFT is 95.
	 */
	protected int DL = 190;
	protected int X_SHIFT = DL/2;
	/**
	 * Tabela wynikow
	 */
	protected TabelaWynikowListaWnuG tabela = new TabelaWynikowListaWnuG(false);
	
	/**
	 * @return Zwraca tabele wynikow
	 */
	public final TabelaWynikowListaWnuG dajTabeleWynikow() {
		return tabela;
	}
	
	public AbsKgDokWidokListaWnUG() {
		super();
		// With a null layout a child without setBounds has zero size and is not shown, so every
		// component below is given explicit bounds.
		setLayout(null);

		setBackground(DaneGlobalne.kolorKlienta);

		/**
		 * Warunki wyboru
		 */

		lbWarunkiWyboru.setBounds(30,0,100,20);
		// The opaque label is added before the panel and sits over the panel's top edge (y 0 to 20
		// against the panel starting at y = 10). It therefore hides the etched border behind the
		// caption, because Swing paints earlier-added children on top.
		lbWarunkiWyboru.setOpaque(true);
		lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(lbWarunkiWyboru);
		
		jpWarunkiWyboru.setBounds(10,10, 350+DL, 150);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);
		
		// Rok i miesiac
		lbOkresSprawozdawczy.setBounds(10 + X_SHIFT,10,150,20);
		jpWarunkiWyboru.add(lbOkresSprawozdawczy);

		lbDataWyslania.setBounds(200 + X_SHIFT,10,150,20);
		jpWarunkiWyboru.add(lbDataWyslania);

		lbOkresStart.setBounds(10 + X_SHIFT,40,20,20);
		jpWarunkiWyboru.add(lbOkresStart);

		lbOkresStop.setBounds(10 + X_SHIFT,70,20,20);
		jpWarunkiWyboru.add(lbOkresStop);

		lbDataStart.setBounds(200 + X_SHIFT,40,20,20);
		jpWarunkiWyboru.add(lbDataStart);

		lbDataStop.setBounds(200 + X_SHIFT,70,20,20);
		jpWarunkiWyboru.add(lbDataStop);

		miesiacStart.setBounds(40 + X_SHIFT,40,50,20);
		miesiacStart.setSelectedIndex(0); // styczen
		jpWarunkiWyboru.add(miesiacStart);

		miesiacStop.setBounds(40 + X_SHIFT,70,50,20);
		miesiacStop.setSelectedIndex(11); // grudzien
		jpWarunkiWyboru.add(miesiacStop);

		Calendar kalendarz = GregorianCalendar.getInstance();
		int rok = kalendarz.get(GregorianCalendar.YEAR);

		rokStart.setBounds(100+ X_SHIFT,40,70,20);
		// lista lat zaczyna sie od 2000
		int si = rok-2000;
		// The year index is clamped at 0 so that a clock year before the start of the list still
		// selects a valid entry instead of a negative index.
		if (si < 0)
			si = 0;
		rokStart.setSelectedIndex(si);
		jpWarunkiWyboru.add(rokStart);

		rokStop.setBounds(100+ X_SHIFT,70,70,20);
		rokStop.setSelectedIndex(si);
		jpWarunkiWyboru.add(rokStop);

		dataStart.setBounds(230 + X_SHIFT,40,100,20);
		// The default send date range is the whole current year, written as year-month-day text.
		dataStart.ustawWartosc(""+rok+"-01-01");
		jpWarunkiWyboru.add(dataStart);

		dataStop.setBounds(230 + X_SHIFT,70,100,20);
		dataStop.ustawWartosc(""+rok+"-12-31");
		jpWarunkiWyboru.add(dataStop);
		
		lbStanWniosku.setBounds(10 + X_SHIFT,110,100,20);
		jpWarunkiWyboru.add(lbStanWniosku);
		
		/**
		 * Combo ze stanami wniosku
		 */
		stanWniosku.setBounds(120 + X_SHIFT,110,195,20);
		jpWarunkiWyboru.add(stanWniosku);
		
		/**
		 * Guzik odswiez
		 */
		btOdswiez.setBounds(370 + DL,50,120,30);
		add(btOdswiez);

		/**
		 * Guzik nowe warunki
		 */
		btNoweWar.setBounds(370 + DL,90,120,30);
		add(btNoweWar);
		
		/**
		 * Listener do guzika odswiez
		 */
		btOdswiez.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				znajdzWnioski();
			}
		});

		/**
		 * Listener do guzika nowe warunki
		 */
		btNoweWar.addActionListener(new ActionListener() {
			// This resets the months, years and send dates to the same defaults the constructor
			// sets; the state combo keeps its current choice.
			public void actionPerformed(ActionEvent e) {
				GregorianCalendar kalendarz = new GregorianCalendar();
				kalendarz.setTime(new Date());
				int rok = kalendarz.get(GregorianCalendar.YEAR);
				
				miesiacStart.setSelectedIndex(0);
				miesiacStop.setSelectedIndex(11);
				
				int si = rok-2000;
				if (si < 0)
					si = 0;
				rokStart.setSelectedIndex(si);
				rokStop.setSelectedIndex(si);
				
				dataStart.ustawWartosc(""+rok+"-01-01");
				dataStop.ustawWartosc(""+rok+"-12-31");
			}
		});
		
		/**
		 * Tabela wynikow wywietlajaca listy
		 */
		tabela.setBounds(   10,170,350+DL,350);
		add(tabela);
		
		/**
		 * Pola dat przyjmuja fokus
		 */
		dataStart.setFocusable(true);
		dataStop.setFocusable (true);
	}
	
	/**
	 * Walidacja filtra
	 */
	private boolean walidujFiltr() {
		// Checks run in a fixed order and stop at the first failure, which shows a message, moves
		// focus to the offending control and returns false. Empty date bounds pass, because the
		// ordering test runs only when both dates are non-null.
		if (!dataStart.waliduj()) {
			DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania",
					0,
					DaneGlobalne.formularzGlowny);
			dataStart.dajPoleDaty().requestFocusInWindow();
			return false;
		}
		if (!dataStop.waliduj()) {
			DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania",
					0,
					DaneGlobalne.formularzGlowny);
			dataStop.dajPoleDaty().requestFocusInWindow();
			return false;
		}
		if (dataStart.dajDate() != null && dataStop.dajDate() != null
				&& dataStart.dajDate().after(dataStop.dajDate())) {
			DaneGlobalne.dajKomDlg().pokaz("Data wysłania od jest późniejsza od daty wysłania do",
					0,
					DaneGlobalne.formularzGlowny);
			dataStart.dajPoleDaty().requestFocusInWindow();
			return false;
		}
		// -1 marks a value that could not be read. If any parse throws, the period comparison is
		// skipped entirely, because it requires all four values. The years are compared first and
		// the months only when the years are equal, so from 3 to 1 within the same year is
		// rejected.
		int rokOd    = -1;
		int rokDo    = -1;
		int miesiacOd = -1;
		int miesiacDo = -1;
		try {
			rokOd = Integer.parseInt(rokStart.dajWartosc());
			rokDo = Integer.parseInt(rokStop.dajWartosc());
			miesiacOd = Integer.parseInt(miesiacStart.dajWartosc());
			miesiacDo = Integer.parseInt(miesiacStop.dajWartosc());
		}
		catch(Exception e) {
			// bez poprawnych wartosci okres nie jest sprawdzany
		}
		if (rokOd != -1 && rokDo != -1 && miesiacOd != -1 && miesiacDo != -1) {
			if (rokOd > rokDo) {
				DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest późniejsza od daty okresu sprawozdawczego do",
						0,
						DaneGlobalne.formularzGlowny);
				rokStart.requestFocusInWindow();
				return false;
			} else if (rokOd == rokDo) {
				if (miesiacOd > miesiacDo) {
					DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest późniejsza od daty okresu sprawozdawczego do",
							0,
							DaneGlobalne.formularzGlowny);
					miesiacStart.requestFocusInWindow();
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Szuka wnioski
	 */
	protected void znajdzWnioski() {
		
		// An invalid filter stops the search before the index is touched, and the table keeps its
		// previous rows.
		if (!walidujFiltr())
			return;

		// Both vectors are final so the anonymous callback can fill them. v receives the candidate
		// rows, and vKorekty receives the parent ids named by correction documents.
		final Vector v = new Vector();

		// identyfikatory dokumentow, ktore maja korekty
		final Vector vKorekty = new Vector(); 
		
		// The callback below returns true from every branch; a document is excluded only by
		// returning before it is added to v.
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			
			private WniosekWNUG  wnug  = new WniosekWNUG();
			private WniosekWNUG2 wnug2 = new WniosekWNUG2();
			private WniosekWNUG3 wnug3 = new WniosekWNUG3();

			private Date d1, d2;
			private int m1, m2, r1, r2;
			private GregorianCalendar gcstart, gcstop;
			{
				// The filter values are read once, when the callback is created, so every document
				// is compared against the same snapshot. Months are shifted to Calendar's
				// zero-based form; for example, a combo value of 5 becomes 4 (May). Both bounds
				// become the first day of their month.
				d1 = dataStart.dajDate();
				d2 = dataStop.dajDate();

				// 1 styczen to 0, 1 luty to 1 itd
				m1 = Integer.parseInt(miesiacStart.dajWartosc())-1;
				m2 = Integer.parseInt(miesiacStop.dajWartosc())-1;
				
				r1 = Integer.parseInt(rokStart.dajWartosc());
				r2 = Integer.parseInt(rokStop.dajWartosc());
				
				gcstart = new GregorianCalendar(r1,m1,1);
				gcstop  = new GregorianCalendar(r2,m2,1);
			}
			public boolean znajdzPlik(DaneIndeksowe di) {

				// 1. Sprawdzam czy to wniosek				
				if (wnug.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) == null
						&& wnug2.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) == null
						&& wnug3.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) == null) {
					return true;
				} else {
					if (di.dajIdDokumentuNad() != null) {
						// Jezeli jest wniosek korygowany
						vKorekty.add(di.dajIdDokumentuNad());
						return true;
					}
				}
				
				// wyznacze sobie opis stanu
				String idStanu = (di.dajDateWyslania() == null)?"0":"1";
				
				// .. jaki stan wybral uzytkownik?
				if (!stanWniosku.dajWartosc().equals(idStanu)) {
					// .. jezeli taki, to idziemy dalej, w przeciwnym potoku zwracamy true
					return true;
				}

				// 2. Sprawdzam, czy mieści się w przedziale wybranym_d1-wybranym_d2 ?
				String data = di.dajDateWyslania();
				
				// The send date range is applied only when the document has a send date, each bound
				// only when it is filled in; an empty bound disables its side of this check.
				if (data != null && (d1 != null || d2 != null)) {
					// The send date is split as year, month, day, with the month made zero-based.
					// A date before d1 or after d2 excludes the document, so both bounds are
					// inclusive.
					int [] el1 = analizujDate(data, "-");
					
					GregorianCalendar gc1 = new GregorianCalendar(el1[0], el1[1]-1, el1[2]);
					// 1. jezeli data wysylki jest niewpisana, to idz dalej
					// 2. jezeli data z indeksu jest mniejsza niż startowa, to nie pasuje
					if (d1 != null && gc1.getTime().before(d1)) {
						return true;
					}
					// 3.jezeli data z indeksu jest wieksza niż stopowa, to nie pasuje
					if (d2 != null && gc1.getTime().after(d2)) {
						return true;
					}
				}

				// 3. Sprawdzam, czy mieszcze sie w przedziale wybranym_okr1-wybranym_okr2 ?
				String okres = "01"+"-"+di.dajOkresSpr();
				int [] el2 =analizujDate(okres, "-");
				GregorianCalendar gc2 = new GregorianCalendar(el2[2], el2[1]-1, el2[0]);
				if (gc2.getTime().before(gcstart.getTime())) {
					return true;
				}
				if (gc2.getTime().after(gcstop.getTime())) {
					return true;
				}
				
				// 4. okej, dodaje do wynikow
				v.add(new TabelaWynikowListaWnuG.Wiersz(
						di.dajOkresSpr(),
						di.dajDateWyslania(),
						idStanu,
						di.dajPlik(),
						false,
						di.dajIdDokumentu(),
						Integer.parseInt(di.dajWersje()),
						di.dajTyp())
						);
				
				return true;		
			}
		});

		// The rows are copied into an array, and each row is flagged when any correction named its
		// document id. Vector.contains uses equals, so the ids are compared by value.
		TabelaWynikowListaWnuG.Wiersz [] tbwa = new TabelaWynikowListaWnuG.Wiersz[v.size()];
		for (int i=0;i<v.size();i++) {
			tbwa[i] = (TabelaWynikowListaWnuG.Wiersz)v.elementAt(i);
			tbwa[i].korekty = vKorekty.contains(tbwa[i].idDokumentu);
		}
		// The table is replaced even when empty, which clears earlier results. The message is
		// shown only for zero rows, and sorting happens otherwise.
		tabela.ustawWiersze(tbwa);
		if (tbwa.length == 0) {
			DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia",
					1,
					DaneGlobalne.formularzGlowny);
		} else {
			tabela.sortuj();
		}
	}

	/**
	 * @see pl.eldalio.sod.prezentacja.klient.gruby.ekrany.IEkran#ustawParametryWejsciowe(pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry)
	 */
	public void ustawParametryWejsciowe(IParametry parametryWejsciowe) {
		// The parameters are only stored here; subclasses read them through the protected field,
		// which stays null until this is called.
		this.parametryWejsciowe = parametryWejsciowe;
	}
	
	private int[] analizujDate(String data, String token) {
		// StringTokenizer treats each character of token as a delimiter and skips empty pieces.
		// Only the first three numbers are read and any extra tokens are ignored. Fewer tokens
		// throw NoSuchElementException, and a non-numeric piece throws NumberFormatException.
		int [] elementy = new int[3];
		StringTokenizer st = new StringTokenizer(data, token);
		elementy[0] = Integer.parseInt(st.nextToken());
		elementy[1] = Integer.parseInt(st.nextToken());
		elementy[2] = Integer.parseInt(st.nextToken());
		return elementy;
	}
	
	/**
	 * @return Zwraca datę od
	 */
	public CLWyborDaty dajDataStart() {
		// The getters return the live controls, so changes a caller makes to them affect the next
		// search.
		return dataStart;
	}

	/**
	 * @return Zwraca datę do
	 */
	public CLWyborDaty dajDataStop() {
		return dataStop;
	}

	/**
	 * @return Zwraca miesiąc od
	 */
	public CLMiesiac dajMiesiacStart() {
		return miesiacStart;
	}

	/**
	 * @return miesiąc do
	 */
	public CLMiesiac dajMiesiacStop() {
		return miesiacStop;
	}

	/**
	 * @return rok od
	 */
	public CLRok dajRokStart() {
		return rokStart;
	}

	/**
	 * @return rok do
	 */
	public CLRok dajRokStop() {
		return rokStop;
	}
	
	public void akcjaAnuluj() {
		// Cancelling delegates to anuluj on DaneGlobalne.eh and leaves this panel's filter and
		// table unchanged.
		DaneGlobalne.eh.anuluj();
	}
	
	/**
	 * @return stan wniosku
	 */
	public CLStanWniosku dajStanWniosku() {
		return stanWniosku;
	}
}
