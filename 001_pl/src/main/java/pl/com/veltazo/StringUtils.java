package pl.com.veltazo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Various string-related utility methods.
 */
public class StringUtils {
	private static final byte utf8BomByte1 = (byte)0xbb;
	private static final byte utf8BomByte2 = (byte)0xbf;
	private static final byte utf8BomByte3 = (byte)0xef;	

	private static final byte utf16BomByte1 = (byte)0xfe;
	private static final byte utf16BomByte2 = (byte)0xff;
	private static final byte[] utf16Bom = { utf16BomByte2, utf16BomByte1 };
	private static final byte[] utf8Bom = { utf8BomByte3, utf8BomByte1, utf8BomByte2 };

	private static final String[][] escapePairs;

	static {
		escapePairs = new String[][] {
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
			{"", fromXorChars(toXorChars(""))},
		};
	}
	
	public static final String EMPTY = "";
	public static final String constantA = fromXorChars(toXorChars(""));
	public static final String constantC = fromXorChars(toXorChars(""));
	public static final String constantD = fromXorChars(toXorChars(""));
	public static final String constantE = fromXorChars(toXorChars(""));
	public static final String constantF = fromXorChars(toXorChars(""));
	public static final String constantG = fromXorChars(toXorChars(""));
	public static final String constantH = fromXorChars(toXorChars(""));
	public static final String constantI = fromXorChars(toXorChars(""));
	
	private static final String[] messages = 
		new String[] {
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
		};
	
	private StringUtils() {
	}
	
	/**
	 * Returns <tt>true</tt> if a specified string is <i>null</i> or of length 0.
	 *  
	 * @param str the string to be tested
	 * @return <tt>true</tt> if the string is <i>null</i> or of length 0.
	 */
	public static boolean isEmpty(final String str) {
		return str == null || str.length() == 0;
	}
	
	/**
	 * Thread safe test if two strings are equal (<tt>equals</tt>).
	 * 
	 * @param val1 the first value
	 * @param val2 the second value
	 * @param trans if <tt>true</tt> <i>null</i> values are treated as empty strings
	 * @return <tt>true</tt> if the values are equal
	 * @see String#equals
	 */
	public static boolean equalsNullSafe(final String val1, final String val2, final boolean trans) {
		if (trans) {
			return (val1 == null ? EMPTY : val1)
				.equals((val2 == null ? EMPTY : val2));
		} else {
			if (val1 == null && val2 == null) {
				return true;
			} else if (val1 != null && val2 != null) {
				return val1.equals(val2);
			} else {
				return false;
			}
		}
	}

	/**
	 * Thread safe test if two strings are equal (<tt>equalsIgnoreCase</tt>).
	 * 
	 * @param val1 the first value
	 * @param val2 the second value
	 * @param trans if <tt>true</tt> <i>null</i> values are treated as empty strings
	 * @return <tt>true</tt> if the values are equal
	 * @see String#equalsIgnoreCase
	 */
	public static boolean equalsIgnoreCaseNullSafe(final String val1, final String val2, final boolean trans) {
		if (trans){
			return  (val1 == null ? EMPTY : val1)
						 .equalsIgnoreCase((val2 == null ? EMPTY : val2));
		} else {
			if (val1 == null && val2 == null) {
				return true;
			} else if (val1 != null && val2 != null) {
				return val1.equalsIgnoreCase(val2);
			} else {
				return false;
			}
		}
	}

	/**
	 * Thread safe test if two arrays of strings are equal (<tt>equals</tt>).
	 * 
	 * @param val1 the first value
	 * @param val2 the second value
	 * @param trans if <tt>true</tt> <i>null</i> values are treated as empty strings
	 * @return <tt>true</tt> if the values are equal
	 * @see String#equals
	 */
	public static boolean arrayEquals(final String val1[], final String val2[], final boolean trans) {
		if (val1 == null || val2 == null){
			throw new IllegalArgumentException(messages[5]);
		}

		boolean eq = val1.length == val2.length;

		if (eq) {
			for ( int i = 0; eq && i < val1.length; i++ ) {
				eq = equalsNullSafe(val1[i], val2[i], trans);
			}
		}
		
		return eq;
	}

	/**
	 * Thread safe test if two arrays of strings are equal (<tt>equalsIgnoreCase</tt>).
	 * 
	 * @param val1 the first value
	 * @param val2 the second value
	 * @param trans if <tt>true</tt> <i>null</i> values are treated as empty strings
	 * @return <tt>true</tt> if the values are equal
	 * @see String#equalsIgnoreCase
	 */
	public static boolean arrayEqualsIgnoreCase(final String val1[], final String val2[], final boolean trans) {
		if (val1 == null || val2 == null){
			throw new IllegalArgumentException(messages[5]);
		}

		boolean eq = val1.length == val2.length;

		if (eq){
			for ( int i = 0; eq && i < val1.length; i++ ) {
				eq = equalsIgnoreCaseNullSafe(val1[i], val2[i], trans);
			}
		}
		return eq;
	}

