/*
 * Holds one grid row of three BigDecimal amounts alongside the opis and redniBroj strings.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObrazacOd1GridVO extends ValueObjectImpl {

    /**
     * The amounts start null, so code that totals a column must skip null values or give them a
     * default before calling add.
     */
    private BigDecimal invalidi;
    private String opis;
    private BigDecimal porodiljsko;
    /**
     * redniBroj is a String, so rows sorted on it are compared as text, and "10" comes before "9".
     */
    private String redniBroj;
    private BigDecimal zakonsko;

    public BigDecimal getInvalidi() {
        return invalidi;
    }

    public void setInvalidi(BigDecimal invalidi) {
        this.invalidi = invalidi;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public BigDecimal getPorodiljsko() {
        return porodiljsko;
    }

    public void setPorodiljsko(BigDecimal porodiljsko) {
        this.porodiljsko = porodiljsko;
    }

    public String getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(String redniBroj) {
        this.redniBroj = redniBroj;
    }

    public BigDecimal getZakonsko() {
        return zakonsko;
    }

    public void setZakonsko(BigDecimal zakonsko) {
        this.zakonsko = zakonsko;
    }
}
