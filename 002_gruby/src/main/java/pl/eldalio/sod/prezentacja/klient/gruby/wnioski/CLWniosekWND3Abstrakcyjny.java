/*
 * Form validation for WN-D type 3 and 4 requests. It checks that the disabled-employee counts do
 * not exceed total employment, in the period and in the preceding one. It also checks that exactly
 * one of the two public-aid statements is ticked. Controls that break a rule are collected and
 * passed to ustawBledy, and their messages go to bledy.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

import java.util.ArrayList;
import java.util.Hashtable;

import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.DaneWniosku;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne.IWartoscPola;

/**
 * Wspólna część wniosku WN-D w wersjach typu 3 i 4: oświadczenie, stan zatrudnienia i ich
 * walidacja.
 */
public abstract class CLWniosekWND3Abstrakcyjny extends CLWniosekGlownyAbstrakcyjny {

	/**
	 * XPaths of the statement and employment-state attributes, looked up as keys in the request
	 * data.
	 */
	public static final String xPathCzyPapierowo = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyPapierowo";

	public static final String xPathCzyElektronicznie = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@czyElektronicznie";

	public static final String xPathZalaczaInfoOOtrzymanejPomocy = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoOOtrzymanejPomocy";

	public static final String xPathZalaczaInfoONieotrzymanejPomocy = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@zalaczaInfoONieotrzymanejPomocy";

	public static final String xPathMiejscaPracyNiePowstaly = "/wniosek/pytanie/parametry/dokument/tresc/oswiadczenie/@miejscaPracyNiePowstaly";

	public static final String xPathCzyPrzyrostNetto = "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@czyPrzyrostNetto";

	public static final String xPathWOkresieOgolem = "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieOgolem";

	public static final String xPathWOkresieNiepelnosprawni = "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@wOkresieNiepelnosprawni";

	public static final String xPathPoprzedzajacyOkresOgolem = "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresOgolem";

	public static final String xPathPoprzedzajacyOkresNiepelnosprawni = "/wniosek/pytanie/parametry/dokument/tresc/stanZatrudnienia/@poprzedzajacyOkresNiepelnosprawni";

	/**
	 * Liczba zatrudnionych niepełnosprawnych nie może przekraczać zatrudnienia ogółem (w okresie
	 * i w okresie poprzedzającym), a z informacji o pomocy publicznej należy zaznaczyć dokładnie
	 * jedną. Sprawdzane są tylko pola obecne w danych.
	 */
	public void walidowanieWniosku(DaneWniosku daneW, ArrayList bledy) {
		if (null == daneW || null == bledy) {
			return;
		}
		// Values in this table are read as IWartoscPola controls, not as strings.
		Hashtable dane = daneW.dajDane();
		ArrayList walidacja = new ArrayList();
		sprawdzNiepelnosprawni(dane, xPathWOkresieOgolem, xPathWOkresieNiepelnosprawni, walidacja, bledy,
				"Liczba zatrudnionych niepełnosprawnych w okresie sprawozdawczym nie może być większa od zatrudnienia ogółem.");
		sprawdzNiepelnosprawni(dane, xPathPoprzedzajacyOkresOgolem, xPathPoprzedzajacyOkresNiepelnosprawni, walidacja, bledy,
				"Liczba zatrudnionych niepełnosprawnych w okresie poprzedzającym nie może być większa od zatrudnienia ogółem.");
		IWartoscPola otrzymal = (IWartoscPola) dane.get(xPathZalaczaInfoOOtrzymanejPomocy);
		IWartoscPola nieOtrzymal = (IWartoscPola) dane.get(xPathZalaczaInfoONieotrzymanejPomocy);
		// The two booleans are equal when both boxes are "T" or neither is. For example, T/T and
		// N/N both fail, while T/N passes.
		if (otrzymal != null && nieOtrzymal != null
				&& "T".equals(otrzymal.dajWartosc()) == "T".equals(nieOtrzymal.dajWartosc())) {
			walidacja.add(otrzymal);
			walidacja.add(nieOtrzymal);
			bledy.add("Należy zaznaczyć dokładnie jedno pole w oświadczeniu o otrzymanej pomocy publicznej.");
		}
		// Called even with an empty list.
		ustawBledy(walidacja);
	}

	/**
	 * Skips the check if either control is missing. Otherwise both controls are marked and the
	 * message is added only when the disabled count is strictly greater than the total.
	 */
	private static void sprawdzNiepelnosprawni(Hashtable dane, String xPathOgolem, String xPathNiepelnosprawni,
			ArrayList walidacja, ArrayList bledy, String komunikat) {
		IWartoscPola ogolem = (IWartoscPola) dane.get(xPathOgolem);
		IWartoscPola niepelnosprawni = (IWartoscPola) dane.get(xPathNiepelnosprawni);
		if (ogolem == null || niepelnosprawni == null) {
			return;
		}
		try {
			// A comma is turned into a dot, so "12,5" parses as 12.5. Example: a total of "10" and
			// a disabled count of "12" gives 12 > 10, an error; equal values pass.
			double o = Double.parseDouble(ogolem.dajWartosc().replace(',', '.'));
			double n = Double.parseDouble(niepelnosprawni.dajWartosc().replace(',', '.'));
			if (n > o) {
				walidacja.add(ogolem);
				walidacja.add(niepelnosprawni);
				bledy.add(komunikat);
			}
		} catch (NumberFormatException e) {
			// puste lub niepoprawne pole sprawdza sama kontrolka
		}
	}
}
