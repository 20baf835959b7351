/*
 * Forwards each action event from its button, together with the owning viewer panel, to
 * ViewerPanel.accessZoomInStep, and keeps no other state.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Przekazuje kliknięcie przycisku paska narzędzi do panelu podglądu.
 */
final class ZoomInTopButtonListener implements ActionListener {

    final ViewerPanel owner;

    ZoomInTopButtonListener(final ViewerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent evt) {
        ViewerPanel.accessZoomInStep(this.owner, evt);
    }
}
