/*
 * Recalculates through PomocnikAlgorytmow4 on text edits and on actions. An action from
 * CLSposobRozliczaniaKosztow with command "N" disables and clears the three cost fields. Any other
 * command from that source enables them and fills blanks with "0,00". The three fields must be
 * injected through the setters first.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmow4;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLSposobRozliczaniaKosztow;

public class AktualizacjaObliczen4 implements DocumentListener, ActionListener{
	private IWartoscPola podwKoszty = null, kosztyPlacy=null, skladki=null;
	
	public void insertUpdate(DocumentEvent e){
		PomocnikAlgorytmow4.oblicz();
	}

	public void removeUpdate(DocumentEvent e){
		PomocnikAlgorytmow4.oblicz();
	}
	
	public void changedUpdate(DocumentEvent e) {}

	public void actionPerformed(ActionEvent e) {
		// Until all three fields are set, actions do nothing, not even a recalculation.
		if (podwKoszty == null || kosztyPlacy == null || skladki == null)
			return;

		// Actions from other sources skip the field toggling but still recalculate below.
		if (e.getSource() instanceof CLSposobRozliczaniaKosztow) {
			// blokujemy pola edycyjne
			if ("N".equals(e.getActionCommand())) {
				podwKoszty.setEnabled(false);
				podwKoszty.ustawWartosc("");

				kosztyPlacy.setEnabled(false);
				kosztyPlacy.ustawWartosc("");

				skladki.setEnabled(false);
				skladki.ustawWartosc("");
			}
			// odblokowujemy pola edycyjne
			else {
				podwKoszty.setEnabled(true);
				// Only empty fields get "0,00", so amounts already entered are kept.
				if ("".equals(podwKoszty.dajWartosc()))
					podwKoszty.ustawWartosc("0,00");

				kosztyPlacy.setEnabled(true);
				if ("".equals(kosztyPlacy.dajWartosc()))
					kosztyPlacy.ustawWartosc("0,00");

				skladki.setEnabled(true);
				if ("".equals(skladki.dajWartosc()))
					skladki.ustawWartosc("0,00");
			}
		}
		
		// Runs after the fields were cleared or zeroed, so the calculation sees their new values.
		PomocnikAlgorytmow4.oblicz();
	}	
	
	public void ustawPodwKoszty(IWartoscPola podwKoszty) {
		this.podwKoszty = podwKoszty;
	}

	public void ustawKosztyPlacy(IWartoscPola kosztyPlacy) {
		this.kosztyPlacy = kosztyPlacy;
	}

	public void ustawSkladki(IWartoscPola skladki) {
		this.skladki = skladki;
	}
	
	public boolean czyKomunikatPoz50(){		
		return PomocnikAlgorytmow4.czyKomunikatPoz50();
	}			
}
