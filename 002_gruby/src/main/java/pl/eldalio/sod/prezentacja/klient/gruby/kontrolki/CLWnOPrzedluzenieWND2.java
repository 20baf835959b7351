/*
 * Same single checkbox as CLWnOPrzedluzenie, labelled as item 3 over two lines. Value, validation
 * and error marking are all inherited.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.FlowLayout;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCheckBox;

/**
 * Klasa implementujaca kontrolke.
 *
 */
public class CLWnOPrzedluzenieWND2 extends CLWnOPrzedluzenie {

	/**
	 * The <br> splits the HTML label into two lines, and the four &nbsp; indent the second line.
	 */
	private String elementy[] = {"T|<html>3. O przedłużenie okresu<br>"+
	                                     "&nbsp;&nbsp;&nbsp;&nbsp;wypłacania dofinansowania"+
		                                 "</html>"};
	
	



	/**
     * Zwraca elementy listy checkboxow
     */
    protected  String[] dajElementy() {
    	return this.elementy;
    }


	public CLWnOPrzedluzenieWND2() {
		super();
		this.setBackground(DaneGlobalne.kolorKlienta);
		this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		// This class's elementy is assigned only after super() returns, so this call is the one
		// that reads this class's label.
		mnemoniki = PomocnikCheckBox.wypelnij(this, dajElementy());
	}


}
