package pl.eldalio.sod.prezentacja.klient.gruby.wyjatki;

/**
 * Wyjątek nieobsługiwanego typu (lub wersji) dokumentu.
 */
public class NieobslugiwanyTypDokumentuException extends Exception
{

	/** Tworzy wyjątek o domyślnym komunikacie */
	public NieobslugiwanyTypDokumentuException()
	{
		// Checked, unlike EBrakMozliwosciZapisu, so callers must catch or declare it; with this
		// constructor getMessage() returns null.
		super();
	}

	/**
	 * Tworzy wyjątek o podanym komunikacie
	 * 
	 * @param komunikat
	 *            komunikat błędu wyjątku
	 */
	public NieobslugiwanyTypDokumentuException(String komunikat)
	{
		super(komunikat);
	}
}
