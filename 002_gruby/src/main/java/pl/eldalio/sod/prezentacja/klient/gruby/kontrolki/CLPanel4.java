/*
 * Builds a fixed-position Swing panel for one entry of a repeated public-aid list, binding each
 * value field to an XPath whose predicate carries the panel's row number ileWierszy. Clicking the
 * plus/minus icon label collapses or expands the panel. That shifts the siblings below it in the
 * parent container and changes the vertical scrollbar maximum of the CLObszarPrzewijalny found by
 * walking up the parents. The "Usuń" button removes the panel, moves lower siblings up and
 * renumbers the remaining CLPanel4 siblings so their XPaths stay consecutive from 1. Two "Wybierz"
 * buttons open non-modal choice dialogs whose selection is copied into the "forma" or
 * "przeznaczenie" text field on confirmation.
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
 * Zwijany panel z danymi jednej pomocy publicznej
 */
public class CLPanel4 extends JPanel implements IWalidacja,IWartoscPola,MouseListener,ActionListener
{
    /**
     * Serves two roles: the "not required" flag passed to text fields, and the collapsed marker
     * that zwin stores in rozwiniety.
     */
    private static final String nieWymagalny = "N";
    private static final int wysokoscOkna = 500;

    /**
     * Evaluates to 500 + 10 = 510, the same magnitude as the shift actionPerformed applies when an
     * expanded panel is removed.
     */
    private static final int oIleZwinac = wysokoscOkna+10;
    /**
     * Distance by which collapse or expand moves the siblings below, resizes the parent container
     * and changes the scrollbar maximum.
     */
    private static final int przesuniecie = 450;

    /**
     * "T" means expanded. mouseClicked reads this from the panel that owns the clicked label to
     * pick between zwin and rozwin.
     */
    public String rozwiniety = null;

    ImageIcon iconPlus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/plus.jpg");
    ImageIcon iconMinus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/minus.jpg");

    JLabel ikonka = new JLabel();
    JButton usun = new JButton("Usuń");
    /**
     * One-based index used in every field XPath as pomocPubliczna[n]. przenumerujPanele rewrites
     * it after a removal and then calls przenumerujXPathy.
     */
    public int ileWierszy = 1;
    /**
     * Passed as the initial date text. Because it is empty, the check in dodajPole leaves the date
     * picker without a value.
     */
    private String data = "";

    /**
     * Each panel creates its own dialog and controls once. The button listener configures and
     * fills the dialog every time it is opened.
     */
    final JDialog wyborFormyPomocy = new JDialog();
    final JButton okForma = new JButton("wybierz");
    final JButton anulujForma = new JButton("anuluj");
    final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
    /**
     * Holds the last value chosen in the list, updated on every list action. OK copies it into the
     * "forma" field, so confirming without a selection writes "".
     */
    String formaPomocy = "";

    final JDialog wyborPrzeznaczenie = new JDialog();
    final JButton okPrzeznaczenie = new JButton("wybierz");
    final JButton anulujPrzeznaczenie = new JButton("anuluj");
    final CLNumerProgramu listaPrzeznaczenie = new CLNumerProgramu();
    String przeznaczenie = "";
    /**
     * The row index must be set before dodajElementy, because dodajPole builds each XPath from
     * ileWierszy at creation time.
     */
    public CLPanel4(int ile)
    {
        super();
        rozwiniety = "T";
        this.ileWierszy = ile;
        dodajElementy();
    }

    /**
     * Besides the panel itself, only the remove button follows the enabled state. The value fields
     * keep their own state.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        usun.setEnabled(enabled);
    }

    /**
     * Ustawia wartość na panelu dla zadanego pola
     */
    public void ustawWartoscPola(String pole,String wartosc)
    {
        // Matches children by component name. Text fields are named after their attribute, but the
        // two buttons also carry names, so pole must name a CLPoleTekstowe for the cast to
        // succeed. An unknown name changes nothing.
        Component[] komponenty = this.getComponents();
        for(int i=0;i<komponenty.length;i++)
        {
            if(pole.equals(komponenty[i].getName()))
            {
                ((CLPoleTekstowe)komponenty[i]).ustawWartosc(wartosc);
            }
        }
    }

