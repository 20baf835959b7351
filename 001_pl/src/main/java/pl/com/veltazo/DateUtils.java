package pl.com.veltazo;

import java.util.Date;

/**
 * Operacje na datach certyfikatów.
 */
public class DateUtils {

    /**
     * Czy certyfikat jest ważny w podanej chwili (między datami ważności od i do włącznie).
     */
    public static boolean isValidAt(org.mozilla.jss.od certificate, Date date) {
        // Both bounds are inclusive: a date equal to either bound counts as valid. A null date
        // throws.
        return !date.before(certificate.d().e()) && !date.after(certificate.d().f());
    }
}
