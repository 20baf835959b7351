/*
 * An abstract Swing panel that lists the attachments of one parent document, filtered by employee
 * PESEL and surname and shown in a results table. The parent document id comes from the IParametry
 * object stored by ustawParametryWejsciowe. znajdzWnioski passes a callback to
 * PomocnikIndeksowania, which hands it DaneIndeksowe entries. The callback gathers matching rows
 * into a Vector and records whether the parent is a correction. The rows then go into the table,
 * which is sorted. Parameters must be set before Refresh is pressed, or the search returns without
 * doing anything.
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

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ekrany.listy.TabelaWynikowListaZalacznikow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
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
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPP;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFOPR;

abstract public class AbsKgDokWidokPodgladListaZalacznikowInfD extends JPanel implements IEkran
{
    protected JPanel jpWarunkiWyboru = new JPanel();
	private JLabel lbPeselPracownika = new JLabel("PESEL pracownika");
	private JLabel lbNazwiskoPracownika = new JLabel("Nazwisko pracownika");
    protected CLPolePESEL peselPracownika = new CLPolePESEL();
	protected CLPoleTekstowe nazwiskoPracownika = new CLPoleTekstowe();
	private PdButton btOdswiez = new PdButton("Od\u015bwie\u017c");
    private PdButton btNoweWar = new PdButton("Nowe warunki");

    protected IParametry parametryWejsciowe = null;

    /**
     * DL widens the selection box and the table, and X_SHIFT moves the filter fields right by half
     * that amount. With DL = 190 and X_SHIFT = 95, the box and table are 540 wide, the buttons sit
     * at x = 560 and the PESEL label at x = 115.
     */
    protected int DL = 190;
    protected int X_SHIFT = DL/2;

	protected TabelaWynikowListaZalacznikow tabela = new TabelaWynikowListaZalacznikow();

    public TabelaWynikowListaZalacznikow dajTabeleWynikow()
    {
        return tabela;
    }
    public PdButton dajBtOdswiez()
    {
        return btOdswiez;
    }
    
	public AbsKgDokWidokPodgladListaZalacznikowInfD()
	{
		// With a null layout, every component must be placed with setBounds, so the bounds below
		// fix the whole screen geometry.
		setLayout(null);
		setBackground(DaneGlobalne.kolorKlienta);
		Border etchedBorder = BorderFactory.createEtchedBorder();
		jpWarunkiWyboru.setBorder(BorderFactory.createTitledBorder(etchedBorder, "Warunki wyboru", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
		jpWarunkiWyboru.setBounds(10, 10, 350+DL, 90);
		jpWarunkiWyboru.setLayout(null);
		jpWarunkiWyboru.setBackground(DaneGlobalne.kolorKlienta);
		add(jpWarunkiWyboru);
		lbPeselPracownika.setBounds(20+X_SHIFT, 20, 130, 20);
		jpWarunkiWyboru.add(lbPeselPracownika);
		peselPracownika.setBounds(160+X_SHIFT, 20, 130, 20);
		jpWarunkiWyboru.add(peselPracownika);
        lbNazwiskoPracownika.setBounds(10+X_SHIFT, 50, 140, 20);
		jpWarunkiWyboru.add(lbNazwiskoPracownika);
		nazwiskoPracownika.ustawDlugoscPola(50);
        nazwiskoPracownika.setBounds(160+X_SHIFT, 50, 250, 20);
		jpWarunkiWyboru.add(nazwiskoPracownika);
		btOdswiez.setBounds(370+DL, 20, 120, 35);
		add(btOdswiez);
        btNoweWar.setBounds(370+DL, 60, 120, 35);
		add(btNoweWar);
		// New conditions only empties the two filter fields. The table keeps its old rows until
		// Refresh runs again.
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
				// Refresh passes 0, so an empty result shows the "no data" dialog. Only -1
				// suppresses that dialog.
				znajdzWnioski(0);
			}
		});

		tabela.setBounds(10, 110, 350+DL, 380);
		add(tabela);
	}
    /**
     * Rebuilds the table from the indexed files that belong to the parent document. If the
     * parameters are missing, or their value is not a String, it returns early and the previous
     * rows stay.
     */
    public void znajdzWnioski(int parametrWywolania)
    {
        final Vector v = new Vector();
        IParametry i_par = dajParametryWejsciowe();
        if (i_par == null)
            return;
        Object o_par = i_par.dajParametry();
        if (o_par == null || !(o_par instanceof String))
            return;
        final String idDokumentuNad = (String)o_par;
        // ustawiane, gdy dokument nadrzedny jest korekta - wtedy wszystkie zalaczniki dostaja rodzaj "K"
        final boolean[] korekta = new boolean[1]; 
        PomocnikIndeksowania.dajInstancje().znajdzPlik(new IWyszukiwanie()
        {
            // These request objects serve only to recognise an entry's type by its prefix, and
            // infd also holds the parent's loaded DOM.
            private WniosekINFDP infdp = new WniosekINFDP();
            private WniosekINFDZ infdz = new WniosekINFDZ();
            private WniosekINFD infd = new WniosekINFD();
            private WniosekINFOPP infopp = new WniosekINFOPP();
            private WniosekINFOPR infopr = new WniosekINFOPR();


            public boolean znajdzPlik(DaneIndeksowe di) 
            {
                // An INF-D entry is a parent document, never a row. Only the one whose id equals
                // idDokumentuNad is read, to decide whether it is a correction.
                if (infd.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
                {
                    if(idDokumentuNad.equals(di.dajIdDokumentu()))
                    {
                        boolean czyZawszeKorekta = false;
                        try
                        {
                            infd.ustawDOM(PomocnikDOM.wczytajPlik(di.dajPlik()));
                            // The parent counts as a correction when its rodzajInformacji
                            // attribute is "K".
                            if ("K".equals(PomocnikDOM.dajWartosc(infd.wniosekDOM,"/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji")))
                            {
                                czyZawszeKorekta = true;
                            }
                        } catch (Exception e)
                        {
                            // On a read error, the error is logged and false is returned before
                            // korekta is touched.
                            DaneGlobalne.dajLogBld().dodajBlad("wczytaniePliku",LogBledow.TYP_BLAD,e);
                            return false;
                        }
                        // A parent that has its own parent id is also treated as a correction,
                        // whatever its rodzajInformacji value.
                        if (di.dajIdDokumentuNad() != null)
                        {
                            korekta[0] = true;
                        }
                        if(czyZawszeKorekta)
                        {
                            korekta[0] = true;
                        } 
                    }
                    return true;
                }

                if (infopp.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
                {
                    // An attachment whose parent id differs from the requested one is skipped. The
                    // call assumes dajIdDokumentuNad is not null for this type.
                    if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
                        return true;
                    // An empty filter field matches everything. The surname is compared ignoring
                    // case and the PESEL exactly, so "kowalski" matches "Kowalski", and an empty
                    // PESEL with that surname returns all of that person's INF-OPP attachments.
                    if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko()))
                            && ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
                    {
                        // The boolean column is true when the entry has a send date.
                        v.add(new TabelaWynikowListaZalacznikow.Wiersz(String.valueOf(di.dajNrZalacznika()), "INF-OPP", di.dajRodzajWniosku(),
                                null, di.dajPesel(), di.dajPlik(), di.dajDateWyslania()!=null, di.dajIdDokumentu(), di.dajWersje()));
                    }
                }

                if (infopr.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
                {
                    if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
                        return true;
                    if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko()))
                            && ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
                    {
                        v.add(new TabelaWynikowListaZalacznikow.Wiersz(String.valueOf(di.dajNrZalacznika()), "INF-OPR", di.dajRodzajWniosku(),
                                null, di.dajPesel(), di.dajPlik(), di.dajDateWyslania()!=null, di.dajIdDokumentu(), di.dajWersje()));
                    }
                }

                // INF-D-P attachments use the same parent check and the same PESEL and surname
                // filter as the two types above.
                if (infdp.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
                {
                    if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
                        return true;
                    if (("".equals(nazwiskoPracownika.dajWartosc()) || nazwiskoPracownika.dajWartosc().equalsIgnoreCase(di.dajNazwisko()))
                            && ("".equals(peselPracownika.dajWartosc()) || peselPracownika.dajWartosc().equals(di.dajPesel())))
                    {
                        v.add(new TabelaWynikowListaZalacznikow.Wiersz(String.valueOf(di.dajNrZalacznika()), "INF-D-P", di.dajRodzajWniosku(),
                                null, di.dajPesel(), di.dajPlik(), di.dajDateWyslania()!=null, di.dajIdDokumentu(), di.dajWersje()));
                    }
                }
                else if (infdz.dajPrefixJezeliToTenTyp(di.dajTyp()) != null)
                {
                    if (!di.dajIdDokumentuNad().equals(idDokumentuNad))
                        return true;
                    v.add(new TabelaWynikowListaZalacznikow.Wiersz(String.valueOf(di.dajNrZalacznika()),
                            di.dajWersjeWniosku() < 3 ? "INF-D-Z" : "WND-II", di.dajRodzajWniosku(),
                            "", "", di.dajPlik(), di.dajDateWyslania()!=null, di.dajIdDokumentu(), di.dajWersje()));
                }
                return true;

            }
        });

        // Rows are copied into an array for the table. When the parent is a correction, every
        // row's rodzaj is overwritten with "K"; otherwise each row keeps the value from its index
        // entry.
        TabelaWynikowListaZalacznikow.Wiersz tbwa[] = new TabelaWynikowListaZalacznikow.Wiersz[v.size()];
        for (int i = 0; i < v.size(); i++)
        {
            tbwa[i] = (TabelaWynikowListaZalacznikow.Wiersz) v.elementAt(i);
            tbwa[i].rodzaj = korekta[0] ? "K" : ((TabelaWynikowListaZalacznikow.Wiersz) v.elementAt(i)).rodzaj;
        }
        tabela.ustawWiersze(tbwa);
        // With no rows, the dialog appears unless the caller passed -1. Sorting runs only when
        // there is something to sort.
        if (tbwa.length == 0)
        {
            if (parametrWywolania != -1)
            DaneGlobalne.dajKomDlg().pokaz("Brak danych do wy\u015bwietlenia",
                1,
                DaneGlobalne.formularzGlowny);
        }
        else
            tabela.sortuj();
    }

    /**
     * The stored parameters are read by the next znajdzWnioski call, which expects dajParametry to
     * return the parent document id as a String.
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
     * Cancelling is handed to the global handler in DaneGlobalne.eh.
     */
    public void akcjaAnuluj()
    {
        DaneGlobalne.eh.anuluj();
    }

}
