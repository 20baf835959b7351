/*
 * Modal dialog that lets the user pick one token from a TokenRegistry. When the dialog opens,
 * onWindowOpened creates a progress dialog and starts a DialogHolder thread. That thread calls
 * verifyTokens in the background and then fillList on the event thread. The checkbox refills the
 * list with or without filtering. Both buttons share one handler that stores the choice in
 * selected and disposes the dialog, which ends the blocking setVisible call inside showAndSelect.
 */
package pl.com.veltazo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import pl.com.galmelix.crypto.provider.Token;

/**
 * Okno wyboru certyfikatu (tokenu) do podpisu. Po otwarciu sprawdza w tle dostępne tokeny
 * ({@link TokenRegistry#verify()}), pokazując okno postępu, i wypełnia nimi listę.
 */
public class MainWindow extends JDialog {

    private static final long serialVersionUID = 1L;

    public static int flag;

    private static final String TYTUL = "Wybór certyfikatu";
    private static final String WYSZUKIWANIE = "Wyszukiwanie certyfikatów...";
    private static final String PODPISZ = "Podpisz";
    private static final String ANULUJ = "Anuluj";
    private static final String WSZYSTKIE = "Pokaż wszystkie certyfikaty";
    private static final String BLAD = "Błąd odczytu certyfikatów: ";

    private final TokenRegistry registry;
    private final JList tokenList;
    private final JCheckBox allCheckBox;
    private final JButton okButton;
    private final JButton cancelButton;
    private ProgressDialog progressDialog;
    private Token selected;

    /**
     * @param owner okno nadrzędne (może być null)
     * @param registry zbiór tokenów do wyboru
     */
    public MainWindow(final Frame owner, final TokenRegistry registry) {
        // The true argument makes the dialog modal, so setVisible(true) in showAndSelect blocks
        // until the dialog is disposed.
        super(owner, TYTUL, true);
        this.registry = registry;
        // Closing through the window frame disposes the dialog without touching selected, so
        // showAndSelect then returns null.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        tokenList = new JList();
        tokenList.setCellRenderer(new ProviderListCellRenderer());
        tokenList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        allCheckBox = new JCheckBox(WSZYSTKIE);
        allCheckBox.addItemListener(new ItemStateForwarder(this));

        okButton = new JButton(PODPISZ);
        // OK and Cancel get separate listener instances of the same type; handleAction tells them
        // apart by event source.
        okButton.addActionListener(new MainWindowActionListener(this));
        cancelButton = new JButton(ANULUJ);
        cancelButton.addActionListener(new MainWindowActionListener(this));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(tokenList), BorderLayout.CENTER);
        getContentPane().add(allCheckBox, BorderLayout.NORTH);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowOpenListener(this));
        setSize(480, 320);
        setLocationRelativeTo(owner);
    }

    /**
     * Pokazuje okno (modalnie) i zwraca wybrany token albo null, gdy wybór anulowano.
     */
    public Token showAndSelect() {
        // Reset first so that a choice left from an earlier showing is not returned after a cancel
        // or a frame close.
        selected = null;
        setVisible(true);
        return selected;
    }

    /**
     * Wypełnia listę tokenami z rejestru: filtrowanymi albo (po zaznaczeniu pola) wszystkimi.
     */
    void fillList() {
        // An unchecked box passes true, asking the registry for the filtered list; checking it
        // passes false to get all tokens.
        Token[] tokens = registry.getEntries(!allCheckBox.isSelected());
        // A null result is shown as an empty list; otherwise the first token is preselected so OK
        // works without a click.
        tokenList.setListData(tokens == null ? new Token[0] : tokens);
        if (tokens != null && tokens.length > 0) {
            tokenList.setSelectedIndex(0);
        }
    }

    /**
     * Sprawdza tokeny (wywoływane w wątku tła).
     */
    void verifyTokens() {
        try {
            registry.verify();
        } catch (Exception e) {
            // Errors are shown in a message dialog and not rethrown, so DialogHolder still goes on
            // to dispose the progress window and fill the list.
            JOptionPane.showMessageDialog(this, BLAD + e.getMessage(), TYTUL, JOptionPane.ERROR_MESSAGE);
        }
    }

    static void onWindowOpened(final MainWindow window, final WindowEvent event) {
        // The progress dialog is assigned before the background thread starts, so it is in place
        // when that thread queues its tasks.
        window.progressDialog = new ProgressDialog(window, true, TYTUL, WYSZUKIWANIE);
        new DialogHolder(window).start();
    }

    static void onItemStateChanged(final MainWindow window, final ItemEvent event) {
        window.fillList();
    }

    static void handleAction(final MainWindow window, final ActionEvent event) {
        if (event.getSource() == window.okButton) {
            window.selected = (Token) window.tokenList.getSelectedValue();
            // OK with nothing selected returns without disposing, which leaves the dialog open.
            if (window.selected == null) {
                return;
            }
        } else {
            // Any other source, here the Cancel button, clears the choice before the dialog
            // closes.
            window.selected = null;
        }
        window.dispose();
    }

    static ProgressDialog getProgressDialog(final MainWindow window) {
        return window.progressDialog;
    }

    static void setProgressDialog(final MainWindow window, final ProgressDialog dialog) {
        window.progressDialog = dialog;
    }

    /**
     * Okno pokazywane w czasie wyszukiwania tokenów.
     */
    static JDialog getWindow(final MainWindow window) {
        return window.progressDialog;
    }
}
