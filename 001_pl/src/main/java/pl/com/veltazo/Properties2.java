/*
 * Immutable holder for one element's properties when markup is written: the constructor sets all
 * seven fields once, and the getters only read them back. Callers get a field's value by calling
 * its getter and never change it afterwards.
 */
package pl.com.veltazo;

/**
 * Właściwości elementu zapisu znaczników: numer (ujemny - brak), wartość, etykieta, podpowiedź
 * oraz wartości dla pierwszego, nieparzystych i parzystych wierszy.
 */
public class Properties2 {

    /**
     * A negative value means the element has no number, so check the sign before treating it as a
     * real number.
     */
    private final int number;
    private final String value;
    private final String label;
    private final String hint;
    private final String firstValue;
    private final String oddValue;
    private final String evenValue;

    public Properties2() {
        // Gives number -1, which counts as having no number, and null for all six strings, so
        // every string getter of a default instance returns null.
        this(-1, null, null, null, null, null, null);
    }

    public Properties2(final int number, final String value, final String label, final String hint,
            final String firstValue, final String oddValue, final String evenValue) {
        this.number = number;
        this.value = value;
        this.label = label;
        this.hint = hint;
        this.firstValue = firstValue;
        this.oddValue = oddValue;
        this.evenValue = evenValue;
    }

    public int getNumber() {
        return number;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getOddValue() {
        return oddValue;
    }

    public String getEvenValue() {
        return evenValue;
    }
}
