/*
 * Maps the "$" markers of RTF print templates to XPath attribute paths in the submitted form XML,
 * and supplies the helpers a print run needs around those tables: loading a template's text,
 * reading dictionary versions and code values, and starting PDF print generation. Each table is a
 * public, non-final String[][] with rows of {marker, path}. Every path shown starts at
 * /wniosek/pytanie/parametry/dokument/tresc/ and ends in an attribute step. Because there is one
 * table per form variant, a marker such as $33 can point at different attributes in different
 * tables. Many tables are near-copies of a neighbour, and the four assigned from PomocnikWydrukow
 * share that class's arrays instead of copying them. Dictionary lookups fetch and parse
 * slowniki/<name>.xml under DaneGlobalne's base URL again on every call, and their failures are
 * mostly logged and returned as null or "" rather than thrown.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import javax.swing.JDialog;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringWriter;

// Static tables of placeholder tags and their XML attribute paths used when filling RTF printouts.
public class PomocnikWydrukowRTF {

    /**
     * Rows for the WND template. $1 to $12 read the PFRON number, the employer identifiers, and
     * the employer's main address and contact. $19 to $21 read the infDofinansowanie amounts and
     * $22 to $24 the closing daneInformacji attributes. $OS13M reads okresSprawozdawczy, while
     * $OS14M and $OS14R both read okresSprawozdawczy2, so one attribute feeds two markers and
     * there is no $OS13R row. Numbers 17 and 18 have no row. "$1" is a prefix of "$10" to "$12"
     * and "$19", and "$2" is a prefix of "$20" to "$24", so matching a key by prefix would hit the
     * wrong row.
     */
    public static String[][] tagiWND =
        {

                {"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},

                {"$2","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                {"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                {"$9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                {"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                {"$11","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                {"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},

                {"$OS13M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                {"$OS14M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2"},
                {"$OS14R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy2"},

                {"$C15","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
                {"$H16","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},

                {"$19","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac1"},
                {"$20","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@zaMiesiac2"},
                {"$21","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
                {"$22","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                {"$23","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
                {"$24","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"},

        };

    /**
     * A second WND layout. The short employer name moves to "$2a", and no plain "$2" row exists.
     * REGON and NIP move to $3 and $4, while $5 to $12 keep the paths they have in tagiWND. Both
     * $OS13M and $OS13R read the same okresSprawozdawczy attribute. $C14/$H14, $H151/$151 and
     * $H152/$152 share numbers but are different keys; the last two pairs combine the jestINFDZ
     * and jestINFDP attributes with liczbaINFDZ and liczbaINFDP. $19 means uwagi here but
     * zaMiesiac1 in tagiWND, so the two tables are not interchangeable.
     */
    public static String[][] tagiWND2 =
            {

                    {"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},

                    {"$2a","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                    {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                    {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                    {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                    {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                    {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                    {"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                    {"$9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                    {"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                    {"$11","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                    {"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},


                    {"$OS13M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                    {"$OS13R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},

                    {"$C14","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
                    {"$H14","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},


                    {"$H151","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFDZ"},
                    {"$H152","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFDP"},
                    {"$151","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ"},
                    {"$152","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP"},

                    {"$16","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
                    {"$COSW","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon"},

                    {"$17","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                    {"$18","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
                    {"$19","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}

            };

    /**
     * Rows start with $C1 for rodzajInformacji, and $H1 for czyZgloszeniowy sits at the end of the
     * array. $2 to $10 are identifiers, with NIP before REGON, unlike tagiWND. Two address blocks
     * share one layout offset by nine: $15 to $23 read adresPracodawcy and $24 to $32 read
     * adresKorespondencyjny, so $18 and $27 are both ulica, and $23 and $32 are both email. $33 to
     * $37 read stanZatrudnienia and $H5 to $H9 read oswiadczenie. There are no rows for $38, $H2
     * or $H3, so such markers in a template find no entry here.
     */
    public static String[][] tagiWND3 =
            {

                    {"$C1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},

                    {"$2","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
                    {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                    {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},

                    {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                    {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},

                    {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
                    {"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
                    {"$9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},

                    {"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
                    {"$OS11M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                    {"$OS11R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},

                    {"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
                    {"$13","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP"},

                    {"$14","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},

                    {"$15","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                    {"$16","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"},
                    {"$17","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                    {"$18","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                    {"$19","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                    {"$20","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                    {"$21","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                    {"$22","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                    {"$23","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},

                    {"$24","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
                    {"$25","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"},
                    {"$26","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
                    {"$27","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
                    {"$28","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
                    {"$29","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
                    {"$30","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
                    {"$31","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
                    {"$32","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},

                    {"$33","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@nowozatrudnieni"},
                    {"$34","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieOgolem"},
                    {"$35","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieNiepelnosprawni"},

                    {"$36","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresOgolem"},
                    {"$37","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresNiepelnosprawni"},

                    {"$39","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                    {"$40","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},

                    {"$H1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy"},
                    {"$H4","/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@czyPrzyrostNetto"},
                    {"$H5","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@miejscaPracyNiePowstaly"},
                    {"$H6","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy"},
                    {"$H7","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy"},
                    {"$H8","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie"},
                    {"$H9","/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo"},
            };


    /**
     * $1 to $12 carry exactly the paths of $1 to $12 in tagiWND. $OS13M and $OS13R both read
     * okresSprawozdawczy, and $C14 reads rodzajInformacji. Number 15 has no row. $16 and $17 read
     * liczbaINFDZ and liczbaINFDP. $18 to $20 read dataWypelnienia, imieNazwiskoOsobyPodpisujacej
     * and uwagi, the same three attributes that tagiWND2 keys as $17 to $19. A template built for
     * one of these tables would therefore show shifted values if paired with the other.
     */
    public static String[][] tagiINFD =
            {

                    {"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
                    {"$2","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                    {"$3","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                    {"$4","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                    {"$5","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                    {"$6","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                    {"$7","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                    {"$8","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                    {"$9","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                    {"$10","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                    {"$11","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                    {"$12","/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},

                    {"$OS13M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                    {"$OS13R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},

                    {"$C14","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},

                    {"$16","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDZ"},
                    {"$17","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFDP"},


                    {"$18","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                    {"$19","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
                    {"$20","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}
            };

	
	/**
	 * Most paths point under metrykaPracownika, so the NIP in $4 is the one stored there and not
	 * the employer's. Only $1, $OS21M/$OS21R, $C22 and $23 read daneInformacji. The wojewodztwo
	 * row is keyed by the whole string "$S8:kodyWojewodztw", colon and name included, so a lookup
	 * for "$S8" alone does not find it. $24 to $32 read nine infNiepelnospr attributes and $33 to
	 * $47 read zatrudnienie. Every number from 1 to 47 has a row, and 21 has two: the M and R
	 * markers on the same okresSprawozdawczy attribute.
	 */
	public static String[][] tagiINFDP = {
		{"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
		{"$2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"},
		{"$3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu"},
		{"$4", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
		{"$5", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
		{"$6", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
		{"$7", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2"},
		{"$S8:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo"},
		{"$9", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat"},
		{"$10", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina"},
		{"$11", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc"},
		{"$12", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy"},
		{"$13", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta"},
		{"$14", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica"},
		{"$15", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu"},
		{"$16", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu"},
		{"$C17", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@msceZamieszk"},
		{"$18", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@zawod"},
		{"$19", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@wyksztalcenie"},
		{"$C20", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec"},
		{"$OS21M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$OS21R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$C22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
		{"$23", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"},
		{"$24", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny"},
		{"$25", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany"},
		{"$26", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki"},
		{"$27", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny"},
		{"$28", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany"},
		{"$29", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki"},
		{"$30", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"},
		{"$31", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"},
		{"$32", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"},
		{"$33", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia"},
		{"$34", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrDoDnia"},
		{"$C35", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy"},
		{"$C36", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@zatrNaCzas"},
		{"$C37", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podstZatrudnienia"},
		{"$38", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane"},
		{"$39", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone"},
		{"$40", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne"},
		{"$41", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomZUS"},
		{"$42", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomInne"},
		{"$43", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona"},
		{"$44", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnSkladkiZUS"},
		{"$45", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPomnInne"},
		{"$46", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna"},
		{"$47", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON"},
	};

	/**
	 * Klucze są takie jak w tagiINFDP bez $34, $41, $42, $44, $45 + nowe tagi $48-$52
	 *
	 */
	public static String[][] tagiINFDP2 = {
		{"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
		{"$2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"},
		{"$3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu"},
		{"$4", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
		{"$5", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
		{"$6", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
		{"$7", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2"},
		{"$S8:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo"},
		{"$9", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat"},
		{"$10", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina"},
		{"$11", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc"},
		{"$12", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy"},
		{"$13", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta"},
		{"$14", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica"},
		{"$15", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu"},
		{"$16", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu"},
		{"$C17", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@msceZamieszk"},
		{"$18", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@zawod"},
		{"$19", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@wyksztalcenie"},
		{"$C20", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec"},
		{"$OS21M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$OS21R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$C22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
		{"$23", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"},
		{"$24", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny"},
		{"$25", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany"},
		{"$26", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki"},
		{"$27", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny"},
		{"$28", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany"},
		{"$29", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki"},
		{"$30", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"},
		{"$31", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"},
		{"$32", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"},
		{"$33", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia"},
		{"$C35", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy"},
		{"$C36", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@zatrNaCzas"},
		{"$C37", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podstZatrudnienia"},
		{"$38", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane"},
		{"$39", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone"},
		{"$40", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne"},
		{"$43", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona"},
		{"$46", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna"},
		{"$47", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON"},
		// nowe tagi
		{"$48", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny"},
		{"$49", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany"},
		{"$50", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki"},
		{"$51", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia"},
		{"$52", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach"},
	};
	
	/**
	 * Klucze i mapowania są takie jak w tagiINFDP2
	 *
	 */
	public static String[][] tagiINFDP3 = {
		{"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
		{"$2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"},
		{"$3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu"},
		{"$4", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
		{"$5", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
		{"$6", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
		{"$7", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2"},
		{"$S8:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo"},
		{"$9", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat"},
		{"$10", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina"},
		{"$11", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc"},
		{"$12", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy"},
		{"$13", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta"},
		{"$14", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica"},
		{"$15", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu"},
		{"$16", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu"},
		{"$C17", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@msceZamieszk"},
		{"$18", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@zawod"},
		{"$19", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@wyksztalcenie"},
		{"$C20", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec"},
		{"$OS21M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$OS21R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
		{"$C22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
		{"$23", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"},
		{"$24", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny"},
		{"$25", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany"},
		{"$26", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki"},
		{"$27", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny"},
		{"$28", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany"},
		{"$29", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki"},
		{"$30", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"},
		{"$31", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"},
		{"$32", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"},
		{"$33", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia"},
		{"$C35", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@rozwStosPracy"},
		{"$C36", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@zatrNaCzas"},
		{"$C37", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podstZatrudnienia"},
		{"$38", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane"},
		{"$39", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone"},
		{"$40", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne"},
		{"$43", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona"},
		{"$46", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna"},
		{"$47", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON"},
		// nowe tagi
		{"$48", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny"},
		{"$49", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany"},
		{"$50", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki"},
		{"$51", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia"},
		{"$52", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach"},
	};

    public static String[][] tagiINFDP4 =
    { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron" }, // numer PFRON
      { "$2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel" }, // pesel
      { "$3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu" }, // numer
                                                                                                         // dowodu
      { "$4", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip" }, // NIP
      { "$5", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko" }, // nazwisko
      { "$6", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1" }, // imię 1
      { "$7", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2" }, // imię 2
      { "$S8:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo" }, // województwo
      { "$9", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat" }, // powiat
      { "$10", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina" }, // gmina
      { "$11", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc" }, // miejscowość
      { "$12", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy" }, // kod pocztowy
      { "$13", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta" }, // poczta
      { "$14", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica" }, // ulica
      { "$15", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu" }, // numer
                                                                                                              // domu
      { "$16", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu" }, // numer
                                                                                                                // lokalu
      { "$C17", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@msceZamieszk" }, // miejsce zamieszkania
      { "$18", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@zawod" }, // zawód
      { "$19", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@wyksztalcenie" }, // wykształcenie
      { "$C20", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@plec" }, // płeć
      { "$OS21M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" }, // miesiąc
                                                                                                    // okresu
                                                                                                    // sprawozdawczego
      { "$OS21R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" }, // rok
                                                                                                    // okresu
                                                                                                    // sprawozdawczego
      { "$C22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" }, // znacznik
                                                                                                // rodzaju
                                                                                                // informacji
      { "$23", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny" }, // numer
                                                                                        // kolejny
      { "$24", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny" }, // I grupa znaczny stop od
      { "$25", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany" }, // I grupa umiarkowany stop od
      { "$26", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki" }, // I grupa lekki stop od
      { "$27", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny" }, // II grupa znaczny stop od
      { "$28", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany" }, // II grupa umiarkowany stop
                                                                                                                  // od
      { "$29", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki" }, // II grupa lekki stop od
      { "$30", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny" }, // I grupa znaczny od
      { "$31", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany" }, // I grupa umiarkowany od
      { "$32", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki" }, // I grupa lekki od
      { "$33", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny" }, // II grupa znaczny od
      { "$34", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany" }, // II grupa umiarkowany od
      { "$35", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki" }, // II grupa lekki od
      { "$36", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia" }, // okres
                                                                                                               // zatrudnienia
                                                                                                               // od dnia
      { "$C37", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@sposobRozlPomocy" }, // sposób
                                                                                                // rozliczania
                                                                                                // pomocy
      { "$38", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podwKoszty" }, // podwyższone
                                                                                                          // koszty
      { "$39", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy" }, // koszty
                                                                                                          // płacy
      { "$40", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@skladki" }, // składki
      { "$41", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@uzyskaneDof" }, // uzyskane
                                                                                                          // DOF
      { "$42", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane" }, // wynagrodzenie
                                                                                                          // osiągane
      { "$44", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone" }, // wynagrodzenie
                                                                                                           // wypłacone
      { "$47", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne" }, // wynagrodzenie
                                                                                                            // minimalne
      { "$45", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia" }, // pomniejszenia
      { "$48", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna" }, // kwota DOF należna
      { "$43", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona" }, // kwota
                                                                                                          // ustalona
      { "$46", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach" }, // kwota
                                                                                                                   // po
                                                                                                                   // pomniejszeniach
      { "$49", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON" }, // kwota DOF z
                                                                                                         // PFRON
      { "$50", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata" }, // kwota DOF wypłata

    };

    public static String[][] tagiINFDP5 =
    { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron" }, // numer PFRON
      { "$2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel" }, // pesel
      { "$3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nrDowodu" }, // numer
                                                                                                         // dowodu
      { "$4", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip" }, // NIP
      { "$5", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko" }, // nazwisko
      { "$6", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1" }, // imię 1
      { "$7", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2" }, // imię 2
      { "$S8:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@wojewodztwo" }, // województwo
      { "$9", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@powiat" }, // powiat
      { "$10", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@gmina" }, // gmina
      { "$11", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc" }, // miejscowość
      { "$12", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy" }, // kod pocztowy
      { "$13", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@poczta" }, // poczta
      { "$14", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica" }, // ulica
      { "$15", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu" }, // numer
                                                                                                              // domu
      { "$16", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu" }, // numer
                                                                                                                // lokalu
      { "$OS17M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" }, // miesiąc
                                                                                                    // okresu
                                                                                                    // sprawozdawczego
      { "$OS17R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" }, // rok
                                                                                                    // okresu
                                                                                                    // sprawozdawczego
      { "$OS18M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie" }, // miesiąc
                                                                                                                  // okresu
                                                                                                                  // sprawozdawczego
                                                                                                                  // wynagrodzenia
      { "$OS18R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczyWynagrodzenie" }, // rok
                                                                                                                  // okresu
                                                                                                                  // sprawozdawczego
                                                                                                                  // wynagrodzenia
      { "$C19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" }, // znacznik
                                                                                                // rodzaju
                                                                                                // informacji
      { "$20", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny" }, // numer kolejny
      { "$21", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny" }, // I grupa znaczny stop od
      { "$22", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany" }, // I grupa umiarkowany stop od
      { "$23", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki" }, // I grupa lekki stop od
      { "$24", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny" }, // II grupa znaczny stop od
      { "$25", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany" }, // II grupa umiarkowany stop
                                                                                                                  // od
      { "$26", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki" }, // II grupa lekki stop od
      { "$27", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny" }, // I grupa znaczny od
      { "$28", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany" }, // I grupa umiarkowany od
      { "$29", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki" }, // I grupa lekki od
      { "$30", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny" }, // II grupa znaczny od
      { "$31", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany" }, // II grupa umiarkowany od
      { "$32", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki" }, // II grupa lekki od
      { "$33", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@okresZatrOdDnia" }, // okres
                                                                                                               // zatrudnienia
                                                                                                               // od dnia
      { "$C1", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@stanowiPomocPubliczna" }, // czy stanowi pomoc publiczna
      { "$C2", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wzrostNettoZatrudnienia" }, // wzrost netto zatrudnienia
      { "$C3", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wWynikuRozwUmowy" }, // w
                                                                                                               // wyniku
                                                                                                               // rozw
                                                                                                               // umowy
      { "$37", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/pomocPubliczna/@kwota" }, // kwota
                                                                                                       // pomocy
                                                                                                       // publicznej
      { "$38", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne" }, // wynagrodzenie
                                                                                                           // minimalne
      { "$39", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona" }, // kwota ustalona
      { "$40", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy" }, // koszty
                                                                                                          // płacy
      { "$41", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia" }, // pomniejszenia
      { "$42", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@limitKosztowPlacy" }, // limit
                                                                                                                // kosztow
                                                                                                                // płacy
      { "$43", "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata" }, // kwota DOF
                                                                                                            // wypłata

    };

    /**
     * $1 to $11 read pelnaNazwaPracodawcy, the main address, kodAdresuPrzedsiebiorcy, NIP,
     * $C9/$C10 from dodInfPracodawcy, and pkd. $TAB1 repeats the path of $11, so the same pkd
     * value is produced under two markers. $12 to $18 read czescB. $19 to $22 read four
     * daneInformacji attributes ending with stanowiskoOsobyPodpisujacej. Numbers run without gaps
     * from 1 to 22, and no row reads nrPfron, unlike the WND and INFD tables.
     */
    public static String[][] tagiINFOPPAB =
    { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" }, // pelna
                                                                                                                    // nazwa
                                                                                                                    // pracodawcy
      { "$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" }, // ulica
      { "$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" }, // nr domu
      { "$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" }, // nr lokalu
      { "$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" }, // kod
                                                                                                                 // pocztowy
      { "$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" }, // miejscowosc
      { "$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" }, // kod
                                                                                                                              // adresu
                                                                                                                              // przedsiębiorcy
      { "$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" }, // NIP
      { "$C9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna" }, // forma
                                                                                                            // prawna
      { "$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" }, // wielkość
                                                                                                                     // pracodawcy
      { "$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" }, // PKD
      { "$TAB1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" }, // lista
                                                                                                     // PKD
      { "$12", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd" }, // od
      { "$13", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo" }, // do
      { "$14", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia" }, // opis przedsięwzięcia
      { "$15", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite" }, // koszty całkowite
      { "$16", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowInwestycje" }, // wartośc kosztów
                                                                                               // inwestycje
      { "$17", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia" }, // data rozpoczęcia
      { "$18", "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia" }, // data zakończenia
      { "$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" }, // imię i nazwisko
                                                                                                            // osoby podpisującej
      { "$20", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej" }, // telefon
      { "$21", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" }, // data wypelnienia
      { "$22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej" }, // stanowisko
                                                                                                          // osoby
                                                                                                          // podpisującej

    };

    public static String[][] tagiINFOPPAC =
    { { "$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" }, // pelna
                                                                                                                    // nazwa
                                                                                                                    // pracodawcy
      { "$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" }, // ulica
      { "$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" }, // nr domu
      { "$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" }, // nr lokalu
      { "$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" }, // kod
                                                                                                                 // pocztowy
      { "$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" }, // miejscowosc
      { "$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" }, // kod
                                                                                                                              // adresu
                                                                                                                              // przedsiębiorcy
      { "$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" }, // NIP
      { "$C9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna" }, // forma
                                                                                                            // prawna
      { "$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" }, // wielkość
                                                                                                                     // pracodawcy
      { "$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" }, // PKD
      { "$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" }, // pelna
                                                                                                                      // nazwa
                                                                                                                      // pracodawcy
      { "$13", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" }, // ulica
      { "$14", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" }, // nr domu
      { "$15", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" }, // nr lokalu
      { "$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" }, // kod
                                                                                                                 // pocztowy
      { "$17", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" }, // miejscowosc
      { "$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" }, // imię i nazwisko
                                                                                                            // osoby podpisującej
      { "$20", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej" }, // telefon
      { "$21", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" }, // data wypelnienia
      { "$22", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej" }, // stanowisko
                                                                                                          // osoby
                                                                                                          // podpisującej

    };

	public static String[][] tagiINFOPP2AB = {
    	{"$1" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
    	{"$2" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"}, 
    	{"$3" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
    	{"$4" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"}, 
    	{"$5" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
    	{"$6" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"}, 
    	{"$7" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
    	{"$8" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"}, 
    	{"$X9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
    	{"$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
    	{"$11" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"}, 
    	{"$12" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia"},
    	
    	{"$C34" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1"}, 
    	{"$C4" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2"}, 
    	{"$C5" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3"}, 
    	{"$C6" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4"}, 
    	{"$C7" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a"}, 
    	{"$C8" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b"}, 
    	{"$C35" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c"},
    	{"$C13" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d"}, 
    	{"$C14" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e"}, 
    	{"$C15" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f"}, 
    	{"$C16" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g"}, 
    	{"$C17" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h"}, 
    	{"$C18" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i"}, 
    	{"$C19" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6"}, 
    	{"$C20" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7"}, 
    	{"$C21" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a"}, 
    	{"$C23" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b"}, 
    	{"$C24" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c"}, 
    	{"$C25" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1"}, 
    	{"$C26" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2"}, 
    	{"$C27" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3"}, 
    	{"$C28" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4"}, 
    	{"$C29" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5"}, 
    	{"$C30" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6"}, 
    	{"$C31" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7"}, 
    	{"$C32" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8"}, 
    	{"$C33" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a"},
    	
    	{"$9"  , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis"},
    	{"$10" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis"},
    	
    	{"$C2" , "/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1"},
    	
    	{"$TAB1" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"}, 
    	{"$13" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia"}, 
    	{"$14" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite"}, 
    	{"$15" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace"}, 
    	{"$16" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy"}, 
    	{"$17" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej"}, 
    	{"$18" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja"},
    	{"$19" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele"},
    	{"$20" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy"},
    	{"$21" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd"},
    	{"$22" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo"},
    	{"$23" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje"},
		{"$24" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
    	{"$25" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej"},
    	{"$26" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
    	{"$27" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej"}
    	};

	/**
	 * Every row of tagiINFOPP2AB up to and including $C2 appears here unchanged, but $TAB1 and the
	 * czescB rows $13 to $23 are not present. The four daneInformacji attributes sit at $19 to
	 * $22, as in tagiINFOPPAC, instead of $24 to $27. $32 to $37 repeat the paths of $1 to $6.
	 * Plain "$32" to "$35" coexist with "$C32" to "$C35", which read czescD d8 and d8a and
	 * czescBv2 b1 and b5c, so each marker resolves only through its full string.
	 */
	public static String[][] tagiINFOPP2AC = {
    		{"$1" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
        	{"$2" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"}, 
        	{"$3" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        	{"$4" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"}, 
        	{"$5" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        	{"$6" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"}, 
        	{"$7" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
        	{"$8" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"}, 
        	{"$X9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
        	{"$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
        	{"$11" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"}, 
        	{"$12" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia"},
        	
        	{"$C34" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1"}, 
        	{"$C4" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2"}, 
        	{"$C5" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3"}, 
        	{"$C6" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4"}, 
        	{"$C7" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a"}, 
        	{"$C8" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b"}, 
        	{"$C35" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c"},
        	{"$C13" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d"}, 
        	{"$C14" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e"}, 
        	{"$C15" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f"}, 
        	{"$C16" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g"}, 
        	{"$C17" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h"}, 
        	{"$C18" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i"}, 
        	{"$C19" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6"}, 
        	{"$C20" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7"}, 
        	{"$C21" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a"}, 
        	{"$C23" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b"}, 
        	{"$C24" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c"}, 
        	{"$C25" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1"}, 
        	{"$C26" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2"}, 
        	{"$C27" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3"}, 
        	{"$C28" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4"}, 
        	{"$C29" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5"}, 
        	{"$C30" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6"}, 
        	{"$C31" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7"}, 
        	{"$C32" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8"}, 
        	{"$C33" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a"},
        	
        	{"$9"  , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis"},
        	{"$10" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis"},
        	
        	{"$C2" , "/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1"},
        	
        	{"$19" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
        	{"$20" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej"},
        	{"$21" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        	{"$22" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej"},
        	
        	{"$32" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
        	{"$33" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"}, 
        	{"$34" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        	{"$35" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"}, 
        	{"$36" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        	{"$37" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"} 
        	
        	};
	
    
    /**
     * Follows the head of tagiINFOPP2AB, but the czescBv2 rows stop at b5g, so $C17 and $C18 have
     * no row. czescD ends at d5 plus d5a and d5b, which use the keys $C30 and $C31 that mean d6
     * and d7 in tagiINFOPP2AB; $28 reads d5opis. There is no $C2. In the czescB block $14 is
     * missing, and $23 is absent. $21 and $22 read dataRozpoczecia and dataZakonczenia where
     * tagiINFOPP2AB reads okresOd and okresDo. The daneInformacji rows stay at $24 to $27.
     */
    public static String[][] tagiINFOPDM = {
    		{"$1" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
        	{"$2" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"}, 
        	{"$3" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        	{"$4" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"}, 
        	{"$5" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        	{"$6" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"}, 
        	{"$7" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
        	{"$8" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"}, 
        	{"$X9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
        	{"$C10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
        	{"$11" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"}, 
        	{"$12" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia"},
        	
        	{"$C34" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1"}, 
        	{"$C4" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2"}, 
        	{"$C5" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3"}, 
        	{"$C6" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4"}, 
        	{"$C7" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a"}, 
        	{"$C8" ,  "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b"}, 
        	{"$C35" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c"},
        	{"$C13" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d"}, 
        	{"$C14" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e"}, 
        	{"$C15" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f"}, 
        	{"$C16" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g"}, 
        	{"$C19" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6"}, 
        	{"$C20" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7"}, 
        	{"$C21" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a"}, 
        	{"$C23" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b"}, 
        	{"$C24" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c"}, 
        	{"$C25" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1"}, 
        	{"$C26" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2"}, 
        	{"$C27" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3"}, 
        	{"$C28" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4"}, 
        	{"$C29" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5"}, 
        	{"$C30" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5a"}, 
        	{"$C31" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5b"}, 
        	{"$28" , "/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5opis"},
        	
        	{"$9"  , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis"},
        	{"$10" , "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis"},
        	
        	{"$TAB1" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"}, 
        	{"$13" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia"}, 
        	{"$15" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace"}, 
        	{"$16" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy"}, 
        	{"$17" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej"}, 
        	{"$18" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja"},
        	{"$19" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele"},
        	{"$20" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy"},
        	{"$21" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataRozpoczecia"},
        	{"$22" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@dataZakonczenia"},
    		{"$24" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
        	{"$25" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej"},
        	{"$26" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        	{"$27" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej"}
        	
    };
    
    public static String[][] tagiINFOPDR = {
    	{"$1" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
        {"$2" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"}, 
        {"$3" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        {"$4" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"}, 
        {"$5" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        {"$6" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"}, 
        {"$V0" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@rodzajDzialalnosci"},
        {"$V1" , "/wniosek/pytanie/parametry/dokument/tresc/czescB/@rodzajDzialalnosci"},
        {"$TAPDR1" , "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"}, 
		{"$24" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
    	{"$26" , "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
    };

	public static String[][] tagiINFDZ = new String[][] {
			{"$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron"},
			{"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
			{"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
			{"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
			{"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
			{"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
			{"$S7:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@wojewodztwo"},
			{"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
			{"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
			{"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"},
			{"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
			{"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
			{"$13", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
			{"$14", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
			{"$15", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
			{"$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
			{"$17", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
			{"$18", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
			{"$19", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
			{"$20", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
			{"$21", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
			{"$22", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
			{"$23", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
			{"$24", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
			{"$25", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},
			{"$C26", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
			{"$27", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"},
			{"$OS28M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
			{"$OS28R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
			{"$29", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@imie"},
			{"$30", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@nazwisko"},
			{"$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@telefon"},
			{"$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@faks"},
			{"$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@email"},
			{"$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@pelnaNazwa"},
			{"$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@nazwaRejestru"},
			{"$36", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@dataRejestracji"},
			{"$37", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@numerWRejestrze"},
			{"$38", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
			{"$39", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci"},
			{"$40", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
			{"$C41", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@typPracodawcy"},
			{"$C42", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@podstUzyskStatusu"},
			{"$C43", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@rodzajDecyzji"},
			{"$44", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataWydaniaDecyzji"},
			{"$45", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@znakDecyzji"},
			{"$46", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataUzyskStatusu"},
			{"$47", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nazwaBanku"},
			{"$48", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},
			{"$49", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
			{"$50", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
			{"$51", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"} };

	public static String[][] tagiINFDZ2 = new String[][] {
			{"$1", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron"},
			{"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
			{"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
			{"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
			{"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
			{"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
			{"$S7:kodyWojewodztw", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@wojewodztwo"},
			{"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
			{"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
			{"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"},
			{"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
			{"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
			{"$13", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
			{"$14", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
			{"$15", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
			{"$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
			{"$17", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},
			{"$18", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
			{"$19", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
			{"$20", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
			{"$21", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
			{"$22", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
			{"$23", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
			{"$24", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
			{"$25", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},
			{"$C26", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
			{"$27", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"},
			{"$OS28M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
			{"$OS28R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
			{"$29", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@imie"},
			{"$30", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@nazwisko"},
			{"$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@telefon"},
			{"$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@faks"},
			{"$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@email"},
			{"$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@pelnaNazwa"},
			{"$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@nazwaRejestru"},
			{"$36", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@dataRejestracji"},
			{"$37", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@numerWRejestrze"},
			{"$38", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna"},
			{"$39", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci"},
			{"$40", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
			{"$C41", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@typPracodawcy"},
			{"$C42", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@podstUzyskStatusu"},
			{"$C43", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@rodzajDecyzji"},
			{"$44", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataWydaniaDecyzji"},
			{"$45", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@znakDecyzji"},
			{"$46", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataUzyskStatusu"},
			{"$47", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nazwaBanku"},
			{"$48", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},
			{"$49", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
			{"$50", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
			{"$51", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"},
			{"$52", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy"}
	};

	/*
	 * Pierwsza kolumna zawiera "tag" (napis zastępowany podczas generowania
	 * wydruku), a druga "ścieżka" elementu lub atrybutu w schemacie dla elementu
	 * formularza (podana w notacji XPath).
	 */
	public static String[][] tagiINFDZ3 = new String[][] {
			new String[] { "$1",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron" },
			new String[] { "$2",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon" },
			new String[] { "$3",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip" },
			new String[] { "$4",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd" },

			new String[] { "$5a",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy" },
			new String[] { "$5b",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie" },
			new String[] { "$5c",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko" },

			new String[] { "$6",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy" },

			new String[] { "$S7:kodyWojewodztw",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@wojewodztwo" },

			new String[] { "$8",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc" },
			new String[] { "$9",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy" },
			new String[] { "$10",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta" },
			new String[] { "$11",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica" },
			new String[] { "$12",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu" },
			new String[] { "$13",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu" },
			new String[] { "$14",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon" },
			new String[] { "$15",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks" },
			new String[] { "$16",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email" },

			new String[] { "$17",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy" },

			new String[] { "$18",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy" },
			new String[] { "$19",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc" },
			new String[] { "$20",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica" },
			new String[] { "$21",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu" },
			new String[] { "$22",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu" },
			new String[] { "$23",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon" },
			new String[] { "$24",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks" },
			new String[] { "$25",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email" },

			new String[] { "$C26",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji" },

			new String[] { "$OS27M",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },

			new String[] { "$OS27R",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy" },

			new String[] { "$28",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@imie" },
			new String[] { "$29",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/osoba/@nazwisko" },
			new String[] { "$30",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@telefon" },
			new String[] { "$31",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@faks" },
			new String[] { "$32",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/osobaOdp/kontakt/@email" },
			new String[] { "$33",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@pelnaNazwa" },
			new String[] { "$34",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@nazwaRejestru" },
			new String[] { "$35",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@dataRejestracji" },
			new String[] { "$36",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/organRejestrowy/@numerWRejestrze" },

			new String[] { "$37a",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna" },
			new String[] { "$37b",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawnaPrzedsiebiorcy" },

			new String[] { "$38",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci" },
			new String[] { "$39",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy" },
			new String[] { "$C40",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@typPracodawcy" },
			new String[] { "$C41",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@podstUzyskStatusu" },
			new String[] { "$C42",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@rodzajDecyzji" },
			new String[] { "$43",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataWydaniaDecyzji" },
			new String[] { "$44",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@znakDecyzji" },
			new String[] { "$45",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/statusZakladu/@dataUzyskStatusu" },

			new String[] { "$46",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nazwaBanku" },
			new String[] { "$47",
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku" },

			new String[] { "$48",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia" },
			new String[] { "$49",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej" },
			new String[] { "$50",
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi" }

	};

	//tagi rtf do wypełnienia na papier INF-DR-3 oraz INF-R
    static public String[][] tagiINFDR3 = {
        {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrPfron"},
        {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@regon"},
        {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@nip"},
        {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy"},
        {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy"},
        {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc"},
        {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@ulica"},
        {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu"},
        {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu"},
        {"$OS10R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy"},
        {"$C11", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji"},
        
        {"$12", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszCzasWykCzynnosc"},
        {"$13", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszCzasWykCzynnosc"},
        {"$14", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszCzasWykCzynnosc"},
        {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszCzasWykCzynnosc"},

        {"$16", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodUrlopu"},
        {"$17", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodUrlopu"},
        {"$18", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyDodUrlopu"},
        {"$19", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyDodUrlopu"},
        
        {"$20", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolnieniaTurnusRech"},
        {"$21", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolnieniaTurnusRech"},
        {"$22", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolnieniaTurnusRech"},
        {"$23", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolnieniaTurnusRech"},
        
        {"$24", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyPrzerwyNaGimnastyke"},
        {"$25", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyPrzerwyNaGimnastyke"},
        {"$26", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyPrzerwyNaGimnastyke"},
        {"$27", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyPrzerwyNaGimnastyke"},
        
        {"$28", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolZPracyNaBadaniaZabiegi"},
        {"$29", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolZPracyNaBadaniaZabiegi"},
        {"$30", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolZPracyNaBadaniaZabiegi"},
        {"$31", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolZPracyNaBadaniaZabiegi"},
        
        {"$32", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAbsencjaChorobowa"},
        {"$33", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAbsencjaChorobowa"},
        {"$34", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAbsencjaChorobowa"},
        {"$35", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAbsencjaChorobowa"},
        
        {"$36", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszZuzycieMaterialow"},
        {"$37", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszZuzycieMaterialow"},
        {"$38", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszZuzycieMaterialow"},
        {"$39", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszZuzycieMaterialow"},
        
        {"$40", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyCzasuNaPomoc"},
        {"$41", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyCzasuNaPomoc"},
        {"$42", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyCzasuNaPomoc"},
        {"$43", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyCzasuNaPomoc"},
        
        {"$44", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdaptacjiPomiesz"},
        {"$45", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdaptacjiPomiesz"},
        {"$46", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdaptacjiPomiesz"},
        {"$47", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdaptacjiPomiesz"},
        
        {"$48", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyNabyciaOdOsobNiep"},
        {"$49", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyNabyciaOdOsobNiep"},
        {"$50", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyNabyciaOdOsobNiep"},
        {"$51", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyNabyciaOdOsobNiep"},
        
        {"$52", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRozbudZaklad"},
        {"$53", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRozbudZaklad"},
        {"$54", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRozbudZaklad"},
        {"$55", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRozbudZaklad"},
        
        {"$56", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdministracyjne"},
        {"$57", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdministracyjne"},
        {"$58", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdministracyjne"},
        {"$59", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdministracyjne"},
        
        {"$60", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyTransportowe"},
        {"$61", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyTransportowe"},
        {"$62", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyTransportowe"},
        {"$63", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyTransportowe"},
        
        {"$64", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZrekompensowania"},
        {"$65", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZrekompensowania"},
        {"$66", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZrekompensowania"},
        {"$67", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZrekompensowania"},
        
        {"$68", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRyczalt"},
        {"$69", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRyczalt"},
        {"$70", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRyczalt"},
        {"$71", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRyczalt"},
        
        {"$72", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodOgolem"},
        {"$73", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodOgolem"},
        
        {"$74", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@dataWypelnienia"},
        {"$75", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@imieNazwiskoOsobyPodpisujacej"},

        //odrębne tagi rtf do wypełnienia na papier INF-R
        //tagi ogólne
        {"$1R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
        {"$2R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
        {"$3R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
        {"$4R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
        {"$5R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        {"$6R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
        {"$7R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
        {"$8R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        {"$9R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
        {"$10R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
        {"$11R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
        {"$12R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
        {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$C14",  "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        {"$C15", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@podwKosztyZatrudnienia"},
        // rozliczenie roczne
        {"$16R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt26"},
        {"$17R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25"},
        {"$18R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25i26"},
        {"$19R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@sumaPodwyzszonychKosztow"},
        {"$20R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@wynagrodzenieOsiagane"},
        {"$21R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@maksymalnaWielkoscPomocy"},
        {"$22R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt26NienalezniePobrana"},
        {"$23R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt25NienalezniePobrana"},
        {"$24R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@nadwyzkaPomocy"},
        {"$25R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaKosztowDoZrek"},
        {"$26R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaDoZwrotu"},
        {"$H29", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@przekroczonaWartoscPomocy"},
        {"$27R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$28R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
    };

  
  /** tagi INFUR - znacznik w szablonie RTF i sciezka XPath do wartosci */
  public static String[][] tagiINFUR = {
          {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrPfron"},
          {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@regon"},
          {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@nip"},
          {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy"},
          {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy"},
          {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc"},
          {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@ulica"},
          {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu"},
          {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu"},
          {"$OS10R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy"},
          {"$C11", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji"},
          {"$12", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszCzasWykCzynnosc"},
          {"$13", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszCzasWykCzynnosc"},
          {"$14", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszCzasWykCzynnosc"},
          {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszCzasWykCzynnosc"},
          {"$16", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodUrlopu"},
          {"$17", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodUrlopu"},
          {"$18", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyDodUrlopu"},
          {"$19", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyDodUrlopu"},
          {"$20", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolnieniaTurnusRech"},
          {"$21", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolnieniaTurnusRech"},
          {"$22", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolnieniaTurnusRech"},
          {"$23", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolnieniaTurnusRech"},
          {"$24", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyPrzerwyNaGimnastyke"},
          {"$25", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyPrzerwyNaGimnastyke"},
          {"$26", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyPrzerwyNaGimnastyke"},
          {"$27", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyPrzerwyNaGimnastyke"},
          {"$28", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwolZPracyNaBadaniaZabiegi"},
          {"$29", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwolZPracyNaBadaniaZabiegi"},
          {"$30", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwolZPracyNaBadaniaZabiegi"},
          {"$31", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwolZPracyNaBadaniaZabiegi"},
          {"$32", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAbsencjaChorobowa"},
          {"$33", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAbsencjaChorobowa"},
          {"$34", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAbsencjaChorobowa"},
          {"$35", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAbsencjaChorobowa"},
          {"$36", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZwiekszZuzycieMaterialow"},
          {"$37", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZwiekszZuzycieMaterialow"},
          {"$38", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZwiekszZuzycieMaterialow"},
          {"$39", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZwiekszZuzycieMaterialow"},
          {"$40", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyCzasuNaPomoc"},
          {"$41", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyCzasuNaPomoc"},
          {"$42", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyCzasuNaPomoc"},
          {"$43", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyCzasuNaPomoc"},
          {"$44", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdaptacjiPomiesz"},
          {"$45", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdaptacjiPomiesz"},
          {"$46", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdaptacjiPomiesz"},
          {"$47", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdaptacjiPomiesz"},
          {"$48", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyNabyciaOdOsobNiep"},
          {"$49", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyNabyciaOdOsobNiep"},
          {"$50", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyNabyciaOdOsobNiep"},
          {"$51", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyNabyciaOdOsobNiep"},
          {"$52", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRozbudZaklad"},
          {"$53", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRozbudZaklad"},
          {"$54", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRozbudZaklad"},
          {"$55", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRozbudZaklad"},
          {"$56", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyAdministracyjne"},
          {"$57", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyAdministracyjne"},
          {"$58", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyAdministracyjne"},
          {"$59", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyAdministracyjne"},
          {"$60", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyTransportowe"},
          {"$61", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyTransportowe"},
          {"$62", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyTransportowe"},
          {"$63", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyTransportowe"},
          {"$64", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyZrekompensowania"},
          {"$65", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyZrekompensowania"},
          {"$66", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyZrekompensowania"},
          {"$67", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyZrekompensowania"},
          {"$68", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyRyczalt"},
          {"$69", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyRyczalt"},
          {"$70", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKoszty/@kosztyRyczalt"},
          {"$71", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/liczbaOsobGenKosztyPrzeliczNaEtaty/@kosztyRyczalt"},
          {"$72", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDod/@kosztyDodOgolem"},
          {"$73", "/wniosek/pytanie/parametry/dokument/tresc/infDodKosztyZatrudnienia/kwotaKosztowDodNieobj/@kosztyDodOgolem"},
          {"$74", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@dataWypelnienia"},
          {"$75", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@imieNazwiskoOsobyPodpisujacej"},
        
          {"$1R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
          {"$2R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
          {"$3R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
          {"$4R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
          {"$5R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
          {"$6R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
          {"$7R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
          {"$8R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
          {"$9R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
          {"$10R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
          {"$11R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
          {"$12R", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
          {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
          {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
          {"$C15", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@podwKosztyZatrudnienia"},
          {"$16R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt26"},
          {"$17R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25"},
          {"$18R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneKwotyUzyskane/@kwotaArt25i26"},
          {"$19R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@sumaPodwyzszonychKosztow"},
          {"$20R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@wynagrodzenieOsiagane"},
          {"$21R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@maksymalnaWielkoscPomocy"},
          {"$22R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt26NienalezniePobrana"},
          {"$23R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaArt25NienalezniePobrana"},
          {"$24R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@nadwyzkaPomocy"},
          {"$25R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaKosztowDoZrek"},
          {"$26R", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@kwotaDoZwrotu"},
          {"$H29", "/wniosek/pytanie/parametry/dokument/tresc/infRozlRoczneDof/rozlRoczneRozliczenieDofIRef/@przekroczonaWartoscPomocy"},
          {"$27R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
          {"$28R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
  };

    /*
    Umożliwia rozwiązywanie wartości tagów. Stringi są w formacie TablicaWNU[0][], gdzie symbole tagów są w [x][0], a ścieżki XPATH do atrybutów XML w [x][1]
     */
    public static String[][] tagiWNU = {
        //dane id.
        {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
        {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
        {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
        {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
        //informacja o miejscu
        {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
        {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
        {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
        //kontakt
        {"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
        {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
        {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
        //okresy
        {"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$132", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal"},
        //reszta
        {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        {"$H14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
        {"$H151", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ"},
        {"$H152", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP"},
        {"$H153", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUG"},
        {"$H154", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA"},
        {"$151", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ"},
        {"$152", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA"},
        {"$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
        {"$COSW", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon"},
        {"$17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$18", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
        {"$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}
    };
    // Odpowiednik tagiWNU bez tagu $H153.
    public static String[][] tagiWNU2 = {
        //dane id.
        {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
        {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
        {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
        {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
        //informacja o miejscu
        {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
        {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
        {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
        {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
        {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
        //kontakt
        {"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
        {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
        {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
        //okresy
        {"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
        {"$132", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@kwartal"},
        //reszta
        {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        {"$H14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
        {"$H151", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ"},
        {"$H152", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP"},
        {"$H154", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA"},
        {"$151", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ"},
        {"$152", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA"},
        {"$16", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/infDofinansowanie/@ogolem"},
        {"$COSW", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@oswSytEkon"},
        {"$17", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$18", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
        {"$19", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@uwagi"}
    };
    /**
     * Starts with $H1, which reads the same wnOPrzedluzenie attribute as $H14 further down. $4
     * reads a pesel attribute under kartaPracodawcy/daneEwidencyjne, and $6 and $7 read nazwisko
     * and imie there. Part B mixes infoOKwotach ($10, $11, $15), infoOOkresie ($12, $13) and three
     * infoONiepelnosprawnosci attributes at $H5 to $H7. Part C is pomocDeMinimis at $H2 to $H4.
     * Parts D and E are address blocks nine apart that carry gmina where other tables use poczta;
     * for example, $18 and $27 are both kodPocztowy. There is no plain $9, $14 or $16 row.
     */
    public static String[][] tagiWNUG
            = {
                //Z1, czy zawraca
                {"$H1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
                //A
                //PODPUNKT 1
                //dane id.
                {"$1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
                {"$2", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel"},
                //PODPUNKT2
                {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko"},
                {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie"},
                //okresy
                {"$OS8M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                {"$OS8R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                //reszta                
                {"$C14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
                {"$H14", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@wnOPrzedluzenie"},
                //B
                {"$10", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne"},
                {"$11", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe"},
                {"$12", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem"},
                {"$13", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie"},
                {"$H5", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny"},
                {"$H6", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany"},
                {"$H7", "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki"},
                {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@razem"},
                //C
                {"$H2", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal"},
                {"$H3", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON"},
                {"$H4", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie"},
                //D
                {"$17", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},
                {"$18", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                {"$19", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                {"$20", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@gmina"},
                {"$21", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                {"$22", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                {"$23", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                {"$24", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                {"$25", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                {"$26", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
                //E                
                {"$27", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
                {"$28", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
                {"$29", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina"},
                {"$30", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
                {"$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
                {"$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
                {"$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
                {"$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
                {"$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},
                //Data wypgelnienia i osoba wypelniajaca
                {"$36", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                {"$37", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"}
            };
    public static String[][] tagiWNUG2
            = {
                //A
                //czy zgloszeniowy
                {"$H0", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@czyZgloszeniowy"},
                {"$C1", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
                //dane id.
                {"$2", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
                {"$3", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip"},
                {"$4", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"},
                {"$5", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pesel"},
                //PODPUNKT2
                {"$6", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"},
                {"$7", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko"},
                {"$8", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie"},
                //PODPUNKT3
                {"$9", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy"},
                {"$10", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy"},
                {"$11", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy"},

                //PODPUNKT4
                {"$12", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd"},
                //okresy
                {"$OS13M", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                {"$OS13R", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
                //B
                {"$14", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@emerytalne"},
                {"$15", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@rentowe"},
                {"$16", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOgolem"},
                {"$17", "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie"},
                //C
                {"$H2", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieOtrzymal"},
                {"$H3", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalTylkoPFRON"},
                {"$H4", "/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie"},
                //PODPUNKT2
                {"$19", "/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota"},
                {"$20", "/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@kwRefundacji"},
                //D
                {"$21", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/rachunekBankowy/@nrRachunku"},
                {"$22", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"},
                {"$23", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"},
                {"$24", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"},
                {"$25", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"},
                {"$26", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"},
                {"$27", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"},
                {"$28", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"},
                {"$29", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"},
                {"$30", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"},
                //E                
                {"$31", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy"},
                {"$32", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta"},
                {"$33", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc"},
                {"$34", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica"},
                {"$35", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu"},
                {"$36", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu"},
                {"$37", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon"},
                {"$38", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks"},
                {"$39", "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"},
                //PODPUNKT2
                //Data wypelnienia
                {"$40", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
                //os. wypelniajaca
                {"$41", "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"},
                //Oswiadczenie
                //PODPUNKT1
                {"$H5", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy"},
                //PODPUNKT2
                {"$H6", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie"},
                //PODPUNKT3
                {"$H7", "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo"},};

	/**
	 * A 4192-character constant private to this class. wczytajSzablon sizes its read buffer with
	 * the same number written out as a literal, so changing one does not change the other.
	 */
	private final static int BUFOR=4192;

	//mapowanie tagow szablonu na sciezki atrybutow w dokumencie
	static public String[][] tagiINFUA={
		//nagłówek
		{"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
		// DANE EWIDENCYJNE
  		{"$2","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"},
  		{"$3","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
  		{"$4","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@regon"},
 		{"$5a","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@skroconaNazwa"},
		{"$5b","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
    	{"$5c","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
   	    {"$6","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy"},
        {"$7","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc"},
        {"$8","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica"},
        {"$9","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu"},
        {"$10","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu"},
    	// DANE INFORMACJI
    	{"$OS11M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
    	{"$OS11R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
    	{"$C12","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        {"$13","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaOsob"},
        //INFORMACJA UA-1
        //DANE IDENTYFIKACYJNE
        {"$14a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@imie"},
        {"$14b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@nazwisko"},
        {"$14c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pesel"},
        //STOPIEŃ NIEPEŁNOSPRAWNOŚCI I STATUS
        {"$H15","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@stopZnaczny"},
        {"$H16","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@stopUmiarkowany"},
        {"$H17","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@stopLekki"},
        {"$H18","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@stopBrak"},
        {"$C19","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@infUAStatus"},
        {"$21","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pracEmerytalne"},
        {"$22","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[1]/@pracWypadkowe"},
        //INFORMACJA UA-2 (analogicznie jak wyzej)
        {"$23a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@imie"},
        {"$23b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@nazwisko"},
        {"$23c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pesel"},
        {"$H24","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@stopZnaczny"},
        {"$H25","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@stopUmiarkowany"},
        {"$H26","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@stopLekki"},
        {"$H27","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@stopBrak"},
        {"$C28","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@infUAStatus"},
        {"$30","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pracEmerytalne"},
        {"$31","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[2]/@pracWypadkowe"},
        // INFOMACJA UA-3 (analogicznie ;-)
        {"$32a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@imie"},
        {"$32b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@nazwisko"},
        {"$32c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pesel"},
        {"$H33","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@stopZnaczny"},
        {"$H34","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@stopUmiarkowany"},
        {"$H35","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@stopLekki"},
        {"$H36","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@stopBrak"},
        {"$C37","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@infUAStatus"},
        {"$39","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pracEmerytalne"},
        {"$40","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[3]/@pracWypadkowe"},
     // INFOMACJA UA-4 (analogicznie ;-)
        {"$41a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@imie"},
        {"$41b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@nazwisko"},
        {"$41c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pesel"},
        {"$H42","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@stopZnaczny"},
        {"$H43","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@stopUmiarkowany"},
        {"$H44","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@stopLekki"},
        {"$H45","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@stopBrak"},
        {"$C46","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@infUAStatus"},
        {"$48","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pracEmerytalne"},
        {"$49","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[4]/@pracWypadkowe"},
     // INFOMACJA UA-5 (analogicznie ;-)
        {"$50a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@imie"},
        {"$50b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@nazwisko"},
        {"$50c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@pesel"},
        {"$H51","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@stopZnaczny"},
        {"$H52","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@stopUmiarkowany"},
        {"$H53","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@stopLekki"},
        {"$H54","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@stopBrak"},
        {"$C55","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@infUAStatus"},
        {"$57","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@pracEmerytalne"},
        {"$58","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[5]/@pracWypadkowe"},
     // INFOMACJA UA-6 (analogicznie ;-)
        {"$59a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@imie"},
        {"$59b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@nazwisko"},
        {"$59c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@pesel"},
        {"$H60","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@stopZnaczny"},
        {"$H61","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@stopUmiarkowany"},
        {"$H62","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@stopLekki"},
        {"$H63","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@stopBrak"},
        {"$C64","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@infUAStatus"},
        {"$66","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@pracEmerytalne"},
        {"$67","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[6]/@pracWypadkowe"},
     // INFOMACJA UA-7 (analogicznie ;-)
        {"$68a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@imie"},
        {"$68b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@nazwisko"},
        {"$68c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@pesel"},
        {"$H69","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@stopZnaczny"},
        {"$H70","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@stopUmiarkowany"},
        {"$H71","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@stopLekki"},
        {"$H72","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@stopBrak"},
        {"$C73","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@infUAStatus"},
        {"$75","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@pracEmerytalne"},
        {"$76","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[7]/@pracWypadkowe"},
     // INFOMACJA UA-8 (analogicznie ;-)
        {"$77a","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@imie"},
        {"$77b","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@nazwisko"},
        {"$77c","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@pesel"},
        {"$H78","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@stopZnaczny"},
        {"$H79","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@stopUmiarkowany"},
        {"$H80","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@stopLekki"},
        {"$H81","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@stopBrak"},
        {"$C82","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@infUAStatus"},
        {"$84","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@pracEmerytalne"},
        {"$85","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[8]/@pracWypadkowe"},
        //Pomoc de minimis
        {"$H861","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieUzyskal"},
        {"$H862","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskal"},
        {"$H863","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalR"},
        {"$86b","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwota"},
        {"$86b2","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwotaEUR"},
        {"$86c","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwota"},
        {"$86c2","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwotaEUR"},
        // zatrudnienie razem seria UA
        {"$87","/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/@razem"},
        // kwota do wypłaty serii UA
        {"$88","/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@doWyplaty"},
        //data wypelnienia i osoba podpisujaca
        {"$89","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$90","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"}
		};

	//mapowanie tagow szablonu na sciezki atrybutow w dokumencie
	static public String[][] tagiINFUG={
		//nagłówek
		{"$1","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron"},
		// DANE EWIDENCYJNE
  		{"$2","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"},
  		{"$3","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"},
  		{"$4","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@regon"},
		{"$5a","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"},
		{"$5b","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko"},
    	{"$5c","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwaSkrocona"},
   	    {"$6","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy"},
        {"$7","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc"},
        {"$8","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica"},
        {"$9","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu"},
        {"$10","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu"},
    	// DANE INFORMACJI
    	{"$OS11M","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
    	{"$OS11R","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"},
    	{"$C12","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"},
        //okres, ogolem, normy
        {"$13","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@okres"},
        {"$14","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ogolem"},
        {"$15","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"},
        {"$16","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"},
        {"$17","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"},
        //refundacja
        {"$18","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@podstawa"},
        {"$19","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracEmerytalne"},
        {"$20","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracRentowe"},
        {"$21","/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@razem"},
        //Pomoc de minimis
        {"$H221","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@nieUzyskal"},
        {"$H222","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskal"},
        {"$22b","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwota"},
        {"$22b2","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalKwotaEUR"},
        {"$H223","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalR"},
        {"$22c","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwota"},
        {"$22c2","/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@uzyskalRKwotaEUR"},
        // kwota do wypłaty serii UG
        {"$23","/wniosek/pytanie/parametry/dokument/tresc/infoOKwotach/@doWyplaty"},
        //data wypelnienia i osoba podpisujaca
		{"$24","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"},
        {"$25","/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej"}
		};

	// tabele wspólne z wydrukiem PDF - te same ścieżki XPath formularzy
	public static String[][] tagiINFDR = PomocnikWydrukow.tagiINFDR;
	/**
	 * Like tagiINFDR above, this copies only the reference: PomocnikWydrukow.tagiWNUA and this
	 * field are one array, so a row changed through either name is seen through both. The value is
	 * taken once, when this class is initialized; assigning a new array to the PomocnikWydrukow
	 * field later does not reach this field.
	 */
	public static String[][] tagiWNUA = PomocnikWydrukow.tagiWNUA;
	/**
	 * Shares the tagiINFUP array in the same way. The rows are ordinary mutable String arrays, so
	 * changing tagiINFUP[i][1] here also alters the path that PomocnikWydrukow sees.
	 */
	public static String[][] tagiINFUP = PomocnikWydrukow.tagiINFUP;
	/**
	 * Shares tagiINFUZ in the same way. Reading these PomocnikWydrukow fields during this class's
	 * static initialization also starts PomocnikWydrukow's initialization, if it has not run yet.
	 */
	public static String[][] tagiINFUZ = PomocnikWydrukow.tagiINFUZ;

	/**
	 * Inicjuje drukowanie plików
	 * @param parent
	 * @param idDokumentu
	 * @param katalog
	 */
	public static void przygotowanieWydrukow(final javax.swing.JDialog parent, String idDokumentu, String katalog){
		// Hands the dialog to the GenerowanieWydrukowPDFFile constructor twice, as first and last
		// argument. That four-argument call selects a different constructor from the five-argument
		// one used by the two methods below. The new object is held in a local and dropped on
		// return, so anything that happens afterwards is set in motion from within that
		// constructor, and the caller gets nothing to wait on or inspect.
		GenerowanieWydrukowPDFFile gwp=new GenerowanieWydrukowPDFFile(parent, idDokumentu, katalog,parent);
	}

	/**
	 * Uses DaneGlobalne.ramkaAppleta as owner instead of a caller-supplied dialog, passes
	 * pojedynczyWydruk through unchanged, and gives null as the fifth argument.
	 */
	public static void przygotowanieWydruku(String idDokumentu, String katalog,boolean pojedynczyWydruk){
		GenerowanieWydrukowPDFFile gwp=new GenerowanieWydrukowPDFFile(DaneGlobalne.ramkaAppleta,idDokumentu,katalog,pojedynczyWydruk,null);
	}

	/**
	 * Shorthand for przygotowanieWydruku(idDokumentu, katalog, true): the body builds exactly the
	 * object that call would build.
	 */
	public static void przygotowanieWydruku(String idDokumentu, String katalog){
		GenerowanieWydrukowPDFFile gwp=new GenerowanieWydrukowPDFFile(DaneGlobalne.ramkaAppleta,idDokumentu,katalog,true,null);
	}

	/**
	 * Works on an already parsed document with no network access. It returns the wersja attribute
	 * of the first slownik element, in document order and at any depth, whose nazwa equals the
	 * argument, or null when none does. For example, with <slownik nazwa="A" wersja="3"/> followed
	 * by <slownik nazwa="A" wersja="5"/>, a call for "A" yields "3", not the higher value.
	 */
	public static String dajWersjeSlownika(Document doc,String nazwa){
		NodeList slowniki=doc.getElementsByTagName("slownik");
		for (int i = 0; i < slowniki.getLength(); i++) {
			Node slownik=slowniki.item(i);
			NamedNodeMap attrs=slownik.getAttributes();
			// Every slownik element must carry nazwa. getNamedItem returns null for a missing
			// attribute, getNodeValue on it throws NullPointerException, and the scan stops before
			// any later element is checked.
			String nazwaSlownika=attrs.getNamedItem("nazwa").getNodeValue();
			// The match is exact and case-sensitive. A null nazwa never matches, because
			// equals(null) is false, so the method then returns null.
			if (nazwaSlownika.equals(nazwa)){
				// A matching element without a wersja attribute throws NullPointerException here
				// instead of returning null.
				return attrs.getNamedItem("wersja").getNodeValue();
				}
			}
		// The only null-returning path, reached when the document has no slownik element or none
		// with a matching name.
		return null;
		}

	/**
	 * Fetches slowniki/<nazwa>.xml, parses it, and returns the largest nrWersji among its wersja
	 * elements as a decimal string; for versions 1, 4 and 2 the result is "4". Fetch and parse
	 * failures are logged and give null. The file is downloaded and parsed again on every call, so
	 * repeated calls cost a full round trip each time.
	 */
	public static String dajWersjeSlownikaLok(String nazwa){
		// doc stays null unless parsing completes, and the check after the try block turns that
		// null into the null result.
		Document doc=null;
		URL adresSlownika=null;
		InputStream is=null;
		try {
			// The base string is joined directly to "slowniki/", so it must end with a slash; for
			// nazwa "X" the address ends in slowniki/X.xml. nazwa is inserted without URL
			// escaping, so characters that are special in URLs change the address.
			adresSlownika=new URL(DaneGlobalne.dajKatalogGlownyURLString()+"slowniki/"+nazwa+".xml");
			// The DataInputStream wrapper only passes reads through; the parser consumes it as a
			// plain InputStream.
			is=new DataInputStream(adresSlownika.openStream());
			// A new parser is created on each call, so no parser state is shared between calls or
			// threads.
			DOMParser parser=new DOMParser();
			// bez rozwijania zewnetrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Both features must be set before parse. With parameter entities also off, external
			// parameter entities referenced from a DTD are not included.
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Blocks until the whole file has been read over the URL connection.
			parser.parse(new InputSource(is));
			doc=parser.getDocument();
			is.close();
			} catch (Exception e) {
				// Logs with a null context and a final true argument, then continues. The
				// exception is not rethrown, so the caller sees only the null result below.
				DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,e,true);
				}
		// Failure in the try block leaves doc null; the error is already logged, so this only
		// converts it into the null result.
		if(doc==null) return null;
		NodeList wersje=doc.getElementsByTagName("wersja");
		// A parsed file with no wersja element anywhere also gives null, not "0", so null covers
		// both an unreadable dictionary and one without versions.
		if(wersje.getLength()==0) return null;
		// Starting at 0 means that if every nrWersji is 0 or negative the method reports "0"; for
		// example, versions -2 and -1 give "0".
		int ostatnia=0;
		for (int i = 0; i < wersje.getLength(); i++) {
			Node wersja=wersje.item(i);
			NamedNodeMap attrs=wersja.getAttributes();
			// This parse sits outside the try block. A non-numeric nrWersji such as "2a" throws
			// NumberFormatException to the caller, and a wersja element without nrWersji throws
			// NullPointerException. Nested wersja elements count as well, because
			// getElementsByTagName searches the whole tree.
			int nrWersji=Integer.parseInt(attrs.getNamedItem("nrWersji").getNodeValue());
			// Only a strictly greater number replaces the running maximum, so duplicates are
			// harmless and document order does not affect the result.
			if (nrWersji>ostatnia) ostatnia=nrWersji;
		}
		// String.valueOf renders the int without leading zeros, so nrWersji="04" comes back as
		// "4". dajWartoscZeSlownika compares version text exactly, so it would not match "4" to
		// "04".
		return String.valueOf(ostatnia);
		}

	/**
	 * Resolves one code: it fetches and parses the same dictionary file as dajWersjeSlownikaLok,
	 * finds the wersja element whose nrWersji text equals wersja, and delegates to dajWartoscKodu
	 * for kod within it. Every failure, from an unreachable URL to a null wersja argument, is
	 * logged and yields "". That is the same value returned when the version or the code is simply
	 * absent, so an empty result does not tell the caller which case occurred. Resolving several
	 * codes costs one full fetch and parse each.
	 */
	public static String dajWartoscZeSlownika(String nazwa, String wersja, String kod){
		// Created before the try block; the features below are set on this same instance before it
		// parses.
		DOMParser parser = new DOMParser();  
		try{
			// dictionaries come from the server; external entities are not resolved
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// For nazwa "X" this gives slowniki/X.xml under DaneGlobalne's base string, the same
			// address dajWersjeSlownikaLok builds, so the base string must end with a slash here
			// too.
			URL adresSlownika = new URL(DaneGlobalne.dajKatalogGlownyURLString() + "slowniki/" + nazwa + ".xml");
			// Each call opens its own connection to the dictionary file.
			InputStream is = new DataInputStream(adresSlownika.openStream());
			parser.parse(new InputSource(is));
			Document slownik = parser.getDocument();
			
			// Collects every wersja element in the file, at any depth, in document order.
			NodeList wersje = slownik.getElementsByTagName("wersja");
			for(int i = 0; i < wersje.getLength(); i++){
				// A wersja element without nrWersji gives null here, and getNodeValue then throws.
				// The catch below turns that into a logged "", even if a later element would have
				// matched.
				Node nrWersji = wersje.item(i).getAttributes().getNamedItem("nrWersji");
				// Comparison is on the raw attribute text, and the first matching element wins. A
				// null wersja throws NullPointerException into the catch. For wersja "2" and
				// elements with nrWersji "1" and "2", kod is searched in the second element.
				if(wersja.equals(nrWersji.getNodeValue())) return dajWartoscKodu(wersje.item(i), kod);
			}
			// No version matched: return "" without logging anything.
			return "";
		}catch(Exception e){
			// Logged with the method name as context. Unlike dajWersjeSlownikaLok, no fourth flag
			// is passed.
			DaneGlobalne.dajLogBld().dodajBlad("dajWartoscZeSlownika", LogBledow.TYP_BLAD, e);
		}
		// Reached only after the catch block has logged the exception.
		return "";
	}


	/**
	 * Scans one wersja node's direct children and returns the wartosc attribute of the first
	 * non-text child whose id equals kod, or "" when none does. For <wersja><p id="7"
	 * wartosc="X"/> </wersja> and kod "7" the result is "X". The child's element name is not
	 * checked, so any element child counts as an entry.
	 */
	public static String dajWartoscKodu(Node wersja, String kod){
		// getChildNodes lists only direct children, so entries nested one level deeper are never
		// examined.
		NodeList pozycje = wersja.getChildNodes();
		for(int i = 0; i < pozycje.getLength(); i++){
			// Only text nodes are excluded, such as the whitespace between entries. For a comment
			// or CDATA child, getAttributes returns null and the next line throws
			// NullPointerException. Called from dajWartoscZeSlownika, that exception is caught and
			// becomes "".
			if(pozycje.item(i).getNodeType() != Node.TEXT_NODE){
				// Every entry element must have an id attribute; an entry without one throws
				// instead of being skipped.
				String id = pozycje.item(i).getAttributes().getNamedItem("id").getNodeValue();
				// A null kod never matches, because equals(null) is false, so it yields "". A
				// matching entry that lacks wartosc throws NullPointerException.
				if(id.equals(kod)) return pozycje.item(i).getAttributes().getNamedItem("wartosc").getNodeValue();				
			}
		}
		// Returned when no entry has the requested id. With duplicate ids, the earlier entry has
		// already been returned.
		return "";
	}
	
	
	//--------------------WCZYTYWANIE SZABLONÓW------------------------
	public static StringBuffer wczytajSzablon(String typ){
		// Loads the RTF template for typ from the resource named "/" + typ + ".rtf" (typ "ABC"
		// reads /ABC.rtf) and returns its full text, or null after logging any failure.
		try{
			// The leading slash makes the resource name absolute, resolved through the class of
			// DaneGlobalne.formularzGlowny. A missing resource yields null, the reader constructor
			// below then throws NullPointerException, and execution lands in the catch block.
			InputStream is  = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream("/" + typ + ".rtf"); 
			// No charset is given, so bytes are decoded with the platform default charset. RTF
			// control words are ASCII, but any non-ASCII bytes in a template depend on that
			// default.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			// Text is copied in chunks of at most 4192 characters. A 10000-character template is
			// read as 4192, 4192 and 1616 characters before read returns -1.
			char[] bufor = new char[4192];
            StringWriter sw = new StringWriter();
            int nread=0;
            // read blocks until at least one character is available and returns -1 only at end of
            // stream, which ends the loop.
            while((nread = br.read(bufor)) != -1){
            	// Only the first nread characters are copied. The rest of the array may still hold
            	// characters from an earlier pass and must not be written.
            	sw.write(bufor, 0, nread);
            }
            // getBuffer returns the writer's own StringBuffer, not a copy, so the caller can edit
            // the template text in place.
            return sw.getBuffer();
		}catch(Exception e){
			// Any failure, including a missing template or a null formularzGlowny, is logged with
			// this message and not rethrown.
			DaneGlobalne.dajLogBld().dodajBlad("Nieprawidłowy typ szablonu", LogBledow.TYP_BLAD, e);
		}
		// null is the only failure signal, so callers must check for it before working on the
		// template text.
		return null;
	}

}
