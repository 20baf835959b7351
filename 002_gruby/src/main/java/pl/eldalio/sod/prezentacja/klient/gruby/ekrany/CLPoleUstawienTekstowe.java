/*
 * A plain-text settings field whose document limits the length of its text to dajDlugosc(). The
 * value read from it has single quotes replaced.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPoleUstawien;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLPoleUstawienTekstowe extends CLPoleUstawien
{
  public CLPoleUstawienTekstowe(String parametr, int dlugosc, String etykieta)
  {
    super(parametr, dlugosc, etykieta);
  }

  @SuppressWarnings("serial")
  private PdTextField pole = new PdTextField()
  {
    protected Document createDefaultModel()
    {
      return new PlainDocument()
      {
        public void insertString(int offs, String str, AttributeSet ax) throws BadLocationException
        {
          if (str == null)
          {
            return;
          }
          // Because setText replaces the whole text, the length is 0 at that point. A value passed
          // to ustawWartosc that is longer than the limit therefore leaves the field empty.
          if ((str.length() + getLength()) > dajDlugosc())
          {
            return;
          }
          super.insertString(offs, str, ax);
        }
      };
    }
  };

  public String dajWartosc()
  {
    // Only the returned copy swaps each ' for "; the text shown in the field keeps the single
    // quotes.
    return pole.getText().replace('\'','"');
  }

  public void ustawWartosc(String wartosc)
  {
    pole.setText(wartosc);
  }

  public JComponent dajKomponent()
  {
    return pole;
  }
}
