/*
 * A dialog for choosing a corrected document: it fills a CLListaPlikow from the request name and
 * period, offers a checkbox to skip linking, and returns the choice from pokazDialog. Constructors
 * store the arguments, and only those that call init build the window; pokazDialog then shows it
 * modally and blocks until a button or the window close disposes it, leaving the answer in
 * zaznaczone.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class WyborDokumentuNad extends JDialog
{
  private CLListaPlikow listaPlikow =
    new CLListaPlikow();

  private PdButton przyciskAnuluj =
    new PdButton("Anuluj");

  private PdButton przyciskOk =
    new PdButton("OK");

  private JCheckBox czyPodwiazac =
    new JCheckBox("nie podwiązuj do dokumentu głównego");

  private String tytul = 
    new String("Wybór dokumentu korygowanego");

  private String okres =
    null;
  
  private String wniosek =
    null;

  /**
   * Holds "anuluj" on cancel or window close, "nie podwiazuj" when the checkbox is ticked, and
   * otherwise the list's selected value; it stays null until one of these is set.
   */
  private String zaznaczone = null;

  public static final int SZEROKOSC = 600;
  public static final int WYSOKOSC = 250;

  /**
   * This constructor leaves the dialog empty, because only the constructors that call init build
   * the list, buttons and layout.
   */
  public WyborDokumentuNad(JDialog owner, String wniosek, String okres)
  {
    super(owner);
    this.wniosek = wniosek;
    this.okres = okres;
  }
  
  /**
   * The init flag is not read; init runs whatever its value.
   */
  public WyborDokumentuNad(JDialog owner, String wniosek, String okres, boolean init)
  {
    this(owner, wniosek, okres);

    init();
  }

  public WyborDokumentuNad(JDialog owner, String wniosek, String okres, String tytul)
  {
    this(owner, wniosek, okres);

    this.tytul = tytul;

    init();
  }

  public WyborDokumentuNad(Frame owner, String wniosek, String okres)
  {
    super(owner);
    this.wniosek = wniosek;
    this.okres = okres;
  }

  public WyborDokumentuNad(Frame owner, String wniosek, String okres, boolean init)
  {
    this(owner, wniosek, okres);

    init();
  }

  private void init()
  {
    listaPlikow.znajdzPliki(wniosek, okres);
    
    setTitle(tytul);

    Toolkit t = Toolkit.getDefaultToolkit();
    Dimension ekran = t.getScreenSize();

    setSize(SZEROKOSC, WYSOKOSC);

    // Centres the fixed 600 x 250 window; on a 1920 x 1080 screen it lands at (660, 415).
    setLocation(
      (ekran.width - SZEROKOSC)/2,
      (ekran.height- WYSOKOSC)/2
    );
    
    setResizable(false);
    
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        zaznaczone = "anuluj";
        dispose();
      }
    });

    przyciskAnuluj.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        zaznaczone = "anuluj";
        dispose();
      }
    });
    
    przyciskOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (czyPodwiazac.isSelected())
        {
          zaznaczone = "nie podwiazuj";
        }
        else
        {
          zaznaczone = listaPlikow.dajZaznaczonaWartosc();
        }
        
        // If the list gives null, the dialog stays open, so OK does not close it without a choice.
        if (zaznaczone != null)
        {
          dispose();
        }
      }
    });
    
    getContentPane().setLayout(new BorderLayout());
    
    JPanel gora = new JPanel();
    gora.setLayout(new BorderLayout());
    gora.add(listaPlikow);

    JPanel srodek = new JPanel();
    srodek.setLayout(new FlowLayout());
    srodek.add(czyPodwiazac);
    
    JPanel dol = new JPanel();
    dol.setLayout(new FlowLayout());
    dol.add(przyciskOk);
    dol.add(przyciskAnuluj);
    
    getContentPane().add(gora, BorderLayout.NORTH);
    getContentPane().add(srodek, BorderLayout.CENTER);
    getContentPane().add(dol, BorderLayout.SOUTH);
  }

  public String pokazDialog()
  {
    // Modality is set here, so setVisible blocks until a handler disposes the dialog and
    // zaznaczone holds the answer.
    setModal(true);
    setVisible(true);
    
    return zaznaczone;
  }

}
