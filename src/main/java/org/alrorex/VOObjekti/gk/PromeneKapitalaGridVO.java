/*
 * Carries a position, a group number and text, an ordinal, three Integer ids, a single BigDecimal
 * vrednost and an Integer zakljucan in an OpenSwing ValueObjectImpl. Each value has a
 * getter/setter pair used by property name. Unlike the sibling value objects here, it has one
 * amount field instead of two.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PromeneKapitalaGridVO extends ValueObjectImpl {

    private Integer aopId;
    /**
     * grupa (Integer) and gruparacuna (String) are separate fields. Setting one does not update
     * the other.
     */
    private Integer grupa;
    private String gruparacuna;
    private String pozicija;
    private Integer promeneKapitalaId;
    /**
     * redniBroj is stored as given. Nothing here keeps it unique or sequential across instances,
     * and the class defines no ordering, so any sort by it is the caller's work.
     */
    private Integer redniBroj;
    private Integer subjektiId;
    private BigDecimal vrednost;
    /**
     * zakljucan is a nullable Integer with no range check.
     */
    private Integer zakljucan;

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public Integer getGrupa() {
        return grupa;
    }

    public void setGrupa(Integer grupa) {
        this.grupa = grupa;
    }

    public String getGruparacuna() {
        return gruparacuna;
    }

    public void setGruparacuna(String gruparacuna) {
        this.gruparacuna = gruparacuna;
    }

    public String getPozicija() {
        return pozicija;
    }

    public void setPozicija(String pozicija) {
        this.pozicija = pozicija;
    }

    public Integer getPromeneKapitalaId() {
        return promeneKapitalaId;
    }

    public void setPromeneKapitalaId(Integer promeneKapitalaId) {
        this.promeneKapitalaId = promeneKapitalaId;
    }

    public Integer getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(Integer redniBroj) {
        this.redniBroj = redniBroj;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public Integer getZakljucan() {
        return zakljucan;
    }

    public void setZakljucan(Integer zakljucan) {
        this.zakljucan = zakljucan;
    }
}
