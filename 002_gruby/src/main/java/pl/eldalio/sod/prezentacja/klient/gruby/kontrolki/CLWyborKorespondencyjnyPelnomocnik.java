/*
 * A Swing panel with two check boxes. Its TAK box is labelled "Adres korespondencyjny" and its NIE
 * box "Dane pełnomocnika", and together they act as a form field with a value, an XPath, a
 * required flag and validation. Each user click on either box, and each call to sprawdzWartosc,
 * runs przepiszDane. That method visits every control on DaneGlobalne.cc.strony and, depending on
 * the choice, fills the fields it recognises by XPath from DaneGlobalne.parametryPrac.
 * stateChanged keeps the two boxes mutually exclusive, using the aktualizacjaPol and
 * dokonanoWyboru flags it shares with no other method.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLWyborKorespondencyjnyPelnomocnik  extends JPanel 
			 implements IWalidacja,IWartoscPola, ChangeListener{

	private final JCheckBox oswTak;
	private final JCheckBox oswNie;
	/**
	 * Only stored and returned through dajWymagane and ustawWymagane; waliduj does not read it.
	 */
	private String wymagane="T";
	private String xPath=null;
	/**
	 * Set while stateChanged changes the other box, so that the ChangeEvent fired by that
	 * setSelected call is ignored instead of re-entering the exclusivity logic.
	 */
	private boolean aktualizacjaPol=false;
	/**
	 * Becomes true once either box has been ticked and is never reset here; from then on,
	 * unticking one box ticks the other, so the panel cannot go back to having no choice.
	 */
	private boolean dokonanoWyboru=false;
	private String tekstBledu="Niepoprawna wartość wyboru TAK/NIE";
	
	public CLWyborKorespondencyjnyPelnomocnik() {         
		super();
		setBackground(DaneGlobalne.kolorTlaGk);
		// FlowLayout places the children itself, so the setLocation and setSize calls below are
		// replaced on layout; the order of add calls (box, label, box, label) decides what appears
		// on screen.
		setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
         oswTak=new JCheckBox();
         oswTak.setName("TAK");
         oswTak.setLocation(45,63);
         oswTak.setSize(17,17);
         // The change listener handles exclusivity, while the action listener refreshes dependent
         // fields; Swing fires ActionEvents only for user clicks or doClick, not for setSelected,
         // so ustawWartosc and stateChanged never trigger przepiszDane.
         oswTak.addChangeListener(this);
         oswTak.addActionListener(new java.awt.event.ActionListener() { 
 			public void actionPerformed(java.awt.event.ActionEvent e) {
 				przepiszDane();
 			}
 		});
         add(oswTak);
         JLabel napis=new JLabel();
         napis.setFont(new java.awt.Font("Arial",Font.PLAIN,12));
         napis.setText("Adres korespondencyjny");
		napis.setForeground(DaneGlobalne.kolorFont);
         add(napis);
         oswNie=new JCheckBox();
         oswNie.setName("NIE");
         oswNie.setLocation(168,63);
         oswNie.setSize(17,17);
         oswNie.addChangeListener(this);
         oswNie.addActionListener(new java.awt.event.ActionListener() { 
  			public void actionPerformed(java.awt.event.ActionEvent e) {
  				przepiszDane();
  			}
  		});
         add(oswNie);      
         napis=new JLabel();
         napis.setFont(new java.awt.Font("Arial",Font.PLAIN,12));
         napis.setText("Dane pełnomocnika");
		napis.setForeground(DaneGlobalne.kolorFont);
         add(napis);      
	}

	/**
	 * Wypełnia pola wniosku danymi pełnomocnika albo adresem korespondencyjnym,
	 * zależnie od dokonanego wyboru.
	 */
	protected void przepiszDane() {
		// "T" means TAK is not ticked, whether NIE is ticked or nothing is, so an untouched
		// control fills in the proxy's data.
		if ("T".equals(dajWartosc())) {
			// The callback is invoked for each control on the pages; only IWartoscPola controls
			// are considered, and each is matched by exact string equality of its XPath, with one
			// parameter name per recognised path.
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola))
						return;
					IWartoscPola iww = (IWartoscPola) iw;
					if ("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika"));
						
						// Re-enabled here because the other branch clears and disables the proxy
						// name field.
						iww.setEnabled(true);
					} else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("kodPocztowyPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("miejscowoscPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("gminaPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("ulicaPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("nrDomuPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("nrLokaluPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("pocztaPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("telefonPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("faksPelnomocnika"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("emailPelnomocnika"));
					}

				}
			}, DaneGlobalne.cc.strony);
		} else {
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola))
						return;
					IWartoscPola iww = (IWartoscPola) iw;
					// When the adresJak parameter is "T", only the proxy name is cleared and
					// disabled, and the address and contact fields keep their current values.
					if ("T".equals(DaneGlobalne.parametryPrac.dajParametr("adresJak"))) {
						if ("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika".equals(iww.dajXpath())) {
							iww.ustawWartosc("");
							
							iww.setEnabled(false);
						} 
						
						return;
					}
					// Otherwise the proxy name is cleared and disabled, and the address and
					// contact fields get the *Koresp parameters instead of the *Pelnomocnika ones.
					if ("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika".equals(iww.dajXpath())) {
						iww.ustawWartosc("");
						
						iww.setEnabled(false);
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("kodPocztowyKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("miejscowoscKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("gminaKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("ulicaKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("nrDomuKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("nrLokaluKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("pocztaKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("telefonKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("faksKoresp"));
					}
					else if ("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("emailKoresp"));
					}

				}
			}, DaneGlobalne.cc.strony);
		}
		
	}
	public final boolean waliduj(){
		// Valid when at least one box is ticked; stateChanged unticks the other box whenever one
		// is ticked.
		if(!oswTak.isSelected() && !oswNie.isSelected()){
			return false;
		}
		return true;
	}
	public final String dajWymagane() {
		return wymagane;
	}
	public final void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}
	/**
	 * Colours both boxes with the error colour and returns the message for the caller to show;
	 * usunBlad restores the client colour.
	 */
	public final String ustawBlad(){
		oswTak.setBackground(DaneGlobalne.kolorBledu);
		oswNie.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
	public final void usunBlad(){
		oswTak.setBackground(DaneGlobalne.kolorKlienta);
		oswNie.setBackground(DaneGlobalne.kolorKlienta);
	}
	public final String dajWartosc() {
		
		// TAK ticked gives "N", NIE ticked gives "T", and neither ticked also gives "T". The value
		// alone therefore cannot tell NIE from no answer; waliduj makes that distinction.
		return oswTak.isSelected()?"N":"T";
	}

	public final void ustawWartosc(String wartosc) {
		// "N" ticks TAK and any other value, including null or "T", ticks NIE. Ticking TAK fires
		// stateChanged, which also sets dokonanoWyboru, so after this call exactly one box is
		// ticked.
		oswTak.setSelected("N".equals(wartosc));
		oswNie.setSelected(!oswTak.isSelected());
	}
    public final void sprawdzWartosc() {
    	// Rewrites the dependent fields from the current choice, the same as a click does.
    	przepiszDane();
    }
	public final String dajXpath() {
		return xPath;
	}
	public final void ustawXPATH(String xPath) {
		this.xPath = xPath;	
	}
	/* (non-Javadoc)
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	public final void setEnabled(boolean enabled){
		// Enables or disables every child, labels included, and always clears the error colouring.
		for(int i=0;i<getComponentCount();i++){
			getComponent(i).setEnabled(enabled);
		}
		usunBlad();
	}

	/**
	 * Trace: once a choice has been made, the user unticks TAK, so oswNie is ticked. That
	 * setSelected fires stateChanged for oswNie, but aktualizacjaPol is true, so the nested call
	 * does nothing. Before any choice, both boxes may be unticked.
	 */
	public final void stateChanged(ChangeEvent e) {
		if(!aktualizacjaPol){
			aktualizacjaPol=true;
			dokonanoWyboru=dokonanoWyboru || oswTak.isSelected() || oswNie.isSelected();
			if(e.getSource()== oswTak){
				if(oswTak.isSelected()) {
					oswNie.setSelected(false);
				} else if(dokonanoWyboru) {
					oswNie.setSelected(true);
				}
			}
			else if(e.getSource()== oswNie){
				if(oswNie.isSelected()) {
					oswTak.setSelected(false);
				} else if(dokonanoWyboru) {
					oswTak.setSelected(true);
				}
			}
			aktualizacjaPol=false;
		}
	}
	/**
	 * Przypisuje sluchacza akcji do obu pól wyboru
	 * @param listener
	 */
	public void przypiszSluchaczaDoElementow(ActionListener listener) {
		// Added next to the internal przepiszDane action listener, so each click runs both.
		oswTak.addActionListener(listener);
		oswNie.addActionListener(listener);
	}
}
