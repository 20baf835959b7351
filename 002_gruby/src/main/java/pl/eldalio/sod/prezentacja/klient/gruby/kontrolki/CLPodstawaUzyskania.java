/*
 * Choice field for the basis of gaining or losing a status, made of check boxes that
 * PomocnikCheckBox builds from two HTML labels. The lookup it returns maps the selected check box
 * to the stored value. Unlike the radio fields, it starts cleared and counts as valid only once a
 * box is chosen, so a form can reject it while it is empty.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCheckBox;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLPodstawaUzyskania extends JPanel implements IWalidacja,
		IWartoscPola {

	private String xPath = null;

	private String wymagane = null;

	private String tekstBledu = "Niepoprawna wartosc pola 'podstawa uzyskania lub utraty statusu'";
	
	/**
	 * The HTML labels let Swing break the long text over two lines.
	 */
	private static final String[] elementy = new String[]{
			"1|<html>Decyzja Pełnomocnika Rządu do<br>Spraw Osób Niepełnosprawnych</html>",
			"2|<html>Decyzja wojewody</html>"
			};
	
	private Hashtable mnemoniki = null;
	
	public CLPodstawaUzyskania(){
		setBackground(DaneGlobalne.kolorKlienta);

		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		mnemoniki = PomocnikCheckBox.wypelnij(this, elementy);
		// Applies the empty value through the same path any caller uses, so the control starts
		// from a defined state.
		ustawWartosc("");
	}

	public String dajWartosc() {
		JCheckBox c = PomocnikCheckBox.dajWybranyId(this);
		if (c == null)
			return "";
		return (String) mnemoniki.get(c);
	}

	public boolean waliduj() {
		// Valid only when a box is selected and that box maps to a non-empty value.
		return ! "".equals(dajWartosc());
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	public void ustawWartosc(String wartosc) {
		PomocnikCheckBox.ustawElement(this, wartosc, mnemoniki);
	}

	public String dajXpath() {
		return xPath;
	}

	public String dajWymagane() {
		return wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public String ustawBlad() {
		for (int i = 0; i < getComponentCount(); i++) {
			getComponent(i).setForeground(Color.RED);
		}
		return tekstBledu;
	}

	public void usunBlad() {
		for (int i = 0; i < getComponentCount(); i++) {
			getComponent(i).setForeground(DaneGlobalne.kolorFont);
		}

	}

	public void setEnabled(boolean b) {
		for (int i = 0; i < getComponentCount(); i++) {
			getComponent(i).setEnabled(b);
		}
	}
}
