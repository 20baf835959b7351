/*
 * Shows a modal dialog asking for the name of a folder to create printouts in, shown after the
 * printouts directory path. The text field's document filters every insertion. dajFolder builds
 * the dialog, which blocks until OK or Anuluj disposes it. It then returns the typed text on OK,
 * or null otherwise.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;

/**
 * 
 * Okno edycji folderu wydruków
 *
 */
public class CLWprowadzFolder extends JDialog
{
	
	public static final int SZEROKOSC = 400;
	public static final int WYSOKOSC = 150;
	
	private boolean ok = false;
	
	private PdButton jbOK = new PdButton("OK");
	private PdButton jbAnuluj = new PdButton("Anuluj");
	private JLabel jlOpis = new JLabel("Proszę podać nazwę katalogu, w którym zostaną utworzone wydruki");
	/**
	 * The path shown ends with a separator, and the entered name is meant to
	 * be appended after it.
	 */
	private JLabel jlKatalog = new JLabel(PomocnikWniosku.dajKatalogWydruki().getPath() + "/");
	private PdTextField txKatalog = new PdTextField()
	{
		protected Document createDefaultModel()
		{
			return new PlainDocument()
			{
				// Each character is upper-cased only for the check and is inserted in its original
				// case. Allowed characters are a backslash, a hyphen, '0'-'9' and 'A'-'Z'. If any
				// character fails, the whole string is dropped, so pasting "ab_1" inserts nothing
				// because '_' lies above 'Z'. Spaces, dots and letters such as 'ą' are rejected
				// the same way.
				public void insertString(int offset, String tekst, AttributeSet atrybuty) throws BadLocationException
				{
					if(tekst == null) return;
					for(int i = 0; i < tekst.length(); i++)
					{
						char c = Character.toUpperCase(tekst.charAt(i));
						if(c != '\\' && c != '-')
						{
							if(c < '0') return;
							if(c > 'Z') return;
							if((c > '9') && (c < 'A')) return;
						}
					}
					super.insertString(offset, tekst, atrybuty);
				}
			};
		}
	};
	
	/**
	 * Because setModal(true) comes before setVisible(true), the constructor returns only after OK
	 * or Anuluj disposes the dialog.
	 */
	private CLWprowadzFolder(Frame ramkaNadrzedna)
	{
		super(ramkaNadrzedna);
		setTitle("Wydruk");
		setBackground(DaneGlobalne.kolorKlienta);
		getContentPane().setLayout(null);

		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension d = t.getScreenSize();
		setLocation((d.width - SZEROKOSC) / 2, (d.height - WYSOKOSC) / 2);
		setResizable(false);
		// The window's close button does nothing, so only the two buttons can close the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setSize(SZEROKOSC, WYSOKOSC);
		
		jbOK.setBounds(90,90,100, 25);
		jbAnuluj.setBounds(210,90,100, 25);
		jlOpis.setBounds(10,10, 390, 20);
		jlKatalog.setBounds(10,50, 190, 20);
		txKatalog.setBounds(200,50, 190, 20);
		
		getContentPane().add(jbOK);
		getContentPane().add(jbAnuluj);
		getContentPane().add(jlOpis);
		getContentPane().add(jlKatalog);
		getContentPane().add(txKatalog);
		
		jbOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				ok = true;
				dispose();
			}
		});
	
		jbAnuluj.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				ok = false;
				dispose();
			}
		});
		
		setModal(true);
		setVisible(true);
	}
	
	/**
	 * On OK, returns the field text exactly as typed, which may be an empty string; returns null
	 * on Anuluj.
	 */
	public static String dajFolder()
	{
		CLWprowadzFolder wf = new CLWprowadzFolder(DaneGlobalne.ramkaAppleta);
		if(wf.ok) return wf.txKatalog.getText();
		return null;
	}
	
}
