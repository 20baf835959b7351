/*
 * Builds one declaration from three labels stacked at fixed coordinates on a null layout. napis
 * holds the opening list, and napisPodpowiedz is drawn indented on the empty item that list ends
 * with, in its own colour and with a tooltip. napis2 continues the text below. The IWalidacja
 * methods never fail: waliduj returns true, the field reports "N" as not required and ignores
 * ustawWymagane, ustawBlad only returns a fixed message, and usunBlad does nothing.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

public final class CLWnug2Osw extends JPanel implements IWalidacja {
    /**
     * The trailing empty list items reserve the vertical slot in which napisPodpowiedz is drawn,
     * so removing them would make the two labels overlap text.
     */
    private final static String tresc = "Oświadczam, że:<ul><li>opłaciłem terminowo i w całości składki na ubezpieczenia społeczne wykazane we wniosku,<li>"
            + "nie posiadam zaległości w zobowiązaniach wobec PFRON w kwocie przekraczającej ogółem 100 zł,<li>"
            + "<li></ul>";

    /**
     * Starts with empty items as spacing so its first real line falls below the tooltip item.
     */
    private final static String tresc2 = "<ul><li><p></p><p></p><li>dane zawarte we wniosku oraz dokumentach dołączonych do wniosku są zgodne ze stanem prawnym i faktycznym,<li>jestem świadomy(a) odpowiedzialności"
            + " karnej za zeznanie nieprawdy lub zatajenie prawdy.<li><li></ul>";

    /**
     * Shown on its own label rather than inside tresc so it can carry a separate colour and
     * tooltip.
     */
    private final static String trescZPodpowiedzia = "nie znajduję się w trudnej sytuacji ekonomicznej według kryteriów określonych w przepisach prawa Unii Europejskiej dotyczących udzielania pomocy publicznej,";

    private final JLabel napis;

    private final JLabel napis2;

    private final JLabel napisPodpowiedz;

    public CLWnug2Osw() {
        super();
        setLayout(null);

        setBackground(DaneGlobalne.kolorKlienta);

        napis = new JLabel();
        napis.setLocation(0, 0);
        napis.setSize(640, 100);
        napis.setFont(new Font("Arial", Font.PLAIN, 10));
        napis.setText("<html>" + tresc + "</html>");
        napis.setForeground(DaneGlobalne.kolorFont);
        add(napis);

        napisPodpowiedz = new JLabel();
        // The offsets x=50 and y=62 place it on the empty item at the end of napis, lined up with
        // the list text; moving napis means moving this too.
        napisPodpowiedz.setLocation(50, 62);
        napisPodpowiedz.setSize(640, 28);
        napisPodpowiedz.setFont(new Font("Arial", Font.PLAIN, 10));
        napisPodpowiedz.setText("<html>" + trescZPodpowiedzia + "</html>");
        // Built with the single-int RGB constructor instead of DaneGlobalne.kolorFont, so this
        // item stands out from the surrounding text.
        napisPodpowiedz.setForeground(new Color(2918382));
        napisPodpowiedz
                .setToolTipText("Kryteria te są określone w pkt 9-11 Wytycznych wspólnotowych dotyczących \n"
                        + "pomocy państwa w celu ratowania i restrukturyzacji zagrożonych przedsiębiorstw \n"
                        + "(Dz. Urz. UE C 244 z 01.10.2004 r., str. 2).");
        add(napisPodpowiedz);

        napis2 = new JLabel();
        // y=87 starts napis2 just below the tooltip item, which ends at 62 + 28 = 90, so the three
        // labels overlap slightly by design.
        napis2.setLocation(0, 87);
        napis2.setSize(640, 70);
        napis2.setFont(new Font("Arial", Font.PLAIN, 10));
        napis2.setText("<html>" + tresc2 + "</html>");
        napis2.setForeground(DaneGlobalne.kolorFont);
        add(napis2);
    }

    public final boolean waliduj() {
        return true;
    }

    public String dajWymagane() {
        return "N";
    }

    public void ustawWymagane(final String wymagane) {
    }

    /**
     * Returns a fixed message without colouring anything, matching the other declaration panels.
     */
    public final String ustawBlad() {
        return "Błąd w oświadczeniu wnua";
    }

    public final void usunBlad() {
    }

}
