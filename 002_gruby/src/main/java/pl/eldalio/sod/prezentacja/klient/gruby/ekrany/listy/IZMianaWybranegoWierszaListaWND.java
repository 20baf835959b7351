package pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy;

/**
 * Callback fired when the selected row of a request list changes.
 */
public interface IZMianaWybranegoWierszaListaWND {
	/**
	 * Zmiana wybranego wiersza
	 * @param wybrany - wybrany wiersz
	 */
	public void wybranyWiersz(TabelaWynikowListaWnd.Wiersz wybrany);
}
