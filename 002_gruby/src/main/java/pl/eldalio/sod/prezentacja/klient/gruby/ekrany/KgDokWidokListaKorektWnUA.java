/*
 * Shows a Swing screen listing the correction documents whose parent-document id matches the one
 * passed in. It has a bordered header that shows the period, sending date and state, and a column
 * of buttons that act on the selected table row. The constructor places every component by
 * absolute bounds. It then fills the table through znajdzWnioski, which walks the shared index
 * from PomocnikIndeksowania, and finally wires the buttons. Edit and preview push the current
 * screen onto DaneGlobalne.stos before opening another screen, and preview also registers an
 * IStanEkranu page that can rebuild this list later. Row state "0" marks an entry with no sending
 * date: edit and delete require it, and the online status check rejects it. Two private helpers
 * rewrite a loaded XML document into a correction through PomocnikDOM path setters.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnuA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * Implements IEkran so the shared container can ask it for its title through dajInfo and call
 * akcjaAnuluj.
 */
public class KgDokWidokListaKorektWnUA  extends JPanel implements IEkran 
{
	private PdButton jbEdycja = new PdButton("Edycja");
	private PdButton jbUtworzKorekta = new PdButton("Utwórz korektę");
	private PdButton jbSzczegoly = new PdButton("Szczegóły");
	private PdButton jbUsun = new PdButton("Usuń");
	private PdButton jbDrukuj = new PdButton("Drukuj");
	private PdButton jbDrukujPlik  = new PdButton("Drukuj do pliku");	
	private final PdButton jbStatusDokumentu = new PdButton("Status OnLine");	
	
	private JLabel lbOkresSprawozdawczy = new JLabel("Okres sprawozdawczy");
	private JLabel lbDataWyslania = new JLabel("Data wysłania");
	private JLabel lbStanWniosku = new JLabel("Stan wniosku");
	
	private JLabel lbSzczegoly = new JLabel("<html><center><b>Szczegóły dokumentu korygowanego</b></center></html>");
	
	/**
	 * DL widens the whole layout, and X_SHIFT is half of it. With DL 190, the header panel and
	 * table are 540 wide, the buttons sit at x 560, and the header labels start at x 105 and x 345
	 * inside the panel.
	 */
	protected int DL = 190;	
	protected int X_SHIFT = DL/2;
	
	private String plik = null;
	protected TabelaWynikowListaWnuA tabela = new TabelaWynikowListaWnuA(true);
	/**
	 * Used as the filter in znajdzWnioski, where equals is called on it. It must be non-null
	 * before the constructor reaches that call, which happens whenever an index entry of the
	 * matching type exists.
	 */
	private String idDokumentuGlownego = null;
	
	//grupa warunkow wyboru
	protected JPanel jpWarunkiWyboru = new JPanel();
	protected JLabel lbOkresSprawInfo = new JLabel();
	protected JLabel lbDataNadaniaInfo = new JLabel();
	protected JLabel lbStanWnioskuInfo  = new JLabel();	

