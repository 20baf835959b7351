/*
 * Shows a fixed-size modal message dialog centred on screen with one button that closes it. The
 * static entry point builds it inside a privileged block, owned by the frame found around the
 * applet.
 */
package pl.eldalio.sod.prezentacja.klient.cienki.applet;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Okno wy¶wietlaj±ce komunikat. 
 * 
 * Metody statyczne:
 *  pokazKomunikat - otwiera modadlne okno wy¶wietlaj±ce tresc 
 * 
 */
public class Komunikat extends JDialog {
  public static final int SZEROKOSC = 400;
  public static final int WYSOKOSC = 130;
  public static final int METAL_SZEROKOSC = 400;
  public static final int METAL_WYSOKOSC = 180;

  private JButton btOK = new JButton("");
  private JLabel jlEtykieta = new JLabel("");
  
  public Komunikat(Frame owner, String napis) {
	super(owner);
	int szerokosc = SZEROKOSC;
	int wysokosc = WYSOKOSC;
	int poprawka = 0;
	// Compared by look-and-feel name; Metal gets a taller window and lower label and button
	// positions.
	boolean czyMetalLookAndFeel = ((new MetalLookAndFeel()).getName()).equals((UIManager.getLookAndFeel()).getName());
	setBackground(new Color(204,204,204));
	setTitle("Komunikat");
	// Absolute layout, so every child gets explicit bounds below.
	getContentPane().setLayout(null);

	if(czyMetalLookAndFeel){
		szerokosc = METAL_SZEROKOSC;
		wysokosc = METAL_WYSOKOSC;
	}
	
	Toolkit t = Toolkit.getDefaultToolkit();
	Dimension ekran = t.getScreenSize();
	setSize(szerokosc, wysokosc);
	// Example: on a 1280x1024 screen with Metal, (1280-400)/2 = 440 and (1024-180)/2 = 422.
	setLocation((ekran.width - szerokosc) / 2, (ekran.height - wysokosc) / 2);
	setResizable(false);
	// 0 is DO_NOTHING_ON_CLOSE, so only the button disposes the dialog.
	setDefaultCloseOperation(0);

	
    
    if(czyMetalLookAndFeel){
    	jlEtykieta.setBounds(10, 10, 370, 100);
    	btOK.setBounds(150, 105, 100, 20);
    } else {
    	jlEtykieta.setBounds(10, -10, 370, 70);
    	btOK.setBounds(150, 55, 100, 20);
    }
    jlEtykieta.setText(napis);
    getContentPane().add(jlEtykieta);
    getContentPane().add(btOK);
    // zdarzenie dla przycisku OK
    btOK.addActionListener(new ActionListener() {
    	  public void actionPerformed(ActionEvent e) {
    		dispose();
    	  }
    });    
    setModal(true);	
    // Being modal, this call blocks until the button disposes the dialog, so the constructor
    // returns only after the user answers.
    setVisible(true);

  }
  // Statyczna metoda otwieraj±ca okienko komunikatu
  public static void pokazKomunikat(final Applet ref, final String tresc){
  	 try{
     	// Any exception is only printed, so callers never see a failure.
     	AccessController.doPrivileged(new PrivilegedExceptionAction(){
    		 public Object run() throws Exception{
    			 new Komunikat(Ustawienia.findParentFrame(ref), tresc);
    			 return null;
    		 }
	    	});   // koniec doPriviledged
  		} // koniec kodu dla doPriviledged
  		catch(Exception e){
  			e.printStackTrace();
  		}
  }
}
