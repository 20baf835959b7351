/*
 * A legal-form radio panel holding two fixed "code|label" lists. Both lists share 1A, 1B and 1D
 * and end with 1C or with 2. Labels longer than 130 characters in both lists are wrapped onto two
 * HTML lines, and the panel starts with buttons from the first list. Setting a value rebuilds the
 * buttons from the list that holds 1C only when the value is "1C", otherwise from the list ending
 * in 2, then selects it. Reading the value maps the selected button id to its code and yields null
 * when no button is selected.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLFormaPrawnaPodmiotu2 extends JPanel implements IWalidacja,
		IWartoscPola {

	private static final String tekstBledu = "Niepoprawna wartosc pola 'kategoria beneficjenta'";
	/**
	 * Button id to code, rebuilt with every wypelnijElementy call so it matches the buttons on
	 * screen.
	 */
	private Hashtable mnemoniki = null;
	private Hashtable mnemoniki2 = null;
	private String xPath = null;
	private String wymagane = null;

	/**
	 * The constructor overwrites these entries with their wrapped form. The text after "|" must
	 * not contain another "|".
	 */
	private String[] elementy = {
			"1A|przedsiębiorstwo państwowe",
			"1B|jednoosobowa spółka Skarbu Państwa",
			"1D|spółka akcyjna albo spółka z ograniczoną odpowiedzialnością, w stosunku do których Skarb Państwa, jednostka samorządu terytorialnego, przedsiębiorstwo państwowe lub jednoosobowa spółka Skarbu Państwa są podmiotami, które posiadają uprawnienia takie, jak przedsiębiorcy dominujący w rozumieniu przepisów ustawy z dnia 16 lutego 2007r. o ochronie konkurencji i konsumentów (Dz. U. Nr 50, poz. 331, z późn. zm.)",
			"1C|jednoosobowa spółka jednostki samorządu terytorialnego w rozumieniu przepisów o gospodarce komunalnej" };
	
	private String[] elementy2 = {
			"1A|przedsiębiorstwo państwowe",
			"1B|jednoosobowa spółka Skarbu Państwa",
			"1D|spółka akcyjna albo spółka z ograniczoną odpowiedzialnością, w stosunku do których Skarb Państwa, jednostka samorządu terytorialnego, przedsiębiorstwo państwowe lub jednoosobowa spółka Skarbu Państwa są podmiotami, które posiadają uprawnienia takie, jak przedsiębiorcy dominujący w rozumieniu przepisów ustawy z dnia 16 lutego 2007r. o ochronie konkurencji i konsumentów (Dz. U. Nr 50, poz. 331, z późn. zm.)",
			"2|inna forma prawna" };
	
	public CLFormaPrawnaPodmiotu2() {
		setBackground(DaneGlobalne.kolorKlienta);
		setLayout(new GridLayout(5, 1));

		//teraz dziele wyraz i przenosze go do nowej linii
		int iloscZnakow = 130;
		// A label longer than 130 characters breaks at the last space in its first 130 characters.
		// Line two begins with that space and takes the rest unsplit; the label needs a space
		// within that span.
		for (int i = 0; i < elementy.length; i++) {
			// Only the first two tokens are read, so any extra "|" part of a label is dropped.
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
		// Shows the first list right away. The second list is wrapped below but not displayed.
		wypelnijElementy(elementy);
		
		//brutalnie powielam kode	
		for (int i = 0; i < elementy2.length; i++) {
			// Same wrapping for the list ending in 2. Among its entries, only 1D is long enough to
			// split.
			StringTokenizer st = new StringTokenizer(elementy2[i], "|");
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
			elementy2[i] = mnemonik + "|" + tresc;			
		}		
	}
	

	public void wypelnijElementy(String[] elementyDoWypelnienia) {
		// Replaces the buttons and the id-to-code table together, keeping them in step.
		mnemoniki = PomocnikRadio.wypelnij(this, elementyDoWypelnienia, false,
				true, true);		
		// Every rebuild requests element "1" first; ustawWartosc then applies its own value.
		PomocnikRadio.ustawElement(this, "1", mnemoniki);
	}

	public String dajWartosc() {
		Object id = PomocnikRadio.dajWybranyId(this);
		// Without a selected button this returns null instead of looking up a missing id.
		return id == null ? null : (String) mnemoniki.get(id);
	}

	public boolean waliduj() {
		return true;
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	@Override
	public void ustawWartosc(String wartosc) {
		// 1C exists only in the first list. Every other value, null included, uses the second
		// list.
		if("1C".equals(wartosc)){
			wypelnijElementy(elementy);
			PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
		} else {
			wypelnijElementy(elementy2);
			PomocnikRadio.ustawElement(this, wartosc, mnemoniki);
		}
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
		// Marks every button red. usunBlad puts back DaneGlobalne.kolorFont.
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
		// Each child is switched, not the panel itself.
		for (int i = 0; i < this.getComponentCount(); i++) {
			this.getComponent(i).setEnabled(enabled);
			if (!enabled) {
				// Every child is cast to JRadioButton, matching what PomocnikRadio puts in the
				// panel.
				JRadioButton rb = (JRadioButton) this.getComponent(i);
				if ("<html>".equals(rb.getText().substring(0, 6))) {
					// Removes the 6-character "<html>" prefix and 7-character "</html>" suffix and
					// re-wraps the text in grey. For example, "<html>x<br>y</html>" becomes
					// "<html><font color=\"#768ba3\">x<br>y</font></html>". Short labels without
					// "<html>" are left unchanged.
					String buffor = "<html><font color=\"#768ba3\">" + rb.getText().substring(6, rb.getText().length() - 7) + "</font></html>";
					rb.setText(buffor);
				}
			}
		}

	}
}
