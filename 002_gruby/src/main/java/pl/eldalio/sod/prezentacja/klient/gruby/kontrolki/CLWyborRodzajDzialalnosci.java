/*
 * A Swing panel with two absolutely positioned check boxes, for activity in farming and in
 * fishing, acting as a form field whose value is "0", "1" or "". stateChanged allows at most one
 * box to be ticked but also allows none; after every change event it asks PomocnikKontrolek to
 * recompute field activation on the parent panel. waliduj fails when neither box is ticked, and
 * ustawBlad and usunBlad colour the boxes. Static helpers link or unlink ISynchronizacja fields
 * with IWartoscPola fields that share a key.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.ISynchronizacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * klasa realizujaca wybór rodzaju działalności
 */
public final class CLWyborRodzajDzialalnosci extends JPanel 
	implements IWalidacja, IWartoscPola, IWalidacjaCheckBoxa ,ChangeListener{
	private static final String trescRolnictwo="działalność w rolnictwie</ul>";
	private static final String trescRybolostwo="działalność w rybołówstwie</ul>";
	
	private static final String tekstBledu="Nie zostało zaznaczone pole Rodzaj prowadzonej działalności";
	private final JLabel napisRolnictwo;
	private final JLabel napisRybolostwo;
	private Hashtable hash=null;
	private final JCheckBox rolnictwo;
	private final JCheckBox rybolostwo;
	private String wymagane="T";
	private String xPath=null;
	private boolean aktualizacjaPol=false;
	 
	/**
	 * konstruktor
	 */
	public CLWyborRodzajDzialalnosci() {         
		super();
		// With a null layout the setLocation and setSize values are final; each 17-pixel box at y
		// 15 or 40 sits near the vertical middle of its 45-pixel label at y 0 or 25.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);
		rolnictwo = new JCheckBox();
		rolnictwo.setName("rolnictwo");
		rolnictwo.setLocation(0,15);
		rolnictwo.setSize(17,17);
		rolnictwo.addChangeListener(this);
		add(rolnictwo);
		napisRolnictwo = new JLabel();
		napisRolnictwo.setLocation(20,0);
		napisRolnictwo.setSize(640,45);
		napisRolnictwo.setFont(new java.awt.Font("Arial",Font.PLAIN,10));
		// The html wrapper makes JLabel render the text as HTML.
		napisRolnictwo.setText("<html>"+trescRolnictwo+"</html>");
		napisRolnictwo.setForeground(DaneGlobalne.kolorFont);
		add(napisRolnictwo);         
		
		rybolostwo=new JCheckBox();
		rybolostwo.setName("rybolostwo");
		rybolostwo.setLocation(0,40);
		rybolostwo.setSize(17,17);
		rybolostwo.addChangeListener(this);
		add(rybolostwo);
		napisRybolostwo=new JLabel();
		napisRybolostwo.setLocation(20,25);
		napisRybolostwo.setSize(640,45);
		napisRybolostwo.setFont(new java.awt.Font("Arial",Font.PLAIN,10));
		napisRybolostwo.setText("<html>"+trescRybolostwo+"</html>");
		napisRybolostwo.setForeground(DaneGlobalne.kolorFont);
		add(napisRybolostwo);         
	}
	
	public final boolean waliduj() {
		if(!rolnictwo.isSelected() && !rybolostwo.isSelected()){
			return false;
		}
		return true;
	}
	
	public String getXPath() {
		return xPath;
	}
	
	public final String dajWymagane() {
		return wymagane;
	}
	
	public final void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}
	
	public final String ustawBlad(){
		rolnictwo.setBackground(DaneGlobalne.kolorBledu);
		rybolostwo.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
	
	public final void usunBlad(){
		rolnictwo.setBackground(DaneGlobalne.kolorKlienta);
		rybolostwo.setBackground(DaneGlobalne.kolorKlienta);
	}
	
	public final String dajXpath() {
		return xPath;
	}
	
	public final void ustawXPATH(String xPath) {
		this.xPath = xPath;	
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	public final void setEnabled(boolean enabled){
		for(int i=0;i<getComponentCount();i++){
			getComponent(i).setEnabled(enabled);
		}
		usunBlad();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public final void stateChanged(ChangeEvent e) {
		// Ticking a box unticks the other, but unticking one does not tick the other, so the panel
		// can return to having no choice, which waliduj rejects.
		if(!aktualizacjaPol){
			aktualizacjaPol=true;
			if(e.getSource()== rolnictwo){
				if(rolnictwo.isSelected()) {
					rybolostwo.setSelected(false);
				} 
			}
			else if(e.getSource() == rybolostwo){
				if(rybolostwo.isSelected()) {
					rolnictwo.setSelected(false);
				}
			}
			
			aktualizacjaPol=false;
		}
		// Outside the guard, so this also runs for the nested events fired by the setSelected
		// calls above; the parent must be a JPanel, or the cast throws ClassCastException.
		JPanel rodzic= (JPanel) this.getParent();
		PomocnikKontrolek.wykonajAktywacjePol(rodzic);
	}
	
	/**
	 * Each setSelected that changes state fires stateChanged, which reruns the parent activation.
	 */
	public void wyczyscCheckBoxy() {
		rolnictwo.setSelected(false);
		rybolostwo.setSelected(false);
	}
	
	
	
	protected void przepiszDane() {
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iww = (IWartoscPola) iw;				
				ISynchronizacja is=null;
				if(iw instanceof ISynchronizacja){
					is=(ISynchronizacja) iw;
				}
				
			}
		}, DaneGlobalne.cc.strony);
	}
	
	/**
	 * Example: rolnictwo ticked gives "0", rybolostwo ticked gives "1", and neither gives "".
	 */
	public String dajWartosc() {
		if(rolnictwo.isSelected()){
			return "0";
		}
		else
		if(rybolostwo.isSelected()){
			return "1";
		}
		else{
			return "";
		}
	}

	/**
	 * Any value other than "0" or "1", such as "" or null, unticks both boxes.
	 */
	public void ustawWartosc(String wartosc) {
		rolnictwo.setSelected("0".equals(wartosc));
		rybolostwo.setSelected("1".equals(wartosc));
	}
	
	private void dodajPoleDoSynchronizacji(String klucz,
			ISynchronizacja wartosc) {
		// Hashtable rejects null values with a NullPointerException, so null fields are skipped.
		if (wartosc != null)
			hash.put(klucz, wartosc);
	}

	/**
	 * For each key of the first table, links its ISynchronizacja to the IWartoscPola stored under
	 * the same key in the second table; a key missing there passes null. Values of other types
	 * throw ClassCastException.
	 */
	private static void ustawSynchronizacjePol(Hashtable adresPracPola,Hashtable adresKoresp) {
		Enumeration e=adresPracPola.keys();
		while(e.hasMoreElements()){
			String klucz=(String) e.nextElement();
			ISynchronizacja is=(ISynchronizacja) adresPracPola.get(klucz);
			IWartoscPola iw=(IWartoscPola) adresKoresp.get(klucz);
			is.ustawSynchronizacjeZPolem(iw);
		}
	}
	
	/**
	 * Detaches every ISynchronizacja value in the table from its linked field.
	 */
	private static void usunSynchronizacjePol(Hashtable adresPracPola){
		Enumeration e=adresPracPola.keys();
		while(e.hasMoreElements()){
			String klucz=(String) e.nextElement();
			ISynchronizacja is=(ISynchronizacja) adresPracPola.get(klucz);
			is.usunSynchronizacjeZPolem();
		}
	}

	public void walidujCheckBoxa() {
		przepiszDane();
	}

	/**
	 * Przypisuje akcje listenera dla checkboxow
	 * @param listener
	 */
	public void przypiszSluchaczaDoElementow(ActionListener listener) {
		rolnictwo.addActionListener(listener);
		rybolostwo.addActionListener(listener);
	}

}
