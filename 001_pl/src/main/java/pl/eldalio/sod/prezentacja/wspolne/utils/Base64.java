package pl.eldalio.sod.prezentacja.wspolne.utils;

/**
 * Kodowanie i dekodowanie Base64 (RFC 2045): zakodowany tekst lamany co 76 znakow znakiem "\n",
 * przy dekodowaniu znaki spoza alfabetu Base64 (np. konce linii) sa pomijane.
 */
public class Base64 {

	private static final byte[] KONIEC_LINII = { '\n' };

	/**
	 * Koduje bajty do tekstu Base64 z liniami po 76 znakow.
	 */
	public static String encodeBytes(byte[] zrodlo) {
		// Breaks are '\n' alone. For example, 100 input bytes give 136 characters, split 76 + 60.
		return new String(java.util.Base64.getMimeEncoder(76, KONIEC_LINII).encode(zrodlo), java.nio.charset.StandardCharsets.US_ASCII);
	}

	/**
	 * Dekoduje tekst Base64 (moze zawierac konce linii).
	 */
	public static byte[] decode(String tekst) {
		return java.util.Base64.getMimeDecoder().decode(tekst);
	}
}
