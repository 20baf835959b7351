/*
 * Shows a fixed statement in an HTML label with two checkboxes laid over it, so the user can pick
 * one of the two alternatives in the last point. A change listener keeps the boxes mutually
 * exclusive, but both may be left clear, and validation passes only once one is ticked. The value
 * read back is "T" for the first box and "N" otherwise. Error marking colours the checkbox
 * backgrounds, and disabling the panel clears that colour.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Registers itself as the ChangeListener of both checkboxes.
 */
public final class CLWnd2Osw extends JPanel implements IWalidacja, IWartoscPola, ChangeListener { 
	
	private static final String tresc ="Oświadczam, że:<ul><li>dane zawarte we wniosku oraz dokumentach dołączonych do wniosku są zgodne ze stanem prawnym i faktycznym, " +
	                                            "<li>nie posiadam zaległości w zobowiązaniach wobec Państwowego Funduszu Rehabilitacji Osób Niepełnosprawnych w kwocie przekraczającej ogółem 100 zł. " +
	                                            "Jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy lub zatajenie prawdy," +
	                                            "<li>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;znajduję się /&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; nie znajduję się w trudnej sytuacji ekonomicznej według kryteriów określonych w przepisach prawa Unii Europejskiej dotyczących udzielania pomocy publicznej" +
	                                            "</ul>";
	
	private static final String tekstBledu = "Brak wartości w polu oświadczenie";
	
	private final JLabel napis;
	private final JCheckBox oswTak;
	private final JCheckBox oswNie;
	
	/**
	 * Required by default; ustawWymagane can replace this.
	 */
	private String wymagane = "T";
	private String xPath = null;
	
	// blokuje ponowne wejscie do stateChanged przy wzajemnym odznaczaniu pol
	private boolean aktualizacjaPol = false;
	
	
	public CLWnd2Osw() {
		super();
		// The absolute layout is what places the checkboxes over the gaps of &nbsp; in the label;
		// changing the font, size or wording moves those gaps away from the boxes.
		this.setLayout(null);
		this.setBackground(DaneGlobalne.kolorKlienta);
	    
	    napis =  new JLabel();
		napis.setLocation(0,0);
		napis.setSize(640,100);
		napis.setFont(new Font("Arial", Font.PLAIN, 10));
		napis.setText("<html>Oświadczam, że:<ul><li>dane zawarte we wniosku oraz dokumentach dołączonych do wniosku są zgodne ze stanem prawnym i faktycznym, " +
                          "<li>nie posiadam zaległości w zobowiązaniach wobec Państwowego Funduszu Rehabilitacji Osób Niepełnosprawnych w kwocie przekraczającej ogółem 100 zł. " +
                          "Jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy lub zatajenie prawdy," +
                          "<li>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;znajduję się /&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; nie znajduję się w trudnej sytuacji ekonomicznej według kryteriów określonych w przepisach prawa Unii Europejskiej dotyczących udzielania pomocy publicznej" +
					  "</ul></html>");
		napis.setForeground(DaneGlobalne.kolorFont);
		this.add(napis);
		
		oswTak = new JCheckBox();
		// At x=45 this box covers the gap before "znajduję się". oswNie, at x=128, covers the gap
		// before "nie znajduję się", and both boxes use y=63.
		oswTak.setLocation(45, 63);
		oswTak.setSize(17,17);
		oswTak.addChangeListener(this);
		this.add(oswTak);
		
		oswNie = new JCheckBox();
		oswNie.setLocation(128, 63);
		oswNie.setSize(17,17);
		oswNie.addChangeListener(this);
		this.add(oswNie);
	}
	
	/************************************
	 * Metody interfejsu IWalidacja
	 ************************************/
	public final boolean waliduj() {
		// True when at least one box is ticked, false only when both are clear.
		return !(!oswTak.isSelected() && !oswNie.isSelected());
	}
/**
 * Metoda zwraca informacje czy pole jest wymagane
 */
	public final String dajWymagane() {
		return this.wymagane;
	}
/**
 * Ustawia informacje o tym czy jest to pole wymagane
 */
	public final void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}
/**
 * Metoda oznaczajaca ze w danym polu wystapil blad
 */
	public final String ustawBlad() {
		// waliduj fails only when neither box is ticked, so both boxes are marked.
		oswTak.setBackground(DaneGlobalne.kolorBledu);
		oswNie.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
/**
 * Metoda usuwajaca informacje ze w danym polu wystapil blad
 */
	public final void usunBlad() {
		oswTak.setBackground(DaneGlobalne.kolorKlienta);
		oswNie.setBackground(DaneGlobalne.kolorKlienta);
	}
	/************************************
	 * Metody interfejsu IWartoscPola
	 ************************************/
	public final String dajWartosc() {
		// Only oswTak decides the value, so a ticked oswNie and no tick at all both give "N"; only
		// waliduj tells them apart.
		return oswTak.isSelected() ? "T" : "N";
	}
/**
 * Ustawia wartosc wedlug xml
 */
	public final void ustawWartosc(String wartosc) {
		// Any value other than "T", including null or empty, ticks oswNie, so loading leaves
		// exactly one box ticked. Example: "N" clears oswTak, then ticks oswNie, and the listener
		// clears oswTak again.
		oswTak.setSelected("T".equals(wartosc));
		oswNie.setSelected(oswTak.isSelected()?false:true);
	}
/**
 * Metoda zwraca sciezke XPath
 */
	public final String dajXpath() {
		return this.xPath;
	}
/**
 * Ustawia sciezke Xpath wartosci do XML
 */
	public final void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	/**
	 * Applies the flag to each child (the label and both boxes) rather than the panel. It also
	 * drops any error colour, so disabling removes a previous error mark.
	 */
	public final void setEnabled(boolean b){
		for (int i=0;i<this.getComponentCount();i++) {
			this.getComponent(i).setEnabled(b);
		}
		usunBlad();
	}
	
	public final void stateChanged(ChangeEvent e) {
		if(!aktualizacjaPol) {
			// Set before changing the other box, because setSelected on it calls this same method
			// synchronously; that nested call then returns at once.
			aktualizacjaPol = true;
			if(e.getSource() == oswTak) {
				// Only a tick is passed on. Unticking a box leaves the other as it is, which is
				// how both can end up clear.
				if(oswTak.isSelected()) oswNie.setSelected(false);
			}
			else if(e.getSource() == oswNie) {
				if(oswNie.isSelected()) oswTak.setSelected(false);
			}
			aktualizacjaPol = false;
		}
	}
	
	
}
