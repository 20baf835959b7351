package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Frame;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.AbsTabelaWynikowZalDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;

/**
 * Kopiuje zaznaczone załączniki wysłanego dokumentu do tworzonej korekty: każda kopia
 * dostaje nowy identyfikator, identyfikator korekty jako dokumentu nadrzędnego, nie ma
 * podpisów ani daty wpływu, jest niewysłana i jest korektą (rodzaj K); przy zmianie
 * wersji korekty kopia jest przenoszona do wersji docelowej.
 */
public class KopiowanieZalacznikowDoKorekty extends AbsProgressDialog {
	private AbsTabelaWynikowZalDoKorekty.Wiersz wiersze[]=null;
	/* Identyfikator korekty (wniosku nadrzędnego kopii) */
	private String idNad=null;
	/* Czy zmienić wersję kopiowanych załączników */
	private boolean czyZmianaWersji=false;
	/* Wersja korygowanego wniosku */
	private int wersjaWniosku=0;
	/* Wersja korekty */
	private int wersjaDocelowa=0;
	/* Okres sprawozdawczy korekty */
	private String okresDocelowy=null;
	/* Czy kopiowanie zakończyło się bez przerwania */
	private boolean ok=false;

	public KopiowanieZalacznikowDoKorekty(
		Frame owner,
		AbsTabelaWynikowZalDoKorekty.Wiersz wiersze[],
		String idNad,
		boolean czyZmianaWersji,
		int wersjaWniosku,
		int wersjaDocelowa,
		String okresDocelowy
	) {
		super(owner);
		ja=this;
		this.wiersze=wiersze;
		this.idNad=idNad;
		this.czyZmianaWersji=czyZmianaWersji;
		this.wersjaWniosku=wersjaWniosku;
		this.wersjaDocelowa=wersjaDocelowa;
		this.okresDocelowy=okresDocelowy;
		uruchomWatek();
	}

	@Override
	protected String dajTytul() {
		return "Kopiowanie za\u0142\u0105cznik\u00f3w do korekty";
	}

	@Override
	protected void inicjalizacjaProgressa() {
		progress.setMinimum(0);
		progress.setValue(0);
		progress.setMaximum(wiersze.length);
	}

