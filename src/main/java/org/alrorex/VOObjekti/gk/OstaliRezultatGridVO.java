/*
 * Holds one line of figures for an OpenSwing ValueObjectImpl: three Integer ids, three strings,
 * two BigDecimal amounts and an Integer zakljucan, each with a plain getter/setter pair. The
 * framework binds to them by the property names of the accessors. No value is computed or checked
 * here.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OstaliRezultatGridVO extends ValueObjectImpl {

    private Integer aopId;
    private String gruparacuna;
    private String napomena;
    /**
     * ostaliRezultatId, aopId and subjektiId are separate boxed Integers. Nothing here links them
     * or checks that they match existing records, and each is null until set.
     */
    private Integer ostaliRezultatId;
    private String pozicija;
    /**
     * prethodnaGodina and tekucaGodina are kept independently. No difference or total between them
     * is computed, so any such figure must come from the caller.
     */
    private BigDecimal prethodnaGodina;
    private Integer subjektiId;
    private BigDecimal tekucaGodina;
    /**
     * zakljucan is an Integer, not a boolean, so it can hold any int or null. What each value
     * means is decided by the code that reads it.
     */
    private Integer zakljucan;

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public String getGruparacuna() {
        return gruparacuna;
    }

    public void setGruparacuna(String gruparacuna) {
        this.gruparacuna = gruparacuna;
    }

    public String getNapomena() {
        return napomena;
    }

    public void setNapomena(String napomena) {
        this.napomena = napomena;
    }

    public Integer getOstaliRezultatId() {
        return ostaliRezultatId;
    }

    public void setOstaliRezultatId(Integer ostaliRezultatId) {
        this.ostaliRezultatId = ostaliRezultatId;
    }

    public String getPozicija() {
        return pozicija;
    }

    public void setPozicija(String pozicija) {
        this.pozicija = pozicija;
    }

    public BigDecimal getPrethodnaGodina() {
        return prethodnaGodina;
    }

    public void setPrethodnaGodina(BigDecimal prethodnaGodina) {
        this.prethodnaGodina = prethodnaGodina;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public BigDecimal getTekucaGodina() {
        return tekucaGodina;
    }

    public void setTekucaGodina(BigDecimal tekucaGodina) {
        this.tekucaGodina = tekucaGodina;
    }

    public Integer getZakljucan() {
        return zakljucan;
    }

    public void setZakljucan(Integer zakljucan) {
        this.zakljucan = zakljucan;
    }
}
