/*
 * Holds nazivDoprinosa, two Integer ids and three BigDecimal values: iznos, osnovica and stopa.
 * The class does not compute iznos from osnovica and stopa, so whatever fills the object must
 * supply all three, and each stays as given.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObracunDoprinosiGridVO extends ValueObjectImpl {

    /**
     * Each BigDecimal keeps the scale it was set with. For example, 10.0 and 10.00 are unequal
     * under equals, although compareTo returns zero for them.
     */
    private BigDecimal iznos;
    private String nazivDoprinosa;
    private BigDecimal osnovica;
    /**
     * ozDoprinosiId and ozObracunDoprinosiId are separate Integer wrappers, both null until set.
     */
    private Integer ozDoprinosiId;
    private Integer ozObracunDoprinosiId;
    private BigDecimal stopa;

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public String getNazivDoprinosa() {
        return nazivDoprinosa;
    }

    public void setNazivDoprinosa(String nazivDoprinosa) {
        this.nazivDoprinosa = nazivDoprinosa;
    }

    public BigDecimal getOsnovica() {
        return osnovica;
    }

    public void setOsnovica(BigDecimal osnovica) {
        this.osnovica = osnovica;
    }

    public Integer getOzDoprinosiId() {
        return ozDoprinosiId;
    }

    public void setOzDoprinosiId(Integer ozDoprinosiId) {
        this.ozDoprinosiId = ozDoprinosiId;
    }

    public Integer getOzObracunDoprinosiId() {
        return ozObracunDoprinosiId;
    }

    public void setOzObracunDoprinosiId(Integer ozObracunDoprinosiId) {
        this.ozObracunDoprinosiId = ozObracunDoprinosiId;
    }

    public BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(BigDecimal stopa) {
        this.stopa = stopa;
    }
}
