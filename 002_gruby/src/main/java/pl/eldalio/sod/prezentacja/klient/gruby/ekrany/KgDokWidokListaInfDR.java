/*
 * Lists INFD-R and INFU-R documents and turns button presses on the selected table row into
 * actions: creating, editing, correcting, previewing, deleting, printing and checking a document's
 * online status. Most handlers read the selected row, load its XML file with PomocnikDOM and use
 * the czyINFDR attribute to choose between the INFU-R ("N") and INFD-R classes. Before opening
 * another screen, the handlers push the current screen onto DaneGlobalne.stos so that it can be
 * returned to. New and unlinked correction forms are created through the static nowyInfdr, or
 * through a small dialog when no row is selected. That dialog stores its choice in fields which
 * okButtonActionPerformed then reads.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;
import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontener.LogBledow;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdTextField;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PomocnikDOM;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikIndeksowania;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.PomocnikKonfiguracji;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFDR3;
import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.WniosekINFUR;
import pl.eldalio.sod.prezentacja.klient.gruby.wydruki.PomocnikWydrukow;

/**
 * Screen class whose filter widgets, the results table `tabela`, the offset DL and znajdzWnioski
 * come from AbsKgDokWidokListaInfDR. The constructor registers the instance as the current screen
 * before it builds any controls.
 */
public class KgDokWidokListaInfDR extends AbsKgDokWidokListaInfDR implements IEkran {

	/**
	 * Side buttons are laid out in one column at x = 370 + DL, 40 pixels apart, from y = 130 (Nowy
	 * INFD-R) down to y = 490 (Status OnLine).
	 */
	private PdButton jbNowyInfdr = new PdButton("Nowy INFD-R");
	private PdButton jbNowyInfur = new PdButton("Nowy INFU-R");
	private PdButton jbEdycja = new PdButton("Edycja");
	private PdButton jbUtworzKorekte = new PdButton("Utwórz korektę");
	private PdButton jbSzczegoly = new PdButton("Szczegóły");
	private PdButton jbPokazKorekty = new PdButton("Pokaż korekty");
	private PdButton jbUsun = new PdButton("Usuń");
	private PdButton jbDrukuj = new PdButton("Drukuj");
	private PdButton jbDrukujPlik = new PdButton("<html><center>Drukuj do pliku</center></html>");
	private final PdButton jbStatusDokumentu = new PdButton("Status OnLine");

    /**
     * Dialog shown by "Utwórz korektę" when no row is selected; it asks for the document type and
     * a target year for an unlinked correction.
     */
    private JDialog wyborWnioskuIDatyDialog = new JDialog();
    private PdTextField okresSpr = new PdTextField();
    private JRadioButton czyInfdr = new JRadioButton("Wniosek INFD-R", true);
    private JRadioButton czyInfur = new JRadioButton("Wniosek INFU-R", false);
    private JLabel radioButtonDesc = new JLabel();
    private JLabel inputTextLabel = new JLabel();
    private PdButton jbOk = new PdButton("Ok");
    private PdButton jbAnuluj = new PdButton("Anuluj");
    
    /**
     * Year text read from okresSpr when OK is pressed; reset to null if it fails to parse.
     */
    private String okresDocelowy = null;
    /**
     * WniosekINFUR.prefix or WniosekINFDR.prefix, chosen from the radio buttons; an empty string
     * until OK is first pressed.
     */
    private String typWnioskuDialog = "";

