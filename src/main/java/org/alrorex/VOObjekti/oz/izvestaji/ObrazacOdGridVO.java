/*
 * Holds one grid row with the text fields aop, opis, racun and redniBroj and four BigDecimal
 * amounts. Every amount is kept as given: ukupno is its own field and is not computed from the
 * others. No order between najniza and najvisa is checked.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObrazacOdGridVO extends ValueObjectImpl {

    private String aop;
    private BigDecimal isplaceno;
    private BigDecimal najniza;
    private BigDecimal najvisa;
    private String opis;
    private String racun;
    /**
     * Because redniBroj is a String, it sorts as text, which puts "10" before "2".
     */
    private String redniBroj;
    /**
     * BigDecimal equals also compares scale, so use compareTo when testing amounts: 5.0 and 5.00
     * compare equal there but not under equals.
     */
    private BigDecimal ukupno;

    public String getAop() {
        return aop;
    }

    public void setAop(String aop) {
        this.aop = aop;
    }

    public BigDecimal getIsplaceno() {
        return isplaceno;
    }

    public void setIsplaceno(BigDecimal isplaceno) {
        this.isplaceno = isplaceno;
    }

    public BigDecimal getNajniza() {
        return najniza;
    }

    public void setNajniza(BigDecimal najniza) {
        this.najniza = najniza;
    }

    public BigDecimal getNajvisa() {
        return najvisa;
    }

    public void setNajvisa(BigDecimal najvisa) {
        this.najvisa = najvisa;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getRacun() {
        return racun;
    }

    public void setRacun(String racun) {
        this.racun = racun;
    }

    public String getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(String redniBroj) {
        this.redniBroj = redniBroj;
    }

    public BigDecimal getUkupno() {
        return ukupno;
    }

    public void setUkupno(BigDecimal ukupno) {
        this.ukupno = ukupno;
    }
}
