/*
 * Import menu with one item, "Import z pliku", whose actions go to the shared handler
 * DaneGlobalne.eh.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class CLMenuImport extends JMenu {

  public JMenuItem menuImportZPliku = new JMenuItem("Import z pliku");

  public CLMenuImport() {
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Import");
    add(menuImportZPliku);
    menuImportZPliku.addActionListener(DaneGlobalne.eh);
  }

}
