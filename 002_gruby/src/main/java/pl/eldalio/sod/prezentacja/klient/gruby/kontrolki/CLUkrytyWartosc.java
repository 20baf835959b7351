package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import javax.swing.JComponent;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * <p>Description: Przechowuje wartosc ukryta dla uzytkownika.
 * </p>
 * 
 */

public class CLUkrytyWartosc extends JComponent implements IWartoscPola{
    /**
     * Starts as "" rather than null, so reading the value before anything is set gives an empty
     * string.
     */
    private String wartosc = "";
    private String xPath = null;
    /**
     * Starts as "", while xPath starts as null until ustawXPATH is called.
     */
    private String wymagane="";
   
    public CLUkrytyWartosc() {
}
    /**
     * dajWartosc
     *
     * @return String
     */
    public String dajWartosc() {
        return wartosc;
    }
    /**
     * ustawWartosc
     *
     * @param wartosc String
     */
    public void ustawWartosc(String wartosc) {
        // Stored as given, so a null argument makes dajWartosc return null.
        this.wartosc=wartosc;
    }
    /**
     * dajXpath
     *
     * @return String
     */
    public String dajXpath() {
        return xPath ;
    }
    /**
     * ustawXPATH
     *
     * @param xPath String
     */
     public void ustawXPATH(String xPath){
        this.xPath=xPath;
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
     * @param wartosc String
     */
    public void ustawWymagane(String wartosc) {
         this.wymagane=wartosc;
    }
}
