/*
 * A label that also serves as a form field: its text is the value, and it keeps an XPath, which
 * stays null until ustawXPATH is called.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLParametry extends CLEtykieta implements IWartoscPola {

	private String xPath = null;

	public String dajXpath() {
		return xPath;
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	public String dajWartosc() {
		return getText();
	}

	public void ustawWartosc(String wartosc) {
		setText(wartosc);
	}
}
