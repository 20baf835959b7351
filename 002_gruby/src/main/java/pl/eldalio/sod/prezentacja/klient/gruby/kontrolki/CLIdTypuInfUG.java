package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;

/**
 * Hidden control holding the document type id, valid only if it is one of the types known to
 * WniosekINFUG; it always reports itself as not required ("N").
 */
public class CLIdTypuInfUG extends CLUkryty implements IWalidacja{
	public String ustawBlad() {
		return "Nieprawidłowy typ dokumentu INF-U-G";
	}

	public void usunBlad() {
	}

	public String dajWymagane() {
		return "N";
	}
	/**
	 * Method is ignored but require by interface
	 */
	public void ustawWymagane(String wymagane) {
	}
	/**
	 * The method verifies if control value contains verified id type included in WniosekINFUG class
	 */
	public boolean waliduj() {
		int [] typy = WniosekINFUG.dajZnaneTypy();
		// Integer.parseInt throws NumberFormatException when the value is empty, null or not a
		// whole number, so validation raises an exception instead of returning false.
		int typ = Integer.parseInt(dajWartosc());
		for (int i = 0; i < typy.length; i++){
			if (typ == typy[i])
				return true;
		}
		return false;
	}

}
