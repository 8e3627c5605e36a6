/*
 * Holds one lookup row of an Integer key, a name and a BigDecimal rate as a mutable bean;
 * accessors only read or assign.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PorAmortGrupeLookupVO extends ValueObjectImpl {

    private Integer porGrupeId;
    private String porNazivGrupe;
    /**
     * Stored as given, with no range or scale check, so a rate of 0 or a negative rate is
     * accepted.
     */
    private BigDecimal porStopa;

    public Integer getPorGrupeId() {
        return porGrupeId;
    }

    public void setPorGrupeId(Integer porGrupeId) {
        this.porGrupeId = porGrupeId;
    }

    public String getPorNazivGrupe() {
        return porNazivGrupe;
    }

    public void setPorNazivGrupe(String porNazivGrupe) {
        this.porNazivGrupe = porNazivGrupe;
    }

    public BigDecimal getPorStopa() {
        return porStopa;
    }

    public void setPorStopa(BigDecimal porStopa) {
        this.porStopa = porStopa;
    }
}
