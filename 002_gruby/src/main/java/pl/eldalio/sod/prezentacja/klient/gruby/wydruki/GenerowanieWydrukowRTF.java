/*
 * Shows a small modal progress dialog while a background thread fills RTF templates with values
 * read from indexed XML request documents and writes one .rtf file per matching document into a
 * print folder. The constructor loads the templates into shared static buffers, lays out the
 * dialog, starts the worker thread and then blocks in setVisible until that thread calls dispose.
 * The worker first walks the index to size the progress bar, then handles the requested document
 * and, unless a single print was asked for, the documents registered under it. For each one the
 * type matchers pick a template and tag table, and przetworz swaps the template's $-markers for
 * node values, dictionary entries, check symbols or generated table rows. The Przerwij button only
 * sets a flag, which both passes of the worker poll.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.NieobslugiwanyTypDokumentuException;

/**
 * Modal dialog whose lifetime equals one generation run: it is disposed by its own worker thread
 * once every document has been written, the user cancels, or an error ends the loop.
 */
public class GenerowanieWydrukowRTF extends JDialog {
	/**
	 * Parent component passed to every message box the worker shows; the JDialog constructor uses
	 * the caller's component, the Frame constructor uses this dialog itself.
	 */
	private Component ja = null;
	
	/**
	 * Fixed dialog size in pixels, also used to centre the dialog on screen and to size the label
	 * and progress bar (width minus 30).
	 */
	public static final int SZEROKOSC = 400, WYSOKOSC = 200;
	
	private JProgressBar progress = new JProgressBar();
	private PdButton btPrzerwij = new PdButton("Przerwij");
	private JLabel jlOpis = new JLabel();
	/**
	 * Cancellation flag: set by the button listener and polled by the counting callback, before
	 * the copy pass and at the top of each loop iteration, so a cancel takes effect between
	 * documents, never in the middle of przetworz.
	 */
	private boolean przerwij = false;
	
	/**
	 * Type matchers: each dajPrefixJezeliToTenTyp call returns a non-null prefix only when the
	 * given index type belongs to that request kind, and the worker uses these results to choose
	 * the template, tag table and output name.
	 */
	WniosekINFD infd= new WniosekINFD();
	WniosekINFDP infdp=new WniosekINFDP();
	WniosekINFDZ infdz=new WniosekINFDZ();
	WniosekWND wnd=new WniosekWND();
	WniosekWND2 wnd2=new WniosekWND2();
	WniosekWND3 wnd3=new WniosekWND3();
	WniosekINFDR infdr=new WniosekINFDR();
	WniosekINFUR infur=new WniosekINFUR();
	WniosekWNU wnu=new WniosekWNU();
	WniosekWNU2 wnu2=new WniosekWNU2();
    WniosekWNUG wnug=new WniosekWNUG();
    WniosekWNUG2 wnug2=new WniosekWNUG2();
    WniosekWNUA wnua=new WniosekWNUA();
    WniosekINFUZ infuz=new WniosekINFUZ();
    WniosekINFUP infup=new WniosekINFUP();
    WniosekINFUA infua=new WniosekINFUA();
    WniosekINFUG infug=new WniosekINFUG();
    WniosekINFOPP infopp=new WniosekINFOPP();
    WniosekINFOPP2 infopp2=new WniosekINFOPP2();
    WniosekINFOPDM infopdm=new WniosekINFOPDM();
    WniosekINFOPDR infopdr=new WniosekINFOPDR();
	
	/**
	 * RTF template texts, static and therefore shared by every instance; przygotujDane reloads all
	 * thirty of them on each construction, and przetworz copies a template before editing so the
	 * shared text keeps its markers.
	 */
	private static StringBuffer szablonINFD=null,
		szablonINFDP=null,
		szablonINFDZ=null,
		
		szablonINFDP2=null,
		
		szablonINFDZ2=null,
		
		
		szablonINFDZ3=null,
		szablonINFDP3=null, 
		 szablonINFDP4=null,
		 szablonINFDP5=null,
		
		szablonWND=null,
		szablonWND2=null,
		szablonWND3=null,
		
		 szablonINFDR=null,
		 szablonINFDR3=null,
		 szablonINFUR=null,
		 
		 szablonWNU=null,
		 szablonWNU2=null,
		 
		 szablonWNUG=null,
		 szablonWNUG2=null,
		 
		 szablonWNUA=null,
		 
		 szablonINFUZ=null,
		 
		 szablonINFUP=null,
		 szablonINFUA=null,
		 szablonINFUG=null,
		 szablonINFOPPAB=null,
		 szablonINFOPPAC=null,
		 szablonINFOPP2AB=null,
		 szablonINFOPP2AC=null,
		 szablonINFOPPDM=null,
		 szablonINFOPDR=null;
	
	/**
	 * Base directory read once per dialog; the output folder is built by appending "wydruki"
	 * directly to it.
	 */
	String katalog = DaneGlobalne.dajKatalogGlowny();
	
