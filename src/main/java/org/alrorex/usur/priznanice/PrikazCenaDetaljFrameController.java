package org.alrorex.usur.priznanice;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.PrikazCenaVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaTranDetaljVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.server.QueryUtil;

/**
 * Fills a price display form with the general price-list prices for the article of the current
 * item and the object of the current document.
 */
public class PrikazCenaDetaljFrameController extends FormController {

    private PriznanicaPanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public PrikazCenaDetaljFrameController(PriznanicaPanel frame) {
        this.frame = frame;
    }

    /**
     * Standard callback method. Called when the user opens the form. From within this method it is possible to load a list of value objects, to set into the current form; when not
     * null, this list is used to update the current index in the two navigation panelbars and to update the form values.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // Both panels must already hold a value object; a null item or header here throws and
            // is returned as an error response.
            UsurPriznanicaTranDetaljVO stavkaVO = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            UsurPriznanicaVO voz = (UsurPriznanicaVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            // Article and object ids are concatenated into the SQL text, so both must be set
            // before the form loads.
            String sql = "SELECT cenovnik_opsti.vp_cena,cenovnik_opsti.mp_cena FROM cenovnik_opsti " +
                    " WHERE cenovnik_opsti.artikli_id = " + stavkaVO.getArtikliId() +
                    " AND cenovnik_opsti.objekti_id = " + voz.getObjektiId();
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vpcena", "cenovnik_opsti.vp_cena");
            attribute2dbField.put("mpcena", "cenovnik_opsti.mp_cena");
            // Rows are mapped to PrikazCenaVO through the attribute map above; only the vpcena and
            // mpcena attributes are filled.
            return QueryUtil.getQuery(conn, sql, new ArrayList(),attribute2dbField,
                    PrikazCenaVO.class,
                    "Y", "N", false);
       } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Callback method invoked when loadData() method in the server side completes. From within this method it is possible to manage the loaded data: you can update the linked tab sheets
     * (when not null, the linked forms contain a copy of the initial record of the loaded data); transform the value objects loaded from the server; disable buttons if
     * error==true.<br>
     * @param error <code>true</code> if errors occurred during the server function call
     */
    public void loadDataCompleted(boolean error) {
        UsurPriznanicaTranDetaljVO vot = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        PrikazCenaVO prikazVO = (PrikazCenaVO) frame.getFormPrikazCena().getVOModel().getValueObject();
        if (error || prikazVO == null) {
            return;
        }
        // The wholesale price, not the retail one, becomes the item price and the purchase price
        // shown on the panel.
        vot.setCena(prikazVO.getVpcena());
        frame.getNabavnaCena().setValue(prikazVO.getVpcena());
    
    }

}
