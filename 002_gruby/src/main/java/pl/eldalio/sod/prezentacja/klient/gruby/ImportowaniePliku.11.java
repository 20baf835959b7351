package pl.eldalio.sod.prezentacja.klient.gruby;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;
import javax.swing.JDialog;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.parsers.IntegratedParserConfiguration;
import org.apache.xerces.parsers.XMLGrammarPreparser;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.grammars.XMLGrammarDescription;
import org.apache.xerces.xni.grammars.XMLGrammarPool;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLListaPlikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

public class ImportowaniePliku extends javax.swing.JDialog
{
  private boolean ok = false;
  private CLListaPlikow listaPlikow = null;
  private int ilePlikow = 0;

  private ZaimportowanyDokument wczytajPlik(String plik, String xsdPlik)
  {
    final int BIG_PRIME = 2039;

    final String GRAMMAR_POOL = "http://apache.org/xml/properties/internal/grammar-pool";
    final String NAMESPACES_FEATURE_ID  = "http://xml.org/sax/features/namespaces";
    final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";
    final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";
    final String SCHEMA_FULL_CHECKING_FEATURE_ID =
      "http://apache.org/xml/features/validation/schema-full-checking";

    final ZaimportowanyDokument wynik = new ZaimportowanyDokument();
    wynik.ustawPlik(plik);

    try
    {
      FileInputStream fis = new FileInputStream(plik);

      // The schema is read from the classpath with a leading slash, so xsdPlik is resolved from
      // the root and not from this class's package.
      InputStream xis = DaneGlobalne.formularzGlowny.getClass()
        .getResourceAsStream("/" + xsdPlik);

      // This test can never be true, because the FileInputStream constructor throws for a missing
      // file and the outer catch then returns null.
      if (fis == null)
        return null;

      XMLInputSource xsdInput = new XMLInputSource(null, null, null, xis, null);
      // Both the preparser and the parser configuration use this symbol table, and the shared pool
      // depends on that.
      final SymbolTable sym  = new SymbolTable(BIG_PRIME);
      final XMLGrammarPreparser preparser = new XMLGrammarPreparser(sym);
      final XMLGrammarPool grammarPool = new XMLGrammarPoolImpl();
      preparser.registerPreparser(XMLGrammarDescription.XML_SCHEMA, null);
      preparser.setProperty(GRAMMAR_POOL, grammarPool);
      preparser.setFeature(NAMESPACES_FEATURE_ID, true);
      preparser.setFeature(VALIDATION_FEATURE_ID, true);
      preparser.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
      preparser.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, false);
      // The schema is compiled once into grammarPool; the DOM parser below shares the same pool
      // and symbol table, so it validates against this grammar instead of locating one from the
      // document.
      preparser.preparseGrammar(XMLGrammarDescription.XML_SCHEMA, xsdInput);

      final XMLParserConfiguration parserConfiguration =
        new IntegratedParserConfiguration(sym, grammarPool);
      parserConfiguration.setFeature(NAMESPACES_FEATURE_ID, true);
      parserConfiguration.setFeature(VALIDATION_FEATURE_ID, true);
      parserConfiguration.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
      parserConfiguration.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, false);
      // imported files must not pull in external entities
      parserConfiguration.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parserConfiguration.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      final DOMParser domParser = new DOMParser(parserConfiguration);

      domParser.setErrorHandler(
          new ErrorHandler()
          {
            public void error(SAXParseException exception) throws SAXException
            {
              wynik.dajBledyXSD().dajBledy()
                .dodajWpis(exception.getColumnNumber(),
                     exception.getLineNumber(),
                     exception.getMessage());
            };

            public void fatalError(SAXParseException exception) throws SAXException
            {
              wynik.dajBledyXSD().dajBledyFatalne()
                .dodajWpis(exception.getColumnNumber(),
                     exception.getLineNumber(),
                     exception.getMessage());
            };

            public void warning(SAXParseException exception) throws SAXException
            {
              wynik.dajBledyXSD().dajOstrzezenia()
                .dodajWpis(exception.getColumnNumber(),
              exception.getLineNumber(),
              exception.getMessage());
            };
          });

