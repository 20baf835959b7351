/*
 * Renumbers the attachment rows given by the caller through PrzenumerowanieZalacznikow, with
 * DaneGlobalne.ramkaAppleta as the owner window. Its end code picks the follow-up: 0 restores the
 * original numbering and reports success only if that restoration completes, and 1 reports success
 * at once. A null row array returns false with nothing done. Whenever rows are given, the method
 * returns true, whatever the end code.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import javax.swing.JDialog;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;

public class PomocnikPrzenumerowania extends JDialog
{
	/**
	 * Metoda przenumerowuje wskazane dokumenty
	 * @param opcja - opcja przenumerowania
	 * @param wiersze - dokumenty do przenumerowania
	 */
	public boolean przenumeruj(final String opcja,final TabelaWynikowListaZalacznikow.Wiersz[] wiersze)
    {
		PrzenumerowanieZalacznikow przenumerowanie=null;
		
		if(wiersze!=null)
    	{//numerowanie
    		
			przenumerowanie=new PrzenumerowanieZalacznikow(DaneGlobalne.ramkaAppleta,wiersze,opcja);
			przenumerowanie.przenumeruj();
    	} 
		
		if(przenumerowanie!=null)
    	{
    		switch(przenumerowanie.kodZakonczenia())
    		{
    			case 0:
    				//przywracamy pierwotna numeracje
    				PrzywrocenieNumeracji przywrocenie=new PrzywrocenieNumeracji(DaneGlobalne.ramkaAppleta,przenumerowanie.dajWierszeSort(),przenumerowanie.dajStareNumery(),przenumerowanie.dajLiczbeNowych());
    				przywrocenie.przenumeruj();
    				if(przywrocenie.czyUkonczone())
    					DaneGlobalne.dajKomDlg().pokaz("Pierwotna numeracja zosta\u0142a przywr\u00f3cona pomy\u015blnie.", 1,this);
    					
    				break;
    			case 1:
    				//pokazanie informacji o tym ze wszystko poszlo ok
    				DaneGlobalne.dajKomDlg().pokaz("Przenumerowanie zosta\u0142o wykonane pomy\u015blnie", 1,this);
    				return true;
	
    				
    		}
    		return true;
    	}
		
		return false;
    }
}
