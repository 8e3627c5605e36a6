/*
 * Holds one lookup row with the otkupProgramId key and two String fields, nazivPrograma and
 * oznakaPrograma. Each setter stores its argument unchanged, so empty strings and null are kept as
 * given and no uniqueness is checked.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OtkupProgramLookupVO extends ValueObjectImpl {

    private String nazivPrograma;
    private Integer otkupProgramId;
    private String oznakaPrograma;

    public String getNazivPrograma() {
        return nazivPrograma;
    }

    public void setNazivPrograma(String nazivPrograma) {
        this.nazivPrograma = nazivPrograma;
    }

    public Integer getOtkupProgramId() {
        return otkupProgramId;
    }

    public void setOtkupProgramId(Integer otkupProgramId) {
        this.otkupProgramId = otkupProgramId;
    }

    public String getOznakaPrograma() {
        return oznakaPrograma;
    }

    public void setOznakaPrograma(String oznakaPrograma) {
        this.oznakaPrograma = oznakaPrograma;
    }
}
