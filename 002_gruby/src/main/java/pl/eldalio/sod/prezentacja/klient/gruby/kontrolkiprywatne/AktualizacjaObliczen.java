/*
 * Reruns PomocnikAlgorytmow.oblicz whenever text is inserted into or removed from a watched
 * document. Attribute-only changes are ignored.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmow;

public class AktualizacjaObliczen implements DocumentListener{
	public void insertUpdate(DocumentEvent e){		
		PomocnikAlgorytmow.oblicz();
	}

	public void removeUpdate(DocumentEvent e){
		PomocnikAlgorytmow.oblicz();
	}
	
	public void changedUpdate(DocumentEvent e) {}	
}
