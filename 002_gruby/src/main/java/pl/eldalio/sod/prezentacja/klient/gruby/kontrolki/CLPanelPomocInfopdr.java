/*
 * Builds one collapsible row of a public-aid list as a null-layout Swing panel whose input fields
 * bind to XPaths of the form .../listaPomocyPublicznej/pomocPubliczna[n]/@attr, with n taken from
 * ileWierszy. The constructor lays out labels, a date picker, an amount field, two text fields
 * filled through non-modal selection dialogs, a collapse icon and a delete button. Collapsing,
 * expanding and deleting each resize the row, shift every sibling below it in the same parent, and
 * change the vertical scroll maximum of the enclosing CLObszarPrzewijalny by the same amount.
 * After a delete the remaining rows are renumbered from 1 and their XPaths rewritten.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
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

public class CLPanelPomocInfopdr extends JPanel implements IWalidacja, IWartoscPola, MouseListener, ActionListener{
	private static final long serialVersionUID = 1L;
	private static final String nieWymagalny = "N";
	private static final int wysokoscOkna = 200;
	/**
	 * Height freed by deleting an expanded row; for a collapsed row the code frees 210 - 150 = 60.
	 */
	private static final int oIleZwinac = 210;
	/**
	 * Distance by which collapsing or expanding moves the rows below, and by which it changes the
	 * parent height and the scroll maximum.
	 */
	private final static int przesuniecie = 150;
	
	
	/**
	 * Expansion flag, "T" while expanded and "N" while collapsed; mouseClicked uses it to pick the
	 * toggle direction and actionPerformed uses it to decide how much height a delete frees.
	 */
	public String rozwiniety=null;	
	
	/**
	 * These are paths under the main directory. A missing file gives an empty icon
	 * and no exception.
	 */
	ImageIcon iconPlus  = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/plus.jpg");
	ImageIcon iconMinus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/minus.jpg");
	JLabel ikonka = new JLabel();
	JButton usun = new JButton("Usuń");
	/**
	 * One-based row index inserted into every field XPath as pomocPubliczna[ileWierszy];
	 * przenumerujPanele reassigns it after a delete.
	 */
	public int ileWierszy;
	
	private String data = ""; 

	
	/**
	 * Dialog, buttons and list for picking the aid form; formaPomocy keeps the last list selection
	 * until OK copies it into the "forma" text field.
	 */
	final JDialog wyborFormyPomocy = new JDialog();
	final JButton okForma= new JButton("wybierz");
	final JButton anulujForma = new JButton("anuluj");
	final CLFormaPomocy listaFormyPomocy = new  CLFormaPomocy();
	String formaPomocy="";
	
	/**
	 * Same arrangement for the purpose, whose selection goes into the "przeznaczenie" text field.
	 */
	final JDialog wyborPrzeznaczenie = new JDialog();
	final JButton okPrzeznaczenie= new JButton("wybierz");
	final JButton anulujPrzeznaczenie = new JButton("anuluj");
	final CLPrzeznaczeniePomocyInfopdr listaPrzeznaczenie = new  CLPrzeznaczeniePomocyInfopdr();
	String przeznaczenie="";
	
	

	
	/**
	 * Konstruktor par. parametralny
	 * 
	 */
	public CLPanelPomocInfopdr(int ile) {
		// The row starts expanded, matching the minus icon that dodajElementy sets.
		rozwiniety =  "T";
		ileWierszy=ile;
		// ileWierszy must be set before this call, because dodajPole builds each XPath from it.
		dodajElementy();
		repaint();
	}
	
	/**
	 * Enables or disables each PdButton child, which are the two "Wybierz" buttons; the cast
	 * requires PdButton to be a JButton.
	 */
	public void setEnabledButtons(boolean stan){
		Component[] komponenty = this.getComponents();
		for(int i=0; i<komponenty.length; i++){
			if(komponenty[i] instanceof PdButton){
					((JButton)komponenty[i]).setEnabled(stan);
			}
		}
	}
	
	
	
	/**
	 * JPanel.setEnabled does not reach child components, so the delete and selection buttons are
	 * switched explicitly; the input fields keep their own state.
	 */
	public void setEnabled(boolean stan){
		super.setEnabled(stan);
		usun.setEnabled(stan);
		setEnabledButtons(stan);
	}
	
	/**
	 * Writes a value into each child whose name equals pole. Only text fields and PdButtons get
	 * names, so pole must name a CLPoleTekstowe or the cast throws. The OK buttons call it with
	 * "forma" and "przeznaczenie".
	 */
	public void ustawWartoscPola(String pole, String wartosc){
		Component[] komponenty = this.getComponents();
		for(int i=0; i<komponenty.length; i++){
			if (pole.equals(komponenty[i].getName())) {
					((CLPoleTekstowe)komponenty[i]).ustawWartosc(wartosc);
			}
		}		
	}
	
	public void przenumerujXPathy(){
		Component[] komponenty = this.getComponents();
		for(int i=0; i<komponenty.length; i++){
			// Labels and buttons carry no XPath. Every other child must implement IWartoscPola and
			// have an "@" in its XPath, or the cast or the substring throws.
			if((komponenty[i] instanceof CLEtykieta) || (komponenty[i] instanceof JButton) || 
					(komponenty[i] instanceof JLabel)){
				continue;
			}				
			String xPath = ((IWartoscPola)komponenty[i]).dajXpath();
			String atrybut = xPath.substring(xPath.indexOf("@"),xPath.length());
			((IWartoscPola)komponenty[i]).ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/"+atrybut);	
		}		
	}
	
	public void usunXPathyZDanych(){
		Component[] komponenty = this.getComponents();
		for(int i=0; i<komponenty.length; i++){
			if((komponenty[i] instanceof CLEtykieta) || (komponenty[i] instanceof JButton) || 
					(komponenty[i] instanceof JLabel)){
				continue;
			}				
			((IWartoscPola)komponenty[i]).dajXpath();
		}		
	}
	
	/**
	 * Numbers the CLPanelPomocInfopdr children of rodzic 1, 2, 3 in container order, skipping
	 * other components, and rebuilds their XPaths so the indices stay contiguous after a row is
	 * removed.
	 */
	private void przenumerujPanele(JPanel rodzic){
		Component[] komponenty = rodzic.getComponents();
		int index = 1;
		for(int i=0; i<komponenty.length; i++){
			if(komponenty[i] instanceof CLPanelPomocInfopdr){
				((CLPanelPomocInfopdr)komponenty[i]).ileWierszy = index++;
				((CLPanelPomocInfopdr)komponenty[i]).przenumerujXPathy();
			}
		}
	}

	/**
	 * Text fields added through this overload are required ("T").
	 */
	private void dodajPole(int locx, int locy, JPanel par, int size, String attr, String tekst, Class cls,int dp){
		dodajPole(locx, locy, par, size, attr, tekst, cls, dp, "T");
	}

	/**
	 * Creates a component of class cls through its no-argument constructor, configures it by type,
	 * places it at (locx, locy) with width size+1 and height 20, and adds it to par. attr is the
	 * hint key for labels, the XPath attribute and name for input fields, and the name for
	 * buttons; tekst is the label or button text or the initial value; dp is the maximum length
	 * for IDlugoscPola fields.
	 */
	private void dodajPole(int locx, int locy, JPanel par, int size, String attr, String tekst, Class cls,int dp, String wymagalnosc){
		
		try{
			Component tx = (Component)cls.newInstance();
			if((tx instanceof CLEtykieta) || (tx instanceof PdButton)){
				
				if(tx instanceof CLEtykieta){					
					((CLEtykieta)tx).setText(tekst);
					((CLEtykieta)tx).setFont(new java.awt.Font("Arial", Font.PLAIN,10));
					
					//Umieszczenie podpowiedzi
					TekstyPodpowiedziXML teksty = new TekstyPodpowiedziXML();
					// A label that has a hint for its key gets it as a tooltip and is drawn blue,
					// which marks the labels that offer help.
					String podpowiedz = teksty.dajTekst(attr);
					
					if(podpowiedz!=null){
						((CLEtykieta)tx).setToolTipText(podpowiedz);
						((CLEtykieta)tx).setForeground(new Color(44,135,238));
					}
						
				}
			} else {
				// Any component that is neither a label nor a PdButton must implement
				// IWartoscPola; otherwise the cast throws and the catch below drops the field.
				IWartoscPola iw = (IWartoscPola)tx;
				iw.ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/@"+attr);
			}
			
			if(tx instanceof CLWyborDaty){
				((CLWyborDaty)tx).ustawWartosc(tekst);
			}
			
			// Amount field: up to 11 integer digits and 2 decimals, no negatives, not required.
			// Its name includes the row, so tekst "" and row 2 give " w 2. tabeli".
			if(tx instanceof CLLiczba){
				((CLLiczba)tx).ustawLiczbeMiejscPrzedPrzecinkiem("11");
				((CLLiczba)tx).ustawLiczbeMiejscPoPrzecinku("2");
				((CLLiczba)tx).ustawCzyMoznaUjemna("N");
				((CLLiczba)tx).ustawAutouzupelnianie("N");
				((CLLiczba)tx).ustawWymagane("N");
				((CLLiczba)tx).ustawNazwaPola(tekst + " w "+ ileWierszy +". tabeli");
			}


			if(tx instanceof PdButton){
				((JButton)tx).setText(tekst);
				((JButton)tx).setName(attr);
				
				
				//kod dodajacy listener dla formy pomocy
				if("formaPomocy".equals(attr)){					
					// A selection in the list is only remembered here; nothing reaches the form
					// until OK is pressed.
					listaFormyPomocy.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e){
						
							CLFormaPomocy elem = (CLFormaPomocy)e.getSource();
							formaPomocy= elem.dajWartosc();
						}
					});
					
					anulujForma.addActionListener( new ActionListener(){
						public void actionPerformed(ActionEvent e){
							wyborFormyPomocy.setVisible(false);
						}
					});

					// OK copies the remembered choice into the "forma" text field, while cancel
					// only hides the dialog and leaves the field unchanged.
					okForma.addActionListener( new ActionListener(){
						public void actionPerformed(ActionEvent e){
							
							ustawWartoscPola("forma", formaPomocy);
							wyborFormyPomocy.setVisible(false);
						}
					});
					((JButton)tx).addActionListener( new ActionListener(){
						// Each click lays out and shows the dialog again. The listeners above are
						// attached only once, because dodajElementy creates each button once per
						// panel.
						public void actionPerformed(ActionEvent e){
							wyborFormyPomocy.getContentPane().setLayout(null);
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
				
				//dodawanie listenera dla wyboru przeznaczenia pomocy
				if("numerProgramu".equals(attr)){					
					// Same flow as for the aid form, but it writes into the "przeznaczenie" field;
					// the button that opens it is named "numerProgramu".
					listaPrzeznaczenie.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e){
						
							CLPrzeznaczeniePomocyInfopdr elem = (CLPrzeznaczeniePomocyInfopdr)e.getSource();
							przeznaczenie= elem.dajWartosc();
						}
					});
					
					anulujPrzeznaczenie.addActionListener( new ActionListener(){
						public void actionPerformed(ActionEvent e){
							wyborPrzeznaczenie.setVisible(false);
						}
					});

					okPrzeznaczenie.addActionListener( new ActionListener(){
						public void actionPerformed(ActionEvent e){
							
							ustawWartoscPola("przeznaczenie", przeznaczenie);
							wyborPrzeznaczenie.setVisible(false);
						}
					});
					((JButton)tx).addActionListener( new ActionListener(){
						public void actionPerformed(ActionEvent e){
							wyborPrzeznaczenie.getContentPane().setLayout(null);
							wyborPrzeznaczenie.setTitle("Wybierz przeznaczenie pomocy");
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
			
			tx.setBounds(locx, locy, size+1, 20); 
			if(tx instanceof IDlugoscPola){
				((IDlugoscPola)tx).ustawDlugoscPola(dp);
			}
			
			// The name lets ustawWartoscPola find this field. The required flag comes from the
			// overload the caller chose.
			if (tx instanceof CLPoleTekstowe) {
				tx.setName(attr);
				((CLPoleTekstowe)tx).ustawWartosc(tekst);
				((CLPoleTekstowe)tx).ustawWymagane(wymagalnosc);
				if(tekst!="")
					((CLPoleTekstowe)tx).setCaretPosition(1);
			}
			
			par.add(tx);
			tx.setVisible(true);
			
		}catch(Exception e){
			// If creating or configuring the component fails, the error is printed and the field
			// is not added.
			e.printStackTrace();	
		}
		
	}
	
	
	/**
	 * Builds the expanded 650 by 200 layout. A new panel sits at (0, 0), so setBounds keeps that
	 * location and only sets the size. The date (y 30) and amount (y 110) positions must match the
	 * values rozwin restores.
	 */
	private void dodajElementy(){
		ikonka.setIcon(iconMinus);
		// The icon label is the only component listening for clicks, and this panel handles them
		// in mouseClicked.
		ikonka.addMouseListener(this);
		// The panel is its own listener for the delete button, so actionPerformed runs for "Usuń".
		usun.addActionListener(this);
		
		Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		tablica.elements();
		int locx = getLocation().x;
		int locy = getLocation().y;
		
		usun.setBounds(590, 10, 50, 20);
		
		setBounds(locx,locy,650,wysokoscOkna);
		setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		setLayout(null);
		
		add(ikonka);
		add(usun);
		
		ikonka.setLocation(20,15);
		ikonka.setSize(11,11);
		
	
		dodajPole(50,10,this, 180, "INFOPDR-t1-data","Dzień udzielenia pomocy",CLEtykieta.class, 0);
		dodajPole(50,30,this, 85, "dzienUdzielenia","",CLWyborDaty.class, 0);
		
		dodajPole(50,50,this, 200, "INFOPDR-t2-podstawa","Podstawa prawna",CLEtykieta.class, 0);
		dodajPole(50,70,this, 400, "podstawaPrawna","",CLPoleTekstowe.class,300);
		
		
		dodajPole(50,90,this, 200, "","Wartość otrzymanej pomocy",CLEtykieta.class, 0);
		dodajPole(260,90,this, 70, "INFOPDR-t3-brutto","brutto",CLEtykieta.class, 0);
		dodajPole(260,110,this, 100, "wartoscBruttoZl","",CLLiczba.class, 0);
		
		
		dodajPole(50,130,this, 140, "INFOPDR-t4-forma","Forma pomocy",CLEtykieta.class, 0);
		dodajPole(50,150,this, 100, "forma","",CLPoleTekstowe.class,200);
		dodajPole(260,130,this, 170, "INFOPDR-t5-przeznaczenie","Przeznaczenie pomocy",CLEtykieta.class, 0);
		dodajPole(260,150,this, 310, "przeznaczenie","",CLPoleTekstowe.class,300);
		
		// Opens the purpose dialog and fills the "przeznaczenie" field to its left.
		dodajPole(580,150,this,50,"numerProgramu", "Wybierz", PdButton.class,50);
		
		// Opens the aid-form dialog and fills the "forma" field to its left.
		dodajPole(170,150,this,50,"formaPomocy", "Wybierz", PdButton.class,50);
		
	}
	
	
	
	/**
	 * Collects the amount, text and date fields in container order into a fixed array of 100.
	 * Unused slots stay null, so callers must stop at the first null. Text field carets are moved
	 * to 0 so the start of each value shows.
	 */
	public Component[] dajKomponenty(){
		Component[] doZwrotu =  new Component[100];
		Component[] komponenty =  this.getComponents();
		int ile  = 0;
		for(int i = 0 ; i  < komponenty.length; i++)
		{
			if((komponenty[i]) instanceof CLLiczba)
			{
				doZwrotu[ile]=komponenty[i];
				ile++;
			}
			
			if((komponenty[i]) instanceof CLPoleTekstowe)
			{
				doZwrotu[ile] = komponenty[i];
				if(((CLPoleTekstowe)doZwrotu[ile]).dajWartosc() != "")
					((CLPoleTekstowe)doZwrotu[ile]).setCaretPosition(0);
				ile++;
			}
			if((komponenty[i]) instanceof CLWyborDaty)
			{				
				doZwrotu[ile]=komponenty[i];	
				ile++;
			}
		}
		
		return(doZwrotu);
	}
	
	/**
	 * Returns the XPaths of the same field types, in the same order as dajKomponenty, in a fixed
	 * array of 50 whose unused slots are null.
	 */
	public String[] dajXPathy(){
		
		String[] xPathy = new String[50];
		int ile  = 0;
		Component[] komponenty = getComponents();
		for(int i=0; i < komponenty.length; i++){
			if(komponenty[i] instanceof CLLiczba){
				xPathy[ile] = ((CLLiczba)komponenty[i]).dajXpath();
				ile++;
			}
			if(komponenty[i] instanceof CLPoleTekstowe){
				xPathy[ile] = ((CLPoleTekstowe)komponenty[i]).dajXpath();
				ile++;
			}
			if(komponenty[i] instanceof CLWyborDaty){				
				xPathy[ile] = ((CLWyborDaty)komponenty[i]).dajXpath();
				ile++;
			}
		}
		return xPathy;
	}
	
	/**
	 * Collapses the row to 40 pixels. Labels are hidden, and the date and amount fields move to
	 * the top line (y 30 to 10 and 110 to 10) so they stay visible side by side. The other fields
	 * lie below 40 and are clipped.
	 */
	private void zwin(JLabel labelka){
		CLPanelPomocInfopdr panel = (CLPanelPomocInfopdr) labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		// The scroll area is three levels above the panel; this cast fails if the row sits in any
		// other structure.
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();
		
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() - przesuniecie );
		
		for(int i = 0; i < komponenty.length; i++){
			if (komponenty[i] instanceof CLEtykieta){
				komponenty[i].setVisible(false);
			}
			if(komponenty[i] instanceof CLWyborDaty){
				komponenty[i].setLocation(komponenty[i].getX(), 10);
			}			
			if(komponenty[i] instanceof CLLiczba){
				komponenty[i].setLocation(komponenty[i].getX(), 10);
			}
		}
		
		panel.setSize(panel.getWidth(), 40);
		labelka.setIcon(iconPlus);
		panel.rozwiniety = "N";
		// Parent height, scroll maximum and the siblings below all change by the same 150, so the
		// list stays contiguous.
		rodzic.setSize(rodzic.getWidth(),rodzic.getHeight() - przesuniecie);		
		komponenty = panel.getParent().getComponents();		
		for(int i=0; i < komponenty.length; i++){
			if(komponenty[i].getY() > panel.getY()){
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY() - przesuniecie);				
			}			
		}
		repaint();
	}	
	
	/**
	 * Reverses zwin. Labels are shown again, date and amount return to y 30 and 110 as in
	 * dodajElementy, and the panel regains its 200 height. Parent, scroll maximum and the siblings
	 * below grow by 150.
	 */
	private void rozwin(JLabel labelka){	
		CLPanelPomocInfopdr panel = (CLPanelPomocInfopdr) labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();
		
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() + przesuniecie );

		for(int i = 0; i < komponenty.length; i++){
			if (komponenty[i] instanceof CLEtykieta){
				komponenty[i].setVisible(true);
			}
			if(komponenty[i] instanceof CLWyborDaty){
				komponenty[i].setLocation(komponenty[i].getX(), 30);
			}
			if(komponenty[i] instanceof CLLiczba){
				komponenty[i].setLocation(komponenty[i].getX(), 110);
			}
		}
		labelka.setIcon(iconMinus);
		panel.rozwiniety = "T";
		rodzic.setSize(rodzic.getWidth(),rodzic.getHeight() + przesuniecie);
		panel.setSize(panel.getWidth(), 200);
		komponenty = panel.getParent().getComponents();		
		for(int i=0; i < komponenty.length; i++){			
			if(komponenty[i].getY() > panel.getY()){
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY() + przesuniecie);				
			}			
		}
		repaint();
	}
	
	/**
	 * The panel itself is not an input: it reports required "T", always validates, and gives an
	 * empty value and XPath. Its fields are reached through dajKomponenty and dajXPathy.
	 */
	public void ustawWymagane(String wymagane)
	{
		
	}
	public String dajWymagane(){
		
		return  "T";
	}
	
	public String ustawBlad()
	{
		return "Błąd";
	}
	
	public void usunBlad(){
		
	}
	
	public boolean waliduj()
	{
		return true;
	}
	
	public String dajWartosc() {
		return "";
	}
	
	public String dajXpath() {
		return "";
	}
	
	public void ustawWartosc(String wartosc) {
		
	}
	
	
	public void ustawXPATH(String path)
	{
		
	}
	
	/**
	 * Only the icon label is registered, so the event source is that label and its parent is this
	 * panel; the flag chooses collapse or expand.
	 */
	public void mouseClicked(MouseEvent arg0) {
		JLabel labelka = (JLabel) arg0.getComponent();
		CLPanelPomocInfopdr rodzic = (CLPanelPomocInfopdr) labelka.getParent();
		if ("T".equals(rodzic.rozwiniety)){
			zwin(labelka);
		} else {
			rozwin(labelka);
		}							
	}
	
	public void mouseEntered(MouseEvent arg0) {
					
	}	
	
	public void mouseExited(MouseEvent arg0) {
		
	}	
	
	public void mousePressed(MouseEvent arg0) {
			
	}	
	
	public void mouseReleased(MouseEvent arg0) {
			
	}

	
	// usuniecie panelu po kliknieciu przycisku "Usuń"
	public void actionPerformed(ActionEvent arg0) {
		//arg0 przechowuje informacje o zdazeniu
		CLPanelPomocInfopdr rodzic = (CLPanelPomocInfopdr)((JButton)arg0.getSource()).getParent();
		// Same nesting as in zwin, where the scroll area is three levels above the panel.
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent().getParent();
		
	 	// The scroll maximum is reduced by the expanded amount of 210, or by 60 when the row is
	 	// collapsed, since collapsing already took away the other 150.
	 	obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() - ("T".equals(rodzic.rozwiniety) ? oIleZwinac : oIleZwinac - przesuniecie) );
		JPanel okno = (JPanel)rodzic.getParent();	
	 	// Siblings below move up by 210 for an expanded row or 60 for a collapsed one, matching
	 	// the scroll change above.
	 	int ileZwinac = -60;
		
		if ("T".equals(rodzic.rozwiniety)){
			ileZwinac = -oIleZwinac;
		} 
		// Shifting happens before removal. The deleted row itself does not move, because only
		// lower components shift, so the loop below can still find it by its y.
		przesunPodElementem(this, ileZwinac);
		
		 Component[] komponenty = okno.getComponents();
		for(int i=0;i<komponenty.length;i++){
			if((komponenty[i] instanceof CLPanelPomocInfopdr)){
				// The row is identified by its y position, which assumes no two rows share one.
				// removeAll drops its fields before the row leaves the parent.
				if (komponenty[i].getY() == rodzic.getY()) {
					((CLPanelPomocInfopdr)komponenty[i]).removeAll();
					okno.remove(i);
					break;
				}
			}
			if(komponenty[i] instanceof CLInfopdrPanel){
				((CLInfopdrPanel)komponenty[i]).ileWierszy--;
			}
		}
		// The remaining rows get indices 1..n again, and their XPaths follow.
		przenumerujPanele(okno);
		okno.repaint();
	}
	
	/**
	 * Metoda powoduje przesuniecie wszystkich elementów rodzica elementu
	 * "element", ktore znajduja sie ponizej tego panelu. Elementy sa 
	 * przesuwane w pionie o liczbe pikseli podana w parametrze "ile",
	 * o tyle samo zmienia sie tez wysokosc rodzica.
	 * 
	 * @param element - element, ktorego rodzic jest przesuwany
	 * @param ile     - o ile maja zostac przesuniete elementy 
	 */
	private void przesunPodElementem(Component element, int ile){
		// The comparison uses this panel's y, not element's; here the two are the same panel. The
		// parent height changes by ile too, for example -210 after deleting an expanded row.
		JPanel parent = (JPanel)element.getParent();
		Component[] komponenty = parent.getComponents();
		for(int i = 0; i < komponenty.length; i++){
			if(komponenty[i].getY() > getY()){
				komponenty[i].setLocation(komponenty[i].getX(), 
										  komponenty[i].getY()+ile);					
			}
		}
		parent.setSize(parent.getWidth(), 
					   parent.getHeight()+ile);
	}
	

}
