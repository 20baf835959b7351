/*
 * Builds and runs a Swing dialog that prints, or saves as HTML, one indexed application document,
 * together with the indexed documents whose parent is that document unless the dialog is limited
 * to one document. A worker thread started by Drukuj runs wykonajPrace, which counts the matching
 * index entries to size the progress bar, then calls generujWydruki to walk the document ids. For
 * each id, generujTrescWydruku reads the XML file, picks a tag table by document type and version,
 * and fills an HTML template. The result is either stored in DaneGlobalne.wydrukHtml for the
 * browser print call or written to a file by zapisz. The buttons talk to the worker only through
 * the przerwij and wstrzymaj flags, which it checks between documents, and through the main form's
 * print-permission monitor.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import netscape.javascript.JSException;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.NieobslugiwanyTypDokumentuException;
import pl.eldalio.sod.prezentacja.wspolne.wydruki.html.WypelnianieHtml;

/**
 * Okno generowania wydruków
 */
public class GenerowanieWydrukow extends JDialog
{
/**
 * When true, work covers only the requested document: no child ids are added, the progress bar
 * maximum is 1, the single-document browser call is used, and the browser window is not closed at
 * the end.
 */
boolean tylkoJedenDokument = false;
/**
 * Self-reference kept so that anonymous listeners and worker threads can pass this dialog as the
 * parent of message boxes and to the RTF helper.
 */
private GenerowanieWydrukow ja = null;

/**
 * Szerokość okna
 */
public static final int SZEROKOSC = 680;

/**
 * Wysokość okna
 */
public static final int WYSOKOSC = 200;

/******************************************************************************************
 *** SEKCJA KOMPONENTÓW                                                                 ***
 ******************************************************************************************/
private JProgressBar progress = new JProgressBar();
private PdButton btWstrzymaj = new PdButton("Wstrzymaj");
private PdButton btWznow = new PdButton("Wznów");
private PdButton btPrzerwij = new PdButton("Przerwij");
private PdButton btZapisz = new PdButton("Zapisz");
private PdButton btDrukuj = new PdButton("Drukuj");
private PdButton btZamknij = new PdButton("Zamknij");
private JLabel jlOpis = new JLabel();
private JLabel jlOpisKatalog = new JLabel("Proszę podać nazwę katalogu,w którym zostaną zapisane pliki ");
private JLabel jlKatalog = new JLabel(PomocnikWniosku.dajKatalogWydruki().getPath()+"/");
/**
 * Folder-name field whose document drops a whole insertion if any character, once upper-cased, is
 * not a digit, an ASCII letter, a backslash or a hyphen. Pasting "ab-1" is accepted, while "a b"
 * or "a/b" is dropped because space and slash sort below '0'. Only the check uses the upper-cased
 * copy, so lower-case letters are stored as typed.
 */
private PdTextField txKatalog = new PdTextField()
    {
    protected Document createDefaultModel()
        {
        return new PlainDocument()
            {
            public void insertString(int offset, String s, AttributeSet attributes) throws BadLocationException
                {
                // Null text is ignored rather than passed to the superclass.
                if (s == null)
                    {
                    return;
                    }

                for (int i = 0; i < s.length(); i++)
                    {
                    char c = Character.toUpperCase(s.charAt(i));
                    if (c != '\\' && c != '-')
                        {
                        // After the backslash and hyphen exemption, these three range tests leave
                        // only '0'..'9' and 'A'..'Z'. For example ':' through '@' fall in the gap,
                        // and '_' and accented capitals lie above 'Z'.
                        if ( c < (int)'0') return;
                        if ( c > (int)'Z') return;
                        if ( c > (int)'9' && c < (int)'A') return;
                        }
                    }

                super.insertString(offset, s, attributes);
                }
            };
        }
    };
/**
 * This always ends with a separator, so the text from dajFolder() is appended directly with no
 * separator of its own.
 */
String katalogDocelowy = PomocnikWniosku.dajKatalogWydruki().getPath()+"/";

/**
 * Abort flag. It is set by Przerwij and cleared when Zapisz or Drukuj starts, and it is read by
 * the counting callback, the document loop and wykonajPrace between steps, so a document already
 * being processed still finishes.
 */
private boolean przerwij = false;
/**
 * Pause flag. It is set by Wstrzymaj and cleared by Wznów and Przerwij, and while it is true the
 * worker waits in sprawdzFlageWstrzymaj before each document.
 */
private boolean wstrzymaj = false;

/**
 * Definicja wniosku INFD
 */
WniosekINFD infd = new WniosekINFD();

/**
 * Definicja wniosku INFDP
 */
WniosekINFDP infdp = new WniosekINFDP();

/**
 * Definicja wniosku INFDZ
 */
WniosekINFDZ infdz = new WniosekINFDZ();

/**
 * Definicja wniosku WND
 */
WniosekWND wnd = new WniosekWND();

/**
 * Definicja wniosku INFDR
 */
WniosekINFDR infdr = new WniosekINFDR();

/**
 * Definicja wniosku INFUR
 */
WniosekINFUR infur = new WniosekINFUR();

/**
 * Definicja wniosku WNU
 */
WniosekWNU wnu = new WniosekWNU();

/**
 * Definicja wniosku WNU2
 */
WniosekWNU2 wnu2 = new WniosekWNU2();

/**
 * Definicja wniosku INFUP
 */
WniosekINFUP infup = new WniosekINFUP();

/**
 * Definicja wniosku INFUZ
 */
WniosekINFUZ infuz = new WniosekINFUZ();

/**
 * Definicja wniosku INFUG
 */
WniosekINFUG infug = new WniosekINFUG();

/**
 * Definicja wniosku INFUA
 */
WniosekINFUA infua = new WniosekINFUA();

/**
 * Definicja wniosku INFOPP
 */
WniosekINFOPP infopp = new WniosekINFOPP();

/**
 * Definicja wniosku INFOPDM
 */
WniosekINFOPDM infopdm = new WniosekINFOPDM();

/**
 * Definicja wniosku INFOPDR
 */
WniosekINFOPDR infopdr = new WniosekINFOPDR();

String katalog = DaneGlobalne.dajKatalogGlowny();

Hashtable daneINFD = new Hashtable();

/******************************************************************************************
 *** SEKCJA KONSTRUKTORÓW                                                               ***
 ******************************************************************************************/
/**
 * Konstruktor
 */
public GenerowanieWydrukow(Frame owner, final String idDokumentuDoWydruku, boolean tylkoJeden)
    {
    // Runs the job on the caller's thread without calling inicjalizacja, so no window is laid out
    // or shown and the buttons are only toggled as objects. Any exception, an abort included, is
    // shown as an error message.
    super(owner);
    ja = this;
    tylkoJedenDokument = tylkoJeden;
    try
        {
        wykonajPrace(idDokumentuDoWydruku, true);
        }
    catch (Exception e)
        {
        DaneGlobalne.dajKomDlg().pokaz("Wystąpił błąd:\n" + e.getMessage(), 0, ja);
        }

    // Leaves the buttons in the same idle state the Drukuj thread sets after a run.
    btZapisz.setEnabled(true);
    btZamknij.setEnabled(true);
    btDrukuj.setEnabled(true);
    btPrzerwij.setEnabled(false);
    btWstrzymaj.setEnabled(false);
    btWznow.setEnabled(false);
    }

/**
 * Konstruktor
 */
public GenerowanieWydrukow(Frame owner, final String idDokumentuDoWydruku)
    {
    // Interactive variant: it builds, wires and shows the dialog, and no work starts until Zapisz
    // or Drukuj is pressed.
    super(owner);
    ja = this;
    inicjalizacja(idDokumentuDoWydruku);
    }

private void inicjalizacja(final String idDokumentuDoWydruku)
    {
    /**
     * Komponenty okna
     */
    setBackground(DaneGlobalne.kolorKlienta);
    setTitle("Generowanie wydruków");
    // A null layout means every component below is placed by the absolute bounds it is given.
    getContentPane().setLayout(null);

    /**
     * Pobranie wymiarów ekranu
     */
    Toolkit t = Toolkit.getDefaultToolkit();
    Dimension ekran = t.getScreenSize();

    /**
     * Właściwości okna
     */
    setSize(SZEROKOSC, WYSOKOSC);
    // Centres the fixed-size window; on a 1920x1080 screen it lands at (620, 440).
    setLocation((ekran.width - SZEROKOSC)/2, (ekran.height - WYSOKOSC) / 2);
    setResizable(false);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    /**
     * Deklaracje komponentów
     */
    jlOpis.setBounds(10, 80, 370, 20);
    jlOpisKatalog.setBounds(10, 10, 670, 20);
    jlKatalog.setBounds(10, 50, 330, 20);
    txKatalog.setBounds(340, 50, 330, 20);

    progress.setBounds(10, 100, 650, 20);
    progress.setForeground(DaneGlobalne.kolorProgressa);
    progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
    btZapisz.setBounds(10, 140, 100, 20);
    btDrukuj.setBounds(120, 140, 100, 20);
    btWstrzymaj.setBounds(230, 140, 100, 20);
    btWznow.setBounds(340, 140, 100, 20);
    btPrzerwij.setBounds(450, 140, 100, 20);
    btZamknij.setBounds(560, 140, 100, 20);
    getContentPane().add(progress);
    getContentPane().add(btZapisz);
    getContentPane().add(btDrukuj);
    getContentPane().add(btWstrzymaj);
    getContentPane().add(btWznow);
    getContentPane().add(btPrzerwij);
    getContentPane().add(btZamknij);
    btPrzerwij.setEnabled(false);
    btWstrzymaj.setEnabled(false);
    btWznow.setEnabled(false);
    getContentPane().add(jlOpis);
    getContentPane().add(jlOpisKatalog);
    getContentPane().add(jlKatalog);
    getContentPane().add(txKatalog);

    // Only raises the flag; the worker notices it before the next document, not mid-document.
    btWstrzymaj.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
            {
            wstrzymaj = true;
            btZapisz.setEnabled(false);
            btZamknij.setEnabled(false);
            btDrukuj.setEnabled(false);
            btPrzerwij.setEnabled(true);
            btWstrzymaj.setEnabled(false);
            btWznow.setEnabled(true);
            }
        });

    // Clearing the flag lets a worker waiting in sprawdzFlageWstrzymaj continue within about 100
    // ms.
    btWznow.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
            {
            wstrzymaj = false;
            btZapisz.setEnabled(false);
            btZamknij.setEnabled(false);
            btDrukuj.setEnabled(false);
            btPrzerwij.setEnabled(true);
            btWstrzymaj.setEnabled(true);
            btWznow.setEnabled(false);
            }
        });

    /**
     * Listener wywoływany po naciśnięciu przycisku Zamknij
     */
    btZamknij.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
            {
            dispose();
            }
        });

    /**
     * Listener wywoływany po naciśnięciu przycisku Przerwij
     */
    btPrzerwij.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
            {
            // Clearing wstrzymaj as well lets a paused worker leave its wait and reach the
            // przerwij check, which then ends the loop.
            przerwij = true;
            wstrzymaj = false;
            btPrzerwij.setEnabled(false);
            btWstrzymaj.setEnabled(false);
            btWznow.setEnabled(false);
            btZamknij.setEnabled(true);
            btDrukuj.setEnabled(true);
            btZamknij.setEnabled(true);
            }
        });

    /**
     * Listener wywoływany po naciśnięciu przycisku Zapisz
     */
    btZapisz.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
            {
            przerwij = false;
            // Zapisz hands the request and the typed folder name to PomocnikWydrukowRTF on a
            // separate thread so the dialog stays responsive. This path does not go through
            // wykonajPrace and changes no button states.
            new Thread()
                {
                public void run()
                    {
                    try
                        {
                        PomocnikWydrukowRTF.przygotowanieWydrukow(ja, idDokumentuDoWydruku, dajFolder());
                        }
                    catch (Exception e)
                        {
                        DaneGlobalne.dajKomDlg().pokaz("Wystąpił błąd:\n" + e.getMessage(), 0, ja);
                        }
                    }
                }.start();
            }
        });
    /**
     * Listener wywoływany po naciśnięciu przycisku Drukuj
     */
    btDrukuj.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
            {
            przerwij = false;
            // Drukuj runs wykonajPrace in print mode on a new thread. An abort arrives as
            // InterruptedException, shown as a type-2 message with the progress bar and label
            // reset. Other errors are shown as type 0, and in every case the buttons return to
            // idle afterwards.
            new Thread()
                {
                public void run()
                    {
                    try
                        {
                        wykonajPrace(idDokumentuDoWydruku, true);
                        }
                    catch (java.lang.InterruptedException e)
                        {
                        DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 2, ja);
                        progress.setValue(0);
                        jlOpis.setText("");
                        }
                    catch (Exception e)
                        {
                        DaneGlobalne.dajKomDlg().pokaz("Wystąpił błąd:\n" + e.getMessage(), 0, ja);
                        }
                    btZapisz.setEnabled(true);
                    btZamknij.setEnabled(true);
                    btDrukuj.setEnabled(true);
                    btPrzerwij.setEnabled(false);
                    btWstrzymaj.setEnabled(false);
                    btWznow.setEnabled(false);
                    }
                }.start();
            }
        });

    // Modality follows the browser name reported by the JavaScript wrapper. If the browser bridge
    // classes are absent, the NoClassDefFoundError is swallowed and modality stays at its default.
    try
        {
        // Jesli IE to tak
        if (DaneGlobalne.dajJsWrapper().dajInfoOPrzegladarce().equals("Microsoft Internet Explorer"))
            setModal(true);
        else // Jesli Mozilla to nie
            setModal(false);
        }
    catch(java.lang.NoClassDefFoundError ex)
        {
        }

    // For a modal dialog this call blocks until the dialog is closed, so the constructor returns
    // only then.
    setVisible(true);
    }


