/*
 * Form controller for the amount form: when unesenaVrednost changes, it copies the new value into
 * the form's value object, into the control and into the panel's iznos, and it accepts every
 * change.
 */
package org.alrorex.partneri.zatvaranje;

import java.math.BigDecimal;

import org.alrorex.VOObjekti.gk.IznosZatvaranjaVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class OtvoreneStavkePartnerFormController extends FormController
{
    private OtvoreneStavkePartner frame = null;
    
    public OtvoreneStavkePartnerFormController(OtvoreneStavkePartner frame)
    {
        this.frame = frame;
    }
    
    public boolean validateControl(String attributeName, Object oldValue,Object newValue){
        // Other attributes pass through untouched; since true is always returned, a null or
        // negative amount is accepted as well.
        if(attributeName.equals("unesenaVrednost")) {
            BigDecimal unVrednostOld = (BigDecimal)oldValue;
            BigDecimal unVrednostNew = (BigDecimal)newValue;
            // nova uneta vrednost se upisuje u VO forme, u kontrolu i u iznos panela
            IznosZatvaranjaVO vo = (IznosZatvaranjaVO)frame.getFormStavke().getVOModel().getValueObject();
            vo.setUnesenaVrednost(unVrednostNew);
            frame.getUnesenaVrednost().setValue(unVrednostNew);
            frame.setIznos(unVrednostNew);
            
        }
        return true;
    }
    
    
    public void createPersistentObject(ValueObject persistentObject){
        
    }
}
