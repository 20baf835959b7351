/*
 * Runs a connection check in a progress dialog: the constructor calls uruchomWatek, and
 * wykonajPrace runs testuj. testuj tries each of three addresses with GET, POST and HEAD, logging
 * the byte count or error message for each attempt and advancing the progress bar. It then appends
 * proxy-related system properties and shows the text in a report. The przerwij flag, checked
 * before each address and each method, stops the loops, and no report is shown once it is set.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

public class TestPolaczenia extends AbsProgressDialog
{
	/**
	 * Adresy z parametry.xml: plik parametrów pod adresURL, usługa SOAP (serwer) oraz
	 * strona główna serwera z adresURL.
	 */
	private String adresy[] = new String[]{
			 DaneGlobalne.parametryKonf.dajParametr("adresURL") + "parametry.xml",
		   DaneGlobalne.parametryKonf.dajParametr("serwer"),
	     dajAdresSerwera(DaneGlobalne.parametryKonf.dajParametr("adresURL"))
    };

	/**
	 * With three addresses these three methods give nine attempts, which is the progress maximum
	 * set at 714.
	 */
	private String metody[] = new String[]{
			 "GET",
		   "POST",
	     "HEAD"
    };
  private static URL url;


	public TestPolaczenia(Frame owner)
	{
		super(owner);
		uruchomWatek();
	}

	private void testuj()
	{
      StringBuffer sb = new StringBuffer();
      try {
          for(int i = 0; i < adresy.length; i++){
						// A stop found before an address shows a message and ends the outer loop;
						// inside the inner loop the check only breaks it.
						if(przerwij){
							DaneGlobalne.dajKomDlg().pokaz("Przerwa na życzenie użytkownika", 1, ja);
							break;
						}
          	sb.append("Próba połączenia z adresem: " + adresy[i] + "\n");
						jlOpis.setText("Trwa sprawdzanie połączenia z serwerem ACME...");
  	        // A malformed address leaves the whole loop for the catch at the bottom, so the later
  	        // addresses and the report are skipped.
  	        url = new URL(adresy[i]);
            for(int j = 0; j < metody.length; j++){
							try {
								if(przerwij){
									break;
								}
								HttpURLConnection connection = (HttpURLConnection)url.openConnection();
								connection.setRequestMethod(metody[j]);
								sb.append("\t" + metody[j]);
								// getInputStream sends the request; any failure, including an HTTP
								// error status, is written into the report, and the next method is
								// tried.
								InputStream is = connection.getInputStream();
								ByteArrayOutputStream bas = new ByteArrayOutputStream();
								byte buffer[] = new byte[1024];
								while(true) {
									int c = is.read(buffer);
									if(c == -1){
										break;
									}
						      bas.write(buffer, 0, c);
								}
								// Only the byte count is reported; the content is discarded.
								sb.append("\tPobrano dane z serwera: " + adresy[i] + ", bajtów: " + bas.toByteArray().length + "\n");
								connection.disconnect();
							} catch (Exception e) {
								sb.append("\tBłąd: " + e.getMessage() + "\n");
							}finally {
								// The progress bar advances even when an attempt fails, so it
								// reaches its maximum when no stop occurs.
								progress.setValue(progress.getValue() + 1);
							}
						}
        }
         sb.append("\nPARAMETRY PRZEGLĄDARKI I USTAWIENIA PROXY...");
         sb.append("\n------------------------------------------------------------------------------");
         sb.append(printProperty("javaplugin.proxy.usebrowsersettings"," \nWykorzystaj ustawienia proxy przeglądarki"));
         sb.append(printProperty("javaplugin.proxy.config.list","  \nLista adresów proxy(1)"));
         sb.append(printProperty("javaplugin.proxy.settings","   \nLista adresów proxy(2)"));
         sb.append(printProperty("javaplugin.proxy.config.bypass","   \nNie używaj proxy dla następujących adresów"));
         sb.append(printProperty("javaplugin.proxy.auto.url","   \nSkrypt konfiguracyjny serwera proxy"));
         sb.append("\n------------------------------------------------------------------------------");

				if(!przerwij){
  	     IRaportOperacji raport = DaneGlobalne.dajRaportOperacji(this, "Test połączenia");
  		   raport.ustawTekst("Test połączenia\n\n" + sb.toString());
  	     raport.pokaz();
        }
      } catch (MalformedURLException e) {
      	DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
      }
	}

	/**
	 * Protokół, host i port podanego adresu, np. "https://host:8443/_gruby/" daje "https://host:8443".
	 */
	private static String dajAdresSerwera(String adres)
	{
		try {
			URL u = new URL(adres);
			return u.getProtocol() + "://" + u.getAuthority();
		} catch (MalformedURLException e) {
			// A malformed address is returned unchanged, and it then fails when testuj builds a
			// URL from it.
			return adres;
		}
	}

	protected String dajTytul()
	{
		return "Testowanie połączenia";
	}

	protected void inicjalizacjaProgressa()
	{
		progress.setMinimum(0);
		progress.setValue(0);
		progress.setMaximum(metody.length * adresy.length);
	}

	protected void wykonajPrace()
		throws ENiewaznyIndeks, InterruptedException
	{
		testuj();
	}

	protected void wyczyscPoPrzerwaniu()
	{
	}
	
  /**
   * Each label starts with a line break, so every property lands on its own line. An unset
   * property, or an exception thrown while reading it, yields the label with an empty value.
   */
  public String printProperty(String prop, String label){
    try{
      if(System.getProperty(prop) == null){
       return label + ": ";
      }
      return label + ": " + System.getProperty(prop);
    }catch(Exception e){
    	return label + ": ";
    }
  }

}