/******************************************************************************************
 *** SEKCJA METOD PRYWATNYCH                                                            ***
 ******************************************************************************************/
private void wykonajPrace(final String idDokumentuDoWydruku, boolean tryb) throws MalformedURLException, java.lang.InterruptedException
    {
    // Puts the buttons in the running state, counts the documents for the progress bar, prepares
    // the target folder when tryb is false, and then delegates to generujWydruki. Aborts are
    // reported by throwing InterruptedException.
    btZapisz.setEnabled(false);
    btZamknij.setEnabled(false);
    btDrukuj.setEnabled(false);
    btPrzerwij.setEnabled(true);
    btWstrzymaj.setEnabled(true);
    btWznow.setEnabled(false);

        // A 750 ms pause before counting; an interrupt here propagates to the caller as
        // InterruptedException.
        Thread.sleep(750);
    /**
     * Ustawienie parametrów paska postępu
     */
    progress.setMinimum(0);
    // A one-element array lets the anonymous callback below increment a count that this method
    // reads afterwards.
    final int ilePlikow[] = new int[1];
    jlOpis.setText("Zliczanie plików do wydruku...");
    /**
     * Zliczenie plików do wydruku
     */
    PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
        // Called once per index entry. Returning false asks the search to stop, which is used only
        // for an abort; entries with a null or empty document id are skipped.
        public boolean znajdzPlik(DaneIndeksowe di)
            {
            if (przerwij) return false;

            String idDokumentu = di.dajIdDokumentu();
            if (idDokumentu != null && !"".equals(idDokumentu))
                {
                // The nine definitions are tried in turn, and the first non-null prefix marks the
                // entry as a type that can be a subordinate document.
                String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
                if (prefix == null)
                    prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
                if (prefix == null)
                    prefix = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
                    if (prefix == null)
                        prefix = infuz.dajPrefixJezeliToTenTyp(di.dajTyp());
                        if (prefix == null)
                            prefix = infug.dajPrefixJezeliToTenTyp(di.dajTyp());
                            if (prefix == null)
                                prefix = infua.dajPrefixJezeliToTenTyp(di.dajTyp());
                                if (prefix == null)
                                    prefix = infopp.dajPrefixJezeliToTenTyp(di.dajTyp());
                                    if (prefix == null)
                                        prefix = infopdm.dajPrefixJezeliToTenTyp(di.dajTyp());
                                        if (prefix == null)
                                           prefix = infopdr.dajPrefixJezeliToTenTyp(di.dajTyp());


                // Example while printing "D1": a non-subordinate entry counts only if its own id
                // is "D1". A subordinate-type entry with parent "D1" counts, while one with parent
                // "D2" or no parent does not.
                if (prefix == null)
                    {
                    if (idDokumentu.equals(idDokumentuDoWydruku))
                        ilePlikow[0]++;
                    }
                else
                    {
                    // Wniosek, który może być dokumentem podrzędnym, liczony jest tylko wtedy,
                    // gdy jego dokumentem nadrzędnym jest drukowany dokument
                    String idDokumentuNad = di.dajIdDokumentuNad();

                    if (idDokumentuNad == null || "".equals(idDokumentuNad))
                        {return true;}

                    if (idDokumentuNad.equals(idDokumentuDoWydruku))
                        ilePlikow[0]++;
                    }
                }
            return true;
            }
        });

        // In single-document mode the bar maximum is forced to 1 whatever was counted.
        progress.setMaximum(ilePlikow[0]);
        if(tylkoJedenDokument)
            progress.setMaximum(1);
        progress.setValue(0);

        // The global count keeps the full number found, even in single-document mode.
        DaneGlobalne.iloscWydrukow = ilePlikow[0];
        if (przerwij) throw new java.lang.InterruptedException("Przerwa na życzenie użytkownika");

        // The folder text is appended straight after katalogDocelowy, so an empty field yields the
        // base directory itself.
        String katalogWydr = katalogDocelowy + dajFolder();
        // Save mode resets the base to the print directory, so a folder from a previous run does
        // not accumulate.
        if (!tryb)
            {
            // Nastąpiła zmiana katalogu
                katalogDocelowy = PomocnikWniosku.dajKatalogWydruki().getPath() + "/";
                katalogWydr = katalogDocelowy + dajFolder();

            // A folder is created only when a name was typed, in which case the two strings
            // differ.
            if (!katalogWydr.equals(katalogDocelowy))
                {
                try
                    {
                    File p = new File(katalogWydr);
                    // mkdirs also returns false when the directory already exists, so reusing an
                    // existing folder name ends the run here with this exception.
                    if (!p.mkdirs())
                        {
                        throw new java.lang.InterruptedException("Bład podczas tworzenia katalogu dolecowego");
                        }
                    }
                catch (Exception e)
                    {
                    throw new java.lang.InterruptedException("Bład podczas tworzenia katalogu dolecowego");
                    }
                }
            // From here katalogDocelowy holds the chosen folder without a trailing slash, which
            // zapisz adds before writing.
            katalogDocelowy = katalogWydr;
            }
        // A false result means an error or an invalid index has already been handled, and the
        // dialog may already be disposed, so nothing more is reported.
        if (!generujWydruki(idDokumentuDoWydruku, tryb))
            return;
        if (przerwij) throw new java.lang.InterruptedException("Przerwa na życzenie użytkownika");

        // After saving, the user is told which directory holds the files.
        if (!tryb)
            {
            // Informacja o poprawnym zakończeniu tworzenia dokumentów do wydruku
            if (katalogWydr != null)
                {
                DaneGlobalne.dajKomDlg().pokaz("W katalogu " + katalogWydr +
                    " zostały utworzone dokumenty do wydruku.", 1, ja);
                }
            }
        else
            {
            // In multi-document print mode the browser window is closed before the completion
            // message is shown; failures there are only logged.
            if (!tylkoJedenDokument)
                {
                // Zamknij okno i zakończ proces wydruku
                try
                    {
                    // The close comes before the message so that the message stays as the last
                    // visible feedback.
                    DaneGlobalne.dajJsWrapper().windowClose();
                    DaneGlobalne.dajKomDlg().pokaz("Wydruk dokumentów zakończony", 1, ja);
                    }
                catch(Exception e)
                    {
                    DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
                    }
                }
            }
    }

