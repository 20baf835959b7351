/*
 * Reacts to edits in text fields and to checkbox clicks on a form by recalculating three outputs:
 * the labour-cost limit, the determined amount (poz39) and the amount to pay. The fields are wired
 * in through the setters, and the calculations themselves are delegated to PomocnikAlgorytmow5.
 * Every recalculation writes its results back into the output fields. The payout step then reads
 * those fields again, so the results must be written in a fixed order.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmow5;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;

public class ObslugaEkranuINFDP5 implements DocumentListener, ActionListener{

	private IWartoscPola poz21 		  = null;
	private IWartoscPola poz22 		  = null;
	private IWartoscPola poz23 		  = null;
	private IWartoscPola poz24 		  = null;
	private IWartoscPola poz25 		  = null;
	private IWartoscPola poz26 		  = null;
	private IWartoscPola poz27 		  = null;
	private IWartoscPola poz28 		  = null;
	private IWartoscPola poz29 		  = null;
	private IWartoscPola poz30 		  = null;
	private IWartoscPola poz31 		  = null;
	/**
	 * These three fields carry "T" or "N" flags; together they select the limit factor and the
	 * zero-payout case.
	 */
	private IWartoscPola stanowiPomocPubliczna = null;
	private IWartoscPola wzrostNettoZatrudnienia = null;
	private IWartoscPola wWynikuRozwUmowy      = null;
	private IWartoscPola poz32 		  = null;
	private IWartoscPola poz38 		  = null;
	private IWartoscPola kwUstalona 	  = null;

	/**
	 * kosztyPlacy is the base for the limit, and pomniejszenia is passed as a reduction into the
	 * refund calculation.
	 */
	private IWartoscPola kosztyPlacy    =null;
	private IWartoscPola pomniejszenia  =null;

	private IWartoscPola limitKosztowPlacy=null;
	private IWartoscPola kwDofWyplata = null;
	private IWartoscPola okresSpr 	  = null;

//****************
// GETTERY

	public IWartoscPola dajOkresSpr(){
		return okresSpr;
	}

	public IWartoscPola dajPoz21() {
		return poz21;
	}

	public IWartoscPola dajPoz22() {
		return poz22;
	}

	public IWartoscPola dajPoz23() {
		return poz23;
	}

	public IWartoscPola dajPoz24() {
		return poz24;
	}

	public IWartoscPola dajPoz25() {
		return poz25;
	}

	public IWartoscPola dajPoz26() {
		return poz26;
	}

	public IWartoscPola dajPoz27() {
		return poz27;
	}

	public IWartoscPola dajPoz28() {
		return poz28;
	}

	public IWartoscPola dajPoz29() {
		return poz29;
	}

	public IWartoscPola dajPoz30() {
		return poz30;
	}

	public IWartoscPola dajPoz31() {
		return poz31;
	}

	public IWartoscPola dajPoz32() {
		return poz32;
	}

	public IWartoscPola dajPoz38(){
		return poz38;
	}

	public IWartoscPola dajPomniejszenia(){
		return pomniejszenia;
	}

	public IWartoscPola dajKwUstalona(){
		return kwUstalona;
	}

	public IWartoscPola dajKosztyPlacy(){
		return kosztyPlacy;
	}

	public IWartoscPola dajKwDofWyplata(){
		return kwDofWyplata;
	}

	public IWartoscPola dajLimitKosztowPlacy(){
		return limitKosztowPlacy;
	}

	public IWartoscPola dajStanowiPomocPubliczna(){
		return stanowiPomocPubliczna;
	}

	public IWartoscPola dajWzrostNettoZatrudnienia() {
		return wzrostNettoZatrudnienia;
	}

	public IWartoscPola dajWWynikuRozwUmowy(){
		return wWynikuRozwUmowy;
	}

