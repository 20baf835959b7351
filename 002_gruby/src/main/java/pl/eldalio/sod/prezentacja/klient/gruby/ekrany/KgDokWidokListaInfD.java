/*
 * Builds the INF-D document list screen on top of the inherited result table and filter fields,
 * and adds eleven buttons whose handlers act on the row returned by tabela.dajWybranyWiersz and do
 * nothing when no row is selected. Several handlers open another screen the same way: they push
 * the current screen onto DaneGlobalne.stos, call eh.usunStaryWniosek, add the new panel to
 * DaneGlobalne.cc and then call eh.inicjalizacjaKlasy. dodajStrone records the current filter
 * values as a page, so the list can later be rebuilt and searched again. The delete and report
 * handlers also use PomocnikIndeksowania to update or scan the document index.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KasowanieZalacznikowINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokListaInfD extends AbsKgDokWidokListaInfD {

    private PdButton jbKopiuj = new PdButton("Kopiuj");

    private PdButton jbKopiujWnd = new PdButton("Kopiuj do WND");

    private PdButton jbNowy = new PdButton("Nowy");

    private PdButton jbSzczegoly = new PdButton("Szczegóły");

    private PdButton jbUtworzKorekta = new PdButton("Utwórz korektę");

    private PdButton jbPokazKorekty = new PdButton("Pokaż korekty");

    private PdButton jbEdycja = new PdButton("Edycja");

    private PdButton jbUsun = new PdButton("Usuń");

    private PdButton jbDrukuj = new PdButton("Drukuj");

    private final PdButton jbDrukujPlik = new PdButton("Drukuj do pliku");
    
	private PdButton jbRaport = new PdButton("Raport INF-D-P");

    /**
     * Exposes the copy-to-WND button to code outside this screen; jbSzczegoly and jbNowy have
     * matching getters, and the other buttons have none.
     */
    public PdButton dajJbKopiujWnd() {
        return jbKopiujWnd;
    }

    public PdButton dajJbSzczegoly() {
        return jbSzczegoly;
    }

    public PdButton dajJbNowy() {
        return jbNowy;
    }

    public KgDokWidokListaInfD() {
        // PomocnikEkranu places all eleven buttons in the order of this array; DL comes from the
        // base class.
        new PomocnikEkranu().dodajPrzyciski(this, 170, 520, 370 + DL, 120, 30, new PdButton[] { jbKopiuj,
                jbKopiujWnd, jbNowy, jbEdycja, jbUtworzKorekta, jbSzczegoly, jbPokazKorekty, jbUsun, jbDrukuj, jbDrukujPlik,
				jbRaport});

        // Opens the attachment selection screen for copying the chosen document to WND, passing
        // its file path and document id, and records this list as a restorable page.
        jbKopiujWnd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                // The current screen is pushed before the old request is cleared, so it stays on
                // the stack while the new screen is shown.
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                DaneGlobalne.eh.usunStaryWniosek();
                DaneGlobalne.cc.dodaj(new KgDokWidokWybZalInfdWndKop(wiersz.plik, wiersz.idDokumentu));
                DaneGlobalne.eh.inicjalizacjaKlasy();
                dodajStrone();
            }
        });
        
        // Uses the same sequence as the WND copy, but opens the plain copy selection screen.
        jbKopiuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                DaneGlobalne.eh.usunStaryWniosek();
                DaneGlobalne.cc.dodaj(new KgDokWidokWybZalKop(wiersz.plik, wiersz.idDokumentu));
                DaneGlobalne.eh.inicjalizacjaKlasy();
                dodajStrone();
            }
        });

        jbNowy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new document requires employer data from configuration; if it is missing, only
                // a message is shown and nothing is pushed.
                if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
                    DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji", 0, DaneGlobalne.formularzGlowny);
                } else {
                    DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                    new KgDokFormularzInfD();
                }
            }
        });

        jbEdycja.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                // Only state "0", which the user sees as 'do edycji', may be edited; any other
                // state gets an error dialog.
                if (!"0".equals(wiersz.stan)) {
                    DaneGlobalne.dajKomDlg().pokaz(
                            "Błąd podczas edycji dokumentu:\nMożna edytować tylko dokumenty w stanie 'do edycji'",
                            0, DaneGlobalne.formularzGlowny);
                    return;
                }
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                DaneGlobalne.eh.usunStaryWniosek();
                DaneGlobalne.cc.usunPanelBoczny();
                // If the index entry for the file is invalid, the started request is cancelled and
                // a reindex is forced instead of opening the editor.
                try {
                    new KgDokWidokInfD(wiersz.plik);
                } catch (ENiewaznyIndeks e1) {
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
                DaneGlobalne.eh.inicjalizacjaKlasy();
                // After initialization, the Save button on the button panel is switched off.
                DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
            }
        });

        jbSzczegoly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                DaneGlobalne.eh.usunStaryWniosek();
                KgDokWidokPodgladInfD lista = null;
                try {
                    lista = new KgDokWidokPodgladInfD(wiersz.plik);
                } catch (ENiewaznyIndeks e1) {
                    DaneGlobalne.eh.anuluj();
                    PomocnikWniosku.wymusReindeks();
                    return;
                }
                DaneGlobalne.eh.inicjalizacjaKlasy();
                // podglad runs only after eh.inicjalizacjaKlasy; lista cannot be null here because
                // the catch branch returns.
                lista.podglad();
            }
        });

        jbUtworzKorekta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                // Corrections follow the opposite rule to editing: they are refused for state "0"
                // and allowed for every other state.
                if ("0".equals(wiersz.stan)) {
                    DaneGlobalne.dajKomDlg().pokaz(
                            "Błąd podczas korekty wniosku:\nNie można utworzyć korekty do dokumentów w stanie 'do edycji'",
                            0, DaneGlobalne.formularzGlowny);
                    return;
                }
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                // idDok is copied into a final local so the anonymous IParametry can return it as
                // the new screen's input parameters.
                final String idDok = wiersz.idDokumentu;
                DaneGlobalne.eh.usunStaryWniosek();
                KgDokWidokWyborZalacznikowInfDDoKorekty lista = new KgDokWidokWyborZalacznikowInfDDoKorekty(wiersz.plik,
                        wiersz.idDokumentu);
                lista.ustawParametryWejsciowe(new IParametry() {
                    public Object dajParametry() {
                        return idDok;
                    }
                });
                DaneGlobalne.cc.dodaj(lista);
                DaneGlobalne.eh.inicjalizacjaKlasy();
                dodajStrone();
            }
        });

        jbPokazKorekty.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                // The row's korekty flag tells whether the document has corrections; if it has
                // none, a message is shown instead of a screen change.
                if (!wiersz.korekty) {
                    DaneGlobalne.dajKomDlg().pokaz("Brak korekt", 0,
                            DaneGlobalne.formularzGlowny);
                    return;
                }
                DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
                // Here, unlike the other handlers, the page is recorded before the old request is
                // cleared and the new screen is added.
                dodajStrone();
                DaneGlobalne.eh.usunStaryWniosek();
                // stan is parsed as an index into WniosekINFD.Stany, so "0" selects the first
                // state name.
                KgDokWidokListaKorektInfD lista = new KgDokWidokListaKorektInfD(wiersz.plik, wiersz.okres,
                        WniosekINFD.Stany[Integer.parseInt(wiersz.stan)], wiersz.data, wiersz.idDokumentu);
                DaneGlobalne.cc.dodaj(lista);
                DaneGlobalne.eh.inicjalizacjaKlasy();
            }
        });

        jbUsun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                
                // Deletion has the same state rule as editing, and the user must confirm before
                // anything is removed.
                if (!"0".equals(wiersz.stan)) {
                    DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji dokumentu:\nMożna usunąć tylko dokument w stanie 'do edycji'", 0,
                            DaneGlobalne.formularzGlowny);
                    return;
                }
                if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny)) {
                    return;
                }
                
                // czySaZalaczniki from the base class collects the document's attachments; the
                // delete goes ahead only if the KasowanieZalacznikowINFDP dialog reports jestOK.
                Hashtable wyn = czySaZalaczniki(wiersz.idDokumentu);
                
                KasowanieZalacznikowINFDP panel = new KasowanieZalacznikowINFDP(DaneGlobalne.ramkaAppleta, wyn);
                if (!panel.jestOK()) {
                    return;
                }
                
                File f = new File(wiersz.plik);
                // The index entry is removed only when the file was actually deleted; the full
                // reindex below runs in both cases.
                if (!f.delete()) {
                    DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku " + wiersz.plik, 0, DaneGlobalne.formularzGlowny);
                } else {
                    PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
                }
                PomocnikIndeksowania.dajInstancje().przeindeksowanie();
                DaneGlobalne.dajKomDlg().pokaz("Dokument usunięto pomyślnie\nIndeks zbudowany pomyślnie", 1,
                        DaneGlobalne.formularzGlowny);
                // Runs the search again with the current filters so the table is refreshed.
                znajdzWnioski();
            }
        });

        jbDrukuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AbsKgDokWidokListaInfD.TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                // Both print buttons pass the selected document id to PomocnikWydrukow; they
                // differ only in the flag arguments.
                PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, true);
            }
        });

        jbDrukujPlik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AbsKgDokWidokListaInfD.TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, false, false);
            }
        });
        
		
		 jbRaport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
				// wiersz is final so the index callback can read its id and file path.
				final AbsKgDokWidokListaInfD.TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz==null) {
                    return;
				}
				// A one-element array lets the anonymous callback pass its result back, because
				// captured locals cannot be reassigned.
				final boolean[] korekta = new boolean[1];
				PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
					private WniosekINFD infd = new WniosekINFD();
					public boolean znajdzPlik(DaneIndeksowe di) {
						// Entries without the INF-D prefix are skipped; only the entry with the
						// selected document id gets its file parsed for the idTypu attribute. The
						// callback returns true in every branch.
						if (infd.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
							if (wiersz.idDokumentu.equals(di.dajIdDokumentu())) {
								String idTypu=null;
								// try-with-resources closes the stream even when parsing fails.
								try (FileInputStream fis = new FileInputStream(wiersz.plik)) {
									DOMParser dp = new DOMParser();
									// external entities and DTDs are not loaded
									dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
									dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
									dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
									dp.parse(new InputSource(fis));
									Node n = PomocnikXPath.dajWezel(dp.getDocument(), "/wniosek/pytanie/parametry/dokument/@idTypu");
									if (n != null) {
										idTypu = n.getNodeValue();
									}
								} catch (Exception ex) {
									// On any read or parse error the request is cancelled and a
									// reindex is forced; idTypu stays null, so the report treats
									// the document as ordinary.
									DaneGlobalne.eh.anuluj();
									PomocnikWniosku.wymusReindeks();
								}
								// An idTypu of "7" sets the correction flag; a missing attribute
								// or any other value leaves korekta[0] false.
								if (idTypu != null && idTypu.equals("7")) {
									korekta[0]=true;
								}
							}
							return true;
						}
						return true;
					}
				});
				String rodzaj="informacja zwykła";
				if (korekta[0]) {
					rodzaj="informacja korygująca";
				}
				// Any state other than "0" or "1" gives an empty label in the report.
				String stan="";
				if ("0".equals(wiersz.stan)) {
					stan="w edycji";
				} else if ("1".equals(wiersz.stan)) {
					stan="wysłany";
				}
				// The report dialog gets the document id, the period and the two labels worked out
				// above.
				new GenerowanieRaportuINFD(DaneGlobalne.ramkaAppleta, wiersz.idDokumentu, wiersz.okres, rodzaj, stan);	
			}
		 });
    }

    /**
     * Filter values are read when the page is recorded, not when it is restored, so later edits to
     * this list's fields do not change the saved page.
     */
    private void dodajStrone() {
        final String s_miesiacStart = miesiacStart.dajWartosc();
        final String s_miesiacStop = miesiacStop.dajWartosc();
        final String s_dataStart = dataStart.dajWartosc();
        final String s_dataStop = dataStop.dajWartosc();
        final String s_rokStart = rokStart.dajWartosc();
        final String s_rokStop = rokStop.dajWartosc();
        final String s_stanWniosku = stanWniosku.dajWartosc();
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
            public String idStrony() {
                return dajInfo();
            }

            // Builds a fresh list, adds and initializes it, then writes the saved filters back and
            // runs the search with them.
            public void odtworzEkran() {
                KgDokWidokListaInfD lista = new KgDokWidokListaInfD();
                DaneGlobalne.cc.dodaj(lista);
                DaneGlobalne.eh.inicjalizacjaKlasy();
                lista.dajDataStart().ustawWartosc(s_dataStart);
                lista.dajDataStop().ustawWartosc(s_dataStop);
                lista.dajMiesiacStart().ustawWartosc(s_miesiacStart);
                lista.dajMiesiacStop().ustawWartosc(s_miesiacStop);
                lista.dajRokStart().ustawWartosc(s_rokStart);
                lista.dajRokStop().ustawWartosc(s_rokStop);
                lista.dajStanWniosku().ustawWartosc(s_stanWniosku);
                lista.znajdzWnioski();
            }

            // Validation always succeeds for this page.
            public boolean walidacja() {
                return true;
            }
        });
    }

    /**
     * This label also serves as the page id in dodajStrone.
     */
    public String dajInfo() {
        return "LISTA INF-D";
    }
}
