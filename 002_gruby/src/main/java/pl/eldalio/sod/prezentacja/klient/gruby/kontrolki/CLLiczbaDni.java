/*
 * Numeric field for a day count that starts at "0" and reports its text left-padded with zeros.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontrolki;

/**
 * Kontrolka liczby dni.
 *
 */
public class CLLiczbaDni extends CLPoleNumeryczne {

    public CLLiczbaDni() {
        this.setText("0");
    }

    @Override
    public String dajWartosc() {
        String t = this.getText();
        // Empty text stays empty; otherwise zeros are prepended up to dajDlugoscPola, so "7" with
        // length 3 becomes "007".
        if(t.length()>0)
            for(; t.length()<dajDlugoscPola() ; t="0"+t){}
        return t;
    }


}
