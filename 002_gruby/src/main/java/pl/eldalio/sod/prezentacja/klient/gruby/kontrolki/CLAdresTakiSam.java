/*
 * Checkbox control that, while ticked, copies one set of address fields into another and locks the
 * copies. On the first call, przepiszDane walks the controls of DaneGlobalne.cc.strony through
 * PomocnikWniosku.przechodzenieKontrolek. It files each value field whose XPath matches an
 * employer or correspondence address attribute into a table under a short key such as "ulica".
 * Ticking copies each employer value into the correspondence field with the same key, disables
 * that field and links the two through ISynchronizacja; unticking re-enables the fields and drops
 * the links. A click and walidujCheckBoxa are the two ways in.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JCheckBox;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Klasa checkbox, ktora po zaznaczeniu przepisuje dane adresowe z pozycji
 * <adresPracodawcy> do <adresKorespondencyjny> i blokuje pola adresu
 * korespondencyjnego; po odznaczeniu odblokowuje je.
 */
public class CLAdresTakiSam extends JCheckBox implements IWalidacja, IWartoscPola, IWalidacjaCheckBoxa {
    /**
     * Sciezka xPath kontrolki
     */
    private String xPath = null;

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
     * Sciezki xPath do pozycji zawierajacych dane
     */
    private static final String kartaPracodawcy =
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy";
    private static final String adresPracodawcy =
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy";
    private static final String adresKorespondencyjny =
        "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny";

