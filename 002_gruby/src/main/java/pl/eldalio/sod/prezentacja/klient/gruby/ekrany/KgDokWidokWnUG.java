/*
 * Shows a saved WN-U-G document as a locked, read-only preview and adds a side panel of actions:
 * open attachments, edit, print, go back, and send with one of two signature kinds. Every
 * constructor ends in poKonstruktorze, which installs the panel, disables saving, locks the fields
 * and fills a few derived display fields from the DOM. The button listeners act on global state in
 * DaneGlobalne: the current application (biezacyWniosek), the screen container (cc) and the
 * handler (eh). Both send buttons check the document version and several de minimis attachment
 * rules in a fixed order, and stop at the first failure with a dialog. Only after all checks pass
 * do they save, send and replace the screen with the WN-U-G list.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.PrzeszukiwaniePliku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;

/**
 * Inherits the form built by KgDokFormularzWnUG from a DOM or a file. This class only adds the
 * view-mode panel and the field setup in poKonstruktorze.
 */
public class KgDokWidokWnUG extends KgDokFormularzWnUG {

    /**
     * Declared as an inner (non-static) class so its listeners can call the outer dodajStrone and
     * reach the outer instance. poKonstruktorze creates a fresh one for each view and hands it to
     * DaneGlobalne.cc.
     */
    public class PanelKgDokFormularzWnUG
            extends CLPanelBoczny {

        private PdButton btnZalaczniki = new PdButton("Załączniki");
        private PdButton btnEdycja = new PdButton("Edycja");
        /**
         * The <html><center> wrapper lets a long label break into centred lines inside the narrow
         * 90-pixel button, where the component renders HTML text.
         */
        private PdButton btnWyslij = new PdButton("<html><center>Wyślij z podpisem PFRON</center></html>");
        private PdButton btnWyslijCK = new PdButton("<html><center>Wyślij z podpisem kwalifikowanym</center></html>");
        private PdButton btnPowrot = new PdButton("Powrót");
        private PdButton btnDrukuj = new PdButton("Drukuj");
        private PdButton btnDrukujDoPliku = new PdButton("<html><center>Drukuj do pliku</center></html>");

        /**
         * Only three of the seven buttons have getters. The others are reachable only through the
         * listeners attached in the constructor.
         */
        public PdButton dajBtnZalaczniki() {
            return btnZalaczniki;
        }

        public PdButton dajBtnPowrot() {
            return btnPowrot;
        }

        public PdButton dajBtnWyslij() {
            return btnWyslij;
        }

        public PanelKgDokFormularzWnUG() {
            super();
            // The buttons form one column with fixed pixel bounds: x is 5, each is 90 wide and 50
            // high, and each y is 60 below the last (60, 120, ... 420), which leaves a 10-pixel
            // gap between them.
            btnZalaczniki.setBounds(5, 60, 90, 50);

            btnEdycja.setBounds(5, 120, 90, 50);
            btnWyslij.setBounds(5, 180, 90, 50);
            // This button is 2 pixels further left, 4 pixels wider and has zero margin, so its
            // longer two-line label has the most room the column allows.
            btnWyslijCK.setBounds(3, 240, 94, 50);
            btnWyslijCK.setMargin(new Insets(0, 0, 0, 0));
            btnPowrot.setBounds(5, 300, 90, 50);
            btnDrukuj.setBounds(5, 360, 90, 50);
            btnDrukujDoPliku.setBounds(5, 420, 90, 50);

            // The buttons are added in the same top-to-bottom order as their y coordinates.
            add(btnZalaczniki);
            add(btnEdycja);
            add(btnWyslij);
            add(btnWyslijCK);
            add(btnPowrot);
            add(btnDrukuj);
            add(btnDrukujDoPliku);
            btnZalaczniki.setFocusable(true);
            btnEdycja.setFocusable(true);
            btnWyslij.setFocusable(true);
            btnWyslijCK.setFocusable(true);
            btnPowrot.setFocusable(true);
            btnDrukuj.setFocusable(true);
            btnDrukujDoPliku.setFocusable(true);

            btnZalaczniki.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // The values are taken from the current application's DOM before the side
                    // panel and the application are removed below. ustawIdJezeliPotrzeba supplies
                    // the document id that the attachment list receives. Integer.parseInt throws
                    // NumberFormatException if either attribute is empty or not a number.
                    final Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                    final String idDokumentuNad = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
                    int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
                    int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));

