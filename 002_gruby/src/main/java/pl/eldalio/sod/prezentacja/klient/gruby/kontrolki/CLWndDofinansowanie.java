/*
 * Presents a yes/no question as two checkboxes that behave like a radio pair and exposes the
 * choice as a form field value. The panel listens to its own checkboxes to keep at most one
 * ticked, maps the selection to "T", "N" or an empty string through dajWartosc and ustawWartosc,
 * and colours both boxes on a validation error. walidujCheckBoxa runs przepiszDane, which walks
 * the controls of all pages, finds the fields bound to two employee-metric attributes by their
 * XPath and records the synchronisable ones in hash. The two static helpers link or unlink every
 * field held in a map of that shape.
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
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public final class CLWndDofinansowanie extends JPanel implements IWalidacja, IWartoscPola, IWalidacjaCheckBoxa, ChangeListener
{
    //-----
    //stale
    //treść
    private static final String trescPracownik = "Dofinansowanie<br>stanowi pomoc publiczną" + "</ul>";

    private static final String trescTak = "1.Tak" + "</ul>";

    private static final String trescNie = "2.Nie" + "</ul>";

    //tekst "błędu"
    private static final String tekstBledu = "Nie zostało zaznaczone pole o stopniu niepełnosprawności";

    //-----
    //kontrolki

    //label'e
    private final JLabel napis;

    private final JLabel napisTak;

    private final JLabel napisNie;

    /**
     * Maps a key string to a synchronisable field found by przepiszDane; Hashtable rejects null
     * values, which is why dodajPoleDoSynchronizacji filters them out.
     */
    private Hashtable hash = new Hashtable();

    //checkboxy
    private final JCheckBox dofinansowanieTak;

    private final JCheckBox dofinansowanieNie;

    //-----
    //zmienne pomocnicze do synchronizacji
    //metryka pracownika

    //xPATH
    private static final String metrykaPracownika = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie";

    //--------------------------------------------------------------------

    //czy pole powinno być wymagane
    private String wymagane = "T";

    //ścieżka XPATH etykiety
    private String xPath = null;

    /**
     * Set while stateChanged runs. Clearing the other box with setSelected fires stateChanged
     * again, and this flag makes that nested call return at once instead of reacting to it.
     */
    private boolean aktualizacjaPol = false;

    public CLWndDofinansowanie()
    {
        //rozkładanie komponentów
        setLayout(null);
        setBackground(DaneGlobalne.kolorKlienta);

        //tworzenie kontrolek

        //'dofinansowanie'
        //napis
        this.napis = new JLabel();
        // Absolute positions: the boxes sit at x 200 and 250, each with its caption 20 px to the
        // right, all within the 45 px height of the question label.
        this.napis.setLocation(0, 0);
        this.napis.setSize(640, 45);
        this.napis.setFont(new Font("Arial", Font.PLAIN, 10));
        this.napis.setText("<html>" + CLWndDofinansowanie.trescPracownik + "</html>");
        this.napis.setForeground(DaneGlobalne.kolorFont);
        this.add(this.napis);

        //checkbox TAK
        this.dofinansowanieTak = new JCheckBox();
        this.dofinansowanieTak.setName("dofinansowanieTak");
        this.dofinansowanieTak.setLocation(200, 15);
        this.dofinansowanieTak.setSize(17, 17);
        // Both boxes report to this panel's stateChanged, which keeps them mutually exclusive.
        this.dofinansowanieTak.addChangeListener(this);
        this.add(this.dofinansowanieTak);

        //napis Tak
        this.napisTak = new JLabel();
        this.napisTak.setLocation(220, 0);
        this.napisTak.setSize(640, 45);
        this.napisTak.setFont(new Font("Arial", Font.PLAIN, 10));
        this.napisTak.setText("<html>" + CLWndDofinansowanie.trescTak + "</html>");
        this.napisTak.setForeground(DaneGlobalne.kolorFont);
        this.add(this.napisTak);

        //checkbox NIE
        this.dofinansowanieNie = new JCheckBox();
        this.dofinansowanieNie.setName("dofinansowanieNie");
        this.dofinansowanieNie.setLocation(250, 15);
        this.dofinansowanieNie.setSize(17, 17);
        this.dofinansowanieNie.addChangeListener(this);
        this.add(this.dofinansowanieNie);

        //napis NIE
        this.napisNie = new JLabel();
        this.napisNie.setLocation(270, 0);
        this.napisNie.setSize(640, 45);
        this.napisNie.setFont(new Font("Arial", Font.PLAIN, 10));
        this.napisNie.setText("<html>" + CLWndDofinansowanie.trescNie + "</html>");
        this.napisNie.setForeground(DaneGlobalne.kolorFont);
        this.add(this.napisNie);
    }

    /**
     * Always true, so this method never rejects the panel, even when neither box is ticked.
     */
    public final boolean waliduj()
    {
        return true;
    }

    public final String dajWymagane()
    {
        return this.wymagane;
    }

    public final void ustawWymagane(String wymagane)
    {
        this.wymagane = wymagane;
    }

    /**
     * Paints both boxes with the error colour and returns the fixed message for the caller to
     * show; usunBlad undoes the colouring.
     */
    public final String ustawBlad()
    {
        //oznaczanie pól kolorem błędu
        this.dofinansowanieTak.setBackground(DaneGlobalne.kolorBledu);
        this.dofinansowanieNie.setBackground(DaneGlobalne.kolorBledu);
        return CLWndDofinansowanie.tekstBledu;
    }

    public final void usunBlad()
    {
        //przywracanie domyślnych kolorów
        this.dofinansowanieTak.setBackground(DaneGlobalne.kolorKlienta);
        this.dofinansowanieNie.setBackground(DaneGlobalne.kolorKlienta);
    }

    public final String dajXpath()
    {
        return this.xPath;
    }

    public final void ustawXPATH(String xPath)
    {
        this.xPath = xPath;
    }

    /**
     * Enables or disables each child label and checkbox one by one, then clears any error
     * colouring so a disabled panel does not stay marked.
     */
    public final void setEnabled(boolean aFlag)
    {
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setEnabled(aFlag);
        }

        //usuwanie ewentualnego błędu
        usunBlad();
    }

    /**
     * ChangeEvent fires on rollover and press as well as on selection, so the code acts only when
     * the source box is now ticked. Example: Nie is ticked and the user ticks Tak; this call
     * unticks Nie, and the nested event for Nie is ignored through aktualizacjaPol, leaving only
     * Tak. Unticking a box changes nothing else, so both may end up empty.
     */
    public final void stateChanged(ChangeEvent e)
    {
        if (this.aktualizacjaPol == false) {
            this.aktualizacjaPol = true;
            if (e.getSource() == this.dofinansowanieTak) {
                if (this.dofinansowanieTak.isSelected() == true) {
                    this.dofinansowanieNie.setSelected(false);
                }
            } else
            if ((e.getSource() == this.dofinansowanieNie) && (this.dofinansowanieNie.isSelected() == true)) {
                this.dofinansowanieTak.setSelected(false);
            }
            this.aktualizacjaPol = false;
        }
    }

    /*
     * Metoda przywiązująca kontrolki do konkretnych pól dokumentu na podstawie ścieżek xpath.
     */
    protected void przepiszDane()
    {
        // Visits every control on the pages in DaneGlobalne.cc.strony through the callback and
        // skips those that are not field values.
        PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
            public void wywolaj(IWolacz iw)
            {
                if (!(iw instanceof IWartoscPola)) {
                    return;
                }
                IWartoscPola iww = (IWartoscPola) iw;
                // is stays null for fields that cannot be synchronised; dodajPoleDoSynchronizacji
                // then skips them.
                ISynchronizacja is = null;
                if (iw instanceof ISynchronizacja) {
                    is = (ISynchronizacja) iw;
                }
                // Both matched attributes are stored under key "T", so when both are found, the
                // one visited later replaces the earlier one in hash.
                if ((metrykaPracownika + "/@wzrostNettoZatrudnienia").equals(iww.dajXpath())) {
                    dodajPoleDoSynchronizacji("T", is);
                }
                if ((metrykaPracownika + "/@wWynikuRozwUmowy").equals(iww.dajXpath())) {
                    dodajPoleDoSynchronizacji("T", is);
                }
            }
        }, DaneGlobalne.cc.strony);
    }

    /**
     * Tak is checked first, though stateChanged keeps both from being ticked at once; an empty
     * string means no answer.
     */
    public String dajWartosc()
    {
        if (this.dofinansowanieTak.isSelected()) {
            return "T";
        } else if (this.dofinansowanieNie.isSelected()) {
            return "N";
        }

        return "";
    }

    /**
     * "T" ticks Tak and "N" ticks Nie; any other value clears both, including null, because equals
     * is called on the literal.
     */
    public void ustawWartosc(String wartosc)
    {
        this.dofinansowanieTak.setSelected(("T".equals(wartosc)));
        this.dofinansowanieNie.setSelected(("N".equals(wartosc)));
    }

    private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc)
    {
        if (wartosc != null) {
            this.hash.put(klucz, wartosc);
        }
    }

    /**
     * For each key in adresPracPola, links that field to the field under the same key in
     * adresKoresp; a key missing there passes null to ustawSynchronizacjeZPolem. The values must
     * be ISynchronizacja and IWartoscPola respectively, or the casts throw.
     */
    private static void ustawSynchronizacjePol(Hashtable adresPracPola, Hashtable adresKoresp)
    {
        for (Enumeration e = adresPracPola.keys(); e.hasMoreElements();) {
            //indeks
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            //korespondencja
            IWartoscPola iw = (IWartoscPola) adresKoresp.get(klucz);
            is.ustawSynchronizacjeZPolem(iw);
        }
    }

    /**
     * Calls usunSynchronizacjeZPolem on every field held in the map; each value must be an
     * ISynchronizacja.
     */
    private static void usunSynchronizacjePol(Hashtable adresPracPola)
    {
        for (Enumeration e = adresPracPola.keys(); e.hasMoreElements();) {
            //indeks
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            is.usunSynchronizacjeZPolem();
        }
    }

    /**
     * Checkbox validation here only re-runs the control walk in przepiszDane and reports nothing
     * back.
     */
    public void walidujCheckBoxa()
    {
        przepiszDane();
    }

    /**
     * Action listeners fire on user clicks, not on setSelected, so the programmatic unticking in
     * stateChanged and ustawWartosc never reaches the listener.
     */
    public void przypiszSluchaczaDoElementow(ActionListener listener)
    {
        this.dofinansowanieTak.addActionListener(listener);
        this.dofinansowanieNie.addActionListener(listener);
    }
    //--------------------------------------------------------------
}
