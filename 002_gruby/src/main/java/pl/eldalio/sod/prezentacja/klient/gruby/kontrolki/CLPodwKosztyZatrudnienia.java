/*
 * Shows three numbered options as an HTML label, with a check box placed at the start of each
 * line, and lets at most one box be selected at a time. Each box reports to stateChanged, which
 * clears the other two whenever one becomes selected. dajWartosc maps the selected box to "R", "P"
 * or "W", and ustawWartosc maps such a code back onto the boxes. ustawBlad and usunBlad recolour
 * all three boxes, while xPath and wymagane are only stored and returned for callers.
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

public class CLPodwKosztyZatrudnienia extends JPanel implements IWalidacja,
		IWartoscPola,ChangeListener {
			
	/**
	 * The constructor wraps this fragment in html tags; the leading non-breaking spaces indent
	 * each line past the 17-pixel check boxes drawn at x 0.
	 */
	private static final String tresc=
		"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1. Rzeczywiste w odniesieniu do wszystkich pracowników niepełnosprawnych <br><br>" +
		"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2. Ryczałt w odniesieniu do pracownika lub grupy pracowników niepełnosprawnych <br><br>" +
		"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3. Ryczałt w odniesieniu do wszystkich pracowników niepełnosprawnych </ul>";
		
	private static final String tekstBledu="Nie zostało zaznaczone pole o stopniu niepełnosprawności";
	
	private final JLabel napis;
	private final JCheckBox stopZnaczny;
	private final JCheckBox stopUmiarkowany;
	private final JCheckBox stopNiski;
	
	private String wymagane = "T";

	private String xPath = null;
	
	//flaga która nam blokuje wpadanie w zapętlenie
	private boolean aktualizacjaPol = false;

	
	public CLPodwKosztyZatrudnienia() {
		super();
		
	    // Absolute positioning: every child gets an explicit setLocation and setSize, with boxes
	    // stepped 26 pixels apart at y 0, 26 and 52.
	    this.setLayout(null);
	
	    this.setBackground(DaneGlobalne.kolorKlienta);		
		
		napis = new JLabel();
		napis.setLocation(0, 0);
		napis.setSize(640, 70);
		napis.setFont(new Font("Arial",Font.PLAIN,10));
		napis.setText("<html>"+tresc + "</html>");
		napis.setForeground(DaneGlobalne.kolorFont);		
		this.add(napis);

		stopZnaczny = new JCheckBox();
		stopZnaczny.setLocation(0, 0);
		stopZnaczny.setSize(17, 17);
		stopZnaczny.addChangeListener(this);
		this.add(stopZnaczny);
		
		stopUmiarkowany = new JCheckBox();
		stopUmiarkowany.setLocation(0,26);
		stopUmiarkowany.setSize(17, 17);
		stopUmiarkowany.addChangeListener(this);
		this.add(stopUmiarkowany);
		
		stopNiski = new JCheckBox();
		stopNiski.setLocation(0,52);
		stopNiski.setSize(17, 17);
		stopNiski.addChangeListener(this);
		this.add(stopNiski);
	}

	/**
	 * Always accepts, so a state with no box selected passes, and dajWartosc then yields an empty
	 * string.
	 */
	public final boolean waliduj() {
		return true;
	}
	
			
	public final String dajWymagane() {
		return wymagane;
	}
			
	public final void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}
			
	public final String ustawBlad() {
		
	    stopZnaczny.setBackground(DaneGlobalne.kolorBledu);
		stopUmiarkowany.setBackground(DaneGlobalne.kolorBledu);
		stopNiski.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
			
	public final void usunBlad() {
		stopZnaczny.setBackground(DaneGlobalne.kolorKlienta);
		stopUmiarkowany.setBackground(DaneGlobalne.kolorKlienta);
		stopNiski.setBackground(DaneGlobalne.kolorKlienta);
	}
			
	/**
	 * Checks the boxes in a fixed order, so if more than one were selected the first would win;
	 * stateChanged keeps at most one selected. With none selected the result is an empty string.
	 */
	public final String dajWartosc() {
		if (stopZnaczny.isSelected()) {
			return "R";
		} else if (stopUmiarkowany.isSelected()) {
			return "P";
		} else if (stopNiski.isSelected()) {
			return "W";
		}
		return "";
	}
			
	/**
	 * Any value other than "R", "P" or "W", including null, clears all three boxes, because equals
	 * on a literal returns false for null.
	 */
	public final void ustawWartosc(String wartosc) {
		stopZnaczny.setSelected("R".equals(wartosc));
		stopUmiarkowany.setSelected("P".equals(wartosc));
		stopNiski.setSelected("W".equals(wartosc));
	}
			
	public final String dajXpath() {
		return xPath;
	}
			
	public final void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}	

	/**
	 * Toggles every child, the label included, and then restores the normal background, so
	 * disabling also drops any error highlight.
	 */
	@Override
	public final void setEnabled(boolean enabled) {
		for (int i = 0; i < this.getComponentCount(); i++) {
			this.getComponent(i).setEnabled(enabled);
		}
	    this.usunBlad();
	}

	/**
	 * JCheckBox fires ChangeEvents for rollover and press as well as selection, so each branch
	 * acts only when its source is selected. Unselecting a box never selects another one.
	 */
	public final void stateChanged(ChangeEvent e) {
		if(!aktualizacjaPol){
			aktualizacjaPol = true;

			if(e.getSource()==stopZnaczny){
				if(stopZnaczny.isSelected()){
					stopUmiarkowany.setSelected(false);
					stopNiski.setSelected(false);
				}						
			}else if(e.getSource()==stopUmiarkowany){
				if(stopUmiarkowany.isSelected()){
					stopZnaczny.setSelected(false);
					stopNiski.setSelected(false);
				}						
			}else if(e.getSource()==stopNiski){
				if(stopNiski.isSelected()){
					stopUmiarkowany.setSelected(false);
					stopZnaczny.setSelected(false);
				}						
			}
			aktualizacjaPol = false;
		}
	}


}
