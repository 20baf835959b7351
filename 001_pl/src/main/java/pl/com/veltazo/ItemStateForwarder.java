/*
 * Passes every item state change to MainWindow.onItemStateChanged, together with the window given
 * at construction.
 */
package pl.com.veltazo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemStateForwarder implements ItemListener {
    final MainWindow owner;

    ItemStateForwarder(MainWindow arg0) {
        this.owner = arg0;
    }

    public void itemStateChanged(ItemEvent e) {
        MainWindow.onItemStateChanged(owner, e);
    }
}
