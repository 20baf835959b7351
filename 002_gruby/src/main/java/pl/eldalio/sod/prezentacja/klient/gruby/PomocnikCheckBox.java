/*
 * Fills a panel with checkboxes built from "mnemonik|tytuł" entries and makes them act as a
 * single-choice group. wypelnij returns a Hashtable from each box to its mnemonic. ustawElement
 * uses that map to select a box by mnemonic, and dajWybranyId reads the selected box back from the
 * panel's components.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

/**
 * Klasa obsługi checkboksów (ułatwia ich obsługę i ustawianie).
 */
public class PomocnikCheckBox {

	// gdy któryś z argumentów jest nullem zwraca null
	// grupa alternatywna będzie zawierała checkboksy odpowiadające mnemonikom
	// lub mnemonikowi (o ile dane są w prawidłowym formacie)
	// mnemonik|tytuł
	public static Hashtable wypelnij(final JPanel panel, final String[] elementy) {
		if (panel == null || elementy == null)
			return null;

		final Hashtable wynik = new Hashtable();
		panel.removeAll();

		for (int i = 0; i < elementy.length; i++) {
			// StringTokenizer skips empty tokens, so "|A" yields a single token and fails the
			// check below, while "a|b|c" uses "b" as the title and ignores "c".
			StringTokenizer st = new StringTokenizer(elementy[i], "|");

			if (!st.hasMoreElements()) {
				DaneGlobalne.dajLogBld().dodajBlad(
						"PomocnikCheckBox - błędny format argumentu",
						LogBledow.TYP_BLAD, null);
				return null;
			}

			String mnemonik = st.nextToken();

			if (!st.hasMoreElements()) {
				DaneGlobalne.dajLogBld().dodajBlad(
						"PomocnikCheckBox - błędny format argumentu",
						LogBledow.TYP_BLAD, null);
				return null;
			}

			String tresc = st.nextToken();

			JCheckBox checkBox = new JCheckBox(tresc);
			checkBox.setForeground(DaneGlobalne.kolorFont);
			wynik.put(checkBox, mnemonik);
			checkBox.setFont(new Font(checkBox.getFont().getFontName(),
					checkBox.getFont().getStyle(), 10));

			checkBox.setFocusable(false);

			panel.add(checkBox);

		}

		// zaznaczenie jednego checkboksa odznacza pozostałe
		final Enumeration checkBoxes = wynik.keys();
		while (checkBoxes.hasMoreElements()) {
			JCheckBox checkBox = (JCheckBox) checkBoxes.nextElement();
			checkBox.addItemListener(new ItemListener() {

				public void itemStateChanged(final ItemEvent e) {
					// Only SELECTED events act; the setSelected(false) calls below fire DESELECTED
					// events, which this check ignores, so the listeners do not trigger each other
					// endlessly.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						final Enumeration checkBoxes = wynik.keys();
						while (checkBoxes.hasMoreElements()) {
							final JCheckBox cb = (JCheckBox) checkBoxes
									.nextElement();

							if (cb != checkBox)
								cb.setSelected(false);
						}
					}
				}

			});
		}

		return wynik;
	}

	//zwraca wybrany JCheckBox
	public static JCheckBox dajWybranyId(final JPanel panel) {

		// Components are scanned in panel order, so the first selected box is returned, or null
		// when none is selected.
		for (int i = 0; i < panel.getComponentCount(); i++) {
			if (panel.getComponent(i) instanceof JCheckBox) {
				JCheckBox checkBox = (JCheckBox) panel.getComponent(i);
				if (checkBox.isSelected())
					return checkBox;

			}
		}

		return null;
	}

	public static void ustawElement(final JPanel panel, final String wartosc,
			final Hashtable mnemoniki) {
		final Enumeration k = mnemoniki.keys();

		// An empty value clears every box; otherwise the first box found with an equal mnemonic is
		// selected and its listener clears the others. A null value or one with no match changes
		// nothing.
		if ("".equals(wartosc)) {
			while (k.hasMoreElements()) {
				final JCheckBox r = (JCheckBox) k.nextElement();
				r.setSelected(false);
			}

			return;
		}

		while (k.hasMoreElements()) {
			final JCheckBox r = (JCheckBox) k.nextElement();
			final String mnemonik = (String) mnemoniki.get(r);

			if (mnemonik.equals(wartosc)) {
				r.setSelected(true);
				return;

			}
		}
	}
}
