/*
 * Keeps the derived fields of the refund form in step with what the user types. As a document
 * listener, it first rebuilds the total day count from the three degree-day fields, then
 * recomputes the refund amount through PomocnikAlgorytmowWNUG3. As an action listener, it reacts
 * to the year and month of the reporting period, keeps the paper and electronic statement boxes
 * from both being ticked, and ties the same-address box to the proxy box. The reporting period,
 * checked against a fixed boundary month in sprawdzOkres, decides whether the total is computed or
 * typed by hand. All fields come in through the ustaw setters and are dereferenced without checks
 * outside oblicz.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JCheckBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowWNUG3;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLMiesiac;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLRok;

/**
 * Klasa odpowiedzialna za obsluge kontrolek formularza wniosku o refundacje
 * wynagrodzen pracownikow niepelnosprawnych.
 * 
 */
public class ObslugaEkranuWNUG3 implements DocumentListener, ActionListener
{

	private IWartoscPola kwotaEmerytalne = null;

	private IWartoscPola kwotaRentowe = null;

	private IWartoscPola liczbaDni = null;

	/**
	 * The total day count is computed from the degree fields for periods after the boundary and
	 * typed by hand before it. ustawDostepnoscPol casts it to PdTextField, so the injected field
	 * must be one.
	 */
	private IWartoscPola liczbaDniOrzeczenieOgolem = null;

	private IWartoscPola liczbaDniOrzeczenieStopienZnaczny = null;

	private IWartoscPola liczbaDniOrzeczenieStopienUmiarkowany = null;

	private IWartoscPola liczbaDniOrzeczenieStopienLekki = null;
	
	private IWartoscPola pomocPubliczna = null;

	private IWartoscPola kwotaRefundacji = null;
	
	private IWartoscPola okresSprawozdawczy = null;
	
	/**
	 * actionPerformed casts this field to JCheckBox, so the injected field must be a JCheckBox, as
	 * must papierowo.
	 */
	private IWartoscPola elektornicznie = null;
	
	private IWartoscPola papierowo = null;
	
	/**
	 * This field is also cast to JCheckBox and clicked from code whenever the proxy box changes.
	 */
	private IWartoscPola adresTakiSam = null;
	
	private IWartoscPola czyPelnomocnik = null;


	public IWartoscPola dajElektornicznie()
	{
		return elektornicznie;
	}

	
	public IWartoscPola dajPapierowo()
	{
		return papierowo;
	}

	
	public IWartoscPola dajAdresTakiSam()
	{
		return adresTakiSam;
	}

	
	public IWartoscPola dajCzyPelnomocnik()
	{
		return czyPelnomocnik;
	}

	
	public IWartoscPola dajOkresSprawozdawczy()
	{
		return okresSprawozdawczy;
	}

	public IWartoscPola dajKwotaEmerytalne()
	{
		return this.kwotaEmerytalne;
	}

	public IWartoscPola dajKwotaRentowe()
	{
		return this.kwotaRentowe;
	}

	public IWartoscPola dajLiczbaDni()
	{
		return this.liczbaDni;
	}

	public IWartoscPola dajLiczbaDniOrzeczenieOgolem()
	{
		return this.liczbaDniOrzeczenieOgolem;
	}

	public IWartoscPola dajLiczbaDniOrzeczenieStopienZnaczny()
	{
		return this.liczbaDniOrzeczenieStopienZnaczny;
	}

	public IWartoscPola dajLiczbaDniOrzeczenieStopienUmiarkowany()
	{
		return this.liczbaDniOrzeczenieStopienUmiarkowany;
	}

	public IWartoscPola dajLiczbaDniOrzeczenieStopienLekki()
	{
		return this.liczbaDniOrzeczenieStopienLekki;
	}
	
	public IWartoscPola dajKwotaRefundacji()
	{
		return this.kwotaRefundacji;
	}

