/*
 * Carries one link between two ids: a number string, a BigDecimal iznos and a razvezi string, held
 * in an OpenSwing ValueObjectImpl. Each field has a getter/setter pair that the framework uses by
 * property name. Nothing here checks that the ids exist.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZatvorenoGridVO extends ValueObjectImpl {

    private String brojRacuna;
    /**
     * idRacun and idUplata are Integers here. ZatvorenoKarticaGridVO holds the same names as
     * String and BigDecimal, so copying between the two needs conversions.
     */
    private Integer idRacun;
    private Integer idUplata;
    private BigDecimal iznos;
    /**
     * razvezi is a free String with no allowed-value check.
     */
    private String razvezi;
    /**
     * vezaRacuniUplateId is a boxed Integer, null until set, and independent of the two ids above.
     */
    private Integer vezaRacuniUplateId;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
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

    public String getRazvezi() {
        return razvezi;
    }

    public void setRazvezi(String razvezi) {
        this.razvezi = razvezi;
    }

    public Integer getVezaRacuniUplateId() {
        return vezaRacuniUplateId;
    }

    public void setVezaRacuniUplateId(Integer vezaRacuniUplateId) {
        this.vezaRacuniUplateId = vezaRacuniUplateId;
    }
}
