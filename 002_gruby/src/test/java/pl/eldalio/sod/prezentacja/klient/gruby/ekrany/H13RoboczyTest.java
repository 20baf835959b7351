package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Test;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;

/** Roboczy test H13 (usuwany). */
public class H13RoboczyTest extends FormularzeGlowneTest {
	private static final String T = "/wniosek/pytanie/parametry/dokument/tresc/";

	private static void ustaw(String xpath, String wartosc) {
		Hashtable h = new Hashtable();
		h.put(xpath, wartosc);
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, h);
	}

	private static void zapiszIWaliduj(String xsd) throws Exception {
		ArrayList bledy = new ArrayList();
		DaneWniosku dane = null;
		for (int i = 0; i < DaneGlobalne.cc.strony.length; i++) {
			dane = DaneGlobalne.biezacyWniosek.pobierzDaneZeStrony(DaneGlobalne.cc.strony[i], dane);
		}
		DaneGlobalne.biezacyWniosek.walidowanieWniosku(dane, bledy);
		System.out.println("H13 model " + xsd + ": " + bledy + " strona: " + pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji.walidujStrone(DaneGlobalne.cc.strony[0], new DaneWniosku()));
		DaneGlobalne.eh.actionPerformed(new ActionEvent(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(),
				ActionEvent.ACTION_PERFORMED, "Zapisz"));
		String id = PomocnikDOM.dajWartosc(DaneGlobalne.biezacyWniosek.dajWniosekDOM(), "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
		if (PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id) == null) { System.out.println("H13 brak w indeksie " + id + " " + java.util.Arrays.toString(new File(DaneGlobalne.dajKatalogGlowny(), "robocze").list())); return; }
		String plik = PomocnikIndeksowania.dajInstancje().dajDaneIndeksowe(id).dajPlik();
		System.out.println("H13 zapis " + plik);
		java.nio.file.Files.copy(new File(plik).toPath(), new File("/tmp/h13/" + new File(plik).getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		if (xsd != null) {
			SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File("002_gruby/src/main/resources/" + xsd))
					.newValidator().validate(new StreamSource(new File(plik)));
			System.out.println("H13 XSD OK " + xsd);
		}
	}

	@Test
	public void h13Wersje() throws Exception {
		new KgDokFormularzWnUG(1);
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "12-2008");
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		ustaw(T + "pomocDeMinimis/@nieOtrzymal", "T");
		ustaw(T + "infoOOkresie/@liczbaDniOgolem", "31");
		ustaw(T + "infoOOkresie/@liczbaDniOrzeczenie", "31");
		ustaw(T + "infoOKwotach/@emerytalne", "10,00");
		ustaw(T + "infoOKwotach/@rentowe", "5,00");
		zapiszIWaliduj("wnug.xsd");
		new KgDokFormularzWnUG(2);
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "03-2010");
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		ustaw(T + "pomocDeMinimis/@nieOtrzymal", "T");
		ustaw(T + "infoOOkresie/@liczbaDniOgolem", "31");
		ustaw(T + "infoOOkresie/@liczbaDniOrzeczenie", "31");
		ustaw(T + "infoOKwotach/@emerytalne", "10,00");
		ustaw(T + "infoOKwotach/@rentowe", "5,00");
		zapiszIWaliduj("wnug2.xsd");
		new KgDokFormularzWnUG(3);
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "06-2011");
		KgDokWidokListaWnUG.inicjalizujDostepnoscPolaWNUG3("06-2011");
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		ustaw(T + "kartaPracodawcy/dodInfPracodawcy/@formaPrawna", "2");
		ustaw(T + "pomocDeMinimis/@nieOtrzymal", "T");
		ustaw(T + "infoOKwotach/@emerytalne", "10,00");
		zapiszIWaliduj(null);
		new KgDokFormularzWnUA(WniosekWNUAPom.typ(), 1);
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "01-2010");
		ustaw(T + "daneInformacji/@kwartal", "1");
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		ustaw(T + "informacjeUA/informacjaUA[1]/@pesel", "44051401359");
		ustaw(T + "infoOKwotach/@emerytalne", "10,00");
		zapiszIWaliduj("wnua.xsd");
		new KgDokFormularzWnUA();
		KgDokWidokListaWnUA.inicjalizujDostepnoscPolaWNUA2("04-2012");
		ustaw(T + "daneInformacji/@okresSprawozdawczy", "04-2012");
		ustaw(T + "daneInformacji/@kwartal", "2");
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		ustaw(T + "informacjeUA/informacjaUA[1]/@pesel", "44051401359");
		ustaw(T + "daneInformacji/@rodzajRefundacji", "3");
		zapiszIWaliduj(null);
		for (File f : new File(DaneGlobalne.dajKatalogGlowny(), "robocze").listFiles()) {
			String x = f.getName().startsWith("wnua_") ? "wnua.xsd" : f.getName().startsWith("wnug_") ? "wnug.xsd" : f.getName().startsWith("wnug2_") ? "wnug2.xsd" : null;
			if (x == null) continue;
			try {
				SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File("002_gruby/src/main/resources/" + x)).newValidator().validate(new StreamSource(f));
				System.out.println("H13 XSD OK " + f.getName());
			} catch (Exception e) { System.out.println("H13 XSD BLAD " + f.getName() + " " + e); }
		}
		System.out.println("H13 okna " + java.util.Arrays.toString(new File(DaneGlobalne.dajKatalogGlowny(), "robocze").list()));
	}
}
class WniosekWNUAPom { static int typ() { return 79; } }
