package pl.eldalio.sod.prezentacja.klient.gruby.podpis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import pl.com.galmelix.crypto.library.TaskProcessor;
import pl.com.galmelix.transport.DataReader;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.PodpisywanieWnioskowException;

import sun.misc.BASE64Encoder;

/**
 * <p>Obsługa podpisu kwalifikowanego wniosków.</p>
 */
public class ObslugaPodpisuKwalifikowanego
{
  /**
   * <p>Stała rozszerzenia dla pliku do podpisu.</p>
   */
  public final static String PLIK_DO_PODPISU_ROZSZERZENIE = ".txt";

  /**
   * <p>Stała rozszerzenia dla pliku z podpisem.</p>
   */
  public final static String PLIK_PODPIS_ROZSZERZENIE = ".sig";




  /**
   * <p>Kopiuje wnioski. Jest to przygotowanie do procesu podpisu.</p>
   * <p>Kopiowanie wniosków odbywa się do katalogu podpisu,
   * gdzie nazwa pliku składa się z identyfikatora wniosku i rozszerzenia
   * <code>.txt</code>.</p>
   *
   * @param wniosek kopiowany wniosek
   * @return <code>true</code> jeżeli udało się skopiować wniosek,
   *   <code>false</code> jeżeli kopiowanie było niepomyślne albo przerwane
   *   z woli użytkownika.
   */
  public static boolean przygotujWniosekDoPodpisu(CLWniosekAbstrakcyjny wniosek)
  {
    KopiowanieWnioskowDoPodpisu kopiowanie = new KopiowanieWnioskowDoPodpisu(
      DaneGlobalne.ramkaAppleta, wniosek);
    // The code below reads the completion code right after kopiuj returns. It relies on
    // uruchomWatek returning only once the work has ended, as a modal progress dialog would.
    kopiowanie.kopiuj();

    switch (kopiowanie.dajKodZakonczenia())
    {
      case KopiowanieWnioskowDoPodpisu.KOPIOWANIE_NIEZAKONCZONE_KOD:
        return false;

      case KopiowanieWnioskowDoPodpisu.KOPIOWANIE_ZAKONCZONE_KOD:
        return true;

      // Any unknown code is treated as a failure.
      default:
        return false;
    }
  }


  /**
   * <p>Podpisuje pliki za pomocą Crypto Library KIR.</p>
   * <p>Konfiguracja crypto library pobierana jest z
   * "settings_cryptoproviders.xml".</p>
   * <p>Podpisywane są wszystkie pliki z katalogu podpisu.</p>
   */
  public static void podpiszWnioski() throws PodpisywanieWnioskowException
  {
	  
    try
	{
	  String xmlSettings = new String(DataReader.readFromFile(PomocnikWniosku.dajKatalogGlowny() +  "/lib/settings_cryptoproviders.xml"),"UTF-8");
      StringBuffer sb = new StringBuffer();
      sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      sb.append("<TaskList>");
      sb.append("<SigningTask>");
      sb.append("<Format>XAdES-BES</Format>");
      sb.append("<DataEmbedding>true</DataEmbedding>");

      // Every file in the directory is signed, including any .sig files already there. The
      // directory is expected to hold only the freshly copied .txt files.
      File[] files = PomocnikWniosku.dajKatalogPodpis().listFiles();

      for (int i = 0; i < files.length; i++)
      {
        String URI = escapujXml(files[i].getAbsolutePath().replace('\\', '/'));

        // Item ids only need to be unique within this list, so the loop index is used.
        sb.append("<SigningTaskItem Id=\"" + ("ID-" + i) + "\">");
        sb.append("<DataToSign>");
        sb.append("<URI>");
        sb.append("file:///");
        sb.append(URI);
        sb.append("</URI>");
        sb.append("</DataToSign>");
        sb.append("<SignatureToCreate>");
        sb.append("<URI>");
        sb.append("file:///");
        sb.append(URI + PLIK_PODPIS_ROZSZERZENIE);
        sb.append("</URI>");
        sb.append("</SignatureToCreate>");
        sb.append("</SigningTaskItem>");
      }

      sb.append("</SigningTask>");
      sb.append("</TaskList>");

      String taskList = sb.toString();

      TaskProcessor taskProcessor = new TaskProcessor(xmlSettings);
      taskProcessor.doTaskList(taskList);
	  // The look and feel is restored because the signing library may change it through its own
	  // dialogs.
	  DaneGlobalne.formularzGlowny.setLookAndFeel();
	  
	}
	catch (Exception e)
  { 	
    DaneGlobalne.dajLogBld().dodajBlad(e.getMessage(),
                                       2, e);
    e.printStackTrace();
  }
  
  }


