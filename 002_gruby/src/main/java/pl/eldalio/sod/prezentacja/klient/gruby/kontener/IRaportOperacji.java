package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

/**
 * A report dialog that takes its whole text before it is shown.
 */
public interface IRaportOperacji {
    /**
     * Ustawia tekst raportu
     */
    public void ustawTekst(String tekst);

    /**
     * pokazuje raport
     */
    public void pokaz();
}
