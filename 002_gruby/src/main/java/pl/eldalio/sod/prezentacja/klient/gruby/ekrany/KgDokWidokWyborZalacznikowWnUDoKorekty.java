/*
 * Shows a list of WN-U attachments and offers four buttons: preview the selected attachment, copy
 * the listed attachments into a correction, and select or clear every row of the table. Copying
 * loads the file in plik into a DOM and gives it a new id, employer data from the global
 * parameters, information kind "K" and version numbers. It then passes the table rows to
 * KopiowanieZalacznikowDoKorekty and opens a KgDokFormularzWnU on the document only if that copy
 * reports success. An ENiewaznyIndeks in either button handler cancels the current eh step and
 * forces a reindex. Previewing registers a page state that rebuilds this screen with the same
 * file, document id and PESEL.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.cienki.applet.PodpisWiadomosci;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KopiowanieZalacznikowDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.UsuwanieZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.AbsTabelaWynikowZalDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;

public class KgDokWidokWyborZalacznikowWnUDoKorekty extends AbsKgDokWidokListaZalacznikowWnU {
    private PdButton btSzczegoly = new PdButton("Szczegóły");
    private PdButton btKopiuj = new PdButton("<html>Kopiuj do<br>&nbsp;&nbsp;korekty</html>");
    private PdButton btZaznacz = new PdButton("<html>Zaznacz<br>wszystkie</html>");
    private PdButton btOdznacz = new PdButton("<html>Odznacz<br>wszystkie</html>");
    /**
     * Main document id; written into idDokumentuGlownegoTemp of the copy when that attribute is
     * missing or empty, and passed on when the screen is rebuilt.
     */
    private String idDokuemntu = null;
    /**
     * Path of the source file that przygotujPliki loads when Kopiuj is clicked.
     */
    private String plik = null;
    
    public PdButton dajBtKopiuj() {
        return btKopiuj;
    }
    
    public PdButton dajBtZaznacz() {
        return btZaznacz;
    }

    /** Tworzy nowa klase widku. */
    public KgDokWidokWyborZalacznikowWnUDoKorekty(String plik, String idDokumentu) {
    	this.plik=plik;
    	this.idDokuemntu=idDokumentu;
    	
        // Buttons form one column at x = 370 + DL, each 120x30, with tops 40 px apart (170, 210,
        // 250, 290), leaving a 10 px gap between them.
        btSzczegoly.setBounds(370 + DL, 170, 120, 30);
        add(btSzczegoly);
        btKopiuj.setBounds(370 + DL, 210, 120, 30);
        add(btKopiuj);
        btZaznacz.setBounds(370 + DL, 250, 120, 30);
        add(btZaznacz);
        btOdznacz.setBounds(370 + DL, 290, 120, 30);
        add(btOdznacz);
        
        btSzczegoly.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // With no row selected the click does nothing.
                AbsTabelaWynikowZalDoKorekty.Wiersz wiersz=tabela.dajWybranyWiersz();
                if(wiersz==null)
                    return;
                
                AbsZalacznik az=null;
                
                try{
	                // The row's typ picks the preview class and its version is parsed as an int; a
	                // type matching none of the four strings leaves az null, so the check after
	                // the try ends the click.
	                if ("INF-U-P".equals(wiersz.typ)) {
	                    az = new KgDokWidokZalacznikUP(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
	                }
	                if ("WNU-II".equals(wiersz.typ)) {
	                    az = new KgDokWidokZalacznikUZ(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
	                }
	                if ("INF-U-G".equals(wiersz.typ)) {
	                    az = new KgDokWidokZalacznikUG(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
	                }
	                if ("INF-U-A".equals(wiersz.typ)) {
	                    az = new KgDokWidokZalacznikUA(wiersz.plik, Integer.parseInt(wiersz.wersjaWniosku));
	                }
                } catch (ENiewaznyIndeks ee) {
                	// Cancels the current eh step and forces a reindex, and no preview opens.
                	DaneGlobalne.eh.anuluj();
                	PomocnikWniosku.wymusReindeks();
                	return;
                }
                
                if(az==null)
                    return;

                // The preview is initialised and shown first, then this screen is registered as a
                // page so it can be restored afterwards.
                DaneGlobalne.eh.inicjalizacjaKlasy();
                az.podglad();
                
                dodajStrone();                
            }

        });
        
        btKopiuj.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	final Document doc;            	
            	
            	try {
					// A null result means one of the preparation steps failed, and then no form
					// opens.
					doc = przygotujPliki(plik);
				} catch (ENiewaznyIndeks ee) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				
            	
            	if(doc!=null) {
	               	final Document fdoc=doc;
	            	new KgDokFormularzWnU(doc){
	            		// Cancelling the correction form deletes the attachments already copied
	            		// for this document, then steps back twice through eh.
	            		public void akcjaAnuluj() {
	            			usunZalaczniki(fdoc);
	            			DaneGlobalne.eh.powrot();
	            			DaneGlobalne.eh.powrot();
	            		}
	            		
	            	};
	            	// Runs only when a prepared document exists and the form has been built.
	            	DaneGlobalne.eh.inicjalizacjaKlasy();
            	}
            }
        });
        
        
        btZaznacz.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Only changes row marks in the table; the copy itself reads the rows later
                // through dajWiersze.
                tabela.zaznaczWszystkie();
            }
        });
        
        btOdznacz.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent e) {
                tabela.odznaczWszystkie();
            }
        });
        
        
    }
    
    
    /**
     * Deletes the attachments stored under the document's idDokumentuTemp, rebuilds the index and
     * reports success with message kind 1. A null document or a missing id returns without
     * deleting anything.
     */
    private void usunZalaczniki(Document doc) {
        if(doc==null)
            return;
        
        String idDokumentu=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
        if(idDokumentu==null)
            return;
        
        new UsuwanieZalacznikow(DaneGlobalne.ramkaAppleta,idDokumentu);
        PomocnikIndeksowania.dajInstancje().przeindeksowanie();
        DaneGlobalne.dajKomDlg().pokaz("Indeks zbudowany pomyślnie",1, DaneGlobalne.formularzGlowny);
    }
    
    /**
     * Returns the id from ustawIdJezeliPotrzeba, or null for a null document, and przygotujPliki
     * stops on null.
     */
    private String ustawNowyID(Document doc) {
        if(doc==null)
            return null;

        // The signature, sending state and temporary id are cleared before a new id is assigned.
        // Otherwise the copy would keep the source's signature, state and id.
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");
        PomocnikDOM.ustawWartosc(doc, "/wniosek/@stanWyslania", "");
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
        String idNad=PomocnikDOM.ustawIdJezeliPotrzeba(doc);
        return idNad;
    }
    
    
    
    
    /**
     * Builds the correction document in memory step by step and returns it only when the
     * attachment copy reports jestOK. A null document, a null new id, a missing reporting period,
     * no table rows or a failed copy each give null. ENiewaznyIndeks from loading is rethrown
     * unchanged to the button handler.
     */
    private Document przygotujPliki(String nazwaPliku) throws ENiewaznyIndeks {
    	Document doc=null;
        try {
			doc=PomocnikDOM.wczytajPlik(nazwaPliku);
		} catch (ENiewaznyIndeks e) {
			throw e;
		}
        
		if(doc==null)
		    return null;

		String idNad=ustawNowyID(doc);
		if(idNad==null)
		    return null;

		// An existing main-document id is kept; for example an empty attribute becomes
		// idDokuemntu, while a non-empty one stays as it is.
		String ww=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp");
		if(ww==null || "".equals(ww))
		    PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", idDokuemntu);
		
        // Set before the target version is computed, because that lookup reads rodzajInformacji
        // back from the document and so always uses "K".
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");
        
        // The PFRON number and the employer fields below are overwritten with the current values
        // from DaneGlobalne.parametryPrac, not kept from the source file.
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron",
                DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));

        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy",
                DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@imie",
                DaneGlobalne.parametryPrac.dajParametr("imie"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nazwisko",
                DaneGlobalne.parametryPrac.dajParametr("nazwisko"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon",
                DaneGlobalne.parametryPrac.dajParametr("regon"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip",
                DaneGlobalne.parametryPrac.dajParametr("nip"));
        
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy",
                DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc",
                DaneGlobalne.parametryPrac.dajParametr("miejscowosc"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica",
                DaneGlobalne.parametryPrac.dajParametr("ulica"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu",
                DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu",
                DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon",
                DaneGlobalne.parametryPrac.dajParametr("telefon"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks",
                DaneGlobalne.parametryPrac.dajParametr("faks"));
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email",
                DaneGlobalne.parametryPrac.dajParametr("email"));

        
        
        // The signer's name comes from PodpisWiadomosci for "PFRONCERT".
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@imieNazwiskoOsobyPodpisujacej",
                new PodpisWiadomosci().dajImieNazwisko("PFRONCERT",null));

        // Without a reporting period neither version can be looked up, so preparation stops.
        String okresDocelowy = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
        if(okresDocelowy==null)
            return null;
        
        
        boolean czyZmianaWersji=false;
        int wersjaWniosku=0;
        
        // == compares references against the second known type. When they match, the version is
        // looked up for kind "K"; otherwise it is looked up for kind "Z", both for the same
        // period.
        if(WniosekWNU.dajTypWniosku()==WniosekWNU.dajZnaneTypy()[1])
            wersjaWniosku=PomocnikWniosku.dajNumerWersji(WniosekWNU.dajTypWniosku(),"K",okresDocelowy);
        else {  
            wersjaWniosku=PomocnikWniosku.dajNumerWersji(WniosekWNU.dajTypWniosku(),"Z",okresDocelowy);
        }
        
        // Target version for the correction type. If, say, the source gives 3 and the target 4,
        // czyZmianaWersji becomes true and both numbers go to the copier.
        int wersjaDocelowa=PomocnikWniosku.dajNumerWersji(WniosekWNU.dajTypKorekty(),PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji"),okresDocelowy);
        
        if(wersjaWniosku!=wersjaDocelowa)
            czyZmianaWersji=true;

        // wersjaTypu receives the source version wersjaWniosku, not the target version.
        PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu", String.valueOf(wersjaWniosku));
        
        // Every table row is passed, not only the marked ones; the copier decides what to do with
        // them. A null array leaves kopiowanie null, so the method returns null.
        AbsTabelaWynikowZalDoKorekty.Wiersz wiersze[] = tabela.dajWiersze();
        KopiowanieZalacznikowDoKorekty kopiowanie=null;
        
        if(wiersze!=null)        
            kopiowanie=new KopiowanieZalacznikowDoKorekty(DaneGlobalne.ramkaAppleta,wiersze,idNad,czyZmianaWersji,wersjaWniosku,wersjaDocelowa, okresDocelowy);
        
        if(kopiowanie!=null && kopiowanie.jestOK()) 
            return doc;
        
        return null;
    }
    
    /**
     * Registers a page in DaneGlobalne.cc whose odtworzEkran rebuilds this list.
     */
    private void dodajStrone() {
        DaneGlobalne.cc.dodajStrone(new IStanEkranu() {

            // Captured once, in the initializer, when the page is registered, so later edits to
            // the field do not affect the restored screen.
            final String pesel;

            {
                pesel=peselPracownika.getText();
            }

            
            public String idStrony() {
                return dajInfo();
            }

            public void odtworzEkran() {
                // The rebuilt screen reuses this screen's file and document id and overrides
                // dajInfo with the same title.
                KgDokWidokWyborZalacznikowWnUDoKorekty lista = new KgDokWidokWyborZalacznikowWnUDoKorekty(KgDokWidokWyborZalacznikowWnUDoKorekty.this.plik, KgDokWidokWyborZalacznikowWnUDoKorekty.this.idDokuemntu) {
                    public String dajInfo(){
                        return "WYBÓR ZAŁĄCZNIKÓW WN-U DO KOREKTY";
                    }
                };
                
                // Order matters here: input parameters are set, the screen is added and
                // initialised, and then the captured PESEL is put back before znajdzWnioski
                // refills the list.
                lista.ustawParametryWejsciowe(dajParametryWejsciowe());
                
                DaneGlobalne.cc.dodaj(lista);
                DaneGlobalne.eh.inicjalizacjaKlasy();
                lista.peselPracownika.setText(pesel);
                
                lista.znajdzWnioski();
            }

            // The restored page never blocks on validation.
            public boolean walidacja() {
                return true;
            }

        });
    }

    /**
     * Also serves as the page id through idStrony.
     */
    public String dajInfo() {
        return "WYBÓR ZAŁĄCZNIKÓW WN-U DO KOREKTY";
        }


    /**
     * Steps back once, unlike the copy form's cancel, which steps back twice.
     */
    public void akcjaAnuluj() {
        DaneGlobalne.eh.powrot();
    }
    
}
