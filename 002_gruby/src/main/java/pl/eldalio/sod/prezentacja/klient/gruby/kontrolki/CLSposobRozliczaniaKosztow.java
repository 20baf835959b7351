/*
 * Swing panel offering three cost-settlement options as radio buttons, built by
 * PomocnikRadio.wypelnij from elementy, which returns the mnemoniki table used to turn the
 * selected button into a stored code. Validation never fails, and error marking only recolours
 * child text. An optional listener, set through addSelfActionListener, is told of the current code
 * on registration, on each radio action and after every ustawWartosc.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikRadio;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Kontrolka sposobu rozliczania kosztow na pracownikow
 */
public class CLSposobRozliczaniaKosztow extends JPanel implements IWalidacja, IWartoscPola {
  private static final String tekstBledu = "Niepoprawna wartość sposobu rozliczania pomocy";
  private static final String[] elementy = {"K|1. rzeczywiste","R|2. ryczałt","N|3. nie dotyczy"};
  private String xPath = null;
  private String wymagane = null;
  private final Hashtable mnemoniki;
	/**
	 * The single listener fed by addSelfActionListener and ustawWartosc; null until
	 * addSelfActionListener is called.
	 */
	private ActionListener listener = null;

  public CLSposobRozliczaniaKosztow(){
    setBackground(DaneGlobalne.kolorTlaGk);
    setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
    mnemoniki = PomocnikRadio.wypelnij(this,elementy,false);
  }

  /**
   * Zwraca zaznaczony element
   */
  public String dajWartosc(){
    // Looks up whatever PomocnikRadio.dajWybranyId returns in mnemoniki, so the result is the code
    // paired with the chosen option.
    return (String)mnemoniki.get(PomocnikRadio.dajWybranyId(this));
  }

   public boolean waliduj(){
    boolean wynik = true; //jest to grupa przyciskow wyboru - nie mozna dokonac walidacji
    return wynik;
  }

  public void ustawXPATH(String xPath){
    this.xPath = xPath;
  }

  public void ustawWartosc(String wartosc){
    PomocnikRadio.ustawElement(this,wartosc,mnemoniki);
	  // Programmatic value changes are reported too, with this panel as source and the new code as
	  // command.
	  if(listener != null) listener.actionPerformed(new ActionEvent(this,0,dajWartosc()));
  }

  public String dajXpath(){
    return xPath;
  }

  public String dajWymagane(){
    return wymagane;
  }

  public void ustawWymagane(String wymagane){
    this.wymagane = wymagane;
  }

  public String ustawBlad(){
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setForeground(Color.RED);
    return tekstBledu;
  }

   public void usunBlad(){
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setForeground(DaneGlobalne.kolorFont);
  }

  /**
   * Applied to every child component instead of the panel itself, so each radio button is switched
   * individually.
   */
  @Override
  public void setEnabled(boolean warunek){
    for(int i=0; i<getComponentCount(); i++)
      getComponent(i).setEnabled(warunek);
  }

  public void addActionListener(ActionListener listener) {
    PomocnikRadio.addActionListener(this, listener);
  }

	/**
	 * Calling again replaces the stored listener; earlier wrappers read self.listener when fired,
	 * so they forward to the newest listener.
	 */
	public void addSelfActionListener(ActionListener listener) {
		final CLSposobRozliczaniaKosztow self = this;
		this.listener = listener;
		ActionListener lis = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				ActionEvent e2 = new ActionEvent(self, e.getID(), dajWartosc());
				self.listener.actionPerformed(e2);
			}
		};

    PomocnikRadio.addActionListener(this,lis);
	  //zaciaganie stanu poczatkowego
	  listener.actionPerformed(new ActionEvent(this,0,dajWartosc()));
  }

}
