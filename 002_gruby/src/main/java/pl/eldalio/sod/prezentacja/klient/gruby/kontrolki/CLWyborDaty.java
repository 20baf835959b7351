package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * wybór daty z obsługą walidacji komponentów
 *
 */
public class CLWyborDaty extends JPanel
	implements IWalidacja, IWartoscPola {
	
	private String xPath = null;
	private String wymagane = null;
	private String tekstBledu = "Błędna data";
	/**
	 * Checks only the shape yyyy-MM-dd, e.g. 2023-02-30 matches; checking the calendar is left to
	 * PomocnikWalidacji.walidujDate.
	 */
	private String regexp = "^\\d{4}(-\\d{2}){2}$";
	private CLData data;

	public CLWyborDaty() {
		data = new CLData();
		// ustawienia panelu
		this.setLayout(null);
		this.setBackground(DaneGlobalne.kolorKlienta);
		// dodanie kontrolki z datą
		data.setBounds(0, 0, 85, 20);
		data.setEditable(true);
		this.add(data);
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Starts with today's date, so the field is never empty until the user clears it.
		data.setText(df.format(GregorianCalendar.getInstance().getTime()));
	}
	
	/**
	 * wykorzystuje wspólne metody z PomocnikWalidacji do sprawdzenia wpisanej daty
	 */
	public boolean waliduj() {
	    // Emptiness is checked through dajWartosc, but the date check reads getText.
	    if ("".equals(this.data.dajWartosc()) ) return false;
		return (PomocnikWalidacji.walidujDate(this.data.getText(), this.regexp));
	}

	/**
	 * zwraca datę w postaci obiektu typu Date
	 * @return data lub null, gdy tekstu nie da się odczytać jako daty
	 */
	public Date dajDate() {
		Date wynik = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// SimpleDateFormat is lenient by default, so an impossible date such as 2023-02-30
			// rolls over to 2023-03-02 instead of failing.
			wynik = df.parse(this.data.getText());
		}
		catch (Exception e) {
			wynik = null;
		}
		return wynik;
	}
	
	/**
	 * pobiera datę zawartą w obiekcie
	 */
	public String dajWartosc() {
		return data.getText();
	}
	
	/**
	 * ustawia tekst daty w polu
	 */
	public void ustawWartosc(String wartosc) {
		try {
			data.setText(wartosc);
		}
		catch (Exception e)
		{
			data.setText("");
		}
	}

	public String dajXpath() {
		return xPath;
	}

	public void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}

	public String dajWymagane() {
		return this.wymagane;
	}

	public void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}

	public String ustawBlad() {
		data.setBackground(DaneGlobalne.kolorBledu);
		// Gives a separate message for an empty field, matching the empty check at the top of
		// waliduj.
		if ("".equals(this.data.dajWartosc())) {
			return "Brak daty";
		}
		return tekstBledu;
	}

	public void usunBlad() {
		data.setBackground(DaneGlobalne.kolorEdycji);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// włączenie/wyłączenie komponentów panelu
		for (int i = 0; i < this.getComponentCount(); i++) {
			this.getComponent(i).setEnabled(enabled);
		}
		// przywrócenie tła edycji
		if (enabled) {
			this.usunBlad();
		}
	}
	
	public CLData dajPoleDaty() {
		return data;
	}
	
	public String dajRegexp() {
		return regexp;
	}
	
	
}
