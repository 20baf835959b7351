package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Przekazuje zdarzenie akcji do panelu.
 */
final class ActionForwarder implements ActionListener {

    /**
     * Konstruktor.
     *
     * @param viewerPanel Panel do obsługi
     */
    ActionForwarder(ViewerPanel viewerPanel) {
        this.viewerPanel = viewerPanel;
    }

    /**
     * Obsługa zdarzenia
     *
     * @param event Zdarzenie
     */
    public void actionPerformed(ActionEvent event) {
        ViewerPanel.handleAction(viewerPanel, event);
    }

    final ViewerPanel viewerPanel;

}
