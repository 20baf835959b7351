package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Lista rozwijana klienta (podstawa list słownikowych CL*), z ramką i kolorami klienta.
 * Tło jest białe, gdy lista jest dostępna, a blade, gdy nie jest.
 */
public class PdComboBox extends JComboBox<Object> {

	public PdComboBox() {
		super();
		this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		this.setForeground(DaneGlobalne.kolorFont);
		this.setBackground(DaneGlobalne.kolorEdycji);
	}

	/**
	 * After any setEnabled call the background is white or the pale disabled colour, replacing
	 * kolorEdycji from the constructor.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			setBackground(Color.WHITE);
		} else {
			setBackground(new Color(246, 244, 232));
		}
	}
}
