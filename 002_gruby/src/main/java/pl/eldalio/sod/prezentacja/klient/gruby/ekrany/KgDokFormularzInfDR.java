/*
 * Screen for editing the INF-D-Kz and INF-D-R forms, built on the KgDokWidokInfDR view. It adds a
 * side panel with buttons to send with one of two signature kinds, to set the form aside for later
 * editing, or to go back. A new form is pre-filled with the current month and year and sequence
 * number 1, and optionally marked as a correction. The other constructors load the form from a DOM
 * document or a file. Every constructor ends in poKonstruktorze, which installs the panel and
 * disables the Save button and the date field. ustawWartosciINFRD copies the period from the
 * daneInformacjiK path to the daneInformacji path.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;

/**
 * Ekran obslugi formularza INF-D-Kz i INF-D-R.
 */
public class KgDokFormularzInfDR extends KgDokWidokInfDR
{
	// *** panel wlasciwy dla edycji dokumentu ***

	public class PanelKgDokFormularzInfDR extends CLPanelBoczny
	{

		private PdButton		btnWyslij			= new PdButton(
															"<html><center>Wyślij z podpisem PFRON</center></html>" );
		private PdButton		btnWyslijCK			= new PdButton(
															"<html><center>Wyślij z podpisem kwalifikowanym</center></html>" );

		private PdButton		btnOdloz			= new PdButton(
															"<html><center>Odłóż do edycji</center></html>" );

		private PdButton		btnPowrot			= new PdButton(
															"Powrót" );

		public PanelKgDokFormularzInfDR()
		{

			// The buttons are stacked 60 pixels apart. The qualified-signature button is wider and
			// has no margin, so its longer label fits.
			btnWyslij.setBounds( 5, 180, 90, 50 );
			btnWyslijCK.setBounds( 3, 240, 94, 50 );
			btnWyslijCK.setMargin( new Insets( 0, 0, 0, 0 ) );
			btnOdloz.setBounds( 5, 300, 90, 50 );
			btnPowrot.setBounds( 5, 360, 90, 50 );

			this.add( btnWyslij );
			this.add(btnWyslijCK);
			this.add( btnOdloz );
			this.add( btnPowrot );

			btnWyslij.setFocusable( true );
			btnWyslijCK.setFocusable( true );
			btnOdloz.setFocusable( true );

			// Set aside: validate and save, keep the request, blank the signature, write it, then
			// leave the screen.
			btnOdloz.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					try
					{
						// Aby odlozyc wniosek trzeba go najpierw
						// zachowac;
						// zachowaj wniosek zwraca false w przypadku
						// niepowodzenia,
						// wtedy nie kontynuujemy dzialania
						if ( !DaneGlobalne.eh.zapiszWniosek() )
						{
							return;
						}
						DaneGlobalne.biezacyWniosek.zachowajWniosek();
						DaneGlobalne.biezacyWniosek.poZachowaniu();
						Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
						PomocnikDOM.ustawIdJezeliPotrzeba( doc );
						String puste = "";
						// The signature attribute is emptied, so the form saved for later editing
						// carries no signature.
						PomocnikDOM.ustawWartosc( doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis",puste );
						DaneGlobalne.biezacyWniosek.zapiszWniosek( false );
						DaneGlobalne.cc.usunPanelBoczny();
						DaneGlobalne.eh.usunStaryWniosek();
						DaneGlobalne.eh.anuluj();
					}
					catch ( EBrakMozliwosciZapisu e2 )
					{
						// A refused save shows an error dialog only when the exception asks for
						// one; otherwise it is dropped silently.
						if ( e2.czyDialog() )
						{
							DaneGlobalne.dajKomDlg().pokazZTytulem( e2
								.getMessage(), "Brak możliwości zapisu", JOptionPane.ERROR_MESSAGE,
								DaneGlobalne.ramkaAppleta );
						}
					}
				}
			} );

