package pl.eldalio.sod.prezentacja.klient.gruby;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.AbsSzablonKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.CLWniosekAbstrakcyjny;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IPozyskiwaczDanych;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP5;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP6;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUZ;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU2;

@SuppressWarnings("unchecked")
public class ImportowaniePliku extends JDialog
{
    private AbsSzablonKontrolek szablonKontrolekINFDP = new SzablonKontrolekINFDP();
    /**
     * One flag per attachment number, numbers 1 to 65535 at index number-1. Flags are kept on the
     * dialog, so a number already used by an earlier document in the same import counts as a
     * repeat.
     */
    private boolean[] numeryKolejneZalacznikowINFDP = new boolean[65535];
    /**
     * PESEL numbers already accepted for INF-D-P attachments. Only the key matters; the value ""
     * just marks that the key is present.
     */
    private Hashtable numeryPeselInfdp = new Hashtable();
    
	private AbsSzablonKontrolek szablonKontrolekINFUP = new SzablonKontrolekINFUP();
	private AbsSzablonKontrolek szablonKontrolekINFOPP = new SzablonKontrolekINFOPP();
	/**
	 * Same 1 to 65535 numbering scheme as for INF-D-P, tracked separately for INF-U-P.
	 */
	private boolean[] numeryKolejneZalacznikowINFUP = new boolean[65535];
	private Hashtable numeryPeselInfup = new Hashtable();
	
	private JProgressBar progress = new JProgressBar();
	private JLabel jlEtykieta = new JLabel("");
	
