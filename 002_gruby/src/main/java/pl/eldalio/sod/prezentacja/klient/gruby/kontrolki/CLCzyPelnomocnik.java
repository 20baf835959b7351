/*
 * A check box labelled "Dane pełnomocnika" that controls the field with xPath
 * .../osoba/@nazwaPelnomocnika. On each user click it walks the controls of
 * DaneGlobalne.cc.strony. When the box is selected, it fills that field from the
 * "nazwaPelnomocnika" parameter of DaneGlobalne.parametryPrac and enables it. When the box is
 * cleared, it empties the field and disables it. The box's own value is "T" or "N", and validation
 * always passes.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLCzyPelnomocnik extends JCheckBox implements IWalidacja, IWartoscPola, IWalidacjaCheckBoxa
{
	private String xPath = null;
	private Hashtable hashAdresKoresp = null;

	private Hashtable hashAdresPelnomocnika = null;
	
	private String[] adresKorespPola = {
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@gmina",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
	"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email"};
	
	private String[] adresKofigPelnomocnikPola = {
	"kodPocztowyPelnomocnika",
	"miejscowoscPelnomocnika",
	"gminaPelnomocnika",
	"ulicaPelnomocnika", 
	"nrDomuPelnomocnika", 
	"nrLokaluPelnomocnika",
	"pocztaPelnomocnika",
	"telefonPelnomocnika",
	"faksPelnomocnika",
	"emailPelnomocnika"};
	
	public CLCzyPelnomocnik()
	{
		setText("Dane pełnomocnika");
		setBackground(DaneGlobalne.kolorKlienta);
		
		
		// Runs only on user action, because setSelected from ustawWartosc fires no ActionEvent;
		// loading "T" therefore does not refill the name field.
		this.addActionListener(new ActionListener()
		{  
			public void actionPerformed(ActionEvent e)
			{
				System.out.println("teeeeeeeeeest");
				System.out.println(CLCzyPelnomocnik.this.dajWartosc());
				przepiszDane(); 
			}
		});
	}
	
	// Wypelnia i odblokowuje pole nazwy pelnomocnika albo je czysci i blokuje
	protected void przepiszDane()
	{
		// Reads the selection after the click has toggled it.
		if(this.isSelected())
		{
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
			{
                public void wywolaj(IWolacz iw) 
                {
                    if (!(iw instanceof IWartoscPola))
                        return;    

                    IWartoscPola iww = (IWartoscPola)iw;
                   
                    // The callback does not stop after a match, so every control with this exact
                    // xPath is updated.
                    if(("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika").equals(iww.dajXpath()))
                    {
                    	iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr("nazwaPelnomocnika"));
                    	iww.setEnabled(true);
                    }
                }
			}, DaneGlobalne.cc.strony);
		}

		else 
		{
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
			{
                public void wywolaj(IWolacz iw) 
                {
                    if (!(iw instanceof IWartoscPola))
                        return;    

                    IWartoscPola iww = (IWartoscPola)iw;
                   
                    if(("/wniosek/pytanie/parametry/dokument/tresc/osoba/@nazwaPelnomocnika").equals(iww.dajXpath()))
                    {
                    	// Emptying and disabling together keep the name blank and not editable
                    	// while the box is cleared.
                    	iww.ustawWartosc("");
                    	iww.setEnabled(false);
                    }
                }
			}, DaneGlobalne.cc.strony);
		}
	}
	
	/**
	 * Writes "true" or "false" to standard output according to the selection.
	 */
	public final void stateChanged(ChangeEvent e)
	{
		if(this.isSelected())
			{System.out.println("true");}
		else
			{System.out.println("false");}
	}
	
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
	 * waliduj always returns true, so this fixed message only appears when a caller shows the
	 * error directly.
	 */
	public String ustawBlad() 
	{
		setBackground(DaneGlobalne.kolorBledu);
		return "Pole checkbox musi być wybrane";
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
	
	public void setEnabled(boolean b) 
	{
		super.setEnabled(b);
	}
	
	/**
	 * Does nothing, so unlike a click it does not update the name field.
	 */
	public void walidujCheckBoxa() 
	{
	}
}
