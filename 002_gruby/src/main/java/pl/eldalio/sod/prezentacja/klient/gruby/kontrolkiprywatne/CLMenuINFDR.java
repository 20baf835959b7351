/*
 * Menu for INFD-R and INFU-R documents with two "new" items and one shared list item, all sending
 * actions to DaneGlobalne.eh.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Menu dokumentów INFD-R i INFU-R
 *
 */
public class CLMenuINFDR extends JMenu {

  public JMenuItem menuWybierzNowyInfDR = new JMenuItem("Nowy INFD-R");
  public JMenuItem menuWybierzNowyInfUR = new JMenuItem("Nowy INFU-R");
  /**
   * A single list item covers both INFD-R and INFU-R documents.
   */
  public JMenuItem menuWybierzListaInfDR = new JMenuItem("Lista INFD-R/INFU-R");

  public CLMenuINFDR() {
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Dokument INFD-R");
    // Items appear in add order: new INFD-R, new INFU-R, then the list.
    add(menuWybierzNowyInfDR);
    menuWybierzNowyInfDR.addActionListener(DaneGlobalne.eh);
    add(menuWybierzNowyInfUR);
    menuWybierzNowyInfUR.addActionListener(DaneGlobalne.eh);
    add(menuWybierzListaInfDR);
    menuWybierzListaInfDR.addActionListener(DaneGlobalne.eh);
  }
}
