/*
 * Runnable that makes the window of the holder's dialog visible if it is not already shown.
 */
package pl.com.veltazo;

final class ShowWindowTask implements Runnable {

	final DialogHolder owner;

	ShowWindowTask(final DialogHolder owner) {
		this.owner = owner;
	}

	public void run() {
		if (!MainWindow.getWindow(DialogHolder.getDialog(owner)).isVisible())
			MainWindow.getWindow(DialogHolder.getDialog(owner)).setVisible(true);

	}
}
