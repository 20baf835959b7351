/*
 * Shows a modal progress dialog while a worker thread prepares, signs, validates and delivers an
 * application document together with its dependent attachment documents. Mode "W" sends each
 * document as an immediate SOAP call, and mode "Z" collects the documents into an in-memory zip
 * that is base64-encoded and sent as one request. The constructor builds the window, starts the
 * thread and then blocks in setVisible until the thread calls dispose. The thread's WyslijWniosek
 * fills the request attributes, signs the document, checks it against an XSD and then sends it or
 * writes it as a zip entry, calling itself once for each dependent attachment found in the index.
 * The progress bar and the cancel flag are shared by every step; the flag is only read when a
 * document starts.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.xml.XMLConstants;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.parsers.IntegratedParserConfiguration;
import org.apache.xerces.parsers.XMLGrammarPreparser;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.IRaportOperacji;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.podpis.ObslugaPodpisuKwalifikowanego;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP5;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP6;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG3;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * <p>Dialog wysyłania wniosków wraz z załącznikami metodą SOAP.</p>
 */
public class WysylanieWniosku extends JDialog {
	
	/** Szerokość formatki. */
	public static final int SZEROKOSC = 400;
	/** Wysokość formatki. */
	public static final int WYSOKOSC = 300;
	
	/** Referencja do tego obiektu. */
	private JDialog ja = null;
	
	/** Pasek postępu wysyłania. */
	private JProgressBar progress = new JProgressBar();
	
	/** Buton przerwania operacji. */
	private PdButton btPrzerwij = new PdButton("Przerwij");
	
	/** Komunikat chwilowy. */
	private final JLabel jlOpis = new JLabel();
	
	/** Flaga oznaczająca przerwanie pracy. */
	private boolean przerwij = false;
	
