/*
 * Forwards each action event from its button to ViewerPanel.accessDecreaseStepAction, together
 * with the viewer panel it was built for, and keeps no other state.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Przekazuje kliknięcie przycisku paska narzędzi do panelu podglądu.
 */
final class PreviousButtonListener implements ActionListener {

    final ViewerPanel owner;

    PreviousButtonListener(final ViewerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent evt) {
        ViewerPanel.accessDecreaseStepAction(this.owner, evt);
    }
}
