package pl.eldalio.sod.prezentacja.klient.gruby;

/** Wyjątek nieważnego indeksu */
public class ENiewaznyIndeks extends Exception {

	/** Komunikat błędu*/
	private String komunikat;
		
	/**	 * Tworzy wyjątek o domyślnym komunikacie*/
	public ENiewaznyIndeks()
	{
		komunikat = "";
	}
	
	/**	 
	 * Tworzy wyjątek o podanym komunikacie
	 * 
	 * @param aKomunikat komunikat błędu wyjątku */
	public ENiewaznyIndeks(String aKomunikat)
	{
		// The message is kept only in this field, not passed to Exception, so getMessage() returns
		// null.
		komunikat = aKomunikat;
	}
	
	/** Udostępnia komunikat błędnego indeksu*/
	public final String dajKomunikatBledu()
	{
		return komunikat;
	}

}
