/*
 * Routes each action event to ViewerPanel.accessZoomOut for its owning panel; buildUi attaches it
 * to zoomOutTopButton.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewerActionListener implements ActionListener {
    
    final ViewerPanel owner;
    
    ViewerActionListener(final ViewerPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ev) {
        ViewerPanel.accessZoomOut(this.owner, ev);
    }
}
