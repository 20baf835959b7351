/*
 * A "Dodaj" button that adds a CLPanel2 row to its parent panel on each click. The parent has no
 * layout manager, and the new row takes the button's place. actionPerformed first adds 510 pixels
 * to the parent's height, the grandparent's height and the scroll area's suwakPionowy maximum. It
 * then shifts the siblings below the button down, adds the row at the button's old position and
 * moves the button 510 pixels lower. Validation always succeeds, and no field value is produced.
 */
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
 * Kontrolka zwiekszajaca ilosc widocznych elementow typu {@link CLPanel2}
 */
public class CLInfoppPanel2 extends JButton implements IWalidacja,IWartoscPola,ActionListener{
	
	/**
	 * Height in pixels reserved for each CLPanel2 row.
	 */
	private static final int przesuniecie = 510;
	/**
	 * Number of rows added; the incremented value goes to the new CLPanel2, so the first is 1.
	 */
	public int ileWierszy=0;
	
	public CLInfoppPanel2(){
		super();
		
		setText("Dodaj");
		setBackground(DaneGlobalne.kolorKlienta);
		
		addActionListener(this);
	}
	
	public boolean waliduj() {
		return true;
	}
	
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
		JPanel parent = (JPanel) element.getParent();
		Component[] komponenty = parent.getComponents();
		for (int i = 0; i < komponenty.length; i++) {
			// Compares against this button's Y, which equals element's Y since only this is
			// passed. Example: button at y=200 and ile=510, so a sibling at y=260 moves to 770.
			if (komponenty[i].getY() > getY()) {
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i].getY() + ile);
			}
		}
		parent.setSize(parent.getWidth(), parent.getHeight()+ile);
	}


	public void actionPerformed(ActionEvent arg0) {
		
		ileWierszy++;

		int wysWiersza = przesuniecie;

		JPanel par = (JPanel) getParent();
		
		// Precondition: the button's panel has a CLObszarPrzewijalny as its grandparent, or this
		// cast throws.
		CLObszarPrzewijalny obszar =(CLObszarPrzewijalny) par.getParent().getParent();

		par.setSize(par.getWidth(), par.getHeight()+wysWiersza);
		par.getParent().setSize(par.getParent().getWidth(), par.getParent().getHeight()+wysWiersza);
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() +wysWiersza);
		
		// Ordered before par.add and setLocation, so the threshold is the button's old Y and the
		// new row is not moved.
		przesunPodElementem(this,wysWiersza);
		
		CLPanel2 panel =new CLPanel2(ileWierszy);
		
		par.add(panel);
		int locx=this.getLocation().x;
		int locy=this.getLocation().y;
		
		//przesuniecie panelu w dol tam gdzie byl button
		panel.setLocation(locx, locy);
		
		//przesuniecie ze zmiana pozycji buttona 
		//w obecnosci layoutmanagera normalnie
			this.setLocation(locx, locy+wysWiersza);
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
