package pl.com.veltazo;

import java.io.Serializable;

/**
 * Wyprowadza tekst: w oknie z tekstem albo na standardowe wyjście.
 */
public class TextOutput implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean window;

    /**
     * @param window true - tekst w oknie, false - na standardowe wyjście
     */
    public TextOutput(final boolean window) {
        this.window = window;
    }

    /**
     * Pokazuje tekst.
     */
    protected void showText(final String text) {
        // In window mode the text goes to a new dialog with no parent. Otherwise print adds no
        // newline, so the text must carry its own line ends.
        if (window) {
            new TextViewDialog(null, true, text).setVisible(true);
        } else {
            System.out.print(text);
        }
    }
}
