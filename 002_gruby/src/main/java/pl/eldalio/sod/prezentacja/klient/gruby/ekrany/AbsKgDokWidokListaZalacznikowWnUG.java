/*
 * Builds a Swing screen that lists attachment entries from the local index belonging to one parent
 * document, optionally narrowed by employee PESEL or surname. The container supplies the parent
 * document ID through ustawParametryWejsciowe. The refresh button runs znajdzWnioski, which walks
 * the index, collects matching entries recognised by WniosekINFDZ or WniosekINFDP as rows, and
 * records whether the parent itself carries a parent ID. After the walk every row is marked "K" or
 * "Z" from that flag, and the rows are sorted. The nested table class orders rows by attachment
 * number and reads missing surnames from the attachment's XML.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.AbsTabelaWynikowZalDoKorekty;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPoleTekstowe;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.DaneIndeksowe;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IParametry;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IWyszukiwanie;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFD;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDZ;

import sun.misc.Compare;
import sun.misc.Sort;

public abstract class AbsKgDokWidokListaZalacznikowWnUG extends JPanel implements IEkran {
	/**
	 * Table used by this screen: it supplies the row ordering and the surname lookup on top of
	 * AbsTabelaWynikowZalDoKorekty.
	 */
	public static class TabelaWynikow extends AbsTabelaWynikowZalDoKorekty {
		@Override
		public void sortuj() {
			Sort.quicksort(wiersze, new Compare() {
				// Sort key for a row. INF-D-Z, WND-II and INF-OPP rows, and rows whose number is
				// not an integer, get 0 and sort before positive numbers. Numbers compare as
				// integers, so "3" comes before "10".
				private int dajNr(Wiersz w) {
					if ("INF-D-Z".equals(w.typ) || "WND-II".equals(w.typ) || "INF-OPP".equals(w.typ)) return 0;
					try {
						return Integer.parseInt(w.nr);
					} catch (Exception ee) {
						return 0;
					}
				}
				@Override
				public int doCompare(Object o1, Object o2) {
					return dajNr((Wiersz)o1) - dajNr((Wiersz)o2);
				}
			});
		}
		@Override
		public Object dajNazwisko(String nazwisko, String plik, String typ) {
			if (nazwisko == null) {
				if (plik == null) nazwisko = "???";
				else {
					Document doc = null;
					try {
						doc = PomocnikDOM.wczytajPlik(plik);
					} catch (ENiewaznyIndeks e) {
						// An invalid index aborts the current action and forces a reindex before
						// returning an empty name.
						DaneGlobalne.eh.anuluj();
						PomocnikWniosku.wymusReindeks();
						return "";
					}
					if (doc == null) nazwisko = "???";
					else { 
						// Builds "surname firstName" and appends the second given name only when
						// present and non-empty, for example "Kowalska Anna Maria".
						nazwisko = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
						nazwisko += (" " + PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1"));
						String imie2 = PomocnikDOM.dajWartosc(doc,"/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
						if (!(imie2 == null || "".equals(imie2))) nazwisko = nazwisko + " " + imie2;
					} 		
				}
			}
			return nazwisko;
		}
	}
	protected IParametry parametryWejsciowe=null;
	private JLabel lbPeselPracownika = new JLabel("PESEL pracownika");
	private JLabel lbNazwiskoPracownika = new JLabel("Nazwisko pracownika");
	protected JPanel jpWarunkiWyboru = new JPanel();
	protected CLPolePESEL peselPracownika=new CLPolePESEL();
	protected CLPoleTekstowe nazwiskoPracownika=new CLPoleTekstowe();
	private PdButton btOdswiez = new PdButton("Odśwież");
	private PdButton btNoweWar = new PdButton("Nowe warunki");
	
	
	/**
	 * DL widens the selection panel and table and pushes the buttons right. X_SHIFT (95 when DL is
	 * 190) moves the fields within the panel.
	 */
	protected int DL = 190;
	protected int X_SHIFT = (DL/2);
		
	protected AbsTabelaWynikowZalDoKorekty tabela = new TabelaWynikow();
	
	
	public AbsTabelaWynikowZalDoKorekty dajTabeleWynikow() {
		return tabela;
	}
	
	public PdButton dajBtOdswiez() {
		return btOdswiez;
	}
	
	// KONSTRUKTOR
	public AbsKgDokWidokListaZalacznikowWnUG() {
		super();
		// wypozycjonowanie
		setLayout(null);
		// The layout is null, so every child below is placed by absolute setBounds coordinates.
		setBackground(DaneGlobalne.kolorKlienta);
		// widoki
		Border etchedBorder = BorderFactory.createEtchedBorder();
		jpWarunkiWyboru.setBorder(BorderFactory.createTitledBorder(etchedBorder,"Warunki wyboru",TitledBorder.LEFT,TitledBorder.DEFAULT_POSITION,new Font("Arial", Font.BOLD, 12)));
		// The panel spans x 10 to 550 (width 350+DL), so the buttons at x 370+DL = 560 sit just to
		// its right.
		jpWarunkiWyboru.setBounds(10,10,350+DL,90);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);
		lbPeselPracownika.setBounds(20+X_SHIFT,20,130,20);
		jpWarunkiWyboru.add(lbPeselPracownika);
		peselPracownika.setBounds(160+X_SHIFT,20,130,20);
		jpWarunkiWyboru.add(peselPracownika);
		lbNazwiskoPracownika.setBounds(10+X_SHIFT,50,140,20);
		jpWarunkiWyboru.add(lbNazwiskoPracownika);
		nazwiskoPracownika.ustawDlugoscPola(50);
		nazwiskoPracownika.setBounds(160+X_SHIFT,50,250,20);
		jpWarunkiWyboru.add(nazwiskoPracownika);
		
		btOdswiez.setBounds(370+DL,50,120,30);
		add(btOdswiez);
		
		btNoweWar.setBounds(370+DL,90,120,30);
		add(btNoweWar);

		
		// interakcje
		btNoweWar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears only the filter fields. The table keeps its rows until the next refresh.
				peselPracownika.setText("");
				nazwiskoPracownika.setText("");
			}
		});

		btOdswiez.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				znajdzWnioski();
			}
		});
				
		tabela.setBounds(10,110,350+DL,350);
		add(tabela);
		
	}
		
	/**
	 * Does nothing unless the input parameters yield a String, which is the parent document ID
	 * that attachments must reference.
	 */
	protected void znajdzWnioski() {
		Vector v = new Vector();
		IParametry i_par = dajParametryWejsciowe();
		if (i_par == null) return;
		Object o_par = i_par.dajParametry();
		if (o_par == null) return;
		if (!(o_par instanceof String)) return;
		final String idDokumentuNad = (String)o_par;
		// One-element array so the anonymous callback can set the correction flag that the loop
		// after the search reads.
		final boolean[] korekta=new boolean[1];
		
		PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie() {
			private WniosekINFDP infdp = new WniosekINFDP();
			private WniosekINFDZ infdz = new WniosekINFDZ();
			private WniosekINFD infd = new WniosekINFD();

			public boolean znajdzPlik(DaneIndeksowe di) {
				// A WniosekINFD entry never becomes a row. When its own ID is the parent ID and it
				// has a parent ID of its own, the whole list is treated as a correction.
				if (infd.dajPrefixJezeliToTenTyp(di.dajTyp()) != null) {
					if (idDokumentuNad.equals(di.dajIdDokumentu())) {
						if (di.dajIdDokumentuNad() != null) {
							korekta[0]=true;
						}
					}
					return true;
				}
				
				// The INF-D-Z check runs first. Only when it fails is INF-D-P tried, and ip marks
				// that case. An entry matching neither is skipped.
				boolean ip =false;
				String prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
				if (prefix == null) {
					prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
					ip = true;
				}
				if (prefix == null) return true;
				// weryfikacja ID wniosku nadrzednego
				if (!idDokumentuNad.equals(di.dajIdDokumentuNad())) return true;
				// Person filters apply only to INF-D-P entries. PESEL wins when both fields are
				// filled, the surname is compared case-insensitively, and when both are empty
				// every entry passes.
				if (ip) {
					if (!"".equals(peselPracownika.dajWartosc())) {
						if (!peselPracownika.dajWartosc().equals(di.dajPesel())) return true;
					} else if (!"".equals(nazwiskoPracownika.dajWartosc())) {
						if (!nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko())) return true;
					}
						
				}
				// Non-INF-D-P entries are labelled by request version: below 3 gives INF-D-Z, 3 or
				// more gives WND-II.
				String identyfikator = null;
				if (ip) identyfikator = "INF-D-P";
				else if (di.dajWersjeWniosku() < 3) identyfikator = "INF-D-Z";
				else identyfikator = "WND-II";
				// The "Z" kind passed here is overwritten after the search. INF-D-P rows get a
				// null surname so dajNazwisko reads it from the file. The sent flag is true when a
				// send date exists.
				v.add(tabela.new Wiersz(String.valueOf(di.dajNrZalacznika()),identyfikator,"Z",ip ? null : "" ,ip ? di.dajPesel() : "",di.dajPlik(),di.dajDateWyslania() != null,false,di.dajWersje()));	
				return true;
			}			
		});
		AbsTabelaWynikowZalDoKorekty.Wiersz[] tbwa = new AbsTabelaWynikowZalDoKorekty.Wiersz[v.size()];
		for (int i=0;i<v.size();i++) {
			tbwa[i]=(AbsTabelaWynikowZalDoKorekty.Wiersz)v.elementAt(i);
			// rodzaj dopiero po przeszukaniu indeksu, bo dokument nadrzędny może być w nim za załącznikami
			tbwa[i].rodzaj = korekta[0] ? "K" : "Z";
		}
		tabela.ustawWiersze(tbwa);
		// An empty result shows a message instead of sorting.
		if (tbwa.length == 0) {
			DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia",1,DaneGlobalne.formularzGlowny);
		} else {
			tabela.sortuj();
		}
		return;
	}
	
	// ----------------------------------- INTERAKCJE Z KONTENEREM/NADRZEDNE ----------------------------------- 
	public void ustawParametryWejsciowe(IParametry parametry) {
		// Must be called before refresh, otherwise znajdzWnioski returns at once.
		parametryWejsciowe=parametry;
	}	
	
	public IParametry dajParametryWejsciowe() {
		return parametryWejsciowe;
	}
	  	   			
	// ANULUJ - reakcja na rezygnacje z edycji 
	public void akcjaAnuluj() {
		// Cancelling delegates entirely to the global handler. Screen fields are left as they are.
		DaneGlobalne.eh.anuluj();
	}		
	
}
