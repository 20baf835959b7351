/*
 * Contract for an application document. It exposes a prefix, an HTML parameter table, file and
 * template names, keeping and saving, hooks after saving and sending, locking tab fields, and
 * getting or replacing its DOM Document.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.Hashtable;

import org.w3c.dom.Document;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.CLObszarPrzewijalny;

public interface IWniosek
{
	public String dajPrefix();
	public Hashtable dajParametryHTML();
	public String 		podajNazwePliku(Document struktura);
	public String podajNazweSzablonu();
	public void zachowajWniosek();
	public void zapiszWniosek(boolean czyNowyParametryStacji);
	public void poZachowaniu();
	public void zablokujPola(CLObszarPrzewijalny[] zakladki);
	public void poWyslaniu(Document dokumentDOM);
	
	public Document dajWniosekDOM();
	public void ustawDOM(Document wniosek);
	
}
