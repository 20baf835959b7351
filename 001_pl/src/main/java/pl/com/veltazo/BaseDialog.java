package pl.com.veltazo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JDialog;

/**
 * Baza okien dialogowych biblioteki: tytuł i położenie względem okna nadrzędnego.
 */
public class BaseDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    public static boolean toggle;

    public BaseDialog(final JDialog parent, final boolean modal) {
        super(parent, modal);
    }

    public BaseDialog(final JDialog parent, final boolean modal, final String title) {
        super(parent, title, modal);
    }

    /**
     * Przygotowuje okno po zbudowaniu jego składników: rozmiar według zawartości.
     */
    protected void initDialog() {
        // pack sizes the dialog from its components' preferred sizes, so call it after they are
        // added.
        pack();
    }

    /**
     * Ustawia okno na środku podanego komponentu (bez komponentu: na środku ekranu).
     */
    protected void centerOn(final Component parent) {
        // Packed first so that centring uses the final size.
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Ustawia okno przy lewym górnym rogu podanego komponentu (bez komponentu: na środku ekranu).
     */
    protected void placeRelativeTo(final Component parent) {
        // getLocationOnScreen needs a component that is showing; otherwise the dialog is centred
        // on the screen.
        if (parent == null || !parent.isShowing()) {
            setLocationRelativeTo(null);
            return;
        }
        Point p = parent.getLocationOnScreen();
        Dimension d = parent.getSize();
        // Centres on the parent. Example: parent 800x600 and dialog 300x200 give an offset of 250,
        // 200. A dialog larger than the parent is placed at its top-left corner.
        setLocation(p.x + Math.max(0, (d.width - getWidth()) / 2), p.y + Math.max(0, (d.height - getHeight()) / 2));
    }
}
