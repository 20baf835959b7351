/*
 * Help menu holding a single "O programie" item, whose actions go to the shared handler
 * DaneGlobalne.eh.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class CLMenuPomoc extends JMenu {

  //Za³aduj podstawowe komponenty
  public JMenuItem menuOProgramie = new JMenuItem("O programie");

  public CLMenuPomoc() ////Tutaj poustawiaj komponenty i oraz wszelkie parametry
  {
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Pomoc");
    add(menuOProgramie);

    menuOProgramie.addActionListener(DaneGlobalne.eh);

  }
}
