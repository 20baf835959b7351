package pl.com.veltazo;

/**
 * Opcje tekstu zapisu znaczników: opis meta (nazwa, treść) i dwa znaczniki otaczające tekst.
 */
public class Options extends Flags2 {

    private final boolean outer;
    private final boolean inner;

    /**
     * The name and content go to Flags2; the two flags choose the outer and inner enclosing tags.
     */
    public Options(final String name, final String content, final boolean outer, final boolean inner) {
        super(name, content);
        this.outer = outer;
        this.inner = inner;
    }

    public boolean isOuter() {
        return outer;
    }

    public boolean isInner() {
        return inner;
    }
}