/**
 * Blocks while the pause flag is set, rechecking every 100 ms by calling itself. An interrupt is
 * logged and the method returns even if the flag is still set.
 */
private void sprawdzFlageWstrzymaj()
    {
    if (wstrzymaj)
        {
        try
            {
            Thread.sleep(100);
            sprawdzFlageWstrzymaj();
            }
        catch (java.lang.InterruptedException e)
            {
            DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
            }
        return;
        }
    }

/**
 * Waits on the main form's monitor until its print permission is set again. The loop rechecks
 * after each wake-up, so only the flag ends the wait, while an interrupt is logged and the method
 * returns anyway. wydrukuj revokes this permission after each document, which is what makes the
 * next iteration wait.
 */
private void sprawdzCzyDrukowac()
    {
    synchronized (DaneGlobalne.formularzGlowny)
        {
        try
            {
            while (!DaneGlobalne.formularzGlowny.dajCzyDrukowac())
                {
                DaneGlobalne.formularzGlowny.wait();
                }
            }
        catch (java.lang.InterruptedException e)
            {
            DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
            }
        }
    }

/**
 * Generuje wydruki do katalogu.
 * Metoda zwraca false w przypadku błędu lub nieważnego indeksu, w pozostałych przypadkach true.
 */
private boolean generujWydruki(final String idDokumentuDoWydruku, boolean tryb)
    {
    boolean niewaznyIndeks = false;
    try
        {
        // The requested id is always first, so index 0 is the main document; unless
        // single-document mode is on, the child ids from the index follow.
        Vector listaIdDokumentow = new Vector();
        listaIdDokumentow.add(idDokumentuDoWydruku);
        if(!tylkoJedenDokument)
        	listaIdDokumentow.addAll(PomocnikIndeksowania.dajInstancje().dajZbiorIdDlaIdDokumnetuGlownego(idDokumentuDoWydruku));

        for(int count=0;count < listaIdDokumentow.size();count++)
            {
            // The index entry is fetched for each id in the list.
            DaneIndeksowe di =  PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe((String)(listaIdDokumentow.elementAt(count)));

            /**
               * Oczekiwanie, aż formularz główny zezwoli na drukowanie
               */
            sprawdzCzyDrukowac();
            // This check comes after the permission wait so that an abort raised while waiting is
            // honoured before any work is done.
            if (przerwij) break;
            // The pause wait comes after the abort check, so Przerwij, which also clears the
            // pause, is seen on the next iteration.
            sprawdzFlageWstrzymaj();
            String idDokumentu = di.dajIdDokumentu();
            // Entries without a document id are skipped and do not advance the progress bar.
            if (idDokumentu != null && !"".equals(idDokumentu))
                {
                String plik = di.dajPlik();
                jlOpis.setText("Przetwarzanie, idDokumentu: " + di.dajIdDokumentu());
                try
                    {
                    // tryb true sends documents to the browser, and tryb false writes HTML files
                    // into katalogDocelowy.
                    if (tryb)
                        {
                        if (!tylkoJedenDokument)
                            {
                            if (count == 0)
                                {
                                // For the main document the worker sends it to the browser and
                                // then holds until the browser window reports a ready status,
                                // before moving on to the children.
                                wydrukuj(plik, "P");
                                // Clicking Wstrzymaj switches the buttons to the paused layout
                                // while the browser print is pending; the worker is not blocked by
                                // it, since it is in the polling loop below.
                                btWstrzymaj.doClick();
                                boolean testStat = false;
                                // Polls the browser window status every 3 s. If the window has
                                // been closed, the user is told and Przerwij is clicked, which
                                // makes the next iteration stop. A JSException simply ends the
                                // polling.
                                do {
                                    try
                                       {
                                         if(DaneGlobalne.dajJsWrapper().windowExist())
                                            {
                                             testStat = DaneGlobalne.dajJsWrapper().getWinStatus();
                                             Thread.sleep(3000);
                                            }
                                         else
                                            {
                                             DaneGlobalne.dajKomDlg().pokaz("Nie można ukończyć drukowania. Okno przeglądarki z wydrukiem.\nzostało zamknięte. Należy ponownie nacisnąć przycisk Drukuj", 2, DaneGlobalne.formularzGlowny);
                                             btPrzerwij.doClick();
                                             break;
                                            }
                                       }
                                    catch(JSException ex)
                                       {
                                        System.out.println(ex.toString());
                                        break;
                                       }
                                  }
                                while(!testStat);
                                // Clears the pause set above, even after an abort, so the loop can
                                // reach its przerwij check.
                                btWznow.doClick();
                                }
                            else
                                {
                                // Child documents are sent without waiting on the window status;
                                // pacing comes from the permission wait at the top of the loop.
                                wydrukuj(plik, "P");
                                };
                            }
                        else
                            wydrukujTylkoJeden(plik, "PD");
                        }
                    else
                        zapisz(plik, null);
                    // Progress advances even when saving logged an IOException, since zapisz does
                    // not rethrow it.
                    progress.setValue(progress.getValue() + 1);
                    }
                catch (java.lang.InterruptedException e)
                    {
                    // An interrupt stops the loop but still returns true, and wykonajPrace then
                    // turns a set przerwij flag into its abort exception.
                    break;
                    }
                catch(ENiewaznyIndeks e)
                    {
                    // The exception is deferred until after the loop so that the status label is
                    // still updated first.
                    niewaznyIndeks = true;
                    break;
                    }

                }
            }
        jlOpis.setText("Przetwarzanie zakończone");
        // Rethrown so that it lands in the handler below together with invalid-index errors from
        // outside the per-document try.
        if(niewaznyIndeks)
            {
            throw new ENiewaznyIndeks();
            }
        return true;
        }
     catch(ENiewaznyIndeks e)
        {
        // An invalid index cancels the current operation, forces a reindex and closes this dialog.
        DaneGlobalne.eh.anuluj();
        PomocnikWniosku.wymusReindeks(ja);
        dispose();
        return false;
        }
    catch (Exception e)
        {
        // Any other failure, such as a missing index entry, is logged and reported as false.
        DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
        return false;
        }
    }


