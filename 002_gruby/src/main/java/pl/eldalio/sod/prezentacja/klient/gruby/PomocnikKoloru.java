package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.Color;

/**
 * Zamiana zapisu koloru z układu formularza (atrybut "komorka") na kolor.
 */
public class PomocnikKoloru
{

	/**
	 * Daje kolor zapisany szesnastkowo jako RRGGBB, z "#" na początku albo bez,
	 * np. "#FFDAB6" albo "FFDAB6".
	 * 
	 * @param hex zapis koloru
	 * @return kolor
	 */
	public static Color dajZHex(String hex)
	{
		String s = hex.trim();
		if (s.startsWith("#"))
			s = s.substring(1);
		// The text is parsed as 0xRRGGBB and the colour is opaque. Text that is not hex throws
		// NumberFormatException.
		return new Color(Integer.parseInt(s, 16));
	}
}
