/*
 * Shows a modal progress dialog while a background thread turns one indexed document, and
 * optionally the documents filed under it, into a single PDF. The thread first walks the index
 * with a callback to count matching documents for the progress bar. It then converts each
 * document's XML through a versioned XSLT stylesheet into an Apache FOP intermediate-format temp
 * file, collecting those files in listaPlikowPrzejsciowych. concatToPDF joins the collected files,
 * in the order they were added, into one PDF under the wydruki directory, named from the first
 * document's template name. The Przerwij button only sets a flag that the thread checks between
 * steps, and the thread disposes the dialog when it ends.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.render.intermediate.IFDocumentHandler;
import org.apache.fop.render.intermediate.IFException;
import org.apache.fop.render.intermediate.IFSerializer;
import org.apache.fop.render.intermediate.IFUtil;
import org.apache.fop.render.intermediate.util.IFConcatenator;
import org.xml.sax.SAXException;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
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

/**
 * Metody do wydruków
 */
public class GenerowanieWydrukowPDFFile extends JDialog {

	/**
	 * Parent component for the result and error messages: dialogParent in the JDialog-owner
	 * constructor, the dialog itself in the Frame-owner constructor.
	 */
	private Component ja = null;

	/**
	 * Fixed dialog size in pixels, also used to centre the dialog on screen.
	 */
	public static final int SZEROKOSC = 400;
	public static final int WYSOKOSC = 200;

	private JProgressBar progress = new JProgressBar();
	private PdButton btPrzerwij = new PdButton("Przerwij");

	private JLabel jlOpis = new JLabel();
	/**
	 * Set only by the Przerwij button. The worker thread reads it during counting and before each
	 * document, so an abort takes effect between documents, never inside a running transformation.
	 */
	private boolean przerwij = false;

	// WNIOSKI
	/** Instancja wniosku INFD */
	WniosekINFD infd = new WniosekINFD();
	/** Instancja wniosku INFDP */
	WniosekINFDP infdp = new WniosekINFDP();
	/** Instancja wniosku INFDZ */
	WniosekINFDZ infdz = new WniosekINFDZ();
	/** Instancja wniosku WND */
	WniosekWND wnd = new WniosekWND();
	/** Instancja wniosku WND2 */
	WniosekWND2 wnd2 = new WniosekWND2();
	/** Instancja wniosku WND3 */
	WniosekWND3 wnd3 = new WniosekWND3();
	/** Instancja wniosku INFDR */
	WniosekINFDR infdr = new WniosekINFDR();
	/** Instancja wniosku INFUR */
	WniosekINFUR infur = new WniosekINFUR();
	/** Instancja wniosku WNU */
	WniosekWNU wnu = new WniosekWNU();
	/** Instancja wniosku WNU2 */
	WniosekWNU2 wnu2 = new WniosekWNU2();
	/** Instancja wniosku WNUG */
	WniosekWNUG wnug = new WniosekWNUG();
	/** Instancja wniosku WNUG2 */
	WniosekWNUG2 wnug2 = new WniosekWNUG2();
	/** Instancja wniosku WNUA */
	WniosekWNUA wnua = new WniosekWNUA();
	/** Instancja wniosku INFUZ */
	WniosekINFUZ infuz = new WniosekINFUZ();
	/** Instancja wniosku INFUP */
	WniosekINFUP infup = new WniosekINFUP();
	/** Instancja wniosku INFUA */
	WniosekINFUA infua = new WniosekINFUA();
	/** Instancja wniosku INFUG */
	WniosekINFUG infug = new WniosekINFUG();
	/** Instancja wniosku INFOPP */
	WniosekINFOPP infopp = new WniosekINFOPP();
	/** Instancja wniosku INFOPP2 */
	WniosekINFOPP2 infopp2 = new WniosekINFOPP2();
	/** Instancja wniosku INFOPDM */
	WniosekINFOPDM infopdm = new WniosekINFOPDM();
	/** Instancja wniosku INFOPDR */
	WniosekINFOPDR infopdr = new WniosekINFOPDR();

