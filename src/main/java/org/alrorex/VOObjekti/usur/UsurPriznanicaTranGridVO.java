/*
 * Carries one grid row as eleven bean properties, each a private field with a plain getter and
 * setter and no checks, so any value, null included, is stored as given. Extending OpenSwing's
 * ValueObjectImpl lets grid controls read and write the row by property name, so renaming a getter
 * or setter breaks any column bound to the old name.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurPriznanicaTranGridVO extends ValueObjectImpl {

    /**
     * Ids are boxed Integer and may be null; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer artikliId;
    /**
     * Amounts are BigDecimal, so each keeps the scale it was set with; nothing here rounds or
     * computes.
     */
    private BigDecimal cena;
    private String jmerArtikla;
    private BigDecimal kolicina;
    private String nazivArtikla;
    private BigDecimal netoVrednost;
    /**
     * Unlike the amounts, this property is a String, while the same-named property in
     * UsurPriznanicaVO is a BigDecimal, so copying between the two needs an explicit conversion.
     */
    private String pdv;
    private String sifraArtikla;
    private Integer usurPriznanicaId;
    private Integer usurPriznanicaTranId;
    private BigDecimal vrednost;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public BigDecimal getNetoVrednost() {
        return netoVrednost;
    }

    public void setNetoVrednost(BigDecimal netoVrednost) {
        this.netoVrednost = netoVrednost;
    }

    public String getPdv() {
        return pdv;
    }

    public void setPdv(String pdv) {
        this.pdv = pdv;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public Integer getUsurPriznanicaId() {
        return usurPriznanicaId;
    }

    public void setUsurPriznanicaId(Integer usurPriznanicaId) {
        this.usurPriznanicaId = usurPriznanicaId;
    }

    public Integer getUsurPriznanicaTranId() {
        return usurPriznanicaTranId;
    }

    public void setUsurPriznanicaTranId(Integer usurPriznanicaTranId) {
        this.usurPriznanicaTranId = usurPriznanicaTranId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
