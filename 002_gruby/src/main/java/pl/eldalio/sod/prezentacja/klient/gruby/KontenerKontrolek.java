/*
 * Builds and holds the Swing content of the main window: a top menu, a one-line info strip, a
 * hidden button panel, an optional right-hand side panel and an array of scrollable pages.
 * inicjalizacjaKlasy places the fixed parts from the main window's size and stores the dimensions
 * in static fields. wczytajWniosek and dodaj read those fields to position pages. wczytajWniosek
 * turns an XML layout of pages, sections and controls into those pages, creating each control by
 * reflection from its node name and configuring it from the node's attributes. dodaj instead wraps
 * one ready-made screen in a single page. The static dimensions are shared by every instance and
 * are reset only by czyszczenieStaticow.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicLabelUI;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.EkranLogowania;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.IEkran;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykietaLista;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLRysunek;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLUkryty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLUkrytyWartosc;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDaty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLMenuGlowne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelPrzyciski;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLSekcja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.INazwaPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IParametryPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PanelInformacyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;

/**
 * Klasa przechowuje kontrolki, ktore sa zawartoscia aktualnie wyswietlanego
 * ekranu.
 * 
 * Kontrolki dodawane wewnatrz obszaru przewijalnego nie trafiaja na
 * KontenerKontrolek, lecz do panelu przewijanego przechowywanego w tablicy
 * "strony"
 */
public class KontenerKontrolek
{

  /**
   * Panele w formularzu przechowywane w tablicy strony
   */
  public CLObszarPrzewijalny[] strony = null;

  /**
   * Panel zawierajacy przyciski
   */
  public CLPanelPrzyciski panelPrzyciski = null;

  /**
   * MENU GLOWNE APPLIKACJI
   */
  public CLMenuGlowne menuGlowne = null;

  /**
   * Panel boczny w formularzu przechowywany na podstawie referencji by moc
   * go sobie usunac jak juz nie bedzie potrzebny;
   */
  public CLPanelBoczny panelBoczny = null;

  /**
   * Panel informacyjny jednej lini na gorze ekranu
   */
  public PanelInformacyjny panelInformacyjny = null;

  /**
   * Stos stron ekranow
   */
  public StosStron ss = new StosStron();

  /**
   * Header and panel sizes in pixels, static and so shared by all instances; they stay 0 until
   * inicjalizacjaKlasy or dajWysokoscPanel assigns them.
   */
  private static int wysokoscMenu = 0;
  private static int wysokoscInformacji = 0;
  private static int wysokoscNaglowka = 0;
  private static int wysokoscPanela = 0;

  /**
   * szerokosc i wysokosc formularza glownego ...
   */
  public static int szerokoscFormularzaGlownego = 0;
  public static int wysokoscFormularzaGlownego = 0;

  /**
   * Height of the bottom button strip, matching the 30 px height given to panelPrzyciski in
   * inicjalizacjaKlasy.
   */
  private static final int tmpWysokoscPanela = 30;

  /**
   * Tu trzymam szerokosc panela bocznego ...
   */
  public static final int szerokoscPanelaBocznego = 100;

  /**
   * Besides returning 30, this copies the constant into the static wysokoscPanela, which page
   * layout subtracts from the window height; until it is called, pages are sized as if there were
   * no button strip.
   */
  public int dajWysokoscPanel()
  {
    wysokoscPanela = tmpWysokoscPanela;
    return wysokoscPanela;
  }

  /**
   * Inicjalizacja kontrolek formularza glownego
   */
  public void inicjalizacjaKlasy()
  {
    // Any exception is logged and swallowed, so the method returns normally and the fields may be
    // only partly set.
    try
    {
      // Menu and info strip are each 24 px high.
      wysokoscMenu = 24;
      wysokoscInformacji = 24;

      wysokoscFormularzaGlownego = DaneGlobalne.formularzGlowny.getHeight();
      // Width minus szerokoscPanelaBocznego (100), leaving the right margin for the side panel; a
      // 1000 px window gives 900.
      szerokoscFormularzaGlownego = DaneGlobalne.formularzGlowny.getWidth() - 100;

      panelPrzyciski = new CLPanelPrzyciski();
      menuGlowne = new CLMenuGlowne();
      panelInformacyjny = new PanelInformacyjny();

      /**
       * Panel przyciskow
       */
      panelPrzyciski.setBounds(4, wysokoscFormularzaGlownego - tmpWysokoscPanela, DaneGlobalne.formularzGlowny.getWidth() - 4, 30);
      DaneGlobalne.formularzGlowny.getContentPane().setBackground(DaneGlobalne.kolorTlaGk);
      DaneGlobalne.formularzGlowny.getContentPane().add(panelPrzyciski);
      // The three fixed parts are added hidden; other code is expected to show them.
      panelPrzyciski.setVisible(false);
      /**
       * Menu glowne
       */
      menuGlowne.setBounds(0, 0, DaneGlobalne.formularzGlowny.getWidth(), wysokoscMenu);
      menuGlowne.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, DaneGlobalne.kolorRamki));

