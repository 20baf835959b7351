/*
 * Writes error reports, appending to pfronException.log in the directory from
 * PomocnikWniosku.dajKatalogGlowny(). It echoes them to the console when DaneGlobalne.DEBUG is set
 * and opens an EkranBledu window for errors that carry an exception. The file is opened and closed
 * on every call. Failures while writing are printed to the console and never reach the caller.
 * loguj writes plain messages only to the console, as nothing in this class changes
 * sposobLogowania from LOGOWANIE_NA_KONSLOLE.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import java.awt.Dialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.EkranBledu;

public class LogBledow implements ILogBledow {
    /**
     * Pass as bezKomunikatu so that an exception is written to the log without opening the error
     * window.
     */
    public static final boolean BEZ_OKNA = true; //Informacja ze blad nie ma byc pokazywany na ekranie - tylko w logu
    public static final int TYP_BLAD = 1; // blad krytyczny
    public static final int TYP_OSTRZEZENIE = 2; // ostrzezenie
    public static final int TYP_INFORMACJA = TYP_OSTRZEZENIE; //informacja
    /*
     Okresla w jaki sposob ma byc logowana informacja w metodzie loguj
     */
    public static final int BRAK_LOGOWANIA = 0x0; //nie loguj
    public static final int LOGOWANIE_NA_KONSLOLE = 0x1; //loguj do konsoli
    public static final int LOGOWANIE_DO_PLIKU = 0x2; //loguj do pliku
    private static int sposobLogowania = LOGOWANIE_NA_KONSLOLE;

    /**
     * Prefixes s with the current time in brackets and a space. With an empty s it yields only the
     * stamp, which is used as a header before stack traces.
     */
    private String zData(String s) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        return "[" + formater.format(d) + "] " + s;
    }

    /*
    Zapisuje blad do pliku logu (wyjatek ze sladem stosu albo sam opis).
    Jezeli podano wyjatek i nie ustawiono bezKomunikatu, pokazuje okno bledu.
     */
    public void dodajBlad(String wiadomoscBledu, int typ, Exception wyj, boolean bezKomunikatu) { //Dodaje blad
        try {
            // The true flag opens the file in append mode, so earlier entries are kept, and a
            // missing file is created.
            FileOutputStream strumienLogu = new FileOutputStream(dajPlikLog(), true);
            PrintWriter pw = new PrintWriter(strumienLogu);
            if (wyj != null) {
                // write adds no newline, so the stamp and the first stack-trace line share a line;
                // wiadomoscBledu is not written in this branch.
                pw.write(zData(""));
                wyj.printStackTrace(pw);
                if (pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne.DEBUG) {
                    System.out.println(zData(""));
                    wyj.printStackTrace();
                }
            } else {
                pw.println(zData(wiadomoscBledu));
                if (pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne.DEBUG) {
                    System.out.println(zData(wiadomoscBledu));
                }
            }
            pw.flush();
            pw.close();
            strumienLogu.flush();
            strumienLogu.close();
            // The window is created only after the file is closed, so the entry is already written
            // when it appears.
            if (wyj != null && !bezKomunikatu) {
                //Okno bledu na ramce glownej apletu
                new EkranBledu(DaneGlobalne.ramkaAppleta, wyj);
            }
        } catch (Exception y) {
            // Reached if the log can't be opened or written, or if creating the window fails. The
            // problem is only printed, and when the write fails no window is shown.
            System.out.println(zData(""));
            y.printStackTrace();
        }
    }

    private File dajPlikLog() {
        return new File(PomocnikWniosku.dajKatalogGlowny() + "/" + "pfronException.log");
    }

    public void dodajBlad(String opis, int typ, Exception exception) {
        // Passes false for bezKomunikatu, so an exception always opens the error window over the
        // applet frame.
        this.dodajBlad(opis, typ, exception, false);

    }

    /**
     * Writes the same log entry as the four-argument form, but the error window always opens for
     * an exception and is parented to d instead of DaneGlobalne.ramkaAppleta.
     */
    public void dodajBlad(Dialog d, String opis, int typ, Exception exception) {
        try {
            FileOutputStream strumienLogu = new FileOutputStream(dajPlikLog(), true);
            PrintWriter pw = new PrintWriter(strumienLogu);
            if (exception != null) {
                pw.write(zData(""));
                exception.printStackTrace(pw);
                if (pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne.DEBUG) {
                    System.out.println(zData(""));
                    exception.printStackTrace();
                }
            } else {
                pw.println(zData(opis));
                if (pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne.DEBUG) {
                    System.out.println(zData(opis));

                }
            }
            pw.flush();
            pw.close();
            strumienLogu.flush();
            strumienLogu.close();
            if (exception != null) {
                //Okno bledu na podanym dialogu
                new EkranBledu(d, exception);
            }

        } catch (Exception e) {
            System.out.println(zData(""));
            e.printStackTrace();
        }
    }

    public void loguj(String wiadomosc) {

        // Only LOGOWANIE_NA_KONSLOLE prints; every other value, including LOGOWANIE_DO_PLIKU,
        // discards the message.
        switch (sposobLogowania) {
            case LOGOWANIE_NA_KONSLOLE:
                System.out.println(zData(wiadomosc));
                break;
            case LOGOWANIE_DO_PLIKU:
                break;
            case BRAK_LOGOWANIA:
                break;
            default:
                break;
        }
    }


}
