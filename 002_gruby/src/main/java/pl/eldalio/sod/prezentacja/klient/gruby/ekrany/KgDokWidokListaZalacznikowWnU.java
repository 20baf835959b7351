/*
 * Shows the list of attachments that belong to one WN-U application and builds the buttons for
 * them: view, edit, add INF-U-P / WN-U part II / INF-U-A / INF-U-G, delete, renumber and two kinds
 * of print. The parent application's document id arrives as a String input parameter, which
 * pozyskajParametry reads. If no such parameter is set, the edit, add and renumber handlers return
 * without doing anything. View, edit and add push the current screen onto DaneGlobalne.stos before
 * they open a form. View and edit also call dodajStrone, which registers a page state that can
 * rebuild this list later with the same parent id, type version and PESEL text. Each add handler
 * scans the index for the parent WNU entry to get its reporting period and its kind, "K" or "Z".
 * It uses these to compute the form version, opens the form, and writes the kind into the
 * rodzajInformacji field of the current pages.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLOpcjePrzenumerowania;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikPrzenumerowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * Builds on the inherited list view, which supplies tabela, peselPracownika, DL, znajdzWnioski and
 * the input-parameter accessors used throughout.
 */
public class KgDokWidokListaZalacznikowWnU extends AbsKgDokWidokPodgladListaZalacznikowWnU {
    /**
     * The buttons are created when the fields are initialized, so they already exist when the
     * constructor body lays them out and attaches listeners; the getters below return these same
     * instances.
     */
    private PdButton btSzczegoly = new PdButton("Szczegóły");
    private PdButton btDodajInfUP = new PdButton("Dodaj INF-U-P");
    /**
     * The label says WN-U part II, but this button pairs with WniosekINFUZ and
     * KgDokFormularzZalacznikUZ, and with table rows whose type is "WNU-II".
     */
    private PdButton btDodajInfUZ = new PdButton("<html><center>Dodaj WNU część II</center></html>");
    private PdButton btDodajInfUA = new PdButton("Dodaj INF-U-A");
    private PdButton btDodajInfUG = new PdButton("Dodaj INF-U-G");
    private PdButton btEdycja = new PdButton("Edycja");
    private PdButton btUsun = new PdButton("Usuń");
    /**
     * Renumbering is offered for INF-U-P attachments only; the option dialog below is asked with
     * that type.
     */
    private PdButton btPrzenumeruj = new PdButton("<html><center>Przenumeruj INF-U-P</center></html>");
    private PdButton btDrukuj = new PdButton("Drukuj");
    private PdButton btDrukujPlik = new PdButton("Drukuj do pliku");

    /**
     * Each getter returns the field itself, so a caller gets the exact button that the constructor
     * placed and wired.
     */
    public PdButton dajBtDodajInfUG() {
        return btDodajInfUG;
    }

    public PdButton dajBtDodajInfUP() {
        return btDodajInfUP;
    }

    public PdButton dajBtDodajInfUA() {
        return btDodajInfUA;
    }

    /**
     * The getter name says WnuII, but it returns btDodajInfUZ, the "Dodaj WNU część II" button.
     */
    public PdButton dajBtDodajWnuII(){
        return btDodajInfUZ;
    }


    public PdButton dajBtDrukuj() {
        return btDrukuj;
    }

    public PdButton dajBtDrukujPlik() {
        return btDrukujPlik;
    }

    public PdButton dajBtEdycja() {
        return btEdycja;
    }

    public PdButton dajBtPrzenumeruj() {
        return btPrzenumeruj;
    }

    public PdButton dajBtSzczegoly() {
        return btSzczegoly;
    }

    public PdButton dajBtUsun() {
        return btUsun;
    }