/**
 * Metoda generująca treść pliku dla podanego parametru, która jest następnie używana
 * do zapisu do pliku bądź do wysłania treści do renderera
 */
private String generujTrescWydruku(String plik, String akcja) throws ENiewaznyIndeks, InterruptedException
    {
    // Holds XPath to value pairs for the template plus a few fixed keys. On any failure other than
    // ENiewaznyIndeks the error is logged and the empty string is returned.
    Hashtable dane = new Hashtable();
    String [][]tagi = null;
    String wydruk = "";
    try
        {
        org.w3c.dom.Document doc = PomocnikDOM.wczytajPlik(plik);
        // Non-numeric or missing type and version attributes make parseInt throw, which ends in
        // the empty result.
        int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
        int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
        // Branches are tested in order, so the first match wins. A type matching none of them
        // throws NieobslugiwanyTypDokumentuException, which is logged like any other failure.
        if (idTypu == WniosekINFD.dajTypWniosku() || idTypu == WniosekINFD.dajTypKorekty())
            {
            tagi = PomocnikWydrukow.tagiINFD;
            }
        else if (idTypu == WniosekWND.dajTypWniosku() || idTypu == WniosekWND.dajTypKorekty())
            {
            tagi = PomocnikWydrukow.tagiWND;
            }
        else if ((idTypu == WniosekINFUR.dajTypWniosku() || idTypu == WniosekINFUR.dajTypKorekty())
                && "N".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@czyINFDR")))
            {
            // The INFUR branch requires czyINFDR to equal "N", and that flag is passed on to the
            // template.
            tagi = PomocnikWydrukow.tagiINFUR;
            dane.put(WypelnianieHtml.CZY_INFDR, PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@czyINFDR"));
            }
        else if (idTypu == WniosekINFDR.dajTypWniosku() || idTypu == WniosekINFDR.dajTypKorekty())
            {
            tagi = PomocnikWydrukow.tagiINFDR;
            // INFDR in type version 3 is printed with the INFUR tag set, plus its czyINFDR flag.
            if ( "3".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu")) )
                {
                dane.put(WypelnianieHtml.CZY_INFDR, PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@czyINFDR"));
                tagi = PomocnikWydrukow.tagiINFUR;
                }
            }
        else if (idTypu == WniosekINFDP.dajTypWniosku())
            {
            tagi = PomocnikWydrukow.tagiINFDP;
            }
        else if (idTypu == WniosekINFDZ.dajTypWniosku())
            {
            tagi = PomocnikWydrukow.tagiINFDZ;
            }
        else if (idTypu == WniosekWNU.dajTypWniosku() || idTypu == WniosekWNU.dajTypKorekty())
            {
            tagi = PomocnikWydrukow.tagiWNU;
            }
        else if (idTypu == WniosekWNU2.dajTypWniosku() || idTypu == WniosekWNU2.dajTypKorekty())
            {
            tagi = PomocnikWydrukow.tagiWNU2;
            }
        else if ((idTypu == WniosekWNUG.dajTypWniosku() || idTypu == WniosekWNUG.dajTypKorekty()) && (wersja == 1) )
            {
            // WNUG uses this table only in version 1; WNUG2 below requires version 2.
            tagi = PomocnikWydrukow.tagiWNUG;
            }
        else if ((idTypu == WniosekWNUA.dajTypWniosku() || idTypu == WniosekWNUA.dajTypKorekty()))
            {
            tagi = PomocnikWydrukow.tagiWNUA;
            }
        else if ((idTypu == WniosekWNUG2.dajTypWniosku() || idTypu == WniosekWNUG2.dajTypKorekty()) && (wersja == 2))
            {
            tagi = PomocnikWydrukow.tagiWNUG2;
            }
        else if (idTypu == WniosekINFUZ.dajTypWniosku())
            {
            tagi = PomocnikWydrukow.tagiINFUZ;
            }
        else if (idTypu == WniosekINFUP.dajTypWniosku())
            {
            tagi = PomocnikWydrukow.tagiINFUP;
            }
        else if (idTypu == WniosekINFUG.dajTypWniosku())
            {
            tagi = PomocnikWydrukow.tagiINFUG;
            }
         else if (idTypu == WniosekINFUA.dajTypWniosku())
            {
            tagi = PomocnikWydrukow.tagiINFUA;
            }
        else if (idTypu == WniosekINFOPP.dajTypWniosku() && wersja == 1)
            {
            /*
            INFOPP(AB) tagiINFOPPAB
            INFOPP(AC) tagiINFOPPAC
            Rozpatrywanie która wersja
            */
            String zalaczaCzescB = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
            // "T" selects the A+B tag set extended from the document, and "N" selects the A+C set.
            if("T".equals(zalaczaCzescB))
                {
                // obsługa części A+B
                tagi = PomocnikWydrukow.tagiINFOPPAB;
                tagi = PomocnikWydrukow.dodajTagiInfopp(tagi, doc);
                }
            else if("N".equals(zalaczaCzescB))
                {
                // obsługa części A+C
                tagi = PomocnikWydrukow.tagiINFOPPAC;
                }
            }
        // INFOPP w wersji 2
        else if (idTypu == WniosekINFOPP.dajTypWniosku() && wersja == 2)
            {
            // Version 2 decides on the zalaczaCzescE attribute but uses the same T/N rule.
            String zalaczaCzescB = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
            if("T".equals(zalaczaCzescB))
                {
                // obsługa części A+B
                tagi = PomocnikWydrukow.tagiINFOPP2AB;
                tagi = PomocnikWydrukow.dodajTagiInfopp2(tagi, doc);
                }
            else if("N".equals(zalaczaCzescB))
                {
                // obsługa części A+C
                tagi = PomocnikWydrukow.tagiINFOPP2AC;
                }
            }
        else if (idTypu == WniosekINFOPDM.dajTypWniosku())
            {
            // The INFOPDM and INFOPDR base tables are extended with tags derived from the
            // document.
            tagi = PomocnikWydrukow.tagiINFOPDM;
            tagi = PomocnikWydrukow.dodajTagiInfopdm(tagi, doc);
            }
        else if (idTypu == WniosekINFOPDR.dajTypWniosku())
            {
            tagi = PomocnikWydrukow.tagiINFOPDR;
            tagi = PomocnikWydrukow.dodajTagiInfopdr(tagi, doc);
            }
        else
            throw new NieobslugiwanyTypDokumentuException();
        String wartosc = null;

        // Tags common to all types are read first, keyed by their XPath, and absent values are
        // simply omitted.
        for (int i = 0; i < PomocnikWydrukow.tagiOgolne.length; i++)
           {
           if ((wartosc = PomocnikDOM.dajWartosc(doc, PomocnikWydrukow.tagiOgolne[i][1])) != null)
               dane.put(PomocnikWydrukow.tagiOgolne[i][1], wartosc);
           }

        // The template's creation date is filled from dataWypelnienia, or set to an empty string
        // so the key always exists.
        String dataSporz = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia");
        if (dataSporz != null)
           {
           // Data sporządzenia przechowywana w daneInformacji jako dataWypełnienia
           dane.put("/wniosek/pytanie/parametry/dokument/@dataSporzadzenia",
               PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia"));
           }
        else
           {
           // Brak daty wypełnienia - pusta data sporządzenia
           dane.put("/wniosek/pytanie/parametry/dokument/@dataSporzadzenia", "");
           }
        String kodWojewodztwa = null;
        String xPathWojewodztwo = null;
        // If several tag paths contain "wojewodztwo", the last one determines which code is
        // translated below.
        for (int i = 0; i < tagi.length; i++)
            {
            if (tagi[i][1].indexOf("wojewodztwo") != -1)
                {
                xPathWojewodztwo = tagi[i][1];
                kodWojewodztwa = PomocnikDOM.dajWartosc(doc, tagi[i][1]);
                }
            String wartoscTagu = PomocnikDOM.dajWartosc(doc, tagi[i][1]);
            if (wartoscTagu != null)
                dane.put(tagi[i][1], wartoscTagu);
            }
        String nazwaSlownika = "kodyWojewodztw";
        // The dictionary version comes from the document first, and from the local store when the
        // document gives none.
        String wersjaSlownika = PomocnikWydrukow.dajWersjeSlownika(doc, nazwaSlownika);
        if (wersjaSlownika == null)
            wersjaSlownika = PomocnikWydrukow.dajWersjeSlownikaLok(nazwaSlownika);
        // Translation happens only with both a dictionary version and a province tag, and the raw
        // code is kept when the lookup finds nothing.
        if (wersjaSlownika != null && xPathWojewodztwo != null)
            {
            String wartoscZeSlownika = PomocnikWydrukow.dajWartoscZeSlownika(nazwaSlownika, wersjaSlownika, kodWojewodztwa);
            if (wartoscZeSlownika != null)
                dane.put(xPathWojewodztwo, wartoscZeSlownika);
            }
        dane.put("/wniosek/pytanie/parametry/dokument/@wersjaTypu", PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
        // Fixed template keys: a zero return code and the source file path.
        dane.put("KOD_POWROTU", "0");
        dane.put("NAZWA_PLIKU", plik);

        // Local template root; this name hides the field of the same name.
        String katalog = "/szablony";

        // akcja chooses the template variant: "P" for each printed document, "PD" for the
        // single-document print, and null when saving.
        WypelnianieHtml html = new WypelnianieHtml(katalog, akcja, "/");
        wydruk = html.wypelnijHtml(dane, WypelnianieHtml.TRYB_GRUBY);
        dane = null;
        doc = null;
        tagi = null;

        }
    catch(ENiewaznyIndeks e)
        {
        // Passed up unchanged so that generujWydruki can trigger reindexing instead of just
        // logging.
        throw e;
        }
    catch (Exception e)
        {
        DaneGlobalne.dajLogBld().dodajBlad(ja, "Generowanie wydruków", LogBledow.TYP_BLAD, e);
        }
    return wydruk;
    }

private void zapisz(String plik, String akcja) throws ENiewaznyIndeks, InterruptedException
    {
    try
        {
        // Any failure inside generujTrescWydruku except ENiewaznyIndeks yields an empty string, so
        // an empty file can still be written.
        String trescDoZapisu = generujTrescWydruku(plik, akcja);

        // The separator is added here because katalogDocelowy is set from a folder path without a
        // trailing separator when saving.
        if (!katalogDocelowy.endsWith("/"))
          {
            katalogDocelowy += "/";
          }
        File f = new File(plik);
        String nazwaPliku = f.getName();
        // Every "xml" in the name is replaced, not only the extension: "INFD_1.xml" becomes
        // "INFD_1.html", and "xml_a.xml" becomes "html_a.html".
        nazwaPliku = nazwaPliku.replaceAll("xml", "html");

        try
          {
          // An existing file with the same name is overwritten.
          FileOutputStream fos = new FileOutputStream(katalogDocelowy + nazwaPliku);

          // Text is encoded as ISO-8859-2 for Polish characters.
          fos.write( trescDoZapisu.getBytes("ISO8859-2") );
          fos.flush();
          fos.close();
          }
        catch (IOException ex)
          {
          // Write errors are logged and swallowed, so the loop continues with the next document.
          DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, ex, true);
          }
        trescDoZapisu = null;
        }
    catch(ENiewaznyIndeks e)
        {
        throw e;
        }
    catch (Exception e)
        {
        DaneGlobalne.dajLogBld().dodajBlad(ja, "Generowanie wydruków", LogBledow.TYP_BLAD, e);
        }
    }

private void wydrukuj(String plik, String akcja) throws ENiewaznyIndeks, InterruptedException
    {
    try
        {
        // The content is stored in the shared field before the browser call so that the call finds
        // this document's HTML.
        DaneGlobalne.wydrukHtml = generujTrescWydruku(plik, akcja);
        // Revoking permission here makes the next loop iteration wait in sprawdzCzyDrukowac until
        // the main form allows printing again.
        DaneGlobalne.formularzGlowny.zabronDrukowac();
        DaneGlobalne.dajJsWrapper().wydrukuj();
        }
    catch(ENiewaznyIndeks e)
        {
        throw e;
        }
    catch (Exception e)
        {
        DaneGlobalne.dajLogBld().dodajBlad(ja, "Generowanie wydruków", LogBledow.TYP_BLAD, e);
        }
    }

private void wydrukujTylkoJeden(String plik, String akcja) throws ENiewaznyIndeks, InterruptedException
    {
    try
        {
        // Unlike wydrukuj, this method leaves the print permission untouched, so nothing waits
        // after the single document.
        DaneGlobalne.wydrukHtml = generujTrescWydruku(plik, akcja);
        DaneGlobalne.dajJsWrapper().wydrukujTylkoJeden();
        }
    catch(ENiewaznyIndeks e)
        {
        throw e;
        }
    catch (Exception e)
        {
        DaneGlobalne.dajLogBld().dodajBlad(ja, "Generowanie wydruków", LogBledow.TYP_BLAD, e);
        }
    }

/**
 * Zwraca nazwę folderu wpisaną przez użytkownika
 */
private String dajFolder()
    {
    // Returns the raw field text, already limited by the field's character filter and possibly
    // empty.
    return txKatalog.getText();
    }
}
