/*
 * Settings menu with four items, each sending its actions to the shared handler DaneGlobalne.eh.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Menu ustawień
 *
 */
public class CLMenuUstawienia
  extends JMenu {

  //Za³aduj podstawowe komponenty
  public JMenuItem menuZaawansowane = new JMenuItem("Zaawansowane");
  /**
   * This item and menuZaawansowane are switched by CLMenuGlowne.ustawDostepnosc; the other two
   * items are not touched there.
   */
  public JMenuItem menuEkranKonfiguracji = new JMenuItem("Ekran konfiguracji");
  public JMenuItem menuPrzeindeksowanie = new JMenuItem("Przebudowanie indeksu");
  public JMenuItem menuPolaczenia = new JMenuItem("Test połączenia");

  public CLMenuUstawienia() {
    //Tutaj poustawiaj komponenty i oraz wszelkie parametry
    setBackground(DaneGlobalne.kolorTlaGk);
    setText("Ustawienia");

    // The display order follows the add calls, not the field order, so the configuration screen is
    // listed above Zaawansowane.
    add(menuEkranKonfiguracji);
    menuEkranKonfiguracji.addActionListener(DaneGlobalne.eh);

    add(menuZaawansowane);
    menuZaawansowane.addActionListener(DaneGlobalne.eh);

    add(menuPrzeindeksowanie);
    menuPrzeindeksowanie.addActionListener(DaneGlobalne.eh);

    add(menuPolaczenia);
    menuPolaczenia.addActionListener(DaneGlobalne.eh);

  }
}
