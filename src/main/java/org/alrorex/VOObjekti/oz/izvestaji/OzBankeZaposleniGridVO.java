/*
 * Holds one row of the ime, prezime and partija strings, a BigDecimal iznos and the ozBankeId key.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzBankeZaposleniGridVO extends ValueObjectImpl {

    private String ime;
    private BigDecimal iznos;
    /**
     * This shares its name and Integer type with ozBankeId in OzBankeGridVO, so rows of the two
     * can be matched on it. Compare with equals, not ==.
     */
    private Integer ozBankeId;
    private String partija;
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

    public Integer getOzBankeId() {
        return ozBankeId;
    }

    public void setOzBankeId(Integer ozBankeId) {
        this.ozBankeId = ozBankeId;
    }

    public String getPartija() {
        return partija;
    }

    public void setPartija(String partija) {
        this.partija = partija;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }
}
