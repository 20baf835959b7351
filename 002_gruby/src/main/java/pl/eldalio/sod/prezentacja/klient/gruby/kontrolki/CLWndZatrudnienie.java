/*
 * A fixed-layout Swing panel with a yes/no question, shown as one label and two checkboxes that
 * stateChanged keeps from both being ticked. The choice is exposed through IWartoscPola as "T" for
 * yes, "N" for no or "" for neither. ustawBlad and usunBlad paint or clear an error colour on both
 * boxes, and setEnabled clears it too. walidujCheckBoxa calls przepiszDane, which walks the
 * controls of DaneGlobalne.cc.strony and files into hash, under "T" or "N", the ISynchronizacja
 * controls whose xPath is one of two attributes under metrykaPracownika.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public final class CLWndZatrudnienie extends JPanel implements
        IWalidacja, IWartoscPola, IWalidacjaCheckBoxa, 
        ChangeListener {

    /**
     * Public so other code can read it; only the question label napis uses it here, while the
     * "1.Tak"/"2.Nie" labels use DaneGlobalne.kolorFont.
     */
    public static final Color kolorTekstu = new Color(44, 135, 238);

    /**
     * Set as the tooltip of the question label napis only, not of the checkboxes.
     */
    private final static String TRESC_PODPOWIEDZI = "<html>Należy wypełnić wyłącznie w przypadku zaznaczenia pola 2 w poz. 35</html>";

    /**
     * Wrapped in html tags by the constructor; the br tag forces the break inside the 500 px wide,
     * 60 px high label.
     */
    private final static String trescPracownik = "Zatrudnienie pracownika nastąpiło w wyniku rozwiązania umowy o pracę z innym pracownikiem z przy-<br>czyn innych niż zdarzenia określone w art. 26b ust. 4 lub art. 26b ust. 5</ul>";

    private final static String trescTak = "1.Tak</ul>";

    private final static String trescNie = "2.Nie</ul>";

    private final static String tekstBledu = "Nie zostało zaznaczone pole o stopniu niepełnosprawności";

    private final JLabel napis;

    private final JLabel napisTak;

    private final JLabel napisNie;

    /**
     * Raw table filled by dodajPoleDoSynchronizacji with keys "T" and "N"; a later match under the
     * same key replaces the earlier one, and nothing in this class removes entries.
     */
    private Hashtable hash = new Hashtable();

    private final JCheckBox zatrudnienieTak;

    private final JCheckBox zatrudnienieNie;

    private final static String metrykaPracownika = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie";

    /**
     * Starts as "T"; only dajWymagane and ustawWymagane touch it, so the panel's own checks never
     * read it.
     */
    private String wymagane = "T";
    
    /**
     * Stays null until ustawXPATH is called.
     */
    private String xPath = null;

    public CLWndZatrudnienie() {
        super();
        // With a null layout every child needs its own setLocation and setSize: Tak's box sits at
        // x=550 with its label at 570, Nie's box at 600 with its label at 620, so moving one means
        // moving its partner.
        setLayout(null);

        setBackground(DaneGlobalne.kolorKlienta);

        napis = new JLabel();
        napis.setLocation(0, 0);
        napis.setSize(500, 60);
        napis.setFont(new Font("Arial", Font.PLAIN, 10));
        napis.setText("<html>" + trescPracownik + "</html>");
        napis.setForeground(kolorTekstu);
        napis.setToolTipText(TRESC_PODPOWIEDZI);
        add(napis);

        zatrudnienieTak = new JCheckBox();
        zatrudnienieTak.setName("zatrudnienieTak");
        zatrudnienieTak.setLocation(550, 20);
        zatrudnienieTak.setSize(17, 17);
        // Both boxes share this panel as ChangeListener, which is how stateChanged enforces at
        // most one selection.
        zatrudnienieTak.addChangeListener(this);
        add(zatrudnienieTak);

        napisTak = new JLabel();
        napisTak.setLocation(570, 17);
        napisTak.setSize(640, 20);
        napisTak.setFont(new Font("Arial", Font.PLAIN, 10));
        napisTak.setText("<html>" + trescTak + "</html>");
        napisTak.setForeground(DaneGlobalne.kolorFont);
        add(napisTak);

        zatrudnienieNie = new JCheckBox();
        zatrudnienieNie.setName("zatrudnienieNie");
        zatrudnienieNie.setLocation(600, 20);
        zatrudnienieNie.setSize(17, 17);
        zatrudnienieNie.addChangeListener(this);
        add(zatrudnienieNie);

        napisNie = new JLabel();
        napisNie.setLocation(620, 17);
        napisNie.setSize(640, 20);
        napisNie.setFont(new Font("Arial", Font.PLAIN, 10));
        napisNie.setText("<html>" + trescNie + "</html>");
        napisNie.setForeground(DaneGlobalne.kolorFont);
        add(napisNie);
    }

    /**
     * Always passes; an unanswered question is not caught here.
     */
    public final boolean waliduj() {
        return true;
    }

    public final String dajWymagane() {
        return wymagane;
    }

    public final void ustawWymagane(final String wymagane) {
        this.wymagane = wymagane;
    }

    /**
     * Marks both boxes with DaneGlobalne.kolorBledu and returns the message for the caller to
     * display; usunBlad restores the panel background colour.
     */
    public final String ustawBlad() {
        zatrudnienieTak.setBackground(DaneGlobalne.kolorBledu);
        zatrudnienieNie.setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }

    public final void usunBlad() {
        zatrudnienieTak.setBackground(DaneGlobalne.kolorKlienta);
        zatrudnienieNie.setBackground(DaneGlobalne.kolorKlienta);
    }

    public final String dajXpath() {
        return xPath;
    }

    public final void ustawXPATH(final String xPath) {
        this.xPath = xPath;
    }

    /**
     * Overrides JPanel.setEnabled to reach every child, labels included, and then clears the error
     * colour so a disabled panel never shows it.
     */
    public final void setEnabled(final boolean enabled) {
        for (int i = 0; i < this.getComponentCount(); i++) {
            this.getComponent(i).setEnabled(enabled);
        }
        usunBlad();
    }

    // Guards against re-entry while one checkbox deselects the other
    private boolean aktualizacjaPol = false;

    /**
     * Example: Tak is ticked and the user ticks Nie; the flag goes up, Nie is selected, so
     * Tak.setSelected(false) runs, which fires stateChanged again for Tak, and that nested call
     * returns at once because the flag is still set. Unticking a box changes nothing else, so both
     * may end up clear.
     */
    public final void stateChanged(final ChangeEvent e) {
        if (!aktualizacjaPol) {
            aktualizacjaPol = true;
            if (e.getSource() == zatrudnienieTak) {
                if (zatrudnienieTak.isSelected()) {
                    zatrudnienieNie.setSelected(false);
                }
            } else if (e.getSource() == zatrudnienieNie) {
                if (zatrudnienieNie.isSelected()) {
                    zatrudnienieTak.setSelected(false);
                }
            }
            aktualizacjaPol = false;
        }
    }

    protected void przepiszDane() {
        PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
            public void wywolaj(final IWolacz iw) {
                // Controls that hold no field value cannot match an xPath, so they are skipped.
                if (!(iw instanceof IWartoscPola))
                    return;

                IWartoscPola iww = (IWartoscPola) iw;
                // Stays null for a matching control that is not ISynchronizacja, and
                // dodajPoleDoSynchronizacji then drops it.
                ISynchronizacja is = null;
                if (iw instanceof ISynchronizacja) {
                    is = (ISynchronizacja) iw;
                }

                if (metrykaPracownika
                        .concat("/@stanowiPomocPubliczna")
                        .equals(iww.dajXpath())) {
                    dodajPoleDoSynchronizacji("T", is);
                }

                if (metrykaPracownika.concat("/@wWynikuRozwUmowy").equals(
                        iww.dajXpath())) {
                    dodajPoleDoSynchronizacji("N", is);
                }
            }
        }, DaneGlobalne.cc.strony);
    }

    /**
     * Tak is checked first; if neither box is ticked the empty string is returned rather than
     * null.
     */
    public String dajWartosc() {
        if (zatrudnienieTak.isSelected())
            return "T";
        else if (zatrudnienieNie.isSelected())
            return "N";
        else
            return "";
    }

    /**
     * Any other value, including null or "", clears both boxes; "T" ticks Tak and explicitly
     * unticks Nie, and "N" does the reverse.
     */
    public void ustawWartosc(final String wartosc) {
        zatrudnienieTak.setSelected("T".equals(wartosc));
        zatrudnienieNie.setSelected("N".equals(wartosc));
    }

    /**
     * Null values are ignored, so only real ISynchronizacja controls reach hash.
     */
    private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc) {
        if (wartosc != null)
            hash.put(klucz, wartosc);

    }

    /**
     * For each key of the first table, links that ISynchronizacja to the IWartoscPola stored under
     * the same key in the second; a key the second table lacks passes null to
     * ustawSynchronizacjeZPolem.
     */
    private static void ustawSynchronizacjePol(Hashtable adresPracPola,
            Hashtable adresKoresp) {
        Enumeration e = adresPracPola.keys();
        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            IWartoscPola iw = (IWartoscPola) adresKoresp.get(klucz);
            is.ustawSynchronizacjeZPolem(iw);
        }
    }

    /**
     * Calls usunSynchronizacjeZPolem on every value of the table; keys are only read.
     */
    private static void usunSynchronizacjePol(Hashtable adresPracPola) {
        Enumeration e = adresPracPola.keys();
        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            is.usunSynchronizacjeZPolem();
        }
    }

    /**
     * The checkbox check here amounts to rebuilding hash through przepiszDane; it marks nothing
     * and returns nothing.
     */
    public void walidujCheckBoxa() {
        przepiszDane();
    }

    /**
     * The listener is added to both boxes in addition to the panel's own ChangeListener, so a
     * click reaches the caller as well as the mutual-exclusion logic.
     */
    public void przypiszSluchaczaDoElementow(
            final ActionListener listener) {
        zatrudnienieTak.addActionListener(listener);
        zatrudnienieNie.addActionListener(listener);
    }

}
