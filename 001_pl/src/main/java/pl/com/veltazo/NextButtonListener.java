/*
 * Forwards each click of its toolbar button to ViewerPanel.accessIdle with the owning panel and
 * the event unchanged; it keeps no other state.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Przekazuje kliknięcie przycisku paska narzędzi do panelu podglądu.
 */
final class NextButtonListener implements ActionListener {

    final ViewerPanel owner;

    NextButtonListener(final ViewerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent evt) {
        ViewerPanel.accessIdle(this.owner, evt);
    }
}
