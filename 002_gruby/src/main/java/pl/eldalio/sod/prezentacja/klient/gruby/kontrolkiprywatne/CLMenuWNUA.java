package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Menu wniosku WN-U-A
 * Menu składa się w następujących elementów:
 *
 * - Nowy wniosek WN-U-A
 * - Lista wniosków WN-U-A
 *
 * Front-end
 *
 */

public class CLMenuWNUA extends JMenu {

  // wnua
  public JMenuItem menuWybierzNowyWnUA = new JMenuItem("Nowy WN-U-A");
  public JMenuItem menuWybierzListaWnUA = new JMenuItem("Lista WN-U-A");

  /**
   * Both items send their events to the shared DaneGlobalne.eh. The menu as a whole is enabled or
   * disabled by CLMenuGlowne.
   */
  public CLMenuWNUA() {
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Wniosek WN-U-A");
    add(menuWybierzNowyWnUA);
    menuWybierzNowyWnUA.addActionListener(DaneGlobalne.eh);
    add(menuWybierzListaWnUA);
    menuWybierzListaWnUA.addActionListener(DaneGlobalne.eh);
  }

}