// *******************
// SETTERY

	public void ustawPoz21(IWartoscPola iwp) {
		poz21 = iwp;
	}

	public void ustawPoz22(IWartoscPola iwp) {
		poz22 = iwp;
	}

	public void ustawPoz23(IWartoscPola iwp) {
		poz23 = iwp;
	}

	public void ustawPoz24(IWartoscPola iwp) {
		poz24 = iwp;
	}

	public void ustawPoz25(IWartoscPola iwp) {
		poz25 = iwp;
	}

	public void ustawPoz26(IWartoscPola iwp) {
		poz26 = iwp;
	}

	public void ustawPoz27(IWartoscPola iwp) {
		poz27 = iwp;
	}

	public void ustawPoz28(IWartoscPola iwp) {
		poz28 = iwp;
	}

	public void ustawPoz29(IWartoscPola iwp) {
		poz29 = iwp;
	}

	public void ustawPoz30(IWartoscPola iwp) {
		poz30 = iwp;
	}

	public void ustawPoz31(IWartoscPola iwp) {
		poz31 = iwp;
	}

	public void ustawPoz32(IWartoscPola iwp) {
		poz32 = iwp;
	}

	public void ustawPoz38(IWartoscPola iwp){
		poz38 = iwp;
	}

	public void ustawKwUstalona(IWartoscPola iwp){
		kwUstalona = iwp;
	}

	public void ustawPomniejszenia(IWartoscPola iwp){
		pomniejszenia = iwp;
	}

	public void ustawLimitKosztowPlacy(IWartoscPola iwp) {
		limitKosztowPlacy = iwp;
	}

	public void ustawKosztyPlacy(IWartoscPola iwp){
		kosztyPlacy = iwp;
	}

	public void ustawKwDofWyplata(IWartoscPola iwp){
		kwDofWyplata = iwp;
	}

	public void ustawStanowiPomocPubliczna(IWartoscPola iwp){
		stanowiPomocPubliczna = iwp;
	}

	public void ustawWzrostNettoZatrudnienia(IWartoscPola iwp) {
		wzrostNettoZatrudnienia = iwp;
	}

	public void ustawWWynikuRozwUmowy(IWartoscPola iwp){
		wWynikuRozwUmowy = iwp;
	}

	public void ustawOkresSpr(IWartoscPola iwp) {
		okresSpr = iwp;
	}


