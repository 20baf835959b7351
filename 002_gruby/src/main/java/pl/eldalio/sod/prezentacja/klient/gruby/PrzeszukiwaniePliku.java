/*
 * Holds flags, version numbers and an attachment list as public mutable fields, filled with
 * defaults by a package-private constructor so only code in this package creates it. czyJestInfdp
 * and czyBrakujeTabeliWInfopp are not set there and start false by language default.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.math.BigDecimal;
import java.util.Vector;

public class PrzeszukiwaniePliku
{
	public Vector wektorZalacznikow;

	public boolean czyJestInfopp;
	public int wersjaInfopp;
	public boolean czyJestInfopr;
	public int wersjaInfopr;

	public boolean czyJestInfdp;
  public boolean czyBrakujeTabeliWInfopp;

	public int wersjaInfopdm;
	public int wersjaInfopdr;
	public boolean czyJestInfopdm;
	public boolean czyJestInfopdr;
	public boolean czyWypelnionaCzescDInfopdm;
	public boolean czyWypelnionaCzescDInfopdr;
	public boolean czyE1Infopdm;

	public boolean czyJestInfdpNieDzG;

	public double sumaEtatowINFDP;
  /*
	 suma etatów INFDP liczona dokładnie jako BigDecimal
	 */
	public BigDecimal sumaStatowINFDPBd;
	PrzeszukiwaniePliku()
	{
		wektorZalacznikow = new Vector();

		czyJestInfopp = false;
		// Versions default to 1, not 0.
		wersjaInfopp = 1;
		czyJestInfopr = false;
		wersjaInfopr = 1;

		czyJestInfopdm = false;
		czyWypelnionaCzescDInfopdm = false;
		czyWypelnionaCzescDInfopdr = false;
		czyE1Infopdm = false;
		wersjaInfopdm = 1;

		czyJestInfopdr = false;
		wersjaInfopdr = 1;

		czyJestInfdpNieDzG = false;
		sumaEtatowINFDP = 0.0;
		// The scale of 3 gives the sum three decimal places from the start.
		sumaStatowINFDPBd = new BigDecimal("0.000");
	}
}