	public IWartoscPola dajPomocPubliczna()
	{
		return pomocPubliczna;
	}


	public void ustawOkresSprawozdawczy(IWartoscPola iwp)
	{
		this.okresSprawozdawczy = iwp;
	}
	
	public void ustawKwotaEmerytalne(IWartoscPola iwp)
	{
		this.kwotaEmerytalne = iwp;
	}

	public void ustawKwotaRentowe(IWartoscPola iwp)
	{
		this.kwotaRentowe = iwp;
	}

	public void ustawLiczbaDni(IWartoscPola iwp)
	{
		this.liczbaDni = iwp;
	}

	public void ustawLiczbaDniOrzeczenieOgolem(IWartoscPola iwp)
	{
		this.liczbaDniOrzeczenieOgolem = iwp;
	}

	public void ustawLiczbaDniOrzeczenieStopienZnaczny(IWartoscPola iwp)
	{
		this.liczbaDniOrzeczenieStopienZnaczny = iwp;
	}

	public void ustawLiczbaDniOrzeczenieStopienUmiarkowany(IWartoscPola iwp)
	{
		this.liczbaDniOrzeczenieStopienUmiarkowany = iwp;
	}

	public void ustawLiczbaDniOrzeczenieStopienLekki(IWartoscPola iwp)
	{
		this.liczbaDniOrzeczenieStopienLekki = iwp;
	}

	public void ustawKwotaRefundacji(IWartoscPola iwp)
	{
		this.kwotaRefundacji = iwp;
	}
	 
	public void ustawPomocPubliczna(IWartoscPola iwp)
	{
		this.pomocPubliczna = iwp;
	}

	
	public void ustawElektronicznie(IWartoscPola iwp)
	{
		this.elektornicznie = iwp;
	}

	
	public void ustawPapierowo(IWartoscPola iwp)
	{
		this.papierowo = iwp;
	}

	
	public void ustawAdresTakiSam(IWartoscPola iwp)
	{
		this.adresTakiSam = iwp;
	}

	
	public void ustawCzyPelnomocnik(IWartoscPola iwp)
	{
		this.czyPelnomocnik = iwp;
	}

	/**
	 * Days are computed first, because oblicz reads the total that obliczDni has just written.
	 */
	public void insertUpdate(DocumentEvent e)
	{
		obliczDni();
		oblicz();
	}

	public void removeUpdate(DocumentEvent e)
	{
		 obliczDni();
		 oblicz();
	}

	/**
	 * Attribute changes recompute nothing. They only re-run the period check and reset which day
	 * fields are editable.
	 */
	public void changedUpdate(DocumentEvent e)
	{
		 ustawDostepnoscPol();
	}

