/*
 * Abstract Hashtable of path-like keys mapped to default string values. The constructor stores
 * five shared defaults, then calls the subclass's inicjalizacja to add or overwrite entries.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.Hashtable;

abstract public class HtParametry extends Hashtable
{
	
public HtParametry()
   {
   	super();
   	put("/wniosek/pytanie/@kanal","3");
   	put("/wniosek/pytanie/parametry/dokument/@wersjaTypu","1");
   	put("/wniosek/pytanie/parametry/dokument/@czyZmienicStan","N");
   	put("/wniosek/pytanie/parametry/dokument/@czyOdrzucic","N");
   	put("/wniosek/pytanie/parametry/dokument/@idStanu","0");
   	
   	// This runs inside the superclass constructor, before subclass field initialisers.
   	inicjalizacja();   
   }
abstract protected void inicjalizacja();
}
