/*
 * Holds detail values for one Avans item as a plain bean: an item number and, for each of the
 * Visa, Niza and Oslob groups, an Osnovica, an IznosPdv and a StopaPdv value, plus an IznosRacuna
 * total. Every numeric value is kept twice, as a Double and as a BigDecimal, each with its own
 * getter and setter. The two forms are never synced, so a caller that reads one form must have set
 * that same form. All numeric fields start at zero, while the item number starts as null.
 */
package org.alrorex.api;

import java.math.BigDecimal;

public class XmlAvansDetalji {
/**
 * Null until setBrojStavkeAbansa is called; both getBrojStavkeAbansa and getBrojStavkeRacuna
 * return it.
 */
private Integer brojStavkeAbansa;
//avansNalogPodaci
    //visa
    private Double dbAvansOsnovicaVisa = new Double(0);
    /**
     * new BigDecimal(0) has scale 0, so equals against a value such as 0.00 is false while
     * compareTo gives 0.
     */
    private BigDecimal bdAvansOsnovicaVisa = new BigDecimal(0);
    private Double dbAvansIznosPdvVisa = new Double(0);
    private BigDecimal bdAvansIznosPdvVisa = new BigDecimal(0);
    private Double dbAvansStopaPdvVisa = new Double(0);
    private BigDecimal bdAvansStopaPdvVisa = new BigDecimal(0);
    //niza
    private Double dbAvansOsnovicaNiza = new Double(0);
    private BigDecimal bdAvansOsnovicaNiza = new BigDecimal(0);
    private Double dbAvansIznosPdvNiza = new Double(0);
    private BigDecimal bdAvansIznosPdvNiza = new BigDecimal(0);
    private Double dbAvansStopaPdvNiza = new Double(0);
    private BigDecimal bdAvansStopaPdvNiza = new BigDecimal(0);
    //oslobodjeno
    private Double dbAvansOsnovicaOslob = new Double(0);
    private BigDecimal bdAvansOsnovicaOslob = new BigDecimal(0);
    private Double dbAvansIznosPdvOslob = new Double(0);
    private BigDecimal bdAvansIznosPdvOslob = new BigDecimal(0);
    private Double dbAvansStopaPdvOslob = new Double(0);
    private BigDecimal bdAvansStopaPdvOslob = new BigDecimal(0);
    

    //ukupno za platiti za nalog
    private BigDecimal bdAvansIznosRacuna = new BigDecimal(0);
    /**
     * Kept apart from bdAvansIznosRacuna; no code here derives either total from the group values.
     */
    private Double dbAvansIznosRacuna = new Double(0);
    

