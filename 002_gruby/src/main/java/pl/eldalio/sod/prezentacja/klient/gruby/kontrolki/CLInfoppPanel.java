package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/*
 * Kontrolka zwiekszajaca ilosc widocznych elementow typu {@link CLPanel}
 */
public class CLInfoppPanel extends JButton implements IWalidacja,IWartoscPola,ActionListener{
	
	/**
	 * Click counter. Each new CLPanel receives the value after the increment, starting at 1.
	 */
	public int ileWierszy=0;
	
	public CLInfoppPanel(){
		super();
		
		setText("Dodaj");
		setBackground(DaneGlobalne.kolorKlienta);
		addActionListener(this);
	}
	
	/**
	 * Always valid, so the button never causes a validation error.
	 */
	public boolean waliduj() {
		return true;
	}
	
	/**
	 * Always empty, so the button adds no value to the form.
	 */
	public String dajWartosc() {
		return "";
	}
	
	public String dajWymagane() {
		return null;
	}
	public void ustawWymagane(String w) {
	}
	public String ustawBlad() {
		setBackground(DaneGlobalne.kolorBledu);
		return "Błąd walidacji";
	}
	public void usunBlad() {
		setBackground(DaneGlobalne.kolorKlienta);
		
	}
	
	@Override
	public void setEnabled(boolean arg) {
		super.setEnabled(arg);

	}

	// zakladamy ze elementy posortowane wg pionowych pozycji rosnacych
	// zakladamy ze parentem element jest JPanel bez layout managera
	private void przesunPodElementem(Component element, int ile) {
		// The parent must be a JPanel without a layout manager, so that the manual setLocation
		// calls stick.
		JPanel parent = (JPanel) element.getParent();
		Component[] komponenty = parent.getComponents();
		for (int i = 0; i < komponenty.length; i++) {
			// The threshold is element's Y, taken in the same coordinates as its siblings.
			if (komponenty[i].getY() > element.getY()) {
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY() + ile);
			}
		}
		parent.setSize(parent.getWidth(), parent.getHeight()+ile);
	}


	/**
	 * Unlike the sibling controls, this one does not resize par or its parent directly. Both
	 * przesunPodElementem calls grow the parent containers instead.
	 */
	public void actionPerformed(ActionEvent arg0) {
		
		ileWierszy++;

		// Row height in pixels. A button at y=40 leaves the new panel at y=40 and moves itself to
		// y=400.
		int wysWiersza = 360;
		JPanel par = (JPanel) getParent();
		
		// The parent's grandparent must be a CLObszarPrzewijalny, or this cast throws.
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) par.getParent().getParent();
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() +wysWiersza);
		
		// przesuniecie elementow ponizej buttona oraz ponizej panelu nadrzednego
		przesunPodElementem(this,wysWiersza);
		// Grows the container above par and moves whatever lies below in that container.
		przesunPodElementem(par,wysWiersza);
		
		CLPanel panel =new CLPanel(ileWierszy);
		par.add(panel);
		int locx=getLocation().x;
		int locy=getLocation().y;
		
		//przesuniecie panelu w dol tam gdzie byl button
		panel.setLocation(locx, locy);
		
		//przesuniecie ze zmiana pozycji buttona 
		//w obecnosci layoutmanagera normalnie
		setLocation(locx, locy+wysWiersza);
		par.repaint();
	}
	public void ustawXPATH(String xpath) {
	}
	public String dajXpath() {
		return "";
	}
	public void ustawWartosc(String wartosc) {
	}
}
