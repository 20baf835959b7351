/*
 * Builds the screen for a public-aid attachment form in one of three form variants, registers it
 * in the global state held by DaneGlobalne, and fills its pages from XML documents. The protected
 * constructor prepares the form. When asked to, it prefills the form from the newest sent
 * infopp/infopr file, keeping only aid rows from the parent document's reporting year, and it then
 * blanks a fixed set of fields. Each public constructor runs it first and then loads either a
 * named file, converting its aid rows by version, or an already parsed DOM. Field values are
 * gathered as XPath-to-value tables and written with PomocnikWniosku.ustawWartosci. A table row
 * must be added by clicking the add-row control before values for that row index are applied.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IDaneGotowe;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLInfoppPanel;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLInfoppPanel2;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;

/**
 * Works entirely through DaneGlobalne statics: the current screen, biezacyWniosek, daneWniosku and
 * the page set cc.strony. Building an instance overwrites those fields for whatever form was
 * active before.
 */
public class KgDokWidokZalacznikOPP extends AbsZalacznik {

	/**
	 * Path of the newest matching sent file, set by zaladujNazwyPlikow. The empty string means
	 * none was found, and then the prefill in the shared constructor is skipped.
	 */
	private String sciezka = "";
	/**
	 * The file-loading constructor adds table rows and copies aid rows only while this is false.
	 */
	private boolean czyDodaloTabele = false;