	Hashtable daneINFD = new Hashtable();

	
	/**
	 * Loads each template by its short name through PomocnikWydrukowRTF.wczytajSzablon; it must
	 * run before the worker starts, because the worker passes these buffers straight to przetworz.
	 */
	private void przygotujDane(){
		szablonINFD = PomocnikWydrukowRTF.wczytajSzablon("infd");
		szablonINFDP = PomocnikWydrukowRTF.wczytajSzablon("infdp");
		szablonINFDZ = PomocnikWydrukowRTF.wczytajSzablon("infdz");
		szablonINFDP2 = PomocnikWydrukowRTF.wczytajSzablon("infdp2");
		
		szablonINFDP3 = PomocnikWydrukowRTF.wczytajSzablon("infdp3");
		szablonINFDP4 = PomocnikWydrukowRTF.wczytajSzablon("infdp4");
		szablonINFDP5 = PomocnikWydrukowRTF.wczytajSzablon("infdp5");
		
		szablonINFDZ2 = PomocnikWydrukowRTF.wczytajSzablon("infdz2");
		szablonINFDZ3 = PomocnikWydrukowRTF.wczytajSzablon("infdz3");
		szablonWND = PomocnikWydrukowRTF.wczytajSzablon("wnd");
		szablonWND2 = PomocnikWydrukowRTF.wczytajSzablon("wnd2");
		szablonWND3 = PomocnikWydrukowRTF.wczytajSzablon("wnd3");
		 szablonINFDR=PomocnikWydrukowRTF.wczytajSzablon("infdr");
		 szablonINFDR3=PomocnikWydrukowRTF.wczytajSzablon("infdr3");
		 szablonINFUR=PomocnikWydrukowRTF.wczytajSzablon("infur");
		 
		 szablonWNU=PomocnikWydrukowRTF.wczytajSzablon("wnu");
		 szablonWNU2=PomocnikWydrukowRTF.wczytajSzablon("wnu2");
		 
		 szablonWNUG=PomocnikWydrukowRTF.wczytajSzablon("wnug");
		 szablonWNUG2=PomocnikWydrukowRTF.wczytajSzablon("wnug2");
		 
		 szablonWNUA=PomocnikWydrukowRTF.wczytajSzablon("wnua");
		 
		 szablonINFUZ=PomocnikWydrukowRTF.wczytajSzablon("infuz");
		 szablonINFUP=PomocnikWydrukowRTF.wczytajSzablon("infup");
		 szablonINFUA=PomocnikWydrukowRTF.wczytajSzablon("infua");
		 szablonINFUG=PomocnikWydrukowRTF.wczytajSzablon("infug");
		 szablonINFOPPAB=PomocnikWydrukowRTF.wczytajSzablon("infoppAB");
		 szablonINFOPPAC=PomocnikWydrukowRTF.wczytajSzablon("infoppAC");
		 szablonINFOPP2AB=PomocnikWydrukowRTF.wczytajSzablon("infopp2AB");
		 szablonINFOPP2AC=PomocnikWydrukowRTF.wczytajSzablon("infopp2AC");
		 szablonINFOPPDM=PomocnikWydrukowRTF.wczytajSzablon("infopdm");
		 szablonINFOPDR=PomocnikWydrukowRTF.wczytajSzablon("infopdr");
		
		// A missing template only produces a console message; the run still starts, and a null
		// template later raises an exception inside przetworz, which logs it and writes no file
		// for that document.
		if(szablonINFD == null || szablonINFDP==null || szablonINFDZ==null
			|| szablonWND==null || szablonWND2==null || szablonWND3==null || szablonINFDR==null
			|| szablonINFDP2==null || szablonINFDP3==null || szablonINFDZ2==null||szablonINFDZ3==null
			|| szablonINFDP4==null ||szablonINFDP5==null || szablonWNU==null || szablonWNU2==null
			|| szablonWNUG==null || szablonINFUZ==null || szablonINFUP==null || szablonINFUA==null
			|| szablonINFUG==null || szablonINFDR3==null || szablonINFUR==null || szablonWNUA==null
			|| szablonWNUG2==null || szablonINFOPPAB==null || szablonINFOPPAC==null ||szablonINFOPP2AB==null
			|| szablonINFOPP2AC==null || szablonINFOPPDM==null || szablonINFOPDR==null
			) System.err.println("Błąd podczas wczytywania szablonu");
	}

	/**
	 * Variant for use from another dialog: messages are parented to dialogParent, and a single
	 * print is never requested, so the documents under the given id are included.
	 */
	public GenerowanieWydrukowRTF(JDialog owner, String idDokumentuDoWydruku, String katalogDocelowy, Component dialogParent) {
		super(owner);
		ja=dialogParent;
		inicjalizacja(idDokumentuDoWydruku, katalogDocelowy, false, dialogParent);
	}
	
	/**
	 * Variant for use from a frame: pojedynczyWydruk decides whether only the given document or
	 * also its child documents are printed, and messages are parented to this dialog.
	 */
	public GenerowanieWydrukowRTF(Frame owner, String idDokumentuDoWydruku, String katalogDocelowy, boolean pojedynczyWydruk, Component dialogParent) {
		super(owner);
		ja=this;
		inicjalizacja(idDokumentuDoWydruku, katalogDocelowy, pojedynczyWydruk, dialogParent);
	}
	
