/*
 * Lists the browser operations the applet needs; through JsHelper, each method name is called as a
 * same-named JavaScript function in the page.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

public interface IJsWrapper {
    //Metody API
    String dajInfoOPrzegladarce();

    void openOnline(String okno, String adresurl);

    void redirect(String adres);

    void closeWindowFromApplet();

    void windowClose();

    void wydrukuj();

    void wydrukujTylkoJeden();

    void wydrukujPdf();

    boolean windowExist();

    boolean windowDocExist();

    boolean getWinStatus();
}
