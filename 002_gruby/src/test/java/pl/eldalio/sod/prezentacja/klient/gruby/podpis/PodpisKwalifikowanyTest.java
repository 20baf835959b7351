/*
 * Runs qualified XAdES signing tests against a SoftHSM2 token that the class builds in a temporary
 * directory. In the test JVM, przygotujToken writes the SoftHSM2 and SunPKCS11 configs,
 * initialises the token and generates an RSA key with keytool. It then reruns this same class
 * under JUnitCore in a child JVM, with SOFTHSM2_CONF set and the token directory passed as a
 * system property. Each token test calls wOsobnejJvm: in the child it does the work, and in the
 * parent it only checks the child's captured output for a failure of that method. Signing goes
 * through podpiszWnioski while an Automat thread answers the library's Swing dialogs, and
 * sprawdzPodpis and otwarteSesje inspect the result.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.podpis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.KeySelector;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

import iaik.pkcs.pkcs11.wrapper.PKCS11;
import iaik.pkcs.pkcs11.wrapper.PKCS11Connector;
import pl.com.galmelix.crypto.CryptoConfig;
import pl.com.galmelix.transport.DataReader;
import pl.com.galmelix.xml.XMLDecoder;
import pl.eldalio.sod.prezentacja.klient.gruby.AppletGrubegoKlienta;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Podpis kwalifikowany plików katalogu podpisu (ObslugaPodpisuKwalifikowanego.podpiszWnioski, XAdES-BES)
 * kluczem z tokenu SoftHSM2 zrobionego dla testu, z ustawieniami dostawców kluczy z katalogu kodu
 * (sodir/lib/settings_cryptoproviders.xml).
 * Moduł SoftHSM2 czyta swój katalog tokenów ze zmiennej środowiska SOFTHSM2_CONF, więc test tworzy token
 * i wykonuje swoje przypadki w osobnej JVM z tą zmienną; przypadki w JVM testu sprawdzają ich wynik.
 * PIN podaje się w okienku biblioteki; w teście wypełnia je wątek {@link Automat}.
 */
public class PodpisKwalifikowanyTest {

    /**
     * Relative path, so it resolves against the process working directory in both JVMs; its
     * "Library" provider parameter names the PKCS#11 module used everywhere below.
     */
    private static final String USTAWIENIA = "002_gruby/sodir/lib/settings_cryptoproviders.xml";

    /**
     * User PIN for both softhsm2-util and keytool; dlugiPin changes it on the token and restores
     * it in a finally block.
     */
    private static final String PIN = "1234";

    /** Katalog tokenu; ustawiony tylko w osobnej JVM. */
    private static final String WLASCIWOSC_KATALOGU = "podpisKwalifikowanyTest.katalog";

    /**
     * Assigned only in the parent JVM and stays null in the child, so only the JVM that created
     * the directory deletes it.
     */
    private static File katalogTokenu;

    /** Wyjście przypadków wykonanych w osobnej JVM. */
    private static String wynikOsobnejJvm;

    /**
     * Gives wOsobnejJvm the current method name to search for in the child's output.
     */
    @Rule
    public TestName nazwa = new TestName();

