package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import org.w3c.dom.Document;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.WyborDokumentuNad;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;

/**
 * Modal import window that shows the current file name and a progress bar while request files are
 * imported. ok holds the outcome of the final report.
 */
public class ImportowaniePliku extends JDialog {
	private JDialog ja = null;

	private JProgressBar progress = new JProgressBar();
	private JLabel jlEtykieta = new JLabel("");

	/**
	 * Set only from pokazRaport at the end of importuj. It stays false when the run is
	 * interrupted.
	 */
	private boolean ok = false;

	// importuje kolejne pliki, rozpoznając rodzaj wniosku po przedrostku nazwy pliku
	private void importuj(String[] pliki, Vector listaBledow, Hashtable zalaczniki) {
		// Files in the import folder linked to successfully imported documents. They are removed
		// after the loop.
		Vector plikiWKataloguImport = new Vector();
		// Files written to the working folder during this run. They are deleted only when the run
		// stops for a reason other than cancelling.
		Vector plikiWKataloguRobocze = new Vector();
		try {
			// The bar is sized from both the request files and their attachment lists.
			ustawPasekPostepu(pliki, zalaczniki);

			for (int i=0; i<pliki.length; i++) {
				String plik = pliki[i];
				jlEtykieta.setText(plik);
				jlEtykieta.repaint();
				// The name is split on underscores. Only names with exactly two parts,
				// "prefix_period", reach any import branch. Any other count skips the file without
				// touching the progress bar.
				StringTokenizer st = new StringTokenizer(plik, "_");
				int ileTokenow = st.countTokens();

				if (ileTokenow >= 1) {
					ZaimportowanyDokument zdoc = null;

					// Both parts are lower-cased, so prefixes match regardless of case. Example:
					// "WNU_AbC.xml" gives prefix "wnu" and okresSpraw "abc.xml" before the
					// extension is cut.
					String prefix = st.nextToken().toLowerCase(), okresSpraw = st.nextToken().toLowerCase();

					int indeksRozszerzenia = 0;
					// Cuts the period at the first ".xml", so "abc.xml" becomes "abc". A name
					// without that extension keeps its whole second part.
					if ((indeksRozszerzenia = okresSpraw.indexOf(".xml")) != -1)
						okresSpraw = okresSpraw.substring(0,indeksRozszerzenia);

					// Checked before every file, so a stop request takes effect between files and
					// not in the middle of one.
					sprawdzWywolaniePrzerwania();

					// For wnd the step counts whenever a document comes back. For INFDR, INFDR3,
					// INFUR, wnug, wnug2 and wnua it counts only when the document is also valid.
					if ((ileTokenow == 2) && ("wnd".equals(prefix))) {
						zdoc = importWND(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
						if (zdoc != null) {
							progress.setValue(progress.getValue()+1);
							zdoc = null;
						}
					} else if ((ileTokenow == 2) && (WniosekINFDR.prefix.equals(prefix))) {
						zdoc = importINFDR(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
						if ((zdoc != null) && (zdoc.poprawny())) {
							progress.setValue(progress.getValue()+1);
							zdoc = null;
						}
					} else if ((ileTokenow == 2) && (WniosekINFDR3.prefix.equals(prefix))) {
						zdoc = importINFDR3(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
						if ((zdoc != null) && (zdoc.poprawny())) {
							progress.setValue(progress.getValue()+1);
							zdoc = null;
						}
					}
					else if ((ileTokenow == 2) && (WniosekINFUR.prefix.equals(prefix))) {
						zdoc = importINFUR(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
						if ((zdoc != null) && (zdoc.poprawny())) {
							progress.setValue(progress.getValue()+1);
							zdoc = null;
						}
					} else if ((ileTokenow == 2) && ("infd".equals(prefix))) {
						// Validates the file against infd.xsd. A null result skips the file
						// without counting it.
						zdoc = probaImportu(plik, "infd.xsd", "infd");
						if (zdoc != null) {
							boolean anulowany = false;
							// idTypu must be numeric here. A parse failure is not caught in this
							// branch, unlike the wnd2/wnd3/wnd4 branches.
							int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
							String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"),
							       idDokumentuNad = null;
							// The parent-document chooser opens only for a correction type. For
							// any other type idDokumentuNad stays null and no link is set.
							if (idTypu == WniosekINFD.dajTypKorekty())
								idDokumentuNad = new WyborDokumentuNad(ja, "infd", okres, true).pokazDialog();
							if (idDokumentuNad != null) {
								// "anuluj" cancels the current screen, or the global handler when
								// no screen is open. The flag then makes this file throw
								// "Anulowano import" after validation, which ends the whole run.
								if ("anuluj".equals(idDokumentuNad)) {
									if (DaneGlobalne.dajBiezacyEkran() != null)
										DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
									else
										DaneGlobalne.eh.anuluj();
									anulowany = true;
								} else if("nie podwiazuj".equals(idDokumentuNad)) {
									// "nie podwiazuj" leaves the document unlinked by blanking the
									// temporary parent id.
									PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
								} else {
									// Any other choice is an underscore-joined value, and only its
									// second part is stored as the parent id. Example: "x_42"
									// stores "42".
									idDokumentuNad = idDokumentuNad.split("_")[1];
									PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
								}
							}
							// The period and kind used for versioning come from the document
							// content, not from the file name.
							String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
							       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
					               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
							// The version number passed on to the attachment import is computed
							// from the type, kind and period.
							int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

							// wersja typu musi być liczbą
							Integer.parseInt(wersjaImport);

							// Validation errors and cancelling are checked together. A cancelled
							// document is never added to the error list.
							if (zdoc.poprawny() && !anulowany) {
								// wyczyść id dokumentu tymczasowego
								PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
								// The temporary id is cleared first, so ustawIdJezeliPotrzeba
								// works on a blank value. Its result is the id that the
								// attachments are tied to.
								String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

								Vector zalacznikiPliki = new Vector();
								//sprawdź, czy pobrane pliki do swoich zalaczników
								Vector zalacznikiBlad = new Vector();
								Vector listaZalacznikow = (Vector) zalaczniki.get("infd");
								// Fills zalacznikiPliki with the attachment files found and
								// zalacznikiBlad with those missing or wrong.
								sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

								// Attachments are imported only when none are faulty. Otherwise
								// nothing is imported for this document and it is reported with
								// the list of faulty attachments.
								if (zalacznikiBlad.size() == 0) {
									// importuj poszczególne załączniki
									importZalacznikow(new WniosekINFD(), listaZalacznikow, zalacznikiPliki,
											zdoc, wersja, idNad, plikiWKataloguRobocze);
									// Links the main file to its attachment files so that all of
									// them are removed from the import folder after the loop.
									ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załacznikami
								} else {
									zdoc.ustawBledneZalaczniki(zalacznikiBlad);
									listaBledow.add(zdoc);
								}

							} else {
								if (anulowany)
									throw new InterruptedException("Anulowano import");
								else
									listaBledow.add(zdoc);
							}

							// This counts even for documents that end in the error list, so the
							// bar tracks files processed, not files imported.
							progress.setValue(progress.getValue()+1);
							// Forces a collection every 100 processed files, because large DOM
							// documents pile up over a long import.
							if (progress.getValue()%100 == 0)
								System.gc();
							// Releases the document before the next file.
							zdoc = null;
						}
					} else {
						// The WNU version for the period in the file name decides the schema.
						// Version 1 uses wnu.xsd and version 2 uses wnu2.xsd. For any other
						// version a "wnu" file falls through to the later checks.
						if (ileTokenow == 2) {
							// numer wersji wniosku WNU dla okresu z nazwy pliku
							int numerWersji = PomocnikWniosku.dajNumerWersji(WniosekWNU.dajTypWniosku(), "Z", okresSpraw);

							if ("wnu".equals(prefix) && numerWersji == 1) {
								zdoc = probaImportu(plik, "wnu.xsd", "wnu");

								// A file that fails validation is skipped without counting it on
								// the progress bar.
								if (zdoc == null)
									continue;

								boolean anulowany = false;
								// A missing document stops the whole run. Because the message
								// differs from the cancel message, the working-folder files are
								// deleted.
								if (zdoc.dajDokument() == null)
									throw new InterruptedException("Niepoprawny format pliku " + plik);
								int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));

								String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
								String	idDokumentuNad = null;
								if (idTypu == WniosekWNU.dajTypKorekty())
									idDokumentuNad = new WyborDokumentuNad(ja, "wnu", okres, true).pokazDialog();
								if (idDokumentuNad != null) {
									if ("anuluj".equals(idDokumentuNad)) {
										if (DaneGlobalne.dajBiezacyEkran() != null) 
											DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
										else
											DaneGlobalne.eh.anuluj();
										anulowany = true;
									} else if("nie podwiazuj".equals(idDokumentuNad)) {
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
									} else {
										idDokumentuNad = idDokumentuNad.split("_")[1];
										PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
									}
								}

								String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
								// The value is read but not kept. Unlike the infd branch, the WNU
								// branches do not check that the version is numeric.
								PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
								String rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
								int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

								if (zdoc.poprawny() && !anulowany) {
									// wyczyść id dokumentu tymczasowego
									PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
									String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

									Vector zalacznikiPliki = new Vector();
									//sprawdź, czy pobrane pliki do swoich zalaczników
									Vector zalacznikiBlad = new Vector();
									// Attachments for WNU are looked up under the "wnu" key in
									// both version branches.
									Vector listaZalacznikow = (Vector) zalaczniki.get("wnu");
									sprawdzZalacznikiWNU(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

									if (zalacznikiBlad.size() == 0) {
										// importuj poszczególne załączniki
										importZalacznikow(new WniosekWNU(), listaZalacznikow, zalacznikiPliki,
												zdoc, wersja, idNad, plikiWKataloguRobocze);
										ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
									} else {
										zdoc.ustawBledneZalaczniki(zalacznikiBlad);
										listaBledow.add(zdoc);
									}

								} else {
									if (anulowany)
										throw new InterruptedException("Anulowano import");
									else
										listaBledow.add(zdoc);
								}

								progress.setValue(progress.getValue()+1);
								if (progress.getValue()%100 == 0)
									System.gc();
								zdoc = null;
								// Skips the remaining prefix checks, which the document has
								// already matched.
								continue;
							}
							// Same steps as version 1, with the "wnu2" schema and chooser.
							// Attachments are still read from the "wnu" list and checked with the
							// WNU2 rules.
							if ("wnu".equals(prefix) && numerWersji == 2) {
								zdoc = probaImportu(plik, "wnu2.xsd", "wnu2");

								if (zdoc == null)
									continue;

								boolean anulowany = false;
								if (zdoc.dajDokument() == null)
									throw new InterruptedException("Niepoprawny format pliku " + plik);
								int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));

								String okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy"),
								       idDokumentuNad = null;
								if (idTypu == WniosekWNU2.dajTypKorekty())
									idDokumentuNad = new WyborDokumentuNad(ja, "wnu2", okres, true).pokazDialog();
								if (idDokumentuNad != null) {
									if ("anuluj".equals(idDokumentuNad)) {
										if (DaneGlobalne.dajBiezacyEkran() != null) 
											DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
										else
											DaneGlobalne.eh.anuluj();
										anulowany = true;
									} else if("nie podwiazuj".equals(idDokumentuNad)) {
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
									} else {
										idDokumentuNad = idDokumentuNad.split("_")[1];
										PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
									}
								}

								String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
								PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");
								String rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
								int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

								if (zdoc.poprawny() && !anulowany) {
									// wyczyść id dokumentu tymczasowego
									PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
									String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

									Vector zalacznikiPliki = new Vector();
									//sprawdź, czy pobrane pliki do swoich zalaczników
									Vector zalacznikiBlad = new Vector();
									Vector listaZalacznikow = (Vector) zalaczniki.get("wnu");
									// Uses the WNU2 attachment rules instead of the WNU ones.
									sprawdzZalacznikiWNU2(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

									if (zalacznikiBlad.size() == 0) {
										// importuj poszczególne załączniki
										importZalacznikow(new WniosekWNU2(), listaZalacznikow, zalacznikiPliki,
												zdoc, wersja, idNad, plikiWKataloguRobocze);
										ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załacznikami
									} else {
										zdoc.ustawBledneZalaczniki(zalacznikiBlad);
										listaBledow.add(zdoc);
									}
								} else {
									if (anulowany)
										throw new InterruptedException("Anulowano import");
									else
										listaBledow.add(zdoc);
								}

								progress.setValue(progress.getValue()+1);
								if (progress.getValue()%100 == 0)
									System.gc();
								zdoc = null;
								continue;
							}
						}
						if ((ileTokenow == 2) && ("wnd2".equals(prefix))) {
							zdoc = probaImportu(plik, "wnd2.xsd", "wnd2");
							if (zdoc != null) {
								boolean anulowany = false;

								// For wnd2 the reads are guarded. Failures become validation
								// entries instead of exceptions, so the file ends in the error
								// list instead of stopping the run.
								String idDokumentuNad = null, okres = null;
								// Stays -1 if parsing fails. The correction dialog then opens only
								// if -1 equals the correction type.
								int idTypu = -1;
								try {
									okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
								} catch (Exception e) {
									zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
								}
								try {
									idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
								} catch (Exception e) {
									zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
								}
								if (idTypu == WniosekWND2.dajTypKorekty())
									idDokumentuNad = new WyborDokumentuNad(ja, "wnd2", okres, true).pokazDialog();
								if (idDokumentuNad != null) {
									if ("anuluj".equals(idDokumentuNad)) {
										if (DaneGlobalne.dajBiezacyEkran() != null) 
											DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
										else
											DaneGlobalne.eh.anuluj();
										anulowany = true;
									} else if("nie podwiazuj".equals(idDokumentuNad)) {
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
									} else {
										idDokumentuNad = idDokumentuNad.split("_")[1];
										PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
									}
								}

								
								String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
								       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
						               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
								int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);
								
								// A non-numeric type version is recorded as a validation error
								// with the offending value. That makes poprawny() fail for this
								// document.
								try {
									Integer.parseInt(wersjaImport);
								} catch(Exception e) {
									zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
								}
								
								if (zdoc.poprawny() && !anulowany) {
									// wyczyść id dokumentu tymczasowego
									PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
									String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());
									
									Vector zalacznikiPliki = new Vector();
									//sprawdź, czy pobrane pliki do swoich zalaczników
									Vector zalacznikiBlad = new Vector();
									Vector listaZalacznikow = (Vector) zalaczniki.get("wnd2");
									// wnd2 attachments are checked with the INFD rules and read
									// from the "wnd2" list.
									sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

									if (zalacznikiBlad.size() == 0) {
										// importuj poszczególne załączniki
										importZalacznikow(new WniosekWND2(), listaZalacznikow, zalacznikiPliki,
												zdoc, wersja, idNad, plikiWKataloguRobocze);
										ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
									} else {
										zdoc.ustawBledneZalaczniki(zalacznikiBlad);
										listaBledow.add(zdoc);
									}
								} else {
									if (anulowany)
										throw new InterruptedException("Anulowano import");
									else
										listaBledow.add(zdoc);
								}

								progress.setValue(progress.getValue()+1);
								if (progress.getValue()%100 == 0)
									System.gc();

								zdoc = null;
							}
						} else {
							if (ileTokenow == 2) {
								if ("wnd3".equals(prefix)) {
									zdoc = probaImportu(plik, "wnd3.xsd", "wnd3");
					
									// A file that fails wnd3.xsd validation is skipped without
									// counting it.
									if (zdoc == null)
										continue;
											
									boolean anulowany = false;
									String idDokumentuNad = null, okres = null;
									int idTypu = -1;
									// The same guarded reads as in wnd2. A bad period or type
									// becomes a validation error instead of stopping the run.
									try {
										okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
									} catch (Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
									}
									try {
										idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
									} catch (Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
									}
									if (idTypu == WniosekWND3.dajTypKorekty())
										idDokumentuNad = new WyborDokumentuNad(ja, "wnd3", okres, true).pokazDialog();
									if (idDokumentuNad != null) {
										if ("anuluj".equals(idDokumentuNad)) {
											if (DaneGlobalne.dajBiezacyEkran() != null) 
												DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
											else
												DaneGlobalne.eh.anuluj();
											anulowany = true;
										} else if("nie podwiazuj".equals(idDokumentuNad)) {
											PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
										} else {
											idDokumentuNad = idDokumentuNad.split("_")[1];
											PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
										}
									}
								
											
									String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
									       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
							               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
									int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);
									
									try {
										Integer.parseInt(wersjaImport);
									} catch(Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
									}
									if (zdoc.poprawny() && !anulowany) {
										// wyczyść id dokumentu tymczasowego
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
										String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());
																				
										// doc is the same document as zdoc.dajDokument(), so each
										// write below is seen by the next read.
										Document doc = zdoc.dajDokument();
										String adresJak = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak");
										// When adresJak is "T", each empty correspondence address
										// or contact field is filled from the matching employer
										// address field. Fields that already have a value are
										// kept.
										if ("T".equals(adresJak)) {
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"));												
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));		
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"));		
										}
										Vector zalacznikiPliki = new Vector();
										//sprawdź, czy pobrane pliki do swoich zalaczników
										Vector zalacznikiBlad = new Vector();
										Vector listaZalacznikow = (Vector) zalaczniki.get("wnd3");
										// wnd3 attachments are checked with the INFD rules and
										// read from the "wnd3" list.
										sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);
				
										if (zalacznikiBlad.size() == 0) {
											// importuj poszczególne załączniki
											importZalacznikow(new WniosekWND3(), listaZalacznikow, zalacznikiPliki,
													zdoc, wersja, idNad, plikiWKataloguRobocze);
											ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
										} else {
											zdoc.ustawBledneZalaczniki(zalacznikiBlad);
											listaBledow.add(zdoc);
										}
									} else {
										if (anulowany)
											throw new InterruptedException("Anulowano import");
										else
											listaBledow.add(zdoc);
									}
									progress.setValue(progress.getValue()+1);
									if (progress.getValue()%100 == 0)
										System.gc();
									zdoc = null;
									// Skips the later branches, which would match the same prefix
									// again.
									continue;
								}
								// Same steps as wnd3, with the wnd4 schema, chooser and attachment
								// list, including the address filling.
								if ("wnd4".equals(prefix)) {
									zdoc = probaImportu(plik, "wnd4.xsd", "wnd4");
					
									if (zdoc == null)
										continue;
											
									boolean anulowany = false;
									String idDokumentuNad = null, okres = null;
									int idTypu = -1;
									try {
										okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
									} catch (Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
									}
									try {
										idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
									} catch (Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
									}
									if (idTypu == WniosekWND4.dajTypKorekty())
										idDokumentuNad = new WyborDokumentuNad(ja, "wnd4", okres, true).pokazDialog();
									if (idDokumentuNad != null) {
										if ("anuluj".equals(idDokumentuNad)) {
											if (DaneGlobalne.dajBiezacyEkran() != null) 
												DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
											else
												DaneGlobalne.eh.anuluj();
											anulowany = true;
										} else if("nie podwiazuj".equals(idDokumentuNad)) {
											PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
										} else {
											idDokumentuNad = idDokumentuNad.split("_")[1];
											PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
										}
									}
											
									String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
									       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
							               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
									int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);
									
									try {
										Integer.parseInt(wersjaImport);
									} catch(Exception e) {
										zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
									}
									if (zdoc.poprawny() && !anulowany) {
										// wyczyść id dokumentu tymczasowego
										PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
										String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());
																				
										Document doc = zdoc.dajDokument();
										String adresJak = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak");
										// Same filling as in wnd3: only empty correspondence
										// fields take the employer's values.
										if ("T".equals(adresJak)) {
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica"));
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta"));												
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu"));		
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks"));	
											if ("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email")))
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email",
													PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email"));		
										}
										Vector zalacznikiPliki = new Vector();
										//sprawdź, czy pobrane pliki do swoich zalaczników
										Vector zalacznikiBlad = new Vector();
										Vector listaZalacznikow = (Vector) zalaczniki.get("wnd4");
										sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);
				
										if (zalacznikiBlad.size() == 0) {
											// importuj poszczególne załączniki
											importZalacznikow(new WniosekWND4(), listaZalacznikow, zalacznikiPliki,
													zdoc, wersja, idNad, plikiWKataloguRobocze);
											ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
										} else {
											zdoc.ustawBledneZalaczniki(zalacznikiBlad);
											listaBledow.add(zdoc);
										}
									} else {
										if (anulowany)
											throw new InterruptedException("Anulowano import");
										else
											listaBledow.add(zdoc);
									}
									progress.setValue(progress.getValue()+1);
									if (progress.getValue()%100 == 0)
										System.gc();
									zdoc = null;
									// Skips the later branches, which would match the same prefix
									// again.
									continue;
								}
							}
							// These three types do their own validation, attachment handling and
							// error reporting in their own methods.
							if ((ileTokenow == 2) && ("wnug".equals(prefix))) {
								zdoc = importWNUG(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
								if ((zdoc != null) && (zdoc.poprawny())) {
									progress.setValue(progress.getValue()+1);
									zdoc = null;
								}
							} else if ((ileTokenow == 2) && ("wnug2".equals(prefix))) {
								zdoc = importWNUG2(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
								if ((zdoc != null) && (zdoc.poprawny())) {
									progress.setValue(progress.getValue()+1);
									zdoc = null;
								}
							} else if ((ileTokenow == 2) && ("wnua".equals(prefix))) {
								zdoc = importWNUA(plik, plikiWKataloguImport, plikiWKataloguRobocze, listaBledow);
								if ((zdoc != null) && (zdoc.poprawny())) {
									progress.setValue(progress.getValue()+1);
									zdoc = null;
								}
							} else if (ileTokenow == 2) {
								// Same processing as the earlier wnd3 branch: guarded reads, the
								// correction dialog and attachments from the "wnd3" list.
								if ("wnd3".equals(prefix)) {
									zdoc = probaImportu(plik, "wnd3.xsd", "wnd3");
									if (zdoc != null) {
										boolean anulowany = false;
										String idDokumentuNad = null, okres = null;
										int idTypu = -1;
										try {
											okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
										} catch (Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
										}
										try {
											idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
										} catch (Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
										}
										if (idTypu == WniosekWND3.dajTypKorekty())
											idDokumentuNad = new WyborDokumentuNad(ja, "wnd3", okres, true).pokazDialog();
										if (idDokumentuNad != null) {
											if ("anuluj".equals(idDokumentuNad)) {
												if (DaneGlobalne.dajBiezacyEkran() != null) 
													DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
												else
													DaneGlobalne.eh.anuluj();
												anulowany = true;
											} else if("nie podwiazuj".equals(idDokumentuNad)) {
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
											} else {
												idDokumentuNad = idDokumentuNad.split("_")[1];
												PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
											}
										}

										String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
										       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
								               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
										int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

										try {
											Integer.parseInt(wersjaImport);
										} catch(Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
										}
										if (zdoc.poprawny() && !anulowany) {
											// wyczyść id dokumentu tymczasowego
											PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
											String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

											Vector zalacznikiPliki = new Vector();
											//sprawdź, czy pobrane pliki do swoich zalaczników
											Vector zalacznikiBlad = new Vector();
											Vector listaZalacznikow = (Vector) zalaczniki.get("wnd3");
											sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

											if (zalacznikiBlad.size() == 0) {
												// importuj poszczególne załączniki
												importZalacznikow(new WniosekWND3(), listaZalacznikow, zalacznikiPliki,
														zdoc, wersja, idNad, plikiWKataloguRobocze);
												ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
											} else {
												zdoc.ustawBledneZalaczniki(zalacznikiBlad);
												listaBledow.add(zdoc);
											}
										} else {
											if (anulowany)
												throw new InterruptedException("Anulowano import");
											else
												listaBledow.add(zdoc);
										}
										progress.setValue(progress.getValue()+1);
										if (progress.getValue()%100 == 0)
											System.gc();
										zdoc = null;
									}
								} else if ("wnd4".equals(prefix)) {
									zdoc = probaImportu(plik, "wnd4.xsd", "wnd4");
									if (zdoc != null) {
										boolean anulowany = false;
										String idDokumentuNad = null, okres = null;
										int idTypu = -1;
										try {
											okres = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
										} catch (Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy", e.getLocalizedMessage());
										}
										try {
											idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idTypu"));
										} catch (Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis("", "/wniosek/pytanie/parametry/dokument/@idTypu", e.getLocalizedMessage());
										}
										if (idTypu == WniosekWND4.dajTypKorekty())
											idDokumentuNad = new WyborDokumentuNad(ja, "wnd4", okres, true).pokazDialog();
										if (idDokumentuNad != null) {
											if ("anuluj".equals(idDokumentuNad)) {
												if (DaneGlobalne.dajBiezacyEkran() != null) 
													DaneGlobalne.dajBiezacyEkran().akcjaAnuluj();
												else
													DaneGlobalne.eh.anuluj();
												anulowany = true;
											} else if("nie podwiazuj".equals(idDokumentuNad)) {
												PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", "");
											} else {
												idDokumentuNad = idDokumentuNad.split("_")[1];
												PomocnikWniosku.utworzLubUstaw(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokumentuNad);
											}
										}

										String okresSprawozdawczy = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"),
										       wersjaImport = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu"),
								               rodzaj = PomocnikDOM.dajWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
										int wersja = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresSprawozdawczy);

										try {
											Integer.parseInt(wersjaImport);
										} catch(Exception e) {
											zdoc.dajBledyWalidacji().dodajWpis(wersjaImport, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", e.getLocalizedMessage());
										}
										if (zdoc.poprawny() && !anulowany) {
											// wyczyść id dokumentu tymczasowego
											PomocnikDOM.ustawWartosc(zdoc.dajDokument(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
											String idNad = PomocnikDOM.ustawIdJezeliPotrzeba(zdoc.dajDokument());

											Vector zalacznikiPliki = new Vector();
											//sprawdź, czy pobrane pliki do swoich zalaczników
											Vector zalacznikiBlad = new Vector();
											Vector listaZalacznikow = (Vector) zalaczniki.get("wnd4");
											sprawdzZalacznikiINFD(listaZalacznikow, zalacznikiPliki, zalacznikiBlad, idTypu);

											if (zalacznikiBlad.size() == 0) {
												// importuj poszczególne załączniki
												importZalacznikow(new WniosekWND4(), listaZalacznikow, zalacznikiPliki,
														zdoc, wersja, idNad, plikiWKataloguRobocze);
												ustawPlikiZaimportowane(plik, zalacznikiPliki, plikiWKataloguImport); //powiąż główny plik z załącznikami
											} else {
												zdoc.ustawBledneZalaczniki(zalacznikiBlad);
												listaBledow.add(zdoc);
											}
										} else {
											if (anulowany)
												throw new InterruptedException("Anulowano import");
											else
												listaBledow.add(zdoc);
										}
										progress.setValue(progress.getValue()+1);
										if (progress.getValue()%100 == 0)
											System.gc();
										zdoc = null;
									}
								}
							}
						}
					}
				}
			}

			// Import-folder files are removed only after every file has been processed and before
			// the report is shown. An interruption skips this step.
			usunPlikiZKataloguImport(plikiWKataloguImport);

			// The report decides the result. Sorting runs only when it returns true.
			ok = pokazRaport(ja, listaBledow);
			if (ok) {
				jlEtykieta.setText("Proszę czekać, trwa sortowanie");
				PomocnikIndeksowania.dajInstancje().sortowanie();
			}
		} catch (InterruptedException e) {
			// Shows the interruption message. On cancel the working files are kept. Any other
			// interruption, such as an unreadable WNU document, deletes the working files written
			// so far.
			DaneGlobalne.dajKomDlg().pokaz(e.getMessage(), 1, ja);
			if (!e.getMessage().equals("Anulowano import"))
				usunPlikiZKataloguRobocze(plikiWKataloguRobocze);
		}
		// Reached both after a full run and after an InterruptedException. Other exceptions leave
		// the method before this line.
		dispose();
	}
}
