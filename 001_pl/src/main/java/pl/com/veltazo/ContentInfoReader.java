package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Odczyt danych powiązanych z nagłówkiem dokumentu.
 */
public class ContentInfoReader implements org.mozilla.jss.j {

    /**
     * Konstruktor
     */
    public ContentInfoReader() {
        parser = new org.mozilla.jss.xb();
        parser.a(org.mozilla.jss.zd.c());
        parser.a(org.mozilla.jss.tb.b());
    }

    /**
     * Sprawdza czy akceptuje podany typ czytelnika.
     *
     * @param xbReaderID Identyfikator parsera
     * @return true - akceptuje
     */
    public boolean a(org.mozilla.jss.fc xbReaderID) {
        return DocumentHeader.getTypeKey().equals(xbReaderID);
    }

    /**
     * Metoda odczytuje dane
     *
     * @param is Strumień
     * @return Obiekt zawierający dane
     * @throws org.mozilla.jss.c - błąd parsera
     * @throws IOException - błąd dostępu do strumienia
     */
    public org.mozilla.jss.l a(InputStream is)
        throws org.mozilla.jss.c, IOException {
        return a(DocumentHeader.getTypeKey(), is);
    }

    /**
     * Metoda odczytuje dane o podanym typie
     *
     * @param xbReader Identyfikator typu
     * @param is Strumień
     * @return Obiekt zawierający dane
     * @throws org.mozilla.jss.c - błąd parsera
     * @throws IOException - błąd dostępu do strumienia
     */
    public org.mozilla.jss.l a(
        org.mozilla.jss.fc xbReader, InputStream is)
            throws org.mozilla.jss.c, IOException {

        org.mozilla.jss.ac seq =
            (org.mozilla.jss.ac) parser.a(xbReader, is);

        return new DocumentHeader(
            (org.mozilla.jss.zd) seq.a(0),
            (org.mozilla.jss.tb) seq.a(1));
    }

    private org.mozilla.jss.xb parser;
}
