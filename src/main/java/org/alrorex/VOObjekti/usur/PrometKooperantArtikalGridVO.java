/*
 * Holds one grid row keyed by artikliId: a name and jedMere text, a Boolean hasOrderRows flag, and
 * six BigDecimal columns whose names match those of KooperantKarticaArtiklaGridVO. No column is
 * computed from another, so the saldo stored here is whatever the row builder set.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PrometKooperantArtikalGridVO extends ValueObjectImpl {

    /**
     * Named artikliId, not usurArtikliId as in the usur lookup and grid VOs, so copying by
     * property name will not link the two.
     */
    private Integer artikliId;
    /**
     * A boxed Boolean that stays null until set. Code reading it through isHasOrderRows should use
     * Boolean.TRUE.equals rather than unboxing.
     */
    private Boolean hasOrderRows;
    private BigDecimal izdataKolicina;
    private String jedMere;
    private BigDecimal kolicinaBruto;
    private BigDecimal kolicinaNeto;
    private BigDecimal kolicinaPrimese;
    private String nazivArtikla;
    private BigDecimal obracunKolicina;
    /**
     * No BigDecimal field is initialised to zero. A sum such as
     * kolicinaBruto.subtract(kolicinaPrimese) throws NullPointerException if either field is still
     * null.
     */
    private BigDecimal saldo;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Boolean isHasOrderRows() {
        return hasOrderRows;
    }

    public void setHasOrderRows(Boolean hasOrderRows) {
        this.hasOrderRows = hasOrderRows;
    }

    public BigDecimal getIzdataKolicina() {
        return izdataKolicina;
    }

    public void setIzdataKolicina(BigDecimal izdataKolicina) {
        this.izdataKolicina = izdataKolicina;
    }

    public String getJedMere() {
        return jedMere;
    }

    public void setJedMere(String jedMere) {
        this.jedMere = jedMere;
    }

    public BigDecimal getKolicinaBruto() {
        return kolicinaBruto;
    }

    public void setKolicinaBruto(BigDecimal kolicinaBruto) {
        this.kolicinaBruto = kolicinaBruto;
    }

    public BigDecimal getKolicinaNeto() {
        return kolicinaNeto;
    }

    public void setKolicinaNeto(BigDecimal kolicinaNeto) {
        this.kolicinaNeto = kolicinaNeto;
    }

    public BigDecimal getKolicinaPrimese() {
        return kolicinaPrimese;
    }

    public void setKolicinaPrimese(BigDecimal kolicinaPrimese) {
        this.kolicinaPrimese = kolicinaPrimese;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public BigDecimal getObracunKolicina() {
        return obracunKolicina;
    }

    public void setObracunKolicina(BigDecimal obracunKolicina) {
        this.obracunKolicina = obracunKolicina;
    }

    public BigDecimal getSaldo() {
        return saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }
}
