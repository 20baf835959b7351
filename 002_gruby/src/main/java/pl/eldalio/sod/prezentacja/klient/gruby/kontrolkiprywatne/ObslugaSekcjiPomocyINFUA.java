/*
 * Makes four public-aid option fields act as a single choice and unlocks only the amount field
 * that belongs to the ticked option. On each change event from a field, radioMimic sets the
 * previously chosen field to N, then ustawDostepnoscPol checks the options in a fixed order. It
 * enables at most one amount field and disables and clears the others. isChecked and disableField
 * dereference their fields directly, so every option and amount field must be injected before the
 * first event.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Klasa odpowiedzialna za obsluge pol sekcji pomocy publicznej
 * formularza informacji.
 */
public class ObslugaSekcjiPomocyINFUA implements ChangeListener 
{
	private static final String TAK="T";
	
	private static final String NIE="N";

	private IWartoscPola pomocNieUzyskal = null;
	
	private IWartoscPola pomocUzyskalX = null;
	
	private IWartoscPola pomocUzyskalXKwota = null;
	
	private IWartoscPola pomocUzyskal = null;
	
	private IWartoscPola pomocUzyskalKwota = null;
	
	private IWartoscPola pomocUzyskalR = null;
	
	private IWartoscPola pomocUzyskalRKwota = null;
	
	/**
	 * This holds the last field that sent a change event, and is null until the first one.
	 */
	private IWartoscPola wybranaPomoc = null;
	

	
	
	public IWartoscPola dajPomocUzyskalXKwota()
	{
		return pomocUzyskalXKwota;
	}

	public IWartoscPola dajPomocUzyskalKwota()
	{
		return pomocUzyskalKwota;
	}
	
	public IWartoscPola dajPomocUzyskalRKwota()
	{
		return pomocUzyskalRKwota;
	}
	
	
	public void ustawPomocUzyskalXKwota(IWartoscPola iwp)
	{
		this.pomocUzyskalXKwota = iwp;
	}

	
	public void ustawPomocUzyskalKwota(IWartoscPola iwp)
	{
		this.pomocUzyskalKwota = iwp;
	}
	
	
	public void ustawPomocUzyskalRKwota(IWartoscPola iwp)
	{
		this.pomocUzyskalRKwota = iwp;
	}
	
	
	public void ustawPomocNieUzyskal(IWartoscPola iwp)
	{
		this.pomocNieUzyskal = iwp;
	}

	public void ustawPomocUzyskalX(IWartoscPola iwp)
	{
		this.pomocUzyskalX = iwp;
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
		// Events from sources that are not IWartoscPola are ignored.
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
			// Skipped on the first event, when no field has been chosen yet.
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
	 * The first ticked option in the order nieUzyskal, X, plain, R wins. For example, with X
	 * ticked only pomocUzyskalXKwota stays enabled, and the other two amounts are disabled and
	 * cleared. With no option ticked, all three are disabled.
	 */
	private void ustawDostepnoscPol()
	{
		if(isChecked(pomocNieUzyskal))
		{
			disableField(dajPomocUzyskalXKwota());
			disableField(dajPomocUzyskalKwota());
			disableField(dajPomocUzyskalRKwota());
		}
		else if(isChecked(pomocUzyskalX))
		{
			enableField(dajPomocUzyskalXKwota());
			disableField(dajPomocUzyskalKwota());
			disableField(dajPomocUzyskalRKwota());
		}
		else if(isChecked(pomocUzyskal))
		{
			disableField(dajPomocUzyskalXKwota());
			enableField(dajPomocUzyskalKwota());
			disableField(dajPomocUzyskalRKwota());
		}
		else if(isChecked(pomocUzyskalR))
		{
			disableField(dajPomocUzyskalXKwota());
			disableField(dajPomocUzyskalKwota());
			enableField(dajPomocUzyskalRKwota());
		}
		else
		{
			disableField(dajPomocUzyskalXKwota());
			disableField(dajPomocUzyskalKwota());
			disableField(dajPomocUzyskalRKwota());	
		}
	}

	/**
	 * Wylacza podane pole i kasuje zawartosc
	 * @param field pole ktore ma byc wylaczone
	 */
	private void disableField(IWartoscPola field)
	{
		field.setEnabled(false);
		// Because disabling also clears the field, switching options throws away any amount typed
		// for the previous option.
		field.ustawWartosc("");
	}

	
	/**
	 * Wlacza podane pole
	 * @param field pole ktore ma byc wlaczone
	 */
	private void enableField(IWartoscPola field)
	{
		field.setEnabled(true);
	}
	
	private boolean isChecked(IWartoscPola field)
	{
		// Only the exact value T counts as ticked, so null, N and empty all read as unticked.
		return TAK.equals(field.dajWartosc());
	}
}
