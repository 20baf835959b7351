package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.IOException;

/**
 * Zawiera logikê ebslugi parametrów pracodawcy.
 * Do formy u¿ywamy pliku danePracodawcy.xml .
 */
public class ParametryPrac extends ParametryAbs {

	/**
	 * Base name without extension; ParametryAbs appends ".xml".
	 */
	private static String plik = "danePracodawcy";
			
	public ParametryPrac() throws IOException {
		super( plik );
	}

	/**
	 * Saves back to the same file the constructor read.
	 */
	public void zapiszParametry() {
		super.zapiszParametry( plik );
	}

	public String dajNazwePliku(){
		return this.plik; 
	}

}
