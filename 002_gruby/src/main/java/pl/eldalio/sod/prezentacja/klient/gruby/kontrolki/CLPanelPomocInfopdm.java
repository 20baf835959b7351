/*
 * A Swing panel with absolute positioning that holds one entry of a public-aid list: labels, a
 * date picker, text fields, two number fields and two "Wybierz" buttons that open non-modal
 * selection dialogs. Each data field gets an XPath indexed by ileWierszy, and when the delete
 * button removes a panel, przenumerujPanele renumbers the remaining sibling panels and rewrites
 * their XPaths. Clicking the icon label collapses the panel to 40 px or expands it again, moving
 * siblings below it and the scroll area's vertical scrollbar maximum by the same amount. Both
 * operations expect the panel's third ancestor to be a CLObszarPrzewijalny.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.Component;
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
 * <p>Title: CLPanelPomocInfopdm</p>
 * <p>Description: Kontrolka -panel zawierajacy pola danych z zalacznika B INFPODM</p>
 */
public class CLPanelPomocInfopdm extends JPanel implements IWalidacja,IWartoscPola,MouseListener,ActionListener {

    /**
     * Passed as the required flag to mark optional text fields, as opposed to the default "T".
     */
    private static final String nieWymagalny ="N";
    /**
     * Height restored on expand; it matches the height set in dodajElementy.
     */
    private static final int wysokoscOkna = 500;
    /**
     * Distance that siblings and the scroll maximum move when an expanded panel is deleted; a
     * collapsed panel uses 60 instead.
     */
    private static final int oIleZwinac = 510;
    /**
     * Distance that siblings, the parent's height and the scroll maximum move on each collapse or
     * expand.
     */
    private static final int przesuniecie = 450;
    /**
     * "T" while expanded, "N" while collapsed; mouseClicked reads it to choose between zwin and
     * rozwin.
     */
    public String rozwiniety = null;
    /**
     * Icons are loaded from paths built on the global root directory; if
     * a file is missing the ImageIcon is created without an image and the toggle label shows
     * nothing.
     */
    ImageIcon iconPlus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/plus.jpg");
    ImageIcon iconMinus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/minus.jpg");
    /**
     * Toggle label whose icon shows the current state; this panel is its mouse listener.
     */
    JLabel ikonka = new JLabel();
    /**
     * Delete button; its click is handled by this panel's actionPerformed.
     */
    JButton usun = new JButton("Usuń");
    /**
     * One-based position of this panel among its sibling panels, embedded as pomocPubliczna[n] in
     * every field XPath; przenumerujPanele reassigns it.
     */
    public int ileWierszy;
    private String data = "";
    /**
     * Dialog for choosing the form of aid. The combo's listener stores the current choice in
     * formaPomocy, and OK copies it into the "forma" text field.
     */
    final JDialog wyborFormyPomocy = new JDialog();
    final JButton okForma = new JButton("wybierz");
    final JButton anulujForma = new JButton("anuluj");
    final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
    String formaPomocy = "";
    /**
     * Same arrangement as the form dialog, but the OK button writes the chosen value into the
     * "przeznaczenie" text field.
     */
    final JDialog wyborPrzeznaczenie = new JDialog();
    final JButton okPrzeznaczenie = new JButton("wybierz");
    final JButton anulujPrzeznaczenie = new JButton("anuluj");
    final CLNumerProgramu listaPrzeznaczenie = new CLNumerProgramu();
    String przeznaczenie = "";

    /**
     * ileWierszy must be set before dodajElementy runs, because every field XPath is built from
     * it.
     */
    public CLPanelPomocInfopdm(int ile) {
        super();
        this.rozwiniety = "T";
        this.ileWierszy = ile;
        dodajElementy();
        repaint();
    }

