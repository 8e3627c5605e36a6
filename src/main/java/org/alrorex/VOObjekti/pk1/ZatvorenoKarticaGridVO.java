/*
 * Carries six properties as an OpenSwing value object, each behind a get/set pair with no checks.
 * It matches ZatvorenoGridVO's fields except that a posting date, datumKnjizenja, replaces the
 * string razvezi.
 */
package org.alrorex.VOObjekti.pk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZatvorenoKarticaGridVO extends ValueObjectImpl {

    private String brojRacuna;
    /**
     * Typed java.util.Date, so a java.sql.Date can be passed straight to the setter because it
     * extends java.util.Date; going the other way needs a conversion.
     */
    private java.util.Date datumKnjizenja;
    private Integer idRacun;
    private Integer idUplata;
    private BigDecimal iznos;
    private Integer vezaRacUplEvkdId;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDatumKnjizenja() {
        return datumKnjizenja;
    }

    public void setDatumKnjizenja(java.util.Date datumKnjizenja) {
        this.datumKnjizenja = datumKnjizenja;
    }

    public Integer getIdRacun() {
        return idRacun;
    }

    public void setIdRacun(Integer idRacun) {
        this.idRacun = idRacun;
    }

    public Integer getIdUplata() {
        return idUplata;
    }

    public void setIdUplata(Integer idUplata) {
        this.idUplata = idUplata;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public Integer getVezaRacUplEvkdId() {
        return vezaRacUplEvkdId;
    }

    public void setVezaRacUplEvkdId(Integer vezaRacUplEvkdId) {
        this.vezaRacUplEvkdId = vezaRacUplEvkdId;
    }
}
