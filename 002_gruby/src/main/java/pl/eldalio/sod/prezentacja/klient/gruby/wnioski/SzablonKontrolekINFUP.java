package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

/**
 * Szablon kontrolek załącznika INF-U-P używany podczas importu: kontrolki tworzone według
 * układu formularza, wypełniane wartościami z importowanego pliku.
 */
public class SzablonKontrolekINFUP extends AbsSzablonKontrolekZalacznika {
}
