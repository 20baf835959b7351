/*
 * Forwards each action event, together with the panel it was built for, to the static
 * ViewerPanel.accessRotateLeft.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewerPanelActionListener implements ActionListener {

	final ViewerPanel owner;
	
	ViewerPanelActionListener(ViewerPanel v) {
		this.owner = v;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ViewerPanel.accessRotateLeft(owner, e);
	}
}
