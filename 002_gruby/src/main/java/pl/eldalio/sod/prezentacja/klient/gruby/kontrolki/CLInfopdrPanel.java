/*
 * A "Dodaj" button that adds a CLPanelPomocInfopdr row to its parent panel on each click. The
 * parent has no layout manager, and each row is 220 pixels high. actionPerformed grows the parent
 * and the grandparent and raises the scroll area's suwakPionowy maximum by that height. It then
 * shifts lower siblings while the button keeps its old Y, puts the new row at the button's spot
 * and moves the button below it. Validation always passes, and no value, xpath or requirement is
 * reported.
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

public class CLInfopdrPanel extends JButton implements IWalidacja,IWartoscPola,ActionListener{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Row height in pixels; each click adds this much to sizes, the scroll maximum and positions.
	 */
	private static final int przesuniecie = 220;
	/**
	 * Rows added so far, passed to the new row after incrementing, so numbering starts at 1.
	 */
	public int ileWierszy=0;

	
	public CLInfopdrPanel(){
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
			// Uses this button's Y as the cut-off, which matches element here. Example: button at
			// y=50 and ile=220, so a sibling at y=80 goes to 300.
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
		
		// Throws ClassCastException unless the panel's grandparent is a CLObszarPrzewijalny.
		CLObszarPrzewijalny obszar =(CLObszarPrzewijalny) par.getParent().getParent();
		par.setSize(par.getWidth(), par.getHeight()+wysWiersza);
		par.getParent().setSize(par.getParent().getWidth(), par.getParent().getHeight()+wysWiersza);
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum() +wysWiersza);
		
		// Shifts siblings before the new row is added and before the button moves, so neither of
		// them is pushed by this call.
		przesunPodElementem(this,wysWiersza);
		CLPanelPomocInfopdr panel =new CLPanelPomocInfopdr(ileWierszy);
		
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
