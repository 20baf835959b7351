/*
 * Error-log contract: dodajBlad overloads record a description, type and exception, optionally
 * without a dialog or over a given dialog; loguj records plain messages.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import java.awt.Dialog;

public interface ILogBledow {
    public void dodajBlad(String opis, int typ, Exception exception, boolean bezDialogu);

    public void dodajBlad(String opis, int typ, Exception exception);

    public void dodajBlad(Dialog d, String opis, int typ, Exception exception);

    void loguj(String wiadomosc);
}
