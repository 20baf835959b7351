package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Frame;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.AbsTabelaWynikowZalDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowWybZalKop;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;

/**
 * Kopiuje zaznaczone załączniki wysłanego dokumentu do tworzonej korekty pętlą
 * KopiowanieZalacznikow (nowy identyfikator, identyfikator korekty jako dokumentu
 * nadrzędnego, bez podpisów i daty wpływu); kopia nie jest wysłana, jest korektą
 * (rodzaj K), zachowuje swoje dane, a przy zmianie wersji korekty jest przenoszona do
 * wersji docelowej.
 */
public class KopiowanieZalacznikowDoKorekty extends KopiowanieZalacznikow {
	/* Czy zmienić wersję kopiowanych załączników */
	private boolean czyZmianaWersji=false;
	/* Wersja korygowanego wniosku */
	private int wersjaWniosku=0;
	/* Wersja korekty */
	private int wersjaDocelowa=0;
	/* Okres sprawozdawczy korekty */
	private String okresDocelowy=null;

	public KopiowanieZalacznikowDoKorekty(
		Frame owner,
		AbsTabelaWynikowZalDoKorekty.Wiersz wiersze[],
		String idNad,
		boolean czyZmianaWersji,
		int wersjaWniosku,
		int wersjaDocelowa,
		String okresDocelowy
	) {
		// wierszeKopiowania is static because it runs as a super() argument, before this object
		// exists.
		super(owner,wierszeKopiowania(wiersze),idNad,czyZmianaWersji,wersjaDocelowa,okresDocelowy,false,false);
		// These fields are read by przygotujKorekte on the worker thread, so they must be assigned
		// before uruchomWatek.
		this.czyZmianaWersji=czyZmianaWersji;
		this.wersjaWniosku=wersjaWniosku;
		this.wersjaDocelowa=wersjaDocelowa;
		this.okresDocelowy=okresDocelowy;
		// Must stay last: the modal dialog blocks the constructor until copying ends, and the work
		// needs every field set above.
		uruchomWatek();
	}

	private static TabelaWynikowWybZalKop.Wiersz[] wierszeKopiowania(AbsTabelaWynikowZalDoKorekty.Wiersz wiersze[]) {
		TabelaWynikowWybZalKop.Wiersz w[]=new TabelaWynikowWybZalKop.Wiersz[wiersze.length];
		for(int i=0;i<wiersze.length;i++) {
			AbsTabelaWynikowZalDoKorekty.Wiersz k=wiersze[i];
			// Converts each row field by field into the row type expected by
			// KopiowanieZalacznikow; the result has the same length and order as the input.
			w[i]=new TabelaWynikowWybZalKop.Wiersz(k.nr,k.typ,k.rodzaj,k.nazwisko,k.pesel,k.podpisany,k.kopiuj,k.plik,k.wersjaWniosku);
		};
		return w;
	};

	@Override
	protected String dajTytul() {
		return "Kopiowanie za\u0142\u0105cznik\u00f3w do korekty";
	}

	/**
	 * Kopia nie jest wysłana i jest korektą, jak załącznik dodany do korekty ręcznie;
	 * zachowuje dane korygowanego załącznika, dostaje wersję i okres korekty.
	 */
	@Override
	protected Document przygotujKorekte(CLWniosekAbstrakcyjny wn,Document docZal) {
		// An empty send state makes the copy an unsent document.
		PomocnikDOM.ustawWartosc(docZal,"/wniosek/@stanWyslania","");
		PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji","K");
		// Conversion may return a different Document, so the result replaces docZal, and the
		// period is written afterwards so it lands in the converted document.
		if (czyZmianaWersji) {
			docZal=zmienWersje(wn,docZal);
		};
		// The period is stored in two places; both must be set to the same value.
		PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy",okresDocelowy);
		PomocnikDOM.ustawWartosc(docZal,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy",okresDocelowy);
		return docZal;
	};

	/**
	 * Przenosi kopię z wersji korygowanego wniosku do wersji korekty, konwersjami
	 * z PomocnikWniosku; para wersji bez konwersji zostawia dokument bez zmian.
	 */
	private Document zmienWersje(CLWniosekAbstrakcyjny wn,Document docZal) {
		int z=wersjaWniosku;
		int na=wersjaDocelowa;
		// Tested before WniosekINFDZ so that the INFDZ3 branch always wins for an object matching
		// both types.
		if (wn instanceof WniosekINFDZ3) {
			if (z==2 && na==3) return PomocnikWniosku.wersjaInfdz2na3(docZal);
		}
		else if (wn instanceof WniosekINFDZ) {
			// Versions 2 and 3 share the same 1-to-2 converter.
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
			// Above version 3 only single steps upward exist (3 to 4, 4 to 5, 5 to 6); a pair such
			// as 3 to 5 matches no branch.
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
		// Any pair without a converter, including equal versions, returns the input document
		// unchanged.
		return docZal;
	};
}
