package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.InputStream;

/**
 * Sprawdza, czy w systemie jest zainstalowana przeglądarka plików PDF.
 */
public class PomocnikPDF
{
	/**
	 * Pyta system o program skojarzony z plikami PDF: w Windows rejestr (klucz .pdf),
	 * w pozostałych systemach xdg-mime (domyślna aplikacja dla application/pdf).
	 *
	 * @return true, jeśli program do odczytu PDF jest zarejestrowany
	 */
	public static boolean inRegistry()
	{
		String[] polecenie;
		if (System.getProperty("os.name", "").toLowerCase().startsWith("windows"))
			polecenie = new String[] {"reg", "query", "HKEY_CLASSES_ROOT\\.pdf", "/ve"};
		else
			polecenie = new String[] {"xdg-mime", "query", "default", "application/pdf"};
		try
		{
			// Merging stderr into stdout means one stream holds all output, so a full error pipe
			// cannot stall the child.
			Process p = new ProcessBuilder(polecenie).redirectErrorStream(true).start();
			InputStream is = p.getInputStream();
			// Output is read before waitFor, so a child that writes a lot cannot block on a full
			// pipe.
			String wynik = new String(is.readAllBytes()).trim();
			is.close();
			// Empty output counts as no viewer, even when the exit code is 0.
			return p.waitFor() == 0 && wynik.length() > 0;
		}
		catch (Exception e)
		{
			// brak polecenia w systemie - brak przeglądarki
			return false;
		}
	}
}