	/**
	 * Pads string on the left with specified characters to obtain
	 * string of length at least targetLength.
	 * 
	 * @param  in			the input string
	 * @param  targetLength the target size 
	 * @param  padChar	  the character for padding
	 * @return the padded string
	 */
	public static String leftPad(final String in, final int targetLength, final char padChar) {
		String result = in;

		if (result != null) {
			while (result.length() < targetLength) {
				result = new StringBuffer().append(padChar).append(result).toString();
			}
		}

		return result;
	}

	/**
	 * Pads string on the right with specified characters to obtain
	 * string of length at least targetLength.
	 *  
	 * @param  in			the input string
	 * @param  targetLength the target size 
	 * @param  padChar	  the character for padding
	 * @return the padded string
	 */
	public static String rightPad(final String in, final int targetLength, final char padChar) {
		String result = in;

		if (result != null) {
			while (result.length() < targetLength) {
				result = new StringBuffer().append(result).append(padChar).toString();
			}
		}
		
		return result;
	}

	/**
	 * Replaces in string all occurrences of key with replacement.
	 * 
	 * @param  in  the input string
	 * @param  key the key string
	 * @param  replacement the replacement for key
	 * @return the result of the replacement
	 */
	public static String replace(String in, final String key, final String replacement) {
		if (isEmpty(in) || isEmpty(key) || replacement == null) {
			return in;
		}

		if (in.indexOf(key) < 0) {
			return in;
		}

		StringBuffer buf = new StringBuffer();
		int index = -1;

		while ((index = in.indexOf(key)) >= 0) {
			buf.append(in.substring(0, index));
			buf.append(replacement);
			in = in.substring(index + key.length());
		}

		buf.append(in);

		return buf.toString();
	}

	
	/**
	 * Escapes string using predefined standard set of entities.
	 * 
	 * @param str the string to be escaped
	 * @return the escaped string
	 */
	public static String escape(final String str) {
		if (isEmpty(str)){
			return str;
		}

		String buf = str;

		for (int i = 0; i < escapePairs.length; i++ ){
			buf = replace(buf, escapePairs[i][0], escapePairs[i][1]);
		}
		
		return buf;
	}
	
	/**
	 * Replaces all standard entities in specified string with their mapped counter parts.
	 * 
	 * @param str the string to be unescaped
	 * @return the unescaped string
	 */
	public static String unescape(String str) {
		if (isEmpty(str)){
			return str;
		}

		String buf = str;

		for (int i = 0; i < escapePairs.length; i++ ){
			buf = replace(buf, escapePairs[i][1], escapePairs[i][0]);
		}
		
		return buf;
	}

	/**
	 * Returns index of the String in the String []
	 * 
	 * @param sourceArray the array to search in
	 * @param keyStr the string to search for
	 * @return the index of <tt>keyStr</tt> in <tt>sourceArray</tt>, or -1 if not found
	 */
	public static int indexOf(String[] sourceArray, String keyStr) {
		int index = -1;
		
		if (sourceArray != null && sourceArray.length > 0 && keyStr != null){
			
			for (int i = 0; index == -1 && i < sourceArray.length; i++){
				if ( keyStr.equals(sourceArray[i]) ){
					index = i;
				}
			}
		}
		
		return index;
	}

	/**
	 * Returns the left-most number of characters in a String.
	 * 
	 * @param str the source string
	 * @param num the number of characters to return
	 * @return the left-most characters
	 */
	public static String left(final String str, final int num) {
		Preconditions.checkNotNull(messages[0], (Object) str);
		Preconditions.checkRange(messages[1], num, 0, Integer.MAX_VALUE); 

		if (num >= str.length()) {
			return str;
		}

		return str.substring(0, num);
	}

	/**
	 * Returns the right-most number of characters in a String.
	 *
	 * @param str the source string
	 * @param num the number of characters to return
	 * @return the right-most characters
	 */
	public static String right(final String str, final int num) {
		Preconditions.checkNotNull(messages[0], (Object) str);
		Preconditions.checkRange(messages[1], num, 0, Integer.MAX_VALUE); 

		if (num >= str.length()) {
			return str;
		}

		return str.substring(str.length() - num);
	}

	/**
	 * Split a String into segments using the specified divider String(s).
	 * 
	 * @param str the source string
	 * @param dividerStr dividers
	 * @return the split string
	 */
	public static String[] split(String str, String dividerStr) {
		String[] tokens = null;

		if (isEmpty(dividerStr)) {
			throw new IllegalArgumentException(messages[6]);
		}

		if (str != null) {	
			List tokList = new ArrayList();

			StringTokenizer tok = new StringTokenizer(str, dividerStr);	
			while (tok.hasMoreTokens()) {
				tokList.add(tok.nextToken());
			}	

			tokens = new String[tokList.size()];

			tokens = (String[])tokList.toArray(tokens);
		}	

		return tokens;
	}	

