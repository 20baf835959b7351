package pl.eldalio.sod.prezentacja.klient.gruby;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import javax.swing.JDialog;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLJednostkaAdministracyjna;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLOkresSprawozdawczy;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPlec;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoziomWyksztalcenia;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLWojewodztwo;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IDlugoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWalidacja;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.AbsSzablonKontrolek;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.SzablonKontrolekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP2;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP4;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP5;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP6;

/**
 * Import dialog that checks an INF-D-P document: it fills a reusable control template from an XML
 * layout, then compares each control's value with the value read from the document.
 */
public class ImportowaniePliku extends JDialog	{
	//szablon do walidacji danych wprowadzonych przez użytkownika
	private AbsSzablonKontrolek szablonKontrolekINFDP=new SzablonKontrolekINFDP();

	//szablon DOM z wnioskiem INF-D-P
	private NodeList szablonDOMwINFDP = null;

	//wartość wynagrodzenia minimalnego do walidacji przy pracy z INF-D-P
	private String wynagrodzenieMinDoWalidacjiINFDP = null;

	/**
	 * Returns null on success, otherwise a message for the user. With tworz true the layout is
	 * reloaded and controls are created by reflection; with tworz false the controls already held
	 * in the template are reused and looked up by xpath. The template is reset first in both
	 * modes, so the tworz false path relies on resetujWartosciSzablonu leaving those controls in
	 * place.
	 */
	private String wypelnijSzablonKontrolekINFDP(ZaimportowanyDokument zdok,String wniosek,boolean tworz){
		
		//zresetowanie wartości szablonu przed wypełnieniem go kontrolkami INF-D-P
		szablonKontrolekINFDP.resetujWartosciSzablonu();
		
		//pobranie obiektu Document dla zaimportowanego dokumentu
		Document doc = zdok.dajDokument();

		//wersja załącznika INF-D-P dla zaimportowanego dokumentu
		String wersjaZal = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@wersjaTypu");
		
		//okres sprawozdawczy dla zaimportowanego wniosku
		String okresSprawozdawczy=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");

		//rodzaj wniosku z pliku parametrów dla zaimportowanego wniosku
		String rodzaj=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
	
		//id wniosku z pliku parametrów dla zaimportowanego wniosku
		String idTypu=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idTypu");
		
		//prawidłowa wersja wniosku dla zaimportowanego dokumentu
		int wersjaWniosku=PomocnikWniosku.dajNumerWersji(Integer.parseInt(idTypu),rodzaj,okresSprawozdawczy);
	
		//jeśli wersja w wygenerowanym załączniku i podstawowym wniosku nie są takie same, to nie ma sensu dalej walidować
		if(!wersjaZal.equals(String.valueOf(wersjaWniosku))){
			// The version in the attachment must equal the version computed from idTypu, the
			// report type and the reporting period. For example, wersjaTypu "3" passes only when
			// dajNumerWersji returns 3. A missing or non-numeric idTypu makes parseInt throw, and
			// a missing wersjaTypu makes equals throw; neither is caught here.
			return "Błędna wersja wniosku INF-D-P\n";
		}

		//szablon, z którego będą tworzone kontrolki
		 if(tworz){
			// Version "1" takes its layout from the name passed in wniosek, while versions 2 to 6
			// take it from their own request class. Any other version leaves the previous layout
			// in place, which may still be null.
			if("1".equals(wersjaZal)){			
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wniosek,0);
			}else if("2".equals(wersjaZal)){
				WniosekINFDP2 wd2 = new WniosekINFDP2();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd2.podajNazweSzablonu(),0);
			}else if("3".equals(wersjaZal)){
				WniosekINFDP3 wd3 = new WniosekINFDP3();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd3.podajNazweSzablonu(),0);
			}else if("4".equals(wersjaZal)){
				WniosekINFDP4 wd4 = new WniosekINFDP4();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd4.podajNazweSzablonu(),0);
			}else if("5".equals(wersjaZal)){
				WniosekINFDP5 wd5 = new WniosekINFDP5();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd5.podajNazweSzablonu(),0);
			}else if("6".equals(wersjaZal)){
				WniosekINFDP6 wd6 = new WniosekINFDP6();
				szablonDOMwINFDP=PomocnikZasobow.dajUkladWniosku(wd6.podajNazweSzablonu(),0);
			}
		 }
		
		//pobranie stron wniosku INF-D-P (NodeListy)
		NodeList nlStrony=szablonDOMwINFDP;

		// This also covers tworz false when no layout has been loaded yet.
		if(nlStrony==null){
			return "Błąd podczas wczytywaniu wniosku INF-D-P, proszę sprawdzić czy wersja importowanych załączników INF-D-P jest poprawna\n";
		}
		
		//ilość stron wniosku INF-D-P (NodeListy)
		int ileStron=nlStrony.getLength();		
		//iterowanie po stronach wniosku INF-D-P
		for(int nrPanela=0;nrPanela<ileStron;nrPanela++){
			Node nPanel=nlStrony.item(nrPanela);
			NodeList nlSekcje=nPanel.getChildNodes();
			//iterowanie po sekcjach wniosku INF-D-P
			for(int nrSekcji=0;nrSekcji<nlSekcje.getLength();nrSekcji++){
				Node nSekcja=nlSekcje.item(nrSekcji);
				// Whitespace text nodes between sections are skipped. Element nodes whose
				// attribute map is null are skipped further down.
				if(nSekcja.getNodeType()!=Node.TEXT_NODE){
				
					NodeList nlKontrolkiPanela=nSekcja.getChildNodes();
					//iterowanie po kontrolkach na danej stronie
					for(int nrKontrolki=0;nrKontrolki<nlKontrolkiPanela.getLength();nrKontrolki++){
						Node nKontrolka=nlKontrolkiPanela.item(nrKontrolki);
						NamedNodeMap atrybuty=nKontrolka.getAttributes();
						if(atrybuty!=null){
							
							IWalidacja wal=null;
							IWartoscPola war=null;
							Object oKontrolka=null;
							if(tworz){
								try{
									// The element name of the layout node is used as a class name
									// in the kontrolki package. An unknown name lands in the catch
									// below as "Brak kontrolki" and the field is skipped.
									oKontrolka= Class.forName("pl.eldalio.sod.prezentacja.klient.gruby.kontrolki."+nKontrolka.getNodeName()).newInstance();

									if(oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola){

										//Pobranie ścieżki xpath dla danego elementu formularza
										String xpath=PomocnikDOM.dajString(atrybuty,"xpath","");
										//jesli xPath jest pusty to nie ma co dalej kontynuować - trzeba wziąć kolejny element wniosku INF-D-P
										if("".equals(xpath) || xpath==null){
											// This exits before the control is added to the
											// template, so the later validation never sees a
											// control without an xpath.
											continue;
										}
										wal=(IWalidacja)oKontrolka;
										war=(IWartoscPola)oKontrolka;
										//odpowiednie podpasowanie dlugości kontrolki
										if(oKontrolka instanceof IDlugoscPola){
											IDlugoscPola dl=(IDlugoscPola)oKontrolka;
											// -1 means the layout gives no length, so the control
											// keeps its default length.
											int dlu=PomocnikDOM.dajInt(atrybuty,"dlugosc",-1);
											if(dlu!=-1){
												dl.ustawDlugoscPola(dlu);
											}
											dl=null;
										}
										//Wstawienie wartosci do kontrolki					
										String wartosc=PomocnikDOM.dajWartosc(doc,xpath);
										//jeśli nie udało się pobrać żadnej wartości, to dany atrybut przyjmuje wartość null
										//i należy wpisać szczegóły błędu dotyczące braku wartości atrybutu danego pola
										if(wartosc==null){
											zdok.dajBledyWalidacji().dodajWpis("",xpath,"Brak wartości atrybutu");
											// The control is not added to the template, so a
											// missing attribute is reported once here and is never
											// validated afterwards.
											continue;
										}
										//ustawienie żródłowej wartości pola przy pomocy wartości pobranej z dokumentu
										war.ustawWartosc(wartosc);
										//ustawienie źródłowego xpath podanego w szablonie
										war.ustawXPATH(xpath);
										
										// The period inside the content must match the header
										// period. Only when they match is the minimum wage for
										// validation looked up.
										if(xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
											//okres sprawozdawczy dla dokumentu
											String wartoscOkresuSprawozdawczego=war.dajWartosc();
											
											//okres sprawozdawczy pobrany z nagłówka wniosku (jeśli te dwie wartości nie są identyczne, to znaczy że
											//wczytywany plik INF-D-P dotyczy innego roku sprawozdawczego niż sam dokument)
											String okresSprawozdawczyNaglowka=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
											// If the document has no content period, dajWartosc
											// returns null and this call throws; the exception is
											// caught below as "Brak kontrolki".
											if(!wartoscOkresuSprawozdawczego.equals(okresSprawozdawczyNaglowka)){
												//spisanie niezgodności numeru okresu sprawozdawczego w nagłówku i w metryczce
												zdok.dajBledyWalidacji().dodajWpis("","/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy","Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
											}else{
												//rok poprzedzający okres sprawozdawczy kontrolki
												String rokOkresuSprawozdawczyDoWalidacjiINFDP=new Integer(Integer.parseInt(((CLOkresSprawozdawczy)oKontrolka).dajRok().dajWartosc())-1).toString();
												//pobranie ze słownika wartości wynagrodzenia minimalnego dla tego roku
												DOMParser parserSw = new DOMParser();
												// Version numbers are compared as doubles, and only
												// values above 0 count. If the dictionary has no
												// positive nrWersji, n stays null and the wage keeps
												// its previous value.
												double wersjaSw = 0;
												try {
													URL kalMez = new URL(DaneGlobalne.dajKatalogGlownyURLString()+"slowniki/minimalneWynagrodzenie.xml");
													InputStream ssw=new DataInputStream(kalMez.openStream());
													parserSw.parse(new InputSource(ssw));
													Document dMinWyn=parserSw.getDocument();
													NodeList nlSw=dMinWyn.getElementsByTagName("wersja");
													double tmp=-1;
													Node n=null;
													//szukanie najaktualniejszej wersji wartości wynagrodzenia minimalnego
													for (int i=0;i<nlSw.getLength();i++) {
														NamedNodeMap attrs=nlSw.item(i).getAttributes();
													    Node nrWersji=attrs.getNamedItem("nrWersji");
														tmp=Double.parseDouble(nrWersji.getNodeValue());
														if(tmp>wersjaSw) {
															wersjaSw=tmp;
															n=nlSw.item(i);
														}
													 }
													//szukanie aktualnej wartości wynagrodzenia minimalnego
													if(n!=null){
														NodeList nl2=XPathAPI.selectNodeList(n,"pozycjaSlownika");
														for (int i=0;i<nl2.getLength();i++) {
														Node n2=nl2.item(i);
														String idPozycji=PomocnikDOM.dajString(n2.getAttributes(),"id",null);
														String wartoscWyn=PomocnikDOM.dajString(n2.getAttributes(),"wartosc",null);
														if((idPozycji!=null) && (idPozycji.equals(rokOkresuSprawozdawczyDoWalidacjiINFDP))){
															if(wartoscWyn!=null){
																// The first entry whose id equals the key wins. An
																// entry without a wartosc gives "0,00". If no entry
																// matches, the value from an earlier import is kept.
																wynagrodzenieMinDoWalidacjiINFDP=wartoscWyn;
															}else{
																wynagrodzenieMinDoWalidacjiINFDP="0,00";
															}
															break;
														}
														}
													}
												} catch (Exception e) {
													// Dictionary errors are only logged. Import
													// continues, and the minimum wage may be stale or
													// null.
													DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas ładowania słownika",1,e);
												}
											
											}
										}
										//ustawienie wymagania wstawiania danego pola na podstawie szablonu
										if("T".equals(PomocnikDOM.dajString(atrybuty,"wymagane","T"))){
											wal.ustawWymagane("T");
										}else{
											wal.ustawWymagane("N");
										}

										//dodanie do szablonu kontrolek nowo utworzonej kontrolki
										szablonKontrolekINFDP.add(oKontrolka);
										// The value read from the document is stored under the
										// xpath so that validation can later compare it with what
										// the control holds after ustawWartosc.
										szablonKontrolekINFDP.dodajWartoscWstawiona(xpath,wartosc);
									}
								}catch(Exception e){
									zdok.dajBledyWalidacji().dodajWpis("","","Brak kontrolki");
								}
							}else{
								
								//	Pobranie ścieżki xpath dla danego elementu formularza
								String xpath=PomocnikDOM.dajString(atrybuty,"xpath","");
								
								//pobranie kontrolki z szablonKontrolek o danym xpath
								oKontrolka=szablonKontrolekINFDP.dajKontrolke(xpath);
								// Layout entries with no matching control in the template are
								// skipped silently in this mode.
								if(oKontrolka==null){
									continue;
								}
								
								if(oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola){

									//jesli xPath jest pusty to nie ma co dalej kontynuować - trzeba wziąć kolejny element wniosku INF-D-P
									if("".equals(xpath) || xpath==null){
										continue;
									}
									wal=(IWalidacja)oKontrolka;
									war=(IWartoscPola)oKontrolka;
									//odpowiednie podpasowanie dlugości kontrolki
									if(oKontrolka instanceof IDlugoscPola){
										IDlugoscPola dl=(IDlugoscPola)oKontrolka;
										int dlu=PomocnikDOM.dajInt(atrybuty,"dlugosc",-1);
										if(dlu!=-1){
											dl.ustawDlugoscPola(dlu);
										}
										dl=null;
									}
									//Wstawienie wartosci do kontrolki
									String wartosc=PomocnikDOM.dajWartosc(doc,xpath);
									
									//jeśli nie udało się pobrać żadnej wartości, to dany atrybut przyjmuje wartość null
									//i należy wpisać szczegóły błędu dotyczące braku wartości atrybutu danego pola
									if(wartosc==null){
										zdok.dajBledyWalidacji().dodajWpis("",xpath,"Brak wartości atrybutu");
										continue;
									}
									//ustawienie żródłowej wartości pola przy pomocy wartości pobranej z dokumentu
									war.ustawWartosc(wartosc);
									//ustawienie źródłowego xpath podanego w szablonie
									war.ustawXPATH(xpath);
									
									// In this mode a period mismatch is only recorded, and the
									// minimum wage is not looked up again.
									if(xpath.equals("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy")){
										//okres sprawozdawczy dla dokumentu
										String wartoscOkresuSprawozdawczego=war.dajWartosc();
										
										//okres sprawozdawczy pobrany z nagłówka wniosku (jeśli te dwie wartości nie są identyczne, to znaczy że
										//wczytywany plik INF-D-P dotyczy innego roku sprawozdawczego niż sam dokument)
										String okresSprawozdawczyNaglowka=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy");
										if(!wartoscOkresuSprawozdawczego.equals(okresSprawozdawczyNaglowka)){
											//spisanie niezgodności numeru okresu sprawozdawczego w nagłówku i w metryczce
											zdok.dajBledyWalidacji().dodajWpis("","/wniosek/pytanie/parametry/dokument/@okresSprawozdawczy","Nieprawidłowy okres sprawozdawczy w nagłówku dokumentu");
										}
									}
									szablonKontrolekINFDP.dodajWartoscWstawiona(xpath,wartosc);
									
									//ustawienie wymagania wstawiania danego pola na podstawie szablonu
									if("T".equals(PomocnikDOM.dajString(atrybuty,"wymagane","T"))){
										wal.ustawWymagane("T");
									}else{
										wal.ustawWymagane("N");
									}
								}	
							}
							war=null;
							wal=null;
							nKontrolka=null;
							atrybuty=null;
						}
					}
					nSekcja=null;
					nlKontrolkiPanela=null;
				}
			}
			nPanel=null;
			nlSekcje=null;
		}
		doc=null;
		nlStrony=null;
		return null;
	}
	
	/**
	 * Returns true only when the document's error list is empty after the template has been
	 * checked. Errors recorded earlier during filling also make it return false.
	 */
	private boolean walidujPlikSzablonKontrolekINFDP_INFUP(ZaimportowanyDokument zdok,AbsSzablonKontrolek szablonKontrolek) {
		//iteracja po elementach szablonu
		for(int licznikKontrolek=0;licznikKontrolek<szablonKontrolek.size();licznikKontrolek++){
			Object oKontrolka=szablonKontrolek.get(licznikKontrolek);
			try{
				if(oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola){
					IWalidacja wal=(IWalidacja)oKontrolka;
					IWartoscPola war=(IWartoscPola)oKontrolka;
					
					//	Pobranie ścieżki xpath dla danego elementu formularza
					String xpath=war.dajXpath();
					
					//jesli xPath jest pusty to nie ma co dalej kontynuować - trzeba wziąć kolejny element wniosku
					if("".equals(xpath) || xpath==null){
						continue;
					}

					//pobranie wartości wstawionej przy generowaniu wniosku
					String wartoscWstawiona = (String)szablonKontrolek.dajWartoscWstationa(xpath);
					
					//wartość pola
					String wartosc=war.dajWartosc();
					
					//czy wartość kontrolki ma być porównana z wartością wstawioną
					boolean sprawdzWartoscKontrolki=true;

					//wartość kontrolki wadliwej nie jest sprawdzana
					if(szablonKontrolek.czyKontrolkaWadliwa(xpath)){
						// Controls marked as faulty are not checked against the inserted value and
						// are not validated.
						sprawdzWartoscKontrolki=false;
					//kontrolki słownikowe z pustą wartością wstawioną nie są sprawdzane
					}else if(oKontrolka instanceof CLWojewodztwo || oKontrolka instanceof CLJednostkaAdministracyjna || oKontrolka instanceof CLPlec || oKontrolka instanceof CLPoziomWyksztalcenia){
						// Dictionary controls with an empty inserted value are not checked at all.
						if("".equals(wartoscWstawiona)){
							sprawdzWartoscKontrolki=false;
						}
					}
					if(sprawdzWartoscKontrolki){
						//każda sprawdzana kontrolka musi mieć wartość zgodną z wartością wstawioną
						if(!wartosc.equals(wartoscWstawiona)){
							zdok.dajBledyWalidacji().dodajWpis(wartosc,xpath,"Zła długość lub format pola");
						}else if("".equals(war.dajWartosc()) && "T".equals(wal.dajWymagane())){
							zdok.dajBledyWalidacji().dodajWpis("",xpath,"brak wartości");
						}else if(!"".equals(war.dajWartosc()) && !wal.waliduj()){
							//wypełnienie Walidatora szczegółami błędu
							zdok.dajBledyWalidacji().dodajWpis(wartosc,xpath,wal.ustawBlad());
						}
					}
					wartosc=null;
					xpath=null;
					wal=null;
					war=null;
				}
				oKontrolka=null;
				
			}catch(Exception e){
				zdok.dajBledyWalidacji().dodajWpis("","","Brak kontrolki");
			}
		}

		//plik jest poprawny, gdy nie zapisano żadnego błędu walidacji
		if(zdok.dajBledyWalidacji().ileWpisow()==0){
			return true;
		}
		return false;
	}
	
	/**
	 * This method has the same body as walidujPlikSzablonKontrolekINFDP_INFUP and is used for
	 * INF-O-P-P documents, so the two must be kept in step when either one changes.
	 */
	private boolean walidujPlikSzablonKontrolekINFOPP(ZaimportowanyDokument zdok,AbsSzablonKontrolek szablonKontrolek) {
		//iteracja po elementach szablonu
		for(int licznikKontrolek=0;licznikKontrolek<szablonKontrolek.size();licznikKontrolek++){
			Object oKontrolka=szablonKontrolek.get(licznikKontrolek);
			try{
				if(oKontrolka instanceof IWalidacja && oKontrolka instanceof IWartoscPola){
					IWalidacja wal=(IWalidacja)oKontrolka;
					IWartoscPola war=(IWartoscPola)oKontrolka;
					
					//	Pobranie ścieżki xpath dla danego elementu formularza
					String xpath=war.dajXpath();
					
					//jesli xPath jest pusty to nie ma co dalej kontynuować - trzeba wziąć kolejny element wniosku
					if("".equals(xpath) || xpath==null){
						continue;
					}

					//pobranie wartości wstawionej przy generowaniu wniosku
					String wartoscWstawiona = (String)szablonKontrolek.dajWartoscWstationa(xpath);
					
					//wartość pola
					String wartosc=war.dajWartosc();
					
					//czy wartość kontrolki ma być porównana z wartością wstawioną
					boolean sprawdzWartoscKontrolki=true;

					//wartość kontrolki wadliwej nie jest sprawdzana
					if(szablonKontrolek.czyKontrolkaWadliwa(xpath)){
						sprawdzWartoscKontrolki=false;
					//kontrolki słownikowe z pustą wartością wstawioną nie są sprawdzane
					}else if(oKontrolka instanceof CLWojewodztwo || oKontrolka instanceof CLJednostkaAdministracyjna || oKontrolka instanceof CLPlec || oKontrolka instanceof CLPoziomWyksztalcenia){
						if("".equals(wartoscWstawiona)){
							sprawdzWartoscKontrolki=false;
						}
					}
					if(sprawdzWartoscKontrolki){
						//każda sprawdzana kontrolka musi mieć wartość zgodną z wartością wstawioną
						if(!wartosc.equals(wartoscWstawiona)){
							zdok.dajBledyWalidacji().dodajWpis(wartosc,xpath,"Zła długość lub format pola");
						}else if("".equals(war.dajWartosc()) && "T".equals(wal.dajWymagane())){
							zdok.dajBledyWalidacji().dodajWpis("",xpath,"brak wartości");
						}else if(!"".equals(war.dajWartosc()) && !wal.waliduj()){
							//wypełnienie Walidatora szczegółami błędu
							zdok.dajBledyWalidacji().dodajWpis(wartosc,xpath,wal.ustawBlad());
						}
					}
					wartosc=null;
					xpath=null;
					wal=null;
					war=null;
				}
				oKontrolka=null;
				
			}catch(Exception e){
				zdok.dajBledyWalidacji().dodajWpis("","","Brak kontrolki");
			}
		}

		//plik jest poprawny, gdy nie zapisano żadnego błędu walidacji
		if(zdok.dajBledyWalidacji().ileWpisow()==0){
			return true;
		}
		return false;
	}
}
