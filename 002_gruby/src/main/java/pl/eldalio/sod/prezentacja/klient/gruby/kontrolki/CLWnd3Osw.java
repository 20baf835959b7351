/*
 * Shows a fixed statement with several points as one HTML label on a panel with absolute layout,
 * with no input of its own. It answers the validation contract with constant results. It always
 * validates and always reports itself as not required. It ignores the required setting, and when
 * asked to mark an error it only returns a fixed message, changing nothing on screen. It
 * implements only IWalidacja, so it supplies no value or XPath for the XML.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

/**
 * Not final, unlike CLWnd2Osw, so subclasses may override dajWymagane and ustawWymagane, which are
 * not final here either. The other interface methods are final.
 */
public class CLWnd3Osw extends JPanel implements IWalidacja { 
	
	private static final String tresc ="Oświadczam, że:"+
	                                      "<ul>" +
	                                            "<li>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; miejsca pracy nowych pracowników niepełnosprawnych nie powstały " +
	                                            "w wyniku rozwiązania umowy o pracę z innymi pracownikami z wyjątkiem zdarzeń określonych w art. 26b ust. 4, lub " +
	                                            "powstały w związku z okolicznościami określonymi w art. 26b ust. 5 ustawy," +
	                                            "<li>nie posiadam zaległości w zobowiązaniach wobec PFRON w kwocie przekraczającej ogółem 100 zł," +
	                                            "<li>nie jestem przedsiębiorcą znajdującym się w trudnej sytuacji ekonomicznej według kryteriów określonych " +
	                                            "w przepisach prawa Unii Europejskiej dotyczących udzielania pomocy publicznej," +
	                                            "<li>do wniosku załączam " +
	                                                   "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; informację o wysokości otrzymanej pomocy publicznej i pomocy de minimis" +
	                                                   " /&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; informację o nieotrzymaniu pomocy - w zakresie wynikającym z art. 37 " +
	                                                   "ust. 5 i 6 ustawy z dnia 30 kwietnia 2004 r. o postępowaniu w sprawach dotyczących pomocy publicznej " +
	                                                   "(Dz. U. z 2007 r. Nr 59, poz. 404, z późn. zm.) - w odniesieniu do tych samych kosztów kwalifikujących się " +
	                                                   "do objęcia pomocą," +
	                                            "<li>dane zawarte we wniosku oraz dokumentach dołączonych do wniosku są zgodne ze stanem prawnym i faktycznym," +
                                                "<li>jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy lub zatajenie prawdy." +
                                                "<li>wybieram &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; elektroniczną / &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; pisemną formę składania wniosków." +
	                                      "</ul>" +
	                                      "&nbsp;";
	

	
	/**
	 * The only child component; the panel adds nothing else.
	 */
	private final JLabel napis;
	
	
	
	public CLWnd3Osw() {
		super();
		// With no layout manager, the label keeps exactly the location and size set below.
		this.setLayout(null);
		this.setBackground(DaneGlobalne.kolorKlienta);
	    
	    napis =  new JLabel();
		napis.setLocation(0,0);
		// 640 wide like CLWnd2Osw's label, but 240 high to fit seven points instead of three.
		napis.setSize(640,240);
		// Same 10-point Arial as CLWnd2Osw; with the fixed size above, a larger font may not fit
		// all seven points.
		napis.setFont(new Font("Arial", Font.PLAIN, 10));
		// Swing renders this text as HTML because it starts with <html>. The &nbsp; after </ul>
		// adds one more line below the list.
		napis.setText("<html>Oświadczam, że:"+
			             "<ul>" +
			                   "<li>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; miejsca pracy nowych pracowników niepełnosprawnych nie powstały "+
			                   "w wyniku rozwiązania umowy o pracę z innymi pracownikami z wyjątkiem zdarzeń określonych w art. 26b ust. 4, lub "+
			                   "powstały w związku z okolicznościami określonymi w art. 26b ust. 5 ustawy,"+
			                   "<li>nie posiadam zaległości w zobowiązaniach wobec PFRON w kwocie przekraczającej ogółem 100 zł,"+
			                   "<li>nie jestem przedsiębiorcą znajdującym się w trudnej sytuacji ekonomicznej według kryteriów określonych "+
			                   "w przepisach prawa Unii Europejskiej dotyczących udzielania pomocy publicznej,"+
			                   "<li>do wniosku załączam "+
			                           "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; informację o wysokości otrzymanej pomocy publicznej i pomocy de minimis"+
			                           " /&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; informację o nieotrzymaniu pomocy - w zakresie wynikającym z art. 37 "+
			                           "ust. 5 i 6 ustawy z dnia 30 kwietnia 2004 r. o postępowaniu w sprawach dotyczących pomocy publicznej "+
			                           "(Dz. U. z 2007 r. Nr 59, poz. 404, z późn. zm.) - w odniesieniu do tych samych kosztów kwalifikujących się "+
			                           "do objęcia pomocą,"+
			                   "<li>dane zawarte we wniosku oraz dokumentach dołączonych do wniosku są zgodne ze stanem prawnym i faktycznym,"+
			                   "<li>jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy lub zatajenie prawdy."+
			                   "<li>wybieram &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; elektroniczną / &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; pisemną formę składania wniosków."+
		                 "</ul>"+
		                 "&nbsp;</html>");
		// Uses the shared font colour, matching CLWnd2Osw.
		napis.setForeground(DaneGlobalne.kolorFont);
		this.add(napis);
	}
	
	/************************************
	 * Metody interfejsu IWalidacja
	 ************************************/
	public final boolean waliduj() {
		// Constant, so validation never rejects this panel, whatever is shown.
		return true;
	}
/**
 * Metoda zwraca informacje czy pole jest wymagane
 */
	public String dajWymagane() {
		// Always "N", whatever ustawWymagane received, because that method discards its argument
		// and no field stores it.
		return "N";
	}
/**
 * Ustawia informacje o tym czy jest to pole wymagane
 */
	public void ustawWymagane(String wymagane) {
		
	}
/**
 * Metoda oznaczajaca ze w danym polu wystapil blad
 */
	public final String ustawBlad() {
		// Returns a fixed text and changes no colour, and usunBlad is empty, so an error never
		// shows on the panel itself.
		return "Błąd w oświadczeniu wnd v3";
	}
/**
 * Metoda usuwajaca informacje ze w danym polu wystapil blad
 */
	public final void usunBlad() {
	}


	
}