/**
 * Zdarzenie wywolywane po kliknieciu w pole wyboru.
 *
 * Jesli stanowi pomoc publiczna (T), limit kosztow placy wynosi 75% kosztow placy,
 * jesli nie (N) - 90% kosztow placy.
 *
 * Jesli stanowi pomoc publiczna, nie ma wzrostu netto zatrudnienia, a zatrudnienie nastapilo
 * w wyniku rozwiazania umowy, kwota do wyplaty wynosi zero; w przeciwnym razie jest przeliczana.
 */
	public void actionPerformed(ActionEvent e) {

		// Only clicks from checkboxes are handled; any other action source is ignored.
		if(e.getSource() instanceof JCheckBox){

			IWartoscPola kosztyPlacyWP 	   = kosztyPlacy;
			IWartoscPola limitKosztowPlacyWP = limitKosztowPlacy;

			IWartoscPola kwDofWyplataWP		   = kwDofWyplata;

			// "T" passes the factor 0.75 and "N" passes 0.90; any other flag value leaves the
			// limit field as it is.
			if ("T".equals(stanowiPomocPubliczna.dajWartosc())){
				PdBd poz42 = new PdBd(PomocnikAlgorytmow5.obliczLimitKosztowPlacy(kosztyPlacyWP.dajWartosc(), "0.75"));
				limitKosztowPlacyWP.ustawWartosc(poz42.jakoString());
			}else if("N".equals(stanowiPomocPubliczna.dajWartosc())){
				PdBd poz42 = new PdBd(PomocnikAlgorytmow5.obliczLimitKosztowPlacy(kosztyPlacyWP.dajWartosc(), "0.90"));
				limitKosztowPlacyWP.ustawWartosc(poz42.jakoString());
			}

			// With public aid, no net growth in employment and hiring after a contract ended, the
			// payout is set to "0,00" and oblicz is skipped, so kwUstalona is not refreshed on
			// this path. Otherwise oblicz recomputes the limit and the payout from all fields.
			if("T".equals(stanowiPomocPubliczna.dajWartosc()) && "N".equals(wzrostNettoZatrudnienia.dajWartosc()) && "T".equals(wWynikuRozwUmowy.dajWartosc())) {
					kwDofWyplataWP.ustawWartosc("0,00");
			}
			else
				oblicz();
		}

	}


	/**
	 * Each insertion into or removal from a watched text field triggers a full recalculation.
	 */
	public void insertUpdate(DocumentEvent e) {
		oblicz();

	}

	public void removeUpdate(DocumentEvent e) {
		oblicz();
	}

	/**
	 * Attribute changes do not alter the text, so no recalculation is needed.
	 */
	public void changedUpdate(DocumentEvent e) {
  }

	private void oblicz(){
		// Until every field checked here has been set through its setter, recalculation does
		// nothing.
		if(
		dajPoz21()==null||
		dajPoz22()==null||
		dajPoz23()==null||
		dajPoz24()==null||
		dajPoz25()==null||
		dajPoz26()==null||
		dajPoz27()==null||
		dajPoz28()==null||
		dajPoz29()==null||
		dajPoz30()==null||
		dajPoz31()==null||
		dajPoz32()==null||
		dajPoz38()==null||
		dajKwUstalona()==null||
		dajLimitKosztowPlacy()==null||
		dajPomniejszenia()==null||
		dajKwDofWyplata()==null||
		dajKosztyPlacy()==null

		)
			return;

		// Stays "0,00" when the aid flag is neither "T" nor "N".
		String limitKosztowPlacy = "0,00";

		if ("T".equals(stanowiPomocPubliczna.dajWartosc())){
			limitKosztowPlacy = PomocnikAlgorytmow5.obliczLimitKosztowPlacy(dajKosztyPlacy().dajWartosc(), "0.75");
		} else if("N".equals(stanowiPomocPubliczna.dajWartosc())){
			limitKosztowPlacy = PomocnikAlgorytmow5.obliczLimitKosztowPlacy(dajKosztyPlacy().dajWartosc(), "0.90");
		}

		// Limit zapisywany bez separatora grup
		Number liczba = null;
		// Parsing with the default locale's number format and formatting back with grouping off
		// stores the limit without group separators.
		NumberFormat nf = NumberFormat.getInstance();

		nf.setGroupingUsed(false);
		try {
			liczba = nf.parse(limitKosztowPlacy);
		} catch (ParseException e) {
		}

		dajLimitKosztowPlacy().ustawWartosc(nf.format(liczba).toString());

		// The arguments follow the helper's parameter order, not the position numbers, and end
		// with the reporting period.
		String poz39 = PomocnikAlgorytmow5.poz39AsStr(poz27.dajWartosc(), poz26.dajWartosc(),
		                                                                 poz25.dajWartosc(), poz24.dajWartosc(),
		                                                                 poz23.dajWartosc(), poz22.dajWartosc(),
		                                                                 poz21.dajWartosc(), poz38.dajWartosc(),
		                                                                 poz32.dajWartosc(), poz31.dajWartosc(),
		                                                                 poz29.dajWartosc(), poz30.dajWartosc(), poz28.dajWartosc(),
		                                                                 okresSpr.dajWartosc());

		dajKwUstalona().ustawWartosc(poz39);
		String kwotaDoWyplaty = "";

		// The refund reads kwUstalona and the limit back from the fields written just above, so
		// those writes must come first; the zero-payout rule matches actionPerformed.
		if("T".equals(stanowiPomocPubliczna.dajWartosc()) && "N".equals(wzrostNettoZatrudnienia.dajWartosc()) &&
		   									"T".equals(wWynikuRozwUmowy.dajWartosc()))
			kwotaDoWyplaty="0,00";
		else
			kwotaDoWyplaty=PomocnikAlgorytmow5.obliczKwoteRefundacji(dajKwUstalona().dajWartosc(),
														  dajKosztyPlacy().dajWartosc(),
		                                                  dajPomniejszenia().dajWartosc(),
		                                                  dajLimitKosztowPlacy().dajWartosc());

		dajKwDofWyplata().ustawWartosc(kwotaDoWyplaty);
	}

}
