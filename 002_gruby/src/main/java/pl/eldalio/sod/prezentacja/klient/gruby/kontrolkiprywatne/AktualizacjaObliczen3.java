/*
 * Reruns PomocnikAlgorytmow3.oblicz on each text insertion or removal, gated by czyWszystkie.
 * Attribute-only changes are ignored.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmow3;

public class AktualizacjaObliczen3 implements DocumentListener{
	public void insertUpdate(DocumentEvent e){		
		if(czyWszystkie())
			PomocnikAlgorytmow3.oblicz();
	}

	public void removeUpdate(DocumentEvent e){
		if(czyWszystkie())
			PomocnikAlgorytmow3.oblicz();
	}
	
	public void changedUpdate(DocumentEvent e) {}
	
	/**
	 * Returns true in every case, so every edit triggers the calculation.
	 */
	public boolean czyWszystkie(){
		return true;
	}
}
