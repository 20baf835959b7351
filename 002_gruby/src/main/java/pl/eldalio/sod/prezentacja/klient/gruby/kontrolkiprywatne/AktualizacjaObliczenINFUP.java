/*
 * Recomputes two derived form fields whenever a linked text field changes or a cost-settlement
 * control fires. The listener holds references to many IWartoscPola fields, reads their text in
 * oblicz, passes it to PomocnikAlgorytmowINFUP, and writes the results back into the razem and
 * kwDoWyplaty fields. The owner must set every field and the helper through the ustaw... setters
 * before events arrive; until then each recalculation silently returns. Action events from
 * CLSposobRozliczaniaKosztow also lock or unlock the three cost fields before recomputing.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolkiprywatne;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.eldalio.sod.prezentacja.klient.gruby.IPomocnikAlgorytmowINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.PomocnikAlgorytmowINFUP;
import pl.eldalio.sod.prezentacja.klient.gruby.kontrolki.CLSposobRozliczaniaKosztow;

/**
 * Serves both as a DocumentListener on text inputs and as an ActionListener, so typing and choice
 * changes end in the same oblicz call.
 */
public class AktualizacjaObliczenINFUP
   implements DocumentListener, ActionListener 
   {
   /**
    * Typed as the concrete class rather than the interface its getter returns, because oblicz
    * calls the helper's methods through this field after the null check.
    */
   private PomocnikAlgorytmowINFUP pomocnikAlgorytmowInfUP = null;
   /**
    * These nine fields with the S infix and the nine without it below are the first eighteen
    * arguments of obliczKwoteRazem, passed in declaration order.
    */
   private IWartoscPola chronSZnaczny = null;
   private IWartoscPola chronSUmiarkowany = null;
   private IWartoscPola chronSLekki = null;
   private IWartoscPola chronSNieokreslony = null;
   private IWartoscPola normSZnaczny = null;
   private IWartoscPola normSUmiarkowany = null;
   private IWartoscPola ust4SZnaczny = null;
   private IWartoscPola ust4SUmiarkowany = null;
   private IWartoscPola ust4SLekki = null;
   private IWartoscPola chronZnaczny = null;
   private IWartoscPola chronUmiarkowany = null;
   private IWartoscPola chronLekki = null;
   private IWartoscPola chronNieokreslony = null;
   private IWartoscPola normZnaczny = null;
   private IWartoscPola normUmiarkowany = null;
   private IWartoscPola ust4Znaczny = null;
   private IWartoscPola ust4Umiarkowany = null;
   private IWartoscPola ust4Lekki = null;
   /**
    * Passed to obliczKwoteRazem directly after the eighteen category fields.
    */
   private IWartoscPola okresZatrudnienia = null;   
   /**
    * sposobRozlPomocy, podwKoszty, kosztyPlacy and dofinansowanie are the only inputs of
    * obliczKwoteDoWyplaty; actionPerformed also locks and clears the last three.
    */
   private IWartoscPola sposobRozlPomocy = null;
   private IWartoscPola podwKoszty = null; 
   private IWartoscPola kosztyPlacy = null;
   private IWartoscPola dofinansowanie = null;
   private IWartoscPola uzyskanaRef = null;
   /**
    * pracEmerytalne through wynChorobowe close the argument list of obliczKwoteRazem, in this
    * order.
    */
   private IWartoscPola pracEmerytalne = null;
   private IWartoscPola pracRentowe = null;   
   private IWartoscPola pracWypadkowe = null;
   private IWartoscPola wynEmerytalne = null;
   private IWartoscPola wynChorobowe = null;
   /**
    * Output fields: oblicz overwrites their text on every successful recalculation, so anything
    * typed into them is replaced at the next change of an input.
    */
   private IWartoscPola razem = null;
   private IWartoscPola kwDoWyplaty = null;
  
   /**
    * Insertions and removals both change the text, so each one triggers a full recalculation of
    * both results.
    */
   public void insertUpdate(DocumentEvent e)
      {
      oblicz();
      }

   public void removeUpdate(DocumentEvent e)
      {
      oblicz();
      }
   
   /**
    * Left empty because attribute changes do not alter a plain text field's content, so there is
    * nothing to recompute.
    */
   public void changedUpdate(DocumentEvent e)
      {
      }      
   
   public void actionPerformed(ActionEvent e)
      {
      // zdarzenie wystepuje w przypadku zmiany sposobu rozliczania kosztow
      // (zablokowane/odblokowane)
      if(podwKoszty == null || kosztyPlacy == null || dofinansowanie == null)
         {
         return;
         }
      // kontolka nie potrzebuje PomocnikaAlgorytmowINFUP
      if(e.getSource() instanceof CLSposobRozliczaniaKosztow) 
         {                  
         // Command "N" disables and empties the three cost fields, so the following oblicz passes
         // empty strings for them to obliczKwoteDoWyplaty.
         if("N".equals(e.getActionCommand())) // zablokuj
            {
            podwKoszty.setEnabled(false);
            podwKoszty.ustawWartosc("");
            kosztyPlacy.setEnabled(false);
            kosztyPlacy.ustawWartosc("");
            dofinansowanie.setEnabled(false);
            dofinansowanie.ustawWartosc("");
            }
         else
            {
            // Re-enabling writes "0,00" only into fields that are empty, so a value still present
            // is kept. For example, after an "N" event has cleared all three fields, each comes
            // back as "0,00". The comma matches the decimal separator used in the field text.
            podwKoszty.setEnabled(true);
            if("".equals(podwKoszty.dajWartosc()))
               {
               podwKoszty.ustawWartosc("0,00");
               }
            kosztyPlacy.setEnabled(true);
            if("".equals(kosztyPlacy.dajWartosc()))
               {
               kosztyPlacy.ustawWartosc("0,00");
               }
            dofinansowanie.setEnabled(true);
            if("".equals(dofinansowanie.dajWartosc()))
               {
               dofinansowanie.ustawWartosc("0,00");               
               }
            }
         }      
      // Runs for every event that passed the guard, both after a lock or unlock and for other
      // sources.
      oblicz();
      }
//   =============================================================================================
   private void oblicz()
      {
      // Every field and the helper must be set. If any one is null, the recalculation is skipped
      // without error and both result fields keep their previous text.
      if(
         dajChronSZnaczny() == null ||
         dajChronSUmiarkowany() == null ||
         dajChronSLekki() == null ||
         dajChronSZnaczny() == null ||
         dajChronSNieokreslony() == null ||
         dajNormSZnaczny() == null ||
         dajNormSUmiarkowany() == null ||
         dajUst4SZnaczny() == null ||
         dajUst4SUmiarkowany() == null ||
         dajUst4SLekki() == null ||
         dajChronZnaczny() == null ||
         dajChronUmiarkowany() == null ||
         dajChronLekki() == null ||
         dajChronNieokreslony() == null ||
         dajNormZnaczny() == null ||
         dajNormUmiarkowany() == null ||
         dajUst4Znaczny() == null ||
         dajUst4Umiarkowany() == null ||
         dajUst4Lekki() == null ||
         dajOkresZatrudnienia() == null ||
         dajSposobRozlPomocy() == null ||
         dajPodwKoszty() == null ||
         dajKosztyPlacy() == null ||
         dajDofinansowanie() == null ||
         dajUzyskanaRef() == null ||
         dajPracEmerytalne() == null ||
         dajPracRentowe() == null ||
         dajPracWypadkowe() == null ||
         dajWynEmerytalne() == null ||
         dajWynChorobowe() == null ||
         dajRazem() == null ||
         dajKwDoWyplaty() == null ||
         dajPomocnikAlgorytmowINFUP() == null)
         {
         return;
         }      
      // oblicz razem
      String razem = pomocnikAlgorytmowInfUP.obliczKwoteRazem(
         dajChronSZnaczny().dajWartosc(),
         dajChronSUmiarkowany().dajWartosc(),
         dajChronSLekki().dajWartosc(),
         dajChronSNieokreslony().dajWartosc(),
         dajNormSZnaczny().dajWartosc(),
         dajNormSUmiarkowany().dajWartosc(),
         dajUst4SZnaczny().dajWartosc(),
         dajUst4SUmiarkowany().dajWartosc(),
         dajUst4SLekki().dajWartosc(),
         dajChronZnaczny().dajWartosc(),
         dajChronUmiarkowany().dajWartosc(),
         dajChronLekki().dajWartosc(),
         dajChronNieokreslony().dajWartosc(),
         dajNormZnaczny().dajWartosc(),
         dajNormUmiarkowany().dajWartosc(),
         dajUst4Znaczny().dajWartosc(),
         dajUst4Umiarkowany().dajWartosc(),
         dajUst4Lekki().dajWartosc(),
         dajOkresZatrudnienia().dajWartosc(),
         dajPracEmerytalne().dajWartosc(),
         dajPracRentowe().dajWartosc(),
         dajPracWypadkowe().dajWartosc(),
         dajWynEmerytalne().dajWartosc(),
         dajWynChorobowe().dajWartosc());
      // The helper builds the total from 24 raw field texts passed by position: the nine S fields,
      // the nine others, okresZatrudnienia, then pracEmerytalne through wynChorobowe. Reordering
      // either this call or the helper's parameters would silently pair values with the wrong
      // parameters.
      dajRazem().ustawWartosc(razem); 
      // oblicz kwote do wyplaty
      String kwotaDoWyplaty = pomocnikAlgorytmowInfUP.obliczKwoteDoWyplaty(
         dajSposobRozlPomocy().dajWartosc(),
         dajPodwKoszty().dajWartosc(),
         dajKosztyPlacy().dajWartosc(),
         dajDofinansowanie().dajWartosc());
      // The payout amount depends only on the four settlement fields, not on the total just
      // written, so the two results are computed independently. If the first helper call throws,
      // this one does not run and kwDoWyplaty keeps its old text.
      dajKwDoWyplaty().ustawWartosc(kwotaDoWyplaty);
      }

   public IWartoscPola dajChronSZnaczny()
      {
      return chronSZnaczny;
      }   

   /**
    * Setters store the reference without checks; setting any field back to null makes oblicz skip
    * every later recalculation.
    */
   public void ustawChronSZnaczny(IWartoscPola chronSZnaczny)
      {
      this.chronSZnaczny = chronSZnaczny;
      }

   public IWartoscPola dajChronSUmiarkowany()
      {
      return chronSUmiarkowany;
      }

   public void ustawChronSUmiarkowany(IWartoscPola chronSUmiarkowany)
      {
      this.chronSUmiarkowany = chronSUmiarkowany;
      }

   public IWartoscPola dajChronSLekki()
      {
      return chronSLekki;
      }  

   public void ustawChronSLekki(IWartoscPola chronSLekki)
      {
      this.chronSLekki = chronSLekki;
      }
   
   public IWartoscPola dajChronSNieokreslony()
      {
      return chronSNieokreslony;
      }  
   
   public void ustawChronSNieokreslony(IWartoscPola chronSNieokreslony)
      {
      this.chronSNieokreslony = chronSNieokreslony;
      }

   public IWartoscPola dajNormSZnaczny()
      {
      return normSZnaczny;
      }  
   
   public void ustawNormSZnaczny(IWartoscPola normSZnaczny)
      {
      this.normSZnaczny = normSZnaczny;
      }
   
   public IWartoscPola dajNormSUmiarkowany()
      {
      return normSUmiarkowany;
      }

   public void ustawNormSUmiarkowany(IWartoscPola normSUmiarkowany)
      {
      this.normSUmiarkowany = normSUmiarkowany;
      }

   public IWartoscPola dajUst4SZnaczny()
      {
      return ust4SZnaczny;
      }  
   
   public void ustawUst4SZnaczny(IWartoscPola ust4SZnaczny)
      {
      this.ust4SZnaczny = ust4SZnaczny;
      }

   public IWartoscPola dajUst4SUmiarkowany()
      {
      return ust4SUmiarkowany;
      }  
   
   public void ustawUst4SUmiarkowany(IWartoscPola ust4SUmiarkowany)
      {
      this.ust4SUmiarkowany = ust4SUmiarkowany;
      }   
   
   public IWartoscPola dajUst4SLekki()
      {
      return ust4SLekki;
      }

   public void ustawUst4SLekki(IWartoscPola ust4SLekki)
      {
      this.ust4SLekki = ust4SLekki;
      }

   public IWartoscPola dajChronZnaczny()
      {
      return chronZnaczny;
      }

   public void ustawChronZnaczny(IWartoscPola chronZnaczny)
      {
      this.chronZnaczny = chronZnaczny;
      }

   public IWartoscPola dajChronUmiarkowany()
      {
      return chronUmiarkowany;
      }

   public void ustawChronUmiarkowany(IWartoscPola chronUmiarkowany)
      {
      this.chronUmiarkowany = chronUmiarkowany;
      }

   public IWartoscPola dajChronLekki()
      {
      return chronLekki;
      }

   public void ustawChronLekki(IWartoscPola chronLekki)
      {
      this.chronLekki = chronLekki;
      }

   public IWartoscPola dajChronNieokreslony()
      {
      return chronNieokreslony;
      }

   public void ustawChronNieokreslony(IWartoscPola chronNieokreslony)
      {
      this.chronNieokreslony = chronNieokreslony;
      }

   public IWartoscPola dajNormZnaczny()
      {
      return normZnaczny;
      }

   public void ustawNormZnaczny(IWartoscPola normZnaczny)
      {
      this.normZnaczny = normZnaczny;
      }

   public IWartoscPola dajNormUmiarkowany()
      {
      return normUmiarkowany;
      }

   public void ustawNormUmiarkowany(IWartoscPola normUmiarkowany)
      {
      this.normUmiarkowany = normUmiarkowany;
      }

   public IWartoscPola dajUst4Znaczny()
      {
      return ust4Znaczny;
      }

   public void ustawUst4Znaczny(IWartoscPola ust4Znaczny)
      {
      this.ust4Znaczny = ust4Znaczny;
      }

   public IWartoscPola dajUst4Umiarkowany()
      {
      return ust4Umiarkowany;
      }

   public void ustawUst4Umiarkowany(IWartoscPola ust4Umiarkowany)
      {
      this.ust4Umiarkowany = ust4Umiarkowany;
      }

   public IWartoscPola dajUst4Lekki()
      {
      return ust4Lekki;
      }

   public void ustawUst4Lekki(IWartoscPola ust4Lekki)
      {
      this.ust4Lekki = ust4Lekki;
      }   
   
   public IWartoscPola dajOkresZatrudnienia()
      {
      return okresZatrudnienia;
      }

   public void ustawOkresZatrudnienia(IWartoscPola okresZatrudnienia)
      {
      this.okresZatrudnienia = okresZatrudnienia;
      }
   
   /**
    * Read only as text in oblicz; the lock logic in actionPerformed reacts to the event source and
    * its command, not to this field's value.
    */
   public IWartoscPola dajSposobRozlPomocy()
      {
      return sposobRozlPomocy;
      }

   public void ustawSposobRozlPomocy(IWartoscPola sposobRozlPomocy)
      {
      this.sposobRozlPomocy = sposobRozlPomocy;
      }
   
   /**
    * Besides being read in oblicz, this field is disabled, enabled and rewritten by
    * actionPerformed, like kosztyPlacy and dofinansowanie.
    */
   public IWartoscPola dajPodwKoszty()
      {
      return podwKoszty;
      }

   public void ustawPodwKoszty(IWartoscPola podwKoszty)
      {
      this.podwKoszty = podwKoszty;
      }
   
   public IWartoscPola dajKosztyPlacy()
      {
      return kosztyPlacy;
      }

   public void ustawKosztyPlacy(IWartoscPola kosztyPlacy)
      {
      this.kosztyPlacy = kosztyPlacy;
      }
   
   public IWartoscPola dajDofinansowanie()
      {
      return dofinansowanie;
      }

   public void ustawDofinansowanie(IWartoscPola dofinansowanie)
      {
      this.dofinansowanie = dofinansowanie;
      }
   
   /**
    * Must be non-null for oblicz to proceed, although its text is passed to neither helper call.
    */
   public IWartoscPola dajUzyskanaRef()
      {
      return uzyskanaRef;
      }

   public void ustawUzyskanaRef(IWartoscPola uzyskanaRef)
      {
      this.uzyskanaRef = uzyskanaRef;
      }   
   
   public IWartoscPola dajPracEmerytalne()
      {
      return pracEmerytalne;
      }

   public void ustawPracEmerytalne(IWartoscPola pracEmerytalne)
      {
      this.pracEmerytalne = pracEmerytalne;
      }

   public IWartoscPola dajPracRentowe()
      {
      return pracRentowe;
      }

   public void ustawPracRentowe(IWartoscPola pracRentowe)
      {
      this.pracRentowe = pracRentowe;
      }
   
   public IWartoscPola dajPracWypadkowe()
      {
      return pracWypadkowe;
      }

   public void ustawPracWypadkowe(IWartoscPola pracWypadkowe)
      {
      this.pracWypadkowe = pracWypadkowe;
      }   
   
   public IWartoscPola dajWynEmerytalne()
      {
      return wynEmerytalne;
      }

   public void ustawWynEmerytalne(IWartoscPola wynEmerytalne)
      {
      this.wynEmerytalne = wynEmerytalne;
      }

   public IWartoscPola dajWynChorobowe()
      {
      return wynChorobowe;
      }

   public void ustawWynChorobowe(IWartoscPola wynChorobowe)
      {
      this.wynChorobowe = wynChorobowe;
      }

   public IWartoscPola dajRazem()
      {
      return razem;
      }

   /**
    * Any IWartoscPola works as a target; the listener only reads it for the null check and calls
    * ustawWartosc on it.
    */
   public void ustawRazem(IWartoscPola razem)
      {
      this.razem = razem;
      }
   
   public IWartoscPola dajKwDoWyplaty()
      {
      return kwDoWyplaty;
      }

   /**
    * Receives the result of obliczKwoteDoWyplaty, including after a lock when the three cost
    * inputs are empty strings.
    */
   public void ustawKwDoWyplaty(IWartoscPola kwDoWyplaty)
      {
      this.kwDoWyplaty = kwDoWyplaty;
      }   
   
   /**
    * Returns the interface type; oblicz uses this getter only for its null check and reaches the
    * helper through the field.
    */
   public IPomocnikAlgorytmowINFUP dajPomocnikAlgorytmowINFUP()
      {
      return this.pomocnikAlgorytmowInfUP;
      }
   
   /**
    * Must be called with a non-null helper before any recalculation can take place, because oblicz
    * returns early while it is unset.
    */
   public void ustawPomocnikAlgorytmowInfUP(PomocnikAlgorytmowINFUP pomocnikAlgorytmowInfUP)
      {
      this.pomocnikAlgorytmowInfUP = pomocnikAlgorytmowInfUP;
      }
   }
