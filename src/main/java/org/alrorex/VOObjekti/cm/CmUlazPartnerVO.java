/*
 * Mutable OpenSwing value object holding one String, two Dates, two BigDecimal amounts and an
 * Integer, with no logic between them; deviznaVrednost and dinarskaVrednost are set independently,
 * so the class keeps no relation, such as a rate, between them.
 */
package org.alrorex.VOObjekti.cm;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class CmUlazPartnerVO extends ValueObjectImpl {

    private String broj;
    /**
     * The Date setters keep the caller's object and the getters hand it back, so calling setTime
     * on a returned Date changes this object's value too.
     */
    private java.util.Date datum;
    private java.util.Date datumRacuna;
    private BigDecimal deviznaVrednost;
    private BigDecimal dinarskaVrednost;
    private Integer dokumentaId;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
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

    public BigDecimal getDeviznaVrednost() {
        return deviznaVrednost;
    }

    public void setDeviznaVrednost(BigDecimal deviznaVrednost) {
        this.deviznaVrednost = deviznaVrednost;
    }

    public BigDecimal getDinarskaVrednost() {
        return dinarskaVrednost;
    }

    public void setDinarskaVrednost(BigDecimal dinarskaVrednost) {
        this.dinarskaVrednost = dinarskaVrednost;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }
}
