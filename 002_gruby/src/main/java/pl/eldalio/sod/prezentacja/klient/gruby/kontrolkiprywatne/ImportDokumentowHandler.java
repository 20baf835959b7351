/*
 * Collects a few attributes while a SAX parser reads an XML document: startElement copies
 * attributes of the dokument and daneInformacji elements into fields, and the getters return them
 * after parsing.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Klasa służąca do zczytywania niektórych parametrów z pliku XML za pomocą SAX-a.
 */
class ImportDokumentowHandler extends DefaultHandler {

    private String wersja = null;
    private String okresSprawozdawczy = null;
    private String idTypu = null;
    private String rodzaj = null;
    private String dataWyslania = null;

    /**
     * Konstruktor domyślny
     */
    public ImportDokumentowHandler() {
    }

    @Override
    public void startElement(String nsURI, String nazwa, String pelnaNazwa, Attributes atrybuty) {

        // Matching is on the local name argument. Attributes are looked up with an empty
        // namespace, and a missing one yields null. When an element repeats, its last occurrence
        // wins.
        if ("dokument".equals(nazwa)) {
            wersja = atrybuty.getValue("", "wersjaTypu");
            okresSprawozdawczy = atrybuty.getValue("", "okresSprawozdawczy");
            idTypu = atrybuty.getValue("", "idTypu");
            dataWyslania = atrybuty.getValue("", "dataNadania");
        }

        if ("daneInformacji".equals(nazwa)) {
            rodzaj = atrybuty.getValue("", "rodzajInformacji");
        }
    }

    /**
     * Gettery
     */
    public String dajWersje() {
        return wersja;
    }

    public String dajOkresSprawozdawczy() {
        return okresSprawozdawczy;
    }

    public String dajIdTypu() {
        return idTypu;
    }

    public String dajRodzaj() {
        return rodzaj;
    }

    public String dajDateWyslania() {
        return dataWyslania;
    }
}
