package pl.eldalio.sod.prezentacja.klient.gruby;

/**
 * Wyjątek obiektu pobierającego obiekt z wzorem
 */
public class EFormatWniosku extends Exception
{
	/**
	 * Values for typWyjatku. The constructor does not check the range, so any int is stored and
	 * returned as given.
	 */
	public static final int TYP_NIEZNANY = 0; // nieokreślony
	public static final int TYP_BRAK_XPATH = 1; // brak odwołania XPATH
	public static final int TYP_BRAK_DLUGOSC = 2; // brak długości
	public static final int TYP_BLEDNA_DLUGOSC = 3; // pola o stałej długości
	public static final int TYP_BRAK_REPREZENTACJI = 4; // pola o braku

	// reprezentacji

	private int typWyjatku = TYP_NIEZNANY; // typ zdefiniowanego wyjątku
	private String nazwaKlasy = null;

	// <editor-fold defaultstate="collapsed" desc="Metody get">
	/**
	 * Zwraca identyfikator typu wyjatku
	 * 
	 * @return Interpretowany jako TYP_NIEZNANY, TYP_BRAK_XPATH,
	 *         TYP_BRAK_DLUGOSC, TYP_BLEDNA_DLUGOSC lub TYP_BRAK_REPREZENTACJI
	 */
	public final int dajTypWyjatku()
	{
		return typWyjatku;
	}

	/**
	 * Zwraca nazwe klasy, ktorej dotyczy wyjatek
	 * 
	 * @return
	 */
	public final String dajNazwaKlasy()
	{
		return nazwaKlasy;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Metody public">
	/**
	 * Tworzy wyjatek na podstawie własności <code>typWyjatku</code> i
	 * <code>nazwaKlasy</code>
	 * 
	 * @param aTypWyjatku
	 *            ID wyjatku, interpretowany jako TYP_NIEZNANY, TYP_BRAK_XPATH,
	 *            TYP_BRAK_DLUGOSC, TYP_BLEDNA_DLUGOSC oraz TYP_BRAK_REPREZENTACJI
	 * @param aNazwaKlasy
	 *            Nazwa klasy, ktora jest zbyt dluga lub nie ma podanej
	 *            reprezentacji
	 */
	public EFormatWniosku(int aTypWyjatku, String aNazwaKlasy)
	{
		// No message is passed to Exception, so getMessage() returns null. The details are
		// available only through dajTypWyjatku and dajNazwaKlasy.
		typWyjatku = aTypWyjatku;
		nazwaKlasy = aNazwaKlasy;
	} // end constructor
	// </editor-fold>

} // end class
