/*
 * Shows a two-dimensional data array in a scrollable table and records the row the user
 * double-clicks. The constructor attaches a ProjectPanelClickListener built for this panel, and
 * the static handleMouseClick takes the panel as an argument so that code outside the instance can
 * update its private selectedRow, which getSelectedRow then returns.
 */
package pl.com.veltazo;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Tabela dokumentów projektu (dwie kolumny); dwuklik wybiera wiersz.
 */
public class ProjectPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Klasa kolumn tabeli, wczytywana raz przez model tabeli. */
    static Class columnClass;

    private final JTable table;
    /**
     * Stays -1 until the first double-click; after that it holds whatever rowAtPoint returned,
     * which is again -1 when the click lands below the last row.
     */
    private int selectedRow = -1;

    public ProjectPanel(final Object[][] data, final Object[] columnNames) {
        super(new BorderLayout());
        table = new JTable(new ColumnClassTableModel(this, data, columnNames));
        table.addMouseListener(new ProjectPanelClickListener(this));
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * Wiersz wybrany dwuklikiem albo -1.
     */
    public int getSelectedRow() {
        return selectedRow;
    }

    static void handleMouseClick(final ProjectPanel panel, final MouseEvent event) {
        // Single clicks are ignored, and any count of 2 or more, such as a triple click, replaces
        // the stored row.
        if (event.getClickCount() >= 2) {
            panel.selectedRow = panel.table.rowAtPoint(event.getPoint());
        }
    }
}
