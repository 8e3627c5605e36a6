/*
 * Carries a smaller set of the fields found in OzObustaveVO, under the same names, as a plain bean
 * whose getters and setters only return and store each value.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Every field except vrsta has the same name and type as in OzObustaveVO. vrsta is a String here
 * and an Integer there, so copying it between the two classes needs an explicit conversion in each
 * direction.
 */
public class OzObustaveGridVO extends ValueObjectImpl {

    /**
     * iznos keeps its BigDecimal scale. Sum it with BigDecimal.add and compare it with compareTo,
     * not equals, because equals also compares scale.
     */
    private BigDecimal iznos;
    private String nazivKreditora;
    /**
     * odbijase, prioritet and tip are Integer wrappers that start as null, so reading them into an
     * int before they are set throws NullPointerException.
     */
    private Integer odbijase;
    private Integer ozKreditoriId;
    private Integer ozObustaveId;
    private Integer ozZaposleniId;
    private Integer prioritet;
    private Integer tip;
    private String vrsta;

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public String getNazivKreditora() {
        return nazivKreditora;
    }

    public void setNazivKreditora(String nazivKreditora) {
        this.nazivKreditora = nazivKreditora;
    }

    public Integer getOdbijase() {
        return odbijase;
    }

    public void setOdbijase(Integer odbijase) {
        this.odbijase = odbijase;
    }

    public Integer getOzKreditoriId() {
        return ozKreditoriId;
    }

    public void setOzKreditoriId(Integer ozKreditoriId) {
        this.ozKreditoriId = ozKreditoriId;
    }

    public Integer getOzObustaveId() {
        return ozObustaveId;
    }

    public void setOzObustaveId(Integer ozObustaveId) {
        this.ozObustaveId = ozObustaveId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public Integer getPrioritet() {
        return prioritet;
    }

    public void setPrioritet(Integer prioritet) {
        this.prioritet = prioritet;
    }

    public Integer getTip() {
        return tip;
    }

    public void setTip(Integer tip) {
        this.tip = tip;
    }

    public String getVrsta() {
        return vrsta;
    }

    public void setVrsta(String vrsta) {
        this.vrsta = vrsta;
    }
}
