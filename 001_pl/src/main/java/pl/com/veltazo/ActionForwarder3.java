/*
 * Forwards each AWT action event to the static ActionController.handleAction, together with the
 * controller this listener was built with.
 */
package pl.com.veltazo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder3
    implements ActionListener
{
    final ActionController owner;

    ActionForwarder3(ActionController viewercontroller)
    {
        owner = viewercontroller;
    }

    public void actionPerformed(ActionEvent event)
    {
        ActionController.handleAction(owner, event);
    }
}
