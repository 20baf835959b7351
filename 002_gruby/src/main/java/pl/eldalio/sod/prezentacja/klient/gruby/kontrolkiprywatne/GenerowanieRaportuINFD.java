/*
 * Builds an RTF report of the INF-D-P attachments that share one parent document id, then writes
 * it to the wydruki/raporty folder. The constructor fills the header of the "raportinfd" template
 * and starts the progress dialog's work. The dialog first counts the matching index entries to
 * size the progress bar, then collects and sorts the attachment files. Each file is parsed and
 * turned into one table row inserted at a moving marker, while a running total of funding is kept
 * in a field. After the work returns without interruption, the marker is removed, the total is
 * written and the file is saved.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.AbsProgressDialog;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikObliczenInfdr;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukowRTF;

public class GenerowanieRaportuINFD extends AbsProgressDialog{
	private String idDokumentuNad = null;
	private String firma = null;
	private String okres = null;
	private String rodzaj = null;
	private String stan = null;
	/**
	 * Report text being built; every helper edits it in place, so the header, rows and total all
	 * land in this one buffer.
	 */
	private StringBuffer szablonRaportu = null;
	private String nazwaRaportu = null;
	/**
	 * Running total across all rows; wypelnijWiersz adds to it and zakonczRaport prints it.
	 */
	private double sumaDofinansowania = 0;
	
	/**
	 * Placeholders are swapped by a first-occurrence search, so each must appear exactly once
	 * where it is used; an absent tag makes indexOf return -1 and replace throw.
	 */
	private final String TAG_FIRMA = "$nazwaFirmy";
	private final String TAG_RODZAJ = "$rodzaj";
	private final String TAG_OKRES = "$okres";
	private final String TAG_STAN = "$stan";
	private final String TAG_NR_ZAL = "$nr_zal";
	private final String TAG_PESEL = "$pesel";
	private final String TAG_NAZWISKO = "$nazwisko";
	private final String TAG_WYN_OS = "$wyn_os";
	private final String TAG_WYN_WYP = "$wyn_wyp";
	private final String TAG_DOF = "$dof";
	private final String TAG_ZFRON = "$zfron";
	private final String TAG_DOF_RAZEM = "$dof_razem";
	private final String TAG_DOF_SUMA = "$dof_suma";
	private final String TAG_WSTAW_WIERSZ = "$tu_wstaw_wiersz";
 
	/**
	 * Template for one table row, whose cells hold the row placeholders; it is copied for every
	 * attachment and never edited itself.
	 */
	private final StringBuffer wierszTabeli = new StringBuffer("\\row\\trowd\\trgaph70\\trleft-108\\trrh315\\trbrdrl\\brdrs\\brdrw10 \\trbrdrt\\brdrs\\brdrw10 \\trbrdrr\\brdrs\\brdrw10 \\trbrdrb\\brdrs\\brdrw10 \\trpaddl70\\trpaddr70\\trpaddfl3\\trpaddfr3\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx360\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx1440\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx3060\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx4284\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx5508\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx6732\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx7956\\clvertalc\\clbrdrl\\brdrw10\\brdrs\\clbrdrt\\brdrw20\\brdrs\\clbrdrr\\brdrw10\\brdrs\\clbrdrb\\brdrw20\\brdrs \\cellx9180\\pard\\intbl\\b0 $nr_zal\\cell $pesel\\cell $nazwisko\\cell\\pard\\intbl\\qr $wyn_os\\cell $wyn_wyp\\cell $dof\\cell $zfron\\cell $dof_razem\\cell ");
	
	public GenerowanieRaportuINFD(Frame owner, String idDokumentuNad, String okres, String rodzaj, String stan)
	{
		super(owner);
		// Kept so wykonajPrace can use this dialog as the owner of its closing message.
		ja = this;
		// Null parameters become "" because StringBuffer.replace throws on a null string.
		firma = filtrujSpc(DaneGlobalne.parametryPrac.dajParametr("pelnaNazwaPracodawcy"));
		this.idDokumentuNad = idDokumentuNad;
		this.okres = filtrujSpc(okres); 
		this.rodzaj = filtrujSpc(rodzaj);
		this.stan = filtrujSpc(stan);
		szablonRaportu = PomocnikWydrukowRTF.wczytajSzablon("raportinfd");
		// Uses the raw okres argument, so a null period gives "null" in the file name even though
		// the header shows "".
		nazwaRaportu = "Raport_INF-D-P_" + okres + "_";
		// Example: okres "03" with a rodzaj containing "korygująca" gives Raport_INF-D-P_03_K; any
		// other rodzaj gives Raport_INF-D-P_03_Z.
		int index = this.rodzaj.indexOf("korygująca");
		if (index==-1) nazwaRaportu += "Z";
		else nazwaRaportu += "K";
		
		sumaDofinansowania = 0;
		szablonRaportu = ustawNaglowek(szablonRaportu);
		uruchomWatek();
		// If the work was stopped, no file is written at all.
		if (przerwij) return;
		
		zakonczRaport(szablonRaportu);
		zapiszRaport(szablonRaportu);
	}

	/**
	 * Turns null into "" so the header replacements never receive null.
	 */
	private String filtrujSpc(String s){
	    if (s==null) return "";
	    return s;
	}
	
	protected String dajTytul() {
		return "Generowanie raportu INF-D-P";
	}
	
	
	/**
	 * Counts the index entries of the INF-D-P type whose parent id matches, and sets the bar's
	 * maximum to twice that count; for example, 3 attachments give a maximum of 6.
	 */
	protected void inicjalizacjaProgressa() {
		// One-element array so the anonymous callback can increase a counter held by the enclosing
		// method.
		final int ile[] = new int[1];
		progress.setMinimum(0);
		progress.setValue(0);
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie(){
			private WniosekINFDP infdp = new WniosekINFDP();
			public boolean znajdzPlik(DaneIndeksowe di) {
				String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix==null) return true;
				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					ile[0]++;
				}
				// Returning true keeps the index scan going past every entry.
				return true;
			}
		});
		progress.setMaximum(ile[0]*2);
	}
	
	
	protected void wykonajPrace() throws ENiewaznyIndeks, InterruptedException {
		// Maps attachment number, as a string, to file path; a repeated number keeps only the last
		// path put.
		final HashMap zalaczniki = new HashMap();
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie(){
			private WniosekINFDP infdp = new WniosekINFDP();
			public boolean znajdzPlik(DaneIndeksowe di) {
				String prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix==null) return true;
				jlOpis.setText("Analizowanie: " + di.dajPlik());
				if (idDokumentuNad.equals(di.dajIdDokumentuNad())) {
					zalaczniki.put(String.valueOf(di.dajNrZalacznika()),di.dajPlik());
				}
				// The bar advances for each INF-D-P entry scanned, matching or not.
				progress.setValue(progress.getValue()+1);
				return true;
			}
		});
		final Set nrKolejne = zalaczniki.keySet();
		ArrayList lista = new ArrayList(nrKolejne);
		// Numeric sort, so "2" comes before "10", where a string sort would reverse them; a key
		// that is not a number makes parseInt throw out of the sort.
		Collections.sort(lista, new Comparator() {
			public int compare(Object o1, Object o2) {
				
				int na1 = Integer.parseInt ((String) o1);
				int na2 = Integer.parseInt ((String) o2);

				if (na1<na2) return -1;
				if (na1==na2) return 0;
				return 1;
			}
		});
		
		for (int i=0; i<lista.size(); i++) {
			// Checked once per row, so a stop request takes effect before the next attachment.
			if (przerwij) throw new InterruptedException("Przerwa generowania raportu na życzenie użytkownika");
			String plik = (String)zalaczniki.get(lista.get(i));
			File f = new File(plik);
			jlOpis.setText("Przetwarzanie: " + plik);
			// A missing file is skipped with no row and no progress step.
			if (f.exists()) {
				try {
					jlOpis.setText("Przetwarzanie: " + plik);
					Document docZal = PomocnikDOM.wczytajPlik(plik);
					// An unreadable document is routed into the same catch, so it is logged and
					// the loop goes on to the next file.
					if (docZal==null) throw new Exception();
					// Fresh copy each time, because filling replaces the placeholders in place.
					StringBuffer wiersz = new StringBuffer(new String(wierszTabeli));
					wiersz = wypelnijWiersz(wiersz, docZal);
					wstawWiersz(szablonRaportu, wiersz);
				}catch(Exception e) {DaneGlobalne.dajLogBld().dodajBlad("Generowanie raportu", LogBledow.TYP_BLAD, e);}
				progress.setValue(progress.getValue()+1);
			}
		}
		DaneGlobalne.dajKomDlg().pokaz("W katalogu wydruki\\raporty został utworzony raport.", 1, ja);
	}

	protected void wyczyscPoPrzerwaniu() {
		
	}

	/**
	 * Fills the four header placeholders once each, in the first place each is found.
	 */
	private StringBuffer ustawNaglowek(StringBuffer sb){
		int index = -1;

		index = sb.indexOf(TAG_FIRMA);
		sb.replace(index,index+TAG_FIRMA.length(),firma);
		
		index = sb.indexOf(TAG_RODZAJ);
		sb.replace(index,index+TAG_RODZAJ.length(),rodzaj);
		
		index = sb.indexOf(TAG_OKRES);
		sb.replace(index,index+TAG_OKRES.length(),okres);
		
		index = sb.indexOf(TAG_STAN);
		sb.replace(index,index+TAG_STAN.length(),stan);
		
		return sb;
	}

	// <Wypelnianie wiersza tabeli>
	private StringBuffer wypelnijWiersz(StringBuffer sb,Document doc){
		int index = -1;

		// <Wypelnianie Nr zalacznika>
		index = sb.indexOf(TAG_NR_ZAL);
		sb.replace(index, 
				   index+TAG_NR_ZAL.length(), 
				   PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"));
		// </Wypelnianie Nr zalacznika>
		
		// <Wypelnianie PESEL pracownika>
		index = sb.indexOf(TAG_PESEL);
		sb.replace(index, 
				   index+TAG_PESEL.length(), 
				   PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel"));
		// </Wypelnianie PESEL pracownika>
		
		// <Wypelnianie Nazwisko pracownika>
		String nazwisko = 
			PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko")
			+ " " + PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
		index = sb.indexOf(TAG_NAZWISKO);
		sb.replace(index, 
				   index+TAG_NAZWISKO.length(), 
				   nazwisko);
		// </Wypelnianie Nazwisko pracownika>
		
		// <Wypelnianie Wynagrodzenie osiagalne pracownika>
		index = sb.indexOf(TAG_WYN_OS);
		sb.replace(index, 
				   index+TAG_WYN_OS.length(), 
				   PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynOsiagane"));
		// </Wypelnianie Wynagrodzenie osiagalne pracownika>
		
		// <Wypelnianie Wynagrodzenie wyplacone pracownika>
		index = sb.indexOf(TAG_WYN_WYP);
		sb.replace(index, 
				   index+TAG_WYN_WYP.length(), 
				   PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynWyplacone"));
		// </Wypelnianie Wynagrodzenie wyplacone pracownika>

		// <Wypelnianie Kwota dofinansowania pracownika>
		String dofinansowanie = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofNalezna");
		// "$dof" is also the start of "$dof_razem"; this works only because the standalone "$dof"
		// comes first in the row template.
		index = sb.indexOf(TAG_DOF);
		sb.replace(index, 
				   index+TAG_DOF.length(),
				   dofinansowanie);
		// </Wypelnianie Kwota dofinansowania pracownika>
		
		// <Wypelnianie Kwota dofinansowania ZFRON>
		String zfron = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@kwDofZFRON");
		index = sb.indexOf(TAG_ZFRON);
		sb.replace(index, 
				   index+TAG_ZFRON.length(), 
				   zfron);
		// </Wypelnianie Kwota dofinansowania ZFRON>
		
		// <Wypelnianie Suma dofinansowania pracownika i ZFRON>
		double dofinansowanieRazem = PomocnikObliczenInfdr.dodaj(dofinansowanie,zfron);
		index = sb.indexOf(TAG_DOF_RAZEM);
		sb.replace(index, 
				   index+TAG_DOF_RAZEM.length(), 
				   String.valueOf(dofinansowanieRazem));
		// </Wypelnianie Suma dofinansowania pracownika i ZFRON>
		
		// <Dodawanie dofinansowania i ZFRON do sumy>
		sumaDofinansowania = PomocnikObliczenInfdr.dodaj(sumaDofinansowania,dofinansowanieRazem);
		// </Dodawanie dofinansowania i ZFRON do sumy>
		
		return sb;
	}
	// </Wypelnianie wiersza tabeli>
	
	private StringBuffer wstawWiersz(StringBuffer sb,StringBuffer wiersz){
		// Appending the marker to the row moves it to just after the inserted row, so the rows
		// appear in the order they were inserted.
		wiersz = wiersz.append(TAG_WSTAW_WIERSZ);
		int index = sb.indexOf(TAG_WSTAW_WIERSZ);
		sb.replace(index, index+TAG_WSTAW_WIERSZ.length(), new String(wiersz));
		return sb;
	}
	
	private StringBuffer zakonczRaport(StringBuffer sb){
		// Removes the last marker, so no placeholder is left in the saved document.
		int index = sb.indexOf(TAG_WSTAW_WIERSZ);
		sb.replace(index, index+TAG_WSTAW_WIERSZ.length(),"");
		
		index = sb.indexOf(TAG_DOF_SUMA);
		// String.valueOf of a double; for example, rows of 100.0 and 50.5 print "150.5".
		sb.replace(index, index+TAG_DOF_SUMA.length(), String.valueOf(sumaDofinansowania));
		return sb;
	}
	
	private void zapiszRaport(StringBuffer sb){
		try{
			String katalogWydr = DaneGlobalne.dajKatalogGlowny() + "wydruki/raporty";
			java.io.File f = new java.io.File(katalogWydr);
			// Creates the folder if it is missing; the result is not checked, so a failure shows
			// up as an IOException when the file is opened.
			f.mkdirs();
			PrintWriter out = 
				new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(katalogWydr + "/" + nazwaRaportu + ".rtf"), "windows-1250")));
			out.write(sb.toString());
			out.flush();
			out.close();
		}catch(IOException ioe){
			// Errors are only logged; the user is not told here that saving failed.
			DaneGlobalne.dajLogBld().dodajBlad("Generowanie raportu", LogBledow.TYP_BLAD, ioe);
		}
	}
	
	
}
