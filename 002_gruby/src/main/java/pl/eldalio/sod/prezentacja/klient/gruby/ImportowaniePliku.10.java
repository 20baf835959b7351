package pl.eldalio.sod.prezentacja.klient.gruby;
import javax.swing.JDialog;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwotaINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLKwotaINFDR11;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;

public class ImportowaniePliku extends JDialog {

    /**
     * Validates an imported file against the page layout of request type wniosek, controls are
     * built from the layout and checked against values read from the file. Returns true only if
     * the error list of zdok is empty at the end, so errors already in it before the call also
     * make the result false.
     */
    private boolean walidujPlik(ZaimportowanyDokument zdok, String wniosek) {
        IWalidacja wal;
        IWartoscPola war;
        Document doc = zdok.dajDokument();
        // pobierz nodelist stron wniosku
        NodeList nlStrony = PomocnikZasobow.dajUkladWniosku(wniosek, 0);
        // Without a layout for this request type there is nothing to check against, so the file is
        // rejected and no error entry is added.
        if (nlStrony == null) {
            return false;
        }
        // liczba stron wniosku
        int ileStron = nlStrony.getLength();
        String xpath; // atrybut xpath danej kontrolki
        String wartosc; // wartość pobrana dla danej kontrolki z pliku
        // Pages come from the layout, not from the file, so a control present in the layout but
        // missing in the file is still visited and reported.
        for (int nrPanela = 0; nrPanela < ileStron; nrPanela++) {
            // wez element panel
            Node nPanel = nlStrony.item(nrPanela);
            // wez wszystkie elementy (wiersze) w panelu (p, hp, lp, tt)
            NodeList nlSekcje = nPanel.getChildNodes();
            // Children of a panel are sections, text nodes between them are skipped. Other node
            // types such as comments are not skipped here and are passed on to the inner loop.
            for (int nrSekcji = 0; nrSekcji < nlSekcje.getLength(); nrSekcji++) {
                // wez element, czyli p, tt, lp
                Node nSekcja = nlSekcje.item(nrSekcji);
                // pomijamy węzły tekstowe
                if (nSekcja.getNodeType() == Node.TEXT_NODE) {
                    continue;
                }
                // taka sekcja ma swoje kontrolki, wez je
                NodeList nlKontrolkiPanela = nSekcja.getChildNodes();
                // Only nodes with attributes are handled, which in DOM means element nodes. Text
                // and comment nodes return null from getAttributes and are skipped by the check
                // below.
                for (int nrKontrolki = 0; nrKontrolki < nlKontrolkiPanela
                        .getLength(); nrKontrolki++) {
                    Node nKontrolka = nlKontrolkiPanela.item(nrKontrolki);
                    NamedNodeMap atrybuty = nKontrolka.getAttributes();
                    if (atrybuty != null) {
                        Object oKontrolka = null;
                        // The element name is taken as a simple class name in the kontrolki
                        // package and a new instance is made for every control. Any exception
                        // thrown in this block, not only a missing class, ends up in the catch
                        // below as "Brak kontrolki".
                        try {
                            // utwórz kontrolkę o klasie nazwanej jak element
                            oKontrolka
                                    = Class.forName(
                                    "pl.eldalio.sod.prezentacja.klient.gruby.kontrolki."
                                            + nKontrolka.getNodeName()).newInstance();
                            // Controls that do not implement both interfaces, for example labels,
                            // are created and then dropped without any check.
                            if (oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola) {
                                xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                // bierzemy tylko niepuste wartości, nie kończące się na TODO
                                if (!"".equals(xpath) && !xpath.endsWith("TODO")) {
                                    wal = (IWalidacja) oKontrolka;
                                    war = (IWartoscPola) oKontrolka;
                                    // jeśli kontrolka implementuje długość
                                    // pola, ustawiamy długość podaną w atrybucie
                                    if (oKontrolka instanceof IDlugoscPola) {
                                        IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                        // A missing dlugosc attribute gives -1, and in that case
                                        // the control keeps its own default length.
                                        int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                        if (dlu != -1) {
                                            dl.ustawDlugoscPola(dlu);
                                        }
                                        dl = null;
                                    }
                                    // pobierz wartosc z pliku
                                    wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                    // TODO optymalniej
                                    if (wartosc == null) {
                                        // zawsze null, bo nie ma takiego
                                        // atrybutu
                                        if (xpath.startsWith("/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[")) {
                                            // to ignorujemy, bo ta wielokrotnosc
                                            // daje
                                            // zawsze ten kontekst
                                            continue;
                                        }
                                        // This is the only attribute whose absence is not an
                                        // error, because a missing value is read as "N". Every
                                        // other missing value adds one error and skips the
                                        // remaining checks for this control.
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie")) {
                                            // brak atrybutu oznacza wartość N
                                            wartosc = "N";
                                        } else {
                                            // The skipped value is logged with an empty value
                                            // field, and the control is neither filled nor checked
                                            // further.
                                            zdok.dajBledyWalidacji().dodajWpis("", xpath,
                                                    "Brak wartości atrybutu");
                                            continue;
                                        }
                                    }
                                    // wstaw wartość do kontrolki
                                    war.ustawWartosc(wartosc);
                                    // These two flags switch off the "Zła długość lub format pola"
                                    // check below for one control each, and they are reset for
                                    // every control.
                                    boolean czyOkresSprawozdawczyWND = false;
                                    boolean czyDoWyplatyInfUG = false;
                                    // For INF-UG the doWyplaty value may legitimately differ from
                                    // what the control stores, so the difference check below is
                                    // skipped for it.
                                    if (wniosek.equals(WniosekINFUG.prefix)) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@doWyplaty")) {
                                            czyDoWyplatyInfUG = true;
                                        }
                                    }
                                    if (wniosek.equals("wnd")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")) {
                                            // substring(0, 2) throws for values shorter than two
                                            // characters, and that exception is caught below as
                                            // "Brak kontrolki". The flag is set when the control
                                            // keeps only the first two characters of the period,
                                            // for example "12-2020" against "12".
                                            if (wartosc.substring(0, 2).equals(war.dajWartosc())) {
                                                czyOkresSprawozdawczyWND = true;
                                            }
                                        } else if (xpath
                                                .equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2")) {
                                            // The period in the document body must equal the
                                            // period attribute in the header. The error is
                                            // attached to the header path, not to the body path.
                                            String okrespar = PomocnikDOM.dajWartosc(doc,
                                                    "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
                                            String okresdokument = PomocnikDOM.dajWartosc(doc, xpath);
                                            // okrespar is null when the header has no period, and
                                            // then this line throws and the error is reported as
                                            // "Brak kontrolki".
                                            if (!okrespar.equals(okresdokument)) {
                                                zdok.dajBledyWalidacji()
                                                        .dodajWpis("",
                                                                "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
                                                                "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                            }
                                        }
                                        // idTypu is compared as a string. For wnd, type "9"
                                        // requires rodzajInformacji "K" and type "8" requires "Z",
                                        // and any other type is not checked. The same pattern with
                                        // other numbers is repeated for each request type below.
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu
                                            // jest
                                            // string
                                            if ("9".equals(wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    // TODO const
                                                    String tekstBledu = "Typ dokumentu (idTypu=" + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if ("8".equals(wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    } else {
                                        // For all request types other than wnd, the body period as
                                        // stored by the control must equal the header period, and
                                        // a missing header period also counts as a mismatch.
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")) {
                                            if (!war.dajWartosc().equals(
                                                    PomocnikDOM.dajWartosc(doc,
                                                            "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))) {
                                                zdok.dajBledyWalidacji()
                                                        .dodajWpis("",
                                                                "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
                                                                "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                            }
                                        }
                                    }
                                    // For infd, type "7" requires "K" and type "3" requires "Z".
                                    if (wniosek.equals("infd")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu
                                            // jest string
                                            if ("7".equals(wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if ("3".equals(wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // For INF-DR, type "18" requires "K" and type "6" requires
                                    // "Z".
                                    if (wniosek.equals(WniosekINFDR.prefix)) {
                                        // wniosek INF-DR
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if ("18".equals(wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if ("6".equals(wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // For the wnu, wnug, wnug2 and wnua blocks, type numbers come
                                    // from the matching Wniosek class, so the correction type
                                    // requires "K" and the regular type requires "Z". Each block
                                    // matches only its own prefix, so at most one of them runs.
                                    if (wniosek.equals("wnu")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if (Integer.toString(WniosekWNU.dajTypKorekty()).equals(
                                                    wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if (Integer.toString(WniosekWNU.dajTypWniosku()).equals(
                                                        wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    if (wniosek.equals("wnug")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if (Integer.toString(WniosekWNUG.dajTypKorekty()).equals(
                                                    wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if (Integer.toString(WniosekWNUG.dajTypWniosku()).equals(
                                                        wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    if (wniosek.equals("wnug2")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if (Integer.toString(WniosekWNUG2.dajTypKorekty()).equals(
                                                    wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if (Integer.toString(WniosekWNUG2.dajTypWniosku()).equals(
                                                        wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    if (wniosek.equals("wnua")) {
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/@idTypu")) {
                                            // TODO format danych - bo idTypu jest
                                            // string
                                            if (Integer.toString(WniosekWNUA.dajTypKorekty()).equals(
                                                    wartosc)) {
                                                if (!"K".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                            } else
                                                if (Integer.toString(WniosekWNUA.dajTypWniosku()).equals(
                                                        wartosc)
                                                        && !"Z".equals(PomocnikDOM
                                                        .dajWartosc(
                                                                doc,
                                                                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"))) {
                                                    String tekstBledu
                                                            = "Typ dokumentu (idTypu="
                                                            + wartosc
                                                            + ") nie zgadza się z rodzajem informacji";
                                                    zdok.dajBledyWalidacji()
                                                            .dodajWpis("",
                                                                    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji",
                                                                    tekstBledu);
                                                }
                                        }
                                    }
                                    // Amount controls of the INF-DR kinds are left out of all
                                    // three checks below, so their format, required flag and
                                    // waliduj result are never checked here.
                                    if (!(war instanceof CLKwotaINFDR)
                                            && !(war instanceof CLKwotaINFDR11)) {
                                        // The three checks below are exclusive and are tried in
                                        // order. The first is a value changed by the control, the
                                        // second is an empty value in a required field, and the
                                        // third is the control's own validation of a non-empty
                                        // value.
                                        if (!wartosc.equals(war.dajWartosc())
                                                && !czyOkresSprawozdawczyWND
                                                && !czyDoWyplatyInfUG) {
                                            String tekstBledu = "Zła długość lub format pola";
                                            if (wniosek.equals(WniosekINFDR.prefix)
                                                    && xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")) {
                                                // The format hint is added only for the INF-DR
                                                // reporting period.
                                                tekstBledu += " ( prawidłowy format: '12-rok' )";
                                            }
                                            zdok.dajBledyWalidacji().dodajWpis(wartosc, xpath,
                                                    tekstBledu);
                                        } else if ("".equals(war.dajWartosc())
                                                && "T".equals(PomocnikDOM.dajString(atrybuty,
                                                "wymagane", "T"))) {
                                            // TODO const
                                            zdok.dajBledyWalidacji().dodajWpis("", xpath,
                                                    "brak wartości");
                                        } else if (!"".equals(war.dajWartosc()) && !wal.waliduj()) {
                                            zdok.dajBledyWalidacji()
                                                    .dodajWpis(wartosc, xpath, wal.ustawBlad());
                                        }
                                    }
                                    // zwalnianie pamięci
                                    wal = null;
                                    war = null;
                                    wartosc = null;
                                    xpath = null;
                                }
                            }
                            oKontrolka = null;
                        } catch (Exception e1) {
                            // A single error is logged with empty value and path, so the entry
                            // does not say which control failed. Processing then goes on with the
                            // next control.
                            zdok.dajBledyWalidacji().dodajWpis("", "", "Brak kontrolki");
                        }
                        nKontrolka = null;
                        atrybuty = null;
                    }
                }
                nSekcja = null;
                nlKontrolkiPanela = null;
            }
            nPanel = null;
            nlSekcje = null;
        }
        doc = null;
        nlStrony = null;
        // plik jest poprawny, jeśli nie ma błędów walidacji
        if (zdok.dajBledyWalidacji().ileWpisow() == 0) {
            return true;
        }
        return false;
    }
}
