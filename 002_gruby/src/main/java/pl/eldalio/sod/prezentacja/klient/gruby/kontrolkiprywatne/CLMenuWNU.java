package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Menu wniosku WN-U
 * Menu składa się w następujących elementów:
 *
 * - Nowy wniosek WN-U
 * - Lista wniosków WN-U
 *
 * Front-end
 *
 */

public class CLMenuWNU extends JMenu {

  // WNU
  public JMenuItem menuWybierzNowyWnU = new JMenuItem("Nowy WN-U");
  public JMenuItem menuWybierzListaWnU = new JMenuItem("Lista WN-U");

  /**
   * Both items send their events to the shared DaneGlobalne.eh. The menu as a whole is enabled or
   * disabled by CLMenuGlowne.
   */
  public CLMenuWNU() {
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Wniosek WN-U");
    add(menuWybierzNowyWnU);
    menuWybierzNowyWnU.addActionListener(DaneGlobalne.eh);
    add(menuWybierzListaWnU);
    menuWybierzListaWnU.addActionListener(DaneGlobalne.eh);
  }
}
