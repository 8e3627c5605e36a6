package org.alrorex.oz.vanro;

import java.sql.Date;

import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class OzVanRoZaglavljeDetaljPanelController  extends FormController{


	private OzVanRadnogOdnosaFrame frame=null;

        public OzVanRoZaglavljeDetaljPanelController(OzVanRadnogOdnosaFrame frame)
        {
            super();
            this.frame=frame;
        }
        
        public void loadDataCompleted(boolean error) {
       
        }

        /**
         * Every change is accepted (always true); the method is used only to react to changes in
         * the subject and the work-list date fields.
         */
        public boolean validateControl(String attributeName,Object oldValue,Object newValue)
        {
            // A cleared subject (null) is not unboxed.
            if(attributeName.equals("subjektiId") && newValue != null)promenjenSubjekt((Integer) newValue);
            if(attributeName.equals("datumRliste"))promenjenDatum((Date) newValue);
            if(attributeName.equals("unosDatumRliste"))promenjenDatum((Date) newValue);

            return true;
        }
        /**
         * Sets the header's entry date to today, so a new record starts with the current date.
         */
        public void createPersistentObject(ValueObject persistentObject) {

        OzSubjektiComboVO voz=(OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();

                voz.setUnosDatumRliste(getCurrentJavaSqlDate());

        }

        public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
        }

        /**
         * Order matters: each locator receives the new subject before its combo reloads, so the
         * lists are filtered by that subject. The first date is then selected if any exist.
         */
        public void promenjenSubjekt(int newValue)
        {
            frame.getLocatorZaposleni().setSubjekt(newValue);
            frame.getZaposleni().reloadItems();

            frame.getComboLocatorDat().setSubjekt(newValue);
            frame.getDatumRliste().reloadItems();
            if(frame.getDatumRliste().getRowCount()>0)frame.getDatumRliste().setSelectedIndex(0);
        }
        /**
         * Copies the picked date into the header value object and pulls it into the form control.
         * The employee grid reloads only when the date combo has rows.
         */
        public void promenjenDatum(Date datum)
        {
           OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            voz.setUnosDatumRliste(datum);
            frame.getFormZaglavlje().pull("unosDatumRliste");
            if(frame.getDatumRliste().getRowCount()>0)
            {
                frame.getGridZaposleni().clearData();
                frame.getGridZaposleni().reloadData();
            }
        }
}