    @BeforeClass
    public static void przygotujToken() throws Exception {
        // The child JVM has the property set and reuses the parent's token, so it skips setup;
        // without this return each child would spawn another child.
        if (System.getProperty(WLASCIWOSC_KATALOGU) != null) {
            return;
        }
        katalogTokenu = Files.createTempDirectory("softhsm").toFile();
        File tokeny = new File(katalogTokenu, "tokeny");
        tokeny.mkdir();
        File konfiguracja = new File(katalogTokenu, "softhsm2.conf");
        // Tokens are kept as files under the tokeny directory, which lets later tools and JVMs
        // with the same SOFTHSM2_CONF see the same token.
        Files.write(konfiguracja.toPath(), ("directories.tokendir = " + tokeny + "\nobjectstore.backend = file\nlog.level = ERROR\n").getBytes("UTF-8"));
        // The module is read from the same settings file that the signing library uses, so the key
        // is created through the module that later signs with it.
        String modul = (String) CryptoConfig.parse(new String(DataReader.readFromFile(USTAWIENIA), "UTF-8")).getProviderParams().get("Library");
        File sunPkcs11 = new File(katalogTokenu, "pkcs11.cfg");
        Files.write(sunPkcs11.toPath(), ("name=SoftHSM\nlibrary=" + modul + "\nslotListIndex=0\n").getBytes("UTF-8"));

        // --free takes the first uninitialised slot; wymagajSukcesu is true, so a nonzero exit
        // aborts setup with the tool's output.
        uruchom(konfiguracja, true, "softhsm2-util", "--init-token", "--free", "--label", "Test", "--pin", PIN, "--so-pin", "12345678");
        // keytool generates a 2048-bit RSA pair and a self-signed certificate valid for 30 days
        // directly on the token (keystore NONE through SunPKCS11); sprawdzPodpis later checks this
        // subject's CN.
        uruchom(konfiguracja, true, System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", "NONE",
                "-storetype", "PKCS11", "-addprovider", "SunPKCS11", "-providerArg", sunPkcs11.getPath(), "-storepass", PIN,
                "-alias", "podpis", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=Jan Testowy, SERIALNUMBER=PNOPL-80010112345, C=PL");

        List<String> polecenie = new ArrayList<String>();
        polecenie.add(System.getProperty("java.home") + "/bin/java");
        // The parent's own JVM options are passed on, so the child runs under the same settings.
        polecenie.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        // The system property both marks child mode and carries the token directory; JUnitCore
        // runs only this class on the same class path.
        polecenie.addAll(Arrays.asList("-D" + WLASCIWOSC_KATALOGU + "=" + katalogTokenu, "-cp", System.getProperty("java.class.path"),
                "org.junit.runner.JUnitCore", PodpisKwalifikowanyTest.class.getName()));
        // Success is not required, because a failing child should not abort setup; each parent
        // test then reports its own result from this output.
        wynikOsobnejJvm = uruchom(konfiguracja, false, polecenie.toArray(new String[0]));
        System.out.println(wynikOsobnejJvm);
    }

    @AfterClass
    public static void usunToken() {
        // Null in the child JVM, so the child leaves the token directory alone.
        if (katalogTokenu != null) {
            usun(katalogTokenu);
        }
    }

    /**
     * Dwa pliki podpisane jednym podaniem PIN-u; każdy .sig to ważny podpis XAdES-BES swojego pliku.
     */
    @Test
    public void podpisanieDwochPlikow() throws Exception {
        // In the parent this only asserts the child's result for this method.
        if (!wOsobnejJvm()) {
            return;
        }
        File podpis = katalogPodpisu();
        File[] pliki = { new File(podpis, "11111111-aaaa.txt"), new File(podpis, "22222222-bbbb.txt") };
        Files.write(pliki[0].toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><wniosek>Zażółć gęślą jaźń</wniosek>".getBytes("UTF-8"));
        Files.write(pliki[1].toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><zalacznik nr=\"1\"/>".getBytes("UTF-8"));

        // Automat must be started before signing, because podpiszWnioski blocks while the
        // library's dialogs are open.
        Automat automat = new Automat(PIN);
        podpiszWnioski(podpis);
        // Joining the thread before the assertions makes its lists final and visible to this
        // thread.
        automat.zakoncz();

        assertEquals(automat.bledy.toString(), 0, automat.bledy.size());
        // A single PIN question for two files shows that the login is reused across files.
        assertEquals(1, automat.pytaniaOPin.size());
        for (int i = 0; i < pliki.length; i++) {
            // Each signature is expected next to its file, named with PLIK_PODPIS_ROZSZERZENIE
            // appended.
            sprawdzPodpis(pliki[i], new File(pliki[i].getPath() + ObslugaPodpisuKwalifikowanego.PLIK_PODPIS_ROZSZERZENIE));
        }
    }

    /**
     * Błędny PIN: token odmawia, biblioteka pyta ponownie; rezygnacja przerywa podpisywanie bez plików .sig.
     */
    @Test
    public void blednyPinOdrzucony() throws Exception {
        if (!wOsobnejJvm()) {
            return;
        }
        File podpis = katalogPodpisu();
        File plik = new File(podpis, "33333333-cccc.txt");
        Files.write(plik.toPath(), "<wniosek/>".getBytes("UTF-8"));
        Files.write(new File(podpis, "44444444-dddd.txt").toPath(), "<wniosek/>".getBytes("UTF-8"));

        // First answer is a wrong PIN; the second, null, makes Automat cancel the repeated prompt.
        Automat automat = new Automat("0000", null);
        podpiszWnioski(podpis);
        automat.zakoncz();

        assertEquals(2, automat.pytaniaOPin.size());
        assertFalse(automat.pytaniaOPin.get(0).contains("Nieprawidłowy PIN"));
        // The retry prompt's label must carry the library's wrong-PIN notice, which the first
        // prompt must not have.
        assertTrue(automat.pytaniaOPin.get(1), automat.pytaniaOPin.get(1).contains("Nieprawidłowy PIN"));
        assertEquals(1, automat.bledy.size());
        assertTrue(automat.bledy.get(0), automat.bledy.get(0).contains("Nie podano PIN-u"));
        // Only the two input files may remain, so no .sig file was written for either file.
        assertEquals(Arrays.asList(podpis.list()).toString(), 2, podpis.list().length);
    }

    /**
     * Rezygnacja z podania PIN-u zamyka sesję, którą biblioteka otworzyła na tokenie do logowania;
     * następne podpisywanie (z PIN-em) też nie zostawia otwartej sesji.
     */
    @Test
    public void rezygnacjaZPinuZamykaSesje() throws Exception {
        if (!wOsobnejJvm()) {
            return;
        }
        File podpis = katalogPodpisu();
        File plik = new File(podpis, "55555555-eeee.txt");
        Files.write(plik.toPath(), "<wniosek/>".getBytes("UTF-8"));
        // Baseline taken before signing, because sessions opened by the earlier tests in this JVM
        // may still be counted.
        int sesje = otwarteSesje();

        // The cast passes a one-element array holding null; a bare null would become a null
        // varargs array, and Arrays.asList would throw on it.
        Automat automat = new Automat((String) null);
        podpiszWnioski(podpis);
        automat.zakoncz();

        assertEquals(1, automat.pytaniaOPin.size());
        assertEquals(1, automat.bledy.size());
        // Cancelling must leave the same number of open sessions as before.
        assertEquals(sesje, otwarteSesje());

        // A fresh directory is needed, because podpiszWnioski copies the settings with Files.copy,
        // which fails when the target file already exists.
        podpis = katalogPodpisu();
        plik = new File(podpis, "55555555-ffff.txt");
        Files.write(plik.toPath(), "<wniosek/>".getBytes("UTF-8"));
        automat = new Automat(PIN);
        podpiszWnioski(podpis);
        automat.zakoncz();

        assertEquals(automat.bledy.toString(), 0, automat.bledy.size());
        assertTrue(new File(plik.getPath() + ObslugaPodpisuKwalifikowanego.PLIK_PODPIS_ROZSZERZENIE).exists());
        assertEquals(sesje, otwarteSesje());
    }

    /**
     * PIN dłuższy niż 8 znaków (token przyjmuje do 255): podpis powstaje po jednym pytaniu o PIN.
     * PIN zmienia pkcs11-tool w osobnym procesie; moduł SoftHSM2 załadowany w tej JVM pamięta stary, więc
     * biblioteka podpisu dostaje w ustawieniach kopię modułu, która czyta token na nowo.
     */
    @Test
    public void dlugiPin() throws Exception {
        if (!wOsobnejJvm()) {
            return;
        }
        File podpis = katalogPodpisu();
        File plik = new File(podpis, "66666666-ffff.txt");
        Files.write(plik.toPath(), "<wniosek/>".getBytes("UTF-8"));
        File kopiaModulu = new File(podpis.getParentFile(), "libsofthsm2.so");
        Files.copy(new File(sciezkaModulu()).toPath(), kopiaModulu.toPath());
        File ustawienia = new File(podpis.getParentFile(), "ustawienia.xml");
        // Every occurrence of the module path in the settings text is replaced, so the copy is
        // used only if the file contains that path verbatim.
        Files.write(ustawienia.toPath(), new String(Files.readAllBytes(new File(USTAWIENIA).toPath()), "UTF-8")
                .replace(sciezkaModulu(), kopiaModulu.getPath()).getBytes("UTF-8"));
        // Twelve characters, beyond the eight the test is about.
        String dlugi = "123456789012";
        // Changed before Automat starts; the finally block restores PIN even when an assertion
        // fails, so the other tests in this child can still log in.
        zmienPin(PIN, dlugi);
        try {
            Automat automat = new Automat(dlugi);
            podpiszWnioski(podpis, ustawienia);
            automat.zakoncz();

            assertEquals(automat.bledy.toString(), 0, automat.bledy.size());
            assertEquals(automat.pytaniaOPin.toString(), 1, automat.pytaniaOPin.size());
            sprawdzPodpis(plik, new File(plik.getPath() + ObslugaPodpisuKwalifikowanego.PLIK_PODPIS_ROZSZERZENIE));
        } finally {
            zmienPin(dlugi, PIN);
        }
    }

    /**
     * Dokument z deklaracją DOCTYPE (tu encja zewnętrzna z plikiem lokalnym) XMLDecoder, którym biblioteka
     * czyta podpisy XML, odrzuca zamiast rozwijać encje.
     */
    @Test
    public void dokumentZDoctypeOdrzucony() throws Exception {
        // Runs in both JVMs, since it does not touch the token.
        File plik = File.createTempFile("encja", ".txt");
        plik.deleteOnExit();
        Files.write(plik.toPath(), "tekst pliku".getBytes("UTF-8"));
        String dokument = "<?xml version=\"1.0\"?><!DOCTYPE wniosek [<!ENTITY plik SYSTEM \"" + plik.toURI() + "\">]><wniosek>&plik;</wniosek>";
        try {
            // If parsing succeeds, fail reports the expanded text; only SAXParseException counts
            // as rejection, and any other exception fails the test.
            fail(new XMLDecoder().parse(dokument.getBytes("UTF-8")).getDocumentElement().getTextContent());
        } catch (SAXParseException e) {
            // odrzucony
        }
    }

    /**
     * Podpis z katalogu kodu (KG) przygotowanego jak u klienta: ustawienia dostawców kluczy w lib/, pliki w podpis/.
     */
    private static void podpiszWnioski(File podpis) throws Exception {
        // Default case: the shared settings file from the code directory.
        podpiszWnioski(podpis, new File(USTAWIENIA));
    }

    /**
     * Precondition: the parent of podpis has no lib/settings_cryptoproviders.xml yet, or the copy
     * below throws.
     */
    private static void podpiszWnioski(File podpis, File ustawienia) throws Exception {
        final File kg = podpis.getParentFile();
        new File(kg, "lib").mkdir();
        Files.copy(ustawienia.toPath(), new File(kg, "lib/settings_cryptoproviders.xml").toPath());
        // Replaces a shared static field, so these tests must not run concurrently; getCodeBase
        // returns the temporary directory holding lib and podpis, or null if the URL cannot be
        // built.
        DaneGlobalne.formularzGlowny = new AppletGrubegoKlienta() {
            public URL getCodeBase() {
                try {
                    return kg.toURI().toURL();
                } catch (Exception e) {
                    return null;
                }
            }
        };
        // Blocks until signing ends, including every dialog that Automat answers.
        ObslugaPodpisuKwalifikowanego.podpiszWnioski();
    }

    /**
     * Podpis ważny (JDK XMLSignature), pierwsza referencja to skrót zawartości pliku (dane osadzone base64),
     * druga to SignedProperties XAdES ze skrótem certyfikatu z KeyInfo.
     */
    private static void sprawdzPodpis(File plik, File podpis) throws Exception {
        assertTrue(podpis.getName(), podpis.exists());
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the namespace-aware lookups and for XML signature
        // unmarshalling below.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(podpis);
        // The wildcards match every element in the document.
        NodeList elementy = doc.getElementsByTagNameNS("*", "*");
        for (int i = 0; i < elementy.getLength(); i++) {
            Element e = (Element) elementy.item(i);
            if (e.hasAttributeNS(null, "Id")) {
                // A parser without a schema does not know which attributes are IDs; registering
                // each Id lets the "#id" references and getElementById below resolve.
                e.setIdAttributeNS(null, "Id", true);
            }
        }
        X509Certificate certyfikat = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(
                Base64.getMimeDecoder().decode(doc.getElementsByTagNameNS(XMLSignature.XMLNS, "X509Certificate").item(0).getTextContent())));
        assertTrue(certyfikat.getSubjectX500Principal().getName(), certyfikat.getSubjectX500Principal().getName().contains("CN=Jan Testowy"));

        Element sygnatura = (Element) doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0);
        // The key comes from the certificate embedded in the signature itself, so this checks
        // consistency with that certificate, not a trust chain.
        DOMValidateContext kontekst = new DOMValidateContext(KeySelector.singletonKeySelector(certyfikat.getPublicKey()), sygnatura);
        XMLSignature xmlSignature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(kontekst);
        // validate checks the signature value and the digest of every reference.
        assertTrue(podpis.getName(), xmlSignature.validate(kontekst));

        List<?> referencje = xmlSignature.getSignedInfo().getReferences();
        assertEquals(2, referencje.size());
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        // Reference 0 must digest the file's raw bytes with SHA-256, so the signed data must reach
        // the digest unchanged.
        assertArrayEquals(sha256.digest(Files.readAllBytes(plik.toPath())), ((Reference) referencje.get(0)).getDigestValue());
        Reference wlasciwosci = (Reference) referencje.get(1);
        assertEquals("http://uri.etsi.org/01903#SignedProperties", wlasciwosci.getType());
        // The leading # of the same-document URI is removed; the lookup works only because of the
        // Id registration above.
        Element signedProperties = doc.getElementById(wlasciwosci.getURI().substring(1));
        assertEquals("SignedProperties", signedProperties.getLocalName());
        // The parent of SignedProperties must target the Signature's own Id.
        assertEquals("#" + xmlSignature.getId(), ((Element) signedProperties.getParentNode()).getAttribute("Target"));
        Element skrotCertyfikatu = (Element) signedProperties.getElementsByTagNameNS("*", "CertDigest").item(0);
        // CertDigest must be SHA-256 over the DER certificate; reusing the digest is fine, because
        // digest() resets it.
        assertEquals(Base64.getEncoder().encodeToString(sha256.digest(certyfikat.getEncoded())),
                skrotCertyfikatu.getElementsByTagNameNS(XMLSignature.XMLNS, "DigestValue").item(0).getTextContent());
        // Exactly one SigningTime element is required.
        assertEquals(1, signedProperties.getElementsByTagNameNS("*", "SigningTime").getLength());
    }

