package org.alrorex.VOObjekti.pk1;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OznakaKdLookupVO extends ValueObjectImpl {

    private String kdNaziv;
    private Integer kdVrsta;
    /**
     * This oznakaId is Integer, like the grid classes, not BigDecimal as in EvidencijaKdVO.
     */
    private Integer oznakaId;

    public String getKdNaziv() {
        return kdNaziv;
    }

    public void setKdNaziv(String kdNaziv) {
        this.kdNaziv = kdNaziv;
    }

    public Integer getKdVrsta() {
        return kdVrsta;
    }

    public void setKdVrsta(Integer kdVrsta) {
        this.kdVrsta = kdVrsta;
    }

    public Integer getOznakaId() {
        return oznakaId;
    }

    public void setOznakaId(Integer oznakaId) {
        this.oznakaId = oznakaId;
    }
}
