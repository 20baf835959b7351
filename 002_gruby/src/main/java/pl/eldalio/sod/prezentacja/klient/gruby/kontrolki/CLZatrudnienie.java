/*
 * Two-option radio panel for the employment type that also drives the employment end-date field
 * elsewhere on the form. PomocnikRadio builds the buttons from elementy and returns the mnemoniki
 * map, which dajWartosc and ustawWartosc then read and set through. Selecting option 2 clears and
 * disables every control on DaneGlobalne.cc.strony whose XPath equals xPathDataZatrudnieniaDo.
 * Deselecting it re-enables those controls.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLZatrudnienie extends JPanel implements IWalidacja, IWartoscPola{
		private String xPath = null;
		private String wymagane = null;
		private String tekstBledu = "Niepoprawna wartość pola 'zatrudnienie'";
		/**
		 * Matched by exact string equality against each control's dajXpath, so the end-date
		 * control must be bound to this very path.
		 */
		private static final String xPathDataZatrudnieniaDo = "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia";
		
		/**
		 * Each entry holds a code before the '|' and an HTML label after it.
		 */
		private static final String[] elementy = new String[]{
				"1|<html><br>1. Na czas określony<br></html>",
				"2|<html>2. Na czas nieokreślony</html>"
		};
		
		private Hashtable mnemoniki = null;
		public CLZatrudnienie(){
			setBackground(DaneGlobalne.kolorTlaGk);
			setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

			mnemoniki = PomocnikRadio.wypelnij(this, elementy, false);         

			// nasluchujemy zmian zaznaczenia opcji 2 i domyslnie ja zaznaczamy
			JRadioButton radio = PomocnikRadio.dajPrzyciskRadio(this, mnemoniki, 2);
			// If option 2 cannot be found, construction stops here with no listener and no default
			// selection.
			if (radio == null) return;			
			
			// Registered before the default is set below, so selecting option 2 at startup can
			// already lock the end-date field.
			radio.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						zablokujPoleDataZatrudnieniaDO();
					}
					else if (e.getStateChange() == ItemEvent.DESELECTED) {
						odblokujPoleDataZatrudnieniaDO();
					}				
				}				
			});       
			
			PomocnikRadio.ustawElement(this, "2", mnemoniki);
		}

		/**
		 * The value is emptied before the control is disabled, so no stale end date stays behind a
		 * locked field.
		 */
		private void zablokujPoleDataZatrudnieniaDO(){			
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
				public void wywolaj(IWolacz iw){
					if(!(iw instanceof IWartoscPola))
						return;

					IWartoscPola iww = (IWartoscPola) iw;
					if(xPathDataZatrudnieniaDo.equals(iww.dajXpath())){
						iww.ustawWartosc("");
						iww.setEnabled(false);						
					}
				}								
			}, DaneGlobalne.cc.strony);			
		}
		
		/**
		 * Only re-enables the control. The date cleared earlier is not restored.
		 */
		private void odblokujPoleDataZatrudnieniaDO(){
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
				public void wywolaj(IWolacz iw){
					if(!(iw instanceof IWartoscPola))
						return;

					IWartoscPola iww = (IWartoscPola) iw;
					if(xPathDataZatrudnieniaDo.equals(iww.dajXpath())){
						iww.setEnabled(true);						
					}
				}								
			}, DaneGlobalne.cc.strony);			
		}
		
		public String dajWartosc() {               			
			return (String) mnemoniki.get(PomocnikRadio.dajWybranyId(this));      
		}

		/**
		 * Always passes, whatever is selected.
		 */
		public boolean waliduj() {
			return true;
		}

		public void ustawXPATH(String xPath) {
			this.xPath = xPath;
		}

		public void ustawWartosc(String wartosc) {               
			PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
		}

		public String dajXpath() {
			return xPath;
		}

		public String dajWymagane() {
			return wymagane;
		}

		public void ustawWymagane(String wymagane) {
			this.wymagane = wymagane;
		}

		public String ustawBlad() {
			for (int i = 0; i < getComponentCount(); i++)
				getComponent(i).setForeground(Color.RED);
			return tekstBledu;
		}

		public void usunBlad() {
			for (int i = 0; i < getComponentCount(); i++)
				getComponent(i).setForeground(DaneGlobalne.kolorFont);
		}

		/**
		 * Switches each child button. The panel's own flag is left unchanged because
		 * super.setEnabled is not called.
		 */
		public void setEnabled(boolean enabled) {
			for (int i = 0; i < getComponentCount(); i++)
				getComponent(i).setEnabled(enabled);
		}

	}
