/*
 * Pairs a String with a String id for one lookup row, through plain getters and setters.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaPrimaocaLookupVO extends ValueObjectImpl {

    private String nazivVrstePrimaoca;
    /**
     * Same type as the id of OzVrstaPrimaocaVO and the ozVrstaPrimaocaId of OzZaposleniVO, so
     * values pass between them without conversion.
     */
    private String ozVrstaPrimaocaId;

    public String getNazivVrstePrimaoca() {
        return nazivVrstePrimaoca;
    }

    public void setNazivVrstePrimaoca(String nazivVrstePrimaoca) {
        this.nazivVrstePrimaoca = nazivVrstePrimaoca;
    }

    public String getOzVrstaPrimaocaId() {
        return ozVrstaPrimaocaId;
    }

    public void setOzVrstaPrimaocaId(String ozVrstaPrimaocaId) {
        this.ozVrstaPrimaocaId = ozVrstaPrimaocaId;
    }
}
