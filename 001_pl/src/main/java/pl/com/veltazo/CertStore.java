/*
 * Keeps a list of StoreEntry objects, each identified by its name (ignoring case) and its key
 * bytes, and writes them out as XML with encode. The list is filled from the security info of a
 * signed document (fromXml) or from the child nodes of an XML node (fromNode). Every add method
 * goes through addEntry, which drops name-and-key duplicates and marks entries whose key equals
 * the store key. Lookups scan the list and throw when nothing matches; the strict flag, which
 * fromXml turns off, picks the message prefix. The static strings, the bundle and rootTag are set
 * during class initialization, so they are ready before any constructor runs.
 */
package pl.com.veltazo;

import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.com.galmelix.crypto.Codec;
import pl.com.galmelix.crypto.provider.CryptoOperations;
import pl.com.galmelix.crypto.provider.ProviderException;
import pl.com.galmelix.xml.CertificateList;
import pl.com.galmelix.xml.CertificateRef;
import pl.com.galmelix.xml.ExternalCertsBlob;
import pl.com.galmelix.xml.KeyInfo;
import pl.com.galmelix.xml.KeyItem;
import pl.com.galmelix.xml.KeyList;
import pl.com.galmelix.xml.SignedCert;
import pl.com.galmelix.xml.SignedCertList;
import pl.com.galmelix.xml.SignedDocument;
import pl.com.galmelix.xml.SignerInfo;
import pl.com.galmelix.xml.SignerInfoSet;
import pl.com.galmelix.xml.XmlSettings;
import pl.com.galmelix.xml.XmlWriter;

public class CertStore {

	public Vector getEntries() {
		return entries;
	}

	public void setEntries(Vector aEntries) {
		entries = aEntries;
	}

	/**
	 * Holds StoreEntry objects; setEntries replaces the whole Vector and skips the duplicate check
	 * and key marking that addEntry applies.
	 */
	private Vector entries = null;
	/**
	 * Store key, decoded once per instance from the bundle; addEntry compares the key data of
	 * every new entry against it.
	 */
	private byte[] key = null;

	/**
	 * Only decides which message prefix the find methods throw; matching works the same either
	 * way.
	 */
	private boolean strict = true;

	public boolean getStrict() {
		return strict;
	}

	public void setStrict(boolean aStrict) {
		strict = aStrict;
	}

	public CertStore() {
		super();

		entries = new Vector();
		key = Codec.decode(bundle.getString(strings[4]));

		setStrict(true);
	};

	public void addEntry(StoreEntry aEntry) {
		// An entry counts as already present only when its name matches ignoring case and its key
		// bytes are equal; for example, "a1" with k1 and then "A1" with k1 leaves one entry, while
		// "A1" with k2 adds a second.
		for(int i=0;i<entries.size();i++) {
			StoreEntry vEntry = (StoreEntry)entries.get(i);
			if(!vEntry.getName().equalsIgnoreCase(aEntry.getName()))
				continue;

			if(!Codec.areEqual(vEntry.getKeyData(),aEntry.getKeyData()))
				continue;

			return; // Entry is in list
		}
		
		// Reached only for entries that are not yet present, so a duplicate is never marked by
		// this call.
		if(Codec.areEqual(aEntry.getKeyData(), key)) {
		    aEntry.setMatchesStoreKey(true); // key data equals the configured store key
		}
		
		entries.add(aEntry);
	}

	public void addEntryWithName(byte[] aPassword, String aAlias) throws Exception{
		addEntry(StoreEntry.create(aPassword, aAlias));
	}
	
	public void addEntryWithKey(byte[] aPassword, byte[] aEncodedKey) throws Exception{
		addEntry(StoreEntry.createWithKey(aPassword, aEncodedKey));
	}

	public void addEntryWithCert(org.mozilla.jss.od aCert, byte[] aPassword) throws CertificateException, CRLException, org.mozilla.jss.c, ProviderException {

	    addEntry(StoreEntry.fromCertificate(aCert, aPassword));
	}

