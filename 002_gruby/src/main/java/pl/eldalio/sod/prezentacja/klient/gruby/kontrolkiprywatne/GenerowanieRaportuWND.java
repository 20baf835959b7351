/*
 * Builds an INF-D-P summary report as an RTF file for one parent document, running inside a
 * progress dialog. The constructor loads the RTF template for form version 2, 3 or 4, fills the
 * header, then calls uruchomWatek. The overridden hooks count the matching indexed files to size
 * the progress bar and parse each one in ascending attachment-number order. Each file adds one
 * filled table row to the shared szablonRaportu buffer and its amounts to the running sum fields.
 * Unless przerwij is set afterwards, the constructor fills the footer sums and writes the buffer
 * to a windows-1250 file under wydruki/raporty. Every substitution replaces the first occurrence
 * of a $-tag in a StringBuffer in place, so the order and uniqueness of tags in the templates
 * decide where each value lands.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.AbsProgressDialog;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.obliczenia.PdBd;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukowRTF;

/**
 * Generowanie raportu WND.
 */
public class GenerowanieRaportuWND extends AbsProgressDialog {
	/**
	 * Identyfikator dokumentu nadrzędnego, dla którego generuje się raport.
	 */
	private String idDokumentuNad = null;
	/**
	 * Nazwa firmy.
	 */
	private String firma = null;
	/**
	 * Okres, za jaki generuje się raport.
	 */
	private String okres = null;
	/**
	 * Rodzaj raportu (zwykły lub korygujący).
	 */
	private String rodzaj = null;
	/**
	 * Stan (kompletny lub niekompletny).
	 */
	private String stan = null;
	/**
	 * Treść szablonu raportu.
	 */
	private StringBuffer szablonRaportu = null;
	/**
	 * Nazwa pliku, pod którym zostanie zapisany raport.
	 */
	private String nazwaRaportu = null;
	/**
	 * Numer wersji wniosku.
	 */
	private int wersja = 0;
	/**
	 * Suma dofinansowania razem.
	 */
	private PdBd sumaDofinansowania = new PdBd(0.0);
	/**
	 * Suma dofinansowania bez ZFRON.
	 */
	private PdBd sumaBezZfron = new PdBd(0.0);
	/**
	 * Suma wynagrodzeń os.
	 */
	private PdBd osSuma = new PdBd(0.0);
	/**
	 * Suma wynagrodzeń wyp.
	 */
	private PdBd wynSuma = new PdBd(0.0);
	/**
	 * Suma limitu kosztów.
	 */
	private PdBd limitSuma = new PdBd(0.0);
	/**
	 * Suma pomniejszeń.
	 */
	private PdBd pomnSuma = new PdBd(0.0);
	/**
	 * Suma dofinansowań.
	 */
	private PdBd dofSuma = new PdBd(0.0);
	/**
	 * Suma ZFRON.
	 */
	private PdBd zfronSuma = new PdBd(0.0);

