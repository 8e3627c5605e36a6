/*
 * Holds a number string, a Date, two ids, a BigDecimal iznos and an Integer vezaRacuniUplateId in
 * an OpenSwing ValueObjectImpl, each through a getter/setter pair bound by property name. It
 * shares its field names with ZatvorenoGridVO, but its id types differ from that class.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZatvorenoKarticaGridVO extends ValueObjectImpl {

    private String brojRacuna;
    /**
     * datumKnjizenja is a Date reference stored as passed.
     */
    private java.util.Date datumKnjizenja;
    /**
     * idRacun is a String and idUplata a BigDecimal, unlike the Integer fields of the same names
     * in ZatvorenoGridVO. Code comparing or copying ids between the two must convert types.
     * Comparing a BigDecimal with equals also takes scale into account, so 5 and 5.0 are not
     * equal.
     */
    private String idRacun;
    private BigDecimal idUplata;
    private BigDecimal iznos;
    private Integer vezaRacuniUplateId;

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

    public String getIdRacun() {
        return idRacun;
    }

    public void setIdRacun(String idRacun) {
        this.idRacun = idRacun;
    }

    public BigDecimal getIdUplata() {
        return idUplata;
    }

    public void setIdUplata(BigDecimal idUplata) {
        this.idUplata = idUplata;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public Integer getVezaRacuniUplateId() {
        return vezaRacuniUplateId;
    }

    public void setVezaRacuniUplateId(Integer vezaRacuniUplateId) {
        this.vezaRacuniUplateId = vezaRacuniUplateId;
    }
}
