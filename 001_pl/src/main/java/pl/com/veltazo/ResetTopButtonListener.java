/*
 * Forwards each action event from its button, together with the owning viewer panel, to
 * ViewerPanel.accessResetStep, and keeps no other state.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Przekazuje kliknięcie przycisku paska narzędzi do panelu podglądu.
 */
final class ResetTopButtonListener implements ActionListener {

    final ViewerPanel owner;

    ResetTopButtonListener(final ViewerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent evt) {
        ViewerPanel.accessResetStep(this.owner, evt);
    }
}
