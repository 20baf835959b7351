package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;

/**
 * Modalne okno postępu długiej operacji. Podklasa ustawia swoje pola i woła
 * uruchomWatek(); praca (wykonajPrace) biegnie we własnym wątku, a okno blokuje
 * wołającego do jej zakończenia albo przerwania, więc wyniki można czytać zaraz
 * po powrocie z uruchomWatek().
 */
public abstract class AbsProgressDialog extends JDialog
{
	/**
	 * Layout below assumes this fixed 400x200 size; the dialog is not resizable, so bounds never
	 * need recalculating.
	 */
	public static final int SZEROKOSC = 400;	//szerokość dialogu
	public static final int WYSOKOSC = 200;		//wysokość dialogu

	/** Pasek postępu, ustawiany przez podklasę */
	protected JProgressBar progress = new JProgressBar();

	/** Opis bieżącego kroku */
	protected JLabel jlOpis = new JLabel();

	/** Okno nadrzędne dla komunikatów pokazywanych w trakcie pracy */
	protected JDialog ja = null;

	/** Ustawiane przyciskiem "Przerwij"; praca sprawdza je między krokami */
	protected volatile boolean przerwij = false;

	private PdButton btPrzerwij = new PdButton("Przerwij");

	private Thread watek = null;

	public AbsProgressDialog(Frame owner)
	{
		super(owner);
		// Messages shown by the worker thread use this dialog as their parent, so they appear
		// above the modal progress window.
		ja = this;
		setBackground(DaneGlobalne.kolorKlienta);
		getContentPane().setLayout(null);
		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension ekran = t.getScreenSize();
		setSize(SZEROKOSC, WYSOKOSC);
		// Centres the dialog on the screen, e.g. a 1920x1080 screen gives the top-left corner
		// (760, 440).
		setLocation((ekran.width-SZEROKOSC)/2, (ekran.height-WYSOKOSC)/2);
		setResizable(false);
		// Okna nie można zamknąć; pracę przerywa tylko przycisk "Przerwij".
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		jlOpis.setBounds(10, 70, 370, 20);
		progress.setBounds(10, 100, 370, 20);
		progress.setForeground(DaneGlobalne.kolorProgressa);
		progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		btPrzerwij.setBounds(SZEROKOSC/2-50, 140, 100, 20);

		getContentPane().add(jlOpis);
		getContentPane().add(progress);
		getContentPane().add(btPrzerwij);

		btPrzerwij.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Only sets the flag; the worker thread is not interrupted, so wykonajPrace must
				// poll przerwij to stop.
				przerwij = true;
			}
		});
		// Because the dialog is modal, setVisible(true) in uruchomWatek blocks the caller until
		// dispose() runs.
		setModal(true);
	}

	/**
	 * Pokazuje okno i wykonuje pracę w osobnym wątku. Wraca, gdy praca się
	 * zakończyła albo została przerwana.
	 */
	protected void uruchomWatek()
	{
		setTitle(dajTytul());
		watek = new Thread()
		{
			public void run()
			{
				try
				{
					inicjalizacjaProgressa();
					wykonajPrace();
				}
				catch (InterruptedException e)
				{
					// Cancellation path: the exception's message is shown, then the subclass
					// undoes partial work.
					DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 1, ja);
					wyczyscPoPrzerwaniu();
				}
				catch (ENiewaznyIndeks e)
				{
					DaneGlobalne.dajKomDlg().pokaz(e.dajKomunikatBledu(), 0, ja);
					PomocnikWniosku.wymusReindeks(ja);
				}
				catch (Exception e)
				{
					// Any other failure is only logged under the dialog title; no message is shown
					// to the user.
					DaneGlobalne.dajLogBld().dodajBlad(dajTytul(), LogBledow.TYP_BLAD, e);
				}
				finally
				{
					// Zamknięcie okna zwalnia setVisible(true) w uruchomWatek.
					dispose();
				}
			}
		};
		// Wątek rusza dopiero po otwarciu okna, więc dispose() na końcu pracy
		// nie wyprzedzi pokazania okna modalnego.
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				watek.start();
			}
		});
		// Blocks here until the worker's finally block calls dispose().
		setVisible(true);
		try
		{
			// Waits for run() to fully finish after dispose(), so results are complete when the
			// caller reads them; an interrupt of the calling thread just ends the wait.
			watek.join();
		}
		catch (InterruptedException e)
		{
		}
	}

	/** Pokazuje albo ukrywa przycisk "Przerwij" */
	protected void widocznoscBtPrzerwij(boolean widoczny)
	{
		btPrzerwij.setVisible(widoczny);
	}

	/** Tytuł okna postępu */
	protected abstract String dajTytul();

	/** Ustala wartość początkową i maksymalną paska postępu */
	protected abstract void inicjalizacjaProgressa();

	/**
	 * Właściwa praca.
	 * 
	 * @throws ENiewaznyIndeks błąd indeksu dokumentów
	 * @throws InterruptedException przerwanie na życzenie użytkownika
	 */
	protected abstract void wykonajPrace() throws ENiewaznyIndeks, InterruptedException;

	/** Sprzątanie po przerwaniu pracy */
	protected abstract void wyczyscPoPrzerwaniu();
}