    /**
     * Liczba sesji otwartych na tokenie. SoftHSM2 nadaje uchwyty sesji i obiektów kolejno rosnąco, więc otwarte
     * sesje mają uchwyty mniejsze od uchwytu sesji otwartej teraz; C_GetSessionInfo odpowiada tylko dla nich.
     */
    private static int otwarteSesje() throws Exception {
        PKCS11 modul = PKCS11Connector.connectToPKCS11Module(sciezkaModulu());
        // Opens a serial session (PKCS#11 flag 4) on the first slot with a token, only to get the
        // newest handle as the upper bound.
        long sesja = modul.C_OpenSession(modul.C_GetSlotList(true)[0], 4L, null, null);
        int otwarte = 0;
        // Example: if the new handle is 7, handles 1 to 6 are probed, and each one that answers
        // C_GetSessionInfo counts as open.
        for (long uchwyt = 1; uchwyt < sesja; uchwyt++) {
            try {
                // Errors from the PKCS#11 call itself arrive wrapped in InvocationTargetException;
                // other reflection failures propagate and fail the test.
                wywolajPkcs11("C_GetSessionInfo", new Class<?>[] { long.class }, Long.valueOf(uchwyt));
                otwarte++;
            } catch (InvocationTargetException e) {
                // zamknięta sesja albo uchwyt obiektu
            }
        }
        // Closing the probe session keeps it out of the next count.
        modul.C_CloseSession(sesja);
        return otwarte;
    }

