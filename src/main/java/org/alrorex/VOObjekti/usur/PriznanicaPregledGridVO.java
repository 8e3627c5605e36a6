/*
 * Holds one grid row: a number, date, status and usurPriznanicaId, two display names, and cena,
 * kolicina, pdv and vrednost as BigDecimal. Each value is stored as set. The class does not derive
 * vrednost or pdv from cena and kolicina, so a caller that changes one must update the others
 * itself.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PriznanicaPregledGridVO extends ValueObjectImpl {

    private String brojPriznanice;
    /**
     * The four BigDecimal fields keep whatever scale the setter receives. So 2.5 and 2.50 print
     * differently and are unequal under equals, though compareTo treats them as equal.
     */
    private BigDecimal cena;
    private java.util.Date datumPriznanice;
    private BigDecimal kolicina;
    private String nazivKooperanta;
    private BigDecimal pdv;
    /**
     * A plain Integer with no range enforced here; null is accepted.
     */
    private Integer status;
    private String usurArtikliNaziv;
    /**
     * Same property name as in PriznanicaOpisVO and UsurPriznanicaTranDetaljVO.
     */
    private Integer usurPriznanicaId;
    private BigDecimal vrednost;

    public String getBrojPriznanice() {
        return brojPriznanice;
    }

    public void setBrojPriznanice(String brojPriznanice) {
        this.brojPriznanice = brojPriznanice;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public java.util.Date getDatumPriznanice() {
        return datumPriznanice;
    }

    public void setDatumPriznanice(java.util.Date datumPriznanice) {
        this.datumPriznanice = datumPriznanice;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getNazivKooperanta() {
        return nazivKooperanta;
    }

    public void setNazivKooperanta(String nazivKooperanta) {
        this.nazivKooperanta = nazivKooperanta;
    }

    public BigDecimal getPdv() {
        return pdv;
    }

    public void setPdv(BigDecimal pdv) {
        this.pdv = pdv;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUsurArtikliNaziv() {
        return usurArtikliNaziv;
    }

    public void setUsurArtikliNaziv(String usurArtikliNaziv) {
        this.usurArtikliNaziv = usurArtikliNaziv;
    }

    public Integer getUsurPriznanicaId() {
        return usurPriznanicaId;
    }

    public void setUsurPriznanicaId(Integer usurPriznanicaId) {
        this.usurPriznanicaId = usurPriznanicaId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
