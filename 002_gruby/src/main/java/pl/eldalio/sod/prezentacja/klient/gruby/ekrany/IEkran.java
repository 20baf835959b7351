package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;

/**
 * Ekran pokazywany w obszarze roboczym apletu (lista, widok, formularz, ustawienia).
 */
public interface IEkran
{

	/**
	 * Udostępnia opis ekranu pokazywany na panelu informacyjnym.
	 * 
	 * @return opis ekranu albo null
	 */
	public String dajInfo();

	/**
	 * Akcja wykonywana po naciśnięciu przycisku "Anuluj" na ekranie.
	 */
	public void akcjaAnuluj();

	/**
	 * Parametry wejściowe ekranu (np. identyfikator dokumentu nadrzędnego); ekran bez parametrów je pomija.
	 */
	public default void ustawParametryWejsciowe(IParametry parametry)
	{
	}

	/**
	 * The default null means the screen has no input parameters, and callers must accept null.
	 */
	public default IParametry dajParametryWejsciowe()
	{
		return null;
	}
}