	/**
	 * Builds the absolute-layout dialog, loads templates, wires the cancel button, then starts the
	 * worker and shows the modal dialog; the start comes before setVisible because a modal
	 * setVisible does not return until dispose is called.
	 */
	private void inicjalizacja(final String idDokumentuDoWydruku, final String katalogDocelowy, final boolean pojedynczyWydruk, final Component dialogParent){
		this.setBackground(DaneGlobalne.kolorKlienta);	
		this.setTitle("Generowanie wydruków");
		getContentPane().setLayout(null);
		
		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension ekran = t.getScreenSize();		
		
		setSize(SZEROKOSC, WYSOKOSC);
		// Centres the dialog: on a 1280x1024 screen it lands at x=(1280-400)/2=440,
		// y=(1024-200)/2=412.
		setLocation((ekran.width - SZEROKOSC) / 2, (ekran.height - WYSOKOSC) / 2);
		setResizable(false);
		// Ignoring the window's close button means the dialog disappears only through dispose at
		// the end of the worker, so the run cannot be abandoned half way by closing the window.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		jlOpis.setBounds(10, 80, SZEROKOSC - 30, 20);
		progress.setBounds(10, 100, SZEROKOSC - 30, 20);
		progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		progress.setForeground(DaneGlobalne.kolorProgressa);
		
		btPrzerwij.setBounds(150, 140, 100, 20);
		
		this.getContentPane().add(progress);
		this.getContentPane().add(btPrzerwij);
		this.getContentPane().add(jlOpis);
		
		// Templates are loaded here, on the calling thread, before the worker exists, so every
		// buffer has its final value when the worker first reads it.
		przygotujDane();
		
		// The button does not stop anything directly; it just raises przerwij, which the worker
		// checks at its next poll point.
		btPrzerwij.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				przerwij=true;
			}});
		
		// Modality is set before setVisible so that the call below blocks the caller until the
		// worker disposes the dialog.
		this.setModal(true);
		
		// All index scanning, XML reading and file writing run on this thread; it ends every path,
		// success, cancel or error, with dispose.
		Thread thr = new Thread(){
			public void run() {
				try{
					// The half-second pause gives the setVisible call at the end of inicjalizacja
					// time to put the dialog on screen before the worker starts changing its label
					// and bar.
					Thread.sleep(500);
					progress.setMinimum(0);
		
	
					// A one-element array is used because the anonymous callback below cannot
					// assign to a local variable but may change an array element.
					final int [] ilePlikow = new int[1];
					
					jlOpis.setText("Zliczanie plików do wydruku...");
					
					// First pass, counting only: the callback is invoked for index entries and
					// increments ilePlikow[0] for each one that the second pass is expected to
					// print; it returns false once the user has cancelled and true otherwise.
					PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie(){
						public boolean znajdzPlik(DaneIndeksowe di) {
							// Entries without a document id are skipped without being counted.
							if(przerwij) return false;
							
							String idDokumentu = di.dajIdDokumentu();
							if(idDokumentu==null || "".equals(idDokumentu)) return true;
							
							// The chain stops at the first matcher that recognises the type; only
							// the child-document kinds are tested here, and every other kind falls
							// through with prefix still null.
							String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
							if(prefix==null) prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());		
							
							if(prefix==null) prefix = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
							if(prefix==null) prefix = infuz.dajPrefixJezeliToTenTyp(di.dajTyp());

							if(prefix==null) prefix = infua.dajPrefixJezeliToTenTyp(di.dajTyp());
							if(prefix==null) prefix = infug.dajPrefixJezeliToTenTyp(di.dajTyp());
							
							if(prefix==null) prefix = infopp.dajPrefixJezeliToTenTyp(di.dajTyp());
							if(prefix==null) prefix = infopdm.dajPrefixJezeliToTenTyp(di.dajTyp());
							if(prefix==null) prefix = infopdr.dajPrefixJezeliToTenTyp(di.dajTyp());
							
							// Types not recognised above are counted only when they are the
							// requested document itself, matching the second pass where those
							// kinds are printed only for that id.
							if(prefix==null){
								if(idDokumentu.equals(idDokumentuDoWydruku)){
									ilePlikow[0]++;
								}
								return true;
							}
							
							// Single print counts a child document only if it is the requested
							// one; otherwise a child is counted when its parent id equals the
							// requested id, and children with no parent id are never counted.
							if(pojedynczyWydruk){
								if(idDokumentu.equals(idDokumentuDoWydruku)) {
									ilePlikow[0]++;
								}	
							}else{
								String idDokumentuNad = di.dajIdDokumentuNad();								
								if(idDokumentuNad==null || "".equals(idDokumentuNad)) return true;
								if(idDokumentuNad.equals(idDokumentuDoWydruku)){
									ilePlikow[0]++;
								}	
							}
							return true;
						}});
					
					// The bar runs from 0 to the counted total; for example, a main document with
					// three children in batch mode gives a maximum of 4.
					progress.setMaximum(ilePlikow[0]);
					progress.setValue(0);
					
					// A cancel during counting skips all writing; the exception is caught below
					// and its message shown in a type-2 message box.
					if(przerwij) throw new InterruptedException("Przerwa na życzenie użytkownika");

					// Output folder: with a base directory "C:/sod/" and katalogDocelowy "2010"
					// this gives "C:/sod/wydruki/2010"; an empty katalogDocelowy leaves just the
					// "wydruki" folder.
					String katalogWydr = katalog + "wydruki";
					if(!"".equals(katalogDocelowy)) katalogWydr += "/" + katalogDocelowy;
					
					File f = new File(katalogWydr);
					// Creates the folder and any missing parents before the first write; the
					// result is not checked, and a folder that cannot be used shows up later as
					// FileNotFoundException in przetworz.
					f.mkdirs();
					
					String katalogWydrukow = katalogWydr;
					
					// The requested id is always first, followed in batch mode by every id that
					// the index associates with it as main document.
					Vector listaIdDokumentow = new Vector();
					listaIdDokumentow.add(idDokumentuDoWydruku);
					if(!pojedynczyWydruk) listaIdDokumentow.addAll(PomocnikIndeksowania.dajInstancje().dajZbiorIdDlaIdDokumnetuGlownego(idDokumentuDoWydruku));
						
					// Second pass: each id is resolved through the index and tested against every
					// matcher; a continue anywhere inside skips the remaining type blocks and the
					// progress increment for that id.
					for(int count=0;count<listaIdDokumentow.size();count++){						
						DaneIndeksowe di = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe((String)listaIdDokumentow.get(count));
						// Cancelling here leaves the loop between documents, so files already
						// written stay in the folder.
						if(przerwij) break;
						
						String idDokumentu = di.dajIdDokumentu();
						if(idDokumentu==null || "".equals(idDokumentu)) continue;

						String plik = di.dajPlik();
						jlOpis.setText("Przetwarzanie, idDokumentu: " + di.dajIdDokumentu());
						
						// Every matcher is asked independently, so one entry could in principle
						// satisfy several blocks below and be written by each of them in turn.
						String prefixINFD = infd.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixINFDP = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixINFDZ = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
						
						String prefixWND = null;
						// Version-aware matchers need the indexed version as an int; a version
						// that is not a number throws NumberFormatException, which ends the run
						// through the generic catch with an error message.
						String prefixWND2 = wnd2.dajPrefixJezeliToTenTyp(di.dajTyp(),Integer.parseInt(di.dajWersje()));
						String prefixWND3 = wnd3.dajPrefixJezeliToTenTyp(di.dajTyp(),Integer.parseInt(di.dajWersje()));
						// Version-specific matchers take priority: the plain WND template is used
						// only when neither the WND2 nor the WND3 matcher accepted the type and
						// version, and WNU works the same way with WNU2 below.
						if(prefixWND3 == null  && prefixWND2 == null)
							prefixWND = wnd.dajPrefixJezeliToTenTyp(di.dajTyp());
						
						String prefixWNU = null;
						String prefixWNU2 = wnu2.dajPrefixJezeliToTenTyp(di.dajTyp(),Integer.parseInt(di.dajWersje()));
						if(prefixWNU2 == null)
							prefixWNU = wnu.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixWNUG = wnug.dajPrefixJezeliToTenTyp(di.dajTyp(),Integer.parseInt(di.dajWersje()));
						
						String prefixWNUG2 = wnug2.dajPrefixJezeliToTenTyp(di.dajTyp(),Integer.parseInt(di.dajWersje()));
						String prefixWNUA = wnua.dajPrefixJezeliToTenTyp(di.dajTyp());
						
						String prefixINFUZ = infuz.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixINFUP = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixINFUA = infua.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixINFUG = infug.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixINFDR = infdr.dajPrefixJezeliToTenTyp(di.dajTyp());
						
						String prefixINFOPP = infopp.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixINFOPDM = infopdm.dajPrefixJezeliToTenTyp(di.dajTyp());
						String prefixINFOPDR = infopdr.dajPrefixJezeliToTenTyp(di.dajTyp());
						
						// Main-document kinds are printed only when the entry is the requested
						// document itself; in batch mode such entries found among the children are
						// skipped without advancing the bar.
						if(prefixINFD!=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "infd_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonINFD, PomocnikWydrukowRTF.tagiINFD, plikWynikowy, katalogWydrukow);	
						}
						
						if(prefixWND !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "wnd_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonWND, PomocnikWydrukowRTF.tagiWND, plikWynikowy, katalogWydrukow);	
						}
						
						if (prefixWND2 !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "wnd2_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonWND2, PomocnikWydrukowRTF.tagiWND2, plikWynikowy, katalogWydrukow);	
						}
						
						if (prefixWND3 !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "wnd3_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonWND3, PomocnikWydrukowRTF.tagiWND3, plikWynikowy, katalogWydrukow);	
						}
						// For INFDR the @czyINFDR attribute of the document element selects the
						// layout; the document file is parsed again here, apart from the parse
						// done inside przetworz.
						if(prefixINFDR !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							String rodzaje=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
								"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							
							String czyINFDR=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
							"/wniosek/pytanie/parametry/dokument/@czyINFDR");
							String plikWynikowy =null;
							
							plikWynikowy = "infdr_" + di.dajOkresSpr() +  ".rtf";	
							
						// A missing attribute uses the INFDR template and prints the output name
						// to the console, "N" switches to the INFUR template with an "infur_"
						// name, and any other value uses INFDR3 under the "infdr_" name.
						if(czyINFDR==null){
							przetworz(plik, szablonINFDR, PomocnikWydrukowRTF.tagiINFDR, plikWynikowy, katalogWydrukow);	
							System.out.println("Plik wynikowy: " + plikWynikowy );
						}
						else if("N".equals(czyINFDR)){

							String plikWynikowy2 = "infur_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonINFUR, PomocnikWydrukowRTF.tagiINFUR, plikWynikowy2, katalogWydrukow);	
						}else{
							przetworz(plik, szablonINFDR3, PomocnikWydrukowRTF.tagiINFDR3, plikWynikowy, katalogWydrukow);
						}

						}
						
					
						
						// Child-document kinds compute a layout version from the first known type
						// code of their class, the @rodzajInformacji attribute and the reporting
						// period, then apply the same parent-id filter as the counting pass.
						if(prefixINFDP !=null){
							
							String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							// The version decides the template below; a value outside 1 to 5
							// writes no file for this document but still advances the bar.
							int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFDP.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
							
							String idDokumentuNad=di.dajIdDokumentuNad();
							// A child without a parent id is skipped in both modes, even in single
							// print where the parent id is not otherwise compared.
							if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							if(pojedynczyWydruk){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							}else{
								if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							}
							
							// The PESEL from the index is part of the file name, so several INFDP
							// children for the same period produce separate files, e.g.
							// "infdp_<period>_<pesel>.rtf".
							String plikWynikowy = "infdp_" + di.dajOkresSpr()+ "_"+di.dajPesel() +  ".rtf";
							if(wersja==1)
								{przetworz(plik, szablonINFDP, PomocnikWydrukowRTF.tagiINFDP, plikWynikowy, katalogWydrukow);
								}
							else if(wersja==2)
								{przetworz(plik, szablonINFDP2, PomocnikWydrukowRTF.tagiINFDP2, plikWynikowy, katalogWydrukow);	
								}
							else if (wersja==3) {
								przetworz(plik, szablonINFDP3, PomocnikWydrukowRTF.tagiINFDP3, plikWynikowy, katalogWydrukow);	
							
							}
							
							else if(wersja==4)
							{przetworz(plik, szablonINFDP4, PomocnikWydrukowRTF.tagiINFDP4, plikWynikowy, katalogWydrukow);
							}
							else if(wersja==5)
							{przetworz(plik, szablonINFDP5, PomocnikWydrukowRTF.tagiINFDP5, plikWynikowy, katalogWydrukow);
							}
						}
						
						// INFOPP output is named by period only, so a later INFOPP child with the
						// same period overwrites the earlier file, since FileWriter replaces an
						// existing file.
						if(prefixINFOPP !=null){
							   String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
								    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							   int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFOPP.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
							   
							   String idDokumentuNad=di.dajIdDokumentuNad();
							   if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							   if(pojedynczyWydruk){
							     if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							   }else{
							    if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							   }
							   
							   String plikWynikowy = "infopp_" + di.dajOkresSpr()+  ".rtf";
							   
							   String czescB=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
							    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
							   // @zalaczaCzescB equal to "T" picks the AB template of the given
							   // version, any other value or a missing attribute picks AC;
							   // versions other than 1 and 2 write nothing.
							   if(wersja==1)
							   { if("T".equals(czescB)){
								przetworz(plik, szablonINFOPPAB, PomocnikWydrukowRTF.tagiINFOPPAB, plikWynikowy, katalogWydrukow);
							   } else{
								przetworz(plik, szablonINFOPPAC, PomocnikWydrukowRTF.tagiINFOPPAC, plikWynikowy, katalogWydrukow);
							   }
							   }
							   if(wersja==2)
							   { if("T".equals(czescB)){
							  przetworz(plik, szablonINFOPP2AB, PomocnikWydrukowRTF.tagiINFOPP2AB, plikWynikowy, katalogWydrukow);
							 } else{
							  przetworz(plik, szablonINFOPP2AC, PomocnikWydrukowRTF.tagiINFOPP2AC, plikWynikowy, katalogWydrukow);
							 }
							   }
							  }
						
						// INFOPDM uses a single template whatever version or part-B flag the
						// document has; only the parent-id filter and the period-based name apply.
						if(prefixINFOPDM !=null){
							   String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
								    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							   int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFOPDM.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
							   
							   String idDokumentuNad=di.dajIdDokumentuNad();
							   if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							   if(pojedynczyWydruk){
								if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							   }else{
								if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							   }
							   
							   String plikWynikowy = "infopdm_" + di.dajOkresSpr()+  ".rtf";
							   
							   String czescB=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
							    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
							
							  przetworz(plik, szablonINFOPPDM, PomocnikWydrukowRTF.tagiINFOPDM, plikWynikowy, katalogWydrukow);
							
							  }
						
						// INFOPDR, like INFOPDM, has one template and a period-based name after
						// the usual parent-id filter.
						if(prefixINFOPDR !=null){
							   String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
								    "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							   int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFOPDR.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
							   
							   String idDokumentuNad=di.dajIdDokumentuNad();
							   if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							   if(pojedynczyWydruk){
								if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							   }else{
								if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							   }
							   
							   String plikWynikowy = "infopdr_" + di.dajOkresSpr()+  ".rtf";

							   przetworz(plik, szablonINFOPDR, PomocnikWydrukowRTF.tagiINFOPDR, plikWynikowy, katalogWydrukow);
							  }
						
						// INFDZ versions 1 and 2 write "infdz_<period>.rtf"; version 3 switches
						// both the template and the output name, to "wnd2II_<period>.rtf"; other
						// versions write nothing.
						if(prefixINFDZ !=null){
							String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFDZ.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
							String idDokumentuNad=di.dajIdDokumentuNad();
							if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							
							if(pojedynczyWydruk){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							}else{
								if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							}
							
							String plikWynikowy = "infdz_" + di.dajOkresSpr() +  ".rtf";
							if(wersja==1)
								{przetworz(plik, szablonINFDZ, PomocnikWydrukowRTF.tagiINFDZ, plikWynikowy, katalogWydrukow);
								}
							else if(wersja==2)
							{przetworz(plik, szablonINFDZ2, PomocnikWydrukowRTF.tagiINFDZ2, plikWynikowy, katalogWydrukow);	
							}
							else if(wersja==3)
							{plikWynikowy = "wnd2II_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonINFDZ3, PomocnikWydrukowRTF.tagiINFDZ3, plikWynikowy, katalogWydrukow);	
							}
							
						}
						
						
						// WNU and WNU2 share the output name "wnu_<period>.rtf"; at most one of
						// them applies, because prefixWNU is only computed when the WNU2 matcher
						// returned null.
						if(prefixWNU !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "wnu_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonWNU, PomocnikWydrukowRTF.tagiWNU, plikWynikowy, katalogWydrukow);	
						}
						
						if(prefixWNU2 !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "wnu_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonWNU2, PomocnikWydrukowRTF.tagiWNU2, plikWynikowy, katalogWydrukow);	
						}
						
						// WNUG and WNUG2 are each matched with the type and version and, unlike
						// the WND and WNU pairs, are not made exclusive of each other here.
						if (prefixWNUG !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "wnug_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonWNUG, PomocnikWydrukowRTF.tagiWNUG, plikWynikowy, katalogWydrukow);	
						}
						
						if (prefixWNUG2 !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "wnug2_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonWNUG2, PomocnikWydrukowRTF.tagiWNUG2, plikWynikowy, katalogWydrukow);	
						}
						
						if (prefixWNUA !=null){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
								
							String plikWynikowy = "wnua_" + di.dajOkresSpr() +  ".rtf";
							przetworz(plik, szablonWNUA, PomocnikWydrukowRTF.tagiWNUA, plikWynikowy, katalogWydrukow);	
						}
						
						// INFUZ supports only version 1 and writes "wnuII_<period>.rtf"; any other
						// version throws, which ends the whole loop and leaves the remaining
						// documents unprinted.
						if(prefixINFUZ !=null){
							String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFUZ.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
							
							String idDokumentuNad=di.dajIdDokumentuNad();
							if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							if(pojedynczyWydruk){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							}else{
								if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							}
							
							String plikWynikowy = "wnuII_" + di.dajOkresSpr() +  ".rtf";
							if(wersja==1)
								{przetworz(plik, szablonINFUZ, PomocnikWydrukowRTF.tagiINFUZ, plikWynikowy, katalogWydrukow);
								}else
									throw new NieobslugiwanyTypDokumentuException("GenerowanieWydurkowRTF: nieobslugiwana wersja dok INFUZ");
							
							}
						
						// INFUP, INFUA and INFUG follow the same pattern: parent-id filter, a file
						// name with period and PESEL, version 1 only, and a RuntimeException that
						// ends the run for any other version.
						if(prefixINFUP !=null){
							String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFUP.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
							
							String idDokumentuNad=di.dajIdDokumentuNad();
							if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							if(pojedynczyWydruk){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							}else{
								if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							}
							
							String plikWynikowy = "infup_" + di.dajOkresSpr()+ "_"+di.dajPesel() +  ".rtf";
							if(wersja==1)
								{przetworz(plik, szablonINFUP, PomocnikWydrukowRTF.tagiINFUP, plikWynikowy, katalogWydrukow);
								}else
									  throw new RuntimeException("GenerowanieWydurkowRTF: nieobslugiwana wersja dok INFUP");
						}						
						if(prefixINFUA !=null){
							String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFUA.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
						
							String idDokumentuNad=di.dajIdDokumentuNad();
							if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							if(pojedynczyWydruk){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							}else{
								if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							}					
						
							String plikWynikowy = "infua_" + di.dajOkresSpr()+ "_"+di.dajPesel() +  ".rtf";
							if(wersja==1)
								{przetworz(plik, szablonINFUA, PomocnikWydrukowRTF.tagiINFUA, plikWynikowy, katalogWydrukow);
								}else
									  throw new RuntimeException("GenerowanieWydurkowRTF: nieobslugiwana wersja dok INFUA");
						}
							
						if(prefixINFUG !=null){
							String rodzaj=PomocnikDOM.dajWartosc(PomocnikDOM.wczytajPlik(di.dajPlik()), 
									"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							int wersja=PomocnikWniosku.dajNumerWersji(WniosekINFUG.dajZnaneTypy()[0], rodzaj,di.dajOkresSpr());
							
							String idDokumentuNad=di.dajIdDokumentuNad();
							if(idDokumentuNad==null || "".equals(idDokumentuNad)) continue;
							if(pojedynczyWydruk){
							if(!idDokumentu.equals(idDokumentuDoWydruku)) continue;
							}else{
								if(!idDokumentuNad.equals(idDokumentuDoWydruku)) continue;
							}						
							
							String plikWynikowy = "infug_" + di.dajOkresSpr()+ "_"+di.dajPesel() +  ".rtf";
							if(wersja==1)
								{przetworz(plik, szablonINFUG, PomocnikWydrukowRTF.tagiINFUG, plikWynikowy, katalogWydrukow);
								}else
									  throw new RuntimeException("GenerowanieWydurkowRTF: nieobslugiwana wersja dok INFUG");
						}
						
						// Reached only by entries that did not hit a continue, so the bar may stop
						// short of its maximum when some ids are filtered out here but were
						// counted in the first pass.
						progress.setValue(progress.getValue()+1);
					}
					
					// Success message (type 1) naming the output folder; it is also shown after a
					// cancel inside the loop, since break falls through to this line.
					DaneGlobalne.dajKomDlg().pokaz("W katalogu " + katalogWydrukow + " zostały utworzone dokumenty do wydruku.", 1, ja);
				}catch(ENiewaznyIndeks e){
					 // ENiewaznyIndeks carries its own message for the user, shown as type 0,
					 // after which a reindex is forced so the next run works from a rebuilt index.
					 DaneGlobalne.dajKomDlg().pokaz(e.dajKomunikatBledu(),0,ja);
					 PomocnikWniosku.wymusReindeks();
				}catch(InterruptedException e){
					// Reached by a cancel during counting and by przetworz turning
					// FileNotFoundException into an InterruptedException; the exception's message
					// is shown as type 2.
					DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 2, ja);
				}catch(Exception e){
					// Any other exception, including the unsupported-version errors above and
					// number parsing failures, ends the run with a type-0 message containing the
					// exception's text.
					DaneGlobalne.dajKomDlg().pokaz("Wystąpił błąd:\n" + e.getMessage(), 0, ja);
				}
				// dispose ends the modal loop so that setVisible in inicjalizacja returns; it runs
				// on every path because all catches fall through to it.
				dispose();
			}			
		};
		
		// The worker starts before the dialog is shown; a modal setVisible would not return until
		// the dialog is disposed.
		thr.start();
		
		// Blocks the constructor's caller until the worker disposes the dialog, so constructing
		// this object performs the whole generation run.
		this.setVisible(true);
	}
	
	/**
	 * Fills one template from one XML document and writes the result to
	 * katalogDocelowy/plikWynikowy; the tag table is a list of pairs where [0] is the marker text
	 * in the template and [1] the XPath whose node value replaces it.
	 */
	private void przetworz(String plik, StringBuffer szablon, String[][] tagi, String plikWynikowy, String katalogDocelowy) throws ENiewaznyIndeks, InterruptedException {
		try{
			Document doc = PomocnikDOM.wczytajPlik(plik);

			// The numeric @idTypu decides whether the disability-degree conversion below applies;
			// a missing or non-numeric value throws and is handled by the generic catch at the end
			// of this method.
			int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
			String staraWartoscStopniaNiepeln = PomocnikDOM.dajString(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopien", "");
			
			// For WNUG requests and their corrections the single-letter @stopien is spread into
			// three T/N flags in the in-memory document, so templates can tick each box
			// separately: "Z" gives stopienLekki=N, stopienUmiarkowany=N, stopienZnaczny=T; any
			// other letter leaves the flags untouched.
			if (idTypu == WniosekWNUG.dajTypWniosku() || idTypu == WniosekWNUG.dajTypKorekty()) {
				if (staraWartoscStopniaNiepeln.equals("U")) {
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki", "N");
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany", "T");
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny", "N");
				} else if (staraWartoscStopniaNiepeln.equals("Z")) {
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki", "N");
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany", "N");
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny", "T");
				} else if (staraWartoscStopniaNiepeln.equals("L")) {
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienLekki", "T");
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienUmiarkowany", "N");
					PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/infoONiepelnosprawnosci/@stopienZnaczny", "N");
				}
			}
			
			// Works on a copy so the shared static template keeps its markers for the next
			// document.
			StringBuffer sb = new StringBuffer(szablon.toString());
			
			// Markers are handled in table order, and each branch replaces either the first
			// occurrence or, for $H, $C and $X, every occurrence of its marker.
			for(int i=0;i<tagi.length;i++){
				Node n = XPathAPI.selectSingleNode(doc, tagi[i][1]);
				if(!tagi[i][1].endsWith("TODO")){
					// A missing node is reported on stderr, except for indexed paths under
					// informacjeUA/informacjaUA, and is then treated as an empty value.
					if(n==null && !tagi[i][1].startsWith("/wniosek/pytanie/parametry/dokument/tresc/informacjeUA/informacjaUA[")) 
						System.err.println("Wydruki: brak węzła dla xpath=" + tagi[i][1]);
					// Attribute nodes yield their text; an absent node becomes "", which selects
					// the unchecked or blank variant in every branch below.
					String nodeValue = n==null ? "" : n.getNodeValue();
					
					// $H: with value "T" the first occurrence becomes "SYMBOL 84"; every
					// occurrence still left, whatever the value, becomes "SYMBOL 163_".
					if(tagi[i][0].startsWith("$H")){
						String mnemonik=nodeValue;
						if("T".equals(mnemonik)){ 
							int index=sb.indexOf(tagi[i][0]);
							sb = sb.replace(index, index + tagi[i][0].length() , "SYMBOL 84");
						} 
						// remaining markers become unchecked boxes
						int index=-1;
						while( (index=sb.indexOf(tagi[i][0])) != -1) sb = sb.replace(index, index + tagi[i][0].length() , "SYMBOL 163_");  
						continue;
					}
					// $CS must be tested before $C because "$CS..." also starts with "$C"; it
					// replaces one occurrence with "SYMBOL 84" for "T" and "SYMBOL 163" for
					// anything else.
					if(tagi[i][0].startsWith("$CS")){	
						String wartosc=nodeValue;
						String znacznik = tagi[i][0];
						
						int index=sb.indexOf(znacznik);
						if("T".equals(wartosc)){
							sb = sb.replace(index, index + znacznik.length(), "SYMBOL 84");
						}else{
							sb = sb.replace(index, index + znacznik.length(), "SYMBOL 163");
						}
						continue;
					}
					// $C markers appear in the template followed by a one-character option code:
					// for marker $CQ and value "B", "$CQB" becomes "SYMBOL 84", and each remaining
					// "$CQ" plus its one-character suffix becomes "SYMBOL 163_" followed by
					// "$cqb", the lower-cased marker plus value; an empty value leaves none
					// selected.
					if(tagi[i][0].startsWith("$C")){
						String mnemonik=nodeValue;
						String znacznik = (tagi[i][0] + mnemonik);
						
						int index=sb.indexOf(znacznik);
						if(!"".equals(mnemonik)) sb = sb.replace(index, index + znacznik.length(), "SYMBOL 84");
						while( (index=sb.indexOf(tagi[i][0])) != -1) sb = sb.replace(index, index + tagi[i][0].length()+1 , "SYMBOL 163_"+znacznik.toLowerCase());  
						continue;
					}
					// $X works like $C with two-character option codes: for marker $XQ and value
					// "02", "$XQ02" becomes "X", and every other "$XQ" together with its
					// two-character suffix is removed.
					if(tagi[i][0].startsWith("$X")){
						String mnemonik=nodeValue;
						String znacznik = (tagi[i][0] + mnemonik);
						
						int index=sb.indexOf(znacznik);
						if(!"".equals(mnemonik)) sb = sb.replace(index, index + znacznik.length(), "X");
						while( (index=sb.indexOf(tagi[i][0])) != -1) sb = sb.replace(index, index + tagi[i][0].length()+2 , "");  
						continue;
					}
					// $V0 and $V1 mark one occurrence with "X" when the value is exactly "0" or
					// "1" respectively, and with a single space otherwise.
					if(tagi[i][0].startsWith("$V0")){
						String wpis=nodeValue;
						String  test = tagi[i][0];
						int index=sb.indexOf(tagi[i][0]);
						if("0".equals(wpis)){
							sb = sb.replace(index, index + tagi[i][0].length(), "X");
						}else{
							sb = sb.replace(index, index + tagi[i][0].length(), " ");
						}
					}
					else
					if(tagi[i][0].startsWith("$V1")){
						String wpis=nodeValue;
						int index=sb.indexOf(tagi[i][0]);
						if("1".equals(wpis)){
							sb = sb.replace(index, index + tagi[i][0].length(), "X");
						}else{
							sb = sb.replace(index, index + tagi[i][0].length(), " ");
						}
					}
					else
					if(tagi[i][0].startsWith("$S")){
						// $S markers carry a dictionary name after the colon: for "$SQ:abc" the
						// name is "abc", and the node value is the code looked up in that
						// dictionary.
						int index=tagi[i][0].indexOf(":");
						String nazwaSlownika=tagi[i][0].substring(index+1);
						String kod = nodeValue;
						String wersjaSlownika = PomocnikWydrukowRTF.dajWersjeSlownika(doc,nazwaSlownika);
						// The dictionary version is taken from the document first and from the
						// local configuration second; if neither yields one, the marker is left in
						// the output unchanged.
						if(wersjaSlownika==null) wersjaSlownika = PomocnikWydrukowRTF.dajWersjeSlownikaLok(nazwaSlownika);
						if(wersjaSlownika != null){
							String wartosc = PomocnikWydrukowRTF.dajWartoscZeSlownika(nazwaSlownika, wersjaSlownika, kod);
							index=sb.indexOf(tagi[i][0]);
							sb = sb.replace(index, index + tagi[i][0].length(), wartosc);
						}
					}					

					else
					  if(tagi[i][0].startsWith("$OS")){
						   // $OS splits the period at its first "-": for "03-2010" a marker ending
						   // in "M" gets "03", one ending in "R" gets "2010", and any other ending
						   // gets an empty string.
						   String okres = nodeValue;
						   int in = okres.indexOf("-");
						   String wartosc = "";
						   if (tagi[i][0].endsWith("M"))
						    wartosc = okres.substring(0,in);
						   else if (tagi[i][0].endsWith("R"))
						    wartosc = okres.substring(in+1);
						   int index=sb.indexOf(tagi[i][0]);
						   sb = sb.replace(index, index + tagi[i][0].length(), wartosc);
					  } 					
					else
						if(tagi[i][0].startsWith("$TAB")){							
							// $TAB expands into one RTF table row per pomocPubliczna element,
							// thirteen cells each: a 1-based row number followed by twelve
							// attributes in fixed order; with no elements the marker is replaced
							// by an empty string.
							StringBuffer wierszeTabeli = new StringBuffer();
							String wierszTabeli = "";
							
							Node elementPP = null;
							NamedNodeMap atrybuty = null;
							int lp = 0;
							String dzienUdzielenia		= "";
							String podmiotUdzielajacy 	= "";
							String podstawaPrawna 		= "";
							String podstawaPrawnaB 		= "";
							String podstawaPrawnaC 		= "";
							String podstawaPrawnaD 		= "";
							String podstawaPrawnaE 		= "";
							String numer 				= "";
							String forma				= "";
							String wartoscBruttoZl 		= "";
							String wartoscNettoZl 		= "";
							String przeznaczenie 		= "";
						
							// The rows come from the part-B public aid list, independent of the
							// XPath in the tag table entry.
							NodeList listaElemPP = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
							for (int j=0; j<listaElemPP.getLength(); j++) {
								elementPP 	= listaElemPP.item(j);	
								atrybuty 	= elementPP.getAttributes();
								
								lp = (j+1);
							
								// Each attribute is read without a presence check, so an element
								// lacking any of the twelve attributes throws, the exception is
								// logged by the generic catch, and this output file is not
								// written.
								dzienUdzielenia		= atrybuty.getNamedItem("dzienUdzielenia").getNodeValue();
							
								podmiotUdzielajacy 	= atrybuty.getNamedItem("podmiotUdzielajacy").getNodeValue();
							
								podstawaPrawna 		= atrybuty.getNamedItem("podstawaPrawna").getNodeValue();
							
								podstawaPrawnaB 		= atrybuty.getNamedItem("podstawaPrawnaB").getNodeValue();
							
								podstawaPrawnaC 		= atrybuty.getNamedItem("podstawaPrawnaC").getNodeValue();
							
								podstawaPrawnaD 	= atrybuty.getNamedItem("podstawaPrawnaD").getNodeValue();
							
								podstawaPrawnaE 	= atrybuty.getNamedItem("podstawaPrawnaE").getNodeValue();
							
								numer 	= atrybuty.getNamedItem("numer").getNodeValue();
							
								forma 	= atrybuty.getNamedItem("forma").getNodeValue();
							
								wartoscBruttoZl 	= atrybuty.getNamedItem("wartoscBruttoZl").getNodeValue();
							
								wartoscNettoZl 		= atrybuty.getNamedItem("wartoscNettoZl").getNodeValue();
							
								przeznaczenie 		= atrybuty.getNamedItem("przeznaczenie").getNodeValue();
							
								// One complete row: the cell texts come first, then the row
								// definition with thirteen \cellx right borders matching the
								// thirteen cells, so adding or removing a column needs both parts
								// changed together.
								wierszTabeli =
									"\\qc \\li0\\ri0\\widctlpar\\intbl\\wrapdefault\\aspalpha\\aspnum\\faauto\\adjustright\\rin0\\lin0 "
									+ "{\\rtlch\\fcs1\\af2\\afs16 \\ltrch\\fcs0 \\f2\\fs16\\insrsid7281653}"
									+ "{\\rtlch\\fcs1 \\af2\\afs16 \\ltrch\\fcs0 \\f2\\fs16\\insrsid8349645 "+lp+".\\par \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+dzienUdzielenia+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+podmiotUdzielajacy+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+podstawaPrawna+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+podstawaPrawnaB+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+podstawaPrawnaC+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+podstawaPrawnaD+"}"
									+ "{\\rtlch\\fcs1\\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+podstawaPrawnaE+"}"
									+ "{\\rtlch\\fcs1\\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+numer+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+forma+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+wartoscBruttoZl+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+wartoscNettoZl+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid10096168 "+przeznaczenie+"}"
									+ "{\\rtlch\\fcs1 \\ab\\af2\\afs16 \\ltrch\\fcs0 \\b\\f2\\insrsid8349645 \\cell }"									
							 		+ "\\pard \\ltrpar\\ql \\li0\\ri0\\widctlpar\\intbl\\wrapdefault\\aspalpha\\aspnum\\faauto\\adjustright\\rin0\\lin0 "
							 		+ "{\\rtlch\\fcs1 \\af0 \\ltrch\\fcs0 \\insrsid8349645 "
				        			+ "\\trowd \\irow3\\irowband3\\ltrrow\\ts11\\trgaph70\\trleft360\\trftsWidth1\\trpaddl70\\trpaddr70\\trpaddfl3\\trpaddfr3"
				        			+ "\\tblind430\\tblindtype3 "				        					
				        			
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ "\\cltxlrtb\\clftsWidth3\\clwWidth480\\clshdrawnil \\cellx480"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth1740\\clshdrawnil \\cellx2352"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth1800\\clshdrawnil\\cellx4250"			        					        			
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ "\\cltxlrtb\\clftsWidth3\\clwWidth1620\\clshdrawnil \\cellx4818"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth1440\\clshdrawnil \\cellx5387"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth1980\\clshdrawnil\\cellx6048"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ "\\cltxlrtb\\clftsWidth3\\clwWidth720\\clshdrawnil \\cellx6709"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth830\\clshdrawnil \\cellx7371"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth970\\clshdrawnil\\cellx8931"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ "\\cltxlrtb\\clftsWidth3\\clwWidth900\\clshdrawnil \\cellx10348"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth1800\\clshdrawnil \\cellx11766"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth1800\\clshdrawnil \\cellx13172"
				        			+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw15 \\clbrdrl\\brdrs\\brdrw15\\clbrdrb\\brdrs\\brdrw15 \\clbrdrr\\brdrs\\brdrw15"
				        			+ " \\cltxlrtb\\clftsWidth3\\clwWidth1800\\clshdrawnil \\cellx15070"				        			
				        			+ "\\row \\ltrrow}\\pard \\ltrpar"
									;
								// Rows are joined in document order, so element j appears with
								// number j+1.
								wierszeTabeli.append(wierszTabeli);
							}
							// Only the first occurrence of the marker receives the rows.
							int index=sb.indexOf(tagi[i][0]);
							sb = sb.replace(index, index + tagi[i][0].length(), wierszeTabeli.toString());
							continue;
						}
						else
							if(tagi[i][0].startsWith("$TAPDR")){							
								// $TAPDR builds a shorter six-cell row per aid element: number,
								// dzienUdzielenia, podstawaPrawna, wartoscBruttoZl, forma and
								// przeznaczenie, read from the same part-B list as $TAB.
								StringBuffer wierszeTabeli = new StringBuffer();
								String wierszTabeli = "";

								Node elementPP = null;
								NamedNodeMap atrybuty = null;
								int lp = 0;
								String dzienUdzielenia		= "";
								String podstawaPrawna 		= "";
								String forma				= "";
								String wartoscBruttoZl 		= "";
								String przeznaczenie 		= "";
								
								
							
								NodeList listaElemPP = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
								for (int j=0; j<listaElemPP.getLength(); j++) {
									elementPP 	= listaElemPP.item(j);	
									atrybuty 	= elementPP.getAttributes();
								
									lp = (j+1);
								
									dzienUdzielenia		= atrybuty.getNamedItem("dzienUdzielenia").getNodeValue();
	
									podstawaPrawna 		= atrybuty.getNamedItem("podstawaPrawna").getNodeValue();
									
									forma 				= atrybuty.getNamedItem("forma").getNodeValue();
									
									wartoscBruttoZl 	= atrybuty.getNamedItem("wartoscBruttoZl").getNodeValue();
								
									przeznaczenie 		= atrybuty.getNamedItem("przeznaczenie").getNodeValue();

									// Row text followed by a six-border row definition, \cellx727
									// to \cellx14040; as with $TAB, the cell count and the border
									// count must stay equal.
									wierszTabeli =
										"\\qc \\li0\\ri0\\widctlpar\\intbl\\wrapdefault\\aspalpha\\aspnum\\faauto\\adjustright\\rin0\\lin0 "
										+ "{\\b\\f2\\fs16\\insrsid3806537\\charrsid12784232 "+lp+".}{\\f2\\fs16\\insrsid3806537 \\cell }\\pard "
										+ "\\qc \\li0\\ri0\\widctlpar\\intbl\\wrapdefault\\aspalpha\\aspnum\\faauto\\adjustright\\rin0\\lin0\\pararsid6564373 "
										+ "{\\b\\f2\\fs14\\insrsid3806537\\charrsid12784232 "+dzienUdzielenia+"}{\\f2\\fs16\\insrsid3806537 \\cell }"
										+ "{\\b\\f2\\fs14\\insrsid3806537\\charrsid12784232 "+podstawaPrawna+"}{\\f2\\fs16\\insrsid3806537 \\cell }"
										+ "\\b\\f2\\fs14\\insrsid3806537\\charrsid12784232 "+wartoscBruttoZl+"}{\\f2\\fs16\\insrsid3806537 \\cell }"
										+ "\\qc \\li0\\ri0\\widctlpar\\intbl\\wrapdefault\\aspalpha\\aspnum\\faauto\\adjustright\\rin0\\lin0\\pararsid6564373 "
										+ "{\\b\\f2\\fs14\\insrsid3806537\\charrsid12784232 "+forma+"}{\\f2\\fs16\\insrsid3806537 \\cell }"
										+ "{\\b\\f2\\fs14\\insrsid3806537\\charrsid12784232 "+przeznaczenie+"}{\\f2\\fs16\\insrsid3806537 \\cell }\\pard "										
								 		+ "\\ql \\li0\\ri0\\widctlpar\\intbl\\wrapdefault\\aspalpha\\aspnum\\faauto\\adjustright\\rin0\\lin0 "
								 		+ "{\\insrsid3806537 "
						        		+ "\\trowd \\irow3\\irowband3\\ts11\\trgaph70\\trrh325\\trleft142\\trkeep\\trftsWidth3\\trwWidth13898\\trftsWidthB3\\trftsWidthA3\\trpaddl70\\trpaddr70\\trpaddfl3\\trpaddfr3\\tblind212\\tblindtype3 "
						        		+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw10 \\clbrdrl\\brdrs\\brdrw10 \\clbrdrb\\brdrs\\brdrw10 \\clbrdrr\\brdrs\\brdrw10 \\cltxlrtb\\clftsWidth3\\clwWidth585\\clshdrawnil "
						        		+ "\\cellx727"
						        		+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw10 \\clbrdrl\\brdrs\\brdrw10 \\clbrdrb\\brdrs\\brdrw10 \\clbrdrr\\brdrs\\brdrw10 \\cltxlrtb\\clftsWidth3\\clwWidth1403\\clshdrawnil "
						        		+ "\\cellx2130"
						        		+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw10 \\clbrdrl\\brdrs\\brdrw10 \\clbrdrb\\brdrs\\brdrw10 \\clbrdrr\\brdrs\\brdrw10 \\cltxlrtb\\clftsWidth3\\clwWidth5519\\clshdrawnil "
						        		+ "\\cellx7649"
						        		+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw10 \\clbrdrl\\brdrs\\brdrw10 \\clbrdrb\\brdrs\\brdrw10 \\clbrdrr\\brdrs\\brdrw10 \\cltxlrtb\\clftsWidth3\\clwWidth1734\\clshdrawnil "
						        		+ "\\cellx9383"
						        		+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw10 \\clbrdrl\\brdrs\\brdrw10 \\clbrdrb\\brdrs\\brdrw10 \\clbrdrr\\brdrs\\brdrw10 \\cltxlrtb\\clftsWidth3\\clwWidth1356\\clshdrawnil "
						        		+ "\\cellx10739"
						        		+ "\\clvertalc\\clbrdrt\\brdrs\\brdrw10 \\clbrdrl\\brdrs\\brdrw10 \\clbrdrb\\brdrs\\brdrw10 \\clbrdrr\\brdrs\\brdrw10 \\cltxlrtb\\clftsWidth3\\clwWidth3301\\clshdrawnil "
						        		+ "\\cellx14040\\row }\\pard "
				        		 		+ " \\ql \\li0\\ri0\\widctlpar\\wrapdefault\\aspalpha\\aspnum\\faauto\\adjustright\\rin0\\lin0\\itap0 "
				        		 		+ "{\\b\\fs14\\insrsid8349645\\charrsid4223963 "
									;
								wierszeTabeli.append(wierszTabeli);
							}
							// The generated rows replace the first occurrence of the marker; with
							// no aid elements the marker simply disappears.
							int index=sb.indexOf(tagi[i][0]);
							sb = sb.replace(index, index + tagi[i][0].length(), wierszeTabeli.toString());
							continue;
						}
						else{	
							// Plain markers are replaced by the node text, first occurrence only,
							// after escaping RTF's special characters.
							int index=sb.indexOf(tagi[i][0]);
								// Backslashes must be doubled before braces are escaped, or the
								// backslashes added for braces would be doubled too; for example
								// "a{b}\c" becomes "a\{b\}\\c".
								String wpis=nodeValue;
							
								// escape RTF control characters
								wpis = wpis.replaceAll("\\\\", "\\\\\\\\");
								wpis = wpis.replaceAll("}", "\\\\}");
								wpis = wpis.replaceAll("\\{", "\\\\{");

									sb = sb.replace(index, index + tagi[i][0].length(), wpis);
								
								
						}				
				}
			}
			
			// The file is written with FileWriter, which uses the platform's default character
			// encoding and replaces any existing file of the same name.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(katalogDocelowy + "/" + plikWynikowy)));
			out.write(sb.toString());
			out.flush();
			out.close();
				
		}catch(FileNotFoundException e){
			// A path that cannot be opened is reported as an invalid directory name; turning it
			// into InterruptedException stops the whole run through the worker's catch instead of
			// continuing with the next document.
			throw new InterruptedException("Niepoprawna nazwa katalogu.");
		} catch(ENiewaznyIndeks e){
        	// Index errors are passed on unchanged so the worker can show their message and force
        	// a reindex.
        	throw e;
        }catch(Exception e){
        	// Any other failure is printed, added to the error log, and swallowed, so the worker
        	// goes on with the next document and still reports success at the end.
        	e.printStackTrace();
        	DaneGlobalne.dajLogBld().dodajBlad("Generowanie wydruków", LogBledow.TYP_BLAD, e);
		}
	}
}
