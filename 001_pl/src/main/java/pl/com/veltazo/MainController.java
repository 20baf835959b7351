/*
 * Opens a file the user picks in the viewer window held by this controller. handleAction shows a
 * file chooser parented to that window and loads the chosen file's absolute path into its viewer.
 * It then makes the window visible, and any failure is reported in a message dialog.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Otwiera wybrany plik w oknie podglądu.
 */
public class MainController {

    private static final String BLAD = "Nie można otworzyć pliku: ";

    private final ActionController viewerWindow;

    public MainController(final ActionController viewerWindow) {
        this.viewerWindow = viewerWindow;
    }

    static void handleAction(final MainController controller, final ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        // Cancel, closing the chooser or an error result all differ from APPROVE_OPTION and end
        // the action without loading anything.
        if (chooser.showOpenDialog(controller.viewerWindow) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        try {
            // The window becomes visible only after load returns; if load throws, the window is
            // left as it was and the exception message is shown after the BLAD prefix.
            controller.viewerWindow.getViewer().load(file.getAbsolutePath());
            controller.viewerWindow.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(controller.viewerWindow, BLAD + e.getMessage());
        }
    }
}
