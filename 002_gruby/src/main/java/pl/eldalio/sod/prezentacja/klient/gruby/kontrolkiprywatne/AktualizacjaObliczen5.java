/*
 * Document events are ignored. Every action enables six amount fields and puts "0,00" into each
 * one that is empty. No recalculation is started here, and czyKomunikatPoz50 always reports true.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AktualizacjaObliczen5 implements DocumentListener, ActionListener{
	private IWartoscPola podwKoszty = null, kosztyPlacy=null, 
	pomniejszenia = null, kwotaUstalona = null, limitKosztow = null,
	skladki=null;
	
	/**
	 * Text edits cause no work in this listener.
	 */
	public void insertUpdate(DocumentEvent e){
	}

	public void removeUpdate(DocumentEvent e){
	}
	
	public void changedUpdate(DocumentEvent e) {}

	public void actionPerformed(ActionEvent e) {
		// Only three fields are checked here, but the steps below also dereference pomniejszenia,
		// kwotaUstalona and limitKosztow. All six setters therefore need to be called before the
		// first action.
		if (podwKoszty == null || kosztyPlacy == null ||
				skladki == null)
			return;

			// Each field is enabled before its value is read. Filled values are left alone, and
			// only empty ones become "0,00".
			podwKoszty.setEnabled(true);
			if ("".equals(podwKoszty.dajWartosc()))
				podwKoszty.ustawWartosc("0,00");

			kosztyPlacy.setEnabled(true);
			if ("".equals(kosztyPlacy.dajWartosc()))
				kosztyPlacy.ustawWartosc("0,00");
			
			pomniejszenia.setEnabled(true);
			if("".equals(pomniejszenia.dajWartosc()))
				pomniejszenia.ustawWartosc("0,00");
			
			kwotaUstalona.setEnabled(true);
			if("".equals(kwotaUstalona.dajWartosc()))
				kwotaUstalona.ustawWartosc("0,00");
			
			limitKosztow.setEnabled(true);
			if("".equals(limitKosztow.dajWartosc()))
				limitKosztow.ustawWartosc("0,00");
			
			skladki.setEnabled(true);
			if ("".equals(skladki.dajWartosc()))
				skladki.ustawWartosc("0,00");
	}	
	
	public void ustawPodwKoszty(IWartoscPola podwKoszty) {
		this.podwKoszty = podwKoszty;
	}
	
	public void ustawPomniejszenia(IWartoscPola pomniejszenia) {
		this.pomniejszenia = pomniejszenia;
	}
	
	public void ustawKwotaUstalona(IWartoscPola kwotaUstalona) {
		this.kwotaUstalona = kwotaUstalona;
	}
	
	public void ustawLimitKosztow(IWartoscPola limitKosztow) {
		this.limitKosztow = limitKosztow;
	}

	public void ustawKosztyPlacy(IWartoscPola kosztyPlacy) {
		this.kosztyPlacy = kosztyPlacy;
	}

	public void ustawSkladki(IWartoscPola skladki) {
		this.skladki = skladki;
	}
	
	/**
	 * Returns true regardless of any field state.
	 */
	public boolean czyKomunikatPoz50(){		
		return true;
	}			
}
