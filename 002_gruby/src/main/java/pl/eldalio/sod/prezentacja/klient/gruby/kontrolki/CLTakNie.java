/*
 * Panel holding two mutually exclusive check boxes for a yes/no answer, exposed as a form field
 * whose value is "T", "N" or empty. Both boxes report to stateChanged, which clears the other box
 * when one is ticked and then asks PomocnikKontrolek to re-evaluate field activation on the parent
 * panel. Validation passes only when a box is ticked, and error marking colours both boxes. Every
 * child is placed at fixed coordinates because the panel has no layout manager.
 * ustawSynchronizacjePol and usunSynchronizacjePol link or unlink synchronising controls kept in
 * hash tables.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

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
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * <p>Description: Kontrolka dwóch check-boxów</p>
 */
// ============================================================================
@SuppressWarnings("serial")
public final class CLTakNie extends JPanel implements IWalidacja, IWartoscPola,
        ChangeListener, IWolacz {
    // --------------------------------------------------------------------------
    private final static String trescTak = "1.tak</ul>";
    private final static String trescNie = "2.nie</ul>";
    private final static String tekstBledu = "Nie zostało zaznaczone pole tak/nie";
    private final JLabel napisTak;
    private final JLabel napisNie;
    private Hashtable hash = null;
    private final JCheckBox tak;
    private final JCheckBox nie;
    /**
     * Starts as "T" and is only stored and returned here.
     */
    private String wymagane = "T";
    private String xPath = null;
    //konieczne do wyłapywania zmian w obu polach
    private boolean aktualizacjaPol = false;

    /**
     * Konstruktor pola TakNie
     */
    public CLTakNie() {
        super();
        // With no layout manager, each child needs the explicit location and size set below.
        setLayout(null);
        setBackground(DaneGlobalne.kolorKlienta);

        tak = new JCheckBox();
        tak.setName("dofinansowanieTak");
        tak.setLocation(0, 15);
        tak.setSize(17, 17);
        tak.addChangeListener(this);
        add(tak);

        napisTak = new JLabel();
        napisTak.setLocation(20, 0);
        napisTak.setSize(640, 45);
        napisTak.setFont(new Font("Arial", Font.PLAIN, 10));
        // Wrapping in html tags makes the label render its text as HTML.
        napisTak.setText("<html>" + trescTak + "</html>");
        napisTak.setForeground(DaneGlobalne.kolorFont);

        add(napisTak);

        nie = new JCheckBox();
        nie.setName("dofinansowanieNie");
        nie.setLocation(50, 15);
        nie.setSize(17, 17);
        nie.addChangeListener(this);
        add(nie);

        napisNie = new JLabel();
        napisNie.setLocation(70, 0);
        napisNie.setSize(640, 45);
        napisNie.setFont(new Font("Arial", Font.PLAIN, 10));
        napisNie.setText("<html>" + trescNie + "</html>");
        napisNie.setForeground(DaneGlobalne.kolorFont);

        add(napisNie);
    }

    // ------------------- implementacja IWalidacja --------------------------

    public final boolean waliduj() {
        // Passes when at least one box is ticked; stateChanged keeps at most one ticked.
        if (!(tak.isSelected()) && !(nie.isSelected())) {
            return false; //nie wypełnione pola tak/nie
        } else {
            return true;
        }
    }

    public final String dajWymagane() {
        return wymagane;
    }

    public final void ustawWymagane(String wymagane) {
        this.wymagane = wymagane;
    }

    public final String ustawBlad() {
        tak.setBackground(DaneGlobalne.kolorBledu);
        nie.setBackground(DaneGlobalne.kolorBledu);
        return tekstBledu;
    }

    public final void usunBlad() {
        tak.setBackground(
                DaneGlobalne.kolorKlienta);
        nie.setBackground(
                DaneGlobalne.kolorKlienta);
    }

    // ------------------- implementacja IWolacz  -----------------------------

    public final String dajXpath() {
        return xPath;
    }

    public final void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    // ------------------------------------------------------------------------

    @Override
    public final void setEnabled(boolean enabled) {
        // Enables or disables both boxes and both labels, then clears error colouring so a
        // disabled control does not stay marked.
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setEnabled(enabled);
        }
        usunBlad();
    }

    /**
     * Clearing the other box fires a nested change event that re-enters this method. The flag
     * makes that nested call skip the exclusion logic. For example, ticking tak while nie is
     * ticked clears nie, and nie's event arrives while the flag is true.
     */
    public final void stateChanged(ChangeEvent e) {
        //żeby nie było stackoverflow - przy wybraniu jednego checkboxa pole drugiego zmieniało się na zaznaczone
        if (aktualizacjaPol == false) {
            aktualizacjaPol = true;

            if (e.getSource() == tak) {
                if (tak.isSelected()) {
                    nie.setSelected(false);
                }
            } else if (e.getSource() == nie) {
                if (nie.isSelected()) {
                    tak.setSelected(false);
                }
            }

            // Reset after both boxes are settled so that the next user click is handled again.
            aktualizacjaPol = false;
        }

        // Activation is refreshed on every event, nested ones included. The cast requires this
        // control to sit directly inside a JPanel.
        JPanel rodzic = (JPanel) getParent();
        PomocnikKontrolek.wykonajAktywacjePol(rodzic);
    }

    public void wyczyscCheckBoxy() {
        // Each box that actually changes fires stateChanged, which also refreshes field
        // activation.
        tak.setSelected(false);
        nie.setSelected(false);
    }

    public String getXPath() {
        return xPath;
    }

    protected void przepiszDane() {
        // Walks the controls of every page in DaneGlobalne.cc.strony.
        PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
            public void wywolaj(IWolacz iw) {
                // Controls that do not carry a value are skipped.
                if (!(iw instanceof IWartoscPola)) {
                    return;
                }

                IWartoscPola iww = (IWartoscPola) iw;

                ISynchronizacja is = null;

                if (iw instanceof ISynchronizacja) {
                    is = (ISynchronizacja) iw;
                }
            }
        }, DaneGlobalne.cc.strony);
    }

    // ------------------ implementacja IWartoscPola------------------// 

    /**
     * Zwraca "T" dla zaznaczonego pierwszego checkboxa, "N" dla zaznaczonego
     * drugiego i pusty napis, gdy żaden nie jest zaznaczony.
     */
    public String dajWartosc() {
        // tak is checked first; stateChanged and ustawWartosc never leave both boxes ticked.
        if (tak.isSelected()) {
            return "T";
        } else if (nie.isSelected()) {
            return "N";
        } else {
            return "";
        }
    }

    /**
     *ustawia stan zaznaczenia checkboxów w zależności od przekazywanej
     *wartości- oczekuje jako wartości String stałych z metody dajWartosc */
    public void ustawWartosc(String wartosc) {
        // Any value other than "T" or "N", null included, clears both boxes. Calling equals on the
        // literal avoids dereferencing null.
        tak.setSelected("T".equals(wartosc));
        nie.setSelected("N".equals(wartosc));
    }

    private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc) {
        // Null entries are skipped, so only controls that support synchronisation are stored.
        if (wartosc != null) {
            hash.put(klucz, wartosc);
        }
    }

    /**
     * Links each synchronising control from the first table to the value field stored under the
     * same key in the second table. Both tables are expected to share keys.
     */
    private static void ustawSynchronizacjePol(Hashtable adresPracPola, Hashtable adresKoresp) {
        Enumeration e = adresPracPola.keys();

        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            IWartoscPola iw = (IWartoscPola) adresKoresp.get(klucz);
            is.ustawSynchronizacjeZPolem(iw);
        }
    }

    /**
     * Removes the link from every synchronising control in the table.
     */
    private static void usunSynchronizacjePol(Hashtable adresPracPola) {
        Enumeration e = adresPracPola.keys();

        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            is.usunSynchronizacjeZPolem();
        }
    }

    //walidacja elementu
    public void walidujCheckBoxa() {
        przepiszDane();
    }

    public void przypiszSluchaczaDoElementow(ActionListener listener) {
        // One listener receives action events from both boxes.
        tak.addActionListener(listener);
        nie.addActionListener(listener);
    }
}
