/*
 * Base Swing panel that lists WNU applications filtered by reporting period, send date and
 * application state. The constructor places every control at fixed coordinates and wires two
 * buttons. "Odśwież" runs znajdzWnioski, which first checks the filter with walidujFiltr. It then
 * scans the document index through an IWyszukiwanie callback, collecting matching rows and the
 * parent ids of correction documents, and fills the result table. "Nowe warunki" resets the period
 * and date fields to the current year. The static czySaZalaczniki scans the same index for
 * INFU-type documents attached to a given document id.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnu;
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;

public abstract class AbsKgDokWidokListaWnU extends JPanel implements IEkran 
{

	protected IParametry parametryWejsciowe=null;

	private JLabel lbOkresSprawozdawczy=new JLabel("Okres sprawozdawczy");
	private JLabel lbWarunkiWyboru=new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
	private JLabel lbDataWyslania=new JLabel("Data wys\u0142ania");
	private JLabel lbStanWniosku=new JLabel("Stan wniosku");
	private JLabel lbOkresStart=new JLabel("od:");
	private JLabel lbOkresStop=new JLabel("do:");
	private JLabel lbDataStart=new JLabel("od:");
	private JLabel lbDataStop=new JLabel("do:");	
	protected JPanel jpWarunkiWyboru=new JPanel();
	
	protected CLMiesiac miesiacStart=new CLMiesiac();
	protected CLMiesiac miesiacStop=new CLMiesiac();
	protected CLRok rokStart=new CLRok();
	protected CLRok rokStop=new CLRok();
	protected CLWyborDatyFiltr dataStart=new CLWyborDatyFiltr();
	protected CLWyborDatyFiltr dataStop=new CLWyborDatyFiltr();
	protected CLStanWniosku stanWniosku=new CLStanWniosku();
	private PdButton btOdswiez=new PdButton("Od\u015bwie\u017c");
	private PdButton btNoweWar=new PdButton("Nowe warunki");
	
	public PdButton dajBtOdswiez()
	{
		return btOdswiez;
	}
	
	/**
	 * DL is the extra width added to the filter panel and the result table, and X_SHIFT moves the
	 * filter controls right by half of it. With DL=190 the panel is 540 wide and the controls
	 * shift by 95.
	 */
	protected int DL=190;	// dodatkowa szerokosc
	protected int X_SHIFT = DL/2; // przesuniecie w prawo
	protected TabelaWynikowListaWnu tabela=new TabelaWynikowListaWnu (false);
	
	public final TabelaWynikowListaWnu dajTabeleWynikow() {
		return tabela;
	}
	
	public AbsKgDokWidokListaWnU()
	{
		
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);
		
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
		miesiacStart.setSelectedIndex(0);
		jpWarunkiWyboru.add(miesiacStart);
		miesiacStop.setBounds(40+X_SHIFT,70,50,20);
		miesiacStop.setSelectedIndex(11);
		jpWarunkiWyboru.add(miesiacStop);
		// The year combos are selected by index: the current year minus 2000, clamped at 0. A year
		// 2000+k therefore selects entry k.
		int rok=GregorianCalendar.getInstance().get(Calendar.YEAR);
		
		rokStart.setBounds(100+X_SHIFT,40,70,20);
		int si=rok-2000;
		if(si<0) si=0;
		rokStart.setSelectedIndex(si);
		jpWarunkiWyboru.add(rokStart);
		rokStop.setBounds(100+X_SHIFT,70,70,20);
		rokStop.setSelectedIndex(si);
		jpWarunkiWyboru.add(rokStop);
		
		dataStart.setBounds(230+X_SHIFT,40,100,20);
		// The send-date filter starts as the whole current year, written as yyyy-MM-dd text.
		dataStart.ustawWartosc(rok+"-01-01");
		jpWarunkiWyboru.add(dataStart);
		dataStop.setBounds(230+X_SHIFT,70,100,20);
		dataStop.ustawWartosc(rok+"-12-31");
		jpWarunkiWyboru.add(dataStop);
	
		lbStanWniosku.setBounds(10+X_SHIFT,110,100,20);
		jpWarunkiWyboru.add(lbStanWniosku);
		stanWniosku.setBounds(120+X_SHIFT,110,195,20);
		jpWarunkiWyboru.add(stanWniosku);
		
		btOdswiez.setBounds(370+DL,50,120,30);
		add(btOdswiez);
		btNoweWar.setBounds(370+DL,90,120,30);
		add(btNoweWar);

		// Refresh reruns the full index scan with the current filter values.
		btOdswiez.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				znajdzWnioski();				
			}
		});
		
		btNoweWar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Resets the period to January–December and the send dates to the current year,
				// computed fresh at click time; the state selection is left as it is.
				GregorianCalendar kalendarz=new GregorianCalendar();
				kalendarz.setTime(new Date());
				int rok=kalendarz.get(Calendar.YEAR);
					
				miesiacStart.setSelectedIndex(0);
				miesiacStop.setSelectedIndex(11);
				
				int si=rok-2000;
				if(si<0) si=0;
				
				rokStart.setSelectedIndex(si);
				rokStop.setSelectedIndex(si);
				
				dataStart.ustawWartosc(rok+"-01-01");
				dataStop.ustawWartosc(rok+"-12-31");
				
			}
		});				
		
		tabela.setBounds(10,170,350+DL,350);
		
		add(tabela);		
		dataStart.setFocusable(true);
		dataStop.setFocusable(true);
	}	
	
	/**
	 * Checks run in order: each send-date format, then send start not after send stop (only when
	 * both dates are set), then the reporting period. The first failure shows a dialog, focuses
	 * the offending field and returns false.
	 */
	private boolean walidujFiltr()
		{
			if(!dataStart.waliduj())
			{
				DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0119dny format daty wys\u0142ania",
				0,
				DaneGlobalne.formularzGlowny);
				dataStart.dajPoleDaty().requestFocusInWindow();
				return false;
			}
			
			if(!dataStop.waliduj())
			{
				DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0119dny format daty wys\u0142ania",
				0,
				DaneGlobalne.formularzGlowny);
				dataStop.dajPoleDaty().requestFocusInWindow();				
				return false;				
			}						
			
			if(dataStart.dajDate()!=null && dataStop.dajDate()!=null)			
			{
				if(dataStart.dajDate().after(dataStop.dajDate()))
				{
					DaneGlobalne.dajKomDlg().pokaz("Data wys\u0142ania od jest p\u00f3\u017aniejsza od daty wys\u0142ania do",0,
					DaneGlobalne.formularzGlowny);
					dataStart.dajPoleDaty().requestFocusInWindow();
					return false;
				}				
			}
	
			// The -1 sentinels mean that if any combo value fails to parse, the period check is
			// skipped entirely and the filter is accepted.
			int rokOd=-1;
			int rokDo=-1;
			int miesiacOd=-1;
			int miesiacDo=-1;
				
			try				
			{
				rokOd=Integer.parseInt(rokStart.dajWartosc());
				rokDo=Integer.parseInt(rokStop.dajWartosc());
				miesiacOd=Integer.parseInt(miesiacStart.dajWartosc());
				miesiacDo=Integer.parseInt(miesiacStop.dajWartosc());
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}		
			if(rokOd!=-1 && rokDo!=-1 && miesiacOd!=-1 && miesiacDo!=-1)
			{
				// Years are compared first and months only when the years are equal, so 3/2020 to
				// 1/2021 is accepted while 5/2021 to 3/2021 is rejected.
				if(rokOd>rokDo)
				{
					DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest p\u00f3\u017cniejsza od daty okresu sprawozdawczego do",0,
					DaneGlobalne.formularzGlowny);
					rokStart.requestFocusInWindow();
					return false;
				}
				else if(rokOd==rokDo)
				{
					if(miesiacOd>miesiacDo)
					{
						DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest p\u00f3\u017cniejsza od daty okresu sprawozdawczego do",0,
						DaneGlobalne.formularzGlowny);
						miesiacStart.requestFocusInWindow();
						return false;
					}
				}
			}
			return true;
		}

	protected final void znajdzWnioski()
	{

		// Nothing is scanned and the table keeps its old rows when validation fails.
		if(!walidujFiltr()) return;


		// v gathers the rows to display, and vKorekty gathers the parent ids of correction
		// documents seen during the scan.
		final Vector v=new Vector();
		final Vector vKorekty=new Vector();
		// zbiera wnioski WNU zgodne z warunkami wyboru; dokumenty nadrzedne korekt zapamietuje osobno
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie
		()
		{
			// These two instances are used only to test whether an index entry's type and version
			// belong to either WNU form.
			private WniosekWNU wnu = new WniosekWNU();
			private WniosekWNU2 wnu2 = new WniosekWNU2();

			private Date d1=dataStart.dajDate();
			private Date d2=dataStop.dajDate();
			private int m1,m2,r1,r2;
			private GregorianCalendar gcstart,gcstop;
			{
				m1 = Integer.parseInt(miesiacStart.dajWartosc())-1;
				m2 = Integer.parseInt(miesiacStop.dajWartosc())-1;
				r1 = Integer.parseInt(rokStart.dajWartosc());
				r2 = Integer.parseInt(rokStop.dajWartosc());
				gcstart=new GregorianCalendar(r1,m1,1);
				gcstop=new GregorianCalendar(r2,m2,1);
			}
			public boolean znajdzPlik(DaneIndeksowe di)
			{
				// Entries that are not of either WNU type are skipped; every branch of this
				// callback returns true.
				if ((wnu.dajPrefixJezeliToTenTyp(di.dajTyp(),Integer.parseInt(di.dajWersje())) == null) && (wnu2.dajPrefixJezeliToTenTyp(di.dajTyp(),Integer.parseInt(di.dajWersje())) == null)) {
					return true;
				}
				
				// An entry with a parent id is a correction. It is not listed itself, but its
				// parent id is recorded so the parent row can be flagged later.
				if(di.dajIdDokumentuNad() != null)
				{
					vKorekty.add(di.dajIdDokumentuNad());
					return true;
				}				
				
				// State "0" means no send date and "1" means sent. An entry is kept only when this
				// matches the selected state.
				String idStanu=di.dajDateWyslania()==null?"0":"1";					
				if(!stanWniosku.dajWartosc().equals(idStanu))
				{
					return true;
				}
				
				String data=di.dajDateWyslania();
				// The send date filter applies only when the document has been sent, each bound
				// only when its filter date is set; otherwise the document passes this step.
				if(data!=null && (d1!=null || d2!=null))
				{
					// The send date is parsed as year-month-day and compared to the filter dates.
					int[] el1=analizujDate(data,"-");
					GregorianCalendar gc1=new GregorianCalendar(el1[0],el1[1]-1,el1[2]);
					if(d1!=null && gc1.getTime().before(d1))
					{
						return true;
					}
					if(d2!=null && gc1.getTime().after(d2))
					{
						return true;
					}
				}
				
				// The reporting period is month-year text. Prefixing "01-" makes it
				// day-month-year, so "03-2021" becomes [1,3,2021], which is March 1, 2021.
				String okres="01-"+di.dajOkresSpr();
				int[] el2=analizujDate(okres,"-");
				GregorianCalendar gc2=new GregorianCalendar(el2[2],el2[1]-1,el2[0]);
				// Both sides are first-of-month dates, so whole months at either end of the range
				// are included.
				if(gc2.getTime().before(gcstart.getTime()))
				{
					return true;
				}
				if(gc2.getTime().after(gcstop.getTime()))
				{
					return true;
				}
				
				v.add(new TabelaWynikowListaWnu.Wiersz(di.dajOkresSpr(),
				di.dajDateWyslania(),
				idStanu,
				di.dajPlik(),
				false,
				di.dajIdDokumentu(),
				Integer.parseInt(di.dajWersje()),
				di.dajTyp()));
				return true;
			}
		});
		// Correction flags are set only after the scan finishes, because a correction may be
		// indexed before or after its parent.
		TabelaWynikowListaWnu.Wiersz[] tbwa=new TabelaWynikowListaWnu.Wiersz[v.size()];
		for(int i=0;i<v.size();++i)
		{
			tbwa[i]=(TabelaWynikowListaWnu.Wiersz)v.elementAt(i);
			tbwa[i].korekty=vKorekty.contains(tbwa[i].idDokumentu);
		}
		
		tabela.ustawWiersze(tbwa);
		// An empty result clears the table and shows a message; only non-empty results are sorted.
		if(tbwa.length==0)
		{
			DaneGlobalne.dajKomDlg().pokaz("Brak danych do wy\u015bwietlenia",1,
			DaneGlobalne.formularzGlowny);
		}
		else
		{
			tabela.sortuj();
		}
	}	
	

	/**
	 * Stores the caller's parameters; nothing in this class reads them.
	 */
	public final void ustawParametryWejsciowe(IParametry aParametryWejsciowe)
	{
		parametryWejsciowe=aParametryWejsciowe;
	}

	/**
	 * Returns the first three tokens as integers in their original order; the caller decides which
	 * is day or year. Fewer than three tokens throws NoSuchElementException, and a non-numeric
	 * token throws NumberFormatException.
	 */
	private int[] analizujDate(String data,String token)
	{
		int[] elementy=new int[3];
		StringTokenizer st=new StringTokenizer(data,token);
		
		elementy[0]=Integer.parseInt(st.nextToken());
		elementy[1]=Integer.parseInt(st.nextToken());
		elementy[2]=Integer.parseInt(st.nextToken());
		return elementy;
	}
	
	public final CLWyborDaty dajDataStart(){
		return dataStart;
	}	
	
	public final CLWyborDaty dajDataStop(){
		return dataStop;
	}	
	
	public final CLMiesiac dajMiesiacStart(){
		return miesiacStart;
	}
	
	public final CLMiesiac dajMiesiacStop(){
		return miesiacStop;
	}
	
	public final CLRok dajRokStart(){
		return rokStart;
	}
	
	public final CLRok dajRokStop(){
		return rokStop;
	}		
	
	public final void akcjaAnuluj()
	{
		// Cancelling is delegated entirely to the global handler in DaneGlobalne.
		DaneGlobalne.eh.anuluj();
	}
	
	public final CLStanWniosku dajStanWniosku()
	{
		return stanWniosku;
	}		
	
	/**
	 * Returns a Hashtable whose "PLIK" entry holds file names and whose "ID" entry holds document
	 * ids. These are parallel arrays in scan order, and both are empty when nothing matches.
	 */
	public static Hashtable czySaZalaczniki (final String idDok)
	{
		final Vector wynik=new Vector();
		final Vector vid=new Vector();
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie
		()
		{
			public boolean znajdzPlik(DaneIndeksowe di)
			{
				// Calling equals on idDok tolerates entries without a parent id, but idDok itself
				// must not be null.
				if(idDok.equals(di.dajIdDokumentuNad()))
				{
					// Only the four INFU types count as attachments; other child documents, such
					// as WNU corrections, are ignored.
					if(WniosekINFUP.CzyToTenTyp(di.dajTyp()) || WniosekINFUZ.CzyToTenTyp(di.dajTyp()) ||
						WniosekINFUG.CzyToTenTyp(di.dajTyp()) || WniosekINFUA.CzyToTenTyp(di.dajTyp()))
					{
					wynik.add(di.dajPlik());						
					vid.add(di.dajIdDokumentu());
					}
				}
				return true;
			}
		});
		String[] sWynik=new String[wynik.size()];
		for(int i=0;i<wynik.size();i++)
		{
			sWynik[i] = (String)wynik.get(i);
		}
		String[] sVid=new String[vid.size()];
		for(int i=0;i<vid.size();i++)
		{
			sVid[i] = (String)vid.get(i);
		}		
		
		Hashtable h = new Hashtable();		
		h.put("PLIK",sWynik);
		h.put("ID",sVid);
	    return h;		
	}	
}
