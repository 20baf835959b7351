/*
 * Shows a Swing screen for finding attachments of one parent document, with optional employee
 * PESEL and surname filters above a result table. Pressing the refresh button runs znajdzWnioski,
 * which reads the parent document id from the input parameters and walks every index entry through
 * PomocnikIndeksowania. It collects matching INF-D-Z, WND-II and INF-D-P attachments into table
 * rows, then sorts them. The input parameters must be set with ustawParametryWejsciowe before
 * refreshing, or the search does nothing. The nested table orders rows by attachment number and
 * builds a missing employee name from the attachment's XML file.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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

/**
 * @depends &lt;&lt;uses&gt;&gt; pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLPolePESEL
 * @depends &lt;&lt;uses&gt;&gt; pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.AbsTabelaWynikowZalDoKorekty
 * @depends &lt;&lt;uses&gt;&gt; pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton
 *
 */
public abstract class AbsKgDokWidokListaZalacznikowInfD extends JPanel implements IEkran 
{	
	/**
	 * Result table used by this screen; it adds numeric sorting and name lookup to the base table.
	 */
	public static class TabelaWynikow extends AbsTabelaWynikowZalDoKorekty
	{
		public void sortuj()
		{
			Sort.quicksort(wiersze, new Compare()
			{
				// Gives the sort key for a row: 0 for the INF-D-Z, WND-II, INF-OPP and INF-OPR
				// types and for a number that does not parse, otherwise the parsed number. These
				// types therefore come before rows with positive numbers.
				private int dajNr(Wiersz w)
				{
					if("INF-D-Z".equals(w.typ) || "WND-II".equals(w.typ) || "INF-OPP".equals(w.typ) || "INF-OPR".equals(w.typ))
						return 0;
					try
					{
						return Integer.parseInt(w.nr);
					}
					catch(Exception e)
					{
						return 0;
					}
				}
				// Plain difference of the keys; for example, an INF-D-Z row against a row numbered
				// "3" gives 0 - 3 = -3, so the INF-D-Z row sorts first.
				public int doCompare(Object arg0, Object arg1)
				{
					return dajNr((Wiersz)arg0) - dajNr((Wiersz)arg1); 
				}
			}
			);
		}		
		/**
		 * Returns a non-null name unchanged. Otherwise it returns "???" when there is no file or
		 * the file cannot be read. When the file loads, it joins the surname, first name and any
		 * second name from the document's XML.
		 */
		public Object dajNazwisko(String nazwisko, String plik, String typ)
		{
			if(nazwisko == null)
			{
				if(plik == null)
					nazwisko = "???";
				else
				{
					Document doc = null;
					try
					{
						doc = PomocnikDOM.wczytajPlik(plik);
					}
					catch(ENiewaznyIndeks e)
					{
						// An invalid index cancels the current action and forces a reindex; the
						// empty string tells the caller that no name was produced.
						DaneGlobalne.eh.anuluj();
						PomocnikWniosku.wymusReindeks();
						return "";
					}
					if(doc == null)
					{
						nazwisko = "???";
					}
					else
					{
						nazwisko = PomocnikDOM.dajWartosc(doc, 
			                   "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@nazwisko");
						nazwisko += " ";
						nazwisko += PomocnikDOM.dajWartosc(doc, 
				                   "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie1");
						String imie2 = PomocnikDOM.dajWartosc(doc, 
			                   "/wniosek/pytanie/parametry/dokument/tresc/metrykaPracownika/daneEwidencyjne/@imie2");
						// The second name is added only when it is present and non-empty, so the
						// result never ends in a stray space.
						if(imie2 != null && !"".equals(imie2))
						{
							nazwisko += " " + imie2;
						}
					}
				}
			}
			return nazwisko;
		}
	}
	
	protected IParametry parametryWejsciowe = null;
	
