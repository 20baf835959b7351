/*
 * Builds a standalone ds:Signature document around the given bytes and has the RSA step done by a
 * token. sign assembles everything in a fresh DOM: the certificate read from the token, a
 * ds:Object holding the Base64 data, a QualifyingProperties object, and two references covering
 * the data and the SignedProperties. The JDK XML signer then digests the references, canonicalizes
 * SignedInfo and streams it into TokenSignature through a one-off Provider placed in the sign
 * context. TokenSignature finishes the SHA-256 hash and asks the token's manager to sign the
 * DigestInfo. TokenKey is only a placeholder key carrying the algorithm name and modulus, since no
 * key material is held here.
 */
package pl.com.galmelix.crypto.library;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLObject;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import pl.com.galmelix.crypto.provider.Token;

/**
 * Podpis XAdES-BES otaczający (dane osadzone w ds:Object, zakodowane base64) wykonywany kluczem z tokenu.
 * Skrót SignedInfo (SHA-256) w postaci DigestInfo podpisuje TokenManager tokenu (RSA PKCS#1 v1.5);
 * do podpisu XML z JDK podłączony jest przez własną usługę Signature.
 */
public class XadesSigner {

    /**
     * Namespace bound to the xades prefix on QualifyingProperties and used for every xades element
     * built in sign.
     */
    public static final String XADES_NS = "http://uri.etsi.org/01903/v1.3.2#";

    /**
     * Type URI placed on the reference to SignedProperties, marking it as the XAdES signed
     * properties.
     */
    public static final String SIGNED_PROPERTIES_TYPE = "http://uri.etsi.org/01903#SignedProperties";

    /** Nagłówek DER struktury DigestInfo dla SHA-256 (RFC 8017). */
    private static final byte[] SHA256_DIGEST_INFO = { 0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01,
            0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20 };