    /**
     * numerWersjiTypu only decides which buttons are laid out. Value 2 gives nine buttons with no
     * INF-U-G; any other value gives ten, with INF-U-G placed between WN-U part II and INF-U-A.
     * The INF-U-G listener is attached in both cases.
     */
    public KgDokWidokListaZalacznikowWnU(int numerWersjiTypu) {

        PdButton[] przyciski = (PdButton[]) null;
        if (numerWersjiTypu == 2) {
            przyciski = new PdButton[]{btSzczegoly, btDodajInfUP, btDodajInfUZ, btDodajInfUA, btEdycja, btUsun, btPrzenumeruj, btDrukuj, btDrukujPlik};
        }else {
            przyciski = new PdButton[]{btSzczegoly, btDodajInfUP, btDodajInfUZ, btDodajInfUG, btDodajInfUA, btEdycja, btUsun, btPrzenumeruj, btDrukuj, btDrukujPlik};
        }
        // Only the buttons in the chosen array are handed to PomocnikEkranu, in array order,
        // together with fixed numeric layout arguments.
        new PomocnikEkranu().dodajPrzyciski(this, 100, 500, 370+DL, 120, 35, przyciski);

        // Opens a read-only view of the selected attachment. With no row selected nothing happens.
        btSzczegoly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                // The current screen is pushed before the view is built, so it is already on the
                // stack by the time podglad replaces the screen.
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

                AbsZalacznik az = null;
                try {
                    // The checks are separate ifs, but the type strings are distinct, so at most
                    // one matches. A type outside these four leaves az null, and the method
                    // returns further down.
                    if ("INF-U-P".equals(wiersz.typ)) {
                        az = new KgDokWidokZalacznikUP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    }
                    if ("WNU-II".equals(wiersz.typ)) {
                        az = new KgDokWidokZalacznikUZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    }
                    if ("INF-U-G".equals(wiersz.typ)) {
                        az = new KgDokWidokZalacznikUG(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    }
                    if ("INF-U-A".equals(wiersz.typ)) {
                        az = new KgDokWidokZalacznikUA(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    }
                } catch (ENiewaznyIndeks e1) {
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
                if (az == null) {
                    return;
                }

                // The class is initialized, then the preview is shown, and only then is the return
                // state for this list recorded through dodajStrone.
                DaneGlobalne.eh.inicjalizacjaKlasy();
                az.podglad();
                dodajStrone();
            }
        });
        // Opens the editable form for the selected attachment. It needs both the parent id
        // parameter and a selected row.
        btEdycja.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final String s_par = pozyskajParametry();
                if (s_par == null) {
                    return;
                }

                TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();

                if (wiersz == null) {
                    return;
                }

                // A signed row counts as already sent, so it is refused before anything is pushed
                // onto the stack.
                if (wiersz.podpisany) {
                    DaneGlobalne.dajKomDlg().pokaz("Nie można edytować załączników, które zostały już wysłane.", 0, DaneGlobalne.ramkaAppleta);
                    return;
                }

                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

                AbsZalacznik az = null;
                try {
                    if ("INF-U-P".equals(wiersz.typ)) {
                        az = new KgDokFormularzZalacznikUP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    }
                    if ("WNU-II".equals(wiersz.typ)) {
                        az = new KgDokFormularzZalacznikUZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    }
                    if ("INF-U-G".equals(wiersz.typ)) {
                        az = new KgDokFormularzZalacznikUG(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    }
                    if ("INF-U-A".equals(wiersz.typ)) {
                        az = new KgDokFormularzZalacznikUA(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
                    }
                } catch (ENiewaznyIndeks e1) {
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
                if (az == null) {
                    return;
                }

                // The form receives the same parent id that this list was given, as its own input
                // parameter.
                az.ustawParametryWejsciowe(new IParametry() {
                    public Object dajParametry() {
                        return s_par;
                    }
                });

                // In this handler the return state is recorded before inicjalizacjaKlasy, the
                // reverse of the order in the view handler.
                dodajStrone();

                DaneGlobalne.eh.inicjalizacjaKlasy();

            }
        });
        // Adds an INF-U-P attachment. Employer data must be filled in, and the beneficiary must be
        // either an employer or a disabled person running a business. Unlike the other add
        // buttons, there is no one-per-application limit here.
        btDodajInfUP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
                    String napis = "Uzupełnij dane pracodawcy w ekranie konfiguracji";
                    String tytul = "Brak wymaganych danych";
                    Object [] opcje = {"OK"};
                    // Only the single "OK" option is passed, so the dialog shows one button even
                    // though YES_NO_OPTION is given.
                    JOptionPane.showOptionDialog(DaneGlobalne.formularzGlowny, napis, tytul, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, opcje, null);
                } else if (!PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca() &&
                        !PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza()) {
                    DaneGlobalne.dajKomDlg().pokaz("Dokument INF-U-P jest dostępny tylko dla beneficjenta typu 'Niepełnosprawny prowadzący działalność gospodarczą' lub 'Pracodawca'", 0, DaneGlobalne.formularzGlowny);
                    return;
                } else {
                    final String s_par = pozyskajParametry();
                    if (s_par == null) {
                        return;
                    }
                    DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                    // The first known type code of INF-U-P is used as the document type when the
                    // version number is computed.
                    int SPC = WniosekINFUP.dajZnaneTypy()[0];

                    final String idDokumentuNad = s_par;
                    // One-element arrays let the anonymous search callback write its results back
                    // into these final locals.
                    final String[] okres = new String[1];
                    final String[] rodzaj = new String[1];

                    // The callback's return value steers the index scan, as its own comments say:
                    // true moves on to the next entry, false stops at this one.
                    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
                        WniosekWNU wnu = new WniosekWNU();

                        public boolean znajdzPlik(DaneIndeksowe di) {

                            // Entries that are not WNU documents give a null prefix and are
                            // skipped.
                            if (wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) == null) {
                                return true;
                            }
                            // The parent WNU is the entry whose own document id equals the parent
                            // id. Its reporting period is taken from it. Its kind is "K" if it has
                            // a parent document of its own or its type equals the WNU correction
                            // type, and "Z" otherwise. For example, a plain WNU with no parent and
                            // a non-correction type gives "Z".
                            if (idDokumentuNad.equals(di.dajIdDokumentu())) {
                                okres[0] = di.dajOkresSpr();
                                if (di.dajIdDokumentuNad() != null) {
                                    rodzaj[0] = "K";
                                } else {

                                    if (di.dajTyp() == WniosekWNU.dajTypKorekty()) {
                                        rodzaj[0] = "K";

                                    } else {
                                        rodzaj[0] = "Z";
                                    }
                                }
                                return false;
                            }
                            return true; //idz dalej
                        }
                    });
                    // If no WNU entry matched, okres[0] and rodzaj[0] are still null and are
                    // passed as null.
                    int wersja = PomocnikWniosku.dajNumerWersji(SPC, rodzaj[0], okres[0]);

                    // The form is built from the parent id and the computed version.
                    AbsZalacznik az = new KgDokFormularzZalacznikUP(s_par, false, wersja);

                    az.ustawParametryWejsciowe(new IParametry() {
                        public Object dajParametry() {
                            return s_par;
                        }
                    });
                    // Visits every control on DaneGlobalne.cc.strony. It runs only after the form
                    // has been created and given its parameters. The one value field bound to the
                    // rodzajInformacji attribute path gets the kind found above; all other
                    // controls are passed over.
                    PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
                        public void wywolaj(IWolacz iw) {
                            if (!(iw instanceof IWartoscPola)) {
                                return; // idz dalej
                            }
                            IWartoscPola iww = (IWartoscPola) iw;
                            if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath())) {
                                iww.ustawWartosc(rodzaj[0]);
                            }
                        }
                    }, DaneGlobalne.cc.strony);


                    DaneGlobalne.eh.inicjalizacjaKlasy();
                }
            }
        });
        // Adds INF-U-G. It requires employer data and the business beneficiary type, and allows
        // only one such attachment per parent application.
        btDodajInfUG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
                    DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji", 0, DaneGlobalne.formularzGlowny);
                    return;
                }
                if (!PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza()) {
                    DaneGlobalne.dajKomDlg().pokaz("Dokument INF-U-G jest dostępny tylko dla beneficjenta typu 'Niepełnosprawny prowadzący działalność gospodarczą' ", 0, DaneGlobalne.formularzGlowny);
                    return;
                }
                final String s_par = pozyskajParametry();
                if (s_par == null) {
                    return;
                }
                final String idDokumentuNad = s_par;
                // The type version is looked up here, but the result is not kept.
                PomocnikWniosku.dajNumerWersjiTypu(idDokumentuNad);

                // The single-attachment check runs before the screen is pushed, so a refusal
                // leaves the stack unchanged.
                if (PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFUG())) {
                    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\nMożna dodać tylko jeden załącznik INF-U-G",
                            0, DaneGlobalne.formularzGlowny);
                    return;
                }

                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                int SPC = WniosekINFUG.dajZnaneTypy()[0];

                final String[] okres = new String[1];
                final String[] rodzaj = new String[1];

                // Same parent WNU lookup as for INF-U-P: the period comes from the parent entry,
                // and the kind is "K" for a correction or a child document, "Z" otherwise.
                PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
                    WniosekWNU wnu = new WniosekWNU();

                    public boolean znajdzPlik(DaneIndeksowe di) {

                        if (wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) == null) {
                            return true;
                        }
                        if (idDokumentuNad.equals(di.dajIdDokumentu())) {
                            okres[0] = di.dajOkresSpr();
                            if (di.dajIdDokumentuNad() != null) {
                                rodzaj[0] = "K";
                            } else {

                                if (di.dajTyp() == WniosekWNU.dajTypKorekty()) {
                                    rodzaj[0] = "K";

                                } else {
                                    rodzaj[0] = "Z";
                                }
                            }
                            return false;
                        }
                        return true; //idz dalej
                    }
                });
                // The INF-U-G type code is combined with the parent's kind and period to get the
                // form version.
                int wersja = PomocnikWniosku.dajNumerWersji(SPC, rodzaj[0], okres[0]);

                AbsZalacznik az = new KgDokFormularzZalacznikUG(s_par,false, wersja);

                az.ustawParametryWejsciowe(new IParametry() {
                    public Object dajParametry() {
                        return s_par;
                    }
                });
                // Writes the parent's kind into the rodzajInformacji field of the new form's
                // pages.
                PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
                    public void wywolaj(IWolacz iw) {
                        if (!(iw instanceof IWartoscPola)) {
                            return; // idz dalej
                        }
                        IWartoscPola iww = (IWartoscPola) iw;
                        if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath())) {
                            iww.ustawWartosc(rodzaj[0]);
                        }
                    }
                }, DaneGlobalne.cc.strony);
                DaneGlobalne.eh.inicjalizacjaKlasy();
            }
        });
        // Adds INF-U-A. It requires employer data and the farmer beneficiary type, and allows one
        // per parent application.
        btDodajInfUA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
                    DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji", 0, DaneGlobalne.formularzGlowny);
                    return;
                }
                if (!PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik()) {
                    DaneGlobalne.dajKomDlg().pokaz("Dokument INF-U-A jest dostępny tylko dla beneficjenta typu 'Rolnik'", 0, DaneGlobalne.formularzGlowny);
                    return;
                }

                final String s_par = pozyskajParametry();
                if (s_par == null) {
                    return;
                }
                final String idDokumentuNad = s_par;
                // The duplicate check runs against the parent id before anything is pushed onto
                // the stack.
                if (PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFUA())) {
                    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\nMożna dodać tylko jeden załącznik INF-U-A",
                            0, DaneGlobalne.formularzGlowny);
                    return;
                }
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                int SPC = WniosekINFUA.dajZnaneTypy()[0];

                final String[] okres = new String[1];
                final String[] rodzaj = new String[1];

                // Parent WNU lookup, identical to the other add handlers, filling okres and
                // rodzaj.
                PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
                    WniosekWNU wnu = new WniosekWNU();

                    public boolean znajdzPlik(DaneIndeksowe di) {

                        if (wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) == null) {
                            return true;
                        }
                        if (idDokumentuNad.equals(di.dajIdDokumentu())) {
                            okres[0] = di.dajOkresSpr();
                            if (di.dajIdDokumentuNad() != null) {
                                rodzaj[0] = "K";
                            } else {

                                if (di.dajTyp() == WniosekWNU.dajTypKorekty()) {
                                    rodzaj[0] = "K";

                                } else {
                                    rodzaj[0] = "Z";
                                }
                            }
                            return false;
                        }
                        return true; //idz dalej
                    }
                });
                // The INF-U-A type code is combined with the parent's kind and period to get the
                // form version.
                int wersja = PomocnikWniosku.dajNumerWersji(SPC, rodzaj[0], okres[0]);

                AbsZalacznik az = new KgDokFormularzZalacznikUA(s_par,false, wersja);

                az.ustawParametryWejsciowe(new IParametry() {
                    public Object dajParametry() {
                        return s_par;
                    }
                });
                // Writes the parent's kind into the rodzajInformacji field of the new form's
                // pages.
                PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
                    public void wywolaj(IWolacz iw) {
                        if (!(iw instanceof IWartoscPola)) {
                            return; // idz dalej
                        }
                        IWartoscPola iww = (IWartoscPola) iw;
                        if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath())) {
                            iww.ustawWartosc(rodzaj[0]);
                        }
                    }
                }, DaneGlobalne.cc.strony);
                DaneGlobalne.eh.inicjalizacjaKlasy();
            }
        });

        // Adds WN-U part II. Employer data is the only configuration check; no beneficiary type is
        // required. One per parent application is allowed.
        btDodajInfUZ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
                    DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji", 0, DaneGlobalne.formularzGlowny);
                    return;
                }

                final String s_par = pozyskajParametry();
                if (s_par == null) {
                    return;
                }

                final String idDokumentuNad = s_par;
                // WniosekINFUZ is the type checked for an existing part II attachment.
                if (PomocnikWniosku.saZalacznikTypu(idDokumentuNad, new WniosekINFUZ())) {
                    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas tworzenia załącznika:\nMożna dodać tylko jeden załącznik WN-U część II",
                            0, DaneGlobalne.formularzGlowny);
                    return;
                }
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                int SPC = WniosekINFUZ.dajZnaneTypy()[0];

                final String[] okres = new String[1];
                final String[] rodzaj = new String[1];

                // Parent WNU lookup, identical to the other add handlers.
                PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
                    WniosekWNU wnu = new WniosekWNU();

                    public boolean znajdzPlik(DaneIndeksowe di) {

                        if (wnu.dajPrefixJezeliToTenTyp(di.dajTyp()) == null) {
                            return true;
                        }
                        if (idDokumentuNad.equals(di.dajIdDokumentu())) {
                            okres[0] = di.dajOkresSpr();
                            if (di.dajIdDokumentuNad() != null) {
                                rodzaj[0] = "K";
                            } else {

                                if (di.dajTyp() == WniosekWNU.dajTypKorekty()) {
                                    rodzaj[0] = "K";

                                } else {
                                    rodzaj[0] = "Z";
                                }
                            }
                            return false;
                        }
                        return true; //idz dalej
                    }
                });
                // The WniosekINFUZ type code is combined with the parent's kind and period to get
                // the form version.
                int wersja = PomocnikWniosku.dajNumerWersji(SPC, rodzaj[0], okres[0]);

                AbsZalacznik az = new KgDokFormularzZalacznikUZ(s_par,false, wersja);

                az.ustawParametryWejsciowe(new IParametry() {
                    public Object dajParametry() {
                        return s_par;
                    }
                });
                // Writes the parent's kind into the rodzajInformacji field of the new form's
                // pages.
                PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
                    public void wywolaj(IWolacz iw) {
                        if (!(iw instanceof IWartoscPola)) {
                            return; // idz dalej
                        }
                        IWartoscPola iww = (IWartoscPola) iw;
                        if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji".equals(iww.dajXpath())) {
                            iww.ustawWartosc(rodzaj[0]);
                        }
                    }
                }, DaneGlobalne.cc.strony);
                DaneGlobalne.eh.inicjalizacjaKlasy();
            }
        });



        // Deletes the selected attachment. It refuses signed rows and asks for confirmation first.
        btUsun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                if (wiersz.podpisany) {
                    DaneGlobalne.dajKomDlg().pokaz("Nie można usunąć załączników, które zostały już wysłane.", 0, DaneGlobalne.ramkaAppleta);
                    return;
                }
                if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny)) {
                    return;
                }
                // The file is deleted before its index entry is removed. If the file cannot be
                // deleted, the index is left untouched and a message is shown.
                if (!new File(wiersz.plik).delete()) {
                    DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku", 0, DaneGlobalne.formularzGlowny);
                    return;
                }
                PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);

                DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument", 1, DaneGlobalne.formularzGlowny);
                // After deletion the list is searched again through znajdzWnioski(-1).
                znajdzWnioski(-1);
            }
        });
        // Both print buttons pass the selected row's document id to PomocnikWydrukow; the flag is
        // true for Drukuj and false for Drukuj do pliku.
        btDrukuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
            }
        });

        btDrukujPlik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaZalacznikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, false);
            }
        });

        // Renumbers INF-U-P attachments. It reads the parent id with the same checks as
        // pozyskajParametry.
        btPrzenumeruj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                IParametry i_par = dajParametryWejsciowe();
                if (i_par == null) {
                    return;
                }

                Object o_par = i_par.dajParametry();
                if (o_par == null || !(o_par instanceof String)) {
                    return;
                }
                String idDokumentuNad = (String) o_par;
                // -1 is the value left when the index lookup throws. An array length is never
                // negative, so the guard below then always refuses.
                int liczbaZalacznikow = -1;

                try {
                    liczbaZalacznikow =
                            PomocnikIndeksowania.dajInstancje().dajZbiorIdDlaIdDokumnetuGlownego(idDokumentuNad).size();
                } catch (Exception e1) {
                    DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e1, true);
                }
                TabelaWynikowListaZalacznikow.Wiersz[] wiersze = tabela.dajWiersze();
                // przenumerowanie tylko gdy lista zawiera wszystkie zalaczniki wniosku
                if (wiersze == null || liczbaZalacznikow != wiersze.length) {
                    DaneGlobalne.dajKomDlg().pokaz("W celu przenumerowania załączników INF-U-P należy usunąć warunki wyboru i odświeżyć listę.",
                            1, DaneGlobalne.ramkaAppleta);
                    return;
                }

                // A null option means the user made no choice, and nothing is changed.
                String opcja = CLOpcjePrzenumerowania.dajOpcje("INF-U-P");
                if (opcja == null) {
                    return;
                }
                PomocnikPrzenumerowania pp = new PomocnikPrzenumerowania();

                // The list is searched again only when renumbering reports success.
                if (pp.przenumeruj(opcja, wiersze)) {
                    znajdzWnioski(-1);
                }
            }
        });
        // Makes the back button available while this screen is shown.
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
        // zdejmij ze stosu stron zapamietane stany tego samego ekranu
        while (DaneGlobalne.cc.ss.wezStrone() != null && DaneGlobalne.cc.ss.wezStrone().idStrony().equals(dajInfo())) {
            DaneGlobalne.cc.ss.zdejmijStrone();
        }
    }

    /**
     * Records a page state for returning to this list. It does nothing when no parent id parameter
     * is set.
     */
    private void dodajStrone() {
        final String s_par = pozyskajParametry();
        if (s_par == null) {
            return;
        }
        final String idDokumentuNad = s_par;
        // Held in a one-element array so the anonymous state can read the type version that was
        // found when the page was registered.
        final int[] numerWersji = new int[1];
        numerWersji[0] = PomocnikWniosku.dajNumerWersjiTypu(idDokumentuNad);

        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
            final String idDokNad;
            String pesel;

            {
                // The initializer runs when the page is registered, so the parent id and the PESEL
                // text are captured then, not when the screen is restored.
                idDokNad = pozyskajParametry();
                pesel = peselPracownika.getText();
            }

            // The page id is the same string the constructor compares against when it pops this
            // screen's pages.
            public String idStrony() {
                return dajInfo();
            }

            // Always returns true.
            public boolean walidacja() {
                return true;
            }

            // Builds a new list with the saved type version and parent id, adds it, runs
            // initialization, and only then puts the saved PESEL text back into the field.
            public void odtworzEkran() {
                KgDokWidokListaZalacznikowWnU lista = new KgDokWidokListaZalacznikowWnU(numerWersji[0]);

                lista.ustawParametryWejsciowe(new IParametry() {
                    public Object dajParametry() {
                        return idDokNad;
                    }
                });
                DaneGlobalne.cc.dodaj(lista);
                DaneGlobalne.eh.inicjalizacjaKlasy();
                lista.peselPracownika.setText(pesel);
            }
        });
    }

    /**
     * Returns the input parameter only when it is a non-null String; a missing parameter or one of
     * another type gives null, which callers treat as a reason to stop.
     */
    private String pozyskajParametry() {

        IParametry par = dajParametryWejsciowe();
        if (par == null) {
            return null;
        }
        Object o_par = par.dajParametry();
        if (o_par == null || !(o_par instanceof String)) {
            return null;
        }

        return (String) o_par;
    }

    /**
     * This text is used both as the page id and in the constructor's stack cleanup, so both depend
     * on the same string.
     */
    public String dajInfo() {
        return "LISTA ZAŁĄCZNIKÓW WN-U";
    }
}
