/*
 * Holds one lookup row as four nullable properties. Each getter returns the stored value
 * unchanged, and no setter checks its argument.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObjektiLookupStavkaVO extends ValueObjectImpl {

    /**
     * Every Integer field here is null until set. Compare two of them with equals: == on Integer
     * values above 127, such as 1000 and 1000, can be false.
     */
    private Integer objektiStavkaId;
    private String objektiStavkaNaziv;
    private Integer objektiStavkaSifra;
    private Integer objektiStavkaVrsta;

    public Integer getObjektiStavkaId() {
        return objektiStavkaId;
    }

    public void setObjektiStavkaId(Integer objektiStavkaId) {
        this.objektiStavkaId = objektiStavkaId;
    }

    public String getObjektiStavkaNaziv() {
        return objektiStavkaNaziv;
    }

    public void setObjektiStavkaNaziv(String objektiStavkaNaziv) {
        this.objektiStavkaNaziv = objektiStavkaNaziv;
    }

    public Integer getObjektiStavkaSifra() {
        return objektiStavkaSifra;
    }

    public void setObjektiStavkaSifra(Integer objektiStavkaSifra) {
        this.objektiStavkaSifra = objektiStavkaSifra;
    }

    public Integer getObjektiStavkaVrsta() {
        return objektiStavkaVrsta;
    }

    public void setObjektiStavkaVrsta(Integer objektiStavkaVrsta) {
        this.objektiStavkaVrsta = objektiStavkaVrsta;
    }
}
