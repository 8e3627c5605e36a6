/*
 * Carries a number, a name, a date, two Integer ids and three BigDecimal amounts in an OpenSwing
 * ValueObjectImpl. Values enter only through the setters and leave through the getters. The
 * framework reaches each value by the property name taken from its accessor, so renaming
 * getBrojDokumenta, for example, renames the property brojDokumenta. The class computes nothing
 * itself.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class NalogZbirGridVO extends ValueObjectImpl {

    private String brojDokumenta;
    private java.util.Date datum;
    /**
     * Both ids are boxed and stay null until set.
     */
    private Integer dokumentaId;
    /**
     * duguje, potrazuje and saldo are three independent fields. saldo is stored, not derived from
     * the other two, so changing duguje or potrazuje leaves saldo at whatever value was last set.
     */
    private BigDecimal duguje;
    private String nazivDokumenta;
    private BigDecimal potrazuje;
    private BigDecimal saldo;
    private Integer vrstaDokumentaId;

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public BigDecimal getDuguje() {
        return duguje;
    }

    public void setDuguje(BigDecimal duguje) {
        this.duguje = duguje;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }

    public BigDecimal getPotrazuje() {
        return potrazuje;
    }

    public void setPotrazuje(BigDecimal potrazuje) {
        this.potrazuje = potrazuje;
    }

    public BigDecimal getSaldo() {
        return saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }
}
