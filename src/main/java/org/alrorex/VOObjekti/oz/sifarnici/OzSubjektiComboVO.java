/*
 * Holds one row of two dates, two texts, an Integer id and a String code as an OpenSwing value
 * object. Accessors pass values straight through, and nothing checks how the two dates relate.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzSubjektiComboVO extends ValueObjectImpl {

    /**
     * java.sql.Date is mutable, and the setter keeps the caller's reference, so changing that Date
     * object later also changes this field. The same holds for unosDatumRliste and for both
     * getters.
     */
    private java.sql.Date datumRliste;
    private String kratakNaziv;
    private String mesto;
    /**
     * Same name and type as subjektiId in OzSubjektiVO.
     */
    private Integer subjektiId;
    private String subjektiSifra;
    private java.sql.Date unosDatumRliste;

    public java.sql.Date getDatumRliste() {
        return datumRliste;
    }

    public void setDatumRliste(java.sql.Date datumRliste) {
        this.datumRliste = datumRliste;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(String subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public java.sql.Date getUnosDatumRliste() {
        return unosDatumRliste;
    }

    public void setUnosDatumRliste(java.sql.Date unosDatumRliste) {
        this.unosDatumRliste = unosDatumRliste;
    }
}
