/*
 * Builds a right-aligned row of buttons, one per command string, and each button's label and
 * action command are the same string. Each button gets its own ControlPanelActionListener tied to
 * this panel, and dispatchAction passes events unchanged to the single target.
 */
package pl.com.veltazo;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Pasek przycisków; kliknięcie przekazuje polecenie przycisku do podanego odbiorcy.
 */
public class ControlPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ActionListener target;

    /**
     * @param commands polecenia (i napisy) przycisków
     * @param target odbiorca poleceń
     */
    public ControlPanel(final String[] commands, final ActionListener target) {
        super(new FlowLayout(FlowLayout.RIGHT));
        this.target = target;
        for (int i = 0; i < commands.length; i++) {
            JButton button = new JButton(commands[i]);
            button.setActionCommand(commands[i]);
            button.addActionListener(new ControlPanelActionListener(this));
            add(button);
        }
    }

    /**
     * The event is forwarded as is, so the target tells buttons apart by getActionCommand, which
     * equals the button label set in the constructor.
     */
    static void dispatchAction(final ControlPanel panel, final ActionEvent event) {
        panel.target.actionPerformed(event);
    }
}
