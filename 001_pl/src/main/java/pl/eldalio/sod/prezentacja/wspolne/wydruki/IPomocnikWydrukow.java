/*
 * Shared string constants: the output modes RAW and HTML with RAW as the default, and two-letter
 * print method codes; PomocnikWydrukowAbstract keeps its own fields with the same values.
 */
package pl.eldalio.sod.prezentacja.wspolne.wydruki;

/**
 * Interfejs definiuje stale wykorzystywane klasach POMOCNIK WYDRUKOW.
 * 
 */
public interface IPomocnikWydrukow {
	public static final String TRYB_RAW = "RAW";
	public static final String TRYB_HTML = "HTML";
	public static final String TRYB_DEFAULT = TRYB_RAW;

	public static final String METODA_ListaDokumentow = "LD";
	public static final String METODA_ListaINFDzZalacznikami = "LZ" ;
    public static final String METODA_ListaWNUzZalacznikami = "WZ" ;
	public static final String METODA_SzczegolyDokumentu = "SD" ;
	public static final String METODA_UstawWydrukowany = "UW" ;
	
 }
