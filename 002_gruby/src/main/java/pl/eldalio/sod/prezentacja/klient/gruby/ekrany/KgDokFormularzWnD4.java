/*
 * Builds the WN-D4 form screen and swaps a fresh WniosekWND4 into the shared DaneGlobalne state,
 * so every screen step reads and writes that global application. The main constructor loads the
 * form definition, fills parameters and defaults, and enables buttons; the other constructors
 * chain into it and then load data from a DOM or a file. The overridden poZachowaniu runs after a
 * save. For a reporting period before 2009 it asks the user to confirm, rewrites the document as
 * type version 2, drops its attachments and builds a KgDokFormularzWnD2 from it. Otherwise it
 * syncs the period and idTypu and defers to the superclass; both paths then clear the signature
 * and save again.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.UsuwanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLAdresTakiSam;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

public class KgDokFormularzWnD4 implements IEkran
{

	/**
	 * Uses the regular WN-D4 document type.
	 */
	public KgDokFormularzWnD4() {
		this(WniosekWND4.dajTypWniosku());
	}

	/**
	 * The new application must be assigned to DaneGlobalne.biezacyWniosek before the loading steps
	 * below, because they and przypiszZdarzenia act on that global.
	 */
	public KgDokFormularzWnD4(final int typDokumentu) {
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.biezacyWniosek = new WniosekWND4() {
			@Override
			public void poZachowaniu() {
				// Post-save hook: a missing reporting period or one that will not parse aborts
				// with EBrakMozliwosciZapisu.
				Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
				String idDoc = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
				String okresSpr = PomocnikDOM.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
				if (okresSpr == null) {
					throw new EBrakMozliwosciZapisu("Brak okresu sprawozdawczego");
				} else {
					Calendar calendar = null;
					try {
						calendar = PdFormat.dajDateOkresuSprawozdawczego(okresSpr);
					} catch (ParseException e) {
						throw new EBrakMozliwosciZapisu("Błędny format okresu sprawozdawczego");
					}
					// Periods before 2009 are converted to the newer form instead of being saved
					// as WN-D4.
					if (calendar.get(Calendar.YEAR) < 2009) {
						Vector v = null;
						try {
							// Collects the attachment ids linked to this main document; if they
							// cannot be listed, the conversion aborts.
							v = PomocnikIndeksowania.dajInstancje().dajZbiorIdDlaIdDokumnetuGlownego(idDoc);
						} catch (Exception e) {
							throw new EBrakMozliwosciZapisu("Brak możliwości określenia listy załączników");
						}
						String napisZalaczniki = "";
						if ((v != null) && (v.size() > 0))
							napisZalaczniki = "\nZałączniki zostaną utracone.";
						// The warning about lost attachments is appended only when at least one
						// attachment exists; declining throws with the false flag.
						if (!DaneGlobalne
								.dajKomDlg()
								.potwierdz(
										"Czy na pewno zmienić okres sprawozdawczy?\nOd roku 2009 obowiązuje nowy wzór formularza."
												+ napisZalaczniki, "Pytanie", DaneGlobalne.formularzGlowny))
							throw new EBrakMozliwosciZapisu("Anulowano operację konwersji.", false);
						PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@sposobWymiany", "E");
						PomocnikDOM.usunWezel(doc,
								"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
						// Calendar.MONTH is zero-based, hence the +1. An even month moves back one
						// month and is stored reformatted, e.g. April (3+1=4) becomes March. An
						// odd month keeps the original period text okresSpr.
						if ((calendar.get(Calendar.MONTH) + 1) % 2 == 0) {
							calendar.add(Calendar.MONTH, -1);
							PomocnikWniosku
									.utworzObiekt(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
											PdFormat.dajStringOkresuSprawozdawczego(calendar.getTime()));
						} else {
							calendar.add(Calendar.MONTH, 1);
							PomocnikWniosku
									.utworzObiekt(
											doc,
											"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
											okresSpr);
						}
						// Marks the document as type version 2 and copies the rebuilt period up to
						// the document-level attribute.
						PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu",
								String.valueOf(2));
						PomocnikDOM
								.ustawWartosc(
										doc,
										"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
										PomocnikDOM
												.dajWartosc(doc,
														"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
						String id = PomocnikDOM.dajWartosc(doc,
								"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
						String idTypu = PomocnikDOM.dajWartosc(doc,
								"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
						// Switches idTypu to the WND correction type when a temporary
						// main-document id is present or rodzajInformacji is "K".
						if (!"".equals(id) || ("K".equals(idTypu))) {
							PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu",
									String.valueOf(WniosekWND.dajTypKorekty()));
						}
						// Attachments of the old document are handled here. The indexed file is
						// then deleted, any exception from the lookup or the delete is swallowed,
						// and the index is rebuilt so it no longer lists the old entry.
						UsuwanieZalacznikow du = new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta, idDoc);
						File fd;
						try {
							fd = new File(PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(idDoc).dajPlik());
							fd.delete();
						} catch (Exception e) {
						}
						PomocnikIndeksowania.dajInstancje().przeindeksowanie();
						KgDokFormularzWnD2 nowyEkran = new KgDokFormularzWnD2(dajWniosekDOM());
					} else {
						// A one-element array lets the anonymous callback hand back the value it
						// finds.
						final String[] okresBiezacy = new String[1];
						// Only the first page is scanned for the control bound to the period
						// XPath.
						PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
							public void wywolaj(IWolacz iw) {
								if (!(iw instanceof IWartoscPola))
									return;
								IWartoscPola iwp = (IWartoscPola) iw;
								if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"
										.equals(iwp.dajXpath())) {
									okresBiezacy[0] = iwp.dajWartosc();
								}
							}
						}, DaneGlobalne.cc.strony[0]);
						// Propagates the period only when a control value was found and the saved
						// period differs from DaneGlobalne.poprzedniOkres.
						if ((okresBiezacy[0] != null) && (!okresSpr.equals(DaneGlobalne.poprzedniOkres))) {
							String idDokumentu = PomocnikDOM.dajWartosc(
									DaneGlobalne.biezacyWniosek.dajWniosekDOM(),
									"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
							PomocnikWniosku.aktualizujOkresSpr(idDokumentu, okresBiezacy[0], false, false);
						}
						// Restores idTypu to the type this screen was built with before the
						// superclass handling runs.
						DaneGlobalne.biezacyWniosek.dajParametry().put(
								"/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
						super.poZachowaniu();
					}
					// Both branches clear the signature attribute and then save again with false.
					PomocnikDOM.ustawWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
					DaneGlobalne.biezacyWniosek.zapiszWniosek(false);
				}
			}
		};
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();
		// Has each CLAdresTakiSam control on every page check its checkbox state.
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (iw instanceof CLAdresTakiSam)
					((CLAdresTakiSam) iw).walidujCheckBoxa();
			}
		}, DaneGlobalne.cc.strony);
		// Defaults: the fill date is today. For the correction type, rodzajInformacji is "K", and
		// idTypu is set both on the form and in the application parameters.
		Hashtable hash = new Hashtable();
		hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia",
				PdFormat.formatujDate(new Date()));
		if (typDokumentu == WniosekWND4.dajTypKorekty()) {
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
			hash.put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(typDokumentu));
			DaneGlobalne.biezacyWniosek.dajParametry().put("/wniosek/pytanie/parametry/dokument/@idTypu",
					String.valueOf(typDokumentu));
		}
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
		DaneGlobalne.eh.inicjalizacjaKlasy();
		// Saving is enabled, while the txData field stays disabled.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), true);
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, false);
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
	}

	/**
	 * The type id stored in the DOM chooses the constructor path, and Integer.parseInt throws if
	 * it is not numeric. The data is loaded only after the form is initialised.
	 */
	public KgDokFormularzWnD4(Document dom) {
		this(Integer.parseInt(PomocnikDOM.dajWartosc(dom,
				"/wniosek/pytanie/parametry/dokument/@idTypu")));
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}

	/**
	 * Loading the file fills the pages and returns the additional data. ENiewaznyIndeks from that
	 * load is passed to the caller.
	 */
	public KgDokFormularzWnD4(String plik, boolean bezGuid) throws ENiewaznyIndeks {
		this();
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();
		try {
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik,
					DaneGlobalne.cc.strony);
		} catch (ENiewaznyIndeks e) {
			throw e;
		}
		Hashtable hash = new Hashtable();
		// wielkoscPracodawcy is read straight from the file again and pushed into the form through
		// ustawWartosci.
		Document doc2 = PomocnikDOM.wczytajPlik(plik);
		String kod = PomocnikDOM
				.dajWartosc(doc2,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
		hash.put(
				"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy",
				kod);
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
		// txData shows the first element listed in DaneDodatkowe.elementy.
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe
				.get(DaneDodatkowe.elementy[0]));
		// With bezGuid, the temporary document id field is emptied after loading.
		if (bezGuid)
			PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
				public void wywolaj(IWolacz iw) {
					if (!(iw instanceof IWartoscPola))
						return;
					IWartoscPola iww = (IWartoscPola) iw;
					if ("/wniosek/pytanie/parametry/dokument/@idDokumentuTemp".equals(iww.dajXpath()))
						iww.ustawWartosc("");
				}
			}, DaneGlobalne.cc.strony);
	}

	/**
	 * Loads a file and keeps its temporary document id.
	 */
	public KgDokFormularzWnD4(String plik) throws ENiewaznyIndeks {
		this(plik, false);
	}

	public String dajInfo() {
		return "FORMULARZ WN-D";
	}

	/**
	 * Cancelling goes to the shared handler in DaneGlobalne.eh.
	 */
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
}
