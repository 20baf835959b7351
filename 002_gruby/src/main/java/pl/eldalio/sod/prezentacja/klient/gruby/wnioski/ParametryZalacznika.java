/*
 * Implements IParametry by wrapping the two id strings given to the constructor in a DwaParametry.
 * dajParametry returns that holder as Object, so callers must cast it to read the ids.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

public class ParametryZalacznika implements IParametry
{
/**
 * As a non-static inner class, a DwaParametry can only be created through an enclosing
 * ParametryZalacznika instance.
 */
public class DwaParametry
{
	private String idWniosku		=null;
	private String idWnioskuNad	=null;
	public String getIdWniosku()
	{
		return idWniosku;
	}
	public String getIdWnioskuNad()
	{
		return idWnioskuNad;
	}
	public DwaParametry(String idWniosku,String idWnioskuNad)
	   {
	   super();
	   this.idWniosku    =idWniosku;
	   this.idWnioskuNad =idWnioskuNad;
	   }	
	
   }
private DwaParametry parametry=null;

public ParametryZalacznika(String idWniosku,String idWnioskuNad)
   {
   super();
   parametry=new DwaParametry(idWniosku,idWnioskuNad);
   }	

public Object dajParametry()
{
	return parametry;
}

}
