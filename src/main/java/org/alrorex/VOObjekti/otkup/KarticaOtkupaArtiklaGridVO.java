/*
 * Carries one grid row of counts, two BigDecimal weights, a date, partner text fields and two
 * Integer keys. Every property is stored as given and returned by a plain getter, so nothing is
 * computed or checked here. Any field left unset reads back as null.
 */
package org.alrorex.VOObjekti.otkup;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KarticaOtkupaArtiklaGridVO extends ValueObjectImpl {

    /**
     * This is a boxed Integer, so unboxing it with int n = getBrojGajbiUlaz() throws
     * NullPointerException while the field is still null.
     */
    private Integer brojGajbiUlaz;
    private BigDecimal brutoTezinaUlaz;
    /**
     * java.util.Date is mutable and is stored by reference. Changing the Date passed to setDatum,
     * or the one returned by getDatum, therefore also changes this row.
     */
    private java.util.Date datum;
    /**
     * dokumentaId and transakcijeId are separate keys. Compare them with equals, because == on
     * Integer only matches the cached values from -128 to 127, so two Integers holding 200 can be
     * different objects.
     */
    private Integer dokumentaId;
    private String mestoPartnera;
    private String nazivPartnera;
    private BigDecimal netoTezinaUlaz;
    private String oznakaPalete;
    private String sifraPartnera;
    private Integer transakcijeId;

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

    public BigDecimal getNetoTezinaUlaz() {
        return netoTezinaUlaz;
    }

    public void setNetoTezinaUlaz(BigDecimal netoTezinaUlaz) {
        this.netoTezinaUlaz = netoTezinaUlaz;
    }

    public String getOznakaPalete() {
        return oznakaPalete;
    }

    public void setOznakaPalete(String oznakaPalete) {
        this.oznakaPalete = oznakaPalete;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getTransakcijeId() {
        return transakcijeId;
    }

    public void setTransakcijeId(Integer transakcijeId) {
        this.transakcijeId = transakcijeId;
    }
}
