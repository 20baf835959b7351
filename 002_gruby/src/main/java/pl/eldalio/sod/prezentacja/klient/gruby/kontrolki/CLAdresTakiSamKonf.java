/*
 * Same copy-and-lock behaviour as CLAdresTakiSam, but fields are found by bare XPath names.
 * Main-address controls are named like "ulica", and correspondence controls use the same name
 * followed by "Koresp". It keeps its own three tables, separate from the parent's private ones,
 * which are never filled here because the parent's przepiszDane is overridden and not called. The
 * inherited click listener and walidujCheckBoxa both reach the override below. The synchronization
 * helpers are private copies, because the parent's are private and cannot be seen from here.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.util.Enumeration;
import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Klasa taka sama jak CLAdresTakiSam z wyjątkiem zestawu xpath'ów i etykiety.
 */
public class CLAdresTakiSamKonf extends CLAdresTakiSam {
    /**
     * Hashtable zawierajaca kontrolki z pozycji <adresuPracodawcy>
     */
    private Hashtable hashAdresPracPola = null;

    /**
     * Hashtable adresu pracodawcy
     */
    private Hashtable hashAdresPrac = null;

    /**
     * Hashtable adresu korespondencyjnego
     */
    private Hashtable hashAdresKoresp = null;

    /**
     * Przyrostek xPath pol adresu korespondencyjnego
     */
    private static final String adresKorespondencyjny = "Koresp";

    /**
     * Buduje komponent.
     */
    public CLAdresTakiSamKonf() {
        // The parent constructor has already set the background and registered the click listener;
        // only the label is replaced.
        this.setText("Taki sam jak adres beneficjenta");
    }

