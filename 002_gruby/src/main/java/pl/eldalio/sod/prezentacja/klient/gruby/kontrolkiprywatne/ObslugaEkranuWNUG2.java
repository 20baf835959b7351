/*
 * Recalculates a refund amount whenever text is inserted into or removed from a watched document,
 * using a public-aid value as a fifth input. Five input controls and one output control are passed
 * in through setters. oblicz reads the inputs, hands them to the algorithm helper and writes the
 * returned string into the refund field. Action events are accepted but ignored.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowWNUG2;

public class ObslugaEkranuWNUG2 implements DocumentListener, ActionListener {

	private IWartoscPola kwotaEmerytalne = null;
	private IWartoscPola kwotaRentowe = null;

	private IWartoscPola liczbaDni = null;
	private IWartoscPola liczbaDniOrz = null;
	/**
	 * The public-aid value is the fifth input and is passed last to the helper.
	 */
	private IWartoscPola pomocPubliczna = null;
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

	public IWartoscPola dajPomocPubliczna() {
		return pomocPubliczna;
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

	public void ustawPomocPubliczna(IWartoscPola iwp) {
		this.pomocPubliczna = iwp;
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
	 * This returns early while any of the five inputs is unset. The arguments go in the order
	 * kwotaRentowe, kwotaEmerytalne, liczbaDni, liczbaDniOrz, pomocPubliczna, which differs from
	 * the field order. Each call builds a new helper, and the refund field must be set before the
	 * first text edit.
	 */
	private void oblicz() {
		if (this.dajKwotaRentowe() == null || this.dajKwotaEmerytalne() == null || this.dajLiczbaDni() == null
				|| this.dajPomocPubliczna() == null || this.dajLiczbaDniOrz() == null) {
			return;
		}
		PomocnikAlgorytmowWNUG2 pomocnikWNUG2 = new PomocnikAlgorytmowWNUG2();
		String kwota = pomocnikWNUG2.obliczKwoteRefundacji(this.dajKwotaRentowe().dajWartosc(),
				this.dajKwotaEmerytalne().dajWartosc(), this.dajLiczbaDni().dajWartosc(),
				this.dajLiczbaDniOrz().dajWartosc(), this.dajPomocPubliczna().dajWartosc());
		this.dajKwotaRefundacji().ustawWartosc(kwota);
	}
}
