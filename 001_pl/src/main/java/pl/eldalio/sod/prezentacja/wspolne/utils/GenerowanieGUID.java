package pl.eldalio.sod.prezentacja.wspolne.utils;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Generowanie unikalnego identyfikatora (GUID) dokumentu.
 * Identyfikator to skrot MD5 z nazwy komputera, biezacego czasu i liczby losowej:
 * valueAfterMD5 - 32 znaki szesnastkowe, toString() - postac 8-4-4-4-12 wielkimi literami.
 */
public class GenerowanieGUID {

	/** Tekst, z ktorego liczony jest skrot */
	public String valueBeforeMD5 = "";
	/** Skrot MD5 w postaci szesnastkowej (male litery) */
	public String valueAfterMD5 = "";

	private static Random losowy = new Random();
	private static SecureRandom losowyBezpieczny = new SecureRandom();
	private static String nazwaKomputera;

	static {
		// Read once per class load. On failure "localhost" is used, leaving the time and the
		// random number to tell identifiers apart.
		try {
			nazwaKomputera = InetAddress.getLocalHost().toString();
		} catch (Exception e) {
			nazwaKomputera = "localhost";
		}
	}

	/**
	 * @param bezpieczny true - liczba losowa z SecureRandom, false - z Random
	 */
	public GenerowanieGUID(boolean bezpieczny) {
		generuj(bezpieczny);
	}

	/**
	 * On any failure the trace is printed and valueAfterMD5 stays empty. toString then throws
	 * StringIndexOutOfBoundsException.
	 */
	private void generuj(boolean bezpieczny) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			long czas = System.currentTimeMillis();
			long los = bezpieczny ? losowyBezpieczny.nextLong() : losowy.nextLong();

			valueBeforeMD5 = nazwaKomputera + ":" + czas + ":" + los;
			byte[] skrot = md5.digest(valueBeforeMD5.getBytes("UTF-8"));

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < skrot.length; i++) {
				int b = skrot[i] & 0xff;
				// toHexString drops the leading zero (0x0a gives "a"). Padding keeps 2 characters
				// per byte, 32 in all, which toString's fixed offsets need.
				if (b < 0x10)
					sb.append('0');
				sb.append(Integer.toHexString(b));
			}
			valueAfterMD5 = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Identyfikator w postaci XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX
	 */
	public String toString() {
		String raw = valueAfterMD5.toUpperCase();
		StringBuffer sb = new StringBuffer();
		sb.append(raw.substring(0, 8));
		sb.append("-");
		sb.append(raw.substring(8, 12));
		sb.append("-");
		sb.append(raw.substring(12, 16));
		sb.append("-");
		sb.append(raw.substring(16, 20));
		sb.append("-");
		sb.append(raw.substring(20));
		return sb.toString();
	}
}
