/*
 * Read-only list of the attachments of a WN-UA request, with three buttons that act on the row
 * selected in the inherited table. Szczegóły saves the current screen on the global stack and
 * opens a preview for an INF-OPDR attachment. Drukuj and Drukuj do pliku pass the row's document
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
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikowWnuA;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLWprowadzFolder;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokPodgladListaZalacznikowWnUA
extends AbsKgDokWidokPodgladListaZalacznikowWnUA {
	private final PdButton btSzczegoly = new PdButton("Szczegóły");
	private final PdButton btDrukuj = new PdButton("Drukuj");
	private final PdButton btDrukujPlik = new PdButton("Drukuj do pliku");
	private static final String strInfoWnUA = "PODGLĄD ZAŁĄCZNIKÓW WN-UA";
	/**
	 * Set only by the constructor and read only in dajInfo, so the default 0 never matches a WN-UA
	 * type unless one of them is 0.
	 */
	private int idTypu = 0;

	public KgDokWidokPodgladListaZalacznikowWnUA(int idTypu) {
		this.idTypu = idTypu;
		// Lays out the three buttons in array order; one coordinate is offset by the inherited DL.
		new PomocnikEkranu().dodajPrzyciski(this, 110, 250, 370+DL,
				120, 35, new PdButton[] {
				btSzczegoly, btDrukuj, btDrukujPlik
			});
		btSzczegoly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikowListaZalacznikowWnuA.Wiersz wiersz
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
					// Only INF-OPDR rows get a viewer, so any other type leaves az null and ends
					// at the null check. wersjaWniosku goes through Integer.parseInt, which throws
					// NumberFormatException for non-numeric text; this catch does not handle it.
					if ("INF-OPDR".equals(wiersz.typ))
						az = new KgDokWidokZalacznikOPDR(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), "S", WniosekWNUA.dajTypWniosku());
				} catch(ENiewaznyIndeks ex) {
					// When the attachment constructor throws ENiewaznyIndeks, eh cancels and a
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
                TabelaWynikowListaZalacznikowWnuA.Wiersz wiersz
				= tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;
                // The boolean is the only difference between the two print actions: true here,
                // false for the file button.
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
            }
        });
        btDrukujPlik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	TabelaWynikowListaZalacznikowWnuA.Wiersz wiersz
				= tabela.dajWybranyWiersz();
				if (wiersz == null)
					return;
				// When dajFolder returns null, nothing is printed.
				String katalog = CLWprowadzFolder.dajFolder();
				if (katalog == null) return;
                PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, false);
            }
        });
        // Keeps the global Back button enabled while this screen is shown.
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
    }

	private void dodajStrone() {
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {
			// Captured once, when the page state is created. The type number in odtworzEkran is
			// instead read again from this screen's parameters at restore time.
			final String idDokNad = pozyskajParametry();
			String pesel = peselPracownika.getText();
			public String idStrony() {
				return dajInfo();
			}
			public void odtworzEkran() {
				// Restoring builds a new attachment list with the fixed first argument 3. It
				// passes idDokNad as that list's parameters, adds the list, initialises eh, then
				// searches starting from 0.
				KgDokWidokListaZalacznikowWnUG lista =
					new KgDokWidokListaZalacznikowWnUG(
							3,
							PomocnikWniosku.dajNumerTypu(KgDokWidokPodgladListaZalacznikowWnUA.this.pozyskajParametry())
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
		// Returns null when there are no parameters or they are not a String, and returns a String
		// value unchanged.
		if (par == null) return null;
		Object o_par = par.dajParametry();
		if (o_par == null || !(o_par instanceof String)) return null;
		return (String) o_par;
	}

	public String dajInfo() {
		// Both the request and the correction type ids of WniosekWNUA give the WN-UA title; any
		// other id gets the generic one.
		if ((idTypu == WniosekWNUA.dajTypWniosku()) || (idTypu == WniosekWNUA.dajTypKorekty()))
			return strInfoWnUA;
		else
			return "PODGLĄD ZAŁĄCZNIKÓW";
	}
}
