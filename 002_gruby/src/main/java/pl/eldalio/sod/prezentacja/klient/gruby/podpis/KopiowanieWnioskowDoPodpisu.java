package pl.eldalio.sod.prezentacja.klient.gruby.podpis;

import java.awt.Frame;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.AbsProgressDialog;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;

/**
 * <p>Kopiowanie treści wniosków do plików, by były podpisywane.
 * Wnioski już wysłane nie są kopiowane.</p>
 *
 * <p>Pliki do podpisu tworzone są w katalogu podpisu. Plik podpisu tworzy
 * się z rozszerzeniem <em>sig</em>.</p>
 */
public class KopiowanieWnioskowDoPodpisu extends AbsProgressDialog
{
  /**
   * <p>Kod zakończenia gdy zostało przerwane kopiowanie.</p>
   */
  public final static int KOPIOWANIE_NIEZAKONCZONE_KOD = 0;

  /**
   * <p>Kod zakończenia gdy kopiowanie zostało zakończone.</p>
   */
  public final static int KOPIOWANIE_ZAKONCZONE_KOD = 1;

  /**
   * <p>Stała rozszerzenia dla pliku do podpisu.</p>
   */
  public final static String PLIK_ROZSZERZENIE = ".txt";

  /**
   * <p>Tytuł dla progressa.</p>
   */
  private final static String TYTUL_OKNA = "Przygotowanie dokumentu do podpisu";

  /**
   * <p>Wniosek, który należy skopiować do podpisu. Przez niego wyznaczany
   * jest id dokumentu.</p>
   */
  private CLWniosekAbstrakcyjny wniosek = null;

  /**
   * <p>Id wniosku, po którym można szukać jego załączników.</p>
   */
  private String idDokumentu = null;

  /**
   * <p>Kod zakończenia kopiowania.</p>
   */
  private int kodZakonczenia = KOPIOWANIE_NIEZAKONCZONE_KOD;


  /**
   * <p>Konstruktor.</p>
   *
   * @param owner ramka nadrzędna przesyłana do konstruktora klasy bazowej
   * @param wniosek wniosek, dla którego kopiuje się treść
   */
  public KopiowanieWnioskowDoPodpisu(Frame owner, CLWniosekAbstrakcyjny wniosek)
  {
    // The wniosek argument must be non-null, because its document id is read at once.
    super(owner);

    this.wniosek = wniosek;
    idDokumentu = wniosek.dajIdDokumentu();
  }


  /**
   * <p>Kopiuje treść wniosków wewnątrz wątku.</p>
   */
  public void kopiuj()
  {
    uruchomWatek();
  }


  /**
   * <p>Metoda zwracająca tekst do wstawienia do tytułu okna
   * <code>progress</code>.</p>
   *
   * @return tekst dla tytułu okna
   */
  @Override
  protected String dajTytul()
  {
    return TYTUL_OKNA;
  }


  /**
   * <p>Inicjalizuje progress ilością wniosków do skopiowania.</p>
   */
  @Override
  protected void inicjalizacjaProgressa()
  {
    // A one-element array is used because the anonymous callback cannot assign to a local
    // variable.
    final int[] ile = new int[1];

    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
    {
      public boolean znajdzPlik(DaneIndeksowe di)
      {
        // This counts every attachment indexed under this document, sent ones included, so the
        // maximum can exceed the number of files written and the bar may not reach the end.
        if (idDokumentu.equals(di.dajIdDokumentuNad()))
        {
          ile[0]++;
		}

        // Returning true keeps the index search going, so every entry is visited.
        return true;
      }
    });

