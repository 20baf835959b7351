package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Menu wniosku WN-D
 * Menu składka się w następujących elementów:
 *
 * - Nowy wniosek WN-D
 * - Lista wniosków WN-D
 *
 * Front-end
 *
 */

public class CLMenuWND extends JMenu {

  // WND
  public JMenuItem menuWybierzNowyWnD = new JMenuItem("Nowy WN-D");
  public JMenuItem menuWybierzListaWnD = new JMenuItem("Lista WN-D");

  /**
   * Both items send their events to the shared DaneGlobalne.eh. The menu as a whole is enabled or
   * disabled by CLMenuGlowne.
   */
  public CLMenuWND() {
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Wniosek WN-D");
    add(menuWybierzNowyWnD);
    menuWybierzNowyWnD.addActionListener(DaneGlobalne.eh);
    add(menuWybierzListaWnD);
    menuWybierzListaWnD.addActionListener(DaneGlobalne.eh);
  }
}
