/*
 * Holds four bean properties on an OpenSwing ValueObjectImpl: three Integers and one String name,
 * each with an unchecked getter and setter, so null can be stored in any of them.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaKnjizenjaLookupVO extends ValueObjectImpl {

    /**
     * Stored as an Integer rather than an enum or boolean, so this class enforces no allowed set
     * of values; any int or null is accepted.
     */
    private Integer dugujePotrazujeVrstaKnjizenja;
    private String nazivVrsteKnjizenja;
    /**
     * Like the field above, a boxed Integer with no range check here.
     */
    private Integer pdvVrstaKnjizenja;
    private Integer vrstaKnjizenjaId;

    public Integer getDugujePotrazujeVrstaKnjizenja() {
        return dugujePotrazujeVrstaKnjizenja;
    }

    public void setDugujePotrazujeVrstaKnjizenja(Integer dugujePotrazujeVrstaKnjizenja) {
        this.dugujePotrazujeVrstaKnjizenja = dugujePotrazujeVrstaKnjizenja;
    }

    public String getNazivVrsteKnjizenja() {
        return nazivVrsteKnjizenja;
    }

    public void setNazivVrsteKnjizenja(String nazivVrsteKnjizenja) {
        this.nazivVrsteKnjizenja = nazivVrsteKnjizenja;
    }

    public Integer getPdvVrstaKnjizenja() {
        return pdvVrstaKnjizenja;
    }

    public void setPdvVrstaKnjizenja(Integer pdvVrstaKnjizenja) {
        this.pdvVrstaKnjizenja = pdvVrstaKnjizenja;
    }

    public Integer getVrstaKnjizenjaId() {
        return vrstaKnjizenjaId;
    }

    public void setVrstaKnjizenjaId(Integer vrstaKnjizenjaId) {
        this.vrstaKnjizenjaId = vrstaKnjizenjaId;
    }
}
