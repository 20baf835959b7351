package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Dokument wczytany z pliku (import, wysyłanie) wraz z błędami walidacji XSD,
 * błędami walidacji kontrolek oraz listą błędnych załączników.
 */
public class ZaimportowanyDokument
{
	/** Wczytany dokument lub null, gdy pliku nie udało się sparsować. */
	private Document dokument = null;

	/** Ścieżka pliku, z którego wczytano dokument. */
	private String plik = null;

	/** Błędy zgłoszone przez parser podczas walidacji względem schematu XSD. */
	private BledyXSD bledyXSD = new BledyXSD();

	/** Błędy walidacji wartości pól dokumentu. */
	private BledyWalidacji bledyWalidacji = new BledyWalidacji();

	/** Błędne załączniki (obiekty ZaimportowanyDokument) lub null. */
	private Vector zalaczniki = null;

	public Document dajDokument()
	{
		return dokument;
	}

	public void ustawDokument(Document dokument)
	{
		this.dokument = dokument;
	}

	public String dajPlik()
	{
		return plik;
	}

	public void ustawPlik(String plik)
	{
		this.plik = plik;
	}

	public BledyXSD dajBledyXSD()
	{
		return bledyXSD;
	}

	public BledyWalidacji dajBledyWalidacji()
	{
		return bledyWalidacji;
	}

	/**
	 * This returns null until ustawBledneZalaczniki is called, so callers must check for null.
	 */
	public Vector dajZalaczniki()
	{
		return zalaczniki;
	}

	public void ustawBledneZalaczniki(Vector zalaczniki)
	{
		this.zalaczniki = zalaczniki;
	}

	/**
	 * Dokument jest poprawny, gdy nie ma żadnego wpisu XSD (błędu, błędu krytycznego ani
	 * ostrzeżenia) ani błędu walidacji pól.
	 */
	public boolean poprawny()
	{
		// A warning alone is enough to make the document count as not correct.
		return bledyXSD.dajBledy().ileWpisow() == 0
			&& bledyXSD.dajBledyFatalne().ileWpisow() == 0
			&& bledyXSD.dajOstrzezenia().ileWpisow() == 0
			&& bledyWalidacji.ileWpisow() == 0;
	}

	/**
	 * Niezgodności ze schematem XSD w podziale na błędy, błędy krytyczne i ostrzeżenia.
	 */
	public static class BledyXSD
	{
		/**
		 * Each list starts empty, so a new object counts as correct until an entry is added.
		 */
		private ListaNiezgodnosci bledy = new ListaNiezgodnosci();
		private ListaNiezgodnosci bledyFatalne = new ListaNiezgodnosci();
		private ListaNiezgodnosci ostrzezenia = new ListaNiezgodnosci();

		public ListaNiezgodnosci dajBledy()
		{
			return bledy;
		}

		public ListaNiezgodnosci dajBledyFatalne()
		{
			return bledyFatalne;
		}

		public ListaNiezgodnosci dajOstrzezenia()
		{
			return ostrzezenia;
		}

		/**
		 * Lista niezgodności z miejscem (kolumna, wiersz) w pliku.
		 */
		public static class ListaNiezgodnosci
		{
			private Vector wpisy = new Vector();

			/**
			 * Entries keep the order in which they were added.
			 */
			public void dodajWpis(int kolumna, int wiersz, String komunikat)
			{
				wpisy.add(new Niezgodnosc(kolumna, wiersz, komunikat));
			}

			public int ileWpisow()
			{
				return wpisy.size();
			}

			/**
			 * Valid indexes are 0 to ileWpisow() - 1. Vector.get throws for any other index.
			 */
			public Niezgodnosc dajWpis(int i)
			{
				return (Niezgodnosc) wpisy.get(i);
			}
		}

		public static class Niezgodnosc
		{
			private int kolumna;
			private int wiersz;
			private String komunikat;

			public Niezgodnosc(int kolumna, int wiersz, String komunikat)
			{
				this.kolumna = kolumna;
				this.wiersz = wiersz;
				this.komunikat = komunikat;
			}

			public String dajKomunikat()
			{
				return komunikat;
			}
		}
	}

	/**
	 * Błędy walidacji pól dokumentu: wartość, ścieżka XPath pola i komunikat.
	 */
	public static class BledyWalidacji
	{
		private Vector wpisy = new Vector();

		public void dodajWpis(String wartosc, String xpath, String komunikat)
		{
			wpisy.add(new BladWalidacji(wartosc, xpath, komunikat));
		}

		public int ileWpisow()
		{
			return wpisy.size();
		}

		public BladWalidacji dajWpis(int i)
		{
			return (BladWalidacji) wpisy.get(i);
		}

		public static class BladWalidacji
		{
			private String wartosc;
			private String xpath;
			private String komunikat;

			public BladWalidacji(String wartosc, String xpath, String komunikat)
			{
				this.wartosc = wartosc;
				this.xpath = xpath;
				this.komunikat = komunikat;
			}

			public String dajKomunikat()
			{
				return komunikat;
			}

			public String dajXPath()
			{
				return xpath;
			}
		}
	}
}
