package pl.com.veltazo;

import javax.swing.table.DefaultTableModel;

final class ColumnClassTableModel extends DefaultTableModel {

	private static final long serialVersionUID = -2884321437697027863L;

	private static final String className = "".intern();

	Class[] columnClasses;
	final ProjectPanel owner;

	ColumnClassTableModel(final ProjectPanel owner, final Object[][] data,
			final Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
		Class[] classes = new Class[2];
		// The column class is loaded once and cached in the owner class.
		Class first = ProjectPanel.columnClass;
		if (first == null) {
			try {
				first = Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ProjectPanel.columnClass = first;
		}
		classes[0] = first;
		Class second = ProjectPanel.columnClass;
		if (second == null) {
			try {
				second = Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ProjectPanel.columnClass = second;
		}
		classes[1] = second;
		columnClasses = classes;
	}

	/**
	 * JTable uses this method to determine the default renderer/ editor for
	 * each cell.
	 * 
	 * @param column
	 *            The column index.
	 */
	public Class getColumnClass(int column) {
		return columnClasses[column];
	}
}
