/*
 * Button that opens a non-modal dialog on each click so the user can pick a value from a
 * CLFormaPomocy selector. The selector's listener keeps the latest pick in formaPomocy. "wybierz"
 * stores it in hash under the fixed form XPath, sends hash to PomocnikWniosku.ustawWartosci along
 * with DaneGlobalne.cc.strony, and hides the dialog; "anuluj" just hides it. As a form control the
 * button always validates, reports no requirement, and has empty value and XPath.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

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

public class CLInfopdmBtnWybierzFPomocy extends JButton implements IWalidacja, IWartoscPola, ActionListener{

	
	/**
	 * Created with the button and shared by all clicks, so the selector keeps its last state when
	 * reopened.
	 */
	final JDialog wyborFormyPomocy = new JDialog();
	final JButton okForma = new JButton("wybierz");
	final JButton anulujForma = new JButton("anuluj");
	final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
	/**
	 * Updated only by the selector's listener; an empty value is written if "wybierz" is pressed
	 * first.
	 */
	String formaPomocy = "";
	
	/**
	 * One fixed key, replaced on every confirmation.
	 */
	Hashtable hash = new Hashtable();
	/**
	 * Konstruktor
	 */
    public CLInfopdmBtnWybierzFPomocy() {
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

	/**
	 * Marks the error through the background color; usunBlad switches it back to
	 * DaneGlobalne.kolorKlienta.
	 */
	public String ustawBlad(){
		this.setBackground(DaneGlobalne.kolorBledu);
        return "Błąd walidacji";
	}

    public void usunBlad(){
		this.setBackground(DaneGlobalne.kolorKlienta);
    }
    
    /**
     * Metoda sterująca komponentem
     * @param b boolean
     */
    public void setEnabled(boolean b){
        super.setEnabled(b);
    }
    

	/**
	 * Metoda zatwierdzająca
	 * @param zdarzenie ActionEvent
	 */
	public void actionPerformed(final ActionEvent zdarzenie){
        // Cast requires the parent to be a JPanel; it is repainted after the dialog opens.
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
	    			// The form field is addressed by this XPath, and the key must match what
	    			// PomocnikWniosku.ustawWartosci looks up in the pages.
	    			hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna/@forma",formaPomocy); 				
	                PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);
	    			wyborFormyPomocy.setVisible(false);		    			    	        
	            }
	        });
	        
	        // Null layout, so the bounds given below fix each part's position inside the 730 by
	        // 150 dialog.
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
			// setVisible returns immediately for a non-modal dialog, so the result is applied
			// later by the "wybierz" listener, not by this method.
			wyborFormyPomocy.setVisible(true);
            par.repaint();		    			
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