      DaneGlobalne.formularzGlowny.getContentPane().add(menuGlowne);
      menuGlowne.setVisible(false);
      /**
       * Etykieta informacyjna
       */
      panelInformacyjny.setBounds(0, wysokoscMenu - 2, DaneGlobalne.formularzGlowny.getWidth(), wysokoscInformacji);
      // The info strip starts at y = 22, two pixels over the bottom of the 24 px menu.
      DaneGlobalne.formularzGlowny.getContentPane().add(panelInformacyjny);
      panelInformacyjny.setVisible(false);

      // While the login screen below is added, pages use this wider value: a 1000 px window gives
      // 1020.
      szerokoscFormularzaGlownego = DaneGlobalne.formularzGlowny.getWidth() + 20;

      /*
       * Sprawdzanie czy jest juz jakis ekran logowania.
       */
      if (DaneGlobalne.ekranLogowania == null)
      {
        // dodaj replaces strony with a single page. It runs before wysokoscNaglowka is computed,
        // so it uses whatever header height the static field holds at that moment (0 on the first
        // run or after czyszczenieStaticow).
        dodaj(new EkranLogowania());
      }

      // Header height is 24 + 24 - 2 = 46 px, the bottom edge of the overlapping info strip; pages
      // start at this y.
      wysokoscNaglowka = wysokoscInformacji + wysokoscMenu - 2;
      // Restores the width minus 100 used by wczytajWniosek and ustawPanelBoczny.
      szerokoscFormularzaGlownego = DaneGlobalne.formularzGlowny.getWidth() - 100;
    }
    catch (Exception e)
    {
      DaneGlobalne.dajLogBld().dodajBlad("inicjalizacjaKlasy", LogBledow.TYP_BLAD, e);
    }
  }

  /**
   * Wczytywanie wniosku ze wskazanego formularza
   * 
   * @param nazwaWniosku nazwa wniosku
   * @param nrWersji nr wersji ukladu wniosku
   * @param okresSpr okres sprawozdawczy w formacie MM-yyyy
   * @throws EFormatWniosku
   */
  public void wczytajWniosek(String nazwaWniosku, int nrWersji, String okresSpr) throws EFormatWniosku
  {
    CLObszarPrzewijalny panelBiezacy = null;
    // ToolTipManager is shared by the whole application, so these delays apply to every tooltip,
    // not only to this application's controls.
    ToolTipManager podpowiedzi = ToolTipManager.sharedInstance();
    // czas wyswietlania podpowiedzi / po ilu ms
    podpowiedzi.setInitialDelay(0);
    // Przez jaki czas info jest wyswietlane w ms
    podpowiedzi.setDismissDelay(100000);
    // czas / po ilu ms w trakcie ruchu ponowne info
    podpowiedzi.setReshowDelay(0);

    /**
     * tablica reprezetujaca wezly typu Strona
     */
    NodeList nlStrony = PomocnikZasobow.dajUkladWniosku(nazwaWniosku, nrWersji);

    // Without a layout, strony and the page count are left unchanged.
    if (nlStrony == null)
    {
      return;
    }

    // liczba stron wniosku
    DaneGlobalne.eh.ileStron = nlStrony.getLength();
    // The previous strony array is replaced; its panels are not removed from the window here.
    strony = new CLObszarPrzewijalny[DaneGlobalne.eh.ileStron];

    for (int nrPanela = 0; nrPanela < DaneGlobalne.eh.ileStron; nrPanela++)
    {
      /**
       * y poczatku rysowanej sekcji
       */
      int sekcja_y = 4;

      /**
       * Jedna strona formularza / reprezentowana przez panel
       */
      Node nPanel = nlStrony.item(nrPanela);

      /**
       * tablica reprezetujaca wezly typu Sekcja
       */
      NodeList nlSekcje = nPanel.getChildNodes();

      /**
       * Panel biezacy przechowuje w sobie caly panel formatujacy formularz / wniosek elektroniczny
       */
      strony[nrPanela] = new CLObszarPrzewijalny();

      // Every page starts hidden; only the first is made visible after the loop.
      panelBiezacy = strony[nrPanela];
      panelBiezacy.setVisible(false);

      /**
       * Dodanie panela strony do formularza
       */
      if (panelBiezacy != null)
      {
        // Page height is window height minus button strip minus header; for a 700 px window with a
        // 30 px strip and 46 px header that is 624 px.
        panelBiezacy.setBounds(0, wysokoscNaglowka, szerokoscFormularzaGlownego, DaneGlobalne.formularzGlowny.getHeight() - wysokoscPanela - wysokoscNaglowka);
        panelBiezacy.setBackground(DaneGlobalne.formularzGlowny.getContentPane().getBackground());

        // Pages go in through the window's own container, while the fixed parts in
        // inicjalizacjaKlasy are added straight to the content pane.
        DaneGlobalne.formularzGlowny.dajKontener().dodaj(panelBiezacy);

        /**
         * Przegladanie wszystkich Sekcji pod kontem rysowania
         */
        for (int nrSekcji = 0; nrSekcji < nlSekcje.getLength(); nrSekcji++)
        {
          Node nSekcja = nlSekcje.item(nrSekcji);
          // Only text nodes, such as whitespace between elements, are skipped; every other child
          // is read as an element with attributes.
          if (nSekcja.getNodeType() == Node.TEXT_NODE)
            continue;

          int odstep = 0;
          // odstep is optional and defaults to 0; a non-numeric value throws NumberFormatException
          // out of the method.
          if (nSekcja.getAttributes().getNamedItem("odstep")!=null)
              odstep = Integer.parseInt(nSekcja.getAttributes().getNamedItem("odstep").getNodeValue());
          // atrybut color musi byc obecny, choc jego wartosc nie jest uzywana
          nSekcja.getAttributes().getNamedItem("color").getNodeValue();

          // The section colour is always the global background colour, so whether sections are
          // built at all depends only on that global value.
          Color kolor = DaneGlobalne.kolorTlaGk;

          // Section height defaults to 10 px when the node has no height attribute.
          int i_wys = 10;
          if (nSekcja.getAttributes().getNamedItem("height")!=null)
          {
            String s_wys = nSekcja.getAttributes().getNamedItem("height").getNodeValue();
            i_wys = Integer.parseInt(s_wys);
          }
          // When the background is white, no section panel or controls are built and the next
          // section is just moved down 4 px. Otherwise each section starts one pixel above the
          // bottom edge of the previous one, after growing by odstep.
          if (kolor.equals(Color.WHITE) == false)
          {
            /**
             * panel dla sekcji
             */
            CLSekcja panelSekcji = new CLSekcja(kolor, panelBiezacy);
            // Sections are 24 px narrower than the window and indented 4 px.
            panelSekcji.setBounds(4, sekcja_y, DaneGlobalne.formularzGlowny.getWidth() - 24, i_wys);

            // A section under 10 px high is never added to the page, though its controls are still
            // placed on it and it still advances sekcja_y.
            if (i_wys >= 10)
            {
              panelBiezacy.dodaj(panelSekcji);
            }

            /**
             * Tu dochodze do Obiektow konkretnych DOM wskazywaanych przez <Sekcja>
             */
            NodeList nlKontrolkiPanela = nSekcja.getChildNodes();

            /**
             * przegladaj wszystkie kontrolki i szukaj te na ktorych cokolwiek 
             * bedzie mozna param pobrac lub ustawic
             */
            id_for_kontrolka : for (int nrKontrolki = 0; nrKontrolki < nlKontrolkiPanela.getLength(); nrKontrolki++)
            {
              // Text children have no attribute map and are skipped by the check below.
              Node nKontrolka = nlKontrolkiPanela.item(nrKontrolki);
              NamedNodeMap atrybuty = nKontrolka.getAttributes();

              if (atrybuty == null)
              {
                continue id_for_kontrolka;
              }

              /**
               * tworze obiekt o nazwie tak jak nazwa obiektu / potencjalnego
               */
              Object oKontrolka = null;

              // A node named, say, CLEtykieta is instantiated from the kontrolki package through
              // its no-argument constructor; a missing class, abstract class or inaccessible
              // constructor becomes EFormatWniosku with the node name.
              try
              {
                // klasa kontrolki wyznaczana z nazwy wezla
                oKontrolka = Class.forName("pl.eldalio.sod.prezentacja.klient.gruby.kontrolki." + nKontrolka.getNodeName()).newInstance();
              }
              catch (InstantiationException e1)
              {
                throw new EFormatWniosku(EFormatWniosku.TYP_BRAK_REPREZENTACJI, nKontrolka.getNodeName());
              }
              catch (IllegalAccessException e1)
              {
                throw new EFormatWniosku(EFormatWniosku.TYP_BRAK_REPREZENTACJI, nKontrolka.getNodeName());

              }
              catch (ClassNotFoundException e1)
              {
                throw new EFormatWniosku(EFormatWniosku.TYP_BRAK_REPREZENTACJI, nKontrolka.getNodeName());
              }
              /**
               * jesli mamy cos takiego to mozemy w to cos wlozyc
               */
              if (oKontrolka instanceof JComponent)
              {
                // zmienna pomocnicza
                JComponent jc = (JComponent) oKontrolka;

                // Hidden controls keep position 0,0; all others must carry left and top
                // attributes.
                int x = 0;
                int y = 0;
                //
                // Kontrolki ukryte nie maja wspolrzednych
                //
                if (!(jc instanceof CLUkryty) && !(jc instanceof CLUkrytyWartosc))
                {
                  /**
                   * Przygotuj wspolrzedne x, y
                   */
                  String sx = atrybuty.getNamedItem("left").getNodeValue();
                  String sy = atrybuty.getNamedItem("top").getNodeValue();

                  x = Integer.parseInt(sx);
                  y = Integer.parseInt(sy);
                }

                jc.setLocation(x, y);
                /**
                 * Nadaj szerokosc i wysokosc jesli we wniosku cos
                 * takiego wystepuje
                 */
                if (atrybuty.getNamedItem("width") != null && atrybuty.getNamedItem("height") != null)
                {
                  // Size is set only when both width and height are present; otherwise the control
                  // keeps its default size.
                  String szerokosc = atrybuty.getNamedItem("width").getNodeValue();
                  String wysokosc = atrybuty.getNamedItem("height").getNodeValue();

                  int h = Integer.parseInt(wysokosc);
                  int w = Integer.parseInt(szerokosc);

                  jc.setSize(w, h);
                }

                /**
                 * Kontrolka ukryta z wartoscia
                 */
                if (jc instanceof CLUkrytyWartosc)
                {
                  // jesli mamy wartosc to ja ustawiamy
                  if (atrybuty.getNamedItem("wartosc") != null)
                  {
                    // The value is applied only when the wartosc attribute exists.
                    CLUkrytyWartosc ukryty = (CLUkrytyWartosc) jc;
                    ukryty.ustawWartosc(atrybuty.getNamedItem("wartosc").getNodeValue());
                  }
                }

                /**
                 * Ok mamy juz teraz rozmiar, x,y i mozemy teraz dodac tez co trzeba
                 */
                panelSekcji.add(jc);

                /**
                 * Sa takie kontrolki ktore w XML maja czytane text.
                 */
                if (oKontrolka instanceof CLEtykietaLista)
                {
                  // The text attribute is required here; it is converted by dajHTML before being
                  // shown.
                  CLEtykietaLista jtf = (CLEtykietaLista) oKontrolka;
                  String tekst = atrybuty.getNamedItem("text").getNodeValue();

                  jtf.setText(CLEtykietaLista.dajHTML(tekst));
                }

                /**
                 * jesli to etykieta
                 */
                if (oKontrolka instanceof CLEtykieta)
                {
                  CLEtykieta jtf = (CLEtykieta) oKontrolka;

                  // Font size defaults to 12, which gives bold Arial; any other size, such as 10,
                  // gives plain Tahoma at that size.
                  int rozmiar = PomocnikDOM.dajInt(atrybuty, "rozmiar", 12);
                  // dla rozmiaru domyslnego pogrubiony Arial
                  if (rozmiar == 12)
                  {
                    jtf.setFont(new java.awt.Font("Arial", Font.BOLD, rozmiar));
                  }
                  else
                    jtf.setFont(new java.awt.Font("Tahoma", Font.PLAIN, rozmiar));

                  // Default text colour, replaced below when a kolor attribute is present.
                  jtf.setForeground(DaneGlobalne.kolorFont);

                  if (atrybuty.getNamedItem("kolor") != null)
                  {
                    String hex = atrybuty.getNamedItem("kolor").getNodeValue();
                    // Pure blue, written in any letter case, is swapped for the lighter 0x2c87ee;
                    // other values go to Color.decode, which throws NumberFormatException on text
                    // it cannot parse.
                    if ("0X0000FF".equals(hex.toUpperCase()))
                    {
                      hex = "0x2c87ee";

                      java.awt.Color kolorEtykiety = Color.decode(hex);
                      jtf.setForeground(kolorEtykiety);
                    }
                    else
                    {
                      java.awt.Color kolorEtykiety = Color.decode(hex);
                      jtf.setForeground(kolorEtykiety);
                    }

                  }

                  if (atrybuty.getNamedItem("hint") != null)
                  {
                    // The tooltip text is looked up from the hint key, which may first get a
                    // suffix chosen from okresSpr.
                    ustawPodpowiedz(jtf, atrybuty.getNamedItem("hint").getNodeValue(), okresSpr);
                    podpowiedzi.registerComponent(jtf);
                  }

                  // Every CLEtykieta must have a text attribute; it is read before the style
                  // branches use it.
                  String tekst = atrybuty.getNamedItem("text").getNodeValue();

                  // A komorka attribute turns the label into a table cell: black border, opaque
                  // background from the given hex colour and centred content.
                  if (atrybuty.getNamedItem("komorka") != null)
                  {
                    jtf.setBorder(BorderFactory.createLineBorder(Color.BLACK));

                    String kolorKomorki = atrybuty.getNamedItem("komorka").getNodeValue();
                    jtf.setOpaque(true);
                    jtf.setBackground(PomocnikKoloru.dajZHex(kolorKomorki));

                    jtf.setHorizontalAlignment(SwingConstants.CENTER);
                    jtf.setVerticalAlignment(SwingConstants.CENTER);

                    /**
                     * Styl etykiety: pionowy lub zwijany
                     */

                    if (atrybuty.getNamedItem("styl") != null)
                    {
                      String styl = atrybuty.getNamedItem("styl").getNodeValue();

                      if ("pionowy".equals(styl))
                      {
                        // Vertical style swaps the label's UI for one that draws text rotated
                        // counterclockwise.
                        jtf.setUI(new KontenerKontrolek.EtykietaPionowaUI(false));
                      }
                      
                      // This check is separate from the pionowy one, so a vertical label still
                      // gets plain text; zwijaj wraps the text in html tags so Swing renders it as
                      // HTML.
                      if ("zwijaj".equals(styl))
                      {
                        jtf.setText("<html>" + tekst + "</html>");
                      }
                      else
                      {
                        jtf.setText(tekst);
                      }
                    }
                    else
                    {
                      // A cell without a style gets its text centred through HTML.
                      jtf.setText("<html><center>" + tekst + "</center></html>");
                    }
                  }
                  else if (atrybuty.getNamedItem("styl") != null)
                  {
                    // Labels outside cells honour the same two styles as cells do.
                    String styl = atrybuty.getNamedItem("styl").getNodeValue();

                    /**
                     * Styl etykiety: pionowy lub zwijany
                     */
                    if ("pionowy".equals(styl))
                    {
                      jtf.setUI(new KontenerKontrolek.EtykietaPionowaUI(false));
                    }

                    if ("zwijaj".equals(styl))
                    {
                      jtf.setText("<html>" + tekst + "</html>");
                    }
                    else
                    {
                      jtf.setText(tekst);
                    }
                  }
                  else
                  {
                    // No cell and no style: the text is shown as is.
                    jtf.setText(tekst);
                  }
                }


                /**
                 * jesli to rysunek
                 */
                if (oKontrolka instanceof CLRysunek)
                {
                  CLRysunek jtf = (CLRysunek) oKontrolka;
                  // The zasob attribute is required and names the image resource to load.
                  String zasob = atrybuty.getNamedItem("zasob").getNodeValue();

                  jtf.ustawRysunek(zasob);
                }

                /**
                 * jesli to byla kontrolka edycyjna
                 */
                if (oKontrolka instanceof IWartoscPola)
                {
                  /**
                   * Pobieranie informacji o xpath juz tu gdyz przydatne do ustalania nazwy pola itd itp.
                   */
                  IWartoscPola wp = (IWartoscPola) oKontrolka;

                  // Editable fields must have an xpath; without it loading stops with
                  // EFormatWniosku naming the control's class.
                  if (atrybuty.getNamedItem("xpath") == null)
                    throw new EFormatWniosku(EFormatWniosku.TYP_BRAK_XPATH, oKontrolka.getClass().getName());

                  String xPath = atrybuty.getNamedItem("xpath").getNodeValue();

                  wp.ustawXPATH(xPath);

                  /**
                   * Czy pole jest tylko do odczytu ?
                   */
                  if (atrybuty.getNamedItem("edycja") != null)
                  {
                    String edycja = atrybuty.getNamedItem("edycja").getNodeValue();
                    // Only the exact value N makes the field read-only; any other value leaves it
                    // enabled.
                    if ("N".equals(edycja))
                    {
                      jc.setEnabled(false);
                    }
                  }

                  /**
                   * Przypisanie zdarzen wybranym polom
                   */
                  przypiszZdarzenie(jc);

                }

                /**
                 * jesli to cos co mozna walidowac
                 */
                if (oKontrolka instanceof IWalidacja)
                {
                  // Each validatable field starts as required; only wymagane equal to N clears
                  // that.
                  IWalidacja wp = (IWalidacja) oKontrolka;
                  /**
                   *
                   * Domyslnie zawsze jest wymagane pole
                   */
                  wp.ustawWymagane("T");

                  if (atrybuty.getNamedItem("wymagane") != null)
                  {
                    String wymagane = atrybuty.getNamedItem("wymagane").getNodeValue();
                    if ("N".equals(wymagane))
                    {
                      wp.ustawWymagane("N");
                    }
                  }
                }

                /**
                 * Jesli cos co mozna walidowac pod katem dlugosci
                 */
                if (oKontrolka instanceof IDlugoscPola)
                {
                  IDlugoscPola idp = (IDlugoscPola) oKontrolka;
                  if (atrybuty.getNamedItem("dlugosc") != null)
                  {
                    String dlugoscStr = atrybuty.getNamedItem("dlugosc").getNodeValue();
                    // A non-integer dlugosc becomes EFormatWniosku, unlike other numeric
                    // attributes which throw NumberFormatException.
                    int dlugosc = 0;
                    try
                    {
                      dlugosc = Integer.parseInt(dlugoscStr);
                    }
                    catch (Exception e)
                    {
                      throw new EFormatWniosku(EFormatWniosku.TYP_BLEDNA_DLUGOSC, oKontrolka.getClass().getName());
                    }

                    idp.ustawDlugoscPola(dlugosc);
                  }
                }

                if (oKontrolka instanceof INazwaPola)
                {
                  INazwaPola idp = (INazwaPola) oKontrolka;
                  if (atrybuty.getNamedItem("nazwaPola") != null)
                  {
                    String nazwaPola = atrybuty.getNamedItem("nazwaPola").getNodeValue();
                    idp.ustawNazwaPola(nazwaPola);
                  }
                }

                // These limits are passed on as raw strings; the control itself interprets them.
                if (oKontrolka instanceof IParametryPola)
                {
                  IParametryPola idp = (IParametryPola) oKontrolka;

                  if (atrybuty.getNamedItem("wartoscMaksymalna") != null)
                  {
                    String wartoscMaks = atrybuty.getNamedItem("wartoscMaksymalna").getNodeValue();
                    idp.ustawWartoscMaksymalna(wartoscMaks);
                  }

                  if (atrybuty.getNamedItem("czyMoznaUjemna") != null)
                  {
                    String czyMoznaUjemna = atrybuty.getNamedItem("czyMoznaUjemna").getNodeValue();
                    idp.ustawCzyMoznaUjemna(czyMoznaUjemna);
                  }

                  if (atrybuty.getNamedItem("autouzupelnianie") != null)
                  {
                    String autouzupelnianie = atrybuty.getNamedItem("autouzupelnianie").getNodeValue();
                    idp.ustawAutouzupelnianie(autouzupelnianie);
                  }

                  if (atrybuty.getNamedItem("liczbaMiejscPrzedPrzecinkiem") != null)
                  {
                    String liczbaPrzedPrzec = atrybuty.getNamedItem("liczbaMiejscPrzedPrzecinkiem").getNodeValue();
                    idp.ustawLiczbeMiejscPrzedPrzecinkiem(liczbaPrzedPrzec);
                  }

                  if (atrybuty.getNamedItem("liczbaMiejscPoPrzecinku") != null)
                  {
                    String liczbaPoPrzec = atrybuty.getNamedItem("liczbaMiejscPoPrzecinku").getNodeValue();
                    idp.ustawLiczbeMiejscPoPrzecinku(liczbaPoPrzec);
                  }
                }

                // Height after any explicit size, used to keep the control inside its section.
                int h = jc.getSize().height;

                /**
                 * jesli dlugosc panelu jest mniejsza niz aktualna + wysokosc
                 * kontrolki to znaczy jest przycinane i trzeba to powiekszyc do rozmiarow lepszych.
                 */
                if (panelSekcji.getSize().height < (y + h))
                {
                  // The section grows to one pixel below the control's bottom edge: a 10 px
                  // section holding a control at y = 20 with height 18 becomes 39 px high.
                  panelSekcji.setSize(panelSekcji.getSize().width, (y + h) + 1);
                }
              }
            }

            /**
             * Zwieksz rozmiar panela o odstep zadeklarowany w szablonie
             * sekcji formularza
             */
            panelSekcji.setSize(panelSekcji.getWidth(), panelSekcji.getHeight() + odstep);

            /**
             * przesuwam y kolejnej sekcji o wysokosc panela
             */

            sekcja_y = sekcja_y + panelSekcji.getHeight() - 1;

            /**
             * Rozmiar klienta zwieksza sie zatem tez o wysokosc panela
             * o ile nie jest wyzszy juz
             */
            if (panelBiezacy.dajWysokoscObszaruKlienta() < (panelSekcji.getY() + panelSekcji.getSize().height))
            {
              // The scrollable client height follows the lowest section plus a 12 px margin: a
              // section at y = 4 that is 40 px high gives 56.
              panelBiezacy.ustawWysokoscObszaruKlienta(panelSekcji.getY() + panelSekcji.getSize().height + 12);
            }
          } // tylko sekcje o kolorze innym niz bialy
          else
            sekcja_y = sekcja_y + 4;
        }
      }
    }

    // Only the first page is shown; the others stay hidden until other code switches to them.
    if (strony != null && strony.length > 0 && strony[0] != null)
    {
      strony[0].setVisible(true);
    }
  }

  /**
   * Umozliw bezposrednie dodawanie
   */
  public void dodaj(JComponent ekran)
  {
    // A screen that implements IEkran also becomes the application's current screen.
    if (ekran instanceof IEkran)
      DaneGlobalne.ustawBiezacyEkran((IEkran) ekran);

    try
    {
      // Any previous pages are replaced by a single new page; the old panels are not removed from
      // the window here.
      strony = new CLObszarPrzewijalny[1];

      CLObszarPrzewijalny tmpObs = new CLObszarPrzewijalny();
      // A freshly constructed object is never null, so this branch always runs.
      if (tmpObs != null)
      {
        strony[0] = tmpObs;
        strony[0].setVisible(false);
        strony[0].setBounds(0, wysokoscNaglowka, szerokoscFormularzaGlownego, DaneGlobalne.formularzGlowny.getHeight() - wysokoscPanela - wysokoscNaglowka);
        strony[0].setBackground(DaneGlobalne.formularzGlowny.getContentPane().getBackground());

        DaneGlobalne.formularzGlowny.dajKontener().dodaj(strony[0]);
        // The screen is 18 px narrower than the page and fills its height.
        ekran.setBounds(0, 0, strony[0].getWidth() - 18, strony[0].getHeight());
        strony[0].dodaj(ekran);
        strony[0].setVisible(true);

        // Client height equals the screen height, so the page scrolls exactly over the screen.
        strony[0].ustawWysokoscObszaruKlienta(ekran.getHeight());

      }
    }
    catch (Exception e)
    {
      // Failures are logged, not rethrown; strony may then hold an empty page.
      DaneGlobalne.dajLogBld().dodajBlad("dodaj", LogBledow.TYP_BLAD, e);
    }
  }

  /**
   * Usuwa panel boczny z formularza
   */
  public void usunPanelBoczny()
  {
    // Removes the panel directly from the content pane without repainting; ustawPanelBoczny
    // repaints after adding a new one.
    if (panelBoczny != null)
    {
      DaneGlobalne.formularzGlowny.getContentPane().remove(panelBoczny);
      panelBoczny = null;
    }
  }

  /**
   * Ta metoda ustawia panel boczny na prawym marginesie okna.
   * 
   * @param panel
   */
  public void ustawPanelBoczny(CLPanelBoczny panel)
  {
    // A null argument is ignored and any current side panel stays in place.
    if (panel == null)
      return;

    /*
     * Jesli cos juz jest to usun 
     */
    usunPanelBoczny();

    panelBoczny = panel;
    // The panel fills the 100 px right margin between header and button strip; for a 1000 x 700
    // window it sits at x = 900, y = 46 and is 624 px high.
    panelBoczny.setBounds(KontenerKontrolek.szerokoscFormularzaGlownego, wysokoscNaglowka, szerokoscPanelaBocznego, KontenerKontrolek.wysokoscFormularzaGlownego - wysokoscNaglowka - wysokoscPanela);

    DaneGlobalne.formularzGlowny.getContentPane().add(panelBoczny);
    DaneGlobalne.formularzGlowny.getContentPane().repaint();
    
  }

  //****************************************************************
  // do   obslugi okienek ustawianych na stosie stron
  //****************************************************************
  /**
   * Dodaj strone na stos
   */
  public void dodajStrone(IStanEkranu ise)
  {
    // Pages are kept by StosStron; this class only passes calls through.
    ss.dodajStrone(ise);
  }

  /**
   * Sprawdz czy mozna isc dalej
   */
  public boolean czyZamknacStrone()
  {

    // Returns false when the stack yields no page; otherwise the answer is that page's own
    // validation result.
    IStanEkranu ise = ss.wezStrone();
    if (ise == null)
      return false;

    // walidacja strony z wierzcholka stosu
    return ise.walidacja();
  }

  /**
   * Zdejmij strone ze stosu i odtworz jej ekran.
   */
  public void odtworzPoprzedniaStrone()
  {
    // An empty stack makes this a no-op.
    IStanEkranu ise = ss.zdejmijStrone();
    if (ise == null)
      return;

    ise.odtworzEkran();
  }

  //.. klasa definiujaca etykiete z tekstem w pionie ..
  static class EtykietaPionowaUI extends javax.swing.plaf.basic.BasicLabelUI
  {
    /**
     * True draws text turned clockwise (top to bottom); false turns it counterclockwise (bottom to
     * top), which is what the layout code uses.
     */
    protected boolean wPrawo = false;
    static
    {
      // When the class is loaded, a counterclockwise instance is stored in the static labelUI
      // field inherited from BasicLabelUI.
      labelUI = new EtykietaPionowaUI(false);
    }

    EtykietaPionowaUI(boolean wPrawo)
    {
      this.wPrawo = wPrawo;
    }

    /**
     * Width and height are swapped because the text is turned 90 degrees: an 80 x 16 preferred
     * size becomes 16 x 80.
     */
    public Dimension getPreferredSize(JComponent c)
    {
      Dimension dim = super.getPreferredSize(c);
      return new Dimension(dim.height, dim.width);
    }

    /**
     * Static rectangles and insets are reused by every instance on every paint call, so each paint
     * resets them before use.
     */
    private static Rectangle paintIconR = new Rectangle();
    private static Rectangle paintTextR = new Rectangle();
    private static Rectangle paintViewR = new Rectangle();
    private static Insets pvi = new Insets(0, 0, 0, 0);

    public void paint(Graphics g, JComponent c)
    {
      JLabel l = (JLabel) c;
      String text = l.getText();
      Icon ic = (l.isEnabled()) ? l.getIcon() : l.getDisabledIcon();

      if (ic == null && text == null)
      {
        return;
      }

      FontMetrics fm = g.getFontMetrics();
      pvi = c.getInsets(pvi);
      paintViewR.x = pvi.left;
      paintViewR.y = pvi.top;
      // The view rectangle is built in rotated space: a 20 x 100 component without insets gives a
      // view 100 wide and 20 high.
      paintViewR.height = c.getWidth() - (pvi.left + pvi.right);
      paintViewR.width = c.getHeight() - (pvi.top + pvi.bottom);

      // The shared rectangles still hold the previous paint's values and must be zeroed before
      // layout.
      paintIconR.y = paintIconR.x = paintIconR.width = paintIconR.height = 0;
      paintTextR.y = paintTextR.x = paintTextR.width = paintTextR.height = 0;

      // layoutCL places icon and text inside the rotated view and returns the text, shortened with
      // an ellipsis when it does not fit.
      String clippedText = layoutCL(l, fm, text, ic, paintViewR, paintIconR, paintTextR);
      java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;
      java.awt.geom.AffineTransform tr = g2.getTransform();
      if (wPrawo)
      {
        // Clockwise: rotate +90 degrees, then shift by the component width so drawing starts at
        // the top-right corner.
        g2.rotate(Math.PI / 2);
        g2.translate(0, -c.getWidth());
      }
      else
      {
        // Counterclockwise: rotate -90 degrees, then shift by the component height so drawing
        // starts at the bottom-left corner.
        g2.rotate(-Math.PI / 2);
        g2.translate(-c.getHeight(), 0);
      }

      if (ic != null)
      {
        ic.paintIcon(c, g, paintIconR.x, paintIconR.y);
      }

      if (text != null)
      {
        int textX = paintTextR.x;
        // layoutCL gives the text's top edge; adding the ascent moves y to the baseline that text
        // drawing needs.
        int textY = paintTextR.y + fm.getAscent();
        if (l.isEnabled())
        {
          paintEnabledText(l, g, clippedText, textX, textY);
        }
        else
        {
          paintDisabledText(l, g, clippedText, textX, textY);
        }
      }
      // Restoring the transform keeps later painting of borders and children unrotated.
      g2.setTransform(tr);
    }
  }

  /**
   * Przypisz zdarzenie do pola podanego jako argument.
   *
   * @param kontrolka
   */
  private static void przypiszZdarzenie(JComponent kontrolka)
  {
    // Only fields with an xpath get listeners; others are ignored.
    if (!(kontrolka instanceof IWartoscPola))
    {
      return;
    }

    IWartoscPola iww = (IWartoscPola) kontrolka;

    /**
     * Obsluga zmiany pol przy zmianie okresu sprawozdawczego
     */
    if (kontrolka instanceof CLOkresSprawozdawczy)
    {
      final CLOkresSprawozdawczy pole = (CLOkresSprawozdawczy) kontrolka;

      // Only the reporting-period control bound to this exact xpath gets the year listener.
      if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iww.dajXpath()))
      {
        // Each change of the year refreshes the minimum-wage field, but only while the current
        // application is a WniosekINFDP.
        pole.dajRok().addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            if (DaneGlobalne.biezacyWniosek instanceof WniosekINFDP)
            {
              WniosekINFDP wn = (WniosekINFDP) DaneGlobalne.biezacyWniosek;

              // The table is keyed by the previous year: year 2011 looks up 2010, and a missing
              // entry gives 0,00. A non-numeric year throws NumberFormatException inside the
              // listener.
              int rok = Integer.parseInt(pole.dajRok().dajWartosc()) - 1;
              String wartosc = (String) wn.htWynagrodzeniaMinimalne.get(String.valueOf(rok));
              if (wartosc == null)
              {
                wartosc = "0,00";
              }

              // An anonymous class can use only final locals, hence this copy.
              final String wart = wartosc;

              // Walks the controls of the global container's pages and writes the value into every
              // field with the wynMinimalne xpath.
              PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
              {
                public void wywolaj(IWolacz iw)
                {
                  if (!(iw instanceof IWartoscPola))
                  {
                    return;
                  }

                  IWartoscPola iww = (IWartoscPola) iw;

                  if ("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne".equals(iww.dajXpath()))
                  {
                    iww.ustawWartosc(wart);
                  }
                }
              }, DaneGlobalne.cc.strony);

            }
          }
        });
      }
    }

    // Only the date picker bound to the employment end-date xpath gets the text listener.
    if (kontrolka instanceof CLWyborDaty)
    {
      CLWyborDaty wyborDaty = (CLWyborDaty) kontrolka;

      if ("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia".equals(iww.dajXpath()))
      {
        final PdTextField pole = wyborDaty.dajPoleDaty();
        pole.getDocument().addDocumentListener(new DocumentListener()
        {
          public void insertUpdate(DocumentEvent e)
          {
            sprawdzZaznaczenie(pole.getText());
          }

          public void removeUpdate(DocumentEvent e)
          {
            sprawdzZaznaczenie(pole.getText());
          }

          // Attribute changes do not alter the date text, so nothing is done here.
          public void changedUpdate(DocumentEvent e)
          {
          }
        });
      }
    }

  }

  /**
   * Called on every insertion or removal in the end-date field: an empty date clears the field
   * with the rozwStosPracy xpath, any other text sets it to 1.
   */
  private static void sprawdzZaznaczenie(final String wartosc)
  {
    PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
    {
      public void wywolaj(IWolacz iw)
      {
        if (!(iw instanceof IWartoscPola))
        {
          return;
        }

        IWartoscPola iww = (IWartoscPola) iw;

        if ("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy".equals(iww.dajXpath()))
        {
          if ("".equals(wartosc))
          {
            iww.ustawWartosc("");
          }
          else
          {
            iww.ustawWartosc("1");
          }
        }
      }
    }, DaneGlobalne.cc.strony);
  }

  /**
   * Builds the tooltip from a lookup key. A key ending in # gets a suffix chosen by the reporting
   * period, which is parsed as MM-yyyy.
   */
  private static void ustawPodpowiedz(JComponent komponent, String hint, String okresSpr)
  {
    if (okresSpr != null && hint.endsWith("#"))
    {
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
      try
      {
        Date okres = dateFormat.parse(okresSpr);
        Date data = dateFormat.parse("12-2009");
        Date data2010 = dateFormat.parse("12-2010");
        Date data2012 = dateFormat.parse("12-2012");
        // The checks run newest first, and after is strict: 05-2011 gives 3, 01-2013 gives 4,
        // while 12-2009 itself gives 1. A period that fails to parse leaves the key without a
        // suffix.
        if (okres.after(data2012))
        {
          hint += "4";
        }
        else if (okres.after(data2010))
        {
          hint += "3";
        }
        else if (okres.after(data))
        {
          hint += "2";
        }
        else
        {
          hint += "1";
        }
      }
      catch (ParseException ex)
      {
      }
    }

    // The final key, with or without suffix, is resolved through the global tooltip text source.
    komponent.setToolTipText(DaneGlobalne.tekstyPodpowiedziXML.dajTekst(hint));
  }

  /**
   * Resets every mutable static dimension to 0 so a new session starts clean; afterwards
   * inicjalizacjaKlasy and dajWysokoscPanel must run again before pages are laid out.
   */
  public static void czyszczenieStaticow()
  {
    wysokoscMenu = 0;
    wysokoscInformacji = 0;
    wysokoscNaglowka = 0;
    wysokoscPanela = 0;

    szerokoscFormularzaGlownego = 0;
    wysokoscFormularzaGlownego = 0;

  }
}
