/*
 * Field extending CLUkryty that accepts its numeric text only if WniosekINFOPDM.dajZnaneTypy()
 * contains it. It is never required, ignores ustawWymagane, and marks errors only by returning a
 * message.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDM;

public class CLIdTypuInfOPDM extends CLUkryty implements IWalidacja {

    public String ustawBlad() {
        return "Nieprawidłowy typ dokumentu INF-OPDM";
        
    }

    public void usunBlad() {
    }

    public String dajWymagane() {
        return "N";
    }

    public void ustawWymagane(final String wymagane) {
    }

    public boolean waliduj() {
        int[] typy = WniosekINFOPDM.dajZnaneTypy();
        // An empty or non-numeric value throws NumberFormatException here, and waliduj does not
        // catch it.
        int idTypu = Integer.parseInt(dajWartosc());

        for (int i = 0; i < typy.length; i++) {
            if (idTypu==typy[i]) return true;
            
        }
        return false;
    }

}
