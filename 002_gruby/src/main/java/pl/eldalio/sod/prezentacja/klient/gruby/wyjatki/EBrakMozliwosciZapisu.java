package pl.eldalio.sod.prezentacja.klient.gruby.wyjatki;

/**
 * Wyjątek braku możliwości zapisu wniosku.
 * Niesprawdzany, bo jest zgłaszany z metod nadpisanych (zachowajWniosek, poZachowaniu),
 * które nie deklarują wyjątków.
 */
public class EBrakMozliwosciZapisu extends RuntimeException
{

	/** Czy wołający ma pokazać komunikat w oknie dialogowym */
	private boolean dialog;

	/**
	 * Tworzy wyjątek o podanym komunikacie, pokazywanym w oknie dialogowym
	 * 
	 * @param komunikat
	 *            komunikat błędu wyjątku
	 */
	public EBrakMozliwosciZapisu(String komunikat)
	{
		// A message-only throw defaults to showing a dialog; a silent failure needs the
		// two-argument constructor with false.
		this(komunikat, true);
	}

	/**
	 * Tworzy wyjątek o podanym komunikacie
	 * 
	 * @param komunikat
	 *            komunikat błędu wyjątku
	 * @param dialog
	 *            czy komunikat pokazać w oknie dialogowym
	 */
	public EBrakMozliwosciZapisu(String komunikat, boolean dialog)
	{
		// The dialog flag only tells the caller how to report the message; the exception itself
		// shows nothing.
		super(komunikat);
		this.dialog = dialog;
	}

	/** Czy komunikat ma być pokazany w oknie dialogowym */
	public boolean czyDialog()
	{
		return dialog;
	}
}
