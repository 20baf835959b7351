/*
 * Resizable dialog that shows a read-only, scrollable report text and a Zamknij button that
 * disposes it. Each constructor lays it out at 600x350, centred on the screen. ustawTekst fills
 * the text, and pokaz then shows the dialog modally. The title is "Raport z importu" unless the
 * two-argument constructor supplies another.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;

public class RaportImportu extends JDialog implements IRaportOperacji {

    private PDScrollPane scroll = new PDScrollPane();
    private JTextArea txt = new JTextArea();
    private PdButton zamknij = new PdButton("Zamknij");
    private String tytul = new String("Raport z importu");
    public static final int SZEROKOSC = 600;
    public static final int WYSOKOSC = 350;

    public RaportImportu(javax.swing.JDialog parent) {
        super(parent);
        init();
    }

    public RaportImportu(javax.swing.JDialog parent, String tytulOkna) {
        super(parent);
        // Must be assigned before init(), which copies tytul into the window title.
        tytul = tytulOkna;
        init();
    }

    public RaportImportu(java.awt.Frame parent) {
        super(parent);
        init();
    }

    private void init() {
        this.setTitle(tytul);
        Toolkit t = Toolkit.getDefaultToolkit();
        Dimension ekran = t.getScreenSize();
        this.setSize(SZEROKOSC, WYSOKOSC);
        // Centres the dialog; on a 1920x1080 screen this gives x=(1920-600)/2=660 and
        // y=(1080-350)/2=365.
        this.setLocation((ekran.width - SZEROKOSC) / 2, (ekran.height - WYSOKOSC) / 2);
        this.setResizable(true);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        zamknij.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disposes like the window's close box (DISPOSE_ON_CLOSE), releasing the dialog
                // rather than only hiding it.
                RaportImportu.this.dispose();
            }
        });

        getContentPane().setLayout(new BorderLayout());
        JPanel gora = new JPanel();
        gora.setLayout(new BorderLayout());
        gora.add(scroll);
        JPanel dol = new JPanel();
        dol.setLayout(new FlowLayout());
        dol.add(zamknij);
        getContentPane().add(gora);
        getContentPane().add(dol, BorderLayout.SOUTH);
        scroll.getViewport().add(txt);

        txt.setEditable(false);


    }

    /**
     * Ustawia tekst raportu
     */
    public void ustawTekst(String tekst) {
        txt.setText(tekst);
    }

    /**
     * pokazuje raport
     */
    public void pokaz() {
        // Modality is set before setVisible, so setVisible(true) blocks and pokaz returns only
        // after the dialog is closed.
        this.setModal(true);
        this.setVisible(true);

    }

}
