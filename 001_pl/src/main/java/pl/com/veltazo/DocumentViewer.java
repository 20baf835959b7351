package pl.com.veltazo;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

/**
 * Baza paneli podglądu dokumentu: pamięta, czy panel ma układ zwarty (pasek narzędzi u góry).
 */
public abstract class DocumentViewer extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction; there is no setter.
     */
    private final boolean compactView;

    /**
     * @param compactView czy panel ma układ zwarty
     */
    protected DocumentViewer(final boolean compactView) {
        this.compactView = compactView;
    }

    /**
     * Czy panel ma układ zwarty.
     */
    public boolean isCompactView() {
        return compactView;
    }

    /**
     * Wczytuje dokument o podanej nazwie.
     */
    public abstract void load(String name) throws Exception;

    /**
     * Wczytuje dokument z podanych bajtów.
     */
    public abstract void loadBytes(byte[] bytes, String name) throws Exception;

    /**
     * Dopasowuje wczytany dokument do panelu.
     */
    public abstract void reflowIfLoaded();

    /**
     * Zamyka dokument.
     */
    public abstract void onClose();

    /**
     * Zdarzenie akcji przekazane do panelu: ponownie układa wczytany dokument.
     */
    static void handleAction(final DocumentViewer viewer, final ActionEvent event) {
        // Any action routed here only reflows the document; the event and its command are ignored.
        viewer.reflowIfLoaded();
    }
}
