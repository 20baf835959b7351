package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Zawiera sekwencję.
 */
public class SignedContent implements org.mozilla.jss.l {

    /**
     * Ustawia zawartość.
     *
     * @param envelope Koperta dokumentu
     */
    public void setPayload(Envelope envelope) {
        payload = envelope;
    }

    /**
     * Odczytuje zawartość.
     *
     * @return koperta z zawartością.
     */
    public Envelope getPayload() {
        return payload;
    }

    /**
     * Ustawia dane podpisującego.
     *
     * @param si Dane podpisującego.
     */
    public void setSignerInfo(org.mozilla.jss.sc si) {
        checkNotNull(si);
        signerInfo = si;
    }

    /**
     * Metoda zwraca podpis cyfrowy.
     *
     * @return Podpis cyfrowy (null - jeżeli nie podpisany).
     */
    public org.mozilla.jss.sc getSignerInfo() {
        return signerInfo;
    }

    /**
     * Sprawdza czy dokument podpisany.
     *
     * @return true - podpisany
     */
    public boolean hasSignerInfo() {
        if (signerInfo != null) return true;
        return false;
    }

    /**
     * Zwraca obiekt TbsCertificate podpisującego.
     *
     * @return Obiekt certyfikatu
     */
    public TbsCertificate getSigner() throws org.mozilla.jss.c {

        if (signerInfo == null) return null;

        org.mozilla.jss.kd ld = (org.mozilla.jss.kd)
            signerInfo.d().a(new org.mozilla.jss.ld());

        org.mozilla.jss.tb zd = (org.mozilla.jss.tb)
            ld.c().d().a(
                new org.mozilla.jss.ub());

        return (TbsCertificate)
            new org.mozilla.jss.g(zd.a_3()).a(
                new ExtendedRecordReader());
    }

    /**
     * Metoda zwraca certyfikat ze struktury z danymi podpisującego.
     *
     * @param signerData Dane podpisującego
     * @return TbsCertificate podpisującego
     * @throws org.mozilla.jss.c - błąd parsera
     */
    public TbsCertificate getSignerFrom(org.mozilla.jss.kd signerData)
        throws org.mozilla.jss.c {

        org.mozilla.jss.tb ld = null;

        ld = (org.mozilla.jss.tb)
            signerData.c().d().a(
                new org.mozilla.jss.ub());

        return (TbsCertificate)
            new org.mozilla.jss.g(ld.a_3()).a(
                new ExtendedRecordReader());

    }

    /**
     * Zwraca obiekt danych podpisującego.
     *
     * @return Obiekt danych
     */
    public org.mozilla.jss.kd getSignerData() throws org.mozilla.jss.c {

        org.mozilla.jss.sc si = signerInfo;

        if (si == null) return null;

        return (org.mozilla.jss.kd)
            si.d().a(
                new org.mozilla.jss.ld());
    }

    /**
     * Konstruktor.
     *
     * @param envelope Zawartość dokumentu
     */
    public SignedContent(Envelope envelope) {
        payload = envelope;
        signerInfo = null;
    }

    /**
     * Konstruktor.
     *
     * @param envelope Zawartość dokumentu
     * @param signerInfo Dane podpisu cyfrowego
     */
    public SignedContent(Envelope envelope, org.mozilla.jss.sc signerInfo) {
        payload = envelope;
        this.signerInfo = signerInfo;
    }

    /**
     * Zapisuje dane z domyślnym typem.
     *
     * @param os Strumień wyjściowy
     * @throws IOException w wypadku błędu dostępu do strumienia.
     */
    public void a(OutputStream os) throws IOException {
        a(defaultType, os);
    }

    /**
     * Metoda zapisująca dane.
     *
     * @param xbGeneratorID Identyfikator generatora danych wyjściowych.
     * @param os Strumień wyjściowy
     * @throws IOException w wypadku błędu dostępu do strumienia.
     */
    public void a(org.mozilla.jss.fc xbGeneratorID, OutputStream os)
        throws IOException {

        org.mozilla.jss.ac seq = new org.mozilla.jss.ac();

        seq.a(payload);

        if (signerInfo != null) {
            seq.a(signerInfo);
        }

        seq.a(xbGeneratorID, os);
    }

    /**
     * Metoda zwraca identyfikator domyślnego typu.
     *
     * @return Identyfikator domyślnego typu danych wyjściowych.
     */
    public org.mozilla.jss.fc a() {
        return defaultType;
    }

    private void checkNotNull(Object o) {
        if (o == null) throw new NullPointerException();
    }

    static final org.mozilla.jss.fc defaultType =
        org.mozilla.jss.ac.e;

    private Envelope payload;
    private org.mozilla.jss.sc signerInfo;


    public static Settings getFactory() {
        return defaultFactory;
    }

    private static final Settings defaultFactory = new Settings();

}
