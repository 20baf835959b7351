/*
 * Runs the certificate search off the event thread. It queues ShowWindowTask, calls verifyTokens
 * on this thread, waits until DisposeTask has run on the event thread, and only then queues
 * fillList. The event queue runs tasks in the order they were queued, so the list is filled after
 * both earlier tasks.
 */
package pl.com.veltazo;

import javax.swing.SwingUtilities;

/**
 * Wątek tła okna wyboru certyfikatu: pokazuje okno postępu, sprawdza tokeny, zamyka okno
 * postępu i wypełnia listę.
 */
final class DialogHolder extends Thread {

    final MainWindow mainWindow;

    DialogHolder(final MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }

    public void run() {
        SwingUtilities.invokeLater(new ShowWindowTask(this));
        mainWindow.verifyTokens();
        try {
            // invokeAndWait blocks until DisposeTask finishes; an interruption or an exception
            // thrown by the task becomes an IllegalStateException, which ends this thread before
            // fillList is queued.
            SwingUtilities.invokeAndWait(new DisposeTask(this));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                mainWindow.fillList();
            }
        });
    }

    static MainWindow getDialog(final DialogHolder holder) {
        return holder.mainWindow;
    }

    static MainWindow getMainWindow(final DialogHolder holder) {
        return holder.mainWindow;
    }
}
