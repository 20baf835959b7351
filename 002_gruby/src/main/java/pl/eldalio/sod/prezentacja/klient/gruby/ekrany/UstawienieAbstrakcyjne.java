/*
 * Builds a settings screen from the fields that a subclass supplies through dajPola. Each field
 * gets its current value from DaneGlobalne.parametryKonf and is laid out as one labelled row. The
 * screen registers a page whose validation calls zapiszUstawienia, which writes the values back
 * and saves the configuration document as UTF-8 XML.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPoleUstawien;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;

public abstract class UstawienieAbstrakcyjne extends JPanel implements IEkran {

	private CLPoleUstawien[] lista;

	/**
	 * Called from the constructor, before subclass instance fields are initialised, so
	 * implementations must not rely on them.
	 */
	protected abstract CLPoleUstawien[] dajPola();

	public UstawienieAbstrakcyjne() {
		lista = dajPola();
		DaneGlobalne.eh.usunStaryWniosek();
		DaneGlobalne.cc.usunPanelBoczny();
		setBackground(DaneGlobalne.kolorKlienta);
		setLayout(null);

		for (int i = 0; i < lista.length; i++) {
			CLPoleUstawien pole = lista[i];
			pole.ustawWartosc(DaneGlobalne.parametryKonf.dajParametr(pole
					.dajParametr()));
			String etykieta = pole.dajEtykiete();
			JLabel l = new JLabel(etykieta);
			// Rows are 23 px apart from y=10; for example, row 2 sits at y=56.
			l.setBounds(10, 10 + 23 * i, 200, 20);
			add(l);
			// 12 px per character, capped at 400; for example, a length of 40 gives 480, so 400 is
			// used.
			int s = 12 * pole.dajDlugosc();
			if(s > 400){
				s = 400;
			}
			
			pole.dajKomponent().setBounds(210, 10 + 23 * i, s, 20);
			add(pole.dajKomponent());
		}

		DaneGlobalne.cc.dodaj(this);
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {

			public String idStrony() {
				return dajInfo();
			}

			public void odtworzEkran() {
			}

			public boolean walidacja() {
				// The old application is removed only after a successful save; a failed save keeps
				// the page invalid.
				if (zapiszUstawienia()) {
					DaneGlobalne.eh.usunStaryWniosek();
					return true;
				}
				return false;
			}

		});
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(
				DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), true);
	}

	/**
	 * Copies each field value into parametryKonf, then serialises its document to the file
	 * katalog/nazwa.xml. An IOException is logged and reported as false.
	 */
	public boolean zapiszUstawienia() {
		for (int i = 0; i < lista.length; i++) {
			CLPoleUstawien pole = lista[i];
			DaneGlobalne.parametryKonf
					.ustawParametr(pole.dajParametr(), pole.dajWartosc());
		}
		Document doc = DaneGlobalne.parametryKonf.dajDokument();
		OutputFormat format = new OutputFormat(doc, "UTF-8", false);
		XMLSerializer xs = new XMLSerializer(format);
		StringWriter sw = new StringWriter();
		xs.setOutputCharStream(sw);
		try {
			xs.serialize(doc);
			sw.close();
			String tresc = sw.toString();
			OutputStream os = new FileOutputStream(DaneGlobalne
					.dajKatalogGlowny()
					+ "/" + DaneGlobalne.parametryKonf.dajNazwePliku() + ".xml");
			os.write(tresc.getBytes("UTF-8"));
			os.close();
		} catch (IOException e) {
			DaneGlobalne.dajLogBld().dodajBlad("zapiszUstawienia()", LogBledow.TYP_BLAD, e);
			return false;
		}
		return true;
	}
}
