/*
 * Button labelled "Tak"; a click hands the surrounding JPanel to PomocnikKontrolek.ustawNaTak and
 * repaints it. It mirrors CLWszystkieNie except for the label and the helper called. waliduj
 * always returns true, and the IWartoscPola methods store nothing: value and path come back empty
 * and wymagane as null.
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

public class CLWszystkieTak extends JButton implements IWalidacja, IWartoscPola, ActionListener 
{

	public CLWszystkieTak()
	{
		super();
		this.setText("Tak");
		this.setBackground(DaneGlobalne.kolorKlienta);
		this.addActionListener(this);
	}

	public boolean waliduj() 
	{
		return true;
	}
	
	public String ustawBlad()
    {
		// Colours the button itself and returns a generic message; usunBlad restores the client
		// colour.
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

        // Assumes the button sits directly in a JPanel whose grandparent is a CLObszarPrzewijalny;
        // otherwise either cast fails with ClassCastException.
        JPanel par = (JPanel)this.getParent();
        CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) par.getParent().getParent();
        PomocnikKontrolek.ustawNaTak(par);
        // Repaint follows the helper so the panel shows its updated controls immediately.
        par.repaint();
        
    }
	public String dajWartosc() {
		return "";
	}
	public String dajXpath() {
		return "";
	}
	public String dajWymagane() {
		return null;
	}
	public void ustawWartosc(String wartosc) { };
	public void ustawXPATH(String path) { }
	public void ustawWymagane(String wymagane) {
	}

}
