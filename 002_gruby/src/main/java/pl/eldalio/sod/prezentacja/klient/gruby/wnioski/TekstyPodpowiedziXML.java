package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.io.InputStream;
import java.util.Properties;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;

/**
 * Teksty podpowiedzi (tooltipów) pól formularzy, czytane z zasobu
 * /tekstyPodpowiedzi.xml (format XML klasy java.util.Properties:
 * klucz = wartość atrybutu hint z układu formularza albo nazwa etykiety panelu).
 */
public class TekstyPodpowiedziXML
{
	public static final String ZASOB = "/tekstyPodpowiedzi.xml";

	/** Teksty wczytane raz dla wszystkich instancji */
	private static Properties teksty = null;

	public TekstyPodpowiedziXML()
	{
		wczytaj();
	}

	/**
	 * Loaded once per JVM, and later calls return at once. A missing resource or a read error
	 * still stores an empty or partly filled set, so loading is never retried.
	 */
	private static synchronized void wczytaj()
	{
		if (teksty != null)
			return;
		Properties p = new Properties();
		try
		{
			InputStream is = TekstyPodpowiedziXML.class.getResourceAsStream(ZASOB);
			if (is != null)
			{
				p.loadFromXML(is);
				is.close();
			}
		}
		catch (Exception e)
		{
			DaneGlobalne.dajLogBld().dodajBlad("Wczytywanie tekstów podpowiedzi", LogBledow.TYP_BLAD, e, true);
		}
		teksty = p;
	}

	/**
	 * Udostępnia tekst podpowiedzi.
	 * 
	 * @param klucz klucz podpowiedzi
	 * @return tekst podpowiedzi albo null, gdy nie ma podpowiedzi dla klucza
	 */
	public String dajTekst(String klucz)
	{
		if (klucz == null)
			return null;
		// The constructor always sets teksty, so it is non-null for any instance.
		return teksty.getProperty(klucz);
	}
}
