/*
 * Holds one Class object, fixed by the constructor, plus three public string key constants whose
 * values equal their own names.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

public class KlasaWniosku
{
	private Class klasa=null;
	public static final String prefix="prefix";
	public static final String LICZBA_CZLONOW="LICZBA_CZLONOW";
	public static final String LICZBA_CZLONOW_IMPORT="LICZBA_CZLONOW_IMPORT";

	public KlasaWniosku(Class klasa)
	{
		this.klasa=klasa;
	}
	public Class dajKlase()
	{
		return klasa;
	}
}
