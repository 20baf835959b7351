/*
 * Builds the INF-D form screen and gives it a current request whose save step checks the reporting
 * period, matches the document version to that period and then writes the request. The no-argument
 * constructor registers the screen as current and drops the previous request. It installs a
 * WniosekINFD subclass, loads the form definition and clears the fill-in date on every page. The
 * other constructors first run that setup and then load field values from a file or from a DOM
 * document into the pages in DaneGlobalne.cc.strony. All of them work through the shared static
 * state in DaneGlobalne.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;

public class KgDokFormularzInfD implements IEkran
{

	public KgDokFormularzInfD()
	{
		DaneGlobalne.ustawBiezacyEkran( this );
		// The old request is removed before biezacyWniosek is replaced by the new anonymous
		// request below.
		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.biezacyWniosek = new WniosekINFD()
		{
			// Overrides the save step: it checks the period, may convert attachment versions with
			// a dialog, and only then runs the base save.
			public void zachowajWniosek()
			{
				// This is the period still held in the DOM, before the user's edits; the period
				// typed on the form is compared with it further down.
				String okresSprawozdawczy = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				int wersjaAktualna;
				int idTypu;
				try
				{
					wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
				}
				catch (NumberFormatException e)
				{
					// If either number fails to parse, both become -1, so the version check
					// further down is skipped and the request is just saved.
					idTypu = -1;
					wersjaAktualna = -1;
				}
				String rodzaj = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
				// For a correction (K), the correction type id is used, and the version lookup is
				// asked for kind Z instead.
				if ("K".equals(rodzaj))
				{
					idTypu = WniosekINFD.dajTypKorekty();
					rodzaj = "Z";
				}
				// A one-element array lets the anonymous visitor hand back the value it finds.
				final String[] okresBiezacy = new String[1];
				PomocnikWniosku.przechodzenieKontrolek(
					new IPrzechodzenie()
					{
						public void wywolaj(IWolacz iw)
						{
							if ( ! ( iw instanceof IWartoscPola))
							{
								return;
							}
							IWartoscPola iwp = (IWartoscPola) iw;
							if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
							{
								okresBiezacy[0] = iwp.dajWartosc();
							}
						}
					},DaneGlobalne.cc.strony[0]);
				// The period is split on a dash, and only a value with exactly two parts is
				// checked. If the second part is a year above 2007, saving is refused with the
				// message. A non-numeric second part makes parseInt throw, and nothing here
				// catches it.
				if (okresBiezacy[0] != null)
				{
					String[] s = okresBiezacy[0].split("-");
					if (s.length == 2)
					{
						int r = Integer.parseInt(s[1]);
						if (r > 2007)
						{
							throw new EBrakMozliwosciZapisu("<html>Dla okresów od stycznia 2008r nie obowiązuje dokument INF-D.<br>Załączniki INF-D-Z i INF-D-P są składane wraz z wnioskiem Wn-D.</html>");
						}
					}
				}
				String idDokumentu = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
				boolean anulujZmiane = false;
				if (idTypu != -1 && wersjaAktualna != -1)
				{
					// The target version depends on the type id, the kind and the period typed on
					// the form.
					int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]);
					boolean zmianaWersjiInfdP = false;
					boolean zmianaWersjiInfdZ = false;
					if (wersjaAktualna != wersjaDocelowa)
					{
						// The attachments are looked up only when the current and target versions
						// differ.
						boolean czyJestInfdP = PomocnikWniosku.czyJestZalacznikInfdp(idDokumentu);
						boolean czyJestInfdZ = PomocnikWniosku.czyJestZalacznikInfdz(idDokumentu);
						// The INF-D-Z dialog and its conversion flag depend on the sum of the two
						// versions. With current 1 and target 3, the sum is 4, so the dialog is
						// shown. With 2 and 3, the sum is 5, so it is skipped.
						if ( czyJestInfdZ && wersjaAktualna + wersjaDocelowa != 5 )
						{
							DaneGlobalne.dajKomDlg().pokazZTytulem(
									"<html>Od dnia 1 stycznia 2005r. obowiązującym jest wzór dokumentu określony<br> w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br> z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz 2835/<br>" + "Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.<br></html>", "Zmiana wersji dokumentu INF-D-Z", 1, DaneGlobalne.ramkaAppleta);
							zmianaWersjiInfdZ = true;
						}
						if (czyJestInfdP)
						{
							String trescKomunikatu;
							// A version sum of exactly 3 selects the first message, and any other
							// sum selects the second.
							if ( wersjaAktualna + wersjaDocelowa == 3 )
							{
								trescKomunikatu = new String(
										"<html>Od dnia 1 stycznia 2005r. obowiązującym jest wzór dokumentu określony<br> w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br> z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz 2835/<br>" + "Zostanie wykonana automatyczna konwersja danych do nowej wersji dokumentu.<br></html>");
							}
							else
							{
								trescKomunikatu = new String(
										"<html>Od dnia 1 czerwca 2005r. obowiązującym jest wzór dokumentu określony<br>" + "w załączniku nr 1 Rozporządzenia Ministra Polityki Społecznej<br>" + "z dnia 23 grudnia 2004r. /Dz.U. Nr 283, poz. 2835/, uwzględniający zmianę<br>" + "objaśnienia nr 8 do załącznika nr 1 wprowadzoną Rozporządzeniem Ministra<br>" + "Polityki Społecznej z dnia 24 maja 2005r. /Dz.U. Nr 94, poz. 793/<br></html>");
							}
							DaneGlobalne.dajKomDlg().pokazZTytulem(trescKomunikatu, "Zmiana wersji dokumentu INF-D-P", 1, DaneGlobalne.ramkaAppleta);
							zmianaWersjiInfdP = true;
						}
						// The flags tell the period update which attachments must be converted to
						// the new version.
						PomocnikWniosku.aktualizujOkresSpr(idDokumentu, okresBiezacy[0], zmianaWersjiInfdP, zmianaWersjiInfdZ);
					}
					else if (!okresBiezacy[0].equals(okresSprawozdawczy))
					{
						// The version is unchanged, but the period was edited, so the period is
						// updated without any conversion.
						PomocnikWniosku.aktualizujOkresSpr(idDokumentu, okresBiezacy[0], false, false);
					}
				}
				if (!anulujZmiane)
				{
					// The base save runs first, then the document gets an id if it needs one, and
					// only then is it written.
					super.zachowajWniosek();
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					zapiszWniosek(false, false);
				}
			}
		};
		// The screen is registered again now that the new request exists.
		DaneGlobalne.ustawBiezacyEkran( this );
		DaneGlobalne.eh.wczytajDefinicjeWniosku( null );
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();
		DaneGlobalne.cc.panelPrzyciski.txData.setText( "" );
		// Clears the fill-in date on every page, so a freshly opened form starts without one.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				if ( ! ( iw instanceof IWartoscPola))
				{
					return;
				}
				IWartoscPola iww = (IWartoscPola) iw;
				if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia".equals(iww.dajXpath()))
				{
					iww.ustawWartosc("");
				}
			}
		},DaneGlobalne.cc.strony);
	}

	
	/**
	 * Runs the two-argument constructor with false, which keeps idDokumentuTemp. It then reads the
	 * file again, this time keeping the returned extra data.
	 */
	public KgDokFormularzInfD( String plik ) throws ENiewaznyIndeks
	{
		this( plik, false );
		
		try
		{
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane( plik,
				DaneGlobalne.cc.strony );
		}
		catch ( ENiewaznyIndeks e )
		{
			throw e;
		}
		
		// The first extra-data element is shown in the date field, and the field is enabled only
		// when that text is not empty.
		DaneGlobalne.cc.panelPrzyciski.txData.setText( (String) DaneGlobalne.biezacyWniosek.daneDodatkowe
			.get( DaneDodatkowe.elementy[0] ) );
		
		if ( !"".equals( DaneGlobalne.cc.panelPrzyciski.txData.getText() ) )
		{
			DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc( DaneGlobalne.cc.panelPrzyciski.txData, true );
		}
	}
	
	/**
	 * Runs the base setup, then loads the file. With bezGUID, idDokumentuTemp is then blanked on
	 * every page.
	 */
	public KgDokFormularzInfD( String plik, boolean bezGUID ) throws ENiewaznyIndeks
	{
		this();
		try
		{
			// The value returned here is discarded; only the one-argument constructor stores the
			// extra data.
			PomocnikWniosku.wczytajDane( plik, DaneGlobalne.cc.strony );
		}
		catch ( ENiewaznyIndeks e )
		{
			throw e;
		}
		if ( bezGUID )
		{
			PomocnikWniosku.przechodzenieKontrolek( new IPrzechodzenie()
			{

				public void wywolaj( IWolacz iw )
				{
					if ( !( iw instanceof IWartoscPola ) )
					{
						return;
					}
					IWartoscPola iww = (IWartoscPola) iw;
					if ( "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals( iww.dajXpath() ) )
					{
						iww.ustawWartosc( "" );
					}
				}
			}, DaneGlobalne.cc.strony );

		}

	}
	public KgDokFormularzInfD( Document dom )
	{
		this();

		// Fills the pages from an already parsed document, after the base setup has run.
		PomocnikWniosku.wczytajDane( dom, DaneGlobalne.cc.strony );
	}

	/**
	 * Preview mode locks every field, disables Save and enables OK.
	 */
	public void podglad()
	{
		DaneGlobalne.biezacyWniosek.zablokujPola( DaneGlobalne.cc.strony );
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc( DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false );
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc( DaneGlobalne.cc.panelPrzyciski.dajPrzyciskOK(), true );
	}

	public String dajInfo()
	{
		return "FORMULARZ INF-D";
	}

	public void akcjaAnuluj() {
		// Cancel is passed to the shared handler.
		DaneGlobalne.eh.anuluj();
	}
}
