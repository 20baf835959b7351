/*
 * Legal-form code field for the entrepreneur dictionary. It reuses the parent's value, length and
 * error handling, but loads its own codes and replaces the input rule with a fixed two-character
 * limit over letters, Polish letters and digits.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;

public class CLPodstawowaFormaPrawnaPrzed extends CLPodstawowaFormaPrawna2	{

	private static final String tekstBledu = "Niepoprawny kod podstawowej formy prawnej";

	public static final String nazwaSlownika = "kodyPodstawowejFormyPrawnejPrzedsiebiorcy";
			private static String[] elementy = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);

	private static String[] mnemoniki = null;

	private String xPath = null;

	private String wymagane = null;

	/**
	 * A compile-time constant, so the document below sees 2 whatever ustawDlugoscPola stores in
	 * the parent.
	 */
	private final int dlugoscPola = 2;

	private String znaki = "abcdefghijklmnopqrstuvwxyzążźśęćńółABCDEFGHIJKLMNOPQRSTUVWXYZĄŻŹŚĘĆŃÓŁ"
			+ "0123456789";

	public CLPodstawowaFormaPrawnaPrzed() {

		setBackground(DaneGlobalne.kolorEdycji);

		mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);
	}

	protected Document createDefaultModel() {

		return new PlainDocument() {
			public void insertString(int offs, String tekst,
					AttributeSet atrybuty) throws BadLocationException {

				// zabezpieczenie przed poprawianiem z braku danych
				if (tekst == null) {
					return;
				}

				if (tekst.length() + this.getLength() > dlugoscPola)
					return;

				for (int i = 0; i < tekst.length(); i++) {
					// Letters are allowed here, unlike in the parent: "A1" is accepted, while "A-"
					// is rejected whole.
					if (znaki.lastIndexOf(tekst.charAt(i)) == -1)
						return;
				}

				super.insertString(offs, tekst, atrybuty);

			}
		};

	}

	/**
	 * Overridden so the check uses this class's mnemoniki; the parent's method would read the
	 * parent's private table.
	 */
	public boolean waliduj() {
		return PomocnikSlownikow.wystepuje(dajWartosc(), mnemoniki);
	}

	public static String dajNazweSlownika() {
		return nazwaSlownika;
	}

}
