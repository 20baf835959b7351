/*
 * Declares a dialog contract in which each method takes a Component: three return a boolean, two
 * take a text and an int type code and return nothing, and two return a String.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import java.awt.Component;

public interface IKomunikat {

    boolean potwierdzDomyslnieNie(String tytul, String komunikat, Component ramka);

    boolean potwierdz(String tytul, String komunikat, Component ramka);

    boolean potwierdzZSuwakiem(String tytul, String komunikat, String txtTaknie,
			       String txtNie, Component ramka);

	void pokaz(String komunikat, int komunikatTyp, Component window);

	void pokazZTytulem(String tytul, String komunikat, int typKomunikatu, Component komponent);

	String wprowadz(String tytul, String komunikat, Component komponent);

    String wprowadz(String tytul, String komunikat, Component komponent, String tekstDomyslny);
}
