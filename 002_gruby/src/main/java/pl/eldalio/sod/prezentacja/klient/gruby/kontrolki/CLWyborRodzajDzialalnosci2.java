/*
 * Shows a farming-or-fishing choice as four absolutely placed checkboxes, with two farming
 * sub-options indented under the farming box. The class keeps the selection consistent as it
 * changes, checks it, and reports it as a single code. stateChanged enforces the rules between the
 * boxes, guarded by aktualizacjaPol. waliduj, dajWartosc and ustawWartosc read and write the
 * selected state. After each change event, the parent panel is asked to re-run field activation.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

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
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public final class CLWyborRodzajDzialalnosci2 extends JPanel implements IWalidacja, IWartoscPola,
		IWalidacjaCheckBoxa, ChangeListener {

	/**
	 * The constructor wraps each text in <html>…</html>, which makes the JLabel render it as HTML.
	 */
	private static final String trescRolnictwo = "działalność w rolnictwie</ul>";
	private static final String trescRolnictwoLesnictwo = "w leśnictwie</ul>";
	private static final String trescRolnictwoNieLesnictwo = "inna niż w leśnictwie</ul>";
	private static final String trescRybolostwo = "działalność w rybołówstwie</ul>";

	/**
	 * Returned by ustawBlad after all four boxes have been given the error colour.
	 */
	private static final String tekstBledu = "Nie zostało zaznaczone pole Rodzaj prowadzonej działalności";

	private final JLabel napisRolnictwo;
	private final JLabel napisRolnictwoLesnictwo;
	private final JLabel napisRolnictwoNieLesnictwo;
	private final JLabel napisRybolostwo;

	/**
	 * Keys are strings and values are ISynchronizacja objects, added only through
	 * dodajPoleDoSynchronizacji.
	 */
	private Hashtable hash = null;
	private final JCheckBox rolnictwo;
	private final JCheckBox rolnictwoLesnictwo;
	private final JCheckBox rolnictwoNieLesnictwo;
	private final JCheckBox rybolostwo;

	private String wymagane = "T";
	private String xPath = null;
	/**
	 * Set while stateChanged changes other boxes, so the change events those changes raise do not
	 * apply the rules a second time.
	 */
	private boolean aktualizacjaPol = false;

	public CLWyborRodzajDzialalnosci2() {
		// With no layout manager, every position is fixed by hand. Rows are 25 px apart (boxes at
		// y 15, 40, 65 and 90). Each 45 px label starts 15 px above its 17 px box, so their
		// centres line up (22.5 and 23.5).
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);
		rolnictwo = new JCheckBox();
		rolnictwo.setName("rolnictwo");
		rolnictwo.setLocation(0, 15);
		rolnictwo.setSize(17, 17);
		rolnictwo.addChangeListener(this);
		add(rolnictwo);
		napisRolnictwo = new JLabel();
		napisRolnictwo.setLocation(20, 0);
		napisRolnictwo.setSize(640, 45);
		napisRolnictwo.setFont(new java.awt.Font("Arial", 0, 10));
		napisRolnictwo.setText("<html>" + trescRolnictwo + "</html>");
		napisRolnictwo.setForeground(DaneGlobalne.kolorFont);
		add(napisRolnictwo);

		// The two sub-options sit 20 px further right than the main boxes.
		rolnictwoLesnictwo = new JCheckBox();
		rolnictwoLesnictwo.setName("rolnictwoLesnictwo");
		rolnictwoLesnictwo.setLocation(20, 40);
		rolnictwoLesnictwo.setSize(17, 17);
		rolnictwoLesnictwo.addChangeListener(this);
		add(rolnictwoLesnictwo);
		napisRolnictwoLesnictwo = new JLabel();
		napisRolnictwoLesnictwo.setLocation(40, 25);
		napisRolnictwoLesnictwo.setSize(640, 45);
		napisRolnictwoLesnictwo.setFont(new java.awt.Font("Arial", 0, 10));
		napisRolnictwoLesnictwo.setText("<html>" + trescRolnictwoLesnictwo + "</html>");
		napisRolnictwoLesnictwo.setForeground(DaneGlobalne.kolorFont);
		add(napisRolnictwoLesnictwo);

		rolnictwoNieLesnictwo = new JCheckBox();
		rolnictwoNieLesnictwo.setName("rolnictwoNieLesnictwo");
		rolnictwoNieLesnictwo.setLocation(20, 65);
		rolnictwoNieLesnictwo.setSize(17, 17);
		rolnictwoNieLesnictwo.addChangeListener(this);
		add(rolnictwoNieLesnictwo);
		napisRolnictwoNieLesnictwo = new JLabel();
		napisRolnictwoNieLesnictwo.setLocation(40, 50);
		napisRolnictwoNieLesnictwo.setSize(640, 45);
		napisRolnictwoNieLesnictwo.setFont(new java.awt.Font("Arial", 0, 10));
		napisRolnictwoNieLesnictwo.setText("<html>" + trescRolnictwoNieLesnictwo + "</html>");
		napisRolnictwoNieLesnictwo.setForeground(DaneGlobalne.kolorFont);
		add(napisRolnictwoNieLesnictwo);

		rybolostwo = new JCheckBox();
		rybolostwo.setName("rybolostwo");
		rybolostwo.setLocation(0, 90);
		rybolostwo.setSize(17, 17);
		rybolostwo.addChangeListener(this);
		add(rybolostwo);
		napisRybolostwo = new JLabel();
		napisRybolostwo.setLocation(20, 75);
		napisRybolostwo.setSize(640, 45);
		napisRybolostwo.setFont(new java.awt.Font("Arial", 0, 10));
		napisRybolostwo.setText("<html>" + trescRybolostwo + "</html>");
		napisRybolostwo.setForeground(DaneGlobalne.kolorFont);

		add(napisRybolostwo);

	}

	/**
	 * Valid when fishing is selected, or when farming is selected together with one of its
	 * sub-options. Farming alone returns false.
	 */
	public final boolean waliduj() {

		if ((rolnictwo.isSelected() && (rolnictwoLesnictwo.isSelected() || rolnictwoNieLesnictwo.isSelected())) || rybolostwo.isSelected()) {
			return true;
		}
		return false;
	}

	public String getXPath() {
		return xPath;
	}

	/**
	 * Defaults to "T".
	 */
	public final String dajWymagane() {
		return wymagane;
	}

	public final void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public final String ustawBlad() {
		rolnictwo.setBackground(DaneGlobalne.kolorBledu);
		rybolostwo.setBackground(DaneGlobalne.kolorBledu);
		rolnictwoLesnictwo.setBackground(DaneGlobalne.kolorBledu);
		rolnictwoNieLesnictwo.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public final void usunBlad() {
		rolnictwo.setBackground(DaneGlobalne.kolorKlienta);
		rybolostwo.setBackground(DaneGlobalne.kolorKlienta);
		rolnictwoLesnictwo.setBackground(DaneGlobalne.kolorKlienta);
		rolnictwoNieLesnictwo.setBackground(DaneGlobalne.kolorKlienta);
	}

	public final String dajXpath() {
		return xPath;
	}

	public final void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	/**
	 * Enables or disables every child, labels included. It then clears the error colour, so a
	 * disabled control never shows an error.
	 */
	@Override
	public final void setEnabled(boolean enabled) {
		for (int i = 0; i < getComponentCount(); i++) {
			getComponent(i).setEnabled(enabled);
		}
		usunBlad();
	}

	public final void stateChanged(ChangeEvent e) {
		if (!aktualizacjaPol) {
			aktualizacjaPol = true;
			// jesli zostalo zaznaczone rolnictwo
			if (e.getSource() == rolnictwo) {

				// zaznaczone rolnictwo
				if (rolnictwo.isSelected()) {
					rybolostwo.setSelected(false);
					rolnictwoLesnictwo.setEnabled(true);
					rolnictwoNieLesnictwo.setEnabled(true);
				} else {
					rolnictwoLesnictwo.setSelected(false);
					rolnictwoLesnictwo.setEnabled(false);
					rolnictwoNieLesnictwo.setSelected(false);
					rolnictwoNieLesnictwo.setEnabled(false);

				}
			} else {
				// Selecting fishing clears and locks all farming boxes. Clearing fishing changes
				// nothing else.
				if (e.getSource() == rybolostwo) {
					// jesli zostalo zaznaczone rybolostwo
					if (rybolostwo.isSelected()) {
						rolnictwo.setSelected(false);
						rolnictwoLesnictwo.setSelected(false);
						rolnictwoLesnictwo.setEnabled(false);
						rolnictwoNieLesnictwo.setSelected(false);
						rolnictwoNieLesnictwo.setEnabled(false);
					}
				} else {
					// jesli zostalo zaznaczone rolnictwo w lesnictwie
					if (e.getSource() == rolnictwoLesnictwo) {
						if (rolnictwoLesnictwo.isSelected()) {
							rolnictwo.setSelected(true);
							rolnictwoNieLesnictwo.setSelected(false);
						}
					} else {
						// jesli zostalo zaznaczone rolnictwo nie lesnictwo
						if (e.getSource() == rolnictwoNieLesnictwo) {
							if (rolnictwoNieLesnictwo.isSelected()) {
								rolnictwo.setSelected(true);
								rolnictwoLesnictwo.setSelected(false);
							}
						}
					}
				}
			}
			// Reset only here, after all changes are made; otherwise later clicks would be
			// ignored.
			aktualizacjaPol = false;
		}

		// Runs for every change event, including the nested ones raised while the guard is set.
		// The parent must be a JPanel, or the cast throws ClassCastException.
		JPanel rodzic = (JPanel) getParent();
		PomocnikKontrolek.wykonajAktywacjePol(rodzic);
	}

	/**
	 * Each setSelected that changes a box fires stateChanged. For example, clearing a selected
	 * farming box also locks the sub-options.
	 */
	public void wyczyscCheckBoxy() {
		rolnictwo.setSelected(false);
		rolnictwoLesnictwo.setSelected(false);
		rolnictwoNieLesnictwo.setSelected(false);
		rybolostwo.setSelected(false);
	}

	/**
	 * Hands a visitor to PomocnikWniosku.przechodzenieKontrolek for the pages in
	 * DaneGlobalne.cc.strony. The visitor returns at once for any control that does not implement
	 * IWartoscPola.
	 */
	protected void przepiszDane() {

		IPrzechodzenie przechodzenie = new IPrzechodzenie() {

			public void wywolaj(IWolacz wolacz) {
				if (!(wolacz instanceof IWartoscPola))
					return;
				IWartoscPola w = (IWartoscPola) wolacz;
				ISynchronizacja s = null;
				if (wolacz instanceof ISynchronizacja) {
					s = (ISynchronizacja) wolacz;

				}
			}

		};
		PomocnikWniosku.przechodzenieKontrolek(przechodzenie, DaneGlobalne.cc.strony);
	}

	/**
	 * Returns "0" for farming whichever sub-option is chosen, "1" for fishing, and "" for no
	 * selection. The sub-option itself is not encoded.
	 */
	@Override
	public String dajWartosc() {
		if (rolnictwo.isSelected()) {
			return "0";
		} else {
			if (rybolostwo.isSelected()) {
				return "1";
			}
			return "";
		}
	}

	/**
	 * "0" selects farming, "1" selects fishing, and any other value clears both. The change events
	 * then apply the rules; for example, "0" clears fishing and unlocks the sub-options.
	 */
	@Override
	public void ustawWartosc(String wartosc) {
		rolnictwo.setSelected("0".equals(wartosc));
		rybolostwo.setSelected("1".equals(wartosc));
	}

	/**
	 * Hashtable rejects null values with NullPointerException, so null is skipped.
	 */
	private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc) {
		if (wartosc != null) {
			hash.put(klucz, wartosc);
		}
	}

	/**
	 * Pairs entries by key: each ISynchronizacja in the first table is linked to the IWartoscPola
	 * stored under the same key in the second. A missing key passes null.
	 */
	private static void ustawSynchronizacjePol(Hashtable adresPracPola, Hashtable adresKoresp) {
		for (Enumeration e = adresPracPola.keys(); e.hasMoreElements();) {
			String klucz = (String) e.nextElement();
			ISynchronizacja wartoscSynchronizacyjna = (ISynchronizacja) adresPracPola.get(klucz);
			IWartoscPola wartoscPola = (IWartoscPola) adresKoresp.get(klucz);
			wartoscSynchronizacyjna.ustawSynchronizacjeZPolem(wartoscPola);
		}
	}

	/**
	 * Unlinks every ISynchronizacja stored in the table.
	 */
	private static void usunSynchronizacjePol(Hashtable adresPracPola) {
		for (Enumeration e = adresPracPola.keys(); e.hasMoreElements();) {
			String klucz = (String) e.nextElement();
			ISynchronizacja wartoscSynchronizacyjna = (ISynchronizacja) adresPracPola.get(klucz);
			wartoscSynchronizacyjna.usunSynchronizacjeZPolem();
		}
	}

	@Override
	public void walidujCheckBoxa() {
		przepiszDane();
	}

	/**
	 * Action listeners fire on user clicks, not on the setSelected changes made in stateChanged.
	 */
	public void przypiszSluchaczaDoElementow(ActionListener listener) {
		rolnictwo.addActionListener(listener);
		rolnictwoLesnictwo.addActionListener(listener);
		rolnictwoNieLesnictwo.addActionListener(listener);
		rybolostwo.addActionListener(listener);
	}

}
