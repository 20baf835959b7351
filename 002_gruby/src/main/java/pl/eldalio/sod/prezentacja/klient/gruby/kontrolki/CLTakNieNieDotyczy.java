/*
 * A Swing panel with three checkboxes, yes, no and not applicable, of which at most one can be
 * selected; the selection is validated as answered and mapped to a field value. The constructor
 * places each checkbox and its HTML label at fixed coordinates and registers the panel as change
 * listener on all three. stateChanged clears the other two boxes when one becomes selected, then
 * has PomocnikKontrolek re-run activation of dependent fields in the parent panel. dajWartosc and
 * ustawWartosc translate between the selection and the codes "T", "N" and "2", with "" meaning
 * nothing is selected.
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

public final class CLTakNieNieDotyczy extends JPanel implements	IWalidacja, IWartoscPola, IWalidacjaCheckBoxa, ChangeListener
	{
	/**
	 * Each text ends in a closing ul tag; the constructor wraps it in html tags so JLabel renders
	 * it as HTML.
	 */
	private static final String	 trescTak		 = "1.tak</ul>";
	private static final String	 trescNie		 = "2.nie</ul>";
	private static final String	 trescNieDotyczy = "3.nie dotyczy</ul>";

	private static final String	 tekstBledu		 = "Nie zostało zaznaczone pole tak/nie/nie dotyczy";

	private final JLabel		 napisTak;
	private final JLabel		 napisNie;
	private final JLabel		 napisNieDotyczy;

	@SuppressWarnings("unchecked")
	private Hashtable			 hash			 = null;

	private final JCheckBox		         tak, nie, nieDotyczy;
	/**
	 * Starts as "T"; only dajWymagane reads it and ustawWymagane replaces it.
	 */
	private String				 wymagane		 = "T";
	private String				 xPath			 = null;

	/**
	 * True only while stateChanged is clearing the other boxes, so the change events those
	 * setSelected calls raise skip the exclusivity block.
	 */
	private boolean		         aktualizacjaPol			 = false;

	public CLTakNieNieDotyczy()
		{
		super();
		// With a null layout the setLocation and setSize calls are the only placement: tak and nie
		// share the first row at x 0 and 50, and nieDotyczy sits on a second row at y 40.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);

		tak = new JCheckBox();
		tak.setName("tak");
		tak.setLocation(0, 15);
		tak.setSize(17, 17);
		tak.addChangeListener(this);
		add(tak);

		napisTak = new JLabel();
		napisTak.setLocation(20, 0);
		napisTak.setSize(640, 45);
		napisTak.setFont(new Font("Arial", Font.PLAIN, 10));
		napisTak.setText("<html>" + trescTak + "</html>");
		napisTak.setForeground(DaneGlobalne.kolorFont);
		add(napisTak);

		nie = new JCheckBox();
		nie.setName("nie");
		nie.setLocation(50, 15);
		nie.setSize(17, 17);
		nie.addChangeListener(this);
		add(nie);

		napisNie = new JLabel();
		napisNie.setLocation(70, 0);
		napisNie.setSize(640, 45);
		napisNie.setFont(new Font("Arial", Font.PLAIN, 10));
		napisNie.setText("<html>" + trescNie + "</html>");
		napisNie.setForeground(DaneGlobalne.kolorFont);
		add(napisNie);

		nieDotyczy = new JCheckBox();
		nieDotyczy.setName("nieDotyczy");
		nieDotyczy.setLocation(0, 40);
		nieDotyczy.setSize(17, 17);
		nieDotyczy.addChangeListener(this);
		add(nieDotyczy);

		napisNieDotyczy = new JLabel();
		napisNieDotyczy.setLocation(20, 25);
		napisNieDotyczy.setSize(640, 45);
		napisNieDotyczy.setFont(new Font("Arial", Font.PLAIN, 10));
		napisNieDotyczy.setText("<html>" + trescNieDotyczy + "</html>");
		napisNieDotyczy.setForeground(DaneGlobalne.kolorFont);
		add(napisNieDotyczy);

		}

	/**
	 * Ignores wymagane; any single selected box counts as answered.
	 */
	public final boolean waliduj()
		{
		if (tak.isSelected() || nie.isSelected() || nieDotyczy.isSelected())
			{
			return true;
			}
		else
			return false;
		}

	public String getXPath()
		{
		return this.xPath;
		}

	public final String dajWymagane()
		{
		return this.wymagane;
		}

	public final void ustawWymagane(String _wymagane)
		{
		wymagane = _wymagane;
		}

	/**
	 * Colours all three boxes with the error colour and returns the message for the caller to
	 * show; usunBlad puts back the client background.
	 */
	public final String ustawBlad()
		{
		tak.setBackground(DaneGlobalne.kolorBledu);
		nie.setBackground(DaneGlobalne.kolorBledu);
		nieDotyczy.setBackground(DaneGlobalne.kolorBledu);
		return tekstBledu;
		}

	public final void usunBlad()
		{
		tak.setBackground(DaneGlobalne.kolorKlienta);
		nie.setBackground(DaneGlobalne.kolorKlienta);
		nieDotyczy.setBackground(DaneGlobalne.kolorKlienta);
		}

	public final String dajXpath()
		{
		return this.xPath;
		}

	public final void ustawXPATH(String _xPath)
		{
		xPath = _xPath;
		}

	/**
	 * Propagates to every child, labels included, and removes any error colouring, so a control
	 * switched on or off starts unmarked.
	 */
	public final void setEnabled(boolean _enabled)
		{
		for (int i = 0; i < this.getComponentCount(); i++)
			{
			this.getComponent(i).setEnabled(_enabled);
			}

		usunBlad();
		}
	
	public final void stateChanged(ChangeEvent e)
		{
		if (!this.aktualizacjaPol)
			{
			//Flaga chroni przed nieskończoną pętlą: setSelected ponownie wywołuje stateChanged
			this.aktualizacjaPol = true;

			// Only a change to selected clears the others. Unticking a box leaves all three empty,
			// which waliduj reports as unanswered. Example: with nie ticked, ticking tak clears
			// nie and nieDotyczy; the event nie raises arrives while the flag is set and is
			// skipped.
			if (e.getSource() == this.tak)
				{
				if (this.tak.isSelected())
					{
					nie.setSelected(false);
					nieDotyczy.setSelected(false);
					}
				}
			else if (e.getSource() == this.nie)
				{
				if (this.nie.isSelected())
					{
					tak.setSelected(false);
					nieDotyczy.setSelected(false);
					}
				}
			else if (e.getSource() == this.nieDotyczy)
				{
				if (this.nieDotyczy.isSelected())
					{
					tak.setSelected(false);
					nie.setSelected(false);
					}
				}

			this.aktualizacjaPol = false;
			}

		//Aktywacja pól zależnych
		JPanel rodzic = (JPanel) this.getParent();

		// Runs outside the guard, so nested events from the clearing calls trigger it too; the
		// outer call runs last, once all three boxes are settled. The parent must be a JPanel or
		// the cast throws ClassCastException.
		PomocnikKontrolek.wykonajAktywacjePol(rodzic);
		}

	/**
	 * Each setSelected(false) fires stateChanged. Because nothing becomes selected, those events
	 * only re-run dependent-field activation.
	 */
	public void wyczyscCheckBoxy()
		{
		this.tak.setSelected(false);
		this.nie.setSelected(false);
		this.nieDotyczy.setSelected(false);
		}

	@SuppressWarnings("unchecked")
	protected void przepiszDane()
		{
		// Visits each control on the pages in DaneGlobalne.cc.strony and skips those that are not
		// IWartoscPola.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie()
		{
		public void wywolaj(IWolacz iw)
			{
			IWartoscPola iww;
			ISynchronizacja is;

			if (!(iw instanceof IWartoscPola))
				return;

			iww = (IWartoscPola) iw;

			is = null;
			if (iw instanceof ISynchronizacja)
				is = (ISynchronizacja) iw;
			}
		}, DaneGlobalne.cc.strony);
		}

	/**
	 * Checks tak, nie, nieDotyczy in that order, so the first selected box wins; e.g. nie ticked
	 * gives "N", and nothing ticked gives "".
	 */
	public String dajWartosc()
		{
		if (this.tak.isSelected())
			return "T";

		if (this.nie.isSelected())
			return "N";

		if (this.nieDotyczy.isSelected())
			return "2";

		return "";
		}

	/**
	 * Each box is set from its own comparison, so null or any other code clears all three. For
	 * example, "2" clears tak and nie and then ticks nieDotyczy.
	 */
	public void ustawWartosc(String wartosc)
		{
		if ("T".equals(wartosc))
			{
			this.tak.setSelected(true);
			}
		else
			{
			this.tak.setSelected(false);
			}
		if ("N".equals(wartosc))
			{
			this.nie.setSelected(true);
			}
		else
			{
			this.nie.setSelected(false);
			}
		if ("2".equals(wartosc))
			{
			this.nieDotyczy.setSelected(true);
			}
		else
			{
			this.nieDotyczy.setSelected(false);
			}
		}

	@SuppressWarnings("unchecked")
	private void dodajPoleDoSynchronizacji(String klucz, ISynchronizacja wartosc)
		{
		if (wartosc != null)
			{
			hash.put(klucz, wartosc);

			return;
			}
		}

	/**
	 * For each key in adresPracPola, links that ISynchronizacja to the IWartoscPola under the same
	 * key in adresKoresp; a key absent from adresKoresp passes null.
	 */
	private static void ustawSynchronizacjePol(Hashtable adresPracPola,
			Hashtable adresKoresp)
		{
		Enumeration e;
		String klucz;
		ISynchronizacja is;
		IWartoscPola iw;

		e = adresPracPola.keys();

		while (e.hasMoreElements())
			{
			klucz = (String) e.nextElement();

			is = (ISynchronizacja) adresPracPola.get(klucz);
			iw = (IWartoscPola) adresKoresp.get(klucz);

			is.ustawSynchronizacjeZPolem(iw);
			}
		}

	/**
	 * Calls usunSynchronizacjeZPolem on every value; each value must be an ISynchronizacja or the
	 * cast throws.
	 */
	private static void usunSynchronizacjePol(Hashtable adresPracPola)
		{
		Enumeration e;
		String klucz;
		ISynchronizacja is;

		e = adresPracPola.keys();

		while (e.hasMoreElements())
			{
			klucz = (String) e.nextElement();

			is = (ISynchronizacja) adresPracPola.get(klucz);
			is.usunSynchronizacjeZPolem();
			}
		}

	public void walidujCheckBoxa()
		{
		przepiszDane();
		}

	/**
	 * The same listener goes on all three boxes. Swing raises action events for user clicks, not
	 * for the setSelected calls in stateChanged or ustawWartosc.
	 */
	public void przypiszSluchaczaDoElementow(ActionListener sluchacz)
		{
		 this.tak.addActionListener(sluchacz);
		 this.nie.addActionListener(sluchacz);
		 this.nieDotyczy.addActionListener(sluchacz);
		}

	}
