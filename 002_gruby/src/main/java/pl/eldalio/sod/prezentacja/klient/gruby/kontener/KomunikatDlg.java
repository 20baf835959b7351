/*
 * Shows Swing option dialogs for yes/no confirmations, messages and text input, using custom
 * Polish button labels "Tak", "Nie" and "OK". showOptionDialog returns the index of the pressed
 * button, so a confirmation is true only for index 0 ("Tak"), which equals YES_OPTION. Closing the
 * window returns CLOSED_OPTION and counts as "no". potwierdzZSuwakiem puts a long read-only text
 * in a scroll pane between two labels.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;

public class KomunikatDlg implements IKomunikat {
    //Ikony komunikatow
    public static final int K_BLAD = JOptionPane.ERROR_MESSAGE;
    public static final int K_INFORMACJA = JOptionPane.INFORMATION_MESSAGE;
    public static final int K_OSTRZEZENIE = JOptionPane.WARNING_MESSAGE;

    public boolean potwierdzDomyslnieNie(String napis, String tytul, Component ja) {
        int wybor;
        Object[] opcje = new Object[]{"Tak", "Nie"};
        // Preselects "Nie" (opcje[1]), so pressing Enter declines.
        wybor = JOptionPane.showOptionDialog(ja, napis, tytul, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcje, opcje[1]);
        if (wybor == JOptionPane.YES_OPTION) return true;
        else return false;
    }

    public boolean potwierdz(String napis, String tytul, Component ja) {
        int wybor;
        Object[] opcje = new Object[]{"Tak", "Nie"};
        // Same as potwierdzDomyslnieNie except that "Tak" is the default button.
        wybor = JOptionPane.showOptionDialog(ja, napis, tytul, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcje, opcje[0]);
        if (wybor == JOptionPane.YES_OPTION) return true;
        else return false;
    }

    public boolean potwierdzZSuwakiem(String tytul, String napisNadText, String text, String napisPodText, Component ja) {
        JLabel napisUGory = new JLabel();
        JLabel napisUDolu = new JLabel();
        PDScrollPane scroll = new PDScrollPane();
        JTextArea txt = new JTextArea();

        JPanel panel = new JPanel(new GridBagLayout());
        // The panel's preferred size of 600x220 sets the dialog's content size; a text longer than
        // the area scrolls.
        panel.setPreferredSize(new Dimension(600, 220));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH; //reaguj na powiekszanie komponentu
        napisUGory.setVerticalAlignment(JLabel.TOP);
        napisUGory.setText(napisNadText);
        c.weightx = 0.5;
        // Adds 120 pixels of internal vertical padding to the top label's height.
        c.ipady = 120;
        c.gridx = 0;
        c.gridy = 0;
        panel.add(napisUGory, c);

        txt.setText(text);
        txt.setBackground(DaneGlobalne.kolorKlienta);
        txt.setEditable(false);
        scroll.getViewport().add(txt);
        c.insets = new Insets(10, 0, 0, 0);
        c.weightx = 0.5;
        // Gives the scroll pane 130 pixels of extra height; the text area goes inside its
        // viewport.
        c.ipady = 130;
        c.gridx = 0;
        c.gridy = 1;
        panel.add(scroll, c);

        napisUDolu.setText(napisPodText);
        napisUDolu.setVerticalAlignment(JLabel.TOP);
        c.insets = new Insets(10, 0, 0, 0);
        c.weightx = 0.5;
        // The shared constraints object is reused, so the ipady of 130 set for the scroll pane
        // also applies to this bottom label.
        c.gridx = 0;
        c.gridy = 2;
        panel.add(napisUDolu, c);

        int wybor;
        Object[] opcje = new Object[]{"Tak", "Nie"};
        wybor = JOptionPane.showOptionDialog(ja, panel, tytul, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcje, opcje[0]);
        if (wybor == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    public void pokaz(String napis, int ikona, Component ja) {
        // Indexed by ikona, so ikona must be a K_ constant (ERROR, INFORMATION and WARNING are 0,
        // 1 and 2). For example, K_OSTRZEZENIE (2) gives the title "Ostrzeżenie". A value such as
        // QUESTION_MESSAGE (3) would fall outside the array.
        String komunikaty[] = {"Błąd", "Informacja", "Ostrzeżenie"};
        int ikonaKom = ikona;
        String tytul = komunikaty[ikona];
        Object[] opcje = new Object[]{"OK"};
        JOptionPane.showOptionDialog(ja, napis, tytul, JOptionPane.OK_OPTION, ikonaKom, null, opcje, opcje[0]);
    }

    public void pokazZTytulem(String napis, String tytul, int ikona, Component ja) {
        Object[] opcje = new Object[]{"OK"};
        JOptionPane.showOptionDialog(ja, napis, tytul, JOptionPane.OK_OPTION, ikona, null, opcje, opcje[0]);
    }

    /**
     * Returns the typed text, or null when the user cancels.
     */
    public String wprowadz(String napis, String tytul, Component ja) {
        Object o = JOptionPane.showInputDialog(
                ja, napis, tytul, JOptionPane.QUESTION_MESSAGE);
        return (String) o;
    }

    public String wprowadz(String napis, String tytul, Component ja, String wartoscPocz) {
        Object o = JOptionPane.showInputDialog(
                ja, napis, tytul, JOptionPane.QUESTION_MESSAGE, null, null, wartoscPocz);
        // The general showInputDialog returns Object and null on cancel; String.valueOf converts
        // any other result to text.
        if (o == null) return null;
        else return String.valueOf(o);
    }
}
