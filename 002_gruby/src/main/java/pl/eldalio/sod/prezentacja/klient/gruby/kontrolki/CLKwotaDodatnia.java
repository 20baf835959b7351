package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Kontrolka dziedziczaca po kwocie.
 * Dodatkowo sprawdza czy liczba nie jest mniejsza od 0
 *
 */
public class CLKwotaDodatnia extends CLKwota implements IWalidacja,IWartoscPola {
	
	/**
	 * An empty or non-numeric text makes new Double throw; the negative check runs before the
	 * message is replaced.
	 */
	public boolean waliduj() {
		//sprawdz czy wartosc jest >=0
		if(new Double(this.dajWartosc().replaceAll(",",".")).doubleValue()<0)return false;
		// From here on the message about a positive value replaces the inherited format message.
		this.tekstBledu="Wartość musi być dodatnia";
		return super.waliduj();
	}
}
