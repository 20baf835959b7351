/*
 * Shows a modal dialog asking whether to renumber attachments of the given kind and how to sort
 * them first, then reports the choice as a short code. dajOpcje builds the dialog, and the
 * constructor blocks until the user presses Tak or Nie. Each button sets the shared ok flag and
 * disposes the window. dajOpcje then reads ok and the selected radio button after the constructor
 * returns. The kind of attachments passed in is appended to both the title and the question label.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class CLOpcjePrzenumerowania extends JDialog
{
	public static final int SZEROKOSC = 350;
	public static final int WYSOKOSC = 180;

	private PdButton jbTak = new PdButton("Tak");
	private PdButton jbNie = new PdButton("Nie");
	
	private JRadioButton rbBrak = new JRadioButton("bez sortowania",true);
	private JRadioButton rbNazwisko = new JRadioButton("posortuj po nazwisku");
	private JRadioButton rbPesel = new JRadioButton("posortuj po numerze PESEL");
	
	private ButtonGroup bg = new ButtonGroup();
		
	private static final String poczatekEtykiety = "Czy wykonać przenumerowanie załączników ";
	private static final String poczatekTytulu = "Zmiana numeracji ";
	
	public JLabel jlPytanie = null;
	
	private boolean ok = false;
		
	/**
	 * Because setModal(true) comes before setVisible(true), this constructor does not return until
	 * a button disposes the dialog, so creating it is the whole user interaction.
	 */
	private CLOpcjePrzenumerowania(Frame ramkaNadrzedna, String typZalacznikow)
	{
		super(ramkaNadrzedna);
		setBackground(DaneGlobalne.kolorKlienta);
		getContentPane().setLayout(null);
		jlPytanie = new JLabel(poczatekEtykiety + typZalacznikow);		
		setTitle(poczatekTytulu + typZalacznikow);

		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension ekran = t.getScreenSize();
		// Centres the dialog on the screen; for a 1280x1024 screen the corner lands at
		// ((1280-350)/2, (1024-180)/2) = (465, 422).
		setLocation((ekran.width - SZEROKOSC) / 2, (ekran.height - WYSOKOSC) / 2);
		setResizable(false);
		// The window's close button is ignored, so only Tak or Nie can end the dialog and decide
		// the value of ok.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setSize(SZEROKOSC, WYSOKOSC);

		jbTak.setBounds(65, 120, 100, 25);
		jbNie.setBounds(180, 120, 100, 25);
		rbBrak.setBounds(10, 10, 340, 20);
		rbNazwisko.setBounds(10, 30, 340, 20);
		rbPesel.setBounds(10, 50, 340, 20);
		jlPytanie.setBounds(10, 90, 340, 20);

		// The group makes the three sort options mutually exclusive, and rbBrak starts selected.
		bg.add(rbBrak);
		bg.add(rbNazwisko);
		bg.add(rbPesel);

		getContentPane().add(rbBrak);
		getContentPane().add(rbNazwisko);
		getContentPane().add(rbPesel);
		getContentPane().add(jlPytanie);
		getContentPane().add(jbTak);
		getContentPane().add(jbNie);

		jbTak.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ok = true;
				dispose();
			}
		});

		jbNie.addActionListener(new ActionListener()
		{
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
	 * Returns "0" for no sorting, "1" for sorting by surname, "2" for sorting by PESEL, or null
	 * when the user pressed Nie.
	 */
	public static String dajOpcje(String typZalacznikow)
	{
		String result = null;
		CLOpcjePrzenumerowania op = new CLOpcjePrzenumerowania(DaneGlobalne.ramkaAppleta, typZalacznikow);
		if(op.ok)
		{
			if(op.rbBrak.isSelected())
				result = "0";
			else if(op.rbNazwisko.isSelected())
				result = "1";
			else if(op.rbPesel.isSelected())
				result = "2";
		}
		return result;
	}
}
