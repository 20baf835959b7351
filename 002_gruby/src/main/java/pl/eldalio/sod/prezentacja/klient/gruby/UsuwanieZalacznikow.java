package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;

/**
 * Usuwa wszystkie załączniki dokumentu: pliki i ich rekordy w indeksie.
 * Załączniki są wyszukiwane w indeksie po identyfikatorze dokumentu nadrzędnego.
 */
public class UsuwanieZalacznikow extends AbsProgressDialog
{
	/** Identyfikator dokumentu, którego załączniki są usuwane */
	private String idDokumentuNad = null;

	/** Załączniki do usunięcia */
	private Vector zalaczniki = new Vector();

	public UsuwanieZalacznikow(Frame owner, String idDokumentuNad)
	{
		super(owner);
		// Usuwania nie można przerwać w połowie.
		widocznoscBtPrzerwij(false);
		this.idDokumentuNad = idDokumentuNad;
		uruchomWatek();
	}

	protected String dajTytul()
	{
		return "Usuwanie załączników";
	}

	protected void inicjalizacjaProgressa()
	{
		// Rekordy są zbierane przed usuwaniem, bo usuwanie przestawia rekordy pliku indeksu.
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
		{
			public boolean znajdzPlik(DaneIndeksowe di)
			{
				// Only records whose parent id equals idDokumentuNad are collected.
				if (idDokumentuNad.equals(di.dajIdDokumentuNad()))
					zalaczniki.add(di);
				return true;
			}
		});
		progress.setMinimum(0);
		progress.setValue(0);
		// The maximum is the number of collected records, so each loop step advances the bar by
		// one.
		progress.setMaximum(zalaczniki.size());
	}

	protected void wykonajPrace() throws ENiewaznyIndeks, InterruptedException
	{
		for (int i = 0; i < zalaczniki.size(); i++)
		{
			DaneIndeksowe di = (DaneIndeksowe) zalaczniki.elementAt(i);
			String plik = di.dajPlik();
			jlOpis.setText("Usuwanie: " + plik);
			File f = (plik == null) ? null : new File(plik);
			// A null path or a missing file counts as deleted, so the index record is still
			// removed. When delete fails, the record is kept.
			if (f != null && f.exists() && !f.delete())
			{
				DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku " + plik, 0, ja);
			}
			else
			{
				// Z sortowaniem po każdym rekordzie: wyszukiwanie następnego rekordu jest
				// binarne, więc wymaga posortowanego indeksu.
				PomocnikIndeksowania.dajInstancje().usunIndeks(di.dajIdDokumentu());
			}
			// The bar advances on failure too, so it always reaches the maximum.
			progress.setValue(progress.getValue() + 1);
		}
	}

	protected void wyczyscPoPrzerwaniu()
	{
	}
}
