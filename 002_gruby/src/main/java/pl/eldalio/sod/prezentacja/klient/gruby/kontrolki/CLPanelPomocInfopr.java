/*
 * Builds one collapsible, fixed-layout entry of a public-aid list, with labels, a date field, text
 * fields, a number field, two "Wybierz" buttons and a delete button. Each data field is bound to
 * an XPath indexed by ileWierszy, so that index must be set before the fields are built and must
 * be renumbered whenever a sibling entry is removed. Clicking the icon label collapses or expands
 * the entry, moving the siblings below it and the scroll bar maximum by przesuniecie (150). Delete
 * removes the entry, pulls the rest up and renumbers every remaining entry. Two non-modal dialogs
 * pick a form and a purpose and copy the chosen value into the matching text field.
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

public class CLPanelPomocInfopr extends JPanel implements IWalidacja,IWartoscPola,MouseListener,ActionListener {

	private static final long serialVersionUID = 1L;

	private static final String nieWymagalny = "N";
	private static final int wysokoscOkna = 200;
	private static final int oIleZwinac = wysokoscOkna + 10;
	/**
	 * 210 - 60 = 150, the height by which the parent shrinks or grows on each collapse or expand.
	 */
	private static final int przesuniecie = oIleZwinac - 60;
	
	/**
	 * "T" means expanded and "N" means collapsed; mouseClicked and actionPerformed read it to
	 * choose the toggle direction and the amount to remove.
	 */
	public String rozwiniety = null;

	ImageIcon iconPlus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()
			+ "/_img/infopp/plus.jpg");
	ImageIcon iconMinus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()
			+ "/_img/infopp/minus.jpg");
	JLabel ikonka = new JLabel();
	JButton usun = new JButton ("Usuń");
	
	/**
	 * 1-based position of this entry among its siblings, baked into every field XPath as
	 * pomocPubliczna[n].
	 */
	public int ileWierszy;

	private String data = "";
	
	/**
	 * The index is stored before dodajElementy because dodajPole writes it into each XPath and
	 * into the number field's name.
	 */
	public CLPanelPomocInfopr(int ile) {
		this.rozwiniety = "T";
		this.ileWierszy = ile;
		dodajElementy();
		repaint();
	}

	/**
	 * Only touches PdButton children, which are the two "Wybierz" buttons; usun is a plain JButton
	 * and is handled separately in setEnabled.
	 */
	public void setEnabledButtons(boolean wartoscLogiczna){
		for (int i = 0; i < getComponents().length; i++){
 			if (getComponents()[i] instanceof PdButton)
 				((JButton)getComponents()[i]).setEnabled(wartoscLogiczna);
 		}
	}
	
	public void setEnabled(boolean wartoscLogiczna){
		super.setEnabled(wartoscLogiczna);
		usun.setEnabled(wartoscLogiczna);
		setEnabledButtons(wartoscLogiczna);
	}
	
	/**
	 * Finds children by component name, which dodajPole sets to the attribute name; the cast
	 * requires that the matched component is a CLPoleTekstowe, as with "forma" and
	 * "przeznaczenie".
	 */
	public void ustawWartoscPola(String pole, String wartosc){
		Component[] komponenty = getComponents();
		for (int i = 0; i< komponenty.length; i++){
			if (pole.equals(komponenty[i].getName()))
	             ((CLPoleTekstowe)komponenty[i]).ustawWartosc(wartosc);
		}
	}
	
	public void przenumerujXPathy(){
		Component[] komponenty = getComponents();
		for (int i = 0; i< komponenty.length; i++){
			if (komponenty[i] instanceof CLEtykieta || komponenty[i] instanceof JButton || komponenty[i] instanceof JLabel )
				continue;
			String xPath = ((IWartoscPola)komponenty[i]).dajXpath();
			String atrybut = xPath.substring(xPath.indexOf("@"), xPath.length());
			((IWartoscPola)komponenty[i]).ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+this.ileWierszy+"]/"+atrybut);
		}
	}
	
	public void usunXPathyZDanych(){
		Component[] komponenty = getComponents();
		for (int i = 0; i< komponenty.length; i++){
			if (komponenty[i] instanceof CLEtykieta || komponenty[i] instanceof JButton || komponenty[i] instanceof JLabel )
				continue;
			((IWartoscPola)komponenty[i]).dajXpath();
		}
	}
	
	/**
	 * Numbers the CLPanelPomocInfopr children 1, 2, 3… in container order and rewrites their
	 * XPaths, so the indexes stay contiguous after a removal; other children are skipped.
	 */
	private void przenumerujPanele(JPanel rodzic) {
		Component[] komponenty = rodzic.getComponents();
		int w = 1;
		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLPanelPomocInfopr) {
				((CLPanelPomocInfopr) komponenty[i]).ileWierszy = w++;
				((CLPanelPomocInfopr) komponenty[i]).przenumerujXPathy();
			}
		}
	}

	/**
	 * One dialog per entry, reused on every opening; formaPomocy holds the last value picked in
	 * the list until OK copies it.
	 */
	final JDialog wyborFormyPomocy = new JDialog();
	final JButton okForma = new JButton("wybierz");
	final JButton anulujForma = new JButton ("anuluj");
	final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
	String formaPomocy = "";
	
	final JDialog wyborPrzeznaczenie = new JDialog();
	final JButton okPrzeznaczenie = new JButton("wybierz");
	final JButton anulujPrzeznaczenie = new JButton ("anuluj");
	final CLPrzeznaczeniePomocyInfopdr listaPrzeznaczenie = new CLPrzeznaczeniePomocyInfopdr();
	String przeznaczenie = "";

	/**
	 * Defaults the required flag to "T".
	 */
	private void dodajPole(int locx, int locy, JPanel par, int size,
			String attr, String tekst, Class cls,int dp) {
		dodajPole(locx, locy, par, size, attr, tekst, cls, dp,"T");
	}

	/**
	 * Creates cls through its no-arg constructor, configures it by its runtime type, gives it a
	 * 20-pixel-high box and adds it to par; any exception is printed and the component is then not
	 * added.
	 */
	private void dodajPole(int locx, int locy, JPanel par, int size,
			String attr, String tekst, Class cls,int dp,String wymagalnosc) {
		Component tx = null;
		try {
			tx = (Component) cls.newInstance();
			if (!(tx instanceof CLEtykieta) && !(tx instanceof PdButton)) {
				IWartoscPola iw = (IWartoscPola) tx;
				// Example: attr "forma" with ileWierszy 1 gives .../pomocPubliczna[1]/@forma.
				iw.ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+this.ileWierszy+"]/@"+attr);
				
			}
			else if (tx instanceof CLEtykieta) {
				((CLEtykieta) tx).setText(tekst);
				((CLEtykieta) tx).setFont(new Font("Arial",Font.PLAIN,10));
				// For labels attr is a hint key; when a hint text exists, the label gets it as a
				// tooltip and is shown in blue.
				TekstyPodpowiedziXML teksty = new TekstyPodpowiedziXML();
				String hint = teksty.dajTekst(attr);
				if (hint != null)
				{
					((CLEtykieta)tx).setToolTipText(hint);
					((CLEtykieta)tx).setForeground(new Color(44,135,238));
				}
			}
			if (tx instanceof CLWyborDaty) 
				((CLWyborDaty) tx).ustawWartosc(tekst);
			// Accepts up to 11 integer and 2 fraction digits, no negatives, not required; the name
			// includes the entry index, e.g. "… w 2. tabeli".
			if (tx instanceof CLLiczba) {
				((CLLiczba)tx).ustawLiczbeMiejscPrzedPrzecinkiem("11");
				((CLLiczba)tx).ustawLiczbeMiejscPoPrzecinku("2");
				((CLLiczba)tx).ustawCzyMoznaUjemna("N");
				((CLLiczba)tx).ustawAutouzupelnianie("N");
				((CLLiczba)tx).ustawWymagane("N");
				((CLLiczba)tx).ustawNazwaPola(tekst +" w " + this.ileWierszy + ". tabeli");			
			}
			if (tx instanceof PdButton) {
				((JButton) tx).setText(tekst);
				((JButton) tx).setName(attr);
				// Listeners are attached once here, when the button is built; the list listener
				// records the selection and OK writes it into the "forma" text field.
				if ("formaPomocy".equals(attr)) {
					listaFormyPomocy.addActionListener(new ActionListener(){
		            	public void actionPerformed(ActionEvent e) {
		            		CLFormaPomocy elem = (CLFormaPomocy) e.getSource();
		            		formaPomocy = elem.dajWartosc();
		            	}
		            });

					anulujForma.addActionListener(new ActionListener(){
		            	public void actionPerformed(ActionEvent e) {
		            		wyborFormyPomocy.setVisible(false);
		            	}
		            });

					okForma.addActionListener(new ActionListener(){
		            	public void actionPerformed(ActionEvent e) {
		            		ustawWartoscPola("forma",formaPomocy);
		            		wyborFormyPomocy.setVisible(false);
		            	}
		            });

					((JButton)tx).addActionListener(new ActionListener(){
		            	public void actionPerformed(ActionEvent e) {
		            		// Runs on every click; Container.add first detaches a component from
		            		// its current parent, so repeated openings do not duplicate the
		            		// controls.
		            		wyborFormyPomocy.getContentPane().setLayout(null);
		            		wyborFormyPomocy.setTitle("Wybierz formę pomocy publicznej");
		            		wyborFormyPomocy.setSize(730,150);
		            		wyborFormyPomocy.setResizable(false);
		            		wyborFormyPomocy.setModal(false);
		            		wyborFormyPomocy.setName("formaPomocy");
		            		
		            		listaFormyPomocy.setBounds(10, 20,700, 20);
		            		okForma.setBounds(10, 60, 50, 20);
		            		anulujForma.setBounds(70, 60, 50, 20);
		            		wyborFormyPomocy.getContentPane().add(listaFormyPomocy);
		            		wyborFormyPomocy.getContentPane().add(okForma);
		            		wyborFormyPomocy.getContentPane().add(anulujForma);
		            		wyborFormyPomocy.setVisible(true);
		            	}
		            });
				}
				// Same dialog pattern as the form choice, but OK writes into the "przeznaczenie"
				// text field.
				if ("numerProgramu".equals(attr)) {
					listaPrzeznaczenie.addActionListener(new ActionListener(){
		            	public void actionPerformed(ActionEvent e) {
		            		CLPrzeznaczeniePomocyInfopdr elem = (CLPrzeznaczeniePomocyInfopdr) e.getSource();
		            		przeznaczenie = elem.dajWartosc();
		            	}
		            });

					anulujPrzeznaczenie.addActionListener(new ActionListener(){
		            	public void actionPerformed(ActionEvent e) {
		            		wyborPrzeznaczenie.setVisible(false);
		            	}
		            });

					okPrzeznaczenie.addActionListener(new ActionListener(){
		            	public void actionPerformed(ActionEvent e) {
		            		ustawWartoscPola("przeznaczenie",przeznaczenie);
		            		wyborPrzeznaczenie.setVisible(false);
		            	}
		            });

					((JButton)tx).addActionListener(new ActionListener(){
		            	public void actionPerformed(ActionEvent e) {
		            		wyborPrzeznaczenie.getContentPane().setLayout(null);
		            		wyborPrzeznaczenie.setTitle("Wybierz przeznaczenie pomocy");
		            		wyborPrzeznaczenie.setSize(730,150);
		            		wyborPrzeznaczenie.setResizable(false);
		            		wyborPrzeznaczenie.setModal(false);
		            		wyborPrzeznaczenie.setName("przeznaczeniePomocy");
		            		
		            		listaPrzeznaczenie.setBounds(10, 20,700, 20);
		            		okPrzeznaczenie.setBounds(10, 60, 50, 20);
		            		anulujPrzeznaczenie.setBounds(70, 60, 50, 20);
		            		wyborPrzeznaczenie.getContentPane().add(listaPrzeznaczenie);
		            		wyborPrzeznaczenie.getContentPane().add(okPrzeznaczenie);
		            		wyborPrzeznaczenie.getContentPane().add(anulujPrzeznaczenie);
		            		wyborPrzeznaczenie.setVisible(true);
		            	}
		            });
				}

			}			
		
			// Width is size + 1 while height is fixed at 20, matching the 20-pixel row spacing
			// used in dodajElementy.
			tx.setBounds(locx, locy, size + 1, 20);

			if (tx instanceof IDlugoscPola)
				((IDlugoscPola)tx).ustawDlugoscPola(dp);
			// Only text fields are named here, which is what lets ustawWartoscPola find them by
			// attribute name.
			if (tx instanceof CLPoleTekstowe) {
				tx.setName(attr);
				((CLPoleTekstowe) tx).ustawWartosc(tekst);
				((CLPoleTekstowe) tx).ustawWymagane(wymagalnosc);
				if (tekst != "")
					((CLPoleTekstowe)tx).setCaretPosition(1);
			}
			par.add(tx);
			tx.setVisible(true);
		}
		catch (Exception e) {
			e.printStackTrace();			
		}
	}

	/**
	 * Uses absolute positions under a null layout; the rows at y 10 to 150 fit the 200-pixel
	 * height (wysokoscOkna) that rozwin restores.
	 */
	private void dodajElementy() {
		this.ikonka.setIcon(this.iconMinus);
		this.ikonka.addMouseListener(this);
		this.usun.addActionListener(this);
		Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		tablica.elements();
		
		int locx = this.getLocation().x;
		int locy = this.getLocation().y;
		
		this.usun.setBounds(590, 10, 50, 20);
		this.setBounds(locx, locy, 650, 200);
		this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		this.setLayout(null);
		this.add(this.ikonka);
		this.add(this.usun);
		this.ikonka.setLocation(20, 15);
		this.ikonka.setSize(11, 11);
		
		dodajPole(50, 10, this, 180, "INFOPR-t1-data", "Dzień udzielenia pomocy",
				CLEtykieta.class,0);

		dodajPole(50, 30, this, 85, "dzienUdzielenia", "", CLWyborDaty.class,0);

		dodajPole(50, 50, this, 200, "INFOPR-t2-podstawa", "Podstawa prawna udzielenia pomocy",
				CLEtykieta.class,0);

		dodajPole(50, 70, this, 550, "podstawaPrawna", "", CLPoleTekstowe.class,300);
		
		dodajPole(50, 90, this, 200, "", "Wartość otrzymanej pomocy",
				CLEtykieta.class,0);

		dodajPole(260, 90, this, 70, "INFOPR-t3-brutto", "brutto",
				CLEtykieta.class,0);
		
		dodajPole(260, 110, this, 100, "wartoscBruttoZl", "", CLLiczba.class,0);
		
		dodajPole(50, 130, this, 140, "INFOPR-t4-forma", "Forma pomocy",
				CLEtykieta.class,0);

		dodajPole(50, 150, this, 100, "forma", "", CLPoleTekstowe.class,200);
		
		dodajPole(260, 130, this, 170, "INFOPR-t5-przeznaczenie", "Przeznaczenie pomocy",
				CLEtykieta.class,0);

		dodajPole(260, 150, this, 310, "przeznaczenie", "", CLPoleTekstowe.class,300);
		
		dodajPole(580, 150, this, 50, "numerProgramu", "Wybierz", PdButton.class,50);
		
		dodajPole(170, 150, this, 50, "formaPomocy", "Wybierz", PdButton.class,50);
		
	}
	
	/**
	 * Collects number, text and date fields in container order into a 100-slot array; unused
	 * trailing slots stay null. Non-empty text fields have their caret moved to the start.
	 */
	public Component[] dajKomponenty(){
		Component[] doZwrotu = new Component[100];
		Component[] komponenty = getComponents();
		int ile = 0;
		for (int i = 0; i< komponenty.length; i++){
			if (komponenty[i] instanceof CLLiczba){
				doZwrotu[ile] = komponenty[i];
				ile++;
			}
			if (komponenty[i] instanceof CLPoleTekstowe){
				doZwrotu[ile] = komponenty[i];
				if (((CLPoleTekstowe)doZwrotu[ile]).dajWartosc()!="")
					((CLPoleTekstowe)doZwrotu[ile]).setCaretPosition(0);
				ile++;
			}
			if (komponenty[i] instanceof CLWyborDaty){
				doZwrotu[ile] = komponenty[i];
				ile++;
			}
		}
		return doZwrotu;
	}

	/**
	 * The panel itself reports required, always valid, with no value or XPath; its data is reached
	 * through the children via dajKomponenty and dajXPathy.
	 */
	public String dajWymagane() {
		return "T";
	}

	public String ustawBlad() {
		return "Błąd";
	}

	public void usunBlad() {
	}

	public boolean waliduj() {
		return true;
	}

	public String dajWartosc() {
		return "";
	}

	public String dajXpath() {
		return "";
	}
	
	/**
	 * Same order and filtering as dajKomponenty, in a 50-slot array whose unused slots are null.
	 */
	public String[] dajXPathy(){
		String xPathy[] = new String[50];
		int ile = 0;
		Component[] komponenty = getComponents();
		for (int i = 0; i< komponenty.length; i++){
			if (komponenty[i] instanceof CLLiczba){
				xPathy[ile] = ((CLLiczba)komponenty[i]).dajXpath();
				ile++;
			}
			if (komponenty[i] instanceof CLPoleTekstowe){
				xPathy[ile] = ((CLPoleTekstowe)komponenty[i]).dajXpath();
				ile++;
			}
			if (komponenty[i] instanceof CLWyborDaty){
				xPathy[ile] = ((CLWyborDaty)komponenty[i]).dajXpath();
				ile++;
			}
		}
		return xPathy;
	}

	public void ustawWartosc(String wartosc) {
	}

	public void ustawXPATH(String xPath) {
	}

	public void ustawWymagane(String wymagane) {
	}

	/**
	 * Expects the chain panel → list container → two more levels → CLObszarPrzewijalny; any other
	 * nesting fails the cast.
	 */
	private void zwin(JLabel labelka) {
		CLPanelPomocInfopr panel = (CLPanelPomocInfopr) labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()-przesuniecie);

		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLEtykieta)
				komponenty[i].setVisible(false);

			// Date and number fields move to y = 10 so they stay visible in the 40-pixel strip;
			// other fields lie below 40 and are clipped.
			if (komponenty[i] instanceof CLWyborDaty)
				komponenty[i].setLocation(komponenty[i].getX(),10);
			
			if (komponenty[i] instanceof CLLiczba)
				komponenty[i].setLocation(komponenty[i].getX(),10);
		}

		// The panel shrinks by 160 (200 → 40) while the container and the siblings move by 150.
		panel.setSize(panel.getWidth(), 40);
		labelka.setIcon(this.iconPlus);
		panel.rozwiniety = "N";
		rodzic.setSize(rodzic.getWidth(),rodzic.getHeight() - przesuniecie);
		komponenty = panel.getParent().getComponents();
		for (int i = 0; i < komponenty.length; i++) {
			// Only siblings strictly below this entry move up, so the entries above keep their
			// places.
			if (komponenty[i].getY() > panel.getY())
				komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY() - przesuniecie);
		}

		repaint();

	}

	/**
	 * Reverses zwin: the labels reappear, the date and number fields return to y 30 and 110 as
	 * placed by dodajElementy, and the siblings below move down by 150.
	 */
	private void rozwin(JLabel labelka) {
		CLPanelPomocInfopr panel = (CLPanelPomocInfopr) labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()+przesuniecie);
		
		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLEtykieta)
				komponenty[i].setVisible(true);

			if (komponenty[i] instanceof CLWyborDaty)
				komponenty[i].setLocation(komponenty[i].getX(),30);
			
			if (komponenty[i] instanceof CLLiczba)
				komponenty[i].setLocation(komponenty[i].getX(),110);
		}
		
		
		labelka.setIcon(this.iconMinus);

		panel.rozwiniety = "T";
		rodzic.setSize(rodzic.getWidth(),rodzic.getHeight() + przesuniecie);
		panel.setSize(panel.getWidth(), wysokoscOkna);
		komponenty = panel.getParent().getComponents();
		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i].getY() > panel.getY())
				komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY() + przesuniecie);
		}

		repaint();
	}

	/**
	 * The label's parent is the entry that owns it, and that entry's flag decides whether to
	 * collapse or expand.
	 */
	public void mouseClicked(MouseEvent zdarzenie) {
		JLabel labelka = (JLabel) zdarzenie.getComponent();
		CLPanelPomocInfopr rodzic = (CLPanelPomocInfopr) labelka.getParent();
		if ("T".equals(rodzic.rozwiniety))
			this.zwin(labelka);
		else
			this.rozwin(labelka);
	}
	public void mouseEntered(MouseEvent zdarzenie) {
	}

	public void mouseExited(MouseEvent zdarzenie) {
	}

	public void mousePressed(MouseEvent zdarzenie) {
	}

	public void mouseReleased(MouseEvent zdarzenie) {
	}

	/**
	 * Source is the usun button, so rodzic is this entry and okno is the list container;
	 * CLObszarPrzewijalny sits three levels above the entry.
	 */
	public void actionPerformed(ActionEvent zdarzenie) {
		CLPanelPomocInfopr rodzic = (CLPanelPomocInfopr)((JButton)zdarzenie.getSource()).getParent();
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent().getParent();
		
		JPanel okno = (JPanel) rodzic.getParent();
		// Collapsed entries take 210 - 150 = 60 pixels and expanded ones take 210, which is the
		// amount removed from the scroll range and from the layout.
		int ileZwinac = oIleZwinac-150;
		if ("T".equals(rodzic.rozwiniety))
			ileZwinac = oIleZwinac;
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()-ileZwinac);
		this.przesunPodElementem(this, -ileZwinac);		
		
		Component[] komponenty = okno.getComponents();
		for (int i = 0; i < komponenty.length; i++) {
			// The entry is matched by its Y position and removed by index; the loop stops at the
			// first match.
			if (komponenty[i] instanceof CLPanelPomocInfopr && komponenty[i].getY() == rodzic.getY()){
				((CLPanelPomocInfopr)komponenty[i]).removeAll();
				okno.remove(i);
				break;
			}
			else if(komponenty[i] instanceof CLInfoprPanel)
				((CLInfoprPanel)komponenty[i]).ileWierszy--;
		}
		// Renumbering must come after removal so the remaining entries get indexes 1…n in order.
		przenumerujPanele(okno);
		okno.repaint();
	}
	
	/**
	 * Moves the siblings strictly below this panel's own Y by ile (negative moves them up), then
	 * resizes the parent by the same amount.
	 */
	private void przesunPodElementem(Component element,int ile) {
		JPanel parent = (JPanel) element.getParent();
		Component[] komponenty = parent.getComponents();
		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i].getY() > getY())
				komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY() + ile);
		}
		parent.setSize(parent.getWidth(),parent.getHeight() + ile);
	}

}
