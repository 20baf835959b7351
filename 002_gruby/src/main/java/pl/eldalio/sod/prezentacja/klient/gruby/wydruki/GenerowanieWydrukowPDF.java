/*
 * Renders one indexed document, plus its related attachments, into a single PDF using Apache FOP,
 * showing progress in a small dialog. A constructor picks print or save mode; in save mode it
 * first asks for a target folder. wykonajPrace2 counts the matching index entries to size the
 * progress bar, then calls generujWydruki. generujWydruki gathers the main id and the attachment
 * ids and turns each XML file into a FOP intermediate-format temp file through a version-specific
 * XSL template. Those temp files pile up in listaPlikowPrzejsciowych and are merged into one PDF.
 * In print mode the PDF is a temp file handed to the browser wrapper; in save mode it is written
 * into the chosen folder.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wydruki;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.render.intermediate.IFContext;
import org.apache.fop.render.intermediate.IFDocumentHandler;
import org.apache.fop.render.intermediate.IFException;
import org.apache.fop.render.intermediate.IFSerializer;
import org.apache.fop.render.intermediate.IFUtil;
import org.apache.fop.render.intermediate.util.IFConcatenator;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikPDF;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLWprowadzFolder;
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;

public class GenerowanieWydrukowPDF extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * When true, no attachments are added, the progress maximum is forced to 1, and in print mode
	 * the dialog is not disposed after success.
	 */
	boolean tylkoJedenDokument = false;
	/**
	 * Set to true by the index scan in generujWydruki when the requested document has the WND
	 * type. It then makes attachments come from znajdzZalacznikiDoWydruku rather than from the
	 * index's child-id set.
	 */
	Boolean WND = false;
	/**
	 * Filled and sorted by znajdzZalacznikiDoWydruku; generujWydruki appends its ids after the
	 * main document.
	 */
	protected ListaZalacznikowDoWydruku lista = new ListaZalacznikowDoWydruku();

	/**
	 * Holds the dialog itself so that anonymous classes and the worker thread, where this means
	 * something else, can pass it as the owner of message dialogs.
	 */
	private GenerowanieWydrukowPDF ja = null;
	public final static int SZEROKOSC = 400;
	public final static int WYSOKOSC = 200;

	private JProgressBar progress = new JProgressBar();
	private JLabel jlOpis = new JLabel();

	/**
	 * Base output folder with a trailing slash. utworzKatalogDocelowy recomputes it and replaces
	 * it with base plus the chosen folder name, which has no trailing slash; new File(parent,
	 * child) works either way.
	 */
	String katalogDocelowy = PomocnikWniosku.dajKatalogWydruki().getPath()+"/";
	/**
	 * Stays empty until utworzKatalogDocelowy succeeds; it is used only in the save-mode success
	 * message.
	 */
	String folderDocelowy = "";

	/**
	 * These instances serve as type checks: dajPrefixJezeliToTenTyp returns null when the given
	 * type number is not of that kind, and the scans below rely on that.
	 */
	WniosekINFD infd = new WniosekINFD();
	WniosekINFDP infdp = new WniosekINFDP();
	WniosekINFDZ infdz = new WniosekINFDZ();
	WniosekWND wnd = new WniosekWND();
	WniosekINFDR infdr = new WniosekINFDR();
	WniosekINFUR infur = new WniosekINFUR();
	WniosekWNU wnu = new WniosekWNU();
	WniosekWNU2 wnu2 = new WniosekWNU2();
	WniosekINFUP infup = new WniosekINFUP();
	WniosekINFUZ infuz = new WniosekINFUZ();
	WniosekINFUG infug = new WniosekINFUG();
	WniosekINFUA infua = new WniosekINFUA();
	WniosekINFOPP infopp = new WniosekINFOPP();
	WniosekINFOPDM infopdm = new WniosekINFOPDM();
	WniosekINFOPDR infopdr = new WniosekINFOPDR();

	String katalog = DaneGlobalne.dajKatalogGlowny();

	/**
	 * Replaced with a freshly configured factory on every call to convertToIntermediate and
	 * concatToPDF.
	 */
	FopFactory fopFactory = null;

	/**
	 * pliki przejściowe w formacie pośrednim FOP, scalane następnie w jeden
	 * plik pdf
	 */
	Vector listaPlikowPrzejsciowych = new Vector();

	/**
	 * Konstruktor
	 * 
	 * @param owner
	 *            właściciel
	 * @param idDokumentuDoWydruku
	 *            identyfikator dokumentu do wydruku
	 */

	public GenerowanieWydrukowPDF(Frame owner, String idDokumentuDoWydruku,
			boolean tylkoJeden, String wydruk) {
		super(owner);
		ja = this;
		tylkoJedenDokument = tylkoJeden;

		boolean czyWydruk = true;
		// Any value other than "wydruk", including null, selects save mode.
		if (!("wydruk".equals(wydruk))) {
			czyWydruk = false;
		}
		try {
			if (!(czyWydruk)) {
				// In save mode the folder is chosen before any work starts; a cancelled choice
				// returns at once, so no generation runs and the dialog is never shown.
				if (!utworzKatalogDocelowy()) {
					return;
				}
			}
			// Runs on the constructing thread. inicjalizacja2 is not called here, so the dialog is
			// neither laid out nor made visible by this constructor.
			wykonajPrace2(idDokumentuDoWydruku, czyWydruk);
		} catch (Exception e) {
			// Folder-creation failures and interrupts from wykonajPrace2 both end up here as an
			// error message owned by this dialog.
			DaneGlobalne.dajKomDlg().pokaz(
					"Wystąpił błąd:\n" + e.getMessage(), 0, ja);
		}
	}

	public GenerowanieWydrukowPDF(Frame owner, String idDokumentuDoWydruku,
			String tryb) {
		super(owner);
		ja = this;

		boolean czyWydruk = true;
		// Here the default is reversed: only the exact value "zapis" selects save mode, and
		// anything else, including null, prints.
		if ("zapis".equals(tryb)) {
			czyWydruk = false;
		}

		try {
			if (!(czyWydruk)) {
				// A cancelled folder choice stops everything. An exception is discarded, though,
				// and generation goes on. In that case katalogDocelowy still holds the base folder
				// that utworzKatalogDocelowy reset before it threw.
				if (!utworzKatalogDocelowy()) {
					return;
				}
			}
		} catch (Exception e) {
		}
		inicjalizacja2(idDokumentuDoWydruku, czyWydruk);
	}

	/**
	 * Metoda tworząca okno postępu i uruchamiająca generowanie wydruków w
	 * osobnym wątku
	 * 
	 * @param zapis
	 *            flaga trybu przekazywana do generowania wydruków
	 */

	private void inicjalizacja2(final String idDokumentuDoWydruku,
			final boolean zapis) {

		// The flag arriving as zapis is the caller's czyWydruk value, so true means print.
		setBackground(DaneGlobalne.kolorKlienta);
		this.setTitle("Generowanie wydruków");
		// With a null layout, every component needs the explicit setBounds calls below.
		this.getContentPane().setLayout(null);
		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension ekran = t.getScreenSize();
		this.setSize(SZEROKOSC, WYSOKOSC);
		// Centres the dialog; on a 1920x1080 screen this gives (760, 440).
		this.setLocation((ekran.width - SZEROKOSC) / 2, (ekran.height - WYSOKOSC) / 2);
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		jlOpis.setBounds(10, 80, SZEROKOSC - 30, 20);
		progress.setBounds(10, 100, SZEROKOSC + 250, 20);
		progress.setForeground(DaneGlobalne.kolorProgressa);
		progress.setBorder(BorderFactory.createLineBorder(DaneGlobalne.kolorRamki));
		this.getContentPane().add(progress);
		this.getContentPane().add(jlOpis);

		// The worker starts before setVisible because a modal setVisible blocks this thread until
		// dispose. The work must therefore already be running, and it is the work that disposes
		// the dialog.
		new Thread() {
			public void run() {
				try {
					wykonajPrace2(idDokumentuDoWydruku, zapis);
				} catch (InterruptedException e) {
					DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 2, ja);
					progress.setValue(0);
					jlOpis.setText("");
				} catch (Exception e) {
					DaneGlobalne.dajKomDlg().pokaz(
							"Wystąpił błąd:\n" + e.getMessage(), 0, ja);
				}
			}
		}.start();
		try {
			setModal(true);

			// The dialog is modal by default. In print mode it stays modal only if the JavaScript
			// wrapper reports Internet Explorer, and becomes modeless otherwise.
			if (zapis) {
				if (DaneGlobalne.dajJsWrapper().dajInfoOPrzegladarce()
						.equals("Microsoft Internet Explorer")) {
					setModal(true);
				}

				else {
					setModal(false);
				}
			}
		} catch (NoClassDefFoundError | Exception e) {

		}
		this.setVisible(true);
	}

	private void wykonajPrace2(final String idDokumentuDoWydruku,
			final boolean tryb) throws MalformedURLException,
			InterruptedException {
		// Waits 750 ms before any work; an interrupt during the wait reaches the caller as
		// InterruptedException.
		Thread.sleep(750);

		progress.setMinimum(0);

		// A one-element array, because the anonymous callback cannot assign a captured local
		// variable.
		final int ilePlikow[] = new int[1];

		jlOpis.setText("Zliczanie plików do wydruku...");
		// Counting pass over the whole index. An entry whose type matches one of the attachment
		// kinds counts when its parent id equals the requested id; any other entry counts only
		// when its own id matches. Example: main document A with two INFDP children whose parent
		// is A gives 3.
		PomocnikIndeksowania.dajInstancje().znajdzPlik(
				new IWyszukiwanie() {
					public boolean znajdzPlik(DaneIndeksowe di) {
						String idDokumentu = di.dajIdDokumentu();
						if ((idDokumentu == null) || ("".equals(idDokumentu))) {
							return true;
						}
						String prefix = infdp.dajPrefixJezeliToTenTyp(di
								.dajTyp());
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
							prefix = infug.dajPrefixJezeliToTenTyp(di.dajTyp());
						}
						if (prefix == null) {
							prefix = infua.dajPrefixJezeliToTenTyp(di.dajTyp());
						}
						if (prefix == null) {
							prefix = infopp.dajPrefixJezeliToTenTyp(di
									.dajTyp());
						}
						if (prefix == null) {
							prefix = infopdm.dajPrefixJezeliToTenTyp(di
									.dajTyp());
						}
						if (prefix == null) {
							prefix = infopdr.dajPrefixJezeliToTenTyp(di
									.dajTyp());
						}
						if (prefix == null) {
							if (idDokumentu.equals(idDokumentuDoWydruku)) {
								ilePlikow[0] += 1;
							}
						} else {
							String idDokumentuNad = di.dajIdDokumentuNad();
							if ((idDokumentuNad == null)
									|| ("".equals(idDokumentuNad))) {
								return true;
							}
							if (idDokumentuNad.equals(idDokumentuDoWydruku)) {
								ilePlikow[0] += 1;
							}
						}
						return true;
					}
				});

		progress.setMaximum(ilePlikow[0]);
		// Single-document mode processes at most the main document, so the bar tops out at 1.
		if (tylkoJedenDokument) {
			progress.setMaximum(1);
		}
		progress.setValue(0);
		// The count is also published globally before generation starts.
		DaneGlobalne.iloscWydrukow = ilePlikow[0];
		// On failure, generujWydruki has already reported the error and disposed the dialog if
		// needed, so nothing more is done here.
		if (generujWydruki(idDokumentuDoWydruku, tryb)) {

			if (!tryb) {
				// Tells the user which folder now holds the PDF, then closes the dialog.
				if (folderDocelowy != null) {
					DaneGlobalne.dajKomDlg().pokaz(
							"W katalogu " + folderDocelowy
									+ " został utworzony dokument pdf.", 1, ja);
				}
				this.dispose();
			} else {
				// In print mode the single-document dialog is left open; otherwise it is disposed,
				// and any failure is logged.
				if (!tylkoJedenDokument) {
					try {
						this.dispose();
					} catch (Exception e) {
						DaneGlobalne.dajLogBld().dodajBlad(null,
								LogBledow.TYP_BLAD,
								e, true);
					}
				}
			}
		} else {
			return;
		}
	}

	/**
	 * metoda wstrzymuje przetwarzanie, dopóki formularz główny nie zezwoli na
	 * drukowanie
	 */

	private void sprawdzCzyDrukowac() {
		// A guarded wait: wait() requires holding the monitor of formularzGlowny, and the loop
		// re-checks the flag after every wake-up. Whoever sets dajCzyDrukowac to true must call
		// notify or notifyAll on that same object.
		synchronized (DaneGlobalne.formularzGlowny) {
			try {
				while (!DaneGlobalne.formularzGlowny.dajCzyDrukowac()) {
					DaneGlobalne.formularzGlowny.wait();
				}
			} catch (InterruptedException e) {
				// An interrupt is only logged, and the method returns so the caller goes on
				// processing.
				DaneGlobalne.dajLogBld().dodajBlad(null,
						LogBledow.TYP_BLAD,
						e, true);
			}
		}
	}

	/**
	 * Metoda przeszukuje indeks w celu znalezienia plików do wydruku.
	 * 
	 * @param idDokumentuDoWydruku
	 *            identyfikator dokumentu do wydruku
	 * @param tryb
	 *            true: wydruk, false: zapis do katalogu docelowego
	 * @return true: jak się udało, false:jak sie nie udało
	 */

	private boolean generujWydruki(final String idDokumentuDoWydruku,
			final boolean tryb) {
		boolean niewaznyIndeks = false;
		if (tryb) {

			// Print mode needs a registered PDF viewer; without one it shows a message and returns
			// false before touching the index.
			if (!PomocnikPDF.inRegistry()) {
				DaneGlobalne
						.dajKomDlg()
						.pokazZTytulem(
								"Brak aplikacji pozwalającej na odczyt pliku PDF. \n"
										+ "Należy zainstalować przeglądarkę plików PDF lub wybrać opcję Drukuj do pliku lub Zapisz",
								"Nie odnaleziono przeglądarki plików PDF", 0,
								DaneGlobalne.ramkaAppleta);
				return false;
			}
		}

		try {
			String nazwaGlowny = "";
			String okresGlowny = "";
			String peselGlowny = "";

			final Vector listaIdDokumentow = new Vector();
			// The main id is always first, so iteration 0 determines nazwaGlowny and therefore the
			// output file name.
			listaIdDokumentow.add(idDokumentuDoWydruku);

			// Clears intermediate files left from an earlier run so they are not merged into this
			// PDF.
			listaPlikowPrzejsciowych.removeAllElements();

			// Scans the index only to find out whether the requested document is of the WND type.
			PomocnikIndeksowania.dajInstancje().znajdzPlik(
					new IWyszukiwanie() {
						public boolean znajdzPlik(DaneIndeksowe di) {
							String idDokumentu = di.dajIdDokumentu();
							if ((idDokumentu == null) || 
									(("".equals(idDokumentu)))) {
								return true;
							}

							String prefix = wnd.dajPrefixJezeliToTenTyp(di
									.dajTyp());
							if (prefix != null) {
								String idDok = di.dajIdDokumentu();

								if (idDok.equals(idDokumentuDoWydruku)) {
									WND = true;
								}
							}
							return true;
						}
					});

			if (!(tylkoJedenDokument)) {
				// WND documents take their attachments from the sorted attachment list; other
				// documents take every id the index links to this main document.
				if (WND == true) {

					new ListaZalacznikowDoWydruku();
					znajdzZalacznikiDoWydruku(idDokumentuDoWydruku);
					if (lista.dajLiczbeElementow() > 0) {
						listaIdDokumentow.addAll(lista.dajIdZalacznikow());
					}
				} else {
					listaIdDokumentow.addAll(PomocnikIndeksowania
							.dajInstancje().dajZbiorIdDlaIdDokumnetuGlownego(
									idDokumentuDoWydruku));
				}
			}

			for (int count = 0; count < listaIdDokumentow.size(); count++) {
				DaneIndeksowe di = PomocnikIndeksowania
						.dajInstancje()
						.dajDaneIndeksowe(
								(String) listaIdDokumentow
										.get(count));
				// Blocks before each document until the main form allows printing.
				sprawdzCzyDrukowac();
				String idDokumentu = di.dajIdDokumentu();
				int typDokumentu = di.dajTyp();

				// pomijane są dokumenty typów 9, 32, 64 i 80, o ile nie są dokumentem głównym
				if ((idDokumentu == null)
						|| ("".equals(idDokumentu))
						|| (!((idDokumentuDoWydruku.equals(idDokumentu))
								|| (typDokumentu != 9
										&& typDokumentu != 64
										&& typDokumentu != 80
										&& typDokumentu != 32)))) {
					continue;
				}

				// The path of the document's XML file, used as the transform input.
				String plik = di.dajPlik();

				jlOpis.setText("Przetwarzanie, idDokumentu: "
						+ di.dajIdDokumentu());
				String wersja = di.dajWersje();
				int idTypu = di.dajTyp();
				String czyInfdr = "";
				// Types 6 and 18 need the czyINFDR attribute from the XML itself to choose between
				// the INFUR and INFDR templates.
				if (String.valueOf(idTypu).equals("6")
						|| String.valueOf(idTypu).equals("18")) {
					Document doc = PomocnikDOM.wczytajPlik(plik);
					czyInfdr = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@czyINFDR");
					doc = null;
				}
				String okres = di.dajOkresSpr();
				// okres and pesel are overwritten on every pass, so the output name combines the
				// main document's template name with the last processed document's period and
				// PESEL. Example: "INFDP_O_P.pdf" for INFDP, or "WND_O.pdf" otherwise.
				if (count == 0) {
					nazwaGlowny = dajNazweSzablonu(idTypu, czyInfdr);
				}
				okresGlowny = okres;
				peselGlowny = di.dajPesel();

				try {
					// Both modes produce the same intermediate file; the mode only matters when
					// the final PDF is written below.
					if (tryb) {
						wydrukuj(plik, wersja, idTypu, czyInfdr,
								idDokumentu);
					} else {
						wydrukuj(plik, wersja, idTypu, czyInfdr,
								idDokumentu);

					}
					progress.setValue(progress.getValue() + 1);

				} catch (InterruptedException e) {
					break;
				} catch (ENiewaznyIndeks e) {
					niewaznyIndeks = true;
					break;
				}

			}

			if (tryb) {
				File tempPDFFile = null;
				try {
					// createTempFile rejects a prefix shorter than three characters, so an id that
					// short fails here and is reported as an IOException.
					tempPDFFile = File.createTempFile(idDokumentuDoWydruku,
							".pdf");
				} catch (Exception e) {
					throw new IOException("Błąd tworzenia tymczasowego pliku pdf");
				}
				concatToPDF(listaPlikowPrzejsciowych, tempPDFFile);
				// Stores the temp PDF path with forward slashes in a global field for the
				// JavaScript wrapper, which then triggers printing.
				DaneGlobalne.sciezkaPDF = tempPDFFile.getAbsolutePath()
						.replace("\\", "/");
				DaneGlobalne.dajJsWrapper().wydrukujPdf();
				jlOpis.setText("Przetwarzanie zakończone");
				if (niewaznyIndeks) {
					throw new ENiewaznyIndeks();
				} else {
					return true;
				}
			} else {
				File pdfFile = null;
				if ("INFDP".equals(nazwaGlowny)) {
					pdfFile = new File(katalogDocelowy, nazwaGlowny + "_"
							+ okresGlowny + "_" + peselGlowny + ".pdf");
				} else {
					pdfFile = new File(katalogDocelowy, nazwaGlowny + "_"
							+ okresGlowny + ".pdf");
				}
				concatToPDF(listaPlikowPrzejsciowych, pdfFile);
				jlOpis.setText("Przetwarzanie zakończone");
				if (niewaznyIndeks) {
					throw new ENiewaznyIndeks();
				} else {
					return true;
				}

			}
		} catch (ENiewaznyIndeks e) {
			// Invalid index: cancels the global handler, forces a reindex, closes the dialog and
			// reports failure.
			DaneGlobalne.eh.anuluj();
			PomocnikWniosku.wymusReindeks(ja);
			this.dispose();
			return false;
		} catch (Exception e) {
			// Any other failure is logged and false is returned; the dialog is not disposed on
			// this path.
			DaneGlobalne.dajLogBld().dodajBlad(null, LogBledow.TYP_BLAD, e,
					true);
			return false;
		}
	}

	/**
	 * metoda zamienia plik xml na plik w formacie pośrednim FOP
	 * 
	 * @param plik
	 *            ścieżka do pliku xml wniosku
	 * @param wersja
	 *            numer wersji
	 * @param idTypu
	 *            identyfikator typu
	 * @param czyInfdr
	 *            wartość atrybutu czyINFDR z pliku wniosku
	 * @param idDokumentu
	 *            identyfikator dokumentu, używany w nazwie pliku tymczasowego
	 * @throws InterruptedException
	 *             przy przerwaniu generowania wydruków
	 */

	private void wydrukuj(String plik, String wersja,
			int idTypu, String czyInfdr, String idDokumentu)
			throws ENiewaznyIndeks, InterruptedException {
		try {
			File tempFile = null;
			// The temp file name starts with the document id plus ".xml" and ends with ".tmp".
			tempFile = File.createTempFile(idDokumentu + ".xml",
					".tmp");

			String nazwaSzablonu = dajNazweSzablonu(idTypu, czyInfdr);

			File xmlfile = new File(plik);
			// Template path from version and type; for example, version "1" and type 5 give
			// "/szablony/xsl/1/infdp.xsl". An unknown type yields an empty name and so
			// "/szablony/xsl/1/.xsl".
			String pelnaSciezka = "/szablony/xsl/" + wersja + "/"
					+ nazwaSzablonu.toLowerCase() + ".xsl";
			InputStream xsltfile = this.getClass().getResourceAsStream(
					pelnaSciezka);
			convertToIntermediate(new StreamSource(xmlfile), new StreamSource(
					xsltfile), tempFile);
		} catch (IOException ex) {
			
			DaneGlobalne.dajLogBld().dodajBlad(ja, 
					"Generowanie wydruków, bląd tworzenia pliku pdf", 
					LogBledow.TYP_BLAD, ex);
			
		} catch (Exception e) {
					
			DaneGlobalne.dajLogBld().dodajBlad(ja,
					"Generowanie wydruków", LogBledow.TYP_BLAD, e);
		
		}
	}

	/**
	 * metoda zwraca nazwę katalogu docelowego
	 * 
	 * @return nazwa katalogu docelowego
	 */

	private String dajFolder() {
		// Asks the folder dialog for a name; callers treat null as a cancelled choice.
		String katalog = CLWprowadzFolder.dajFolder();
		return katalog;
	}

	/**
	 * metoda zwraca nazwę szablonu
	 * 
	 * @param typ
	 *            identyfikator typu
	 * @param czyInfdr
	 *            wartość atrybutu czyINFDR z pliku wniosku
	 * @return nazwa szablonu
	 */

	private String dajNazweSzablonu(int typ, String czyInfdr) {
		String idTypu = String.valueOf(typ);
		String plik = "";

		// Each template name covers one or two type numbers. Any number not listed here returns
		// the empty string.
		if ((idTypu.equals("8")) || (idTypu.equals("9"))) {
			plik = "WND";

		} else if ((idTypu.equals("31")) || (idTypu.equals("32"))) {
			plik = "WNU";

		}

		else if (idTypu.equals("63") || idTypu.equals("64")) {
			plik = "WNUG";
		} else if (idTypu.equals("79") || idTypu.equals("80")) {
			plik = "WNUA";
		}

		else if (idTypu.equals("29")) {
			plik = "INFUZ";

		}

		else if (idTypu.equals("30")) {
			plik = "INFUP";

		}

		else if (idTypu.equals("45")) {
			plik = "INFUG";

		}

		else if (idTypu.equals("47")) {
			plik = "INFUA";

		} else if (idTypu.equals("3") || idTypu.equals("7")) {
			plik = "INFD";

		} else if (idTypu.equals("5")) {
			plik = "INFDP";

		} else if (idTypu.equals("98")) {
			plik = "INFOPDM";

		} else if (idTypu.equals("99")) {
			plik = "INFOPDR";

		} else if (idTypu.equals(String.valueOf(WniosekINFOPP
				.dajTypWniosku()))) {
			plik = "INFOPP";

		} else if (idTypu.equals(String.valueOf(WniosekINFOPR
				.dajTypWniosku()))) {
			plik = "INFOPR";

		} else if (idTypu.equals("4")) {
			plik = "INFDZ";

		} else if ((idTypu.equals("6") || idTypu.equals("18"))
				&& ("N".equals(czyInfdr))) {
			plik = "INFUR";

		} else if (idTypu.equals("6") || idTypu.equals("18")) {
			plik = "INFDR";
		}

		return plik;
	}

	/**
	 * metoda wczytuje szablon
	 * 
	 * @param katalog
	 *            katalog, w którym znajdują się szablony
	 * @param typ
	 *            typ szablonu
	 * @param wersja
	 *            wersja szablonu
	 * @param separator
	 *            separator ścieżki
	 * @param plik
	 *            nazwa pliku
	 * @return szablon
	 */

	private InputStream dajSzablonXSL(String katalog, String typ,
			String wersja, String separator, String plik) {
		// Joins the parts with the separator; for example, "/szablony", "xsl", "1", "/", "wnd.xsl"
		// give "/szablony/xsl/1/wnd.xsl". The result is null when no such classpath resource
		// exists.
		String pelnaSciezka = katalog + separator + typ + separator
				+ wersja + separator + plik;
		InputStream is = null;
		is = this.getClass().getResourceAsStream(pelnaSciezka);
		return is;
	}

	/**
	 * executes the transformation pipeline
	 */
	public void convertToIntermediate(Source src, Source xslt,
			File intermediate) throws IOException, TransformerException,
			SAXException {
		fopFactory = PomocnikWydrukowPDF.ustawKonfiguracjeFOP();
		FOUserAgent userAgent = fopFactory.newFOUserAgent();

		IFDocumentHandler targetHandler = userAgent.getRendererFactory()
				.createDocumentHandler(userAgent, MimeConstants.MIME_PDF);

		IFSerializer ifSerializer = new IFSerializer(new IFContext(userAgent));
		// The serializer copies the PDF handler's setup, so the intermediate format is laid out
		// exactly as the PDF would be. The override then makes FOP write intermediate XML instead
		// of PDF.
		ifSerializer.mimicDocumentHandler(targetHandler);
		userAgent.setDocumentHandlerOverride(ifSerializer);

		OutputStream out = new FileOutputStream(intermediate);
		out = new java.io.BufferedOutputStream(out);
		try {
			Fop fop = fopFactory.newFop(null, userAgent, out);
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer;
			// Without a template, an identity transformer passes the source straight to FOP.
			if (xslt != null) {
				transformer = factory.newTransformer(xslt);
			} else {
				transformer = factory.newTransformer();
			}

			// The XSLT output goes as SAX events straight into FOP, so no formatting-objects file
			// is written.
			Result res = new SAXResult(fop.getDefaultHandler());
			try {
				transformer.transform(src, res);
			} catch (NullPointerException ex) {
				DaneGlobalne
						.dajLogBld()
						.dodajBlad(ja, "Generowanie wydruków - błąd przy przetwarzaniu szablonu",
								LogBledow.TYP_BLAD, ex);

			}

			// Files are added in conversion order, which becomes their page order in the merged
			// PDF.
			listaPlikowPrzejsciowych.add(intermediate);

		} finally {
			out.close();
		}
	}

	/**
	 * metoda scala pliki w formacie pośrednim w jeden plik pdf
	 * 
	 * @param files
	 *            pliki wejściowe
	 * @param pdffile
	 *            plik zbiorczy
	 * @throws IOException
	 *             blad odczytu
	 * @throws TransformerException
	 *             blad transforamcji
	 * @throws SAXException
	 *             błąd tworzenia parsera SAX
	 * @throws IFException
	 */

	public void concatToPDF(File[] files, File pdffile) throws IOException,
			TransformerException, SAXException, IFException {
		OutputStream out = new FileOutputStream(pdffile);
		out = new java.io.BufferedOutputStream(out);
		try {
			fopFactory = PomocnikWydrukowPDF.ustawKonfiguracjeFOP();
			FOUserAgent userAgent = fopFactory.newFOUserAgent();

			String mime = MimeConstants.MIME_PDF;

			IFDocumentHandler targetHandler = fopFactory.getRendererFactory()
					.createDocumentHandler(userAgent, mime);

			// Make sure the prepared intermediate format is well-suited for
			// concatenation:
			// start- and end-events are ignored.
			// If need be, an IFFilter could be implemented to fix any final
			// inconsistencies

			IFUtil.setupFonts(targetHandler);

			targetHandler.setResult(new StreamResult(pdffile));

			IFConcatenator concatenator = new IFConcatenator(targetHandler,
					null);

			// Documents are appended in array order, and finish() completes the PDF.
			for (int i = 0; i < files.length; i++) {
				Source src = new StreamSource(files[i]);
				concatenator.appendDocument(src);
			}
			concatenator.finish();
		} finally {
			out.close();
		}
	}

	/**
	 * metoda scala pliki przejściowe w formacie pośrednim w jeden plik pdf
	 * 
	 * @param files
	 *            pliki wejściowe
	 * @param pdffile
	 *            plik zbiorczy
	 * @throws IOException
	 *             blad odczytu
	 * @throws TransformerException
	 *             blad transforamcji
	 * @throws SAXException
	 *             błąd tworzenia parsera SAX
	 * @throws IFException
	 */

	public void concatToPDF(Vector files, File pdffile) throws IOException,
			TransformerException, SAXException, IFException {
		OutputStream out = new FileOutputStream(pdffile);
		out = new java.io.BufferedOutputStream(out);
		try {
			fopFactory = PomocnikWydrukowPDF.ustawKonfiguracjeFOP();
			FOUserAgent userAgent = fopFactory.newFOUserAgent();

			String mime = MimeConstants.MIME_PDF;

			IFDocumentHandler targetHandler = fopFactory.getRendererFactory()
					.createDocumentHandler(userAgent, mime);

			// Make sure the prepared intermediate format is well-suited for
			// concatenation:
			// start- and end-events are ignored.
			// If need be, an IFFilter could be implemented to fix any final
			// inconsistencies

			IFUtil.setupFonts(targetHandler);

			targetHandler.setResult(new StreamResult(pdffile));

			IFConcatenator concatenator = new IFConcatenator(targetHandler,
					null);

			// Walks the listaPlikowPrzejsciowych field in insertion order rather than the files
			// parameter.
			Enumeration e = listaPlikowPrzejsciowych.elements();
			while (e.hasMoreElements()) {
				Source src = new StreamSource((File) e.nextElement());
				concatenator.appendDocument(src);
			}
			concatenator.finish();

		} finally {
			out.close();
		}
	}

	/**
	 * metoda tworzy katalog docelowy
	 */

	private boolean utworzKatalogDocelowy() throws Exception {
		String katalogWydr = "";
		// Resets the base folder first, so repeated calls do not stack folder names.
		katalogDocelowy = PomocnikWniosku.dajKatalogWydruki().getPath()+"/";
		String folder = dajFolder();
		// A null folder means the choice was cancelled; the method then returns false and leaves
		// katalogDocelowy at the base.
		if (folder == null) {
			return false;
		}
		katalogWydr = katalogDocelowy + folder;

		// An empty folder name leaves the path equal to the base, so no folder is created.
		// Otherwise, for example, base "/x/wydruki/" and folder "abc" give "/x/wydruki/abc",
		// created with parents if missing.
		if (!katalogWydr.equals(katalogDocelowy)) {
			try {
				File p = new File(katalogWydr);
				if (!(p.exists())) {
					// A failed mkdirs is reported as an InterruptedException carrying its message.
					if (!(p.mkdirs())) {
						throw new InterruptedException(
								"Bład podczas tworzenia katalogu docelowego");
					}
				}
			} catch (Exception e) {
				throw e;
			}
		}
		// Both fields get the final path, which has no trailing slash.
		katalogDocelowy = katalogWydr;
		folderDocelowy = katalogDocelowy;
		return true;
	}

	/**
	 * szuka listy załączników, np. INF-D-P
	 * 
	 * @param idDokumentuNad
	 *            numer wniosku glownego
	 */

	public void znajdzZalacznikiDoWydruku(final String idDokumentuNad) {
		// Collects rows from the callback; they are copied into an array after the scan.
		final Vector v = new Vector();
		final String idDokumentuGl = idDokumentuNad;
		PomocnikIndeksowania.dajInstancje().znajdzPlik(
				new IWyszukiwanie() {
					// The callback uses its own instances, separate from the dialog's fields, for
					// its type checks.
					private WniosekINFDP infdp = new WniosekINFDP();
					private WniosekINFDZ infdz = new WniosekINFDZ();
					private WniosekINFD infd = new WniosekINFD();
					private WniosekINFOPP infopp = new WniosekINFOPP();
					private WniosekINFOPR infopr = new WniosekINFOPR();

					public boolean znajdzPlik(DaneIndeksowe di) {

						// Each of the four kinds is checked in turn. An entry of a matching kind
						// whose parent id differs makes the callback return at once, so no later
						// check runs for that entry. Each kept row holds the attachment number,
						// the document id and a kind label.
						if (infopp.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
							if (!(di.dajIdDokumentuNad().equals(idDokumentuGl))) {
								return true;
							}
							v.add(new ListaZalacznikowDoWydruku.Wiersz(String
									.valueOf(di.dajNrZalacznika()), di
									.dajIdDokumentu(), "INF-OPP"));
						}
						if (infopr.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
							if (!(di.dajIdDokumentuNad().equals(idDokumentuGl))) {
								return true;
							}
							v.add(new ListaZalacznikowDoWydruku.Wiersz(String
									.valueOf(di.dajNrZalacznika()), di
									.dajIdDokumentu(), "INF-OPR"));
						}
						if (infdp.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
							if (!(di.dajIdDokumentuNad().equals(idDokumentuGl))) {
								return true;
							}
							v.add(new ListaZalacznikowDoWydruku.Wiersz(String
									.valueOf(di.dajNrZalacznika()), di
									.dajIdDokumentu(), "INF-D-P"));
						}
						if (infdz.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
							if (!(di.dajIdDokumentuNad().equals(idDokumentuGl))) {
								return true;
							}
							v.add(new ListaZalacznikowDoWydruku.Wiersz(String
									.valueOf(di.dajNrZalacznika()), di
									.dajIdDokumentu(), "INF-D-Z"));
						}
						return true;
					}
				});
		ListaZalacznikowDoWydruku.Wiersz tbwa[] = new ListaZalacznikowDoWydruku.Wiersz[v
				.size()];
		for (int i = 0; i < v.size(); i++) {
			tbwa[i] = (ListaZalacznikowDoWydruku.Wiersz) v.elementAt(i);
		}
		// The rows are stored and then sorted; generujWydruki reads their ids in that sorted
		// order.
		lista.ustawWiersze(tbwa);
		lista.sortuj();
	}

}
