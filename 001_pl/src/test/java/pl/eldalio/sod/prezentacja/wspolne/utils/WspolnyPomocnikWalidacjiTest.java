/*
 * Tests WspolnyPomocnikWalidacji: NIP, REGON and PESEL check digits, reporting-period and date
 * formats with range limits, and the 16-year age rule applied to a PESEL against a reporting
 * period.
 */
package pl.eldalio.sod.prezentacja.wspolne.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Reguly sprawdzania pol formularzy: cyfry kontrolne NIP, REGON, PESEL oraz daty i okresy.
 */
public class WspolnyPomocnikWalidacjiTest {

    @Test
    public void cyfryKontrolneNipRegonPesel() {
        // Changing only the last digit of a valid NIP makes it invalid.
        assertTrue(WspolnyPomocnikWalidacji.walidujNIP("1234563218"));
        assertFalse(WspolnyPomocnikWalidacji.walidujNIP("1234563219"));
        // reszta 10 nigdy nie jest cyfra kontrolna
        assertFalse(WspolnyPomocnikWalidacji.walidujNIP("1234567890"));
        // The overload also matches the NIP against the given pattern, so the hyphenated form
        // fails \d{10} even though its digits are valid.
        assertTrue(WspolnyPomocnikWalidacji.walidujNIP("1234563218", "\\d{10}"));
        assertFalse(WspolnyPomocnikWalidacji.walidujNIP("123-456-32-18", "\\d{10}"));

        // An empty REGON is invalid, while a 14-digit one passes without a check-digit test.
        assertTrue(WspolnyPomocnikWalidacji.walidujREGON("123456785"));
        assertFalse(WspolnyPomocnikWalidacji.walidujREGON("123456789"));
        assertFalse(WspolnyPomocnikWalidacji.walidujREGON(""));
        // REGON o innej dlugosci niz 9 nie jest sprawdzany
        assertTrue(WspolnyPomocnikWalidacji.walidujREGON("12345678500000"));

        assertTrue(WspolnyPomocnikWalidacji.walidujPESEL("44051401359"));
        assertFalse(WspolnyPomocnikWalidacji.walidujPESEL("44051401358"));
        assertFalse(WspolnyPomocnikWalidacji.walidujPESEL(""));
    }

    @Test
    public void datyIOkresy() {
        // A period is rejected for month 13, for year 1999 and for year-first order.
        assertTrue(WspolnyPomocnikWalidacji.walidujDateOkresSpr("03-2010"));
        assertFalse(WspolnyPomocnikWalidacji.walidujDateOkresSpr("13-2010"));
        assertFalse(WspolnyPomocnikWalidacji.walidujDateOkresSpr("03-1999"));
        assertFalse(WspolnyPomocnikWalidacji.walidujDateOkresSpr("2010-03"));

        String wzorzec = "\\d{4}-\\d{2}-\\d{2}";
        // 2008 is a leap year, so 29 February is valid; 31 April does not exist, and year 1899 is
        // rejected.
        assertTrue(WspolnyPomocnikWalidacji.walidujDate("2008-02-29", wzorzec));
        assertFalse(WspolnyPomocnikWalidacji.walidujDate("2010-04-31", wzorzec));
        assertFalse(WspolnyPomocnikWalidacji.walidujDate("1899-01-01", wzorzec));

        assertTrue(WspolnyPomocnikWalidacji.walidujMiesiac("12"));
        assertFalse(WspolnyPomocnikWalidacji.walidujMiesiac("0"));
    }

    /**
     * Traced from the birth date: period 02-2021 plus two months is April, and 30 April 2021 is
     * before 1 May 2021, so the PESEL is rejected.
     */
    @Test
    public void peselDlaWnuaWymagaSzesnastuLat() {
        // urodzony 1 maja 2005: 16 lat konczy 1 maja 2021, sprawdzany jest koniec miesiaca o dwa dalej niz okres
        assertFalse(WspolnyPomocnikWalidacji.walidujPESELDlaWNUA("05250112345", "02-2021"));
        // For 03-2021 the checked day is 31 May 2021, which is on or after the 16th birthday, so
        // the PESEL is accepted.
        assertTrue(WspolnyPomocnikWalidacji.walidujPESELDlaWNUA("05250112345", "03-2021"));
        // A 10-digit PESEL fails before any age check.
        assertFalse(WspolnyPomocnikWalidacji.walidujPESELDlaWNUA("0525011234", "03-2021"));
    }
}