	/**
	 * Saves the parent request and then each attachment file as the request type its parent and
	 * version allow. The working-directory file names of everything saved are appended to
	 * plikiWKataloguRobocze.
	 */
	private void importZalacznikow(CLWniosekAbstrakcyjny wniosekNadrzedny, Vector vZalaczniki, Vector zalacznikiPliki, ZaimportowanyDokument zdoc, int wersja, String idNad, Vector plikiWKataloguRobocze) throws InterruptedException
	{	
		// The parent is saved before any attachment, and its file name is listed first.
		wniosekNadrzedny.ustawDOM(zdoc.dajDokument());
		wniosekNadrzedny.dolaczanie();
		wniosekNadrzedny.zapiszWniosek(false, false);
		plikiWKataloguRobocze.add(wniosekNadrzedny.dajNazwePlikuWKataloguRobocze());
		
		// zalacznikiPliki and vZalaczniki are read with the same index, so vZalaczniki needs at
		// least as many entries.
		for (int ii=0; ii < zalacznikiPliki.size(); ii++)
		{
			String zalacznikPlik = (String)zalacznikiPliki.get(ii);
			
			//progres
			sprawdzWywolaniePrzerwania();
			String plikZal = (String)vZalaczniki.get(ii);
			jlEtykieta.setText("Zapisywanie:"+plikZal);
			jlEtykieta.repaint();

			// The bar moves one step per attachment, whether or not the attachment later fails.
			progress.setValue(progress.getValue() + 1);
			
			int i	= ii%100;
			
			CLWniosekAbstrakcyjny wniosek = null;

			// Types are picked by a case-insensitive substring match of a class prefix in the file
			// name. In the else-if chains the first match wins, so their order decides the type
			// when a name holds several prefixes.
			if (wniosekNadrzedny instanceof WniosekINFD)
			{
				if (wersja == 1)
				{
					if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					{
						wniosek = new WniosekINFDP();
					} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDZ.prefix) != -1) {
						wniosek = new WniosekINFDZ();
					}
				} else if (wersja == 2) {
					if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					{
						wniosek = new WniosekINFDP2();
					} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDZ.prefix) != -1) {
						wniosek = new WniosekINFDZ2();
					}
				} else if (wersja == 3) {
					if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					{
						wniosek = new WniosekINFDP3();
					} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDZ.prefix) != -1) {
						wniosek = new WniosekINFDZ2();
					}
				}
			} else if (wniosekNadrzedny instanceof WniosekWND2) {
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
				{
					wniosek = new WniosekINFDP4();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDZ3.prefix) != -1) {
					wniosek = new WniosekINFDZ3();
				}
			} else if (wniosekNadrzedny instanceof WniosekWND3) {
				// These are two separate ifs. If a name matches both prefixes, INF-OPP wins.
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					wniosek = new WniosekINFDP5();
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFOPP.prefix) != -1)
					wniosek = new WniosekINFOPP();
			} else if (wniosekNadrzedny instanceof WniosekWND4) {
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFDP.prefix) != -1)
					wniosek = new WniosekINFDP6();
			} else if (wniosekNadrzedny instanceof WniosekWNU) {
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUP.prefix) != -1)
				{
					wniosek = new WniosekINFUP();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUZ.prefix) != -1) {
					wniosek = new WniosekINFUZ();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUA.prefix) != -1) {
					wniosek = new WniosekINFUA();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUG.prefix) != -1) {
					wniosek = new WniosekINFUG();
				}
			} else if (wniosekNadrzedny instanceof WniosekWNU2) {
				if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUP.prefix) != -1)
				{
					wniosek = new WniosekINFUP();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUZ.prefix) != -1) {
					wniosek = new WniosekINFUZ();
				} else if (zalacznikPlik.toLowerCase().indexOf(WniosekINFUA.prefix) != -1) {
					wniosek = new WniosekINFUA();
				}
			}

			DOMParser dp = new DOMParser();
			try 
			{ 
				if (wniosek == null)
					throw new Exception("Nieznany typ wniosku.");

				// importowany plik nie moze dociagac zewnetrznych encji
				dp.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

				// The attachment path is the import directory plus a backslash plus the file name.
				InputSource source = new InputSource(new FileInputStream(PomocnikWniosku.dajKatalogImport().getAbsolutePath()+"\\"+zalacznikPlik));
				dp.parse(source);
				Document doc = dp.getDocument();
				doc.normalizeDocument();
				NodeList nodeList = doc.getChildNodes();
				PomocnikWniosku.removeWhiteSpaces(nodeList);

				//czyszcie poprzednie ID 
				PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
				PomocnikDOM.ustawIdJezeliPotrzeba(doc);
				PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idNad);
				
				PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej", new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",null));
				wniosek.ustawDOM(doc);
				
				if (wniosek instanceof WniosekINFDP || wniosek instanceof WniosekINFDP2 || wniosek instanceof WniosekINFDP3 || wniosek instanceof WniosekINFDP4 || wniosek instanceof WniosekINFDP5 || wniosek instanceof WniosekINFDP6)
				{
					//niezmienne ustawiam wartosci minimalnego wynagrodzenia
					String okres = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
					PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/zatrudnienie/@wynMinimalne", PomocnikSlownikow.dajWartoscWynagrodzeniaMin(okres));
				}
				
				// The import calculations run before dolaczanie and saving, so the saved file
				// holds the computed values.
				wniosek.obliczeniaImportu();
				wniosek.dolaczanie();
				wniosek.zapiszWniosek(false, false);
				plikiWKataloguRobocze.add(wniosek.dajNazwePlikuWKataloguRobocze());
				doc = null;
			}
			catch(Exception e) 
			{
				// A failed attachment, including one of unknown type, is only logged. The loop
				// goes on with the next one, and nothing for it is added to plikiWKataloguRobocze.
				DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas importu", 1, e);
			}
			wniosek = null;
			dp = null;
		}
    }
    
    /**
     * Validates one imported INF-D-P against the class for its wersjaTypu, values 1 to 6, and
     * returns silently for any other version. Errors, plus repeated attachment numbers and PESEL
     * numbers, are added to the document's error list.
     */
    private void walidacjaINFDP(ZaimportowanyDokument dokument, final int idTypuNadrzednego)
    {
		if(dokument == null || this.szablonKontrolekINFDP == null)
			return;
		
		final String wersjaZal = PomocnikDOM.dajWartosc(dokument.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");

		CLWniosekAbstrakcyjny wniosekTmp=null;
		if ("1".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP();
		else if ("2".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP2();
		else if ("3".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP3();
		else if ("4".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP4();
		else if ("5".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP5();
		else if ("6".equals(wersjaZal))
			wniosekTmp = new WniosekINFDP6();
			
		final CLWniosekAbstrakcyjny wniosek = wniosekTmp;
			
		if (wniosek == null)
			return;
			
		wniosek.ustawDOM(dokument.dajDokument());
		// One-element arrays let the anonymous callback hand its results back to this method.
		final DaneWniosku[] d=new DaneWniosku[1]; 
		final ArrayList[] bledyWalidacji=new ArrayList[1];
			
		wniosek.walidacja(new IPozyskiwaczDanych()
		{
			public DaneWniosku pobierzDane()
			{
				d[0] = wniosek.pobierzDaneDoWalidacjiImport();
				return d[0];
			}
			
			public void walidacja()
			{
				// Only parents of type INF-D or WND2, request or correction, get the checks that
				// depend on the parent type.
				if (idTypuNadrzednego == WniosekINFD.dajTypWniosku() ||
						idTypuNadrzednego == WniosekINFD.dajTypKorekty() ||
						idTypuNadrzednego == WniosekWND2.dajTypWniosku() ||
						idTypuNadrzednego == WniosekWND2.dajTypKorekty())
				{
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImportZalezneOdNadrzednego(d[0], idTypuNadrzednego);
				} else {
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImport(d[0]);
				}
			}
		});
		// The repeat checks run only on an attachment with no errors, so a faulty one reserves no
		// number or PESEL.
		if (bledyWalidacji[0].size() == 0)
		{
			int numerKolejny=-1;
			try
			{
				// A missing or non-numeric NR_ZAL leaves -1, so no number is reserved or checked.
				numerKolejny=Integer.parseInt((String)d[0].dajDane().get("NR_ZAL"));
			} catch(Exception e) {}

			// Allowed numbers are 1 to 65535; anything outside that range is not checked for
			// repeats.
			if (numerKolejny >= 1 && numerKolejny <= numeryKolejneZalacznikowINFDP.length)
			{
				if (numeryKolejneZalacznikowINFDP[numerKolejny-1] == false)
				{
					numeryKolejneZalacznikowINFDP[numerKolejny-1] = true;
				} else {
					bledyWalidacji[0].add("Powtórzenie numeru załącznika INF-D-P ("+numerKolejny+").\n");
				}
			}
		}
		// The PESEL is registered only if the number check added no error.
		if (bledyWalidacji[0].size() == 0)
		{
			String pesel=(String)d[0].dajDane().get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel");
			if (numeryPeselInfdp.get(pesel) == null)
			{
				numeryPeselInfdp.put(pesel, "");
			} else {
				bledyWalidacji[0].add("Powtórzenie numeru PESEL ("+pesel+").\n");
			}
		}
		for(int index = 0; index < bledyWalidacji[0].size(); index++)
			dokument.dajBledyWalidacji().dodajWpis("", "", bledyWalidacji[0].get(index).toString());

		// The holders are cleared so the data is not kept between documents.
		d[0] = null;
		bledyWalidacji[0] = null;
    }
    
    private void walidacjaINFUP(ZaimportowanyDokument dokument, final int idTypuWNU)
    {
		if(dokument == null || this.szablonKontrolekINFUP == null)
			return;
		
		final String wersjaZal = PomocnikDOM.dajWartosc(dokument.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");

		CLWniosekAbstrakcyjny wniosekTmp=null;
		if ("1".equals(wersjaZal))
			wniosekTmp = new WniosekINFUP();
			
		final CLWniosekAbstrakcyjny wniosek = wniosekTmp;
			
		if (wniosek == null)
			return;
			
		wniosek.ustawDOM(dokument.dajDokument());
		final DaneWniosku[] d=new DaneWniosku[1]; 
		final ArrayList[] bledyWalidacji=new ArrayList[1];
			
		wniosek.walidacja(new IPozyskiwaczDanych()
		{
			public DaneWniosku pobierzDane()
			{
				d[0] = wniosek.pobierzDaneDoWalidacjiImport();
				return d[0];
			}
			
			public void walidacja()
			{
				// Only WNU parents, request or correction, get the checks that depend on the
				// parent type.
				if (idTypuWNU == WniosekWNU.dajTypWniosku() ||
						idTypuWNU == WniosekWNU.dajTypKorekty())
				{
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImportZalezneOdNadrzednego(d[0], idTypuWNU);
				} else {
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImport(d[0]);
				}
			}
		});
		if (bledyWalidacji[0].size() == 0)
		{
			int numerKolejny=-1;
			try
			{
				numerKolejny=Integer.parseInt((String)d[0].dajDane().get("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrKolejny"));
			} catch(Exception e) {}

			if (numerKolejny >= 1 && numerKolejny <= numeryKolejneZalacznikowINFUP.length)
			{
				if (numeryKolejneZalacznikowINFUP[numerKolejny-1] == false)
				{
					numeryKolejneZalacznikowINFUP[numerKolejny-1] = true;
				} else {
					bledyWalidacji[0].add("Powtórzenie numeru załącznika INF-U-P ("+numerKolejny+").\n");
				}
			}
		}
		if (bledyWalidacji[0].size() == 0)
		{
			String pesel=(String)d[0].dajDane().get("/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@pesel");
			if (numeryPeselInfup.get(pesel) == null)
			{
				numeryPeselInfup.put(pesel, "");
			} else {
				bledyWalidacji[0].add("Powtórzenie numeru PESEL ("+pesel+").\n");
			}
		}
		for(int index = 0; index < bledyWalidacji[0].size(); index++)
			dokument.dajBledyWalidacji().dodajWpis("", "", bledyWalidacji[0].get(index).toString());

		d[0] = null;
		bledyWalidacji[0] = null;
    }
    
    /**
     * Validates an INF-OPP attachment, version "1" only. There are no checks for repeated numbers
     * or PESEL numbers.
     */
    private void walidacjaINFOPP(ZaimportowanyDokument dokument, final int idTypuWND)
    {
		if(dokument == null || this.szablonKontrolekINFOPP == null)
			return;
		
		final String wersjaZal = PomocnikDOM.dajWartosc(dokument.dajDokument(), "/wniosek/pytanie/parametry/dokument/@wersjaTypu");

		CLWniosekAbstrakcyjny wniosekTmp=null;
		if ("1".equals(wersjaZal))
			wniosekTmp = new WniosekINFOPP();
			
		final CLWniosekAbstrakcyjny wniosek = wniosekTmp;
			
		if (wniosek == null)
			return;
			
		final Document doc = dokument.dajDokument();
		
		wniosek.ustawDOM(doc);
		final DaneWniosku[] d=new DaneWniosku[1]; 
		final ArrayList[] bledyWalidacji=new ArrayList[1];
			
		wniosek.walidacja(new IPozyskiwaczDanych()
		{
			public DaneWniosku pobierzDane()
			{
				// This type reads its data from the given document rather than from the DOM set on
				// the request.
				d[0] = wniosek.pobierzDaneDoWalidacjiImport(doc);
				return d[0];
			}
			
			public void walidacja()
			{
				if (idTypuWND == WniosekWND.dajTypWniosku() ||
						idTypuWND == WniosekWND.dajTypKorekty())
				{
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImportZalezneOdNadrzednego(d[0], idTypuWND);
				} else {
					bledyWalidacji[0] = wniosek.walidowanieWnioskuImport(d[0]);
				}
			}
		});
		for(int index = 0; index < bledyWalidacji[0].size(); index++)
			dokument.dajBledyWalidacji().dodajWpis("", "", bledyWalidacji[0].get(index).toString());

		d[0] = null;
		bledyWalidacji[0] = null;
    }
}
