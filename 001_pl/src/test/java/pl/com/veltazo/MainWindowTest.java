package pl.com.veltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

import pl.com.galmelix.crypto.provider.Token;

/**
 * Okno wyboru certyfikatu: po sprawdzeniu tokenów pokazuje tokeny filtrowane (po zaznaczeniu pola
 * wszystkie) i zwraca wybrany albo null po anulowaniu.
 */
public class MainWindowTest {

    private final Token jan = token("CN=Jan Kowalski, O=Pracodawca");
    private final Token anna = token("CN=Anna Nowak, O=Pracodawca");
    private int sprawdzenia;

    private static Token token(String podmiot) {
        Token t = new Token();
        t.setSubject(podmiot);
        return t;
    }

    private final TokenRegistry rejestr = new TokenRegistry() {
        public boolean verify() {
            sprawdzenia++;
            return true;
        }

        public Token[] getEntries(boolean secure) {
            return secure ? new Token[] { anna } : new Token[] { jan, anna };
        }

        public Token[] getSelectedEntries(boolean secure) {
            return getEntries(secure);
        }

        public boolean addEntry(Token token) {
            return false;
        }

        public boolean removeEntry(Token token) {
            return false;
        }
    };

    /** Pokazuje okno, czeka na wypełnienie listy, wykonuje kroki w wątku zdarzeń i zwraca wynik wyboru. */
    private Token wybierz(final int dlugoscListy, final String[] kroki) throws Exception {
        final MainWindow okno = new MainWindow(null, rejestr);
        Thread obsluga = new Thread() {
            public void run() {
                try {
                    final JList lista = (JList) znajdz(okno, JList.class, null).get(0);
                    long koniec = System.currentTimeMillis() + 20000;
                    while (lista.getModel().getSize() == 0 && System.currentTimeMillis() < koniec) {
                        Thread.sleep(50);
                    }
                    for (int i = 0; i < kroki.length; i++) {
                        final String krok = kroki[i];
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                ((AbstractButton) znajdz(okno, AbstractButton.class, krok).get(0)).doClick();
                            }
                        });
                        if (i == 0 && kroki.length > 1) {
                            assertEquals(dlugoscListy, lista.getModel().getSize());
                        }
                    }
                } catch (Throwable t) {
                    okno.dispose();
                }
            }
        };
        obsluga.start();
        Token wynik = okno.showAndSelect();
        obsluga.join();
        return wynik;
    }

    private static List znajdz(Container rodzic, Class typ, String tekst) {
        List wynik = new ArrayList();
        Component[] dzieci = rodzic.getComponents();
        for (int i = 0; i < dzieci.length; i++) {
            if (typ.isInstance(dzieci[i])
                    && (tekst == null || tekst.equals(((AbstractButton) dzieci[i]).getText()))) {
                wynik.add(dzieci[i]);
            }
            if (dzieci[i] instanceof Container) {
                wynik.addAll(znajdz((Container) dzieci[i], typ, tekst));
            }
        }
        return wynik;
    }

    @Test
    public void zwracaWybranyTokenFiltrowany() throws Exception {
        assertSame(anna, wybierz(1, new String[] { "Podpisz" }));
        assertEquals(1, sprawdzenia);
    }

    @Test
    public void poZaznaczeniuPolaPokazujeWszystkieTokeny() throws Exception {
        assertSame(jan, wybierz(2, new String[] { "Pokaż wszystkie certyfikaty", "Podpisz" }));
    }

    @Test
    public void anulowanieZwracaNull() throws Exception {
        assertNull(wybierz(1, new String[] { "Anuluj" }));
    }
}
