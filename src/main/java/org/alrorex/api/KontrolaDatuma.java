package org.alrorex.api;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Field verifier for a date field with a mask. It keeps the last parsed date in a static field, so
 * all instances share the value.
 */
public class KontrolaDatuma extends InputVerifier {
    Date pocetniDatum = ParametriNadzor.uzmiPocetniDatum();
    Date krajnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
    /**
     * The shared date starts as the period start date from ParametriNadzor, until a valid field
     * overrides it.
     */
    private static Date noviDatum = ParametriNadzor.uzmiPocetniDatum();

    @Override
    public boolean verify(JComponent input) {
        // The pattern uses a two-digit year. SimpleDateFormat fits "yy" into the window 80 years
        // before to 20 years after now.
        DateFormat df = new SimpleDateFormat("dd.MM.yy");
        df.setLenient(false);
        JFormattedTextField tf = (JFormattedTextField) input;
        // An underscore means the mask is not filled in yet. Returning false keeps focus in the
        // field.
        if(tf.getText().contains("_")) {
            return false;
        }
        String message = null;
        Date datum=null;
        try {
            // An impossible date such as 31.04.24 does not parse; returning false keeps focus in
            // the field and leaves the last valid date stored.
            datum = df.parse(tf.getText());
        } catch (ParseException ex) {
            Logger.getLogger(KontrolaDatuma.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        setDatum(datum);
        return true;
    }

    private void setDatum(Date staviDatum) {
        KontrolaDatuma.noviDatum = staviDatum;
    }

    /**
     * This is read by other code after verification. It holds the last entry that parsed.
     */
    public static Date getDatum() {
        return KontrolaDatuma.noviDatum;
    }
}
