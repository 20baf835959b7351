/*
 * Swing label that shows a caption with TreeController's item icon and remembers the controller
 * and TreeItem it was made for; getItem returns that item.
 */
package pl.com.veltazo;

import javax.swing.JLabel;

class ItemLabel extends JLabel {
    private static final long serialVersionUID = 3338197429335667049L; 
	
    private TreeItem pItem = null;

	final TreeController cv;

	public ItemLabel(TreeController pCV, String aCaption, TreeItem aIt) {
		cv = pCV;

		pItem = null;

		setText(aCaption);
		setIcon(TreeController.getItemIcon());
		pItem = aIt;
	}
	
	public TreeItem getItem() {
		return pItem;
	}
}
