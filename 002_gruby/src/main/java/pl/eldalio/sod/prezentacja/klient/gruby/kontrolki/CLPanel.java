/*
 * Builds one row of a public-aid list as a Swing panel with absolute layout: labels, a date
 * picker, text fields, numeric fields and two buttons that open picker dialogs. Each value field
 * gets an XPath whose index is the row number ileWierszy, and deleting a row renumbers the
 * remaining sibling panels and rewrites their XPaths. Clicking the icon label collapses or expands
 * the row: it moves the rows below by 300 pixels and changes the scrollbar maximum of a
 * CLObszarPrzewijalny. That scrolling area is found by walking three parents up, so every method
 * here expects that fixed container nesting. The delete button removes the whole row.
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
 * Panel prezentujący pola odnoszące się do listy pomocy publicznej.
 */
public class CLPanel extends JPanel implements IWalidacja,IWartoscPola,MouseListener,ActionListener 
{	
	/*znaczniki roziniec tabeli*/
	public String rozwiniety = null;
	/*ikony zwijania i rozwijania panelu*/
	ImageIcon iconPlus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/plus.jpg");
	/**
	 * iconMinus is shown while the row is expanded and iconPlus while it is collapsed. Both load
	 * from the directory returned by DaneGlobalne.dajKatalogGlowny().
	 */
	ImageIcon iconMinus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()+"/_img/infopp/minus.jpg");
	/**
	 * Clickable toggle; this panel is registered as its MouseListener in dodajElementy.
	 */
	JLabel ikonka = new JLabel();
	/**
	 * Delete button; its clicks go to this panel's actionPerformed.
	 */
	JButton usun = new JButton("Usuń");
	/**Numer panelu (wiersza) w tabeli*/
	public int ileWierszy ;
	/**
	 * End date read from the global application data in dodajElementy, then used as the initial
	 * value of the date picker.
	 */
	private String data = "";

	//wybór formy pomocy
	final JDialog wyborFormyPomocy = new JDialog();
	/**
	 * Dialog parts are created once per panel and added to the dialog again each time the button
	 * handler opens it.
	 */
	final JButton okForma = new JButton("wybierz");
	final JButton anulujForma = new JButton("anuluj");
	final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
	/**
	 * Last value chosen in listaFormyPomocy. The OK handler copies it into the "forma" text field.
	 */
	String formaPomocy = "";
	
	//wybór przeznaczenia pomocy
	final JDialog wyborPrzeznaczenie = new JDialog();
	final JButton okPrzeznaczenie = new JButton("wybierz");
	final JButton anulujPrzeznaczenie = new JButton("anuluj");
	final CLNumerProgramu listaPrzeznaczenie = new CLNumerProgramu();
	/**
	 * Last value chosen in listaPrzeznaczenie. The OK handler copies it into the "przeznaczenie"
	 * text field.
	 */
	String przeznaczenie = "";
	
	/**
	 * ile is the row number used as the XPath index. The row starts expanded ("T") because
	 * dodajElementy lays it out at the full height of 350.
	 */
	public CLPanel(int ile)
	{		
		rozwiniety="T";
		ileWierszy= ile;
		dodajElementy();		
	}
	
	
	/**
	 * Also switches the delete button; the child fields added by dodajPole are not switched here.
	 */
	public void setEnabled(boolean txt)
	{
		super.setEnabled(txt);
		usun.setEnabled(txt);
		
	}	
	/**
	 * Ustawia wartość kontrolki zgodnie z parametrami
	 *
	 */
	public void ustawWartoscPola(String pole,String wartosc)
	{		
		Component [] komponenty = this.getComponents();
		
		for(int i=0;i<komponenty.length;i++)
		{				
			// pole must not be null, since equals is called on it.
			if(pole.equals(komponenty[i].getName()))
			{
			    ((CLPoleTekstowe)komponenty[i]).ustawWartosc(wartosc);
			}			
		}
	}
	
	
	/**
	 * Poprawa numeracji po usunięciu elementu
	 */
	public void przenumerujXPathy()
	{			
	    // Keeps each field's attribute part from "@" on and rebuilds the path with the current row
	    // number. For example, ".../pomocPubliczna[3]/@forma" with ileWierszy 2 becomes
	    // ".../pomocPubliczna[2]/@forma". Each XPath must contain "@", or substring gets -1 and
	    // throws.
	    Component [] komponenty = this.getComponents();
	    for(int i=0;i<komponenty.length;i++)
		{									
	    	   // Labels and buttons carry no XPath. Every other child is cast to IWartoscPola, so
	    	   // only value fields may be added besides them.
	    	   if (!(komponenty[i] instanceof CLEtykieta) && !(komponenty[i] instanceof JButton)  && !(komponenty[i] instanceof JLabel))
	    	   {
	    	       String xPath = ((IWartoscPola)komponenty[i]).dajXpath();
	    	       String atrybut = xPath.substring(xPath.indexOf("@"),xPath.length());
			
	    	       ((IWartoscPola)komponenty[i]).ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/"+atrybut);
	    	   }
		}	    
	}
	/**
	 * Poprawa numeracji rodzica po usunięciu dziecka
	 */
	private void przenumerujPanele(JPanel rodzic)
	{			 
	    // Numbers CLPanel children 1, 2, 3… in container order, not by Y position. Removing the
	    // second of three rows makes the old third row number 2, and its XPaths are rewritten
	    // right away.
	    Component [] komponenty = rodzic.getComponents();
	    int index=1;
	    for(int i=0;i<komponenty.length;i++)
		{
	        if (komponenty[i] instanceof CLPanel )
			{
 			   ((CLPanel)komponenty[i]).ileWierszy = index++;	    	   
 			   ((CLPanel)komponenty[i]).przenumerujXPathy();
	    	}
		}	    
	}	
	/**
	 * Creates the component by reflection through its no-argument constructor, then configures it
	 * by type, sizes it and adds it to par. Any exception, from instantiation or a cast, is
	 * printed and that component is never added, because par.add comes last.
	 */
	private void dodajPole(int locx, int locy, JPanel par, int size, String attr, String tekst, Class cls, int dp) 
	{
	    try 
	    {
			Component tx = (Component)cls.newInstance();
			
			if ( !(tx instanceof CLEtykieta) && !(tx instanceof PdButton) )
			{			    
			    IWartoscPola iw = (IWartoscPola)tx;
			    // The index is fixed at creation; przenumerujXPathy rewrites it after a deletion.
			    iw.ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["+ileWierszy+"]/@"+ attr);
			}
			else if(tx instanceof CLEtykieta)
			{
			   ((CLEtykieta)tx).setText(tekst);
			   ((CLEtykieta)tx).setFont(new Font("Arial",Font.PLAIN,10));
			   				   			
			   // For labels, attr is the hint key (e.g. "INFOPP-0"). When a hint text exists, the
			   // label gets it as a tooltip and turns blue.
			   TekstyPodpowiedziXML teksty = new TekstyPodpowiedziXML();
			   String hint = teksty.dajTekst(attr);
			   if (hint!=null)			   
			   {
			       ((CLEtykieta)tx).setToolTipText(hint);
			       ((CLEtykieta)tx).setForeground(new Color(44,135,238));
			   }
			}			
		
			// An empty tekst leaves the date picker at its own default. This happens when no end
			// date was found in the application data.
			if ( (tx instanceof CLWyborDaty) && (!"".equals(tekst)))
			{
			    ((CLWyborDaty)tx).ustawWartosc(tekst);			    
			}
			// Numeric fields allow 11 digits before and 2 after the decimal point, no negatives,
			// and are required. Their display name embeds the creation-time row number, e.g.
			// "wartość netto zł w 2. tabeli". przenumerujXPathy does not update it.
			if (tx instanceof CLLiczba)
			{
			    ((CLLiczba)tx).ustawLiczbeMiejscPrzedPrzecinkiem("11");
			    ((CLLiczba)tx).ustawLiczbeMiejscPoPrzecinku("2");
			    ((CLLiczba)tx).ustawCzyMoznaUjemna("N");
			    ((CLLiczba)tx).ustawAutouzupelnianie("N");
			    ((CLLiczba)tx).ustawWymagane("T");
			    /*dopisujemy do etykiety informację od którego wiesza jest*/
			    ((CLLiczba)tx).ustawNazwaPola(tekst + " w "+ileWierszy+". tabeli");
			    			    
			}						
			// Buttons are named by attr. Dialog wiring happens only for "formaPomocy" and
			// "numerProgramu", and each is added once per panel, so each listener is registered
			// once.
			if (tx instanceof PdButton)
			{
			    ((JButton)tx).setText(tekst);
			    ((JButton)tx).setName(attr);			    
			    if ("formaPomocy".equals(attr))
			    {			    
			        // Combo selection events cache the chosen value; only OK writes it into the
			        // form, and cancel just hides the dialog.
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
	    		          ustawWartoscPola("forma",formaPomocy);
	    		          wyborFormyPomocy.setVisible(false);
	    		        }
	            	});	        

		            ((JButton)tx).addActionListener(new ActionListener()
	        		{
	    	            public void actionPerformed(ActionEvent e)
	    	            {
	    		            // The dialog is configured and filled on every click and is non-modal,
	    		            // so the main window stays usable while it is open.
	    		            wyborFormyPomocy.getContentPane().setLayout(null);
	    		            wyborFormyPomocy.setTitle("Wybierz formę pomocy publicznej");
	    		            wyborFormyPomocy.setSize(730, 150);
	    		            wyborFormyPomocy.setResizable(false);
	    		            wyborFormyPomocy.setModal(false);
	    		            wyborFormyPomocy.setName("formaPomocy");
	    		            listaFormyPomocy.setBounds(10, 20, 700, 20);
	    		            okForma.setBounds(10, 60, 50, 20);
	    		            anulujForma.setBounds(70, 60, 50, 20);
	    		            wyborFormyPomocy.getContentPane().add(listaFormyPomocy);
	    		            wyborFormyPomocy.getContentPane().add(okForma);
	    		            wyborFormyPomocy.getContentPane().add(anulujForma);
	    		            wyborFormyPomocy.setVisible(true);
	           		  }
	            	});
			    }/*formaPomocy*/
			    
			    // Same pattern as the aid-form picker, but the result goes into the
			    // "przeznaczenie" text field.
			    if ("numerProgramu".equals(attr))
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
	    		          ustawWartoscPola("przeznaczenie",przeznaczenie);
	    		          wyborPrzeznaczenie.setVisible(false);
	    		        }
	            	});
		        
			        
		            ((JButton)tx).addActionListener(new ActionListener()
	        		{
	    	            public void actionPerformed(ActionEvent e)
	    	            {
	    		            wyborPrzeznaczenie.getContentPane().setLayout(null);
	    		            wyborPrzeznaczenie.setTitle("Wybierz przeznaczenie pomocy publicznej");
	    		            wyborPrzeznaczenie.setSize(730, 150);
	    		            wyborPrzeznaczenie.setResizable(false);
	    		            wyborPrzeznaczenie.setModal(false);
	    		            wyborPrzeznaczenie.setName("przeznaczeniePomocy");
	    		            listaPrzeznaczenie.setBounds(10, 20, 700, 20);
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
			// Every component is 20 pixels high and size+1 wide.
			tx.setBounds(locx, locy, size+1, 20);
			// dp is the maximum field length; label calls pass 0.
			if (tx instanceof IDlugoscPola)
			    ((IDlugoscPola)tx).ustawDlugoscPola(dp);
					    
			
			// Text fields are named by attr so ustawWartoscPola can find them. tekst becomes their
			// prefilled value, and they are marked required.
			if (tx instanceof CLPoleTekstowe)
			{
			   tx.setName(attr);
			   ((CLPoleTekstowe)tx).ustawWartosc(tekst);
			   ((CLPoleTekstowe)tx).ustawWymagane("T");
			}
			par.add(tx);			
			tx.setVisible(true);
		}
	
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Scans every value in the global application data for the part B end-date XPath. If several
	 * match, the last one found wins; if none match, data stays "".
	 */
	private void dodajElementy() 
	{
	    ikonka.setIcon(iconMinus);
	    ikonka.addMouseListener(this);
	    usun.addActionListener(this);
	    
	    
	    Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		Enumeration en = tablica.elements();
		
		while (en.hasMoreElements())
		{			
			IWartoscPola iw = (IWartoscPola) en.nextElement();
			
			if ("/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia".equals(iw.dajXpath()))
			{				
								data =  iw.dajWartosc();								
			}		
		}
	    
		
	    int locx,locy;
	    // Keeps the current location and sets the 650x350 expanded size. zwin and rozwin switch
	    // the height between 40 and 350.
	    locx=this.getLocation().x;
	    locy=this.getLocation().y;	    
	    
	    usun.setBounds(590,10,50,20);    
	    this.setBounds(locx, locy, 650, 350);
	    this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
	    this.setLayout(null);

	    this.add(ikonka);
	    this.add(usun);
	    ikonka.setLocation(20,15);
	    ikonka.setSize(11,11);
	    /*int x, int y, JPanel par, int size, String attr, String tekst, Class cls, int dp*/	       	        
	    dodajPole(50,10,this,180,"INFOPP-0","Dzień udzielenia pomocy publicznej",CLEtykieta.class,0);
	    // The date picker is prefilled with the end date read above.
	    dodajPole(50,30,this,85,"dzienUdzielenia",data,CLWyborDaty.class,0);
	    dodajPole(50,60,this,200,"INFOPP-1","Podmiot udzielający pomocy publicznej",CLEtykieta.class,0);
	    // Text fields start with fixed default content, which the user may edit.
	    dodajPole(50,80,this,480,"podmiotUdzielajacy","Państwowy Fundusz Rehabilitacyjny Osób Niepełnosprawnych Al. Jana Pawła II 13 00-828 Warszawa",CLPoleTekstowe.class,1200);	    	    
	    dodajPole(50,110,this,230,"INFOPP-2","Podstawa prawna otrzymanej pomocy publicznej",CLEtykieta.class,0);
	    dodajPole(50,130,this,480,"podstawaPrawna","art. 26a-c ustawy z dnia 27 sierpnia 1997 r. o rehabilitacji zawodowej i społecznej oraz zatrudnianiu osób niepełnosprawnych (Dz.U. z 2008 r. Nr 14, poz. 92 z późn. zm.",CLPoleTekstowe.class,1200);
	    dodajPole(50,160,this,250,"INFOPP-3","Numer programu pomocowego, decyzji albo umowy",CLEtykieta.class,0);
	    dodajPole(50,180,this,100,"numer","X306/2009",CLPoleTekstowe.class,200);
	    dodajPole(330,160,this,140,"INFOPP-4","Forma pomocy publicznej",CLEtykieta.class,0);
		   
	    dodajPole(330,180,this,160,"forma","A1.4", CLPoleTekstowe.class, 200);	    
	    // Opens the aid-form dialog, which fills the "forma" field.
	    dodajPole(510,180,this,50,"formaPomocy","Wybierz", PdButton.class, 50);	    
	    // Opens the purpose dialog, which fills the "przeznaczenie" field.
	    dodajPole(450,310,this,50,"numerProgramu","Wybierz", PdButton.class, 50);	    
	    
	    dodajPole(180,220,this,200,"INFOPP-5","Wartość otrzymanej pomocy publicznej",CLEtykieta.class,0);
	    dodajPole(50,240,this,70,"","Brutto zł",CLEtykieta.class,0);
	    // For numeric fields, tekst is the base of the field name, not a value.
	    dodajPole(50,260,this,100,"wartoscBruttoZl"," wartość brutto zł",CLLiczba.class,0);	    
	    dodajPole(160,240,this,70,"","Brutto euro",CLEtykieta.class,0);
	    dodajPole(160,260,this,100,"wartoscBruttoEuro","wartość brutto euro",CLLiczba.class,0);
	    dodajPole(270,240,this,70,"","Netto zł",CLEtykieta.class,0);
	    dodajPole(270,260,this,100,"wartoscNettoZl","wartość netto zł",CLLiczba.class,0);
	    dodajPole(380,240,this,70,"","Netto euro",CLEtykieta.class,0);
	    dodajPole(380,260,this,100,"wartoscNettoEuro","wartość netto euro",CLLiczba.class,0);
	            
	    dodajPole(50,290,this,170,"INFOPP-6","Przeznaczenie pomocy publicznej",CLEtykieta.class,0);
	    dodajPole(50,310,this,380,"przeznaczenie","a13", CLPoleTekstowe.class, 200);
	    
	}
		

	
	public Component[] dajKomponenty() 
	{
	    // The ten slots match the ten value fields added by dodajElementy: one date, five text and
	    // four numeric. Adding another value field overflows this array. Slots follow child order.
	    Component [] doZwrotu = new Component[10];
	    Component [] komponenty = this.getComponents();
	    int ile =0;
	    
	    for(int i=0;i<komponenty.length;i++)
		{
	        if (komponenty[i] instanceof CLLiczba)
	        {
	    	   doZwrotu[ile]= komponenty[i];
	    	   ile++;
	    	} 
	        if (komponenty[i] instanceof CLPoleTekstowe )
	        {
	    	   doZwrotu[ile]= komponenty[i];
	    	   ile++;
	    	}
	        if (komponenty[i] instanceof CLWyborDaty )
	        {
	    	   doZwrotu[ile]= komponenty[i];
	    	   ile++;
	    	}
		}
		return doZwrotu;
	}	
	
	public String[] dajXPathy() 
	{
		// Uses the same type checks and child order as dajKomponenty, so index i in both arrays
		// refers to the same field.
		String [] xPathy = new String[10];
		int ile =0;
		
		
		Component [] komponenty = this.getComponents();
		
		for(int i=0;i<komponenty.length;i++)
		{									
	        if (komponenty[i] instanceof CLLiczba )
	        {
	    	   xPathy[ile]= ((CLLiczba)komponenty[i]).dajXpath();
	    	   ile++;
	    	} 
	        
	        if (komponenty[i] instanceof CLPoleTekstowe )
	        {
	    	   xPathy[ile]= ((CLPoleTekstowe)komponenty[i]).dajXpath();
	    	   ile++;
	    	}

	        if (komponenty[i] instanceof CLWyborDaty )
	        {
	    	   xPathy[ile]= ((CLWyborDaty)komponenty[i]).dajXpath();
	    	   ile++;
	    	}
		}
		return xPathy;				
	}
	/**
	 * Hides labels, lifts the date picker to y=10, and moves numeric fields to y=10 and 100 pixels
	 * right. For example, (160,260) becomes (260,10). Text fields and buttons keep their places
	 * below the new 40-pixel height, so they fall outside the panel bounds. Rows below, and
	 * components after the row container, move up by 300, and the scrollbar maximum drops by 300.
	 */
	private void zwin(JLabel labelka)
	{
	  CLPanel panel = (CLPanel)labelka.getParent();		  	  	  
	  Component [] komponenty = panel.getComponents();
	  
	  Component rodzic = panel.getParent();	  
	  CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();	  		  	  	  	  
	  // The scrollbar belongs to the panel's great-grandparent, three levels up.
	  obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()-300);
	  
	  
	  for(int i=0;i<komponenty.length;i++)
  	  {
  		  if (komponenty[i] instanceof CLEtykieta )
  		  	  	komponenty[i].setVisible(false);
  		  if (komponenty[i] instanceof CLWyborDaty )
  		        komponenty[i].setLocation(komponenty[i].getX(),10);  	  
  		  if (komponenty[i] instanceof CLLiczba )
		        komponenty[i].setLocation((komponenty[i].getX()+100),10);  	  
  	  }
	  panel.setSize(panel.getWidth(),40);
	  labelka.setIcon(iconPlus);
	  panel.rozwiniety="N";	
	  
	  
	  rodzic.setSize(rodzic.getWidth(), rodzic.getHeight()-300);
	  
	  komponenty = panel.getParent().getComponents();
	  
	  for(int i=0;i<komponenty.length;i++)
  	  {
  		  // Comparing against the panel's Y, which does not change here, selects only the rows
  		  // after this one.
  		  if (komponenty[i].getY()>panel.getY() )
  		        komponenty[i].setLocation(komponenty[i].getX(),(komponenty[i].getY()-300));  	  
  	  }	  
	  
	  // Children of the grandparent below that Y are shifted too, so content stacked after the row
	  // container follows it.
	  komponenty = panel.getParent().getParent().getComponents();  
	  
	  for(int i=0;i<komponenty.length;i++)
  	  {
  		  if (komponenty[i].getY()>panel.getY() )
  		        komponenty[i].setLocation(komponenty[i].getX(),(komponenty[i].getY()-300));  	  
  	  }	  					  
	  this.repaint();
	}
	
	/**
	 * Exact reverse of zwin: labels shown, the date picker back at y=30, and numeric fields moved
	 * 100 left and back to y=260. For example, (260,10) becomes (160,260). The panel returns to
	 * 350 high, and later rows and the scrollbar maximum grow by 300.
	 */
	private void rozwin(JLabel labelka)
	{
	  CLPanel panel = (CLPanel)labelka.getParent();		  	  	  
	  Component [] komponenty = panel.getComponents();
	  
	  Component rodzic = panel.getParent();
	  
	  CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent();	  	  	  
	  obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()+300);	
	  
	  
	  
	  for(int i=0;i<komponenty.length;i++)
  	  {
  		  if (komponenty[i] instanceof CLEtykieta )
  		  	  	komponenty[i].setVisible(true);
  		  if (komponenty[i] instanceof CLWyborDaty )
  		        komponenty[i].setLocation(komponenty[i].getX(),30);  	  
  		  if (komponenty[i] instanceof CLLiczba )
		        komponenty[i].setLocation((komponenty[i].getX()-100),260);  	  
  	  }

	  
	  
	  labelka.setIcon(iconMinus);	
	  panel.rozwiniety="T";
	  
	  rodzic.setSize(rodzic.getWidth(), rodzic.getHeight()+300);
	  panel.setSize(panel.getWidth(),350);	  

	  komponenty = panel.getParent().getComponents();
	  
	  for(int i=0;i<komponenty.length;i++)
  	  {
  		  if (komponenty[i].getY()>panel.getY() )
  		        komponenty[i].setLocation(komponenty[i].getX(),(komponenty[i].getY()+300));  		        
  	  }
	  
	  komponenty = panel.getParent().getParent().getComponents();	  	  
	  
	  for(int i=0;i<komponenty.length;i++)
  	  {
  		  if (komponenty[i].getY()>panel.getY() )
  		        komponenty[i].setLocation(komponenty[i].getX(),(komponenty[i].getY()+300));  	  
  	  }

	  this.repaint();
	  
	}
	
	/**
	 * ret - wymagane
	 */
	public String dajWymagane() 
	{			
		// The panel reports itself as required. Its own validation always passes and its value and
		// XPath are empty, because the data sits in the child fields returned by dajKomponenty and
		// dajXPathy.
		return "T";
	}
	public String ustawBlad()
	{
		return "Błąd";
	}	
	public void ustawWymagane(String wymagane){}
	public void usunBlad(){}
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
	public void ustawWartosc(String wartosc){}
	public void ustawXPATH(String path){}

	/**
	 * The toggle reads the flag of the clicked label's parent panel, so the expanded state lives
	 * in each CLPanel's rozwiniety field.
	 */
	public void mouseClicked(MouseEvent arg0) {
		
		//pobieramy informację od kogo zachodzi zdarzenie (label)		
		JLabel labelka = (JLabel) arg0.getComponent();
		//pobieromy ojca zeby wiedziec czy trzeba zwinac czy rozwinac panel
		
		CLPanel rodzic = (CLPanel)labelka.getParent();
		
		// "T" means expanded; any other value, including the "N" set by zwin, expands.
		if ("T".equals(rodzic.rozwiniety))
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
	 * Handles the delete button. The row is the button's parent, and the scrolling area sits three
	 * levels above the row, as in zwin.
	 */
	public void actionPerformed(ActionEvent arg0) 
	{
	  CLPanel rodzic = ((CLPanel)((JButton)arg0.getSource()).getParent());
	  CLObszarPrzewijalny obszar = (CLObszarPrzewijalny)rodzic.getParent().getParent().getParent();
	  obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()-("T".equals(rodzic.rozwiniety) ? 360 : 60));
	  
	  JPanel okno = (JPanel)rodzic.getParent();
	  // A removed row frees 360 when expanded or 60 when collapsed, which is its height plus a gap
	  // of about 10. The scrollbar above is cut by the same amount, according to the state.
	  int ileZwinac = -60; 
	  if ("T".equals(rodzic.rozwiniety))
	      ileZwinac = -360;
	  // Moves components after the row container up and shrinks its parent.
	  przesunPodElementem(okno,ileZwinac);
	  // Moves the rows below this one up within the container and shrinks the container.
	  przesunPodElementem(rodzic,ileZwinac);
	  
	  /*trzeba usunać cały rodzic z tab*/
	  Component [] komponenty = okno.getComponents();	  	  
	  
	  for (int i=0; i<komponenty.length;i++)
	  {
		  // The row is found by its Y. Shifting touched only components strictly below this row,
		  // so its Y is unchanged; if two rows shared a Y, the first one would be removed.
		  if( (komponenty[i] instanceof CLPanel) && (komponenty[i].getY()==rodzic.getY()))
		  {		  	  	  
		      ((CLPanel)komponenty[i]).removeAll();
		      okno.remove(i);
		      break;
		  }
		  	  
	  }
	  // Closes the gap in row numbers so the XPath indices stay contiguous.
	  przenumerujPanele(okno);
	  okno.repaint();	  
	}
	
	/**
	 * Elementy znajdujące się pod elementem przestawiane są o stałą wartość
	 * @param element - element wzgledem którego przestawiamy dzieci ojca
	 */
	private void przesunPodElementem(Component element, int ile)
	{		
	  // The threshold is always this panel's Y, whatever element is passed. Every child of
	  // element's parent that lies lower shifts by ile, and the parent's height changes by ile as
	  // well. For example, with ile -360 a child at y=700 moves to 340.
	  JPanel parent = (JPanel)element.getParent();
	  Component [] komponenty = parent.getComponents();

	  for (int i=0; i< komponenty.length; i++)
	      if(komponenty[i].getY()>this.getY())
		      komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY()+ile);

	  parent.setSize(parent.getWidth(),parent.getHeight()+ile);

	}
}
