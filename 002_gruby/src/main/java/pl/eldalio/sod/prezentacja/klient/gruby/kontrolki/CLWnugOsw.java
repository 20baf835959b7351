/*
 * Displays a single read-only statement as an HTML bulleted list in one label on a panel with
 * absolute positioning. Validation never fails: waliduj always returns true, dajWymagane always
 * returns "N", and usunBlad and ustawWymagane do nothing, so the panel exists only to show the
 * text.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

public final class CLWnugOsw extends JPanel 
  implements IWalidacja {

  private final static String tresc = 
    "Oświadczam, że:<ul><li>opłaciłem terminowo i w całości składki na ubezpieczenia"+
    " społeczne wykazane we wniosku,<li>nie otrzymałem innej pomocy dotyczącej składek"+
    " na ubezpieczenia społeczne wykazanych we wniosku,<li>nie posiadam zaległości w"+
    " zobowiązaniach wobec PFRON w kwocie przekraczającej ogółem 100 zł,<li>nie znajduję"+
    " się w trudnej sytuacji ekonomicznej według kryteriów określonych w przepisach prawa"+
    " Unii Europejskiej dotyczących udzielania pomocy publicznej,<li>dane zawarte we"+
    " wniosku oraz dokumentach dołączonych do wniosku są zgodne ze stanem prawnym i"+
    " faktycznym,<li>jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy"+
    " lub zatajenie prawdy.</ul>&npsp;";
  
  private final JLabel napis;

	
  public CLWnugOsw ()
  {
    // No layout manager, so the label is visible only because it gets an explicit location and a
    // 640 by 100 size; longer text is clipped to that box.
    this.setLayout(null); 
    this.setBackground(DaneGlobalne.kolorKlienta);
  
    this.napis = new JLabel();
    this.napis.setLocation(0, 0);
    this.napis.setSize(640, 100);
    this.napis.setFont((new Font ("Arial", 0,10)));
    this.napis.setText("<html>"+tresc+"</html>");
    this.napis.setForeground (DaneGlobalne.kolorFont);
    this.add(this.napis);
  }

	public final boolean waliduj() 
	{
    return true;
	}

	public final String ustawBlad() 
    {
    	// Returns the message without marking anything on screen.
    	return "Błąd w oświadczeniu wnug";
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
