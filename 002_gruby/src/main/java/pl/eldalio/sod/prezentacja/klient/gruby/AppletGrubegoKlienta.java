/*
 * Starts the client applet and checks that it is current. init prepares Swing styling and a
 * default SSL socket factory. It stops early if shared DaneGlobalne state shows another instance,
 * and otherwise clears and rebuilds that state. It then creates the danePracodawcy.xml file from
 * parametry.xml when it is missing and compares the loader version and library classes,
 * redirecting to the update address when the user agrees or a check fails. Finally it builds a
 * summary of the dictionary files and starts a background thread that compares the server's
 * version text with the local one. stop clears the shared state only when init did not abort, and
 * the print flag is shared by all instances through a static field.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

import java.awt.Font;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.Kontener;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenadzerKwotyMinimalnej;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.MenedzerWersji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class AppletGrubegoKlienta extends JApplet {

    private static final long serialVersionUID = 6773414890489637132L;

    /**
     * Compared with the page's "wersjaLoadera" parameter in init: a lower or unparsable parameter
     * triggers the update prompt.
     */
    public static final String wersjaLoadera = "4.42";

    /**
     * Static, so every instance loaded by the same class loader sees one value; it starts true and
     * is changed only by pozwolDrukowac and zabronDrukowac.
     */
    private static boolean czyDrukowac = true;

    /**
     * Set false when the user agrees to update or init hits an unexpected exception; init then
     * redirects, and czyWersjaOk reports it.
     */
    private boolean wersjaOk = true;

    /**
     * True only when init found an instance already running; stop then leaves the shared statics
     * alone so that instance keeps its data.
     */
    private boolean nieczyscStaticow = false;

    /**
     * Metoda dajWersjeJava ma za zadanie zwrócenie aktualnej wersji maszyny wirtualnej
     */
    public final String dajWersjeJava() {
        // pobierz informację o wersji Javy
        return System.getProperty("java.version");
    }

    public final void init() {
        // Przygotuj Look & Feel
        setLookAndFeel();

        // Domyślna fabryka gniazd SSL z domyślną weryfikacją certyfikatów
        try
        {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e)
        {
            System.out.println(e.getLocalizedMessage());
        }

        // Reset first so the flag reflects only the outcome of this call.
        nieczyscStaticow = false;
        // A non-null login screen means shared state from an earlier run is still in place, so
        // this instance must not clear it.
        if (DaneGlobalne.ekranLogowania != null)
        {

            DaneGlobalne.dajKomDlg().pokaz("Applikacja SODiR OffLine jest już uruchomiona \n lub nie została poprawnie zamknięta. " +
                "Proszę pozamykać wszystkie okna \n przeglądarki i uruchomić ponownie aplikację SODiR Off-Line.", 0,
                    DaneGlobalne.formularzGlowny);
            nieczyscStaticow = true;
            return;
        }

        // Shared state is cleared before it is re-initialized so no values from an earlier run in
        // the same JVM survive into this one.
        getContentPane().removeAll();

        KontenerKontrolek.czyszczenieStaticow();
        DaneGlobalne.czyszczenieStaticow();
        System.gc();

        DaneGlobalne.inicjowanieStaticow();

        // Must be set before the try block, because the parameter reads and dialogs below go
        // through formularzGlowny.
        DaneGlobalne.formularzGlowny = this;
        DaneGlobalne.ramkaAppleta = findParentFrame();
        // With a null layout, components added later must set their own bounds.
        getContentPane().setLayout(null);

        try
        {
            // zaladowanie parametrów konfiguracyjnych
            File plik = new File(DaneGlobalne.dajKatalogGlowny() + "danePracodawcy.xml");
            // An existing file is kept as is; it is created only on the first start or after a
            // failed creation deleted it.
            if (!plik.exists())
            {
                System.out.println("tworzenie nowego pliku: " + plik.getAbsolutePath());
                // Errors inside utworzPlikKonfPrac are logged and the partial file removed, so
                // init continues either way.
                utworzPlikKonfPrac(plik);
            }

            MenedzerWersji.wczytajPlikWersji();

            MenadzerKwotyMinimalnej.wczystajSlownikKwotyMinimalnejv2();

            DaneGlobalne.parametryPrac = new ParametryPrac();
            DaneGlobalne.parametryKonf = new ParametryKonf();

            PomocnikZasobow.aktualizacjaCertyfikatuWWW();

            DaneGlobalne.cc.inicjalizacjaKlasy();

            // If either value cannot be converted, the result is null and the prompt is shown. For
            // example, a constant of 4.42 against "4.40" prompts, while "4.42" or "4.5" does not,
            // since 4.5 > 4.42 as numbers.
            String wersjaLoaderaZAppleta = DaneGlobalne.formularzGlowny.getParameter("wersjaLoadera");
            Double wersjaLoaderaD = PdFormat.sprawdzDouble(wersjaLoadera, null);
            Double wersjaLoaderaZAppletaD = PdFormat.sprawdzDouble(wersjaLoaderaZAppleta, null);

            if ((wersjaLoaderaD == null) || (wersjaLoaderaZAppletaD == null) || (wersjaLoaderaD > wersjaLoaderaZAppletaD))//This version is not the up to date
            {
                // Agreeing clears wersjaOk, which leads to the redirect below; declining only
                // repaints and keeps running the current version.
                if (DaneGlobalne.dajKomDlg()
                    .potwierdz(
                        "<html><center>Dostępna jest do pobrania nowsza wersja aplikacji <b>SODiR OffLine</b>." + "<br><br>"
                                        + "Nieaktualna wersja pliku <b>loader.html</b>"
                                        + "<br><br>Bieżąca wersja aplikacji umożliwi przygotowanie dokumentów, jednak"
                                        + "<br>do ich wysłania do PFRON wymagane jest dokonanie aktualizacji do nowej wersji."
                                        + "<br><br>Czy chcesz przejść teraz do strony umożliwiającej pobranie nowej wersji aplikacji?</center></html>",
                        "Sprawdzanie aktualności oprogramowania", DaneGlobalne.formularzGlowny))
                    wersjaOk = false;
                else
                    DaneGlobalne.formularzGlowny.odswiez();

            }

            // A second, independent check that the XML signature API can be loaded; it ends in the
            // same prompt and the same two outcomes.
            if (!sprawdzWersjeLibJar())
            {
                if (DaneGlobalne.dajKomDlg()
                    .potwierdz(
                        "<html><center>Dostępna jest do pobrania nowsza wersja aplikacji <b>SODiR OffLine</b>." + "<br><br>"
                                        + "Nieaktualna wersja pliku <b>loader.html</b>"
                                        + "<br><br>Bieżąca wersja aplikacji umożliwi przygotowanie dokumentów, jednak"
                                        + "<br>do ich wysłania do PFRON wymagane jest dokonanie aktualizacji do nowej wersji."
                                        + "<br><br>Czy chcesz przejść teraz do strony umożliwiającej pobranie nowej wersji aplikacji?</center></html>",
                        "Sprawdzanie aktualności oprogramowania", DaneGlobalne.formularzGlowny))
                    wersjaOk = false;
                else
                    DaneGlobalne.formularzGlowny.odswiez();
            }
        }
        catch (IOException ioe)
        {
            // Only the message is shown; wersjaOk stays true, so init goes on to load
            // dictionaries.
            DaneGlobalne.dajKomDlg().pokaz(ioe.getMessage(), 0, DaneGlobalne.formularzGlowny);
        }
        catch (NoClassDefFoundError e)
        {
            // A class missing at run time is treated like an outdated installation and gets the
            // same update prompt.
            if (DaneGlobalne.dajKomDlg()
                .potwierdz(
                    "<html><center>Dostępna jest do pobrania nowsza wersja aplikacji <b>SODiR OffLine</b>." + "<br><br>"
                                    + "Nieaktualna wersja pliku <b>loader.html</b>"
                                    + "<br><br>Bieżąca wersja aplikacji umożliwi przygotowanie dokumentów, jednak"
                                    + "<br>do ich wysłania do PFRON wymagane jest dokonanie aktualizacji do nowej wersji."
                                    + "<br><br>Czy chcesz przejść teraz do strony umożliwiającej pobranie nowej wersji aplikacji?</center></html>",
                    "Sprawdzanie aktualności oprogramowania", this))
                wersjaOk = false;
            else
                DaneGlobalne.formularzGlowny.odswiez();
        }
        catch (Exception e)
        {
            // Any other failure forces the redirect without asking the user.
            wersjaOk = false;

            DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
        }

        if (!wersjaOk)
        {
            // Clears the applet before the browser is sent to the update address.
            DaneGlobalne.formularzGlowny.removeAll();
            // parametryKonf is assigned inside the try block; if the failure happened before that,
            // it is created here.
            if (DaneGlobalne.parametryKonf == null)
            {
                try
                {
                    DaneGlobalne.parametryKonf = new ParametryKonf();
                }
                catch (Exception e)
                {
                    DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
                    // Without configuration there is no update address, so init stops here and the
                    // applet stays empty.
                    return;
                }
            }
            String url = DaneGlobalne.parametryKonf.dajParametr("adresUpdate");
            DaneGlobalne.dajJsWrapper().redirect(url);
            return;
        }

        // Reached only when every version check passed or the user chose to keep the current
        // version.
        DaneGlobalne.slowniki = zaladujSlowniki();
        ustawRodzajPodpisuPFRON();

        // The network work runs on a separate thread so init can return; the thread uses the same
        // DaneGlobalne state as the UI.
        new Thread() {
            public void run()
            {
                // Pobranie najnowszych wersji slowników ze strony internetowej

                try
                {

                    MenedzerSlownikow.pobierzSlowniki();
                    // Sprawdz wersję aplikacji na serwerze
                    String url = "";
                    // The random query name makes each request URL differ, so a cached copy of
                    // wersja.txt is not reused. For example, Math.random() of 0.48213371 gives
                    // "wersja.txt?salt4821338=1".
                    url = DaneGlobalne.parametryKonf.dajParametr("adresURL") + "wersja.txt?salt"
                                    + String.valueOf((int)Math.ceil(Math.random() * 10000000)) + "=1";

                    InputStream is = new java.net.URL(url).openStream();

                    BufferedInputStream bis = new BufferedInputStream(is);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    // Reads in 100-byte chunks until read returns -1, appending exactly p bytes
                    // each time.
                    byte bar[] = new byte[100];
                    int p;

                    while (true)
                    {
                        p = bis.read(bar, 0, bar.length);

                        if (p == -1)
                            break;

                        bos.write(bar, 0, p);
                    }
                    bis.close();
                    is.close();

                    // The whole body is decoded as windows-1250 before being parsed as a number.
                    String s = new String(bos.toByteArray(), "windows-1250");

                    double wersjaNaSerwerze = new PdBd(s).jakoDouble();

                    String s2 = PomocnikWniosku.dajWersjeLokalna();

                    double wersjaLokalna = new PdBd(s2).jakoDouble();

                    // Both versions are compared as doubles; for example, "4.43" on the server
                    // against a local "4.42" shows the prompt.
                    if (wersjaNaSerwerze > wersjaLokalna)// This version is not the up to date
                    {
                        if (DaneGlobalne.dajKomDlg().potwierdz(
                            "<html><center>Dostępna jest do pobrania nowsza wersja aplikacji <b>SODiR OffLine</b>."
                                            + "<br><br>" + "Nieaktualna wersja pliku <b>loader.html</b>"
                                            + "<br><br>Bieżąca wersja aplikacji umożliwi przygotowanie dokumentów, jednak"
                                            + "<br>do ich wysłania do PFRON wymagane jest dokonanie aktualizacji do nowej wersji."
                                            + "<br><br>Czy chcesz przejść teraz do strony umożliwiającej pobranie nowej wersji aplikacji?</center></html>",
                            "Sprawdzanie aktualności oprogramowania", DaneGlobalne.formularzGlowny))
                        {
                            DaneGlobalne.formularzGlowny.removeAll();
                            url = DaneGlobalne.parametryKonf.dajParametr("adresUpdate");
                            DaneGlobalne.dajJsWrapper().redirect(url);
                            // Ending run here also ends the thread after the redirect.
                            return;
                        }
                        else
                        {
                            DaneGlobalne.formularzGlowny.odswiez();
                        }
                    }
                }
                catch (FileNotFoundException e)
                {
                    // Raised when the version file cannot be opened, for example when the server
                    // reports it does not exist. Only a warning is shown, and the application
                    // keeps running.
                    DaneGlobalne.dajKomDlg().pokaz(
                        "Nie jest możliwe sprawdzenie aktualności wersji aplikacji." + "\n" + "Brak pliku: "
                                        + e.getLocalizedMessage(), 2, DaneGlobalne.formularzGlowny);

                    DaneGlobalne.formularzGlowny.odswiez();
                }
                catch (Exception e)
                {
                    // Any other failure of the background check is only logged.
                    DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
                }

            } // end run
        }.start();
    }

    /**
     * Returns true only if XMLSignatureFactory can be loaded. The listed errors give false, and
     * any other error reaches init's handlers, where NoClassDefFoundError has its own prompt.
     */
    private boolean sprawdzWersjeLibJar() {
        try
        {
            Class.forName("javax.xml.crypto.dsig.XMLSignatureFactory");
        }
        catch (UnsupportedClassVersionError e)
        {
            System.out.println("Można uruchomić tylko na 1.5");
            return false;
        }
        catch (ClassNotFoundException e)
        {
            System.out.println("Brak klasy na ścieżce");
            return false;

        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
        catch (SecurityException e)
        {
            return false;
        }

        return true;
    }

    /**
     * Reads the "dontUseXades" parameter. new Boolean is true only for "true" in any case, so a
     * missing or other value leaves rodzajPodpisuPFRON unchanged.
     */
    private void ustawRodzajPodpisuPFRON() {
        // Parametr podawany przez tag object
        String value = DaneGlobalne.formularzGlowny.getParameter("dontUseXades");
        Boolean dontUseXades = new Boolean(value);

        if (dontUseXades)
        {
            DaneGlobalne.rodzajPodpisuPFRON = "P";
        }

    }

    /**
     * Metoda setLookAndFeel przygotowuje obiekt klasy Look & Feel
     */
    public final void setLookAndFeel() {
        // Ustal nazwę systemowego Look & Feel
        String laf = UIManager.getSystemLookAndFeelClassName();
        try
        {
            // Change UI L&F
            UIManager.put("swing.boldMetal", Boolean.FALSE);

            UIManager.put("ComboBox.border", BorderFactory.createEmptyBorder());
            UIManager.put(
                "Button.border",
                (BorderFactory.createCompoundBorder(new LineBorder(DaneGlobalne.kolorRamki), new EmptyBorder(3, 3, 3, 3))));

            UIManager.put("ToolTip.font", new FontUIResource("Tahoma", Font.PLAIN, 11));
            UIManager.put("ToolTip.background", new ColorUIResource(DaneGlobalne.kolorWybranegoWiersza));
            UIManager.put("ToolTip.foreground", new ColorUIResource(DaneGlobalne.kolorFont));
            UIManager.put("ToolTip.border", new BorderUIResource(BorderFactory.createCompoundBorder(BorderFactory
                .createLineBorder(DaneGlobalne.kolorRamki), BorderFactory.createEmptyBorder(3, 3, 3, 3))));

            // The theme is set before the look and feel is installed so the installed defaults
            // come from WygladGrubegoKlienta.
            KunststoffLookAndFeel laf2 = new KunststoffLookAndFeel();
            KunststoffLookAndFeel.setCurrentTheme(new WygladGrubegoKlienta());

            UIManager.setLookAndFeel(laf2);
        }
        catch (Exception e)
        {
            // On failure the UIManager values put above still stay in effect.
            System.err.println("Warning: Nieobslugiwany LookAndFeel: " + laf);
        }
    }

    /**
     * A new Kontener wrapper is made on every call, each around the same content pane.
     */
    public final Kontener dajKontener() {
        return new Kontener(getContentPane());
    }

    /**
     * Skipped when init aborted because another instance owned the shared state.
     */
    public final void stop() {
        if (!nieczyscStaticow)
        {

            KontenerKontrolek.czyszczenieStaticow();
            DaneGlobalne.czyszczenieStaticow();

        } // end @if
    } // End stop

    /**
     * Returns the frame JOptionPane uses for dialogs that have no owner.
     */
    protected Frame findParentFrame() {
        Frame frame = JOptionPane.getRootFrame();

        return frame;
    }

    /**
     * Tworzy plik danych pracodawcy na podstawie pliku parametry.xml
     */
    private void utworzPlikKonfPrac(File plik) {
        // Names in this array are left out of the new file; every other parametr element is
        // copied.
        String parametry[] = {"wersja", "adresURL", "serwer"};

        Document doc = null;
        try
        {
            // The empty file is created first so both catch blocks can delete it, letting the next
            // start try again.
            plik.createNewFile();

            // parametry.xml is read from the URL form of the main directory, not from the local
            // file path.
            URL parametry_url = new URL(DaneGlobalne.dajKatalogGlownyURLString() + "parametry.xml");
            InputStream is = parametry_url.openStream();

            DOMParser parser = new DOMParser();
            // External entities are not resolved while parsing.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.parse(new InputSource(is));
            is.close();

            doc = parser.getDocument();

            // Collects parametr elements at any depth of the document.
            NodeList nl = doc.getElementsByTagName("parametr");

            // If stworzDokument returns null, the getFirstChild call below throws, and the second
            // catch deletes the file.
            Document nowyDoc = stworzDokument();

            Node importowany = null;
            Node n = null;
            NamedNodeMap attrs;
            String nazwaParametru;

            // Kopiowanie do nowego dokumentu parametrów spoza tablicy @parametry
            for (int i = 0; i < nl.getLength(); i++)
            {
                n = nl.item(i);
                attrs = n.getAttributes();
                // Every "parametr" element must have a name attribute; if one does not, the
                // NullPointerException ends the copy and the file is removed.
                nazwaParametru = attrs.getNamedItem("name").getNodeValue();

                // For example, with parameters wersja, adresURL and adresUpdate, only adresUpdate
                // is copied.
                if (!czyKopiowac(parametry, nazwaParametru))
                {
                    continue;
                }

                // A deep copy is needed because nodes from another Document cannot be appended
                // directly; the root parametry element is the new document's first child.
                importowany = nowyDoc.importNode(nl.item(i), true);
                nowyDoc.getFirstChild().appendChild(importowany);
            }

            // Serialized as UTF-8 with indenting off; the bytes written below use the same
            // encoding as the declaration.
            OutputFormat format = new OutputFormat(nowyDoc, "UTF-8", false);
            XMLSerializer xs;
            xs = new XMLSerializer(format);

            StringWriter sw = new StringWriter();
            xs.setOutputCharStream(sw);
            xs.serialize(nowyDoc);
            sw.close();

            String tresc = sw.toString();

            OutputStream os = new FileOutputStream(plik);

            os.write(tresc.getBytes("UTF-8"));
            os.close();

        }
        catch (IOException ioe)
        {
            DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, ioe, true);
            plik.delete();

        }
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
            plik.delete();
        }
    }

    /**
     * Returns a document with an empty parametry root, or null if parsing fails (after logging).
     */
    private Document stworzDokument() {
        Document doc = null;
        String tresc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><parametry></parametry>";

        StringReader isr = new StringReader(tresc);
        DOMParser parser = new DOMParser();

        try
        {
            parser.parse(new InputSource(isr));
            doc = parser.getDocument();

        }
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
        }

        return doc;

    }

    /**
     * Buduje węzeł z nazwami i najwyższymi numerami wersji słowników z katalogu słowników
     */
    private Node zaladujSlowniki() {

        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder;
            builder = factory.newDocumentBuilder();
            final Document document = builder.newDocument();

            final Node slowniki = document.createElement("slowniki");

            document.appendChild(slowniki);

            // list is used only to visit each file name; the work happens in accept, which always
            // returns false, so the returned array is empty and ignored.
            PomocnikWniosku.dajKatalogSlowniki().list(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    // Any name ending in "xml" passes, with or without a dot before it.
                    if (!name.endsWith("xml"))
                        return false;

                    DOMParser dp = new DOMParser();
                    try
                    {
                        dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        // The input stream is never closed.
                        dp.parse(new InputSource(new FileInputStream(dir.getAbsolutePath() + "/" + name)));
                        Document doc = dp.getDocument();

                        String nazwa = PomocnikDOM.dajWartosc(doc, "/slownik/@nazwa");
                        NodeList nl = XPathAPI.selectNodeList(doc, "/slownik/wersja");
                        // Stays -1 when a file has no wersja elements. For example, nrWersji
                        // values 1, 3 and 2 give 3, and a missing attribute counts as the fallback
                        // 0.
                        int max = -1;
                        int nr;
                        for (int i = 0; i < nl.getLength(); i++)
                        {
                            nr = PomocnikDOM.dajInt(nl.item(i).getAttributes(), "nrWersji", 0);
                            if (max < nr)
                            {
                                max = nr;
                            }
                        }

                        Node slownik = document.createElement("slownik");

                        Node wersja = document.createAttribute("wersja");
                        wersja.setNodeValue(String.valueOf(max));
                        slownik.getAttributes().setNamedItem(wersja);

                        Node nNazwa = document.createAttribute("nazwa");
                        nNazwa.setNodeValue(nazwa);
                        slownik.getAttributes().setNamedItem(nNazwa);
                        slowniki.appendChild(slownik);
                    }
                    catch (Exception e)
                    {
                        // A failing file is logged and skipped, and the remaining files are still
                        // processed.
                        DaneGlobalne.dajLogBld().dodajBlad("Błąd w dołączaniu słowników", LogBledow.TYP_BLAD, e);
                    }

                    return false;
                }
            });

            return slowniki;
        }
        catch (Exception e)
        {
            DaneGlobalne.dajLogBld().dodajBlad("Błąd w dołączaniu słowników", LogBledow.TYP_BLAD, e);
            return null;
        }
    }

    // Zwraca false dla parametrów wymienionych w tablicy @parametry
    private boolean czyKopiowac(String[] parametry, String nazwaParametru) {
        // Exact, case-sensitive match against each excluded name.
        for (int i = 0; i < parametry.length; i++)
        {
            if (nazwaParametru.equals(parametry[i]))
            {
                return false;
            }
        }
        return true;
    }

    public final String dajWydrukHtml() {
        return DaneGlobalne.wydrukHtml;
    }

    public final String dajSciezkePDF() {
        return DaneGlobalne.sciezkaPDF;
    }

    public final int dajIloscWydrukow() {
        return DaneGlobalne.iloscWydrukow;
    }

    /**
     * Sets the shared flag and wakes any threads waiting on this instance's monitor; it always
     * returns true.
     */
    public final synchronized boolean pozwolDrukowac() {
        czyDrukowac = true;
        notifyAll();
        return true;
    }

    /**
     * Clears the shared flag and wakes threads waiting on this instance's monitor.
     */
    public final synchronized void zabronDrukowac() {
        czyDrukowac = false;
        notifyAll();
    }

    public final synchronized boolean dajCzyDrukowac() {
        return czyDrukowac;
    }

    /**
     * False after the user agreed to update or init failed unexpectedly.
     */
    public final boolean czyWersjaOk() {
        return wersjaOk;
    }

    /**
     * Called after the user declines an update prompt.
     */
    public final void odswiez() {
        this.repaint();
    }

}
