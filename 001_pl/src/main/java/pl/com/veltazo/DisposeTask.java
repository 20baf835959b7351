/*
 * Closes the progress dialog of the main window reached through the dialog holder: disposes it
 * first, then sets the window's stored dialog reference to null.
 */
package pl.com.veltazo;

/**
 * Zadanie zamykające okno postępu.
 */
final class DisposeTask implements Runnable {

    DisposeTask(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public void run() {

        MainWindow.getProgressDialog(DialogHolder.getMainWindow(dialogHolder)).dispose();
        MainWindow.setProgressDialog(
            DialogHolder.getMainWindow(dialogHolder), 
            (ProgressDialog) null);
    }

    final DialogHolder dialogHolder;


}
