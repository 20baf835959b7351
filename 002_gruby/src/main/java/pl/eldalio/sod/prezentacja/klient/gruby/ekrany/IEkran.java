package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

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
}
