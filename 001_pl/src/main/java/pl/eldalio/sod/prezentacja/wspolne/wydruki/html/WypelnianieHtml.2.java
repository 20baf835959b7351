package pl.eldalio.sod.prezentacja.wspolne.wydruki.html;

import java.util.Hashtable;
import pl.eldalio.sod.prezentacja.wspolne.wydruki.WydrukiStale;

public class WypelnianieHtml implements WydrukiStale {
    /**
    * Wylicza czy Kwota Wyliczona == KwotaWnioskowana .
    * Obie kwoty dostepne sa w tablicy parametry.
    */
    protected boolean czyZgodneWyliczKwotyPFRONIBeneficjentaSPD (Hashtable parametry) {
        boolean rezultat = false;
        String kwotaWnioskowanaKlucz = "/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaWnioskowana";
        String kwotaWyliczonaKlucz = "/wniosek/pytanie/parametry/dokument/tresc/spdOdcinekA/@kwotaWyliczona";

        String kwotaWnioskowana = (String) parametry.get(kwotaWnioskowanaKlucz);
        String kwotaWyliczona = (String) parametry.get(kwotaWyliczonaKlucz);

        // A missing amount on either side counts as not matching rather than failing.
        if ( (kwotaWnioskowana == null) || (kwotaWyliczona == null ) ) {
            return rezultat;
        }

        // The comparison is on the raw strings, so the same amount written differently is treated
        // as unequal.
        if (kwotaWnioskowana.equals(kwotaWyliczona)) {
            rezultat = true;
        } else {
            rezultat = false;
        }
        return rezultat;
    }
    protected String dajSzablonSPU (Hashtable parametry) {
        String rezultat = "SPU_ZWR.html";
        Object kwotaRoznicy = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy");

        Object kwotaWnioskowana = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWnioskowana");

        Object kwotaWyliczona = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWyliczona");

        // The amounts are compared as stored objects, so "100,00" and "100.00" count as different
        // and lead to the de minimis template; a missing requested amount does too.
        if ( (kwotaWnioskowana != null) &&
                (kwotaWnioskowana.equals(kwotaWyliczona) ) ) {
            // wniosek na pelna kwote
            rezultat = "SPU_ZWR.html";
            // The agreement template is chosen only when the requested and calculated amounts
            // match and no difference amount is present at all.
            if (kwotaRoznicy == null) {
                rezultat = "SPU_ZGO.html";
            } else {
                // Parsing accepts a comma as the decimal separator by turning it into a dot, so
                // "12,50" gives 12.5; a value that is neither number form throws
                // NumberFormatException out of this method.
                double roznica = Double.parseDouble(((String) kwotaRoznicy).replace(',','.'));
                // Only a strictly positive difference yields the return template; zero or a
                // negative difference leaves the one set just above, which is the same return
                // template, so a present difference never selects the agreement template.
                if (roznica > 0.0) {
                    rezultat = "SPU_ZWR.html";
                }
            }
        } else {
            // od + powyzej
            rezultat = "SPU_DE_MINIMIS.html";
        }
        return rezultat;
    }

    protected String dajSzablonSPUG (Hashtable parametry) {
        String rezultat = "SPUG_ZWR.html";
        Object kwotaRoznicy = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy");

        Object kwotaWnioskowana = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWnioskowana");

        Object kwotaWyliczona = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWyliczona");
        Object uks = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@uks");
        // A "T" flag takes precedence over the amount comparison and always selects the return
        // template.
        if ( "T".equals(uks) ) {
            rezultat = "SPUG_ZWR.html";
        } else if ( (kwotaWnioskowana != null) &&
                (kwotaWnioskowana.equals(kwotaWyliczona) ) ) {
            // wniosek na pelna kwote
            rezultat = "SPUG_ZWR.html";
            if (kwotaRoznicy == null) {
                rezultat = "SPUG_ZGO.html";
            } else {
                double roznica = Double.parseDouble(((String) kwotaRoznicy).replace(',','.'));
                if (roznica > 0.0) {
                    rezultat = "SPUG_ZWR.html";
                }
            }
        } else {
            // od + powyzej
            rezultat = "SPUG_DE_MINIMIS.html";
        }
        return rezultat;
    }

    protected String dajSzablonSPUA (Hashtable parametry) {
        String rezultat = "SPUA_ZWR.html";
        Object kwotaRoznicy = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaRoznicy");

        Object kwotaWnioskowana = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWnioskowana");

        Object kwotaWyliczona = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@kwotaWyliczona");
        Object uks = parametry.get(
                "/wniosek/pytanie/parametry/dokument/tresc/spuOdcinekA/@uks");
        // Same precedence as in the SPUG variant: a "T" flag skips the amount rules.
        if ( "T".equals(uks) ) {
            rezultat = "SPUA_ZWR.html";
        } else if ( (kwotaWnioskowana != null) &&
                (kwotaWnioskowana.equals(kwotaWyliczona) ) ) {
            // wniosek na pelna kwote
            rezultat = "SPUA_ZWR.html";
            if (kwotaRoznicy == null) {
                rezultat = "SPUA_ZGO.html";
            } else {
                double roznica = Double.parseDouble(((String) kwotaRoznicy).replace(',','.'));
                if (roznica > 0.0) {
                    rezultat = "SPUA_ZWR.html";
                }
            }
        } else {
            // od + powyzej
            rezultat = "SPUA_DE_MINIMIS.html";
        }
        return rezultat;
    }

    private String dajWartoscParametru (Hashtable parametry, String nazwa) {
        String wartosc = "";
        // brak lub pusta wartosc zastepowana twarda spacja HTML
        if ( (parametry.get(nazwa) == null) || ("".equals(parametry.get(nazwa))) ) {
            wartosc = "&nbsp;";
        } else {
            wartosc += parametry.get(nazwa);
        }
        return wartosc;
    }
}
