/*
 * Progress dialog that deletes attachment files and removes their index entries. The Hashtable
 * must hold two parallel String arrays, file paths under "PLIK" and index ids under "ID", matched
 * by position. The constructor hides the abort button and then calls uruchomWatek from the base
 * class.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;

/**
 * Usuwa pliki załączników.
 */
public class KasowanieZalacznikowINFDP extends AbsProgressDialog
{
	private Hashtable zalacznikiDoUsuniecia = null;

	/**
	 * Becomes true only after the whole loop finishes; an exception thrown midway leaves it false.
	 */
	private boolean ok = false;

	public boolean jestOK()
	{
		return ok;
	}

	public KasowanieZalacznikowINFDP(java.awt.Frame owner,
			Hashtable zalaczniki)
	{
		super(owner);
		widocznoscBtPrzerwij(false);
		zalacznikiDoUsuniecia = zalaczniki;
		uruchomWatek();
	}

	@Override
	protected String dajTytul()
	{
		return "Usuwanie pliku";
	}

	@Override
	protected void inicjalizacjaProgressa()
	{
		progress.setMinimum(0);
		progress.setValue(0);
		String[] s = (String[]) zalacznikiDoUsuniecia.get("PLIK");
		progress.setMaximum(s.length);
	}

	@Override
	protected void wykonajPrace() throws ENiewaznyIndeks, InterruptedException
	{
		Hashtable wyn = zalacznikiDoUsuniecia;
		String[] s = (String[]) wyn.get("PLIK");
		String[] aid = (String[]) wyn.get("ID");
		for (int i = 0; i < s.length; i++)
		{
			jlOpis.setText("Kasowanie pliku: \n" + s[i]);
			java.io.File f = new java.io.File(s[i]);
			// If a delete fails, the user is told and that file's index entry is left in place.
			if (!f.delete())
			{
				DaneGlobalne.dajKomDlg().pokaz(
						"Nie udało się usunąć pliku " + s[i],
						0, DaneGlobalne.formularzGlowny);
			} else
			{
				// Z sortowaniem po każdym rekordzie: wyszukiwanie następnego rekordu jest
				// binarne, więc wymaga posortowanego indeksu.
				PomocnikIndeksowania.dajInstancje().usunIndeks(aid[i]);
			}
			// Advances once per file, whether or not the delete succeeded, so the bar ends at
			// s.length.
			progress.setValue(progress.getValue() + 1);
		}
		ok = true;
	}

	@Override
	protected void wyczyscPoPrzerwaniu()
	{
	}
}
