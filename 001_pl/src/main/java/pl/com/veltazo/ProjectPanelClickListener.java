/*
 * Routes mouse clicks to the static ProjectPanel.handleMouseClick, passing along the panel given
 * at construction.
 */
package pl.com.veltazo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ProjectPanelClickListener extends MouseAdapter {

	final ProjectPanel owner;

	ProjectPanelClickListener(final ProjectPanel owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent event) {
		ProjectPanel.handleMouseClick(owner, event);
	}
}