	/**
	 * Returns the first entry whose name matches aAlias ignoring case and whose key data equals
	 * aPassword; unlike findEntryByCert, both must always match.
	 */
	public StoreEntry findEntry(String aAlias, byte[] aPassword) throws Exception {		
		for(int i=0;i<entries.size();i++) {
			StoreEntry vEntry = (StoreEntry)entries.get(i);
			if(!vEntry.getName().equalsIgnoreCase(aAlias))
				continue;

			if(!Codec.areEqual(vEntry.getKeyData(),aPassword))
				continue;

			return vEntry;
		}

		// A failed lookup always throws and never returns null; strict only chooses between
		// strings[1] and strings[2] as the prefix put before the alias.
		if(getStrict())
			throw new Exception(strings[1] + aAlias);
		else
			throw new Exception(strings[2] + aAlias);
	};

	/**
	 * Takes the name from aCert and, when present, password bytes from it; without password bytes
	 * the first entry whose name matches ignoring case is returned, otherwise its key data must
	 * also equal those bytes.
	 */
	public StoreEntry findEntryByCert(org.mozilla.jss.od aCert) throws org.mozilla.jss.c, NoSuchFieldException {
		String name = aCert.d().d().b();
		byte[] password = null;
		org.mozilla.jss.td pISS = aCert.d().b(new org.mozilla.jss.rb(strings[0]));
		
		// password stays null when pISS is null, which turns the loop below into a match on the
		// name alone.
		if(pISS!=null) {
			password = ((ExtensionData)org.mozilla.jss.k.a(ExtensionData.getReader(), pISS.c().a_3())).getValue().a_3();
		}

		for(int i=0;i<entries.size();i++) {
			StoreEntry vEntry = (StoreEntry)entries.get(i);
			if(!vEntry.getName().equalsIgnoreCase(name))
				continue;

			if(password==null)
				return vEntry;
			
			if(Codec.areEqual(vEntry.getKeyData(),password))
				return vEntry;
		}

		if(getStrict())
			throw new NoSuchFieldException(strings[1] + name);
		else
			throw new NoSuchFieldException(strings[2] + name);
	}; 

    /**
     * Looks for signer infos whose issuer serial number equals aSN, then for key items in aKeyInfo
     * named like that signer's key id. It returns the key value encoded by aProvider.encodeBase64,
     * but only if aProvider.encrypt of that encoding equals the encoded digest of the signer. The
     * search goes through all signer infos and all key items, and throws NoSuchFieldException with
     * strings[3] when nothing matches.
     */
    public static byte[] extractKey(SignerInfoSet aSoI, KeyInfo aKeyInfo, String aSN, CryptoOperations aProvider)
        throws ProviderException, NoSuchFieldException {
        
        if(flag!=0) XmlSettings.state = !XmlSettings.state;
        for(int i=0;i<aSoI.getInfos().getItems().size();i++) {
            SignerInfo pSI = (SignerInfo)aSoI.getInfos().getItems().get(i);

            if(pSI.getSigner().getIssuerSerial().getSerialNumber().equals(aSN)) {

                String vPubKeyID = pSI.getSigner().getKeyId();
                
                KeyList kMl = aKeyInfo.getKeys();
                for(int j=0;j<kMl.getItems().size();j++) {
                    KeyItem kI = (KeyItem)
                        kMl.getItems().get(j);
                    // Builds a fresh String from the name; a null name is appended as "null"
                    // instead of throwing.
                    String vKeyName = new StringBuffer("").append(kI.getName()).toString();
                    
                    if(vKeyName.equals(vPubKeyID)) {
                        byte[] vSoIB64 = aProvider.encodeBase64(pSI.getSignature().getDigest().getValue());
                        byte[] vKeyB64 = aProvider.encodeBase64(kI.getValue());
                        
                        byte[] vKeyB64HashRaw = aProvider.encrypt(vKeyB64);
                        // A matching name is not enough: this comparison decides, and on a
                        // mismatch the loop moves on to later key items.
                        if(Codec.areEqual(vKeyB64HashRaw, vSoIB64)) {
                            return vKeyB64;
                        }
                    }
                }
            }
        }

        throw new NoSuchFieldException(strings[3]);
    }

