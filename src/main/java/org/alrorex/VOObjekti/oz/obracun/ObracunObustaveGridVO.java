/*
 * Holds nazivKreditora, two Integer ids, and iznos, ostalo, procenat and ukupno as BigDecimal,
 * with rata held as a String. Nothing here derives ukupno from the other amounts; each field is
 * set and read on its own.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObracunObustaveGridVO extends ValueObjectImpl {

    private BigDecimal iznos;
    private String nazivKreditora;
    private BigDecimal ostalo;
    private Integer ozKreditoriId;
    private Integer ozObracunObustaveId;
    /**
     * Stored exactly as set, with no range or scale check, so the class does not fix whether 20 or
     * 0.20 is written.
     */
    private BigDecimal procenat;
    /**
     * A String, while the amounts around it are BigDecimal, so summing it with them requires
     * parsing first.
     */
    private String rata;
    private BigDecimal ukupno;

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public String getNazivKreditora() {
        return nazivKreditora;
    }

    public void setNazivKreditora(String nazivKreditora) {
        this.nazivKreditora = nazivKreditora;
    }

    public BigDecimal getOstalo() {
        return ostalo;
    }

    public void setOstalo(BigDecimal ostalo) {
        this.ostalo = ostalo;
    }

    public Integer getOzKreditoriId() {
        return ozKreditoriId;
    }

    public void setOzKreditoriId(Integer ozKreditoriId) {
        this.ozKreditoriId = ozKreditoriId;
    }

    public Integer getOzObracunObustaveId() {
        return ozObracunObustaveId;
    }

    public void setOzObracunObustaveId(Integer ozObracunObustaveId) {
        this.ozObracunObustaveId = ozObracunObustaveId;
    }

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
    }

    public String getRata() {
        return rata;
    }

    public void setRata(String rata) {
        this.rata = rata;
    }

    public BigDecimal getUkupno() {
        return ukupno;
    }

    public void setUkupno(BigDecimal ukupno) {
        this.ukupno = ukupno;
    }
}
