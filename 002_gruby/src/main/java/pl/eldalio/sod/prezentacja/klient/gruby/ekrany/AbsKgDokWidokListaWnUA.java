/*
 * Builds an abstract Swing panel that filters indexed WNUA and WNUA2 request entries by reporting
 * period, send-date range and state, and shows the matches in a result table. The constructor
 * places every control with absolute bounds and wires two buttons: refresh calls znajdzWnioski,
 * and reset restores the current-year defaults. znajdzWnioski first runs walidujFiltr, then walks
 * the index through PomocnikIndeksowania with an IWyszukiwanie callback that reads the same filter
 * controls. The callback collects matching rows and the parent ids of correction documents, and
 * afterwards every row whose id is among those parents is flagged before the table is filled and
 * sorted.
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
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnuA;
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA2;

public abstract class AbsKgDokWidokListaWnUA extends JPanel implements IEkran
{

	/**
	 * Stores what ustawParametryWejsciowe receives; left to subclasses to use.
	 */
	protected IParametry parametryWejsciowe = null;

	// start warunki wyboru
	private JLabel lbOkresSprawozdawczy = new JLabel("Okres sprawozdawczy");
	private JLabel lbWarunkiWyboru = new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
	private JLabel lbDataWyslania = new JLabel("Data wysłania");
	private JLabel lbStanWniosku = new JLabel("Stan wniosku");
	private JLabel lbOkresStart = new JLabel("od:");
	private JLabel lbOkresStop = new JLabel("do:");
	private JLabel lbDataStart = new JLabel("od:");
	private JLabel lbDataStop = new JLabel("do:");
	
	protected JPanel jpWarunkiWyboru = new JPanel();
	
	protected CLMiesiac miesiacStart = new CLMiesiac();
	protected CLMiesiac miesiacStop = new CLMiesiac();
	protected CLRok rokStart = new CLRok();
	protected CLRok rokStop = new CLRok();
	
	protected CLWyborDatyFiltr dataStart = new CLWyborDatyFiltr();
	protected CLWyborDatyFiltr dataStop = new CLWyborDatyFiltr();

	protected CLStanWniosku stanWniosku = new CLStanWniosku();
	
    private PdButton btOdswiez = new PdButton("Odśwież");

    public PdButton dajBtOdswiez()
		{
			return btOdswiez;
		}

	// end warunki wyboru
	
    private PdButton btNoweWar = new PdButton("Nowe warunki");
    
    /**
     * DL widens the filter panel and table and moves the buttons right; X_SHIFT (95 here) indents
     * the filter contents. Both are read only in the constructor, and X_SHIFT is computed once
     * from DL, so changing them afterwards does not move anything.
     */
    protected int DL = 190;
	protected int X_SHIFT = DL/2;

	protected TabelaWynikowListaWnuA tabela = new TabelaWynikowListaWnuA(false);

    final public TabelaWynikowListaWnuA dajTabeleWynikow()
    	{

    		return tabela;

    	}

	public AbsKgDokWidokListaWnUA()
	{
		
		
		
		// With no layout manager, every component relies on its setBounds call.
		setLayout(null);
		
		setBackground(DaneGlobalne.kolorKlienta);
		
		// start warunki wyboru
		
	    lbWarunkiWyboru.setBounds(30, 0, 100, 20);
	    // The title label overlaps the etched border at y=10, and opaque client-coloured fill
	    // hides the border behind it. It is added before the panel so it paints on top.
	    lbWarunkiWyboru.setOpaque(true);
		lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
	    add(lbWarunkiWyboru);

	    jpWarunkiWyboru.setBounds(10, 10, 350+DL, 150);
	    jpWarunkiWyboru.setLayout(null);
	    jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());    
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
	    add(jpWarunkiWyboru);
	    
	    lbOkresSprawozdawczy.setBounds(10+X_SHIFT, 10, 150, 20);
	    jpWarunkiWyboru.add(lbOkresSprawozdawczy);

	    lbDataWyslania.setBounds(200+X_SHIFT, 10, 150, 20);
	    jpWarunkiWyboru.add(lbDataWyslania);

	    lbOkresStart.setBounds(10+X_SHIFT, 40, 20, 20);
	    jpWarunkiWyboru.add(lbOkresStart);

	    lbOkresStop.setBounds(10+X_SHIFT, 70, 20, 20);
	    jpWarunkiWyboru.add(lbOkresStop);

	    lbDataStart.setBounds(200+X_SHIFT, 40, 20, 20);
	    jpWarunkiWyboru.add(lbDataStart);

	    lbDataStop.setBounds(200+X_SHIFT, 70, 20, 20);
	    jpWarunkiWyboru.add(lbDataStop);

	    miesiacStart.setBounds(40+X_SHIFT, 40, 50, 20);
	    // The first and twelfth month entries, matching the full-year default of the send dates
	    // below.
	    miesiacStart.setSelectedIndex(0);
	    jpWarunkiWyboru.add(miesiacStart);

	    miesiacStop.setBounds(40+X_SHIFT, 70, 50, 20);
	    miesiacStop.setSelectedIndex(11);
	    jpWarunkiWyboru.add(miesiacStop);
	    
	    int rok = GregorianCalendar.getInstance().get(Calendar.YEAR);
	    rokStart.setBounds(100+X_SHIFT, 40, 70, 20);
	    // The year selection index is the year minus 2000; a clock year before 2000 is clamped to
	    // index 0.
	    int si = rok-2000;
	    if(si < 0)
		    si = 0;
	    rokStart.setSelectedIndex(si);
	    jpWarunkiWyboru.add(rokStart);
	    
	    rokStop.setBounds(100+X_SHIFT, 70, 70, 20);
	    rokStop.setSelectedIndex(si);
	    jpWarunkiWyboru.add(rokStop);
	    
	    dataStart.setBounds(230+X_SHIFT, 40, 100, 20);
	    // Send-date filters default to the whole current year in year-month-day text.
	    dataStart.ustawWartosc(""+rok+"-01-01");
	    jpWarunkiWyboru.add(dataStart);
	    
	    dataStop.setBounds(230+X_SHIFT, 70, 100, 20);
	    dataStop.ustawWartosc(""+rok+"-12-31");
	    jpWarunkiWyboru.add(dataStop);
	    
	    lbStanWniosku.setBounds(10+X_SHIFT, 110, 100, 20);
	    jpWarunkiWyboru.add(lbStanWniosku);
	    
	    stanWniosku.setBounds(120+X_SHIFT, 110, 195, 20);
	    jpWarunkiWyboru.add(stanWniosku);
	    
	    btOdswiez.setBounds(370+DL, 50, 120, 30);	    
	    add(btOdswiez);
	    
	    btNoweWar.setBounds(370+DL, 90, 120, 30);
	    add(btNoweWar);

		btOdswiez.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
					{
						znajdzWnioski();
					}
			});
		
	    // Reset reads the clock at click time, so a panel left open into a new year picks up that
	    // year. It does not touch stanWniosku or the table.
	    btNoweWar.addActionListener(new ActionListener()
	    	{
	    		public void actionPerformed(ActionEvent e)
		    		{
		    			GregorianCalendar kalendarz = new GregorianCalendar();
		    			kalendarz.setTime(new Date());
		    			int rok = kalendarz.get(Calendar.YEAR);
		    			
		    			miesiacStart.setSelectedIndex(0);
					    miesiacStop.setSelectedIndex(11);

					    int si = rok-2000;
						if(si < 0)
							si = 0;
						rokStart.setSelectedIndex(si);
						rokStop.setSelectedIndex(si);
						
					    dataStart.ustawWartosc(""+rok+"-01-01");
			    		dataStop.ustawWartosc(""+rok+"-12-31");

		    		}
	    	});

	    tabela.setBounds(10, 170, 350+DL, 350);
	    add(tabela);
	    
	    dataStart.setFocusable(true);
	    dataStop.setFocusable(true);
	    
	    // end warunki wyboru




	}
	
	/**
	 * Checks run in order, and the first failure shows a message, focuses the offending control
	 * and returns false. The date-order check applies only when both dates are non-null, so empty
	 * date fields pass.
	 */
	private boolean walidujFiltr()
	{
	    if(!dataStart.waliduj())
	    {
	        DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania", 0, DaneGlobalne.formularzGlowny);
	        dataStart.dajPoleDaty().requestFocusInWindow();
	        return false;
	    }
	    if(!dataStop.waliduj())
	    {
	        DaneGlobalne.dajKomDlg().pokaz("Błędny format daty wysłania", 0, DaneGlobalne.formularzGlowny);
	        dataStop.dajPoleDaty().requestFocusInWindow();
	        return false;
	    }
	    if(dataStart.dajDate() != null && dataStop.dajDate() != null && dataStart.dajDate().after(dataStop.dajDate()))
	    {
	        DaneGlobalne.dajKomDlg().pokaz("Data wysłania od jest późniejsza od daty wysłania do", 0, DaneGlobalne.formularzGlowny);
	        dataStart.dajPoleDaty().requestFocusInWindow();
	        return false;
	    }
	    
	    
	    // -1 marks an unparsed value. One parse failure leaves it and all later ones at -1, which
	    // skips the whole period-order check.
	    int rokOd = -1;
	    int rokDo = -1;
	    int miesiacOd = -1;
	    int miesiacDo = -1;
	    try
	    {
		    rokOd = Integer.parseInt(rokStart.dajWartosc());
		    rokDo = Integer.parseInt(rokStop.dajWartosc());
		    miesiacOd = Integer.parseInt(miesiacStart.dajWartosc());
		    miesiacDo = Integer.parseInt(miesiacStop.dajWartosc());
	    }
	    catch (Exception ex)
	    {
	    }
	    if(rokOd != -1 && rokDo != -1 && miesiacOd != -1 && miesiacDo != -1)
	    {
		    // Years decide the order first, and months are compared only within the same year.
		    if(rokOd > rokDo)
		    {
		        DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest póżniejsza od daty okresu sprawozdawczego do", 0, DaneGlobalne.formularzGlowny);
		        rokStart.requestFocusInWindow();
		        return false;
		    }
		    else if(rokOd == rokDo)
		    {
		    	if(miesiacOd > miesiacDo)
		    	{
			        DaneGlobalne.dajKomDlg().pokaz("Data okresu sprawozdawczego od jest póżniejsza od daty okresu sprawozdawczego do", 0, DaneGlobalne.formularzGlowny);
			        miesiacStart.requestFocusInWindow();
			        return false;
		    	}
		    }
	    }

	    
	    
	    
	    
	    
	    
	    
	    
	    return true;
	}

	
	// end filtr
	

	protected void znajdzWnioski()
		{

			if(!walidujFiltr())
				return;

			// Final so the anonymous callback can fill them. v holds result rows and vKorekty
			// holds parent ids named by correction documents.
			final Vector v = new Vector();
			
			final Vector vKorekty = new Vector();

			PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
			{
				
				private WniosekWNUA wnua = new WniosekWNUA();
				private WniosekWNUA2 wnua2 = new WniosekWNUA2();
				
				// These fields are initialised once when the callback is created, so the whole
				// walk uses one snapshot of the filter. Unlike walidujFiltr, the parses here are
				// not caught, so non-numeric month or year text throws out of znajdzWnioski.
				private Date d1 = dataStart.dajDate();
				private Date d2 = dataStop.dajDate();

				private int m1 = Integer.parseInt(miesiacStart.dajWartosc()) - 1;
				private int m2 = Integer.parseInt(miesiacStop.dajWartosc()) - 1;
				private int r1 = Integer.parseInt(rokStart.dajWartosc());
				private int r2 = Integer.parseInt(rokStop.dajWartosc());

				// Both bounds are the first day of their month, and entry periods are also built
				// on day 1, so both end months are included.
				private GregorianCalendar gcstart = new GregorianCalendar(r1, m1, 1);
				private GregorianCalendar gcstop = new GregorianCalendar(r2, m2, 1);

				// Every path returns true.
				public boolean znajdzPlik(DaneIndeksowe di)
					{
						// Entries whose type and version neither request kind recognises are
						// skipped.
						if(wnua.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) == null
								&& wnua2.dajPrefixJezeliToTenTyp(di.dajTyp(), Integer.parseInt(di.dajWersje())) == null)
							return true;
						
						//koryguje nadrzedz istnieja korekty
						if(di.dajIdDokumentuNad() != null)
						{
							// A correction is not listed itself; its parent id is recorded so that
							// the parent row gets flagged.
							vKorekty.add(di.dajIdDokumentuNad());
							return true;
						}
							

						// State is "1" when a send date exists and "0" otherwise, and it must
						// equal the selected stanWniosku value.
						String idStanu = di.dajDateWyslania() == null ? "0" : "1";
						
						if(!stanWniosku.dajWartosc().equals(idStanu))
							return true;
						else
						{
							String data = di.dajDateWyslania();
							// The send-date range is applied only when the entry has a send date.
							// Each bound applies when its filter date is set. An empty filter
							// field therefore disables that bound.
							if(data != null && (d1 != null || d2 != null))
							{
								// The send date is parsed as year, month, day, and the month is
								// decremented because Calendar months are zero-based. Dates equal
								// to a bound are kept.
								int[] el1 = analizujDate(data, "-");
								GregorianCalendar gc1 = new GregorianCalendar(el1[0], el1[1] - 1, el1[2]);

								if(d1 != null && gc1.getTime().before(d1))
									return true;
								if(d2 != null && gc1.getTime().after(d2))
									return true;
							}
							
							// The period text is month-year, so prefixing "01-" gives day, month,
							// year. Month 3 of year R becomes the first of March R.
							String okres = "01-"+di.dajOkresSpr();
							int[] el2 = analizujDate(okres, "-");
							GregorianCalendar gc2 = new GregorianCalendar(el2[2], el2[1] - 1, el2[0]);
							if(gc2.getTime().before(gcstart.getTime()))
								return true;
						
							if(gc2.getTime().after(gcstop.getTime()))
								return true;
							
							// dodawanie do tabeli:
							v.add(new TabelaWynikowListaWnuA.Wiersz(di.dajOkresSpr(), di.dajDateWyslania(), idStanu, di
									.dajPlik(), false,di.dajIdDokumentu(),Integer.parseInt(di.dajWersje()),di.dajTyp()));
						}						

						return true;
					}
			});

			// Flags are set only after the full walk, so a correction met after its parent still
			// marks that parent. contains compares the ids with equals.
			TabelaWynikowListaWnuA.Wiersz[] tbwa = new TabelaWynikowListaWnuA.Wiersz[v.size()];
			
			for(int i=0;i<v.size();i++)
				{
					tbwa[i] = (TabelaWynikowListaWnuA.Wiersz)v.elementAt(i);
					tbwa[i].korekty = vKorekty.contains(tbwa[i].idDokumentu);
				}

			tabela.ustawWiersze(tbwa);
			
		    // An empty result shows an information message (kind 1) instead of sorting.
		    if(tbwa.length == 0)
	    		DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia", 1, DaneGlobalne.formularzGlowny);
		    else
		    	tabela.sortuj();

		}

	public void ustawParametryWejsciowe(IParametry parametry)
		{
			this.parametryWejsciowe = parametry;
		}

	/**
	 * The string is split on any character in token, and only the first three pieces are parsed.
	 * Fewer pieces throw NoSuchElementException, non-numeric ones throw NumberFormatException, and
	 * extra pieces are ignored.
	 */
	private int[] analizujDate(String data, String token)
		{
			int[] elementy = new int[3];
			StringTokenizer st = new StringTokenizer(data, token);
			elementy[0] = Integer.parseInt(st.nextToken());
			elementy[1] = Integer.parseInt(st.nextToken());
			elementy[2] = Integer.parseInt(st.nextToken());
			return elementy;
		}
	
	/**
	 * Returned under the CLWyborDaty type, of which the field's CLWyborDatyFiltr is a subtype.
	 */
	public CLWyborDaty dajDataStart()
	{
		return dataStart;
	}

	public CLWyborDaty dajDataStop()
	{
		return dataStop;
	}

	public CLMiesiac dajMiesiacStart()
	{
		return miesiacStart;
	}

	public CLMiesiac dajMiesiacStop()
	{
		return miesiacStop;
	}
	
	public CLRok dajRokStart()
	{
		return rokStart;
	}

	public CLRok dajRokStop()
	{
		return rokStop;
	}

	public void akcjaAnuluj()
	{
		// Cancel is handed on to the shared DaneGlobalne.eh handler.
		DaneGlobalne.eh.anuluj();
	}

	public CLStanWniosku dajStanWniosku()
	{
		return stanWniosku;
	}



}
