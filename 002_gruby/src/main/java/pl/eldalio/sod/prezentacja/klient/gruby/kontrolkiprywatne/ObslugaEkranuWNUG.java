/*
 * Recalculates a refund amount whenever text is inserted into or removed from a watched document.
 * Four input controls and one output control are passed in through setters. oblicz reads the four
 * inputs, hands them to the algorithm helper and writes the returned string into the refund field.
 * Action events are accepted but ignored.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowWNUG;

public class ObslugaEkranuWNUG implements DocumentListener, ActionListener {

	private IWartoscPola kwotaEmerytalne = null;
	private IWartoscPola kwotaRentowe = null;

	private IWartoscPola liczbaDni = null;
	private IWartoscPola liczbaDniOrz = null;
	private IWartoscPola kwotaRefundacji = null;

	public IWartoscPola dajKwotaEmerytalne() {
		return kwotaEmerytalne;
	}

	public IWartoscPola dajKwotaRentowe() {
		return kwotaRentowe;
	}

	public IWartoscPola dajLiczbaDni() {
		return liczbaDni;
	}

	public IWartoscPola dajLiczbaDniOrz() {
		return liczbaDniOrz;
	}

	public IWartoscPola dajKwotaRefundacji() {
		return kwotaRefundacji;
	}

	public void ustawKwotaEmerytalne(IWartoscPola iwp) {
		this.kwotaEmerytalne = iwp;
	}

	public void ustawKwotaRentowe(IWartoscPola iwp) {
		this.kwotaRentowe = iwp;
	}

	public void ustawLiczbaDni(IWartoscPola iwp) {
		this.liczbaDni = iwp;
	}

	public void ustawLiczbaDniOrz(IWartoscPola iwp) {
		this.liczbaDniOrz = iwp;
	}

	public void ustawKwotaRefundacji(IWartoscPola iwp) {
		this.kwotaRefundacji = iwp;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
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
	 * Attribute-only changes bring no new text, so they do not trigger a recalculation.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * This does nothing until all four inputs are set. The helper takes kwotaRentowe before
	 * kwotaEmerytalne, the reverse of the field order. The refund field is not checked, so it must
	 * be set before the first text edit.
	 */
	private void oblicz() {
		if (this.dajKwotaRentowe() == null
				|| this.dajKwotaEmerytalne() == null
				|| this.dajLiczbaDni() == null || this.dajLiczbaDniOrz() == null) {
			return;
		}
		PomocnikAlgorytmowWNUG pomocnikWNUG = new PomocnikAlgorytmowWNUG();
		String kwotaRefundacji = pomocnikWNUG.obliczKwoteRefundacji(this.dajKwotaRentowe().dajWartosc(),
				this.dajKwotaEmerytalne().dajWartosc(), this.dajLiczbaDni().dajWartosc(),
				this.dajLiczbaDniOrz().dajWartosc());
		this.dajKwotaRefundacji().ustawWartosc(kwotaRefundacji);
	}
}
