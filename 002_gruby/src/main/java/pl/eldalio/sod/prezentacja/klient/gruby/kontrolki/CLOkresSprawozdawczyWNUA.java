package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

/**
 * Komponent obsługujący okres sprawozdawczy wniosku WN-U-A.
 * 
 * Jak CLOkresSprawozdawczy (pola miesiąc oraz rok; modele WN-U-A rzutują na tę klasę), dodatkowo pole miesiąca
 * może zostać ukryte, gdy beneficjent (rolnik) rozlicza się kwartalnie.
 */
public class CLOkresSprawozdawczyWNUA extends CLOkresSprawozdawczy {

  /**
   * Pokazuje lub ukrywa pole miesiąca okresu sprawozdawczego.
   * @param widoczny czy pole miesiąca ma być widoczne
   */
  public void setVisibleMies(boolean widoczny) {
    // Only visibility changes here. The month field's value is not touched by this call.
    dajMiesiac().setVisible(widoczny);
  }
}
