/*
 * Button that, when clicked, shows a non-modal dialog with a CLNumerProgramu selector plus
 * "wybierz" and "anuluj" buttons. Each selection in the list is copied into przeznaczenie.
 * Confirming puts that value into hash under the XPath of the przeznaczenie attribute, applies
 * hash to DaneGlobalne.cc.strony through PomocnikWniosku.ustawWartosci and closes the dialog;
 * cancelling only closes it. The button contributes no value of its own to the form: it always
 * validates and its value and XPath accessors return empty strings.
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

public class CLInfopdmBtnWybierzPrzeznaczenie extends JButton implements IWalidacja, IWartoscPola, ActionListener{

	
	/**
	 * Built once per button; every click reuses the same dialog, list and buttons.
	 */
	final JDialog wyborPrzeznaczenie = new JDialog();
	final JButton okPrzeznaczenie = new JButton("wybierz");
	final JButton anulujPrzeznaczenie = new JButton("anuluj");
	final CLNumerProgramu listaPrzeznaczenie = new CLNumerProgramu();
	/**
	 * Holds the latest list choice; remains empty until the list fires, and that empty string is
	 * what "wybierz" would write.
	 */
	String przeznaczenie = "";
	
	/**
	 * Only the przeznaczenie key is ever put here, so each confirmation replaces the previous
	 * entry.
	 */
	Hashtable hash = new Hashtable();
	/**
	 * Konstruktor
	 */
    public CLInfopdmBtnWybierzPrzeznaczenie() {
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
	 * Shows the error by changing the background; usunBlad sets DaneGlobalne.kolorKlienta again.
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
        // The cast assumes a JPanel parent; a different container type throws ClassCastException.
        JPanel par = (JPanel)this.getParent();

        listaPrzeznaczenie.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
	    	        final CLNumerProgramu elem = (CLNumerProgramu)e.getSource();
	    	        przeznaczenie = elem.dajWartosc();
	            }
	        });        
	        
	        anulujPrzeznaczenie.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
	    			wyborPrzeznaczenie.setVisible(false);		    			    	        
	            }
	        });
	        
	        
	        okPrzeznaczenie.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
	    			// Value goes to the form field at this XPath; PomocnikWniosku.ustawWartosci
	    			// receives the whole table together with the pages.
	    			hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna/@przeznaczenie",przeznaczenie); 				
	                PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony,hash);
	    			wyborPrzeznaczenie.setVisible(false);		    			    	        
	            }
	        });
	        
	        // No layout manager, so the setBounds calls place the list across the top and the two
	        // buttons side by side below it.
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
			// Non-modal, so control returns here at once; the choice is applied only when the user
			// presses "wybierz".
			wyborPrzeznaczenie.setVisible(true);
            par.repaint();		    			
	}
	/**
	 * Always empty, so this button never supplies a value when the form is read.
	 */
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
