/*
 * A plain holder for a document type id, type version, rodzaj and period bounds, with public
 * fields and two string constants.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

public class WersjaDokumentu {
	public static final String KOREKTA = "K";
	public static final String ZWYKLY = "Z";

	public String idTypu = null;
	public String wersjaTypu = null;
	public String okresOd = null;
	public String okresDo = null;
	public String rodzaj = null;
	
	/**
	 * This constructor is package-private, and its arguments take rodzaj before the period bounds.
	 */
	WersjaDokumentu(String idTypu, String wersjaTypu, String rodzaj, String okresOd, String okresDo) {
		this.idTypu = idTypu;
		this.wersjaTypu = wersjaTypu;
		this.okresOd = okresOd;
		this.okresDo = okresDo;
		this.rodzaj = rodzaj;
	}
}
