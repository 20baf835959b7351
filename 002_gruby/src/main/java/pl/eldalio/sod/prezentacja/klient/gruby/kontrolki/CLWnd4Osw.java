/*
 * Shows a fixed declaration text in one HTML label on a panel with absolute positioning, and
 * answers the IWalidacja hooks with constants, so the panel never fails validation and never
 * reports itself as required.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;

public class CLWnd4Osw extends JPanel implements IWalidacja {
    //-----
    //stale

    //treść
    private final static String tresc =
          "Oświadczam, że:"
        + "<ul>"
        + "<li>nie posiadam zaległości w zobowiązaniach wobec PFRON w kwocie przekraczającej ogółem 100 zł,"
        + "<li>nie jestem przedsiębiorcą znajdującym się w trudnej sytuacji ekonomicznej według kryteriów określonych w przepisach prawa Unii Europejskiej dotyczących udzielania pomocy publicznej,"
        + "<li>dane zawarte we wniosku oraz w załączonych do wniosku miesięcznych informacjach o wynagrodzeniach, zatrudnieniu i stopniach niepełnosprawności pracowników niepełnosprawnych (INF-D-P) są zgodne ze stanem prawnym i faktycznym,"
        + "<li>jestem świadomy(a) odpowiedzialności karnej za zeznanie nieprawdy lub zatajenie prawdy."
        + "<li>wybieram &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; elektroniczną / &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; pisemną formę składania wniosków."
        + "</ul>";
    //-----
    //kontrolki
    //label'e
    private final JLabel napis;

    public CLWnd4Osw() {
      //rozkładanie komponentów
      setLayout(null);
      setBackground(DaneGlobalne.kolorKlienta);

      //tworzenie kontrolek

      //'oświadczenie'
      //napis
      napis = new JLabel();
      // With the null layout nothing sizes the label, so the 640 by 180 box must hold the whole
      // rendered list; longer text is cut off rather than given more room.
      napis.setLocation(   0,   0);
      napis.setSize(640,    180);
      napis.setFont(new Font("Arial", Font.PLAIN, 10));
      // Swing renders label text that starts with <html> as HTML, which turns the list tags and
      // the non-breaking spaces in tresc into bullets and gaps.
      napis.setText("<html>" + tresc + "</html>" );
      napis.setForeground(DaneGlobalne.kolorFont);
      add(napis);
    }
    
    /**
     * Always true because the panel has no input; ustawBlad still returns a fixed message, and
     * usunBlad has no marking to undo.
     */
    public final boolean waliduj() {
      return true;
    }

    public final String ustawBlad() {
        return "Błąd w oświadczeniu wnd v3";
    }
    
    public final void usunBlad() {
    }

    /**
     * Fixed at "N"; ustawWymagane ignores its argument, so the required flag cannot be switched
     * on.
     */
    public String dajWymagane() {
        return "N";
    }

    public void ustawWymagane(String wymagane) {
        
    }
}