	/**
	 * Shared setup for the public constructors and subclasses. wersja picks the form variant: 1,
	 * 2, or any other value for variant 3. czyNowy allows the prefill from the newest sent file.
	 * idDokumentuNad is used to build the name of the parent draft file whose reporting period
	 * filters the prefilled rows.
	 */
	protected KgDokWidokZalacznikOPP(int wersja, final boolean czyNowy,
			String idDokumentuNad) {
		super();
		// Captured so the anonymous form subclasses below can test the screen being built, because
		// inside them this refers to the form object and not to the screen.
		final KgDokWidokZalacznikOPP ja = this;
		// The screen is registered and the previous form removed before the new form object is
		// created, so later calls through DaneGlobalne see only the new one.
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		if (wersja == 1) {
			// Each variant overrides zmianaStrony so that on a plain view screen, one that is not
			// a KgDokFormularzZalacznikOPP, reaching the last page disables the save button. The
			// three branches differ only in the form class they instantiate.
			WniosekINFOPP wn = new WniosekINFOPP() {
				public void zmianaStrony(boolean ostatnia) {
					if (!(ja instanceof KgDokFormularzZalacznikOPP)
							&& ostatnia) {
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
								DaneGlobalne.cc.panelPrzyciski
										.dajPrzyciskZapisz(), false);
					}
				};
			};
			DaneGlobalne.biezacyWniosek = wn;
			// obslugaCheckbox is true only when the screen being built is a
			// KgDokFormularzZalacznikOPP. The form is stored in biezacyWniosek both before and
			// after this assignment.
			wn.obslugaCheckbox = (this instanceof KgDokFormularzZalacznikOPP) ? true
					: false;
			DaneGlobalne.biezacyWniosek = wn;
		} else if (wersja == 2) {
			WniosekINFOPP2 wn = new WniosekINFOPP2() {
				public void zmianaStrony(boolean ostatnia) {
					if (!(ja instanceof KgDokFormularzZalacznikOPP)
							&& ostatnia) {
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
								DaneGlobalne.cc.panelPrzyciski
										.dajPrzyciskZapisz(), false);
					}
				};
			};
			DaneGlobalne.biezacyWniosek = wn;
			wn.obslugaCheckbox = (this instanceof KgDokFormularzZalacznikOPP) ? true
					: false;
			DaneGlobalne.biezacyWniosek = wn;
		} else {
			WniosekINFOPP3 wn = new WniosekINFOPP3() {
				public void zmianaStrony(boolean ostatnia) {
					if (!(ja instanceof KgDokFormularzZalacznikOPP)
							&& ostatnia) {
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
								DaneGlobalne.cc.panelPrzyciski
										.dajPrzyciskZapisz(), false);
					}
				};
			};
			DaneGlobalne.biezacyWniosek = wn;
			wn.obslugaCheckbox = (this instanceof KgDokFormularzZalacznikOPP) ? true
					: false;
			DaneGlobalne.biezacyWniosek = wn;
		}
		// From here on the form is reached only through DaneGlobalne.biezacyWniosek, so one of the
		// three branches above must have set it.
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);

		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		DaneGlobalne.cc.usunPanelBoczny();

		PomocnikWniosku.wypelnijParametry();
		// A fresh DaneWniosku replaces the previous one before any data is loaded into the pages.
		DaneGlobalne.daneWniosku = new DaneWniosku();
		// One-element arrays let the anonymous visitor store the controls it finds, since it
		// cannot assign captured locals. For each kind, the last match found in the traversal is
		// kept, and the prefill clicks the CLInfoppPanel2 control if one was found, otherwise the
		// CLInfoppPanel one.
		final CLInfoppPanel2[] bt = new CLInfoppPanel2[1];
		final CLInfoppPanel[] bt1 = new CLInfoppPanel[1];
		PomocnikWniosku.przechodzenieKontrolekWal(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLInfoppPanel2) {
					bt[0] = (CLInfoppPanel2) iw;
				} else if (iw instanceof CLInfoppPanel) {
					bt1[0] = (CLInfoppPanel) iw;
				}
			}
		}, DaneGlobalne.cc.strony);

		// The search for sent files starts from 01-2001, so only files whose period is strictly
		// later than January 2001 can be picked.
		Date okres = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		try {
			okres = dateFormat.parse("01-2001");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The walk also records in sciezka the path of the file with the latest period, and that
		// path drives the prefill below.
		okres = zaladujNazwyPlikow(new File(DaneGlobalne.dajKatalogGlowny()
				+ "wyslane"), okres);

		// The prefill runs only for a new document and only if a dated infopp or infopr file was
		// found under the sent-files directory.
		if (!"".equals(sciezka) && czyNowy) {
			try {
				// The callback receives the parsed sent file. It edits the DOM directly for some
				// attributes and collects other values in hash, which is applied to the pages once
				// at its end.
				PomocnikWniosku.wczytajDane(sciezka, DaneGlobalne.cc.strony,
						new IDaneGotowe() {
							public void daneGotowe(Document doc) {
								Hashtable hash = new Hashtable();
								int ile = 0;
								try {
									// ile is the number of aid rows in the sent file. If the XPath
									// query fails it stays 0, and the row loop below does nothing.
									NodeList n = XPathAPI
											.selectNodeList(
													doc,
													"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
									ile = n.getLength();

								} catch (TransformerException e) {
									e.printStackTrace();
								}
								Document wnd = null;
								String okresSpr = null;
								try {
									// The parent draft is read as wnd4_<id>_.xml from the working
									// directory, falling back to wnd3_<id>_.xml. A failed first
									// read is ignored and a failed second read only reports its
									// message. The parent's okresSprawozdawczy decides which rows
									// are kept.
									wnd = PomocnikDOM
											.wczytajPlik(DaneGlobalne
													.dajKatalogGlowny()
													+ "//robocze//"
													+ "wnd" + 4 + "_"
													+ idDokumentuNad + "_.xml");
									okresSpr = PomocnikDOM
											.dajWartosc(
													wnd,
													"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

								} catch (ENiewaznyIndeks indeks) {

								}
								if (wnd == null) {
									try {
										wnd = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny()+"//robocze//" + "wnd" + 3 + "_" + idDokumentuNad + "_.xml");
										okresSpr = PomocnikDOM.dajWartosc(wnd, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
									} catch (ENiewaznyIndeks ee) {
										ee.dajKomunikatBledu();
									}
								}
								// Dates of granting use yyyy-MM-dd while the reporting period uses
								// MM-yyyy. Only the years of the two are compared below.
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
								SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-yyyy");
								Date data = null;
								Date okres = null;
								try {
									// If okresSpr is missing or badly formatted, okres stays null,
									// and no rows are copied below.
									if (okresSpr != null) {
										okres = dateFormat2.parse(okresSpr);
									}
								} catch (ParseException e2) {
								}

								// utworzLubUstaw is called with an empty value on both attributes
								// before the checks. Any attribute that reads back empty gets the
								// employer's stored regon or short name through hash.
								PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", "");
								PomocnikWniosku.utworzLubUstaw(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", "");
								if ("".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"))) {
									hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",DaneGlobalne.parametryPrac.dajParametr("regon"));
								}
								if ("".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"))) {
									hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
								}
								// Rows are visited by 1-based XPath position. For each row from
								// the reporting year, a table row is added by clicking the add-row
								// control, so table row i exists by the time hash values for index
								// i are applied at the end.
								for (int i = 1; i <= ile; i++) {
									String dzienUdzielenia = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + i+ "]/@dzienUdzielenia");
									try {
										// If the date is null or fails to parse, data keeps the
										// value parsed for the previous row.
										if(dzienUdzielenia!=null) {
											data = dateFormat.parse(dzienUdzielenia);
										}
									} catch (ParseException e) {
									}
									// Example: a period of 05-2012 and a date of 2012-11-03 give
									// the same getYear value, so the row is kept. A date of
									// 2011-12-31 sends the row to the else branch, where it is
									// removed.
									if (okres != null && data.getYear() == okres.getYear()) {
										if (bt[0] != null) {
											bt[0].doClick();
										} else {
											bt1[0].doClick();
										}

										// Kept rows are converted by document type. The INFOPP
										// type with version 1 is mapped to the newer field layout,
										// versions 2 and 3 are copied as they are, and the INFOPR
										// type has its extra attributes blanked in the DOM.
										if (String.valueOf(
												WniosekINFOPP.dajTypWniosku())
												.equals(PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/@idTypu"))) {

											// A wersjaTypu other than 1, 2 or 3 fails both inner
											// tests, so such a row gets a table row but no values.
											if (!"2"
													.equals(PomocnikDOM
															.dajWartosc(
																	doc,
																	"/wniosek/pytanie/parametry/dokument/@wersjaTypu"))
													&& !"3"
															.equals(PomocnikDOM
																	.dajWartosc(
																			doc,
																			"/wniosek/pytanie/parametry/dokument/@wersjaTypu"))) {
												if ("1".equals(PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/@wersjaTypu"))) {
													String podmiotUdzielajacy = PomocnikDOM
															.dajWartosc(
																	doc,
																	"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																			+ i
																			+ "]/@podmiotUdzielajacy");
													String podstawaPrawna = PomocnikDOM
															.dajWartosc(
																	doc,
																	"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																			+ i
																			+ "]/@podstawaPrawna");
													// Version 1 rows have no podstawaPrawnaB to E
													// attributes. These start empty and only the
													// X306/2009 case fills B and C.
													String podstawaPrawnaB = "";
													String podstawaPrawnaC = "";
													String podstawaPrawnaD = "";
													String podstawaPrawnaE = "";
													String numer = PomocnikDOM
															.dajWartosc(
																	doc,
																	"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																			+ i
																			+ "]/@numer");

													String forma = PomocnikDOM
															.dajWartosc(
																	doc,
																	"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																			+ i
																			+ "]/@forma");

													String wartoscBruttoZl = PomocnikDOM
															.dajWartosc(
																	doc,
																	"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																			+ i
																			+ "]/@wartoscBruttoZl");

													String przeznaczenie = PomocnikDOM
															.dajWartosc(
																	doc,
																	"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																			+ i
																			+ "]/@przeznaczenie");
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@dzienUdzielenia",
															dzienUdzielenia);
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podmiotUdzielajacy",
															podmiotUdzielajacy);

													// For numer X306/2009, with the x in either case,
													// the three legal-basis fields are replaced by fixed
													// texts. Any other numer keeps the row's own
													// podstawaPrawna and empty B and C.
													if ("X306/2009"
															.equals(numer)
															|| "x306/2009"
																	.equals(numer)) {

														podstawaPrawna = "Ustawa z dnia 27 sierpnia 1997 r. o rehabilitacji zawodowej i społecznej oraz zatrudnianiu osób niepełnosprawnych (Dz.U. z 2008 r. Nr 14, poz. 92 z późn. zm.)";
														podstawaPrawnaB = "Art. 26 a-c";
														podstawaPrawnaC = "ROZPORZĄDZENIE MINISTRA PRACY I POLITYKI SPOŁECZNEJ z dnia 9 stycznia 2009r. w sprawie miesięcznego dofinansowania do wynagrodzeń pracowników niepełnosprawnych";
													}
													// podstawaPrawna is written back into the DOM by
													// removing the attribute and recreating it, not
													// through hash like most other fields of the row.
													PomocnikDOM.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawna");
													PomocnikWniosku.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawna",
															podstawaPrawna);
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawnaB",
															podstawaPrawnaB);
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawnaC",
															podstawaPrawnaC);
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawnaD",
															podstawaPrawnaD);
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawnaE",
															podstawaPrawnaE);
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@numer",
															numer);
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@forma",
															forma);
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@wartoscBruttoZl",
															wartoscBruttoZl);
													// Version 1 has no separate net value, so the gross
													// value is used for wartoscNettoZl both in hash here
													// and in the DOM further down.
													hash.put(
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@wartoscNettoZl",
															wartoscBruttoZl);
													// Purpose code a13, in either case, is stored as
													// a12, and other codes pass through unchanged. The
													// result goes into the DOM, not into hash.
													if ("a13".equals(przeznaczenie)
															|| "A13"
																	.equals(przeznaczenie)) {
														przeznaczenie = "a12";
													}
													PomocnikDOM.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@przeznaczenie");
													PomocnikWniosku.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@przeznaczenie",
															przeznaczenie);
													PomocnikDOM.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@wartoscNettoZl");
													PomocnikWniosku.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@wartoscNettoZl",
															wartoscBruttoZl);
												}
											} else {

												// Versions 2 and 3 already have the newer layout, so
												// every attribute, including the B to E basis fields
												// and the stored net value, is copied into hash
												// unchanged.
												String podmiotUdzielajacy = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@podmiotUdzielajacy");
												String podstawaPrawna = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@podstawaPrawna");
												String podstawaPrawnaB = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@podstawaPrawnaB");
												String podstawaPrawnaC = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@podstawaPrawnaC");
												String podstawaPrawnaD = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@podstawaPrawnaD");
												String podstawaPrawnaE = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@podstawaPrawnaE");
												String numer = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@numer");

												String forma = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@forma");

												String wartoscBruttoZl = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@wartoscBruttoZl");

												String wartoscNominalnaZl = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@wartoscNettoZl");
												String przeznaczenie = PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																		+ i
																		+ "]/@przeznaczenie");
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@dzienUdzielenia",
														dzienUdzielenia);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@podmiotUdzielajacy",
														podmiotUdzielajacy);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@podstawaPrawna",
														podstawaPrawna);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@podstawaPrawnaB",
														podstawaPrawnaB);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@podstawaPrawnaC",
														podstawaPrawnaC);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@podstawaPrawnaD",
														podstawaPrawnaD);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@podstawaPrawnaE",
														podstawaPrawnaE);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@numer",
														numer);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@forma",
														forma);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@wartoscBruttoZl",
														wartoscBruttoZl);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@wartoscNettoZl",
														wartoscNominalnaZl);
												hash.put(
														"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																+ i
																+ "]/@przeznaczenie",
														przeznaczenie);
											}
										} else if (String
												.valueOf(
														WniosekINFOPR
																.dajTypWniosku())
												.equals(PomocnikDOM
														.dajWartosc(
																doc,
																"/wniosek/pytanie/parametry/dokument/@idTypu"))) {
											// For the INFOPR type nothing goes into hash.
											// podstawaPrawna is rewritten with its own value, and
											// przeznaczenie, the net value, podstawaPrawnaB,
											// podstawaPrawnaC, podmiotUdzielajacy and numer are
											// recreated as empty attributes in the DOM.
											String podstawaPrawna = PomocnikDOM
													.dajWartosc(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawna");
											String forma = PomocnikDOM
													.dajWartosc(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@forma");

											String wartoscBruttoZl = PomocnikDOM
													.dajWartosc(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@wartoscBruttoZl");

											PomocnikDOM
													.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawna");
											PomocnikWniosku
													.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawna",
															podstawaPrawna);
											PomocnikDOM
													.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@przeznaczenie");
											PomocnikWniosku
													.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@przeznaczenie",
															"");
											PomocnikDOM
													.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@wartoscNettoZl");
											PomocnikWniosku
													.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@wartoscNettoZl",
															"");
											PomocnikDOM
													.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawnaB");
											PomocnikWniosku
													.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawnaB",
															"");
											PomocnikDOM
													.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawnaC");
											PomocnikWniosku
													.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podstawaPrawnaC",
															"");
											PomocnikDOM
													.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podmiotUdzielajacy");
											PomocnikWniosku
													.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@podmiotUdzielajacy",
															"");
											PomocnikDOM
													.usunWezel(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@numer");
											PomocnikWniosku
													.utworzLubUstaw(
															doc,
															"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
																	+ i
																	+ "]/@numer",
															"");
										}
									} else {
										// Wiersz z innego roku jest usuwany z dokumentu, żeby następne
										// wiersze trafiły do kolejnych dodanych wierszy tabeli.
										Node wiersz = PomocnikXPath.dajWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna[" + i + "]");
										wiersz.getParentNode().removeChild(wiersz);
										// Example: with ile at 3 and row 1 removed, i drops to 0
										// and ile to 2. The next pass reads position 1 again,
										// which now holds the former second row, so no row is
										// skipped.
										i--;
										ile--;
									}
								}
								// @idTypu is removed only after the loop, so the type test above
								// can read it for every row.
								PomocnikDOM
										.usunWezel(doc,
												"/wniosek/pytanie/parametry/dokument/@idTypu");
								// Applied once for all kept rows. The keys use the renumbered
								// indexes, which match the table rows added by the clicks.
								PomocnikWniosku.ustawWartosci(
										DaneGlobalne.cc.strony, hash);
							}
						});
			} catch (ENiewaznyIndeks e) {
				e.printStackTrace();
			}
		}
		// Runs for every instance, prefilled or not. The listed part B, Bv2, Cv2 and D fields and
		// dataUtworzenia are set to empty after any prefill. kosztyCalkowite and
		// opisPrzedsiewziecia are put twice, and the second put just replaces the first with the
		// same value.
		Hashtable hash = new Hashtable();
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia",
				"");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite",
				"");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b1", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b2", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b3", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b4", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5a", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5b", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5c", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5d", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5e", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5f", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5g", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5h", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5i", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b5iOpis",
				"");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b6opis",
				"");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7a", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7b", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescBv2/@b7c", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescCv2/@c1", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@cele", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d1", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d2", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d3", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d4", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d5", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d6", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d7", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescD/@d8a", "");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@etapy", "");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/czescB/@inneInformacje",
				"");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/czescB/@intPomocyUdzielonej",
				"");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/czescB/@kosztyCalkowite",
				"");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/czescB/@maksDopIntPomocy",
				"");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresDo",
				"");
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/@okresOd",
				"");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/czescB/@opisPrzedsiewziecia",
				"");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/czescB/@lokalizacja",
				"");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/czescB/@wartoscKosztowIKwalifikujace",
				"");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia",
				"");
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
	}

	/**
	 * Walks the directory tree depth first in sorted name order and returns the latest MM-yyyy
	 * period found in paths containing infopp or infopr. sciezka is updated each time a strictly
	 * later period appears, so on ties the first path in sorted order wins. listFiles returns null
	 * for a non-directory or on an I/O error, and then okres comes back unchanged.
	 */
	private Date zaladujNazwyPlikow(File pathName, Date okres) {
		File[] files = pathName.listFiles();
		if (files == null) {
			return okres;
		}
		// Sorting fixes the visiting order, which decides the winner between files with the same
		// period.
		Arrays.sort(files);

		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		Date date = null;
		for (int i = 0, n = files.length; i < n; i++) {
			// The whole path is tested, so a match in a directory name counts as well as one in
			// the file name.
			if (files[i].toString().trim().indexOf("infopp") != -1
					|| files[i].toString().trim().indexOf("infopr") != -1) {
				// The period is the 7 characters right after the first occurrence of wyslane plus
				// one separator character. Example: a path ending in wyslane/03-2010/infopp_1.xml
				// gives 03-2010.
				int ile = files[i].toString().indexOf("wyslane");
				ile += 8;
				String data = files[i].toString().substring(ile, ile + 7);
				try {

					date = dateFormat.parse(data);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// before is strict, so a later file with an equal period does not replace the one
				// already held.
				if (okres.before(date)) {
					okres = date;
					sciezka = files[i].toString();
				}
			}
			if (files[i].isDirectory()) {
				// Subdirectories are searched with the best period so far, and the result carries
				// back up, so the latest period in the whole tree is returned.
				okres = zaladujNazwyPlikow(files[i], okres);
			}
		}
		return okres;
	}

	/**
	 * Opens the saved attachment at plik. podglad "E" means editing: header values then come from
	 * the form and from the parent document, and otherwise the file's own values are kept. The
	 * shared setup runs with czyNowy false, so no prefill from sent files happens. ENiewaznyIndeks
	 * from the second read of plik reaches the caller.
	 */
	public KgDokWidokZalacznikOPP(final String plik, final int wersja,
			final String podglad) throws ENiewaznyIndeks {
		this(wersja, false, null);
		final CLInfoppPanel[] bt1 = new CLInfoppPanel[1];
		final CLInfoppPanel2[] bt2 = new CLInfoppPanel2[1];
		final int wersjaWniosku = wersja;
		// Version 1 uses the CLInfoppPanel add-row control and other versions use CLInfoppPanel2.
		// The callback later clicks the one that matches wersjaWniosku.
		if (wersja == 1) {
			PomocnikWniosku.przechodzenieKontrolekWal(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (iw instanceof CLInfoppPanel) {
						bt1[0] = (CLInfoppPanel) iw;
					}
				}
			}, DaneGlobalne.cc.strony);
		} else {
			PomocnikWniosku.przechodzenieKontrolekWal(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (iw instanceof CLInfoppPanel2) {
						bt2[0] = (CLInfoppPanel2) iw;
					}
				}
			}, DaneGlobalne.cc.strony);
		}

		// These holders and hash are filled inside the callback and read again at the end of the
		// constructor, so they hold the file's values only if wczytajDane has run the callback by
		// then.
		final String[] czescB = new String[1];
		final String[] czescC = new String[1];
		final Hashtable hash = new Hashtable();
		PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony,
				new IDaneGotowe() {
					public void daneGotowe(Document doc) {
						// A non-empty dataWplywu makes the parent document be looked up under
						// wyslane/<okresSprawozdawczy>/ instead of robocze/.
						// idDokumentuGlownegoTemp supplies the id part of its file name.
						String idDokNad = PomocnikDOM
								.dajWartosc(
										doc,
										"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
						String czyWyslane = PomocnikDOM.dajWartosc(doc,
								"/wniosek/pytanie/parametry/dokument/@dataWplywu");
						String okresSpr = PomocnikDOM
								.dajWartosc(
										doc,
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
						String dataUtworzenia = PomocnikDOM
								.dajWartosc(
										doc,
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia");

						// For editing, the type version is the form's own, as for a new document.
						// The creation date is filled from dataRejestracji only when the file has
						// none.
						if ("E".equals(podglad)) {
							hash.put("/wniosek/pytanie/parametry/dokument/@wersjaTypu", Integer.toString(wersja));
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy",
									DaneGlobalne.parametryPrac
											.dajParametr("wielkoscPracodawcy"));
							if ("".equals(dataUtworzenia)
									|| dataUtworzenia == null) {
								hash.put(
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@dataUtworzenia",
										DaneGlobalne.parametryPrac
												.dajParametr("dataRejestracji"));
							}
						} else {
							// Outside editing, the employer size is copied from the file itself
							// rather than from the employer parameters.
							String kod = PomocnikDOM
									.dajWartosc(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy",
									kod);
						}
						// This applies the header values now. Everything put into hash later in
						// the callback reaches the pages in this constructor only through the
						// ustawWartosci call at its end, which runs only for podglad "E".
						PomocnikWniosku.ustawWartosci(
								DaneGlobalne.cc.strony, hash);
						// Same lookup order as in the shared setup, wnd4_ before wnd3_, but under
						// the sent-files directory when dataWplywu is set. A failed wnd4_ read is
						// ignored and a failed wnd3_ read is printed.
						Document docNad = null;
						try {

							if (czyWyslane != null && !"".equals(czyWyslane)) {

								docNad = PomocnikDOM
										.wczytajPlik(DaneGlobalne
												.dajKatalogGlowny()
												+ "/wyslane/"
												+ okresSpr
												+ "/"
												+ "wnd"
												+ 4
												+ "_"
												+ idDokNad
												+ "_.xml");
							} else {

								docNad = PomocnikDOM.wczytajPlik(DaneGlobalne
										.dajKatalogGlowny()
										+ "/robocze/"
										+ "wnd"
										+ 4
										+ "_"
										+ idDokNad + "_.xml");

							}

						} catch (ENiewaznyIndeks indeks) {

						}

						if (docNad == null) {
							try {
								if (czyWyslane != null
										&& !"".equals(czyWyslane)) {
									docNad = PomocnikDOM
											.wczytajPlik(DaneGlobalne
													.dajKatalogGlowny()
													+ "/wyslane/"
													+ okresSpr
													+ "/"
													+ "wnd"
													+ 3
													+ "_"
													+ idDokNad
													+ "_.xml");
								} else {
									docNad = PomocnikDOM
											.wczytajPlik(DaneGlobalne
													.dajKatalogGlowny()
													+ "/robocze/"
													+ "wnd"
													+ 3 + "_" + idDokNad + "_.xml");
								}
							} catch (ENiewaznyIndeks e) {

								e.printStackTrace();
							}

						}
						// In edit mode the two flags come from the parent's oswiadczenie
						// attributes. Otherwise they come from the file: version 1 uses
						// zalaczaCzescB and zalaczaCzescC, and other versions use zalaczaCzescE
						// and zalaczaOswiadczenie.
						if ("E".equals(podglad)) {
							czescB[0] = PomocnikDOM
									.dajWartosc(
											docNad,
											"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy");
							czescC[0] = PomocnikDOM
									.dajWartosc(
											docNad,
											"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy");
						} else {
							if ("1"
									.equals(PomocnikDOM
											.dajWartosc(
													doc,
													"/wniosek/pytanie/parametry/dokument/@wersjaTypu"))) {
								czescB[0] = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB");
								czescC[0] = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC");
							} else {
								czescB[0] = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE");
								czescC[0] = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie");
							}
						}
						String telefon = PomocnikDOM
								.dajWartosc(
										doc,
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacej");
						String stanowisko = PomocnikDOM
								.dajWartosc(
										doc,
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacej");
						// The signer's phone and position are copied into the attributes ending in
						// B when czescB[0] is "T". Null or any other value takes the C branch.
						if ("T".equals(czescB[0])) {
							PomocnikWniosku
									.utworzLubUstaw(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejB",
											telefon);
							PomocnikWniosku
									.utworzLubUstaw(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejB",
											stanowisko);
						} else {
							PomocnikWniosku
									.utworzLubUstaw(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@telefonOsobyPodpisujacejC",
											telefon);
							PomocnikWniosku
									.utworzLubUstaw(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@stanowiskoOsobyPodpisujacejC",
											stanowisko);
						}

						// As in the shared setup, both attributes are first set through
						// utworzLubUstaw with an empty value, and any that read back empty get the
						// stored employer parameter through hash.
						PomocnikWniosku
								.utworzLubUstaw(
										doc,
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
										"");
						PomocnikWniosku
								.utworzLubUstaw(
										doc,
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
										"");
						if ("".equals(PomocnikDOM
								.dajWartosc(
										doc,
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon"))) {
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
									DaneGlobalne.parametryPrac
											.dajParametr("regon"));
						}
						if ("".equals(PomocnikDOM
								.dajWartosc(
										doc,
										"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy"))) {
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
									DaneGlobalne.parametryPrac
											.dajParametr("skroconaNazwaPracodawcy"));
						}
						// One table row is added per aid row in the file by clicking the add-row
						// control ile times before any values are gathered, so indexes 1 to ile in
						// hash match existing rows. For example, 2 rows give 2 clicks and the keys
						// pomocPubliczna[1] and pomocPubliczna[2].
						if (!czyDodaloTabele) {
							int ile = 0;
							docNad = DaneGlobalne.biezacyWniosek
									.dajWniosekDOM();

							try {
								NodeList n = XPathAPI
										.selectNodeList(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna");
								// If the XPath query fails, ile stays 0 and neither the clicks nor
								// the copy loop run.
								ile = n.getLength();
								for (int i = 0; i < ile; i++) {
									if (wersjaWniosku == 1) {
										bt1[0].doClick();
									} else {
										bt2[0].doClick();
									}
								}

							} catch (TransformerException e) {

								e.printStackTrace();
							}

							for (int i = 1; i <= ile; i++) {
								String dzienUdzielenia = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
														+ i
														+ "]/@dzienUdzielenia");
								String podstawaPrawna = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
														+ i
														+ "]/@podstawaPrawna");
								String numer = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
														+ i + "]/@numer");
								String forma = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
														+ i + "]/@forma");
								String przeznaczenie = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
														+ i
														+ "]/@przeznaczenie");
								String wartoscBruttoZl = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
														+ i
														+ "]/@wartoscBruttoZl");
								String podmiotUdzielajacy = PomocnikDOM
										.dajWartosc(
												doc,
												"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
														+ i
														+ "]/@podmiotUdzielajacy");
								// The attachment flags are put on every pass with the same values,
								// so within the callback they are set only when the file has at
								// least one aid row. Edit mode sets them again at the end of the
								// constructor.
								hash.put(
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB",
										"T");
								hash.put(
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC",
										"T");
								hash.put(
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD",
										"T");
								hash.put(
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE",
										czescB[0]);
								hash.put(
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie",
										czescC[0]);
								hash.put(
										"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja",
										"N");
								// Version 1 rows get the same conversion as in the prefill: a
								// fixed legal basis for X306/2009, a13 becomes a12, empty D and E,
								// and the gross value copied as net. Here everything goes through
								// hash instead of the DOM.
								if ("1"
										.equals(PomocnikDOM
												.dajWartosc(
														doc,
														"/wniosek/pytanie/parametry/dokument/@wersjaTypu"))) {
									String podstawaPrawnaB = "";
									String podstawaPrawnaC = "";
									String podstawaPrawnaD = "";
									String podstawaPrawnaE = "";
									if ("X306/2009".equals(numer)
											|| "x306/2009".equals(numer)) {

										podstawaPrawna = "Ustawa z dnia 27 sierpnia 1997 r. o rehabilitacji zawodowej i społecznej oraz zatrudnianiu osób niepełnosprawnych (Dz.U. z 2008 r. Nr 14, poz. 92 z późn. zm.)";
										podstawaPrawnaB = "Art. 26 a-c";
										podstawaPrawnaC = "ROZPORZĄDZENIE MINISTRA PRACY I POLITYKI SPOŁECZNEJ z dnia 9 stycznia 2009r. w sprawie miesięcznego dofinansowania do wynagrodzeń pracowników niepełnosprawnych";
									}
									if ("a13".equals(przeznaczenie)
											|| "A13".equals(przeznaczenie)) {
										przeznaczenie = "a12";
									}

									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@dzienUdzielenia",
											dzienUdzielenia);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i
													+ "]/@podmiotUdzielajacy",
											podmiotUdzielajacy);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawna",
											podstawaPrawna);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawnaB",
											podstawaPrawnaB);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawnaC",
											podstawaPrawnaC);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawnaD",
											"");
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawnaE",
											"");
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@numer", numer);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@forma", forma);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i
													+ "]/@wartoscBruttoZl",
											wartoscBruttoZl);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@wartoscNettoZl",
											wartoscBruttoZl);
									hash.put(
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i
													+ "]/@przeznaczenie",
											przeznaczenie);

								} else if ("2"
										.equals(PomocnikDOM
												.dajWartosc(
														doc,
														"/wniosek/pytanie/parametry/dokument/@wersjaTypu"))) {

							// Version 2 rows are copied unchanged, including the B to E basis
							// fields and the stored net value. Rows of any other version get a
							// table row but no values in this constructor.
							String podstawaPrawnaB = PomocnikDOM
									.dajWartosc(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawnaB");
							String podstawaPrawnaC = PomocnikDOM
									.dajWartosc(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawnaC");
							String podstawaPrawnaD = PomocnikDOM
									.dajWartosc(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawnaD");
							String podstawaPrawnaE = PomocnikDOM
									.dajWartosc(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@podstawaPrawnaE");

							String wartoscNominalnaZl = PomocnikDOM
									.dajWartosc(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
													+ i + "]/@wartoscNettoZl");

							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@dzienUdzielenia",
									dzienUdzielenia);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@podmiotUdzielajacy",
									podmiotUdzielajacy);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@podstawaPrawna",
									podstawaPrawna);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@podstawaPrawnaB",
									podstawaPrawnaB);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@podstawaPrawnaC",
									podstawaPrawnaC);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@podstawaPrawnaD",
									podstawaPrawnaD);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@podstawaPrawnaE",
									podstawaPrawnaE);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@numer", numer);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@forma", forma);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@wartoscBruttoZl",
									wartoscBruttoZl);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@wartoscNettoZl",
									wartoscNominalnaZl);
							hash.put(
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/pomocPubliczna["
											+ i + "]/@przeznaczenie",
									przeznaczenie);

						}
						;
					}
					}
					return;
					}

				});
		// daneDodatkowe is reset and then replaced by what the second read of plik returns. An
		// ENiewaznyIndeks from that read is rethrown to the caller unchanged.
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		try {
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku
					.wczytajDane(plik, DaneGlobalne.cc.strony);
		} catch (ENiewaznyIndeks e) {
			throw e;
		}
		// In edit mode the attachment flags are forced, with the E and statement flags taken from
		// czescB[0] and czescC[0] as set by the callback. The whole hash, including the header,
		// signer and row values put earlier, is then applied to the pages.
		if ("E".equals(podglad)) {
			hash.put(
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB",
					"T");
			hash.put(
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC",
					"T");
			hash.put(
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD",
					"T");
			hash.put(
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE",
					czescB[0]);
			hash.put(
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie",
					czescC[0]);
			hash.put(
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja",
					"N");
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
		}
	}

	/**
	 * Builds the screen from an already parsed document. The shared setup runs with czyNowy true,
	 * so it may prefill from the newest sent file and it blanks the listed fields before dom is
	 * loaded into the pages.
	 */
	public KgDokWidokZalacznikOPP(final Document dom, final int wersja) {
		this(wersja, true, null);
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	/**
	 * Fixed caption for this screen, returned the same for every variant and mode.
	 */
	public String dajInfo() {
		return "PODGLĄD INF-OPP";
	}
}
