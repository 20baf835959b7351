/*
 * Supplies RaportImportu dialogs, owned by rodzic and titled tytul, wherever an IRaportOperacji is
 * needed.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import javax.swing.JDialog;

public class RaportImportuFactory implements IRaportOperacjiFactory {

    public IRaportOperacji newInstance(JDialog rodzic, String tytul) {
        return new RaportImportu(rodzic, tytul);
    }
}
