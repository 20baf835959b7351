/*
 * Read-only preview of a Wn-U document held as a DOM in DaneGlobalne.biezacyWniosek. A side panel
 * offers buttons to open the attachment list, go back to editing, print, go back, or send the
 * document with one of two signature kinds. Every constructor hands the DOM or file to
 * KgDokFormularzWnU and then calls poKonstruktorze, which installs the side panel, disables saving
 * and locks the form fields. Both send handlers run the same chain: save, check the type version
 * against the reporting period, persist, count attachments under the document's temporary id,
 * compare those counts with the declared flags, totals and beneficiary kind, then run
 * dodatkowaWalidacjaNipPeselIPlec. Only after all that do they call PomocnikWniosku.WyslijWniosek
 * and switch to the Wn-U list screen; any failed check shows a dialog and returns without sending.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneDodatkowe;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.IPrzechodzenie;
import pl.eldalio.sod.prezentacja.klient.gruby.IWolacz;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWalidacji;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLPanelBoczny;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.Komunikat;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUA;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUG;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;
import pl.eldalio.sod.prezentacja.klient.gruby.wyjatki.EBrakMozliwosciZapisu;

/**
 * Extends KgDokFormularzWnU, whose constructors receive the DOM or file; this subclass adds the
 * preview side panel and locks the pages afterwards, so the same DOM object can be handed back to
 * KgDokFormularzWnU for editing.
 */
public class KgDokWidokWnU extends KgDokFormularzWnU
{

    /**
     * Side panel with seven buttons; as a non-static inner class its listeners can call the
     * enclosing screen's dodajStrone and dodatkowaWalidacjaNipPeselIPlec directly.
     */
    public class PanelKgDokFormularzWnU extends CLPanelBoczny{
        
        /**
         * Buttons are created together with the panel and never reassigned, so the getters below
         * always return the instances that the constructor positions and wires up.
         */
        private PdButton btnZalaczniki= new PdButton("Załączniki");
        private PdButton btnEdycja=new PdButton("Edycja");
        private PdButton btnWyslij= new PdButton("<html><center>Wyślij z podpisem PFRON</center></html>");
        private PdButton btnWyslijCK= new PdButton("<html><center>Wyślij z podpisem kwalifikowanym</center></html>");
        private PdButton btnPowrot= new PdButton("Powrót");
        private PdButton btnDrukuj=new PdButton("Drukuj");
        private PdButton btnDrukujDoPliku=new PdButton("<html><center>Drukuj do pliku");
        
        public PdButton dajBtnPowrot()
        {
            return btnPowrot;
        }

        public PdButton dajBtnZalaczniki()
        {
            return btnZalaczniki;
        }

        public PdButton dajBtnWyslij()
        {
            return btnWyslij;
        }

        public PanelKgDokFormularzWnU()
        {
            // Absolute bounds: the buttons form one column at x 5, 90 wide and 50 high, with y
            // stepping by 60 from 60 to 420; the qualified-signature button instead sits at x 3,
            // 94 wide, with zero margins, giving its two-line HTML label more room.
            btnZalaczniki.setBounds(5, 60, 90, 50);
            btnEdycja.setBounds(5, 120, 90, 50);
            btnWyslij.setBounds(5, 180, 90, 50);
            btnWyslijCK.setBounds(3, 240, 94, 50);
            btnWyslijCK.setMargin(new Insets(0,0,0,0));
            btnPowrot.setBounds(5, 300, 90, 50);
            btnDrukuj.setBounds(5, 360, 90, 50);
            btnDrukujDoPliku.setBounds(5, 420, 90, 50);
            
            add(btnZalaczniki);
            add(btnEdycja);       
            add(btnWyslij);
            add(btnWyslijCK);
            add(btnPowrot);
            add(btnDrukuj);
            add(btnDrukujDoPliku);
            
            btnZalaczniki.setFocusable(true);
            btnEdycja.setFocusable(true);
            btnWyslij.setFocusable(true);
            btnWyslijCK.setFocusable(true);
            btnPowrot.setFocusable(true);
            btnDrukuj.setFocusable(true);
            btnDrukujDoPliku.setFocusable(true);
            
            btnZalaczniki.addActionListener(
                    new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // The attachment list is built for the document's type version;
                            // Integer.parseInt throws NumberFormatException if @wersjaTypu is
                            // missing or not numeric, and then none of the steps below run.
                            Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                            int wersja = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
                            // Makes sure the document has an id before the list screen needs it;
                            // the id is copied into a final local so the anonymous IParametry can
                            // capture and return it.
                            String idDokumentu=PomocnikDOM.ustawIdJezeliPotrzeba(doc);
                            // The current side panel and old request are removed before the list
                            // screen is added, and inicjalizacjaKlasy runs only after dodaj; the
                            // send handlers use the same remove, add, initialise order.
                            DaneGlobalne.cc.usunPanelBoczny();
                            DaneGlobalne.eh.usunStaryWniosek();
                            final String idDokumentuNad = idDokumentu;
                            KgDokWidokListaZalacznikowWnU lista = new KgDokWidokListaZalacznikowWnU(wersja);
                            lista.ustawParametryWejsciowe(new IParametry() {
								public Object dajParametry() {
									return idDokumentuNad;
								}
                            	
                            });
                            
                            DaneGlobalne.cc.dodaj(lista);
                            DaneGlobalne.eh.inicjalizacjaKlasy();
                            // Registers this preview as a page entry holding an XML snapshot of
                            // the DOM, so it can be rebuilt later through odtworzEkran.
                            dodajStrone(doc);
                        }
                    }
            );
                        
