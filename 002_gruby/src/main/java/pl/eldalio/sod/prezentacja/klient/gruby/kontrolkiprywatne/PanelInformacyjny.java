/*
 * Banner panel with a bordered background and a single bold label, whose text is written through
 * ustawNapis and read through dajNapis.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.KontenerKontrolek;

public class PanelInformacyjny extends JPanel
{
	private JLabel napis = new JLabel("");
	
	public PanelInformacyjny()
	{
		super();
		setLayout(null);
		setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		setBackground(new Color(0xcee2f9));
		napis.setFont(new Font(napis.getFont().getName(),Font.BOLD,14));
		napis.setForeground(new Color(0x073d7a));
		// With a null layout, these bounds alone place the label: 10 px from the left, 22 px high,
		// and as wide as the main form width from KontenerKontrolek.
		napis.setBounds(10,0,KontenerKontrolek.szerokoscFormularzaGlownego,22);
		add(napis);
	}
	
	public void ustawNapis(String napis)
	{
		this.napis.setText(napis);
	}
	
	public String dajNapis()
	{
		return this.napis.getText();
	}
}
