/*
 * Lets the user pick one of three levels with three check boxes laid over a single label, and
 * reports the choice as a one-letter code. Each box sends its change events to stateChanged, which
 * clears the other two when one becomes selected, so at most one stays checked. dajWartosc and
 * ustawWartosc translate between the boxes and the codes Z, U and L, with an empty string meaning
 * none. The error methods colour or restore all three boxes together, while the xPath and wymagane
 * strings are only stored and returned.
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

public final class CLWnugStopNiep extends JPanel
  implements IWalidacja, IWartoscPola, ChangeListener {

  /**
   * Runs of non-breaking spaces leave gaps for the boxes placed at x 0, 66 and 150; changing the
   * wording or the font size shifts the words away from their boxes.
   */
  private final static String tresc = 
    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Znaczny "+
    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Umiarkowany "+
    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Lekki"+
    " </ul>";
  
  private final static String tekstBledu =
    "Nie zostało zaznaczone pole o stopniu niepełnosprawności";
  
  private final JLabel napis;
  private final JCheckBox stopZnaczny;
  private final JCheckBox stopUmiarkowany;
  private final JCheckBox stopNiski;
  
  /**
   * Defaults to "T"; waliduj does not read it, it is only handed back by dajWymagane.
   */
  private String wymagane = "T";
  private String xPath = null;

  // blokada ponownego wejścia w stateChanged podczas odznaczania pozostałych pól
  private boolean aktualizacjaPol = false;

	
  public CLWnugStopNiep ()
  {
    this.setLayout(null);
    this.setBackground(DaneGlobalne.kolorKlienta);
    
    this.napis = new JLabel();
    this.napis.setLocation(0, 0);
    this.napis.setSize(640, 15);
    this.napis.setFont((new Font ("Arial", 0,10)));
    this.napis.setText("<html>"+CLWnugStopNiep.tresc+"</html>");
    this.napis.setForeground (DaneGlobalne.kolorFont);
    this.add(this.napis);

    this.stopZnaczny = new JCheckBox();
    // Same origin as the label, so this box covers the leading spaces of its text.
    this.stopZnaczny.setLocation(0, 0);
    this.stopZnaczny.setSize(17, 17);
    this.stopZnaczny.addChangeListener(this);
    this.add(this.stopZnaczny);
    
    this.stopUmiarkowany = new JCheckBox();
    this.stopUmiarkowany.setLocation(66, 0);
    this.stopUmiarkowany.setSize(17, 17);
    this.stopUmiarkowany.addChangeListener(this);
    this.add(this.stopUmiarkowany);
    
    this.stopNiski = new JCheckBox();
    this.stopNiski.setLocation(150, 0);
    this.stopNiski.setSize(17, 17);
    this.stopNiski.addChangeListener(this);
    this.add(this.stopNiski);
  }
  
    public final boolean waliduj() {
	return true;
    }
    
    public final String dajWymagane(){
	return this.wymagane;
    }

    public final void ustawWymagane(final String wymagane) {
	this.wymagane = wymagane;
    }

    public final String ustawBlad()
    {
    	this.stopZnaczny.setBackground(DaneGlobalne.kolorBledu);
    	this.stopUmiarkowany.setBackground(DaneGlobalne.kolorBledu);
    	this.stopNiski.setBackground(DaneGlobalne.kolorBledu);
    	return tekstBledu;
    }

    public final void usunBlad() 
    {
    	this.stopZnaczny.setBackground(DaneGlobalne.kolorKlienta);
    	this.stopUmiarkowany.setBackground(DaneGlobalne.kolorKlienta);
    	this.stopNiski.setBackground(DaneGlobalne.kolorKlienta);
    }
    
    /**
     * Checks in the order Z, U, L, so if several boxes were selected at once the first in that
     * order wins; with none selected the result is an empty string.
     */
    public final String dajWartosc()
    {
    	if (this.stopZnaczny.isSelected()) {
    		return "Z";
    	}
    	else if (this.stopUmiarkowany.isSelected()) {
    		return "U";
    	}
    	else if (this.stopNiski.isSelected()) {
    		return "L";
    	}
    	else {
    		return "";
    	}
    	
    }
    
    /**
     * Each box is set from its own comparison, so any value other than Z, U or L, including null
     * or an empty string, clears all three. Selecting the matching box fires stateChanged, which
     * only clears boxes already set to false here.
     */
    public final void ustawWartosc(final String wartosc) {
    	this.stopZnaczny.setSelected("Z".equals(wartosc));
    	this.stopUmiarkowany.setSelected("U".equals(wartosc));
    	this.stopNiski.setSelected("L".equals(wartosc));
    }
    
    public final String dajXpath()
    {
    	return this.xPath;
    }

    public final void ustawXPATH(final String xPath)
    {
    	this.xPath = xPath;
    }
    
    @Override
    public final void setEnabled(final boolean enabled) 
    {
    	// Enables or disables every child, the label included, rather than the panel itself, then
    	// drops any error colouring so the boxes return to the client colour.
    	for (int i=0; i<this.getComponentCount(); i++) {
    		this.getComponent(i).setEnabled(enabled);
    	}
    	this.usunBlad();
    }

    public final void stateChanged(final ChangeEvent e) 
    {
      // setSelected(false) on the other boxes fires this listener again from inside this call; the
      // flag makes those nested calls return at once. Example: checking U runs the middle branch,
      // and the nested events from clearing Z and L are ignored.
      if (!this.aktualizacjaPol) {
    	  this.aktualizacjaPol = true;
    	  if (e.getSource() == this.stopZnaczny) {
    		  // Change events also arrive for rollover, press and unchecking, so only a box that
    		  // is now selected clears the others; unchecking one leaves all three clear.
    		  if (this.stopZnaczny.isSelected()) {
    			  this.stopUmiarkowany.setSelected(false);
    			  this.stopNiski.setSelected(false);
    		  }
    	  }
    	  else if (e.getSource() == this.stopUmiarkowany) {
    		  if (this.stopUmiarkowany.isSelected()) {
    			  this.stopZnaczny.setSelected(false);
    			  this.stopNiski.setSelected(false);
    		  }
    	  }
    	  else if (e.getSource() == this.stopNiski) {
    		  if (this.stopNiski.isSelected()) {
    			  this.stopUmiarkowany.setSelected(false);
    			  this.stopZnaczny.setSelected(false);
    		  }
    	  }

    	  // Cleared after the branches so the next click by the user is handled again.
    	  this.aktualizacjaPol = false;
      }	
    }

}
