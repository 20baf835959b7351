/*
 * A JTextField with a line border in DaneGlobalne.kolorRamki and text in DaneGlobalne.kolorFont,
 * whose background follows its state: white when editable or enabled, and a fixed RGB tint
 * otherwise.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class PdTextField extends JTextField {
	
	/**
	 * setEditable and setEnabled both write the background, so whichever runs last decides it;
	 * calling setEditable(true) on a disabled field turns it white again.
	 */
	public void setEditable(boolean b) {
		super.setEditable(b);
		if (b) {
			setBackground(Color.WHITE);
		} else {
			setBackground(new Color(246, 244, 232));
		}
	}
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setBackground(Color.WHITE);
        } else {
            setBackground(new Color(246, 244, 232));
        }
    }
  public PdTextField()
  {
    this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
    this.setForeground(DaneGlobalne.kolorFont);
    
  }

  public PdTextField(String text)
  {
    super(text);
    this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
    this.setForeground(DaneGlobalne.kolorFont);
  }

  public PdTextField(int in_columns)
  {
    super(in_columns);
    this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
    this.setForeground(DaneGlobalne.kolorFont);
  }

}