                    DaneGlobalne.cc.usunPanelBoczny();
                    DaneGlobalne.eh.usunStaryWniosek();

                    // The attachment list is built with the parent's type version and type id.
                    // Example: wersjaTypu "2" and idTypu "15" produce new
                    // KgDokWidokListaZalacznikowWnUG(2, 15).
                    KgDokWidokListaZalacznikowWnUG lista = new KgDokWidokListaZalacznikowWnUG(wersja, idTypu);
                    // idDokumentuNad is final so this anonymous IParametry can capture it. The
                    // list reads the parent document id back through dajParametry.
                    lista.ustawParametryWejsciowe(new IParametry() {

                        public Object dajParametry() {
                            return idDokumentuNad;
                        }
                    });
                    DaneGlobalne.cc.dodaj(lista);

                    // After the list screen is in place, dodajStrone records a page entry holding
                    // this document's XML, so the preview can be rebuilt later through
                    // odtworzEkran.
                    DaneGlobalne.eh.inicjalizacjaKlasy();
                    dodajStrone(doc);

                }
            });
            btnEdycja.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                    // Before editing, the signature attribute is overwritten with an empty string,
                    // so the editable copy carries no signature value.
                    PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
                    PomocnikDOM.modyfikujInfONiepelnWNUG(doc);
                    PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");
                    PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
                    // The editable form is built over the same DOM object with the flag true.
                    // Field availability and event wiring are set up only after this.
                    new KgDokFormularzWnUG(doc, true);

                    // Field availability is set from the reporting period stored in the DOM after
                    // the modification above.
                    KgDokWidokListaWnUG.inicjalizujDostepnoscPolaWNUG3(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));

                    // Called last, once the editable form and field availability are in place.
                    DaneGlobalne.biezacyWniosek.przypiszZdarzenia();


                }
            });
            btnDrukuj.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();


                    // The boolean is the only difference between the two print buttons: true here
                    // and false for "Drukuj do pliku". Both print the current application's
                    // document id.
                    PomocnikWydrukow.przygotowanieWydruku(idDokumentu, true);


                }
            });


            btnDrukujDoPliku.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();
                    PomocnikWydrukow.przygotowanieWydruku(idDokumentu, false);


                }
            });

            btnPowrot.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Going back delegates entirely to the handler's cancel action. Nothing is
                    // saved or sent.
                    DaneGlobalne.eh.anuluj();


                }
            });
            btnWyslij.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    // The handler's save runs first. If it returns false the send stops here
                    // without a dialog from this listener, and none of the later checks run.
                    if (!DaneGlobalne.eh.zapiszWniosek()) {
                        return;
                    }

                    Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();

                    PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

                    // wersjaAktualna is the version recorded in the document. It is compared below
                    // with the version expected for the type, kind and period. parseInt fails on a
                    // missing or non-numeric attribute.
                    int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
                    String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    String kod = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
                    int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
                    // For a document whose rodzajInformacji is "K", the type id used in the
                    // version lookup is replaced by WniosekWNUG.dajTypKorekty(). The DOM type
                    // attribute is left unchanged.
                    if ("K".equals(rodzaj)) {
                        idTypu = WniosekWNUG.dajTypKorekty();
                    }

                    // A one-element array is used because the anonymous callback can only capture
                    // effectively final locals, but it still needs to hand a value back. The walk
                    // covers the controls of the first page, cc.strony[0]. The callback keeps the
                    // value of the field whose XPath is okresSprawozdawczy, so the period comes
                    // from the control rather than the DOM. If no control matches, okresBiezacy[0]
                    // stays null.
                    final String[] okresBiezacy = new String[1];
                    PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

                        public void wywolaj(IWolacz iw) {

                            if (!(iw instanceof IWartoscPola)) {
                                return;
                            }
                            IWartoscPola iwp = (IWartoscPola) iw;
                            if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath())) {
                                okresBiezacy[0] = iwp.dajWartosc();
                            }
                        }
                    }, DaneGlobalne.cc.strony[0]);

                    // The expected version depends on the possibly replaced idTypu, the original
                    // rodzaj and the period shown on screen. Example: a document saved with
                    // wersjaTypu 3, for which dajNumerWersji returns 4, is rejected with the
                    // re-edit message and nothing is saved or sent.
                    int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]);
                    if (wersjaAktualna != wersjaDocelowa) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>Błąd podczas wysyłania dokumentu:<br>"
                                + "Nieodpowiednia wersja dokumentu.<br><b>Należy wykonać ponowną edycję dokumentu.</b></html>",
                                0, DaneGlobalne.formularzGlowny);
                        return;
                    }

                    // When otrzymalInnaZalaczaZaswiadczenie is "T", this path refuses to send and
                    // tells the user that such a document can only be filed online. The check
                    // comes before any attachment scan.
                    String zalaczaInna = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
                    if ("T".equals(zalaczaInna)) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>W związku z zaznaczeniem pola 3 w <br>"
                                + "poz. 21 i koniecznością załączenia <br>"
                                + "zaświadczeń o uzyskanej pomocy de minimis, pomocy<br>"
                                + "de minimis w rolnictwie lub pomocy de minimis <br>"
                                + "w rybołówstwie PFRON informuje, że złożenie <br>"
                                + "dokumentu WNUG (WNUA) wraz z załączonymi <br>"
                                + "zaświadczeniami możliwe jest jedynie za pośrednictwem <br>"
                                + "aplikacji On-line.</html>",
                                1, DaneGlobalne.formularzGlowny);
                        return;
                    }


                    // The "K" to "Z" rewrite happens only after the version check, which needed
                    // the original "K". It changes both the DOM attribute and the local rodzaj.
                    if ("K".equals(rodzaj)) {
                        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");
                        rodzaj = "Z";
                    }

                    // The attachments are scanned by the document's temporary id and the
                    // employer-size code. The returned object carries the flags used below:
                    // INF-oPdM and INF-oPdR present, part D filled for each, and czyE1Infopdm.
                    PrzeszukiwaniePliku lista = PomocnikWniosku.dajIdZalacznikowInfopdmr(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp"), kod);

                    boolean czRybolowstoRolnictwo = false;
                    boolean czyRybolowsto = false;
                    boolean czyRolnictwo = false;
                    czRybolowstoRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"));
                    // The same PKD value is tested three times. The second and third calls pass a
                    // sector name and give the fishery and agriculture flags that the attachment
                    // checks use.
                    czyRybolowsto = PomocnikWniosku.czyRybolowstowLubRolnictwo(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"), "Rybolowstwo");
                    czyRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"), "Rolnictwo");

                    //przciągnięcie wartości czy zalączono załącznik
                    String czyZalaczaOswiadczenie = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");


                    boolean czyZalacznikInfoPDM = lista.czyJestInfopdm;
                    boolean czyZalacznikInfoPDR = lista.czyJestInfopdr;

                    // czyPoz19 is false only when the public-aid amount is exactly "" or "0,00".
                    // Any other text, such as "0" or "1200,00", counts as filled.
                    boolean czyPoz19 = true;
                    if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota"))) {
                        czyPoz19 = false;
                    } else if ("0,00".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota"))) {
                        czyPoz19 = false;
                    }

                    // These checks are one else-if chain that stops at its first matching branch.
                    // After it, a separate if checks INF-oPdM. That if also runs when the INF-oPdR
                    // branch was entered but none of its inner checks failed. Example: amount
                    // "1200,00", declaration "T", only INF-oPdM present with part D filled, a PKD
                    // outside fishery and czyE1Infopdm false. This passes every check and goes on
                    // to save.
                    if (czyPoz19 && !czyZalacznikInfoPDM && !czyZalacznikInfoPDR) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym wypełniłeś pozycję 22<br>"
                                + "a nie dołączyłeś załącznika INF-oPdM lub załącznika INF-oPdR<br>"
                                + "z informacjami przedstawianymi przy ubieganiu się <br>"
                                + "o pomoc de minimis. Należy dodać odpowiedni załącznik i wysłać dokumenty.</html>",
                                1, DaneGlobalne.formularzGlowny);
                        return;
                    } else if ("T".equals(czyZalaczaOswiadczenie) && !czyZalacznikInfoPDM && !czyZalacznikInfoPDR) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz dokumenty, w których brak załącznika <br>"
                                + "INF-oPdM lub INF-oPdR mimo, że w zaznaczyłeś <br>"
                                + "pozycję \"załączam informację o każdej pomocy ...\"<br> Należy wprowadzić załącznik INF-oPdM lub INF-oPdR i wysłać <br>"
                                + "dokumenty.</html>",
                                1, DaneGlobalne.formularzGlowny);
                        return;
                    } else if (!"T".equals(czyZalaczaOswiadczenie) && (czyZalacznikInfoPDM || czyZalacznikInfoPDR)) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz dokumenty, w których <br>"
                                + "znajduje się załącznik INF-oPdM/INF-oPdR mimo,<br>"
                                + "że w nie zaznaczyłeś pozycji <br>\"Załączam informację o każdej pomocy ........\"<br>"
                                + "Należy zaznaczyć pozycję i wysłać dokumenty.</html>",
                                1, DaneGlobalne.formularzGlowny);
                        return;
                    } else if (czyZalacznikInfoPDR) {
                        // INF-oPdR is accepted only when the PKD tests as agriculture or fishery.
                        // If it is, part D of INF-oPdR must be filled whenever the amount is
                        // filled.
                        if (!czyRolnictwo && !czyRybolowsto) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz dokumenty, w których znajduje się <br>"
                                    + "załącznik INF-oPdR, mimo że PKD wskazuje na prowadzenie <br>"
                                    + "działalności poza sektorem rybołówstwa. Należy usunąć <br>"
                                    + "załącznik INF-oPdR i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        } else if (czyPoz19 && !lista.czyWypelnionaCzescDInfopdr) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym wypełniłeś <br>"
                                    + "pozycję 22 a nie wypełniłeś tabeli z cz. D załącznika<br>"
                                    + "INF-oPdM lub w załączniku INF-oPdR z informacjami <br>"
                                    + "przedstawianymi przy ubieganiu się o pomoc de minimis.<br>"
                                    + "Należy dodać cz D załącznika z informacją INF-oPdM <br>lub załącznika INF-oPdR i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        }
                    }
                    if (czyZalacznikInfoPDM) {
                        // INF-oPdM is rejected outright when the PKD tests as fishery. Otherwise
                        // three checks follow in order: part D missing while the amount is filled;
                        // czyE1Infopdm with the amount filled; and part D filled while the amount
                        // is empty.
                        if (czyRybolowsto) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz dokumenty, w których znajduje się <br>"
                                    + "załącznik INF-oPdM, mimo że PKD wskazuje na prowadzenie <br>"
                                    + "działalności w sektorze rybołówstwa. Należy usunąć <br>"
                                    + "załącznik INF-oPdM i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        } else if (czyPoz19 && !lista.czyWypelnionaCzescDInfopdm) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym wypełniłeś <br>"
                                    + "pozycję 22 a nie wypełniłeś tabeli z cz. D załącznika<br>"
                                    + "INF-oPdM lub w załączniku INF-oPdR z informacjami <br>"
                                    + "przedstawianymi przy ubieganiu się o pomoc de minimis.<br>"
                                    + "Należy dodać cz D załącznika z informacją INF-oPdM <br>lub załącznika INF-oPdR i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        } else if (czyPoz19 && lista.czyE1Infopdm) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym wypełniłeś pozycję 22 <br>"
                                    + "i w załączniku INFoPdM w polu \"Przeznaczenie pomocy\" wskazałeś  <br>"
                                    + "na otrzymanie pomocy de minimis, a nie dołączyłeś <br>"
                                    + "zaświadczenia o uzyskanej pomocy. <br>"
                                    + "PFRON informuje, że złożenie dokumentu WNUG wraz <br>"
                                    + "z załączonymi zaświadczeniami możliwe jest jedynie <br>"
                                    + "za pośrednictwem aplikacji On-line.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        } else if (!czyPoz19 && lista.czyWypelnionaCzescDInfopdm) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym nie wypełniłeś <br>"
                                    + "pozycji 22 a wypełniłeś tabelę z cz. D załącznika<br>"
                                    + "INF-oPdM lub w załączniku INF-oPdR z informacjami <br>"
                                    + "przedstawianymi przy ubieganiu się o pomoc de minimis.<br>"
                                    + "Należy usunąć tabelę z cz D załącznika z informacją INF-oPdM <br>lub załącznika INF-oPdR i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        }

                    }


                    // The send saves in two steps. If poZachowaniu throws EBrakMozliwosciZapisu, a
                    // dialog is shown only when the exception asks for one, and the listener
                    // returns before anything is sent.
                    DaneGlobalne.biezacyWniosek.zachowajWniosek();
                    try {
                        DaneGlobalne.biezacyWniosek.poZachowaniu();
                    } catch (EBrakMozliwosciZapisu e1) {
                        if (e1.czyDialog()) {
                            DaneGlobalne.dajKomDlg().pokaz(e1.getMessage(),
                                    0, DaneGlobalne.formularzGlowny);
                        }
                        return;
                    }


                    // The id is ensured and the DOM, including the "K" to "Z" rewrite, is set back
                    // on the application before it is sent.
                    PomocnikDOM.ustawIdJezeliPotrzeba(doc);
                    DaneGlobalne.biezacyWniosek.ustawDOM(doc);


                    // The application and all pages are sent with the signature kind held in
                    // DaneGlobalne.rodzajPodpisuPFRON.
                    PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony, true, true, DaneGlobalne.rodzajPodpisuPFRON);


                    // After sending, the preview is replaced in the same order used elsewhere in
                    // this file: remove the side panel and old application, add the list screen,
                    // then initialise the handler.
                    DaneGlobalne.cc.usunPanelBoczny();
                    DaneGlobalne.eh.usunStaryWniosek();

                    DaneGlobalne.cc.dodaj(new KgDokWidokListaWnUG());
                    DaneGlobalne.eh.inicjalizacjaKlasy();
                    // After the handler's cancel, doClick fires the menu item's action as if the
                    // user had chosen it, which opens the WN-U-G list through the menu path.
                    DaneGlobalne.eh.anuluj();
                    DaneGlobalne.cc.menuGlowne.menuWNUG.menuWybierzListaWnUG.doClick();




                }
            });

            btnWyslijCK.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    // Runs the same save, version, de minimis and attachment checks, in the same
                    // order, as the PFRON send above. Only the save and send step and the screen
                    // change at the end differ.
                    if (!DaneGlobalne.eh.zapiszWniosek()) {
                        return;
                    }

                    Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();

                    PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

                    int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
                    String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                    String kod = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
                    int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
                    if ("K".equals(rodzaj)) {
                        idTypu = WniosekWNUG.dajTypKorekty();
                    }

                    // The same one-element array and first-page walk as above are used to read the
                    // on-screen reporting period for the version lookup.
                    final String[] okresBiezacy = new String[1];
                    PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

                        public void wywolaj(IWolacz iw) {

                            if (!(iw instanceof IWartoscPola)) {
                                return;
                            }
                            IWartoscPola iwp = (IWartoscPola) iw;
                            if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath())) {
                                okresBiezacy[0] = iwp.dajWartosc();
                            }
                        }
                    }, DaneGlobalne.cc.strony[0]);

                    // A mismatch between the stored and expected version stops the send with the
                    // re-edit message, exactly as in the other send path.
                    int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]);
                    if (wersjaAktualna != wersjaDocelowa) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>Błąd podczas wysyłania dokumentu:<br>"
                                + "Nieodpowiednia wersja dokumentu.<br><b>Należy wykonać ponowną edycję dokumentu.</b></html>",
                                0, DaneGlobalne.formularzGlowny);
                        return;
                    }

                    String zalaczaInna = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
                    if ("T".equals(zalaczaInna)) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>W związku z zaznaczeniem pola 3 w <br>"
                                + "poz. 21 i koniecznością załączenia <br>"
                                + "zaświadczeń o uzyskanej pomocy de minimis, pomocy<br>"
                                + "de minimis w rolnictwie lub pomocy de minimis <br>"
                                + "w rybołówstwie PFRON informuje, że złożenie <br>"
                                + "dokumentu WNUG (WNUA) wraz z załączonymi <br>"
                                + "zaświadczeniami możliwe jest jedynie za pośrednictwem <br>"
                                + "aplikacji On-line.</html>",
                                1, DaneGlobalne.formularzGlowny);
                        return;
                    }


                    if ("K".equals(rodzaj)) {
                        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "Z");
                        rodzaj = "Z";
                    }

                    // The same temporary-id and size-code scan provides the attachment flags for
                    // the checks that follow.
                    PrzeszukiwaniePliku lista = PomocnikWniosku.dajIdZalacznikowInfopdmr(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp"), kod);

                    boolean czRybolowstoRolnictwo = false;
                    boolean czyRybolowsto = false;
                    boolean czyRolnictwo = false;
                    czRybolowstoRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"));
                    czyRybolowsto = PomocnikWniosku.czyRybolowstowLubRolnictwo(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"), "Rybolowstwo");
                    czyRolnictwo = PomocnikWniosku.czyRybolowstowLubRolnictwo(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"), "Rolnictwo");

                    //przciągnięcie wartości czy zalączono załącznik
                    String czyZalaczaOswiadczenie = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");


                    boolean czyZalacznikInfoPDM = lista.czyJestInfopdm;
                    boolean czyZalacznikInfoPDR = lista.czyJestInfopdr;

                    boolean czyPoz19 = true;
                    if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota"))) {
                        czyPoz19 = false;
                    } else if ("0,00".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota"))) {
                        czyPoz19 = false;
                    }

                    // From here the else-if chain and the separate INF-oPdM checks match the other
                    // send path branch for branch.
                    if (czyPoz19 && !czyZalacznikInfoPDM && !czyZalacznikInfoPDR) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym wypełniłeś pozycję 22<br>"
                                + "a nie dołączyłeś załącznika INF-oPdM lub załącznika INF-oPdR<br>"
                                + "z informacjami przedstawianymi przy ubieganiu się <br>"
                                + "o pomoc de minimis. Należy dodać odpowiedni załącznik i wysłać dokumenty.</html>",
                                1, DaneGlobalne.formularzGlowny);
                        return;
                    } else if ("T".equals(czyZalaczaOswiadczenie) && !czyZalacznikInfoPDM && !czyZalacznikInfoPDR) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz dokumenty, w których brak załącznika <br>"
                                + "INF-oPdM lub INF-oPdR mimo, że w zaznaczyłeś <br>"
                                + "pozycję \"załączam informację o każdej pomocy ...\"<br> Należy wprowadzić załącznik INF-oPdM lub INF-oPdR i wysłać <br>"
                                + "dokumenty.</html>",
                                1, DaneGlobalne.formularzGlowny);
                        return;
                    } else if (!"T".equals(czyZalaczaOswiadczenie) && (czyZalacznikInfoPDM || czyZalacznikInfoPDR)) {
                        DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz dokumenty, w których <br>"
                                + "znajduje się załącznik INF-oPdM/INF-oPdR mimo,<br>"
                                + "że nie zaznaczyłeś pozycji <br>\"Załączam informację o każdej pomocy ........\"<br>"
                                + "Należy zaznaczyć pozycję i wysłać dokumenty.</html>",
                                1, DaneGlobalne.formularzGlowny);
                        return;
                    } else if (czyZalacznikInfoPDR) {
                        if (!czyRolnictwo && !czyRybolowsto) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz dokumenty, w których znajduje się <br>"
                                    + "załącznik INF-oPdR, mimo że PKD wskazuje na prowadzenie <br>"
                                    + "działalności poza sektorem rybołówstwa. Należy usunąć <br>"
                                    + "załącznik INF-oPdR i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        } else if (czyPoz19 && !lista.czyWypelnionaCzescDInfopdr) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym wypełniłeś <br>"
                                    + "pozycję 22 a nie wypełniłeś tabeli z cz. D załącznika<br>"
                                    + "INF-oPdM lub w załączniku INF-oPdR z informacjami <br>"
                                    + "przedstawianymi przy ubieganiu się o pomoc de minimis.<br>"
                                    + "Należy dodać cz D załącznika z informacją INF-oPdM <br>lub załącznika INF-oPdR i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        }
                    }
                    if (czyZalacznikInfoPDM) {
                        if (czyRybolowsto) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz dokumenty, w których znajduje się <br>"
                                    + "załącznik INF-oPdM, mimo że PKD wskazuje na prowadzenie <br>"
                                    + "działalności w sektorze rybołówstwa. Należy usunąć <br>"
                                    + "załącznik INF-oPdM i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        } else if (czyPoz19 && !lista.czyWypelnionaCzescDInfopdm) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym wypełniłeś <br>"
                                    + "pozycję 22 a nie wypełniłeś tabeli z cz. D załącznika<br>"
                                    + "INF-oPdM lub w załączniku INF-oPdR z informacjami <br>"
                                    + "przedstawianymi przy ubieganiu się o pomoc de minimis.<br>"
                                    + "Należy dodać cz D załącznika z informacją INF-oPdM <br>lub załącznika INF-oPdR i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        } else if (czyPoz19 && lista.czyE1Infopdm) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym wypełniłeś pozycję 22 <br>"
                                    + "i w załączniku INFoPdM w polu \"Przeznaczenie pomocy\" wskazałeś  <br>"
                                    + "na otrzymanie pomocy de minimis, a nie dołączyłeś <br>"
                                    + "zaświadczenia o uzyskanej pomocy. <br>"
                                    + "PFRON informuje, że złożenie dokumentu WNUG wraz <br>"
                                    + "z załączonymi zaświadczeniami możliwe jest jedynie <br>"
                                    + "za pośrednictwem aplikacji On-line.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        } else if (!czyPoz19 && lista.czyWypelnionaCzescDInfopdm) {
                            DaneGlobalne.dajKomDlg().pokaz("<html>Wysyłasz wniosek, w którym nie wypełniłeś <br>"
                                    + "pozycji 22 a wypełniłeś tabelę z cz. D załącznika<br>"
                                    + "INF-oPdM lub w załączniku INF-oPdR z informacjami <br>"
                                    + "przedstawianymi przy ubieganiu się o pomoc de minimis.<br>"
                                    + "Należy usunąć tabelę z cz D załącznika z informacją INF-oPdM <br>lub załącznika INF-oPdR i wysłać dokumenty.</html>",
                                    1, DaneGlobalne.formularzGlowny);
                            return;
                        }

                    }

                    // Saves the application in two steps before setting the id and sending.
                    DaneGlobalne.biezacyWniosek.zachowajWniosek();
                    DaneGlobalne.biezacyWniosek.poZachowaniu();

                    PomocnikDOM.ustawIdJezeliPotrzeba(doc);

                    // This path passes the literal signature kind "KX" and an extra false flag
                    // instead of the global PFRON value. The DOM is not set back on the
                    // application before this call.
                    PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony, true, true, "KX", false);


                    // After sending, only the list screen replaces the preview. There is no cancel
                    // and no menu click here.
                    DaneGlobalne.cc.usunPanelBoczny();
                    DaneGlobalne.eh.usunStaryWniosek();

                    DaneGlobalne.cc.dodaj(new KgDokWidokListaWnUG());
                    DaneGlobalne.eh.inicjalizacjaKlasy();




                }
            });

        }
    }

    /**
     * Builds the preview from a DOM object. odtworzEkran uses this constructor to restore a
     * recorded page.
     */
    public KgDokWidokWnUG(Document dom) {
        super(dom);
        poKonstruktorze();
    }

    /**
     * After loading from a file, the button panel's date field is filled from the application's
     * extra data under DaneDodatkowe.elementy[0]. This value is cast to String.
     */
    public KgDokWidokWnUG(String plik) throws ENiewaznyIndeks {
        super(plik);
        DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
        poKonstruktorze();

    }

    /**
     * Protected variants for subclasses. They pass the bezGUID flag, and the file version,
     * straight to the superclass and then do the same view setup.
     */
    protected KgDokWidokWnUG(String plik, boolean bezGUID) throws ENiewaznyIndeks {
        super(plik, bezGUID);
        poKonstruktorze();
    }

    protected KgDokWidokWnUG(String plik, boolean bezGUID, int wersjaPliku)
            throws ENiewaznyIndeks {
        super(plik, bezGUID, wersjaPliku);
        poKonstruktorze();
    }

    /**
     * Runs as the last step of every constructor, after the superclass constructor. It relies on
     * DaneGlobalne.cc and DaneGlobalne.biezacyWniosek for the panel, the buttons, the pages and
     * the DOM.
     */
    private void poKonstruktorze() {

        // A new side panel is installed for each view, so its listeners always belong to the
        // current instance.
        DaneGlobalne.cc.ustawPanelBoczny(new PanelKgDokFormularzWnUG());

        // The save button is disabled and the date field enabled, then every field on the pages is
        // locked, which makes the screen read-only apart from the panel actions.
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);
        DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);




        Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
        // dajString returns the given "" default when there is a missing value, so the equals
        // calls below cannot meet a null returned for an absent attribute.
        String staraWartoscStopniaNiepeln = PomocnikDOM.dajString(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopien", "");
        String liczbaDniOgolem = PomocnikDOM.dajString(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie", "");

        // The map goes from XPath to display value. The single-letter degree is spread into three
        // separate flags: "U" sets stopienUmiarkowany, "L" sets stopienLekki and "Z" sets
        // stopienZnaczny, each to "T". Any other value, including "", sets none of them. Example:
        // stopien "L" and liczbaDniOrzeczenie "120" give two entries, stopienLekki=T and
        // liczbaDniOrzeczenieOgolem=120.
        Hashtable<String, Object> hash = new Hashtable<String, Object>();
        if (staraWartoscStopniaNiepeln.equals("U")) {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany", "T");
        } else if (staraWartoscStopniaNiepeln.equals("L")) {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki", "T");
        } else if (staraWartoscStopniaNiepeln.equals("Z")) {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny", "T");
        }
        // The day count is copied into the Ogolem field only when it is not empty. An empty value
        // leaves that field as it was.
        if (!"".equals(liczbaDniOgolem)) {
            hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem", liczbaDniOgolem);
        }
        // Pushes the collected pairs onto the controls of all pages. When the map is empty, no
        // values are given to set.
        PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);


    }

    /**
     * The same text serves as the page id of the entries that dodajStrone records.
     */
    @Override
    public String dajInfo() {

        return "PODGLĄD WN-U-G";
    }

    /**
     * Records a page entry for the current document. The listener on the attachments button calls
     * it after the attachment list has replaced this screen.
     */
    private void dodajStrone(final Document doc) {
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {

            // Holds the document serialised as XML when the entry is created. Later changes to the
            // DOM do not affect what odtworzEkran rebuilds.
            final String wniosekXml;

            {
                // An instance initialiser is used because an anonymous class cannot declare a
                // constructor. It runs once, when the entry is built.
                wniosekXml = PomocnikWniosku.stworzXML(doc.getDocumentElement());
            }

            public String idStrony() {
                return KgDokWidokWnUG.this.dajInfo();
            }

            // Rebuilds the preview from the saved XML. The string is encoded as UTF-8, parsed into
            // a new Document, and a new KgDokWidokWnUG is constructed over it; that constructor
            // installs the panel and locks the fields again.
            public void odtworzEkran() {
                ByteArrayInputStream bais;
                try {
                    bais = new ByteArrayInputStream(wniosekXml.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    DaneGlobalne.dajLogBld().dodajBlad("dodajStrone", LogBledow.TYP_BLAD, e);
                    return;
                }

                Document doc = PomocnikDOM.dajDokument(bais);
                new KgDokWidokWnUG(doc);
            }

            // This page entry reports itself valid without checking anything.
            public boolean walidacja() {
                return true;
            }
        });

    }
}
