package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class CLMenuPlik extends JMenu {

  //Za³aduj podstawowe komponenty
  public JMenuItem menuKoniec = new JMenuItem("Koniec");

  /**
   * The Koniec item is handled by the shared DaneGlobalne.eh listener.
   */
  public CLMenuPlik() {
    //Tutaj poustawiaj komponenty i oraz wszelkie parametry
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Plik");
    add(menuKoniec);
    menuKoniec.addActionListener(DaneGlobalne.eh);

  }
}
