/*
 * Scroll pane whose two constructors both set a line border in the shared frame color from
 * DaneGlobalne, with or without a wrapped view component.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Kontrolka ScrollPane z kolorowana ramka.
 */
public class PDScrollPane extends JScrollPane
{

	public PDScrollPane(Component jt)
	{
		super(jt);
		this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
	}

	public PDScrollPane()
	{
		super();
		this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
	}

}
