/*
 * Runs a signing task list. It parses the provider settings and the task XML, lets
 * ProviderSelector find a certificate token, and then signs each listed file as XAdES-BES and
 * writes the signature file. Every item gets an OK or ERROR entry in the returned XML. Messages
 * collected in the shared report buffer, from showError and the errorReport logger, are appended
 * as the ErrorReport element. The windowed flag, set on each call, decides whether errors and the
 * certificate choice use dialogs.
 */
package pl.com.galmelix.crypto.library;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JOptionPane;

import pl.com.galmelix.crypto.CryptoConfig;
import pl.com.galmelix.crypto.SearchParams;
import pl.com.galmelix.crypto.provider.KeyNotFoundException;
import pl.com.galmelix.crypto.provider.Token;
import pl.com.galmelix.transport.DataReader;
import pl.com.galmelix.transport.DataWriter;
import pl.com.galmelix.xml.XmlConfig;
import pl.com.veltazo.MainWindow;

/**
 * Wykonuje listę zadań podpisu (XAdES-BES z danymi osadzonymi) kluczem z tokenu wskazanego w ustawieniach
 * dostawców kluczy. Certyfikaty wybiera ProviderSelector, podpis tworzy XadesSigner, plik podpisu zapisuje DataWriter.
 * Wynik to dokument XML ze stanem każdego zadania i raportem błędów.
 */
public class TaskProcessor {

    /**
     * Compared case-insensitively with each item's format; any other format fails only that item.
     */
    public static final String FORMAT_XADES_BES = "XAdES-BES";

    private static final String TITLE = "Podpis kwalifikowany";

    /** Typ danych podpisywanych plików (formularze XML). */
    private static final String MIME_TYPE = "text/xml";

    private final String settings;

    /**
     * Set at the start of each run; showError and chooseToken read it.
     */
    private boolean windowed = true;

    /**
     * Cleared at the start of each run and read by result, so it holds only that run's messages.
     */
    private final StringBuffer report = new StringBuffer();

    /**
     * @param settings treść ustawień dostawców kluczy (settings_cryptoproviders.xml)
     */
    public TaskProcessor(String settings) {
        this.settings = settings;
    }

    /**
     * Wykonuje zadania; błędy i wybór certyfikatu pokazuje w okienkach.
     */
    public String doTaskList(String tasks) {
        return process(tasks, true);
    }

    /**
     * Wykonuje zadania bez okienek błędów i wyboru (pierwszy pasujący certyfikat); o PIN pyta jak doTaskList.
     */
    public String doTaskListNoWindow(String tasks) {
        return process(tasks, false);
    }

    /**
     * Synchronized because windowed and report are per-instance state; two runs at once would mix
     * their flags and reports.
     */
    private synchronized String process(String tasks, boolean windowed) {
        this.windowed = windowed;
        report.setLength(0);
        Logger errorReport = new Logger() {
            public void log(String message) {
                report.append(message).append('\n');
            }
        };
        StringBuffer results = new StringBuffer();
        CryptoConfig config;
        XmlConfig xmlConfig;
        try {
            config = CryptoConfig.parse(settings);
            xmlConfig = XmlConfig.parse(tasks, new ConsoleLogger(), errorReport);
        } catch (Exception e) {
            showError("Nieprawidłowe ustawienia podpisu lub lista zadań: " + e.getMessage());
            // With unreadable settings or tasks, no item is listed, and the message appears only
            // in ErrorReport.
            return result(results);
        }

        Token token = null;
        ProviderSelector selector = new ProviderSelector(config, xmlConfig, this);
        try {
            // If verify returns false or anything throws here, token stays null and every item is
            // marked as not signed.
            if (selector.verify()) {
                token = chooseToken(selector.getEntries(config.getPrimaryFilter() != null), selector);
            }
        } catch (Exception e) {
            showError(e.getMessage());
        }

        XmlConfig.Item[] items = xmlConfig.getItems();
        // Once stopped is set, each remaining item gets the "not signed" result without an
        // attempt; a refused PIN can set it partway through the list.
        boolean stopped = (token == null);
        for (int i = 0; i < items.length; i++) {
            if (stopped) {
                addResult(results, items[i], "Nie podpisano.");
                continue;
            }
            try {
                // Accepts for example "xades-bes" with embedding on. The message adds the
                // embedding note only when embedding is off.
                if (!FORMAT_XADES_BES.equalsIgnoreCase(items[i].format) || !items[i].dataEmbedding) {
                    throw new Exception("Nieobsługiwany format podpisu: " + items[i].format
                            + (items[i].dataEmbedding ? "" : " bez osadzenia danych"));
                }
                byte[] data = DataReader.readData(toUri(items[i].dataUri));
                byte[] signature = XadesSigner.sign(data, items[i].id, MIME_TYPE, token);
                // File(URI) needs an absolute file URI; any other kind throws here and is reported
                // for this item only.
                DataWriter.writeData(new File(toUri(items[i].signatureUri)).getPath(), signature);
                addResult(results, items[i], null);
            } catch (Exception e) {
                String message;
                // A KeyNotFoundException anywhere in the cause chain ends signing for all later
                // items; other failures affect only the current item.
                if (isPinRefused(e)) {
                    message = "Nie podano PIN-u. Podpisywanie przerwane.";
                    stopped = true;
                } else {
                    message = "Nie udało się podpisać " + items[i].dataUri + ": " + e.getMessage();
                }
                showError(message);
                addResult(results, items[i], message);
            }
        }
        return result(results);
    }

