/*
 * Zastepnik (stand-in) zaciemnionej klasy org.mozilla.jss.fe biblioteki ASN.1 JSS, ktorej nie da sie
 * pozyskac: element ciagu danych (wartosc ASN.1 z opisem tekstowym toString()). Kodowanie DER przez Der.
 */
package org.mozilla.jss;

public interface fe extends l {
}