    public void przenumerujXPathy()
    {
        Component[] komponenty = this.getComponents();
        for(int i=0;i<komponenty.length;i++)
        {
            if(komponenty[i] instanceof CLEtykieta || komponenty[i] instanceof JButton || komponenty[i] instanceof JLabel) continue;

            String xPath = ((IWartoscPola)komponenty[i]).dajXpath();

            String atrybut  = xPath.substring(xPath.indexOf("@"),xPath.length());
            ((IWartoscPola)komponenty[i]).ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/"+atrybut);
        }
    }

    /**
     * Numbers CLPanel4 children from 1 in container order, not by screen position, so the order in
     * which panels were added decides their indexes.
     */
    private void przenumerujPanele(JPanel rodzic)
    {
        Component[] komponenty = rodzic.getComponents();
        int index = 1;
        for(int i=0;i<komponenty.length;i++)
        {
            if(komponenty[i] instanceof CLPanel4)
            {
                ((CLPanel4)komponenty[i]).ileWierszy = index++;
                ((CLPanel4)komponenty[i]).przenumerujXPathy();
            }
        }
    }

    /**
     * Overload that marks the field as required ("T").
     */
    private void dodajPole(int locx,int locy,JPanel par,int size,String attr,String tekst,Class cls,int dp)
    {
        dodajPole(locx,locy,par,size,attr,tekst,cls,dp,"T");
    }

