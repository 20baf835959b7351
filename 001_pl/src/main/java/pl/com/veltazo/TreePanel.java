/*
 * Shows a DefaultMutableTreeNode hierarchy in a scrollable JTree drawn by FileTreeCellRenderer and
 * keeps the user object of the node the latest selection event points to. The static
 * dispatchSelection takes the panel as an argument and performs that update for each
 * TreeSelectionEvent.
 */
package pl.com.veltazo;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Drzewo plików i pozycji kryptograficznych; pamięta obiekt zaznaczonego węzła.
 */
public class TreePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JTree tree;
    private Object selectedObject;

    public TreePanel(final DefaultMutableTreeNode root) {
        super(new BorderLayout());
        tree = new JTree(root);
        tree.setCellRenderer(new FileTreeCellRenderer());
        tree.addTreeSelectionListener(new TreePanelSelectionListener(this));
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    static void dispatchSelection(final TreePanel panel, final TreeSelectionEvent event) {
        // getPath gives the event's first changed path, which may be a path leaving the selection
        // rather than one entering it; a null path leads to a null node.
        DefaultMutableTreeNode node = event.getPath() == null ? null
                : (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
        // A missing node and a node with a null user object both leave selectedObject null.
        panel.selectedObject = node == null ? null : node.getUserObject();
    }
}
