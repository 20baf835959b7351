package pl.eldalio.sod.prezentacja.klient.gruby;

/**
 * Wyjątek dotyczący wysłanego dokumentu.
 */
public class EWyslanyDokument extends Exception
{

	/** Komunikat błędu */
	private String komunikat;

	/** Tworzy wyjątek o domyślnym komunikacie */
	public EWyslanyDokument()
	{
		komunikat = "";
	}

	/**
	 * Tworzy wyjątek o podanym komunikacie
	 * 
	 * @param komunikat
	 *            komunikat błędu wyjątku
	 */
	public EWyslanyDokument(String komunikat)
	{
		// The text is stored only here, not in Exception, so getMessage() returns null. Use
		// dajKomunikatBledu.
		this.komunikat = komunikat;
	}

	/** Udostępnia komunikat błędu */
	public String dajKomunikatBledu()
	{
		return komunikat;
	}
}
