/*
 * Holds the fields of a certificate body and writes them as one sequence in a fixed order:
 * version, signature, issuer, validity and subject, then whichever optional parts are set. The
 * public key and the subject unique id are added when non-null. A fresh true value is added when
 * issuerUniqueId is set and its a_3() is true. The critical tag is added wrapped under context tag
 * 0, and the extensions under tag 1 when the list is non-empty. The version starts as pe(1L) in
 * the constructor. Static members hold the default sequence tag, a shared false value and a shared
 * ExtendedRecordReader.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.OutputStream;

public class TbsCertificate implements org.mozilla.jss.l {
	
	private org.mozilla.jss.pe version;
	private org.mozilla.jss.rb signature;
	private DocumentHeader issuer;
	private org.mozilla.jss.pe validity;
	private org.mozilla.jss.jc subject;
	private PublicKeyInfo publicKey;
	
	private org.mozilla.jss.p issuerUniqueId;
	
	private org.mozilla.jss.pe subjectUniqueId;
	
	private org.mozilla.jss.g criticalTag;
	/**
	 * Starts empty so that hasExtensions, getExtension and encoding all work before any
	 * setExtensions call; setExtensions rejects null to keep this field non-null.
	 */
	private org.mozilla.jss.ac extensions = new org.mozilla.jss.ac();
	
	public TbsCertificate(org.mozilla.jss.rb signature, DocumentHeader issuer, org.mozilla.jss.pe validity, org.mozilla.jss.jc subject) {
		this.version = new org.mozilla.jss.pe(1L);
		this.signature = signature;
		this.issuer = issuer;
		this.validity = validity;
		this.subject = subject;
	}
	
	public org.mozilla.jss.pe getVersion() {
		return version;
	}
	/**
	 * Only version, issuerUniqueId and extensions reject null, throwing NullPointerException; the
	 * other setters accept null.
	 */
	public void setVersion(org.mozilla.jss.pe version) {
		checkNotNull(version);
		this.version = version;
	}

	public void setSignature(org.mozilla.jss.rb signature) {
		this.signature = signature;
	}
	
	public org.mozilla.jss.rb getSignature() {
		return signature;
	}

	public DocumentHeader getIssuer() {
		return issuer;
	}

	public void setIssuer(DocumentHeader issuer) {
		this.issuer = issuer;
	}

	public org.mozilla.jss.pe getValidity() {
		return validity;
	}

	public void setValidity(org.mozilla.jss.pe validity) {
		this.validity = validity;
	}

	public org.mozilla.jss.jc getSubject() {
		return subject;
	}

	public void setSubject(org.mozilla.jss.jc subject) {
		this.subject = subject;
	}

	public PublicKeyInfo getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(PublicKeyInfo publicKey) {
		this.publicKey = publicKey;
	}

	public org.mozilla.jss.p getIssuerUniqueId() {
		return issuerUniqueId;
	}

	public void setIssuerUniqueId(org.mozilla.jss.p issuerUniqueId) {
		checkNotNull(issuerUniqueId);
		this.issuerUniqueId = issuerUniqueId;
	}

	public org.mozilla.jss.pe getSubjectUniqueId() {
		return subjectUniqueId;
	}

	public void setSubjectUniqueId(org.mozilla.jss.pe subjectUniqueId) {
		this.subjectUniqueId = subjectUniqueId;
	}
	
	public boolean hasIssuerUniqueId() {
		return issuerUniqueId != null;
	}

	public boolean hasCriticalTag() {
		return criticalTag != null;
	}
	
	public void setCriticalTag(org.mozilla.jss.g criticalTag) {
		this.criticalTag = criticalTag;
	}
	
	public org.mozilla.jss.g getCriticalTag() {
		return criticalTag;
	}

	public boolean hasExtensions() {
		return extensions.a_3() > 0;
	}
	public org.mozilla.jss.ac getExtensions() {
		return extensions;
	}
	
	public boolean hasExtension(org.mozilla.jss.rb oid) {
		return getExtension(oid) != null;
	}

	/**
	 * Scans the list in order and returns the first entry whose a_3() equals oid, or null once the
	 * index reaches the count; hasExtension relies on that null.
	 */
	public org.mozilla.jss.td getExtension(org.mozilla.jss.rb oid) {
		boolean b = Flags.flag;
		int I = extensions.a_3();
		int i = 0;
		// with the flag set, the first entry is read before the bounds check
		boolean checkBounds = !b;
		while (true) {
			if (checkBounds && i >= I) {
				return null;
			}
			org.mozilla.jss.td extension = (org.mozilla.jss.td) this.extensions.a(i);
			if (oid.equals(extension.a_3())) {
				return extension;
			}
			i++;
			checkBounds = true;
		}
	}
	
	public void setExtensions(org.mozilla.jss.ac extensions) {
		checkNotNull(extensions);
		this.extensions = extensions;
	}

	public void addExtension(org.mozilla.jss.td extension) {
		extensions.a(extension);
	}
	
	@Override
	public void a(OutputStream os) throws IOException {
		a(sequenceTag, os);
	}
	
	@Override
	public void a(org.mozilla.jss.fc implicitTag, OutputStream os) throws IOException {
		org.mozilla.jss.ac seq = new org.mozilla.jss.ac();
		seq.a(version);
		seq.a(signature);
		seq.a(issuer);
		seq.a(validity);
		seq.a(subject);
		
		if (publicKey != null) {
			seq.a(publicKey);
		}
		
		// A set issuerUniqueId is written only when its a_3() is true, and as a new true value
		// rather than the stored object.
		if (issuerUniqueId != null && issuerUniqueId.a_3()) {
			seq.a(new org.mozilla.jss.p(true));
		}
		
		if (subjectUniqueId != null) {
			seq.a(subjectUniqueId);
		}
		
		if (criticalTag != null) {
			seq.a(new org.mozilla.jss.jb(new org.mozilla.jss.fc(0L), criticalTag));
		}
			
		
		if (extensions.a_3() > 0) {
			// Extensions are written under context tag 1 only when at least one exists; an empty
			// list is left out entirely.
			seq.a(new org.mozilla.jss.fc(1L), extensions);
		}
		
		seq.a(implicitTag, os);
	}
	
	@Override
	public org.mozilla.jss.fc a() {
		return sequenceTag;
	}
	
	/**
	 * This is the same default tag as Envelope.typeTag, namely ac.e.
	 */
	static final org.mozilla.jss.fc sequenceTag = org.mozilla.jss.ac.e;
	
	private void checkNotNull(Object arg) {
		if (arg == null) {
			throw new NullPointerException();
		}
	}
	
	private static final org.mozilla.jss.p falseValue = new org.mozilla.jss.p(false);
	private static final ExtendedRecordReader encoderFactory = new ExtendedRecordReader();
	
	public static ExtendedRecordReader getEncoderFactory() {
		return encoderFactory;
	}
	
	static org.mozilla.jss.p getFalseValue() {
		return falseValue;
	}
}
