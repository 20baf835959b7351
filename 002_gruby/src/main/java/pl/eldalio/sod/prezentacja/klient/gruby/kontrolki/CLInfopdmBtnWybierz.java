/*
 * Button that, on each click, lays out and shows a non-modal dialog holding a CLFormaPomocy
 * selector and the buttons "wybierz" and "anuluj". A selection in the selector is copied into
 * formaPomocy. "wybierz" puts that value into hash under a fixed form XPath, passes the whole hash
 * to PomocnikWniosku.ustawWartosci together with DaneGlobalne.cc.strony, and hides the dialog;
 * "anuluj" only hides it. The button carries no field value of its own: waliduj always returns
 * true, the IWartoscPola getters return empty strings and the setters do nothing.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLInfopdmBtnWybierz extends JButton implements IWalidacja, IWartoscPola, ActionListener{

	static private final int przesuniecie = 510;
	public int ileWierszy = 0;
	/**
	 * Written by setWidoczny and returned by getWidoczny; the parameter of getWidoczny plays no
	 * part in the result.
	 */
	private boolean czyWidoczny = false; 
	
	/**
	 * Dialog parts are built once per button and reused by every click, so the dialog keeps the
	 * last choice between openings.
	 */
	final JDialog wyborFormyPomocy = new JDialog();
	final JButton okForma = new JButton("wybierz");
	final JButton anulujForma = new JButton("anuluj");
	final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
	/**
	 * Starts empty, so pressing "wybierz" before any selection writes an empty string to the form.
	 */
	String formaPomocy = "";
	
	/**
	 * The same key is overwritten on every confirmation, so the table holds at most one entry.
	 */
	Hashtable hash = new Hashtable();
	/**
	 * Konstruktor
	 */
    public CLInfopdmBtnWybierz() {
	    super();

	    this.setText("Wybierz");
	    this.setBackground(DaneGlobalne.kolorKlienta);
		this.addActionListener(this);

    }

	/**
	 * Rutyna walidująca
	 * @return prawda jeśli kontrola zawiera poprawną wartość
	 */
	public boolean waliduj(){
	    return true;
	}

				
	public String dajWymagane(){
        return null;
	}

	public void ustawWymagane(String wymagane){}

	public String ustawBlad(){
		this.setBackground(DaneGlobalne.kolorBledu);
        return "Błąd walidacji";
	}

    public void usunBlad(){
		this.setBackground(DaneGlobalne.kolorKlienta);
    }
    
    public void setWidoczny(boolean widoczny){
    	czyWidoczny = widoczny;
    }
    public boolean getWidoczny(boolean widoczny){
    	return czyWidoczny;
    }

    /**
     * Metoda sterująca komponentem
     * @param b boolean
     */
    public void setEnabled(boolean b){
        super.setEnabled(b);
    }
    
	/**
	 * Moves down by ile pixels every sibling lying lower than this button and grows the parent by
	 * the same amount. For example, with this button at y=100, a sibling at y=140 and ile=30, the
	 * sibling moves to y=170 and a 200-pixel-high parent becomes 230. The comparison uses this
	 * button's y, not element's, and element's parent must be a JPanel or the cast throws
	 * ClassCastException.
	 */
	private void przesunPodElementem(Component element, int ile){
		JPanel parent = (JPanel)element.getParent();		
		Component [] komponenty = parent.getComponents(); 		
		for (int i = 0; i < komponenty.length; i++){
			if ((komponenty[i].getY()) > (this.getY())){
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY() + ile);	
			}	
		}	
		parent.setSize(parent.getWidth(),parent.getHeight() + ile);		
	}

	/**
	 * Metoda zatwierdzająca
	 * @param zdarzenie ActionEvent
	 */
	public void actionPerformed(final ActionEvent zdarzenie){
        // The parent must be a JPanel for this cast; it is repainted once the dialog is shown.
        JPanel par = (JPanel)this.getParent();

        listaFormyPomocy.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
	    	        final CLFormaPomocy elem = (CLFormaPomocy)e.getSource();
	    	        formaPomocy = elem.dajWartosc();
	            }
	        });        
	        
	        anulujForma.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
	    			wyborFormyPomocy.setVisible(false);		    			    	        
	            }
	        });
	        
	        
	        okForma.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
	    			hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna/@forma",formaPomocy); 				
	                PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);
	    			wyborFormyPomocy.setVisible(false);		    			    	        
	            }
	        });
	        
	        // With no layout manager, the setBounds calls below alone decide where the three parts
	        // appear.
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
			// Because the dialog is non-modal, this call returns at once; the chosen value reaches
			// the form later, through the "wybierz" listener.
			wyborFormyPomocy.setVisible(true);
            par.repaint();		    			
	}
	
	/**
	 * Searches only this button's own children for one named pole and sets its value; a matching
	 * child must be a CLPoleTekstowe, and a null pole throws NullPointerException at equals.
	 */
	public void ustawWartoscPola(String pole,String wartosc){
		final Component [] komponenty = this.getComponents();
		for (int i = 0; i < komponenty.length; i++){
			final String name = komponenty[i].getName();												
			if ((pole.equals(name))){
				((CLPoleTekstowe)komponenty[i]).ustawWartosc(wartosc);				
			}
		}
	}
	public String dajWartosc() {
		return "";
	}
	public String dajXpath() {
		return "";
	}
    public void ustawWartosc(String wartosc) {
    	
    }
	public void ustawXPATH(String xPath) {
		
	}

}