    /**
     * locx,locy - współrzedne
     * par - rodzic
     * size - wymiary
     * attr - atrybyt tagu
     * tekst - zawartość
     * cls - klasa
     * dp - długość pola
     * wymagalnosc - wymagalność pola tekstowego
     */
    private void dodajPole(int locx,int locy,JPanel par,int size,String attr,String tekst,Class cls,int dp,String wymagalnosc)
    {
        // Creates the field through its no-argument constructor. Any exception during creation or
        // setup is printed and that field is left off the panel, while the remaining fields are
        // still built.
        try{
            Component tx = (Component)cls.newInstance();
            // Only value fields get an XPath, and labels and PdButtons do not. Example: attr
            // "dzienUdzielenia" in row 1 gives ".../pomocPubliczna[1]/@dzienUdzielenia".
            if(!(tx instanceof CLEtykieta) && !(tx instanceof PdButton)){
                IWartoscPola iw = (IWartoscPola)tx;
                iw.ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/@"+attr);            }else{
                if(tx instanceof CLEtykieta){
                    ((CLEtykieta)tx).setText(tekst);
                    ((CLEtykieta)tx).setFont(new Font("Arial",Font.PLAIN,10));
                    // For labels, attr is used as a hint key. When a hint text exists, the label
                    // gets it as a tooltip and turns blue.
                    TekstyPodpowiedziXML teksty = new TekstyPodpowiedziXML();
                    String hint = teksty.dajTekst(attr);
                    if(hint != null){
                        ((CLEtykieta)tx).setToolTipText(hint);
                        ((CLEtykieta)tx).setForeground(new Color(44,135,238));
                    }
                }
            }

            // An empty text leaves the date picker untouched, so only a non-empty date string is
            // pushed into it.
            if(tx instanceof CLWyborDaty && !"".equals(tekst))
            {
                ((CLWyborDaty)tx).ustawWartosc(tekst);
            }

            // Numeric fields accept up to 11 integer digits and 2 decimal digits, with no
            // negatives, no autocomplete and no required flag. The field name includes the row
            // number: with tekst "" in row 1 it becomes " w 1. tabeli".
            if(tx instanceof CLLiczba)
            {
                ((CLLiczba)tx).ustawLiczbeMiejscPrzedPrzecinkiem("11");
                ((CLLiczba)tx).ustawLiczbeMiejscPoPrzecinku("2");
                ((CLLiczba)tx).ustawCzyMoznaUjemna("N");
                ((CLLiczba)tx).ustawAutouzupelnianie("N");
                ((CLLiczba)tx).ustawWymagane("N");
                ((CLLiczba)tx).ustawNazwaPola(tekst+" w "+ileWierszy+". tabeli");
            }

            // The button is named after attr. Only the "formaPomocy" and "numerProgramu"
            // attributes get dialog wiring.
            if(tx instanceof PdButton)
            {

                ((JButton)tx).setText(tekst);
                ((JButton)tx).setName(attr);

                if("formaPomocy".equals(attr))
                {
                    // The list listener stores the selection as soon as it changes. Nothing
                    // reaches the form until OK is pressed.
                    listaFormyPomocy.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                            CLFormaPomocy elem = (CLFormaPomocy)e.getSource();
                            formaPomocy = elem.dajWartosc();

                        }
                    });

                    anulujForma.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                            wyborFormyPomocy.setVisible(false);
                        }
                    });
                    okForma.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                            // Writes into the CLPoleTekstowe named "forma" through the name
                            // lookup, then hides the dialog.
                            ustawWartoscPola("forma",formaPomocy);
                            wyborFormyPomocy.setVisible(false);
                        }
                    });

                    ((JButton)tx).addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                            // The dialog uses absolute positioning and is non-modal, so the form
                            // stays usable while it is open.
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

                // Same pattern as the form-of-aid button, but the confirmed value goes into the
                // "przeznaczenie" field.
                if("numerProgramu".equals(attr))
                {
                    listaPrzeznaczenie.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                            CLNumerProgramu elem = (CLNumerProgramu)e.getSource();
                            przeznaczenie = elem.dajWartosc();
                        }
                    });

                    anulujPrzeznaczenie.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                            wyborPrzeznaczenie.setVisible(false);
                        }
                    });
                    okPrzeznaczenie.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
                            ustawWartoscPola("przeznaczenie",przeznaczenie);
                            wyborPrzeznaczenie.setVisible(false);
                        }
                    });

                    ((JButton)tx).addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e)
                        {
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
                    });
                }
            }

            // Every control gets a height of 20 and a width of size + 1 at the given absolute
            // position.
            tx.setBounds(locx,locy,size+1,20);
            // The length limit dp applies only to controls implementing IDlugoscPola. Labels are
            // passed 0.
            if(tx instanceof IDlugoscPola){
                ((IDlugoscPola)tx).ustawDlugoscPola(dp);
            }
            if(tx instanceof CLPoleTekstowe){
                // Only text fields get a name here, and ustawWartoscPola relies on that name to
                // find them.
                tx.setName(attr);
                ((CLPoleTekstowe)tx).ustawWartosc(tekst);
                ((CLPoleTekstowe)tx).ustawWymagane(wymagalnosc);
            }
            // In every call shown, par is this panel, so all fields become direct children of the
            // panel.
            par.add(tx);
            tx.setVisible(true);


        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void dodajElementy()
    {
        // The panel starts expanded, so the icon is the minus sign to match rozwiniety "T" from
        // the constructor. The panel itself handles both the icon click and the remove button.
        ikonka.setIcon(iconMinus);
        ikonka.addMouseListener(this);

        usun.addActionListener(this);

        Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
        Enumeration en = tablica.elements();

        while(en.hasMoreElements()){
            IWartoscPola pola = (IWartoscPola)en.nextElement();
        }
        // The panel keeps its current location and takes width 650 and height 500, the same
        // wysokoscOkna that rozwin restores.
        int locx = this.getLocation().x;
        int locy = this.getLocation().y;

        // Components must be added before the fields, because zwin, rozwin and the lookup methods
        // all iterate getComponents in insertion order.
        usun.setBounds(590,10,50,20);
        setBounds(locx,locy,650,500);
        setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
        setLayout(null);
        add(ikonka);
        add(usun);
        ikonka.setLocation(20,15);ikonka.setSize(11,11);
        // Each caption label sits 20 pixels above its field. The insertion order below also sets
        // the order of the arrays returned by dajKomponenty and dajXPathy.
        dodajPole(50,10,this,180,"INFOPP2-E-t1","Dzień udzielenia pomocy publicznej",CLEtykieta.class,0);
        dodajPole(50,30,this,85,"dzienUdzielenia",data,CLWyborDaty.class,0);
        dodajPole(50,60,this,200,"INFOPP2-E-t2","Podmiot udzielający pomocy publicznej",CLEtykieta.class,0);
        dodajPole(50,80,this,480,"podmiotUdzielajacy","Państwowy Fundusz Rehabilitacyjny Osób Niepełnosprawnych Al. Jana Pawła II 13 00-828 Warszawa",CLPoleTekstowe.class,1200);
        dodajPole(250,110,this,200,"","Podstawa prawna udzielenia pomocy",CLEtykieta.class,0);
        dodajPole(50,130,this,350,"INFOPP2-E-t3a","informacje podstawowe 3a",CLEtykieta.class,0);
        dodajPole(50,150,this,400,"podstawaPrawna","Ustawa z dnia 27 sierpnia 1997 r. o rehabilitacji zawodowej i społecznej oraz zatrudnianiu osób niepełnosprawnych (Dz.U. z 2008 r. Nr 14, poz. 92 z późn. zm.)",CLPoleTekstowe.class,1200);
        dodajPole(470,130,this,150,"INFOPP2-E-t3b","informacje podstawowe 3b",CLEtykieta.class,0);
        dodajPole(470,150,this,150,"podstawaPrawnaB","Art. 26 a-c",CLPoleTekstowe.class,1200);
        dodajPole(50,180,this,230,"INFOPP2-E-t3c","informacje szczegółowe 3c",CLEtykieta.class,0);
        dodajPole(50,200,this,480,"podstawaPrawnaC",
                  "ROZPORZĄDZENIE MINISTRA PRACY I POLITYKISPOŁECZNEJ z dnia 9 stycznia 2009r. w sprawie miesięcznego dofinansowania do wynagrodzeń pracowników niepełnosprawnych",
                  CLPoleTekstowe.class,1200,nieWymagalny);
        dodajPole(50,230,this,150,"INFOPP2-E-t3d","informacje szczegółowe 3d",CLEtykieta.class,0);
        dodajPole(50,250,this,150,"podstawaPrawnaD","",CLPoleTekstowe.class,300,nieWymagalny);
        dodajPole(230,230,this,230,"INFOPP2-E-t3e","informacje szczegółowe 3e",CLEtykieta.class,0);
        dodajPole(230,250,this,400,"podstawaPrawnaE","",CLPoleTekstowe.class,300,nieWymagalny);
        dodajPole(50,280,this,280,"INFOPP2-E-numer","Numer programu pomocowego, pomocy indywidualnej",CLEtykieta.class,0);
        dodajPole(50,300,this,100,"numer","X306/2009",CLPoleTekstowe.class,200,nieWymagalny);
        dodajPole(50,330,this,140,"INFOPP2-E-forma","Forma pomocy",CLEtykieta.class,0);
        dodajPole(50,350,this,100,"forma","A1.4",CLPoleTekstowe.class,200);
        // The "numerProgramu" button sits beside the przeznaczenie field, and its dialog writes
        // into "przeznaczenie". The "formaPomocy" button sits right of the forma field.
        dodajPole(450,470,this,50,"numerProgramu","Wybierz",PdButton.class,50);
        dodajPole(170,350,this,50,"formaPomocy","Wybierz",PdButton.class,50);
        dodajPole(100,380,this,200,"","Wartość otrzymanej pomocy",CLEtykieta.class,0);
        dodajPole(50,400,this,70,"INFOPP2-E-nominalna","nominalna",CLEtykieta.class,0);
        dodajPole(50,420,this,100,"wartoscNettoZl","",CLLiczba.class,0);
        dodajPole(160,400,this,70,"INFOPP2-E-brutto","brutto",CLEtykieta.class,0);
        dodajPole(160,420,this,100,"wartoscBruttoZl","",CLLiczba.class,0);
        dodajPole(50,450,this,170,"INFOPP2-E-przeznaczenie","Przeznaczenie pomocy publicznej",CLEtykieta.class,0);
        dodajPole(50,470,this,380,"przeznaczenie","a12",CLPoleTekstowe.class,200);
    }

    /**
     * At panel level these interface methods return fixed results: required "T", always valid,
     * empty value and XPath. The setters ignore their input.
     */
    public String dajWymagane() {
        return "T";
    }

    public String ustawBlad() {
        return "Błąd";
    }

    public void ustawWymagane(String wymagane) {

    }

    /**
     * Zwraca tablice komponentow na panelu
     */
    public Component[] dajKomponenty()
    {
        // Fixed array of 100 slots. Filled entries come first and the rest stay null, so callers
        // must stop at the first null. More than 100 matching fields would overflow the array.
        Component[] doZwrotu = new Component[100];
        Component[] komponenty = this.getComponents();
        int ile = 0;
        // A component matching more than one of the three type checks is stored once per match.
        for(int i=0;i<komponenty.length;i++)
        {
            if(komponenty[i] instanceof CLLiczba){
                doZwrotu[ile] = komponenty[i];
                ile++;
            }

            if(komponenty[i] instanceof CLPoleTekstowe){
                doZwrotu[ile] = komponenty[i];
                ile++;
            }

            if(komponenty[i] instanceof CLWyborDaty){
                doZwrotu[ile] = komponenty[i];
                ile++;
            }
        }

        return doZwrotu;
    }

    /**
     * Zwraca XPathy pól z wartościami na panelu
     */
    public String[] dajXPathy()
    {
        // Uses the same checks in the same order as dajKomponenty, so the same index in both
        // arrays refers to the same field.
        String[] xPathy = new String[100];
        int ile =0;
        Component[] komponenty  = this.getComponents();
        for(int i=0;i<komponenty.length;i++)
        {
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

    public void ustawWartosc(String wartosc) {
    }

    public void ustawXPATH(String path) {
    }

    private void zwin(JLabel labelka)
    {
        // The panel is taken from the label's parent, and the scroll area is the panel's third
        // ancestor.
        CLPanel4 panel = (CLPanel4)labelka.getParent();
        Component[] komponenty = panel.getComponents();

        Component rodzic = panel.getParent();
        CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();
        // Example: a scrollbar maximum of 2000 becomes 1550.
        obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()-przesuniecie);

        // Hides all captions and moves the date picker and both amounts to the header row at y 10.
        // The amounts also shift right by 100, for example x 50 to 150 and x 160 to 260. Text
        // fields stay in place, below the 40-pixel collapsed height.
        for(int i=0;i<komponenty.length;i++){
            if(komponenty[i] instanceof CLEtykieta){
                komponenty[i].setVisible(false);
            }
            if(komponenty[i] instanceof CLWyborDaty){
                komponenty[i].setLocation(komponenty[i].getX(),10);
            }
            if(komponenty[i] instanceof CLLiczba){
                komponenty[i].setLocation(komponenty[i].getX()+100,10);
            }
        }

        panel.setSize(panel.getWidth(),40);
        labelka.setIcon(iconPlus);
        // Collapsed state is stored as "N", so the next click expands.
        panel.rozwiniety = nieWymagalny;

        // The parent shrinks by 450, and only siblings whose Y is greater than this panel's Y move
        // up by the same amount.
        rodzic.setSize(rodzic.getWidth(),rodzic.getHeight()-przesuniecie);

        komponenty = panel.getParent().getComponents();
        for(int i=0;i<komponenty.length;i++) {
            if(komponenty[i].getY() > panel.getY()) {
                komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY()-przesuniecie);
            }
        }
        this.repaint();

    }

    /**
     * Reverses zwin: the scrollbar maximum grows by 450, captions reappear, the date returns to y
     * 30, and the amounts move left by 100 back to y 420.
     */
    private void rozwin(JLabel labelka)
    {
        CLPanel4 panel = (CLPanel4)labelka.getParent();
        Component[] komponenty = panel.getComponents();

        Component rodzic = panel.getParent();
        CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();
        obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()+przesuniecie);

        for(int i=0;i<komponenty.length;i++){
            if(komponenty[i] instanceof CLEtykieta){
                komponenty[i].setVisible(true);
            }
            if(komponenty[i] instanceof CLWyborDaty){
                komponenty[i].setLocation(komponenty[i].getX(),30);
            }
            if(komponenty[i] instanceof CLLiczba){
                komponenty[i].setLocation(komponenty[i].getX()-100,420);
            }
        }

        labelka.setIcon(iconMinus);
        panel.rozwiniety = "T";

        rodzic.setSize(rodzic.getWidth(),rodzic.getHeight()+przesuniecie);
        // Restores the full height of 500 after the parent has grown by 450.
        panel.setSize(panel.getWidth(),wysokoscOkna);

        komponenty = panel.getParent().getComponents();
        for(int i=0;i<komponenty.length;i++) {
            if(komponenty[i].getY() > panel.getY()) {
                komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY()+przesuniecie);
            }
        }
        this.repaint();
    }

    /**
     * Only the icon label is registered, so the event component is that label and its parent is a
     * CLPanel4.
     */
    public void mouseClicked(MouseEvent arg0) {
        JLabel labelka = (JLabel)arg0.getComponent();
        CLPanel4 rodzic = (CLPanel4)labelka.getParent();
        if("T".equals(rodzic.rozwiniety)) zwin(labelka);
        else rozwin(labelka);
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
        // Handles the "Usuń" button. The button's parent is this panel, and the scroll area sits
        // three parents above that. The scrollbar maximum shrinks by the same amount the content
        // moves up.
        CLPanel4 rodzic = (CLPanel4)(((JButton)arg0.getSource()).getParent());
        CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent().getParent();
        JPanel okno = (JPanel)rodzic.getParent();
        // The shift is -60 for a collapsed panel and -510 for an expanded one. For example, an
        // expanded panel drops a scrollbar maximum of 2000 to 1490.
        int ileZwinac = -60;
        if("T".equals(rodzic.rozwiniety)) ileZwinac = -510;
        obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()+ileZwinac);

        // Moves every sibling below this panel by the negative amount and shrinks the container by
        // the same amount. The removed panel's own Y is unchanged.
        przesunPodElementem(this,ileZwinac);
        Component[] komponenty = okno.getComponents();

        for(int i=0;i<komponenty.length;i++)
        {
            // After any removal, every CLInfopdmPanel in the container is made visible.
            if(komponenty[i] instanceof CLInfopdmPanel) ((CLInfopdmPanel)komponenty[i]).setVisible(true);
        }

        for(int i=0;i<komponenty.length;i++)
        {
            // The panel to remove is found by matching Y with this panel, which works because the
            // shift moved only components strictly below it. Only the first match is removed, by
            // index, after its children are cleared.
            if(komponenty[i] instanceof CLPanel4 && komponenty[i].getY() == rodzic.getY())
            {
                ((CLPanel4)komponenty[i]).removeAll();
                okno.remove(i);
                break;
            }
        }

        // Example: with panels 1, 2 and 3, removing 2 turns the former 3 into row 2, with XPaths
        // pomocPubliczna[2].
        this.przenumerujPanele(okno);

        okno.repaint();
    }

    /**
     * The comparison uses this panel's Y, not element's. A negative ile moves components up, and
     * the parent's height changes by the same ile.
     */
    private void przesunPodElementem(Component element,int ile)
    {
        JPanel parent = (JPanel)element.getParent();
        Component[] komponenty = parent.getComponents();
        for(int i=0;i<komponenty.length;i++)
        {
            if(komponenty[i].getY() > this.getY())
            {
                komponenty[i].setLocation(komponenty[i].getX(),komponenty[i].getY()+ile);
            }
        }

        parent.setSize(parent.getWidth(),parent.getHeight()+ile);
    }
}
