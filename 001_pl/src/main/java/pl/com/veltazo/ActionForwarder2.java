/*
 * Forwards each action event it receives to ViewerPanel.accessRotateRight, together with the panel
 * it was built for.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder2 implements ActionListener {
    final ViewerPanel owner;

    ActionForwarder2(ViewerPanel arg0) {
        this.owner = arg0;
    }

    public void actionPerformed(ActionEvent e) {
        ViewerPanel.accessRotateRight(owner, e);
    }
}
