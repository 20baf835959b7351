package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.IOException;

	/**
	 * Zawiera logikê ebslugi parametrów konfiguracyjnych w ramach ca³ej aplikacji.
	 * Do formy u¿ywamy pliku parametry.xml
	 */
public class ParametryKonf extends ParametryAbs {

	/**
	 * Base name without extension; ParametryAbs appends ".xml".
	 */
	private static String plik = "parametry";
	
	public ParametryKonf() throws IOException {
		super( plik );
	}

	/**
	 * Saves back to the same file the constructor read.
	 */
	public void zapiszParametry() {
		super.zapiszParametry(plik);
	}

	public String dajNazwePliku(){
		return this.plik; 
	}

}