    /**
     * Buduje komponent.
     */
    public CLAdresTakiSam() {
        this.setText("Taki sam jak adres pracodawcy");
        this.setBackground(DaneGlobalne.kolorKlienta);
        // Any click, ticking or unticking, calls przepiszDane through dynamic dispatch, so an
        // override such as the one in CLAdresTakiSamKonf runs instead of this class's version.
        this.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    przepiszDane();
                }
            }
        );
    }

    /**
     * Metoda przepisuje dane adresu pracodawcy do pol adresu korespondencyjnego
     * albo odblokowuje te pola, zaleznie od zaznaczenia
     */
    protected void przepiszDane() {
        // ustawia wskazniki na hashtables jesli juz tego wczesniej nie zrobilto
        if (hashAdresKoresp == null || hashAdresPrac == null) {
            // Buduj hashtables pól
            hashAdresPracPola = new Hashtable<>();
            // The three tables are created together only here, so after the first call the null
            // check fails and the controls are never scanned again; fields created on the pages
            // later are not picked up.
            hashAdresPrac = new Hashtable<>();
            hashAdresKoresp = new Hashtable<>();

            // Zbuduj tymczasowe połączenia między hashami by
            // wewnętrzna klasa zadziałała
            final Hashtable tempHashPr = hashAdresPrac;
            // Both locals refer to the same tables as the fields, so the puts inside wywolaj fill
            // hashAdresPrac and hashAdresKoresp directly.
            final Hashtable tempHashKo = hashAdresKoresp;

            // Pobierz pola i wpakuj wskaźniki na pola do hashtables
            PomocnikWniosku.przechodzenieKontrolek(
                new IPrzechodzenie() {
                    // Called once per visited control; matching is exact string equality on
                    // dajXpath. A control at adresPracodawcy + "/adres/@ulica" lands in tempHashPr
                    // under "ulica", and one at adresKorespondencyjny + "/adres/@ulica" lands in
                    // tempHashKo under "ulica". The shared key is how the copy loop pairs them. If
                    // two controls share an XPath, put keeps the later one.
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

                        // ustaw element adresu pracodawcy
                        if ((adresPracodawcy + "/adres/@kodPocztowy").equals(iww.dajXpath())) {
                            tempHashPr.put("kodPocztowy", iww);
                            dodajPoleDoSynchronizacji("kodPocztowy", is);
                        }
                        if ((adresPracodawcy + "/adres/@miejscowosc").equals(iww.dajXpath())) {
                            tempHashPr.put("miejscowosc", iww);
                            dodajPoleDoSynchronizacji("miejscowosc", is);
                        }
                        if ((adresPracodawcy + "/adres/@gmina").equals(iww.dajXpath())) {
                            tempHashPr.put("gmina", iww);
                            dodajPoleDoSynchronizacji("gmina", is);
                        }
                        if ((adresPracodawcy + "/adres/@ulica").equals(iww.dajXpath())) {
                            tempHashPr.put("ulica", iww);
                            dodajPoleDoSynchronizacji("ulica", is);
                        }
                        if ((adresPracodawcy + "/adres/@nrDomu").equals(iww.dajXpath())) {
                            tempHashPr.put("nrDomu", iww);
                            dodajPoleDoSynchronizacji("nrDomu", is);
                        }
                        if ((adresPracodawcy + "/adres/@nrLokalu").equals(iww.dajXpath())) {
                            tempHashPr.put("nrLokalu", iww);
                            dodajPoleDoSynchronizacji("nrLokalu", is);
                        }
                        if ((adresPracodawcy + "/adres/@poczta").equals(iww.dajXpath())) {
                            tempHashPr.put("poczta", iww);
                            dodajPoleDoSynchronizacji("poczta", is);
                        }
                        if ((adresPracodawcy + "/kontakt/@telefon").equals(iww.dajXpath())) {
                            tempHashPr.put("telefon", iww);
                            dodajPoleDoSynchronizacji("telefon", is);
                        }
                        if ((adresPracodawcy + "/kontakt/@faks").equals(iww.dajXpath())) {
                            tempHashPr.put("faks", iww);
                            dodajPoleDoSynchronizacji("faks", is);
                        }
                        if ((adresPracodawcy + "/kontakt/@email").equals(iww.dajXpath())) {
                            tempHashPr.put("email", iww);
                            dodajPoleDoSynchronizacji("email", is);
                        }

                        // ustaw element adresu korespondencyjnego

                        if ((adresKorespondencyjny + "/adres/@kodPocztowy").equals(iww.dajXpath())) {
                            // Correspondence fields go only into tempHashKo: they are targets of
                            // copying and synchronization, never registered as sources.
                            tempHashKo.put("kodPocztowy", iww);
                        }
                        if ((adresKorespondencyjny + "/adres/@miejscowosc").equals(iww.dajXpath())) {
                            tempHashKo.put("miejscowosc", iww);
                        }
                        if ((adresKorespondencyjny + "/adres/@gmina").equals(iww.dajXpath())) {
                            tempHashKo.put("gmina", iww);
                        }
                        if ((adresKorespondencyjny + "/adres/@ulica").equals(iww.dajXpath())) {
                            tempHashKo.put("ulica", iww);
                        }
                        if ((adresKorespondencyjny + "/adres/@nrDomu").equals(iww.dajXpath())) {
                            tempHashKo.put("nrDomu", iww);
                        }
                        if ((adresKorespondencyjny + "/adres/@nrLokalu").equals(iww.dajXpath())) {
                            tempHashKo.put("nrLokalu", iww);
                        }
                        if ((adresKorespondencyjny + "/adres/@poczta").equals(iww.dajXpath())) {
                            tempHashKo.put("poczta", iww);
                        }
                        if ((adresKorespondencyjny + "/kontakt/@telefon").equals(iww.dajXpath())) {
                            tempHashKo.put("telefon", iww);
                        }
                        if ((adresKorespondencyjny + "/kontakt/@faks").equals(iww.dajXpath())) {
                            tempHashKo.put("faks", iww);
                        }
                        if ((adresKorespondencyjny + "/kontakt/@email").equals(iww.dajXpath())) {
                            tempHashKo.put("email", iww);
                        }
                    } // void wywolaj()
                },
                DaneGlobalne.cc.strony
            );
        }

        // isSelected already holds the new state when the listener runs, so this branch is the
        // just-ticked case.
        if (isSelected()) {
            // Przepisuje wartosci do pol adresu korespondencyjnego i je blokuje

            Enumeration e = hashAdresPrac.keys();
            while (e.hasMoreElements()) {
                String klucz = (String) e.nextElement();
                IWartoscPola w1 = (IWartoscPola) hashAdresPrac.get(klucz);
                IWartoscPola w2 = (IWartoscPola) hashAdresKoresp.get(klucz);
                // Iteration is driven by the employer table; a key with no correspondence control
                // gives a null w2 and is skipped, so only keys present in both tables are copied.
                if (w2 != null) {
                    w2.ustawWartosc(w1.dajWartosc());
                    // Disabled so the user cannot edit a copied field while the box stays ticked.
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
                // Every correspondence field is re-enabled, including ones with no employer
                // counterpart; copied values are left in place, not cleared.
                w2.setEnabled(true);
            } // while

            // usun synchronizacje
            usunSynchronizacjePol(hashAdresPracPola);

        } // CB odznaczony
    }

    /**
     * Always valid: this checkbox puts no constraint on the form.
     */
    public boolean waliduj() {
        return true;
    }

    public String dajWymagane() {
        return null;
    }

    public void ustawWymagane(String wymagane) {
    }

    /**
     * Reports no error message and changes nothing on screen.
     */
    public String ustawBlad() {
        return null;
    }

    public void usunBlad() {
    }

    /**
     * Serialized as "T" when ticked and "N" otherwise.
     */
    public String dajWartosc() {
        return isSelected() ? "T" : "N";
    }

    /**
     * Only the exact string "T" ticks the box; null, "N" or anything else unticks it. setSelected
     * fires no action event, so setting a value does not copy or lock fields until
     * walidujCheckBoxa runs.
     */
    public void ustawWartosc(String wartosc) {
        this.setSelected("T".equals(wartosc));
    }

    public String dajXpath() {
        return xPath;
    }

    public void ustawXPATH(String xPath) {
        this.xPath = xPath;
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // Disabling also hides the checkbox and enabling shows it again, so its visibility always
        // follows the enabled state.
        setVisible(b);
    }

    // trywialne metody statyczne
    private static void ustawSynchronizacjePol(Hashtable adresPracPola, Hashtable adresKoresp) {
        // Each registered employer field is linked to whatever adresKoresp holds under the same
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
        // Drops the link on every registered employer field, whether or not one was set.
        Enumeration e = adresPracPola.keys();
        while (e.hasMoreElements()) {
            String klucz = (String) e.nextElement();
            ISynchronizacja is = (ISynchronizacja) adresPracPola.get(klucz);
            is.usunSynchronizacjeZPolem();
        } // while
    }

    private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc) {
        // Hashtable rejects null values, so fields without ISynchronizacja are skipped rather than
        // throwing a NullPointerException. This keeps the keys of hashAdresPracPola a subset of
        // those of hashAdresPrac.
        if (wartosc != null)
            hashAdresPracPola.put(klucz, wartosc);
    }

    public void walidujCheckBoxa() {
        // Applies the current tick state the same way a click does: ticked copies and locks,
        // unticked unlocks.
        przepiszDane();
    } // walidujchekboxa
} // klasa
