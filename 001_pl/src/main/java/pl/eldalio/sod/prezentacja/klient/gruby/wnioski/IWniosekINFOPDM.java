/*
 * Holds three XPath strings to kartaPracodawcy attributes, equal to the same-named constants in
 * IWniosekINFOPP.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

public interface IWniosekINFOPDM {
  
    String xPathFormaPrawna = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna";
    String xPathWielkoscPracodawcy = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy";
    String xPathPkd = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd";

    
}
