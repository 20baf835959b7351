/*
 * Renders tree rows whose nodes are DefaultMutableTreeNode objects, building a fresh label for
 * each row whose text and icon depend on the node's user object. Files and strings get the file
 * icon and crypto items get the node icon. The two icons are loaded from resource names in
 * strings, which the static block fills before any instance exists. Selection colors apply only
 * when IconFactory.mode is 0.
 */
package pl.com.veltazo;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import pl.com.galmelix.crypto.library.Codec;
import pl.com.galmelix.crypto.library.CryptoItem;

/**
 * Klasa do renderowania węzłów drzewa.
 */
public class FileTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -4985344769638620889L;
	/**
	 * Loaded once per renderer instance; field initializers run after the static block, so strings
	 * is already filled when these icons are built.
	 */
	private Icon fileIcon =
        (new ImageIcon(Codec.loadResource(strings[0])));
    private Icon nodeIcon =
        (new ImageIcon(Codec.loadResource(strings[1])));

    public Component getTreeCellRendererComponent(
        JTree tree,
        Object value,
        boolean sel,
        boolean expanded,
        boolean leaf,
        int row,
        boolean hasFocus) {

        Color color = null;

        JLabel label = null;

        // Assumes every value is a DefaultMutableTreeNode; any other object throws
        // ClassCastException at this cast.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

        if (node.getUserObject() instanceof File) {
            // A File shows only its last name component, so a node holding /a/b.txt is labelled
            // b.txt.
            File f = (File) node.getUserObject();
            label = new JLabel(f.getName(), fileIcon, JLabel.LEFT);
        }
        else if (node.getUserObject() instanceof CryptoItem) {
            CryptoItem item = (CryptoItem) node.getUserObject();
            label = new JLabel(item.getDisplayName(), nodeIcon, JLabel.LEFT);
        }
        else if (node.getUserObject() instanceof String) {
            String str = (String) node.getUserObject();
            label = new JLabel(str, fileIcon, JLabel.LEFT);
        }
        else {
            String str = (String) node.getUserObject();
            label = new JLabel(str, JLabel.LEFT);
        }

        // A JLabel is transparent by default; without this the background colors set below would
        // not be painted.
        label.setOpaque(true);

        if (sel) {

            label.setForeground(
                color != null ? color : getTextSelectionColor());

            label.setBackground(getBackgroundSelectionColor());
            // In mode 0 the selection colors stay; otherwise execution falls through and the
            // non-selection colors overwrite them, so selected rows look unselected.
            if (IconFactory.mode == 0)
                return label;
        }

        label.setForeground(
            color != null ? color : getTextNonSelectionColor());

        label.setBackground(getBackgroundNonSelectionColor());

        return label;
    }

    private static final String[] strings;

    static {
        String s;
        String[] ss = new String[2];
        int j;
        char[] cs;
        s = "".intern();
        j = 0;
        cs = s.toCharArray();
        for (int k = cs.length; k > j; ++j) {
            int q = j % 5;
            char c = cs[j];
            int c2 = ((q == 0) ? 23 : ((q == 1) ? 92 : ((q == 2) ? 18 : ((q == 3) ? 4 : 88))));
            char c3 = (char) (c ^ c2);
            cs[j] = c3;
        }
        ss[0] = new String(cs).intern();

        s = "".intern();
        j = 0;
        cs = s.toCharArray();
        for (int k = cs.length; k > j; ++j) {
            int q = j % 5;
            char c = cs[j];
            int c2 = ((q == 0) ? 23 : ((q == 1) ? 92 : ((q == 2) ? 18 : ((q == 3) ? 4 : 88))));
            char c3 = (char) (c ^ c2);
            cs[j] = c3;
        }
        ss[1] = new String(cs).intern();
        strings = ss;
    }

}
