/*
 * Builds one collapsible, repeatable Swing panel of public-aid fields for part B of an
 * application, with every data field bound to an XPath that carries the panel's 1-based row number
 * ileWierszy. The constructor places labels, text, number and date fields at fixed coordinates.
 * Two "Wybierz" buttons open non-modal dialogs whose confirmed choice is written into the "forma"
 * or "przeznaczenie" text field. Clicking the icon collapses or expands the panel, shifting the
 * siblings below it, the parent's height and the vertical scrollbar maximum of the enclosing
 * CLObszarPrzewijalny by the same amount. The delete button removes the panel and renumbers the
 * remaining CLPanel2 siblings so their XPaths stay contiguous from 1.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.TekstyPodpowiedziXML;

/**
 * Powielany panel pomocy publicznej w czesci B.
 *
 */
public class CLPanel2 extends JPanel implements IWalidacja, IWartoscPola, MouseListener, ActionListener
{
	//wartosci dla wymagane
	private final static String nieWymagalny ="N";
	
	//wysokosci Panelu
	private final static int wysokoscOkna = 500;
	/**
	 * Amount removed from the scrollbar maximum on delete: the full 510 for an expanded panel, or
	 * 510 - 450 = 60 for a collapsed one, matching the -510/-60 shift applied to the siblings.
	 */
	private final static int oIleZwinac = 510;
	/**
	 * Vertical shift applied to the parent's height, the siblings below and the scrollbar maximum
	 * when the panel collapses or expands.
	 */
	private final static int przesuniecie = 450;
	
	/**
	 * "T" means expanded and zwin writes nieWymagalny ("N"); mouseClicked treats any value other
	 * than "T" as collapsed.
	 */
	public String rozwiniety = null;	//N-zwiniety, T-rozwiniety
	
	//ikony ze znakami plus/minus
	ImageIcon iconPlus = new ImageIcon(DaneGlobalne.dajKatalogGlowny() + "/_img/infopp/plus.jpg");
	ImageIcon iconMinus = new ImageIcon(DaneGlobalne.dajKatalogGlowny() + "/_img/infopp/minus.jpg");
	
	//elementy klasy; ikonka i przycisk usun znajduja sie na panelu
	JLabel ikonka = new JLabel();
	JButton usun = new JButton("Usuń");
	/**
	 * 1-based row index placed inside pomocPubliczna[...] of every field XPath; it is public so
	 * that przenumerujPanele can rewrite it on sibling panels.
	 */
	public int ileWierszy;
	/**
	 * Part B end date loaded in dodajElementy and used as the default for the dzienUdzielenia date
	 * field; it stays "" when no such entry exists.
	 */
	private String data = "";
	
	//okno wyboru formy pomocy
	final JDialog wyborFormyPomocy = new JDialog();
	final JButton okForma = new JButton("wybierz");
	final JButton anulujForma = new JButton("anuluj");
	final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
	String formaPomocy = "";
	
	//okno wyboru przeznaczenia pomocy
	final JDialog wyborPrzeznaczenie = new JDialog();
	final JButton okPrzeznaczenie = new JButton("wybierz");
	final JButton anulujPrzeznaczenie = new JButton("anuluj");
	final CLNumerProgramu listaPrzeznaczenie = new CLNumerProgramu();
	String przeznaczenie = "";
	
	
	/**
	 * Konstruktor - tworzy rozwiniety Panel i dodaje elementy
	 * @param ile numer wiersza
	 */
	public CLPanel2(int ile)
	{
		// Must be set before dodajElementy, because each field's XPath embeds ileWierszy when the
		// field is created.
		rozwiniety = "T";	
		ileWierszy = ile;	
		dodajElementy();		
		repaint();		
	}
	
	
	/**
	 * Ustawia dostepnosc przyciskow PdButton na panelu
	 */
	public void setEnabledButtons(boolean stan)
	{
		// Only PdButton children are toggled; the usun button is a plain JButton, so setEnabled
		// handles it separately.
		Component[] komponenty = getComponents();
		for(int i=0; i<komponenty.length;i++)
		{
			if(komponenty[i] instanceof PdButton)
				((JButton)komponenty[i]).setEnabled(stan);
		}
	}
	
