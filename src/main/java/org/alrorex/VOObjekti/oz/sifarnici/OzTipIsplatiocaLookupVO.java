/*
 * Holds a short name, a full name and an Integer id as an OpenSwing value object. The id matches
 * ozTipIsplatiocaId in OzSubjektiVO by name and type.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzTipIsplatiocaLookupVO extends ValueObjectImpl {

    private String kratakNazivTipaIsplatioca;
    private String nazivTipaIsplatioca;
    /**
     * Null until set. The setters assign without checks, so an empty string or a null name is kept
     * as given.
     */
    private Integer ozTipIsplatiocaId;

    public String getKratakNazivTipaIsplatioca() {
        return kratakNazivTipaIsplatioca;
    }

    public void setKratakNazivTipaIsplatioca(String kratakNazivTipaIsplatioca) {
        this.kratakNazivTipaIsplatioca = kratakNazivTipaIsplatioca;
    }

    public String getNazivTipaIsplatioca() {
        return nazivTipaIsplatioca;
    }

    public void setNazivTipaIsplatioca(String nazivTipaIsplatioca) {
        this.nazivTipaIsplatioca = nazivTipaIsplatioca;
    }

    public Integer getOzTipIsplatiocaId() {
        return ozTipIsplatiocaId;
    }

    public void setOzTipIsplatiocaId(Integer ozTipIsplatiocaId) {
        this.ozTipIsplatiocaId = ozTipIsplatiocaId;
    }
}
