/*
 * Parses a tagged sequence from a stream into an Envelope. Element 0 gives the int passed to the
 * constructor, element 2 the optional content, and element 1 optional values that are set
 * afterwards. a(InputStream) always reads with Envelope.typeTag, and a(tag) checks a tag against
 * it.
 */
package pl.com.veltazo;

import java.io.IOException;
import java.io.InputStream;

public class RecordReader implements org.mozilla.jss.j {

	private org.mozilla.jss.xb builder;
	
	public RecordReader() {
		super();
		
		builder = new org.mozilla.jss.xb();
		builder.a(org.mozilla.jss.pe.d());
		builder.b(new org.mozilla.jss.wb(org.mozilla.jss.x.a_4()));
		
		builder.b(org.mozilla.jss.m.f());
	}

	public boolean a(org.mozilla.jss.fc tag) {
		return (Envelope.typeTag.equals(tag));
	}

  public org.mozilla.jss.l a(InputStream is) throws org.mozilla.jss.c, IOException {
    return a(Envelope.typeTag, is);
  }

  public org.mozilla.jss.l a(org.mozilla.jss.fc tag, InputStream is) 
    throws org.mozilla.jss.c, IOException {
    org.mozilla.jss.ac seq = 
      (org.mozilla.jss.ac)builder.a(tag, is);

    org.mozilla.jss.m content = (org.mozilla.jss.m) seq.a(2);
    
    Envelope retval;
    // With no content the one-argument constructor is used; when Flags.active is set, the
    // two-argument constructor is called instead with null content.
    if(content==null) {
    	retval = new Envelope(((org.mozilla.jss.pe)seq.a(0)).intValue());
    	if(Flags.active) {
    		retval = new Envelope(((org.mozilla.jss.pe)seq.a(0)).intValue(), content);
    	}
    } else {
    	retval = new Envelope(((org.mozilla.jss.pe)seq.a(0)).intValue(), content);
    } 
    	
    if(seq.a(1)!=null) {
      retval.setValues((org.mozilla.jss.ac)seq.a(1));
	}

    return retval;
  }

}
