/*
 * Keeps two pairs of checkbox fields on a form screen mutually exclusive and controls whether a
 * jobs checkbox can be used. Setters store the field components, and actionPerformed then reads
 * and changes them. Events from fields that implement IWartoscPola are routed by their XPath,
 * while plain JCheckBox sources are told apart by component name. Every field that a branch reads
 * must be set before events arrive, and fields that are unchecked through a cast must also be
 * JCheckBox instances.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class ObslugaEkranuWND3 implements ActionListener{
        /**
         * Read only in the plain-JCheckBox branch, where its value "T" or "N" decides whether the
         * jobs field stays usable.
         */
        private IWartoscPola czyPrzyrostNetto = null;

	private IWartoscPola czyPapierowo = null;
	private IWartoscPola czyElektronicznie = null;
	private IWartoscPola infoOOtrzymanejPomocy = null;
	private IWartoscPola infoONieotrzymanejPomocy = null;
	private IWartoscPola miejscaPracyNiePowstaly = null;

	public IWartoscPola dajCzyPapierowo(){
		return czyPapierowo;
	}
	
	public void ustawCzyPapierowo(IWartoscPola iwp){
		czyPapierowo = iwp;
	}
	
	public IWartoscPola dajCzyElektornicznie(){
		return czyElektronicznie;
	}
	
	public void ustawCzyElektronicznie(IWartoscPola iwp){
		czyElektronicznie = iwp;
	}
	
	public IWartoscPola dajInfoOOtrzymanejPomocy(){
		return infoOOtrzymanejPomocy;
	}
	
	public void ustawInfoOOtrzymanejPomocy(IWartoscPola iwp){
		infoOOtrzymanejPomocy = iwp;
	}

        public IWartoscPola dajInfoONieotrzymanejPomocy(){
		return infoONieotrzymanejPomocy;
	}
	
	public void ustawInfoONieotrzymanejPomocy(IWartoscPola iwp){
		infoONieotrzymanejPomocy = iwp;
	}

        public IWartoscPola dajPrzyrostNetto() {
            return czyPrzyrostNetto;
        }

        public void ustawPrzyrostNetto(IWartoscPola iwp) {
            czyPrzyrostNetto = iwp;
        }

        public IWartoscPola dajMiejscaPracyNiePowstaly() {
            return miejscaPracyNiePowstaly;
        }

        public void ustawMiejscaPracyNiePowstaly(IWartoscPola iwp) {
            miejscaPracyNiePowstaly = iwp;
        }

         @Override
	public void actionPerformed(ActionEvent e) {
		// Fields that implement IWartoscPola take this branch even if they are also checkboxes, so
		// the name-based branch below never sees them.
		if(e.getSource() instanceof IWartoscPola){
			IWartoscPola iwp = (IWartoscPola) e.getSource();
			// Whichever box of the paper/electronic pair was just checked wins. For example, if
			// electronic is already "T" and paper is clicked to "T", electronic is unselected and
			// only paper stays "T".
			if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo".equals(iwp.dajXpath())){
				if("T".equals(czyElektronicznie.dajWartosc())){
					if("T".equals(czyPapierowo.dajWartosc())){
						// setSelected changes the state without firing an ActionEvent, so clearing
						// the other box does not send control back into this method.
						JCheckBox elektronicznie = (JCheckBox) czyElektronicznie;
						elektronicznie.setSelected(false);
					}
				}
			}
			else if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie".equals(iwp.dajXpath())){
				if("T".equals(czyPapierowo.dajWartosc())){
					if("T".equals(czyElektronicznie.dajWartosc())){
						JCheckBox papierowo = (JCheckBox) czyPapierowo;
						papierowo.setSelected(false);
					}
				}
			}
			else if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy".equals(iwp.dajXpath())){
				// The same rule applies to the received/not-received aid information pair: the
				// other box is cleared only when both report "T".
				if("T".equals(infoONieotrzymanejPomocy.dajWartosc())){
					if("T".equals(infoOOtrzymanejPomocy.dajWartosc())){
						JCheckBox infoONieotrzPomocy = (JCheckBox) infoONieotrzymanejPomocy;
						infoONieotrzPomocy.setSelected(false);
					}
				}
			}
			else if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy".equals(iwp.dajXpath())){
				if("T".equals(infoOOtrzymanejPomocy.dajWartosc())){
					if("T".equals(infoONieotrzymanejPomocy.dajWartosc())){
						JCheckBox infoOOtrzPomocy = (JCheckBox) infoOOtrzymanejPomocy;
						infoOOtrzPomocy.setSelected(false);
					}
				}
			}
		}
                else if (e.getSource() instanceof JCheckBox) {

                    // The jobs field is cast up front, so it must be a JCheckBox even when neither
                    // name matches.
                    JCheckBox checkBox = (JCheckBox) e.getSource();
                    JCheckBox miejscaPracy = (JCheckBox) miejscaPracyNiePowstaly;
                    if ("TAK".equals(checkBox.getName())) {
                      // The "TAK" checkbox disables the jobs field and clears its selection when
                      // net growth reads "T". In every other case it only re-enables the field.
                      if ("T".equals(czyPrzyrostNetto.dajWartosc())) {
                          miejscaPracy.setEnabled(false);
                          miejscaPracy.setSelected(false);
                      }
                      else {
                          miejscaPracy.setEnabled(true);
                      }
                    }
                    else if ("NIE".equals(checkBox.getName())) {
                      // The "NIE" checkbox only re-enables the field and never changes its
                      // selection. A value other than "N" leaves the field untouched.
                      if ("N".equals(czyPrzyrostNetto.dajWartosc())) {
                          miejscaPracy.setEnabled(true);
                      }
                    }

                  }
        }
}
