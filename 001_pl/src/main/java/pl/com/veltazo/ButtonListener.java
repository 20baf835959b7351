/*
 * Forwards each click to the static TextViewDialog.onCloseAction, passing the dialog given at
 * construction and the event, and does nothing else itself.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Przekazuje kliknięcie przycisku zamknięcia do okna z tekstem.
 */
final class ButtonListener implements ActionListener {

    final TextViewDialog owner;

    ButtonListener(final TextViewDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent evt) {
        TextViewDialog.onCloseAction(this.owner, evt);
    }
}
