/*
 * Amount field that keeps the parent's input filtering but whose validation allows no minus.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;

public class CLKwotaWND extends CLKwota{

	private String regexp="^((\\d+,\\d{1,2})|(\\d+))$";
	
	public boolean waliduj() {
		String kwota=dajWartosc();
		if(kwota.indexOf(",")==-1 && kwota.length()>9)return false;
				
		return PomocnikWalidacji.walidujKwote(kwota,regexp);
	}
	
	public String dajWartosc() {
		String kwota=this.getText();
		// Text without a comma reads as "" instead of getting ",00", so "12" gives "", which then
		// fails the expression.
		if(kwota.indexOf(",")==-1){
			return "";
		}
		if(kwota.endsWith(",")){
			kwota+="00";
		}else if(kwota.indexOf(',')>kwota.length()-3){
			kwota+="0";
		}
		if(kwota.indexOf(",")==0)kwota="0"+kwota;
		return kwota.replace('.',',');
	}
}
