/*
 * A date text field whose document accepts at most 10 characters, all of them digits or "-".
 * Validation fails on empty text. Otherwise it passes the text and the pattern to
 * PomocnikWalidacji.walidujDate. An error is shown by recolouring the background, and clearing it
 * restores the editing colour.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLData extends PdTextField implements IWalidacja, IWartoscPola
{
    private String xPath = null;
	private String wymagane = null;
	/**
	 * Four digits followed by two groups of "-" and two digits; for example "2021-7-04" fails
	 * because the month has one digit.
	 */
	private String regexp = "^\\d{4}(-\\d{2}){2}$";
	private String tekstBledu = "Niepoprawny format daty";
	
	protected Document createDefaultModel()
	{				
        return new PlainDocument()
        {	
        	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        	{
				if(str == null)
					return; //nie dodanie żadnego znaku

				// The insertion is all or nothing: pasting 11 characters into an empty field
				// inserts none, and one bad character rejects the whole string rather than being
				// filtered out.
				if ((str.length() + getLength()) <= 10) //ograniczenie liczby znaków do 10
				{	
					for(int i=0; i<str.length(); i++)	
						if(!(((str.charAt(i)<='9') && (str.charAt(i) >='0')) || (str.charAt(i)== '-'))) //dopuszczenie tylko cyfr i znaku -
							return; //nie dodane gdy wpisano coś innego niż cyfra lub -
				
					super.insertString(offs, str, a);
				}
			}
		};
	}
	
	public CLData()
	{
		setBackground(DaneGlobalne.kolorEdycji);
	}
	
	/**
	 * An empty field always fails; otherwise the text is checked against regexp, which expects "-"
	 * separators, as in 2020-01-31.
	 */
	public boolean waliduj()
	{
		String data = dajWartosc();
		if(data.equals(""))
            return false;
		return PomocnikWalidacji.walidujDate(data, regexp);
	}

	public String dajWartosc()
	{
		return getText();
	}

	public void ustawXPATH(String xPath)
	{
	    this.xPath = xPath;		
	}
	
	public void ustawWartosc(String wartosc)
	{
	   // setText goes through insertString, so a value longer than 10 characters or containing
	   // other characters leaves the field empty, e.g. "2020-01-31 12:00".
	   setText(wartosc);		
	}
	
	public String dajXpath()
	{
		return xPath;
	}
	
	public String dajWymagane()
	{
		return wymagane;
	}
	
	public void ustawWymagane(String wymagane)
	{
		this.wymagane = wymagane;
	}

	public String ustawBlad()
	{
		setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad()
	{	
		// Restores the colour set in the constructor.
		setBackground(DaneGlobalne.kolorEdycji);
	}
}
