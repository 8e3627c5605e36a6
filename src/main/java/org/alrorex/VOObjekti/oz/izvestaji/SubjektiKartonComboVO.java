/*
 * Holds subjektiId, subjektiSifra, kratakNaziv, mesto, pib and three dates, each stored and
 * returned as given with no checks or conversion. It extends OpenSwing's ValueObjectImpl, so the
 * framework reads and writes it through these getter and setter pairs, matched by attribute name.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiKartonComboVO extends ValueObjectImpl {

    /**
     * All three dates are java.util.Date held by reference. Each getter returns the same mutable
     * instance its setter stored, so changing that instance changes this object.
     */
    private java.util.Date datumStampe;
    private java.util.Date drugiDatum;
    private String kratakNaziv;
    private String mesto;
    private String pib;
    private java.util.Date prviDatum;
    private Integer subjektiId;
    /**
     * Held as a String here, while SubjektiM4ComboVO declares a field of the same name as an
     * Integer.
     */
    private String subjektiSifra;

    public java.util.Date getDatumStampe() {
        return datumStampe;
    }

    public void setDatumStampe(java.util.Date datumStampe) {
        this.datumStampe = datumStampe;
    }

    public java.util.Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(java.util.Date drugiDatum) {
        this.drugiDatum = drugiDatum;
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

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public java.util.Date getPrviDatum() {
        return prviDatum;
    }

    public void setPrviDatum(java.util.Date prviDatum) {
        this.prviDatum = prviDatum;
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
}