    /** Zmiana PIN-u użytkownika tokenu na dysku (pkcs11-tool z pakietu opensc). */
    private static void zmienPin(String stary, String nowy) throws Exception {
        // Uses the child's SOFTHSM2_CONF, so pkcs11-tool edits the same token; callable only in
        // the child JVM, and a failure throws.
        uruchom(new File(System.getenv("SOFTHSM2_CONF")), true, "pkcs11-tool", "--module", sciezkaModulu(),
                "--login", "--pin", stary, "--change-pin", "--new-pin", nowy);
    }

    /**
     * Funkcja PKCS#11, której zaślepka iaik nie ma, wprost z opakowania JDK: getInstance zwraca ten sam egzemplarz
     * modułu, którego używa biblioteka podpisu.
     */
    private static Object wywolajPkcs11(String funkcja, Class<?>[] typy, Object... argumenty) throws Exception {
        Class<?> klasa = Class.forName("sun.security.pkcs11.wrapper.PKCS11");
        Object modul = klasa.getMethod("getInstance", String.class, String.class,
                Class.forName("sun.security.pkcs11.wrapper.CK_C_INITIALIZE_ARGS"), boolean.class)
                .invoke(null, sciezkaModulu(), "C_GetFunctionList", null, Boolean.FALSE);
        // The method is looked up by name and parameter types, so typy must match the wrapper's
        // signature exactly.
        return klasa.getMethod(funkcja, typy).invoke(modul, argumenty);
    }

