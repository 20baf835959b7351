/*
 * A JButton that both constructors give a one-pixel line border in the shared
 * DaneGlobalne.kolorRamki colour and black text, so the client's buttons share one look.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class PdButton extends JButton
{
  public PdButton()
  {
    this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
    this.setForeground(Color.BLACK);
  }
  
  public PdButton(String s)
  {
    super(s);
    this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
    this.setForeground(Color.BLACK);
  }
}
