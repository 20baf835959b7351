/*
 * Shows a DocumentViewer in a frame with a close button below it. The button's listener leads to
 * the static handleAction, which first tells the viewer to close and then disposes the frame. The
 * window's own close operation disposes the frame.
 */
package pl.com.veltazo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Okno podglądu dokumentu: panel podglądu i przycisk zamknięcia.
 */
public class ActionController extends JFrame {

    private static final long serialVersionUID = 1L;

    private static final String ZAMKNIJ = "Zamknij";

    private final DocumentViewer viewer;

    public ActionController(final String title, final DocumentViewer viewer) {
        super(title);
        this.viewer = viewer;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JButton closeButton = new JButton(ZAMKNIJ);
        closeButton.addActionListener(new ActionForwarder3(this));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(viewer, BorderLayout.CENTER);
        getContentPane().add(closeButton, BorderLayout.SOUTH);
        setSize(800, 600);
    }

    public DocumentViewer getViewer() {
        return viewer;
    }

    /**
     * Zamyka dokument i okno.
     */
    static void handleAction(final ActionController controller, final ActionEvent event) {
        // The viewer's onClose runs before dispose, while the frame still exists.
        controller.viewer.onClose();
        controller.dispose();
    }
}
