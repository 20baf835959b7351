/*
 * Presents enterprise-size categories as a vertical radio group and exchanges the choice as a
 * one-digit mnemonic from "0" to "3". The constructor builds the buttons through
 * PomocnikRadio.wypelnij, keeps the returned button-to-mnemonic table and then selects mnemonic
 * "1". dajWartosc and ustawWartosc both pass through that table. Error marking and enabling touch
 * only the child components.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * <p>Description: Grupa przyciskow radio z dostepnymi dla uzytkownika kategoriami beneficjenta</p>
 * 
 */

public class CLWielkoscPodmiotu extends JPanel implements IWalidacja, IWartoscPola{
    private static final String tekstBledu = "Niepoprawna wartosc pola 'kategoria beneficjenta'";
    private Hashtable mnemoniki=null;
    private String xPath = null;
    private String wymagane = null;
    /**
     * The mnemonics run from "0" to "3" in display order, and each instance holds its own copy of
     * the array.
     */
    private String[] elementy={
        "0|Mikroprzedsiębiorstwo",
        "1|małe przedsiębiorstwo",
        "2|średnie przedsiębiorstwo",
        "3|inne przedsiębiorstwo"
    };
    /**
     * Obiekt klasy CLWielkoscPodmiotu
     */
    public CLWielkoscPodmiotu() {
        super();
        setBackground(DaneGlobalne.kolorKlienta);
        // With 5 rows and 1 column, the four buttons fill the first four rows and the fifth row is
        // left empty.
        setLayout(new GridLayout(5, 1));
        mnemoniki=PomocnikRadio.wypelnij(this, elementy,false);
        // Passing "1" together with the table preselects the entry "1|małe przedsiębiorstwo", so a
        // new panel starts with a choice already made.
        PomocnikRadio.ustawElement(this,"1",mnemoniki);
    }
    /**
     * dajWartosc
     *
     * @return String
     */
    public String dajWartosc() {
       // PomocnikRadio identifies the selected button, and the table maps it to its mnemonic.
       return (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
   }
   /**
    * waliduj
    *
    * @return boolean
    */
   public boolean waliduj() {
       // No check is made, so the group always reports valid.
       return true;
   }
    /**
     * ustawXPATH
     *
     * @param xPath String
     */
    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }
    /**
     * ustawWartosc
     *
     * @param wartosc String
     */
    public void ustawWartosc(String wartosc) {
        PomocnikRadio.ustawElement(this,wartosc,mnemoniki);
    }
    /**
     * dajXpath
     *
     * @return String
     */
    public String dajXpath() {
        return xPath;
    }
    /**
     * dajWymagane
     *
     * @return String
     */
    public String dajWymagane() {
         return wymagane;
    }
    /**
     * ustawWymagane
     *
     * @param wymagane String
     */
    public void ustawWymagane(String wymagane) {
       this.wymagane=wymagane;
    }
   /**
    * ustawBlad
    *
    * @return String
    */
   public String ustawBlad() {
       for(int i=0;i<getComponentCount();i++){
       	// Only the children are recoloured, because the radio buttons carry the text.
       	this.getComponent(i).setForeground(Color.RED);
       }
	return tekstBledu;	   
   }
    /**
     * usunBlad
     */
    public void usunBlad(){
    	for(int i=0;i<getComponentCount();i++){
        	this.getComponent(i).setForeground(DaneGlobalne.kolorFont);
        }
    }
    /**
     * setEnabled
     *
     * @param b boolean
     */
    @Override
    public void setEnabled(boolean b){
       // Children follow the flag, but the panel's own enabled state stays unchanged because
       // super.setEnabled is not called.
       for(int i=0;i<getComponentCount();i++){
       	this.getComponent(i).setEnabled(b);
       }
    }



}
