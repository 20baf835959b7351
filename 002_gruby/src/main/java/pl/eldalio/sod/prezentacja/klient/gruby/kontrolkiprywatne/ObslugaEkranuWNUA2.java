/*
 * Keeps the controls of one application form in step with each other. Each control is passed in
 * through its setter, and every field stays null until then. actionPerformed uses most of them
 * without null checks, so every control it touches must be set before the first action event
 * arrives. An action event re-applies the refund-type rule to the four PESEL fields and syncs the
 * reporting period with the quarter. It then either keeps the paper and electronic declarations
 * mutually exclusive or reacts to the proxy checkbox. Text edits recompute position 14 from
 * positions 9, 10 and 13.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class ObslugaEkranuWNUA2 implements DocumentListener, ActionListener {

	/**
	 * Positions 9, 10 and 13 are the inputs of oblicz, and position 14 receives its result.
	 */
	private IWartoscPola poz9 = null;
	private IWartoscPola poz10 = null;
	private IWartoscPola poz13 = null;
	private IWartoscPola poz14 = null;

	/**
	 * Both declaration controls are cast to JCheckBox in actionPerformed, so each must be a
	 * checkbox as well as an IWartoscPola.
	 */
	private IWartoscPola elektornicznie = null;
	private IWartoscPola papierowo = null;
	private IWartoscPola pomoc = null;

	private IWartoscPola okres = null;
	private IWartoscPola kwartal = null;

	private IWartoscPola pesel1 = null;
	private IWartoscPola pesel2 = null;
	private IWartoscPola pesel3 = null;
	private IWartoscPola pesel4 = null;

	private IWartoscPola rodzajRefundacji = null;

	/**
	 * adresTakiSam is cast to JCheckBox when a plain checkbox fires, so it must be a checkbox
	 * control; czyPelnomocnik is only read.
	 */
	private IWartoscPola adresTakiSam = null;
	private IWartoscPola czyPelnomocnik = null;

	public IWartoscPola dajAdresTakiSam() {
		return adresTakiSam;
	}

	public IWartoscPola dajCzyPelnomocnik() {
		return czyPelnomocnik;
	}

	public IWartoscPola dajRodzajRefundacji() {
		return rodzajRefundacji;
	}

	public IWartoscPola dajPesel1() {
		return pesel1;
	}

	public IWartoscPola dajPesel2() {
		return pesel2;
	}

	public IWartoscPola dajPesel3() {
		return pesel3;
	}

	public IWartoscPola dajPesel4() {
		return pesel4;
	}

	public IWartoscPola dajPoz9() {
		return poz9;
	}

	public IWartoscPola dajPoz10() {
		return poz10;
	}

	public IWartoscPola dajPoz13() {
		return poz13;
	}

	public IWartoscPola dajPoz14() {
		return poz14;
	}

	public IWartoscPola dajElektornicznie() {
		return elektornicznie;
	}

	public IWartoscPola dajPapierowo() {
		return papierowo;
	}

	public IWartoscPola dajPomoc() {
		return pomoc;
	}

	public IWartoscPola dajOkres() {
		return okres;
	}

	public IWartoscPola dajKwartal() {
		return kwartal;
	}

	public void ustawRodzajRefundacji(IWartoscPola iwp) {
		this.rodzajRefundacji = iwp;
	}

	public void ustawPesel1(IWartoscPola iwp) {
		this.pesel1 = iwp;
	}

	public void ustawPesel2(IWartoscPola iwp) {
		this.pesel2 = iwp;
	}

	public void ustawPesel3(IWartoscPola iwp) {
		this.pesel3 = iwp;
	}

	public void ustawPesel4(IWartoscPola iwp) {
		this.pesel4 = iwp;
	}

	public void ustawPoz9(IWartoscPola iwp) {
		this.poz9 = iwp;
	}

	public void ustawPoz10(IWartoscPola iwp) {
		this.poz10 = iwp;
	}

	public void ustawPoz13(IWartoscPola iwp) {
		this.poz13 = iwp;
	}
	public void ustawPoz14(IWartoscPola iwp) {
		this.poz14 = iwp;
	}
	
	public void ustawElektronicznie(IWartoscPola iwp) {
		this.elektornicznie = iwp;
	}

	public void ustawPapierowo(IWartoscPola iwp) {
		this.papierowo = iwp;
	}

	public void ustawPomoc(IWartoscPola iwp) {
		this.pomoc = iwp;
	}

	public void ustawKwartal(IWartoscPola iwp) {
		this.kwartal = iwp;
	}

	public void ustawOkresSprawozdawczy(IWartoscPola iwp) {
		this.okres = iwp;
	}

	public void ustawAdresTakiSam(IWartoscPola iwp) {
		this.adresTakiSam = iwp;
	}

	public void ustawCzyPelnomocnik(IWartoscPola iwp) {
		this.czyPelnomocnik = iwp;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Type "2" blanks and locks all four PESEL fields. Type "3" or "4" unlocks them but keeps
		// whatever was typed. Any other value, including null, leaves them as they are.
		if ("2".equals(this.dajRodzajRefundacji().dajWartosc())) {

			this.pesel1.ustawWartosc("");
			this.pesel1.setEnabled(false);

			this.pesel2.ustawWartosc("");
			this.pesel2.setEnabled(false);

			this.pesel3.ustawWartosc("");
			this.pesel3.setEnabled(false);

			this.pesel4.ustawWartosc("");
			this.pesel4.setEnabled(false);

		} else if ("3".equals(this.dajRodzajRefundacji().dajWartosc()) ||
				"4".equals(this.dajRodzajRefundacji().dajWartosc())) {

			this.pesel1.setEnabled(true);
			this.pesel2.setEnabled(true);
			this.pesel3.setEnabled(true);
			this.pesel4.setEnabled(true);

		}

		// This runs on every action event, whatever its source, so even an unrelated checkbox
		// re-syncs the period and the quarter.
		if (PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {

			// For farmers the quarter wins. The part of the period before the dash is replaced by
			// the quarter's first month and the part after it is kept, so a period "A-B" becomes
			// miesiac + "-B". A value with no dash, or with more than one, splits into other than
			// two pieces and is left untouched.
			String miesiac = PdFormat.dajPierwszyMiesiacZKwartalu(this.kwartal
					.dajWartosc());
			// okres sprawozdawczy zaczyna się od pierwszego miesiąca kwartału
			String[] split = this.okres.dajWartosc().split("-");
			if (split != null && split.length == 2) {

				String okress = miesiac + "-" + (split[1]);

				this.okres.ustawWartosc(okress);

			}

		} else {
			// For other beneficiaries the period wins, and the quarter is recomputed from it.
			String nowyKwartal = PdFormat.dajKwartalZOkresuSprawozdawczego(this.okres
					.dajWartosc());
			this.kwartal.ustawWartosc(nowyKwartal);
		}

		// A source that is an IWartoscPola is identified by its XPath binding. Any JCheckBox that
		// is not one is handled as the proxy checkbox.
		if (e.getSource() instanceof IWartoscPola) {

			IWartoscPola iwp = (IWartoscPola) e.getSource();

			// Ticking paper while electronic is ticked unticks electronic, and the next branch
			// does the reverse, so at most one of the two stays selected. setSelected changes only
			// the state and fires no action event.
			if ("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo"
					.equals(iwp.dajXpath())) {

				if ("T".equals(this.elektornicznie.dajWartosc())
						&& "T".equals(this.papierowo.dajWartosc())) {

					JCheckBox czyElektornicznie = (JCheckBox) this.elektornicznie;
					czyElektornicznie.setSelected(false);

				}

			} else if ("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie"
					.equals(iwp.dajXpath())) {

				if ("T".equals(this.papierowo.dajWartosc())
						&& "T".equals(this.elektornicznie.dajWartosc())) {

					JCheckBox czyPapierowo = (JCheckBox) this.papierowo;
					czyPapierowo.setSelected(false);

				}

			}

		} else if (e.getSource() instanceof JCheckBox) {

			JCheckBox checkBox = (JCheckBox) e.getSource();

			JCheckBox czyAdres = (JCheckBox) this.adresTakiSam;

			// nieaktywny
			if ("T".equals(this.czyPelnomocnik.dajWartosc())) {

				if ("T".equals(this.dajAdresTakiSam().dajWartosc())) {
					czyAdres.doClick();
				}

				czyAdres.setEnabled(false);

			} else {
				// Without a proxy, the box is unlocked first for the same reason. It is ticked
				// only when the global parameter adresJak is "T" and the box is not already
				// ticked, so a repeated event never toggles it back off.
				czyAdres.setEnabled(true);

				if ("T".equals(DaneGlobalne.parametryPrac
						.dajParametr("adresJak"))
						&& !"T".equals(this.dajAdresTakiSam().dajWartosc())) {

					czyAdres.doClick();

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
	 * Attribute-only changes carry no text edit, so they trigger no recalculation.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * This is called on every insert or removal in a watched document. It gives up while any of
	 * the three inputs is unset. Otherwise it computes the amount with a fresh helper and writes
	 * the string into position 14, which must then be set.
	 */
	private void oblicz() {
		if (this.dajPoz9() == null || this.dajPoz10() == null
				|| this.dajPoz13() == null) {
			return;
		}
		PomocnikAlgorytmowWNUA pomocnikWNUA = new PomocnikAlgorytmowWNUA();
		String kwotaRefundacji = pomocnikWNUA.obliczKwoteRefundacji(
				this.poz9.dajWartosc(), this.poz10.dajWartosc(),
				this.poz13.dajWartosc());
		this.dajPoz14().ustawWartosc(kwotaRefundacji);
	}

}