	/**
	 * Konstruktor utoworzenia formatki.
	 * @param owner komponent będący właścicielem.
	 * @param wniosek referencja do wniosku który ma być wysłany.
	 * @param strony tablica zawierająca panele.
	 * @param glowny czy pierwszy wniosek do wysłania (glowny)
	 * @param zmienStan czyt wniosek do zamknięcia
	 * @param sposobTransmisji 'W' - wysyłanie natychmiastowe, 'Z' - paczka zip
	 * @param typPodpisu K - podpis kwalifikowany, P podpis Pfronowski
	 */
	public WysylanieWniosku(final Frame owner,final CLWniosekAbstrakcyjny wniosek,final CLObszarPrzewijalny[] strony,final boolean glowny,final boolean zmienStan,final String sposobTransmisji,final String typPodpisu) {
		super(owner);
		// Kept so the anonymous listener and the worker thread can use the dialog as the parent of
		// confirmation and message windows and can change its title.
		ja = this;
		this.setBackground(DaneGlobalne.kolorKlienta);
		// Only the exact value "W" counts as immediate sending; any other value, "Z" included,
		// gives the title used for building a package.
		if ("W".equals(sposobTransmisji)) {
			setTitle("Wysy\u0142anie wniosku");
		} else {
			setTitle("Tworzenie paczki danych");
		}
		// With a null layout every component must get explicit bounds, as the setBounds calls
		// below do, or it will not be visible.
		this.getContentPane().setLayout(null);
		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension ekran = t.getScreenSize();
		this.setSize(SZEROKOSC,WYSOKOSC);
		// Centers the fixed-size window; for example a 1920x1080 screen gives the location
		// ((1920-400)/2, (1080-300)/2) = (760, 390).
		this.setLocation((ekran.width-SZEROKOSC)/2,(ekran.height-WYSOKOSC)/2);
		this.setResizable(false);
		// Closing from the window frame is ignored, so the dialog only disappears when the worker
		// thread calls dispose at the end of run.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		this.jlOpis.setBounds(10,120,370,20);
		progress.setBounds(10,150,370,20);
		progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		btPrzerwij.setBounds(150,240,100,20);
		
		getContentPane().add(progress);
		getContentPane().add(btPrzerwij);
		getContentPane().add(jlOpis);
		
		// Cancel does not stop the thread itself. It only sets przerwij, which WyslijWniosek
		// checks when a document starts, so a SOAP call already running finishes first. The button
		// is disabled so it reacts once, and the label switches to a red waiting message.
		btPrzerwij.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				przerwij = true;
				btPrzerwij.setEnabled(false);
				jlOpis.setText("<html><b>Prosz\u0119 czeka\u0107. Trwa zamykanie po\u0142\u0105czenia.</b></html>");
				jlOpis.setForeground(Color.RED);
			}
		});
		// The dialog must be modal before setVisible at the end of the constructor, so that call
		// blocks the caller until the worker disposes the dialog.
		this.setModal(true);
		
		// Worker thread that does all of the sending while the modal dialog is shown. It reads the
		// constructor parameters (wniosek, strony, glowny, zmienStan, sposobTransmisji,
		// typPodpisu) through their final captures.
		final Thread w = new Thread() {

			// In-memory buffer behind the zip stream. Its bytes are encoded and sent only in "Z"
			// mode, after the zip has been finished.
			private ByteArrayOutputStream bajty = null;
			// Created in run before WyslijWniosek is first called. WyslijWniosek writes entries
			// here for zip mode and for parent documents, so it must exist before any document is
			// processed.
			private ZipOutputStream zip = null;
			// Copies of the documents processed in zip mode. They are saved in run only after the
			// package request returns an answer.
			private ArrayList doZapisania = new ArrayList();
			
			/**
			 * Metoda próby wysyłki wniosku. W przypadku niepowodzenia pytanie użytkownika, czy
			 * powtórzyć wysyłkę.
			 * @param argumentSoap argument metody wysyłkowej
			 * @param max liczba prób
			 * @return wynik wywołania soap lub null
			 */
			private synchronized String probaWyslania(final String argumentSoap,int max) {
				// Makes up to max silent attempts and stops at the first call that does not throw.
				// If no attempt produced a non-null result, it keeps asking the user, showing the
				// last error text, and retries for as long as they confirm. Example with max=3:
				// three failures lead to a dialog with the third message, and if the user confirms
				// and the fourth call succeeds, that answer is returned. It returns null when the
				// user declines. The default text is shown when no exception message was caught.
				String wynik = null;
				String ostatniKomunikat = "Nie mo\u017cna po\u0142\u0105czy\u0107 si\u0119 z serwerem. Sprawd\u017a po\u0142\u0105czenie z Internetem.\n"+
				"W przypadku dalszego wyst\u0119powania problem\u00f3w skontaktuj si\u0119 z HelpDesk.\n";
				for(int i = 0; i < max; ++i) {
					try {
						wynik = PomocnikWniosku.wywolajSoapWyslijWniosek(argumentSoap);
						break;	
					} catch (EBlednaOdpowiedzSOAP e) {
						ostatniKomunikat = e.getMessage();
					}
				}
				if(wynik == null) {
					// pytanie użytkownika o ponawianie wywołania
					boolean b = DaneGlobalne.dajKomDlg().potwierdz(ostatniKomunikat+"\nCzy kontynuowa\u0107","Uwaga",ja);
					// The loop ends either on a successful call (break) or when the user answers
					// no, which sets b to false.
					while(b) {
						try {
							wynik = PomocnikWniosku.wywolajSoapWyslijWniosek(argumentSoap);
							break;
						} catch (EBlednaOdpowiedzSOAP e) {
							b = DaneGlobalne.dajKomDlg().potwierdz(e.getMessage()+"\nCzy kontynuowa\u0107","Uwaga",ja);
						}
					}
				}
				
				return wynik;
			}

			/**
			 * Wysyła wniosek w strumieniu zip.
			 * @param argumentSoap
			 * @return odpowiedź soap lub null
			 */
			private synchronized String wyslijWniosekZip(final String argumentSoap) {
				// Makes a single automatic attempt at the zip-package call, which also receives
				// the progress bar. After a failure it runs the same confirm-and-retry loop as
				// probaWyslania, and it returns null if the user gives up.
				String wynik = null;
				String ostatniKomunikat = "Nie mo\u017cna po\u0142\u0105czy\u0107 si\u0119 z serwerem. Sprawd\u017a po\u0142\u0105czenie z Internetem.\n"+
				"W przypadku dalszego wyst\u0119powania problem\u00f3w skontaktuj si\u0119 z HelpDesk.\n";
				try {
					wynik = PomocnikWniosku.wywolajSoapWyslijWniosekZip(argumentSoap,progress);
				} catch (EBlednaOdpowiedzSOAP e) {
					ostatniKomunikat = e.getMessage();
				}
				// pytanie użytkownika o ponawianie wywołania
				if(wynik == null) {
					boolean b = DaneGlobalne.dajKomDlg().potwierdz(ostatniKomunikat+"\nCzy kontynuowa\u0107","Uwaga",ja);
					while(b) {
						try {
							wynik = PomocnikWniosku.wywolajSoapWyslijWniosekZip(argumentSoap,progress);
							break;
						} catch (EBlednaOdpowiedzSOAP e) {
							b = DaneGlobalne.dajKomDlg().potwierdz(e.getMessage()+"\nCzy kontynuowa\u0107","Uwaga",ja);
						}
					}
				}
				
				return wynik;
			}
			
			/**
			 * Metoda wysyłająca wniosek.
			 * @param wniosek referencja do obiektu aktualnego wniosku.
			 * @param strony referencja do tablicy obiektów-stron wniosków
			 * @param glowny czy wniosek główny
			 * @param idPracodawcy identyfikator pracodawcy
			 * @param idOddzialu identyfkiator oddziału
			 * @param zmienStan czt należy zmienić stan pracodawcy
			 * @param idDokumentuNad identyfikator dokumentu nadrzędnego (wniosku głównego)
			 * @param typPodpisu typ podpisu
			 * @throws InterruptedException ewentualne błędy
			 */
			private synchronized void WyslijWniosek(CLWniosekAbstrakcyjny wniosek,CLObszarPrzewijalny[] strony,boolean glowny,String idPracodawcy,String idOddzialu,boolean zmienStan,String idDokumentuNad,String typPodpisu) throws InterruptedException,ENiewaznyIndeks {
				
				// Cancel checkpoint. It runs on every call, recursive attachment calls included,
				// so cancelling takes effect before the next document. The InterruptedException
				// unwinds to run, which shows the message and disposes the dialog.
				if(przerwij) throw new InterruptedException("Przerwa na \u017cyczenie u\u017cytkownika");
				// The document is normalized and stripped of whitespace nodes before any value is
				// read from it, signed or serialized.
				Document dom = wniosek.dajWniosekDOM();
				dom.normalizeDocument();
				PomocnikWniosku.removeWhiteSpaces(dom.getChildNodes());
				
				// The status line shows the document prefix and its temporary document id.
				jlOpis.setText("Wysy\u0142anie dokumentu "+wniosek.dajPrefix()+", idDokumentu: "+
						PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp"));
				
				// wstawienie właściwego: idOddziału
				PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idPracodawcy",idPracodawcy);
				PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idOddzialu",idOddzialu);
				// The session ticket and login from the global data are written into every
				// request, attachments included, because each of them passes through here.
				PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/@bilet",DaneGlobalne.bilet);
				PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/@login",DaneGlobalne.nazwaLogowania);
				
				// utworzLubUstaw, unlike ustawWartosc, creates an attribute that is missing. The
				// rodzaj attribute copies rodzajInformacji from the content section.
				utworzLubUstaw(dom,"/wniosek/pytanie/@sposobTransmisji",sposobTransmisji);
				utworzLubUstaw(dom,"/wniosek/pytanie/parametry/dokument/@nrPfron",DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
				utworzLubUstaw(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj",PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"));
				
				// wysłanie nowych parametrów: data nadania, nazwaPracodawcy, nonProfit
				Node n2 = null;
				// A failed lookup is swallowed and leaves n2 null, which skips the attribute
				// cleanup and dataNadania below.
				try {
					n2 = PomocnikXPath.dajWezel(dom,"/wniosek/pytanie/parametry/dokument");
				} catch(Exception x) { }
				try {
					if (n2 != null) {
						NamedNodeMap attrs = n2.getAttributes();
						// dataWplywu and nazwaSkrocona are removed only when present, and
						// dataNadania is then set from PomocnikWniosku.dajDateNadania. Any
						// exception in this block is logged and processing continues.
						if (attrs.getNamedItem("dataWplywu") != null) attrs.removeNamedItem("dataWplywu");
						if (attrs.getNamedItem("nazwaSkrocona") != null) attrs.removeNamedItem("nazwaSkrocona");
						utworzLubUstaw(dom,"/wniosek/pytanie/parametry/dokument/@dataNadania",PomocnikWniosku.dajDateNadania());
					}
				} catch (Exception x) {
					DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,x,true);
				}
				utworzLubUstaw(dom,"/wniosek/pytanie/parametry/dokument/@nazwaPracodawcy",DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
				utworzLubUstaw(dom,"/wniosek/pytanie/parametry/dokument/@nonProfit",DaneGlobalne.parametryPrac.dajParametr("nonProfit"));
				
				// INFDP requests are marked czyZmienicStan "N" here. The zmienStan branch further
				// down can still set it to "T".
				if (wniosek instanceof WniosekINFDP) {
					utworzLubUstaw(dom,"/wniosek/pytanie/parametry/dokument/@czyZmienicStan","N");
				}
				
				// Dictionaries are attached to these document classes only when the document has
				// no slownik/@nazwa yet. A lookup error is logged and leaves n null, so
				// dolaczSlowniki still runs.
				if ((wniosek instanceof WniosekINFDP) || (wniosek instanceof WniosekINFDZ) || 
					(wniosek instanceof WniosekINFDP2) || (wniosek instanceof WniosekINFDZ2) || 
					(wniosek instanceof WniosekINFDP3) || (wniosek instanceof WniosekINFDP4) ||
					(wniosek instanceof WniosekINFDP5) || (wniosek instanceof WniosekINFDP6) ||
					(wniosek instanceof WniosekINFDZ3) ||
					(wniosek instanceof WniosekINFUP)  || (wniosek instanceof WniosekINFUA)  || (wniosek instanceof WniosekINFUG)  ||
					(wniosek instanceof WniosekINFUZ)  ||
					(wniosek instanceof WniosekINFOPP) || (wniosek instanceof WniosekINFOPDM) ||
					(wniosek instanceof WniosekINFOPP2) || 
					(wniosek instanceof WniosekINFOPP3) || 
					(wniosek instanceof WniosekINFOPR)  ||
					(wniosek instanceof WniosekINFOPDR)) {
					// sprawdz czy nie ma slownikow
					Node n = null;
					try {
						n = PomocnikXPath.dajWezel(dom,"/wniosek/pytanie/parametry/dokument/tresc/slowniki/slownik/@nazwa");
					} catch (Exception e) {
						DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,e,true);
					}
					if (n == null) {
						wniosek.dolaczSlowniki();
					}
				}
				
				// czy wysyłać wniosek
				boolean wysylac = true;
				
				String idDokuemntuGlownegoTemp = null;
				
				// For parent classes a stanWyslania of "przesylanie" means an earlier run already
				// marked the document, so it is not sent again and only its attachments are
				// processed. Otherwise the mark is set and the document is saved before anything
				// is sent.
				if ((wniosek instanceof WniosekINFD)   || (wniosek instanceof WniosekWND2)  || (wniosek instanceof WniosekWND3) || 
					(wniosek instanceof WniosekWND4)   || (wniosek instanceof WniosekWNUG)   || (wniosek instanceof WniosekWNUG2) || 
					(wniosek instanceof WniosekWNUG3)  || (wniosek instanceof WniosekWNUA)   ||
					(wniosek instanceof WniosekWNU)    || (wniosek instanceof WniosekWNU2)) {
					// jezeli korekta wniosków nadrzędnych to inny typ
					String stan = PomocnikDOM.dajWartosc(dom,"/wniosek/@stanWyslania");
					if ("przesylanie".equals(stan)) {
						wysylac = false;
					} else {
						PomocnikDOM.ustawWartosc(dom,"/wniosek/@stanWyslania","przesylanie");
						wniosek.zapiszWniosek(false,false);
					}
					
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					// A correction (rodzajInformacji "K") is sent as kind "Z" with idTypu set to
					// the class's correction type. A class that matches none of the branches
					// aborts the whole operation with an InterruptedException. In "W" mode the "K"
					// values are written back before saving.
					if ("K".equals(rodzajInformacji)) {
						//idTypu dla korekty
						int idTypu = -1;
						if (wniosek instanceof WniosekINFD) {
							idTypu = WniosekINFD.dajTypKorekty();
						} else if(wniosek instanceof WniosekWND2) {
							idTypu = WniosekWND2.dajTypKorekty();
						} else if(wniosek instanceof WniosekWND3) {
							idTypu = WniosekWND3.dajTypKorekty();
						} else if(wniosek instanceof WniosekWND4) {
							idTypu = WniosekWND4.dajTypKorekty();
						} else if(wniosek instanceof WniosekWNU) {
							idTypu = WniosekWNU.dajTypKorekty();
						} else if(wniosek instanceof WniosekWNU2) {
							idTypu = WniosekWNU2.dajTypKorekty();
						} else if(wniosek instanceof WniosekWNUG) {
							idTypu = WniosekWNUG.dajTypKorekty();
						} else if(wniosek instanceof WniosekWNUA) {
							idTypu = WniosekWNUA.dajTypKorekty();
						} else {
							throw new InterruptedException("Nieobs\u0142ugiwany typ dokumentu g\u0142\u00f3wnego.");
						}
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				
				// The same K-to-Z conversion is repeated for each class. For classes already
				// handled in the chain above, the same values are simply written a second time.
				if (wniosek instanceof WniosekWND) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWND.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				
				if (wniosek instanceof WniosekWND2) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWND2.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWND3) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWND3.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWND4) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWND4.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWNU) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWNU.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWNU2) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWNU2.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWNUG) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWNUG.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWNUG2) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWNUG2.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWNUG3) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWNUG3.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWNUA) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWNUA.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekWNUA2) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekWNUA2.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				// INFDR, INFDR3 and INFUR also convert daneInformacjiK, so both content sections
				// carry kind "Z" in the request.
				if (wniosek instanceof WniosekINFDR) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekINFDR.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekINFDR3) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
				if ("K".equals(rodzajInformacji)) {
					int idTypu = WniosekINFDR3.dajTypKorekty();
					PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
					PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
					PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji","Z");
					PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				if (wniosek instanceof WniosekINFUR) {
					String rodzajInformacji = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					if ("K".equals(rodzajInformacji)) {
						int idTypu = WniosekINFUR.dajTypKorekty();
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idTypu",String.valueOf(idTypu));
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji","Z");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","Z");
					}
				}
				// For parent classes idDokumentuGlownegoTemp is remembered and then blanked before
				// signing and serialization. It is restored into wniosek.wniosekDOM after
				// processing, but only if a value was read here.
				if (	(wniosek instanceof WniosekINFD)    ||     (wniosek instanceof WniosekINFDR3) || (wniosek instanceof WniosekINFUR) || 
						(wniosek instanceof WniosekWND)     || (wniosek instanceof WniosekWND2)  || 
						(wniosek instanceof WniosekWND3)    || (wniosek instanceof WniosekWND4)  ||
						(wniosek instanceof WniosekWNU)     || (wniosek instanceof WniosekWNU2)  ||
						(wniosek instanceof WniosekWNUG)    || (wniosek instanceof WniosekWNUG2) || 
						(wniosek instanceof WniosekWNUG3)   ||
						(wniosek instanceof WniosekWNUA)    || (wniosek instanceof WniosekWNUA2) ||
						(wniosek instanceof WniosekINFDR)) {
					
					idDokuemntuGlownegoTemp = PomocnikDOM.dajWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
					utworzLubUstaw(dom,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp","");   
				}
				
				String[] stanOdpowiedzi;
				String wynik = null;
				String argumentSoap = null;
				
				/**
				 * Dopisanie podpisu do wniosku
				 */
				String podpis = dajPodpisWniosku(dom,DaneGlobalne.haslo,typPodpisu);
				
				/**
				 * Parsowanie podpisu i wstawianie go do kontrolki
				 */
				wstawPodpisDoWniosku(podpis,typPodpisu,dom,strony);
							
				// The document is validated and delivered only when wysylac is true. The
				// attachment and state handling below runs in either case.
				if (wysylac) {
					// wyslanie komunikatu soap
					PomocnikDOM.ustawIdJezeliPotrzeba(dom);
						
					try {
						// The /wniosek/pytanie subtree is serialized as the SOAP argument. Any
						// failure is logged and the method returns quietly, with no progress step,
						// no attachment search and no change of state.
						argumentSoap = PomocnikWniosku.stworzXML((Element)PomocnikXPath.dajWezel(dom,"/wniosek/pytanie"));
						if (wniosek instanceof WniosekINFDR) {
							// Strips a one- or two-digit month suffix from the element names. For
							// example "infDofWynZaMiesiac12" becomes "infDofWynZaMiesiac", while
							// "infDofWynZaMiesiac123" becomes "infDofWynZaMiesiac3".
							Pattern pattern = Pattern.compile("infDofWynZaMiesiac\\d{1,2}");
							Matcher m = pattern.matcher(argumentSoap);
							argumentSoap = m.replaceAll("infDofWynZaMiesiac");
						}
					} catch(Exception ex) {
						DaneGlobalne.dajLogBld().dodajBlad("WyslijWniosek()",LogBledow.TYP_BLAD,ex);
						return;
					}
					/**
					 * walidacja XSD
					 */
					ZaimportowanyDokument.BledyXSD bledy = walidacja(argumentSoap, wniosek.dajPrefixWS());

                    // Every entry counts, warnings included. For example 0 errors, 0 fatal errors
                    // and 1 warning still cancel the send.
                    int ileBledow = bledy.dajBledy().ileWpisow() + bledy.dajBledyFatalne().ileWpisow() + bledy.dajOstrzezenia().ileWpisow();
                   
                    if(ileBledow > 0) {
                    	// All messages are joined one per line in the order errors, fatal errors,
                    	// warnings, and shown in an operation report before the operation is
                    	// cancelled.
                    	StringBuffer sb = new StringBuffer();
						for(int i = 0; i< bledy.dajBledy().ileWpisow(); ++i) {
							String k = bledy.dajBledy().dajWpis(i).dajKomunikat();
							sb.append(k+"\n");
						}
						for(int i = 0; i < bledy.dajBledyFatalne().ileWpisow(); ++i) {
							String k = bledy.dajBledyFatalne().dajWpis(i).dajKomunikat();
							sb.append(k+"\n");
						}
						for(int i = 0; i < bledy.dajOstrzezenia().ileWpisow(); ++i) {
							String k = bledy.dajOstrzezenia().dajWpis(i).dajKomunikat();
							sb.append(k+"\n");
						}
						
						IRaportOperacji raport = DaneGlobalne.dajRaportOperacji(ja,"Raport z wysy\u0142ania wniosku");
						raport.ustawTekst("Uwaga b\u0142\u0119dy walidacji! Wysy\u0142ane dokumenty nie s\u0105 poprawne. \nProsz\u0119 skontaktowa\u0107 si\u0119 z HelpDesk i przekaza\u0107 poni\u017csze informacje o wyst\u0119puj\u0105cym problemie:\n\n"+sb.toString());
						raport.pokaz();
                    	// The "przesylanie" mark is cleared in the in-memory document before
                    	// cancelling, so the mark set above does not stay in this DOM.
                    	PomocnikDOM.ustawWartosc(dom,"/wniosek/@stanWyslania","");
                    	throw new InterruptedException("Anulowano operacje");
                    }
                    
					// Parent classes set this to false, so their request goes to the zip-entry
					// branch even in "W" mode. Only the other classes are sent at once through
					// probaWyslania.
					boolean czyOtwierajacy = true;
					if ((wniosek instanceof WniosekINFD)    ||     (wniosek instanceof WniosekINFDR3) || (wniosek instanceof WniosekINFUR) || 
						(wniosek instanceof WniosekWND)     || (wniosek instanceof WniosekWND2)  || 
						(wniosek instanceof WniosekWND3)    || (wniosek instanceof WniosekWND4)  ||
						(wniosek instanceof WniosekWNU)     || (wniosek instanceof WniosekWNU2)  ||
						(wniosek instanceof WniosekWNUG)    || (wniosek instanceof WniosekWNUG2) || 
						(wniosek instanceof WniosekWNUG3)   ||
						(wniosek instanceof WniosekWNUA)    || (wniosek instanceof WniosekWNUA2) ||
						(wniosek instanceof WniosekINFDR)		) {
						
						czyOtwierajacy = false;
						
					}
					if("W".equals(sposobTransmisji) && czyOtwierajacy) {
						// Up to three silent attempts are made. An error code in the answer clears
						// stanWyslania and is rethrown, which ends the whole run.
						wynik = probaWyslania(argumentSoap,3);
						try {
							zbadajOdpowiedz(wynik);
						} catch (InterruptedException ie) {
							PomocnikDOM.ustawWartosc(dom,"/wniosek/@stanWyslania","");
							throw ie;
						}
					} else {
						try {
							// The entry is named by podajNazwePliku, and the UTF-8 request bytes
							// are copied into it in 1 KB chunks. Any failure is logged and
							// processing continues without the entry.
							zip.putNextEntry(new ZipEntry(wniosek.podajNazwePliku(dom)));
							ByteArrayInputStream bis = new ByteArrayInputStream(argumentSoap.getBytes("UTF-8"));
							byte[] buffer = new byte[1024];
							while(true) {
								int c = bis.read(buffer);
								if(c == -1)
									break;
								zip.write(buffer,0,c);
							}
							zip.closeEntry();
						} catch(Exception ex) {
							DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,ex,true);
						}
					}
					// The bar advances one step for each document that was validated and either
					// sent or written.
					progress.setValue(progress.getValue()+1);
					progress.repaint();
					// For these classes every xpath-to-parameter pair from dajParametryHTML is
					// copied from the sent document into the employer parameters. The changed
					// parameters are then saved once.
					if ((wniosek instanceof WniosekINFDZ) || (wniosek instanceof WniosekINFDZ2) || 
						(wniosek instanceof WniosekINFDZ3) || (wniosek instanceof WniosekINFUZ)) {
						// zapisanie parametrów pracodawcy odczytanych z wniosku
						Hashtable hpar = wniosek.dajParametryHTML();
						Enumeration keys = hpar.keys();
						
						String xpath,par,wartosc;
						while(keys.hasMoreElements()) {
							xpath = (String)keys.nextElement();
							par = (String)hpar.get(xpath);
							wartosc = PomocnikDOM.dajWartosc(dom,xpath);
							// zmiana parametru
							DaneGlobalne.parametryPrac.ustawParametr(par,wartosc);
						}
						// zapisanie zmienionych parametrów
						DaneGlobalne.parametryPrac.zapiszParametry();
					}
				}
				// Attachments are searched for when the parent was not resent (wysylac false) or
				// when this is the main call (glowny). Recursive attachment calls pass
				// glowny=false.
				if (!wysylac || glowny) {
					// szukanie zaleznych, jezeli to wysylka nastepujaca po jakims innym dokumencie lub
					// nie udalo sie wyslac wniosku a dalej chcemy wyslac zalaczniki
					final Vector vdi = new Vector();
					// The search callback collects index entries that have no send date, belong to
					// one of the listed types and whose parent id equals idDokumentuNad. A null
					// idDokumentuNad matches nothing. Each match also advances the bar during the
					// search.
					PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
						public boolean znajdzPlik(DaneIndeksowe di) {
							if (idDokumentuNad == null) return false;
							// wyszukiwanie uzaleznionych niewysłanych plików
							if (	idDokumentuNad.equals(di.dajIdDokumentuNad()) && 
									di.dajDateWyslania() == null &&
									(WniosekINFDP.CzyToTenTyp(di.dajTyp()) || 
									 WniosekINFDZ.CzyToTenTyp(di.dajTyp()) ||
									 WniosekINFUP.CzyToTenTyp(di.dajTyp()) ||
									 WniosekINFUG.CzyToTenTyp(di.dajTyp()) ||
									 WniosekINFUA.CzyToTenTyp(di.dajTyp()) ||
									 WniosekINFOPP.CzyToTenTyp(di.dajTyp()) ||
									 WniosekINFOPR.CzyToTenTyp(di.dajTyp()) ||
									 WniosekINFOPDM.CzyToTenTyp(di.dajTyp()) ||
									 WniosekINFOPDR.CzyToTenTyp(di.dajTyp()) ||
									 WniosekINFUZ.CzyToTenTyp(di.dajTyp())
									 )
								) {
								progress.setValue(progress.getValue()+1);
								progress.repaint();
								vdi.add(di);
							}
							return true;
						}
					});
					
					// One instance is created per class and reused. Each attachment puts its own
					// DOM into it with ustawDOM just before the recursive call.
					WniosekINFDP infdp = new WniosekINFDP();
					WniosekINFDZ infdz = new WniosekINFDZ();
					WniosekINFDP2 infdp2 = new WniosekINFDP2();
					WniosekINFDZ2 infdz2 = new WniosekINFDZ2();
					WniosekINFDZ3 infdz3 = new WniosekINFDZ3();					
					WniosekINFDP3 infdp3 = new WniosekINFDP3();
					WniosekINFDP4 infdp4 = new WniosekINFDP4();
					WniosekINFDP5 infdp5 = new WniosekINFDP5();
					WniosekINFDP6 infdp6 = new WniosekINFDP6();
					WniosekINFUP infup = new WniosekINFUP();
					WniosekINFUZ infuz = new WniosekINFUZ();
					WniosekINFUG infug = new WniosekINFUG();
					WniosekINFUA infua = new WniosekINFUA();
					WniosekINFOPP infopp = new WniosekINFOPP();
					WniosekINFOPP2 infopp2 = new WniosekINFOPP2();
					WniosekINFOPP3 infopp3 = new WniosekINFOPP3();					
					WniosekINFOPR infopr = new WniosekINFOPR();
					WniosekINFOPDM infopdm = new WniosekINFOPDM();
					WniosekINFOPDR infopdr = new WniosekINFOPDR();
					
					// The bar is reset so the remaining steps equal the number of attachments. For
					// example a maximum of 12 with 10 attachments found gives a value of 2. A
					// negative or too large result falls back to 0.
					int liczba = progress.getMaximum() - vdi.size();
					if (liczba < 0 || liczba > progress.getMaximum()) liczba = 0;
					progress.setValue(liczba);
					
					for(int i = 0; i < vdi.size(); ++i) {
						// System.gc runs before attachments 0, 100, 200 and so on.
						if (i % 100 == 0) {
							System.gc();
						}
						DaneIndeksowe di = (DaneIndeksowe) vdi.get(i);
						String typZal = null;
						// Maps the index type to a tag. A type that matches none of the branches
						// leaves typZal null, so the file is read but no branch below sends it.
						if (WniosekINFDP.CzyToTenTyp(di.dajTyp())) {
							typZal = "infdp";
						} else if (WniosekINFDZ.CzyToTenTyp(di.dajTyp())) {
							typZal = "infdz";
						} else if (WniosekINFUP.CzyToTenTyp(di.dajTyp())) {
							typZal = "infup";
						} else if (WniosekINFUZ.CzyToTenTyp(di.dajTyp())) {
							typZal = "infuz";
						} else if (WniosekINFUG.CzyToTenTyp(di.dajTyp())) {
							typZal = "infug";
						} else if (WniosekINFUA.CzyToTenTyp(di.dajTyp())) {
							typZal = "infua";
						} else if (WniosekINFOPP.CzyToTenTyp(di.dajTyp())) {
							typZal = "infopp";
						} else if (WniosekINFOPDM.CzyToTenTyp(di.dajTyp())) {
							typZal = "infopdm";
						} else if (WniosekINFOPDR.CzyToTenTyp(di.dajTyp())) {
							typZal = "infopdr";
						} else if (WniosekINFOPR.CzyToTenTyp(di.dajTyp())) {
							typZal = "infopr";
						}
						String plik = di.dajPlik();
						Document doc = null;
						String wersja;
						try {
							// ENiewaznyIndeks from reading the file is rethrown to run, which
							// cancels the operation and forces a reindex.
							doc = PomocnikDOM.wczytajPlik(plik);
							wersja = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu");
						} catch (ENiewaznyIndeks ex) { 
							throw ex;
						}
						// The attachment is dispatched by tag and by wersjaTypu; a version without
						// a branch is skipped silently. INFUG, INFOPDM, INFOPDR and INFOPR ignore
						// the version. Each recursive call passes glowny=false, zmienStan=false
						// and the same idDokumentuNad.
						if ("infdp".equals(typZal)) {
							if ("1".equals(wersja)) {
								infdp.ustawDOM(doc);
								WyslijWniosek(infdp,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("2".equals(wersja)) {
								infdp2.ustawDOM(doc);
								WyslijWniosek(infdp2,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("3".equals(wersja)) {
								infdp3.ustawDOM(doc);
								WyslijWniosek(infdp3,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("4".equals(wersja)) {
								infdp4.ustawDOM(doc);
								WyslijWniosek(infdp4,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("5".equals(wersja)) {
								infdp5.ustawDOM(doc);
								WyslijWniosek(infdp5,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("6".equals(wersja)) {
								infdp6.ustawDOM(doc);
								WyslijWniosek(infdp6,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							}
						} else if ("infdz".equals(typZal)) {
							if ("1".equals(wersja)) {
								infdz.ustawDOM(doc);
								WyslijWniosek(infdz,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("2".equals(wersja)) {
								infdz2.ustawDOM(doc);
								WyslijWniosek(infdz2,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("3".equals(wersja)) {
								infdz3.ustawDOM(doc);
								WyslijWniosek(infdz3,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							}
						} else if ("infup".equals(typZal)) {
							if ("1".equals(wersja)) {
								infup.ustawDOM(doc);
								WyslijWniosek(infup,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							}
						} else if ("infuz".equals(typZal)) {
							if ("1".equals(wersja)) {
								infuz.ustawDOM(doc);
								WyslijWniosek(infuz,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							}
						} else if ("infug".equals(typZal)) {
							infug.ustawDOM(doc);
							WyslijWniosek(infug,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
						} else if ("infopp".equals(typZal)) {
							if ("1".equals(wersja)) {
								infopp.ustawDOM(doc);
								WyslijWniosek(infopp,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("2".equals(wersja)) {
								infopp2.ustawDOM(doc);
								WyslijWniosek(infopp2,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							} else if ("3".equals(wersja)) {
								infopp3.ustawDOM(doc);
								WyslijWniosek(infopp3,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							}							
						} else if ("infopdm".equals(typZal)) {
							infopdm.ustawDOM(doc);
								WyslijWniosek(infopdm,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
						} else if ("infopdr".equals(typZal)) {
							infopdr.ustawDOM(doc);
								WyslijWniosek(infopdr,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
						} else if ("infopr".equals(typZal)) {
							infopr.ustawDOM(doc);
								WyslijWniosek(infopr,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
						} else if ("infua".equals(typZal)) {
							if ("1".equals(wersja)) {
								infua.ustawDOM(doc);
								WyslijWniosek(infua,strony,false,idPracodawcy,idOddzialu,false,idDokumentuNad,typPodpisu);
							}						
						}
					}
				}
				
				// dokument opisujący stan pracodawcy
				stanOdpowiedzi = null;
				// The closing request re-serializes the same document with czyZmienicStan "T". In
				// "W" mode it gets two silent attempts, and an answer code of 100 gives a message
				// shown at the end. In other modes it is written as a zip entry whose name has "Z"
				// appended. Errors in the answer propagate to run.
				if (zmienStan) {
					PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@czyZmienicStan","T");
					try {
						argumentSoap = PomocnikWniosku.stworzXML((Element)PomocnikXPath.dajWezel(dom,"/wniosek/pytanie"));
						} catch(Exception ex) {
						DaneGlobalne.dajLogBld().dodajBlad("WyslijWniosek()",LogBledow.TYP_BLAD,ex);
					}
					// The closing request is skipped when no request text is available.
					if(argumentSoap != null) {
						if("W".equals(sposobTransmisji)) {
							wynik = probaWyslania(argumentSoap,2);
							stanOdpowiedzi = zbadajOdpowiedzZamykajaca(wynik);
						} else {
							try {
								zip.putNextEntry(new ZipEntry(wniosek.podajNazwePliku(dom)+"Z"));
								ByteArrayInputStream bis = new ByteArrayInputStream(argumentSoap.getBytes("UTF-8"));
								byte[] buffer = new byte[1024];
								while(true) {
									int c = bis.read(buffer);
									if(c == -1)
										break;
									zip.write(buffer,0,c);
								}
								zip.closeEntry();
							} catch(Exception ex) {
								DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,ex,true);
							}							
						}
						progress.setValue(progress.getValue()+1);
					}
					// ustaw idstanu na usuniete
					PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@idStanu","1");
				}
				
				// utworz obiekt bazy danych
				PomocnikWniosku.utworzObiekt(dom,DaneDodatkowe.elementy[0],DaneGlobalne.dataSerwera);
				// INFD and WND2 documents are marked "przeslany" in wniosek.wniosekDOM.
				if ((wniosek instanceof WniosekINFD) || (wniosek instanceof WniosekWND2)) {
					// oznaczamy wniosek jako przesłany
					PomocnikDOM.ustawWartosc(wniosek.wniosekDOM,"/wniosek/@stanWyslania","przeslany");
				}
				
				// Restores idDokumentuGlownegoTemp, which was blanked before signing, but only
				// when a value was read earlier.
				if ((	(wniosek instanceof WniosekINFD)   ||   (wniosek instanceof WniosekINFDR3) || (wniosek instanceof WniosekINFUR) ||  
						(wniosek instanceof WniosekWND)    || (wniosek instanceof WniosekWND2)  || 
						(wniosek instanceof WniosekWND3)   || (wniosek instanceof WniosekWND4)  ||
						(wniosek instanceof WniosekWNU)    || (wniosek instanceof WniosekWNU2)  ||
						(wniosek instanceof WniosekWNUG)   || (wniosek instanceof WniosekWNUG2) || 
						(wniosek instanceof WniosekWNUG3)  ||
						(wniosek instanceof WniosekWNUA)   || (wniosek instanceof WniosekWNUA2) ||
						(wniosek instanceof WniosekINFDR)) && idDokuemntuGlownegoTemp != null) {
						
						utworzLubUstaw(wniosek.wniosekDOM,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp",idDokuemntuGlownegoTemp);
				}
				// zapisz zmiany we wniosku
				// ID wniosku może być ustawiony
				if ("W".equals(sposobTransmisji)) {
					// A missing or non-numeric idTypu throws NumberFormatException, which run
					// logs. When the id equals element [1] of one of the listed classes' known
					// types, the kinds set to "Z" for sending are set back to "K" before the
					// document is saved.
					int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(wniosek.dajWniosekDOM(),"/wniosek/pytanie/parametry/dokument/@idTypu"));
					if ((idTypu == WniosekINFD.dajZnaneTypy()[1]) || (idTypu == WniosekWND.dajZnaneTypy()[1]) ||
						(idTypu == WniosekWNU.dajZnaneTypy()[1]) || (idTypu == WniosekWNUG.dajZnaneTypy()[1]) ||
						(idTypu == WniosekWNUA.dajZnaneTypy()[1]) || (idTypu == WniosekWND2.dajZnaneTypy()[1]) ||
						(idTypu == WniosekWND3.dajZnaneTypy()[1]) || (idTypu == WniosekWND4.dajZnaneTypy()[1]) ) {
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","K");
					}
					if (idTypu == WniosekINFDR.dajZnaneTypy()[1]) {
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji","K");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","K");
					} 
					if (idTypu == WniosekINFDR3.dajZnaneTypy()[1]) {
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji","K");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","K");
					} 
					if (idTypu == WniosekINFUR.dajZnaneTypy()[1]) {
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji","K");
						PomocnikDOM.ustawWartosc(dom,"/wniosek/pytanie/parametry/dokument/@rodzaj","K");
					} 
					wniosek.zapiszWniosek(true,false);
				} else {
					// In zip mode nothing is saved yet. A fresh instance of the class matching the
					// prefix wraps the DOM and is queued in doZapisania. A prefix without a branch
					// here is not queued.
					String prefix = wniosek.dajPrefix();
					if("infd".equals(prefix)) {
						WniosekINFD infd = new WniosekINFD();
						infd.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infd);
					} else if("infdp".equals(prefix)) {
						WniosekINFDP infdp = new WniosekINFDP();
						infdp.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infdp);
					} else if("infdz".equals(prefix)) {
						WniosekINFDZ infdz = new WniosekINFDZ();
						infdz.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infdz);
					} else if("infdp2".equals(prefix)) {
						WniosekINFDP2 infdp2 = new WniosekINFDP2();
						infdp2.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infdp2);
					} else if("infdp3".equals(prefix)) {
						WniosekINFDP3 infdp3 = new WniosekINFDP3();
						infdp3.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infdp3);
					} else if("infopp".equals(prefix)) {
						WniosekINFOPP infopp = new WniosekINFOPP();
						infopp.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infopp);					
					} else if("infdz2".equals(prefix)) {
						WniosekINFDZ2 infdz2 = new WniosekINFDZ2();
						infdz2.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infdz2);
					} else if("infdr".equals(prefix)) {
						WniosekINFDR infdr = new WniosekINFDR();
						infdr.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infdr);
					} else if("wnd".equals(prefix)) {
						WniosekWND wnd = new WniosekWND();
						wnd.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnd);
					} else if("infdr3".equals(prefix)) {
						WniosekINFDR3 infdr3 = new WniosekINFDR3();
						infdr3.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infdr3);
					} else if("infur".equals(prefix)) {
						WniosekINFUR infur = new WniosekINFUR();
						infur.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infur);
					} else if("wnd2".equals(prefix)) {
						WniosekWND2 wnd2 = new WniosekWND2();
						wnd2.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnd2);
					} else if("wnd3".equals(prefix)) {
						WniosekWND3 wnd3 = new WniosekWND3();
						wnd3.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnd3);
					} else if("wnd4".equals(prefix)) {
						WniosekWND4 wnd4 = new WniosekWND4();
						wnd4.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnd4);
					} else if("wnu".equals(prefix)) {
						WniosekWNU wnu = new WniosekWNU();
						wnu.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnu);
					} else if("wnu2".equals(prefix)) {
						WniosekWNU2 wnu2 = new WniosekWNU2();
						wnu2.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnu2);
					} else if("wnug".equals(prefix)) {
						WniosekWNUG wnug = new WniosekWNUG();
						wnug.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnug);
					} else if("wnug2".equals(prefix)) {
						WniosekWNUG2 wnug2 = new WniosekWNUG2();
						wnug2.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnug2);
					} else if("wnug3".equals(prefix)) {
						WniosekWNUG3 wnug3 = new WniosekWNUG3();
						wnug3.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnug3);
					} else if("wnua".equals(prefix)) {
						WniosekWNUA wnua = new WniosekWNUA();
						wnua.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnua);
					} else if("wnua2".equals(prefix)) {
						WniosekWNUA2 wnua2 = new WniosekWNUA2();
						wnua2.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(wnua2);
					} else if("infup".equals(prefix)) {
						WniosekINFUP infup = new WniosekINFUP();
						infup.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infup);
					} else if("infuz".equals(prefix)) {
						WniosekINFUZ infuz = new WniosekINFUZ();
						infuz.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infuz);
					} else if("infug".equals(prefix)) {
						WniosekINFUG infug = new WniosekINFUG();
						infug.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infug);
					} else if("infua".equals(prefix)) {
						WniosekINFUA infua = new WniosekINFUA();
						infua.ustawDOM(wniosek.dajWniosekDOM());
						doZapisania.add(infua);
					}
				}

				// The message from the closing answer is shown only when its return code was
				// "100".
				if (stanOdpowiedzi != null && "100".equals(stanOdpowiedzi[0])) {
					DaneGlobalne.dajKomDlg().pokaz(stanOdpowiedzi[1],1,ja);
				}
			}
			
			/**
			 * Konstruowanie komunikatu walidacyjnego.
			 * @param argumentSoap wniosek do przebadania
			 * @param xsd nazwa schematu XSD
			 * @return bledy referencja do bledow walidacji
			 */
			
			private ZaimportowanyDokument.BledyXSD walidacja(final String argumentSoap, final String xsd)
			{ 		
			    	// Sets the size of the symbol table that the grammar preparser and the
			    	// validating parser share.
			    	final int BIG_PRIME = 2039;
			    	
				    // Xerces property and SAX/Xerces feature identifiers used to configure both
				    // the preparser and the parser.
				    final String GRAMMAR_POOL = "http://apache.org/xml/properties/internal/grammar-pool";
				    final String NAMESPACES_FEATURE_ID = "http://xml.org/sax/features/namespaces";
				    final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";
				    final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";
				    final String SCHEMA_FULL_CHECKING_FEATURE_ID = "http://apache.org/xml/features/validation/schema-full-checking";
			    	
			    	final ZaimportowanyDokument.BledyXSD bledy = new ZaimportowanyDokument.BledyXSD();

					try {
						
				        // The request is validated as UTF-8 bytes against the classpath resource
				        // "/" + xsd + ".xsd"; for example a prefix x loads "/x.xsd".
				        ByteArrayInputStream bais = new ByteArrayInputStream(argumentSoap.getBytes("UTF-8"));
				        
				        InputStream xis = DaneGlobalne.formularzGlowny.getClass().getResourceAsStream("/"+xsd+".xsd");
				        
						if (bais != null)
						{
								
							// The schema is preparsed into a grammar pool. The parser
							// configuration below is built on the same symbol table and pool, so
							// the document parse validates against that grammar. Full schema
							// checking is off in both.
							XMLInputSource xsdInput = new XMLInputSource(null, null, null, xis, null);
						    SymbolTable sym = new SymbolTable(BIG_PRIME);
						    XMLGrammarPreparser preparser = new XMLGrammarPreparser(sym);
						    XMLGrammarPoolImpl grammarPool = new XMLGrammarPoolImpl();
						    preparser.registerPreparser(XMLConstants.W3C_XML_SCHEMA_NS_URI, null);
						    preparser.setProperty(GRAMMAR_POOL, grammarPool);

						    preparser.setFeature(NAMESPACES_FEATURE_ID, true);
						    preparser.setFeature(VALIDATION_FEATURE_ID, true);
						    preparser.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
						    preparser.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, false);
						    preparser.preparseGrammar(XMLConstants.W3C_XML_SCHEMA_NS_URI, xsdInput);
										    
						    XMLParserConfiguration parserConfiguration = new IntegratedParserConfiguration(sym, grammarPool);
						    parserConfiguration.setFeature(NAMESPACES_FEATURE_ID, true);
						    parserConfiguration.setFeature(VALIDATION_FEATURE_ID, true);
						    parserConfiguration.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
						    parserConfiguration.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, false);
						    DOMParser domParser = new DOMParser(parserConfiguration);
						    // Each problem is recorded in bledy by severity, with its column, line
						    // and message. The handler does not rethrow, so parsing continues and
						    // collects every reported problem.
						    domParser.setErrorHandler(new ErrorHandler() {
						    
						    public void error(SAXParseException exception) throws SAXException
						    {					    		
						    	bledy.dajBledy().dodajWpis(exception.getColumnNumber(),exception.getLineNumber(),exception.getMessage());
						    }
							
						    public void fatalError(SAXParseException exception) throws SAXException
						    {					    		
						    	bledy.dajBledyFatalne().dodajWpis(exception.getColumnNumber(),exception.getLineNumber(),exception.getMessage());
						    }
							
						    public void warning(SAXParseException exception) throws SAXException
						    {					    		
						    	bledy.dajOstrzezenia().dodajWpis(exception.getColumnNumber(),exception.getLineNumber(),exception.getMessage());
						    }
						    });
						    
						    try
						    {
						    	// A SAXParseException escaping the parse becomes a fatal entry at
						    	// its position, and any other exception becomes a fatal entry at
						    	// 0,0.
						    	domParser.parse(new InputSource(bais));						    						    
						    }
						    
						    catch(org.xml.sax.SAXParseException e)
						    {
						    	bledy.dajBledyFatalne().dodajWpis(e.getColumnNumber(),e.getLineNumber(),"Z\u0142y format pliku");
						    }
						    
						    catch(Exception e)
						    {
						    	bledy.dajBledyFatalne().dodajWpis(0,0,"Z\u0142y format pliku");
						    }								  
						}
					}
					
					catch(Exception e)
					{						
						// Exceptions during setup, such as encoding or schema preparsing, are only
						// logged. The returned bledy may then be empty, and the caller goes on to
						// send.
						DaneGlobalne.dajLogBld().dodajBlad("Walidacja XSD",LogBledow.TYP_BLAD,e);
					}
					
					return bledy;
				
			}
			
			/**
			 * Metoda badająca odpowiedź SOAP.
			 * @param odpowiedz
			 * @throws InterruptedException
			 */
			private void zbadajOdpowiedz(String odpowiedz) throws InterruptedException {
				// A null answer, which probaWyslania returns after the user declines, ends
				// processing with an InterruptedException.
				if(odpowiedz == null) throw new InterruptedException("B\u0142\u0105d wywo\u0142ania metody (nie uda\u0142o si\u0119 uzyska\u0107 odpowiedzi)");
				Document doc = null;
				DOMParser dp = new DOMParser();
				try {
					// bez rozwijania zewnętrznych encji
					dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					dp.parse(new InputSource(new StringReader(odpowiedz)));
					doc = dp.getDocument();
				} catch (Exception pe) {
					throw new InterruptedException("B\u0142\u0105d podczas parsowania wyniku");
				}
				if(doc != null) {
					// The first kodBledu under /odpowiedz is checked. A missing value or "0" is
					// accepted, and any other value becomes an exception carrying opisBledu as its
					// message.
					String blad = PomocnikDOM.dajWartosc(doc,"/odpowiedz//bledy/blad/@kodBledu");
					if(blad != null && !"0".equals(blad)) {
						throw new InterruptedException(PomocnikDOM.dajWartosc(doc,"/odpowiedz//bledy/blad/@opisBledu"));
					}
				}
			}		

			/**
			 * Metoda badająca odpowiedź SOAP dla komunikatu zamykającego.
			 * @param odpowiedz
			 * @throws InterruptedException
			 */
			private String[] zbadajOdpowiedzZamykajaca(String odpowiedz) throws InterruptedException {
				if(odpowiedz == null) throw new InterruptedException("B\u0142\u0105d wywo\u0142ania metody (nie uda\u0142o si\u0119 uzyska\u0107 odpowiedzi)");
				Document doc = null;
				DOMParser dp = new DOMParser();
				try {
					// bez rozwijania zewnętrznych encji
					dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					dp.parse(new InputSource(new StringReader(odpowiedz)));
					doc = dp.getDocument();
				} catch (Exception pe) {
					throw new InterruptedException("B\u0142\u0105d podczas parsowania wyniku");
				}
				if(doc != null) {
					String blad = PomocnikDOM.dajWartosc(doc,"/odpowiedz//bledy/blad/@kodBledu");
					// Besides the error check, the return code is read. "100" yields {kodPowrotu,
					// wiadomosc}, and any other value, or a missing one, yields null.
					String kodPowrotu = PomocnikDOM.dajWartosc(doc,"/odpowiedz/@kodPowrotu");
					if(blad != null && !"0".equals(blad)) {
						throw new InterruptedException(PomocnikDOM.dajWartosc(doc,"/odpowiedz//bledy/blad/@opisBledu"));
					}
					if(kodPowrotu != null && "100".equals(kodPowrotu)) {
						return new String[] {kodPowrotu,PomocnikDOM.dajWartosc(doc,"/odpowiedz/@wiadomosc")};
					}
				}
				return null;
			}
			
			/**
			 * Metoda uruchamiająca wątek.
			 */
			public void run() {
				try {
					// Half-second pause while the constructor, which started this thread, goes on
					// to the blocking setVisible call.
					Thread.sleep(500);
					progress.setMinimum(0);
					// Two base steps are counted. Parent classes add the attachment counts from
					// ileZalacznikow; for example counts {3, 5} give a maximum of 10.
					int ile = 2;
					String idDokumentuNad = null;
					// dla wniosku nadrzędnego zakres paska postępu obejmuje również załączniki
					if ((wniosek instanceof WniosekINFD) || (wniosek instanceof WniosekINFDR3) || (wniosek instanceof WniosekINFUR) ||
						(wniosek instanceof WniosekWND2) || (wniosek instanceof WniosekWND3) || (wniosek instanceof WniosekWND4) || 
						(wniosek instanceof WniosekWNU) || (wniosek instanceof WniosekWNU2) || (wniosek instanceof WniosekWNUG) || (wniosek instanceof WniosekWNUG2) ||
						(wniosek instanceof WniosekWNUG3) || (wniosek instanceof WniosekWNUA) || (wniosek instanceof WniosekWNUA2)) {
						idDokumentuNad = PomocnikDOM.dajWartosc(wniosek.dajWniosekDOM(),"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
						int[] zal = PomocnikWniosku.ileZalacznikow(idDokumentuNad);
						for(int i = 0; i < zal.length; ++i) {
							ile += zal[i];
						}
					}
					progress.setMaximum(ile);
					progress.setValue(0);
					
					// A new deflated zip is created for each run, before WyslijWniosek writes any
					// entries.
					bajty = new ByteArrayOutputStream();
					zip = new ZipOutputStream(bajty);
					zip.setMethod(ZipEntry.DEFLATED);
					WyslijWniosek(wniosek,strony,glowny,DaneGlobalne.idPracodawcy,DaneGlobalne.idOddzialu,zmienStan,idDokumentuNad,typPodpisu);
					// finish writes the zip's closing records, so the byte array is complete only
					// after this call, before it is encoded below.
					zip.flush();
					zip.finish();
					
					// zapisanie do pliku na dysk
					if("Z".equals(sposobTransmisji)) {
						// In "Z" mode the base64 text is written to a fixed file, its CRC32 is
						// taken over the base64 text bytes rather than the zip bytes, and it is
						// decoded back and written as a zip file. The request is then built from
						// the base64 text and that checksum.
						String base64 = new BASE64Encoder().encode(bajty.toByteArray());
						ByteArrayInputStream b64in = new ByteArrayInputStream(base64.getBytes());
						FileOutputStream b64out = null;
						try {
							b64out = new FileOutputStream("c:\\wnioski.b64");
							byte[] dane = new byte[1024];
							while(true) {
								int c = b64in.read(dane);
								if(c == -1)
									break;
								b64out.write(dane,0,c);
							}
						} catch(Exception ex) {
							DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,ex,true);
						} finally {
							if(b64out != null) {
								try { b64out.close(); } catch(Exception ex) { }
							}
						}
						CRC32 crc = new CRC32();
						crc.update(base64.getBytes());
						long sumaKontrolna = crc.getValue();//wyliczenie CRC32
						
						ja.setTitle("Wysy\u0142anie paczki danych");
						jlOpis.setText("Prosz\u0119 czeka\u0107...");
						
						//base64 -> zip
						byte[] zdekodowane = new BASE64Decoder().decodeBuffer(base64);
						
						try {
							FileOutputStream fos = new FileOutputStream("c:\\wnioski1.zip");
							ByteArrayInputStream bytes = new ByteArrayInputStream(zdekodowane);
							byte[] buffer = new byte[1024];
							while(true) {
								int przeczytane = bytes.read(buffer);
								if(przeczytane == -1)
									break;
								fos.write(buffer,0,przeczytane);
							}
							fos.flush();
						} catch(Exception ex) {
							DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,ex,true);
						}
						
						String pytanie = PomocnikZIP.utworzPytanieZip(wniosek.dajWniosekDOM(),base64,String.valueOf(sumaKontrolna));
						// The queued requests are saved only when the zip send returned an answer.
						String wynikZip = wyslijWniosekZip(pytanie);
						CLWniosekAbstrakcyjny wniosek1 = null;
						for(int i = 0; wynikZip != null && i< doZapisania.size(); ++i) {
							wniosek1 = (CLWniosekAbstrakcyjny) doZapisania.get(i);
							wniosek1.zapiszWniosek(true,false);
						}						
					}
					// The zip is closed in both modes, after the package handling.
					zip.close();
				} catch(ENiewaznyIndeks ex) {
					// An invalid index cancels through DaneGlobalne.eh and forces a reindex.
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
				} catch(InterruptedException ex) {
					// Cancellation, validation failures, server error codes and failed answers all
					// reach here as InterruptedException, and their message is shown to the user.
					DaneGlobalne.dajKomDlg().pokaz(ex.getMessage(),1,ja);
				} catch(Exception ex) {
					DaneGlobalne.dajLogBld().dodajBlad(null,LogBledow.TYP_BLAD,ex,true);
				}
				// dispose runs after every outcome, which ends the modal setVisible call that
				// blocks in the constructor.
				dispose();
			}
			
		};
		// The thread must start before setVisible, because the modal setVisible blocks until the
		// thread disposes the dialog.
		w.start();
		
		ja.setVisible(true);
	}
	
	/**
	 * Writes a value at an XPath, creating the attribute if it is missing. It does nothing when
	 * the value, document or xpath is null or the xpath is empty. Example: a missing attribute is
	 * created with utworzObiekt, an existing "A" with a new value "A" is left untouched, and an
	 * existing "A" with a new value "B" is overwritten.
	 */
	private void utworzLubUstaw(Document doc,String xpath,String wartosc) {
		if(wartosc == null || doc == null || xpath == null || "".equals(xpath)) return;
		// Czy dany wniosek nie ma już xpath?
		String wyn = PomocnikDOM.dajWartosc(doc,xpath);
		if(wyn == null) {
			// dodajemy!
			PomocnikWniosku.utworzObiekt(doc,xpath,wartosc);
		} else {
			if(!wyn.equals(wartosc)) {
				PomocnikDOM.ustawWartosc(doc,xpath,wartosc);
			}
		}
	}
	
	/**
	 * Chooses the signing method: "K" or "KX" gives a qualified signature, "P" or "PX" gives a
	 * PFRON signature, and any other type, null included, returns null, which is then written into
	 * the document as the signature.
	 */
	private String dajPodpisWniosku(Document doc,String haslo,String typPodpisu) {
		// podpis kwalifikowany lub podpis PFRON
		if("K".equals(typPodpisu) || "KX".equals(typPodpisu))
			return dajPodpisKwalifikowanyWniosku(doc,typPodpisu);
		else if("P".equals(typPodpisu) || "PX".equals(typPodpisu))
			return dajPodpisPFRONWniosku(doc,haslo,typPodpisu);
		else
			return null;
	}
	
	/**
	 * Signs the serialized tresc element, base64-encoded, with the PFRON certificate and the
	 * session password. Any exception is logged and yields null.
	 */
	private String dajPodpisPFRONWniosku(Document doc,String haslo,String typPodpisu) {
		try {
			String idDokumentu = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			Element n_tresc = (Element) PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/tresc");
			String s_tresc = PomocnikWniosku.stworzXML(n_tresc);
			// The first newline-delimited token is dropped and only the second is signed. Text
			// with fewer than two tokens throws, which is caught and yields null.
			StringTokenizer st = new StringTokenizer(s_tresc,"\n");
			st.nextToken();
			s_tresc = st.nextToken();
			
			// kodowanie treści w base64
			byte bar[] = s_tresc.getBytes("UTF-8");
			String b64_tresc = new BASE64Encoder().encode(bar);
			// The line breaks that the encoder inserts are turned into spaces before signing.
			b64_tresc = b64_tresc.replace('\n',' ');
			
			PodpisWiadomosci pw = new PodpisWiadomosci();
			
			String s1 = pw.podpisz(typPodpisu,b64_tresc,haslo,"PFRONCERT",null,idDokumentu);
			return s1;
		} catch (Exception x) {
			DaneGlobalne.dajLogBld().dodajBlad("dajPodpisPFRONWniosku()",LogBledow.TYP_BLAD,x);
			return null;
		}
	}
	
	/**
	 * Gets a qualified signature for the document's temporary id. Any exception, for example from
	 * the signature handler, is logged and yields null.
	 */
	private String dajPodpisKwalifikowanyWniosku(Document doc,String typPodpisu) {
		try {
			String id = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
			String podpis = ObslugaPodpisuKwalifikowanego.dajPodpis(id);
			// usuń znaki końca linii z podpisu
			String sep = System.getProperty("line.separator","\n");
			// The platform line separator is used as a regular expression, so both "\n" and "\r\n"
			// are matched literally and removed.
			podpis = podpis.replaceAll(sep,"");
			return podpis;
		} catch (Exception x) {
			DaneGlobalne.dajLogBld().dodajBlad("dajPodpisWniosku()",LogBledow.TYP_BLAD,x);
			return null;
		}
	}
	
	/**
	 * Writes the signature, the signer login and the signature type into the DOM, then pushes the
	 * signature and the login into the matching controls on the pages.
	 */
	private void wstawPodpisDoWniosku(final String podpis,String typPodpisu,Document doc,CLObszarPrzewijalny[] strony) {
		try {
			Node n = PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis");
			// If the @podpis attribute is missing, n is null and setNodeValue throws. The
			// exception is logged, and nothing after this point is set, the controls included.
			n.setNodeValue(podpis);
			n = PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@idPodpisujacego");
			if (n == null) {
				// brak atrybutu - utworzenie
				utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@idPodpisujacego",DaneGlobalne.nazwaLogowania);
			} else {
				n.setNodeValue(DaneGlobalne.nazwaLogowania);
			}
			n = PomocnikXPath.dajWezel(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@typPodpisu");
			if (n == null) {
				utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@typPodpisu",typPodpisu);
			} else {
				n.setNodeValue(typPodpisu);
			}
			// Every control on the pages is visited; only IWartoscPola controls bound to @podpis
			// or @idPodpisujacego receive values. The signature type is written to the DOM only.
			PomocnikWniosku.przechodzenieKontrolek(
			new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola)) return;
					IWartoscPola iww = (IWartoscPola) iw;
					if ("/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis".equals(iww.dajXpath())) {
						iww.ustawWartosc(podpis);
					}
					if ("/wniosek/pytanie/parametry/dokument/podpisy/podpis/@idPodpisujacego".equals(iww.dajXpath())) {
						iww.ustawWartosc(DaneGlobalne.nazwaLogowania);
					}
				}
			},strony);
		} catch (Exception x) {
			DaneGlobalne.dajLogBld().dodajBlad("wstawPodpisDoWniosku()",LogBledow.TYP_BLAD,x);
		}
	}
}
