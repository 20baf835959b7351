/*
 * Recomputes the derived INF-U-G fields each time text is inserted into or removed from a watched
 * input field. Instances start with every reference null, so the caller must pass in the nine
 * fields and the algorithm helper through the setters; until all ten are set, each event returns
 * without effect. Each recomputation writes the day total first. It then computes the refund total
 * from the three separate day counts, the period and the two cost fields, and writes that one
 * string to both the total and the payout field. A payout the user lowered is therefore
 * overwritten on the next change to any input.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowInfUG;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowWNUG3;

/**
 * Aktualizuje pola wyliczane formularza INF-U-G: poz. 14 (liczba dni z orzeczeniem ogolem, suma
 * pozycji 15-17), poz. 21 (kwota refundacji razem) i poz. 23 (kwota do wyplaty, ustawiana na nowa
 * kwote razem; uzytkownik moze ja potem obnizyc). Rejestrowany jako DocumentListener na polach
 * wejsciowych (11, 12, 13, 15, 16, 17); nic nie robi, dopoki nie ustawiono wszystkich pol i pomocnika.
 */
public class AktualizacjaObliczenINFUG implements DocumentListener
   {
   /**
    * Every reference here, including the helper, is injected through a setter; if any one is still
    * null, oblicz does nothing.
    */
   private PomocnikAlgorytmowInfUG pomocnikAlgorytmowInfUG = null;
   private IWartoscPola kosztyEmerytalne = null;
   private IWartoscPola kosztyRentowe = null;
   private IWartoscPola okres = null;
   private IWartoscPola normZnaczny = null;
   private IWartoscPola normUmiarkowany = null;
   private IWartoscPola normLekki = null;
   private IWartoscPola ogolem = null;
   private IWartoscPola kwotaRazem = null;
   private IWartoscPola doWyplaty = null;

   public void insertUpdate(DocumentEvent e)
      {
      oblicz();
      }

   public void removeUpdate(DocumentEvent e)
      {
      oblicz();
      }

   /**
    * Plain-text documents fire this only for attribute changes, which do not change the values, so
    * nothing is recomputed.
    */
   public void changedUpdate(DocumentEvent e)
      {
      }

   /**
    * The two helper calls take the day counts in opposite orders (light, moderate, significant for
    * the day sum; significant, moderate, light for the refund), so keep each order when editing
    * either call.
    */
   private void oblicz()
      {
      // Guards against partial wiring: events that arrive while the listener is still being set up
      // are ignored instead of failing on a null field.
      if(kosztyEmerytalne == null || kosztyRentowe == null || okres == null ||
         normZnaczny == null || normUmiarkowany == null || normLekki == null ||
         ogolem == null || kwotaRazem == null || doWyplaty == null ||
         pomocnikAlgorytmowInfUG == null)
         {
         return;
         }
      // poz. 14 = 15 + 16 + 17
      ogolem.ustawWartosc(PomocnikAlgorytmowWNUG3.obliczLiczbeDni(
         normLekki.dajWartosc(), normUmiarkowany.dajWartosc(), normZnaczny.dajWartosc()));
      // poz. 21
      String razem = pomocnikAlgorytmowInfUG.obliczKwoteRefundacji(
         normZnaczny.dajWartosc(),
         normUmiarkowany.dajWartosc(),
         normLekki.dajWartosc(),
         okres.dajWartosc(),
         kosztyEmerytalne.dajWartosc(),
         kosztyRentowe.dajWartosc());
      // The refund is computed once and written to both fields, so position 23 equals position 21
      // right after any input change.
      kwotaRazem.ustawWartosc(razem);
      // poz. 23
      doWyplaty.ustawWartosc(razem);
      }

   /**
    * Setters only store the reference and start no calculation; the derived fields are first
    * filled by the next insert or remove event after all ten references are set.
    */
   public void ustawPomocnikAlgorytmowInfUG(PomocnikAlgorytmowInfUG pomocnikAlgorytmowInfUG)
      {
      this.pomocnikAlgorytmowInfUG = pomocnikAlgorytmowInfUG;
      }
   public void ustawKosztyEmerytalne(IWartoscPola kosztyEmerytalne)
      {
      this.kosztyEmerytalne = kosztyEmerytalne;
      }
   public void ustawKosztyRentowe(IWartoscPola kosztyRentowe)
      {
      this.kosztyRentowe = kosztyRentowe;
      }
   public void ustawOkres(IWartoscPola okres)
      {
      this.okres = okres;
      }
   public void ustawNormZnaczny(IWartoscPola normZnaczny)
      {
      this.normZnaczny = normZnaczny;
      }
   public void ustawNormUmiarkowany(IWartoscPola normUmiarkowany)
      {
      this.normUmiarkowany = normUmiarkowany;
      }
   public void ustawNormLekki(IWartoscPola normLekki)
      {
      this.normLekki = normLekki;
      }
   public void ustawOgolem(IWartoscPola ogolem)
      {
      this.ogolem = ogolem;
      }
   public void ustawKwotaRazem(IWartoscPola kwotaRazem)
      {
      this.kwotaRazem = kwotaRazem;
      }
   public void ustawDoWyplaty(IWartoscPola doWyplaty)
      {
      this.doWyplaty = doWyplaty;
      }
   }
