package pl.com.galmelix.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.jss.md;
import org.mozilla.jss.od;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import pl.com.galmelix.crypto.library.XadesSigner;
import pl.com.galmelix.crypto.provider.Token;
import pl.com.galmelix.crypto.provider.TokenManager;
import pl.com.galmelix.xml.XmlEntry;
import pl.com.galmelix.xml.XmlUtil;
import pl.com.veltazo.Flags;
import pl.eldalio.sod.zastepczy.WydanieCertyfikatu;

/**
 * Odczyt certyfikatów i podpisów przez CertificateReader: podpis XAdES-BES utworzony przez
 * XadesSigner ścieżki podpisu (kluczem programowym zamiast tokenu) i zbiór certyfikatów PKCS #7.
 */
public class CertificateReaderTest {

    private static final String DN = "CN=Jan Kowalski, OU=Kadry, O=Pracodawca, C=PL";
    private static final byte[] DANE = "<wniosek typ=\"INF-D-P\"/>".getBytes(StandardCharsets.UTF_8);

    private static X509Certificate certyfikat;
    private static PrivateKey klucz;
    private static File katalog;

    @BeforeClass
    public static void przygotuj() throws Exception {
        katalog = Files.createTempDirectory("h5podpis").toFile();
        File skladnica = new File(katalog, "certyfikat");
        certyfikat = WydanieCertyfikatu.wydaj(skladnica, "haslo", DN);
        KeyStore ks = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(skladnica);
        ks.load(in, new char[0]);
        in.close();
        klucz = (PrivateKey) ks.getKey(WydanieCertyfikatu.ALIAS, "haslo".toCharArray());
    }

    /** Token z certyfikatem, podpisujący kluczem programowym (surowe RSA PKCS #1 na DigestInfo, jak token). */
    private static Token token() throws Exception {
        Token token = new Token((od) Flags.decode(od.e(), certyfikat.getEncoded()));
        token.setTokenManager((TokenManager) java.lang.reflect.Proxy.newProxyInstance(
                CertificateReaderTest.class.getClassLoader(), new Class[] { TokenManager.class },
                (proxy, metoda, argumenty) -> {
                    if (!"sign".equals(metoda.getName())) {
                        throw new UnsupportedOperationException(metoda.getName());
                    }
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(Cipher.ENCRYPT_MODE, klucz);
                    return rsa.doFinal((byte[]) argumenty[0]);
                }));
        return token;
    }

    private static File podpisz(String id) throws Exception {
        File plik = new File(katalog, id + ".txt.sig");
        Files.write(plik.toPath(), XadesSigner.sign(DANE, id, "text/plain", token()));
        return plik;
    }

    @Test
    public void odczytujePodpisXadesZPlikuPodpisu() throws Exception {
        File plik = podpisz("ID-1");

        XmlEntry[] wpisy = CertificateReader.readXmlEntries(plik.toURI());

        assertEquals(1, wpisy.length);
        XmlEntry podpis = wpisy[0];
        assertEquals("ID-1-Signature", podpis.getId());
        assertEquals(plik.getName(), podpis.getFileName());
        X509Certificate odczytany = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(XmlUtil.decode(podpis.getCertificate().getData().getContent().getText())));
        assertEquals(certyfikat, odczytany);
        assertEquals(odczytany.getSubjectX500Principal().getName(), XmlUtil.getOwnerName(podpis));
        assertTrue(XmlUtil.isRoot(podpis));
        // podpisane dane osadzone w podpisie
        assertEquals("ID-1-Object", podpis.getDescriptor().getName());
        assertArrayEquals(DANE, XmlUtil.decode(XmlUtil.getContent(podpis)));
        // czas podpisu z właściwości XAdES
        Date czas = Codec.parseDate(XmlUtil.getDetails(podpis).getHeader().getInfo().getDate().getText());
        assertTrue(Math.abs(System.currentTimeMillis() - czas.getTime()) < 600000L);
        // podpis XML nie ma części z informacją o kluczu
        assertEquals(0, CertificateReader.getAttributeNames(podpis).length);
    }

    @Test
    public void kontrasygnatyCzytaTylkoOdczytRekurencyjny() throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document glowny = dbf.newDocumentBuilder().parse(podpisz("ID-2"));
        Document drugi = dbf.newDocumentBuilder().parse(podpisz("ID-3"));
        // kontrasygnata w niepodpisanych właściwościach XAdES podpisu głównego
        Element wlasciwosci = (Element) glowny.getElementsByTagNameNS(XmlUtil.XADES_NS, "QualifyingProperties").item(0);
        Element niepodpisane = glowny.createElementNS(XmlUtil.XADES_NS, "xades:UnsignedProperties");
        Element kontrasygnata = glowny.createElementNS(XmlUtil.XADES_NS, "xades:CounterSignature");
        wlasciwosci.appendChild(niepodpisane).appendChild(kontrasygnata);
        Node zagniezdzony = glowny.importNode(drugi.getDocumentElement(), true);
        kontrasygnata.appendChild(zagniezdzony);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(glowny), new StreamResult(out));
        byte[] bajty = out.toByteArray();

        XmlEntry[] glowne = CertificateReader.parseXmlEntries(bajty);
        XmlEntry[] wszystkie = CertificateReader.parseXmlEntriesRecursive(bajty);

        assertEquals(1, glowne.length);
        assertEquals("ID-2-Signature", glowne[0].getId());
        assertEquals(2, wszystkie.length);
        assertEquals("ID-3-Signature", wszystkie[1].getId());
        assertFalse(XmlUtil.isRoot(wszystkie[1]));
        assertEquals("ID-3-Signature",
                XmlUtil.getDetails(glowne[0]).getBody().getSection().getChildren()[0].getEntry().getId());
    }

    @Test
    public void odczytujeCertyfikatyZeZbioruPkcs7() throws Exception {
        X509Certificate drugi = WydanieCertyfikatu.wydaj(new File(katalog, "drugi"), "haslo", "CN=Anna Nowak, O=Pracodawca, C=PL");
        byte[] pkcs7 = CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(certyfikat, drugi))
                .getEncoded("PKCS7");

        md[] certyfikaty = CertificateReader.parseCertificates(pkcs7);

        assertEquals(2, certyfikaty.length);
        // zbiór certyfikatów nie ustala kolejności
        int j = Flags.getName(certyfikaty[0]).equals(certyfikat.getSubjectX500Principal().getName()) ? 0 : 1;
        assertEquals(certyfikat.getSubjectX500Principal().getName(), Flags.getName(certyfikaty[j]));
        assertEquals(drugi.getSubjectX500Principal().getName(), Flags.getName(certyfikaty[1 - j]));
        assertEquals(certyfikat.getNotAfter().getTime() / 1000, Flags.getValidTo(certyfikaty[j]).getTime() / 1000);
        assertTrue(Flags.isRoot(certyfikaty[j]));
        assertArrayEquals(drugi.getEncoded(), Flags.getContent(certyfikaty[1 - j]));
        // certyfikat bez rozszerzeń nie ma danych klucza
        assertNull(CertificateReader.getKeyData(certyfikaty[j]));
    }

    @Test
    public void odrzucaDaneNiebedacePodpisemAniZbioremCertyfikatow() throws Exception {
        try {
            CertificateReader.parseXmlEntries("to nie jest XML".getBytes(StandardCharsets.UTF_8));
            fail();
        } catch (org.xml.sax.SAXException e) {
            // oczekiwany
        }
        try {
            CertificateReader.parseCertificates(DANE);
            fail();
        } catch (org.mozilla.jss.c e) {
            // oczekiwany
        }
    }
}