	public void actionPerformed(ActionEvent e)
	{
		
		// Year and month controls inside the reporting period control re-evaluate which day fields
		// are editable.
		if(e.getSource() instanceof IWartoscPola)
		{
			IWartoscPola iwp = (IWartoscPola)e.getSource();
			CLRok poleRok = null;
			CLMiesiac poleMiesiac = null;
			CLOkresSprawozdawczy poleOkres = null;
			
			if(iwp instanceof CLRok)
			{
				poleRok = (CLRok)iwp;
				poleOkres = (CLOkresSprawozdawczy)poleRok.getParent();
				if(poleOkres != null)
				{
					ustawDostepnoscPol();
				}
			}
			else if(iwp instanceof CLMiesiac)
			{
				poleMiesiac = (CLMiesiac)iwp;
				poleOkres = (CLOkresSprawozdawczy)poleMiesiac.getParent();
				if(poleOkres != null)
				{
					ustawDostepnoscPol();
				}
				
			}
			
			
			// The xpath of the control that fired decides which box wins. The box that fired stays
			// ticked, and the other one is unticked.
			if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo".equals(iwp.dajXpath()))
			{
				if("T".equals(elektornicznie.dajWartosc()) && "T".equals(papierowo.dajWartosc()))
				{
					JCheckBox czyElektornicznie = (JCheckBox)elektornicznie;
					czyElektornicznie.setSelected(false);
				}
			}
			else if("/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie".equals(iwp.dajXpath()))
			{
				if("T".equals(papierowo.dajWartosc()) && "T".equals(elektornicznie.dajWartosc()))
				{
					JCheckBox czyPapierowo = (JCheckBox)papierowo;
					czyPapierowo.setSelected(false);
				}
			}
			
		}
		else if(e.getSource() instanceof JCheckBox)
		{
			// This branch runs only for checkboxes that are not IWartoscPola, and the proxy box
			// alone decides the outcome, whichever checkbox fired.
			JCheckBox checkBox = (JCheckBox)e.getSource();
			
			JCheckBox czyAdres = (JCheckBox)adresTakiSam;
			
			if("T".equals(czyPelnomocnik.dajWartosc()))
			{
				if("T".equals(dajAdresTakiSam().dajWartosc()))
				{
					// doClick toggles the box and fires its listeners, so a ticked box ends up
					// unticked before it is disabled.
					czyAdres.doClick();
				}	
				czyAdres.setEnabled(false);
			}
			else
			{
				czyAdres.setEnabled(true);
				// Without a proxy, the box is re-enabled and clicked once when the global
				// "adresJak" parameter is "T" and the box is not ticked yet, so a ticked box
				// stays ticked.
				if("T".equals(DaneGlobalne.parametryPrac.dajParametr("adresJak"))
						&& !"T".equals(dajAdresTakiSam().dajWartosc()))
				{
					czyAdres.doClick();
				}
			}
		}
	}
	
	/**
	 * This runs only when the five fields it null-checks are set. The helper gets the raw text of
	 * all nine inputs, and its string result replaces the refund amount.
	 */
	private void oblicz()
	{
		if(dajKwotaRentowe()!=null && dajKwotaEmerytalne()!=null && dajLiczbaDni()!= null && 
				dajPomocPubliczna()!=null &&	dajLiczbaDniOrzeczenieOgolem() != null)
		{
			PomocnikAlgorytmowWNUG3 pomocnikWNUG3 = new PomocnikAlgorytmowWNUG3();
			
			String kwota = pomocnikWNUG3.obliczKwoteRefundacji(dajKwotaRentowe().dajWartosc(),dajKwotaEmerytalne().dajWartosc(), 
					dajLiczbaDni().dajWartosc(), dajLiczbaDniOrzeczenieOgolem().dajWartosc(), 
					dajLiczbaDniOrzeczenieStopienZnaczny().dajWartosc(),dajLiczbaDniOrzeczenieStopienUmiarkowany().dajWartosc(),
					dajLiczbaDniOrzeczenieStopienLekki().dajWartosc(), dajOkresSprawozdawczy().dajWartosc(), 
					dajPomocPubliczna().dajWartosc());
			dajKwotaRefundacji().ustawWartosc(kwota);
		}
	}
	