    /**
     * Metoda przepisuje dane adresu do pol adresu korespondencyjnego
     * albo odblokowuje te pola, zaleznie od zaznaczenia
     */
    @Override
    protected void przepiszDane() {
        // ustawia wskazniki na hashtables jesli juz tego wczesniej nie zrobilto
        if (hashAdresKoresp == null || hashAdresPrac == null) {
            // Build hashtable of fields
            hashAdresPrac = new Hashtable<>();
            hashAdresKoresp = new Hashtable<>();
            // Created once; later calls reuse these tables, so the controls are scanned only on
            // the first call.
            hashAdresPracPola = new Hashtable<>();

            // Zbuduj tymczasowe połączenia między hashami by wewnętrzna klasa zadziałała
            final Hashtable tempHashPr = hashAdresPrac;
            final Hashtable tempHashKo = hashAdresKoresp;

            // Pobierz pola i wpakuj wskaźniki na pola do hashtables
            PomocnikWniosku.przechodzenieKontrolek(
                new IPrzechodzenie() {
                    // Matching compares the whole XPath for equality. A control whose XPath is
                    // "ulica" goes into tempHashPr under "ulica", and one at "ulicaKoresp" goes
                    // into tempHashKo under "ulica"; a full path such as the parent uses matches
                    // nothing.
                    public void wywolaj(IWolacz iw) {
                        // Nie jest wartoscia
                        if (! (iw instanceof IWartoscPola))
                            return;
                        IWartoscPola iww = (IWartoscPola) iw;
                        ISynchronizacja is = null;

                        // Jesli ma synchronizacje to dodaj do listy synchronizacji
                        if (iw instanceof ISynchronizacja) {
                            is = (ISynchronizacja) iw;
                        }

                        // ustaw element adresu glownego
                        if ("kodPocztowy".equals(iww.dajXpath())) {
                            tempHashPr.put("kodPocztowy", iww);
                            dodajPoleDoSynchronizacji("kodPocztowy", is);
                        }
                        if ("miejscowosc".equals(iww.dajXpath())) {
                            tempHashPr.put("miejscowosc", iww);
                            dodajPoleDoSynchronizacji("miejscowosc", is);
                        }
                        if ("gmina".equals(iww.dajXpath())) {
                            tempHashPr.put("gmina", iww);
                            dodajPoleDoSynchronizacji("gmina", is);
                        }
                        if ("poczta".equals(iww.dajXpath())) {
                            tempHashPr.put("poczta", iww);
                            dodajPoleDoSynchronizacji("poczta", is);
                        }
                        if ("ulica".equals(iww.dajXpath())) {
                            tempHashPr.put("ulica", iww);
                            dodajPoleDoSynchronizacji("ulica", is);
                        }
                        if ("nrDomu".equals(iww.dajXpath())) {
                            tempHashPr.put("nrDomu", iww);
                            dodajPoleDoSynchronizacji("nrDomu", is);
                        }
                        if ("nrLokalu".equals(iww.dajXpath())) {
                            tempHashPr.put("nrLokalu", iww);
                            dodajPoleDoSynchronizacji("nrLokalu", is);
                        }
                        if ("telefon".equals(iww.dajXpath())) {
                            tempHashPr.put("telefon", iww);
                            dodajPoleDoSynchronizacji("telefon", is);
                        }
                        if ("faks".equals(iww.dajXpath())) {
                            tempHashPr.put("faks", iww);
                            dodajPoleDoSynchronizacji("faks", is);
                        }
                        if ("email".equals(iww.dajXpath())) {
                            tempHashPr.put("email", iww);
                            dodajPoleDoSynchronizacji("email", is);
                        }

                        // ustaw element adresu korespondencyjnego
                        if (("kodPocztowy" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            // The suffix is dropped from the key, so both tables use identical
                            // keys and the copy loop can pair them.
                            tempHashKo.put("kodPocztowy", iww);
                        }
                        if (("miejscowosc" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("miejscowosc", iww);
                        }
                        if (("gmina" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("gmina", iww);
                        }
                        if (("poczta" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("poczta", iww);
                        }
                        if (("ulica" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("ulica", iww);
                        }
                        if (("nrDomu" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("nrDomu", iww);
                        }
                        if (("nrLokalu" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("nrLokalu", iww);
                        }
                        if (("telefon" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("telefon", iww);
                        }
                        if (("faks" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("faks", iww);
                        }
                        if (("email" + adresKorespondencyjny).equals(iww.dajXpath())) {
                            tempHashKo.put("email", iww);
                        }
                    } // void wywolaj()
                },
                DaneGlobalne.cc.strony
            );
        }

        // Same two branches as the parent. Ticking copies values by shared key, disables the
        // targets and sets up synchronization; unticking re-enables all correspondence fields and
        // removes it.
        if (isSelected()) {
            // Przepisuje wartosci do pol adresu korespondencyjnego i je blokuje
            Enumeration e = hashAdresPrac.keys();
            while (e.hasMoreElements()) {
                String klucz = (String) e.nextElement();
                IWartoscPola w1 = (IWartoscPola) hashAdresPrac.get(klucz);
                IWartoscPola w2 = (IWartoscPola) hashAdresKoresp.get(klucz);
                // Keys that have no correspondence control are skipped.
                if (w2 != null) {
                    w2.ustawWartosc(w1.dajWartosc());
                    w2.setEnabled(false);
                }
            } // while

            // ustaw syncronizacje
            ustawSynchronizacjePol(hashAdresPracPola, hashAdresKoresp);

        } // if CB zaznaczone
        else {
            // zaznaczenie usuniete, odblokuj pola adresu korespondencyjnego
            Enumeration e = hashAdresKoresp.keys();
            while (e.hasMoreElements()) {
                String klucz = (String) e.nextElement();
                IWartoscPola w2 = (IWartoscPola) hashAdresKoresp.get(klucz);
                // Values copied earlier stay in the fields after they are unlocked.
                w2.setEnabled(true);
            } // while

            // usun synchronizacje
            usunSynchronizacjePol(hashAdresPracPola);

        } // CB odznaczony
    }

    // trywialne metody statyczne
    private static void ustawSynchronizacjePol(Hashtable adresPracPola, Hashtable adresKoresp) {
        // Links each synchronizing main-address field to the correspondence entry under the same
        // key.
        Enumeration e = adresPracPola.keys();
        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            IWartoscPola iw = (IWartoscPola) adresKoresp.get(klucz);
            is.ustawSynchronizacjeZPolem(iw);
        } // while
    }

    private static void usunSynchronizacjePol(Hashtable adresPracPola) {
        // Clears the link on every registered field.
        Enumeration e = adresPracPola.keys();
        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            is.usunSynchronizacjeZPolem();
        } // while
    }

    private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc) {
        // Null is filtered because Hashtable refuses null values; fields without ISynchronizacja
        // simply stay unsynchronized.
        if (wartosc != null)
            hashAdresPracPola.put(klucz, wartosc);
    }
} // class
