/*
 * Shows a WN-U-A application as a read-only preview: it extends the editable form, and every
 * constructor then installs a side panel, disables saving and locks all fields. The inner panel's
 * buttons act on the shared application in DaneGlobalne.biezacyWniosek and the screen container
 * DaneGlobalne.cc. They open the attachment list, switch to the editable form, print, go back, or
 * send. Both send buttons save first, read attributes from the DOM, run the same chain of version
 * and INF-oPdR attachment checks, and only then store, send and swap in the list screen. Opening
 * the attachment list records a screen state holding the serialized XML, from which this preview
 * can later be rebuilt.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.PrzeszukiwaniePliku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;

/**
 * Podglad wniosku WN-U-A z zablokowanymi polami.<br>
 * Pozwala przejsc do zalacznikow, edycji, wydruku i wysylki wniosku.
 */
public class KgDokWidokWnUA extends KgDokFormularzWnUA {

	/**
	 * Panel boczny z przyciskami:<br>
	 * [Zalaczniki] [Edycja] [Wyslij z podpisem PFRON/CK] [Powrot] [Drukuj] [Drukuj
	 * do pliku]
	 */
	public class PanelKgDokFormularzWnUA extends CLPanelBoczny {

		/**
		 * Only the labels are set here; the position and size of each button come from the
		 * setBounds calls in the panel constructor.
		 */
		private PdButton btnZalaczniki = new PdButton("Załączniki");
		private PdButton btnEdycja = new PdButton("Edycja");
		private PdButton btnWyslij = new PdButton("<html><center>Wyślij z podpisem PFRON</center></html>");
		/** Wysyłka dokumentu z podpisem kwalifikowanym */
		private PdButton btnWyslijCK = new PdButton(
				"<html><center>Wyślij z podpisem kwalifikowanym</center></html>");
		private PdButton btnPowrot = new PdButton("Powrót");
		private PdButton btnDrukuj = new PdButton("Drukuj");
		private PdButton btnDrukujDoPliku = new PdButton("<html><center>Drukuj do pliku</center></html>");

		/**
		 * Only three of the seven buttons have accessors; the other four are reached only through
		 * their own listeners.
		 */
		public PdButton dajBtnZalaczniki() {
			return btnZalaczniki;
		}

		public PdButton dajBtnPowrot() {
			return btnPowrot;
		}

		public PdButton dajBtnWyslij() {
			return btnWyslij;
		}

		public PanelKgDokFormularzWnUA() {
			// Buttons form one column at x=5, each 90x50, with y rising in steps of 60 (60, 120, …
			// 420), which leaves a 10-pixel gap between buttons.
			btnZalaczniki.setBounds(5, 60, 90, 50);
			btnEdycja.setBounds(5, 120, 90, 50);
			btnWyslij.setBounds(5, 180, 90, 50);
			// This button is 4 pixels wider and starts 2 pixels further left, so its centre stays
			// at x=50 like the others (3+94/2 = 5+90/2). Its margins are zeroed to give the longer
			// two-line label more room.
			btnWyslijCK.setBounds(3, 240, 94, 50);
			btnWyslijCK.setMargin(new Insets(0, 0, 0, 0));
			btnPowrot.setBounds(5, 300, 90, 50);
			btnDrukuj.setBounds(5, 360, 90, 50);
			btnDrukujDoPliku.setBounds(5, 420, 90, 50);

			add(btnZalaczniki);
			add(btnEdycja);
			add(btnWyslij);
			add(btnWyslijCK);
			add(btnPowrot);
			add(btnDrukuj);
			add(btnDrukujDoPliku);

			btnZalaczniki.setFocusable(true);
			btnEdycja.setFocusable(true);
			btnWyslij.setFocusable(true);
			btnWyslijCK.setFocusable(true);
			btnPowrot.setFocusable(true);
			btnDrukuj.setFocusable(true);
			btnDrukujDoPliku.setFocusable(true);

			btnZalaczniki.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Reads the document of the shared current application; ustawIdJezeliPotrzeba
					// returns the id that the attachment list later receives as its parameter.
					final Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					String idDokumentuNad = PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					// Integer.parseInt throws NumberFormatException on an empty or non-numeric
					// @wersjaTypu or @idTypu, which ends the handler before any screen is changed.
					int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					int idTypu = Integer.parseInt(
							PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));

