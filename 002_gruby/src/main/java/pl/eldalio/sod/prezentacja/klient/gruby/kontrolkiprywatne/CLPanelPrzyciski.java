package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Klasa implementuje kontrolkę przedstawiającą panel z przyciskami.
 * Zawiera ona przyciski: <br>
 * 
 * <ul>
 * <li>Powrót</li>
 * <li>Wstecz</li>
 * <li>Dalej</li>
 * <li>Zapisz</li>
 * <li>Anuluj</li>
 * <li>OK</li>
 * </ul>
 */
public class CLPanelPrzyciski extends JPanel 
{
	public PdTextField txData = new PdTextField();
	public JLabel lbData = new JLabel("Data wysłania do PFRON");
	
	private PdButton[] przyciski =
		 {
			new PdButton("Powrót"),
			new PdButton("Wstecz"),
			new PdButton("Dalej"),
			new PdButton("Zapisz"),
			new PdButton("Anuluj"),
			new PdButton("OK")
	};
	private static final int szerokoscPrzycisku = 80;
	private static final int wysokoscPrzycisku = 24;
	private static final int odstep = 10;
	/**
	 * The width is read once when the class is loaded, so formularzGlowny must already exist by
	 * then and later resizes of it are ignored.
	 */
	private static final int szerokoscFormularzaGlownego = DaneGlobalne.formularzGlowny.getWidth();

	/**
	 * Konstruktor inicjalizuje komponent.
	 */
	public CLPanelPrzyciski() 
	{
		setBackground(DaneGlobalne.kolorTlaGk);
		this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		this.setLayout(null);

		this.dajPrzyciskNastepny().addActionListener(DaneGlobalne.eh);
		this.dajPrzyciskPoprzedni().addActionListener(DaneGlobalne.eh);
		this.dajPrzyciskZapisz().addActionListener(DaneGlobalne.eh);
		this.dajPrzyciskAnuluj().addActionListener(DaneGlobalne.eh);
		this.dajPrzyciskPowrot().addActionListener(DaneGlobalne.eh);
		this.dajPrzyciskOK().addActionListener(DaneGlobalne.eh);
		
		txData.setEditable(false);
		txData.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
	
		// The date field gets its bounds only in aktualizacja, and only while it is visible.
		add(txData);
		
		lbData.setFont(new Font(lbData.getFont().getName(), Font.PLAIN, 9));
		lbData.setBounds(10, 2, 120, 10);
		add(lbData);
		
		// The buttons must be added before ustawDostepnosc, because each of those calls runs
		// aktualizacja over the array.
		inicjalizacja();
		ustawDostepnosc(this.dajPrzyciskNastepny(), false);
		ustawDostepnosc(this.dajPrzyciskPoprzedni(), false);
		ustawDostepnosc(this.dajPrzyciskZapisz(), false);
		ustawDostepnosc(this.dajPrzyciskAnuluj(), false);
		ustawDostepnosc(this.dajPrzyciskPowrot(), false);
		ustawDostepnosc(this.dajPrzyciskOK(), false);
		ustawDostepnosc(txData, false);
	}

	/**
	 * Metoda ustawia wymiar poszczególnych przycisków i dodaje je do panelu.
	 */
	private void inicjalizacja() 
	{
		for (int i = 0; i < przyciski.length; i++) 
		{
			przyciski[i].setSize(80, 24);
			add(przyciski[i]);
		}
	}

	/**
	 * Metoda wycentrowująca widoczne przyciski.
	 */
	private void aktualizacja() 
	{
		// Width of the visible row: with two buttons it is 10 + 2*(80+10) = 190.
		int szerokosc = odstep;
		for (int i = 0; i < przyciski.length; i++) 
		{
			if (przyciski[i].isVisible())
				szerokosc += szerokoscPrzycisku + odstep;
		}
		// Centers on the main form width, not on this panel: for a 790 wide form and two buttons,
		// the first button starts at (790-190)/2+10 = 310.
		int pozycja = (szerokoscFormularzaGlownego - szerokosc) / 2 + odstep;
		for (int i = 0; i < przyciski.length; i++) 
		{
			if (przyciski[i].isVisible()) 
			{
				// Hidden buttons keep their old location and take no slot in the row.
				przyciski[i].setLocation(pozycja, (getHeight() - wysokoscPrzycisku) / 2);
				pozycja += szerokoscPrzycisku + odstep;
			}
		}
		if(txData.isVisible()) txData.setBounds(10, getHeight() - 18, 120, 16);
	}

	/**
	 * Metoda zwracajaca referencję do przycisku Powrót.
	 */
	public PdButton dajPrzyciskPowrot() 
	{
		return przyciski[0];
	}

	/**
	 * Metoda zwracająca referencję do przycisku Wstecz.
	 */
	public PdButton dajPrzyciskPoprzedni() 
	{
		return przyciski[1];
	}

	/**
	 * Metoda zwracająca referencję do przycisku Dalej.
	 */
	public PdButton dajPrzyciskNastepny() 
	{
		return przyciski[2];
	}

	/**
	 * Metoda zwracająca referencję do przycisku Zapisz.
	 */
	public PdButton dajPrzyciskZapisz() 
	{
		return przyciski[3];
	}

	/**
	 * Metoda zwracająca referencję do przycisku Anuluj.
	 */
	public PdButton dajPrzyciskAnuluj() 
	{
		return przyciski[4];
	}

	/**
	 * Metoda zwracająca referencję do przycisku OK. 
	 */
	public PdButton dajPrzyciskOK() 
	{
		return przyciski[5];
	}
	
	/**
	 * Metoda ustawiająca widoczność i dostępność przycisku lub pola daty
	 * (wraz z jego etykietą), po czym ponownie rozmieszcza przyciski.
	 * 
	 * @param przyciskLubTextBox
	 *            komponent, któremu zmieniamy własność.
	 * @param stan
	 *            wartość określająca czy komponent ma być widoczny
	 *            i dostępny, czy nie.
	 */
	public void ustawDostepnosc(JComponent przyciskLubTextBox, boolean stan) 
	{
		// One flag drives both visibility and enabled state, so a hidden control can never be left
		// active.
		przyciskLubTextBox.setVisible(stan);
		przyciskLubTextBox.setEnabled(stan);
		if(przyciskLubTextBox==txData){
			lbData.setVisible(stan);
			lbData.setEnabled(stan);
		}
		aktualizacja();
	}
	
}
