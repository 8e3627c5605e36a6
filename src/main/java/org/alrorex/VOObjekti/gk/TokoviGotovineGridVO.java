/*
 * Carries a position, three Integer ids, two BigDecimal amounts and an Integer zakljucan in an
 * OpenSwing ValueObjectImpl, each reached through a getter/setter pair by property name. It has
 * the same shape as PosebniPodaciGridVO apart from the name of its id field. It stores values
 * only.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TokoviGotovineGridVO extends ValueObjectImpl {

    private Integer aopId;
    private String pozicija;
    /**
     * prethodnaGodina and tekucaGodina are independent. No change between them is derived here.
     */
    private BigDecimal prethodnaGodina;
    private Integer subjektiId;
    private BigDecimal tekucaGodina;
    /**
     * tokoviGotovineId is a boxed Integer that stays null until set.
     */
    private Integer tokoviGotovineId;
    /**
     * zakljucan is an Integer with no range check, so null and any int are accepted.
     */
    private Integer zakljucan;

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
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

    public Integer getTokoviGotovineId() {
        return tokoviGotovineId;
    }

    public void setTokoviGotovineId(Integer tokoviGotovineId) {
        this.tokoviGotovineId = tokoviGotovineId;
    }

    public Integer getZakljucan() {
        return zakljucan;
    }

    public void setZakljucan(Integer zakljucan) {
        this.zakljucan = zakljucan;
    }
}