    /**
	 * metoda ustawiajaca aktywnosc komponentow
	 * @aktywna booleanowska wartoœæ okreœlaj¹ca czy maj¹ zostaæ aktywowane elementy czy nie
	 */
	public void setEnabledButtons(boolean aktywna){
		// Only PdButton children are toggled here, which covers the two "Wybierz" buttons; usun is
		// a plain JButton, so setEnabled handles it separately.
		Component[] komponenty = getComponents();
		for (int i=0;i<komponenty.length;i++){
			if (komponenty[i] instanceof PdButton) ((JButton)komponenty[i]).setEnabled(aktywna);
		}
	}
    /**
     * Metoda ustawiajaca aktywnosc komponentow
     * @param aktywna boolean wartoœæ okreœlaj¹ca czy komponent ma byæ aktywny
     */
    public void setEnabled(boolean aktywna)
    {
        super.setEnabled(aktywna);
        usun.setEnabled(aktywna);
		setEnabledButtons(aktywna);
    }
	
	/**
	 * Metoda ustawiajaca wartosc komponentu o danej nazwie
	 * @param nazwa String nazwa komponentu
	 * @param wartosc String wartosc do ustawienia
	 */
	public void ustawWartoscPola(String nazwa,String wartosc){
		// Component names are set in dodajPole: text fields are named after their attribute and
		// PdButtons after theirs. The matched component is cast to CLPoleTekstowe, so callers pass
		// text field names such as "forma".
		Component [] komponenty = getComponents();
		for ( int i = 0;i<komponenty.length;i++){
			if (nazwa.equals(komponenty[i].getName())) ((CLPoleTekstowe)komponenty[i]).ustawWartosc(wartosc);
		}
	}
	
	
	/**
	 * Metoda przenumerowujaca xpathy kontrolek w obiekccie InfopdmPanel.
	 * Atrybut xpatha (od znaku "@") zostaje zachowany, zmienia sie numer pomocPubliczna.
	 */
	public void przenumerujXPathy(){
		Component [] komponenty = getComponents();
		for ( int i = 0;i<komponenty.length;i++){
		    // Labels and buttons carry no XPath. Every other child is treated as IWartoscPola, and
		    // its XPath must contain "@", or substring receives -1 and throws.
		    if ( (komponenty[i] instanceof CLEtykieta) || (komponenty[i] instanceof JButton) || (komponenty[i] instanceof JLabel)){
			}else{
				String xPath = ((IWartoscPola)komponenty[i]).dajXpath();
	            // The attribute part keeps its "@". For example, ".../pomocPubliczna[3]/@forma"
	            // with ileWierszy 2 becomes ".../pomocPubliczna[2]/@forma".
	            String atrybut = xPath.substring(xPath.indexOf("@"),xPath.length());
				((IWartoscPola)komponenty[i]).ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/"+atrybut);
			}
		}
	}
	
	
	/**
	 * Metoda odczytujaca przypisane kontrolkom xpathy
	 */
	public void usunXPathyZDanych(){
		Component [] komponenty = getComponents();
		for ( int i = 0;i<komponenty.length;i++){
		    if ( (komponenty[i] instanceof CLEtykieta) || (komponenty[i] instanceof JButton) || (komponenty[i] instanceof JLabel)){
			}else{
				((IWartoscPola)komponenty[i]).dajXpath();
			}
		}		
	}
	
	
	/**
	 * Metoda przenumerowujaca panele w rodzicu;
	 * w ka¿dym z paneli przenumerowane zostaj¹ elementy wewnetrzne
	 */
	private void przenumerujPanele(JPanel rodzic){
		// Numbers follow the container's component order, not the Y position, and start at 1. If
		// the panels are A, B, C and B was just removed, A gets 1 and C gets 2. Non-panel siblings
		// are skipped and do not consume a number.
		Component [] komponenty = rodzic.getComponents();
		int index = 1;
		for ( int i = 0;i<komponenty.length;i++){
			if (komponenty[i] instanceof CLPanelPomocInfopdm) {
				((CLPanelPomocInfopdm)komponenty[i]).ileWierszy = index ++;
				((CLPanelPomocInfopdm)komponenty[i]).przenumerujXPathy();
			}
		}
	}
	
    /**
     * Metoda dodający do panelu nowy komponent
     * @param locx int współrzędna x
     * @param locy int wspołrzędna y
     * @param size int rozmiar pola
     * @param attr String nazwa atrybutu
     * @param tekst String
     * @param typ Class klasa komponentu
     * @param dp int długość pole
     */
    private void dodajPole(int locx,int locy,JPanel par,int size,String attr,String tekst,Class typ,int dp){
        // Shorthand that makes the field required ("T").
        dodajPole(locx,locy,par,size,attr,tekst,typ,dp,"T");
    }

