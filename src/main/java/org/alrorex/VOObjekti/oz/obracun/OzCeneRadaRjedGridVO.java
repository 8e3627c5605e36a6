/*
 * Holds an iznos with a java.sql.Date, an rjId with nazivRj, an ozCrRjedId and a subjektiId, each
 * stored as given.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzCeneRadaRjedGridVO extends ValueObjectImpl {

    /**
     * A java.sql.Date, unlike the java.util.Date in DatumCeneRadaComboVO. A java.util.Date d must
     * be converted, for example with new java.sql.Date(d.getTime()), before setDatum accepts it.
     */
    private java.sql.Date datum;
    private BigDecimal iznos;
    private String nazivRj;
    private Integer ozCrRjedId;
    private Integer rjId;
    private Integer subjektiId;

    public java.sql.Date getDatum() {
        return datum;
    }

    public void setDatum(java.sql.Date datum) {
        this.datum = datum;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public String getNazivRj() {
        return nazivRj;
    }

    public void setNazivRj(String nazivRj) {
        this.nazivRj = nazivRj;
    }

    public Integer getOzCrRjedId() {
        return ozCrRjedId;
    }

    public void setOzCrRjedId(Integer ozCrRjedId) {
        this.ozCrRjedId = ozCrRjedId;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