    /**
     * A second getter for brojStavkeAbansa; it returns the same value as getBrojStavkeAbansa.
     */
    public Integer getBrojStavkeRacuna() {
        return brojStavkeAbansa;
    }
    
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("PsvNalogXml Details...\n");
        return sb.toString();
    }

    public Integer getBrojStavkeAbansa() {
        return brojStavkeAbansa;
    }

    /**
     * Accepts null, which both item-number getters then return as is.
     */
    public void setBrojStavkeAbansa(Integer brojStavkeAbansa) {
        this.brojStavkeAbansa = brojStavkeAbansa;
    }

    public Double getDbAvansOsnovicaVisa() {
        return dbAvansOsnovicaVisa;
    }

    /**
     * Stores the reference as given; a null here replaces the zero default, so later readers must
     * handle null, and the same holds for every setter below.
     */
    public void setDbAvansOsnovicaVisa(Double dbAvansOsnovicaVisa) {
        this.dbAvansOsnovicaVisa = dbAvansOsnovicaVisa;
    }

    /**
     * Returns the stored BigDecimal itself; BigDecimal is immutable, so callers cannot change the
     * field through it.
     */
    public BigDecimal getBdAvansOsnovicaVisa() {
        return bdAvansOsnovicaVisa;
    }

    /**
     * No scale or rounding is applied, so the stored value keeps whatever scale the caller gave
     * it.
     */
    public void setBdAvansOsnovicaVisa(BigDecimal bdAvansOsnovicaVisa) {
        this.bdAvansOsnovicaVisa = bdAvansOsnovicaVisa;
    }

    public Double getDbAvansIznosPdvVisa() {
        return dbAvansIznosPdvVisa;
    }

    public void setDbAvansIznosPdvVisa(Double dbAvansIznosPdvVisa) {
        this.dbAvansIznosPdvVisa = dbAvansIznosPdvVisa;
    }

    public BigDecimal getBdAvansIznosPdvVisa() {
        return bdAvansIznosPdvVisa;
    }

    public void setBdAvansIznosPdvVisa(BigDecimal bdAvansIznosPdvVisa) {
        this.bdAvansIznosPdvVisa = bdAvansIznosPdvVisa;
    }

    public Double getDbAvansStopaPdvVisa() {
        return dbAvansStopaPdvVisa;
    }

    public void setDbAvansStopaPdvVisa(Double dbAvansStopaPdvVisa) {
        this.dbAvansStopaPdvVisa = dbAvansStopaPdvVisa;
    }

    public BigDecimal getBdAvansStopaPdvVisa() {
        return bdAvansStopaPdvVisa;
    }

    public void setBdAvansStopaPdvVisa(BigDecimal bdAvansStopaPdvVisa) {
        this.bdAvansStopaPdvVisa = bdAvansStopaPdvVisa;
    }

    public Double getDbAvansOsnovicaNiza() {
        return dbAvansOsnovicaNiza;
    }

    public void setDbAvansOsnovicaNiza(Double dbAvansOsnovicaNiza) {
        this.dbAvansOsnovicaNiza = dbAvansOsnovicaNiza;
    }

    public BigDecimal getBdAvansOsnovicaNiza() {
        return bdAvansOsnovicaNiza;
    }

    public void setBdAvansOsnovicaNiza(BigDecimal bdAvansOsnovicaNiza) {
        this.bdAvansOsnovicaNiza = bdAvansOsnovicaNiza;
    }

    public Double getDbAvansIznosPdvNiza() {
        return dbAvansIznosPdvNiza;
    }

    public void setDbAvansIznosPdvNiza(Double dbAvansIznosPdvNiza) {
        this.dbAvansIznosPdvNiza = dbAvansIznosPdvNiza;
    }

    public BigDecimal getBdAvansIznosPdvNiza() {
        return bdAvansIznosPdvNiza;
    }

    public void setBdAvansIznosPdvNiza(BigDecimal bdAvansIznosPdvNiza) {
        this.bdAvansIznosPdvNiza = bdAvansIznosPdvNiza;
    }

    public Double getDbAvansStopaPdvNiza() {
        return dbAvansStopaPdvNiza;
    }

    public void setDbAvansStopaPdvNiza(Double dbAvansStopaPdvNiza) {
        this.dbAvansStopaPdvNiza = dbAvansStopaPdvNiza;
    }

    public BigDecimal getBdAvansStopaPdvNiza() {
        return bdAvansStopaPdvNiza;
    }

    public void setBdAvansStopaPdvNiza(BigDecimal bdAvansStopaPdvNiza) {
        this.bdAvansStopaPdvNiza = bdAvansStopaPdvNiza;
    }

    public Double getDbAvansOsnovicaOslob() {
        return dbAvansOsnovicaOslob;
    }

    public void setDbAvansOsnovicaOslob(Double dbAvansOsnovicaOslob) {
        this.dbAvansOsnovicaOslob = dbAvansOsnovicaOslob;
    }

    public BigDecimal getBdAvansOsnovicaOslob() {
        return bdAvansOsnovicaOslob;
    }

    public void setBdAvansOsnovicaOslob(BigDecimal bdAvansOsnovicaOslob) {
        this.bdAvansOsnovicaOslob = bdAvansOsnovicaOslob;
    }

    public Double getDbAvansIznosPdvOslob() {
        return dbAvansIznosPdvOslob;
    }

    public void setDbAvansIznosPdvOslob(Double dbAvansIznosPdvOslob) {
        this.dbAvansIznosPdvOslob = dbAvansIznosPdvOslob;
    }

    public BigDecimal getBdAvansIznosPdvOslob() {
        return bdAvansIznosPdvOslob;
    }

    public void setBdAvansIznosPdvOslob(BigDecimal bdAvansIznosPdvOslob) {
        this.bdAvansIznosPdvOslob = bdAvansIznosPdvOslob;
    }

    public Double getDbAvansStopaPdvOslob() {
        return dbAvansStopaPdvOslob;
    }

    public void setDbAvansStopaPdvOslob(Double dbAvansStopaPdvOslob) {
        this.dbAvansStopaPdvOslob = dbAvansStopaPdvOslob;
    }

    public BigDecimal getBdAvansStopaPdvOslob() {
        return bdAvansStopaPdvOslob;
    }

    public void setBdAvansStopaPdvOslob(BigDecimal bdAvansStopaPdvOslob) {
        this.bdAvansStopaPdvOslob = bdAvansStopaPdvOslob;
    }

    /**
     * Returns the BigDecimal total, which is independent of getDbAvansIznosRacuna.
     */
    public BigDecimal getBdAvansIznosRacuna() {
        return bdAvansIznosRacuna;
    }

    public void setBdAvansIznosRacuna(BigDecimal bdAvansIznosRacuna) {
        this.bdAvansIznosRacuna = bdAvansIznosRacuna;
    }

    public Double getDbAvansIznosRacuna() {
        return dbAvansIznosRacuna;
    }

    /**
     * Only the Double total changes here; bdAvansIznosRacuna keeps whatever was set before.
     */
    public void setDbAvansIznosRacuna(Double dbAvansIznosRacuna) {
        this.dbAvansIznosRacuna = dbAvansIznosRacuna;
    }
}
