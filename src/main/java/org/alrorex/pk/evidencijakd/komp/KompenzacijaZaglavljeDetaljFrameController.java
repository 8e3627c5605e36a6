package org.alrorex.pk.evidencijakd.komp;

import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Kontroler koji opsluzuje operacije unutar forme za unos zaglavlja/detalja kompenzacije.
 * @see org.openswing.swing.form.client.FormController
 */
public class KompenzacijaZaglavljeDetaljFrameController extends FormController
{

    private KompenzacijaFrame frame = null;


    /**
     * Konstruktor sa jednim argumentom koji je okvir kompenzacije
     * @param frame 
     */
    public KompenzacijaZaglavljeDetaljFrameController(KompenzacijaFrame frame)
    {
        this.frame = frame;
    }

    /*
     * Kontroler forme ima ulogu pojednostavljenja i automatizacije posla oko filtriranja ucitanih
     * podataka za zaglavlje kompenzacije. Korisniku je pruzena kontrola odabira subjekta, partnera i broja kompenzacije od strane kojih  zavisi uzimanju i prikazivanju podataka u gridu unutar zaglavlja.
     */

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue)
    {
        // The checks are independent ifs; each attribute updates only its own dependent controls,
        // and the value is always accepted.
        if (attributeName.equals("subjektiId") && newValue != null) {
            // The cast unboxes newValue, so a null value is not passed on.
            promenjenSubjekt((Integer)newValue);
        }
        if (attributeName.equals("partneriId") && newValue != null) {
            promenjenPartner((Integer)newValue);
        }
        if(attributeName.equals("broj")) {
            frame.getBrojUnos().setValue((Integer)newValue);
            frame.getBrojUnos().requestFocus();
        }

        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
       
    }

    public void  promenjenSubjekt(int newValue)  {
        // Both locators get the subject first, so the partner and number lists are filtered by it
        // when reloaded.
        frame.getComboLocatorPart().setSubjekt(newValue);
        frame.getComboLocatorBroj().setSubjekt(newValue);
        frame.getPartnerCombo().reloadItems();
        if(frame.getPartnerCombo().getRowCount() > 0) {
            // Selecting the first partner fires validation again for partneriId, which in turn
            // refreshes the number combo.
            frame.getPartnerCombo().setSelectedIndex(0);
        }    
        frame.getBrojUnos().requestFocus();
    }

   
    private void promenjenPartner(int newValue) {
        // The number locator keeps the subject set earlier and now also filters by partner.
        frame.getComboLocatorBroj().setPartner(newValue);
        frame.getBrojCombo().reloadItems();
        if (frame.getBrojCombo().getRowCount() > 0) {
            frame.getBrojCombo().setSelectedIndex(0);
        }
        frame.getBrojUnos().requestFocus();
    }
}
