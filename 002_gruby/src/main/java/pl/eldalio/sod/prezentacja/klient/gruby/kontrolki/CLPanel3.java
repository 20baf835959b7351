/*
 * Builds one fixed-size Swing panel of labels, text, date and number fields for a single numbered
 * entry of a repeated list. Each input field is bound to an XPath that ends in
 * ".../pomocPubliczna[n]/@attr", where n is the panel's ileWierszy. Clicking the icon label
 * collapses the panel to a 40-pixel strip or expands it back. Either way, sibling panels below are
 * shifted and the enclosing CLObszarPrzewijalny's vertical scrollbar maximum is adjusted. The
 * "Usuń" button removes the panel, closes the gap, and renumbers the remaining sibling panels and
 * their XPaths. Two "Wybierz" buttons open non-modal dialogs whose confirmed choice is written
 * into a named text field through ustawWartoscPola.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.TekstyPodpowiedziXML;

public class CLPanel3 extends JPanel implements IWalidacja, IWartoscPola,
		MouseListener, ActionListener {

	/**
	 * Required flag passed to every CLLiczba, so the number fields are optional.
	 */
	private static final String nieWymagalny = "N";
	/**
	 * Expanded panel height; also used as the restored height in rozwin.
	 */
	private static final int wysokoscOkna = 500;
	/**
	 * 500 + 10 = 510: the shift, parent shrink and scrollbar reduction applied when an expanded
	 * panel is deleted.
	 */
	private static final int oIleZwinac = wysokoscOkna + 10;
	/**
	 * 500 - 50 = 450: the amount siblings move, the parent resizes and the scrollbar maximum
	 * changes on each collapse or expand.
	 */
	private static final int przesuniecie = wysokoscOkna - 50;
	/**
	 * "T" means expanded and "N" collapsed; mouseClicked and actionPerformed test only for "T".
	 */
	public String rozwiniety = null;

	/**
	 * Shown on the icon label while the panel is collapsed; iconMinus is shown while it is
	 * expanded.
	 */
	ImageIcon iconPlus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()
			+ "/_img/infopp/plus.jpg");

	ImageIcon iconMinus = new ImageIcon(DaneGlobalne.dajKatalogGlowny()
			+ "/_img/infopp/minus.jpg");

	JLabel ikonka = new JLabel();
	JButton usun = new JButton("Usuń");
	/**
	 * One-based index inserted into every field XPath; przenumerujPanele rewrites it after a
	 * deletion.
	 */
	public int ileWierszy = 1;
	/**
	 * Initial text for the date field; because it is empty, dodajPole leaves the date unset.
	 */
	private String data = "";

	/**
	 * ileWierszy must be set before dodajElementy, since dodajPole reads it when building each
	 * XPath.
	 */
	public CLPanel3(int ile) {
		super();
		rozwiniety = "T";
		ileWierszy = ile;
		dodajElementy();
	}

	/**
	 * Swing does not propagate enabled state to children, so the delete button is disabled
	 * explicitly; the other fields keep their own state.
	 */
	public void setEnabled(boolean parametr) {
		super.setEnabled(parametr);
		usun.setEnabled(parametr);
	}

	public void ustawWartoscPola(String pole, String wartosc) {
		Component[] komponenty = this.getComponents();

		for (int i = 0; i < komponenty.length; i++) {
			if (pole.equals(komponenty[i].getName())) {
				((CLPoleTekstowe) komponenty[i]).ustawWartosc(wartosc);
			}
		}
	}

	public void przenumerujXPathy() {
		Component[] komponenty = this.getComponents();

		for (int i = 0; i < komponenty.length; i++) {

			if (!((komponenty[i] instanceof CLEtykieta)
					|| (komponenty[i] instanceof JButton) || (komponenty[i] instanceof JLabel))) {
				String xPath = ((IWartoscPola) komponenty[i]).dajXpath();

				String atrybut = xPath.substring(xPath.indexOf("@"), xPath
						.length());

				((IWartoscPola) komponenty[i])
						.ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
								+ ileWierszy + "]/" + atrybut);

			}
		}

	}

	/**
	 * Numbers sibling CLPanel3s 1, 2, 3… in container order, not by position. After deleting the
	 * second of three panels, the old third becomes 2 and gets its XPaths rewritten.
	 */
	private void przenumerujPanele(JPanel rodzic) {
		Component[] komponenty = rodzic.getComponents();

		int index = 1;

		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLPanel3) {

				((CLPanel3) komponenty[i]).ileWierszy = index++;

				((CLPanel3) komponenty[i]).przenumerujXPathy();
			}
		}
	}

	/**
	 * Convenience overload that makes the field required ("T").
	 */
	private void dodajPole(int locx, int locy, JPanel par, int size,
			String attr, String tekst, Class cls, int dp) {
		dodajPole(locx, locy, par, size, attr, tekst, cls, dp, "T");
	}

	/**
	 * Creates the control through its no-argument constructor, configures it by type, and places
	 * it at (locx, locy) with width size+1 and height 20. Any exception is printed and the control
	 * is not added.
	 */
	private void dodajPole(int locx, int locy, JPanel par, int size, String attr,
			String tekst, Class cls, int dp, String wymagalnosc) {
		try {

			Component tx = (Component) cls.newInstance();
			// Input controls get their XPath here; for example, row 2 with attr "numer" yields
			// ".../pomocPubliczna[2]/@numer".
			if (!((tx instanceof CLEtykieta) || (tx instanceof PdButton))) {

				IWartoscPola iw = (IWartoscPola) tx;
				iw
						.ustawXPATH("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
								+ ileWierszy + "]/@" + attr);
			} else {

				// For labels, attr is the lookup key for hint text; when a hint exists, the label
				// gets it as a tooltip and is drawn in blue.
				if (tx instanceof CLEtykieta) {

					((CLEtykieta) tx).setText(tekst);
					((CLEtykieta) tx).setFont(new Font("Arial", Font.PLAIN, 10));
					TekstyPodpowiedziXML teksty = new TekstyPodpowiedziXML();
					String hint = teksty.dajTekst(attr);
					if (hint != null) {
						((CLEtykieta) tx).setToolTipText(hint);
						((CLEtykieta) tx).setForeground(new Color(44, 135, 238));
					}
				}

			}

			// Only a non-empty text presets the date.
			if ((tx instanceof CLWyborDaty) && (!"".equals(tekst))) {
				((CLWyborDaty) tx).ustawWartosc(tekst);
			}

			// Number fields allow 11 digits before and 2 after the decimal point, no negatives and
			// no autocompletion. Their display name embeds the row; with empty tekst in row 1 it
			// reads " w 1. tabeli".
			if (tx instanceof CLLiczba) {
				((CLLiczba) tx).ustawLiczbeMiejscPrzedPrzecinkiem("11");

				((CLLiczba) tx).ustawLiczbeMiejscPoPrzecinku("2");

				((CLLiczba) tx).ustawCzyMoznaUjemna("N");

				((CLLiczba) tx).ustawAutouzupelnianie("N");

				((CLLiczba) tx).ustawWymagane(nieWymagalny);

				((CLLiczba) tx).ustawNazwaPola(tekst + " w " + ileWierszy
						+ ". tabeli");
			}

			// PdButton is handled as a JButton; its name is the attr, which selects which dialog
			// it opens below.
			if (tx instanceof PdButton) {
				((JButton) tx).setText(tekst);

				((JButton) tx).setName(attr);

				// Listeners on the shared dialog parts are added once, because dodajElementy adds
				// this button once. A list selection only stores the value; OK copies it into the
				// "forma" field and hides the dialog, while cancel hides it without writing.
				if ("formaPomocy".equals(attr)) {
					listaFormyPomocy.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							CLFormaPomocy elem = (CLFormaPomocy) e.getSource();
							formaPomocy = elem.dajWartosc();
						}

					});
					anulujForma.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							wyborFormyPomocy.setVisible(false);
						}

					});
					okForma.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							ustawWartoscPola("forma", formaPomocy);
							wyborFormyPomocy.setVisible(false);
						}

					});
					((JButton) tx).addActionListener(new ActionListener() {
						// The dialog is laid out on every click. Re-adding the same list and
						// buttons to the same content pane first removes them from it, so no
						// duplicates appear. Because the dialog is non-modal, the click returns at
						// once.
						public void actionPerformed(ActionEvent e) {
							wyborFormyPomocy.getContentPane().setLayout(null);
							wyborFormyPomocy
									.setTitle("Wybierz formę pomocy publicznej");
							wyborFormyPomocy.setSize(730, 150);
							wyborFormyPomocy.setResizable(false);
							wyborFormyPomocy.setModal(false);
							wyborFormyPomocy.setName("formaPomocy");
							listaFormyPomocy.setBounds(10, 20, 700, 20);
							okForma.setBounds(10, 60, 50, 20);
							anulujForma.setBounds(70, 60, 50, 20);
							wyborFormyPomocy.getContentPane().add(
									listaFormyPomocy);
							wyborFormyPomocy.getContentPane().add(okForma);
							wyborFormyPomocy.getContentPane()
									.add(anulujForma);
							wyborFormyPomocy.setVisible(true);
						}

					});
				}
				// Same flow as above, but the stored choice from CLNumerProgramu is written into
				// the "przeznaczenie" text field.
				if ("numerProgramu".equals(attr)) {
					listaPrzeznaczenie.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							CLNumerProgramu elem = (CLNumerProgramu) e
									.getSource();
							przeznaczenie = elem.dajWartosc();
						}

					});
					anulujPrzeznaczenie.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							wyborPrzeznaczenie.setVisible(false);
						}

					});
					okPrzeznaczenie.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							ustawWartoscPola("przeznaczenie", przeznaczenie);
							wyborPrzeznaczenie.setVisible(false);
						}

					});
					((JButton) tx).addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							wyborPrzeznaczenie.getContentPane().setLayout(null);
							wyborPrzeznaczenie
									.setTitle("Wybierz przeznaczenie pomocy publicznej");
							wyborPrzeznaczenie.setSize(730, 150);
							wyborPrzeznaczenie.setResizable(false);
							wyborPrzeznaczenie.setModal(false);
							wyborPrzeznaczenie.setName("przeznaczeniePomocy");
							listaPrzeznaczenie.setBounds(10, 20, 700, 20);
							okPrzeznaczenie.setBounds(10, 60, 50, 20);
							anulujPrzeznaczenie.setBounds(70, 60, 50, 20);
							wyborPrzeznaczenie.getContentPane().add(
									listaPrzeznaczenie);
							wyborPrzeznaczenie.getContentPane().add(
									okPrzeznaczenie);
							wyborPrzeznaczenie.getContentPane().add(
									anulujPrzeznaczenie);
							wyborPrzeznaczenie.setVisible(true);
						}

					});
				}
			}

			// Fixed 20-pixel height; the panel uses a null layout, so these bounds are final.
			tx.setBounds(locx, locy, size + 1, 20);

			// dp is the maximum input length for controls that support it; labels and dates are
			// given 0.
			if (tx instanceof IDlugoscPola) {
				((IDlugoscPola) tx).ustawDlugoscPola(dp);
			}

			// Naming only text fields is what lets ustawWartoscPola find them by attr.
			if (tx instanceof CLPoleTekstowe) {

				tx.setName(attr);
				((CLPoleTekstowe) tx).ustawWartosc(tekst);
				((CLPoleTekstowe) tx).ustawWymagane(wymagalnosc);
			}

			par.add(tx);
			tx.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void dodajElementy() {

		// The panel is its own listener for both the icon and the delete button; mouseClicked and
		// actionPerformed locate the panel through the event source's parent.
		ikonka.setIcon(iconMinus);
		ikonka.addMouseListener(this);
		usun.addActionListener(this);

		Hashtable tablica = DaneGlobalne.daneWniosku.dajDane();
		Enumeration en = tablica.elements();
		while (en.hasMoreElements()) {
			IWartoscPola pola = (IWartoscPola) en.nextElement();
		}

		// Called from the constructor before the panel is added anywhere, so this is the
		// component's initial location.
		int locx = this.getLocation().x;
		int locy = this.getLocation().y;

		this.usun.setBounds(590, 10, 50, 20);
		this.setBounds(locx, locy, 650, wysokoscOkna);

		this.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		// Null layout: every child relies on the explicit bounds given by dodajPole.
		this.setLayout(null);

		this.add(ikonka);
		this.add(usun);
		ikonka.setLocation(20, 15);
		ikonka.setSize(11, 11);

		// Fields follow a pattern of a label at y and its input 20 pixels lower; label attrs are
		// hint keys, input attrs are XPath attribute names.
		dodajPole(50, 10, this, 180, "INFOPP2-E-t1",
				"Dzień udzielenia pomocy publicznej",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(50, 30, this, 85, "dzienUdzielenia", data,
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWyborDaty.class, 0);

		dodajPole(50, 60, this, 200, "INFOPP2-E-t2",
				"Podmiot udzielający pomocy publicznej",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(50, 80, this, 480, "podmiotUdzielajacy",
						"Państwowy Fundusz Rehabilitacyjny Osób Niepełnosprawnych Al. Jana Pawła II 13 00-828 Warszawa",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class, 1200);

		dodajPole(250, 110, this, 200, "", "Podstawa prawna udzielenia pomocy",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(50, 130, this, 350, "INFOPP2-E-t3a", "informacje podstawowe 3a",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(50, 150, this, 400, "podstawaPrawna",
						"Ustawa z dnia 27 sierpnia 1997 r. o rehabilitacji zawodowej i społecznej oraz zatrudnianiu osób niepełnosprawnych (Dz.U. z 2008 r. Nr 14, poz. 92 z późn. zm.)",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class, 1200);

		dodajPole(470, 130, this, 150, "INFOPP2-E-t3b", "informacje podstawowe 3b",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(470, 150, this, 150, "podstawaPrawnaB", "Art. 26 a-c",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class, 1200);

		dodajPole(50, 180, this, 230, "INFOPP2-E-t3c",
				"informacje szczegółowe 3c",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		// The trailing "N" makes this text field optional; calls without it default to required.
		dodajPole(50, 200, this, 480, "podstawaPrawnaC",
						"ROZPORZĄDZENIE MINISTRA PRACY I POLITYKI"
								+ "SPOŁECZNEJ z dnia 9 stycznia 2009r. w sprawie miesięcznego dofinansowania do wynagrodzeń pracowników niepełnosprawnych",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class, 1200,
				"N");

		dodajPole(50, 230, this, 150, "INFOPP2-E-t3d",
				"informacje szczegółowe 3d",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(50, 250, this, 150, "podstawaPrawnaD", "",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class, 300,
				"N");

		dodajPole(230, 230, this, 230, "INFOPP2-E-t3e",
				"informacje szczegółowe 3e",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(230, 250, this, 400, "podstawaPrawnaE", "",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class, 300,
				"N");

		dodajPole(50, 280, this, 280, "INFOPP2-E-numer",
				"Numer programu pomocowego, pomocy indywidualnej",
						pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(50, 300, this, 100, "numer", "X306/2009",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class, 200,
				"N");

		dodajPole(50, 330, this, 140, "INFOPP2-E-forma", "Forma pomocy",
						pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class,
						0);

		dodajPole(50, 350, this, 100, "forma", "A1.4",
						pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class,
						200);

		// This button sits beside the "przeznaczenie" field at y 470 and fills that field.
		dodajPole(450, 470, this, 50, "numerProgramu", "Wybierz",
						PdButton.class,
						50);

		dodajPole(170, 350, this, 50, "formaPomocy", "Wybierz",
				PdButton.class, 50);

		dodajPole(100, 380, this, 200, "", "Wartość otrzymanej pomocy",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

				dodajPole(50, 400, this, 70, "INFOPP2-E-nominalna", "nominalna",
						pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		// Number fields start at y 420; zwin and rozwin move them between y 420 and y 10 and shift
		// x by 100.
		dodajPole(50, 420, this, 100, "wartoscNettoZl", "",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLLiczba.class, 0);

				dodajPole(160, 400, this, 70, "INFOPP2-E-brutto", "brutto",
						pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class, 0);

		dodajPole(160, 420, this, 100, "wartoscBruttoZl", "",
				pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLLiczba.class, 0);

		dodajPole(50, 450, this, 170, "INFOPP2-E-przeznaczenie",
						"Przeznaczenie pomocy publicznej",
						pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLEtykieta.class,
						0);

		dodajPole(50, 470, this, 380, "przeznaczenie", "a12",
						pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe.class,
						200);

	}

	/**
	 * Returns a fixed 100-slot array holding number, text and date fields in child order, with the
	 * unused slots left null. Callers must stop at the first null.
	 */
	public Component[] dajKomponenty() {
		Component[] doZwrotu = new Component[100];

		Component[] komponenty = getComponents();

		int ile = 0;
		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLLiczba) {
				doZwrotu[ile] = komponenty[i];
				ile++;
			}
			if (komponenty[i] instanceof CLPoleTekstowe) {
				doZwrotu[ile] = komponenty[i];
				ile++;
			}
			if (komponenty[i] instanceof CLWyborDaty) {
				doZwrotu[ile] = komponenty[i];
				ile++;
			}
		}

		return doZwrotu;
	}

	/**
	 * Walks children in the same order as dajKomponenty, so slot i here is the XPath of slot i
	 * there.
	 */
	public String[] dajXPathy() {
		String[] xPathy = new String[100];
		int ile = 0;

		Component[] komponenty = getComponents();

		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLLiczba) {
				xPathy[ile] = ((CLLiczba) komponenty[i]).dajXpath();
				ile++;
			}
			if (komponenty[i] instanceof CLPoleTekstowe) {
				xPathy[ile] = ((CLPoleTekstowe) komponenty[i]).dajXpath();
				ile++;
			}
			if (komponenty[i] instanceof CLWyborDaty) {
				xPathy[ile] = ((CLWyborDaty) komponenty[i]).dajXpath();
				ile++;
			}
		}

		return xPathy;
	}

	/**
	 * The panel sits in a container, two levels below a CLObszarPrzewijalny. Collapsing hides
	 * labels and lifts the date field to y 10. It moves number fields to y 10 and 100 pixels right
	 * (e.g. x 50→150), then shrinks the panel to 40 and the container by 450.
	 */
	private void zwin(JLabel labelka) {
		CLPanel3 panel = (CLPanel3) labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) rodzic.getParent()
				.getParent();
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()
				- przesuniecie);

		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLEtykieta) {
				komponenty[i].setVisible(false);
			}
			if (komponenty[i] instanceof CLWyborDaty) {
				komponenty[i].setLocation(komponenty[i].getX(), 10);
			}
			if (komponenty[i] instanceof CLLiczba) {
				komponenty[i].setLocation(komponenty[i].getX() + 100, 10);
			}
		}

		panel.setSize(panel.getWidth(), 40);
		labelka.setIcon(iconPlus);
		panel.rozwiniety = "N";
		rodzic.setSize(rodzic.getWidth(), rodzic.getHeight() - przesuniecie);

		komponenty = panel.getParent().getComponents();

		// elementy ponizej zwinietego panelu przesuwane sa w gore
		for (int i = 0; i < komponenty.length; i++) {
			// Only siblings strictly below move. With panels at y 0 and 510, collapsing the first
			// moves the second to 60.
			if (komponenty[i].getY() > panel.getY()) {
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i]
						.getY()
						- przesuniecie);
			}
		}
		this.repaint();

	}

	/**
	 * Exact inverse of zwin: number fields return 100 pixels left to y 420 and the date to y 30;
	 * the scrollbar maximum, container height and lower siblings all grow by 450.
	 */
	private void rozwin(JLabel labelka) {
		CLPanel3 panel = (CLPanel3) labelka.getParent();
		Component[] komponenty = panel.getComponents();
		Component rodzic = panel.getParent();
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) rodzic.getParent()
				.getParent();
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()
				+ przesuniecie);

		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLEtykieta) {
				komponenty[i].setVisible(true);
			}
			if (komponenty[i] instanceof CLWyborDaty) {
				komponenty[i].setLocation(komponenty[i].getX(), 30);
			}
			if (komponenty[i] instanceof CLLiczba) {
				komponenty[i].setLocation(komponenty[i].getX() - 100, 420);
			}

		}
		labelka.setIcon(iconMinus);
		panel.rozwiniety = "T";
		rodzic.setSize(rodzic.getWidth(), rodzic.getHeight() + przesuniecie);
		panel.setSize(panel.getWidth(), wysokoscOkna);

		komponenty = panel.getParent().getComponents();

		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i].getY() > panel.getY()) {
				komponenty[i].setLocation(komponenty[i].getX(), komponenty[i]
						.getY()
						+ przesuniecie);
			}
		}
		this.repaint();

	}

	/**
	 * The panel itself holds no value or path: it is always required and valid, reports empty
	 * value and XPath, and ignores setters. Its data is reached through dajKomponenty and
	 * dajXPathy.
	 */
	public String dajWymagane() {
		return "T";
	}

	public String ustawBlad() {
		return "Błąd";
	}

	public void ustawWymagane(String wymagane) {

	}

	public void usunBlad() {

	}

	public boolean waliduj() {
		return true;
	}

	public String dajWartosc() {
		return "";
	}

	public String dajXpath() {
		return "";
	}

	public void ustawWartosc(String wartosc) {

	}

	public void ustawXPATH(String path) {

	}

	public void mouseClicked(MouseEvent arg0) {
		// The icon's parent is the panel, whose rozwiniety flag picks collapse or expand.
		JLabel labelka = (JLabel) arg0.getComponent();
		CLPanel3 rodzic = (CLPanel3) labelka.getParent();
		if ("T".equals(rodzic.rozwiniety)) {
			zwin(labelka);
		} else {
			rozwin(labelka);
		}

	}

	public void mouseEntered(MouseEvent arg0) {

	}

	public void mouseExited(MouseEvent arg0) {

	}

	public void mousePressed(MouseEvent arg0) {

	}

	public void mouseReleased(MouseEvent arg0) {

	}

	public void actionPerformed(ActionEvent arg0) {
		CLPanel3 rodzic = (CLPanel3) ((JButton) arg0.getSource()).getParent();
		// Three levels above the panel, which is the same CLObszarPrzewijalny that zwin and rozwin
		// reach.
		CLObszarPrzewijalny obszar = (CLObszarPrzewijalny) rodzic.getParent()
				.getParent().getParent();
		obszar.suwakPionowy.setMaximum(obszar.suwakPionowy.getMaximum()
				- ("T".equals(rodzic.rozwiniety) ? oIleZwinac : oIleZwinac - przesuniecie));

		JPanel okno = (JPanel) rodzic.getParent();

		int ileZwinac = -60;

		if ("T".equals(rodzic.rozwiniety)) {
			ileZwinac = -oIleZwinac;
		}

		// Removal shifts everything below this panel up by its full height plus 10 when expanded
		// (510), or by 60 when collapsed, and shrinks the parent by the same amount; the scrollbar
		// maximum is reduced by the same amount.
		przesunPodElementem(this, ileZwinac);

		// Snapshot taken before any removal, so index i still equals the child index passed to
		// okno.remove(i).
		Component[] komponenty = okno.getComponents();
		for (int i = 0; i < komponenty.length; i++) {
			// Every CLInfopdmPanel sibling is made visible when an entry is deleted.
			if (komponenty[i] instanceof CLInfopdmPanel) {
				((CLInfopdmPanel) komponenty[i]).setVisible(true);
			}
		}

		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i] instanceof CLPanel3) {
				// The panel to remove is found by equal Y. The loop breaks after the first match,
				// because removal changes the indices.
				if (komponenty[i].getY() == rodzic.getY()) {
					((CLPanel3) komponenty[i]).removeAll();
					okno.remove(i);
					break;
				}
			}
		}
		// Renumbering runs after removal so the remaining panels get consecutive indices and
		// matching XPaths.
		przenumerujPanele(okno);
		okno.repaint();
	}

	/**
	 * Moves every sibling whose Y is greater than this panel's Y by ile, leaving this panel in
	 * place. It then resizes the parent by ile; a negative ile lifts and shrinks.
	 */
	private void przesunPodElementem(Component element, int ile) {
		JPanel parent = (JPanel) element.getParent();
		Component[] komponenty = parent.getComponents();
		for (int i = 0; i < komponenty.length; i++) {
			if (komponenty[i].getY() > this.getY()) {
				komponenty[i]
						.setLocation(komponenty[i].getX(), komponenty[i]
								.getY()
								+ ile);
			}
		}
		parent.setSize(parent.getWidth(), parent.getHeight() + ile);
	}

	/**
	 * Each panel owns its own two dialogs. Field initializers run before the constructor body, so
	 * these exist when dodajElementy registers listeners, even though they are declared last.
	 */
	final JDialog wyborFormyPomocy = new JDialog();
	final JButton okForma = new JButton("wybierz");
	final JButton anulujForma = new JButton("anuluj");
	final CLFormaPomocy listaFormyPomocy = new CLFormaPomocy();
	/**
	 * Last value selected in the list; written into "forma" only when OK is pressed, and empty
	 * until a selection is made.
	 */
	String formaPomocy = "";

	final JDialog wyborPrzeznaczenie = new JDialog();
	final JButton okPrzeznaczenie = new JButton("wybierz");
	final JButton anulujPrzeznaczenie = new JButton("anuluj");
	final CLNumerProgramu listaPrzeznaczenie = new CLNumerProgramu();
	/**
	 * Last value selected in CLNumerProgramu; written into "przeznaczenie" only when OK is
	 * pressed.
	 */
	String przeznaczenie = "";

}
