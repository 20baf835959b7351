/*
 * Builds and queries radio-button groups in a Swing panel from entries of the form
 * 'mnemonic|label'. wypelnij rebuilds the panel and returns a Hashtable mapping each button to its
 * mnemonic. Callers pass that table back to dajPrzyciskRadio and ustawElement to find or select a
 * button by mnemonic. dajWybranyId and addActionListener work directly on the panel's components.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

public class PomocnikRadio {

	public static Hashtable wypelnij(JPanel panel, String[] elementy,
			boolean wieleKolumn) {
		// The defaults select the first button and leave all buttons enabled.
		return wypelnij(panel, elementy, wieleKolumn, true, false);
	}

	public static Hashtable wypelnij(JPanel panel, String[] elementy,
			boolean wieleKolumn, boolean zaznaczPierwszy) {
		return wypelnij(panel, elementy, wieleKolumn, zaznaczPierwszy, false);
	}

	/**
	 * Logs and returns null when panel or elementy is null, or when an entry lacks either part. In
	 * the second case, buttons added before the bad entry stay in the panel. An empty array clears
	 * the panel and returns an empty table.
	 */
	public static Hashtable wypelnij(JPanel panel, String[] elementy,
			boolean wieleKolumn, boolean zaznaczPierwszy, boolean czyWyszarzyc) {
		if (panel == null || elementy == null) {
			DaneGlobalne.dajLogBld().dodajBlad("PomocnikRadio - agrumenty == null",
					LogBledow.TYP_BLAD, null);
			return null;
		}
		Hashtable wynik = new Hashtable();
		panel.removeAll();
		StringTokenizer st;
		ButtonGroup bg = new ButtonGroup();
		// Multi-column mode sets a fixed 3 by 2 grid; otherwise the panel keeps its current
		// layout.
		if (wieleKolumn)
			panel.setLayout(new GridLayout(3, 2));
		for (int i = 0; i < elementy.length; i++) {
			// Only the first two tokens are used, so 'A|Opis|x' gives mnemonic A and label Opis.
			// StringTokenizer skips empty tokens, so '|x' has only one token and fails.
			st = new StringTokenizer(elementy[i], "|");
			if (!st.hasMoreElements()) {
				DaneGlobalne.dajLogBld().dodajBlad("PomocnikRadio - b\u0142\u0119dny format argumentu",
						LogBledow.TYP_BLAD, null);
				return null;
			}
			String mnemonik = st.nextToken();
			if (!st.hasMoreElements()) {
				DaneGlobalne.dajLogBld().dodajBlad("PomocnikRadio - b\u0142\u0119dny format argumentu",
						LogBledow.TYP_BLAD, null);
				return null;
			}
			String tresc = st.nextToken();
			JRadioButton radio = new JRadioButton(tresc);
			radio.setForeground(DaneGlobalne.kolorFont);
			wynik.put(radio, mnemonik);
			radio.setFont(new Font( 
					radio.getFont().getFontName(), 
					radio.getFont().getStyle(), 
					10 ));
			if(zaznaczPierwszy && (i == 0))
				radio.setSelected(true);
			radio.setFocusable(false);
			if(czyWyszarzyc)
				radio.setEnabled(false);
			// All buttons share one ButtonGroup, so selecting one deselects the others.
			bg.add(radio);
			panel.add(radio);
		}
		return wynik;
	}

	/**
	 * Returns the first selected radio button in component order, or null if none is selected.
	 */
	public static JRadioButton dajWybranyId(JPanel panel) {
		for (int i = 0; i < panel.getComponentCount(); i++) {
			if (panel.getComponent(i) instanceof JRadioButton) {
				JRadioButton radio = (JRadioButton) panel.getComponent(i);
				if (radio.isSelected())
					return radio;
			}
		}
		return null;
	}

	public static JRadioButton dajPrzyciskRadio(JPanel panel, Hashtable mnemoniki,
			int id) {
		return dajPrzyciskRadio(panel, mnemoniki, String.valueOf(id));
	}

	public static JRadioButton dajPrzyciskRadio(JPanel panel, Hashtable mnemoniki,
			String id) {
		for (int i = 0; i < panel.getComponentCount(); i++) {
			if (panel.getComponent(i) instanceof JRadioButton) {
				JRadioButton radio = (JRadioButton) panel.getComponent(i);
				// Every radio button in the panel needs an entry in mnemoniki, because the
				// looked-up value is dereferenced. The int overload compares against the decimal
				// string of its id.
				String ident = (String)mnemoniki.get(radio);
				if (ident.equals(id))
					return radio;
			}
		}
		return null;
	}

	public static void ustawElement(JPanel panel, String wartosc, Hashtable mnemoniki) {
		// Hashtable key order is unspecified, so if two buttons share a mnemonic either may be
		// selected. A value with no match leaves the selection unchanged. The panel argument is
		// not used.
		for(Enumeration k = mnemoniki.keys(); k.hasMoreElements(); ){
			JRadioButton r = (JRadioButton)k.nextElement();
			String mnemonik = (String)mnemoniki.get(r);
			if(mnemonik.equals(wartosc)){
				r.setSelected(true);
				return;
			}
		}
	}

	public static void addActionListener(JPanel panel, ActionListener listener) {
		for (int i = 0; i < panel.getComponentCount(); i++) {
			if (panel.getComponent(i) instanceof JRadioButton) {
				JRadioButton radio = (JRadioButton) panel.getComponent(i);
				radio.addActionListener(listener);
			}
		}
	}

}
