/*
 * A modal dialog that lists error messages, one per line, in a read-only scrolling text area under
 * a bold count label, with a Zamknij button. Closing by that button or by the window frame
 * disposes the dialog and calls ObslugaZdarzen.zamknijRaportBledow, so that notification is sent
 * on both close paths.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ObslugaZdarzen;

public class RaportBledow extends JDialog
{
  private PdButton przycisk = 
    new PdButton("Zamknij");

  private PDScrollPane obszar = 
    null;

  private JTextArea spisBledow = new JTextArea();

  /**
   * bledy must not be null; each element is appended by string concatenation, so a null element
   * shows as "null", and an empty array gives a count of 0 and an empty list.
   */
  public RaportBledow(Frame owner, String tytul, Object[] bledy)
  {
    super(owner);
    setBackground(DaneGlobalne.kolorKlienta);
    
    setTitle(tytul);

    GridBagConstraints gbc = new GridBagConstraints();
    GridBagLayout uklad = new GridBagLayout();

    getContentPane().setLayout(uklad);

    spisBledow.setEditable(false);
    for (int i = 0; i < bledy.length; i++)
    {
      spisBledow.append(bledy[i] + "\n");
    }

    obszar = new PDScrollPane(spisBledow);
    obszar.setBorder(BorderFactory.createMatteBorder(0,0,1,0,DaneGlobalne.kolorRamki));

    spisBledow.setBackground(DaneGlobalne.kolorKlienta);

    JLabel tekst = new JLabel("<html><b>Liczba błędów "+
                              "na formularzu: " + bledy.length + "</b></html>");
    tekst.setBackground(DaneGlobalne.kolorKlienta);
    
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.insets = new Insets(1,1,5,1);

    uklad.setConstraints(tekst, gbc);
    getContentPane().add(tekst);

    // Only the scroll area row has weight 1.0, so it takes all the extra space on resize while the
    // label and button keep their preferred height.
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.insets = new Insets(1,1,10,1);

    uklad.setConstraints(obszar, gbc);
    getContentPane().add(obszar);

    przycisk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        RaportBledow.this.dispose();
        ObslugaZdarzen.zamknijRaportBledow();
      }
    });
    
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.SOUTH;

    uklad.setConstraints(przycisk, gbc);
    getContentPane().add(przycisk);

    Toolkit t = Toolkit.getDefaultToolkit();
    Dimension ekran = t.getScreenSize();

    setSize(500, 300);
    
    setLocation(ekran.width/2 - 200, ekran.height/2 - 150);
    
    setResizable(true);
    setModal(true);
    // The frame's close button does nothing by itself; the listener below handles it, so it runs
    // the same steps as Zamknij.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent we)
      {
        RaportBledow.this.dispose();
        ObslugaZdarzen.zamknijRaportBledow();
      }
    });

  }

}
