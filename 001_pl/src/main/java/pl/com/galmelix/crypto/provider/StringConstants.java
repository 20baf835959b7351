/*
 * Holds one interned string constant, computed at class initialization by XORing each character
 * with a mask chosen by its position.
 */
package pl.com.galmelix.crypto.provider;

public class StringConstants {

final public static String constant = unscramble("");

// Odszyfrowuje stałą tekstową zapisaną w postaci zaciemnionej.
private static String unscramble(String scrambled) {
    char[] chars = scrambled.toCharArray();
    int index = 0;
    do {
        int mask;
        // The mask repeats every 5 positions, and XOR is its own inverse, so applying unscramble
        // to its own result gives back the input.
        switch (index % 5) {
            case 0:
                mask = 105;
                break;
            case 1:
                mask = 127;
                break;
            case 2:
                mask = 39;
                break;
            case 3:
                mask = 127;
                break;
            default:
                mask = 96;
                break;
        }
        chars[index] = (char) (chars[index] ^ mask);
        index++;
    } while (index < chars.length);
    return new String(chars).intern();
}

}
