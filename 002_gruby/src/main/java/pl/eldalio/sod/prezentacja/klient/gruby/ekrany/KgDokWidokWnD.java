/*
 * Screen for a WN-D request, built in layers. The no-argument constructor discards the previous
 * request and installs an empty WniosekWND with its definition and parameters. The file
 * constructor then loads saved data into the pages, and the two-argument constructor can also
 * blank the temporary document id.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;

public class KgDokWidokWnD implements IEkran {

	/**
	 * Unlike the preview screens, this disables OK instead of back, together with save.
	 */
	public void podglad(){

		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc (
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
        		DaneGlobalne.cc.panelPrzyciski.dajPrzyciskOK(), false);

	}

	
	
	/**
	 * Konstruktor klasy
	 * 
	 */
	protected KgDokWidokWnD() {

		// The new WniosekWND is installed before the definition is loaded and parameters filled,
		// so those later calls find it as the current request.
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.biezacyWniosek = new WniosekWND();

		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);

	}


	/**
	 * Konstruktor
	 * @param plik nazwa pliku/miejsca przechowywania danych w bazie
	 * @throws ENiewaznyIndeks gdy wniosek ma błędny indeks
	 */
	public KgDokWidokWnD(String plik) throws ENiewaznyIndeks {
		this();
		try{
			// The catch only rethrows, so an ENiewaznyIndeks reaches the caller with the date
			// field not yet set.
			DaneGlobalne.biezacyWniosek.daneDodatkowe =
				PomocnikWniosku.wczytajDane( plik, DaneGlobalne.cc.strony );
		} catch (ENiewaznyIndeks ex ) {
			throw ex;
		}
		DaneGlobalne.cc.panelPrzyciski.txData.setText(
				(String)DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
	}
	
	
	
	/**
	 * Konstruktor
	 * @param plik nazwa pliku/miejsca przechowywania danych w bazie
	 * @param bezGUID czy wyczyścić tymczasowy identyfikator dokumentu
	 * @throws ENiewaznyIndeks gdy wniosek ma błędny indeks
	 */
	protected KgDokWidokWnD(String plik, boolean bezGUID) throws ENiewaznyIndeks {
		this(plik);
		// Drops the extra data loaded by this(plik) for an empty DaneDodatkowe; the date field
		// keeps the text already set from the loaded data.
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		if(bezGUID) {
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz wolacz) {
					// Only IWartoscPola controls whose XPath equals the idDokumentuTemp attribute
					// are cleared; every other control is skipped.
					if (! (wolacz instanceof IWartoscPola)) return;
					IWartoscPola pole = (IWartoscPola )wolacz;
					if ( "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(pole.dajXpath()))
						pole.ustawWartosc("");
				}
			}, DaneGlobalne.cc.strony);
		}
	}

	
	
	/**
	 * Informacja zwrócenia stanu bieżącego ekranu
	 * @return tekst słowny stanu bieżącego ekranu
	 */
	public String dajInfo(){
		return "PODGLĄD WN-D";
	}

	

    /**
     * Anuluje bieżącą operację.
     */
    public void akcjaAnuluj() {
       // Cancelling is left entirely to the event handler in DaneGlobalne.
       DaneGlobalne.eh.anuluj();
    }
    
}
