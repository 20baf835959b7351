/*
 * Sets up a screen that shows or fills an INF-OPR attachment belonging to a parent document. The
 * shared constructor installs a new INF-OPR request in DaneGlobalne, rebuilds the form and finds
 * the panel control whose click adds a public-aid table row. It then searches the sent-files tree
 * for the newest infopp/infopr file, using the MM-yyyy period in the folder name. For new forms it
 * copies that file's aid items into the form when their grant year matches the parent document's
 * reporting period. The public constructors chain to this setup and then load either a given file
 * or a DOM; in preview mode "E" some fields come from the parent wnd4 document. Every step reads
 * or writes globals in DaneGlobalne, so the order of calls matters.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IDaneGotowe;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLInfoprPanel;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;

/**
 * Załacznik INF-OPR - Ekran obsługujący wyświetlanie i wczytywanie załacznika z poziomu podglądu dokumentu
 */
public class KgDokWidokZalacznikOPR extends AbsZalacznik
{
	/**
	 * Full path of the newest sent infopp/infopr file found by zaladujNazwyPlikow. While it stays
	 * empty, the shared constructor copies nothing.
	 */
	private String	sciezka			= "";
	/**
	 * Read only in the file constructor, where it decides whether table rows are added for the aid
	 * items of the loaded file.
	 */
	private boolean	czyDodaloTabele	= false;
	
	/**
	 * Shared setup that both public constructors call; wersja is not read here. czyNowy enables
	 * copying aid items from the newest sent file. idDokumentuNad names the parent working file
	 * wnd4_<id>_.xml in robocze, whose reporting period filters those items.
	 */
	protected KgDokWidokZalacznikOPR(int wersja, boolean czyNowy, String idDokumentuNad)
	{
		DaneGlobalne.ustawBiezacyEkran(this);
		
		// Clears the previous request before the new one replaces it in DaneGlobalne.
		DaneGlobalne.eh.usunStaryWniosek();
		
		final KgDokWidokZalacznikOPR ja = this;
		
		// ----informacje o wniosku
		WniosekINFOPR wn = new WniosekINFOPR()
		{
			/**
			 * Obsługa przejścia pomiędzy zakładkami
			 */
			@Override
			public void zmianaStrony(boolean ostatnia)
			{
				// Only the plain preview reacts to page changes: on the last page it disables the
				// save button, and the form subclass leaves the button untouched.
				if(!(ja instanceof KgDokFormularzZalacznikOPR))
				{
					if(ostatnia)
					{
						DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski
								.dajPrzyciskZapisz(), false);
					}
				}
			}
		};
		
		DaneGlobalne.biezacyWniosek = wn;
		// Checkbox event handling is switched on only when this object is the form subclass.
		wn.obslugaCheckbox = ja instanceof KgDokFormularzZalacznikOPR; // obsluga zdarzenia ustawiania check czy na prawde
		
		DaneGlobalne.biezacyWniosek = wn;
		
		// Must follow the assignment to DaneGlobalne.biezacyWniosek, because the next steps read
		// the current request from there.
		DaneGlobalne.eh.wczytajDefinicjeWniosku(null);
		
		DaneGlobalne.biezacyWniosek.przypiszZdarzenia();
		
		DaneGlobalne.cc.usunPanelBoczny();
		
		// wypełnij paramerty wniosku  {
		PomocnikWniosku.wypelnijParametry();
		
		// Replaces any request data left over from an earlier screen.
		DaneGlobalne.daneWniosku = new DaneWniosku();
		
		// }
		final CLInfoprPanel bt[] = new CLInfoprPanel[1];
		
