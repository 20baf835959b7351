/*
 * Forwards each action event from its button, together with the owning viewer panel, to
 * ViewerPanel.accessResetStepAction, and keeps no other state.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Przekazuje kliknięcie przycisku paska narzędzi do panelu podglądu.
 */
final class ResetStepButtonListener implements ActionListener {

    final ViewerPanel owner;

    ResetStepButtonListener(final ViewerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent evt) {
        ViewerPanel.accessResetStepAction(this.owner, evt);
    }
}
