/*
 * Holds one row of the ime and prezime strings, a BigDecimal iznos and the ozKreditoriId key.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObustaveZaposleniGridVO extends ValueObjectImpl {

    private String ime;
    private BigDecimal iznos;
    /**
     * This has the same name and Integer type as ozKreditoriId in ObustaveGridVO, so rows of the
     * two can be matched on it. Use equals for that, because == fails for values above 127.
     */
    private Integer ozKreditoriId;
    private String prezime;

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public Integer getOzKreditoriId() {
        return ozKreditoriId;
    }

    public void setOzKreditoriId(Integer ozKreditoriId) {
        this.ozKreditoriId = ozKreditoriId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }
}