	/**
	 * Tag oznaczający nazwę firmy.
	 */
	private final String TAG_FIRMA = "$nazwaFirmy";
	/**
	 * Tag oznaczający rodzaj raportu.
	 */
	private final String TAG_RODZAJ = "$rodzaj";
	/**
	 * Tag oznaczający okres.
	 */
	private final String TAG_OKRES = "$okres";
	/**
	 * Tag oznaczający stan.
	 */
	private final String TAG_STAN = "$stan";
	/**
	 * Tag oznaczający numer załącznika.
	 */
	private final String TAG_NR_ZAL = "$nr_zal";
	/**
	 * Tag oznaczający pesel.
	 */
	private final String TAG_PESEL = "$pesel";
	/**
	 * Tag oznaczający nazwisko i imię.
	 */
	private final String TAG_NAZWISKO = "$nazwisko";
	/**
	 * Tag oznaczający kwotę ustaloną do dofinansowania wynagrodzeń.
	 */
	private final String TAG_KW_USTALONA = "$kw_ustalona";
	/**
	 * Tag oznaczający wydatki ze środków na zatrudnienie osoby niepełnosprawnej.
	 */
	private final String TAG_KOSZTY_PLACY = "$koszty_placy";
	/**
	 * Tag oznaczający wynagrodzenie osiągane.
	 */
	private final String TAG_WYN_OS = "$wyn_os";
	/**
	 * Tag oznaczający wynagrodzenie wypłacone.
	 */
	private final String TAG_WYN_WYP = "$wyn_wyp";
	/**
	 * Tag oznaczający kwotę pomniejszenia.
	 */
	private final String TAG_POMN = "$pomn";
	/**
	 * Tag oznaczający limit kosztów płacy.
	 */
	private final String TAG_LIMIT_KOSZTOW_PLACY = "$limit_kosztow_placy";
	/**
	 * Tag oznaczający dofinansowanie do wynagrodzeń.
	 */
	private final String TAG_DOF = "$dof";
	/**
	 * Tag oznaczający dofinansowanie ZFRON.
	 */
	private final String TAG_ZFRON = "$zfron";
	/**
	 * Tag oznaczający dofinansowanie bez ZFRON.
	 */
	private final String TAG_BEZ_ZFRON = "bez_$zfron";
	/**
	 * Tag oznaczający dofinansowanie razem.
	 */
	private final String TAG_DOF_RAZEM = "$dof_razem";
	/**
	 * Tag oznaczający sumę wynagrodzeń osiąganych.
	 */
	private final String TAG_OS_SUMA = "$os_suma";
	/**
	 * Tag oznaczający sumę wynagrodzeń wypłaconych.
	 */
	private final String TAG_WYN_SUMA = "$wyn_suma";
	/**
	 * Tag oznaczający sumę limitów kosztów płacy.
	 */
	private final String TAG_LIMIT_SUMA = "$limit_suma";
	/**
	 * Tag oznaczający sumę pomniejszeń.
	 */
	private final String TAG_POMN_SUMA = "$pomn_suma";
	/**
	 * Tag oznaczający sumę dofinansowań.
	 */
	private final String TAG_DOF_SUMA = "$dof_suma";
	/**
	 * Tag oznaczający sumę dofinansowań ZFRON.
	 */
	private final String TAG_ZFRON_SUMA = "$zfron_suma";
	/**
	 * Tag oznaczający sumę dofinansowań razem.
	 */
	private final String TAG_WYP_SUMA = "$wyp_suma";
	/**
	 * Tag oznaczający sumę dofinansowań bez ZFRON.
	 */
	private final String TAG_BEZ_SUMA = "$bez_suma";
	/**
	 * Tag oznaczający miejsce, w które ma zostać wstawiony wiersz.
	 */
	private final String TAG_WSTAW_WIERSZ = "$tu_wstaw_wiersz";
	/**
	 * Treść wiersza z rekordem raportu (RTF).
	 */
	private final StringBuffer wierszTabeli = new StringBuffer("\\row\\trowd\\trgaph70\\trleft-108\\trrh315" +
			"\\trbrdrl\\brdrs\\brdrw10 \\trbrdrt\\brdrs\\brdrw10 \\trbrdrr\\brdrs\\brdrw10 \\trbrdrb\\brdrs\\brdrw10" +
			" \\trpaddl70\\trpaddr70\\trpaddfl3\\trpaddfr3\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\" +
			"clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx360\\clvertalc" +
			"\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb" +
			"\\brdrw20\\brdrs \\cellx1276\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10" +
			"\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx2131\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20" +
			"\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx3123\\clvertalc" +
			"\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs" +
			" \\cellx4232\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs" +
			"\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx5245\\clvertalc\\clbrdrl" +
			"\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs" +
			" \\cellx6237\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr" +
			"\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx7230\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt" +
			"\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx8084" +
			"\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\" +
			"brdrs \\cellx9184\\pard\\intbl\\b0 $nr_zal\\cell $pesel\\cell $nazwisko\\cell\\pard\\intbl\\qr" +
			" $wyn_os\\cell $wyn_wyp\\cell $pomn\\cell $dof\\cell $zfron\\cell $dof_razem\\cell bez_$zfron\\cell ");

