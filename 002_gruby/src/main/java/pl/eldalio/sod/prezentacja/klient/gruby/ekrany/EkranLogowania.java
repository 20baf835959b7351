/*
 * Shows a login panel over a centred background image. When Zaloguj is pressed, it checks the
 * input, then signs the lowercased result of dajSN with the entered key password. If signing
 * succeeds, it stores the login, password and hex signature in DaneGlobalne, shows the main menu
 * and panels, and removes the first scrollable area from the main window. The text fields cap
 * input length in their document models, so the button handler only checks for empty input and the
 * exact nine-character login. Errors are shown in red in lbBlad, and exceptions go to the error
 * log.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.Ustawienia;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * EkranLogowania.java
 *
 * Ekran logowania użytkownika
 */
public class EkranLogowania extends JPanel implements IEkran {

	/**
	 * Starts empty with white text; each error path switches it to red and sets its message.
	 */
	private JLabel lbBlad = new JLabel("");

	private JLabel lbLogin = new JLabel("Login: ");

	private JLabel lbHaslo = new JLabel("Hasło: ");

	private JLabel lbHasloInfo = new JLabel("hasło do klucza prywatnego");

	private JLabel lbLoginInfo = new JLabel("login taki sam jak do SODiR OnLine");

	public PdButton btZaloguj = new PdButton("Zaloguj");

	private JPanel panelLogowania = new JPanel();

	/**
	 * Background image loaded in the constructor; it stays null if reading the resource fails.
	 */
	private ImageIcon obraz = null;

	/**
	 * Login field whose document rejects any insertion that would push the text past 9 characters.
	 * For example, pasting 5 characters into 6 existing ones would give 11, so the whole paste is
	 * dropped rather than truncated.
	 */
	public PdTextField login = new PdTextField(10) {
		protected Document createDefaultModel() {
			return new PlainDocument() {
				public void insertString(int offs, String str,
						AttributeSet atrybuty) throws BadLocationException {
					// Null inserts are ignored instead of being passed to PlainDocument.
					if (str == null) {
						return;
					}
					if (str.length() + getLength() > 9) {
						return;
					}
					super.insertString(offs, str, atrybuty);
				}
			};
		}
	};

	/**
	 * Password field with the same whole-insert rejection, but with a limit of 20 characters.
	 */
	public JPasswordField haslo = new JPasswordField(10) {
		protected Document createDefaultModel() {
			return new PlainDocument() {
				public void insertString(int offs, String str,
						AttributeSet atrybuty) throws BadLocationException {
					if (str == null) {
						return;
					}
					if (str.length() + getLength() > 20) {
						return;
					}
					super.insertString(offs, str, atrybuty);
				}
			};
		}
	};

	/**
	 * Tworzy instancję ekranu, ustawia kontrolki w odpowiednich miejscach i
	 * inicjalizuje potrzebne zdarzenia
	 */
	public EkranLogowania() {

		DaneGlobalne.ekranLogowania = this;
		panelLogowania.setBackground(Color.WHITE);
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout uklad = new GridBagLayout();
		panelLogowania.setLayout(uklad);
		// With a null layout, panelLogowania is placed by the absolute bounds set further down,
		// while its own children use the grid bag.
		setLayout(null);

		haslo.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		haslo.setForeground(DaneGlobalne.kolorFont);

		// One constraints object is reused for every component. GridBagLayout.setConstraints
		// copies it, so each later change affects only components set after it, and values not
		// reset carry over: ipady 3 from the password field also applies to both info labels.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.SOUTHEAST;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(3, 3, 3, 3);

		uklad.setConstraints(lbLogin, gbc);
		panelLogowania.add(lbLogin);

		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.SOUTHWEST;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(3, 3, 3, 3);
		gbc.ipady = 2;

		uklad.setConstraints(login, gbc);
		login.requestFocusInWindow();
		panelLogowania.add(login);

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.NORTHEAST;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(3, 3, 3, 3);

		uklad.setConstraints(lbHaslo, gbc);
		panelLogowania.add(lbHaslo);

		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.NORTHEAST;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 3, 3, 3);
		gbc.ipady = 3;

