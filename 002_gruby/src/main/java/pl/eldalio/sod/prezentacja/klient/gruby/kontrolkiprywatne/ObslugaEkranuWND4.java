/*
 * Keeps the paper/electronic and received/not-received aid checkbox pairs mutually exclusive. It
 * also ties the "same address" checkbox to the proxy field. Fields are supplied through setters
 * and then read in actionPerformed. IWartoscPola sources are routed by XPath, and any other
 * JCheckBox source reapplies the proxy rule. For that rule, the application parameter "adresJak"
 * decides whether the address box is checked again once the proxy is cleared.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class ObslugaEkranuWND4 implements ActionListener, DocumentListener{

	private IWartoscPola czyPapierowo = null;
	private IWartoscPola czyElektronicznie = null;
	private IWartoscPola infoOOtrzymanejPomocy = null;
	private IWartoscPola infoONieotrzymanejPomocy = null;
        /**
         * Must be a JCheckBox, because the proxy rule casts it and clicks it programmatically.
         */
        private IWartoscPola adresTakiSam = null;
        /**
         * Only its value is read. A "T" locks the address box, and anything else unlocks it.
         */
        private IWartoscPola czyPelnomocnik = null;
        private IWartoscPola statusPracodawcyZAZ = null;
	private IWartoscPola statusPracodawcyZPC = null;
        private IWartoscPola statusPracodawcyIP = null;

        public IWartoscPola dajStatusPracodawcyZAZ(){
     		return statusPracodawcyZAZ;
     	}

        public IWartoscPola dajStatusPracodawcyZPC(){
             		return statusPracodawcyZPC;
     	}

        public IWartoscPola dajStatusPracodawcyIP(){
             		return statusPracodawcyIP;
     	}

        public void ustawStatusPracodawcyZAZ(IWartoscPola iwp){
             		statusPracodawcyZAZ = iwp;
     	}

        public void ustawStatusPracodawcyZPC(IWartoscPola iwp){
      		statusPracodawcyZPC = iwp;
     	}

        public void ustawStatusPracodawcyIP(IWartoscPola iwp){
      		statusPracodawcyIP = iwp;
     	}

        public IWartoscPola dajAdresTakiSam (){
             		return adresTakiSam;
     	}

        public IWartoscPola dajCzyPelnomocnik(){
     		return czyPelnomocnik;
     	}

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

        public void ustawAdresTakiSam(IWartoscPola iwp){
      		adresTakiSam = iwp;
     	}

        public void ustawCzyPelnomocnik(IWartoscPola iwp){
      		czyPelnomocnik = iwp;
     	}

        @Override
        public void insertUpdate(DocumentEvent e) {
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
        }

        @Override
        public void changedUpdate(DocumentEvent e) {

        }

	@Override
	public void actionPerformed(ActionEvent e) {
		// Sources that implement IWartoscPola are matched by XPath. Only the checkbox pairs below
		// change any state.
		if(e.getSource() instanceof IWartoscPola){
			IWartoscPola iwp = (IWartoscPola) e.getSource();
			// The box just checked wins. If paper and electronic both read "T" after a paper
			// click, electronic is unselected. setSelected fires no ActionEvent, so this method is
			// not re-entered.
			if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo".equals(iwp.dajXpath())){
				if("T".equals(czyElektronicznie.dajWartosc())){
					if("T".equals(czyPapierowo.dajWartosc())){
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
				// The same exclusion applies to the aid information pair, clearing the opposite
				// box only when both are "T".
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
                        else if("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyZAZ".equals(iwp.dajXpath())){
			}
                        else if("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyZPC".equals(iwp.dajXpath())){
			}
                         else if("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@statusPracodawcyIP".equals(iwp.dajXpath())){
			}

		}
                else if (e.getSource() instanceof JCheckBox) {

                    // The source's name is never examined, so any plain checkbox wired to this
                    // listener re-evaluates the proxy rule from scratch.
                    JCheckBox checkBox = (JCheckBox) e.getSource();
                    JCheckBox czyAdres = (JCheckBox) adresTakiSam;

                    // When a proxy is marked, the address box is unchecked first and disabled
                    // afterwards. A disabled button's model ignores doClick, so reversing the
                    // order would leave a checked box locked.
                    if ("T".equals(czyPelnomocnik.dajWartosc())) {
                            if ("T".equals(dajAdresTakiSam().dajWartosc())) {
                                //niezaznaczenie checkboxa, jesli byl wczesniej zaznaczony
                                czyAdres.doClick();
                            }
                            czyAdres.setEnabled(false);
                        }
                        else {
                            //Jak sie odznaczy pelnomocnika to w parametrach aplikacji bedzie
                            //zapisana parametryzacja, jakie checkboxy maja byc zaznaczone
                            czyAdres.setEnabled(true);
                            // Without "adresJak" set to "T", the box is only unlocked and keeps
                            // whatever state it had.
                            if ("T".equals(DaneGlobalne.parametryPrac.dajParametr("adresJak"))) {
                                // This check keeps the click from toggling an already-checked box
                                // back off, since doClick flips the state instead of setting it.
                                if (!"T".equals(dajAdresTakiSam().dajWartosc())) {
                                    czyAdres.doClick();
                                }

                            }
                        }

                }
	}
}
