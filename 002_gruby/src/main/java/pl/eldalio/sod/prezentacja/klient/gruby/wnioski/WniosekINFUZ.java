package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.KgDokWidokListaZalacznikowWnU;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;

/**
 * WN-U część II (karta pracodawcy do wniosku WN-U) - załącznik INF-U-Z.
 * Jeden załącznik tego typu na wniosek nadrzędny; bez numeracji. Wersja typu zależy
 * od okresu sprawozdawczego (struktura wersji 1 i 2 jest taka sama).
 */
public class WniosekINFUZ extends CLWniosekKartaPracodawcyAbstrakcyjny {

	/** Prefiks wniosku oraz prefiks nazwy pliku. */
	public static String prefix = "infuz";
	public static String prefixNazwyPliku = "infuz";

	private static int[] znaneTypy = new int[] {29};

	protected int[] dajZnaneTypyWniosku() {
		return znaneTypy;
	}

	protected String dajPrefixNazwyPliku() {
		return prefixNazwyPliku;
	}

	public String podajNazweSzablonu() {
		return "infuz";
	}

	public String dajPrefix() {
		return prefix;
	}

	/**
	 * Po zapisie przechodzi do listy załączników wniosku nadrzędnego.
	 */
	public void poWyslaniu(Document wniosek) {
		final String idDokumentuNad = PomocnikDOM.dajWartosc(wniosek, xPathIdDokumentuNad);
		final int[] typIWersja = WniosekINFDP.dajTypIWersjeNadrzednego(idDokumentuNad);

		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.cc.usunPanelBoczny();

		KgDokWidokListaZalacznikowWnU lista = new KgDokWidokListaZalacznikowWnU(typIWersja[1]);
		lista.ustawParametryWejsciowe(new IParametry() {
			public Object dajParametry() {
				return idDokumentuNad;
			}
		});
		DaneGlobalne.cc.dodaj(lista);
		DaneGlobalne.eh.inicjalizacjaKlasy();
	}

	public void zachowajWniosek() {
		super.zachowajWniosek();
		Document doc = dajWniosekDOM();
		PomocnikDOM.ustawWartosc(doc, xPathIdTypu, String.valueOf(znaneTypy[0]));
		String okres = PomocnikDOM.dajWartosc(doc, xPathOkresSprawozdawczy);
		PomocnikDOM.ustawWartosc(doc, xPathOkresNaglowka, okres);
		// wersja typu według okresu sprawozdawczego i rodzaju informacji (korekta - "K")
		String rodzaj = "K".equals(PomocnikDOM.dajWartosc(doc, xPathRodzajInformacji)) ? "K" : "Z";
		PomocnikDOM.ustawWartosc(doc, xPathWersjaTypu, String.valueOf(PomocnikWniosku.dajNumerWersji(dajTypWniosku(), rodzaj, okres)));
	}

	protected void walidujRegon(IWartoscPola regon, ArrayList bledy) {
		if (!"".equals(regon.dajWartosc()) && !PomocnikWalidacji.walidujREGON(regon.dajWartosc())) {
			bledy.add(((IWalidacja) regon).ustawBlad());
		}
	}

	public static int[] dajZnaneTypy() {
		return znaneTypy;
	}

	public static int dajTypWniosku() {
		return znaneTypy[0];
	}

	/**
	 * Metoda sprawdzająca, czy formularz obsługuje podany typ wniosku
	 */
	public static boolean CzyToTenTyp(int typ) {
		for (int i = 0; i < znaneTypy.length; i++) {
			if (znaneTypy[i] == typ)
				return true;
		}
		return false;
	}
}