    /**
     * Certyfikat do podpisu: jedyny znaleziony albo wybrany przez użytkownika w MainWindow (bez okien: pierwszy).
     */
    private Token chooseToken(Token[] tokens, ProviderSelector selector) {
        if (tokens == null || tokens.length == 0) {
            showError("Nie znaleziono ważnego certyfikatu z kluczem do podpisu.");
            return null;
        }
        // Without windows the first token is used even when several match.
        if (tokens.length == 1 || !windowed) {
            return tokens[0];
        }
        return new MainWindow(null, selector).showAndSelect();
    }

    private static boolean isPinRefused(Throwable e) {
        // Walks the whole cause chain, so the exception is found even when wrapped in others.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof KeyNotFoundException) {
                return true;
            }
        }
        return false;
    }

    /**
     * URI z listy zadań; ścieżki w niej nie są kodowane (np. spacje), wtedy URI buduje się z samej ścieżki pliku.
     */
    private static URI toUri(String text) throws URISyntaxException {
        try {
            return new URI(text);
        } catch (URISyntaxException e) {
            // Only file: URIs are repaired; any other text rethrows the original syntax error.
            if (!text.regionMatches(true, 0, "file:", 0, 5)) {
                throw e;
            }
            String path = text.substring(5).replaceFirst("^/+", "");
            if (!(path.length() > 1 && path.charAt(1) == ':')) {
                path = "/" + path;
            }
            return new File(path).toURI();
        }
    }

    /**
     * Błąd: do dziennika i raportu, a w trybie okienkowym także w okienku.
     */
    public void showError(String message) {
        // A null or empty message, such as one from an exception without a message, is replaced so
        // the report line is never blank.
        if (message == null || message.length() == 0) {
            message = "Błąd dostawcy kluczy.";
        }
        System.out.println(message);
        report.append(message).append('\n');
        if (windowed) {
            JOptionPane.showMessageDialog(null, message, TITLE, JOptionPane.ERROR_MESSAGE);
        }
    }

    public void reportNoMatchingToken(Token[] tokens, SearchParams params, Logger log) {
        // The issuer is always written, as "null" when absent; subject and number appear only when
        // present. Each available token is then listed with its subject and URI.
        StringBuffer sb = new StringBuffer("Brak certyfikatu o cechach: wystawca ").append(params.getIssuerName());
        if (params.getSubjectName() != null) {
            sb.append(", podmiot ").append(params.getSubjectName());
        }
        if (params.getUri() != null) {
            sb.append(", numer ").append(params.getUri());
        }
        sb.append(". Dostępne certyfikaty:");
        for (int i = 0; i < tokens.length; i++) {
            sb.append(' ').append(tokens[i].getSubject()).append(" (").append(tokens[i].getUri()).append(')');
        }
        log.log(sb.toString());
    }

    public void reportTokenWithoutStatus(Token token, Logger log) {
        log.log("Nie sprawdzono statusu certyfikatu: " + token.getSubject() + " (" + token.getUri() + ")");
    }

    public void reportNoValidToken(Token[] tokens, boolean verifyingEntities, XmlConfig xmlConfig) {
        String message = (verifyingEntities ? "Brak ważnego certyfikatu" : "Brak unieważnionego certyfikatu")
                + " wśród " + tokens.length + " znalezionych.";
        // Logged both to the task configuration's error log and to its error report.
        xmlConfig.getErrorLog().log(message);
        xmlConfig.getErrorReport().log(message);
    }

    private static void addResult(StringBuffer results, XmlConfig.Item item, String error) {
        // The id and the message are escaped; Status is OK exactly when error is null.
        results.append("<SigningTaskItemResult Id=\"").append(escape(item.id)).append("\"><Status>")
                .append(error == null ? "OK" : "ERROR").append("</Status>");
        if (error != null) {
            results.append("<Message>").append(escape(error)).append("</Message>");
        }
        results.append("</SigningTaskItemResult>");
    }

    private String result(StringBuffer results) {
        // results already holds escaped XML, so only the report text is escaped here.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><TaskListResult>" + results
                + "<ErrorReport>" + escape(report.toString()) + "</ErrorReport></TaskListResult>";
    }

    private static String escape(String text) {
        // & is replaced first so the entities added by later replacements are not escaped again:
        // "a<b&c" becomes "a&lt;b&amp;c". Apostrophes are left as they are, which is enough for
        // the double-quoted Id attribute.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
