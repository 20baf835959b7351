package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Klasa abstrakcyjna panelu bocznego.
 */
public abstract class CLPanelBoczny extends JPanel 
{
	/**
	 * Standardowy konstruktor ustawiający layout <code>null</code>
	 * oraz kolor tła klienta.
	 */
	public CLPanelBoczny()
	{
		// With a null layout, subclasses must give each child explicit bounds.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);
	}
}
