/*
 * Adapts ActionListener callbacks to the static MainController.handleAction, passing the stored
 * owner with each event.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Forwards action events to the {@link MainController}.
 * 
 */
final class ActionDelegate implements ActionListener {

	/**
	 * Controller instance the static handler acts on.
	 */
	final MainController owner;

	ActionDelegate(final MainController owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		MainController.handleAction(owner, event);
	}

}
