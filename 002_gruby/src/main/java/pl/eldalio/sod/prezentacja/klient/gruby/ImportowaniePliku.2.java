package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Vector;
import javax.swing.JDialog;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.WyborDokumentuNad;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;

/**
 * Okno importowania plików.
 */
public class ImportowaniePliku extends JDialog {


    private JDialog ja = null;

    
    /**
     * Importuje WNUG2.
     *
     * @param plik nazwa pliku
     * @return zaimportowany dokument
     */
    private ZaimportowanyDokument importWNUG2(
            String plik,
            Vector plikiWKataloguImport,
            Vector plikiWKataloguRobocze,
            Vector listaBledow)
            throws InterruptedException {

        // A null result means a serious failure during parsing or validation against wnug2.xsd;
        // nothing is added to listaBledow in that case.
        ZaimportowanyDokument zdoc = probaImportu(
                plik, "wnug2.xsd", "wnug2");

        // jeśli jakiś powazny błąd to wychodzimy
        if (zdoc == null) {
            return null;
        }

        // jeśli dokument ma błędy to nie ma więcej pracy
        if (zdoc.poprawny() == false) {
            // An invalid document is reported through listaBledow and returns null, so a null
            // return alone does not tell the caller whether an error was recorded.
            listaBledow.add(zdoc);
            return null;
        }

        boolean anulowany = false;


        // następnie trzeba ustalić "nad czym wisi"
        // najpierw sprawdzamy typ i ewentualnie podajemy okres sprawozdawczy
        int idTypu = Integer.parseInt(
                PomocnikDOM.dajWartosc(
                zdoc.dajDokument(),
                "/wniosek/pytanie/parametry/dokument/@idTypu"));

        String okres = PomocnikDOM.dajWartosc(
                zdoc.dajDokument(),
                "/wniosek/pytanie/parametry/dokument/tresc/" +
                "daneInformacji/@okresSprawozdawczy");

        String idDokumentuNad = null;

        // Only a correction document asks which document it hangs over; for any other type
        // idDokumentuNad stays null and no parent link is written.
        if (idTypu == WniosekWNUG2.dajTypKorekty()) {
            idDokumentuNad =
                    new WyborDokumentuNad(
                    ja, "wnug2", okres, true).pokazDialog();
        }

        // idDokumentuNad zawiera
        // - null jeśli dokument nie jest korektą
        // - "anuluj" jeśli anulowano wybór
        // - "nie podwiazuj" jeśli nie podwiązujemy dokumentu
        // - w pozostałych przypadkach wartość z identyfikatorem po znaku "_"


        if (idDokumentuNad != null) {
            // Cancelling closes the current screen if one is shown, otherwise the handler in
            // DaneGlobalne.eh; either way the document is not saved.
            if ("anuluj".equals(idDokumentuNad)) {
                if (DaneGlobalne.dajBiezacyEkran() != null) {
                    DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
                } else {
                    DaneGlobalne.eh.anuluj();
                }
                anulowany = true;
            } else if ("nie podwiazuj".equals(idDokumentuNad)) {
                // Choosing not to link clears the temporary parent id so the saved document
                // carries no link to a parent.
                PomocnikDOM.ustawWartosc(
                        zdoc.dajDokument(),
                        "/wniosek/pytanie/parametry/dokument/" +
                        "@idDokumentuGlownegoTemp", "");
            } else {
                // The choice string carries the document id after the first "_"; a value with no
                // "_" throws ArrayIndexOutOfBoundsException, and only the second segment is kept.
                idDokumentuNad = idDokumentuNad.split("_")[1];
                PomocnikWniosku.utworzLubUstaw(
                        zdoc.dajDokument(),
                        "/wniosek/pytanie/parametry/dokument/" +
                        "@idDokumentuGlownegoTemp", idDokumentuNad);

            }
        }


        // jeśli wszystko jest ok to dokument można zapisać
        if (zdoc.poprawny() && anulowany == false) {

            WniosekWNUG2 wnug2 = new WniosekWNUG2();

            // należy uzupełnić nazwę podpisującego!

            PomocnikDOM.ustawWartosc(
                    zdoc.dajDokument(),
                    "/wniosek/pytanie/parametry/dokument/" +
                                "tresc/daneInformacji/@" +
                                        "imieNazwiskoOsobyPodpisujacej",
                    new PodpisWiadomosci()
                        .dajImieNazwisko("PFRONCERT", null));

            wnug2.ustawDOM(zdoc.dajDokument());

            // obliczamy kwotę refundacji

            PomocnikAlgorytmowWNUG2 pomocnikWNUG2 = new PomocnikAlgorytmowWNUG2();
            
            String kwotaRentowa = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe");
            String kwotaEmerytalne = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne");
            String liczbaDni = PomocnikDOM.dajWartosc(zdoc.dajDokument(),"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem");
            String liczbaDniOrz = PomocnikDOM.dajWartosc(zdoc.dajDokument(),"/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie");
            String pomocPubliczna = PomocnikDOM.dajWartosc(zdoc.dajDokument(),"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
            
            // The refund amount is always recomputed from the file's amounts and day counts, so
            // any kwRefundacji value in the imported file is overwritten below.
            String razem = pomocnikWNUG2.obliczKwoteRefundacji(kwotaRentowa, kwotaEmerytalne, liczbaDni, liczbaDniOrz, pomocPubliczna);
            
            // czyścimy datę wpływu i tymczasowy identyfikator dokumentu

            PomocnikDOM.ustawWartosc(
                zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@dataWplywu", "");

            // The date of receipt and the temporary id are cleared so the imported document is
            // treated as new rather than keeping values from its source.
            PomocnikDOM.ustawWartosc(
                zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");

            // ustawiamy wyliczoną kwotę refundacji
            PomocnikDOM.ustawWartosc(
                    zdoc.dajDokument(),
                    "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/"+
                    "@kwRefundacji", razem);

            // Runs after ustawDOM, so it acts on the DOM the application object now holds.
            PomocnikDOM.ustawIdJezeliPotrzeba(wnug2.dajWniosekDOM());

            // jeśli adres korespondencyjny jest taki sam jak adres pracodawcy (adresJak = "T"),
            // uzupełniamy jego puste pola danymi z adresu pracodawcy
            Document doc = zdoc.dajDokument();

            String adresJak = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak");
            // Only when the correspondence address is marked the same as the employer's address
            // ("T"); only empty fields are filled, so values already present in the file are kept.
            if ("T".equals(adresJak)) {
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"));
                }
                if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"))) {
                    PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"));
                }
            }

            // zapisujemy : w katalogu roboczym
            wnug2.zapiszWniosek(false, false);
            // w tablicach
            plikiWKataloguImport.add(plik);
            // Both lists grow together only on a successful save, pairing the source file name
            // with the name of its working copy.
            plikiWKataloguRobocze.add(wnug2.dajNazwePlikuWKataloguRobocze());
        } else {
            if (anulowany) {
                // Cancelling the choice of a parent document aborts the whole import by throwing,
                // not by returning null, so callers can stop processing the remaining files
                // instead of logging an error.
                throw new InterruptedException("Anulowano import");
            }
            listaBledow.add(zdoc);
        }
        // A non-null return means the document was saved; errors go into listaBledow and return
        // null or, after the final check, the document itself.
        return zdoc;
    }
    
}
