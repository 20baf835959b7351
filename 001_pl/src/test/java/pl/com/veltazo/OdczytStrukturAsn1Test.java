package pl.com.veltazo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.mozilla.jss.ac;
import org.mozilla.jss.jc;
import org.mozilla.jss.k;
import org.mozilla.jss.p;
import org.mozilla.jss.pb;
import org.mozilla.jss.pe;
import org.mozilla.jss.rb;
import org.mozilla.jss.tb;
import org.mozilla.jss.td;
import org.mozilla.jss.zd;

/**
 * Czytniki struktur ASN.1 biblioteki odtwarzają to, co zapisują ich klasy: opis certyfikatu z czasem
 * (TbsCertificate / ExtendedRecordReader) i dokument projektu (ProjectDocument / DocumentReader), z polami
 * opcjonalnymi i domyślnymi.
 */
public class OdczytStrukturAsn1Test {

    private static final rb SKROT_KLUCZA = new rb("2.5.29.14");

    private static DocumentHeader naglowek() {
        return new DocumentHeader(new zd(new rb("1.2.840.113549.1.1.11"), new pb()), new tb(new byte[] { 1, 2, 3 }));
    }

    @Test
    public void opisCertyfikatuZCzasemIPolamiOpcjonalnymi() throws Exception {
        Date czas = new Date(1700000000000L);
        TbsCertificate opis = new TbsCertificate(new rb("1.2.616.1"), naglowek(), new pe(7L), new jc(czas));
        opis.setIssuerUniqueId(new p(true));
        opis.setSubjectUniqueId(new pe(99L));
        ac rozszerzenia = new ac();
        rozszerzenia.a(new td(SKROT_KLUCZA, false, new tb(new byte[] { 4, 1, 9 })));
        opis.setExtensions(rozszerzenia);
        byte[] der = k.a(opis);

        TbsCertificate odczytany = (TbsCertificate) k.a(TbsCertificate.getEncoderFactory(), der);

        assertEquals(new rb("1.2.616.1"), odczytany.getSignature());
        assertEquals(7, odczytany.getValidity().intValue());
        assertEquals(czas, odczytany.getSubject().a_3());
        assertTrue(odczytany.getIssuerUniqueId().a_3());
        assertEquals(99, odczytany.getSubjectUniqueId().intValue());
        assertArrayEquals(new byte[] { 4, 1, 9 }, odczytany.getExtension(SKROT_KLUCZA).c().a_3());
        assertArrayEquals(der, k.a(odczytany));
    }

    @Test
    public void brakujacePolaOpisuCertyfikatuIDokumentuDostajaWartosciDomyslne() throws Exception {
        TbsCertificate opis = new TbsCertificate(new rb("1.2.616.1"), naglowek(), new pe(7L), new jc(new Date(0L)));
        opis.setIssuerUniqueId(new p(false));
        opis.setExtensions(new ac());

        TbsCertificate odczytany = (TbsCertificate) k.a(TbsCertificate.getEncoderFactory(), k.a(opis));

        assertFalse(odczytany.getIssuerUniqueId().a_3());
        assertNull(odczytany.getSubjectUniqueId());
        assertNull(odczytany.getExtensions());

        ProjectDocument dokument = new ProjectDocument(naglowek());
        dokument.addEntry(new td(new rb("1.9"), true, new tb(new byte[] { 7 })));
        ProjectDocument dokument2 = (ProjectDocument) k.a(ProjectDocument.getReader(), k.a(dokument));
        assertFalse(dokument2.getFlags().a_3());
        assertTrue(dokument2.containsEntry(new rb("1.9")));
        assertFalse(dokument2.containsEntry(SKROT_KLUCZA));
    }
}
