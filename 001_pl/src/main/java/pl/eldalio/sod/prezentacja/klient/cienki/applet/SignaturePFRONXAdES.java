/*
 * Builds an enveloped XML signature over the given content and returns the whole signed document
 * as single-line Base64. The content goes in unchanged as the text of an Object element, which
 * sits inside a Signatures root element. One reference points to that Object by its Id and is
 * signed with the key and certificate from KeyStoreHelper. Call setObjectID before sign, because
 * the reference URI and the Id attribute both use that value.
 */
package pl.eldalio.sod.prezentacja.klient.cienki.applet;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jcp.xml.dsig.internal.dom.XMLDSigRI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import pl.eldalio.sod.prezentacja.wspolne.utils.Base64;

class SignaturePFRONXAdES implements ISignature {

	/**
	 * Must match between the reference URI and the Object's Id attribute, or the reference cannot
	 * be resolved during signing.
	 */
	private String objectID;

	@Override
	public String sign(KeyStoreHelper keyStoreHelper, String content) throws Exception {
		// Create a DOM XMLSignatureFactory that will be used to generate the
		// enveloped signature.
		XMLSignatureFactory xmlSignatureFactory = XMLSignatureFactory.getInstance("DOM", new XMLDSigRI());

		// Referencja wskazuje na element Object
		Reference ref = xmlSignatureFactory.newReference("#xpointer(id('" + objectID + "'))", xmlSignatureFactory.newDigestMethod(DigestMethod.SHA1, null));

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// The Id, MimeType and Encoding attributes are set with setAttributeNS, so the builder
		// must be namespace aware.
		dbf.setNamespaceAware(true);

		Document doc = dbf.newDocumentBuilder().newDocument();

		Node contentNode = doc.createTextNode(content);
		Element objectElement = doc.createElement("Object");
		doc.appendChild(objectElement);

		// Dodajemy text content do Object
		objectElement.appendChild(contentNode);

		// Odłączamy Object od dokumentu
		objectElement = (Element) doc.removeChild(objectElement);

		// Opakowujemy Object elementem Signatures
		Element wrapperElement = doc.createElement("Signatures");
		// A Document may hold only one element child, so Object is detached above before
		// Signatures becomes the root.
		doc.appendChild(wrapperElement);

		objectElement = (Element) wrapperElement.appendChild(objectElement);

		// The value must equal objectID as used in the xpointer reference above.
		objectElement.setAttributeNS(null, "Id", objectID);
		objectElement.setAttributeNS(null, "MimeType", "text/plain");
		objectElement.setAttributeNS(null, "Encoding", "http://www.w3.org/2000/09/xmldsig#base64");

		// The ds:Signature element is appended inside Signatures, after Object, which makes the
		// signature enveloped.
		DOMSignContext signContext = new DOMSignContext(keyStoreHelper.getPrivateKey(), wrapperElement);

		// Registers Id as an ID attribute so that id('...') in the reference finds Object; without
		// it, sign cannot resolve the reference.
		signContext.setIdAttributeNS(objectElement, null, "Id");

		// Create the SignedInfo.
		SignedInfo signedInfo = xmlSignatureFactory.newSignedInfo(xmlSignatureFactory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS,
				(C14NMethodParameterSpec) null), xmlSignatureFactory.newSignatureMethod(SignatureMethod.RSA_SHA1, null), Collections.nCopies(1, ref));

		// KeyInfo zawierający certyfikat X509 podpisującego
		KeyInfoFactory keyInfoFactory = xmlSignatureFactory.getKeyInfoFactory();

		List x509DataContent = new ArrayList();
		// Only the signer's certificate goes into KeyInfo, not a chain.
		x509DataContent.add(keyStoreHelper.getSignerCertificate());
		X509Data x509Data = keyInfoFactory.newX509Data(x509DataContent);

		List keyInfoContent = new ArrayList();
		keyInfoContent.add(x509Data);
		KeyInfo keyInfo = keyInfoFactory.newKeyInfo(keyInfoContent);

		// Create the XMLSignature (but don't sign it yet).
		XMLSignature signature = xmlSignatureFactory.newXMLSignature(signedInfo, keyInfo);

		// Prefiks ds dla przestrzeni nazw podpisu
		signContext.putNamespacePrefix(XMLSignature.XMLNS, "ds");

		// Marshal, generate (and sign) the enveloped signature.
		signature.sign(signContext);

		// Jedna ze strategii na wydobycie XML z DOM
		OutputStream os = new ByteArrayOutputStream();
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer trans = tf.newTransformer();
		// A Transformer with no stylesheet copies the DOM, signature included, into the stream
		// unchanged.
		trans.transform(new DOMSource(doc), new StreamResult(os));

		// Line breaks in the Base64 text, CRLF or LF, become single spaces, matching the plain
		// signature's output.
		return Base64.encodeBytes(os.toString().getBytes("UTF-8")).replaceAll("\r?\n", " ");
	}

	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}

}