    // The extra unit is for the wniosek itself, which is saved in addition to its attachments.
    progress.setMaximum(++(ile[0]));
  }


  /**
   * <p>Wykonuje kopiowanie wniosków do plików.</p>
   *
   * @throws ENiewaznyIndeks przy błędzie indeksu wniosków
   * @throws InterruptedException jeżeli przerwano kopiowanie
   */
  @Override
  protected void wykonajPrace() throws ENiewaznyIndeks, InterruptedException
  {
    // Leftover .txt and .sig files from a previous run are removed first. Otherwise podpiszWnioski
    // would sign them and sprawdzPodpisy could find stale signatures.
    wyczyscKatalogPodpis();

    final Vector vdi = new Vector();

    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
    {
      public boolean znajdzPlik(DaneIndeksowe di)
      {
        if (idDokumentu.equals(di.dajIdDokumentuNad()))
        {
          // Attachments that have a send date are skipped, and only unsent ones are copied.
          if (di.dajDateWyslania() != null)
          //nie będzie kopiowane, bo zostało wysłane
          { }
          else
            vdi.add(di);
        }

        return true;
      }
    });

    // The changes below are made on the DOM returned by the wniosek. Whether they also alter the
    // wniosek held in memory depends on dajWniosekDOM.
    Document doc = wniosek.dajWniosekDOM();

    if (wniosek instanceof WniosekWND)
    {
    	String rodzajInformacji = PomocnikDOM.dajWartosc(doc,
 				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
    	
    	// For rodzajInformacji "K", the document is switched to type "Z" before copying, using the
    	// second entry of the known types. Only the text to be signed is affected here.
    	if("K".equals(rodzajInformacji))
    	{
    		int idTypu = WniosekWND.dajZnaneTypy()[1];
    		
			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(idTypu));
			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");
			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@rodzaj", "Z");
    	}
    }
	if (wniosek instanceof WniosekINFDR)
	{
		String rodzajInformacji = PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");

		if("K".equals(rodzajInformacji))
		{
			int idTypu = WniosekINFDR.dajZnaneTypy()[1];

			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(idTypu));
			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");
			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji", "Z");
			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@rodzaj", "Z");
		}
	}

	if (wniosek instanceof WniosekINFD)
	{
		String rodzajInformacji = PomocnikDOM.dajWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");

		if("K".equals(rodzajInformacji))
		{
			int idTypu = WniosekINFD.dajZnaneTypy()[1];

			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(idTypu));
			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");
			PomocnikDOM.ustawWartosc(doc,
				"/wniosek/pytanie/parametry/dokument/@rodzaj", "Z");
		}
	}

    // skopiowanie parametrów samego wniosku
    String idDok = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie" +
                                          "/parametry/dokument/@idDokumentuTemp");
    String tresc = PomocnikWniosku.dajTresc(doc);
    // The main document is written before its attachments and is not subject to the interrupt
    // check.
    zapiszTresc(idDok, tresc);

    // skopiowanie parametrów załączników
    Iterator iter = vdi.iterator();

    while (iter.hasNext())
    {
      // An interrupt is honoured only between attachments, so files already written stay in the
      // directory.
      if (przerwij)
        throw new InterruptedException(
          "Przerwa przygotowania dokumentu do podpisu na \u017cyczenie u\u017cytkownika");

      DaneIndeksowe di = (DaneIndeksowe) iter.next();
      String plik = di.dajPlik();

      try
      {
        doc = PomocnikDOM.wczytajPlik(plik);
        idDok = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie" +
                                       "/parametry/dokument/@idDokumentuTemp");
        tresc = PomocnikWniosku.dajTresc(doc);
        zapiszTresc(idDok, tresc);
      }
      catch (Exception e)
      {
        DaneGlobalne.dajLogBld().dodajBlad("Przygotowanie dokumentu do podpisu",
                                           LogBledow.TYP_BLAD, e);
      }
    }

    // This is reached only when the loop finished without an interrupt.
    kodZakonczenia = KOPIOWANIE_ZAKONCZONE_KOD;
  }


  /**
   * <p>Czyści zmienne po przerwaniu pracy. W tym przypadku resetuje kod
   * zakończenia.</p>
   */
  @Override
  protected void wyczyscPoPrzerwaniu()
  {
    kodZakonczenia = KOPIOWANIE_NIEZAKONCZONE_KOD;
  }


  /**
   * <p>Zapisuje treść dokumentu do pliku w katalogu podpisu.</p>
   * <p>Jeżeli przynajmniej jeden z podanych argumentów jest <code>null</code>,
   * to metoda nie robi nic.</p>
   *
   * @param idDokumentu id dokumentu
   * @param tresc treść dokumentu
   */
  private void zapiszTresc(String idDokumentu, String tresc)
  {
    // When nothing is written, progress is not advanced either.
    if ((idDokumentu != null) && (tresc != null))
    {
	  String nazwaPliku = idDokumentu + PLIK_ROZSZERZENIE;
      String plik = PomocnikWniosku.dajKatalogPodpis().getAbsolutePath() +
                    "/" + nazwaPliku;

      try
      {
        FileOutputStream fos = new FileOutputStream(plik);
        // getBytes() uses the platform default charset, so the signed bytes depend on the
        // machine's encoding.
        fos.write(tresc.getBytes());
        fos.flush();
        fos.close();
      }
      catch (FileNotFoundException e)
      {
        DaneGlobalne.dajLogBld().dodajBlad("zapiszTresc",
                                           LogBledow.TYP_BLAD, e);
      }
      catch (IOException e)
      {
        DaneGlobalne.dajLogBld().dodajBlad("zapiszTresc",
                                           LogBledow.TYP_BLAD, e);
      }

      progress.setValue(progress.getValue() + 1);
    }
  }


  /**
   * <p>Czyści wszystkie skopiowane pliki w katalogu podpis.</p>
   */
  public static void wyczyscKatalogPodpis()
  {
    File katalogPodpis = PomocnikWniosku.dajKatalogPodpis();
    // list() returns null if the directory is missing or unreadable, and the loop would then
    // throw.
    String[] pliki = katalogPodpis.list();

    for (int i = 0; i < pliki.length; i++)
    {
      File plik = new File(katalogPodpis, pliki[i]);

      // Only files are deleted; subdirectories are left in place.
      if (plik.isFile())
        plik.delete();
    }
  }


  /**
   * <p>Metoda zwraca kod zakończenia operacji; można jej użyć
   * do sprawdzenia, czy kopiowanie treści na dysk zostało zakończone.</p>
   * <p>Dopuszczalne kody (patrz stałe):</p>
   * <ul>
   *   <li>KOPIOWANIE_ZAKONCZONE_KOD</li>
   *   <li>KOPIOWANIE_NIEZAKONCZONE_KOD</li>
   * </ul>
   * <p>Początkowa wartość zmiennej <code>kodZakonczenia</code> zawiera
   * <code>KOPIOWANIE_NIEZAKONCZONE_KOD</code>. Ta zostaje zmieniona dopiero
   * po przejściu przez wszystkie wnioski.</p>
   *
   * @return kod zakończenia
   */
  public int dajKodZakonczenia()
  {
    return kodZakonczenia;
  }
}
