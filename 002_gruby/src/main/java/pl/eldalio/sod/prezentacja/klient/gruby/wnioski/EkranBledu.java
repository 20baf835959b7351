/*
 * Builds and shows a modal, fixed-size error dialog for an exception. The dialog has an HTML label
 * with the exception's class name and message, a close button, and a details button that appends a
 * read-only stack trace area and makes the window taller. The two constructors do the same work
 * and differ only in the owner's type. With a null exception nothing is set up or shown. Because
 * the dialog is made modal and shown inside the constructor, the constructor does not return until
 * the dialog is disposed.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PDScrollPane;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;

public class EkranBledu extends JDialog 
{
  /**
   * Initial window size in pixels, also used to centre the dialog: on a 1920x1080 screen it lands
   * at (735, 475).
   */
  public static final int SZEROKOSC=450;
  public static final int WYSOKOSC =130;
	
  PdButton jbZamknij       =new PdButton("Zamknij");
  PdButton jbSzczegoly     =new PdButton("Szczeg\u00f3\u0142y");
  PdButton jbRaportuj      =new PdButton("Raportuj");
  JLabel   jlKomunikat     =new JLabel();
  /**
   * The scroll pane and text area join the content pane only when details are requested; until
   * then they hold nothing.
   */
  PDScrollPane scroll=new PDScrollPane();
  JTextArea txt=new JTextArea();
  
  
public EkranBledu(Frame owner,final Exception e)
	{
	    super(owner);
	    // A null exception skips all setup, leaving a dialog with no title, layout, size or
	    // listeners that is never made visible.
	    if (e!=null)
	    {
		    getContentPane().setBackground(DaneGlobalne.kolorKlienta);
		    setTitle("B\u0142\u0105d programu");
		    // With a null layout every child needs explicit bounds; a component added without
		    // setBounds would have zero size and not appear.
		    getContentPane().setLayout(null);
		    
		    jbZamknij.setBounds(350,10,90,24);
		    jbSzczegoly.setBounds(350,40,90,24);
		    jbRaportuj.setBounds(350,70,90,24);
		    jlKomunikat.setBounds(10,10,330,80);
		    jlKomunikat.setVerticalAlignment(SwingConstants.TOP);
		    // String concatenation turns a null message into the text "null".
		    jlKomunikat.setText("<HTML><b>Wyj\u0105tek:</b> " + e.getClass().getName()+
		                        "<br><b>Komunikat:</b> " + e.getMessage()+
		                        "</HTML>");
		    getContentPane().add(jbZamknij);
		    getContentPane().add(jbSzczegoly);
		    getContentPane().add(jlKomunikat);
		    
		    Toolkit t=Toolkit.getDefaultToolkit();
		    Dimension ekran=t.getScreenSize();
		    setSize(SZEROKOSC,WYSOKOSC);
		    setLocation((ekran.width-SZEROKOSC)/2,(ekran.height-WYSOKOSC)/2);
		    setResizable(false);
		    // The window's own close control is ignored, so the Zamknij button, which disposes the
		    // dialog, is the way to dismiss it.
		    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		    jbZamknij.addActionListener(new ActionListener()
		    {
		      public void actionPerformed(ActionEvent e)
		      {
		          dispose();
		      }
		    });


		    // The event parameter is named e1 so that e inside this listener still refers to the
		    // captured exception whose trace is printed.
		    jbSzczegoly.addActionListener(new ActionListener()
		    {
		      public void actionPerformed(ActionEvent e1)
		      {
		          // Disabling the button makes this body run once, so the scroll pane is added and
		          // the height grows only once.
		          jbSzczegoly.setEnabled(false);
		          // y=98 puts the trace area under the label, which ends at y=90, and under the
		          // button column.
		          scroll.setBounds(0,98,446,150);
		          scroll.setBorder(BorderFactory.createLoweredBevelBorder());
		          getContentPane().add(scroll);
		          scroll.getViewport().add(txt);
		          // printStackTrace writes the full trace into the StringWriter's buffer, which
		          // then becomes the text area's content.
		          StringWriter sw=new StringWriter();
		          PrintWriter pw=new PrintWriter(sw);
		          e.printStackTrace(pw);
		          txt.setText(sw.getBuffer().toString());
		          txt.setBackground(DaneGlobalne.kolorKlienta);
		          txt.setEditable(false);

		          Rectangle r=getBounds();
		          // The height grows by the area's 150 pixels, from 130 to 280, and the top-left
		          // corner stays put; setResizable(false) limits only the user, not setBounds.
		          setBounds(r.x,r.y,r.width,r.height+150);
		          setVisible(true);
		      }
		    });

		    // Being modal, the dialog blocks in setVisible until dispose is called, so code after
		    // the constructor runs only after the dialog has closed.
		    setModal(true);
		    setVisible(true);
	    }
	}


/**
 * Same construction as the Frame constructor, for a Dialog owner; any change to one has to be
 * repeated in the other.
 */
public EkranBledu(Dialog owner,final Exception e)
	{
	    super(owner);
	    if (e!=null)
	    {
		    getContentPane().setBackground(DaneGlobalne.kolorKlienta);
		    setTitle("B\u0142\u0105d programu");
		    getContentPane().setLayout(null);
		    
		    jbZamknij.setBounds(350,10,90,24);
		    jbSzczegoly.setBounds(350,40,90,24);
		    jbRaportuj.setBounds(350,70,90,24);
		    jlKomunikat.setBounds(10,10,330,80);
		    jlKomunikat.setVerticalAlignment(SwingConstants.TOP);
		    jlKomunikat.setText("<HTML><b>Wyj\u0105tek:</b> " + e.getClass().getName()+
		                        "<br><b>Komunikat:</b> " + e.getMessage()+
		                        "</HTML>");
		    getContentPane().add(jbZamknij);
		    getContentPane().add(jbSzczegoly);
		    getContentPane().add(jlKomunikat);
		    
		    Toolkit t=Toolkit.getDefaultToolkit();
		    Dimension ekran=t.getScreenSize();
		    setSize(SZEROKOSC,WYSOKOSC);
		    setLocation((ekran.width-SZEROKOSC)/2,(ekran.height-WYSOKOSC)/2);
		    setResizable(false);
		    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		    jbZamknij.addActionListener(new ActionListener()
		    {
		      public void actionPerformed(ActionEvent e)
		      {
		          dispose();
		      }
		    });


		    jbSzczegoly.addActionListener(new ActionListener()
		    {
		      public void actionPerformed(ActionEvent e1)
		      {
		          jbSzczegoly.setEnabled(false);
		          scroll.setBounds(0,98,446,150);
		          scroll.setBorder(BorderFactory.createLoweredBevelBorder());
		          getContentPane().add(scroll);
		          scroll.getViewport().add(txt);
		          StringWriter sw=new StringWriter();
		          PrintWriter pw=new PrintWriter(sw);
		          e.printStackTrace(pw);
		          txt.setText(sw.getBuffer().toString());
		          txt.setBackground(DaneGlobalne.kolorKlienta);
		          txt.setEditable(false);

		          Rectangle r=getBounds();
		          setBounds(r.x,r.y,r.width,r.height+150);
		          setVisible(true);
		      }
		    });

		    setModal(true);
		    setVisible(true);
	    }
	}

}
