/*
 * Swing panel for a postal code entered as two numeric fields, two and three digits long, with a
 * fixed "-" label between them. The value is read and written as one string joined by "-".
 * Validation only checks the parts when the required flag is "T". ustawSynchronizacjeZPolem can
 * attach a listener that copies every edit of either part into another IWartoscPola field, and
 * usunSynchronizacjeZPolem detaches it.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLKodPocztowy extends JPanel implements IWalidacja,IWartoscPola,ISynchronizacja{
	private String xPath=null;
	/**
	 * Only the value "T" turns on the checks in waliduj; any other value, null included, lets it
	 * pass.
	 */
	private String wymagane=null;
	private String tekstBledu="Niepoprawny format kodu pocztowego";
	private DocumentListener synchronizuj=null;

	private CLPoleNumeryczne kod1=new CLPoleNumeryczne();
	private CLPoleNumeryczne kod2=new CLPoleNumeryczne();
	
	public CLKodPocztowy(){
		kod1.ustawDlugoscPola(2);
		kod2.ustawDlugoscPola(3);

		kod1.setBackground(DaneGlobalne.kolorEdycji);
		kod2.setBackground(DaneGlobalne.kolorEdycji);
		
		// With a null layout each child keeps the bounds set here: first part from x 0, dash at
		// 23, second part from x 30.
		this.setLayout(null);
		kod1.setBounds(0,0,20,20);
		kod2.setBounds(30,0,30,20);
		JLabel minus=new JLabel("-");
		minus.setBounds(23,0,10,20);
		add(kod1);
		add(kod2);
		add(minus);
		setBackground(DaneGlobalne.kolorKlienta);
	}
	


	public boolean waliduj() {
		if("T".equals(this.dajWymagane())){		
			if(!kod1.waliduj() || !kod2.waliduj())return false;
			// The exact lengths are checked after each part's own validation, so "1" and "234"
			// fails even when both parts pass.
			if(kod1.dajWartosc().length()!=2)return false;
			if(kod2.dajWartosc().length()!=3)return false;
		}
		return true;
	}

	public String dajWartosc() {
		// Both parts empty gives "" rather than "-", while one empty part still keeps the dash,
		// e.g. "12" and "" give "12-".
		if("".equals(kod1.dajWartosc()) && "".equals(kod2.dajWartosc()))return "";
		else return kod1.dajWartosc()+"-"+kod2.dajWartosc();
	}

	public void ustawXPATH(String xPath) {
		this.xPath=xPath;
	}

	public void ustawWartosc(String wartosc){
		if(wartosc==null)return;
		
		if("".equals(wartosc) || "-".equals(wartosc)) {
			kod1.ustawWartosc("");
			kod2.ustawWartosc("");
			return;
		}
		
		// StringTokenizer skips empty tokens, so "00-950" fills both parts, while "00950" or
		// "-950" give one token and leave the fields unchanged.
		StringTokenizer st=new StringTokenizer(wartosc,"-");
		if(st.countTokens()==2){
			kod1.ustawWartosc(st.nextToken());
			kod2.ustawWartosc(st.nextToken());
		}
		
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

	public String ustawBlad() {
		kod1.setBackground(DaneGlobalne.kolorBledu);
		kod2.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}

	public void usunBlad() {
		if(kod1.isEnabled()){
		kod1.setBackground(DaneGlobalne.kolorEdycji);
		kod2.setBackground(DaneGlobalne.kolorEdycji);
		}else{
			kod1.setBackground(new Color(246,244,232));
			kod2.setBackground(new Color(246,244,232));
		}
	}

	public void setEnabled(boolean enabled) {
		for(int i=0;i<this.getComponentCount();i++){
			this.getComponent(i).setEnabled(enabled);
		}
		// Runs after the children are updated because usunBlad picks the colour from
		// kod1.isEnabled().
		this.usunBlad();
	}
	
	public void ustawSynchronizacjeZPolem(final IWartoscPola pole){
		synchronizuj=new DocumentListener(){

			public void insertUpdate(DocumentEvent e) {
				pole.ustawWartosc(dajWartosc());
			}

			public void removeUpdate(DocumentEvent e) {
				pole.ustawWartosc(dajWartosc());
			}

			public void changedUpdate(DocumentEvent e) {
				pole.ustawWartosc(dajWartosc());
			}
			
		};
		// Both documents share one listener, so an edit in either part sends the whole joined
		// value.
		kod1.getDocument().addDocumentListener(synchronizuj);
		kod2.getDocument().addDocumentListener(synchronizuj);
	}
	
	public void usunSynchronizacjeZPolem(){
		if(synchronizuj!=null){
			kod1.getDocument().removeDocumentListener(synchronizuj);
			kod2.getDocument().removeDocumentListener(synchronizuj);
			synchronizuj=null;
		}
	}
}
