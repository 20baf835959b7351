/*
 * Contract for screen state: a boolean check, restoring, and page id.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

public interface IStanEkranu
   {
	public boolean walidacja();
	public void    odtworzEkran();
	public String  idStrony();
   }
