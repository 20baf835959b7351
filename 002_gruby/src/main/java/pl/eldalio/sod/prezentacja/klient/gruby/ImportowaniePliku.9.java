package pl.eldalio.sod.prezentacja.klient.gruby;
import javax.swing.JDialog;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLLiczba;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.AbsSzablonKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFUP;

/**
 * Dialog that loads imported INF-U-P and INF-OPP documents into control templates. Each template
 * comes with a cached page layout that a tworz=true pass loads and later tworz=false passes reuse.
 */
public class ImportowaniePliku extends JDialog {

    private AbsSzablonKontrolek szablonKontrolekINFUP = new SzablonKontrolekINFUP();
    private AbsSzablonKontrolek szablonKontrolekINFOPP = new SzablonKontrolekINFOPP();

    private NodeList szablonDOMwINFUP = null;
    private NodeList szablonDOMwINFOPP = null;
    // uzupelnia (tworz=true) lub nanosi wartosci na istniejaca juz do innego wniosku INF-U (tworz=false)

    private String wypelnijSzablonKontrolekINFUP(ZaimportowanyDokument zdok, String wniosek, boolean tworz) {
        // The template is cleared first so that values from the previously imported document do
        // not carry over.
        szablonKontrolekINFUP.resetujWartosciSzablonu();
        
        String wersjaZal, okresSprawozdawczy;
        Document doc = zdok.dajDokument();
        wersjaZal = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
        okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
        String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
        String idTypu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");

        // If idTypu is missing or not a number, parseInt throws NumberFormatException, and nothing
        // in this method catches it.
        int wersjaWniosku = PomocnikWniosku.dajNumerWersji(Integer.parseInt(idTypu), rodzaj, okresSprawozdawczy);
        // The versions are compared as text, so the attribute must match the number exactly. For
        // example, "01" does not match 1.
        if (!wersjaZal.equals(String.valueOf(wersjaWniosku))) {
            return "Błędna wersja wniosku INF-U-P\n";
        }

        // The layout is loaded only when creating and only for wersjaTypu "1". In every other case
        // the layout cached by an earlier call is reused. If none was ever loaded, the null check
        // below returns an error message.
        if ((tworz) && ("1".equals(wersjaZal))) { // dla wersji 1 ladujemy strukture uzupelnienia kontrolek
            szablonDOMwINFUP = PomocnikZasobow.dajUkladWniosku(wniosek, 0);
        }
        // If no layout has ever been cached for INF-U-P, the import stops here with a message
        // rather than an exception.
        NodeList nlStrony = szablonDOMwINFUP;
        if (nlStrony == null) {
            return "Błąd podczas wczytywaniu wniosku INF-U-P, proszę sprawdzić czy wersja importowanych załączników INF-U-P jest poprawna\n";
        }
        // The layout is nested as pages, then sections, then controls. Text nodes are skipped at
        // section level. At control level they have null attributes, so the check below filters
        // them out.
        int ileStron = nlStrony.getLength();
        for (int nrPanela = 0 ; nrPanela < ileStron ; nrPanela++) { // pelen przebieg po wniosku
            Node nPanel = nlStrony.item(nrPanela);
            NodeList nlSekcje = nPanel.getChildNodes();
            for(int nrSekcji = 0 ; nrSekcji < nlSekcje.getLength() ; nrSekcji++) {
                Node nSekcja = nlSekcje.item(nrSekcji);
                if (nSekcja.getNodeType() != Node.TEXT_NODE ) {
                    NodeList nlKontrolkiPanela = nSekcja.getChildNodes();
                    for (int nrKontrolki = 0 ; nrKontrolki < nlKontrolkiPanela.getLength() ; nrKontrolki++){
                        Node nKontrolka = nlKontrolkiPanela.item(nrKontrolki);
                        NamedNodeMap atrybuty = nKontrolka.getAttributes();
                        // Whitespace text nodes between control elements return null here and are
                        // skipped.
                        if (atrybuty != null) {
                            Object oKontrolka = null;
                            IWalidacja wal = null;
                            IWartoscPola war = null;
                            if(tworz) { // wypelnienie szablonu kontrolek
                                try {
                                    // The XML node name is taken as a simple class name in the
                                    // kontrolki package, and newInstance needs a public
                                    // no-argument constructor. Any failure, including an unknown
                                    // name, lands in the catch below. It adds a "Brak kontrolki"
                                    // entry and moves on to the next control.
                                    oKontrolka = Class.forName("pl.eldalio.sod.prezentacja.klient.gruby.kontrolki." + nKontrolka.getNodeName()).newInstance();
                                    // Classes that do not implement both IWalidacja and
                                    // IWartoscPola are skipped without any error entry.
                                    if((oKontrolka instanceof IWalidacja) && (oKontrolka instanceof IWartoscPola)) {
                                        String xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                        if(("".equals(xpath)) || (xpath == null)) {
                                            continue;
                                        }
                                        wal = (IWalidacja) oKontrolka;
                                        war = (IWartoscPola) oKontrolka;
                                        if((oKontrolka instanceof IDlugoscPola)) {
                                            IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                            // -1 means the layout gives no length, so the control
                                            // keeps its default.
                                            int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                            if(dlu != -1) {
                                                dl.ustawDlugoscPola(dlu);
                                            }
                                            dl = null;
                                        }

                                        String wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                        // When the document has no value, the entry is recorded
                                        // and the control is not added. A later tworz=false pass
                                        // therefore cannot find it by xpath.
                                        if (wartosc==null) {
                                            zdok.dajBledyWalidacji().dodajWpis("", xpath, "Brak wartości atrybutu");
                                            continue;
                                        }
                                        war.ustawWartosc(wartosc);
                                        war.ustawXPATH(xpath);
                                        // The control may change or reject a value that does not
                                        // fit its pattern. If the value read back differs from the
                                        // raw value, the xpath is marked as defective, but the
                                        // control is still added.
                                        if(!wartosc.equals(war.dajWartosc())) { // wartosc nie pasuje do wzorca, dodanie na liste niepoprawnych kontrolek
                                            szablonKontrolekINFUP.ustawKontrolkeWadliwa(xpath);
                                        }
                                        // The period in the body must equal the header's
                                        // okresSprawozdawczy. The comparison uses the value after
                                        // the control has processed it, not the raw attribute.
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
                                            String wartoscOkresuSprawozdawczego = war.dajWartosc();
                                            if (!wartoscOkresuSprawozdawczego.equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))) {
                                                zdok.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                            }
                                        }

                                        // A missing "wymagane" counts as "T". Any value other than
                                        // "T" makes the field optional.
                                        if ("T".equals(PomocnikDOM.dajString(atrybuty, "wymagane", "T"))) {
                                            wal.ustawWymagane("T");
                                        }
                                        else {
                                            wal.ustawWymagane("N");
                                        }

                                        szablonKontrolekINFUP.add(oKontrolka);
                                        // The raw document value is stored alongside the control,
                                        // even when the control changed it.
                                        szablonKontrolekINFUP.dodajWartoscWstawiona(xpath, wartosc);
                                    }
                                }
                                catch(Exception e) {
                                   zdok.dajBledyWalidacji().dodajWpis("", "", "Brak kontrolki");
                                }
                            }
                            else {
                                // Update pass: values are applied only to controls that a
                                // tworz=true pass already put into the template. Layout entries
                                // with no matching control are skipped without an error entry.
                                String xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                oKontrolka = szablonKontrolekINFUP.dajKontrolke(xpath);
                                if(oKontrolka != null && (oKontrolka instanceof IWalidacja) && (oKontrolka instanceof IWartoscPola)) {
                                    if(("".equals(xpath)) || (xpath == null)) {
                                        continue;
                                    }
                                    wal = (IWalidacja) oKontrolka;
                                    war = (IWartoscPola) oKontrolka;
                                    if((oKontrolka instanceof IDlugoscPola)) {
                                        IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                        int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                        if(dlu != -1) {
                                            dl.ustawDlugoscPola(dlu);
                                        }
                                        dl = null;
                                    }

                                    String wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                    if (wartosc==null) {
                                        zdok.dajBledyWalidacji().dodajWpis("", xpath, "Brak wartości atrybutu");
                                        continue;
                                    }
                                    war.ustawWartosc(wartosc);
                                    war.ustawXPATH(xpath);
                                    if(!wartosc.equals(war.dajWartosc())) { // wartosc nie pasuje do wzorca, dodanie na liste niepoprawnych kontrolek
                                        szablonKontrolekINFUP.ustawKontrolkeWadliwa(xpath);
                                    }
                                    if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
                                        if (!war.dajWartosc().equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))){
                                                zdok.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                        }
                                    }
                                    // The values are recorded before the required flag is set
                                    // here, while the creating pass does this after. Neither order
                                    // changes what gets stored.
                                    szablonKontrolekINFUP.dodajWartoscWstawiona(xpath, wartosc);
                                    if ("T".equals(PomocnikDOM.dajString(atrybuty, "wymagane", "T"))) {
                                        wal.ustawWymagane("T");
                                    }
                                    else {
                                        wal.ustawWymagane("N");
                                    }
                                }

                            }
                            // zwalnianie zmiennych pomocniczych
                            atrybuty = null;
                            wal = null;
                            war = null;
                            nKontrolka = null;
                        }
                    }
                    // zwalnianie zmiennych pomocniczych
                    nSekcja = null;
                    nlKontrolkiPanela = null;
                }
            }
            // zwalnianie zmiennych pomocniczych
            nPanel = null;
            nlSekcje = null;
        }
        // zwalnianie zmiennych pomocniczych
        doc = null;
        nlStrony = null;
        // Null means success. Every failure path returns a newline-terminated message instead.
        return null;
    }
    // uzupelnia (tworz=true) lub nanosi wartosci na istniejaca juz do innego wniosku INF-OPP (tworz=false)

    private String wypelnijSzablonKontrolekINFOPP(ZaimportowanyDokument zdok, String wniosek, boolean tworz) {
        // The template is cleared first so that values from the previously imported document do
        // not carry over.
        szablonKontrolekINFOPP.resetujWartosciSzablonu();
        String wersjaZal, okresSprawozdawczy;
        Document doc = zdok.dajDokument();
        wersjaZal = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
        okresSprawozdawczy = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

        String rodzaj = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
        String idTypu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");

        int wersjaWniosku = PomocnikWniosku.dajNumerWersji(Integer.parseInt(idTypu), rodzaj, okresSprawozdawczy);
        if (!wersjaZal.equals(String.valueOf(wersjaWniosku))) {
            return "Błędna wersja wniosku INF-OPP\n";
        }

        // The layout is loaded only when creating and only for wersjaTypu "1". Otherwise the
        // layout cached by an earlier call is reused, and if there is none the null check below
        // reports an error.
        if ((tworz) && ("1".equals(wersjaZal))) { // dla wersji 1 ladujemy strukture uzupelnienia kontrolek
            szablonDOMwINFOPP = PomocnikZasobow.dajUkladWniosku(wniosek, 0);
        }
        // If no layout has ever been cached for INF-OPP, the import stops here with a message
        // rather than an exception.
        NodeList nlStrony = szablonDOMwINFOPP;
        if (nlStrony == null) {
            return "Błąd podczas wczytywaniu wniosku INF-OPP, proszę sprawdzić czy wersja importowanych załączników INF-OPP jest poprawna\n";
        }
        int ileStron = nlStrony.getLength();
        for (int nrPanela = 0 ; nrPanela < ileStron ; nrPanela++) { // pelen przebieg po wniosku
            Node nPanel = nlStrony.item(nrPanela);
            NodeList nlSekcje = nPanel.getChildNodes();
            for(int nrSekcji = 0 ; nrSekcji < nlSekcje.getLength() ; nrSekcji++) {
                Node nSekcja = nlSekcje.item(nrSekcji);
                if (nSekcja.getNodeType() != Node.TEXT_NODE ) {
                    NodeList nlKontrolkiPanela = nSekcja.getChildNodes();
                    for (int nrKontrolki = 0 ; nrKontrolki < nlKontrolkiPanela.getLength() ; nrKontrolki++){
                        Node nKontrolka = nlKontrolkiPanela.item(nrKontrolki);
                        NamedNodeMap atrybuty = nKontrolka.getAttributes();
                        if (atrybuty != null) {
                            Object oKontrolka = null;
                            IWalidacja wal = null;
                            IWartoscPola war = null;
                            if(tworz) { // wypelnienie szablonu kontrolek
                                try {
                                    oKontrolka = Class.forName("pl.eldalio.sod.prezentacja.klient.gruby.kontrolki." + nKontrolka.getNodeName()).newInstance();
                                    if((oKontrolka instanceof IWalidacja) && (oKontrolka instanceof IWartoscPola)) {
                                        String xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                        // In INF-OPP the phone and position fields of signatories
                                        // B and C are never created. They never enter the
                                        // template, so a later tworz=false pass finds no control
                                        // for them through dajKontrolke and skips them too.
                                        if(("".equals(xpath)) || (xpath == null)
                                           || (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB"))
                                           || (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC"))
                                           || (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB"))
                                           || (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC"))) {
                                            continue;
                                        }
                                        wal = (IWalidacja) oKontrolka;
                                        war = (IWartoscPola) oKontrolka;
                                        if((oKontrolka instanceof IDlugoscPola)) {
                                            IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                            // -1 means the layout gives no length, so the control
                                            // keeps its default.
                                            int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                            if(dlu != -1) {
                                                dl.ustawDlugoscPola(dlu);
                                            }
                                            dl = null;
                                        }

                                        String wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                        if (wartosc==null) {
                                            zdok.dajBledyWalidacji().dodajWpis("", xpath, "Brak wartości atrybutu");
                                            continue;
                                        }
                                        // The digit limits are set before ustawWartosc, so they
                                        // are already in place when the value is applied. If an
                                        // attribute is absent, an empty string is passed. The
                                        // tworz=false pass does not set these limits again, so the
                                        // control keeps the ones it got when it was created.
                                        if(oKontrolka instanceof CLLiczba) {
                                            ((CLLiczba)oKontrolka).ustawLiczbeMiejscPoPrzecinku(PomocnikDOM.dajString(atrybuty, "liczbaMiejscPoPrzecinku", ""));
                                            ((CLLiczba)oKontrolka).ustawLiczbeMiejscPrzedPrzecinkiem(PomocnikDOM.dajString(atrybuty, "liczbaMiejscPrzedPrzecinkiem", ""));                                            
                                        }
                                        war.ustawWartosc(wartosc);
                                        war.ustawXPATH(xpath);
                                        if(!wartosc.equals(war.dajWartosc())) { // wartosc nie pasuje do wzorca, dodanie na liste niepoprawnych kontrolek
                                            // A value that the control changed is marked as
                                            // defective by its xpath, but it is still kept in the
                                            // template.
                                            szablonKontrolekINFOPP.ustawKontrolkeWadliwa(xpath);
                                        }
                                        // The period in the body must equal the header's
                                        // okresSprawozdawczy, and the check uses the value after
                                        // the control has processed it.
                                        if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
                                            String wartoscOkresuSprawozdawczego = war.dajWartosc();
                                            if (!wartoscOkresuSprawozdawczego.equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))) {
                                                zdok.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                            }
                                        }
                                        // A missing "wymagane" counts as "T", and anything else
                                        // means "N".
                                        if ("T".equals(PomocnikDOM.dajString(atrybuty, "wymagane", "T"))) {
                                            wal.ustawWymagane("T");
                                        }
                                        else {
                                            wal.ustawWymagane("N");
                                        }
                                        szablonKontrolekINFOPP.add(oKontrolka);
                                        szablonKontrolekINFOPP.dodajWartoscWstawiona(xpath, wartosc);
                                    }
                                }
                                catch(Exception e) {
                                    // Unlike the INF-U-P pass, this one also prints the stack
                                    // trace before recording "Brak kontrolki".
                                    e.printStackTrace();
                                    zdok.dajBledyWalidacji().dodajWpis("", "", "Brak kontrolki");
                                }
                            }
                            else {
                                // Update pass: values go only to controls already in the template.
                                // Any xpath the template lacks, including the skipped signatory
                                // fields, is passed over silently.
                                String xpath = PomocnikDOM.dajString(atrybuty, "xpath", "");
                                oKontrolka = szablonKontrolekINFOPP.dajKontrolke(xpath);
                                if(oKontrolka != null && (oKontrolka instanceof IWalidacja) && (oKontrolka instanceof IWartoscPola)) {
                                    if(("".equals(xpath)) || (xpath == null)) {
                                        continue;
                                    }
                                    wal = (IWalidacja) oKontrolka;
                                    war = (IWartoscPola) oKontrolka;
                                    if((oKontrolka instanceof IDlugoscPola)) {
                                        IDlugoscPola dl = (IDlugoscPola) oKontrolka;
                                        int dlu = PomocnikDOM.dajInt(atrybuty, "dlugosc", -1);
                                        if(dlu != -1) {
                                            dl.ustawDlugoscPola(dlu);
                                        }
                                        dl = null;
                                    }

                                    String wartosc = PomocnikDOM.dajWartosc(doc, xpath);
                                    if (wartosc==null) {
                                        zdok.dajBledyWalidacji().dodajWpis("", xpath, "Brak wartości atrybutu");
                                        continue;
                                    }
                                    war.ustawWartosc(wartosc);
                                    war.ustawXPATH(xpath);
                                    if(!wartosc.equals(war.dajWartosc())) { // wartosc nie pasuje do wzorca, dodanie na liste niepoprawnych kontrolek
                                        szablonKontrolekINFOPP.ustawKontrolkeWadliwa(xpath);
                                    }
                                    if (xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
                                        if (!war.dajWartosc().equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"))){
                                                zdok.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", "Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
                                        }
                                    }
                                    szablonKontrolekINFOPP.dodajWartoscWstawiona(xpath, wartosc);
                                    if ("T".equals(PomocnikDOM.dajString(atrybuty, "wymagane", "T"))) {
                                        wal.ustawWymagane("T");
                                    }
                                    else {
                                        wal.ustawWymagane("N");
                                    }
                                }

                            }
                            // zwalnianie zmiennych pomocniczych
                            atrybuty = null;
                            wal = null;
                            war = null;
                            nKontrolka = null;
                        }
                    }
                    // zwalnianie zmiennych pomocniczych
                    nSekcja = null;
                    nlKontrolkiPanela = null;
                }
            }
            // zwalnianie zmiennych pomocniczych
            nPanel = null;
            nlSekcje = null;
        }
        // zwalnianie zmiennych pomocniczych
        doc = null;
        nlStrony = null;
        // Null means success, and failures return a newline-terminated message.
        return null;
    }

}
