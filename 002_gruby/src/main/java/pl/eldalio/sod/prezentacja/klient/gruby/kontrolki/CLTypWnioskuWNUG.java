/*
 * Shows two radio buttons for a request type and exchanges the choice as mnemonic "Z" or "K". The
 * constructor passes the static pairs to PomocnikRadio.wypelnij with true as the third argument
 * and keeps the returned table. dajWartosc and ustawWartosc both go through PomocnikRadio with
 * that table, so it must exist before either is used. Error marking and enabling act on the child
 * components rather than on the panel.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Kontrolka WNUG typ wniosku
 * <p>Description: Obiekt klasy CLTypWnioskuWNUG reprezentuje na ekranie grupe dwoch kontrolek 'radioButton' i
 * umozliwia otrzymanie zaznaczonego tekstu</p>
 * 
 */

public class CLTypWnioskuWNUG extends JPanel implements IWalidacja, IWartoscPola{
    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawna wartość rodzaju informacji";
    
    /**
     * In each entry the text before the pipe is the mnemonic and the rest is the label shown to
     * the user.
     */
    private static final String[] elementy={
    	"Z|1. Zgłoszeniowy lub dotyczący miesięcznej refundacji",
    	"K|2. Korygujący"
    }; 
    private Hashtable mnemoniki= null;
    
    /**
   	 * Tworzy obiekt klasy CLTypWnioskuWNUG, reprezentujacy na ekranie grupe dwoch kontrolek typu 'radioButton'
     */
    public CLTypWnioskuWNUG() {
    	super();
        setBackground(DaneGlobalne.kolorTlaGk);
		FlowLayout fl = new FlowLayout();
		fl.setHgap(0);
		fl.setVgap(0);
		fl.setAlignment(FlowLayout.LEFT);
        setLayout(fl);
        // Unlike a false flag, true is passed here. The panel's FlowLayout is set just before, and
        // what the flag changes is up to PomocnikRadio.
        mnemoniki=PomocnikRadio.wypelnij(this, elementy,true);
    }
    
    //**************************Implementacja interface IWartoscPola*******************************
    public final String dajWartosc() {
        // The selection reported by PomocnikRadio is turned back into its mnemonic through the
        // stored table.
        return (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
    }
    public final boolean waliduj() {
        // No check is made, so the group always reports valid.
        return true;
    }    
    public final void ustawWartosc(String wartosc) {
    	PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
    }
    public final void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }
    public final String dajXpath() {
        return xPath;
    }
    public final String dajWymagane() {
         return wymagane;
    }
    public final void ustawWymagane(String wymagane) {
         this.wymagane=wymagane;
    }
    //**************************Implementacja interface IWalidacja**********************************
    public final String ustawBlad() {
        for(int i=0;i<getComponentCount();i++){
        	// Only the children are recoloured, because the radio buttons carry the text.
        	this.getComponent(i).setForeground(Color.RED);
        }
        return tekstBledu;
    }
     public final void usunBlad() {
    	 for(int i=0;i<getComponentCount();i++){
         	this.getComponent(i).setForeground(DaneGlobalne.kolorFont);
         }
    }
	@Override
	public final void setEnabled(boolean b){
	    // Children follow the flag, but the panel's own enabled state stays unchanged because
	    // super.setEnabled is not called.
	    for(int i=0;i<getComponentCount();i++){
	    	this.getComponent(i).setEnabled(b);
	    }
	}	
}