	/**
	 * Kept only so that dodajStrone can pass the same value to the rebuilt screen.
	 */
	private int wersja;

	
	public KgDokWidokListaKorektWnUA( String plik, String okres, String stanDok, String dataNadania, String idDokGl, int wersja )
	{			
		// Turns on the back button of the shared button panel so the user can leave this list.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc( DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true );
						
		this.plik = plik;
		this.wersja = wersja;
		
		lbOkresSprawInfo.setText( okres );
		lbStanWnioskuInfo.setText( stanDok );
		lbDataNadaniaInfo.setText( dataNadania );
		idDokumentuGlownego = idDokGl;
		
		// A null layout makes each setBounds call final. Any layout manager would recompute and
		// override these positions.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);	

		// This title label is added before the bordered panel and overlaps the panel's top edge (y
		// 0 against y 10). Swing paints the earlier-added child on top, and the opaque background
		// hides the border behind the text.
		lbSzczegoly.setBounds(30, 0, 220, 20);
		lbSzczegoly.setOpaque(true);
		lbSzczegoly.setBackground( DaneGlobalne.kolorKlienta );		
		add( lbSzczegoly );
		
		jpWarunkiWyboru.setBounds( 10, 10, 350+DL, 100 );
		jpWarunkiWyboru.setLayout( null );
		jpWarunkiWyboru.setBorder( BorderFactory.createEtchedBorder() );
		jpWarunkiWyboru.setBackground( DaneGlobalne.kolorKlienta );
		add( jpWarunkiWyboru );
		
		lbOkresSprawozdawczy.setBounds(10+X_SHIFT, 10, 200, 20);
		jpWarunkiWyboru.add( lbOkresSprawozdawczy );

		lbOkresSprawInfo.setBounds(250+X_SHIFT, 10, 200, 20);
		jpWarunkiWyboru.add( lbOkresSprawInfo );
		lbDataWyslania.setBounds(10+X_SHIFT, 40, 200, 20);
		jpWarunkiWyboru.add( lbDataWyslania );

		lbDataNadaniaInfo.setBounds(250+X_SHIFT, 40, 200, 20);
		jpWarunkiWyboru.add( lbDataNadaniaInfo );
		lbStanWniosku.setBounds(10+X_SHIFT, 70, 200, 20);
		jpWarunkiWyboru.add( lbStanWniosku );
		
		lbStanWnioskuInfo.setBounds(250+X_SHIFT, 70, 200, 20);
		jpWarunkiWyboru.add( lbStanWnioskuInfo );
		
		
		jbEdycja.setBounds( 370+DL, 180, 120, 30 );
		add(jbEdycja);
		jbUtworzKorekta.setBounds( 370+DL, 220, 120, 30 );
		add(jbUtworzKorekta);
		jbSzczegoly.setBounds( 370+DL, 260, 120, 30 );
		add(jbSzczegoly);
		jbUsun.setBounds( 370+DL, 300, 120, 30 );
		add(jbUsun);
		jbDrukuj.setBounds( 370+DL, 340, 120, 30 );
		add(jbDrukuj);
		jbDrukujPlik.setBounds( 370+DL, 380, 120, 30 );
		jbDrukujPlik.setEnabled( true );
		add(jbDrukujPlik);
		jbStatusDokumentu.setBounds( 370+DL, 420, 120, 30 );
		add(jbStatusDokumentu);

		tabela.setBounds(10, 120, 350+DL, 400);
		add( tabela );
		
		// Fills the table during construction. This works only because idDokumentuGlownego was
		// assigned a few lines earlier.
		znajdzWnioski();
		
		jbEdycja.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				// Each handler first reads the selection. A null row means nothing is selected,
				// and the click is ignored.
				TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if ( wiersz == null ) return;
				// "0" is the state znajdzWnioski gives an index entry that has no sending date.
				if ( !"0".equals(wiersz.stan)  )
				{
					DaneGlobalne.dajKomDlg().pokaz( "Błąd podczas edycji wniosku:\n" +
						"Można edytować tylko wnioski w stanie 'do edycji'", 0, DaneGlobalne.formularzGlowny );
					return;
				}
				
				// The current screen is pushed before the edit screen is built so that back
				// navigation can return here.
				DaneGlobalne.stos.push( DaneGlobalne.dajBiezacyEkran() );			
				
				DaneGlobalne.cc.ss.wyczysc();
				
				try
				{
					// The new screen object is not kept here. If its construction throws
					// ENiewaznyIndeks, the handler calls anuluj on DaneGlobalne.eh and then
					// PomocnikWniosku.wymusReindeks.
					new KgDokWidokWnUA( wiersz.plik, false );
				}
				catch ( ENiewaznyIndeks ex )
				{
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
				}
				
			}
		});
		
		
		
		jbStatusDokumentu.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if ( wiersz == null ) return;
				// This is the inverse of the edit rule: only rows with a sending date, state "1",
				// may be checked online.
				if ( "0".equals(wiersz.stan)  )
				{
					DaneGlobalne.dajKomDlg().pokaz( "Błąd podczas weryfikacji statusu wniosku:\n" +
						"Status dokumentu można sprawdzić tylko dla wniosków w stanie 'wysłany'", 0, DaneGlobalne.formularzGlowny );
					return;
				}
				
				try
				{
					URL url = new URL( DaneGlobalne.parametryKonf.dajParametr( "adresURL" ) );
					String adres = url.getProtocol() + "://" + url.getHost() + (url.getPort()==-1?"":":" + url.getPort());
					
					// The query passes the correction type from WniosekWNUA.dajTypKorekty and the
					// row's period as okres.
					DaneGlobalne.dajJsWrapper().openOnline( adres,  "idTypu="+WniosekWNUA.dajTypKorekty() + "&okres=" + wiersz.okres );
				}
				catch ( Exception ex )
				{
					// Any failure is written to the error log with TYP_BLAD instead of stopping
					// the screen. This includes a missing or malformed adresURL, which makes the
					// URL constructor throw.
					DaneGlobalne.dajLogBld().dodajBlad( "Błąd podczas weryfikacji statusu wniosku", LogBledow.TYP_BLAD, ex, false );
				} 			
			}
		});
		
		
		jbUtworzKorekta.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				// Always refuses, because corrections can only be created from the main document,
				// never from this list.
				DaneGlobalne.dajKomDlg().pokaz(
					"Utworzenie korekty nie jest możliwe. Korektę można utworzyć tylko dla dokumentu głównego.", 0, DaneGlobalne.formularzGlowny );
			}
		});
		
		jbSzczegoly.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if ( wiersz == null ) return;
				
				// Registers the restore page before anything is torn down, since dodajStrone reads
				// the header labels of this screen while they still hold their values.
				dodajStrone();
				DaneGlobalne.stos.push( DaneGlobalne.dajBiezacyEkran() );
				
				DaneGlobalne.eh.usunStaryWniosek();
								
				KgDokWidokPodgladWnUA lista = null;
				try
				{
					lista = new KgDokWidokPodgladWnUA( wiersz.plik );
				}
				catch ( ENiewaznyIndeks ex )
				{
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					// Returning early skips inicjalizacjaKlasy and podglad when the index is
					// reported invalid.
					return;
				}
				
				DaneGlobalne.eh.inicjalizacjaKlasy();				
				
				if ( lista != null )
				{
					lista.podglad();
				}
				else
				{
					DaneGlobalne.dajKomDlg().pokaz( "Błąd podczas podglądu wniosku:\n" +
							"Nieobsługiwana wersja dokumentu", 0, DaneGlobalne.formularzGlowny );
				}
			}
		});	
		
		jbUsun.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if ( wiersz == null ) return;
				if ( !"0".equals(wiersz.stan) )
				{
					DaneGlobalne.dajKomDlg().pokaz( "Błąd podczas edycji wniosku:\n" +
						"Można usunąć tylko wniosek w stanie 'do edycji'", 0, DaneGlobalne.formularzGlowny );
					return;
				}

				// Deletion needs an explicit confirmation, and declining leaves both the file and
				// the index untouched.
				boolean decyzjaTak = DaneGlobalne.dajKomDlg().potwierdz( "Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny );
				if ( decyzjaTak == false ) return;

				File f = new File( wiersz.plik );
				if ( f.delete()==false )
				{
					DaneGlobalne.dajKomDlg().pokaz( "Nie udało się usunąć pliku " + wiersz.plik,  0, DaneGlobalne.formularzGlowny );
				}
				else
				{
					// The index entry is removed only when the file was actually deleted.
					PomocnikIndeksowania.dajInstancje().usunIndeks( wiersz.idDokumentu );
				}
				
				// The index is rebuilt after either branch. The list is then reloaded by
				// znajdzWnioski at the end of the handler, so the table matches the index.
				PomocnikIndeksowania.dajInstancje().przeindeksowanie();

				DaneGlobalne.dajKomDlg().pokaz( "Dokument usunięto pomyślnie\n" +
						"Indeks zbudowany pomyślnie", 1, DaneGlobalne.formularzGlowny );
				
				znajdzWnioski();
			}
		});
		
		jbDrukuj.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if ( wiersz == null ) return;

				// Both print buttons hand the row's document id to PomocnikWydrukow. This one
				// passes true, and the file variant uses the three-argument overload with false,
				// false.
				PomocnikWydrukow.przygotowanieWydrukow( wiersz.idDokumentu, true );
			}
		});
	
		jbDrukujPlik.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				TabelaWynikowListaWnuA.Wiersz wiersz = tabela.dajWybranyWiersz();
				if ( wiersz == null ) return;

				PomocnikWydrukow.przygotowanieWydrukow( wiersz.idDokumentu, false, false );
			}
		});
	}
	
	
	/**
	 * Rebuilds the table from scratch. It collects rows through an IWyszukiwanie callback that the
	 * index calls per entry, then copies them into an array and sorts it. The callback returns
	 * true in every branch, whether the entry is skipped or added.
	 */
	protected void znajdzWnioski()
	{
		Vector v = new Vector();
		
		PomocnikIndeksowania.dajInstancje().znajdzPlik(
			new IWyszukiwanie()
			{
				// One WniosekWNUA is reused for every entry. A null prefix from
				// dajPrefixJezeliToTenTyp means the entry is of another type and is skipped.
				private WniosekWNUA wnua = new WniosekWNUA();
				public boolean znajdzPlik( DaneIndeksowe di )
				{
					if ( wnua.dajPrefixJezeliToTenTyp( di.dajTyp() ) == null ) return true;
					
					// Keeps only entries whose parent id equals this screen's main document id.
					if ( idDokumentuGlownego.equals( di.dajIdDokumentuNad() ) == false ) return true;
					
					// The state is derived rather than read: no sending date gives "0", and any
					// date gives "1".
					String idStanu = (di.dajDateWyslania()==null)?"0":"1";
					String okresSpr = di.dajOkresSpr();
					
					// The period must split on '-' into exactly two tokens, so "03-2020" passes
					// and "2020" is skipped. Integer.parseInt throws NumberFormatException on a
					// non-numeric token, and nothing here catches it.
					StringTokenizer st = new StringTokenizer( okresSpr, "-" );					
					if ( st.countTokens() != 2 ) return true;					
										
					int mies = Integer.parseInt( st.nextToken() );
					int rok = Integer.parseInt( st.nextToken() );
					
					// Advances the month and wraps December: "12-2020" gives mies 1 and rok 2021.
					mies++;
					if ( mies == 13 )
					{
						mies = 1;
						rok++;
					}
																
					
					v.add(
						new TabelaWynikowListaWnuA.Wiersz(
							okresSpr,
							di.dajDateWyslania(),
							idStanu,
							di.dajPlik(),
							false,
							di.dajIdDokumentu(),
							di.dajWersjeWniosku(),
							di.dajTyp() ) );				
				
					return true;
				}
			});

		
		// The typed array is needed by ustawWiersze, which replaces all rows. sortuj then orders
		// them. An empty index yields an empty table.
		TabelaWynikowListaWnuA.Wiersz[] tbwa = new TabelaWynikowListaWnuA.Wiersz[ v.size() ];
		for ( int i = 0; i<v.size(); i++ )
		{
			tbwa[i] = (TabelaWynikowListaWnuA.Wiersz)v.elementAt(i);
		}
		tabela.ustawWiersze( tbwa );
		tabela.sortuj();
	}
		
	//dodaj strone odtwarzajaca liste korekt dokumentu glownego
	private void dodajStrone()
	{
		// Captured as finals for the anonymous restorer. The period, state and date come from the
		// header label texts, so the rebuilt screen shows exactly what this one showed.
		final String plik = this.plik;
		final String okres = lbOkresSprawInfo.getText();
		final String stanDok = lbStanWnioskuInfo.getText();
		final String dataNadania = lbDataNadaniaInfo.getText();

		
		DaneGlobalne.cc.dodajStrone( 
			new IStanEkranu()
			{
				// The page id is the fixed title from dajInfo.
				public String idStrony(){ return dajInfo(); }						
				public void odtworzEkran()
				{					
					// A fresh screen is built and handed to DaneGlobalne.cc.dodaj. znajdzWnioski
					// then runs again after inicjalizacjaKlasy, on top of the call the constructor
					// already made.
					KgDokWidokListaKorektWnUA lista =
						new KgDokWidokListaKorektWnUA( plik, okres, stanDok, dataNadania, idDokumentuGlownego, wersja );
					DaneGlobalne.cc.dodaj( lista );
					DaneGlobalne.eh.inicjalizacjaKlasy();
					lista.znajdzWnioski();
				}
				// Always true, so restoring this page is never blocked.
				public boolean walidacja(){ return true; }
			});
	}
	
	/**
	 * Prepares a copied document as a new one: clears the signature, the sending state and the
	 * temporary id, then lets PomocnikDOM assign an id if none is set. Returns null for a null
	 * document.
	 */
	private String ustawNowyIDKorekta( Document doc )
	{
		if ( doc == null ) return null;
		
		//czyszczenie podpisu i stanu wysylania
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "" );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/@stanWyslania", "" );
		
		//czyszczenie IDTemp
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "" );
		
		//ustawienie idDokumentu jezeli trzeba
		return PomocnikDOM.ustawIdJezeliPotrzeba( doc );
	}
	
	/**
	 * Loads the file and prepares it as a new document through ustawNowyIDKorekta. It then links
	 * it to the given document id, marks it as type "K", copies the employer data and sets the
	 * target version. It returns null when loading gives null, no id results, or the period is
	 * absent. ENiewaznyIndeks is passed on to the caller.
	 */
	private Document przygotujPlikiKorekta( String nazwaPliku, String idDokuemntu ) throws ENiewaznyIndeks
	{
		//wczytywanie pliku 
		Document doc = null;
		try
		{
			doc = PomocnikDOM.wczytajPlik( nazwaPliku );
		}
		catch ( ENiewaznyIndeks ex )
		{
			throw ex;
		}
		
		if ( doc == null ) return null;
		
		String idNad = ustawNowyIDKorekta( doc );

		// A null id means the document could not be prepared, so nothing else is written.
		if ( idNad == null ) return null;
				
		//ustawienie atrybutu idDokumentuGlownegoTemp, jezeli jeszcze pusty
		String ww = PomocnikDOM.dajWartosc( doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp" );
		// Sets the link only when the attribute is missing or empty, so a document that already
		// points at a main document keeps that link.
		if ( ww == null || "".equals( ww ) )
		{
			PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp",idDokuemntu );
		}
		
		//rodzaj infomracji - K
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K" );

		//ustawienie rodzaju informacji etc.
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K" );
		// Each employer attribute is overwritten from DaneGlobalne.parametryPrac under its own
		// key. The correspondence-address keys carry the Koresp suffix. Whatever the source file
		// held is replaced.
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr( "nrWRejestrzePfron" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie", DaneGlobalne.parametryPrac.dajParametr( "imie" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko", DaneGlobalne.parametryPrac.dajParametr( "nazwisko" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel", DaneGlobalne.parametryPrac.dajParametr( "pesel" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr( "nip" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku", DaneGlobalne.parametryPrac.dajParametr( "nrRachunku" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr( "kodPocztowy" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr( "ulica" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta", DaneGlobalne.parametryPrac.dajParametr( "poczta" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr( "nrDomu" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr( "nrLokalu" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", DaneGlobalne.parametryPrac.dajParametr( "telefon" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", DaneGlobalne.parametryPrac.dajParametr( "faks" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", DaneGlobalne.parametryPrac.dajParametr( "email" ) );

		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak", DaneGlobalne.parametryPrac.dajParametr( "adresJak" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr( "kodPocztowyKoresp" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr( "ulicaKoresp" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr( "nrDomuKoresp" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr( "nrLokaluKoresp" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon", DaneGlobalne.parametryPrac.dajParametr( "telefonKoresp" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks", DaneGlobalne.parametryPrac.dajParametr( "faksKoresp" ) );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email", DaneGlobalne.parametryPrac.dajParametr( "emailKoresp" ) );
		
		// The fill date is cleared. The signer's name is taken from PodpisWiadomosci using a fixed
		// key and no second argument.
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", "" );
		
		String os = new PodpisWiadomosci().dajImieNazwisko( "PFRONCERT", null );
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", os );
		
		//*************** SPRAWDZENIE
		String okresDocelowy = PomocnikDOM.dajWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" );		
		// Without a reporting period, no version number can be looked up, so the whole preparation
		// is abandoned.
		if ( okresDocelowy == null )
		{
			return null;
		}
		
		if ( WniosekWNUA.dajTypWniosku() == WniosekWNUA.dajZnaneTypy()[1] )
			PomocnikWniosku.dajNumerWersji( WniosekWNUA.dajTypWniosku(), "K", okresDocelowy );
		else
			PomocnikWniosku.dajNumerWersji( WniosekWNUA.dajTypWniosku(), "Z", okresDocelowy );
		
		
		String rodzInf = PomocnikDOM.dajWartosc( doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" );
						
		// The version comes from the correction type, the document's rodzajInformacji (set to "K"
		// above) and the period, and it is written into wersjaTypu on the next line.
		int wersjaDocelowa = PomocnikWniosku.dajNumerWersji( WniosekWNUA.dajTypKorekty(), rodzInf , okresDocelowy );
				
		// ========================= zmiana wersji ==================
		PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa) );
		
		return doc;		
	}

	public String dajInfo()
	{
		// The same constant also serves as the restore-page id in dodajStrone.
		return "LISTA KOREKT WN-U-A";
	}
	
	public void akcjaAnuluj()
	{
		// Makes the same call the handlers make after ENiewaznyIndeks.
		DaneGlobalne.eh.anuluj();
	}
}
