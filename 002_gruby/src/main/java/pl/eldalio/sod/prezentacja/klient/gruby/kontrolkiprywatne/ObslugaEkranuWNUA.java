/*
 * Recomputes a refund amount whenever text is inserted into or removed from a watched document. It
 * also keeps the quarter and reporting-period fields consistent and the paper/electronic boxes
 * mutually exclusive. Fields arrive through setters. oblicz reads positions 9, 10 and 13 and
 * writes the result from PomocnikAlgorytmowWNUA into position 14. actionPerformed first syncs the
 * quarter and period, then handles the checkbox pair.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class ObslugaEkranuWNUA implements DocumentListener, ActionListener{
	/**
	 * Positions 9, 10 and 13 are the calculation inputs, and position 14 receives the computed
	 * refund amount.
	 */
	private IWartoscPola poz9 = null;
	private IWartoscPola poz10 = null;
	private IWartoscPola poz13 = null;
	private IWartoscPola poz14 = null;

	private IWartoscPola elektornicznie = null;
	private IWartoscPola papierowo = null;

	private IWartoscPola pomoc = null;

	private IWartoscPola okres = null;
	private IWartoscPola kwartal = null;


	public IWartoscPola dajPoz9(){
		return poz9;
	}


	public IWartoscPola dajPoz10(){
		return poz10;
	}

	public IWartoscPola dajPoz13(){
		return poz13;
	}

	public IWartoscPola dajPoz14(){
		return poz14;
	}

	public IWartoscPola dajElektornicznie(){
		return elektornicznie;
	}

	public IWartoscPola dajPapierowo(){
		return papierowo;
	}
	public IWartoscPola dajPomoc(){
		return pomoc;
	}
	public IWartoscPola dajOkres() {
		return okres;
	}
	public IWartoscPola dajKwartal() {
		return kwartal;
	}
	public void ustawPoz9(IWartoscPola iwp){
		poz9 = iwp;
	}

	public void ustawPoz10(IWartoscPola iwp){
		poz10 = iwp;
	}

	public void ustawPoz13(IWartoscPola iwp){
		poz13 = iwp;
	}

	public void ustawPoz14(IWartoscPola iwp){
		poz14 = iwp;
	}

	public void ustawElektronicznie(IWartoscPola iwp){
		elektornicznie = iwp;
	}

	public void ustawPapierowo(IWartoscPola iwp){
		papierowo = iwp;
	}

	public void ustawPomoc(IWartoscPola iwp){
		pomoc = iwp;
	}
	public void ustawKwartal(IWartoscPola iwp){
		kwartal = iwp;
	}

	public void ustawOkresSprawozdawczy(IWartoscPola iwp){
		okres = iwp;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// This sync runs for every action event, whatever its source, so a checkbox click also
		// rewrites the quarter or period. The kwartal and okres fields must therefore be set
		// before any action arrives.
		if(PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {
			String miesiac = PdFormat.dajPierwszyMiesiacZKwartalu(kwartal.dajWartosc());
			String[] split = okres.dajWartosc().split("-");
			// Only a period with exactly one dash is rewritten. The text after the dash is kept,
			// and the part before it is replaced with the quarter's first month.
			if (split != null && split.length == 2) {
				String okress = miesiac + "-" + split[1];
				okres.ustawWartosc(okress);
			}
		} else {
			String nowyKwartal = PdFormat.dajKwartalZOkresuSprawozdawczego(okres.dajWartosc());
			kwartal.ustawWartosc(nowyKwartal);
		}

		if(e.getSource() instanceof IWartoscPola){
			IWartoscPola iwp = (IWartoscPola) e.getSource();
			// Of the paper/electronic pair, the box just checked wins. The other box is unselected
			// only when both read "T", and setSelected fires no action event back into this
			// method.
			if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo".equals(iwp.dajXpath())){
				if("T".equals(elektornicznie.dajWartosc())){
					if("T".equals(papierowo.dajWartosc())){
						JCheckBox czyElektornicznie = (JCheckBox) elektornicznie;
						czyElektornicznie.setSelected(false);
					}
				}
			}
			else if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie".equals(iwp.dajXpath())){
				if("T".equals(papierowo.dajWartosc())){
					if("T".equals(elektornicznie.dajWartosc())){
						JCheckBox czyPapierowo = (JCheckBox) papierowo;
						czyPapierowo.setSelected(false);
					}
				}
			}
		}
	}


	@Override
	public void insertUpdate(DocumentEvent e) {
		oblicz();
	}


	@Override
	public void removeUpdate(DocumentEvent e) {
		oblicz();
	}


	/**
	 * Attribute-only changes leave the amount untouched, and only insertions and removals trigger
	 * oblicz.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
	}

	private void oblicz(){
		// The calculation waits until all three inputs are registered. Position 14 is not checked
		// here, so it must be set along with them.
		if(dajPoz9() == null || dajPoz10() == null || dajPoz13() == null){
			return;
		}
		//zleci do algorytmow wyliczenie kwoty
		PomocnikAlgorytmowWNUA pomocnikWNUA = new PomocnikAlgorytmowWNUA();
		String kwotaRefundacji = pomocnikWNUA.obliczKwoteRefundacji(poz9.dajWartosc(), poz10.dajWartosc(), poz13.dajWartosc());
		dajPoz14().ustawWartosc(kwotaRefundacji);
	}

}
