package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KopiowanieZalacznikowDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.UsuwanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.AbsTabelaWynikowZalDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Klasa zawiera obiekt interfejsu uzytkownika umozliwiajacy podglad listy zalacznikow
 * umozliwiajacy podgladanie czesciowe jak i calych wnioskow INF-D, wybor zalacznikow
 * nalezacych do listy dokumentow skojarzonych z aktualnym wnioskiem oraz kopiowanie
 * wybranych przez uzytkownika dokumentow INF-D do nowego wniosku korekty.
 *
 */
public class KgDokWidokWyborZalacznikowInfDDoKorekty extends AbsKgDokWidokListaZalacznikowInfD {

	/**
	 * Przycisk uruchamiajacy podglad wybranego zalacznika.
	 */
	private PdButton btSzczegoly = new PdButton("Szczegóły");

	/**
	 * Przycisk uruchamiajacy kopoiwanie dokumentów z listy.
	 */
	private PdButton btKopiuj = new PdButton("<html>Kopiuj do<br>&nbsp;&nbsp;korekty</html>");

	/**
	 * Przycisk uruchamiający zaznaczenie wszystkich dokumentów
	 */
	private PdButton btZaznacz = new PdButton("<html>Zaznacz<br>wszystkie</html>");

	/**
	 * Przycisk uruchamiający odznaczenie wszystkich dokumentów
	 */
	private PdButton btOdznacz = new PdButton("<html>Odznacz<br>wszystkie</html>");


	/**
	 * Id of the parent document, written into corrections that have no parent reference yet.
	 */
	private String idDokuemntu = null;
	private String plik = null;

	/**
	 * Chooses the INF-D editor for the correction; defaults to true when the two-argument
	 * constructor is used.
	 */
	private boolean zInfD = true;

    public PdButton dajBtKopiuj(){
        return btKopiuj;
    }

    public PdButton dajBtZaznacz(){
        return btZaznacz;
    }

	/**
	 * Konstruktor. Inicjalizuje GUI.
	 * @param plik plik wniosku przeznaczonego do korekty
	 * @param idDokumentu id dokumentu nadrzednego
	 * @param zInfD czy korekta dotyczy wniosku INF-D
	 */
	public KgDokWidokWyborZalacznikowInfDDoKorekty(String plik, String idDokumentu, boolean zInfD) {
		// The flag is set after the main constructor has built the screen, so listeners read it
		// only when they run.
		this(plik, idDokumentu);
		this.zInfD = zInfD;
	}


	public KgDokWidokWyborZalacznikowInfDDoKorekty(String plik, String idDokumentu) {

		super();

		this.plik = plik;
		this.idDokuemntu = idDokumentu;

		// przyciski po prawej stronie
		btSzczegoly.setBounds(370 + DL, 170, 120, 30);
		add(btSzczegoly);

		btKopiuj.setBounds(370 + DL, 210, 120, 30);
		add(btKopiuj);

		btZaznacz.setBounds(370 + DL, 250, 120, 30);
		add(btZaznacz);

		btOdznacz.setBounds(370 + DL, 290, 120, 30);
		add(btOdznacz);

		// akcja uruchamia podglad wybranego zalacznika
		btSzczegoly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				AbsTabelaWynikowZalDoKorekty.Wiersz wiersz = tabela.dajWybranyWiersz();

				if (wiersz == null) return;

				// odniesienie do ekrany
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());

