/*
 * Read-only list of the attachments of a WN-UG request, with three buttons that act on the row
 * selected in the inherited table. Szczegóły saves the current screen on the global stack and
 * opens an INF-OPDM or INF-OPDR attachment preview. The two print buttons pass the row's document
 * id to PomocnikWydrukow. dajInfo picks the page title from the type id given to the constructor.
 * dodajStrone registers a page state that rebuilds an attachment list from the document id in this
 * screen's input parameters.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikowWnuG;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladListaZalacznikowWnUG
extends AbsKgDokWidokPodgladListaZalacznikowWnUG {
	private final PdButton btSzczegoly = new PdButton("Szczegóły");
	private final PdButton btDrukuj = new PdButton("Drukuj");
	private final PdButton btDrukujPlik = new PdButton("Drukuj do pliku");
	private static final String strInfoWnUG = "PODGLĄD ZAŁĄCZNIKÓW WN-UG";
	/**
	 * Set only by the constructor and read only in dajInfo to choose the title.
	 */
	private int idTypu = 0;

	public KgDokWidokPodgladListaZalacznikowWnUG(int idTypu) {
		this.idTypu = idTypu;
		// Lays out the three buttons in array order; one coordinate is offset by the inherited DL.
		new PomocnikEkranu().dodajPrzyciski(this, 110, 250, 370+DL,
				120, 35, new PdButton[] {
				btSzczegoly, btDrukuj, btDrukujPlik
			});
		btSzczegoly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaZalacznikowWnuG.Wiersz wiersz
				= tabela.dajWybranyWiersz();
				// With no selected row the click does nothing, before anything is pushed on the
				// stack.
				if (wiersz == null)
					return;
				// Saves the current screen on the global stack before any attachment screen is
				// created.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				AbsZalacznik az = null;
				try {
					// A row's typ can equal at most one of the two strings, so at most one viewer
					// is built. Other types leave az null. wersjaWniosku goes through
					// Integer.parseInt, whose NumberFormatException is not caught here.
					if ("INF-OPDM".equals(wiersz.typ))
						az = new KgDokWidokZalacznikOPDM(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S");
					if ("INF-OPDR".equals(wiersz.typ))
						az = new KgDokWidokZalacznikOPDR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S", WniosekWNUG2.dajTypWniosku());
				} catch(ENiewaznyIndeks ex) {
					// When an attachment constructor throws ENiewaznyIndeks, eh cancels and a
					// reindex is forced instead of a preview.
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				if (az == null)
					return;
				// eh is initialised only once a viewer exists; podglad then shows it.
				DaneGlobalne.eh.inicjalizacjaKlasy();
				az.podglad();
			}
        });
        btDrukuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaZalacznikowWnuG.Wiersz wiersz
				= tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;
                // true here and false in the file handler are the only difference between the two
                // print actions.
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
            }
        });
        btDrukujPlik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikowListaZalacznikowWnuG.Wiersz wiersz
				= tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, false);
            }
        });
        // Keeps the global Back button enabled while this screen is shown.
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
    }

	private void dodajStrone() {
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
			// Captured when the page state is created. The type number used in odtworzEkran is
			// read again from the current parameters at restore time.
			final String idDokNad = pozyskajParametry();
			String pesel = peselPracownika.getText();
			public String idStrony() {
				return dajInfo();
			}
			public void odtworzEkran() {
				// Restoring builds a new list with the fixed first argument 3. It sets idDokNad as
				// that list's parameters, adds the list, initialises eh, then searches starting
				// from 0.
				KgDokWidokListaZalacznikowWnUG lista =
					new KgDokWidokListaZalacznikowWnUG(
							3,
							PomocnikWniosku.dajNumerTypu(KgDokWidokPodgladListaZalacznikowWnUG.this.pozyskajParametry())
							);
				IParametry param = new IParametry() {
					public Object dajParametry() {return idDokNad;}
				};
				lista.ustawParametryWejsciowe(param);
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.znajdzWnioski(0);
			}
			public boolean walidacja() {
				return true;
			}
		});
	}

	private String pozyskajParametry() {
		IParametry par = dajParametryWejsciowe();
		// Returns null when parameters are absent or not a String.
		if (par == null) return null;
		Object o_par = par.dajParametry();
		if (o_par == null || !(o_par instanceof String)) return null;
		return (String) o_par;
	}

	public String dajInfo() {
		// The request and correction type ids of WniosekWNUG2 give the WN-UG title; any other id
		// gets the generic one.
		if ((idTypu == WniosekWNUG2.dajTypWniosku()) || (idTypu == WniosekWNUG2.dajTypKorekty()))
			return strInfoWnUG;
		else
			return "PODGLĄD ZAŁĄCZNIKÓW";
	}
}
