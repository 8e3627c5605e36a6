/*
 * Pairs a short name with an Integer id as an OpenSwing value object. OzSubjektiVO has a field
 * with the same ozRadnoVremeId name and type.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzRadnoVremeLookupVO extends ValueObjectImpl {

    private String kratakNazivRadnoVreme;
    /**
     * Null until set, and the setter accepts null.
     */
    private Integer ozRadnoVremeId;

    public String getKratakNazivRadnoVreme() {
        return kratakNazivRadnoVreme;
    }

    public void setKratakNazivRadnoVreme(String kratakNazivRadnoVreme) {
        this.kratakNazivRadnoVreme = kratakNazivRadnoVreme;
    }

    public Integer getOzRadnoVremeId() {
        return ozRadnoVremeId;
    }

    public void setOzRadnoVremeId(Integer ozRadnoVremeId) {
        this.ozRadnoVremeId = ozRadnoVremeId;
    }
}
