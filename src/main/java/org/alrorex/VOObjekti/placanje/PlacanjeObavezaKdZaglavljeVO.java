/*
 * Carries four properties as an OpenSwing value object, the Integer ids oznakaId, statusPregleda
 * and subjektiId and the date valuta. Each sits behind a get/set pair that stores the value
 * unchecked.
 */
package org.alrorex.VOObjekti.placanje;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PlacanjeObavezaKdZaglavljeVO extends ValueObjectImpl {

    private Integer oznakaId;
    private Integer statusPregleda;
    private Integer subjektiId;
    /**
     * java.util.Date here but java.sql.Date in PlacanjeObavezaKdVO, so passing this value there
     * needs new java.sql.Date(valuta.getTime()).
     */
    private java.util.Date valuta;

    public Integer getOznakaId() {
        return oznakaId;
    }

    public void setOznakaId(Integer oznakaId) {
        this.oznakaId = oznakaId;
    }

    public Integer getStatusPregleda() {
        return statusPregleda;
    }

    public void setStatusPregleda(Integer statusPregleda) {
        this.statusPregleda = statusPregleda;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }
}
