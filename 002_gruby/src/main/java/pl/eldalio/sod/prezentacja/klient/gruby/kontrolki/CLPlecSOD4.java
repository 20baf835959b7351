package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

/**
 * Wybór płci w formularzach SOD4 (INF-D-P od wersji 4).
 * Różni się od CLPlec jedynie sposobem budowania przycisków (PomocnikRadio).
 */
public class CLPlecSOD4 extends CLPlec {
}