			// Send with the PFRON signature: the same validate-and-keep steps, then the send, then
			// the list of INF-D-R documents is shown.
			btnWyslij.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					// jesli blad walidacyjny, to nie wysylaj
					if ( !DaneGlobalne.eh.zapiszWniosek() )
					{
						return;
					}
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					DaneGlobalne.biezacyWniosek.poZachowaniu();
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					// The document gets an id, if it needs one, before it is sent.
					PomocnikDOM.ustawIdJezeliPotrzeba( doc );
					PomocnikWniosku.WyslijWniosek( DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony,
						false,
						true,
						DaneGlobalne.rodzajPodpisuPFRON );
					// After sending, the side panel and the old request are removed, the list
					// screen is added and the class is re-initialised.
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					DaneGlobalne.cc.dodaj( new KgDokWidokListaInfDR() );
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
			} );

			// Same flow as the PFRON send, except that the signature kind passed is KX.
			btnWyslijCK.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					// jesli blad walidacyjny, to nie wysylaj
					if ( !DaneGlobalne.eh.zapiszWniosek() )
					{
						return;
					}
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					DaneGlobalne.biezacyWniosek.poZachowaniu();
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.ustawIdJezeliPotrzeba( doc );
					PomocnikWniosku.WyslijWniosek( DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony,
						false,
						true,
						"KX" );
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					DaneGlobalne.cc.dodaj( new KgDokWidokListaInfDR() );
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
			} );

			btnPowrot.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					// Back is handed to whichever screen is current, if there is one.
					if ( DaneGlobalne.dajBiezacyEkran() != null )
					{
						DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
					}
				}
			} );

		}

	}

	/**
	 * Field initialisers run after the super call, so this panel is built only after the base
	 * view's constructor has finished.
	 */
	public PanelKgDokFormularzInfDR	panelINFDR				= new PanelKgDokFormularzInfDR();

	
	/**
	 * New form: pre-filled values are written to the pages, and a K argument also marks both kind
	 * paths as a correction.
	 */
	public KgDokFormularzInfDR( int idWersji, String czyKorekta )
	{
		super(idWersji);
		Hashtable hash = new Hashtable<String, String>();
		Calendar gc = GregorianCalendar.getInstance();
		// DAY_OF_MONTH is used as is, while MONTH is zero-based, hence the +1.
		int dzien = gc.get(Calendar.DAY_OF_MONTH);
		int mies2 = gc.get(Calendar.MONTH)+1;
		int rok = gc.get(Calendar.YEAR);
		
		int mies1 = mies2 -1;
		if ( mies1 == 0 )
			mies1 = 12;
		
		// Single-digit numbers get a leading zero; for example, month 3 becomes "03".
		String sm1 = String.valueOf(mies1);
		if ( sm1.length() < 2 )
		{
			sm1 = "0" + sm1;
		}
		String sm2 = String.valueOf(mies2);
		if ( sm2.length() < 2 )
		{
			sm2 = "0" + sm2;
		}

		String sm3 = String.valueOf(dzien);
		if ( sm3.length() < 2 )
		{
			sm3= "0" + sm3;
		}

		// Both period paths receive the same MM-YYYY value built from the current month and year.
		hash.put(
			"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", String.valueOf( sm2 ) + "-"
				+ String.valueOf( rok ) );
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy", String.valueOf( sm2 ) + "-"
					+ String.valueOf( rok ) );

		hash.put( "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny", "1" );
		hash.put( "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrKolejny", "1" );

		if ( "K".equals( czyKorekta ) )
		{
			hash.put( "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K" );
			hash.put( "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji", "K" );
		}

		// The collected path-to-value pairs are pushed into the controls on all pages.
		PomocnikWniosku.ustawWartosci( DaneGlobalne.cc.strony, hash );

		poKonstruktorze();
	}

	public KgDokFormularzInfDR( Document dom, int idWersji )
	{
		super(idWersji);
		PomocnikWniosku.wczytajDane( dom, DaneGlobalne.cc.strony );

		poKonstruktorze();
	}

	// plik
	public KgDokFormularzInfDR( String plik, boolean bezGuid, int idWersji ) throws ENiewaznyIndeks
	{
		// bezGuid is passed on to the base view's file constructor.
		super(plik,bezGuid, idWersji);
		poKonstruktorze();

	}
	
	public KgDokFormularzInfDR( String plik,  int idWersji ) throws ENiewaznyIndeks
	{
		// Unlike the three-argument version, this one always passes true for bezGuid.
		super(plik,true, idWersji);
		poKonstruktorze();
		
	}


	/**
	 * Shared ending for all constructors: the panel is registered hidden, the class handler is
	 * initialised, and Save and the date field are disabled.
	 */
	private void poKonstruktorze()
	{
		panelINFDR.setVisible( false );
		DaneGlobalne.cc.ustawPanelBoczny( panelINFDR );

		DaneGlobalne.eh.inicjalizacjaKlasy();

		// zeby blokowac przycisk zapisz
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc( DaneGlobalne.cc.panelPrzyciski
			.dajPrzyciskZapisz(), false );

		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc( DaneGlobalne.cc.panelPrzyciski.txData,
			false );

	}

	public String dajInfo()
	{
		return "FORMULARZ INF-D-Kz I INF-D-R";
	}

	/**
	 * Two passes over all pages: the first reads the period at the daneInformacjiK path, and the
	 * second writes it to the daneInformacji path. If no control has the first path, null is
	 * written.
	 */
	public void ustawWartosciINFRD()
	{
		final String[] tmpWartosc = new String[1];
		PomocnikWniosku.przechodzenieKontrolek( new IPrzechodzenie()
		{

			public void wywolaj( IWolacz iw )
			{
				if ( !( iw instanceof IWartoscPola ) )
					return;
				IWartoscPola iww = (IWartoscPola) iw;
				if ( "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy".equals( iww.dajXpath() ) )
				{
					tmpWartosc[0] = iww.dajWartosc();
				}
			}
		}, DaneGlobalne.cc.strony );
		PomocnikWniosku.przechodzenieKontrolek( new IPrzechodzenie()
		{

			public void wywolaj( IWolacz iw )
			{
				if ( !( iw instanceof IWartoscPola ) )
					return;
				IWartoscPola iww = (IWartoscPola) iw;
				if ( "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals( iww.dajXpath() ) )
				{
					iww.ustawWartosc( tmpWartosc[0] );
				}
			}
		}, DaneGlobalne.cc.strony );

	}

}
