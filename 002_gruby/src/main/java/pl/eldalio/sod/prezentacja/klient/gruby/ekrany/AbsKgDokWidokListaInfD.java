/*
 * Swing panel that lets the user set filters (reporting period as month and year range, send-date
 * range, document state), scans the document index for entries of the WniosekINFD type and lists
 * the matches in a four-column table. The refresh button runs znajdzWnioski, which checks the
 * filters with walidujFiltr and then passes every index entry through an IWyszukiwanie callback.
 * The callback collects matching rows and, separately, the ids of documents that some entry
 * corrects. After the scan the rows are flagged for corrections, loaded into the table and sorted
 * by period. The "new conditions" button resets the period and date filters to the current year,
 * and the static czySaZalaczniki scans the same index for entries of two attachment types linked
 * to a given document id.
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
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLMiesiac;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLRok;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLStanWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDaty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDatyFiltr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDTable;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;

import sun.misc.Compare;
import sun.misc.Sort;

public abstract class AbsKgDokWidokListaInfD extends JPanel implements IEkran{
	
	/**
	 * Scroll pane around a single-selection table whose model reads straight from the wiersz
	 * array, so content changes only by replacing the array through ustawWiersze.
	 */
	public static class TabelaWynikow extends PDScrollPane{
		
		//Skladowe:
		public static class Wiersz{
			/**
			 * stan holds "0" (not sent) or "1" (sent) as built by znajdzWnioski and is used as an
			 * index into WniosekINFD.Stany; korekty is true when another index entry names
			 * idDokumentu as the document it corrects.
			 */
			public  String okres        = null;
			public  String data         = null;
			public  String stan         = null;
			public  boolean korekty		= false;

			public  String plik 		= null;
			public  String idDokumentu = null;

			public Wiersz(String okres,String data,String stan,boolean korekty,String plik,String idDokumentu){
				this.okres=okres;this.data=data;this.stan=stan;this.korekty=korekty;this.plik= plik;this.idDokumentu=idDokumentu;
			}			
		}	
	
		/**
		 * Null until the first ustawWiersze; the model then reports zero rows and getValueAt
		 * returns empty strings.
		 */
		Wiersz[] wiersz = null;
		
		public void ustawWiersze(Wiersz[] w){			
			wiersz = w;
			// No table-model event is fired, so updateUI is what makes the table re-read the model
			// after the array is swapped.
			tabela.updateUI();
		}

		public Wiersz[] dajWiersze() {
			return wiersz;
		}
	
		private TableModel model = new AbstractTableModel(){
			public String getColumnName(int nrKolumny){
				switch(nrKolumny){
					case 0:return "Okres sprawozdawczy";
					case 1:return "Data wysłania";
					case 2:return "Stan dokumentu";
					case 3:return "Czy są korekty?";
					default:return "";
				}				
			}
			public int getColumnCount(){return 4;}
			public int getRowCount(){
				return wiersz==null?0:wiersz.length;	
			}
			// A row past the array or a column above 3 yields an empty string rather than an
			// exception.
			public Object getValueAt(int row, int col){
				if(wiersz==null || row>=wiersz.length || col>3)
					return "";
				else{
					Wiersz w = wiersz[row];
					switch(col){
						case 0: return w.okres;
						case 1: return w.data;
						// Parses stan and indexes WniosekINFD.Stany with it, so a non-numeric stan
						// would throw here when the cell is painted.
						case 2: return WniosekINFD.Stany[Integer.parseInt(w.stan)];
						case 3: return (w.korekty)?"TAK":"NIE";
					}
					return "";
				}
			}			
		};
		private PDTable tabela = new PDTable(model);
	
		//Konstruktor
		public TabelaWynikow(){
			super();
			tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			getViewport().add(tabela);
		}
		
		/**
		 * Out-of-range numbers throw before the selection is touched.
		 */
		public void zaznaczWierszNr(int nr){
			if(nr<0 || nr>=model.getRowCount())
				throw(new ArrayIndexOutOfBoundsException());
			tabela.setRowSelectionInterval(nr,nr);
		}
		
		/**
		 * Returns null when nothing is selected, the array is null or empty, or the selected index
		 * is past the array.
		 */
		protected Wiersz dajWybranyWiersz(){
			final int wybrany = tabela.getSelectedRow();
			if(wiersz==null || wiersz.length==0 || wybrany==-1 || wybrany>=wiersz.length) return null; 
			else{
				return wiersz[wybrany];
			}
		}
			
		//Sortowanie komponentu (wg okresu: rok, potem miesiac)
		public void sortuj(){
			// Sorts the array in place, so wiersz must be non-null; znajdzWnioski calls this only
			// for a non-empty array.
			Sort.quicksort(wiersz, new Compare(){
				private String dajOkres(Wiersz w){
					// The key is the second '-' token followed by the first, compared as strings;
					// for example "04-2022" becomes "202204". An okres with fewer than two tokens
					// makes nextToken throw.
					StringTokenizer st = new StringTokenizer(w.okres,"-");
					String pierwsza = st.nextToken();
					return st.nextToken()+pierwsza;
				}
				public int doCompare(Object arg0, Object arg1) {
					return dajOkres((Wiersz)arg0).compareTo(dajOkres((Wiersz)arg1));
				}
			});			
		}
		
	}	

	//Dane wejściowe
	protected IParametry parametryWejsciowe = null;
	
	//Kontrolki
	private JLabel lbOkresSprawozdawczy 	= new JLabel("Okres sprawozdawczy");
	/**
	 * Opaque label drawn over the top edge of the etched panel border so it reads as the panel
	 * title; it is added before the panel, which puts it above the panel in Swing's z-order.
	 */
	private JLabel lbWarunkiWyboru			= new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
	private JLabel lbDataWyslania			= new JLabel("Data wysłania");
	private JLabel lbStanWniosku			= new JLabel("Stan dokumentu");
	private JLabel lbOkresStart				= new JLabel("od:");
	private JLabel lbOkresStop				= new JLabel("do:");
	private JLabel lbDataStart				= new JLabel("od:");
	private JLabel lbDataStop				= new JLabel("do:");
		
	protected JPanel jpWarunkiWyboru 			= new JPanel();
	protected CLMiesiac miesiacStart			= new CLMiesiac();
	protected CLMiesiac miesiacStop				= new CLMiesiac();		
	protected CLRok rokStart					= new CLRok();
	protected CLRok rokStop						= new CLRok();		
	protected CLWyborDatyFiltr dataStart			= new CLWyborDatyFiltr();
	protected CLWyborDatyFiltr dataStop			= new CLWyborDatyFiltr();
	protected CLStanWniosku stanWniosku          = new CLStanWniosku();
	
	private PdButton btOdswiez       			= new PdButton("Odśwież");
	private PdButton btNoweWar       			= new PdButton("Nowe warunki");
	
	protected TabelaWynikow tabela				= new TabelaWynikow();
	
	/**
	 * DL widens the filter panel, the table and shifts the buttons; X_SHIFT = 95 moves the filter
	 * controls right inside the panel, e.g. the panel is 350+190 = 540 pixels wide.
	 */
	protected int DL=190,X_SHIFT=DL/2;
	
	/**
	* Metoda zwracająca tabelę z wynikami.
	**/
	public TabelaWynikow dajTabeleWynikow(){
		return tabela;
	}

	
	public PdButton dajBtOdswiez(){
		return btOdswiez;
	}
	
	public AbsKgDokWidokListaInfD() {
		super();
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);

		//Panel
		//...................................................................................................................
		lbWarunkiWyboru.setBounds(30,0,100,20);
		lbWarunkiWyboru.setOpaque(true);
		lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(lbWarunkiWyboru);

		jpWarunkiWyboru.setBounds(10,10,350+DL,150);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);

		lbOkresSprawozdawczy.setBounds(10+X_SHIFT,10,150,20);
		jpWarunkiWyboru.add(lbOkresSprawozdawczy);

		lbDataWyslania.setBounds(200+X_SHIFT,10,150,20);
		jpWarunkiWyboru.add(lbDataWyslania);
				
		lbOkresStart.setBounds(10+X_SHIFT,40,20,20);
		jpWarunkiWyboru.add(lbOkresStart);

		lbOkresStop.setBounds(10+X_SHIFT,70,20,20);
		jpWarunkiWyboru.add(lbOkresStop);
		
		lbDataStart.setBounds(200+X_SHIFT,40,20,20);
		jpWarunkiWyboru.add(lbDataStart);

		lbDataStop.setBounds(200+X_SHIFT,70,20,20);
		jpWarunkiWyboru.add(lbDataStop);
		
		miesiacStart.setBounds(40+X_SHIFT,40,50,20);
		// Indexes 0 and 11 give a default period running from the first to the last month.
		miesiacStart.setSelectedIndex(0);
		jpWarunkiWyboru.add(miesiacStart);
	
		miesiacStop.setBounds(40+X_SHIFT,70,50,20);
		miesiacStop.setSelectedIndex(11);
		jpWarunkiWyboru.add(miesiacStop);
	
		final int rok = GregorianCalendar.getInstance().get(Calendar.YEAR);
		rokStart.setBounds(100+X_SHIFT,40,70,20);
		// Year combo index is rok-2000, e.g. 24 for 2024, clamped to 0 for years before 2000; both
		// year combos start on the current year.
		int si = rok-2000; if(si<0) si=0;
		rokStart.setSelectedIndex(si);
		jpWarunkiWyboru.add(rokStart);
	
		rokStop.setBounds(100+X_SHIFT,70,70,20);
		rokStop.setSelectedIndex(si);
		jpWarunkiWyboru.add(rokStop);
				
		dataStart.setBounds(230+X_SHIFT,40,100,20);			
		// The send-date filter defaults to the whole current year, written as year-month-day text.
		dataStart.ustawWartosc(rok+"-01-01");
		jpWarunkiWyboru.add(dataStart);
	
		dataStop.setBounds(230+X_SHIFT,70,100,20);
		dataStop.ustawWartosc(rok+"-12-31");
		jpWarunkiWyboru.add(dataStop);
		
		lbStanWniosku.setBounds(10+X_SHIFT,110,100,20);
		jpWarunkiWyboru.add(lbStanWniosku);
		
		stanWniosku.setBounds(120+X_SHIFT,110,195,20);
		jpWarunkiWyboru.add(stanWniosku);
		//...................................................................................................................

		//Przyciski
		//...................................................................................................................
		btOdswiez.setBounds(370+DL,50,120,30);
		add(btOdswiez);		
		
		btNoweWar.setBounds(370+DL,90,120,30);
		add(btNoweWar);
		
		btOdswiez.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e){
				znajdzWnioski();
			}			
		});
		
		// Restores the same period and date defaults as the constructor; the state combo and the
		// table are left as they are.
		btNoweWar.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e){
				//Ustawiamy wartosci domyslne dla kontrolek
				GregorianCalendar kalendarz = new GregorianCalendar();
				kalendarz.setTime(new Date());
				int rok  = kalendarz.get(GregorianCalendar.YEAR);
				miesiacStart.setSelectedIndex(0);
				miesiacStop.setSelectedIndex(11);
				int si = rok-2000; if(si<0) si=0;
				rokStart.setSelectedIndex(si);
				rokStop.setSelectedIndex(si);				
				dataStart.ustawWartosc(""+rok+"-01-01");
				dataStop.ustawWartosc(""+rok+"-12-31");
			}			
		});
		//...................................................................................................................

		//Lista wyników
		//...................................................................................................................
		
		tabela.setBounds(10,170,350+DL,350);
		add(tabela);
		
		//...................................................................................................................

		//Pola daty mogą otrzymać focus
		dataStart.setFocusable(true);dataStop.setFocusable(true);
				
	}	
	
	/**
	* Walidacja filtra
	**/
	private boolean walidujFiltr(){
		// Checks run in order and stop at the first failure, which shows an error dialog (type 0),
		// moves focus to the offending control and returns false.
		if (!dataStart.waliduj()) {
			DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania",
										   0,
										   DaneGlobalne.formularzGlowny);
			dataStart.dajPoleDaty().requestFocusInWindow();
			return false;
		} else if (!dataStop.waliduj()) {
			DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania",
										   0,
										   DaneGlobalne.formularzGlowny);
			dataStop.dajPoleDaty().requestFocusInWindow();
			return false;
		} else if ((dataStart.dajDate() != null) &&
				   (dataStop.dajDate() != null) &&
				   (dataStart.dajDate().after(dataStop.dajDate()))) {
			DaneGlobalne.dajKomDlg().pokaz("Data wysłania od jest późniejsza od daty wysłania do",
										   0,
										   DaneGlobalne.formularzGlowny);
			dataStart.dajPoleDaty().requestFocusInWindow();
			return false;
		}
		
		//Tu trzeba sprawdzic okres sprawozdawczy
		int rokOd = -1, rokDo = -1, miesiacOd = -1, miesiacDo = -1;
		// A parse failure leaves that value and the ones after it at -1, which skips the whole
		// period check instead of rejecting the filter.
		try { //Cala operacja na liczbach
			rokOd = Integer.parseInt(rokStart.dajWartosc());
			rokDo = Integer.parseInt(rokStop.dajWartosc());
			miesiacOd = Integer.parseInt(miesiacStart.dajWartosc());
			miesiacDo = Integer.parseInt(miesiacStop.dajWartosc());
		}catch(Exception e){}
		
		if((rokOd!=-1) && (rokDo!=-1) && (miesiacOd!=-1) && (miesiacDo!=-1)){
			if(rokOd>(rokDo)) {
				DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest póżniejsza od daty okresu sprawozdawczego do",
											   0,
											   DaneGlobalne.formularzGlowny);
				rokStart.requestFocusInWindow();
				return false;				
			}

			// Within one year the months decide, e.g. 2023 month 5 to 2023 month 3 is rejected
			// while 2022 month 5 to 2023 month 3 passes.
			if((rokOd==(rokDo)) && (miesiacOd>miesiacDo)){
				DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest póżniejsza od daty okresu sprawozdawczego do",
											   0,
											   DaneGlobalne.formularzGlowny);
				miesiacStart.requestFocusInWindow();
				return false;				
			}
		}

		return true;
	}
	
	/**
	* Metoda wyszukuje wnioski.
	**/
	protected void znajdzWnioski(){		
		if(!walidujFiltr()) return;
		// Correction targets are gathered separately because the scan may reach a correction
		// before or after the document it corrects; flags are applied once the scan is over.
		final Vector vKorekty = new Vector();
		final Vector v = new Vector(); //Wektor z wierszami JTable
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie(){
		
			// Used only to test whether an index entry is of this document type.
			private WniosekINFD infd = new WniosekINFD();
			private Date d1,d2;
			private int m1,m2,r1,r2;
			private GregorianCalendar gcstart, gcstop;
			
			{
				// Runs once when the callback is created, before the scan; months become 0-based
				// for Calendar, and gcstart/gcstop are the first day of the start and end months,
				// e.g. 1/2024 to 12/2024 gives 2024-01-01 and 2024-12-01.
				d1 = dataStart.dajDate();d2 = dataStop.dajDate();				
				m1 = Integer.parseInt(miesiacStart.dajWartosc())-1; m2 = Integer.parseInt(miesiacStop.dajWartosc())-1;
				r1 = Integer.parseInt(rokStart.dajWartosc()); r2 = Integer.parseInt(rokStop.dajWartosc());
				gcstart = new GregorianCalendar(r1,m1,1);
				gcstop  = new GregorianCalendar(r2,m2,1);
			}
			public boolean znajdzPlik(DaneIndeksowe di){
				//Jezeli to nie ten typ dokumentu, to idzie dalej!
				if(infd.dajPrefixJezeliToTenTyp(di.dajTyp())==null) return true;
				//Jezeli to korekta, to ZAPAMIETUJEMY id korygowanego dokumentu!
				if(di.dajIdDokumentuNad()!=null){
					// Correction entries only record their target id and never become rows.
					vKorekty.add(di.dajIdDokumentuNad());
					return true;
				}

				//Stan wniosku
				String idStanu = (di.dajDateWyslania()==null)?"0":"1";
				// An entry with no send date has state "0", otherwise "1"; it must equal the state
				// combo's value exactly.
				if(!stanWniosku.dajWartosc().equals(idStanu)) return true;

				//1) Sprawdzamy komponent "Daty wysłania"
				if(di.dajDateWyslania()!=null && (d1!=null || d2!=null)){
					// The send date is split on '-' as year, month, day and built at midnight;
					// before/after are strict, so a date equal to a bound passes.
					int[] el1 = analizujDate(di.dajDateWyslania(),"-");
					GregorianCalendar gc1 = new GregorianCalendar(el1[0],el1[1]-1,el1[2]);					
					if(d1!=null && gc1.getTime().before(d1)) return true;
					if(d2!=null && gc1.getTime().after(d2))  return true;
				}
				
				//2) Sprawdzamy komponent "Okres sprawozdawczy"
				String okres = "1-"+di.dajOkresSpr();
				// Prefixing "1-" turns the "month-year" period into day-month-year, so el2[2] is
				// the year and el2[1] the month; e.g. "3-2024" gives 2024-03-01, which passes for
				// gcstart 2024-01-01 and gcstop 2024-12-01 because both bounds are inclusive.
				int[] el2    = analizujDate(okres,"-");
				GregorianCalendar gc2 = new GregorianCalendar(el2[2],el2[1]-1,el2[0]);
				if(gc2.getTime().before(gcstart.getTime())) return true;
				if(gc2.getTime().after(gcstop.getTime())) return true;				

				//=========================================
				// JEŻELI DOSZLIŚMY DO TEGO MIEJSCA - TO ZNACZY, ŻE WIERSZ JEST ODPOWIEDNI!
				//=========================================

				v.add(new TabelaWynikow.Wiersz(di.dajOkresSpr(),di.dajDateWyslania(),idStanu,false,
											   di.dajPlik(),di.dajIdDokumentu()));
				return true; //Takie ustawienie powoduje rzeczywiste wyszukiwanie wszystkich dokumentów.
			}
		});
		
		// Copies the collected rows into an array and sets each korekty flag by an equals-based
		// lookup of its id among the correction targets.
		TabelaWynikow.Wiersz[] tbwa = new TabelaWynikow.Wiersz[v.size()];
		for(int i=0;i<v.size();++i){
			tbwa[i] = (TabelaWynikow.Wiersz)v.elementAt(i);
			tbwa[i].korekty = vKorekty.contains(tbwa[i].idDokumentu);
		}
		
		tabela.ustawWiersze(tbwa);
		// An empty result shows an information dialog (type 1) and skips sorting, which needs a
		// non-null array.
		if(tbwa.length==0)
			DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia",
			                               1,
			                               DaneGlobalne.formularzGlowny);
		else tabela.sortuj();
	}
	

	
	//Metoda zapytuje indeks o załączniki do wniosku o podanym id
	//i zwraca Hashtable z tablicami nazw plików ("PLIK") i id dokumentów ("ID")
	public static java.util.Hashtable czySaZalaczniki(final String idDok){

		// The two vectors are filled together, so index i in the returned "PLIK" and "ID" arrays
		// refers to the same index entry.
		final Vector wynik = new Vector(); //Wektor nazw plików
		final Vector vid   = new Vector(); //Wektor id
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie(){
		
			WniosekINFDP infdp = new WniosekINFDP();
			WniosekINFDZ infdz = new WniosekINFDZ();
			
			public boolean znajdzPlik(DaneIndeksowe di){
				//Jezeli to nie ten typ dokumentu, to idzie dalej!
				String prefix  = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
				// An entry counts if it matches either attachment type; any other type is passed
				// over.
				if(prefix==null) prefix=infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
				if(prefix==null) return true;
				// Calls equals on idDok, so idDok must not be null; entries without a parent id
				// simply do not match.
				if(idDok.equals(di.dajIdDokumentuNad())) {
					wynik.add(di.dajPlik());
					vid.add(di.dajIdDokumentu());
				}	   
				return true;
			}
		});
		
		String[] s_wynik = new String[wynik.size()];
		for(int i=0;i<wynik.size();++i) s_wynik[i] = (String)wynik.get(i);

		String[] s_vid = new String[vid.size()];
		for(int i=0;i<vid.size();++i) s_vid[i] = (String)vid.get(i);
		
		// Both keys are always present, holding empty arrays when nothing is attached.
		java.util.Hashtable h = new java.util.Hashtable();
		h.put("PLIK",s_wynik);
		h.put("ID",s_vid);
		
		return h;
	}

	/**
	* Metoda przekazuje parametry wejściowe.
	**/
	public void ustawParametryWejsciowe(IParametry parametryWejsciowe){
		// Stored for subclasses; nothing in this class reads it.
		this.parametryWejsciowe=parametryWejsciowe;
	}	
	
	/**
	 * Returns the first three tokens as ints in their textual order; the caller decides which is
	 * year, month or day. Fewer tokens throw NoSuchElementException, non-numeric ones
	 * NumberFormatException, and extra tokens are ignored.
	 */
	private int[] analizujDate(String data,String token){
		int[] elementy = new int[3];
		StringTokenizer st = new StringTokenizer(data,token);
		elementy[0] = Integer.parseInt(st.nextToken());
		elementy[1] = Integer.parseInt(st.nextToken());
		elementy[2] = Integer.parseInt(st.nextToken());
		return elementy; 
	}
	
	/******************************************************************
	* Metody dostępu
	******************************************************************/
	public CLWyborDaty dajDataStart(){return dataStart;}
	/**
	 * Accessors hand out the live filter controls, so changes made through them affect the next
	 * search.
	 */
	public CLWyborDaty dajDataStop(){return dataStop;}
	public CLMiesiac   dajMiesiacStart(){return miesiacStart;}
	public CLMiesiac   dajMiesiacStop(){return miesiacStop;}
	public CLRok       dajRokStart(){return rokStart;}
	public CLRok       dajRokStop(){return rokStop;}
	public CLStanWniosku dajStanWniosku(){return stanWniosku;}

	/******************************************************************
	* Inne metody
	******************************************************************/
	public void akcjaAnuluj(){DaneGlobalne.eh.anuluj();}
	
	
}
