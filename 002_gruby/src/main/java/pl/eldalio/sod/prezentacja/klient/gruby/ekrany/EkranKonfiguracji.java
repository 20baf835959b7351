/*
 * Builds the configuration screen on a fresh anonymous DanePracodawcy form. After loading the form
 * definition, it walks the controls on DaneGlobalne.cc.strony. For each value field whose name has
 * no /parametry/parametr element in the working-parameters document, it adds one with an empty
 * value. It then removes the side panel, wires events and fills each field from those parameters.
 * This completion pass runs before zaladujParametry, so each field that has an XPath string finds
 * a stored value, even if it is only empty.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacjaCheckBoxa;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DanePracodawcy;

/**
 * EkranKonfiguracji.java
 *
 * Ekran z dancyh do konfiguracji
 */
public class EkranKonfiguracji extends AbsZalacznik {

	public EkranKonfiguracji() {
		DaneGlobalne.ustawBiezacyEkran(this);
		final EkranKonfiguracji ja = this;
		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.biezacyWniosek = new DanePracodawcy() {
			@Override
			public void zmianaStrony(boolean ostatnia) {
				if (!(ja instanceof EkranKonfiguracji) && ostatnia) {
					DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
							DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),
							false);
				}

			}
		};
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		final Document doc = DaneGlobalne.parametryPrac.dajDokument();
		// With no parameters document there is nothing to complete or load, so the constructor
		// ends here, before the side panel is removed and events are wired.
		if (doc == null) {
			return;
		}

		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {

			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola)) {
					return;
				}
				IWartoscPola iww = (IWartoscPola) iw;
				Node n;
				Element e;
				Node n2;
				try {
					// Finds the parameter whose name attribute equals the field's XPath string. A
					// missing entry gets a new element with that name and an empty value appended
					// under /parametry, and the same empty value is also set through
					// ustawParametr.
					n = XPathAPI.selectSingleNode(doc, "/parametry/parametr[@name='" + iww.dajXpath() +"']");
					if (n == null) {
						e = doc.createElement("parametr");
						n2 = doc.createAttribute("name");
						n2.setNodeValue(iww.dajXpath());
						
						e.getAttributes().setNamedItem(n2);
						
						n2 = doc.createAttribute("value");
						n2.setNodeValue("");
						e.getAttributes().setNamedItem(n2);
						
						XPathAPI.selectSingleNode(doc, "/parametry").appendChild(e);
						DaneGlobalne.parametryPrac.ustawParametr(iww.dajXpath(), "");
					}
				} catch (Exception exc) {
					DaneGlobalne.dajLogBld().dodajBlad(
							"Błąd podczas dopełniania parametrów", LogBledow.TYP_BLAD, exc);
				}
			}
		}, DaneGlobalne.cc.strony);

		DaneGlobalne.cc.usunPanelBoczny();
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		zaladujParametry();

	}

	private static void zaladujParametry() {
		// A one-element array lets the anonymous callback hand back the checkbox field named
		// adresJak; if several fields match, the last one visited is kept.
		final IWalidacjaCheckBoxa[] walid = new IWalidacjaCheckBoxa[1];
		PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie() {
			public void wywolaj(IWolacz iw) {
				if (!(iw instanceof IWartoscPola)) {
					return;
				}
				IWartoscPola iww = (IWartoscPola) iw;
				iww.ustawWartosc(DaneGlobalne.parametryPrac.dajParametr(iww
						.dajXpath()));
				if (iww instanceof IWalidacjaCheckBoxa) {
					if ("adresJak".equals(iww.dajXpath())) {
						walid[0] = (IWalidacjaCheckBoxa) iww;
					}
				}
			}
		}, DaneGlobalne.cc.strony);

		// The checkbox validation runs once, after every field has had its value set.
		if (walid[0] != null) {
			walid[0].walidujCheckBoxa();
		}
	}

	public String dajInfo() {
		return "EKRAN KONFIGURACJI";

	}

}
