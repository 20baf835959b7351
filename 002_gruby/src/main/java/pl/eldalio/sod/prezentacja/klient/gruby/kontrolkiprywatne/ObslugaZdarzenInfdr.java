/*
 * Passes Swing events on to static helpers of the INFDR form. Inserting or removing text in a
 * document triggers a full recalculation in PomocnikObliczenInfdr. Item selection changes lock or
 * unlock section D through WniosekINFDR, using the control table given to the constructor.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikObliczenInfdr;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;

public class ObslugaZdarzenInfdr implements DocumentListener,ItemListener
	{
		private Hashtable kontrolki = null;
		
		
		public ObslugaZdarzenInfdr()
		{
			
		}
		
		public ObslugaZdarzenInfdr(Hashtable kontrolki)
		{
			this.kontrolki = kontrolki;
		}
		
		public void insertUpdate(DocumentEvent e)
		{
			// czyWszystkie always returns true, so every insert or removal recalculates.
			if(czyWszystkie())
			{
				PomocnikObliczenInfdr.oblicz();
			}
			
		}
		
		public void removeUpdate(DocumentEvent e)
		{
			if(czyWszystkie())
			{
				PomocnikObliczenInfdr.oblicz();
			}
			
		}
	
		public void changedUpdate(DocumentEvent e)
		{
			
		}
		
		public void itemStateChanged(ItemEvent e)
		{
			// SELECTED passes true and DESELECTED passes false. The table passed is null when the
			// no-argument constructor was used.
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				WniosekINFDR.blokowanieSekcjiD(kontrolki,true);
			}
			else if(e.getStateChange() == ItemEvent.DESELECTED)
			{
				WniosekINFDR.blokowanieSekcjiD(kontrolki,false);
			}
		}
	
		public boolean czyWszystkie()
		{
			return true;
		}
		
	}
