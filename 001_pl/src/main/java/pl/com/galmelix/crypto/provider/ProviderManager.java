package pl.com.galmelix.crypto.provider;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import java.awt.BorderLayout;

import pl.com.veltazo.ProviderRequest;

/**
 * Dostęp do dostawców kluczy według identyfikatora z konfiguracji (element Provider, atrybut Id).
 * Jedyny obsługiwany dostawca to token PKCS#11 ({@link #PKCS11}) przez TokenService: Pkcs11TokenManager
 * zapętla się przy ładowaniu klasy, a KeyStoreProvider i CryptoProvider nie ładują się
 * (zaciemnione stałe są puste).
 */
public class ProviderManager {

    /** Identyfikator dostawcy: token PKCS#11. */
    public static final String PKCS11 = "PKCS11";

    /** Parametr dostawcy PKCS#11: ścieżka modułu (biblioteki) PKCS#11. */
    public static final String PARAM_LIBRARY = "Library";

    /**
     * Keys are stored exactly as given, so ids that differ only in case get separate instances,
     * each with its own TokenManager.
     */
    private static final HashMap instances = new HashMap();

    private final TokenManager manager;

    private String libraryPath = null;

    private ProviderManager(TokenManager manager) {
        this.manager = manager;
    }

    /**
     * Synchronized on the class, so concurrent first calls create a single instance per id.
     */
    public static synchronized ProviderManager getInstance(String providerId) throws ProviderException {
        ProviderManager instance = (ProviderManager) instances.get(providerId);
        if (instance == null) {
            if (!PKCS11.equalsIgnoreCase(providerId)) {
                throw new ProviderException("Nieobsługiwany dostawca kluczy: " + providerId);
            }
            instance = new ProviderManager(new PinDialogTokenService());
            instances.put(providerId, instance);
        }
        return instance;
    }

    /**
     * Łączy się z modułem wskazanym w żądaniu i zwraca certyfikaty (z kluczami) ze wszystkich tokenów.
     */
    public synchronized Token[] getTokens(ProviderRequest request) throws ProviderException, IOException {
        String path = request.getParameter(PARAM_LIBRARY);
        if (path == null || path.length() == 0) {
            throw new ProviderException("Nie podano ścieżki modułu PKCS#11 (parametr " + PARAM_LIBRARY + ").");
        }
        // inny moduł niż przy poprzednim połączeniu: zwolnienie starego
        if (libraryPath != null && !libraryPath.equals(path)) {
            manager.disconnect();
        }
        // The path is recorded before connect. A later call with another path therefore
        // disconnects even if this connect failed.
        libraryPath = path;
        manager.setLibraryPath(path);
        manager.connect();
        return manager.getTokens();
    }

    /**
     * TokenService pytający o PIN w okienku zamiast przez SecretCache (ta nie ładuje się: zaciemniony
     * przedrostek jest pusty). Podany PIN pamięta dla danego tokenu, jak SecretCache, aż do błędnego logowania.
     */
    private static class PinDialogTokenService extends TokenService {

        private final HashMap pins = new HashMap();

        public char[] promptPin(final Token token, final boolean retry) throws KeyNotFoundException {
            // Pins are keyed by the Token object. A stored PIN is reused only when retry is false;
            // a retry always opens the dialog again.
            char[] pin = (char[]) pins.get(token);
            if (pin != null && !retry) {
                // A copy is returned so that a caller wiping its array does not wipe the stored
                // PIN.
                return pin.clone();
            }
            pin = askPin(token, retry);
            // Cancelling does not remove a previously stored PIN.
            if (pin == null) {
                throw new KeyNotFoundException();
            }
            pins.put(token, pin);
            return pin.clone();
        }

        public void clearCredentials(final Token token) {
            // Removes the stored PIN; the next prompt for this token opens the dialog.
            pins.remove(token);
        }

        /**
         * Okienko z polem PIN-u; null, gdy użytkownik zrezygnował.
         */
        private static char[] askPin(Token token, boolean retry) {
            JPanel panel = new JPanel(new BorderLayout(0, 5));
            // A null label is shown as empty text.
            String label = token.getLabel() == null ? "" : token.getLabel().trim();
            panel.add(new JLabel("<html>" + (retry ? "<b>Nieprawidłowy PIN.</b><br>" : "")
                    + "Podaj PIN tokenu " + label + "<br>dla certyfikatu: " + token.getSubject() + "</html>"),
                    BorderLayout.NORTH);
            final JPasswordField field = new JPasswordField(16);
            panel.add(field, BorderLayout.CENTER);
            JOptionPane pane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
            JDialog dialog = pane.createDialog(null, "Podpis kwalifikowany - PIN");
            dialog.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e) {
                    // Puts the cursor in the PIN field as soon as the dialog opens.
                    field.requestFocusInWindow();
                }
            });
            // The dialog from createDialog is modal, so this call blocks until the user closes it.
            dialog.setVisible(true);
            dialog.dispose();
            Object value = pane.getValue();
            // Closing the window leaves a value that is not an Integer, which counts as cancel. OK
            // with an empty field returns an empty array, not null.
            if (!(value instanceof Integer) || ((Integer) value).intValue() != JOptionPane.OK_OPTION) {
                return null;
            }
            return field.getPassword();
        }
    }
}
