/*
 * Handles the header form of the partner card, where a chosen subject narrows the account list and
 * a chosen account narrows the partner list. Each change passes the value to the combo locators,
 * reloads the dependent combo and selects its first item. New header objects start with the date
 * range from ParametriNadzor.
 */
package org.alrorex.partneri.kartica;

import java.sql.Connection;

import org.alrorex.VOObjekti.gk.KarticaPartnerGkVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KarticaPartnerGkZaglavljeDetaljFrameController extends FormController {

	private KarticaPartnerGkFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public KarticaPartnerGkZaglavljeDetaljFrameController(KarticaPartnerGkFrame frame) {
        this.frame = frame;
    }   
    
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
    	
    	// The new value is cast to Integer and unboxed, so a cleared subject (null) is skipped
    	// here.
    	if (attributeName.equals("subjektiId") && newValue != null)
    		promenjenSubjekt( (Integer) newValue);
    	
    	// The account is passed as text and is passed even when it is null, in which case the
    	// partner locator is given null.
    	if( attributeName.equals("kontoId"))
    		promenjenKonto( (String) newValue);
    	
    	if( attributeName.equals("partneriId"))
    	{
    	}
    	        
    	return true;
    }
    
    @Override
    public void createPersistentObject(ValueObject persistentObject) {

    	KarticaPartnerGkVO vo = (KarticaPartnerGkVO) persistentObject;  
    	// The card period defaults to the start and end dates from ParametriNadzor.
    	vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
    	vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
        
    }
    
    
    /**
     * Both locators receive the subject, but only the account combo is reloaded here; the partner
     * combo is reloaded when the account changes. An empty account list leaves no item selected.
     */
    public void promenjenSubjekt(int newValue)
    {
    	frame.getComboLocatorKonto().setSubjekt(newValue);
    	frame.getComboLocatorPartneri().setSubjekt(newValue);
    	frame.getKontoCombo().reloadItems();
    	if(frame.getKontoCombo().getRowCount() >0)
    		frame.getKontoCombo().setSelectedIndex(0);
    }
    
    /**
     * The partner locator is narrowed to the account, the partner combo reloads, and its first
     * partner is selected when the list is not empty.
     */
    public void promenjenKonto(String newValue)
    {
    	frame.getComboLocatorPartneri().setKonto(newValue);
    	frame.getPartnerCombo().reloadItems();
    	if( frame.getPartnerCombo().getRowCount() >0)
    		frame.getPartnerCombo().setSelectedIndex(0);
    }
}
