/*
 * Asks whether the employee falls under a net employment growth case, using a yes/no checkbox pair
 * kept mutually exclusive by the panel's own change listener. The question label carries a long
 * explanatory tooltip, and the application-wide tooltip delays are adjusted while the panel is
 * built. The selection is read and written as "T", "N" or an empty string, validation errors
 * colour both boxes, and walidujCheckBoxa walks all page controls to collect the fields bound to
 * two employee-metric attributes into hash, keyed "T" and "N". The static helpers link or unlink
 * every field held in such a map.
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
import javax.swing.ToolTipManager;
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

public final class CLWndPracownik extends JPanel implements IWalidacja, IWartoscPola,
	IWalidacjaCheckBoxa, ChangeListener {

    //-----
    //stale
    public static final Color kolorTekstu = new Color(44, 135, 238);
    //treść
    private final static String trescPracownik =
	  "Pracownik zatrudniony u pracodawcy wykonującego działalność gospodarczą,u którego<br>"
        + "wystąpił wzrost netto zatrudnienia ogółem i zatrudnienia pracowników niepełnosprawnych w stosunku<br>"
        + "do średniego zatrudnienia ogółem i średniego stanu zatrudnienia osób niepełnosprawnych,<br>"
        + "w okresie 12 miesięcy poprzedzających okres sprawozdawczy"
        + "</ul>";

    /**
     * Tooltip text carries its own <html> wrapper because setToolTipText receives it as is, while
     * the label text gets its wrapper in the constructor.
     */
    private static final String TRESC_PODPOWIEDZI =
	  "<html>Poz. 35 i 36 należy wypełnić jeden raz wyłącznie w miesiącu podjęcia <br>"
        + "zatrudnienia przez pracownika, którego dotyczy informacja, w przypadku zaznaczenia <br>"
        + "pola 1 w poz. 34, jeżeli pracownik nie został zgłoszony przez składającego do ewidencji <br>"
        + "zatrudnionych osób niepełnosprawnych prowadzonej przez Państwowy Fundusz Rehabilitacji Osób <br>"
        + "Niepełnosprawnych za okres do miesiąca grudnia 2008 r. włącznie lub nie był zatrudniony u składającego <br>"
        + "w dniu 31 grudnia 2008 r </html>";

    //treść
    private final static String trescTak = "1.Tak"
        + "</ul>";
    private final static String trescNie = "2.Nie"
        + "</ul>";
    //tekst "błędu"
    private final static String tekstBledu = "Nie zostało zaznaczone pole o stopniu niepełnosprawności";

    //-----
    //kontrolki
    //label'e
    private final JLabel napis;
    private final JLabel napisTak;
    private final JLabel napisNie;
    /**
     * Key to synchronisable field, filled by przepiszDane; Hashtable forbids null values, so
     * dodajPoleDoSynchronizacji checks for null first.
     */
    private Hashtable hash = new Hashtable();
    //checkboxy
    private final JCheckBox pracownikTak;
    private final JCheckBox pracownikNie;
    //-----
    //zmienne pomocnicze do synchronizacji
    //metryka pracownika
    //xPATH
    private final static String metrykaPracownika = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie";
    //czy pole powinno być wymagane
    private String wymagane = "T";
    //ścieżka XPATH etykiety
    private String xPath = null;
    /**
     * Guards stateChanged against the nested event that its own setSelected call on the other box
     * triggers.
     */
    private boolean aktualizacjaPol = false;

    public CLWndPracownik() {
	super();
	//rozkładanie komponentów
	setLayout(null);
	setBackground(DaneGlobalne.kolorKlienta);
	//tworzenie kontrolek
	//'pracownik'
	//napis
	napis = new JLabel();
	napis.setLocation(0, 0);
	// With no layout manager every child needs an explicit size; the 500 by 80 label leaves the
	// area from x 550 free for the checkbox pair.
	napis.setSize(500, 80);
	napis.setFont(new Font("Arial", Font.PLAIN, 10));
	napis.setText("<html>" + trescPracownik + "</html>");
	// Uses kolorTekstu rather than DaneGlobalne.kolorFont, so the question stands apart from the
	// Tak/Nie captions.
	napis.setForeground(kolorTekstu);
	napis.setToolTipText(TRESC_PODPOWIEDZI);
	// ToolTipManager.sharedInstance is one object for the whole application, so these settings
	// affect every tooltip: it appears at once, stays up to 100000 ms and reappears without delay.
	ToolTipManager podpowiedzi = ToolTipManager.sharedInstance();
	podpowiedzi.setInitialDelay(0);
	podpowiedzi.setDismissDelay(100000);
	podpowiedzi.setReshowDelay(0);
	podpowiedzi.registerComponent(napis);
	add(napis);
	//checkbox TAK
	pracownikTak = new JCheckBox();
	pracownikTak.setName("pracownikTak");
	// Boxes at x 550 and 600 and y 35; each caption starts 20 px to the right and 3 px higher in a
	// 20 px tall label.
	pracownikTak.setLocation(550, 35);
	pracownikTak.setSize(17, 17);
	pracownikTak.addChangeListener(this);
	add(pracownikTak);
	//napis Tak
	napisTak = new JLabel();
	napisTak.setLocation(570, 32);
	napisTak.setSize(640, 20);
	napisTak.setFont(new Font("Arial", Font.PLAIN, 10));
	napisTak.setText("<html>" + trescTak + "</html>");
	napisTak.setForeground(DaneGlobalne.kolorFont);
	add(napisTak);
	//checkbox NIE
	pracownikNie = new JCheckBox();
	pracownikNie.setName("pracownikNie");
	pracownikNie.setLocation(600, 35);
	pracownikNie.setSize(17, 17);
	pracownikNie.addChangeListener(this);
	add(pracownikNie);
	//napis NIE
	napisNie = new JLabel();
	napisNie.setLocation(620, 32);
	napisNie.setSize(640, 20);
	napisNie.setFont(new Font("Arial", Font.PLAIN, 10));
	napisNie.setText("<html>" + trescNie + "</html>");
	napisNie.setForeground(DaneGlobalne.kolorFont);
	add(napisNie);
    }

    /**
     * Always true, so this method never rejects the panel, even with neither box ticked.
     */
    public final boolean waliduj() {
	return true;
    }

    public final String dajWymagane() {
	return wymagane;
    }

    public final void ustawWymagane(String wymagane) {
	this.wymagane = wymagane;
    }

    /**
     * Colours both boxes with the error colour and returns the fixed message; usunBlad restores
     * the client colour.
     */
    public final String ustawBlad() {
	//oznaczanie pól kolorem błędu
	pracownikTak.setBackground(DaneGlobalne.kolorBledu);
	pracownikNie.setBackground(DaneGlobalne.kolorBledu);
	return tekstBledu;
    }

    public final void usunBlad() {
	//przywracanie domyślnych kolorów
	pracownikTak.setBackground(DaneGlobalne.kolorKlienta);
	pracownikNie.setBackground(DaneGlobalne.kolorKlienta);
    }

    public final String dajXpath() {
	return xPath;
    }

    public final void ustawXPATH(String xPath) {
	this.xPath = xPath;
    }

    /**
     * Switches each child component individually, then clears error colouring so a disabled panel
     * is never left marked.
     */
    public final void setEnabled(boolean aFlag) {
	for (int i = 0; i < getComponentCount(); i++) {
	  getComponent(i).setEnabled(aFlag);
	}
	//usuwanie ewentualnego błędu
	usunBlad();
    }

    /**
     * Reacts only when the source box has become ticked, since ChangeEvent also fires on rollover
     * and press. Example: with Tak ticked the user ticks Nie; this call unticks Tak, and the
     * nested event for Tak returns early through aktualizacjaPol. Unticking leaves the other box
     * as it was.
     */
    public final void stateChanged(ChangeEvent e) {
	if (aktualizacjaPol == false) {
	  aktualizacjaPol = true;
	  if (e.getSource() == pracownikTak) {
	      if (pracownikTak.isSelected() == true) {
		pracownikNie.setSelected(false);
	      }
	  } else if (e.getSource() == pracownikNie) {
	      if (pracownikNie.isSelected() == true) {
		pracownikTak.setSelected(false);
	      }
	  }
	  aktualizacjaPol = false;
	}
    }

    /*
     * Metoda przywiązująca kontrolki do konkretnych pól dokumentu na podstawie ścieżek xpath.
     */
    protected void przepiszDane() {
        // Walks every control on the pages in DaneGlobalne.cc.strony and handles only field-value
        // controls; non-synchronisable ones reach dodajPoleDoSynchronizacji as null and are
        // dropped.
        PomocnikWniosku.przechodzenieKontrolek(
            new IPrzechodzenie() {
                public void wywolaj(IWolacz iw) {
                    if (!(iw instanceof IWartoscPola))
                        return;
                    IWartoscPola iww = (IWartoscPola) iw;
                    ISynchronizacja is = null;
                    if (iw instanceof ISynchronizacja)
                        is = (ISynchronizacja) iw;
                    // The two attributes go under different keys, "T" and "N", so both can be held
                    // in hash at once.
                    if ((metrykaPracownika + "/@stanowiPomocPubliczna").equals(iww.dajXpath()))
                        dodajPoleDoSynchronizacji("T", is);
                    if ((metrykaPracownika + "/@wWynikuRozwUmowy").equals(iww.dajXpath()))
                        dodajPoleDoSynchronizacji("N", is);
                }
            },
            DaneGlobalne.cc.strony);
	}

	/**
	 * Returns "" when nothing is ticked; Tak is tested first, though both are never ticked
	 * together after stateChanged runs.
	 */
	public String dajWartosc() {
	    if (pracownikTak.isSelected())
		return "T";
	    else if (pracownikNie.isSelected())
		return "N";
	    return "";
	}

	/**
	 * "T" or "N" ticks the matching box and clears the other; any other value, null included,
	 * clears both.
	 */
	public void ustawWartosc(String wartosc) {
	    pracownikTak.setSelected(("T".equals(wartosc)));
	    pracownikNie.setSelected(("N".equals(wartosc)));
	}

	/**
	 * Null is skipped because Hashtable.put throws NullPointerException on a null value.
	 */
	private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc) {
	    if (wartosc != null) {
		hash.put(klucz, wartosc);
	    }
	}

	/**
	 * Pairs each field in adresPracPola with the field under the same key in adresKoresp; an
	 * absent key passes null to ustawSynchronizacjeZPolem, and values of the wrong type make the
	 * casts throw.
	 */
	private static void ustawSynchronizacjePol(Hashtable adresPracPola, Hashtable adresKoresp) {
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
	 * Detaches every field held in the map by calling usunSynchronizacjeZPolem on each.
	 */
	private static void usunSynchronizacjePol(Hashtable adresPracPola) {
	    for (Enumeration e = adresPracPola.keys(); e.hasMoreElements();) {
		//indeks
		String klucz = (String) e.nextElement();
		ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
		is.usunSynchronizacjeZPolem();
	    }
	}

	/**
	 * Only re-runs przepiszDane; nothing is checked or returned.
	 */
	public void walidujCheckBoxa() {
	    przepiszDane();
	}

	/**
	 * Action listeners fire on user clicks and not on setSelected, so the listener does not see
	 * the unticking done by stateChanged or ustawWartosc.
	 */
	public void przypiszSluchaczaDoElementow(ActionListener listener) {
	    pracownikTak.addActionListener(listener);
	    pracownikNie.addActionListener(listener);
	}
	//--------------------------------------------------------------

}
