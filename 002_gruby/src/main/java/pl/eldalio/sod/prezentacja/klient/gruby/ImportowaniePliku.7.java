package pl.eldalio.sod.prezentacja.klient.gruby;
import java.util.ArrayList;
import javax.swing.JDialog;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.AbsSzablonKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IPozyskiwaczDanych;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP5;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP6;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;

public class ImportowaniePliku extends JDialog {
    /**
     * The templates are created once per dialog and reused across imports. Each import refills
     * them before validating.
     */
    private AbsSzablonKontrolek szablonKontrolekINFDP = new SzablonKontrolekINFDP();
    private AbsSzablonKontrolek szablonKontrolekINFUP = new SzablonKontrolekINFUP();
    private AbsSzablonKontrolek szablonKontrolekINFOPP = new SzablonKontrolekINFOPP();

    private void walidacja(final ZaimportowanyDokument dokument, final String prefixWniosku) {
        // The null check must run first, because dajKlaseWniosku calls equals on the prefix and
        // would throw on null.
        if (dokument == null || prefixWniosku == null) {
            return;
        }

        // For an unknown prefix, dajKlaseWniosku returns null and the document is left without
        // validation entries.
        final CLWniosekAbstrakcyjny wniosek = dajKlaseWniosku(prefixWniosku);

        if (wniosek == null) {
            return;
        }

        wniosek.ustawDOM(dokument.dajDokument());

        // Dane i bledy przekazywane z wywolan zwrotnych walidacji
        final DaneWniosku d[] = new DaneWniosku[1];
        final ArrayList bledyWalidacji[] = new ArrayList[1];

        // The callbacks share state: pobierzDane stores the form data in d[0], and walidacja reads
        // it from there. So pobierzDane has to be called before walidacja, or the validator
        // receives null.
        wniosek.walidacja(new IPozyskiwaczDanych() {
            public DaneWniosku pobierzDane() {
                d[0] = wniosek.pobierzDaneDoWalidacjiImport();
                return d[0];
            }

            public void walidacja() {
                bledyWalidacji[0] = wniosek.walidowanieWnioskuImport(d[0]);
            }
        });

        // bledyWalidacji[0] is set only inside the walidacja callback, so this loop relies on
        // wniosek.walidacja having invoked that callback.
        for (int i = 0; i < bledyWalidacji[0].size(); i++) {
            // Each validation error becomes an entry with empty first two fields, and its
            // toString() is used as the message.
            dokument.dajBledyWalidacji().dodajWpis("", "", bledyWalidacji[0].get(i).toString());
        }

        // Wyczyszczenie pamieci
        d[0] = null;
        bledyWalidacji[0] = null;
    }

    /**
     * Maps an application prefix to a fresh instance of its class, using exact, case-sensitive
     * matching. If two prefixes were equal, the first branch would win. Any prefix not listed
     * gives null.
     */
    private CLWniosekAbstrakcyjny dajKlaseWniosku(final String prefixWniosku) {
        if (prefixWniosku.equals("wnd")) {
            return new WniosekWND();
        } else if (prefixWniosku.equals("infd")) {
            return new WniosekINFD();
        } else if (prefixWniosku.equals(WniosekINFDZ.prefix)) {
            return new WniosekINFDZ();
        } else if (prefixWniosku.equals(WniosekINFDZ2.prefix)) {
            return new WniosekINFDZ2();
        } else if (prefixWniosku.equals(WniosekINFDZ3.prefix)) {
            return new WniosekINFDZ3();
        } else if (prefixWniosku.equals(WniosekINFDP.prefix)) {
            return new WniosekINFDP();
        } else if (prefixWniosku.equals(WniosekINFDP2.prefix)) {
            return new WniosekINFDP2();
        } else if (prefixWniosku.equals(WniosekINFDP3.prefix)) {
            return new WniosekINFDP3();
        } else if (prefixWniosku.equals("infdp4")) {
            return new WniosekINFDP4();
        } else if (prefixWniosku.equals("infdp5")) {
            return new WniosekINFDP5();
        } else if (prefixWniosku.equals("infdp6")) {
            return new WniosekINFDP6();
        } else if (prefixWniosku.equals(WniosekINFOPP.prefix)) {
            return new WniosekINFOPP();
        } else if (prefixWniosku.equals(WniosekINFDR.prefix)) {
            return new WniosekINFDR();
        } else if (prefixWniosku.equals(WniosekINFDR3.prefix)) {
            return new WniosekINFDR3();
        } else if (prefixWniosku.equals(WniosekINFUR.prefix)) {
            return new WniosekINFUR();
        } else if (prefixWniosku.equals("wnd2")) {
            return new WniosekWND2();
        } else if (prefixWniosku.equals("wnd3")) {
            return new WniosekWND3();
        } else if (prefixWniosku.equals("wnd4")) {
            return new WniosekWND4();
        } else if (prefixWniosku.equals("wnu")) {
            return new WniosekWNU();
        } else if (prefixWniosku.equals(WniosekINFUP.prefix)) {
            return new WniosekINFUP();
        } else if (prefixWniosku.equals(WniosekINFUZ.prefix)) {
            return new WniosekINFUZ();
        } else if (prefixWniosku.equals(WniosekINFUA.prefix)) {
            return new WniosekINFUA();
        } else if (prefixWniosku.equals(WniosekINFUG.prefix)) {
            return new WniosekINFUG();
        } else if (prefixWniosku.equals("wnug2")) {
            return new WniosekWNUG2();
        } else if (prefixWniosku.equals("wnug")) {
            return new WniosekWNUG();
        } else if (prefixWniosku.equals("wnua")) {
            return new WniosekWNUA();
        }

        return null;
    }

