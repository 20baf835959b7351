/*
 * Scroll pane that lists request files in a JList and reports through boolean flags what it found.
 * Each listing method hands an anonymous PomocnikPliku to a directory search, where akceptujPlik
 * filters files and dodajWpis collects display strings into a Vector. The Vector is copied into
 * wartosci and shown in a new JList that replaces the viewport contents. The no-argument
 * constructor scans the import files, while znajdzPliki(String, String) lists the sent files of
 * one request kind and one period.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikPliku;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWND4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNUG2;

public class CLListaPlikow extends PDScrollPane {

	//Za³aduj podstawowe komponenty
	private JList lista=null;
	/**
	 * Holds the array the current JList was built from, so a list index is also an index here;
	 * every listing replaces it.
	 */
	private String[] wartosci=null;
	/**
	 * Set by znajdzPliki() when the INFD search lists two or more files, or when the WND2, WND3,
	 * WND4 or WNU search each adds more than one; it is never cleared.
	 */
	private boolean bledy=false;
	/**
	 * Set by walidujListePlikow once the import files include both an INFUG file and a WNU file of
	 * document version "2".
	 */
	private boolean jestInfugZWnuv2 = false;
	/**
	 * Set when an imported file name starts with infopp in any case; such files are kept out of
	 * the list.
	 */
	private boolean jestInfoPP=false;
	/**
	 * Set when an imported file name starts with infopr in any case; such files are kept out of
	 * the list.
	 */
	private boolean jestInfoPR=false;
	/**
	 * Set when the WNUG or WNUG2 search adds at least one entry.
	 */
	private boolean jestWNUG=false;
	/**
	 * Set when the WNUA search adds at least one entry.
	 */
	private boolean jestWNUA = false;

	/**
	 * walidujListePlikow only sets a flag. znajdzPliki() must run before setSelectedIndex because
	 * it creates lista, which is null until then.
	 */
	public CLListaPlikow()
	{
		//Wykonaj konstrukcjê typowej wersji listy
		walidujListePlikow();
		znajdzPliki();
		lista.setSelectedIndex(0);
		setBackground(DaneGlobalne.kolorTlaGk);
		lista.setBackground(DaneGlobalne.kolorTlaGk);
	}
	
	/**
	 * Lists the sent files of kind wniosek for period okres, one line each with the period, send
	 * date and file name, and selects the first row. An unrecognised kind runs no search and
	 * leaves an empty list.
	 */
	public void znajdzPliki(String wniosek, final String okres)
	{
		//Wykonaj konstrukcjê wybranej wersji listy
		final Vector v=new Vector();
		final String okresSprawozdawczy=okres;
		
		PomocnikPliku pp=new PomocnikPliku()
		{
			public boolean akceptujPlik(String nazwapliku)
			{
				// A null name is accepted without reading any file.
				if(nazwapliku == null) return true;
				// The file is read from a subfolder of the sent directory named after the period.
				String pelnaNazwaPliku=PomocnikWniosku.dajKatalogWyslane()+"/"+okresSprawozdawczy+"/"+nazwapliku;
				Hashtable dane=PomocnikSAX.dajDaneWniosku(pelnaNazwaPliku);
				// A missing or non-numeric ID_TYPU makes parseInt throw NumberFormatException.
				int idTypu=Integer.parseInt((String) dane.get("ID_TYPU"));	
				// Only the INFD, INFDR, WND, WNU, WNUG and WNUA type ids pass; every other id is
				// rejected.
				if(idTypu==WniosekINFD.dajTypWniosku() || idTypu==WniosekINFDR.dajTypWniosku()			
						|| idTypu==WniosekWND.dajTypWniosku() || idTypu==WniosekWNU.dajTypWniosku()
						|| idTypu==WniosekWNUG.dajTypWniosku() || idTypu==WniosekWNUA.dajTypWniosku())
					return true;
				return false;
			}

			public void dodajWpis(String plik, String idDokumentu)
			{
				String pelnaNazwaPliku=PomocnikWniosku.dajKatalogWyslane()+"/"+okresSprawozdawczy+"/"+plik;
				Hashtable dane=PomocnikSAX.dajDaneWniosku(pelnaNazwaPliku);
				String dataWyslania=(String) dane.get("DATA_WYSLANIA");
				// For example, with period P1 and file f.xml the entry is "Okres sprawozdawczy:
				// P1, data wysłania: ", then the DATA_WYSLANIA value, then ", nazwa pliku: f.xml".
				v.add("Okres sprawozdawczy: "+okresSprawozdawczy+", data wys\u0142ania: "+dataWyslania+", nazwa pliku: "+plik);
			}
		};

		if("infd".equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekINFD.dajKlase(), okres);
		} else if("wnd".equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekWND.dajKlase(), okres);
		} else if(WniosekINFDR.prefix.equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekINFDR.dajKlase(), okres);
		} else if("wnu".equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekWNU.dajKlase(), okres);
		} else if("wnu2".equals(wniosek)){
			// wnu2 searches with the same WNU class as wnu.
			pp.znajdzPlikiWyslane(WniosekWNU.dajKlase(), okres);
		} else if("wnd2".equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekWND2.dajKlase(), okres);
		} else if("wnd3".equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekWND3.dajKlase(), okres);
		} else if("wnd4".equals(wniosek)){
			// For wnd4, WND3 files are listed first and then WND4 files, in one list.
			pp.znajdzPlikiWyslane(WniosekWND3.dajKlase(), okres);
			pp.znajdzPlikiWyslane(WniosekWND4.dajKlase(), okres);
		} else if("wnug".equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekWNUG.dajKlase(), okres);
		} else if("wnug2".equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekWNUG2.dajKlase(), okres);
		} else if("wnua".equals(wniosek)){
			pp.znajdzPlikiWyslane(WniosekWNUA.dajKlase(), okres);
		}
		// Copies the entries in insertion order, so wartosci matches the JList indices used by
		// dajZaznaczone.
		wartosci=new String[v.size()];
		for (int i=0;i<wartosci.length;i++) wartosci[i]=(String) v.get(i);
		// The old list is removed from the viewport before the new one is added, so only one list
		// shows.
		getViewport().removeAll();
		lista=new JList(wartosci);
		lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lista.setSelectedIndex(0);
		getViewport().add(lista);
	}

	/**
	 * Lists the import files of the known kinds by bare file name and records in the flags what it
	 * found. The constructor selects the first row afterwards, and this list keeps JList's default
	 * multiple-interval selection.
	 */
	public void znajdzPliki()
	{
		//Wykonaj konstrukcjê typowej wersji listy
		final Vector v=new Vector();
		PomocnikPliku pp=new PomocnikPliku()
		{
			public boolean akceptujPlik(String nazwapliku)
			{
				return true;
			}

			public void dodajWpis(String plik, String idDokumentu)
			{
				// INFOPP and INFOPR files only set their flags, so they never enter v and never
				// count in the size differences below.
				if(plik.toLowerCase().startsWith("infopp"))
				{
					jestInfoPP=true;
				}else if(plik.toLowerCase().startsWith("infopr"))
				{
					jestInfoPR=true;
				}else
				{
					v.add(plik);
				}
			}
		};
		pp.znajdzPlikiImport(WniosekINFD.dajKlase());
		// At this point v holds only INFD files, so two or more of them set bledy.
		if(v.size()>1) bledy=true;
		// oldvs records v.size() before a search, so the difference afterwards is what that search
		// added; after the INFOPP and INFOPR searches no difference is checked.
		int oldvs=v.size();
		pp.znajdzPlikiImport(WniosekINFOPP.dajKlase());
		oldvs=v.size();
		pp.znajdzPlikiImport(WniosekINFOPR.dajKlase());
		oldvs=v.size();
		pp.znajdzPlikiImport(WniosekWNUG.dajKlase());
		// Example: v has 3 entries and WNUG adds 1, so 4 - 3 = 1 > 0 and jestWNUG is set.
		if(v.size()-oldvs>0) jestWNUG=true;		
		oldvs=v.size();
		pp.znajdzPlikiImport(WniosekWNUG2.dajKlase());
		if(v.size()-oldvs>0) jestWNUG=true;
		oldvs=v.size();
		pp.znajdzPlikiImport(WniosekWNUA.dajKlase());
		if(v.size()-oldvs>0) jestWNUA=true;
		
		oldvs=v.size();
		pp.znajdzPlikiImport(WniosekWND2.dajKlase());
		// A single WND2 file is allowed here; only two or more set bledy.
		if(v.size()-oldvs>1) bledy=true;
		oldvs=v.size();
		pp.znajdzPlikiImport(WniosekWND3.dajKlase());
		if(v.size()-oldvs>1) bledy=true;		
		oldvs=v.size();
		pp.znajdzPlikiImport(WniosekWND4.dajKlase());
		if(v.size()-oldvs>1) bledy=true;		
		oldvs=v.size();		
		pp.znajdzPlikiImport(WniosekWNU.dajKlase());
		if(v.size()-oldvs>1) bledy=true;		
		// WND, INFDR, INFUR and INFDR3 files are listed without any count check.
		pp.znajdzPlikiImport(WniosekWND.dajKlase());
		pp.znajdzPlikiImport(WniosekINFDR.dajKlase());		
		pp.znajdzPlikiImport(WniosekINFUR.dajKlase());
		pp.znajdzPlikiImport(WniosekINFDR3.dajKlase());
		wartosci=new String[v.size()];
		for (int i=0;i<wartosci.length;i++) wartosci[i]=(String) v.get(i);
		getViewport().removeAll();
		lista=new JList(wartosci);
		getViewport().add(lista);
	}
	
	/**
	 * Looks through the INFUG and WNU import files for an INFUG file together with a WNU file
	 * whose document version for its period is "2". It sets only jestInfugZWnuv2 and does not
	 * touch the displayed list.
	 */
	private void walidujListePlikow() {
		final Vector v = new Vector();
		PomocnikPliku pp = new PomocnikPliku() {
			public boolean akceptujPlik(String nazwapliku) {
				return true;
			}

			public void dodajWpis(String plik, String idDokumentu) {
				v.add(plik);
			}
		};
		pp.znajdzPlikiImport(WniosekINFUG.dajKlase());
		pp.znajdzPlikiImport(WniosekWNU.dajKlase());
		boolean jestInfug = false, jestWnu2 = false;
		Iterator iter = v.iterator();
		while(iter.hasNext()) {
			String plik = ((String) iter.next());
			StringTokenizer st = new StringTokenizer(plik, "_");
			// The part before the first underscore, lowercased, gives the kind; for example,
			// WNU_P1.xml gives prefix wnu and then period p1.xml.
			String prefix = st.nextToken().toLowerCase();
			if(WniosekINFUG.prefix.equals(prefix)) {
				jestInfug = true;
			} else if("wnu".equals(prefix)) {
				// A WNU name needs a second underscore-separated part, otherwise nextToken throws
				// NoSuchElementException.
				String okresSpraw = st.nextToken().toLowerCase();
				//wytnij ewentualne rozszerzenie pliku
				int indeksRozszerzeniaPliku=-1;
				// Cuts everything from the first ".xml" onward, so p1.xml becomes p1; a name
				// without it is used unchanged.
				if((indeksRozszerzeniaPliku=okresSpraw.indexOf(".xml"))!=-1)
				{
					okresSpraw=okresSpraw.substring(0, indeksRozszerzeniaPliku);
				}				
				String wersjaTypu = MenedzerWersji.dajWersjeDokumentu(String.valueOf(WniosekWNU.dajTypWniosku()), "Z", okresSpraw);
				// Only the exact string "2" returned for the WNU type, "Z" and the period counts.
				if("2".equals(wersjaTypu)) {
					jestWnu2 = true;
				}
			}
			// Stops as soon as both kinds have been seen, in either order.
			if(jestInfug && jestWnu2) {
				jestInfugZWnuv2 = true;
				break;
			}
		}
	}
	
	/**
	 * Maps the selected indices to strings in wartosci. An empty list, or one with nothing
	 * selected, returns an empty array.
	 */
	public String[] dajZaznaczone()
	{
		if(lista.getModel().getSize()==0) return new String[0];
		int[] indeksy=lista.getSelectedIndices();
		String[] wynik=new String[indeksy.length];
		for (int i=0;i<indeksy.length;i++)
		{
			wynik[i]=wartosci[indeksy[i]];
		}
		return wynik;
	}

	public String dajZaznaczonaWartosc()
	{
		// Returns null for an empty list; otherwise JList returns the selected value, or null when
		// nothing is selected.
		if(lista.getModel().getSize()==0) return null;
		return (String) lista.getSelectedValue();
	}
	
	/**
	 * This getter and those below it only return flags filled by the scans, so read them after
	 * construction or after a listing.
	 */
	public boolean dajBledy()
	{
		return this.bledy;
	}

	public boolean dajBladInfugZWnuv2()
	{
		return this.jestInfugZWnuv2;
	}

	public boolean dajBladInfoPP()
	{
		return this.jestInfoPP;
	}
	
	public boolean dajBladInfoPR()
	{
		return this.jestInfoPR;
	}

	public boolean dajBladWNUG()
	{
		return this.jestWNUG;
	}
	
	public boolean dajBladWNUA()
	{
		return this.jestWNUA;
	}
	
}