		uklad.setConstraints(haslo, gbc);
		panelLogowania.add(haslo);

		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.NORTHEAST;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 3, 3, 3);

		lbLoginInfo.setFont(new Font("Arial", Font.ITALIC, 10));
		uklad.setConstraints(lbLoginInfo, gbc);
		panelLogowania.add(lbLoginInfo);

		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.NORTHEAST;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 3, 3, 3);

		lbHasloInfo.setFont(new Font("Arial", Font.ITALIC, 10));
		uklad.setConstraints(lbHasloInfo, gbc);
		panelLogowania.add(lbHasloInfo);

		// Row 3: the button spans columns 0 and 1, and the ipadx and ipady set here are also
		// applied to lbBlad in column 2.
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.CENTER;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(3, 3, 3, 3);
		gbc.ipadx = 10;
		gbc.ipady = 8;

		uklad.setConstraints(btZaloguj, gbc);
		panelLogowania.add(btZaloguj);

		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.CENTER;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(3, 3, 3, 3);

		uklad.setConstraints(lbBlad, gbc);
		lbBlad.setForeground(Color.WHITE);
		lbBlad.setFont(new Font("Arial", Font.ITALIC, 10));
		panelLogowania.add(lbBlad);

		btZaloguj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				byte[] podpisRaw;
				String podpisB64;
				String podpisB64spc;
				// The empty-input check comes before the length rule, so an empty login shows the
				// fill-in message rather than the nine-character one.
				if (EkranLogowania.this.login.getText().length() == 0
						|| EkranLogowania.this.haslo.getPassword().length == 0) {
					lbBlad.setForeground(Color.RED);
					lbBlad.setText("Uzupełnij dane");
					lbBlad.setVisible(true);
					repaint();
					return;
				}
				// The document model already caps the login at 9 characters, so in practice this
				// rejects only shorter logins.
				if (EkranLogowania.this.login.getText().length() != 9) {
					lbBlad.setForeground(Color.RED);
					lbBlad.setText("Login musi zawierać 9 znaków");
					lbBlad.setVisible(true);
					repaint();
					return;
				}
				String podpisHEX;
				try {
					String sep = System.getProperty("line.separator", "\n");
					PodpisWiadomosci pw = new PodpisWiadomosci();
					String sn = pw.dajSN("PFRONCERT", null)
							.toLowerCase();
					// Because the result is lowercased first, the marker blad matches in any
					// letter case. On failure the keystore path in Ustawienia is reset and the
					// signer's last error is shown.
					if (sn.equals("blad")) {
						Ustawienia.plikKeystore = "c:\\certyfikat";
						lbBlad.setForeground(Color.RED);
						lbBlad.setText(pw.dajOstatniBlad());
						lbBlad.setVisible(true);

					} else {
						DaneGlobalne.sn = sn;
						// The value is Base64-encoded and the separator in its text is replaced
						// with spaces before signing. The returned signature goes the other way:
						// spaces become the separator again, then it is decoded and turned into a
						// hex string.
						String snb64 = new BASE64Encoder()
								.encode(DaneGlobalne.sn.getBytes());
						String snb64spc = snb64.replaceAll(sep, " ");
						podpisB64spc = pw.podpisz(
								DaneGlobalne.rodzajPodpisuPFRON, snb64spc,
								new String(haslo.getPassword()),
								"PFRONCERT", null, null);
						// podpisz reports failure with the string BLAD, which is shown to the user
						// as a wrong login or password.
						if (!"BLAD".equals(podpisB64spc)) {
							podpisB64 = podpisB64spc.replaceAll(" ", sep);
							podpisRaw = (new BASE64Decoder())
									.decodeBuffer(podpisB64);
							podpisHEX = Ustawienia.bytesToHexStr(podpisRaw);
							DaneGlobalne.haslo = new String(haslo.getPassword());

							// Sizes the first page's client area to this screen's height minus the
							// panel height, then makes the main menu and the information and
							// button panels visible.
							DaneGlobalne.cc.strony[0].ustawWysokoscObszaruKlienta(EkranLogowania.this.getHeight() - DaneGlobalne.cc.dajWysokoscPanel());
							DaneGlobalne.cc.menuGlowne.setVisible(true);
							DaneGlobalne.cc.panelInformacyjny.setVisible(true);
							DaneGlobalne.cc.panelPrzyciski.setVisible(true);
							DaneGlobalne.nazwaLogowania = EkranLogowania.this.login.getText();
							DaneGlobalne.podpis = podpisHEX;

							// Only the first CLObszarPrzewijalny in the content pane is removed;
							// the break also stops the loop from running over indices shifted by
							// the removal.
							for (int i = 0; i < DaneGlobalne.formularzGlowny.getContentPane().getComponents().length; i++) {
								if (DaneGlobalne.formularzGlowny.getContentPane().getComponent(i) instanceof CLObszarPrzewijalny) {
									DaneGlobalne.formularzGlowny.getContentPane().remove(i);
									DaneGlobalne.formularzGlowny.repaint();
									break;
								}
							}

							// After a successful login the index is checked against 2L, and a
							// reindex is forced when that check fails.
							if (!PomocnikIndeksowania.dajInstancje().sprawdzIndeks(2L)) {
								PomocnikWniosku.wymusReindeks();
							}
						} else {
							lbBlad.setForeground(Color.RED);
							lbBlad.setText("Nieprawidłowy login lub hasło");
							lbBlad.setVisible(true);
							repaint();
							return;
						}					
					}
				} catch (Exception exc) {
					DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas logowania",
							LogBledow.TYP_BLAD, exc);
					return;
				}

			}
		});

		this.setBackground(DaneGlobalne.kolorTla);
		// Fixed 435 by 230 box at (250, 233) inside the null layout; it is non-opaque so the
		// background image shows through.
		panelLogowania.setBounds(250, 233, 435, 230);
		panelLogowania.setOpaque(false);
		add(panelLogowania);
		InputStream tlo;
		// The image is read from the classpath through the main form's class; if reading fails,
		// the error is logged and obraz stays null.
		tlo = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream("/logowanie.jpg");

		try {
			Image image = ImageIO.read(tlo);
			obraz = new ImageIcon(image);
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
		}
		repaint();
	}

	/**
	 * Wypełnia tło, rysuje wyśrodkowaną grafikę, a następnie komponenty
	 * 
	 * @param g
	 *            kontekst graficzny w którym należy rysować
	 */
	public void paint(Graphics g) {
		// Fills only the clip rectangle, using DaneGlobalne.kolorTlaGk when no background colour
		// is set; that colour is also passed to drawImage.
		Rectangle r = g.getClipBounds();
		Color c = getBackground();
		if (c == null) {
			c = DaneGlobalne.kolorTlaGk;
		}
		g.setColor(c);
		g.fillRect(r.x, r.y, r.width, r.height);

		// The image is centred in the component. For example, a component width of 800 and an image
		// width of 600 give x = 100.
		int x = (getWidth() - obraz.getIconWidth()) / 2;
		int y = (getHeight() - obraz.getIconHeight()) / 2;
		
		g.drawImage(obraz.getImage(), x, y, c, null);
		// Children are painted last so the login panel appears on top of the image.
		super.paint(g);
	}

	/**
	 * Nadpisana zostaje metoda isOpaque() z klasy JComponent. Komponent będzie
	 * przezroczysty.
	 */
	public boolean isOpaque() {
		// Returning false tells Swing this component may not cover all its pixels, so whatever
		// lies behind it is painted first.
		return false;
	}

	/**
	 * metoda nadpisana z inteferju IEkran
	 */
	public String dajInfo() {
		return null;
	}

	/**
	 * metoda nadpisana z inteferju IEkran
	 */
	public void akcjaAnuluj() {
		//do nothing here
		
	}

}
