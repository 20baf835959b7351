/*
 * Shows the correction documents whose parent document id matches the main document id passed in,
 * as a sortable table below a header of period, send date and state values supplied by the caller.
 * The constructor places every component at fixed coordinates, fills the table through
 * znajdzWnioski by scanning the document index, and then wires the side buttons. Each button
 * handler first reads the selected row and does nothing when none is selected. A row's state is
 * "0" when the index holds no send date and "1" otherwise, and handlers allow or refuse actions
 * based on it. Screens opened from here push the current screen onto DaneGlobalne.stos first.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import pl.eldalio.sod.prezentacja.klient.PomocnikXPath;
import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.KasowanieZalacznikowINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaWnu;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.GenerowanieRaportuINFU;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekWNU;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

public class KgDokWidokListaKorektWnU extends JPanel implements IEkran 
{
	private PdButton	jbEdycja			= new PdButton("Edycja");
	private PdButton	jbUtworzKorekta	= new PdButton("Utwórz korektę");
	private PdButton	jbSzczegoly			= new PdButton("Szczegóły");
	private PdButton	jbUsun				= new PdButton("Usuń");
	private PdButton	jbDrukuj			= new PdButton("Drukuj");
	private PdButton	jbDrukujPlik		= new PdButton("Drukuj do pliku");
	private PdButton	jbRaportInfUP		= new PdButton("Raport INF-U-P");
	private final PdButton	jbStatusDokumentu	= new PdButton("Status OnLine");
	private JLabel		lbOkresSprawozdawczy	= new JLabel("Okres sprawozdawczy");
	private JLabel		lbDataWyslania		= new JLabel("Data wysłania");
	private JLabel		lbStanWniosku		= new JLabel("Stan wniosku");
	private JLabel		lbSzczegoly	= new JLabel("<html><center><b>Szczegóły dokumentu korygowanego</b></center></html>");
	/**
	 * DL widens the header panel and the table and pushes the buttons right; X_SHIFT is half of
	 * it, so with DL = 190 the header labels start at 10 + 95 = 105 and the value labels at 250 +
	 * 95 = 345.
	 */
	protected int			DL		= 190;
	protected int			X_SHIFT	= DL / 2;
	/**
	 * Kept only so dodajStrone can rebuild this screen with the same arguments.
	 */
	private String plik=null;
	protected TabelaWynikowListaWnu				tabela			= new TabelaWynikowListaWnu(true);

	/**
	 * Compared in znajdzWnioski with each index entry's parent id, so it must be non-null before
	 * the constructor calls znajdzWnioski.
	 */
	private String idDokumentuGlownego=null;
	protected JPanel jpWarunkiWyboru = new JPanel();
	protected JLabel lbOkresSprawInfo = new JLabel();
	protected JLabel lbDataNadaniaInfo = new JLabel();
	protected JLabel lbStanWnioskuInfo = new JLabel();
	
	/**
	 * Controls whether "Drukuj do pliku" is enabled (only when it is 1) and is passed on when the
	 * screen is rebuilt.
	 */
	private int wersja;
		
	public KgDokWidokListaKorektWnU(String plik,String okres,String stanDok,String dataNadania,String idDokGl, int wersja) 
	{
		DaneGlobalne.cc.panelPrzyciski.ustawDostepnosc(DaneGlobalne.cc.panelPrzyciski.dajPrzyciskPowrot(), true);
            this.plik=plik;
            this.wersja = wersja;
			
			lbOkresSprawInfo.setText(okres);
			lbStanWnioskuInfo.setText(stanDok);
			lbDataNadaniaInfo.setText(dataNadania);
			idDokumentuGlownego=idDokGl;			
            
            // With a null layout every child needs explicit bounds; the panel content spans 350 +
            // DL = 540 pixels wide plus the button column.
            setLayout(null);
            setBackground(DaneGlobalne.kolorKlienta);
            
            
            lbSzczegoly.setBounds(30, 0, 220, 20);
            lbSzczegoly.setOpaque(true);
            lbSzczegoly.setBackground(DaneGlobalne.kolorKlienta);
            add(lbSzczegoly);
            
            // Header box occupies y 10 to 110, and the table starts at y 120 just below it.
            jpWarunkiWyboru.setBounds(10,10,350 + DL, 100);
            jpWarunkiWyboru.setLayout(null);
            jpWarunkiWyboru.setBorder(BorderFactory.createEtchedBorder());
            jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
            add(jpWarunkiWyboru);

            lbOkresSprawozdawczy.setBounds(10 + X_SHIFT,10,200,20);
            jpWarunkiWyboru.add(lbOkresSprawozdawczy);
            lbOkresSprawInfo.setBounds(250 + X_SHIFT,10,200,20);
            jpWarunkiWyboru.add(lbOkresSprawInfo);
  
            lbDataWyslania.setBounds(10 + X_SHIFT,40,200,20);
            jpWarunkiWyboru.add(lbDataWyslania);
            lbDataNadaniaInfo.setBounds(250 + X_SHIFT,40,200,20);
            jpWarunkiWyboru.add(lbDataNadaniaInfo);

            lbStanWniosku.setBounds(10 + X_SHIFT,70,200,20);
            jpWarunkiWyboru.add(lbStanWniosku);
            lbStanWnioskuInfo.setBounds(250 + X_SHIFT,70,200,20);
            jpWarunkiWyboru.add(lbStanWnioskuInfo);

            // PRZYCISKI NA PRAWO
            jbEdycja.setBounds(370 + DL, 180, 120, 30);
            // All buttons share x = 370 + DL = 560 and are stacked 40 pixels apart, from y 180
            // down to y 460.
            add(jbEdycja);
            jbUtworzKorekta.setBounds(370 + DL, 220, 120, 30);
            add(jbUtworzKorekta);
            jbSzczegoly.setBounds(370 + DL, 260, 120, 30);
            add(jbSzczegoly);
            jbUsun.setBounds(370 + DL, 300, 120, 30);
            add(jbUsun);
            jbDrukuj.setBounds(370 + DL, 340, 120, 30);
            add(jbDrukuj);
            jbDrukujPlik.setBounds(370 + DL, 380, 120, 30);			
			jbDrukujPlik.setEnabled(wersja == 1);				
            add(jbDrukujPlik);
            jbRaportInfUP.setBounds(370 + DL, 420, 120, 30);
            add(jbRaportInfUP);
            jbStatusDokumentu.setBounds(370 + DL, 460, 120, 30);
            add(jbStatusDokumentu);


					
            // TABELA
            this.tabela.setBounds(10,120,350 + DL,400);
            add(tabela);
			// Loads rows before any listener is attached; the delete handler calls it again to
			// refresh the table after removing a file.
			znajdzWnioski();

			
			
			// Decides whether the report is for a correction: scans the index for the WN-U entry
			// with the selected row's id, parses that row's file and reads the idTypu attribute;
			// the value "32" marks a correction. A one-element array holds the flag because the
			// anonymous visitor can only capture final locals.
			jbRaportInfUP.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					TabelaWynikowListaWnu.Wiersz wiersz = tabela.dajWybranyWiersz();
					if (wiersz == null) return;
			
					final boolean[] korekta = new boolean[1];
					PomocnikIndeksowania.dajInstancje().znajdzPlik(
						new IWyszukiwanie(){
							private WniosekWNU wnu = new WniosekWNU();
							public boolean znajdzPlik(DaneIndeksowe di){
								if (wnu.dajPrefixJezeliToTenTyp(di.dajTyp())!=null){
									if (wiersz.idDokumentu.equals(di.dajIdDokumentu())) {
										// The stream is closed by try-with-resources. On any parse
										// or read failure the operation is cancelled, a reindex is
										// forced and the scan stops, leaving the flag false so the
										// report is described as "zwykła".
										try (FileInputStream fis = new FileInputStream(wiersz.plik)) {
											DOMParser dp = new DOMParser();
											dp.parse(new InputSource(fis));
											Node n = PomocnikXPath.dajWezel(dp.getDocument(),"/wniosek/pytanie/parametry/dokument/@idTypu");
											String idTypu = null;
											if (n!=null) idTypu = n.getNodeValue();
											if ("32".equals(idTypu)){
												korekta[0] = true;
												// Returning false from the visitor ends the scan
												// once the match is found.
												return false;
											}
										}catch(Exception e){
											DaneGlobalne.eh.anuluj();
											PomocnikWniosku.wymusReindeks();
											return false;
										}
										
											
									}
								}
								// Returning true lets the index scan continue to the next entry.
								return true;
							}
						}
						);
					
					String rodzaj = "informacja "+(korekta[0]?"korygująca":"zwykła");
					
					// Maps the row state to report text: "0" to "w edycji", "1" to "wysłany", and
					// any other value to an empty string.
					String stan = "";
					if ("0".equals(wiersz.stan)){
						stan = "w edycji";
					}else if ("1".equals(wiersz.stan)){
						stan = "wysłany";
					}
					
					new GenerowanieRaportuINFU(DaneGlobalne.ramkaAppleta,wiersz.idDokumentu,wiersz.okres,rodzaj,stan);
				}
			});
			
			// Editing is allowed only for rows in state "0". The current screen is pushed and the
			// ss component cleared before the editor is built; if the editor reports an invalid
			// index, the operation is cancelled and a reindex is forced.
			jbEdycja.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					TabelaWynikowListaWnu.Wiersz wiersz = tabela.dajWybranyWiersz();
					if (wiersz == null) return;
					if (!"0".equals(wiersz.stan)){
						DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas edycji wniosku:\n"+
							"Można edytować tylko wnioski w stanie 'do edycji'", JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny
						);
						return;
					}
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					DaneGlobalne.cc.ss.wyczysc();
					
                    try {
                        new KgDokWidokWnU(wiersz.plik,false,wiersz.wersja);
                    }catch(ENiewaznyIndeks e1) {
                        DaneGlobalne.eh.anuluj();
                        PomocnikWniosku.wymusReindeks();
                    }
                    					
				}
			});
			
			jbStatusDokumentu.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					TabelaWynikowListaWnu.Wiersz wiersz = tabela.dajWybranyWiersz();
					if (wiersz == null) return;
					if ("0".equals(wiersz.stan)){
						DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas weryfikacji statusu wniosku:\n"+
							"Status dokumentu można sprawdzić tylko dla wniosków w stanie 'wysłany'", JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny
						);
						return;
					}
					
					try{
						URL url = new URL(DaneGlobalne.parametryKonf.dajParametr("adresURL"));
						String host = url.getProtocol()+"://"+url.getHost()+( (url.getPort()==-1) ? "" : ":"+url.getPort() );
						DaneGlobalne.dajJsWrapper().openOnline(host,"idTypu="+WniosekWNU.dajTypKorekty()+"&okres="+wiersz.okres);
					}catch(Exception e2){
						DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas weryfikacji statusu wniosku", LogBledow.TYP_BLAD, e2, false);
					}
					
				}
			});
			
			// Refuses unconditionally, since this list holds only corrections.
			jbUtworzKorekta.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					DaneGlobalne.dajKomDlg().pokaz(
						"Utworzenie korekty nie jest możliwe."+
						" Korektę można utworzyć tylko dla dokumentu głównego.", JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny
					);
				}
			});
			
			// Order matters: the current screen is pushed and a restore entry registered through
			// dodajStrone before the old application is dropped and the preview is built. If the
			// preview reports an invalid index, it cancels, forces a reindex and stops before
			// inicjalizacjaKlasy runs.
			jbSzczegoly.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					TabelaWynikowListaWnu.Wiersz wiersz = tabela.dajWybranyWiersz();
					if (wiersz == null) return;
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					dodajStrone();
					DaneGlobalne.eh.usunStaryWniosek();
					KgDokWidokPodgladWnU lista = null;
					try{
						lista = new KgDokWidokPodgladWnU(wiersz.plik,wiersz.wersja);
					}catch(ENiewaznyIndeks e1){
						DaneGlobalne.eh.anuluj();
						PomocnikWniosku.wymusReindeks();
						return;
					}
					DaneGlobalne.eh.inicjalizacjaKlasy();
					if (lista != null){
                        lista.podglad();
                    } else {
                        DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas podglądu wniosku:\n"+
							"Nieobsługiwana wersja dokumentu", JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny
						);
					}
				}
			});
			// Deletion requires state "0", a confirmation, and the attachment dialog reporting OK
			// for the attachments found for the document. The index entry is removed only when the
			// file itself was deleted; then the whole index is rebuilt and the table reloaded.
			jbUsun.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					TabelaWynikowListaWnu.Wiersz wiersz = tabela.dajWybranyWiersz();
					if (wiersz == null) return;
					if (!"0".equals(wiersz.stan)){
						DaneGlobalne.dajKomDlg().pokaz(
							"Błąd podczas edycji wniosku:\n"+
							"Można usunąć tylko wniosek w stanie 'do edycji'", JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny
						);
						return;
					}
					if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny)) return;
					
					Hashtable wyn = AbsKgDokWidokListaWnU.czySaZalaczniki(wiersz.idDokumentu);
					
					KasowanieZalacznikowINFDP	panel = new KasowanieZalacznikowINFDP(DaneGlobalne.ramkaAppleta,wyn);
					if (!panel.jestOK()){
						return;
					}
				
					File f = new File(wiersz.plik);
					if (!f.delete()){
						DaneGlobalne.dajKomDlg().pokaz("Nie udażo się usunąć pliku "+wiersz.plik, JOptionPane.ERROR_MESSAGE, DaneGlobalne.formularzGlowny);
					}else{
						PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
					}
					PomocnikIndeksowania.dajInstancje().przeindeksowanie();
					DaneGlobalne.dajKomDlg().pokaz("Dokument usunięto pomyślnie\nIndeks zbudowany pomyślnie", JOptionPane.INFORMATION_MESSAGE, DaneGlobalne.formularzGlowny);					
					
					znajdzWnioski();
				}
			});
			// Prints the selected document through the shared print helper.
			jbDrukuj.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					TabelaWynikowListaWnu.Wiersz wiersz = tabela.dajWybranyWiersz();
					if (wiersz == null) return;
					PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, true);
				}
			});
			// Same helper as plain printing but with both flags false; the button is enabled only
			// for version 1.
			jbDrukujPlik.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					TabelaWynikowListaWnu.Wiersz wiersz = tabela.dajWybranyWiersz();
					if (wiersz == null) return;
					PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, false, false);
				}
			});
	}
	/**
	 * Every visitor call returns true, so the whole index is scanned. Entries of another type are
	 * skipped, and only those whose parent id equals idDokumentuGlownego become rows. An entry
	 * whose period does not split on "-" into exactly two parts is skipped. The collected rows
	 * replace the table contents and are then sorted.
	 */
	protected void znajdzWnioski()
	{
		final Vector v = new Vector();
		PomocnikIndeksowania.dajInstancje().znajdzPlik(
			new IWyszukiwanie(){
				private WniosekWNU wnu = new WniosekWNU();
				public boolean znajdzPlik(DaneIndeksowe di){
					if (wnu.dajPrefixJezeliToTenTyp(di.dajTyp())==null) return true;
					if (KgDokWidokListaKorektWnU.this.idDokumentuGlownego.equals(di.dajIdDokumentuNad())) {
						// State is derived purely from the presence of a send date: null gives
						// "0", anything else "1".
						String idStanu = (di.dajDateWyslania() == null) ? "0": "1";
						String okresSpr = di.dajOkresSpr();
						StringTokenizer st = new StringTokenizer(okresSpr,"-");
						if (st.countTokens()!=2) return true;
						int mies = Integer.parseInt(st.nextToken());
						int rok = Integer.parseInt(st.nextToken());
						mies++;
						if (mies==13){
							mies = 1;
							rok++;
						}
						v.add(
							new TabelaWynikowListaWnu.Wiersz(
								okresSpr,
								di.dajDateWyslania(),
								idStanu,
								di.dajPlik(),
								false,
								di.dajIdDokumentu(),
								di.dajWersjeWniosku(),
                                di.dajTyp()
							)
						);
					}
					return true;
				}
			}
		);
		// The raw Vector is copied element by element into a typed array because ustawWiersze
		// takes an array.
		TabelaWynikowListaWnu.Wiersz[] tbwa = new TabelaWynikowListaWnu.Wiersz[v.size()];
		for (int i=0;i<v.size();i++) tbwa[i] = (TabelaWynikowListaWnu.Wiersz)v.elementAt(i);
		tabela.ustawWiersze(tbwa);
		tabela.sortuj();
	}
	/**
	 * Registers a restore entry for the back navigation. The file path and the current header
	 * texts are copied into finals so the callback can rebuild an equivalent screen after this
	 * panel is replaced; the page id is the dajInfo text and validation always passes.
	 */
	private void dodajStrone()
            {
                final String plik = this.plik;
                final String okres = this.lbOkresSprawInfo.getText();
                final String stanDok = this.lbStanWnioskuInfo.getText();
                final String dataNadania = this.lbDataNadaniaInfo.getText();
                DaneGlobalne.cc.dodajStrone(new IStanEkranu(){
                    @Override
                    public String idStrony() {
                            return KgDokWidokListaKorektWnU.this.dajInfo();
                    }
                    @Override
                    public void odtworzEkran() {
                        // The new instance already loads its rows in its constructor; the explicit
                        // znajdzWnioski call afterwards runs the index scan a second time once the
                        // class initialisation has been done.
                        KgDokWidokListaKorektWnU lista = new KgDokWidokListaKorektWnU(plik,okres,stanDok,dataNadania,KgDokWidokListaKorektWnU.this.idDokumentuGlownego, wersja);
                        DaneGlobalne.cc.dodaj(lista);
                        DaneGlobalne.eh.inicjalizacjaKlasy();
						lista.znajdzWnioski();
                    }

                    @Override
                    public boolean walidacja() {
                        return true;
                    }
            });
		
            }
	
	
	
	/**
	 * Also used as the page id of the restore entry registered by dodajStrone.
	 */
	public String dajInfo() {
		return "LISTA KOREKT WN-U";
	}
	/**
	 * Cancelling delegates entirely to the global handler; this screen keeps no state of its own
	 * to reset.
	 */
	public void akcjaAnuluj()
	{
		DaneGlobalne.eh.anuluj();
	}
}
