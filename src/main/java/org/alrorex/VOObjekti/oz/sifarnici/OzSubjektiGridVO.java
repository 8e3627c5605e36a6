/*
 * Holds one row of a short name, a name, an Integer id and a String code as an OpenSwing value
 * object.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzSubjektiGridVO extends ValueObjectImpl {

    private String kratakNaziv;
    private String nazivOpstine;
    /**
     * Integer here, while OzSubjektiVO holds ozSubjektiId as BigDecimal, so moving the id between
     * the two needs a conversion.
     */
    private Integer ozSubjektiId;
    /**
     * String, so a code keeps its leading zeros.
     */
    private String subjektiSifra;

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getNazivOpstine() {
        return nazivOpstine;
    }

    public void setNazivOpstine(String nazivOpstine) {
        this.nazivOpstine = nazivOpstine;
    }

    public Integer getOzSubjektiId() {
        return ozSubjektiId;
    }

    public void setOzSubjektiId(Integer ozSubjektiId) {
        this.ozSubjektiId = ozSubjektiId;
    }

    public String getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(String subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }
}
