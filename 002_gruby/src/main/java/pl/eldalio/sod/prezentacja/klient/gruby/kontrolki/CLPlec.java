/*
 * Sex choice field for the desktop client. It is a centred panel of radio buttons that
 * PomocnikRadio builds from a fixed two-entry list, and it reads and writes its value as a string
 * through the lookup table PomocnikRadio returns. Validation always passes, and error marking only
 * recolours the buttons.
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

public class CLPlec extends JPanel implements IWalidacja, IWartoscPola {
	
	private String xPath = null;
	private String wymagane = null;

	private String tekstBledu = "Niepoprawny format pola 'płeć'";
	
	private static final String[] elementy = new String[]{"K|Kobieta", "M|Mężczyzna"};
	
	private Hashtable mnemoniki = null;
	
	public CLPlec(){
		
		setBackground(DaneGlobalne.kolorTlaGk);
		
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		
		
		// The last argument is false only when the runtime object is a CLPlecSOD4, because
		// instanceof sees the subclass even inside this superclass constructor.
		mnemoniki = PomocnikRadio.wypelnij(this, elementy, false, !(this instanceof CLPlecSOD4));
	}

	public String dajWartosc() {
		Object o = PomocnikRadio.dajWybranyId(this);
		// With no button chosen, the value is the empty string instead of a lookup on null.
		if (o == null) return "";
		return (String) mnemoniki.get(o);
	}

	public boolean waliduj() {
		return true;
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
	
	public void setEnabled(boolean b) {
		for (int i = 0; i < getComponentCount(); i++){
			getComponent(i).setEnabled(b);
		}
	}
}
