/*
 * Tests PdFormat's static conversions: reporting periods in MM-RRRR form to dates and back,
 * periods to quarters and quarters to months, quarter start and end dates, date parsing and
 * formatting, and decimal and amount formatting. kwartalyIOkresy and datyIOkresy also compare
 * against the current clock.
 */
package pl.eldalio.sod.prezentacja.wspolne.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Reguly formatow, na ktorych opieraja sie daty, okresy sprawozdawcze, kwartaly i kwoty formularzy.
 */
public class PdFormatTest {

    @Test
    public void okresSprawozdawczyMMRRRR() throws ParseException {
        Calendar c = PdFormat.dajDateOkresuSprawozdawczego("03-2009");
        assertEquals(2009, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals("03-2009", PdFormat.dajStringOkresuSprawozdawczego(c.getTime()));
        assertEquals(2008, PdFormat.dajRokZOkresu("11-2008"));
        // okres w innej postaci niz MM-RRRR jest odrzucany (ekrany pokazuja "Bledny okres")
        String[] bledne = { "13-2009", "2009-03", "03-2009x", "", null };
        // Each bad input must end in ParseException, including "" and null, because any other
        // exception would fail the test.
        for (int i = 0; i < bledne.length; i++) {
            try {
                PdFormat.dajDateOkresuSprawozdawczego(bledne[i]);
                fail("przyjeto " + bledne[i]);
            } catch (ParseException e) {
            }
        }
    }

    @Test
    public void kwartalyIOkresy() {
        // Months 01-03 give quarter "1", 04 gives "2" and 12 gives "4"; an empty period gives ""
        // rather than an exception.
        assertEquals("1", PdFormat.dajKwartalZOkresuSprawozdawczego("03-2009"));
        assertEquals("2", PdFormat.dajKwartalZOkresuSprawozdawczego("04-2009"));
        assertEquals("4", PdFormat.dajKwartalZOkresuSprawozdawczego("12-2009"));
        assertEquals("", PdFormat.dajKwartalZOkresuSprawozdawczego(""));
        // A quarter maps to its first month, zero-padded, so "4" gives "10"; a quarter outside
        // 1-4, such as "5", gives "".
        assertEquals("01", PdFormat.dajPierwszyMiesiacZKwartalu("1"));
        assertEquals("10", PdFormat.dajPierwszyMiesiacZKwartalu("4"));
        assertEquals("", PdFormat.dajPierwszyMiesiacZKwartalu("5"));
        // kwartal 3-2008 (wpisany przez rolnika) to okres 07-2008
        assertEquals("07-2008", PdFormat.dajOkresZKwartalu("3-2008", "3-2008"));

        Calendar dzis = GregorianCalendar.getInstance();
        // The expected value is built from the 0-based month, e.g. May is 4, so 4/3+1 = 2, giving
        // "2-" plus the year.
        assertEquals((dzis.get(Calendar.MONTH) / 3 + 1) + "-" + dzis.get(Calendar.YEAR), PdFormat.dajObowiazujacyKwartal());
        assertTrue(PdFormat.dajObowiazujacyKwartal().matches("[1-4]-20\\d\\d"));

        // 15 May 13:30 lies in quarter 2, so the quarter runs from 1 April to 30 June; the time of
        // day does not reach the formatted date.
        Calendar data = new GregorianCalendar(2024, Calendar.MAY, 15, 13, 30);
        assertEquals("2024-04-01", PdFormat.formatujDate(PdFormat.dajDatePoczatkuKwartalu(data.getTime()).getTime()));
        assertEquals("2024-06-30", PdFormat.formatujDate(PdFormat.dajDateKoncaKwartalu(data.getTime()).getTime()));
        // 2024 is a leap year, but February still falls in quarter 1, which ends on 31 March.
        data = new GregorianCalendar(2024, Calendar.FEBRUARY, 3);
        assertEquals("2024-03-31", PdFormat.formatujDate(PdFormat.dajDateKoncaKwartalu(data.getTime()).getTime()));
    }

    @Test
    public void datyIKwoty() throws ParseException {
        // 2009 is not a leap year, so 29 February must be rejected instead of rolling over to 1
        // March.
        assertEquals("2009-02-28", PdFormat.formatujDate(PdFormat.parseDate("2009-02-28")));
        try {
            PdFormat.parseDate("2009-02-29");
            fail("przyjeto 29 lutego 2009");
        } catch (ParseException e) {
        }
        Calendar c = GregorianCalendar.getInstance();
        c.setTime(PdFormat.dajDateBezCzasu());
        // All four fields are non-negative, so a sum of 0 means each of them is 0.
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) + c.get(Calendar.MILLISECOND));
        assertEquals(PdFormat.formatujDate(new java.util.Date()), PdFormat.formatujDate(c.getTime()));

        // A dot decimal is accepted; "4,4x" and null give null rather than throwing.
        assertEquals(Double.valueOf(4.42), PdFormat.sprawdzDouble("4.42", null));
        assertNull(PdFormat.sprawdzDouble("4,4x", null));
        assertNull(PdFormat.sprawdzDouble(null, null));

        // 1234.565 rounds up to ",57". The output always has a decimal comma and two places
        // ("0,00") and no thousands separator ("1200000,10").
        assertEquals("1234,57", PdFormat.formatujKwote(Double.valueOf(1234.565)));
        assertEquals("0,00", PdFormat.formatujKwote(Double.valueOf(0)));
        assertEquals("1200000,10", PdFormat.formatujKwote(Double.valueOf(1200000.1)));
    }
}
