/*
 * Forwards each action event it receives to ControlPanel.dispatchAction along with the
 * ControlPanel it was built for, so that panel handles the event.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlPanelActionListener implements ActionListener {
    
    final ControlPanel owner;
    
    ControlPanelActionListener(final ControlPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        ControlPanel.dispatchAction(this.owner, e);
    }
}
