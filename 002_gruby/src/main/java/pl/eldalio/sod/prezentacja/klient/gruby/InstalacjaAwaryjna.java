/*
 * Modal dialog that downloads client files from the server into the applet's code-base folder. The
 * constructor lays out a label, a progress bar and an abort button, starts a worker thread, and
 * then shows itself. Because the dialog is modal, that last setVisible call blocks the caller
 * until the worker calls dispose. The worker reads the server address from parametry.xml through
 * dajSerwer and fetches each file with sciagnijPlik. It then reports success, or the failure
 * message, through the message dialog from DaneGlobalne.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;

public class InstalacjaAwaryjna extends JDialog
{
	/**
	 * Marker text searched for in parametry.xml; the server address is the text after it, up to
	 * the next double quote.
	 */
	static final String parSerwer = "parametr name=\"adresURL\" value=\"";
	/**
	 * Buffer size in bytes for each read while downloading.
	 */
	static final int paczka = 1024;

	public static final int SZEROKOSC = 400;
	public static final int WYSOKOSC = 200;

	private JDialog ja = null;
	private JProgressBar progress = new JProgressBar();

	private PdButton btPrzerwij = new PdButton("Przerwij");

	private JLabel jlEtykieta = new JLabel("");

	/**
	 * Written by the abort button on the event thread and read by the download thread, so it is
	 * volatile.
	 */
	private volatile boolean przerwij = false;

	private JApplet formularzGlowny = null;

	public InstalacjaAwaryjna(JApplet formularzGlowny, java.awt.Frame owner)
	{
		this(formularzGlowny, owner, false, false);
	}

	public InstalacjaAwaryjna(JApplet formularzGlowny, java.awt.Frame owner, boolean loader)
	{
		this(formularzGlowny, owner, loader, false);
	}

	/**
	 * When loader is true, lib.jar is skipped; when js is true, nothing is downloaded and only the
	 * restart message is shown.
	 */
	public InstalacjaAwaryjna(JApplet formularzGlowny, java.awt.Frame owner, final boolean loader, final boolean js)
	{
		super(owner);
		this.formularzGlowny = formularzGlowny;
		this.ja = this;
		this.setBackground(new java.awt.Color(204, 204, 204));
		this.setTitle("Instalator");
		getContentPane().setLayout(null);
		java.awt.Toolkit t = java.awt.Toolkit.getDefaultToolkit();
		java.awt.Dimension ekran = t.getScreenSize();
		setSize(SZEROKOSC, WYSOKOSC);
		// Centres the dialog; for example, on a 1920x1080 screen it is placed at (760, 440).
		setLocation((ekran.width - SZEROKOSC) / 2, (ekran.height - WYSOKOSC) / 2);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		jlEtykieta.setBounds(10, 80, 370, 20);
		getContentPane().add(jlEtykieta);
		progress.setBounds(10, 100, 370, 20);
		btPrzerwij.setBounds(150, 140, 100, 20);
		getContentPane().add(progress);
		getContentPane().add(btPrzerwij);
		btPrzerwij.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				przerwij = true;
			}
		});
		// Modality takes effect at the final setVisible, which then blocks the constructor until
		// the worker thread disposes the dialog.
		setModal(true);
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					String serwer = dajSerwer();
					if (!js)
					{
						sciagnijPlik(serwer, "loader.html");
						sciagnijPlik(serwer, "gkbody.html");
						if (!loader) sciagnijPlik(serwer, "lib.jar");
					}
					DaneGlobalne.dajKomDlg().pokaz("Proszę ponownie uruchomić aplikację", 1, ja);

				} catch (InterruptedException e)
				{
					DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 2, ja);
				}
				dispose();
			}
		}.start();
		setVisible(true);
	}

	public String dajSerwer() throws InterruptedException
	{
		try
		{
			java.io.FileInputStream fis = new java.io.FileInputStream(
					DaneGlobalne.dajKatalogGlowny() + "/parametry.xml");
			byte[] bar = new byte[fis.available()];
			fis.read(bar);
			fis.close();
			String xml = new String(bar, "UTF-8");
			// Drops everything up to and including the marker, so the next substring keeps only
			// the value before its closing quote.
			xml = xml.substring(xml.indexOf(parSerwer) + parSerwer.length());
			return xml.substring(0, xml.indexOf('"'));
		} catch (Exception e)
		{
			// Any failure here becomes an InterruptedException, the only exception type the worker
			// thread catches and shows to the user.
			throw new InterruptedException("Nie można otworzyć pliku parametry.xml");
		}

	}

	public void sciagnijPlik(String serwer, String zasob) throws InterruptedException
	{

		java.io.InputStream is = null;
		FileOutputStream fos = null;
		try
		{
			jlEtykieta.setText("Ściąganie " + zasob);
			progress.setMinimum(0);
			progress.setValue(0);
			// The resource name is appended directly, so serwer must already end with a path
			// separator.
			java.net.URL url = new java.net.URL(serwer + zasob);
			java.net.URLConnection con = url.openConnection();
			int dlugosc = con.getContentLength();
			progress.setMaximum(dlugosc);
			is = con.getInputStream();
			fos = new FileOutputStream(DaneGlobalne.dajKatalogGlowny() + "/" + zasob);
			byte[] bar = new byte[paczka];
			int wczytano = 0;
			while (true)
			{
				// The abort flag is checked once per chunk of up to 1024 bytes, so a pending read
				// finishes before the abort takes effect.
				if (przerwij) throw new InterruptedException("Przerwano ściąganie " + zasob);
				int pakiet = is.read(bar);
				if (pakiet == -1) break;
				fos.write(bar, 0, pakiet);
				wczytano += pakiet;
				progress.setValue(wczytano);
			}
		} catch (java.net.MalformedURLException e)
		{
			throw new InterruptedException("Nie udalo się wczytać zasobu z serwera");
		} catch (IOException e)
		{
			throw new InterruptedException("Nie udalo się wczytać zasobu z serwera");
		} finally
		{
			// Errors while closing are only logged, so an exception already thrown from the loop
			// still reaches the caller.
			try
			{
				if (is != null) is.close();
				if (fos != null) fos.close();
			} catch (IOException e)
			{
				DaneGlobalne.dajLogBld().dodajBlad("Problem w instalatorze",
						2, e);
			}
		}
	}

}
