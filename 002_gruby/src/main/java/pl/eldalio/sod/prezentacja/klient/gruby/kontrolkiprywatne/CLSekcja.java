/*
 * Builds one bordered section panel inside a CLObszarPrzewijalny and keeps the focused control
 * visible by driving that area's vertical scroll bar. Each component passed to add gets a focus
 * listener; JPanels are handled recursively, so their nested children get one too. On focus gain,
 * the listener works out the control's y position in the client panel and moves the bar just far
 * enough to show it. The first section created for an area also handles that area's mouse wheel
 * events.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JViewport;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLObszarTekstowy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDaty;

/**
 * Klasa implementuje kontrolkę tworzącą sekcję we wniosku, umieszczoną
 * w obszarze przewijalnym.
 */
public class CLSekcja extends JPanel implements MouseWheelListener 
{

	private CLObszarPrzewijalny obszarPrzewijalny = null;
	private CLSekcja ja = null;

	public CLSekcja(Color kolor, CLObszarPrzewijalny obszarPrzewijalny) 
	{
		this.obszarPrzewijalny = obszarPrzewijalny;
		this.ja = this;
		setLayout(null);
		setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		setBackground(kolor);
		
		// Only the first section built for a given area registers as its wheel listener, so a
		// single wheel notch is not applied once per section.
		if(obszarPrzewijalny.getMouseWheelListeners().length == 0) obszarPrzewijalny.addMouseWheelListener(this);
	}
	
	public void mouseWheelMoved(MouseWheelEvent e)
	{
		// The new bar value is the unit increment times the scrolled units times 10, added to the
		// current value; with an increment of 1 and 3 units, the view moves 30 pixels down. The
		// bar's model clamps the result to its range.
		obszarPrzewijalny.suwakPionowy.setValue(obszarPrzewijalny.suwakPionowy.getUnitIncrement(1) * e.getUnitsToScroll() * 10 + obszarPrzewijalny.suwakPionowy.getValue());
	}

	/**
	 * Nadpisana metoda dodaje do komponentu focusa, dzięki czemu kontrolka
	 * przewija się do obiektu ze scupiem.
	 * 
	 * @param comp
	 *            komponent dodawany do sekcji
	 * @return Component komponent, który został dodany
	 */
	public Component add(Component comp) 
	{
		Component kompDoFocusa = comp;

		// A text area receives its listener on its viewport's first child, since that inner
		// component is what gains focus. The area itself also gets a listener from the branch
		// below, because it is not a JPanel.
		if (comp instanceof CLObszarTekstowy) 
		{
			CLObszarTekstowy clot = (CLObszarTekstowy) comp;
			kompDoFocusa = clot.getViewport().getComponent(0);
			dodajFocus((JComponent) kompDoFocusa);
		}
			
		if (comp instanceof JPanel) 
		{
			JPanel panel = (JPanel) comp;
			dodajFocus(panel);
		} 
		else
			dodajFocus((JComponent) comp);
		
		// Listeners are attached before the component joins this section.
		return super.add(comp);
	}

	/**
	 * Rekurencyjna metoda dodająca focusa do wszystkich komponentów i komponentów
	 * podrzędnych.
	 */
	private void dodajFocus(JComponent c) 
	{
		c.addFocusListener(new FocusListener() 
		{
			public void focusGained(FocusEvent zdarzenie) 
			{
				// y is the focused control's top in client-panel coordinates. The control's own
				// offset is used when it sits directly in a section. The grandparent's offset is
				// used for the two listed text areas and the public-aid date pickers. Otherwise
				// the parent's offset is used, and the section's own y is added in every case.
				int y = 0;
				if (zdarzenie.getComponent().getParent() instanceof CLSekcja) 
					y = (int) (zdarzenie.getComponent().getLocation().getY() +  ja.getLocation().getY());
				else if(zdarzenie.getComponent().getParent() instanceof JViewport 
						 && zdarzenie.getComponent().getParent().getParent() instanceof CLObszarTekstowy 
						 && ("/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele".equals(((CLObszarTekstowy)zdarzenie.getComponent().getParent().getParent()).dajXpath()) 
						     || "/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy".equals(((CLObszarTekstowy)zdarzenie.getComponent().getParent().getParent()).dajXpath())
						)
						|| (zdarzenie.getComponent().getParent() instanceof CLWyborDaty
						     && ((CLWyborDaty)zdarzenie.getComponent().getParent()).dajXpath().contains("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna"))
						   )
					y = (int) (zdarzenie.getComponent().getParent().getParent().getLocation().getY() + ja.getLocation().getY());
				 else 
				 {
					int testLoc1 = (int) zdarzenie.getComponent().getParent().getLocation().getY();
					int testLoc2 = (int) ja.getLocation().getY();
					y = (int) (zdarzenie.getComponent().getParent().getLocation().getY() + ja.getLocation().getY());
				}

				// The bar's height is taken as the visible height. Example: y=500, offset 100,
				// visible 300, control 20. Since 500-100 > 280, the value becomes 500-300+20 =
				// 220, which puts the control's bottom at the view's bottom edge. A control above
				// the current offset is instead scrolled to the top.
				int przesuniecie = obszarPrzewijalny.suwakPionowy.getValue();
				int wysokoscOP = obszarPrzewijalny.suwakPionowy.getHeight();
				int wysokoscKomp = zdarzenie.getComponent().getHeight();
				if (y - przesuniecie > wysokoscOP - wysokoscKomp)
					obszarPrzewijalny.suwakPionowy.setValue(y - wysokoscOP + wysokoscKomp);
				if (y < przesuniecie) 
					obszarPrzewijalny.suwakPionowy.setValue(y);
			}

			public void focusLost(FocusEvent zdarzenie) 
			{
			}
		});
	
		// Recurses into panel children and casts each one to JComponent, so they must be Swing
		// components.
		if (c instanceof JPanel) 
		{
			Component[] cs = c.getComponents();
			for (int i = 0; i < cs.length; i++)
				dodajFocus((JComponent) cs[i]);
			return;
		}
	}

}
