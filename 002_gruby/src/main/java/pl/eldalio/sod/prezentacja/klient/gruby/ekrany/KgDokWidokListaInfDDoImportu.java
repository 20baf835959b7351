/*
 * Shows a reduced INF-D list with two fixed-position buttons: one opens the INF-D form filled from
 * the selected row's file, and the other opens an empty form.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.ekrany;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pl.eldalio.sod.prezentacja.klient.gruby.ENiewaznyIndeks;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.PdButton;

public class KgDokWidokListaInfDDoImportu extends AbsKgDokWidokListaInfD {

    private PdButton btKopiuj = new PdButton("Kopiuj");

    private PdButton btNowy = new PdButton("Nowy");

    public KgDokWidokListaInfDDoImportu() {
        btKopiuj.setBounds(370, 250, 120, 30);
        add(btKopiuj);
        btNowy.setBounds(370, 290, 120, 30);
        add(btNowy);

        btKopiuj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TabelaWynikow.Wiersz wiersz = tabela.dajWybranyWiersz();
                if (wiersz == null) {
                    return;
                }
                // Unlike the main list, no screen is pushed onto the stack first. An
                // ENiewaznyIndeks from the form is caught, and the click then ends without a
                // message.
                try {
                    new KgDokFormularzInfD(wiersz.plik, true);
                } catch (ENiewaznyIndeks e1) {
                }
            }
        });

        btNowy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens an empty form; no row needs to be selected.
                new KgDokFormularzInfD();
            }
        });
    }

    public String dajInfo() {
        return "LISTA INF-D DO IMPORTU";
    }
}
