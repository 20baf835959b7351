/*
 * Presents enterprise-size categories as a vertical radio group and exchanges the choice as
 * mnemonic "1" to "4". The constructor builds the buttons through the four-argument
 * PomocnikRadio.wypelnij and makes no initial selection. dajWartosc therefore handles the
 * no-selection case, returning an empty string before looking anything up. ustawWartosc sets the
 * choice through the same table, and error marking and enabling touch only the child components.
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

public class CLWielkoscPodmiotuInfopp extends JPanel implements IWalidacja, IWartoscPola{
    private static final String tekstBledu = "Niepoprawna wartosc pola 'kategoria beneficjenta'";
    private Hashtable mnemoniki=null;
    private String xPath = null;
    private String wymagane = null;
    /**
     * Kody "1" do "4" jak w słowniku kodyWielkosciPrzedsiebiorcy (wielkość z danych pracodawcy).
     */
    private String[] elementy={
        "1|mikroprzedsiębiorstwo",
        "2|małe przedsiębiorstwo",
        "3|średnie przedsiębiorstwo",
        "4|przedsiębiorstwo inne niż wskazane w pkt 1-3"
    };
    /**
     * Obiekt klasy CLWielkoscPodmiotuInfopp
     */
    public CLWielkoscPodmiotuInfopp() {
        super();
        setBackground(DaneGlobalne.kolorKlienta);
        // Five rows by one column holds the four buttons one per row and leaves the last row
        // empty.
        setLayout(new GridLayout(5, 1));
        // No initial selection is made here, so until ustawWartosc or a click sets one, dajWartosc
        // returns "".
        mnemoniki=PomocnikRadio.wypelnij(this, elementy,false,false);
    }
    /**
     * dajWartosc
     *
     * @return String
     */
    public String dajWartosc() {
		String wartosc ="";
		// Returning before the lookup matters, because Hashtable.get throws NullPointerException
		// on a null key.
		if (PomocnikRadio.dajWybranyId(this)==null){
		    return "";
		}
		else {
		    // The selection is fetched a second time and mapped to its mnemonic, for example "2"
		    // for "małe przedsiębiorstwo".
		    wartosc= (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
        }
	    return wartosc;
    }
    /**
     * waliduj
     *
     * @return boolean
     */
    public boolean waliduj() {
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
