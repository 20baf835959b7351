/*
 * Offers a two-choice request-type radio group with "Z" and "K" mnemonics, and also holds a static
 * builder that turns mnemonic|label strings into radio buttons. The constructor fills the panel
 * with the three-argument PomocnikRadio.wypelnij. The local five-argument wypelnij is a separate
 * routine: it clears a panel, adds one grouped button per entry and returns a table from each
 * button to its mnemonic. Value reads and writes go through the stored table, and error marking
 * and enabling act on the child components.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Kontrolka WNUA typ wniosku
 * <p>Description: Obiekt klasy CLTypWnioskuWNUA2 reprezentuje na ekranie grupe dwoch kontrolek 'radioButton' i
 * umozliwia otrzymanie zaznaczonego tekstu</p>
 * 
 */

public class CLTypWnioskuWNUA2 extends JPanel implements IWalidacja, IWartoscPola{
    private String xPath = null;
    private String wymagane = null;
    private String tekstBledu = "Niepoprawna wartość rodzaju informacji";
    
    private static final String[] elementy={
    	"Z|1. Zgłoszeniowy",
    	"K|5. Korygujący"
    }; 
    private Hashtable mnemoniki= null;
    
    /**
   	 * Tworzy obiekt klasy CLTypWnioskuWNUA2, reprezentujacy na ekranie grupe dwoch kontrolek typu 'radioButton'
     */
    public CLTypWnioskuWNUA2() {
    	super();
        setBackground(DaneGlobalne.kolorTlaGk);
        FlowLayout fl = new FlowLayout();
        fl.setHgap(0);
        fl.setVgap(0);
        fl.setAlignment(FlowLayout.LEFT);
        setLayout(fl);
        mnemoniki=PomocnikRadio.wypelnij(this, elementy,false);
    }
	/**
	 * On a null argument or a malformed entry it logs an error and returns null. Otherwise it
	 * returns a Hashtable keyed by JRadioButton whose values are the mnemonics.
	 */
	public static Hashtable wypelnij(JPanel pan, String[] elementy, boolean wieleKolumn, boolean zaznaczPierwszy, boolean wyszarz){
		if((pan==null)|(elementy==null)){
			DaneGlobalne.dajLogBld().dodajBlad("PomocnikRadio - agrumenty == null", LogBledow.TYP_BLAD,null);
		    return null;
		}
		    Hashtable mnemoniki=new Hashtable();
			ButtonGroup bg=null;						//dla automatycznej obslugi grupy kontrolek
			// Clearing first makes a second call replace the buttons instead of appending to them.
			pan.removeAll();
			// A fresh ButtonGroup per call keeps at most one of the new buttons selected.
			bg=new ButtonGroup();
			StringTokenizer st=null;
			JRadioButton radio=null;
			// When several columns are requested, the panel's current layout is replaced by a grid
			// of 3 rows by 2 columns.
			if(wieleKolumn==true) pan.setLayout(new GridLayout(3,2));
			for(int i=0;i<elementy.length;i++){ 								//obsluga pojedynczego elementu wyliczenia
			    // Splitting "Z|1. Zgłoszeniowy" gives mnemonic "Z" and label "1. Zgłoszeniowy".
			    // StringTokenizer skips empty tokens, so "|X" yields only "X" and ends in the
			    // format error, and any tokens after the second are ignored.
			    st=new StringTokenizer(elementy[i],"|");
				if(st.hasMoreElements()==true)	{								// obsluga bledow
				    String mnemonik  = st.nextToken();
				    if(st.hasMoreElements()==true){
				        String tresc =st.nextToken();
				        // A label of exactly "Glue" adds vertical glue as a spacer, with no button
				        // and no table entry.
				        if(tresc.equals("Glue")==false){					    // zwykly przycisk
				            radio= new JRadioButton(tresc,false);
				            radio.setForeground(DaneGlobalne.kolorFont);
				            mnemoniki.put(radio,mnemonik);
				            // Keeps the current font family and style but sets the size to 10.
				            radio.setFont(new Font(radio.getFont().getFontName(),radio.getFont().getStyle(),10));
				            if(zaznaczPierwszy==true){
				            	// Only index 0 is preselected, so if that entry is "Glue" nothing
				            	// is selected.
				            	if(i==0) radio.setSelected(true);
				            }
				            radio.setFocusable(false);
				            if(wyszarz) radio.setEnabled(false);
				            bg.add(radio);
				            pan.add(radio);//dodawanie do panelu
				        }
				        else{	//wypelniacz zamiast przycisku
				            pan.add(Box.createVerticalGlue());
				        }
				    }
				    else{
				        // An entry with no text after the pipe ends here. Buttons added for
				        // earlier entries stay on the panel while the caller receives null.
				        DaneGlobalne.dajLogBld().dodajBlad("PomocnikRadio - błędny format argumentu",LogBledow.TYP_BLAD,null);
				        return null;
				    }
				}
				else{
				    // An empty entry has no tokens at all and ends here.
				    DaneGlobalne.dajLogBld().dodajBlad("PomocnikRadio - błędny format argumentu",LogBledow.TYP_BLAD,null);						
				    return null;
				}
			}
		return mnemoniki;
	}
    //**************************Implementacja interface IWartoscPola*******************************
    public final String dajWartosc() {
        // The selected button, as identified by PomocnikRadio, is mapped back to its mnemonic
        // through the table built by the constructor.
        return (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
    }
    public final boolean waliduj() {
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
        // Only the children are recoloured, because the radio buttons carry the text.
        for(int i=0;i<getComponentCount();i++){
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
	    // Children follow the flag, while the panel's own enabled state is left unchanged because
	    // super.setEnabled is not called.
	    for(int i=0;i<getComponentCount();i++){
	    	this.getComponent(i).setEnabled(b);
	    }
	}	
}
