package pl.com.galmelix.crypto.library;

import java.io.Serializable;

/**
 * Blok danych pakietu (zasady, bloki rekordu licencji): nazwa i treść.
 */
public class Block implements Serializable {

    /**
     * Changing this value breaks deserialization of already stored instances.
     */
    private static final long serialVersionUID = 1L;

    private final String name;
    private final byte[] data;

    public Block(String name, byte[] data) {
        this.name = name;
        // The array is stored and returned without copying, so changes by any holder are seen by
        // all.
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }
}
