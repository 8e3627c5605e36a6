/*
 * Holds one lookup row with Integer counts, two BigDecimal amounts, the otkupPaleteId key and the
 * oznakaPalete string. Nothing is derived: kapacitet and popunjeno are stored separately, and no
 * relation between them is kept or checked here.
 */
package org.alrorex.VOObjekti.otkup;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PaleteOtkupLookupVO extends ValueObjectImpl {

    private Integer brojPaleteSmena;
    private BigDecimal brutoUlaz;
    /**
     * Unboxing kapacitet or popunjeno while it is null throws NullPointerException. Arithmetic
     * such as kapacitet - popunjeno therefore needs both fields set first.
     */
    private Integer kapacitet;
    private BigDecimal netoUlaz;
    /**
     * otkupPaleteId and oznakaPalete share their names and types with OtkupPaletePrikazGridVO, so
     * rows of the two can be matched on the key using equals.
     */
    private Integer otkupPaleteId;
    private String oznakaPalete;
    private Integer popunjeno;

    public Integer getBrojPaleteSmena() {
        return brojPaleteSmena;
    }

    public void setBrojPaleteSmena(Integer brojPaleteSmena) {
        this.brojPaleteSmena = brojPaleteSmena;
    }

    public BigDecimal getBrutoUlaz() {
        return brutoUlaz;
    }

    public void setBrutoUlaz(BigDecimal brutoUlaz) {
        this.brutoUlaz = brutoUlaz;
    }

    public Integer getKapacitet() {
        return kapacitet;
    }

    public void setKapacitet(Integer kapacitet) {
        this.kapacitet = kapacitet;
    }

    public BigDecimal getNetoUlaz() {
        return netoUlaz;
    }

    public void setNetoUlaz(BigDecimal netoUlaz) {
        this.netoUlaz = netoUlaz;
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

    public Integer getPopunjeno() {
        return popunjeno;
    }

    public void setPopunjeno(Integer popunjeno) {
        this.popunjeno = popunjeno;
    }
}
