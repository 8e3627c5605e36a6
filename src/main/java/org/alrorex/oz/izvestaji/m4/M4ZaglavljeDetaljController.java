/*
 * Controls the header panel of the M4 review frame, where the chosen subject drives the year, work
 * unit and employee lookups. Changing the subject or creating a new header object rebinds those
 * lookups to the subject and selects the first item of each non-empty combo. formirajM4 opens the
 * M4 formation dialog, and formiranM4, whose name is passed to that dialog, closes it and
 * refreshes the subject and year combos.
 */
package org.alrorex.oz.izvestaji.m4;

import org.alrorex.VOObjekti.oz.m4.SubjektiM4PregledComboVO;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class M4ZaglavljeDetaljController extends FormController {

	private M4PregledFrame frame = null;
	/**
	 * Assigned only in formirajM4, so formiranM4 relies on formirajM4 having run first.
	 */
	private PrikazSifarnikaDokument psd;
	
 	 public M4ZaglavljeDetaljController(M4PregledFrame frame) {
   	 this.frame = frame;
    }

	public void loadDataCompleted(boolean error) {
	
	}

	
	 /**
	  * Each new subject value reloads dependent combos at once; a null subject leaves them as they
	  * are.
	  */
	 public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
	    if(attributeName.equals("subjektiId") && newValue != null){
	    	// The new value is cast to Integer, so the control bound to subjektiId must deliver
	    	// Integers.
	    	promenjenSubjekt(((Integer)newValue).intValue());
	    }
	    return true;
	  }
	 
	 
	 /**
	  * Unlike promenjenSubjekt, this leaves the employee lookup's subject unchanged.
	  */
	 public void createPersistentObject(ValueObject persistentObject) {
	 	SubjektiM4PregledComboVO vo = (SubjektiM4PregledComboVO)persistentObject;
	 	frame.getComboLocatorGodina().setIdSub(vo.getSubjektiId());
	 	frame.getGodina().reloadItems();
	 	// A first item is chosen only when the reload produced rows; with an empty list this code
	 	// selects nothing.
	 	if(frame.getGodina().getRowCount()>0) frame.getGodina().setSelectedIndex(0);
	 	
	 	frame.getComboLocatorRjed().setSubjekt(vo.getSubjektiId());
	 	// The subject filter is set and the work unit combo is reloaded, like the
	 	// year combo.
	 	frame.getRadnaJedinica().reloadItems();
	 	if(frame.getRadnaJedinica().getRowCount()>0) frame.getRadnaJedinica().setSelectedIndex(0);
	  }
	 
	 /**
	  * Wraps the current time in milliseconds in a java.sql.Date.
	  */
	 public static java.sql.Date getCurrentJavaSqlDate() {
		    java.util.Date today = new java.util.Date();
		    return new java.sql.Date(today.getTime());
	    }
	 
	 
	 /**
	  * Called by validateControl on a subject change; besides the year and work unit combos, it
	  * also points the employee lookup at the new subject.
	  */
	 public void promenjenSubjekt(int newValue){
		 	frame.getComboLocatorGodina().setIdSub(newValue);
	    	frame.getGodina().reloadItems();
	    	if(frame.getGodina().getRowCount()>0) frame.getGodina().setSelectedIndex(0);
	    	
	    	frame.getComboLocatorRjed().setSubjekt(newValue);
	    	frame.getRadnaJedinica().reloadItems();
	    	if(frame.getRadnaJedinica().getRowCount()>0) frame.getRadnaJedinica().setSelectedIndex(0);
	    	
	    	frame.getZapos().setIdSubj(newValue);
	    }
	 
	    public void formirajM4(){ 
	    	// The string matches the name of formiranM4 in this class and is passed together with
	    	// this instance.
	    	FormiranjeM4Frame kalkc = new FormiranjeM4Frame(M4ZaglavljeDetaljController.class, this,"formiranM4");
			psd = new PrikazSifarnikaDokument();
			psd.prikazSredinaDialog(kalkc, "Formiranje M4 Obrasca...");
	    }
	    
	   
	    public void formiranM4(){
	    	psd.skloniPrikazSifarnik();
	    	frame.getSubjekti().reloadItems();
		 	if(frame.getSubjekti().getRowCount()>0) frame.getSubjekti().setSelectedIndex(0);

	    	// Reads the subject from the header value object after the subject combo has been
	    	// reloaded, then rebinds and reloads the year combo for it.
	    	SubjektiM4PregledComboVO vo = (SubjektiM4PregledComboVO)frame.getOdlukaPanel().getVOModel().getValueObject();
	    	frame.getComboLocatorGodina().setIdSub(vo.getSubjektiId());
		    frame.getGodina().reloadItems();
	    }
}
