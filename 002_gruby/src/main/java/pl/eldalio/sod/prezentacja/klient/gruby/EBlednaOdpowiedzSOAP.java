/*
 * Checked exception for a faulty SOAP server reply, carrying only its message text; brakSerwera is
 * a ready-made message for when the server cannot be reached.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

/** Błędna odpowiedź serwera SOAP */
public class EBlednaOdpowiedzSOAP extends Exception {
	public static final String brakSerwera = "Nie można połączyć się z serwerem. Sprawdź połączenie z Internetem.\n" +
	                                         "W przypadku dalszego występowania problemów skontaktuj się z HelpDesk.\n";
	
	public EBlednaOdpowiedzSOAP(String sKomunikat)
	{
		super(sKomunikat);
	}

}