	@Override
	protected void wykonajPrace() throws ENiewaznyIndeks,InterruptedException {
		AbsTabelaWynikowZalDoKorekty.Wiersz w=null;
		for(int i=0;i<wiersze.length;i++) {
			if (przerwij) {
				throw new InterruptedException("Przerwa kopiowania za\u0142\u0105cznik\u00f3w na \u017cyczenie u\u017cytkownika");
			};
			w=wiersze[i];
			if (w.kopiuj) {
				Document docZal=PomocnikDOM.wczytajPlik(w.plik);
				if (docZal==null) {
					return;
				};
				// Nowy ID, bez podpisów
				String idDokumentu=ustawNowyID(docZal);
				jlOpis.setText("Kopiowanie: idDokumentu="+idDokumentu);
				// Kopia należy do korekty
				PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp",idNad);
				// Kopia nie jest wysłana
				PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@dataWplywu","");
				PomocnikDOM.ustawWartosc(docZal,"/wniosek/@stanWyslania","");
				// Kopia jest korektą, jak załącznik dodany do korekty ręcznie
				PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
				CLWniosekAbstrakcyjny wn=null;
				if ("INF-D-P".equals(w.typ)) {
					wn=new WniosekINFDP();
				}
				else if ("INF-D-Z".equals(w.typ)) {
					wn=new WniosekINFDZ();
				}
				else if ("WND-II".equals(w.typ)) {
					wn=new WniosekINFDZ3();
				}
				else if ("INF-U-P".equals(w.typ)) {
					wn=new WniosekINFUP();
				}
				else if ("WNU-II".equals(w.typ)) {
					wn=new WniosekINFUZ();
				}
				else if ("INF-U-A".equals(w.typ)) {
					wn=new WniosekINFUA();
				}
				else if ("INF-U-G".equals(w.typ)) {
					wn=new WniosekINFUG();
				};
				if (wn!=null) {
					if (czyZmianaWersji) {
						docZal=zmienWersje(wn,docZal);
					};
					PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",okresDocelowy);
					PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okresDocelowy);
					wn.ustawDOM(docZal);
					wn.zapiszWniosek(false,false,false);
				};
			};
			progress.setValue(progress.getValue()+1);
		};
		jlOpis.setText("Prosz\u0119 czeka\u0107, trwa sortowanie");
		widocznoscBtPrzerwij(false);
		PomocnikIndeksowania.dajInstancje().sortowanie();
		ok=true;
	};

	/**
	 * Przenosi kopię z wersji korygowanego wniosku do wersji korekty, konwersjami
	 * z PomocnikWniosku; para wersji bez konwersji zostawia dokument bez zmian.
	 */
	private Document zmienWersje(CLWniosekAbstrakcyjny wn,Document docZal) {
		int z=wersjaWniosku;
		int na=wersjaDocelowa;
		if (wn instanceof WniosekINFDZ3) {
			if (z==2 && na==3) return PomocnikWniosku.wersjaInfdz2na3(docZal);
		}
		else if (wn instanceof WniosekINFDZ) {
			if (z==1 && (na==2 || na==3)) return PomocnikWniosku.wersjaInfdz1na2(docZal);
			if ((z==2 || z==3) && na==1) return PomocnikWniosku.wersjaInfdz2na1(docZal);
		}
		else if (wn instanceof WniosekINFDP) {
			if (z==1 && na==2) return PomocnikWniosku.wersjaInfdp1na2(docZal);
			if (z==1 && na==3) return PomocnikWniosku.wersjaInfdp1na3(docZal);
			if (z==2 && na==1) return PomocnikWniosku.wersjaInfdp2na1(docZal);
			if (z==2 && na==3) return PomocnikWniosku.wersjaInfdp2na3(docZal);
			if (z==3 && na==1) return PomocnikWniosku.wersjaInfdp3na1(docZal);
			if (z==3 && na==2) return PomocnikWniosku.wersjaInfdp3na2(docZal);
			if (z==3 && na==4) return PomocnikWniosku.wersjaInfdp3na4(docZal);
			if (z==4 && na==5) return PomocnikWniosku.wersjaInfdp4na5(docZal);
			if (z==5 && na==6) return PomocnikWniosku.wersjaInfdp5na6(docZal);
		}
		else if (wn instanceof WniosekINFUP) {
			if (z==1 && na==2) return PomocnikWniosku.wersjaInfup1na2(docZal);
			if (z==2 && na==1) return PomocnikWniosku.wersjaInfup2na1(docZal);
		}
		else if (wn instanceof WniosekINFUZ) {
			if (z==1 && na==2) return PomocnikWniosku.wersjaInfuz1na2(docZal);
			if (z==2 && na==1) return PomocnikWniosku.wersjaInfuz2na1(docZal);
		}
		else if (wn instanceof WniosekINFUA) {
			if (z==1 && na==2) return PomocnikWniosku.wersjaInfua1na2(docZal);
			if (z==2 && na==1) return PomocnikWniosku.wersjaInfua2na1(docZal);
		};
		return docZal;
	};

	/**
	 * Czyści podpisy i tymczasowy ID, po czym nadaje nowy ID.
	 */
	private String ustawNowyID(Document doc) {
		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis","");
		PomocnikDOM.ustawWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp","");
		return PomocnikDOM.ustawIdJezeliPotrzeba(doc);
	};

	/**
	 * Prawda dopiero po przetworzeniu wszystkich wierszy i posortowaniu indeksu.
	 */
	public boolean jestOK() {
		return ok;
	};

	/**
	 * Po przerwaniu usuwa kopie zrobione dotąd pod korektą (pliki i indeks).
	 */
	@Override
	protected void wyczyscPoPrzerwaniu() {
		if(idNad==null) return;
		new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta,idNad);
	};
}
