/*
 * Routes mouse clicks to the static TreeController.handleMouseClick, passing along the controller
 * given at construction.
 */
package pl.com.veltazo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 
 * Forwards mouse clicks to the {@link TreeController}.
 * 
 */

final class TreeControllerClickListener extends MouseAdapter {

	final TreeController owner;

	TreeControllerClickListener(final TreeController owner) {
		this.owner = owner;
	}

	/**
	 * Presses, releases and other mouse events keep MouseAdapter's empty defaults.
	 */
	public void mouseClicked(MouseEvent event) {
		TreeController.handleMouseClick(owner, event);
	}
}
