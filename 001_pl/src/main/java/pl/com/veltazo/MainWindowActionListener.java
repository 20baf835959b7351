/*
 * Forwards each action event, together with the window it was built for, to the static
 * MainWindow.handleAction.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainWindowActionListener implements ActionListener {

	final MainWindow owner;
	
	MainWindowActionListener(MainWindow m) {
		this.owner = m;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainWindow.handleAction(owner, e);
	}
}
