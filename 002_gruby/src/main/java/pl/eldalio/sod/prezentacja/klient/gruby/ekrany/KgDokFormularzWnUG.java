/*
 * Builds and runs the WN-U/G form screen. The main constructor registers the screen in
 * DaneGlobalne, swaps in a version-specific application object, rebuilds the controls' state and
 * pre-fills the reporting period. The other constructors delegate to it, then load data from a DOM
 * or a file. dajOdpowiedniWniosek returns, for versions 1, 2 or any other number, a subclass whose
 * poZachowaniu, run after saving, checks the reporting period. It may then switch the document's
 * wersjaTypu and reopen it in a new screen, or re-set the period and call the base hook. It ends
 * by clearing the signature and writing the application through DaneGlobalne.biezacyWniosek.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLAdresTakiSam;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleNumeryczne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG3;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class KgDokFormularzWnUG implements IEkran {

	/**
	 * Set during the constructor's control walk from the CLOkresSprawozdawczy control. It is
	 * compared with "2011-05" in the same walk, so only numeric controls visited after the period
	 * control see the new value.
	 */
	private String okres = "";
	private String granicaWNUG = "05-2011";

	/**
	 * Tworzy dokument WN-U/G na podstawie wspólnej definicji struktury i reguł
	 * 
	 * @param idWersji wersja formularza
	 */
	public KgDokFormularzWnUG(int idWersji) {
		this(WniosekWNUG.dajTypWniosku(), idWersji);
	}

	/**
	 * The steps run in a fixed order: the screen is registered and the old application removed
	 * before the new one is stored in DaneGlobalne.biezacyWniosek, which later calls here and in
	 * the other constructors read.
	 */
	public KgDokFormularzWnUG(int typDokumentu, int wersja) {
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		// wersja 1 and 2 select their own subclasses; every other value, including 0 or negatives,
		// yields the WniosekWNUG3 subclass.
		DaneGlobalne.biezacyWniosek = dajOdpowiedniWniosek(typDokumentu, wersja);

		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.cc.usunPanelBoczny();

		PomocnikWniosku.wypelnijParametry();

		// Replaces any data left in DaneGlobalne.daneWniosku by an earlier form.
		DaneGlobalne.daneWniosku = new DaneWniosku();

		// A single walk over all controls does three things: it revalidates each same-address
		// checkbox, records the period, and disables the total-days numeric field when the period
		// read so far equals "2011-05".
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLAdresTakiSam) {
					((CLAdresTakiSam) iw).walidujCheckBoxa();
				}

				if (iw instanceof CLOkresSprawozdawczy) {

					okres = ((CLOkresSprawozdawczy) iw).dajWartosc();
				}
				if (iw instanceof CLPoleNumeryczne) {
					if (((CLPoleNumeryczne) iw).dajXpath().equalsIgnoreCase("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem") && okres.equals("2011-05")) {
						((CLPoleNumeryczne) iw).setEnabled(false);
					}
				}

			}
		}, DaneGlobalne.cc.strony);

		// The reporting-period field is pre-filled with the period PdFormat derives from the
		// current date.
		Hashtable hash = new Hashtable();
		Calendar gc = Calendar.getInstance();
		String okresSpr = PdFormat.dajStringOkresuSprawozdawczego(gc.getTime());

		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresSpr);
		// For a correction, the type is written both into the field values and into the parameters
		// of biezacyWniosek, and rodzajInformacji is set to "K".
		if (typDokumentu == WniosekWNUG.dajTypKorekty()) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
			hash.put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
			DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
		}

		// Each map key is an XPath, and its value goes to the control bound to that path.
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);

		// Runs only after the pre-filled values are in place.
		DaneGlobalne.eh.inicjalizacjaKlasy();

		// The date text field is disabled. The file constructors still fill it through setText.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, false);

	}

	/**
	 * Type and version come from the idTypu and wersjaTypu attributes. A missing or non-numeric
	 * value makes Integer.parseInt throw NumberFormatException before any screen state changes.
	 */
	public KgDokFormularzWnUG(Document dom) {
		this(Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idTypu")), Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@wersjaTypu")));
		// The DOM data is loaded after the main constructor has set its defaults.
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	public KgDokFormularzWnUG(Document dom, boolean edycja) {
		// Unlike the one-argument DOM constructor, the version is computed by dajNumerWersji from
		// type, rodzajInformacji and the period, not read from wersjaTypu.
		this(Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idTypu")), PomocnikWniosku.dajNumerWersji(Integer.parseInt(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idTypu")), PomocnikDOM
		        .dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"), PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")));
		// The value comes from liczbaDniOrzeczenie, defaulting to "". It is copied into the
		// ...Ogolem field only when non-empty, while StopienLekki is always set to "14". Both are
		// set before the DOM data is loaded.
		String liczbaDniOgolem = PomocnikDOM.dajString(dom, "/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenie", "");

		Hashtable hash = new Hashtable();
		if (!"".equals(liczbaDniOgolem))
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieOgolem", liczbaDniOgolem);
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/infoOOkresie/@liczbaDniOrzeczenieStopienLekki", "14");
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	public KgDokFormularzWnUG(String plik, boolean bezGuid) throws ENiewaznyIndeks {
		// The version is read from the file itself; the type is the default from
		// WniosekWNUG.dajTypWniosku().
		this(Integer.parseInt(PomocnikWniosku.dajWersjeWniosku(plik)));

		// If wczytajDane throws ENiewaznyIndeks, the exception is rethrown and the empty
		// DaneDodatkowe assigned here stays on the application.
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		try {
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		} catch (ENiewaznyIndeks e) {

			throw e;
		}

		// The date field shows the first entry of DaneDodatkowe.elementy, cast to String.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));

		// With bezGuid, every field bound to idDokumentuTemp is set to "".
		if (bezGuid) {
			// przechodzenie kontrolek
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola))
						return;
					IWartoscPola iww = (IWartoscPola) iw;
					if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath())) {
						iww.ustawWartosc("");
					}
				}
			}, DaneGlobalne.cc.strony);
		}
	}

	/**
	 * Same sequence as the two-argument file constructor, but the version is given by the caller
	 * instead of read from the file.
	 */
	public KgDokFormularzWnUG(final String plik, boolean bezGuid, int idWersji) throws ENiewaznyIndeks {
		this(idWersji);

		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		try {
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		} catch (ENiewaznyIndeks e) {

			throw e;
		}

		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));

		if (bezGuid) {
			// przechodzenie kontrolek
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola))
						return;
					IWartoscPola iww = (IWartoscPola) iw;
					if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath())) {
						iww.ustawWartosc("");
					}
				}
			}, DaneGlobalne.cc.strony);
		}
	}

	/**
	 * Shorthand for loading a file while keeping idDokumentuTemp.
	 */
	public KgDokFormularzWnUG(String plik) throws ENiewaznyIndeks {
		this(plik, false);
	}

	public CLWniosekAbstrakcyjny dajOdpowiedniWniosek(final int typDokumentu, int wersja) {
		if (wersja == 1) {
			// Version 1 hook: reached after the base class has saved the document.
			return new WniosekWNUG() {
				@Override
				public void poZachowaniu() {
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					// The id returned here is used later to find the indexed file to delete.
					String idDoc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);

					String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					// A missing period, or one PdFormat cannot parse, stops the hook with
					// EBrakMozliwosciZapisu before anything else changes.
					if (okresSpr == null)
						throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
					Calendar calendar = null;
					try {
						calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
					} catch (ParseException e1) {
						throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
					}
					// ok holds when the period's year is 2008 or later. It is checked only in the
					// branch that keeps version 1.
					boolean ok = calendar.get(Calendar.YEAR) >= 2008;

					// The current screen is pushed before any new screen can be opened below.
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					if (doc != null) {

						// rok is taken from characters 3 to 6 of the period; for a value such as
						// "05-2011" that is "2011", and a string shorter than 7 characters throws.
						int rok = Integer.parseInt(okresSpr.substring(3, 7));
						// Year above 2008 on a version-1 document asks for confirmation. Yes
						// converts to "2", deletes the old indexed file, reindexes and reopens the
						// document in a new screen; no returns without saving. Because the new
						// screen replaces DaneGlobalne.biezacyWniosek, the id, type and save steps
						// at the end then act on the new application.
						if ((PdFormat.dajRokZOkresu(okresSpr) > 2008) && "1".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"))) {
							if (DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno zmienić okres sprawozdawczy?\nOd roku 2009 obowiązuje nowy wzór formularza.", "Pytanie", DaneGlobalne.formularzGlowny)) {

								doc = kopiujZ1Do2(doc);

								DaneGlobalne.eh.usunStaryWniosek();
								try {
									// Failures while locating or deleting the file are ignored,
									// and reindexing still runs.
									new File(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDoc).dajPlik()).delete();
								} catch (Exception e) {
								}
								PomocnikIndeksowania.dajInstancje().przeindeksowanie();

								new KgDokFormularzWnUG(doc);

							} else {
								return;
							}
						} else if ("2".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu")) || rok > 2009) {
							DaneGlobalne.dajKomDlg().pokaz("Kopiowanie niemożliwe", 0, DaneGlobalne.formularzGlowny);
							return;
						} else {
							// Otherwise the period is written back, the class reinitialised, and
							// the year rule enforced before the base hook runs.
							Hashtable hash = new Hashtable();
							hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresSpr);
							PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
							DaneGlobalne.eh.inicjalizacjaKlasy();

							if (!ok) {
								throw new EBrakMozliwosciZapisu("Refundacja składek jest możliwa dla okresów od stycznia 2008r\nlub od grudnia 2007r dla beneficjenta rodzaju 'Pracodawca'.");
							} else
								super.poZachowaniu();
						}
					}

					PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					// idTypu is restored from the type captured when this application object was
					// made.
					DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));

					// przygotowuje do podpisu
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
					// The signature is cleared just before this final write.
					DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
				}
			};
		} else if (wersja == 2) {
			// Version 2 hook: a year before 2009 on a version-2 document leads, after
			// confirmation, to a switch to version 1.
			return new WniosekWNUG2() {

				@Override
				public void poZachowaniu() {
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					String idDoc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);

					String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					if (okresSpr == null)
						throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
					Calendar calendar = null;
					try {
						calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
					} catch (ParseException e1) {
						throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
					}
					boolean ok = calendar.get(Calendar.YEAR) >= 2008;

					if (doc != null) {

						Integer.parseInt(okresSpr.substring(3, 7));
						if ((PdFormat.dajRokZOkresu(okresSpr) < 2009) && "2".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"))) {
							if (DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno zmienić okres sprawozdawczy?\nOd listopada 2008 do grudnia 2008 obowiązuje starszy wzór formularza.", "Pytanie", DaneGlobalne.formularzGlowny)) {

								doc = kopiujZ2Do1(doc);

								// Here reindexing comes before deleting the file and removing the
								// old application, the reverse of the version 1 order.
								PomocnikIndeksowania.dajInstancje().przeindeksowanie();
								try {
									new File(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDoc).dajPlik()).delete();
								} catch (Exception e) {
								}

								DaneGlobalne.eh.usunStaryWniosek();

								new KgDokFormularzWnUG(doc);

							} else {
								return;
							}
						} else {
							// Every other case keeps version 2, rewrites the period and applies
							// the year-2008 rule before the base hook.
							Hashtable hash = new Hashtable();
							hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresSpr);
							PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
							DaneGlobalne.eh.inicjalizacjaKlasy();
							if (!ok) {
								throw new EBrakMozliwosciZapisu("Refundacja składek jest możliwa dla okresów od stycznia 2008r\nlub od grudnia 2007r dla beneficjenta rodzaju 'Pracodawca'.");
							} else
								super.poZachowaniu();
						}
					}

					PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
					// przygotowuje do podpisu
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
					DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
				}
			};
		} else
			return new WniosekWNUG3() {
				@Override
				public void poZachowaniu() {
					// Version 3 hook: the handler for every version number other than 1 and 2.
					Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					String idDoc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);

					String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					if (okresSpr == null)
						throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
					Calendar calendar = null;
					try {
						calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
					} catch (ParseException e1) {
						throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
					}
					boolean ok = calendar.get(Calendar.YEAR) >= 2008;
					if (doc != null) {

						// Every save first deletes this document's copy under an older prefix (a
						// version-2 form edited as version 3): the indexed file for this id or, when
						// that is the "wnug3" file itself, the "wnug2" file of the same id next to
						// it. It then rebuilds the index. Errors are ignored.
						String plik = "";
						PomocnikIndeksowania.dajInstancje().przeindeksowanie();

						try {
							plik = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDoc).dajPlik();
							// i is the position just after the last '/', or 0 when the path has
							// none, so the prefix test then starts at the beginning of the name.
							int i = plik.lastIndexOf('/') + 1;
							if (plik.startsWith(WniosekWNUG3.prefix + "_", i))
								plik = plik.substring(0, i) + WniosekWNUG2.prefix + plik.substring(i + WniosekWNUG3.prefix.length());

							new File(plik).delete();
							PomocnikIndeksowania.dajInstancje().przeindeksowanie();

						} catch (Exception e) {
						}

						Integer.parseInt(okresSpr.substring(3, 7));
						// A year before 2009 on a version-3 document, once confirmed, has
						// wersjaTypu rewritten to "1" by kopiujZ2Do1 and reopens in a new screen.
						if ((PdFormat.dajRokZOkresu(okresSpr) < 2009) && "3".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"))) {
							if (DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno zmienić okres sprawozdawczy?\nOd listopada 2008 do grudnia 2008 obowiązuje starszy wzór formularza.", "Pytanie", DaneGlobalne.formularzGlowny)) {

								doc = kopiujZ2Do1(doc);

								PomocnikIndeksowania.dajInstancje().przeindeksowanie();
								try {
									new File(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDoc).dajPlik()).delete();
								} catch (Exception e) {
								}

								DaneGlobalne.eh.usunStaryWniosek();

								new KgDokFormularzWnUG(doc);

							} else {
								return;
							}
						} else {
							Hashtable hash = new Hashtable();
							hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", okresSpr);
							PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
							DaneGlobalne.eh.inicjalizacjaKlasy();
							// Same year-2008 check as the other versions, though the message
							// quotes 2009 and 2008.
							if (!ok) {
								throw new EBrakMozliwosciZapisu("Refundacja składek jest możliwa dla okresów od stycznia 2009r\nlub od grudnia 2008r dla beneficjenta rodzaju 'Pracodawca'.");
							} else
								super.poZachowaniu();
						}
					}

					PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
					// przygotowuje do podpisu
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
					DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
				}
			};

	}

	/**
	 * Changes the document in place, setting only wersjaTypu to "2", and returns the same object.
	 */
	Document kopiujZ1Do2(Document doc) {
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "2");

		return doc;

	}

	/**
	 * Changes the document in place, setting only wersjaTypu to "1". The version-3 hook uses it
	 * too.
	 */
	Document kopiujZ2Do1(Document doc) {

		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", "1");

		return doc;
	}

	public String dajInfo() {
		return "FORMULARZ WN-U-G";
	}

	/**
	 * Cancelling is handed entirely to DaneGlobalne.eh.
	 */
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
}
