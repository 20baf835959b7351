/*
 * Shows a yes/no choice as two checkboxes that exclude each other, and reports it as "T" or "N".
 * stateChanged clears the opposite box whenever one is selected. Both can still be empty, which
 * waliduj rejects.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

public class CLWyborTakNie extends JPanel implements IWalidacja, IWartoscPola, ChangeListener {
	
	private final JCheckBox oswTak;
	private final JCheckBox oswNie;
	
	private String wymagane = "T";
	private String xPath = null;
	private boolean aktualizacjaPol = false;
	private String tekstBledu = "Niepoprawna wartość wyboru TAK/NIE";
	
	public CLWyborTakNie() {
		setBackground(DaneGlobalne.kolorTlaGk);
		// FlowLayout places the children by their preferred sizes, so the setLocation and setSize
		// calls below do not decide the final layout.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		oswTak = new JCheckBox();
		oswTak.setName("TAK");
		oswTak.setLocation(45, 63);
		oswTak.setSize(17, 17);
		oswTak.addChangeListener(this);
		add(oswTak);
		
		JLabel napis = new JLabel();
		napis.setFont(new java.awt.Font("Arial", 0, 10));
		napis.setText("1. Tak  ");
		napis.setForeground(DaneGlobalne.kolorFont);
		add(napis);
		
		oswNie = new JCheckBox();
		oswNie.setName("NIE");
		oswNie.setLocation(128, 63);
		oswNie.setSize(17, 17);
		oswNie.addChangeListener(this);
		add(oswNie);
		
		napis = new JLabel();
		napis.setFont(new java.awt.Font("Arial", 0, 10));
		napis.setText("2. Nie");
		napis.setForeground(DaneGlobalne.kolorFont);
		add(napis);
	}
	
	/**
	 * Fails only when neither box is selected.
	 */
	@Override
	public final boolean waliduj() {
		if (!oswTak.isSelected() && !oswNie.isSelected()) {
			return false;
		}
		return true;
	}
	
	public final String dajWymagane() {
		return wymagane;
	}
	
	public final void ustawWymagane(String wymagane) {
		this.wymagane = wymagane;
	}
	
	public final String ustawBlad() {
		this.oswTak.setBackground(DaneGlobalne.kolorBledu);
		this.oswNie.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
	}
	
	public final void usunBlad() {
		this.oswTak.setBackground(DaneGlobalne.kolorKlienta);
		this.oswNie.setBackground(DaneGlobalne.kolorKlienta);
	}
	
	/**
	 * Returns "N" whenever Tak is not selected, including when both boxes are empty, so only
	 * waliduj tells "no" apart from "unset".
	 */
	public final String dajWartosc() {
		return (oswTak.isSelected() ? "T" : "N");
	}
	
	/**
	 * Only "T" selects Tak. Any other value, null included, selects Nie, so exactly one box ends
	 * up selected.
	 */
	public final void ustawWartosc(String wartosc) {
		oswTak.setSelected("T".equals(wartosc));
		oswNie.setSelected(!oswTak.isSelected());
	}
	
	public final String dajXpath() {
		return xPath;
	}
	
	public final void ustawXPATH(String xPath) {
		this.xPath = xPath;
	}
	
	/**
	 * Applies to both boxes and labels, then removes the error colour.
	 */
	@Override
	public final void setEnabled(boolean enabled) {
		for (int i = 0; i < getComponentCount(); i++) {
			getComponent(i).setEnabled(enabled);
		}
		usunBlad();
	}
	
	/**
	 * The guard stops the event raised by clearing the other box from running this logic again.
	 */
	public final void stateChanged(ChangeEvent e) {
		if (!aktualizacjaPol) {
			aktualizacjaPol = true;
			if (e.getSource() == this.oswTak) {
				if (oswTak.isSelected()) {
					oswNie.setSelected(false);
				}
			}
			else if (e.getSource() == this.oswNie) {
				if (oswNie.isSelected()) {
					oswTak.setSelected(false);
				}
			}
			aktualizacjaPol = false;
		}
	}

	/**
	 * Fires on user clicks only, not on programmatic setSelected calls.
	 */
	public void przypiszSluchaczaDoElementow(ActionListener listener) {
		oswTak.addActionListener(listener);
		oswNie.addActionListener(listener);
	}
}
