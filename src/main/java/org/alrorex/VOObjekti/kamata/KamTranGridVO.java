/*
 * Holds one grid row with the same field names and types as KamTranVO except kamDokId, so each
 * value can be copied across by attribute name without conversion.
 */
package org.alrorex.VOObjekti.kamata;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KamTranGridVO extends ValueObjectImpl {

    private String brojRacuna;
    /**
     * dpo, prvaValuta and drugaValuta are java.util.Date fields. Their getters return the stored
     * instance, so mutating a returned date changes this row.
     */
    private java.util.Date dpo;
    private java.util.Date drugaValuta;
    /**
     * iznos and iznosRacuna are separate amounts; nothing here derives one from the other.
     */
    private BigDecimal iznos;
    private BigDecimal iznosRacuna;
    /**
     * kamTranId is null until set; compare ids with equals rather than ==.
     */
    private Integer kamTranId;
    private java.util.Date prvaValuta;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.util.Date dpo) {
        this.dpo = dpo;
    }

    public java.util.Date getDrugaValuta() {
        return drugaValuta;
    }

    public void setDrugaValuta(java.util.Date drugaValuta) {
        this.drugaValuta = drugaValuta;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public Integer getKamTranId() {
        return kamTranId;
    }

    public void setKamTranId(Integer kamTranId) {
        this.kamTranId = kamTranId;
    }

    public java.util.Date getPrvaValuta() {
        return prvaValuta;
    }

    public void setPrvaValuta(java.util.Date prvaValuta) {
        this.prvaValuta = prvaValuta;
    }
}
