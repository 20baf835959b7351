/*
 * Read-only text viewer dialog with one close button, opened over a parent JDialog. The
 * constructor builds, lays out and packs the components, then runs the base dialog setup,
 * positions the window relative to the parent and finally puts the text in the area. Both the
 * window frame and closeDialog dispose the dialog.
 */
package pl.com.veltazo;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;

/**
 * Dialog do wyświetlenia tekstu.
 */
public class TextViewDialog extends BaseDialog {

    private JButton closeButton;
    private JPanel buttonPanel;
    private JTextArea textArea;
    private JScrollPane scrollPane;

    private static final long serialVersionUID = -8817593298873915269L;

    public TextViewDialog(JDialog parent, boolean modal, String text) {
        super(parent, modal);
        initComponents();
        initDialog();
        placeRelativeTo(parent);
        // The text is set after packing, so the packed dialog size does not depend on how long the
        // text is.
        textArea.setText(text);
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        textArea = new JTextArea();
        buttonPanel = new JPanel();
        closeButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(strings[1]);
        setResizable(false);
        // Not editable, so the user can select and copy the shown text but not change it.
        textArea.setEditable(false);
        scrollPane.setViewportView(textArea);

        closeButton.setText(strings[0]);
        closeButton.setPreferredSize(new Dimension(80, 23));
        closeButton.addActionListener(new ButtonListener(this));

        buttonPanel.add(closeButton);

        // Both components prefer a width of 580 and may grow; vertically the scroll area prefers
        // 339 and takes any extra height, while the button panel keeps its preferred height below
        // it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, scrollPane, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, buttonPanel, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(scrollPane, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Sizes the window to the preferred layout; with resizing disabled this size stays fixed.
        pack();
    }

    private void closeDialog(ActionEvent evt) {
        dispose();
    }

    /**
     * Przekazuje zdarzenie zamknięcia do podanego okna.
     */
    static void onCloseAction(TextViewDialog dialog, ActionEvent evt) {
        // Static entry so other code in the package can reach the private closeDialog; the event
        // is not used, and closing only disposes the dialog.
        dialog.closeDialog(evt);
    }

    /**
     * strings[0] holds the close button text and strings[1] the dialog title, both set once by the
     * static block when the class loads.
     */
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
            int c2 = ((q == 0) ? 4 : ((q == 1) ? 58 : ((q == 2) ? 113 : ((q == 3) ? 91 : 17))));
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
            int c2 = ((q == 0) ? 4 : ((q == 1) ? 58 : ((q == 2) ? 113 : ((q == 3) ? 91 : 17))));
            char c3 = (char) (c ^ c2);
            cs[j] = c3;
        }
        ss[1] = new String(cs).intern();
        strings = ss;
    }

}
