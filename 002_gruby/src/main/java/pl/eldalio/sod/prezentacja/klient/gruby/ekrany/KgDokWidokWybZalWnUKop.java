/*
 * Swing screen that lists the attachments filed under one WN-U document, lets the user filter them
 * by PESEL and mark which ones to copy, and then copies the WN-U file into a new reporting period.
 * The Refresh button runs znajdzWnioski, which walks the index through PomocnikIndeksowania and
 * fills the table. The Copy button runs przygotujPliki, which loads and rewrites the XML, asks for
 * the target period and hands the table rows to KopiowanieZalacznikow; only on success does it
 * open a WN-U form on the prepared document. Cancelling that form deletes the copies again through
 * usunZalaczniki. Details records this screen's state with dodajStrone so the list can be rebuilt
 * on return.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KopiowanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.UsuwanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowWybZalKop;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Ekran wyboru załączników WN-U do skopiowania.
 */
public class KgDokWidokWybZalWnUKop extends JPanel implements IEkran
{
	private JLabel				lbWarunkiWyboru		= new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
	protected JPanel			jpWarunkiWyboru		= new JPanel();
	protected CLPolePESEL 			polePesel			= new CLPolePESEL();
	private JLabel				lbPesel				= new JLabel("PESEL pracownika");
	private PdButton			btOdswiez			= new PdButton("Od\u015bwie\u017c");
	private PdButton			btNoweWar			= new PdButton("Nowe warunki");
	private PdButton			btKopiuj			= new PdButton("Kopiuj");
	private PdButton			btSzczegoly			= new PdButton("Szczeg\u00f3\u0142y");
	private PdButton			btZaznacz			= new PdButton("<html>Zaznacz<br>wszystkie</html>");
	private PdButton			btOdznacz			= new PdButton("<html>Odznacz<br>wszystkie</html>");	
	/**
	 * DL widens the condition panel and the table and pushes the button column right. X_SHIFT,
	 * half of DL, moves the PESEL row inward. With 190 the panel is 540 wide and the buttons start
	 * at x=560.
	 */
	protected int				DL					= 190;
	protected int				X_SHIFT				= DL / 2;
	protected TabelaWynikowWybZalKop		tabela				= new TabelaWynikowWybZalKop();
	/**
	 * Parent document id that search results must match; when it is null, znajdzWnioski does
	 * nothing.
	 */
	private String				idDokumentu 		= null;
	/**
	 * Path of the source WN-U XML file that przygotujPliki reads when Copy is pressed.
	 */
	private String 			  	plik				= null;
	
	public PdButton dajBtKopiuj() {
		return btKopiuj;
	}

	public TabelaWynikowWybZalKop dajTabeleWynikow() {
		return tabela;
	}
	public PdButton dajBtZaznacz() {
		return btZaznacz;
	}
	public PdButton dajBtOdswiez() {
		return btOdswiez;
	}

	public KgDokWidokWybZalWnUKop(String plik, String idDokumentu)
	{
		super();
		this.plik 		= plik; 
		this.idDokumentu = idDokumentu;	
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);

		// The label straddles the panel's top edge at y=10. It is opaque in the panel colour and
		// is added before the panel, so under the null layout it paints on top and masks that
		// stretch of the etched border.
		lbWarunkiWyboru.setBounds(30, 0, 100, 20);
		lbWarunkiWyboru.setOpaque(true);
		lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(lbWarunkiWyboru);

