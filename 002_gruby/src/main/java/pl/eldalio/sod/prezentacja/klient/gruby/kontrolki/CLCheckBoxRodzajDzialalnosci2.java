/*
 * A check box for one activity type, identified by its xPath, that keeps its three sibling
 * activity fields consistent. On a user click, or on walidujCheckBoxa, it first builds a table of
 * the four fields whose xPath is the czescBv2 prefix plus one of four attribute names. It then
 * sets their values according to which box this is and whether it is now selected. The table is
 * filled on the first call and reused on every later call. The value of the box is "T" or "N".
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

public class CLCheckBoxRodzajDzialalnosci2 extends JCheckBox implements IWalidacja, IWartoscPola, IWalidacjaCheckBoxa
{
	private String xPath = null;
	private  Hashtable hashRodzajDzialalnosci = null;
	private final static String rodzajDzialanosci = "/wniosek/pytanie/parametry/dokument/tresc/czescBv2/";
	private final static String rolnictwo = "@rDzRolnictwo";
	private final static String rolnictwoLesnictwo = "@rDzLesnictwo";
	private final static String rolnictwoNieLesnictwo = "@rDzInna";
	private final static String rybolowstwo = "@rDzRybolowstwo";
	
	
	public CLCheckBoxRodzajDzialalnosci2()
	{
		this.setText("");
		setBackground(DaneGlobalne.kolorKlienta);
		
		// ActionEvents come from user clicks, not from setSelected, so the values written to
		// siblings in przepiszDane do not rerun przepiszDane in a sibling of this class.
		this.addActionListener(new ActionListener()
		{  
			public void actionPerformed(ActionEvent e)
			{
				przepiszDane(); 
			}
		});
	}
	
	// Przy pierwszym wywolaniu zbiera pola rodzaju dzialalnosci, potem ustawia ich wartosci zaleznie od zaznaczenia
	protected void przepiszDane()
	{
		// The table is built once; a field added to the pages after the first call is never found
		// later. Entries are keyed by attribute name only, so if two controls share an xPath, the
		// one visited last wins. This box itself is also stored, because it implements
		// IWartoscPola.
		if(hashRodzajDzialalnosci==null)
		{
			hashRodzajDzialalnosci = new Hashtable();
            final Hashtable tempHashRDz = hashRodzajDzialalnosci;			
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() 
			{
            public void wywolaj(IWolacz iw) 
                {
                    if (!(iw instanceof IWartoscPola))
                        return;    

                    IWartoscPola iww = (IWartoscPola)iw;
                    ISynchronizacja is = null;
                    if (iw instanceof ISynchronizacja)
                        is = (ISynchronizacja)iw;
                    // Each comparison is exact string equality against the full xPath returned by
                    // dajXpath.
                    if ((rodzajDzialanosci+rolnictwo).equals(iww.dajXpath()))
                       hashRodzajDzialalnosci.put((rolnictwo),iww);
                    if ((rodzajDzialanosci+rolnictwoLesnictwo).equals(iww.dajXpath()))
                        hashRodzajDzialalnosci.put((rolnictwoLesnictwo),iww);
                    if ((rodzajDzialanosci+rolnictwoNieLesnictwo).equals(iww.dajXpath()))
                        hashRodzajDzialalnosci.put((rolnictwoNieLesnictwo),iww);
                    if ((rodzajDzialanosci+rybolowstwo).equals(iww.dajXpath()))
                        hashRodzajDzialalnosci.put((rybolowstwo),iww);
                }
       }, DaneGlobalne.cc.strony);
		}
		// The branch depends on the state after the click and on this box's own xPath.
		if(this.isSelected())
		{
		    // Forestry selected: agriculture becomes "T", non-forestry and fisheries become "N".
		    // All three must be in the table, otherwise ustawWartosc is called on null.
		    if((rodzajDzialanosci+rolnictwoLesnictwo).equals(this.dajXpath()))
			{
				IWartoscPola w1 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwo));
				IWartoscPola w2 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwoNieLesnictwo));
				IWartoscPola w3 = (IWartoscPola)hashRodzajDzialalnosci.get((rybolowstwo));
				w1.ustawWartosc("T");
				w2.ustawWartosc("N");
				w3.ustawWartosc("N");
			}
			else if((rodzajDzialanosci+rolnictwoNieLesnictwo).equals(this.dajXpath()))
			{
				IWartoscPola w1 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwo));
				IWartoscPola w2 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwoLesnictwo));
				IWartoscPola w3 = (IWartoscPola)hashRodzajDzialalnosci.get((rybolowstwo));

				w1.ustawWartosc("T");
				w2.ustawWartosc("N");
				w3.ustawWartosc("N");
			}
			else if((rodzajDzialanosci+rybolowstwo).equals(this.dajXpath()))
			{
				IWartoscPola w1 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwoLesnictwo));
				IWartoscPola w2 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwoNieLesnictwo));
				IWartoscPola w3 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwo));

				w1.ustawWartosc("N");
				w2.ustawWartosc("N");
				w3.ustawWartosc("N");
			}
		}
		else 
		{
		    // Clearing either agriculture sub-type clears only the agriculture field, unless the
		    // other sub-type is still selected; clearing
		    // fisheries or the agriculture box itself changes nothing.
		    if((rodzajDzialanosci+rolnictwoLesnictwo).equals(this.dajXpath()))
			{
				IWartoscPola w1 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwo));
				IWartoscPola w2 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwoNieLesnictwo));
				IWartoscPola w3 = (IWartoscPola)hashRodzajDzialalnosci.get((rybolowstwo));
				// Here w2 is the non-forestry field. A missing w2 counts as not selected, but w1
				// must exist. Example: if non-forestry reports "T", agriculture keeps its value.
				if(w2 == null || !"T".equals(w2.dajWartosc()))
					w1.ustawWartosc("N");
			}
			else if((rodzajDzialanosci+rolnictwoNieLesnictwo).equals(this.dajXpath()))
			{
				IWartoscPola w1 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwo));
				IWartoscPola w2 = (IWartoscPola)hashRodzajDzialalnosci.get((rolnictwoLesnictwo));
				IWartoscPola w3 = (IWartoscPola)hashRodzajDzialalnosci.get((rybolowstwo));

				// Here w2 is the forestry field; the rule mirrors the forestry case above.
				if(w2 == null || !"T".equals(w2.dajWartosc()))
					w1.ustawWartosc("N");
			}
		}
	}
	
	/**
	 * Always passes; dajWymagane returns null and ustawWymagane ignores its argument.
	 */
	public boolean waliduj()
	{
		return true;
	}

	public String dajWymagane() 
	{
		return null;
	}

	public void ustawWymagane(String wymagane)
	{
	}

	/**
	 * Only recolours the box and returns no message text.
	 */
	public String ustawBlad() 
	{
		setBackground(DaneGlobalne.kolorBledu);
		return null;
	}

	public void usunBlad() 
	{
		setBackground(DaneGlobalne.kolorKlienta);
	}

	public String dajWartosc()
	{
		return this.isSelected() ? "T" : "N";
	}

	public void ustawWartosc(String wartosc)
	{
        // Only exactly "T" selects the box; any other value, including null, clears it.
        this.setSelected("T".equals(wartosc));
	}

	public String dajXpath() 
	{
		return xPath;		
	}

	public void ustawXPATH(String xPath)
	{
		this.xPath = xPath;		
	}
	
	/**
	 * Besides switching enabled, the box is always made visible, so disabling never hides it.
	 */
	public void setEnabled(boolean b) 
	{
		super.setEnabled(b);
		setVisible(true);
	}
	
	/**
	 * For each key of the first table, links its ISynchronizacja to the field stored under the
	 * same key in the second table, or to null if that key is missing there.
	 */
	private static void ustawSynchronizacjePol(Hashtable adresPracPola, Hashtable adresKoresp)
  {
      Enumeration e = adresPracPola.keys();
      while (e.hasMoreElements())
      {
          String klucz = (String)e.nextElement();
          ISynchronizacja is = (ISynchronizacja)adresPracPola.get(klucz);
          IWartoscPola iw = (IWartoscPola)adresKoresp.get(klucz);
          is.ustawSynchronizacjeZPolem(iw);
      }
  }
  
  /**
   * Removes the link from every ISynchronizacja in the table.
   */
  private static void usunSynchronizacjePol(Hashtable adresPracPola)
  {
      Enumeration e = adresPracPola.keys();
      while (e.hasMoreElements())
      {
          String klucz = (String)e.nextElement();
          ISynchronizacja is = (ISynchronizacja)adresPracPola.get(klucz);
          is.usunSynchronizacjeZPolem();
      }
  }
  
  private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc)
  {
  }
  
  /**
   * Recomputes the sibling values from the current selection without a click.
   */
  public void walidujCheckBoxa() 
  {
       przepiszDane();
  }
}
