/*
 * A label that can sit among validated form fields but always passes validation and never shows an
 * error. Its static helper turns a "|"-separated string into HTML bullet-list text for the label.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.util.StringTokenizer;

import javax.swing.JLabel;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

public class CLEtykietaLista extends JLabel implements IWalidacja {

	private String wymagane = null;

	/**
	 * For "a|b" this returns "<html><ul><li>a<li>b</ul></html>". StringTokenizer treats runs of
	 * "|" as one separator, so "a||b" also gives two items. An empty string gives an empty list.
	 */
	public static String dajHTML(String tekst) {
		String result = "<html><ul>";
		StringTokenizer st = new StringTokenizer(tekst, "|");
		while (st.hasMoreTokens()) {
			result = result + "<li>" + st.nextToken();
		}
		result = result + "</ul></html>";
		return result;
	}

	@Override
	public boolean waliduj() {
		return true;
	}

	@Override
	public String dajWymagane() {
		return wymagane;
	}

	@Override
	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;

	}

	@Override
	public String ustawBlad() {
		return null;
	}

	@Override
	public void usunBlad() {
	}

}
