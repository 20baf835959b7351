/*
 * Shows a fixed, read-only statement block built from three HTML labels on a panel with absolute
 * positioning, so each label's place and size are set by hand. The top label holds the opening
 * points, a blue label below carries one point with an explanatory tooltip, and a third label
 * carries the closing points. The validation methods never report a problem: waliduj always
 * returns true and dajWymagane always returns "N", so the panel only displays text.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

public final class CLWnug3Osw extends JPanel 
  implements IWalidacja {

  /**
   * HTML fragment for the top label; JLabel renders it as a bulleted list only because the
   * constructor wraps it in html tags.
   */
  private final static String tresc = 
    "Oświadczam, że:<ul><li>opłaciłem terminowo i w całości składki na ubezpieczenia"+
    " społeczne wykazane we wniosku,<li>nie posiadam zaległości w zobowiązaniach wobec"+
    " PFRON w kwocie przekraczającej ogółem 100 zł,</ul>";
	
  private final static String tresc2 = 
    "<ul><p></p><li>dane zawarte we wniosku są zgodne ze stanem prawnym i faktycznym,<li>jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy lub zatajenie prawdy.<li></ul>";

  private final static String trescZPodpowiedziaLi =  
    "<ul><li>nie znajduję się w trudnej sytuacji ekonomicznej według kryteriów"+
    " określonych w przepisach prawa Unii Europejskiej dotyczących udzielania"+
    " pomocy publicznej,</ul>";
  
  private final static String trescZPodpowiedzia =  
	    "nie znajduję się w trudnej sytuacji ekonomicznej wedł"+
	    "ug kryteriów"+
	    " określonych w przepisach prawa Unii Europejskiej dotyczących udzielania"+
	    " pomocy publicznej,";
  
  private final JLabel napis;
  private final JLabel napis2;
  private final JLabel napisPodpowiedz;
	
  public CLWnug3Osw ()
  {
	// With a null layout nothing is placed automatically, so every label below needs its own
	// setLocation and setSize or it keeps a zero size and is not shown.
	this.setLayout(null);
	this.setBackground(DaneGlobalne.kolorKlienta);
	
	this.napis = new JLabel();
	this.napis.setLocation(0, 0);
	this.napis.setSize(640, 100);
	this.napis.setFont((new Font ("Arial", 0,10)));
	this.napis.setText("<html>"+tresc+"</html>");
	this.napis.setForeground (DaneGlobalne.kolorFont);
	this.add(this.napis);
	
	this.napisPodpowiedz = new JLabel();
	// Placed at y=72, inside the 100-pixel height of the top label and at the same y as napis2;
	// moving any of the three labels means adjusting the others' coordinates together.
	this.napisPodpowiedz.setLocation(0,72);
	this.napisPodpowiedz.setSize(640,28);
	this.napisPodpowiedz.setFont((new Font ("Arial", 0,10)));
	this.napisPodpowiedz.setText("<html>"+trescZPodpowiedziaLi+"</html>");
	this.napisPodpowiedz.setForeground(new Color(0x2C87EE));
        // The tooltip is HTML too, so the br tags split it into separate lines.
        this.napisPodpowiedz.setToolTipText("<html>Kryteria te są określone w pkt 9-10 wytycznych wspólnotowych dotyczących " +
			                    "<br>pomocy państwa w celu ratowania i restrukturyzacji zagrożonych przedsiębiorstw " +
				       	    "<br>(Dz. Urz. UE C 244 z 01.10.2004 r., str. 2, z późn. zm.).</html>");
        this.add(this.napisPodpowiedz);
	
	this.napis2 = new JLabel();
	this.napis2.setLocation(0, 72);
	this.napis2.setSize(640, 70);
	this.napis2.setFont((new Font ("Arial", 0,10)));
	this.napis2.setText("<html>"+tresc2+"</html>");
	this.napis2.setForeground (DaneGlobalne.kolorFont);
	this.add(this.napis2);
  }
  
	public final boolean waliduj() 
	{
    	return true;
	}

	/**
	 * Only returns a message; unlike controls that colour their background, nothing on screen
	 * changes here.
	 */
	public final String ustawBlad() 
    {
    	return "Błąd w oświadczeniu wnua";
    }

	public final void usunBlad() 
    {
    }

	public String dajWymagane() 
	{
	  return "N";
    }

	public void ustawWymagane(String wymagane) 
	{
    }

}
