/*
 * Holds keystore settings and small helpers: fixed crypto constants, a keystore path computed at
 * class load from user.home and os.name, hex conversion, and Polish-letter stripping.
 * dajPlikKeystore reuses the static plikKeystore while that file exists. Otherwise it asks through
 * a FileDialog owned by the frame that findParentFrame returns, then writes the chosen absolute
 * path back so later calls skip the dialog.
 */
package pl.eldalio.sod.prezentacja.klient.cienki.applet;

import java.applet.Applet;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.regex.Matcher;

public class Ustawienia {

	public static final String algortym = "RSA";
	public static final String algortymPodpisu = "SHA256WithRSA";
	public static final String typSkladnicy = "JKS";
	public static final int dlugoscKlucza = 2048;
	public static final long okresWaznosci = 2000000L;
	/**
	 * Must stay above plikKeystore, because static fields initialize in text order; placed below
	 * it, the path would end in the text null.
	 */
	public static String nazwaKeystore = "certyfikat";
	public static String polozenieKeystore = dajKatalogZCertyfikatem(System.getProperty("user.home"));
	/**
	 * polozenieKeystore always ends with File.separator, so plain concatenation gives, for
	 * example, /home/u/certyfikat on Linux.
	 */
	public static String plikKeystore = polozenieKeystore + nazwaKeystore;
	private static final char[] bcdLookup = "0123456789abcdef".toCharArray();
	// Polish letters, replaced one by one with the characters of eng
	public static final char[] pl = "\u00b1\u0107\u0119\u0142\u0144\u00f3\u00b6\u017c\u013d\u02c7\u0106\u0118\u0141\u0143\u00d3\u00a6\u017b\u00ac".toCharArray();
	public static final char[] eng = "acelnoszzACELNOSZZ".toCharArray();

	/**
	 * Masking after >>> drops the sign extension of negative bytes, so {0x0A, (byte)0xF3} gives
	 * "0af3".
	 */
	public static final String bytesToHexStr(byte[] bcd) {
		StringBuffer s = new StringBuffer(bcd.length * 2);

		for (int i = 0; i < bcd.length; i++) {
			s.append(bcdLookup[(bcd[i] >>> 4) & 0x0f]);
			s.append(bcdLookup[bcd[i] & 0x0f]);
		}

		return s.toString();
	}

	/**
	 * Two characters make one byte, high digit first, so "0a1F" gives {0x0a, 0x1f}; an odd length
	 * returns null instead of throwing.
	 */
	public static byte[] decodeHex(char[] data) {
		int l = data.length;

		if ((l & 0x01) != 0) {
			return null;
		}

		byte[] out = new byte[l >> 1];

		int f = 0;
		for (int i = 0, j = 0; j < l; i++) {
			f = Character.digit(data[j++], 16) << 4;
			f |= Character.digit(data[j++], 16);
			out[i] = (byte) (f & 0xFF);
		}

		return out;
	}

	public static String dajPlikKeystore(final Applet applet) {
		// A one-element array is used because the anonymous action can only capture final locals;
		// it stays null on cancel or on exception.
		final String[] plik = new String[1];
		try {
            AccessController.doPrivileged(new PrivilegedExceptionAction()
				{
				    public Object run() throws Exception {
					File skladnica = null;
					if (Ustawienia.plikKeystore!= null) {
						skladnica = new File(Ustawienia.plikKeystore);
					}
					while (skladnica == null || ! skladnica.exists()) {
						FileDialog fd = new FileDialog(findParentFrame(applet), "Wybierz składnicę kluczy", FileDialog.LOAD);
						fd.setFile(Ustawienia.nazwaKeystore);
						fd.setVisible(true);
						if (fd.getDirectory() != null && fd.getFile() != null) {
							skladnica = new File(fd.getDirectory() + fd.getFile());
						} else {
							return null;
						}
					}
					Ustawienia.plikKeystore = skladnica.getAbsolutePath();
					plik[0] = Ustawienia.plikKeystore;
					return null;
				    }
				});
			return plik[0];
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}

	public static String noPL(String tekst) {
		if (tekst == null) return null;
		for (int i = 0; i < pl.length; i++) {
			tekst = tekst.replace(pl[i], eng[i]);
		}
		return tekst;
	}

	/**
	 * Falls back to a new Frame when no ancestor is a Frame, so FileDialog always gets an owner.
	 */
	public static Frame findParentFrame(Applet applet) {
	    Component c = applet.getParent();
	    while(c != null) {
	        if(c instanceof Frame) {
	            Frame frame = (Frame)c;
	            return frame;
	        }
	        c = c.getParent();
	    }
	    return new Frame();
	}

	public static String dajKatalogZCertyfikatem(final String userHome) {
		// Defaults to "Windows" when os.name is not set; os.name values containing "vista" or not
		// starting with "windows", ignoring case, use userHome.
		final String os = System.getProperty("os.name","Windows");
		if (os.toLowerCase().indexOf("vista") >= 0) {
			return userHome+File.separator;
		} else if (!os.regionMatches(true, 0, "windows", 0, 7)) {
			return userHome+File.separator;
		}  else {
			return "c:"+File.separator;
		}
	}

	/**
	 * Matches os.name as a whole: only "vista" or "linux", ignoring case, use userHome, so
	 * "Windows 10" gives c:. With home /home/u on linux, "//dane//x" gives /home/u/dane/x.
	 */
	public static String dajKatalogZapisz(String userHome, String sciezka) {
		final String os = System.getProperty("os.name","Windows");
		sciezka = sciezka.replaceAll("//",Matcher.quoteReplacement(File.separator));
		if ("vista".equalsIgnoreCase(os)) {
			return userHome+sciezka;
		} else if ("linux".equalsIgnoreCase(os)) {
			return userHome+sciezka;
		}  else {
			return "c:"+sciezka;
		}
	}

}