	// szablony xsl
	private static StringBuffer szablonINFD = null;
	private static StringBuffer szablonINFDP = null;
	private static StringBuffer szablonINFDZ = null;
	private static StringBuffer szablonINFDP2 = null;
	private static StringBuffer szablonINFDZ2 = null;
	private static StringBuffer szablonINFDZ3 = null;
	private static StringBuffer szablonINFDP3 = null;
	private static StringBuffer szablonINFDP4 = null;
	private static StringBuffer szablonINFDP5 = null;
	private static StringBuffer szablonWND = null;
	private static StringBuffer szablonWND2 = null;
	private static StringBuffer szablonWND3 = null;
	private static StringBuffer szablonINFDR = null;
	private static StringBuffer szablonINFDR3 = null;
	private static StringBuffer szablonINFUR = null;
	private static StringBuffer szablonWNU = null;
	private static StringBuffer szablonWNU2 = null;
	private static StringBuffer szablonWNUG = null;
	private static StringBuffer szablonWNUG2 = null;
	private static StringBuffer szablonWNUA = null;
	private static StringBuffer szablonINFUZ = null;
	private static StringBuffer szablonINFUP = null;
	private static StringBuffer szablonINFUA = null;
	private static StringBuffer szablonINFUG = null;
	private static StringBuffer szablonINFOPPAB = null;
	private static StringBuffer szablonINFOPPAC = null;
	private static StringBuffer szablonINFOPP2AB = null;
	private static StringBuffer szablonINFOPP2AC = null;
	private static StringBuffer szablonINFOPPDM = null;
	private static StringBuffer szablonINFOPDR = null;

	/**
	 * A root that ends without a separator would run straight into "wydruki" below.
	 */
	String katalog = DaneGlobalne.dajKatalogGlowny();
	Hashtable daneINFD = new Hashtable();

	/**
	 * Intermediate files produced by convertToIntermediate, in the order they were added;
	 * concatToPDF appends them to the output PDF in that same order.
	 */
	Vector listaPlikowPrzejsciowych = new Vector();


	// FOP factory
	FopFactory fopFactory = null;


	/**
	 * Ustawia wyglad
	 */
	public GenerowanieWydrukowPDFFile(JDialog owner, String idDokumentuDoWydruku, String katalogDocelowy,
			Component dialogParent) {
		// Runs in multi-document mode (pojedynczyWydruk false), so documents filed under
		// idDokumentuDoWydruku are included; the constructor returns only after the modal dialog
		// is disposed.
		super(owner);
		this.ja = dialogParent;

		inicjalizacja(idDokumentuDoWydruku, katalogDocelowy, false, dialogParent);
	}

	/**
	 * Ustawia wyglad
	 */
	public GenerowanieWydrukowPDFFile(Frame owner, String idDokumentuDoWydruku, String katalogDocelowy,
			boolean pojedynczyWydruk, Component dialogParent) {
		super(owner);
		// Messages are parented to this dialog; dialogParent is still passed on but is not stored
		// in ja here.
		this.ja = this;

		inicjalizacja(idDokumentuDoWydruku, katalogDocelowy, pojedynczyWydruk, dialogParent);
	}

