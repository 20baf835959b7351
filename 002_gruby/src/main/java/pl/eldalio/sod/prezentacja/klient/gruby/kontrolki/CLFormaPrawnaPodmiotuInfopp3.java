/*
 * A radio-button panel for a legal-form code with six fixed "code|label" options, built once in
 * the constructor. Labels over 120 characters are split onto two HTML lines. Every button reports
 * state changes to the panel, which clears the error colours. Validation passes only when some
 * button is selected. dajWartosc gives "" for no selection, and ustawWartosc selects a code and
 * clears any error.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLFormaPrawnaPodmiotuInfopp3 extends JPanel implements IWalidacja,
		IWartoscPola, ChangeListener {

	private static final String tekstBledu = "Niepoprawna wartość pola 'Forma prawna'";
	/**
	 * Button id to code, filled once by the constructor.
	 */
	private Hashtable mnemoniki = null;
	private String xPath = null;
	private String wymagane = null;

	private String[] elementy = {
			"1A|przedsiębiorstwo państwowe",
			"1B|jednoosobowa spółka Skarbu Państwa",
			"1C|jednoosobowa spółka jednostki samorządu terytorialnego w rozumieniu przepisów ustawy z dnia 20 grudnia 1996 r. o gospodarce komunalnej (Dz.U. z 1997 r. Nr 9, poz. 43, z późn. zm.)",
			"1D|spółka akcyjna albo spółka z ograniczoną odpowiedzialnością, w stosunku do których Skarb Państwa, jednostka samorządu terytorialnego, przedsiębiorstwo państwowe lub jednoosobowa spółka Skarbu Państwa są podmiotami, które posiadają uprawnienia takie, jak przedsiębiorcy dominujący w rozumieniu przepisów ustawy z dnia 16 lutego 2007r. o ochronie konkurencji i konsumentów (Dz. U. Nr 50, poz. 331, z późn. zm.)",
			"1E|jednostka sektora finansów publicznych w rozumieniu przepisów ustawy z dnia 27 sierpnia 2009 r. o finansach publicznych (Dz. U. Nr 157, poz. 1240, z późn. zm.)",
			"2|inna forma prawna" };

	public CLFormaPrawnaPodmiotuInfopp3() {
		setBackground(DaneGlobalne.kolorKlienta);
		// One row per option, six in all.
		setLayout(new GridLayout(6, 1));

		// dluga tresc dzielona jest na dwie linie
		int iloscZnakow = 120;
		// Splits at the last space inside the first 120 characters. Line two starts with that
		// space and holds the remainder unsplit, so such a label needs a space in that range.
		for (int i = 0; i < elementy.length; i++) {
			StringTokenizer st = new StringTokenizer(elementy[i], "|");
			String mnemonik = st.nextToken();
			String tresc = st.nextToken();
			
			if (tresc.length() > iloscZnakow) {					
				String linia1 = tresc.substring(0, iloscZnakow);
				int spacja = linia1.lastIndexOf(' ');
				String poczatek = linia1.substring(0, spacja);
				String reszta = linia1.substring(spacja);
				String linia2 = tresc.substring(iloscZnakow);					
				linia1 = poczatek;					
				linia2 = reszta + linia2;
				
				tresc  = "<html>" + linia1 + "<br>" + linia2 + "</html>";
			} 
			elementy[i] = mnemonik + "|" + tresc;			
		}
		
		// The constructor itself selects no button, so dajWartosc can find no selection until the
		// user or ustawWartosc picks one.
		mnemoniki = PomocnikRadio.wypelnij(this, elementy, false, false);

		// This must come after the fill, since it walks the buttons that wypelnij added.
		ustawChangeListener();
	}

	public String dajWartosc() {
		String wartosc = "";
		// With no selection there is no id to look up, so "" stands for "nothing chosen".
		if (PomocnikRadio.dajWybranyId(this) == null) {
			return "";
		}
		wartosc = (String) mnemoniki
				.get(PomocnikRadio.dajWybranyId(this));
		return wartosc;
	}

	public boolean waliduj() {
		// Fails only when dajWartosc returns "", meaning no button is selected.
		return !"".equals(dajWartosc());
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;

	}

	@Override
	public void ustawWartosc(String wartosc) {
		PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
		// After a programmatic selection the old error colouring no longer applies.
		usunBlad();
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

	@Override
	public String ustawBlad() {
		for (int i = 0; i < this.getComponentCount(); i++) {
			this.getComponent(i).setForeground(Color.RED);
		}

		return tekstBledu;
	}

	@Override
	public void usunBlad() {
		for (int i = 0; i < this.getComponentCount(); i++) {
			this.getComponent(i).setForeground(DaneGlobalne.kolorFont);
		}

	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the buttons are switched; the labels keep their text and colours.
		for (int i = 0; i < this.getComponentCount(); i++) {
			this.getComponent(i).setEnabled(enabled);

		}

	}

	@Override
	public void stateChanged(ChangeEvent e) {
		usunBlad();
	}

	public void ustawChangeListener() {
		for (int i = 0; i < this.getComponentCount(); i++) {
			// Assumes every child is a JRadioButton, as added by the fill step.
			JRadioButton rb = (JRadioButton) this.getComponent(i);
			rb.addChangeListener(this);
		}
	}
}
