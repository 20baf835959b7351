/*
 * Lists the INF-D-P attachments that belong to one chosen WN-D document, optionally filtered by
 * PESEL, and copies that WN-D file together with the ticked attachments into a new reporting
 * period. Refresh runs znajdzWnioski, which scans the index and fills the table. Copy runs
 * przygotujPliki, which loads the source XML, clears its signature and temporary id, fills in the
 * current employer data, asks for the target period, settles the version and hands the ticked rows
 * to KopiowanieZalacznikow. It then stamps the new document and opens the WN-D form, whose cancel
 * deletes the copied attachments again. Details saves this screen's state through dodajStrone
 * before opening an attachment preview, so going back can rebuild it.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * The file and the parent document id are fixed at construction, and every action on this screen
 * works on those two values.
 */
public class KgDokWidokWybZalWnd3Kop extends JPanel implements IEkran
{
	private final JLabel lbWarunkiWyboru = new JLabel("<html><center><b>Warunki wyboru</b></center></html>");
	protected final JPanel jpWarunkiWyboru = new JPanel();
	
	protected final CLPolePESEL polePesel = new CLPolePESEL();
	
	private final JLabel lbPesel = new JLabel("PESEL pracownika");
	
	private final PdButton btOdswiez = new PdButton("Od\u015bwie\u017c");
	private final PdButton btNoweWar = new PdButton("Nowe warunki");
	private final PdButton btKopiuj = new PdButton("Kopiuj");
	private final PdButton btSzczegoly = new PdButton("Szczeg\u00f3\u0142y");
	private final PdButton btZaznacz = new PdButton("<html>Zaznacz<br>wszystkie</html>");
	private final PdButton btOdznacz = new PdButton("<html>Odznacz<br>wszystkie</html>");

	private final TabelaWynikowWybZalKop tabela = new TabelaWynikowWybZalKop();

	private final int DL = 190;
	private final int X_SHIFT = 95;
	
	/**
	 * Parent document id used to match attachments; when it is null, znajdzWnioski returns without
	 * touching the table.
	 */
	private String idDokumentu = null;
	/**
	* wybrany wcześniej plik wniosku WN-D
	*/	
	private String plik = null;

	/**
	 * The accessors return the panel's own component instances, so anything done through them
	 * shows on this screen.
	 */
	public PdButton dajBtKopiuj() 
	{
		return btKopiuj;
	}

	public TabelaWynikowWybZalKop dajTabeleWynikow() 
	{
		return tabela;
	}

	public PdButton dajBtZaznacz() 
	{
		return btZaznacz;
	}

	public PdButton dajBtOdswiez() 
	{
		return btOdswiez;
	}

	public KgDokWidokWybZalWnd3Kop(String plik, String idDokumentu) 
	{
		super();
		this.plik = plik;
		this.idDokumentu = idDokumentu;
		
		// With no layout manager, every child needs explicit setBounds or it stays zero-sized; all
		// coordinates below are pixels, and those inside jpWarunkiWyboru are relative to that
		// panel.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);
		
		// The label spans y 0-20 and the bordered panel starts at y 10, so the opaque label covers
		// the etched line like a title. It is added before the panel because Swing paints
		// earlier-added children on top.
		lbWarunkiWyboru.setBounds(30, 0, 100, 20);
		lbWarunkiWyboru.setOpaque(true);
		lbWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(lbWarunkiWyboru);
		jpWarunkiWyboru.setBounds(10, 10, 540, 50);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);
		
		lbPesel.setBounds(105, 10, 150, 20);
		jpWarunkiWyboru.add(lbPesel);
		polePesel.setBounds(255, 10, 100, 20);
		jpWarunkiWyboru.add(polePesel);
		
		btOdswiez.setBounds(560, 50, 120, 30);
		add(btOdswiez);
		btNoweWar.setBounds(560, 90, 120, 30);
		add(btNoweWar);
		
		btKopiuj.setBounds(560, 130, 120, 30);
		add(btKopiuj);

		btSzczegoly.setBounds(560, 170, 120, 30);
		add(btSzczegoly);

		btZaznacz.setBounds(560, 210, 120, 30);
		add(btZaznacz);
		btOdznacz.setBounds(560, 250, 120, 30);
		add(btOdznacz);
		
		tabela.setBounds(10, 70, 540, 400);
		add(tabela);

