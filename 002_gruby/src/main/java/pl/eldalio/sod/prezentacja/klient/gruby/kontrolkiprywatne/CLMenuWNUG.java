package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Menu wniosku WN-U-G
 * Menu składa się w następujących elementów:
 *
 * - Nowy wniosek WN-U-G
 * - Lista wniosków WN-U-G
 *
 * Front-end
 *
 */

public class CLMenuWNUG
    extends JMenu {
    // wnug
    public JMenuItem menuWybierzNowyWnUG = new JMenuItem("Nowy WN-U-G");
    public JMenuItem menuWybierzListaWnUG = new JMenuItem("Lista WN-U-G");
    /**
     * Both items send their events to the shared DaneGlobalne.eh. The menu as a whole is enabled
     * or disabled by CLMenuGlowne.
     */
    public CLMenuWNUG() {
        setBackground(DaneGlobalne.kolorTlaGk);
        setText("Wniosek WN-U-G");
        add(menuWybierzNowyWnUG);
        menuWybierzNowyWnUG.addActionListener(DaneGlobalne.eh);
        add(menuWybierzListaWnUG);
        menuWybierzListaWnUG.addActionListener(DaneGlobalne.eh);
    }
}