	public KgDokWidokListaInfDR() {
		// Sets the current screen first, because the handlers below push
		// DaneGlobalne.dajBiezacyEkran() onto the stack and expect it to be this screen.
		DaneGlobalne.ustawBiezacyEkran(this);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagLayout uklad = new GridBagLayout();
        
        
        wyborWnioskuIDatyDialog.getContentPane().setLayout(uklad);
        
        wyborWnioskuIDatyDialog.setTitle("Wybierz typ wniosku do korekty i okres sprawozdawczy");
        wyborWnioskuIDatyDialog.setSize(400,220);
        wyborWnioskuIDatyDialog.setResizable(false);
        wyborWnioskuIDatyDialog.setModal(false);
        
         
         wyborWnioskuIDatyDialog.addWindowListener( new WindowAdapter() {
            public void windowDeactivated(WindowEvent evt) {
            }

            public void windowActivated(WindowEvent evt) {
            }
        });
        wyborWnioskuIDatyDialog.setName("jDialog3");
        // Replaces the GridBagLayout set above with a null layout, so the setBounds calls that
        // follow decide where each control is placed.
        wyborWnioskuIDatyDialog.getContentPane().setLayout(null);

        
        
        
        
        radioButtonDesc.setText("Podaj typ wniosku, dla którego należy utworzyć korektę niepodwiązaną");
        wyborWnioskuIDatyDialog.getContentPane().add(radioButtonDesc);
        radioButtonDesc.setBounds(5, 10, 450, 14);
        
        
        
        
        wyborWnioskuIDatyDialog.getContentPane().add(czyInfdr);
        czyInfdr.setBounds(10, 30, 150, 25);

        wyborWnioskuIDatyDialog.getContentPane().add(czyInfur);
        czyInfur.setBounds(10, 50, 150, 25);
                
        // Grouping the two radio buttons makes them mutually exclusive, and czyInfdr starts
        // selected. One of them is therefore always selected when OK is pressed.
        ButtonGroup group = new ButtonGroup();
        group.add(czyInfdr);
        group.add(czyInfur);
        
        inputTextLabel.setText("Podaj docelowy okres sprawozdawczy (format RRRR)");
        wyborWnioskuIDatyDialog.getContentPane().add(inputTextLabel);
        inputTextLabel.setBounds(5, 90, 360, 14);
        
        wyborWnioskuIDatyDialog.getContentPane().add(okresSpr);
        okresSpr.setBounds(10, 110, 300, 20);
        
        wyborWnioskuIDatyDialog.getContentPane().add(jbOk);
        jbOk.setBounds(110, 150, 70, 23);
        
        
        wyborWnioskuIDatyDialog.getContentPane().add(jbAnuluj);
        jbAnuluj.setBounds(200, 150, 73, 23);
        
        
        // OK first creates the correction form and then hides the dialog. If the year fails to
        // parse, the error message is shown and the dialog still closes.
        jbOk.addActionListener( new ActionListener() {
        	public void actionPerformed(ActionEvent evt){
        		okButtonActionPerformed(evt);
        		wyborWnioskuIDatyDialog.setVisible(false);
        		
        	}
        });
        
        jbAnuluj.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt){
        		wyborWnioskuIDatyDialog.setVisible(false);
        	}
        });
		
        

		jbNowyInfdr.setBounds(370 + DL, 130, 120, 30);
		add(jbNowyInfdr);
		
		jbNowyInfur.setBounds(370 + DL, 170, 120, 30);
		add(jbNowyInfur);
		
		jbEdycja.setBounds(370 + DL, 210, 120, 30);
		add(jbEdycja);
		
		jbUtworzKorekte.setBounds(370 + DL, 250, 120, 30);
		add(jbUtworzKorekte);
		
		jbSzczegoly.setBounds(370 + DL, 290, 120, 30);
		add(jbSzczegoly);
				
		jbPokazKorekty.setBounds(370 + DL, 330, 120, 30);
		add(jbPokazKorekty);
		
		jbUsun.setBounds(370 + DL, 370, 120, 30);
		add(jbUsun);

		jbDrukuj.setBounds(370 + DL, 410, 120, 30);
		add(jbDrukuj);

		jbDrukujPlik.setBounds(370 + DL, 450, 120, 30);
		add(jbDrukujPlik);
		
		jbStatusDokumentu.setBounds(370 + DL, 490, 120, 30);
		add(jbStatusDokumentu);

		
		// The year prompt is prefilled with the previous calendar year; for example, if today is
		// in 2010 the dialog shows "2009". A cancelled prompt gives null, and nowyInfdr simply
		// returns on null.
		jbNowyInfdr.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		        Calendar gc = GregorianCalendar.getInstance();
		        gc.add(Calendar.YEAR, -1);
		        String rokPocz = dateFormat.format(gc.getTime());
				String rokDocelowy = DaneGlobalne.dajKomDlg().wprowadz("Podaj rok, którego informacja dotyczy (format RRRR)", "Wybór roku informacji", DaneGlobalne.formularzGlowny, rokPocz);
				// Passes idTypu 6; nowyInfdr opens an ordinary ("Z") document unless 6 equals the
				// INFD-R correction type.
				nowyInfdr(true, 6, rokDocelowy);
			}
		});
		
		jbNowyInfur.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		        Calendar gc = GregorianCalendar.getInstance();
		        gc.add(Calendar.YEAR, -1);
		        String rokPocz = dateFormat.format(gc.getTime());
				String rokDocelowy = DaneGlobalne.dajKomDlg().wprowadz("Podaj rok, którego informacja dotyczy (format RRRR)", "Wybór roku informacji", DaneGlobalne.formularzGlowny, rokPocz);
				// Same prompt as for INFD-R, but with czyInfdr = false. nowyInfdr also rejects
				// INFU-R years below 2008, after first changing "2007" to "2008".
				nowyInfdr(false, 6, rokDocelowy);
			}
		});
		
		jbEdycja.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// No selected row means nothing happens; this same early return opens most
				// handlers below.
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz==null) {
					return;
				}
				Document dom;
				try {
					dom = PomocnikDOM.wczytajPlik(wiersz.plik);
				} catch (ENiewaznyIndeks ee){
					ee.printStackTrace();
					return;
				}
				// A czyINFDR value of "N" marks an INFU-R document. Any other value, including a
				// missing attribute, is treated as INFD-R.
				String czyInfdr = PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@czyINFDR");
				// Stan "0" is the 'do edycji' state, the only one that can be edited. The check
				// comes after the file is loaded, so an unreadable file returns silently before
				// this message.
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji wniosku:\nMożna edytować tylko wnioski w stanie 'do edycji'", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				// The list screen is pushed before the form is built, so the form can return here.
				// If the constructor throws ENiewaznyIndeks, the current operation is cancelled
				// and a reindex is forced.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				try {
					if ("N".equals(czyInfdr)) {
						new KgDokFormularzInfUR(wiersz.plik, false, wiersz.wersja);
					}
					else {
						new KgDokFormularzInfDR(wiersz.plik, false, wiersz.wersja);
					}
				} catch (ENiewaznyIndeks ee) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
				}
			}			
		});
		
		jbSzczegoly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz==null) {
					return;
				}
				// Pushes this screen and drops the previously held application before loading the
				// file. A failed load therefore returns with the screen already pushed.
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				DaneGlobalne.eh.usunStaryWniosek();
				KgDokWidokInfDR lista = null;
				KgDokWidokInfUR lista2 = null;
				Document dom;
				try {
					dom = PomocnikDOM.wczytajPlik(wiersz.plik);
				} catch (ENiewaznyIndeks ee){
					ee.printStackTrace();
					return;
				}
				String czyInfdr = PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@czyINFDR");
				try {
					if ("N".equals(czyInfdr)) {
						lista2 = new KgDokWidokInfUR(wiersz.plik, wiersz.wersja);
					}
					else {
						lista = new KgDokWidokInfDR(wiersz.plik, wiersz.wersja);
					}
				} catch (ENiewaznyIndeks ee) {
					DaneGlobalne.eh.anuluj();
					PomocnikWniosku.wymusReindeks();
					return;
				}
				// inicjalizacjaKlasy runs only after the preview screen has been built; the
				// ENiewaznyIndeks path returns before reaching it. Exactly one of lista and lista2
				// is non-null, selected by the same "N" test as above.
				DaneGlobalne.eh.inicjalizacjaKlasy();
				if ("N".equals(czyInfdr)) {
					lista2.podglad();
				}
				else {
					lista.podglad();
				}
			}			
		});
		
		jbStatusDokumentu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
			    if (wiersz == null) {
			        return;
			    }
			    // Only rows whose state is not "0" (not 'do edycji') have an online status to
			    // check.
			    if ("0".equals(wiersz.stan)) {
			        DaneGlobalne.dajKomDlg().pokaz("Błąd podczas weryfikacji statusu wniosku:\nStatus dokumentu można sprawdzić tylko dla wniosków w stanie 'wysłany'", 0, DaneGlobalne.formularzGlowny);
			        return;
			    }
			    try 
			    {
			        final URL url = new URL(DaneGlobalne.parametryKonf.dajParametr("adresURL"));
			        // Keeps only protocol, host and port from the configured adresURL and drops
			        // any path. The port suffix is added only when the URL names one; getPort()
			        // returns -1 otherwise.
			        final String host = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort());
			        // The query passes the INFD-R type id and the row's okres, whichever document
			        // type the row holds. Any failure here, including a malformed URL, is logged
			        // rather than shown as a dialog.
			        DaneGlobalne.dajJsWrapper().openOnline(host, "idTypu=" + WniosekINFDR.dajTypWniosku() + "&okres=" + wiersz.okres);
			    }
			    catch (Exception ex)
			    {
			        DaneGlobalne.dajLogBld().dodajBlad("Błąd podczas weryfikacji statusu wniosku" , LogBledow.TYP_BLAD, ex, false);
			    }
			}
		});

		jbUtworzKorekte.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				// With no row selected, the handler offers an unlinked correction instead of
				// returning. The dialog is prefilled with the current year and INFD-R, then made
				// modal so that setVisible blocks until OK or Anuluj hides it.
				if (wiersz==null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
                    Calendar gcc = GregorianCalendar.getInstance();
                    String okresPocz = dateFormat.format(gcc.getTime());
                    okresSpr.setText(okresPocz);
                    czyInfdr.setSelected(true);
                    wyborWnioskuIDatyDialog.setLocationRelativeTo(DaneGlobalne.formularzGlowny);
                    wyborWnioskuIDatyDialog.setModal(true);

                    wyborWnioskuIDatyDialog.setVisible(true);
					return;
				}
				Document dom;
				try {
					dom = PomocnikDOM.wczytajPlik(wiersz.plik);
				} catch (ENiewaznyIndeks ee){
					ee.printStackTrace();
					return;
				}
				String czyInfdr = PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@czyINFDR");
				// A document still 'do edycji' cannot be a correction base. The user is told, and
				// an unlinked correction is created for the same year instead.
				if ("0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Nie można utworzyć korekty do wniosków w stanie 'do edycji'.\nZostanie utworzona korekta niepodwiązana do dokumentu głównego.", 2, DaneGlobalne.formularzGlowny);
					if ("N".equals(czyInfdr)) {
					    // The stored period has the form "12-" plus the year, as written by
					    // nowyInfdr. Deleting characters 0..2 leaves just the year, for example
					    // "12-2009" becomes "2009", which nowyInfdr then validates and turns back
					    // into "12-2009".
					    StringBuffer okresSpr = new StringBuffer(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
                        okresSpr.replace(0, 3, "");
						nowyInfdr(false, WniosekINFUR.dajTypKorekty(), okresSpr.toString());
					}
					else {
						StringBuffer okresSpr = new StringBuffer(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
						okresSpr.replace(0, 3, "");
						nowyInfdr(true, WniosekINFDR3.dajTypKorekty(), okresSpr.toString());
					}
					return;
				}
				// Answering yes builds a linked correction from a copy of the selected file.
				// Answering no creates an unlinked correction for the same year. Both paths
				// require the row's period to be stored as "12-" followed by the year. nowyInfdr
				// pushes the current screen itself, so only the linked correction pushes it here.
				if (DaneGlobalne.dajKomDlg().potwierdz("Czy podwiązać korektę do dokumentu wysłanego (TAK),\nczy utworzyć korektę niepodwiązaną (NIE)?", "Pytanie", DaneGlobalne.formularzGlowny)) {
					DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
					if ("N".equals(czyInfdr)) {
						try {
							// The form receives the document built by utworzKorekte, a reloaded
							// copy of the selected file edited in memory, together with the
							// original row's version.
							new KgDokFormularzInfUR(utworzKorekte(wiersz.plik), wiersz.wersja);
						} catch (ENiewaznyIndeks ee){
							DaneGlobalne.eh.anuluj();
							PomocnikWniosku.wymusReindeks();
							return;
						}
					}
					else {
						try {
							new KgDokFormularzInfDR(utworzKorekte(wiersz.plik), wiersz.wersja);
						} catch (ENiewaznyIndeks ee){
							DaneGlobalne.eh.anuluj();
							PomocnikWniosku.wymusReindeks();
							return;
						}
					}
				}
				else {
					if ("N".equals(czyInfdr)) {
						StringBuffer okresSpr = new StringBuffer(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
						okresSpr.replace(0, 3, "");
						nowyInfdr(false, WniosekINFUR.dajTypKorekty(), okresSpr.toString());
					}
					else {
					    StringBuffer okresSpr = new StringBuffer(PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy"));
						okresSpr.replace(0, 3, "");
						nowyInfdr(true, WniosekINFDR3.dajTypKorekty(), okresSpr.toString());
					}
				}
			}
		});
		
		jbPokazKorekty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz==null) {
					return;
				}
				if (!wiersz.korekty) {
					DaneGlobalne.dajKomDlg().pokaz("Korekt brak", 0, DaneGlobalne.formularzGlowny);					
					return;
				}
				DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
				// Records the current filter values before leaving, so that the pushed page can
				// rebuild this list with the same search.
				dodajStrone();
				DaneGlobalne.eh.usunStaryWniosek();
				String okres = wiersz.okres;
				// wiersz.stan is parsed as an int and used as an index into WniosekINFDR.Stany to
				// get the state passed to the corrections list.
				KgDokWidokListaKorektInfDR lista = new KgDokWidokListaKorektInfDR(wiersz.plik, okres, WniosekINFDR.Stany[Integer.parseInt(wiersz.stan)], wiersz.dataNadania, wiersz.idDokumentu);
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
			}
		});
		
		jbUsun.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz==null) {
					return;
				}
				// Only 'do edycji' documents (stan "0") can be deleted, and only after the user
				// confirms.
				if (!"0".equals(wiersz.stan)) {
					DaneGlobalne.dajKomDlg().pokaz("Błąd podczas edycji wniosku:\nMożna usunąć tylko wniosek w stanie 'do edycji'", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				if (!DaneGlobalne.dajKomDlg().potwierdz("Czy na pewno usunąć dokument?", "Pytanie", DaneGlobalne.formularzGlowny))  {
					return;
				}
				// The file is deleted before the index entry. If deletion fails, the index is left
				// untouched and the handler stops.
				if (!new File(wiersz.plik).delete()) {
					DaneGlobalne.dajKomDlg().pokaz("Nie udało się usunąć pliku", 0, DaneGlobalne.formularzGlowny);
					return;
				}
				PomocnikIndeksowania.dajInstancje().usunIndeks(wiersz.idDokumentu);
				DaneGlobalne.dajKomDlg().pokaz("Usunięto dokument", 1, DaneGlobalne.formularzGlowny);
				
				// Reruns the search so the table no longer shows the deleted row.
				znajdzWnioski();
			}
		});
		
		jbDrukuj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz==null) {
					return;
				}
				// Printing is delegated entirely to PomocnikWydrukow, keyed by the document id.
				// The file variant below calls przygotowanieWydrukow with both flags set to false.
				PomocnikWydrukow.przygotowanieWydruku(wiersz.idDokumentu, true);
			}
		});

		jbDrukujPlik.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
				if (wiersz==null) {
					return;
				}
				PomocnikWydrukow.przygotowanieWydrukow(wiersz.idDokumentu, false, false);
			}
		});
		
	}

    /**
     * Handles OK in the correction dialog. It reads the year and document type, gets the next
     * correction version number for period "12-" + year, opens the matching form of kind "K", and
     * writes the period into both data sections.
     */
    private void okButtonActionPerformed(ActionEvent evt)
    {
        okresDocelowy = okresSpr.getText();
        
        
        // getText is checked for null; an empty string is not caught here and goes on to the
        // parse.
        if(okresDocelowy == null)
        {
            return;
        }
        
        // Because the two buttons are grouped, exactly one branch runs; INFU-R is tested first.
        if(czyInfur.isSelected())
        {
                typWnioskuDialog = WniosekINFUR.prefix;
            
        }
        else if(czyInfdr.isSelected())
        {
            typWnioskuDialog = WniosekINFDR.prefix;
       
        }
        
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        Calendar gcc = GregorianCalendar.getInstance();
        
        try
        {
            // The parse is used only to validate the year; the typed text itself, not the parsed
            // date, builds the period. For example, "2009" gives "12-2009", while text that
            // SimpleDateFormat cannot read throws ParseException and reaches the catch.
            Date date = dateFormat.parse(okresDocelowy);
            gcc.setTime(date);

            int numerWersji = 0;
        
            Hashtable hash = new Hashtable();
           if(typWnioskuDialog.equals(WniosekINFUR.prefix))
            {
                // The version number comes from PomocnikWniosku for the INFU-R correction type,
                // kind "K" and the full period string. The form is then built with that version.
                numerWersji = PomocnikWniosku.dajNumerWersji(WniosekINFUR.dajTypKorekty(), "K", "12-" + okresDocelowy);
                // The same period is written to both daneInformacji and daneInformacjiK. The K
                // section is what a correction carries alongside the base data.
                hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", "12-" + okresDocelowy);
                hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy", "12-" + okresDocelowy);

                new KgDokFormularzInfUR(numerWersji, "K");
                
            }
            else if (typWnioskuDialog.equals(WniosekINFDR.prefix))
            {
                numerWersji = PomocnikWniosku.dajNumerWersji(WniosekINFDR.dajTypKorekty(), "K", "12-" + okresDocelowy);
                hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", "12-" + okresDocelowy);
                hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy", "12-" + okresDocelowy);

                new KgDokFormularzInfDR(numerWersji, "K");
                
            }
            
             // Applied after the form constructor, so the period values are set on
             // DaneGlobalne.cc.strony once the new form has been created.
             PomocnikWniosku.ustawWartosci (DaneGlobalne.cc.strony, hash);
        }
        catch(ParseException e)
        {
            okresDocelowy = null;
            DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format okresu sprawozdawczego", 0, DaneGlobalne.formularzGlowny);
            
        }    
    }
	
	
    /**
     * Builds a linked correction from a document file. It loads the file, makes the original's
     * idDokumentuTemp the new main-document id, clears the correction's own id and marks both
     * information sections as kind "K". Employer identity and address are refreshed from the
     * current DaneGlobalne.parametryPrac. The loaded file is only changed in memory; nothing is
     * written back here.
     */
    private Document utworzKorekte(String plik) throws ENiewaznyIndeks {
		Document dom;

		try {
			dom = PomocnikDOM.wczytajPlik(plik);
		} catch (ENiewaznyIndeks ee){
			throw ee;
		}

		// Order matters: the old idDokumentuTemp must be copied into idDokumentuGlownegoTemp
		// before it is cleared on the next line.
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");

		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		// The "poczta" parameter fills the miejscowosc attribute.
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("poczta"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", DaneGlobalne.parametryPrac.dajParametr("telefon"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", DaneGlobalne.parametryPrac.dajParametr("faks"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", DaneGlobalne.parametryPrac.dajParametr("email"));

		// The K section receives the same identity and address fields as the base section, but not
		// telefon, faks or email.
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji", "K");

		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("poczta"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));

		return dom;
	}


	/**
	 * Applies the same set of attribute edits as utworzKorekte, but to the document obtained from
	 * a new DOMParser instead of one loaded from a file.
	 */
	private Document korektaPodwiazana(String plik) throws ENiewaznyIndeks {
        DOMParser parser = new DOMParser();
        Document dom = parser.getDocument();
		
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idDokumentuGlownegoTemp", PomocnikDOM.dajWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/@idDokumentuTemp", "");
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@rodzajInformacji", "K");

		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("poczta"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@telefon", DaneGlobalne.parametryPrac.dajParametr("telefon"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@faks", DaneGlobalne.parametryPrac.dajParametr("faks"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcy/adresPracodawcy/kontakt/@email", DaneGlobalne.parametryPrac.dajParametr("email"));

		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@rodzajInformacji", "K");

		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@nip", DaneGlobalne.parametryPrac.dajParametr("nip"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@regon", DaneGlobalne.parametryPrac.dajParametr("regon"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@nrPfron", DaneGlobalne.parametryPrac.dajParametr("nrWRejestrzePfron"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/daneEwidencyjne/@skroconaNazwaPracodawcy", DaneGlobalne.parametryPrac.dajParametr("skroconaNazwaPracodawcy"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@kodPocztowy", DaneGlobalne.parametryPrac.dajParametr("kodPocztowy"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@miejscowosc", DaneGlobalne.parametryPrac.dajParametr("poczta"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@ulica", DaneGlobalne.parametryPrac.dajParametr("ulica"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrDomu", DaneGlobalne.parametryPrac.dajParametr("nrDomu"));
		PomocnikDOM.ustawWartosc(dom, "/wniosek/pytanie/parametry/dokument/tresc/kartaPracodawcyK/adresPracodawcy/adres/@nrLokalu", DaneGlobalne.parametryPrac.dajParametr("nrLokalu"));

		return dom;
	}


	/**
	 * Pushes a restorable page onto DaneGlobalne.cc. The filter values are copied into final
	 * locals now, so a later restore uses the values from the moment of leaving, not whatever the
	 * widgets hold then.
	 */
	private void dodajStrone() {
		final String s_dataStart = dataStart.dajWartosc();
		final String s_dataStop = dataStop.dajWartosc();
		final String s_rokStart = rokStart.dajWartosc();
		final String s_rokStop = rokStop.dajWartosc();
		final String s_stanWniosku = stanWniosku.dajWartosc();
		DaneGlobalne.cc.dodajStrone(new IStanEkranu() {					
			public String idStrony() {
				return dajInfo();
			}
			// Restoring builds a fresh list screen and initialises it before setting the filters,
			// and only then runs the search. Setting values before inicjalizacjaKlasy, or
			// searching before setting them, would give a different result.
			public void odtworzEkran() {
				KgDokWidokListaInfDR lista = new KgDokWidokListaInfDR();
				DaneGlobalne.cc.dodaj(lista);
				DaneGlobalne.eh.inicjalizacjaKlasy();
				lista.dajDataStart().ustawWartosc(s_dataStart);
				lista.dajDataStop().ustawWartosc(s_dataStop);
				lista.dajRokStart().ustawWartosc(s_rokStart);
				lista.dajRokStop().ustawWartosc(s_rokStop);
				lista.dajStanWniosku().ustawWartosc(s_stanWniosku);
				
				lista.znajdzWnioski();
			}
			// Always valid: leaving this page requires no checks.
			public boolean walidacja() {
				return true;
			}
		});
	}

	/**
	 * Also used as the page id in dodajStrone.
	 */
	public String dajInfo() {
		return "LISTA DOKUMENTÓW INF-D-R oraz INF-U-R";
	}

	/**
	 * Otwiera formularz nowego wniosku INFD-R lub INFU-R (zwykłego albo korekty) dla podanego roku.
	 */
	public static void nowyInfdr(boolean czyInfdr, int idTypu, String rokDocelowy) {
		// Checks the employer configuration first. Without it, no year is asked about and nothing
		// is pushed.
		if (!PomocnikKonfiguracji.sprawdzDanePracodawcy()) {
			DaneGlobalne.dajKomDlg().pokaz("Brak wymaganych danych:\nUzupełnij dane pracodawcy w ekranie konfiguracji", 0, DaneGlobalne.formularzGlowny);
			return;
		}

        // For INFU-R only, "2007" is changed to "2008" before any other check, so an INFU-R for
        // 2007 opens as 2008.
        if(!czyInfdr)
        {
              if("2007".equals(rokDocelowy))
                rokDocelowy = "2008";  
        }
		if (rokDocelowy == null) {
			return;
		}
		try {
			// Years must be exactly four characters and parse as an int no lower than 2004. A
			// non-numeric string makes parseInt throw NumberFormatException, which the same catch
			// reports as a bad year.
			if (rokDocelowy.length()!=4) {
				throw new Exception();
			}
			int rok = Integer.parseInt(rokDocelowy);
			if (rok<2004) {
				throw new Exception();
			}
			// The screen is pushed only after the year passes validation, so a rejected year
			// leaves the stack unchanged.
			DaneGlobalne.stos.push(DaneGlobalne.dajBiezacyEkran());
			Hashtable hash = new Hashtable();
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacji/@okresSprawozdawczy", "12-" + rokDocelowy);
			hash.put("/wniosek/pytanie/parametry/dokument/tresc/daneInformacjiK/@okresSprawozdawczy", "12-" + rokDocelowy);

			if(czyInfdr)
            {
                // When idTypu equals the correction type, the version number is looked up with 18
                // and kind "K" and the form opens as "K". Otherwise it uses 6 and "Z". The period
                // is always "12-" plus the year, for example "12-2009".
                if (WniosekINFDR3.dajTypKorekty() == idTypu) {
                    new KgDokFormularzInfDR(PomocnikWniosku.dajNumerWersji(18, "K", "12-" + rokDocelowy), "K");
                }
                else {
                    new KgDokFormularzInfDR(PomocnikWniosku.dajNumerWersji(6, "Z", "12-" + rokDocelowy), "Z");
                }
            }
            else
            {
                 // INFU-R accepts only years from 2008 on. This check runs after the screen has
                 // already been pushed.
                 if(Integer.parseInt(rokDocelowy) < 2008)
                    throw new Exception();
                 
                if (WniosekINFUR.dajTypKorekty() == idTypu) {
                    new KgDokFormularzInfUR(PomocnikWniosku.dajNumerWersji(18, "K", "12-" + rokDocelowy), "K");
                }
                else {
                    new KgDokFormularzInfUR(PomocnikWniosku.dajNumerWersji(6, "Z", "12-" + rokDocelowy), "Z");
                }
            }
			
			// Writes the period into both data sections of the newly opened form's pages. This
			// mirrors the final step of okButtonActionPerformed.
			PomocnikWniosku.ustawWartosci (DaneGlobalne.cc.strony, hash);
		} catch (Exception e2) {
			e2.printStackTrace();
			DaneGlobalne.dajKomDlg().pokaz("Niepoprawny format roku informacji lub błędny rok", 0, DaneGlobalne.formularzGlowny);
		}
	}

}
