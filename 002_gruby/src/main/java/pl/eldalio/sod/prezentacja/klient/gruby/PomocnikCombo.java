package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.StringTokenizer;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

/**
 * Klasa implementująca operacje na prostych kombo (PdComboBox).
 * <p>
 * Jej zadaniem jest stworzenie listy wyboru wg struktury danych: mnemonik|tytuł
 * gdzie użytkownik widzi 'tytuł', a program posługuje się mnemonikiem.
 * <p>
 * Obsługa jednego elementu polega na prostym wpisaniu wydawanej wartości
 * (mnemonika) i odczytaniu wybranej wartości (mnemonika)
 */
public class PomocnikCombo {

	public static String[] wypelnij(final PdComboBox combo,
			final String[] elementy) {
		if (combo == null || elementy == null) {
			DaneGlobalne
					.dajLogBld()
					.dodajBlad(
							"PomocnikCombo - agrumenty == null",
							LogBledow.TYP_BLAD,
							null);
			return null;
		}

		// Mnemonics are stored by position so combo index i matches wynik[i]; ustawElement relies
		// on that.
		final String[] wynik = new String[elementy.length];
		combo.removeAllItems();

		for (int i = 0; i < elementy.length; i++) {
			final StringTokenizer st = new StringTokenizer(elementy[i], "|");

			// A malformed element returns null after items already added stay in the combo.
			if (!st.hasMoreElements()) {
				DaneGlobalne.dajLogBld().dodajBlad(
						"PomocnikCombo - błędny format argumentu",
						LogBledow.TYP_BLAD, null);
				return null;
			}

			final String mnemonik = st.nextToken();
			wynik[i] = mnemonik;

			if (!st.hasMoreElements()) {
				DaneGlobalne.dajLogBld().dodajBlad(
						"PomocnikCombo - błędny format argumentu",
						LogBledow.TYP_BLAD, null);
				return null;
			}

			String tresc = st.nextToken();
			combo.addItem(tresc);

		}

		return wynik;
	}

	public static void ustawElement(final PdComboBox combo,
			final String wartosc, final String[] mnemoniki) {
		if (wartosc == null)
			return;

		for (int i = 0; i < mnemoniki.length; i++) {
			if (wartosc.equals(mnemoniki[i])) {
				combo.setSelectedIndex(i);
				return;
			}
		}

		// An unknown value inserts a "blad" entry at index 0, which shifts every later index by
		// one relative to the mnemonic array.
		combo.insertItemAt("blad", 0);
	}
}