					// The old side panel and application are removed before the list screen is
					// added, and eh.inicjalizacjaKlasy runs after cc.dodaj, the same order used
					// after a send.
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();

					KgDokWidokListaZalacznikowWnUA lista = new KgDokWidokListaZalacznikowWnUA(wersja, idTypu);
					// The anonymous provider returns the captured idDokumentuNad, so the list gets
					// the id computed above rather than one read later.
					lista.ustawParametryWejsciowe(new IParametry() {

						@Override
						public Object dajParametry() {
							return idDokumentuNad;
						}
					});
					DaneGlobalne.cc.dodaj(lista);
					DaneGlobalne.eh.inicjalizacjaKlasy();

					// Runs last, with the DOM captured at the start, so the stored screen state
					// holds this preview's XML and can rebuild it.
					KgDokWidokWnUA.this.dodajStrone(doc);
				}
			});

			btnEdycja.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Clears the @podpis attribute in the shared DOM before the editable form is
					// built from that same DOM, so the form opens without that signature value.
					final Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.ustawWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
					// The new form instance is not kept here; the next two calls work through the
					// DOM and the shared current application.
					new KgDokFormularzWnUA(doc);
					// The reporting period is read from the DOM and passed on to set the
					// availability of the form's fields; the events are attached only after that,
					// by przypiszZdarzenia.
					KgDokWidokListaWnUA.inicjalizujDostepnoscPolaWNUA2(PomocnikDOM.dajWartosc(
							doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
					DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
				}
			});

			btnDrukuj.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// The only difference from the print-to-file button is the second argument:
					// true here, false there.
					final String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();
					PomocnikWydrukow.przygotowanieWydruku(idDokumentu, true);
				}
			});

			btnDrukujDoPliku.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(), false);
				}
			});

			btnPowrot.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Going back is delegated entirely to eh.anuluj; nothing is saved or checked
					// here.
					DaneGlobalne.eh.anuluj();
				}
			});

			btnWyslij.addActionListener(new ActionListener() {

				/**
				 * Wysylka wniosku z podpisem PFRON po sprawdzeniu wersji i zalacznikow
				 * INF-oPdR.
				 */
				@Override
				public void actionPerformed(ActionEvent e) {
					// A false result from zapiszWniosek stops the send before any check or dialog.
					if (!DaneGlobalne.eh.zapiszWniosek())
						return;

					final Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					// The version stored in the document, later compared with the version expected
					// for its type, kind and period.
					int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					String rodzaj = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					String kod = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
					String kwotaPomocy = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
					String zalaczaInna = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
					String zalaczaOswiadczenie = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");
					int idTypu = Integer.parseInt(
							PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
					// Assigned only after the zalaczaInna check, since that check can end the send
					// first.
					int wersjaDocelowa;

					// korekta jest sprawdzana wedlug typu korekty jako rodzaj "Z"
					if ("K".equals(rodzaj)) {
						// Example: a document with rodzaj "K" and any idTypu is checked as idTypu
						// = dajTypKorekty() and rodzaj "Z" when the expected version is looked up.
						idTypu = WniosekWNUA.dajTypKorekty();
						rodzaj = "Z";
					}

					// A one-element array lets the anonymous visitor write a result out, because
					// captured locals must be effectively final. The period comes from the live
					// field on the first page, not from the DOM, and stays null if no IWartoscPola
					// on that page has this XPath.
					final String[] okresBiezacy = new String[1];
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

						@Override
						public void wywolaj(IWolacz iw) {
							if (!(iw instanceof IWartoscPola))
								return;
							IWartoscPola iwp = (IWartoscPola) iw;
							if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"
									.equals(iwp.dajXpath()))
								okresBiezacy[0] = iwp.dajWartosc();
						}
					}, DaneGlobalne.cc.strony[0]);

					// This check comes before the version check, so a document with zalaczaInna
					// "T" always gets this message and is never sent from here, whatever its
					// version.
					if ("T".equals(zalaczaInna)) {
						DaneGlobalne.dajKomDlg().pokaz(
								"<html>W związku z zaznaczeniem pola 3 w <br>poz. 21 "
										+ "(w poz. 12) i koniecznością załączenia <br>"
										+ "zaświadczeń o uzyskanej pomocy de minimis, pomocy<br>"
										+ "de minimis w rolnictwie lub pomocy de minimis <br>"
										+ "w rybołówstwie PFRON informuje, że złożenie <br>"
										+ "dokumentu WNUG (WNUA) wraz z załączonymi <br>"
										+ "zaświadczeniami możliwe jest jedynie za pośrednictwem <br>"
										+ "aplikacji On-line.</html>",
								1, DaneGlobalne.formularzGlowny);
						return;
					}
					// The expected version is looked up from the type, the kind and the period
					// read from the control, which may be null.
					wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]);

					// A mismatch uses dialog type 0, while the attachment messages use type 1, and
					// the send stops.
					if (wersjaAktualna != wersjaDocelowa) {
						DaneGlobalne.dajKomDlg().pokaz(
								"<html>Błąd podczas wysyłania dokumentu:<br>"
										+ "Nieodpowiednia wersja dokumentu.<br>"
										+ "<b>Należy wykonać ponowną edycję dokumentu.</b></html>",
								0, DaneGlobalne.formularzGlowny);
						return;
					}

					// Attachments are looked up by the temporary document id together with the
					// @wielkoscPracodawcy code read above.
					String idWniosku = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
					PrzeszukiwaniePliku lista = PomocnikWniosku.dajIdZalacznikowInfopdr(idWniosku, kod);
					boolean czyZalaczniki = lista.czyJestInfopdr;
					// When zalaczaOswiadczenie is not "T", both branches return, so sending goes
					// on only when it is "T" and an INF-oPdR attachment exists; the check that
					// follows covers the "T" case without an attachment.
					if (!"T".equals(zalaczaOswiadczenie)) {
						if (czyZalaczniki) {
							DaneGlobalne.dajKomDlg().pokaz(
									"<html>Wysyłasz dokumenty, w których <br>"
											+ "znajduje się załącznik INF-oPdR mimo,<br>"
											+ "że nie zaznaczyłeś pozycji <br>"
											+ "\"Załączam informację o każdej pomocy ........\"<br>"
											+ "Należy zaznaczyć pozycję i wysłać dokumenty.</html>",
									1, DaneGlobalne.formularzGlowny);
							return;
						} else {
							DaneGlobalne.dajKomDlg().pokaz(
									"<html>Wysyłasz dokumenty, w których brak załącznika <br>"
											+ "INF-oPdR i nie zaznaczyłeś <br>"
											+ "pozycji \"Załączam informację o każdej pomocy ...\"<br>"
											+ "Należy wprowadzić załącznik INF-oPdR,<br>"
											+ "zaznaczyć pozycję i wysłać dokumenty.</html>",
									1, DaneGlobalne.formularzGlowny);
							return;
						}
					}
					if ("T".equals(zalaczaOswiadczenie)) {
						if (!czyZalaczniki) {
							DaneGlobalne.dajKomDlg().pokaz(
									"<html>Wysyłasz dokumenty, w których brak załącznika <br>"
											+ "INF-oPdR, mimo że zaznaczyłeś <br>"
											+ "pozycję \"Załączam informację o każdej pomocy ...\"<br> "
											+ "Należy wprowadzić załącznik INF-oPdR i wysłać <br>dokumenty.</html>",
									1, DaneGlobalne.formularzGlowny);
							return;
						}
					}
					// Only the exact strings "" and "0,00" count as no amount. Example: "150,00",
					// with the attachment's part D not filled, shows the message and stops. At
					// this point czyZalaczniki is already true, because of the checks above.
					if (!"".equals(kwotaPomocy) && !"0,00".equals(kwotaPomocy)) {
						if (czyZalaczniki && lista.czyWypelnionaCzescDInfopdr == false) {
							DaneGlobalne.dajKomDlg().pokaz(
									"<html>Wysyłasz wniosek, w którym wypełniłeś <br>"
											+ "pozycję 13 a nie wypełniłeś tabeli w załączniku<br>"
											+ "INF-oPdR z informacjami przedstawianymi przy<br>"
											+ "ubieganiu się o pomoc de minimis.<br>"
											+ "Należy dodać tabelę do załącznika INF-oPdR i wysłać dokumenty.</html>",
									1, DaneGlobalne.formularzGlowny);
							return;
						}
					}
					// zachowajWniosek runs before poZachowaniu. If poZachowaniu throws
					// EBrakMozliwosciZapisu, a dialog appears only when czyDialog() is true, and
					// the send is abandoned after the store has already run.
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					try {
						DaneGlobalne.biezacyWniosek.poZachowaniu();
					} catch (EBrakMozliwosciZapisu e1) {
						if (e1.czyDialog())
							DaneGlobalne.dajKomDlg().pokaz(e1.getMessage(), 0,
									DaneGlobalne.formularzGlowny);
						return;
					}
					// Makes sure the document has an id before it is sent.
					PomocnikDOM.ustawIdJezeliPotrzeba(doc);
					// Sends the application with all container pages, two true flags, and the
					// signature kind held in DaneGlobalne.rodzajPodpisuPFRON.
					PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony, true,
							true, DaneGlobalne.rodzajPodpisuPFRON);
					// After the send, the preview is replaced by the list screen, in the same
					// remove, add, initialise order as in the attachment handler.
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					DaneGlobalne.cc.dodaj(new KgDokWidokListaWnUA());
					DaneGlobalne.eh.inicjalizacjaKlasy();
				}
			});

			// Runs the same save, version and attachment checks as the other send button, in the
			// same order; only the arguments given to the send call differ.
			btnWyslijCK.addActionListener(new ActionListener() {

				/**
				 * Wysylka wniosku z podpisem kwalifikowanym po sprawdzeniu wersji i
				 * zalacznikow INF-oPdR.
				 */
				@Override
				public void actionPerformed(ActionEvent e) {
					if (!DaneGlobalne.eh.zapiszWniosek())
						return;

					final Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
					String rodzaj = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
					String kod = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
					String kwotaPomocy = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/pomocPubliczna/@kwota");
					String zalaczaInna = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/pomocDeMinimis/@otrzymalInnaZalaczaZaswiadczenie");
					String zalaczaOswiadczenie = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOInnejPomocy");
					int idTypu = Integer.parseInt(
							PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
					int wersjaDocelowa;

					// korekta jest sprawdzana wedlug typu korekty jako rodzaj "Z"
					if ("K".equals(rodzaj)) {
						idTypu = WniosekWNUA.dajTypKorekty();
						rodzaj = "Z";
					}

					final String[] okresBiezacy = new String[1];
					PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

						@Override
						public void wywolaj(IWolacz iw) {
							if (!(iw instanceof IWartoscPola))
								return;
							IWartoscPola iwp = (IWartoscPola) iw;
							if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"
									.equals(iwp.dajXpath()))
								okresBiezacy[0] = iwp.dajWartosc();
						}
					}, DaneGlobalne.cc.strony[0]);

					if ("T".equals(zalaczaInna)) {
						DaneGlobalne.dajKomDlg().pokaz(
								"<html>W związku z zaznaczeniem pola 3 w <br>poz. 21 "
										+ "(w poz. 12) i koniecznością załączenia <br>"
										+ "zaświadczeń o uzyskanej pomocy de minimis, pomocy<br>"
										+ "de minimis w rolnictwie lub pomocy de minimis <br>"
										+ "w rybołówstwie PFRON informuje, że złożenie <br>"
										+ "dokumentu WNUG (WNUA) wraz z załączonymi <br>"
										+ "zaświadczeniami możliwe jest jedynie za pośrednictwem <br>"
										+ "aplikacji On-line.</html>",
								1, DaneGlobalne.formularzGlowny);
						return;
					}
					// As in the other send path, a null period from the page scan is passed on
					// unchanged to the version lookup.
					wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]);

					if (wersjaAktualna != wersjaDocelowa) {
						DaneGlobalne.dajKomDlg().pokaz(
								"<html>Błąd podczas wysyłania dokumentu:<br>"
										+ "Nieodpowiednia wersja dokumentu.<br>"
										+ "<b>Należy wykonać ponowną edycję dokumentu.</b></html>",
								0, DaneGlobalne.formularzGlowny);
						return;
					}

					String idWniosku = PomocnikDOM.dajWartosc(doc,
							"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
					PrzeszukiwaniePliku lista = PomocnikWniosku.dajIdZalacznikowInfopdr(idWniosku, kod);
					boolean czyZalaczniki = lista.czyJestInfopdr;
					// As in the other send path, sending continues only when zalaczaOswiadczenie
					// is "T" and an INF-oPdR attachment is present.
					if (!"T".equals(zalaczaOswiadczenie)) {
						if (czyZalaczniki) {
							DaneGlobalne.dajKomDlg().pokaz(
									"<html>Wysyłasz dokumenty, w których <br>"
											+ "znajduje się załącznik INF-oPdR mimo,<br>"
											+ "że nie zaznaczyłeś pozycji <br>"
											+ "\"Załączam informację o każdej pomocy ........\"<br>"
											+ "Należy zaznaczyć pozycję i wysłać dokumenty.</html>",
									1, DaneGlobalne.formularzGlowny);
							return;
						} else {
							DaneGlobalne.dajKomDlg().pokaz(
									"<html>Wysyłasz dokumenty, w których brak załącznika <br>"
											+ "INF-oPdR i nie zaznaczyłeś <br>"
											+ "pozycji \"Załączam informację o każdej pomocy ...\"<br>"
											+ "Należy wprowadzić załącznik INF-oPdR,<br>"
											+ "zaznaczyć pozycję i wysłać dokumenty.</html>",
									1, DaneGlobalne.formularzGlowny);
							return;
						}
					}
					if ("T".equals(zalaczaOswiadczenie)) {
						if (!czyZalaczniki) {
							DaneGlobalne.dajKomDlg().pokaz(
									"<html>Wysyłasz dokumenty, w których brak załącznika <br>"
											+ "INF-oPdR mimo, że zaznaczyłeś <br>"
											+ "pozycję \"Załączam informację o każdej pomocy ...\"<br> "
											+ "Należy wprowadzić załącznik INF-oPdR i wysłać <br>dokumenty.</html>",
									1, DaneGlobalne.formularzGlowny);
							return;
						}
					}
					if (!"".equals(kwotaPomocy) && !"0,00".equals(kwotaPomocy)) {
						if (czyZalaczniki && lista.czyWypelnionaCzescDInfopdr == false) {
							DaneGlobalne.dajKomDlg().pokaz(
									"<html>Wysyłasz wniosek, w którym wypełniłeś <br>"
											+ "pozycję 13 a nie wypełniłeś tabeli w załączniku<br>"
											+ "INF-oPdR z informacjami przedstawianymi przy<br>"
											+ "ubieganiu się o pomoc de minimis.<br>"
											+ "Należy dodać tabelę do załącznika INF-oPdR i wysłać dokumenty.</html>",
									1, DaneGlobalne.formularzGlowny);
							return;
						}
					}
					// Stores the application and runs its post-store step before the id is set and
					// the document is sent.
					DaneGlobalne.biezacyWniosek.zachowajWniosek();
					DaneGlobalne.biezacyWniosek.poZachowaniu();
					PomocnikDOM.ustawIdJezeliPotrzeba(doc);

					// Passes the literal "KX" as the signature kind and an extra false argument,
					// in place of DaneGlobalne.rodzajPodpisuPFRON.
					PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek, DaneGlobalne.cc.strony, true,
							true, "KX", false);
					DaneGlobalne.cc.usunPanelBoczny();
					DaneGlobalne.eh.usunStaryWniosek();
					DaneGlobalne.cc.dodaj(new KgDokWidokListaWnUA());
					DaneGlobalne.eh.inicjalizacjaKlasy();

				}
			});

		}
	} // ----- KONIEC PANELU BOCZNEGO -----

	/**
	 * Bezparametrowy konstruktor dla klas dziedziczacych z tej.
	 */
	protected KgDokWidokWnUA() {
		// Every constructor calls poKonstruktorze after super, so the form exists before the side
		// panel is set and its fields are locked.
		super();
		poKonstruktorze();
	}

	/**
	 * Konstruktor dla istniejacego dokumentu DOM wniosku.
	 */
	public KgDokWidokWnUA(Document dom) {
		super(dom);
		poKonstruktorze();
	}

	/**
	 * Konstruktor wczytujacy wniosek z pliku; ustawia date z danych dodatkowych
	 * wniosku.
	 */
	public KgDokWidokWnUA(String plik) throws ENiewaznyIndeks {
		super(plik);
		// The date field is filled from daneDodatkowe under the key DaneDodatkowe.elementy[0],
		// cast to String, before poKonstruktorze enables that field.
		DaneGlobalne.cc.panelPrzyciski.txData.setText(
				(String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
		poKonstruktorze();
	}

	/**
	 * Konstruktor wczytujacy wniosek z pliku, dla klas dziedziczacych.
	 */
	protected KgDokWidokWnUA(String plik, boolean bezGUID) throws ENiewaznyIndeks {
		super(plik, bezGUID);
		poKonstruktorze();
	}

	/**
	 * Konstruktor wczytujacy wniosek z pliku w podanej wersji, dla klas
	 * dziedziczacych.
	 */
	protected KgDokWidokWnUA(String plik, boolean bezGUID, int wersja) throws ENiewaznyIndeks {
		super(plik, bezGUID, wersja);
		poKonstruktorze();
	}

	/**
	 * Wspolna czesc konstruktorow: panel boczny, dostepnosc przyciskow i blokada
	 * pol.
	 */
	private void poKonstruktorze() {
		// A new side panel is created and installed each time a preview is built, including when
		// one is rebuilt from a stored state.
		DaneGlobalne.cc.ustawPanelBoczny(new PanelKgDokFormularzWnUA());

		// w podgladzie nie ma zapisu
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
		// Saving is turned off, but the date field stays enabled in the preview.
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);

		// blokada kontrolek
		DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
	}

	/**
	 * Nazwa ekranu.
	 */
	@Override
	public String dajInfo() {
		// The same text serves as idStrony of the screen state recorded by dodajStrone.
		return "PODGLĄD WN-U-A"; //$NON-NLS-1$
	}

	/**
	 * Zapamietuje stan ekranu (XML wniosku), aby mozna bylo odtworzyc podglad.
	 */
	private void dodajStrone(final Document doc) {
		// Registers a state object with the container that can rebuild this preview later.
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {

			// The XML is serialized into an immutable String when the state is created, so later
			// changes to the DOM, such as clearing @podpis in edit, do not affect the restore.
			final String wniosekXml = PomocnikWniosku.stworzXML(doc.getDocumentElement());

			@Override
			public void odtworzEkran() {
				// Turns the stored XML back into UTF-8 bytes and parses them into a new DOM; if
				// the encoding is rejected, the error is logged and no screen is built.
				ByteArrayInputStream bais;
				try {
					bais = new ByteArrayInputStream(wniosekXml.getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					DaneGlobalne.dajLogBld().dodajBlad("dodajStrone", LogBledow.TYP_BLAD, e);
					return;
				}
				Document doc = PomocnikDOM.dajDokument(bais);

				// The new preview installs its own panel and locks its fields through
				// poKonstruktorze.
				new KgDokWidokWnUA(doc);
			}

			@Override
			public boolean walidacja() {
				// Always returns true, so validation never blocks this state.
				return true;
			}

			@Override
			public String idStrony() {
				// Uses the outer preview's dajInfo, so the state id is "PODGLĄD WN-U-A".
				return KgDokWidokWnUA.this.dajInfo();
			}
		});
	}
}
