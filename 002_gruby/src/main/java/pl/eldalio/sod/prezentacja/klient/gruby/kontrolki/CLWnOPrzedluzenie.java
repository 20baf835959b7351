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

/**
 * Klasa implementujaca kontrolke.
 *
 */
public class CLWnOPrzedluzenie extends JPanel implements IWalidacja, IWartoscPola {

	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawna wartosc pola 'O Przedłużenie'";

	/**
	 * Each entry has the form "mnemonic|label"; here the checkbox returns "T" when it is checked.
	 */
	private String elementy[] = {"T|<html>O przedłużenie okresu wypłacania dofinansowania</html>"};
	
	/**
	 * This maps each checkbox to its mnemonic and is filled by whichever constructor runs last.
	 */
	protected Hashtable mnemoniki = null;


	/**
     * Zwraca elementy listy checkboxow
     */
    protected  String[] dajElementy() {
    	return elementy;
    }

    /**
     * Tworzy CLWnOPrzedluzenie
     */
	public CLWnOPrzedluzenie() {
		super();
		this.setBackground(DaneGlobalne.kolorKlienta);
		this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		// In subclasses this call runs before their own fields are set, so dajElementy() returns
		// null here. What the shown code proves is that the subclass constructor then fills the
		// panel a second time.
		mnemoniki = PomocnikCheckBox.wypelnij(this, dajElementy());
	
	}


	/************************************
	 * Metody interfejsu IWartoscPola 
	 ************************************/
	public String dajWartosc() {
		// An unchecked box gives "N", not null, so the XML always receives a value.
		JCheckBox cb = PomocnikCheckBox.dajWybranyId(this);
		if(cb == null) return "N";
		else return (String)mnemoniki.get(cb);
	}
	/**
	 * Metoda dummy. Nie ma co walidować z listy checkboxów
	 */
	public boolean waliduj() {
		return true;
	}
	
	/**
	 * Ustawia sciezke Xpath wartosci do XML
	 */
	public void ustawXPATH(String xPath) {
			this.xPath = xPath;
	}

	/**
	 * Ustawia wartosc wedlug xml
	 */
	public void ustawWartosc(String wartosc) {
		PomocnikCheckBox.ustawElement(this, wartosc, mnemoniki);
	}

	/**
	 * Metoda zwraca sciezke XPath
	 */
	public String dajXpath() {

		return this.xPath;
	}

	/**
	 * Metoda zwraca informacje czy pole jest wymagane
	 */
	public String dajWymagane() {

		return this.wymagane;
	}

	/**
	 * Ustawia informacje o tym czy jest to pole wymagane
	 */
	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	/**
	 * Metoda oznaczajaca ze w danym polu wystapil blad
	 */
	public String ustawBlad() {
		for(int i=0; i<this.getComponentCount(); i++) this.getComponent(i).setForeground(Color.RED);
		return tekstBledu;
	}

	/**
	 * Metoda usuwajaca informacje ze w danym polu wystapil blad
	 */
	public void usunBlad() {
		for(int i=0; i<this.getComponentCount(); i++) this.getComponent(i).setForeground(DaneGlobalne.kolorFont);
	}
	/**
	 * Ustawia czy element ma być aktywny
	 */
	public void setEnabled(boolean b){
		for(int i=0; i<this.getComponentCount(); i++) this.getComponent(i).setEnabled(b);
	}
}
