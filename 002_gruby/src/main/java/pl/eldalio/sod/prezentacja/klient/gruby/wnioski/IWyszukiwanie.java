/*
 * Contract with one boolean check, znajdzPlik, taking DaneIndeksowe.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

public interface IWyszukiwanie
{
	public boolean znajdzPlik(DaneIndeksowe dane);
}
