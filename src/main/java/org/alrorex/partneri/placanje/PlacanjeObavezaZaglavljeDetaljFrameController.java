/*
 * Handles the header form of the payment-obligation frame and keeps its dependent combos in step.
 * A subject change points both combo locators at the new subject, reloads the account combo and
 * selects its first entry. An account change does the same for the partner combo. New header
 * objects start with today's date as valuta.
 */
package org.alrorex.partneri.placanje;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class PlacanjeObavezaZaglavljeDetaljFrameController extends FormController {
private PlacanjeObavezaFrame frame = null;
private Connection conn = Konekcija.uzmiKonekciju();
public PlacanjeObavezaZaglavljeDetaljFrameController(PlacanjeObavezaFrame frame) {
        this.frame = frame;
}

    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        // The subject cascade runs only for non-null values, while an account change is passed on
        // even when null; every value is accepted.
        if(attributeName.equals("subjektiId") && newValue != null) this.promenjenSubjekt(((Integer)newValue).intValue());
        if(attributeName.equals("kontoId")) this.promenjenKonto(((String)newValue));
        if(attributeName.equals("partneriId")) ;
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) persistentObject;
        vo.setValuta(getCurrentJavaSqlDate());
    }

    public static java.sql.Date getCurrentJavaSqlDate(){
        java.util.Date today = new java.util.Date();
        // Converts the current time in milliseconds, so the value also holds the time of day.
        return new java.sql.Date(today.getTime());
    }
    public void promenjenSubjekt(int newValue) {
        frame.getComboLocatorKonto().setSubjekt(newValue);
        frame.getComboLocatorPartneri().setSubjekt(newValue);
        frame.getKontoCombo().reloadItems();
        // The first account is selected only if the reload returned any rows.
        if(frame.getKontoCombo().getRowCount() > 0) frame.getKontoCombo().setSelectedIndex(0);
    }
    public void promenjenKonto(String newValue) {
        frame.getComboLocatorPartneri().setKonto(newValue);
        frame.getPartnerCombo().reloadItems();
        if(frame.getPartnerCombo().getRowCount() > 0) frame.getPartnerCombo().setSelectedIndex(0);
    }
}