  /**
   * <p>Zamienia znaki specjalne XML w tekście na encje.</p>
   */
  private static String escapujXml(String tekst)
  {
    return tekst.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }


  /**
   * <p>Stwierdza, czy istnieją pliki z podpisem kwalifikowanym.</p>
   * <p>Dokładniej, czy istnieją pliki z podpisem dla wniosku i wszystkich
   * jego niewysłanych załączników.</p>
   *
   * @param wniosek wniosek, dla którego sprawdza się pliki z podpisem
   * @return <code>true</code> jeżeli wniosek został podpisany,
   *   <code>false</code> w innym przypadku
   */
  public static boolean sprawdzPodpisy(CLWniosekAbstrakcyjny wniosek)
  {
    final String idDokumentu = wniosek.dajIdDokumentu();

    // The wniosek's own signature is checked first, then each unsent attachment's. Any one missing
    // gives false.
    if (!czyJestPodpis(idDokumentu))
      return false;

    final Vector vdi = new Vector();

    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
    {
      public boolean znajdzPlik(DaneIndeksowe di)
      {
        if (idDokumentu.equals(di.dajIdDokumentuNad()))
        {
          if (di.dajDateWyslania() != null)
          //nie będzie to sprawdzane, bo zostało wysłane
          { }
          else
            vdi.add(di.dajIdDokumentu());
        }

        return true;
      }
    });

    Iterator iter = vdi.iterator();
    String id;

    while (iter.hasNext())
    {
      id = (String) iter.next();

      if (!czyJestPodpis(id))
        return false;
    }

    return true;
  }


  /**
   * <p>Sprawdza, czy istnieje podpis dla dokumentu.</p>
   *
   * @param id identyfikator dokumentu tworzony przez moduł indeksowania
   * @return <code>true</code> jeżeli dokument został podpisany,
   *   <code>false</code> w innym przypadku
   */
  private static boolean czyJestPodpis(String id)
  {
    File plik = new File(PomocnikWniosku.dajKatalogPodpis(),
                         id + PLIK_DO_PODPISU_ROZSZERZENIE +
                         PLIK_PODPIS_ROZSZERZENIE);

    return plik.exists();
  }


  /**
   * <p>Pobiera podpis kwalifikowany (w postaci konwersji base64)
   * dla wybranego dokumentu.</p>
   *
   * @param id identyfikator dokumentu tworzony przez moduł indeksowania
   * @return podpis (w postaci konwersji base64) wybranego dokumentu;
   *   jeżeli pliku podpisu nie ma lub nie uda się go odczytać, zwraca
   *   <code>null</code>
   */
  public static String dajPodpis(String id)
  {
    String result = null;
    File plik = new File(PomocnikWniosku.dajKatalogPodpis(),
                         id + PLIK_DO_PODPISU_ROZSZERZENIE +
                         PLIK_PODPIS_ROZSZERZENIE);

    if (plik.exists())
    {
      try
      {
        FileInputStream fis = new FileInputStream(plik);
        // available() is taken as the file size and a single read() is assumed to fill the array,
        // which holds for a local file.
        byte[] data = new byte[fis.available()];
        fis.read(data);
        fis.close();
        result = (new BASE64Encoder()).encode(data);
      }
      catch (FileNotFoundException e)
      {
        DaneGlobalne.dajLogBld().dodajBlad((String) null, LogBledow.TYP_BLAD,
                                           e, true);
      }
      catch (IOException e)
      {
        DaneGlobalne.dajLogBld().dodajBlad((String) null, LogBledow.TYP_BLAD,
                                           e, true);
      }
    }

    return result;
  }
  
}
