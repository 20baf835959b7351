package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;

/**
 * WN-U część II (załącznik INF-U-Z) - ekran podglądu; formularz edycji
 * (KgDokFormularzZalacznikUZ) dziedziczy po nim.
 */
public class KgDokWidokZalacznikUZ extends AbsZalacznik {

	private final int wersja;

	/**
	 * Wspólna część konstruktorów: bieżący ekran, formularz załącznika, strony z układu.
	 * @param czyPrzejscie czy od razu uzgodnić stan kontrolek (przejsciePoKontrolkach);
	 *        formularz robi to sam po wpisaniu wartości
	 */
	protected KgDokWidokZalacznikUZ(int wersja, boolean czyPrzejscie) {
		this.wersja = wersja;
		DaneGlobalne.ustawBiezacyEkran(this);
		DaneGlobalne.eh.usunStaryWniosek();
		// The callback checks the screen's runtime class, so the KgDokFormularzZalacznikUZ form
		// keeps Save enabled.
		final KgDokWidokZalacznikUZ ja = this;
		WniosekINFUZ wn = new WniosekINFUZ() {
			public void zmianaStrony(boolean ostatnia) {
				// w podglądzie (nie w formularzu) zapis na ostatniej stronie jest wyłączony
				if (!(ja instanceof KgDokFormularzZalacznikUZ) && ostatnia) {
					DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
							DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
				}
			}
		};
		DaneGlobalne.biezacyWniosek = wn;
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		DaneGlobalne.cc.usunPanelBoczny();
		PomocnikWniosku.wypelnijParametry();
		DaneGlobalne.daneWniosku = new DaneWniosku();
		// Callers that load values pass false. They run the walk after wczytajDane, so control
		// states follow the loaded values, not the defaults.
		if (czyPrzejscie)
			przejsciePoKontrolkach();
	}

	/**
	 * Wczytuje zapisany załącznik z pliku.
	 */
	public KgDokWidokZalacznikUZ(String plik, int wersja) throws ENiewaznyIndeks {
		// false here, because the walk below must come after the file's values are in place.
		this(wersja, false);
		PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		przejsciePoKontrolkach();
	}

	public KgDokWidokZalacznikUZ(Document dom, int wersja) {
		this(wersja, false);
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
		przejsciePoKontrolkach();
	}

	/**
	 * Uzgadnia stan kontrolek z ich wartościami: pole "adres korespondencyjny taki sam"
	 * ustawia dostępność pól adresu, a dla beneficjenta-pracodawcy pola imienia i nazwiska
	 * są wyłączane i czyszczone.
	 */
	protected void przejsciePoKontrolkach() {
		final String xPathAdresJak = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresKorespondencyjny/adres/@adresJak";
		final String xPathImie = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie";
		final String xPathNazwisko = "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko";
		// This is read once per walk, not once for each control.
		final boolean pracodawca = PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca();
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola))
					return;
				IWartoscPola iww = (IWartoscPola) iw;
				// Only the checkbox bound to adresJak is validated. Other checkboxes are left as
				// they are.
				if ((iww instanceof IWalidacjaCheckBoxa) && xPathAdresJak.equals(iww.dajXpath())) {
					((IWalidacjaCheckBoxa) iww).walidujCheckBoxa();
				} else if (pracodawca && (xPathImie.equals(iww.dajXpath()) || xPathNazwisko.equals(iww.dajXpath()))) {
					// On every walk, a beneficiary-employer's name fields are disabled and any
					// loaded first name and surname are discarded.
					iww.setEnabled(false);
					iww.ustawWartosc("");
				}
			}
		}, DaneGlobalne.cc.strony);
	}

	public String dajInfo() {
		return "PODGLĄD WN-U cz. II";
	}

	public int dajWersje() {
		return wersja;
	}
}
