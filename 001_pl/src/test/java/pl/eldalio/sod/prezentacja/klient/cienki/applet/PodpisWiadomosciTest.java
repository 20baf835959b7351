/*
 * Tests signing against a keystore built at run time. The BeforeClass method runs keytool to
 * create an RSA key pair in a temporary PKCS12 file. It copies the key and its chain into a JKS
 * store saved with an empty store password and puts that store's path into
 * Ustawienia.plikKeystore, so every test depends on this setup. The tests cover the serial number
 * and login signature, the rejection of a wrong key password by both PodpisWiadomosci and
 * KeyStoreHelper, and an XML signature that must validate against the generated certificate.
 */
package pl.eldalio.sod.prezentacja.klient.cienki.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.wspolne.utils.Base64;

/**
 * Logowanie: skladnica kluczy JKS uzytkownika (alias PFRONCERT, puste haslo skladnicy) otwierana
 * z haslem klucza, podpis numeru seryjnego certyfikatu; bledne haslo jest odrzucane.
 */
public class PodpisWiadomosciTest {

    /**
     * Serves as both the store and the key password of the PKCS12 file, and in the JKS store only
     * as the key password.
     */
    private static final String HASLO = "tajne123";
    private static File skladnica;
    private static X509Certificate certyfikat;

    @BeforeClass
    public static void utworzSkladnice() throws Exception {
        // createTempFile reserves a unique name; deleting that file and creating a directory under
        // the same name gives each run a fresh directory.
        File katalog = File.createTempFile("skladnica", "");
        katalog.delete();
        katalog.mkdirs();
        File p12 = new File(katalog, "tymczasowa.p12");
        // keytool is taken from java.home, the runtime running the tests, rather than from PATH,
        // and inheritIO shows its output in the test console.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "PFRONCERT", "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA",
                "-dname", "CN=Jan Testowy, O=Pracodawca, C=PL", "-validity", "30", "-storetype", "PKCS12",
                "-keystore", p12.getPath(), "-storepass", HASLO, "-keypass", HASLO).inheritIO().start();
        // A non-zero exit code fails the setup before any store is read.
        assertEquals(0, p.waitFor());
        KeyStore zrodlo = KeyStore.getInstance("PKCS12");
        zrodlo.load(new FileInputStream(p12), HASLO.toCharArray());
        PrivateKey klucz = (PrivateKey) zrodlo.getKey("PFRONCERT", HASLO.toCharArray());
        Certificate[] lancuch = zrodlo.getCertificateChain("PFRONCERT");
        // For a freshly generated pair, keytool's chain holds only the self-signed certificate, so
        // element 0 is the certificate the tests verify against.
        certyfikat = (X509Certificate) lancuch[0];

        KeyStore jks = KeyStore.getInstance("JKS");
        // Loading with a null stream creates an empty store that can take entries.
        jks.load(null, null);
        jks.setKeyEntry("PFRONCERT", klucz, HASLO.toCharArray(), lancuch);
        skladnica = new File(katalog, "certyfikat");
        FileOutputStream out = new FileOutputStream(skladnica);
        // The store itself is saved with an empty password, and only the key entry is protected
        // with the test password.
        jks.store(out, new char[0]);
        out.close();
        Ustawienia.plikKeystore = skladnica.getAbsolutePath();
    }

    @Test
    public void logowaniePodpisujeNumerSeryjny() throws Exception {
        PodpisWiadomosci pw = new PodpisWiadomosci();
        // The expected value is the serial number in lowercase hex without leading zeros, which is
        // what BigInteger.toString(16) produces.
        String sn = pw.dajSN("PFRONCERT", null);
        assertEquals(certyfikat.getSerialNumber().toString(16), sn);

        // jak EkranLogowania: numer seryjny w Base64, konce linii zamienione na spacje
        String snB64 = Base64.encodeBytes(sn.getBytes()).replaceAll("\n", " ");
        // The message is the Base64 of the serial number, while the check below verifies over the
        // raw serial bytes, so the assertion holds only if podpisz decodes its input before
        // signing. Hex digits are ASCII, so default-charset bytes and UTF-8 bytes are identical.
        String podpis = pw.podpisz("P", snB64, HASLO, "PFRONCERT", null, null);
        // BLAD is the text podpisz returns on failure, and passing the result as the assertion
        // message prints that text when the test fails.
        assertTrue(podpis, !"BLAD".equals(podpis));

        // Uses the certificate's own algorithm, SHA256withRSA as set by keytool -sigalg, so the
        // check passes only if podpisz signs with that same algorithm.
        Signature weryfikacja = Signature.getInstance(certyfikat.getSigAlgName());
        weryfikacja.initVerify(certyfikat.getPublicKey());
        weryfikacja.update(sn.getBytes("UTF-8"));
        assertTrue(weryfikacja.verify(Base64.decode(podpis.replace(' ', '\n'))));
        // Expects the CN value from the -dname passed to keytool.
        assertEquals("Jan Testowy", pw.dajImieNazwisko("PFRONCERT", null));
    }

    @Test
    public void bledneHasloJestOdrzucane() throws Exception {
        PodpisWiadomosci pw = new PodpisWiadomosci();
        String snB64 = Base64.encodeBytes("abc".getBytes());
        // A wrong key password must produce the failure marker rather than an exception.
        assertEquals("BLAD", pw.podpisz("P", snB64, "zle-haslo", "PFRONCERT", null, null));
        try {
            // The constructor must throw UnrecoverableKeyException here, and reaching the empty
            // catch block is the passing path.
            new KeyStoreHelper("zle-haslo", skladnica.getPath(), "PFRONCERT");
            fail("klucz otwarty blednym haslem");
        } catch (UnrecoverableKeyException e) {
        }
        // With the correct password, the helper must return the private key and the exact
        // certificate keytool generated.
        KeyStoreHelper ksh = new KeyStoreHelper(HASLO, skladnica.getPath(), "PFRONCERT");
        assertNotNull(ksh.getPrivateKey());
        assertEquals(certyfikat, ksh.getSignerCertificate());
    }

    @Test
    public void podpisXadesJestWazny() throws Exception {
        String tresc = Base64.encodeBytes("<wniosek/>".getBytes("UTF-8"));
        // The returned value is Base64 of an XML document that carries the signature and the
        // unchanged Base64 content inside an Object element.
        String podpis = new PodpisWiadomosci().podpisz("PX", tresc, HASLO, "PFRONCERT", null, "ID1");
        assertTrue(podpis, !"BLAD".equals(podpis));

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getElementsByTagNameNS would not find the Signature
        // element.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(Base64.decode(podpis.replace(' ', '\n'))));
        Element obiekt = (Element) doc.getElementsByTagName("Object").item(0);
        assertEquals(tresc, obiekt.getTextContent());
        NodeList sygnatury = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
        // Exactly one Signature element must be present in the document.
        assertEquals(1, sygnatury.getLength());
        DOMValidateContext kontekst = new DOMValidateContext(certyfikat.getPublicKey(), sygnatury.item(0));
        // Registers Id as an ID attribute of the Object element so that the signature's reference
        // to it can be resolved during validation.
        kontekst.setIdAttributeNS(obiekt, null, "Id");
        // podpis uzywa RSA-SHA1, ktorego JDK 17 nie przyjmuje przy bezpiecznej weryfikacji
        kontekst.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
        XMLSignature sygnatura = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(kontekst);
        // validate checks the signature value and every reference digest, and it returns false
        // rather than throwing when either one does not match.
        assertTrue(sygnatura.validate(kontekst));
    }
}
