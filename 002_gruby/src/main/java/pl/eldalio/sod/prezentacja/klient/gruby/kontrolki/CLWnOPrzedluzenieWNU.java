/*
 * Variant of CLWnOPrzedluzenie for extending the refund period of contributions. It keeps all
 * inherited value, validation and error handling and changes only the label, which is item 3 over
 * three lines.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.FlowLayout;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCheckBox;

/**
 * Klasa implementujaca kontrolke dotyczącą przedłużenia okresu wypłacania refundacji składek na wnu
 *
 */
public class CLWnOPrzedluzenieWNU extends CLWnOPrzedluzenie {

	/**
	 * Two <br> give three lines, and the &nbsp; runs indent the continuation lines.
	 */
	private String elementy[] = {"T|<html>3. O przedłużenie okresu<br>"+
	                                     "&nbsp;&nbsp;&nbsp;&nbsp;wypłacania refundacji<br>"+
	                                     "&nbsp;&nbsp;&nbsp;&nbsp;składek"+
		                                 "</html>"};
	
	protected String[] dajElementy()  {
    	return this.elementy;
    }

    /**
     * Tworzy CLWnOPrzedluzenieWNU
     */
	public CLWnOPrzedluzenieWNU() {
		super();
		this.setBackground(DaneGlobalne.kolorKlienta);
		this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		// Repeated after super() because this class's elementy is set only once the parent
		// constructor has finished.
		mnemoniki = PomocnikCheckBox.wypelnij(this, dajElementy());
	
	}



}
