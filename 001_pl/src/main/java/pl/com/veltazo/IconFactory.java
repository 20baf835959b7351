package pl.com.veltazo;

import java.awt.Image;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Tworzy ikony z obrazów na ścieżce klas.
 */
public class IconFactory {

    public static int mode;

    private IconFactory() {
    }

    /**
     * Ikona z obrazu o podanej nazwie zasobu, przeskalowana do kwadratu o podanym boku;
     * null, gdy zasobu nie ma.
     */
    public static Icon createIcon(final String resource, final int size) {
        // A null name and a missing resource both give null, so callers must handle a missing
        // icon.
        URL url = resource == null ? null : IconFactory.class.getResource(resource);
        if (url == null) {
            return null;
        }
        Image image = new ImageIcon(url).getImage();
        // Width and height both get size, so a non-square image is stretched to a square.
        return new ImageIcon(image.getScaledInstance(size, size, Image.SCALE_SMOOTH));
    }
}
