package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

/**
 * interfejs ISynchronizacja zapewnia mechanizm synchronizacji pola i selektora w module
 * zawierajacym pola i selektory.
 */
public interface ISynchronizacja {

    /**
     * Zabezpieczenie przed wielokrotnym powiadamianiem tylko kontrolki przesuwnej o zmianach
     * w polu, ktore wywolalo te zmiane.
     * @param pole - pole, z ktorym kontrolka jest synchronizowana
     */
    void ustawSynchronizacjeZPolem(final IWartoscPola pole);

    /**
     * Removes the link set by ustawSynchronizacjeZPolem.
     */
    void usunSynchronizacjeZPolem();

}
