/*
 * Copies the attachment documents picked in a table into new documents linked to a parent
 * document, showing progress in a dialog. For each row marked to copy, the worker reads its XML
 * file, gives it a new ID, stamps idNad into it, and clears its signatures and receipt date. It
 * then picks a CLWniosekAbstrakcyjny handler from the row's type, fills type-specific attributes
 * from global parameters and the target period, and may convert the document version before saving
 * it through the handler. A subclass can bypass the fill-in through przygotujKorekte. After the
 * loop the shared index is sorted and ok is set; after an abort, wyczyscPoPrzerwaniu works on
 * idNad and reindexes.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Frame;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.JDialog;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowWybZalKop;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.wspolne.utils.PdFormat;

/**
 * Extends AbsProgressDialog by supplying the title, the progress range, the work loop and the
 * abort cleanup; the loop reads przerwij, a flag inherited from the base class.
 */
public class KopiowanieZalacznikow extends AbsProgressDialog {
	/**
	 * Rows from the selection table. Each row with kopiuj true is copied, and the array length
	 * sets the progress maximum, so the array must be non-null before the dialog starts.
	 */
	private TabelaWynikowWybZalKop.Wiersz wiersze[]=null;
    /* Identyfikator wniosku nadrzędnego */
	private String idNad=null;
	/* Zmiana wersji tworzonego załącznika */
	private boolean czyZmianaWersji=false;
	/* Wersja do której należy nanieść zmiany */
	private int wersjaDocelowa=1;
	/* Okres do którego nanieść informacje */
	private String okresDocelowy=null;
	/* Czy kopiowanie zakończyło się bez przerwania */
	private boolean ok=false;
	/* JDialog */
	private JDialog ja=null;
	/* Czy kopiować wnioski INFD do wniosków aneksujących? */
	private boolean infdDoWnd=false;

	/**
	 * Starts the worker at once by passing uruchom as true to the protected constructor; infdDoWnd
	 * decides whether INF-D-P and INF-D-Z rows take the annex path.
	 */
	public KopiowanieZalacznikow(
		Frame owner, 
		TabelaWynikowWybZalKop.Wiersz wiersze[],
		String idNad,
		boolean czyZmianaWersji,
		int wersjaDocelowa,
		String okresDocelowy,
		boolean infdDoWnd
	) {
		this(owner,wiersze,idNad,czyZmianaWersji,wersjaDocelowa,okresDocelowy,infdDoWnd,true);
	}
	/**
	 * Z uruchom=false tylko ustawia pola; podklasa ustawia swoje i sama woła uruchomWatek().
	 */
	protected KopiowanieZalacznikow(
		Frame owner, 
		TabelaWynikowWybZalKop.Wiersz wiersze[],
		String idNad,
		boolean czyZmianaWersji,
		int wersjaDocelowa,
		String okresDocelowy,
		boolean infdDoWnd,
		boolean uruchom
	) {
		super(owner);
		// ja holds this dialog so the abort cleanup can pass it to the reindexing call.
		ja=this;
		this.wiersze=wiersze;
		this.idNad=idNad;
		this.czyZmianaWersji=czyZmianaWersji;
		this.wersjaDocelowa=wersjaDocelowa;
		this.okresDocelowy=okresDocelowy; 
		this.infdDoWnd=infdDoWnd;
		// The thread starts only after every field above is assigned, because wykonajPrace reads
		// wiersze, idNad, the version settings, the period and infdDoWnd.
		if (uruchom) uruchomWatek();
	}
	/**
	 * Shorter form for ordinary copies: infdDoWnd is false, so INF-D-P and INF-D-Z rows get
	 * WniosekINFDP and WniosekINFDZ handlers and the annex conversion never runs.
	 */
	public KopiowanieZalacznikow(
		Frame owner, 
		TabelaWynikowWybZalKop.Wiersz wiersze[],
		String idNad,
		boolean czyZmianaWersji,
		int wersjaDocelowa,
		String okresDocelowy
	) {
		this(owner,wiersze,idNad,czyZmianaWersji,wersjaDocelowa,okresDocelowy,false /*infdDoWnd*/);
	};