    private static String sciezkaModulu() throws Exception {
        // The settings are parsed again on each call; the result matches the module that
        // przygotujToken used.
        return (String) CryptoConfig.parse(new String(DataReader.readFromFile(USTAWIENIA), "UTF-8")).getProviderParams().get("Library");
    }

    private boolean wOsobnejJvm() {
        if (System.getProperty(WLASCIWOSC_KATALOGU) != null) {
            return true;
        }
        assertNotNull(wynikOsobnejJvm);
        // JUnitCore prints "OK (" on success and "Tests run:" in its failure summary; neither
        // means the child did not run JUnit at all.
        assertTrue(wynikOsobnejJvm, wynikOsobnejJvm.contains("Tests run:") || wynikOsobnejJvm.contains("OK ("));
        // Failure headers look like "1) name(class)", so finding ") name(" means this method
        // failed in the child.
        assertFalse(wynikOsobnejJvm, wynikOsobnejJvm.contains(") " + nazwa.getMethodName() + "("));
        return false;
    }

    private static File katalogPodpisu() throws Exception {
        // A new directory under the token directory on each call; the spaces in its name put
        // spaces into the file paths and the code-base URL.
        File kg = Files.createTempDirectory(new File(System.getProperty(WLASCIWOSC_KATALOGU)).toPath(), "kg z spacja").toFile();
        File podpis = new File(kg, "podpis");
        podpis.mkdir();
        return podpis;
    }

