/*
 * Holds one grid row: a document number and date, a transakcije id, and seven BigDecimal columns,
 * each as a getter/setter pair. Nothing here computes one column from another, and saldo and the
 * kolicina fields are stored exactly as set. Any totals or running balance must be filled in by
 * the code that builds the rows.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KooperantKarticaArtiklaGridVO extends ValueObjectImpl {

    private String brojDokumenta;
    /**
     * BigDecimal equality depends on scale: new BigDecimal("1.0").equals(new BigDecimal("1.00"))
     * is false, while compareTo returns 0. Compare these values with compareTo.
     */
    private BigDecimal cenaKartica;
    private java.util.Date datumDokumenta;
    private BigDecimal izdataKolicina;
    private BigDecimal kolicinaBruto;
    private BigDecimal kolicinaNeto;
    private BigDecimal kolicinaPrimese;
    private BigDecimal obracunKolicina;
    /**
     * Stored independently of the kolicina fields above; setting izdataKolicina or kolicinaNeto
     * does not change it.
     */
    private BigDecimal saldo;
    /**
     * A boxed Integer, null until set. Compare with equals, because == on two Integer objects
     * holding 128 is false under the default cache range of -128 to 127.
     */
    private Integer transakcijeId;

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    public BigDecimal getCenaKartica() {
        return cenaKartica;
    }

    public void setCenaKartica(BigDecimal cenaKartica) {
        this.cenaKartica = cenaKartica;
    }

    public java.util.Date getDatumDokumenta() {
        return datumDokumenta;
    }

    public void setDatumDokumenta(java.util.Date datumDokumenta) {
        this.datumDokumenta = datumDokumenta;
    }

    public BigDecimal getIzdataKolicina() {
        return izdataKolicina;
    }

    public void setIzdataKolicina(BigDecimal izdataKolicina) {
        this.izdataKolicina = izdataKolicina;
    }

    public BigDecimal getKolicinaBruto() {
        return kolicinaBruto;
    }

    public void setKolicinaBruto(BigDecimal kolicinaBruto) {
        this.kolicinaBruto = kolicinaBruto;
    }

    public BigDecimal getKolicinaNeto() {
        return kolicinaNeto;
    }

    public void setKolicinaNeto(BigDecimal kolicinaNeto) {
        this.kolicinaNeto = kolicinaNeto;
    }

    public BigDecimal getKolicinaPrimese() {
        return kolicinaPrimese;
    }

    public void setKolicinaPrimese(BigDecimal kolicinaPrimese) {
        this.kolicinaPrimese = kolicinaPrimese;
    }

    public BigDecimal getObracunKolicina() {
        return obracunKolicina;
    }

    public void setObracunKolicina(BigDecimal obracunKolicina) {
        this.obracunKolicina = obracunKolicina;
    }

    public BigDecimal getSaldo() {
        return saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

    public Integer getTransakcijeId() {
        return transakcijeId;
    }

    public void setTransakcijeId(Integer transakcijeId) {
        this.transakcijeId = transakcijeId;
    }
}
