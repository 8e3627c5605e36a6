/*
 * Holds one id and name pair as nullable fields; the setters keep any value, including null or an
 * id another object already uses.
 */
package org.alrorex.VOObjekti.referenti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaReferentaVO extends ValueObjectImpl {

    private String nazivVrste;
    private Integer vrstaId;

    public String getNazivVrste() {
        return nazivVrste;
    }

    public void setNazivVrste(String nazivVrste) {
        this.nazivVrste = nazivVrste;
    }

    public Integer getVrstaId() {
        return vrstaId;
    }

    public void setVrstaId(Integer vrstaId) {
        this.vrstaId = vrstaId;
    }
}
