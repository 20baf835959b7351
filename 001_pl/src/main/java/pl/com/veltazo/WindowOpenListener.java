/*
 * Forwards the window-opened event, with its stored MainWindow, to MainWindow.onWindowOpened;
 * other window events fall to the empty WindowAdapter defaults.
 */
package pl.com.veltazo;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Obsługa otwarcia okna.
 */
final class WindowOpenListener extends WindowAdapter {

    WindowOpenListener(MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }

    public void windowOpened(WindowEvent windowEvent) {
        MainWindow.onWindowOpened(mainWindow, windowEvent);
    }

    final MainWindow mainWindow;


}
