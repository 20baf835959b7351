package pl.com.veltazo;

/**
 * Właściciel modelu listy {@link ListModelAdapter}.
 */
public interface ListHost {
}