	/**
	 * Treść wiersza z rekordem raportu (RTF) dla wersji 3 i 4.
	 */
	private final StringBuffer wierszTabeliwnd3 = new StringBuffer("\\row\\trowd\\trgaph70\\trleft-108\\trrh315" +
			"\\trbrdrl\\brdrs\\brdrw10 \\trbrdrt\\brdrs\\brdrw10 \\trbrdrr\\brdrs\\brdrw10 \\trbrdrb\\brdrs\\brdrw10" +
			" \\trpaddl70\\trpaddr70\\trpaddfl3\\trpaddfr3\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\" +
			"clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs\\cellx426\\clvertalc" +
			"\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb" +
			"\\brdrw20\\brdrs\\cellx1560\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10" +
			"\\brdrs\\clbrdrb\\brdrw20\\brdrs\\cellx2410\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20" +
			"\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs\\cellx3402\\clvertalc" +
			"\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs" +
			"\\cellx4678\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs" +
			"\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs\\cellx5812\\clvertalc\\clbrdrl" +
			"\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs" +
			"\\cellx7088\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr" +
			"\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs\\cellx8222\\pard\\intbl\\b0 $nr_zal \\cell $pesel \\cell $nazwisko \\cell\\pard\\intbl\\qr" +
			" $koszty_placy \\cell $limit_kosztow_placy \\cell $pomn \\cell $kw_ustalona \\cell $dof \\cell ");

	/**
	 * Konstruktor obiektu.
	 * @param owner okno macierzyste.
	 * @param idDokumentuNad identyfikator dokumentu nadrzędnego, dla którego zostanie wygenerowany raport.
	 * @param okres okres, za jaki generuje się raport.
	 * @param rodzaj rodzaj raportu (zwykły lub korygujący).
	 * @param stan stan (kompletny lub niekompletny).
	 * @param wersja numer wersji wniosku.
	 */
	public GenerowanieRaportuWND(Frame owner, String idDokumentuNad, String okres,
			String rodzaj, String stan, int wersja) {
		super(owner);
		// ja is later passed to the closing message in wykonajPrace as its parent window.
		ja = this;
		// The employer's full name comes from the global parameters and replaces $nazwaFirmy in
		// ustawNaglowek.
		firma = DaneGlobalne.parametryPrac.dajParametr("pelnaNazwaPracodawcy");
		this.idDokumentuNad = idDokumentuNad;
		this.okres = okres;
		this.rodzaj = rodzaj;
		this.stan = stan;
		this.wersja = wersja;
		// Each version has its own template, but versions 3 and 4 share the wierszTabeliwnd3 row
		// layout and the same set of sums.
		if (wersja == 2) {
			szablonRaportu = PomocnikWydrukowRTF.wczytajSzablon("raportwnd");
		} else if (wersja == 3) {
			szablonRaportu = PomocnikWydrukowRTF.wczytajSzablon("raportwnd3");
		} else if (wersja == 4) {
			szablonRaportu = PomocnikWydrukowRTF.wczytajSzablon("raportwnd4");
		}
		// The name is Raport_INF-D-P_, the period, an underscore and one letter: K when rodzaj
		// contains "korygująca", otherwise Z. For example, period 07 and an ordinary report give
		// Raport_INF-D-P_07_Z, and zapiszRaport appends .rtf.
		nazwaRaportu = "Raport_INF-D-P_" + okres + "_";
		int index = rodzaj.indexOf("koryguj\u0105ca");
		if (index == -1) {
			nazwaRaportu += 'Z';
		} else {
			nazwaRaportu += 'K';
		}
		this.sumaDofinansowania = new PdBd(0.0);
		// Header tags are replaced first. The row work in wykonajPrace and the footer in
		// zakonczRaport then keep editing this same buffer.
		szablonRaportu = ustawNaglowek(szablonRaportu);
		uruchomWatek();
		// When przerwij is set, the sums are not filled in and nothing is written, so a stopped
		// run leaves no report file.
		if (przerwij) {
			return;
		}
		// Footer sums are filled only after the rows, because wypelnijWiersz accumulates them in
		// the sum fields as each row is built.
		szablonRaportu = zakonczRaport(szablonRaportu);
		zapiszRaport(szablonRaportu);
	}

	/**
	 * Deklaracja tytułu okna.
	 * @return tytuł.
	 */
	@Override
	protected String dajTytul() {
		return "Generowanie raportu INF-D-P";
	}