          try
          {
            domParser.parse(new InputSource(fis));

            Document doc = null;
            doc = domParser.getDocument();
            // Normalization runs before whitespace removal, so adjacent text nodes are already
            // merged when blank text is stripped.
            doc.normalizeDocument();

            PomocnikWniosku.removeWhiteSpaces(doc.getChildNodes());


            wynik.ustawDokument(doc);

            // The signer's name is written into the document only after a successful parse; any
            // failure leaves wynik without this attribute.
            PomocnikDOM.ustawWartosc(wynik.dajDokument(),
              "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
                new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

          } catch (SAXParseException e)
          {
            DaneGlobalne.dajLogBld().dodajBlad("Blad podczas importu: " + plik, 1, e, true);
            wynik.dajBledyXSD().dajBledyFatalne()
              .dodajWpis(e.getColumnNumber(),
                   e.getLineNumber(),
                   "Z\u0142y format pliku " + plik);
          } catch (Exception e)
          {
            DaneGlobalne.dajLogBld().dodajBlad("Blad podczas importu: " + plik, 1, e, true);
            wynik.dajBledyXSD().dajBledyFatalne()
              .dodajWpis(0,
                   0,
                   "Z\u0142y format pliku " + plik);
          }

      // The stream is closed only on this path; if an exception is thrown earlier, the outer catch
      // returns null without closing it.
      fis.close();
      return wynik;

    } catch (Exception e)
    {
      DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik()", 1, e);
      return null;
    }
  }


  /**
   * Returns true only when listaBledow is empty. Otherwise it shows the report and returns false.
   * The file list is refreshed in either case.
   */
  private boolean pokazRaport(javax.swing.JDialog owner, java.util.Vector listaBledow)
  {
    listaPlikow.znajdzPliki();
    if (listaBledow.size() > 0)
    {
      IRaportOperacji ri = DaneGlobalne.dajRaportOperacji(owner, "Raport z importu");
      StringBuffer sbRaport = new StringBuffer();

      int ileBledow = listaBledow.size();

      // At most 20 files are listed. With 25 failures, 20 are shown and "+ 5" is appended.
      if (ileBledow > 20)
        ileBledow = 20;

      for (int i = 0; i < ileBledow; i++)
        sbRaport.append(dodajBledy((ZaimportowanyDokument)listaBledow.get(i), ""));

      int ileZostalo = listaBledow.size() - ileBledow;
      if (ileZostalo > 0)
        sbRaport.append("\n+ " + ileZostalo + " b\u0142\u0119d\u00f3w...");

      ri.ustawTekst(sbRaport.toString());
      ri.pokaz();
      return false;
    }

    return true;
  }

  /**
   * Builds a report for one document and then, recursively, for its attachments, indenting each
   * level by two more spaces.
   */
  private String dodajBledy(ZaimportowanyDokument zdok, String prefix)
  {
    String raport = prefix + zdok.dajPlik() + "\n";

    // When any XSD error, fatal error or warning exists, only those are listed and
    // dajBledyWalidacji is skipped.
    if (zdok.dajBledyXSD().dajBledy().ileWpisow() +
        zdok.dajBledyXSD().dajBledyFatalne().ileWpisow() +
        zdok.dajBledyXSD().dajOstrzezenia().ileWpisow() > 0)
    {
      ZaimportowanyDokument.BledyXSD.ListaNiezgodnosci ln = null;
      ln = zdok.dajBledyXSD().dajBledy();
      for (int j = 0; j < ln.ileWpisow(); j++)
      {
        raport += prefix + "  " + ln.dajWpis(j).dajKomunikat() + "\n";
      }

      ln = zdok.dajBledyXSD().dajBledyFatalne();
      for (int j = 0; j < ln.ileWpisow(); j++)
      {
        raport += prefix + "  " + ln.dajWpis(j).dajKomunikat() + "\n";
      }

      ln = zdok.dajBledyXSD().dajOstrzezenia();
      for (int j = 0; j < ln.ileWpisow(); j++)
      {
        raport += prefix + "  " + ln.dajWpis(j).dajKomunikat() + "\n";
      }

    }
    else
    {
      ZaimportowanyDokument.BledyWalidacji bw = null;
      bw = zdok.dajBledyWalidacji();
      for (int j = 0; j < bw.ileWpisow(); j++)
      {
        raport += prefix + "  " + bw.dajWpis(j).dajKomunikat();
        if (bw.dajWpis(j).dajXPath() != null)
          raport += ", xpath=" + bw.dajWpis(j).dajXPath();
        raport += "\n";
      }
    }

    if (zdok.dajZalaczniki() != null)
    {
      int ileZal = zdok.dajZalaczniki().size();

      // Attachments are capped at 20 per document in the same way the top-level list is.
      if (ileZal > 20)
        ileZal = 20;

      for (int i = 0; i < ileZal; i++)
      {
        raport += dodajBledy((ZaimportowanyDokument)zdok.dajZalaczniki().get(i), prefix + "  ");
      }

      int ileZostalo = zdok.dajZalaczniki().size() - ileZal;
      if (ileZostalo > 0)
        raport += "\n+ " + ileZostalo + " b\u0142\u0119d\u00f3w...\n";
    }

    return raport + "\n";
  }

  public boolean jestOK()
  {
    return ok;
  }

  public int dajIloscPlikow()
  {
    return ilePlikow;
  }

  /**
   * Walks the whole subtree depth-first, blanking text nodes that hold only whitespace and
   * printing every node to standard output.
   */
  void doSomethingWithAll(NodeList nodeList)
  {
   for(int i = 0; i < nodeList.getLength(); ++i)
   {
    Node childNode = nodeList.item(i);
    if ("#text".equals(childNode.getNodeName()))
    {
          String content = childNode.getTextContent();
          content = content.replaceAll("\\s","");
          if(content.length() == 0)
          {
               // Whitespace-only text is emptied, not removed, so the node stays in the tree and
               // the indices of its siblings do not change.
               childNode.setTextContent("");
           }
    }

    System.out.println("xxxxx");
    System.out.println("child: nazwa:value " + childNode.getNodeName() + ":" + childNode.getNodeValue());
    System.out.println("yyyyyy");

    NodeList children = childNode.getChildNodes();
    if(children != null)
    {
     doSomethingWithAll(children);
    }
   }
  }
}
