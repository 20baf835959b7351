package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

/**
 * <p>Tytul: Pole tekstowe z walidacją </b>
 * Opis: Kontrolka przedstawiająca pole tekstowe, w którym powinna być wprowadzona kwota
 * z co najwyżej jedną cyfrą po przecinku.</p>
 */

public class CLPraca extends PdTextField implements IWalidacja,
		IWartoscPola {

	/**
	 * sciezka xpath zmiennej
	 */
	private String xPath = null;

	/**
	 * "T" jesli kontrolka jest wymagana
	 */
	private String wymagane = null;

	/**
	 * zestaw znakow, jakie moga byc wpisane do pola
	 */
	protected String znaki = "0123456789.,-";

    /**
     * tekst bledu
     */
    public  String tekstBledu = "Niepoprawny format kwoty";

    private String regexp = "^((\\d+,\\d{1})|(\\d+))$";

	/**
	 * Tworzy nowy model pola tekstowego
	 */
	protected Document createDefaultModel() {
		return new PlainDocument() {
			// dopisywanie do pola
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException {
				// sprawdzenie poprawnosci
				if (str == null) {
					return;
				}

				// Whole string length, including the sign and separator, is capped at 11
				// characters.
				if (str.length() + this.getLength() > 11) {
					return;
				}

				// A minus inside str, or a minus typed anywhere but position 0, rejects the
				// insert.
				if (str.indexOf('-') > 0 || (str.indexOf('-') == 0 && offs > 0)) {
					// minus dozwolony tylko na pozycji 0
					return;
				}

				// Only one separator is allowed, and it may not be placed after offset 8.
				if (str.indexOf(",") != -1 || str.indexOf(".") != -1) {
					// kontrolujemy czy w polu nie ma juz
					// przypadkiem kropki lub przecinka
					if (getText(0, getLength()).indexOf(",") != -1
							|| getText(0, getLength()).indexOf(".") != -1) {
						return;
					} else if (offs > 8) {
						// separator nie moze stac dalej niz na pozycji 8
						return;
					}
				}

				int index = getText(0, getLength()).indexOf(",");
				if (index == -1) {
					index = getText(0, getLength()).indexOf(".");
				}

				// sprawdzenie czy po przecinku nie wpisujemy wiecej niz jednej cyfry
				if (index != -1
						&& (offs > index)
						&& (str.length() + this.getLength()) - index > 2) {
					return;
				}
				// chodzi o to zeby nie wpisano zbyt wiele cyfr przed przecinkiem
				if ((str.length() + this.getLength()) > 8) {
					if (index != -1) {
						// jezeli przecinek jest na pozycji 8 czy dalej to mozna dopisywac tylko czesc dziesietna
						// jesli chce wpisywac w czesc calkowita, nie zezwalamy
						if (index > 7 && offs <= index) {
							return;
						}

						// bez przecinka dalsze znaki dozwolone tylko, gdy wpisywany jest przecinek lub kropka
					} else if (str.indexOf(",") == -1
							&& str.indexOf(".") == -1) {
						return;
					}
				}
				// jesli dotrze tutaj to musi wygladac dobrze

				// uwaga! tutaj zachodzi 'filtracja' wiec str zmienia sie!!!

				str = str.toUpperCase();
				char[] strChr = str.toCharArray();
				for (int i = 0; i < str.length(); i++) {
					if (znaki.lastIndexOf(strChr[i]) == -1) {
						return;
					}
					if (strChr[i] == '.') {
						// Dots are stored as commas in the copied array, so the document only ever
						// holds ',' as separator.
						strChr[i] = ',';
					}
				}

				// sprawdzenie minusa przy wpisywaniu na poczatku pola
				// tzn w calym polu moze byc najwyzej jeden minus i tylko na pierwszej pozycji
				if (offs == 0 && str.indexOf('-') >= 0) {
					String t = str + CLPraca.this.getText();
					if (t.indexOf('-') != t.lastIndexOf('-') || t.indexOf('-') > 0) {
						return;
					}
				}

				// Nothing may go in front of an existing leading minus.
				if (offs == 0 && CLPraca.this.getText().indexOf('-') >= 0) {
					// sprawdzenie czy cos nie probuje byc wpisane przed minusem
					return;
				}

				// wszystko OK, wrzucamy na pole
				str = String.copyValueOf(strChr);

				super.insertString(offs, str, a);
			}
		};
	}

	/**
	 * Konstruktor tworzy pole, ustawia jego kolor na domyslny oraz formatuje kwote po utracie fokusu
	 */
	public CLPraca() {
		setBackground(DaneGlobalne.kolorEdycji);
		addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e)
			{
				String t = getText();
				if ("".equals(t))
					return;
				if ("-".equals(t))
					return;
				// Partial inputs such as "-" or "-," are left untouched on focus loss so the user
				// can keep typing.
				if ( t.startsWith("-,"))
					return;
				CLPraca.this.ustawWartosc(filtrKwota(t) );
			}
			public void focusGained(FocusEvent e) {
			}
		});
		// Goes through insertString, where '.' becomes ',', so the field starts as "0,0".
		setText("0.0");
	}


	/**
	 * Metoda waliduje kwote w polu tekstowym.
	 *
	 * @return <b>true</b> jesli kwota bedzie poprawna, <b>false</b> w przeciwnym przypadku
	 */
	public boolean waliduj() {
		String kwota = dajWartosc();
		// Without a comma, more than 9 characters fail before the regex runs.
		if (kwota.indexOf(",") == -1 && kwota.length() > 9)
			return false;
	  return PomocnikWalidacji.walidujKwote(kwota, regexp);
	}

	private String filtrKwota(String kwota) {

		// "12" becomes "12,0" and "12," becomes "12,0"; text over 9 characters with no comma is
		// returned unpadded.
		if (kwota.indexOf(",") == -1 && kwota.length() <= 9) {
			// jesli nie mamy przecinka, dodajemy go z zerem
			kwota += ",0";
		}

		if (kwota.endsWith(",")) {
			// jesli kwota konczy sie na przecinku to dodajemy zero po nim
			kwota += "0";
		} else if (kwota.indexOf(',') > kwota.length() - 2) {
			// tu martwic nie trzeba bo walidacja nie przjdzie
			kwota += "";
		}

		// A value starting with a comma, such as ",5", gets a leading zero.
		if (kwota.indexOf(",") == 0)
			kwota = "0" + kwota;
		kwota = kwota.replace('.', ',');
		return kwota;
	}


	/**
	 * Metoda pobiera wartosc z kontrolki i przekształca ją do formatu
	 * bazodanowego
	 * 
	 * @return wartosc pola
	 */
	public String dajWartosc() {
		return filtrKwota(getText());
	}

	public void ustawXPATH(String xpath) {
		xPath = xpath;
	}

	public void ustawWartosc(String wartosc) {
		setText(wartosc);
    }

	public String dajXpath() {
		return xPath;
	}

	public String dajWymagane() {
		return wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		this.setBackground(DaneGlobalne.kolorEdycji);
	}



}
