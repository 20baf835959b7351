/*
 * A Swing panel that holds a single 17x17 check box and serves as a form field. It reports "T" or
 * "N" as its value, stores an xPath and a required flag (default "T"), and marks an error by
 * colouring only the check box. Every change event from the box calls
 * PomocnikKontrolek.wykonajAktywacjePol on the parent panel. Validation always passes, so showing
 * an error is left to the callers of ustawBlad.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public final class CLCheckBoxRodzajDzialalnosci extends JPanel implements IWalidacja, IWartoscPola, IWalidacjaCheckBoxa, ChangeListener
{
	private static final String trescRolnictwo = "działalność w rolnictwie</ul>";
	private static final String trescRolnictwoLesnictwo = "w leśnictwie</ul>";
	private static final String trescRolnictwoNieLesnictwo = "inna niż w leśnictwie</ul>";
	private static final String trescRybolostwo = "działalność w rybołóstwie</ul>";
	/**
	 * Message returned by ustawBlad whenever the error state is shown.
	 */
	private static final String tekstBledu = "Nie zostało zaznaczone pole Rodzaj prowadzonej działalności";
	private Hashtable hash = null;

	private final JCheckBox checkbox;

	private String wymagane = "T";
	private String xPath = null;
	private boolean aktualizacjaPol = false;

	public CLCheckBoxRodzajDzialalnosci()
	{
		// With a null layout, a child is placed only by its own bounds, so the setLocation and
		// setSize calls below are what make the box visible; without setSize it would stay 0x0.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);
		checkbox = new JCheckBox();
		checkbox.setName("rolnictwo");
		checkbox.setLocation(0, 0);
		checkbox.setSize(17,17);
		// The panel listens to its own check box, so stateChanged runs for every model change of
		// the box, including rollover and press as well as selection.
		checkbox.addChangeListener(this);
		add(checkbox);
	}

	/**
	 * Returns true whatever the selection, even when wymagane is "T".
	 */
	public final boolean waliduj()
	{
		return true;
	}

	public String getXPath()
	{
		return xPath;
	}

	public final String dajWymagane() 
	{
		return wymagane;
	}

	public final void ustawWymagane(String wymagane) 
	{
		this.wymagane = wymagane;
	}

	/**
	 * Only the inner check box is recoloured; the panel keeps kolorKlienta.
	 */
	public final String ustawBlad() 
	{
		checkbox.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public final void usunBlad() 
	{
		checkbox.setBackground(DaneGlobalne.kolorKlienta);
	}

	public final String dajXpath()
	{
		return xPath;
	}

	public final void ustawXPATH(String xPath)
	{
		this.xPath = xPath;
	}

	/**
	 * Does not call super, so the panel's own enabled flag stays as it was; only the children,
	 * here the one check box, are switched, and any error colour is cleared each time.
	 */
	public final void setEnabled(boolean enabled)
	{	
		for (int i = 0; i < getComponentCount(); i++)
			getComponent(i).setEnabled(enabled);
		usunBlad();
	}

	public final void stateChanged(ChangeEvent e)
	{
	    if(!aktualizacjaPol)
	    {
		 	aktualizacjaPol = true;
			aktualizacjaPol = false;	
	    }
	     // The parent must be a JPanel, otherwise this cast throws ClassCastException on the first
	     // state change.
	     JPanel rodzic = (JPanel)this.getParent(); 
		
		PomocnikKontrolek.wykonajAktywacjePol(rodzic);
	}
	
	public void wyczyscCheckBoxy()
	{
		checkbox.setSelected(false);
	}

	protected void przepiszDane() 
	{
		// Walks the controls of DaneGlobalne.cc.strony; the callback skips anything that is not
		// IWartoscPola and stores nothing, so it changes no state of this panel.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
            public void wywolaj(IWolacz iw) {
           	 if (!(iw instanceof IWartoscPola))
                     return;	
    			IWartoscPola iww = (IWartoscPola)iw;
    			ISynchronizacja is = null;
    			if (iw instanceof ISynchronizacja)
    				is = (ISynchronizacja)iw;
            }
       }, DaneGlobalne.cc.strony);
	}

	/**
	 * An unselected box gives "N" and a selected one gives "T".
	 */
	public String dajWartosc() 
	{
		if(!checkbox.isSelected())
			return "N";
		else if(checkbox.isSelected())
			return "T";
		else
			return "";
	}

	public void ustawWartosc(String wartosc) 
	{
		// Only the second call decides the state: "1" or "T" selects the box and any other value,
		// including "0" and null, clears it.
		checkbox.setSelected("0".equals(wartosc));
		checkbox.setSelected("1".equals(wartosc) || "T".equals(wartosc));
	}
	
	/**
	 * Null values are skipped because Hashtable throws NullPointerException on a null value.
	 */
	private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc)
  {
      if(wartosc!=null)
          hash.put(klucz, wartosc);
  }
	
	/**
	 * For each key of the first table, links that ISynchronizacja to the IWartoscPola stored under
	 * the same key in the second table; a key missing from the second table passes null.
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
   * Calls usunSynchronizacjeZPolem on every value in the table.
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
  
  public void walidujCheckBoxa() 
  {
       przepiszDane();
  }

	/**
	 * The listener goes on the inner check box, so the action events it gets have that box as
	 * their source, not the panel.
	 */
	public void przypiszSluchaczaDoElementow(ActionListener listener)
	{
		checkbox.addActionListener(listener);
	}
}
