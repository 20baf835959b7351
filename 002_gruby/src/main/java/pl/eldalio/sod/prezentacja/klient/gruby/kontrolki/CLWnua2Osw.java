/*
 * Shows a fixed HTML declaration in a single label, absolutely placed on a null layout against the
 * client background colour. The IWalidacja methods never block or mark anything: waliduj returns
 * true, dajWymagane reports "N", ustawWymagane discards its argument, ustawBlad returns a fixed
 * message without changing any colour and usunBlad does nothing.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

public final class CLWnua2Osw extends JPanel implements IWalidacja {
 
	private final static String tresc = "Oświadczam, że:<ul><li>opłaciłem terminowo i w całości składki na ubezpieczenia społeczne rolników wykazane we wniosku,<li>nie otrzymałem innej pomocy dotyczącej składek na ubezpieczenia społeczne rolników wykazanych we wniosku,<li>nie posiadam zaległości w zobowiązaniach wobec PFRON w kwocie przekraczającej ogółem 100 zł,<li><p></p><p><li>dane zawarte we wniosku są zgodne ze stanem prawnym i faktycznym,<li>jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy lub zatajenie prawdy.<li><p></p><p></p></ul>&npsp;";

	private final JLabel napis;

	public CLWnua2Osw() {
		super();
		setLayout(null);

		setBackground(DaneGlobalne.kolorKlienta);

		napis = new JLabel();
		napis.setLocation(0,0);
		// The 640 by 130 bounds are fixed by the null layout and must hold the whole list,
		// including the empty items used as spacing.
		napis.setSize(640, 130);
		napis.setFont(new Font("Arial", Font.PLAIN, 10));
		napis.setText("<html>" + tresc + "</html>");
		napis.setForeground(DaneGlobalne.kolorFont);
		add(napis);
	}


	public final boolean waliduj() {
		return true;
	}

	public String dajWymagane() {
		return "N";
	}

	public void ustawWymagane(final String wymagane) {}

	/**
	 * Returns the message only; unlike the checkbox panel, no component is coloured.
	 */
	public final String ustawBlad() {
		return "Błąd w oświadczeniu wnua";
	}

	public final void usunBlad() {
	}

}
