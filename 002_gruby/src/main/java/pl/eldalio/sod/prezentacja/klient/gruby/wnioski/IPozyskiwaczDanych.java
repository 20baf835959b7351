/*
 * Contract with a validation step and a getter returning DaneWniosku.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;

public interface IPozyskiwaczDanych
{    
	public void walidacja();
	public DaneWniosku pobierzDane();
}
