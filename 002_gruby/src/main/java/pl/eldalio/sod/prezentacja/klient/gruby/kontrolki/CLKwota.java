/*
 * Text field for a money amount with a comma as decimal separator. Its document refuses any insert
 * that would break the format: characters other than digits, '.', ',' and '-', a second separator
 * or minus, more than two decimals, or too long a whole part. It also turns dots into commas.
 * dajWartosc pads the text to two decimals, waliduj checks that padded value against the regular
 * expression, and losing focus writes the padded value back.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.INazwaPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;

public class CLKwota extends PdTextField implements INazwaPola,IWalidacja,IWartoscPola {

	private String xPath=null;
	private String wymagane=null;
	private String znaki="0123456789.,-";
	public String tekstBledu="Niepoprawny format kwoty";
	public String nazwaPola=null;
	/**
	 * An optional leading minus, digits, then optionally a comma and one or two digits: "-12,5"
	 * matches, "12," does not.
	 */
	private String regexp="^(-)?((\\d+,\\d{1,2})|(\\d+))$";

	protected Document createDefaultModel(){
		return new PlainDocument(){
			
			public void insertString(int offs,String str,AttributeSet atrybuty) throws BadLocationException{
				if(str==null || str.length()+getLength()>11)return;
				//minus tylko na początku wpisywanego tekstu i tylko na pozycji 0
				if(str.indexOf('-')>0 || (str.indexOf('-')==0 && offs>0))return;
				
				if(str.indexOf(",")!=-1 || str.indexOf(".")!=-1){
					if (getText(0, getLength()).indexOf(",")!=-1 || getText(0, getLength()).indexOf(".")!=-1) return;
					if(offs>8) return;
				}
				int index=getText(0, getLength()).indexOf(",");
				if(index==-1) index=getText(0, getLength()).indexOf(".");
				if(index!=-1 && offs>index){
					// Keeps the comma and at most two digits after it: with "12,3" (length 4,
					// index 2) one more character gives 1+4-2=3 and is allowed, and a second gives
					// 4 and is dropped.
					if(str.length()+getLength()-index>3)return;
				}
				// Past 8 characters, digits without a separator are refused, so "12345678" cannot
				// take a ninth digit but can take ",".
				if(str.length()+getLength()>8){
				//nie licząc przecinka
					if(index!=-1){
						if(index>7 && offs<=index)return;
					}else{
						if(str.indexOf(",")==-1 && str.indexOf(".")==-1)return;
					}
				}
				str=str.toUpperCase();
				char sstr[]=str.toCharArray();
				for(int i=0;i<str.length();i++){
					if(znaki.lastIndexOf(sstr[i])==-1)return;
					if(sstr[i]=='.')sstr[i]=',';
				}
				
				//w polu może być tylko jeden minus i tylko na początku
				if(offs==0 && str.indexOf('-')>=0){
					String s=str+CLKwota.this.getText();
					if(s.indexOf('-')!=s.lastIndexOf('-') || s.indexOf('-')>0 )return;
				}
				// Nothing can be typed in front of an existing minus.
				if(offs==0 && CLKwota.this.getText().indexOf('-')>=0)return;
				str=String.copyValueOf(sstr);
				super.insertString(offs, str, atrybuty);
			}
			
		};
	}
	
	public CLKwota(){
		this.setBackground(DaneGlobalne.kolorEdycji);
		this.addFocusListener(new FocusListener(){

			public void focusLost(FocusEvent e) {
				String t=getText();
				// Empty text, a lone minus and text starting "-," are left as typed.
				if("".equals(t) || "-".equals(t) || t.startsWith("-,"))return;
				ustawWartosc(filtrKwota(t));
			}

			public void focusGained(FocusEvent e) {
				
			}
			
		});
		
	}
	
	
	public boolean waliduj() {
		String kwota=dajWartosc();
		if(kwota.indexOf(",")==-1 && kwota.length()>9)return false;
		return PomocnikWalidacji.walidujKwote(kwota,regexp);
	}
	
	private String filtrKwota(String kwota){
		// Trace: "" becomes ",00" then "0,00", "12,5" becomes "12,50" and "12," becomes "12,00".
		// Text longer than 9 characters without a comma stays unpadded, and waliduj then rejects
		// it.
		if(kwota.indexOf(",")==-1 && kwota.length()<=9){
			kwota+=",00";
		}
		if(kwota.endsWith(",")){
			kwota+="00";
		}else if(kwota.indexOf(',')>kwota.length()-3){
			kwota+="0";
		}
		if(kwota.indexOf(",")==0)kwota="0"+kwota;
		return kwota.replace('.',',');
	}
	public String dajWartosc() {
		String kwota=this.getText();
		return this.filtrKwota(kwota);
		
	}

	public void ustawXPATH(String xPath){
		this.xPath=xPath;
	}
	
	public void ustawWartosc(String wartosc){
		this.setText(wartosc);
	}
	
	public String dajXpath() {
		return this.xPath;
	}


	public String dajWymagane() {
		return this.wymagane;
	}


	public void ustawWymagane(String wymagane) {
		this.wymagane=wymagane;
	}


	public String dajNazwaPola() {
		return this.nazwaPola;
	}


	public void ustawNazwaPola(String nazwaPola) {
		this.nazwaPola=nazwaPola;
		// Each call appends the field name to the error text.
		this.tekstBledu+=". Błąd w polu "+nazwaPola;
	}


	public String ustawBlad() {
		this.setBackground(DaneGlobalne.kolorBledu);
		return this.tekstBledu;
	}


	public void usunBlad() {
		this.setBackground(DaneGlobalne.kolorEdycji);		
	}

}
