/*
 * Lets Swing list components show a caller-supplied List: size and elements are read straight from
 * that list rather than from the model's own storage.
 */
package pl.com.veltazo;

import java.util.List;

import javax.swing.DefaultListModel;

class ListModelAdapter extends DefaultListModel {
	private static final long serialVersionUID = 1L;

	private List items;

	final ListHost owner;

	public ListModelAdapter(ListHost viewerpanel, List list) {
		owner = viewerpanel;
		items = null;
		items = list;
	}

	public int getSize() {
		return items.size();
	}

	public Object getElementAt(int i) {
		return items.get(i);
	}

	public void clear() {
		// The last index is taken before clearing so listeners get the removed range, and an empty
		// list fires no event.
		int last = items.size() - 1;
		items.clear();
		if (last >= 0) {
			fireIntervalRemoved(this, 0, last);
		}
	}
}
