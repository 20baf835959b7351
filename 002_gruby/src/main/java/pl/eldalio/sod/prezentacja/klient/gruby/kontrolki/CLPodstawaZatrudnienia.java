/*
 * Employment-basis choice field: a left-aligned panel of two radio buttons built by PomocnikRadio,
 * whose returned lookup turns the selected button's id into the stored value and back. Validation
 * always passes. Error marking turns the buttons red, and clearing it restores the global font
 * colour. CLPodstawaZatrudnienia2 reuses this class with other labels.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLPodstawaZatrudnienia extends JPanel implements IWalidacja, IWartoscPola {
	
	private String xPath = null;
	private String wymagane = null;

	private String tekstBledu = "Niepoprawny format podstawy zatrudnienia";
	
	/**
	 * The <br> and &nbsp; sequences make Swing's HTML rendering wrap the first label over three
	 * indented lines and pad the second label.
	 */
	private static final String[] elementy = new String[]{
			"1|<html>1. Umowa o pracę, spółdzielcza<br>&nbsp;&nbsp;&nbsp;umowa o pracę, powołanie, wybór,<br>&nbsp;&nbsp;&nbsp;mianowanie</html>",
			"2|<html>2. Umowa o pracę nakładczą&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>"
			};
	
	private Hashtable mnemoniki = null;
	
	public CLPodstawaZatrudnienia(){
		
		setBackground(DaneGlobalne.kolorEdycji);
		
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		
		mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);
	}
	
	public boolean waliduj() {
		return true;
	}

	public String dajWartosc() {
		return (String) mnemoniki.get(PomocnikRadio.dajWybranyId(this));
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	public void ustawWartosc(String wartosc) {
		PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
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
		for (int i = 0; i < getComponentCount(); i++){
			getComponent(i).setForeground(Color.RED);
		}
		return tekstBledu;
	}

	public void usunBlad() {
		for (int i = 0; i < getComponentCount(); i++){
			getComponent(i).setForeground(DaneGlobalne.kolorFont);
		}
		
	}	
	
	/**
	 * Overridden so that enabling or disabling reaches each radio button; the panel's own enabled
	 * flag is not changed here.
	 */
	public void setEnabled(boolean b) {
		for (int i = 0; i < getComponentCount(); i++){
			getComponent(i).setEnabled(b);
		}
	}
}
