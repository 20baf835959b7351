package pl.com.veltazo;

/**
 * Otwarty element zapisu znaczników: jego właściwości i licznik wierszy.
 */
final class Frame2 {

    final MarkupWriter owner;
    private final Properties2 properties;
    private int index;

    Frame2(final MarkupWriter owner, final Properties2 properties) {
        this.owner = owner;
        this.properties = properties;
    }

    Properties2 getProperties() {
        return properties;
    }

    /**
     * Zwraca numer kolejnego wiersza elementu (od 0) i przesuwa licznik.
     */
    int getIndex() {
        // Post-increment: the first call returns 0 and the next returns 1. Every call uses up one
        // number.
        return index++;
    }
}
