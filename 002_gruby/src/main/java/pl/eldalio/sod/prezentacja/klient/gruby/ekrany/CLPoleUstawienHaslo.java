/*
 * A settings field that hides its input by using a JPasswordField. The field's document drops any
 * insertion that would push the text past dajDlugosc().
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPoleUstawien;

public class CLPoleUstawienHaslo extends CLPoleUstawien
{
  public CLPoleUstawienHaslo(String parametr, int dlugosc, String etykieta)
  {
    super(parametr, dlugosc, etykieta);
  }

  @SuppressWarnings("serial")
  private JPasswordField pole = new JPasswordField()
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
          // An insert that is too long is rejected whole, not cut short. With a limit of 8 and 6
          // characters already present, pasting 3 adds nothing.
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
    // The value is built from the password char array each time it is read.
    return new String(pole.getPassword());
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