	/**
	 * This acts only for periods after the boundary. If any degree field is non-empty, the three
	 * are summed into the total, and if all three are blank the total is cleared. For example,
	 * with Lekki "10" and the other two blank, the total becomes obliczLiczbeDni("10", blank,
	 * blank). Before the boundary, the total is left as typed.
	 */
	private void obliczDni()
	{
		if((dajLiczbaDniOrzeczenieStopienLekki().dajWartosc()!=null && !"".equals(dajLiczbaDniOrzeczenieStopienLekki().dajWartosc())) 
						|| (dajLiczbaDniOrzeczenieStopienUmiarkowany().dajWartosc()!=null && !"".equals(dajLiczbaDniOrzeczenieStopienUmiarkowany().dajWartosc())) ||
							(dajLiczbaDniOrzeczenieStopienZnaczny().dajWartosc()!= null && !"".equals(dajLiczbaDniOrzeczenieStopienZnaczny().dajWartosc())))
		{
			if(sprawdzOkres())
			{
				String lDni = PomocnikAlgorytmowWNUG3.obliczLiczbeDni(dajLiczbaDniOrzeczenieStopienLekki().dajWartosc(), dajLiczbaDniOrzeczenieStopienUmiarkowany().dajWartosc(), 
								dajLiczbaDniOrzeczenieStopienZnaczny().dajWartosc());
				dajLiczbaDniOrzeczenieOgolem().ustawWartosc(lDni);
			}
		}
		else
		{
			if(sprawdzOkres())
			{
				dajLiczbaDniOrzeczenieOgolem().ustawWartosc("");
			}
		}
	}
	/**
	 * Returns true when the reporting period, read as MM-yyyy to the first day of that month, is
	 * strictly after the boundary month in granicaWNUG. The boundary month itself gives false, and
	 * the month after it gives true.
	 */
	private boolean sprawdzOkres()
	{

		
		String granicaWNUG = "05-2011";
		
		Calendar gc = GregorianCalendar.getInstance();
		Date okresSpr = null;
		Date dataGraniczna = null;

		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");

		try
		{
			dataGraniczna = dateFormat.parse(granicaWNUG);
			// A value that does not parse leaves okresSpr null, so the fallback below is used.
			okresSpr  = dateFormat.parse(dajOkresSprawozdawczy().dajWartosc());
 		}
		catch(ParseException e)
		{
			
		}
		// bez poprawnego okresu przyjmowany jest poprzedni miesiac
		if(okresSpr != null)
		{
			gc.setTime(okresSpr);
		}
		else
		{
			// Calendar is lenient by default, so in January month -1 rolls back to December of the
			// previous year.
			gc.set(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH)-1,1);
		}
		
		if(gc.getTime().after(dataGraniczna))
			return true;
		else
			return false;
	}
	
	/**
	 * Switches the day fields between the two modes chosen by sprawdzOkres, and returns true in
	 * both. After the boundary the total is read-only and computed. Before it the total can be
	 * edited, and this listener watches it.
	 */
	private boolean ustawDostepnoscPol()
	{
		if(sprawdzOkres())
		{
			PdTextField pole = null;
			//jednorazowe wyłączenie liczenia sum
			pole = (PdTextField)dajLiczbaDniOrzeczenieOgolem();
			// With this listener detached, changes to the document of the total no longer call
			// back into insertUpdate or removeUpdate.
			pole.getDocument().removeDocumentListener(this);
			
			dajLiczbaDniOrzeczenieOgolem().setEnabled(false);
			dajLiczbaDniOrzeczenieStopienLekki().setEnabled(true);
			dajLiczbaDniOrzeczenieStopienUmiarkowany().setEnabled(true);
			dajLiczbaDniOrzeczenieStopienZnaczny().setEnabled(true);
			
			// The total is cleared and rebuilt from the degree fields, and then the amount is
			// recomputed from it.
			dajLiczbaDniOrzeczenieOgolem().ustawWartosc("");
			obliczDni();
			oblicz();
		}
		else
		{
			dajLiczbaDniOrzeczenieOgolem().setEnabled(true);
			dajLiczbaDniOrzeczenieStopienLekki().ustawWartosc("");
			dajLiczbaDniOrzeczenieStopienUmiarkowany().setEnabled(true);
			dajLiczbaDniOrzeczenieStopienZnaczny().setEnabled(true);

			PdTextField pole = null;
			pole = (PdTextField)dajLiczbaDniOrzeczenieOgolem();
			// Removing before adding stops repeated runs of this branch from stacking
			// registrations, so each hand-typed change to the total recomputes the amount once.
			pole.getDocument().removeDocumentListener(this);
			pole.getDocument().addDocumentListener(this);
		}
		return true;
	}

}
