/*
 * Reads a tagged sequence from a stream and turns its elements into a TbsCertificate. The
 * constructor sets up builder once with ten components in a fixed order. a(tag, is) parses the
 * stream with builder and maps elements 1–4 into the TbsCertificate constructor and the other
 * elements into setters. a(InputStream) always uses TbsCertificate.sequenceTag, and a(tag) reports
 * whether a tag equals it.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

public class ExtendedRecordReader implements org.mozilla.jss.j {

	org.mozilla.jss.xb builder;
	
	public ExtendedRecordReader() {
		super();
		
		builder = new org.mozilla.jss.xb();
		builder.a(org.mozilla.jss.pe.d());
		builder.a(org.mozilla.jss.rb.e());

		// The order of these ten registrations lines up with the indexes 0–9 that a(tag, is) reads
		// back; for example, DocumentHeader's reader is third and seq.a(2) is cast to
		// DocumentHeader.
		builder.a(DocumentHeader.getReader());

		builder.a(org.mozilla.jss.pe.d());
		builder.a(org.mozilla.jss.jc.a_4());

		builder.b(PublicKeyData.getReader());

		builder.a(org.mozilla.jss.p.b(), TbsCertificate.getFalseValue());

		builder.b(org.mozilla.jss.pe.d());
		
		builder.b(new org.mozilla.jss.kb(new org.mozilla.jss.fc(0L), org.mozilla.jss.g.d()));

		org.mozilla.jss.wb imPw =
			new org.mozilla.jss.wb(org.mozilla.jss.td.d());
		
		builder.b(new org.mozilla.jss.fc(1L), imPw);
	}

	public boolean a(org.mozilla.jss.fc tag) {
		return (TbsCertificate.sequenceTag.equals(tag));
	}

  public org.mozilla.jss.l a(InputStream is) throws org.mozilla.jss.c, IOException {
    return a(TbsCertificate.sequenceTag, is);
  }

  public org.mozilla.jss.l a(org.mozilla.jss.fc tag, InputStream is)
    throws org.mozilla.jss.c, IOException {
    org.mozilla.jss.ac seq =
      (org.mozilla.jss.ac)builder.a(tag, is);

    TbsCertificate retval = new TbsCertificate(
    		(org.mozilla.jss.rb) seq.a(1),
    		(DocumentHeader) seq.a(2),
    		(org.mozilla.jss.pe) seq.a(3),
    		(org.mozilla.jss.jc) seq.a(4)
    		);

    retval.setVersion((org.mozilla.jss.pe) seq.a(0));

    // Elements 5, 7, 8 and 9 may be null and are set only when present, while element 6 is passed
    // to setIssuerUniqueId even when it is null.
    if(seq.a(5)!=null) {
    	retval.setPublicKey((PublicKeyData) seq.a(5));
    }

    retval.setIssuerUniqueId((org.mozilla.jss.p) seq.a(6));

    if(seq.a(7)!=null)
    	retval.setSubjectUniqueId((org.mozilla.jss.pe) seq.a(7));

    if(seq.a(8)!=null) {
      org.mozilla.jss.jb critical = 
        (org.mozilla.jss.jb)
        seq.a(8);
      // For element 8, only the inner value obtained through a_3 is stored, not the wrapper around
      // it.
      retval.setCriticalTag((org.mozilla.jss.g)critical.a_3());
    }

    if(seq.a(9)!=null) {
      retval.setExtensions((org.mozilla.jss.ac)seq.a(9));
	}

    return retval;
  }

}
