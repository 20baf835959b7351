/*
 * A Kunststoff theme whose six palette colours are taken from the colour fields of DaneGlobalne,
 * with a fixed plain 11-point Tahoma menu font. The fields are filled once, when the theme object
 * is built, and the getters only hand them back to the look and feel. A later change to a
 * DaneGlobalne colour therefore shows up only in a theme created after that change.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

import com.incors.plaf.kunststoff.KunststoffTheme;

/**
 * Motyw (MetalTheme) wyglądu Kunststoff w kolorach klienta.
 */
public class WygladGrubegoKlienta extends KunststoffTheme
{
	/**
	 * Each value wraps the colour that DaneGlobalne holds at construction time, not a live
	 * reference to the field.
	 */
	private final ColorUIResource primary1 = new ColorUIResource(DaneGlobalne.kolorFont);
	private final ColorUIResource primary2 = new ColorUIResource(DaneGlobalne.kolorRamki);
	private final ColorUIResource primary3 = new ColorUIResource(DaneGlobalne.kolorWybranegoWiersza);
	private final ColorUIResource secondary1 = new ColorUIResource(DaneGlobalne.kolorFontNieaktywny);
	private final ColorUIResource secondary2 = new ColorUIResource(DaneGlobalne.kolorProgressa);
	private final ColorUIResource secondary3 = new ColorUIResource(DaneGlobalne.kolorKlienta);
	/**
	 * One font object is shared by every call of getMenuTextFont.
	 */
	private final FontUIResource czcionkaMenu = new FontUIResource("Tahoma", java.awt.Font.PLAIN, 11);

	protected ColorUIResource getPrimary1()
	{
		return primary1;
	}

	protected ColorUIResource getPrimary2()
	{
		return primary2;
	}

	protected ColorUIResource getPrimary3()
	{
		return primary3;
	}

	protected ColorUIResource getSecondary1()
	{
		return secondary1;
	}

	protected ColorUIResource getSecondary2()
	{
		return secondary2;
	}

	protected ColorUIResource getSecondary3()
	{
		return secondary3;
	}

	public FontUIResource getMenuTextFont()
	{
		return czcionkaMenu;
	}
}
