/*
 * Renders tree rows whose nodes hold an Extension, showing its name between fixed label strings
 * next to a 16-pixel icon built from the extension's icon.
 */
package pl.com.veltazo;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 
 * Displays the tree nodes. The nodes represent the objects that have an icon
 * and a name.
 * 
 */
public class TreeNodeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 2856250994249451999L;

	public TreeNodeCellRenderer() {
		super();
	}

	public Component getTreeCellRendererComponent(final JTree tree,
			final Object value, final boolean sel, final boolean expanded,
			final boolean leaf, final int row, final boolean hasFocus) {

		// Lets the superclass set selection colours and the default text and icon first, and the
		// lines below then overwrite the text and icon.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);

		// Any node that is not a DefaultMutableTreeNode fails here with a ClassCastException.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

		Object obj = node.getUserObject();

		if (obj instanceof pl.com.galmelix.crypto.library.Extension) {

			pl.com.galmelix.crypto.library.Extension extension = (pl.com.galmelix.crypto.library.Extension) obj;

			StringBuffer text = new StringBuffer();
			// Two labels go before the name and two after it, taken in descending index order.
			text.append(labels[3]);
			text.append(labels[2]);
			text.append(extension.getName());
			text.append(labels[1]);
			text.append(labels[0]);
			setText(text.toString());

			setIcon(IconFactory.createIcon(extension.getIcon(), 16));

			if (IconFactory.mode == 0) {
				// Reusing the same icon when disabled keeps it unchanged when the tree is
				// disabled.
				setDisabledIcon(getIcon());
				return this;
			}
		}

		// Only an Extension node rendered while IconFactory.mode is 0 returns normally; every
		// other case ends here.
		throw new IllegalArgumentException();
	}

	private final static String[] labels = { "".intern(), "".intern(),
			"".intern(), "".intern() };
}
