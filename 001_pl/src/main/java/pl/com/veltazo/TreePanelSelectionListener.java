/*
 * Forwards each tree selection event to TreePanel.dispatchSelection along with the TreePanel it
 * was built for, so that panel handles the change.
 */
package pl.com.veltazo;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreePanelSelectionListener implements TreeSelectionListener {

    final TreePanel owner;
    
    TreePanelSelectionListener(final TreePanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void valueChanged(final TreeSelectionEvent e) {
        TreePanel.dispatchSelection(this.owner, e);
    }
}
