/*
 * Holds one row of eleven properties as an OpenSwing value object: partner text fields, three
 * BigDecimal amounts, Integer ids, a Boolean flag and a String sel. Each get/set pair only stores
 * or returns its field. Nothing derives one amount from another or keeps the flags in step.
 */
package org.alrorex.VOObjekti.placanje;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZatvaranjeObavezaGridVO extends ValueObjectImpl {

    private String mestoPartnera;
    private String nazivPartnera;
    private BigDecimal obaveza;
    /**
     * A nullable Boolean; isObelezen returns null for a row never set, so unboxing it without a
     * check throws NullPointerException.
     */
    private Boolean obelezen;
    private Integer partneriId;
    private String pibPartnera;
    private BigDecimal pretplata;
    /**
     * razlika is not recomputed. With obaveza 100.00 and pretplata 30.00 set, razlika stays
     * whatever was last given, not 70.00, until someone calls setRazlika.
     */
    private BigDecimal razlika;
    /**
     * sel is a separate String and is not tied to obelezen; changing one leaves the other as it
     * was.
     */
    private String sel;
    private String sifraPartnera;
    private Integer zatvaranjeTabelaId;

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public BigDecimal getObaveza() {
        return obaveza;
    }

    public void setObaveza(BigDecimal obaveza) {
        this.obaveza = obaveza;
    }

    public Boolean isObelezen() {
        return obelezen;
    }

    public void setObelezen(Boolean obelezen) {
        this.obelezen = obelezen;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPibPartnera() {
        return pibPartnera;
    }

    public void setPibPartnera(String pibPartnera) {
        this.pibPartnera = pibPartnera;
    }

    public BigDecimal getPretplata() {
        return pretplata;
    }

    public void setPretplata(BigDecimal pretplata) {
        this.pretplata = pretplata;
    }

    public BigDecimal getRazlika() {
        return razlika;
    }

    public void setRazlika(BigDecimal razlika) {
        this.razlika = razlika;
    }

    public String getSel() {
        return sel;
    }

    public void setSel(String sel) {
        this.sel = sel;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getZatvaranjeTabelaId() {
        return zatvaranjeTabelaId;
    }

    public void setZatvaranjeTabelaId(Integer zatvaranjeTabelaId) {
        this.zatvaranjeTabelaId = zatvaranjeTabelaId;
    }
}
