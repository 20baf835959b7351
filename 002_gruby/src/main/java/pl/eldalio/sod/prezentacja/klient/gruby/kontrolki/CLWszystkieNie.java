/*
 * Button labelled "Nie" that, when clicked, passes the panel containing it to
 * PomocnikKontrolek.ustawNaNie and then repaints that panel. Its validation and field-value
 * methods are stubs: it always validates, reports an empty value and path and a null wymagane, so
 * code that walks IWartoscPola controls gets nothing from it.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLWszystkieNie extends JButton implements IWalidacja, IWartoscPola, ActionListener {
	
	public CLWszystkieNie()
	{
		super();
		this.setText("Nie");
		this.setBackground(DaneGlobalne.kolorKlienta);
		// The button listens to itself, so each click runs actionPerformed below.
		this.addActionListener(this);
	}

	public boolean waliduj() 
	{
		return true;
	}
	
	public String ustawBlad()
    {
		this.setBackground(DaneGlobalne.kolorBledu);
		return "Błąd walidacji";
    }

    public void usunBlad()
    {
		this.setBackground(DaneGlobalne.kolorKlienta);	
    }
    
    @Override
    public void setEnabled(boolean b)
    {
    	super.setEnabled(b);
    }
    public void actionPerformed(ActionEvent arg0) {

        // The parent must be a JPanel and its parent's parent a CLObszarPrzewijalny, or these
        // casts throw ClassCastException.
        JPanel par = (JPanel)this.getParent();
        CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) par.getParent().getParent();
        PomocnikKontrolek.ustawNaNie(par);
        // Repainting after the helper call makes changes to the panel's controls visible at once.
        par.repaint();
        
    }
	public String dajWartosc() {
		// Przyciski nie mają wartości
		return "";
	}
	public String dajXpath() {
		// Przyciski nie mają wartości
		return "";
	}
	public String dajWymagane() {
		// Przyciski nie mają ograniczenia
		return null;
	}
	public void ustawWartosc(String wartosc) { };
	public void ustawXPATH(String path) { }


	public void ustawWymagane(String wymagane) {	}


}
