package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.IEkran;

/**
 * Klasa implementuje kontrolkę pełniącą rolę obszaru połączonego z pionowym
 * paskiem przewijania.
 */
public class CLObszarPrzewijalny extends JPanel implements IEkran {

	/**
	 * Pole zawiera referencję do panelu klienta. Panelowi klienta może być
	 * przydzielone składowe komponentu.
	 */
	private JPanel panelKlienta = new JPanel();

	/**
	 * Pole określa szerokość suwaka pionowego.
	 */
	private final static int SZEROKOSC_SUWAKA = 18;

	/**
	 * Pole określa wysokość o jaką przewijany jest obszar klienta względem
	 * aktualnej jego pozycji, w zależności od wartości przstawionej na suwaku.
	 * Wartość ta mnożona jest przez aktualną wartość suwaka.
	 */
	private final static int KROK = 1;

	/**
	 * Pole informuje o wysokości obszaru klienta.
	 */
	private int WYSOKOSC_PANELA = 300;

	/**
	 * Pole zawiera jedyny w tym obszarze suwak.
	 */
	public JScrollBar suwakPionowy = new JScrollBar(1) {
		// Each value change moves the client panel up by value times KROK pixels, so the scrollbar
		// value and the panel offset always stay in step.
		public void setValue(int n) {
			super.setValue(n);
			// przesuniecie panelu klienta zgodnie z wartoscia suwaka
			panelKlienta.setBounds(0, -n * KROK, panelKlienta.getWidth(),
					panelKlienta.getHeight());
		}
	};

	/**
	 * Metoda ustawia rozmiary suwaka i panelu klienta oraz zakres
	 * suwaka. Wywoływana przez metodę setBounds, metodę
	 * ustawWysokoscObszaruKlienta oraz konstruktor.
	 */
	private void inicjalizacjaKomponentu() {
		// This runs once from the constructor before the component has any size, and then again
		// after every size change, so both getWidth() and getHeight() may be 0 at first.
		suwakPionowy.setBounds(getWidth() - SZEROKOSC_SUWAKA, 0,
				SZEROKOSC_SUWAKA, getHeight());
		panelKlienta.setBounds(0, -suwakPionowy.getValue() * KROK,
				getWidth() - SZEROKOSC_SUWAKA, WYSOKOSC_PANELA);
		// Hidden height of the client panel: with a 300 panel in a 200 high area, delta is 100 and
		// the bar runs 0..100.
		int delta = WYSOKOSC_PANELA - getHeight();
		if (delta > 0) {
			suwakPionowy.setMaximum(delta / KROK);
			suwakPionowy.setValue(suwakPionowy.getValue());
			suwakPionowy.setVisible(true);
		} else {
			// When the client panel fits, the bar is hidden and set back to 0, so the panel is shown
			// from its top.
			suwakPionowy.setValue(0);
			suwakPionowy.setVisible(false);
		}
	}

	/**
	 * Prosty setter ustawiający wysokość panelu klienta.
	 * 
	 * @param wysokosc
	 *            wyokość obszaru panelu klienta
	 */
	public void ustawWysokoscObszaruKlienta(int wysokosc) {
		WYSOKOSC_PANELA = wysokosc;
		inicjalizacjaKomponentu();
	}

	/**
	 * Metoda zwracająca wysokość panelu klienta.
	 * 
	 * @return wysokość panelu klienta.
	 */
	public int dajWysokoscObszaruKlienta() {
		return WYSOKOSC_PANELA;
	}

	/**
	 * Konstruktor domyślny
	 */
	public CLObszarPrzewijalny() {
		suwakPionowy.setMinimum(0);
		suwakPionowy.setValue(0);
		suwakPionowy.setFocusable(false);
		// The null layouts are needed because positions come only from setBounds; a layout manager
		// would override the scroll offset.
		setLayout(null);
		panelKlienta.setLayout(null);
		// super.add is used so the bar and the client panel sit on this panel itself, while dodaj
		// places children inside the client panel.
		super.add(suwakPionowy);
		super.add(panelKlienta);
		suwakPionowy.setVisible(true);
		inicjalizacjaKomponentu();
	}

	/**
	 * Nadpisana metoda setBounds z klasy JComponent ustalająca położenie i
	 * rozmiary komponentu. Ponieważ metoda ta ma bezpośredni wpływ na rozmiar
	 * obiektu wywoływana jest także metoda inicjalizacjaKomponentu.
	 * 
	 * @param x
	 *            argument x
	 * @param y
	 *            argument y
	 * @param width
	 *            argument width
	 * @param height
	 *            argument height
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// Relayout must come after super.setBounds, because inicjalizacjaKomponentu reads the new
		// getWidth() and getHeight().
		inicjalizacjaKomponentu();
	}

	/**
	 * Metoda dodawania elementów zależnych do panelu klienta.
	 * 
	 * @param c
	 *            komponent, który zostanie dodany do panelu klienta.
	 */
	public void dodaj(JComponent c) {
		panelKlienta.add(c);
	}

	/**
	 * Metoda zwracająca tekst informacyjny bieżącego ekranu.
	 * 
	 * @return String fragment komunikatu informacyjnego
	 */
	public String dajInfo() {
		if (DaneGlobalne.dajBiezacyEkran() == null)
			return null;
		else
			return DaneGlobalne.dajBiezacyEkran().dajInfo();
	}

	/**
	 * Implementacja domyślnej metody anuluj().
	 */
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
	
}
