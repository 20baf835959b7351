/*
 * Menu for INF-D documents with a "new" item and a "list" item, each sending its actions to the
 * shared handler DaneGlobalne.eh.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Menu dokumentu INF-D
 *
 */
public class CLMenuINFD extends JMenu {


  public JMenuItem menuWybierzNowyInfD=new JMenuItem("Nowy INF-D");
  public JMenuItem menuWybierzListaInfD=new JMenuItem("Lista INF-D");

  public CLMenuINFD() {
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Dokument INF-D");
    // The add order sets the display order, with the new item first and the list item second.
    add(menuWybierzNowyInfD);
    menuWybierzNowyInfD.addActionListener(DaneGlobalne.eh);
    add(menuWybierzListaInfD);
    menuWybierzListaInfD.addActionListener(DaneGlobalne.eh);
  }
}
