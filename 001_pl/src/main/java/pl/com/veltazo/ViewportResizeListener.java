package pl.com.veltazo;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Czeka, aż widok przewijania panelu podglądu dostanie rozmiar, dopasowuje do niego
 * wczytany dokument i wyrejestrowuje się.
 */
final class ViewportResizeListener extends ComponentAdapter {

    final ViewerPanel owner;

    /**
     * @param owner panel podglądu
     * @param unused drugi argument wywołującego (zawsze null)
     */
    ViewportResizeListener(final ViewerPanel owner, final Object unused) {
        this.owner = owner;
    }

    public void componentResized(final ComponentEvent evt) {
        Dimension d = ViewerPanel.accessScrollPane(this.owner).getViewport().getSize();
        // A viewport still at zero size has not been laid out. Waiting for a nonzero width or
        // height avoids fitting to an empty area.
        if (d.getWidth() > 0.0 || d.getHeight() > 0.0) {
            // The listener is removed before fitting, so later resizes do not refit the document.
            ViewerPanel.accessScrollPane(this.owner).removeComponentListener(this);
            ViewerPanel.accessFitToViewport(this.owner);
        }
    }
}
