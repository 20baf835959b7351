package pl.com.galmelix.crypto.library;

/**
 * Odbiorca odświeżenia interfejsu zleconego przez {@link UiUpdateThread}.
 */
public interface AppController {

    /**
     * Odświeża interfejs (wywoływane w wątku zdarzeń Swing).
     */
    void updateUi();
}
