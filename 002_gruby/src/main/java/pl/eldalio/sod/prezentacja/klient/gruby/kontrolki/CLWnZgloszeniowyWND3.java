/*
 * Variant of CLWnOPrzedluzenie whose single checkbox is labelled as item 1. All behaviour besides
 * the label is inherited.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.FlowLayout;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCheckBox;

/**
 * Klasa implementujaca kontrolke.
 *
 */
public class CLWnZgloszeniowyWND3 extends CLWnOPrzedluzenie {

	private String elementy[] = {"T|1. Zgłoszeniowy"};
	
protected  String[] dajElementy() {
	return elementy;
}

    /**
     * Tworzy CLWnZgloszeniowyWND3
     */
	public CLWnZgloszeniowyWND3() {
		super();
		this.setBackground(DaneGlobalne.kolorKlienta);
		this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		// This fill sees the subclass's elementy, which is still unset while super() runs.
		mnemoniki = PomocnikCheckBox.wypelnij(this, dajElementy());
	
	}


 


}
