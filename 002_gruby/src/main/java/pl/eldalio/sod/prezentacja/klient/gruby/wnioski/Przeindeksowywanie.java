/*
 * Rebuilds the request index in a modal progress dialog. A background thread visits every entry of
 * the working directory and then every entry of each subdirectory of the sent directory. For each
 * file it parses the XML, picks a request class from the file-name prefix and hands the index data
 * to the indexing helper. File.list is used only for its filter callback, which does the work and
 * always returns false. The stop button, the worker and the filters share the przerwij and
 * bladIndeksowania flags; the worker disposes the dialog at the end, which releases the blocked
 * setVisible call.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;

public class Przeindeksowywanie extends JDialog
{
	public static final int SZEROKOSC = 400;	//szerokość dialogu
	public static final int WYSOKOSC = 200;		//wysokość dialogu
	/**
	 * Parent for message dialogs: the owning dialog in one constructor, this dialog itself in the
	 * other.
	 */
	private Component ja = null;
	private JProgressBar progress = new JProgressBar();
	private PdButton btPrzerwij = new PdButton("Przerwij");
	private JLabel jlOpis = new JLabel();
	/**
	 * Set by the stop button on the event thread and polled by the worker before each file and
	 * after each directory pass.
	 */
	private boolean przerwij = false;		
	/**
	 * Set after the first file that fails; later filter calls then return at once, and sorting is
	 * skipped.
	 */
	private boolean bladIndeksowania = false;
	private PomocnikIndeksowania pomi = null;
	private String komunikatPrzerwania = "Przerwa na życzenie użytkownika";

    public Przeindeksowywanie(JDialog owner, PomocnikIndeksowania pi, int ilePlikow)
    {
      super(owner);
      ja = owner;
      // Only a dialog-owned rebuild adds the warning that the index must be finished, so the
      // interruption message differs between the two constructors.
      komunikatPrzerwania += "\nUwaga należy niezwłocznie dokończyć przebudowanie indeksu";
      inicjalizacja(pi, ilePlikow);
    }

    public Przeindeksowywanie(Frame owner, PomocnikIndeksowania pi, int ilePlikow)
    {
        super(owner);
        ja = this;
        inicjalizacja(pi, ilePlikow);
    }
    
	private void inicjalizacja(PomocnikIndeksowania pi, int ilePlikow)
	{
    	pomi = pi;
		setBackground(DaneGlobalne.kolorKlienta);
       	setTitle("Przebudowywanie indeksu");
        // Null layout: every component is placed by the absolute bounds set below.
        getContentPane().setLayout(null);
		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension ekran = t.getScreenSize();
		setSize(SZEROKOSC, WYSOKOSC);
		// Centres the fixed 400 by 200 window; on a 1920 by 1080 screen it lands at (760, 440).
		setLocation((ekran.width-SZEROKOSC)/2, (ekran.height-WYSOKOSC)/2);
        setResizable(false);
        // The window cannot be closed from its frame; it goes away only when the worker calls
        // dispose.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        jlOpis.setBounds(10, 70, 370, 20);
        progress.setBounds(10, 100, 370, 20);
        progress.setForeground(DaneGlobalne.kolorProgressa);
        progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
        btPrzerwij.setBounds(SZEROKOSC/2-50, 140, 100, 20);
                
        getContentPane().add(progress);
        getContentPane().add(btPrzerwij);
        getContentPane().add(jlOpis);

        progress.setMinimum(0);
        // The maximum is the caller's file count; each call of dodajIndeksJezeliMozna advances the
        // bar by one, directories and unknown prefixes included.
        progress.setMaximum(ilePlikow);
        progress.setValue(0);
        
        btPrzerwij.addActionListener(new ActionListener()
        	{
        	    public void actionPerformed(ActionEvent e)
        	    {
        	        // Only raises the flag; the worker stops at its next check instead of being
        	        // interrupted.
        	        przerwij = true;
        	    }
        	});
        
    	// Because the dialog is modal, the setVisible call at the end blocks the caller until the
    	// worker disposes the dialog, so the worker has to be started before it.
    	setModal(true);
    	new Thread()
    	{
    		public void run()
    		{
		    	try
		    	{
			    	Thread.sleep(500);			    	
		            // The returned name array is ignored; each accept call indexes one entry and
		            // returns false, so the list stays empty.
		            PomocnikWniosku.dajKatalogRoboczy().list(new FilenameFilter() 
		            {
						public boolean accept(File dir, String name)
						{
							try
							{
								if (przerwij || bladIndeksowania)
									return false;
						        dodajIndeksJezeliMozna(dir, name);
						        return false;
							}
							catch(Exception e)
							{
					        	// A failing file is logged, reported with its name and directory,
					        	// and marks the whole rebuild as failed; the scan runs on but
					        	// skips every remaining entry.
					        	DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e, true);
								DaneGlobalne.dajKomDlg().pokaz("Przebudowywaie indeksu zostało przerwane\n\n"+
											  "Plik "+name+"\n"+
											  " w katalogu "+dir+"\n"+
											  "ma niepoprawny format", 0, ja);
								bladIndeksowania = true;
								return false;
							}
						}
           	        });
		    	// An interruption between passes leaves through the catch below, which shows
		    	// komunikatPrzerwania and skips both sorting and re-enabling the menu.
		    	if (przerwij)
		    		throw new InterruptedException(komunikatPrzerwania);
                // listFiles returns null when the sent directory is missing, which the loop
                // condition allows; for a plain file inside it, list returns null and the filter
                // is never called.
                File[] katalogi = PomocnikWniosku.dajKatalogWyslane().listFiles();
                for(int i=0; katalogi != null && i<katalogi.length; i++)
                {
                    katalogi[i].list(new FilenameFilter() 
                    {
                		public boolean accept(File dir, String name)
                		{
               				try
            		        {
	                    		if (przerwij || bladIndeksowania)
	                    			return false;
	                    		dodajIndeksJezeliMozna(dir, name);
	                    	    return false;
            		        }
            		    	catch(Exception e)
            		    	{
			   					// Same handling as for the working directory, but this path
			   					// reports the file without writing it to the error log.
			   					DaneGlobalne.dajKomDlg().pokaz("Przebudowywanie indeksu zostało przerwane\n\n"+
										  "Plik "+name+"\n"+
										  " w katalogu "+dir+"\n"+
										  "ma niepoprawny format", 0, ja);
                    			bladIndeksowania = true;
                    			return false;
            		    	}
               	        }
                    });
		    		if (przerwij)
		    			throw new InterruptedException(komunikatPrzerwania);
                }
                if (!bladIndeksowania)
                {
                	jlOpis.setText("Proszę czekać, trwa sortowanie");
                	// Sorting goes through the shared instance returned by dajInstancje, not
                	// through the pomi field.
                	PomocnikIndeksowania.dajInstancje().sortowanie();
                }
                // Reached only when the scan was not interrupted, including after a bad file.
                DaneGlobalne.cc.menuGlowne.ustawDostepnosc(true);
		    } catch (InterruptedException e)
		    {
		    	DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 2, ja);
		    }

			// Runs on both the normal and the interrupted path and unblocks the caller waiting in
			// setVisible.
			dispose();
    	} }.start();
    	setVisible(true);
    }
	
     private void dodajIndeksJezeliMozna(File dir, String name) throws Exception
     {
     	try
     	{
     		// The label is updated before any check, so it also shows directories and unknown
     		// files.
     		jlOpis.setText("Przetwarzanie: "+name);
	    	// For example dir /x and name wnd_1.xml give /x/wnd_1.xml.
	    	File f = new File(dir.getAbsolutePath()+"/"+name);
            // Subdirectories are skipped, but the finally block still counts them on the progress
            // bar.
            if (f.isDirectory())
            	return;
	    	// tu: dodawanie do indeksu
	    	StringTokenizer st = new StringTokenizer(name, "_");
	    	// The prefix is the text before the first underscore: wnd2_15.xml gives wnd2, and a
	    	// name with no underscore is its own prefix. A name made only of underscores makes
	    	// nextToken throw, which the caller reports as a bad format.
	    	String prefix = st.nextToken();
	    	CLWniosekAbstrakcyjny wn = null;

	    	// The checks are independent ifs, so if several prefixes matched, the last one would
	    	// win; an unmatched prefix leaves wn null.
	    	if (prefix.equals("infd"))
	    		wn = new WniosekINFD();
			if (prefix.equals(WniosekINFDP.prefix))
				wn = new WniosekINFDP();
			if (prefix.equals(WniosekINFDZ.prefix))
				wn = new WniosekINFDZ();
			if (prefix.equals(WniosekINFDR.prefix))
				wn = new WniosekINFDR();
			if (prefix.equals(WniosekINFUR.prefix))
				wn = new WniosekINFUR();
	    	if (prefix.equals("wnd"))
	    		wn = new WniosekWND();
	    	if (prefix.equals("wnd2"))
	    		wn = new WniosekWND2();
	    	if (prefix.equals("wnd3"))
	    		wn = new WniosekWND3();
		    if (prefix.equals("wnd4"))
	    		wn = new WniosekWND4();
	    	if (prefix.equals("wnu"))
	    		wn = new WniosekWNU();
	    	if (prefix.equals("wnu2"))	
                wn = new WniosekWNU2();
            if (prefix.equals(WniosekINFUP.prefix))
                wn = new WniosekINFUP();
			if (prefix.equals(WniosekINFUZ.prefix))
                wn = new WniosekINFUZ();
			if (prefix.equals(WniosekINFUG.prefix))
                wn = new WniosekINFUG();
			if (prefix.equals(WniosekINFUA.prefix))
                wn = new WniosekINFUA();
			if (prefix.equals(WniosekINFDZ3.prefix))
                wn = new WniosekINFDZ3();
	    	if (prefix.equals("wnug"))
    		    wn = new WniosekWNUG();
            if (prefix.equals("wnug2"))
	    	    wn = new WniosekWNUG2();
			if (prefix.equals("wnug3"))
	    	    wn = new WniosekWNUG3();
	    	if (prefix.equals("wnua"))
    		    wn = new WniosekWNUA();
    	    if (prefix.equals("wnua2"))
    		    wn = new WniosekWNUA2();
	    	if (prefix.equals(WniosekINFOPP.prefix))
		        wn = new WniosekINFOPP();
			if (prefix.equals(WniosekINFOPR.prefix))
		        wn = new WniosekINFOPR();
			if (prefix.equals(WniosekINFOPDM.prefix))
		        wn = new WniosekINFOPDM();
			if (prefix.equals(WniosekINFOPDR.prefix))
		        wn = new WniosekINFOPDR();
				
       		DOMParser parser = new DOMParser();
       		// bez rozwijania zewnętrznych encji
       		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
       		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	   	// The file is parsed even when no class matched, so a malformed file with an unknown
    	   	// prefix still stops the rebuild.
    	   	parser.parse(new InputSource(new FileInputStream(f)));
       		Document doc = parser.getDocument();
        	// A null wn means an unknown prefix; such files are counted but not indexed.
        	if (doc == null || wn == null)
            	return;
	        wn.ustawDOM(doc);
    	    DaneIndeksowe d = wn.dajDaneIndeksowe();
        	pomi.ustawIndeks(d, true);
        } catch (Exception e)
        {
     		// Rethrown unchanged so the calling filter can report the file; the finally block
     		// still advances the progress bar.
     		throw e;
        } finally
        {
    		progress.setValue(progress.getValue()+1);
        }
    }
    
    
}
