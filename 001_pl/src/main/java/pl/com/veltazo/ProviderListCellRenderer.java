/*
 * Renders each Token in a list as an opaque label showing its subject.
 */
package pl.com.veltazo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import pl.com.galmelix.crypto.provider.Token;

public class ProviderListCellRenderer extends JLabel implements ListCellRenderer {

	private static final long serialVersionUID = 245589486275886453L;
	
	public ProviderListCellRenderer() {
		// JLabel is not opaque by default, so without this the backgrounds set below would not be
		// painted.
		setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// With the flag nonzero, selected rows keep the normal list colours and every row's text
		// is cleared; with the flag zero, selected rows use the selection colours and the token
		// subject is shown.
		int c = MainWindow.flag;
		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
			if (c != 0) {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		Token e = (Token) value;
		if (e != null) {
			setText(e.getSubject());
			if (c == 0)
				return this;
		}
		setText(null);
		return this;
	}
}
