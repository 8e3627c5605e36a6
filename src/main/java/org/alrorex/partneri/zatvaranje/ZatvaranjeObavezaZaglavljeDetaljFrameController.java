package org.alrorex.partneri.zatvaranje;

import java.sql.Connection;

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Form controller for the payment header; changing the subject or account cascades a reload into
 * the dependent combo boxes.
 */
public class ZatvaranjeObavezaZaglavljeDetaljFrameController extends FormController {

	private ZatvaranjeObavezaFrame frame=null;
        private Connection conn = Konekcija.uzmiKonekciju();

	public ZatvaranjeObavezaZaglavljeDetaljFrameController(ZatvaranjeObavezaFrame frame) {
		this.frame = frame;
	}


	/**
	 * Always accepts the value; the checks are used only to trigger the cascading reloads.
	 */
	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
            if (attributeName.equals("subjektiId") && newValue != null) {
                // The cast assumes an Integer; a null value is not unboxed into
                // promenjenSubjekt.
                promenjenSubjekt((Integer) newValue);
            } 

            if (attributeName.equals("kontoId")) {
                promenjenKonto((String) newValue);
            }

            if (attributeName.equals("partneriId")) {
            } 

            return true;
	}



	public void createPersistentObject(ValueObject persistentObject) {
            PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO)persistentObject;
            // New headers default valuta to today's date.
            vo.setValuta(getCurrentJavaSqlDate());
	}


    public static java.sql.Date getCurrentJavaSqlDate() {
    java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    

    
    public void promenjenSubjekt(int newValue) {
        // Both locators get the subject before the account list is reloaded, so the reload uses
        // the new filter.
        frame.getComboLocatorKonto().setSubjekt(newValue);
        frame.getComboLocatorPartneri().setSubjekt(newValue);
        frame.getKontoCombo().reloadItems();
        // Picks the first account only when one exists; that selection is expected to trigger the
        // partner cascade.
        if (frame.getKontoCombo().getRowCount() > 0) 
            frame.getKontoCombo().setSelectedIndex(0);
        

        
    }   

    public void promenjenKonto(String newValue) {
        // Filters partners by the new account before reloading; the first partner is selected if
        // the list is not empty.
        frame.getComboLocatorPartneri().setKonto(newValue);
        frame.getPartnerCombo().reloadItems();
        if(frame.getPartnerCombo().getRowCount()>0)
            frame.getPartnerCombo().setSelectedIndex(0);
    }
 
}