	/**
	 * Builds a non-strict store from the security info of aDr. Each signed certificate is encoded
	 * and passed through aProvider.encrypt, and the encoded digest of each certificate reference
	 * is matched against those results. Each matching certificate is added with the key that
	 * extractKey finds for its serial number.
	 */
	public static CertStore fromXml(SignedDocument aDr, CryptoOperations aProvider) throws ProviderException, org.mozilla.jss.c, CertificateException, CRLException, NoSuchFieldException {		
		CertStore retval = new CertStore();
		retval.setStrict(false);

		// Missing content, security info or external certs is an error, but external certs without
		// a certificate list give an empty store.
		if(aDr.getContent()==null||aDr.getContent().getSecurityInfo()==null)
			throw new NoSuchFieldException(strings[6]);

		ExternalCertsBlob eCB = aDr.getContent().getSecurityInfo().getExternalCerts();
		if(eCB==null) throw new NoSuchFieldException(strings[6]);

		CertificateList cert = eCB.getCertificates();
		if(cert==null) return retval;
		
		// certB64 and certB64Hash are parallel lists: index j in one belongs to index j in the
		// other, which is how a hash match gets back its certificate bytes.
		ArrayList certB64 = new ArrayList();
		ArrayList certB64Hash = new ArrayList();

		 SignedCertList signedCertList = aDr.getContent().getSecurityInfo().getSignedCerts();
		 if(signedCertList != null) {
			 for(int j=0;j<signedCertList.getItems().size();j++) {
				 SignedCert vCert = (SignedCert)signedCertList.getItems().get(j);
				 byte[] vCertB64 = aProvider.encodeBase64(vCert.getValue());

				 byte[] vCertB64Hash = aProvider.encrypt(vCertB64);

				certB64.add(vCertB64);
				certB64Hash.add(vCertB64Hash);
			 }
		 }
		
		for(int i=0;i<cert.getItems().size();i++) {
			CertificateRef hC = (CertificateRef)cert.getItems().get(i);
			byte[] vTbsCIDB64Hash = aProvider.encodeBase64(hC.getId().getDigest().getValue());

			for(int j=0;j<certB64Hash.size();j++) {
				byte[] crtHash = (byte[])certB64Hash.get(j);
				
				if(Codec.areEqual(vTbsCIDB64Hash, crtHash)) {
					byte[] csB64Enc = (byte[])certB64.get(j);

					org.mozilla.jss.od cS = (org.mozilla.jss.od)org.mozilla.jss.k
						.a(org.mozilla.jss.od.e(), csB64Enc);
					
					SignerInfoSet aSoI = aDr.getContent().getSecurityInfo().getSignerInfos();
					// A matched certificate is added only when signer infos and key info both
					// exist, and is skipped without error otherwise; an extractKey failure
					// propagates and aborts the whole build.
					if(aSoI != null) {
						KeyInfo kI = aDr.getContent().getSecurityInfo().getKeyInfo();
						if(kI != null) {
							retval.addEntryWithCert(
								cS, extractKey(aSoI, kI, cS.d().g().c(), aProvider ));
							// While flag is zero, the first added match ends the search for this
							// reference, so each reference adds at most one certificate.
							if(flag==0) break;
						}
					}
				}
			}
		}
	
		return retval;
	};
	
	public static final String rootTag;
	