		jpWarunkiWyboru.setBounds(10, 10, 350 + DL, 50);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);

		lbPesel.setBounds(10 + X_SHIFT, 10, 150, 20);
		jpWarunkiWyboru.add(lbPesel);
		polePesel.setBounds(160 + X_SHIFT, 10, 100, 20);
		jpWarunkiWyboru.add(polePesel);

		// Buttons form one column 40 px apart at x=370+DL, just right of the panel and table,
		// which end at 360+DL.
		btOdswiez.setBounds(370 + DL, 50, 120, 30);
		add(btOdswiez);
		btNoweWar.setBounds(370 + DL, 90, 120, 30);
		add(btNoweWar);
		btKopiuj.setBounds(370 + DL, 130, 120, 30);
		add(btKopiuj);
		btSzczegoly.setBounds(370 + DL, 170, 120, 30);
		add(btSzczegoly);
		btZaznacz.setBounds(370 + DL, 210, 120, 30);
		add(btZaznacz);
		btOdznacz.setBounds(370 + DL, 250, 120, 30);
		add(btOdznacz);
 		
		
		tabela.setBounds(10, 70, 350 + DL, 400);
		add(tabela);

		
		btOdswiez.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					znajdzWnioski();
				}
			}
		);
		
		btNoweWar.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Only the PESEL filter is cleared; the table keeps its rows until the next
					// refresh.
					polePesel.ustawWartosc("");
				}
			}
		);
		
		btKopiuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null document means the copy was aborted or failed, and no form is opened.
				Document doc = przygotujPliki(plik);
				if (doc != null) {
					ustawWartosciNowegoWNU(doc);
					final Document fdoc = doc;
					// The form subclass overrides cancel: it deletes the attachments created for
					// this copy, keyed by the document's new temp id, then steps back twice.
					new KgDokFormularzWnU(doc){
						@Override
						public void akcjaAnuluj() {
							usunZalaczniki(fdoc);
							DaneGlobalne.eh.powrot();
							DaneGlobalne.eh.powrot();
						}
					};
					
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
			}
		});


		btSzczegoly.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{				
				// Nothing happens without a selected row. The page state is pushed before the view
				// is built, so returning from the details view can rebuild this list.
				TabelaWynikowWybZalKop.Wiersz wiersz = tabela.dajWybranyWiersz();
				if(wiersz==null)
					return;
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
				AbsZalacznik lista = null;
				try
				{
					// The row type picks the attachment view. Any other type leaves lista null and
					// the method returns without opening a view.
					if("INF-U-P".equals(wiersz.typ))
						lista =	new KgDokWidokZalacznikUP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					else if("INF-U-G".equals(wiersz.typ))
						lista =	new KgDokWidokZalacznikUG(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					else if("INF-U-A".equals(wiersz.typ))
						lista =	new KgDokWidokZalacznikUA(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					else if("WNU-II".equals(wiersz.typ))
						lista =	new KgDokWidokZalacznikUZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
				}
				catch(ENiewaznyIndeks eni)
				{
					// A stale index aborts the screen change and forces a reindex instead of
					// showing details.
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				if(lista==null)
					return;
				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.podglad();
			}
		});
		
		btZaznacz.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					tabela.zaznaczWszystkie();
				}
			});
			
		btOdznacz.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					tabela.odznaczWszystkie();
				}
			});
	}

	/**
	 * Returns the parsed DOM, or null after logging any exception (missing file, parse error).
	 * Callers treat null as "abort".
	 */
	private Document wczytajPlik(String nazwa) {
		DOMParser parser = new DOMParser();
		try (FileInputStream in = new FileInputStream(nazwa)) {
			// bez rozwijania zewnetrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(in));			
			return parser.getDocument();
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik", LogBledow.TYP_BLAD, e);
			return null;
		}
	}
	
	/**
	 * Prepares the loaded document as a new item: it clears the signature and temp id, writes the
	 * signer's name, then lets ustawIdJezeliPotrzeba supply an id. That id is passed to
	 * KopiowanieZalacznikow as the parent id for the copies, and null aborts the copy.
	 */
	private String ustawNowyID(Document doc){
		if(doc == null){
			return null;
		}
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
				new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",null));
		
		return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	}
	
	
	/**
	 * Returns the rewritten document, or null when any step stops the copy: no file name, an
	 * unreadable file, no id, a cancelled or invalid period, a year before 2008, a marked INF-U-G
	 * row for target version 2, or a copier that reports failure.
	 */
	private Document przygotujPliki(String nazwaPliku) {
		// #### sprawdzenie wartosci
		if(nazwaPliku == null){
			return null;
		}
		Document doc = wczytajPlik (nazwaPliku);
		if(doc == null){
			return null;
		}
		
		String idNad = ustawNowyID(doc);
		if(idNad==null) return null;
		//ustawienie wartości tych wstawianych na etapie wczytania
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie",DaneGlobalne.parametryPrac.dajParametr("imie"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko",DaneGlobalne.parametryPrac.dajParametr("nazwisko"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",DaneGlobalne.parametryPrac.dajParametr("telefon"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",DaneGlobalne.parametryPrac.dajParametr("faks"));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",DaneGlobalne.parametryPrac.dajParametr("email"));
		
		// #### parsowanie informacji o wniosku
		String okresWniosku	= PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
	
		//  #### pobranie starej wersji
		int znane = "Z".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))? WniosekWNU.dajTypWniosku():WniosekWNU.dajTypKorekty(); 
		// rodzajInformacji "Z" selects the application type and any other value selects the
		// correction type. Both version lookups use that type together with the period.
		int wersjaWniosku = PomocnikWniosku.dajNumerWersji(znane, PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"),okresWniosku);
		
		int wersjaWnioskuZXml = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu")); // #### pobranie wersji pliku xml
		
		// Whatever dajNumerWersji returned, the source version kept for comparison is the one
		// recorded in the XML's wersjaTypu.
		if(wersjaWniosku!=wersjaWnioskuZXml)
			wersjaWniosku = wersjaWnioskuZXml;
	
		// #### pobranie docelowego okresu sprawozdawczego
		String okresDocelowy	= null;
		
		// A cancelled dialog returns null, which ends the copy quietly.
		okresDocelowy 		= DaneGlobalne.dajKomDlg().wprowadz("Podaj docelowy okres sprawozdawczy (format MM-RRRR)", 
				"Wyb\u00f3r okresu sprawozdawczego", this);
		
		if(okresDocelowy==null){
			return null;
		}
		
		Calendar calendar = null;
		try
		{
			calendar = PdFormat.dajDateOkresuSprawozdawczego(okresDocelowy);
		}
		catch (ParseException pe)
		{
			DaneGlobalne.dajKomDlg().pokaz("B\u0142\u0119dny okres sprawozdawczy", 0, this);
			return null;
		}
		
		// A period such as "12-2007" parses but is rejected here with a message.
		if(calendar.get(Calendar.YEAR)<2008)
		{
			DaneGlobalne.dajKomDlg().pokaz("Refundacja sk\u0142adek jest mo\u017cliwa dla okres\u00f3w od stycznia 2008r", 0, this);
			return null;
		}

		
		// The target period, the quarter derived from it, and a count reset to "0" are written
		// before the target version is looked up.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresDocelowy);
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal", PdFormat.dajKwartalZOkresuSprawozdawczego(okresDocelowy));
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA", "0");

		// #### porównanie wersji starej i nowej
		boolean czyZmianaWersji = false;
		znane = "Z".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))? WniosekWNU.dajTypWniosku():WniosekWNU.dajTypKorekty(); 
		// The version is looked up again for the target period; e.g. source 3 and target 2 sets
		// czyZmianaWersji, which tells the copier that the attachments change version.
		int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(znane, PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"), okresDocelowy); 
		if(wersjaWniosku != wersjaDocelowa)
			czyZmianaWersji = true;
		
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa));
		
		TabelaWynikowWybZalKop.Wiersz[] wiersze = tabela.dajWiersze();
		TabelaWynikowWybZalKop.Wiersz w = null;
		if(wiersze!=null){
			
			for(int i = 0; i<wiersze.length; i++){
				w = wiersze[i];
				
				// The first row that is marked for copy, has type INF-U-G and meets target version
				// 2 stops the whole copy until the user unmarks it.
				if("INF-U-G".equals(w.typ) && w.kopiuj && wersjaDocelowa == 2){
					DaneGlobalne.dajKomDlg().pokaz("Dla podanego okresu sprawozdawczego brak jest za\u0142\u0105cznika INFU-G.\n" +
							"Prosz\u0119 odznaczy\u0107 za\u0142\u0105cznik INFU-G z listy do kopiowania.", 
							0, this);
					return null;
				}
			}
		}
		
		KopiowanieZalacznikow kopiowanie = null;
		if(wiersze != null)
		{
			// The copier gets every row, marked or not, together with the parent id, the version
			// change flag, the version and the period; without rows no copier exists and the
			// method returns null.
			kopiowanie = new KopiowanieZalacznikow(DaneGlobalne.ramkaAppleta, wiersze, idNad, czyZmianaWersji, wersjaDocelowa, okresDocelowy);
		}
		if(kopiowanie!=null && kopiowanie.jestOK())
			return doc;
		return null;
	}
	
		
	private void znajdzWnioski()
	{
		// Nothing is searched until a parent document id is known.
		if (idDokumentu == null) return;
		final Vector v = new Vector();
		final boolean jestKorekta[] = new boolean[1];
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
			{
				private WniosekINFUP		infup		= new WniosekINFUP();
				private WniosekINFUZ		infuz		= new	WniosekINFUZ();
				private WniosekINFUA		infua		= new	WniosekINFUA();
				private WniosekINFUG		infug		= new	WniosekINFUG();
				private WniosekWNU			wnu			= new WniosekWNU();
	
				public boolean znajdzPlik(DaneIndeksowe di)
				{
					// A WN-U entry whose parent id matches only sets jestKorekta and is never
					// listed; every branch returns true.
					if(wnu.dajPrefixJezeliToTenTyp(di.dajTyp(), di.dajWersjeWniosku())!=null)
					{
						if(idDokumentu.equals(di.dajIdDokumentuNad()))
							jestKorekta[0] = true;
						return true;
					}
					String		 prefix;
					String		         typZal		= null;
					boolean			maPesel		= false;
					boolean			danePracownika	= false;
					{
						// Types are tried in the order INFUZ, INFUP, INFUA, INFUG, and an entry
						// matching none is skipped. Only WNU-II rows carry no PESEL or employee
						// data.
						prefix = infuz.dajPrefixJezeliToTenTyp(di.dajTyp());                               
						if(prefix != null)
							typZal = "WNU-II";
						else
						{
							prefix = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
							if(prefix != null)
							{
								typZal = "INF-U-P";
								maPesel = true;
								danePracownika = true;
							}
							else
							{
								 prefix = infua.dajPrefixJezeliToTenTyp(di.dajTyp());   
								 if(prefix != null)
								 {
    								typZal = "INF-U-A";
    								danePracownika = true;
    								maPesel = true;
								 }
								 else
        					     {
                        			 prefix = infug.dajPrefixJezeliToTenTyp(di.dajTyp());
                        			 if(prefix == null)
                        				 return true;
                    				 typZal = "INF-U-G";
                    				 danePracownika = true;
                    				 maPesel = true;
							     }
							}
						}
						// Attachments of other parent documents are skipped.
						if(!idDokumentu.equals(di.dajIdDokumentuNad()))
							return true;
						// An empty PESEL field matches every entry. Otherwise a PESEL-bearing
						// entry must equal it exactly, while WNU-II entries are never filtered by
						// PESEL.
						if(maPesel && !"".equals(polePesel.dajWartosc()) && !polePesel.dajWartosc().equals(di.dajPesel()))
							return true;
					}
					// Every row starts unmarked for copy. Its sent flag is true when the index
					// holds a send date, and the employee column is null for PESEL types but an
					// empty string for WNU-II.
					v.add(new TabelaWynikowWybZalKop.Wiersz
							( 
								String.valueOf(di.dajNrZalacznika()),
								typZal,
								"",
								danePracownika ? null : "",
								maPesel ? di.dajPesel() : "",
								di.dajDateWyslania() != null,
								false,														
								di.dajPlik(),
								di.dajWersje()
							)
						);
						return true;
				}
			}
		);
		// The Vector is copied into an array, and each row gets rodzaj "Z" on the way.
		TabelaWynikowWybZalKop.Wiersz tbwa[] = new TabelaWynikowWybZalKop.Wiersz[v.size()];
		for(int i = 0; i < v.size();  i++)
		{
			tbwa[i] = (TabelaWynikowWybZalKop.Wiersz)v.elementAt(i);
			tbwa[i].rodzaj = "Z";
		}
		
		
		tabela.ustawWiersze(tbwa);
		// An empty result still replaces the table, clearing old rows, and shows a message;
		// otherwise the rows are sorted.
		if(tbwa.length == 0)
			DaneGlobalne.dajKomDlg().pokaz("Brak danych do wy\u015bwietlenia", 1, DaneGlobalne.formularzGlowny);
		else
		 tabela.sortuj();
	}
	/**
	 * The PESEL value and file path are captured now, because the page may be restored after this
	 * panel is gone.
	 */
	private void dodajStrone()
	{
		final String	s_pesel			= polePesel.dajWartosc();
		final String	s_plik			= plik;
		DaneGlobalne.cc.dodajStrone(new IStanEkranu()
			{
				public String idStrony()
				{
					return dajInfo();
				}

				public void odtworzEkran()
				{
					// Restoring builds a fresh panel, puts the saved PESEL back and searches
					// again. Rows come back unmarked, because znajdzWnioski creates them with the
					// copy flag false.
					KgDokWidokWybZalWnUKop lista =  new KgDokWidokWybZalWnUKop(s_plik, idDokumentu);
					DaneGlobalne.cc.dodaj(lista);
					DaneGlobalne.eh.inicjalizacjaKlasy();
					lista.polePesel.ustawWartosc(s_pesel);
					lista.znajdzWnioski();
				}

				public boolean walidacja()
				{
					return true;
				}
			}
		);
	}
	public String dajInfo()
	{
		return "WYB\u00d3R ZA\u0141\u0104CZNIK\u00d3W WN-U DO SKOPIOWANIA";
	}

	/**
	 * Cancel on this list goes back one step, unlike the copy form's cancel, which steps back
	 * twice.
	 */
	public void akcjaAnuluj()
	{
		DaneGlobalne.eh.powrot();
	}
	
	/**
	 * Usuwa załączniki i ich indeksy na podstawie wczytanego dokumentu (pole /wniosek/pytanie/parametry/dokument/@idDokumentuTemp)
	 * @param doc
	 */
	synchronized protected void usunZalaczniki(Document doc) {
		if(doc == null){
			return;
		}
		// The temp id read here is the one ustawNowyID had written into this copy, so only this
		// copy's attachments are targeted. This local variable hides the idDokumentu field.
		String idDokumentu = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if(idDokumentu == null){
			return;
		}
		// After the deletion the whole index is rebuilt and a success message is shown.
		new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta, idDokumentu);
		PomocnikIndeksowania.dajInstancje().przeindeksowanie();
		DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomy\u015blnie", 1, DaneGlobalne.formularzGlowny);
	}
	
	
	void ustawWartosciNowegoWNU(Document doc){
		// The attribute is emptied in the loaded copy before the WN-U form is opened on it.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
	}
}
