/*
 * Carries one grid row of counts, BigDecimal weights, a date, text fields, a Boolean flag, an
 * Integer status and the otkupPaleteId key. Each property is stored as given and returned
 * unchanged, and no value is derived or checked.
 */
package org.alrorex.VOObjekti.otkup;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OtkupPaletePrikazGridVO extends ValueObjectImpl {

    private Integer brojGajbiUlaz;
    private BigDecimal brutoTezinaUlaz;
    private java.util.Date datumBerbe;
    /**
     * This Boolean wrapper has three states: null until set, then true or false. Code such as if
     * (isHasOrderRows()) throws NullPointerException while it is still null.
     */
    private Boolean hasOrderRows;
    private String nazivOtkupnogMesta;
    private BigDecimal netoTezinaUlaz;
    private Integer otkupPaleteId;
    private String oznakaPalete;
    private String prezimeOtkupljivaca;
    /**
     * The Integer status code is stored as given; no range of values is enforced here.
     */
    private Integer status;

    public Integer getBrojGajbiUlaz() {
        return brojGajbiUlaz;
    }

    public void setBrojGajbiUlaz(Integer brojGajbiUlaz) {
        this.brojGajbiUlaz = brojGajbiUlaz;
    }

    public BigDecimal getBrutoTezinaUlaz() {
        return brutoTezinaUlaz;
    }

    public void setBrutoTezinaUlaz(BigDecimal brutoTezinaUlaz) {
        this.brutoTezinaUlaz = brutoTezinaUlaz;
    }

    public java.util.Date getDatumBerbe() {
        return datumBerbe;
    }

    public void setDatumBerbe(java.util.Date datumBerbe) {
        this.datumBerbe = datumBerbe;
    }

    /**
     * The read accessor uses the is prefix and the write accessor the set prefix. Code that looks
     * up this property by method name must therefore use isHasOrderRows and setHasOrderRows.
     */
    public Boolean isHasOrderRows() {
        return hasOrderRows;
    }

    public void setHasOrderRows(Boolean hasOrderRows) {
        this.hasOrderRows = hasOrderRows;
    }

    public String getNazivOtkupnogMesta() {
        return nazivOtkupnogMesta;
    }

    public void setNazivOtkupnogMesta(String nazivOtkupnogMesta) {
        this.nazivOtkupnogMesta = nazivOtkupnogMesta;
    }

    public BigDecimal getNetoTezinaUlaz() {
        return netoTezinaUlaz;
    }

    public void setNetoTezinaUlaz(BigDecimal netoTezinaUlaz) {
        this.netoTezinaUlaz = netoTezinaUlaz;
    }

    public Integer getOtkupPaleteId() {
        return otkupPaleteId;
    }

    public void setOtkupPaleteId(Integer otkupPaleteId) {
        this.otkupPaleteId = otkupPaleteId;
    }

    public String getOznakaPalete() {
        return oznakaPalete;
    }

    public void setOznakaPalete(String oznakaPalete) {
        this.oznakaPalete = oznakaPalete;
    }

    public String getPrezimeOtkupljivaca() {
        return prezimeOtkupljivaca;
    }

    public void setPrezimeOtkupljivaca(String prezimeOtkupljivaca) {
        this.prezimeOtkupljivaca = prezimeOtkupljivaca;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
