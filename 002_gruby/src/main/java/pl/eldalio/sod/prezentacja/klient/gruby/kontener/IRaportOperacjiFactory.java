/*
 * Creates a report window owned by rodzic with the given title.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import javax.swing.JDialog;

public interface IRaportOperacjiFactory {
    public IRaportOperacji newInstance(JDialog rodzic, String tytul);
}