            btnEdycja.addActionListener(
                    new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                            // Clears the @podpis attribute on the shared DOM, then opens the
                            // editable KgDokFormularzWnU on that same DOM, so editing starts from
                            // a document without that signature value.
                            PomocnikDOM.ustawWartosc(doc, "/wniosek/pytanie/parametry/dokument/podpisy/podpis/@podpis", "");                                    
                            new KgDokFormularzWnU(doc);                           
                            // The reporting period is copied into DaneGlobalne.poprzedniOkres only
                            // after the editable form is constructed, and it is read from the DOM
                            // rather than from the new form's fields.
                            DaneGlobalne.poprzedniOkres=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
                        }
                    }
            );
            
            // The two print buttons differ only in the boolean passed to przygotowanieWydruku;
            // both take the document id from biezacyWniosek.
            btnDrukuj.addActionListener(                
            		new java.awt.event.ActionListener()
            		{
            			public void actionPerformed(ActionEvent e){
            				String idDokumentu = DaneGlobalne.biezacyWniosek.dajIdDokumentu();            				
            		        PomocnikWydrukow.przygotowanieWydruku(idDokumentu,true);
            			}
            });
            
            btnDrukujDoPliku.addActionListener(            		
            		new java.awt.event.ActionListener(){
            			public void actionPerformed(ActionEvent e){            				
            				PomocnikWydrukow.przygotowanieWydruku(DaneGlobalne.biezacyWniosek.dajIdDokumentu(),false);
            				
            			}
            });
            
            btnPowrot.addActionListener(
                    new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                           // Going back delegates entirely to eh.anuluj; this handler changes no
                           // DOM values.
                           DaneGlobalne.eh.anuluj();
                        }
                    }
            );
            
            btnWyslij.addActionListener(
                    new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {                        	
                        	// First step: eh.zapiszWniosek must succeed; when it returns false
                        	// nothing else is checked, persisted or sent.
                        	if (!DaneGlobalne.eh.zapiszWniosek())
                                return;
                            Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
                            // Version check: the stored @wersjaTypu must equal the version that
                            // PomocnikWniosku.dajNumerWersji derives from type, kind and period.
                            int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
                            String rodzaj=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                            int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
                            // A correction is looked up as the correction type with kind Z; e.g.
                            // rodzaj K with any idTypu becomes WniosekWNU.dajTypKorekty() and Z
                            // before dajNumerWersji is called.
                            if ("K".equals(rodzaj)){
                            	idTypu = WniosekWNU.dajTypKorekty();
                            	rodzaj="Z";
                            }
                            // A one-element array lets the anonymous IPrzechodzenie hand the
                            // period back out of its callback, since captured locals must be
                            // final.
                            final String[] okresBiezacy = new String[1];
                            // The period is taken from the live field on the first page whose
                            // XPath matches, not from the DOM; if no field matches,
                            // okresBiezacy[0] stays null and null is passed to dajNumerWersji.
                            PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
                            	
								public void wywolaj(IWolacz iw) {
									if (!(iw instanceof IWartoscPola))
										return;
									IWartoscPola iwp=(IWartoscPola)iw;
									if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
										okresBiezacy[0]=iwp.dajWartosc();
								}
                            	
                            },DaneGlobalne.cc.strony[0]);                          
                            int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]);
                            // On a version mismatch the send stops before anything is persisted,
                            // and the user is told to edit the document again.
                            if (wersjaAktualna != wersjaDocelowa)
                            {
                                DaneGlobalne.dajKomDlg().pokaz("<html>Błąd podczas wysyłania dokumentu:<br>Nieodpowiednia wersja dokumentu.<br><b>Należy wykonać ponowną edycję dokumentu.</b></html>", 0,DaneGlobalne.formularzGlowny);
                                return;
                            }

                            // Persistence happens only after the version check passes; an
                            // EBrakMozliwosciZapisu from poZachowaniu stops the send, and a dialog
                            // is shown only when czyDialog reports that one is wanted.
                            DaneGlobalne.biezacyWniosek.zachowajWniosek();

                            try
                            {
                                DaneGlobalne.biezacyWniosek.poZachowaniu();
                            }catch (EBrakMozliwosciZapisu ex)
                            {
                                if (ex.czyDialog())
                                    DaneGlobalne.dajKomDlg().pokaz(ex.getMessage(),0,DaneGlobalne.formularzGlowny);
                                return;
                            }                       


                            // The temporary id must exist before @idDokumentuTemp is read, because
                            // that value keys the attachment count and the later NIP/PESEL walk.
                            PomocnikDOM.ustawIdJezeliPotrzeba(doc);
                            String idWniosku=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");

                            // Only slots 2 to 5 of the count array are read; the checks below pair
                            // slot 2 with INF-U-P, 3 with Wn-U part II (INFUZ), 4 with INF-U-A and
                            // 5 with INF-U-G, and at least one of them must be non-zero.
                            int[] ile = PomocnikWniosku.ileZalacznikow(idWniosku);
                            if (ile[2] == 0 && ile[3]==0 && ile[4] == 0 && ile[5] == 0)
                            {
                                DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nBrak załączników do wysłania", 0,DaneGlobalne.formularzGlowny);
                                return;
                            }

                            // At most one part II attachment is allowed; e.g. ile[3] of 2 is
                            // rejected here even if the declared count also says 2.
                            if (ile[3]>1)
                            {
                                 DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nMożna załączyć maksymalnie 1 INFUZ", 0,DaneGlobalne.formularzGlowny);
                                 return;
                             }
                            
                            // Declared totals are kept as strings and parsed later inside a try,
                            // so a missing or non-numeric value is reported as a bad count instead
                            // of throwing out of the listener.
                            String zalInfuz=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ");
                            String zalInfupga=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA");                            
                            // Each declaration flag is true only for the exact value T; any other
                            // value, including a missing one, counts as not declared.
                            boolean jestInfuz="T".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ"));
                            boolean jestInfug="T".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUG"));
                            boolean jestInfup="T".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP"));
                            boolean jestInfua="T".equals(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA"));
                            
                            // A declared attachment kind needs at least one attachment of that
                            // kind; the reverse case, attachments present without their flag, is
                            // not rejected by these four checks.
                            if (jestInfua && ile[4]==0){
                            	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość zdeklarowanych załączników INF-U-A nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);                           
                                return;
                            }
                            
                            if (jestInfug && ile[5]==0){
                            	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość zdeklarowanych załączników INF-U-G nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);                           
                                return;
                            }
                            
                            if (jestInfup && ile[2]==0){
                            	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość zdeklarowanych załączników INF-U-P nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);                           
                                return;
                            }
                            
                            if (jestInfuz && ile[3]==0){
                            	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość zdeklarowanych załączników WNU cz. II nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);                           
                                return;
                            }
                            
                            try
                            {   
                            	// Worked example: liczbaINFUPGA 3 with ile[2]=1, ile[4]=0 and
                            	// ile[5]=2 passes because 1+0+2=3, while liczbaINFUZ must equal
                            	// ile[3] exactly; a NumberFormatException from either parse lands
                            	// in the catch and shows the bad-count message.
                            	int ilepga = Integer.parseInt(zalInfupga);
                                int ilez = Integer.parseInt(zalInfuz);                                
                                if (ilepga!=ile[2] + ile[4] + ile[5] || ilez!=ile[3])
                                {
                                   DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość załączników zdeklarowanych nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);
                                   return;
                                }
                            }catch(Exception ee)
                            {
                               DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nBłędna liczba załączników", 0,DaneGlobalne.formularzGlowny);
                               return;
                            }
                            
                            // Beneficiary kind limits attachment kinds: Rolnik rejects slots 2 and
                            // 5, Pracodawca rejects slots 5 and 4, and the business-activity kind
                            // rejects slot 4; the checks run in this order and the first match
                            // stops the send.
                            if (PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik() && (ile[2] > 0 || ile[5] > 0))
                            {
                               DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nDla Rodzaju Beneficjenta 'Rolnik' System System może wysłać tylko następujące dokumenty:\nwniosek Wn-U z załącznikami Wn-U cz. II, INF-U-A.", 0,DaneGlobalne.formularzGlowny);
                               return;
                            }
                            
                            if (PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca() && (ile[5] > 0 || ile[4] > 0))
                            {
                                DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nDla rodzaju Beneficjenta 'Pracodawca' System może wysłać tylko następujące dokumenty:\nwniosek Wn-U z załącznikami Wn-U cz. II i INF-U-P", 0,DaneGlobalne.formularzGlowny);
                                return;
                             }
                            
                            if (PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza() && ile[4]>0)
                            {
                                DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nDla rodzaju Beneficjenta 'Niepełnosprawny prowadzący działalność gospodarczą' System może wysłać tylko następujące dokumenty:\nwniosek Wn-U z załącznikami Wn-U cz. II, INF-U-P, INF-U-G", 0,DaneGlobalne.formularzGlowny);
                                return;
                             }
                            
                            //dodatkowa walidacja
                            if ( ! dodatkowaWalidacjaNipPeselIPlec(doc, zalInfupga, 1) )
                            	return;                            

                            // Sends with the signature kind held in
                            // DaneGlobalne.rodzajPodpisuPFRON and all pages; both send buttons
                            // pass the two true flags unchanged.
                            PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,true,true,DaneGlobalne.rodzajPodpisuPFRON);

                            // After a send the preview is replaced by the Wn-U list screen, using
                            // the same remove, add, initialise order as the attachment button.
                            DaneGlobalne.cc.usunPanelBoczny();
                            DaneGlobalne.eh.usunStaryWniosek();
                            DaneGlobalne.cc.dodaj(new KgDokWidokListaWnU());
                            DaneGlobalne.eh.inicjalizacjaKlasy();                            
                        }
                    }
            );
            
            btnWyslijCK.addActionListener(
                    new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {                        	
                        	// Same chain as the PFRON button; the differences are in the persist
                        	// step and in the arguments passed to WyslijWniosek, both noted below.
                        	if (!DaneGlobalne.eh.zapiszWniosek())
                                return;
                            Document doc = DaneGlobalne.biezacyWniosek.dajWniosekDOM();
                            PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy");
                            int wersjaAktualna = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@wersjaTypu"));
                            String rodzaj=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji");
                            int idTypu = Integer.parseInt(PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idTypu"));
                            if ("K".equals(rodzaj)){
                            	idTypu = WniosekWNU.dajTypKorekty();
                            	rodzaj="Z";
                            }
                            final String[] okresBiezacy = new String[1];
                            PomocnikWniosku.przechodzenieKontrolek(new IPrzechodzenie(){
                            	
								public void wywolaj(IWolacz iw) {
									if (!(iw instanceof IWartoscPola))
										return;
									IWartoscPola iwp=(IWartoscPola)iw;
									if ("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy".equals(iwp.dajXpath()))
										okresBiezacy[0]=iwp.dajWartosc();
								}
                            	
                            },DaneGlobalne.cc.strony[0]);                          
                            // Same version rule as the PFRON send, with the period again read from
                            // the first page's matching field and corrections mapped to kind Z.
                            int wersjaDocelowa = PomocnikWniosku.dajNumerWersji(idTypu, rodzaj, okresBiezacy[0]);
                            if (wersjaAktualna != wersjaDocelowa)
                            {
                                DaneGlobalne.dajKomDlg().pokaz("<html>Błąd podczas wysyłania dokumentu:<br>Nieodpowiednia wersja dokumentu.<br><b>Należy wykonać ponowną edycję dokumentu.</b></html>", 0,DaneGlobalne.formularzGlowny);
                                return;
                            }

                            // Here zachowajWniosek and poZachowaniu run back to back with no local
                            // handler, so any exception from them leaves this listener before any
                            // attachment is counted.
                            DaneGlobalne.biezacyWniosek.zachowajWniosek();                          
                            DaneGlobalne.biezacyWniosek.poZachowaniu();                                                
                            
                            PomocnikDOM.ustawIdJezeliPotrzeba(doc);
                            String idWniosku=PomocnikDOM.dajWartosc(doc, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");

                            // Same slot pairing and same non-empty rule as in the PFRON handler.
                            int[] ile = PomocnikWniosku.ileZalacznikow(idWniosku);
                            if (ile[2] == 0 && ile[3]==0 && ile[4] == 0 && ile[5] == 0)
                            {
                                DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nBrak załączników do wysłania", 0,DaneGlobalne.formularzGlowny);
                                return;
                            }
                            
                            // As in the PFRON handler, more than one part II attachment stops the
                            // send.
                            if (ile[3]>1)
                            {
                                 DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu;\nMożna załączyć maksymalnie 1 INFUZ", 0,DaneGlobalne.formularzGlowny);
                                 return;
                            }
                            
                            String zalInfuz=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUZ");
                            String zalInfup=PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@liczbaINFUPGA");          
                            boolean jestInfuz="T".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUZ"));
                            boolean jestInfug="T".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUG"));
                            boolean jestInfup="T".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUP"));
                            boolean jestInfua="T".equals(PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@jestINFUA"));
                            
                            if (jestInfua && ile[4]==0){
                            	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość zdeklarowanych załączników INF-U-A nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);                           
                                return;
                            }
                            
                            if (jestInfug && ile[5]==0){
                            	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość zdeklarowanych załączników INF-U-G nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);                           
                                return;
                            }
                            
                            if (jestInfup && ile[2]==0){
                            	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość zdeklarowanych załączników INF-U-P nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);                           
                                return;
                            }
                            
                            if (jestInfuz && ile[3]==0){
                            	DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość zdeklarowanych załączników WNU cz. II nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);                           
                                return;
                            }
                            
                            try
                            {
                            	// Same sum rule: the declared INF-U-P/G/A total must equal
                            	// ile[2]+ile[4]+ile[5], and the declared part II count must equal
                            	// ile[3].
                            	int ilep = Integer.parseInt(zalInfup);                            
                                int ilez = Integer.parseInt(zalInfuz);
                                
                                if (ilep!=ile[2] + ile[4] + ile[5] || ilez!=ile[3])
                                {
                                   DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nIlość załączników zdeklarowanych nie zgadza się z ilością wprowadzonych", 0,DaneGlobalne.formularzGlowny);
                                   return;
                                }
                            }catch(Exception ee)
                            {
                               DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nBłędna liczba załączników", 0,DaneGlobalne.formularzGlowny);
                               return;
                            }
                            
                            // Same beneficiary restrictions and order as in the PFRON handler.
                            if (PomocnikKonfiguracji.czyRodzajBeneficjentaRolnik() && (ile[2] > 0 || ile[5] > 0))
                            {
                               DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nDla Rodzaju Beneficjenta 'Rolnik' System System może wysłać tylko następujące dokumenty:\nwniosek Wn-U z załącznikami Wn-U cz. II, INF-U-A.", 0,DaneGlobalne.formularzGlowny);
                               return;
                            }
                            
                            if (PomocnikKonfiguracji.czyRodzajBeneficjentaPracodawca() && (ile[5] > 0 || ile[4] > 0))
                            {
                                DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nDla rodzaju Beneficjenta 'Pracodawca' System może wysłać tylko następujące dokumenty:\nwniosek Wn-U z załącznikami Wn-U cz. II i INF-U-P", 0,DaneGlobalne.formularzGlowny);
                                return;
                             }
                            
                            if (PomocnikKonfiguracji.czyRodzajBeneficjentaDzialalnoscGospodarcza() && ile[4]>0)
                            {
                                DaneGlobalne.dajKomDlg().pokaz("Błąd podczas wysyłania dokumentu:\nDla rodzaju Beneficjenta 'Niepełnosprawny prowadzący działalność gospodarczą' System może wysłać tylko następujące dokumenty:\nwniosek Wn-U z załącznikami Wn-U cz. II, INF-U-P, INF-U-G", 0,DaneGlobalne.formularzGlowny);
                                return;
                             }

                            //dodatkowa walidacja
                            if ( ! dodatkowaWalidacjaNipPeselIPlec(doc, zalInfup, 1) )
                            	return;
                                     
                            // Where the PFRON send passes rodzajPodpisuPFRON, this one passes the
                            // literal KX and an extra false, so a different WyslijWniosek overload
                            // is called.
                            PomocnikWniosku.WyslijWniosek(DaneGlobalne.biezacyWniosek,DaneGlobalne.cc.strony,true,true,
                            		"KX",false);

                            // Navigation back to the Wn-U list follows the same order as after the
                            // PFRON send.
                            DaneGlobalne.cc.usunPanelBoczny();
                            DaneGlobalne.eh.usunStaryWniosek();
                            DaneGlobalne.cc.dodaj(new KgDokWidokListaWnU());
                            DaneGlobalne.eh.inicjalizacjaKlasy();                            
                        }
                    }
            );
            
            
         }
        
    }
    
    /**
     * odtworzEkran uses this constructor to rebuild the preview from its XML snapshot.
     */
    public KgDokWidokWnU(Document dom)
    {
    	super(dom);
        poKonstruktorze();
    }
    
    /**
     * File-based constructor that passes bezGUID through to the superclass; like every constructor
     * here it ends with poKonstruktorze.
     */
    protected KgDokWidokWnU(String plik,boolean bezGUID,int numerWersji) throws ENiewaznyIndeks{
    	
    	super(plik,bezGUID,numerWersji);
    	poKonstruktorze();
    }
    
    /**
     * Before the view is locked, copies the first DaneDodatkowe element stored on the current
     * request into the txData field of the button panel; the cast requires that value to be a
     * String.
     */
    public KgDokWidokWnU(String plik,int numerWersji) throws ENiewaznyIndeks {
		super(plik,numerWersji);
		
		DaneGlobalne.cc.panelPrzyciski.txData.setText((String) DaneGlobalne.biezacyWniosek.daneDodatkowe.get(DaneDodatkowe.elementy[0]));
		
		poKonstruktorze();
	}

	/**
	 * Runs last in every constructor, after the superclass constructor: it installs the preview
	 * side panel, disables the save button while leaving txData enabled, and locks every field on
	 * DaneGlobalne.cc.strony.
	 */
	private void poKonstruktorze(){
    	DaneGlobalne.cc.ustawPanelBoczny(new PanelKgDokFormularzWnU());

        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskZapisz(), false);
        DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.txData, true);
        DaneGlobalne.biezacyWniosek.zablokujPola(DaneGlobalne.cc.strony);
    }
    
    @Override
    public String dajInfo()
    {
        // This string also serves as the page id returned by the entry that dodajStrone registers.
        return "PODGLĄD WN-U";
    }
    
    private void dodajStrone(final Document doc){
        DaneGlobalne.cc.dodajStrone(new IStanEkranu(){
            final String wniosekXml;
        	{
        		// The instance initializer serialises the DOM once, when the page entry is
        		// created; the resulting String is immutable, so later changes to the live DOM do
        		// not change what odtworzEkran restores.
        		wniosekXml = PomocnikWniosku.stworzXML(doc.getDocumentElement());
        	}
            
            public String idStrony(){
                return KgDokWidokWnU.this.dajInfo();
            }

            // Parses the snapshot back into a new DOM and opens a fresh preview on it; every Java
            // platform must support UTF-8, so the catch is not expected to run, but if it did the
            // error is logged and no screen is built.
            public void odtworzEkran(){
            	ByteArrayInputStream bais = null;
            	try {
            		bais = new ByteArrayInputStream(wniosekXml.getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					DaneGlobalne.dajLogBld().dodajBlad("dodajStrone", LogBledow.TYP_BLAD, e);
					return;
				}
				Document doc = PomocnikDOM.dajDokument(bais);
                new KgDokWidokWnU(doc);
            }

            public boolean walidacja(){
                return true;
            }
        });
    }

   
    /**
     * Metoda sprawdza sumy kontrolne PESEL oraz NIP
     * w załącznikach INF-U-P, INF-U-G i INF-U-A oraz weryfikuje zgodność płci
     * w numerze PESEL z płcią podaną na formularzu.
     *
     * @return true - kiedy nie wykryto niezgodności lub użytkownik mimo nich zatwierdził wysłanie dokumentu,
     * false - kiedy użytkownik zrezygnował z wysłania dokumentu
    */
    private boolean dodatkowaWalidacjaNipPeselIPlec( Document doc, final String ileZalacznikow, final int jakiZalacznik){
        
       // Attachments are matched to this Wn-U by @idDokumentuTemp, which both send handlers set
       // through ustawIdJezeliPotrzeba before calling this method.
       String idDokumentuNad = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/@idDokumentuTemp");
       String nextLine = "\n";
        String kom = null;
        StringBuffer sb = null;
       // Collects at most one Komunikat per attachment that has problems; the list is sorted and
       // joined into one text after the index walk.
       Vector tabKomunikat = new Vector();

       boolean czyOk = true;
       
       // lista[0] holds the INFDP attachment numbers seen so far, so its add returns false when a
       // number repeats.
       HashSet[] lista = new HashSet[2];
       for (int i=0;i<2;i++)
       {
           lista[i]=new HashSet();
       }
       // One-element array so the index callback can set the renumbering flag read after the walk.
       final boolean[] trzebaPrzenumerowac = new boolean[1];
       final HashSet[] listaFinal = lista;
       final String idDokumentuNadFinal = idDokumentuNad;
       final Vector tabKomunikatFinal = tabKomunikat;
      
       // Walks the index with a callback that returns true for every entry it is given.
       PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
                	   {
                    public boolean znajdzPlik(DaneIndeksowe di)
                    {
                       // For INFDP entries of this document, a repeated number or a number above
                       // the declared count (e.g. number 4 with ileZalacznikow 3) sets
                       // trzebaPrzenumerowac, but only when jakiZalacznik is 0; both send handlers
                       // have already parsed ileZalacznikow as an int before calling here.
                       if (di!=null && idDokumentuNadFinal!=null && idDokumentuNadFinal.equals(di.dajIdDokumentuNad()))
                        {
                            if (WniosekINFDP.CzyToTenTyp(di.dajTyp()))
                            {
                                // powtórzony numer załącznika lub numer większy od zadeklarowanej liczby załączników
                                if (!listaFinal[0].add(new Integer(di.dajNrZalacznika())) || di.dajNrZalacznika() > Integer.parseInt(ileZalacznikow))
                                {
                                    if (jakiZalacznik==0)
                                    {
                                        trzebaPrzenumerowac[0] = true;
                                    }
                                }
                            }
                        }

                       // The second check covers INF-U-P, INF-U-G and INF-U-A entries; entries
                       // that belong to another parent document are skipped at once.
                       if (
                               WniosekINFUP.CzyToTenTyp(di.dajTyp()) ||
                               WniosekINFUG.CzyToTenTyp(di.dajTyp()) ||
                               WniosekINFUA.CzyToTenTyp(di.dajTyp())
                          )
                       {
                         if (! di.dajIdDokumentuNad().equals(idDokumentuNadFinal))
                             return true;

                         // typZal labels the attachment in the PESEL and NIP messages; the gender
                         // message below names only the attachment number.
                         String typZal = "";

                         if (WniosekINFUP.CzyToTenTyp(di.dajTyp()))
                         {
                             typZal = "INF-U-P";
                         }
                         else
                             if (WniosekINFUA.CzyToTenTyp(di.dajTyp()))
                             {
                                  typZal = "INF-U-A";
                             }
                             else
                                 if (WniosekINFUG.CzyToTenTyp(di.dajTyp()))
                                 {
                                      typZal = "INF-U-G";
                                 }
                         // Pobranie danych
                         String pesel = di.dajPesel();
                         String nip = di.dajNip();
                         String plec = di.dajPlec();
                         int numerZalacznika = di.dajNrZalacznika();
                         
                         // All problems of one attachment go into one Komunikat keyed by its
                         // number: the first failure creates it and later ones append, so
                         // attachment 2 with a bad PESEL and a bad NIP yields one Komunikat with
                         // two lines.
                         Komunikat komunikat = null;
                         String text = null;
                         
                         if(!PomocnikWalidacji.walidujSumeKontrolnaPESEL(pesel))
                         {
                             text = "  - błędny numer PESEL w załączniku " + typZal + " o numerze: " 
                             + numerZalacznika 
                             + "\n";
                             
                             if (komunikat == null)
                             {
                            	 komunikat = new Komunikat(numerZalacznika,text);
                             } 
                             else
                             {
                            	 komunikat.dolaczNapis(text);
                             }                            
                         }
                         
                         if(!PomocnikWalidacji.walidujSumeKontrolnaNIP(nip))
                         {
                        	 text = "  - błędny numer NIP w załączniku " + typZal + " o numerze: " 
                             + numerZalacznika
                             + "\n";
                             
                             if (komunikat == null)
                             {
                            	 komunikat = new Komunikat(numerZalacznika,text);
                             } 
                             else
                             {
                            	 komunikat.dolaczNapis(text);
                             }
                         }
                         
                         // The gender check is skipped when plec is null, while the PESEL and NIP
                         // checksums are checked for every matching attachment.
                         if(plec!= null && !PomocnikWalidacji.walidujPESELPlec(pesel,plec))
                         {
                        	 text = "  - płeć w numerze PESEL (cyfra 10) nie jest zgodna z płcią na formularzu w załączniku o numerze: " + numerZalacznika
                             + "\n";
                             
                             if (komunikat == null)
                             {
                            	 komunikat = new Komunikat(numerZalacznika,text);
                             } 
                             else
                             {
                            	 komunikat.dolaczNapis(text);
                             }
                         }
                         
                         if(komunikat!= null)
                         {
                        	 tabKomunikatFinal.add(komunikat);
                         }
                        }
                        return true;
                    }
                });
        // Messages are ordered by Komunikat.KomunikatComparator and joined in that order; an empty
        // list means no problems, and the method returns true without a dialog.
        if(!tabKomunikat.isEmpty())
        {
        	Komunikat.KomunikatComparator comparator = new Komunikat.KomunikatComparator();
            Collections.sort(tabKomunikat,comparator);
          
            
            Iterator it = tabKomunikat.iterator();
            sb = new StringBuffer();
        	
            while(it.hasNext())
            {                
               sb.append((((Komunikat)it.next()).dajNapis()));
            }
        
            kom = sb.toString();
            czyOk = false;
        }
        else
        	czyOk = true;

        String komPrzenumerowania = "- załączniki posiadają niepoprawne numery kolejne.\nAby przenumerować załączniki, należy z listy załączników wykonać akcję \"Przenumeruj INF-U-P\" " + nextLine + nextLine;

        // When flagged, the renumbering hint is placed in front of the attachment messages.
        if(trzebaPrzenumerowac[0])
            kom = komPrzenumerowania+kom;

        // The dialog appears only when at least one Komunikat was collected; the renumbering flag
        // on its own does not set czyOk to false.
        if (!czyOk)
        {
            String napisNadText = "W ZAŁĄCZNIKACH WYKRYTO NASTĘPUJĄCE NIEZGODNOŚCI :" + nextLine + nextLine;
            String napisPodText = "Czy mimo wszystko wysłać dokument?";

            // The scrollable confirmation lets the user send anyway; declining returns false, and
            // each caller then returns before WyslijWniosek.
            if(! (DaneGlobalne.dajKomDlg().potwierdzZSuwakiem("Pytanie",napisNadText,kom,napisPodText,DaneGlobalne.formularzGlowny)))
            {
                return false;
            }
        }
        
        return true;
    }
    
}