	/**
	 * Inicjalizacja progressa.
	 */
	@Override
	protected void inicjalizacjaProgressa() {
		// A one-element array lets the anonymous callback increment the counter, since locals it
		// captures must be effectively final.
		final int[] ile = new int[1];
		progress.setMinimum(0);
		progress.setValue(0);
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			WniosekINFDP infdp = new WniosekINFDP();
			public boolean znajdzPlik(DaneIndeksowe di) {
				// A null prefix means WniosekINFDP does not recognise the entry's type. The
				// callback returns true in every branch.
				String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
				// pliki innych typów są pomijane
				if (prefix == null) {
					return true;
				}
				// Only files whose parent id equals idDokumentuNad are counted; other documents of
				// the same type do not enlarge the progress range.
				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					ile[0]++;
				}
				return true;
			}
		});
		// * 2: analiza i przetwarzanie każdego załącznika
		progress.setMaximum(ile[0] * 2);
	}

	/**
	 * Przetwarzanie.
	 * @exception InterruptedException przerwano przetwarzanie.
	 */
	@Override
	protected void wykonajPrace() throws ENiewaznyIndeks, InterruptedException {
		// Maps the attachment number, as a String, to the file path. If two files share a number,
		// the one seen later overwrites the earlier, so each number yields at most one row.
		final HashMap zalaczniki = new HashMap();
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			WniosekINFDP infdp = new WniosekINFDP();
			public boolean znajdzPlik(DaneIndeksowe di) {
				String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
				// pliki innych typów są pomijane
				if (prefix == null) {
					return true;
				}
				jlOpis.setText("Analizowanie: " + di.dajPlik());
				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					zalaczniki.put(String.valueOf(di.dajNrZalacznika()),
							di.dajPlik());
				}
				// This step counts for every file of the recognised type, whether or not it
				// belongs to idDokumentuNad.
				progress.setValue(progress.getValue() + 1);
				return true;
			}
		});
		Set nrKolejne = zalaczniki.keySet();
		ArrayList lista = new ArrayList(nrKolejne);
		// sortuje numery kolejne załączników rosnąco, by pliki były przetwarzane we właściwej kolejności
		Collections.sort(lista, new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				// Keys are compared as integers because String order would put "10" before "2".
				// For example, keys 10, 2 and 1 come out as 1, 2, 10.
				int nr1 = Integer.parseInt((String) o1);
				int nr2 = Integer.parseInt((String) o2);
				if (nr1 < nr2) return -1;
				if (nr1 == nr2) return 0;
				return 1;
			}
		});
		for(int i=0; i<lista.size(); i++) {
			// The stop flag is checked before each file. Throwing here skips the remaining files
			// and the closing message.
			if (przerwij) {
				throw new InterruptedException("Przerwa generowania raportu" +
						" na \u017cyczenie u\u017cytkownika");
			}
			String plik = (String) zalaczniki.get(lista.get(i));
			File f = new File(plik);
			jlOpis.setText("Przetwarzanie: " + plik);
			// A path with no file on disk is skipped without a log entry and does not advance the
			// progress bar.
			if (f.exists()) {
				try {
					jlOpis.setText("Przetwarzanie: " + plik);
					// A null document is turned into an exception so the catch below logs it. Any
					// failure while reading or filling a row is logged, that row is left out, and
					// the loop goes on with the next file.
					Document docZal = PomocnikDOM.wczytajPlik(plik);
					if (docZal == null) {
						throw new Exception("docZal == null");
					}
					StringBuffer wiersz = null;
					// The row template is copied into a new buffer because wypelnijWiersz replaces
					// tags in place; editing the field itself would leave no tags for the next
					// file.
					if (wersja == 2) {
						wiersz = new StringBuffer(new String(wierszTabeli));
					} else if ((wersja == 3) || (wersja == 4)) {
						wiersz = new StringBuffer(new String(wierszTabeliwnd3));
					}
					// The row is filled and then placed at the insertion marker, so rows follow
					// the sorted attachment numbers.
					wiersz = wypelnijWiersz(wiersz, docZal, wersja);
					szablonRaportu = wstawWiersz(szablonRaportu, wiersz);
				} catch(Exception e) {
					DaneGlobalne.dajLogBld().dodajBlad(
							"Generowanie raportu", LogBledow.TYP_BLAD, e);
				}
				// This is the file's second progress step, taken whether building its row
				// succeeded or failed.
				progress.setValue(progress.getValue() + 1);
			}
		}
		// The message names the wydruki\raporty folder, which matches the directory zapiszRaport
		// writes to.
		DaneGlobalne.dajKomDlg().pokaz(
				"W katalogu wydruki\\raporty zosta\u0142 utworzony raport.",
				1, ja);
	}

	/**
	 * Ustawienie wartości w nagłówku raportu.
	 * @param sb szablon, bufor na raport.
	 * @return sformatowany fragment szablonu.
	 */
	private StringBuffer ustawNaglowek(StringBuffer sb) {
		// Each header tag is replaced only at its first occurrence, so a tag repeated in the
		// template is filled once. The buffer is changed in place and returned.
		int index = -1;
		// wstawienie nazwy firmy do raportu
		index = sb.indexOf(TAG_FIRMA);
		sb.replace(index, index + TAG_FIRMA.length(), firma);
		// wstawienie rodzaju raportu
		index = sb.indexOf(TAG_RODZAJ);
		sb.replace(index, index + TAG_RODZAJ.length(), rodzaj);
		// wstawienie okresu
		index = sb.indexOf(TAG_OKRES);
		sb.replace(index, index + TAG_OKRES.length(), okres);
		// wstawienie stanu
		index = sb.indexOf(TAG_STAN);
		sb.replace(index, index + TAG_STAN.length(), stan);
		return sb;
	}

	/**
	 * Wypełnienie wiersza danymi z pliku.
	 * @param sb szablon wiersza.
	 * @param doc dokument.
	 * @param wersja wersja 2, 3 lub 4.
	 * @return sformatowany szablon.
	 */
	private StringBuffer wypelnijWiersz(StringBuffer sb, Document doc, int wersja) {
		int index = -1;
		Number liczba = null;
		// The format uses the default locale with grouping turned off. Amounts passed through it
		// are parsed from jakoString text and printed again without thousands separators.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		// indexOf finds the first match, and wierszTabeli lists $dof before $dof_razem and $zfron
		// before bez_$zfron, so each lookup lands on its own cell. That order in the template must
		// be kept.
		if (wersja == 2) { // definicja dla wiersza tabeli wniosku wnd-2
			index = sb.indexOf(TAG_NR_ZAL);
			sb.replace(index, index + TAG_NR_ZAL.length(),
					PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"));
			index = sb.indexOf(TAG_PESEL);
			sb.replace(index, index + TAG_PESEL.length(),
					PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"));
			// The name cell holds the surname, a space, then the first given name.
			String nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko") +
				" " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
			index = sb.indexOf(TAG_NAZWISKO);
			sb.replace(index, index + TAG_NAZWISKO.length(), nazwisko);
			index = sb.indexOf(TAG_WYN_WYP);
			// Each amount is both written into its cell and kept as a PdBd so it can be added to
			// the running totals below.
			PdBd wynWyp = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone"));
			sb.replace(index, index + TAG_WYN_WYP.length(), wynWyp.jakoString());
			index = sb.indexOf(TAG_WYN_OS);
			PdBd wynOs = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane"));
			sb.replace(index, index + TAG_WYN_OS.length(), wynOs.jakoString());
			PdBd pomn = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia"));
			index = sb.indexOf(TAG_POMN);
			sb.replace(index, index + TAG_POMN.length(), pomn.jakoString());
			PdBd dofinansowanie = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna"));
			index = sb.indexOf(TAG_DOF);
			sb.replace(index, index + TAG_DOF.length(), dofinansowanie.jakoString());
			PdBd zfron = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON"));
			index = sb.indexOf(TAG_ZFRON);
			sb.replace(index, index + TAG_ZFRON.length(), zfron.jakoString());
			PdBd dofinansowanieRazem = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata"));
			index = sb.indexOf(TAG_DOF_RAZEM);
			sb.replace(index, index + TAG_DOF_RAZEM.length(), dofinansowanieRazem.jakoString());
			// The amount without ZFRON is kwDofWyplata minus kwDofZFRON, floored at zero: 1000 −
			// 300 gives 700, while 500 − 700 gives −200 and is shown as 0. The floored value is
			// what enters sumaBezZfron.
			PdBd dofinansowanieBezZfron = new PdBd((new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata")))
					.subtract(new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON"))));
			if (dofinansowanieBezZfron.jakoDouble() < 0) {
				dofinansowanieBezZfron = new PdBd(0.0);
			}
			index = sb.indexOf(TAG_BEZ_ZFRON);
			sb.replace(index, index + TAG_BEZ_ZFRON.length(), dofinansowanieBezZfron.jakoString());
			// ustawienie sum
			osSuma = new PdBd(osSuma.add(wynOs));
			wynSuma = new PdBd(wynSuma.add(wynWyp));
			pomnSuma = new PdBd(pomnSuma.add(pomn));
			dofSuma = new PdBd(dofSuma.add(dofinansowanie));
			zfronSuma = new PdBd(zfronSuma.add(zfron));
			sumaDofinansowania = new PdBd(sumaDofinansowania.add(dofinansowanieRazem));
			sumaBezZfron = new PdBd(sumaBezZfron.add(dofinansowanieBezZfron));
		} else if ((wersja == 3) || (wersja == 4)) { // definicja dla wiersza tabeli wniosku wnd-3 i wnd-4
			index = sb.indexOf(TAG_NR_ZAL);
			sb.replace(index, index + TAG_NR_ZAL.length(),
					PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"));
			index = sb.indexOf(TAG_PESEL);
			sb.replace(index, index + TAG_PESEL.length(),
					PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"));
			String nazwisko = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko") +
				" " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
			index = sb.indexOf(TAG_NAZWISKO);
			sb.replace(index, index + TAG_NAZWISKO.length(), nazwisko);
			// In this branch the local wynWyp holds kwUstalona and wynOs holds kosztyPlacy. They
			// feed wynSuma and osSuma, so those totals sum different attributes than in version 2.
			index = sb.indexOf(TAG_KW_USTALONA);
			PdBd wynWyp = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwUstalona"));
			sb.replace(index, index + TAG_KW_USTALONA.length(), wynWyp.jakoString());
			index = sb.indexOf(TAG_KOSZTY_PLACY);
			PdBd wynOs = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kosztyPlacy"));
			// This cell and the $pomn and $limit_kosztow_placy cells go through the
			// parse-and-format round trip. $kw_ustalona and $dof take jakoString text directly.
			try { liczba = nf.parse(wynOs.jakoString()); } catch(ParseException pe) {}
			sb.replace(index, index + TAG_KOSZTY_PLACY.length(), nf.format(liczba));
			PdBd pomn = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@pomniejszenia"));
			index = sb.indexOf(TAG_POMN);
			try { liczba = nf.parse(pomn.jakoString());	} catch(ParseException pe) {}
			sb.replace(index, index + TAG_POMN.length(), nf.format(liczba));
			index = sb.indexOf(TAG_LIMIT_KOSZTOW_PLACY);
			PdBd limitKosztowPlacy = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@limitKosztowPlacy"));
			try { liczba = nf.parse(limitKosztowPlacy.jakoString()); } catch(ParseException pe){}
			sb.replace(index, index + TAG_LIMIT_KOSZTOW_PLACY.length(), nf.format(liczba));
			// Here the $dof cell shows kwDofWyplata, whereas in version 2 it shows kwDofNalezna.
			PdBd dofinansowanie = new PdBd(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofWyplata"));
			index = sb.indexOf(TAG_DOF);
			sb.replace(index, index + TAG_DOF.length(), dofinansowanie.jakoString());
			// ustawienie sum
			osSuma = new PdBd(osSuma.add(wynOs));
			limitSuma = new PdBd(limitSuma.add(limitKosztowPlacy));
			pomnSuma = new PdBd(pomnSuma.add(pomn));
			wynSuma = new PdBd(wynSuma.add(wynWyp));
			dofSuma = new PdBd(dofSuma.add(dofinansowanie));
		}
		return sb;
	}

	/**
	 * Wstawienie wiersza do szablonu raportu.
	 * @param sb szablon raportu.
	 * @param wiersz sformatowany wiersz.
	 * @return sformatowany szablon.
	 */
	private StringBuffer wstawWiersz(StringBuffer sb, StringBuffer wiersz) {
		// nowy wiersz tabeli wstawiany w miejscu TAG_WSTAW_WIERSZ w szablonie
		wiersz = wiersz.append(TAG_WSTAW_WIERSZ);
		int index = sb.indexOf(TAG_WSTAW_WIERSZ);
		sb.replace(index, index + TAG_WSTAW_WIERSZ.length(), new String(wiersz));
		return sb;
	}

	/**
	 * Zakończenie generowania raportu wstawieniem dodatkowych informacji.
	 * @param sb zawartość raportu.
	 * @return sformatowana zawartość raportu.
	 */
	private StringBuffer zakonczRaport(StringBuffer sb) {
		// The marker left after the last row is removed before the sums are filled, so the saved
		// RTF carries no leftover insertion tag.
		int index = sb.indexOf(TAG_WSTAW_WIERSZ);
		sb.replace(index, index + TAG_WSTAW_WIERSZ.length(), "");
		String[] tagi = null;
		if (wersja == 2) {
			// tagi and wart are parallel arrays: the tag at index i receives the sum at index i,
			// so both must be edited together. In version 2, $wyp_suma gets sumaDofinansowania and
			// $bez_suma gets sumaBezZfron.
			tagi = new String[] { TAG_OS_SUMA, TAG_WYN_SUMA, TAG_POMN_SUMA, TAG_DOF_SUMA,
					TAG_ZFRON_SUMA, TAG_WYP_SUMA, TAG_BEZ_SUMA };
		} else if ((wersja == 3) || (wersja == 4)) {
			tagi = new String[] { TAG_OS_SUMA, TAG_LIMIT_SUMA, TAG_POMN_SUMA, TAG_WYN_SUMA, TAG_DOF_SUMA };
		}
		PdBd[] wart = null;
		if (wersja == 2) {
			wart = new PdBd[] { osSuma, wynSuma, pomnSuma, dofSuma, zfronSuma, sumaDofinansowania, sumaBezZfron };
		} else if ((wersja == 3) || (wersja == 4)) {
			wart = new PdBd[] { osSuma, limitSuma, pomnSuma, wynSuma, dofSuma };
		}
		// Stops with an AssertionError when the tag list and value list have fallen out of step.
		if (wart.length != tagi.length) {
			throw new AssertionError("wart.length != tagi.length");
		}
		Number liczba = null;
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		// Each sum is printed through the same parse-and-format round trip as the version 3 and 4
		// cells, so it has no grouping separators.
		for(int i=0; i<tagi.length; i++) {
			index = sb.indexOf(tagi[i]);
			try { liczba = nf.parse(wart[i].jakoString()); } catch(ParseException pe) {}
			sb.replace(index, index + tagi[i].length(), nf.format(liczba));
		}
		return sb;
	}

	/**
	 * Zapisanie raportu do pliku RTF.
	 * @param sb treść raportu.
	 */
	private void zapiszRaport(StringBuffer sb) {
		try {
			// Określenie ścieżki
			String katalogWydr = DaneGlobalne.dajKatalogGlowny() + "wydruki/raporty";
			File f = new File(katalogWydr);
			// mkdirs creates any missing parent directories too. Its boolean result is not
			// checked; an unusable directory shows up as an IOException when the stream is opened.
			f.mkdirs();
			// Zapis pliku
			PrintWriter out = new PrintWriter(
					new BufferedWriter(new OutputStreamWriter(new FileOutputStream(katalogWydr + "/" + nazwaRaportu + ".rtf"), "windows-1250")));
			out.write(sb.toString());
			out.flush();
			// PrintWriter does not throw on write errors, so checkError is read after flush and
			// turned into an IOException once the writer is closed.
			boolean bladZapisu = out.checkError();
			out.close();
			if (bladZapisu) {
				throw new IOException("B\u0142\u0105d zapisu raportu");
			}
		} catch (IOException fnfe) {
			// Failures to open or write the file are logged here, not rethrown, so the constructor
			// finishes normally even when no report was saved.
			DaneGlobalne.dajLogBld().dodajBlad(
					"Generowanie raportu", LogBledow.TYP_BLAD, fnfe);
		}
	}
	/**
	 * Po przerwaniu nie ma nic do przywrócenia.
	 */
	@Override
	protected void wyczyscPoPrzerwaniu(){}
}
