/*
 * A "Dodaj" button that grows its parent panel by one CLPanelPomocInfopr row per click. The parent
 * has no layout manager, and each row is 220 pixels high. actionPerformed raises the parent and
 * grandparent heights and the scroll area's suwakPionowy maximum. It then shifts the button's
 * lower siblings and puts the new row where the button stood. The button moves down one row height
 * last. The validation and value methods hold no data, and waliduj always returns true.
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

public class CLInfoprPanel extends JButton implements IWalidacja,IWartoscPola,ActionListener{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Pixel height of one row; each click applies it to sizes, the scroll maximum and positions.
	 */
	private static final int przesuniecie = 220;
	/**
	 * Count of rows; the first click builds row 1 because the increment comes first.
	 */
	public int ileWierszy=0;

	
	public CLInfoprPanel(){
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
			// The cut-off is this button's Y, the same as element's here. Example: button at y=0
			// and ile=220, so siblings at y=30 and y=90 move to 250 and 310.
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
		
		// Works only when the grandparent of the button's panel is a CLObszarPrzewijalny;
		// otherwise a ClassCastException ends the click handling.
		CLObszarPrzewijalny obszar =(CLObszarPrzewijalny) par.getParent().getParent();
		par.setSize(par.getWidth(), par.getHeight()+wysWiersza);
		par.getParent().setSize(par.getParent().getWidth(), par.getParent().getHeight()+wysWiersza);
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() +wysWiersza);
		
		// Done while the button keeps its old Y and before the row exists, so only existing lower
		// siblings move.
		przesunPodElementem(this,wysWiersza);
		
		CLPanelPomocInfopr panel =new CLPanelPomocInfopr(ileWierszy);
		
		
		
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
