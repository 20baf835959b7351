/*
 * A combo box offering four fixed disability-type entries, each written as code|label. The
 * constructor has PomocnikCombo fill the box and return the codes into mnemoniki. dajWartosc and
 * ustawWartosc then translate between the selected row and its code, and waliduj accepts any
 * selection.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikCombo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdComboBox;

public class CLTypNiepelnosprawnosci extends PdComboBox implements IWalidacja, IWartoscPola
	{
	private String				xPath	   = null;

	private String				wymagane   = null;

	private String			    tekstBledu = "Niepoprawna wartosc typu niepełnosprawności";

	/**
	 * Each entry is split by PomocnikCombo into the code kept in mnemoniki and the text shown.
	 */
	private final static String []    elementy =
											 {
												 "C|Choroba psychiczna",
												 "U|Upośledzenie umysłowe",
												 "E|Epilepsja",
												 "O|Osoba niewidoma"
											};
	
	private String []    mnemoniki  = null;

	
	public CLTypNiepelnosprawnosci()
		{
		super();
		setBackground(DaneGlobalne.kolorEdycji);		
		mnemoniki = PomocnikCombo.wypelnij(this, elementy);
		}

	/**
	 * Assumes row i of the combo corresponds to mnemoniki[i]; selecting the first row returns "C".
	 */
	public String dajWartosc()
		{
		return mnemoniki[this.getSelectedIndex()];
		}

	public boolean waliduj()
		{
		return true;
		}

	public void ustawXPATH(String _xPath)
		{
		xPath = _xPath;
		}

	public void ustawWartosc(String _wartosc)
		{
		PomocnikCombo.ustawElement(this, _wartosc, mnemoniki);
		}

	public String dajXpath()
		{
		return xPath;
		}

	public String dajWymagane()
		{
		return wymagane;
		}

	public void ustawWymagane(String _wymagane)
		{
		wymagane = _wymagane;
		}

	/**
	 * Marks the box with a red background and returns the message; usunBlad resets the background
	 * to white.
	 */
	public String ustawBlad()
		{
		this.setBackground(Color.RED);
		return tekstBledu;
		}

	public void usunBlad()
		{
		this.setBackground(Color.WHITE);		
		}

	}
