/*
 * Zaslepka (stand-in): netscape.javascript.JSObject z metoda getWindow(Applet), ktorej nie ma
 * juz w JDK 17. Zastepuje strone WWW, ktora osadzala aplet: jej funkcje zamykajace okno
 * zamykaja ramke programu, wydrukujPdf otwiera PDF apletu (dajSciezkePDF()) programem systemu
 * dla PDF (xdg-open), redirect otwiera adres tak samo (jesli system potrafi) i zamyka ramke jak
 * opuszczona strone; pozostale wypisuja nazwe i argumenty na standardowe wyjscie i zwracaja
 * prosta odpowiedz. Wkompilowana do modulu jdk.jsobject przez --patch-module.
 */
package netscape.javascript;

import java.applet.Applet;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.SwingUtilities;

public abstract class JSObject {

    protected JSObject() {
    }

    public abstract Object call(String nazwa, Object... argumenty) throws JSException;

    public abstract Object eval(String s) throws JSException;

    public abstract Object getMember(String nazwa) throws JSException;

    public abstract void setMember(String nazwa, Object wartosc) throws JSException;

    public abstract void removeMember(String nazwa) throws JSException;

    public abstract Object getSlot(int indeks) throws JSException;

    public abstract void setSlot(int indeks, Object wartosc) throws JSException;

    /** Zamyka ramke apletu; aplet jeszcze bez ramki (start) zamyka ja, gdy sie w niej pokaze. */
    private static void zamknij(final Applet aplet) {
        Window ramka = aplet == null ? null : SwingUtilities.getWindowAncestor(aplet);
        if (ramka != null) {
            ramka.dispatchEvent(new WindowEvent(ramka, WindowEvent.WINDOW_CLOSING));
        } else if (aplet != null) {
            aplet.addHierarchyListener(new HierarchyListener() {
                public void hierarchyChanged(HierarchyEvent e) {
                    if (aplet.isShowing()) {
                        aplet.removeHierarchyListener(this);
                        zamknij(aplet);
                    }
                }
            });
        }
    }

    /** Okno strony, na ktorej dziala aplet. */
    public static JSObject getWindow(final Applet aplet) throws JSException {
        // Unlike a browser's JSObject, this window runs no JavaScript. The named functions are
        // emulated here, eval only prints its text, and members and slots are never stored and
        // always read as null.
        return new JSObject() {
            public Object call(String nazwa, Object... argumenty) {
                if ("wydrukujPdf".equals(nazwa)) {
                    try {
                        new ProcessBuilder("xdg-open", (String) aplet.getClass().getMethod("dajSciezkePDF").invoke(aplet)).inheritIO().start();
                    } catch (Exception e) {
                        throw new JSException("Nie mozna otworzyc pliku PDF: " + e);
                    }
                    return null;
                }
                if ("redirect".equals(nazwa)) {
                    try {
                        new ProcessBuilder("xdg-open", String.valueOf(argumenty[0])).inheritIO().start();
                    } catch (Exception e) {
                        System.out.println("Nie mozna otworzyc adresu " + argumenty[0] + ": " + e);
                    }
                }
                if ("closeWindowFromApplet".equals(nazwa) || "windowClose".equals(nazwa) || "redirect".equals(nazwa)) {
                    zamknij(aplet);
                    return null;
                }
                System.out.println("JavaScript: " + nazwa
                    + (argumenty == null ? "()" : Arrays.deepToString(argumenty)));
                if ("dajInfoOPrzegladarce".equals(nazwa)) {
                    return "Mozilla/5.0 (Java " + System.getProperty("java.version") + ")";
                }
                if ("windowExist".equals(nazwa) || "windowDocExist".equals(nazwa) || "getWinStatus".equals(nazwa)) {
                    return Boolean.FALSE;
                }
                return null;
            }

            public Object eval(String s) {
                System.out.println("JavaScript: " + s);
                return null;
            }

            public Object getMember(String nazwa) {
                return null;
            }

            public void setMember(String nazwa, Object wartosc) {
            }

            public void removeMember(String nazwa) {
            }

            public Object getSlot(int indeks) {
                return null;
            }

            public void setSlot(int indeks, Object wartosc) {
            }
        };
    }
}
