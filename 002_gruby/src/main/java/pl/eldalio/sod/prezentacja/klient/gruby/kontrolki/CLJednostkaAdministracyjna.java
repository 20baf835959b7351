/*
 * A radio-button choice built by PomocnikRadio from elementy; its value is found by looking up the
 * selected id in the returned mnemoniki table. ustawWartosc selects a button through the same
 * table. xPath and wymagane are only stored and handed back. Error state recolors the text of each
 * child component.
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

public class CLJednostkaAdministracyjna extends JPanel implements IWalidacja,IWartoscPola{

	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Niepoprawny format jednostki administracyjnej";
	
	/**
	 * Each entry joins two parts with '|' and is passed unchanged to PomocnikRadio.wypelnij.
	 */
	private static final String[] elementy = {"M|Miasto","W|Wieś"};
	
	private Hashtable mnemoniki = null;
	
	public CLJednostkaAdministracyjna() {
		super();
		setBackground(DaneGlobalne.kolorTlaGk);
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

		// instanceof checks the runtime class, so a CLJednostkaAdministracyjnaSOD4 object passes
		// false as the last argument even while this constructor runs.
		mnemoniki = PomocnikRadio.wypelnij(this,elementy,false,!(this instanceof CLJednostkaAdministracyjnaSOD4));
	}
	
  public String dajWartosc() {
  	Object o = PomocnikRadio.dajWybranyId(this);
  	// With no selection the value is an empty string, not null.
  	if (o==null) return "";
  	// Returns null if the selected id has no entry in mnemoniki.
  	return (String)mnemoniki.get(o);
  }

  public boolean waliduj() {
    return true;
  }

  public void ustawXPATH(String s) {
    xPath = s;
  }

  public void ustawWartosc(String s) {
  	PomocnikRadio.ustawElement(this, s, mnemoniki);
  }

  public String dajXpath() {
    return xPath;
  }

  public String dajWymagane() {
    return wymagane;
  }

  public void ustawWymagane(String s) {
    wymagane = s;
  }

  public String ustawBlad() {
  	for (int i=0;i<getComponentCount();i++) {
  		// Marks an error by turning each child's text red; usunBlad restores kolorFont.
  		getComponent(i).setForeground(Color.RED);
  	}
    return tekstBledu;
  }

  public void usunBlad() {
  	for (int i=0;i<getComponentCount();i++) {
  		getComponent(i).setForeground(DaneGlobalne.kolorFont);
  	}
  }

	@Override
	public void setEnabled(boolean arg0) {
		// Sets the flag on each child only; the panel's own enabled state is not changed.
		for (int i=0;i<getComponentCount();i++) {
			getComponent(i).setEnabled(arg0);
		}
	}
}