	/**
	 * Splits string into parts of at most specified length each.
	 * 
	 * @param in  the source string
	 * @param max the maximum length
	 * @return the splitted string
	 */
	public static String[] splitByLength(String in, int max) {
		String[] tokens = null;

		if (max <= 0){
			throw new IllegalArgumentException(messages[7]);
		}

		if (in != null) {
			List parts = new ArrayList();

			while (in.length() > 0) {
				if (in.length() >= max) {
					parts.add(in.substring(0, max));
					in = in.substring(max);
				} else {
					parts.add(in);
					in = EMPTY;
				}
			}

			tokens = (String [])parts.toArray(new String[parts.size()]);
		}
		
		return tokens;
	}

	/**
	 * Converts array of bytes into string. Also strips bom if any.
	 * 
	 * @param bytes the bytes to be converted
	 * @return the result
	 */
	public static String bytesToString(byte[] bytes) {
		String str = null;

		if (bytes != null) {
			try {
				if (bytes.length >= 2 && bytes[0] == utf16Bom[0] && bytes[1] == utf16Bom[1]) {
					str = new String(bytes, messages[3]);
				} else if (bytes.length >= 3 && bytes[0] == utf8Bom[0] && bytes[1] == utf8Bom[1] && bytes[2] == utf8Bom[2]) {
					str = new String(bytes, 3, bytes.length - 3, messages[2]);
				} else {
					str = new String(bytes);
				}
			} catch (UnsupportedEncodingException e) {
				str = new String(bytes);
			}
		}

		return str;
	}	

	/**
	 * Converts string into array of bytes.
	 * 
	 * @param inStr the string to be converted
	 * @param charSet character set
	 * @return result
	 * @throws UnsupportedEncodingException in case of problems with conversion
	 */
	public static byte[] stringToBytes(String inStr, String charSet) throws UnsupportedEncodingException {
		byte[] out = null;

		if (inStr != null){
			if (inStr.length() == 0){
				out = new byte [0];
			} else if (charSet == null){
				out = inStr.getBytes();
			} else if (charSet.equalsIgnoreCase(messages[3])){
				out = inStr.getBytes(charSet);
			} else if (charSet.equalsIgnoreCase(messages[2]) || charSet.equalsIgnoreCase(messages[4])){
				out = ByteUtils.concat(utf8Bom, inStr.getBytes(charSet));
			} else {
				out = inStr.getBytes(charSet);		
			}
		}

		return out;
	}    
    
    /**
     * Capitalizes a String, changing its first letter to upper case.
     * @param str the source string
     * @return the capitalized string
     */
    public static String capitalize(String str) {
        return isEmpty(str)
            ? str
            : (new StringBuffer()
                .append(Character.toUpperCase(str.charAt(0)))
                .append(str.substring(1))
                .toString());
    }

    /**
     * Uncapitalizes a String, changing its first letter to lower case.
     * @param str the source string
     * @return the uncapitalized string
     */
    public static String uncapitalize(String str) {
        return isEmpty(str)
            ? str
            : (new StringBuffer()
                .append(Character.toLowerCase(str.charAt(0)))
                .append(str.substring(1))
                .toString());
    }
    
    /**
     * Compress the given string.
     * @param str The string to compress.
     * @return The compressed bytes.
     */
    public static byte[] compress(String str) {
        if (str == null) {
            return null;
        } else try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            gzip.flush();
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Decompress the given byte array into a string.
     * @param bt The byte array to decompress.
     * @return The decompressed string. 
     */
    public static String decompress(byte[] bt) {
        if (bt == null) {
            return null;
        } else try {
            ByteArrayInputStream in = new ByteArrayInputStream(bt);
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = StreamUtils.readFully(gunzip);
            return new String(buffer);
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }	
    
	// First step of decoding the obfuscated string constants.
	private static char[] toXorChars(final String str) {
		char[] in = str.toCharArray();

		if (in.length < 2) {
			if (in.length != 0){
				in[0] = (char)(in[0] ^ 35);
			}
		}
		
		return in;
	}
	
	public static int flag;

	// Second step of decoding: XORs every char with a repeating five-value key.
	private static String fromXorChars(char[] in) {
		for ( int i = 0; i < in.length; i++ ){
			int key;

			switch ( i % 5 ) {
				case 0: key = 50; break;
				case 1: key = 58; break;
				case 2: key = 66; break;
				case 3: key = 50; break;
				default: key = 35; break;
			}
			
			in[i] = (char) (in[i] ^ key);
		}

		return new String(in).intern();
	}
}
