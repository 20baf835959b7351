/*
 * Field extending CLUkryty whose text is a numeric type id, accepted only if
 * WniosekINFD.dajZnaneTypy() contains it. It is never required, ignores ustawWymagane, and reports
 * an error only through the returned message, with no colouring.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;

public class CLIdTypuInfD extends CLUkryty implements IWalidacja {

    public String ustawBlad() {
        return "Nieprawidłowy typ dokumentu INF-D";
        
    }

    public void usunBlad() {
    }

    public String dajWymagane() {
        return "N";
    }

    public void ustawWymagane(final String wymagane) {
    }

    public boolean waliduj() {
        int[] typy = WniosekINFD.dajZnaneTypy();
        // Empty or non-numeric text makes parseInt throw NumberFormatException, which is not
        // caught here.
        int idTypu = Integer.parseInt(dajWartosc());

        for (int i = 0; i < typy.length; i++) {
            if (idTypu==typy[i]) return true;
            
        }
        return false;
    }

}
