/*
 * Lays out one label per TreeItem in a single column and remembers which item the user
 * double-clicks. Each ItemLabel gets its own TreeControllerClickListener built for this panel, and
 * the static handleMouseClick stores the item carried by the clicked label.
 */
package pl.com.veltazo;

import java.awt.GridLayout;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Panel z elementami ({@link TreeItem}) pokazanymi jako etykiety; dwuklik wybiera element.
 */
public class TreeController extends JPanel {

    private static final long serialVersionUID = 1L;

    private TreeItem selectedItem;

    public TreeController(final TreeItem[] items) {
        // Zero rows with one column lets the grid grow to one row per item.
        setLayout(new GridLayout(0, 1));
        for (int i = 0; i < items.length; i++) {
            ItemLabel label = new ItemLabel(this, items[i].getName(), items[i]);
            label.addMouseListener(new TreeControllerClickListener(this));
            add(label);
        }
    }

    static Icon getItemIcon() {
        // Reads the icon from UIManager on each call, so it follows the current look-and-feel, and
        // it is null when that look-and-feel defines no such icon.
        return UIManager.getIcon("Tree.leafIcon");
    }

    static void handleMouseClick(final TreeController controller, final MouseEvent event) {
        // Double-clicks whose source is not an ItemLabel are ignored, and the previous selection
        // stays in place.
        if (event.getClickCount() >= 2 && event.getSource() instanceof ItemLabel) {
            controller.selectedItem = ((ItemLabel) event.getSource()).getItem();
        }
    }
}
