/*
 * Table for document lists that takes its row, selection, grid and header colours from the
 * client's global settings when it is built.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

/**
 * Tabela list dokumentów w kolorach klienta (nagłówek, wybrany wiersz, siatka).
 */
public class PDTable extends JTable
{

	public PDTable(TableModel model)
	{
		super(model);
		this.setForeground(DaneGlobalne.kolorFontuWiersza);
		this.setSelectionBackground(DaneGlobalne.kolorWybranegoWiersza);
		this.setSelectionForeground(DaneGlobalne.kolorFontuWybranegoWiersza);
		this.setGridColor(DaneGlobalne.kolorRamki);
		this.getTableHeader().setBackground(DaneGlobalne.kolorNaglowkaTabeli);
		// The header text uses the selected-row font colour, not the ordinary row font colour.
		this.getTableHeader().setForeground(DaneGlobalne.kolorFontuWybranegoWiersza);
		// Column dragging is turned off, so the columns stay in the model's order.
		this.getTableHeader().setReorderingAllowed(false);
	}

}
