/*
 * Variant of CLWnOPrzedluzenie with a plain, single-line label for item 3. Value, validation and
 * error handling are inherited.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.FlowLayout;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCheckBox;

/**
 * Klasa implementujaca kontrolke.
 *
 */
public class CLWnOPrzedluzenieWNUG extends CLWnOPrzedluzenie {

	private String elementy[] = {"T|3. Dotyczący przedłużenia okresu wypłacania refundacji"};
	
	protected  String[] dajElementy() {
		return elementy;
	}

    /**
     * Tworzy CLWnOPrzedluzenieWNUG
     */
	public CLWnOPrzedluzenieWNUG() {
		super();
		this.setBackground(DaneGlobalne.kolorKlienta);
		this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		// Runs after the subclass field is initialised, unlike the parent constructor's call, so
		// this class's label is the one used.
		mnemoniki = PomocnikCheckBox.wypelnij(this, dajElementy());
	
	}


 


}