    /**
     * Dodaje pole do panelu
     * @param locx int współrzędna x
     * @param locy int wspołrzędna y
     * @param size int rozmiar pola
     * @param attr String nazwa atrybutu
     * @param tekst String
     * @param typ Class klasa komponentu
     * @param dp int długość pole
     * @param wymagalnosc String "T" pole musi miec wartość lub nie
     */
    private void dodajPole(int locx,int locy,JPanel par,int size,String attr,String tekst,Class typ,int dp,String wymagalnosc){
        try{
            // The class must have a public no-argument constructor. Labels and PdButtons get no
            // XPath; any other type must implement IWartoscPola. For row 2 and attr "forma", the
            // XPath is ".../pomocPubliczna[2]/@forma".
            Component tx = (Component)typ.newInstance();
            if ( (tx instanceof CLEtykieta) || (tx instanceof PdButton) ){
            }else{
                IWartoscPola iw = (IWartoscPola)tx;
                iw.ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/@"+attr);
            }
            if (tx instanceof CLEtykieta) {
                ((CLEtykieta)tx).setText(tekst);
                ((CLEtykieta)tx).setFont(new Font("Arial",0,10));
                // For labels, attr serves as the hint key. When a hint text exists, the label gets
                // it as a tooltip and turns blue. Section headers pass an empty attr.
                TekstyPodpowiedziXML teksty = new TekstyPodpowiedziXML();
                String hint = teksty.dajTekst(attr);
                if (hint !=null){
                    ((CLEtykieta)tx).setToolTipText(hint);
                    ((CLEtykieta)tx).setForeground(new Color(44,135,238));
                }
            }
            // The date field starts with the text argument, which every call here passes as "".
            if (tx instanceof CLWyborDaty) {
                ((CLWyborDaty)tx).ustawWartosc(tekst);
            }
            // Number fields accept 11 integer digits and 2 decimals, no negatives, no
            // autocompletion, and are not required. Their display name combines the text and the
            // row; since the text is "", row 2 yields " w 2. tabeli".
            if (tx instanceof CLLiczba) {
                ((CLLiczba)tx).ustawLiczbeMiejscPrzedPrzecinkiem("11");
                ((CLLiczba)tx).ustawLiczbeMiejscPoPrzecinku("2");
                ((CLLiczba)tx).ustawCzyMoznaUjemna("N");
                ((CLLiczba)tx).ustawAutouzupelnianie("N");
                ((CLLiczba)tx).ustawWymagane("N");
                ((CLLiczba)tx).ustawNazwaPola(tekst+" w "+ileWierszy+". tabeli");
            }
            // The button's name is its attribute, and that attribute decides which of the two
            // selection dialogs it drives.
            if (tx instanceof PdButton){
                ((JButton)tx).setText(tekst);
                ((JButton)tx).setName(attr);
                if ("formaPomocy".equals(attr)){
                    // These listeners attach to the panel's own dialog components. dodajElementy
                    // creates each button only once, so each listener is registered once per
                    // panel.
                    listaFormyPomocy.addActionListener(
                        new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                // The choice is only remembered here; the field changes only when
                                // OK is pressed.
                                CLFormaPomocy elem = (CLFormaPomocy)e.getSource();
                                formaPomocy = elem.dajWartosc();
                            }
                        }
                    );
                    anulujForma.addActionListener(
                        new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                wyborFormyPomocy.setVisible(false);
                            }
                        }
                    );

