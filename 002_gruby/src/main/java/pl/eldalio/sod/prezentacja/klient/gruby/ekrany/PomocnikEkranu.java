package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;

/**
 * Lays out buttons in an evenly spaced vertical column.
 */
public class PomocnikEkranu {

	/**
	 * dodaje przyciski do panelu
	 * 
	 * @param panel
	 *            panel do którego dodajemy przyciski
	 * @param min
	 *            wsp y od którego zaczynają się przyciski
	 * @param max
	 *            wsp y na którym się kończą
	 * @param przesuniecieX
	 *            wsp x wspólna dla wszystkich przycisków
	 * @param szerokosc
	 *            szerokosc kazdego przycisku
	 * @param wysokosc
	 *            wysokosc kazdego przycisku
	 * @param przyciski
	 *            przyciski do dodania
	 */
	public void dodajPrzyciski(JPanel panel, int min,
			int max, int przesuniecieX, int szerokosc, int wysokosc,
			PdButton[] przyciski) {
		// Nothing is added for no panel, no buttons or a zero height range; if max is less than
		// min the buttons go upwards.
		if (panel == null || przyciski == null || przyciski.length == 0
				|| min == max)
			return;
		// obliczenie roznicy wsp Y dla kazdego przycisku
		double site = (double) (max - min) / (double) przyciski.length;
		// dodanie przyciskow
		for (int i = 0; i < przyciski.length; i++) {
			przyciski[i].setFocusable(true);
			// Step is (max-min)/count, e.g. min 0, max 100, 3 buttons gives y 0, 33, 66; the last
			// button does not reach max.
			przyciski[i].setBounds(przesuniecieX, (int)(min + i * site), szerokosc, wysokosc);
			panel.add(przyciski[i]);
		}
	}
	

}