	// AbsProgressDialog
	@Override
	protected String dajTytul() {
		return "Kopiowanie za\u0142\u0105cznik\u00f3w";
	}

	@Override
	protected void inicjalizacjaProgressa() {
		progress.setMinimum(0);
		progress.setValue(0);
		// The maximum equals the row count because the loop adds one step per row, unchecked rows
		// included; only the skip of a version-3 WniosekINFDZ3 copy adds nothing. For example, 5
		// rows with 2 unchecked still end at 5.
		progress.setMaximum(wiersze.length);
	}

	/**
	 * Processes the rows in order on the worker thread. It finishes normally, with ok set to true,
	 * only after all rows and the index sort; a read failure, a null document, a user abort or an
	 * unsupported annex type ends it with ok still false.
	 */
	@Override
	protected void wykonajPrace() throws ENiewaznyIndeks,InterruptedException {
		TabelaWynikowWybZalKop.Wiersz w=null;
		for(int i=0;i<wiersze.length;i++) {
			// Checked once per row before any work, so an abort takes effect between rows; a row
			// already being processed is still saved.
			if (przerwij) {
				throw new InterruptedException("Przerwa kopiowania za\u0142\u0105cznik\u00f3w na \u017cyczenie u\u017cytkownika");
			};
			w=wiersze[i];
			// Rows with kopiuj false skip all reading and saving but are still counted by the
			// progress update at the end of the loop body.
			if (w.kopiuj) {
				Document docZal=null;
				try {
					// Any read or parse failure reaches here as ENiewaznyIndeks and is rethrown
					// unchanged, which ends the whole run rather than skipping this row.
					docZal=wczytajPlik(w.plik);
				}
				catch(ENiewaznyIndeks e) {
					throw e;
				};
				// A null document ends wykonajPrace without an exception: later rows are not
				// copied, the index is not sorted and ok stays false.
				if (docZal==null) {
					return;
				};
				// Usuwamy w razie czego atrybut nazwaSkrocona dla INF-D-P
				// Ten atrybut jest tylko dla wniosku INF-D-Z
				if (Integer.toString(WniosekINFDP.dajTypWniosku()).equals(
					PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@idTypu")
				)) {
					// This block runs only when idTypu equals the INF-D-P type number. Any
					// exception while finding or editing the node is swallowed, so the copy
					// continues with the attribute possibly still present.
					Node n2=null;
					try {
						n2=PomocnikXPath.dajWezel(docZal,"/wniosek/pytanie/parametry/dokument");
						if (n2!=null) {
							NamedNodeMap attrs=n2.getAttributes();
							// removeNamedItem is called only when the attribute exists, because
							// the DOM API throws a NOT_FOUND_ERR DOMException for a missing name.
							if (attrs.getNamedItem("nazwaSkrocona")!=null) {
								attrs.removeNamedItem("nazwaSkrocona");
							};
						};
					}
					catch(Exception ex) {
						
					}
				};
				// Nadajemy nowy ID i ustawiamy go w jlOpis
				String idDokumentu=ustawNowyID(docZal);
				// Nadajemy identyfikator wniosku nadrzędnego
				PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp",idNad);
				// Usuwamy podpisy
				PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis","");
				// Usuwamy datę wpływu
				PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@dataWplywu","");
				// Typ
				CLWniosekAbstrakcyjny wn=null;
				// Chooses the handler from the row's type text. By this point the copy already has
				// its new ID, idNad in idDokumentuGlownegoTemp, and empty podpis and dataWplywu
				// values. infdDoWnd changes only the INF-D-P and INF-D-Z choices.
				if ("INF-D-P".equals(w.typ)) {
					// With infdDoWnd, INF-D-P rows get WniosekINFDP4, which the annex branch later
					// accepts and converts with wersjaInfdp3na4.
					if (infdDoWnd) {
						wn=new WniosekINFDP4(); 
					}
					else {
						// Teraz kopiujemy wnioski INFDP do wniosków INFDP
						wn=new WniosekINFDP();
					};
				}
				else if ("INF-D-Z".equals(w.typ)) {
					// With infdDoWnd, INF-D-Z rows get WniosekINFDZ3, which the annex branch later
					// accepts and converts with wersjaInfdz2na3.
					if (infdDoWnd) {
						wn=new WniosekINFDZ3(); 
					}
					else {
						// Teraz kopiujemy wnioski INFDZ do wniosków INFDZ
						wn=new WniosekINFDZ();
					};
				}
				else if ("INF-U-P".equals(w.typ)) {
					wn=new WniosekINFUP(); 
				}
				else if ("INF-OPP".equals(w.typ)) {
					wn=new WniosekINFOPP(); 
				}
				else if ("WNU-II".equals(w.typ)) {
					wn=new WniosekINFUZ(); 
				}
				else if ("INF-U-A".equals(w.typ)) {
					wn=new WniosekINFUA(); 
				}
				else if ("INF-U-G".equals(w.typ)) {
					wn=new WniosekINFUG(); 
				}
				else if ("WND-II".equals(w.typ)) {
					// WND-II rows get WniosekINFDZ3 even when infdDoWnd is false, so they also
					// receive the WniosekINFDZ3 field block below.
					wn=new WniosekINFDZ3(); 
				};
				// Kopia do korekty: zamiast danych nowego okresu przygotowuje ją podklasa
				Document docKorekty=przygotujKorekte(wn,docZal);
				// A non-null document from przygotujKorekte replaces everything that follows: no
				// type-specific fields and no version change. The prepared document is saved, the
				// bar advances here because continue skips the update at the end of the loop, and
				// the next row starts. In this class the hook returns null, so execution falls
				// through.
				if (docKorekty!=null) {
					jlOpis.setText("Kopiowanie: idDokumentu="+idDokumentu);
					wn.ustawDOM(docKorekty);
					wn.zapiszWniosek(false /*pokazStatus*/,false /*pokazNapis*/,false /*przerzucWnioski*/);
					progress.setValue(progress.getValue()+1);
					continue;
				};
				// Przepisuję niektóre ważniejsze rzeczy
				if (wn instanceof WniosekINFDP) {
					// The nip is read from wn.dajWniosekDOM() of the newly created handler.
					// ustawDOM(docZal) is called only at the end of the row, so the value comes
					// from the DOM the new instance starts with, not from the copied file.
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip",
						PomocnikDOM.dajWartosc(
							wn.dajWniosekDOM(),
							"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"
						)
					);
					// In every block that sets nrPfron, the value comes from the global parameter
					// nrWRejestrzePfron and overwrites the one in the source file.
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					// The target period is written both under daneInformacji and on the dokument
					// element; every type block that fills a period sets both attributes.
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					// Dla wniosków INFDP należy uzupełnić atrybuty okresSprawozdawczy oraz minimalne wynagrodzenie
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy
					);
					// wynMinimalne is looked up for the target period rather than copied. It must
					// be written before the version step, because the version-5 recalculation and
					// the version-6 recalculation read it back from docZal.
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",
						PomocnikSlownikow.dajWartoscWynagrodzeniaMin(okresDocelowy)						
					);
				};
				// INFOPP copies get today's date as the fill-in date, plus the same nrPfron and
				// period updates as the other types.
				if (wn instanceof WniosekINFOPP) {
					GregorianCalendar gc=new GregorianCalendar();
					gc.setTime(PdFormat.dajDateBezCzasu());
					// PdFormat.dajDateBezCzasu gives the date with no time part; this pattern
					// produces a four-digit year, two-digit month and two-digit day separated by
					// dashes.
					SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@dataWypelnienia",
						dateFormat.format(gc.getTime())						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					// Dla wniosków INFOPP należy uzupełnić atrybut okresSprawozdawczy
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy
					);
				};
				// Sets the same fields as the WniosekINFDP block. The instanceof checks are
				// separate ifs, not an else chain, so a handler that matches more than one class
				// gets each matching block in order, and the later writes win.
				if (wn instanceof WniosekINFDP4) {
					// - kopiuje nrPfron oraz nip
					// - dla wniosków INFDP4 należy uzupełnić atrybut okresSprawozdawczy
					// - zanotować wartość minimalnego wynagrodzenia
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip",
						PomocnikDOM.dajWartosc(
							wn.dajWniosekDOM(),
							"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"
						)
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",
						PomocnikSlownikow.dajWartoscWynagrodzeniaMin(okresDocelowy)						
					);
				};
				// The employer-card attributes regon, nip, nrPfron and skroconaNazwaPracodawcy
				// under kartaPracodawcy/daneEwidencyjne come from global parameters and overwrite
				// the copied values.
				if (wn instanceof WniosekINFDZ) {
					// Dla wniosków INFDZ należy uzupełnić
					// atrybuty: regon, nip, nrPfron, skroconaNazwaPracodawcy, okresSprawozdawczy
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
						DaneGlobalne.parametryPrac.dajParametr("regon")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
						DaneGlobalne.parametryPrac.dajParametr("nip")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
						DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy
					);
				};
				// Unlike the WniosekINFDZ block, this one sets only nrPfron, regon, nip and the
				// two period attributes; skroconaNazwaPracodawcy keeps the copied value.
				if (wn instanceof WniosekINFDZ3) {
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
						DaneGlobalne.parametryPrac.dajParametr("regon")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
						DaneGlobalne.parametryPrac.dajParametr("nip")						
					);
					// Dla wniosków INF-D-Z3 należy uzupełnić atrybuty okresSprawozdawczy
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy
					);
				};
				// The nip is taken from the new handler's DOM, as in the WniosekINFDP block. The
				// counters and amounts below are then reset so the copy for the new period starts
				// from zero.
				if (wn instanceof WniosekINFUP) {
					// Kopiuje nip i nrPfron
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip",
						PomocnikDOM.dajWartosc(
							wn.dajWniosekDOM(),
							"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip"
						)
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					// Dla wniosków INFUP należy uzupełnić atrybut okresSprawozdawczy
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy						
					);
					// Inicjowanie początkowych wartości pól
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",
						"00"						
					);
					// The infNiepelnospr counters are stored as the two-digit text 00, while the
					// money fields further down use 0,00 with a comma decimal separator.
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSNieokreslony",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4SZnaczny",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4SUmiarkowany",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4SLekki",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronNieokreslony",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4Znaczny",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4Umiarkowany",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@ust4Lekki",
						"00"						
					);
					// okresZatr takes the counter-style 00, while every zatrudnienieRef amount
					// after it takes 0,00.
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@okresZatr",
						"00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@podwKoszty",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@kosztyPlacy",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@dofinansowanie",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@uzyskanaRef",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@podstawaWymiaru",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracEmerytalne",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracRentowe",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@pracWypadkowe",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@wynEmerytalne",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@wynChorobowe",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@razem",
						"0,00"						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienieRef/@kwDoWyplaty",
						"0,00"						
					);
					
				};
				// Same employer-card and period fill as the WniosekINFDZ block, including
				// skroconaNazwaPracodawcy.
				if (wn instanceof WniosekINFUZ) {
					// Dla wniosków INFUZ należy uzupełnić
					// atrybuty: regon, nip, nrPfron, skroconaNazwaPracodawcy, okresSprawozdawczy
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
						DaneGlobalne.parametryPrac.dajParametr("regon")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
						DaneGlobalne.parametryPrac.dajParametr("nip")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
						DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy
					);
				};
				// The identity and address attributes come from the global parameter store. The
				// key imie feeds the imie1 attribute, and every other key has the same name as its
				// attribute.
				if (wn instanceof WniosekINFUA) {
					// Ustawiam: nrPfron, pesel, nip, regon, imie1, nazwisko, adres, okresSprawozdawczy
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel",
						DaneGlobalne.parametryPrac.dajParametr("pesel")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip",
						DaneGlobalne.parametryPrac.dajParametr("nip")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@regon",
						DaneGlobalne.parametryPrac.dajParametr("regon")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1",
						DaneGlobalne.parametryPrac.dajParametr("imie")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko",
						DaneGlobalne.parametryPrac.dajParametr("nazwisko")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy",
						DaneGlobalne.parametryPrac.dajParametr("kodPocztowy")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc",
						DaneGlobalne.parametryPrac.dajParametr("miejscowosc")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica",
						DaneGlobalne.parametryPrac.dajParametr("ulica")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu",
						DaneGlobalne.parametryPrac.dajParametr("nrDomu")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu",
						DaneGlobalne.parametryPrac.dajParametr("nrLokalu")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy
					);
				};
				// Same identity, address, nrPfron and period fill as the WniosekINFUA block.
				if (wn instanceof WniosekINFUG) {
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
						DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel",
						DaneGlobalne.parametryPrac.dajParametr("pesel")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nip",
						DaneGlobalne.parametryPrac.dajParametr("nip")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@regon",
						DaneGlobalne.parametryPrac.dajParametr("regon")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1",
						DaneGlobalne.parametryPrac.dajParametr("imie")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko",
						DaneGlobalne.parametryPrac.dajParametr("nazwisko")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@kodPocztowy",
						DaneGlobalne.parametryPrac.dajParametr("kodPocztowy")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@miejscowosc",
						DaneGlobalne.parametryPrac.dajParametr("miejscowosc")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@ulica",
						DaneGlobalne.parametryPrac.dajParametr("ulica")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrDomu",
						DaneGlobalne.parametryPrac.dajParametr("nrDomu")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/adresPracownika/adres/@nrLokalu",
						DaneGlobalne.parametryPrac.dajParametr("nrLokalu")						
					);
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",
						okresDocelowy
					);
					// Dla wniosków INFUG należy uzupełnić atrybuty okresSprawozdawczy
					PomocnikDOM.ustawWartosc(
						docZal,
						"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",
						okresDocelowy						
					);
				};
				// The label shows the ID returned by ustawNowyID. Next, the source version is read
				// from wersjaTypu, and the target version is computed by
				// PomocnikWniosku.dajNumerWersji from idTypu and the target period. A non-numeric
				// value makes Integer.parseInt throw NumberFormatException, which ends the run.
				// The computed target overwrites the wersjaDocelowa field for each row, so the
				// switch below never sees the value passed to the constructor.
				jlOpis.setText("Kopiowanie: idDokumentu="+idDokumentu);
				
				// Teraz zmieniam czasami wersję wniosku
				// Stara wersja
				int wersjaWniosku=Integer.parseInt(
					PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@wersjaTypu")
				);
				// Wersja docelowa
				this.wersjaDocelowa=PomocnikWniosku.dajNumerWersji(
					Integer.parseInt(
						PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@idTypu")
					), 
					"Z",
					okresDocelowy
				);
				// Wnioski aneksujące
				if (infdDoWnd) {
					// Annex copies ignore czyZmianaWersji and the source version: WniosekINFDP4
					// copies always go through wersjaInfdp3na4, and WniosekINFDZ3 copies through
					// wersjaInfdz2na3.
					if (wn instanceof WniosekINFDP4) { 
						docZal=PomocnikWniosku.wersjaInfdp3na4(docZal);
					}
					else if (wn instanceof WniosekINFDZ3) {
						// Wersja docelowa musi być równa 3
						docZal=PomocnikWniosku.wersjaInfdz2na3(docZal);
					}
					else {
						// Any other handler here, for example WniosekINFUP from an INF-U-P row,
						// ends the whole run with the same exception type as a user abort, so ok
						// stays false.
						throw new InterruptedException("Niepoprawny typ wniosku: "+wn.getClass().getName());
					};
				}
				else {
					// Zmiana wersji załącznika
					if (czyZmianaWersji) {
						// The conversion is chosen by the source version and the computed target,
						// and each converter's result replaces docZal. Source versions not listed,
						// and pairs with no branch, leave docZal as filled above. For example, a
						// version-2 WniosekINFDP source with target 3 runs wersjaInfdp2na3.
						switch(wersjaWniosku) {
							// *****************************************************************************
							// * INFDP1
							// *****************************************************************************
							case 1: {
								if (wersjaDocelowa==2) {
									if (wn instanceof WniosekINFDP) { 
										docZal=PomocnikWniosku.wersjaInfdp1na2(docZal);
									};
									if (wn instanceof WniosekINFDZ) {
										docZal=PomocnikWniosku.wersjaInfdz1na2(docZal);
									};
								}
								else if (wersjaDocelowa==3) {
									if (wn instanceof WniosekINFDP) {
										docZal=PomocnikWniosku.wersjaInfdp1na3(docZal);
									};
									if (wn instanceof WniosekINFDZ) {
										docZal=PomocnikWniosku.wersjaInfdz1na2(docZal);
									};
								};
								break;
							}
							// *****************************************************************************
							// * INFDP2
							// *****************************************************************************
							case 2: {
								if (wersjaDocelowa==1) {
									if (wn instanceof WniosekINFDP) {
										docZal=PomocnikWniosku.wersjaInfdp2na1(docZal);
									};
									if (wn instanceof WniosekINFDZ) {
										docZal=PomocnikWniosku.wersjaInfdz2na1(docZal);
									};									
								}
								else if (wersjaDocelowa==3) {
									if (wn instanceof WniosekINFDP) {
										docZal=PomocnikWniosku.wersjaInfdp2na3(docZal);
									};
								};
								break;
							}
							// *****************************************************************************
							// * INFDP3
							// *****************************************************************************
							case 3: {
								if (wersjaDocelowa==1) {
									if (wn instanceof WniosekINFDP) {
										docZal=PomocnikWniosku.wersjaInfdp3na1(docZal);
									};
									if (wn instanceof WniosekINFDZ) {
										docZal=PomocnikWniosku.wersjaInfdz2na1(docZal);										
									};									
								}
								else if (wersjaDocelowa==2) {
									if (wn instanceof WniosekINFDP) {
										docZal=PomocnikWniosku.wersjaInfdp3na2(docZal);
									};
								}
								else if (wersjaDocelowa==3) {
									// continue here belongs to the enclosing for loop, so the rest
									// of the row is bypassed, not just the switch.
									if (wn instanceof WniosekINFDZ3) {
										// Załącznik pomijany: bez zapisu i bez zwiększenia postępu
										continue;
									};
								};
								break;
							}
							// *****************************************************************************
							// * INFDP4
							// *****************************************************************************
							case 4: {
								// From versions 4 and 5 the only conversion steps forward by one,
								// and only for WniosekINFDP handlers.
								if (wersjaDocelowa==5) {
									if (wn instanceof WniosekINFDP) {
										docZal=PomocnikWniosku.wersjaInfdp4na5(docZal);
									};
								};
								break;
							}
							// *****************************************************************************
							// * INFDP5
							// *****************************************************************************
							case 5: {
								if (wersjaDocelowa==6) {
									if (wn instanceof WniosekINFDP) {
										docZal=PomocnikWniosku.wersjaInfdp5na6(docZal);
									};
								};
								break;
							}
							// *****************************************************************************
							// * INFDP6
							// *****************************************************************************
							case 6: {
								// A version-6 source whose computed target is also 6 still passes
								// through wersjaInfdp6na6.
								if (wersjaDocelowa==6) {
									if (wn instanceof WniosekINFDP) {
										docZal=PomocnikWniosku.wersjaInfdp6na6(docZal);
									};
								};
								break;
							}
						};
					}
					// Zmiana okresu sprawozdawczego
					else if (!czyZmianaWersji) {
						// Without a version change the copy keeps its version. For WniosekINFDP
						// sources of version 4, 5 or 6 the per-period amounts are reset or
						// recalculated; other versions and handler types are saved as filled
						// above.
						switch(wersjaWniosku) {
							// *****************************************************************************
							// * INFDP4
							// *****************************************************************************
							case 4: {
								// Resets the version-4 amount fields to 0,00. This includes
								// wynMinimalne, which replaces the target-period value looked up
								// earlier in the row.
								if (wn instanceof WniosekINFDP) {
									// Czyszczę niektóre rzeczy
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@podwKoszty",
										"0,00"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy",
										"0,00"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@skladki",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@uzyskaneDof",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwPoPomniejszeniach",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON",
										"0,00"
									);
									
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata",
										"0,00"
									);
								};
								break;
							}
							case 5: {
								// Recalculates kwUstalona with PomocnikAlgorytmow5.poz39AsStr from
								// the counters still in docZal, the wynMinimalne written for the
								// target period and the okresSprawozdawczy written earlier. Those
								// earlier writes must stay ahead of this call.
								if (wn instanceof WniosekINFDP) {
									// Wyliczenie kwUstalona (poz. 39) z wartości pozostałych pól
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona",
										PomocnikAlgorytmow5.poz39AsStr(
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")
										)
									);
								};
								break;
							}
							case 6: {
								// Sets every version-6 counter to 0,000 and the amounts to 0,00,
								// and empties three flag attributes, before kwUstalona is
								// recalculated at the end of this case.
								if (wn instanceof WniosekINFDP) {
									// Zerowanie pól i wyliczenie kwUstalona (poz. 51)
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnacznyEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowanyEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekkiEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnacznyEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowanyEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekkiEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnacznyEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowanyEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekkiEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnacznyEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowanyEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekkiEmeryt",
										"0,000"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy",
										"0,00"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@limitKosztowPlacy",
										"0,00"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia",
										"0,00"
									);
									// kwUstalona is written as 0,00 here and then overwritten by
									// the recalculation at the end of this case.
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona",
										"0,00"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/pomocPubliczna/@kwota",
										"0,00"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata",
										"0,00"
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@stanowiPomocPubliczna",
										""
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@efektZachety",
										""
									);
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pracWykDzG",
										""
									);
									// poz51AsStr reads the counters that were just set to 0,000,
									// so all of them reach it as zero. Only wynMinimalne, from the
									// target-period lookup, and the period carry values from this
									// row.
									PomocnikDOM.ustawWartosc(
										docZal,
										"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona",
										PomocnikAlgorytmow6.poz51AsStr(
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnaczny"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowany"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekki"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnaczny"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowany"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekki"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronZnacznyEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronUmiarkowanyEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronLekkiEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSZnacznyEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSUmiarkowanyEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@chronSLekkiEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnaczny"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowany"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekki"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnaczny"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowany"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekki"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normZnacznyEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normUmiarkowanyEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normLekkiEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSZnacznyEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSUmiarkowanyEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/infNiepelnospr/@normSLekkiEmeryt"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne"),
											PomocnikDOM.dajWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")
										)
									);
								};
								break;
							}
						};
					};
				};
				// Zapiszmy to
				wn.ustawDOM(docZal);
				// The handler receives the final docZal, converted or not, and ustawDOM must run
				// before zapiszWniosek so that this document is the one saved.
				wn.zapiszWniosek(false /*pokazStatus*/,false /*pokazNapis*/,false /*przerzucWnioski*/);
			};
			// Runs for every row that reaches the end of the loop body, whether or not it was
			// copied.
			progress.setValue(progress.getValue()+1);
		};
		// Sortowanie indeksu
		jlOpis.setText("Prosz\u0119 czeka\u0107, trwa sortowanie");
		// The abort button is hidden once all rows are saved, so the index sort is not offered for
		// interruption, and ok is set only after the sort returns.
		widocznoscBtPrzerwij(false);
		PomocnikIndeksowania.dajInstancje().sortowanie();
		ok=true;
	};

	/**
	 * Kopia do nowego okresu: null. Podklasa kopiująca do korekty zwraca kopię gotową do zapisu.
	 */
	protected Document przygotujKorekte(CLWniosekAbstrakcyjny wn,Document docZal) {
		// The base behaviour keeps the new-period path. The hook receives the handler and a
		// document that already has its new ID, the idNad link, and cleared signatures and receipt
		// date. Returning non-null makes the caller save that document as it is.
		return null;
	};

	/**
	 * Clears the signatures and the temporary ID, then lets PomocnikDOM.ustawIdJezeliPotrzeba
	 * assign an ID and returns it for the progress label. A null document returns null and changes
	 * nothing.
	 */
	private String ustawNowyID(Document doc) {
		if (doc==null) return null;
		// Usuwam podpisy
		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis","");
		// Czyszczę tymczasowy ID
		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp","");
		// Ustawiam nowy ID
		String temp=PomocnikDOM.ustawIdJezeliPotrzeba(doc);
		// Zwracam id
		return temp;
	};

	/**
	 * Parses the file at the given path into a DOM with the Xerces parser.
	 */
	private Document wczytajPlik(String nazwa) throws ENiewaznyIndeks { 
		DOMParser parser=new DOMParser();
		try {
			// Bez rozwijania zewnętrznych encji
			parser.setFeature("http://xml.org/sax/features/external-general-entities",false);
			// External general and parameter entities are turned off before parse, so entity
			// references to outside resources are not expanded into the document.
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
			parser.parse(new InputSource(new FileInputStream(nazwa)));
		}
		catch(Exception e) {
			// Every failure, whether a missing file, malformed XML or a rejected feature, is
			// logged under wczytajPlik without the exception object and rethrown as
			// ENiewaznyIndeks, which ends the copy run.
			DaneGlobalne.dajLogBld().dodajBlad("wczytajPlik",LogBledow.TYP_BLAD,null /*wyjatek*/);
			throw new ENiewaznyIndeks();
		};
		// Reached only when parse did not throw; getDocument returns the tree that parse built.
		Document document=parser.getDocument();
		return document;
	};
	
	/**
	 * True only after wykonajPrace has processed all rows and sorted the index. It stays false
	 * after an abort, a failed read, a null document or any other exception.
	 */
	public boolean jestOK() {
		return ok;
	};
	
	@Override
	protected void wyczyscPoPrzerwaniu() {
		// Called after an interrupted run. With no parent ID there is nothing to act on, so
		// nothing is created and no reindexing happens.
		if(idNad==null) return;
		// Copies saved before the abort carry idNad in idDokumentuGlownegoTemp; a
		// UsuwanieZalacznikow is created for that ID, with the applet frame as its owner.
		new UsuwanieZalacznikow(
			DaneGlobalne.ramkaAppleta,
			// identyfikator wniosku
			idNad
		);
		// The index is rebuilt after that step, with this dialog, held in ja, passed to
		// przeindeksowanie.
		PomocnikIndeksowania.dajInstancje().przeindeksowanie(ja);
	};
}
