/*
 * Makes three public-aid option fields act as a single choice. Each received-aid option unlocks a
 * pair of amount fields, one plain and one EUR. A change event first sets the previously chosen
 * field to N in radioMimic. Then ustawDostepnoscPol enables the pair for the ticked option and
 * disables and clears every other amount. Amount fields may be left unset, since enabling and
 * disabling skip null, but isChecked reads the option fields directly.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Klasa odpowiedzialna za obsluge pol sekcji pomocy publicznej
 * formularza informacji.
 */
public class ObslugaSekcjiPomocyINFUG implements ChangeListener 
{
	private static final String TAK="T";
	
	private static final String NIE="N";

	private IWartoscPola pomocNieUzyskal = null;
	
	private IWartoscPola pomocUzyskal = null;
	
	private IWartoscPola pomocUzyskalKwota = null;
	
	private IWartoscPola pomocUzyskalR = null;
	
	private IWartoscPola pomocUzyskalRKwota = null;
	
	/**
	 * This holds the last field that sent a change event, and is null until the first one.
	 */
	private IWartoscPola wybranaPomoc = null;
	
	/**
	 * This field is enabled, disabled and cleared together with pomocUzyskalKwota.
	 * pomocUzyskalRKwotaEUR pairs with pomocUzyskalRKwota in the same way.
	 */
	private IWartoscPola pomocUzyskalKwotaEUR=null;

	private IWartoscPola pomocUzyskalRKwotaEUR=null;

	
	public IWartoscPola dajPomocUzyskalRKwotaEUR()
	{
		return pomocUzyskalRKwotaEUR;
	}

	
	public IWartoscPola dajPomocUzyskalKwotaEUR()
	{
		return pomocUzyskalKwotaEUR;
	}

	
	public IWartoscPola dajPomocUzyskalKwota()
	{
		return pomocUzyskalKwota;
	}
	
	
	public IWartoscPola dajPomocUzyskalRKwota()
	{
		return pomocUzyskalRKwota;
	}

	
	public void ustawPomocUzyskalRKwota(IWartoscPola iwp)
	{
		this.pomocUzyskalRKwota = iwp;
	}

	
	public void ustawPomocUzyskalKwota(IWartoscPola iwp)
	{
		this.pomocUzyskalKwota = iwp;
	}
	
	
	public void ustawPomocNieUzyskal(IWartoscPola iwp)
	{
		this.pomocNieUzyskal = iwp;
	}
	

	public void ustawPomocUzyskal(IWartoscPola iwp)
	{
		this.pomocUzyskal = iwp;
	}

	
	public void ustawPomocUzyskalR(IWartoscPola iwp)
	{
		this.pomocUzyskalR = iwp;
	}

	public void stateChanged(ChangeEvent e)
	{
		if(e.getSource() instanceof IWartoscPola)	
		{
			IWartoscPola iwp = (IWartoscPola)e.getSource();
			radioMimic(iwp);
			ustawDostepnoscPol();
		}
	}
	
	/**
	 * Emuluje zachowanie typu JRadioButton dla przekazanego jako parametr pola.
	 * 
	 * @param selectedField
	 *            pole ktore zostalo wybrane.
	 */
	private void radioMimic(IWartoscPola selectedField)
	{
		/*
		 * Odznaczenie poprzednio wybranego pola i zapamietanie nowego
		 */
		if (selectedField != wybranaPomoc)
		{
			// Skipped on the first event. A repeated event from the same field unticks nothing.
			if (wybranaPomoc != null)
			{
				unCheck(wybranaPomoc);
			}
			wybranaPomoc = selectedField;
		}
	}
	
	private void unCheck(IWartoscPola field)
	{
		field.ustawWartosc(NIE);
	}
	
	/**
	 * The first ticked option in the order nieUzyskal, plain, R wins. For example, with R ticked,
	 * pomocUzyskalRKwota and pomocUzyskalRKwotaEUR are enabled, and the other pair is disabled and
	 * cleared. With no option ticked, all four are disabled.
	 */
	private void ustawDostepnoscPol()
	{
		if(isChecked(pomocNieUzyskal))
		{
			disableField(dajPomocUzyskalKwota());
			disableField(dajPomocUzyskalRKwota());
			disableField(dajPomocUzyskalKwotaEUR());
			disableField(dajPomocUzyskalRKwotaEUR());
		}
		else if(isChecked(pomocUzyskal))
		{
			enableField(dajPomocUzyskalKwota());
			disableField(dajPomocUzyskalRKwota());
			enableField(dajPomocUzyskalKwotaEUR());			
			disableField(dajPomocUzyskalRKwotaEUR());
		}
		else if(isChecked(pomocUzyskalR))
		{
			disableField(dajPomocUzyskalKwota());
			enableField(dajPomocUzyskalRKwota());
			disableField(dajPomocUzyskalKwotaEUR());
			enableField(dajPomocUzyskalRKwotaEUR());
		}
		else
		{
			disableField(dajPomocUzyskalKwota());
			disableField(dajPomocUzyskalRKwota());
			disableField(dajPomocUzyskalKwotaEUR());
			disableField(dajPomocUzyskalRKwotaEUR());	
		}
	}


	/**
	 * Wylacza podane pole i kasuje zawartosc
	 * @param field pole ktore ma byc wylaczone
	 */
	private void disableField(IWartoscPola field)
	{
		if(field != null)
		{
			field.setEnabled(false);
			// Clearing on disable throws away amounts typed for an option that is no longer
			// chosen.
			field.ustawWartosc("");
		}
	}

	
	/**
	 * Wlacza podane pole
	 * @param field pole ktore ma byc wlaczone
	 */
	private void enableField(IWartoscPola field)
	{
		if(field != null)
		{
			field.setEnabled(true);
		}
	}
	
	private boolean isChecked(IWartoscPola field)
	{
		// Only the exact value T counts as ticked.
		return TAK.equals(field.dajWartosc());
	}

	
	public void ustawPomocUzyskalKwotaEUR(IWartoscPola iwp)
	{
		pomocUzyskalKwotaEUR = iwp;
	}

	
	public void ustawPomocUzyskalRKwotaEUR(IWartoscPola iwp)
	{
		pomocUzyskalRKwotaEUR = iwp;
	}
}
