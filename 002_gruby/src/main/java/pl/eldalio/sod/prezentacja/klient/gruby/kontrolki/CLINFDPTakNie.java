/*
 * Panel that pairs a "tak" and a "nie" check box, placed at fixed pixel positions with HTML
 * labels, and acts as a yes/no field. dajWartosc reports "T", "N" or "", and ustawWartosc ticks
 * the matching box. A ChangeListener keeps at most one box ticked, and ustawBlad and usunBlad
 * colour both boxes. walidujCheckBoxa walks the form's controls and collects synchronisable fields
 * whose xPath lies under metrykaPracownika into hash. The static helpers link or unlink each
 * collected field with a counterpart stored under the same key.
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

public final class CLINFDPTakNie extends JPanel  implements IWalidacja, IWartoscPola, IWalidacjaCheckBoxa, ChangeListener {

    private static final String  trescTak   = "1.tak</ul>";
    private static final String  trescNie   = "2.nie</ul>";

    private static final String  tekstBledu = "Nie zostało zaznaczone pole o stopniu niepełnosprawności";

    private final JLabel         napisTak;
    private final JLabel         napisNie;
    /**
     * Maps a synchronisation key to an ISynchronizacja field. przepiszDane adds entries and
     * nothing removes them, so a later match under the same key replaces the earlier one.
     */
    private Hashtable            hash       = new Hashtable();
    
    private final JCheckBox              tak         ;
    private final JCheckBox              nie         ;
    
    /**
     * XPath prefix that przepiszDane extends with attribute names to find the two employment
     * fields to synchronise.
     */
    private static final String  metrykaPracownika = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie";

    // zmienne
    private String               wymagane      = "T";
    private String               xPath         = null;
    /**
     * Re-entry guard for stateChanged, because clearing the other box fires stateChanged again on
     * that box.
     */
    private boolean              aktualizacjaPol = false;


    public CLINFDPTakNie() {

        // The layout is null, so each child needs the explicit location and size set below.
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

    /**
     * Always passes, so the panel accepts either box or none, whatever wymagane holds.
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

    public final String ustawBlad() {


        tak.setBackground(DaneGlobalne.kolorBledu);
        nie.setBackground(DaneGlobalne.kolorBledu);

        return tekstBledu;
    }

    public final void usunBlad() {


        tak.setBackground(DaneGlobalne.kolorKlienta);
        nie.setBackground(DaneGlobalne.kolorKlienta);

    }

    public final String dajXpath() {
        return xPath;
    }

    public final void ustawXPATH(final String xPath) {
        this.xPath = xPath;
    }

    public final void setEnabled(final boolean enabled) {

        // Enables or disables every child, labels included, then clears any error colouring. The
        // panel's own enabled flag is left unchanged because super.setEnabled is not called.
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setEnabled(enabled);
        }

        usunBlad();
    }

    /* Checkboxes act as a pair: selecting one clears the other. */
    public final void stateChanged(final ChangeEvent e) {
        
        // Unticking a box does not tick the other, so both may end up empty. The guard turns the
        // nested event from setSelected into a no-op: ticking tak while nie is ticked clears nie
        // once, with no bounce back.
        if (!aktualizacjaPol) {
            aktualizacjaPol = true;
            
            if (e.getSource() == tak) {
                if (tak.isSelected())
                    nie.setSelected(false);
            } else if (e.getSource() == nie) {
                if (nie.isSelected())
                    tak.setSelected(false);
            }
            aktualizacjaPol = false;
        }
    }

    /**
     * Metoda zbierajaca do synchronizacji pola o wzroscie netto zatrudnienia
     * i o zatrudnieniu w wyniku rozwiazania umowy
     */
    protected void przepiszDane() {
    	// A visited control is registered under key "T" when it is an IWartoscPola whose xPath
    	// equals one of the two attribute paths. A control that is not ISynchronizacja passes null
    	// and is skipped. Both paths share the key, so if both fields are found, hash keeps only
    	// the one visited last.
    	PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
            public void wywolaj(IWolacz iw ) {
                if(!(iw instanceof IWartoscPola))return;

                IWartoscPola iww = (IWartoscPola)iw;
                
                ISynchronizacja is = null;
                if(iw instanceof ISynchronizacja){
                	is = (ISynchronizacja) iw;
                }
                    if ((metrykaPracownika + "/@wzrostNettoZatrudnienia").equals(iww.dajXpath())) {
                    	dodajPoleDoSynchronizacji("T",is);
                    }
                    
                    if ((metrykaPracownika + "/@wWynikuRozwUmowy").equals(iww.dajXpath())) {
                        	dodajPoleDoSynchronizacji("T",is);
                    }
            }
    	},DaneGlobalne.cc.strony);
    }

    public String dajWartosc()
    {
      if(tak.isSelected()){
        return "T";
      }else if(nie.isSelected()){
        return "N";
      }else{
        return "";
      }
    }
 
    public void ustawWartosc(String wartosc)
    {
      // Each box is set on its own, so any value other than "T" or "N" clears both. setSelected
      // fires no ActionEvent, so listeners added through przypiszSluchaczaDoElementow are not
      // notified.
      tak.setSelected("T".equals(wartosc));
      nie.setSelected("N".equals(wartosc));
    }
    
    /**
     * Metoda sluzaca do dodawania pola do listy synchronizacji
     * 
     */
    private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc) {
        if (wartosc != null)
            hash.put(klucz, wartosc);
    }

    /**
     * Metoda ustawiajaca synchronizacje pol z polami o tych samych kluczach
     * 
     * adresPracPola - hashtable pol synchronizowanych
     * adresKoresp - hashtable pol, z ktorymi nastepuje synchronizacja
     */
    private static void ustawSynchronizacjePol(Hashtable adresPracPola, Hashtable adresKoresp) {
        // For each key, adresKoresp.get returns null when the key is absent, and that null is
        // passed on. Values must be ISynchronizacja and IWartoscPola, or the casts throw
        // ClassCastException.
        Enumeration e = adresPracPola.keys();

        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            IWartoscPola iw = (IWartoscPola) adresKoresp.get(klucz);
            is.ustawSynchronizacjeZPolem(iw);
        }
    }
    
    /**
     * Metoda usuwająca synchronizację zmiennych
     * @param adresPracPola
     */
    private static void usunSynchronizacjePol(Hashtable adresPracPola) {
        Enumeration e = adresPracPola.keys();

        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            is.usunSynchronizacjeZPolem();
        }
    }

     public void walidujCheckBoxa() {
    	 // Only collects synchronisation targets into hash; box state and colours are left as they
    	 // are.
    	 przepiszDane();
     }
 
     public void przypiszSluchaczaDoElementow(ActionListener listener) {
    	 tak.addActionListener(listener);
    	 nie.addActionListener(listener);
     }

 
}