		// Walks every control on the pages and keeps the CLInfoprPanel; if there are several, the
		// last one visited wins. A one-element array is used because the anonymous class can only
		// capture final locals.
		PomocnikWniosku.przechodzenieKontrolekWal(new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				if(iw instanceof CLInfoprPanel)
				{
					bt[0] = (CLInfoprPanel) iw;
				}
			}
		}, DaneGlobalne.cc.strony);
		
		Date okres = null;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		
		try
		{
			// Starting period January 2001: a sent file is accepted only when its folder period is
			// strictly later than this.
			okres = dateFormat.parse("01-2001");
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
		
		// The search starts at the main directory plus "wyslane" with no separator added, so
		// dajKatalogGlowny is expected to end with one.
		zaladujNazwyPlikow(new File(DaneGlobalne.dajKatalogGlowny() + "wyslane"), okres);
		
		// Copying runs only for new forms and only after a sent file was found; the file
		// constructor passes false.
		if(!"".equals(sciezka) && czyNowy)
		{
			
			try
			{
				// The callback receives the parsed sent file and moves its matching aid items into
				// the form.
				PomocnikWniosku.wczytajDane(sciezka, DaneGlobalne.cc.strony, new IDaneGotowe()
				{
					
					public void daneGotowe(Document doc)
					{
						// Collects values that are pushed into the form controls in one call at
						// the end.
						Hashtable hash = new Hashtable();
						int ile = 0;
						
						try
						{
							NodeList n = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/"
									+ "listaPomocyPublicznej/pomocPubliczna");
							// Number of aid items in the sent file. If the XPath query fails, it
							// stays 0 and the loop below is skipped.
							ile = n.getLength();
						}
						catch(TransformerException e)
						{
							e.printStackTrace();
						}
						
						Document wnd = null;
						String okresSpr = null;
						
						try
						{
							// Reads the parent working file to get its reporting period. If that
							// read fails, okresSpr stays null, so okres stays null and no item
							// passes the year check.
							wnd = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny() + "//robocze//"
									+ "wnd4" + "_" + idDokumentuNad + "_.xml");
							okresSpr = PomocnikDOM.dajWartosc(wnd, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
						}
						catch(ENiewaznyIndeks ee)
						{
							ee.dajKomunikatBledu();
						}
						
						// Item dates have day precision (yyyy-MM-dd) while the period is MM-yyyy;
						// only their years are compared below.
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-yyyy");
						Date data = null;
						Date okres = null;
						
						try
						{
							// A parse error leaves okres null, which turns off copying.
							if(okresSpr != null)
								okres = dateFormat2.parse(okresSpr);
						}
						catch(ParseException e1)
						{
							
						}
						
						// Wpisanie skróconej nazwy pracodawcy z parametrów, gdy brak jej we wniosku
						PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/" +
								"daneEwidencyjne/@skroconaNazwaPracodawcy", "");
						
						// The employer's short name is taken from the global parameters only when
						// the sent file holds an empty value.
						if("".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/" +
								"kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy")))
						{
						hash.put("/wniosek/pytanie/parametry/dokument/tresc/" +
								"kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", 
								DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
						}
						
						// pCount counts the accepted items and is also the index they are written
						// to. usunTyp records that an INF-PP3 item was rewritten.
						int pCount = 0;
						boolean usunTyp = false;
						
						
						// XPath positions start at 1. Example: items dated 2009-05-10, 2010-02-01
						// and 2010-07-15 with period 03-2010: item 1 is skipped, and items 2 and 3
						// become pomocPubliczna[1] and [2], so pCount ends at 2.
						for(int i = 1; i <= ile; i++)
						{
							// Pobranie danych dotyczacych pomocy publicznej
							
							String dzienUdzielenia = PomocnikDOM.dajWartosc(doc,
									"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + i + "]/@dzienUdzielenia");
							
							try
							{
								if(dzienUdzielenia != null)
									data = dateFormat.parse(dzienUdzielenia);
							}
							catch(ParseException e1)
							{
								
							}
							
							// Keeps items granted in the same calendar year as the parent's
							// reporting period; both dates must be known.
							if(data != null && okres != null && data.getYear() == okres.getYear())
							{
								
								// The source is an INF-PP3 file of type version 2 or 3, and the
								// item is not numbered X306/2009. Such items are remapped into the
								// INF-OPR layout.
								if(String.valueOf(WniosekINFOPP3.dajTypWniosku())
										.equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu")) &&
										!"X306/2009".equalsIgnoreCase(
												PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/"
														+ "listaPomocyPublicznej/pomocPubliczna[" + i + "]/@numer")
										) && ("2".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu")) ||
										"3".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"))))
								{
									// Each accepted item first adds one table row; its values are
									// then written at index pCount.
									bt[0].doClick();
									pCount += 1;
									
									// All values of item i are read before any write, because
									// pCount can equal i and the removals below would otherwise
									// erase them.
									String podstawaPrawna = PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
													+ "pomocPubliczna[" + i + "]/@podstawaPrawna");
									String podstawaPrawnaB = PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
													+ "pomocPubliczna[" + i + "]/@podstawaPrawnaB");
									String forma = PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
													+ "pomocPubliczna[" + i + "]/@forma");
									String wartoscBruttoZl = PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
													+ "pomocPubliczna[" + i + "]/@wartoscBruttoZl");
									// These items get an empty purpose in the INF-OPR form.
									String przeznaczenie = "";
									
									// Wpisanie danych dotyczacych pomocy publicznej
									
									PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + i + "]/@dzienUdzielenia");
									
									// Each attribute is removed at position i and written at
									// position pCount. When earlier items were skipped, pCount is
									// smaller than i, so the values move up and close the gaps.
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@dzienUdzielenia", dzienUdzielenia);
									
									// ------------------------------------
									
									PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + i + "]/@podstawaPrawna");
									
									// The two legal-basis parts are joined with a single space.
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@podstawaPrawna", podstawaPrawna + " " + podstawaPrawnaB);
									
									// ------------------------------------
									
									PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + i + "]/@forma");
									
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@forma", forma);
									
									// ------------------------------------
									
									PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + i + "]/@wartoscBruttoZl");
									
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@wartoscBruttoZl", wartoscBruttoZl);
									
									// ------------------------------------
									
									
									hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@forma", forma);
										
									hash.put("/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@wartoscBruttoZl", wartoscBruttoZl);
									
									PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + i + "]/@przeznaczenie");
									
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@przeznaczenie", przeznaczenie);
								
									// ------------------------------------
									
									usunTyp = true;
									
								}
								else if(String.valueOf(WniosekINFOPR.dajTypWniosku())
										.equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu")))
								{
									// The source is already INF-OPR: values are copied from i to
									// pCount without removal, purpose included.
									bt[0].doClick();
									pCount += 1;
									
									String podstawaPrawna = PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
													+ "pomocPubliczna[" + i + "]/@podstawaPrawna");
									String forma = PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
													+ "pomocPubliczna[" + i + "]/@forma");
									String wartoscBruttoZl = PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
													+ "pomocPubliczna[" + i + "]/@wartoscBruttoZl");
									String przeznaczenie = PomocnikDOM.dajWartosc(doc,
											"/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
													+ "pomocPubliczna[" + i + "]/@przeznaczenie");
									
									
									// Wpisanie danych dotyczacych pomocy publicznej
									
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@dzienUdzielenia", dzienUdzielenia);
									
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@podstawaPrawna", podstawaPrawna);
									
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@forma", forma);
									
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@wartoscBruttoZl", wartoscBruttoZl);
									
									PomocnikWniosku.utworzLubUstaw(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/listaPomocyPublicznej/"
											+ "pomocPubliczna[" + pCount + "]/@przeznaczenie", przeznaczenie);
									
								}
							}
						}
						
						
						// After an INF-PP3 remap, the document no longer carries the source type
						// id.
						if(usunTyp)
							PomocnikDOM.usunWezel(doc, "/wniosek/pytanie/parametry/dokument/@idTypu");
						// Pushes the collected values into the page controls.
						PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
						
					}
					
				});
				
			}
			catch(ENiewaznyIndeks e)
			{
				e.printStackTrace();
			}
		}
		
		// Whatever was loaded, the type id is set to INF-OPR and the ticket, login and signature
		// fields are cleared.
		Hashtable hash = new Hashtable();
		hash.put("/wniosek/pytanie/parametry/dokument/@idTypu", String.valueOf(WniosekINFOPR.dajTypWniosku()));
		hash.put("/wniosek/pytanie/@bilet", "");
		hash.put("/wniosek/pytanie/@login", "");
		hash.put("/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
		hash.put("/wniosek/pytanie/parametry/dokument/podpisy/podpis/@idPodpisujacego", "");
		PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
	}
	
	/**
	 * Szuka rekurencyjnie najnowszego pliku infopp/infopr (wg okresu w nazwie katalogu) i zapamiętuje jego ścieżkę
	 */
	private Date zaladujNazwyPlikow(File pathName, Date okres)
	{
		// listFiles returns null for a non-directory or on an I/O error; the best period so far is
		// then returned unchanged.
		File files[] = pathName.listFiles();
		if(files == null)
			return okres;
		// Sorting makes the walk deterministic. Among files with the same period, the first in
		// sorted order is kept, because only a strictly later period replaces it.
		Arrays.sort(files);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-yyyy");
		
		Date date = null;
		
		for(int i = 0, n = files.length; i < n; i++)
		{
			
			// Matches on the full path, so a directory whose path contains infopp or infopr is
			// tested too.
			if(files[i].toString().trim().indexOf("infopp") != -1 || files[i].toString().trim().indexOf("infopr") != -1)
			{
				// Skips "wyslane" and one separator, then takes seven characters as MM-yyyy. For
				// example, .../wyslane/03-2010/infopr_1.xml gives 03-2010. The first occurrence of
				// wyslane in the path is used.
				int ile = files[i].toString().indexOf("wyslane");
				ile += 8;
				String data = files[i].toString().substring(ile, ile + 7);
				
				try
				{
					date = dateFormat.parse(data);
				}
				catch(ParseException e)
				{
					e.printStackTrace();
				}
				
				// A strictly later period replaces the result, and sciezka then holds that file's
				// path.
				if(okres.before(date))
				{
					okres = date;
					sciezka = files[i].toString();
				}
				
			}
			
			if(files[i].isDirectory())
			{
				// Recurses into subdirectories, passing the best period through, so the result is
				// the newest period across the whole tree.
				okres = zaladujNazwyPlikow(files[i], okres);
			}
		}
		
		
		return okres;
	}
	
	
	/**
	 * Tworzy podgląd zalacznika z pliku
	 * 
	 * @throws ENiewaznyIndeks
	 */
	public KgDokWidokZalacznikOPR(String plik, int wersja, final String podglad) throws ENiewaznyIndeks
	{
		
		// Shared setup with czyNowy false, so nothing is copied from sent files. The file plik is
		// then loaded for viewing. In mode "E", the employer size and the attachment flags come
		// from the parent wnd4 document instead of plik.
		this(wersja, false, null);
		
		// Same panel lookup as in the shared setup, repeated because that local is not visible
		// here.
		final CLInfoprPanel bt[] = new CLInfoprPanel[1];
		
		PomocnikWniosku.przechodzenieKontrolekWal(new IPrzechodzenie()
		{
			public void wywolaj(IWolacz iw)
			{
				if(iw instanceof CLInfoprPanel)
				{
					bt[0] = (CLInfoprPanel) iw;
				}
			}
		}, DaneGlobalne.cc.strony);
		
		// One-element arrays let the callback pass the two flags back to the constructor body.
		final String czescB[] = new String[1];
		final String czescC[] = new String[1];
		
		// Shared with the callback and reused afterwards, so the employer size put here is applied
		// again along with the "E" flags below.
		final Hashtable hash = new Hashtable();
		
		PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony, new IDaneGotowe()
		{
			
			public void daneGotowe(Document doc)
			{
				String idDokNad = PomocnikDOM.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
				
				String czyWyslane = PomocnikDOM.dajWartosc(doc,
						"/wniosek/pytanie/parametry/dokument/@dataWplywu");
				
				String okresSpr = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/" +
						"daneInformacji/@okresSprawozdawczy");
				
				Document docNad = null;
				try
				{
					
					// An empty receipt date means the parent is still a draft in robocze.
					// Otherwise it is read from wyslane/<period>/, the folder layout that
					// zaladujNazwyPlikow searches. If loading fails, docNad stays null.
					if(czyWyslane == null || "".equals(czyWyslane))
						docNad = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny() +
								"/robocze/" + "wnd4" + "_" + idDokNad + "_.xml");
					else
						docNad = PomocnikDOM.wczytajPlik(DaneGlobalne.dajKatalogGlowny() +
								"/wyslane/" + okresSpr + "/" + "wnd4" + "_" + idDokNad + "_.xml");
					
				}
				catch(ENiewaznyIndeks e)
				{
					e.printStackTrace();
				}
				
				// In mode "E" the employer size comes from the parent document; otherwise it comes
				// from the attachment itself.
				if("E".equals(podglad))
				{
					String kod = PomocnikDOM.dajWartosc(docNad, "/wniosek/pytanie/parametry/" +
							"dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", kod);
				}
				else
				{
					String kod = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/" +
							"dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy");
					hash.put("/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/dodInfPracodawcy/@wielkoscPracodawcy", kod);
				}
				
				PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
				
				// In mode "E" the flags come from the parent's declaration of received and
				// not-received aid; otherwise from the attachment's part D and declaration flags.
				if("E".equals(podglad))
				{
					czescB[0] = PomocnikDOM.dajWartosc(docNad, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy");
					czescC[0] = PomocnikDOM.dajWartosc(docNad, "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy");
				}
				else
				{
					czescB[0] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD");
					czescC[0] = PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie");
				}
				
				PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/" +
						"tresc/daneInformacji/@telefonOsobyPodpisujacej");
				
				PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/" +
						"tresc/daneInformacji/@stanowiskoOsobyPodpisujacej");
				
				// Adds one table row for each aid item found in plik by clicking the panel.
				if(czyDodaloTabele == false)
				{
					
					int ile = 0;
					
					docNad = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
					
					try
					{
						// If the XPath query fails, no rows are added.
						NodeList n = XPathAPI.selectNodeList(doc, "/wniosek/pytanie/parametry/dokument/tresc/czescB/"
								+ "listaPomocyPublicznej/pomocPubliczna");
						ile = n.getLength();
						
						// dodanie wiersza tabeli dla każdej pozycji pomocy publicznej
						for(int i = 0; i < ile; i++)
						{
							bt[0].doClick();
						}
					}
					catch(TransformerException e)
					{
						e.printStackTrace();
					}
					
					for(int i = 1; i <= ile; i++)
					{
					}
					
				}
				
			}
			
		});
		
		// odczyt parametrów
		
		DaneGlobalne.biezacyWniosek.daneDodatkowe = new DaneDodatkowe();	

		try
		{
			// Loads plik again through the overload that returns the extra data; an index error is
			// passed on to the caller.
			DaneGlobalne.biezacyWniosek.daneDodatkowe = PomocnikWniosku.wczytajDane(plik, DaneGlobalne.cc.strony);
		}
		catch(ENiewaznyIndeks e)
		{
			throw e;
		}
		
		
		// Mode "E" marks parts B, C and D as attached, maps the parent's aid flags into part E and
		// the declaration, and sets zlaWersja to N. It relies on the callback having filled czescB
		// and czescC before this point.
		if("E".equals(podglad))
		{
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescB", "T");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescC", "T");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescD", "T");
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaCzescE", czescB[0]);
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zalaczaOswiadczenie", czescC[0]);
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@zlaWersja", "N");
			
			PomocnikWniosku.ustawWartosci(DaneGlobalne.cc.strony, hash);
		}
		
	}
	
	/**
	 * Tworzy formularz załącznika z węzła DOM
	 */
	public KgDokWidokZalacznikOPR(Document dom, int wersja)
	{
		// Shared setup with czyNowy true and no parent id. The given DOM is then loaded into the
		// pages after any copy from the newest sent file.
		this(wersja, true, null);
		
		PomocnikWniosku.wczytajDane(dom, DaneGlobalne.cc.strony);
	}
	
	public String dajInfo()
	{
		return "PODGL\u0104D INF-OPR";
	}
	
}
