/*
 * Holds one record: a dokumentaId, two numbers kept as strings, two dates and a BigDecimal
 * vrednost, all nullable and returned as set.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KalkulacijaPartnerVO extends ValueObjectImpl {

    /**
     * broj and brojRacuna are text, so leading zeros or letters in them are kept exactly.
     */
    private String broj;
    private String brojRacuna;
    /**
     * The setter keeps the caller's java.util.Date object itself, which is mutable, so changing
     * that object afterwards also changes what getDatum returns; datumRacuna behaves the same.
     */
    private java.util.Date datum;
    private java.util.Date datumRacuna;
    private Integer dokumentaId;
    private BigDecimal vrednost;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(java.util.Date datumRacuna) {
        this.datumRacuna = datumRacuna;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
