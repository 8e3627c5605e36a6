package org.alrorex.VOObjekti.partneri;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiPlacanjeZaglavljeVO extends ValueObjectImpl {

    /**
     * java.util.Date is mutable and the setter keeps the caller's reference, so later changes to
     * the passed object also show through this getter.
     */
    private java.util.Date drugaValuta;
    private String kontoId;
    private String kratakNaziv;
    private String mesto;
    private String nazivKonta;
    private java.util.Date prvaValuta;
    /**
     * Both ids are Integer wrappers and stay null until a setter runs.
     */
    private Integer referentiId;
    private Integer subjektiId;

    public java.util.Date getDrugaValuta() {
        return drugaValuta;
    }

    public void setDrugaValuta(java.util.Date drugaValuta) {
        this.drugaValuta = drugaValuta;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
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

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public java.util.Date getPrvaValuta() {
        return prvaValuta;
    }

    public void setPrvaValuta(java.util.Date prvaValuta) {
        this.prvaValuta = prvaValuta;
    }

    public Integer getReferentiId() {
        return referentiId;
    }

    public void setReferentiId(Integer referentiId) {
        this.referentiId = referentiId;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