                    okForma.addActionListener(
                        new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                // If nothing was chosen since the panel was created, formaPomocy
                                // is still "" and the field is set to empty.
                                ustawWartoscPola("forma",formaPomocy);
                                wyborFormyPomocy.setVisible(false);
                            }
                        }
                    );


                    ((JButton)tx).addActionListener(
                        new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                // The dialog is configured again on every click. Adding a
                                // component that the content pane already holds first removes it
                                // from that pane, so repeated opens do not duplicate children.
                                // Because the dialog is non-modal, the form stays usable while it
                                // is open.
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
                        }
                    );
                }
                // The numerProgramu button sits on the przeznaczenie row and fills the
                // "przeznaczenie" field, not the "numer" field.
                if ("numerProgramu".equals(attr)){
                    listaPrzeznaczenie.addActionListener(
                        new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                CLNumerProgramu elem = (CLNumerProgramu)e.getSource();
                                przeznaczenie = elem.dajWartosc();
                            }
                        }
                    );

                    anulujPrzeznaczenie.addActionListener(
                        new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                wyborPrzeznaczenie.setVisible(false);
                            }
                        }
                    );

                    okPrzeznaczenie.addActionListener(
                        new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                // As with the form dialog, an unchanged selection writes "".
                                ustawWartoscPola("przeznaczenie",przeznaczenie);
                                wyborPrzeznaczenie.setVisible(false);
                            }
                        }
                    );


                    ((JButton)tx).addActionListener(
                        new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                                wyborPrzeznaczenie.getContentPane().setLayout(null);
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
                        }
                    );
                }
           }
            // Every field is one row, 20 px high and size+1 px wide, placed at absolute
            // coordinates because the panel has no layout manager.
            tx.setBounds(locx,locy,size+1,20);
            // The length limit dp applies only to components that implement IDlugoscPola; labels
            // and number fields receive 0.
            if ( tx instanceof IDlugoscPola )((IDlugoscPola)tx).ustawDlugoscPola(dp);
            if ( tx instanceof CLPoleTekstowe ){
                // The text field's name is what ustawWartoscPola and the dialog OK buttons match
                // against.
                tx.setName(attr);
                ((CLPoleTekstowe)tx).ustawWartosc(tekst);
                ((CLPoleTekstowe)tx).ustawWymagane(wymagalnosc);
                // Skipped for the "" literal that every call here passes.
                if (tekst != "") ((CLPoleTekstowe)tx).setCaretPosition(1);
            }
            par.add(tx);
            tx.setVisible(true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

	/**
	 * Metoda dodajaca kolejne elementy do panelu InfopdmPanel
	 */
	private void dodajElementy(){
        // The panel listens to its own toggle label and delete button.
        ikonka.setIcon(iconMinus);
        ikonka.addMouseListener(this);
        usun.addActionListener(this);

        // Scans all global form values; if several match the XPath, the last one enumerated wins.
        Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
        Enumeration en = tablica.elements();
        while ( en.hasMoreElements()){
            IWartoscPola iw = (IWartoscPola)en.nextElement();
            if ( "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia".equals(iw.dajXpath())){
                data = iw.dajWartosc();
            }
        }

        // Inside the constructor the panel has not been placed yet, so its location is (0,0) and
        // the bounds become (0,0,650,500).
        int locx = getLocation().x;
        int locy = getLocation().y;

        usun.setBounds(590,10,50,20);
        setBounds(locx,locy,650,500);
        setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
        // A null layout is required for the absolute setBounds and setLocation calls used here and
        // in zwin and rozwin.
        setLayout(null);
        add(ikonka);
        add(usun);
        ikonka.setLocation(20,15);
        ikonka.setSize(11,11);

        // Dzien udzielenia i podmiot udzielajacy
        dodajPole(50,10,this,180,"INFOPP2-E-t1","1. Dzień udzielenia pomocy",CLEtykieta.class,0);
        // rozwin puts the date field back to y 30, so this row must stay at 30.
        dodajPole(50,30,this,85,"dzienUdzielenia","",CLWyborDaty.class,0);
        dodajPole(50,60,this,200,"INFOPP2-E-t2","2. Podmiot udzielający pomocy",CLEtykieta.class,0);
        dodajPole(50,80,this,500,"podmiotUdzielajacy","",CLPoleTekstowe.class,300);

        // Podstawa prawna
        dodajPole(250,110,this,200,"","Podstawa prawna udzielenia pomocy",CLEtykieta.class,0);
        dodajPole(50,130,this,350,"INFOPP2-E-t3a","3a. informacje podstawowe",CLEtykieta.class,0);
        dodajPole(50,150,this,400,"podstawaPrawna","",CLPoleTekstowe.class,300);

        dodajPole(470,130,this,150,"INFOPP2-E-t3b","3b. informacje podstawowe",CLEtykieta.class,0);
        dodajPole(470,150,this,150,"podstawaPrawnaB","",CLPoleTekstowe.class,300);

        dodajPole(50,180,this,230,"INFOPP2-E-t3c","3c. informacje szczegółowe",CLEtykieta.class,0);
        dodajPole(50,200,this,480,"podstawaPrawnaC","",CLPoleTekstowe.class,300,nieWymagalny);

        dodajPole(50,230,this,150,"INFOPP2-E-t3d","3d. informacje szczegółowe",CLEtykieta.class,0);
        dodajPole(50,250,this,150,"podstawaPrawnaD","",CLPoleTekstowe.class,300,nieWymagalny);

        dodajPole(230,230,this,230,"INFOPP2-E-t3e","3e. informacje szczegółowe",CLEtykieta.class,0);
        dodajPole(230,250,this,400,"podstawaPrawnaE","",CLPoleTekstowe.class,300,nieWymagalny);

        dodajPole(50,280,this,280,"INFOPP2-E-numer","4. Numer programu pomocowego, pomocy indywidualnej",CLEtykieta.class,0);
        dodajPole(50,300,this,100,"numer","",CLPoleTekstowe.class,200,nieWymagalny);

        // forma pomocy
        dodajPole(50,330,this,140,"INFOPP2-E-forma","5. Forma pomocy",CLEtykieta.class,0);
        dodajPole(50,350,this,100,"forma","",CLPoleTekstowe.class,200);

        // Placed at the end of the przeznaczenie row (y 470), right of that 381 px-wide field.
        dodajPole(450,470,this,50,"numerProgramu","Wybierz",PdButton.class,50);
        dodajPole(170,350,this,50,"formaPomocy","Wybierz",PdButton.class,50);

        // wartość pomocy
        dodajPole(100,380,this,200,"","Wartość otrzymanej pomocy",CLEtykieta.class,0);
        dodajPole(50,400,this,70,"INFOPP2-E-nominalna","6a. nominalna",CLEtykieta.class,0);
        // rozwin moves number fields back to y 420, so this row must stay at 420.
        dodajPole(50,420,this,100,"wartoscNettoZl","",CLLiczba.class,0);
        dodajPole(160,400,this,70,"INFOPP2-E-brutto","6b. brutto",CLEtykieta.class,0);
        dodajPole(160,420,this,100,"wartoscBruttoZl","",CLLiczba.class,0);

        // Przeznaczenie pomocy
        dodajPole(50,450,this,170,"INFOPP2-E-przeznaczenie","7. Przeznaczenie pomocy",CLEtykieta.class,0);
        dodajPole(50,470,this,380,"przeznaczenie","",CLPoleTekstowe.class,200);
	}
    /**
     * Metoda zwracajaca pola danych panelu (CLLiczba, CLPoleTekstowe, CLWyborDaty)
     * @return Component[]
     */
    public Component[] dajKomponenty(){
        // Fixed at 100 slots. Unused slots stay null, so callers must stop at the first null; this
        // panel creates 12 data fields.
        Component[] doZwrotu = new Component[100];
        Component[] komponenty = this.getComponents();
        int ile = 0;
        for ( int i = 0;i<komponenty.length;i++){
            if ( komponenty[i] instanceof CLLiczba) {
                doZwrotu[ile] = komponenty[i];
                ile ++;
            }
            if ( komponenty[i] instanceof CLPoleTekstowe) {
                doZwrotu[ile] = komponenty[i];
                // Non-empty text fields get their caret moved to 0 so the start of the text is
                // visible.
                if (((CLPoleTekstowe)doZwrotu[ile]).dajWartosc() != ""){
                    ((CLPoleTekstowe)doZwrotu[ile]).setCaretPosition(0);
                }
                ile ++;
            }
            if ( komponenty[i] instanceof CLWyborDaty) {
                doZwrotu[ile] = komponenty[i];
                ile ++;
            }
        }
        return doZwrotu;
    }

    /**
     * metoda zwracająca tablice stringów zawierającą xpathy wszystkich komppnentów panelu
     * @return String[]
     */
    public String[] dajXPathy(){
        // Fixed at 50 slots, with null after the last XPath, in the same order as dajKomponenty.
        String [] xPathy = new String[50];
        int ile = 0;
        Component [] komponenty = getComponents();
        for ( int i = 0;i<komponenty.length;i++){
            if (komponenty[i] instanceof CLLiczba){
                xPathy[ile]=((CLLiczba)komponenty[i]).dajXpath();
                ile ++;
            }
            if (komponenty[i] instanceof CLPoleTekstowe){
                xPathy[ile]=((CLPoleTekstowe)komponenty[i]).dajXpath();
                ile ++;
            }
            if (komponenty[i] instanceof CLWyborDaty){
                xPathy[ile]=((CLWyborDaty)komponenty[i]).dajXpath();
                ile ++;
            }

        }
        return xPathy;
    }

    /**
     * Metoda zwijajaca panel do rozmiaru wysokosc 40
     * @param labelka JLabel
     */
    private void zwin(JLabel labelka){
        // Works on the label's parent panel rather than this. The scroll area is the panel's third
        // ancestor, and its maximum shrinks by 450.
        CLPanelPomocInfopdm panel = (CLPanelPomocInfopdm)labelka.getParent();
        Component [] komponenty = panel.getComponents();
        Component rodzic = panel.getParent();
        CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();
        obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()-przesuniecie);

        for ( int i = 0;i<komponenty.length;i++){
            // In the 40 px strip, labels are hidden, the date moves to y 10 and the number fields
            // move to y 10 and 100 px right (nominal 50→150, gross 160→260). Everything lower is
            // clipped by the panel's new height.
            if ((komponenty[i] instanceof CLEtykieta)) komponenty[i].setVisible(false);
            if ((komponenty[i] instanceof CLWyborDaty)) komponenty[i].setLocation(komponenty[i].getX(),10);
            if ((komponenty[i] instanceof CLLiczba)) komponenty[i].setLocation(komponenty[i].getX()+100,10);
        }
        panel.setSize(panel.getWidth(),40);
        labelka.setIcon(iconPlus);
        panel.rozwiniety = "N";
        // The parent shrinks by the same 450 that the siblings move, which keeps its height
        // consistent with its contents.
        rodzic.setSize(rodzic.getWidth(),rodzic.getHeight()-przesuniecie);

        komponenty = panel.getParent().getComponents();
        for ( int i = 0;i<komponenty.length;i++){
            // Only siblings below the panel move. For example, a panel at y 0 with the next one at
            // 510 moves that next one to 60.
            if ( komponenty[i].getY() > panel.getY()){
                komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY()-przesuniecie);
            }
        }
        this.repaint();
    }

    /**
     * metoda rozwijajaca komponent do orginalnych rozmiarów
     */
    private void rozwin(JLabel labelka){
        // Mirror of zwin: the scroll maximum, the parent height and the siblings below all grow by
        // 450.
        CLPanelPomocInfopdm panel = (CLPanelPomocInfopdm)labelka.getParent();
        Component [] komponenty = panel.getComponents();
        Component rodzic = panel.getParent();
        CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();
        obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()+przesuniecie);

        for ( int i = 0;i<komponenty.length;i++){
            if ((komponenty[i] instanceof CLEtykieta)) komponenty[i].setVisible(true);
            // Restores the positions from dodajElementy: the date returns to y 30, and the number
            // fields move 100 px left and back to y 420.
            if ((komponenty[i] instanceof CLWyborDaty)) komponenty[i].setLocation(komponenty[i].getX(),30);
            if ((komponenty[i] instanceof CLLiczba)) komponenty[i].setLocation(komponenty[i].getX()-100,420);
        }
        labelka.setIcon(iconMinus);
        panel.rozwiniety = "T";
        rodzic.setSize(rodzic.getWidth(),rodzic.getHeight()+przesuniecie);
        panel.setSize(panel.getWidth(),wysokoscOkna);

        komponenty = panel.getParent().getComponents();
        for ( int i = 0;i<komponenty.length;i++){
            if ( komponenty[i].getY() > panel.getY()){
                komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY()+przesuniecie);
            }
        }
        this.repaint();
    }
    /**
     * Metoda sprawdzajaca czy komponent wypelniony jest wlasciwymi danymi
     * @return boolean
     */
    public boolean waliduj(){
        // This panel is only a container. Validation, XPath and value are fixed answers here; the
        // real data lives in the child fields exposed by dajKomponenty and dajXPathy.
        return true;
    }
    /**
     * Metoda zwracajaca xpatha komponentu
     * @return String xpath
     */
    public String dajXpath(){
        return "";
    }
    /**
     * Metoda zwraca wartosc komponentu
     * @return String wartoœæ
     */
    public String dajWartosc(){
        return "";
    }
    /**
     * Metoda zwracajaca informacje czy pole jest wymagane czy nie
     * @return String
     */
    public String dajWymagane(){
        return "T";
    }
    /**
     * Metoda zwracajaca tresc bledu
     * @return String trese bledu
     */
    public String ustawBlad(){
        return "Błąd";
    }
    /**
     * Metoda ustawiajaca pole wymagalnosci
     * @param wymagane String, "T" komponent jest wymagany , "N" komponent nie jest wymagany
     */
    public void ustawWymagane(String wymagane){
    }
    /**
     * Metoda usuwająca bład
     */
    public void usunBlad(){
    }
    /**
     * Ustawia wartosc wnetrza komponentui
     * @param wartosc String
     */
    public void ustawWartosc(String wartosc){
    }
    /**
     * Metoda ustwiająca xpath komponentu
     * @param xpath String xpath
     */
    public void ustawXPATH(String xpath){
    }

    public void mouseClicked(MouseEvent arg0) {
        // The event source is always the toggle label, since it is the only component this panel
        // listens to for mouse events.
        JLabel labelka = (JLabel)arg0.getComponent();
        CLPanelPomocInfopdm rodzic = (CLPanelPomocInfopdm)labelka.getParent();
        if ("T".equals(rodzic.rozwiniety)){
            zwin(labelka);
        }else{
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

    public void actionPerformed(ActionEvent arg0) {
        // The source must be the delete button, whose parent is the panel to remove; the scroll
        // area is that panel's third ancestor.
        CLPanelPomocInfopdm rodzic = (CLPanelPomocInfopdm)((JButton)arg0.getSource()).getParent();
        CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent().getParent();
        // The scroll maximum shrinks by the same amount the siblings move.
        JPanel okno = (JPanel)rodzic.getParent();
        // A collapsed panel frees 60 px and an expanded one frees 510 px. The negative value
        // shrinks the scroll maximum, moves siblings below up and shrinks the parent.
        int ileZwinac = -60;
        if ( "T".equals(rodzic.rozwiniety)){
            ileZwinac = -oIleZwinac;
        }
        obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()+ileZwinac);
        // przesunPodElementem moves only siblings strictly below this panel, so its own Y is
        // unchanged and still matches in the search below.
        przesunPodElementem(this,ileZwinac);

        Component [] komponenty = okno.getComponents();
        for ( int i = 0;i<komponenty.length;i++){
            if (komponenty[i] instanceof CLPanelPomocInfopdm){
                // The panel is found by its Y position. The index i is valid for okno.remove
                // because the component array was read just before.
                if ( komponenty[i].getY() == rodzic.getY()){
                    ((CLPanelPomocInfopdm)komponenty[i]).removeAll();
                    okno.remove(i);
                    break;
                }
            }
            // The loop breaks after the removal, so only CLInfopdmPanel siblings earlier in
            // component order are decremented.
            if (komponenty[i] instanceof CLInfopdmPanel){
                ((CLInfopdmPanel)komponenty[i]).ileWierszy--;
            }
        }
        // Renumbering runs after the removal, so the remaining panels get the indices 1 to n with
        // no gaps.
        przenumerujPanele(okno);
        okno.repaint();
    }

    /**
     * Metoda przesuwa pod elementem
     * @param element Component
     * @param ile int
     */
    private void przesunPodElementem(Component element,int ile){
        // Shifts every sibling whose Y exceeds this panel's Y by ile, then changes the parent's
        // height by the same ile. A negative ile moves siblings up and shrinks the parent.
        JPanel parent = (JPanel)element.getParent();
        Component [] komponenty = parent.getComponents();
        for ( int i = 0;i<komponenty.length;i++){
            if ( komponenty[i].getY() > this.getY()){
                komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY()+ile);
            }
        }
        parent.setSize(parent.getWidth(),parent.getHeight()+ile);
    }
}
