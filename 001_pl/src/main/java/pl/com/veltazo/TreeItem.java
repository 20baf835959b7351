package pl.com.veltazo;

/**
 * Element listy elementów drzewa: nazwa i obiekt, który przedstawia.
 */
public class TreeItem {

    private final String name;
    private final Object value;

    public TreeItem(final String name, final Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Default renderers display toString, so the item is shown by its name.
     */
    public String toString() {
        return name;
    }
}
