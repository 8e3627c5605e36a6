/*
 * Carries eight properties as an OpenSwing value object: Integer ids, the strings kontoId,
 * kratakNaziv and nazivKonta, and two dates of different types. Accessors store and return the
 * fields with no checks, so every value may be null.
 */
package org.alrorex.VOObjekti.placanje;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PlacanjeObavezaZaglavljeVO extends ValueObjectImpl {

    /**
     * datumPlacanja is a java.util.Date, but valuta in this same class is a java.sql.Date. The
     * setters therefore accept different types, and only valuta rejects a plain java.util.Date.
     */
    private java.util.Date datumPlacanja;
    /**
     * A String, matching kontoId in PlacanjeObavezaVO.
     */
    private String kontoId;
    private String kratakNaziv;
    private String nazivKonta;
    private Integer partneriId;
    private Integer statusPregleda;
    private Integer subjektiId;
    private java.sql.Date valuta;

    public java.util.Date getDatumPlacanja() {
        return datumPlacanja;
    }

    public void setDatumPlacanja(java.util.Date datumPlacanja) {
        this.datumPlacanja = datumPlacanja;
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

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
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

    public java.sql.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.sql.Date valuta) {
        this.valuta = valuta;
    }
}
