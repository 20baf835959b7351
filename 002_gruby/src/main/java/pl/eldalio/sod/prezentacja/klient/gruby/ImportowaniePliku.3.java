package pl.eldalio.sod.prezentacja.klient.gruby;
import java.util.Vector;
import javax.swing.JDialog;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.WyborDokumentuNad;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;

public class ImportowaniePliku extends javax.swing.JDialog {

    /**
     * Owner passed to the correction-choice dialog. It stays null in the shown code.
     */
    private JDialog ja = null;

    /** Imports the given WNUA file and saves it as a working application.
     *
     */
    private ZaimportowanyDokument importWNUA(
      final String plik,
      final Vector plikiWKataloguImport,
      final Vector plikiWKataloguRobocze,
      final Vector listaBledow) throws java.lang.InterruptedException
    {
      // A null result means no document could be produced from the file. It is returned as is and
      // nothing is added to any list.
      ZaimportowanyDokument zdoc = probaImportu(plik, "wnua.xsd", "wnua");
      
      if(zdoc == null){
        return null;
      }

      // An invalid document is reported here and returned as null, before any dialog is shown for
      // it.
      if(!zdoc.poprawny()){
        listaBledow.add(zdoc);
        return null;
      }

      boolean anulowany = false;
      // Integer.parseInt throws NumberFormatException if @idTypu is missing or not a number. That
      // happens before any dialog or save.
      int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc
        (zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idTypu"));

      String okres = PomocnikDOM.dajWartosc
        (zdoc.dajDokument(), 
         "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

      String idDokumentuNad = null;

      // The dialog is shown only for a correction-type application. It returns "anuluj" on cancel,
      // "nie podwiazuj" to link no parent, or a value whose part after the first "_" is the parent
      // id.
      if(idTypu == WniosekWNUA.dajTypKorekty()){
        idDokumentuNad = new WyborDokumentuNad
          (ja, "wnua", okres, true).pokazDialog();
      }

      if(idDokumentuNad != null){
        // Cancelling runs the current screen's cancel action, or the global handler's if no screen
        // is active. The import then stops with an InterruptedException below rather than being
        // reported as an error.
        if("anuluj".equals(idDokumentuNad)){
          if(DaneGlobalne.dajBiezacyEkran() != null){
            DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
          }else{
            DaneGlobalne.eh.anuluj();
          }
          anulowany = true;
        }else if("nie podwiazuj".equals(idDokumentuNad)){
          // With no parent chosen, the temporary parent id is set to an empty string.
          PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
        }else{
          // Keeps only the second "_"-separated part, so "wnua_123" becomes "123". A value without
          // "_" throws ArrayIndexOutOfBoundsException here.
          idDokumentuNad = idDokumentuNad.split("_")[1];
          PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            idDokumentuNad);
        }
      }
      if(zdoc.poprawny() && !anulowany){
        // The signer's name is taken from the PFRONCERT certificate and written into the DOM
        // before ustawDOM, so the application receives the document with it already set.
        WniosekWNUA wnua = new WniosekWNUA();
        // imię i nazwisko osoby podpisującej z certyfikatu PFRONCERT
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/"+
          "@imieNazwiskoOsobyPodpisujacej",
          new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

        wnua.ustawDOM(zdoc.dajDokument());
      
        // wylicz kwotę refundacji
        PomocnikAlgorytmowWNUA pomocnikWNUA = new PomocnikAlgorytmowWNUA();
        String kwotaWypadkowe = PomocnikDOM.dajWartosc(
          zdoc.dajDokument(), "/wniosek/pytanie/parametry/"+
          "dokument/tresc/infoOKwotach/@wypadkowe");
        String kwotaEmerytalne = PomocnikDOM.dajWartosc(
          zdoc.dajDokument(), "/wniosek/pytanie/parametry/"+
          "dokument/tresc/infoOKwotach/@emerytalne");
        String kwotaRefundacji =  PomocnikDOM.dajWartosc(
          zdoc.dajDokument(), "/wniosek/pytanie/parametry/"+
          "dokument/tresc/pomocPubliczna/@kwota");
        // The refund amount is derived from the pension, accident and public-aid amounts. It is
        // written to @kwRefundacji before saving, so the saved copy carries the recomputed value
        // rather than the imported one.
        String razem = pomocnikWNUA.obliczKwoteRefundacji(
          kwotaEmerytalne, kwotaWypadkowe, kwotaRefundacji);

        // @dataWplywu and @idDokumentuTemp are emptied, so the values from the imported file are
        // not carried into the working copy.
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/"+
          "@dataWplywu",""); 

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",""); 
      
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/"+
          "infoOKwotach/@kwRefundacji", razem);

        // Runs after all DOM edits above and before the address copying and the save.
        PomocnikDOM.ustawIdJezeliPotrzeba(wnua.dajWniosekDOM());

        Document doc = zdoc.dajDokument();
        // jeżeli zaznaczono adres korespondencyjny jako taki sam jak adres pracodawcy
        String adresJak = PomocnikDOM.dajWartosc(doc, 
          "/wniosek/pytanie/parametry/dokument/tresc/"+
          "kartaPracodawcy/adresKorespondencyjny/adres/@adresJak");
        // When the correspondence address is marked "T" (same as the employer address), each empty
        // correspondence field is filled from the employer address. Fields that already hold a
        // value are kept, and no field is ever cleared.
        if("T".equals(adresJak)){
          // uzupełnij puste pola adresu korespondencyjnego z adresu pracodawcy
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@ulica")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@ulica", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@ulica"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@poczta")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@poczta", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@poczta"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/kontakt/@telefon"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/kontakt/@faks")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/kontakt/@faks", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/kontakt/@faks"));
          }
          if("".equals(PomocnikDOM.dajWartosc(doc, 
            "/wniosek/pytanie/parametry/dokument/tresc/"+
            "kartaPracodawcy/adresKorespondencyjny/kontakt/@email")))
          {
            PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
              "/wniosek/pytanie/parametry/dokument/tresc/"+
              "kartaPracodawcy/adresKorespondencyjny/kontakt/@email", 
              PomocnikDOM.dajWartosc(doc, 
                "/wniosek/pytanie/parametry/dokument/tresc/"+
                "kartaPracodawcy/adresPracodawcy/kontakt/@email"));
          }
        }

        // The application is saved before the file names are recorded. If the save throws, neither
        // list gains an entry, so the two lists stay in step.
        wnua.zapiszWniosek(false, false);
        plikiWKataloguImport.add(plik);
        plikiWKataloguRobocze.add(wnua.dajNazwePlikuWKataloguRobocze());
      }else{
        if(anulowany){
          // Throwing, rather than adding to listaBledow, lets the caller abort the whole import
          // batch. The current file is left out of both file lists.
          throw new java.lang.InterruptedException("Anulowano import");
        }
        listaBledow.add(zdoc);
      }
      return zdoc;
    }

    /** Imports the given INFDR file and saves it as a working application.
     *
     */
    private ZaimportowanyDokument importINFDR(
      final String plik,
      final Vector plikiWKataloguImport,
      final Vector plikiWKataloguRobocze,
      final Vector listaBledow) throws InterruptedException{

      final ZaimportowanyDokument zdoc = probaImportu(plik, "infdr.xsd", 
        WniosekINFDR.prefix);

      // Unlike importWNUA, an invalid document is not rejected here. It still reaches the
      // correction dialog and is added to listaBledow only at the end.
      if(zdoc == null){
        return zdoc;
      }

      boolean anulowany = false;
      int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@idTypu"));

      String okres = PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

      String idDokumentuNad = null;

      // Same correction handling as for WNUA. The dialog is only shown when the type matches the
      // INFDR correction type.
      if(idTypu == WniosekINFDR.dajTypKorekty()){
        idDokumentuNad = new WyborDokumentuNad
        (ja, WniosekINFDR.prefix, okres, true).pokazDialog();
      }

      if(idDokumentuNad != null){
        if("anuluj".equals(idDokumentuNad)){
          if(DaneGlobalne.dajBiezacyEkran() != null){
            DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
          }else{
            DaneGlobalne.eh.anuluj();
          }
          anulowany = true;
        }else if("nie podwiazuj".equals(idDokumentuNad)){
          PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            "");                
        }else{
          // Keeps the part after the first "_", so "x_45" becomes "45". Without "_" this throws
          // ArrayIndexOutOfBoundsException.
          idDokumentuNad = idDokumentuNad.split("_")[1];
          PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            idDokumentuNad);
        }
      }

      if(zdoc.poprawny() && !anulowany){
        WniosekINFDR infdr = new WniosekINFDR();
        // imię i nazwisko osoby podpisującej z certyfikatu PFRONCERT
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/"+
          "@imieNazwiskoOsobyPodpisujacej",
          new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

        infdr.ustawDOM(zdoc.dajDokument());
        // Import-time calculations run after ustawDOM, so they work on the document that already
        // holds the signer's name.
        infdr.obliczeniaImportu();

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/"+
          "@dataWplywu",""); 

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",""); 

        PomocnikDOM.ustawIdJezeliPotrzeba(infdr.dajWniosekDOM());

        // The save comes first, so a failed save leaves both file lists unchanged.
        infdr.zapiszWniosek(false, false);
        plikiWKataloguImport.add(plik);
        plikiWKataloguRobocze.add(infdr.dajNazwePlikuWKataloguRobocze());
      }else{
        if(anulowany){
          // Cancelling ends the batch through the exception, and the file is not recorded as an
          // error.
          throw new java.lang.InterruptedException("Anulowano import");
        }
        listaBledow.add(zdoc);
      }
      return zdoc;
    }

    /** Imports the given INFDR3 file and saves it as a working application.
     *
     */
    private ZaimportowanyDokument importINFDR3(
      final String plik,
      final Vector plikiWKataloguImport,
      final Vector plikiWKataloguRobocze,
      final Vector listaBledow) throws InterruptedException{

      final ZaimportowanyDokument zdoc = probaImportu(plik, "infdr3.xsd", 
        WniosekINFDR3.prefix);

      if(zdoc == null){
        return zdoc;
      }

      boolean anulowany = false;
      int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@idTypu"));

      String okres = PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

      String idDokumentuNad = null;

      // The correction dialog is shown only for the INFDR3 correction type.
      if(idTypu == WniosekINFDR3.dajTypKorekty()){
        idDokumentuNad = new WyborDokumentuNad
        (ja, WniosekINFDR3.prefix, okres, true).pokazDialog();
      }

      if(idDokumentuNad != null){
        if("anuluj".equals(idDokumentuNad)){
          if(DaneGlobalne.dajBiezacyEkran() != null){
            DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
          }else{
            DaneGlobalne.eh.anuluj();
          }
          anulowany = true;
        }else if("nie podwiazuj".equals(idDokumentuNad)){
          PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            "");                
        }else{
          // Keeps the part after the first "_". A value without "_" throws
          // ArrayIndexOutOfBoundsException.
          idDokumentuNad = idDokumentuNad.split("_")[1];
          PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            idDokumentuNad);
        }
      }

      if(zdoc.poprawny() && !anulowany){
        WniosekINFDR3 infdr3 = new WniosekINFDR3();
        // imię i nazwisko osoby podpisującej z certyfikatu PFRONCERT
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/"+
          "@imieNazwiskoOsobyPodpisujacej",
          new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

        infdr3.ustawDOM(zdoc.dajDokument());
        // Calculations run after the DOM is set on the application and before the temporary fields
        // are emptied.
        infdr3.obliczeniaImportu();

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/"+
          "@dataWplywu",""); 

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",""); 

        PomocnikDOM.ustawIdJezeliPotrzeba(infdr3.dajWniosekDOM());

        // Saved before the names are recorded, which keeps the import and working-directory lists
        // paired.
        infdr3.zapiszWniosek(false, false);
        plikiWKataloguImport.add(plik);
        plikiWKataloguRobocze.add(infdr3.dajNazwePlikuWKataloguRobocze());
      }else{
        if(anulowany){
          throw new java.lang.InterruptedException("Anulowano import");
        }
        listaBledow.add(zdoc);
      }
      return zdoc;
    }

    /** Imports the given INFUR file and saves it as a working application.
     *
     */
    private ZaimportowanyDokument importINFUR(
      final String plik,
      final Vector plikiWKataloguImport,
      final Vector plikiWKataloguRobocze,
      final Vector listaBledow) throws InterruptedException{

      final ZaimportowanyDokument zdoc = probaImportu(plik, "infur.xsd", 
        WniosekINFUR.prefix);

      if(zdoc == null){
        return zdoc;
      }

      boolean anulowany = false;
      int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@idTypu"));

      String okres = PomocnikDOM.dajWartosc(
        zdoc.dajDokument(), 
        "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

      String idDokumentuNad = null;

      // The correction dialog is shown only for the INFUR correction type. Other types skip the
      // linking step.
      if(idTypu == WniosekINFUR.dajTypKorekty()){
        idDokumentuNad = new WyborDokumentuNad
        (ja, WniosekINFUR.prefix, okres, true).pokazDialog();
      }

      if(idDokumentuNad != null){
        if("anuluj".equals(idDokumentuNad)){
          if(DaneGlobalne.dajBiezacyEkran() != null){
            DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
          }else{
            DaneGlobalne.eh.anuluj();
          }
          anulowany = true;
        }else if("nie podwiazuj".equals(idDokumentuNad)){
          PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            "");                
        }else{
          // Keeps the part after the first "_". A value without "_" throws
          // ArrayIndexOutOfBoundsException.
          idDokumentuNad = idDokumentuNad.split("_")[1];
          PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), 
            "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", 
            idDokumentuNad);
        }
      }

      if(zdoc.poprawny() && !anulowany){
        WniosekINFUR infur = 
          new WniosekINFUR();
        // imię i nazwisko osoby podpisującej z certyfikatu PFRONCERT
        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/"+
          "@imieNazwiskoOsobyPodpisujacej",
          new PodpisWiadomosci().dajImieNazwisko("PFRONCERT", null));

        infur.ustawDOM(zdoc.dajDokument());
        // Calculations run after ustawDOM so they see the signer's name written just above.
        infur.obliczeniaImportu();

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/"+
          "@dataWplywu",""); 

        PomocnikDOM.ustawWartosc(zdoc.dajDokument(), 
          "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp",""); 

        PomocnikDOM.ustawIdJezeliPotrzeba(infur.dajWniosekDOM());

        infur.zapiszWniosek(false, false);
        plikiWKataloguImport.add(plik);
        plikiWKataloguRobocze.add(infur.dajNazwePlikuWKataloguRobocze());
      }else{
        if(anulowany){
          // Cancelling aborts the batch instead of reporting the file in listaBledow.
          throw new java.lang.InterruptedException("Anulowano import");
        }
        listaBledow.add(zdoc);
      }
      return zdoc;
    }
}
