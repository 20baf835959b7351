package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.text.DecimalFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;

/**
 * Pole do wpisania kwoty. Dziedziczy po CLKwota.
 * 
 * 
 */
public class CLKwotaINFDR11 extends CLKwota {

	private String znaki="0123456789.,-";
	private String regexp="^(-)?((\\d+,\\d{1,2})|(\\d+))$";
    
    /**
     * Starts at "0,00" so the field never shows empty.
     */
    public CLKwotaINFDR11() {
        super();
        this.setText("0,00");
    }
    
	protected Document createDefaultModel(){
		return new PlainDocument(){
			
			public void insertString(int offs,String str,AttributeSet atrybuty) throws BadLocationException{
				if(str==null){
					return; // null check
				}
				// At most 14 characters in the field, sign and comma included.
				if (str.length() + getLength() > 14) {
					return; // at most 14 characters, default
							// value 0,00
				}
				// zabezpieczenie
				if (str.indexOf('-') > 0 || (str.indexOf('-') >= 0 && offs > 0)) {
					return; // ominus only at the begin of number and only
							// one,
				}
				if (str.indexOf(",") != -1 || str.indexOf(".") != -1) {
					// If in textfield is comma or dot chane is impossible
					if (getText(0, getLength()).indexOf(",") != -1
							|| getText(0, getLength()).indexOf(".") != -1) {
						return;
					}
					// The comma cannot be placed after position 11.
					if (offs > 11) {
						// comma/dot can't be inserted after position 11
						return; //
					}
				}
				int index = getText(0, getLength()).indexOf(",");
				if (index == -1) {
					index = getText(0, getLength()).indexOf(".");
				}
				// Up to 8 characters are allowed from the separator onward, unlike the two-decimal
				// limit in CLKwota; the regexp in waliduj still requires 1 to 2 decimals when the
				// field is required.
				if (index != -1 && offs > index) {
					if (str.length() + getLength() - index > 8) {
						return;
					}
				}
				// Past 11 characters without a separator only a separator may be inserted.
				if (str.length() + getLength() > 11) {
						// at most 11 digits before the comma

					if (index != -1) {
						if (index > 11 && offs <= index) {
							return;
						}
					} else {
						if (str.indexOf(",") == -1 && str.indexOf(".") == -1) {
							return;
						}
					}
				}
				str = str.toUpperCase();
				char sstr[] = str.toCharArray();
				for (int i = 0; i < str.length(); i++) {
					if (znaki.lastIndexOf(sstr[i]) == -1) {
						return;
					}
					if (sstr[i] == '.') {
						sstr[i] = ',';
						// dot can't be in text field is replaced to comma
					}
				}

				// textfield can contain only one ominus and only at the
				// begin of textfield
				if (offs == 0 && str.indexOf('-') >= 0) {
					String s = str + CLKwotaINFDR11.this.getText();
                    if(s.indexOf('-') != s.lastIndexOf('-') || s.indexOf('-')>0) {
                        return;
                    }
				}
				if (offs == 0 && CLKwotaINFDR11.this.getText().indexOf('-') >= 0) {
					return;// double ominus are not possible
				}
				str = String.copyValueOf(sstr);
				super.insertString(offs, str, atrybuty);
			}
			
		};
	}
	
	
	/**
	 * Without a comma more than 12 characters fail; the format is checked only when the field is
	 * required.
	 */
	public boolean waliduj() {
		String kwota=dajWartosc();
		if(kwota.indexOf(",")==-1 && kwota.length()>12)return false;
		//jesli pole jest wymagane to sprawdz poprawnosc kwoty
		if("T".equals(this.dajWymagane()))
			return PomocnikWalidacji.walidujKwote(kwota,regexp);
		return true;
	}
	
	/**
	 * An empty value becomes "0,00". A non-numeric input throws; the output is formatted with two
	 * decimals.
	 */
	public void ustawWartosc(String wartosc){
		if("".equals(wartosc))wartosc="0,00";
		DecimalFormat df = new DecimalFormat("0.00");
		double d=Double.parseDouble(wartosc.replace(',','.'));
		this.setText(df.format(d));
	}
	
}
