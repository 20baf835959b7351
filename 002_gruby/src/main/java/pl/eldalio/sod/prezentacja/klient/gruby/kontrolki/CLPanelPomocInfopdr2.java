/*
 * Builds and manages one entry of a public-aid list in a Swing form: a fixed-position panel whose
 * date, text and number fields each bind to an XPath under pomocPubliczna[ileWierszy]. The
 * constructor stores the row number, then dodajElementy places labels, fields and two picker
 * buttons through dodajPole. dodajPole wires those buttons to non-modal dialogs that copy a chosen
 * list value into a text field. Clicking the icon label collapses or expands the row, moving later
 * siblings and the scroll bar maximum by 150 pixels. The remove button shifts later siblings up,
 * deletes the row from its container, and renumbers the remaining rows and their XPaths. Parent
 * containers are reached through fixed getParent chains and casts, so the panel must sit at the
 * depth those casts expect.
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

public class CLPanelPomocInfopdr2 extends JPanel 
                                  implements IWalidacja, IWartoscPola, MouseListener, ActionListener  {


	private static final long serialVersionUID = 1L;
	private static final String nieWymagalny = "N";
	/**
	 * Height of an expanded row. oIleZwinac adds 10 pixels of spacing, giving 210, and
	 * przesuniecie is 200 - 50 = 150, the distance siblings move on collapse or expand.
	 */
	private static final int wysokoscOkna=200;
	private static final int oIleZwinac = wysokoscOkna+10;
	private static final int przesuniecie = wysokoscOkna-50;
	
	/**
	 * Expansion state: "T" when expanded, "N" when collapsed. The constructor sets "T" before any
	 * click, and mouseClicked and actionPerformed branch on it.
	 */
	public String rozwiniety=null;
	/**
	 * Icons are loaded from the application's main directory; the minus icon marks an expanded row
	 * and the plus icon a collapsed one.
	 */
	ImageIcon iconPlus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/plus.jpg");
	ImageIcon iconMinus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/minus.jpg");
	JLabel ikonka = new JLabel();
	JButton usun = new JButton("Usuń");
	/**
	 * One-based position of this row. It is used inside pomocPubliczna[...] in every field XPath
	 * and in the number field's name, and przenumerujPanele rewrites it after a removal.
	 */
	public int ileWierszy;
	private String data = "";
		
	/**
	 * Dialog for choosing the form of aid; formaPomocy keeps the list's last selected value until
	 * OK copies it into the "forma" text field.
	 */
	final JDialog wyborFormyPomocy = new JDialog();
	final JButton okForma = new JButton("wybierz");
	final JButton anulujForma = new JButton("anuluj");
	final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
	String formaPomocy = "";
	
	/**
	 * Same pattern for the purpose of aid: przeznaczenie keeps the last selection, and OK writes
	 * it into the "przeznaczenie" text field.
	 */
	final JDialog wyborPrzeznaczenie = new JDialog();
	final JButton okPrzeznaczenie = new JButton("wybierz");
	final JButton anulujPrzeznaczenie = new JButton("anuluj");
	final CLPrzeznaczeniePomocyInfopdr listaPrzeznaczenie = new CLPrzeznaczeniePomocyInfopdr();
	String przeznaczenie = "";
	
	/**
	 * Toggles only PdButton children, that is the two picker buttons added by dodajElementy.
	 */
	public void setEnabledButtons(boolean enabled) {
		Component[] komponenty = getComponents();
		for(int i=0;i<komponenty.length;i++) {
			if(komponenty[i] instanceof PdButton)
				((JButton)komponenty[i]).setEnabled(enabled);
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The remove button is a plain JButton, not a PdButton, so setEnabledButtons skips it and
		// it must be switched here separately.
		usun.setEnabled(enabled);
		setEnabledButtons(enabled);
	}
	
	/**
	 * ustawia wartość określonego pola tekstowego
	 * @param pole
	 * @param wartosc
	 */
	public void ustawWartoscPola(String pole,String wartosc) {
		// Finds every child whose name equals pole and casts it to CLPoleTekstowe, so pole must
		// name a text field. Picker buttons are named too ("formaPomocy", "numerProgramu") and
		// would fail the cast, and a null pole throws.
		Component[] komponenty = getComponents();
		for(int i=0;i<komponenty.length;i++)
			if(pole.equals(komponenty[i].getName()))
				((CLPoleTekstowe)komponenty[i]).ustawWartosc(wartosc);
	}
	
	/**
	 * nadaje odpowiednie numery xPath'om, w zależności od ileWierszy
	 */
	public void przenumerujXPathy(){
		// Keeps only the attribute part of each value field's XPath and rebinds it to the current
		// ileWierszy. For example, ".../pomocPubliczna[3]/@forma" becomes
		// ".../pomocPubliczna[2]/@forma" when ileWierszy is 2.
		Component[] komponenty = getComponents();
		for(int i=0;i<komponenty.length;i++){
			// Everything except labels and buttons is cast to IWartoscPola, so any other kind of
			// child added to this panel must implement it.
			if(!(komponenty[i] instanceof CLEtykieta) && !(komponenty[i] instanceof JButton) && !(komponenty[i] instanceof JLabel)){
				String xPath = ((IWartoscPola)komponenty[i]).dajXpath();
				// The substring starts at the "@" and keeps it, so each XPath must contain "@";
				// without it indexOf returns -1 and substring throws.
				String atrybut = xPath.substring(xPath.indexOf("@"), xPath.length());
				((IWartoscPola)komponenty[i]).ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/" + atrybut);
			}
		}
	}

	public void usunXPathyZDanych(){
		Component[] komponenty = getComponents();
		for(int i=0;i<komponenty.length;i++){
			if(!(komponenty[i] instanceof CLEtykieta) && !(komponenty[i] instanceof JButton) && !(komponenty[i] instanceof JLabel)){
				((IWartoscPola)komponenty[i]).dajXpath();
			}
		}
	}

	
	/**
	 * Numbers the rows of rodzic 1, 2, 3 in their component order and rewrites their XPaths; other
	 * component types are skipped and do not consume a number.
	 */
	private void przenumerujPanele(JPanel rodzic){
		Component[] komponenty = rodzic.getComponents();
		int index=1;
		for(int i=0;i<komponenty.length;i++){
			if(komponenty[i] instanceof CLPanelPomocInfopdr2){
				((CLPanelPomocInfopdr2)komponenty[i]).ileWierszy=index++;
				((CLPanelPomocInfopdr2)komponenty[i]).przenumerujXPathy();
			}
		}
	}

	/**
	 * Shorthand that marks text fields as required ("T").
	 */
	private void dodajPole(int locx, int locy, JPanel par, int size, String attr, String tekst,Class cls, int dp){
		dodajPole(locx,locy,par,size,attr,tekst,cls,dp,"T");
	}
  /**
   *
   * @param locx int
   * @param locy int
   * @param par JPanel
   * @param size int
   * @param attr String
   * @param tekst String tekst etykiety lub przycisku, wartość początkowa pola
   * @param cls Class
   * @param dp int długość pola dla komponentów IDlugoscPola
   * @param wymagalnosc String wymagalność pola tekstowego
   */
	private void dodajPole(int locx, int locy, JPanel par, int size, String attr, String tekst,Class cls, int dp, String wymagalnosc){
		// Any failure, such as a class without a public no-argument constructor or a failed cast,
		// is printed and the component is not added, since par.add comes last.
		try{
			Component tx =(Component)cls.newInstance();
			// Labels and picker buttons get no XPath; every other class must implement
			// IWartoscPola for the cast in the else branch.
			if((tx instanceof CLEtykieta) || (tx instanceof PdButton)){
				if(tx instanceof CLEtykieta){
		            ( (CLEtykieta) tx).setText(tekst);
		            ((CLEtykieta)tx).setFont(new Font("Arial",Font.PLAIN,10));

					// The label's attr is the key for its hint. When a hint exists, the label gets
					// it as a tooltip and is coloured blue to show that.
					TekstyPodpowiedziXML teksty = new TekstyPodpowiedziXML();
		          String hint = null;
		          hint = teksty.dajTekst(attr);

		          if(hint!=null){
		            ( (CLEtykieta) tx).setToolTipText(hint);
		            ((CLEtykieta)tx).setForeground(new Color(0x2c87ee));
		          }
				}
			}
			else{
				((IWartoscPola)tx).ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/@"+attr);
			}
			// For a date picker, tekst is its initial value, which dodajElementy always passes as
			// empty.
			if(tx instanceof CLWyborDaty){
				((CLWyborDaty)tx).ustawWartosc(tekst);
			}

			// Number fields allow 11 digits before and 2 after the decimal point, no negatives and
			// no autocompletion, and are optional. Their name combines tekst and the row number,
			// so tekst "" and row 1 give " w 1. tabeli".
			if(tx instanceof CLLiczba) {
				((CLLiczba)tx).ustawLiczbeMiejscPrzedPrzecinkiem("11");
				((CLLiczba)tx).ustawLiczbeMiejscPoPrzecinku("2");
				((CLLiczba)tx).ustawCzyMoznaUjemna("N");
				((CLLiczba)tx).ustawAutouzupelnianie("N");
				((CLLiczba)tx).ustawWymagane("N");
				((CLLiczba)tx).ustawNazwaPola(tekst+" w "+ileWierszy+". tabeli");
			}

			// Buttons take tekst as caption and attr as component name; only the attrs
			// "formaPomocy" and "numerProgramu" get dialog wiring.
			if(tx instanceof PdButton){
		          ((JButton)tx).setText(tekst);
		          ((JButton)tx).setName(attr);
				// Ustawienie listenerów dla przycisków
				if("formaPomocy".equals(attr)) {
					// The list, OK and cancel listeners go on the shared dialog components once
					// per call. dodajElementy calls this branch once for each attr, so each
					// component gets a single listener.
					listaFormyPomocy.addActionListener( new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							CLFormaPomocy elem = (CLFormaPomocy) e.getSource();
							formaPomocy = elem.dajWartosc();
						}
					});
					anulujForma.addActionListener( new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							wyborFormyPomocy.setVisible(false);
						}
					});
					okForma.addActionListener( new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							ustawWartoscPola("forma",formaPomocy);
							wyborFormyPomocy.setVisible(false);
						}
					});
					((JButton)tx).addActionListener( new ActionListener() {
						public void actionPerformed(ActionEvent e) {
						 // The dialog is laid out on every click. Adding a component already in
						 // the content pane first removes it from there, so repeated clicks do not
						 // duplicate the list or buttons.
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
						 // Wyświetla okno dialogowe
						 wyborFormyPomocy.setVisible(true);
						}
					});
				}
				// The "numerProgramu" button opens the purpose-of-aid dialog, whose OK writes into
				// the "przeznaczenie" text field, not into a field named after the button.
				if("numerProgramu".equals(attr)) {
					listaPrzeznaczenie.addActionListener( new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							CLPrzeznaczeniePomocyInfopdr elem = (CLPrzeznaczeniePomocyInfopdr) e.getSource();
							przeznaczenie = elem.dajWartosc();
						}
					});
					anulujPrzeznaczenie.addActionListener( new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							wyborPrzeznaczenie.setVisible(false);
						}
					});
					okPrzeznaczenie.addActionListener( new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							ustawWartoscPola("przeznaczenie",przeznaczenie);
							wyborPrzeznaczenie.setVisible(false);
						}
					});
					((JButton)tx).addActionListener( new ActionListener() {
						public void actionPerformed(ActionEvent e) {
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
						 // Wyświetla okno dialogowe
						 wyborPrzeznaczenie.setVisible(true);
						}
					});
				}

		        // koniec listenerów
				}

			// Every component is 20 pixels high and one pixel wider than size; IDlugoscPola
			// components also get dp as their field length.
			tx.setBounds(locx,locy,size+1,20);
			if(tx instanceof IDlugoscPola)
				((IDlugoscPola)tx).ustawDlugoscPola(dp);


			// Text fields are named by attr so ustawWartoscPola can find them, e.g. "forma" and
			// "przeznaczenie" for the dialog results.
			if(tx instanceof CLPoleTekstowe){
				tx.setName(attr);
				((CLPoleTekstowe)tx).ustawWartosc(tekst);
				((CLPoleTekstowe)tx).ustawWymagane(wymagalnosc);
				if(tekst!="")
				((CLPoleTekstowe)tx).setCaretPosition(1);
			}
			par.add(tx);
			tx.setVisible(true);
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * Called from the constructor after ileWierszy is set. It builds the expanded layout at fixed
	 * coordinates in a null layout, 650 by 200 at the current location.
	 */
	private void dodajElementy(){
		// The row starts expanded, matching rozwiniety "T", so the minus icon is shown.
		ikonka.setIcon(iconMinus);
		ikonka.addMouseListener(this);
		usun.addActionListener(this);
		Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		tablica.elements();
		int locx = getLocation().x;
		int locy = getLocation().y;
		usun.setBounds(590,10,50,20);
		setBounds(locx,locy,650,200);
		setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		setLayout(null);
		add(ikonka);
		add(usun);
		ikonka.setLocation(20, 15);
		ikonka.setSize(11, 11);
		// Each label precedes its field. Rows sit at y 10 to 150, with the date and number fields
		// at y 30 and 110, the positions rozwin restores.
		dodajPole(50,10,this,180,"INFOPDR-t1-data","Dzień udzielenia pomocy",CLEtykieta.class,0);
		dodajPole(50,30,this,85,"dzienUdzielenia","",CLWyborDaty.class,0);

		dodajPole(50,50,this,200,"INFOPDR-t2-podstawa","Podstawa prawna",CLEtykieta.class,0);
		dodajPole(50,70,this,400,"podstawaPrawna","",CLPoleTekstowe.class,300);

		dodajPole(50,90,this,200,"","Wartość otrzymanej pomocy",CLEtykieta.class,0);
		dodajPole(260,90,this,70,"INFOPDR-t3-brutto","brutto",CLEtykieta.class,0);
		dodajPole(260,110,this,100,"wartoscBruttoZl","",CLLiczba.class,0);

		dodajPole(50,130,this,140,"INFOPDR-t4-forma","Forma pomocy",CLEtykieta.class,0);
		dodajPole(50,150,this,100,"forma","",CLPoleTekstowe.class,200);

		dodajPole(260,130,this,170,"INFOPDR-t5-przeznaczenie","Przeznaczenie pomocy",CLEtykieta.class,0);
		dodajPole(260,150,this,310,"przeznaczenie","",CLPoleTekstowe.class,300);

		// The purpose picker sits right of the purpose field, and the form picker right of the
		// form field.
		dodajPole(580,150,this,50,"numerProgramu","Wybierz",PdButton.class,50);
		dodajPole(170,150,this,50,"formaPomocy","Wybierz",PdButton.class,50);


	}

	/**
	 *Zwraca wszystkie pola typu CLLiczba, CLPoleTekstowe, CLWyborDaty.
	 * @return Component[]
	 */
	public Component[] dajKomponenty(){
		// The result has a fixed length of 100 and holds the value fields in component order
		// followed by nulls, so callers must stop at the first null; this panel holds five such
		// fields.
		Component[] doZwrotu = new Component[100];
		Component[] komponenty = getComponents();
		int ile = 0;
		for(int i=0;i<komponenty.length;i++){
			if((komponenty[i]) instanceof CLLiczba){
				doZwrotu[ile] = komponenty[i];
				ile++;
			}
			if((komponenty[i]) instanceof CLPoleTekstowe){
				doZwrotu[ile] = komponenty[i];
				// Text fields with a value get their caret moved to 0 so the start of the text is
				// shown.
				if(((CLPoleTekstowe)doZwrotu[ile]).dajWartosc() != "")
					((CLPoleTekstowe)doZwrotu[ile]).setCaretPosition(0);
				ile++;
			}
			if((komponenty[i]) instanceof CLWyborDaty){
				doZwrotu[ile] = komponenty[i];
				ile++;
			}
		}
		return doZwrotu;
	}

	/**
	 * Zwraca w postaci tablicy Stringów wszystkie xpath komponentów
	 * @return String[]
	 */
	public String[] dajXPathy(){
		// Same order as dajKomponenty, but in an array of 50 padded with nulls after the last
		// XPath.
		String[] xPathy = new String[50];
		int ile=0;
		Component[] komponenty = getComponents();
		for(int i=0;i<komponenty.length;i++){
			if((komponenty[i]) instanceof CLLiczba){
				xPathy[ile] =((CLLiczba)komponenty[i]).dajXpath();
				ile++;
			}
			if((komponenty[i]) instanceof CLPoleTekstowe){
				xPathy[ile] = ((CLPoleTekstowe)komponenty[i]).dajXpath();
				ile++;
			}
			if((komponenty[i]) instanceof CLWyborDaty){
				xPathy[ile] = ((CLWyborDaty)komponenty[i]).dajXpath();
				ile++;
			}
		}
		return xPathy;
	}


	/**
	 * As a field, the panel itself is required, has an empty value and XPath, ignores setters and
	 * always validates. Its real values are read through dajKomponenty and dajXPathy.
	 */
	public String dajWymagane(){
		return "T";
	}

	public String dajWartosc(){
		return "";
	}

	public String dajXpath(){
		return "";
	}

	public void ustawWartosc(String wartosc){

	}

	public void ustawWymagane(String wymagane){

	}

	public void ustawXPATH(String path){

	}

	/**
	 * Returns a fixed error text without marking any field.
	 */
	public String ustawBlad(){
		return "Błąd";
	}

	public void usunBlad(){

	}

	public boolean waliduj(){
		return true;
	}

	/**
	 * Collapses the row to a 40-pixel strip: labels are hidden, the date and number fields move up
	 * to y 10, and the parent and every sibling below move up by 150. Example: for a row at y 0
	 * with the next row at 210, that next row ends up at 60.
	 */
	private void zwin(JLabel labelka) {
		CLPanelPomocInfopdr2 panel = (CLPanelPomocInfopdr2)labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();

		// The scroll area is reached as the grandparent of the row's container; the cast fails if
		// the row sits at another depth.
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();

		// Shrinks the scroll range by the same 150 pixels the content loses.
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()-przesuniecie);

		for(int i=0;i<komponenty.length;i++) {
			if(komponenty[i] instanceof CLEtykieta)
				komponenty[i].setVisible(false);
			// Text fields are not touched; they stay at y 70 and 150, outside the 40-pixel panel,
			// so they are clipped from view.
			if(komponenty[i] instanceof CLWyborDaty)
				komponenty[i].setLocation(komponenty[i].getX(),10);
			if(komponenty[i] instanceof CLLiczba)
				komponenty[i].setLocation(komponenty[i].getX(),10);

		}
		panel.setSize(panel.getWidth(),40);
		labelka.setIcon(iconPlus);
		panel.rozwiniety = "N";
		rodzic.setSize(rodzic.getWidth(),rodzic.getHeight()-przesuniecie);
		komponenty = panel.getParent().getComponents();
		for(int i = 0; i < komponenty.length; i++) {
			// Only siblings strictly below this row move; the row itself keeps its y.
			if(komponenty[i].getY() > panel.getY()) {
				komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY()-przesuniecie);
			}
		}
		repaint();
	}

	/**
	 * Exact inverse of zwin: labels return, the date field goes back to y 30 and the number field
	 * to y 110, and the panel to 200 high. The parent, the siblings below and the scroll maximum
	 * grow by 150.
	 */
	private void rozwin(JLabel labelka){
		CLPanelPomocInfopdr2 panel = (CLPanelPomocInfopdr2)labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();

		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()+przesuniecie);
		for(int i=0;i<komponenty.length;i++) {
			if(komponenty[i] instanceof CLEtykieta)
				komponenty[i].setVisible(true);
			if(komponenty[i] instanceof CLWyborDaty)
				komponenty[i].setLocation(komponenty[i].getX(),30);
			if(komponenty[i] instanceof CLLiczba)
				komponenty[i].setLocation(komponenty[i].getX(),110);

		}
		labelka.setIcon(iconMinus);
		panel.rozwiniety = "T";
		rodzic.setSize(rodzic.getWidth(),rodzic.getHeight()+przesuniecie);
		panel.setSize(panel.getWidth(),200);
		komponenty = panel.getParent().getComponents();
		for(int i = 0; i < komponenty.length; i++) {
			if(komponenty[i].getY() > panel.getY()) {
				komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY()+przesuniecie);
			}
		}
		repaint();
	}

	/**
	 * ile is the one-based row number. It is stored before dodajElementy because dodajPole embeds
	 * it in every XPath and in the number field's name.
	 */
	public CLPanelPomocInfopdr2(int ile){
		super();
		rozwiniety = "T";
		ileWierszy=ile;
		dodajElementy();
		repaint();
	}

	/**
	 * Only the icon label has this listener, so the event component is that label and its parent
	 * is this row; "T" collapses, anything else expands.
	 */
	public void mouseClicked(MouseEvent arg0) {
		JLabel labelka = (JLabel)arg0.getComponent();
		CLPanelPomocInfopdr2 rodzic = (CLPanelPomocInfopdr2)labelka.getParent();
		if("T".equals(rodzic.rozwiniety))
			zwin(labelka);
		else
			rozwin(labelka);

	}

	public void mouseEntered(MouseEvent arg0) {
	}

	public void mouseExited(MouseEvent arg0) {
	}

	public void mousePressed(MouseEvent arg0) {
	}

	public void mouseReleased(MouseEvent arg0) {
	}

	/**
	 * Removes this row. The scroll area sits one level higher here than in zwin, because the
	 * source is the button's panel's parent chain. The scroll maximum drops by the space the row
	 * still occupies, 210 when expanded and 60 when collapsed.
	 */
	public void actionPerformed(ActionEvent arg0) {
		// Only the remove button uses this listener, so rodzic is this row and okno is the
		// container of rows.
		CLPanelPomocInfopdr2 rodzic=(CLPanelPomocInfopdr2)((JButton)arg0.getSource()).getParent();
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent().getParent();
		JPanel okno = (JPanel)rodzic.getParent();
		int ileZwinac = -60;

		if("T".equals(rodzic.rozwiniety))
			ileZwinac = -oIleZwinac;
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()+ileZwinac);

		// Moves later siblings up before the removal while this row keeps its y, which the loop
		// below uses to find it.
		przesunPodElementem(this,ileZwinac);

		Component[] komponenty = okno.getComponents();
		for(int i=0;i<komponenty.length;i++){
			if(komponenty[i] instanceof CLPanelPomocInfopdr2)
				if(komponenty[i].getY()==rodzic.getY()){
					((CLPanelPomocInfopdr2)komponenty[i]).removeAll();
					okno.remove(i);
					break;
				}
			// CLInfopdrPanel components met before the break have their ileWierszy counter lowered
			// by one.
			if(komponenty[i] instanceof CLInfopdrPanel)
				((CLInfopdrPanel)komponenty[i]).ileWierszy--;
		}
		// Remaining rows get consecutive numbers again, so after row 2 is removed, the former row
		// 3 has its XPaths moved from pomocPubliczna[3] to [2].
		przenumerujPanele(okno);
		okno.repaint();
	}

	/**
	 * Moves every sibling of element whose y is greater than this row's y by ile, and resizes
	 * their container by the same ile; a negative ile shifts up and shrinks.
	 */
	private void przesunPodElementem(Component element,int ile){
		JPanel parent = (JPanel)element.getParent();
		Component[] komponenty = parent.getComponents();
		for(int i=0;i<komponenty.length;i++){
			if((komponenty[i].getY())>getY())
				komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY()+ile);
		}
		parent.setSize(parent.getWidth(),parent.getHeight()+ile);
	}

}