    private ZaimportowanyDokument probaImportu(final String plik, final String xsd, final String wniosek) {
        // Defaults for a top-level import: tworz is true, and -1 means there is no parent
        // application type.
        return probaImportu(plik, xsd, wniosek, true, -1);
    }

    private ZaimportowanyDokument probaImportu(final String plik, final String xsd, final String wniosek, final boolean tworz, final int idTypuWnioskuNadrzednego) {
        // Czytanie pliku:
        ZaimportowanyDokument zdoc = wczytajPlik(PomocnikWniosku.dajKatalogImport().getAbsolutePath() + "\\" + plik, xsd);
        int ileBledow = 0;

        // When the file could not be read, no document is produced and the caller gets null.
        if (zdoc == null) {
            return null;
        }

        // Only the plain XSD errors decide whether validation runs. Fatal errors and warnings are
        // added to the count only after that check.
        ileBledow += zdoc.dajBledyXSD().dajBledy().ileWpisow();

        // XSD:
        if (ileBledow == 0) {
            ileBledow += zdoc.dajBledyXSD().dajBledyFatalne().ileWpisow();
            ileBledow += zdoc.dajBledyXSD().dajOstrzezenia().ileWpisow();

            // Walidacja:
            if (wniosek.equals(WniosekINFDP.prefix) || wniosek.equals(WniosekINFDP2.prefix) || wniosek.equals(WniosekINFDP3.prefix) || wniosek.equals("infdp4") || wniosek.equals("infdp5") || wniosek.equals("infdp6")) {
                // A non-null message means the template could not be filled. That message is
                // recorded as the only validation error, and the later steps are skipped, since
                // they depend on the filled template.
                final String komunikat = wypelnijSzablonKontrolekINFDP(zdoc, wniosek, tworz);

                if (komunikat == null) {
                    // The template check runs before the type-specific validation. Both receive
                    // the template filled in the previous step.
                    walidujPlikSzablonKontrolekINFDP_INFUP(zdoc, szablonKontrolekINFDP);
                    walidacjaINFDP(zdoc, idTypuWnioskuNadrzednego);
                } else {
                    zdoc.dajBledyWalidacji().dodajWpis("", "", komunikat);
                }
            } else if (wniosek.equals(WniosekINFUP.prefix)) {
                // INFUP uses its own template but the same template-checking routine as INFDP.
                final String komunikat = wypelnijSzablonKontrolekINFUP(zdoc, wniosek, tworz);

                if (komunikat == null) {
                    walidujPlikSzablonKontrolekINFDP_INFUP(zdoc, szablonKontrolekINFUP);
                    walidacjaINFUP(zdoc, idTypuWnioskuNadrzednego);
                } else {
                    zdoc.dajBledyWalidacji().dodajWpis("", "", komunikat);
                }
            } else if (wniosek.equals(WniosekINFOPP.prefix)) {
                final String komunikat = wypelnijSzablonKontrolekINFOPP(zdoc, wniosek, tworz);

                if (komunikat == null) {
                    walidujPlikSzablonKontrolekINFOPP(zdoc, szablonKontrolekINFOPP);
                    walidacjaINFOPP(zdoc, idTypuWnioskuNadrzednego);
                } else {
                    zdoc.dajBledyWalidacji().dodajWpis("", "", komunikat);
                }
            } else {
                // All other prefixes first get a generic file check, then class-based validation
                // through dajKlaseWniosku.
                walidujPlik(zdoc, wniosek);
                walidacja(zdoc, wniosek);
            }
        }
        return zdoc;
    }
}
