/*
 * Holds one grid row as nine properties: three java.util.Date values, four Strings, one Integer
 * and one BigDecimal amount. Each has a plain getter and setter that neither compute nor check
 * anything.
 */
package org.alrorex.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OtvoreneStavkeGridVO extends ValueObjectImpl {

    private String brojRacuna;
    /**
     * Each Date getter returns the stored instance itself, and each setter keeps the reference it
     * is given. Calling setTime on a returned Date therefore changes this row too.
     */
    private java.util.Date datumKnjizenja;
    private java.util.Date dpo;
    private Integer kasni;
    private String konto;
    private String nazivKonta;
    private String opisKnjizenja;
    /**
     * BigDecimal keeps the amount exact. Note that BigDecimal.equals also compares scale, so 10.0
     * and 10.00 differ by equals but are equal by compareTo.
     */
    private BigDecimal ukupno;
    private java.util.Date valuta;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDatumKnjizenja() {
        return datumKnjizenja;
    }

    public void setDatumKnjizenja(java.util.Date datumKnjizenja) {
        this.datumKnjizenja = datumKnjizenja;
    }

    public java.util.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.util.Date dpo) {
        this.dpo = dpo;
    }

    public Integer getKasni() {
        return kasni;
    }

    public void setKasni(Integer kasni) {
        this.kasni = kasni;
    }

    public String getKonto() {
        return konto;
    }

    public void setKonto(String konto) {
        this.konto = konto;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public String getOpisKnjizenja() {
        return opisKnjizenja;
    }

    public void setOpisKnjizenja(String opisKnjizenja) {
        this.opisKnjizenja = opisKnjizenja;
    }

    public BigDecimal getUkupno() {
        return ukupno;
    }

    public void setUkupno(BigDecimal ukupno) {
        this.ukupno = ukupno;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }
}
