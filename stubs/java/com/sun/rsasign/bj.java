/*
 * Zastępuje klasę com.sun.rsasign.bj (parametry systemowe algorytmu) zaciemnionej biblioteki
 * RSA JSAFE dostawcy com.sun.rsajca. Klucze RSA nie mają parametrów systemowych: wywołujący
 * zawsze dostają null, więc klasa nie ma składników.
 */
package com.sun.rsasign;

public class bj {
}
