/*
 * Reacts to changes on the information-presence flags and keeps the related count fields in step.
 * It also keeps the quarter and reporting-period fields consistent. The Z flag drives its own
 * count directly. The P, G and A flags share a single count field and act like a radio group, with
 * the last checked one remembered in wybraneInfu. actionPerformed copies between quarter and
 * period in a direction chosen by PomocnikKonfiguracji.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class ObslugaEkranuWNU implements ChangeListener, ActionListener {
	/**
	 * These are the unchecked and checked values that the flag fields report and accept.
	 */
	private static final String NIE = "N";
	private static final String TAK = "T";
	private IWartoscPola liczbaInfuPGA = null;
	private IWartoscPola liczbaInfuZ = null;
	private IWartoscPola jestInfuP = null;
	private IWartoscPola jestInfuG = null;
	private IWartoscPola jestInfuA = null;
	//zmienna przetrzymujaca field, ktora byla zaznaczona do tej pory
	//nie ma jej, jezeli zadna z tych kontrolek nie zostala jeszcze zaznaczona
	private IWartoscPola wybraneInfu;
	private IWartoscPola kwartal;
	private IWartoscPola okresSprawozdawczy;
	public IWartoscPola dajLiczbaInfuPGA(){
		return liczbaInfuPGA;
	}
	public IWartoscPola dajLiczbaInfuZ(){
		return liczbaInfuZ;
	}

	public void ustawLiczbaInfuPGA(IWartoscPola iwp){
		liczbaInfuPGA = iwp;
	}

	public void ustawLiczbaInfuZ(IWartoscPola iwp){
		liczbaInfuZ = iwp;
	}

	public void ustawJestInfupP(IWartoscPola iwp){
		jestInfuP = iwp;
	}

	public void ustawJestInfupG(IWartoscPola iwp){
		jestInfuG = iwp;
	}

	public void ustawJestInfupA(IWartoscPola iwp){
		jestInfuA = iwp;
	}

	public void ustawKwartal(IWartoscPola iwp){
		kwartal = iwp;
	}

	public void ustawOkresSprawozdawczy(IWartoscPola iwp){
		okresSprawozdawczy = iwp;
	}

	public void stateChanged(ChangeEvent e) {
		if(e.getSource() instanceof IWartoscPola){
			IWartoscPola iwp = (IWartoscPola) e.getSource();
			// The Z count is locked and derived from the flag: "T" yields "1", and any other value
			// yields "0". The count is left alone when no field was set for it.
			if("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ".equals(iwp.dajXpath())){
				if(dajLiczbaInfuZ()!=null){
					liczbaInfuZ.setEnabled(false);
					liczbaInfuZ.ustawWartosc("T".equals(iwp.dajWartosc()) ? "1" : "0");
				}
			}
			else if("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP".equals(iwp.dajXpath()) ||
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUG".equals(iwp.dajXpath())||
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA".equals(iwp.dajXpath())){
				// Any P, G or A change recomputes the shared count's availability from all three,
				// then lets the boxes act as a radio group.
				ustawDostepnoscInfuPGA();
				radioMimic(iwp);
			}
		}
	}

	protected void radioMimic(IWartoscPola selectedField){
		// Unchecking a flag resets the shared count only if ustawDostepnoscInfuPGA has already
		// disabled it. For example, when P is unchecked while G is still "T", the count stays
		// enabled and keeps its value.
		if(!isChecked(selectedField)){
			clearField(liczbaInfuPGA);
		}
		else{
			// For example, if P was remembered and G is checked, P is set to "N" and G becomes the
			// remembered field. Re-checking the remembered field clears nothing.
			if( selectedField != wybraneInfu){
				if(wybraneInfu != null) {
					unCheck(wybraneInfu);
				}

				wybraneInfu = selectedField;
			}
		}
	}

	protected void ustawDostepnoscInfuPGA() {
		boolean state = isChecked(jestInfuP) || isChecked(jestInfuG) || isChecked(jestInfuA);
		liczbaInfuPGA.setEnabled(state);
	}

	/**
	 * The shared count is zeroed only while it is disabled, so a value the user typed survives as
	 * long as some P, G or A flag is still checked.
	 */
	private void clearField(IWartoscPola field) {
		if(!field.isEnabled()){
			field.ustawWartosc("0");
		}
	}

	private boolean isChecked(IWartoscPola field) {
		return TAK.equals(field.dajWartosc());
	}

	private void unCheck(IWartoscPola field) {
		field.ustawWartosc(NIE);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// In this mode the month before the dash in the period is replaced by the quarter's first
		// month, and the part after the dash is kept. For example, "x-y" becomes "<month>-y". A
		// period without exactly one dash is left unchanged. Otherwise the quarter is recomputed
		// from the period.
		if(PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {
			String miesiac = PdFormat.dajPierwszyMiesiacZKwartalu(kwartal.dajWartosc());
			String[] split = okresSprawozdawczy.dajWartosc().split("-");
			if (split != null && split.length == 2) {
				String okres = miesiac + "-" + split[1];
				okresSprawozdawczy.ustawWartosc(okres);
			}
		} else {
			String nowyKwartal = PdFormat.dajKwartalZOkresuSprawozdawczego(okresSprawozdawczy.dajWartosc());
			kwartal.ustawWartosc(nowyKwartal);
		}
	}

}