	private JLabel lbPeselPracownika = new JLabel("PESEL pracownika");
	private JLabel lbNazwiskoPracownika = new JLabel("Nazwisko pracownika");
	protected JPanel jpWarunkiWyboru = new JPanel();
	protected CLPolePESEL peselPracownika = new CLPolePESEL();
	protected CLPoleTekstowe nazwiskoPracownika = new CLPoleTekstowe();

	private PdButton btOdswiez = new PdButton("Odśwież");
	private PdButton btNoweWar = new PdButton("Nowe warunki");
	
	/**
	 * DL widens the filter panel and table; with 190, both are 540 pixels wide. X_SHIFT (95) moves
	 * the filter fields right to centre them.
	 */
	protected int DL = 190;
	protected int X_SHIFT = DL/2;
	
	protected AbsTabelaWynikowZalDoKorekty tabela = 
		new TabelaWynikow();
	
	public AbsTabelaWynikowZalDoKorekty dajTabeleWynikow()
	{
		return tabela;
	}

	public PdButton dajBtOdswiez()
	{
		return btOdswiez;
	}
	
	public AbsKgDokWidokListaZalacznikowInfD()
	{
		this.setLayout(null);
		this.setBackground(DaneGlobalne.kolorKlienta);
		Border etchedBorder = BorderFactory.createEtchedBorder();
		jpWarunkiWyboru.setBorder(BorderFactory.createTitledBorder(etchedBorder, "Warunki wyboru", TitledBorder.LEFT, TitledBorder.DEFAULT_JUSTIFICATION, new Font("Arial", Font.BOLD, 12)));
		jpWarunkiWyboru.setBounds(10, 10, 350 + DL, 90);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		this.add(jpWarunkiWyboru);
		
		lbPeselPracownika.setBounds(20 + X_SHIFT, 20, 130, 20);
		jpWarunkiWyboru.add(lbPeselPracownika);
		peselPracownika.setBounds(160 + X_SHIFT, 20, 130, 20);
		jpWarunkiWyboru.add(peselPracownika);
		
		lbNazwiskoPracownika.setBounds(10 + X_SHIFT, 50, 140, 20);
		jpWarunkiWyboru.add(lbNazwiskoPracownika);
		nazwiskoPracownika.ustawDlugoscPola(50);
		nazwiskoPracownika.setBounds(160 + X_SHIFT, 50, 250, 20);
		jpWarunkiWyboru.add(nazwiskoPracownika);
		
		// At x = 560, the buttons sit just past the panel's right edge, which is at 10 + 540 =
		// 550.
		btOdswiez.setBounds(370 + DL, 50, 120, 30);
		this.add(btOdswiez);

		btNoweWar.setBounds(370 + DL, 90, 120, 30);
		this.add(btNoweWar);

		btNoweWar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				peselPracownika.setText("");
				nazwiskoPracownika.setText("");
			}
		});
		btOdswiez.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				znajdzWnioski();
			}
		});

		tabela.setBounds(10, 110, 350 + DL, 350);
		this.add(tabela);
	}
	
	/**
	 * Fills the table with attachments whose parent id equals the input parameter, applying the
	 * PESEL or surname filter to INF-D-P entries only.
	 */
	protected void znajdzWnioski()
	{
		final Vector v = new Vector();

		IParametry i_par = dajParametryWejsciowe();
		if(i_par == null)
			return;
		Object o_par = i_par.dajParametry();
		// Only a String parameter is taken as the parent document id; any other value leaves the
		// table untouched.
		if(o_par != null && o_par instanceof String)
		{
			final String idDokumentuNad = (String)o_par;
			// A one-element array lets the anonymous searcher below set a flag it cannot assign as
			// a local variable.
			final boolean korekta[] = new boolean[1];
			// iterujemy po wszystkich plikach aby znalezc indeksy dotyczace typow zalacznikow
			// majacych id dokumentu nadrzednego = dokument
			PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
			{
				private WniosekINFDP infdp = new WniosekINFDP();
				private WniosekINFDZ infdz = new WniosekINFDZ();
				private WniosekINFD infd = new WniosekINFD();
				// Every branch returns true, whether or not the entry matched.
				public boolean znajdzPlik(DaneIndeksowe di) 
				{
					// 1. plik INF-D o tym id z dokumentem nadrzednym oznacza,
					// ze dokument ma korekte
					if(infd.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
					{
						// An INF-D entry with the searched id and a non-null parent id marks a
						// correction; INF-D entries themselves never become rows.
						if(idDokumentuNad.equals(di.dajIdDokumentu()))
							if(di.dajIdDokumentuNad() != null)
								korekta[0] = true;
						return true;
					}
					// 2. znajdujemy indeksy zalacznikow zaleznych
					boolean ip = false;
					// INF-D-Z is tried first; ip is set only when the entry is an INF-D-P.
					String prefix = infdz.dajPrefixJezeliToTenTyp(di.dajTyp());
					if(prefix == null)
					{
						prefix = infdp.dajPrefixJezeliToTenTyp(di.dajTyp());
						ip = true;
					}
					if(prefix == null)
						return true;
					if(!idDokumentuNad.equals(di.dajIdDokumentuNad()))
						return true;
					
					// For INF-D-P entries, a non-empty PESEL must match exactly and overrides the
					// surname. Otherwise, a non-empty surname must match ignoring case. INF-D-Z
					// entries skip both checks.
					if(!ip || "".equals(peselPracownika.dajWartosc()))
					{
						if(ip && !"".equals(nazwiskoPracownika.dajWartosc()))
						{
							if(! nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko()))
								return true;
						}
					}
					else
					{
						if(!peselPracownika.dajWartosc().equals(di.dajPesel()))
							return true;
					}

					// Non-INF-D-P entries are labelled by form version; for example, version 2
					// gives INF-D-Z and version 3 gives WND-II.
					String identyfikator = null;
					if(ip)
						identyfikator = "INF-D-P";
					else if(di.dajWersjeWniosku() < 3)
							identyfikator = "INF-D-Z";
					else identyfikator = "WND-II";
					
					// INF-D-P rows get a null name, the case dajNazwisko resolves from the file,
					// and carry the PESEL. The sent flag is true when a send date exists.
					v.add(tabela.new Wiersz(String.valueOf(di.dajNrZalacznika()), identyfikator, 
						"Z", ip ? null : "", ip ? di.dajPesel() : "", di.dajPlik(), di.dajDateWyslania() != null, false, di.dajWersje()));
	
					return true;
				}
			});
			AbsTabelaWynikowZalDoKorekty.Wiersz tbwa[] = new AbsTabelaWynikowZalDoKorekty.Wiersz[v.size()];
			for(int i=0; i<v.size(); i++)
				tbwa[i] = (AbsTabelaWynikowZalDoKorekty.Wiersz)v.elementAt(i);		
			tabela.ustawWiersze(tbwa);
			// An empty result shows an information message instead of sorting.
			if(tbwa.length == 0)
			{
				DaneGlobalne.dajKomDlg().pokaz("Brak danych do wyświetlenia", JOptionPane.INFORMATION_MESSAGE, DaneGlobalne.formularzGlowny);
			}
			else
			{
				tabela.sortuj();
			}
		}
	}
	
	/**
	 * Must be called before refresh; znajdzWnioski returns at once while this is null.
	 */
	public void ustawParametryWejsciowe(IParametry parametry)
	{
		parametryWejsciowe = parametry;
	}

	public IParametry dajParametryWejsciowe()
	{
		return parametryWejsciowe;
	}

	/**
	 * Cancelling goes through the same global handler that an invalid index triggers in
	 * dajNazwisko.
	 */
	public void akcjaAnuluj()
	{
		DaneGlobalne.eh.anuluj();
	}
}
