/*
 * Main menu bar that creates one menu per section and adds them in a fixed order, which is the
 * order shown. WNU is added right after WND, although its field is declared last. ustawDostepnosc
 * enables or disables most sections together.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenuBar;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Menu Głowne
 * Menu składka się w następujących elementów:
 *
 * - Plik
 * - INF-D
 * - WN-D
 * - WN-U
 * - WN-U-G
 * - WN-U-A
 * - INF-D-R
 * - Ustawienienia
 * - Import
 * - Pomoc
 *
 * Front-end
 *
 */

public class CLMenuGlowne extends JMenuBar {

  public CLMenuPlik menuPlik = new CLMenuPlik();
  public CLMenuINFD menuINFD = new CLMenuINFD();
  public CLMenuWND menuWND = new CLMenuWND();
  public CLMenuWNUG menuWNUG = new CLMenuWNUG();
  public CLMenuWNUA menuWNUA = new CLMenuWNUA();
  public CLMenuINFDR menuINFDR = new CLMenuINFDR();
  public CLMenuUstawienia menuUstawienia = new CLMenuUstawienia();
  public CLMenuImport menuImport = new CLMenuImport();
  public CLMenuPomoc menuPomoc = new CLMenuPomoc();
  public CLMenuWNU menuWNU = new CLMenuWNU();

  public CLMenuGlowne() {
    setBackground(DaneGlobalne.kolorTlaGk);
    add(menuPlik);
    add(menuINFD);
    add(menuWND);
    add(menuWNU);
    add(menuWNUG);
    add(menuWNUA);
    add(menuINFDR);
    add(menuUstawienia);
    add(menuImport);
    add(menuPomoc);
  }

  /**
   * Blokada/odblokowanie menu i pozycji w nich
   *
   * @param dostepnosc
   */

  public void ustawDostepnosc(boolean dostepnosc) {
    // Acts on the instance held in DaneGlobalne.cc.menuGlowne, not on this, so that shared
    // instance must already be set.
    DaneGlobalne.cc.menuGlowne.menuPlik.setEnabled(dostepnosc);
    DaneGlobalne.cc.menuGlowne.menuINFD.setEnabled(dostepnosc);
    DaneGlobalne.cc.menuGlowne.menuWND.setEnabled(dostepnosc);
    DaneGlobalne.cc.menuGlowne.menuWNU.setEnabled(dostepnosc);
    DaneGlobalne.cc.menuGlowne.menuWNUG.setEnabled(dostepnosc);
    DaneGlobalne.cc.menuGlowne.menuWNUA.setEnabled(dostepnosc);
    DaneGlobalne.cc.menuGlowne.menuINFDR.setEnabled(dostepnosc);
    DaneGlobalne.cc.menuGlowne.menuImport.setEnabled(dostepnosc);
    // From Ustawienia only the configuration and advanced items are switched; index rebuilding,
    // connection test and Pomoc are not touched.
    DaneGlobalne.cc.menuGlowne.menuUstawienia.menuEkranKonfiguracji.setEnabled(dostepnosc);
    DaneGlobalne.cc.menuGlowne.menuUstawienia.menuZaawansowane.setEnabled(dostepnosc);
  }
}
