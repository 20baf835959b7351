/*
 * Checks, on a fresh directory from KatalogTestowy, that a CLWojewodztwo built with no arguments
 * holds the dictionary, maps code "14" to "mazowieckie" and back through ustawWartosc and
 * dajWartosc, and lets waliduj pass that code but fail "99".
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pl.eldalio.sod.prezentacja.klient.gruby.KatalogTestowy;

/**
 * Lista slownikowa (PdComboBox) wypelniona slownikiem wojewodztw z katalogu slowniki:
 * pusta pozycja na poczatku, wybor po kodzie, nieznany kod oznaczony bledem.
 */
public class CLWojewodztwoTest {

    private KatalogTestowy kt;

    @Before
    public void przygotuj() throws Exception {
        kt = new KatalogTestowy();
    }

    @After
    public void sprzatnij() {
        kt.sprzatnij();
    }

    @Test
    public void wczytujeSlownikIWybieraPoKodzie() {
        CLWojewodztwo combo = new CLWojewodztwo();
        // 17 items are the blank first one plus 16 dictionary entries.
        assertEquals(17, combo.getItemCount());
        assertEquals(" ", combo.getItemAt(0));
        combo.ustawWartosc("14");
        assertEquals("mazowieckie", combo.getSelectedItem());
        assertEquals("14", combo.dajWartosc());
        assertTrue(combo.waliduj());
        combo.ustawWartosc("99");
        assertFalse(combo.waliduj());
    }
}
