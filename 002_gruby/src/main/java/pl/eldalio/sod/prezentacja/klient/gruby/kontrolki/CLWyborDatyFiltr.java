package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;

/**
 * wybór daty dla filtra - puste pole jest uznawane za poprawne
 *
 */
public class CLWyborDatyFiltr extends CLWyborDaty {
	
	@Override
	public boolean waliduj() {
		// An empty filter date counts as no filter; anything entered still has to pass the same
		// format check as the base class.
		if ("".equals(this.dajPoleDaty().dajWartosc())) // Jeśli puste to nie sprawdzaj.
		{
			return true;
		}
		return (PomocnikWalidacji.walidujDate(this.dajPoleDaty().getText(), this.dajRegexp()));
	}
	
}
