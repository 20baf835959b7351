package pl.com.veltazo;

import java.util.List;

/**
 * Dzieli tekst na wiersze (znak nowego wiersza kończy wiersz, '\r' jest pomijany).
 */
public class LineParser {

    public List parse(final String text) {
        StringListBuilder builder = new StringListBuilder(this);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\n') {
                // Each '\n' ends a line, so "a\n\nb" has an empty line between "a" and "b". '\r'
                // is dropped wherever it appears, not only before '\n'.
                builder.flush();
            } else if (ch != '\r') {
                builder.appendChar(ch);
            }
        }
        return builder.finish();
    }
}