	/**
	 * Puts each entry's toXml output, in list order, inside one rootTag element and returns the
	 * writer's bytes; for an empty store nothing is appended between the start and end tags.
	 */
	public byte[] encode() throws Exception {
		XmlWriter dWcE = new XmlWriter("");
		dWcE.startElement(rootTag, true);

		for(int i=0;i<entries.size();i++) {
			StoreEntry entry = (StoreEntry)entries.get(i);
			dWcE.append(entry.toXml());
		}

		dWcE.endElement(rootTag);

		return dWcE.toBytes();
	}
	
	/**
	 * Reads only the direct children of aNode and adds an entry for each child whose local name
	 * equals strings[5]. While flag is zero, children with no local name, such as text nodes, are
	 * skipped. The result stays strict, as the constructor leaves it.
	 */
	public static CertStore fromNode(Node aNode) throws Exception {
		CertStore vRetval = new CertStore();
		NodeList kcNL = aNode.getChildNodes();

		for(int i=0;i<kcNL.getLength();i++) {
			if(kcNL.item(i).getLocalName()!=null||flag!=0) {
				if(kcNL.item(i).getLocalName().equals(strings[5])) {
					vRetval.addEntry(StoreEntry.fromNode(kcNL.item(i)));
				}
			}
		}

		return vRetval;
	}
	
    
    /**
     * Seven constants filled by the static initializer; each index has a fixed role in the methods
     * above, such as the message prefixes at 1 and 2.
     */
    private static final String[] strings;

    /**
     * Loaded once during class initialization; if the bundle is missing, getBundle throws
     * MissingResourceException and class initialization fails.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle((
        decodeString(decodeChars(
        ""))
    ));

    /**
     * Public static switch read by extractKey, fromXml and fromNode; at its default of zero these
     * methods follow the paths described on them.
     */
    public static int flag;
    static {
        {
            String crstStrings[];
            (crstStrings = new String[7])[0] = decodeString(decodeChars(""));
            crstStrings[1] = decodeString(decodeChars(""));
            crstStrings[2] = decodeString(decodeChars(""));
            crstStrings[3] = decodeString(decodeChars(""));
            crstStrings[4] = decodeString(decodeChars(""));
            crstStrings[5] = decodeString(decodeChars(""));
            crstStrings[6] = decodeString(decodeChars(""));
            strings = crstStrings;
        }
    
        rootTag = decodeString(decodeChars(
                ""));
    }

    // single-character constants get their first char XOR-ed with 0x11
    private static char[] decodeChars(String enc__) {
        // Arrays of two or more chars are returned unchanged, leaving all decoding to
        // decodeString.
        char chars[] = enc__.toCharArray();
        do {
            if(chars.length >= 2)
                return chars;
        } while(chars.length == 0);
        chars[0] ^= 0x11;
    
        return chars;
    }

    // XOR-decodes every char with a repeating five-byte key
    private static String decodeString(char enc__[]) {
        // The key byte is picked by index modulo five, so index 7 gives 7 % 5 = 2 and is XOR-ed
        // with 0x6d. The array is changed in place and the result is interned, so equal constants
        // share one String.
        int i = 0;
        char chars[] = enc__;
        for(int length = chars.length; length > 0;) {
            length = (length = chars.length) - i;
            if(length <= 0)
                break;
            char cs[] = chars;
            for(int j = i;; j = i) {
                switch(i % 5) {
                case 0: // '\0'
                    cs[j] ^= 0x3d;
                    break;
    
                case 1: // '\001'
                    cs[j] ^= 0x49;
                    break;
    
                case 2: // '\002'
                    cs[j] ^= 0x6d;
                    break;
    
                case 3: // '\003'
                    cs[j] ^= 0x7c;
                    break;
    
                default:
                    cs[j] ^= 0x11;
                    break;
                }
    
                i++;
                length = chars.length - i;
                if(length <= 0)
                    break;
                cs = chars;
            }
    
        }
    
        return (new String(chars)).intern();
    }
}
