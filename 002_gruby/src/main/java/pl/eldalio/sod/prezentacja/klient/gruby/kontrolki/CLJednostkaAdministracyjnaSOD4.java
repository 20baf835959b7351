package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

/**
 * Wybór jednostki administracyjnej (miasto/wieś) w formularzach SOD4 (INF-D-P od wersji 4).
 * Różni się od CLJednostkaAdministracyjna jedynie sposobem budowania przycisków (PomocnikRadio).
 */
public class CLJednostkaAdministracyjnaSOD4 extends CLJednostkaAdministracyjna {
}
