package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.AbsProgressDialog;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * Przywraca pierwotną numerację załączników INF-D-P i INF-U-P po nieudanym
 * przenumerowaniu (PrzenumerowanieZalacznikow): każdy plik, którego numer został już
 * zmieniony, dostaje z powrotem swój stary numer.
 */
public class PrzywrocenieNumeracji extends AbsProgressDialog
{
	/** Wiersze w kolejności przenumerowania */
	private TabelaWynikowListaZalacznikow.Wiersz[] wiersze = null;
	/** Stare numery według pozycji w wierszach; wypełnione do miejsca przerwania */
	private String[] stareNumery = null;
	/** Liczba plików, którym przenumerowanie zmieniło numer */
	private int liczbaNowych = 0;
	private boolean ukonczone = false;

	public PrzywrocenieNumeracji(java.awt.Frame owner, TabelaWynikowListaZalacznikow.Wiersz[] wiersze,
			String[] stareNumery, int liczbaNowych)
	{
		super(owner);
		ja = this;
		// Przywracania nie przerywa się w połowie.
		widocznoscBtPrzerwij(false);
		this.wiersze = wiersze;
		this.stareNumery = stareNumery;
		this.liczbaNowych = liczbaNowych;
	}

	public void przenumeruj()
	{
		uruchomWatek();
	}

	/** Czy przywracanie doszło do końca */
	public boolean czyUkonczone()
	{
		return ukonczone;
	}

	protected String dajTytul()
	{
		return "Przywrócenie numeracji załączników";
	}

	protected void inicjalizacjaProgressa()
	{
		progress.setMinimum(0);
		progress.setValue(0);
		// The maximum is the number of changed files; the bar advances only when a file is
		// actually restored.
		progress.setMaximum(liczbaNowych);
	}

	protected void wykonajPrace() throws ENiewaznyIndeks, InterruptedException
	{
		if (wiersze != null && stareNumery != null)
		{
			// Iterates only as far as both arrays reach, so a shorter stareNumery limits the run.
			for (int i = 0; i < wiersze.length && i < stareNumery.length; i++)
			{
				TabelaWynikowListaZalacznikow.Wiersz w = wiersze[i];
				// Pozycje za miejscem przerwania i numery niezmienione zostają, jak są.
				if (stareNumery[i] == null || stareNumery[i].equals(w.nr))
					continue;
				jlOpis.setText("Przywracanie: " + w.plik);
				Document docZal = PomocnikDOM.wczytajPlik(w.plik);
				if (docZal == null)
					return;
				CLWniosekAbstrakcyjny wn = null;
				// Rows of any other type are skipped and do not move the bar.
				if ("INF-D-P".equals(w.typ))
				{
					// Versions outside 2-6, null included, fall back to WniosekINFDP.
					if ("2".equals(w.wersjaWniosku))
						wn = new WniosekINFDP2();
					else if ("3".equals(w.wersjaWniosku))
						wn = new WniosekINFDP3();
					else if ("4".equals(w.wersjaWniosku))
						wn = new WniosekINFDP4();
					else if ("5".equals(w.wersjaWniosku))
						wn = new WniosekINFDP5();
					else if ("6".equals(w.wersjaWniosku))
						wn = new WniosekINFDP6();
					else
						wn = new WniosekINFDP();
				}
				else if ("INF-U-P".equals(w.typ))
				{
					wn = new WniosekINFUP();
				}
				else
				{
					continue;
				}
				PomocnikDOM.ustawWartosc(docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny",
						stareNumery[i]);
				wn.ustawDOM(docZal);
				wn.zapiszWniosek(false, false, false);
				// The row is updated only after its file has been saved.
				w.nr = stareNumery[i];
				progress.setValue(progress.getValue() + 1);
			}
		}
		// Reached only when the loop ran to the end without returning early.
		ukonczone = true;
	}

	protected void wyczyscPoPrzerwaniu()
	{
		ukonczone = false;
	}
}
