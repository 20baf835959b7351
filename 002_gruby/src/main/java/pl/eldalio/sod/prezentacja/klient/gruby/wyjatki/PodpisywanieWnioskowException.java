package pl.eldalio.sod.prezentacja.klient.gruby.wyjatki;

/**
 * Wyjątek podpisywania wniosków podpisem kwalifikowanym.
 */
public class PodpisywanieWnioskowException extends Exception
{

	/** Tworzy wyjątek o domyślnym komunikacie */
	public PodpisywanieWnioskowException()
	{
		// Checked exception; this constructor leaves getMessage() null, so a caller displaying it
		// gets no text.
		super();
	}

	/**
	 * Tworzy wyjątek o podanym komunikacie
	 * 
	 * @param komunikat
	 *            komunikat błędu wyjątku
	 */
	public PodpisywanieWnioskowException(String komunikat)
	{
		super(komunikat);
	}
}
