/*
 * Holds two dates, a status and two ids in an OpenSwing ValueObjectImpl, so the framework can read
 * and write each value by property name through its getter/setter pair; nothing here validates the
 * values or relates them to each other.
 */
package org.alrorex.VOObjekti.gk;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KorekcijaGkZaglavljeVO extends ValueObjectImpl {

    /**
     * The setters store the Date reference passed in. A caller that later mutates that Date also
     * changes this object. No order between prviDatum and drugiDatum is enforced.
     */
    private java.util.Date drugiDatum;
    private java.util.Date prviDatum;
    /**
     * These are boxed Integers that stay null until set, so unboxing one to int before then throws
     * NullPointerException.
     */
    private Integer statusNalog;
    private Integer subjektiId;
    private Integer vrstaDokumentaId;

    public java.util.Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(java.util.Date drugiDatum) {
        this.drugiDatum = drugiDatum;
    }

    public java.util.Date getPrviDatum() {
        return prviDatum;
    }

    public void setPrviDatum(java.util.Date prviDatum) {
        this.prviDatum = prviDatum;
    }

    public Integer getStatusNalog() {
        return statusNalog;
    }

    public void setStatusNalog(Integer statusNalog) {
        this.statusNalog = statusNalog;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }
}
