/*
 * Forwards each click of its toolbar button to ViewerPanel.accessDecreaseStep with the owning
 * panel and the event unchanged; it keeps no other state.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Przekazuje kliknięcie przycisku paska narzędzi do panelu podglądu.
 */
final class PrevButtonListener implements ActionListener {

    final ViewerPanel owner;

    PrevButtonListener(final ViewerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent evt) {
        ViewerPanel.accessDecreaseStep(this.owner, evt);
    }
}
