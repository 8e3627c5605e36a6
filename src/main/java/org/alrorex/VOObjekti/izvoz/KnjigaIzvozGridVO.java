/*
 * Represents one grid row as nullable properties. Every field here exists in KnjigaIzvozVO with
 * the same name and type, so values can be copied between the two field by field without
 * conversion.
 */
package org.alrorex.VOObjekti.izvoz;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaIzvozGridVO extends ValueObjectImpl {

    private String broj;
    private String brojNaloga;
    /**
     * The getters hand back the stored Date object itself, so a caller that mutates it changes
     * this row.
     */
    private java.util.Date datum;
    private java.util.Date datumNaloga;
    /**
     * Boxed, so it stays null until its setter runs; unboxing it at that point, as in int x =
     * getKnjigaIzvozId(), throws NullPointerException.
     */
    private Integer knjigaIzvozId;
    private String kontrolnik;
    private String nazivPartnera;
    /**
     * Amounts use BigDecimal, which keeps exact decimal values. Its equals also compares scale, so
     * 10.5 and 10.50 differ under equals while compareTo returns 0.
     */
    private BigDecimal uplata;
    private BigDecimal vrednost;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public String getBrojNaloga() {
        return brojNaloga;
    }

    public void setBrojNaloga(String brojNaloga) {
        this.brojNaloga = brojNaloga;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumNaloga() {
        return datumNaloga;
    }

    public void setDatumNaloga(java.util.Date datumNaloga) {
        this.datumNaloga = datumNaloga;
    }

    public Integer getKnjigaIzvozId() {
        return knjigaIzvozId;
    }

    public void setKnjigaIzvozId(Integer knjigaIzvozId) {
        this.knjigaIzvozId = knjigaIzvozId;
    }

    public String getKontrolnik() {
        return kontrolnik;
    }

    public void setKontrolnik(String kontrolnik) {
        this.kontrolnik = kontrolnik;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public BigDecimal getUplata() {
        return uplata;
    }

    public void setUplata(BigDecimal uplata) {
        this.uplata = uplata;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
