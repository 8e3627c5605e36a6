package org.alrorex.VOObjekti.pk1;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PrometPartnerKdVO extends ValueObjectImpl {

    /**
     * drugiDatum and prviDatum are independent Date references, and nothing orders them.
     */
    private java.util.Date drugiDatum;
    private String kdNaziv;
    private String kratakNaziv;
    private Integer oznakaId;
    private Integer partneriId;
    private String partnerKratakNaziv;
    private java.util.Date prviDatum;
    /**
     * A Boolean wrapper has three states: null when never set, TRUE or FALSE. Test it with
     * Boolean.TRUE.equals(...) rather than unboxing, which throws NullPointerException on null.
     */
    private Boolean razlicitoOdNule;
    private Integer subjektiId;

    public java.util.Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(java.util.Date drugiDatum) {
        this.drugiDatum = drugiDatum;
    }

    public String getKdNaziv() {
        return kdNaziv;
    }

    public void setKdNaziv(String kdNaziv) {
        this.kdNaziv = kdNaziv;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public Integer getOznakaId() {
        return oznakaId;
    }

    public void setOznakaId(Integer oznakaId) {
        this.oznakaId = oznakaId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartnerKratakNaziv() {
        return partnerKratakNaziv;
    }

    public void setPartnerKratakNaziv(String partnerKratakNaziv) {
        this.partnerKratakNaziv = partnerKratakNaziv;
    }

    public java.util.Date getPrviDatum() {
        return prviDatum;
    }

    public void setPrviDatum(java.util.Date prviDatum) {
        this.prviDatum = prviDatum;
    }

    /**
     * Read through the is prefix, and the class has no getRazlicitoOdNule method. It returns the
     * stored Boolean, which may be null.
     */
    public Boolean isRazlicitoOdNule() {
        return razlicitoOdNule;
    }

    public void setRazlicitoOdNule(Boolean razlicitoOdNule) {
        this.razlicitoOdNule = razlicitoOdNule;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
