/*
 * Field extending CLUkryty that validates its numeric text against WniosekINFOPR.dajZnaneTypy().
 * It is never required, ignores ustawWymagane, and its error methods change nothing on screen.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;

public class CLIdTypuInfOPR extends CLUkryty implements IWalidacja {

    public String ustawBlad() {
        return "Nieprawidłowy typ dokumentu INF-OPR";
        
    }

    public void usunBlad() {
    }

    public String dajWymagane() {
        return "N";
    }

    public void ustawWymagane(final String wymagane) {
    }

    public boolean waliduj() {
        int[] typy = WniosekINFOPR.dajZnaneTypy();
        // Empty or non-numeric text throws NumberFormatException before the search starts;
        // otherwise any equal entry makes the value valid.
        int idTypu = Integer.parseInt(dajWartosc());

        for (int i = 0; i < typy.length; i++) {
            if (idTypu==typy[i]) return true;
            
        }
        return false;
    }

}
