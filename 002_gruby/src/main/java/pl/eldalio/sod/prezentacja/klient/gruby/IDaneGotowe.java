/*
 * Callback that receives an XML DOM document once its data is ready.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import org.w3c.dom.Document;

public interface IDaneGotowe
{
	void daneGotowe(Document xml);
}