	/**
	 * Inicjalizacja dialogu
	 */
	private void inicjalizacja(final String idDokumentuDoWydruku, final String katalogDocelowy,
			final boolean pojedynczyWydruk, final Component dialogParent) {

		setBackground(DaneGlobalne.kolorKlienta);
		setTitle("Generowanie wydruków");
		// With no layout manager, every component is placed by the absolute setBounds calls below.
		getContentPane().setLayout(null);

		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension ekran = t.getScreenSize();

		setSize(SZEROKOSC, WYSOKOSC);
		// Centres the dialog; on a 1920x1080 screen the corner lands at (760, 440).
		setLocation((ekran.width - SZEROKOSC) / 2, (ekran.height - WYSOKOSC) / 2);
		setResizable(false);

		// The window close button does nothing, so the dialog disappears only through dispose at
		// the end of the worker thread.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		jlOpis.setBounds(10, 80, 370, 20);
		progress.setBounds(10, 100, 370, 20);
		progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		progress.setForeground(DaneGlobalne.kolorProgressa);
		btPrzerwij.setBounds(150, 140, 100, 20);

		getContentPane().add(progress);
		getContentPane().add(btPrzerwij);
		getContentPane().add(jlOpis);

		btPrzerwij.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				przerwij = true;
			}
		});

		// Being modal, setVisible at the end of this method blocks the caller until the worker
		// thread calls dispose.
		setModal(true);

		new Thread() {

			@Override
			public void run() {
				try {
                    Thread.sleep(500);

					progress.setMinimum(0);

					// A one-element array acts as a counter that the anonymous callback can
					// increment, since it cannot assign to a captured local variable.
					final int[] ilePlikow = new int[1];

					jlOpis.setText("Zliczanie plików do wydruku...");

					//  zbierz pliki  do wydruku
					PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {

						// Index callback that returns false once the user aborts and true
						// otherwise. Documents whose type matches one of the nine prefix checks
						// count when their parent id equals the target, or their own id in single
						// mode. Any other document counts only when its own id equals the target.
						// Example: with target A, an INFDP-type entry B whose parent is A is
						// counted in multi mode, and so is a WND entry A.
						public boolean znajdzPlik(DaneIndeksowe di) {
							if (przerwij) {
								return false;
							}

							String idDokumentu = di.dajIdDokumentu();

							if ((idDokumentu != null) && (!"".equals(idDokumentu))) {

								String prefix;

								// sprawdz czy dokument jest jednego z tych typow
								prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
								// Each check runs only while no earlier one matched, so the first
								// wniosek whose prefix method returns non-null decides the branch.
								if (prefix == null) {
									prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
								}
								if (prefix == null) {
									prefix = infup.dajPrefixJezeliToTenTyp(di.dajTyp());
								}
								if (prefix == null) {
									prefix = infuz.dajPrefixJezeliToTenTyp(di.dajTyp());
								}
								if (prefix == null) {
									prefix = infua.dajPrefixJezeliToTenTyp(di.dajTyp());
								}
								if (prefix == null) {
									prefix = infug.dajPrefixJezeliToTenTyp(di.dajTyp());
								}
								if (prefix == null) {
									prefix = infopp.dajPrefixJezeliToTenTyp(di.dajTyp());
								}
								if (prefix == null) {
									prefix = infopdm.dajPrefixJezeliToTenTyp(di.dajTyp());
								}
								if (prefix == null) {
									prefix = infopdr.dajPrefixJezeliToTenTyp(di.dajTyp());
								}

								if (prefix == null) {

									if (idDokumentu.equals(idDokumentuDoWydruku)) {
										ilePlikow[0]++;
									}
								} else {

									if (pojedynczyWydruk) {

										if (idDokumentu.equals(idDokumentuDoWydruku)) {
											ilePlikow[0]++;
										}
									} else {
										String idDokumentuNad = di.dajIdDokumentuNad();

										// An entry with a blank parent id cannot belong to the
										// target in multi mode, so it is skipped without being
										// counted.
										if (idDokumentuNad == null || "".equals(idDokumentuNad)) {
											return true;
										}

										if (idDokumentuNad.equals(idDokumentuDoWydruku)) {
											ilePlikow[0]++;
										}
									}
								}

							}

							return true;
						}
					});

					// The maximum is the counted total, and the loop below adds one per processed
					// document; a count of zero leaves the bar at 0 of 0.
					progress.setMaximum(ilePlikow[0]);
					progress.setValue(0);

					if (przerwij) {
						// Thrown so the handler below shows the abort message instead of going on
						// to generate files.
						throw new InterruptedException("Przerwa na życzenie użytkownika");
					}

					// pomocnicze zmienne sterujące
					String katalogWydrukow = katalog + "wydruki";

					if (!"".equals(katalogDocelowy)) {
						katalogWydrukow += "/" + katalogDocelowy;
					}

					File f = new File(katalogWydrukow);
					// Creates any missing parent directories as well; its boolean result is not
					// checked, so a failure surfaces later when a file is written.
					f.mkdirs();

					// deklaracja zmiennych
					String nazwaGlowny = "";
					String okresGlowny = "";
					String peselGlowny = "";

					Vector listaIdDokumentow = new Vector();
					// The main document is added first, so count 0 in the loop below always refers
					// to it.
					listaIdDokumentow.add(idDokumentuDoWydruku);

					// Clears the list so that only files produced in this run reach concatToPDF.
					listaPlikowPrzejsciowych.removeAllElements();

					if (!pojedynczyWydruk) {
						listaIdDokumentow.addAll(PomocnikIndeksowania.dajInstancje().dajZbiorIdDlaIdDokumnetuGlownego(idDokumentuDoWydruku));
					}

					// generowanie plików
					for (int count = 0; count < listaIdDokumentow.size(); count++) {
						// An ENiewaznyIndeks thrown during this loop is caught below, reported,
						// and triggers a forced reindex.
						DaneIndeksowe di = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe((String) listaIdDokumentow.get(count));

						if (przerwij) {
							// Leaving the loop with break, not an exception, still concatenates
							// the documents already converted into the final PDF.
							break;
						}

						String idDokumentu = di.dajIdDokumentu();
						// Entries with a blank id are skipped and do not advance the progress bar.
						if ((idDokumentu != null) && (!"".equals(idDokumentu))) {

							String plik = di.dajPlik();
							jlOpis.setText("Przetwarzanie, idDokumentu: " + di.dajIdDokumentu());
							String wersja = di.dajWersje();
							int idTypu = di.dajTyp();
							String czyInfdr = di.dajCzyInfdr();

							String okres = di.dajOkresSpr();

							if (count == 0) {
								nazwaGlowny = dajNazweSzablonu(idTypu, czyInfdr);
							}
							okresGlowny = okres;
							peselGlowny = di.dajPesel();

							// wydrukuj logs its own failures and does not rethrow them, so a
							// failed document simply adds no intermediate file and the loop
							// continues.
							wydrukuj(plik, wersja, idTypu, czyInfdr, idDokumentu);

							// Advances even when wydrukuj failed, keeping the bar in step with the
							// number of documents visited.
							progress.setValue(progress.getValue() + 1);
						}
					}
					File pdfFile = null;

					// Only an INFDP main document gets the PESEL in its name; for example template
					// WND with okres 03 gives WND_03.pdf. An unmapped main type gives an empty
					// template name, so the file becomes _03.pdf.
					if ("INFDP".equals(nazwaGlowny)) {
						pdfFile = new File(katalogWydrukow, nazwaGlowny + "_" + okresGlowny + "_" + peselGlowny + ".pdf");
					} else {
						pdfFile = new File(katalogWydrukow, nazwaGlowny + "_" + okresGlowny + ".pdf");
					}

					// Writes the single output PDF from every intermediate file collected in this
					// run.
					concatToPDF(listaPlikowPrzejsciowych, pdfFile);

					DaneGlobalne.dajKomDlg().pokaz("W katalogu " + katalogWydrukow + " zostały utworzone dokumenty do wydruku.", 1, ja);
				} catch (ENiewaznyIndeks e) {
					DaneGlobalne.dajKomDlg().pokaz(e.dajKomunikatBledu(), 0, ja);
					// After an invalid-index error the index is rebuilt, so a later attempt works
					// from fresh data.
					PomocnikWniosku.wymusReindeks();
				} catch (java.io.IOException e) {
					DaneGlobalne.dajKomDlg().pokaz("Wystąpił błąd przy tworzeniu pliku:\n" + e.getMessage(), 0, ja);
				} catch (InterruptedException e) {
					DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 2, ja);
				} catch (Exception e) {
					DaneGlobalne.dajKomDlg().pokaz("Wystąpił błąd:\n" + e.getMessage(), 0, ja);
				}

				// Reached after success and after every caught exception, which ends the modal
				// block in the caller.
				dispose();
			}

		}.start();

		// Blocks here until the worker thread disposes the dialog, because the dialog was made
		// modal above.
		setVisible(true);
	}

	/**
	 * Generuje plik PDF dla pojedynczego dokumentu
	 */
	private void przetworz(String plik, String wersja, int idTypu, String czyInfdr, String okres, String katalogDocelowy)
			throws ENiewaznyIndeks, InterruptedException {

		// Renders one document straight to a PDF, skipping the intermediate format. Example:
		// wersja 1 and type 8 read /szablony/xsl/1/wnd.xsl and write
		// <katalogDocelowy>/WND_<okres>.pdf.
		try {
			// Loads FOP settings from the code base's fop.xconf on every call.
			fopFactory = PomocnikWydrukowPDF.ustawKonfiguracjeFOP();
			FOUserAgent foUserAgent = fopFactory.newFOUserAgent();

			String nazwaSzablonu = dajNazweSzablonu(idTypu, czyInfdr);

			File xmlfile = new File(plik);
			String pelnaSciezka = "/szablony/xsl/" + wersja + "/" + nazwaSzablonu.toLowerCase() + ".xsl";
			InputStream xsltfile = this.getClass().getResourceAsStream(pelnaSciezka);

			File pdffile = new File(katalogDocelowy + "/" + nazwaSzablonu + "_" + okres + ".pdf");

			// Step 2: Setup output
			OutputStream out = new FileOutputStream(pdffile);
			out = new java.io.BufferedOutputStream(out);

			try {
				// Step 3: Construct fop with desired output format
				Fop fop = fopFactory.newFop("application/pdf", foUserAgent, out);

				// Step 4: Setup JAXP using identity transformer
				javax.xml.transform.TransformerFactory factory = javax.xml.transform.TransformerFactory.newInstance();

				javax.xml.transform.Transformer transformer = factory.newTransformer(new StreamSource(xsltfile));
				// Passes versionParam with value 2.0 to the stylesheet as an XSLT parameter.
				transformer.setParameter("versionParam", "2.0");

				// Step 5: Setup input and output for XSLT transformation
				// Setup input stream
				Source src = new StreamSource(xmlfile);

				// Resulting SAX events (the generated FO) must be piped through to FOP
				Result res = new SAXResult(fop.getDefaultHandler());

				// Step 6: Start XSLT transformation and FOP processing
				transformer.transform(src, res);
			} finally {
				// Clean-up
				out.close();
				xsltfile = null;
			}
		} catch (FileNotFoundException e) {
			throw new InterruptedException("Niepoprawna nazwa katalogu.");
		} catch (Exception e) {
			// Any other failure is printed and logged but not rethrown, so the caller carries on
			// as if the document were done.
			e.printStackTrace();
			DaneGlobalne.dajLogBld().dodajBlad("Generowanie wydruków", LogBledow.TYP_BLAD, e);
		}
	}

	/**
	 * Przetwarza dokument do pliku formatu posredniego
	 */
	private void wydrukuj(String plik, String wersja, int idTypu, String czyInfdr, String idDokumentu)
			throws ENiewaznyIndeks, InterruptedException {

		try {
			File tempFile = null;

			// The file lands in the default temp directory with the id plus .xml as prefix;
			// File.createTempFile rejects a prefix shorter than three characters, and that
			// exception is logged below.
			tempFile = java.io.File.createTempFile(idDokumentu + ".xml", ".tmp");

			String nazwaSzablonu = dajNazweSzablonu(idTypu, czyInfdr);

			File xmlfile = new File(plik);
			// The stylesheet is loaded from the classpath by version and lowercased template name,
			// for example /szablony/xsl/2/infdp.xsl for wersja 2 and type 5.
			String pelnaSciezka = "/szablony/xsl/" + wersja + "/" + nazwaSzablonu.toLowerCase() + ".xsl";
			InputStream xsltfile = this.getClass().getResourceAsStream(pelnaSciezka);

			convertToIntermediate(new StreamSource(xmlfile), new StreamSource(xsltfile), tempFile);
		} catch (IOException ex) {

			// Errors are logged and swallowed here, so the document is left out of the final PDF
			// without stopping the run.
			DaneGlobalne.dajLogBld().dodajBlad("Generowanie wydruków, bląd tworzenia pliku pdf", LogBledow.TYP_BLAD, ex);
		} catch (Exception e) {
			DaneGlobalne.dajLogBld().dodajBlad("Generowanie wydruków", LogBledow.TYP_BLAD, e);
		}
	}

	/**
	 * Zwraca nazwe używanego szablonu
	 * 
	 * @param typ
	 *            typ dokumentu
	 * @return nazwa
	 */
	private String dajNazweSzablonu(int typ, String czyInfdr) {
		// Compares the decimal text of the type code, so type 8 matches "8". Any code not listed
		// yields the empty string.
		String idTypu = String.valueOf(typ);
		String plik = "";
		if ((idTypu.equals("8")) || (idTypu.equals("9"))) {
			plik = "WND";
		} else if ((idTypu.equals("31")) || (idTypu.equals("32"))) {
			plik = "WNU";
		} else if ((idTypu.equals("63")) || (idTypu.equals("64"))) {
			plik = "WNUG";
		} else if ((idTypu.equals("79")) || (idTypu.equals("80"))) {
			plik = "WNUA";
		} else if (idTypu.equals("29")) {
			plik = "INFUZ";
		} else if (idTypu.equals("30")) {
			plik = "INFUP";
		} else if (idTypu.equals("45")) {
			plik = "INFUG";
		} else if (idTypu.equals("47")) {
			plik = "INFUA";
		} else if (idTypu.equals("3") || idTypu.equals("7")) {
			plik = "INFD";
		} else if (idTypu.equals("5")) {
			plik = "INFDP";
		} else if (idTypu.equals("98")) {
			plik = "INFOPDM";
		} else if (idTypu.equals("99")) {
			plik = "INFOPDR";
		} else if (idTypu.equals("93")) {
			plik = "INFOPP";
		} else if (idTypu.equals("4")) {
			plik = "INFDZ";
		} else if ((idTypu.equals("6") || idTypu.equals("18")) && "N".equals(czyInfdr)) {
			plik = "INFUR";
		} else if (idTypu.equals("6") || idTypu.equals("18")) {
			plik = "INFDR";
		}

		return plik;

	}

	public void convertToIntermediate(Source src, Source xslt, File intermediate) throws IOException, TransformerException,
			SAXException {

		// Renders XSL-FO into FOP's intermediate format instead of a final document: the
		// serializer mimics a PDF document handler so layout and fonts match the later PDF output.
		fopFactory = PomocnikWydrukowPDF.ustawKonfiguracjeFOP();

		FOUserAgent userAgent = null;
		IFDocumentHandler targetHandler = null;

		try {
			userAgent = fopFactory.newFOUserAgent();

			// Target output format the intermediate serializer mimics
			targetHandler = userAgent.getRendererFactory().createDocumentHandler(userAgent, "application/pdf");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Setup IFSerializer as an IFDocumentHandler that receives the Intermediate format...
		IFSerializer ifSerializer = new IFSerializer(new org.apache.fop.render.intermediate.IFContext(userAgent));
		ifSerializer.mimicDocumentHandler(targetHandler);
		// Routes FOP's rendering into the serializer, which is why newFop below receives no output
		// MIME type.
		userAgent.setDocumentHandlerOverride(ifSerializer);

		// Create output file stream
		OutputStream out = new java.io.FileOutputStream(intermediate);
		out = new java.io.BufferedOutputStream(out);

		try {
			// And finally, do the transformation to our "intermediate file"...
			Fop fop = fopFactory.newFop(null, userAgent, out);

			javax.xml.transform.TransformerFactory factory = javax.xml.transform.TransformerFactory.newInstance();
			javax.xml.transform.Transformer transformer = null;

			// A null stylesheet selects the identity transformer, which passes the source to FOP
			// unchanged as XSL-FO.
			if (xslt != null) {
				try {
					transformer = factory.newTransformer(xslt);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else {
				transformer = factory.newTransformer(); // identity transformer
			}

			// Resulting SAX events (the generated FO) must be piped through to FOP
			Result res = new SAXResult(fop.getDefaultHandler());

			// The transformer's output is streamed as SAX events into FOP, which lays the pages
			// out and serializes them into the intermediate file.
			transformer.transform(src, res);

			// The file is registered only after the transformation returns normally, so a failed
			// conversion never reaches concatenation.
			listaPlikowPrzejsciowych.add(intermediate);

		} finally {
			// Closing in finally flushes the buffered stream, so the intermediate file is complete
			// before concatToPDF reads it.
			out.close();
		}
	}

	public void concatToPDF(java.util.Vector files, java.io.File pdffile) throws IOException, TransformerException, SAXException,
			IFException {
		OutputStream out = new java.io.FileOutputStream(pdffile);
		out = new java.io.BufferedOutputStream(out);

		try {

			fopFactory = PomocnikWydrukowPDF.ustawKonfiguracjeFOP();

			FOUserAgent userAgent = fopFactory.newFOUserAgent();

			// This is the PDF output format we want to get from the conversion...
			String mime = "application/pdf";
			// Creates a PDF document handler that receives the pages parsed back from the
			// intermediate files.
			IFDocumentHandler targetHandler = fopFactory.getRendererFactory().createDocumentHandler(userAgent, mime);

			// Setup fonts (if configured)
			IFUtil.setupFonts(targetHandler);

			// Set the result for the documentHandler
			targetHandler.setResult(new StreamResult(pdffile));

			// Create the IFConcatenator that will parse the intermediate files...
			IFConcatenator concatenator = new IFConcatenator(targetHandler, null);

			// Appends each intermediate file in the order convertToIntermediate recorded it, so
			// the main document's pages come first.
			java.util.Enumeration e = listaPlikowPrzejsciowych.elements();
			while (e.hasMoreElements()) {
				Source src = new StreamSource((java.io.File) e.nextElement());
				concatenator.appendDocument(src);
			}

			// Finish up the handling of the Intermediate files...
			concatenator.finish();

		} finally {
			// Closes the stream opened on the output file even when concatenation throws.
			out.close();
		}
	}

}