    /**
     * Podpisuje dane; zwraca dokument ds:Signature (UTF-8).
     *
     * @param data podpisywane dane
     * @param id identyfikator zadania, przedrostek identyfikatorów elementów podpisu
     * @param mimeType typ danych zapisywany w DataObjectFormat
     * @param token certyfikat z kluczem
     */
    public static byte[] sign(byte[] data, String id, String mimeType, final Token token) throws Exception {
        // The bytes written into der are parsed as an X.509 certificate. It supplies the KeyInfo,
        // the SigningCertificate digest and issuer/serial, and the public key for TokenKey.
        ByteArrayOutputStream der = new ByteArrayOutputStream();
        token.getCertificateInfo().a(der);
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der.toByteArray()));

        // Namespace awareness is needed because every element is created with createElementNS. The
        // empty document later receives ds:Signature as its root.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().newDocument();
        XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
        DigestMethod sha256 = fac.newDigestMethod(DigestMethod.SHA256, null);

        // All element Ids derive from id, so for id "t1" the Ids are "t1-Signature", "t1-Object",
        // "t1-Reference" and "t1-SignedProperties". The references and Target/ObjectReference
        // attributes below must use these same strings.
        String signatureId = id + "-Signature";
        String objectId = id + "-Object";
        String referenceId = id + "-Reference";
        String propertiesId = id + "-SignedProperties";

        // dane
        XMLObject dataObject = fac.newXMLObject(
                Collections.singletonList(new DOMStructure(doc.createTextNode(Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(data)))),
                objectId, mimeType, Transform.BASE64);
        // The Base64 transform makes the digest cover the decoded original bytes, not the wrapped
        // text. For 100 bytes of data the object holds 136 characters, split into lines of 76 and
        // 60.
        Reference dataReference = fac.newReference("#" + objectId, sha256,
                Collections.singletonList(fac.newTransform(Transform.BASE64, (TransformParameterSpec) null)), null, referenceId);

        // właściwości kwalifikowane
        Element qualifying = doc.createElementNS(XADES_NS, "xades:QualifyingProperties");
        // createElementNS does not add a namespace declaration attribute. Declaring xades here
        // keeps it in the DOM when SignedProperties is canonicalized for its digest.
        qualifying.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xades", XADES_NS);
        // Target ties the qualifying properties to the signature through its Id.
        qualifying.setAttributeNS(null, "Target", "#" + signatureId);
        Element signedProperties = add(qualifying, XADES_NS, "xades:SignedProperties", null);
        signedProperties.setAttributeNS(null, "Id", propertiesId);
        // Registers Id as a DOM ID attribute so the "#" + propertiesId reference can be
        // dereferenced during signing. Without it the SignedProperties reference cannot be
        // resolved.
        signedProperties.setIdAttributeNS(null, "Id", true);
        Element signatureProperties = add(signedProperties, XADES_NS, "xades:SignedSignatureProperties", null);
        // The literal 'Z' is only correct because the zone is set to UTC on the next line;
        // precision is whole seconds.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        add(signatureProperties, XADES_NS, "xades:SigningTime", time.format(new Date()));
        Element cert = add(add(signatureProperties, XADES_NS, "xades:SigningCertificate", null), XADES_NS, "xades:Cert", null);
        Element certDigest = add(cert, XADES_NS, "xades:CertDigest", null);
        // CertDigest is SHA-256 over the certificate's DER encoding, stored as Base64.
        add(certDigest, XMLSignature.XMLNS, "ds:DigestMethod", null).setAttributeNS(null, "Algorithm", DigestMethod.SHA256);
        add(certDigest, XMLSignature.XMLNS, "ds:DigestValue",
                Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded())));
        Element issuerSerial = add(cert, XADES_NS, "xades:IssuerSerial", null);
        // The issuer is the RFC 2253 form from X500Principal.getName, and the serial is written in
        // decimal.
        add(issuerSerial, XMLSignature.XMLNS, "ds:X509IssuerName", certificate.getIssuerX500Principal().getName());
        add(issuerSerial, XMLSignature.XMLNS, "ds:X509SerialNumber", certificate.getSerialNumber().toString());
        Element format = add(add(signedProperties, XADES_NS, "xades:SignedDataObjectProperties", null), XADES_NS,
                "xades:DataObjectFormat", null);
        // Links the MIME type to the data reference through referenceId.
        format.setAttributeNS(null, "ObjectReference", "#" + referenceId);
        add(format, XADES_NS, "xades:MimeType", mimeType);
        // The qualifying object gets no Id, MIME type or encoding; it is reached only through the
        // SignedProperties Id inside it.
        XMLObject qualifyingObject = fac.newXMLObject(Collections.singletonList(new DOMStructure(qualifying)), null, null, null);
        // No transforms, so the digest is over the canonicalized SignedProperties element itself.
        Reference propertiesReference = fac.newReference("#" + propertiesId, sha256, null, SIGNED_PROPERTIES_TYPE, null);

        // The list order fixes the order of ds:Reference in SignedInfo: data first, then signed
        // properties.
        List references = new ArrayList();
        references.add(dataReference);
        references.add(propertiesReference);
        // The RSA_SHA256 method makes the signer request a SHA256withRSA Signature, which the
        // provider set on the context supplies.
        SignedInfo signedInfo = fac.newSignedInfo(
                fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                fac.newSignatureMethod(SignatureMethod.RSA_SHA256, null), references);
        KeyInfoFactory kif = fac.getKeyInfoFactory();
        KeyInfo keyInfo = kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(certificate))));
        List objects = new ArrayList();
        objects.add(dataObject);
        objects.add(qualifyingObject);
        // The last argument becomes the Id of ds:SignatureValue.
        XMLSignature signature = fac.newXMLSignature(signedInfo, keyInfo, objects, signatureId, id + "-SignatureValue");

        // Passing the document itself as parent makes ds:Signature its root element. The key is a
        // placeholder whose algorithm and modulus come from the certificate.
        DOMSignContext context = new DOMSignContext(new TokenKey(token, certificate.getPublicKey()), doc);
        // Without this prefix the ds elements would be written in the default namespace instead of
        // as ds:.
        context.setDefaultNamespacePrefix("ds");
        // The JDK XML signature implementation takes its Signature engine from this context
        // property rather than from the installed providers, so the token-backed engine is used
        // only for this call.
        context.setProperty("org.jcp.xml.dsig.internal.dom.SignatureProvider", new Provider("GalmelixToken", "1.0",
                "Podpis kluczem z tokenu") {
            {
                // newInstance is overridden because the default would reflectively call a
                // constructor TokenSignature does not have. Each instance is bound to the token of
                // this sign call.
                putService(new Provider.Service(this, "Signature", "SHA256withRSA", TokenSignature.class.getName(), null, null) {
                    public Object newInstance(Object parameter) {
                        return new TokenSignature(token);
                    }
                });
            }
        });
        // Digests both references, canonicalizes SignedInfo and obtains SignatureValue through
        // engineInitSign, engineUpdate and engineSign. Any token failure surfaces here as an
        // exception.
        signature.sign(context);

        // Serializes the whole signed DOM as UTF-8 bytes with an identity transformer, without
        // reformatting.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }

    /**
     * Creates the element in the parent's document and appends it as the last child. Null text
     * gives an empty element. Returning the element lets calls nest, as in add(add(...), ...).
     */
    private static Element add(Element parent, String namespace, String name, String text) {
        Element element = parent.getOwnerDocument().createElementNS(namespace, name);
        if (text != null) {
            element.appendChild(parent.getOwnerDocument().createTextNode(text));
        }
        parent.appendChild(element);
        return element;
    }

    /**
     * Klucz prywatny z tokenu (tylko wskazanie; moduł z certyfikatu, dla kontroli długości klucza).
     */
    private static class TokenKey implements PrivateKey, RSAKey {

        private final Token token;

        /**
         * Null when the certificate key is not RSA. It is exposed through RSAKey so callers can
         * read the key size.
         */
        private final BigInteger modulus;

        TokenKey(Token token, PublicKey publicKey) {
            this.token = token;
            this.modulus = publicKey instanceof RSAKey ? ((RSAKey) publicKey).getModulus() : null;
        }

        /**
         * "RSA" matches the RSA signature method chosen in SignedInfo.
         */
        public String getAlgorithm() {
            return "RSA";
        }

        /**
         * Null format and encoding: this key carries no exportable material.
         */
        public String getFormat() {
            return null;
        }

        public byte[] getEncoded() {
            return null;
        }

        public BigInteger getModulus() {
            return modulus;
        }
    }

    /**
     * SHA256withRSA wykonywany przez TokenManager tokenu: skrót liczony tu, podpis DigestInfo na tokenie.
     */
    public static class TokenSignature extends SignatureSpi {

        private final Token token;

        /**
         * Created in engineInitSign, so engineUpdate before initialization fails with a
         * NullPointerException. Each init replaces it, discarding earlier input.
         */
        private MessageDigest digest;

        public TokenSignature(Token token) {
            this.token = token;
        }

        /**
         * The key argument is not used; signing always goes to the token given to the constructor.
         */
        protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
            try {
                digest = MessageDigest.getInstance("SHA-256");
            } catch (Exception e) {
                throw new InvalidKeyException(e.getMessage(), e);
            }
        }

        protected void engineUpdate(byte b) {
            digest.update(b);
        }

        protected void engineUpdate(byte[] b, int off, int len) {
            digest.update(b, off, len);
        }

        /**
         * digest() also resets the digest. The token gets the DigestInfo header followed by the
         * 32-byte hash, so it must pad and sign without hashing again.
         */
        protected byte[] engineSign() throws SignatureException {
            byte[] hash = digest.digest();
            byte[] digestInfo = new byte[SHA256_DIGEST_INFO.length + hash.length];
            System.arraycopy(SHA256_DIGEST_INFO, 0, digestInfo, 0, SHA256_DIGEST_INFO.length);
            System.arraycopy(hash, 0, digestInfo, SHA256_DIGEST_INFO.length, hash.length);
            try {
                byte[] result = token.getTokenManager().sign(digestInfo, token);
                // A null result is turned into an exception instead of an empty SignatureValue.
                if (result == null) {
                    throw new SignatureException("Token nie zwrócił podpisu.");
                }
                return result;
            } catch (SignatureException e) {
                throw e;
            } catch (Exception e) {
                throw new SignatureException(e.getMessage(), e);
            }
        }

        /**
         * This engine only signs; verification and parameters are rejected.
         */
        protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
            throw new InvalidKeyException("Weryfikacja nie jest obsługiwana.");
        }

        protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
            throw new SignatureException("Weryfikacja nie jest obsługiwana.");
        }

        protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
            throw new InvalidParameterException(param);
        }

        protected Object engineGetParameter(String param) throws InvalidParameterException {
            throw new InvalidParameterException(param);
        }
    }
}
