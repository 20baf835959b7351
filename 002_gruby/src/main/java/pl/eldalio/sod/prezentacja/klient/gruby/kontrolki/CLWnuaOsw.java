/*
 * Displays a fixed declaration text in one label on a null-layout panel with the client
 * background. Its IWalidacja side is inert: waliduj is always true, the field reports itself as
 * not required ("N") and ignores ustawWymagane, ustawBlad only returns a fixed message, and
 * usunBlad has nothing to undo.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

public final class CLWnuaOsw extends JPanel implements IWalidacja {
 
	private final static String tresc = "Oświadczam, że:<ul><li>opłaciłem terminowo i w całości składki na ubezpieczenia społeczne rolników wykazane we wniosku,<li>nie posiadam zaległości w zobowiązaniach wobec PFRON w kwocie przekraczającej ogółem 100 zł,<li><p></p><p></p><li>dane zawarte we wniosku oraz dokumentach dołączonych do wniosku są zgodne ze stanem prawnym i faktycznym,<li><p></p><p></p><li>jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy lub zatajenie prawdy.<li></ul>&npsp;";

	private final JLabel napis;

	public CLWnuaOsw() {
		super();
		setLayout(null);

		setBackground(DaneGlobalne.kolorKlienta);

		napis = new JLabel();
		napis.setLocation(0,0);
		// The fixed 640 by 130 box must fit every list item, the empty spacer items included,
		// since nothing resizes it.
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

	public final String ustawBlad() {
		return "Błąd w oświadczeniu wnua";
	}

	public final void usunBlad() {
	}

}
