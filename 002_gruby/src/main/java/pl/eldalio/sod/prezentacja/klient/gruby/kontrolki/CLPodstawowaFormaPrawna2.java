/*
 * Same digit-only code field as CLPodstawowaFormaPrawna, but validated against the
 * kodyPodstawowejFormyPrawnej dictionary, whose name is public so other code can read it. The
 * dictionary loads once at class initialisation, the input document caps length and allowed
 * characters, and waliduj checks the typed code against the shared mnemoniki table.
 * CLPodstawowaFormaPrawnaPrzed extends this class with another dictionary.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikSlownikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLPodstawowaFormaPrawna2 extends PdTextField 
		implements IWalidacja, IWartoscPola, IDlugoscPola{

	private static final String tekstBledu = "Niepoprawny kod podstawowej formy prawnej";

	public static final String nazwaSlownika = "kodyPodstawowejFormyPrawnej";
	private static String[] elementy = PomocnikSlownikow.zaladujSlownik(nazwaSlownika);

	private static String[] mnemoniki = null;

	private String xPath = null;

	private String wymagane = null;

	private int dlugoscPola;

	private String znaki = "abcdefghijklmnopqrstuvwxyzążźśęćńółABCDEFGHIJKLMNOPQRSTUVWXYZĄŻŹŚĘĆŃÓŁ"
			+ "0123456789";

	public CLPodstawowaFormaPrawna2() {

		setBackground(DaneGlobalne.kolorEdycji);

		mnemoniki = PomocnikSlownikow.dajMnemoniki(elementy);
	}

	protected Document createDefaultModel() {

		final int dlugosc = dlugoscPola;

		return new PlainDocument() {
			public void insertString(int offs, String tekst,
					AttributeSet atrybuty) throws BadLocationException {

				// zabezpieczenie przed poprawianiem z braku danych
				if (tekst == null) {
					return;
				}

				if (tekst.length() + this.getLength() > dlugosc)
					return;

				for (int i = 0; i < tekst.length(); i++) {
					// Any character outside '0' to '9' rejects the whole insert, so pasting "1a"
					// adds nothing rather than just "1".
					if (tekst.charAt(i) > '9' || tekst.charAt(i) < '0')
						return;
				}

				super.insertString(offs, tekst, atrybuty);

			}
		};

	}

	/**
	 * Passes only when PomocnikSlownikow.wystepuje finds the current text among the codes.
	 */
	public boolean waliduj() {
		return PomocnikSlownikow.wystepuje(dajWartosc(), mnemoniki);
	}

	public String dajWartosc() {
		return getText();
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	public void ustawDlugoscPola(int dlugoscPola) {

		this.dlugoscPola = dlugoscPola;

		// createDefaultModel is virtual, so a subclass's override decides which document is
		// installed here.
		setDocument(createDefaultModel());

	}

	public void ustawWartosc(String wartosc) {
		// setText goes through the document's insertString, so a value that breaks the length or
		// digit rule is dropped and the field is left empty.
		setText(wartosc);

	}

	public String dajXpath() {

		return xPath;
	}

	public int dajDlugoscPola() {

		return dlugoscPola;
	}

	public String dajWymagane() {
		return wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public String ustawBlad() {
		// Marks the error by background colour only and returns the message for the caller to
		// show.
		setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		setBackground(DaneGlobalne.kolorEdycji);

	}

	public static String dajNazweSlownika() {
		return nazwaSlownika;
	}


}