	/**
	 * Ustawia dostepnosc panelu, przycisku usun i przyciskow wyboru
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		usun.setEnabled(enabled);
		setEnabledButtons(enabled);
	}
	
	
	
	public void ustawWartoscPola(String pole, String wartosc)
	{
		Component[] komponenty = getComponents();
		int i;
		
		for (i=0;i<komponenty.length;i++)
		{
			// pole must be non-null. Every child whose name matches is cast to CLPoleTekstowe;
			// names are assigned in dodajPole only to text fields and PdButtons.
			if (pole.equals(komponenty[i].getName()))
			{
				((CLPoleTekstowe)komponenty[i]).ustawWartosc(wartosc);
			}				
		}
	}
	
	/**
	 *	W nagłowku każdego elementu XPathów wprowadzamy numer wiersza
	 */
	public void przenumerujXPathy()
	{		
		Component[] komponenty = getComponents();
		
		for(int i=0; i<komponenty.length;i++)
		{
			String xPath;
			// Labels and buttons have no XPath; every other child is treated as IWartoscPola.
			if(!(komponenty[i] instanceof CLEtykieta || komponenty[i] instanceof JButton || komponenty[i] instanceof JLabel))
			{
				xPath = ((IWartoscPola)komponenty[i]).dajXpath();
				
				// Keeps the part from "@" to the end and rebuilds the prefix with the current row.
				// For example, after renumbering to row 2, ".../pomocPubliczna[3]/@forma" becomes
				// ".../pomocPubliczna[2]/@forma". Each such XPath must contain "@", otherwise
				// indexOf returns -1 and substring throws.
				String atrybut = xPath.substring(xPath.indexOf("@"), xPath.length());
				((IWartoscPola)komponenty[i]).ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + ileWierszy + "]/" + atrybut);
			}				
		}
	}
	
	
	/**
	 * Odczytuje sciezki xPATH pol panelu, nie zmieniajac danych
	 */
	public void usunXPathyZDanych()
	{		
		Component[] komponenty = getComponents();
		
		for(int i=0; i<komponenty.length;i++)
		{
			if(!(komponenty[i] instanceof CLEtykieta || komponenty[i] instanceof JButton || komponenty[i] instanceof JLabel))
			{
				((IWartoscPola)komponenty[i]).dajXpath();
			}				
		}
	}
	
	
	/**
	 * Numeruje kolejno panele CLPanel2 zawarte w panelu rodzica i przenumerowuje ich sciezki XPATH
	 * @param rodzic - panel rodzica, w ktorym numerujemy panele
	 */
	private void przenumerujPanele (JPanel rodzic)
	{						
		Component[] komponenty = rodzic.getComponents();
		
		// Starts at 1 to match the 1-based XPath position. Only CLPanel2 children are counted, so
		// the numbering follows the component order in the parent, not the on-screen Y order.
		int index = 1;
		
		for(int i=0; i<komponenty.length;i++)
		{
			if(komponenty[i] instanceof CLPanel2)
			{
				((CLPanel2) komponenty[i]).ileWierszy = index++;
				((CLPanel2) komponenty[i]).przenumerujXPathy();
			}
		}
	}
	
	
	//przeciazam metode dodajPole, dodajac nowy parametr
	/**
	 * Dodaje nowe pole na panelu pola, zwiazane z danymi
	 * @param locx polozenie w poziomie
	 * @param locy polozenie w pionie
	 * @param par JPanel w ktorym znajduje sie dodawane pole
	 * @param size szerokosc pola
	 * @param attr nazwa wezla w xPATHu
	 * @param tekst wartosc pola
	 * @param cls klasa dodawanego pola, obiekt typu Component 
	 * @return void
	 */
	private void dodajPole(int locx, int locy,JPanel par,int size, String attr, String tekst,Class cls,int dp)	
	{
		// Without the extra argument a text field is marked required ("T"); the flag is applied
		// only to CLPoleTekstowe.
		dodajPole(locx, locy,par,size, attr, tekst,cls,dp,"T");		
	}
	
	private void dodajPole(int locx, int locy,JPanel par,int size, String attr, String tekst,Class cls,int dp,String nwymagane)	
	{		
		try
		{
			// Creates the field through its no-argument constructor. Any exception in this block
			// is printed and the component is never added to par, so one failing field silently
			// disappears from the panel.
			Component tx = (Component)cls.newInstance();
			if(!(tx instanceof CLEtykieta || tx instanceof PdButton))
			{
				IWartoscPola iw = (IWartoscPola) tx;
				iw.ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + ileWierszy + "]/@" + attr);
			}
			else if(tx instanceof CLEtykieta) //ustawia tylko na etykietach podpowiedzi
			{		
				((CLEtykieta) tx).setText(tekst);
				((CLEtykieta) tx).setFont(new Font("Arial",Font.PLAIN, 10));
				
				// For labels, attr doubles as the hint key (such as "INFOPP2-E-t1"); when a hint
				// is found, the label gets a tooltip and a blue colour marking it as explained.
				TekstyPodpowiedziXML teksty = new TekstyPodpowiedziXML();
				String hint = teksty.dajTekst(attr);
				if(hint != null)
				{
					((CLEtykieta) tx).setToolTipText(hint);
					((CLEtykieta) tx).setForeground(new Color(44, 135, 238));
				}
			}
			
			
			// An empty text leaves the date widget with its own default value.
			if(tx instanceof CLWyborDaty && !"".equals(tekst))
				((CLWyborDaty)tx).ustawWartosc(tekst);
			
			// Number fields are fixed at 11 integer digits and 2 decimals, non-negative and
			// optional. Their display name is built from tekst and the row, so the empty tekst
			// used for the value fields gives " w 1. tabeli" in row 1.
			if(tx instanceof CLLiczba)
			{
				((CLLiczba)tx).ustawLiczbeMiejscPrzedPrzecinkiem("11");
				((CLLiczba)tx).ustawLiczbeMiejscPoPrzecinku("2");
				((CLLiczba)tx).ustawCzyMoznaUjemna("N");
				((CLLiczba)tx).ustawAutouzupelnianie("N");
				((CLLiczba)tx).ustawWymagane("N");
				((CLLiczba)tx).ustawNazwaPola(tekst + " w " + ileWierszy + ". tabeli");
			}
			
			if(tx instanceof PdButton)
			{
				((JButton)tx).setText(tekst);
				((JButton)tx).setName(attr);
				
				// Each button is created once per panel, so each dialog's OK, cancel and combo
				// listeners are registered once.
				if("formaPomocy".equals(attr))
				{
					listaFormyPomocy.addActionListener(new ActionListener()
					{
						
						public void actionPerformed(ActionEvent e) 
						{
							CLFormaPomocy elem = (CLFormaPomocy)e.getSource();
							formaPomocy = elem.dajWartosc();
						}					
					});
					
					anulujForma.addActionListener(new ActionListener()
					{						
						public void actionPerformed(ActionEvent e) 
						{
							wyborFormyPomocy.setVisible(false);							
						}
						
					});
					
					okForma.addActionListener(new ActionListener()
					{						
						public void actionPerformed(ActionEvent e)
						{
							ustawWartoscPola("forma", formaPomocy);
							wyborFormyPomocy.setVisible(false);							
						}						
					});
					
					((JButton)tx).addActionListener(new ActionListener() //otwiera okno wyboru formy pomocy
					{
						
						public void actionPerformed(ActionEvent e) 
						{
							// Runs on every click, re-applying the layout and re-adding the same
							// three components; Container.add moves a component that is already
							// present rather than duplicating it.
							Container kontener = wyborFormyPomocy.getContentPane();
							kontener.setLayout(null);
							wyborFormyPomocy.setTitle("Wybierz formę pomocy publicznej");
							wyborFormyPomocy.setSize(730,150);
							wyborFormyPomocy.setResizable(false);
							wyborFormyPomocy.setModal(false);
							wyborFormyPomocy.setName("formaPomocy");
							listaFormyPomocy.setBounds(10,20,700,20);
							okForma.setBounds(10,60,50,20);
							anulujForma.setBounds(70,60,50,20);
							wyborFormyPomocy.getContentPane().add(listaFormyPomocy);
							wyborFormyPomocy.getContentPane().add(okForma);
							wyborFormyPomocy.getContentPane().add(anulujForma);							
							wyborFormyPomocy.setVisible(true);
						}						
					});
				}
				
				// The numerProgramu button drives the przeznaczenie dialog, and its OK writes into
				// the "przeznaczenie" field, not into "numer".
				if("numerProgramu".equals(attr))
				{
						listaPrzeznaczenie.addActionListener(new ActionListener()
						{						
							public void actionPerformed(ActionEvent e) 
							{
								CLNumerProgramu elem = (CLNumerProgramu)e.getSource();
								przeznaczenie = elem.dajWartosc();
							}					
						});
								
						anulujPrzeznaczenie.addActionListener(new ActionListener()
						{						
							public void actionPerformed(ActionEvent e) 
							{
								wyborPrzeznaczenie.setVisible(false);							
							}							
						});
						
						okPrzeznaczenie.addActionListener(new ActionListener()
						{							
							public void actionPerformed(ActionEvent e)
							{																
								ustawWartoscPola("przeznaczenie", przeznaczenie);
								wyborPrzeznaczenie.setVisible(false);							
							}
							
						});
					
						((JButton)tx).addActionListener(new ActionListener() //otwiera okno wyboru przeznaczenia pomocy
						{							
							public void actionPerformed(ActionEvent e) 
							{
								Container kontener = wyborPrzeznaczenie.getContentPane();
								kontener.setLayout(null);
								wyborPrzeznaczenie.setTitle("Wybierz przeznaczenie pomocy publicznej");
								wyborPrzeznaczenie.setSize(730,150);
								wyborPrzeznaczenie.setResizable(false);
								wyborPrzeznaczenie.setModal(false);
								wyborPrzeznaczenie.setName("przeznaczeniePomocy");
								listaPrzeznaczenie.setBounds(10,20,700,20);
								okPrzeznaczenie.setBounds(10,60,50,20);
								anulujPrzeznaczenie.setBounds(70,60,50,20);								
								wyborPrzeznaczenie.getContentPane().add(listaPrzeznaczenie);								
								wyborPrzeznaczenie.getContentPane().add(okPrzeznaczenie);								
								wyborPrzeznaczenie.getContentPane().add(anulujPrzeznaczenie);
								wyborPrzeznaczenie.setVisible(true);
						}						
					});	
				}				
			}
						
			// Every component is 20 px high and one pixel wider than the requested size.
			tx.setBounds(locx,locy,size + 1,20);	
			// dp is passed as the maximum field length to components that accept one; labels pass
			// 0.
			if(tx instanceof IDlugoscPola)	
				((IDlugoscPola)tx).ustawDlugoscPola(dp);
			
			if(tx instanceof CLPoleTekstowe)
			{
				// The name lets ustawWartoscPola locate this field later by its attribute name.
				tx.setName(attr);	//ustawia nazwy odpowiednim komponentom, aby potem
				//umozliwic ich znalezienie
				((CLPoleTekstowe)tx).ustawWartosc(tekst);	
				((CLPoleTekstowe)tx).ustawWymagane(nwymagane);
				if(tekst != "")
					((CLPoleTekstowe)tx).setCaretPosition(1);  //ustawia pozycje kursora
			}
			
			par.add(tx);			
			tx.setVisible(true);
		}//try
		catch(Exception e1){e1.printStackTrace();}
	}
	
	/**
	 * Dodaje elementy do panelu
	 */
	private void dodajElementy()
	{		
		ikonka.setIcon(iconMinus);
		ikonka.addMouseListener(this);
		usun.addActionListener(this);
		
		//pobiera date z DaneWniosku
		Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		// Scans every global form value; if several share the part B end-date XPath, the last one
		// enumerated wins.
		Enumeration en = tablica.elements();
		while(en.hasMoreElements())
		{
			IWartoscPola iw = (IWartoscPola) en.nextElement();
			if("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia".equals(iw.dajXpath()))
				data = iw.dajWartosc();
		}
		
		//ustawia pozycje panelu na ekranie
		int locx = this.getLocation().x;
		int locy = this.getLocation().y;
		
		usun.setBounds(590,10,50,20);
		
		
		this.setBounds(locx,locy,650,wysokoscOkna);
		this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		
		this.setLayout(null);
		this.add(ikonka);
		this.add(usun);
		ikonka.setLocation(20,15);	//ustawia polozenie ikonki
		ikonka.setSize(11,11);
		
		//dodaje pola do panelu
		//dzien udzielenia pomocy domyslnie z daty zakonczenia z czesci B
		dodajPole(50,10, this, 180, "INFOPP2-E-t1",  "1. Dzień udzielenia pomocy", CLEtykieta.class,0);
		// Defaults the aid date to the part B end date read above.
		dodajPole(50,30, this, 85,  "dzienUdzielenia",  data, CLWyborDaty.class,0);
		dodajPole(50,60, this, 200, "INFOPP2-E-t2", "2. Podmiot udzielający pomocy", CLEtykieta.class,0);		
		dodajPole(50,80, this, 500, "podmiotUdzielajacy",  "Państwowy Fundusz Rehabilitacyjny Osób Niepełnosprawnych Al. Jana Pawła II 13 00-828 Warszawa", CLPoleTekstowe.class,300);		
		dodajPole(250,110, this, 200, "",  "Podstawa prawna udzielenia pomocy", CLEtykieta.class,0);
		dodajPole(50,130, this, 350, "INFOPP2-E-t3a", "3a. informacje podstawowe", CLEtykieta.class,0);		
		dodajPole(50,150, this, 400, "podstawaPrawna",  "Ustawa z dnia 27 sierpnia 1997 r. o rehabilitacji zawodowej i społecznej oraz zatrudnianiu osób niepełnosprawnych (Dz.U. z 2008 r. Nr 14, poz. 92 z późn. zm.)", CLPoleTekstowe.class,300);		
		dodajPole(470,130, this, 150, "INFOPP2-E-t3b", "3b. informacje podstawowe", CLEtykieta.class,0);		
		dodajPole(470,150, this, 150, "podstawaPrawnaB",  "Art. 26 a-c", CLPoleTekstowe.class,300);		
		dodajPole(50,180, this, 230, "INFOPP2-E-t3c", "3c. informacje szczegółowe", CLEtykieta.class,0);		
		dodajPole(50,200, this, 480, "podstawaPrawnaC",  "ROZPORZĄDZENIE MINISTRA PRACY I POLITYKI SPOŁECZNEJ z dnia 9 stycznia 2009r. w sprawie miesięcznego dofinansowania do wynagrodzeń pracowników niepełnosprawnych", CLPoleTekstowe.class,300,"N");		
		dodajPole(50,230, this, 150, "INFOPP2-E-t3d", "3d. informacje szczegółowe", CLEtykieta.class,0);		
		dodajPole(50,250, this, 150, "podstawaPrawnaD",  "", CLPoleTekstowe.class,300,"N");		
		dodajPole(230,230, this, 230, "INFOPP2-E-t3e", "3e. informacje szczegółowe", CLEtykieta.class,0);		
		dodajPole(230,250, this, 400, "podstawaPrawnaE",  "", CLPoleTekstowe.class,300,"N");
		dodajPole(50,280, this, 280, "INFOPP2-E-numer", "4. Numer programu pomocowego, pomocy indywidualnej", CLEtykieta.class,0);		
		dodajPole(50,300, this, 100, "numer",  "X306/2009", CLPoleTekstowe.class,200,"N");
		dodajPole(50,330, this, 140, "INFOPP2-E-forma", "5. Forma pomocy", CLEtykieta.class,0);		
		dodajPole(50,350, this, 100, "forma",  "A1.4", CLPoleTekstowe.class,200);
		// Placed beside field 7 at y 470; dialogs opened from it fill the "przeznaczenie" field.
		dodajPole(450,470, this, 50, "numerProgramu", "Wybierz",PdButton.class,50);		
		dodajPole(170,350, this, 50, "formaPomocy", "Wybierz",PdButton.class,50);		
		dodajPole(100,380, this, 200, "", "Wartość otrzymanej pomocy", CLEtykieta.class,0);		
		dodajPole(50,400, this, 70, "INFOPP2-E-nominalna", "6a. nominalna", CLEtykieta.class,0);		
		dodajPole(50,420, this, 100, "wartoscNettoZl",  "", CLLiczba.class,0);		
		dodajPole(160,400, this, 70, "INFOPP2-E-brutto", "6b. brutto", CLEtykieta.class,0);		
		dodajPole(160,420, this, 100, "wartoscBruttoZl",  "", CLLiczba.class,0);
		dodajPole(50,450, this, 170, "INFOPP2-E-przeznaczenie", "7. Przeznaczenie pomocy", CLEtykieta.class,0);
		dodajPole(50,470, this, 380, "przeznaczenie",  "a12", CLPoleTekstowe.class,200);
		
	}
	
	 
	public Component[] dajKomponenty()
	{
		// Fixed 100-slot array filled from index 0 with number, text and date fields in component
		// order; unused slots stay null, so callers must stop at the first null.
		Component[] doZwrotu = new Component[100];
		Component[] komponenty = this.getComponents();
		
		int ile = 0;
		for (int i=0; i<komponenty.length; i++)
		{			
			if( komponenty[i] instanceof CLLiczba)
			{
				doZwrotu[ile] = komponenty[i];
				ile++;
			}
			
			if( komponenty[i] instanceof CLPoleTekstowe)
			{
				doZwrotu[ile] = komponenty[i];
				// Side effect: non-empty text fields get their caret moved to the start while
				// being collected.
				if(((CLPoleTekstowe)doZwrotu[ile]).dajWartosc() !="")
					((CLPoleTekstowe)doZwrotu[ile]).setCaretPosition(0);				
				ile++;
			}			
			if( komponenty[i] instanceof CLWyborDaty)
			{
				doZwrotu[ile] = komponenty[i];				
				ile++;
			}			
		}
		return doZwrotu;
	}
	
	public String[] dajXPathy()
	{
		// Fixed 50-slot array holding the XPaths of the same field kinds as dajKomponenty, in the
		// same order; trailing slots stay null.
		String[] xPathy = new String[50];
		int ile=0;
		Component[] komponenty = this.getComponents();
		
		for (int i=0; i<komponenty.length; i++)
		{			
			if( komponenty[i] instanceof CLLiczba)
			{
				xPathy[ile] = ((CLLiczba)komponenty[i]).dajXpath();
				ile++;
			}
			
			if( komponenty[i] instanceof CLPoleTekstowe)
			{
				xPathy[ile] = ((CLPoleTekstowe)komponenty[i]).dajXpath();
				ile++;
			}
			if( komponenty[i] instanceof CLWyborDaty)
			{
				xPathy[ile] = ((CLWyborDaty)komponenty[i]).dajXpath();
				ile++;
			}
		}
		
		return xPathy;
	}
	
	
	/**
	 * Collapses to a 40 px strip. Labels are hidden, the date field is moved up to y 10, and the
	 * number fields move to y 10 and 100 px right (netto 50→150, brutto 160→260). Text fields and
	 * buttons stay where they are and are clipped by the smaller height.
	 */
	private void zwin(JLabel labelka)
	{	
		//pobiera ramke obietu
		CLPanel2 panel = (CLPanel2)labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		
		// The scroll area is expected two levels above the panel's parent; any other nesting
		// throws ClassCastException.
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) rodzic.getParent().getParent();

		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() - przesuniecie);
		
		for(int i=0; i<komponenty.length; i++)
		{
			if(komponenty[i] instanceof CLEtykieta)
				komponenty[i].setVisible(false);
			
			if(komponenty[i] instanceof CLWyborDaty)
				komponenty[i].setLocation(komponenty[i].getX(), 10);
			
			if(komponenty[i] instanceof CLLiczba)
				komponenty[i].setLocation(komponenty[i].getX()+100, 10);
		}
		
		panel.setSize(panel.getWidth(), 40);		
		labelka.setIcon(iconPlus);			
		panel.rozwiniety = nieWymagalny;
				
		rodzic.setSize(rodzic.getWidth(), rodzic.getHeight() - przesuniecie);
		
		//sprawdza, czy pod ramka obietu sa inne ramki i jezeli tak to przesuwa
		komponenty = panel.getParent().getComponents();
		for(int i=0; i<komponenty.length; i++)
		{
			// Only siblings whose top lies below this panel's top move up, closing the gap left by
			// the collapse.
			if(komponenty[i].getY() > panel.getY())
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY()-przesuniecie);
		}
		repaint();		
	}
	
	/**
	 * Reverses zwin: the date goes back to y 30 and the numbers to x-100, y 420, which matches the
	 * layout built in dodajElementy.
	 */
	private void rozwin(JLabel labelka)
	{
		//pobiera rodzica obietu
		CLPanel2 panel = (CLPanel2)labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) rodzic.getParent().getParent();

		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() + przesuniecie);
		
		for(int i=0; i<komponenty.length; i++)
		{
			if(komponenty[i] instanceof CLEtykieta)
				komponenty[i].setVisible(true);
			
			if(komponenty[i] instanceof CLWyborDaty)
				komponenty[i].setLocation(komponenty[i].getX(), 30);
			
			if(komponenty[i] instanceof CLLiczba)
				komponenty[i].setLocation(komponenty[i].getX()-100, 420);
		}	
		
		labelka.setIcon(iconMinus);	
		panel.rozwiniety = "T";
		
		//ustawia okno na odpowiednia wysokosc
		rodzic.setSize(rodzic.getWidth(), rodzic.getHeight() + przesuniecie);
		panel.setSize(panel.getWidth(), wysokoscOkna);
		
		//sprawdza czy pod ramka sa inne obiety i jezeli tak to przesuwa nizej
		komponenty = panel.getParent().getComponents();
		for(int i=0; i<komponenty.length; i++)
		{
			if(komponenty[i].getY() > panel.getY())
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY() + przesuniecie);
		}		
		repaint();
	}
	
	
	/**
	 * The panel itself holds no value; the data lives in its child fields. It reports itself as
	 * required, always passes validation, returns empty value and XPath, and ignores the setters.
	 */
	public String dajWymagane()
	{
		return "T";
	}
	public String ustawBlad()
	{
		return "Błąd";
	}
	public void ustawWartosc(String wartosc)
	{
		
	}
	public void ustawXPATH(String sciezka)
	{
		
	}
	public void ustawWymagane(String wymagane)
	{
		
	}
	
	public void usunBlad()
	{
		
	}	
	public boolean waliduj()
	{
		return true;
	}	
	
	public String dajWartosc()
	{
		return "";
	}
	public String dajXpath()
	{
		return "";
	}	
	
	
	//zwija lub rozwija panel po kliknieciu ikonki
	public void mouseClicked(MouseEvent zdarzenie)
	{
		// Only ikonka registers this listener, so the source is assumed to be a JLabel sitting
		// directly in a CLPanel2.
		JLabel labelka = (JLabel)zdarzenie.getComponent();
		CLPanel2 rodzic = (CLPanel2)labelka.getParent();
		
		//rozwiniety
		if("T".equals(rodzic.rozwiniety))
		{
			zwin(labelka);
		}
		else //zwiniety
		{
			rozwin(labelka);
		}
	}
	
	public void mouseEntered(MouseEvent zdarzenie){}
	public void mouseExited(MouseEvent zdarzenie){}
	public void mousePressed(MouseEvent zdarzenie){}
	public void mouseReleased(MouseEvent zdarzenie){}
	
	
	//Akcja przycisku usun
	public void actionPerformed(ActionEvent zdarzenie)
	{
		// The source is usun; its parent is the panel to delete, and the scroll area is looked up
		// three levels above that panel.
		CLPanel2 rodzic = (CLPanel2)((JButton) zdarzenie.getSource()).getParent();
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) rodzic.getParent().getParent().getParent();
		
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() - ("T".equals(rodzic.rozwiniety) ? oIleZwinac : oIleZwinac - przesuniecie));	
		
		JPanel okno = (JPanel)rodzic.getParent();
	
		
		// -60 for a collapsed panel and -510 for an expanded one, the same amounts taken off the
		// scrollbar maximum above.
		int ileZwinac = -60;
		if("T".equals(rodzic.rozwiniety))
			ileZwinac = -510;
		
		przesunPodElementem(this,ileZwinac);
		
		
		Component[] komponenty = okno.getComponents();
		
		//szuka i usuwa z panelu rodzica ten panel
		for(int i=0; i<komponenty.length; i++)
		{
			// The panel to delete is found by matching Y position; the first CLPanel2 at that Y is
			// emptied and removed, and the loop stops there.
			if((komponenty[i] instanceof CLPanel2) && (komponenty[i].getY() == rodzic.getY()))
			{
				((CLPanel2)komponenty[i]).removeAll();
				okno.remove(i);
				break;
			}
			// Only CLInfoppPanel2 siblings located before the removed panel in the array are
			// decremented, because the loop breaks on removal.
			if(komponenty[i] instanceof CLInfoppPanel2)
				((CLInfoppPanel2)komponenty[i]).ileWierszy--;
		}
		 
		// Renumbers the survivors to 1..n. Removing row 2 of 3 turns the former row 3 into row 2
		// and rewrites its XPaths to pomocPubliczna[2].
		przenumerujPanele(okno);
		okno.repaint();		
	}
	
	
	/**
	 * przesuwa komponenty lezace ponizej o ile i zmienia wysokosc rodzica o ile
	 * @param element
	 * @param ile
	 */
	private void przesunPodElementem(Component element, int ile)
	{
		// Moves every sibling whose top lies below this panel's Y by ile (a negative value moves
		// it up), then resizes the parent by the same amount; with ile -510, a 1020 px parent
		// becomes 510 px.
		JPanel parent = (JPanel)element.getParent();		
		Component[] komponenty = parent.getComponents();
		for(int i=0; i<komponenty.length;i++)
			if(komponenty[i].getY() > getY())
				komponenty[i].setLocation(komponenty[i].getX() , komponenty[i].getY() +ile);
		parent.setSize(parent.getWidth(), parent.getHeight()+ile);		
	}
}