		// Refresh reruns the search using whatever PESEL is currently in the field.
		btOdswiez.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				znajdzWnioski();
			}
		});
		
		btNoweWar.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				//Wyczyść pole warunku
				polePesel.ustawWartosc("");
			}
		});
		
		btKopiuj.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// przygotujPliki returns null on cancel or any failure, and in that case no form
				// is opened.
				Document doc = przygotujPliki(plik);
				if (doc != null)
				{
					ustawWartosciNowegoWND(doc);
					
					// Final copy so the anonymous form subclass can capture the prepared document.
					final Document fdoc = doc;
					new KgDokFormularzWnD3(doc)
					{
						@Override
						public void akcjaAnuluj() 
						{
							// Cancelling the new form removes the attachments registered under the
							// new document's temporary id, then steps back past both the form and
							// this list.
							usunZalaczniki(fdoc);

							DaneGlobalne.eh.powrot(); //Z formularza dokumentu pierwszego
							DaneGlobalne.eh.powrot(); //Z listy załączników
						}
					};
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
			}
		});
		
		btSzczegoly.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// With no selected row, the button does nothing and no page is pushed.
				TabelaWynikowWybZalKop.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;

				// The screen state is saved before this panel is replaced, so going back can
				// rebuild it.
				dodajStrone();
				
				DaneGlobalne.eh.usunStaryWniosek();
				AbsZalacznik lista;
				
				try
				{
					// INF-D-P rows open the P preview and every other type opens the OPP preview
					// with "S". A non-numeric wersjaWniosku makes Integer.parseInt throw
					// NumberFormatException, which is not caught here.
					if ("INF-D-P".equals(wiersz.typ))
						lista = new KgDokWidokZalacznikP(wiersz.plik, 
							Integer.parseInt(wiersz.wersjaWniosku), null);
					else
						lista = new KgDokWidokZalacznikOPP(wiersz.plik, 
							Integer.parseInt(wiersz.wersjaWniosku), "S");
				}
				catch (ENiewaznyIndeks ene)
				{
					// A stale index cancels the page change and forces a reindex, so no preview is
					// shown.
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
									
				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.podglad();
			}
		});
		
		btZaznacz.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				tabela.zaznaczWszystkie();
			}
		});
		
		btOdznacz.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				tabela.odznaczWszystkie();
			}
		});
	}
	//----------------------------------------------------------------
	private Document wczytajPlik(String nazwa)
	{
		// Parses the file with external general and parameter entities switched off. Any
		// exception, such as a missing file or malformed XML, is logged and turned into a null
		// result.
		DOMParser parser = new DOMParser();
		try
		{
			//Nie rozwijaj zewnętrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(new FileInputStream(nazwa)));
			return parser.getDocument();
		}
		catch (Exception e)
		{
			DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik", LogBledow.TYP_BLAD, e);
			return null;
		}
	}
	//----------------------------------------------------------------

	private String ustawNowyID(Document doc)
	{
		// Clears the signature and idDokumentuTemp so the copy starts unsigned, and sets the
		// signer name. Clearing the id must come first, because ustawIdJezeliPotrzeba only assigns
		// one when none is present; its return value becomes the parent id for the copied
		// attachments.
		if (doc == null)
			return null;

		//Wyczyść podpis
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis",
			"");

		//Wyczyść idDokumentuTemp
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",
			"");

		//Zmień imię i nazwisko podpisującego
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
			new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

		//Jeśli wniosek nie ma idDokumentuTemp, to ustaw unikalny identyfikator
		return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	}
	//----------------------------------------------------------------
	private Document przygotujPliki(String nazwaPliku)
	{
		// Every failure or cancel returns null, and the Copy button treats that as "do nothing".
		if (nazwaPliku == null)
			return null;

		Document doc = wczytajPlik(nazwaPliku);

		if (doc == null)
			return null;

		String idNad = ustawNowyID(doc);

		if (idNad == null)
			return null;

		// Employer identification, address and contact data are overwritten from the current
		// global parameters instead of keeping the source document's values.
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
			DaneGlobalne.parametryPrac.dajParametr("nip"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
			DaneGlobalne.parametryPrac.dajParametr("regon"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
			DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
			DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
			DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
			DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
			DaneGlobalne.parametryPrac.dajParametr("ulica"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
			DaneGlobalne.parametryPrac.dajParametr("nrDomu"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
			DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
			DaneGlobalne.parametryPrac.dajParametr("telefon"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
			DaneGlobalne.parametryPrac.dajParametr("faks"));

		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
			DaneGlobalne.parametryPrac.dajParametr("email"));

		//Pobierz dane wejściowe
		String okresWniosku = 
			PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
		// rodzajInformacji "Z" selects the application type, and any other value, including an
		// absent one, selects the correction type.
		int znane =
			"Z"
				.equals(
					PomocnikDOM.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))
				? WniosekWND3.dajTypWniosku()
				: WniosekWND3.dajTypKorekty();

		//Pobierz wersję wniosku (WND3 - macierzysty)
		int wersjaWniosku = PomocnikWniosku.dajNumerWersji(znane, "Z", okresWniosku);
		// A missing or non-numeric wersjaTypu makes this parseInt throw NumberFormatException,
		// which is not caught in this method.
		int wersjaWnioskuZXml = 
			Integer.parseInt(PomocnikDOM.dajWartosc(
				doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
				
		/*
		* Wersja zapisana w XMLu ma pierwszeństwo przed wersją wyznaczoną z okresu.
		*/
		if (wersjaWniosku != wersjaWnioskuZXml)
		{
			wersjaWniosku = wersjaWnioskuZXml;
		}

		//Pobierz docelowy okres sprawozdawczy
		String okresDocelowy = null;
		// A null answer means the user cancelled the dialog, and the copy is aborted.
		okresDocelowy =
			DaneGlobalne.dajKomDlg().wprowadz(
				"Podaj docelowy okres sprawozdawczy (format MM-RRRR)",
				"Wyb\u00f3r okresu sprawozdawczego",
				KgDokWidokWybZalWnd3Kop.this);
		if (okresDocelowy == null)
			return null;
		try
		{
			// The call only validates; its result is discarded, and the text exactly as typed is
			// what gets stored.
			PdFormat.dajDateOkresuSprawozdawczego(okresDocelowy);
		}
		catch (ParseException e)
		{
			DaneGlobalne.dajKomDlg().pokaz(
				"B\u0142\u0119dny okres sprawozdawczy",
				0,
				KgDokWidokWybZalWnd3Kop.this);
			return null;
		}
		// The new period has to be written before the target version is computed, because that
		// version depends on it.
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
			okresDocelowy);

		boolean czyZmianaWersji = false;
		/*
		* Wyznacz wersję wniosku docelowego
		*/
		znane =
			"Z"
				.equals(
					PomocnikDOM.dajWartosc(
						doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))
				? WniosekWND3.dajTypWniosku()
				: WniosekWND3.dajTypKorekty();
		// The target version is derived from the new period, with the same type choice as for the
		// source.
		int wersjaDocelowa = 
			PomocnikWniosku.dajNumerWersji(znane, "Z", okresDocelowy);
		// Downgrading from version 2 to version 1 is refused. Other differing pairs go on as a
		// version change, and equal versions skip the block and czyZmianaWersji stays false.
		if (wersjaWniosku == 2 && wersjaDocelowa == 1)
		{
			//Nie da się skopiować wniosku w tej wersji do okresu ze starszą wersją
			DaneGlobalne.dajKomDlg().pokaz(
				"Wniosek WN-D w wersji, kt\u00f3ra nie mo\u017ce by\u0107 skopiowana do \u017c\u0105danego okresu. "
					+ "Kopiowanie nie jest mo\u017cliwe.",
				0,
				KgDokWidokWybZalWnd3Kop.this);
			return null;
		}
		else if (wersjaWniosku != wersjaDocelowa)
		{
			// The flag is passed to KopiowanieZalacznikow so the copied attachments are converted
			// to the target version.
			czyZmianaWersji = true;

			/*
			* Poinformuj użytkownika o zmianie wersji wniosków INF-D-P
			*/
			TabelaWynikowWybZalKop.Wiersz[] wiersze = tabela.dajWiersze();
			boolean czyJestInfdP = false;
			for (int i = 0; i < wiersze.length; ++i)
			{
				if (!wiersze[i].kopiuj)
					continue;
				if ("INF-D-P".equals(wiersze[i].typ))
				{
					czyJestInfdP = true;
					break;
				}
			}
			if (czyJestInfdP)
			{
				String trescKomunikatu = null;
				// Since 2→1 was already rejected, a sum of 3 can only mean 1→2. The next branch
				// covers 1→3 and 2→3, while 3→1 and 3→2 leave the text null, so no notice is
				// shown.
				if (wersjaWniosku + wersjaDocelowa == 3)
				{
					trescKomunikatu = 
						new String("<html>Od dnia 1 stycznia 2005r. obowi\u0105zuj\u0105cym jest wz\u00f3r dokumentu okre\u015blony<br>"
							+ " w za\u0142\u0105czniku nr 1 Rozporz\u0105dzenia Ministra Polityki Spo\u0142ecznej<br>"
							+ " z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz 2835/<br>Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.<br></html>");
				}
				else if ((wersjaWniosku == 2 && wersjaDocelowa == 3)
					|| (wersjaWniosku == 1 && wersjaDocelowa == 3))
				{
					trescKomunikatu = 
						new String("<html>Od dnia 1 czerwca 2005r. obowi\u0105zuj\u0105cym jest wz\u00f3r "
							+ "dokumentu okre\u015blony<br>w za\u0142\u0105czniku nr 1 Rozporz\u0105dzenia Ministra Polityki Spo\u0142ecznej"
							+ "<br>z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz. 2835/, uwzgl\u0119dniaj\u0105cy zmian\u0119<br>obja\u015bnienia "
							+ "nr 8 do za\u0142\u0105cznika nr 1 wprowadzon\u0105 Rozporz\u0105dzeniem Ministra<br>"
							+ "Polityki Spo\u0142ecznej z dnia 24 maja 2005r. /Dz.U. Nr 94, poz. 793/" + "<br></html>");
				}
				if (trescKomunikatu != null)
				{
					DaneGlobalne.dajKomDlg().pokazZTytulem(
						trescKomunikatu,
						"Zmiana wersji dokumentu INF-D-P",
						1,
						DaneGlobalne.ramkaAppleta);
				}
			}
		}
		// wersjaTypu is always overwritten with the target version, even when it did not change.
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/@wersjaTypu",
			String.valueOf(wersjaDocelowa));
		
		// When the table has no rows array, kopiowanie stays null and the method returns null
		// below.
		TabelaWynikowWybZalKop.Wiersz[] wiersze = tabela.dajWiersze();
		KopiowanieZalacznikow kopiowanie = null;
		if (wiersze != null)
			kopiowanie = new KopiowanieZalacznikow(
				DaneGlobalne.ramkaAppleta, 
				wiersze,
				idNad, 
				czyZmianaWersji,
				wersjaDocelowa, 
				okresDocelowy  
			);
		// If copying the attachments fails, doc is dropped and the form is not opened.
		if (kopiowanie == null || !kopiowanie.jestOK())
			return null;

		return doc;
	}
	//----------------------------------------------------------------
	private void znajdzWnioski()
	{
		// Collects every indexed INF-D-P attachment whose parent id equals idDokumentu and, when
		// the PESEL field is not empty, whose PESEL matches it.
		if (idDokumentu == null)
			return;
		final Vector v = new Vector();
		// One-element array so the anonymous callback can set the flag, since it cannot assign to
		// a captured local.
		final boolean jestKorekta[] = new boolean[] { false };
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
		{
			private WniosekINFDP infdp = new WniosekINFDP();
			private WniosekWND3 wnd = new WniosekWND3();

			// Every branch returns true; entries reach the table only by being added to v.
			public boolean znajdzPlik(DaneIndeksowe di)
			{
				
				//Wniosek WN-D pomijamy. Jeżeli ma ten sam id nadrzędny,
				// to zaznaczamy, że istnieje korekta
				if(wnd.dajPrefixJezeliToTenTyp(
						di.dajTyp(), di.dajWersjeWniosku()) != null)
				{
					if(idDokumentu.equals(di.dajIdDokumentuNad()))
						jestKorekta[0] = true;
											
					return true;
				}

				boolean ip = false;
				boolean op = false;
				String prefix = null;

				// ip is true exactly when the entry is an INF-D-P, and op is never set to true
				// here.
				prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix != null)
				{
					op = false;
					ip = true;
				}

				if (prefix == null)
					ip = false;

				//Jeżeli to nie INF-D-P, pomijamy
				if (prefix == null)
					return true;

				//Porównuj tylko te załączniki których id nadrzędny jest równy aktualnemu 
				// id dokumentu
				if (!idDokumentu.equals(
						di.dajIdDokumentuNad()))
					return true;
				
				//Porównanie peseli pomiń, jeśli pesel w ekranie użytkownika jest pusty
				if(ip)
				{
					// An empty PESEL field turns this filter off, so all matching attachments are
					// listed.
					if (
						!"".equals(polePesel.dajWartosc())
						&& 
						!polePesel.dajWartosc().equals(
								di.dajPesel()))
						return true;
				}

				// Every entry that reaches this point has ip set, so each row gets type INF-D-P
				// and a null surname.
				String identyfikator = null;

				if (ip)
					identyfikator = "INF-D-P";
				else if (op)
					identyfikator = "INF-OPP";

				String nazwisko = null;
				if (ip)
					nazwisko = null;
				else if (op)
					di.dajNazwisko();
				else
					nazwisko = "";

				// The sent flag is true when the entry has a sending date, and the copy tick
				// starts cleared, so the user must tick rows before copying.
				v.add(new TabelaWynikowWybZalKop.Wiersz(
					String.valueOf(di.dajNrZalacznika()),
					identyfikator, 
					"", 
					nazwisko, 
					di.dajPesel(), 
					di.dajDateWyslania() != null, 
					false, 
					di.dajPlik(),
					di.dajWersje()));
				return true;
			}
		});
		// The Vector is moved into a typed array, and every row is marked with rodzaj "Z".
		TabelaWynikowWybZalKop.Wiersz[] tbwa = new TabelaWynikowWybZalKop.Wiersz[v.size()];
		for (int i = 0; i < v.size(); i++)
		{
			tbwa[i] = (TabelaWynikowWybZalKop.Wiersz) v.elementAt(i);
			tbwa[i].rodzaj = "Z";
		}
		tabela.ustawWiersze(tbwa);
		// An empty result shows a notice; otherwise the rows are sorted for display.
		if (tbwa.length == 0)
		{
			DaneGlobalne.dajKomDlg().pokaz(
				"Brak danych do wy\u015bwietlenia",
				1,
				DaneGlobalne.formularzGlowny);
		}
		else
			tabela.sortuj();
	}
	//----------------------------------------------------------------
	private void dodajStrone()
	{
		// PESEL and file are captured now. The restored screen is a new panel that reruns the
		// search, so it shows the current index contents, and earlier ticks are not kept.
		final String		s_pesel		= polePesel.dajWartosc();
		final String		s_plik		= plik;
		
		DaneGlobalne.cc.dodajStrone(new IStanEkranu()
		{
			public String idStrony()
			{
				return dajInfo();
			}
			
			public void odtworzEkran()
			{
				KgDokWidokWybZalWnd3Kop lista = new KgDokWidokWybZalWnd3Kop(s_plik, idDokumentu);
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
				
				//Wstaw dane
				lista.polePesel.ustawWartosc(s_pesel);
				//Znajdź wnioski
				lista.znajdzWnioski();
			}
			
			public boolean walidacja()
			{
				// Returns true, so leaving this page is never blocked by validation.
				return true;
			}
		});
	}

	//----------------------------------------------------------------
	public String dajInfo() 
	{
		// The same text serves as the page id in dodajStrone.
		return "WYB\u00d3R ZA\u0141\u0104CZNIK\u00d3W WN-D DO SKOPIOWANIA";
	}
	//----------------------------------------------------------------
	public void akcjaAnuluj()
	{
		DaneGlobalne.eh.powrot();
	}
	//----------------------------------------------------------------
	protected synchronized void usunZalaczniki(Document doc)
	{
		// The id is read from the document prepared by przygotujPliki, and a null id skips
		// deletion. The method is synchronized on this panel.
		if (doc == null)
			return;

		String idDokumentu =
			PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");

		if (idDokumentu == null)
			return;

		new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta, idDokumentu);
		// After deleting, the index is rebuilt and the success message is shown without checking
		// the deletion's outcome.
		PomocnikIndeksowania.dajInstancje().przeindeksowanie();
		DaneGlobalne.dajKomDlg().pokaz(
			"Indeks zbudowany pomy\u015blnie",
			1,
			DaneGlobalne.formularzGlowny);
	}
	//----------------------------------------------------------------
	void ustawWartosciNowegoWND(Document doc)
	{
		// The copy starts with an empty sending state and today's date as the fill-in date.
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/@stanWyslania",
			"");

		//Dzisiejsza data
		Calendar gc = Calendar.getInstance();
		// The date already has no time part, so the Calendar round-trip keeps only the day, which
		// the formatter writes as yyyy-MM-dd.
		gc.setTime(PdFormat.dajDateBezCzasu());
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		PomocnikDOM.ustawWartosc(
			doc,
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia",
			dateFormat2.format(gc.getTime()));
	}
}