				AbsZalacznik az = null;
				try {
					if ("INF-D-P".equals(wiersz.typ)) {
						az = new KgDokWidokZalacznikP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku), null);
					} else if ("INF-D-Z".equals(wiersz.typ)) {
						az = new KgDokWidokZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					} else if ("WND-II".equals(wiersz.typ)) {
						az = new KgDokWidokZalacznikZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
					}
				} catch (ENiewaznyIndeks ID) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}

				// Rows of any other type have no viewer and are ignored.
				if (az == null) return;

				// uruchom podglad wybranego dokumentu
				DaneGlobalne.eh.inicjalizacjaKlasy();
				az.podglad();

				// The screen state is registered after the preview so this list can be rebuilt
				// when the user comes back.
				dodajStrone();
			}
		});


		// akcja uruchamiajaca kopiowanie zalacznikow do wniosku
		btKopiuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

		     	// przygotowanie plików do kopiowania
				Document doc = null;
				try {
					doc = przygotujPliki(plik);
				} catch (ENiewaznyIndeks ID) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				if (doc != null) {

			        // The anonymous editors capture this final copy because doc itself is
			        // reassigned below.
			        final Document fdoc = doc;

			        // The type version is read before the branch so that WN-D documents can choose
			        // the editor; a missing or non-numeric value throws NumberFormatException
			        // here.
			        int wersjaWniosku = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));

			        // The INF-D flag takes priority, so an INF-D correction always opens the INF-D
			        // editor whatever its type version.
			        if(zInfD) {
						// otworz edytor korekty
						new KgDokFormularzInfD(doc) {
							public void akcjaAnuluj() {
								// usun niepotrzebne zalaczniki
								KgDokWidokWyborZalacznikowInfDDoKorekty.this.usunZalaczniki(fdoc);
								// Two calls are needed because the editor and this selection list
								// each occupy one screen on the history.
								DaneGlobalne.eh.powrot();
								DaneGlobalne.eh.powrot();
							}
						};

			        } else if (wersjaWniosku == 2) {
						// otworz edytor korekty
						new KgDokFormularzWnD2(doc) {
							public void akcjaAnuluj() {
								// usun niepotrzebne zalaczniki
								KgDokWidokWyborZalacznikowInfDDoKorekty.this.usunZalaczniki(fdoc);
								DaneGlobalne.eh.powrot();
								DaneGlobalne.eh.powrot();
							}
						};
			        } else if (wersjaWniosku == 3 || wersjaWniosku == 4) {
						doc = uzupelnijDane(doc);
						// otworz edytor korekty
						new KgDokFormularzWnD4(doc) {
							public void akcjaAnuluj() {
								// usun niepotrzebne zalaczniki
								KgDokWidokWyborZalacznikowInfDDoKorekty.this.usunZalaczniki(fdoc);
								DaneGlobalne.eh.powrot();
								DaneGlobalne.eh.powrot();
							}
						};
	                    KgDokWidokListaWnD.inicjalizujDostepnoscPolaWND(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
	                    DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
			        }

					DaneGlobalne.eh.inicjalizacjaKlasy();
				}

			}

		});

		// akcja zaznaczajaca wszysykie wiersze listy
		btZaznacz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tabela.zaznaczWszystkie();
			}
		});

		// akcja asznaczajaca wszysykie wiersze listy
		btOdznacz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tabela.odznaczWszystkie();
			}
		});
	}


	/**
	 * Usuwa zalaczniki skopiowane do korekty i przebudowuje indeks.
	 */
	private void usunZalaczniki(Document doc) {

		// A null document or a document with no temporary id means nothing was copied, so nothing
		// is removed and the index is not rebuilt.
		if (doc == null) return;

        String idDokumentu = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
        if (idDokumentu == null) {
        	return;
        }
        new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta, idDokumentu);
        // The index is rebuilt after removal so it no longer lists the deleted attachments.
        PomocnikIndeksowania.dajInstancje().przeindeksowanie();
        DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomy\u015blnie", 1, DaneGlobalne.formularzGlowny);
    }

	/**
	 * Metoda uzupelnia pola w danych nowego wniosku.
	 */
	private Document uzupelnijDane(Document doc) {

        // The date is taken without its time part so the stored value is a plain day in yyyy-MM-dd
        // form.
        Calendar gc = Calendar.getInstance();
        gc.setTime(PdFormat.dajDateBezCzasu());

        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        // ustaw datę wprowadzenia
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia", dateFormat2.format(gc.getTime()));

        return doc;
	}

	/**
	 * Metoda czysci podpisy, oraz id dokumentu tmp i dokumentu przeznaczonego
	 * do korekty i zwraca nowo wygenerowane ID.
	 */
	private String ustawNowyID(Document doc) {

		if (doc == null) return null;

		// Signatures, the sending state and the temporary id are cleared first so the correction
		// cannot carry the signatures, state or identity of the corrected document.
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
		PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");

		// The returned id is the new parent id passed to the attachment copy; null makes
		// preparation fail.
		return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	}

	/**
	 * Wczytuje wniosek przeznaczony do korekty, uzupelnia jego dane i kopiuje
	 * wybrane zalaczniki do korekty. Zwraca null, gdy sie nie powiodlo.
	 * @throws ENiewaznyIndeks 
	 */
	private Document przygotujPliki(String nazwaPliku) throws ENiewaznyIndeks {

		Document doc = null;

		// wczytaj wybrany zalacznik
		doc = PomocnikDOM.wczytajPlik(nazwaPliku);
		// A file that cannot be read ends preparation with null, and no editor is opened.
		if (doc == null) return null;

		String idNad = ustawNowyID(doc);
		if(idNad == null) {
			return null;
		}

		String ww=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		// The parent reference is set only when the document has none yet, so an existing
		// reference is kept.
		if(ww==null || "".equals(ww)) {
			// tu ustaw referencję do wniosku nadrzędnego
			PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", this.idDokuemntu);
		}

		// The type id must be numeric; a missing value throws NumberFormatException instead of
		// returning null.
		int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));

		// Documents whose type is neither WND nor INF-D skip all filling and copying and are
		// returned as read.
		if(WniosekWND.dajTypWniosku() ==idTypu) {
			String idTypuWniosku = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");

	        // ustaw rodzaj informacji
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");

	        // ustaw NIP pobrany z programu Pracodawca
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip")); 

	        // ustaw REGON pobrany z programu Pracodawca
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon"));

	        // ustaw Nr w rejestrze PFRON pobrany z programu Pracodawca
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));


	        // ustaw pelna nazwa z programu Pracodawca
	        PomocnikDOM.ustawWartosc(
	        		doc,
	                "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pelnaNazwaPracodawcy", 
	                DaneGlobalne.parametryPrac.dajParametr("pelnaNazwaPracodawcy"));

	        // ustaw forme prawna pracodawcy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", 
					DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"));

			// ustaw kod adresu pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodAdresuPrzedsiebiorcy", 
			        DaneGlobalne.parametryPrac.dajParametr("kodAdresu"));

			// ustaw PKD pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@pkd", 
					DaneGlobalne.parametryPrac.dajParametr("pkd"));

	        // ustaw Nr w rejestrze PFRON pobrany z programu Pracodawca
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

	        // ustaw Nr w rejestrze PFRON pobrany z programu Pracodawca
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

			// ustaw forme wlasnosci pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaWlasnosci", 
			        DaneGlobalne.parametryPrac.dajParametr("formaWlasnosci"));

			// ustaw forme prawna pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@formaPrawna", 
					DaneGlobalne.parametryPrac.dajParametr("formaPrawnaPrzedsiebiorcy"));

			// ustaw szczegolowa forme prawna pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@szczegolowaFormaPrawna", 
			        DaneGlobalne.parametryPrac.dajParametr("szczegolowaFormaPrawna"));

			// ustaw wielkosc pracodawcy pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", 
					DaneGlobalne.parametryPrac.dajParametr("wielkoscPracodawcy"));

			// ustaw skrocona nazwe pracodawcy
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", 
					DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

			// ustaw kod pocztowy
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", 
					DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));

			// ustaw poczte pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@poczta",
			        DaneGlobalne.parametryPrac.dajParametr("poczta"));

			// ustaw miejscowosc pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", 
			        DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));

			// ustaw ulice
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", 
					DaneGlobalne.parametryPrac.dajParametr("ulica"));

			// ustaw numer domu
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", 
					DaneGlobalne.parametryPrac.dajParametr("nrDomu"));

			// ustaw nr lokalu
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", 
					DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));

			// ustaw telfon pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", 
					DaneGlobalne.parametryPrac.dajParametr("telefon"));
	        
			// ustaw fax pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", 
					DaneGlobalne.parametryPrac.dajParametr("faks"));
	        
			// ustaw email pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", 
					DaneGlobalne.parametryPrac.dajParametr("email"));


			// ustaw adres alternatywny
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak", 
					DaneGlobalne.parametryPrac.dajParametr("adresJak"));

			// ustaw kod pocztowy
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@kodPocztowy", 
					DaneGlobalne.parametryPrac.dajParametr("kodPocztowyKoresp"));

			// ustaw poczta
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@poczta", 
					DaneGlobalne.parametryPrac.dajParametr("pocztaKoresp"));

			// ustaw miejscowosc pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@miejscowosc",
					DaneGlobalne.parametryPrac.dajParametr("miejscowoscKoresp"));

			// ustaw ulice
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@ulica", 
					DaneGlobalne.parametryPrac.dajParametr("ulicaKoresp"));

			// ustaw numer domu
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrDomu",
					DaneGlobalne.parametryPrac.dajParametr("nrDomuKoresp"));

			// ustaw nr lokalu
			PomocnikDOM.ustawWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@nrLokalu", 
					DaneGlobalne.parametryPrac.dajParametr("nrLokaluKoresp"));

			// ustaw telfon pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@telefon", 
					DaneGlobalne.parametryPrac.dajParametr("telefonKoresp"));
	        
			// ustaw fax pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@faks", 
					DaneGlobalne.parametryPrac.dajParametr("faksKoresp"));

			// ustaw email pochodzacy z programu Pracodawca
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/kontakt/@email", 
					DaneGlobalne.parametryPrac.dajParametr("emailKoresp"));

	        // usuń informacje stanie zatrudnienia
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@nowozatrudnieni", "");
	        // These two attributes are created if absent, while the other employment attributes
	        // are only set when they already exist.
	        PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@biezacyOkresOgolem", "");
	        PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@biezacyOkresNiepelnosprawni", "");
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieOgolem", "");
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieNiepelnosprawni", "");
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresOgolem", "");
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresNiepelnosprawni", "");

	        // usun załączniki i informację o udzielonej pomocy
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy", "N");
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy", "N");

	        PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");

	        // ustaw imie i nazwisko osoby podpisujacej
	        PomocnikDOM.ustawWartosc(
	        		doc, 
	                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
	                new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",null));


	        // pobierz okres sprawozdawczy
			String okresDocelowy =  PomocnikDOM.dajWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
	        // Without a reporting period the versions cannot be determined, so preparation fails.
	        if (okresDocelowy == null){
	        	return null;
	        }
		        
			// ustaw numer wersji korekcie
	        boolean czyZmianaWersji = false;
	        int wersjaWniosku;
	        // The second entry of the known types decides whether the source version is looked up
	        // as "K" or "Z"; dajZnaneTypy must have at least two entries.
	        if(WniosekWND.dajTypWniosku() == WniosekWND.dajZnaneTypy()[1]) {
		        wersjaWniosku = PomocnikWniosku.dajNumerWersji(WniosekWND.dajTypWniosku(), "K", okresDocelowy);
	        } else {
		        wersjaWniosku = PomocnikWniosku.dajNumerWersji(WniosekWND.dajTypWniosku(), "Z", okresDocelowy);
	        }
	        
	        int wersjaWnioskuZXml = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));

	        // The target version is always looked up with type "Z", regardless of which type
	        // selected the source version above.
	        int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(Integer.parseInt(idTypuWniosku), "Z", okresDocelowy);

	        // wersja zrodlowa brana jest z pliku korygowanego wniosku
	        if(wersjaWniosku != wersjaWnioskuZXml) {
	        	wersjaWniosku = wersjaWnioskuZXml;
	        }
	
	        // The copied attachments are converted only when the source and target versions
	        // differ, for example source 3 and target 4 gives czyZmianaWersji true.
	        if (wersjaWniosku != wersjaDocelowa)
		        	czyZmianaWersji = true;
	
	        // The target version is written into the document after the source version has been
	        // read from it, so this order must be kept or the source version would be lost.
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa));
	        
	        AbsTabelaWynikowZalDoKorekty.Wiersz[] wiersze = tabela.dajWiersze();

	        KopiowanieZalacznikowDoKorekty kopiowanie = null;
	        if (wiersze!= null) {
	        	kopiowanie = new KopiowanieZalacznikowDoKorekty(DaneGlobalne.ramkaAppleta, wiersze, idNad, czyZmianaWersji, wersjaWniosku, wersjaDocelowa, okresDocelowy);
	        }

	        // When rows exist, a null or failed copy aborts the whole preparation; with no rows at
	        // all the document is still returned, unlike the INF-D branch below.
	        if (wiersze != null && (kopiowanie == null || !kopiowanie.jestOK())) return null;


		} else if(WniosekINFD.dajTypWniosku() == idTypu || WniosekINFD.dajTypKorekty() == idTypu){
			String idTypuWniosku = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");

	        // ustaw rodzaj informacji
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");

	        // ustaw NIP pobrany z programu Pracodawca
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip")); 

	        // ustaw REGON pobrany z programu Pracodawca
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon"));

	        // ustaw Nr w rejestrze PFRON pobrany z programu Pracodawca
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

			// ustaw skrocona nazwe pracodawcy
			PomocnikDOM.ustawWartosc(
					doc, 
					"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", 
					DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));

	        // ustaw imie i nazwisko osoby podpisujacej
	        PomocnikDOM.ustawWartosc(
	        		doc, 
	                "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
	                new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",null));

	        // pobierz okres sprawozdawczy
			String okresDocelowy =  PomocnikDOM.dajWartosc(
					doc,
					"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
	        // Without a reporting period the versions cannot be determined, so preparation fails.
	        if (okresDocelowy == null){
	        	return null;
	        }
		        
			// ustaw numer wersji korekcie
	        boolean czyZmianaWersji = false;
	        int wersjaWniosku;
	        if(WniosekINFD.dajTypWniosku() == WniosekINFD.dajZnaneTypy()[1]) {
        		wersjaWniosku = PomocnikWniosku.dajNumerWersji(WniosekINFD.dajTypWniosku(), "K", okresDocelowy);
	        } else {
        		wersjaWniosku = PomocnikWniosku.dajNumerWersji(WniosekINFD.dajTypWniosku(), "Z", okresDocelowy);
	        }
	        // The target version is always looked up with type "Z".
	        int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(Integer.parseInt(idTypuWniosku), "Z", okresDocelowy);
	
	        // The attachments are converted only when source and target versions differ.
	        if (wersjaWniosku != wersjaDocelowa)
        		czyZmianaWersji = true;
	
	        // The document is stamped with the target version before the attachments are copied.
	        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaDocelowa));
	        
	        AbsTabelaWynikowZalDoKorekty.Wiersz[] wiersze = tabela.dajWiersze();

	        KopiowanieZalacznikowDoKorekty kopiowanie = null;
	        if (wiersze!= null) {
	        	kopiowanie = new KopiowanieZalacznikowDoKorekty(DaneGlobalne.ramkaAppleta, wiersze, idNad, czyZmianaWersji, wersjaWniosku, wersjaDocelowa, okresDocelowy);
	        }

	        // Here a null row array also leaves kopiowanie null, so an empty table makes
	        // preparation fail and no document is returned.
	        if (kopiowanie == null || !kopiowanie.jestOK()) return null;

		}
		
		return doc;
	}
	
	
	/**
	 * Metoda rejestruje stan ekranu pozwalajacy ponownie utworzyc ekran
	 * z lista zalacznikow do korekty
	 */
	private void dodajStrone(){
		// The registered state keeps the PESEL typed at this moment so the restored list can
		// repeat the same search.
		DaneGlobalne.cc.dodajStrone(new IStanEkranu(){
			// przechowuj wartość wstawionego numeru PESEL
			final String pesel;
			{
				pesel=peselPracownika.getText();
			}
			
			/**
			 * Id strony - opis ekranu
			 */
			public String idStrony() {
				return dajInfo();
			}
			
			/**
			 * To co zwykle znajduje się w inicjalizacji klasy i wyszukaniu wniosków z wypełnionym PESELem.
			 */
			public void odtworzEkran() {
				// The restored list gets the same file, parent id and INF-D flag, and its
				// description follows the flag.
				KgDokWidokWyborZalacznikowInfDDoKorekty lista = new KgDokWidokWyborZalacznikowInfDDoKorekty(plik, idDokuemntu, zInfD){
					@Override
					public String dajInfo() {
						if(zInfD) {
							return "WYBÓR ZAŁĄCZNIKÓW INF-D DO KOREKTY";
						}
						return "WYBÓR ZAŁĄCZNIKÓW WN-D DO KOREKTY";
					}
				};
				lista.ustawParametryWejsciowe(dajParametryWejsciowe());
				DaneGlobalne.cc.dodaj(lista);
				// The PESEL is set and the search run after class initialisation, so
				// initialisation does not overwrite them.
				DaneGlobalne.eh.inicjalizacjaKlasy();
				// wpisz uprzednio zapamietany(w ekranie poprzedzajacym) pesel
				lista.peselPracownika.setText(pesel);
				// domyslne zachowanie zwyklej klasy w metodzie inicjalizacjaKlasy tj. odpytanie o wnioski z danym PESELem
				lista.znajdzWnioski();
			}
			
			public boolean walidacja() { return true; }
		});
	}

	/**
	 * Returns the input parameters only when they are a String; otherwise null.
	 */
	protected String pozyskajParametry(){
		IParametry par=dajParametryWejsciowe();
		if(par==null)
			return null;
		Object o_par=par.dajParametry();
		if(o_par==null || !(o_par instanceof String))
			return null;
		return (String)o_par;
	}

	
	
	/**
	 * Metoda zwraca informacje o danym ekranie
	 * @return String
	 */
	public  String dajInfo(){
		return "WYBÓR ZAŁĄCZNIKÓW INF-D DO KOREKTY";
	}

	/**
	 * Simulate pushing "anuluj".
	 */
	
	public void akcjaAnuluj() {
		DaneGlobalne.eh.anuluj();
	}
}
