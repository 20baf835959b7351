/*
 * Swing panel whose child components are created by PomocnikRadio.wypelnij from the elementy
 * descriptors, which also returns the table used to translate between the selected child id and
 * the field value. dajWartosc reads that table with the currently selected id, and ustawWartosc
 * hands it back to PomocnikRadio to select the matching child. Validation always passes. Error
 * marking recolors the children rather than the panel. xPath and wymagane are only stored and
 * returned for callers.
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

public class CLInfUAStatus extends JPanel implements IWalidacja, IWartoscPola {
	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawna wartość statusu osoby";

	/**
	 * Static, so every instance builds its children from the same descriptors.
	 */
	private static final String []elementy = {"R| ", "D| "};

	/**
	 * Filled once in the constructor; both dajWartosc and ustawWartosc depend on it.
	 */
	private Hashtable mnemoniki = null;

    public CLInfUAStatus() {
	    this.setBackground(DaneGlobalne.kolorTlaGk);
	    this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
	    this.mnemoniki = PomocnikRadio.wypelnij(this, elementy,false);
    }

	public String dajWartosc() {
		// A selected id with no entry in the table yields null rather than an empty string.
		return (String)mnemoniki.get((PomocnikRadio.dajWybranyId(this)));
	}
	public boolean waliduj() {
	    return true;
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	public void ustawWartosc(String wartosc) {
		PomocnikRadio.ustawElement(this,wartosc,this.mnemoniki);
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

	/**
	 * Each child turns red; usunBlad restores DaneGlobalne.kolorFont on the same children.
	 */
	public String ustawBlad(){
		for (int i = 0; i < getComponentCount(); i++){
			getComponent(i).setForeground(Color.RED);
		}
		return this.tekstBledu;
	}

	public void usunBlad(){
		for (int i = 0; i < getComponentCount(); i++){
			getComponent(i).setForeground(DaneGlobalne.kolorFont);
		}
	}
	/**
	 * super.setEnabled is not called, so only the children change state while the panel's own
	 * enabled flag stays as it was.
	 */
	public void setEnabled(boolean b){
		for (int i = 0; i < getComponentCount(); i++){
			getComponent(i).setEnabled(b);
		}
	}

}
