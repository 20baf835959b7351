/*
 * A "Dodaj" button that, on each click, inserts a new CLPanelPomocInfopdm row into its parent
 * panel, which has no layout manager. The row goes where the button was, and the button and
 * everything below it move down 510 pixels. Before that, actionPerformed grows the parent and the
 * grandparent and raises the scroll area's suwakPionowy maximum. It then calls przesunPodElementem
 * while the button still holds its old Y. The validation and value methods carry no data, and
 * waliduj always passes.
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
 *  Kontrolka zwiekszajaca ilosc widocznych elementow typu {@link CLPanelPomocInfopdm}
 */
public class CLInfopdmPanel extends JButton implements IWalidacja,IWartoscPola,ActionListener{
	
	/**
	 * Height in pixels of one added row, used for every resize and shift in actionPerformed.
	 */
	private static final int przesuniecie = 510;
	/**
	 * Rows added so far; incremented before the row is built, so the first row gets 1 and the
	 * second gets 2.
	 */
	public int ileWierszy=0;

	
	public CLInfopdmPanel(){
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
			// The threshold is this button's Y, and in this class element is always this. Example:
			// button at y=100 and ile=510, so a sibling at y=140 moves to 650 and the button
			// itself stays put.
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
		
		// Needs the button's panel to sit two levels below a CLObszarPrzewijalny; any other
		// nesting throws ClassCastException on this cast.
		CLObszarPrzewijalny obszar =(CLObszarPrzewijalny) par.getParent().getParent();
		par.setSize(par.getWidth(), par.getHeight()+wysWiersza);
		par.getParent().setSize(par.getParent().getWidth(), par.getParent().getHeight()+wysWiersza);
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() +wysWiersza);
		
		// Must run before the button moves, or the threshold would be its new Y; the row is not
		// added yet, so it is not shifted.
		przesunPodElementem(this,wysWiersza);
		CLPanelPomocInfopdm panel =new CLPanelPomocInfopdm(ileWierszy);
		
		
		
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