    private static String uruchom(File konfiguracja, boolean wymagajSukcesu, String... polecenie) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(polecenie);
        // Every process shares the token through this variable, including the child JVM.
        pb.environment().put("SOFTHSM2_CONF", konfiguracja.getPath());
        pb.redirectErrorStream(true);
        // Output file inside the token directory, so the parent's cleanup removes it too.
        File wyjscie = File.createTempFile("wyjscie", ".txt", konfiguracja.getParentFile());
        pb.redirectOutput(wyjscie);
        Process proces = pb.start();
        // A process that runs past five minutes is killed and reported instead of hanging the
        // build.
        if (!proces.waitFor(5, TimeUnit.MINUTES)) {
            proces.destroyForcibly();
            throw new Exception(polecenie[0] + ": przekroczony czas");
        }
        String tekst = new String(Files.readAllBytes(wyjscie.toPath()), "UTF-8");
        // Exit status is checked only when the caller asks; otherwise the output is returned
        // either way.
        if (wymagajSukcesu && proces.exitValue() != 0) {
            throw new Exception(polecenie[0] + ": " + tekst);
        }
        return tekst;
    }

    private static void usun(File plik) {
        // listFiles returns null for a plain file, which skips the loop; children go first,
        // because only an empty directory can be deleted.
        File[] dzieci = plik.listFiles();
        for (int i = 0; dzieci != null && i < dzieci.length; i++) {
            usun(dzieci[i]);
        }
        plik.delete();
    }

    /**
     * Odpowiada na okienka biblioteki: w okienku PIN-u wpisuje kolejną odpowiedź (null - rezygnacja),
     * inne okienka (błędy) zapamiętuje i zamyka.
     */
    private static class Automat extends Thread {

        /**
         * Answers used in order on the event thread; null means cancel.
         */
        final LinkedList<String> odpowiedzi;

        /**
         * Label texts of the PIN dialogs seen; synchronized because the event thread writes and
         * the test thread reads.
         */
        final List<String> pytaniaOPin = Collections.synchronizedList(new ArrayList<String>());

        /**
         * Messages of dialogs without a password field.
         */
        final List<String> bledy = Collections.synchronizedList(new ArrayList<String>());

        /**
         * Volatile, so the loop sees the write made by zakoncz in the test thread.
         */
        volatile boolean koniec = false;

        /**
         * Windows already seen showing; used only on the event thread.
         */
        final java.util.Set<Window> widziane = new java.util.HashSet<Window>();

        Automat(String... odpowiedzi) {
            this.odpowiedzi = new LinkedList<String>(Arrays.asList(odpowiedzi));
            // As a daemon it cannot keep the JVM alive if zakoncz is never reached.
            setDaemon(true);
            start();
        }

        public void run() {
            while (!koniec) {
                try {
                    // Swing components are touched only on the event thread; a pass runs about
                    // every 100 ms, and any exception, including interruption, silently ends the
                    // thread.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            obsluzOkna();
                        }
                    });
                    Thread.sleep(100);
                } catch (Exception e) {
                    return;
                }
            }
        }

        void zakoncz() throws InterruptedException {
            koniec = true;
            // join waits for the current pass to finish, so no dialog is answered after the
            // assertions start.
            join();
        }

        private void obsluzOkna() {
            Window[] okna = Window.getWindows();
            for (int i = 0; i < okna.length; i++) {
                // odpowiedz dopiero, gdy okno bylo widoczne przy poprzednim obrocie: JOptionPane zeruje
                // swoja wartosc w componentShown, wiec wczesniejsza odpowiedz by przepadla
                if (!okna[i].isShowing()) {
                    // A hidden window is forgotten, so a dialog shown again is handled after
                    // waiting one more pass.
                    widziane.remove(okna[i]);
                }
                // add returns true on first sight, which skips that pass; example: a dialog is
                // added on one pass and answered on the next, about 100 ms later.
                if (!(okna[i] instanceof JDialog) || !okna[i].isShowing() || widziane.add(okna[i])) {
                    continue;
                }
                JOptionPane pane = (JOptionPane) znajdz(okna[i], JOptionPane.class);
                // A value other than UNINITIALIZED_VALUE means the pane is already answered, which
                // prevents answering it twice.
                if (pane == null || pane.getValue() != JOptionPane.UNINITIALIZED_VALUE) {
                    continue;
                }
                JPasswordField pole = (JPasswordField) znajdz(pane, JPasswordField.class);
                if (pole == null) {
                    // A dialog without a password field is recorded as an error and closed with
                    // OK.
                    bledy.add(String.valueOf(pane.getMessage()));
                    pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
                    continue;
                }
                // The first JLabel found depth-first is taken as the prompt, which is where the
                // wrong-PIN notice is expected.
                pytaniaOPin.add(((JLabel) znajdz(pane, JLabel.class)).getText());
                // When the answers run out, the result is null, so every extra prompt is
                // cancelled.
                String odpowiedz = odpowiedzi.isEmpty() ? null : odpowiedzi.removeFirst();
                if (odpowiedz == null) {
                    pane.setValue(Integer.valueOf(JOptionPane.CANCEL_OPTION));
                } else {
                    pole.setText(odpowiedz);
                    // The text must be set before the value, because setting the value makes the
                    // dialog return.
                    pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
                }
            }
        }

        /**
         * Depth-first search in component order; returns the first match, or null when none is
         * found.
         */
        private static Component znajdz(Container kontener, Class<?> klasa) {
            Component[] skladniki = kontener.getComponents();
            for (int i = 0; i < skladniki.length; i++) {
                if (klasa.isInstance(skladniki[i])) {
                    return skladniki[i];
                }
                if (skladniki[i] instanceof Container) {
                    Component c = znajdz((Container) skladniki[i], klasa);
                    if (c != null) {
                        return c;
                    }
                }
            }
            return null;
        }
    }
}
